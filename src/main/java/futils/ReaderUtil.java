/*
 * Reads a whole text file into an array of its lines through Scanner, without the line separators;
 * an empty file gives an empty array.
 */
package futils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

public class ReaderUtil {
	public static String[] getFileAsStringArray(File f) throws FileNotFoundException {
		ArrayList<String> lines = new ArrayList<String>();
		try (Scanner sc = new Scanner(f)) {
			while (sc.hasNextLine())
				lines.add(sc.nextLine());
		}
		return lines.toArray(new String[0]);
	}
}
