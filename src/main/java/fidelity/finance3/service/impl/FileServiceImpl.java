/*
 * Reads comma-separated text from URLs line by line into collections the caller supplies, and
 * writes strings to local files. Each method catches IOException and prints its message, so a
 * failed read leaves the collection partly filled and the caller is not told. TEMP_DIR is fixed
 * once in the static initializer and used by callers to build output paths.
 */
package fidelity.finance3.service.impl;

import fidelity.finance3.model.PegMinerData;
import fidelity.finance3.service.FileService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class FileServiceImpl implements FileService {
	
	private static final String tempDir;
	
	/**
	 * On macOS this is "/tmp/"; elsewhere it is java.io.tmpdir with a trailing separator added if
	 * one is missing.
	 */
	public static String TEMP_DIR;
	
	static {
		tempDir = System.getProperty("java.io.tmpdir");
		
        String os = System.getProperty("os.name");
        if (os != null && os.toLowerCase().startsWith("mac")) {
            TEMP_DIR = "/tmp/";
        } else {
        	TEMP_DIR = tempDir.endsWith(File.separator) ? tempDir : (tempDir + File.separator);
        }
	}
	
	@Override
	public void readFileFromUrl(String url, Map<String, String> tickerNames) {
		BufferedReader br = null;
		
		try {

			URL tickerNamesUrl = new URL(url);
			br = new BufferedReader(new InputStreamReader(tickerNamesUrl.openStream()));

			String line = br.readLine();

			while (line != null) {
				String[] tokens = line.split(",");

				if (tokens.length > 1) {
					tickerNames.put(tokens[0], tokens[1]);
				}
				line = br.readLine();
			}

			// Closing again in the finally block has no effect on a reader that is already closed.
			br.close();

		} catch (IOException ex) {

			System.out.println(ex.getMessage());

		} finally {

			try {
				if (br != null)
					br.close();
			} catch (IOException ex) {
				System.out.println(ex.getMessage());
			}

		}
	}

	@Override
	public void writeToFile(String fileName, String jsonString) {
		BufferedWriter writer = null;
		try {
		    writer = new BufferedWriter(new FileWriter(fileName));
		    writer.write(jsonString);
		} catch ( IOException e) {
			System.out.println(e.getMessage());
		} finally {
		    try {
		        if ( writer != null)
		        	writer.close();
		    } catch (IOException e) {
		    }
		}
	}
	
	@Override
	public void readFilePegMinerDataFromUrl(String url, List<PegMinerData> pegMinerDataList) {
		BufferedReader br = null;
		
		try {

			URL pegDataUrl = new URL(url);
			br = new BufferedReader(new InputStreamReader(pegDataUrl.openStream()));
			String line = br.readLine();

			// skip the header line
			line = br.readLine();
			while (line != null) {
				String[] tokens = line.split(",");

				String ticker = tokens[0];
				String name = tokens[1];
				double close = Double.parseDouble(tokens[2]);
				double yield = Double.parseDouble(tokens[3]);
				double pettm = Double.parseDouble(tokens[4]);
				double pegy = Double.NaN;
				// A "NaN" in any letter case leaves pegy as Double.NaN.
				if (!"NaN".equalsIgnoreCase(tokens[5])) {
					pegy = Double.parseDouble(tokens[5]);
				}
				
				pegMinerDataList.add(new PegMinerData(ticker, name, close, yield, pettm, pegy));
				
				line = br.readLine();
			}

			br.close();

		} catch (IOException ex) {

			System.out.println(ex.getMessage());

		} finally {

			try {
				if (br != null)
					br.close();
			} catch (IOException ex) {
				System.out.println(ex.getMessage());
			}

		}
	}
	
	@Override
	public void readSymbolsInvestedOver401KFromUrl(String url, List<String> symbols) {
		BufferedReader br = null;
		
		try {

			URL symbolsUrl = new URL(url);
			br = new BufferedReader(new InputStreamReader(symbolsUrl.openStream()));
			String line = br.readLine();

			while (line != null) {
				String[] tokens = line.split(",");
				
				if (tokens.length == 2) {
					String symbol = tokens[1];
					symbols.add(symbol);
				}
				
				line = br.readLine();
			}

			br.close();

		} catch (IOException ex) {

			System.out.println(ex.getMessage());

		} finally {

			try {
				if (br != null)
					br.close();
			} catch (IOException ex) {
				System.out.println(ex.getMessage());
			}

		}
	}
	
}
