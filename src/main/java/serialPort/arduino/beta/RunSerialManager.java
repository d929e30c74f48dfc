/*
 * Abstract base that finds a serial port by name, opens it at the given baud rate with 8N1
 * framing, and toggles DTR and RTS. It then starts a reader thread. For each value that thread
 * reads, it stores the trimmed text and calls the subclass's run, which reads it through getValue.
 * writeln sends text ending in a carriage return over the same port. Construction either fully
 * opens the port or throws, so a live instance always has its streams set.
 */
package serialPort.arduino.beta;

import gui.run.RunInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import serialPort.pjc.CommPortIdentifier;
import serialPort.pjc.NoSuchPortException;
import serialPort.pjc.PortInUseException;
import serialPort.pjc.SerialPort;
import serialPort.pjc.UnsupportedCommOperationException;

public abstract class RunSerialManager implements Runnable	{
	SerialPort	port = null;
	private String appName;
	private InputStream is = null;
	private OutputStream os = null;
	/**
	 * Replaced on the reader thread just before each call to run; empty until the first value
	 * arrives.
	 */
	private String value="";

	public String getValue() {
		return value;
	}

	/**
	 * The 5 ms sleep after each flush spaces out consecutive lines. An IOException is printed and
	 * swallowed, so callers never see it.
	 */
	public void writeln(String s) {
		try {
			s = s + "\r";
			os.write(s.getBytes());
			os.flush();
			delay();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void delay() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns whether there was a port to close.
	 */
	public boolean closePort()	{
		if (port!=null)	{
			port.close();
			return true;
		}
		return false;
	}
	
	/**
	 * Scans every identifier and keeps the last one whose name matches exactly. If none matches it
	 * throws IOException, which callers catch alongside the open errors.
	 */
	public RunSerialManager(String portName, int baudRate) throws PortInUseException, UnsupportedCommOperationException, IOException	{
		appName = getClass().getName();
		
		CommPortIdentifier cpi = null;

		Enumeration portEnum = CommPortIdentifier.getPortIdentifiers();
      	while (portEnum.hasMoreElements()) 	{
      		CommPortIdentifier commPortIdentifier = (CommPortIdentifier) portEnum.nextElement(); 
      		String name=commPortIdentifier.getName();
      		if (name.equals(portName))	{
      			System.out.println("Matched:"+portName);
      			cpi = commPortIdentifier;
         	} 
       	}

       	if (cpi==null)	{
       		System.out.println("portid is null, ERROR");
       		throw new IOException("no port named " + portName);
       	}	else {
       		openPort(baudRate,cpi);
       	}
	}

	public void openPort(int baudRate, CommPortIdentifier cpi) throws PortInUseException, UnsupportedCommOperationException, IOException	{
        System.out.println("opening:"+cpi.getName());
		// Waits up to TIME_OUT (1000 ms) for the port, using a fixed owner name.
		port = (SerialPort) cpi.open("ArduinoJavaComms", TIME_OUT);
		port.setSerialPortParams(baudRate, SerialPort.DATABITS_8, 
				SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
		
		// Holds DTR and RTS high for half a second, then drops them, before reception is
		// configured.
		resetArduino();
		// With no timeout and a threshold of 1, reads block until at least one byte arrives.
		port.disableReceiveTimeout();
		port.enableReceiveThreshold(1);

		System.out.println("Trying: " + cpi.getName());
		System.out.println("Connected on port: " + cpi.getName());
		
		os=port.getOutputStream();
		is = port.getInputStream();
	
		// The qualified RunSerialManager.this is needed because RunInputStream has its own
		// getValue and run: the first call reads the stream's value, and the second calls the
		// subclass's handler.
		Thread t = new Thread(new RunInputStream(is)
		{
			@Override
			public void run() {
				RunSerialManager.this.value = getValue().trim();
				RunSerialManager.this.run();
			}
		});

		// Started only after both streams are assigned, so run can already use writeln when it is
		// first called.
		t.start();
	}

	public void resetArduino()	{
		port.setDTR(true);
		port.setRTS(true);
		try {
			Thread.sleep(500); // 1/2 second
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		port.setDTR(false);
		port.setRTS(false);
	}
	
	// reads a little-endian 16 bit value
    int readArduinoInt() throws IOException  {
    	int val=is.read();
    	val=is.read()*256+val;
    	return val;
    }
	
	// Port open timeout
		private static final int TIME_OUT = 1000; 
		
	/**
	 * Demo that runs rsm's run once on its own thread, printing the current value, separately from
	 * the reader thread. It then writes ten lines about 5 ms apart and sleeps 5 s so replies can
	 * be printed.
	 */
	public static void main(String[] args)	throws PortInUseException, TooManyListenersException, UnsupportedCommOperationException, NoSuchPortException, IOException, InterruptedException
	{
		RunSerialManager rsm = new RunSerialManager("/dev/cu.wchusbserial1a134120",115200)
		{
			@Override
			public void run() {
				System.out.println(getValue());
			}
		};
		Thread t = new Thread(rsm);
		t.start();
		for (int i=0; i<10; i++)	{
			rsm.writeln("hello world");
		}
		Thread.sleep(5000);
	}
}
