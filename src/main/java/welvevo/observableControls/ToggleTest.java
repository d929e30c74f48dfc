/*
 * Shows plain JToggleButtons spread between a panel, a menu and the menu bar. Heavyweight popups
 * are enabled before the menu bar is built. Because a component has one parent, later adds move
 * buttons: rtb2 ends on the bar and rtb1 ends in the panel.
 */
package welvevo.observableControls;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

public class ToggleTest {

    JToggleButton rtb1 = new JToggleButton( "on 1", true ) ;
    JToggleButton rtb2 = new JToggleButton( "on 2", true )  ;
    JToggleButton rtb3 = new JToggleButton( "on 3", true )  ;


    public ToggleTest() {

        JFrame jf = new JFrame( "simple toggle test" );
        // Heavyweight popups let the menu draw above heavyweight components in the frame.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        JMenuBar jmbar = getMenuBar();
        JPanel jp = new JPanel();
        // getMenuBar already ran, so this moves rtb1 out of the menu and into the panel.
        jp.add( rtb1 );
        jf.add( jp );
        jf.setSize( new Dimension( 200, 100 ) );
        jf.setJMenuBar( jmbar );
        jf.pack();
        jf.setVisible( true );
    }

    private JMenuBar getMenuBar() {
        JMenuBar jmb = new JMenuBar();
        JMenu jmenu = new JMenu( "menu" );
        ButtonGroup jmi = new ButtonGroup();
        jmenu.add( rtb1 );
        jmenu.add( rtb2 );
        jmenu.add( rtb3 );
        jmenu.add( rtb3 );
        jmb.add( jmenu );
        // Moves rtb2 out of jmenu, leaving only rtb1 and rtb3 there until rtb1 is taken too.
        jmb.add( rtb2 );
        JPopupMenu.setDefaultLightWeightPopupEnabled( false );
        return jmb;

    }


    public static void main( String[] args ) {
        new ToggleTest();
    }
}
