package testsupport;

import java.awt.Component;
import java.awt.Container;

/** Finds the first component of exactly this class inside a container. */
public class Components {
	public static <T> T find(Component c, Class<T> type) {
		if (c.getClass() == type) return type.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				T t = find(k, type);
				if (t != null) return t;
			}
		return null;
	}
}
