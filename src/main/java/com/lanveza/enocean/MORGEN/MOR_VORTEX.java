/*
 * Models one remote-managed device that holds LoRa settings, configuration keys and a list of
 * EnOcean sensor entries, and exchanges byte messages with it through AirConfig.sendREMOTE_MAN.
 * Other code passes replies from the device to setConfiguration, setBaseIDMessage,
 * setAppEuiMessage, setNetworkMessage and setDeviceMessage, which update fields and rebuild the
 * pane while the device is visible. Most outgoing operations need the device in learn mode. When
 * it is not, they call setToLrn with a caller code, and setToLrn's background worker resumes the
 * operation once learnActive turns true. Volatile flags and counters are shared between the Swing
 * thread, message handlers and SwingWorker threads that poll them. The sensor list is a flat byte
 * array of 8-byte records that is kept in step with the cloud copy through CloudCommunicator.
 */
package com.lanveza.enocean.MORGEN;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.lanveza.ede.ExcelExport;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.stcbacnet.payload.Enumeration;
import com.lanveza.stcbacnet.payload.Payload;
import com.lanveza.stcbacnet.payload.Payload_Binary;
import com.lanveza.stcbacnet.payload.Payload_Double;
import com.lanveza.stcbacnet.payload.Payload_Enumeration;
import com.lanveza.stcbacnet.payload.Payload_Float;
import com.lanveza.stcbacnet.payload.Payload_Integer;
import com.lanveza.stcbacnet.payload.Payload_Long;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XML_Preset;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="MORGEN_VORTEX")
public class MOR_VORTEX implements SmartDevice, ActionListener, Serializable, Cloneable {
	/**
	 * The language table is loaded once, when the class is initialised. Every dialog, progress and
	 * version text in this class is looked up in it by key.
	 */
	static Properties language = AirConfig.getLanguage();
	private static final long serialVersionUID = 1L;
	private final String[] supportedSensors = new String[] {"*"};
	
	/**
	 * chipID -1 marks an instance made from a description only; setToLrn sends nothing for it. The
	 * no-argument constructor leaves it at 0.
	 */
	@Element(name="chipID")
	long chipID;
	// base ID of the Vortex, used to calculate the IDs of type 1 sensors
	@Element(name="baseID")
	private long baseID;
	/**
	 * Only while this is true do the incoming-message handlers call AirConfig.rebuildPane.
	 */
	private boolean isVisible 	= false;
	/**
	 * Holds the last message received. compareTo treats a null message as equal to any other
	 * device.
	 */
	private SensorMessage 	sensorMessage = null;
	/**
	 * The firmware version packed as a*1000000 + b*10000 + c*100 + d, so each of the three lower
	 * groups must stay below 100 to read back correctly.
	 */
	@Element(name="VersionFW")
	private long			versionFW = 0;
	/**
	 * Holds placeholder text from the language table until a version is decoded.
	 */
	private String			versionFWStr = language.getProperty("VORTEX.VersionStr");
	private boolean			highlighted = false;
	/**
	 * A fresh timer is created for each highlightSensor call and clears the highlight after one
	 * second.
	 */
	private Timer			timer;
	/**
	 * Selects which query control code 255 sends: 0 standard, 1 safe, 2 RSSI, 3 time; any other
	 * value sends nothing.
	 */
	private int 			helperInt = 0;
	/**
	 * Volatile because setToLrn's worker polls this flag while other threads set it through
	 * setLearnActive.
	 */
	private volatile boolean 		learnActive = false;
	//get hw key wrong -> true
	private volatile boolean 		wrongCode = false;
	/**
	 * isReceivedConfigData needs both flags to be true, and so does the end of the wait in control
	 * code 1. setConfiguration sets the first flag and setDeviceMessage sets the second.
	 */
	private boolean 		receivedConfig = false;
	private boolean 		receivedDevices = false;
	//rssi, time or security -> do not try to read values on bus scan
	private boolean			skipAutoRead = false;
	/**
	 * sendConfigMessages counts each message it sends here and waits until messagesReceived
	 * catches up. setConfigReceived and addRMDeviceLearnedMessage advance messagesReceived.
	 */
	private int				messagesSent = 0;
	private int				messagesReceived = 0;
	/**
	 * The device count the device reports in setDeviceMessage. setAppEuiMessage compares it with
	 * the number of 8-byte records in sensors.
	 */
	private int				devicesLearned = 0;
	@Element(name="Description",required=false)
	private String 			shortDesc;
	@Element(name="LabelID1",required=false)
	private String labelID1 = "";
	@Element(name="LabelID2",required=false)
	private String labelID2 = "";
	/**
	 * If all three keys are zero, setToLrn sends random bytes in place of key material. The
	 * configuration message carries only the low byte of each key.
	 */
	@Element(name="Key1")
	private int 			key1 = Settings.KEY1;
	@Element(name="Key2")
	private int 			key2 = Settings.KEY2;
	@Element(name="Key3")
	private int 			key3 = Settings.KEY3;
	/**
	 * sendConfigMessages resets this to 0, sets it to 1 after an acknowledged upload the user
	 * keeps, and sets it to 2 when learn mode or the upload fails.
	 */
	private int				configurationStatus = 0; //0=stop, 1=configfoundOK, 2=configfoundBAD	
	/**
	 * Set when control code 1 starts its wait. The wait ends 10000 ms after this time.
	 */
	private long			lastReceiveTime = 0;
	/**
	 * When set while setToLrn is waiting, the wait ends without learn mode and the status becomes
	 * 2. setLearnActive always clears it.
	 */
	private volatile boolean			locked 	= false;	
	private boolean			isBulkMaster = false;
	/**
	 * ipDelay is read only by copyData, which copies it between devices.
	 */
	private int				ipDelay = 10;
	private boolean			isPresetActive = false;
	private boolean			rssiDeviceActive = false;

	/**
	 * On the wire, lora_region and lora_gateway share one byte (region in the low nibble, gateway
	 * in the high nibble). lora_dr and lora_adr also share one byte (data rate in the high nibble,
	 * ADR in bit 0). lora_freq is a code that getSendFreqInMin converts to minutes.
	 */
	@Element(name="LoRa_Region",required=false)
	private int				lora_region = 1;	
	@Element(name="LoRa_App_Key",required=false)
	private String 			lora_appkey = "";
	@Element(name="LoRa_App_EUI",required=false)
	private String 			lora_appeui = "";
	@Element(name="LoRa_Dev_EUI",required=false)
	private String 			lora_deveui = "";
	@Element(name="LoRa_Frequency",required=false)
	private int				lora_freq = 2;	
	@Element(name="LoRa_Gateway",required=false)
	private int				lora_gateway = 1;	
	@Element(name="LoRa_ADR",required=false)
	private boolean			lora_adr = false;
	@Element(name="LoRa_DR",required=false)
	private int				lora_dr = 1;
	// 8 bytes per sensor: 3 bytes profile, 4 bytes ID, 1 byte type
	@Element(name="Sensors",required=false)
	byte[] sensors = new byte[0];
	/**
	 * While false, sendSensor and replaceSensor do not write the sensor list to the cloud.
	 * setAppEuiMessage sets it to false when the device count and the cloud list disagree.
	 */
	private boolean			cloudOK = true;
	// number of stored sensors per type (index = type byte)
	private int[]			cloudAmount = new int[3];
	/**
	 * These two flags decide whether sendConfigMessages also sends the App EUI message (type 0x05)
	 * and the Dev EUI message (type 0x06). hasAppEUI is set when the device reports an App EUI.
	 * hasDevEUI is set from firmware versions above 1000010.
	 */
	private boolean			hasAppEUI = false;
	private boolean			hasDevEUI = false;
	/**
	 * The raw status byte from setNetworkMessage. It is only stored and returned.
	 */
	private int 			networkStatus = 0; 
	/** heartbeat for EnOcean as configured on the device */
	@Element(name="EnOcean_HeartBeat",required=false)
	private int				heartBeatEnOcean = 0;
	// new base ID for the ID change, kept while learn mode is requested first
	private long			newBaseID = -1;
	
	
	/**
	 * Leaves every field at its initializer, so chipID and versionFW stay 0.
	 */
	public MOR_VORTEX () {	
	}
	/** Constructor
	 * @param argDesc short description for the sensor
	 */
	public MOR_VORTEX (String argDesc) {
		// -1 marks this instance as a placeholder with no device behind it.
		chipID = -1;
		shortDesc = argDesc;
	}	
	/** 
	 * constructor sets description and FW version 
	 * @param argEnOceanID
	 * @param argVersion_IP (null= unknown version)
	 */	
	public MOR_VORTEX (long argEnOceanID, byte[] argVersion_IP) {	
		chipID = argEnOceanID;
		// Uses the description registered in DeviceVectors for this ID if there is one. Otherwise
		// it uses the ID in decimal.
		String desc = DeviceVectors.getSensorShortDesc(argEnOceanID);
		if (desc != null) {
			shortDesc 	= desc;
		} else {
			shortDesc = Long.toString(argEnOceanID);
		}
		if (argVersion_IP != null) {
			try {
				versionFWStr	= (argVersion_IP[3] & 0xff) + "."+ (argVersion_IP[4] & 0xff) + "." + (argVersion_IP[5] & 0xff) + "." +(argVersion_IP[6] & 0xff);
				versionFW 		= (argVersion_IP[3] & 0xff) 	* 1000000;
				versionFW 		+= (argVersion_IP[4] & 0xff)	* 10000;
				versionFW 		+= (argVersion_IP[5] & 0xff)	* 100;
				versionFW 		+= (argVersion_IP[6] & 0xff);
				if (versionFW > 1000010) {
					hasDevEUI = true;
				}
			} catch (Exception e) {
			}
		} else {
			versionFW		= 0;
			versionFWStr	= language.getProperty("VORTEX.VersionStr");
		}
	}	
	/** 
	 * constructor sets descriptions FW version and SensorMessage, if argMessage = null => unknown version 
	 * @param argEnOceanID
	 * @param argMessage
	 */	
	public MOR_VORTEX (long argEnOceanID, SensorMessage argMessage) {		
		chipID = argEnOceanID;
		String desc = DeviceVectors.getSensorShortDesc(argEnOceanID);
		if (desc != null) {
			shortDesc = desc;
		} else {
			shortDesc = Long.toString(argEnOceanID);
		}
		if (argMessage != null) {
			// A zero in data byte 5 selects the numeric encoding; any other value means bytes 5 to
			// 8 hold the four version groups directly.
			if (argMessage.getData()[5] == (byte)0) {
				// version is encoded as a number in the data bytes
				versionFW = Tools.readLongFromByteArray(argMessage.getData(), 40, 32);
				long dummy = versionFW;	
				// Builds the text from the low end in two-digit groups, with the rest as the
				// major part. For example 1000011 becomes "1.0.0.11".
				versionFWStr = (dummy % 100)+"";
				dummy = dummy / 100;
				versionFWStr = (dummy % 100) + "." + versionFWStr;
				dummy = dummy / 100;
				versionFWStr = (dummy % 100) + "." + versionFWStr;		
				dummy = dummy / 100;
				versionFWStr = dummy + "." + versionFWStr;
			} else {
				// Uses the same packing as the byte-array constructor. For example, bytes 2,1,0,3
				// give 2010003.
				versionFWStr	= (argMessage.getData()[5] & 0xff) + "."+ (argMessage.getData()[6] & 0xff) + "." + (argMessage.getData()[7] & 0xff) + "." +(argMessage.getData()[8] & 0xff);
				versionFW 		= (argMessage.getData()[5] & 0xff) 	* 1000000;
				versionFW 		+= (argMessage.getData()[6] & 0xff)	* 10000;
				versionFW 		+= (argMessage.getData()[7] & 0xff)	* 100;
				versionFW 		+= (argMessage.getData()[8] & 0xff);
			}
			// The threshold matches the byte-array constructor: only versions above 1000010 set
			// hasDevEUI.
			if (versionFW > 1000010) {
				hasDevEUI = true;
			}
		} else {
			versionFW		= 0;
			versionFWStr	= language.getProperty("VORTEX.VersionStr");
		}
		// The message is stored even when it is null, and compareTo then treats this device as
		// equal to every other.
		sensorMessage 	= argMessage;
	}	
	/** returns the description of the sensor, used is the chip ID if there is no description
	 * @return short description
	 */
	@Override
	public final	String getDescription() {
		// The text "null" and an empty string count as no description, so the chip ID in decimal
		// is returned instead.
		if ((shortDesc != null) && ((!shortDesc.equals("null"))) && (!shortDesc.equals(""))) {
			return shortDesc;
		} else {
			return chipID+"";
		}	
	}
	/**
	 * returns an empty String
	 */
	@Override
	public final	String getLocation() {
		return "";
	}
	/** sets the short description
	 * @param argShortDesc		The new short description (e.g., Kitchen)
	 */
	@Override
	public final void setDescription(String argShortDesc) {
		shortDesc = argShortDesc;		

	}
	/**
	 * Discards the argument, so getLocation always returns an empty string for this class.
	 */
	@Override
	public final void setLocation(String argLocation) {
	}
	/** return the chip ID as long
	 * @return the chip ID
	 */
	@Override
	public final long getEnoceanID() {
		return chipID;
	}
	/** returns the hex rep of the chip ID
	 * @return the hex ID
	 */
	@Override
	public final String getHexID() {
		return Tools.toHexString(chipID, false);
	}
	/** returns true if the sensor tries to learn the configuration (the instance) 
	 * @return true if learn is active
	 */
	@Override
	public final boolean isLearnActive() {
		return learnActive;
	}	
	
