package serialPort.pjc;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface to a voice-enhanced modem.
 */
public interface Modem {
    public final static String version_id = "@(#)$Id: Modem.java,v 1.1 2003/01/16 10:48:49 jsmith Exp $ Copyright Example Corp";

    // Return values of state method
    public final static int INVALID = 0;  // unknown, and possibly unknowable
    public final static int IDLE = 1;
    public final static int BUSY = 2;  // line engaged, or telephone off hook with no dialtone
    public final static int RINGING = 3;  // telephone ringing
    public final static int DROPPING = 4; // when hanging up

    /**
     * Initialize the modem on the supplied port.
     */
    public boolean initialize(String port);

    /**
     * Stop asking questions
     */
    public void shutdown();

    /**
     * What's the modem doing?
     * @return one of the state values above.
     */
    public int getState();

    public String reportDTMF(int code);

    /**
     * Send these digits down to the finite state machine
     */
    public void sendDTMF(String seq);

    /**
     * Feed audio from the supplied stream, which is assumed to have
     * headers. The sample rate is ignored, the stream handler
     * must know what it is.
     */
    public void play(InputStream ain);

    public void record(OutputStream aout);

    public void dleReceived(char character);

    public void ringing();
}
