package futils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ReaderUtil {
	public static String[] getFileAsStringArray(File f) throws IOException {
		return Files.readAllLines(f.toPath()).toArray(new String[0]);
	}
}
