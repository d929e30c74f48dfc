/*
 * Abstract base for an open port: subclasses supply the streams, the receive timeout and threshold
 * controls, and close, while the name is kept here.
 */
package serialPort.pjc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 An open port: its name, its streams and its receive settings
 */

public abstract class CommPort
{
    /**
     * Left for subclasses to set; getName returns null until one does.
     */
    protected String name;

    public String getName()
    {
        return name;
    }

    public abstract InputStream getInputStream() throws IOException;

    public abstract OutputStream getOutputStream() throws IOException;

    public abstract void enableReceiveTimeout(int time) throws UnsupportedCommOperationException;

    public abstract void disableReceiveTimeout();

    public abstract void enableReceiveThreshold(int threshold) throws UnsupportedCommOperationException;

    public abstract void close();
}
