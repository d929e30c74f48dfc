package gui.run;

import javax.swing.DefaultBoundedRangeModel;

/** A named, bounded int value that calls run() when it changes. */
public abstract class RunIntModel extends DefaultBoundedRangeModel implements Runnable {
	private final String name;
	private final String units;

	public RunIntModel(String name, String units, int value, int min, int max, int increment) {
		super(value, 0, min, max);
		this.name = name;
		this.units = units;
		addChangeListener(e -> run());
	}

	public String getName() {
		return name;
	}

	public String getUnits() {
		return units;
	}
}
