/*
 * Pairs a JSlider with a label; each slider move is written into the RunIntModel, the label is
 * redrawn, and then this panel's run() is called.
 */
package gui.run;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/** A slider on a RunIntModel with a label showing its value; calls run() as it moves. */
public abstract class RunIntLabelSlider extends JPanel implements Runnable {
	private final JSlider slider;
	private final JLabel label = new JLabel();
	private final RunIntModel model;

	public RunIntLabelSlider(RunIntModel model) {
		super(new BorderLayout());
		this.model = model;
		// Copies the model's bounds and value once; the slider keeps its own range model, so later
		// changes made directly to the RunIntModel do not move it.
		slider = new JSlider(model.getMinimum(), model.getMaximum(), model.getValue());
		add(slider, BorderLayout.CENTER);
		add(label, BorderLayout.EAST);
		showValue();
		slider.addChangeListener(e -> {
			// The RunIntModel calls its own run() on change, so one slider move runs both the
			// model's run() and this panel's.
			this.model.setValue(slider.getValue());
			showValue();
			run();
		});
	}

	private void showValue() {
		label.setText(model.getName() + " " + slider.getValue() + " " + model.getUnits());
	}

	public int getValue() {
		return slider.getValue();
	}

	public void setValue(int i) {
		// Goes through the change listener, so a changed value also updates the model and calls
		// run().
		slider.setValue(i);
	}
}
