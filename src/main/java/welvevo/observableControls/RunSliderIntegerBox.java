/*
 * Builds a Swing box that holds an integer slider and a spinner, kept in step over a clamped [min,
 * max] range, plus a button that goes back to the initial value. Slider drags, spinner edits,
 * Observer updates and the buttons all reach setValue, either directly or through the slider's
 * listener. setValue clamps the value and pushes it to the slider, an ObservableInteger and the
 * spinner model, then calls the subclass's run(). Other code follows the value through addObserver
 * and reads it with getValue, which reads the ObservableInteger rather than the slider.
 */
package welvevo.observableControls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * make setValue force the slider to set value immediately
 *
 */
abstract public class RunSliderIntegerBox implements Runnable, ChangeListener, Observer {
    private int jSlider_min;
    private int jSlider_max;
    private int jSlider_init;
    /**
     * Pattern with at least two integer digits, so a tick value of 5 is labelled with a leading
     * zero.
     */
    private DecimalFormat intFormat = new DecimalFormat( "##00." );
    Font thisFont = new Font( "Arial", Font.PLAIN, 10 );
    TitledBorder boxBorder = new TitledBorder( BorderFactory.createRaisedBevelBorder() );
    private JSlider slider;
    private String lblUnits = "";
    /**
     * Shared label table keyed by slider position; setTickLabel keeps adding to it, and a
     * duplicate position replaces the earlier label.
     */
    private Hashtable hshLabelTable;
    /**
     * Holds the current value and notifies observers added through addObserver; getValue reads it,
     * not the slider.
     */
    private ObservableInteger obsPosition;
    private SpinnerNumberModel spinnerNumberModel;
    protected final Box runSliIntBox;


    public RunSliderIntegerBox(int _min, int _max, int _init, boolean isHorizontal, String label ) {
        runSliIntBox = new Box( BoxLayout.Y_AXIS );
        jSlider_min = _min;
        jSlider_max = _max;
        // Clamped so the slider and the spinner model both start inside the range, e.g. min 1, max
        // 33 and init 50 give 33.
        jSlider_init = clampRange( _init );
        slider = getSlider( isHorizontal );
        // Step 1 with the same bounds as the slider, so the spinner can only produce values that
        // clampRange leaves unchanged.
        spinnerNumberModel = new SpinnerNumberModel( jSlider_init, jSlider_min, jSlider_max, 1 );
        spinnerNumberModel.addChangeListener( new ChangeListener() {
            @Override public void stateChanged( ChangeEvent e ) {
                int intVal = spinnerNumberModel.getNumber().intValue();
                setValue( intVal );
            }
        } );
        // The min, max and start positions each get a label; if init equals min or max, its label
        // replaces the one already there.
        setTickLabel( jSlider_min );
        setTickLabel( jSlider_max );
        setTickLabel( jSlider_init );

        Box sliderHV;
        if( isHorizontal ) {
            sliderHV = Box.createHorizontalBox();
        } else {
            sliderHV = Box.createVerticalBox();
        }
        setLabel( label );
        sliderHV.add( slider );
        sliderHV.add( getJSpinnerBox() );
        runSliIntBox.add( sliderHV );
        boxBorder.setTitlePosition( TitledBorder.BELOW_TOP );
        boxBorder.setTitleFont( thisFont );
        runSliIntBox.setBorder( boxBorder );
        slider.addChangeListener( new SliderListener() );
        // Created before the first setValue, which dereferences it; no listener fires earlier
        // because the slider already sits at init.
        obsPosition = new ObservableInteger();
        setValue( jSlider_init ); //forces the setting of the slider when added to panel

        // The reset panel goes below the slider row in the vertical box.
        runSliIntBox.add( getButtonControlPanel(), 1.0f );

    }

