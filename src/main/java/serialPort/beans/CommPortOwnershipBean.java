/*
 * Ownership listener that removes itself from its port identifier once a change leaves the port
 * unowned. setCommPortIdentifier must run before any event arrives, because ownershipChange
 * dereferences that field.
 */
package serialPort.beans;

import gnu.io.CommPortIdentifierInterface;
import gnu.io.CommPortOwnershipListener;

import java.io.Serializable;

public class CommPortOwnershipBean implements Serializable,CommPortOwnershipListener {
	private CommPortIdentifierInterface commPortIdentifier;

	@Override
	public void ownershipChange(int type) {
		// The event type is ignored; only the port's current owned state decides.
		if (commPortIdentifier.isCurrentlyOwned()==true) return;
		commPortIdentifier.removePortOwnershipListener(this);
	}

	public CommPortIdentifierInterface getCommPortIdentifier() {
		return commPortIdentifier;
	}

	public void setCommPortIdentifier(CommPortIdentifierInterface commPortIdentifier) {
		this.commPortIdentifier = commPortIdentifier;
	}
}
