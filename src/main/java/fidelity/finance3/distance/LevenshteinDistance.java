/*
 * Computes the edit distance one row at a time, keeping only two rows of the dynamic-programming
 * table; both arguments must be Strings or the casts throw ClassCastException.
 */
package fidelity.finance3.distance;

/**
 * The number of single-character insertions, deletions and substitutions that turn one string
 * into the other.
 */
public class LevenshteinDistance implements Distance {

    @Override
    public int getDistance(Object first, Object second) {
        String a = (String) first, b = (String) second;
        // Each row has b.length() + 1 cells, so memory grows with b only.
        int[] previous = new int[b.length() + 1], current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            // Row 0: turning an empty prefix of a into the first j characters of b takes j
            // insertions.
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int substitution = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                // Takes the cheapest of a substitution (free on a match), a deletion from the row
                // above or an insertion from the left; for example "cat" to "cut" gives 1.
                current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
            }
            // The rows are swapped, not copied, so after the loop previous holds the last row; an
            // empty a skips the loop and returns b.length().
            int[] t = previous;
            previous = current;
            current = t;
        }
        return previous[b.length()];
    }
}
