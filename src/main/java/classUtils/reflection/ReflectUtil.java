/*
 * Sorts reflected methods into bean getters and setters by modifier, parameter count, return type
 * and name prefix, and tells numeric types from the others.
 */
package classUtils.reflection;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectUtil {
	/** a public getXxx() or isXxx() with no arguments that returns a value */
	public static boolean isReadMethod(Method m) {
		String n = m.getName();
		// The length checks reject a bare get() or is(), and an is-prefixed method passes whatever
		// non-void type it returns.
		return Modifier.isPublic(m.getModifiers()) && m.getParameterTypes().length == 0
				&& m.getReturnType() != void.class
				&& ((n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2));
	}

	/** a public setXxx(one argument) */
	public static boolean isWriteMethod(Method m) {
		String n = m.getName();
		return Modifier.isPublic(m.getModifiers()) && m.getParameterTypes().length == 1 && n.startsWith("set")
				&& n.length() > 3;
	}

	public static boolean isNumeric(Class c) {
		// int.class and Integer.class both pass, but boolean, char, void and Character.class do
		// not.
		return (c.isPrimitive() && c != boolean.class && c != char.class && c != void.class)
				|| Number.class.isAssignableFrom(c);
	}
}
