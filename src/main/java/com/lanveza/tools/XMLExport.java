/*
 * Turns in-memory sensor, auto-learn and sensor-info collections into plain XML data objects and
 * writes them to a file with the Simple XML Persister. Each writer walks its Vector in order,
 * copies the getter values of every item into one XML object, wraps the resulting ArrayList in a
 * list object, and serializes that object to the named file. writeXMLSensor and
 * writeXMLAutoLrnObject turn any failure into a RuntimeException, while writeXMLSensorInfo returns
 * false. exportXMLSensorInfo lets the user pick a directory, builds the file name from the chip ID
 * and passes all sensor info to writeXMLSensorInfo.
 */
package com.lanveza.tools;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.sensorinfo.SensorInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class XMLExport {

	/**
	 * Fetched once when the class is initialized; exportXMLSensorInfo takes its dialog title from
	 * it under the key XMLExport.Title.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	/**
	 * Write sensors to XML File
	 * 
	 * @param argVector
	 * @param argFilename
	 */
	public static void writeXMLSensor(Vector<Sensor> argVector, String argFilename) {
		try {
			File sensorFile = new File(argFilename);
			Serializer serializer = new Persister();

			List<XMLSensor> xmlVector = new ArrayList<XMLSensor>();
			// Each Sensor becomes one XMLSensor with the same seven values, kept in input order;
			// an empty Vector gives an empty list, which is still written.
			for (int i = 0; i < argVector.size(); i++) {
				xmlVector.add(new XMLSensor(argVector.get(i).getID(), argVector.get(i).getManufacturerID(),
						argVector.get(i).getShortDesc(), argVector.get(i).getLongDesc(), argVector.get(i).getSensorType(),
						argVector.get(i).getOrgByte(), argVector.get(i).getProfile()));
			}
			XMLSensorList xmlList = new XMLSensorList((ArrayList<XMLSensor>) xmlVector);

			serializer.write(xmlList, sensorFile);

		} catch (Exception e) {
			// Errors are printed and rethrown unchecked, so the caller can tell the file was not written.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Write auto learn objects to XML File
	 * 
	 * @param argVector
	 * @param argFilename
	 */
	public static void writeXMLAutoLrnObject(Vector<EboxAutoLrnObject> argVector, String argFilename) {
		try {
			File sensorFile = new File(argFilename);
			Serializer serializer = new Persister();

			List<XMLAutoLrnObject> xmlVector = new ArrayList<XMLAutoLrnObject>();
			for (int i = 0; i < argVector.size(); i++) {
				// Outputs are flattened to one comma-separated string, so outputs A and B become
				// "A,B"; a null outputs value becomes the empty string rather than skipping the
				// object.
				String outputsToStr = "";
				if (argVector.get(i).getOutputs() != null) {
					outputsToStr = String.join(",", argVector.get(i).getOutputs());
				}
				// The first seven values come from the wrapped Sensor, followed by the isMsgSvr
				// and isAddressed flags of the auto-learn object itself.
				xmlVector.add(new XMLAutoLrnObject(argVector.get(i).getSensor().getID(),
						argVector.get(i).getSensor().getManufacturerID(), argVector.get(i).getSensor().getShortDesc(),
						argVector.get(i).getSensor().getLongDesc(), argVector.get(i).getSensor().getSensorType(),
						argVector.get(i).getSensor().getOrgByte(), argVector.get(i).getSensor().getProfile(),
						argVector.get(i).isMsgSvr(), argVector.get(i).isAddressed(), outputsToStr));
			}
			XMLAutoLrnList xmlList = new XMLAutoLrnList((ArrayList<XMLAutoLrnObject>) xmlVector);

			serializer.write(xmlList, sensorFile);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * Write SensorInfo to XML File
	 * 
	 * @param argVector
	 * @param argFilename
	 * @return successful
	 */
	public static boolean writeXMLSensorInfo(Vector<SensorInfo> argVector, String argFilename) {
		try {
			File sensorFile = new File(argFilename);
			Serializer serializer = new Persister();

			List<XMLSensorInfo> xmlVector = new ArrayList<XMLSensorInfo>();
			for (int i = 0; i < argVector.size(); i++) {
				xmlVector.add(new XMLSensorInfo(argVector.get(i).getEnOceanID(), argVector.get(i).getProfile(), argVector.get(i).getShortDesc(),
						argVector.get(i).getLongDesc(), argVector.get(i).isUploadedToCloud()));
			}
			XMLSensorInfoList xmlList = new XMLSensorInfoList((ArrayList<XMLSensorInfo>) xmlVector);

			serializer.write(xmlList, sensorFile);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the two writers above, a failure comes back as false instead of an exception.
			return false;
		}
	}
	
	/**
	 * Export to XML file
	 * 
	 * @return true if success
	 */
	public static boolean exportXMLSensorInfo() {

		JFileChooser directorychooser = new JFileChooser();
		directorychooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		directorychooser.setCurrentDirectory(Tools.getLastDirectory());
		directorychooser.setDialogTitle(language.getProperty("XMLExport.Title"));
		directorychooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		directorychooser.setAcceptAllFileFilterUsed(false);
		
		String filename;

		// Cancelling or closing the dialog returns false before anything is written.
		if (directorychooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			filename = directorychooser.getSelectedFile().getPath();
			Tools.setLastDirectory(new File(filename));
		} else {
			return false;
		}
		
		String airConfigID;
		airConfigID = AirConfig.getChipIDStr();
		
		// A chip ID without the 0x prefix is replaced by noRadio_ plus the current time in
		// milliseconds, so such exports get a new file name each time; the airConfig attribute
		// inside the file still holds the unchanged chip ID string.
		if (!airConfigID.startsWith("0x")) {
			airConfigID = "noRadio_" + System.currentTimeMillis();
		}
		
		// The file is named after the chip ID inside the chosen directory, for example
		// <dir>/<chipID>.xml.
		filename = filename + File.separator + airConfigID + ".xml";
		
		return writeXMLSensorInfo(DeviceVectors.getAllSensorInfo(), filename);
	}
	
}
