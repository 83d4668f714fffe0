/*
 * Drives the VORTEX jobs of the main window against the VORTEX with ID 0x01A10042 and checks both
 * sides: what the program shows and stores, and what the stick's log file records the VORTEX as
 * receiving. Each test first calls select(), which brings the VORTEX's pane up through the driver
 * and device lists. It then acts through popup commands, pane buttons or dialogs on the Swing
 * event thread. Log checks take mark(), the log's length, before the action and search only the
 * text written after it, polling for about 15 seconds. All tests share one running program and one
 * VORTEX, so learn mode and configuration carry over; learn() and factoryReset() bring them to a
 * known state where a test needs one.
 */
package com.lanveza.gui.MORGEN;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.Driver_ScrollPane;
import com.lanveza.gui.VORTEX_Sensor_Pane;
import com.lanveza.tools.ChangeBAPIDDialog;
import com.lanveza.tools.ObjectSelection;
import com.lanveza.tools.Settings;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The VORTEX jobs from the main window against the stand-in stick's VORTEX (01A10042): driver list, device list,
 * its pane and dialogs; what the VORTEX received is read from the stand-in's log.
 */
class MOR_VORTEX_Pane_AdvTest
{
	/**
	 * ID of the VORTEX in the device registry and in the log lines; index(ID) finds its row in the
	 * device list.
	 */
	static final long ID = 0x01A10042L;

	@BeforeAll
	static void start() throws Exception
	{
		// One program start serves every test of the class.
		TestApp.start();
	}

	@Test
	void queryFromTheDriverListShowsTheVortexInTheDeviceList() throws Exception
	{
		// The mark is taken before the query, so only a log line caused by this query can satisfy
		// the check.
		int mark = mark();
		selectDriver();
		popup(Driver_ScrollPane.getScrollPane(), Driver_ScrollPane.class, "getLRN");
		// The VORTEX must log the query first; its answer must then put it into the device list
		// within 5 seconds.
		assertTrue(logged(mark, "vortex/01A10042: query (code 0): answering"));
		assertTrue(TestApp.waitFor(5000, () -> index(ID) >= 0));
	}

	@Test
	void learnModeStartsAndEnds() throws Exception
	{
		MOR_VORTEX vortex = select();
		// Learn mode may still be on from an earlier test; ending it first makes the start message
		// below fall after the mark.
		if (vortex.isLearnActive())
			end(vortex);
		int mark = mark();
		learn(vortex);
		// received() matches a prefix of the logged message; the trailing space keeps the last 00
		// from matching the start of a longer byte.
		assertTrue(received(mark, "02 42 00 02 00 00 "));
		end(vortex);
		assertTrue(received(mark, "02 42 00 02 FF 00 00"));
		assertTrue(logged(mark, "vortex/01A10042: end of configuration"));
	}

	@Test
	void readShowsTheConfigurationOfTheVortex() throws Exception
	{
		// factoryReset() first, so the values checked below are those the VORTEX holds after a
		// reset.
		factoryReset();
		MOR_VORTEX vortex = select();
		int mark = mark();
		popup(Device_ScrollPane.getScrollPane(), Device_ScrollPane.class, "get");
		assertTrue(received(mark, "02 42 00 02 FF 01 00"));
		assertTrue(logged(mark, "vortex/01A10042 configuration type 06"));
		// the answers are handled in the order they came; the App EUI (05) ends the read
		assertTrue(TestApp.waitFor(5000, () -> vortex.isReceivedConfigData() && vortex.getSensors().isEmpty()));
		assertTrue(TestApp.waitFor(5000, () -> "8000000000000006".equals(vortex.getLora_App_EUI())));
		assertEquals("70B3D50000A10042", vortex.getLoRa_Dev_EUI());
		assertEquals(5, vortex.getLora_DR());
		assertEquals(60, vortex.getHeartBeatEnOcean());
		// The pane's field is polled because it may be filled some time after the read itself
		// ends.
		assertTrue(TestApp.waitFor(5000, () -> ((JTextField) Dialogs.get(pane(), "tf_dev_eui")).getText().equals("70B3D50000A10042")));
	}

