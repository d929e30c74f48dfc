/*
 * Starts the game by running a DoomKeyboard applet inside a 700 by 600 MainFrame window.
 */
package j3d.killTheStudent;

import com.sun.j3d.utils.applet.MainFrame;

public class Main {

    public static void main ( String [] args ){
        new MainFrame(new DoomKeyboard(),700,600);
    }

}
