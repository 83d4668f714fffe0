package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.sensorinfo.SensorInfo;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XML_Preset;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Special class to TKO stc-bacnethub
 *
 */
@Root(name = "TKO_STC_BACnet_Hub")
public class TKO_STCBACnet_Hub implements SmartDevice, ActionListener,
		Serializable, Cloneable {

	/** Language properties for the GUI */
	private static Properties language = AirConfig.getLanguage();

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** List of all supported sensors from the SD */
	private final String[] supportedSensors = { "*" };

	/** EnOcean ID of this smartdevice */
	@Element(name = "chipID")
	private long chipID;

	/** Indicates if this sensor is visible or not */
	private boolean isVisible = false;

	/** The last SensorMessage received or null if none was got so far */
	private SensorMessage sensorMessage = null;

	/** The firmware version as a*1000000 + b*10000 + c*100 + d */
	@Element(name = "VersionFW")
	private long versionFW = 0L;

	/** The firmware Version as human readable string */
	private String versionFWStr = language
			.getProperty("MES_EBOX.VersionStr");

	/** If true, the highlighting time has not expired */
	private boolean highlighted = false;

	/** Timer for highlight mode */
	private Timer timer;

	/** Selects the remote query sent for control message 255 */
	private int helperInt = 0;

	/** if the SD is in Learn Mode or not */
	private boolean learnActive = false;

	/** True if a message with a wrong Attpack code was received */
	private boolean wrongCode = false;

	/** True if firmware/remote config data was received */
	private boolean receivedConfig = false;

	/** True if SD sent Radio Config data */
	private boolean receivedRadio = false;

	/** True if SD sent Filter data */
	private boolean receivedFilter = false;

	/** if true, AutoRead is skipped */
	private boolean skipAutoRead = false;

	/** For sendConfigMessages() */
	private int messagesSent = 0;

	/** For sendConfigMessages() */
	private int messagesReceived = 0;

	/** The short description of this device */
	@Element(name = "Description", required = false)
	private String shortDesc;

	/** First part of the config code */
	@Element(name = "Key1")
	private int key1 = Settings.KEY1;

	/** Second part of the config code */
	@Element(name = "Key2")
	private int key2 = Settings.KEY2;

	/** third part of the config code */
	@Element(name = "Key3")
	private int key3 = Settings.KEY3;

	/** Indicates the executed configuration process by this device */
	private int configurationStatus = 0;

	/**
	 * Holds the time in millis when waiting for config data was started
	 */
	private long lastReceiveTime = 0;

	/**
	 * True if this device is locked
	 */
	private boolean locked = false;

	/**
	 * Indicates if the device is the bulk master
	 */
	private boolean isBulkMaster = false;

	/**
	 * Delay of the Bulk configuration process IF this is the Master
	 */
	private int ipDelay = 10;

	/**
	 * IF TRUE, CONFIG PRESET IS ACTIVE
	 */
	private boolean isPresetActive = false;

	/**
	 * Only regions 0 and 1 are known to getLoRaChannel and setLoRaChannel. The region is sent in
	 * the low nibble of one byte.
	 */
	@Element(name = "LoRa_Region", required = false)
	int lora_region = 0;

	/**
	 * LoRA_key
	 */
	@Element(name = "LoRa_Key", required = false)
	String lora_key = "";

	/** The LoRaID */
	@Element(name = "LoRaID", required = false)
	String lora_id = "";

	/**
	 * The cool off time of this device
	 */
	@Element(name = "LoRa_CoolOff", required = false)
	int lora_cooloff = 2;

	/**
	 * The heartbeat interval of this device
	 */
	@Element(name = "LoRa_HeartBeat", required = false)
	int lora_heartbeat = 0;

	/** Count of how often the packet is re-send */
	@Element(name = "LoRa_Signal_Repeat", required = false)
	int lora_repeat = 1;

	/** The use of a filter */
	@Element(name = "Filter_Type", required = false)
	int filter_type = 0;

	/** The filter as a list of EnOcean IDs */
	@ElementList(name = "Filter", required = false)
	Vector<Long> filter = new Vector<Long>();

	/** Hopping channel 0, in MHz = 867.0+(ch0/10) in region 0 */
	@Element(name = "LoRa_Ch0")
	private int ch0 = 11;

	/** Hopping channel 1, in MHz = 867.0+(ch1/10) in region 0 */
	@Element(name = "LoRa_Ch1")
	private int ch1 = 13;

	/** Hopping channel 2, in MHz = 867.0+(ch2/10) in region 0 */
	@Element(name = "LoRa_Ch2")
	private int ch2 = 15;

	/** Hopping channel 3, in MHz = 867.0+(ch3/10) in region 0 */
	@Element(name = "LoRa_Ch3")
	private int ch3 = 1;

	/** Hopping channel 4, in MHz = 867.0+(ch4/10) in region 0 */
	@Element(name = "LoRa_Ch4")
	private int ch4 = 3;

	/** Hopping channel 5, in MHz = 867.0+(ch5/10) in region 0 */
	@Element(name = "LoRa_Ch5")
	private int ch5 = 5;

	/** Hopping channel 6, in MHz = 867.0+(ch6/10) in region 0 */
	@Element(name = "LoRa_Ch6")
	private int ch6 = 7;

	/** Hopping channel 7, in MHz = 867.0+(ch7/10) in region 0 */
	@Element(name = "LoRa_Ch7")
	private int ch7 = 9;

	/**
	 * Create an instance of this class. For an existing auto associated objects
	 * in XML_Reflection, all declared fields are set by Simple with their saved
	 * values. In order this is working, this declared fields are required, NOT
	 * FINAL and there MUST be an empty, "Simple"-usable constructor.
	 */
	public TKO_STCBACnet_Hub() {

	}

	/**
	 * Creates a instance of Channel
	 * 
	 * @param argDesc
	 *            The Device Description (This is from the XML save file)
	 */
	public TKO_STCBACnet_Hub(final String argDesc) {
		// -1 marks a device without a radio ID; setToLrn returns at once for it.
		this.chipID = -1;
		this.shortDesc = argDesc;
	}

	/**
	 * Creates a channel object out of the probe data
	 * 
	 * @param argEnOceanID
	 *            the enoceanID
	 * @param argVersion_IP
	 *            Version | IP_Array
	 */
	public TKO_STCBACnet_Hub(long argEnOceanID, byte[] argVersion_IP) {

		this.chipID = argEnOceanID;

		String sD;

		// A device unknown to DeviceVectors is described by its decimal chip ID.
		if ((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
			this.shortDesc = sD;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}

		if (argVersion_IP != null) {
			try {
				// Bytes 2 to 5 hold the version parts. An array shorter than six throws before
				// either field is assigned, and the empty catch keeps the defaults.
				this.versionFWStr = (argVersion_IP[2] & 0xff) + "."
						+ (argVersion_IP[3] & 0xff) + "."
						+ (argVersion_IP[4] & 0xff) + "."
						+ (argVersion_IP[5] & 0xff);
				this.versionFW = (argVersion_IP[2] & 0xff) * 1000000;
				versionFW += (argVersion_IP[3] & 0xff) * 10000l;
				versionFW += (argVersion_IP[4] & 0xff) * 100l;
				versionFW += (argVersion_IP[5] & 0xff);
			} catch (Exception e) {
			}
		} else {
			this.versionFW = 0L;
			this.versionFWStr = language
					.getProperty("MES_EBOX.VersionStr");
		}

	}

	/**
	 * Creates an channel as a new Sensor is found
	 * 
	 * @param argEnOceanID
	 *            The EnOceanID of the sensor
	 * @param argMessage
	 *            SensorMessage that was received
	 * 
	 */
	public TKO_STCBACnet_Hub(long argEnOceanID, SensorMessage argMessage) {

		this.chipID = argEnOceanID;

		String sD;

		if ((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
			this.shortDesc = sD;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}

		if (argMessage != null) {
			// Byte 5 selects the layout. Zero means the version is a packed number read from the
			// data; otherwise bytes 5 to 8 are the four version parts.
			if (argMessage.getData()[5] == 0) {
				this.versionFW = Tools.readLongFromByteArray(
						argMessage.getData(), 40, 32);
				long dummy = this.versionFW;
				// The text is built from base-100 groups, lowest first. 20304 yields "2.3.4".
				this.versionFWStr = dummy % 100 + "";
				dummy /= 100;
				this.versionFWStr = dummy % 100 + "." + this.versionFWStr;
				dummy /= 100;
				this.versionFWStr = dummy % 100 + "." + this.versionFWStr;
			} else {
				this.versionFWStr = (argMessage.getData()[5] & 0xff) + "."
						+ (argMessage.getData()[6] & 0xff) + "."
						+ (argMessage.getData()[7] & 0xff) + "."
						+ (argMessage.getData()[8] & 0xff);
				this.versionFW = (argMessage.getData()[5] & 0xff) * 1000000;
				versionFW += (argMessage.getData()[6] & 0xff) * 10000l;
				versionFW += (argMessage.getData()[7] & 0xff) * 100l;
				versionFW += (argMessage.getData()[8] & 0xff);
			}
		} else {
			this.versionFW = 0L;
			this.versionFWStr = language
					.getProperty("MES_EBOX.VersionStr");
		}
		this.sensorMessage = argMessage;
	}

	/**
	 * Returns the short description, or the chip ID if there is none
	 * 
	 * @return the description
	 */
	@Override
	public final String getDescription() {

		// A literal "null" is treated like a missing description, and the chip ID is returned in
		// decimal.
		if (this.shortDesc != null && !this.shortDesc.equals("null")
				&& !this.shortDesc.equals("")) {
			return this.shortDesc;
		}
		return "" + this.chipID;
	}

	/**
	 * This device has no location
	 * 
	 * @return an empty string
	 */
	@Override
	public final String getLocation() {
		return "";
	}

	/**
	 * Sets the short description
	 * 
	 * @param argShortDesc
	 *            the new description
	 */
	@Override
	public final void setDescription(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	/**
	 * Not used by this device
	 * 
	 * @param argLocation
	 *            ignored
	 */
	@Override
	public final void setLocation(String argLocation) {

	}

	/**
	 * Returns the registered EnOceanID of this channel
	 * 
	 * @return The EnOceanID of this class as a long
	 */
	@Override
	public final long getEnoceanID() {
		return this.chipID;
	}

	/**
	 * Gets the ChipID in Hex format
	 * 
	 * @return The ChipID in HexString
	 */
	@Override
	public final String getHexID() {
		return Tools.toHexString(this.chipID, false);
	}

	/**
	 * Gets whether the SD is in Learn Mode or not
	 * 
	 * @return true if this device is in LearnMode
	 */
	@Override
	public final boolean isLearnActive() {
		return this.learnActive;
	}

	/**
	 * Sets the active state of Learn mode
	 * 
	 * @param argActive
	 *            true when active, false if deactivated
	 */
	@Override
	public final void setLearnActive(final boolean argActive) {
		// The lock is cleared in both cases, so the next setToLrn wait is not ended by an earlier
		// lock.
		this.learnActive = argActive;
		if (!argActive) {
			DeviceVectors.end_eBox2_overIP(this.chipID);
			AirConfig.rebuildPane();
		}
		this.locked = false;
	}

	/**
	 * Returns weather this SD is locked or not
	 * 
	 * @return If locked: True, else false
	 */
	@Override
	public final boolean isLocked() {
		return this.locked;
	}

	/**
	 * Locks this SD; the argument is ignored
	 * 
	 * @param arglocked
	 *            ignored
	 */
	public final void setLocked(boolean arglocked) {
		this.locked = true;

	}

	/**
	 * When the attpack code is invalid, this is set to true, else false
	 * 
	 * @return true if it has the wrong code
	 */
	@Override
	public final boolean hasWrongCode() {
		return this.wrongCode;
	}

	/**
	 * When the attpack code is invalid, this is set to true, else false
	 * 
	 * @param argWrongCode
	 *            Sets the state of the wrongCode boolean
	 */
	@Override
	public final void setWrongCode(boolean argWrongCode) {
		this.wrongCode = argWrongCode;

	}

	@Override
	public final SensorMessage getSensorMessage() {
		return this.sensorMessage;
	}

	/**
	 * Returns if this device received config from the SD or not. Note, this
	 * only switches to true when ALL data was received.
	 * 
	 * @return true if the SD sent config data
	 */
	@Override
	public final boolean isReceivedConfigData() {
		if (this.receivedConfig && this.receivedRadio && this.receivedFilter) {
			return true;
		}
		return false;
	}

	/**
	 * Get the First key, first number in CFG Code
	 * 
	 * @return The first part of the configuration check code
	 */
	@Override
	public final int getConfigKey1() {
		return this.key1;
	}

	/**
	 * Sets the First key which is needed for changing the configuration,
	 * changing temperature values or deleting nodes
	 * 
	 * @param key1
	 *            The first part of the OEM key
	 */
	@Override
	public final void setConfigKey1(final int key1) {
		this.key1 = key1;
	}

	/**
	 * Get the Second key, second number in CFG Code
	 * 
	 * @return The second part of the configuration check code
	 */
	@Override
	public final int getConfigKey2() {
		return this.key2;
	}

	/**
	 * Sets the Second key which is needed for changing the configuration,
	 * changing temperature values or deleting nodes
	 * 
	 * @param key2
	 *            The second part of the OEM key
	 */
	@Override
	public final void setConfigKey2(final int key2) {
		this.key2 = key2;
	}

	/**
	 * Get the third key, third number in CFG Code
	 * 
	 * @return The third part of the configuration check code
	 */
	@Override
	public final int getConfigKey3() {
		return this.key3;
	}

	/**
	 * Sets the third key which is needed for changing the configuration,
	 * changing temperature values or deleting nodes
	 * 
	 * @param key3
	 *            The third part of the OEM key
	 */
	@Override
	public final void setConfigKey3(final int key3) {
		this.key3 = key3;
	}

	/**
	 * Returns a shallow copy of this instance made by Object.clone().
	 * 
	 * @return The copy, or null if cloning failed
	 */
	private TKO_STCBACnet_Hub copyObject() {
		TKO_STCBACnet_Hub theClone = null;

		try {
			theClone = (TKO_STCBACnet_Hub) super.clone();
		} catch (CloneNotSupportedException e) {
			// this should never happen since we are Cloneable
		}
		return theClone;
	}

	/**
	 * This method sets the Device in learn mode for configuration
	 * 
	 * @param argCallerID
	 *            Determines the method that called this method and the
	 *            following progressDialog and further code path
	 */
	@Override
	public final void setToLrn(final int argCallerID) {
		// A chip ID of -1, set by the description constructor, has no radio address, so nothing is
		// sent.
		if (this.chipID == -1) {
			return;
		}
		this.wrongCode = false;
		byte[] ba;
		ba = new byte[16];
		ba[0] = 0x02;
		ba[1] = 0x41;
		ba[2] = 0x00;
		ba[3] = 0x02;
		ba[4] = (byte) 0x00;
		ba[5] = (byte) 0x00;

		// When all three keys are zero, the ten code bytes are random. Otherwise key2 fills bytes
		// 6 and 7, key3 bytes 9 and 10, key1 bytes 13 and 14, and the bytes in between are random.
		if (this.key1 == 0 && this.key2 == 0 && this.key3 == 0) {
			for (int i = 0; i < 10; i++) {
				ba[i + 6] = (byte) Tools.getRandomInt(255);
			}
		} else {

			byte[] configCodeArray;

			configCodeArray = Tools.stretchInt(this.key2, 3);
			ba[6] = configCodeArray[0];
			ba[7] = configCodeArray[1];
			ba[8] = (byte) Tools.getRandomInt(255);

			configCodeArray = Tools.stretchInt(this.key3, 1);
			ba[9] = configCodeArray[0];
			ba[10] = configCodeArray[1];
			ba[11] = (byte) Tools.getRandomInt(255);
			ba[12] = (byte) Tools.getRandomInt(255);

			configCodeArray = Tools.stretchInt(this.key1, 6);
			ba[13] = configCodeArray[0];
			ba[14] = configCodeArray[1];
			ba[15] = (byte) Tools.getRandomInt(255);
		}

		AirConfig.sendREMOTE_MAN(this.chipID, ba);

		final int callerID = argCallerID;

		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			@Override
			protected Void doInBackground() throws Exception {

				long starttime = System.currentTimeMillis();

				firePropertyChange("progressInfo", null,
						TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.SetLRNMode.Text2"));
				firePropertyChange("indeterminate", null, true);

				// Waits up to 10 seconds in 500 ms steps. It stops early when learn mode is
				// reported, a wrong code is flagged, or the device is locked; other code sets
				// these flags when replies arrive.
				while (!(TKO_STCBACnet_Hub.this.learnActive)
						&& (!TKO_STCBACnet_Hub.this.wrongCode)
						&& (!TKO_STCBACnet_Hub.this.locked)
						&& starttime + 1 * 10 * 1000 > System
								.currentTimeMillis()) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

				if (TKO_STCBACnet_Hub.this.learnActive) {

					// -1 only enters learn mode. 255 resumes sendConfigMessages without requesting
					// learn mode again. Any other ID re-issues the control message that needed
					// learn mode.
					switch (callerID) {
					case -1:
						break;

					case 255:
						TKO_STCBACnet_Hub.this.sendConfigMessages(true);
						break;

					default:
						TKO_STCBACnet_Hub.this.sendConfigurationControlMessage(callerID);
						break;
					}

				} else {
					// Every outcome other than learn mode, including timeout, wrong code or lock,
					// gives status 2.
					TKO_STCBACnet_Hub.this.configurationStatus = 2;
				}
				return null;
			}// end DoBackground

		};

		// Window.getWindows()[0] needs at least one window to exist, or it throws.
		ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0],
				TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.SetLRNMode.Title"), task, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();

	}

	/**
	 * After sending and Remote command, this method is used to register the
	 * last received Radio Message.
	 * 
	 * @param argMessage
	 *            The last received SensorMessage
	 */
	@Override
	public final void setNewSensorMessage(final SensorMessage argMessage) {
		this.sensorMessage = argMessage;
	}

	/**
	 * After completing sending the commands (Device is in Config mode then),
	 * the Eo|Box sends back a telegram. This telegram contains config data,
	 * which is read and passed into this method.
	 * 
	 * @param argMessage
	 *            The message
	 */
	public final void setConfiguration(final SensorMessage argMessage) {
		try {
			this.sensorMessage = argMessage;

			// data[5..12]: LoRa ID
			// data[13]: filter type (high nibble), cool off (low nibble)
			// data[14]: repeat (high nibble), region (low nibble)
			// data[15]: key length, followed by the ASCII key

			int j;
			byte[] byteMessage = new byte[8];

			for (int i = 0; i < 8; i++) {
				byteMessage[i] = argMessage.getData()[i + 5];
			}

			this.lora_id = Tools.toHexString(byteMessage);

			// 0x23 gives filter type 2 and cool off 3.
			j = argMessage.getData()[13] & 0xff;
			this.filter_type = j >> 4;
			this.lora_cooloff = j & 0xf;
			j = argMessage.getData()[14] & 0xff;
			this.lora_repeat = j >> 4;
			this.lora_region = j & 0xf;

			byteMessage = new byte[argMessage.getData()[15] & 0xff];

			for (int i = 0; i < byteMessage.length; i++) {
				byteMessage[i] = argMessage.getData()[i + 16];
			}

			this.lora_key = new String(byteMessage, "US-ASCII");

			// receivedConfig is set only after every field was parsed, so a short message leaves
			// it false and the request wait times out. Filter type 0 means no filter message will
			// follow, so the filter part is marked received here.
			this.receivedConfig = true;
			if (this.filter_type == 0) {
				this.receivedFilter = true;
			}

			if (this.isVisible) {
				AirConfig.rebuildPane();
			}

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(), "Invalid Config Message received", "Transmit error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Gets the radio stettings of the SD
	 * 
	 * @param argMessage
	 *            the dataMessage
	 */
	public final void setRadioConfiguration(SensorMessage argMessage) {
		try {

			this.sensorMessage = argMessage;

			// This is the layout that sendConfigMessages writes: heartbeat in byte 5, channels 0
			// to 7 in bytes 6 to 13. receivedRadio is set only after every byte was read.
			this.lora_heartbeat = argMessage.getData()[5] & 0xff;
			this.ch0 = argMessage.getData()[6] & 0xff;
			this.ch1 = argMessage.getData()[7] & 0xff;
			this.ch2 = argMessage.getData()[8] & 0xff;
			this.ch3 = argMessage.getData()[9] & 0xff;
			this.ch4 = argMessage.getData()[10] & 0xff;
			this.ch5 = argMessage.getData()[11] & 0xff;
			this.ch6 = argMessage.getData()[12] & 0xff;
			this.ch7 = argMessage.getData()[13] & 0xff;

			this.receivedRadio = true;

			if (!this.isVisible) {
				return;
			}

			AirConfig.rebuildPane();

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(), "Invalid Radio Config Message received", "Transmit error",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Gets the filter settings of the SD
	 * 
	 * @param argMessage
	 *            the dataMessage
	 */
	public final void setFilterMessage(SensorMessage argMessage) {
		try {
			this.sensorMessage = argMessage;

			long idLong;
			int i = 5;

			// IDs are read as four-byte big-endian groups from index 5 to the end of the data. If
			// the remaining length is not a multiple of four, the last read throws and the error
			// dialog below appears. IDs added before that stay in the filter.
			while (i < argMessage.getData().length) {
				idLong = 0l;
				// The cast to long is needed on the top byte only. As an int, a byte of 0x80 or
				// more shifted left by 24 turns negative and would sign-extend over the upper 32
				// bits of idLong. The lower shifts always stay positive. Bytes 01 02 03 04 give
				// 0x01020304, which is 16909060.
				idLong |= (long) (argMessage.getData()[i++] & 0xff) << 24;
				idLong |= (argMessage.getData()[i++] & 0xff) << 16;
				idLong |= (argMessage.getData()[i++] & 0xff) << 8;
				idLong |= (argMessage.getData()[i++] & 0xff);

				// 0xFFFFFFFF marks the end of the filter list
				if (idLong == 4294967295L) {
					// The terminator only sets the flag. Scanning continues, so IDs after it in
					// the same message are still added.
					this.receivedFilter = true;
					continue;
				}
				this.filter.add(idLong);
			}

			if (this.isVisible) {
				AirConfig.rebuildPane();
			}

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(), "Invalid Radio Config Message received", "Transmit error",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Sends a configuration control message to the device
	 * 
	 * @param argMessageType
	 *            0 (End Learn Mode), 1 (Request Config data), 2 or 3 (Delete
	 *            Node), 250, or 255 (query selected by the helper int)
	 */
	@Override
	public final void sendConfigurationControlMessage(final int argMessageType) {
		final byte[] ba;
		ba = new byte[7];
		ba[0] = 0x02;
		ba[1] = 0x41;
		ba[2] = 0x00;
		ba[3] = 0x02;
		ba[4] = (byte) 0xff;
		switch (argMessageType) {
		// to go back into data transmit mode
		case 0:
			// Skipped only when learn mode is off and the chip ID is known. With an ID of -1 the
			// message is still sent.
			if (!this.learnActive && this.chipID != -1) {
				break;
			}
			ba[5] = (byte) 0x00;
			ba[6] = (byte) 0x00;

			AirConfig.sendREMOTE_MAN(this.chipID, ba);

			final SwingWorker<Void, Integer> endLearntask = new SwingWorker<Void, Integer>() {

				@Override
				protected Void doInBackground() throws Exception {

					firePropertyChange("progressInfo", null,
							TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.EndLrn.Text"));
					firePropertyChange("indeterminate", null, true);

					long startTime = System.currentTimeMillis();
					// Waits up to 5 seconds for learn mode to be reported off, and shows the error
					// dialog if it is still on.
					while (TKO_STCBACnet_Hub.this.learnActive && (startTime + 5 * 1000 > System.currentTimeMillis())) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					if (TKO_STCBACnet_Hub.this.learnActive) {
						firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						JOptionPane.showMessageDialog(AirConfig.getFrame(),
								TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.EndError.Text"),
								TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.EndError.Title"), JOptionPane.ERROR_MESSAGE);
					}

					return null;
				}

			};

			ProgressDialog<Void, Integer> endLearnDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0],
					TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.EndLrn.Title"), endLearntask, false);
			endLearnDialog.setImage(ImageLoader.getSoftwareIcon());
			endLearntask.execute();

			break;
		// to get back the data from the device
		case 1:

			// The flags are cleared before the request so that earlier data cannot end the wait.
			// The filter is replaced rather than cleared, so a clone holding the old Vector keeps
			// its entries, and incoming filter messages append to an empty list.
			this.receivedConfig = false;
			this.receivedRadio = false;
			this.receivedFilter = false;
			
			filter = new Vector<Long>();

			ba[5] = (byte) 0x01;
			ba[6] = (byte) 0x00;
			// Without learn mode, setToLrn(1) comes back to this case once learn mode is reported,
			// and the request is sent then.
			if (!this.learnActive) {
				setToLrn(1);
				break;
			}

			AirConfig.sendREMOTE_MAN(this.chipID, ba);

			SwingWorker<Void, Integer> requestConfigTask = new SwingWorker<Void, Integer>() {

				private Void doInBackgroundImpl() {

					firePropertyChange("progressInfo", null,
							TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.ReqConfigData.Text"));
					firePropertyChange("indeterminate", null, true);

					TKO_STCBACnet_Hub.this.lastReceiveTime = System.currentTimeMillis();
					// Waits up to 10 seconds, polling every 100 ms, until all three parts have
					// arrived.
					while (((!TKO_STCBACnet_Hub.this.receivedConfig) || (!TKO_STCBACnet_Hub.this.receivedRadio) || (!TKO_STCBACnet_Hub.this.receivedFilter))
							&& (TKO_STCBACnet_Hub.this.lastReceiveTime + 1 * 10 * 1000 > System.currentTimeMillis())) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					if (!TKO_STCBACnet_Hub.this.receivedConfig || !TKO_STCBACnet_Hub.this.receivedRadio
							|| !TKO_STCBACnet_Hub.this.receivedFilter) {
						firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						JOptionPane.showMessageDialog(AirConfig.getFrame(),
								TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.NoConfigData.Text"),
								TKO_STCBACnet_Hub.language.getProperty("MES_EBOX.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);

					}

					return null;
				}

				@Override
				protected Void doInBackground() throws Exception {
					return doInBackgroundImpl();
				}
			};

			ProgressDialog<Void, Integer> progressDialog0 = new ProgressDialog<Void, Integer>(
					Window.getWindows()[0], TKO_STCBACnet_Hub.language.getProperty(
					"MES_EBOX.ReqConfigData.Title"), requestConfigTask, false);
			progressDialog0.setImage(ImageLoader.getSoftwareIcon());
			requestConfigTask.execute();

			break;
		// to delete the node in the device
		case 2:
			ba[5] = (byte) 0x02;
			ba[6] = (byte) 0x00;

			if (!this.learnActive) {
				// With a wrong code no new learn request is made, and nothing is sent.
				if (!this.wrongCode) {
					setToLrn(2);
				}
				break;
			}

			AirConfig.sendREMOTE_MAN(this.chipID, ba);
			// The list entry is removed right after sending, without waiting for a reply.
			Device_ScrollPane.deleteSelectedDevice();

			break;
		case 3:
			ba[5] = (byte) 0x03;
			ba[6] = (byte) 0x00;

			if (!this.learnActive) {
				if (!this.wrongCode) {
					setToLrn(3);
				}
				break;
			}

			AirConfig.sendREMOTE_MAN(this.chipID, ba);
			Device_ScrollPane.deleteSelectedDevice();
			break;

		// Sent regardless of learn mode.
		case 250:
			ba[5] = (byte) 0xfa;
			ba[6] = 0;
			AirConfig.sendREMOTE_MAN(this.chipID, ba);
			break;
		case 255:
			// A helperInt outside 0 to 3 sends nothing.
			switch (this.helperInt) {
			case 0:
				RemoteManagement.queryStd((byte) 0x41, (byte) 0x02);
				break;
			case 1:
				RemoteManagement.querySafe((byte) 0x41, (byte) 0x02);
				break;
			case 2:
				RemoteManagement.queryRSSI((byte) 0x41, (byte) 0x02);
				break;
			case 3:
				RemoteManagement.queryTime((byte) 0x41, (byte) 0x02);

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Used to get config data from a SD which is used as config-Preset IF there
	 * is more than one device of the same type.
	 * 
	 * @param argSmartDevice
	 *            The SmartDevice, which holds the config
	 * @param argCopySensors
	 *            Copy Sensors. Currently unused
	 * @param argAddSensors
	 *            Add Sensors. Currently unused.
	 */
	@Override
	public final void copyData(final SmartDevice argSmartDevice,
			final boolean argCopySensors, final boolean argAddSensors) {
		TKO_STCBACnet_Hub argBAP;

		// A device of another class makes this cast throw ClassCastException.
		argBAP = (TKO_STCBACnet_Hub) argSmartDevice;

		// Test Version FW
		if (argBAP.versionFW != 0 && this.versionFW != argBAP.versionFW) {
			int opt = JOptionPane.showConfirmDialog(AirConfig.getFrame(),
					language.getProperty("VersionMismatch.Text"),
					language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION);

			if (opt == JOptionPane.NO_OPTION) {
				return;
			}

		}

		// Region, repeat, filter type, filter list and LoRa ID are not copied.
		this.versionFW = argBAP.versionFW;
		this.ipDelay = argBAP.ipDelay;
		this.lora_cooloff = argBAP.lora_cooloff;
		this.lora_key = argBAP.lora_key;
		this.key1 = argBAP.key1;
		this.key2 = argBAP.key2;
		this.key3 = argBAP.key3;

		this.ch0 = argBAP.ch0;
		this.ch1 = argBAP.ch1;
		this.ch2 = argBAP.ch2;
		this.ch3 = argBAP.ch3;
		this.ch4 = argBAP.ch4;
		this.ch5 = argBAP.ch5;
		this.ch6 = argBAP.ch6;
		this.ch7 = argBAP.ch7;

		this.lora_heartbeat = argBAP.lora_heartbeat;

	}

	/**
	 * Sends all configuration INCLUDING the settings from the preset. Note
	 * that this does not check if they were previously there or not.
	 * 
	 * @param argSkipSetToLRN
	 *            skip sending SetToLRN if true, execute it if false
	 */
	@Override
	public final void sendConfigMessages(final boolean argSkipSetToLRN) {

		// Copy Device Config
		if (DeviceVectors.tko_STCBACHub_PRESET != null) {
			// The preset is applied and the file written before the learn check. Both happen again
			// when setToLrn(255) calls back through sendConfigMessages(true).
			this.copyData(DeviceVectors.tko_STCBACHub_PRESET, true, true);
		}

		if (Settings.selectedProject != null) {
			XML_Preset.writeConfig(this, Settings.selectedProject
					+ "/stc-bacnethub", "0x" + this.getHexID()
					+ ".xml");
		}

		// Status 0 means running, 1 means learn mode was ended after a confirmed send, and 2 means
		// failure, which setToLrn also sets.
		this.configurationStatus = 0;

		// Without learn mode, either learn mode is requested and this call returns, with its
		// worker calling back with true, or, when skipping was asked, the run fails with status 2.
		if ((!this.learnActive) && (!argSkipSetToLRN)) {
			setToLrn(255);
			return;
		} else if (!this.learnActive) {
			this.configurationStatus = 2;
			return;
		}

		this.messagesSent = 0;
		this.messagesReceived = 0;

		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			protected Void doInBackgroundImpl() {

				byte[] cfgMSG;
				byte[] keyASCII = null;
				int keyLength = 0;

				try {
					keyASCII = lora_key.getBytes("US-ASCII");
					keyLength = keyASCII.length;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// If the encoding call throws, keyLength stays 0 and the message goes out without
				// a key.
				cfgMSG = new byte[11 + keyLength];

				cfgMSG[0] = 0x02;
				cfgMSG[1] = 0x41;
				cfgMSG[2] = 0x00;
				cfgMSG[3] = 0x02;
				cfgMSG[4] = (byte) 0x01;

				// Filter type and cool off share one byte as high and low nibble, and so do repeat
				// and region. Each value must stay within 0 to 15 or it spills into its neighbour.
				// Filter type 1 with cool off 2 gives 0x12. This is the same packing that
				// setConfiguration unpacks.
				int value = filter_type << 4;
				value += lora_cooloff;
				cfgMSG[5] = (byte) value;

				value = lora_repeat << 4;
				value += lora_region;
				cfgMSG[6] = (byte) value;

				// Only the low byte of each key is sent.
				cfgMSG[7] = (byte) key1;
				cfgMSG[8] = (byte) key2;
				cfgMSG[9] = (byte) key3;

				// The key length is held in one byte, so a key longer than 255 characters wraps
				// this value. The key "abc" gives a message of 14 bytes.
				cfgMSG[10] = (byte) keyLength;

				for (int i = 0; i < keyLength; i++) {
					cfgMSG[11 + i] = keyASCII[i];
				}

				firePropertyChange("progressInfo", null,
						"Sending LAN configuration");
				firePropertyChange("progress", null, 1);
				// Every message sent is counted here. setConfigReceived and
				// addRMDeviceLearnedMessage count the replies, and the wait below compares the two
				// counters.
				TKO_STCBACnet_Hub.this.messagesSent++;
				AirConfig.sendREMOTE_MAN(chipID, cfgMSG);

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}

				cfgMSG = new byte[14];
				cfgMSG[0] = 0x02;
				cfgMSG[1] = 0x41;
				cfgMSG[2] = 0x00;
				cfgMSG[3] = 0x02;
				cfgMSG[4] = (byte) 0x02;

				cfgMSG[5] = (byte) lora_heartbeat;
				cfgMSG[6] = (byte) ch0;
				cfgMSG[7] = (byte) ch1;
				cfgMSG[8] = (byte) ch2;
				cfgMSG[9] = (byte) ch3;
				cfgMSG[10] = (byte) ch4;
				cfgMSG[11] = (byte) ch5;
				cfgMSG[12] = (byte) ch6;
				cfgMSG[13] = (byte) ch7;

				firePropertyChange("progressInfo", null,
						"Sending Radio configuration");
				firePropertyChange("progress", null, 2);
				TKO_STCBACnet_Hub.this.messagesSent++;
				AirConfig.sendREMOTE_MAN(chipID, cfgMSG);

				// Send the filter IDs in messages of up to 4 IDs each
				if (filter_type > 0) {
					
					int index = 0;
					int childIndex = 0;
					Vector<Vector<Long>> vectorOfVectors = new Vector<Vector<Long>>();
					
					// IDs are grouped by at most four per message. Nine IDs give groups of 4, 4
					// and 1, sent as messages of 21, 21 and 9 bytes.
					for (int i = 0; i < filter.size(); i++) {
						if (childIndex == 0) {
							vectorOfVectors.add(new Vector<Long>());
						}
						vectorOfVectors.get(index).add(filter.get(i));
						
						childIndex++;
						if (childIndex == 4) {
							index++;
							childIndex = 0;
						}
					}
					
					// Send Messages
					for (int i = 0; i < vectorOfVectors.size(); i++) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						Vector<Long> vecLong = vectorOfVectors.get(i);
						
						if (vecLong.size() > 0) {
							cfgMSG = new byte[5 + (vecLong.size() << 2)];
							cfgMSG[0] = 0x02;
							cfgMSG[1] = 0x41;
							cfgMSG[2] = 0x00;
							cfgMSG[3] = 0x02;
							cfgMSG[4] = (byte) 0x03;

							index = 5;
							byte[] byteID;
							for (int j = 0; j < vecLong.size(); j++) {
								byteID = Tools.to4ByteArray(vecLong.get(j).longValue());
								cfgMSG[index++] = byteID[0];
								cfgMSG[index++] = byteID[1];
								cfgMSG[index++] = byteID[2];
								cfgMSG[index++] = byteID[3];
							}

						}

						TKO_STCBACnet_Hub.this.messagesSent++;
						AirConfig.sendREMOTE_MAN(chipID, cfgMSG);
						
					}
					
				}

				String message = TKO_STCBACnet_Hub.language
						.getProperty("MES_EBOX.SendConfig.Text7");
				int secondsWaited = 0;
				// The do-while always waits at least one second and at most five, adding a dot to
				// the text each second.
				do {
					message = message + ".";
					firePropertyChange("progressInfo", null,
							message);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
					secondsWaited++;
				} while ((messagesSent > messagesReceived)
						&& (secondsWaited != 5));

				// Any missing reply offers a retry. Yes resends everything with the learn step
				// skipped; No sets status 2.
				if (!(messagesReceived >= messagesSent)) {

					firePropertyChange("state", null,
							SwingWorker.StateValue.DONE);

					int opt = JOptionPane
							.showConfirmDialog(
									AirConfig.getFrame(),
									TKO_STCBACnet_Hub.language
											.getProperty("MES_EBOX.SendConfig.Text6"),
									TKO_STCBACnet_Hub.language
											.getProperty("MES_EBOX.SendConfig.Text5"),
									JOptionPane.YES_NO_OPTION);
					if (opt == JOptionPane.YES_OPTION) {
						TKO_STCBACnet_Hub.this.sendConfigMessages(true);
					} else {
						TKO_STCBACnet_Hub.this.configurationStatus = 2;
					}

					firePropertyChange("progressInfo", null,
							TKO_STCBACnet_Hub.language
									.getProperty("MES_EBOX.SendConfig.Text4"));
					firePropertyChange("state", null,
							SwingWorker.StateValue.DONE);

				} else {

					firePropertyChange("progressInfo", null,
							TKO_STCBACnet_Hub.language
									.getProperty("MES_EBOX.SendConfig.Text4"));
					firePropertyChange("state", null,
							SwingWorker.StateValue.DONE);

					int opt = JOptionPane
							.showConfirmDialog(
									AirConfig.getFrame(),
									TKO_STCBACnet_Hub.language
											.getProperty("MES_EBOX.SendConfig.Text8"),
									TKO_STCBACnet_Hub.language
											.getProperty("MES_EBOX.SendConfig.Text9"),
									JOptionPane.YES_NO_OPTION);
					// After all replies arrived, the user chooses between deleting the node
					// (control 2) and ending learn mode (status 1, then control 0).
					if (opt == JOptionPane.YES_OPTION) {
						// Gateway-Delete-Node
						TKO_STCBACnet_Hub.this.sendConfigurationControlMessage(2);
					} else {
						// Gateway-End-Learn-Node
						TKO_STCBACnet_Hub.this.configurationStatus = 1;
						TKO_STCBACnet_Hub.this.sendConfigurationControlMessage(0);
					}

				}

				return null;
			}

			protected Void doInBackground() throws Exception {
				return doInBackgroundImpl();
			}

		};

		ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(
				Window.getWindows()[0], TKO_STCBACnet_Hub.language
						.getProperty("MES_EBOX.SendConfig.Title"), task, false);
		// The maximum of 2 matches the two progress values 1 and 2 fired by the task.
		progressDialog.setMax(2);
		progressDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();
	}

	/**
	 * For repainting the gui, this method is invoked
	 */
	@Override
	public final void highlightSensor() {

		this.highlighted = true;

		Device_ScrollPane.repaintList();
		// The first tick, about one second later, clears the highlight and stops this timer.
		if (this.timer != null) {
			this.timer.stop();
		}
		this.timer = new Timer(1000, this);
		this.timer.start();

	}

	/**
	 * If the sensor List is to be highlighted, returns true
	 * 
	 * @return true or false
	 */
	@Override
	public final boolean isHighLighted() {
		return this.highlighted;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource().equals(this.timer)) {
			this.highlighted = false;
			Device_ScrollPane.repaintList();
			this.timer.stop();
		}

	}

	/**
	 * Selects which query is sent for control message 255
	 * 
	 * @param argInt
	 *            The query selector
	 */
	@Override
	public final void setHelperInt(final int argInt) {
		this.helperInt = argInt;
	}

	/**
	 * Gets the Firmware Version Number
	 * 
	 * @return <code>String</code> The version in human readable format
	 */
	public final String getVersionStr() {
		return this.versionFWStr;
	}

	/**
	 * Counts a received configuration acknowledgement
	 */
	@Override
	public final void setConfigReceived() {
		// Counts one reply for the wait in sendConfigMessages.
		this.messagesReceived++;

	}

	/**
	 * For sendConfigMessages()
	 * 
	 * @return The endCode
	 */
	@Override
	public final int getConfigurationStatus() {
		return this.configurationStatus;
	}

	@Override
	public final void addRMDeviceLearnedMessage() {
		// Counts a reply the same way as setConfigReceived.
		this.messagesReceived++;
	}

	/**
	 * Not used by this device
	 * 
	 * @param inBulkConfig
	 *            ignored
	 */
	@Override
	public final void setInBulkConfig(final boolean inBulkConfig) {

	}

	/**
	 * Returns the device type
	 * 
	 * @return <code>int</code> the device type
	 */
	@Override
	public final int getDeviceType() {
		return 127;
	}

	/**
	 * Returns the Application the device is in
	 * 
	 * @return <code>int</code>
	 */
	@Override
	public final int getApplication() {
		return -1;
	}

	/**
	 * Weather it was successful or not
	 * 
	 * @param argSuccess
	 *            true if successful
	 */
	@Override
	public final void setIDChangeOK(final boolean argSuccess) {

		if (argSuccess) {

			int opt = JOptionPane.showConfirmDialog(AirConfig.getFrame(),
					language.getProperty(
							"MES_EBOX.SendConfig.Text10"),
					language.getProperty(
							"MES_EBOX.SendConfig.Text11"),
					JOptionPane.YES_NO_OPTION);

			if (opt == JOptionPane.YES_OPTION) {
				// Gateway-Delete-Node
				this.sendConfigurationControlMessage(2);
			}

		} else {
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language
					.getProperty("MES_EBOX.SendConfig.Text12"),
					language.getProperty(
							"MES_EBOX.SendConfig.Text13"),
					JOptionPane.ERROR_MESSAGE);
		}

	}

	@Override
	public final boolean isSkipAutoRead() {
		return this.skipAutoRead;
	}

	@Override
	public final void setSkipAutoRead(boolean argSkipAutoRead) {
		this.skipAutoRead = argSkipAutoRead;
	}

	@Override
	public final int getManufacturerID() {
		return 0x02;
	}

	/**
	 * Sets the visibility of the channel on the screen
	 * 
	 * @param argIsVisible
	 *            True, when it is visible
	 */
	public final void setVisible(boolean argIsVisible) {
		this.isVisible = argIsVisible;
	}

	/**
	 * Returns the maximum number of supported sensors of this SD
	 * 
	 * @return The amount of sensors which can be connected to one SD
	 */
	@Override
	public final int getMaxSupportedSensors() {
		return 0;
	}

	/**
	 * Retrns the input profile criteria for AutoConfig of this SD.
	 * 
	 * @return The Devices Input profile
	 */
	@Override
	public final String getInputProfile() {
		return "STC-BACnetIP4";
	}

	@Override
	public final int getGUI_ID() {
		return 18;
	}

	/**
	 * Returns if the SD is a bulk master
	 * 
	 * @return true or false, depending on the result
	 */
	@Override
	public final boolean isBulkMaster() {
		return this.isBulkMaster;
	}

	/**
	 * Sets the state of this device to Master.
	 * @param argBulkMaster True if master, else false
	 */
	@Override
	public final void setBulkMaster(boolean argBulkMaster) {
		this.isBulkMaster = argBulkMaster;
	}

	/**
	 * Sets if this device is a preset
	 * 
	 * @param argPreset If true, the config, including channels is saves as preset
	 */
	@Override
	public final void setPresetActive(boolean argPreset) {
		this.isPresetActive = argPreset;
		if (!argPreset) {
			DeviceVectors.tko_STCBACHub_PRESET = null;
		}

	}

	/**
	 * Gets if this preset is a preset
	 * 
	 * @return If true, the config, including channels is saves as preset
	 */
	@Override
	public final boolean isPresetActive() {
		return isPresetActive;
	}

	/// LoRa Settings
	/**
	 * Gets the Regio
	 * 
	 * @return the region of the Device
	 */
	public final int getLora_region() {
		return this.lora_region;
	}

	/**
	 * Sets the Region
	 * 
	 * @param lora_region
	 *            the region as int
	 */
	public final void setLora_region(int lora_region) {
		this.lora_region = lora_region;
	}

	/**
	 * Returns the cooloff time
	 * 
	 * @return the cooloff time
	 */
	public final int getLora_cooloff() {
		return this.lora_cooloff;
	}

	/**
	 * Sets the cooloff time
	 * 
	 * @param lora_cooloff
	 *            the cooloff time as an integer
	 */
	public final void setLora_cooloff(int lora_cooloff) {
		this.lora_cooloff = lora_cooloff;
	}

	/**
	 * Returns the heartbeat time
	 * 
	 * @return the hertbeat
	 */
	public final int getLora_heartbeat() {
		return this.lora_heartbeat;
	}

	/**
	 * Sets the heartbeat to this device
	 * 
	 * @param lora_heartbeat
	 *            the heartbeat as an integer
	 */
	public final void setLora_heartbeat(int lora_heartbeat) {
		this.lora_heartbeat = lora_heartbeat;
	}

	/**
	 * Returns the repeat interval
	 * 
	 * @return the repeat interval as integer
	 */
	public final int getLora_repeat() {
		return this.lora_repeat;
	}

	/**
	 * Sets the repeat interval
	 * 
	 * @param lora_repeat
	 *            the repeat inervall as int
	 */
	public final void setLora_repeat(int lora_repeat) {
		this.lora_repeat = lora_repeat;
	}

	/**
	 * Gets the loRa channels
	 * 
	 * @param channel
	 *            the channel to return
	 * @return the channel as double
	 */
	public final double getLoRaChannel(int channel) {

		switch (this.lora_region) {
		case 0:
			switch (channel) {
			case 0:
				// Region 0 starts at 867 MHz and region 1 at 900 MHz, in 0.1 MHz steps. ch0 = 11
				// in region 0 gives 868.1. Any other region or channel returns -1.0.
				return (867 + ch0 / 10.0);
			case 1:
				return (867 + ch1 / 10.0);
			case 2:
				return (867 + ch2 / 10.0);
			case 3:
				return (867 + ch3 / 10.0);
			case 4:
				return (867 + ch4 / 10.0);
			case 5:
				return (867 + ch5 / 10.0);
			case 6:
				return (867 + ch6 / 10.0);
			case 7:
				return (867 + ch7 / 10.0);
			}
			break;
		case 1:
			switch (channel) {
			case 0:
				return (900 + ch0 / 10.0);
			case 1:
				return (900 + ch1 / 10.0);
			case 2:
				return (900 + ch2 / 10.0);
			case 3:
				return (900 + ch3 / 10.0);
			case 4:
				return (900 + ch4 / 10.0);
			case 5:
				return (900 + ch5 / 10.0);
			case 6:
				return (900 + ch6 / 10.0);
			case 7:
				return (900 + ch7 / 10.0);
			}
			break;
		}

		return -1.0;
	}

	/**
	 * Sets the Lora channel frequency value
	 * 
	 * @param channel
	 *            the lora channel to change starting from 0
	 * @param freq
	 *            the frequency value to set
	 */
	public final void setLoRaChannel(int channel, double freq) {
		int dummy;

		switch (this.lora_region) {
		case 0:

			// The cast truncates, so 868.15 gives 8681 and a stored value of 11, that is 868.1. A
			// region other than 0 or 1 leaves the channels unchanged.
			dummy = (int) (freq * 10) - 8670;
			switch (channel) {
			case 0:
				this.ch0 = dummy;
				break;
			case 1:
				this.ch1 = dummy;
				break;
			case 2:
				this.ch2 = dummy;
				break;
			case 3:
				this.ch3 = dummy;
				break;
			case 4:
				this.ch4 = dummy;
				break;
			case 5:
				this.ch5 = dummy;
				break;
			case 6:
				this.ch6 = dummy;
				break;
			case 7:
				this.ch7 = dummy;
				break;
			}

			break;
		case 1:

			dummy = (int) (freq * 10) - 9000;
			switch (channel) {
			case 0:
				this.ch0 = dummy;
				break;
			case 1:
				this.ch1 = dummy;
				break;
			case 2:
				this.ch2 = dummy;
				break;
			case 3:
				this.ch3 = dummy;
				break;
			case 4:
				this.ch4 = dummy;
				break;
			case 5:
				this.ch5 = dummy;
				break;
			case 6:
				this.ch6 = dummy;
				break;
			case 7:
				this.ch7 = dummy;
				break;
			}
			break;
		}
	}

	/**
	 * Returns the LoRa Key
	 * 
	 * @return the loRa Key as a <code>String</code>
	 */
	public final String getLora_key() {
		return this.lora_key;
	}

	/**
	 * Sets the LoRa key
	 * 
	 * @param lora_key
	 *            the lora key as a <code>String</code>
	 */
	public final void setLora_key(String lora_key) {
		this.lora_key = lora_key;
	}

	/**
	 * Gets the LoRaID
	 * 
	 * @return the LoRa ID as a hex <code>String</code>
	 */
	public final String getLoRaID() {
		return this.lora_id;
	}

	/// LoRa Filter
	/**
	 * Adds a sensor to the filter vector
	 * 
	 * @param argID
	 *            The ID of the sensor to add
	 */
	public final void addFilter(final Long argID) {
		this.filter.add(argID);
	}

	/**
	 * Removes an EnOcean sensor from the filter list.
	 * 
	 * @param argID
	 *            The ID to remove
	 */
	public final void removeFilter(final Long argID) {

		for (int i = 0; i < filter.size(); i++) {
			// Objects.equals lets a null argument match a null entry. Only the first match is
			// removed.
			if (Objects.equals(filter.get(i), argID)) {
				filter.remove(i);
				break;
			}
		}

	}

	/**
	 * Returns the sensors of the filter list
	 * 
	 * @return the sensors
	 */
	public final Vector<Sensor> getSensors() {
		Vector<Sensor> vecSen = new Vector<Sensor>();
		for (int i = 0; i < filter.size(); i++) {

			Sensor s;
			// An ID unknown locally gets a new Sensor, filled from cloud info when that exists.
			// Only the profile is registered with DeviceVectors; the Sensor itself is just
			// returned.
			if ((s = DeviceVectors.getSensor(this.filter.get(i))) == null) {

				SensorInfo si = CloudCommunicator
						.getSensorInfo(filter.get(i));

				s = new Sensor(this.filter.get(i));

				if (si != null) {

					s.setProfile(si.getProfile());
					s.setDescription(si.getShortDesc());
					s.setLocation(si.getLongDesc());
					DeviceVectors.addDeviceInfo(this.filter.get(i),
							si.getProfile());
				}
			}

			vecSen.add(s);
		}

		return vecSen;

	}

	public final int getFilterType() {
		return this.filter_type;
	}

	public final void setFilterType(int argType) {
		this.filter_type = argType;
	}

	/**
	 * Uses the private copyObject method to return the object completely as a
	 * new object.
	 * 
	 * @return <code>SensorDevice</code>
	 * @throws CloneNotSupportedException
	 *             perhaps this is never thrown
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

		// Object.clone is shallow. The copy shares the filter Vector, sensorMessage and timer
		// until one side replaces them.
		return this.copyObject();
	}

	@Override
	public int compareTo(Object o) {
		int result;
		SmartDevice tempSmartDevice = (SmartDevice) o;
		TKO_STCBACnet_Hub tempThis = this;

		// Returns 0 whenever either side has no message, whatever the compare type.
		if (this.sensorMessage == null || tempSmartDevice == null
				|| tempSmartDevice.getSensorMessage() == null) {
			return 0;
		}

		switch (AirConfig.getCompareTypeSmart()) {
		// by signal strength
		case 0:
			// The stronger signal sorts after the weaker one.
			if (tempThis.sensorMessage.getSignalStrength() == tempSmartDevice
					.getSensorMessage().getSignalStrength()) {
				result = 0;
			} else if (tempThis.sensorMessage.getSignalStrength() > tempSmartDevice
					.getSensorMessage().getSignalStrength()) {
				result = 1;
			} else {
				result = -1;
			}

			break;

		// by description
		case 1:
			result = tempThis.getDescription().compareTo(
					tempSmartDevice.getDescription());
			break;

		// by location
		case 2:
			String string = "";
			// This device's location is always empty, so "" is compared with the other location
			// and the result is never positive.
			result = string.compareTo(tempSmartDevice.getLocation());

			break;

		// by ID
		case 3:
			if (tempThis.chipID == tempSmartDevice.getEnoceanID()) {
				result = 0;
			} else if (tempThis.chipID > tempSmartDevice.getEnoceanID()) {
				result = 1;
			} else {
				result = -1;
			}
			break;

		default:
			result = -1;
			break;

		}
		return result;
	}
}