	@Test
	void configurationSendsTheChosenDataRateAndIsSavedInTheProject() throws Exception
	{
		MOR_VORTEX vortex = select();
		MOR_VORTEX_Pane_Adv pane = pane();
		// Saving goes into the folder named by Settings.selectedProject, so it is pointed at a
		// folder under target and the old value is put back in finally.
		File project = new File("target/test-home/vortex-project");
		String before = Settings.selectedProject;
		Settings.selectedProject = project.getAbsolutePath();
		int mark = mark();
		try
		{
			// The fields are set on the event thread; index 0 of the region box and index 2 of the
			// data rate box give the values the messages below are checked for.
			Dialogs.onEdt(() -> {
				((JTextField) Dialogs.get(pane, "tf_dev_eui")).setText("70B3D50000A10042");
				((JTextField) Dialogs.get(pane, "tf_app_eui")).setText("8000000000000006");
				((JTextField) Dialogs.get(pane, "tf_app_key")).setText("2B96DC16D895EAC5D16AA9E46EF442DD");
				((JComboBox<?>) Dialogs.get(pane, "cb_LoRa_Region")).setSelectedIndex(0);
				((JComboBox<?>) Dialogs.get(pane, "cb_LoRa_dr")).setSelectedIndex(2);
			});
			popup(Device_ScrollPane.getScrollPane(), Device_ScrollPane.class, "send");
			// data rate 2 in the upper nibble of byte 5, EU region, the App key as ASCII
			assertTrue(received(mark, "02 42 00 02 01 2"));
			// The stick's log also shows the message stored under type 01, beginning with the same
			// bytes.
			assertTrue(logged(mark, "stored type 01: 02 42 00 02 01 2"));
			// Only text after the mark is searched; (?s) lets .* run across line breaks in the
			// log.
			assertTrue(log().substring(mark).matches("(?s).*02 42 00 02 01 2[01] [01]0 .* 20 32 42 37 45 31 35 .*"));
			// The question after sending is answered No; the VORTEX then gets the same message
			// end() causes, which the next check expects.
			Dialogs.answer(AirConfig.getLanguage().getProperty("VORTEX.SendConfig.Text5"), JOptionPane.NO_OPTION);
			assertTrue(received(mark, "02 42 00 02 FF 00 00"));
			assertEquals(1, vortex.getConfigurationStatus());
			String xml = Files.readString(new File(project, "mor-vortex/0x01A10042.xml").toPath());
			assertTrue(xml.contains("<LoRa_DR>2</LoRa_DR>"), xml);
		}
		finally
		{
			Settings.selectedProject = before;
		}
	}

	@Test
	void rebootAndFactoryResetRestartTheVortex() throws Exception
	{
		select();
		int mark = mark();
		// The output mark makes only Config_Ended lines printed after this reboot count.
		int output = TestApp.outputMark();
		confirm("btnREBOOT");
		assertTrue(received(mark, "02 42 00 02 FF 02 00"));
		assertTrue(logged(mark, "vortex/01A10042: reboot"));
		// The reboot is awaited through the device list and three Config_Ended outputs, the same
		// sign factoryReset() waits for, with up to 10 s allowed.
		assertTrue(TestApp.waitFor(10000, () -> index(ID) >= 0 && TestApp.outputCount(output, "DeviceVectors.VORTEX.Config_Ended") >= 3));
		// Ends with a factory reset so later tests start from the first configuration.
		factoryReset();
	}

