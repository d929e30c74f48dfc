/*
 * A mutable record for one ticker: the ticker is fixed at construction, and the other fields are
 * set afterwards, reading null or 0.0 until then.
 */
package fidelity.finance2.model;

public class Result {

	// fund ticker and name, and the PEG figures of its holdings
	private String ticker;
	private String companyName;
	private double NAts;
	private double PEG;

	public Result(String ticker) {
		this.ticker = ticker;
	}
	public String getTicker() {
		return ticker;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public double getNAts() {
		return NAts;
	}
	public void setNAts(double NAts) {
		this.NAts = NAts;
	}
	public double getPEG() {
		return PEG;
	}
	public void setPEG(double PEG) {
		this.PEG = PEG;
	}

}
