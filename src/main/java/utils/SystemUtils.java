/*
 * Returns the user's home directory from the JVM's user.home property.
 */
package utils;

public class SystemUtils {
	public static String getUserHome() {
		return System.getProperty("user.home");
	}
}
