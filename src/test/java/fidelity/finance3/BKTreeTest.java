/*
 * Tests the Levenshtein distance, the BK-tree's best-match search and the asset-name service built
 * on it. The search test checks the tree's answer against a brute-force minimum over 300 random
 * words. With only five letters many words tie, so it compares distances, not the word chosen.
 */
package fidelity.finance3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

import fidelity.finance3.bktree.BKTree;
import fidelity.finance3.distance.LevenshteinDistance;
import fidelity.finance3.model.Asset;
import fidelity.finance3.model.PegMinerData;
import fidelity.finance3.service.impl.BKTreeBasedAssetNameSearchServiceImpl;

class BKTreeTest {
	private final LevenshteinDistance levenshtein = new LevenshteinDistance();

	@Test
	void levenshteinCountsInsertionsDeletionsAndSubstitutions() {
		// kitten to sitting: replace k and e, then insert g.
		assertEquals(3, levenshtein.getDistance("kitten", "sitting"));
		assertEquals(3, levenshtein.getDistance("", "abc"));
		// Deleting one x and the trailing corp turns exxonmobilcorp into exonmobil, five edits in
		// all.
		assertEquals(5, levenshtein.getDistance("exxonmobilcorp", "exonmobil"));
		assertEquals(0, levenshtein.getDistance("chevron", "chevron"));
	}

	@Test
	void theSearchWithinTheShrinkingRadiusFindsTheClosestWord() {
		// A fixed seed makes the words and queries the same on each run.
		Random random = new Random(7);
		BKTree<String> tree = new BKTree<String>(levenshtein);
		String[] words = new String[300];
		for (int i = 0; i < words.length; i++) {
			words[i] = word(random);
			tree.add(words[i]);
		}
		// An empty tree returns an empty map.
		assertTrue(new BKTree<String>(levenshtein).findBestWordMatchWithDistance("x").isEmpty());
		for (int k = 0; k < 200; k++) {
			String searched = word(random);
			int closest = Integer.MAX_VALUE;
			for (String w : words) closest = Math.min(closest, levenshtein.getDistance(w, searched));
			HashMap<String, Integer> best = tree.findBestWordMatchWithDistance(searched);
			Map.Entry<String, Integer> e = best.entrySet().iterator().next();
			assertEquals(closest, (int) e.getValue(), searched);
			assertEquals(closest, levenshtein.getDistance(e.getKey(), searched));
		}
	}

	@Test
	void aNameTheTreeMissesIsFoundInTheSortedNamesAndStaysThere() {
		BKTreeBasedAssetNameSearchServiceImpl service = new BKTreeBasedAssetNameSearchServiceImpl(Arrays.asList(
				new PegMinerData("BRK.B", "Berkshire Hathaway Cl B", 1, 0, 1, 1), new PegMinerData("BA", "Boeing Co", 1, 0, 1, 1)));
		Asset berkshire = new Asset("Berkshire Hathaway Cl B", 10, 1000);
		assertEquals("BRK.B", service.getPegMinerDataForAsset(berkshire, null).getTicker());
		// The second, identical lookup must find the same ticker once the first has kept the name.
		assertEquals("BRK.B", service.getPegMinerDataForAsset(berkshire, null).getTicker());
	}

	private static String word(Random random) {
		StringBuilder sb = new StringBuilder();
		// Each word has 3 to 10 letters, each letter from a to e.
		for (int n = 3 + random.nextInt(8); n > 0; n--) sb.append((char) ('a' + random.nextInt(5)));
		return sb.toString();
	}
}
