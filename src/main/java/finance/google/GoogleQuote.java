/*
 * Parses one quote record of quoted key/value text into symbol, last price, timestamp, change and
 * percent change. The constructor flattens the record into pipe-separated tokens and picks fields
 * by position. It strips a fixed-length prefix from each field and hands the rest to the matching
 * setter, which converts it. Getters return the stored values, with the timestamp formatted back
 * through the same pattern.
 */
package finance.google;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

	/**gets google quote */
class GoogleQuote {

   private String symbol;
   private float last;
   private Date date;
   private float change;
   private float percentChange;
   StringTokenizer st;
   String Holder;
   /**
    * Used both to parse the timestamp text and to format it back in getDate, e.g. "Jun 29, 4:00PM
    * EDT".
    */
   SimpleDateFormat format = new SimpleDateFormat("MMM d, h:mma zzz");
   /**
    * Position of the current token, counting from 1 for the first token.
    */
   int counter = 0;

   public GoogleQuote() {
   }

   public GoogleQuote(String html) throws IOException, ParseException {
	  /* Need two patterns to do appropriate String replacement. Pattern one
		 will replace all occurences of '","' with '|'. Pattern two will remove
		 all occurences of '"'.
	   */
	  html = html.replaceAll("\",\"", "|");
	  html = html.replaceAll("\"", "");

	  // Replacing "," with | first makes each quoted item one token. The remaining quotes are then
	  // dropped, so each token is the item's bare text.
	  st = new StringTokenizer(html, "|"); //need to pipe character to tokenize

	  while (st.hasMoreTokens()) {
		 counter++;
		 // Only tokens 2, 4, 9, 10 and 12 are kept, and every other token is consumed and
		 // discarded so positions stay aligned. Each kept token loses a fixed prefix of 4
		 // characters, or 5 for the date, and a shorter token throws
		 // StringIndexOutOfBoundsException.
		 if (counter == 2) {
			Holder = st.nextToken();
			Holder = Holder.substring(4, Holder.length());
			setSymbol(Holder);
		 } else if (counter == 4) {
			Holder = st.nextToken();
			Holder = Holder.substring(4, Holder.length());
			setLast(Holder);
		 } else if (counter == 9) {
			Holder = st.nextToken();
			Holder = Holder.substring(5, Holder.length());
			setDate(Holder);
		 } else if (counter == 10) {
			Holder = st.nextToken();
			Holder = Holder.substring(4, Holder.length());
			setChange(Holder);
		 } else if (counter == 12) {
			Holder = st.nextToken();
			Holder = Holder.substring(4, Holder.length());
			setPercentChange(Holder);
		 } else {
			st.nextToken();
		 }
	  }

   }

   public void setSymbol(String s) {
	  symbol = s;
   }

   public void setLast(String l) {
	  // A malformed number throws NumberFormatException out of the constructor, as in setChange
	  // and setPercentChange.
	  last = Float.parseFloat(l);
   }

   public void setDate(String s) throws ParseException {
	  // Text that does not match the pattern throws ParseException from the constructor.
	  date = format.parse(s);
   }

   public void setChange(String c) {
	  change = Float.parseFloat(c);
   }

   public void setPercentChange(String c) {
	  percentChange = Float.parseFloat(c);
   }

   public String getSymbol() {
	  return symbol;
   }

   public float getLast() {
	  return last;
   }

   public String getDate() {
	  return format.format(date);
   }

   public float getChange() {
	  return change;
   }

   public float getPercentChange() {
	  return percentChange;
   }
}
