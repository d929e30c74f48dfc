/*
 * Matches an asset to PEG miner data by linear scan, taking the first stored record in list order
 * whose lowercased name is a prefix of the lowercased asset name; the group name is not used.
 */
package fidelity.finance3.service.impl;

import fidelity.finance3.model.Asset;
import fidelity.finance3.model.PegMinerData;
import fidelity.finance3.service.AssetNameSearchService;

import java.util.ArrayList;
import java.util.List;

public class RegexBasedAssetNameSearchServiceImpl implements AssetNameSearchService {

	private final List<PegMinerData> PEGMINER_DATA = new ArrayList<>();
	
	public RegexBasedAssetNameSearchServiceImpl(List<PegMinerData> pegMinerDataList) {
		PEGMINER_DATA.addAll(pegMinerDataList);
	}

	@Override
	public PegMinerData getPegMinerDataForAsset(Asset asset, String groupName) {
		PegMinerData result = null;
		
		for (PegMinerData pmd : PEGMINER_DATA) {
			String minimalAssetName = asset.getName().toLowerCase();
			// Drops " cl a", " cl b" and " cl c", so record "acme cl a" becomes "acme" and
			// prefix-matches "acme corp class a".
			String pegMinerDataName = pmd.getName().toLowerCase().replaceAll("\\scl\\sa|\\scl\\sb|\\scl\\sc", "");
			
			if (minimalAssetName.startsWith(pegMinerDataName)) {
				result = pmd;
				break;
			}
		}
		
		return result;
	}

}