	@Test
	void dropFromTheSensorListSendsTheSensor() throws Exception
	{
		MOR_VORTEX vortex = select();
		learn(vortex);
		// Waits up to 30 s for sensor 0x0180ABCD with profile A5-02-05; sensor() is looked up
		// again for the profile because the first call may still return null.
		assertTrue(TestApp.waitFor(30000, () -> sensor(0x0180ABCDL) != null && "A5-02-05".equals(sensor(0x0180ABCDL).getProfile())));
		Sensor sensor = sensor(0x0180ABCDL);
		VORTEX_Sensor_Pane list = Dialogs.get(pane(), "pane_Sensors");
		int mark = mark();
		// No real drag is made: drop() is called directly with an event whose transferable is
		// replaced by the sensor, at drop point (5, 5) in the list.
		Dialogs.onEdt(() -> {
			JList<?> target = Dialogs.list(list.getScrollPane());
			list.drop(new DropTargetDropEvent(target.getDropTarget().getDropTargetContext(), new Point(5, 5),
					DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
				private static final long serialVersionUID = 1L;

				@Override
				public Transferable getTransferable()
				{
					return new ObjectSelection(new Object[] { sensor });
				}
			});
		});
		assertTrue(received(mark, "02 42 00 02 03 A5 02 05 01 80 AB CD 00"));
		assertTrue(logged(mark, "sensor 0180ABCD added"));
		assertTrue(list.getSensorVector().contains(sensor));
	}

	@Test
	void outputsAreSentBroadcastAndAddressedAlsoToShortIds() throws Exception
	{
		MOR_VORTEX vortex = select();
		learn(vortex);
		VORTEX_Sensor_Pane list = Dialogs.get(pane(), "pane_Sensors");
		// The pane's list gets the one sensor 0x00123456, so the destination box has an entry for
		// its short ID.
		Vector<Sensor> sensors = new Vector<Sensor>();
		sensors.add(new Sensor(0x00123456L, "A5-02-05"));
		int mark = mark();
		// A one-element array carries the profile text out of the lambda; the first 8 characters
		// of the chosen item with '-' turned to ' ', e.g. "A5-38-08 ..." to "A5 38 08", match the
		// byte form in the log.
		String[] profile = new String[1];
		Dialogs.onEdt(() -> {
			list.setSensorVector(sensors);
			VORTEXOutputCreationDialog dialog = new VORTEXOutputCreationDialog(AirConfig.getFrame(), true, vortex, list);
			profile[0] = ((JComboBox<?>) Dialogs.get(dialog, "cb_Profiles")).getSelectedItem().toString().substring(0, 8).replace('-', ' ');
			// This add comes before Addressed is chosen, so it is the broadcast; its message
			// carries 00 00 00 00 01.
			dialog.actionPerformed(new ActionEvent(dialog, 0, "add"));
			((AbstractButton) Dialogs.get(dialog, "rdbtn_Addressed")).setSelected(true);
			JComboBox<?> destination = Dialogs.get(dialog, "cb_Destination");
			// Index 1 of the destination box must be the sensor's short ID 123456, which the
			// second message carries as 00 12 34 56 02.
			destination.setSelectedIndex(1);
			assertTrue(destination.getSelectedItem().toString().startsWith("123456 "));
			dialog.actionPerformed(new ActionEvent(dialog, 0, "add"));
			dialog.dispose();
		});
		assertTrue(received(mark, "02 42 00 02 03 " + profile[0] + " 00 00 00 00 01"));
		assertTrue(received(mark, "02 42 00 02 03 " + profile[0] + " 00 12 34 56 02"));
	}

	@Test
	void learnAndReplaceASensor() throws Exception
	{
		MOR_VORTEX vortex = select();
		learn(vortex);
		int mark = mark();
		// The sensor is sent straight through sendSensor, so the replace below has a sensor
		// 0180ABD0 to work on.
		vortex.sendSensor("A5-02-05", new byte[] { 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xD0 }, 0);
		assertTrue(logged(mark, "sensor 0180ABD0 added"));
		Dialogs.onEdt(() -> {
			// Learning ID FF B0 00 00 with amount 2 must give message 33 FF B0 00 00 02; replacing
			// 0180ABD0 by 0180ABD1 must give 04 followed by both IDs.
			LearnSensorDialog learn = new LearnSensorDialog(vortex, new byte[] { (byte) 0xFF, (byte) 0xB0, 0, 0 });
			((JSpinner) Dialogs.get(learn, "spamount")).setValue(2);
			learn.actionPerformed(new ActionEvent(learn, 0, "learn"));
			ReplaceSensorDialog replace = new ReplaceSensorDialog(vortex, new byte[] { 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xD0 });
			((JTextField) Dialogs.get(replace, "textFieldNewID")).setText("0x0180ABD1");
			replace.actionPerformed(new ActionEvent(replace, 0, "set"));
		});
		assertTrue(received(mark, "02 42 00 02 33 FF B0 00 00 02"));
		assertTrue(received(mark, "02 42 00 02 04 01 80 AB D0 01 80 AB D1"));
		// The newline makes the match end with the line, so a longer ID starting with 0180ABD1
		// would not count.
		assertTrue(logged(mark, "replace 0180ABD0 by 0180ABD1\n"));
	}

