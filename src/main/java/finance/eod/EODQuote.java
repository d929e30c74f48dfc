/*
 * Parses one comma-separated end-of-day line into final fields and writes them back in the same
 * column order.
 */
package finance.eod;

/** One end-of-day row of table.csv: Date,Open,High,Low,Close,Volume,Adj Close */
public class EODQuote {
	private final String date;
	private final double open, high, low, close, adjClose;
	private final long volume;

	public EODQuote(String csvLine) {
		// Needs at least seven fields; fewer throw ArrayIndexOutOfBoundsException, and a
		// non-number throws NumberFormatException, so a header row cannot be passed in.
		String[] s = csvLine.split(",");
		date = s[0];
		open = Double.parseDouble(s[1]);
		high = Double.parseDouble(s[2]);
		low = Double.parseDouble(s[3]);
		close = Double.parseDouble(s[4]);
		volume = Long.parseLong(s[5]);
		adjClose = Double.parseDouble(s[6]);
	}

	public double getClose() {
		return close;
	}

	public String toString() {
		// Doubles print in Java's default form, so an input of 10 comes back as 10.0.
		return date + "," + open + "," + high + "," + low + "," + close + "," + volume + "," + adjClose;
	}
}
