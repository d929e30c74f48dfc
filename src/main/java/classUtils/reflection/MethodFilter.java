/*
 * A single-method predicate that accepts or rejects a reflected Method.
 */
package classUtils.reflection;

import java.lang.reflect.Method;

public interface MethodFilter {
	boolean accept(Method m);
}
