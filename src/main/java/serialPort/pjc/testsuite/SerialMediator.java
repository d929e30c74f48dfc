/*
 * Opens a fixed serial device at 115200 baud, 8 data bits, 1 stop bit and no parity. It then
 * passes the port's input stream to the processor on each data-available event. All setup happens
 * in the constructor, so an instance exists only once the port is open and listening.
 */
package serialPort.pjc.testsuite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import serialPort.pjc.CommPortIdentifier;
import serialPort.pjc.NoSuchPortException;
import serialPort.pjc.PortInUseException;
import serialPort.pjc.SerialPort;
import serialPort.pjc.SerialPortEvent;
import serialPort.pjc.SerialPortEventListener;
import serialPort.pjc.UnsupportedCommOperationException;

/**
 * Opens the Arduino's port (the one RunSerialManager's main uses, at 115200 baud) and hands its
 * input to the processor each time data arrives.
 */
public class SerialMediator {
	public static final String PORT_NAME = "/dev/cu.wchusbserial1a134120";
	private final SerialPort port;

	public SerialMediator(final InputStreamProcessor processor) throws PortInUseException,
			UnsupportedCommOperationException, IOException, NoSuchPortException, TooManyListenersException {
		// The owner name is the class name. The cast to SerialPort relies on
		// CommPortIdentifier.open returning a PureJavaSerialPort.
		port = (SerialPort) CommPortIdentifier.getPortIdentifier(PORT_NAME).open(getClass().getName(), 1000);
		port.setSerialPortParams(115200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
		// The stream is fetched once and captured, so every event hands the processor the same
		// stream, which the processor reads itself.
		final InputStream is = port.getInputStream();
		port.addEventListener(new SerialPortEventListener() {
			public void serialEvent(SerialPortEvent ev) {
				if (ev.getEventType() == SerialPortEvent.DATA_AVAILABLE) processor.process(is);
			}
		});
		// Data events are requested only after the listener is in place.
		port.notifyOnDataAvailable(true);
	}

	public InputStream getInputStream() throws IOException {
		return port.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return port.getOutputStream();
	}

	public void printSerialPortStatus() {
		System.out.println(port.getName() + ": " + port.getBaudRate() + " baud, " + port.getDataBits() + " data bits, "
				+ "CD=" + port.isCD() + " CTS=" + port.isCTS() + " DSR=" + port.isDSR() + " DTR=" + port.isDTR()
				+ " RTS=" + port.isRTS());
	}
}
