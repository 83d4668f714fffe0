/*
 * Builds .xlsx workbooks with Apache POI from two inputs: an EDE export (ExcelData) and a VORTEX
 * sensor sheet. Each writeXLS overload opens the output file and a new XSSFWorkbook together and
 * writes a label/value block at the top of the sheet. It then writes a grey title row and one row
 * per entry, and finally writes the workbook to the stream. The EDE overload copies its entry
 * list, drops the first entry and filters the rest against per-profile whitelists from
 * DeviceVectors. It then sorts them, resolves state-text references against the StateText list of
 * the same ExcelData, and looks up destination sensors among the remaining entries. The title
 * arrays are built once at class load from the language properties that AirConfig returns.
 */
package com.lanveza.ede;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.MORGEN.VortexSensor;
import com.lanveza.enocean.MORGEN.VortexSensorsExcelSheet;
import com.lanveza.gui.AirConfig;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * This class has the Objects necessary to export EDE lists into *.xlsx format or
 * VORTEX Sensors into *.xlsx format.
 * 
 * @see ExcelData
 * @see VortexSensorsExcelSheet
 */
public final class ExcelExport {
	
	/**
	 * Language properties
	 */
	private static Properties language = AirConfig.getLanguage();
	/**
	 * Array of titles for the XLS list.
	 */
	private static final String[] titles = {
		language.getProperty("ExcelExport.Title.0"), 
		language.getProperty("ExcelExport.Title.1"), 
		language.getProperty("ExcelExport.Title.2"), 
		language.getProperty("ExcelExport.Title.3"), 
		language.getProperty("ExcelExport.Title.4"), 
		language.getProperty("ExcelExport.Title.5"), 
		language.getProperty("ExcelExport.Title.6"), 
		language.getProperty("ExcelExport.Title.7"), 
		language.getProperty("ExcelExport.Title.8"), 
		language.getProperty("ExcelExport.Title.9"), 
		language.getProperty("ExcelExport.Title.10"), 
		language.getProperty("ExcelExport.Title.11"), 
		language.getProperty("ExcelExport.Title.12"), 
		language.getProperty("ExcelExport.Title.13"), 
		language.getProperty("ExcelExport.Title.14"),
		language.getProperty("ExcelExport.Title.15"),
		language.getProperty("ExcelExport.Title.16"),
		language.getProperty("ExcelExport.Title.17"),
		"MQTT identifier",
		language.getProperty("ExcelExport.Title.19"),
		language.getProperty("ExcelExport.Title.20")
	};

	/**
	 * Array of titles for the VORTEX XLS list.
	 */
	private static final String[] titlesVortex = {
		"Channel",
		"SensorID",
		"Profile",
		"Sensor name",
		"Point name",
		"MQTT identifier",
		"Min value",
		"Max value",
		"Unit",
		"Value type",
		"Direction"
	};

