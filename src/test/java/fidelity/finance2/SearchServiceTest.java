/*
 * Tests the finance2 fund search, whose results come back one per symbol in the order given, and
 * the parser that reads a filing's holdings table into groups of assets.
 */
package fidelity.finance2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import fidelity.finance2.model.Result;
import fidelity.finance2.service.SearchServiceImpl;
import fidelity.finance2.util.JsoupUtils;
import fidelity.finance3.model.Holding;
import testsupport.WebStandIn;

@ExtendWith(WebStandIn.class)
class SearchServiceTest {
	// FNARX: Schlumberger 60,000 (PEGY 1.2) and Chevron 150,000 (1.5) of 650,000 match by name;
	// FUNKX has a name but no EDGAR page, FXXXX no name; FGLDX's header ends the filing, with no table after it.
	@Test
	void fundHoldingsAreWeightedByPegAndUnknownTickersAreSkipped() {
		SearchServiceImpl service = new SearchServiceImpl();
		service.search(new String[] {"FNARX", "FUNKX", "FXXXX", "FGLDX"});
		List<Result> results = service.getResults();
		assertEquals("Natural Resources", results.get(0).getCompanyName());
		// NAts is the matched share of value: (60,000 + 150,000) / 650,000 ≈ 0.3231.
		assertEquals(210000 / 650000.0, results.get(0).getNAts(), 1e-9);
		// PEG weighs each match by its value over the whole total: (72,000 + 225,000) / 650,000 ≈
		// 0.4569.
		assertEquals((60000 * 1.2 + 150000 * 1.5) / 650000, results.get(0).getPEG(), 1e-9);
		assertEquals("Unknown Fund", results.get(1).getCompanyName());
		// A fund with a name but no filing keeps that name, with a PEG of 0.
		assertEquals(0, results.get(1).getPEG());
		assertEquals("N/A", results.get(2).getCompanyName());
		assertEquals("Gold", results.get(3).getCompanyName());
		assertEquals(0, results.get(3).getNAts());
	}

	@Test
	void aTableEndingOnAnAssetRowKeepsItsLastGroup() {
		Holding holding = new Holding();
		// The table ends right after an asset row, so the ENERGY group opened by its header row
		// has to be saved when the table ends.
		JsoupUtils.parseAssetsTable("<table><tr><td colspan=4>Common Stocks</td></tr><tr><td></td><td>Shares</td><td></td><td>Value</td></tr><tr><td colspan=4></td></tr>"
				+ "<tr><td colspan=4><font>ENERGY</font></td></tr><tr><td><font>Schlumberger Ltd</font></td><td><font>1,000</font></td><td></td><td><font>$ 60,000</font></td></tr></table>", holding);
		assertEquals(1, holding.getGroups().size());
		assertEquals(60000, holding.getGroups().get(0).getAssets().get(0).getValue());
	}
}
