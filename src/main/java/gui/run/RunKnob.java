/*
 * Draws a dial whose pointer shows the model's value, and sets that value from mouse presses and
 * drags; the listener added to the model repaints the knob on every change.
 */
package gui.run;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A round knob on a normalized spinner model: dragging turns it over 270 degrees
 * from the model's minimum to its maximum; calls run() when it turns.
 */
public abstract class RunKnob extends JComponent implements Runnable {
	private final RunNormalizedSpinnerNumberModel model;

	public RunKnob(RunNormalizedSpinnerNumberModel model) {
		this.model = model;
		setPreferredSize(new Dimension(60, 60));
		model.addChangeListener(e -> repaint());
		MouseAdapter ma = new MouseAdapter() {
			public void mouseDragged(MouseEvent e) {
				turnTo(e.getX(), e.getY());
			}

			public void mousePressed(MouseEvent e) {
				turnTo(e.getX(), e.getY());
			}
		};
		addMouseListener(ma);
		addMouseMotionListener(ma);
	}

	private double min() {
		return ((Number) model.getMinimum()).doubleValue();
	}

	private double max() {
		return ((Number) model.getMaximum()).doubleValue();
	}

	private void turnTo(int x, int y) {
		// The mouse's angle from the centre in degrees, counter-clockwise from the positive x
		// axis; y is flipped because screen y grows downward.
		double a = Math.toDegrees(Math.atan2(getHeight() / 2.0 - y, x - getWidth() / 2.0));
		// Maps 225 degrees (lower left) to 0 and, going clockwise, -45 degrees (lower right) to 1;
		// straight up, a = 90, gives 135 / 270 = 0.5. Any point in the bottom gap gives more than
		// 1 and is clamped to 1, even beside the minimum end.
		double f = ((225 - a + 360) % 360) / 270.0;
		f = Math.max(0, Math.min(1, f));
		// Setting the value fires the model's listeners, so the knob repaints and the model's
		// run() is called before run() here.
		model.setValue(min() + f * (max() - min()));
		run();
	}

	protected void paintComponent(Graphics g) {
		// Four pixels less than the shorter side leaves a 2-pixel margin on each side.
		int d = Math.min(getWidth(), getHeight()) - 4;
		g.setColor(Color.LIGHT_GRAY);
		g.fillOval(2, 2, d, d);
		double f = (model.getValue() - min()) / (max() - min());
		// The inverse of turnTo: f = 0 points at 225 degrees and f = 1 at -45; the sine is
		// subtracted because screen y grows downward.
		double a = Math.toRadians(225 - 270 * f);
		g.setColor(Color.BLACK);
		g.drawLine(2 + d / 2, 2 + d / 2, (int) (2 + d / 2 + Math.cos(a) * d / 2), (int) (2 + d / 2 - Math.sin(a) * d / 2));
	}
}
