/*
 * Mutable holder for one investment. The constructor fixes name, share count and value. The
 * remaining fields stay at 0.0 or null until a caller fills them through setters: fraction of the
 * holding, percentage text, ticker symbol, close, yield, pettm and pegy.
 */
package fidelity.finance2.model;

public class Asset {

	// investment name, number of shares, investment value
	private String name;
	private long shares;
	/**
	 * Value is a long, so a fraction computed from it needs floating-point division, or it
	 * truncates to 0 or 1.
	 */
	private long value;
	
	// computed fields
	private double fractionOfTheHolding;
	private String percentage;
	private String tickerSymbol;
	private double close;
	private double yield;
	private double pettm;
	private double pegy;
	
	public Asset(String name, long shares, long value) {
		this.name = name;
		this.shares = shares;
		this.value = value;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getShares() {
		return shares;
	}
	public void setShares(long shares) {
		this.shares = shares;
	}
	public long getValue() {
		return value;
	}
	public void setValue(long value) {
		this.value = value;
	}
	public double getFractionOfTheHolding() {
		return fractionOfTheHolding;
	}
	public void setFractionOfTheHolding(double fractionOfTheHolding) {
		this.fractionOfTheHolding = fractionOfTheHolding;
	}
	public String getPercentage() {
		return percentage;
	}
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	public String getTickerSymbol() {
		return tickerSymbol;
	}
	public void setTickerSymbol(String tickerSymbol) {
		this.tickerSymbol = tickerSymbol;
	}
	public double getClose() {
		return close;
	}
	public void setClose(double close) {
		this.close = close;
	}
	public double getYield() {
		return yield;
	}
	public void setYield(double yield) {
		this.yield = yield;
	}
	public double getPettm() {
		return pettm;
	}
	public void setPettm(double pettm) {
		this.pettm = pettm;
	}
	public double getPegy() {
		return pegy;
	}
	public void setPegy(double pegy) {
		this.pegy = pegy;
	}
	
}
