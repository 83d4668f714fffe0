/*
 * Drives the STC4 jobs of the main window end to end against an STC4StandIn gateway over MQTT.
 * Each test adds the device through the driver list and the manual query dialog (addSTC4). Most
 * then connect it by typing the three keys and sending the learn-mode command (connect). They then
 * act through a pane, a dialog or the popup menu and poll for the effect, either on the device
 * object or in the gateway's state and log. removeSTC4 runs after every test: it ends learn mode,
 * restores AirConfig's STC4 and chip ID, closes dialogs, deletes the added device and stops the
 * gateway, so each test starts from the same window.
 */
package com.lanveza.enocean.TKO;

import static org.junit.jupiter.api.Assertions.*;

import com.cyritix.ttn.TTNTools;
import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogOutput;
import com.lanveza.enocean.TKO.STCBacnet4.ReplaceSensorDialog;
import com.lanveza.enocean.TKO.STCBacnet4.STC4OutputCreationDialog;
import com.lanveza.enocean.TKO.STCBacnet4.SendLicenseToSTC4;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.Driver_ScrollPane;
import com.lanveza.gui.STC4_Sensor_Pane;
import com.lanveza.tools.ChangeBAPIDDialog;
import com.lanveza.tools.RenameSTC4Points;
import com.lanveza.tools.STC4manQuery;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.stc4.STC4StandIn;

/**
 * The STC4 jobs of the main window against the stand-in gateway (stubs/standin/stc4) on a real MQTT
 * broker: mosquitto, started here unless one already listens on 127.0.0.1:1883.
 */
class TKO_STCBACnet_4Test
{
	/**
	 * Gateway of the running test, created by addSTC4; the teardown stops it only if it was set.
	 */
	private STC4StandIn gateway;
	/**
	 * Device the manual query added, found by comparing the device list before and after the
	 * query; it stays null if no test step set it.
	 */
	private TKO_STCBACnet_4 stc;
	/**
	 * Chip ID as it was before the STC4 was added; the teardown writes it back.
	 */
	private long chipID;

	/**
	 * The application and the broker start once for the whole class, while every test adds and
	 * removes its own device.
	 */
	@BeforeAll
	static void startBroker() throws Exception
	{
		TestApp.start();
		TestApp.startBroker();
	}

	/**
	 * Starts a gateway (keys 1 2 3, one temperature sensor) and adds the STC4 as the user does: the STC4
	 * driver, its manual query with 127.0.0.1, the device selected.
	 */
	private void addSTC4() throws Exception
	{
		// The keys 1,2,3 match what typeKeys enters, and the radio entry is the device that
		// radioPassthroughCarriesTelegramsBothWays expects to appear as 0x0199C4A1.
		gateway = new STC4StandIn(new HashMap<>(Map.of("keys", "1,2,3", "sensors", "0180ABCD:A5-02-05", "radio", "0199C4A1:A5-02-05")));
		gateway.start();
		// Saved before the query so removeSTC4 can restore it.
		chipID = AirConfig.getChipID();
		Dialogs.onEdt(() -> {
			JList<?> drivers = Dialogs.list(Driver_ScrollPane.getScrollPane());
			// Selects each row holding a TKO_STCBACnet_4 driver; if there are several, the last
			// one stays selected.
			for (int i = 0; i < drivers.getModel().getSize(); i++)
				if (drivers.getModel().getElementAt(i) instanceof TKO_STCBACnet_4)
					drivers.setSelectedIndex(i);
			JList<?> devices = Dialogs.list(Device_ScrollPane.getScrollPane());
			// Snapshot of the device list, so the row the query adds can be told apart from the
			// devices already there.
			List<Object> before = new ArrayList<>();
			for (int i = 0; i < devices.getModel().getSize(); i++)
				before.add(devices.getModel().getElementAt(i));
			STC4manQuery query = new STC4manQuery();
			List<JTextField> ip = Dialogs.find(query, JTextField.class);
			for (int i = 0; i < 4; i++)
				ip.get(i).setText(new String[] { "127", "0", "0", "1" }[i]);
			// Presses the button whose action command is Query; get() throws if the dialog has no
			// such button.
			Dialogs.find(query, AbstractButton.class).stream().filter(b -> "Query".equals(b.getActionCommand())).findFirst().get().doClick();
			// Any row missing from the snapshot is taken as the new device; if several are new,
			// the last one wins.
			for (int i = 0; i < devices.getModel().getSize(); i++)
				if (!before.contains(devices.getModel().getElementAt(i)))
					stc = (TKO_STCBACnet_4) devices.getModel().getElementAt(i);
			// The new device is selected so that the pane lookups through
			// AirConfig.getSeletectedPane in later steps act on it.
			devices.setSelectedValue(stc, true);
		});
	}

