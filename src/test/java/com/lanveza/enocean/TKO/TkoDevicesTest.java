/*
 * Tests each remote-managed TKO device class against the simulated stick that TestApp starts.
 * Tko.device finds or queries a device by a fixed ID, and Tko.read loads its configuration. The
 * test then changes a pane control on the event thread, sends the configuration back and checks
 * the frame the stick logs as stored, byte by byte. Tko.mark is taken before each command whose
 * log lines are checked, so that only later lines count, and Tko.idle waits until that job's
 * progress dialogs have closed before the next step. Tests share the same devices, so each one
 * picks a value relative to the current one in order to see a change whatever an earlier test
 * left.
 */
package com.lanveza.enocean.TKO;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.HUB_Sensor_Pane;
import com.lanveza.Repeater.FilterObject;
import com.lanveza.gui.TKO.JoyConfigPanel;
import com.lanveza.gui.TKO.TKO_Thanos_Pictures;
import com.lanveza.tools.ChangeBAPIDDialog;
import com.lanveza.tools.ImagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote-managed TKO devices and the Thanos panel behind the stand-in stick, driven from the main
 * window's lists and the devices' panes: query, read, change in the pane, write back, extra jobs.
 */
class TkoDevicesTest
{
	/**
	 * The application and the simulated stick start once; the devices then persist across tests.
	 */
	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@Test
	void joyIsReadChangedInThePaneAndWrittenBack() throws Exception
	{
		TKO_Joy joy = Tko.device(TKO_Joy.class, 0x01A10024L);
		Tko.read(joy);
		JComboBox<?> equipment = Tko.control("cb_Equipment");
		// The next equipment index wraps around: with 4 items, index 3 becomes 0.
		int next = (equipment.getSelectedIndex() + 1) % equipment.getItemCount();
		Dialogs.onEdt(() -> equipment.setSelectedIndex(next));
		// The mark is taken after the pane change and before send, so only the write's log lines
		// are searched.
		long mark = Tko.mark();
		Tko.deviceCommand(joy, "send");
		// Byte 14 of the stored type 1, page 6 frame must hold the chosen equipment index.
		assertEquals(next, Tko.stored(mark, "joy/01A10024", 1, 6)[14]);
		Tko.idle();
	}

	@Test
	void joyCsvIsSavedAndLoaded(@TempDir Path dir) throws Exception
	{
		TKO_Joy joy = Tko.device(TKO_Joy.class, 0x01A10024L);
		// No read: the CSV is made from the values the device object already holds.
		Tko.deviceCommand(joy, null);
		File csv = dir.resolve("joy.csv").toFile();
		Tko.paneAction("saveCSV");
		Dialogs.choose(csv);
		assertTrue(TestApp.waitFor(5000, () -> csv.length() > 0));
		String text = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
		for (int address : new int[] { 17, 98, 99 }) // ring brightness, fan-coil assignment, max heating load
			assertTrue(text.contains("\n" + address + ";" + (int) joy.getAdressValue(address) + ";A" + address + "_"), text);
		int other = joy.getEquipment() == 3 ? 2 : 3;
		// The equipment line (address 167) gets 3, or 2 if the device already has 3; replaceFirst
		// changes only the first 167 line.
		Files.write(csv.toPath(), text.replaceFirst("\n167;\\d+;", "\n167;" + other + ";").getBytes(StandardCharsets.UTF_8));
		Tko.paneAction("loadCSV");
		Dialogs.choose(csv);
		assertTrue(TestApp.waitFor(5000, () -> joy.getEquipment() == other
				&& ((JComboBox<?>) Tko.control("cb_Equipment")).getSelectedIndex() == other));

		// cancelling the file choice leaves the device as it is, without an error on the event thread
		Throwable[] thrown = new Throwable[1];
		// The handler is set from the event thread itself, so an exception thrown there by the
		// cancelled load lands in thrown; it is removed again afterwards.
		Dialogs.onEdt(() -> Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown[0] = e));
		Tko.paneAction("loadCSV");
		Dialogs.choose(null);
		Dialogs.onEdt(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
		assertNull(thrown[0]);
		assertEquals(other, joy.getEquipment());
	}