	/**
	 * Writes an {@link ExcelData} Object to an new XLS list with the provided file name.
	 * 
	 * @param argExcelData The ExcelData Object which will be exported.
	 * @param argFileName The file name of the XLS list.
	 * @return 0 if failed, 1 if success, 2 if no file name provided.
	 */
	public static int writeXLS(final ExcelData argExcelData, final String argFileName) {
		// A null file name returns 2 before any file is opened; every other name goes to
		// FileOutputStream.
		if (argFileName == null) {
			return 2;
		} else {
			// Both resources are closed by try-with-resources when the block exits; an IOException
			// (including FileNotFoundException when the file can't be opened) prints its stack
			// trace and falls through to return 0.
			try (FileOutputStream fileOut = new FileOutputStream(argFileName);
					Workbook workbook = new XSSFWorkbook()) {
				// The state texts are read once here and searched linearly for every row that
				// carries a state-text reference in column 17.
				Vector<StateText> stList = argExcelData.getStateTexts();
				Sheet worksheet = workbook.createSheet(language.getProperty("ExcelExport.SheetName"));
				// POI column widths are in 1/256 of a character, so 21 * 256 makes column 0 about
				// 21 characters wide; the 21 widths line up with the 21 entries of titles.
				worksheet.setColumnWidth(0, 21 * 256);
				worksheet.setColumnWidth(1, 21 * 256);
				worksheet.setColumnWidth(2, 40 * 256);
				worksheet.setColumnWidth(3, 40 * 256);
				worksheet.setColumnWidth(4, 15 * 256);
				worksheet.setColumnWidth(5, 15 * 256);
				worksheet.setColumnWidth(6, 15 * 256);
				worksheet.setColumnWidth(7, 50 * 256);
				worksheet.setColumnWidth(8, 25 * 256);
				worksheet.setColumnWidth(9, 11 * 256);
				worksheet.setColumnWidth(10, 11 * 256);
				worksheet.setColumnWidth(11, 11 * 256);
				worksheet.setColumnWidth(12, 11 * 256);
				worksheet.setColumnWidth(13, 12 * 256);
				worksheet.setColumnWidth(14, 9 * 256);
				worksheet.setColumnWidth(15, 9 * 256);
				worksheet.setColumnWidth(16, 30 * 256);
				worksheet.setColumnWidth(17, 100 * 256);
				worksheet.setColumnWidth(18, 50 * 256);
				worksheet.setColumnWidth(19, 21 * 256);
				worksheet.setColumnWidth(20, 21 * 256);



				// Without this style the timestamp Date would show as Excel's raw serial number;
				// m/d/yy displays it as a short date, left-aligned like the text beside it.
				CellStyle dateStyle = workbook.createCellStyle();
				DataFormat format = workbook.createDataFormat();
				dateStyle.setDataFormat(format.getFormat("m/d/yy"));
				dateStyle.setAlignment(HorizontalAlignment.LEFT);
				// A visible grey fill needs both the foreground colour and the SOLID_FOREGROUND
				// pattern; wrap text lets long localized titles break inside the fixed column
				// widths.
				CellStyle headerStyle = workbook.createCellStyle();
				headerStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
				headerStyle.setVerticalAlignment(VerticalAlignment.CENTER);
				headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
				headerStyle.setWrapText(true);

				Cell tempCell;

				// Rows 0 to 6 hold labels in column 0 and values in column 1; row 7 stays empty as
				// a spacer before the title row at 8, so data starts at row 9.
				Row projectRow = worksheet.createRow((short)0);
				Row authorRow = worksheet.createRow((short)1);
				Row eboxIDRow = worksheet.createRow((short)2);
				Row ipRow = worksheet.createRow((short)3);
				Row bacnetIDRow = worksheet.createRow((short)4);
				Row locationRow = worksheet.createRow((short)5);
				Row dateRow = worksheet.createRow((short)6);
				projectRow.createCell((short)0);
				projectRow.createCell((short)1);
				authorRow.createCell((short)0);
				authorRow.createCell((short)1);
				eboxIDRow.createCell((short)0);
				eboxIDRow.createCell((short)1);
				ipRow.createCell((short)0);
				ipRow.createCell((short)1);
				bacnetIDRow.createCell((short)0);
				bacnetIDRow.createCell((short)1);
				locationRow.createCell((short)0);
				locationRow.createCell((short)1);
				dateRow.createCell((short)0);
				dateRow.createCell((short)1);

				projectRow.getCell((short)0).setCellValue("Project:");
				projectRow.getCell((short)1).setCellValue(argExcelData.getProject());
				authorRow.getCell((short)0).setCellValue("Author:");
				authorRow.getCell((short)1).setCellValue(argExcelData.getAuthor());
				eboxIDRow.getCell((short)0).setCellValue("eBox ID:");
				eboxIDRow.getCell((short)1).setCellValue(argExcelData.getEboxID());
				locationRow.getCell((short)0).setCellValue("Location:");
				locationRow.getCell((short)1).setCellValue(argExcelData.getLocation());
				dateRow.getCell((short)0).setCellValue("Timestamp:");
				dateRow.getCell((short)1).setCellStyle(dateStyle);
				// The timestamp is the moment of export, not a value taken from argExcelData.
				dateRow.getCell((short)1).setCellValue(new Date(System.currentTimeMillis()));
				ipRow.getCell((short)0).setCellValue("IP address:");
				ipRow.getCell((short)1).setCellValue(argExcelData.getIP());
				bacnetIDRow.getCell((short)0).setCellValue("BACnet ID:");
				// Appending "" turns the BACnet ID into text, so it is written as a string cell.
				bacnetIDRow.getCell((short)1).setCellValue(argExcelData.getBacNetID() + "");



				// The title row is 20 points high and gets one styled cell per entry of titles, so
				// the title width follows titles.length.
				Row headerRow = worksheet.createRow((short)8);
				headerRow.setHeightInPoints((float) 20.0);

				for (int i = 0; i < titles.length; i++){ 
					tempCell = headerRow.createCell(i);
					tempCell.setCellValue(titles[i]); 
					tempCell.setCellStyle(headerStyle);
				}

				// A copy, so the caller's list keeps all its entries for further exports.
				Vector<EDE> tempVec = new Vector<EDE>(argExcelData.getEdeList());
				// The first entry of the copy is dropped and never written; an empty EDE list
				// makes remove(0) throw ArrayIndexOutOfBoundsException, which the IOException
				// handlers don't catch, so it reaches the caller.
				tempVec.remove(0);
				XLSWhiteListObject xwo;
				// i advances only when an entry stays, because remove(i) shifts the next entry
				// into slot i. Entries whose profile has no whitelist object are kept; otherwise
				// only instances whose last three digits are whitelisted survive. For example,
				// instance 12045 gives 45 and stays if the list holds 45, while 12046 gives 46 and
				// is removed if it doesn't.
				for (int i = 0; i < tempVec.size(); ) // delete not necessary entries from vector
				{
					// The instance must parse as an int; a non-numeric value throws
					// NumberFormatException out of the method.
					int id = Integer.parseInt(tempVec.get(i).getObjInstance());
					xwo = DeviceVectors.getWhitleListObject(tempVec.get(i).getProfile());
					if (xwo != null)
					{
						id %= 1000;
						if (!xwo.hasID(id))
						{
							tempVec.remove(i);
							continue;
						}
					}
					i++;
				}
				// Rows follow EDE's natural ordering; Collections.sort on Vector<EDE> requires EDE
				// to be Comparable.
				Collections.sort(tempVec);
				Row rowData; 
				for (int i = 0; i < tempVec.size(); ++i){
					// Entry i goes to sheet row i + 9, directly under the title row, and every
					// cell is created before it is filled so the getCell calls below find it.
					rowData = worksheet.createRow(i + 9);

					rowData.createCell((short)0);
					rowData.createCell((short)1);
					rowData.createCell((short)2);
					rowData.createCell((short)3);
					rowData.createCell((short)3);
					rowData.createCell((short)4);
					rowData.createCell((short)5);
					rowData.createCell((short)6);
					rowData.createCell((short)7);
					rowData.createCell((short)8);
					rowData.createCell((short)9);
					rowData.createCell((short)10);
					rowData.createCell((short)11);
					rowData.createCell((short)12);
					rowData.createCell((short)13);
					rowData.createCell((short)14);
					rowData.createCell((short)15);
					rowData.createCell((short)16);
					rowData.createCell((short)17);
					rowData.createCell((short)18);
					rowData.createCell((short)19);
					rowData.createCell((short)20);

					//sensor
					if (tempVec.get(i).getSensor() != null)
					{
						// Column 0 combines the hex ID with a "0x" prefix and the sensor ID in
						// parentheses.
						rowData.getCell((short)0).setCellValue("0x" + tempVec.get(i).getSensor().getHexID(false) + " (" + 
								tempVec.get(i).getSensor().getID() + ")");

						// A short description that is empty, or only repeats the sensor ID as
						// text, adds nothing, so "n/a" is written instead.
						if (tempVec.get(i).getSensor().getShortDesc().equals("") || 
								tempVec.get(i).getSensor().getShortDesc().equals(tempVec.get(i).getSensor().getID() + ""))
						{
							rowData.getCell((short)1).setCellValue("n/a");
						} else
						{
							rowData.getCell((short)1).setCellValue(tempVec.get(i).getSensor().getShortDesc());
						}
					} else 
					{
						rowData.getCell((short)0).setCellValue("n/a");
						rowData.getCell((short)1).setCellValue("n/a");
					}
					rowData.getCell((short)2).setCellValue(tempVec.get(i).getObjName());
					rowData.getCell((short)3).setCellValue(tempVec.get(i).getKeyname());
					// The object type is stored as a numeric string and written as the BACnet4J
					// ObjectType name from toString.
					rowData.getCell((short)4).setCellValue(new ObjectType(Integer.parseInt(tempVec.get(i).getObjType())).toString());
					rowData.getCell((short)5).setCellValue(tempVec.get(i).getObjInstance());
					rowData.getCell((short)6).setCellValue(tempVec.get(i).getProfile());
					rowData.getCell((short)7).setCellValue(tempVec.get(i).getDescription());
					rowData.getCell((short)8).setCellValue(tempVec.get(i).getLocation());
					rowData.getCell((short)9).setCellValue(tempVec.get(i).getPvDefault());
					rowData.getCell((short)10).setCellValue(tempVec.get(i).getMinValue());
					rowData.getCell((short)11).setCellValue(tempVec.get(i).getMaxValue());
					rowData.getCell((short)12).setCellValue(tempVec.get(i).getSettable());
					rowData.getCell((short)13).setCellValue(tempVec.get(i).getSupportsCOV());
					rowData.getCell((short)14).setCellValue(tempVec.get(i).getHiLimit());
					rowData.getCell((short)15).setCellValue(tempVec.get(i).getLowLimit());
					// An empty unit code becomes "n/a"; any other code must parse as an int and is
					// written as its EngineeringUnits name.
					if (tempVec.get(i).getUnitCode().equals(""))
						rowData.getCell((short)16).setCellValue("n/a");
					else
						rowData.getCell((short)16).setCellValue(new EngineeringUnits(Integer.parseInt(tempVec.get(i).getUnitCode())).toString());

					// The reference is parsed as an int and matched against each strID. On the
					// first match the states are joined with ", ", so {"Off","On"} becomes "Off,
					// On". A match with no states gives an empty string, and no match leaves
					// "n/a".
					if (!tempVec.get(i).getStReference().equals(""))
					{
						int id = Integer.parseInt(tempVec.get(i).getStReference());
						String str = "n/a";
						for (int x = 0; x < stList.size(); x++)
						{
							if (stList.get(x).getStrID() == id)
							{
								str = "";
								for (int y = 0; y < stList.get(x).getStateTexts().length; y++)

								{
									str += stList.get(x).getStateTexts()[y];
									if (y < stList.get(x).getStateTexts().length -1)
										str += ", ";
								}
								break;
							}
						}
						rowData.getCell((short)17).setCellValue(str);
					} else 
					{
						rowData.getCell((short)17).setCellValue("n/a");
					}

					rowData.getCell((short)18).setCellValue(tempVec.get(i).getMqttName());

					// Rows without a destination leave columns 19 and 20 as empty created cells.
					if (tempVec.get(i).getDestination() != null)
					{
						rowData.getCell((short)19).setCellValue("0x" + tempVec.get(i).getDestination());
						if (tempVec.get(i).getDestination() != null)
						{
							// Column 20 gets the short description of the first entry whose sensor
							// hex ID (getHexID(false)) equals the destination string exactly. Only
							// entries that survived the whitelist filter are searched. If none
							// matches, s stays null and that null is passed to the cell.
							Cell cell36 = rowData.getCell((short)20);

							// short description of the sensor whose hex ID matches the destination
							String destination = tempVec.get(i).getDestination();
							Vector vector = tempVec;
							String s = null;
							for (int x = 0; x < vector.size(); x++) {
								if (((EDE)vector.get(x)).getSensor() != null) {
									if (((EDE)vector.get(x)).getSensor().getHexID(false).equals(destination)) {
										s = ((EDE)vector.get(x)).getSensor().getShortDesc();
										break;
									}
								}
							}
							cell36.setCellValue(s);	
						}
					}
				}

				//Finally, write the workbook to the output stream and close it
				
				workbook.write(fileOut);
				workbook.close();
				fileOut.flush();
				fileOut.close();

				// In this overload success returns 1, whereas the VORTEX overload returns 0 on
				// success.
				return 1;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only after one of the caught exceptions.
		return 0;
	}
	/**
	 * Writes a {@link VortexSensorsExcelSheet} Object to an new XLS list with the provided file name.
	 * 
	 * @param argExcelData The VortexSensorsExcelSheet Object which will be exported.
	 * @param argFileName The file name of the XLS list.
	 * @return 0 if success, 2 if no file name provided, 4 if failed
	 */
	public static int writeXLS(final VortexSensorsExcelSheet argExcelData, final String argFileName) {
		// As in the EDE overload, a null name returns 2, but here success is 0 and failure is 4,
		// so callers must read the codes per overload.
		if (argFileName == null) {
			return 2;
		} else {
			try (FileOutputStream fileOut = new FileOutputStream(argFileName);
					Workbook workbook = new XSSFWorkbook()) {
				// The chip ID names the sheet and is also written in row 0.
				Sheet worksheet = workbook.createSheet("VORTEX " + argExcelData.getChipID());
				// In 1/256 character units: 2560 is 10 characters, 3840 is 15, 5120 is 20, 7680 is
				// 30 and 10240 is 40.
				worksheet.setColumnWidth(0, 2560);
				worksheet.setColumnWidth(1, 5120);
				worksheet.setColumnWidth(2, 5120);
				worksheet.setColumnWidth(3, 10240);
				worksheet.setColumnWidth(4, 10240);
				worksheet.setColumnWidth(5, 7680);
				worksheet.setColumnWidth(6, 2560);
				worksheet.setColumnWidth(7, 2560);
				worksheet.setColumnWidth(8, 7680);
				worksheet.setColumnWidth(9, 7680);
				worksheet.setColumnWidth(10, 3840);

				CellStyle dateStyle = workbook.createCellStyle();
				DataFormat format = workbook.createDataFormat();
				dateStyle.setDataFormat(format.getFormat("m/d/yy"));
				dateStyle.setAlignment(HorizontalAlignment.LEFT);
				CellStyle headerStyle = workbook.createCellStyle();
				headerStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
				headerStyle.setVerticalAlignment(VerticalAlignment.CENTER);
				headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
				headerStyle.setWrapText(true);

				// Rows 0 to 4 form the label/value block and rows 5 and 6 stay empty. The title
				// row is at 7, so data starts at row 8.
				Row chipIDRow = worksheet.createRow((short)0);
				Row baseIDRow = worksheet.createRow((short)1);
				Row loraIDRow = worksheet.createRow((short)2);
				Row keyRow = worksheet.createRow((short)3);
				Row dateRow = worksheet.createRow((short)4);
				chipIDRow.createCell((short)0);
				chipIDRow.createCell((short)1);
				baseIDRow.createCell((short)0);
				baseIDRow.createCell((short)1);
				loraIDRow.createCell((short)0);
				loraIDRow.createCell((short)1);
				keyRow.createCell((short)0);
				keyRow.createCell((short)1);
				dateRow.createCell((short)0);
				dateRow.createCell((short)1);

				chipIDRow.getCell((short)0).setCellValue("Chip ID:");
				chipIDRow.getCell((short)1).setCellValue(argExcelData.getChipID());
				baseIDRow.getCell((short)0).setCellValue("Base ID:");
				baseIDRow.getCell((short)1).setCellValue(argExcelData.getBaseID());
				loraIDRow.getCell((short)0).setCellValue("LoRa ID:");
				loraIDRow.getCell((short)1).setCellValue(argExcelData.getLoraID());
				keyRow.getCell((short)0).setCellValue("LoRa Key:");
				keyRow.getCell((short)1).setCellValue(argExcelData.getKey());
				dateRow.getCell((short)0).setCellValue("Date:");
				dateRow.getCell((short)1).setCellStyle(dateStyle);
				// The date is the moment of export, shown with the short date style.
				dateRow.getCell((short)1).setCellValue(new Date(System.currentTimeMillis()));


				// Eleven styled title cells come from titlesVortex, one per data column written
				// below.
				Row headerRow = worksheet.createRow((short)7);
				headerRow.setHeightInPoints((float) 20.0);
				for (int i = 0; i < titlesVortex.length; i++){
					Cell cell = headerRow.createCell(i);
					cell.setCellValue(titlesVortex[i]); 
					cell.setCellStyle(headerStyle);
				}

				// The sensor list is used as returned, with no copy, filter or sort, so sheet
				// order is list order and sensor i lands on row i + 8.
				Vector<VortexSensor> tempVec = argExcelData.getSensorList();
				Row rowData; 
				for (int i = 0; i < tempVec.size(); ++i){
					rowData = worksheet.createRow(i + 8);

					rowData.createCell((short)0);
					rowData.createCell((short)1);
					rowData.createCell((short)2);
					rowData.createCell((short)3);
					rowData.createCell((short)3);
					rowData.createCell((short)4);
					rowData.createCell((short)5);
					rowData.createCell((short)6);
					rowData.createCell((short)7);
					rowData.createCell((short)8);
					rowData.createCell((short)9);
					rowData.createCell((short)10);

					// The values go into the columns in the order of titlesVortex; column 10,
					// under "Direction", holds getInput_output.
					rowData.getCell((short)0).setCellValue(tempVec.get(i).getChannelID());
					rowData.getCell((short)1).setCellValue(tempVec.get(i).getSensorID());
					rowData.getCell((short)2).setCellValue(tempVec.get(i).getProfile());
					rowData.getCell((short)3).setCellValue(tempVec.get(i).getSensorName());
					rowData.getCell((short)4).setCellValue(tempVec.get(i).getPointName());
					rowData.getCell((short)5).setCellValue(tempVec.get(i).getMqttName());
					rowData.getCell((short)6).setCellValue(tempVec.get(i).getMinValue());
					rowData.getCell((short)7).setCellValue(tempVec.get(i).getMaxValue());
					rowData.getCell((short)8).setCellValue(tempVec.get(i).getUnit());
					rowData.getCell((short)9).setCellValue(tempVec.get(i).getValType());
					rowData.getCell((short)10).setCellValue(tempVec.get(i).getInput_output());
				}
				//Finally, write the workbook to the output stream
				workbook.write(fileOut);
				workbook.close();
				fileOut.flush();
				fileOut.close();
				// Success is 0 here, unlike the EDE overload.
				return 0;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only after an exception was caught and its stack trace printed.
		return 4;
	}
}
