/*
 * Holds one ticker's key statistics as public fields with matching getters and setters.
 * getYahooSummaryData fills it through YahooSummaryParserReflection. That parser's constructor
 * first creates an instance holding only the ticker, then hands itself to DataMiningUtils.url2Data
 * as the text callback. Each label ending in a colon is turned into a setter name, and the next
 * text chunk is converted and passed to every public one-argument method whose name matches it,
 * ignoring case. A field that no label reaches keeps its default: 0 for numbers, null for Date and
 * String.
 */
package finance.stocks.funds;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import javax.swing.text.BadLocationException;

import xml.XmlUtils;

/**
 * The setters must stay public and take exactly one argument. The parser lists methods with
 * getMethods and skips any matching name whose parameter count is not one. The setter's parameter
 * type (float, long, Date or String) picks how the text is converted.
 */
public class YahooSummaryData implements Serializable{

	/**
	 * Leaves the ticker, the company name and every statistic at their defaults.
	 */
	public YahooSummaryData() {
	
	
	}
	
	/**
	 * The company name is private and has only this setter, while the statistics are public
	 * fields.
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	/**
	 * The parser calls this before any page text is read, so the ticker is the only value set when
	 * parsing starts.
	 */
	public YahooSummaryData(String symbol) {
		tickerSymbol = symbol;
		
	}

	public String getTickerSymbol() {
		return tickerSymbol;
	}

	public void setTickerSymbol(String tickerSymbol) {
		this.tickerSymbol = tickerSymbol;
	}

	/**
	 * A new parser is built on each call, and it fetches and parses the page inside its
	 * constructor, so this call blocks until that is done and passes on its IOException or
	 * BadLocationException. A value that fails to convert is only printed, and its field keeps the
	 * default.
	 */
	public static YahooSummaryData getYahooSummaryData(String s) throws IOException, BadLocationException{
		YahooSummaryParserReflection ysp = new YahooSummaryParserReflection(s);
		return ysp.getValue();
	}
	
	private String companyName = null;
	private String tickerSymbol = null;

	/**
	 * Field and setter names are what a page label becomes after the parser's replacement table
	 * drops spaces, slashes, parentheses, commas, colons, hyphens and digits. For example, 'Market
	 * Cap (intraday):' becomes MarketCapintraday, which matches setMarketCapintraday. Text ending
	 * in B or M is scaled to a long: '1.5B' gives 1500000000 and '250M' gives 250000000.
	 */
	public long marketCapintraday;
	public long enterpriseValue;
	/**
	 * Text with a dot is parsed as a float. Text containing N/A becomes 0, so a zero here may mean
	 * the page showed no value.
	 */
	public float trailingPEttmintraday;
	public float forwardPEfye;
	public float pEGRatioyrexpected;
	public float priceSalesttm;
	public float priceBookmrq;
	public float enterpriseValueRevenuettm;
	public float enterpriseValueEBITDAttm;

	/**
	 * Date text has month names turned into two-digit numbers, spaces turned into slashes and
	 * commas removed, and is then parsed as MM/dd/yyyy. For example, 'Jun 30, 2010' becomes
	 * '06/30/2010'. If that parse fails, /2010 is appended, so 'Dec 15' is read as 12/15/2010.
	 */
	public Date fiscalYearEnds;
	public Date mostRecentQuartermrq;
	/**
	 * Text containing % is divided by 100, so '12.5%' is stored as 0.125.
	 */
	public float profitginttm;
	public float operatingginttm;


	public float returnonAssetsttm;
	public float returnonEquityttm;
	public long revenuettm;
	public float revenuePerSharettm;

	public float qtrlyRevenueGrowthyoy;
	public long grossProfitttm;
	public long eBITDAttm;
	public long netIncomeAvltoCommonttm;
	public float dilutedEPSttm ;

	public float qtrlyEarningsGrowthyoy;
	public long totalCashmrq;
	public float totalCashPerSharemrq;
	public long totalDebtmrq;
	public float totalDebtEquitymrq;

	public float currentRatiomrq;
	public float bookValuePerSharemrq;
	public long operatingCashFlowttm;
	public long leveredFreeCashFlowttm;

	public float beta;
	/**
	 * A label such as '52-Week Change' loses its digits and hyphen and arrives here as WeekChange.
	 */
	public float weekChange;
	/**
	 * In the parser's loop, '50' is spelled out as fifty and '&' becomes And before the remaining
	 * digits are dropped, which is where this spelling comes from.
	 */
	public float sAndPfiftyWeekChange;
	public float weekHigh;
	public float weekLow;
	
