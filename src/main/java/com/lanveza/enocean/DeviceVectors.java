package com.lanveza.enocean;

import com.lanveza.configuration.CustomName;
import com.lanveza.ede.XLSWhiteListObject;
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
import com.lanveza.enocean.TKO.TKO_SR65_T_Profile;
import com.lanveza.enocean.TKO.TKO_SRCDO;
import com.lanveza.enocean.TKO.TKO_SRMDS;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.enocean.TKO.TKO_STCBACnet_Hub;
import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.Driver_ScrollPane;
import com.lanveza.gui.SensorScrollPane;
import com.lanveza.lan.LAN_Configurator_eBox2;
import com.lanveza.project.Project;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.sensorinfo.SensorInfo;
import com.lanveza.tools.EEPFileReader;
import com.lanveza.tools.FileOperations;
import com.lanveza.tools.SensorFilter;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XML_Preset;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Collections;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 *
 * DeviceVectors administers all devices, translates sensors with ID and bytes to Texts with the eep.xml and shows them in the output field.
 *
 */

public final class DeviceVectors {
	
	/**
	 * Read when the class is initialised, so AirConfig must already supply the language properties
	 * when DeviceVectors is first used. The same holds for the two colours below.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * These vectors stay null until a DeviceVectors is constructed. Every static method that
	 * touches them needs that construction first.
	 */
	private static Vector<Sensor> sensorVector;

	/**
	 * Filled only by isInTempInfoList and never emptied here, so the once-per-ID cloud check lasts
	 * for the whole run.
	 */
	private static Vector<Long> tempInfoVector; // All EnOcean IDs which are checked against Cloud but not in profile

	private static Vector<SmartDevice> smartDevice_Vector; // MES device vector
	private static Vector<SmartSensor> smartSensor_Vector; // MES sensor vector
	private static Vector<EnOceanDevice> enoceanDevice_Vector; // MES EnOcean device vector
	private static Vector<String> eboxOutVector;

	private static Vector<SmartDevice> smartDevice_Driver; // driver device vector
	private static Vector<SmartSensor> smartSensor_Driver; // driver sensor vector
	private static Vector<EnOceanDevice> enoceanDevice_Driver; // driver EnOcean device vector

	private static Vector<Long> otherUSBs; // contains eBox StickIDs of USBs which are not allowed to use during MES in the same program!

	private static Vector<ManufacturerID> manufacturerVector; // All EnOcean manufacturer IDs
	private static Vector<Profile> profileVector; // All EnOcean profiles
	/**
	 * Created by the first addSR65T_Profile; while it is null, getSR65T_Profiles reads the profile
	 * file.
	 */
	private static Vector<TKO_SR65_T_Profile> profileSR65TVector;
	private static Vector<TKO_SR65_T_Profile> profileSR65THVector;
	/**
	 * All category vectors stay null until generateProfileCategory runs.
	 */
	private static Vector<String> profileCategoryVectorRPS;
	private static Vector<String> profileCategoryVector1BS;
	private static Vector<String> profileCategoryVector4BS;
	private static Vector<String> profileCategoryVectorVLD;
	private static Vector<String> profileCategoryVectorMSC;
	private static Vector<String> profileCategoryVectorALL;

	private static Vector<SensorInfo> deviceInfoVector; // All manually renamed devices or devices from cloud
	private static Vector<XLSWhiteListObject> whiteListObjectVector;

	private static Color rcvMsg = AirConfig.getColor("mes.output.rcvMessage");
	private static Color errorMsg = AirConfig.getColor("mes.output.errorMessage");

	private static Vector<CustomName> customNameList; // All custom names

	/**
	 * Set to the current time in milliseconds when a learn telegram of device 0x19A arrives.
	 * MES_SRBoardTimer is not written in this class.
	 */
	public static long TKO_THANOS_Timer = 0L;
	public static long MES_SRBoardTimer = 0L;

	/**
	 * None of these presets is assigned in this class; all start as null.
	 */
	public static KP_MD15 kp_md15_PRESET = null;
	public static TKO_SRMDS sr_MDS_PRESET = null;
	public static TKO_SAB pmdm_Valve_PRESET = null;
	public static TKO_SR06 tko_SR06_PRESET = null;
	public static TKO_SR65_DI tko_SR65_DI_PRESET = null;
	public static TKO_SR65_LI tko_SR65_LI_PRESET = null;
	public static TKO_SR65_T tko_SR65_T_PRESET = null;
	public static TKO_SR65_TH tko_SR65_TH_PRESET = null;
	public static TKO_STCBACnet_3 tko_STCBAC3_PRESET = null;
	public static TKO_STCBACnet_4 tko_STCBAC4_PRESET = null;
	public static TKO_STCBACnet_Hub tko_STCBACHub_PRESET = null;
	public static TKO_Thanos tko_Thanos_PRESET = null;
	public static TKO_MSGSVR_SINGLE tko_MSGSVR_S_PRESET = null;
	public static TKO_MSGSVR tko_MSGSVR_PRESET = null;
	public static TKO_SRCDO tko_SRCDO_PRESET = null;
	public static TKO_Repeater tko_Repeater_PRESET = null;
	public static TKO_Joy tko_Joy_PRESET = null;
	public static MOR_VORTEX mor_VORTEX_PRESET = null;

	/**
	 * Holds at most one connection per EnOcean ID, see try_eBox2_overIP.
	 */
	private static Vector<LAN_Configurator_eBox2> eboxLANVector; // LAN, eBox2 LAN Model, vector

	public static Project project = new Project();

	/**
	 * *******************************************************************
	 * 
	 * <p><b>DeviceVectors (I)</b>
	 * <p>Constructor of the DeviceVectors class, creates all vectors, reads the device names, drivers, custom names
	 * and whitelist objects and fills the manufacturer vector with all EnOcean manufacturer IDs.
	 * <p>
	 * 
	 *******************************************************************
	 */

	public DeviceVectors() {
		// The constructor only fills static fields, so every construction replaces the shared
		// state with empty vectors.
		smartDevice_Vector = new Vector<SmartDevice>();
		smartSensor_Vector = new Vector<SmartSensor>();
		enoceanDevice_Vector = new Vector<EnOceanDevice>();

		tempInfoVector = new Vector<Long>();

		deviceInfoVector = new Vector<SensorInfo>();
		sensorVector = new Vector<Sensor>();

		smartDevice_Vector = new Vector<SmartDevice>();
		smartSensor_Vector = new Vector<SmartSensor>();
		enoceanDevice_Vector = new Vector<EnOceanDevice>();

		// The driver vectors exist before readDriver runs; the loops further down show whatever
		// the startup reads added to them.
		smartDevice_Driver = new Vector<SmartDevice>();
		smartSensor_Driver = new Vector<SmartSensor>();
		enoceanDevice_Driver = new Vector<EnOceanDevice>();

		eboxLANVector = new Vector<LAN_Configurator_eBox2>();

		whiteListObjectVector = new Vector<XLSWhiteListObject>();

		otherUSBs = new Vector<Long>();

		customNameList = new Vector<CustomName>();

		FileOperations.readDeviceNameList(); // Load device name list during startup
		FileOperations.readDriver(); // Load drivers during startup

		XML_Preset.readCustomNames();

		// The manufacturer and profile vectors are created only after the reads above, so those
		// reads must not reach getManufacturer or addProfile.
		manufacturerVector = new Vector<ManufacturerID>();

		profileVector = new Vector<Profile>();
		//store all EnOcean manufacturer IDs in vector
		manufacturerVector.add(new ManufacturerID(1, "Peha"));
		// getManufacturer looks entries up by number and the first match wins, so names may
		// repeat. 255 is the entry for an unavailable ID; numbers not listed give "unknown".
		manufacturerVector.add(new ManufacturerID(2, "Lanveza"));
		manufacturerVector.add(new ManufacturerID(3, "Servodan"));
		manufacturerVector.add(new ManufacturerID(4, "Echoflex Solutions"));
		manufacturerVector.add(new ManufacturerID(5, "AWAG Elektrotechnik AG "));
		manufacturerVector.add(new ManufacturerID(6, "Hardmeier electronics"));
		manufacturerVector.add(new ManufacturerID(7, "Regulvar Inc."));
		manufacturerVector.add(new ManufacturerID(8, "AdHoc Electronics"));
		manufacturerVector.add(new ManufacturerID(9, "Distech Controls"));
		manufacturerVector.add(new ManufacturerID(10, "Kieback & Peter"));
		manufacturerVector.add(new ManufacturerID(11, "EnOcean GmbH"));
		manufacturerVector.add(new ManufacturerID(12, "ViCOS GmbH"));
		manufacturerVector.add(new ManufacturerID(13, "Eltako"));
		manufacturerVector.add(new ManufacturerID(14, "Leviton"));
		manufacturerVector.add(new ManufacturerID(15, "Honeywell"));
		manufacturerVector.add(new ManufacturerID(16, "Spartan Periphal Devices"));
		manufacturerVector.add(new ManufacturerID(17, "Siemens"));
		manufacturerVector.add(new ManufacturerID(18, "T-Mac"));
		manufacturerVector.add(new ManufacturerID(19, "Reliable Controls Corporation"));
		manufacturerVector.add(new ManufacturerID(20, "Elsner Elektronik GmbH14"));
		manufacturerVector.add(new ManufacturerID(21, "Diehl Controls"));
		manufacturerVector.add(new ManufacturerID(22, "BSC Computer"));
		manufacturerVector.add(new ManufacturerID(23, "S+S Regeltechnik GmbH"));
		manufacturerVector.add(new ManufacturerID(24, "ZENO Controls LLC"));
		manufacturerVector.add(new ManufacturerID(25, "Intensis Software SL"));
		manufacturerVector.add(new ManufacturerID(26, "Viessmann"));
		manufacturerVector.add(new ManufacturerID(27, "Lutuo Technology"));
		manufacturerVector.add(new ManufacturerID(28, "CAN2GO"));
		manufacturerVector.add(new ManufacturerID(29, "Sauter"));
		manufacturerVector.add(new ManufacturerID(30, "Boot-Up"));
		manufacturerVector.add(new ManufacturerID(31, "Osram Sylvania"));
		manufacturerVector.add(new ManufacturerID(32, "Unotech"));
		manufacturerVector.add(new ManufacturerID(33, "Delta Controls Inc."));
		manufacturerVector.add(new ManufacturerID(34, "Unitronics AG"));
		manufacturerVector.add(new ManufacturerID(35, "NanoSense"));
		manufacturerVector.add(new ManufacturerID(36, "The S4 Group"));
		manufacturerVector.add(new ManufacturerID(37, "Viessmann Hausautomation GmbH"));
		manufacturerVector.add(new ManufacturerID(38, "GE"));
		manufacturerVector.add(new ManufacturerID(39, "Maico"));
		manufacturerVector.add(new ManufacturerID(40, "Ruskin Company"));
		manufacturerVector.add(new ManufacturerID(41, "Magnum Innovations"));
		manufacturerVector.add(new ManufacturerID(42, "KMC Controls"));
		manufacturerVector.add(new ManufacturerID(43, "Ecologix Controls"));
		manufacturerVector.add(new ManufacturerID(44, "Trio2Sys"));
		manufacturerVector.add(new ManufacturerID(45, "Afriso-Euro-Index"));
		manufacturerVector.add(new ManufacturerID(46, "Waldmann GmbH & Co. KG"));
		manufacturerVector.add(new ManufacturerID(47, "pending"));
		manufacturerVector.add(new ManufacturerID(48, "NEC Access Technica Ltd."));
		manufacturerVector.add(new ManufacturerID(49, "ITEC Corporation"));
		manufacturerVector.add(new ManufacturerID(50, "SIMICX Co. Ltd."));
		manufacturerVector.add(new ManufacturerID(51, "permundo GmbH"));
		manufacturerVector.add(new ManufacturerID(52, "EUROtronic Technology GmbH"));
		manufacturerVector.add(new ManufacturerID(53, "ART Japan Co. Ltd."));
		manufacturerVector.add(new ManufacturerID(54, "TIANSU Automation Control System Co. Ltd"));
		manufacturerVector.add(new ManufacturerID(55, "Weinzierl Engineering GmbH"));
		manufacturerVector.add(new ManufacturerID(56, "Gruppo Giordano Idea s.p.a"));
		manufacturerVector.add(new ManufacturerID(57, "alhpaEOS AG"));
		manufacturerVector.add(new ManufacturerID(58, "TAG technologies France"));
		manufacturerVector.add(new ManufacturerID(59, "Wattstopper"));
		manufacturerVector.add(new ManufacturerID(60, "Pressac Communication Ltd."));
		manufacturerVector.add(new ManufacturerID(61, "pending"));
		manufacturerVector.add(new ManufacturerID(62, "GIGA-conceot France"));
		manufacturerVector.add(new ManufacturerID(63, "sensortec AG"));
		manufacturerVector.add(new ManufacturerID(64, "Jaeger Direkt"));
		manufacturerVector.add(new ManufacturerID(65, "Air System Components"));
		manufacturerVector.add(new ManufacturerID(66, "ERMINE Corp."));
		manufacturerVector.add(new ManufacturerID(67, "SODA GmbH"));
		manufacturerVector.add(new ManufacturerID(68, "EKE-Automation Oy"));
		manufacturerVector.add(new ManufacturerID(69, "Holter Regelarmaturen GmbH & CO. KG "));
		manufacturerVector.add(new ManufacturerID(70, "ID-RF"));
		manufacturerVector.add(new ManufacturerID(71, "DEUTA Controls GmbH"));
		manufacturerVector.add(new ManufacturerID(72, "Ewattch"));
		manufacturerVector.add(new ManufacturerID(73, "Micropelt GmbH"));
		manufacturerVector.add(new ManufacturerID(74, "Caleffi S.p.a."));
		manufacturerVector.add(new ManufacturerID(75, "Digital Concepts GmbH"));
		manufacturerVector.add(new ManufacturerID(76, "Emerson Climate Technologies"));
		manufacturerVector.add(new ManufacturerID(77, "ADEE electronic"));
		manufacturerVector.add(new ManufacturerID(78, "ALTECON s.r.l."));
		manufacturerVector.add(new ManufacturerID(79, "Nanjing Putian Telecommunications Co. Ltd."));
		manufacturerVector.add(new ManufacturerID(80, "Terralux"));
		manufacturerVector.add(new ManufacturerID(81, "menred"));
		manufacturerVector.add(new ManufacturerID(82, "iEXERGY GmbH"));
		manufacturerVector.add(new ManufacturerID(83, "Oventrop GmbH & Co. KG"));
		manufacturerVector.add(new ManufacturerID(84, "TerraBuilding Automation Products Inc. lux"));
		manufacturerVector.add(new ManufacturerID(85, "Functional Devices Inc."));
		manufacturerVector.add(new ManufacturerID(86, "OGGA"));
		manufacturerVector.add(new ManufacturerID(87, "itho daalderop"));
		manufacturerVector.add(new ManufacturerID(88, "RESOL GmbH"));
		manufacturerVector.add(new ManufacturerID(89, "Advanced Devices"));
		manufacturerVector.add(new ManufacturerID(90, "Autani LLC"));
		manufacturerVector.add(new ManufacturerID(91, "Dr. Riedel GmbH"));
		manufacturerVector.add(new ManufacturerID(92, "HOPPE Holding AG"));
		manufacturerVector.add(new ManufacturerID(93, "SIEGENIA-AUBI KG"));
		manufacturerVector.add(new ManufacturerID(94, "ADEO Services"));
		manufacturerVector.add(new ManufacturerID(95, "EiMSIG EFP GmbH"));
		manufacturerVector.add(new ManufacturerID(96, "VIMAR S.p.a."));
		manufacturerVector.add(new ManufacturerID(97, "Glen Dimplex Deutschland GmbH"));
		manufacturerVector.add(new ManufacturerID(98, "PMDM GmbH"));
		manufacturerVector.add(new ManufacturerID(99, "Hubbell Lighting"));
		manufacturerVector.add(new ManufacturerID(100, "Debflex S.A."));
		manufacturerVector.add(new ManufacturerID(101, "Perfactory Sensorsystems"));
		manufacturerVector.add(new ManufacturerID(102, "Watty Corporation"));
		manufacturerVector.add(new ManufacturerID(103, "WAGO Kontakttechnik GmbH & Co. KG"));
		manufacturerVector.add(new ManufacturerID(104, "Kessel AG"));
		manufacturerVector.add(new ManufacturerID(105, "Aug. Winkhaus GmbH & Co. KG"));
		manufacturerVector.add(new ManufacturerID(106, "DECELECT"));
		manufacturerVector.add(new ManufacturerID(107, "BAPI"));
		manufacturerVector.add(new ManufacturerID(108, "Becker-Antriebe GmbH"));
		manufacturerVector.add(new ManufacturerID(109, "Nexelec"));
		manufacturerVector.add(new ManufacturerID(110, "Wieland Electric GmbH"));
		manufacturerVector.add(new ManufacturerID(111, "AVIDSEN"));
		manufacturerVector.add(new ManufacturerID(112, "CWS-boco International GmbH"));
		manufacturerVector.add(new ManufacturerID(113, "Roto Frank AG"));
		manufacturerVector.add(new ManufacturerID(114, "ALM Controls e.K."));
		manufacturerVector.add(new ManufacturerID(115, "Tommaso Technologies Ltd."));
		manufacturerVector.add(new ManufacturerID(116, "Rehau AG + Co"));
		manufacturerVector.add(new ManufacturerID(255, "not available"));

		//add all learned drivers
		for (int i = 0; i < smartDevice_Driver.size(); i++) {
			// These vectors were created empty at the top of the constructor, so only entries
			// added by the startup reads in between are shown.
			Driver_ScrollPane.addRMDevice(smartDevice_Driver.get(i));
		}
		for (int i = 0; i < smartSensor_Driver.size(); i++) {
			Driver_ScrollPane.addRMDevice(smartSensor_Driver.get(i));
		}
		for (int i = 0; i < enoceanDevice_Driver.size(); i++) {
			Driver_ScrollPane.addRMDevice(enoceanDevice_Driver.get(i));
		}

		FileOperations.readWhiteListObjects(); // Read whiteListObjects during startup
	}