	@Test
	void joyReadAgainKeepsOneCopyOfTheLearnedSensors() throws Exception
	{
		TKO_Joy joy = Tko.device(TKO_Joy.class, 0x01A10024L);
		for (int i = 0; i < 2; i++)
		{
			long mark = Tko.mark();
			// Reading twice must not add the learned sensor a second time.
			Tko.read(joy);
			// the device's list ends with an FF-FF-FF entry, sent after the sensors
			Tko.log(mark, "TX joy/01A10024 configuration type 03: .* 02 24 00 02 03 FF FF FF", 10000);
		}
		assertEquals(1, joy.getLearnedSensorVector().size());
	}

	@Test
	void joyTemperaturesAreConvertedBetweenCelsiusAndFahrenheit() throws Exception
	{
		// A device made locally, with no stick involved; a new TKO_Joy starts in Fahrenheit, as
		// the first assertion shows.
		TKO_Joy joy = new TKO_Joy("test");
		JoyConfigPanel[] panel = new JoyConfigPanel[1];
		Dialogs.onEdt(() -> {
			panel[0] = new JoyConfigPanel();
			panel[0].setData(joy);
		});
		JSpinner setpoint = (JSpinner) Dialogs.get(panel[0], "sp_37");
		JComboBox<?> unit = (JComboBox<?>) Dialogs.get(panel[0], "cb_6");
		assertTrue(joy.isFahrenheit());
		// Setting 70.7 °F and switching cb_6 to index 0 (Celsius) shows 21.5; switching back gives
		// 70.5 and not 70.7, so a round trip can shift the value by a few tenths.
		Dialogs.onEdt(() -> setpoint.setValue(70.7));
		Dialogs.onEdt(() -> unit.setSelectedIndex(0));
		assertEquals(21.5, (Double) setpoint.getValue(), 0.05);
		Dialogs.onEdt(() -> unit.setSelectedIndex(1));
		assertEquals(70.5, (Double) setpoint.getValue(), 0.05); // Tools rounds to half degrees
	}

	@Test
	void joyPanelLoadsFrostProtectionAboveItsRangeAndKeepsEveryInputType() throws Exception
	{
		TKO_Joy joy = new TKO_Joy("test");
		// Value 70 lies above the frost-protection range and is shown clamped to 59.
		joy.setAdressValue(26, 70); // °F, above the 59 of frost protection
		JoyConfigPanel[] panel = new JoyConfigPanel[1];
		Dialogs.onEdt(() -> {
			panel[0] = new JoyConfigPanel();
			panel[0].setData(joy);
		});
		JSpinner frost = (JSpinner) Dialogs.get(panel[0], "sp_26");
		assertEquals(59.0, (Double) frost.getValue(), 0.05);
		// Address 6 set to 0 puts the panel in Celsius, where 20 is shown clamped to 15.
		joy.setAdressValue(6, 0);
		joy.setAdressValue(26, 20); // °C, above its 15
		Dialogs.onEdt(() -> panel[0].setData(joy));
		assertEquals(15.0, (Double) frost.getValue(), 0.05);

		JComboBox<?> input = (JComboBox<?>) Dialogs.get(panel[0], "cb_18");
		for (int i = 0; i < input.getItemCount(); i++)
		{
			int index = i;
			// Each input type is stored into the device, the box is reset to 0 and the device is
			// loaded again, so the same index has to come back from the device values.
			Dialogs.onEdt(() -> {
				input.setSelectedIndex(index);
				panel[0].storeData();
				input.setSelectedIndex(0);
				panel[0].setData(joy);
			});
			assertEquals(i, input.getSelectedIndex());
		}
	}

	@Test
	void srcdoIsReadChangedInThePaneAndWrittenBack() throws Exception
	{
		TKO_SRCDO srcdo = Tko.device(TKO_SRCDO.class, 0x01A10020L);
		Tko.read(srcdo);
		JCheckBox transmit = Tko.control("cb_transmit_output");
		boolean on = !transmit.isSelected();
		Dialogs.onEdt(() -> transmit.setSelected(on));
		long mark = Tko.mark();
		Tko.deviceCommand(srcdo, "send");
		// The checkbox is flipped and read back from bit 0x04 of byte 25 of the stored type 1
		// frame; page -1 makes Tko.stored match without a page byte.
		assertEquals(on, (Tko.stored(mark, "srcdo/01A10020", 1, -1)[25] & 0x04) != 0);
		Tko.idle();
	}

