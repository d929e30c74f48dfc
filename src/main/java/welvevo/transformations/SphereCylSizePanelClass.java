/*
 * Builds one panel with two sliders for the sphere radius (index 0) and the cylinder base radius
 * (index 1), both held in StateModel, which DynamicBranchGroupSegment reads when it builds each
 * segment. Each value sits in a bounded Swing SpinnerNumberModel. That model is wrapped in a
 * RunNormalizedSpinnerNumberModelX, whose run method writes the value back to StateModel, and each
 * wrapper drives one RunSliderDoubleX. The instance made when the class loads is the one
 * getSphereCylSizePanelClass returns.
 */
package welvevo.transformations;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import welvevo.runNumberModels.RunNormalizedSpinnerNumberModelX;
import welvevo.runNumberModels.RunSliderDoubleX;

/**
 * radius of a sphere and base radius of a cylinder
 */
@SuppressWarnings("AnonymousInnerClass")
public class SphereCylSizePanelClass {

    private int sliderCount = 2;
    private RunSliderDoubleX[] sphereCylSizeSliders = new RunSliderDoubleX[sliderCount];
    /**
     * These bounded Swing models must exist before the wrappers in sphereCylSizeRunNSNModel, which
     * are built from these entries.
     */
    SpinnerNumberModel[] sphereCylSizeNumModel = new
            SpinnerNumberModel[sliderCount];
    RunNormalizedSpinnerNumberModelX[] sphereCylSizeRunNSNModel = new
            RunNormalizedSpinnerNumberModelX[sliderCount];
    Color[] sphereCylSizeColors = new Color[sliderCount];
    String[] sphereCylSizeLabels = new String[sliderCount];
    private StateModel stateModel = StateModel.getStateModel();
    private JPanel sphereCylSizePanel;
    private static SphereCylSizePanelClass sphereCylSizePanelClass = new SphereCylSizePanelClass();

    public static SphereCylSizePanelClass getSphereCylSizePanelClass() {
        return sphereCylSizePanelClass;
    }

    /**
     * initNumberModels must finish before getSphereCylSizePanel, since the sliders are built from
     * the wrappers it creates.
     */
    private SphereCylSizePanelClass() {
        Color color = new Color(0.4f, 0.8f, 0.8f);
        initLabels();
        initColors();
        initNumberModels();
        sphereCylSizePanel = new JPanel(new GridLayout(1, 0));
        sphereCylSizePanel.add(getSphereCylSizePanel("Radius", color));
    }

    public JPanel getSphereCylSizePanel() {
        return sphereCylSizePanel;
    }

    private void initLabels() {
        sphereCylSizeLabels[0] = " Sphere";
        sphereCylSizeLabels[1] = " Cylinder";
    }

    private void initColors() {
        sphereCylSizeColors[0] = Color.white;
        sphereCylSizeColors[1] = Color.white;
    }

    private void initNumberModels() {
        // SpinnerNumberModel throws IllegalArgumentException when its starting value lies outside
        // its bounds, so StateModel's sphere and cylinder radii must be between 0.001 and 5.0 when
        // this runs.
        sphereCylSizeNumModel[0] =
                new SpinnerNumberModel(stateModel.getSphereRadius(),
                        0.001, 5.0, 0.001);
        sphereCylSizeNumModel[1] =
                new SpinnerNumberModel(stateModel.getCylinderRadius(),
                        0.001, 5.0, 0.001);

        // run() copies the wrapped model's value into StateModel, so any segment built after that
        // uses the new radius; the sphere model feeds setSphereRadius and the cylinder model feeds
        // setCylinderRadius.
        sphereCylSizeRunNSNModel[0] = new RunNormalizedSpinnerNumberModelX(sphereCylSizeNumModel[0]) {
            @Override
            public void run() {
                SphereCylSizePanelClass.this.stateModel.setSphereRadius(getValue());
            }
        };
        sphereCylSizeRunNSNModel[1] = new RunNormalizedSpinnerNumberModelX(sphereCylSizeNumModel[1]) {
            @Override
            public void run() {
                SphereCylSizePanelClass.this.stateModel.setCylinderRadius(getValue());
            }
        };

    }

    /**
     * Builds both sliders with the captions "Radius Sphere" and "Radius Cylinder", then styles
     * them and stacks them in one column in index order.
     */
    private JPanel getSphereCylSizePanel(String label, Color color) {
        JPanel sliderPanel = new JPanel(new GridLayout(0, 1));
        sphereCylSizeSliders[0] = new RunSliderDoubleX(sphereCylSizeRunNSNModel[0],
                true, label + sphereCylSizeLabels[0],
                true, false, true, true) {
            @Override
            public void run() {
                // override if anything else to be done when slider value changed
            }
        };
        sphereCylSizeSliders[1] = new RunSliderDoubleX(sphereCylSizeRunNSNModel[1],
                true, label + sphereCylSizeLabels[1],
                true, false, true, true) {
            @Override
            public void run() {
                // override if anything else to be done when slider value changed
            }
        };

        for (int i = 0; i < sliderCount; i++) {
            sphereCylSizeSliders[i].setSliderColor(sphereCylSizeColors[i]);
            sphereCylSizeSliders[i].setValueText(sphereCylSizeColors[i]);
            sphereCylSizeSliders[i].setBackground(color);
            sphereCylSizeSliders[i].setResetColor(color);
            sliderPanel.add(sphereCylSizeSliders[i]);
        }
        return sliderPanel;
    }

    /**
     * Index 0 is the sphere slider and 1 the cylinder slider; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSphereCylSizeSliderValue(double value, int index) {
        sphereCylSizeSliders[index].setValue(value);
    }

    public double getSphereCylSizeSliderValue(int index) {
        return sphereCylSizeSliders[index].getValue();
    }

    public RunSliderDoubleX[] getSphereCylSizeSliders() {
        return sphereCylSizeSliders;
    }

    public int getSliderCount() {
        return sliderCount;
    }
  /**
   * Builds a second instance apart from the one made at class load; both write to the same
   * StateModel.
   */
  public static void main(String[] args){
      JFrame jf = new JFrame("Testing SphereCylSizePanelClass");
      SphereCylSizePanelClass apc = new SphereCylSizePanelClass();
      jf.add(apc.getSphereCylSizePanel());
      jf.pack();
      jf.setVisible(true);
    }

}
