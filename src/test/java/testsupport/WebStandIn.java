package testsupport;

import java.net.Socket;

/** Starts stubs/webserver.py on a free port and points the JVM's HTTP proxy at it. */
public class WebStandIn {
	private static Process p;

	public static void start() throws Exception {
		int port;
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		p = new ProcessBuilder("python3", "stubs/webserver.py", "" + port).inheritIO().start();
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

	public static void stop() {
		p.destroy();
	}
}
