/*
 * Tests the gui.run controls, each an anonymous subclass whose run() records what the control
 * reports into the seen list, which the assertions then compare. Labels carry markup: the [ before
 * OK is dropped and makes O the mnemonic, and {control q} becomes the ctrl Q accelerator.
 */
package gui.run;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RunControlsTest {
	/**
	 * JUnit 5 makes a new instance per test method, so each test starts with an empty list.
	 */
	private final List<Object> seen = new ArrayList<Object>();

	@Test
	void buttonRunsOnClickAndTakesMnemonic() {
		RunButton b = new RunButton("[OK") {
			public void run() {
				seen.add("clicked");
			}
		};
		b.doClick();
		assertEquals("OK", b.getText());
		assertEquals('O', b.getMnemonic());
		assertEquals(List.of("clicked"), seen);
	}

	@Test
	void comboBoxRunsWithTheChosenValue() {
		RunComboBox c = new RunComboBox(new Object[] {"CT", "NY"}, "CT") {
			public void run() {
				seen.add(getValue());
			}
		};
		c.setSelectedItem("NY");
		assertEquals("NY", seen.get(seen.size() - 1));
	}

	@Test
	void menuItemTakesAccelerator() {
		RunMenuItem m = new RunMenuItem("[quit{control q}") {
			public void run() {
			}
		};
		assertEquals("quit", m.getText());
		assertEquals(javax.swing.KeyStroke.getKeyStroke("ctrl Q"), m.getAccelerator());
	}

	@Test
	void inputStreamRunsForEachLine() throws Exception {
		RunInputStream r = new RunInputStream(new java.io.ByteArrayInputStream("12\n34\n".getBytes())) {
			public synchronized void run() {
				seen.add(getValue());
			}
		};
		// Waits up to 50 × 20 ms, one second, for both lines to be read.
		for (int i = 0; i < 50 && seen.size() < 2; i++) Thread.sleep(20);
		assertEquals(List.of("12", "34"), seen);
	}

	@Test
	void checkBoxRunsWithItsStateWhenClicked() {
		RunCheckBox c = new RunCheckBox("passThu", true) {
			public void run() {
				seen.add(getValue());
			}
		};
		c.doClick();
		// The box starts selected, so one click leaves it off and run sees false.
		assertEquals(List.of(false), seen);
	}

	@Test
	void sliderMovesItsModelAndBothRun() {
		RunIntModel m = new RunIntModel("freq", "Hz", 0, 0, 511, 1) {
			public void run() {
				seen.add("model " + getValue());
			}
		};
		RunIntLabelSlider s = new RunIntLabelSlider(m) {
			public void run() {
				seen.add("slider " + getValue());
			}
		};
		((javax.swing.JSlider) s.getComponent(0)).setValue(200);
		// The model runs first, then the slider, both with the new value 200.
		assertEquals(List.of("model 200", "slider 200"), seen);
	}

	@Test
	void knobTurnsOver270DegreesFromItsMinimum() {
		RunNormalizedSpinnerNumberModel m = new RunNormalizedSpinnerNumberModel(0d, 0d, 1d, 0.1d) {
			public void run() {
			}
		};
		RunKnob k = new RunKnob(m) {
			public void run() {
				seen.add(m.getValue());
			}
		};
		k.setSize(60, 60);
		// straight up is half way; the lower left is the minimum, the lower right the maximum
		k.dispatchEvent(new java.awt.event.MouseEvent(k, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 30, 0, 1, false));
		k.dispatchEvent(new java.awt.event.MouseEvent(k, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 0, 60, 1, false));
		k.dispatchEvent(new java.awt.event.MouseEvent(k, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 60, 60, 1, false));
		assertEquals(List.of(0.5, 0.0, 1.0), seen);
	}

	@Test
	void awtChoiceRunsWithTheChosenObject() {
		gui.run.awt.RunComboBox c = new gui.run.awt.RunComboBox(new Integer[] {300, 1200}) {
			public void run() {
				seen.add(getValue());
			}
		};
		c.select(1);
		// Choice.select fires no ItemEvent, so the test dispatches one to make run() happen.
		c.dispatchEvent(new java.awt.event.ItemEvent(c, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, "1200", java.awt.event.ItemEvent.SELECTED));
		assertEquals(List.of(1200), seen);
	}
}
