/*
 * Opens the port named by the bean, applies its line settings and sends the dial command. After a
 * fixed two-second wait it prints whatever bytes have arrived, then closes the port. Any failure
 * is printed as a stack trace.
 */
package serialPort.pjc.jtermios.testsuite;

import java.io.InputStream;
import java.io.OutputStream;

import serialPort.beans.SerialPortBean;
import serialPort.pjc.CommPortIdentifier;
import serialPort.pjc.SerialPortInterface;

/** Dials a number on the modem at the bean's port with the AT command, and prints the answer. */
public class DialModem {
	public static void dial(SerialPortBean spb, String number) {
		try {
			SerialPortInterface port = CommPortIdentifier.getPortIdentifier(spb.getPortName()).open("DialModem", 1000);
			port.setSerialPortParams(spb.getBaudRateBean().getIntValue(), spb.getDataBitBean().getIntValue(),
					spb.getStopBitBean().getIntValue(), spb.getParityBean().getIntValue());
			OutputStream os = port.getOutputStream();
			InputStream is = port.getInputStream();
			// The command ends with a carriage return, which a modem takes as the end of the
			// command line.
			os.write(("ATDT" + number + "\r").getBytes());
			os.flush();
			Thread.sleep(2000);
			// Only the bytes already buffered after the wait are read, so a reply that comes later
			// is not printed.
			byte[] answer = new byte[is.available()];
			is.read(answer);
			System.out.println("modem: " + new String(answer).trim());
			port.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
