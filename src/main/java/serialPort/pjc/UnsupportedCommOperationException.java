package serialPort.pjc;

/** A port refused a setting.
 */

public class UnsupportedCommOperationException extends Exception
{
    public UnsupportedCommOperationException(String message)
    {
        super(message);
    }
}
