package gui.run;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads lines from a stream on its own thread and calls run() for each line
 * that arrives; getValue() gives that line.
 */
public abstract class RunInputStream implements Runnable {
	private volatile String value = "";

	public RunInputStream(final InputStream is) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					BufferedReader br = new BufferedReader(new InputStreamReader(is));
					for (String s; (s = br.readLine()) != null;) {
						value = s;
						RunInputStream.this.run();
					}
				} catch (IOException e) {
					System.out.println("RunInputStream closed: " + e.getMessage());
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	public String getValue() {
		return value;
	}
}
