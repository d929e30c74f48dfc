/*
 * Mutable model of one fund: ticker, portfolio name, groups of assets, totals, Sharpe ratios and
 * type. The group list starts empty, addGroup appends to it, and getGroups returns that same list
 * rather than a copy. JsoupUtils fills it: parseAssetsTable adds groups, parseValuationTable sets
 * the EDGAR total, and setSharpRatio sets the three ratios.
 */
package fidelity.finance3.model;

import java.util.ArrayList;
import java.util.List;

public class Holding {
    
    private String ticker;
    private String portfolioName;
    private Long lastModified;
    private long total;
    private List<Group> groups;
    /**
     * Holds "N/A" until a total is found; parseValuationTable also resets it to "N/A" before
     * parsing.
     */
    private String edgarTotalInvestmentsInSecurities = "N/A";
    private double PEG;
    private double NAts;
    /**
     * The ratios stay "N/A" when setSharpRatio finds no "Sharpe Ratio" row or cannot fetch the
     * page.
     */
    private String sr3 = "N/A";
    private String sr5 = "N/A";
    private String sr10 = "N/A";
    private String type;

    public Holding() {
        this.groups = new ArrayList<Group>();
    }

    public void addGroup(Group group) {
        this.groups.add(group);
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getPortfolioName() {
        return portfolioName;
    }

    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getEdgarTotalInvestmentsInSecurities() {
        return edgarTotalInvestmentsInSecurities;
    }

    public void setEdgarTotalInvestmentsInSecurities(
            String edgarTotalInvestmentsInSecurities) {
        this.edgarTotalInvestmentsInSecurities = edgarTotalInvestmentsInSecurities;
    }

    public double getPEG() {
        return PEG;
    }

    public void setPEG(double PEG) {
        this.PEG = PEG;
    }

    public double getNAts() {
        return NAts;
    }

    public void setNAts(double NAts) {
        this.NAts = NAts;
    }

    public String getSr3() {
        return sr3;
    }
    
    public void setSr3(String sr3) {
        this.sr3 = sr3;
    }
    
    public String getSr5() {
        return sr5;
    }
    
    public void setSr5(String sr5) {
        this.sr5 = sr5;
    }
    
    public String getSr10() {
        return sr10;
    }
    
    public void setSr10(String sr10) {
        this.sr10 = sr10;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /**
     * Replaces the list that addGroup appends to; later addGroup calls go into the new list.
     */
    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    
}
