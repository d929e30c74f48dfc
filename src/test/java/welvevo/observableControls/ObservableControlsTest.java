/*
 * Tests observable controls by overriding run to record into the seen list. The controls are a
 * slider-and-text double box, two countdown timers, a toggle button and a clock. JUnit makes a new
 * test instance per method, so seen starts empty in each test.
 */
package welvevo.observableControls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Components.find;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;



class ObservableControlsTest {
	private final List<Object> seen = new ArrayList<Object>();

	@Test
	void doubleBoxFollowsSliderAndTypedValueAndObserversHearIt() {
		RunSliderDoubleBox box = new RunSliderDoubleBox(-Math.PI, Math.PI, Math.PI / 2, true, "units") {
			public void run() {
				seen.add(getValue());
			}
		};
		box.addObserver((o, arg) -> seen.add("observed " + arg));
		JSlider slider = find(box.getBox(), JSlider.class);
		// The slider spans 0 to 1000000 over [-π, π]: 250000 is a quarter of the way, giving -π +
		// 2π/4 = -π/2.
		slider.setValue(250000);
		assertEquals(-Math.PI / 2, box.getValue(), 1e-5);
		assertEquals(250000, slider.getValue(), 1);
		// Observers receive the new value as their argument.
		assertTrue(seen.contains("observed " + box.getValue()));
		JTextField text = find(box.getBox(), JTextField.class);
		text.setText("9");
		text.postActionEvent();
		assertEquals(Math.PI, box.getValue(), 1e-12); // clamped to the maximum
		// The clamped value moves the slider to its top, 1000000.
		assertEquals(1000000, slider.getValue());
	}

	@Test
	void timerRunsOnEveryTickUntilTheCountIsSpent() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		RunTimer t = new RunTimer(20, 3) {
			public void run() {
				seen.add(getCountDown());
				// run notifies the observers itself on the last tick, which releases the latch.
				if (getCountDown() == 0) notifyOthers();
			}
		};
		t.addObserver((o, arg) -> done.countDown());
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Three ticks see counts 2, 1, 0, so the count drops before each run.
		assertEquals(List.of(2, 1, 0), seen);
		seen.clear();
		new RunTimer2(20, 3) {
			public void run() {
				seen.add(getCountDown());
			}
		};
		// RunTimer2 starts on construction; polls up to five seconds for its three ticks.
		for (int i = 0; i < 100 && seen.size() < 3; i++) Thread.sleep(50);
		assertEquals(List.of(2, 1, 0), seen);
	}

	@Test
	void toggleShowsItsStateAndRunsOnChange() {
		RunJToggleButton b = new RunJToggleButton("on", "off", true) {
			public void run() {
				seen.add(isSelected());
			}
		};
		assertEquals("on", b.getText());
		b.doClick();
		assertEquals("off", b.getText());
		// One click flips the selection to false and runs once, so run sees the new state.
		assertEquals(List.of(false), seen);
	}

	@Test
	void clockRunsThenNotifiesItsObservers() throws Exception {
		// A count of two waits for two separate notifications from the clock.
		CountDownLatch heard = new CountDownLatch(2);
		ObservableClock c = new ObservableClock(20) {
			public void run() {
				seen.add("tick");
			}
		};
		c.addObserver((o, arg) -> heard.countDown());
		assertTrue(heard.await(5, TimeUnit.SECONDS));
		// run has executed before the observers were notified.
		assertEquals("tick", seen.get(0));
	}
}
