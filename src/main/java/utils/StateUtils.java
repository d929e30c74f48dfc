/*
 * Keeps the 51 two-letter codes of the US states and DC.
 */
package utils;

public class StateUtils {
	private static final String[] states = {"AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI",
			"ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH",
			"NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA",
			"WV", "WI", "WY"};

	/** @return the two-letter state codes */
	public static String[] getStates() {
		// The array itself is returned, so a caller writing into it changes it for every later
		// caller.
		return states;
	}
}
