/*
 * Uses its label as given, unlike RunButton, and calls run() after each click has toggled the box,
 * so getValue inside run() gives the new state.
 */
package gui.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/** A check box that calls run() when toggled. */
public abstract class RunCheckBox extends JCheckBox implements Runnable {
	public RunCheckBox(String label, boolean selected) {
		super(label, selected);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run();
			}
		});
	}

	public boolean getValue() {
		return isSelected();
	}
}