	/**
	 * '50-Day Moving Average' becomes fiftyDayMovingAverage and '200-Day Moving Average' becomes
	 * twoHundredDayMovingAverage. Because both numbers are spelled out before digits are stripped,
	 * the two labels map to different fields.
	 */
	public float fiftyDayMovingAverage;
	public float twoHundredDayMovingAverage;
	/**
	 * Amounts with thousands separators, such as '1,234,567', are parsed as a long after the
	 * commas are removed.
	 */
	public long avgVolmonth;
	public long avgVolday;
	public long sharesOutstanding;
	public long float1;
	public float percentHeldbyInsiders;
	public float percentHeldbyInstitutions;
	public long sharesShort;
	public float shortRatio;
	public float shortPercentofFloat;
	public long sharesShortpriormonth;
	public float forwardAnnualDividendRate;
	public float forwardAnnualDividendYield;
	public float trailingAnnualDividendYield;
	public float yearAverageDividendYield;
	public float payoutRatio;
	public Date dividendDate;
	public Date exDividendDate;
	/**
	 * This is the only String statistic. The text reaches this setter unchanged only when it has
	 * no comma, dot, B, M, % or N/A, since those cases are handled before the parameter type is
	 * checked. For example, '2:1' is stored as '2:1'.
	 */
	public String lastSplitFactornewperold;
	public Date lastSplitDate;
	
	
	
