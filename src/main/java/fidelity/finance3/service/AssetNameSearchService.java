/*
 * Contract for matching a held asset, given its group name, to PEG miner data.
 */
package fidelity.finance3.service;

import fidelity.finance3.model.Asset;
import fidelity.finance3.model.PegMinerData;

public interface AssetNameSearchService {
	
	public PegMinerData getPegMinerDataForAsset(Asset asset, String groupName);

}
