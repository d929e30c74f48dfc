/*
 * Binding port 0 and closing the socket picks a free port, and the server is started on it.
 * Connects are then retried until the server accepts, and only then are the proxy properties set;
 * afterAll kills the process.
 */
package testsupport;

import java.net.Socket;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/** Starts stubs/webserver.py on a free port and points the JVM's HTTP proxy at it (@ExtendWith(WebStandIn.class)). */
public class WebStandIn implements BeforeAllCallback, AfterAllCallback {
	private Process p;

	public void beforeAll(ExtensionContext context) throws Exception {
		int port;
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		p = new ProcessBuilder("python3", "stubs/webserver.py", "" + port).inheritIO().start();
		// Up to 100 tries 50 ms apart, about five seconds; if none succeeds, setup continues
		// anyway.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch (Exception e) {
				Thread.sleep(50);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	public void afterAll(ExtensionContext context) {
		p.destroy();
	}
}
