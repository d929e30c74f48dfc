/*
 * Creating a RunTimerTest starts two countdown timers from its field initializers: rt1 prints
 * three times at 500 ms intervals and rt2 prints five times at 1000 ms intervals, after main has
 * returned.
 */
package welvevo.observableControls;

public class RunTimerTest {

    RunTimer rt1 = new RunTimer( 500, 3 ){
        @Override public void run() {
            System.out.println( "this is rt1" );

        }
    };
    RunTimer rt2 = new RunTimer( 1000, 5 ){
        @Override
        public void run() {
            System.out.println( "this is rt2" );
        }

    };


    public static void main( String[] args ) {
        RunTimerTest rtt = new RunTimerTest();
        System.out.println( "This is " + rtt );
    }
}
