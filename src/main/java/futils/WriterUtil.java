package futils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class WriterUtil {
	/** writes s to a file the user chooses */
	public static void writeString(String s) throws IOException {
		File f = Futil.getWriteFile("select file for output");
		if (f != null) Files.write(f.toPath(), s.getBytes());
	}
}
