package welvevo.observableControls;

import java.util.Observable;

/** An Observable whose change can be set from outside, then announced with notifyObservers. */
public class MyObservable extends Observable {
    @Override
    public synchronized void setChanged() {
        super.setChanged();
    }
}
