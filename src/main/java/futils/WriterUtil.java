package futils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class WriterUtil {
	/** writes the lines to a file the user chooses */
	public static void writeString(String[] lines) throws IOException {
		File f = Futil.getWriteFile("select file for output");
		if (f != null) Files.write(f.toPath(), Arrays.asList(lines));
	}
}
