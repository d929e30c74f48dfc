package fidelity.finance2.service;

import fidelity.finance2.model.PegMinerData;

import java.util.List;
import java.util.Map;

public interface FileService {

	/**
	 * Reads content from file using provided url 
	 * and saves names to provided <code>Map</code> of tickerNames
	 * 
	 * @param urlString file url
	 * @param tickerNames <code>Map</code> of ticker key, name value pairs
	 */
	public void readFileFromUrl(final String urlString, final Map<String, String> tickerNames);
	
	/**
	 * Reads content from file using provided url 
	 * and saves PegMiner data to provided <code>List</code> of <code>PegMinerData</code> objects
	 * 
	 * @param urlString file url
	 * @param pegMinerDataList <code>List</code> of custom <code>PegMinerData</code> objects
	 */
	public void readFilePegMinerDataFromUrl(final String urlString, final List<PegMinerData> pegMinerDataList);
	
	/**
	 * Saves provided json string to file
	 * 
	 * @param fileName
	 * @param jsonString
	 */
	public void writeToFile(final String fileName, final String jsonString);
	
}
