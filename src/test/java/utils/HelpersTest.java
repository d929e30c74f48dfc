/*
 * Exercises small string, date and preference-file helpers.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

class HelpersTest {
	@Test
	void isolateTakesTextBetweenMarkersOrNull() {
		// isolate returns the text between the first "- " and the following " -", and null when
		// the markers are absent.
		assertEquals("Home Depot", StringUtils.isolate("NYSE:HD - Home Depot - Google", "- ", " -"));
		assertNull(StringUtils.isolate("no markers", "<p>", "</p>"));
		assertEquals("a.b", StringUtils.replaceAll("a,b", ",", "."));
		// Only digits are counted, giving ten for the phone number.
		assertEquals(10, StringUtils.getNumberOfDigits("(877) 555-1212"));
	}

	@Test
	void dateParsingAndAddingDaysCrossMonths() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		// 28 Feb 2007 plus one day is 1 March, since 2007 is not a leap year.
		assertEquals("2007-03-01", f.format(DateUtils.addDays(DateUtils.getDate("02/28/07"), 1)));
	}

	@Test
	void preferencesRoundTripAndMissingFileGivesNull() throws Exception {
		File f = File.createTempFile("pref", ".ser");
		PreferencesUtils.save("saved", f);
		assertEquals("saved", PreferencesUtils.restore(f));
		f.delete();
		// Once the file is deleted, restore yields null instead of throwing.
		assertNull(PreferencesUtils.restore(f));
	}
}