	/**
	 * *******************************************************************
	 * 
	 * @param argObject entry which is added to the whiteListObjectVector, if it is not already contained
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addWhitleListObject(XLSWhiteListObject argObject){
		// Duplicate detection relies on XLSWhiteListObject.equals. With Object's identity equals,
		// only the same instance is rejected.
		if (!whiteListObjectVector.contains(argObject)) {
			whiteListObjectVector.add(argObject);
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * @param argProfile search this profile in the whiteObjectVector
	 * @return if profile exists in whiteListObjectVector, the whitleListObject will be returned
	 *         otherwise null will be returned
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static XLSWhiteListObject getWhitleListObject(String argProfile) {
		for (int i = 0; i < whiteListObjectVector.size(); i++) {
			// The stored profile is compared with the lower-cased argument, so only entries stored
			// in lower case can match. A null argument throws.
			if (whiteListObjectVector.get(i).getProfile().equals(argProfile.toLowerCase())) {
				return whiteListObjectVector.get(i);
			}
		}
		return null;
	}

	public static void clearDeviceInfoVector(){
		// Only the in-memory list is cleared; nothing is written to disk here.
		deviceInfoVector.removeAllElements();
	}

	public static void addDriver(ActionListener argObject) {
		// The three checks are independent: an object of more than one of these types is added to
		// each matching vector.
		if (argObject instanceof SmartDevice) {
			smartDevice_Driver.add((SmartDevice)argObject);
		}
		if (argObject instanceof SmartSensor) {
			smartSensor_Driver.add((SmartSensor)argObject);
		}
		if (argObject instanceof EnOceanDevice) {
			enoceanDevice_Driver.add((EnOceanDevice)argObject);
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSensor (I)</b>
	 * <p>adds a new sensor to the sensor vector
	 * <p>
	 * 
	 * @param argID EnOcean ID of the sensor
	 * @param argORGByte EEP or RORG byte of the sensor
	 * @param argManufacturerID numeric index of the manufacturer ID
	 * @param argProfile EEP profile of the sensor
	 * @param argMessage teachin telegram of the sensor
	 * @param argLRNPressed teachin button was pressed
	 * @param argSensorType numeric value of the sensor type
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addSensor(long argID, int argORGByte, int argManufacturerID, String argProfile,
			SensorMessage argMessage, boolean argLRNPressed, int argSensorType) {
		// While listening is off, telegrams are dropped without any change, not even a count
		// refresh.
		if (AirConfig.listenEnOcean()) {
			boolean found = false;
			// The loop has no break. Every stored entry with this ID is visited, so with several
			// rocker entries per ID each one is highlighted, and on a teach-in addDeviceInfo runs
			// once per matching entry.
			for (int i = 0; i < sensorVector.size(); i++) {
				if (sensorVector.get(i).getID() == argID) {
					// A rocker telegram only counts as a known sensor when its first data byte is
					// 0 or the stored entry has the same sensor type. Any other button of a known
					// ID creates an extra entry, so one ID can own several entries that differ by
					// sensor type.
					if (argProfile.startsWith("F6")) {  //RPS Telegram
						if (argMessage.getData()[0] == 0 ||  //UP Button
								sensorVector.get(i).getSensorType() == argSensorType) { //same Button
							found = true;
							sensorVector.get(i).highlightSensor(2); // no profile check for rocker switches if found
						}
					} else {
						// With manufacturer ID 0 only the message is passed on. Any other value
						// also passes manufacturer and profile so the sensor can check its
						// profile. Non-rocker telegrams always count as found, so such IDs keep a
						// single entry.
						if(argManufacturerID != 0) {
							sensorVector.get(i).setMessage(argManufacturerID, argProfile, argLRNPressed, argMessage); // check for profile
						} else {
							sensorVector.get(i).setMessage(argMessage); // no profile check for other messages if found
						}
						found = true;
					}
					if (argLRNPressed) {
						sensorVector.get(i).highlightSensor(2); // highlight sensors with teach in button
						addDeviceInfo(argID, argProfile); // is using cloud, if enabled
					}
				}
			}
			if (!found) {
				// The profile for a new sensor defaults to the received one. It may be replaced
				// below by a non-empty locally stored profile or by a profile from the cloud.
				String profile = argProfile;
				if (argLRNPressed) {
					SensorInfo si = CloudCommunicator.getSensorInfo(argID);
					if (si == null) {
						addDeviceInfo(argID, argProfile); // is using cloud, if enabled
					} else {
						// The received teach-in profile wins: a differing cloud profile is
						// overwritten both in the object and in the cloud.
						if (!si.getProfile().equals(argProfile)) { // update cloud
							si.setProfile(argProfile);
							CloudCommunicator.updateProfile(argID, argProfile);
						}
						deviceInfoVector.add(si); // is not using cloud
						FileOperations.writeWholeList(deviceInfoVector); // write device info list
					}
				} else if (!argProfile.startsWith("F6")) {
					long id = argID;
					boolean foundLocal = false;
					for (int i = 0; i < deviceInfoVector.size(); i++) {
						if (deviceInfoVector.get(i).getEnOceanID() == id) {
							foundLocal = true;
							if (!deviceInfoVector.get(i).getProfile().equals("")) {
								profile = deviceInfoVector.get(i).getProfile();
							}
							break;
						}
					}
					// isInTempInfoList records the ID as a side effect, so it must stay last in
					// this condition. Moved earlier, it would record IDs even when a local entry
					// exists or the cloud is inactive, and they would never be asked later.
					if (!foundLocal && AirConfig.isCloudActive() && id > 0 && !isInTempInfoList(id)) {
						SensorInfo sensorInfo = CloudCommunicator.getSensorInfo(id);
						if (sensorInfo != null){
							deviceInfoVector.add(sensorInfo); // is using cloud, if enabled
							FileOperations.writeWholeList(deviceInfoVector); // write device info list
							if (sensorInfo.getProfile() != null) {
								profile = sensorInfo.getProfile();
							}
						}
					} // cloud communication
				} else {
					if (CloudCommunicator.getSensorInfo(argID) == null) {
						addDeviceInfo(argID, argProfile); // is using cloud, if enabled
					}
				}
				Sensor sensor = new Sensor(argID, argManufacturerID, profile, argORGByte, argLRNPressed, argSensorType, argMessage);
				// This test uses argProfile, the received profile, not a profile taken from local
				// or cloud info.
				if(argProfile.startsWith("A5-07")) {
					sensor.setSensorType(1); // Set sensor type 1 for A5-07 profiles
				}
				// The sensor is stored even when the filter hides it, so setSensorFilter can show
				// it later.
				sensorVector.add(sensor); // is not using cloud
				if (SensorFilter.isShowSensor(argORGByte, argLRNPressed)) {
					SensorScrollPane.addSensor(sensor);
				}
			}
			// The count is refreshed on every telegram, also when no entry was added.
			updateSensorCount();
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>updateSensorCount (I)</b>
	 * <p>adds amount of sensors to the title line of the sensor vector
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void updateSensorCount(){
		AirConfig.setSensorCount(sensorVector.size());
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSensorFromCloud (I)</b>
	 * <p>adds a sensor from cloud, because no EnOcean received
	 * <p>
	 * 
	 * @param argID sensor EnOcean ID
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addSensorFromCloud(long argID){
		boolean found = false;
		for(int i = 0; i< sensorVector.size(); i++){
			// For a known ID there is no break and no cloud call; every entry with the ID is
			// highlighted.
			if (sensorVector.get(i).getID() == argID){   // look if this sensor is already in the collection and update it
				found = true;
				sensorVector.get(i).highlightSensor(2); // highlight sensor
			}
		}
		if(!found){ // if sensor not found create a new one
			// Only unknown IDs query the cloud. With no result, a modal error dialog is shown and
			// nothing is stored.
			SensorInfo si = CloudCommunicator.getSensorInfo(argID);
			if(si != null){
				Sensor sensor = new Sensor(argID);
				sensor.setProfile(si.getProfile());
				sensor.setDescription(si.getShortDesc());
				sensor.setLocation(si.getLongDesc());
				// addDeviceInfo receives the cloud profile, so a local entry with another profile
				// is changed to it.
				addDeviceInfo(argID, si.getProfile()); // is using cloud, if enabled
				sensorVector.add(sensor); // is not using cloud
				SensorScrollPane.addSensor(sensor);
				updateSensorCount();
			} else {
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("DeviceVectors.GetSensorFromCloud.Error.NotFound"), language.getProperty("DeviceVectors.GetSensorFromCloud.Error.Title"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addMSCMessage (I)</b>
	 * <p>handles a received Multi-Sensor Communication message, should be received from
	 * a smart actor, which supports MES.</p>
	 * <ul>
	 * <li>TKO_STC BACnet EBX</li>
	 * <li>TKO_STC BACnet Hub</li>
	 * <li>VORTEX</li>
	 * <li>KP MD15</li>
	 * </ul>
	 * <p>
	 * 
	 * @param argID EnOcean ID of the smart actor
	 * @param argMessage raw message bytes
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addMSCMessage(long argID, SensorMessage argMessage) {
		// Data indexes 0 and 1 are read before any length check, so callers must pass at least two
		// data bytes. This method has no catch.
		if (AirConfig.listenMES()) {
			// The two learn patterns for TKO_STCBACnet_3 only match with exactly ten data bytes.
			// Other lengths fall through to the checks below.
			if ((argMessage.getData()[0] & 0xFF) == 0x29 && (argMessage.getData()[1] & 0xFF) == 0x08 && argMessage.getData().length == 10) { // create new STCBACnet_3, if it's a learn telegram
				addSmartDevice(new TKO_STCBACnet_3(argID, argMessage.getData()), 0); // TKO_STCBACnet_3
				return;
			}
			if ((argMessage.getData()[0] & 0xFF) == 0x02 && (argMessage.getData()[1] & 0xFF) == 0x02 && argMessage.getData().length == 10) { // create new STCBACnet_3, if it's a learn telegram
				addSmartDevice(new TKO_STCBACnet_3(argID, argMessage.getData()), 0); // TKO_STCBACnet_3
				return;
			}
			if ((argMessage.getData()[0] & 0xFF) == 0x02 && (argMessage.getData()[1] & 0xFF) == 0x03) {
				// For prefix 02 03 only lengths 10 and 9 do anything, yet the method returns for
				// every length. Such a message never reaches the A5-20-01 handling below.
				if (argMessage.getData().length == 10 ) { // create new STC4, if it's a learn telegram
					addSmartDevice(new TKO_STCBACnet_4(argID, argMessage.getData()));
				} else if (argMessage.getData().length == 9) { // update mac address
					// The MAC address is data bytes 3 to 8. It is only stored when a
					// TKO_STCBACnet_4 with this ID is already known; otherwise it is dropped.
					byte[] macAddress = new byte[]{argMessage.getData()[3], argMessage.getData()[4],
							argMessage.getData()[5], argMessage.getData()[6], argMessage.getData()[7], argMessage.getData()[8]}; // save mac address in byte field
					for (int i = 0; i < smartDevice_Vector.size(); i++) {
						if (smartDevice_Vector.get(i).getEnoceanID() == argID
								&& smartDevice_Vector.get(i) instanceof TKO_STCBACnet_4) { // if mac address for STC4 was sent, save in dedicated STC4 variable
							((TKO_STCBACnet_4) smartDevice_Vector.get(i)).setMacAddress(macAddress);
							break;
						}
					}
				}
				return;
			}
			// These prefixes have no length check. They use the overload without a device type,
			// which updates a known device of the same ID instead of adding a second one.
			if ((argMessage.getData()[0] & 0xFF) == 0x02 && (argMessage.getData()[1] & 0xFF) == 0x04) {
				addSmartDevice(new TKO_STCBACnet_Hub(argID, argMessage.getData()));
				return;
			}
			if ((argMessage.getData()[0] & 0xFF) == 0x02 && (argMessage.getData()[1] & 0xFF) == 0x05) {
				addSmartDevice(new MOR_VORTEX(argID, argMessage.getData()));
				return;
			}
			// Any other message is treated as configuration of an A5-20-01 device. A known smart
			// sensor gets it first. Only when none exists is a plain sensor with that profile
			// turned into a new KP_MD15.
			boolean found = false;
			for (int i = 0; i < smartSensor_Vector.size(); i++) {
				if (smartSensor_Vector.get(i).getEnoceanID() == argID) {
					if (smartSensor_Vector.get(i).getInputProfile().equals("A5-20-01")) {
						String shortDesc = DeviceVectors.getSensorShortDesc(argID);
						// Both null and the text "null" count as no short description. The same
						// test guards every output line of this kind below.
						if (shortDesc != null && !shortDesc.equals("null")) {
							AirConfig.addOutput( language.getProperty("DeviceVectors.MD15.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.MD15.Device"), 12, rcvMsg, true, false);
						} else {
							AirConfig.addOutput( language.getProperty("DeviceVectors.MD15.ID") + argID + language.getProperty("DeviceVectors.MD15.Device"), 12, rcvMsg, true, false);
						}
						smartSensor_Vector.get(i).setConfiguration(argMessage);
						smartSensor_Vector.get(i).highlightSensor();
						found = true;
						break;
					}
				}
			}
			if(!found) {
				// This loop has no break, so every plain sensor entry with this ID and profile
				// A5-20-01 leads to an addSmartDevice call. Later calls find the device created by
				// the first and update it. If neither loop matches, the message is dropped without
				// output.
				for(int i=0; i<sensorVector.size(); i++) {
					if (sensorVector.get(i).getID() == argID) {
						if(sensorVector.get(i).getProfile().equals("A5-20-01")) {
							String shortDesc = DeviceVectors.getSensorShortDesc(argID);
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput( language.getProperty("DeviceVectors.MD15.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.MD15.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput( language.getProperty("DeviceVectors.MD15.ID") + argID + language.getProperty("DeviceVectors.MD15.Device"), 12, rcvMsg, true, false);
							}
							DeviceVectors.addSmartDevice(new KP_MD15(argID, argMessage), 0); // KP_MD15
						}
					}
				}
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSensor (I)</b>
	 * <p>adds a new sensor to the sensor vector
	 * <p>double click on sensor vector entry recall this method
	 * <p>
	 * 
	 * @param argSensor sensor element which has to be added to the sensor list
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addSensor(Sensor argSensor) {
		boolean found = false;
		for(int i = 0; i< sensorVector.size(); i++){
			// Only F6-02 profiles may hold several entries per ID, one per sensor type. For all
			// others, any entry with the ID blocks the add. The sensor count is not refreshed
			// here.
			if (sensorVector.get(i).getID() == argSensor.getID()){   // look if this sensor is already in the collection
				if(!argSensor.getProfile().startsWith("F6-02") ||  //not RPS Telegram
						sensorVector.get(i).getSensorType() == argSensor.getSensorType()) { //same Button
					found = true;
				}
			}
		}
		if(!found){ // if sensor not found create a new one
			sensorVector.add(argSensor);
			SensorScrollPane.addSensor(argSensor);
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>setSensorFilter (I)</b>
	 * <p>shows only the sensors which pass the sensor filter
	 * <p>
	 * 
	 *******************************************************************
	 */
	