	@Test
	void srcdoRssiAndErrorListsAreShown() throws Exception
	{
		TKO_SRCDO srcdo = Tko.device(TKO_SRCDO.class, 0x01A10020L);
		Tko.deviceCommand(srcdo, null);
		// The pane is shown without a read, and its service tab must be present.
		assertTrue(((JTabbedPane) Tko.control("srcdoPane")).indexOfComponent(Tko.control("panel_service")) >= 0, "service tab");
		Tko.paneAction("getrssi");
		// getrssi and geterror each fill both the device vector and the pane table with two rows;
		// idle after each lets the next command start with no job running.
		assertTrue(TestApp.waitFor(30000, () -> srcdo.getRSSIVector().size() == 2
				&& ((javax.swing.JTable) Tko.control("rssiTable")).getRowCount() == 2), "RSSI list shown");
		Tko.idle();
		Tko.paneAction("geterror");
		assertTrue(TestApp.waitFor(30000, () -> srcdo.getErrorVector().size() == 2
				&& ((javax.swing.JTable) Tko.control("errorTable")).getRowCount() == 2), "error list shown");
		Tko.idle();
	}

	@Test
	void srcdoLearnAndIdentifyButtonsReachTheDevice() throws Exception
	{
		TKO_SRCDO srcdo = Tko.device(TKO_SRCDO.class, 0x01A10020L);
		// Learn mode is ended first, so the lrn action starts from a known state.
		Tko.deviceCommand(srcdo, "endLRN");
		assertTrue(TestApp.waitFor(10000, () -> !srcdo.isLearnActive()));
		long mark = Tko.mark();
		Tko.paneAction("lrn");
		// The pattern accepts either log text, but the assertion requires the learn-mode one.
		assertEquals("sensor learn mode requested", Tko.log(mark, "srcdo/01A10020: (sensor learn mode requested|output off)", 20000));
		Tko.paneAction("blink");
		// The same mark is reused, so any identify line after it counts, including one written
		// before the blink action.
		Tko.log(mark, "srcdo/01A10020: identify: signalling for 3 s", 20000);
		Tko.idle();
	}

	@Test
	void msgsvrChannelsAndLearnedSensorsAreReadChangedAndWrittenBack() throws Exception
	{
		TKO_MSGSVR server = Tko.device(TKO_MSGSVR.class, 0x01A10022L);
		Tko.read(server);
		// the sensor the device keeps in slot 1 belongs to channel 1 (index 0), as slots are written
		assertEquals(1, server.getLearnedSensorVector(0).size());
		JCheckBox[] channels = Tko.control("cb_Channel");
		// Clicking the third channel box makes byte 9 of the stored page 0 frame 0x05.
		Dialogs.onEdt(() -> channels[2].doClick());
		long mark = Tko.mark();
		Tko.deviceCommand(server, "send");
		assertEquals(0x05, Tko.stored(mark, "msgsvr/01A10022", 1, 0)[9]);
		byte[] sensor = Tko.stored(mark, "msgsvr/01A10022", 3, -1);
		// Bytes 8 to 12 of the stored type 3 frame are 01 80 AB CD 01, the first four being the
		// learned sensor's ID 0x0180ABCD.
		assertArrayEquals(new byte[] { 1, (byte) 0x80, (byte) 0xAB, (byte) 0xCD, 1 }, Arrays.copyOfRange(sensor, 8, 13));
		Tko.idle();
	}

	@Test
	void msgsvrLearnAndIdentifyButtonsReachTheDevice() throws Exception
	{
		TKO_MSGSVR server = Tko.device(TKO_MSGSVR.class, 0x01A10022L);
		Tko.deviceCommand(server, null);
		long mark = Tko.mark();
		// Presses the pane's buttons themselves through Tko.click, unlike the pane actions used
		// for the SRCDO.
		Tko.click("btn_Lrn");
		Tko.log(mark, "msgsvr/01A10022: sensor learn mode requested", 20000);
		Tko.click("btn_ident");
		Tko.log(mark, "msgsvr/01A10022: identify: signalling for 3 s", 20000);
		Tko.idle();
	}

