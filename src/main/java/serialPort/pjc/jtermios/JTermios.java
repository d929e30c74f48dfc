package serialPort.pjc.jtermios;

/** The logging switch of the serial library's termios layer (jtermios). */
public class JTermios {
	public static class JTermiosLogging {
		public static void setLogLevel(int level) {
			jtermios.JTermios.JTermiosLogging.setLogLevel(level);
		}
	}
}
