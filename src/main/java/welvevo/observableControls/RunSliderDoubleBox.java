package welvevo.observableControls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract  class RunSliderDoubleBox implements Runnable,ChangeListener,Observer {

    private final int JSLIDER_MIN = 0; // always
    private final int JSLIDER_MAX = 1000000; // always
    private double dblSliderMin; // depends on set-up
    private double dblSliderMax; // depends on set-up
    private double dblSliderInit; // depends on set-up
    private LinearInterpolator converter; // converts JSlider settings to double values
    private DecimalFormat dblFormat3 = new DecimalFormat("#000.000");
    private DecimalFormat dblFormat4 = new DecimalFormat("#000.0000");
    private DecimalFormat dblFormat6 = new DecimalFormat("#0.000000");
    Font thisFont = new Font("Arial", Font.PLAIN, 10);
    TitledBorder boxBorder = new TitledBorder(
            BorderFactory.createRaisedBevelBorder());
    private JSlider slider;
    private RunButtonX resetButton; // RunButtonX overrides the 'run' method to get the effect of
    // a resetButton. It must be added in a manner analogous to the example in getResetButtonPanel.
    private String lblUnits = "";
    private Hashtable hshLabelTable;
    private ObservableDouble obsPosition;
    private SpinnerNumberModel spinnerNumberModel;
    /**
     * Holds the slider row and, unless noLabel is set, the reset button panel.
     */
    protected final Box box;
    private Box spinnerBox;
    private JTextField txtValue;

      /**
       * When true, the reset button panel is not added to the box.
       */
   private boolean noLabel = false;


    /**
     * use setLabel( ) to name the double value (units) eg fps
     * use setTitle( ) to add a border header title eg F(x)=
     * @param _dblMin minimum of double value displayed
     * @param _dblMax maximum of double value displayed
     * @param _dblInit initial or default double value displayed
     * @param isHorizontal
     * @param label
     */
    public RunSliderDoubleBox(double _dblMin, double _dblMax, double _dblInit,boolean isHorizontal, String label) {
        dblSliderMin = _dblMin;
        dblSliderMax = _dblMax;

        dblSliderInit = clampDoubleRange(_dblInit);

        converter = new LinearInterpolator(JSLIDER_MIN, JSLIDER_MAX, dblSliderMin,
                dblSliderMax);

        // A JSlider's min and max must be int values.
        slider = getSlider(isHorizontal);
        spinnerNumberModel = new SpinnerNumberModel(
                dblSliderInit, dblSliderMin,dblSliderMax, .001);
        spinnerNumberModel.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                double doubleVal =  spinnerNumberModel.getNumber().doubleValue();
                setValue(doubleVal);
            }
        });
        setTickLabel(dblSliderMin);
        setTickLabel(dblSliderInit);
        setTickLabel(dblSliderMax);
        Box sliderHVbox;
        if (isHorizontal) {           sliderHVbox = Box.createHorizontalBox();
        } else {                 sliderHVbox = Box.createVerticalBox();         }

        setLabel(label);
        sliderHVbox.add(slider);
        spinnerBox= getJSpinnerBox();
        sliderHVbox.add(spinnerBox);
        sliderHVbox.add(getLabelTextBox());


        slider.addChangeListener(new SliderListener());

        obsPosition = new ObservableDouble();
        obsPosition.setTolerance(1.0e-13); // not too precise.
        setValue(dblSliderInit);


        box = new Box(BoxLayout.Y_AXIS);
        box.add(sliderHVbox);
       if (!noLabel) box.add(getResetButtonPanel(), 1.0f);
        boxBorder.setTitlePosition(TitledBorder.BELOW_TOP);
        boxBorder.setTitleFont(thisFont);
        box.setBorder(boxBorder);


   }

    public RunSliderDoubleBox(boolean isHorizontal, String label) {


	this(0.0, 1.0, 0.0, isHorizontal,  label);
    }

    private Box getLabelTextBox() {
        Box lbltxtBox = Box.createVerticalBox();

        txtValue = new JTextField(10);
        txtValue.setFont(thisFont);
        txtValue.setHorizontalAlignment(JTextField.CENTER);
        txtValue.addActionListener(this.new TextListener());
        txtValue.setMaximumSize(new Dimension(60,15));
        lbltxtBox.add(txtValue);
        lbltxtBox.setPreferredSize(new Dimension(60, 40));
        return lbltxtBox;

    }

    public void setValueX(double value) {
        double x = clampDoubleRange(value);
        int intSliderSetting = (int) converter.from2to1(x);
        intSliderSetting = clampJSliderSetting(intSliderSetting);
        slider.setValue(intSliderSetting);
        txtValue.setText(dblFormat3.format(x));
        obsPosition.setValue(x);
          run();
    }


    /**
     *
     * @return JSlider
     */
    private JSlider getSlider(boolean isHorizontal) {  // JSlider must take int values for min and max
       int swingOrientation; // either JSlider.VERTICAL or JSlider.HORIZONTAL
       if (isHorizontal) swingOrientation = JSlider.HORIZONTAL ; else swingOrientation = JSlider.VERTICAL;

    final JSlider jSlider = new JSlider(swingOrientation, JSLIDER_MIN,
                    JSLIDER_MAX, clampJSliderSetting((int) converter
                            .from2to1(dblSliderInit)));
        jSlider.setFont(thisFont);
        /* major tick every one tenth of the full scale */
        jSlider.setMajorTickSpacing(JSLIDER_MAX/10);
        jSlider.setPaintLabels(true);
        jSlider.setPaintTrack(!isHorizontal);
        jSlider.setPaintTicks(true);
        hshLabelTable = new Hashtable();
        return jSlider;
    }

       public void setSliderColor(Color color) { slider.setBackground(color); }

       public void setBoxColor(Color color) { box.setBackground(color);}

    public void setButtonColor(Color color) {  resetButton.setBackground(color);}

    /**
     *
     * @return Box holding the JSpinner
     */
    private Box getJSpinnerBox() {
        Box jspinnerBox = Box.createVerticalBox();
        jspinnerBox.setMaximumSize(new Dimension(60,20));
        jspinnerBox.add (new JSpinner (spinnerNumberModel));
        return jspinnerBox;
    }

    public double getTolerance() {
        return obsPosition.getTolerance();
    }

    /**
     * This is the Observable caster that replaces any
     * user responsibility to cast on the type.
     */
    public  void update(Observable obsvble, Object arg) {
        ObservableDouble od = (ObservableDouble) obsvble;
        setValue(od.getValue());
    }

    public void addObserver(Observer obsrvr) {
        obsPosition.addObserver(obsrvr);
    }

    public void setValue(double value) {
        double x = clampDoubleRange(value);
        int intSliderSetting = (int) Math.round(converter.from2to1(x));
        intSliderSetting = clampJSliderSetting(intSliderSetting);
        slider.setValue(intSliderSetting);
        txtValue.setText(dblFormat6.format(x));
        obsPosition.setValue(x);
        spinnerNumberModel.setValue(x);

        run();  // should implement Runnable in subclass
    }

    public double getValue() {
        return obsPosition.getValue();
    }

    /**
     * The title adds a header to the slider on the screen.
     *
     * @param s
     *            is the title string.
     */
    public void setTitle(String s) {
        boxBorder.setTitle(s);
    }



    /**
     * The label adds a name to the units of the slider.
     *
     * @param s
     *            is the label String (constant).
     */
    public void setLabel(String s) {
        lblUnits = s;
    }

    public void setTickLabel(double tickValue) {
        double value = clampDoubleRange(tickValue);
        String s = dblFormat3.format(value);

        // NOTE: JSlider.setLabelTable takes a Hashtable whose
        // Values are added to the map and are accessible via
        // Map.get(key). It turns out they must be Integer
        // Objects with numeric values. We will make an Integer
        // whose integer value is a JSlider setting.
        final Integer sliderValueObject = new Integer(
                clampJSliderSetting((int) converter.from2to1(value)));
        final JLabel jl = new JLabel(s);
        jl.setFont(thisFont);
        hshLabelTable.put(sliderValueObject, jl);
        slider.setLabelTable(hshLabelTable);
    }

    /**
     *
     * @param newValue
     * @return newValue clamped to the range [dblSliderMin, dblSliderMax]
     */
    private double clampDoubleRange(double newValue) {
        if (newValue > dblSliderMax)
            return dblSliderMax;
        if (newValue < dblSliderMin)
            return dblSliderMin;
        return newValue;
    }

    private class TextListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            String s = e.getActionCommand();
            try {
                double newValue = Double.parseDouble(s);
                setValue(newValue);
            } catch (NumberFormatException nfe) {
                System.out.println("Bad number format: " + s);
                txtValue.setText(dblFormat4.format(obsPosition.getValue()));
            }
        }

    }

    public void stateChanged(ChangeEvent e) {
        run();
    }

    private int clampJSliderSetting(int JSliderSetting) {
        if (JSliderSetting > JSLIDER_MAX)
            return JSLIDER_MAX;
        if (JSliderSetting < JSLIDER_MIN)
            return JSLIDER_MIN;
        return JSliderSetting;
    }

    // Nested classes.

    /**
     * When the slider moves, the value is updated from the slider setting.
     */
    private class SliderListener implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            double val = converter.from1to2(slider.getValue());
           setValue(val);
        }
    }

    /**
     * Get panel with a button that turns slider to initial double value.
     * @return JPanel
     */
    public JPanel getResetButtonPanel() {


        final JPanel jp = new JPanel();
        jp.setLayout(new FlowLayout());

        resetButton = new RunButtonX (lblUnits) {
                @Override
                public void run() {
                    setValue(dblSliderInit); // original default value
                }
            };

        jp.add(resetButton);
        return jp;
    }

    public  static void main(String[] args) {
      JFrame jf = new JFrame ("test new runbxx");

     RunSliderDoubleBox rbx = new  RunSliderDoubleBox(-Math.PI, Math.PI, Math.PI/2.0, true, " Pi test") {
            public void run() {System.out.println ("main.getValue() = " + getValue());}


     };
     rbx.setSliderColor(Color.red);
     jf.add(rbx.getBox());

     jf.setSize(100,200);
     jf.setVisible (true);
    }

    public double getDblSliderMin() {    return dblSliderMin;}

    public double  getDblSliderMax()  {     return dblSliderMax;}
    public Component getBox() {
        return box;
    }


}