	/** The keys typed into the pane (in the same event as the command that stores them: a late reload would clear them). */
	private static void typeKeys()
	{
		// The first three password fields of the selected pane's tabs receive 1, 2 and 3, the keys
		// the gateway was started with.
		List<JPasswordField> keys = Dialogs.find(AirConfig.getSeletectedPane().getTabbedPane(), JPasswordField.class);
		for (int i = 0; i < 3; i++)
			keys.get(i).setText("" + (i + 1));
	}

	/** The keys typed and the device list's "Set learn mode": the STC4 connects and shows what the gateway sends. */
	private void connect() throws Exception
	{
		JList<?> devices = Dialogs.list(Device_ScrollPane.getScrollPane());
		// Posted without waiting; the assertion below polls the device instead of blocking on the
		// command.
		SwingUtilities.invokeLater(() -> {
			typeKeys();
			Dialogs.listener(devices, Device_ScrollPane.class).actionPerformed(new ActionEvent(devices, 0, "setLRN"));
		});
		// Connected means learn mode on, as many sensors as the gateway holds and both gateway
		// hubs; on timeout the gateway log is joined into the failure message.
		assertTrue(TestApp.waitFor(10000, () -> stc.isLearnActive() && stc.getSensors().size() == gateway.getSensors().size()
				&& stc.getHubs().size() == 2), () -> "gateway log:\n" + String.join("\n", gateway.log));
	}

	@AfterEach
	void removeSTC4() throws Exception
	{
		// A device still in learn mode is sent configuration control message 0 before removal; a
		// device that never connected skips this.
		if (stc != null && stc.isLearnActive())
			stc.sendConfigurationControlMessage(0);
		AirConfig.setSTC4(null);
		AirConfig.setChipID(chipID);
		Dialogs.closeDialogs();
		JList<?> devices = Dialogs.list(Device_ScrollPane.getScrollPane());
		if (stc != null)
			Dialogs.onEdt(() -> {
				// Delete acts on the selected row, so it fires only when selecting stc worked; a
				// device already gone from the list, as after rebootsFromThePane, is left alone.
				devices.setSelectedValue(stc, false);
				if (devices.getSelectedValue() == stc)
					Dialogs.listener(devices, Device_ScrollPane.class).actionPerformed(new ActionEvent(devices, 0, "delete"));
			});
		if (gateway != null)
			gateway.stop();
	}

	@Test
	void connectsWithThePaneKeysAndShowsConfigurationHubsSensorsAndPoints() throws Exception
	{
		addSTC4();
		connect();
		assertEquals("STC4 stand-in", stc.getBACnetName());
		assertEquals("1.12.3.4", stc.getVersionStr());
		assertEquals(Arrays.asList("HUB-01", "HUB-02"), stc.getHubs());
		assertEquals("0180ABCD", stc.getSensors().get(0).getHexID(true));
		// connect() does not wait for points, so they are awaited here: the one gateway sensor
		// yields one analog input with BACnet ID 1001.
		assertTrue(TestApp.waitFor(3000, () -> stc.getPoints().size() == 1));
		assertTrue(stc.getPoints().get(0) instanceof Point_AnalogInput);
		assertEquals("1001", stc.getPoints().get(0).getBacnet_id());
	}

	@Test
	void sentConfigurationWithNewKeysIsStoredAndReturnedOnTheNextConnect() throws Exception
	{
		addSTC4();
		connect();
		stc.setBACnetName("Hall A");
		stc.setConfigKey2(5);
		stc.setConfigKey3(6);
		// sendConfigMessages asks two questions through dialogs, so it runs on its own thread
		// while this thread answers No and then Yes.
		new Thread(() -> stc.sendConfigMessages(false)).start();
		Dialogs.answer(JOptionPane.NO_OPTION);
		Dialogs.answer(JOptionPane.YES_OPTION);
		assertTrue(TestApp.waitFor(5000, () -> !stc.isLearnActive()));
		// The gateway now holds key 1 unchanged and keys 2 and 3 as set above.
		assertArrayEquals(new int[] { 1, 5, 6 }, gateway.getKeys());
		// A name set only locally is overwritten on reconnect, which shows that the name Hall A
		// was stored on the gateway and read back.
		stc.setBACnetName("only here");
		stc.setToLrn(-1);
		assertTrue(TestApp.waitFor(10000, stc::isLearnActive));
		assertEquals("Hall A", stc.getBACnetName());
	}

