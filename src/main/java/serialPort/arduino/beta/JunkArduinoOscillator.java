/*
 * Command-line program that lists every serial port, opens the one whose name equals the sole
 * PORT_NAMES entry at 9600 baud 8N1, and raises DTR and RTS. A RunInputStream on the port's input
 * prints any value that parses as an integer. The program then writes a random integer followed by
 * a carriage return about every 25 ms, forever. If no name matches, portid stays null, and the
 * exception from portid.getName() is caught and printed by the outer catch.
 */
package serialPort.arduino.beta;

import gui.run.RunInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import math.MathUtils;

import serialPort.pjc.CommPortIdentifier;
import serialPort.pjc.PortInUseException;
import serialPort.pjc.SerialPort;
import serialPort.pjc.UnsupportedCommOperationException;

public class JunkArduinoOscillator	{
	SerialPort	port = null;
	private String appName;
	private InputStream	input = null;

	public JunkArduinoOscillator()	{
		appName = getClass().getName();
	}

	public static void main(String[] args)	throws PortInUseException, UnsupportedCommOperationException, 
		TooManyListenersException, IOException {
		JunkArduinoOscillator oscillator = new JunkArduinoOscillator();
		oscillator.initialize();
	}

	private static final int TIME_OUT = 1000; // Port open timeout
	private static final String PORT_NAMES[] = { 
			"/dev/cu.wchusbserial1444120",
			};

	public void initialize() throws PortInUseException, UnsupportedCommOperationException, IOException, TooManyListenersException {
		try	{
			CommPortIdentifier portid = null;

			Enumeration portEnum = CommPortIdentifier.getPortIdentifiers();
	      	while (portEnum.hasMoreElements()) 	{
	      		CommPortIdentifier commPortIdentifier = (CommPortIdentifier) portEnum.nextElement(); 
	         	System.out.println(commPortIdentifier);
     			// Every identifier is printed. If names repeat, the last match wins.
     			if (commPortIdentifier.getName().equals(PORT_NAMES[0])) {
	         		System.out.println("Matched:"+PORT_NAMES[0]);
		           	portid=commPortIdentifier;
	         	} 
			}

	        System.out.println("opening:"+portid.getName());
			port = (SerialPort) portid.open("ArduinoJavaComms", TIME_OUT);
			port.setSerialPortParams(9600, SerialPort.DATABITS_8, 
				SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			port.setDTR(true);
			port.setRTS(true);

			System.out.println("Trying: " + portid.getName());

			input = port.getInputStream();

			new RunInputStream(input) {
				@Override
				public void run() {
					// Values are trimmed before parsing, so trailing line endings do not cause a
					// NumberFormatException; non-numeric values are skipped.
					String value = getValue().trim();
					try	{
						int i=Integer.parseInt(value);
						System.out.println("parsed:"+i);
					} catch (NumberFormatException e){
						// gobble;
					}
				}
		    };
		
			System.out.println("Connected on port: " + portid.getName());
			OutputStream os=port.getOutputStream();
				
			// Has no exit condition: an exception in one pass is printed and the loop continues,
			// so initialize only returns through the outer catch.
			while(true)	{
				try {
					// The cast truncates the random double toward zero, and each value is sent as
					// decimal text ending in a carriage return.
					int i= (int)MathUtils.getRandom(0.0,128.0);
					Thread.sleep(25);
					String data=i+"\r";
					os.write(data.getBytes());
				} catch (Exception ex)	{
					ex.printStackTrace();
				}
			}
		}	catch (Exception e)	{
			e.printStackTrace();
		}
	}
}
