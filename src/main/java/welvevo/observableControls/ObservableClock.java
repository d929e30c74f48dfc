package welvevo.observableControls;

import java.util.Timer;
import java.util.TimerTask;

/** A clock that, every ms milliseconds, calls run() and then notifies its observers. */
public abstract class ObservableClock extends MyObservable implements Runnable {
    public ObservableClock(int ms) {
        new Timer().schedule(new TimerTask() {
            public void run() {
                ObservableClock.this.run();
                setChanged();
                notifyObservers();
            }
        }, ms, ms);
    }
}
