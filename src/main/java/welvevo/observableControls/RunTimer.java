/*
 * Counts down a fixed number of ticks on a java.util.Timer thread and calls the subclass's run()
 * once per tick. The constructor schedules at once: the first tick comes after ms, then one every
 * ms. Each tick decrements the count before run(), so with (1000, 5) run() sees 4, 3, 2, 1, 0 at
 * seconds one to five, and at second six the tick finds 0, clears flag and cancels. Observers hear
 * of the timer only when code calls notifyOthers, and receive the RunTimer as the argument.
 */
package welvevo.observableControls;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

abstract public class RunTimer implements Runnable {
    private Timer timer;
    private TimerTask task;
    private int iterationsRemaining;
    private boolean flag = false;
    private transient MyObservable observableThis = new MyObservable();
    private int totalIterations;

    /**
     * Only raises flag; ticking already began in the constructor.
     */
    public void start(){
        setFlag( true );
    }

    private void setFlag( boolean b ) {
        flag = true;
    }

    public void stop(){
        // Discards all pending ticks; a run() already in progress still finishes.
        timer.cancel();
    }

    public int getCountDown(){
        return iterationsRemaining;
    }

    public int getTotalIterations(){
        return totalIterations;
    }

    /**
     * The next tick finds zero and cancels, so run() is not called again.
     */
    public void setCountDownZero(){
        iterationsRemaining = 0;
    }
    /**
     * Sets the remaining ticks, e.g. 2 set from inside run() gives exactly two more calls.
     */
    public void setCountDownZero( int i){
            iterationsRemaining = i;
        }

    public boolean getFlag() {
        return flag;
    }

    public void addObserver( Observer observer ){
        observableThis.addObserver( observer );
    }

    public void notifyOthers(){
        // Observable notifies only after its changed mark is set.
        observableThis.setChanged();
        observableThis.notifyObservers( this );
    }

    public RunTimer(){
        this( 1000, 5 );
    }

    /**
     * new Timer() starts a non-daemon thread, so the JVM stays alive until the countdown cancels
     * it.
     */
    public RunTimer(int ms, int count ){
        totalIterations = count;
        iterationsRemaining = totalIterations;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                flag = true;
                if (iterationsRemaining <= 0) {
                    flag = false;
                    stop();
                    return;
                }
                iterationsRemaining--;
                RunTimer.this.run();
            }
        };
        timer.schedule( task, ms, ms );

    }

    public static void main( String[] args ) {
        System.out.println("this is main");

        final RunTimer rt1 = new RunTimer( 1000, 8 ) {

            @Override public void run() {
                System.out.println( getFlag() + "  " + getCountDown() + " This is run from rt1 " + this );
                if( getCountDown() == 5 ) {
                }

                if( getCountDown() == 0 ) {
                    notifyOthers();
                }
            }
        };
        rt1.addObserver( new Observer() {
            @Override public void update( final Observable o, final Object arg ) {
                System.out.println("this is observer" );
            }
        } );

        // The timer thread sets flag back to true on the next tick.
        rt1.flag = false;
        if( false ) {
            final RunTimer rt2 = new RunTimer( 500, 5 ) {
                @Override public void run() {
                    System.out.println( getCountDown() + " This is run from rt2 " + this );
                }
            };
        }
        System.out.println(" Returned from rt1" + rt1);
    }
}
