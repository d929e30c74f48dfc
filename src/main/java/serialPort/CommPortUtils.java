/*
 * Lists the serial ports that CommPortIdentifier finds, either as identifier objects or as their
 * device paths, and prints one port with a mark when it is owned. One shared instance comes from
 * getCommPortUtils, and the protected constructor lets a subclass make its own.
 */
package serialPort;

import gnu.io.CommPortIdentifierInterface;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import serialPort.pjc.CommPortIdentifier;

/** Lists the serial ports that CommPortIdentifier finds. */
public class CommPortUtils {
	private static final CommPortUtils commPortUtils = new CommPortUtils();

	protected CommPortUtils() {
	}

	public static CommPortUtils getCommPortUtils() {
		return commPortUtils;
	}

	public static CommPortIdentifierInterface[] getCommPortIdentifiers() {
		List<CommPortIdentifierInterface> l = new ArrayList<CommPortIdentifierInterface>();
		for (Enumeration e = CommPortIdentifier.getPortIdentifiers(); e.hasMoreElements();)
			l.add((CommPortIdentifier) e.nextElement());
		return l.toArray(new CommPortIdentifierInterface[0]);
	}

	public String[] getCommPortNames() {
		// The port list is read afresh on each call, so the names follow devices added or removed
		// since the last call.
		CommPortIdentifierInterface[] cpids = getCommPortIdentifiers();
		String[] names = new String[cpids.length];
		for (int i = 0; i < cpids.length; i++)
			names[i] = ((CommPortIdentifier) cpids[i]).getName();
		return names;
	}

	public void print(CommPortIdentifierInterface cpi) {
		System.out.println(cpi + (cpi.isCurrentlyOwned() ? " (owned)" : ""));
	}
}
