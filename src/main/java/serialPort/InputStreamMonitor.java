package serialPort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Observable;

/** Reads a stream on its own thread and hands each line to the observers. */
public class InputStreamMonitor extends Observable {
	public InputStreamMonitor(final InputStream is) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					BufferedReader br = new BufferedReader(new InputStreamReader(is));
					for (String s; (s = br.readLine()) != null;) {
						setChanged();
						notifyObservers(s);
					}
				} catch (IOException e) {
					System.out.println("InputStreamMonitor closed: " + e.getMessage());
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
