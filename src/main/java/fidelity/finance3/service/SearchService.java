/*
 * Contract for turning a map of symbols into a list of holdings.
 */
package fidelity.finance3.service;

import fidelity.finance3.model.Holding;

import java.util.List;
import java.util.Map;

public interface SearchService {
	
	public List<Holding> search(Map<String, String> symbolMap);

}
