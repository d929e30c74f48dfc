package testsupport;

import java.io.File;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/** Runs stubs/serial-device.py (needs root for its /dev links) while a test class runs; its output goes to LOG. */
public class SerialStandIn implements BeforeAllCallback, AfterAllCallback {
	public static final File LOG = new File("target/serial-device.log");
	private Process p;

	public void beforeAll(ExtensionContext context) throws Exception {
		p = new ProcessBuilder("python3", "stubs/serial-device.py").redirectErrorStream(true).redirectOutput(LOG).start();
		for (int i = 0; i < 100 && !new File("/dev/ttyUSB9").exists(); i++) Thread.sleep(50);
		Thread.sleep(200);
	}

	public void afterAll(ExtensionContext context) {
		p.destroy();
	}
}
