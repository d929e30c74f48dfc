/*
 * Adapts a purejavacomm serial port to this package's SerialPort and SerialPortInterface, and
 * passes most calls straight through. The library port is opened once, in the constructor. Setting
 * methods turn the library's UnsupportedCommOperationException into this package's exception, and
 * line-state calls turn IllegalStateException into false. Events are rewrapped with this object as
 * their source. CommPortIdentifier.open sets identifier after construction, and close uses it to
 * clear ownership.
 */
package serialPort.pjc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;
import java.util.function.BooleanSupplier;

/**
 A SerialPort whose I/O is done by the pure-Java serial library purejavacomm
 */

public class PureJavaSerialPort extends SerialPort implements SerialPortInterface
{
    /**
     * The library port, opened in the constructor and released by close.
     */
    private final purejavacomm.SerialPort port;
    /**
     * Package-private so that CommPortIdentifier.open can set it. It stays null for a port built
     * any other way, and close then skips the ownership update.
     */
    CommPortIdentifier identifier;

    public PureJavaSerialPort(String portName, int portType) throws PortInUseException
    {
        super(portName);
        try
        {
            // The library port is opened under the owner name from PureJavaComm.getFork(), with a
            // timeout argument of 1000.
            port = (purejavacomm.SerialPort) purejavacomm.CommPortIdentifier.getPortIdentifier(portName)
                    .open(PureJavaComm.getFork(), 1000);
        } catch (Exception e)
        {
            // Any failure, whether a missing port, one already in use or another error, comes out
            // as PortInUseException, with the real exception kept as its cause.
            PortInUseException p = new PortInUseException();
            p.initCause(e);
            throw p;
        }
    }

    /**
     * Like Runnable, but allowed to throw the library's checked exception, so each setter can hand
     * a lambda to setting.
     */
    private interface Setting
    {
        void apply() throws purejavacomm.UnsupportedCommOperationException;
    }

    // the library's refusal of a setting, as this package's exception
    private static void setting(Setting s) throws UnsupportedCommOperationException
    {
        try
        {
            s.apply();
        } catch (purejavacomm.UnsupportedCommOperationException e)
        {
            // Only the message is carried over; the library exception is not kept as the cause.
            throw new UnsupportedCommOperationException(e.getMessage());
        }
    }

    public void notifyOnBreakInterrupt(boolean enable) { port.notifyOnBreakInterrupt(enable); }
    public void notifyOnCarrierDetect(boolean enable) { port.notifyOnCarrierDetect(enable); }
    public void notifyOnCTS(boolean enable) { port.notifyOnCTS(enable); }
    public void notifyOnDataAvailable(boolean enable) { port.notifyOnDataAvailable(enable); }
    public void notifyOnDSR(boolean enable) { port.notifyOnDSR(enable); }
    public void notifyOnFramingError(boolean enable) { port.notifyOnFramingError(enable); }
    public void notifyOnOutputEmpty(boolean enable) { port.notifyOnOutputEmpty(enable); }
    public void notifyOnOverrunError(boolean enable) { port.notifyOnOverrunError(enable); }
    public void notifyOnParityError(boolean enable) { port.notifyOnParityError(enable); }
    public void notifyOnRingIndicator(boolean enable) { port.notifyOnRingIndicator(enable); }

    /**
     * Each call wraps the listener in a new library listener. Whether a second registration throws
     * TooManyListenersException is left to the library.
     */
    public void addEventListener(final SerialPortEventListener listener) throws TooManyListenersException
    {
        port.addEventListener(new purejavacomm.SerialPortEventListener()
        {
            public void serialEvent(purejavacomm.SerialPortEvent e)
            {
                // The event type number passes through unchanged. The source becomes this adapter
                // rather than the library port, so listeners see the object they registered on.
                listener.serialEvent(new SerialPortEvent(PureJavaSerialPort.this, e.getEventType()));
            }
        });
    }

    public void removeEventListener() { port.removeEventListener(); }

    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException
    {
        setting(() -> port.setSerialPortParams(baudRate, dataBits, stopBits, parity));
    }

    public int getBaudRate() { return port.getBaudRate(); }
    public int getDataBits() { return port.getDataBits(); }
    public int getFlowControlMode() { return port.getFlowControlMode(); }
    public int getParity() { return port.getParity(); }
    public int getStopBits() { return port.getStopBits(); }

    public void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException
    {
        setting(() -> port.setFlowControlMode(flowcontrol));
    }

    // A port without modem control lines (a pseudo-terminal) ignores DTR and RTS and reads all lines as off.
    private boolean line(BooleanSupplier s)
    {
        try
        {
            return s.getAsBoolean();
        } catch (IllegalStateException e)
        {
            return false;
        }
    }

    /**
     * setDTR and setRTS use line only for its catch and discard the returned state, so a refused
     * change passes without any error.
     */
    public void setDTR(boolean state) { line(() -> { port.setDTR(state); return state; }); }
    public boolean isDTR() { return line(port::isDTR); }
    public void setRTS(boolean state) { line(() -> { port.setRTS(state); return state; }); }
    public boolean isRTS() { return line(port::isRTS); }
    public boolean isCTS() { return line(port::isCTS); }
    public boolean isDSR() { return line(port::isDSR); }
    public boolean isCD() { return line(port::isCD); }
    public boolean isRI() { return line(port::isRI); }
    public void sendBreak(int duration) { port.sendBreak(duration); }

    public InputStream getInputStream() throws IOException { return port.getInputStream(); }
    public OutputStream getOutputStream() throws IOException { return port.getOutputStream(); }

    public void enableReceiveTimeout(int time) throws UnsupportedCommOperationException
    {
        setting(() -> port.enableReceiveTimeout(time));
    }

    public void disableReceiveTimeout() { port.disableReceiveTimeout(); }

    public void enableReceiveThreshold(int threshold) throws UnsupportedCommOperationException
    {
        setting(() -> port.enableReceiveThreshold(threshold));
    }

    public void close()
    {
        // The library port is closed first. Then the identifier is told, which clears its owner
        // and notifies its ownership listeners.
        port.close();
        if (identifier != null)
            identifier.closed();
    }
}
