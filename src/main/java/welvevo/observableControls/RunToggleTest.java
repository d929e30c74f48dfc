/*
 * Shows RunJToggleButtons in a frame: rtb1 sits in a panel, rtb3 is placed in a menu and rtb2 sits
 * directly on the menu bar. Each button's run() prints its selection state. The buttons are field
 * initializers, so they exist before the constructor lays them out.
 */
package welvevo.observableControls;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class RunToggleTest {

    /**
     * Read by rtb1's run() through the enclosing instance.
     */
    int ii = 3;
    RunJToggleButton rtb1 = new RunJToggleButton( "on 1", "off 1", true ) {
        @Override
        public void run(){
            System.out.println( "this is rtb1 " + isSelected() + " " + ii );
        }
    };
    RunJToggleButton rtb2 = new RunJToggleButton( "on 2", "off 2", true ) {
        @Override
        public void run(){
            System.out.println( "this is 2" + isSelected() );
        }
    };
    RunJToggleButton rtb3 = new RunJToggleButton( "on 3", "off 3", true ) {
        @Override
        public void run(){
            System.out.println( "this is 2" + isSelected() );
        }
    };


    public RunToggleTest() {

        JFrame jf = new JFrame( "simple toggle test" );
        JMenuBar jmbar = getMenuBar();
        JPanel jp = new JPanel();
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
        JMenuItem jmi = new JMenuItem( "item" );
        jmi.add( rtb3 );
        jmenu.add( jmi );
        // A Swing component has one parent, so adding rtb3 here moves it out of jmi.
        jmenu.add( rtb3 );
        jmb.add( jmenu );
        jmb.add( rtb2 );
        return jmb;

    }


    public static void main( String[] args ) {
        new RunToggleTest();
    }
}
