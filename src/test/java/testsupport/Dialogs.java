package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/** Answers every option pane that shows: yes/OK, and the given text where input is wanted. */
public class Dialogs {
	public static Timer answer(String input) {
		Timer t = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				answer(w, input);
		});
		t.start();
		return t;
	}

	private static void answer(Container c, String input) {
		for (Component k : c.getComponents())
			if (k instanceof JOptionPane) {
				JOptionPane p = (JOptionPane) k;
				if (p.isShowing() && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
					if (p.getWantsInput()) p.setInputValue(input);
					p.setValue(JOptionPane.YES_OPTION);
				}
			} else if (k instanceof Container) answer((Container) k, input);
	}
}
