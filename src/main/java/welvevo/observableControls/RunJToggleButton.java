package welvevo.observableControls;

import javax.swing.JToggleButton;

/** A toggle button that shows its on or off label and calls run() on each change. */
public abstract class RunJToggleButton extends JToggleButton implements Runnable {
    public RunJToggleButton(final String onLabel, final String offLabel, boolean selected) {
        super(selected ? onLabel : offLabel, selected);
        addItemListener(e -> {
            setText(isSelected() ? onLabel : offLabel);
            run();
        });
    }
}
