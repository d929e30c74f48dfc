/*
 * Keeps a running buffer of the characters that arrive on a serial port and offers
 * carriage-return-terminated writes to the same port. The constructor builds a SerialMediator with
 * this object as its InputStreamProcessor, then keeps the mediator's output and input streams.
 * process appends each available byte, as a char, to the shared buffer, and getValue drains it.
 * Subclasses supply run, as main does with an anonymous class.
 */
package serialPort.arduino.beta;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import serialPort.pjc.NoSuchPortException;
import serialPort.pjc.PortInUseException;
import serialPort.pjc.UnsupportedCommOperationException;
import serialPort.pjc.testsuite.InputStreamProcessor;
import serialPort.pjc.testsuite.SerialMediator;

public abstract class RunSerialManagerv2 implements Runnable,InputStreamProcessor {
	private String appName =(this.getClass()).getName();
	private InputStream is=null;
	private OutputStream os=null;
	private StringBuffer value=new StringBuffer();	
	private SerialMediator sm=null;	
	/**
	 * Set once any character has been read from the port
	 */	
	private boolean  stringComplete=false;
	
	public  RunSerialManagerv2() throws PortInUseException, UnsupportedCommOperationException, IOException, NoSuchPortException, TooManyListenersException {
		sm=new SerialMediator(this);
		os=sm.getOutputStream();
		is=sm.getInputStream();
	}

	private void printSerialPortStatus(){
		sm.printSerialPortStatus();
	}
	
	/**
	 * Returns everything appended since the previous call and then swaps in a fresh buffer, so
	 * each character is handed out once; with nothing received it returns an empty string.
	 */
	public  String  getValue(){
		String s=value.toString();
		value=new StringBuffer();
		return s;
	}
	
	/**
	 * A carriage return is the line terminator. The bytes use the platform default charset, and
	 * the 5 ms pause follows every write. An IOException is printed and not rethrown.
	 */
	public void writeln(String s) {		
		try{
			s+="\r";
			os.write(s.getBytes());
			os.flush();
			delay();
		}
		catch (IOException e){
			e.printStackTrace();
		}
	}	
	
	public void delay(){
			try{
				Thread.sleep(5);
			}
			catch (InterruptedException e){
				e.printStackTrace();
			}
	}
	
	/**
	 * Reads one byte per loop while available() reports more, so a burst is consumed in a single
	 * call; each byte is printed and cast straight to a char.
	 */
	public void process(InputStream is){
		System.out.println("serial event");
		try {
			while (is.available() > 0) {
				char inChar=(char) is.read();
				System.out.println(inChar);
				value.append(inChar);
				stringComplete = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}				
	}
	
	public static void main(String[] args) throws PortInUseException, TooManyListenersException, UnsupportedCommOperationException, NoSuchPortException, IOException, InterruptedException {
		RunSerialManagerv2 rsm=new RunSerialManagerv2(){
			public void run(){
				System.out.println(getValue());
			}
		};
		rsm.printSerialPortStatus();
		rsm.writeln("hello world");
		// Keeps main alive for 5 seconds after the write so that replies can be received before
		// the program ends.
		Thread.sleep(5000);
	}	
}
