package serialPort.pjc;

/** Opens the ports that CommPortIdentifier finds.
 */

public interface CommDriver
{
    public CommPort getCommPort(String portName, int portType);

    public void initialize();
}
