/*
 * Drives the EDE export windows of STC3 and STC4 gateways through their "save" and "xls" action
 * commands and checks the CSV files and workbook they write. Each test builds a gateway whose
 * sensors come from sensor(), creates the window on the event thread, and calls export(), which
 * sends the command and answers the file chooser and the message after it. exportTwice runs
 * exportAndCheck into two folders and requires identical content, so a repeated export from the
 * same window must not add or lose rows. TestApp.start runs once before all tests so the program
 * is up.
 */
package com.lanveza.ede;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.stcbacnet.payload.Payload_Double;
import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The EDE window of the STC3 and STC4 panes: "save" writes four CSV files into the chosen folder,
 * "xls" one workbook whose rows are the EDE rows, and both give the same result again.
 */
class EDEExportTest
{
	/**
	 * File suffixes that "save" writes; each file is named prefix_suffix.csv, for example
	 * 0x0180C300_EDE.csv.
	 */
	private static final String[] CSV = { "Units", "ObjTypes", "StateTexts", "EDE" };

	@TempDir
	File dir;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@Test
	void stc3ExportsInputsAndOutputsTwiceAlike() throws Exception
	{
		TKO_STCBACnet_3 stc = new TKO_STCBACnet_3(0x0180C300L);
		stc.addLearnedSensor(sensor(0x0180ABCDL, "A5-02-05", 1000, 0, null), 0);
		stc.addLearnedSensor(sensor(0x0180ABCEL, "F6-02-01", 2000, 0, null), 0);
		// ID 0x01 with destination 0180ABD0 is an output; exportAndCheck expects 0x0180ABD0 in
		// sheet column 19 for each row whose key does not start with 0x018 and is not n/a.
		stc.addLearnedSensor(sensor(0x01L, "A5-38-08", 5000, 0, "0180ABD0"), 1);
		// The prefix is the gateway ID as 0x plus eight hex digits, which names the exported
		// files.
		exportTwice(Dialogs.onEdt(() -> new EDECreator2(stc)), "0x0180C300");
	}

	@Test
	void stc4ExportsInputsAndOutputsTwiceAlike() throws Exception
	{
		TKO_STCBACnet_4 stc = new TKO_STCBACnet_4(0x0180C400L);
		stc.getSensors().add(sensor(0x0180ABCDL, "A5-02-05", 1000, 2, null));
		stc.getSensors().add(sensor(0x0180ABCFL, "D5-00-01", 3000, 2, null));
		// For the STC4 the destination goes to string slot 2, while the STC3 sensors use slot 0.
		stc.getSensors().add(sensor(0xFF800001L, "A5-38-08", 5000, 2, "0180ABD0"));
		exportTwice(Dialogs.onEdt(() -> new EDECreatorSTC4(stc)), "0x0180C400");
	}

