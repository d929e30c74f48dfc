/*
 * Builds holdings for each symbol in the map, where each value is the portfolio name to find on
 * that symbol's report page. search loads PEG miner data, installs a BK-tree name matcher, and
 * then for each symbol finds the latest filing, fetches and caches the report page tokens, and
 * reuses the previous result unless it is out of date. When a new result is needed, the matching
 * portfolio token is found by header text or by sorted-neighbour guess, and a thread fills the
 * Holding that was already added to the list. All threads are joined before each holding is marked
 * by its membership in the 401K symbol list, which is loaded once when the class loads.
 */
package fidelity.finance3.service.impl;

import fidelity.finance3.model.CachedReportPageObject;
import fidelity.finance3.model.Holding;
import fidelity.finance3.service.SearchService;
import fidelity.finance3.util.CacheUtils;
import fidelity.finance2.util.JsoupUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SequentialSearchServiceImpl extends CommonSearchService implements SearchService {
	
	/**
	 * Keyed by the full filing detail URL, so symbols that share a filing fetch the report page
	 * only once per instance.
	 */
	private final Map<String, CachedReportPageObject> urlMap = new HashMap<>();
	
	private static final String RESULT_JSON = "result.json";
	
	private static final List<String> SYMBOLS_INVESTED_OVER_401K = new ArrayList<>();
	
	/**
	 * Grows across search calls on the same instance; every thread started so far is joined.
	 */
	private final List<Thread> holdingThreads = new ArrayList<>();
	
	static {
		fileService.readSymbolsInvestedOver401KFromUrl(SYMBOLS_INVESTED_OVER_401K_URL, SYMBOLS_INVESTED_OVER_401K);
	}
	
	@Override
	public List<Holding> search(Map<String, String> symbolMap) {
		
		List<Holding> holdings = new ArrayList<>();

		// Load PEG miner data
		fileService.readFilePegMinerDataFromUrl(PEG_MINER_DATA_URL, pegMinerDataList);
		
		// Assigned before any holding thread starts, because createHolding reads it for PEG
		// lookups.
		assetNameSearchService = new BKTreeBasedAssetNameSearchServiceImpl(pegMinerDataList);
		
		for (Entry<String, String> entry : symbolMap.entrySet()) {
			
			long st = System.currentTimeMillis();
			
			getHoldings(holdings, entry);
			
			long et = System.currentTimeMillis() - st;
			
			System.out.println("Elapsed time:" + et);
			
		}
		
		// Joining first is needed: the threads set each holding's ticker, which setHoldingType
		// reads.
		for (Thread t : holdingThreads) {
			try {
				t.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		setHoldingType(holdings);
		
		return holdings;
	}

	/**
	 * Adds either the previous cached result or a new Holding that a background thread fills;
	 * nothing is added when no filing URL is found.
	 */
	private void getHoldings(List<Holding> holdings, Entry<String, String> entry) {
		
		String fillingDetailPageUrl = JsoupUtils
				.getURLForFirstN_QFillingDocument(SEARCH_URL.replace("searchText", entry.getKey()));
		
		if (fillingDetailPageUrl != null) {
			
			CachedReportPageObject cachedReportPageObject = getCachedReportPageObject(entry, fillingDetailPageUrl);
			
			Holding holding = CacheUtils.getPreviousResultFor(entry.getKey() + ".json");
			
			if (cachedReportPageObject != null && !CacheUtils.isResultUpToDateForSymbol(entry.getKey(), holding, cachedReportPageObject.getLastModified()) && cachedReportPageObject.getTokens() != null) {
				
				holding = new Holding();
				boolean found = false;
				String portfolioName = entry.getValue();
				List<String> portfolioNameList = new ArrayList<>();
				// containsRegex adds one name per token checked, so index i in the list matches
				// token i.
				for (int i = 0; i < cachedReportPageObject.getTokens().length; ++i) {
					if (containsRegex(cachedReportPageObject.getTokens()[i], portfolioName, portfolioNameList)) {
						System.out.format("found %s - %s%n", portfolioName, portfolioNameList.get(i));
						
						createHoldingThread(entry, cachedReportPageObject, holding, portfolioName, i);
						
						found = true;
						break;
					}
				}
				
				// With no match, the list holds a name for every token, so the index of the
				// guessed name is also its token index; a name that occurs twice resolves to its
				// first token.
				if (!found) {
					String guessedPortfolioName = ddbfSearch(portfolioName, portfolioNameList);

					System.out.format("guessed %s - %s%n", portfolioName, guessedPortfolioName);
					
					createHoldingThread(entry, cachedReportPageObject, holding, portfolioName, portfolioNameList.indexOf(guessedPortfolioName));
				} 
				
			} 
			
			holdings.add(holding);
			
		}
	}

	/**
	 * Returns the cached page object, or fetches and caches it; when no report page URL is found
	 * it returns null and caches nothing, so a later call tries again.
	 */
	private CachedReportPageObject getCachedReportPageObject(Entry<String, String> entry, String fillingDetailPageUrl) {
		CachedReportPageObject cachedReportPageObject = null;
		
		if (urlMap.containsKey(SEC_URL + fillingDetailPageUrl)) {
			System.out.format("Already requested url; cached information can be used for %s: %s if previous result is out of date...%n",
					entry.getKey(), SEC_URL + fillingDetailPageUrl);

			cachedReportPageObject = urlMap.get(SEC_URL + fillingDetailPageUrl);
		} else {
			System.out.format("Filling detail page url for %s: %s%n",
					entry.getKey(), SEC_URL + fillingDetailPageUrl);
			
			String reportPageUrl = JsoupUtils
					.getURLForN_QTypeHtmlDocument(SEC_URL + fillingDetailPageUrl);
			
			if (reportPageUrl != null) {
				
				System.out.format("Report page url for %s: %s%n",
						entry.getKey(), SEC_URL + reportPageUrl);

				// The tokens are the page text between PRE elements.
				final String[] tokens = JsoupUtils.getPageContent(SEC_URL + reportPageUrl).split("\\<PRE.*?\\</PRE\\>");
				Long reportPageLastModification = CacheUtils.getReportPageLastModification(SEC_URL + reportPageUrl);
				cachedReportPageObject = new CachedReportPageObject(reportPageLastModification, tokens);
				urlMap.put(SEC_URL + fillingDetailPageUrl, cachedReportPageObject);
			} 
		}
		return cachedReportPageObject;
	}

	/**
	 * The thread writes into the given Holding object, which the caller adds to the result list.
	 */
	private void createHoldingThread(final Entry<String, String> entry, final CachedReportPageObject cachedReportPageObject,
			final Holding holding, final String portfolioName, final int i) {
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				createHolding(entry.getKey(), portfolioName, cachedReportPageObject.getTokens(), i, holding);
			}
		});
		holdingThreads.add(t);
		t.start();
	}
	
	/**
	 * Sorts the header names together with the normalized portfolio name and returns the name
	 * right after it, or the one before it if it sorts last. Example: "Beta Fund" becomes
	 * "betafund" among [alphafund, gammafund], giving "gammafund".
	 */
	private String ddbfSearch(String portfolioName, List<String> portfolioNameList) {
		List<String> orderedPortfolioNameList = new ArrayList<>(portfolioNameList);
		final String minimalPortfolioName = portfolioName.replaceAll("\\s", "").toLowerCase();
		
		orderedPortfolioNameList.add(minimalPortfolioName);
		
		Collections.sort(orderedPortfolioNameList);
		
		final int index = orderedPortfolioNameList.indexOf(minimalPortfolioName);
		
		if (index + 1 == orderedPortfolioNameList.size()) {
			return orderedPortfolioNameList.get(index - 1);
		}
		
		return orderedPortfolioNameList.get(index + 1);
	}
	
	/**
	 * Type is "x" when the holding's ticker is in the 401K symbol list, and empty otherwise.
	 */
	private void setHoldingType(List<Holding> holdings) {
		for (Holding holding : holdings) {
			if (SYMBOLS_INVESTED_OVER_401K.contains(holding.getTicker())) {
				holding.setType("x");
			} else {
				holding.setType("");
			}
		}
	}

}
