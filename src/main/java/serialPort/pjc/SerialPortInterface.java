/*
 * Implemented by PureJavaSerialPort. Callers such as ArduinoBinarySerial and DialModem set the
 * line parameters first and then take the streams. Calling close is what clears the identifier's
 * owner so the port can be opened again.
 */
package serialPort.pjc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** What CommPortIdentifier.open hands back: the settings, lines and streams of an open serial port.
 */

public interface SerialPortInterface
{
    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException;

    public void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException;

    public void setDTR(boolean state);

    public void setRTS(boolean state);

    public boolean isDTR();

    public boolean isCTS();

    public boolean isDSR();

    public boolean isCD();

    public InputStream getInputStream() throws IOException;

    public OutputStream getOutputStream() throws IOException;

    public void close();
}
