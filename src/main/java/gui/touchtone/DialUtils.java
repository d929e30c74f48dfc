package gui.touchtone;

import serialPort.pjc.DialUtilsPjc;

/** The dial strings of DialUtilsPjc (getDialString, getFilteredDialString), under this name. */
public class DialUtils extends DialUtilsPjc {
}
