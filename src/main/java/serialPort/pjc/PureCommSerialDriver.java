/*
 * A driver that builds a PureJavaSerialPort for a given name and type. It keeps the newest port in
 * pjsp. If that port is in use, it prints the trace and returns null.
 */
package serialPort.pjc;

public class PureCommSerialDriver implements CommDriver
{
    PureJavaSerialPort pjsp=null;
    public CommPort getCommPort(String portName, int portType)
    {
        try
        {
            pjsp = new PureJavaSerialPort(portName, portType);
        } catch (PortInUseException e)
        {
            e.printStackTrace();
            return null;
        }
        return pjsp;
    }

    public void initialize()
    {
    }
}
