package serialPort.pjc;

import serialPort.beans.CommPortOwnershipBean;

/** CommPortOwnershipBean for the identifiers of this package. */
public class CommPortOwnershipBeanPjc extends CommPortOwnershipBean {
	public CommPortIdentifier getCommPortIdentifier() {
		return (CommPortIdentifier) super.getCommPortIdentifier();
	}
}
