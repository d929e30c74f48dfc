/*
 * Prints array elements one per line, or prints each instance field of an object with its value,
 * by reflection.
 */
package utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Console printing of arrays and of objects by reflection.
 */
public class PrintUtils {
	public static void print(Object[] o) {
		if (o == null) {
			System.out.println("null");
			return;
		}
		for (int i = 0; i < o.length; i++)
			System.out.println(o[i]);
	}

	public static void printReflection(Object o) {
		System.out.println(o.getClass().getName() + ":");
		// The walk climbs superclasses, subclass first, and stops before Object, which declares no
		// fields.
		for (Class c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			Field[] fields = c.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if (Modifier.isStatic(fields[i].getModifiers())) continue;
				try {
					fields[i].setAccessible(true);
					System.out.println(fields[i].getName() + "=" + fields[i].get(o));
				} catch (Exception e) {
					// A field that cannot be made accessible or read prints as name=? instead of
					// ending the listing.
					System.out.println(fields[i].getName() + "=?");
				}
			}
		}
	}
}