	@Test
	void msgsvrSingleIsReadChangedInThePaneAndWrittenBack() throws Exception
	{
		TKO_MSGSVR_SINGLE server = Tko.device(TKO_MSGSVR_SINGLE.class, 0x01A10021L);
		Tko.read(server);
		JTextField offset = Tko.control("tf_offset");
		// Offset 2, or 3 if it is already 2, must appear in byte 8 of the stored type 1, page 1
		// frame.
		int next = server.getOffset() == 2 ? 3 : 2;
		Dialogs.onEdt(() -> offset.setText(String.valueOf(next)));
		long mark = Tko.mark();
		Tko.deviceCommand(server, "send");
		assertEquals(next, Tko.stored(mark, "msgsvr1/01A10021", 1, 1)[8]);
		Tko.idle();
	}

	@Test
	void repeaterFilterTableIsWrittenAndReadBack() throws Exception
	{
		TKO_Repeater repeater = Tko.device(TKO_Repeater.class, 0x01A10023L);
		Tko.read(repeater);
		JComboBox<?> operation = Tko.control("cBox_operation");
		JTextField source = Tko.control("textField_OptionSource");
		Dialogs.onEdt(() -> {
			// Operation index 2 with source 0180ABCE becomes a filter row through the pane's add
			// action before send.
			operation.setSelectedIndex(2);
			source.setText("0180ABCE");
		});
		Tko.paneAction("add");
		long mark = Tko.mark();
		Tko.deviceCommand(repeater, "send");
		// Bit 0x08 of byte 5 of the stored type 1 frame must be set after the filter was added.
		assertEquals(0x08, Tko.stored(mark, "repeater/01A10023", 1, -1)[5] & 0x08);
		Tko.log(mark, "repeater/01A10023: stored type 03: 02 23 00 02 03 \\S\\S 01 C0 01 80 AB CE", 30000);
		Tko.idle();
		mark = Tko.mark();
		Tko.deviceCommand(repeater, "get");
		// Read back: the device must send the same filter bytes, and a FilterObject with option 01
		// 80 AB CE must appear on the device object.
		Tko.log(mark, "TX repeater/01A10023 configuration type 03: .* 02 23 00 02 03 \\S\\S 01 C0 01 80 AB CE ", 30000);
		assertTrue(TestApp.waitFor(5000, () -> {
			for (FilterObject f : repeater.getFilterObjectVector())
				if (Arrays.equals(f.getFilter_option(), new byte[] { 1, (byte) 0x80, (byte) 0xAB, (byte) 0xCE }))
					return true;
			return false;
		}), "filter read back");
		Tko.idle();
	}

	@Test
	void stc3IsReadChangedInThePaneAndWrittenBack() throws Exception
	{
		TKO_STCBACnet_3 gateway = Tko.device(TKO_STCBACnet_3.class, 0x01A10039L);
		Tko.read(gateway);
		JTextField host = Tko.control("tf_Hostname");
		Dialogs.onEdt(() -> host.setText("gw-test"));
		long mark = Tko.mark();
		Tko.deviceCommand(gateway, "send");
		// The frame is logged as stored before the question after send appears, so the log is
		// awaited first and the question answered No afterwards.
		byte[] config = Tko.stored(mark, "stc3/01A10039", 1, -1);
		Dialogs.answer(JOptionPane.NO_OPTION);
		// The host name sits as ASCII in bytes 28 to 34; 7 is the length of gw-test.
		assertEquals("gw-test", new String(config, 28, 7, StandardCharsets.US_ASCII));
		Tko.idle();
	}

