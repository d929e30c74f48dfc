/*
 * Fetches the text behind a URL, decoded with the platform default charset, either as an array of
 * lines or as one string.
 */
package net.web;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/** Reads a URL through URLConnection, so the http.proxyHost/Port settings apply. */
public class UrlUtils {
	public static String[] getUrlStrings(URL u) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		// The reader is closed even when reading fails, and readLine strips each line terminator.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(u.openStream()))) {
			for (String s; (s = br.readLine()) != null;)
				lines.add(s);
		}
		return lines.toArray(new String[0]);
	}

	public static String getOneBigUrlString(URL u) throws IOException {
		// Each line gets a newline back, the last one included, so an empty resource yields a lone
		// newline.
		return String.join("\n", getUrlStrings(u)) + "\n";
	}
}
