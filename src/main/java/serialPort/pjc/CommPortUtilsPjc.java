package serialPort.pjc;

import gui.In;

import serialPort.CommPortUtils;

/** CommPortUtils that hands out this package's identifiers. */
public class CommPortUtilsPjc extends CommPortUtils {
	private static final CommPortUtilsPjc commPortUtils = new CommPortUtilsPjc();

	public static CommPortUtilsPjc getCommPortUtils() {
		return commPortUtils;
	}

	/** @return the port of that name; when there is none, the one the user chooses */
	public CommPortIdentifier getCommPortIdentifierByName(String name) throws NoSuchPortException {
		try {
			return CommPortIdentifier.getPortIdentifier(name);
		} catch (NoSuchPortException e) {
			System.out.println("no port " + name);
			return getACommPortFromUser();
		}
	}

	/** @return the port the user chooses from the list, or null */
	public CommPortIdentifier getACommPortFromUser() {
		return (CommPortIdentifier) In.getChoice(getCommPortIdentifiers(), "choose a serial port", "serial port");
	}
}
