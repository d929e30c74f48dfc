/*
 * Captures mono 16-bit audio from the default input line, turns each chunk into floats in a shared
 * buffer, can pass it straight to the output line, and draws a triggered waveform in a Swing
 * window. Start sets the running flag and calls captureAudio, which opens both lines and starts a
 * CaptureThread. That thread fills dataBuff and asks for a repaint after each chunk. Stop clears
 * the flag, so the thread leaves its loop and closes both lines. The time-base combo box changes
 * samplesPerPix, which sets the horizontal scale in drawScreen. A File menu can also open a serial
 * port through RunSerialManager, and each line it receives is printed.
 */
package serialPort.arduino.beta;

import gui.In;
import gui.run.RunButton;
import gui.run.RunCheckBox;
import gui.run.RunComboBox;
import gui.run.RunMenu;
import gui.run.RunMenuBar;
import gui.run.RunMenuItem;
import gui.run.RunParametricSerialPortPanel;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import serialPort.beans.ParametricSerialPortBean;
import serialPort.pjc.PortInUseException;
import serialPort.pjc.UnsupportedCommOperationException;

// implements a simple Oscilloscope based on Java AudioSystem class
public class AudioScope extends JFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * Used both for the audio format and for the time-base arithmetic, so a change here rescales
	 * the display as well.
	 */
	private float SAMPLE_RATE = 44100;
    /**
     * Serves as the pixel width in samplesPerPix and, halved to 125, as the y coordinate of the
     * zero line.
     */
    private float SCREEN_WIDTH = 250;    // width and height of scope display
	private static final int LINE_BUFF_SIZE = 10800;    // size of sound line input buffers
	/**
	 * 5400 bytes is 2700 two-byte samples, exactly SAMPLE_SIZE, so one read fills dataBuff and the
	 * index i/2 in CaptureThread stays within bounds.
	 */
	private static final int READ_BUFF_SIZE = LINE_BUFF_SIZE / 2;	// small chunk of sound line
	private static final int SAMPLE_SIZE = LINE_BUFF_SIZE / 4;	// size of sample to display

	private RunSerialManager sm=null;
	private String key="SerialScope";
	/**
	 * The port name and baud rate below are copied from this bean once, at construction;
	 * initSerialManager uses these copies and does not read the bean again.
	 */
	private ParametricSerialPortBean pspb=ParametricSerialPortBean.restore(key);
	private int baudRate = pspb.getBaudRateBean().getIntValue();
	private String serialPortName = pspb.getPortName();

	private JPanel contentPane; 
    private DisplayPanel canvas;                // scope panel
    private TargetDataLine inLine;              // input audio from mic or audio in
    private SourceDataLine outLine;             // pass through output to speaker
    /**
     * Written on the Swing thread by Start and Stop, and read on each pass of the capture thread's
     * loop.
     */
    private volatile boolean running = false;   // capture active?	
    /**
     * Written by the capture thread and read by drawScreen on the painting thread.
     */
    private float[] dataBuff = new float[SAMPLE_SIZE];  // buffer for visual display
 	private float samplesPerPix;                // sample points per screen pixel
    private int sampSize;                       // samples per screen
	private JLabel lblSecPerDiv = new JLabel("Time Base: 1mS/div");
   	private boolean isLooped = true;            // set to use audio input directly


	public static void main(String[] args) {
		AudioScope frame = new AudioScope();
		frame.setVisible(true);
	}
	
	public RunSerialManager getRunSerialManager() {
		return sm;
	}

	/**
	 * Builds a manager whose run passes each received line to handleNewString. On any listed
	 * exception it shows an alert and returns, and the finally block then opens the settings
	 * dialog if sm is still null. If an earlier call already set sm, the dialog does not open.
	 */
	public void initSerialManager() {
		try {
			System.out.println("serialPortName:"+serialPortName);
			System.out.println("baudRate:"+baudRate);
			
			sm = new RunSerialManager(serialPortName, baudRate) {
				@Override
				public void run() {
				   handleNewString(getValue());
				}
			};
		} catch (PortInUseException e) {
			In.alert(serialPortName+"Port in use error");
			return;
		} catch (UnsupportedCommOperationException e) {
			In.alert(serialPortName+"UnsupportedCommOperationException");
			return;				
		} catch (IOException e) {
			In.alert(serialPortName+"IOException");
			return;
		} finally {
			if (sm == null) RunParametricSerialPortPanel.getDialog(key);
		} 
	}

	public RunMenu getFileMenu() {
		RunMenu rm = new RunMenu("[File");		
		rm.addRunMenuItem(new RunMenuItem("[Set Serial...") {
			@Override
			public void run() {
				RunParametricSerialPortPanel.getDialog(key);
			}
		});
		rm.addRunMenuItem(new RunMenuItem("open serial port") {
			@Override
			public void run() {
				initSerialManager();
			}
		});
		rm.addRunMenuItem(new RunMenuItem("[quit{control q}") {
			@Override
			public void run() {
				exit();
			}
		});
		return rm;
	}

	private void exit() {
		System.exit(0);
	}
	
	public RunMenuBar getRunMenuBar() {
		RunMenuBar rmb = new RunMenuBar();
		rmb.addRunMenu(getFileMenu());
		return rmb;
	}	
	
    // initialize scope application
    public AudioScope() {
        // At the default 10 ms per screen: 0.010 * 44100 / 250 = 1.764 samples per pixel, and
        // sampSize = 441.
        samplesPerPix = (float)(0.010 * SAMPLE_RATE / SCREEN_WIDTH); // 10ms / width

        sampSize = (int)(0.010 * SAMPLE_RATE);     // 10ms sample size

        for (int i = 0; i < SAMPLE_SIZE; i++)   // clear display buffer
             dataBuff[i] = 0;

        setSize(new Dimension(570, 400));
        setTitle("Java Oscilloscope");    
        setResizable(false);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        contentPane = new JPanel();
        this.setContentPane(contentPane);
        contentPane.setLayout(new BorderLayout());

        JPanel bp = new JPanel(new GridLayout(0, 1));

        canvas = new DisplayPanel();
        canvas.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null,
                                                     null, null));
        canvas.setBackground(Color.WHITE);
        canvas.setSize(new Dimension(250, 250));
        contentPane.add(canvas, BorderLayout.CENTER);

        bp.add(new RunButton("Start") {
            @Override
            public void run()	{    
                // Without this guard a second click would open another pair of lines and start a
                // second capture thread.
                if (running) return;   // already capturing
                running = true;
                captureAudio();
            }
        });

        bp.add(new RunButton("Stop") {
            @Override
            public void run()	{    
                // Only clears the flag; the capture thread sees it on its next loop check and
                // releases the audio lines itself.
                running = false;
            }
        });

        bp.add(new RunButton("Exit") {
            @Override
            public void run()	{    
                System.exit(0);
            }
        });

		bp.add(lblSecPerDiv);
	     
        // Values are milliseconds per screen width; the initial index 2 selects 10, which matches
        // the constructor's 0.010 s.
        Integer[] timeBase = {50, 20, 10, 5, 2, 1}; //combo box timebase (mS/screen width)

        bp.add(new RunComboBox(timeBase,2) {
        	@Override
        	public void run()	{    
                // For example, 50 ms gives time 0.05, samplesPerPix 0.05 * 44100 / 250 = 8.82 and
                // sampSize 2205. 1 ms gives 0.1764, so samples land about 5.7 pixels apart.
                double time = ((Integer) getValue()).intValue()*0.001;
                samplesPerPix = (float) (time *    SAMPLE_RATE / SCREEN_WIDTH);
                sampSize = (int) (time * SAMPLE_RATE);
                lblSecPerDiv.setText("Timebase: "+getValue() + "mS/Div");
            }
        });

        bp.add(new RunCheckBox("passThu", true) {
            @Override
            public void run()	{    
                isLooped = getValue();
            }
        });

        contentPane.add(bp, BorderLayout.EAST);
        
        setJMenuBar(getRunMenuBar());
       
	}
 	
   
	public void handleNewString(String s) {
 		System.out.println(s);
	}

    // start thread to capture audio from Tline, send to Sline
    private void captureAudio() {
        try {
            AudioFormat format = getFormat(SAMPLE_RATE);
            DataLine.Info inInfo = new DataLine.Info(TargetDataLine.class,
                    format);
            inLine = (TargetDataLine) AudioSystem.getLine(inInfo);
            inLine.open(format, LINE_BUFF_SIZE);
            inLine.start();

            DataLine.Info outInfo = new DataLine.Info(SourceDataLine.class,
                    format);
            outLine = (SourceDataLine) AudioSystem.getLine(outInfo);
            outLine.open(format, LINE_BUFF_SIZE);
            outLine.start();

            Runnable runner = new CaptureThread();
            Thread captureThread = new Thread(runner);
            captureThread.start(); // call run() in CaptureThread
        }
        catch (LineUnavailableException | IllegalArgumentException e) {
            System.err.println("Line unavailable: " + e);
            System.exit(-2);
        }
    }

    // set audio data format, passed to Tline and Sline
    private static AudioFormat getFormat(float SAMPLE_RATE) {
        int sampleSizeInBits = 16;
        int channels = 1;           // mono
        int frameSize = 2;          // 16 bits in 2 bytes
        int frameRate = (int)SAMPLE_RATE;
        boolean bigEndian = false;  // 2 byte value is little endian (Windows)

		 return new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, SAMPLE_RATE,
                sampleSizeInBits, channels, frameSize, frameRate, bigEndian);
	}

    /**
     * Inner class so that painting can reach drawScreen and the outer buffers.
     */
    public class DisplayPanel extends JPanel {
    	private static final long serialVersionUID = 1L;
    	
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g;
            drawScreen(g2);     // draw audio waveform on scope screen
        }
    }
    
    // draw Oscilloscope display in screen buffer
    private void drawScreen(Graphics2D g2) {
        BufferedImage dispBuff = new BufferedImage(canvas.getWidth(),
                canvas.getHeight(), BufferedImage.TYPE_INT_RGB);

        Graphics2D g2dScreen = dispBuff.createGraphics();

        int trig = 0;
        float trigLevel = 0.05f;    	// trigger level
        float upperTrigLevel = trigLevel + 0.020f;	// trigger plus hys.
        float lowerTrigLevel = trigLevel - 0.005f;	// trigger minus hys.
        if (running)	{
        	// Starting at 1 and stopping before SAMPLE_SIZE - 1 keeps i-1 and i+1 in bounds. It
        	// also means index 0 can never be a trigger, so trig == 0 means none was found.
        	for (int i = 1; i <  SAMPLE_SIZE -1; i++)
        	{
	        	// a crude rising edge trigger scheme
	            if (dataBuff[i] >= lowerTrigLevel && dataBuff[i] <= upperTrigLevel
	                    && dataBuff[i-1] < dataBuff[i]
	                    && dataBuff[i+1] > dataBuff[i]) 
	            {
	            	trig = i;
	            }
	
	            if (trig != 0) 
	            	break; // found a trigger?
	        }
        }
    	// draw waveform on graphics2d surface
        g2dScreen.setPaint(Color.green);
        g2dScreen.setStroke(new BasicStroke(2.0f));

        Point2D.Float ptOldPoint = new Point2D.Float();
        Point2D.Float ptNewPoint = new Point2D.Float();
        // The cast applies to SCREEN_WIDTH before the division, so the zero line is at y = 125. A
        // sample of 0.5 maps to 125 - 127 = -2, just above the top edge, and -0.5 maps to 252.
        ptOldPoint.setLocation(0, (int) SCREEN_WIDTH/2 - (int)(dataBuff[trig] * 255.0f) );

        // Draws every sample from trig to the end of the buffer at x = i / samplesPerPix. At 10
        // ms, 441 samples span the 250-pixel width, and the rest fall beyond the image edge, where
        // they are clipped.
        for (int i = 0; trig + i < dataBuff.length; i++) 	{
            ptNewPoint.x = (int)(i / samplesPerPix);
            ptNewPoint.y = (int)(SCREEN_WIDTH/2) - (int)(dataBuff[trig + i] * 255.0f);
            g2dScreen.draw(new Line2D.Float(ptOldPoint, ptNewPoint));
            ptOldPoint.setLocation(ptNewPoint);
        }
        // Pixels of a new TYPE_INT_RGB image start at zero, which is black, so the green trace
        // appears on black and covers the panel's white background.
        g2.drawImage(dispBuff, null, 0, 0);     // draw screen display
        g2dScreen.dispose();
    }

    /**
     * Polls available() and reads only once at least 5400 bytes are buffered, so every read
     * delivers exactly 2700 samples. When less is buffered it checks again at once.
     */
    private class CaptureThread implements Runnable {
        public void run() 	{
            byte[] inBuffer = new byte[READ_BUFF_SIZE]; 	// fixed size small buffer
            byte[] outBuffer = new byte[READ_BUFF_SIZE];
            int buffSize = inBuffer.length;
            while (running)	{
                int bytesAvailable = inLine.available();
                if (bytesAvailable >= READ_BUFF_SIZE) 	{
                    int bytesRead = inLine.read(inBuffer, 0, buffSize);
                    // convert bytes to samples
                    for (int i = 0; i < buffSize; i+= 2) {
                        // The low byte is masked to 0..255, and the high byte keeps its sign
                        // through the shift, giving -32768..32767. Divided by 32768 this lies in
                        // [-1, 1). For example, bytes 0x00,0x80 give -1.0 and 0xFF,0x7F give about
                        // 0.99997.
                        dataBuff[i/2] = (float) ((inBuffer[i] & 0xff) |
                                (inBuffer[i+1] << 8)) / 32768.0f;
                    }
                    if (isLooped)    {
                        // direct copy inputBuffer to outputBuffer
                    	// for range into PCM 16 int 
                        for (int i = 0; i < buffSize; i += 2) 	{
                            // Clamps, scales by 32767 and splits the result back into
                            // little-endian bytes. For example, -1.0 becomes -32767, which is low
                            // byte 0x01 and high byte 0x80.
                            float fSample = dataBuff[i/2];
                            fSample = Math.min(1.0f, Math.max(-1.0f, fSample));
                            int nSample = Math.round(fSample * 32767);
                            outBuffer[i+1] = (byte)((nSample >> 8) & 0xff);
                            outBuffer[i] = (byte)(nSample & 0xff);
                        }
                    }
                    else	{
                        // Writing zeros when passthrough is off keeps the output line fed at the
                        // same rate, producing silence.
                        for (int i = 0; i < buffSize; i++) // no pass trough, 0 buffer
                             outBuffer[i] = 0;
                    }
                    outLine.write(outBuffer, 0, bytesRead);
                    // Only asks for a repaint; the painting thread reads dataBuff later, by which
                    // time the next chunk may be overwriting it.
                    canvas.repaint();
                }
            }
            // Runs once running is false. Both lines are closed here, so the next Start opens new
            // ones.
            inLine.flush();
            inLine.stop();
            inLine.close(); 

            outLine.flush();
            outLine.stop();
            outLine.close();
        }
    }
}
