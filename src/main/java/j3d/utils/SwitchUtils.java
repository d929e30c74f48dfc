/*
 * Creates Switch nodes in child-mask mode with the capabilities needed to change masks and
 * children while live. Each one is recorded in a static Vector so getSwitches can return all of
 * them later. The turn-on and turn-off helpers show or hide every child at once by rewriting the
 * mask.
 */
package j3d.utils;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.Group;
import javax.media.j3d.Switch;

public final class SwitchUtils {

	/**
	 * Grows by one entry per getSwitch call and is never cleared.
	 */
	private static Vector v = new Vector();
	
	private SwitchUtils() {}
	
	public static void turnOffSwitches(Switch[] s) {
		System.out.println("s.length=" + s.length);
		for (int i = 0; i < s.length; i++) 
			SwitchUtils.turnOffSwitch(s[i]);
	}

	public static void turnOnSwitches(Switch[] s) {
		for (int i = 0; i < s.length; i++) 
			SwitchUtils.turnOnSwitch(s[i]);
	}
	
	public static Switch[] getSwitches() {
		Switch[] sa = new Switch[v.size()];
		v.copyInto(sa);
		return sa;
	}
	
	/**
	 * Collects only direct children that are Switch nodes. The local Vector shadows the registry,
	 * so these results are not recorded there.
	 */
	public static Switch[] getSwitches(Group g) {
		Vector v = new Vector();
		Enumeration e = g.getAllChildren();
        while (e.hasMoreElements()) {
        	Object o = e.nextElement();
        	System.out.println("got a cilren!:" + o);
        	if (o instanceof Switch)
        		v.addElement(o);
        }
    	Switch[] sa = new Switch[v.size()];
    	v.copyInto(sa);
        return sa;
	}

	public static void turnOffSwitch(Switch g) {
		BitSet visibleNodes = g.getChildMask();
		visibleNodes.clear();
		g.setChildMask(visibleNodes);
	}

	public static void turnOnSwitch(Switch g) {
		int n = g.numChildren();
		BitSet visibleNodes = g.getChildMask();
		// set(0, n) sets bits 0 to n - 1, so three children set bits 0, 1 and 2. With no children
		// the mask is unchanged.
		visibleNodes.set(0, n);
		g.setChildMask(visibleNodes);
	}
	
	public static Switch getSwitch() {
		Switch s = new Switch(Switch.CHILD_MASK);
		s.setCapability(Switch.ALLOW_SWITCH_WRITE);
		s.setCapability(Switch.ALLOW_SWITCH_READ);
		s.setCapability(Switch.ALLOW_CHILDREN_READ);
		s.setCapability(Switch.ALLOW_CHILDREN_WRITE);
		s.setCapability(Switch.ALLOW_CHILDREN_EXTEND);
		v.addElement(s);
		return s;	
	}
}
