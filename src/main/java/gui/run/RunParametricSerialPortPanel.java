/*
 * Builds a two-column form of port and baud-rate combo boxes over the bean restored for the key;
 * each selection is written into the bean, which is saved at once.
 */
package gui.run;

import gui.layouts.DialogLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serialPort.beans.BaudRateBean;
import serialPort.beans.ParametricSerialPortBean;
import serialPort.pjc.CommPortUtilsPjc;

/** Edits the port name and baud rate of the ParametricSerialPortBean saved under a key; each choice is saved. */
public class RunParametricSerialPortPanel extends JPanel {
	public RunParametricSerialPortPanel(String key) {
		super(new DialogLayout());
		final ParametricSerialPortBean bean = ParametricSerialPortBean.restore(key);
		add(new JLabel("port"));
		// Port names come from CommPortUtilsPjc. Preselecting the saved name fires an action
		// event, so run() saves the bean once while the panel is being built.
		add(new RunComboBox(CommPortUtilsPjc.getCommPortUtils().getCommPortNames(), bean.getPortName()) {
			public void run() {
				bean.setPortName((String) getValue());
				bean.save();
			}
		});
		add(new JLabel("baud rate"));
		// The baud-rate choices are BaudRateBean.getInstances(), with the bean's own BaudRateBean
		// preselected.
		add(new RunComboBox(BaudRateBean.getInstances(), bean.getBaudRateBean()) {
			public void run() {
				bean.setBaudRateBean((BaudRateBean) getValue());
				bean.save();
			}
		});
	}

	/**
	 * Shows a packed, non-modal dialog right away and returns it, titled with the key.
	 */
	public static JDialog getDialog(String key) {
		JDialog d = new JDialog();
		d.setTitle(key + " serial port");
		d.add(new RunParametricSerialPortPanel(key));
		d.pack();
		d.setVisible(true);
		return d;
	}
}
