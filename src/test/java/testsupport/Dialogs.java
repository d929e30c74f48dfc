package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Answers every option pane that shows: yes/OK, the given text where input is wanted; the
 * messages of the others are noted in shown.
 */
public class Dialogs {
	public static Timer answer(String input, List<String> shown) {
		Timer t = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				answer(w, input, shown);
		});
		t.start();
		return t;
	}

	private static void answer(Container c, String input, List<String> shown) {
		for (Component k : c.getComponents())
			if (k instanceof JOptionPane) {
				JOptionPane p = (JOptionPane) k;
				if (p.isShowing() && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
					if (p.getWantsInput()) p.setInputValue(input);
					else shown.add("" + p.getMessage());
					p.setValue(JOptionPane.YES_OPTION);
				}
			} else if (k instanceof Container) answer((Container) k, input, shown);
	}
}
