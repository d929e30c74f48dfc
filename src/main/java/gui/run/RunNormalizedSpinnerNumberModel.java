package gui.run;

import javax.swing.SpinnerNumberModel;

/** A double spinner model that calls run() when its value changes. */
public abstract class RunNormalizedSpinnerNumberModel extends SpinnerNumberModel implements Runnable {
	public RunNormalizedSpinnerNumberModel(double value, double min, double max, double step) {
		super(value, min, max, step);
		addChangeListener(e -> run());
	}

	public Double getValue() {
		return ((Number) super.getValue()).doubleValue();
	}
}
