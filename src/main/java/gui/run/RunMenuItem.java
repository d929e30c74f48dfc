/*
 * Like RunButton, but also installs the accelerator: "[Quit{control q}" gives text Quit, mnemonic
 * Q and ctrl Q; choosing it by mouse or key calls run().
 */
package gui.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/** A menu item that calls run() when chosen. */
public abstract class RunMenuItem extends JMenuItem implements Runnable {
	public RunMenuItem(String label) {
		RunLabel l = new RunLabel(label);
		setText(l.text);
		setMnemonic(l.mnemonic);
		if (l.accelerator != null) setAccelerator(l.accelerator);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run();
			}
		});
	}
}