	@Test
	void changeIdSendsTheNewBaseId() throws Exception
	{
		MOR_VORTEX vortex = select();
		int mark = mark();
		Dialogs.onEdt(() -> {
			// The new base ID 0xFFB00080, typed as text, must be sent as its four bytes after FE.
			ChangeBAPIDDialog dialog = new ChangeBAPIDDialog(vortex);
			((JTextField) Dialogs.get(dialog, "textFieldNewID")).setText("0xFFB00080");
			dialog.actionPerformed(new ActionEvent(dialog, 0, "set"));
		});
		assertTrue(received(mark, "02 42 00 02 FE FF B0 00 80"));
		assertTrue(logged(mark, "status 5 (ID change accepted)"));
		// The question after the accepted change is answered No, so no dialog stays open for the
		// next test.
		Dialogs.answer(AirConfig.getLanguage().getProperty("VORTEX.SendConfig.Text9"), JOptionPane.NO_OPTION);
	}

	@Test
	void randomButtonsFillValidKeysUnlessTheDevEuiIsLocked() throws Exception
	{
		MOR_VORTEX vortex = select();
		MOR_VORTEX_Pane_Adv pane = pane();
		// The Dev EUI is kept and put back in finally, since the test writes two other values into
		// the VORTEX.
		String devEui = vortex.getLoRa_Dev_EUI();
		try
		{
			Dialogs.onEdt(() -> {
				// Each random button must be enabled before its click; the button's name is the
				// assertion message.
				for (String button : new String[] { "btnDevEUI_Random", "btnAppEUI_Random", "btnAppKEY_Random" })
				{
					assertTrue(((AbstractButton) Dialogs.get(pane, button)).isEnabled(), button);
					((AbstractButton) Dialogs.get(pane, button)).doClick();
				}
				// Random values must be upper-case hex: 16 digits for each EUI, 32 for the App
				// key.
				assertTrue(((JTextField) Dialogs.get(pane, "tf_dev_eui")).getText().matches("[0-9A-F]{16}"));
				assertTrue(((JTextField) Dialogs.get(pane, "tf_app_eui")).getText().matches("[0-9A-F]{16}"));
				assertTrue(((JTextField) Dialogs.get(pane, "tf_app_key")).getText().matches("[0-9A-F]{32}"));
				// storeData() copies the pane's fields into the VORTEX, so its App key must now
				// equal the field.
				pane.storeData();
				assertEquals(((JTextField) Dialogs.get(pane, "tf_app_key")).getText(), vortex.getLora_App_Key());
				// With this Dev EUI the pane must disable its random Dev EUI button after
				// reloadData(); with the VORTEX's own EUI it must enable it again.
				vortex.setLora_Dev_EUI("8C1F64A870000001");
				pane.reloadData();
				assertFalse(((AbstractButton) Dialogs.get(pane, "btnDevEUI_Random")).isEnabled());
				vortex.setLora_Dev_EUI("70B3D50000A10042");
				pane.reloadData();
				assertTrue(((AbstractButton) Dialogs.get(pane, "btnDevEUI_Random")).isEnabled());
			});
		}
		finally
		{
			vortex.setLora_Dev_EUI(devEui);
		}
	}