	@Override
	public final void setLearnActive(boolean argActive) {
		// Ending learn mode also ends the over-IP session for this chip and redraws the pane.
		learnActive = argActive;
		if (! argActive) {
			DeviceVectors.end_eBox2_overIP(chipID);
			AirConfig.rebuildPane();
		}
		// The lock is cleared on both paths, so an old lock cannot cut short the next setToLrn
		// wait.
		locked	= false;
	}
	// Morgen VORTEX gives us a lock flag 
	@Override
	public final boolean isLocked() {
		return locked;
	}
	
	public final void setLocked(boolean arglocked) {
		locked	= arglocked;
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
	@Override
	public final boolean isReceivedConfigData() {
		// Returns true only after both the configuration message and the device-count message have
		// arrived since the flags were last cleared.
		if ((receivedConfig == true) && (receivedDevices == true)) {
			return true;
		}else {
			return false;
		}		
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
	
	private MOR_VORTEX  cloneDevice() {
		MOR_VORTEX theClone = null;
	    try {
	    	// super.clone makes a shallow copy, so the clone shares the sensors array, the timer
	    	// and the sensor message with the original.
	    	theClone = (MOR_VORTEX ) super.clone();	    	
	    } catch (CloneNotSupportedException e) {
	    }
	    return theClone;
	}
	
	
	@Override
	public final void setToLrn(int argCallerID) {
		// A placeholder instance has no device to address, so nothing is sent and no wait starts.
		if (chipID == -1) {
			return;
		}
		// Clearing the flag first means the wait below stops only on a wrong-code reply to this
		// request.
		wrongCode 				= false;
		// Bytes 0 to 3 are the same header that every outgoing message in this class starts with.
		// Type byte 4 and byte 5 are zero for the learn request.
		byte[] msg 					= new byte[16];
		msg[0]						= (byte)0x02;
		msg[1]						= (byte)0x42;
		msg[2]						= (byte)0x00;
		msg[3]						= (byte)0x02;
		msg[4]						= (byte)0x00;
		msg[5]						= (byte)0x00;
		if ((key1 == 0) && (key2 == 0) && (key3 == 0)) {
			// no configuration key set, send random bytes
			for (int i = 0; i < 10; i++) {
				msg[i+6] 				= (byte)Tools.getRandomInt(255);
			}	
		} else {
			// configuration key mixed with random bytes
			byte[] configCodeArray	= Tools.stretchInt(key2, 3);
			msg[6]					= configCodeArray[0];
			msg[7]					= configCodeArray[1];
			msg[8]					= (byte)Tools.getRandomInt(255);			
			configCodeArray			= Tools.stretchInt(key3, 1);
			msg[9]					= configCodeArray[0];
			msg[10]					= configCodeArray[1];
			msg[11]					= (byte)Tools.getRandomInt(255);
			msg[12]					= (byte)Tools.getRandomInt(255);
			configCodeArray			= Tools.stretchInt(key1, 6);
			msg[13]					= configCodeArray[0];
			msg[14]					= configCodeArray[1];
			msg[15]					= (byte)Tools.getRandomInt(255);
		}
		// The request is sent before the worker starts, so the reply can arrive while the dialog
		// opens.
		AirConfig.sendREMOTE_MAN(chipID, msg);
		
		// The argument is copied to a final local so the anonymous worker can read it.
		final int callerID = argCallerID;
		SwingWorker<Void, Integer>  task = new SwingWorker() {	
			private Void runInBackground() {
				long starttime = System.currentTimeMillis();
				firePropertyChange("progressInfo",null, language.getProperty("VORTEX.SetLRNMode.Text"));
				firePropertyChange("indeterminate",null, true);	
				// Polls every 500 ms. The loop ends on confirmed learn mode, a wrong-code reply, a
				// lock, or after 10000 ms.
				while ((learnActive == false) && (wrongCode == false) && (locked == false) && ((starttime + 10000) > System.currentTimeMillis())) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}	
				// Once learn mode is confirmed, the original request is continued: -1 does
				// nothing, 255 sends the configuration, 254 the new base ID, and any other value
				// re-sends that control message.
				if (learnActive == true) {
					switch (callerID) {
					case -1:
						break;
					case(255):
						sendConfigMessages(true);
						break;
					case(254):
						sendNewIDMessages(newBaseID, true);
						break;
					default:
						sendConfigurationControlMessage(callerID);
						break;					
					}
				} else {
					// A timeout, a wrong code or a lock without learn mode marks the configuration
					// as failed, and the requested action is dropped.
					configurationStatus = 2;
				}			
				return null;
			}
			@Override
			protected Void doInBackground() throws Exception {
				return runInBackground();
			}			
		};
		// The dialog is tied to the first open window and follows the worker through the property
		// changes it fires, such as progressInfo, indeterminate, progress and state.
		ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("VORTEX.SetLRNMode.Title"), task,false); 
		dialog.setImage(ImageLoader.getSoftwareIcon());	
		// execute returns at once, so setToLrn never blocks the caller. Any follow-up action runs
		// later on the worker thread.
		task.execute();	
	}		
	@Override
	public final void setNewSensorMessage(SensorMessage argMessage) {
		sensorMessage	= argMessage;
	}
	/**
	 * sets the configuration data received from the Vortex
	 * @param argMessage
	 */
	public final void setConfiguration(SensorMessage argMessage) {
		try {
			// Parses a configuration reply. Any index error on a short message lands in the catch,
			// which shows an error dialog and leaves receivedConfig false.
			sensorMessage		= argMessage;
			int dummy			= 0;
			byte[] byteMessage 		= new byte[8];
			for (int i = 0; i < 8; i++) {
				// Data bytes 5 to 12 hold the Dev EUI and are stored as a hex string.
				byteMessage[i] = argMessage.getData()[i + 5];
			}
			lora_deveui			= Tools.toHexString(byteMessage);
			// Bit 0 = lora_adr; upper nibble = lora_dr
			dummy				= (argMessage.getData()[13] & 0xff);
			// For example, byte 13 = 0x31 gives lora_dr 3 and lora_adr true.
			lora_dr      		= (dummy >> 4);
			lora_adr	    	= Tools.testBit(dummy, 0);
			// low nibble lora_region, high nibble lora_gateway
			dummy       	    = (argMessage.getData()[14] & 0xff);
			// For example, byte 14 = 0x21 gives lora_gateway 2 and lora_region 1.
			lora_gateway      	= (dummy >> 4);
			lora_region	    	= (dummy & 0x0f);
			// Byte 15 is the send-frequency code (see getSendFreqInMin) and byte 16 is the
			// heartbeat value.
			lora_freq			= (argMessage.getData()[15] & 0xff);
			heartBeatEnOcean	= (argMessage.getData()[16] & 0xff);
			// Byte 17 gives the App Key length, and the key's ASCII bytes follow from byte 18. A
			// length of 32 reads bytes 18 to 49, and a shorter message throws into the catch.
			int keyLength   	= (argMessage.getData()[17] & 0xff);
			byteMessage 			= new byte[keyLength];
			for (int i = 0; i < keyLength; i++) {
				byteMessage[i]  = argMessage.getData()[i+18];
			}	
			lora_appkey			= new String(byteMessage, "US-ASCII");
			// default App EUI until the App EUI message arrives
			lora_appeui			= "8000000000000006";
			// Set only after the whole message has parsed, so a failed parse never ends the wait
			// in control code 1.
			receivedConfig		= true;
			if (isVisible == true) {
				AirConfig.rebuildPane();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.RcvError.Text"), 
					language.getProperty("VORTEX.RcvError.Title"), JOptionPane.ERROR_MESSAGE);  	
		}				
	}
	public final void setBaseIDMessage(SensorMessage argMessage) {
		try {
			// Bytes 5 to 8 are read big-endian. Masking with 0xff and casting to long before
			// shifting keeps the top byte from sign-extending: bytes FF 80 00 00 give 0xFF800000,
			// not a negative value.
			baseID = 0;
			baseID   = ((long) ((argMessage.getData()[5]) & 0xff) << 24);
			baseID  |= ((long) ((argMessage.getData()[6]) & 0xff) << 16);
			baseID  |= ((long) ((argMessage.getData()[7]) & 0xff) << 8);
			baseID  |= ((long) ((argMessage.getData()[8]) & 0xff));
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.BaseError.Text"), 
					language.getProperty("VORTEX.BaseError.Title"), JOptionPane.ERROR_MESSAGE);  	
		}				
	}
	public final void setAppEuiMessage(SensorMessage argMessage) {
		try {
			// Stores the reported App EUI, then checks the device's learned-device count against
			// the cloud sensor list that control code 1 loaded.
			byte[] appeuiArray			= new byte[8];	
			for (int i = 0; i < 8; i++) {
				appeuiArray[i] = argMessage.getData()[i+5];
			}
			lora_appeui			= Tools.toHexString(appeuiArray);
			hasAppEUI			= true;
			if (isVisible == true) {
				AirConfig.rebuildPane();
			}
			// Guards against a null list so the length checks below can run.
			if (sensors == null) {
				sensors	= new byte[0];
			}
			//there are no devices on the Vortex and none in the cloud
			if  ((devicesLearned == 0) && (sensors.length < 8)){
				cloudOK		= true;
				sensors  = new byte[0];
				return;
			}
			//there are no devices on the Vortex but we find some in the cloud
			if  ((devicesLearned == 0) && (sensors.length > 7)) {
				// The user chooses whether to push the cloud entries back to the device.
				int selection = JOptionPane.showConfirmDialog(	AirConfig.getFrame(),
						language.getProperty("VORTEX.CloudRestore.Text"),
						language.getProperty("VORTEX.CloudRestore.Title"), 
						JOptionPane.YES_NO_OPTION);    	
				if (selection == JOptionPane.YES_OPTION) {
					cloudOK		= true;
					// In this branch the list holds at least 8 bytes, so the worker always starts.
					if ((learnActive == true) || (sensors.length >= 8)) {
						SwingWorker<Void, Integer>  task = new SwingWorker() {	
							private Void runInBackground() {							
								// Sends each 8-byte record as one type-0x03 message, one second
								// apart. Three records take about three seconds.
								for (int i = 0; i < sensors.length;) {
									byte[] cfgMSG 		= new byte[13];
									cfgMSG[0]			= (byte)0x02;
									cfgMSG[1]			= (byte)0x42;
									cfgMSG[2]			= (byte)0x00;
									cfgMSG[3]			= (byte)0x02;
									cfgMSG[4]			= (byte)0x03;
									cfgMSG[5]			= sensors[i++];
									cfgMSG[6]			= sensors[i++];
									cfgMSG[7]			= sensors[i++];
									cfgMSG[8]			= sensors[i++];
									cfgMSG[9]			= sensors[i++];
									cfgMSG[10]			= sensors[i++];
									cfgMSG[11]			= sensors[i++];
									cfgMSG[12]			= sensors[i++];				
									firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text12"));
									firePropertyChange("progress", null, 1);   
									AirConfig.sendREMOTE_MAN(chipID, cfgMSG);
									try {
										Thread.sleep(1000);
									} catch (InterruptedException ex) {
										ex.printStackTrace();
									}
								}
								firePropertyChange("state", null, SwingWorker.StateValue.DONE);
								firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text3"));	
								firePropertyChange("state", null, SwingWorker.StateValue.DONE);	
								return null;
							}
							@Override
							protected Void doInBackground() throws Exception {
								return runInBackground();
							}			
						};
						ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("VORTEX.SendConfig.Title"), task,false); 
						dialog.setMax(1);						
						dialog.setImage(ImageLoader.getSoftwareIcon());	
						task.execute();	
					}
					// The count and the per-type totals are recomputed at once from the list,
					// before the worker has finished sending. Type bytes outside 0..2 are left out
					// of cloudAmount.
					devicesLearned	= sensors.length/8;
					cloudAmount	= new int[3];
					for (int i = 0; i + 7 < sensors.length; i += 8) {
						int t = sensors[i+7];
						if ((t >= 0) && (t < 3)) {
							cloudAmount[t]++;
						}
					}
					return;							
				} else {
					// Declining throws the cloud list away, so the device's empty state becomes
					// the reference.
					cloudOK		= true;
					sensors  = new byte[0];
					return;
				}
			}
			// Counts agree when, for example, devicesLearned is 2 and the list holds 16 bytes.
			if  (devicesLearned == (sensors.length/8)) {
				cloudOK		= true;
				cloudAmount   = new int[3];
				try {
					for (int i = 0; i < sensors.length;) {
						// The type byte is used directly as an index. A value outside 0..2 throws
						// and takes the mismatch path. So does a length that is not a multiple of
						// 8: 12 bytes give 12/8 = 1, and the second pass reads index 15.
						cloudAmount[(sensors[i+7])]++;
						i= i +8;
					}
				} catch (Exception e) {
					e.printStackTrace();
					cloudOK 	  = false;	
					cloudAmount   = new int[3];			
					JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.CloudMismatch.Text"), 
							language.getProperty("VORTEX.CloudMismatch.Title"), JOptionPane.ERROR_MESSAGE);   
					return;
				}
			} else {
				// On a mismatch the list is kept, but cloudOK stays false, so later additions and
				// replacements are not uploaded.
				cloudOK 	  = false;	
				cloudAmount   = new int[3];			
				JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.CloudMismatch.Text"), 
						language.getProperty("VORTEX.CloudMismatch.Title"), JOptionPane.ERROR_MESSAGE);   
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.AppEUIError.Text"), 
					language.getProperty("VORTEX.AppEUIError.Title"), JOptionPane.ERROR_MESSAGE);  	
		}				
	}
	public final void setNetworkMessage(SensorMessage argMessage) {
		try {
			// Stores byte 5 as an unsigned value from 0 to 255.
			networkStatus		= (argMessage.getData()[5] & 0xff);
			if (isVisible == false) {
				return;
			}
			AirConfig.rebuildPane();	
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.NetMsgError.Text"), 
					language.getProperty("VORTEX.NetMsgError.Title"), JOptionPane.ERROR_MESSAGE);  	
		}				
	}
	public final void setDeviceMessage(SensorMessage argMessage) {
		try {
			sensorMessage 		= argMessage;
			// Stores byte 5 unsigned, so a count reaches at most 255.
			devicesLearned		= (argMessage.getData()[5] & 0xff);
			receivedDevices = true;		
			if (isVisible == false) {
				return;
			}
			AirConfig.rebuildPane();	
		}  catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.DeviceError.Text"), 
					language.getProperty("VORTEX.DeviceError.Title"), JOptionPane.ERROR_MESSAGE);  	
		}		
	}
	/**
	 * Static because it only forwards the reading: AirConfig.addSensorRSSIToVortex takes the
	 * 32-bit device ID from bytes 5 to 8 and the RSSI.
	 */
	public static void setDeviceCheckMessage(SensorMessage argMessage) {
		try {
			long devID  = ((long) ((argMessage.getData()[5]) & 0xff) << 24);
			devID		 |= ((long) ((argMessage.getData()[6]) & 0xff) << 16);
			devID		 |= ((long) ((argMessage.getData()[7]) & 0xff) << 8);
			devID 		 |= ((long) ((argMessage.getData()[8]) & 0xff));
			// The RSSI byte is not masked, so it keeps its sign: 0xB0 becomes -80.
			int rssi			= argMessage.getData()[9];		
			AirConfig.addSensorRSSIToVortex(devID, rssi);						
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Reflects the last setDeviceCheck call, not a confirmation from the device.
	 */
	public final boolean isRssiSendActive() {
		return rssiDeviceActive;
	}
	@Override
	public final void sendConfigurationControlMessage(int argMessageType) {
		// Control messages are 7 bytes long: the header, type 0xFF, the control code in byte 5 and
		// zero in byte 6. Codes 1 to 5 need learn mode. Outside it they call setToLrn with the
		// same code, and its worker calls back here once learn mode is confirmed.
		byte[] msg = new byte[7];
		msg[0] = (byte)0x02;
		msg[1] = (byte)0x42;
		msg[2] = (byte)0x00;
		msg[3] = (byte)0x02;
		msg[4] = (byte)0xFF;				
		switch (argMessageType) {
		case 0:
			// Ending learn mode is sent only while learn mode is on or for the placeholder ID. In
			// any other case code 0 does nothing.
			if ((learnActive == true) || (chipID == -1)) {
				msg[5] = (byte)0x00;
				msg[6] = (byte)0;
				AirConfig.sendREMOTE_MAN(chipID, msg);
				// wait until learn mode has ended or the timeout is reached
				SwingWorker<Void, Integer>  task = new SwingWorker() {	
					private Void runInBackground() {
							firePropertyChange("progressInfo", null, language.getProperty("VORTEX.EndLrn.Text"));
							firePropertyChange("indeterminate", null, true);  
							long startTime = System.currentTimeMillis();
							// Waits up to 5000 ms, polling every 500 ms, for learnActive to be
							// cleared. If it is still set, the worker shows an error.
							while (( learnActive == true)  && (startTime + 5000) > System.currentTimeMillis() ) {
								try {
									Thread.sleep(500);
								} catch (InterruptedException ex) {
									ex.printStackTrace();
								}
							}
							if (learnActive == true) {
								firePropertyChange("state", null, SwingWorker.StateValue.DONE);
								JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.EndError.Text"), 
										language.getProperty("VORTEX.EndError.Title"), JOptionPane.ERROR_MESSAGE);								
							}
						return null;
					}
					@Override
					protected Void doInBackground() throws Exception {
						return runInBackground();
					}			
				};
				ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("VORTEX.EndLrn.Title"), task,false); 
				dialog.setImage(ImageLoader.getSoftwareIcon());	
				task.execute();						
				return;
			}
		break;
		case 1:
			// Both flags are cleared before the request, so only fresh replies can end the wait.
			receivedConfig = false;
			receivedDevices = false;
			msg[5] = (byte)0x01;
			msg[6] = (byte)0;
			if (learnActive == false) {
				// Unlike codes 2 to 5, this path does not check wrongCode before starting learn
				// mode.
				setToLrn(1);
			} else {
				AirConfig.sendREMOTE_MAN(chipID, msg);
				// The cloud list for this chip is loaded here, before the replies arrive, so
				// setAppEuiMessage can compare it with the device count.
				sensors	= CloudCommunicator.getVortex(chipID);
				// wait until configuration and device count are received or the timeout is reached
				SwingWorker<Void, Integer>  task = new SwingWorker() {	
					private Void runInBackground() {
							firePropertyChange("progressInfo", null, language.getProperty("VORTEX.ReqConfigData.Text"));
							firePropertyChange("indeterminate", null, true);  
							lastReceiveTime = System.currentTimeMillis();
							// Polls every 100 ms for both replies and gives up 10000 ms after
							// lastReceiveTime.
							while (((receivedConfig == false) || (receivedDevices == false)) && (lastReceiveTime + 10000) > System.currentTimeMillis() ) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException ex) {
									ex.printStackTrace();
								}
							}
							if ((receivedConfig == false) || (receivedDevices == false)) {
								firePropertyChange("state", null, SwingWorker.StateValue.DONE);
								JOptionPane.showMessageDialog(	AirConfig.getFrame(), language.getProperty("VORTEX.NoConfigData.Text"), 
										language.getProperty("VORTEX.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);								
							}
						return null;
					}
					@Override
					protected Void doInBackground() throws Exception {
						return runInBackground();
					}			
				};
				ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("VORTEX.ReqConfigData.Title"), task,false); 
				dialog.setImage(ImageLoader.getSoftwareIcon());	
				task.execute();						
				return;
			}
		break;	
		case 2:
			msg[5] = (byte)0x02;
			msg[6] = (byte)0;
			if (learnActive == false) {
				// After a wrong-code reply, codes 2 to 5 send nothing until a new learn request
				// clears the flag.
				if (wrongCode == false) {
					setToLrn(2);
				}
			} else {				
				// remove this vortex from the list
				AirConfig.sendREMOTE_MAN(chipID, msg);
				// Removes the device selected in Device_ScrollPane, so this relies on the list
				// selection at the time of the call.
				Device_ScrollPane.deleteSelectedDevice();	
			}
			break;	
		case 3:
			msg[5] = (byte)0x03;
			msg[6] = (byte)0;
			if (learnActive == false) {
				if (wrongCode == false) {
					setToLrn(3);
				}
			} else {				
				AirConfig.sendREMOTE_MAN(chipID, msg);
				// remove this vortex from the list
				Device_ScrollPane.deleteSelectedDevice();
				// clear the devices of this vortex in the cloud
				CloudCommunicator.addSensorsToVortex(chipID, new byte[0]);
			}		
			break;					
		case 4:
			msg[5] = (byte)0x04;
			msg[6] = (byte)0;
			if (learnActive == false) {
				if (wrongCode == false) {
					setToLrn(4);
				}
			} else {				
				// setDeviceCheck uses code 4 to turn device checking on and code 5 to turn it off.
				AirConfig.sendREMOTE_MAN(chipID, msg);
			}		
			break;	
		case 5:
			msg[5] = (byte)0x05;
			msg[6] = (byte)0;
			if (learnActive == false) {
				if (wrongCode == false) {
					setToLrn(5);
				}
			} else {				
				AirConfig.sendREMOTE_MAN(chipID, msg);
			}		
			break;				
		case 250:
			msg[5] = (byte)0xFA;
			msg[6] = (byte)0;
			// Code 250 is sent whether or not learn mode is active.
			AirConfig.sendREMOTE_MAN(chipID, msg);
			break;					
		case 255:
			// query values depending on helperInt
			switch (helperInt) {
				case 0:
					// These queries go through RemoteManagement with two fixed bytes and not with
					// chipID.
					RemoteManagement.queryStd((byte)0x42, (byte)0x02);
					break;
				case 1:
					RemoteManagement.querySafe((byte)0x42, (byte)0x02);
					break;
				case 2:
					RemoteManagement.queryRSSI((byte)0x42, (byte)0x02);
					break;
				case 3:
					RemoteManagement.queryTime((byte)0x42, (byte)0x02);
					break;				
				default:
					break;					
			}
		break;		
		default:
			// Do nothing in this case			
			break;
		}
	}
	/** sends a new base ID to the Vortex (message 0xFE), the Vortex answers with status 5 (changed) or 6 (refused)
	 * @param argNewID new base ID
	 * @param argSkipSetToLRN true if learn mode is already active
	 */
	public final void sendNewIDMessages(long argNewID, boolean argSkipSetToLRN) {
		// Stored first, so the resumed call from setToLrn(254) can send it.
		newBaseID = argNewID;
		// Outside learn mode, setToLrn(254) enters learn mode first and then calls back here.
		if ((learnActive == false) && (argSkipSetToLRN == false)) {
			setToLrn(254);
			return;
		}
		byte[] msg = new byte[9];
		msg[0] = (byte)0x02;
		msg[1] = (byte)0x42;
		msg[2] = (byte)0x00;
		msg[3] = (byte)0x02;
		msg[4] = (byte)0xFE;
		// Sent big-endian with only the low 32 bits: 0xFF800080 goes out as FF 80 00 80.
		msg[5] = (byte)(newBaseID >> 24);
		msg[6] = (byte)(newBaseID >> 16);
		msg[7] = (byte)(newBaseID >> 8);
		msg[8] = (byte)newBaseID;
		AirConfig.sendREMOTE_MAN(chipID, msg);
	}
	// copies the configuration of another Vortex
	@Override
	public final void copyData(SmartDevice argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
		// The argument must be a MOR_VORTEX, or the cast throws ClassCastException.
		MOR_VORTEX source = (MOR_VORTEX)argSmartDevice;
		// The user is asked only when the source has a known version that differs from this one.
		// Only an explicit No aborts, so closing the dialog still copies.
		if (source.versionFW != 0) {
			if (versionFW != source.versionFW) {
				int selection = JOptionPane.showConfirmDialog(	AirConfig.getFrame(), language.getProperty("VersionMismatch.Text"), 
						language.getProperty("VersionMismatch.Titel"),JOptionPane.YES_NO_OPTION);
				if (selection == JOptionPane.NO_OPTION) {
					return;
				}
			}
		}
		// Copies the version, delay, LoRa settings and keys. This device keeps its own Dev EUI,
		// base ID, heartbeat and sensor list.
		versionFW		= source.versionFW;
		ipDelay			= source.ipDelay;	
		lora_adr		= source.lora_adr;
		lora_dr			= source.lora_dr;
		lora_region    	= source.lora_region;
		lora_gateway    = source.lora_gateway;
		lora_freq 		= source.lora_freq;		
		lora_appkey 	= source.lora_appkey;
		lora_appeui		= source.lora_appeui;
		key1			= source.key1;
		key2			= source.key2;
		key3			= source.key3;		
	}	
	@Override
	public final void sendConfigMessages(boolean argSkipSetToLRN) {
		// When a preset is set, its values overwrite this device's settings on every upload.
		if (DeviceVectors.mor_VORTEX_PRESET != null) {
			copyData(DeviceVectors.mor_VORTEX_PRESET, true, true);
		}			
		// The upload stops when AirConfig.checkValues returns false.
		if (AirConfig.checkValues() == false) {
			return;
		}
		// Before sending, the settings are saved as <project>/mor-vortex/0x<hex ID>.xml.
		if (Settings.selectedProject != null) {
			String filePath	= "mor-vortex";
			filePath		= Settings.selectedProject + "/" + filePath;
			String fileName	= "0x" + getHexID() + ".xml";
			XML_Preset.writeConfig(this, filePath, fileName);
		}
		configurationStatus = 0;		
		// Outside learn mode, setToLrn(255) is started and later calls back with true. If the
		// caller asked to skip that step but learn mode is still off, the upload is marked failed.
		if ((learnActive == false) && (argSkipSetToLRN== false)) {
			setToLrn(255);
			return;
		} else {
			if (learnActive == false) {
				configurationStatus = 2;
				return;
			}
		}		
		// The counters are reset so the wait below counts only this upload's acknowledgements.
		messagesSent = 0;
		messagesReceived = 0;
		// send the configuration and wait for the acknowledges or the timeout
		SwingWorker<Void, Integer>  task = new SwingWorker() {	
			private Void runInBackground() {
				int secondsWaited = 0;
				byte[] keyASCII = null;
				int keyLength = 0;
				try {
					keyASCII	= lora_appkey.getBytes("US-ASCII");
					keyLength	= keyASCII.length;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}			
				// The message is 13 bytes plus the key length. A 32-character App Key gives 45
				// bytes.
				byte[] cfgMSG 		= new byte[13+keyLength];
				cfgMSG[0]			= (byte)0x02;
				cfgMSG[1]			= (byte)0x42;
				cfgMSG[2]			= (byte)0x00;
				cfgMSG[3]			= (byte)0x02;
				cfgMSG[4]			= (byte)0x01;
				// For example, lora_dr 5 with ADR on packs to 0x51.
				int dummy 			= lora_dr <<4;
				if (lora_adr ) {
					dummy			= Tools.setBit(dummy, 0);
				} 	    	
				cfgMSG[5]			= (byte)dummy;
				// For example, gateway 1 and region 1 pack to 0x11.
				dummy				= lora_gateway;
				dummy				= dummy <<4;
				dummy				= dummy + lora_region;
				cfgMSG[6]			= (byte)dummy;
				cfgMSG[7]			= (byte)lora_freq;
				cfgMSG[8]			= (byte)heartBeatEnOcean;
				// Only the low 8 bits of each key are sent.
				cfgMSG[9]			= (byte)key1;
				cfgMSG[10]			= (byte)key2;
				cfgMSG[11]			= (byte)key3;
				cfgMSG[12]			= (byte)keyLength;
				for (int i = 0; i < keyLength; i++) {
					cfgMSG[i+13]  = keyASCII[i];
				}	
				firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text1"));
				firePropertyChange("progress", null, 1);   				
				messagesSent++;
				AirConfig.sendREMOTE_MAN(chipID, cfgMSG);
				String message = language.getProperty("VORTEX.SendConfig.Text2");
				// send App EUI and Dev EUI if known
				if (hasAppEUI == true) {
					// A short EUI is padded with trailing zeros: "0102" becomes 01 02 00 00 00 00
					// 00 00. If it is longer than 8 bytes, only the first 8 are sent.
					byte[] appeuiArray			= Tools.fromHexString(lora_appeui);
					if (appeuiArray.length < 8) {
						byte[] dummyArray		= new byte[8];
						for (int i = 0;i < appeuiArray.length; i++) {
							dummyArray[i]		= appeuiArray[i];
						}
						appeuiArray				= dummyArray;
					}					
					byte[] cfgMSG2 		= new byte[13];
					cfgMSG2[0]			= (byte)0x02;
					cfgMSG2[1]			= (byte)0x42;
					cfgMSG2[2]			= (byte)0x00;
					cfgMSG2[3]			= (byte)0x02;
					cfgMSG2[4]			= (byte)0x05;
					cfgMSG2[5]			= appeuiArray[0];
					cfgMSG2[6]			= appeuiArray[1];
					cfgMSG2[7]			= appeuiArray[2];
					cfgMSG2[8]			= appeuiArray[3];
					cfgMSG2[9]			= appeuiArray[4];
					cfgMSG2[10]			= appeuiArray[5];
					cfgMSG2[11]			= appeuiArray[6];
					cfgMSG2[12]			= appeuiArray[7];
					messagesSent++;
					// wait before you send the next message
				    try {
						// Waits one second before each EUI message, so it does not follow the
						// previous one immediately.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
					AirConfig.sendREMOTE_MAN(chipID, cfgMSG2);
				}
				if (hasDevEUI == true) {
					byte[] deveuiArray			= Tools.fromHexString(lora_deveui);
					if (deveuiArray.length < 8) {
						byte[] dummyArray		= new byte[8];
						for (int i = 0;i < deveuiArray.length; i++) {
							dummyArray[i]		= deveuiArray[i];
						}
						deveuiArray				= dummyArray;
					}					
					byte[] cfgMSG2 		= new byte[13];
					cfgMSG2[0]			= (byte)0x02;
					cfgMSG2[1]			= (byte)0x42;
					cfgMSG2[2]			= (byte)0x00;
					cfgMSG2[3]			= (byte)0x02;
					cfgMSG2[4]			= (byte)0x06;
					cfgMSG2[5]			= deveuiArray[0];
					cfgMSG2[6]			= deveuiArray[1];
					cfgMSG2[7]			= deveuiArray[2];
					cfgMSG2[8]			= deveuiArray[3];
					cfgMSG2[9]			= deveuiArray[4];
					cfgMSG2[10]			= deveuiArray[5];
					cfgMSG2[11]			= deveuiArray[6];
					cfgMSG2[12]			= deveuiArray[7];
					messagesSent++;
					// wait before you send the next message
				    try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
					AirConfig.sendREMOTE_MAN(chipID, cfgMSG2);
				}
				// Waits at least one second and at most five, adding a dot to the progress text
				// each second, until every message sent has been acknowledged.
				do {
					message = message + ".";
				    firePropertyChange("progressInfo", null, message);
			        try { 
			        	Thread.sleep(1000); 
			        } catch (InterruptedException ex) {
						ex.printStackTrace();
			        }		                    
			        secondsWaited++;
			    } while ((messagesSent > messagesReceived) && (secondsWaited != 5));		        
				// If all messages are acknowledged, Yes sends control code 2, which also removes
				// the device from the list. No sets status 1 and ends learn mode.
				if (messagesReceived >= messagesSent)  {
					firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text3"));
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					int selection = JOptionPane.showConfirmDialog(	AirConfig.getFrame(), 
							language.getProperty("VORTEX.SendConfig.Text4"), 
							language.getProperty("VORTEX.SendConfig.Text5"),JOptionPane.YES_NO_OPTION);
					if (selection == JOptionPane.YES_OPTION) {
						sendConfigurationControlMessage(2);
					} else {
						configurationStatus = 1;	
						sendConfigurationControlMessage(0);							
					}
				} else {
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					int selection = JOptionPane.showConfirmDialog(	AirConfig.getFrame(), 
							language.getProperty("VORTEX.SendConfig.Text6"), 
							language.getProperty("VORTEX.SendConfig.Text7"),JOptionPane.YES_NO_OPTION);
					if (selection == JOptionPane.YES_OPTION) {
						// A retry starts a new worker and dialog with the learn step skipped. The
						// status stays 0 until that retry finishes.
						sendConfigMessages(true);
					} else {
						configurationStatus = 2;
					}
					firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text3"));
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);
				}	
				return null;
			}
			@Override
			protected Void doInBackground() throws Exception {
				return runInBackground();
			}			
		};
		// The dialog shows progress 1 of a maximum of 1 once the configuration message has been
		// sent.
		ProgressDialog <Void,Integer >dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("VORTEX.SendConfig.Title"), task,false); 
		dialog.setMax(1);						
		dialog.setImage(ImageLoader.getSoftwareIcon());	
		task.execute();		
	}
	@Override
	public final void highlightSensor() {
		highlighted = true;
		Device_ScrollPane.repaintList();
		// Any earlier timer is stopped so that only the newest one clears the highlight.
		if (timer != null) {
			timer.stop();
		}
		timer = new Timer(1000, this);
		timer.start();		
	}
	@Override
	public final boolean isHighLighted() {
		return highlighted;
	}
	@Override
	public void actionPerformed(ActionEvent e) {		
		// Events from any source other than the current timer are ignored.
		if (e.getSource().equals(timer) ) {
			highlighted = false;
			Device_ScrollPane.repaintList();
			timer.stop();
		}		
	}
	@Override
	public final  void setHelperInt(int argInt) {
		helperInt = argInt;
	}
	public final String getVersionStr() {
		return versionFWStr;
	}
	@Override
	public final void setConfigReceived() {
		// Both acknowledgement callbacks advance the same counter that sendConfigMessages compares
		// with messagesSent.
		messagesReceived++;
	}	
	@Override
	public final int getConfigurationStatus() {
		return configurationStatus;
	}
	@Override
	public final void addRMDeviceLearnedMessage() {
		messagesReceived++;
	}
	@Override
	public final void setInBulkConfig(boolean inBulkConfig) {
	}
	/**
	 * @return the device type of the Vortex
	 */
	@Override
	public final	int getDeviceType() {
		// Returns a fixed device type of 128.
		return 128;
	}	
	@Override
	public final int getApplication() {
		return -1;
	}	
	/**  
	 * if the ID change has been done successful, the program asks the user if he wants to store the new id in the list 
	 * @param argSuccess	<p>	true if the ID change has been done successful 
	 * 						<p>	false, the change has not been done successful
	 */
	@Override
	public final void setIDChangeOK(boolean argSuccess) {
		// After a successful ID change, Yes sends control code 2, which removes this device from
		// the list.
		if (argSuccess == true) {
			int selection = JOptionPane.showConfirmDialog(	AirConfig.getFrame(), 
					language.getProperty("VORTEX.SendConfig.Text8"), 
					language.getProperty("VORTEX.SendConfig.Text9"),JOptionPane.YES_NO_OPTION);
			if (selection == JOptionPane.YES_OPTION) {
				sendConfigurationControlMessage(2);
			}
		} else {			
			JOptionPane.showMessageDialog(	AirConfig.getFrame(), 
					language.getProperty("VORTEX.SendConfig.Text10"), 
					language.getProperty("VORTEX.SendConfig.Text11"), JOptionPane.ERROR_MESSAGE);
		}
	}	
	@Override
	public final boolean isSkipAutoRead() {	
		return skipAutoRead;
	}	
	@Override
	public final void setSkipAutoRead(boolean argSkipAutoRead){
		skipAutoRead = argSkipAutoRead;
	}
	@Override
	public final int getManufacturerID() {
		return 2;
	}
	/** sets the visibility of the sensor, so the sensor can be rebuild if it is visible
	 * @param argIsVisible	<p>	true the sensor is shown
	 * 						<p>	false sensor not shown	 */
	public final void setVisible(boolean argIsVisible) {
		isVisible = argIsVisible;	
	}

	@Override
	public final int getMaxSupportedSensors() {
		return 0;
	}	
	@Override
	public final String getInputProfile() {	
		return "Morgen VORTEX";		
	}	
	@Override
	public final int getGUI_ID() {
		return 2;
	}	
	@Override
	public final boolean isBulkMaster() { 
		return isBulkMaster;
	}
	@Override
	public final void setBulkMaster(boolean argBulkMaster) {
		isBulkMaster = argBulkMaster;		
	}
	/** marks this device as preset, deactivating clears the Vortex preset 
	 */
	@Override
	public final void setPresetActive(boolean argPreset) {
		// Turning the preset off clears the shared preset, so later sendConfigMessages calls no
		// longer copy from it.
		isPresetActive = argPreset;
		if (! argPreset) {
			DeviceVectors.mor_VORTEX_PRESET = null;
		}
	}	
	@Override
	public final boolean isPresetActive() {
		return isPresetActive;
	}
	/**
	 * @return the lora_region
	 */
	public final int getLora_region() {
		return lora_region;
	}
	/**
	 * @param lora_region the lora_region to set
	 */
	public final void setLora_region(int lora_region) {
		this.lora_region = lora_region;
	}
	/**
	 * @return the lora_ADR
	 */
	public final boolean getLora_ADR() {
		return lora_adr;
	}
	/**
	 * @param lora_ADR the lora_ADR to set
	 */
	public final void setLora_ADR(boolean lora_ADR) {
		this.lora_adr = lora_ADR;
	}
	/**
	 * @return the lora_DR
	 */
	public final int getLora_DR() {
		return lora_dr;
	}
	/**
	 * @param lora_DR the lora_DR to set
	 */
	public final void setLora_DR(int lora_DR) {
		this.lora_dr = lora_DR;
	}
	/**
	 * @return the lora_gateway
	 */
	public final int getLora_gateway() {
		return lora_gateway;
	}
	/**
	 * @param lora_gateway the lora_gateway to set
	 */
	public final void setLora_gateway(int lora_gateway) {
		this.lora_gateway = lora_gateway;
	}
	/**
	 * @return the lora_freq
	 */
	public final int getLora_freq() {
		return lora_freq;
	}
	/**
	 * @param lora_freq the lora_freq to set
	 */
	public final void setLora_freq(int lora_freq) {
		this.lora_freq = lora_freq;
	}
	/**
	 * @return the lora_key
	 */
	public final String getLora_App_Key() {
		return lora_appkey;
	}
	/**
	 * @param lora_key the lora_key to set
	 */
	public final void setLora_App_Key(String lora_key) {
		this.lora_appkey = lora_key;
	}
	/**
	 * @return the lora_app_ID
	 */
	public final String getLora_App_EUI() {
		return lora_appeui;
	}
	/**
	 * @param lora_app_ID the lora_app_ID to set
	 */
	public final void setLora_App_EUI(String lora_app_ID) {
		this.lora_appeui = lora_app_ID;
	}
	/**
	 * @return the lora_dev_ID
	 */
	public final String getLoRa_Dev_EUI() {
		return lora_deveui;
	}
	/**
	 * @param lora_dev_ID the lora_dev_ID to set
	 */
	public final void setLora_Dev_EUI(String lora_dev_ID) {
		this.lora_deveui = lora_dev_ID;
	}		
	public final int getDevicesLearned() {
		return devicesLearned;
	}
	/** sends a sensor to the Vortex and adds it to the cloud list if possible
	 * @param argProfile hex profile strings with - e.g. A5-06-00
	 * @param enoceanID id of the sensor
	 * @param typ 0 = EnOcean ID, 1 = ID derived from the base ID, 2 = chip ID of the Vortex
	 */
	public final void sendSensor(final String argProfile , final byte[] enoceanID, final int typ) {		
		// Outside learn mode nothing is sent and the list stays unchanged; unlike
		// sendConfigMessages, this does not start learn mode.
		if (learnActive == false) {
			return;
		}
		SwingWorker<Void, Integer>  task = new SwingWorker() {	
			private Void runInBackground() {
				byte[] cfgMSG 	= new byte[13];
				// The profile's hyphens are removed before hex parsing, so "A5-06-00" becomes A5
				// 06 00. The message is type 0x03 and carries the profile, the 4 ID bytes and the
				// type byte.
				byte[] profileArray = Tools.fromHexString(argProfile.replaceAll("-", ""));
				cfgMSG[0]			= (byte)0x02;
				cfgMSG[1]			= (byte)0x42;
				cfgMSG[2]			= (byte)0x00;
				cfgMSG[3]			= (byte)0x02;
				cfgMSG[4]			= (byte)0x03;
				cfgMSG[5]			= profileArray[0];
				cfgMSG[6]			= profileArray[1];
				cfgMSG[7]			= profileArray[2];
				cfgMSG[8]			= enoceanID[0];
				cfgMSG[9]			= enoceanID[1];
				cfgMSG[10]			= enoceanID[2];
				cfgMSG[11]			= enoceanID[3];
				cfgMSG[12]			= (byte)typ;
				firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text12"));
				firePropertyChange("progress", null, 1);   
				AirConfig.sendREMOTE_MAN(chipID, cfgMSG);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);
				firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text3"));	
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);	
				return null;
			}
			@Override
			protected Void doInBackground() throws Exception {
				return runInBackground();
			}			
		};
		ProgressDialog <Void,Integer >dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("VORTEX.SendConfig.Title"), task,false); 
		dialog.setMax(1);						
		dialog.setImage(ImageLoader.getSoftwareIcon());	
		task.execute();	
		
		// The cloud list is extended at once on the calling thread, whether or not the device
		// confirms the sensor.
		if (cloudOK == true) {
			byte[] newSensors = new byte[sensors.length + 8];
			for (int i = 0; i < sensors.length; i++) {
				newSensors[i] = sensors[i];
			}
			byte[] profileBytes = Tools.fromHexString(argProfile.replaceAll("-", ""));
			byte[] sensorIDBytes = new byte[4];
			// The stored ID depends on typ. With typ 1 it is baseID plus the number of type-1
			// entries so far: baseID 0xFF800000 with two earlier entries gives 0xFF800002, and the
			// count becomes 3. Any typ other than 0, 1 or 2 stores a zero ID and counts nothing.
			if (typ == 0) {
				sensorIDBytes = enoceanID;
				cloudAmount[0]++;
			} else {
				if (typ == 1) {
					long result = baseID  + cloudAmount[1];
					sensorIDBytes = Tools.to4ByteArray(result);
					cloudAmount[1]++;
				} else {
					if (typ == 2) {
						sensorIDBytes = Tools.to4ByteArray(chipID);
						cloudAmount[2]++;
					}
				}
			}
			// The record layout is 3 profile bytes, 4 ID bytes and 1 type byte, matching the
			// layout getSensors and createList read.
			newSensors[sensors.length]	= profileBytes[0];
			newSensors[sensors.length + 1]	= profileBytes[1];
			newSensors[sensors.length + 2]	= profileBytes[2];
			newSensors[sensors.length + 3]	= sensorIDBytes[0];
			newSensors[sensors.length + 4]	= sensorIDBytes[1];
			newSensors[sensors.length + 5]	= sensorIDBytes[2];
			newSensors[sensors.length + 6]	= sensorIDBytes[3];
			newSensors[sensors.length + 7]	= (byte)typ;
			sensors = newSensors;
			// write the new array to the cloud
			CloudCommunicator.addSensorsToVortex(chipID, sensors);
		}				
	}
	/** sends a learn request for a specific sensor ID
	 * @param id to learn
	 * @param amount
	 */
	public final void sendLearnRequest(final byte[] id, final int amount) {	
		if (learnActive == false) {
			return;
		}		
		SwingWorker<Void, Integer>  task = new SwingWorker() {	
			private Void runInBackground() {
				// A 10-byte message of type 0x33: the 4 ID bytes followed by the low byte of
				// amount.
				byte[] cfgMSG 	= new byte[10];
				cfgMSG[0]			= (byte)0x02;
				cfgMSG[1]			= (byte)0x42;
				cfgMSG[2]			= (byte)0x00;
				cfgMSG[3]			= (byte)0x02;
				cfgMSG[4]			= 0x33;
				cfgMSG[5]			= id[0];
				cfgMSG[6]			= id[1];
				cfgMSG[7]			= id[2];
				cfgMSG[8]			= id[3];
				cfgMSG[9]			= (byte)amount;
				firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text12"));
				firePropertyChange("progress", null, 1);   
				AirConfig.sendREMOTE_MAN(chipID, cfgMSG);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);
				firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text3"));	
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);	
				return null;
			}
			@Override
			protected Void doInBackground() throws Exception {
				return runInBackground();
			}			
		};
		ProgressDialog <Void,Integer >dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("VORTEX.SendConfig.Title"), task,false); 
		dialog.setMax(1);						
		dialog.setImage(ImageLoader.getSoftwareIcon());	
		task.execute();	
	}

	/** returns 1 if there are no sensors, 3 if the dialog was cancelled, otherwise the result of the XLS export
	 * @return error number
	 */	
	public final int exportXLS() {
		// Returns 1 when the list has no complete 8-byte record.
		if (sensors.length < 8) {
			return 1;	
		}	
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(Tools.getLastDirectory());
		// A temporary frame serves as the dialog's parent so the dialog shows the disk icon. It is
		// disposed as soon as the dialog closes.
		JFrame frame = new JFrame();
		frame.setIconImage(ImageLoader.getHDDIcon());
		chooser.setFileFilter(new FileFilter() { 		    	 
					@Override
					public boolean accept(File f) {
						String filename = f.getName().toLowerCase();
						if (f.isDirectory()) {
							return true;
						}
						if (filename.endsWith(language.getProperty("EDECreator.XLS.Extension"))) {
							return true;
						} else {
							return false;
						}
					}
					@Override
					public String getDescription() {
						return language.getProperty("EDECreator.XLS.FileType");
					}
				} );	    
			int result = chooser.showSaveDialog(frame);
			frame.dispose();
			if (result == JFileChooser.APPROVE_OPTION) {
				// The sheet combines the chip and base IDs in hex, the LoRa identifiers and the
				// channel rows from createList.
				Vector<VortexSensor> senList = createList();	
				VortexSensorsExcelSheet ed = new VortexSensorsExcelSheet(	Tools.toHexString(chipID, false),
																	Tools.toHexString(baseID, false), 	
																	lora_deveui, 
																	lora_appkey, 
																	lora_appeui,
																	senList);	
				// The file extension is added when the chosen name does not already end with it.
				if (chooser.getSelectedFile().getAbsolutePath().endsWith(language.getProperty("EDECreator.XLS.Extension"))) {
					return ExcelExport.writeXLS(ed, chooser.getSelectedFile().getAbsolutePath());
				} else {
					return ExcelExport.writeXLS(ed, chooser.getSelectedFile().getAbsolutePath() + language.getProperty("EDECreator.XLS.Extension"));
				}					
			} else {		
				return 3;
			}		
	}	

	public final Vector<Sensor> getSensors() {
		Vector<Sensor> tempVec = new Vector<Sensor>();
		// Returns an empty vector for a null list or one with no complete record.
		if ((sensors == null) ||(sensors.length < 8)) {
			return tempVec;
		} 
		for (int i = 0; i < sensors.length;) {
			// Each record yields a profile such as A5-06-00 and a 4-byte ID. Any positive type
			// byte (1 or 2) marks an output, and a type byte of 128 or more is negative and so
			// counts as an input.
			String profile = Tools.toHexString(sensors[i++]).toUpperCase();
			profile = profile + "-";
			profile = profile + Tools.toHexString(sensors[i++]).toUpperCase();
			profile = profile + "-";
			profile = profile + Tools.toHexString(sensors[i++]).toUpperCase();
			byte[] idArray	= new byte[]{sensors[i++], sensors[i++],sensors[i++], sensors[i++]};
			boolean isOutput = false;
			if (sensors[i++]> 0) {
				isOutput = true;
			}
			tempVec.add(new Sensor(idArray, profile, isOutput));
		}
		return tempVec;		
	}
	/** 
	 * return a <p> Vector with VortexSensor
	 * @return Vector with VortexSensor 
	 */
	public final Vector<VortexSensor> createList() {
		// Expands each 8-byte record into one or more channel rows. A fixed table covers F6, D5,
		// D2-32, A5-12-00 and FF-00-01 profiles. Other A5, D2 and D1 profiles are expanded from
		// their payload definitions in DeviceVectors.
		Vector<VortexSensor> senList = new Vector<VortexSensor>();
		// Channel numbers run on across all records, so the rows of the second record start after
		// the last channel of the first.
		int channelID = 1;
		for (int x = 0; x < sensors.length;) {
			String profile = "";
			profile = Tools.toHexString(sensors[x++]);
			profile = profile + "-";
			profile = profile + Tools.toHexString(sensors[x++]);
			profile = profile + "-";
			profile = profile + Tools.toHexString(sensors[x++]);
			String sensorID = Tools.toHexString(sensors[x++]);
			sensorID = sensorID + Tools.toHexString(sensors[x++]);
			sensorID = sensorID +  Tools.toHexString(sensors[x++]);
			sensorID = sensorID +  Tools.toHexString(sensors[x++]);
			// A nonzero type byte makes every row of this record an "output".
			int input = sensors[x++];
			String inout = "input";
			if (input != 0) {
				inout = "output";
			}
			if (profile.startsWith("F6")) {
				if (profile.startsWith("F6-10-00") || profile.startsWith("F6-10-01")) {
					senList.add(new VortexSensor(String.valueOf(channelID), sensorID, profile,  
							"Window Handle", "Window Position",
							"MULTISTATE" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(254), inout));
					channelID++;	
				} else {
					if (profile.startsWith("F6-01-01")) {
						senList.add(new VortexSensor(String.valueOf(channelID), 
								sensorID, profile,  
								"Push Button", "Button",
								"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
						channelID++;
					} else {
						// Rocker switches with 2 rockers add one channel, and a second one only
						// when the type byte is nonzero.
						if (profile.startsWith("F6-02-01") || profile.startsWith("F6-02-02") || profile.startsWith("F6-02-03")) {					 
							senList.add(new VortexSensor(String.valueOf(channelID),
								sensorID,  profile,  
								"Rocker Switch, 2 Rocker", "Rocker1",
								"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
							channelID++;	
							if (input != 0) {
								senList.add(new VortexSensor(String.valueOf(channelID), 
								sensorID, profile,  
								"Rocker Switch, 2 Rocker", "Rocker2",
								"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
								channelID++;	
							}
						} else {
							// F6-03 profiles add one channel, or four when the type byte is
							// nonzero.
							if (profile.startsWith("F6-03")) {
								senList.add(new VortexSensor(String.valueOf(channelID), 
										sensorID, profile,  
										"Rocker Switch, 4 Rocker", "Rocker1",
										"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
								channelID++;	
								if (input != 0) {
									senList.add(new VortexSensor(String.valueOf(channelID), 
										sensorID, profile,  
										"Rocker Switch, 4 Rocker", "Rocker2",
										"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
									channelID++;	
								
									senList.add(new VortexSensor(String.valueOf(channelID), 
										sensorID, profile,  
										"Rocker Switch, 4 Rocker", "Rocker3",
										"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
									channelID++;	
								
									senList.add(new VortexSensor(String.valueOf(channelID), 
										sensorID, profile,  
										"Rocker Switch, 4 Rocker", "Rocker4",
										"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
									channelID++;																
								}							
							} else {
								if (profile.startsWith("F6-04-01"))	{
									senList.add(new VortexSensor(String.valueOf(channelID),
										sensorID, profile,  
										"KeyCard", "Status",
										"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
									channelID++;	
								} else {
									if (profile.startsWith("F6-04-02"))	{
										senList.add(new VortexSensor(String.valueOf(channelID),
											sensorID, profile,  
											"KeyCard ERP2", "Status",
											"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
										channelID++;
									} else {
										if (profile.startsWith("F6-05-00"))	{
											senList.add(new VortexSensor(String.valueOf(channelID), 
												sensorID, profile,  
												"Wind Speed Threshold", "Status",
												"MULTISTATE" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
											channelID++;	
										} else {
											if (profile.startsWith("F6-05-01"))	{
												senList.add(new VortexSensor(String.valueOf(channelID),
													sensorID, profile,  
													"Liquid Leakage Sensor", "Status",
													"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
												channelID++;	
											} else {
												// F6 profiles that match none of these branches add
												// no channel and leave the counter unchanged.
												if (profile.startsWith("F6-05-02")) {
													senList.add(new VortexSensor(String.valueOf(channelID), 
														sensorID, profile,  
														"Smoke Alarm", "Status",
														"MULTISTATE" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
													channelID++;
												}
											}
										}
									}
								}
							}
						}
					}
				}	 					
			} else {
				if (profile.startsWith("D5")) {
					senList.add(new VortexSensor(String.valueOf(channelID), 
						sensorID, profile,  
						"Single Input Contact","Status",
						"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
					channelID++;
 				} else {
 					if (profile.startsWith("A5") || profile.startsWith("D2") || profile.startsWith("D1")) {
 						// Input meters of D2-32 profiles add 2 channels. D2-32-01 adds 2 more and
 						// D2-32-02 adds 4 more, so a first record of D2-32-02 takes channels 1 to
 						// 6.
 						if (profile.startsWith("D2-32") && (input == 0)) {
 							senList.add(new VortexSensor(String.valueOf(channelID), 
 								sensorID, profile,  
 								"Vortex Meter", "Accumulative meter",
 								"KWH" + channelID, "0", "max", EngineeringUnits.nameForId(19), DeviceVectors.getValueType(19), inout));
 							channelID++;
 							senList.add(new VortexSensor(String.valueOf(channelID), 
 								sensorID, profile,  
 								"Vortex Meter", "Amperes",
 								"AMPERES" + channelID, "0", "max", EngineeringUnits.nameForId(3), DeviceVectors.getValueType(3), inout));
 							channelID++;
 							if (profile.startsWith("D2-32-01")) {
 								senList.add(new VortexSensor(String.valueOf(channelID), 
 									sensorID, profile,  
 									"Vortex Meter", "Accumulative meter 2",
 									"KWH" + channelID, "0", "max", EngineeringUnits.nameForId(19), DeviceVectors.getValueType(19), inout));
 								channelID++;
 								senList.add(new VortexSensor(String.valueOf(channelID), 
 									sensorID, profile,  
 									"Vortex Meter", "Amperes 2",
 									"AMPERES" + channelID, "0", "max", EngineeringUnits.nameForId(3), DeviceVectors.getValueType(3), inout));
 								channelID++;
 							} else if (profile.startsWith("D2-32-02")) {
 								senList.add(new VortexSensor(String.valueOf(channelID), 
 									sensorID, profile,  
 									"Vortex Meter", "Accumulative meter 2",
 									"KWH" + channelID, "0", "max", EngineeringUnits.nameForId(19), DeviceVectors.getValueType(19), inout));
 								channelID++;
 								senList.add(new VortexSensor(String.valueOf(channelID), 
 									sensorID, profile,  
 									"Vortex Meter", "Amperes 2",
 									"AMPERES" + channelID, "0", "max", EngineeringUnits.nameForId(3), DeviceVectors.getValueType(3), inout));
 								channelID++;
 								senList.add(new VortexSensor(String.valueOf(channelID), 
 									sensorID, profile,  
 									"Vortex Meter", "Accumulative meter 3",
 									"KWH" + channelID, "0", "max", EngineeringUnits.nameForId(19), DeviceVectors.getValueType(19), inout));
 								channelID++;
 								senList.add(new VortexSensor(String.valueOf(channelID), 
 									sensorID, profile,  
 									"Vortex Meter", "Amperes 3",
 									"AMPERES" + channelID, "0", "max", EngineeringUnits.nameForId(3), DeviceVectors.getValueType(3), inout));
 								channelID++;
 							}
 						} else if (profile.startsWith("A5-12-00") && (input == 0))  {
 							senList.add(new VortexSensor(String.valueOf(channelID), 
 								sensorID, profile,  
 								"Lanveza DI", "Accumulative value Channel 1",
 								"NO_UNITS" + channelID, "0", "max", EngineeringUnits.nameForId(95), DeviceVectors.getValueType(95), inout));
 							channelID++;
 							senList.add(new VortexSensor(String.valueOf(channelID), 
 								sensorID, profile,  
 								"Lanveza DI", "Accumulative value Channel 2",
 								"NO_UNITS" + channelID, "0", "max", EngineeringUnits.nameForId(95), DeviceVectors.getValueType(95), inout));
 							channelID++;
 							senList.add(new VortexSensor(String.valueOf(channelID), 
 								sensorID,  profile,  
 								"Lanveza DI", "Accumulative value Channel 3",
 								"NO_UNITS" + channelID, "0", "max", EngineeringUnits.nameForId(95), DeviceVectors.getValueType(95), inout));
 							channelID++;
 						} else {
							Profile p;
							int multimessageID = 0;
							// The third argument is 2 for outputs and 1 for inputs. Message ID 0
							// is tried first, and 1 is the fallback.
							if	(input != 0) {
								p = DeviceVectors.getSingleProfile(profile, 0 , 2);
							} else {
								p = DeviceVectors.getSingleProfile(profile, 0 , 1);
							}
							// If neither message ID matches, the whole method returns null instead
							// of a list, and the rows of earlier records are lost.
							if (p == null) {
								if	(input != 0) {
		 							p = DeviceVectors.getSingleProfile(profile, 1 , 2);
		 						} else {
		 							p = DeviceVectors.getSingleProfile(profile, 1 , 1);
		 						}
								if (p == null) {
									// no matching profile
									return null;
								}
								multimessageID = 1;
							}
							// Each payload of the profile becomes one channel. Payload types not
							// listed below add nothing. The loop then moves on to the profile's
							// next message through getNextProfile until none is left.
							while(p != null) {
								//we have an matching profile p
								Vector<Payload> plVector = p.getPayLoadVector();
								for (int i = 0; i < plVector.size(); i++) {
									if ( plVector.get(i) instanceof Payload_Binary) {
										Payload_Binary plb = (Payload_Binary)plVector.get(i);
										senList.add(new VortexSensor(String.valueOf(channelID), 
												sensorID, profile, 
												p.getTitle(),plb.getDescription(),
												"BINARY" + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(255), inout));
										channelID++;																
									}
									else if ( plVector.get(i) instanceof Payload_Integer) {
										Payload_Integer pli = (Payload_Integer)plVector.get(i);
										// The object name is the unit prefix from DeviceVectors
										// plus the channel number. The range comes from the
										// payload, and the unit name from BACnet4J's
										// EngineeringUnits.
										senList.add(new VortexSensor(String.valueOf(channelID), 
												sensorID, profile, 
												p.getTitle(),pli.getDescription(),
												DeviceVectors.getUnit(pli.getUnit().intValue()) + channelID, pli.getMin()+"", pli.getMax()+"", EngineeringUnits.nameForId(pli.getUnit().intValue()), DeviceVectors.getValueType(pli.getUnit().intValue()), inout));
										channelID++;
									}
									else if ( plVector.get(i) instanceof Payload_Float) {
										Payload_Float plf = (Payload_Float)plVector.get(i);
										senList.add(new VortexSensor(String.valueOf(channelID), 
												sensorID, profile, 
												p.getTitle(),plf.getDescription(),
												DeviceVectors.getUnit(plf.getUnit().intValue()) + channelID, plf.getMin()+"", plf.getMax()+"", EngineeringUnits.nameForId(plf.getUnit().intValue()), DeviceVectors.getValueType(plf.getUnit().intValue()), inout));
										channelID++;
									}
									else if ( plVector.get(i) instanceof Payload_Long) {
										Payload_Long pll = (Payload_Long)plVector.get(i);
										senList.add(new VortexSensor(String.valueOf(channelID), 
												sensorID, profile, 
												p.getTitle(),pll.getDescription(),
												DeviceVectors.getUnit(pll.getUnit().intValue()) + channelID, pll.getMin()+"", pll.getMax()+"", EngineeringUnits.nameForId(pll.getUnit().intValue()), DeviceVectors.getValueType(pll.getUnit().intValue()), inout));
										channelID++;
									}
									else if ( plVector.get(i) instanceof Payload_Double) {
										Payload_Double pld = (Payload_Double)plVector.get(i);
										senList.add(new VortexSensor(String.valueOf(channelID), 
												sensorID, profile, 
												p.getTitle(),pld.getDescription(),
												DeviceVectors.getUnit(pld.getUnit().intValue()) + channelID, pld.getMin()+"", pld.getMax()+"", EngineeringUnits.nameForId(pld.getUnit().intValue()), DeviceVectors.getValueType(pld.getUnit().intValue()), inout));
										channelID++;
									}
									else if ( plVector.get(i) instanceof Payload_Enumeration) {
										Payload_Enumeration ple = (Payload_Enumeration)plVector.get(i);
										Vector<Enumeration> eNumVector = ple.getEnumerationVector();
										// Enumerations become multistate channels with a range
										// from 0 to the number of entries.
										senList.add(new VortexSensor(String.valueOf(channelID), 
												sensorID, profile, 
												p.getTitle(),ple.getDescription(),
												"MULTISTATE" + channelID, 0+"", (eNumVector.size() +""), "n/a", DeviceVectors.getValueType(254), inout));
										channelID++;
									}								
								}			
								if	(input != 0) {
									p = DeviceVectors.getNextProfile(profile, multimessageID, 2);
			 					} else {		 					
			 						p = DeviceVectors.getNextProfile(profile, multimessageID, 1);
			 					}	
								if (p != null) {
									multimessageID = p.getMessageID();
								}
							}
 						}
					} else {
						// FF-00-01 adds a current channel and an accumulative channel. Any other
						// unmatched profile adds nothing.
						if (profile.equals("FF-00-01")) {
							senList.add(new VortexSensor(String.valueOf(channelID), 
								sensorID, profile,  
								"Power Meter current", "PxCurrent",
								DeviceVectors.getUnit(89) + channelID, "n/a", "n/a", "n/a", DeviceVectors.getValueType(89), inout));
							channelID++;
							senList.add(new VortexSensor(String.valueOf(channelID), 
								sensorID, profile,   
								"Power Meter accumulative", "PxAccumulative",
								 DeviceVectors.getUnit(83) + channelID,"n/a", "n/a", "n/a", DeviceVectors.getValueType(83), inout));
							channelID++;
						} 
					}
				}
			}	
		}
		return senList;
		
	}
	/** replaces a sensor ID at the Vortex and in the sensor list
	 * @param orginalID current ID of the sensor
	 * @param replacementID new ID of the sensor 
	 */	
	public final void replaceSensor(final byte[] orginalID, final byte[] replacementID) {	
		if (learnActive == false) {
			return;
		}		
		SwingWorker<Void, Integer>  task = new SwingWorker() {	
			private Void runInBackground() {
				// A 13-byte message of type 0x04: the original ID in bytes 5 to 8, then the
				// replacement ID in bytes 9 to 12.
				byte[] cfgMSG 	= new byte[13];
				cfgMSG[0]			= (byte)0x02;
				cfgMSG[1]			= (byte)0x42;
				cfgMSG[2]			= (byte)0x00;
				cfgMSG[3]			= (byte)0x02;
				cfgMSG[4]			= 0x04;
				cfgMSG[5]			= orginalID[0];
				cfgMSG[6]			= orginalID[1];
				cfgMSG[7]			= orginalID[2];
				cfgMSG[8]			= orginalID[3];
				cfgMSG[9]			= replacementID[0];
				cfgMSG[10]			= replacementID[1];
				cfgMSG[11]			= replacementID[2];
				cfgMSG[12]			= replacementID[3];
				firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text12"));
				firePropertyChange("progress", null, 1);   
				AirConfig.sendREMOTE_MAN(chipID, cfgMSG);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);
				firePropertyChange("progressInfo", null, language.getProperty("VORTEX.SendConfig.Text13"));	
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);	
				return null;
			}
			@Override
			protected Void doInBackground() throws Exception {
				return runInBackground();
			}			
		};
		ProgressDialog <Void,Integer >dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("VORTEX.SendConfig.Title"), task,false); 
		dialog.setMax(1);						
		dialog.setImage(ImageLoader.getSoftwareIcon());	
		task.execute();	
		// now also change the array
		for (int i = 3; i + 3 < sensors.length; i += 8) {
			// Compares the ID slot (bytes 3 to 6) of each 8-byte entry. Only the first match is
			// replaced.
			if ((sensors[i]== orginalID[0]) &&
				(sensors[i + 1]== orginalID[1]) &&
				(sensors[i + 2]== orginalID[2]) &&
				(sensors[i + 3]== orginalID[3])) {
				sensors[i]			= replacementID[0]; 
				sensors[i +1]		= replacementID[1];
				sensors[i +2]		= replacementID[2];
				sensors[i +3]		= replacementID[3]; 
				break;
			}
		}
		// The list is uploaded whenever cloudOK is true, even if no record matched and nothing
		// changed.
		if (cloudOK == true) {
			CloudCommunicator.addSensorsToVortex(chipID, sensors);
		}				
		if (isVisible == true) {
			AirConfig.rebuildPane();
		}		
	}
	// activates the RSSI checking at the gateway
	public final void setDeviceCheck(boolean active) {
		// The flag is stored before the device answers. Codes 4 and 5 need learn mode, so outside
		// it setToLrn runs first.
		rssiDeviceActive = active;
		if (active == true) {
			sendConfigurationControlMessage(4);
		} else {
			sendConfigurationControlMessage(5);	
		}
	}
	/**
	 * @return the EnOcean heartbeat
	 */
	public final int getHeartBeatEnOcean() {
		return heartBeatEnOcean;
	}
	/**
	 * @param heartBeatEnOcean the heartBeat to set
	 */
	public final void setHeartBeatEnOcean(int heartBeatEnOcean) {
		this.heartBeatEnOcean = heartBeatEnOcean;
	}	
	/**
	 * returns the send frequency in min
	 * @return send frequency in min
	 */
	public final float getSendFreqInMin() {
		// Codes 0 to 10 equal their value in minutes, and higher codes step up: 0x0B is 15, 0x0D
		// is 60 and 0x10 is 1440. Any unknown code gives 2, the same as the default lora_freq.
		switch (lora_freq) {
			case (0x00) :
				return 0;
			case (0x01) :
				return 1;
			case (0x02) :
				return 2;
			case (0x03) :
				return 3;
			case (0x04) :
				return 4;
			case (0x05) :
				return 5;
			case (0x06) :
				return 6;
			case (0x07) :
				return 7;
			case (0x08) :
				return 8;
			case (0x09) :
				return 9;
			case (0x0A) :
				return 10;
			case (0x0B) :
				return 15;
			case (0x0C) :
				return 30;
			case (0x0D) :
				return 60;
			case (0x0E) :
				return 120;
			case (0x0F) :
				return 720;   	
			case (0x10) :
				return 1440;
			default :
				return 2;
		}
	}
	/**
	 * returns the EnOcean heartbeat
	 * @return the heartbeat
	 */
	public final float getEnoHBInHr() {
		// Returns the stored heartbeat value unchanged, only widened to float.
		return heartBeatEnOcean;
	}		
	/**
	 * @return the networkStatus
	 */
	public final int getNetworkStatus() {
		return networkStatus;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to cloneDevice, so the same shallow copy applies.
		return cloneDevice();
	}
	/** the comparator sorts after the order the user set
	 * @param o	the other smart device
	 * @return			1 if this is > other, 0 if both equal, -1 if this < other 
	 */	
	@Override
	public int compareTo(final Object o) {
		// The sort key comes from AirConfig. If either message is missing, the devices compare
		// equal. getLocation is always empty here, so a location sort sets this device equal to
		// any other device whose location is empty. An unknown sort type always returns -1.
		SmartDevice other = (SmartDevice)(o);	
		if ((sensorMessage 	== null) || (other 	== null)||(other.getSensorMessage()	== null)) {
			//if null then no compare
			return 0;
		}
		
		switch (AirConfig.getCompareTypeSmart()) {
			case (0)://signalStrength
				if (sensorMessage.getSignalStrength() == other.getSensorMessage().getSignalStrength()) { 
					return 0;
				} else {
					if (sensorMessage.getSignalStrength() > other.getSensorMessage().getSignalStrength()) { 
						return 1;
					} else {
						return -1;
					}
				}
			case (1)://description
				return getDescription().compareTo(other.getDescription());
			case (2)://Location
				return getLocation().compareTo(other.getLocation());
			case (3)://ID						
				// Compares the raw long IDs, so the placeholder ID -1 sorts before every real chip
				// ID.
				if (chipID == other.getEnoceanID()) { 
					return 0;
				} else {
					if (chipID > other.getEnoceanID()) { 
						return 1;
					} else {
						return -1;
					}
				}
			default:
				return -1;
		}
	}	
}
