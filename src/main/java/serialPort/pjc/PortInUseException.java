package serialPort.pjc;

/** CommPortIdentifier.open failure code
 */

public class PortInUseException extends Exception
{
}
