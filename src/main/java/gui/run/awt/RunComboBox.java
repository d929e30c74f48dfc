package gui.run.awt;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** An AWT choice of objects that calls run() when one is chosen. */
public abstract class RunComboBox extends Choice implements Runnable {
	private final Object[] items;

	public RunComboBox(Object[] items) {
		this.items = items;
		for (int i = 0; i < items.length; i++)
			add(items[i].toString());
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				run();
			}
		});
	}

	public Object getValue() {
		return items[getSelectedIndex()];
	}
}
