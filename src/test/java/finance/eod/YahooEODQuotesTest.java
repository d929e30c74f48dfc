package finance.eod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.WebStandIn;

class YahooEODQuotesTest {
	@BeforeAll
	static void start() throws Exception {
		WebStandIn.start();
	}

	@AfterAll
	static void stop() {
		WebStandIn.stop();
	}

	@Test
	void eodQuoteReadsTheCloseOfThatDay() throws Exception {
		assertEquals(43.62, YahooEODQuotes.getEodQuote("cbrl", "02/08/07").getClose(), 1e-9);
	}
}
