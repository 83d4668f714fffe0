/*
 * Saves and loads device configurations, device lists, presets and custom names as XML through the
 * Simple XML Persister. Most methods get their file from FileOperations, using getFile with true
 * in the writers, getFile with false in the readers, and getPreset for presets. The custom-name
 * methods use a fixed file under the user's home directory, and one writeConfig overload takes an
 * explicit folder. Read results go into shared static state in DeviceVectors, either replacing a
 * vector or filling a preset field. Each method catches every exception and reports the outcome as
 * a boolean or, for readConfig, as null.
 */
package com.lanveza.tools;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.KP.KP_MD15;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.enocean.TKO.TKO_MSGSVR;
import com.lanveza.enocean.TKO.TKO_MSGSVR_SINGLE;
import com.lanveza.enocean.TKO.TKO_Repeater;
import com.lanveza.enocean.TKO.TKO_SAB;
import com.lanveza.enocean.TKO.TKO_SR06;
import com.lanveza.enocean.TKO.TKO_SR65_DI;
import com.lanveza.enocean.TKO.TKO_SR65_LI;
import com.lanveza.enocean.TKO.TKO_SR65_T;
import com.lanveza.enocean.TKO.TKO_SR65_TH;
import com.lanveza.enocean.TKO.TKO_SRCDO;
import com.lanveza.enocean.TKO.TKO_SRMDS;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.enocean.TKO.TKO_STCBACnet_Hub;
import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.gui.AirConfig;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;
import java.util.Vector;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 
 * <h1>Device Presets</h1>
 * This class reads and writes XML files with preset
 * configuration options for the desired EnOcean
 * device.
 *
 */
public final class XML_Preset {
	
