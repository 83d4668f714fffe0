/*
 * Exercises the main AirConfig window against the running test application: the driver list at
 * startup, the firmware scan, the stick link, querying a device from the driver list, the listen
 * switch, the settings menus and the export and import of device names. The tests share one
 * application and its DeviceVectors, so they wait for state with TestApp.waitFor. Tests that
 * change a global, such as user.home, Settings fields, the listen toggle or the advanced view, put
 * it back in a finally block.
 */
package com.lanveza.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.cyritix.ttn.TTNTools;
import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.gui.TKO.TKO_JoyPane_Adv;
import com.lanveza.gui.TKO.TKO_JoyPane_Basic;
import com.lanveza.tools.Settings;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Path;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AirConfigTest
{
	/**
	 * Enocean ID under which the queried Joy is expected to appear in DeviceVectors.
	 */
	private static final long JOY = 0x01A10024L;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	/**
	 * Returns the first row that holds an instance of type, or -1 when no row does.
	 */
	private static int indexOf(JList<?> list, Class<?> type)
	{
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (type.isInstance(list.getModel().getElementAt(i)))
				return i;
		return -1;
	}

	// the Joy found by a query from the driver list, as the popup's "Query devices" does it
	private static void queryJoy() throws Exception
	{
		JList<?> drivers = Dialogs.list(Driver_ScrollPane.getScrollPane());
		Driver_ScrollPane pane = Dialogs.listener(drivers, Driver_ScrollPane.class);
		// Selection and action run in one event-thread task, so the "getLRN" action sees the Joy
		// row already selected.
		SwingUtilities.invokeAndWait(() -> {
			drivers.setSelectedIndex(indexOf(drivers, TKO_Joy.class));
			pane.actionPerformed(new ActionEvent(drivers, 0, "getLRN"));
		});
		assertTrue(TestApp.waitFor(15000, () -> DeviceVectors.getDevice(JOY) instanceof TKO_Joy));
	}

	@Test
	void startShowsMainWindowWithTheDriverList() throws Exception
	{
		assertTrue(TestApp.waitFor(5000, () -> AirConfig.getFrame().isShowing()));
		// Exactly 18 drivers are expected in the list after startup.
		assertEquals(18, Dialogs.list(Driver_ScrollPane.getScrollPane()).getModel().getSize());
	}

	@Test
	void firmwareScanWithoutTheAirConfigFolderFindsNone(@TempDir Path home) throws Exception
	{
		String before = System.getProperty("user.home");
		// The scan writes these Settings fields, so they are saved here and restored in finally
		// for the tests that follow.
		int stc3 = Settings.stc3Version, stc4 = Settings.stc4Version;
		String stc4Text = Settings.stc4VersionStr;
		System.setProperty("user.home", home.toString());
		try
		{
			// With user.home pointing at an empty temporary folder, both scans must still return
			// true and leave the STC3 version at 0.
			assertTrue(TTNTools.readSTC3FWOnDisk());
			assertTrue(TTNTools.readSTC4FWOnDisk());
			assertEquals(0, Settings.stc3Version);
		}
		finally
		{
			System.setProperty("user.home", before);
			Settings.stc3Version = stc3;
			Settings.stc4Version = stc4;
			Settings.stc4VersionStr = stc4Text;
		}
	}

	@Test
	void stickIsOpenedAndItsTelegramsReachTheSensorList() throws Exception
	{
		// The chip ID comes back as 0x followed by eight hex digits.
		assertEquals("0x01A2B3C4", AirConfig.getChipIDStr());
		assertTrue(TestApp.waitFor(20000, () -> DeviceVectors.getSensor(0x0180ABCEL) != null));
	}

	@Test
	void queryFromTheDriverListAddsTheDeviceAndSelectingItShowsItsPane() throws Exception
	{
		queryJoy();
		JList<?> devices = Dialogs.list(Device_ScrollPane.getScrollPane());
		assertTrue(TestApp.waitFor(5000, () -> indexOf(devices, TKO_Joy.class) >= 0));
		SwingUtilities.invokeAndWait(() -> devices.setSelectedIndex(indexOf(devices, TKO_Joy.class)));
		assertTrue(AirConfig.getSeletectedPane() instanceof TKO_JoyPane_Adv);
		assertEquals(15, AirConfig.getPaneID());

		// the advanced view switch shows the basic pane for the same device
		assertNull(Dialogs.menu("RemoteConfigTool.Menu.Advanced"));
		try
		{
			assertTrue(AirConfig.getSeletectedPane() instanceof TKO_JoyPane_Basic);
		}
		finally
		{
			Dialogs.menu("RemoteConfigTool.Menu.Advanced");
		}
		assertTrue(Settings.isAdvanced);
	}

	@Test
	void listenSwitchDropsTelegramsAndClearEmptiesTheSensorList() throws Exception
	{
		assertTrue(TestApp.waitFor(20000, () -> !DeviceVectors.getSensorList().isEmpty()));
		// The listen button is found by its localized label, so the lookup follows whatever
		// language properties are loaded.
		JToggleButton listen = Dialogs.find(AirConfig.getFrame(), JToggleButton.class).stream()
				.filter(b -> b.getText().equals(getLanguage("RemoteConfigTool.ListenEnOcean"))).findFirst().get();
		// The first click turns listening off, and the click in finally turns it back on so later
		// tests receive telegrams.
		SwingUtilities.invokeAndWait(listen::doClick);
		try
		{
			Dialogs.menu("RemoteConfigTool.Menu.ClearSensors");
			// a rocker telegram through the program's receive path is dropped while listening is off
			Dialogs.receive(0xF6, 0x0188AB01L, 60, 0x30);
			// An empty task on the event thread makes the check below wait until work queued by
			// the receive has been handled.
			Dialogs.onEdt(() -> {
			});
			assertTrue(DeviceVectors.getSensorList().isEmpty());
		}
		finally
		{
			SwingUtilities.invokeAndWait(listen::doClick);
		}
		// With listening back on, the sensor list must fill again from incoming telegrams.
		assertTrue(TestApp.waitFor(30000, () -> !DeviceVectors.getSensorList().isEmpty()));
	}

	@Test
	void settingsMenusOpenTheirScreens() throws Exception
	{
		for (String key : Arrays.asList("RemoteConfigTool.Menu.Project", "RemoteConfigTool.Menu.Key", "RemoteConfigTool.Menu.RSSI",
				"RemoteConfigTool.Menu.BACnet", "RemoteConfigTool.Menu.TTN", "RemoteConfigTool.Menu.DataCake"))
		{
			Dialog shown = Dialogs.menu(key);
			// Each menu must open a modal JDialog, and disposing it before the next key keeps only
			// one dialog open at a time.
			assertTrue(shown instanceof JDialog && shown.isModal(), key);
			SwingUtilities.invokeAndWait(shown::dispose);
		}
	}

	@Test
	void deviceNamesAreExportedToAFolderAndImportedBack() throws Exception
	{
		assertTrue(TestApp.waitFor(20000, () -> !DeviceVectors.getAllSensorInfo().isEmpty()));
		File dir = new File("target/names");
		dir.mkdirs();
		// Export writes into the chosen folder a file named after the stick's chip ID plus .xml,
		// which is checked below.
		Dialog message = Dialogs.choose(Dialogs.menu("RemoteConfigTool.Menu.ExportNames"), dir);
		assertEquals(getLanguage("RemoteConfigTool.Export.OK"), Dialogs.message(message));
		Dialogs.answer(message, JOptionPane.OK_OPTION);
		File exported = new File(dir, AirConfig.getChipIDStr() + ".xml");
		assertTrue(exported.length() > 0);

		JFileChooser chooser = Dialogs.find(Dialogs.menu("RemoteConfigTool.Menu.ImportNames"), JFileChooser.class).get(0);
		// Dialogs.run returns the dialog that the approval opens, here the import result message.
		message = Dialogs.run(() -> {
			chooser.setSelectedFiles(new File[] { exported });
			chooser.approveSelection();
		});
		assertEquals(getLanguage("RemoteConfigTool.Import.OK"), Dialogs.message(message));
		Dialogs.answer(message, JOptionPane.OK_OPTION);
	}

	private static String getLanguage(String key)
	{
		return AirConfig.getLanguage().getProperty(key);
	}
}
