/*
 * Carries the port that raised an event and an int type code. DATA_AVAILABLE is the code that
 * SerialMediator tests for.
 */
package serialPort.pjc;

import java.util.EventObject;

/** Tells a SerialPortEventListener what happened on its port.
 */

public class SerialPortEvent extends EventObject
{
    public static final int DATA_AVAILABLE = 1;

    private final int eventType;

    public SerialPortEvent(SerialPort source, int eventType)
    {
        super(source);
        this.eventType = eventType;
    }

    public int getEventType()
    {
        return eventType;
    }
}
