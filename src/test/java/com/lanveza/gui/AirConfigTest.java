package com.lanveza.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.gui.TKO.TKO_JoyPane_Adv;
import com.lanveza.gui.TKO.TKO_JoyPane_Basic;
import com.lanveza.tools.Settings;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AirConfigTest
{
	private static final long JOY = 0x01A10024L;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	private static JList<?> list(JScrollPane pane)
	{
		return (JList<?>) pane.getViewport().getView();
	}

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
		JList<?> drivers = list(Driver_ScrollPane.getScrollPane());
		ActionListener pane = (ActionListener) Arrays.stream(drivers.getListSelectionListeners())
				.filter(l -> l instanceof Driver_ScrollPane).findFirst().get();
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
		assertEquals(18, list(Driver_ScrollPane.getScrollPane()).getModel().getSize());
	}

	@Test
	void stickIsOpenedAndItsTelegramsReachTheSensorList() throws Exception
	{
		assertEquals("0x01A2B3C4", AirConfig.getChipIDStr());
		assertTrue(TestApp.waitFor(20000, () -> DeviceVectors.getSensor(0x0180ABCEL) != null));
	}

	@Test
	void queryFromTheDriverListAddsTheDeviceAndSelectingItShowsItsPane() throws Exception
	{
		queryJoy();
		JList<?> devices = list(Device_ScrollPane.getScrollPane());
		assertTrue(TestApp.waitFor(5000, () -> indexOf(devices, TKO_Joy.class) >= 0));
		SwingUtilities.invokeAndWait(() -> devices.setSelectedIndex(indexOf(devices, TKO_Joy.class)));
		assertTrue(AirConfig.getSeletectedPane() instanceof TKO_JoyPane_Adv);
		assertEquals(15, AirConfig.getPaneID());

		// the advanced view switch shows the basic pane for the same device
		JMenuItem advanced = item("RemoteConfigTool.Menu.Advanced");
		SwingUtilities.invokeAndWait(advanced::doClick);
		try
		{
			assertTrue(AirConfig.getSeletectedPane() instanceof TKO_JoyPane_Basic);
		}
		finally
		{
			SwingUtilities.invokeAndWait(advanced::doClick);
		}
		assertTrue(Settings.isAdvanced);
	}

	@Test
	void listenSwitchDropsTelegramsAndClearEmptiesTheSensorList() throws Exception
	{
		assertTrue(TestApp.waitFor(20000, () -> !DeviceVectors.getSensorList().isEmpty()));
		JToggleButton listen = (JToggleButton) find(AirConfig.getFrame(), getLanguage("RemoteConfigTool.ListenEnOcean"));
		SwingUtilities.invokeAndWait(listen::doClick);
		try
		{
			SwingUtilities.invokeAndWait(item("RemoteConfigTool.Menu.ClearSensors")::doClick);
			Thread.sleep(3000);
			assertTrue(DeviceVectors.getSensorList().isEmpty());
		}
		finally
		{
			SwingUtilities.invokeAndWait(listen::doClick);
		}
		assertTrue(TestApp.waitFor(30000, () -> !DeviceVectors.getSensorList().isEmpty()));
	}

	@Test
	void settingsMenusOpenTheirScreens() throws Exception
	{
		List<String> keys = Arrays.asList("RemoteConfigTool.Menu.Project", "RemoteConfigTool.Menu.Key", "RemoteConfigTool.Menu.RSSI",
				"RemoteConfigTool.Menu.BACnet", "RemoteConfigTool.Menu.TTN", "RemoteConfigTool.Menu.DataCake");
		for (String key : keys)
		{
			SwingUtilities.invokeLater(item(key)::doClick);
			JDialog[] shown = new JDialog[1];
			assertTrue(TestApp.waitFor(5000, () -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
						shown[0] = (JDialog) w;
				return shown[0] != null;
			}), key);
			SwingUtilities.invokeAndWait(shown[0]::dispose);
		}
	}

	private static String getLanguage(String key)
	{
		return AirConfig.getLanguage().getProperty(key);
	}

	private static JMenuItem item(String key)
	{
		for (int m = 0; m < AirConfig.getFrame().getJMenuBar().getMenuCount(); m++)
		{
			JMenu menu = AirConfig.getFrame().getJMenuBar().getMenu(m);
			for (Component c : menu.getMenuComponents())
				if (c instanceof JMenuItem && getLanguage(key).equals(((JMenuItem) c).getText()))
					return (JMenuItem) c;
		}
		throw new AssertionError(key);
	}

	private static Component find(java.awt.Container parent, String text)
	{
		for (Component c : parent.getComponents())
		{
			if (c instanceof JToggleButton && text.equals(((JToggleButton) c).getText()))
				return c;
			if (c instanceof java.awt.Container)
			{
				Component found = find((java.awt.Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
