/*
 * A JMenuBar whose addRunMenu only calls add.
 */
package gui.run;

import javax.swing.JMenuBar;

public class RunMenuBar extends JMenuBar {
	public void addRunMenu(RunMenu menu) {
		add(menu);
	}
}
