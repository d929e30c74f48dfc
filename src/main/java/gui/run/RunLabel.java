package gui.run;

import javax.swing.KeyStroke;

/**
 * Reads the label convention of the run controls: the character after '[' is
 * the mnemonic, and "{control q}" at the end gives the accelerator.
 */
class RunLabel {
	final String text;
	final int mnemonic;
	final KeyStroke accelerator;

	RunLabel(String s) {
		KeyStroke ks = null;
		int b = s.indexOf('{');
		if (b >= 0 && s.endsWith("}")) {
			String key = s.substring(b + 1, s.length() - 1).replace("control", "ctrl");
			int k = key.lastIndexOf(' ') + 1;
			ks = KeyStroke.getKeyStroke(key.substring(0, k) + key.substring(k).toUpperCase());
			s = s.substring(0, b);
		}
		int i = s.indexOf('[');
		mnemonic = (i >= 0 && i + 1 < s.length()) ? Character.toUpperCase(s.charAt(i + 1)) : 0;
		text = i >= 0 ? s.substring(0, i) + s.substring(i + 1) : s;
		accelerator = ks;
	}
}
