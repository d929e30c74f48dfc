package gui.layouts;

import java.awt.GridLayout;

/** Two columns: label, field, label, field ... */
public class DialogLayout extends GridLayout {
	public DialogLayout() {
		super(0, 2, 5, 5);
	}
}
