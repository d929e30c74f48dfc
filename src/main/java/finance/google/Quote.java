package finance.google;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.web.UrlUtils;

public class Quote {

   public static void main(String[] args) throws IOException, ParseException {

	  //Input Dialog Box to get ticker symbol or symbols from user
	  String tickers = JOptionPane.showInputDialog("Please input ticker symbols in the form sym1,sym2,sym3,...: ");
	  GoogleQuote myGoogleQuote = null;

	  //get raw HTML from the URL
	  URL u = new URL("http://finance.google.com/finance/info?client=ig&q=" + tickers);
	  String rawHtml = UrlUtils.getOneBigUrlString(u);

	  //strip the leading and trailing wrapper characters from the raw response
	  String goodHtml = rawHtml.substring(6, rawHtml.length() - 3);
	  /*remove line breaks and turn the separators between objects into pipes
	   */
	  goodHtml = goodHtml.replaceAll("\\n", "");
	  goodHtml = goodHtml.replaceAll("\\r", "");
	  goodHtml = goodHtml.replaceAll("},\\{", "|");
	  goodHtml = goodHtml.replaceAll("\\{", "");
	  goodHtml = goodHtml.replaceAll("\\}", "");

	  //tokenize based on the pipe character
	  StringTokenizer st = new StringTokenizer(goodHtml, "|");
	  int tokens = st.countTokens();

	  //Pop-up window
	  JFrame frame = new JFrame("Google Stock Quotes");
	  frame.setSize(425, 250);

	  //while not all tokens have been processed
	  while (st.hasMoreTokens()) {
		 //grab the next token based on the pipe separator
		 String quote = st.nextToken();
		 //send the token to an instance of GoogleQuote - this class
		 //has the setters and getters for all object fields (quote properties)
		 myGoogleQuote = new GoogleQuote(quote);

		 //In case we need to do anything with the data outside of the custom class
		 //and in an in-memory format.  The getters of the custom class access the
		 //private fields of the object, not the original raw data
		 ArrayList al = new ArrayList();
		 al.add(myGoogleQuote.getLast());
		 al.add(myGoogleQuote.getDate());
		 al.add(myGoogleQuote.getChange());
		 al.add(myGoogleQuote.getPercentChange());

		 //For sample just put the symbol and al ArrayList into a HashMap
		 HashMap myQuotes = new HashMap();
		 myQuotes.put(myGoogleQuote.getSymbol(), al);

		 Set set = myQuotes.entrySet();
		 Iterator i = set.iterator();

		 //Pop-up window
		 while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			JOptionPane.showInternalMessageDialog(frame.getContentPane(), me.getKey() + ": " + me.getValue() + "\nSymbol: " +
				   myGoogleQuote.getSymbol() + "\nLast: " + myGoogleQuote.getLast()
				   + "\nDate: " + myGoogleQuote.getDate()
				   + "\nChange: " + myGoogleQuote.getChange()
				   + "\nPercent Change: " + myGoogleQuote.getPercentChange() + "\n");
			frame.dispose();
		 }

		 //Print Results To Console
		 System.out.println("Symbol: " + myGoogleQuote.getSymbol() + "\nLast: " + myGoogleQuote.getLast()
			    + "\nDate: " + myGoogleQuote.getDate()
			    + "\nChange: " + myGoogleQuote.getChange()
			    + "\nPercent Change: " + myGoogleQuote.getPercentChange() + "\n");
	  }
   }
}
