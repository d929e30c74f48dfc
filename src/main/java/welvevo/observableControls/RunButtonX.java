package welvevo.observableControls;

import gui.run.RunButton;

/** A button that calls run() when clicked. */
public abstract class RunButtonX extends RunButton {
    public RunButtonX(String label) {
        super(label);
    }
}
