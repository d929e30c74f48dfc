package utils;

import java.io.File;

/** Checks that this user may read and write the serial devices. */
public class UnixCommands {
	public static void checkUnixPermission() {
		File[] f = new File("/dev").listFiles((d, n) -> n.startsWith("tty") || n.startsWith("cu."));
		if (f == null) return;
		for (int i = 0; i < f.length; i++)
			if (f[i].getName().matches("(ttyS|ttyUSB|ttyACM|cu\\.).*") && !(f[i].canRead() && f[i].canWrite()))
				System.out.println("no read/write permission on " + f[i] + ": add this user to the dialout group");
	}
}
