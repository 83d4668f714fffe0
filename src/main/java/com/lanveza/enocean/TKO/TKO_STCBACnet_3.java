/*
 * Models one networked BACnet gateway in the configuration GUI. It keeps the gateway's network,
 * BACnet, WLAN and radio-module settings and its lists of learned inputs, outputs, message-server
 * pairs, translations and auto-learn entries, and persists the annotated fields through Simple
 * XML. Replies from the device are decoded by setConfiguration, setWLANConfiguration, setLocation,
 * setCustomNameList, addLearnedSensorOTA and addAutoLrnObject, while outgoing byte messages are
 * built here and mostly sent over IP when ethConfigActive is 1 and by radio otherwise. Most
 * commands first need learn mode: setToLrn sends the learn request, and once learnActive turns
 * true its worker calls back into sendConfigurationControlMessage or sendConfigMessages with the
 * caller's code. Background SwingWorkers shown in ProgressDialogs poll shared fields such as
 * learnActive, wrongCode, receivedConfigData, buildComplete, the message counters and the update
 * states, which other code changes through the setters.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.BACNet.BACnetClient;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.MessageServerObject;
import com.lanveza.enocean.RPWTranslationObject;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XML_Preset;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "TKO_STC_BACnet_3")

public class TKO_STCBACnet_3 implements SmartDevice, ActionListener, Serializable, Cloneable {

	//language
	static Properties language = AirConfig.getLanguage();

	//Serial ID
	private static final long serialVersionUID = 1L;
	/**
	 * Returned unchanged by getSupportedSensors; its only entry is the wildcard string.
	 */
	private final String[] supportedSensors = {"*"};

	//Base
	@Element(name="EnoceanID")
	long enoceanID;
	/**
	 * Set by setVisible; the parse methods and setEthConfigActive call AirConfig.rebuildPane only
	 * while it is true.
	 */
	private boolean isVisible = false;
	/**
	 * Latest message from the device; compareTo treats any pair with a null message as equal, and
	 * the second constructor and setConfiguration replace it.
	 */
	private SensorMessage sensorMessage = null;

	//Version
	@Element(name="VersionFW")
	private long versionFW = 0L;
	/**
	 * Derived from versionFW as version / 1000000 and (version / 100) % 100, so 3000300 gives
	 * major 3 and minor 3; the defaults 3 and 2 are restored when no version information arrives.
	 */
	private int majorVersion = 3;
	private int minorVersion = 2;
	/**
	 * Decimal-packed like versionFW, two digits per part: bytes 1, 2, 3, 4 become 1020304.
	 */
	@Element(name="VersionXML")
	private long versionXML = 0L;
	/**
	 * Both strings show a language placeholder until a version is decoded; setVersion(String)
	 * replaces only the firmware string.
	 */
	private String versionFWStr = language.getProperty("MES_EBOX.VersionStr");
	private String versionXMLStr = language.getProperty("MES_EBOX.VersionStr");

	//Highlight
	private boolean highlighted = false;
	/**
	 * Highlight timer: highlightSensor replaces it, and actionPerformed clears highlighted and
	 * stops it after the first 1000 ms tick.
	 */
	private Timer timer;

	//Other
	private int helperInt = 0;
	/**
	 * Turned true by code outside this class when the device confirms learn mode; the setToLrn,
	 * 0x00, sendNewIDMessages and update workers poll it.
	 */
	private boolean learnActive = false;
	/**
	 * Set from outside when the device rejects the learn keys; it ends the setToLrn and
	 * sendNewIDMessages waits early and stops several control codes from calling setToLrn again.
	 */
	private boolean wrongCode = false;
	/**
	 * Cleared before a 0x01 data request and set by addLearnedSensorOTA on the FF-FF-FF end marker
	 * or by setMinConfigReceived; the 0x01 worker waits for it.
	 */
	private boolean receivedConfigData = false;
	private boolean skipAutoRead = false;

	//Learn and Config Messages sent and received
	private int configReceived = 0;
	/**
	 * configSent counts configuration blocks sent by sendConfigMessages and configReceived counts
	 * confirmations from setConfigReceived; the radio path compares the two before finishing.
	 */
	private int configSent = 0;
	/**
	 * messagesSent counts learn entries sent over IP and messagesReceived counts confirmations
	 * from addRMDeviceLearnedMessage; the IP path for firmware above 2000114 waits until
	 * messagesReceived is above zero.
	 */
	private int messagesSent = 0;
	private int messagesReceived = 0;

	//Saved data
	@Element(name="Description", required=false)
	private String shortDesc;
	/**
	 * Four octets from Settings.EBOX_IP split on dots; Integer.parseInt throws for a non-numeric
	 * part, and getIPString and the message builders read indices 0 to 3, so the setting needs
	 * four numeric parts.
	 */
	@Element(name="IP_Address")
	private int[] ipAddress = Arrays.stream(Settings.EBOX_IP.split("\\.")).mapToInt(Integer::parseInt).toArray();
	@Element(name="SubnetMask")
	private int[] subnetMask = new int[] {255, 255, 255, 0};
	@Element(name="Gateway")
	private int[] gateway = new int[] {192, 168, 168, 1};
	@Element(name="Hostname")
	private String hostName = language.getProperty("MES_EBOX.hostname");
	/**
	 * Sent as three bytes, so only values from 0 to 16777215 survive the trip; bacnet_port below
	 * is sent as two bytes, 0 to 65535.
	 */
	@Element(name="BACnet_ID")
	private int bacnet_id = 123;
	@Element(name="BACnet_Port")
	private int bacnet_port = 47808;
	@Element(name="XML_File_Type")
	private int xmlFileType = 0;
	/**
	 * With DHCP on, sendConfigMessages sends zeros instead of the address, mask and gateway, and
	 * copyData leaves those three arrays alone.
	 */
	@Element(name="DHCP")
	private boolean dhcp = true;
	/**
	 * SSID and password go out only when encryption is above 0 and wlan_changed is true.
	 */
	@Element(name="SSID", required=false)
	private String ssid = "";
	@Element(name="Password", required=false)
	private String password = "";
	/**
	 * Values 0 to 3 map onto bits 1 and 2 of the network flag byte: 1 sets bit 1, 2 sets bit 2, 3
	 * sets both.
	 */
	@Element(name="Encryption")
	private int encryption = 0;
	/**
	 * Set by setSsid, setPassword and copyData when a WLAN value actually changes; it is not
	 * persisted, so a loaded instance resends WLAN data only after an edit.
	 */
	private boolean wlan_changed = false;
	/**
	 * Keys default to Settings values; when all three are 0, setToLrn fills the learn request with
	 * random bytes instead of key bytes, and the low byte of each key ends the configuration
	 * block.
	 */
	@Element(name="Key1")
	private int key1 = Settings.KEY1;
	@Element(name="Key2")
	private int key2 = Settings.KEY2;
	@Element(name="Key3")
	private int key3 = Settings.KEY3;
	@Element(name="SensorExchange", required = false)
	private boolean sensorExchange = false;

	//Configuration
	int tcmIndex = 0;
	/**
	 * 0 while a configuration runs, 2 when learn mode did not start or the user declined a retry,
	 * 1 when the closing prompt was answered with anything but OK.
	 */
	private int configurationStatus = 0;

	/**
	 * Stays "n/a" until setConfiguration builds six dash-separated upper-case hex pairs; bytes
	 * 0x00 and 0x1a start it as 00-1A.
	 */
	@Element(name="MAC_Address")
	private String macAddress = "n/a";
	/**
	 * Both update states use 0 idle, 1 waiting, 3 timed out, and 2 as the success value that
	 * setFWUpdateStatus or setXMLUpdateStatus sets from outside.
	 */
	private int fwUpdateStatus = 0;
	private int xmlUpdateStatus = 0;
	/**
	 * Base ID requested by sendNewIDMessages; only values above 0 replace it, and its bytes are
	 * sent only to firmware below 2000116.
	 */
	long newBEGID = 0L;
	@Element(name="TCM_BaseID_Hex")
	private String baseID_hex = "n/a";
	/**
	 * Read from bytes 33 to 36 of the configuration; output sensor IDs are tracked as offsets from
	 * it in freeObjectID, and 0 marks the module fields as "n/a".
	 */
	@Element(name="TCM_BaseID_Long")
	private long baseID_long = 0L;
	@Element(name="TCM_Version")
	private String tcmVersion = "n/a";
	@Element(name="TCM_API")
	private String tcmVersionAPI = "n/a";
	@Element(name="TCM_Type")
	private String tcmType = "n/a";
	@Element(name="TCM_Frequency")
	private String tcmFrequency = "n/a";
	@Element(name="ERP2")
	private boolean eRP2 = false;
	/**
	 * While true, setIDChangeOK only records the outcome in idChangeResponse (-1 none, 1 success,
	 * 2 failure) instead of showing dialogs.
	 */
	private boolean inRestore = false;
	private int idChangeResponse = -1;
	/**
	 * Keeps the out-of-range output error in addLearnedSensor to one dialog per instance.
	 */
	private boolean errorIDshown = false;

	//Data lists
	@ElementList(data=true, inline=true, name="Sensor", required=false)
	private Vector<Sensor> learnedDevices = new Vector<Sensor>();
	/**
	 * Pairs of sender and sensor IDs; addToMessageServerList skips exact duplicates and
	 * sendConfigMessages sends each pair with index 4 set to 6.
	 */
	@ElementList(data=true, inline=true, name="MSGServer", required=false)
	private Vector<MessageServerObject> messageServerVector = new Vector<MessageServerObject>();
	/**
	 * Pairs looked up by getSensorFromRPWTranslationList; sendConfigMessages sends them with index
	 * 4 set to 10.
	 */
	@ElementList(data=true, inline=true, name="RPW_Translation", required=false)
	private Vector<RPWTranslationObject> rpwTranslationVector = new Vector<RPWTranslationObject>();
	/**
	 * Entries from addAutoLrnObject; sent with index 4 set to 13, and only to firmware 2000200 or
	 * newer.
	 */
	@ElementList(data=true, inline=true, name="AutoLrn", required=false)
	private Vector<EboxAutoLrnObject> autoLrnVector = new Vector<EboxAutoLrnObject>();
	//Available object IDs for outputs (relative to the base ID)
	@Element(name="Free_Object_IDs")
	boolean[] freeObjectID = new boolean[128];

	//Other
	private int maxSupportedSensors = Integer.MAX_VALUE;
	/**
	 * 0 before an IP link is tried, 1 while configuration runs over IP, and 2 ends the IP wait in
	 * sendConfigMessages; setEthConfigActive changes it from outside and setLearnActive(false)
	 * resets it to 0.
	 */
	private int ethConfigActive = 0;
	private boolean passThroughActive = false;
	/**
	 * Refreshed by every parse method; the 0x01 request worker waits until 10 s after the latest
	 * refresh, so each arriving part extends the wait.
	 */
	private long lastReceiveTime = 0L;
	/**
	 * Ends the setToLrn wait loop; setLearnActive clears it.
	 */
	private boolean locked = false;
	/**
	 * Set after setConfiguration decodes a whole message without an exception.
	 */
	private boolean edeOK = false;
	@Element(name="BACnet_Name", required=false)
	private String name = "";
	@Element(name="BACnet_Description", required=false)
	private String description = "unknown";
	@Element(name="BACnet_Location", required=false)
	private String location = "unknown";
	/**
	 * Location as last received in the legacy format; sendConfigMessages resends location over IP
	 * only when it differs and the firmware lacks name support.
	 */
	private String locationOLD = "unknown";
	private boolean isBulkMaster = false;
	/**
	 * Pause in ms after each entry sent over IP in the learn phase: 250 for firmware below
	 * 3000006, 10 otherwise.
	 */
	private int ipDelay = 10;
	private boolean isPresetActive = false;
	@Element(name="Grouping_Type", required=false)
	private int groupingType = 0;
	@Element(name="Unreliable_After_Start", required=false)
	private boolean unreliable = true;
	@Element(name="Grouping_ID", required=false)
	private int groupingID = 0;
	/**
	 * Raw flag from the configuration; isWiFiAllowed overrides it for unknown or older firmware.
	 */
	private boolean isWiFiAllowed = false;
	private boolean xmlWarningShown = false;
	/**
	 * Polled without a timeout by waitForBuildComplete and set by setBuildComplete or the
	 * unconfirmed and aborted branches of sendConfigMessages.
	 */
	private boolean buildComplete = false;
	/**
	 * True from firmware 3000300; selects the three-field name message in setLocation and
	 * sendConfigMessages instead of the legacy location text.
	 */
	private boolean groupingAndNameSupport = false;
	private boolean hasSDCard = false;
	/**
	 * Set when Settings.forceSTC3Fw is non-null or a known firmware is below Settings.stc3Version;
	 * xml_updateAvailable compares the XML version with Settings.eBox3XMLVersion.
	 */
	private boolean fw_updateAvailable = false;
	private boolean xml_updateAvailable = false;

	//Standard-Constructor
	public TKO_STCBACnet_3() {}

	//Constructor 00
	public TKO_STCBACnet_3(String argDesc) {

		// -1 marks an instance without a device: setToLrn returns at once for it and control code
		// 0x00 still sends. freeObjectID stays all false here, so getFreeObjectID returns -1 until
		// the IDs are reset.
		enoceanID = -1L;
		shortDesc = argDesc;

	}

	//Constructor 0
	public TKO_STCBACnet_3(long argEnOceanID) {

		enoceanID = argEnOceanID;

		// Every object ID starts free; addLearnedSensor and setLearnedSensorVector mark the used
		// ones.
		for(int i=0; i<128; i++) {

			freeObjectID[i] = true;

		}

		String sensorDesc = null;

		// IDs of 0 or 1 get no description, and getDescription then falls back to the numeric ID.
		if(argEnOceanID > 1) {

			if((sensorDesc = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {

				shortDesc = sensorDesc;

			} else {

				shortDesc = Long.toString(argEnOceanID);

			}

		}

	}

	//Constructor 1
	public TKO_STCBACnet_3(long argEnOceanID, byte[] argVersion_IP) {

		enoceanID = argEnOceanID;

		for(int i=0; i<128; i++) {

			freeObjectID[i] = true;

		}

		//Stored short description or the ID as fallback
		String sensorDesc = DeviceVectors.getSensorShortDesc(argEnOceanID);
		if(sensorDesc != null) {

			shortDesc = sensorDesc;

		} else {

			shortDesc = Long.toString(argEnOceanID);

		}

		if(argVersion_IP != null) {

			try {

				versionFWStr = (argVersion_IP[2] & 0xff) + "." + (argVersion_IP[3] & 0xff) + "." + (argVersion_IP[4] & 0xff) + "." + (argVersion_IP[5] & 0xff);
				majorVersion = argVersion_IP[2] & 0xff;
				minorVersion = argVersion_IP[4] & 0xff;
				//get Version-Info (xx.xx.xx.xx = 4 Bytes)
				versionFW = (argVersion_IP[2] & 0xff) * 1000000;
				versionFW = versionFW + (argVersion_IP[3] & 0xff) * 10000;
				versionFW = versionFW + (argVersion_IP[4] & 0xff) * 100;
				versionFW = versionFW + (argVersion_IP[5] & 0xff);

				//get IP-Info
				ipAddress[0] = (argVersion_IP[6] & 0xff);
				ipAddress[1] = (argVersion_IP[7] & 0xff);
				ipAddress[2] = (argVersion_IP[8] & 0xff);
				ipAddress[3] = (argVersion_IP[9] & 0xff);

				// A forced firmware setting marks an update as available for any version;
				// otherwise only a known version (above 0) below Settings.stc3Version does.
				if(Settings.forceSTC3Fw != null) {

					fw_updateAvailable = true;

				} else {

					if(versionFW > 0 && versionFW < Settings.stc3Version) {

						fw_updateAvailable = true;

					}

				}

			} catch (Exception e1) {

			}

		} else {

			// Without version data the firmware stays 0, which isWiFiAllowed treats as not yet
			// read.
			versionFW = 0L;

			majorVersion = 3;
			minorVersion = 2;

			versionFWStr = language.getProperty("MES_EBOX.VersionStr");

		}

		// Firmware below 3000006 gets the longer 250 ms gap between IP entries, 3000300 and up
		// gets the name and grouping formats, and versions between keep 10 ms and false.
		if(versionFW < 3000006) {

			ipDelay = 250;

		} else if(versionFW >= 3000300) {

			groupingAndNameSupport = true;

		}

	}

	//Constructor 2
	public TKO_STCBACnet_3(long argEnOceanID, SensorMessage argMessage) {

		enoceanID = argEnOceanID;

		for(int i=0; i<128; i++) {

			freeObjectID[i] = true;

		}

		//Stored short description or the ID as fallback
		String sensorDesc = DeviceVectors.getSensorShortDesc(argEnOceanID);
		if(sensorDesc != null) {

			shortDesc = sensorDesc;

		} else {

			shortDesc = Long.toString(argEnOceanID);

		}

		if(argMessage != null) {

			//Version as 32 bit value
			if(argMessage.getData()[5] == 0) {

				versionFW = Tools.readLongFromByteArray(argMessage.getData(), 40, 32);

				long dummy = versionFW;
				versionFWStr = (dummy % 100) + "";
				dummy = dummy / 100;
				versionFWStr = (dummy % 100) + "." + versionFWStr;
				dummy = dummy / 100;
				versionFWStr = (dummy % 100) + "." + versionFWStr;
				dummy = dummy / 100;
				versionFWStr = (dummy % 100) + "." + versionFWStr;
				majorVersion = (int)(dummy % 100);
				minorVersion = (int)((versionFW / 100) % 100);

			//Version as 4 single bytes
			} else {

				versionFWStr = (argMessage.getData()[5] & 0xff) + "." + (argMessage.getData()[6] & 0xff) + "." + (argMessage.getData()[7] & 0xff) + "." + (argMessage.getData()[8] & 0xff);
				majorVersion = argMessage.getData()[5] & 0xff;
				minorVersion = argMessage.getData()[7] & 0xff;
				//Aus Bytes (xx.xx.xx.xx = 4 Bytes)
				versionFW = (argMessage.getData()[5] & 0xff) * 1000000;
				versionFW = versionFW + (argMessage.getData()[6] & 0xff) * 10000;
				versionFW = versionFW + (argMessage.getData()[7] & 0xff) * 100;
				versionFW = versionFW + (argMessage.getData()[8] & 0xff);

			}

			if(Settings.forceSTC3Fw != null) {

				fw_updateAvailable = true;

			} else {

				if(versionFW > 0 && versionFW < Settings.stc3Version) {

					fw_updateAvailable = true;

				}

			}

			// The flag byte at index 9 is optional; shorter messages leave eRP2 false, and
			// setToLrn passes it on when opening the IP link.
			if(argMessage.getDataLength() > 9) {

				//ERP2 support flag
				eRP2 = Tools.testBit(argMessage.getData()[9] & 0xFF, 0);

			}

		} else {

			versionFW = 0L;

			versionFWStr = language.getProperty("MES_EBOX.VersionStr");
			majorVersion = 3;
			minorVersion = 2;

		}

		if(versionFW < 3000006) {

			ipDelay = 250;

		} else if(versionFW >= 3000300) {

			groupingAndNameSupport = true;

		}

		sensorMessage = argMessage;

	}

	//####################
	//Getter and Setter
	//####################

	public final String getIPString() {

		// Needs ipAddress to hold at least four entries; setIP_From_Radio can replace the array
		// with one of any length.
		return ipAddress[0] + "." + ipAddress[1] + "." + ipAddress[2] + "." + ipAddress[3];

	}

	public final boolean isPassThroughActive() {

		return passThroughActive;

	}

	public final void setPassThroughActive(boolean passThroughActive) {

		this.passThroughActive = passThroughActive;

		// The frequency prefix comes from the text setConfiguration stores; "n/a", "unknown" or
		// "315MHz" leave AirConfig.frequency unchanged.
		if(passThroughActive) {

			if(tcmFrequency.startsWith("868")) {

				AirConfig.frequency = 868;

			} else if(tcmFrequency.startsWith("902")) {

				AirConfig.frequency = 902;

			} else if(tcmFrequency.startsWith("928")) {

				AirConfig.frequency = 928;

			}

			AirConfig.setChipID(enoceanID);

		}

		// Command 16 is sent for both true and false; sendConfigurationControlMessage sends it
		// only while ethConfigActive is 1.
		sendConfigurationControlMessage(16);

	}

	public final String getBaseID_hex() {

		return baseID_hex;

	}

	public final long getBaseID_long() {

		return baseID_long;

	}

	public final String getTcmVersion() {

		return tcmVersion;

	}

	public final String getTcmVersionAPI() {

		return tcmVersionAPI;

	}

	public final String getTcmType() {

		return tcmType;

	}

	public final String getTcmFrequency() {

		return tcmFrequency;

	}

	@Override
	public final String getDescription() {

		// The text "null" is treated like an empty description, so the decimal ID is shown
		// instead.
		if(shortDesc != null && !shortDesc.equals("null") && !shortDesc.equals("")) {

			return shortDesc;

		} else {

			return enoceanID + "";

		}

	}

	@Override
	public final String getLocation() {

		return location;

	}

	public final String getBACnetName() {

		return name;

	}

	public final String getBACnetDescription() {

		return description;

	}

	public final boolean hasGroupingAndNameSupport() {

		return groupingAndNameSupport;

	}

	@Override
	public final void setDescription(String argShortDesc) {

		shortDesc = argShortDesc;

	}

	@Override
	public final void setLocation(String argLocation) {

		location = argLocation;

	}

	public final void setBACnetName(String argName) {

		name = argName;

	}

	public final void setBACnetDescription(String argDesc) {

		description = argDesc;

	}

	//Getter-Methods
	@Override
	public final long getEnoceanID() {

		return enoceanID;

	}

	@Override
	public final String getHexID() {

		return Tools.toHexString(enoceanID, false);

	}

	@Override
	public final boolean isLearnActive() {

		return learnActive;

	}

	@Override
	public final void setLearnActive(boolean argActive) {

		learnActive = argActive;

		// Leaving learn mode also ends pass-through, resets the IP state to 0 and closes the IP
		// session for this ID.
		if(!learnActive) {

			passThroughActive = false;

			ethConfigActive = 0;

			DeviceVectors.end_eBox2_overIP(enoceanID);

			AirConfig.rebuildPane();

		}

		// Cleared on every call, whether learn mode turns on or off.
		locked = false;

	}

	@Override
	public final boolean isLocked() {

		return locked;

	}

	public final void setLocked(boolean arglocked) {

		// Sets locked, which ends the setToLrn wait loop before its 10 s timeout.
		locked = true;

	}

	@Override
	public final boolean hasWrongCode() {

		return wrongCode;

	}

	@Override
	public final void setWrongCode(boolean argWrongCode) {

		wrongCode = argWrongCode;

	}

	@Override
	public final SensorMessage getSensorMessage() {

		return sensorMessage;

	}

	public final long getVersion() {

		return versionFW;

	}

	public final void setVersion(long version) {

		versionFW = version;

		// Mirrors the constructor thresholds, but a version of 3000006 or more leaves ipDelay at
		// its current value, and groupingAndNameSupport is only ever set to true here.
		if(versionFW < 3000006) {

			ipDelay = 250;

		} else if(versionFW >= 3000300) {

			groupingAndNameSupport = true;

		}

		// 3000300 gives major 3000300 / 1000000 = 3 and minor 30003 % 100 = 3.
		majorVersion = (int)(version / 1000000);
		minorVersion = (int)((version / 100) % 100);

		if(Settings.forceSTC3Fw != null) {

			fw_updateAvailable = true;

		} else {

			if(versionFW > 0 && versionFW < Settings.stc3Version) {

				fw_updateAvailable = true;

			}

		}

	}

	public final void setVersion(String version) {

		// Updates only the display string; versionFW and the values derived from it keep their
		// state.
		versionFWStr = version;

	}

	@Override
	public final boolean isReceivedConfigData() {

		return receivedConfigData;

	}

	@Override
	public final int getConfigKey1() {

		return key1;

	}

	@Override
	public final void setConfigKey1(int key1) {

		this.key1 = key1;

	}

	@Override
	public final int getConfigKey2() {

		return key2;

	}

	@Override
	public final void setConfigKey2(int key2) {

		this.key2 = key2;

	}

	@Override
	public final int getConfigKey3() {

		return key3;

	}

	@Override
	public final void setConfigKey3(int key3) {

		this.key3 = key3;

	}

	//####################
	@Override
	public final void setToLrn(final int argCallerID) {

		//No Broadcast available yet
		if(enoceanID == -1) {

			// An instance built with -1 has no device to address, so nothing is sent and no worker
			// starts.
			return;

		}

		//Start Ethernet if not already done
		if(ethConfigActive != 1) {

			// Opens the IP link and polls every 10 ms, at most 20 times (about 200 ms), for
			// ethConfigActive to leave 0; any value other than 1 afterwards sends the request by
			// radio.
			DeviceVectors.try_eBox2_overIP(enoceanID, getIPString(), false, eRP2);

			int count = 0;

			while(ethConfigActive == 0 && count < 20) {

				try {

					Thread.sleep(10);
					count++;

				} catch (InterruptedException e) {

					e.printStackTrace();

				}

			}

		}

		// Cleared so the worker below waits for the answer to this request, not an earlier
		// rejection.
		wrongCode = false;
		// 16-byte learn request: the leading bytes 2, 57, 0, 41 shared by the other messages, two
		// zero bytes, then ten key or random bytes.
		byte[] lrnMSG = new byte[16];
		lrnMSG[0] = 2;
		lrnMSG[1] = 57;
		lrnMSG[2] = 0;
		lrnMSG[3] = 41;
		lrnMSG[4] = 0;
		lrnMSG[5] = 0;

		//Only send with random keys if Keys are not set in preferences
		if(key1 == 0 && key2 == 0 && key3 == 0) {

			for(int i=0; i<10; i++) {

				lrnMSG[i+6] = (byte) Tools.getRandomInt(255);

			}

		} else {

			//Config-Code 3
			byte[] configCodeArray = Tools.stretchInt(key2, 3);
			// Each key becomes two bytes from Tools.stretchInt with a different second argument:
			// key2 at 6 and 7, key3 at 9 and 10, key1 at 13 and 14, with random filler at 8, 11,
			// 12 and 15.
			lrnMSG[6] = configCodeArray[0];
			lrnMSG[7] = configCodeArray[1];
			lrnMSG[8] = (byte) Tools.getRandomInt(255);

			//Config-Code 2
			configCodeArray = Tools.stretchInt(key3, 1);
			lrnMSG[9] = configCodeArray[0];
			lrnMSG[10] = configCodeArray[1];
			lrnMSG[11] = (byte) Tools.getRandomInt(255);

			//Config-Code 1
			lrnMSG[12] = (byte) Tools.getRandomInt(255);
			configCodeArray = Tools.stretchInt(key1, 6);
			lrnMSG[13] = configCodeArray[0];
			lrnMSG[14] = configCodeArray[1];
			lrnMSG[15] = (byte) Tools.getRandomInt(255);

		}

		// IP is used only when the link reached state 1 during the polling above.
		if(ethConfigActive == 1) {

			DeviceVectors.sendTo_eBox2_overIP(enoceanID, lrnMSG);

		} else {

			AirConfig.sendREMOTE_MAN(enoceanID, lrnMSG);

		}

		//Start Thread - wait 10s for recognition
		//don't send ConfigMessages directly as the LRN-Mode might take some time
		//=> Call sendConfMessages if lrn activated or failed after 10s

		final int callerID = argCallerID;

		// The worker checks every 500 ms for up to 10 s and stops early once learn mode is on, the
		// keys are rejected, or the device is locked.
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			public Void doWork() {

				//Wait max 10s for recognition
				long starttime = System.currentTimeMillis();

				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SetLRNMode.Text2"));
				firePropertyChange("indeterminate", null, true);

				while(!learnActive && !wrongCode && (starttime + 10000 > System.currentTimeMillis()) && !locked) {

					try {

						Thread.sleep(500);

					} catch (InterruptedException e) {

						e.printStackTrace();

					}

				}

				if(learnActive) {

					// 255 resumes sendConfigMessages with the learn step skipped, so it does not
					// call setToLrn again; -1 does nothing; any other caller code goes back to
					// sendConfigurationControlMessage, which now sends because learnActive is
					// true.
					switch(callerID) {

						case 255:

							sendConfigMessages(true);
							break;

						case -1:

							//No follow-up action
							break;

						default:

							sendConfigurationControlMessage(callerID);

					}

				} else {

					// Status 2 tells the caller that learn mode did not start before the wait
					// ended.
					configurationStatus = 2;

				}

				return null;

			}

			@Override
			protected Void doInBackground() throws Exception {

				return doWork();

			}

		};

		// Window.getWindows()[0] needs at least one existing window, otherwise an
		// ArrayIndexOutOfBoundsException is thrown before the worker starts.
		ProgressDialog<Void, Integer> pDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.SetLRNMode.Title"), task, false);
		pDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();

	}

	@Override
	public final void setNewSensorMessage(SensorMessage argMessage) {

		sensorMessage = argMessage;

	}

	/**
	 * Decodes the configuration reply. Both layouts share bytes 5-8 address, 9-12 mask, 13-16
	 * gateway, 17-22 MAC, 23 network flags, 24-26 BACnet ID, 27-28 port, 29 feature flags, 33-36
	 * base ID, 37-46 module data, 47-68 hostname and 69-72 XML version; firmware 3000300 and newer
	 * adds grouping bits in byte 23, a different bit order in byte 29 and the grouping ID at bytes
	 * 73-74.
	 */
	public final void setConfiguration(final SensorMessage argMessage) {

		// Set first so a 0x01 request worker waiting on lastReceiveTime sees the reply as recent.
		lastReceiveTime = System.currentTimeMillis();
		sensorMessage = argMessage;

		//Versions below 3.03.00
		if(versionFW < 3000300) {

			// Any exception, such as an index past the end of a short message, is caught below:
			// fields decoded before it keep their new values, edeOK is not set and an error dialog
			// appears.
			try {

				ipAddress[0] = argMessage.getData()[5] & 0xFF;
				ipAddress[1] = argMessage.getData()[6] & 0xFF;
				ipAddress[2] = argMessage.getData()[7] & 0xFF;
				ipAddress[3] = argMessage.getData()[8] & 0xFF;
				subnetMask[0] = argMessage.getData()[9] & 0xFF;
				subnetMask[1] = argMessage.getData()[10] & 0xFF;
				subnetMask[2] = argMessage.getData()[11] & 0xFF;
				subnetMask[3] = argMessage.getData()[12] & 0xFF;
				gateway[0] = argMessage.getData()[13] & 0xFF;
				gateway[1] = argMessage.getData()[14] & 0xFF;
				gateway[2] = argMessage.getData()[15] & 0xFF;
				gateway[3] = argMessage.getData()[16] & 0xFF;

				//00-01-02
				StringBuilder build = new StringBuilder();
				//Byte 17
				build.append(Integer.toHexString(argMessage.getData()[17] & 0xFF));
				// Each MAC byte is padded to two hex digits, 0x0a to "0a", before the dash is
				// added.
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = build.toString();
				macAddress = macAddress + "-";
				//Byte 18
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[18] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();
				macAddress = macAddress + "-";
				//Byte 19
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[19] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();
				macAddress = macAddress + "-";
				//Byte 20
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[20] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();
				macAddress = macAddress + "-";
				//Byte 21
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[21] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();
				macAddress = macAddress + "-";
				//Byte 22
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[22] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();

				//Set to Upper-Case
				macAddress = macAddress.toUpperCase();

				//Measure bits
				int temp3 = argMessage.getData()[23] & 0xFF;

				//bit 0 = dhcp
				dhcp = Tools.testBit(temp3, 0);

				//bits 1 and 2 = encryption mode

				if(!Tools.testBit(temp3, 1) && !Tools.testBit(temp3, 2)) {

					// Bit 1 alone gives 1, bit 2 alone gives 2, both give 3, neither gives 0.
					encryption = 0;

				} else if(Tools.testBit(temp3, 1) && !Tools.testBit(temp3, 2)) {

					encryption = 1;

				} else if(!Tools.testBit(temp3, 1) && Tools.testBit(temp3, 2)) {

					encryption = 2;

				} else if(Tools.testBit(temp3, 1) && Tools.testBit(temp3, 2)) {

					encryption = 3;

				}

				// Bit offset 192 is byte 24, so the ID spans bytes 24 to 26, and offset 216 puts
				// the port in bytes 27 and 28.
				bacnet_id = 0;
				bacnet_port = 0;
				//BACnet_ID (3 Bytes)
				bacnet_id = Tools.readIntFromByteArray(argMessage.getData(), 192, 24);
				//BACnet_Port (2 Bytes)
				bacnet_port = Tools.readIntFromByteArray(argMessage.getData(), 216, 16);

				//XML File-Type
				temp3 = argMessage.getData()[29] & 0xFF;

				// 0 = fix / 1 = var
				if(Tools.testBit(temp3, 0)) {

					xmlFileType = 1;

				} else {

					xmlFileType = 0;

				}

				//Sensor Exchange
				sensorExchange = Tools.testBit(temp3, 4);

				//WiFi allowed
				isWiFiAllowed = Tools.testBit(temp3, 5);

				// The older layout carries no unreliable-start or SD flag, so fixed values are
				// used.
				unreliable = true;
				hasSDCard = false;

				//32Bit (4 Bytes, 8 char)
				baseID_long = Tools.readLongFromByteArray(argMessage.getData(), 264, 32);

				//00-01-02-03
				if(baseID_long > 0) {

					// Bit offset 264 is byte 33, so the hex text below spells the same four bytes
					// that make up baseID_long, each padded to two digits.
					StringBuilder hb1 = new StringBuilder();
					baseID_hex = "";
					//Byte 33
					hb1.append(Integer.toHexString(argMessage.getData()[33] & 0xFF));
					if(hb1.length() < 2) { hb1.insert(0, '0'); }
					baseID_hex = baseID_hex + hb1.toString();
					//Byte 34
					StringBuilder hb2 = new StringBuilder();
					hb2.append(Integer.toHexString(argMessage.getData()[34] & 0xFF));
					if(hb2.length() < 2) { hb2.insert(0, '0'); }
					baseID_hex = baseID_hex + hb2.toString();
					//Byte 35
					StringBuilder hb3 = new StringBuilder();
					hb3.append(Integer.toHexString(argMessage.getData()[35] & 0xFF));
					if(hb3.length() < 2) { hb3.insert(0, '0'); }
					baseID_hex = baseID_hex + hb3.toString();
					//Byte 36
					StringBuilder hb4 = new StringBuilder();
					hb4.append(Integer.toHexString(argMessage.getData()[36] & 0xFF));
					if(hb4.length() < 2) { hb4.insert(0, '0'); }
					baseID_hex = baseID_hex + hb4.toString();
					baseID_hex = baseID_hex.toUpperCase();
					//Byte 37-40
					tcmVersion = "";
					// Module version and API version are printed as four unpadded decimal parts.
					tcmVersion = tcmVersion + Integer.toString(argMessage.getData()[37] & 0xFF);
					tcmVersion = tcmVersion + ".";
					tcmVersion = tcmVersion + Integer.toString(argMessage.getData()[38] & 0xFF);
					tcmVersion = tcmVersion + ".";
					tcmVersion = tcmVersion + Integer.toString(argMessage.getData()[39] & 0xFF);
					tcmVersion = tcmVersion + ".";
					tcmVersion = tcmVersion + Integer.toString(argMessage.getData()[40] & 0xFF);
					//Byte 41-44
					tcmVersionAPI = "";
					tcmVersionAPI = tcmVersionAPI + Integer.toString(argMessage.getData()[41] & 0xFF);
					tcmVersionAPI = tcmVersionAPI + ".";  
					tcmVersionAPI = tcmVersionAPI + Integer.toString(argMessage.getData()[42] & 0xFF);
					tcmVersionAPI = tcmVersionAPI + ".";  
					tcmVersionAPI = tcmVersionAPI + Integer.toString(argMessage.getData()[43] & 0xFF);
					tcmVersionAPI = tcmVersionAPI + ".";  
					tcmVersionAPI = tcmVersionAPI + Integer.toString(argMessage.getData()[44] & 0xFF);
					//Byte 45
					switch(argMessage.getData()[45] & 0xFF) {

						// Unlisted codes give "unknown"; setPassThroughActive looks only at the
						// leading digits of this text.
						case 3:

							tcmFrequency = "315MHz";
							break;

						case 4:

							tcmFrequency = "928MHz";
							break;

						case 8:

							tcmFrequency = "868MHz";
							break;

						case 9:

							tcmFrequency = "902MHz";
							break;

						default:

							tcmFrequency = "unknown";

					}
					//Byte 46
					switch(argMessage.getData()[46] & 0xFF) {

						// sendNewIDMessages picks its message layout from these exact strings, so
						// a new type needs an entry in both places.
						case 0:

							tcmType = "TCM300";
							break;

						case 1:

							tcmType = "TCM320";
							break;

						case 2:

							tcmType = "STM300";
							break;

						case 3:

							tcmType = "TCM410";
							break;

						default:

							tcmType = "unknown";

					}

				} else {

					// A base ID of 0 marks the module data as absent.
					baseID_hex = "n/a";
					tcmVersion = "n/a";
					tcmVersionAPI = "n/a";
					tcmType = "n/a";
					tcmFrequency = "n/a";

				}

				//Byte 47 == 3 marks a hostname in bytes 48-68, terminated by 2
				hostName = "";

				// Zero bytes inside the name are skipped, and without the marker the hostname
				// stays empty; sendConfigMessages writes the same marker 3 and terminator 2 around
				// the name it sends.
				if((argMessage.getData()[47] & 0xFF) == 3) {

					for(int i=48; i<69; i++) {

						if(argMessage.getData()[i] == (byte)2 ) {

							break;

						} else {

							if(argMessage.getData()[i] != 0) {

								hostName = new String(new byte[] {argMessage.getData()[i]}, "US-ASCII") + hostName;

							}

						}
					}
				}

				//Version-XML 69 to 72
				versionXMLStr = (argMessage.getData()[69] & 0xff) + "." + (argMessage.getData()[70] & 0xff) + "." + (argMessage.getData()[71] & 0xff) + "." + (argMessage.getData()[72] & 0xff);
				versionXML = 0L;
				// Same packing as versionFW: bytes 1, 2, 3, 4 give 1020304.
				versionXML = (argMessage.getData()[69] & 0xff) * 1000000;
				versionXML = versionXML + (argMessage.getData()[70] & 0xff) * 10000;
				versionXML = versionXML + (argMessage.getData()[71] & 0xff) * 100;
				versionXML = versionXML + (argMessage.getData()[72] & 0xff);

				// An XML update is flagged only for a known version (above 0) below
				// Settings.eBox3XMLVersion; nothing here clears the flag.
				if(versionXML > 0 && versionXML < Settings.eBox3XMLVersion) {

					xml_updateAvailable = true;

				}

				if(isVisible) {

					AirConfig.rebuildPane();

				}

				// Reached only when every field above decoded without an exception.
				edeOK = true;

			} catch (Exception e1) {

				e1.printStackTrace();
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);

			}
		} else {

			//Version 3.03.00 or higher
			try {

				// Same fields at the same offsets as the older layout; only the grouping bits, the
				// byte 29 flag order and the grouping ID differ.
				ipAddress[0] = argMessage.getData()[5] & 0xFF;
				ipAddress[1] = argMessage.getData()[6] & 0xFF;
				ipAddress[2] = argMessage.getData()[7] & 0xFF;
				ipAddress[3] = argMessage.getData()[8] & 0xFF;
				subnetMask[0] = argMessage.getData()[9] & 0xFF;
				subnetMask[1] = argMessage.getData()[10] & 0xFF;
				subnetMask[2] = argMessage.getData()[11] & 0xFF;
				subnetMask[3] = argMessage.getData()[12] & 0xFF;
				gateway[0] = argMessage.getData()[13] & 0xFF;
				gateway[1] = argMessage.getData()[14] & 0xFF;
				gateway[2] = argMessage.getData()[15] & 0xFF;
				gateway[3] = argMessage.getData()[16] & 0xFF;

				//00-01-02
				StringBuilder build = new StringBuilder();
				//Byte 17
				build.append(Integer.toHexString(argMessage.getData()[17] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = build.toString();
				macAddress = macAddress + "-";
				//Byte 18
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[18] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();
				macAddress = macAddress + "-";
				//Byte 19
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[19] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();
				macAddress = macAddress + "-";
				//Byte 20
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[20] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();
				macAddress = macAddress + "-";
				//Byte 21
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[21] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();
				macAddress = macAddress + "-";
				//Byte 22
				build = new StringBuilder();
				build.append(Integer.toHexString(argMessage.getData()[22] & 0xFF));
				if(build.length() < 2) { build.insert(0, '0'); }
				macAddress = macAddress + build.toString();

				//Set to Upper-Case
				macAddress = macAddress.toUpperCase();

				//Measure bits
				int temp3 = argMessage.getData()[23] & 0xFF;

				//bit 0 = dhcp
				dhcp = Tools.testBit(temp3, 0);

				//bits 1 and 2 = encryption mode

				if(!Tools.testBit(temp3, 1) && !Tools.testBit(temp3, 2)) {

					encryption = 0;

				} else if(Tools.testBit(temp3, 1) && !Tools.testBit(temp3, 2)) {

					encryption = 1;

				} else if(!Tools.testBit(temp3, 1) && Tools.testBit(temp3, 2)) {

					encryption = 2;

				} else if(Tools.testBit(temp3, 1) && Tools.testBit(temp3, 2)) {

					encryption = 3;

				}

				// When both bits are set, bit 4 wins and the type is 1.
				boolean server = Tools.testBit(temp3, 4);
				boolean client = Tools.testBit(temp3, 5);

				if(server) {

					this.groupingType = 1;

				} else if(client) {

					groupingType = 2;

				} else {

					groupingType = 0;

				}

				bacnet_id = 0;
				bacnet_port = 0;
				//BACnet_ID (3 Bytes)
				bacnet_id = Tools.readIntFromByteArray(argMessage.getData(), 192, 24);
				//BACnet_Port (2 Bytes)
				bacnet_port = Tools.readIntFromByteArray(argMessage.getData(), 216, 16);

				//XML File-Type
				temp3 = argMessage.getData()[29] & 0xFF;

				// 0 = fix / 1 = var
				if(Tools.testBit(temp3, 0)) {

					// In this layout byte 29 holds the XML type in bit 0, WiFi in bit 4, SD card
					// in bit 5, sensor exchange in bit 6 and unreliable start in bit 7, whereas
					// the older layout used bit 4 for sensor exchange and bit 5 for WiFi.
					xmlFileType = 1;

				} else {

					xmlFileType = 0;

				}

				//WiFi allowed
				isWiFiAllowed = Tools.testBit(temp3, 4);

				//Micro SD Card
				hasSDCard = Tools.testBit(temp3, 5);

				//Sensor Exchange
				sensorExchange = Tools.testBit(temp3, 6);

				//Unreliable Start
				unreliable = Tools.testBit(temp3, 7);

				//32Bit (4 Bytes, 8 char)
				baseID_long = Tools.readLongFromByteArray(argMessage.getData(), 264, 32);

				//00-01-02-03
				if(baseID_long > 0) {

					StringBuilder hb1 = new StringBuilder();
					baseID_hex = "";
					//Byte 33
					hb1.append(Integer.toHexString(argMessage.getData()[33] & 0xFF));
					if(hb1.length() < 2) { hb1.insert(0, '0'); }
					baseID_hex = baseID_hex + hb1.toString();
					//Byte 34
					StringBuilder hb2 = new StringBuilder();
					hb2.append(Integer.toHexString(argMessage.getData()[34] & 0xFF));
					if(hb2.length() < 2) { hb2.insert(0, '0'); }
					baseID_hex = baseID_hex + hb2.toString();
					//Byte 35
					StringBuilder hb3 = new StringBuilder();
					hb3.append(Integer.toHexString(argMessage.getData()[35] & 0xFF));
					if(hb3.length() < 2) { hb3.insert(0, '0'); }
					baseID_hex = baseID_hex + hb3.toString();
					//Byte 36
					StringBuilder hb4 = new StringBuilder();
					hb4.append(Integer.toHexString(argMessage.getData()[36] & 0xFF));
					if(hb4.length() < 2) { hb4.insert(0, '0'); }
					baseID_hex = baseID_hex + hb4.toString();
					baseID_hex = baseID_hex.toUpperCase();
					//Byte 37-40
					tcmVersion = "";
					tcmVersion = tcmVersion + Integer.toString(argMessage.getData()[37] & 0xFF);
					tcmVersion = tcmVersion + ".";
					tcmVersion = tcmVersion + Integer.toString(argMessage.getData()[38] & 0xFF);
					tcmVersion = tcmVersion + ".";
					tcmVersion = tcmVersion + Integer.toString(argMessage.getData()[39] & 0xFF);
					tcmVersion = tcmVersion + ".";
					tcmVersion = tcmVersion + Integer.toString(argMessage.getData()[40] & 0xFF);
					//Byte 41-44
					tcmVersionAPI = "";
					tcmVersionAPI = tcmVersionAPI + Integer.toString(argMessage.getData()[41] & 0xFF);
					tcmVersionAPI = tcmVersionAPI + ".";  
					tcmVersionAPI = tcmVersionAPI + Integer.toString(argMessage.getData()[42] & 0xFF);
					tcmVersionAPI = tcmVersionAPI + ".";  
					tcmVersionAPI = tcmVersionAPI + Integer.toString(argMessage.getData()[43] & 0xFF);
					tcmVersionAPI = tcmVersionAPI + ".";  
					tcmVersionAPI = tcmVersionAPI + Integer.toString(argMessage.getData()[44] & 0xFF);
					//Byte 45
					switch(argMessage.getData()[45] & 0xFF) {

						case 3:

							tcmFrequency = "315MHz";
							break;

						case 4:

							tcmFrequency = "928MHz";
							break;

						case 8:

							tcmFrequency = "868MHz";
							break;

						case 9:

							tcmFrequency = "902MHz";
							break;

						default:

							tcmFrequency = "unknown";

					}
					//Byte 46
					switch(argMessage.getData()[46] & 0xFF) {

						case 0:

							tcmType = "TCM300";
							break;

						case 1:

							tcmType = "TCM320";
							break;

						case 2:

							tcmType = "STM300";
							break;

						case 3:

							tcmType = "TCM410";
							break;

						default:

							tcmType = "unknown";

					}

				} else {

					baseID_hex = "n/a";
					tcmVersion = "n/a";
					tcmVersionAPI = "n/a";
					tcmType = "n/a";
					tcmFrequency = "n/a";

				}

				//Byte 47 == 3 marks a hostname in bytes 48-68, terminated by 2
				hostName = "";

				if((argMessage.getData()[47] & 0xFF) == 3) {

					for(int i=48; i<69; i++) {

						if(argMessage.getData()[i] == (byte)2 ) {

							break;

						} else {

							if(argMessage.getData()[i] != 0) {

								hostName = new String(new byte[] {argMessage.getData()[i]}, "US-ASCII") + hostName;

							}

						}
					}
				}

				//Version-XML 69 to 72
				versionXMLStr = (argMessage.getData()[69] & 0xff) + "." + (argMessage.getData()[70] & 0xff) + "." + (argMessage.getData()[71] & 0xff) + "." + (argMessage.getData()[72] & 0xff);
				versionXML = 0L;
				versionXML = (argMessage.getData()[69] & 0xff) * 1000000;
				versionXML = versionXML + (argMessage.getData()[70] & 0xff) * 10000;
				versionXML = versionXML + (argMessage.getData()[71] & 0xff) * 100;
				versionXML = versionXML + (argMessage.getData()[72] & 0xff);

				if(versionXML > 0 && versionXML < Settings.eBox3XMLVersion) {

					xml_updateAvailable = true;

				}

				if(groupingType > 0) {

					// Bit offset 584 is byte 73, so the ID is the two bytes 73 and 74; without
					// grouping it is reset to 0.
					groupingID = Tools.readIntFromByteArray(argMessage.getData(), 584, 16);

				} else {

					groupingID = 0;

				}


				if(isVisible) {

					AirConfig.rebuildPane();

				}

				edeOK = true;

			} catch (Exception e1) {

				e1.printStackTrace();
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);

			}
		}
	}

	public final void setWLANConfiguration(SensorMessage argMessage) {

		lastReceiveTime = System.currentTimeMillis();

		try {

			// Byte 5 gives the SSID length and the SSID follows from byte 6; a length reaching
			// past the end of the message throws and shows the error dialog.
			byte[] byteMessage = new byte[argMessage.getData()[5] & 0xff];

			for(int i=0; i<(argMessage.getData()[5] & 0xff); i++) {

				byteMessage[i] = argMessage.getData()[i+6];

			}

			ssid = new String(byteMessage, "US-ASCII");

			// The reply carries no password, so a marker value is stored; wlan_changed is not
			// touched, so the marker alone causes no resend.
			password = "nochange";

			if(isVisible) {

				AirConfig.rebuildPane();

			}

		} catch (Exception e1) {

			e1.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);

		}
	}

	public final void setCustomNameList(final SensorMessage argMessage) {

		lastReceiveTime = System.currentTimeMillis();

		//Get data (deserialize from message data)
		byte[] request = new byte[argMessage.getData().length - 6];

		// Bytes from index 6 on are the serialized list, the offset sendConfigMessages writes at;
		// a message shorter than 6 bytes makes the array size negative and throws before the try.
		for(int i=0; i<argMessage.getData().length - 6; i++) {

			request[i] = argMessage.getData()[i+6];

		}

		try {

			ByteArrayInputStream bis = new ByteArrayInputStream(request);
			ObjectInputStream in = new ObjectInputStream(bis);
			// The filter accepts only java.util.Vector, classes under com.lanveza.configuration
			// and java.lang; "!*" rejects every other class.
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.Vector;com.lanveza.configuration.*;java.lang.*;!*"));
			// The cast is unchecked; the worker casts each element to CustomName as it goes.
			Vector<CustomName> customNameVector = (Vector<CustomName>) in.readObject();

			SwingWorker<Void, Integer> task = new CustomNameWorker(this, customNameVector);

			// The dialog maximum is the list size, matching the progress value i + 1 the worker
			// fires per entry.
			ProgressDialog<Void, Integer> pDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.ReceiveConfig.CustomNames"), task, false);
			pDialog.setMax(customNameVector.size());
			pDialog.setImage(ImageLoader.getSoftwareIcon());
			task.execute();

			try {

				// The list was fully read above, so closing the stream here does not affect the
				// worker.
				in.close();

			} catch (Exception e) {

				e.printStackTrace();

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Worker of setCustomNameList: registers every received custom name and sets it as the name
	 * of its device.
	 */
	private static final class CustomNameWorker extends SwingWorker<Void, Integer> {
		private TKO_STCBACnet_3 cnet;
		private final Vector customNameVector;

		CustomNameWorker(TKO_STCBACnet_3 cnet, Vector argCustomNameVector) {
			this.cnet = cnet;
			this.customNameVector = argCustomNameVector;
		}

		@Override
		protected final Void doInBackground() throws Exception {
			if (this.customNameVector != null) {
				for (int i = 0; i < this.customNameVector.size(); i++) {
					// Each entry is registered and its ID parsed with radix 16; an ID that is not
					// hex throws NumberFormatException, which ends doInBackground and leaves later
					// entries unprocessed.
					DeviceVectors.addCustomName((CustomName) this.customNameVector.get(i));

					DeviceVectors.setDeviceName(
							Long.parseLong(((CustomName) this.customNameVector.get(i)).getEnoceanID(), 16),
							((CustomName) this.customNameVector.get(i)).getSensorName());

					firePropertyChange("progress", null, Integer.valueOf(i + 1));
				}
			}
			return null;
		}
	}

	public final void setLocation(final SensorMessage argMessage) {

		// Newer firmware sends three lengths in bytes 5 to 7 and then name, description and
		// location back to back from byte 8; lengths 3, 2 and 4 put the name in bytes 8-10, the
		// description in 11-12 and the location in 13-16.
		if(groupingAndNameSupport) {

			lastReceiveTime = System.currentTimeMillis();

			name = "";
			description = "";
			location = "";

			// Lengths are signed bytes, so a value above 127 reads as negative and its field stays
			// empty.
			byte nl = argMessage.getData()[5];
			byte dl = argMessage.getData()[6];
			byte ll = argMessage.getData()[7];

			try {

				for(int i=8; i<nl + 8; i++) {

					// Bytes below 32 are dropped, and since bytes are signed, values from 128 up
					// are negative and dropped too; each field has its own try, so a short message
					// truncates the field being read and leaves the later ones empty.
					if(argMessage.getData()[i] >= 32) {

						name = name + new String(new byte[] {argMessage.getData()[i]}, "US-ASCII");

					}

				}

			} catch (Exception e1) {

				e1.printStackTrace();

			}

			try {

				for(int i=nl + 8; i<nl + 8 + dl; i++) {

					if(argMessage.getData()[i] >= 32) {

						description = description + new String(new byte[] {argMessage.getData()[i]}, "US-ASCII");

					}

				}

			} catch (Exception e1) {

				e1.printStackTrace();

			}

			try {

				for(int i=nl + 8 + dl; i<nl + 8 + dl + ll; i++) {

					if(argMessage.getData()[i] >= 32) {

						location = location + new String(new byte[] {argMessage.getData()[i]}, "US-ASCII");

					}

				}

			} catch (Exception e1) {

				e1.printStackTrace();

			}

			if(isVisible) {

				AirConfig.rebuildPane();

			}

		} else {

			lastReceiveTime = System.currentTimeMillis();

			try {

				//Legacy
				location = "";

				// Legacy format: everything from byte 6 to the end of the data is the location.
				for(int i=6; i<argMessage.getData().length; i++) {

					if(argMessage.getData()[i] >= 32) {

						location = location + new String(new byte[] {argMessage.getData()[i]}, "US-ASCII");

					}
				}

				// Remembered so sendConfigMessages can tell whether the location was edited since
				// it arrived.
				locationOLD = location;

				if(isVisible) {

					AirConfig.rebuildPane();

				}

			} catch (Exception e1) {

				e1.printStackTrace();
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);

			}
		}
	}

	/**
	 * Builds a 7-byte control message: the shared leading bytes, 0xff at index 4, the command code
	 * at 5 and a parameter at 6. Most codes need learn mode; without it they call setToLrn with
	 * their own code and return, and setToLrn's worker calls back here once learnActive is true.
	 * Codes 2, 3, 9, 16 and 41 skip that call after a key rejection, while 1 and 0xAA call it
	 * regardless. Codes not handled below build the message but send nothing.
	 */
	@Override
	public final void sendConfigurationControlMessage(int argMessageType) {

		//Discover
		if(AirConfig.isBACnetIP_Active() && argMessageType == 0xff) {

			// With BACnet/IP active, 0xff triggers discovery and returns, so the 0xFF query case
			// further down runs only while BACnet/IP is off.
			BACnetClient.discover();
			return;

		}

		//Intro
		byte[] msg = new byte[7];
		msg[0] = 2;
		msg[1] = 0x39;
		msg[2] = 0;
		msg[3] = 0x29;
		msg[4] = (byte)0xff;

		switch(argMessageType) {

			case 0x00:

				// Sent only while learn mode is active, or for an instance whose ID is -1.
				if(!learnActive && enoceanID != -1) {

					return;

				}

				msg[5] = 0;
				msg[6] = 0;

				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);

				} else {

					AirConfig.sendREMOTE_MAN(enoceanID, msg);

				}

				SwingWorker<Void, Integer> task0x00 = new SwingWorker<Void, Integer>() {

					public Void doWork() {

						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.EndLrn.Text"));
						firePropertyChange("indeterminate", null, true);

						//Wait until learn mode has ended
						long starttime = System.currentTimeMillis();

						// Waits up to 5 s, in 500 ms steps, for learnActive to turn false; if it
						// is still true, the dialog is closed and an error shown.
						while(learnActive && (starttime + 5000 > System.currentTimeMillis())) {

							try {

								Thread.sleep(500);

							} catch (InterruptedException e) {

								e.printStackTrace();

							}
						}

						if(learnActive) {

							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.EndError.Text"), language.getProperty("MES_EBOX.EndError.Title"), JOptionPane.ERROR_MESSAGE);

						}

						return null;

					}

					@Override
					protected Void doInBackground() throws Exception {

						return doWork();

					}

				};

				ProgressDialog<Void, Integer> pDialog0x00 = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.EndLrn.Title"), task0x00, false);
				pDialog0x00.setImage(ImageLoader.getSoftwareIcon());
				task0x00.execute();

				break;

			case 0x01:

				// Cleared before the request so the worker waits for fresh data, not a flag left
				// from an earlier read.
				receivedConfigData = false;
				msg[5] = 1;
				msg[6] = 0;

				if(!learnActive) {

					//Set to lrn
					setToLrn(1);
					return;

				}

				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);

				} else {

					//over Air
					AirConfig.sendREMOTE_MAN(enoceanID, msg);

				}

				SwingWorker<Void, Integer> task0x01 = new SwingWorker<Void, Integer>() {

					public Void doWork() {

						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.ReqConfigData.Text"));
						firePropertyChange("indeterminate", null, true);

						//Wait for configuration data
						lastReceiveTime = System.currentTimeMillis();

						// The deadline is 10 s after lastReceiveTime, which every parsed reply
						// part refreshes, so a long stream of parts keeps the wait open.
						while(!receivedConfigData && (lastReceiveTime + 10000 > System.currentTimeMillis())) {

							try {

								Thread.sleep(100);

							} catch (InterruptedException e) {

								e.printStackTrace();

							}

						}

						if(!receivedConfigData) {

							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.NoConfigData.Text"), language.getProperty("MES_EBOX.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);

						}

						return null;

					}

					@Override
					protected Void doInBackground() throws Exception {

						return doWork();

					}

				};

				ProgressDialog<Void, Integer> pDialog0x01 = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.ReqConfigData.Title"), task0x01, false);
				pDialog0x01.setImage(ImageLoader.getSoftwareIcon());
				task0x01.execute();

				break;

			case 0x02:

				msg[5] = 2;
				msg[6] = 0;

				if(!learnActive) {

					//Set to lrn
					if(!wrongCode) {

						setToLrn(2);

					}

					return;

				}

				if(ethConfigActive == 1) {

					// Codes 2 and 9 also close the IP session right after sending, code 3 keeps it
					// open, and all three then remove the selected device from the list.
					DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);
					DeviceVectors.end_eBox2_overIP(enoceanID);

				} else {

					//over Air
					AirConfig.sendREMOTE_MAN(enoceanID, msg);

				}

				Device_ScrollPane.deleteSelectedDevice();
				break;

			case 0x03:

				msg[5] = 3;
				msg[6] = 0;
				if(!learnActive) {

					//Set to lrn
					if(!wrongCode) {

						setToLrn(3);

					}

					return;

				}

				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);

				} else {

					//over Air
					AirConfig.sendREMOTE_MAN(enoceanID, msg);

				}

				Device_ScrollPane.deleteSelectedDevice();
				break;

			case 0x09:

				msg[5] = 9;
				msg[6] = 0;
				if(!learnActive) {

					//Set to lrn
					if(!wrongCode) {

						setToLrn(9);

					}

					return;

				}

				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);
					DeviceVectors.end_eBox2_overIP(enoceanID);

				} else {

					//over Air
					AirConfig.sendREMOTE_MAN(enoceanID, msg);

				}

				Device_ScrollPane.deleteSelectedDevice();
				break;

			case 0x10:

				//Only over Ethernet
				if(ethConfigActive == 1) {

					// Parameter 1 turns pass-through on and 0 turns it off; without an IP link
					// nothing is sent and learn mode is not requested.
					msg[5] = 16;

					if(passThroughActive) {

						msg[6] = 1;

					} else {

						msg[6] = 0;

					}

					if(!learnActive) {

						//Set to lrn
						if(!wrongCode) {

							setToLrn(16);

						}

						return;

					}

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);

				}

				break;

			case 0x29:

				msg[5] = 41;
				// The cast keeps the low 8 bits of helperInt, so 300 would go out as 44; callers
				// set helperInt through setHelperInt before calling.
				msg[6] = (byte)helperInt;

				if(!learnActive) {

					//Set to lrn
					if(!wrongCode) {

						setToLrn(41);

					}

					return;

				}

				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);

				} else {

					//over Air
					AirConfig.sendREMOTE_MAN(enoceanID, msg);

				}

				Device_ScrollPane.deleteSelectedDevice();
				break;

			case 0xAA:

				msg[5] = (byte)0xAA;
				msg[6] = (byte)helperInt;

				if(!learnActive) {

					//Set to lrn
					setToLrn(0xAA);

					return;

				}

				// Copied now so a later setHelperInt cannot change the wait; the worker waits
				// finalInt seconds in 500 ms steps, so 5 means about 5 to 5.5 s, and 0 or less
				// ends at once.
				final int finalInt = helperInt;

				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);

				} else {

					//over Air
					AirConfig.sendREMOTE_MAN(enoceanID, msg);

				}

				SwingWorker<Void, Integer> task0xAA = new SwingWorker<Void, Integer>() {

					public Void doWork() {

						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.IdentDevice.Text"));
						firePropertyChange("indeterminate", null, true);

						//Wait for Identification
						long starttime = System.currentTimeMillis();

						while((starttime + (finalInt * 1000)) > System.currentTimeMillis()) {

							try {

								Thread.sleep(500);

							} catch (InterruptedException e) {

								e.printStackTrace();

							}

						}

						return null;

					}

					@Override
					protected Void doInBackground() throws Exception {

						return doWork();

					}

				};

				ProgressDialog<Void, Integer> pDialog0xAA = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.IdentDevice.Title"), task0xAA, false);
				pDialog0xAA.setImage(ImageLoader.getSoftwareIcon());
				task0xAA.execute();

				break;

			case 0xFA:

				msg[5] = (byte)0xFA;
				msg[6] = 0;

				// Radio only: with an IP link active the message is dropped.
				if(ethConfigActive == 1) {

					return;

				}

				AirConfig.sendREMOTE_MAN(enoceanID, msg);
				break;

			case 0xFF:

				// helperInt 0 to 3 picks the query; other values send nothing.
				switch(helperInt) {

					//Std
					case 0:

						RemoteManagement.queryStd((byte) 0x39, (byte) 0x29);
						break;

					//Safe
					case 1:

						RemoteManagement.querySafe((byte) 0x39, (byte) 0x29);
						break;

					//RSSI
					case 2:

						RemoteManagement.queryRSSI((byte) 0x39, (byte) 0x29);
						break;

					//Time
					case 3:

						RemoteManagement.queryTime((byte) 0x39, (byte) 0x29);
						break;

					default:

				}

				break;

		}
	}

	/**
	 * Copies settings from another instance, such as the preset in sendConfigMessages; the
	 * argument must be of this class or the cast throws ClassCastException.
	 */
	@Override
	public final void copyData(final SmartDevice argSmartDevice, boolean argCopySensors, boolean argAddSensors) {

		TKO_STCBACnet_3 argBAP = (TKO_STCBACnet_3)argSmartDevice;

		//Always check Rev number before overwriting from preset
		if(argBAP.versionFW != 0 && versionFW != argBAP.versionFW) {

			// Only a known, differing version asks; answering No returns before anything is
			// copied, while closing the dialog counts as going ahead.
			if(JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("VersionMismatch.Text"), language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {

				return;

			}

		}

		// versionFW is set directly rather than through setVersion, so majorVersion, minorVersion,
		// groupingAndNameSupport and fw_updateAvailable keep their current values.
		versionFW = argBAP.versionFW;
		ipDelay = argBAP.ipDelay;

		//Will only copy IPs if DHCP is OFF
		dhcp = argBAP.dhcp;
		if(!dhcp) {

			// The arrays are assigned by reference, so both instances share them afterwards and a
			// later setIpAddress on either changes both.
			ipAddress = argBAP.ipAddress;
			subnetMask = argBAP.subnetMask;
			gateway = argBAP.gateway;

		}

		hostName = argBAP.hostName;
		bacnet_id = argBAP.bacnet_id;
		bacnet_port = argBAP.bacnet_port;
		xmlFileType = argBAP.xmlFileType;
		unreliable = argBAP.unreliable;
		hasSDCard = argBAP.hasSDCard;
		sensorExchange = argBAP.sensorExchange;
		groupingID = argBAP.groupingID;
		groupingType = argBAP.groupingType;
		//Always copy keys
		key1 = argBAP.key1;
		key2 = argBAP.key2;
		key3 = argBAP.key3;

		// Marking a WLAN change makes the next sendConfigMessages resend SSID and password when
		// encryption is above 0.
		if(!Objects.equals(argBAP.ssid, this.ssid) || !Objects.equals(argBAP.password, this.password) || argBAP.encryption != this.encryption) {

			this.wlan_changed = true;

		}

		ssid = argBAP.ssid;
		password = argBAP.password;
		encryption = argBAP.encryption;

		if(argCopySensors) {

			if(argAddSensors) {

				// Add mode appends every entry without a duplicate check and only marks more
				// object IDs as used; it frees none.
				for(int i=0; i<argBAP.learnedDevices.size(); i++) {

					learnedDevices.add(argBAP.learnedDevices.get(i));

				}

				for(int i=0; i<argBAP.messageServerVector.size(); i++) {

					messageServerVector.add(argBAP.messageServerVector.get(i));

				}

				for(int i=0; i<argBAP.rpwTranslationVector.size(); i++) {

					rpwTranslationVector.add(argBAP.rpwTranslationVector.get(i));

				}

				for(int i=0; i<argBAP.autoLrnVector.size(); i++) {

					autoLrnVector.add(argBAP.autoLrnVector.get(i));

				}

				for(int i=0; i<argBAP.freeObjectID.length; i++) {

					if(!argBAP.freeObjectID[i]) {

						freeObjectID[i] = false;

					}
				}

			} else {

				// Replace mode takes over the other instance's vectors and array rather than
				// copying them, so later edits on either show in both.
				learnedDevices = argBAP.learnedDevices;
				messageServerVector = argBAP.messageServerVector;
				rpwTranslationVector = argBAP.rpwTranslationVector;
				freeObjectID = argBAP.freeObjectID;
				autoLrnVector = argBAP.autoLrnVector;

			}

		}
	}

	/**
	 * Configuration run: apply the preset, validate the GUI, write an XML copy into the project,
	 * make sure learn mode is on, then a worker sends the network block, an optional WLAN block
	 * and, over IP only, the names, custom names and every list entry, followed by a closing
	 * message and a final prompt. Over radio each block is followed by a 4 s pause.
	 */
	@Override
	public final void sendConfigMessages(boolean argSkipSetToLRN) {

		//Apply the preset if one is active
		if(DeviceVectors.tko_STCBAC3_PRESET != null) {

			// The preset's sensors, lists and used object IDs are appended to this device's own.
			copyData(DeviceVectors.tko_STCBAC3_PRESET, true, true);

		}

		//Check Values in GUI and overwrite internal data if valid
		if(AirConfig.checkValues() == false) {

			//Exit if data not ok
			return;

		}

		//Skip Preferences if no selectedProject
		if(Settings.selectedProject != null) {

			//Write Config-File for Autoconfig at project-eBOX3-Path settings
			XML_Preset.writeConfig(this, 

					Settings.selectedProject + "/stc-bacnetip3", 
					"0x" + getHexID() + ".xml");

		}

		// Reset before learn mode is checked so the status reflects only this run.
		configurationStatus = 0;

		// Without learn mode, setToLrn(255) starts it and its worker calls back with
		// argSkipSetToLRN true; on that second call a still inactive learn mode means the attempt
		// failed.
		if(!learnActive && !argSkipSetToLRN) {

			//setToLRN calls this method again after OK
			setToLrn(255);
			return;

		} else {

			//Learn mode could not be activated
			if(!learnActive) {

				configurationStatus = 2;
				return;

			}

		}

		//Reset message counters
		messagesSent = 0;
		// All four counters start at zero so the completion checks compare only this run's entries
		// and confirmations.
		messagesReceived = 0;

		configSent = 0;
		configReceived = 0;

		//Start Thread for sending Config-Data
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			public Void doWork() {

				//Send Config_Data
				int temp3 = 0;
				byte[] cfgMSG = null;

				//Below version 3.03.00 => else 3.03.00 or higher
				if(versionFW < 3000300) {

					// Older layout, 52 bytes: index 4 = 1, address, mask and gateway at 5-16 only
					// with DHCP off (array default zeros otherwise), network flags at 17, BACnet
					// ID at 18-20, port at 21-22, feature flags at 23, zeros at 24-26, hostname
					// block at 27-48 and the low bytes of key3, key2 and key1 at 49-51.
					cfgMSG = new byte[52];
					cfgMSG[0] = 2;
					cfgMSG[1] = 0x39;
					cfgMSG[2] = 0;
					cfgMSG[3] = 0x29;
					cfgMSG[4] = 1;
					if(!dhcp) { for(int i=0; i<4; i++) { cfgMSG[i+5] = (byte)ipAddress[i]; cfgMSG[i+9] = (byte)subnetMask[i]; cfgMSG[i+13] = (byte)gateway[i]; } }
					if(dhcp) { temp3 = Tools.setBit(temp3, 0); }
					if(encryption == 1) { temp3 = Tools.setBit(temp3, 1); }
					else if(encryption == 2) { temp3 = Tools.setBit(temp3, 2); }
					else if(encryption == 3) { temp3 = Tools.setBit(Tools.setBit(temp3, 1), 2); }
					cfgMSG[17] = (byte)temp3;
					// Big-endian: ID 123 gives 0, 0, 123, and port 47808 gives 47808 >> 8 = 186
					// (0xBA) and 0xC0; bits beyond each field's width are dropped.
					cfgMSG[18] = (byte)(bacnet_id >> 16);
					cfgMSG[19] = (byte)(bacnet_id >> 8);
					cfgMSG[20] = (byte)bacnet_id;
					cfgMSG[21] = (byte)(bacnet_port >> 8);
					cfgMSG[22] = (byte)bacnet_port;
					temp3 = 0;
					if(xmlFileType == 1) { temp3 = Tools.setBit(temp3, 0); }
					if(sensorExchange) { temp3 = Tools.setBit(temp3, 6); }
					cfgMSG[23] = (byte)temp3;
					cfgMSG[24] = 0;
					cfgMSG[25] = 0;
					cfgMSG[26] = 0;
					byte[] hostNameASCII = null;
					int hostNameLength = 0;

					try {

						hostNameASCII = hostName.getBytes("US-ASCII");
						hostNameLength = hostNameASCII.length;

						// The hostname is cut to 20 bytes; if encoding fails, the length stays 0
						// and only the marker and terminator go out.
						if(hostNameLength > 20) { hostNameLength = 20; }

					} catch (UnsupportedEncodingException e1) {

						e1.printStackTrace();

					}

					// Marker 3, up to 20 name bytes from 28, terminator 2 right after, zeros after
					// that: "stc" fills 28-30, puts 2 at 31 and zeros 32-48, while a 20-byte name
					// ends with the terminator at 48.
					cfgMSG[27] = 3;
					for(int i=0; i<hostNameLength; i++) { cfgMSG[i+28] = hostNameASCII[i]; }
					cfgMSG[28 + hostNameLength] = 2;
					for(int i=hostNameLength; i<20; i++) { cfgMSG[i+29] = 0; }
					cfgMSG[49] = (byte)key3;
					cfgMSG[50] = (byte)key2;
					cfgMSG[51] = (byte)key1;

				} else {

					//Version 3.03.00 or higher

					cfgMSG = new byte[54];
					cfgMSG[0] = 2;
					cfgMSG[1] = 0x39;
					cfgMSG[2] = 0;
					cfgMSG[3] = 0x29;
					cfgMSG[4] = 1;

					if(!dhcp) {

						//set IPs if DHCP is OFF
						cfgMSG[5] = (byte)ipAddress[0];
						cfgMSG[6] = (byte)ipAddress[1];
						cfgMSG[7] = (byte)ipAddress[2];
						cfgMSG[8] = (byte)ipAddress[3];
						cfgMSG[9] = (byte)subnetMask[0];
						cfgMSG[10] = (byte)subnetMask[1];
						cfgMSG[11] = (byte)subnetMask[2];
						cfgMSG[12] = (byte)subnetMask[3];
						cfgMSG[13] = (byte)gateway[0];
						cfgMSG[14] = (byte)gateway[1];
						cfgMSG[15] = (byte)gateway[2];
						cfgMSG[16] = (byte)gateway[3];

					} else {

						cfgMSG[5] = 0;
						cfgMSG[6] = 0;
						cfgMSG[7] = 0;
						cfgMSG[8] = 0;
						cfgMSG[9] = 0;
						cfgMSG[10] = 0;
						cfgMSG[11] = 0;
						cfgMSG[12] = 0;
						cfgMSG[13] = 0;
						cfgMSG[14] = 0;
						cfgMSG[15] = 0;
						cfgMSG[16] = 0;

					}

					if(dhcp) { temp3 = Tools.setBit(temp3, 0); }
					if(encryption == 1) { temp3 = Tools.setBit(temp3, 1); }
					else if(encryption == 2) { temp3 = Tools.setBit(temp3, 2); }
					else if(encryption == 3) { temp3 = Tools.setBit(Tools.setBit(temp3, 1), 2); }

					// A groupingType other than 0, 1 or 2 leaves both bits clear, since temp3
					// holds only the DHCP and encryption bits at this point.
					switch(groupingType) {

						case 0:

							temp3 = Tools.clearBit(temp3, 4);
							temp3 = Tools.clearBit(temp3, 5);
							break;

						case 2:

							temp3 = Tools.clearBit(temp3, 4);
							temp3 = Tools.setBit(temp3, 5);
							break;

						case 1:

							temp3 = Tools.setBit(temp3, 4);
							temp3 = Tools.clearBit(temp3, 5);
							break;

					}

					cfgMSG[17] = (byte)temp3;
					cfgMSG[18] = (byte)(bacnet_id >> 16);
					cfgMSG[19] = (byte)(bacnet_id >> 8);
					cfgMSG[20] = (byte)bacnet_id;
					cfgMSG[21] = (byte)(bacnet_port >> 8);
					cfgMSG[22] = (byte)bacnet_port;
					temp3 = 0;
					if(xmlFileType == 1) { temp3 = Tools.setBit(temp3, 0); }
					if(sensorExchange) { temp3 = Tools.setBit(temp3, 6); }
					if(unreliable) { temp3 = Tools.setBit(temp3, 7); }
					cfgMSG[23] = (byte)temp3;
					cfgMSG[24] = 0;
					cfgMSG[25] = 0;
					cfgMSG[26] = 0;
					byte[] hostNameASCII = null;
					int hostNameLength = 0;

					try {

						hostNameASCII = hostName.getBytes("US-ASCII");
						hostNameLength = hostNameASCII.length;

						if(hostNameLength > 20) { hostNameLength = 20; }

					} catch (UnsupportedEncodingException e1) {

						e1.printStackTrace();

					}

					cfgMSG[27] = 3;
					for(int i=0; i<hostNameLength; i++) { cfgMSG[i+28] = hostNameASCII[i]; }
					cfgMSG[28 + hostNameLength] = 2;
					for(int i=hostNameLength; i<20; i++) { cfgMSG[i+29] = 0; }
					if(groupingType > 0) {

						// Only the low 16 bits of groupingID are sent, high byte first.
						cfgMSG[49] = (byte)(groupingID >> 8);
						cfgMSG[50] = (byte)groupingID;

					} else {

						cfgMSG[49] = 0;
						cfgMSG[50] = 0;

					}

					cfgMSG[51] = (byte)key3;
					cfgMSG[52] = (byte)key2;
					cfgMSG[53] = (byte)key1;

				}

				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1"));
				firePropertyChange("progress", null, 1);

				//Send message
				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, cfgMSG);

				} else {

					AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);

					try {

						// Over radio each block is followed by a 4 s pause; over IP there is none
						// at this point.
						Thread.sleep(4000);

					} catch (InterruptedException e) {

						e.printStackTrace();

					}

				}

				//Increment config-messages sent
				configSent++;

				//Only if mode with WPA / WPA2 encryption
				if(encryption > 0 && wlan_changed) {

					// WLAN block: index 4 = 2, SSID length at 5 (cut to 32), password length at 6
					// (cut to 64), then SSID and password; "home" and "secret123" give 7 + 4 + 9 =
					// 20 bytes. wlan_changed is not reset after sending.
					byte[] ssidASCII = null;
					int ssidLength = 0;
					byte[] passASCII = null;
					int passLength = 0;

					try {

						ssidASCII = ssid.getBytes("US-ASCII");
						ssidLength = ssidASCII.length;

						if(ssidLength > 32) { ssidLength = 32; }

					} catch (UnsupportedEncodingException e1) {

						e1.printStackTrace();

					}

					try {

						passASCII = password.getBytes("US-ASCII");
						passLength = passASCII.length;

						if(passLength > 64) { passLength = 64; }

					} catch (UnsupportedEncodingException e1) {

						e1.printStackTrace();

					}

					cfgMSG = new byte[7 + ssidLength + passLength];
					cfgMSG[0] = 2;
					cfgMSG[1] = 0x39;
					cfgMSG[2] = 0;
					cfgMSG[3] = 0x29;
					cfgMSG[4] = 2;
					cfgMSG[5] = (byte) ssidLength;
					cfgMSG[6] = (byte) passLength;
					for(int i=0; i<ssidLength; i++) { cfgMSG[i+7] = ssidASCII[i]; }
					for(int i=0; i<passLength; i++) { cfgMSG[i+7+ssidLength] = passASCII[i]; }

					firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1a"));
					firePropertyChange("progress", null, 1);

					//Send message
					if(ethConfigActive == 1) {

						DeviceVectors.sendTo_eBox2_overIP(enoceanID, cfgMSG);

					} else {

						AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);

						try {

							Thread.sleep(4000);

						} catch (InterruptedException e) {

							e.printStackTrace();

						}

					}

					configSent++;

				}

				// Everything in this block goes only over IP: location or names, custom names,
				// learned inputs and outputs, message-server pairs, translations and auto-learn
				// entries.
				if(ethConfigActive == 1) {

					//If location-Text has changed since opening the GUI
					if(!location.equals(locationOLD) && !groupingAndNameSupport) {

						// Legacy location block: index 4 = 11, length at 5 and the text from 6,
						// with no length cap.
						byte[] locASCII = null;
						int locLength = 0;

						try {

							locASCII = location.getBytes("US-ASCII");
							locLength = locASCII.length;

						} catch (UnsupportedEncodingException e1) {

							e1.printStackTrace();

						}

						cfgMSG = new byte[6 + locLength];
						cfgMSG[0] = 2;
						cfgMSG[1] = 0x39;
						cfgMSG[2] = 0;
						cfgMSG[3] = 0x29;
						cfgMSG[4] = 11;
						cfgMSG[5] = (byte) locLength;
						for(int i=0; i<locLength; i++) { cfgMSG[i+6] = locASCII[i]; }

						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1b"));
						firePropertyChange("progress", null, 1);

						DeviceVectors.sendTo_eBox2_overIP(enoceanID, cfgMSG);

						configSent++;

					}

					if(groupingAndNameSupport) {

						// Name block with index 4 = 11 and three lengths at 5-7, then name,
						// description and location back to back from 8, the layout setLocation
						// decodes.
						byte[] nameArray = null;
						int nameLength = 0;
						byte[] descriptionArray = null;
						int descriptionLength = 0;
						byte[] locationArray = null;
						int locationLength = 0;

						try {

							nameArray = name.getBytes("US-ASCII");
							nameLength = nameArray.length;

						} catch (UnsupportedEncodingException e1) {

							e1.printStackTrace();

						}

						try {

							descriptionArray = description.getBytes("US-ASCII");
							descriptionLength = descriptionArray.length;

						} catch (UnsupportedEncodingException e1) {

							e1.printStackTrace();

						}

						try {

							locationArray = location.getBytes("US-ASCII");
							locationLength = locationArray.length;

						} catch (UnsupportedEncodingException e1) {

							e1.printStackTrace();

						}

						cfgMSG = new byte[8 + nameLength + descriptionLength + locationLength];
						cfgMSG[0] = 2;
						cfgMSG[1] = 0x39;
						cfgMSG[2] = 0;
						cfgMSG[3] = 0x29;
						cfgMSG[4] = 11;
						cfgMSG[5] = (byte) nameLength;
						cfgMSG[6] = (byte) descriptionLength;
						cfgMSG[7] = (byte) locationLength;
						for(int i=0; i<nameLength; i++) { cfgMSG[i+8] = nameArray[i]; }
						for(int i=0; i<descriptionLength; i++) { cfgMSG[i+8+nameLength] = descriptionArray[i]; }
						for(int i=0; i<locationLength; i++) { cfgMSG[i+8+nameLength+descriptionLength] = locationArray[i]; }

						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1b"));
						firePropertyChange("progress", null, 1);

						//Send message
						if(ethConfigActive == 1) {

							DeviceVectors.sendTo_eBox2_overIP(enoceanID, cfgMSG);

						} else {

							AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);

							try {

								Thread.sleep(4000);

							} catch (InterruptedException e) {

								e.printStackTrace();

							}

						}

						configSent++;

					}

					//Before start sending, build the custom vector with item matches
					//Check ID of each CustomName if Sensor or AutoLRn exists
					buildComplete = false;

					// A custom name is kept when its ID equals the hex ID of a learned sensor or
					// an auto-learn sensor, or when it starts with "OUT" and at least one
					// auto-learn entry exists, since the last loop's test does not depend on x.
					if(DeviceVectors.getCustomNameList() != null && DeviceVectors.getCustomNameList().size() > 0) {

						Vector<CustomName> tempCustomNameList = new Vector<CustomName>();

						for(int i=0; i<DeviceVectors.getCustomNameList().size(); i++) {

							boolean sensorFound = false;

							//Search in Sensor for name
							for(int x=0; x<learnedDevices.size(); x++) {

								if(DeviceVectors.getCustomNameList().get(i).getEnoceanID().equals(learnedDevices.get(x).getHexID(true))) {

									sensorFound = true;
									break;

								}

							}

							if(!sensorFound) {

								//Search in AutoLrnVector for EnoceanID name
								for(int x=0; x<autoLrnVector.size(); x++) {

									if(DeviceVectors.getCustomNameList().get(i).getEnoceanID().equals(autoLrnVector.get(x).getSensor().getHexID(true))) {

										sensorFound = true;
										break;

									}

								}

								if(!sensorFound) {

									//Search in AutoLrnVector for Output 
									for(int x=0; x<autoLrnVector.size(); x++) {

										if(DeviceVectors.getCustomNameList().get(i).getEnoceanID().startsWith("OUT")) {

											sensorFound = true;
											break;

										}

									}

								}

							}

							if(sensorFound) {

								tempCustomNameList.add(DeviceVectors.getCustomNameList().get(i));

							}

						}

						//Send only if at least 1 remains
						if(tempCustomNameList.size() > 0) {

							try {

								// Sent as a Java-serialized Vector with index 4 = 12, index 5 = 11
								// and the payload from 6, the offset setCustomNameList reads from.
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								ObjectOutput out = null;
								out = new ObjectOutputStream(bos);
								out.writeObject(tempCustomNameList);
								out.flush();
								byte[] myByteArray = bos.toByteArray();

								if(myByteArray.length > 0) {

									byte[] lrnMSG = new byte[6 + myByteArray.length];
									lrnMSG[0] = 2;
									lrnMSG[1] = 0x39;
									lrnMSG[2] = 0;
									lrnMSG[3] = 0x29;
									lrnMSG[4] = 12;
									lrnMSG[5] = 11;

									for(int x=0; x<myByteArray.length; x++) { lrnMSG[x+6] = myByteArray[x]; }

									DeviceVectors.sendTo_eBox2_overIP(enoceanID, lrnMSG);

									try {

										Thread.sleep(ipDelay);

									} catch (InterruptedException e) {

									}

								}

							} catch (Exception e1) {

								e1.printStackTrace();

							}

						}

					}

					//Send learned sensors (Inputs)
					Vector<Sensor> inputs = getInputs();

					for(int i=0; i<inputs.size(); i++) {

						long tempID = 0;

						// Long slot 0 holds the BACnet object ID times 1000, as
						// addLearnedSensorOTA stores it; dividing restores the wire value, so 5000
						// goes out as 0, 5 in bytes 21-22, and -1 goes out as 0.
						if(inputs.get(i).getFromLongArray(0) == -1) {

							tempID = 0;

						} else {

							tempID = inputs.get(i).getFromLongArray(0) / 1000;

						}

						// 24-byte learn entry with index 4 = 3: profile at 5-7, sensor ID at 8-11,
						// destination at 12-15, manufacturer at 16, settings at 17-19, output type
						// at 20, BACnet ID at 21-22.
						byte[] lrnMSG = new byte[24];
						lrnMSG[0] = 2;
						lrnMSG[1] = 0x39;
						lrnMSG[2] = 0;
						lrnMSG[3] = 0x29;
						lrnMSG[4] = 3;

						//CNV - 00-00-00
						lrnMSG[5] = (byte)Integer.parseInt(inputs.get(i).getProfile().substring(0, 2), 16);
						// The profile must read "XX-XX-XX": for "A5-02-05" the three substrings
						// give 0xA5, 0x02 and 0x05; any other format throws and ends the worker.
						lrnMSG[6] = (byte)Integer.parseInt(inputs.get(i).getProfile().substring(3, 5), 16);
						lrnMSG[7] = (byte)Integer.parseInt(inputs.get(i).getProfile().substring(6), 16);

						//Sensor ID
						byte[] sensorID = ByteBuffer.allocate(8).putLong(inputs.get(i).getID()).array();
						// The 8-byte big-endian buffer keeps the ID in its last four bytes:
						// 0x0180ABCD yields 01, 80, AB, CD at indices 8-11.
						lrnMSG[8] = sensorID[4];
						lrnMSG[9] = sensorID[5];
						lrnMSG[10] = sensorID[6];
						lrnMSG[11] = sensorID[7];

						//Destination
						lrnMSG[12] = -1;
						lrnMSG[13] = -1;
						lrnMSG[14] = -1;
						lrnMSG[15] = -1;

						//ManID
						lrnMSG[16] = (byte)inputs.get(i).getManufacturerID();

						//Settings-Block (not Input)
						lrnMSG[17] = 0;
						lrnMSG[18] = 0;
						lrnMSG[19] = 0;

						//AI-Output Type
						lrnMSG[20] = (byte)-1;

						//BACNet
						lrnMSG[21] = (byte)(tempID >>> 8);
						lrnMSG[22] = (byte)(tempID);
						lrnMSG[23] = 0;

						//Send learn-messages
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2") + inputs.get(i).getID());
						firePropertyChange("progress", null, 3 + messagesSent);
						messagesSent++;

						DeviceVectors.sendTo_eBox2_overIP(enoceanID, lrnMSG);

						try {

							Thread.sleep(ipDelay);

						} catch (InterruptedException e) {

						}

					}

					//Send learned sensors (Outputs)
					Vector<Sensor> outputs = getOutputs();

					for(int i=0; i<outputs.size(); i++) {

						long tempID = 0L;

						// Outputs map any negative slot value to 0, where inputs check only for
						// -1.
						if(outputs.get(i).getFromLongArray(0) < 0) {

							tempID = 0L;

						} else {

							tempID = outputs.get(i).getFromLongArray(0) / 1000;

						}

						// Byte 20 is the sensor type for D2-20 profiles, -128 for D2-10-3 profiles
						// (set further down) and -1 otherwise.
						byte[] lrnMSG = new byte[24];

						//AI-Output Type - only if D2-20-xx
						if(outputs.get(i).getProfile().startsWith("D2-20")) { lrnMSG[20] = (byte)outputs.get(i).getSensorType(); }
						else{ lrnMSG[20] = (byte)-1; }

						lrnMSG[0] = 2;
						lrnMSG[1] = 0x39;
						lrnMSG[2] = 0;
						lrnMSG[3] = 0x29;
						lrnMSG[4] = 3;

						//CNV - 00-00-00
						lrnMSG[5] = (byte)Integer.parseInt(outputs.get(i).getProfile().substring(0, 2), 16);
						lrnMSG[6] = (byte)Integer.parseInt(outputs.get(i).getProfile().substring(3, 5), 16);
						lrnMSG[7] = (byte)Integer.parseInt(outputs.get(i).getProfile().substring(6), 16);

						//Sensor ID
						byte[] sensorID = ByteBuffer.allocate(8).putLong(outputs.get(i).getID()).array();

						//Destination
						if(outputs.get(i).getFromStringArray(0) != null && !outputs.get(i).getFromStringArray(0).equals("FFFFFFFF")) {

							// A stored destination string is parsed as hex; null or "FFFFFFFF"
							// sends the all-0xFF destination.
							byte[] temp = ByteBuffer.allocate(8).putLong(Long.parseLong(outputs.get(i).getFromStringArray(0), 16)).array();
							lrnMSG[12] = temp[4];
							lrnMSG[13] = temp[5];
							lrnMSG[14] = temp[6];
							lrnMSG[15] = temp[7];

						} else {

							lrnMSG[12] = (byte)-1;
							lrnMSG[13] = (byte)-1;
							lrnMSG[14] = (byte)-1;
							lrnMSG[15] = (byte)-1;

						}

						//Sensor ID
						lrnMSG[8] = sensorID[4];
						lrnMSG[9] = sensorID[5];
						lrnMSG[10] = sensorID[6];
						lrnMSG[11] = sensorID[7];

						//ManID
						lrnMSG[16] = (byte)outputs.get(i).getManufacturerID();

						//Settings Block
						int temp2 = 0;
						// Bit 0 marks the entry as an output; bit 1 and a 16-bit response time at
						// 18-19 are added when long slot 1 is above 0, the slot
						// addLearnedSensorOTA fills for entries whose flag byte has bit 1 set.
						temp2 = Tools.setBit(temp2, 0);

						if(outputs.get(i).getFromLongArray(1) > 0) {

							temp2 = Tools.setBit(temp2, 1);
							int responseTime = (int)outputs.get(i).getFromLongArray(1);

							lrnMSG[18] = (byte) (responseTime >>> 8);
							lrnMSG[19] = (byte) (responseTime);

						}

						lrnMSG[17] = (byte)temp2;

						//Output type for D2-10-3x profiles
						if(outputs.get(i).getProfile().startsWith("D2-10-3")) {

							lrnMSG[20] = (byte)-128;

						}

						//BACNet
						lrnMSG[21] = (byte)(tempID >>> 8);
						lrnMSG[22] = (byte)(tempID);

						//Send learn-messages
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2a") + outputs.get(i).getID());
						firePropertyChange("progress", null, 3 + messagesSent);
						messagesSent++;

						DeviceVectors.sendTo_eBox2_overIP(enoceanID, lrnMSG);

						try {

							Thread.sleep(ipDelay);

						} catch (InterruptedException e) {

						}

					}

					for(int i=0; i<messageServerVector.size(); i++) {

						// Message-server entry, 13 bytes: index 4 = 6, sender ID at 5-8 and sensor
						// ID at 9-12, each the last four bytes of its long.
						byte[] sensorID = ByteBuffer.allocate(8).putLong(messageServerVector.get(i).getSensorID()).array();
						byte[] senderID = ByteBuffer.allocate(8).putLong(messageServerVector.get(i).getSenderID()).array();

						byte[] lrnMSG = new byte[13];
						lrnMSG[0] = 2;
						lrnMSG[1] = 0x39;
						lrnMSG[2] = 0;
						lrnMSG[3] = 0x29;
						lrnMSG[4] = 6;

						//Sender ID
						lrnMSG[5] = senderID[4];
						lrnMSG[6] = senderID[5];
						lrnMSG[7] = senderID[6];
						lrnMSG[8] = senderID[7];

						//Sensor ID
						lrnMSG[9] = sensorID[4];
						lrnMSG[10] = sensorID[5];
						lrnMSG[11] = sensorID[6];
						lrnMSG[12] = sensorID[7];

						//Send learn-messages
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2b") + messageServerVector.get(i).getSenderID());
						firePropertyChange("progress", null, 3 + messagesSent);
						messagesSent++;

						DeviceVectors.sendTo_eBox2_overIP(enoceanID, lrnMSG);

						try {

							Thread.sleep(ipDelay);

						} catch (InterruptedException e) {

						}

					}

					for(int i=0; i<rpwTranslationVector.size(); i++) {

						// Translation entry, 13 bytes: index 4 = 10, the getEbox_id value at 5-8
						// and the getRPW_id value at 9-12.
						byte[] sensorID = ByteBuffer.allocate(8).putLong(rpwTranslationVector.get(i).getRPW_id()).array();
						byte[] senderID = ByteBuffer.allocate(8).putLong(rpwTranslationVector.get(i).getEbox_id()).array();
						byte[] lrnMSG = new byte[13];
						lrnMSG[0] = 2;
						lrnMSG[1] = 0x39;
						lrnMSG[2] = 0;
						lrnMSG[3] = 0x29;
						lrnMSG[4] = 10;
						lrnMSG[5] = senderID[4];
						lrnMSG[6] = senderID[5];
						lrnMSG[7] = senderID[6];
						lrnMSG[8] = senderID[7];
						lrnMSG[9] = sensorID[4];
						lrnMSG[10] = sensorID[5];
						lrnMSG[11] = sensorID[6];
						lrnMSG[12] = sensorID[7];

						//Send learn-messages
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2c") + rpwTranslationVector.get(i).getEbox_id());
						firePropertyChange("progress", null, 3 + messagesSent);
						messagesSent++;

						DeviceVectors.sendTo_eBox2_overIP(enoceanID, lrnMSG);

						try {

							Thread.sleep(ipDelay);

						} catch (InterruptedException e) {

						}

					}

					//Send AutoLrn-Objects
					try {

						// Entries go only to firmware 2000200 and up; a parse error in one entry
						// ends the remaining ones through the catch below, but the run continues.
						if(autoLrnVector != null && versionFW >= 2000200) {

							for(int i=0; i<autoLrnVector.size(); i++) {

								//write AutoLrn-objects
								//Senderid, addressed, messageserver, amount of rocker, rocker # 1,2,3, #
								int outputAmount = autoLrnVector.get(i).getOutputAmount();
								// Auto-learn entry: index 4 = 13, profile at 5-7, sensor ID at
								// 8-11, manufacturer at 12, byte 13 holding the output count with
								// bit 7 for message server and bit 6 for addressed, then three
								// profile bytes per output; two outputs give 14 + 6 = 20 bytes.
								// addAutoLrnObject clears bits 6 and 7 to recover the count.
								byte[] lrnMSG = new byte[14 + (outputAmount * 3)];
								lrnMSG[0] = 2;
								lrnMSG[1] = 0x39;
								lrnMSG[2] = 0;
								lrnMSG[3] = 0x29;
								lrnMSG[4] = 13;
								//cnv
								lrnMSG[5] = (byte)Integer.parseInt(autoLrnVector.get(i).getSensor().getProfile().substring(0, 2), 16);
								lrnMSG[6] = (byte)Integer.parseInt(autoLrnVector.get(i).getSensor().getProfile().substring(3, 5), 16);
								lrnMSG[7] = (byte)Integer.parseInt(autoLrnVector.get(i).getSensor().getProfile().substring(6), 16);
								//sender ID
								byte[] temp = ByteBuffer.allocate(8).putLong(autoLrnVector.get(i).getSensor().getID()).array();
								lrnMSG[8] = temp[4];
								lrnMSG[9] = temp[5];
								lrnMSG[10] = temp[6];
								lrnMSG[11] = temp[7];
								//ManID
								lrnMSG[12] = (byte)autoLrnVector.get(i).getSensor().getManufacturerID();
								int set = outputAmount;
								if(autoLrnVector.get(i).isMsgSvr()) { set = Tools.setBit(set, 7); }
								if(autoLrnVector.get(i).isAddressed()) { set = Tools.setBit(set, 6); }
								lrnMSG[13] = (byte)set;

								//Output IDs
								if(outputAmount > 0) {

									int byteNr = 14;
									String[] outputStr = autoLrnVector.get(i).getOutputs();

									for(int x=0; x<outputAmount; x++) {

										lrnMSG[byteNr] = (byte)Integer.parseInt(outputStr[x].substring(0, 2), 16);
										byteNr++;
										lrnMSG[byteNr] = (byte)Integer.parseInt(outputStr[x].substring(3, 5), 16);
										byteNr++;
										lrnMSG[byteNr] = (byte)Integer.parseInt(outputStr[x].substring(6), 16);
										byteNr++;

									}
								}
								//Send learn-messages
								firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2") + autoLrnVector.get(i).getSensor().getID());
								firePropertyChange("progress", null, 3 + messagesSent);
								DeviceVectors.sendTo_eBox2_overIP(enoceanID, lrnMSG);

								try {

									Thread.sleep(ipDelay);

								} catch (InterruptedException e) {

								}

							}
						}
					} catch (Exception e) {

						e.printStackTrace();

					}
				}

				//Not over Ethernet: count the configuration as received
				if(ethConfigActive != 1) {

					// Over radio one confirmation is counted here, so a run with a single block
					// and no other confirmation skips the wait below.
					configReceived++;

				}

				//Not over Ethernet and messages still pending --> wait up to 5s for the answers
				if(ethConfigActive != 1 && (configReceived != configSent || messagesSent != messagesReceived)) {

					// Waits in 1 s steps, at most five times, adding a dot to the text at each
					// step.
					int secondsWaited = 0;

					String message = language.getProperty("MES_EBOX.SendConfig.Text7");

					do {

						message = message + ".";

						firePropertyChange("progressInfo", null, message);

						try {

							Thread.sleep(1000);

						} catch (InterruptedException e2) {

							e2.printStackTrace();

						}

						secondsWaited++;

					} while((configSent > configReceived || messagesSent > messagesReceived) && secondsWaited != 5);

					// When everything was confirmed, the user chooses between code 2 and ending
					// learn mode with code 0; this branch returns without sending the closing
					// message below.
					if(configReceived >= configSent && messagesReceived >= messagesSent) {

						//Fertig
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text4"));
						firePropertyChange("state", null, SwingWorker.StateValue.DONE);

						if(JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.SendConfig.Text8"), language.getProperty("MES_EBOX.SendConfig.Text9"), JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {

							sendConfigurationControlMessage(2);

						} else {

							configurationStatus = 1;
							if(ethConfigActive != 1) { sendConfigurationControlMessage(0); }

						}

						return null;

					}

					//Not all messages were confirmed by the eBox
					buildComplete = true;

					// Unconfirmed blocks: Yes restarts the run with the learn step skipped, No
					// sets status 2.
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);

					if(JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.SendConfig.Text6"), language.getProperty("MES_EBOX.SendConfig.Text5"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

						//Retrigger
						sendConfigMessages(true);

					} else {

						configurationStatus = 2;

					}

					return null;

				}

				//End of the configuration data on the adapter
				byte[] lrnMSG = new byte[22];
				// Closing message: a 22-byte learn entry with index 4 = 3, zero profile, zero ID
				// and the all-0xFF destination.
				lrnMSG[0] = 2;
				lrnMSG[1] = 0x39;
				lrnMSG[2] = 0;
				lrnMSG[3] = 0x29;
				lrnMSG[4] = 3;

				//CNV - 00-00-00
				lrnMSG[5] = 0;
				lrnMSG[6] = 0;
				lrnMSG[7] = 0;

				//Sensor ID
				lrnMSG[8] = 0;
				lrnMSG[9] = 0;
				lrnMSG[10] = 0;
				lrnMSG[11] = 0;

				//Destination
				lrnMSG[12] = (byte)-1;
				lrnMSG[13] = (byte)-1;
				lrnMSG[14] = (byte)-1;
				lrnMSG[15] = (byte)-1;

				//ManID
				lrnMSG[16] = 0;

				//Settings Block
				lrnMSG[17] = 0;

				lrnMSG[18] = 0;
				lrnMSG[19] = 0;
				lrnMSG[20] = 0;
				lrnMSG[21] = 0;

				//Send learn-messages
				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, lrnMSG);

				} else {

					AirConfig.sendREMOTE_MAN(enoceanID, lrnMSG);

				}

				//If ETH and firmware > 2.01.14
				if(ethConfigActive == 1 && versionFW > 2000114) {

					//While no message has been answered, wait for user GUI option
					while(messagesReceived == 0) {

						// Over IP with firmware above 2000114 the worker waits without a timeout
						// for the first confirmation or for ethConfigActive to turn 2; in the
						// second case learn state is reset and the user may start over, which
						// enters learn mode again.
						if(ethConfigActive == 2) {

							//Fertig
							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							learnActive = false;
							passThroughActive = false;
							buildComplete = true;

							if(JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.SendConfig.Text6"), language.getProperty("MES_EBOX.SendConfig.Text5"), JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {

								//Retrigger
								sendConfigMessages(false);

							}

							return null;

						} else {

							try {

								Thread.sleep(10);

							} catch (InterruptedException e1) {

							}

						}
					}
				}

				//Fertig
				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text4"));
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);

				// Firmware below 3000006 is asked right away, with a 2 s pause over IP before code
				// 2; newer firmware over IP waits for setBuildComplete, which asks the same
				// question, and newer firmware over radio ends here.
				if(versionFW < 3000006) {

					if(JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.SendConfig.Text8"), language.getProperty("MES_EBOX.SendConfig.Text9"), JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {

						if(ethConfigActive == 1) {

							try {

								Thread.sleep(2000);

							} catch (InterruptedException e1) {

								e1.printStackTrace();

							}

						}

						sendConfigurationControlMessage(2);

					} else {

						configurationStatus = 1;
						if(ethConfigActive != 1) { sendConfigurationControlMessage(0); }

					}

				} else {

					if(ethConfigActive == 1) {

						//Wait for answer from STC
						waitForBuildComplete();

					}

				}

				return null;

			}

			@Override
			protected Void doInBackground() throws Exception {

				return doWork();

			}

		};

		ProgressDialog<Void, Integer> pDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.SendConfig.Title"), task, false);

		// The maximum counts three steps plus one per learned sensor, message-server pair and
		// translation; the worker reports progress as 3 + messagesSent.
		if(ethConfigActive == 1) {

			pDialog.setMax(3 + learnedDevices.size() + messageServerVector.size() + rpwTranslationVector.size());

		} else {

			pDialog.setMax(3);

		}

		pDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();

	}

	public final void waitForBuildComplete() {

		//Start Thread and wait for reply (like teachIn)
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			public Void doWork() {

				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.WaitForBuild.Text"));
				firePropertyChange("indeterminate", null, true);

				// No timeout: only setBuildComplete or the buildComplete assignments in
				// sendConfigMessages end this loop.
				while(!buildComplete) {

					try {

						Thread.sleep(500);

					} catch (InterruptedException e) {

						e.printStackTrace();

					}

				}

				return null;

			}

			@Override
			protected Void doInBackground() throws Exception {

				return doWork();

			}

		};

		ProgressDialog<Void, Integer> pDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.WaitForBuild.Title"), task, false);
		pDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();

	}

	@Override
	public final void highlightSensor() {

		highlighted = true;
		Device_ScrollPane.repaintList();
		// The old timer is stopped and replaced, so only the newest one clears the highlight.
		if(timer != null) { timer.stop(); }
		timer = new Timer(1000, this);
		timer.start();

	}

	@Override
	public final boolean isHighLighted() {

		return highlighted;

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Only the current timer clears the highlight, and stopping it makes the repeating Swing
		// Timer fire once.
		if(e.getSource().equals(timer)) {

			highlighted = false;
			Device_ScrollPane.repaintList();
			timer.stop();

		}

	}

	@Override
	public final void setHelperInt(final int argInt) {

		// Parameter for control codes 0x29, 0xAA and 0xFF; it must be set before
		// sendConfigurationControlMessage is called.
		helperInt = argInt;

	}

	public final String getVersionStr() {

		return versionFWStr;

	}

	public final String getVersionXMLStr() {

		return versionXMLStr;

	}

	@Override
	public final void setConfigReceived() {

		// Counted against configSent at the end of sendConfigMessages.
		configReceived++;

	}

	public final int getIpAddress(int i) {

		return ipAddress[i];

	}

	public final void setIpAddress(int i, int ipAddress) {

		this.ipAddress[i] = ipAddress;

	}

	public final void setIpAddress(byte[] ipAddress) {

		for(int i=0; i<4; i++) {

			// Masks each byte to 0..255, so -64 becomes 192.
			this.ipAddress[i] = ipAddress[i] & 0xFF;

		}
	}

	public final int getSubnetMask(int i) {

		return subnetMask[i];

	}

	public final void setSubnetMask(int i, int subnetMask) {

		this.subnetMask[i] = subnetMask;

	}

	public final int getGateway(int i) {

		return gateway[i];

	}

	public final void setGateway(int i, int gateway) {

		this.gateway[i] = gateway;

	}

	public final boolean isDhcp() {

		return dhcp;

	}

	public final void setDhcp(boolean dhcp) {

		this.dhcp = dhcp;

	}

	public final String getHostName() {

		return hostName;

	}

	public final void setHostName(String hostName) {

		this.hostName = hostName;

	}

	@Override
	public final int getConfigurationStatus() {

		return configurationStatus;

	}

	public final String getMacAddress() {

		return macAddress;

	}

	public final void addLearnedSensorOTA(SensorMessage argMessage, String argProfile, long argTempEnOceanID) {

		lastReceiveTime = System.currentTimeMillis();

		// Profile FF-FF-FF marks the end of the list: it sets receivedConfigData for the 0x01
		// worker and compares every pair of learned entries, inputs and outputs alike, for equal
		// BACnet IDs; with 5000, 7000 and 5000 the first and third are flagged.
		if(argProfile.equals("FF-FF-FF")) {

			if(isVisible) {

				AirConfig.rebuildPane();

			}

			receivedConfigData = true;

			//Check for duplicate BACnet IDs only at the end of the learn routine
			boolean dupFound = false;

			for(int x=0; x<learnedDevices.size(); x++) {

				long bacnetid = learnedDevices.get(x).getFromLongArray(0);

				for(int y=x+1; y<learnedDevices.size(); y++) {

					if(learnedDevices.get(y).getFromLongArray(0) == bacnetid) {

						learnedDevices.get(x).setDuplicateBACNetID();
						learnedDevices.get(y).setDuplicateBACNetID();
						dupFound = true;

					}
				}
			}

			if(dupFound) {

				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.DuplicateBACnetID.Text"), language.getProperty("MES_EBOX.DuplicateBACnetID.Title"), JOptionPane.ERROR_MESSAGE);

			}

			return;

		}

		//Destination-ID
		byte[] destination = new byte[4];
		// Entry layout: destination at 12-15, manufacturer at 16, flags at 17 with bit 0 for
		// output and bit 1 for a response time, response time at 18-19, type at 20, BACnet ID at
		// 21-22, extra length at 23 and extra data from 24.
		destination[0] = argMessage.getData()[12];
		destination[1] = argMessage.getData()[13];
		destination[2] = argMessage.getData()[14];
		destination[3] = argMessage.getData()[15];

		//ManID
		int manufacturerID = argMessage.getData()[16] & 0xff;

		//Settings (Input = 0, Output = 1)
		int tempInt = argMessage.getData()[17] & 0xff;
		boolean isOutput = Tools.testBit(tempInt, 0);
		boolean isSmartACK = Tools.testBit(tempInt, 1);

		//Output Type
		int sensorType = argMessage.getData()[20] & 0xff;

		//BACNET-ID
		tempInt = Tools.readIntFromByteArray(argMessage.getData(), 168, 16);
		// Stored times 1000: bytes 0 and 5 become 5000, and sendConfigMessages divides by 1000
		// again.
		int bacnetID = tempInt * 1000;

		//Additional data
		int addLength = argMessage.getData()[23] & 0xff;
		byte[] lrnMessage = null;

		// The extra data must fit inside the message; a too-short message throws, and nothing in
		// this method catches it.
		if(addLength > 0) {

			lrnMessage = new byte[addLength];

			for(int i=24; i<addLength+24; i++) {

				lrnMessage[i-24] = argMessage.getData()[i];

			}
		}

		//Learn Sensorobject
		Sensor s = new Sensor(argTempEnOceanID, argProfile);
		s.setManufacturerID(manufacturerID);
		//Destination
		s.addToStringArray(0, Tools.toHexString(destination, false));

		//SmartAck
		if(isSmartACK) {

			// Bit offset 144 is byte 18, so bytes 18-19 hold the response time that goes into long
			// slot 1.
			int responseTime = Tools.readIntFromByteArray(argMessage.getData(), 144, 16);
			s.addToLongArray(1, responseTime);

		}

		if(isOutput && argProfile.startsWith("D2-20")) {

			s.setSensorType(sensorType);

		}

		s.addToLongArray(0, bacnetID);

		if(lrnMessage != null) {

			s.setLearnMessage(lrnMessage);

		}

		//Set Profile for Output
		DeviceVectors.setDeviceProfile(s.getID(), s.getProfile());

		//Add to learnedDevicesList
		if(isOutput) {

			s.setOutput(true);
			// Outputs outside the 128 object IDs above baseID_long are not added (see
			// addLearnedSensor).
			addLearnedSensor(s, 1);

		} else {

			addLearnedSensor(s, 0);

		}
	}

	public final void addAutoLrnObject(SensorMessage argMessage, String argProfile, long argTempEnOceanID) {

		// Layout: manufacturer at 12, flags at 13 with bit 7 message server, bit 6 addressed and
		// the remaining bits the output count, then three bytes per output from 14.
		lastReceiveTime = System.currentTimeMillis();
		String[] outputs = null;

		//ManID
		int manufacturerID = argMessage.getData()[12] & 0xff;

		//Get Settings Block
		int tempInt = argMessage.getData()[13] & 0xff;
		boolean isMsgSvr = Tools.testBit(tempInt, 7);
		boolean isAddressed = Tools.testBit(tempInt, 6);
		//Clear bits
		tempInt = Tools.clearBit(tempInt, 7);
		tempInt = Tools.clearBit(tempInt, 6);

		//Check for outputs
		if(tempInt > 0) {

			outputs = new String[tempInt];
			int targetID = 0;

			// Each output becomes two-digit hex groups joined by dashes, with a leading 0 added to
			// single digits, the form sendConfigMessages splits with substring(0, 2), (3, 5) and
			// (6).
			for(int i=14; i<argMessage.getData().length;) {

				String temp = "";
				String temp2 = "";
				temp2 = Tools.toHexString(argMessage.getData()[i++] & 0xFF, false);

				if(temp2.length() < 2) { temp = temp + "0"; }

				temp = temp + temp2;
				temp = temp + "-";
				temp2 = Tools.toHexString(argMessage.getData()[i++] & 0xFF, false);

				if(temp2.length() < 2) { temp = temp + "0"; }

				temp = temp + temp2;
				temp = temp + "-";
				temp2 = Tools.toHexString(argMessage.getData()[i++] & 0xFF, false);

				if(temp2.length() < 2) { temp = temp + "0"; }

				temp = temp + temp2;
				outputs[targetID] = temp;
				targetID++;
			}

		}

		//Learn Sensorobject
		Sensor s = new Sensor(argTempEnOceanID, argProfile);
		s.setManufacturerID(manufacturerID);

		// outputs stays null when the count is 0.
		autoLrnVector.add(new EboxAutoLrnObject(s, outputs, isAddressed, isMsgSvr));

		if(isVisible) {

			AirConfig.rebuildPane();

		}
	}

	public final void setAutoLrnVector(Vector<EboxAutoLrnObject> autoLrnVector) {

		this.autoLrnVector = autoLrnVector;

	}

	public final Vector<EboxAutoLrnObject> getAutoLrnVector() {

		return autoLrnVector;

	}

	public final String[] getSupportedSensors() {

		return supportedSensors;

	}

	public final Vector<Sensor> getLearnedSensorVector(int argChannel) {

		// learnedDevices holds inputs (channel 0) and outputs (channel 1) together; the result is
		// a new Vector over the same Sensor objects, so changing an element changes the stored
		// one.
		Vector<Sensor> argVec = new Vector<Sensor>();

		for(int i=0; i<learnedDevices.size(); i++) {

			if(learnedDevices.get(i).getChannel() == argChannel) {

				argVec.add(learnedDevices.get(i));

			}
		}

		return argVec;

	}

	public final Vector<Sensor> getInputs() {

		return getLearnedSensorVector(0);

	}

	public final Vector<Sensor> getOutputs() {

		return getLearnedSensorVector(1);

	}

	public final void setLearnedSensorVector(Vector<Sensor> argVector, int argChannel) {

		//First delete old entries then add
		for(int i=0; i<learnedDevices.size();) {

			// The index advances only when nothing is removed, so consecutive matches are all
			// caught.
			if(learnedDevices.get(i).getChannel() == argChannel) {

				learnedDevices.remove(i);

			} else {

				i++;

			}
		}

		for(int i=0; i<argVector.size(); i++) {

			// Each incoming sensor is put on argChannel before it is added.
			argVector.get(i).setChannel(argChannel);
			learnedDevices.add(argVector.get(i));

		}

		//Outputs - recalculate the free object IDs
		if(argChannel == 1) {

			//Reset all before recalculating
			for(int i=0; i<128; i++) {

				// For outputs the free-ID table is rebuilt from scratch; an offset from
				// baseID_long outside 0 to 127 throws inside the try and is ignored, but that
				// sensor stays in the list.
				freeObjectID[i] = true;

			}

			for(int i=0; i<learnedDevices.size(); i++) {

				if(learnedDevices.get(i).getChannel() == 1) {

					// Base 0xFF800000 and sensor 0xFF800005 give offset 5.
					try {

						//Get difference between BaseID and current ID of the Sensor
						int temp = (int)(learnedDevices.get(i).getID() - baseID_long);
						//Mark this ID as used
						freeObjectID[temp] = false;

					} catch (Exception e) {

					}

				}

			}
		}
	}

	public final void addLearnedSensor(Sensor argSensor, int argChannel) {

		argSensor.setChannel(argChannel);

		//ED Output
		if(argChannel == 1) {

			try {

				// An output is added only when its offset from baseID_long lies in 0..127;
				// otherwise the array index throws, the sensor is not added, and the error dialog
				// appears once per instance.
				int temp = (int)(argSensor.getID() - baseID_long);
				//Mark this ID as used
				freeObjectID[temp] = false;
				//to ArrayList
				learnedDevices.add(argSensor);

			} catch (Exception e) {

				if(!errorIDshown) {

					errorIDshown = true;
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.OutputError.Text"), language.getProperty("MES_EBOX.OutputError.Title"), JOptionPane.ERROR_MESSAGE);

				}

			}

		} else {

			//ED Input

			//to ArrayList
			learnedDevices.add(argSensor);

		}
	}

	public final void delLearnedSensorAddressed(long argDestination) {

		// Removes outputs whose stored destination text (string slot 0) equals the hex form of
		// argDestination; inputs and entries without a destination stay, and the index advances
		// only when nothing is removed.
		String destID = Tools.toHexString(argDestination, false);

		for(int i=0; i<learnedDevices.size();) {

			//Remove outputs addressed to this destination
			String foundID = learnedDevices.get(i).getFromStringArray(0);

			if(foundID != null) {

				if(foundID.equals(destID) && learnedDevices.get(i).getChannel() == 1) {

					learnedDevices.remove(i);

				} else {

					i++;

				}

			} else {

				i++;

			}
		}
	}

	@Override
	public final void addRMDeviceLearnedMessage() {

		// Confirmation counter compared with messagesSent in sendConfigMessages.
		messagesReceived++;

	}

	public final void deleteLearnedSensors() {

		// Clears all four lists and frees every object ID; nothing is sent to the device.
		learnedDevices.removeAllElements();
		messageServerVector.removeAllElements();
		rpwTranslationVector.removeAllElements();
		autoLrnVector.removeAllElements();

		for(int i=0; i<128; i++) {

			freeObjectID[i] = true;

		}

	}

	public final long getFreeObjectID() {

		// Returns the lowest free offset added to baseID_long: with offsets 0 and 1 used,
		// baseID_long + 2; -1 when all 128 are used.
		for(int i=0; i<128; i++) {

			if(freeObjectID[i]) {

				return baseID_long + i;

			}

		}

		//If not found, return -1

		return -1;

	}

	@Override
	public final void setInBulkConfig(boolean inBulkConfig) {

		//Not used by this device

	}

	@Override
	public final int getDeviceType() {

		return 123;

	}

	@Override
	public final int getApplication() {

		//not set in eBOX

		return -1;

	}

	@Override
	public final void setIDChangeOK(boolean argSuccess) {

		// During a restore only the result is recorded, 1 for success and 2 for failure; otherwise
		// the user is asked, and OK sends control code 2.
		if(inRestore) {

			if(argSuccess) {

				idChangeResponse = 1;

			} else {

				idChangeResponse = 2;

			}
		} else {

			if(argSuccess) {

				//Send new Config Data to device
				if(JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.SendConfig.Text10"), language.getProperty("MES_EBOX.SendConfig.Text11"), JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {

					sendConfigurationControlMessage(2);

				}

			} else {

				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.SendConfig.Text12"), language.getProperty("MES_EBOX.SendConfig.Text13"), JOptionPane.ERROR_MESSAGE);

			}
		}
	}

	public final void sendNewIDMessages(final int argTCMIndex, long argNewID, boolean argSkipSetToLRN) {

		// Only positive IDs replace newBEGID; 0 or less reuses the value from an earlier call.
		if(argNewID > 0) {

			newBEGID = argNewID;

		}

		// The message layout follows the radio module the gateway reported (byte 46 of its
		// configuration): 1 TCM300, 2 TCM320, 3 STM300, 4 TCM410.
		tcmIndex = Arrays.asList("TCM300", "TCM320", "STM300", "TCM410").indexOf(tcmType) + 1;

		// A module type outside the list, such as "n/a", gives indexOf -1 and so tcmIndex 0.
		// Without learn mode, setToLrn(0xFE) is started and the method returns without sending.
		if(!learnActive) {

			setToLrn(0xFE);
			return;

		}

		//Start Thread and wait for reply
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			public Void doWork() {

				int id = 0;

				// The int cast keeps the low 32 bits of newBEGID; -1 passes through unchanged.
				if(newBEGID != -1) {

					id = (int)newBEGID;

				} else {

					id = -1;

				}

				int temp3 = 0;
				byte[] cfgMSG = null;
				int messageLength = 0;

				switch(tcmIndex) {

					//TCM300
					case 1:

						// Every layout starts with the shared bytes and 254 (0xFE) at index 4.
						// This 26-byte one leaves 5-16 zero and puts network flags at 17, BACnet
						// ID and port at 18-22, the XML bit at 23 and the low bytes of key3 and
						// key2 at 24-25.
						messageLength = 26;
						cfgMSG = new byte[messageLength];
						cfgMSG[0] = 2;
						cfgMSG[1] = 0x39;
						cfgMSG[2] = 0;
						cfgMSG[3] = 0x29;
						cfgMSG[4] = (byte)254;
						if(dhcp) { temp3 = Tools.setBit(temp3, 0); }
						if(encryption == 1) { temp3 = Tools.setBit(temp3, 1); }
						else if(encryption == 2) { temp3 = Tools.setBit(temp3, 2); }
						else if(encryption == 3) { temp3 = Tools.setBit(Tools.setBit(temp3, 1), 2); }
						cfgMSG[17] = (byte)temp3;
						cfgMSG[18] = (byte)(bacnet_id >> 16);
						cfgMSG[19] = (byte)(bacnet_id >> 8);
						cfgMSG[20] = (byte)bacnet_id;
						cfgMSG[21] = (byte)(bacnet_port >> 8);
						cfgMSG[22] = (byte)bacnet_port;
						temp3 = 0;
						if(xmlFileType == 1) { temp3 = Tools.setBit(temp3, 0); }
						cfgMSG[23] = (byte)temp3;
						cfgMSG[24] = (byte)key3;
						cfgMSG[25] = (byte)key2;

						break;

					//TCM320
					case 2:

						messageLength = 31;
						cfgMSG = new byte[messageLength];
						cfgMSG[0] = 2;
						cfgMSG[1] = 0x39;
						cfgMSG[2] = 0;
						cfgMSG[3] = 0x29;
						cfgMSG[4] = (byte)254;
						if(dhcp) { temp3 = Tools.setBit(temp3, 0); }
						if(encryption == 1) { temp3 = Tools.setBit(temp3, 1); }
						else if(encryption == 2) { temp3 = Tools.setBit(temp3, 2); }
						else if(encryption == 3) { temp3 = Tools.setBit(Tools.setBit(temp3, 1), 2); }
						cfgMSG[17] = (byte)temp3;
						cfgMSG[18] = (byte)(bacnet_id >> 16);
						cfgMSG[19] = (byte)(bacnet_id >> 8);
						cfgMSG[20] = (byte)bacnet_id;
						cfgMSG[21] = (byte)(bacnet_port >> 8);
						cfgMSG[22] = (byte)bacnet_port;
						temp3 = 0;
						if(xmlFileType == 1) { temp3 = Tools.setBit(temp3, 0); }
						cfgMSG[23] = (byte)temp3;
						// Firmware 2000116 and newer gets 0xFF at 24 and 28; older firmware gets
						// the top byte of id at 24 and the next one at 28, so 0xFF800000 gives
						// 0xFF and 0x80.
						if(versionFW >= 2000116) { cfgMSG[24] = -1; }
						else {
							byte[] temp = ByteBuffer.allocate(4).putInt(id).array();
							cfgMSG[24] = temp[0];
						}
						cfgMSG[25] = (byte)key3;
						cfgMSG[26] = (byte)key2;
						cfgMSG[27] = -1;
						if(versionFW >= 2000116) { cfgMSG[28] = -1; }
						else {
							byte[] temp = ByteBuffer.allocate(4).putInt(id).array();
							cfgMSG[28] = temp[1];
						}
						cfgMSG[29] = -1;
						cfgMSG[30] = -1;

						break;

					//STM300 / STM300C
					case 3:

						messageLength = 11;
						cfgMSG = new byte[messageLength];
						cfgMSG[0] = 2;
						cfgMSG[1] = 0x39;
						cfgMSG[2] = 0;
						cfgMSG[3] = 0x29;
						cfgMSG[4] = (byte)254;
						// Older firmware receives newBEGID big-endian at 5-8, newer firmware 0xFF
						// in all four; the keys follow at 9-10.
						if(versionFW >= 2000116) { cfgMSG[5] = -1; } else { cfgMSG[5] = ((byte) (newBEGID >> 24)); }
						if(versionFW >= 2000116) { cfgMSG[6] = -1; } else { cfgMSG[6] = ((byte) (newBEGID >> 16)); }
						if(versionFW >= 2000116) { cfgMSG[7] = -1; } else { cfgMSG[7] = ((byte) (newBEGID >> 8)); }
						if(versionFW >= 2000116) { cfgMSG[8] = -1; } else { cfgMSG[8] = ((byte) newBEGID); }
						cfgMSG[9] = (byte)key3;
						cfgMSG[10] = (byte)key2;

						break;

					//TCM410
					case 4:

						// Same ID bytes at 5-8, then network flags at 9 and BACnet ID and port at
						// 10-14.
						messageLength = 15;
						cfgMSG = new byte[messageLength];
						cfgMSG[0] = 2;
						cfgMSG[1] = 0x39;
						cfgMSG[2] = 0;
						cfgMSG[3] = 0x29;
						cfgMSG[4] = (byte)254;
						if(versionFW >= 2000116) { cfgMSG[5] = -1; } else { cfgMSG[5] = ((byte) (newBEGID >> 24)); }
						if(versionFW >= 2000116) { cfgMSG[6] = -1; } else { cfgMSG[6] = ((byte) (newBEGID >> 16)); }
						if(versionFW >= 2000116) { cfgMSG[7] = -1; } else { cfgMSG[7] = ((byte) (newBEGID >> 8)); }
						if(versionFW >= 2000116) { cfgMSG[8] = -1; } else { cfgMSG[8] = ((byte) newBEGID); }
						if(dhcp) { temp3 = Tools.setBit(temp3, 0); }
						if(encryption == 1) { temp3 = Tools.setBit(temp3, 1); }
						else if(encryption == 2) { temp3 = Tools.setBit(temp3, 2); }
						else if(encryption == 3) { temp3 = Tools.setBit(Tools.setBit(temp3, 1), 2); }
						cfgMSG[9] = (byte)temp3;
						cfgMSG[10] = (byte)(bacnet_id >> 16);
						cfgMSG[11] = (byte)(bacnet_id >> 8);
						cfgMSG[12] = (byte)bacnet_id;
						cfgMSG[13] = (byte)(bacnet_port >> 8);
						cfgMSG[14] = (byte)bacnet_port;

					break;

				}

				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1"));
				firePropertyChange("progress", null, 1);

				if(ethConfigActive == 1) {

					DeviceVectors.sendTo_eBox2_overIP(enoceanID, cfgMSG);

				} else {

					AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);

					try {

						Thread.sleep(4000);

					} catch (InterruptedException e) {

						e.printStackTrace();

					}

				}

				//Wait for reply from SMD
				long starttime = System.currentTimeMillis();

				// Waits up to 12 s in 500 ms steps and stops early once learn mode ends or a key
				// rejection arrives.
				while(learnActive && !wrongCode && (starttime + 12000 > System.currentTimeMillis())) {

					try {

						Thread.sleep(500);

					} catch (InterruptedException e) {

						e.printStackTrace();

					}

				}

				return null;

			}

			@Override
			protected Void doInBackground() throws Exception {

				return doWork();

			}

		};

		ProgressDialog<Void, Integer> pDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.SendConfig.Title"), task, false);
		// The maximum is 3, while the worker reports progress 1 only.
		pDialog.setMax(3);
		pDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();

	}

	public final int getBacnet_id() {

		return bacnet_id;

	}

	public final void setBacnet_id(int bacnet_id) {

		this.bacnet_id = bacnet_id;

	}

	public final int getBacnet_port() {

		return bacnet_port;

	}

	public final void setBacnet_port(int bacnet_port) {

		this.bacnet_port = bacnet_port;

	}

	public final int getXMLFileType() {

		return xmlFileType;

	}

	public final void setXMLFileType(int argXMLFileType) {

		this.xmlFileType = argXMLFileType;

	}

	//Sends teach-in messages for the given sensor to the target device
	public final void sendDeviceLRNMessage(int argType, byte argManID, Sensor argSensor, int argAmount, boolean argDelayed, byte[] argDestination) {

		// Type 0 builds a 19-byte teach-in, any other type the 22-byte form carrying the
		// manufacturer and the profile bytes in reverse order; both have index 4 = 5.
		byte[] msg = null;

		if(argType == 0) {

			msg = new byte[19];

		} else {

			msg = new byte[22];

		}

		byte[] enID = argSensor.getIDArray();
		String profile = argSensor.getProfile();

		// A5-20-01 also clears AirConfig.md15AnswerAllowed, and D1-02-01 and D1-02-02 go out with
		// profile A5-3F-7F.
		if(profile.equals("A5-20-01")) {

			AirConfig.md15AnswerAllowed = false;

		} else if(profile.equals("D1-02-01") || profile.equals("D1-02-02")) {

			profile = "A5-3F-7F";

		}

		// substring(6, 8) needs the full eight-character profile text.
		byte rorg = (byte)Integer.parseInt(profile.substring(0, 2), 16);
		byte func = (byte)Integer.parseInt(profile.substring(3, 5), 16);
		byte type = (byte)Integer.parseInt(profile.substring(6, 8), 16);
		byte[] data;

		byte delay = 0;
		if(argDelayed) { delay = 1; }

		//First LRN message
		msg[0] = 2;
		msg[1] = 0x39;
		msg[2] = 0;
		msg[3] = 0x29;
		msg[4] = 5;

		if(argType == 0) {

			// (byte)-10 is 0xF6 and (byte)-43 is 0xD5; these two profile bytes get fixed data
			// bytes, all others data from Tools.getTeachIn.
			if(rorg == (byte)-10) {

				//Sensor-ID RPS
				msg[5] = rorg;
				msg[6] = delay;
				msg[7] = 80;
				msg[8] = 48;
				msg[9] = 0;
				msg[10] = 0;

				msg[11] = enID[0];
				msg[12] = enID[1];
				msg[13] = enID[2];
				msg[14] = enID[3];

				//Destination-ID
				msg[15] = argDestination[0];
				msg[16] = argDestination[1];
				msg[17] = argDestination[2];
				msg[18] = argDestination[3];

			} else if(rorg == (byte)-43) {

				//Sensor-ID 1BS
				msg[5] = rorg;
				msg[6] = delay;
				//no CMD available
				msg[7] = 0;
				msg[8] = 0;
				msg[9] = 0;
				msg[10] = 0;

				msg[11] = enID[0];
				msg[12] = enID[1];
				msg[13] = enID[2];
				msg[14] = enID[3];

				//Destination-ID
				msg[15] = argDestination[0];
				msg[16] = argDestination[1];
				msg[17] = argDestination[2];
				msg[18] = argDestination[3];

			} else {

				//Other profiles - teach-in data from the profile
				byte db0 = -16;
				// The last argument to Tools.getTeachIn is 0xF0, or 0x80 for manufacturer 2 unless
				// the profile is A5-20-01 or A5-20-06.
				if(argManID == 2 && !profile.equals("A5-20-01") && !profile.equals("A5-20-06")) { db0 = -128; }
				data = Tools.getTeachIn(func, type, (byte)0, argManID, db0);

				msg[5] = rorg;
				msg[6] = delay;
				msg[7] = data[0];
				msg[8] = data[1];
				msg[9] = data[2];
				msg[10] = data[3];

				msg[11] = enID[0];
				msg[12] = enID[1];
				msg[13] = enID[2];
				msg[14] = enID[3];

				//Destination-ID
				msg[15] = argDestination[0];
				msg[16] = argDestination[1];
				msg[17] = argDestination[2];
				msg[18] = argDestination[3];
			}
		} else {

			//Sensor-ID UTE
			msg[5] = -44;
			// Index 5 is 0xD4; type, func and rorg follow at 11-13 in that order.
			msg[6] = delay;
			msg[7] = -111;
			msg[8] = 1;
			msg[9] = argManID;
			msg[10] = 0;
			msg[11] = type;
			msg[12] = func;
			msg[13] = rorg;

			msg[14] = enID[0];
			msg[15] = enID[1];
			msg[16] = enID[2];
			msg[17] = enID[3];

			//Destination-ID
			msg[18] = argDestination[0];
			msg[19] = argDestination[1];
			msg[20] = argDestination[2];
			msg[21] = argDestination[3];

		}

		//Send the messages argAmount times
		for(int i=0; i<argAmount; i++) {

			//Second LRN message
			byte [] msg2 = new byte[19];
			// Follow-up message: always 19 bytes with the same header and rorg, zero delay and
			// zero data, then the sensor and destination IDs.
			msg2[0] = 2;
			msg2[1] = 0x39;
			msg2[2] = 0;
			msg2[3] = 0x29;
			msg2[4] = 5;
			msg2[5] = rorg;
			//delay
			msg2[6] = 0;
			msg2[7] = 0;
			msg2[8] = 0;
			msg2[9] = 0;
			msg2[10] = 0;

			msg2[11] = enID[0];
			msg2[12] = enID[1];
			msg2[13] = enID[2];
			msg2[14] = enID[3];

			//Destination-ID
			msg2[15] = argDestination[0];
			msg2[16] = argDestination[1];
			msg2[17] = argDestination[2];
			msg2[18] = argDestination[3];

			// Each repetition sends the teach-in, waits 100 ms, sends the follow-up and waits 500
			// ms, all on the caller's thread: argAmount 3 blocks for about 1.8 s, and 0 sends
			// nothing.
			if(ethConfigActive == 1) {

				DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg);

				try {

					Thread.sleep(100);

				} catch (InterruptedException e) {

				}

				DeviceVectors.sendTo_eBox2_overIP(enoceanID, msg2);

				try {

					Thread.sleep(500);

				} catch (InterruptedException e) {

				}

			} else {

				AirConfig.sendREMOTE_MAN(enoceanID, msg);

				try {

					Thread.sleep(100);

				} catch (InterruptedException e) {

				}

				AirConfig.sendREMOTE_MAN(enoceanID, msg2);

				try {

					Thread.sleep(500);

				} catch (InterruptedException e) {

				}

			}
		}
	}

	public final void setUnreliable(boolean unreliable) {

		this.unreliable = unreliable;

	}

	public final boolean isUnreliable() {

		return unreliable;

	}

	public final boolean hasSD() {

		return hasSDCard;

	}

	public final void setSensorExchange(boolean sensorExchangeActive) {

		this.sensorExchange = sensorExchangeActive;

	}

	public final boolean isSensorExchange() {

		return sensorExchange;

	}

	public final boolean isWiFiAllowed() {

		//Still not read
		if(versionFW == 0) {

			// Firmware 0 means the version is not read yet; up to 3000102 the answer is always
			// true, and above it the flag from setConfiguration decides.
			return false;

		} else if(versionFW <= 3000102) {

			//Older versions do not report the flag
			return true;

		} else {

			//Newer version
			return isWiFiAllowed;

		}

	}

	public final long getSensorFromMessageServer(long argSenderID) {

		// First pair whose sender matches; -1 when none does.
		for(int i=0; i<messageServerVector.size(); i++) {

			if(messageServerVector.get(i).getSenderID() == argSenderID) {

				return messageServerVector.get(i).getSensorID();

			}

		}

		return -1;

	}

	public final long getSensorFromRPWTranslationList(long argSenderID) {

		// First translation whose getEbox_id matches; -1 when none does.
		for(int i=0; i<rpwTranslationVector.size(); i++) {

			if(rpwTranslationVector.get(i).getEbox_id() == argSenderID) {

				return rpwTranslationVector.get(i).getRPW_id();

			}

		}

		return -1;

	}

	public final void addToMessageServerList(MessageServerObject argMSO) {

		lastReceiveTime = System.currentTimeMillis();

		// An identical sender and sensor pair is ignored; a sender with another sensor is added as
		// a further pair.
		for(int i=0; i<messageServerVector.size(); i++) {

			//Skip if already present
			if(messageServerVector.get(i).getSenderID() == argMSO.getSenderID() && messageServerVector.get(i).getSensorID() == argMSO.getSensorID()) {

				return;

			}

		}

		//Find Sensor and set SendMSG - just for GUI purposes (allows search/compare/modify)

		for(int i=0; i<learnedDevices.size(); i++) {

			// Outputs with the sender's ID get the sensor's hex ID in string slot 1 for display;
			// what is sent later comes from the stored pair.
			if(learnedDevices.get(i).getID() == argMSO.getSenderID() && learnedDevices.get(i).getChannel() == 1) {

				learnedDevices.get(i).addToStringArray(1, Tools.toHexString(argMSO.getSensorID(), false));

			}
		}

		messageServerVector.add(argMSO);

	}

	public final void removeFromMessageServerList(long argSenderID) {

		// Only the first pair for this sender is removed.
		for(int i=0; i<messageServerVector.size(); i++) {

			if(messageServerVector.get(i).getSenderID() == argSenderID) {

				messageServerVector.remove(i);

				return;

			}
		}
	}

	public final void addToRPWTranslationList(RPWTranslationObject argRTO) {

		lastReceiveTime = System.currentTimeMillis();

		for(int i=0; i<rpwTranslationVector.size(); i++) {

			// An identical pair is ignored.
			if(rpwTranslationVector.get(i).getEbox_id() == argRTO.getEbox_id() && rpwTranslationVector.get(i).getRPW_id() == argRTO.getRPW_id()) {

				return;

			}

		}

		rpwTranslationVector.add(argRTO);

	}

	public final void removeFromRPWTranslationList(long argSenderID) {

		for(int i=0; i<rpwTranslationVector.size(); i++) {

			// Only the first translation for this ID is removed.
			if(rpwTranslationVector.get(i).getEbox_id() == argSenderID) {

				rpwTranslationVector.remove(i);

				return;

			}
		}
	}

	public final String getSsid() {

		return ssid;

	}

	public final void setSsid(String ssid) {

		// Only a real change sets wlan_changed, so entering the same SSID again does not resend
		// WLAN data.
		if(!this.ssid.equals(ssid)) {

			this.ssid = ssid;
			wlan_changed = true;

		}

	}

	public final int getEncrytion() {

		return encryption;

	}

	public final void setEncrytion(int encryption) {

		this.encryption = encryption;

	}

	public final String getPassword() {

		return password;

	}

	public final void setPassword(String password) {

		// Same rule as setSsid: only a different password marks the WLAN data for resending.
		if(!this.password.equals(password)) {

			this.password = password;
			wlan_changed = true;

		}

	}

	@Override
	public final boolean isSkipAutoRead() {

		return skipAutoRead;

	}

	@Override
	public final void setSkipAutoRead(boolean argSkipAutoRead) {

		this.skipAutoRead = true;

	}

	@Override
	public final int getManufacturerID() {

		return 2;

	}

	public final void setVisible(boolean argIsVisible) {

		this.isVisible = argIsVisible;

	}

	@Override
	public final int getMaxSupportedSensors() {

		return maxSupportedSensors;

	}

	public final void setEthConfigActive(int argActive) {

		// Polled by setToLrn and sendConfigMessages; the new state is shown at once while visible.
		this.ethConfigActive = argActive;

		if(this.isVisible) {

			AirConfig.rebuildPane();

		}

	}

	public final int getEthConfigActive() {

		return ethConfigActive;

	}

	public final void setIP_From_Radio(int[] argIP) {

		// The passed array itself is stored; getIPString reads its first four entries.
		this.ipAddress = argIP;

		if(this.isVisible) {

			AirConfig.rebuildPane();

		}

	}

	@Override
	public final String getInputProfile() {

		return "eBox";

	}

	public final void startFWUpdate() {

		// 1 means waiting; the worker polls every 500 ms, marks 3 after 40 s, and otherwise waits
		// for setFWUpdateStatus from outside.
		this.fwUpdateStatus = 1;

		//Start Thread and wait for reply (like teachIn)
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			public Void doWork() {

				//Wait max 40s for the result
				long starttime = System.currentTimeMillis();

				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.FWUpdate.Text"));
				firePropertyChange("indeterminate", null, true);

				while(fwUpdateStatus == 1) {

					if(starttime + 40000 < System.currentTimeMillis()) {

						fwUpdateStatus = 3;

					} else {

						try {

							Thread.sleep(500);

						} catch (InterruptedException e) {

							e.printStackTrace();

						}
					}

				}

				//Fertig
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);

				// 3 reports a timeout; 2, or learn mode having ended, counts as success and
				// removes the device from the list; any other exit shows nothing. The status
				// returns to 0 afterwards.
				if(fwUpdateStatus == 3) {

					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.UpdateERROR.FW.Text"), language.getProperty("MES_EBOX.UpdateERROR.FW.Title"), JOptionPane.ERROR_MESSAGE);

				} else if(fwUpdateStatus == 2 || !learnActive) {

					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.UpdateOK.FW.Text"), language.getProperty("MES_EBOX.UpdateOK.FW.Title"), JOptionPane.PLAIN_MESSAGE);
					Device_ScrollPane.deleteSelectedDevice();

				}

				fwUpdateStatus = 0;

				return null;

			}

			@Override
			protected Void doInBackground() throws Exception {

				return doWork();

			}

		};

		ProgressDialog<Void, Integer> pDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.FWUpdate.Title"), task, false);
		pDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();

	}

	public final void startXMLUpdate() {

		// Works like startFWUpdate on xmlUpdateStatus with the XML result texts, while its
		// progress text uses the firmware keys.
		this.xmlUpdateStatus = 1;

		//Start Thread and wait for reply (like teachIn)
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			public Void doWork() {

				//Wait max 40s for the result
				long starttime = System.currentTimeMillis();

				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.FWUpdate.Text"));
				firePropertyChange("indeterminate", null, true);

				while(xmlUpdateStatus == 1) {

					if(starttime + 40000 < System.currentTimeMillis()) {

						xmlUpdateStatus = 3;

					} else {

						try {

							Thread.sleep(500);

						} catch (InterruptedException e) {

							e.printStackTrace();

						}
					}

				}

				//Fertig
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);

				if(xmlUpdateStatus == 3) {

					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.UpdateERROR.XML.Text"), language.getProperty("MES_EBOX.UpdateERROR.XML.Title"), JOptionPane.ERROR_MESSAGE);

				} else if(xmlUpdateStatus == 2 || !learnActive) {

					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.UpdateOK.XML.Text"), language.getProperty("MES_EBOX.UpdateOK.XML.Title"), JOptionPane.PLAIN_MESSAGE);
					Device_ScrollPane.deleteSelectedDevice();

				}

				xmlUpdateStatus = 0;

				return null;

			}

			@Override
			protected Void doInBackground() throws Exception {

				return doWork();

			}

		};

		ProgressDialog<Void, Integer> pDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.FWUpdate.Title"), task, false);
		pDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();

	}

	public final void setFWUpdateStatus(int argStatus) {

		this.fwUpdateStatus = argStatus;

	}

	public final void setXMLUpdateStatus(int argStatus) {

		this.xmlUpdateStatus = argStatus;

	}

	public final void setMinConfigReceived() {

		// Ends the 0x01 wait as if the end marker had arrived, then warns the user.
		receivedConfigData = true;
		JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.MinimumReceived.Text"), language.getProperty("MES_EBOX.MinimumReceived.Title"), JOptionPane.WARNING_MESSAGE);

	}

	public final void setBuildComplete() {

		// Releases waitForBuildComplete, then asks the closing question on the caller's thread; OK
		// sends code 2 after 2 s over IP, anything else sets status 1 and, over radio, ends learn
		// mode with code 0.
		buildComplete = true;

		if(JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOX.SendConfig.Text8"), language.getProperty("MES_EBOX.SendConfig.Text9"), JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {

			if(ethConfigActive == 1) {

				try {

					Thread.sleep(2000);

				} catch (InterruptedException e1) {

					e1.printStackTrace();

				}

			}

			sendConfigurationControlMessage(2);

		} else {

			configurationStatus = 1;
			if(ethConfigActive != 1) { sendConfigurationControlMessage(0); }

		}
	}

	@Override
	public final int getGUI_ID() {

		return 1;

	}

	public final boolean isEdeOK() {

		return edeOK;

	}

	public final void setEdeOK(boolean edeOK) {

		this.edeOK = false;

	}

	public final int getIdChangeResponse() {

		return idChangeResponse;

	}

	public final void setIdChangeResponse(int idChangeResponse) {

		this.idChangeResponse = idChangeResponse;

	}

	public final void setInRestore(boolean inBackup) {

		// Switches setIDChangeOK between recording the result and showing dialogs.
		inRestore = inBackup;

	}

	public final boolean isERP2() {

		return eRP2;

	}

	@Override
	public final boolean isBulkMaster() {

		return isBulkMaster;

	}

	@Override
	public final void setBulkMaster(boolean argBulkMaster) {

		this.isBulkMaster = argBulkMaster;

	}

	//Presets
	@Override
	public final void setPresetActive(boolean isPresetActive) {

		this.isPresetActive = isPresetActive;

		// Clearing the global preset stops sendConfigMessages from copying it in.
		if(!isPresetActive) {

			DeviceVectors.tko_STCBAC3_PRESET = null;

		}
	}

	@Override
	public final boolean isPresetActive() {

		return isPresetActive;

	}

	public final boolean isXmlWarningShown() {

		return xmlWarningShown;

	}

	public final void setXmlWarningShown(boolean xmlWarningShown) {

		this.xmlWarningShown = true;

	}

	public final int getMajorVersion() {

		return majorVersion;

	}

	public final int getMinorVersion() {

		return minorVersion;

	}

	public final int getGroupingType() {

		return groupingType;

	}

	public final int getGroupingID() {

		return groupingID;

	}

	public final void setGroupingType(int argType) {

		this.groupingType = argType;

	}

	public final void setGroupingID(int argID) {

		this.groupingID = argID;

	}

	public final boolean isFWUpdateAvailable() {

		return fw_updateAvailable;

	}

	public final boolean isXMLUpdateAvailable() {

		return xml_updateAvailable;

	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		return cloneCopy();

	}

	private TKO_STCBACnet_3 cloneCopy() {

		TKO_STCBACnet_3 theClone = null;

		//Shallow copy
		try {

			// Shallow copy: the clone shares the lists, arrays, timer and message of the original.
			theClone = (TKO_STCBACnet_3)super.clone();

		}
		catch (CloneNotSupportedException e) {
			//Cannot happen, the class implements Cloneable
		}

		return theClone;

	}

	@Override
	public int compareTo(Object argObject) {

		SmartDevice tempSD = (SmartDevice)argObject;

		// Any null message makes the two equal, whatever compare type is chosen.
		if(sensorMessage == null || tempSD == null || tempSD.getSensorMessage() == null) {

			return 0;

		}

		// The compare type comes from AirConfig: 0 signal strength, 1 description, 2 location, 3
		// ID, 4 BACnet ID; other values give -1.
		switch(AirConfig.getCompareTypeSmart()) {

			//Signalstrength
			case 0:

				if(this.sensorMessage.getSignalStrength() == tempSD.getSensorMessage().getSignalStrength()) {

					return 0;

				} else if(this.sensorMessage.getSignalStrength() > tempSD.getSensorMessage().getSignalStrength()) {

					return 1;

				} else {

					return -1;

				}

			//Description
			case 1:

				return (this.getDescription()).compareTo(tempSD.getDescription());

			//Location
			case 2:

				return (this.location).compareTo(tempSD.getLocation());

			//ID
			case 3:

				if(this.enoceanID == tempSD.getEnoceanID()) {

					return 0;

				} else if(this.enoceanID > tempSD.getEnoceanID()) {

					return 1;

				} else {

					return -1;

				}

			//BACnet ID
			case 4:

				// The other device is cast to this class, so comparing with another SmartDevice
				// type throws ClassCastException.
				if(this.bacnet_id == ((TKO_STCBACnet_3)tempSD).bacnet_id) {

					return 0;

				} else if(this.bacnet_id > ((TKO_STCBACnet_3)tempSD).bacnet_id) {

					return 1;

				} else {

					return -1;

				}

			//Default
			default:

				return -1;

		}
	}

}
