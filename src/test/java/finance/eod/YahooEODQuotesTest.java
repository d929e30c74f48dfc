/*
 * Checks end-of-day quote lookup: a day's close, the next trading day's CSV row when the date has
 * none, and the error for a symbol with no rows.
 */
package finance.eod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import testsupport.WebStandIn;

@ExtendWith(WebStandIn.class)
class YahooEODQuotesTest {
	@Test
	void eodQuoteReadsTheCloseOfThatDay() throws Exception {
		assertEquals(43.62, YahooEODQuotes.getEodQuote("cbrl", "02/08/07").getClose(), 1e-9);
	}

	@Test
	void aDayWithoutARowWidensToTheNextTradingDay() throws Exception {
		// There is no row for 02/11/07, so the row of the following day, 2007-02-12, is returned.
		assertEquals("2007-02-12,43.50,43.70,42.95,43.05,398100,41.25", YahooEODQuotes.getEodCSVData("cbrl", "02/11/07"));
	}

	@Test
	void aSymbolWithoutRowsFailsAfterAWeekOfWidening() {
		// the stand-in answers only the header row for any other table.csv query
		Exception e = assertThrows(Exception.class, () -> assertTimeoutPreemptively(Duration.ofSeconds(20),
				() -> YahooEODQuotes.getEodCSVData("zzzz", "02/08/07")));
		assertEquals("s[1]==null!", e.getMessage());
	}
}
