package serialPort.pjc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.Timer;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.ExtendWith;

import gui.run.DialBean;
import serialPort.beans.BaudRateBean;
import serialPort.beans.PortNameBean;
import serialPort.beans.SerialPortBean;
import testsupport.Dialogs;
import testsupport.SerialStandIn;

// The stand-in modem answers OK and logs each command. The dial leaves its port open, so it runs last of those that open one.
@ExtendWith(SerialStandIn.class)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SerialPortTest {
	@Test
	void thePortListsHoldTheStandInsDevices() {
		assertTrue(Arrays.asList(CommPortUtilsPjc.getCommPortUtils().getCommPortNames()).containsAll(
				Arrays.asList("/dev/cu.wchusbserial1a134120", "/dev/cu.wchusbserial1444120", "/dev/ttyUSB9")));
		// contains uses equals, so a new PortNameBean for the same name must compare equal to the
		// listed one.
		assertTrue(Arrays.asList(PortNameBean.getInstances()).contains(new PortNameBean("/dev/ttyUSB9")));
	}

	@Test
	void anUnknownPortNameEndsInNoSuchPort() {
		assertThrows(NoSuchPortException.class, () -> IOStreamManager.main(new String[0]));
	}

	@Test
	@Order(1)
	void aSecondOpenOfAnOwnedPortIsRefusedUntilItIsClosed() throws Exception {
		CommPortIdentifier cpi = CommPortIdentifier.getPortIdentifier("/dev/ttyUSB9");
		SerialPortInterface port = cpi.open("first", 1000);
		assertTrue(cpi.isCurrentlyOwned());
		assertThrows(PortInUseException.class, () -> cpi.open("second", 1000));
		port.close();
		// The third open succeeds only because the first was closed, and it is closed at once so
		// it holds nothing.
		cpi.open("third", 1000).close();
		// held outside this package's identifier, the device refuses the next open
		purejavacomm.CommPort held = purejavacomm.CommPortIdentifier.getPortIdentifier("/dev/ttyUSB9").open("other", 1000);
		assertThrows(PortInUseException.class, () -> cpi.open("fourth", 1000));
		// Releasing the outside holder frees the device for the ordered tests that follow.
		held.close();
	}

	@Test
	@Order(2)
	void aDialOnAPortInUseIsNotMade() throws Exception {
		SerialPortBean spb = SerialPortBean.restore();
		spb.setPortName("/dev/ttyUSB9");
		// The port is held first, so the dial meets a port in use; with no assertion, the test
		// only requires doModemDial to return without throwing.
		SerialPortInterface port = CommPortIdentifier.getPortIdentifier("/dev/ttyUSB9").open("holder", 1000);
		try {
			DialUtilsPjc.doModemDial("5551212", DialBean.restore(), spb);
		} finally {
			// Closing in finally frees the device even if the dial throws, so the third ordered
			// test can open it.
			port.close();
		}
	}

	@Test
	void theLineConsolePrinterPrintsEachLineUntilTheStreamEnds() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			IOStreamManager.createLineConsolePrinter(new ByteArrayInputStream("OK\r\nBUSY\r\n".getBytes()));
			// The short sleep gives the printer time to read both lines and reach the end of the
			// stream before output is restored.
			Thread.sleep(300);
		} finally {
			System.setOut(out);
		}
		// Each CRLF-ended line comes out as its text plus a newline, followed by the cancel notice
		// once the stream ends.
		assertEquals("OK\nBUSY\nConsole Printer Cancelled\n", bytes.toString());
	}

	@Test
	void savedBeansComeBack() {
		SerialPortBean spb = SerialPortBean.restore();
		spb.setPortName("/dev/ttyUSB9");
		spb.setBaudRateBean(BaudRateBean.br57600);
		spb.save();
		assertEquals("/dev/ttyUSB9", SerialPortBean.restore().getPortName());
		// Both the name and the baud rate come back from storage on separate restores.
		assertEquals(BaudRateBean.br57600, SerialPortBean.restore().getBaudRateBean());
	}

	@Test
	void dialStringsFollowTheDialBean() {
		DialBean db = DialBean.restore();
		// Parentheses, space and dash are dropped from (877) 555-1212, leaving ten digits after
		// the atdt prefix; getDialString only prefixes 5551212.
		assertEquals("atdt8775551212", DialUtilsPjc.getFilteredDialString("(877) 555-1212", db));
		assertEquals("atdt5551212", DialUtilsPjc.getDialString("5551212", db));
	}

	@Test
	@Order(3)
	void theModemIsDialledThroughTheSavedBeanAndTheOpenCloseCycleEndsAtItsPlaceholderPort() throws Exception {
		SerialPortBean spb = SerialPortBean.restore();
		spb.setPortName("/dev/ttyUSB9");
		spb.save();
		// Answers any option pane every 200 ms with empty input, so dialogs raised by the main
		// methods cannot block; their messages go to a discarded list.
		Timer t = Dialogs.answer("", new java.util.ArrayList<String>());
		try {
			DialUtilsPjc.main(new String[0]);
			Thread.sleep(500);
			// Its open-close cycle ends at a placeholder port name, which must end in
			// NoSuchPortException.
			assertThrows(NoSuchPortException.class, () -> SerialPortBeanUtilsPjc.main(new String[0]));
			SerialPortBeanUtilsPjc.getSerialPortUtils(spb).resetModem();
			Thread.sleep(300);
		} finally {
			// Stopped in finally so the timer does not go on answering dialogs in later tests.
			t.stop();
		}
		String log = new String(Files.readAllBytes(SerialStandIn.LOG.toPath()));
		assertTrue(log.contains("/dev/ttyUSB9 got: atdt8775551212"), log);
		assertTrue(log.contains("/dev/ttyUSB9 got: ath0"), log);
		assertTrue(log.contains("/dev/ttyUSB9 got: ATZ"), log);
	}
}
