package com.lanveza.enocean.MORGEN;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicInteger;


import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The VORTEX pane's Excel export: one sheet with a row per data point of the stored sensors.
 */
class VortexExcelTest
{
	@TempDir
	File dir;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@Test
	void excelExportWritesOneRowPerDataPoint() throws Exception
	{
		try (XSSFWorkbook book = export(new byte[] { (byte) 0xA5, 0x02, 0x05, 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xCD, 0,
				(byte) 0xA5, 0x38, 0x08, (byte) 0xFF, (byte) 0x80, 0x00, 0x01, 1 }))
		{
			Sheet sheet = book.getSheet("VORTEX 0180C500");
			DataFormatter text = new DataFormatter();
			assertEquals("Channel", text.formatCellValue(sheet.getRow(7).getCell(0)));
			String[] temperature = { "1", "0180ABCD", "A5-02-05", "Temperature Sensors", "Temperature", "DEGREES_CELSIUS1", "0.0", "40.0",
					"DEGREES_CELSIUS", "SINT16/10", "input" };
			for (int i = 0; i < temperature.length; i++)
				assertEquals(temperature[i], text.formatCellValue(sheet.getRow(8).getCell(i)));
			assertTrue(sheet.getLastRowNum() > 9);
			for (int r = 9; r <= sheet.getLastRowNum(); r++)
			{
				assertEquals(String.valueOf(r - 7), text.formatCellValue(sheet.getRow(r).getCell(0)));
				assertEquals("FF800001", text.formatCellValue(sheet.getRow(r).getCell(1)));
				assertEquals("output", text.formatCellValue(sheet.getRow(r).getCell(10)));
			}
		}
	}

	/** An output profile that the Add Outputs dialog offers is exported (a profile missing in the EEP file gave no list). */
	@Test
	void excelExportListsAGatewaySwitchingOutput() throws Exception
	{
		try (XSSFWorkbook book = export(new byte[] { (byte) 0xA5, 0x38, 0x07, (byte) 0xFF, (byte) 0x80, 0x00, 0x02, 1 }))
		{
			DataFormatter text = new DataFormatter();
			Row row = book.getSheet("VORTEX 0180C500").getRow(8);
			assertEquals("FF800002 A5-38-07 output", text.formatCellValue(row.getCell(1)) + " " + text.formatCellValue(row.getCell(2))
					+ " " + text.formatCellValue(row.getCell(10)));
		}
	}

	/** Exports a VORTEX with these sensors (3 bytes EEP, 4 bytes ID, 1 byte output flag each) through its file chooser. */
	private XSSFWorkbook export(byte[] sensors) throws Exception
	{
		MOR_VORTEX vortex = new MOR_VORTEX(0x0180C500L, (byte[]) null);
		vortex.sensors = sensors;
		AtomicInteger result = new AtomicInteger(-1);
		Dialogs.choose(Dialogs.run(() -> result.set(vortex.exportXLS())), new File(dir, "vortex"));
		assertEquals(0, result.get());
		return new XSSFWorkbook(new FileInputStream(new File(dir, "vortex.xlsx")));
	}
}
