/*
 * Models a multi-channel controller device: 32-slot arrays of per-channel controller settings, an
 * eight-entry time table, a clock block and a vector of learned sensors tagged with channel
 * indexes, all persisted through Simple XML annotations. To configure the device, setToLrn sends
 * an unlock telegram carrying the config keys. A background worker then polls the learnActive
 * flag, which is set from outside, and re-enters sendConfigurationControlMessage or
 * sendConfigMessages with the original request. Replies come back through setConfiguration
 * (settings pages) and addLearnedSensorOTA (one sensor each). setConfigReceived and
 * addRMDeviceLearnedMessage feed the counters that sendConfigMessages waits on before it reports
 * success in configurationStatus.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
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
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/* TKO_MSGSVR - Message Server */
@Root(name = "TKO_MSG_SVR")
public class TKO_MSGSVR
        implements SmartDevice, ActionListener, java.io.Serializable, Cloneable {

	/**
	 * Language
	 */
	private static Properties language = AirConfig.getLanguage();
	// Serializable
	private static final long serialVersionUID = 1L;
	// Standard
	private boolean locked = false;                                                 //device is locked
	// EnOcean ID
	@Element(name = "EnoceanID")
	private long enoceanID;                                                        // Enocean ID
	// GUI
	private boolean isVisible = false;                                                // Device is visible
	/**
	 * Profile strings offered for learning, returned as the array itself by getSupportedSensors,
	 * so writes by callers change this device's list. The "4BS" entry is the only one
	 * sendConfigMessages never transmits.
	 */
	private final String[] supportedSensors =
{"4BS", "FF-FF-00", "F6-02-01", "F6-02-02", "F6-02-03", "F6-04-01", "D5-00-01", "D5-00-02", "A5-02-01", "A5-02-02",
    "A5-02-03", "A5-02-04", "A5-02-05", "A5-02-06", "A5-02-07", "A5-02-08", "A5-02-09", "A5-02-10", "A5-02-0A",
    "A5-02-0B", "A5-02-10", "A5-02-11", "A5-02-12", "A5-02-13", "A5-02-14", "A5-02-15", "A5-02-16", "A5-02-17",
    "A5-02-18", "A5-02-19", "A5-02-1A", "A5-02-1B", "A5-02-20", "A5-02-30", "A5-04-01", "A5-04-02", "A5-04-03",
    "A5-06-01", "A5-10-02", "A5-06-02", "A5-07-01", "A5-07-02", "A5-08-01", "A5-10-01", "A5-10-03", "A5-10-05",
    "A5-10-08", "A5-10-0C", "A5-10-10", "A5-10-12", "A5-10-13", "A5-10-14", "A5-10-16", "A5-10-17", "A5-10-18",
    "A5-10-19", "A5-10-1A", "A5-10-1B", "A5-10-1C", "A5-10-1D", "A5-10-1E", "A5-20-01", "A5-38-08"};
	// Profiles
	@ElementList(data = true, inline = true, name = "Sensors", required = false)
	private Vector<Sensor> learnedDevices = new Vector<Sensor>();
	// Last received message
	private SensorMessage sensorMessage = null;
	// Timer
	private boolean highlighted = false;
	/**
	 * Created by highlightSensor; actionPerformed compares event sources against this instance, so
	 * a replaced timer is stopped first to keep a stale one from clearing the highlight early.
	 */
	private Timer timer;
	// Helper
	private String versionStr = language.getProperty("TKO_STCMSGSVR.VersionStr");
	/**
	 * Argument for sendConfigurationControlMessage, set beforehand through setHelperInt. For 0xAA
	 * it is the identify duration in seconds, used both as byte 6 and as the worker's wait. For
	 * 0xFF it picks one of four RemoteManagement queries (0 to 3), and any other value sends
	 * nothing.
	 */
	private int helperInt = 0;
	/**
	 * Set from outside via setLearnActive. The setToLrn worker polls it for up to 10 s, and most
	 * control functions transmit directly only while it is true; otherwise they start learn
	 * activation first.
	 */
	private boolean learnActive = false;                                            // LRN Mode is currently active
	/**
	 * Cleared at the start of each setToLrn. If it is set during the wait, the wait ends early
	 * with configurationStatus 2. While it stays true, functions 0xAA, 0x02, 0x03 and 0x05 start
	 * no new learn activation.
	 */
	private boolean wrongCode = false;                                                // Wrong configuration code detected
	/* Version number read from the device */
	private long version = 0;
	/**
	 * Cleared when function 0x01 requests the configuration and set when addLearnedSensorOTA
	 * receives the FF-FF-FF profile. The request worker waits on it, and the pane is rebuilt after
	 * sensor replies only once it is true.
	 */
	private boolean receivedConfigData = false;
	//boolean is used for parsing smartDevice.xml during startup
	private boolean skipAutoRead = false;
	// Config
	private boolean configReceived = false;
	/**
	 * Counts sensor telegrams actually transmitted by sendConfigMessages; skipped 4BS sensors are
	 * not counted.
	 */
	private int messagesSent = 0;
	/**
	 * Incremented once per addRMDeviceLearnedMessage call. The send counts as confirmed when this
	 * reaches messagesSent and configReceived is true.
	 */
	private int confirmationsReceived = 0;
	/**
	 * Reset to 0 on every sendConfigMessages call. It becomes 1 only after all confirmations
	 * arrive, and 2 after a learn timeout or wrong code, a skipped activation without learn mode,
	 * or a declined or bulk-mode retry.
	 */
	private int configurationStatus = 0;            // 0 - nothing, 1 - ok, 2 - error
	/**
	 * When true, an unconfirmed send sets status 2 straight away instead of asking the user
	 * whether to retry.
	 */
	private boolean inBulkConfig = false;            // device is in bulk config group
	/* configuration code */
	@Element(name = "Key1")
	private int key1 = Settings.KEY1;
	/**
	 * key2 and key3, like key1, default to Settings values. setToLrn spreads each through
	 * Tools.stretchInt, while the settings telegram carries only each key's low byte. If all three
	 * are zero, setToLrn sends random bytes in place of the keys.
	 */
	@Element(name = "Key2")
	private int key2 = Settings.KEY2;
	@Element(name = "Key3")
	private int key3 = Settings.KEY3;
	// Device description
	@Element(name = "Description", required = false)
	private String shortDesc;
	/**
	 * getLocation maps null to an empty string, so callers and compareTo never see null from it.
	 */
	@Element(name = "Location", required = false)
	private String longDesc;
	/* Channel number of the last received configuration */
	@Element(name = "Channel")
	private int channel = 0x10;
	/**
	 * Held only for callers through its getter and setter; no method in this class reads it.
	 */
	private int selectedChannel = 0;
	/**
	 * Persisted and copied by copyData, but no telegram built here includes it.
	 */
	@Element(name = "Repeater")
	private int repeater = 0;
	/**
	 * Byte 10 both of the day/time page received by setConfiguration and of the settings telegram
	 * sent by sendConfigMessages.
	 */
	@Element(name = "DaylightSaving")
	private int daylightSaving = 0;
	//time for sending to device
	@Element(name = "Day")
	private int day = 0;
	/**
	 * day, month, year, hour and minute hold bytes 11 to 15 of the day/time page. year is the
	 * offset from 2000, matching the realtime branch that sends Calendar.YEAR minus 2000. They are
	 * sent only when realTime is false.
	 */
	@Element(name = "Month")
	private int month = 0;
	@Element(name = "Year")
	private int year = 0;
	@Element(name = "Hour")
	private int hour = 0;
	@Element(name = "Minute")
	private int minute = 0;
	/**
	 * When true, sendConfigMessages ignores the stored date fields and sends the computer's
	 * current clock.
	 */
	@Element(name = "Realtime")
	private boolean realTime = true;
	/**
	 * Overwritten from byte 5 of the announcement message in the constructor and by copyData. The
	 * arrays below are sized by field initializers, which run before the constructor body, so they
	 * always start with 32 slots whatever value is stored here.
	 */
	@Element(name = "ChannelAmount")
	private int channel_amount = 32; // Max supported channel amount
	/**
	 * Time-table entries 0 to 7. Each entry is a weekday mask, an hour and a minute, sent and
	 * received as three consecutive bytes starting at 16 + 3 × index. The 0x7F default sets the
	 * seven low bits.
	 */
	@Element(name = "CT_Weekday")
	int[] ct_weekday = {0x7F, 0x7F, 0x7F, 0x7F, 0x7F, 0x7F, 0x7F, 0x7F};               // Weekday bitmask
	/**
	 * Hour of each time-table entry, the middle byte of its three-byte group.
	 */
	@Element(name = "CT_Hour")
	int[] ct_hour = new int[8];               // Hour
	/**
	 * Minute of each time-table entry, the last byte of its three-byte group.
	 */
	@Element(name = "CT_Minute")
	int[] ct_minute = new int[8];               // Minute
	//Channel Configuration Settings
	@Element(name = "ChannelMatrix")
	boolean[] channelMatrix = new boolean[channel_amount]; // if true this channel is being controlled
	/**
	 * Mode per channel, encoded in the channel page's settings byte: 1 sets bit 2 and 2 sets bit
	 * 3. When decoding, bit 3 wins, so a byte with both bits set reads as 2.
	 */
	@Element(name = "HC_Settings")
	int[] h_c_settings = new int[channel_amount]; // heating / cooling mode, 0-2
	/**
	 * Bit 1 of the channel page's settings byte.
	 */
	@Element(name = "PI")
	boolean[] pi = new boolean[channel_amount]; // controller type
	/**
	 * Bit 0 of the channel page's settings byte.
	 */
	@Element(name = "ImvertCO")
	boolean[] invertCO = new boolean[channel_amount]; // inverts heating and cooling
	/**
	 * Byte 7 of each channel page. Like every array here, values are stored as int but sent with a
	 * (byte) cast, so only the low 8 bits go out (300 would be sent as 44). Received values are
	 * masked to 0 to 255.
	 */
	@Element(name = "BaseSP")
	int[] baseSP =
{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
    100, 100, 100, 100, 100, 100, 100, 100, 100}; // Base Setpoint
	/**
	 * Byte 8 of each channel page.
	 */
	@Element(name = "Offset")
	int[] offset = new int[channel_amount];
	/**
	 * Byte 9 of each channel page, default 7 for all 32 slots.
	 */
	@Element(name = "FreezeProtection")
	int[] freezeprot =
{7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7}; // Freeze Protection
	/**
	 * Byte 11 of each channel page, default 44 for all 32 slots.
	 */
	@Element(name = "ChangeOver")
	int[] changeover =
{44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44,
    44, 44, 44}; // Changeover Temp
	/**
	 * Byte 10 of each channel page; note that it comes before changeover in the telegram.
	 */
	@Element(name = "NightSetback")
	int[] nightSB = new int[channel_amount]; // Night Setback
	/**
	 * Byte 12 of each channel page, default 50.
	 */
	@Element(name = "AP")
	int[] ap =
{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
    50, 50, 50}; // AP
	/**
	 * Byte 13 of each channel page, default 1.
	 */
	@Element(name = "AI")
	int[] ai =
{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}; // AI
	/**
	 * Byte 14 of each channel page.
	 */
	@Element(name = "UAV")
	int[] uav = new int[channel_amount]; // UAV
	/**
	 * Byte 15 of each channel page.
	 */
	@Element(name = "LAV")
	int[] lav = new int[channel_amount]; // LAV
	/**
	 * Byte 16 of each channel page.
	 */
	@Element(name = "Party")
	int[] party = new int[channel_amount]; // Party
	/**
	 * Byte 17 of each channel page, default 255 for all slots.
	 */
	@Element(name = "SensorFailure")
	int[] sensorFailure =
{255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
    255, 255, 255,
            255, 255, 255, 255, 255, 255}; // Sensor failure
	/**
	 * Byte 18 of each channel page, default 3.
	 */
	@Element(name = "SendInterval") //Send valve command interval
	int[] sendInterval =
{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
	/**
	 * Byte 19 of each channel page, the last one.
	 */
	@Element(name = "CT_Index")
	int[] ctIndex = new int[channel_amount];

	/**
	 * Returned to callers only; the learn methods here add sensors without checking it.
	 */
	private int maxSupportedSensors = 32; // Max supported sensor amount
	/**
	 * Refreshed by every incoming settings page or sensor reply. The 0x01 request worker measures
	 * its 3 s timeout from this value, so continued traffic keeps pushing the deadline back.
	 */
	private long lastReceiveTime = 0;
	/**
	 * Only stored and returned here.
	 */
	private boolean isBulkMaster = false;
	// Preset
	private boolean isPresetActive = false;

	/**
	 * Leaves every field at its initializer, so enoceanID is 0 and versionStr holds the language
	 * default until something sets them.
	 */
	public TKO_MSGSVR() {
	}

	/**
	 * An enoceanID of -1 marks a device without a known ID. For it, setToLrn clears bit 7 of the
	 * settings byte and waits a fixed 6 s instead of polling learnActive, and function 0x00 is
	 * sent even outside learn mode.
	 */
	public TKO_MSGSVR(String argDesc) {
		enoceanID = -1;
		shortDesc = argDesc;
	}

	/**
	 * Builds a device from an announcement: the description comes from DeviceVectors or falls back
	 * to the decimal ID, and the version data and channel count come from the message bytes. With
	 * a null message, version is 0, which copyData treats as "do not check".
	 */
	public TKO_MSGSVR(long argEnOceanID, SensorMessage argMessage) {
		String sD;
		enoceanID = argEnOceanID;
		if ((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
			shortDesc = sD;
		}
		else {
			shortDesc = Long.toString(argEnOceanID);
		}
		longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);
		if (argMessage != null) {
			version = Tools.readLongFromByteArray(argMessage.getData(), 48, 32);
			versionStr =
					(argMessage.getData()[6]) + "." + (argMessage.getData()[7]) + "." + (argMessage.getData()[8]) + "."
							+ argMessage.getData()[9];
			// Masked to 0 to 255. Only getAmountChannels and copyData use this value; the arrays
			// keep their 32 slots.
			channel_amount = (int) (argMessage.getData()[5]) & 0xFF;
		}
		else {
			version = 0;
			versionStr = language.getProperty("TKO_STCMSGSVR.VersionStr");
		}

		sensorMessage = argMessage;
	}

	public final void setDaylightSaving(int daylightSaving) {
		this.daylightSaving = daylightSaving;
	}

	public final int getDay() {
		return day;
	}

	public final void setDay(int day) {
		this.day = day;
	}

	public final int getMonth() {
		return month;
	}

	/**
	 * Returns the stored count, not the array length, so it can differ from the 32 slots the
	 * arrays hold.
	 */
	public final int getAmountChannels() {
		return channel_amount;
	}

	public final void setMonth(int month) {
		this.month = month;
	}

	public final int getYear() {
		return year;
	}

	public final void setYear(int year) {
		this.year = year;
	}

	public final int getHour() {
		return hour;
	}

	public final void setHour(int hour) {
		this.hour = hour;
	}

	public final int getMinute() {
		return minute;
	}

	public final void setMinute(int minute) {
		this.minute = minute;
	}

	public final boolean isRealTime() {
		return realTime;
	}

	public final void setRealTime(boolean realTime) {
		this.realTime = realTime;
	}

	/**
	 * The array getters in this block return the live arrays, so callers that write into them
	 * change this device's configuration directly. After copyData, those arrays are also shared
	 * with the source device.
	 */
	public final int[] getCt_weekday() {
		return ct_weekday;
	}

	/**
	 * Indexed setters accept 0 to 7 for the time-table arrays and 0 to 31 for the channel arrays;
	 * any other index throws ArrayIndexOutOfBoundsException.
	 */
	public final void setCt_weekday(int index, int ct_weekday) {
		this.ct_weekday[index] = ct_weekday;
	}

	public final int[] getCt_hour() {
		return ct_hour;
	}

	public final void setCt_hour(int index, int ct_hour) {
		this.ct_hour[index] = ct_hour;
	}

	public final int[] getCt_minute() {
		return ct_minute;
	}

	public final void setCt_minute(int index, int ct_minute) {
		this.ct_minute[index] = ct_minute;
	}

	public final boolean[] getChannelMatrix() {
		return channelMatrix;
	}

	public final void setChannelMatrix(int index, boolean channelMatrix) {
		this.channelMatrix[index] = channelMatrix;
	}

	public final int[] getH_c_settings() {
		return h_c_settings;
	}

	public final void setH_c_settings(int index, int h_c_settings) {
		this.h_c_settings[index] = h_c_settings;
	}

	public final boolean[] getPi() {
		return pi;
	}

	public final void setPi(int index, boolean pi) {
		this.pi[index] = pi;
	}

	public final boolean[] getInvertCO() {
		return invertCO;
	}

	public final void setInvertCO(int index, boolean invertCO) {
		this.invertCO[index] = invertCO;
	}

	public final int[] getBaseSP() {
		return baseSP;
	}

	public final void setBaseSP(int index, int baseSP) {
		this.baseSP[index] = baseSP;
	}

	public final int[] getOffset() {
		return offset;
	}

	public final void setOffset(int index, int offset) {
		this.offset[index] = offset;
	}

	public final int[] getFreezeprot() {
		return freezeprot;
	}

	public final void setFreezeprot(int index, int freezeprot) {
		this.freezeprot[index] = freezeprot;
	}

	public final int[] getChangeover() {
		return changeover;
	}

	public final void setChangeover(int index, int changeover) {
		this.changeover[index] = changeover;
	}

	public final int[] getNightSB() {
		return nightSB;
	}

	public final void setNightSB(int index, int nightSB) {
		this.nightSB[index] = nightSB;
	}

	public final int[] getAp() {
		return ap;
	}

	public final void setAp(int index, int ap) {
		this.ap[index] = ap;
	}

	public final int[] getAi() {
		return ai;
	}

	public final void setAi(int index, int ai) {
		this.ai[index] = ai;
	}

	public final int[] getUav() {
		return uav;
	}

	public final void setUav(int index, int uav) {
		this.uav[index] = uav;
	}

	public final int[] getLav() {
		return lav;
	}

	public final void setLav(int index, int lav) {
		this.lav[index] = lav;
	}

	public final int[] getParty() {
		return party;
	}

	public final void setParty(int index, int party) {
		this.party[index] = party;
	}

	public final int[] getSensorFailure() {
		return sensorFailure;
	}

	public final void setSensorFailure(int index, int sensorFailure) {
		this.sensorFailure[index] = sensorFailure;
	}

	public final int[] getSendInterval() {
		return sendInterval;
	}

	public final void setSendInterval(int index, int sendInterval) {
		this.sendInterval[index] = sendInterval;
	}

	public final int[] getCtIndex() {
		return ctIndex;
	}

	public final void setCtIndex(int index, int ctIndex) {
		this.ctIndex[index] = ctIndex;
	}

	/**
	 * get the selected channel index
	 *
	 * @return selected channel index
	 */
	public final int getSelectedChannel() {
		return selectedChannel;
	}

	/**
	 * set the selected channel
	 *
	 * @param selectedChannel
	 */
	public final void setSelectedChannel(int selectedChannel) {
		this.selectedChannel = selectedChannel;
	}

	/**
	 * Get Description
	 */
	public final String getDescription() {
		// Falls back to the decimal ID when shortDesc is null, empty or the literal text "null",
		// so a device with ID 42 and no name shows "42".
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
			return enoceanID + "";
		}
		else {
			return shortDesc;
		}
	}

	/**
	 * Get Location
	 */
	public final String getLocation() {
		if (longDesc == null) {
			return "";
		}
		else {
			return longDesc;
		}
	}

	/**
	 * Set Description
	 */
	public final void setDescription(String argShortDesc) {
		shortDesc = argShortDesc;
	}

	/**
	 * Set Location
	 */
	public final void setLocation(String argLocation) {
		longDesc = argLocation;
	}

	/**
	 * Get EnOcean-ID
	 *
	 * @return EnOcean-ID
	 */
	public final long getEnoceanID() {
		return this.enoceanID;
	}

	/**
	 * Get EnOcean-ID HEX
	 *
	 * @return EnOcean-ID as hex String
	 */
	public final String getHexID() {
		// This hex form also names the preset file written in sendConfigMessages.
		return Tools.toHexString(enoceanID, false);
	}

	/**
	 * LRN MODE ACTIVE
	 */
	public final boolean isLearnActive() {
		return learnActive;
	}

	/**
	 * Set LRN active
	 */
	public final void setLearnActive(boolean argActive) {
		learnActive = argActive;
	}

	/**
	 * Wrong code flag
	 */
	public final boolean hasWrongCode() {
		return wrongCode;
	}

	/**
	 * Set wrong code flag
	 */
	public final void setWrongCode(boolean argWrongCode) {
		wrongCode = argWrongCode;
	}

	/**
	 * return sensor profiles supported by the MSGSVR
	 */
	public final String[] getSupportedSensors() {
		// Returns the array itself, not a copy.
		return supportedSensors;
	}

	/**
	 * Message accessor
	 */
	public final SensorMessage getSensorMessage() {
		return sensorMessage;
	}

	/**
	 * gets the config key 1
	 *
	 * @return config key 1
	 */
	public final int getConfigKey1() {
		return key1;
	}

	/**
	 * sets the config key 1
	 *
	 * @param key1
	 */
	public final void setConfigKey1(int key1) {
		this.key1 = key1;
	}

	/**
	 * gets the config key 2
	 *
	 * @return config key 2
	 */
	public final int getConfigKey2() {
		return key2;
	}

	/**
	 * sets the config key 2
	 *
	 * @param key2
	 */
	public final void setConfigKey2(int key2) {
		this.key2 = key2;
	}

	/**
	 * gets the config key 3
	 *
	 * @return config key 3
	 */
	public final int getConfigKey3() {
		return key3;
	}

	/**
	 * sets the config key 3
	 *
	 * @param key3
	 */
	public final void setConfigKey3(int key3) {
		this.key3 = key3;
	}

	/**
	 * sets the given sensor vector to the given channel
	 *
	 * @param argVector  sensor vector to set
	 * @param argChannel channel to set the vector
	 */
	public final void setLearnedSensorVector(Vector<Sensor> argVector, int argChannel) {
		/* delete profiles for selected channel */
		for (int i = 0; i < learnedDevices.size(); i++) {
			// Removes every sensor on the target channel. The i-- re-examines the element that
			// shifted into slot i; without it, two adjacent sensors on the channel would leave the
			// second one behind.
			if (learnedDevices.get(i).getChannel() == (argChannel)) {
				learnedDevices.remove(i);
				i--;
			}
		}
		// The given Sensor objects are stored themselves, not copies, and their channel is
		// overwritten, so the caller's vector reflects the change too.
		for (int i = 0; i < argVector.size(); i++) {
			argVector.get(i).setChannel(argChannel);
			learnedDevices.add(argVector.get(i));
		}
	}

	/**
	 * shallow copy via Object.clone
	 *
	 * @return cloned object
	 */
	private TKO_MSGSVR cloneDevice() {
		// Object.clone gives a shallow copy: the clone shares every array, the sensor vector, the
		// timer and the last message with this device. Because the class implements Cloneable, the
		// catch is not reached in practice; if it were, null would be returned.
		TKO_MSGSVR theClone = null;
		try {
			theClone = (TKO_MSGSVR) super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return theClone;
	}

	/**
	 * Sends an arbitrary config control message
	 *
	 * @param argMessageType
	 */
	public final void sendConfigurationControlMessage(int argMessageType) {
		// Builds a 7-byte telegram in which byte 5 is the function code and byte 6 its argument.
		// For most codes, when learn mode is off, the call only starts setToLrn with the same
		// code. That worker calls back here once learnActive turns true, so the telegram goes out
		// on the second pass.
		byte[] ba = new byte[7];
		ba[0] = 0x02;                                                        // Init
		ba[1] = 34;
		ba[2] = 0;
		ba[3] = 0x02;                                                        // Telegram = Remote Management
		ba[4] = (byte) 0xFF;
		switch (argMessageType) {
			case 0x00:
				ba[5] = (byte) 0x00;                                                // Function
				ba[6] = (byte) 0x00;
				// Outside learn mode this is sent only for a device without a known ID; otherwise
				// the call does nothing and no learn activation starts.
				if (learnActive || enoceanID == -1) {
					AirConfig.sendREMOTE_MAN(enoceanID, ba);                        // Send message
				}
				break;

			case 0xAA:
				ba[5] = (byte) 0xAA;                                                // Function
				// A duration above 255 wraps to its low 8 bits in the telegram, while the worker
				// below still waits the full value.
				ba[6] = (byte) helperInt;                                        // identification duration in seconds
				if (learnActive) {
					// The anonymous worker can only capture effectively final locals, so the
					// duration is snapshotted here; a later setHelperInt does not change a wait
					// already running.
					final int finalInt = helperInt;
					AirConfig.sendREMOTE_MAN(enoceanID, ba);                        // Send message

					final SwingWorker<Void, Integer> identTask = new SwingWorker<Void, Integer>() {

						/**
						 * Task which is executed on demand.
						 *
						 * @return null
						 */
						private Void runTask() {
							//GUI
							firePropertyChange("progressInfo", null,
									language.getProperty("TKO_STCMSGSVR.IdentDevice.Text"));
							firePropertyChange("indeterminate", null,
									Boolean.TRUE);
							long starttime = System.currentTimeMillis();
							// Sleeps in 500 ms steps until the duration has passed, so helperInt 5
							// gives about 10 sleeps over 5000 ms. An interrupt is printed and the
							// loop keeps going until the deadline.
							while (starttime + (finalInt * 1000) > System.currentTimeMillis()) {
								// Waiting loop
								try {
									Thread.sleep(500);
								}
								catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							return null;
						}

						/** Method which is called from the SwingWorker class to run the task in background */
						@Override
						protected final Void doInBackground()
								throws Exception {
							return runTask();
						}
					};

					//Progress dialog with cancel button
					final ProgressDialog<Void, Integer> cfgStatusDialog = new ProgressDialog<Void, Integer>(Window
							.getWindows()[0], language.getProperty("TKO_STCMSGSVR.IdentDevice.Title"),
							identTask, false);
					// Window.getWindows()[0] requires at least one open window, otherwise
					// ArrayIndexOutOfBoundsException is thrown before the telegram's worker
					// starts.
					cfgStatusDialog.setImage(ImageLoader.getSoftwareIcon());
					identTask.execute();
				}
				else {
					// While a previous attempt left wrongCode set, this call sends nothing.
					// setToLrn clears the flag, so a request with function 0x01, which ignores the
					// flag, can still restart activation.
					if (!wrongCode) {
						setToLrn(0xAA);            // LRN Activation
					}
				}
				break;

			case 0x01:                //request the current configuration
				// Cleared before either branch, so isReceivedConfigData and the worker's wait only
				// reflect replies to this request.
				receivedConfigData = false;
				ba[5] = (byte) 0x01;            // Function
				ba[6] = (byte) 0x00;
				if (!learnActive) {
					setToLrn(0x01);                // LRN Activation
				}
				else {
					AirConfig.sendREMOTE_MAN(enoceanID, ba);                    // Send message
					// The reply arrives through setConfiguration and addLearnedSensorOTA on other
					// threads; this worker only watches receivedConfigData and lastReceiveTime.
					final SwingWorker<Void, Integer> reqTask = new SwingWorker<Void, Integer>() {
						/**
						 * Task which is executed on demand.
						 *
						 * @return null
						 */
						private Void runTask() {
							//GUI
							firePropertyChange("progressInfo", null,
									language.getProperty("TKO_STCMSGSVR.ReqConfigData.Text"));
							firePropertyChange("indeterminate", null,
									Boolean.TRUE);
							lastReceiveTime = System.currentTimeMillis();
							// Waits in 500 ms steps until the FF-FF-FF reply arrives or 3 s pass
							// with no incoming message. Because each reply moves lastReceiveTime
							// forward, a long sensor list can keep the wait going beyond 3 s.
							while (!receivedConfigData && (lastReceiveTime + 3000) > System.currentTimeMillis()) {
								// Waiting loop
								try {
									Thread.sleep(500);
								}
								catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							// Without the closing reply, the worker fires a DONE state change
							// itself before showing the error message.
							if (!receivedConfigData) {
								firePropertyChange("state", null, javax.swing.SwingWorker.StateValue.DONE);
								JOptionPane.showMessageDialog(AirConfig.getFrame(),
										language.getProperty("TKO_STCMSGSVR.NoConfigData.Text"),
										language.getProperty("TKO_STCMSGSVR.NoConfigData.Title"),
										JOptionPane.ERROR_MESSAGE
								);

							}
							return null;
						}

						/**
						 * Method which is called from the SwingWorker class to run the task in background
						 */
						@Override
						protected final Void doInBackground()
								throws Exception {
							return runTask();
						}
					};

					//Progress dialog with cancel button
					final ProgressDialog<Void, Integer> cfgStatusDialog = new ProgressDialog<Void, Integer>(Window
							.getWindows()[0], language.getProperty("TKO_STCMSGSVR.ReqConfigData.Title"),
							reqTask, false);
					cfgStatusDialog.setImage(ImageLoader.getSoftwareIcon());
					reqTask.execute();
				}
				break;

			case 0x02:
				ba[5] = (byte) 0x02;                    // Function
				ba[6] = (byte) 0x00;
				if (learnActive) {
					AirConfig.sendREMOTE_MAN(enoceanID, ba);                        // Send message
				}
				else {
					if (!wrongCode) {
						setToLrn(0x02);                    // LRN Activation
					}
				}
				break;

			case 0x03:
			// Codes 0x03 and 0x05 share one path; the function byte is simply the code itself.
			case 0x05:
				ba[5] = (byte) argMessageType;          // Function
				ba[6] = (byte) 0x00;
				if (learnActive) {
					AirConfig.sendREMOTE_MAN(enoceanID, ba);                        // Send message
				}
				else {
					if (!wrongCode) {
						setToLrn(argMessageType);      // LRN Activation
					}
				}
				break;

			// Sent regardless of learn mode or wrongCode, with no learn activation.
			case 0xFA:
				ba[5] = (byte) 0xFA;                                                // Function
				ba[6] = (byte) 0x00;
				AirConfig.sendREMOTE_MAN(enoceanID, ba);                            // Send message
				break;

			case 0xFF:
				// Bytes 34 and 2 match bytes 1 and 3 of the telegrams built in this class. A
				// helperInt outside 0 to 3 sends nothing.
				switch (helperInt) {
					case 0:
						RemoteManagement.queryStd((byte) 34, (byte) 2);
						break;
					case 1:
						RemoteManagement.querySafe((byte) 34, (byte) 2);
						break;
					case 2:
						RemoteManagement.queryRSSI((byte) 34, (byte) 2);
						break;
					case 3:
						RemoteManagement.queryTime((byte) 34, (byte) 2);
						break;
				}
				break;
		}
	}

	/**
	 * LRN Activation
	 *
	 * @param argCallerID
	 *            LRN call caller ID
	 */
	public final void setToLrn(final int argCallerID) {
		// wrongCode is cleared so that the wait below reacts only to a rejection of this attempt.
		AirConfig.unLockTCM();
		wrongCode = false;
		byte settings;
		byte[] ba = new byte[16];
		ba[0] = 0x02;                                                        // Init
		ba[1] = 34;
		ba[2] = 0;
		ba[3] = 0x02;                                                        // Telegram = Remote Management
		ba[4] = 0;
		// A random value with bit 7 then forced to mark whether the ID is known: for example, a
		// random 0x25 becomes 0xA5 for a known ID and stays 0x25 for ID -1.
		settings = (byte) Tools.getRandomInt(127);
		if (enoceanID == -1) {
			settings = (byte) Tools.clearBit(settings, 7);
		}
		else {
			settings = (byte) Tools.setBit(settings, 7);
		}
		ba[5] = settings;
		// When any key is non-zero, key2, key3 and key1 each pass through Tools.stretchInt with
		// their own second argument (3, 1, 6). The first two result bytes fill bytes 6–7, 9–10 and
		// 13–14, while bytes 8, 11, 12 and 15 are random.
		if (key1 != 0 || key2 != 0 || key3 != 0) {
			byte[] configCodeArray;

			configCodeArray = Tools.stretchInt(key2, 3);
			ba[6] = configCodeArray[0];
			ba[7] = configCodeArray[1];
			ba[8] = (byte) Tools.getRandomInt(255);

			configCodeArray = Tools.stretchInt(key3, 1);
			ba[9] = configCodeArray[0];
			ba[10] = configCodeArray[1];
			ba[11] = (byte) Tools.getRandomInt(255);

			ba[12] = (byte) Tools.getRandomInt(255);

			configCodeArray = Tools.stretchInt(key1, 6);
			ba[13] = configCodeArray[0];
			ba[14] = configCodeArray[1];
			ba[15] = (byte) Tools.getRandomInt(255);
		}
		else {
			// With all keys zero, the ten bytes 6 to 15 are all random.
			for (int i = 0; i < 10; i++) {
				ba[6 + i] = (byte) Tools.getRandomInt(255);
			}
		}
		AirConfig.sendREMOTE_MAN(enoceanID, ba);

		// Copied for capture by the anonymous worker below.
		final int callerID = argCallerID;

		final SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
			/**
			 * Task which is executed on demand.
			 *
			 * @return null
			 */
			private Void runTask() {
				long starttime = System.currentTimeMillis();
				// A device without a known ID sends no reply to wait for, so the worker shows two
				// texts for a fixed 3 s each. Only caller 0xFF continues, and
				// sendConfigMessages(true) then transmits only if learnActive became true in the
				// meantime; otherwise it records status 2.
				if (enoceanID == -1) {
					AirConfig.unLockTCM();                    // Unlock
					firePropertyChange("progressInfo", null,
							language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text1"));
					firePropertyChange("indeterminate", null,
							Boolean.TRUE);
					while ((starttime + 3000) > System.currentTimeMillis())
					{
						// Waiting loop
						try {
							Thread.sleep(500);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					firePropertyChange("progressInfo", null,
							language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null,
							Boolean.TRUE);
					starttime = System.currentTimeMillis();
					while ((starttime + 3000) > System.currentTimeMillis())
					{
						// Waiting loop
						try {
							Thread.sleep(500);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					switch (callerID) {
						case 0xFF:
							sendConfigMessages(true);
							break;

						default:
							break;
					}
					return null;
				}
				else
				{
					firePropertyChange("progressInfo", null,
							language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null,
							Boolean.TRUE);
					// Polls in 500 ms steps for up to 10 s, stopping early as soon as the device
					// enters learn mode or reports a wrong code.
					while (!learnActive && !wrongCode && (starttime + 10000) > System.currentTimeMillis()) {
						// Waiting loop
						try {
							Thread.sleep(500);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Caller -1 only wanted learn mode. Caller 0xFF goes on to
					// sendConfigMessages(false), which now takes the sending branch. Any other
					// code re-enters sendConfigurationControlMessage, which now transmits
					// directly.
					if (learnActive) {
						switch (callerID) {
							case -1:
								break;

							case 0xFF:
								sendConfigMessages(false);
								break;

							default:
								sendConfigurationControlMessage(callerID);
								break;
						}
					}
					else {
						// Reached on timeout or wrong code; no telegram beyond the unlock is sent.
						configurationStatus = 2;
					}
					return null;
				}
			}

			/** Method which is called from the SwingWorker class to run the task in background */
			@Override
			protected final Void doInBackground()
					throws Exception {
				return runTask();
			}
		};

		//Progress dialog with cancel button
		ProgressDialog<Void, Integer> cfgStatusDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0],
				language.getProperty("TKO_STCMSGSVR.SetLRNMode.Title"), task, false);
		cfgStatusDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();
	}

	/**
	 * Apply new SensorMessage
	 *
	 * @param argMessage new sensor message
	 */
	public final void setNewSensorMessage(SensorMessage argMessage) {
		// Replaces the message whose signal strength compareTo uses for sorting.
		sensorMessage = argMessage;
	}

	/**
	 * Set configuration data
	 *
	 * @param argMessage configuration message
	 */
	public final void setConfiguration(SensorMessage argMessage) {
		// Byte 5 selects the page: 0 is the day/time page, and n from 1 to 32 is stored at channel
		// index n - 1. Each call refreshes lastReceiveTime, which extends a pending 0x01 request
		// wait.
		lastReceiveTime = System.currentTimeMillis();
		sensorMessage = argMessage;
		try {
			channel = (int) (argMessage.getData()[5]) & 0xFF;
			if (channel == 0)//config day ct
			{
				int settingsBlock;
				// The four channel-matrix bytes run from high to low: byte 6 covers channels 24 to
				// 31, byte 7 16 to 23, byte 8 8 to 15 and byte 9 0 to 7, with bit i mapping to
				// base + i. For example, byte 9 = 0x05 marks channels 0 and 2, the same layout
				// sendConfigMessages writes.
				settingsBlock = (int) (argMessage.getData()[6]) & 0xFF;
				for (int i = 0; i < 8; i++) {
					if (Tools.testBit(settingsBlock, i)) {
						channelMatrix[i + 24] = true;
					}
					else {
						channelMatrix[i + 24] = false;
					}
				}
				settingsBlock = (int) (argMessage.getData()[7]) & 0xFF;
				for (int i = 0; i < 8; i++) {
					if (Tools.testBit(settingsBlock, i)) {
						channelMatrix[i + 16] = true;
					}
					else {
						channelMatrix[i + 16] = false;
					}
				}
				settingsBlock = (int) (argMessage.getData()[8]) & 0xFF;
				for (int i = 0; i < 8; i++) {
					if (Tools.testBit(settingsBlock, i)) {
						channelMatrix[i + 8] = true;
					}
					else {
						channelMatrix[i + 8] = false;
					}
				}
				settingsBlock = (int) (argMessage.getData()[9]) & 0xFF;
				for (int i = 0; i < 8; i++) {
					if (Tools.testBit(settingsBlock, i)) {
						channelMatrix[i] = true;
					}
					else {
						channelMatrix[i] = false;
					}
				}
				daylightSaving = (int) (argMessage.getData()[10]) & 0xFF;
				day = (int) (argMessage.getData()[11]) & 0xFF;
				month = (int) (argMessage.getData()[12]) & 0xFF;
				year = (int) (argMessage.getData()[13]) & 0xFF;
				hour = (int) (argMessage.getData()[14]) & 0xFF;
				minute = (int) (argMessage.getData()[15]) & 0xFF;
				// Eight three-byte groups from byte 16: entry 7 reads bytes 37, 38 and 39.
				for (int i = 0; i < 8; i++) {
					ct_weekday[i] = (int) (argMessage.getData()[16 + (i * 3)]) & 0xFF;
					ct_hour[i] = (int) (argMessage.getData()[17 + (i * 3)]) & 0xFF;
					ct_minute[i] = (int) (argMessage.getData()[18 + (i * 3)]) & 0xFF;
				}
			}
			else//config channel
			{
				int settingsBlock = (int) (argMessage.getData()[6]) & 0xFF;
				// Page 3 is stored at index 2, the reverse of the i + 1 page numbers that
				// sendConfigMessages sends.
				int ch = channel - 1;
				invertCO[ch] = Tools.testBit(settingsBlock, 0);
				pi[ch] = Tools.testBit(settingsBlock, 1);
				// Example: a settings byte of 0x0C has both bits set and yields mode 2.
				if (Tools.testBit(settingsBlock, 3)) {
					h_c_settings[ch] = 2;
				}
				else if (Tools.testBit(settingsBlock, 2)) {
					h_c_settings[ch] = 1;
				}
				else {
					h_c_settings[ch] = 0;
				}

				// Bytes 7 to 19 fill the per-channel arrays in telegram order, the same order
				// sendConfigMessages sends them.
				baseSP[ch] = (int) (argMessage.getData()[7]) & 0xFF;
				offset[ch] = (int) (argMessage.getData()[8]) & 0xFF;
				freezeprot[ch] = (int) (argMessage.getData()[9]) & 0xFF;
				nightSB[ch] = (int) (argMessage.getData()[10]) & 0xFF;
				changeover[ch] = (int) (argMessage.getData()[11]) & 0xFF;
				ap[ch] = (int) (argMessage.getData()[12]) & 0xFF;
				ai[ch] = (int) (argMessage.getData()[13]) & 0xFF;
				uav[ch] = (int) (argMessage.getData()[14]) & 0xFF;
				lav[ch] = (int) (argMessage.getData()[15]) & 0xFF;
				party[ch] = (int) (argMessage.getData()[16]) & 0xFF;
				sensorFailure[ch] = (int) (argMessage.getData()[17]) & 0xFF;
				sendInterval[ch] = (int) (argMessage.getData()[18]) & 0xFF;
				ctIndex[ch] = (int) (argMessage.getData()[19]) & 0xFF;

			}
			// A device that is not shown stores the data without rebuilding the pane.
			if (!isVisible) {
				return;
			}
			AirConfig.rebuildPane();

		}
		catch (Exception e) {
			// Any exception, such as a data array shorter than the page needs or a page number
			// above 32, ends up here. Fields written before the failure keep their new values.
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(),
					language.getProperty("TKO_STCMSGSVR.InvalidConfigData.Text"),
					language.getProperty("TKO_STCMSGSVR.InvalidConfigData.Title"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * adds one learned sensor OTA
	 *
	 * @param argMessage
	 * @param argProfile
	 * @param argEnOceanID
	 */
	public final void addLearnedSensorOTA(SensorMessage argMessage, String argProfile, long argEnOceanID) {
		// Byte 13 is the sensor settings byte and byte 12 the 1-based channel slot. This is the
		// same layout sendConfigMessages uses when it sends sensors.
		lastReceiveTime = System.currentTimeMillis();
		boolean checkDestination;
		int settingsBlock = (int) (argMessage.getData()[13]) & 0xFF;
		// This local shadows the channel field, which stays unchanged here. Slots 1 to 32 map to
		// channel indexes 0 to 31, as the channel pages and sendConfigMessages (slot x + 1) do.
		int channel = ((int) (argMessage.getData()[12]) & 0xFF) - 1;
		// This profile, in either letter case, adds no sensor. It sets receivedConfigData, which
		// ends the 0x01 request wait and enables the pane rebuild at the end of this method.
		if (argProfile.equals("ff-ff-ff") || argProfile.equals("FF-FF-FF")) {
			receivedConfigData = true;
		}
		else {
			// Bit 1 is the sensor-type flag and bit 4 the check-destination flag; bits 3, 5 and 6
			// matter only for the profile branches below.
			boolean tempSensorType = Tools.testBit(settingsBlock, 1);
			checkDestination = Tools.testBit(settingsBlock, 4);
			// Inverse of the encoding in sendConfigMessages. With bit 1 clear, bit 5 gives type 0
			// or 1. With bit 1 set, bits 5 and 6 map as (5 set, 6 clear) → 3, (both set) → 2,
			// (neither) → 5, (6 only) → 4. For example, 0x62 has bits 1, 5 and 6 set and yields
			// type 2.
			if (argProfile.equals("F6-02-01") || argProfile.equals("F6-02-02") ||
					argProfile.equals("F6-03-01") || argProfile.equals("F6-03-02")) {
				boolean tempChannel;
				boolean tempButton;
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);
				tempChannel = Tools.testBit(settingsBlock, 5);
				tempButton = Tools.testBit(settingsBlock, 6);
				if (!tempSensorType) {
					if (!tempChannel) {
						s.setSensorType(0);
					}
					else {
						s.setSensorType(1);
					}
				}
				else {
					if (tempChannel && !tempButton) {
						s.setSensorType(3);
					}
					else if (tempChannel && tempButton) {
						s.setSensorType(2);
					}
					else if (!tempChannel && !tempButton) {
						s.setSensorType(5);
					}
					else if (!tempChannel && tempButton) {
						s.setSensorType(4);
					}
				}
				addLearnedSensor(s, channel);
			}
			else if (argProfile.equals("F6-04-01")) {
				// Bit 3 gives type 1, otherwise 0, which matches the set/clear of bit 3 when
				// sending.
				boolean tempTypeB = Tools.testBit(settingsBlock, 3);
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);
				if (tempTypeB) {
					s.setSensorType(1);
				}
				else {
					s.setSensorType(0);
				}
				addLearnedSensor(s, channel);
			}
			else if (argProfile.equals("F6-10-00")) {
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);
				addLearnedSensor(s, channel);
			}
			else if (argProfile.equals("D5-00-01")) {
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);
				// Only type 1 is set explicitly; otherwise the Sensor keeps its default type.
				if (tempSensorType) {
					s.setSensorType(1);
				}
				addLearnedSensor(s, channel);
			}
			else if (argProfile.startsWith("A5-07")) {
				// Bit 3 gives type 1; otherwise the Sensor keeps its default type.
				boolean tempOccType = Tools.testBit(settingsBlock, 3);
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);
				if (tempOccType) {
					s.setSensorType(1);
				}
				addLearnedSensor(s, channel);
			}
			else {
				// Other profiles store neither the check-destination flag nor a sensor type, so
				// their settings bits are dropped.
				addLearnedSensor(new Sensor(argEnOceanID, argProfile), channel);
			}
		}
		// Rebuilds once more after the closing reply. Each sensor added while the device is
		// visible has already triggered a rebuild in addLearnedSensor.
		if (receivedConfigData && isVisible) {
			AirConfig.rebuildPane();
		}
	}

	/**
	 * get the sensor vector for the selected channel
	 *
	 * @param argChannel selected channel
	 * @return sensor vector for the selected channel
	 */
	public final Vector<Sensor> getLearnedSensorVector(int argChannel) {
		// Returns a new vector, but it holds the same Sensor objects, so changes to them show up
		// in learnedDevices.
		Vector<Sensor> argVec = new Vector<Sensor>();
		for (int i = 0; i < learnedDevices.size(); i++) {
			if (learnedDevices.get(i).getChannel() == (argChannel)) {
				argVec.add(learnedDevices.get(i));
			}
		}
		return argVec;
	}

	/**
	 * adds a learned sensor to the given channel
	 *
	 * @param argSensor  sensor to add
	 * @param argChannel channel to add
	 */
	private void addLearnedSensor(Sensor argSensor, int argChannel) {
		// No duplicate check: receiving the same sensor twice adds it twice to the channel.
		argSensor.setChannel(argChannel);
		learnedDevices.add(argSensor);
		if (isVisible) {
			AirConfig.rebuildPane();
		}
	}

	/**
	 * delete all sensor profiles
	 */
	public final void deleteLearnedSensors() {
		// Clears the sensors of every channel, not just the selected one.
		learnedDevices.removeAllElements();
	}

	/**
	 * copy data from given smart device to this
	 *
	 * @param argSmartDevice smartDevice to copy
	 * @param argCopySensors copy sensor data
	 * @param argAddSensors  add sensor data
	 */
	public final void copyData(SmartDevice argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
		// Any SmartDevice that is not a TKO_MSGSVR makes this cast throw ClassCastException.
		TKO_MSGSVR argRelay = (TKO_MSGSVR) argSmartDevice;
		// The check runs only when the source has a known version that differs from this one.
		// showConfirmDialog returns 1 for No, which aborts before anything is copied; Yes (0) or
		// closing the dialog (-1) continues.
		if (argRelay.version != 0 && version != argRelay.version) {
			if (JOptionPane.showConfirmDialog(
					AirConfig.getFrame(),
					language.getProperty("VersionMismatch.Text"),
					language.getProperty("VersionMismatch.Titel"),
					JOptionPane.YES_NO_OPTION
					) == 1) {
				return;
			}
		}
		// Scalars are copied by value, while description, location, ID and version stay this
		// device's own.
		key1 = argRelay.key1;
		key2 = argRelay.key2;
		key3 = argRelay.key3;
		channel = argRelay.channel;
		repeater = argRelay.repeater;
		daylightSaving = argRelay.daylightSaving;
		day = argRelay.day;
		month = argRelay.month;
		year = argRelay.year;
		hour = argRelay.hour;
		minute = argRelay.minute;
		realTime = argRelay.realTime;
		channel_amount = argRelay.channel_amount;
		// From here on the arrays are assigned by reference, so afterwards both devices share them
		// and an indexed setter on either one changes both.
		ct_weekday = argRelay.ct_weekday;
		ct_hour = argRelay.ct_hour;
		ct_minute = argRelay.ct_minute;
		channelMatrix = argRelay.channelMatrix;
		h_c_settings = argRelay.h_c_settings;
		pi = argRelay.pi;
		invertCO = argRelay.invertCO;
		baseSP = argRelay.baseSP;
		offset = argRelay.offset;
		freezeprot = argRelay.freezeprot;
		changeover = argRelay.changeover;
		nightSB = argRelay.nightSB;
		ap = argRelay.ap;
		ai = argRelay.ai;
		uav = argRelay.uav;
		lav = argRelay.lav;
		party = argRelay.party;
		sensorFailure = argRelay.sensorFailure;
		sendInterval = argRelay.sendInterval;
		ctIndex = argRelay.ctIndex;
		//Sensors
		if (argCopySensors) {
			// Merge mode first removes every sensor of this device whose ID appears anywhere in
			// the source, on any channel, and then appends all source sensors. The x-- re-checks
			// the element that shifted into slot x.
			if (argAddSensors) {
				for (int i = 0; i < argRelay.learnedDevices.size(); i++) {
					for (int x = 0; x < learnedDevices.size(); x++) {
						if (learnedDevices.get(x).getID() == argRelay.learnedDevices.get(i).getID()) {
							learnedDevices.remove(x);
							x--;
						}
					}
				}
				// Appends the source's Sensor objects themselves, so both devices then hold the
				// same instances.
				for (int i = 0; i < argRelay.learnedDevices.size(); i++) {
					learnedDevices.add(argRelay.learnedDevices.get(i));
				}
			}
			else {
				// Replace mode shares the source's vector itself, so later additions on either
				// device appear in both.
				learnedDevices = argRelay.learnedDevices;
			}
		}
	}

	/**
	 * Send config to this device
	 *
	 * @param argSkipSetToLRN enables the skip to LRN
	 */
	public final void sendConfigMessages(boolean argSkipSetToLRN) {
		// Apply preset if active
		if (DeviceVectors.tko_MSGSVR_PRESET != null) {
			// Each send first merges the preset when one exists: this device takes over the
			// preset's arrays by reference and its sensors, replacing any with the same IDs.
			copyData(DeviceVectors.tko_MSGSVR_PRESET, true, true);
		}
		// Write config as preset
		if (Settings.selectedProject != null) {
			// Written before any telegram is sent, as "<project>/MSGSVR/0x<hexID>.xml", so the
			// file reflects the configuration even if sending fails.
			XML_Preset.writeConfig(this, Settings.selectedProject + "/MSGSVR",
					"0x" + getHexID() + ".xml");
		}
		configurationStatus = 0;
		// Three paths. Without learn mode and with activation allowed, setToLrn(0xFF) is started
		// and its worker calls back with false. With activation skipped and no learn mode, nothing
		// is sent and the status is 2. In learn mode, the worker below sends everything.
		if (!learnActive && !argSkipSetToLRN) {
			setToLrn(0xFF);                        // LRN Activation
			// Config message is automatically sent after LRN activation
		}
		else if (!learnActive) {
			configurationStatus = 2;
		}
		else {

			// The counters are reset before the worker starts, so the confirmation check covers
			// only this run.
			messagesSent = 0;
			confirmationsReceived = 0;
			configReceived = false;

			// The worker sends the settings telegram, one page per controlled channel and one
			// telegram per learned sensor on those channels, 1 s apart, and then waits for
			// confirmations.
			final SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

				/**
				 * Task which is executed on demand.
				 *
				 * @return null
				 */
				private Void runTask() {
					//Send TKO_MSGSVR_MSG_CFG messages
					byte[] cfgMSG = new byte[43];
					byte[] lrnMSG = new byte[14];

					int tempInt = 0;

					// Settings telegram layout: bytes 0 to 4 are the header, 5 is page 0, 6 to 9
					// the channel matrix, 10 daylight saving, 11 to 15 date and time, 16 to 39 the
					// time table, and 40 to 42 the low bytes of key3, key2 and key1.
					cfgMSG[0] = 2;                                                    // Init
					cfgMSG[1] = 34;
					cfgMSG[2] = 0;
					cfgMSG[3] = 2;                                                    // Telegram = Remote Management
					cfgMSG[4] = 1;
					cfgMSG[5] = 0;                                                    //daylight saving + day time

					// Each group of eight channels becomes one byte, mirroring setConfiguration:
					// channels 0 and 2 controlled give byte 9 = 0x05.
					for (int i = 0; i < 8; i++)//set the correct flag in channelMatrix
					{
						if (channelMatrix[i]) {
							tempInt = Tools.setBit(tempInt, i);
						}
					}
					cfgMSG[9] = (byte) tempInt;
					tempInt = 0;
					for (int i = 8; i < 16; i++) {
						if (channelMatrix[i]) {
							tempInt = Tools.setBit(tempInt, i - 8);
						}
					}
					cfgMSG[8] = (byte) tempInt;
					tempInt = 0;
					for (int i = 16; i < 24; i++) {
						if (channelMatrix[i]) {
							tempInt = Tools.setBit(tempInt, i - 16);
						}
					}
					cfgMSG[7] = (byte) tempInt;
					tempInt = 0;
					for (int i = 24; i < 32; i++) {
						if (channelMatrix[i]) {
							tempInt = Tools.setBit(tempInt, i - 24);
						}
					}
					cfgMSG[6] = (byte) tempInt;

					//set daylight saving
					cfgMSG[10] = (byte) daylightSaving;

					//set time data
					if (realTime) {
						// Calendar months start at 0, hence the +1, and the year is sent as an
						// offset from 2000; January is therefore sent as 1.
						Calendar cal = Calendar.getInstance();
						cal.setTime(new Date());
						cfgMSG[11] = (byte) (cal.get(Calendar.DAY_OF_MONTH));
						cfgMSG[12] = (byte) ((cal.get(Calendar.MONTH)) + 1);
						cfgMSG[13] = (byte) ((cal.get(Calendar.YEAR)) - 2000);
						cfgMSG[14] = (byte) (cal.get(Calendar.HOUR_OF_DAY));
						cfgMSG[15] = (byte) (cal.get(Calendar.MINUTE));
					}
					else {
						cfgMSG[11] = (byte) day;
						cfgMSG[12] = (byte) month;
						cfgMSG[13] = (byte) year;
						cfgMSG[14] = (byte) hour;
						cfgMSG[15] = (byte) minute;
					}

					//set CT settings
					int dummy = 0;
					// dummy steps by 3 for each entry, so entry 7 lands in bytes 37, 38 and 39,
					// just before the key bytes at 40.
					for (int i = 0; i < 8; i++) {
						cfgMSG[dummy + 16] = (byte) ct_weekday[i];
						cfgMSG[dummy + 17] = (byte) ct_hour[i];
						cfgMSG[dummy + 18] = (byte) ct_minute[i];
						dummy = dummy + 3;
					}

					// set configKey
					cfgMSG[40] = (byte) key3;
					cfgMSG[41] = (byte) key2;
					cfgMSG[42] = (byte) key1;

					firePropertyChange("progressInfo", null, "Settings");
					firePropertyChange("progress", null, 1);

					AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);
					try {
						// The 1 s pause between telegrams applies after every transmission in this
						// worker.
						Thread.sleep(1000);    //sending buffer
					}
					catch (InterruptedException e) {
						e.printStackTrace();
					}

					//send one configuration message per controlled channel
					for (int i = 0; i < channelMatrix.length; i++) {
						// Channels whose matrix flag is false get no page at all; their settings
						// stay unsent.
						if (channelMatrix[i]) {
							//set message header
							cfgMSG = new byte[20];
							// Channel index i is sent as page i + 1, matching the ch = channel - 1
							// mapping in setConfiguration.
							cfgMSG[0] = 0x02;
							cfgMSG[1] = 34;
							cfgMSG[2] = 0;
							cfgMSG[3] = 0x02;                                                    // Telegram = Remote Management
							cfgMSG[4] = 1;
							cfgMSG[5] = (byte) (i + 1);                                        //set to channel 0 (day time settings) or 1-32
							tempInt = 0;
							if (invertCO[i]) {
								tempInt = Tools.setBit(0, 0);
							}
							if (pi[i]) {
								tempInt = Tools.setBit(tempInt, 1);
							}
							// Mode values other than 1 and 2 set neither bit and read back as 0.
							if (h_c_settings[i] == 1) {
								tempInt = Tools.setBit(tempInt, 2);
							}
							else if (h_c_settings[i] == 2) {
								tempInt = Tools.setBit(tempInt, 3);
							}
							cfgMSG[6] = (byte) tempInt;
							cfgMSG[7] = (byte) baseSP[i];
							cfgMSG[8] = (byte) offset[i];
							cfgMSG[9] = (byte) freezeprot[i];
							cfgMSG[10] = (byte) nightSB[i];
							cfgMSG[11] = (byte) changeover[i];
							cfgMSG[12] = (byte) ap[i];
							cfgMSG[13] = (byte) ai[i];
							cfgMSG[14] = (byte) uav[i];
							cfgMSG[15] = (byte) lav[i];
							cfgMSG[16] = (byte) party[i];
							cfgMSG[17] = (byte) sensorFailure[i];
							cfgMSG[18] = (byte) sendInterval[i];
							cfgMSG[19] = (byte) ctIndex[i];

							firePropertyChange("progressInfo", null, "Channel: " + (i + 1));
							firePropertyChange("progress", null, 1);

							AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);
							try {
								Thread.sleep(1000);    //sending buffer
							}
							catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					//result data is 14 byte
					lrnMSG[0] = 2;                                        // Init
					lrnMSG[1] = 34;
					lrnMSG[2] = 0;
					lrnMSG[3] = 2;                                        // Telegram = Remote Management
					lrnMSG[4] = 3;

					// Sensor telegram layout: bytes 5 to 7 hold the profile, 8 to 11 the low four
					// ID bytes, 12 the 1-based slot and 13 the settings byte. Only sensors on
					// controlled channels are considered.
					for (int x = 0; x < channelMatrix.length; x++) {
						if (channelMatrix[x]) {
							Vector<Sensor> tempVec = getLearnedSensorVector(x);
							for (int i = 0; i < tempVec.size(); i++) {
								boolean send = true;
								tempInt = 0;                    //sensor settings byte, sent as lrnMSG[13]
								//4BS profiles are not sent
								if (tempVec.get(i).getProfile().equals("4BS")) {
									// A 4BS entry is reported in the progress text but never
									// transmitted and not counted in messagesSent.
									send = false;
								}
								else {
									// Bit 4 mirrors the check-destination flag that
									// addLearnedSensorOTA stores in boolean slot 0.
									if (tempVec.get(i).getFromBooleanArray(0)) {
										tempInt = Tools.setBit(0, 4);                //check destination flag
									}
									// Set Default Options
									if (tempVec.get(i).getProfile().startsWith("A5-02")) {
										// For A5-02 profiles, type 1 sets bit 1; other types leave
										// it clear.
										switch (tempVec.get(i).getSensorType()) {
											case 1:
												tempInt = Tools.setBit(tempInt, 1);
												break;

											default: break;
										}
									}
									else if (tempVec.get(i).getProfile().startsWith("F6-02") ||
											tempVec.get(i).getProfile().startsWith("F6-03")) {
										// bit 1 = sensor type, bit 5 = channel, bit 6 = button
										switch (tempVec.get(i).getSensorType()) {
											// Inverse of the decoding in addLearnedSensorOTA; type
											// 0 sets none of these bits.
											case 1:
												tempInt = Tools.setBit(tempInt, 5);
												break;

											case 3:
												tempInt = Tools.setBit(tempInt, 1);
												tempInt = Tools.setBit(tempInt, 5);
												break;

											case 2:
												tempInt = Tools.setBit(tempInt, 1);
												tempInt = Tools.setBit(tempInt, 5);
												tempInt = Tools.setBit(tempInt, 6);
												break;

											case 5:
												tempInt = Tools.setBit(tempInt, 1);
												break;

											case 4:
												tempInt = Tools.setBit(tempInt, 1);
												tempInt = Tools.setBit(tempInt, 6);
												break;
											default: break;
										}
									}
									else if (tempVec.get(i).getProfile().startsWith("D5-00")) {
										// For D5-00 profiles, type 1 sets bit 1.
										switch (tempVec.get(i).getSensorType()) {
											case 1:
												tempInt = Tools.setBit(tempInt, 1);
												break;

											default: break;
										}
									}
									else if (tempVec.get(i).getProfile().startsWith("F6-04")) {
										// Bit 3 is cleared for type 0 and set for type 1; other
										// types leave it as it is.
										switch (tempVec.get(i).getSensorType()) {
											case 0:
												tempInt = Tools.clearBit(tempInt, 3);
												break;

											case 1:
												tempInt = Tools.setBit(tempInt, 3);
												break;
											default: break;
										}
									}
									else if (tempVec.get(i).getProfile().startsWith("A5-07")) {
										// Same bit 3 rule as for F6-04 profiles.
										switch (tempVec.get(i).getSensorType()) {
											case 0:
												tempInt = Tools.clearBit(tempInt, 3);
												break;

											case 1:
												tempInt = Tools.setBit(tempInt, 3);
												break;
											default: break;
										}
									}

									// The profile text must have the form XX-XX-XX in hex.
									// "A5-07-01" gives bytes 0xA5, 0x07 and 0x01 at positions 5, 6
									// and 7.
									lrnMSG[5] = (byte) Integer.parseInt(tempVec.get(i).getProfile().substring(0, 2), 16);        // RORG
									lrnMSG[6] = (byte) Integer.parseInt(tempVec.get(i).getProfile().substring(3, 5), 16);        // FUNC
									lrnMSG[7] = (byte) Integer.parseInt(tempVec.get(i).getProfile().substring(6), 16);        // TYPE
								}
								// Bit 7 carries reversed operation for any profile, on top of the
								// bits set above.
								if (tempVec.get(i).isReversedOperation()) {
									tempInt = Tools.setBit(tempInt, 7);
								}
								if (send) {
									// ByteBuffer writes big-endian, so bytes 4 to 7 hold the low
									// 32 bits, most significant first: ID 0x0180AB12 becomes 01 80
									// AB 12.
									byte[] sensorID = ByteBuffer.allocate(8).putLong(tempVec.get(i).getID()).array();        // convert ID to byte array
									lrnMSG[8] = sensorID[4];
									lrnMSG[9] = sensorID[5];
									lrnMSG[10] = sensorID[6];
									lrnMSG[11] = sensorID[7];
									// Slot x + 1 is the same 1-based numbering that
									// addLearnedSensorOTA subtracts 1 from.
									lrnMSG[12] = (byte) (x + 1);
									lrnMSG[13] = (byte) tempInt;

									firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text2") + tempVec.get(i).getID());
									// The progress value uses the sensor's index within its own
									// channel's list.
									firePropertyChange("progress", null, 2 + i + 1);

									// Counted before sending, so a confirmation that arrives
									// quickly already has a matching count.
									messagesSent++;
									AirConfig.sendREMOTE_MAN(enoceanID, lrnMSG);
									try {
										Thread.sleep(1000);    //sending buffer
									}
									catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								else {
									firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text3") + tempVec.get(i).getID());
									firePropertyChange("progress", null, 2 + i + 1);
								}
							}
						}
					}

					//finish only if config received and all sensors confirmed
					if (configReceived && messagesSent - confirmationsReceived <= 0) {
						// When everything is already confirmed, the 3 s wait below is skipped.
						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text4"));

						try {
							Thread.sleep(1000);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Function 0x00 goes out directly here, since learnActive is still true.
						sendConfigurationControlMessage(0);

						firePropertyChange("state", null, javax.swing.SwingWorker.StateValue.DONE);

						configurationStatus = 1;
						return null;
					}
					//Wait 3sec for confirmation
					String message = language.getProperty("TKO_STCMSGSVR.SendConfig.Text7");

					// Waits up to 3 more seconds in 1 s steps and adds a dot to the text each
					// second, so after a full wait the text ends in "...".
					for (int secondsWaited = 0; (!configReceived || messagesSent - confirmationsReceived > 0) && secondsWaited < 3; secondsWaited++) {
						message = message + ".";
						firePropertyChange("progressInfo", null, message);
						try {
							Thread.sleep(1000);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Same completion check as before the wait, now with any late confirmations
					// included.
					if (configReceived && messagesSent - confirmationsReceived <= 0) {
						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text4"));

						try {
							Thread.sleep(1000);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
						sendConfigurationControlMessage(0);
						firePropertyChange("state", null, javax.swing.SwingWorker.StateValue.DONE);

						configurationStatus = 1;
						return null;
					}

					// Reached on timeout; the dialog is closed before the retry question appears.
					firePropertyChange("state", null, javax.swing.SwingWorker.StateValue.DONE);

					if (!inBulkConfig) {
						// Yes (0) calls sendConfigMessages(true). With learn mode still active,
						// that starts a fresh worker that resends everything and resets the
						// counters.
						if (JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("TKO_STCMSGSVR.SendConfig.Text6"), language.getProperty("TKO_STCMSGSVR.SendConfig.Text5"), JOptionPane.YES_NO_OPTION) == 0) {
							sendConfigMessages(true);
						}
						else {
							configurationStatus = 2;
						}
					}
					else {
						// In bulk configuration, no retry question is asked.
						configurationStatus = 2;
					}
					return null;
				}

				/** Method which is called from the SwingWorker class to run the task in background */
				@Override
				protected final Void doInBackground()
						throws Exception {
					return runTask();
				}
			};
			// Starts at 1 for the settings telegram, adds one per controlled channel and then
			// every learned sensor on all channels, including 4BS and uncontrolled ones. For
			// example, 2 controlled channels and 3 sensors give a maximum of 6.
			int amount_of_profiles = 1;
			for (int x = 0; x < channelMatrix.length; x++) {
				if (channelMatrix[x]) {
					amount_of_profiles = amount_of_profiles + 1;
				}
			}
			//1 config message + controlled channels + learned sensors
			amount_of_profiles = amount_of_profiles + learnedDevices.size();
			//Progress dialog with cancel button
			ProgressDialog<Void, Integer> cfgStatusDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0],
					language.getProperty("TKO_STCMSGSVR.SendConfig.Title"), task, false);
			cfgStatusDialog.setMax(amount_of_profiles);
			cfgStatusDialog.setImage(ImageLoader.getSoftwareIcon());
			task.execute();
		}
	}

	/**
	 * Highlight sensor for 1 sec.
	 */
	public final void highlightSensor() {
		// Repeated calls restart the 1 s timer, so the highlight lasts 1 s after the last call.
		highlighted = true;
		Device_ScrollPane.repaintList();
		if (timer != null) {
			timer.stop();
		}
		timer = new Timer(1000, this);
		timer.start();
	}

	public final boolean isHighLighted() {
		return highlighted;
	}

	public void actionPerformed(ActionEvent e) {
		// A Swing Timer repeats by default, so stopping it here makes the highlight clear only
		// once.
		if (e.getSource().equals(timer)) {
			highlighted = false;
			Device_ScrollPane.repaintList();
			timer.stop();
		}
	}

	/**
	 * Must be called before sendConfigurationControlMessage for functions 0xAA and 0xFF to take
	 * effect.
	 */
	public final void setHelperInt(int argInt) {
		helperInt = argInt;
	}

	public final String getVersionStr() {
		return versionStr;
	}

	/**
	 * Only sendConfigMessages resets this flag, at the start of a send.
	 */
	public final void setConfigReceived() {
		this.configReceived = true;
	}

	/**
	 * Each call counts one sensor confirmation against messagesSent.
	 */
	public final void addRMDeviceLearnedMessage() {
		this.confirmationsReceived++;
	}

	/**
	 * 0 means nothing yet, 1 confirmed, and 2 failed or declined.
	 */
	public final int getConfigurationStatus() {
		return this.configurationStatus;
	}

	/**
	 * Checked only when confirmations time out in sendConfigMessages.
	 */
	public final void setInBulkConfig(boolean inBulkConfig) {
		this.inBulkConfig = inBulkConfig;
	}

	public final boolean isReceivedConfigData() {
		return receivedConfigData;
	}

	public final int getDeviceType() {
		return 403;
	}

	/**
	 * Set ID change OK
	 *
	 * @param argSuccess success flag
	 */
	public final void setIDChangeOK(boolean argSuccess) {
	}

	public final int getApplication() {
		return -1;
	}

	public final boolean isSkipAutoRead() {
		return skipAutoRead;
	}

	public final void setSkipAutoRead(boolean argSkipAutoRead) {
		skipAutoRead = argSkipAutoRead;
	}

	public final int getManufacturerID() {
		return 2;
	}

	/**
	 * Gates the pane rebuilds in setConfiguration, addLearnedSensor and addLearnedSensorOTA.
	 */
	public final void setVisible(boolean argIsVisible) {
		isVisible = argIsVisible;
	}

	/**
	 * Only returned; learning here does not enforce this limit.
	 */
	public final int getMaxSupportedSensors() {
		return this.maxSupportedSensors;
	}

	public final String getInputProfile() {
		return "MSG_SVR";
	}

	public final int getGUI_ID() {
		return 6;
	}

	public final boolean isLocked() {
		return locked;
	}

	/**
	 * Check for bulk master
	 *
	 * @return bulk master
	 */
	public final boolean isBulkMaster() {
		return isBulkMaster;
	}

	/**
	 * Set bulk master
	 *
	 * @param argBulkMaster
	 */
	public final void setBulkMaster(boolean argBulkMaster) {
		this.isBulkMaster = argBulkMaster;
	}

	/**
	 * Set preset instance
	 */
	public final void setPresetActive(boolean argPreset) {
		// Clearing the flag also removes the global preset, so later sends no longer merge it.
		// Setting the flag to true does not install this instance as the preset.
		isPresetActive = argPreset;
		if (!argPreset) {
			DeviceVectors.tko_MSGSVR_PRESET = null;
		}
	}

	/**
	 * Is this instance preset?
	 *
	 * @return is preset
	 */
	public final boolean isPresetActive() {
		return isPresetActive;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to cloneDevice, so the result shares arrays, sensors and timer with this
		// device.
		return cloneDevice();
	}

	/**
	 * Compares this device to another smart device using the compare type selected in the GUI.
	 *
	 * @param anObject
	 * 		the smart device to compare against.
	 *
	 * @return 0, 1 or -1
	 */
	@Override
	public int compareTo(Object anObject) {
		SmartDevice argSmartDevice = (SmartDevice) anObject;
		// If either device has no last message, the method returns 0, so such devices compare
		// equal to everything whatever the compare type.
		if (this.sensorMessage != null && argSmartDevice != null && argSmartDevice.getSensorMessage() != null) {

			// Type 0 orders by signal strength (stronger is greater), 1 by description, 2 by
			// location and 3 by numeric ID.
			switch (AirConfig.getCompareTypeSmart()) {
				case 0:
					if (this.sensorMessage.getSignalStrength() == argSmartDevice.getSensorMessage()
							.getSignalStrength()) {
						return 0;
					}
					else if (this.sensorMessage.getSignalStrength() > argSmartDevice.getSensorMessage()
							.getSignalStrength()) {
						return 1;
					}
					else {
						return -1;
					}
				case 1:
					return this.getDescription().compareTo(argSmartDevice.getDescription());
				case 2:
					return this.getLocation().compareTo(argSmartDevice.getLocation());
				case 3:
					if (this.enoceanID == argSmartDevice.getEnoceanID()) {
						return 0;
					}
					else if (this.enoceanID > argSmartDevice.getEnoceanID()) {
						return 1;
					}
					else {
						return -1;
					}
				// An unknown compare type always returns -1, even when comparing a device with
				// itself.
				default:
					return -1;
			}
		}
		return 0;
	}
}
