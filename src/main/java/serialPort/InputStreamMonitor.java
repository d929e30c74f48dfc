package serialPort;

import gui.run.RunInputStream;

import java.io.InputStream;
import java.util.Observable;

/** Hands each line that arrives on a stream to the observers. */
public class InputStreamMonitor extends Observable {
	public InputStreamMonitor(final InputStream is) {
		new RunInputStream(is) {
			public void run() {
				setChanged();
				notifyObservers(getValue());
			}
		};
	}
}
