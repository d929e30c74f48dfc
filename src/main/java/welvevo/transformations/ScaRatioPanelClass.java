/*
 * Builds one panel with two sliders that edit StateModel's global scale factor (index 0) and
 * segment scale factor (index 1). Each slider is driven by a number model that starts from the
 * current StateModel value and writes back to it through its run method. The instance made when
 * the class loads is the one getScaRatioPanelClass returns.
 */
package welvevo.transformations;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import welvevo.runNumberModels.RunNormalizedSpinnerNumberModelX;
import welvevo.runNumberModels.RunSliderDoubleX;

/**
 * Sliders for the global scale factor and the segment scale ratio.
 */
@SuppressWarnings("AnonymousInnerClass")
public class ScaRatioPanelClass {

    /**
     * Sizes every array here; the loop in getScaRatioPanel reads labels, colors and models at each
     * index below this count.
     */
    private int sliderCount = 2;
    private RunSliderDoubleX[] scaRatioSliders = new RunSliderDoubleX[sliderCount];
    RunNormalizedSpinnerNumberModelX[] scaRatioRunNSNModel = new
            RunNormalizedSpinnerNumberModelX[sliderCount];
    Color[] scaRatioColors = new Color[sliderCount];
    String[] scaRatioLabels = new String[sliderCount];
    private StateModel stateModel = StateModel.getStateModel();
    private JPanel scaRatioPanel;
    private static ScaRatioPanelClass scaRatioPanelClass = new ScaRatioPanelClass();

    public static ScaRatioPanelClass getScaRatioPanelClass() {
        return scaRatioPanelClass;
    }

    /**
     * The init calls must come before getScaRatioPanel, because its loop reads the labels, colors
     * and number models and would otherwise hand nulls to the sliders.
     */
    private ScaRatioPanelClass() {
        Color color = new Color(0.8f, 0.8f, 0.4f);
        initLabels();
        initColors();
        initNumberModels();
        scaRatioPanel = new JPanel(new GridLayout(1, 0));
        scaRatioPanel.add(getScaRatioPanel("Size", color));
    }

    public JPanel getScaRatioPanel() {
        return scaRatioPanel;
    }

    private void initLabels() {
        scaRatioLabels[0] = " Scale";
        scaRatioLabels[1] = " Ratio";
    }

    private void initColors() {
        scaRatioColors[0] = Color.white;
        scaRatioColors[1] = Color.white;
    }

    private void initNumberModels() {
        // run() pushes the model's current value into StateModel's global scale factor; the second
        // model does the same for the segment scale factor.
        scaRatioRunNSNModel[0] =
                new RunNormalizedSpinnerNumberModelX(stateModel.getGlobalScaleFactor(),
                        0.01, 10.0, 0.001) {
                    @Override
                    public void run() {
                        ScaRatioPanelClass.this.stateModel.setGlobalScaleFactor(getValue());
                    }
                };
        scaRatioRunNSNModel[1] =
                new RunNormalizedSpinnerNumberModelX(stateModel.getSegmentScaleFactor(),
                       0.01, 2.0, 0.001) {
                    @Override
                    public void run() {
                        ScaRatioPanelClass.this.stateModel.setSegmentScaleFactor(getValue());
                    }
                };
    }

    /**
     * Stacks the sliders in one column, and each caption joins the label with its entry: "Size"
     * plus " Scale" gives "Size Scale".
     */
    private JPanel getScaRatioPanel(String label, Color color) {
        JPanel sliderPanel = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < sliderCount; i++) {
            scaRatioSliders[i] = new RunSliderDoubleX(scaRatioRunNSNModel[i], true,
                    label + scaRatioLabels[i],
                    true, false, true, true) {
                @Override
                public void run() {
                    // override if anything else to be done when slider value changed
                }
            };
            scaRatioSliders[i].setSliderColor(scaRatioColors[i]);
            scaRatioSliders[i].setValueText(scaRatioColors[i]);
            scaRatioSliders[i].setBackground(color);
            scaRatioSliders[i].setResetColor(color);
            sliderPanel.add(scaRatioSliders[i]);
        }
        return sliderPanel;
    }

    public void setScaRatioSliderValue(double value, int index) {
        scaRatioSliders[index].setValue(value);
    }

    /**
     * Sets the number model directly rather than the slider. Index 0 is the scale and 1 is the
     * ratio; any other index throws ArrayIndexOutOfBoundsException.
     */
    public void setRNSNMValue(double value, int index) {
        scaRatioRunNSNModel[index].setValue(value);
    }

    public double getScaRatioSliderValue(int index) {
        return scaRatioSliders[index].getValue();
    }

    public RunSliderDoubleX[] getScaRatioSliders() {
        return scaRatioSliders;
    }

    public int getSliderCount() {
        return sliderCount;
    }
  /**
   * Calls the private constructor, so this builds a second panel besides the one made at class
   * load; both write to the same StateModel.
   */
  public static void main(String[] args){
      JFrame jf = new JFrame("Testing ScaRatioPanelClass");
      ScaRatioPanelClass apc = new ScaRatioPanelClass();
      jf.add(apc.getScaRatioPanel());
      jf.pack();
      jf.setVisible(true);
    }

}
