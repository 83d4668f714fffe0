package com.lanveza.BACNet;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.Driver_ScrollPane;
import com.lanveza.tools.Settings;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.bacnet.BACnetDeviceStandIn;

/**
 * BACnet/IP discovery against stand-in gateways on loopback: the Who-Is sent when BACnet/IP is
 * switched on, and "BACnet discover" from the driver list, add the gateways with IP and firmware.
 */
class BACnetDiscoveryTest
{
	private static final int PORT = 47894;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@Test
	void gatewaysAnsweringWhoIsAreAddedWithTheirIpAndFirmware() throws Exception
	{
		String bindAddress = Settings.BACNET_BIND_ADDRESS;
		int port = Settings.BACNET_PORT;
		Settings.BACNET_BIND_ADDRESS = "127.0.0.1";
		Settings.BACNET_PORT = PORT;
		new BACnetDeviceStandIn("STC-BACnet/IP V4", 0x0180C410L, "127.0.0.94", "1.2.10,2024", "127.0.0.94", PORT, 4001);
		BACnetClient.init(new NICs("127.0.0.1", "lo", "127.255.255.255"));
		try
		{
			// Discovery answers arrive on the client's own threads, so the test polls for up to 5
			// s.
			assertTrue(TestApp.waitFor(5000, () -> DeviceVectors.getDevice(0x0180C410L) != null));
			TKO_STCBACnet_4 stc4 = (TKO_STCBACnet_4) DeviceVectors.getDevice(0x0180C410L);
			assertEquals("127.0.0.94", stc4.getIPString());
			// Only the part of the firmware string before the comma is kept as the version.
			assertEquals("1.2.10", stc4.getVersionStr());

			new BACnetDeviceStandIn("STC-BACnet/IP V3", 0x0180C310L, "127.0.0.95", "1.3.4,2023", "127.0.0.95", PORT, 3001);
			SwingUtilities.invokeAndWait(() -> driverMenuItem("BACnet discover").doClick());
			assertTrue(TestApp.waitFor(5000, () -> DeviceVectors.getDevice(0x0180C310L) != null));
			TKO_STCBACnet_3 stc3 = (TKO_STCBACnet_3) DeviceVectors.getDevice(0x0180C310L);
			assertEquals("127.0.0.95", stc3.getIPString());
			// 10304 matches 1·10000 + 3·100 + 4 for "1.3.4".
			assertEquals(10304L, stc3.getVersion());
		}
		finally
		{
			DeviceVectors.delete_MES_Device(DeviceVectors.getDevice(0x0180C410L));
			DeviceVectors.delete_MES_Device(DeviceVectors.getDevice(0x0180C310L));
			SwingUtilities.invokeAndWait(() -> Device_ScrollPane.clearList(false));
			Settings.BACNET_BIND_ADDRESS = bindAddress;
			Settings.BACNET_PORT = port;
		}
	}

	/**
	 * Right-clicks the STC4 gateway in the driver list and returns the item of the menu that opens.
	 */
	private static JMenuItem driverMenuItem(String text)
	{
		JList<?> drivers = Dialogs.list(Driver_ScrollPane.getScrollPane());
		int row = 0;
		// The STC4 gateway must already be listed, since the scan stops only at its row.
		while (!(drivers.getModel().getElementAt(row) instanceof TKO_STCBACnet_4))
			row++;
		Rectangle cell = drivers.getCellBounds(row, row);
		// A right-button press and release, marked as the popup trigger only on the release, reach
		// the list like a user's right click.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
			drivers.dispatchEvent(new MouseEvent(drivers, id, System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, cell.x + 5,
					cell.y + 5, 1, id == MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3));
		// The opened popup is the first element of the selection path; clearing the path closes it
		// before the found item is clicked.
		JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		MenuSelectionManager.defaultManager().clearSelectedPath();
		for (Component item : menu.getComponents())
			if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText()))
				return (JMenuItem) item;
		throw new AssertionError("no menu item " + text);
	}
}
