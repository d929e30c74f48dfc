/*
 * Plots bytes read from an Arduino serial connection as an oscilloscope trace in a Swing frame.
 * Start sets the running flag and launches a CaptureThread that calls getDataAndDraw in a loop
 * until Stop or Exit clears the flag. getData packs incoming bytes into dataBuff as fractions, and
 * repaint then leads to DisplayPanel.paintComponent, which calls drawScreen to draw dataBuff as a
 * polyline. The time-base combo box changes samplesPerPix, which sets the horizontal scale of that
 * drawing.
 */
package serialPort.arduino.beta;

import gui.run.RunButton;
import gui.run.RunComboBox;
import gui.run.RunMenu;
import gui.run.RunMenuBar;
import gui.run.RunMenuItem;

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
import java.util.TooManyListenersException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import serialPort.pjc.PortInUseException;
import serialPort.pjc.UnsupportedCommOperationException;

public class SerialScope extends JFrame {
	private static final long serialVersionUID = 1L;
	private static final int READ_BUFF_SIZE = 1024;

	/**
	 * Next write position in dataBuff; getData resets it to 0 when an incoming chunk would not
	 * fit.
	 */
	int dataBufferIndex=0;
	ArduinoBinarySerial binarySerial;
	
	private float SAMPLE_RATE = 44100F;
	private float SCREEN_WIDTH = 250F;
	
	private JPanel contentPane;
	private DisplayPanel canvas;
	/**
	 * Written on the Swing event thread by the buttons and read by the capture thread, so volatile
	 * makes a Stop visible to the loop.
	 */
	private volatile boolean running = false;

	/**
	 * Holds 1024 samples, each in the range 0 to 255/256.
	 */
	private float dataBuff[] = new float[READ_BUFF_SIZE];
	private float samplesPerPix;
	private JLabel lblSecPerDiv = new JLabel("Time Base: 1mS/div");

	public SerialScope() throws PortInUseException,	UnsupportedCommOperationException, TooManyListenersException, IOException {
		int i;

		// Initial horizontal scale matching combo index 2 (10 ms): 0.010 * 44100 / 250 = 1.764
		// samples per pixel.
		samplesPerPix = (float) (0.010 * SAMPLE_RATE / SCREEN_WIDTH);
		for (i = 0; i < READ_BUFF_SIZE; i++)
			dataBuff[i] = 0;
		setSize(new Dimension(650, 650));
		setTitle("Java Oscilloscope");
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		contentPane = new JPanel();
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout());

