package utils;

public class StringUtils {
	/** @return the text between the first start and the next end after it, trimmed, or null */
	public static String isolate(String s, String start, String end) {
		if (s == null) return null;
		int i = s.indexOf(start);
		if (i < 0) return null;
		i += start.length();
		int j = s.indexOf(end, i);
		if (j < 0) return null;
		return s.substring(i, j).trim();
	}

	/** literal (not regex) replacement of every occurrence */
	public static String replaceAll(String s, String from, String to) {
		return s.replace(from, to);
	}

	public static int getNumberOfDigits(String s) {
		int n = 0;
		for (int i = 0; i < s.length(); i++)
			if (Character.isDigit(s.charAt(i))) n++;
		return n;
	}

	public static StringBuffer lowerCaseFirstLetter(String s) {
		StringBuffer sb = new StringBuffer(s);
		if (sb.length() > 0) sb.setCharAt(0, Character.toLowerCase(sb.charAt(0)));
		return sb;
	}
}
