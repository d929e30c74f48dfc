/*
 * Tests the Google summary parser and the Quote program. The second test redirects System.out into
 * a buffer. It lets the timer from Dialogs answer the ticker prompt and close each quote message,
 * so Quote.main runs without anyone at the screen.
 */
package finance.google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import testsupport.Dialogs;
import testsupport.WebStandIn;

@ExtendWith(WebStandIn.class)
class GoogleFinanceTest {
	@Test
	void summaryParserTakesTheCompanyNameFromTheTitle() throws Exception {
		assertEquals("HOME DEPOT INC", new GoogleSummaryParser("hd").getValue().getCompanyName());
		GoogleSummaryData southern = new GoogleSummaryData("so");
		southern.setCompanyName("Southern Co");
		// The name is given back in upper case.
		assertEquals("SOUTHERN CO", southern.getCompanyName());
	}

	@Test
	void quoteShowsAndPrintsEveryTickerEntered() throws Exception {
		List<String> shown = new ArrayList<String>();
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		// answers the ticker dialog, then closes each quote message, noting what it showed
		Timer t = Dialogs.answer("aapl,goog", shown);
		try {
			Quote.main(new String[0]);
		} finally {
			// Stopped and restored even if main fails, so no later dialog is answered and output
			// returns to the original stream.
			t.stop();
			System.setOut(out);
		}
		// One message per comma-separated ticker.
		assertEquals(2, shown.size());
		assertTrue(shown.get(0).contains("Symbol: AAPL\nLast: 122.04"));
		assertTrue(shown.get(1).contains("Symbol: GOOG\nLast: 522.7"));
		assertTrue(bytes.toString().contains("Symbol: GOOG\nLast: 522.7\nDate: Jun 29,"));
		assertTrue(bytes.toString().contains("Change: -3.59\nPercent Change: -0.68"));
	}
}
