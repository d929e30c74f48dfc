package serialPort.pjc.testsuite;

import java.io.InputStream;

/** Called by SerialMediator whenever data arrives on its port. */
public interface InputStreamProcessor {
	public void process(InputStream is);
}
