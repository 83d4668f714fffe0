/*
 * Drives the sensor list of the main window through its popup menu and action commands, checking
 * the sensor registry and the list's model. The list and its SensorScrollPane listener are looked
 * up once and shared by all tests. command() sends an action command to that listener and returns
 * the dialog it opens, which the test then fills and clicks. Sensors come in by three routes: the
 * create dialog, addSensorFromDisk, and telegrams fed in with Dialogs.receive. After each test the
 * dialogs and menus are closed and the three test IDs are removed, so every test starts without
 * them.
 */
package com.lanveza.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.FilePrinter;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.project.Scan_Dialog;
import com.lanveza.tools.CreateNewSensorDialog;
import com.lanveza.tools.EnterDescriptionDialog;
import com.lanveza.tools.Settings;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SensorListTest
{
	/**
	 * Test sensor IDs; ROCKER is fed in with an F6 telegram for the RPS filter.
	 */
	private static final long A = 0x0186AB01L, B = 0x0186AB02L, ROCKER = 0x0186AB03L;
	private static JList<?> list;
	private static SensorScrollPane pane;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
		// The list and its pane are found once; the pane is the list's listener of class
		// SensorScrollPane.
		list = Dialogs.list(SensorScrollPane.getScrollPane());
		pane = Dialogs.listener(list, SensorScrollPane.class);
	}

	@AfterEach
	void clean() throws Exception
	{
		Dialogs.closeDialogs();
		// Clears any menu left open, since popup() reads the first element of the selected path.
		Dialogs.onEdt(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
		// Deletes until getSensor returns null, so duplicates of an ID go too.
		for (long id : new long[] { A, B, ROCKER })
			while (DeviceVectors.getSensor(id) != null)
				DeviceVectors.delSensor(DeviceVectors.getSensor(id));
	}

	private static Dialog command(String command) throws Exception
	{
		// Calls the pane's actionPerformed with the command through Dialogs.run and returns the
		// dialog that gives back, or null, so tests can use it for commands with and without a
		// dialog.
		return Dialogs.run(() -> pane.actionPerformed(new ActionEvent(pane, 0, command)));
	}

	private static boolean listed(long id)
	{
		// Reads the list's model directly; every element is cast to Sensor.
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (((Sensor) list.getModel().getElementAt(i)).getID() == id)
				return true;
		return false;
	}

	private static void select(long id) throws Exception
	{
		// Waits up to 5 s for the sensor to be listed, then selects its row on the event thread;
		// with several matches the last one wins.
		assertTrue(TestApp.waitFor(5000, () -> listed(id)));
		Dialogs.onEdt(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (((Sensor) list.getModel().getElementAt(i)).getID() == id)
					list.setSelectedIndex(i);
		});
	}

	/** The right click on the list opens its popup menu. */
	private static JPopupMenu popup() throws Exception
	{
		return Dialogs.onEdt(() -> {
			// A released right-button event with popupTrigger true at (5, 5) makes the list open
			// its popup; the open popup is then the first element of the menu selection path.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, true,
					MouseEvent.BUTTON3));
			return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		});
	}

	private static <T> T item(MenuElement in, Class<T> type, String text)
	{
		// Searches only the direct items of in: a JMenu's sub-element is its popup menu, which is
		// entered, but nested JMenus are not, so deeper items need one call per level.
		for (MenuElement e : in.getSubElements())
		{
			if (type.isInstance(e) && text.equals(((javax.swing.AbstractButton) e).getText()))
				return type.cast(e);
			T found = e instanceof JPopupMenu ? item(e, type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static Vector<String> shown(JPopupMenu menu)
	{
		// Texts of the popup's items starting with A5-02, in shown order; scroll arrows and other
		// items are left out.
		Vector<String> texts = new Vector<String>();
		for (java.awt.Component c : menu.getComponents())
			if (c instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) c).getText().startsWith("A5-02"))
				texts.add(((javax.swing.JMenuItem) c).getText());
		return texts;
	}

	@Test
	void profileMenusScroll() throws Exception
	{
		JMenu newSensor = item(popup(), JMenu.class, AirConfig.getLanguage().getProperty("SensorScrollPane.Menu.New"));
		// Goes New, A5, A5-02 one menu per call and shows the A5-02 popup over the list.
		JPopupMenu a502 = item(item(newSensor, JMenu.class, "A5"), JMenu.class, "A5-02").getPopupMenu();
		Dialogs.onEdt(() -> a502.show(list, 0, 0));
		Vector<String> before = shown(a502);
		// 3 fixed on top, 8 scrolled, 1 fixed below
		assertEquals(12, before.size());
		assertTrue(DeviceVectors.getProfileVector("A5-02").size() > 12);
		// resting on the lower arrow scrolls the list down
		Vector<javax.swing.JMenuItem> arrows = new Vector<javax.swing.JMenuItem>();
		// The scroll arrows are found by a class name ending in MenuScrollItem; the last of them
		// is the lower arrow.
		for (java.awt.Component c : a502.getComponents())
			if (c.getClass().getName().endsWith("MenuScrollItem"))
				arrows.add((javax.swing.JMenuItem) c);
		// Arming the arrow's model stands for the pointer resting on it; the visible texts must
		// change within 3 s.
		Dialogs.onEdt(() -> arrows.lastElement().getModel().setArmed(true));
		assertTrue(TestApp.waitFor(3000, () -> !before.equals(shown(a502))));
		// The arrow is disarmed and the popup hidden so scrolling stops before the next test.
		Dialogs.onEdt(() -> arrows.lastElement().getModel().setArmed(false));
		Dialogs.onEdt(() -> a502.setVisible(false));
	}

	@Test
	void newSensorByProfileRenamedRetypedAndDeleted() throws Exception
	{
		Dialog create = command("newA5-02-05");
		assertTrue(create instanceof CreateNewSensorDialog);
		// The second text field of the create dialog takes the ID.
		JTextField id = Dialogs.find(create, JTextField.class).get(1);
		Dialogs.onEdt(() -> id.setText("0x0186AB01"));
		Dialogs.click(create, "create");
		select(A);
		assertEquals("A5-02-05", DeviceVectors.getSensor(A).getProfile());

		// The change command carries the new profile after "change" and applies it to the selected
		// sensor A.
		command("changeA5-02-06");
		assertTrue(TestApp.waitFor(5000, () -> "A5-02-06".equals(DeviceVectors.getSensor(A).getProfile())));

		Dialog rename = command("rename");
		assertTrue(rename instanceof EnterDescriptionDialog);
		// The second text field of the rename dialog takes the description.
		JTextField name = Dialogs.find(rename, JTextField.class).get(1);
		Dialogs.onEdt(() -> name.setText("Hall"));
		Dialogs.click(rename, "save");
		assertTrue(TestApp.waitFor(5000, () -> "Hall".equals(DeviceVectors.getSensor(A).getShortDesc())));

		command("delete");
		// Delete must remove A from both the registry and the list.
		assertTrue(TestApp.waitFor(5000, () -> DeviceVectors.getSensor(A) == null && !listed(A)));
	}

	@Test
	void sensorListSavedAndLoadedBack() throws Exception
	{
		DeviceVectors.addSensorFromDisk(new Sensor(A, "A5-02-05"));
		DeviceVectors.addSensorFromDisk(new Sensor(B, "D5-00-01"));
		File file = Dialogs.temp("sensors.xml");
		Dialogs.choose(command("savel"), file);
		String xml = new String(Files.readAllBytes(file.toPath()));
		// IDs are written in decimal: A, 0x0186AB01, appears as <EnOceanID>25602817</EnOceanID>.
		assertTrue(xml.contains("<EnOceanID>" + A + "</EnOceanID>") && xml.contains("<EnOceanID>" + B + "</EnOceanID>"));
		// Both are deleted before loading, so only the load can bring them back.
		DeviceVectors.delSensor(DeviceVectors.getSensor(A));
		DeviceVectors.delSensor(DeviceVectors.getSensor(B));
		Dialogs.choose(command("loadl"), file);
		// B must come back with its profile, not just its ID.
		assertEquals("D5-00-01", DeviceVectors.getSensor(B).getProfile());
		assertTrue(TestApp.waitFor(5000, () -> listed(A) && listed(B)));
	}

	/**
	 * The scan from the sensor list lists teach-in telegrams only; the sensors join the list.
	 */
	@Test
	void scanListsTeachIns() throws Exception
	{
		Dialog scan = command("scan");
		assertTrue(scan instanceof Scan_Dialog);
		// Two telegrams of the same type with different data; the scan dialog must list only A,
		// while both still join the sensor list.
		Dialogs.receive(0xA5, A, 60, 0x08, 0x28, 0x0B, 0x80);
		Dialogs.receive(0xA5, B, 60, 0x00, 0x00, 0x25, 0x08);
		JList<?> found = Dialogs.find(scan, JList.class).get(0);
		assertTrue(TestApp.waitFor(5000, () -> found.getModel().getSize() == 1
				&& found.getModel().getElementAt(0).toString().startsWith("0x0186AB01")));
		assertTrue(TestApp.waitFor(5000, () -> listed(A) && listed(B)));
		// Exit closes the scan without opening another dialog.
		assertNull(Dialogs.click(scan, "exit"));
	}

	/**
	 * Printing the list to a file printer: all sensors on one page (page 1 was a second copy).
	 */
	@Test
	void listPrintedOnOnePage() throws Exception
	{
		DeviceVectors.addSensorFromDisk(new Sensor(A, "A5-02-05"));
		// Length of the printed output so far; this job's output is what follows it.
		int before = printed().length();
		Dialogs.click(command("printl"), "Print");
		// The job ends at %%EOF; it must hold page 1 and no page 2.
		assertTrue(TestApp.waitFor(10000, () -> printed().substring(before).contains("%%EOF")));
		String job = printed().substring(before);
		assertTrue(job.contains("%%Page: 1 1"));
		assertFalse(job.contains("%%Page: 2 2"));
	}

	private static String printed()
	{
		// Any failure reading the file printer's output counts as empty text, so waitFor keeps
		// polling.
		try
		{
			return FilePrinter.text();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Sorting keeps the sensors the sensor threshold lets in, whatever the device threshold is.
	 */
	@Test
	void sortingUsesTheSensorThreshold() throws Exception
	{
		int smart = Settings.MAX_SMARTDEVICE_RSSI;
		try
		{
			// Only the device threshold is changed, to 50, and put back in finally; A must still
			// be listed after sorting.
			Settings.MAX_SMARTDEVICE_RSSI = 50;
			Dialogs.receive(0xA5, A, 70, 0x00, 0x00, 0x25, 0x08);
			assertTrue(TestApp.waitFor(5000, () -> listed(A)));
			Thread.sleep(1100);
			command("sortrssi");
			assertTrue(listed(A));
		}
		finally
		{
			Settings.MAX_SMARTDEVICE_RSSI = smart;
		}
	}

	@Test
	void rpsFilterHidesRockers() throws Exception
	{
		// A single F6 telegram from ROCKER puts it into the list.
		Dialogs.receive(0xF6, ROCKER, 60, 0x30);
		assertTrue(TestApp.waitFor(5000, () -> listed(ROCKER)));
		// The Filter menu's RPS item toggles the filter; the popup is opened anew for the second
		// click.
		JCheckBoxMenuItem rps = item(item(popup(), JMenu.class, "Filter"), JCheckBoxMenuItem.class, "RPS");
		Dialogs.onEdt(() -> rps.doClick());
		assertTrue(TestApp.waitFor(5000, () -> !listed(ROCKER)));
		JCheckBoxMenuItem again = item(item(popup(), JMenu.class, "Filter"), JCheckBoxMenuItem.class, "RPS");
		Dialogs.onEdt(() -> again.doClick());
		assertTrue(TestApp.waitFor(5000, () -> listed(ROCKER)));
	}
}
