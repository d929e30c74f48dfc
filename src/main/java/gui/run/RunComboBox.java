/*
 * A JComboBox whose subclasses react in run(), which is called on every action event.
 */
package gui.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/** A combo box that calls run() when an item is chosen. */
public abstract class RunComboBox extends JComboBox implements Runnable {
	public RunComboBox(Object[] items) {
		super(items);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run();
			}
		});
	}

	public RunComboBox(Object[] items, int selectedIndex) {
		this(items);
		// The listener is already in place from this(items), and the selection fires an action
		// event, so run() is called once before the subclass's constructor body runs.
		setSelectedIndex(selectedIndex);
	}

	public RunComboBox(Object[] items, Object selected) {
		this(items);
		setSelectedItem(selected);
	}

	public Object getValue() {
		return getSelectedItem();
	}
}
