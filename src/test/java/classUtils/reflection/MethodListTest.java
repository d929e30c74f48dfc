/*
 * Tests MethodList on TestAnnotation: finding setters by argument type, calling them through
 * setValue, and listing the bean's property names in alphabetical order.
 */
package classUtils.reflection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

import classUtils.annotation.TestAnnotation;

class MethodListTest {
	@Test
	void setterOfEachTypeIsFoundAndSetsTheBean() throws Exception {
		TestAnnotation ta = new TestAnnotation();
		MethodList ml = new MethodList(ta.getClass());
		// Exactly one setter takes an int, and the getters checked below show that it writes count
		// and the Color setter writes color.
		Method[] ints = ml.getWriteMethodsWithArg(int.class);
		assertEquals(1, ints.length);
		MethodList.setValue(ta, ints[0], -10);
		MethodList.setValue(ta, ml.getWriteMethodsWithArg(Color.class)[0], Color.GREEN);
		assertEquals(-10, ta.getCount());
		assertEquals(Color.GREEN, ta.getColor());
	}

	@Test
	void propertyNamesAreSorted() {
		assertArrayEquals(new String[] {"color", "count", "enabled", "image", "name", "ratio", "value"},
				new MethodList(TestAnnotation.class).getPropertyNames());
	}
}
