/*
 * Tells whether the os.name property starts with linux, ignoring case.
 */
package utils;

public class OsUtils {
	public static boolean isLinux() {
		return System.getProperty("os.name").toLowerCase().startsWith("linux");
	}
}
