package finance.google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import testsupport.WebStandIn;

@ExtendWith(WebStandIn.class)
class GoogleFinanceTest {
	@Test
	void summaryParserTakesTheCompanyNameFromTheTitle() throws Exception {
		assertEquals("HOME DEPOT INC", new GoogleSummaryParser("hd").getValue().getCompanyName());
	}

	@Test
	void quoteShowsAndPrintsEveryTickerEntered() throws Exception {
		List<String> shown = new ArrayList<String>();
		// answers the ticker dialog, then closes each quote message, noting what it showed
		Timer t = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				for (JOptionPane p : panes(w, new ArrayList<JOptionPane>()))
					if (p.isShowing() && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
						if (p.getWantsInput()) p.setInputValue("aapl,goog");
						else shown.add("" + p.getMessage());
						p.setValue(JOptionPane.OK_OPTION);
					}
		});
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		t.start();
		try {
			Quote.main(new String[0]);
		} finally {
			t.stop();
			System.setOut(out);
		}
		assertEquals(2, shown.size());
		assertTrue(shown.get(0).contains("Symbol: AAPL\nLast: 122.04"));
		assertTrue(shown.get(1).contains("Symbol: GOOG\nLast: 522.7"));
		assertTrue(bytes.toString().contains("Symbol: GOOG\nLast: 522.7\nDate: Jun 29,"));
		assertTrue(bytes.toString().contains("Change: -3.59\nPercent Change: -0.68"));
	}

	private static List<JOptionPane> panes(Container c, List<JOptionPane> found) {
		for (Component k : c.getComponents()) {
			if (k instanceof JOptionPane) found.add((JOptionPane) k);
			else if (k instanceof Container) panes((Container) k, found);
		}
		return found;
	}
}
