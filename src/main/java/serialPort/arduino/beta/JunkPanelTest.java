/*
 * Swing panel that sends text commands to a serial device. The slider value is sent as a decimal
 * line, the shape and volume buttons send fixed negative codes, and a zeroing sequence can be
 * sent. The knob's model scales its 0..1 value to an integer, pushes it into the frequency model
 * and slider, and runs the slider so the value is written. Incoming "a0:" lines set the knob
 * model. Every write goes through writeSerialString, which does nothing while no serial manager
 * exists.
 */
package serialPort.arduino.beta;

import gui.ClosableJFrame;
import gui.run.RunButton;
import gui.run.RunIntLabelSlider;
import gui.run.RunIntModel;
import gui.run.RunKnob;
import gui.run.RunNormalizedSpinnerNumberModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.JPanel;

import serialPort.beans.SerialPortBean;
import serialPort.pjc.PortInUseException;
import serialPort.pjc.UnsupportedCommOperationException;

public class JunkPanelTest extends JPanel	{

	protected RunSerialManager runSerialManager=null;

	final RunIntModel frequency=new RunIntModel("freq","", 0, 0, 511, 1) {
		@Override
		public void run() {
		}
	};
	
	/**
	 * Sends the frequency model's current value, so the model must be updated before this runs.
	 */
	RunIntLabelSlider freqSlider=new RunIntLabelSlider(frequency){
		@Override
		public void run()	{
			int i=frequency.getValue();
			writeSerialString(""+i);
		}
	};

	final RunNormalizedSpinnerNumberModel dsm = new RunNormalizedSpinnerNumberModel(0d,0d,1d,0.1d) {
		@Override
		public void run()	{
			// Scales 0..1 to 0..255 with truncation, so 0.5 becomes 127. The slider's run is
			// called directly so that changes coming from the knob are transmitted too.
			int i = (int)(getValue()*255.0);
			frequency.setValue(i);
			freqSlider.setValue(i);
			freqSlider.run();
		}
	};
	final RunKnob knob  = new RunKnob(dsm) {
		@Override
		public void run()	{
		}
	};
	
	final RunIntModel waveShape=new RunIntModel("w","", -1, -4, -1, 1) {
		@Override
		public void run() {
		}
	};

	public JunkPanelTest()	{ 
		add(freqSlider);
		add(getShapeControlPanel());
		add(getVolumeControlPanel());
		add(knob);
		add( new RunButton("zero waveform") {
			@Override
			public void run() {
				zeroWaveform();
			}
		});
	}
	
	/**
	 * this() builds the controls before the port is opened, so the fields exist before any
	 * received line can be handled.
	 */
	public JunkPanelTest(SerialPortBean serialPortBean) {
		this();
		SetSerialManager(serialPortBean);
	}

	private JPanel getShapeControlPanel() {
		JPanel jp = new JPanel(new GridLayout(1, 0));	
		jp.add(new RunButton("s[ine")  {
			@Override
			public void run() {
				writeSerialString("-1");
			}
		});	

		jp.add(new RunButton("triangle")  {
			@Override
			public void run() {
				writeSerialString("-2");
			}
		});	
		jp.add(new RunButton("saw")  {
			@Override
			public void run() {
				writeSerialString("-3");
			}
		});	
		jp.add(new RunButton("rev saw")  {
			@Override
			public void run() {
				writeSerialString("-4");
			}
		});	
		jp.add(new RunButton("sq[s")  {
			@Override
			public void run() {
				writeSerialString("-5");
			}
		});	
		return jp ;
	}
	
	private JPanel getVolumeControlPanel() {
		JPanel jp = new JPanel(new GridLayout(1, 0));	
		jp.add(new RunButton("[mute")  {
			@Override
			public void run() {
				writeSerialString("-19");
			}
		});	

		jp.add(new RunButton("so[ft")  {
			@Override
			public void run() {
				writeSerialString("-15");
			}
		});	
		jp.add(new RunButton("m[edium")  {
			@Override
			public void run() {
				writeSerialString("-13");
			}
		});	
		jp.add(new RunButton("l[oud")  {
			@Override
			public void run() {
				writeSerialString("-12");
			}
		});	
		jp.add(new RunButton("loudes[t")  {
			@Override
			public void run() {
				writeSerialString("-10");
			}
		});	
		return jp ;
	}
	
	/**
	 * Makes 513 writes, and each writeln sleeps 5 ms, so the caller is blocked for at least about
	 * 2.6 seconds.
	 */
	private void zeroWaveform() {
		// send 512 samples of 1000, then 9999
		for (int i=0; i<512; i++)	{
			writeSerialString("1000");
		}
		writeSerialString("9999");
	}
	
	/**
	 * Closes any existing manager before opening a new one. If opening fails, the exception is
	 * printed and runSerialManager stays null, so later writes return false.
	 */
	public void SetSerialManager(String serialName, int baudRate) {
		if(runSerialManager != null)	{
			runSerialManager.closePort();
			runSerialManager = null;
		}
		try {
			runSerialManager = new RunSerialManager(serialName, baudRate) {
				@Override
				public void run() {
				   handleNewString(getValue());
				}
			};
		} catch (PortInUseException e) {
			e.printStackTrace();
		} catch (UnsupportedCommOperationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Same steps as the name-and-baud overload, but takes the port name and baud rate from the
	 * bean.
	 */
	public void SetSerialManager(SerialPortBean serialPortBean) {
		if(runSerialManager != null)	{
			runSerialManager.closePort();
			runSerialManager = null;
		}
		try {
			int baudRate=serialPortBean.getBaudRateBean().getIntValue();
			String name=serialPortBean.getPortName();
			runSerialManager = new RunSerialManager(name, baudRate) {
				@Override
				public void run() {
				   handleNewString(getValue());
				}
			};
		} catch (PortInUseException e) {
			e.printStackTrace();
		} catch (UnsupportedCommOperationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * true only means the text was handed to writeln. writeln catches its own IOException, so a
	 * failed write still returns true.
	 */
	public Boolean writeSerialString(String toWrite)	{
			if(runSerialManager != null)	{
				runSerialManager.writeln(toWrite);
			} else {
				return false;
			}
			return true;
	}
	
	
	public void handleNewString(String s) {
 		System.out.println(s);
 		// For example, "a0:200" splits into "a0" and "200", and 200 / 255 ≈ 0.784 is set on the
 		// knob model. A non-integer after the colon throws NumberFormatException out of this
 		// method.
 		if (s.startsWith("a0:"))	{
 			String[] val=s.split(":");
 			double t=Integer.parseInt(val[1])/255.0;
 			dsm.setValue(t);
 		}
	}

	public static void main(String[] args) {
		// Opens the port from the stored serial settings while the panel is being constructed,
		// before the frame is shown.
		JunkPanelTest ascPanel = new JunkPanelTest(SerialPortBean.restore());
		ClosableJFrame cjf = new ClosableJFrame();
		cjf.getContentPane().setLayout(new BorderLayout());		
		cjf.getContentPane().add(ascPanel);
		cjf.setSize(500,600);
		cjf.setTitle("Arduino Serial Control");
		cjf.setVisible(true);
	}

}
