/*
 * Drives the popup and command actions of the device, driver and sensor lists without a user.
 * eBoxes are created by feeding their telegrams into the receive path, actions are fired straight
 * at the list listeners, and file choosers and messages are answered through Dialogs. A popup is
 * opened by sending a right-button release to a list shown in its own window, and its check-box
 * items are then found by text. clean runs after every test: it closes dialogs, disposes that
 * window and deletes both eBox IDs.
 */
package com.lanveza.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.EnOceanDevice;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.tools.EnterDescriptionDialog;
import com.lanveza.tools.ObjectSelection;
import com.lanveza.tools.Settings;

import java.awt.Dialog;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ListPopupsTest
{
	/**
	 * IDs of the two eBoxes the tests create, and of the sensor used for auto-learn entries,
	 * learned sensors and the dropped actuator.
	 */
	private static final long BOX_A = 0x01A1F001L, BOX_B = 0x01A1F002L, SENSOR = 0x0187AB01L;
	/**
	 * Window in which popup shows a list; clean disposes it after every test.
	 */
	private static JFrame frame;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@AfterEach
	void clean() throws Exception
	{
		Dialogs.closeDialogs();
		Dialogs.onEdt(() -> {
			if (frame != null)
				frame.dispose();
		});
		// Deletion repeats while an ID still resolves to a device, so no entry with that ID is
		// left for the next test.
		for (long id : new long[] { BOX_A, BOX_B })
			while (DeviceVectors.getDevice(id) != null)
				DeviceVectors.delete_MES_Device(DeviceVectors.getDevice(id));
		Device_ScrollPane.clearList(false);
	}

	private static TKO_STCBACnet_3 box(long id)
	{
		// Feeding a D1 telegram with this ID through the receive path is what registers the eBox
		// in DeviceVectors.
		Dialogs.receive(0xD1, id, 56, 0x02, 0x02, 0x03, 0x01, 0x00, 0x00, 0xC0, 0xA8, 0x01, 0x3C);
		return (TKO_STCBACnet_3) DeviceVectors.getDevice(id);
	}

	private static Dialog command(ActionListener to, String command) throws Exception
	{
		// The action runs inside Dialogs.run, which returns the dialog the command opens.
		return Dialogs.run(() -> to.actionPerformed(new ActionEvent(to, 0, command)));
	}

	private static void select(JList<?> list, Object row) throws Exception
	{
		Dialogs.onEdt(() -> {
			// Rows are matched by identity, not equals, and if one object appears twice the last
			// match stays selected.
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (list.getModel().getElementAt(i) == row)
					list.setSelectedIndex(i);
		});
	}

	/** Shows the list in a window of its own and opens its popup as the right click does. */
	private static JPopupMenu popup(JScrollPane scrollPane, int row) throws Exception
	{
		JList<?> list = Dialogs.list(scrollPane);
		return Dialogs.onEdt(() -> {
			frame = new JFrame();
			// Adding the scroll pane here takes it out of any container it was in, and the list
			// must be showing in a visible window for the popup to open on it.
			frame.add(scrollPane);
			frame.setSize(300, 300);
			frame.setVisible(true);
			list.setSelectedIndex(row);
			// A right-button release at (5, 5) with the popup-trigger flag set, as a right click
			// delivers it.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
			// The opened popup is the first element of the current menu selection path.
			return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		});
	}

	private static JCheckBoxMenuItem item(JPopupMenu menu, String text)
	{
		for (java.awt.Component c : menu.getComponents())
			if (c instanceof JCheckBoxMenuItem && text.equals(((JCheckBoxMenuItem) c).getText()))
				return (JCheckBoxMenuItem) c;
		// Returns null when no check-box item has exactly this text.
		return null;
	}

	/**
	 * Device list of eBoxes: rename, copy/paste, save device (with an auto-learn entry without
	 * outputs) and list; then the driver list loads both back and takes one as preset (no project: the chooser opens, no ./null/presets).
	 */
	@Test
	void deviceAndDriverListJobs() throws Exception
	{
		// b is created first; a gets the host name and one auto-learn entry without outputs, whose
		// sensor ID is checked after the reload.
		TKO_STCBACnet_3 b = box(BOX_B), a = box(BOX_A);
		a.setHostName("boxA");
		a.setAutoLrnVector(new Vector<EboxAutoLrnObject>(Arrays.asList(new EboxAutoLrnObject(new Sensor(SENSOR, "A5-02-05")))));
		Dialogs.onEdt(() -> AirConfig.setActiveDevices(123));
		JList<?> devices = Dialogs.list(Device_ScrollPane.getScrollPane());
		ActionListener list = Dialogs.listener(devices, Device_ScrollPane.class);
		select(devices, a);

		Dialog rename = command(list, "rename");
		assertTrue(rename instanceof EnterDescriptionDialog);
		// The description goes into the second text field of the rename dialog.
		Dialogs.onEdt(() -> Dialogs.find(rename, JTextField.class).get(1).setText("Hall box"));
		Dialogs.click(rename, "save");
		assertEquals("Hall box", a.getDescription());

		command(list, "copy");
		select(devices, b);
		command(list, "paste");
		// Pasting onto b copies a's host name, and waitFor allows that to land after the command
		// returns.
		assertTrue(TestApp.waitFor(5000, () -> "boxA".equals(b.getHostName())));

		File device = Dialogs.temp("box.xml"), both = Dialogs.temp("boxes.xml");
		select(devices, a);
		// savesgl writes only the selected device and savelst the whole list; each is confirmed
		// with OK after its file is chosen.
		Dialogs.answer(Dialogs.choose(command(list, "savesgl"), device), JOptionPane.OK_OPTION);
		Dialogs.answer(Dialogs.choose(command(list, "savelst"), both), JOptionPane.OK_OPTION);
		// Both eBoxes are removed, so the loads below must create them again from the saved files.
		DeviceVectors.delete_MES_Device(a);
		DeviceVectors.delete_MES_Device(b);

		JList<?> drivers = Dialogs.list(Driver_ScrollPane.getScrollPane());
		ActionListener driver = Dialogs.listener(drivers, Driver_ScrollPane.class);
		// The STC BACnet 3 driver row is selected so the load commands work on that type.
		Dialogs.onEdt(() -> {
			for (int i = 0; i < drivers.getModel().getSize(); i++)
				if (drivers.getModel().getElementAt(i) instanceof TKO_STCBACnet_3)
					drivers.setSelectedIndex(i);
		});
		Dialogs.choose(command(driver, "loaddvc"), device);
		// Loading box.xml must bring back the renamed description and the auto-learn sensor.
		assertEquals("Hall box", ((TKO_STCBACnet_3) DeviceVectors.getDevice(BOX_A)).getDescription());
		assertEquals(SENSOR, ((TKO_STCBACnet_3) DeviceVectors.getDevice(BOX_A)).getAutoLrnVector().get(0).getSensor().getID());
		Dialogs.choose(command(driver, "loadlst"), both);
		// boxes.xml carries b with the host name it got from the paste.
		assertEquals("boxA", ((TKO_STCBACnet_3) DeviceVectors.getDevice(BOX_B)).getHostName());

		String project = Settings.selectedProject;
		// With no project selected, the preset command must open a file chooser and create no
		// folder named null in the working directory.
		Settings.selectedProject = null;
		try
		{
			Dialogs.choose(command(driver, "preset"), device);
			assertEquals(BOX_A, DeviceVectors.tko_STCBAC3_PRESET.getEnoceanID());
			assertFalse(new File("null").exists());
		}
		finally
		{
			Settings.selectedProject = project;
			// The preset is cleared so that later tests do not see it.
			DeviceVectors.tko_STCBAC3_PRESET = null;
		}
	}

	/**
	 * Rows of another device type stay out of the device list, EnOceanDevice rows too.
	 */
	@Test
	void deviceListKeepsOutOtherTypes() throws Exception
	{
		// The proxy reports device type 999 and answers null to every other method.
		Object other = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { EnOceanDevice.class },
				(proxy, method, args) -> method.getName().equals("getDeviceType") ? 999 : null);
		int[] shown = new int[1];
		// The row count is read and the device added in one event-thread task, so both counts come
		// from the same list state.
		Dialogs.onEdt(() -> {
			AirConfig.setActiveDevices(123);
			shown[0] = Dialogs.list(Device_ScrollPane.getScrollPane()).getModel().getSize();
			Device_ScrollPane.addRMDevice(other);
		});
		assertEquals(shown[0], Dialogs.list(Device_ScrollPane.getScrollPane()).getModel().getSize());
	}

	/**
	 * The learned-sensor popup of a door contact of type 2 opens with door 2 checked; door 3 sets
	 * type 3. Key card A turns a toggle rocker pair into one F6-04-01 row of type 1.
	 */
	@Test
	void learnedSensorOptions() throws Exception
	{
		SensorPriorityPane pane = new SensorPriorityPane(401);
		Sensor door = new Sensor(SENSOR, "D5-00-01");
		door.setSensorType(2);
		// rocker and partner share one ID, with types 2 and 3.
		Sensor rocker = new Sensor(SENSOR + 1, "F6-02-01"), partner = new Sensor(SENSOR + 1, "F6-02-01");
		rocker.setSensorType(2);
		partner.setSensorType(3);
		pane.setSensorVector(new Vector<Sensor>(Arrays.asList(door, rocker, partner)));
		JList<?> list = Dialogs.list(pane.getScrollPane());
		JPopupMenu menu = popup(pane.getScrollPane(), 0);
		JCheckBoxMenuItem door2 = item(menu, AirConfig.getLanguage().getProperty("SensorPriorityPane.Door2"));
		assertTrue(door2.isSelected());
		// Door3 is clicked on the event thread, and the door's type is checked right after.
		Dialogs.onEdt(() -> item(menu, AirConfig.getLanguage().getProperty("SensorPriorityPane.Door3")).doClick());
		assertEquals(3, door.getSensorType());

		Dialogs.onEdt(() -> {
			list.setSelectedIndex(1);
			pane.actionPerformed(new ActionEvent(pane, 0, "setkeycarda"));
		});
		// Key card A on row 1 removes partner from the vector and rewrites rocker in place.
		assertEquals(Arrays.asList(door, rocker), pane.getSensorVector());
		assertEquals("F6-04-01", rocker.getProfile());
		assertEquals(1, rocker.getSensorType());
	}

	/**
	 * A 0-10V actuator dropped on the eBox inputs asks for its channel count; "use for all" with 2
	 * (a negative result) leaves 2 as the next box's start value.
	 */
	@Test
	void channelCountForDroppedActuator() throws Exception
	{
		TKO_STCBACnet_3 box = box(BOX_A);
		// The dropped actuator is taken against the eBox set here as the current device.
		Dialogs.onEdt(() -> AirConfig.setDevice(box, true));
		SensorPriorityPane inputs = new SensorPriorityPane(123);
		inputs.setSmartDevice(box);
		inputs.setDropEnabled(true);
		JList<?> list = Dialogs.list(inputs.getScrollPane());
		Sensor actuator = new Sensor(SENSOR, "D2-29-07");
		// The anonymous event overrides getTransferable so the drop carries the actuator in an
		// ObjectSelection without a real drag.
		Dialog channels = Dialogs.run(() -> inputs.drop(new DropTargetDropEvent(list.getDropTarget().getDropTargetContext(), new Point(1, 1),
				DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			private static final long serialVersionUID = 1L;

			@Override
			public Transferable getTransferable()
			{
				return new ObjectSelection(new Object[] { actuator });
			}
		}));
		assertTrue(channels instanceof ChannelRequesteBox);
		Dialogs.onEdt(() -> {
			// The spinner is set to 2 channels, and the first check box applies that count to all.
			Dialogs.find(channels, JSpinner.class).get(0).setValue(2);
			Dialogs.find(channels, JCheckBox.class).get(0).setSelected(true);
		});
		Dialogs.click(channels, "OK");
		assertTrue(TestApp.waitFor(5000, () -> inputs.getSensorVector().stream().anyMatch(s -> s.getID() == actuator.getID())));
		// Choosing "use for all" stores the count in Settings.AMOUNT_CHANNELS.
		assertEquals(2, Settings.AMOUNT_CHANNELS);
		// A request box built afterwards starts its spinner at the stored 2.
		Dialogs.onEdt(() -> assertEquals(2, Dialogs.find(new ChannelRequesteBox(4, actuator), JSpinner.class).get(0).getValue()));
	}

	/**
	 * The auto-learn popup of an entry with four outputs offers 0-4; "4 Outputs" sets four.
	 */
	@Test
	void autoLearnOutputs() throws Exception
	{
		TKO_STCBACnet_3 box = box(BOX_A);
		Dialogs.onEdt(() -> AirConfig.setDevice(box, true));
		EBoxAutoLrnPane pane = new EBoxAutoLrnPane();
		EboxAutoLrnObject entry = new EboxAutoLrnObject(new Sensor(SENSOR, "D2-29-06"),
				new String[] { "A5-38-07", "A5-38-07", "A5-38-07", "A5-38-07" }, true);
		Dialogs.onEdt(() -> pane.addSensor(entry));
		JPopupMenu menu = popup(pane.getScrollPane(), 0);
		// The same menu object is used for both clicks: "1 Output" sets the output amount, and "4
		// Outputs" then leaves an outputs array of length four.
		Dialogs.onEdt(() -> item(menu, "1 Output").doClick());
		assertEquals(1, entry.getOutputAmount());
		Dialogs.onEdt(() -> item(menu, "4 Outputs").doClick());
		assertEquals(4, entry.getOutputs().length);
	}
}
