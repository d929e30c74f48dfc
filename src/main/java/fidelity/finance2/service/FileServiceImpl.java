/*
 * Reads comma-separated text from URLs into collections the caller supplies and writes strings to
 * local files. Both readers open the URL stream, split each line on commas and add entries to the
 * given map or list, so repeated calls keep adding to the same collections. An IOException is
 * logged at INFO and swallowed, which leaves whatever was read before the failure in the
 * collection. The finally blocks close the stream on every path.
 */
package fidelity.finance2.service;

import fidelity.finance2.model.PegMinerData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class FileServiceImpl implements FileService {
	
	private static final Logger LOGGER = Logger.getLogger(FileServiceImpl.class.getName());

	@Override
	public void readFileFromUrl(final String urlString, final Map<String, String> tickerNames) {
		// reading content from file using url providing as parameter
		BufferedReader br = null;
		try {
			URL tickerNamesUrl = new URL(urlString);
			br = new BufferedReader(new InputStreamReader(tickerNamesUrl.openStream()));
			// Each line needs at least two fields, or tokens[1] throws an uncaught
			// ArrayIndexOutOfBoundsException. Extra fields are ignored, and a repeated ticker
			// overwrites the earlier name.
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				String[] tokens = line.split(",");
				tickerNames.put(tokens[0], tokens[1]);
			}
			// Closing again in finally has no effect once the reader is closed, so the double
			// close is harmless.
			br.close();
		} catch (IOException ex) {
			LOGGER.info(ex.getMessage());
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException ex) {
				LOGGER.info(ex.getMessage());
			}
		}
	}
	
	@Override
	public void writeToFile(final String fileName, final String jsonString) {
		// saving json to file
		BufferedWriter writer = null;
		try {
			// FileWriter opens without append, so an existing file is truncated and replaced.
			writer = new BufferedWriter(new FileWriter(fileName));
			writer.write(jsonString);
		} catch (IOException e) {
			LOGGER.info(e.getMessage());
		} finally {
			try {
				if (writer != null) {
					// Closing flushes the buffered text to disk. A failure at this point is
					// silently dropped.
					writer.close();
				}
			} catch (IOException e) {}
		}
	}
	
	@Override
	public void readFilePegMinerDataFromUrl(final String urlString, final List<PegMinerData> pegMinerDataList) {
		// reading content from file using url providing as parameter
		BufferedReader br = null;
		try {
			URL pegDataUrl = new URL(urlString);
			br = new BufferedReader(new InputStreamReader(pegDataUrl.openStream()));
			// skipping the header row
			String line = br.readLine();
			line = br.readLine();
			// Each row needs six fields. A missing field or a malformed number throws a runtime
			// exception that the IOException handler does not catch, so it leaves this method.
			while (line != null) {
				String[] tokens = line.split(",");
				String ticker = tokens[0];
				String name = tokens[1];
				double close = Double.parseDouble(tokens[2]);
				double yield = Double.parseDouble(tokens[3]);
				double pettm = Double.parseDouble(tokens[4]);
				double pegy = Double.NaN;
				// The case-insensitive check lets "nan" or "NAN" mark a missing value.
				// Double.parseDouble accepts only the exact spelling "NaN" and would reject the
				// others.
				if (!"NaN".equalsIgnoreCase(tokens[5])) 
					pegy = Double.parseDouble(tokens[5]); 
				pegMinerDataList.add(new PegMinerData(ticker, name, close, yield, pettm, pegy));
				line = br.readLine();
			}
			br.close();
		} catch (IOException ex) {
			LOGGER.info(ex.getMessage());
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException ex) {
				LOGGER.info(ex.getMessage());
			}
		}
	}
}
