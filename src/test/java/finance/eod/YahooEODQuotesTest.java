package finance.eod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import testsupport.WebStandIn;

@ExtendWith(WebStandIn.class)
class YahooEODQuotesTest {
	@Test
	void eodQuoteReadsTheCloseOfThatDay() throws Exception {
		assertEquals(43.62, YahooEODQuotes.getEodQuote("cbrl", "02/08/07").getClose(), 1e-9);
	}
}
