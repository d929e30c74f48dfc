/*
 * Immutable pair of a last-modified value and a token array. The array reference is stored and
 * returned as given, so its contents can still be changed by whoever holds it.
 */
package fidelity.finance3.model;

public class CachedReportPageObject {

    private final Long lastModified;
    private final String[] tokens;
    
    public CachedReportPageObject(Long lastModified, String[] tokens) {
        this.lastModified = lastModified;
        this.tokens = tokens;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public String[] getTokens() {
        return tokens;
    }
}
