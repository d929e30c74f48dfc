package math;

public class MathUtils {
	/** @return a uniform random number in [min, max) */
	public static double getRandom(double min, double max) {
		return min + Math.random() * (max - min);
	}
}
