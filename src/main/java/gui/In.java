/*
 * Wraps JOptionPane dialogs for messages, text, yes/no answers and choices; message and alert also
 * print to standard output and show no dialog on a headless system.
 */
package gui;

import javax.swing.JOptionPane;

/** Dialog helpers. */
public class In {
	public static void message(Object o) {
		System.out.println(o);
		if (!java.awt.GraphicsEnvironment.isHeadless()) JOptionPane.showMessageDialog(null, o);
	}

	public static void alert(String s) {
		System.out.println(s);
		if (!java.awt.GraphicsEnvironment.isHeadless())
			JOptionPane.showMessageDialog(null, s, "alert", JOptionPane.WARNING_MESSAGE);
	}

	public static String getString(String prompt) {
		// Returns null when the dialog is cancelled.
		return JOptionPane.showInputDialog(prompt);
	}

	public static boolean getBoolean(String prompt) {
		// Answering no and closing the dialog both give false.
		return JOptionPane.showConfirmDialog(null, prompt, "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	public static Object getChoice(Object[] choices, String prompt, String title) {
		// An empty array returns null with no dialog; otherwise the first choice is preselected,
		// and cancelling also gives null.
		if (choices.length == 0) return null;
		return JOptionPane.showInputDialog(null, prompt, title, JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
	}
}
