package welvevo.transformations;

import java.awt.GridLayout;

import javax.swing.JFrame;

/**
 * The control window of the structure: the Scale/Ratio and radius sliders that set the shared
 * StateModel. Its programs fetch it before they start.
 */
public class StateMemoryControl extends JFrame {
    private static final StateMemoryControl stateMemoryControl = new StateMemoryControl();

    public static StateMemoryControl getStateMemoryControl() {
        return stateMemoryControl;
    }

    private StateMemoryControl() {
        super("StateMemoryControl");
        setLayout(new GridLayout(0, 1));
        add(ScaRatioPanelClass.getScaRatioPanelClass().getScaRatioPanel());
        add(SphereCylSizePanelClass.getSphereCylSizePanelClass().getSphereCylSizePanel());
        pack();
        setVisible(true);
    }
}
