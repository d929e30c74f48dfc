package telvevik.JAddressBook.dataMining;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import gui.run.RunComboBox;
import telvevik.JAddressBook.AddressDataBase;
import testsupport.WebStandIn;

@ExtendWith(WebStandIn.class)
class YellowPagesTest {
	@BeforeEach
	void emptyHome() {
		// Removing the saved files makes each restore start empty, so the counts below are
		// absolute; delete simply returns false if a file is absent.
		new File(System.getProperty("user.home"), ".AddressDataBase").delete();
		new File(System.getProperty("user.home"), ".YellowPagesBean").delete();
	}

	@Test
	void okMinesEveryResultPageIntoTheDatabaseAndACategoryWithoutListingsAddsNone() throws Exception {
		RunYellowPagesPanel.doIt();
		JFrame frame = null;
		// doIt shows the window, and the last showing JFrame found is taken to hold the panel.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f instanceof JFrame) frame = (JFrame) f;
		RunYellowPagesPanel panel = (RunYellowPagesPanel) frame.getContentPane().getComponent(0);
		mine(panel);
		// The first click mines the initially selected category and must store three entries.
		assertEquals(3, AddressDataBase.restore().getSize());
		RunComboBox category = (RunComboBox) ((Container) panel.getComponent(0)).getComponent(3);
		SwingUtilities.invokeAndWait(() -> category.setSelectedItem("Zoos"));
		mine(panel);
		// Zoos has no listings, so the count stays at three.
		assertEquals(3, AddressDataBase.restore().getSize());
		SwingUtilities.invokeAndWait(() -> category.setSelectedItem("Consulting"));
		mine(panel);
		// Consulting adds three more entries.
		assertEquals(6, AddressDataBase.restore().getSize());
		// No HTML anchor markup may survive into the stored entries.
		assertFalse(AddressDataBase.restore().toString().contains("<a"));
		frame.dispose();
	}

	private static void mine(RunYellowPagesPanel panel) throws Exception {
		AbstractButton ok = (AbstractButton) ((Container) panel.getComponent(1)).getComponent(0);
		SwingUtilities.invokeAndWait(ok::doClick);
		// Waits up to 100 times 50 ms, five seconds, for Done!; the caller's assertions run
		// whether or not it arrived.
		for (int i = 0; i < 100 && !panel.getStatus().equals("Done!"); i++) Thread.sleep(50);
	}

	@Test
	void searchTestAddsTheLawFirmsOfPage2ToTheSavedDatabase() {
		// Clark PC has no details field; Doe Legal has no zip and is skipped
		SearchTest.addLawyers(AddressDataBase.restore());
		assertEquals(3, AddressDataBase.restore().getSize());
		// An entry is stored as name, street, then "city, state zip", each on its own line.
		assertTrue(AddressDataBase.restore().toString().contains("Clark PC\n5 Elm St\nMilford, CT 06460"));
		SearchTest.addLawyers(AddressDataBase.restore());
		// A second call adds the same three again, so entries are not deduplicated.
		assertEquals(6, AddressDataBase.restore().getSize());
	}

	@Test
	void recomputedCategoriesAreSaved() {
		YellowPagesBean.recomputeCategories();
		// The saved bean must hold exactly these categories in this order.
		assertArrayEquals(new String[] {"Consulting", "Lawyers", "Zoos"}, YellowPagesBean.restore().getCategories());
	}

	@Test
	void theScannerAppendsEachFirmsZipFromYellowPagesOrYellowBook() throws Exception {
		Method m = YellowPagesScanner.class.getDeclaredMethod("getZipCodes", String[].class);
		// The method is private and static, so it is looked up by its declared signature and
		// invoked with a null receiver.
		m.setAccessible(true);
		String[] rows = {"\"Acme\",\"Shelton, CT\",", "\"Baker\",\"Hartford, CT\",", "Ortiz, Utica,NY", "Ortiz, Utica, NY", "\"Zed\",\"Hartford, CT\","};
		// Each row gets its zip and a comma appended; both "Utica,NY" and "Utica, NY" resolve to
		// 13501, while Zed gets an empty field, ending in ",,". The array is cast to Object so
		// invoke passes it as the single argument rather than spreading it as varargs.
		assertArrayEquals(new String[] {"\"Acme\",\"Shelton, CT\",06484,", "\"Baker\",\"Hartford, CT\",06103,", "Ortiz, Utica,NY,13501,",
				"Ortiz, Utica, NY,13501,", "\"Zed\",\"Hartford, CT\",,"},
				(String[]) m.invoke(null, (Object) rows));
	}
}
