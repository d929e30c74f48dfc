/*
 * Loads the Yahoo summary for one symbol and checks that its labelled fields hold values converted
 * to long, float, String and Date. It then checks that the filled bean encodes to XML through
 * XmlUtils with those values.
 */
package finance.stocks.funds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import testsupport.WebStandIn;
import xml.XmlUtils;

@ExtendWith(WebStandIn.class)
class YahooSummaryParserReflectionTest {
	@Test
	void labelsFillTheirFieldsWithConvertedValues() throws Exception {
		YahooSummaryData ysd = YahooSummaryData.getYahooSummaryData("nick");
		assertEquals(1250000000L, ysd.getMarketCapintraday());
		assertEquals(310400000L, ysd.getEnterpriseValue(), 100);
		assertEquals(0.215f, ysd.getProfitginttm(), 1e-6);
		assertEquals(12345L, ysd.getAvgVolmonth());
		assertEquals(0f, ysd.getForwardPEfye());
		assertEquals("3:2", ysd.getLastSplitFactornewperold());
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
		assertEquals(df.parse("03/31/2010"), ysd.getFiscalYearEnds());
		assertEquals(df.parse("06/30/2010"), ysd.getMostRecentQuartermrq());
		// XMLEncoder writes a long property as a long element and the symbol as a string element.
		String xml = XmlUtils.getXmlString(ysd);
		assertTrue(xml.contains("<long>1250000000</long>"));
		assertTrue(xml.contains("<string>nick</string>"), xml);
	}
}
