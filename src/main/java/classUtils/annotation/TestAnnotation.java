/*
 * Holds seven properties, one each of String, int, float, double, boolean, Color and Image, each
 * with a public no-argument getter (isEnabled for the boolean) and a public one-argument setter,
 * so ReflectUtil.isReadMethod and isWriteMethod accept every accessor here. Only setCount and
 * setValue carry a Range annotation.
 */
package classUtils.annotation;

import java.awt.Color;
import java.awt.Image;

import classUtils.reflection.Range;

/** A bean with a setter and getter of each type that MethodList sorts by. */
public class TestAnnotation {
	private String name = "test";
	private int count = 1;
	private float ratio = 0.5f;
	private double value = 1.0;
	private boolean enabled = true;
	private Color color = Color.RED;
	/**
	 * Starts as null, so getImage returns null until setImage is called.
	 */
	private Image image = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Here getValue 1 matches the field's start value, and getMin -100 to getMax 100 brackets it.
	 */
	@Range(getValue = 1, getMin = -100, getMax = 100, getIncrement = 1, getName = "count")
	public void setCount(int count) {
		this.count = count;
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public double getValue() {
		return value;
	}

	/**
	 * The only Range here with a fractional getIncrement, 0.1.
	 */
	@Range(getValue = 1, getMin = 0, getMax = 10, getIncrement = 0.1, getName = "value")
	public void setValue(double value) {
		this.value = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}
}
