package gui.run;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RunControlsTest {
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
		for (int i = 0; i < 50 && seen.size() < 2; i++) Thread.sleep(20);
		assertEquals(List.of("12", "34"), seen);
	}
}
