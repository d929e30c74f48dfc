package welvevo.transformations;

import java.awt.Dimension;

import javax.media.j3d.Canvas3D;
import javax.swing.JFrame;

/**
 * Entry point: shows the canvas of the structure universe in a frame.
 */
public class MainIterate {

    private StateMemoryControl smc =
            StateMemoryControl.getStateMemoryControl();

    public MainIterate() {
       //Construct the StructureUniverse to set up the 3D elements
        StructureUniverse cu = StructureUniverse.getStructureUniverse();
        // set up frame
        showJFrame("Norberg - Iterated Transformations v2.2 ", cu.getCanvas3D());
    }

    private void showJFrame(String s, Canvas3D canvas) {
        JFrame jf = new JFrame(s);
        jf.add(canvas);
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        jf.setPreferredSize(new Dimension(700, 500));
        jf.pack();
        jf.setVisible(true);
    }

    public static void main(String[] args) {
        new MainIterate();
    }
}