	@Test
	void rssiCheckShowsTheLevelsTheVortexReports() throws Exception
	{
		MOR_VORTEX vortex = select();
		learn(vortex);
		MOR_VORTEX_Pane_Adv pane = pane();
		VORTEX_Sensor_Pane list = Dialogs.get(pane, "pane_Sensors");
		// The sensor is both sent to the VORTEX and set as the pane's only list entry, so the
		// check has one sensor to report on.
		Sensor sensor = new Sensor(0x0180ABD2L, "A5-04-01");
		Vector<Sensor> sensors = new Vector<Sensor>();
		sensors.add(sensor);
		int mark = mark();
		vortex.sendSensor("A5-04-01", sensor.getIDArray(), 0);
		assertTrue(logged(mark, "sensor 0180ABD2 added"));
		Dialogs.onEdt(() -> {
			list.setSensorVector(sensors);
			((AbstractButton) Dialogs.get(pane, "tglbtnDeviceCheck")).setSelected(false);
			((AbstractButton) Dialogs.get(pane, "tglbtnDeviceCheck")).doClick();
		});
		assertTrue(received(mark, "02 42 00 02 FF 04 00"));
		// Waits up to 10 s for 56 to appear at index 2 of the sensor's long array, filled from
		// what the VORTEX reports.
		assertTrue(TestApp.waitFor(10000, () -> sensor.getFromLongArray(2) == 56));
		// The second click turns the check off again.
		Dialogs.onEdt(() -> ((AbstractButton) Dialogs.get(pane, "tglbtnDeviceCheck")).doClick());
		assertTrue(received(mark, "02 42 00 02 FF 05 00"));
	}

