/*
 * Runs the same countdown as RunTimer on a javax.swing.Timer, so ticks and run() happen on the
 * Swing event thread. The TimerTask only holds the tick body and is never scheduled on a
 * java.util.Timer; the Swing timer's action calls task.run() directly. When the count reaches
 * zero, the tick stops the Swing timer.
 */
package welvevo.observableControls;

import java.util.Observer;
import java.util.TimerTask;

import javax.swing.Timer;

abstract public class RunTimer2 implements Runnable {
    private Timer timer;
    private TimerTask task;
    private int iterationsRemaining;
    private boolean flag = false;
    private transient MyObservable observableThis = new MyObservable();

    public void start(){
        setFlag( true );
    }

    private void setFlag( boolean b ) {
        flag = true;
    }

    public void stop(){
        // Stops the repeating Swing timer; it can be restarted, unlike a cancelled
        // java.util.Timer.
        timer.stop();
    }

    public int getCountDown(){
        return iterationsRemaining;
    }


    public void setCountDownZero(){
        iterationsRemaining = 0;
    }

    public boolean getFlag() {
        return flag;
    }

    public void addObserver( Observer observer ){
        observableThis.addObserver( observer );
    }

    public void notifyOthers(){
        observableThis.setChanged();
        observableThis.notifyObservers( this );
    }

    public RunTimer2(){
        this( 1000, 5 );
    }

    public RunTimer2(int ms, int count ){
        iterationsRemaining = count;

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
                    RunTimer2.this.run();
                }
            };
        // The first firing comes after ms and then every ms, because the Swing timer uses the
        // delay as its initial delay and repeats.
        timer = new Timer( ms, e -> task.run() );
        timer.start();

    }

    public static void main( String[] args ) {
        System.out.println("this is main");

        // Builds a RunTimer with 8 ticks: run() sees 7, 6 and 5, and at 5 forces zero, so the next
        // tick cancels.
        final RunTimer rt1 = new RunTimer( 1000, 8 ) {

            @Override public void run() {
                System.out.println( getFlag() + "  " + getCountDown() + " This is run from rt1 " + this );
                if( getCountDown() == 5 ) {
                    setCountDownZero( );
                }
            }
        };
        System.out.println(" Returned from rt1" + rt1);

    }
}
