/*
 * Fetches end-of-day price rows for a ticker from the Yahoo ichart CSV service and wraps them in
 * EODQuote. A date, given as a string or a Date, becomes a start and end GregorianCalendar pair.
 * getEodUrl turns that pair into query parameters, and UrlUtils.getUrlStrings returns the response
 * as lines. The single-date path widens the end date until a row appears. The other static methods
 * print sample closes or raw rows to standard output.
 */
package finance.eod;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.web.UrlUtils;

import utils.DateUtils;
import utils.PrintUtils;

public class YahooEODQuotes {

	/**
	 * Every member is static, so the constructor is private and no instance is made.
	 */
	private YahooEODQuotes() {
	}
	
	private static void printDataOneMonthLater() {
		printCsvEOD("cbrl","02/08/07");
		printCsvEOD("atls","04/09/07");
		printCsvEOD("ce","05/03/07");
		printCsvEOD("lcapa","05/04/07");
		printCsvEOD("ccbp","05/14/07");
		printCsvEOD("linta","05/14/07");
		printCsvEOD("docx","06/15/07");
		printCsvEOD("epl","04/23/07");
	}

	/**
	 * Builds the quote from the single CSV row chosen by getEodCSVData, and any fetch failure or
	 * missing row propagates as an exception.
	 */
	public static EODQuote getEodQuote(String symbol, String date) throws Exception {
		return new EODQuote(getEodCSVData(symbol,date));
	}
	
	/**
	 * Prints symbol, date and close on one line. On any exception it prints the raw row instead,
	 * which is null when the fetch itself failed, and returns without rethrowing.
	 */
	private static void printCsvEOD(String symbol, String date) {
		EODQuote q=null;
		String csvData=null;
		try {
			csvData = getEodCSVData(symbol, date);
			q = new EODQuote(csvData);
		} catch (Exception e) {
			System.out.println("symbol:" + symbol + " date:" + date + " not parsing");
			System.out.println("csvData:" + csvData);
			return;
		}
		System.out.println(symbol  + "," + date + "," + q.getClose());
	}

	public static void testGetEodCSVData() throws ParseException, IOException {
		testHistoricPrint();
		
	}
	
	public static String getEodCSVData(String symbol,String date) throws Exception {
		return getEodCSVData(symbol, DateUtils.getDate(date));
    }
	
	/**
	 * The start stays at date1 while only the end date moves, so a date the service has no row for
	 * resolves to the next row it reports within the window. Offsets 0 through 6 set the end to
	 * date1+0 through date1+6, for up to eight fetches in all.
	 */
	public static String getEodCSVData(String symbol , Date date1) throws Exception {
		GregorianCalendar gc1= new GregorianCalendar(); 
		GregorianCalendar gc2= new GregorianCalendar(); 
		gc1.setTime(date1);
		int offset = 0;
		gc2.setTime(DateUtils.addDays(date1, offset));
		String[] s = getEodCSVData(symbol,gc1,gc2);
	
		// widen the end date day by day, for up to a week, until a data row comes back
		while(s.length < 2 && offset < 7) {
			gc2.setTime(DateUtils.addDays(date1,offset++));
			s = getEodCSVData(symbol,gc1,gc2);
		}
		
		// Index 0 is skipped, so the first line is treated as a header and the first data line is
		// returned. When no data line comes back, a generic exception is thrown.
		if(s.length > 1) {
			return s[1];
		}
		throw new Exception("s[1]==null!");
		
    }
    

	/**
	 * Despite the parameter names, gc2 is the start calendar and gc is the end calendar.
	 */
	public static String[] getEodCSVData(String symbol , GregorianCalendar gc2,GregorianCalendar gc 
				) throws IOException {
        String s = getEodUrl(symbol, gc2,gc);
        return UrlUtils.getUrlStrings(new URL(s));
    }
    
	public static String[] getDividendCSVData(String symbol , GregorianCalendar gc2,GregorianCalendar gc 
			) throws IOException {
    String s = getDividendUrl(symbol, gc2,gc);
    return UrlUtils.getUrlStrings(new URL(s));
}
	
	
	/**
	 * Builds the same query shape as getEodUrl, but with g=v instead of g=d.
	 */
	public static String getDividendUrl(String symbol,Calendar start,Calendar end) {
		return
		   " http://ichart.finance.yahoo.com/table.csv?"
        	 + "s=" + symbol
        	 + "&a=" + Integer.toString(start.get(Calendar.MONTH))
        	 //TODO IS THIS correct? (need day or d)
        	 + "&b=" + start.get(Calendar.DAY_OF_MONTH)
        	 + "&c=" + Integer.toString(start.get(Calendar.YEAR))

        	 + "&d=" + Integer.toString(end.get(Calendar.MONTH))
        	 //TODO IS THIS correct?
        	 + "&e=" + Integer.toString(end.get(Calendar.DAY_OF_MONTH))
        	 + "&f=" + Integer.toString(end.get(Calendar.YEAR))

        	 + "&g=v"
        	 + "&ignore=.csv";
		}

	/**
	 * Calendar.MONTH is zero-based, so the a and d parameters carry month minus one; a start of
	 * Feb 8 2007 gives a=1&b=8&c=2007.
	 */
	public static String getEodUrl(String symbol,Calendar start,Calendar end) {
		return
		   "http://ichart.finance.yahoo.com/table.csv?"
        	 + "s=" + symbol
        	 + "&a=" + Integer.toString(start.get(Calendar.MONTH))
        	 //TODO IS THIS correct? (need day or d)
        	 + "&b=" + start.get(Calendar.DAY_OF_MONTH)
        	 + "&c=" + Integer.toString(start.get(Calendar.YEAR))

        	 + "&d=" + Integer.toString(end.get(Calendar.MONTH))
        	 //TODO IS THIS correct?
        	 + "&e=" + Integer.toString(end.get(Calendar.DAY_OF_MONTH))
        	 + "&f=" + Integer.toString(end.get(Calendar.YEAR))

        	 + "&g=d"
        	 + "&ignore=.csv";
		}

    
    public static void main(String[] args) throws Exception {
    	System.out.println(getEodQuote("cbrl", "02/08/07"));
    }

	
	
	/**
	 * Prints the raw CSV lines for aapl from 06/22/2007 to 06/29/2007. gc2 holds the earlier date
	 * and is passed as the start.
	 */
	private static void testHistoricPrint() throws ParseException, IOException {
		    GregorianCalendar gc = new GregorianCalendar();
		    gc.setTime(DateUtils.getDate("06/29/2007"));
		    GregorianCalendar gc2 = new GregorianCalendar();
		    gc2.setTime(DateUtils.getDate("06/22/2007"));

		    PrintUtils.print(getEodCSVData("aapl",gc2,gc));
		}
	
	
}
