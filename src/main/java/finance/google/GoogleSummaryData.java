/*
 * Holds a ticker symbol and a normalized company name, printed as "ticker,name".
 * getGoogleSummaryData fills it by running GoogleSummaryParser on the symbol's summary page.
 */
package finance.google;

import java.io.IOException;

import javax.swing.text.BadLocationException;

public class GoogleSummaryData {

	private String companyName=null;
	private String tickerSymbol=null;
	
	public GoogleSummaryData(String tickerSymbol) {
		this.tickerSymbol=tickerSymbol;
	}
	
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		// Normalizes the name to an upper-case form; "The Home Depot, Inc." becomes "HOME DEPOT,
		// INC." and then, once commas and dots are removed, "HOME DEPOT INC". Only the first
		// apostrophe and the first ampersand are changed, the ampersand to %26. A null argument
		// throws NullPointerException here.
		companyName=companyName.toUpperCase().replaceFirst("^THE\\b","").trim();
		companyName=companyName.replaceFirst("\\(USA\\)","").trim();
		companyName=companyName.replaceFirst("\\(CAPITAL\\)","").trim();
		companyName=companyName.replaceFirst("'","").trim();
		companyName=companyName.replaceFirst("&","%26").trim();
		// CORPORATION becomes CORP only when the name ends with it, and then every occurrence is
		// replaced.
		if(companyName.endsWith("CORPORATION")) {
			companyName=companyName.replaceAll("CORPORATION","CORP").trim();
		}
		companyName=companyName.replaceFirst("COMPANY","CO").trim();
		
		companyName=companyName.replaceAll(",","").replaceAll("\\.","").trim();
		
		this.companyName = companyName;
	}
	public String getTickerSymbol() {
		return tickerSymbol;
	}
	public void setTickerSymbol(String tickerSymbol) {
		this.tickerSymbol = tickerSymbol;
	}
	
	public String toString() {
		return tickerSymbol +"," + companyName;
	}
	
	
	public static GoogleSummaryData getGoogleSummaryData(String symbol) throws IOException, BadLocationException {
		return new GoogleSummaryParser(symbol).getValue();
	}
	
}
