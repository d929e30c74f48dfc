package welvevo.observableControls;

/** An int value that notifies its observers when it changes. */
public class ObservableInteger extends MyObservable {
    private int value;

    public void setValue(int v) {
        if (v == value) return;
        value = v;
        setChanged();
        notifyObservers(value);
    }

    public int getValue() {
        return value;
    }
}
