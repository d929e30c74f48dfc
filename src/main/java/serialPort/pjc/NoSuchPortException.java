package serialPort.pjc;

/** CommPortIdentifier failed to find the called Port
 * @see CommPortIdentifier#getPortIdentifier(String)
 */

public class NoSuchPortException extends Exception
{
}
