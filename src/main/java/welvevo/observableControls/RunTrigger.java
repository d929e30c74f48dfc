/*
 * Runs run() when an observed object notifies it, because update calls run(). Each instance also
 * creates its own ObservableClock. main registers an anonymous trigger with a separate
 * ObservableClock, so each notification from that clock prints the trigger's line.
 */
package welvevo.observableControls;

import java.util.Observable;
import java.util.Observer;

abstract public class RunTrigger implements Runnable, Observer {
    ObservableClock oc = new ObservableClock( 1000 ) {
        @Override public void run() {
            System.out.println( "I am observable clock" );
        }
    };

    public static void main( String[] args ) {

        RunTrigger rt = new RunTrigger( ) {

            @Override
            public void run() {
                System.out.println("This is runtrigger" );
            }

            @Override public void update( Observable o, Object arg ) {
                run();
            }
        };

        ObservableClock cc = new ObservableClock( 1000 ) {

            @Override
            public void run() {
                System.out.println("this is obserclock" );
            }
        };
        // The trigger is registered with cc, not with its own oc.
        cc.addObserver( rt );

    }

}