    /**
     * Always horizontal and titled "frame rate"; no button panel is added, so lblUnits is only
     * read if getButtonControlPanel or getResetButtonPanel is called later.
     */
    public RunSliderIntegerBox(int _min, int _max, int _init ) {
        boolean isHorizontal = true;
        runSliIntBox = new Box( BoxLayout.Y_AXIS );
        jSlider_min = _min;
        jSlider_max = _max;
        jSlider_init = clampRange( _init );
        slider = getSlider( isHorizontal );
        spinnerNumberModel = new SpinnerNumberModel( jSlider_init, jSlider_min, jSlider_max, 1 );
        spinnerNumberModel.addChangeListener( new ChangeListener() {
            @Override public void stateChanged( ChangeEvent e ) {
                int intVal = spinnerNumberModel.getNumber().intValue();
                setValue( intVal );
            }
        } );
        setTickLabel( jSlider_min );
        setTickLabel( jSlider_max );
        setTickLabel( jSlider_init );

        Box sliderHV;
        if( isHorizontal ) {
            sliderHV = Box.createHorizontalBox();
        } else {
            sliderHV = Box.createVerticalBox();
        }
        setLabel( "why is this here?" );
        // only the spinner is shown; the slider is not added here
        sliderHV.add( getJSpinnerBox() );
        runSliIntBox.add( sliderHV );
        boxBorder.setTitlePosition( TitledBorder.BELOW_TOP );
        boxBorder.setTitleFont( thisFont );
        boxBorder.setTitle( "frame rate" );
        runSliIntBox.setBorder( boxBorder );
        slider.addChangeListener( new SliderListener() );
        obsPosition = new ObservableInteger();
        setValue( jSlider_init ); //forces the setting of the slider when added to panel

    }

    /**
     * Uses range 0..100 and starts at 0.
     */
    public RunSliderIntegerBox( boolean isHorizontal, String label ) {
        this( 0, 100, 0, isHorizontal, label );
    }

    private Box getJSpinnerBox() {
        Box jspinnerBox = Box.createVerticalBox();
        // Caps the spinner at 60 by 20 pixels so the slider takes the rest of the row.
        jspinnerBox.setMaximumSize( new Dimension( 60, 20 ) );
        JSpinner js = new JSpinner( spinnerNumberModel );
        jspinnerBox.add( js );
        return jspinnerBox;
    }

    public void setSliderColor( Color color ) {
        slider.setBackground( color );
    }

    private JSlider getSlider( boolean isHorizontal ) {
        int swingOrientation;
        if( isHorizontal ) {
            swingOrientation = SwingConstants.HORIZONTAL;
        } else {
            swingOrientation = SwingConstants.VERTICAL;
        }
        JSlider jSlider = new JSlider( swingOrientation, jSlider_min, jSlider_max, clampJSliderSetting( jSlider_init ) );
        jSlider.setFont( thisFont );

        // Ten major divisions by integer division: 0..100 gives spacing 10 and 1..33 gives spacing
        // 3.
        jSlider.setMajorTickSpacing( (jSlider_max - jSlider_min) / 10 );
        jSlider.setPaintLabels( true );
        // The track is painted only for vertical sliders.
        jSlider.setPaintTrack( !isHorizontal );
        jSlider.setPaintTicks( true );

        hshLabelTable = new Hashtable();

        return jSlider;
    }

    /**
     * The button moves the slider itself and relies on SliderListener to call setValue; if the
     * slider already sits at init, no change event fires and run() is not called.
     */
    public JPanel getButtonControlPanel() {
        JPanel jp = new JPanel();
        jp.setLayout( new FlowLayout() );
        jp.add( new RunButtonX( lblUnits ) {
            @Override public void run() {
                slider.setValue( jSlider_init );
            }
        } );
        return jp;
    }


    /**
     * The cast accepts only an ObservableInteger; any other Observable throws ClassCastException.
     */
    @Override
    public void update( Observable obsvble, Object arg ) {
        ObservableInteger od = (ObservableInteger)obsvble;
        setValue( od.getValue() );
    }

