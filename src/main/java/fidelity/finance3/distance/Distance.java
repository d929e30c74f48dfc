/*
 * Contract for an integer distance between two arbitrary objects.
 */
package fidelity.finance3.distance;

public interface Distance {
    
    public int getDistance(Object first, Object second);
}