	public static void setSensorFilter() {
		SensorScrollPane.clearList();
		for (int i = 0; i < sensorVector.size(); i++) {
			// Rebuilds the list from the full vector; hidden sensors stay in sensorVector.
			if(SensorFilter.isShowSensor(sensorVector.get(i).getOrgByte(), sensorVector.get(i).isLearnMessageReceived())){
				SensorScrollPane.addSensor(sensorVector.get(i));
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>setSensorFilterRSSI (I)</b>
	 * <p>filter for given signalstrength (RSSI)
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void setSensorFilterRSSI() {
		SensorScrollPane.clearList();
		for (int i = 0; i < sensorVector.size(); i++) {
			// Clears the list first, so only the RSSI limit applies after this call, not the
			// org-byte filter. Sensors at or below Settings.MAX_SENSOR_RSSI are shown.
			if(sensorVector.get(i).getSignalStrength() <= Settings.MAX_SENSOR_RSSI){
				SensorScrollPane.addSensor(sensorVector.get(i));
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSensorFromDisk (I)</b>
	 * <p>adds a new sensor to the sensor vector
	 * <p>loads saved sensors from file
	 * <p>
	 * 
	 * @param argSensor sensor element which has to be added to the sensor list
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addSensorFromDisk(Sensor argSensor) {
		boolean found = false;
		for(int i = 0; i< sensorVector.size(); i++){
			if (sensorVector.get(i).getID() == argSensor.getID()){   // look if this sensor is already in the collection
				// A disk entry only counts as a duplicate when ID, profile and sensor type all
				// match. Setting i to the size ends the loop like a break.
				if(sensorVector.get(i).getProfile().equals(argSensor.getProfile()) &&
						sensorVector.get(i).getSensorType() == argSensor.getSensorType()){
					found = true;
					i = sensorVector.size();
				}
			}
		}
		if(!found){ // if sensor not found create a new one
			sensorVector.add(argSensor);
			SensorScrollPane.addSensor(argSensor);
			updateSensorCount();
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSensor (I)</b>
	 * <p>returns Sensor with given enocean ID or null if sensor does not exist
	 * <p>
	 * 
	 * @param argSensorID EnOcean ID of sensor
	 * @return sensor element with given ID or null if sensor does not exist
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Sensor getSensor(long argSensorID) {
		// With several rocker entries per ID, only the first is returned.
		for (int i = 0; i < sensorVector.size(); i++) {
			if(sensorVector.get(i).getID() == argSensorID){
				return sensorVector.get(i);
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getManufacturer (I)</b>
	 * <p>returns Manufacturer with given manufacturer id (e.g. 2 => Lanveza), otherwise "unknown"
	 * <p>
	 * 
	 * @param argID numeric index of the manufacturer ID
	 * @return string name of the manufacturer
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static String getManufacturer(int argID) {
		// For example, 255 gives "not available" and an unlisted number gives "unknown".
		for (int i = 0; i < manufacturerVector.size(); i++) {
			if (manufacturerVector.get(i).getId() == argID) {
				return manufacturerVector.get(i).getName();
			}
		}
		return "unknown";
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getTypeOfSensor (I)</b>
	 * <p>returns device type of the smart sensor with the given ID or -1
	 * <p>
	 * 
	 * @param argEnOceanID EnOcean ID of the sensor
	 * @return numeric value of the sensor type
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static int getTypeOfSensor(long argEnOceanID) {
		// Only smart sensors are searched; -1 means none has this ID.
		for (int i = 0; i < smartSensor_Vector.size(); i++) {
			if (smartSensor_Vector.get(i).getEnoceanID() == argEnOceanID) {
				return smartSensor_Vector.get(i).getDeviceType();
			}
		}
		return -1;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getManufacturerVector (I)</b>
	 * <p>returns vector for manufacturers
	 * <p>
	 * 
	 * @return vector with manufacturers
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<ManufacturerID> getManufacturerVector(){
		// Returns the live vector, so changes to it affect getManufacturer.
		return manufacturerVector;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addProfile (I)</b>
	 * <p>adds a profile to the profile vector
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addProfile(Profile argProfile) {
		for(int i = 0; i< profileVector.size(); i++){
			// A duplicate has the same profile name, message ID and direction. The first one
			// stored is kept.
			if (profileVector.get(i).getProfile().equals(argProfile.getProfile())){
				if(profileVector.get(i).getMessageID() == argProfile.getMessageID()){
					if(profileVector.get(i).getDirection() == argProfile.getDirection()){
						return;
					}
				}
			}
		}
		profileVector.add(argProfile);
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSR65T_Profile (I)</b>
	 * <p>adds a temperature calibration profile, if its name is not yet in the vector
	 * <p>
	 * 
	 * @param argProfile temperature calibration profile
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addSR65T_Profile(TKO_SR65_T_Profile argProfile) {
		if (profileSR65TVector == null) {
			profileSR65TVector = new Vector<TKO_SR65_T_Profile>();
		}
		for(int i = 0; i< profileSR65TVector.size(); i++){
			// Duplicates are detected by name only; the first profile with a given name is kept.
			if (profileSR65TVector.get(i).getName().equals(argProfile.getName())){
				return;
			}
		}
		profileSR65TVector.add(argProfile);
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSR65T_Profiles (I)</b>
	 * <p>returns the temperature calibration profiles, reads them if the vector is not instantiated
	 * <p>
	 * 
	 * *******************************************************************
	 */

	public static Vector<TKO_SR65_T_Profile> getSR65T_Profiles() {
		// The file is read only while the vector is null, so once any profile was added it is
		// never read. If the read creates no vector, null is returned.
		if (profileSR65TVector == null){
			EEPFileReader.readSR65T_Profiles();
		}
		return profileSR65TVector;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSR65TH_Profile (I)</b>
	 * <p>adds a humidity calibration profile, if its name is not yet in the vector
	 * <p>
	 * 
	 * @param argProfile humidity calibration profile
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addSR65TH_Profile(TKO_SR65_T_Profile argProfile) {
		if (profileSR65THVector == null) {
			profileSR65THVector = new Vector<TKO_SR65_T_Profile>();
		}
		for(int i = 0; i< profileSR65THVector.size(); i++){
			if (profileSR65THVector.get(i).getName().equals(argProfile.getName())){
				return;
			}
		}
		profileSR65THVector.add(argProfile);
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSR65TH_Profiles (I)</b>
	 * <p>returns the humidity calibration profiles, reads them if the vector is not instantiated
	 * <p>
	 * 
	 * *******************************************************************
	 */

	public static Vector<TKO_SR65_T_Profile> getSR65TH_Profiles() {
		// Same rule as getSR65T_Profiles, for the humidity profiles.
		if (profileSR65THVector == null){
			EEPFileReader.readSR65TH_Profiles();
		}
		return profileSR65THVector;
	}


	/**
	 * *******************************************************************
	 * 
	 * <p><b>generateProfileCategory (I)</b>
	 * <p>creates profile vector for all profile categories
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void generateProfileCategory() {
		profileCategoryVectorRPS = new Vector<String>();
		profileCategoryVectorVLD = new Vector<String>();
		profileCategoryVector1BS = new Vector<String>();
		profileCategoryVector4BS = new Vector<String>();
		profileCategoryVectorMSC = new Vector<String>();
		profileCategoryVectorALL = new Vector<String>();

		for(int i = 0; i< profileVector.size(); i++){
			// Bare RORG names such as "4BS" are skipped. Every other profile name must have at
			// least five characters: "A5-02-05" becomes category "A5-02".
			if (!profileVector.get(i).getProfile().equals("4BS") && !profileVector.get(i).getProfile().equals("VLD") && !profileVector.get(i).getProfile().equals("RPS")&& !profileVector.get(i).getProfile().equals("1BS")&& !profileVector.get(i).getProfile().equals("MSC")){
				String tempStr = profileVector.get(i).getProfile().substring(0, 5);
				if(!profileCategoryVectorALL.contains(tempStr)){
					profileCategoryVectorALL.add(tempStr);
				}
				// Each category goes into the ALL list and into at most one RORG list; other
				// prefixes only appear in ALL. contains keeps each list free of duplicates, in
				// first-seen order.
				if(tempStr.startsWith("F6")){
					if(!profileCategoryVectorRPS.contains(tempStr)){
						profileCategoryVectorRPS.add(tempStr);
					}
				} else if (tempStr.startsWith("D5")){
					if(!profileCategoryVector1BS.contains(tempStr)){
						profileCategoryVector1BS.add(tempStr);
					}
				} else if (tempStr.startsWith("A5")){
					if(!profileCategoryVector4BS.contains(tempStr)){
						profileCategoryVector4BS.add(tempStr);
					}
				} else if (tempStr.startsWith("D2")){
					if(!profileCategoryVectorVLD.contains(tempStr)){
						profileCategoryVectorVLD.add(tempStr);
					}
				} else if (tempStr.startsWith("D1")){
					if(!profileCategoryVectorMSC.contains(tempStr)){
						profileCategoryVectorMSC.add(tempStr);
					}
				}
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getProfileCategoryVector (I)</b>
	 * <p>returns profile category vector based on the organization byte
	 * <p>
	 * 
	 * @param argOrgByte organization byte for the according vector
	 * @return vector for the according organization byte with all EEPs
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<String> getProfileCategoryVector(int argOrgByte){
		// Returns null for every value until generateProfileCategory has run. Values other than
		// the five RORG bytes give the ALL list.
		switch (argOrgByte){
		case 0xF6: return profileCategoryVectorRPS;
		case 0xD5: return profileCategoryVector1BS;
		case 0xA5: return profileCategoryVector4BS;
		case 0xD2: return profileCategoryVectorVLD;
		case 0xD1: return profileCategoryVectorMSC;
		default: return profileCategoryVectorALL;
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getProfileVector (I)</b>
	 * <p>returns profile vector to a special category
	 * <p>
	 * 
	 * @param argCategory search for a special profile category in the profil list
	 * @return vector with all categories to this string
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<Profile> getProfileVector(String argCategory){
		Vector<Profile> tempVector = new Vector<Profile>();
		for(int i = 0; i< profileVector.size(); i++){
			// Bare RORG names are excluded here, so every other entry must have at least five
			// characters for substring(0, 5).
			if (!profileVector.get(i).getProfile().equals("4BS") && !profileVector.get(i).getProfile().equals("VLD") && !profileVector.get(i).getProfile().equals("RPS")&& !profileVector.get(i).getProfile().equals("1BS")&& !profileVector.get(i).getProfile().equals("MSC")){
				if(profileVector.get(i).getProfile().substring(0, 5).equals(argCategory)){
					tempVector.add(profileVector.get(i));
				}

			}
		}
		return tempVector;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getProfileDescription (I)</b>
	 * <p>returns profile description by profile id (e.g. A5-02-05 => Temperatur Sensor Range 0°C to +40°C but without optional setpoint)
	 * <p>
	 * 
	 * @param argProfile profile name for the description
	 * @return string description of the profile
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static String getProfileDescription(String argProfile){
		// Multi-message profiles have several entries with one name, and the first in vector order
		// supplies the text. Unknown profiles give "".
		for(int i = 0; i< profileVector.size(); i++){
			if (profileVector.get(i).getProfile().equals(argProfile)){
				return profileVector.get(i).getDescriptione();
			}
		}
		return "";
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getProfileTitle (I)</b>
	 * <p>returns profile tittle by profile id (e.g. A5-02-05 => [0°C to +40°C])
	 * <p>
	 * 
	 * @param argProfile profile name for the description
	 * @return string tittle of the profile
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static String getProfileTitle(String argProfile) {
		for(int i = 0; i< profileVector.size(); i++){
			if (profileVector.get(i).getProfile().equals(argProfile)){
				return profileVector.get(i).getTitle();
			}
		}
		return "";
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getProfile (I)</b>
	 * <p>delivers profile by profile id (e.g. A5-02-05 => Temperatur Sensor Range 0°C to +40°C but without optional setpoint) from profile vector
	 * <p>
	 * 
	 * @param argProfileID search for a special profile (profileID) in the profilelist
	 * @return profile object with this profileID or null
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Profile getProfile(String argProfileID) {
		for(int i = 0; i< profileVector.size(); i++){
			if (profileVector.get(i).getProfile().equals(argProfileID)){
				return profileVector.get(i);
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getProfileVector (I)</b>
	 * <p>returns whole profile vector
	 * <p>
	 * 
	 * @return vector with all profiles
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<Profile> getProfileVector(){
		return profileVector;
	}

	/**
	 * *******************************************************************
	 * 
	 * @param argSD add SmartDevice to Vector, JRemote
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addDeviceOverIP(SmartDevice argSD) {
		// Unlike addSmartDevice, there is no duplicate check, no listenMES check and no sorting.
		smartDevice_Vector.add(argSD);
		Device_ScrollPane.addRMDevice(argSD);
	}

	/**
	 * *******************************************************************
	 * 
	 * @param argID EnOcean ID of eBox
	 * @return has true if eBox is already in list
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static boolean hasEBoxAlready(long argID) {
		for (int i = 0; i < smartDevice_Vector.size(); i++) {
			if (smartDevice_Vector.get(i).getEnoceanID() == argID) {
				// Highlights the found device as a side effect of the check.
				smartDevice_Vector.get(i).highlightSensor();
				return true;
			}
		}
		return false;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSmartDevice (I)</b>
	 * <p>adds a SmartDevice to the appropriate Vector
	 * <p>
	 * 
	 * @param argDevice append SmartDevice, EnOceanDevice or Smartsensor to different vectors
	 * @param argDeviceType deviceType MES vs. Driver
	 * @return true or false if new SmartDevice has been set
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static boolean addSmartDevice(Object argDevice, int argDeviceType) {
		// SmartDevice is tested first, so an object that is also an EnOceanDevice or SmartSensor
		// is handled only as a SmartDevice here.
		if (argDevice instanceof SmartDevice) {
			SmartDevice smartDevice = (SmartDevice)argDevice;
			// Device types: 0 is a received learn telegram and needs listenMES; 1 comes from a
			// project file and is added regardless of listening; 2 is a driver. Any other value
			// returns false.
			if (argDeviceType == 1 || (argDeviceType == 0 && AirConfig.listenMES())){	//Application SmartDevice
				boolean found = false;
				// There is no break, so every stored device with this ID gets the new message.
				// Since adds with a known ID are refused, only the first add of an ID stores it.
				for (int i = 0; i < smartDevice_Vector.size(); i++) {
					if (smartDevice_Vector.get(i).getEnoceanID() == smartDevice.getEnoceanID()) {
						found = true;
						smartDevice_Vector.get(i).setNewSensorMessage(smartDevice.getSensorMessage());
						smartDevice_Vector.get(i).highlightSensor();
					}
				}
				if (argDeviceType == 0) { //MES
					// These three back-to-back calls go to the instance just built from the
					// telegram, not to a stored one. They are sent even when the ID is already
					// known.
					smartDevice.sendConfigurationControlMessage(250); // check current status of eBox
					smartDevice.sendConfigurationControlMessage(250); // check current status of eBox
					smartDevice.sendConfigurationControlMessage(250); // check current status of eBox
					smartDevice.highlightSensor();
				}
				if (!found) { // if smartDevice not found create a new one
					smartDevice_Vector.add(smartDevice);
					// The MES devices are re-sorted after each add, so SmartDevice must be
					// Comparable, as Collections.sort requires.
					Collections.sort(smartDevice_Vector);
					Device_ScrollPane.addRMDevice(smartDevice);
				} else {
					// Returning false for a known ID is what setAllDevicesVector counts as a
					// skipped device.
					return false;
				}
			} else if (argDeviceType == 2) { // new Driver (without GUI)
				// Drivers are appended without a duplicate check.
				smartDevice_Driver.add(smartDevice);
				Driver_ScrollPane.addRMDevice(smartDevice);
				return true;
			} else {
				return false;
			}
			return true;
		} else if (argDevice instanceof EnOceanDevice) {
			EnOceanDevice enoDevice = (EnOceanDevice)argDevice;
			if (argDeviceType == 1 || (argDeviceType == 0 && AirConfig.listenMES())){	//Application
				// A known EnOceanDevice is left unchanged; only the false result reports it.
				boolean found = false;
				for (int i = 0; i < enoceanDevice_Vector.size(); i++) {
					if (enoceanDevice_Vector.get(i).getEnoceanID() == enoDevice.getEnoceanID()) {
						found = true;
						EnOceanDevice enoceanDevice = enoceanDevice_Vector.get(i);
					}
				}
				if (!found) { // if EnOceanDevice not found create a new one
					enoceanDevice_Vector.add(enoDevice);
					Device_ScrollPane.addRMDevice(enoDevice);
				} else {
					return false;
				}
			} else if (argDeviceType == 2) { // Driver (without GUI)
				enoceanDevice_Driver.add(enoDevice);
				Driver_ScrollPane.addRMDevice(enoDevice);
				return true;
			} else {
				return false;
			}
		} else if (argDevice instanceof SmartSensor) {
			SmartSensor smartSensor = (SmartSensor)argDevice;
			if (argDeviceType == 1 || (argDeviceType == 0 && AirConfig.listenMES())){	//Application
				boolean found = false;
				for (int i = 0; i < smartSensor_Vector.size(); i++) {
					if (smartSensor_Vector.get(i).getEnoceanID() == smartSensor.getEnoceanID()) {
						// A known smart sensor takes the configuration of the new object. The new
						// object itself is discarded.
						smartSensor_Vector.get(i).setConfiguration(smartSensor.getSensorMessage());
						smartSensor_Vector.get(i).highlightSensor(); // highlight sensor
						found = true;
						break;
					}
				}
				// New smart sensors are appended without sorting, unlike smart devices.
				if (!found) { // if SmartSensor not found create a new one
					smartSensor.highlightSensor();
					smartSensor_Vector.add(smartSensor);
					Device_ScrollPane.addRMDevice(smartSensor);
				} else {
					return false;
				}
			} else if (argDeviceType == 2) { // Driver (without GUI)
				smartSensor_Driver.add(smartSensor);
				Driver_ScrollPane.addRMDevice(smartSensor);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSmartDevice (I)</b>
	 * <p>adds a SmartDevice to the appropriate Vector
	 * <p>
	 * 
	 * @param argDevice append SmartDevice to the device vector
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addSmartDevice(SmartDevice argDevice) {
		// Does the same as addSmartDevice(Object, 0) for a SmartDevice, but sends no configuration
		// control messages and returns no result.
		if (AirConfig.listenMES()){
			boolean found = false;
			for (int i = 0; i < smartDevice_Vector.size(); i++) {
				if (smartDevice_Vector.get(i).getEnoceanID() == argDevice.getEnoceanID()) {
					found = true;
					smartDevice_Vector.get(i).setNewSensorMessage(argDevice.getSensorMessage());
					smartDevice_Vector.get(i).highlightSensor();
				}
			}
			if (!found) { // if smartDevice not found create a new one
				smartDevice_Vector.add(argDevice);
				Collections.sort(smartDevice_Vector);
				Device_ScrollPane.addRMDevice(argDevice);
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getDevice (I)</b>
	 * <p>returns device with given enocean ID
	 * <p>
	 * 
	 * @param argEnOceanID EnOcean ID of the device
	 * @return device object with given EnOcean ID or null if device does not exist
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Object getDevice(long argEnOceanID) {
		// The search order is smart devices, smart sensors, EnOcean devices, and the first hit
		// wins. Callers that cast the result need the ID to belong to that exact class.
		for (int i = 0; i < smartDevice_Vector.size(); i++) {
			if (smartDevice_Vector.get(i).getEnoceanID() == argEnOceanID) {
				return smartDevice_Vector.get(i);
			}
		}
		for (int i = 0; i < smartSensor_Vector.size(); i++) {
			if (smartSensor_Vector.get(i).getEnoceanID() == argEnOceanID) {
				return smartSensor_Vector.get(i);
			}
		}
		for (int i = 0; i < enoceanDevice_Vector.size(); i++) {
			if (enoceanDevice_Vector.get(i).getEnoceanID() == argEnOceanID) {
				return enoceanDevice_Vector.get(i);
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSmartSensor (I)</b>
	 * <p>returns smart sensor with given enocean ID
	 * <p>
	 * 
	 * @param argEnOceanID EnOcean ID of the device
	 * @return smart sensor object
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Object getSmartSensor(long argEnOceanID) {
		for (int i = 0; i < smartSensor_Vector.size(); i++) {
			if (smartSensor_Vector.get(i).getEnoceanID() == argEnOceanID) {
				return smartSensor_Vector.get(i);
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getDeviceType (I)</b>
	 * <p>returns deviceType with given enocean ID
	 * <p>
	 * 
	 * @param argEnOceanID EnOcean ID of the device
	 * @return device type i.e. KP_MD15_DEVICE
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static int getDeviceType(long argEnOceanID) {
		// Same search order as getDevice; -1 for an unknown ID.
		for (int i = 0; i < smartDevice_Vector.size(); i++) {
			if (smartDevice_Vector.get(i).getEnoceanID() == argEnOceanID) {
				return smartDevice_Vector.get(i).getDeviceType();
			}
		}
		for (int i = 0; i < smartSensor_Vector.size(); i++) {
			if (smartSensor_Vector.get(i).getEnoceanID() == argEnOceanID) {
				return smartSensor_Vector.get(i).getDeviceType();
			}
		}
		for (int i = 0; i < enoceanDevice_Vector.size(); i++) {
			if (enoceanDevice_Vector.get(i).getEnoceanID() == argEnOceanID) {
				return enoceanDevice_Vector.get(i).getDeviceType();
			}
		}
		return -1;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>delete_MES_Device (I)</b>
	 * <p>delete smart device from applicationVector
	 * <p>
	 * 
	 * @param argObject SmartDevice object, which will be removed
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void delete_MES_Device(Object argObject) {
		if (argObject instanceof SmartDevice) {
			// Removes the first equal element only; the GUI list is not touched.
			smartDevice_Vector.remove(argObject);
		} else if (argObject instanceof SmartSensor) {
			smartSensor_Vector.remove(argObject);
		} else if (argObject instanceof EnOceanDevice) {
			enoceanDevice_Vector.remove(argObject);
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>delete_MES_Driver (I)</b>
	 * <p>delete smart driver device from driverVector
	 * <p>
	 * 
	 * @param argObject SmartDevice object, which will be removed
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void delete_MES_Driver(Object argObject) {
		if (argObject instanceof SmartDevice) {
			smartDevice_Driver.remove(argObject);
		} else if (argObject instanceof SmartSensor) {
			smartSensor_Driver.remove(argObject);
		} else if (argObject instanceof EnOceanDevice) {
			enoceanDevice_Driver.remove(argObject);
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>delSensor (I)</b>
	 * <p>delete sensor from sensorVector
	 * <p>
	 * 
	 * @param argSensor sensor, which will be removed from the vector and from GUI
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void delSensor(Sensor argSensor){
		// Removes the first element equal to argSensor, then updates the GUI and the count.
		sensorVector.remove(argSensor);
		SensorScrollPane.delSensor(argSensor);
		updateSensorCount();
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addMESDevice (I)</b>
	 * <p>adds received MES message to the appropriate MES device
	 * <p>
	 * 
	 * @param argID EnOcean ID
	 * @param argManufacturerID EnOcean manufacturer ID
	 * @param argDevice EnOcean device ID
	 * @param argType message type
	 * @param argMessage raw message bytes
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addMESDevice(long argID, int argManufacturerID, int argDevice, int argType, SensorMessage argMessage) {
		// The debug dump runs before the listenMES check, so it also shows telegrams that are then
		// ignored.
		if (Settings.DEBUG) AirConfig.addOutput("RCV << " + Tools.toHexString(argMessage.getData()) + " <<", 12, Color.GRAY, true, true);
		// Every exception below is printed and swallowed, so it never reaches the caller. This
		// includes a null or differently typed result from getDevice and an index outside the
		// data.
		try{
			if (AirConfig.listenMES()){
				// Dispatch is by manufacturer ID, then device number, then message type.
				// Combinations not listed below are ignored without output.
				if (argManufacturerID == 41) { // Magnum Innovations
					String shortDesc =  DeviceVectors.getSensorShortDesc(argID);
					switch (argDevice) {
					case 0x67: // TKO SRMDS
							addSmartDevice(new TKO_SRMDS(argID, argMessage), 0); // TKO_SRMDS
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.OCC.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.OCC.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.OCC.ID") + argID + language.getProperty("DeviceVectors.OCC.Device"), 12, rcvMsg, true, false);
							}
						break; // TKO SRMDS
					case 0x7B: // TKO BACnet MSTP Modul
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.EBOX.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.ID") + argID + language.getProperty("DeviceVectors.EBOX.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new TKO_STCBACnet_3(argID, argMessage), 0); // TKO_STCBACnet_3
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.LRN"), 12, rcvMsg, false, false);
								break;
								// A type 0 message must have created the device before any other
								// type arrives for its ID. Otherwise getDevice returns null and
								// the call lands in the catch above. Learned sensors are cleared
								// before the new configuration is applied, so none from an earlier
								// configuration remain.
								case 1: // Configuration Message
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).deleteLearnedSensors();
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Message"), 12, rcvMsg, false, false);
								break;
								case 2: // Wlan Config Message
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setWLANConfiguration(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_MessageWlan"), 12, rcvMsg, false, false);
								break;
								case 3: // Learned Sensor Message
									// The sensor ID comes from Tools.readLongFromByteArray with
									// arguments 64 and 32. The profile comes from data bytes 5, 6
									// and 7.
									long tempEnOceanID = Tools.readLongFromByteArray(argMessage.getData(), 64, 32);
									// Each part keeps the characters of Tools.toHexString from
									// index 6 on. The parts are joined with '-' and upper-cased
									// before the "FF-FF-FF" comparison.
									String profile = Tools.toHexString(argMessage.getData()[5] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[6] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[7] & 0xFF).substring(6);
									profile = profile.toUpperCase();
									// "FF-FF-FF" prints the completion text instead of a sensor
									// line, but the message is still passed to
									// addLearnedSensorOTA.
									if (!profile.equals("FF-FF-FF")) {
										AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_LearnedSensor"), 12, rcvMsg, false, false);
										AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Profile") + profile +
												language.getProperty("DeviceVectors.EBOX.Config_ID1") + tempEnOceanID +
												language.getProperty("DeviceVectors.EBOX.Config_ID2"), 10, rcvMsg, false, false);
									} else {
										AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Complete"), 12, rcvMsg, false, false);
									}
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).addLearnedSensorOTA(argMessage, profile, tempEnOceanID);
								break;
								case 4: // IP Message
									// Data bytes 5 to 8 are read as unsigned values: bytes C0 A8
									// 00 01 give {192, 168, 0, 1}. Without & 0xFF the first two
									// would be -64 and -88.
									int[] ip = new int[]{(argMessage.getData()[5] & 0xFF), (argMessage.getData()[6] & 0xFF), (argMessage.getData()[7] & 0xFF), (argMessage.getData()[8] & 0xFF)};
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setIP_From_Radio(ip);
								break;
								case 6: // Message Server
									long sensorID = 0L;
									// Big-endian assembly of data bytes 5 to 8: bytes 01 02 03 04
									// give 0x01020304 = 16909060. The mask stops sign extension,
									// and the cast to long applies before the shift. A first byte
									// of 0xFF therefore gives 4278190080 instead of the int value
									// -16777216.
									sensorID |= (long) (argMessage.getData()[5] & 0xFF) << 24;
									sensorID |= (long) (argMessage.getData()[6] & 0xFF) << 16;
									sensorID |= (long) (argMessage.getData()[7] & 0xFF) << 8;
									sensorID |= (long) (argMessage.getData()[8] & 0xFF);
									long senderID = 0L;
									// The second ID is built the same way from data bytes 9 to 12,
									// so the data must hold at least 13 bytes. Bytes 5 to 8 hold
									// the sender ID and bytes 9 to 12 the sensor ID, so the two
									// variables are printed and stored the other way round.
									senderID |= (long) (argMessage.getData()[9] & 0xFF) << 24;
									senderID |= (long) (argMessage.getData()[10] & 0xFF) << 16;
									senderID |= (long) (argMessage.getData()[11] & 0xFF) << 8;
									senderID |= (long) (argMessage.getData()[12] & 0xFF);
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_MessageServer"), 12, rcvMsg, false, false);
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_MessageServer.SensorID") + senderID + " - " +
									language.getProperty("DeviceVectors.EBOX.Config_MessageServer.SenderID") + sensorID, 10, rcvMsg, false, false);
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).addToMessageServerList(new MessageServerObject(senderID, sensorID));
								break;
								case 8: // File Transfer
								break;
								case 10: // RPW Translation
									long sensorID2 = 0L;
									sensorID2 |= (long) (argMessage.getData()[5] & 0xFF) << 24;
									sensorID2 |= (long) (argMessage.getData()[6] & 0xFF) << 16;
									sensorID2 |= (long) (argMessage.getData()[7] & 0xFF) << 8;
									sensorID2 |= (long) (argMessage.getData()[8] & 0xFF);
									long senderID2 = 0L;
									senderID2 |= (long) (argMessage.getData()[9] & 0xFF) << 24;
									senderID2 |= (long) (argMessage.getData()[10] & 0xFF) << 16;
									senderID2 |= (long) (argMessage.getData()[11] & 0xFF) << 8;
									senderID2 |= (long) (argMessage.getData()[12] & 0xFF);
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_RPWTranslation"), 12, rcvMsg, false, false);
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_RPWTranslation.SensorID") + senderID2 + " - " +
											language.getProperty("DeviceVectors.EBOX.Config_RPWTranslation.SenderID") + sensorID2, 10, rcvMsg, false, false);
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).addToRPWTranslationList(new RPWTranslationObject(senderID2, sensorID2));
								break;
								case 11: // Location Message
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setLocation(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_MessageLocation"), 12, rcvMsg, false, false);
								break;
								case 12: // Custom Naming
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setCustomNameList(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_MessageCustNames"), 12, rcvMsg, false, false);
								break;
								case 13: // Auto Learn
									long tempEnOceanID2 = Tools.readLongFromByteArray(argMessage.getData(), 64, 32);
									String profile2 = Tools.toHexString(argMessage.getData()[5] & 0xFF).substring(6) + "-";
									profile2 += Tools.toHexString(argMessage.getData()[6] & 0xFF).substring(6) + "-";
									profile2 += Tools.toHexString(argMessage.getData()[7] & 0xFF).substring(6);
									profile2 = profile2.toUpperCase();
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_AutoLrnObject"), 12, rcvMsg, false, false);
									((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).addAutoLrnObject(argMessage, profile2, tempEnOceanID2);
								break;
								case 14: // VolatileMemoryToFlash
								break;
								case 255: // Configuration Control Message
									// Control messages with more than seven data bytes are
									// ignored; the status is data byte 5. setSmartDeviceConfig
									// runs before the output switch, so device flags are updated
									// even for status values that print nothing here.
									if (argMessage.getDataLength() > 7) {
										break;
									}
									int messageType = (argMessage.getData()[5] & 0xff);
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Ended"), 12, rcvMsg, false, false);
										break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Enabled"), 12, rcvMsg, false, false);
										break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.AuthFailed"), 12, errorMsg, false, false);
										break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Message_Ack"), 10, rcvMsg, false, false);
										break;
										case 5:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_ChangeIDOK"), 12, rcvMsg, false, false);
										break;
										case 6:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_ChangeIDNOK"), 12, errorMsg, false, false);
										break;
										case 16:
											((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setMinConfigReceived();
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_MinimumComplete"), 12, rcvMsg, false, false);
										break;
										case 17:
											((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setLocked(true);
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Locked"), 12, errorMsg, false, false);
										break;
										case 18:
											((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setFWUpdateStatus(2);
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_UpdateOK"), 12, rcvMsg, false, false);
										break;
										case 19:
											((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setFWUpdateStatus(3);
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_UpdateNOK"), 12, errorMsg, false, false);
										break;
										case 20:
											((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setXMLUpdateStatus(2);
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_XMLUpdateOK"), 12, rcvMsg, false, false);
										break;
										case 21:
											((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setXMLUpdateStatus(3);
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_XMLUpdateNOK"), 12, errorMsg, false, false);
										break;
										case 0xFF:
											((TKO_STCBACnet_3) DeviceVectors.getDevice(argID)).setBuildComplete();
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_BuildComplete"), 12, rcvMsg, false, false);
										break;
									}
								break;
							}
						break; // TKO BACnet MSTP Modul
					}
				} else if (argManufacturerID == 2) { // Lanveza Manufacturer ID
					String shortDesc =  DeviceVectors.getSensorShortDesc(argID);
					// Device numbers here go above 255, so argDevice must hold more than one byte.
					switch (argDevice) {
						case 0x7D: // TKO BACnet MSTP Modul 4
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.STC4.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.ID") + argID + language.getProperty("DeviceVectors.STC4.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new TKO_STCBACnet_4(argID, argMessage), 0); // TKO_STCBACnet_4
									AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.LRN"), 12, rcvMsg, false, false);
								break;
								case 4: // IP Message
									int[] ip = new int[]{(argMessage.getData()[5] & 0xFF), (argMessage.getData()[6] & 0xFF), (argMessage.getData()[7] & 0xFF), (argMessage.getData()[8] & 0xFF)};
									((TKO_STCBACnet_4) DeviceVectors.getDevice(argID)).setIP_From_Radio(ip);
								break;
								case 0xFF: // Configuration Control Message
									if (argMessage.getDataLength() > 7) {
										break;
									}
									int messageType = (argMessage.getData()[5] & 0xff);
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.Config_Ended"), 12, rcvMsg, false, false);
										break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.Config_Enabled"), 12, rcvMsg, false, false);
										break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.AuthFailed"), 12, errorMsg, false, false);
										break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.Config_Message_Ack"), 10, rcvMsg, false, false);
										break;
										case 12:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.Config_Message_Ack"), 12, rcvMsg, false, false);
											// Removes the device currently selected in
											// Device_ScrollPane; it is not looked up by argID.
											Device_ScrollPane.deleteSelectedDevice(); // delete selected STC4 module
										break;
										case 17:
											((TKO_STCBACnet_4) DeviceVectors.getDevice(argID)).setLocked(true);
											AirConfig.addOutput(language.getProperty("DeviceVectors.STC4.Config_Locked"), 12, errorMsg, false, false);
									}
								break;
							}
						break; // TKO BACnet MSTP Modul 4
						case 0x7F: // TKO BACnet Hub
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.EBOX.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.ID") + argID + language.getProperty("DeviceVectors.EBOX.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new TKO_STCBACnet_Hub(argID, argMessage), 0); // TKO_STCBACnet_Hub
									AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.LRN"), 12, rcvMsg, false, false);
								break;
								case 1: // Configuration Message
									((TKO_STCBACnet_Hub) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
									AirConfig.addOutput("Configuration Message received", 12, rcvMsg, false, false);
								break;
								case 2: // Radio Message
									((TKO_STCBACnet_Hub) DeviceVectors.getDevice(argID)).setRadioConfiguration(argMessage);
									AirConfig.addOutput("Radio Message received", 12, rcvMsg, false, false);
								break;
								case 3: // Filter Message
									((TKO_STCBACnet_Hub) DeviceVectors.getDevice(argID)).setFilterMessage(argMessage);
									AirConfig.addOutput("Filter Message received", 12, rcvMsg, false, false);
								break;
								case 0xFF: // Configuration Control Message
									if (argMessage.getDataLength() > 7) {
										break;
									}
									int messageType = (argMessage.getData()[5] & 0xff);
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Ended"), 12, rcvMsg, false, false);
										break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Enabled"), 12, rcvMsg, false, false);
										break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.AuthFailed"), 12, errorMsg, false, false);
										break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Message_Ack"), 10, rcvMsg, false, false);
											((TKO_STCBACnet_Hub) DeviceVectors.getDevice(argID)).addRMDeviceLearnedMessage();
										break;
										case 5:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_ChangeIDOK"), 12, rcvMsg, false, false);
										break;
										case 6:
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_ChangeIDNOK"), 12, errorMsg, false, false);
										break;
										case 17:
											((TKO_STCBACnet_Hub) DeviceVectors.getDevice(argID)).setLocked(true);
											AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.Config_Locked"), 12, errorMsg, false, false);
										break;
									}
								break;
							}
						break; // TKO BACnet Hub
						case 0x80: // VORTEX
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.ID") + argID + " (" + shortDesc + ") VORTEX", 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.EBOX.ID") + argID + " VORTEX", 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new MOR_VORTEX(argID, argMessage), 0); // MOR_VORTEX
									AirConfig.addOutput(language.getProperty("DeviceVectors.BAP.LRN"), 12, rcvMsg, false, false);
								break;
								case 1: // Configuration Message
									((MOR_VORTEX) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.Config_Message"), 12, rcvMsg, false, false);
								break;
								case 3: // Amount of devices
									((MOR_VORTEX) DeviceVectors.getDevice(argID)).setDeviceMessage(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.DeviceAmount"), 12, rcvMsg, false, false);
								break;
								case 4: // VORTEX base stats
									((MOR_VORTEX) DeviceVectors.getDevice(argID)).setBaseIDMessage(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.BaseID"), 12, rcvMsg, false, false);
								break;
								case 5: // VORTEX network base stats
									((MOR_VORTEX) DeviceVectors.getDevice(argID)).setAppEuiMessage(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.AppEUI"), 12, rcvMsg, false, false);
								break;
								case 6: // VORTEX network data
									((MOR_VORTEX) DeviceVectors.getDevice(argID)).setNetworkMessage(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.NetStat"), 12, rcvMsg, false, false);
								break;
								case 0xAA: // VORTEX Stats
									((MOR_VORTEX) DeviceVectors.getDevice(argID)).setDeviceCheckMessage(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.RSSI"), 12, rcvMsg, false, false);
								break;
								case 0xFF: // Configuration Control Message
									// Here byte 5 is read before the length check, so the data
									// must have at least six bytes, even for messages that are
									// then ignored.
									int messageType = (argMessage.getData()[5] & 0xff);
									if (argMessage.getDataLength() > 7) {
										break;
									}
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.Config_Ended"), 12, rcvMsg, false, false);
										break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.Config_Enabled"), 12, rcvMsg, false, false);
										break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.AuthFailed"), 12, errorMsg, false, false);
										break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.Config_Message_Ack"), 10, rcvMsg, false, false);
										break;
										case 17:
											((MOR_VORTEX) DeviceVectors.getDevice(argID)).setLocked(true);
											AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.Config_Locked"), 12, errorMsg, false, false);
										break;
										case 12:
											AirConfig.addOutput(language.getProperty("DeviceVectors.VORTEX.ReplaceFail"), 12, errorMsg, true, false);
									}
								break;
							}
						break;
						case 0x191: // TKO Remote feedback
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SRC_DO.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.ID") + argID + language.getProperty("DeviceVectors.SRC_DO.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new TKO_SRCDO(argID, argMessage), 0); // TKO_SRCDO
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.LRN"), 12, rcvMsg, false, false);
								break;
								case 1: // Configuration Message
									((TKO_SRCDO) DeviceVectors.getDevice(argID)).deleteLearnedSensors();
									((TKO_SRCDO) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Config_Message"), 12, rcvMsg, false, false);
								break;
								case 3: // Learned Sensor Message
									long tempEnOceanID = Tools.readLongFromByteArray(argMessage.getData(), 64, 32);
									String profile = Tools.toHexString(argMessage.getData()[5] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[6] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[7] & 0xFF).substring(6);
									profile = profile.toUpperCase();
									if (!profile.equals("FF-FF-FF")) {
										AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Config_LearnedSensor"), 12, rcvMsg, false, false);
										AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Config_Profile") + profile +
												language.getProperty("DeviceVectors.SRC_DO.Config_ID1") + tempEnOceanID +
												language.getProperty("DeviceVectors.SRC_DO.Config_ID2"), 10, rcvMsg, false, false);
									} else {
										AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Config_Complete"), 12, rcvMsg, false, false);
									}
									((TKO_SRCDO) DeviceVectors.getDevice(argID)).addLearnedSensorOTA(argMessage, profile, tempEnOceanID);
								break;
								case 0x10: // RSSI Message
									((TKO_SRCDO) DeviceVectors.getDevice(argID)).addRSSIMessage(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.RSSI_Message"), 12, rcvMsg, false, false);
									break;
								case 0x11: // Error Message
									((TKO_SRCDO) DeviceVectors.getDevice(argID)).addErrorMessage(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Error_Message"), 12, rcvMsg, false, false);
									break;
								case 0xFF: // Configuration Control Message
									int messageType = (argMessage.getData()[5] & 0xff);
									if (argMessage.getDataLength() > 7) {
										break;
									}
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Config_Ended"), 12, rcvMsg, false, false);
										break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Config_Enabled"), 12, rcvMsg, false, false);
										break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.AuthFailed"), 12, errorMsg, false, false);
										break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Config_Message_Ack"), 10, rcvMsg, false, false);
										break;
										case 4:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_DO.Config_LearnedSensor_Ack"), 10, rcvMsg, false, false);
									}
								break;
							}
						break; // TKO Remote feedback
						case 0x193: // TKO Message Server
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.STCMSGSVR.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.ID") + argID + language.getProperty("DeviceVectors.STCMSGSVR.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new TKO_MSGSVR(argID, argMessage), 0); // TKO_MSGSVR
									AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.LRN"), 12, rcvMsg, false, false);
								break;
								case 1: // Configuration Message
									((TKO_MSGSVR) DeviceVectors.getDevice(argID)).deleteLearnedSensors();
									((TKO_MSGSVR) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Message"), 12, rcvMsg, false, false);
								break;
								case 3: // Learned Sensor Message
									long tempEnOceanID = Tools.readLongFromByteArray(argMessage.getData(), 64, 32);
									String profile = Tools.toHexString(argMessage.getData()[5] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[6] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[7] & 0xFF).substring(6);
									profile = profile.toUpperCase();
									if (!profile.equals("FF-FF-FF")) {
										AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_LearnedSensor"), 12, rcvMsg, false, false);
										AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Profile") + profile +
												language.getProperty("DeviceVectors.STCMSGSVR.Config_ID1") + tempEnOceanID +
												language.getProperty("DeviceVectors.STCMSGSVR.Config_ID2"), 10, rcvMsg, false, false);
									} else {
										AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Complete"), 12, rcvMsg, false, false);
									}
									((TKO_MSGSVR) DeviceVectors.getDevice(argID)).addLearnedSensorOTA(argMessage, profile, tempEnOceanID);
								break;
								case 0xFF: // Configuration Control Message
									int messageType = (argMessage.getData()[5] & 0xff);
									if (argMessage.getDataLength() > 7) {
										break;
									}
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Ended"), 12, rcvMsg, false, false);
										break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Enabled"), 12, rcvMsg, false, false);
										break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.AuthFailed"), 12, errorMsg, false, false);
										break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Message_Ack"), 10, rcvMsg, false, false);
										break;
										case 4:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_LearnedSensor_Ack"), 10, rcvMsg, false, false);
									}
								break;
							}
						break; // TKO Message Server
						case 0x195: // TKO Message Server (Single)
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.STCMSGSVR.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.ID") + argID + language.getProperty("DeviceVectors.STCMSGSVR.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new TKO_MSGSVR_SINGLE(argID, argMessage), 0); // TKO_MSGSVR_SINGLE
									AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.LRN"), 12, rcvMsg, false, false);
								break;
								case 1: // Configuration Message
									((TKO_MSGSVR_SINGLE) DeviceVectors.getDevice(argID)).deleteLearnedSensors();
									((TKO_MSGSVR_SINGLE) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Message"), 12, rcvMsg, false, false);
								break;
								case 3: // Learned Sensor Message
									long tempEnOceanID = Tools.readLongFromByteArray(argMessage.getData(), 64, 32);
									String profile = Tools.toHexString(argMessage.getData()[5] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[6] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[7] & 0xFF).substring(6);
									profile = profile.toUpperCase();
									if (!profile.equals("FF-FF-FF")) {
										AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_LearnedSensor"), 12, rcvMsg, false, false);
										AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Profile") + profile +
												language.getProperty("DeviceVectors.STCMSGSVR.Config_ID1") + tempEnOceanID +
												language.getProperty("DeviceVectors.STCMSGSVR.Config_ID2"), 10, rcvMsg, false, false);
									} else {
										AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Complete"), 12, rcvMsg, false, false);
									}
									((TKO_MSGSVR_SINGLE) DeviceVectors.getDevice(argID)).addLearnedSensorOTA(argMessage, profile, tempEnOceanID);
								break;
								case 0xFF: // Configuration Control Message
									int messageType = (argMessage.getData()[5] & 0xff);
									if (argMessage.getDataLength() > 7) {
										break;
									}
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Ended"), 12, rcvMsg, false, false);
										break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Enabled"), 12, rcvMsg, false, false);
										break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.AuthFailed"), 12, errorMsg, false, false);
										break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_Message_Ack"), 10, rcvMsg, false, false);
										break;
										case 4:
											AirConfig.addOutput(language.getProperty("DeviceVectors.STCMSGSVR.Config_LearnedSensor_Ack"), 10, rcvMsg, false, false);
									}
								break;
							}
						break; // TKO Message Server (Single)
						case 0x194: // TKO Repeater
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SRC_Repeater.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.ID") + argID + language.getProperty("DeviceVectors.SRC_Repeater.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new TKO_Repeater(argID, argMessage), 0); // TKO Repeater
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.LRN"), 12, rcvMsg, false, false);
								break;
								case 1: // Configuration Message
									((TKO_Repeater) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.Config_Message"), 12, rcvMsg, false, false);
								break;
								case 3: // Filter List Message
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.Config_LearnedSensor"), 12, rcvMsg, false, false);
									((TKO_Repeater) DeviceVectors.getDevice(argID)).addFilterTableMessage(argMessage);
								break;
								case 0xFF: // Configuration Control Message
									int messageType = (argMessage.getData()[5] & 0xff);
									if (argMessage.getDataLength() > 7) {
										break;
									}
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.Config_Ended"), 12, rcvMsg, false, false);
										break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.Config_Enabled"), 12, rcvMsg, false, false);
										break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.AuthFailed"), 12, errorMsg, false, false);
										break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.Config_Message_Ack"), 10, rcvMsg, false, false);
										break;
										case 4:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Repeater.Config_LearnedSensor_Ack"), 10, rcvMsg, false, false);
									}
								break;
							}
						break; // TKO Repeater
						case 0x196: // TKO SR65T
							// SR65 devices are created for every message type; argType is not
							// checked.
							addSmartDevice(new TKO_SR65_T(argID, argMessage), 0); // TKO SR65T
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR65T.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SR65T.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR65T.ID") + argID + language.getProperty("DeviceVectors.SR65T.Device"), 12, rcvMsg, true, false);
							}
						break; // TKO SR65T
						case 0x197: // TKO SR65TH
							addSmartDevice(new TKO_SR65_TH(argID, argMessage), 0); // TKO SR65TH
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR65TH.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SR65TH.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR65TH.ID") + argID + language.getProperty("DeviceVectors.SR65TH.Device"), 12, rcvMsg, true, false);
							}
						break; // TKO SR65TH
						case 0x198: // TKO SR65LI
							addSmartDevice(new TKO_SR65_LI(argID, argMessage), 0); // TKO SR65LI
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR65LI.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SR65LI.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR65LI.ID") + argID + language.getProperty("DeviceVectors.SR65LI.Device"), 12, rcvMsg, true, false);
							}
						break; // TKO SR65LI
						case 0x199: // TKO SR65DI
							addSmartDevice(new TKO_SR65_DI(argID, argMessage), 0); // TKO SR65DI
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR65DI.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SR65DI.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR65DI.ID") + argID + language.getProperty("DeviceVectors.SR65DI.Device"), 12, rcvMsg, true, false);
							}
						break; // TKO SR65DI
						case 0x19A: // TKO Thanos
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.THANOS.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.THANOS.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.THANOS.ID") + argID + language.getProperty("DeviceVectors.THANOS.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									// The timestamp is taken before the device is added, on every
									// learn telegram of this device.
									DeviceVectors.TKO_THANOS_Timer = System.currentTimeMillis();
									addSmartDevice(new TKO_Thanos(argID, argMessage), 0); // TKO_THANOS
									AirConfig.addOutput(language.getProperty("DeviceVectors.THANOS.LRN"), 12, rcvMsg, false, false);
								break;
								case 1: // Configuration Message
								((TKO_Thanos) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
								break;
							}
						break; // TKO Thanos
						case 0x19B: // TKO SR06
							addSmartDevice(new TKO_SR06(argID, argMessage), 0); // TKO SR06
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR06.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SR06.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SR06.ID") + argID + language.getProperty("DeviceVectors.SR06.Device"), 12, rcvMsg, true, false);

							}
						break; // TKO SR06
						case 0x19C: // TKO SRC_Joy
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SRC_Joy.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.ID") + argID + language.getProperty("DeviceVectors.SRC_Joy.Device"), 12, rcvMsg, true, false);
							}
							switch (argType) {
								case 0: // Application Sensor Message
									addSmartDevice(new TKO_Joy(argID, argMessage), 0); // TKO_Joy
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.LRN"), 12, rcvMsg, false, false);
								break;
								case 1: // Configuration Message
									((TKO_Joy) DeviceVectors.getDevice(argID)).getLearnedSensorVector().removeAllElements();
									((TKO_Joy) DeviceVectors.getDevice(argID)).setConfiguration(argMessage);
									AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.Config_Message"), 12, rcvMsg, false, false);
								break;
								case 3: // Learned Sensor Message
									long tempEnOceanID = Tools.readLongFromByteArray(argMessage.getData(), 64, 32);
									String profile = Tools.toHexString(argMessage.getData()[5] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[6] & 0xFF).substring(6) + "-";
									profile += Tools.toHexString(argMessage.getData()[7] & 0xFF).substring(6);
									profile = profile.toUpperCase();
									if (!profile.equals("FF-FF-FF")) {
										AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.Config_LearnedSensor"), 12, rcvMsg, false, false);
										AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.Config_Profile") + profile +
												language.getProperty("DeviceVectors.SRC_Joy.Config_ID1") + tempEnOceanID +
												language.getProperty("DeviceVectors.SRC_Joy.Config_ID2"), 10, rcvMsg, false, false);
									} else {
										AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.Config_Complete"), 12, rcvMsg, false, false);
									}
									((TKO_Joy) DeviceVectors.getDevice(argID)).addLearnedSensorOTA(argMessage, profile, tempEnOceanID);
								break;
								case 0xFF: // Configuration Control Message
									int messageType = (argMessage.getData()[5] & 0xff);
									if (argMessage.getDataLength() > 7) {
										break;
									}
									setSmartDeviceConfig(argID, messageType);
									switch (messageType) {
										case 0:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.Config_Ended"), 12, rcvMsg, false, false);
											break;
										case 1:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.Config_Enabled"), 12, rcvMsg, false, false);
											break;
										case 2:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.AuthFailed"), 12, errorMsg, false, false);
											break;
										case 3:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.Config_Message_Ack"), 10, rcvMsg, false, false);
											break;
										case 4:
											AirConfig.addOutput(language.getProperty("DeviceVectors.SRC_Joy.Config_LearnedSensor_Ack"), 10, rcvMsg, false, false);
											break;
									}
									break;
							}
						break;
					}
				} else if (argManufacturerID == 98) { // pmdm
					String shortDesc = DeviceVectors.getSensorShortDesc(argID);
					switch (argDevice) {
						case 0x259: // pmdm Smart Valve
							addSmartDevice(new TKO_SAB(argID, argMessage), 0); // pmdm Smart Valve
							if (shortDesc != null && !shortDesc.equals("null")) {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SmartValve.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.SmartValve.Device"), 12, rcvMsg, true, false);
							} else {
								AirConfig.addOutput(language.getProperty("DeviceVectors.SmartValve.ID") + argID + language.getProperty("DeviceVectors.SmartValve.Device"), 12, rcvMsg, true, false);
							}
						break; // Smart Valve
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addVLDMessage (I)</b>
	 * <p>handles received VLD configuration messages of known smart sensors
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @param argMessage raw message bytes
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addVLDMessage(long argID, SensorMessage argMessage){
		// Only known smart sensors are handled, and the first with this ID gets the configuration.
		// Unknown IDs are ignored without output.
		try{
			if (AirConfig.listenMES()){
				for (int i = 0; i < smartSensor_Vector.size(); i++) {
					if (smartSensor_Vector.get(i).getEnoceanID() == argID) {
						String shortDesc =  DeviceVectors.getSensorShortDesc(argID);
						if (shortDesc != null && !shortDesc.equals("null")) {
							AirConfig.addOutput( language.getProperty("DeviceVectors.VLD.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.VLD.ConfigMsg"), 12, rcvMsg, true, false);
						} else {
							AirConfig.addOutput( language.getProperty("DeviceVectors.VLD.ID") + argID + language.getProperty("DeviceVectors.VLD.ConfigMsg"), 12, rcvMsg, true, false);
						}
						smartSensor_Vector.get(i).setConfiguration(argMessage);
						smartSensor_Vector.get(i).highlightSensor(); // highlight smartSensor
						return;
					}
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void addUTEMessage(long argID, String argProfile){
		try{
			if (AirConfig.listenMES()){
				boolean found = false;
				for (int i = 0; i < smartSensor_Vector.size(); i++) {
					if (smartSensor_Vector.get(i).getEnoceanID() == argID) {
						found = true;
						String shortDesc =  DeviceVectors.getSensorShortDesc(argID);
						if (shortDesc != null && !shortDesc.equals("null")) {
							AirConfig.addOutput( language.getProperty("DeviceVectors.RBW.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.RBW.Device"), 12, rcvMsg, true, false);
						} else {
							AirConfig.addOutput( language.getProperty("DeviceVectors.RBW.ID") + argID + language.getProperty("DeviceVectors.RBW.Device"), 12, rcvMsg, true, false);
						}
						smartSensor_Vector.get(i).highlightSensor(); // highlight smartSensor
						break;
					}
				}
				if(!found){
					String shortDesc =  DeviceVectors.getSensorShortDesc(argID);
					if (shortDesc != null && !shortDesc.equals("null")) {
						AirConfig.addOutput( language.getProperty("DeviceVectors.RBW.ID") + argID + " (" + shortDesc + ")" + language.getProperty("DeviceVectors.RBW.Device"), 12, rcvMsg, true, false);
					} else {
						AirConfig.addOutput( language.getProperty("DeviceVectors.RBW.ID") + argID + language.getProperty("DeviceVectors.RBW.Device"), 12, rcvMsg, true, false);
					}
				}
				// Runs for known and unknown IDs alike. Every such message can create or update
				// local device info and, with the cloud active, trigger an upload.
				addDeviceInfo(argID, argProfile); // add sensor to device info list
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>setSmartDeviceConfig (I)</b>
	 * <p>changes visual representation of a smart device, after receiving a learn or config message
	 * <p>
	 * 
	 * @param argEnOceanID EnOcean ID of the device
	 * @param argStatus return value from eBox configuration message (see flags definitions)
	 * <p>
	 * 
	 *******************************************************************
	 */

	private static void setSmartDeviceConfig(long argEnOceanID, int argStatus) {
		// Only the first MES device with this ID is changed, and the list is repainted only when
		// one was found. Status values outside 0 to 6 change nothing but still repaint.
		for (int i = 0; i < smartDevice_Vector.size(); i++) {
			if (smartDevice_Vector.get(i).getEnoceanID() == argEnOceanID) {
				switch (argStatus) {
				case 0: // disable configuration messages
					smartDevice_Vector.get(i).setLearnActive(false);
					smartDevice_Vector.get(i).setWrongCode(false);
					break;
				case 1: // enable configuration messages
					smartDevice_Vector.get(i).setLearnActive(true);
					smartDevice_Vector.get(i).setWrongCode(false);
					break;
				case 2: // configuration not allowed, because of wrong authorization code
					smartDevice_Vector.get(i).setLearnActive(false);
					smartDevice_Vector.get(i).setWrongCode(true);
					break;
				case 3: // set configuration received status
					smartDevice_Vector.get(i).setConfigReceived(); // set flag for imported values
					break;
				case 4: // new virtual remote has sent learned message to eBox -> set last received id to last learned id
					smartDevice_Vector.get(i).addRMDeviceLearnedMessage();
					break;
				case 5: // changing of RFID allowed
					smartDevice_Vector.get(i).setIDChangeOK(true);
					break;
				case 6: // changing of RFID not allowed
					smartDevice_Vector.get(i).setIDChangeOK(false);
					break;
				}
				Device_ScrollPane.repaintList();
				break;
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSensorList (I)</b>
	 * <p>return whole vector of sensor objects
	 * <p>
	 * 
	 * @return vector with all sensors
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<Sensor> getSensorList() {
		return DeviceVectors.sensorVector;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addDeviceInfo (I)</b>
	 * <p>adds device info to vector
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @param argProfile EEP profile of the device
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addDeviceInfo(long argID, String argProfile) {
		// An entry with the same ID and profile is left alone and nothing is written. A new entry
		// is uploaded when the cloud is active and is always saved. A changed profile is pushed
		// with updateProfile and saved. The upload flag is only set on success.
		SensorInfo seninfo = null;
		boolean found = false;
		boolean update = false;
		for(int i=0; i<deviceInfoVector.size(); i++){ // look if this sensor is already in the collection and update it
			if (deviceInfoVector.get(i).getEnOceanID() == argID){
				found = true;
				if(!deviceInfoVector.get(i).getProfile().equals(argProfile)){
					deviceInfoVector.get(i).setProfile(argProfile);
					seninfo = deviceInfoVector.get(i);
					update = true;
				}
				// Setting i to the size ends the loop like a break, so only the first entry with
				// this ID is considered.
				i = deviceInfoVector.size();
			}
		}
		if(!found){ // if sensor not found create a new one
			SensorInfo newSeninfo = new SensorInfo(argID, argProfile);
			if(AirConfig.isCloudActive()){
				boolean uploaded = CloudCommunicator.addSensor(argID, argProfile);	// Upload sensor to cloud
				if(uploaded){
					newSeninfo.setUploadedToCloud();
				}
			}
			deviceInfoVector.add(newSeninfo);
			FileOperations.writeWholeList(deviceInfoVector);
		} else if(update){			// Update profile in cloud
			if(CloudCommunicator.updateProfile(argID, argProfile)){
				seninfo.setUploadedToCloud();
			}
			FileOperations.writeWholeList(deviceInfoVector);
		}
	}

	/**
	 * Appends without a duplicate check and without writing the list to disk.
	 */
	public static void addDeviceInfo(SensorInfo si) {
		deviceInfoVector.add(si);
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getAllSensorInfo (I)</b>
	 * <p>returns all deviceInfo from vector
	 * <p>
	 * 
	 * @return vector with all deviceinfos
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<SensorInfo> getAllSensorInfo(){
		return deviceInfoVector;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>setDeviceName (I)</b>
	 * <p>renames device in device info vector
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @param argProfile EEP profile of the device
	 * @param argShort short name of for the device
	 * @param argLong long name of the device
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void setDeviceName(long argID, String argProfile, String argShort, String argLong){
		SensorInfo info = null;
		boolean found = false;
		for(int i=0; i<deviceInfoVector.size(); i++){ // look if this sensor is already in the collection and update it
			if (deviceInfoVector.get(i).getEnOceanID() == argID){
				found = true;
				info = deviceInfoVector.get(i);
				info.rename(argShort, argLong);
				// The entry is flagged for upload before the upload attempt, so a failed or
				// skipped upload leaves it flagged.
				info.setUploadedToCloudRequired(); // because of renaming
				i = deviceInfoVector.size();
			}
		}
		if(!found){ // if sensor not found create a new one
			info = new SensorInfo(argID, argProfile, argShort, argLong);
			deviceInfoVector.add(info);
		}
		if(AirConfig.isCloudActive()){
			boolean uploaded = CloudCommunicator.addDescription(argID, argProfile, argShort, argLong);	// Upload device name to cloud
			if(uploaded){
				info.setUploadedToCloud();
			}
		}
		// The whole list is written on every rename, whether the entry was found or new.
		FileOperations.writeWholeList(deviceInfoVector);
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>setDeviceName (I)</b>
	 * <p>renames device in device info vector
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @param argShort short name of the device
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void setDeviceName(long argID, String argShort) {
		// null names are ignored. Unlike the four-argument variant, nothing is uploaded or written
		// here.
		if(argShort == null){
			return;
		}
		boolean found = false;
		for(int i=0; i<deviceInfoVector.size(); i++){ // look if this sensor is already in the collection and update it
			if (deviceInfoVector.get(i).getEnOceanID() == argID){
				found = true;
				deviceInfoVector.get(i).setShortDescription(argShort);
				i = deviceInfoVector.size();
			}
		}
		if(!found){ // if sensor not found create a new one
			// New entries get profile "n/a" and are flagged for upload.
			SensorInfo info = new SensorInfo(argID, "n/a", argShort, "");
			info.setUploadedToCloudRequired(); // because of renaming
			deviceInfoVector.add(info);
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>setDeviceProfile (I)</b>
	 * <p>set profile for selected device
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @param argProfile EEP profile for the device
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void setDeviceProfile(long argID, String argProfile) {
		// Only existing entries change. Unknown IDs and null profiles are ignored, and nothing is
		// written.
		if(argProfile == null){
			return;
		}
		for(int i=0; i<deviceInfoVector.size(); i++){
			if (deviceInfoVector.get(i).getEnOceanID() == argID){
				deviceInfoVector.get(i).setProfile(argProfile);
				return;
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSensorInfoLocalAndCloud (I)</b>
	 * <p>returns sensor info from LOCAL Database or from CLOUD Database if active
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @return sensor info objectt
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static SensorInfo getSensorInfoLocalAndCloud(long argID){
		// Local entries take precedence. A cloud result is returned without being stored.
		for(int i=0; i<deviceInfoVector.size(); i++){
			if (deviceInfoVector.get(i).getEnOceanID() == argID){
				return deviceInfoVector.get(i);
			}
		}
		if (AirConfig.isCloudActive()){
			return CloudCommunicator.getSensorInfo(argID);
		} else {
			return null;
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSensorShortDesc (I)</b>
	 * <p>returns short description taken from cloud or from the local device info
	 * <p>
	 * 
	 * @param argID EnOcean ID of the  device
	 * @return short string name of the device
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static String getSensorShortDesc(long argID) {
		if(AirConfig.isCloudActive()){
			// This cloud check comes before the local search, so an ID is asked from the cloud
			// once per run even when a local entry exists. A hit is appended to the local list and
			// written to disk. The ID is recorded even when the cloud returns nothing, so later
			// calls go straight to the local list.
			if (argID > 0 && !isInTempInfoList(argID)){ // each ID is checked against the cloud only once
				SensorInfo si = CloudCommunicator.getSensorInfo(argID);
				if(si!=null){
					deviceInfoVector.add(si); // is using cloud, if enabled
					FileOperations.writeWholeList(deviceInfoVector); // write device info list
					return si.getShortDesc();
				}
			}
		}
		for(int i=0; i<deviceInfoVector.size(); i++){
			if (deviceInfoVector.get(i).getEnOceanID() == argID){
				String desc = deviceInfoVector.get(i).getShortDesc();
				// An empty description is returned as null.
				if(desc != null && !desc.equals("")){
					return desc;
				} else {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>isInTempInfoList (I)</b>
	 * <p>check temp vector, which is used for avoiding multiple checking for same ID, adds the ID if missing
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @return is true, if id is in the list
	 * <p>
	 * 
	 *******************************************************************
	 */

	private static boolean isInTempInfoList(long argID) {
		for(int i=0; i<tempInfoVector.size(); i++){
			// get(i) is a Long compared with a long, so it is unboxed and values are compared, not
			// references.
			if(tempInfoVector.get(i) == argID){
				return true;
			}

		}
		// Adding here is a side effect of the check: the first call for an ID returns false, every
		// later call true.
		tempInfoVector.add(argID);
		return false;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSensorLongDesc (I)</b>
	 * <p>returns long description by sensor id
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @return long name of the device or null if device does not exist
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static String getSensorLongDesc(long argID) {
		for(int i=0; i<deviceInfoVector.size(); i++){
			if (deviceInfoVector.get(i).getEnOceanID() == argID){
				String desc = deviceInfoVector.get(i).getLongDesc();
				if(desc != null && !desc.equals("")){
					return desc;
				} else {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>clrSensorVector (I)</b>
	 * <p>delete all unmarked devices from sensor vector, scanner
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void clrSensorVector() {
		Vector<Sensor> tempVec = new Vector<Sensor>();
		for(int i = 0; i<sensorVector.size(); i++){
			if(sensorVector.get(i).isMarked()){
				tempVec.add(sensorVector.get(i));
			}
		}
		// A new vector object replaces the old one. References taken from getSensorList before
		// this call still point to the old contents.
		sensorVector = new Vector<Sensor>();
		for(int i=0; i<tempVec.size(); i++){
			// Re-adding through addSensor applies its duplicate rule and adds each kept sensor to
			// SensorScrollPane again.
			addSensor(tempVec.get(i));
		}

		updateSensorCount();
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>clrDeviceVector (I)</b>
	 * <p>delete all devices of the same class from device vector, MES
	 * <p>
	 * 
	 * @param argType deletes all devices with that type from vector but not from GUI
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void clrDeviceVector(Object argType) {
		if (argType instanceof SmartDevice) {
			for (int i = 0; i < smartDevice_Vector.size(); ) {
				// Compares the exact runtime class, so instances of subclasses of argType's class
				// are kept. The index only advances when nothing was removed, because remove
				// shifts the next element to i.
				if (smartDevice_Vector.get(i).getClass().equals(argType.getClass())) {
					smartDevice_Vector.remove(i);
				} else {
					i++;
				}
			}
		} else if (argType instanceof SmartSensor) {
			for (int i = 0; i < smartSensor_Vector.size(); ) {
				if (smartSensor_Vector.get(i).getClass().equals(argType.getClass())) {
					smartSensor_Vector.remove(i);
				} else {
					i++;
				}
			}
		} else if (argType instanceof EnOceanDevice) {
			for (int i = 0; i < enoceanDevice_Vector.size(); ) {
				if (enoceanDevice_Vector.get(i).getClass().equals(argType.getClass())) {
					enoceanDevice_Vector.remove(i);
				} else {
					i++;
				}
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>setAllDevicesVector (I)</b>
	 * <p>copy devices from project file into device vector
	 * <p>
	 * 
	 * @param argVectorO vector which will get to the program
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void setAllDevicesVector(Vector<?> argVectorO) {
		int skippedCounter = 0;
		for (int i = 0; i < argVectorO.size(); i++) {
			// Device type 1 bypasses the listenMES check. Devices with an already known ID, and
			// objects of none of the three types, count as skipped.
			if (!addSmartDevice(argVectorO.get(i), 1)){
				skippedCounter++;
			}
		}
		if (skippedCounter > 0) {
			// The skipped count is placed in front of the localised text.
			JOptionPane.showMessageDialog(null, skippedCounter + language.getProperty("DeviceVectors.MessageDeviceSkipped.Text"), language.getProperty("DeviceVectors.MessageDeviceSkipped.Title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getALLDevices (I)</b>
	 * <p>put all smartDevices into one vector
	 * <p>
	 * 
	 * @param argDeviceType send all devices with this type or all, if no type is given (default -1)
	 * @return vector with all devices
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<?> getALLDevices(int argDeviceType) {
		// -1 returns all MES devices in the order smart devices, smart sensors, EnOcean devices. A
		// new vector is built on each call, so changing it leaves the stored vectors untouched.
		if (argDeviceType == -1) {
			Vector vector = new Vector();
			vector.addAll(smartDevice_Vector);
			vector.addAll(smartSensor_Vector);
			vector.addAll(enoceanDevice_Vector);
			return vector;
		} else {
			// Any other value returns only devices whose getDeviceType equals it, in the same
			// order.
			Vector<Object> vector = new Vector<Object>();
			for (int i = 0; i < smartDevice_Vector.size(); i++) {
				if (smartDevice_Vector.get(i).getDeviceType() == argDeviceType) {
					vector.add(smartDevice_Vector.get(i));
				}
			}
			for (int i = 0; i < smartSensor_Vector.size(); i++) {
				if (smartSensor_Vector.get(i).getDeviceType() == argDeviceType) {
					vector.add(smartSensor_Vector.get(i));
				}
			}
			for (int i = 0; i < enoceanDevice_Vector.size(); i++) {
				if (enoceanDevice_Vector.get(i).getDeviceType() == argDeviceType) {
					vector.add(enoceanDevice_Vector.get(i));
				}
			}
			return vector;
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>sendTo_eBox2_overIP (I)</b>
	 * <p>send radio telegram with enoceanID, e.g. SRC Intervalsetings, over IP to eBox2
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @param ba byte field to send as telegram
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void sendTo_eBox2_overIP(long argID, byte[] ba) {
		// Only the first connection with this ID is used; nothing is sent when none is open.
		for (int i = 0; i < eboxLANVector.size(); i++) {
			if(eboxLANVector.get(i).getEnOceanID() == argID){
				eboxLANVector.get(i).sendBytes(ba);
				return;
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>try_eBox2_overIP (I)</b>
	 * <p>try to connect eBox over IP to com
	 * <p>
	 * 
	 * @param argID EnOcean ID of the learned eBox
	 * @param argIP IP Address of the box
	 * @param showMessage send learn messages if TRUE
	 * @param isERP2 MES2 Protocol
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void try_eBox2_overIP(long argID, String argIP, boolean showMessage, boolean isERP2) {
		boolean found = false;
		// At most one connection per ID. A new one is kept only if isOK reports success.
		for (int i = 0; i < eboxLANVector.size(); i++) {
			if(eboxLANVector.get(i).getEnOceanID() == argID){
				found = true;
				break;
			}
		}
		if (!found) {
			LAN_Configurator_eBox2 lanConfigurator = new LAN_Configurator_eBox2(argID, argIP, showMessage, isERP2);
			if(lanConfigurator.isOK()){
				eboxLANVector.add(lanConfigurator);
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>end_eBox2_overIP (I)</b>
	 * <p>stop com with eBox2 over IP
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void end_eBox2_overIP(long argID) {
		for (int i = 0; i < eboxLANVector.size(); i++) {
			if(eboxLANVector.get(i).getEnOceanID() == argID){
				// removed before it is stopped: its reader removes it too when the socket closes
				eboxLANVector.remove(i).stopMe();
				return;
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>end_eBox2_overIP (I)</b>
	 * <p>stop com with all eBox2 over IP
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void end_eBox2_overIP() {
		for (int i = 0; i < eboxLANVector.size(); i++) {
			eboxLANVector.remove(i).stopMe();
			i--; // the next element moved to index i
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>remove_eBox2_overIP (I)</b>
	 * <p>deletes COM over IP
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void remove_eBox2_overIP(long argID) {
		for (int i = 0; i < eboxLANVector.size(); i++) {
			if(eboxLANVector.get(i).getEnOceanID() == argID){
				// Drops the entry without calling stopMe, unlike end_eBox2_overIP.
				eboxLANVector.remove(i);
				return;
			}

		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>eBox2_overIP (I)</b>
	 * <p>send xml, firmware or telegrams over IP to eBox
	 * <p>
	 * 
	 * @param argType defines what to do with eBox
	 * @param argID EnOcean ID of the device
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void eBox2_overIP(int argType, long argID) {
		for (int i = 0; i < eboxLANVector.size(); i++) {
			if(eboxLANVector.get(i).getEnOceanID() == argID){
				switch(argType){
				// Values other than 1 to 4 do nothing, but the loop still stops at the first
				// connection with this ID.
				case 1: //XML
					eboxLANVector.get(i).sendXMLFile();
					break;
				case 2: //Firmware
					eboxLANVector.get(i).sendFirmware();
					break;
				case 3: //get error log
					eboxLANVector.get(i).getErrorLog();
					break;
				case 4: //send control telegram
					LAN_Configurator_eBox2 box = eboxLANVector.get(i);
					// Bytes 2 and 6 stay 0 from array creation; -1 is sent as 0xFF.
					byte[] bytes = new byte[7];
					bytes[0] = 2;
					bytes[1] = 57;
					bytes[3] = 41;
					bytes[4] = -1;
					bytes[5] = 6;
					box.sendBytes(bytes);
					break;
				}

				return;
			}
		}
	}

	/**
	* *******************************************************************
	*
	* <p><b>deactivatePassThroughForAllBoxes (I)</b>
	* <p>Deactivates the PassThrough mode for all connected boxes
	* <p>
	*
	*******************************************************************
	*/

	public static void deactivatePassThroughForAllBoxes(){
		TKO_STCBACnet_3 eBox;
		for(int i=0; i<DeviceVectors.smartDevice_Vector.size(); i++){
			// instanceof also matches subclasses of TKO_STCBACnet_3.
			if(DeviceVectors.smartDevice_Vector.get(i) instanceof TKO_STCBACnet_3){
				eBox = (TKO_STCBACnet_3) DeviceVectors.smartDevice_Vector.get(i);
				if(eBox.isPassThroughActive()){
					eBox.setPassThroughActive(false);
				}
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getLAN_Configurator_eBox2 (I)</b>
	 * <p>returns LAN_Configurator_eBox object from enoceanID
	 * <p>
	 * 
	 * @param argID EnOcean ID of the device
	 * @return LAN_Configurator_eBox object from given ID
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static LAN_Configurator_eBox2 getLAN_Configurator_eBox2(long argID) {
		for (int i = 0; i < eboxLANVector.size(); i++) {
			if(eboxLANVector.get(i).getEnOceanID() == argID){
				return eboxLANVector.get(i);
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getEBoxOutputs (I)</b>
	 * <p>get profiles from filename to show all profile, which should appear in the eBox window, which will be sent from eBox to the computer side
	 * <p>
	 * 
	 * @return vector with all defined eBox profiles
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<String> getEBoxOutputs(){
		// The file is read only on the first call; later calls return the cached lines. Its name
		// comes from the language key "Filenames.Files.eBox_out_Profiles", with one entry per
		// line.
		if(eboxOutVector == null){
			eboxOutVector = new Vector<String>();
		} else {
			return eboxOutVector;
		}
		try {
			BufferedReader in = new BufferedReader(new FileReader(language.getProperty("Filenames.Files.eBox_out_Profiles")));

			String line;
			while ((line = in.readLine()) != null) {
				eboxOutVector.add(line);
			}
			in.close();
			return eboxOutVector;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSingleProfile (I)</b>
	 * <p>get profile from vector with messageID and direction (handle vast major EEPs)
	 * <p>
	 * 
	 * @param argProfile EEP Profile (e.g. "A5-01-02")
	 * @param argMessageID ID of profile or 0
	 * @param argDirection the direction to which the profile is addressed in comparison to the EnOcean stick either 1 (Input) or 2 (Output)
	 * @return a profile object or null
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Profile getSingleProfile(String argProfile, int argMessageID, int argDirection) {
		// Direction 0 matches both directions, and the first entry in vector order wins.
		for(int i = 0; i< profileVector.size(); i++){
			if (profileVector.get(i).getProfile().equals(argProfile)){
				if(profileVector.get(i).getMessageID() == argMessageID){
					if(profileVector.get(i).getDirection() == 0 || profileVector.get(i).getDirection() == argDirection){
						return profileVector.get(i);
					}
				}
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getLowestMessageID (I)</b>
	 * <p>get lowest messageID from profile if one exists for message profiles
	 * <p>
	 * 
	 * @param argProfile EEP Profile (e.g. "A5-01-02")
	 * @param argDirection the direction to which the profile is addressed in comparison to the EnOcean stick either 1 (Input) or 2 (Output)
	 * @return an integer with the lowest messageID or -1
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static int getLowestMessageID(String argProfile, int argDirection) {
		Vector<Integer> ids = new Vector<Integer>();
		// Returns -1 when no entry qualifies. For message IDs 16, 0 and 32 the result is 0.
		int retValue = Integer.MAX_VALUE;
		for (int i = 0; i < profileVector.size(); i++) {
			if (profileVector.get(i).getProfile().equals(argProfile)) {
				if (profileVector.get(i).getDirection() == 0 || profileVector.get(i).getDirection() == 2) {
					ids.add(profileVector.get(i).getMessageID());
				}
			}
		}
		if (ids.size() == 0) {
			return -1;
		}
		for (int i = 0; i < ids.size(); i++) {
			if (ids.get(i) < retValue) {
				retValue = ids.get(i);
			}
		}
		return retValue;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getHighestMessageID (I)</b>
	 * <p>get highest messageID from profile if one exists for message profiles
	 * <p>
	 *
	 * @param argProfile EEP Profile (e.g. "A5-01-02")
	 * @param argDirection the direction to which the profile is addressed in comparison to the EnOcean stick either 1 (Input) or 2 (Output)
	 * @return an integer with the highest messageID or -1
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static int getHighestMessageID(String argProfile, int argDirection) {
		Vector<Integer> ids = new Vector<Integer>();
		// Starting at 0 means negative message IDs give 0. With IDs 16 and 32 the result is 32;
		// with none it is -1.
		int retValue = 0;
		for (int i = 0; i < profileVector.size(); i++) {
			if (profileVector.get(i).getProfile().equals(argProfile)) {
				if (profileVector.get(i).getDirection() == 0 || profileVector.get(i).getDirection() == argDirection) {
					ids.add(profileVector.get(i).getMessageID());
				}
			}
		}
		if (ids.size() == 0) {
			return -1;
		}
		for (int i = 0; i < ids.size(); i++) {
			if (ids.get(i) > retValue) {
				retValue = ids.get(i);
			}
		}
		return retValue;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getNextProfile (I)</b>
	 * <p>get profile with messageID bigger then the current in the profile category
	 * <p>
	 *
	 * @param argProfile EEP Profile (e.g. "A5-01-02")
	 * @param argMessageID ID of profile or 0
	 * @param argDirection the direction to which the profile is addressed in comparison to the EnOcean stick either 1 (Input) or 2 (Output)
	 * @return a profile object or null
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Profile getNextProfile(String argProfile, int argMessageID, int argDirection) {
		// Returns the first entry in vector order with a larger ID. That is the next higher ID
		// only when entries are stored in ascending order: with stored order 32, 16 and
		// argMessageID 0, 32 is returned.
		for(int i = 0; i< profileVector.size(); i++){
			if (profileVector.get(i).getProfile().equals(argProfile)){
				if(profileVector.get(i).getDirection() == 0 || profileVector.get(i).getDirection() == argDirection){
					if(profileVector.get(i).getMessageID() > argMessageID){
						return profileVector.get(i);
					}
				}
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getMessageIDs (I)</b>
	 * <p>returns message ID and description of all messages of a profile with direction 0 or 2
	 * <p>
	 * 
	 * @param argProfile string ID profile
	 * @param argDirection the direction to which the profile is addressed in comparison to the EnOcean stick either 1 (Input) or 2 (Output)
	 * @return vector with all message ids
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<String> getMessageIDs(String argProfile, int argDirection){
		Vector<String> v = new Vector<String>();
		for(int i = 0; i< profileVector.size(); i++){
			if (profileVector.get(i).getProfile().equals(argProfile)){
				if(profileVector.get(i).getDirection() == 0 || profileVector.get(i).getDirection() == 2){
					// Entries read like "(16) description".
					v.add("(" + profileVector.get(i).getMessageID() + ") " + profileVector.get(i).getDescriptione());
				}
			}
		}
		return v;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addSensorInfo (I)</b>
	 * <p>adds a sensor info to the sensor info vector
	 * <p>
	 * 
	 * @param sensorInfo info object
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addSensorInfo(SensorInfo sensorInfo) {
		deviceInfoVector.add(sensorInfo);
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>isOtherUSB (I)</b>
	 * <p>is other usb register device USB sticks, which are not allowed to use with MES at the same time!
	 * <p>
	 * 
	 * @param argID search for an USB stick with this StickID
	 * @return returns true if it's an other USB stick or false if not
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static boolean isOtherUSB(long argID) {
		for (int i = 0; i < otherUSBs.size(); i++) {
			// A Long compared with a long is unboxed, so values, not references, are compared.
			if(otherUSBs.get(i) == argID) return true;
		}
		return false;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addOtherUSB (I)</b>
	 * <p>add STickID to usb vector, which is not allowed to use with MES at the same time!
	 * <p>
	 * 
	 * @param argID search for an USB with this StickID
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addOtherUSB(long argID) {
		// Appended without a duplicate check; nothing in this class removes entries from this
		// vector.
		otherUSBs.add(argID);
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>resetBulkMasters (I)</b>
	 * <p>reset all bulk master flags
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void resetBulkMasters() {
		for (int i = 0; i < smartDevice_Vector.size(); i++) {
			smartDevice_Vector.get(i).setBulkMaster(false);
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>hasBulkMaster (I)</b>
	 * <p>check if a bulk master is set
	 * <p>
	 * 
	 * @return true if bulk master exists otherwise false
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static boolean hasBulkMaster() {
		for (int i = 0; i < smartDevice_Vector.size(); i++) {
			if(smartDevice_Vector.get(i).isBulkMaster()) return true;
		}
		return false;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getBulkMaster (I)</b>
	 * <p>gets the bulk master or null if none exists
	 * <p>
	 * 
	 * @return a bulk master or null
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static SmartDevice getBulkMaster() {
		for (int i = 0; i < smartDevice_Vector.size(); i++) {
			// Returns the first bulk master in list order.
			if(smartDevice_Vector.get(i).isBulkMaster()) return smartDevice_Vector.get(i);
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>createInstanceIDs (I)</b>
	 * <p>creates instance numbers for all profiles in the profile vector
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void createInstanceIDs() {
		Vector<String> allProfiles = new Vector<String>(); // put all profiles in a new vecor
		for (int i = 0; i < profileVector.size(); i++) {
			if(!allProfiles.contains(profileVector.get(i).getProfile())){
				allProfiles.add(profileVector.get(i).getProfile());
			}
		}
		for(int x = 0; x< allProfiles.size(); x++){
			// The counters restart for each profile name and run across all its entries in vector
			// order. Directions 0 and 1 share the input counter; 2 and above use the output
			// counter. An input message with two payloads followed by one with three gives
			// instance IDs 0, 1 and then 2, 3, 4.
			int inputInstanceID = 0;
			int outputInstanceID = 0;
			for (int i = 0; i < profileVector.size(); i++) {
				if (profileVector.get(i).getProfile().equals(allProfiles.get(x))) {
					if(profileVector.get(i).getDirection() < 2) {
						for (int y = 0; y < profileVector.get(i).payLoadVector.size(); y++) {
							profileVector.get(i).payLoadVector.get(y).setInstanceID(inputInstanceID++);
						}
					} else {
						for (int y = 0; y < profileVector.get(i).payLoadVector.size(); y++) {
							profileVector.get(i).payLoadVector.get(y).setInstanceID(outputInstanceID++);
						}
					}
				}
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>createPL_IDs_with_MessageID (I)</b>
	 * <p>creates Payload IDs, which are uniquely addressed over messageID's
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void createPL_IDs_with_MessageID() {
		// Gives the payloads of multi-message profiles IDs that stay unique across all messages of
		// one profile. Entries that are not multi-message are left alone.
		for (int i = 0; i < profileVector.size(); i++) {
			if(profileVector.get(i).isMultiMessage()){
				if(profileVector.get(i).getMessageID() > 0){
					String name = profileVector.get(i).getProfile();
					int targetMessageID = profileVector.get(i).getMessageID();
					int direction = profileVector.get(i).getDirection();
					Profile previous = null;
					Profile prev = null;
					// Finds the entry just before entry i among entries of the same name whose
					// direction is 0 or equals i's direction. The scan keeps the last entry with a
					// lower message ID and stops at the first entry whose ID is not lower. At the
					// latest that is entry i itself. The result therefore depends on vector order:
					// entries must be stored by ascending message ID for "previous" to mean the
					// next lower message.
					for(int k=0; k<profileVector.size(); k++) {
						if (profileVector.get(k).getProfile().equals(name) && (profileVector.get(k).getDirection() == 0 || profileVector.get(k).getDirection() == direction)) {
							if (profileVector.get(k).getMessageID() < targetMessageID) {
								previous = profileVector.get(k);
							} else {
								prev = previous;
								break;
							}
						}
					}
					// If no lower entry exists, this entry's payloads keep whatever
					// idWithMessageID they had. Otherwise they continue after the highest ID of
					// the previous message. With previous IDs 1, 2 and 3 and own payload IDs 1 and
					// 2, this entry gets 4 and 5. Because i runs in vector order, the previous
					// entry must already be numbered, which again needs ascending message IDs.
					if(prev != null) {
						int maxID = 0;
						for (int k = 0; k < prev.payLoadVector.size(); k++) {
							if (prev.payLoadVector.get(k).getIdWithMessageID() > maxID) {
								maxID = prev.payLoadVector.get(k).getIdWithMessageID();
							}
						}
						for (int y = 0; y < profileVector.get(i).payLoadVector.size(); y++) {
							profileVector.get(i).payLoadVector.get(y).setIdWithMessageID(profileVector.get(i).payLoadVector.get(y).getId() + maxID);
						}
					}
				} else {
					// A multi-message entry with message ID 0 only has its first payload numbered,
					// as 1. Its payload vector must not be empty, because get(0) throws on an
					// empty one.
					profileVector.get(i).payLoadVector.get(0).setIdWithMessageID(1);
				}
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>deleteAllProfiles (I)</b>
	 * <p>delete all profiles from DeviceVectors
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void deleteAllProfiles() {
		// Replaces the vector object. The category vectors keep their old content until
		// generateProfileCategory runs again, and vectors returned earlier by getProfileVector()
		// still hold the old profiles.
		profileVector = new Vector<Profile>();
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getFirstMultiMessageID (I)</b>
	 * <p>returns the id of the first message of a profile with more than one message. (Usually 0x10)
	 * <p>the message 0x00 is always the first one in an output profile, because 0x00 was received from the radio module!
	 * <p>When an profile contains a message with ID 0x00 this value will be 0. The result also will be 0 when no multi message 
	 * fragment of this profile is found.
	 * <p>
	 * 
	 * @param argProfile string of profile, should be found in multi message profiles
	 * @param isInput this has to be known, because MES_3.input is out of the second message block, but MES_3.output and MES_4 is still in the first (0x00) message block.
	 * @return 0 means, the profile does not have multi messages when executes isInput and a message with ID 0 will be found. When the value is higher than 0 it will be returned as integer.
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static int getFirstMultiMessageID(String argProfile, boolean isInput){
		// Worked example: entries 0x00 with direction 2, and 0x10 and 0x11 with direction 1. With
		// isInput the lowest ID with a direction other than 2 is 16. Without it, the lowest output
		// ID is 0. If no output entry exists, the lowest ID of any direction is used. If no entry
		// has this name, 0 is returned.
		int tempID = Integer.MAX_VALUE;
		boolean foundOutput = false;
		for(int i = 0; i< profileVector.size(); i++){
			if(profileVector.get(i).getProfile().equals(argProfile)){
				// One entry of this name that is not multi-message is enough to return 0, even
				// when other entries of the same name are multi-message.
				if(!profileVector.get(i).isMultiMessage()){ // is not a multiMessage profile, because message is not dependent on a messageID
					return 0;
				}
			} else {
				continue;
			}
			if(isInput){ // Special handling for MES_3.input (was constructed with the second block (0x10) and the MES_3.output was constructed with the (0x00) block and so the MES_4 module
				if(profileVector.get(i).getProfile().equals(argProfile) && profileVector.get(i).getDirection() != 2){ // do not look for output profiles, because MES_3.input module uses the second block (0x10)
					if(profileVector.get(i).getMessageID() < tempID){
						tempID = profileVector.get(i).getMessageID(); // save the lowest value
					}
				}
			} else {
				if(profileVector.get(i).getProfile().equals(argProfile) && profileVector.get(i).getDirection() == 2){ // check output, because 0x00 will be the first received message and all below are only input messages
					foundOutput = true;
					if(profileVector.get(i).getMessageID() < tempID){
						tempID = profileVector.get(i).getMessageID(); // save the lowest value
					}
				}
			}
		}
		if(!isInput && !foundOutput){ // search for the lowest ID here, because an output IS already expected
			for(int y=0; y<DeviceVectors.profileVector.size(); y++){
				if(DeviceVectors.profileVector.get(y).getProfile().equals(argProfile)){
					if(DeviceVectors.profileVector.get(y).getMessageID() < tempID){
						tempID = DeviceVectors.profileVector.get(y).getMessageID(); // save the lowest value
					}
				}
			}
		}
		if(tempID == Integer.MAX_VALUE){
			return 0;
		}
		return tempID;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>addCustomName (I)</b>
	 * <p>adds a custom name into the custom name list or replaces it
	 * <p>
	 * 
	 * @param cn custom name object to be added
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void addCustomName(CustomName cn){
		for(int i=0; i<customNameList.size(); i++){
			// Entries are keyed by EnOcean ID string, message ID and byte ID. A match is replaced
			// in place, so its position stays.
			if(customNameList.get(i).getEnoceanID().equals(cn.getEnoceanID()) && customNameList.get(i).getMessageID() == cn.getMessageID()
					&& customNameList.get(i).getByteID() == cn.getByteID()) {
				customNameList.set(i, cn);
				// The custom name file is written on every add or replace.
				XML_Preset.writeCustomNames();
				return;
			}
		}
		customNameList.add(cn);
		XML_Preset.writeCustomNames();
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>setCustomNameVector (I)</b>
	 * <p>copy custom names from project file into vector
	 * <p>
	 * 
	 * @param argVectorO vector, which given to the program
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void setCustomNameVector(Vector<?> argVectorO) {
		for (int i = 0; i < argVectorO.size(); i++) {
			// Appends without a duplicate check or file write. Every element must be a CustomName,
			// otherwise the cast throws ClassCastException.
			customNameList.add((CustomName) argVectorO.get(i));
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getCustomNameList (I)</b>
	 * <p>returns custom name list
	 * <p>
	 * 
	 * @return vector with all custom names
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static Vector<CustomName> getCustomNameList() {
		return customNameList;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>delCustomName (I)</b>
	 * <p>delete custom name by EnOcean ID
	 * <p>
	 * 
	 * @param argEnOceanID EnOcean ID to which the name should be deleted
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static void delCustomName(String argEnOceanID) {
		// Removes every entry of this ID; the index only advances when nothing was removed. The
		// file is not written here.
		for(int i=0; i<customNameList.size();){
			if(customNameList.get(i).getEnoceanID().equals(argEnOceanID)) {
				customNameList.remove(i);
			} else {
				i++;
			}
		}
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getCustomName (I)</b>
	 * <p>get custom name by enocean id and message id
	 * <p>
	 * 
	 * @param argEnOceanID EnOcean ID
	 * @param argMessageID EEP message ID
	 * @param argByteID EEP byte ID
	 * @return custom name object or null if custom name does not exist
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static CustomName getCustomName(String argEnOceanID, int argMessageID, int argByteID) {
		for(int i=0; i<customNameList.size(); i++){
			if(customNameList.get(i).getEnoceanID().equals(argEnOceanID) && customNameList.get(i).getMessageID() == argMessageID &&
					customNameList.get(i).getByteID() == argByteID) return customNameList.get(i);
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>getSensorNameFromCustomName (I)</b>
	 * <p>return first custom name of a sensor
	 * <p>
	 * 
	 * @param argEnOceanID EnOcean ID
	 * @return custom name as string or null if custom name does not exist
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static String getSensorNameFromCustomName(String argEnOceanID) {
		// Returns the sensor name of the first entry for this ID in list order.
		for(int i=0; i<customNameList.size(); i++){
			if(customNameList.get(i).getEnoceanID().equals(argEnOceanID)) {
				return customNameList.get(i).getSensorName();
			}
		}
		return null;
	}

	/**
	 * *******************************************************************
	 * 
	 * <p><b>checkDuplicateName (I)</b>
	 * <p>checks if a custom name already exists, removes entries without name
	 * <p>
	 * 
	 * @param argName name for the duplicate check
	 * @return Exists the custom name already true or false
	 * <p>
	 * 
	 *******************************************************************
	 */

	public static boolean checkDuplicateName(String argName) {
		// Entries with a null name are removed along the way, without writing the file. The scan
		// stops at the first match, so null entries after it stay.
		for(int i=0; i<customNameList.size(); ){
			if(customNameList.get(i).getName() == null){
				customNameList.remove(i);
				continue;
			} else if(customNameList.get(i).getName().equals(argName)){
				return true;
			}
			i++;
		}
		return false;
	}

	/**
	 * returns true if another device in the device info list already has the short name of the sensor
	 */
	public static boolean sensorNameAlreadyExists(Sensor argSensor) {
		for(int i=0; i<deviceInfoVector.size(); i++){
			if(deviceInfoVector.get(i).getEnOceanID() != argSensor.getID() && argSensor.getShortDesc().equals(deviceInfoVector.get(i).getShortDesc())){
				return true;
			}
		}
		return false;
	}

	public static void deleteDuplicateName(CustomName argCN) {
		for(int i=0; i<customNameList.size(); i++){
			// Removes only the first entry with this name and ID, then writes the file. Entries
			// reached before the match must have a non-null name, since getName().equals is called
			// on them.
			if(customNameList.get(i).getName().equals(argCN.getName()) && customNameList.get(i).getEnoceanID().equals(argCN.getEnoceanID())) {
				customNameList.remove(i);
				XML_Preset.writeCustomNames();
				break;
			}
		}
	}

	/**
	 * returns the value type (data type and scaling) for a unit code
	 */

	public static String getValueType(int unitCode){
		// Unlisted codes, including 0, 1 and any above 255, give "UINT16/10"; 0xFE and 0xFF give
		// "n/a". Codes 2 and 37 share "UINT32", and the codes listed with 76 share "UINT16" with
		// the block listed with 20.
		switch(unitCode){
		case 2:
			return "UINT32";
		case 4:
		case 5:
		case 9:
		case 12:
		case 48:
		case 55:
		case 56:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 102:
		case 104:
		case 120:
		case 121:
		case 122:
		case 133:
		case 137:
		case 138:
		case 141:
		case 153:
		case 170:
		case 171:
		case 172:
		case 173:
		case 174:
		case 175:
		case 181:
		case 182:
		case 183:
		case 187:
		case 188:
		case 189:
		case 199:
		case 200:
		case 201:
		case 222:
		case 223:
		case 224:
		case 225:
		case 226:
		case 227:
		case 228:
		case 229:
		case 230:
		case 231:
		case 232:
		case 233:
		case 237:
		case 238:
		case 240:
		case 243:
		case 250:
			return "SINT16/10";
		case 7:
		case 10:
		case 13:
		case 17:
		case 49:
		case 54:
		case 123:
		case 126:
		case 241:
		case 244:
			return "SINT16/100";
		case 8:
		case 11:
		case 14:
		case 15:
		case 16:
		case 47:
		case 53:
		case 124:
		case 125:
		case 134:
		case 145:
		case 166:
		case 167:
		case 168:
		case 169:
		case 176:
		case 177:
		case 178:
		case 190:
		case 202:
		case 203:
		case 239:
		case 242:
		case 245:
		case 246:
			return "SINT16";
		case 19:
			return "UINT32/100";
		case 20:
		case 21:
		case 23:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 51:
		case 57:
		case 59:
		case 60:
		case 118:
		case 127:
		case 128:
		case 131:
		case 157:
		case 194:
		case 196:
		case 206:
		case 247:
			return "UINT16";
		case 22:
		case 41:
		case 42:
		case 43:
		case 44:
		case 130:
		case 148:
		case 150:
		case 152:
		case 156:
		case 193:
			return "UINT16/100";
		case 37:
			return "UINT32";
		case 76:
		case 158:
		case 159:
		case 161:
		case 162:
		case 197:
			return "UINT16";
		case 82:
		case 83:
			return "UINT32/10";
		case 95:
		case 146:
			return "SINT32/1000";
		case 105:
		case 106:
		case 107:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:
		case 113:
		case 114:
		case 204:
			return "SINT32/10";
		case 132:
			return "SINT32";
		case 205:
			return "SINT32/100";
		case 0xFE:
		case 0xFF:
			return "n/a";
		default: 
			return "UINT16/10";
		}
	}

	public static String getUnit(int unitCode){
		// Codes outside 0 to 255 return an empty string.
		switch(unitCode){
		case 0:
			return "SQUARE_METERS";
		case 1:
			return "SQUARE_FEET";
		case 2:
			return "MILLIAMPERES";
		case 3:
			return "AMPERES";
		case 4:
			return "OHMS";
		case 5:
			return "VOLTS";
		case 6:
			return "KILOVOLTS";
		case 7:
			return "MEGAVOLTS";
		case 8:
			return "VOLT_AMPERES";
		case 9:
			return "KILOVOLT_AMPERES";
		case 10:
			return "MEGAVOLT_AMPERES";
		case 11:
			return "VOLT_AMPERES_REACTIVE";
		case 12:
			return "KILOVOLT_AMPERES_REACTIVE";
		case 13:
			return "MEGAVOLT_AMPERES_REACTIVE";
		case 14:
			return "DEGREES_PHASE";
		case 15:
			return "POWER_FACTOR";
		case 16:
			return "JOULES";
		case 17:
			return "KILOJOULES";
		case 18:
			return "WATT_HOURS";
		case 19:
			return "KWH";
		case 20: 
			return "BTUS";
		case 21:
			return "THERMS";
		case 22:
			return "TON_HOURS";
		case 23:
			return "JOULES_PER_KG_DRY_AIR";
		case 24:
			return "BTUS_PER_POUND-DRY_AIR";
		case 25:
			return "CYCLES_PER_HOUR";
		case 26:
			return "CYCLES_PER_MINUTE";
		case 27:
			return "HERTZ";
		case 28:
			return "G_OF_WATER_PER_KG_DRY_AIR";
		case 29:
			return "PERCENT_RH";
		case 30:
			return "MILLIMETERS";
		case 31:
			return "METERS";
		case 32:
			return "INCHES";
		case 33:
			return "FEET";
		case 34:
			return "WATTS_PER_SQUARE_FOOT";
		case 35:
			return "WATTS_PER_SQUARE_METER";
		case 36:
			return "LUMENS";
		case 37:
			return "LUXES";
		case 38:
			return "FOOT_CANDELS";
		case 39:
			return "KG";
		case 40:
			return "POUNDS_MASS";
		case 41:
			return "TONS";
		case 42:
			return "KG_PER_SECOND";
		case 43:
			return "KG_PER_MINUTE";
		case 44:
			return "KG_PER_HOUR";
		case 45:
			return "POUNDS_MASS_PER_MINUTE";
		case 46:
			return "POUNDS_MASS_PER_HOUR";
		case 47:
			return "WATTS";
		case 48:
			return "KILOWATTS";
		case 49:
			return "MEGAWATTS";
		case 50:
			return "BTUS_PER_HOUR";
		case 51:
			return "HORSEPOWER";
		case 52:
			return "TONS_REFRIGERATION";
		case 53:
			return "PASCALS";
		case 54:
			return "KILOPASCALS";
		case 55:
			return "BARS";
		case 56:
			return "POUNDS_FORCE_PER_SQI";
		case 57:
			return "CM_OF_WATER";
		case 58:
			return "INCHES_OF_WATER";
		case 59:
			return "MM_OF_MERCURY";
		case 60:
			return "CM_OF_MERCURY";
		case 61:
			return "INCHES_OF_MERCURY";
		case 62:
			return "DEGREES_CELSIUS";
		case 63:
			return "DEGREES_KELVIN";
		case 64:
			return "DEGREES_FAHRENHEIT";
		case 65:
			return "DEGREE_DAYS_CELSIUS";
		case 66:
			return "DEGREE_DAYS_FAHRENHEIT";
		case 67:
			return "YEARS";
		case 68:
			return "MONTHS";
		case 69:
			return "WEEKS";
		case 70:
			return "DAYS";
		case 71:
			return "HOURS";
		case 72:
			return "MINUTES";
		case 73:
			return "SECONDS";
		case 74:
			return "METERS_PER_SECOND";
		case 75:
			return "KM_PER_HOUR";
		case 76:
			return "FEET_PER_SECOND";
		case 77:
			return "FEET_PER_MINUTE";
		case 78:
			return "MILES_PER_HOUR";
		case 79:
			return "CUBIC_FEET";
		case 80:
			return "CUBIC_METERS";
		case 81:
			return "IMPERIAL_GALLONS";
		case 82:
			return "LITERS";
		case 83:
			return "US_GALLONS";
		case 84:
			return "CUBIC_FEET_PER_MINUTE";
		case 85:
			return "CUBIC_METERS_PER_SECOND";
		case 86:
			return "IMPERIAL_GALLONS_PER_MINUTE";
		case 87:
			return "LITERS_PER_SECOND";
		case 88:
			return "LITERS_PER_MINUTE";
		case 89:
			return "US_GALLONS_PER_MINUTE";
		case 90:
			return "DEGREES_ANGULAR";
		case 91:
			return "DEGREES_CELSIUS_PER_HOUR";
		case 92:
			return "DEGREES_CELSIUS_PER_MINUTE";
		case 93:
			return "DEGREES_FAHRENHEIT_PER_HOUR";
		case 94:
			return "DEGREES_FAHRENHEIT_PER_MINUTE";
		case 95:
			return "NO_UNITS";
		case 96:
			return "PARTS_PER_MILLION";
		case 97:
			return "PARTS_PER_BILLION";
		case 98:
			return "PERCENT";
		case 99:
			return "PERCENT_PER_SECOND";
		case 100:
			return "PER_MINUTE";
		case 101:
			return "PER_SECOND";
		case 102:
			return "PSI_PER_DEGREE_FAHRENHEIT";
		case 103:
			return "RADIANS";
		case 104:
			return "RPM";
		case 105:
			return "CURRENCY1";
		case 106:
			return "CURRENCY2";
		case 107:
			return "CURRENCY3";
		case 108:
			return "CURRENCY4";
		case 109:
			return "CURRENCY5";
		case 110:
			return "CURRENCY6";
		case 111:
			return "CURRENCY7";
		case 112:
			return "CURRENCY8";
		case 113:
			return "CURRENCY9";
		case 114:
			return "CURRENCY10";
		case 115:
			return "SQUARE_INCHES";
		case 116:
			return "SQUARE_CM";
		case 117:
			return "BTUS_PER_POUND";
		case 118:
			return "CM";
		case 119:
			return "POUNDS_MASS_PER_SECOND";
		case 120:
			return "DELTA_DEGREES_FAHRENHEIT";
		case 121:
			return "DELTA_DEGREES_CELSIUS";
		case 122:
			return "KILOHMS";
		case 123://MOhm
			return "MEGAOHMS";
		case 124:
			return "MILLIVOLTS";
		case 125:
			return "KILOJOULES_PER_KG";
		case 126:
			return "MEGAJOULES";
		case 127:
			return "JOULES_PER_DEGREE_KELVIN";
		case 128:
			return "JOULES_PER_KG_DEGREE_KELVIN";
		case 129:
			return "KILOHERTZ";
		case 130:
			return "MEGAHERTZ";
		case 131:
			return "PER_HOUR";
		case 132:
			return "MILLIWATTS";
		case 133:
			return "HECTOPASCALS";
		case 134:
			return "MILLIBARS";
		case 135:
			return "CUBIC_METERS_PER_HOUR";
		case 136:
			return "LITERS_PER_HOUR";
		case 137:
			return "KWH_PER_SQUARE_METER";
		case 138:
			return "KWH_PER_SQUARE_FOOT";
		case 139:
			return "MEGAJOULES_PER_SQM";
		case 140:
			return "MEGAJOULES_PER_SQUARE_FOOT";
		case 141:
			return "WATTS_PER_SQM_DEGREE_KELVIN";
		case 142:
			return "CUBIC_FEET_PER_SECOND";
		case 143:
			return "PERCENT_OBSCURATION_PER_FOOT";
		case 144:
			return "PERCENT_OBSCURATION_PER_METER";
		case 145:
			return "MILLIOHMS";
		case 146:
			return "MEGAWATT_HOURS";
		case 147:
			return "KILO_BTUS";
		case 148:
			return "MEGA_BTUS";
		case 149:
			return "KILOJOULES_PER_KG_DRY_AIR";
		case 150:
			return "MEGAJOULES_PER_KG_DRY_AIR";
		case 151:
			return "KILOJOULES_PER_DEGREE_KELVIN";
		case 152:
			return "MEGA_JOULES_PER_DEGREE_KELVIN";
		case 153:
			return "NEWTON";
		case 154:
			return "GRAMS_PER_SECOND";
		case 155:
			return "GRAMS_PER_MINUTE";
		case 156:
			return "TONS_PER_HOUR";
		case 157:
			return "KILO_BTUS_PER_HOUR";
		case 158:
			return "HUNDREDTHS_SECONDS";
		case 159:
			return "MILLISECONDS";
		case 160:
			return "NEWTON_METERS";
		case 161:
			return "MM_PER_SECOND";
		case 162:
			return "MM_PER_METER";
		case 163:
			return "METERS_PER_MINUTE";
		case 164:
			return "METERS_PER_HOUR";
		case 165:
			return "CUBIC_METERS_PER_MINUTE";
		case 166:
			return "METERS_PER_SECOND_PER_SECOND";
		case 167:
			return "AMPERES_PER_METER";
		case 168:
			return "AMPERES_PER_SQUARE_METER";
		case 169:
			return "AMPERE_SQUARE_METER";
		case 170:
			return "FAHRADS";
		case 171:
			return "HENRYS";
		case 172:
			return "OHM_METER";
		case 173:
			return "SIEMENS";
		case 174:
			return "SIEMENS_PER_METER";
		case 175:
			return "TESLAS";
		case 176:
			return "VOLTS_PER_DEGREE_KELVIN";
		case 177:
			return "VOLTS_PER_METER";
		case 178:
			return "WEBERS";
		case 179:
			return "CANDELAS";
		case 180:
			return "CANDELAS_PER_SQM";
		case 181:
			return "DEGREES_KELVIN_PER_HOUR";
		case 182:
			return "DEGREES_KELVIN_PER_MINUTE";
		case 183:
			return "JOULE_SECONDS";
		case 184:
			return "RADIANS_PER_SECOND";
		case 185:
			return "SQM_PER_NEWTON";
		case 186:
			return "KG_PER_CUBIC_METER";
		case 187:
			return "NEWTON_SECONDS";
		case 188:
			return "NEWTONS_PER_METER";
		case 189:
			return "WATTS_PER_M_PER_DEGREE_KELVIN";
		case 190:
			return "MICROSIEMENS";
		case 191:
			return "CUBIC_FEET_PER_HOUR";
		case 192:
			return "US_GALLONS_PER_HOUR";
		case 193:
			return "KM";
		case 194:
			return "MICROMETERS";
		case 195:
			return "GRAMS";
		case 196:
			return "MILLIGRAMS";
		case 197:
			return "MILLILITERS";
		case 198:
			return "MILLILITERS_PER_SECOND";
		case 199:
			return "DECIBELS";
		case 200:
			return "DECIBELS_MILLIVOLT";
		case 201:
			return "DECIBELS_VOLT";
		case 202:
			return "MILLISIEMENS";
		case 203:
			return "WATT_HOURS_REACTIVE";
		case 204:
			return "KWH_REACTIVE";
		case 205:
			return "MEGAWATT_HOURS_REACTIVE";
		case 206:
			return "MM_OF_WATER";
		case 207:
			return "PER_MILE";
		case 208:
			return "GRAMS_PER_GRAM";
		case 209:
			return "KG_PER_KG";
		case 210:
			return "GRAMS_PER_KG";
		case 211:
			return "MILLIGRAMS_PER_GRAM";
		case 212:
			return "MILLIGRAMS";
		case 213:
			return "GRAMS_PER_MILLILITER";
		case 214:
			return "GRAMS_PER_LITER";
		case 215:
			return "MILLIGRAMS_PER_LITER";
		case 216:
			return "MICROGRAMS_PER_LITER";
		case 217:
			return "GRAMS_PER_CUBIC_METER";
		case 218:
			return "MILLIGRAMS_PER_CUBIC_METER";
		case 219:
			return "MICROGRAMS_PER_CUBIC_METER";
		case 220:
			return "NANOGRAMS_PER_CUBIC_METER";
		case 221:
			return "GRAMS_PER_CUBIC_CM";
		case 222:
			return "BECQUERELS";
		case 223:
			return "KILOBECQUERELS";
		case 224:
			return "MEGABECQUERELS";
		case 225:
			return "GRAY";
		case 226:
			return "MILLIGRAY";
		case 227:
			return "MICROGRAY";
		case 228:
			return "SIEVERTS";
		case 229:
			return "MILLISIEVERTS";
		case 230:
			return "MICROSIEVERTS";
		case 231:
			return "MICROSIEVERTS_PER_HOUR";
		case 232:
			return "DECIBELS_A";
		case 233:
			return "NEPHELOMETRIC_TURBIDITY_UNIT";
		case 234:
			return "PH";
		case 235:
			return "GRAMS_PER_SQM";
		case 236:
			return "MINUTES_PER_DEGREE_KELVIN";
		case 237:
			return "OHM_METER_SQUARED_PER_METER";
		case 238:
			return "AMPERE_SECONDS";
		case 239:
			return "WATT_AMPERE_HOURS";
		case 240:
			return "KILOVOLT_AMPERE_HOURS";
		case 241:
			return "MEGAVOLT_AMPERE_HOURS";
		case 242:
			return "VOLT_AMPERE_HOURS_REACTIVE";
		case 243:
			return "KILOVOLT_AMPERE_HOURS_REACTIVE";
		case 244:
			return "MEGAVOLT_AMPERE_HOURS_REACTIVE";
		case 245:
			return "VOLT_SQUARE_HOURS";
		case 246:
			return "AMPERE_SQUARE_HOURS";
		case 247:
			return "JOULES_PER_HOUR";
		case 248:
			return "CUBIC_FEET_PER_DAY";
		case 249:
			return "CUBIC_METERS_PER_DAY";
		case 250:
			return "WATT_HOURS_PER_CUBIC_METER";
		case 251:
			return "JOULES_PER_CUBIC_METER";
		case 252:
			return "MOLE_PERCENT";
		case 253:
			return "PASCAL_SECONDS";
		case 254:
			return "MULTISTATE";
		case 255:
			return "BINARY";

		}
		return "";
	}

	public static String getUnit(String unit){
		// Unknown unit texts are returned unchanged, while "no-units" and "n/a" become empty. A
		// null argument throws NullPointerException, as a switch on a String does.
		switch(unit){
		case "parts-per-million":
			return "ppm";
		case "parts-per-billion":
			return "ppb";
		case "luxes":
			return "lx";
		case "percent-relative-humidity": 
			return "%";
		case "degrees-celsius":
			return "\u00b0C";
		case"degrees-fahrenheit":
			return "\u00b0F";
		case "degrees-kelvin":
			return "\u00b0K";
		case "volts":
			return "V";
		case "no-units":
			return "";
		case "nanograms-per-cubic-meter":
			return "ng/m3";
		case "n/a":
			return "";
		case "percent":
			return "%";
		}
		return unit;
	}
}
