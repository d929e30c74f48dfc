package welvevo.observableControls;

/** A double value that notifies its observers when it changes by more than the tolerance. */
public class ObservableDouble extends MyObservable {
    private double value;
    private double tolerance;

    public void setValue(double v) {
        if (Math.abs(v - value) <= tolerance) return;
        value = v;
        setChanged();
        notifyObservers(value);
    }

    public double getValue() {
        return value;
    }

    public void setTolerance(double t) {
        tolerance = t;
    }

    public double getTolerance() {
        return tolerance;
    }
}