	/**
	 * Read once at class initialization; every chooser-based method passes its
	 * MES_ScrollPane.XMLFiles entry to FileOperations together with the xml extension.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	/**
	 * Write config to XML file
	 * 
	 * @param argO
	 */
	public static boolean writeConfig(Comparable argO) {

		try {
			File configFile = FileOperations.getFile(true, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer serializer = new Persister();
			// Every exception, whether from getFile or from writing, is printed and turned into
			// false.
			serializer.write(argO, configFile);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Write config to XML file
	 * 
	 * @param argO
	 */
	public static boolean writeConfig(ActionListener argO, String argFilePath, String argFilename) {

		try {
			File path = new File(argFilePath);
			
			// Missing parent folders are created first; the mkdirs result is not checked, so a
			// folder that cannot be created shows up as a failed write and false.
			if (!path.exists()) {
				path.mkdirs();
			}
			
			// The folder and the name are joined with "/", so folder cfg and name a.xml give
			// cfg/a.xml.
			File destinationFolder = new File(argFilePath + "/" + argFilename);
			Serializer serializer = new Persister();
			serializer.write(argO, destinationFolder);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Write Custom Names to XML file
	 * 
	 * @return successful
	 */
	public static boolean writeCustomNames() {

		try {
			
			XMLCustomNameList argO = new XMLCustomNameList(DeviceVectors.getCustomNameList());
			// This location is fixed under the user's home; the airConfig folder is not created
			// here, so the write succeeds only when that folder already exists.
			File configFile = new File(System.getProperty("user.home") + "/airConfig/customnames.xml");
			Serializer serializer = new Persister();
			serializer.write(argO, configFile);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Read CustomNames from XML
	 * 
	 * @return successful
	 */
	@SuppressWarnings("unchecked")
	public static boolean readCustomNames() {

		try {
			File configFile = new File(System.getProperty("user.home") + "/airConfig/customnames.xml");
			// A missing file is not an error: true is returned and the current custom names stay
			// as they are. Only a failure to read or parse the file gives false.
			if(configFile.exists()){
				Serializer serializer = new Persister();
				XMLCustomNameList returnClass = serializer.read(XMLCustomNameList.class, configFile);
				DeviceVectors.setCustomNameVector(returnClass.getVector());
			}

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Write device list to XML file
	 * 
	 * @param argDeviceTypes
	 * @return successful
	 */
	public static boolean writeDeviceList(int argDeviceTypes) {

		try {
			// The Vector that DeviceVectors.getALLDevices returns for the given value is wrapped
			// and written as one SmartSensorList; unlike writeConfig, failures return false
			// without a stack trace.
			XMLSmartSensorList argO = new XMLSmartSensorList(DeviceVectors.getALLDevices(argDeviceTypes));
			File configFile = FileOperations.getFile(true, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer serializer = new Persister();
			serializer.write(argO, configFile);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Write device vector to XML file
	 * 
	 * @param argVector
	 * @return successful
	 */
	public static boolean writeDeviceList(Vector<?> argVector) {

		try {
			// Same as the overload above, but writes the caller's Vector as given.
			XMLSmartSensorList argO = new XMLSmartSensorList(argVector);
			File configFile = FileOperations.getFile(true, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer serializer = new Persister();
			serializer.write(argO, configFile);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Read Preset
	 * 
	 * @return false on error or unknown device type
	 */
	public static boolean readPreset(int deviceType) {

		try {
			// The file is obtained before the type is checked, so an unknown type still goes
			// through getPreset and only then returns false.
			File configFile = FileOperations.getPreset("xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer serializer = new Persister();

			// Each known type code reads the file as its class and stores the result in the
			// matching static preset field of DeviceVectors; for example, 404 reads a TKO_Repeater
			// into tko_Repeater_PRESET. Codes 103 and 127 break instead of returning, reach the
			// final return true and so give the same result.
			switch (deviceType) {

			case 103:
				DeviceVectors.sr_MDS_PRESET = serializer.read(TKO_SRMDS.class, configFile);
				break;
			case 123:
				DeviceVectors.tko_STCBAC3_PRESET = serializer.read(TKO_STCBACnet_3.class, configFile);
				return true;
			case 125:
				DeviceVectors.tko_STCBAC4_PRESET = serializer.read(TKO_STCBACnet_4.class, configFile);
				return true;
			case 127:
				DeviceVectors.tko_STCBACHub_PRESET = serializer.read(TKO_STCBACnet_Hub.class, configFile);
				break;
			case 128:
				DeviceVectors.mor_VORTEX_PRESET = serializer.read(MOR_VORTEX.class, configFile);
				return true;
			case 401:
				DeviceVectors.tko_SRCDO_PRESET = serializer.read(TKO_SRCDO.class, configFile);
				return true;
			case 403:
				DeviceVectors.tko_MSGSVR_PRESET = serializer.read(TKO_MSGSVR.class, configFile);
				return true;
			case 404:
				DeviceVectors.tko_Repeater_PRESET = serializer.read(TKO_Repeater.class, configFile);
				return true;
			case 405:
				DeviceVectors.tko_MSGSVR_S_PRESET = serializer.read(TKO_MSGSVR_SINGLE.class, configFile);
				return true;
			case 406:
				DeviceVectors.tko_SR65_T_PRESET = serializer.read(TKO_SR65_T.class, configFile);
				return true;
			case 407:
				DeviceVectors.tko_SR65_TH_PRESET = serializer.read(TKO_SR65_TH.class, configFile);
				return true;
			case 408:
				DeviceVectors.tko_SR65_LI_PRESET = serializer.read(TKO_SR65_LI.class, configFile);
				return true;
			case 409:
				DeviceVectors.tko_SR65_DI_PRESET = serializer.read(TKO_SR65_DI.class, configFile);
				return true;
			case 410:
				DeviceVectors.tko_Thanos_PRESET = serializer.read(TKO_Thanos.class, configFile);
				return true;
			case 411:
				DeviceVectors.tko_SR06_PRESET = serializer.read(TKO_SR06.class, configFile);
				return true;
			case 412:
				DeviceVectors.tko_Joy_PRESET = serializer.read(TKO_Joy.class, configFile);
				return true;
			case 501:
				DeviceVectors.kp_md15_PRESET = serializer.read(KP_MD15.class, configFile);
				return true;
			case 601:
				DeviceVectors.pmdm_Valve_PRESET = serializer.read(TKO_SAB.class, configFile);
				return true;
			default:
				return false;
			}

		} catch (Exception e) {
			// A missing or unreadable file, or XML that does not match the class, ends here; the
			// preset field is assigned only after a successful read, so it stays unchanged.
			return false;
		}
		return true;
	}

	/**
	 * Read Devicelist
	 * 
	 * @return successful
	 */
	public static boolean readDeviceList() {

		try {
			File configFile = FileOperations.getFile(false, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer serializer = new Persister();
			XMLSmartSensorList target = serializer.read(XMLSmartSensorList.class, configFile);
			// The whole device vector is replaced; a file with no entries leaves the wrapper's
			// vector null, which is passed on unchanged.
			DeviceVectors.setAllDevicesVector(target.getVector());
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Read Device Object
	 * 
	 * @return successful
	 */
	public static boolean readDevice(Class<?> argClass) {

		try {
			File configFile = FileOperations.getFile(false, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer serializer = new Persister();
			// The object is read as argClass and added to DeviceVectors with the second argument
			// 1; failures are printed and return false.
			DeviceVectors.addSmartDevice(serializer.read(argClass, configFile), 1);
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Read Config from XML
	 * 
	 * @return the read object, null on error
	 */
	public static Object readConfig(Class<?> argClass) {

		try {
			File configFile = FileOperations.getFile(false, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer serializer = new Persister();
			// The result is typed as Object, so the caller casts it to argClass; null means the
			// read failed for any reason.
			return serializer.read(argClass, configFile);
		} catch (Exception e) {
			return null;
		}
	}
}