		JPanel bp = new JPanel(new GridLayout(0, 1));
		canvas = new DisplayPanel();
		canvas.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null,
				null));
		canvas.setBackground(Color.WHITE);
		canvas.setSize(new Dimension(500, 500));
		contentPane.add(canvas, BorderLayout.CENTER);

		bp.add(new RunButton("Start") {
			public void run() {
				// Set before the thread starts, so the capture loop's first check passes.
				running = true;
				captureSerialData();
			}
		});

		bp.add(new RunButton("Stop") {
			public void run() {
				running = false;
			}
		});

		bp.add(new RunButton("Exit") {
			public void run() {
				running = false;
				System.exit(0);
			}
		});

		bp.add(lblSecPerDiv);
		Integer[] timeBase = { 50, 20, 10, 5, 2, 1 };

		// Index 2 preselects 10. Example: choosing 50 gives 0.05 * 44100 / 250 = 8.82 samples per
		// pixel, so the 1024 samples span about 116 pixels; choosing 1 gives 0.1764, stretching
		// them to about 5805 pixels.
		bp.add(new RunComboBox(timeBase, 2) {
			public void run() {
				double time = ((Integer) getValue()).intValue() * 0.001;
				samplesPerPix = (float) (time * SAMPLE_RATE / SCREEN_WIDTH);
				lblSecPerDiv.setText("Timebase: " + getValue() + "mS/Div");
			}
		});

		contentPane.add(bp, BorderLayout.EAST);

		setJMenuBar(getRunMenuBar());
		
		// getData reads from this object's input stream.
		binarySerial=ArduinoBinarySerial.getArduinoBinarySerial();
	}

	public static void main(String[] args) throws PortInUseException,
			UnsupportedCommOperationException, TooManyListenersException,
			IOException {
		SerialScope frame = new SerialScope();
		frame.setVisible(true);
	}

	public RunMenu getFileMenu() {
		RunMenu rm = new RunMenu("[File");
		rm.addRunMenuItem(new RunMenuItem("[quit{control q}") {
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
	
	private void captureSerialData() {//create thread for serial data capturing
		Runnable runner = new CaptureThread();
		Thread captureThread = new Thread(runner);
		captureThread.start();
	}

	/*
	 * 
	 * Draw the content on the screen.
	 */
	private void drawScreen(Graphics2D g2) {
		int i;

		// A fresh TYPE_INT_RGB image starts all black, so the green trace is drawn on black and
		// then copied over the panel at 0,0.
		BufferedImage dispBuff = new BufferedImage(canvas.getWidth(),
				canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2dScreen = dispBuff.createGraphics();

		g2dScreen.setPaint(Color.green);
		g2dScreen.setStroke(new BasicStroke(2.0f));

		Point2D.Float ptOldPoint = new Point2D.Float();
		Point2D.Float ptNewPoint = new Point2D.Float();
		// Vertical mapping y = 275 - (int)(v * 255): a sample of 0 lands at 275, 0.5 at 148, and
		// the largest value, 255/256, at 21.
		ptOldPoint.setLocation(0, 125 - ((int) (dataBuff[0] * 255F)) + 150);
		for (i = 0; i < dataBuff.length; i++) {
			// Horizontal position scales the index by the time base; with 1.764 samples per pixel,
			// sample 1023 sits at x = 579.
			ptNewPoint.x = (int) (i / samplesPerPix);
			
			ptNewPoint.y = 125 - ((int) (dataBuff[i] * 255F)) + 150;

			g2dScreen.draw(new Line2D.Float(ptOldPoint, ptNewPoint));
			ptOldPoint.setLocation(ptNewPoint);
		}

		g2.drawImage(dispBuff, null, 0, 0);
		// This disposes only the image's own Graphics; the panel's Graphics copy is disposed by
		// paintComponent.
		g2dScreen.dispose();
	}
	
	public void getDataAndDraw() throws IOException, TooManyListenersException, PortInUseException, UnsupportedCommOperationException {
		getData();
		canvas.repaint();
	}

	/**
	 * Reads chunks of up to 1024 bytes while any are available. The wrap check runs before
	 * writing, so with n never above 1024 the index stays in bounds. Example: index 1000 and n =
	 * 30 gives 1030 >= 1024, so the chunk is written at 0..29. Each byte is masked to 0..255 and
	 * divided by 256.
	 */
	public void getData() throws IOException {
		byte[] mBytesIn = new byte[dataBuff.length];
		while (binarySerial.getInputStream().available()>0){
			int n=binarySerial.getInputStream().read(mBytesIn);
			System.out.println("read:" + n + " bytes");
			if (dataBufferIndex+n>=dataBuff.length){
				dataBufferIndex=0;
			}					
			for (int i = 0; i < n; i++) {
				int b=mBytesIn[i];
				dataBuff[dataBufferIndex++]= ((b & 0xFF) / 256f) ;
			}
		}		
	}

	public class DisplayPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		DisplayPanel() {
			super.setDoubleBuffered(true);
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// Draws on a copy of the Graphics so that any changes drawScreen makes do not leak
			// back to Swing; the copy is disposed afterwards.
			Graphics2D g2d = (Graphics2D) g.create();
			drawScreen(g2d);
			g2d.dispose();
		}
	}

	/**
	 * Each exception is printed and the loop goes on, so only clearing running ends the thread.
	 */
	private class CaptureThread implements Runnable {
		public void run() {
			while (running) {
				try {
					getDataAndDraw();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				catch (TooManyListenersException e) {
					e.printStackTrace();
				}
				catch (PortInUseException e) {
					e.printStackTrace();
				}
				catch (UnsupportedCommOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
