/*
 * Contract for loading ticker names, PEG miner records and 401K symbols from URLs into collections
 * the caller supplies, and for writing JSON text to a file.
 */
package fidelity.finance3.service;

import fidelity.finance3.model.PegMinerData;

import java.util.List;
import java.util.Map;

public interface FileService {

	public void readFileFromUrl(String url, Map<String, String> tickerNames);

	public void readFilePegMinerDataFromUrl(String url, List<PegMinerData> pegMinerDataList);

	public void readSymbolsInvestedOver401KFromUrl(String url, List<String> symbolsInvestedOver401K);

	public void writeToFile(String fileName, String resultJson);

}
