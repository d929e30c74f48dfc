/*
 * Opens modal Swing file choosers in the working directory and returns the chosen file, or null
 * when the dialog is cancelled or closed.
 */
package futils;

import java.io.File;

import javax.swing.JFileChooser;

public class Futil {
	/** @return the file the user chose, or null */
	public static File getReadFile(String prompt) {
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
		fc.setDialogTitle(prompt);
		if (fc.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return null;
		return fc.getSelectedFile();
	}

	public static File getWriteFile(String prompt) {
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
		fc.setDialogTitle(prompt);
		if (fc.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return null;
		// From a save dialog, the chosen file may not exist yet.
		return fc.getSelectedFile();
	}
}
