package welvevo.runNumberModels;

import javax.swing.SpinnerNumberModel;

import gui.run.RunNormalizedSpinnerNumberModel;

/** A double spinner model that calls run() when its value changes. */
public abstract class RunNormalizedSpinnerNumberModelX extends RunNormalizedSpinnerNumberModel {
    public RunNormalizedSpinnerNumberModelX(double value, double min, double max, double step) {
        super(value, min, max, step);
    }

    /** Takes the value, limits and step of the given model. */
    public RunNormalizedSpinnerNumberModelX(SpinnerNumberModel m) {
        this(m.getNumber().doubleValue(), ((Number) m.getMinimum()).doubleValue(),
                ((Number) m.getMaximum()).doubleValue(), m.getStepSize().doubleValue());
    }
}
