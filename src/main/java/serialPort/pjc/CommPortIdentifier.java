/*
 * Keeps one identifier per device path in a static map, so repeated lookups of a path share one
 * owner and one listener list. open asks the shared driver for a port, links the port back to its
 * identifier and records the owner. Closing that port calls closed, which clears the owner. Each
 * of these changes is announced to the ownership listeners.
 */
package serialPort.pjc;

import gnu.io.CommPortIdentifierInterface;
import gnu.io.CommPortOwnershipListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 Finds serial ports by name, opens them through the driver and tells its listeners who owns them.
 The ports listed are the serial devices in /dev: tty(S|USB|ACM)n, and the cu.* call-up names.
 */

public class CommPortIdentifier implements CommPortIdentifierInterface
{
    public static final int PORT_SERIAL = 1;

    /**
     * Keyed by full path. Entries are never removed, so an identifier outlives the unplugging of
     * its device.
     */
    private static final Map<String, CommPortIdentifier> identifiers = new HashMap<String, CommPortIdentifier>();
    private static final CommDriver driver = new PureCommSerialDriver();

    private final String name;
    private String owner;
    private final List<CommPortOwnershipListener> listeners = new ArrayList<CommPortOwnershipListener>();

    private CommPortIdentifier(String name)
    {
        this.name = name;
    }

    public static synchronized Enumeration getPortIdentifiers()
    {
        Vector<CommPortIdentifier> v = new Vector<CommPortIdentifier>();
        // list returns null when /dev is missing or unreadable, and that case gives an empty
        // enumeration.
        String[] names = new File("/dev").list();
        if (names != null)
        {
            Arrays.sort(names);
            // The pattern keeps names such as ttyUSB0 and cu.usbserial, but not tty0 or a bare
            // ttyS.
            for (String n : names)
                if (n.matches("cu\\..+|tty(S|USB|ACM)[0-9]+"))
                    v.add(get("/dev/" + n));
        }
        return v.elements();
    }

    /** @param portName a device path; it need not be listed, but it must exist */
    public static synchronized CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException
    {
        // Only existence is checked, so a path that the /dev listing leaves out still gets an
        // identifier.
        if (!new File(portName).exists())
            throw new NoSuchPortException();
        return get(portName);
    }

    /**
     * Not synchronized itself; both of its callers are static synchronized, and that guards the
     * map.
     */
    private static CommPortIdentifier get(String portName)
    {
        CommPortIdentifier cpi = identifiers.get(portName);
        if (cpi == null)
        {
            cpi = new CommPortIdentifier(portName);
            identifiers.put(portName, cpi);
        }
        return cpi;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }

    public SerialPortInterface open(String appName, int timeout) throws PortInUseException
    {
        // Ownership is tested before the driver is asked, so a second open of an owned path fails
        // without touching the device.
        if (isCurrentlyOwned())
            throw new PortInUseException();
        final PureJavaSerialPort port = (PureJavaSerialPort) driver.getCommPort(name, PORT_SERIAL);
        if (port == null)
            throw new PortInUseException();
        // This link lets the port's close call closed here, which clears the owner.
        port.identifier = this;
        owner = appName;
        fire(CommPortOwnershipListener.PORT_OWNED);
        return port;
    }

    void closed()
    {
        owner = null;
        fire(CommPortOwnershipListener.PORT_UNOWNED);
    }

    private void fire(int type)
    {
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (CommPortOwnershipListener l : new ArrayList<CommPortOwnershipListener>(listeners))
            l.ownershipChange(type);
    }

    public boolean isCurrentlyOwned()
    {
        return owner != null;
    }

    public void addPortOwnershipListener(CommPortOwnershipListener listener)
    {
        listeners.add(listener);
    }

    public void removePortOwnershipListener(CommPortOwnershipListener listener)
    {
        listeners.remove(listener);
    }
}
