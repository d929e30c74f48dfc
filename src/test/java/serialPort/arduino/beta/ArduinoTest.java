package serialPort.arduino.beta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.ExtendWith;

import serialPort.beans.ParametricSerialPortBean;
import serialPort.beans.SerialPortBean;
import testsupport.SerialStandIn;

// The board stand-in sends "a0:<n>" readings and echoes lines. Some jobs keep their port open, so
// the order matters.
@ExtendWith(SerialStandIn.class)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ArduinoTest {
	@Test
	@Order(1)
	void theSerialManagerHandsOnEachLineFromTheBoard() throws Exception {
		// run adds values while the test thread polls contains below, so the list must allow
		// concurrent reads and writes.
		List<String> values = new CopyOnWriteArrayList<String>();
		RunSerialManager rsm = new RunSerialManager("/dev/cu.wchusbserial1a134120", 115200) {
			public void run() {
				values.add(getValue());
			}
		};
		rsm.writeln("hello world");
		// Polls at most 40 times 50 ms, about two seconds, and stops early once the echo arrives.
		for (int i = 0; i < 40 && !values.contains("hello world"); i++) Thread.sleep(50);
		// Closing before the assertions means a failed check cannot leave this port open for the
		// later ordered tests.
		assertTrue(rsm.closePort());
		assertTrue(values.contains("hello world"));
		// Besides the echo, at least one unsolicited reading must have been handed to run.
		assertTrue(values.stream().anyMatch(v -> v.startsWith("a0:")));
		// A name with no device behind it must fail in the constructor itself.
		assertThrows(IOException.class, () -> new RunSerialManager("/dev/ttyNONE", 115200) {
			public void run() {
			}
		});
	}

	@Test
	@Order(2)
	void theMediatorPumpsWhatComesBackToTheProcessor() throws Exception {
		RunSerialManagerv2 rsm = new RunSerialManagerv2() {
			public void run() {
			}
		};
		rsm.writeln("hello world");
		// A fixed one-second wait; getValue is then expected to contain the echoed text.
		Thread.sleep(1000);
		assertTrue(rsm.getValue().contains("hello world"));
	}

	@Test
	@Order(3)
	void theOscillatorParsesTheNumbersTheBoardSendsBack() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// An autoflushing buffer replaces standard output so the oscillator's printed lines can be
		// searched.
		System.setOut(new PrintStream(bytes, true));
		Thread t = new Thread(() -> {
			try {
				new JunkArduinoOscillator().initialize();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// The thread is never joined, so it is marked daemon to keep it from holding the JVM open
		// afterwards.
		t.setDaemon(true);
		t.start();
		Thread.sleep(1500);
		// Restored before asserting, so later output, including a failure report, reaches the real
		// console again.
		System.setOut(out);
		// The captured text doubles as the failure message.
		assertTrue(bytes.toString().contains("parsed:"), bytes.toString());
	}

	@Test
	@Order(4)
	void thePanelFollowsTheBoardsReadingsAndSendsToIt() throws Exception {
		SerialPortBean spb = SerialPortBean.restore();
		spb.setPortName("/dev/ttyACM0");
		JunkPanelTest panel = new JunkPanelTest(spb);
		Thread.sleep(1000);
		// After one second the panel's value must have moved off 0.0, showing a reading was
		// parsed.
		assertNotEquals(0.0, panel.dsm.getValue());
		assertTrue(panel.writeSerialString("-1"));
		assertTrue(panel.runSerialManager.closePort());
	}

	@Test
	@Order(5)
	void theScopesPortDeliversTheBoardsBytes() throws Exception {
		ParametricSerialPortBean bean = ParametricSerialPortBean.restore("SerialScope");
		bean.setPortName("/dev/ttyUSB9");
		bean.save();
		ParametricSerialPortBean.restore("arduino"); // another key restored in between
		// Restoring another key between the two saves must not undo the later save, so restoring
		// SerialScope gives the second name.
		bean.setPortName("/dev/ttyACM0");
		bean.save();
		assertEquals("/dev/ttyACM0", ParametricSerialPortBean.restore("SerialScope").getPortName());
		Thread.sleep(500);
		byte[] b = new byte[3];
		// read must deliver all three requested bytes in a single call.
		assertEquals(3, ArduinoBinarySerial.getArduinoBinarySerial().getInputStream().read(b));
	}
}