	@Test
	void stc3ListsTheOutputsAfterAPanelPair() throws Exception
	{
		TKO_STCBACnet_3 stc = new TKO_STCBACnet_3(0x0180C302L);
		stc.addLearnedSensor(sensor(0x01L, "D1-02-01", 1000, 0, "FFFFFFFF"), 1);
		stc.addLearnedSensor(sensor(0x02L, "D1-02-02", 2000, 0, "FFFFFFFF"), 1);
		stc.addLearnedSensor(sensor(0x03L, "D2-20-02", 3000, 0, "FFFFFFFF"), 1);
		JFrame ede = Dialogs.onEdt(() -> new EDECreator2(stc));
		export(ede, "save", dir);
		String rows = Files.readString(new File(dir, "0x0180C302_EDE.csv").toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(rows.contains("Fan Control, Fan speed"), rows);
		SwingUtilities.invokeAndWait(ede::dispose);
	}

	/**
	 * A sensor whose profile is not known leaves the sensors after it listed, and every message of
	 * a multi-message output gets its points.
	 */
	@Test
	void unknownProfilesSkipOnlyTheirSensorAndEveryMessageIsListed() throws Exception
	{
		TKO_STCBACnet_3 stc3 = new TKO_STCBACnet_3(0x0180C303L);
		// Profile A5-3F-7E is the one expected to be unknown; the sensor after it must still
		// appear in the rows.
		stc3.addLearnedSensor(sensor(0x0180ABD5L, "A5-3F-7E", 1000, 0, null), 0);
		stc3.addLearnedSensor(sensor(0x0180ABCDL, "A5-02-05", 2000, 0, null), 0);
		TKO_STCBACnet_4 stc4 = new TKO_STCBACnet_4(0x0180C402L);
		stc4.getSensors().add(sensor(0xFF800001L, "A5-38-08", 5000, 2, "0180ABD0"));
		for (JFrame ede : List.of(Dialogs.onEdt(() -> new EDECreator2(stc3)), Dialogs.onEdt(() -> new EDECreatorSTC4(stc4))))
		{
			// One folder per window class, so the _EDE.csv filter below finds exactly that
			// window's file.
			File folder = new File(dir, ede.getClass().getSimpleName());
			export(ede, "save", folder);
			String rows = Files.readString(folder.listFiles((d, n) -> n.endsWith("_EDE.csv"))[0].toPath(), StandardCharsets.ISO_8859_1);
			// The STC3 must still list the sensor learned after the unknown one, and the STC4
			// output must list its "Dimming value" point.
			assertTrue(rows.contains(ede instanceof EDECreator2 ? "0x0180ABCD" : "Dimming value"), rows);
			SwingUtilities.invokeAndWait(ede::dispose);
		}
	}

	@Test
	void doublePayloadsGiveTheirRangeAndUnitInBothCreators() throws Exception
	{
		// Registers a profile with one double payload, range 1.5 to 99.5 and unit 98; the finally
		// block removes it so later tests do not see it.
		Profile level = new Profile("A5-3F-7F", "Level meter", "");
		Payload_Double payload = new Payload_Double(1, 0, 32, new ObjectType(0), "Level");
		payload.setMin(1.5);
		payload.setMax(99.5);
		payload.setUnit(new EngineeringUnits(98));
		level.addPayload(payload);
		DeviceVectors.addProfile(level);
		try
		{
			TKO_STCBACnet_3 stc3 = new TKO_STCBACnet_3(0x0180C301L);
			stc3.addLearnedSensor(sensor(0x0180ABD2L, "A5-3F-7F", 1000, 0, null), 0);
			stc3.addLearnedSensor(sensor(0x02L, "A5-3F-7F", 2000, 0, "0180ABD2"), 1);
			TKO_STCBACnet_4 stc4 = new TKO_STCBACnet_4(0x0180C401L);
			stc4.getSensors().add(sensor(0x0180ABD2L, "A5-3F-7F", 1000, 2, null));
			stc4.getSensors().add(sensor(0xFF800002L, "A5-3F-7F", 2000, 2, "0180ABD2"));
			for (JFrame ede : List.of(Dialogs.onEdt(() -> new EDECreator2(stc3)), Dialogs.onEdt(() -> new EDECreatorSTC4(stc4))))
			{
				File folder = new File(dir, ede.getClass().getSimpleName());
				export(ede, "save", folder);
				List<String> rows = new ArrayList<String>();
				for (String line : Files.readAllLines(folder.listFiles((d, n) -> n.endsWith("_EDE.csv"))[0].toPath(), StandardCharsets.ISO_8859_1))
					if (line.contains("Level;"))
						rows.add(line);
				// One row for the input sensor and one for the output that sends to it.
				assertEquals(2, rows.size(), rows.toString());
				for (String row : rows)
					assertTrue(row.contains(";1.5;1.5;99.5;N;Y;99.5;1.5;;98;"), row);
				SwingUtilities.invokeAndWait(ede::dispose);
			}
		}
		finally
		{
			DeviceVectors.getProfileVector().remove(level);
		}
	}

	/**
	 * Builds a learned sensor: bacnetBase goes into long slot 0, and a non-null destination makes
	 * it an output and stores the destination in the given string slot.
	 */
	private static Sensor sensor(long id, String profile, long bacnetBase, int destinationSlot, String destination)
	{
		Sensor s = new Sensor(id, profile);
		s.addToLongArray(0, bacnetBase);
		if (destination != null)
		{
			s.setOutput(true);
			s.addToStringArray(destinationSlot, destination);
		}
		return s;
	}

	/**
	 * Saves the CSV files and the workbook into two folders in turn and checks what they hold.
	 */
	private void exportTwice(JFrame ede, String prefix) throws Exception
	{
		// The second export goes into a fresh folder from the same window, so any state left by
		// the first run would show as a difference.
		List<String> first = exportAndCheck(ede, prefix, new File(dir, "first"));
		assertEquals(first, exportAndCheck(ede, prefix, new File(dir, "second")));
		SwingUtilities.invokeAndWait(ede::dispose);
	}

	private static List<String> exportAndCheck(JFrame ede, String prefix, File folder) throws Exception
	{
		export(ede, "save", folder);
		export(ede, "xls", new File(folder, "points.xlsx"));
		List<String> all = new ArrayList<String>();
		List<String> csvRows = new ArrayList<String>();
		for (String name : CSV)
		{
			// Lines from all four files are collected for the comparison between the two runs;
			// only the EDE file is also parsed into rows.
			List<String> lines = Files.readAllLines(new File(folder, prefix + "_" + name + ".csv").toPath(), StandardCharsets.ISO_8859_1);
			all.addAll(lines);
			if (name.equals("EDE"))
				for (String line : lines.subList(8, lines.size()))
				{
					// The -1 limit keeps trailing empty fields. Columns 0, 3 and 4 are the key,
					// the numeric object type and the instance.
					String[] c = line.split(";", -1);
					if (!c[3].equals("8")) // the gateway's own device object is not a row of the sheet
						csvRows.add(c[0] + "|" + new ObjectType(Integer.parseInt(c[3])) + "|" + c[4]);
				}
		}
		List<String> sheetRows = new ArrayList<String>();
		try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(new File(folder, "points.xlsx"))))
		{
			DataFormatter text = new DataFormatter();
			// Rows 0 to 8 are the sheet's header, so only data rows from index 9 on are checked.
			for (Row row : book.getSheetAt(0))
				if (row.getRowNum() > 8)
				{
					String line = "";
					// The first 21 columns make up the row text used to compare the two runs.
					for (int i = 0; i < 21; i++)
						line += text.formatCellValue(row.getCell(i)) + "|";
					all.add(line);
					// Sheet columns 3 to 5 hold the same key, type and instance as CSV columns 0,
					// 3 and 4. ObjectType's text form on the CSV side makes the two lists
					// comparable.
					sheetRows.add(text.formatCellValue(row.getCell(3)) + "|" + text.formatCellValue(row.getCell(4)) + "|"
							+ text.formatCellValue(row.getCell(5)));
					if (row.getCell(0).getStringCellValue().startsWith("0x018") || row.getCell(0).getStringCellValue().equals("n/a"))
						assertEquals("", text.formatCellValue(row.getCell(19)), line);
					else
						assertEquals("0x0180ABD0", text.formatCellValue(row.getCell(19)), line);
				}
		}
		Collections.sort(csvRows);
		Collections.sort(sheetRows);
		// Guards against both lists being empty and still equal.
		assertTrue(csvRows.size() > 10);
		assertEquals(csvRows, sheetRows);
		return all;
	}

	private static void export(JFrame ede, String command, File choice) throws Exception
	{
		// For "save" the chooser picks a directory, which must exist; for "xls" it picks a file,
		// whose parent must exist.
		choice.getParentFile().mkdirs();
		if (command.equals("save"))
			choice.mkdirs();
		// The command arrives as an ActionEvent, as a button would send it; the chooser that opens
		// gets choice, and the message dialog after it is answered with option 0.
		Dialogs.choose(Dialogs.run(() -> ((ActionListener) ede).actionPerformed(new ActionEvent(ede, 0, command))), choice);
		Dialogs.answer(0);
	}
}
