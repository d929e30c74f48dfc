package gnu.io;

/** What the ownership beans ask of a port identifier; serialPort.pjc.CommPortIdentifier implements it. */
public interface CommPortIdentifierInterface {
	public boolean isCurrentlyOwned();

	public void removePortOwnershipListener(CommPortOwnershipListener listener);
}