    public void addObserver( Observer obsrvr ) {
        obsPosition.addObserver( obsrvr );
    }

    /**
     * The nested calls stop because JSlider and SpinnerNumberModel fire change events only when
     * their value actually changes. A second pass through setValue with the same x therefore sets
     * nothing new, although run() can be reached more than once per user change.
     */
    public void setValue( int value ) {
        int x = clampRange( value );
        // clampJSliderSetting uses the same bounds as clampRange, so here it passes x through
        // unchanged.
        slider.setValue( clampJSliderSetting( x ) );
        obsPosition.setValue( x );
        spinnerNumberModel.setValue( x );
        run();
    }

    public int getValue() {
        return obsPosition.getValue();
    }

    public void setTitle( String s ) {
        boxBorder.setTitle( s );
    }

    public void setLabel( String s ) {
        lblUnits = s;
    }

    /**
     * The label text is the clamped value, e.g. a request for 120 on a 0..100 slider labels
     * position 100.
     */
    public void setTickLabel( int tickValue ) {
        int value = clampRange( tickValue );
        String s = intFormat.format( value );
        Integer sliderValueObject = new Integer( clampJSliderSetting( value ) );
        JLabel jl = new JLabel( s );
        jl.setFont( thisFont );
        hshLabelTable.put( sliderValueObject, jl );
        slider.setLabelTable( hshLabelTable );

    }

    /**
     * Pins to the nearest bound, e.g. with 1..33, -4 gives 1 and 50 gives 33.
     */
    private int clampRange( int newValue ) {
        if( newValue > jSlider_max ) {
            return jSlider_max;
        }
        if( newValue < jSlider_min ) {
            return jSlider_min;
        }
        return newValue;
    }

    /**
     * Logs the stored value and calls run() without changing the value.
     */
    @Override
    public void stateChanged( ChangeEvent e ) {
        System.out.println("this.getValue() = " + getValue() );
        run();
    }

    private int clampJSliderSetting( int JSliderSetting ) {
        if( JSliderSetting > jSlider_max ) {
            return jSlider_max;
        }
        if( JSliderSetting < jSlider_min ) {
            return jSlider_min;
        }
        return JSliderSetting;
    }

    public int getSliderMin() {
        return jSlider_min;
    }

    public int getDblSliderMax() {
        return jSlider_max;
    }


    public Component getBox() {
        return runSliIntBox;
    }


    private class SliderListener implements ChangeListener {
        @Override
        public void stateChanged( ChangeEvent e ) {
            int val = slider.getValue();
            setValue( val );
        }

    }

    /**
     * Unlike getButtonControlPanel, this calls setValue directly, so run() fires on every press,
     * even when the value is already init.
     */
    public JPanel getResetButtonPanel() {
        JPanel jp = new JPanel();
        jp.setLayout( new FlowLayout() );
        jp.add( new RunButtonX( lblUnits ) {
            @Override public void run() {
                setValue( jSlider_init );
            }
        } );
        return jp;
    }


    public static void main( String[] args ) {

        JFrame jf = new JFrame( " RunSliderIntegerBox test" );
        // Built but never added to the frame; only rbx2 is shown.
        RunSliderIntegerBox rsib = new RunSliderIntegerBox( 0, 100, 50, false, "int test" ) {
            @Override public void run() {
                System.out.println( "main.getValue() = " + getValue() );
            }
        };
        RunSliderIntegerBox rbx2 = new RunSliderIntegerBox( 1, 33, 10 ) {
            @Override public void run() {
                System.out.println( "rbx2 = " + getValue() );
            }
        };
        jf.add( rbx2.getBox() );
        jf.pack();
        // Called after pack, so the frame is 100 by 200 pixels whatever pack chose.
        jf.setSize( 100, 200 );
        jf.setVisible( true );
    }

}
