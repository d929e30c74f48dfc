/*
 * Parses month/day/year dates and shifts a date by whole calendar days in the default time zone.
 */
package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
	/** @param s a date as MM/dd/yy or MM/dd/yyyy */
	public static Date getDate(String s) throws ParseException {
		// The yy pattern also reads four-digit years literally. Two-digit years are placed between
		// 80 years before and 20 years after the present.
		return new SimpleDateFormat("MM/dd/yy").parse(s);
	}

	public static Date addDays(Date d, int days) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(d);
		gc.add(Calendar.DAY_OF_MONTH, days);
		return gc.getTime();
	}
}
