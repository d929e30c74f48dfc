/*
 * A callback for serial port events; serialEvent receives each SerialPortEvent.
 */
package serialPort.pjc;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener{
	public void serialEvent(SerialPortEvent ev);
}
