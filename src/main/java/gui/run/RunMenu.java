/*
 * A JMenu given its text and mnemonic from a RunLabel-style label.
 */
package gui.run;

import javax.swing.JMenu;

public class RunMenu extends JMenu {
	public RunMenu(String label) {
		RunLabel l = new RunLabel(label);
		setText(l.text);
		setMnemonic(l.mnemonic);
	}

	public void addRunMenuItem(RunMenuItem item) {
		add(item);
	}
}
