/*
 * Matches an asset name to a PEG miner record by fuzzy lookup in a BK-tree of normalized record
 * names. The constructor normalizes each record name, adds it to the tree and keys the record by
 * it, and also stores the record under its plain lowercased name in a sorted map. A lookup first
 * normalizes the asset name the same way, accepts the tree's best word if it is exact or overlaps
 * the term, and otherwise falls back to the nearest key in the sorted map. All three lookup
 * structures are static, so records from every constructed instance stay shared.
 */
package fidelity.finance3.service.impl;

import fidelity.finance3.bktree.BKTree;
import fidelity.finance3.distance.LevenshteinDistance;
import fidelity.finance3.model.Asset;
import fidelity.finance3.model.PegMinerData;
import fidelity.finance3.service.AssetNameSearchService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

public class BKTreeBasedAssetNameSearchServiceImpl implements AssetNameSearchService {

	/**
	 * Asset names starting with any of these lowercased prefixes get no lookup and yield null.
	 */
	private static final List<String> IGNORED_ASSET_LIST = Arrays.asList("fidelity cash central fund", "fidelity securities lending cash central fund");

	private static final BKTree<String> BK_TREE;

	/**
	 * Keyed by the normalized name that is also stored in the BK-tree, so a tree hit can be turned
	 * back into its record.
	 */
	private static final Map<String, PegMinerData> PEGMINER_DATA;

	/**
	 * Keyed by the plain lowercased record name; values are typed Object so the fallback can
	 * insert a null placeholder.
	 */
	private static final TreeMap<String, Object> SORTED_PEGMINER_DATA;

	static {
		BK_TREE = new BKTree<String>(new LevenshteinDistance());
		PEGMINER_DATA = new HashMap<>();
		SORTED_PEGMINER_DATA = new TreeMap<>();
	}

	public BKTreeBasedAssetNameSearchServiceImpl(List<PegMinerData> pegminerData) {
		for (PegMinerData pg : pegminerData) {
			// Example: "Apple Inc Cl A" becomes "apple inc class a", then "apple class a", then
			// "appleclassa".
			String minimalName = pg.getName().toLowerCase()
					.replaceAll("\\scl|\\sseries", " class")
					.replaceAll("\\sinc|\\.|\\sads", "")
					.replaceAll("\\s", "");
			BK_TREE.add(minimalName);
			PEGMINER_DATA.put(minimalName, pg);
			SORTED_PEGMINER_DATA.put(pg.getName().toLowerCase(), pg);
		}
	}

	@Override
	public PegMinerData getPegMinerDataForAsset(Asset asset, String groupName) {
		PegMinerData result = null;

		if (isIgnoredAsset(asset)) {
			return result;
		}

		// preprocess searched entry
		String searchTerm = asset.getName().toLowerCase()
				.replaceAll(",|\\sinc\\b|\\scorp\\b|\\sltd\\b|\\splc\\b|\\sco\\b|\\(.*?\\)|\\.|\\ssponsored\\sadr", "")
				.replaceAll("\\sseries", " class")
				.replaceAll("\\s", "");

		// A bare share-class name gets its group name as prefix. Example: asset "Class A" in group
		// "Alphabet, Inc." gives "alphabet" + "classa" = "alphabetclassa".
		if (searchTerm.startsWith("class") && groupName != null) {
			String minimalGroupName = groupName.toLowerCase()
				.replaceAll(",|\\.|:|inc|corp|plc", "")
				.replaceAll("\\s", "");
			searchTerm = minimalGroupName + searchTerm;
		}

		// Only the first entry of the returned map is read; its key is the best word and its value
		// is used as the edit distance.
		HashMap<String, Integer> bestWordMatchWithDistance = BK_TREE.findBestWordMatchWithDistance(searchTerm);
		String bestWord = (String) bestWordMatchWithDistance.entrySet().toArray(new Map.Entry[1])[0].getKey();
		Integer threshold = (Integer) bestWordMatchWithDistance.entrySet().toArray(new Map.Entry[1])[0].getValue();

		// check if threshold is low enough (that means the algorithm found numerous
		// characters that is same) or
		// whether the starting characters of the strings are same

		if ((StringUtils.isNotBlank(searchTerm)) && ((threshold == 0 || searchTerm.startsWith(bestWord) || bestWord.startsWith(searchTerm) ||
				searchTerm.contains(bestWord) || bestWord.contains(searchTerm)))) {
			// Reached when the term is not blank and the distance is zero, or one string starts
			// with or contains the other.
			result = PEGMINER_DATA.get(bestWord);
		} else {
			// The fallback uses the raw lowercased asset name, because the sorted map is keyed by
			// raw record names and not by normalized ones.
			result = getClosestPegMinerFromSortedMap(asset.getName().toLowerCase());
		}

		return result;
	}

	/**
	 * Returns the exact record when the name is a key; otherwise returns the record whose key
	 * sorts right after it, e.g. "acme" yields "acme corp" if that key follows.
	 */
	private PegMinerData getClosestPegMinerFromSortedMap(String searchTerm) {
		if (SORTED_PEGMINER_DATA.containsKey(searchTerm)) {
			return (PegMinerData) SORTED_PEGMINER_DATA.get(searchTerm);
		}
		// The placeholder entry lets higherEntry work relative to the term's sorted position; it
		// is removed straight after so the map is restored.
		SORTED_PEGMINER_DATA.put(searchTerm, null);

		Map.Entry<String, Object> entry = SORTED_PEGMINER_DATA.higherEntry(searchTerm);

		SORTED_PEGMINER_DATA.remove(searchTerm);

		// A null value, i.e. no following key, gives null.
		if (entry != null && entry.getValue() instanceof PegMinerData) {
			return (PegMinerData) entry.getValue();
		}

		return null;
	}

	/**
	 * Uses a prefix test, so "fidelity cash central fund 0.1%" is ignored too.
	 */
	private boolean isIgnoredAsset(Asset asset) {
		for (String ignoredAssetName : IGNORED_ASSET_LIST) {
			if (asset.getName().toLowerCase().startsWith(ignoredAssetName)) {
				return true;
			}
		}
		return false;
	}

}
