/*
 * Runs the finance3 App, which writes a report file and keeps one JSON result per fund under
 * TEMP_DIR. The tests check the report's figures, that a second run reuses a current cache file,
 * and that a stale one is rebuilt. They also check when CacheUtils counts a result as current.
 */
package fidelity.finance3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import fidelity.finance3.model.Holding;
import fidelity.finance3.service.impl.FileServiceImpl;
import fidelity.finance3.util.CacheUtils;
import fidelity.finance3.util.FreemarkerUtils;
import testsupport.WebStandIn;

@ExtendWith(WebStandIn.class)
class AppTest {
	// FNARX: Schlumberger (1.2), the misspelt "Exon Mobil" (2.0) and Chevron (1.5) match; Halliburton's
	// PEGY is NaN and Zephyr has no near name.
	@Test
	void theReportWeighsMatchedAssetsAndASecondRunUsesTheCachedResults() throws Exception {
		File fnarx = new File(FileServiceImpl.TEMP_DIR + "FNARX.json"), fsenx = new File(FileServiceImpl.TEMP_DIR + "FSENX.json");
		// Deleting both cache files makes the first run build the results from scratch.
		fnarx.delete();
		fsenx.delete();
		new App().run();
		String report = new String(Files.readAllBytes(Paths.get(FreemarkerUtils.REPORT_FILE)));
		long written = fnarx.lastModified();
		// The pause lets a rewrite by the second run show as a later modification time.
		Thread.sleep(20);
		new App().run();
		assertEquals(written, fnarx.lastModified());
		// 0.78462 is the matched 510,000 of the 650,000 total, and 1.38000 means the PEGY-weighted
		// values sum to 897,000.
		assertTrue(report.contains("<td>FNARX</td><td>Fidelity Natural Resources Fund</td><td>x</td><td>1.38000</td><td>0.78462</td><td>0.85</td>"), report);
		assertTrue(report.contains("<td>Exon Mobil Corp</td><td>3000</td><td>300000</td><td>46.15385%</td><td>XOM</td>"));
		assertTrue(report.contains("<td>Zephyr Energy Services</td><td>500</td><td>50000</td><td>7.69231%</td><td>N/A</td>"));
		assertTrue(report.contains("<td>FSENX</td><td>Fidelity Energy Fund</td><td></td><td>1.83333</td><td>1.00000</td>"));
	}

	@Test
	void anOutOfDateResultIsRebuiltFromAnEmptyHolding() throws Exception {
		new App().run();
		Path fnarx = Paths.get(FileServiceImpl.TEMP_DIR + "FNARX.json");
		// Stamps the cached result with 1, older than the report page, so the next run must
		// rebuild it.
		Files.write(fnarx, new String(Files.readAllBytes(fnarx)).replaceAll("\"lastModified\":\\d+", "\"lastModified\":1").getBytes());
		new App().run();
		Holding holding = CacheUtils.getPreviousResultFor("FNARX.json");
		assertTrue(holding.getLastModified() > 1);
		// A total of 650,000, rather than a sum with the old figures, shows that the rebuild
		// starts from an empty holding.
		assertEquals(650000, holding.getTotal());
		assertEquals(3, holding.getGroups().size());
	}

	@Test
	void aResultIsUpToDateOnlyIfMadeForTheSymbolAfterTheReportPageChanged() {
		Holding holding = new Holding();
		holding.setTicker("FNARX");
		assertFalse(CacheUtils.isResultUpToDateForSymbol("FNARX", holding, 1000L));
		holding.setLastModified(2000L);
		assertTrue(CacheUtils.isResultUpToDateForSymbol("FNARX", holding, 1000L));
		assertFalse(CacheUtils.isResultUpToDateForSymbol("FNARX", holding, 3000L));
		assertFalse(CacheUtils.isResultUpToDateForSymbol("FSENX", holding, 1000L));
		// A null page time counts as out of date.
		assertFalse(CacheUtils.isResultUpToDateForSymbol("FNARX", holding, null));
	}
}