	@Test
	void excelExportListsTheChannelsOfTheSensors() throws Exception
	{
		MOR_VORTEX vortex = select();
		learn(vortex);
		vortex.sendSensor("D5-00-01", new byte[] { 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xCF }, 0);
		File file = new File("target/test-home/vortex.xlsx");
		// The old file is deleted so the sheet read below comes from this export.
		file.delete();
		// with no sensors the pane would show an error instead of the file chooser
		Future<?> export = Dialogs.later(() -> pane().actionPerformed(new ActionEvent(pane(), 0, "xls")));
		// The export waits in a file chooser, so it runs through Dialogs.later; the test thread
		// picks the file, then waits up to 30 s for the export to end.
		Dialogs.choose(file);
		export.get(30, TimeUnit.SECONDS);
		try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(file)))
		{
			Sheet sheet = book.getSheetAt(0);
			// The sheet is named after the VORTEX and row 0 carries its ID in column B.
			assertEquals("VORTEX 01A10042", sheet.getSheetName());
			assertEquals("01A10042", sheet.getRow(0).getCell(1).getStringCellValue());
			boolean found = false;
			// Only rows numbered above 7 count; one of them must hold the sensor's ID, profile and
			// channel name in columns B to D.
			for (Row row : sheet)
				found |= row.getRowNum() > 7 && row.getCell(1).getStringCellValue().equals("0180ABCF")
						&& row.getCell(2).getStringCellValue().equals("D5-00-01")
						&& row.getCell(3).getStringCellValue().equals("Single Input Contact");
			assertTrue(found);
		}
	}

	@Test
	void excelExportReportsNoSensorsCancelAndWriteFailure() throws Exception
	{
		// A VORTEX made here, outside the device list and with no message source, lets each export
		// result be checked alone: 1 with no sensors, 3 when the chooser is cancelled, 4 when the
		// file can't be written.
		MOR_VORTEX v = new MOR_VORTEX(0x01A1FF03L, (SensorMessage) null);
		v.setLearnActive(true);
		assertEquals(1, Dialogs.onEdt(v::exportXLS));
		v.sendSensor("D5-00-01", new byte[] { 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xCF }, 0);
		Future<Integer> cancelled = Dialogs.later(v::exportXLS);
		// choose(null) cancels the chooser.
		Dialogs.choose(null);
		assertEquals(3, cancelled.get(30, TimeUnit.SECONDS));
		Future<Integer> failed = Dialogs.later(v::exportXLS);
		// A file in a folder that doesn't exist makes the write fail.
		Dialogs.choose(new File("target/test-home/no-such-folder/vortex.xlsx"));
		assertEquals(4, failed.get(30, TimeUnit.SECONDS));
	}

	@Test
	void dataRateShownIsTheDataRateOfTheShownVortex() throws Exception
	{
		// Two VORTEXes in region 0 with data rates 5 and 2, so the box shows whose value it holds.
		MOR_VORTEX a = new MOR_VORTEX(0x01A1FF04L, (SensorMessage) null);
		MOR_VORTEX b = new MOR_VORTEX(0x01A1FF05L, (SensorMessage) null);
		a.setLora_region(0);
		a.setLora_DR(5);
		b.setLora_region(0);
		b.setLora_DR(2);
		Dialogs.onEdt(() -> {
			MOR_VORTEX_Pane_Adv pane = new MOR_VORTEX_Pane_Adv();
			// Showing a and then b must leave both data rates as they were, and the box must show
			// b's.
			pane.setData(a, false);
			pane.setData(b, true);
			assertEquals(5, a.getLora_DR());
			assertEquals(2, b.getLora_DR());
			JComboBox<?> dr = Dialogs.get(pane, "cb_LoRa_dr");
			assertEquals(2, dr.getSelectedIndex());
			// A change in the box must be stored into b, the VORTEX shown, and not into a.
			dr.setSelectedIndex(3);
			pane.storeData();
			assertEquals(3, b.getLora_DR());
		});
	}

	// ------------------------------------------------------------------ main window, device, dialogs

	/** Selects the VORTEX driver, then the VORTEX in the device list, as the user does; returns it. */
	static MOR_VORTEX select() throws Exception
	{
		// Waits up to 15 s for the registry to hold a MOR_VORTEX under ID, as the device may be
		// missing right after start or a reset.
		assertTrue(TestApp.waitFor(15000, () -> DeviceVectors.getDevice(ID) instanceof MOR_VORTEX));
		selectDriver();
		assertTrue(TestApp.waitFor(5000, () -> index(ID) >= 0));
		Dialogs.onEdt(() -> {
			// Clearing first makes the selection change even when the VORTEX is already the
			// selected row, so the list's selection listeners run again and show its pane.
			Dialogs.list(Device_ScrollPane.getScrollPane()).clearSelection();
			Dialogs.list(Device_ScrollPane.getScrollPane()).setSelectedIndex(index(ID));
		});
		// getSeletectedPane is called as spelled; the pane must be a MOR_VORTEX_Pane_Adv before
		// pane() can cast it.
		assertTrue(TestApp.waitFor(5000, () -> AirConfig.getSeletectedPane() instanceof MOR_VORTEX_Pane_Adv));
		return (MOR_VORTEX) DeviceVectors.getDevice(ID);
	}

	/**
	 * Selects the driver row holding a MOR_VORTEX; with several rows the last wins, and with none
	 * nothing is selected and no error is raised.
	 */
	static void selectDriver() throws Exception
	{
		Dialogs.onEdt(() -> {
			JList<?> drivers = Dialogs.list(Driver_ScrollPane.getScrollPane());
			for (int i = 0; i < drivers.getModel().getSize(); i++)
				if (drivers.getModel().getElementAt(i) instanceof MOR_VORTEX)
					drivers.setSelectedIndex(i);
		});
	}

	/** An item of the list's popup menu, chosen for the selected row. */
	static void popup(JScrollPane pane, Class<?> owner, String command) throws Exception
	{
		JList<?> list = Dialogs.list(pane);
		// The command goes straight to the list's listener of the owner class on the event thread,
		// with the list as source; it must be a command that listener knows.
		ActionListener l = (ActionListener) Dialogs.listener(list, owner);
		Dialogs.onEdt(() -> l.actionPerformed(new ActionEvent(list, 0, command)));
	}

	/**
	 * Row of the MOR_VORTEX with this ID in the device list, or -1 when it isn't listed; rows of
	 * other types are passed over.
	 */
	static int index(long id)
	{
		JList<?> devices = Dialogs.list(Device_ScrollPane.getScrollPane());
		for (int i = 0; i < devices.getModel().getSize(); i++)
			if (devices.getModel().getElementAt(i) instanceof MOR_VORTEX
					&& ((MOR_VORTEX) devices.getModel().getElementAt(i)).getEnoceanID() == id)
				return i;
		return -1;
	}

	/**
	 * Sends setLRN only when learn mode is off, so a second call sends nothing; either way it
	 * waits up to 12 s for learn mode.
	 */
	static void learn(MOR_VORTEX vortex) throws Exception
	{
		if (!vortex.isLearnActive())
			popup(Device_ScrollPane.getScrollPane(), Device_ScrollPane.class, "setLRN");
		assertTrue(TestApp.waitFor(12000, () -> vortex.isLearnActive()));
	}

	/**
	 * Always sends endLRN, then waits up to 8 s for learn mode to go off.
	 */
	static void end(MOR_VORTEX vortex) throws Exception
	{
		popup(Device_ScrollPane.getScrollPane(), Device_ScrollPane.class, "endLRN");
		assertTrue(TestApp.waitFor(8000, () -> !vortex.isLearnActive()));
	}

	/** Factory reset from the pane: the VORTEX is back in its first configuration and announces itself again. */
	static void factoryReset() throws Exception
	{
		select();
		int mark = mark();
		// The output mark makes only Config_Ended lines printed after this reset count.
		int output = TestApp.outputMark();
		confirm("btnFACTORY");
		assertTrue(received(mark, "02 42 00 02 FF 03 00"));
		assertTrue(logged(mark, "vortex/01A10042: factory reset"));
		assertTrue(logged(mark, "vortex/01A10042 application telegram after restart"));
		assertTrue(TestApp.waitFor(5000, () -> index(ID) >= 0));
		// the program asks the announced VORTEX for its status three times; a user goes on once the output shows
		// the answers, which end the configuration mode the program still assumed
		assertTrue(TestApp.waitFor(5000, () -> TestApp.outputCount(output, "DeviceVectors.VORTEX.Config_Ended") >= 3));
	}

	/** Clicks the pane's button and confirms its question. */
	static void confirm(String button) throws Exception
	{
		Dialogs.run(((AbstractButton) Dialogs.get(pane(), button))::doClick);
		Dialogs.answer(AirConfig.getLanguage().getProperty("VORTEXPane.Confirmation"), JOptionPane.OK_OPTION);
	}

	/**
	 * Throws ClassCastException if another pane is shown; select() waits until this one is.
	 */
	static MOR_VORTEX_Pane_Adv pane()
	{
		return (MOR_VORTEX_Pane_Adv) AirConfig.getSeletectedPane();
	}

	/**
	 * Looks the ID up in a copy of the sensor list, so sensors added meanwhile don't disturb the
	 * loop; null when the ID is absent.
	 */
	static Sensor sensor(long id)
	{
		for (Sensor s : new Vector<Sensor>(DeviceVectors.getSensorList()))
			if (s.getID() == id)
				return s;
		return null;
	}

	// ------------------------------------------------------------------ stand-in log

	static String log() throws Exception
	{
		// The whole log as text; offsets from mark() index into it.
		return Files.readString(TestApp.STICK_LOG.toPath());
	}

	/**
	 * The mark is the log's current length in characters, so substring(mark) is everything written
	 * after it.
	 */
	static int mark() throws Exception
	{
		return log().length();
	}

	/** Whether the VORTEX received a remote management message starting with these bytes after the mark. */
	static boolean received(int mark, String bytes) throws Exception
	{
		// The prefix names this VORTEX's ID, so messages to other devices never match.
		return logged(mark, "remote management to 01A10042: " + bytes);
	}

	/**
	 * Polls 150 times, 100 ms apart, for about 15 s in all, rereading the log each time; false if
	 * the text never appears.
	 */
	static boolean logged(int mark, String text) throws Exception
	{
		for (int i = 0; i < 150; i++)
		{
			if (log().substring(mark).contains(text))
				return true;
			Thread.sleep(100);
		}
		return false;
	}
}