	@Test
	void addsReplacesAndDeletesSensors() throws Exception
	{
		addSTC4();
		connect();
		// The add command with the dialog's defaults adds a second sensor, and with it an analog
		// output point.
		STC4OutputCreationDialog add = new STC4OutputCreationDialog(AirConfig.getFrame(), true, stc, null);
		add.actionPerformed(new ActionEvent(add, 0, "add"));
		assertTrue(TestApp.waitFor(5000, () -> stc.getSensors().size() == 2 && stc.getPoints().stream().anyMatch(p -> p instanceof Point_AnalogOutput)));

		ReplaceSensorDialog replace = new ReplaceSensorDialog(stc, sensor("0180ABCD"));
		// The new ID goes into the first editable field; the old sensor's ID sits in a field the
		// user cannot edit.
		Dialogs.find(replace, JTextField.class).stream().filter(JTextField::isEditable).findFirst().get().setText("0x0180ABCF");
		replace.actionPerformed(new ActionEvent(replace, 0, "set"));
		assertTrue(TestApp.waitFor(5000, () -> sensor("0180ABCF") != null && sensor("0180ABCD") == null));

		// deleted from the list of the pane's Sensors tab
		JList<?> sensors = Dialogs.find(AirConfig.getSeletectedPane().getTabbedPane(), JList.class).stream()
				.filter(l -> Dialogs.listener(l, STC4_Sensor_Pane.class) != null).findFirst().get();
		// The Sensors list may not yet show the replaced sensor, so selection is retried until
		// 0180ABCF appears.
		assertTrue(TestApp.waitFor(5000, () -> {
			for (int i = 0; i < sensors.getModel().getSize(); i++)
				if (((Sensor) sensors.getModel().getElementAt(i)).getHexID(true).equals("0180ABCF"))
					sensors.setSelectedIndex(i);
			return sensors.getSelectedIndex() >= 0;
		}));
		Dialogs.listener(sensors, STC4_Sensor_Pane.class).actionPerformed(new ActionEvent(sensors, 0, "delete"));
		// Delete removes the sensor on both sides: one sensor is left on the device and one on the
		// gateway.
		assertTrue(TestApp.waitFor(5000, () -> stc.getSensors().size() == 1 && sensor("0180ABCF") == null));
		assertEquals(1, gateway.getSensors().size());
	}

	@Test
	void renamesPoints() throws Exception
	{
		addSTC4();
		connect();
		// The dialog gets a copy of the points; column 1 of row 0 is the name of the first point.
		RenameSTC4Points rename = new RenameSTC4Points(stc, new Vector<Point>(stc.getPoints()));
		Dialogs.find(rename, JTable.class).get(0).setValueAt("Room 1 temperature", 0, 1);
		rename.actionPerformed(new ActionEvent(rename, 0, "set"));
		rename.dispose();
		// The new name arrives as the name of the first data entry of the gateway's first sensor.
		assertTrue(TestApp.waitFor(5000, () -> gateway.getSensors().get(0).getData().get(0).getName().equals("Room 1 temperature")));
	}

	@Test
	void xmlUpdateOnDiskIsOfferedAndSent() throws Exception
	{
		byte[] xml = "<stc4 xml 1.3.0.1/>".getBytes(StandardCharsets.UTF_8);
		// The file is placed in airConfig under the user's home before the device connects, so the
		// pane finds it when it fills in the available XML version.
		Files.write(new File(System.getProperty("user.home"), "airConfig/stc4_xml_00001030001.bin").toPath(), xml);
		TTNTools.readSTC4FWOnDisk(); // as the Downloader does after writing the file
		addSTC4();
		connect();
		AbstractButton update = Dialogs.find(AirConfig.getSeletectedPane().getTabbedPane(), AbstractButton.class).stream()
				.filter(b -> "xmlupd".equals(b.getActionCommand())).findFirst().get();
		assertTrue(TestApp.waitFor(3000, update::isEnabled));
		assertEquals("1.3.0.1", ((JTextField) Dialogs.get(AirConfig.getSeletectedPane(), "tf_VersionXMLAvail")).getText());
		// Clicked later on the event thread so that the confirmation can be answered Yes here; the
		// gateway log reports the stored size, compared with the file length.
		SwingUtilities.invokeLater(update::doClick);
		Dialogs.answer(JOptionPane.YES_OPTION);
		assertTrue(TestApp.waitFor(5000, () -> gateway.log.stream().anyMatch(l -> l.endsWith("update 2: " + xml.length + " bytes stored"))));
	}

	@Test
	void licenceKeyReachesTheGatewayWhichRefusesIt() throws Exception
	{
		addSTC4();
		connect();
		// The dialog is built on the event thread and its send is posted as a further event, so
		// invokeAndWait returns before the message dialog of send blocks; OK closes it.
		SwingUtilities.invokeAndWait(() -> {
			SendLicenseToSTC4 licence = new SendLicenseToSTC4(stc, 1);
			Dialogs.find(licence, JTextField.class).get(0).setText("LWA-0000-TEST");
			SwingUtilities.invokeLater(() -> licence.actionPerformed(new ActionEvent(licence, 0, "send")));
		});
		Dialogs.answer(JOptionPane.OK_OPTION);
		assertTrue(TestApp.waitFor(5000, () -> gateway.log.stream().anyMatch(l -> l.contains("\"key\":\"LWA-0000-TEST\""))));
		// The gateway refuses the key, so the device stays unlicensed even though the key reached
		// it.
		assertFalse(stc.isLoraLicensed());
	}

