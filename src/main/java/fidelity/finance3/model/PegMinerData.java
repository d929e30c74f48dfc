/*
 * Immutable market data for one security: ticker, name, close, yield, pettm and pegy, all set once
 * by the constructor. The four numeric fields match the same-named market fields on Asset.
 */
package fidelity.finance3.model;

public class PegMinerData {
    
    private final String ticker;
    private final String name;
    private final double close;
    private final double yield;
    private final double pettm;
    private final double pegy;
    
    public PegMinerData(String ticker, String name, double close,
            double yield, double pettm, double pegy) {
        this.ticker = ticker;
        this.name = name;
        this.close = close;
        this.yield = yield;
        this.pettm = pettm;
        this.pegy = pegy;
    }

    public String getTicker() {
        return ticker;
    }

    public String getName() {
        return name;
    }

    public double getClose() {
        return close;
    }

    public double getYield() {
        return yield;
    }

    public double getPettm() {
        return pettm;
    }

    public double getPegy() {
        return pegy;
    }

}
