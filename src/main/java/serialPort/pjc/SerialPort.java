/*
 * An abstract CommPort for serial lines. It defines integer codes for data bits, parity, stop bits
 * and flow control, and abstract methods that subclasses implement to set line parameters, drive
 * and read the control lines, and report events to a listener. setSerialPortParams and
 * setFlowControlMode take the codes above, and the getters return them. The constructor that takes
 * a name stores it in the name field inherited from CommPort.
 */
package serialPort.pjc;

import java.util.TooManyListenersException;

/**
 A SerialPort
 */

public abstract class SerialPort extends CommPort
{
    /* Data bits */
    public static final int DATABITS_5 = 5;
    public static final int DATABITS_6 = 6;
    public static final int DATABITS_7 = 7;
    public static final int DATABITS_8 = 8;

    /* Parity */
    public static final int PARITY_NONE = 0;
    public static final int PARITY_ODD = 1;
    public static final int PARITY_EVEN = 2;
    public static final int PARITY_MARK = 3;
    public static final int PARITY_SPACE = 4;

    /* Stop Bits */
    public static final int STOPBITS_1 = 1;
    public static final int STOPBITS_2 = 2;
    /**
     * One and a half stop bits is coded as the integer 3, not 1.5, because the parameters are
     * ints.
     */
    public static final int STOPBITS_1_5 = 3;

    /* Flow Control */
    public static final int FLOWCONTROL_NONE = 0;
    /**
     * Each flow-control code is one bit, so the codes can be combined. XONXOFF_IN | XONXOFF_OUT =
     * 12.
     */
    public static final int FLOWCONTROL_RTSCTS_IN = 1;
    public static final int FLOWCONTROL_RTSCTS_OUT = 2;
    public static final int FLOWCONTROL_XONXOFF_IN = 4;
    public static final int FLOWCONTROL_XONXOFF_OUT = 8;

    public abstract void notifyOnBreakInterrupt(boolean enable);

    public abstract void notifyOnCarrierDetect(boolean enable);

    public abstract void notifyOnCTS(boolean enable);

    public abstract void notifyOnDataAvailable(boolean enable);

    public abstract void notifyOnDSR(boolean enable);

    public abstract void notifyOnFramingError(boolean enable);

    public abstract void notifyOnOutputEmpty(boolean enable);

    public abstract void notifyOnOverrunError(boolean enable);

    public abstract void notifyOnParityError(boolean enable);

    public abstract void notifyOnRingIndicator(boolean enable);

    /**
     * Its throws clause lets an implementation turn down another listener. removeEventListener
     * takes no argument.
     */
    public abstract void addEventListener(SerialPortEventListener listener)
            throws TooManyListenersException;

    public abstract void removeEventListener();

    /**
     * The argument order is baud, data bits, stop bits, parity. 8N1 at 9600 is (9600, DATABITS_8,
     * STOPBITS_1, PARITY_NONE).
     */
    public abstract void setSerialPortParams(int BaudRate,
                                             int DataBits,
                                             int StopBits,
                                             int Parity)
            throws UnsupportedCommOperationException;


    public abstract int getBaudRate();

    public abstract int getDataBits();

    public abstract int getFlowControlMode();

    public abstract int getParity();

    public abstract int getStopBits();

    public abstract void setFlowControlMode(int flowcontrol)
            throws UnsupportedCommOperationException;

    public abstract void setDTR(boolean state);

    public abstract boolean isDTR();

    public abstract void setRTS(boolean state);
    public abstract boolean isRTS();
    public abstract boolean isCTS();
    public abstract boolean isDSR();
    public abstract boolean isCD();
    public abstract boolean isRI();
    /**
     * How long the break lasts comes from duration. What unit it uses is left to the subclass.
     */
    public abstract void sendBreak(int duration);

    public SerialPort()
    {}

    public SerialPort(String name)
    {
        this.name=name;
    }
}
