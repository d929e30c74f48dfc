/*
 * Builds one portfolio holding from the tokens of a report page and writes it as JSON.
 * createHolding takes the section two tokens after a portfolio header, picks the assets table and
 * the valuation table, parses them, and then fills totals, per-asset fractions and PEG data in
 * that order, because each step reads what the one before it wrote. The PEG step goes through the
 * static assetNameSearchService, which a subclass must assign before createHolding runs. The
 * shared static Gson, patterns, format and file service are used by every subclass instance.
 */
package fidelity.finance3.service.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fidelity.finance3.model.Asset;
import fidelity.finance3.model.Group;
import fidelity.finance3.model.Holding;
import fidelity.finance3.model.PegMinerData;
import fidelity.finance3.service.AssetNameSearchService;
import fidelity.finance3.service.FileService;
import fidelity.finance2.util.JsoupUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonSearchService {

	protected static final String SEC_URL = "http://www.sec.gov";

	protected static final String SEARCH_URL = SEC_URL + "/cgi-bin/browse-edgar?CIK=searchText&Find=Search&owner=exclude&action=getcompany";
	
	protected static final String PEG_MINER_DATA_URL = "http://www.peg-data.example/book/cgij/code/data/pegMiner.csv";
	
	protected static final String SYMBOLS_INVESTED_OVER_401K_URL = "http://www.peg-data.example/comput_1/peg/fidelity-web/401kList.csv";
	
	/**
	 * Static and shared, so every subclass writes through the same file service.
	 */
	protected static final FileService fileService = new FileServiceImpl();
	
	/**
	 * Static list that subclasses append loaded PEG miner records to.
	 */
	protected static final List<PegMinerData> pegMinerDataList = new ArrayList<>();
	
	protected static final Gson gson;
	
	protected static final Pattern tablePattern;

    protected static final Pattern portfolioHeaderPattern;
	
	protected static final DecimalFormat df;
	
	/**
	 * Must be set before setPegMinerData runs; it is dereferenced for every asset.
	 */
	protected static AssetNameSearchService assetNameSearchService;
	
	static {
		// Special float values are allowed because fractions and PEG sums can be NaN or Infinity
		// when a total is zero.
		gson = new GsonBuilder() // add gson extensions here
				.serializeSpecialFloatingPointValues().create();
		// Without the DOTALL flag, '.' does not cross line breaks, so a match is a table written
		// on a single line of the token.
		tablePattern = Pattern.compile("\\<TABLE.*?\\</TABLE\\>");
        // Group 1 captures the text of a FONT element whose opening tag contains "+2", which is
        // read as a portfolio header.
        portfolioHeaderPattern = Pattern.compile("\\<FONT .*?\\+2.*?\\>(.*?)\\</FONT\\>");
		// Locale.US keeps the decimal point a '.' whatever the default locale is; 0.25 formats as
		// "0.25000".
		df = new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.US));
	}
	
	/**
	 * Token i is the header that matched; the tables are read from token i + 2.
	 */
	protected void createHolding(String searchText, String portfolioName, String[] tokens, int i, Holding holding) {
		holding.setTicker(searchText);
		holding.setPortfolioName(portfolioName);
		holding.setLastModified(System.currentTimeMillis());
		String assetsTable = null, valuationTable = null;
		
		Matcher matcher = null;
		
		// An index past the end of tokens is caught here, and the method then returns without
		// writing any file.
		try {
			matcher = tablePattern.matcher(tokens[i + 2]);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		int tableIndex = 0;
		while (matcher.find()) {
			String match = matcher.group();
			
			if (tableIndex == 0) {
				assetsTable = match;
			}
			
			// If several tables contain the phrase, the last one becomes the valuation table.
			if (match.contains("Total Investments in Securities")) {
				valuationTable = match;
			}
			
			++tableIndex;
		}
		
		JsoupUtils.parseAssetsTable(assetsTable, holding);
		JsoupUtils.parseValuationTable(valuationTable, holding);
		
		// Order matters: fractions divide by the total set here, and PEG weights use those
		// fractions.
		countTotal(holding);
		countFractionOfTheHoldings(holding);
		setPegMinerData(holding);
		
		JsoupUtils.setSharpRatio(holding);
	
		String jsonString = gson.toJson(holding);
		
		// The file name is the search text plus ".json" under the temp directory, so a later run
		// for the same symbol overwrites it.
		fileService.writeToFile(FileServiceImpl.TEMP_DIR + searchText + ".json", jsonString);
		
		System.out.format("Result file created: %s.json%n", FileServiceImpl.TEMP_DIR + searchText);
	}
	
	/**
	 * Sums asset values into each group total and the group totals into the holding total, all in
	 * long arithmetic.
	 */
	protected void countTotal(Holding holding) {
		long holdingTotal = 0;
		
		for (Group group : holding.getGroups()) {
			long groupTotal = 0;
			
			for (Asset asset : group.getAssets()) {
				groupTotal += asset.getValue();
			}
			
			group.setTotal(groupTotal);
			holdingTotal += groupTotal;
		}
		
		holding.setTotal(holdingTotal);
	}

	protected void countFractionOfTheHoldings(Holding holding) {
		final double total = holding.getTotal();
		
		for (Group group : holding.getGroups()) {
			for (Asset asset : group.getAssets()) {
				// Example: value 250 out of a total of 1000 gives 0.25, shown as "25.00000%". A
				// zero total gives NaN or Infinity.
				final double assetFraction = asset.getValue() / total;
				asset.setFractionOfTheHolding(assetFraction);
				asset.setPercentage(df.format(assetFraction * 100) + "%");
			}
		}
	}

	/**
	 * Computes a fraction-weighted PEG sum and the share of the holding that contributed to it.
	 * Example: w 0.6 with pegy 1.5 and w 0.4 with pegy NaN give PEG 0.9 and NAts 0.6.
	 */
	protected void setPegMinerData(Holding holding) {
		double peg = 0;
        double NAts = 0;

		for (Group group : holding.getGroups()) {
			for (Asset asset : group.getAssets()) {
				final PegMinerData pmd = assetNameSearchService.getPegMinerDataForAsset(asset, group.getGroupName());
				
				// Stays "N/A" when no record matches.
				asset.setTickerSymbol("N/A");
				double w = asset.getFractionOfTheHolding();

                if (pmd != null) {
                    asset.setClose(pmd.getClose());
                    asset.setYield(pmd.getYield());
                    asset.setPettm(pmd.getPettm());
                    asset.setPegy(pmd.getPegy());
                    asset.setTickerSymbol(pmd.getTicker());

                    double v = w * pmd.getPegy();
                    // Only positive, non-NaN products count, so NAts holds only the weights that
                    // were added to peg.
                    if (!Double.isNaN(v) && pmd.getPegy() > 0) {
                        peg += v;
                        NAts += w;
                    }
                }
			}
		}
		
		holding.setPEG(peg);
        holding.setNAts(NAts);
	}
	
	/**
	 * Returns the first record in list order whose lowercased name is a prefix of the lowercased
	 * asset name, or null.
	 */
	protected PegMinerData getPegMinerDataForAsset(Asset asset, List<PegMinerData> pegMinerDataList) {
		PegMinerData result = null;
		
		for (PegMinerData pmd : pegMinerDataList) {
			String minimalAssetName = asset.getName().toLowerCase();
			String pegMinerDataName = pmd.getName().toLowerCase();
			
			if (minimalAssetName.startsWith(pegMinerDataName)) {
				result = pmd;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Joins the text of all header matches in the token, stripped of BR, bold tags, &reg; and
	 * whitespace, and lowercased. Example: "Growth<BR>Fund&reg;" becomes "growthfund", which
	 * matches portfolio name "Growth Fund".
	 */
	protected boolean containsRegex(String token, String portfolioName, List<String> portfolioNameList) {
		
        Matcher matcher = portfolioHeaderPattern.matcher(token);
        String s = "";
        while (matcher.find()) {
        	s += matcher.group(1).replaceAll("\\<BR\\>|&reg;|\\</?B\\>|\\s", "").toLowerCase(); 
        }
        // One entry is added per call, even an empty one, so list positions follow the order of
        // the tokens the caller checks.
        portfolioNameList.add(s);

        if (s.contains(portfolioName.replaceAll("\\s", "").toLowerCase())) {
        	return true;
        }
     
		 return false;
	}
	
}
