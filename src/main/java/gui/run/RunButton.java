/*
 * A JButton whose label is read by RunLabel for text and mnemonic; each click calls the subclass's
 * run().
 */
package gui.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** A button that calls run() when clicked. */
public abstract class RunButton extends JButton implements Runnable {
	public RunButton(String label) {
		RunLabel l = new RunLabel(label);
		setText(l.text);
		setMnemonic(l.mnemonic);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run();
			}
		});
	}
}
