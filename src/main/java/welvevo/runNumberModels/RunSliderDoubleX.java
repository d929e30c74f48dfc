/*
 * Couples a JSlider of 1000 integer positions to a double spinner model through a
 * LinearInterpolator, with position 0 standing for the model's minimum and 1000 for its maximum.
 * The slider listener writes into the model. The model listener writes back into the slider and
 * the value field, then calls run(). The adjusting flag stops that loop from feeding a rounded
 * slider position back into the model.
 */
package welvevo.runNumberModels;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import welvevo.observableControls.LinearInterpolator;
import welvevo.observableControls.RunButtonX;

/**
 * A titled slider over the range of a RunNormalizedSpinnerNumberModelX, with an optional
 * spinner, value field and reset button. Moving the slider sets the model; any change of the
 * model moves the slider, shows the value and calls run().
 */
public abstract class RunSliderDoubleX extends JPanel implements Runnable {
    /**
     * 1000 positions give a resolution of one thousandth of the range, and the major ticks fall
     * every 100.
     */
    private static final int STEPS = 1000;
    private final RunNormalizedSpinnerNumberModelX model;
    private final LinearInterpolator converter;
    private final JSlider slider;
    private final JTextField valueText = new JTextField(6);
    private final RunButtonX resetButton;
    private boolean adjusting;

    public RunSliderDoubleX(RunNormalizedSpinnerNumberModelX numberModel, boolean isHorizontal, String label,
            boolean hasSpinner, boolean hasTicks, boolean hasValueText, boolean hasReset) {
        model = numberModel;
        final double init = model.getValue();
        // For a model from 0 to 2, slider position 500 maps to 1.0, and value 0.7333 maps to
        // position 366.65, rounded to 367.
        converter = new LinearInterpolator(0, STEPS, ((Number) model.getMinimum()).doubleValue(),
                ((Number) model.getMaximum()).doubleValue());
        setLayout(new BoxLayout(this, isHorizontal ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder(label));
        slider = new JSlider(isHorizontal ? JSlider.HORIZONTAL : JSlider.VERTICAL, 0, STEPS,
                (int) Math.round(converter.from2to1(init)));
        slider.setPaintTicks(hasTicks);
        slider.setMajorTickSpacing(STEPS / 10);
        slider.addChangeListener(e -> {
            // Skipped while the model listener itself moves the slider, so an exact model value is
            // not replaced by its rounded position.
            if (!adjusting) model.setValue(converter.from1to2(slider.getValue()));
        });
        model.addChangeListener(e -> {
            adjusting = true;
            slider.setValue((int) Math.round(converter.from2to1(getValue())));
            adjusting = false;
            valueText.setText("" + getValue());
            run();
        });
        add(slider);
        if (hasSpinner) add(new JSpinner(model));
        valueText.setText("" + init);
        valueText.setEditable(false);
        if (hasValueText) add(valueText);
        resetButton = new RunButtonX("reset") {
            public void run() {
                // Goes back to the value the model had when the panel was built, through the model
                // so every listener runs.
                setValue(init);
            }
        };
        if (hasReset) add(resetButton);
    }

    public void setValue(double value) {
        model.setValue(value);
    }

    public double getValue() {
        return model.getValue();
    }

    public void setSliderColor(Color c) {
        slider.setBackground(c);
    }

    public void setValueText(Color c) {
        valueText.setBackground(c);
    }

    public void setResetColor(Color c) {
        resetButton.setBackground(c);
    }
}
