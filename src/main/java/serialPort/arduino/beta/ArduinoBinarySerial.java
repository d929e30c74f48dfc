/*
 * Opens one serial port on the first call to getArduinoBinarySerial and keeps only its input
 * stream. The port name and line settings come from the bean saved under SerialScope. Later calls
 * return the same instance and the same stream.
 */
package serialPort.arduino.beta;

import java.io.IOException;
import java.io.InputStream;

import serialPort.beans.ParametricSerialPortBean;
import serialPort.pjc.CommPortIdentifier;
import serialPort.pjc.NoSuchPortException;
import serialPort.pjc.PortInUseException;
import serialPort.pjc.SerialPortInterface;
import serialPort.pjc.UnsupportedCommOperationException;

/**
 * The scope's serial port, opened once with the settings saved under "SerialScope" (the ones
 * that AudioScope's Set Serial... dialog edits); SerialScope reads its raw bytes.
 */
public class ArduinoBinarySerial {
	private static ArduinoBinarySerial arduinoBinarySerial = null;
	private final InputStream inputStream;

	private ArduinoBinarySerial() throws PortInUseException, UnsupportedCommOperationException, IOException {
		ParametricSerialPortBean bean = ParametricSerialPortBean.restore("SerialScope");
		SerialPortInterface port;
		try {
			// A path that does not exist becomes an IOException that names it, and a port that is
			// already owned fails with PortInUseException.
			port = CommPortIdentifier.getPortIdentifier(bean.getPortName()).open("SerialScope", 1000);
		} catch (NoSuchPortException e) {
			throw new IOException("no serial port " + bean.getPortName());
		}
		port.setSerialPortParams(bean.getBaudRateBean().getIntValue(), bean.getDataBitBean().getIntValue(),
				bean.getStopBitBean().getIntValue(), bean.getParityBean().getIntValue());
		inputStream = port.getInputStream();
	}

	public static synchronized ArduinoBinarySerial getArduinoBinarySerial()
			throws PortInUseException, UnsupportedCommOperationException, IOException {
		// If the constructor throws, the field stays null and the next call tries again. Because
		// the method is synchronized, two threads cannot open the port twice.
		if (arduinoBinarySerial == null) arduinoBinarySerial = new ArduinoBinarySerial();
		return arduinoBinarySerial;
	}

	public InputStream getInputStream() {
		return inputStream;
	}
}