	@Test
	void stc3IdChangeMessageGoesOut() throws Exception
	{
		TKO_STCBACnet_3 gateway = Tko.device(TKO_STCBACnet_3.class, 0x01A10039L);
		Tko.read(gateway);
		long mark = Tko.mark();
		// The dialog is built and used on the event thread; a checked exception there is rethrown
		// unchecked because the Runnable cannot throw it.
		SwingUtilities.invokeLater(() -> {
			try
			{
				ChangeBAPIDDialog dialog = new ChangeBAPIDDialog(gateway);
				((JTextField) Dialogs.get(dialog, "textFieldNewID")).setText("0xFF900000");
				dialog.actionPerformed(new java.awt.event.ActionEvent(dialog, 0, "set"));
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		});
		// The ID change has to reach the stick before the question that follows is answered No.
		Tko.log(mark, "stc3/01A10039: ID change 02 39 00 29 FE", 30000);
		Dialogs.answer(JOptionPane.NO_OPTION);
		Tko.idle();
	}

	@Test
	void hubIsReadChangedInThePaneAndWrittenBack() throws Exception
	{
		TKO_STCBACnet_Hub hub = Tko.device(TKO_STCBACnet_Hub.class, 0x01A10041L);
		Tko.read(hub);
		JSpinner repeat = Tko.control("spin_repeat");
		// Repeat count 2, or 3 if it is already 2, lands in the high nibble of byte 6: a byte 0x3_
		// gives (b & 0xF0) >> 4 = 3.
		int next = hub.getLora_repeat() == 2 ? 3 : 2;
		Dialogs.onEdt(() -> repeat.setValue(next));
		long mark = Tko.mark();
		Tko.deviceCommand(hub, "send");
		assertEquals(next, (Tko.stored(mark, "hub/01A10041", 1, -1)[6] & 0xF0) >> 4);
		Dialogs.answer(JOptionPane.NO_OPTION);
		Tko.idle();
	}

	@Test
	void hubFilterRowsDeletedLeaveTheListAsTheHub() throws Exception
	{
		TKO_STCBACnet_Hub hub = Tko.device(TKO_STCBACnet_Hub.class, 0x01A10041L);
		Tko.deviceCommand(hub, null);
		Dialogs.onEdt(() -> {
			// Filter type 1 is set, the filter list is emptied and refilled with four IDs, and the
			// pane is reloaded from the hub.
			hub.setFilterType(1);
			for (Sensor s : hub.getSensors())
				hub.removeFilter(s.getID());
			for (long id : new long[] { 0x0180ABCDL, 0x0180ABD2L, 0x0180ABCEL, 0x0180ABCFL })
				hub.addFilter(id);
			AirConfig.setDevice(hub, false);
		});
		HUB_Sensor_Pane filter = Tko.control("pane_Sensors");
		JList<?> rows = Dialogs.list(filter.getScrollPane());
		Dialogs.onEdt(() -> {
			// Delete on row 0 removes 0180ABCD, leaving 0180ABD2, 0180ABCE, 0180ABCF; deleteALL on
			// rows 0 and 2 then removes 0180ABD2 and 0180ABCF.
			rows.setSelectedIndex(0);
			filter.actionPerformed(new ActionEvent(rows, 0, "delete"));
			rows.setSelectedIndices(new int[] { 0, 2 });
			filter.actionPerformed(new ActionEvent(rows, 0, "deleteALL"));
		});
		List<Long> shown = new ArrayList<Long>();
		for (int i = 0; i < rows.getModel().getSize(); i++)
			shown.add(((Sensor) rows.getModel().getElementAt(i)).getID());
		assertEquals(List.of(0x0180ABCEL), shown);
		// The hub's own list has to match the shown rows, so both sides deleted the same sensors.
		assertEquals(shown, hub.getSensors().stream().map(Sensor::getID).toList());
	}

	@Test
	void hubConfigurationIsSavedAndLoadedBack(@TempDir Path dir) throws Exception
	{
		TKO_STCBACnet_Hub hub = Tko.device(TKO_STCBACnet_Hub.class, 0x01A10041L);
		Tko.deviceCommand(hub, null);
		// The added filter makes the saved file also contain a filter list.
		hub.addFilter(0x0180ABCDL); // the filter list is saved with the rest
		File xml = dir.resolve("hub.xml").toFile();
		Tko.deviceCommand(hub, "savecfg");
		Dialogs.answer(Dialogs.choose(xml), JOptionPane.OK_OPTION);
		JComboBox<?> heartbeat = Tko.control("cb_LoRa_Heartbeat");
		int saved = hub.getLora_heartbeat();
		// After saving, the heartbeat is set to a different index in the pane, so that loading has
		// something to restore.
		Dialogs.onEdt(() -> heartbeat.setSelectedIndex(saved == 1 ? 2 : 1));
		Tko.deviceCommand(hub, "loadcfg");
		Dialogs.answer(Dialogs.choose(xml), JOptionPane.YES_OPTION);
		// Loading restores both the device value and the combo box to the saved index.
		assertTrue(TestApp.waitFor(5000, () -> hub.getLora_heartbeat() == saved && heartbeat.getSelectedIndex() == saved));
	}

	@Test
	void thanosIsIdentifiedReadAndItsRegistersWritten() throws Exception
	{
		// The mark is taken before Tko.device, so the learn-telegram line may come from that query
		// or from the getLRN below.
		long mark = Tko.mark();
		TKO_Thanos thanos = Tko.device(TKO_Thanos.class, 0x01A1003AL);
		Tko.driverCommand(TKO_Thanos.class, "getLRN");
		Tko.log(mark, "TX thanos/01A1003A learn telegram", 20000);
		Tko.idle();
		Tko.read(thanos);
		JSpinner volume = Tko.control("spKeypressvolume");
		// Volume 7, or 8 if it is already 7, must appear as register 114 in the stick log.
		int next = (Integer) volume.getValue() == 7 ? 8 : 7;
		Dialogs.onEdt(() -> volume.setValue(next));
		mark = Tko.mark();
		Tko.deviceCommand(thanos, "send");
		// The trailing space keeps the value from matching a longer number, such as 7 against 71.
		Tko.log(mark, "thanos/01A1003A: register 114 = " + next + " ", 60000);
		Tko.idle();
	}

	@Test
	void thanosNegativeTemperatureOffsetIsReadBack() throws Exception
	{
		TKO_Thanos thanos = Tko.device(TKO_Thanos.class, 0x01A1003AL);
		Tko.read(thanos);
		JSpinner offset = Tko.control("spTemperatureoffset");
		Dialogs.onEdt(() -> offset.setValue(-2.5));
		long mark = Tko.mark();
		Tko.deviceCommand(thanos, "send");
		// The negative offset must be logged as the register value shown; the trailing space again
		// rules out a longer number.
		Tko.log(mark, "thanos/01A1003A: register 120 = 65511 ", 60000);
		Tko.idle();
		// Read again after the write: the spinner must show -2.5, so the negative value survives
		// the round trip.
		Tko.read(thanos);
		assertEquals(-2.5, (Double) offset.getValue(), 0.01);
	}

	@Test
	void thanosPicturesAreShown() throws Exception
	{
		TKO_Thanos thanos = Tko.device(TKO_Thanos.class, 0x01A1003AL);
		Tko.deviceCommand(thanos, null);
		Tko.paneAction("buttons");
		TKO_Thanos_Pictures[] shown = new TKO_Thanos_Pictures[1];
		// The buttons action opens the pictures window, found by polling the open windows.
		assertTrue(TestApp.waitFor(5000, () -> {
			for (Window w : Window.getWindows())
				if (w instanceof TKO_Thanos_Pictures && w.isShowing())
					shown[0] = (TKO_Thanos_Pictures) w;
			return shown[0] != null;
		}));
		JTabbedPane tabs = (JTabbedPane) shown[0].getContentPane().getComponent(0);
		assertEquals(4, tabs.getTabCount());
		// Each of the four tabs must carry an image, and the first one is an ImagePanel.
		for (int i = 0; i < 4; i++)
			assertNotNull(Dialogs.get(tabs.getComponentAt(i), "image"), "picture " + tabs.getTitleAt(i));
		assertTrue(tabs.getComponentAt(0) instanceof ImagePanel);
		// Disposed on the event thread and waited for, so the next test starts without this
		// window.
		SwingUtilities.invokeAndWait(shown[0]::dispose);
	}
}
