/*
 * Builds per-fund reports from filings and market data. search first loads the ticker-to-name map
 * and the market-data rows into static collections. For each ticker it then resolves the fund
 * name, finds a filing page through JsoupUtils and splits the page around PRE blocks. It picks the
 * section whose large FONT headers contain the fund name and parses the tables two sections later
 * into a Holding. From that Holding it computes totals, fractions and a weighted PEG, writes a
 * per-ticker JSON file and finally writes every result to report.json. The static collections and
 * the page cache are shared by all instances, and each search call appends to them again.
 */
package fidelity.finance2.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fidelity.finance3.model.Asset;
import fidelity.finance3.model.Group;
import fidelity.finance3.model.Holding;
import fidelity.finance2.model.PegMinerData;
import fidelity.finance2.model.Result;
import fidelity.finance2.util.JsoupUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchServiceImpl implements SearchService {
	
	private static final Logger LOGGER = Logger.getLogger(SearchServiceImpl.class.getName());
	private static final String SEC_URL = "http://www.sec.gov";
	/**
	 * The literal "searchText" is a placeholder that is replaced by the ticker before the request.
	 */
	private static final String SEARCH_URL = "http://www.sec.gov/cgi-bin/browse-edgar?CIK=searchText&Find=Search&owner=exclude&action=getcompany";
	private static final String PEG_MINER_DATA_URL = "http://www.coursedata.example/book/cgij/code/data/pegMiner.csv";
	private static final String TICKER_NAMES_URL = "http://www.coursedata.example/book/cgij/code/data/ticker-names.csv";
	
	
	private static final FileService fileService = new FileServiceImpl();
	private static final Map<String, String> tickerNames = new HashMap<>();
	private static final List<PegMinerData> pegMinerDataList = new ArrayList<>();
	/**
	 * Cache keyed by full filing URL. It holds the split page sections so tickers that share a
	 * filing are not fetched twice.
	 */
	private static final Map<String, String[]> urlMap = new HashMap<String, String[]>();
	/**
	 * Special values must be allowed because pegy can be NaN and a fraction can be NaN or
	 * Infinity. Without this, Gson throws IllegalArgumentException on them.
	 */
	private static final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
	/**
	 * The reluctant quantifier makes each match a single table. Without DOTALL, a table only
	 * matches if its text contains no line terminator.
	 */
	private static final Pattern tablePattern = Pattern.compile("\\<TABLE.*?\\</TABLE\\>");
	/**
	 * Captures the inner text of FONT tags whose attributes contain "+2", such as a SIZE=+2
	 * heading.
	 */
	private static final Pattern portfolioHeaderPattern = Pattern.compile("\\<FONT .*?\\+2.*?\\>(.*?)\\</FONT\\>");
	/**
	 * US symbols keep '.' as the decimal separator whatever the default locale is. Five decimals
	 * are always printed.
	 */
	private static final DecimalFormat df = new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.US));
	
	private List<Result> results = new ArrayList<>();
	
	@Override
	public void search (final String[] tickers) {
		// reading ticker names to a Map from file using url
		fileService.readFileFromUrl(TICKER_NAMES_URL, tickerNames);

		// reading PegMiner data to a List from file using url
		fileService.readFilePegMinerDataFromUrl(PEG_MINER_DATA_URL, pegMinerDataList);
		
		for (String searchText : tickers) {
			// The result is added before any lookup, so a ticker that fails later still appears in
			// report.json, with only the fields set so far.
			Result result = new Result(searchText);
			results.add(result);
			
			String portfolioName = tickerNames.get(searchText);
			if (portfolioName == null) {
				LOGGER.log(Level.INFO, "No portfolio name found for: {0}", searchText);
				result.setCompanyName("N/A");
				continue;
			} else {
				result.setCompanyName(portfolioName);
			}
			String fillingDetailPageUrl = JsoupUtils.getURLForFirstN_QFillingDocument(SEARCH_URL.replace("searchText", searchText));
			if (fillingDetailPageUrl == null) {
				// A null URL means no filing was found. The result keeps its company name but gets
				// no PEG or NAts.
				continue;
			}
			String[] tokens = null;
			if (urlMap.containsKey(SEC_URL + fillingDetailPageUrl)) {
				LOGGER.log(Level.INFO, "Already requested url; cached information can be used for {0}: {1}", new Object[]{searchText, SEC_URL + fillingDetailPageUrl});
				tokens = urlMap.get(SEC_URL + fillingDetailPageUrl);
			} else {
				LOGGER.log(Level.INFO, "Filling detail page url for {0}: {1}", new Object[]{searchText, SEC_URL + fillingDetailPageUrl});
				String reportPageUrl = JsoupUtils.getURLForN_QTypeHtmlDocument(SEC_URL + fillingDetailPageUrl);
				if (reportPageUrl == null) {
					continue;
				}
				LOGGER.log(Level.INFO, "Report page url for {0}: {1}", new Object[]{searchText, SEC_URL + reportPageUrl});
				String allTables = JsoupUtils.getPageContent(SEC_URL + reportPageUrl);
				// Splitting removes the PRE blocks and keeps the text between them. The header
				// section and its tables end up two tokens apart.
				tokens = allTables.split("\\<PRE.*?\\</PRE\\>");
				urlMap.put(SEC_URL + fillingDetailPageUrl, tokens);
			}
			// The bound keeps tokens[i+2] in range. With 5 tokens, i runs from 0 to 2.
			for (int i = 0; i + 2 < tokens.length; i++) {
				// checking if the tokens string contains portfolio name
				if (containsRegex(tokens[i], portfolioName)) {
					Holding holding = new Holding();
					holding.setTicker(searchText);
					holding.setPortfolioName(portfolioName);

					Matcher matcher = tablePattern.matcher(tokens[i+2]); 
					int tableIndex = 0;
					String assetsTable = null;
					String valuationTable = null;
					// The first table becomes assetsTable. Each later table containing the phrase
					// overwrites valuationTable, so the last one wins. Either table stays null if
					// nothing matched.
					while (matcher.find()) {
						String match = matcher.group();
						if (tableIndex == 0)
							assetsTable = match;
						if (match.contains("Total Investments in Securities"))
							valuationTable = match;
						tableIndex++;
					}
					
					// populating holding object with groups and assets
					JsoupUtils.parseAssetsTable(assetsTable, holding);
					JsoupUtils.parseValuationTable(valuationTable, holding);
					
					// counting total value of the holdings
					countTotal(holding);
					
					// counting and setting fraction of the holdings and percentage for every asset using total value
					countFractionOfTheHoldings(holding);
					
					// setting PegMinerData to assets
					setPegMinerData(holding, pegMinerDataList);
					
					// setting peg and nats to result object
					result.setPEG(holding.getPEG());
					result.setNAts(holding.getNAts());
					
					// saving individual report file for ticker
					String jsonString = gson.toJson(holding);
					fileService.writeToFile(searchText + "-report.json", jsonString);
					LOGGER.log(Level.INFO, "Report file created: {0}-report.json", searchText);
					// Only the first matching section is used for each ticker.
					break;
				}
			}
		}
		
		// saving all results to one file
		String jsonString = gson.toJson(results);
		// report.json is overwritten on each call with every result gathered so far.
		fileService.writeToFile("report.json", jsonString);
		LOGGER.log(Level.INFO, "Report file created: report.json");
	}
	
	/**
	 * Sums asset values into each group total and the group totals into the holding total, using
	 * long arithmetic.
	 */
	private void countTotal(Holding holding) {
		long holdingTotal = 0;
		for (Group group : holding.getGroups()) {
			long groupTotal = 0;
			for (Asset asset : group.getAssets()) {
				groupTotal = groupTotal + asset.getValue();
			}
			group.setTotal(groupTotal);
			holdingTotal = holdingTotal + groupTotal;
		}
		holding.setTotal(holdingTotal);
	}
	
	/**
	 * Divides each asset's value by the holding total, with the total held as a double so the
	 * division is not integer division. For example, 250 / 1000 gives 0.25, stored as "25.00000%".
	 * A zero total gives NaN for a zero value and Infinity for any other value.
	 */
	private void countFractionOfTheHoldings(Holding holding) {
		double total = holding.getTotal();
		for (Group group : holding.getGroups()) {
			for (Asset asset : group.getAssets()) {
				double assetFraction = asset.getValue() / total;
				asset.setFractionOfTheHolding(assetFraction);
				asset.setPercentage(df.format(assetFraction * 100) + "%");
			}
		}
	}

	/**
	 * PEG is the sum of fraction × pegy over assets with matching market data and a numeric pegy.
	 * NAts is the sum of those same fractions. For example, an asset at 0.6 with pegy 1.5 and one
	 * at 0.4 with pegy NaN give PEG 0.9 and NAts 0.6. The sum is not divided by NAts here.
	 */
	private void setPegMinerData(Holding holding, List<PegMinerData> pegMinerDataList) {
		double peg = 0d;
		double NAts = 0d;
		for (Group group : holding.getGroups()) {
			for (Asset asset : group.getAssets()) {
				PegMinerData pmd = getPegMinerDataForAsset(asset, pegMinerDataList);
				// "N/A" is the default and is replaced only when a match is found.
				asset.setTickerSymbol("N/A");
				if (pmd != null) {
					asset.setClose(pmd.getClose());
					asset.setYield(pmd.getYield());
					asset.setPettm(pmd.getPettm());
					asset.setPegy(pmd.getPegy());
					asset.setTickerSymbol(pmd.getTicker());
					if (!Double.isNaN(pmd.getPegy())) {
						double w = asset.getFractionOfTheHolding();
						double v = w * pmd.getPegy();
						// v can still be NaN when the fraction is NaN, which happens with a zero
						// total. Such assets are left out of both sums.
						if (!Double.isNaN(v)) {
							peg += v;
							NAts += w;
						}
					}
				}
			}
		}
		holding.setPEG(peg);
		holding.setNAts(NAts);
	}
	
	/**
	 * Checks if the asset name starts with a name store in PegMinerData objects
	 * 
	 * @param  asset {@link Asset}
	 * @param  pegMinerDataList containing <code>List</code> of <code>PegMinerData</code> objects
	 * @return <code>PegMinerData</code> object if its name is the beginning of the name of the provided <code>Asset</code>, otherwise null
	 */
	private PegMinerData getPegMinerDataForAsset(Asset asset, List<PegMinerData> pegMinerDataList) {
		// Case-insensitive prefix match where the first row in list order wins. Duplicate rows
		// from repeated loads therefore do not change the match.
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
	 * 
	 * @param token a string token
	 * @param portfolioName a name of the corresponding portfolio 
	 * @return true if the token and corresponding portfolio name match via regex 
	 */
	private boolean containsRegex(String token, String portfolioName) {
		// Joins every large header in the token after removing BR tags and whitespace and
		// lowercasing it. For example, "Sample<BR>Fund" becomes "samplefund", so the name "Sample
		// Fund" matches even when it is split across tags.
		Matcher matcher = portfolioHeaderPattern.matcher(token);
		String s = "";
		while (matcher.find()) {
			s = s + matcher.group(1).replaceAll("\\<BR\\>|\\s", "").toLowerCase();
		}
		if (s.contains(portfolioName.replaceAll("\\s", "").toLowerCase())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the live list, so changes made by the caller affect later reports.
	 */
	public List<Result> getResults() {
		return results;
	}

	public void setResults(List<Result> results) {
		this.results = results;
	}

}