	/**
	 * These accessors only read and write the public fields. Renaming a setter or changing its
	 * parameter type changes which label reaches it and how that label's text is converted.
	 */
	public long getMarketCapintraday() {
		return marketCapintraday;
	}
	public void setMarketCapintraday(long marketCapintraday) {
		this.marketCapintraday = marketCapintraday;
	}
	public long getEnterpriseValue() {
		return enterpriseValue;
	}
	public void setEnterpriseValue(long enterpriseValue) {
		this.enterpriseValue = enterpriseValue;
	}
	public float getTrailingPEttmintraday() {
		return trailingPEttmintraday;
	}
	public void setTrailingPEttmintraday(float trailingPEttmintraday) {
		this.trailingPEttmintraday = trailingPEttmintraday;
	}
	public float getForwardPEfye() {
		return forwardPEfye;
	}
	public void setForwardPEfye(float forwardPEfye) {
		this.forwardPEfye = forwardPEfye;
	}
	public float getPEGRatioyrexpected() {
		return pEGRatioyrexpected;
	}
	public void setPEGRatioyrexpected(float pEGRatioyrexpected) {
		this.pEGRatioyrexpected = pEGRatioyrexpected;
	}
	public float getPriceSalesttm() {
		return priceSalesttm;
	}
	public void setPriceSalesttm(float priceSalesttm) {
		this.priceSalesttm = priceSalesttm;
	}
	public float getPriceBookmrq() {
		return priceBookmrq;
	}
	public void setPriceBookmrq(float priceBookmrq) {
		this.priceBookmrq = priceBookmrq;
	}
	public float getEnterpriseValueRevenuettm() {
		return enterpriseValueRevenuettm;
	}
	public void setEnterpriseValueRevenuettm(float enterpriseValueRevenuettm) {
		this.enterpriseValueRevenuettm = enterpriseValueRevenuettm;
	}
	public float getEnterpriseValueEBITDAttm() {
		return enterpriseValueEBITDAttm;
	}
	public void setEnterpriseValueEBITDAttm(float enterpriseValueEBITDAttm) {
		this.enterpriseValueEBITDAttm = enterpriseValueEBITDAttm;
	}
	public Date getFiscalYearEnds() {
		return fiscalYearEnds;
	}
	public void setFiscalYearEnds(Date fiscalYearEnds) {
		this.fiscalYearEnds = fiscalYearEnds;
	}
	public Date getMostRecentQuartermrq() {
		return mostRecentQuartermrq;
	}
	public void setMostRecentQuartermrq(Date mostRecentQuartermrq) {
		this.mostRecentQuartermrq = mostRecentQuartermrq;
	}
	public float getProfitginttm() {
		return profitginttm;
	}
	public void setProfitginttm(float profitginttm) {
		this.profitginttm = profitginttm;
	}
	public float getOperatingginttm() {
		return operatingginttm;
	}
	public void setOperatingginttm(float operatingginttm) {
		this.operatingginttm = operatingginttm;
	}
	public float getReturnonAssetsttm() {
		return returnonAssetsttm;
	}
	public void setReturnonAssetsttm(float returnonAssetsttm) {
		this.returnonAssetsttm = returnonAssetsttm;
	}
	public float getReturnonEquityttm() {
		return returnonEquityttm;
	}
	public void setReturnonEquityttm(float returnonEquityttm) {
		this.returnonEquityttm = returnonEquityttm;
	}
	public long getRevenuettm() {
		return revenuettm;
	}
	public void setRevenuettm(long revenuettm) {
		this.revenuettm = revenuettm;
	}
	public float getRevenuePerSharettm() {
		return revenuePerSharettm;
	}
	public void setRevenuePerSharettm(float revenuePerSharettm) {
		this.revenuePerSharettm = revenuePerSharettm;
	}
	public float getQtrlyRevenueGrowthyoy() {
		return qtrlyRevenueGrowthyoy;
	}
	public void setQtrlyRevenueGrowthyoy(float qtrlyRevenueGrowthyoy) {
		this.qtrlyRevenueGrowthyoy = qtrlyRevenueGrowthyoy;
	}
	public long getGrossProfitttm() {
		return grossProfitttm;
	}
	public void setGrossProfitttm(long grossProfitttm) {
		this.grossProfitttm = grossProfitttm;
	}
	public long getEBITDAttm() {
		return eBITDAttm;
	}
	public void setEBITDAttm(long eBITDAttm) {
		this.eBITDAttm = eBITDAttm;
	}
	public long getNetIncomeAvltoCommonttm() {
		return netIncomeAvltoCommonttm;
	}
	public void setNetIncomeAvltoCommonttm(long netIncomeAvltoCommonttm) {
		this.netIncomeAvltoCommonttm = netIncomeAvltoCommonttm;
	}
	public float getDilutedEPSttm() {
		return dilutedEPSttm;
	}
	public void setDilutedEPSttm(float dilutedEPSttm) {
		this.dilutedEPSttm = dilutedEPSttm;
	}
	public float getQtrlyEarningsGrowthyoy() {
		return qtrlyEarningsGrowthyoy;
	}
	public void setQtrlyEarningsGrowthyoy(float qtrlyEarningsGrowthyoy) {
		this.qtrlyEarningsGrowthyoy = qtrlyEarningsGrowthyoy;
	}
	public long getTotalCashmrq() {
		return totalCashmrq;
	}
	public void setTotalCashmrq(long totalCashmrq) {
		this.totalCashmrq = totalCashmrq;
	}
	public float getTotalCashPerSharemrq() {
		return totalCashPerSharemrq;
	}
	public void setTotalCashPerSharemrq(float totalCashPerSharemrq) {
		this.totalCashPerSharemrq = totalCashPerSharemrq;
	}
	public long getTotalDebtmrq() {
		return totalDebtmrq;
	}
	public void setTotalDebtmrq(long totalDebtmrq) {
		this.totalDebtmrq = totalDebtmrq;
	}
	public float getTotalDebtEquitymrq() {
		return totalDebtEquitymrq;
	}
	public void setTotalDebtEquitymrq(float totalDebtEquitymrq) {
		this.totalDebtEquitymrq = totalDebtEquitymrq;
	}
	public float getCurrentRatiomrq() {
		return currentRatiomrq;
	}
	public void setCurrentRatiomrq(float currentRatiomrq) {
		this.currentRatiomrq = currentRatiomrq;
	}
	public float getBookValuePerSharemrq() {
		return bookValuePerSharemrq;
	}
	public void setBookValuePerSharemrq(float bookValuePerSharemrq) {
		this.bookValuePerSharemrq = bookValuePerSharemrq;
	}
	public long getOperatingCashFlowttm() {
		return operatingCashFlowttm;
	}
	public void setOperatingCashFlowttm(long operatingCashFlowttm) {
		this.operatingCashFlowttm = operatingCashFlowttm;
	}
	public long getLeveredFreeCashFlowttm() {
		return leveredFreeCashFlowttm;
	}
	public void setLeveredFreeCashFlowttm(long leveredFreeCashFlowttm) {
		this.leveredFreeCashFlowttm = leveredFreeCashFlowttm;
	}
	public float getBeta() {
		return beta;
	}
	public void setBeta(float beta) {
		this.beta = beta;
	}
	public float getWeekChange() {
		return weekChange;
	}
	public void setWeekChange(float weekChange) {
		this.weekChange = weekChange;
	}
	public float getSAndPfiftyWeekChange() {
		return sAndPfiftyWeekChange;
	}
	public void setSAndPfiftyWeekChange(float sAndPfiftyWeekChange) {
		this.sAndPfiftyWeekChange = sAndPfiftyWeekChange;
	}
	public float getWeekHigh() {
		return weekHigh;
	}
	public void setWeekHigh(float weekHigh) {
		this.weekHigh = weekHigh;
	}
	public float getWeekLow() {
		return weekLow;
	}
	public void setWeekLow(float weekLow) {
		this.weekLow = weekLow;
	}
	public float getFiftyDayMovingAverage() {
		return fiftyDayMovingAverage;
	}
	public void setFiftyDayMovingAverage(float fiftyDayMovingAverage) {
		this.fiftyDayMovingAverage = fiftyDayMovingAverage;
	}
	public float getTwoHundredDayMovingAverage() {
		return twoHundredDayMovingAverage;
	}
	public void setTwoHundredDayMovingAverage(float twoHundredDayMovingAverage) {
		this.twoHundredDayMovingAverage = twoHundredDayMovingAverage;
	}
	public long getAvgVolmonth() {
		return avgVolmonth;
	}
	public void setAvgVolmonth(long avgVolmonth) {
		this.avgVolmonth = avgVolmonth;
	}
	public long getAvgVolday() {
		return avgVolday;
	}
	public void setAvgVolday(long avgVolday) {
		this.avgVolday = avgVolday;
	}
	public long getSharesOutstanding() {
		return sharesOutstanding;
	}
	public void setSharesOutstanding(long sharesOutstanding) {
		this.sharesOutstanding = sharesOutstanding;
	}
	public long getFloat1() {
		return float1;
	}
	public void setFloat1(long float1) {
		this.float1 = float1;
	}
	public float getPercentHeldbyInsiders() {
		return percentHeldbyInsiders;
	}
	public void setPercentHeldbyInsiders(float percentHeldbyInsiders) {
		this.percentHeldbyInsiders = percentHeldbyInsiders;
	}
	public float getPercentHeldbyInstitutions() {
		return percentHeldbyInstitutions;
	}
	public void setPercentHeldbyInstitutions(float percentHeldbyInstitutions) {
		this.percentHeldbyInstitutions = percentHeldbyInstitutions;
	}
	public long getSharesShort() {
		return sharesShort;
	}
	public void setSharesShort(long sharesShort) {
		this.sharesShort = sharesShort;
	}
	public float getShortRatio() {
		return shortRatio;
	}
	public void setShortRatio(float shortRatio) {
		this.shortRatio = shortRatio;
	}
	public float getShortPercentofFloat() {
		return shortPercentofFloat;
	}
	public void setShortPercentofFloat(float shortPercentofFloat) {
		this.shortPercentofFloat = shortPercentofFloat;
	}
	public long getSharesShortpriormonth() {
		return sharesShortpriormonth;
	}
	public void setSharesShortpriormonth(long sharesShortpriormonth) {
		this.sharesShortpriormonth = sharesShortpriormonth;
	}
	public float getForwardAnnualDividendRate() {
		return forwardAnnualDividendRate;
	}
	public void setForwardAnnualDividendRate(float forwardAnnualDividendRate) {
		this.forwardAnnualDividendRate = forwardAnnualDividendRate;
	}
	public float getForwardAnnualDividendYield() {
		return forwardAnnualDividendYield;
	}
	public void setForwardAnnualDividendYield(float forwardAnnualDividendYield) {
		this.forwardAnnualDividendYield = forwardAnnualDividendYield;
	}
	public float getTrailingAnnualDividendYield() {
		return trailingAnnualDividendYield;
	}
	public void setTrailingAnnualDividendYield(float trailingAnnualDividendYield) {
		this.trailingAnnualDividendYield = trailingAnnualDividendYield;
	}
	public float getYearAverageDividendYield() {
		return yearAverageDividendYield;
	}
	public void setYearAverageDividendYield(float yearAverageDividendYield) {
		this.yearAverageDividendYield = yearAverageDividendYield;
	}
	public float getPayoutRatio() {
		return payoutRatio;
	}
	public void setPayoutRatio(float payoutRatio) {
		this.payoutRatio = payoutRatio;
	}
	public Date getDividendDate() {
		return dividendDate;
	}
	public void setDividendDate(Date dividendDate) {
		this.dividendDate = dividendDate;
	}
	public Date getExDividendDate() {
		return exDividendDate;
	}
	public void setExDividendDate(Date exDividendDate) {
		this.exDividendDate = exDividendDate;
	}
	public String getLastSplitFactornewperold() {
		return lastSplitFactornewperold;
	}
	public void setLastSplitFactornewperold(String lastSplitFactornewperold) {
		this.lastSplitFactornewperold = lastSplitFactornewperold;
	}
	public Date getLastSplitDate() {
		return lastSplitDate;
	}
	public void setLastSplitDate(Date lastSplitDate) {
		this.lastSplitDate = lastSplitDate;
	}

	/**
	 * Prints whatever XmlUtils.getXmlString returns for an object built only from a ticker. No
	 * page is fetched, so every statistic is still 0 or null.
	 */
	public static void main(String[] args) {
		YahooSummaryData ysd = new YahooSummaryData("MSFT");
		System.out.println(XmlUtils.getXmlString(ysd));
	}

	
}
