package welvevo.observableControls;

/** Maps the range [x1, x2] linearly onto [y1, y2] and back. */
public class LinearInterpolator {
    private final double x1, x2, y1, y2;

    public LinearInterpolator(double x1, double x2, double y1, double y2) {
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }

    public double from1to2(double x) {
        return y1 + (x - x1) * (y2 - y1) / (x2 - x1);
    }

    public double from2to1(double y) {
        return x1 + (y - y1) * (x2 - x1) / (y2 - y1);
    }
}