	@Test
	void rebootsFromThePane() throws Exception
	{
		addSTC4();
		connect();
		// Posted so that the confirmation can be answered; the gateway logs a control 0 message
		// and the device drops out of DeviceVectors.getALLDevices(125).
		SwingUtilities.invokeLater(() -> ((ActionListener) AirConfig.getSeletectedPane()).actionPerformed(new ActionEvent(stc, 0, "reset")));
		Dialogs.answer(JOptionPane.OK_OPTION);
		assertTrue(TestApp.waitFor(5000, () -> gateway.log.stream().anyMatch(l -> l.contains("{\"control\":0,"))));
		assertFalse(DeviceVectors.getALLDevices(125).contains(stc));
	}

	@Test
	void factoryResetFromThePaneEmptiesTheGateway() throws Exception
	{
		addSTC4();
		connect();
		SwingUtilities.invokeLater(() -> ((ActionListener) AirConfig.getSeletectedPane()).actionPerformed(new ActionEvent(stc, 0, "factory")));
		Dialogs.answer(JOptionPane.OK_OPTION);
		assertTrue(TestApp.waitFor(5000, () -> gateway.getSensors().isEmpty()));
	}

	@Test
	void changesTheBaseIdAlsoBeforeItIsConnected() throws Exception
	{
		// No connect here: the keys are typed and stored with storePaneData, and the base ID is
		// changed on a device that has not yet connected.
		addSTC4();
		SwingUtilities.invokeAndWait(() -> {
			typeKeys();
			AirConfig.storePaneData();
			ChangeBAPIDDialog change = new ChangeBAPIDDialog(stc);
			Dialogs.find(change, JTextField.class).stream().filter(JTextField::isEditable).findFirst().get().setText("0xFF9C0000");
			change.actionPerformed(new ActionEvent(change, 0, "set"));
		});
		Dialogs.answer(JOptionPane.OK_OPTION);
		assertTrue(TestApp.waitFor(3000, () -> gateway.getConfig().getBase_id() == 0xFF9C0000L));
	}

	@Test
	void radioPassthroughCarriesTelegramsBothWays() throws Exception
	{
		addSTC4();
		connect();
		// The first click turns passthrough on, and the gateway's radio device then shows up as a
		// sensor; a telegram sent through AirConfig must appear in the gateway log with in  107 at
		// column 13; the second click turns passthrough off.
		passthroughMenuItem().doClick();
		assertTrue(TestApp.waitFor(8000, () -> DeviceVectors.getSensor(0x0199C4A1L) != null));
		AirConfig.sendRADIO(0xF6, 0xFFFFFFFFL, new byte[] { 0x30 }, (byte) 0x30);
		assertTrue(TestApp.waitFor(5000, () -> gateway.log.stream().anyMatch(l -> l.startsWith("in  107", 13))));
		passthroughMenuItem().doClick();
		assertTrue(TestApp.waitFor(5000, () -> !gateway.isPassthrough()));
	}

	/** The Pass-through item of the device list's popup menu, opened with the right mouse button. */
	private static JCheckBoxMenuItem passthroughMenuItem() throws Exception
	{
		Dialogs.onEdt(() -> {
			JList<?> devices = Dialogs.list(Device_ScrollPane.getScrollPane());
			Rectangle row = devices.getCellBounds(devices.getSelectedIndex(), devices.getSelectedIndex());
			// A right-button release with the popup-trigger flag on the selected row opens the
			// device list's popup menu.
			devices.dispatchEvent(new MouseEvent(devices, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, row.x + 5, row.y + 5, 1, true,
					MouseEvent.BUTTON3));
		});
		// The open popup is the first element of MenuSelectionManager's selected path; the method
		// returns null when no item has the passthrough command.
		for (MenuElement item : MenuSelectionManager.defaultManager().getSelectedPath()[0].getSubElements())
			if (item instanceof JCheckBoxMenuItem && ((JCheckBoxMenuItem) item).getActionCommand().equals("passthrough"))
				return (JCheckBoxMenuItem) item;
		return null;
	}

	private Sensor sensor(String argHexID)
	{
		// Loops over a copy of the sensor list, so updates to that list during a poll do not
		// disturb the loop.
		for (Sensor s : new ArrayList<>(stc.getSensors()))
			if (s.getHexID(true).equals(argHexID))
				return s;
		return null;
	}
}
