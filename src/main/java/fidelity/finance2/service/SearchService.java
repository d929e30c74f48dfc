package fidelity.finance2.service;

public interface SearchService {

	/**
	 * Completes search process for each of given tickers: getting html, parsing, saving json, etc.
	 * 
	 * @param tickers an <code>String</code> array of tickers
	 */
	public void search(final String[] tickers);
	
}
