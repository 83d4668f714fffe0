/*
 * Models one configurable room sensor as a SmartSensor: it decodes a received SensorMessage into
 * configuration fields, exposes them to the GUI through getters and setters, and encodes them back
 * into 13-byte command frames that are queued with AirConfig. The fields annotated with @Element
 * are written as XML by the Simple framework, for example the per-device project file written in
 * sendConfigMessages. When a shared preset object is present in DeviceVectors, sendConfigMessages
 * copies its values over this object's values before encoding. A Swing timer clears the list
 * highlight one second after highlightSensor runs, and messageInQueue is raised each time a frame
 * is queued.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.SmartSensor;
import com.lanveza.enocean.WaitingMessage;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XML_Preset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TKO_SR06")
public class TKO_SR06 implements SmartSensor, ActionListener, Serializable, Cloneable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Command codes placed in the last byte (index 12) of every outgoing frame; the three send
	 * methods differ only in this byte and in the payload bytes.
	 */
	private final int COMMAND_WRITE_CONFIG = 0x10;
	private final int COMMAND_RESET = 0x20;
	private final int COMMAND_DELIVERY = 0x30;

	private final int PROFILE = 0x00;

	private final boolean HAS_ENERGY = true;

	/**
	 * Elements without required=false must be present when Simple reads the XML back. Unannotated
	 * fields such as isVisible, timer, highlighted and hasBattery are not written.
	 */
	@Element(name = "EnoceanID")
	private long enoceanID;

	/**
	 * Only while this is true does setConfiguration ask AirConfig to rebuild its pane; it is set
	 * through setVisible.
	 */
	private boolean isVisible = false;
	private boolean isPresetActive = false;

	/**
	 * Last message received from the device; compareTo reads its signal strength, and a null here
	 * sorts this sensor after sensors that have a message.
	 */
	private SensorMessage sensorMessage = null;

	@Element(name = "Description", required = false)
	private String shortDesc;

	@Element(name = "Location", required = false)
	private String longDesc;

	private boolean highlighted = false;
	private boolean messageInQueue = false;

	/**
	 * One-shot use of a repeating Swing timer: highlightSensor replaces it, and actionPerformed
	 * stops it after its first tick.
	 */
	private javax.swing.Timer timer;

	@Element(name = "EnOcean_TW")
	private int enoceanTW = 100;

	@Element(name = "EnOcean_TI")
	private int enoceanTI = 10;

	@Element(name = "Internal_Base_Setpoint")
	private int internalBaseSP = 21;

	@Element(name = "Setpoint_Correction")
	private int spCorrection = 1;

	@Element(name = "Display_Delay")
	private int displayDelay = 1;

	@Element(name = "Hysteresis_Humidity")
	private int hysteresisHumidity = 0;

	@Element(name = "Hysteresis_Temperature")
	private int hysteresisTemperature = 0;

	@Element(name = "Fan_Stages")
	private int fanStages = 1;

	@Element(name = "Fahrenheit")
	private boolean isFahrenheit = false;

	@Element(name = "Absolut")
	private boolean isAbsolut = false;

	@Element(name = "BiDirectional")
	private boolean isBidirectional = false;

	@Element(name = "Toggle_Temperature")
	private boolean toggleTemperature = false;

	@Element(name = "Toggle_Humidity")
	private boolean toggleHumidity = false;

	@Element(name = "Toggle_Fanstages")
	private boolean toggleFanstage = false;

	@Element(name = "CRC")
	private boolean isCRC = false;

	@Element(name = "Show_Occupancy")
	private boolean showOccupancy = false;

	@Element(name = "Aut_Occupancy")
	private boolean isAutoOccupancy = false;

	@Element(name = "Display_Permanently_On")
	private boolean isDisplayPermanentlyON = false;

	@Element(name = "Value_Displayed")
	private int valueDisplayed = 1;

	@Element(name = "Firmware_Version")
	private double firmwareVersion = 0;

	@Element(name = "Device_Type")
	private int deviceTypeTKO = 0;

	/**
	 * Filled only from bit 0 of byte 12 in setConfiguration; it is not copied by copyData and not
	 * written to XML.
	 */
	private boolean hasBattery = false;	

	/**
	 * No-argument constructor used by the Simple framework when reading XML; all fields keep their
	 * declared defaults until the annotated ones are filled.
	 */
	public TKO_SR06(){}

	public TKO_SR06(String argDesc)
	{
		// With no device behind this object, the ID is set to -1, so getDescription falls back to
		// "-1" if the description is empty.
		this.enoceanID = -1;
		this.shortDesc = argDesc;
	}

	/**
	 * Builds a sensor from a received message. The description falls back to the decimal ID when
	 * DeviceVectors has none for this ID, and then every configuration field is decoded from the
	 * message.
	 */
	public TKO_SR06(final long argEnOceanID, SensorMessage argMessage)
	{
		this.enoceanID = argEnOceanID;

		String sD;

		if((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null)
			this.shortDesc = sD;
		else
			this.shortDesc = Long.toString(argEnOceanID);

		this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);

		setConfiguration(argMessage);

		this.sensorMessage = argMessage;
	}

	@Override
	public final SensorMessage getSensorMessage()
	{
		return this.sensorMessage;
	}

	@Override
	public final String getDescription()
	{
		// A description that is null, empty or the literal text "null" is shown as the decimal ID,
		// so the list never shows a blank name.
		if(shortDesc == null || shortDesc.equals("null") || shortDesc.equals(""))
			return this.enoceanID + "";

		return this.shortDesc;
	}

	@Override
	public final String getLocation()
	{
		if(this.longDesc == null)
			return "";

		return this.longDesc;
	}

	@Override
	public final int getProfile()
	{
		return this.PROFILE;
	}

	@Override
	public final long getEnoceanID()
	{
		return this.enoceanID;
	}

	@Override
	public final String getHexID()
	{
		return Tools.toHexString(this.enoceanID, false);
	}

	@Override
	public final boolean isHighLighted()
	{
		return this.highlighted;
	}

	@Override
	public final void highlightSensor()
	{
		// The flag is set before the repaint so the list draws this sensor highlighted right away.
		this.highlighted = true;

		Device_ScrollPane.repaintList();

		// Any running timer is stopped first. The new timer is a different object, so a late tick
		// from the old one fails the source check in actionPerformed.
		if(timer != null)
			timer.stop();

		timer = new javax.swing.Timer(1000, this);
		timer.start();
	}

	@Override
	public final boolean hasEngeryForConfig() 
	{
		return this.HAS_ENERGY;
	}

	public final int getEnoceanTW()
	{
		return enoceanTW;
	}

	public final void setEnoceanTW(int enoceanTW) 
	{
		this.enoceanTW = enoceanTW;
	}

	public final int getEnoceanTI() 
	{
		return enoceanTI;
	}

	public final void setEnoceanTI(int enoceanTI) 
	{
		this.enoceanTI = enoceanTI;
	}

	public final int getInternalBaseSP()
	{
		return internalBaseSP;
	}

	public final void setInternalBaseSP(int internalBaseSP) 
	{
		this.internalBaseSP = internalBaseSP;
	}

	public final int getSpCorrection() 
	{
		return spCorrection;
	}

	public final void setSpCorrection(int spCorrection)
	{
		this.spCorrection = spCorrection;
	}

	public final int getDisplayDelay() 
	{
		return displayDelay;
	}

	public final void setDisplayDelay(int displayDelay) 
	{
		this.displayDelay = displayDelay;
	}

	public final int getHysteresisHumidity() 
	{
		return hysteresisHumidity;
	}

	public final void setHysteresisHumidity(int hysteresisHumidity) 
	{
		this.hysteresisHumidity = hysteresisHumidity;
	}

	public final int getHysteresisTemperature() 
	{
		return hysteresisTemperature;
	}
	public final void setHysteresisTemperature(int hysteresisTemperature)
	{
		this.hysteresisTemperature = hysteresisTemperature;
	}

	public final int getFanStages()
	{
		return fanStages;
	}
	public final void setFanStages(int fanStages)
	{
		this.fanStages = fanStages;
	}

	public final boolean isFahrenheit()
	{
		return isFahrenheit;
	}
	public final void setFahrenheit(boolean isFahrenheit) 
	{
		this.isFahrenheit = isFahrenheit;
	}

	public final boolean isAbsolut() 
	{
		return isAbsolut;
	}
	public final void setAbsolut(boolean isAbsolut) 
	{
		this.isAbsolut = isAbsolut;
	}

	public final boolean isBidirectional()
	{
		return isBidirectional;
	}
	public final void setBidirectional(boolean isBidirectional) 
	{
		this.isBidirectional = isBidirectional;
	}

	public final boolean isToggleTemperature() 
	{
		return toggleTemperature;
	}
	public final void setToggleTemperature(boolean toggleTemperature) 
	{
		this.toggleTemperature = toggleTemperature;
	}

	public final boolean isToggleHumidity() 
	{
		return toggleHumidity;
	}
	public final void setToggleHumidity(boolean toggleHumidity) 
	{
		this.toggleHumidity = toggleHumidity;
	}

	public final boolean isToggleFanstage() 
	{
		return toggleFanstage;
	}

	public final void setToggleFanstage(boolean toggleFanstage) 
	{
		this.toggleFanstage = toggleFanstage;
	}

	public final boolean isCRC() 
	{
		return isCRC;
	}

	public final void setCRC(boolean isCRC) 
	{
		this.isCRC = isCRC;
	}

	public final boolean isShowOccupancy() 
	{
		return showOccupancy;
	}
	public final void setShowOccupancy(boolean showOccupancy)
	{
		this.showOccupancy = showOccupancy;
	}

	public final boolean isAutoOccupancy() 
	{
		return isAutoOccupancy;
	}
	public final void setAutoOccupancy(boolean isAutoOccupancy)
	{
		this.isAutoOccupancy = isAutoOccupancy;
	}

	public final boolean isDisplayPermanentlyON()
	{
		return isDisplayPermanentlyON;
	}
	public final void setDisplayPermanentlyON(boolean isDisplayPermanentlyON)
	{
		this.isDisplayPermanentlyON = isDisplayPermanentlyON;
	}

	public final int getValueDisplayed()
	{
		return valueDisplayed;
	}
	public final void setValueDisplayed(int valueDisplayed) 
	{
		this.valueDisplayed = valueDisplayed;
	}

	public final double getFirmwareVersion() 
	{
		return firmwareVersion;
	}

	public final boolean hasBattery()
	{
		return hasBattery;
	}

	public final int getDeviceTypeTKO() 
	{
		return deviceTypeTKO;
	}

	@Override
	public final boolean isMessageInQueue()
	{
		return messageInQueue;
	}

	@Override
	public final void setMessageInQueue(boolean argIsInQueue)
	{
		this.messageInQueue = argIsInQueue;
	}

	@Override
	public final void setDescription(String argShortDesc)
	{
		this.shortDesc = argShortDesc;
	}

	@Override
	public final void setLocation(String argLocation)
	{
		this.longDesc = argLocation;
	}

	private TKO_SR06 cloneSensor()
	{
		TKO_SR06 theClone = null;

		try 
		{
			theClone = (TKO_SR06)super.clone();
		}
		catch(CloneNotSupportedException e)
		{

		}

		return theClone;
	}

	@Override
	public final void setConfiguration(SensorMessage argMessage)
	{
		// Each byte is masked with 0x00FF to read it as unsigned 0..255. For example, a byte of -1
		// becomes 255, not -1. The data array must hold at least 13 entries, or indexing throws
		// ArrayIndexOutOfBoundsException.
		this.enoceanTW = 0x00FF & argMessage.getData()[2];
		this.enoceanTI = 0x00FF & argMessage.getData()[3];

		this.internalBaseSP = 0x00FF & argMessage.getData()[4];
		this.spCorrection = 0x00FF & argMessage.getData()[5];
		this.displayDelay = 0x00FF & argMessage.getData()[6];

		// Both hysteresis values are 4-bit fields read by bit offset: bit 56 is the start of byte
		// 7, and 8*7+4 = 60 is its second nibble. This matches sendConfigMessages, which packs
		// humidity and temperature into one byte.
		this.hysteresisHumidity = Tools.readIntFromByteArray(argMessage.getData(), 7*8, 4);
		this.hysteresisTemperature = Tools.readIntFromByteArray(argMessage.getData(), 8*7+4, 4);

		this.fanStages = 0x00FF & argMessage.getData()[8];

		int dummy = 0x00FF & argMessage.getData()[9];
		// Byte 9 holds the version as two nibbles, a whole part and tenths. For example, 0x23
		// gives 2 + 3/10.0 = 2.3.
		this.firmwareVersion = dummy >> 4;
		this.firmwareVersion += (double)(dummy&0x0F)/10.0;

		this.deviceTypeTKO = 0x00FF & argMessage.getData()[10];

		dummy = 0x00FF & argMessage.getData()[11];
		this.isFahrenheit = Tools.testBit(dummy, 0);
		this.isAbsolut = Tools.testBit(dummy, 1);
		this.isBidirectional = Tools.testBit(dummy, 2);
		this.toggleTemperature = Tools.testBit(dummy, 3);
		this.toggleHumidity = Tools.testBit(dummy, 4);
		this.toggleFanstage = Tools.testBit(dummy, 5);
		this.isCRC = Tools.testBit(dummy, 6);
		this.showOccupancy = Tools.testBit(dummy, 7);

		// Byte 12 carries three flags in bits 0, 1 and 3, and the display selection in its upper
		// four bits. For example, 0x2B sets all three flags and gives valueDisplayed = 2.
		dummy = 0x00FF & argMessage.getData()[12];
		this.hasBattery = Tools.testBit(dummy, 0);
		this.isAutoOccupancy = Tools.testBit(dummy, 1);
		this.isDisplayPermanentlyON = Tools.testBit(dummy, 3);

		this.valueDisplayed = dummy >> 4;

		this.sensorMessage = argMessage;

		// The pane is rebuilt only while the sensor is shown, so decoding a message for a hidden
		// sensor does no GUI work.
		if(this.isVisible)
			AirConfig.rebuildPane();
	}

	@Override
	public final void copyData(SmartSensor argSmartSensor)
	{
		// The argument must be a TKO_SR06, or the cast throws ClassCastException. Only the
		// editable configuration is copied; the ID, descriptions, firmware version, device type
		// and hasBattery stay as they were.
		TKO_SR06 argMotionSensor = (TKO_SR06)argSmartSensor;

		this.enoceanTW = argMotionSensor.enoceanTW;
		this.enoceanTI = argMotionSensor.enoceanTI;

		this.internalBaseSP = argMotionSensor.internalBaseSP;
		this.spCorrection = argMotionSensor.spCorrection;
		this.displayDelay = argMotionSensor.displayDelay;

		this.hysteresisHumidity = argMotionSensor.hysteresisHumidity;
		this.hysteresisTemperature = argMotionSensor.hysteresisTemperature;

		this.fanStages = argMotionSensor.fanStages;

		this.isFahrenheit = argMotionSensor.isFahrenheit;
		this.isAbsolut = argMotionSensor.isAbsolut;
		this.isBidirectional = argMotionSensor.isBidirectional;
		this.toggleTemperature = argMotionSensor.toggleTemperature;
		this.toggleHumidity = argMotionSensor.toggleHumidity;
		this.toggleFanstage = argMotionSensor.toggleFanstage;
		this.isCRC = argMotionSensor.isCRC;
		this.showOccupancy = argMotionSensor.showOccupancy;

		this.isAutoOccupancy = argMotionSensor.isAutoOccupancy;
		this.isDisplayPermanentlyON = argMotionSensor.isDisplayPermanentlyON;

		this.valueDisplayed = argMotionSensor.valueDisplayed;
	}

	@Override
	public final void sendConfigMessages()
	{
		// While a preset is set, its values replace this sensor's values, and the replaced values
		// are what get saved and sent below.
		if(DeviceVectors.tko_SR06_PRESET != null)
			copyData(DeviceVectors.tko_SR06_PRESET);

		if(Settings.selectedProject != null) 
		{ 
			// The configuration is saved before the frame is built, to a file named after the hex
			// ID inside an SR06 folder of the selected project. Nothing is saved when no project
			// is selected.
			XML_Preset.writeConfig(this, Settings.selectedProject+"/SR06", "0x"+this.getHexID()+".xml");
		}

		byte[] cfgMSG = new byte[13];

		cfgMSG[0] = 2;
		cfgMSG[1] = 7;
		// The (byte) casts keep only the low 8 bits. For example, a value of 300 is sent as 44.
		cfgMSG[2] = (byte)this.enoceanTW;
		cfgMSG[3] = (byte)this.enoceanTI;
		cfgMSG[4] = (byte)this.internalBaseSP;
		cfgMSG[5] = (byte)this.spCorrection;
		cfgMSG[6] = (byte)this.displayDelay;

		// Humidity goes in the upper nibble and temperature in the lower one. For example, 3 and 5
		// give 0x35. A temperature above 15 would spill into the humidity bits.
		int tempInt = this.hysteresisHumidity << 4 | this.hysteresisTemperature;

		cfgMSG[7] = (byte)tempInt;
		cfgMSG[8] = (byte)this.fanStages;

		tempInt = 0;

		// Bits 0 to 7 of byte 9 carry the eight flags in the same order that setConfiguration
		// reads them from byte 11.
		if(this.isFahrenheit)
			tempInt = Tools.setBit(tempInt, 0);
		if(this.isAbsolut)
			tempInt = Tools.setBit(tempInt, 1);
		if(this.isBidirectional)
			tempInt = Tools.setBit(tempInt, 2);
		if(this.toggleTemperature)
			tempInt = Tools.setBit(tempInt, 3);
		if(this.toggleHumidity)
			tempInt = Tools.setBit(tempInt, 4);
		if(this.toggleFanstage)
			tempInt = Tools.setBit(tempInt, 5);
		if(this.isCRC)
			tempInt = Tools.setBit(tempInt, 6);
		if(this.showOccupancy)
			tempInt = Tools.setBit(tempInt, 7);

		cfgMSG[9] = (byte)tempInt;

		// The display selection occupies the upper nibble of byte 10, and the flags are then set
		// in bits 1 and 3. For example, valueDisplayed 2 with both flags gives 0x2A.
		tempInt = this.valueDisplayed << 4;

		if(this.isAutoOccupancy)
			tempInt = Tools.setBit(tempInt, 1);
		if(this.isDisplayPermanentlyON)
			tempInt = Tools.setBit(tempInt, 3);

		cfgMSG[10] = (byte)tempInt;
		// Byte 11 is a CRC8 computed over the device ID, and byte 12 selects the command.
		cfgMSG[11] = Tools.calculateCRC8(this.enoceanID);
		cfgMSG[12] = COMMAND_WRITE_CONFIG;

		// The frame is handed to AirConfig's waiting-command queue for this ID rather than sent
		// here, and the flag below marks the sensor as having a pending message.
		AirConfig.addWaitingCommand(new WaitingMessage(this.enoceanID, cfgMSG, 0xd2), true);

		messageInQueue = true;
	}

	public final void sendReset()
	{
		byte[] cfgMSG = new byte[13];

		cfgMSG[0] = 2;
		cfgMSG[1] = 7;

		// Java already zeroes a new array, so this loop only makes the empty payload of bytes 2 to
		// 10 explicit. Only the command byte differs from sendDeliveryStatus.
		for(int i = 2; i < 11; i++)
			cfgMSG[i] = 0x00;

		cfgMSG[11] = Tools.calculateCRC8(this.enoceanID);
		cfgMSG[12] = COMMAND_RESET;

		AirConfig.addWaitingCommand(new WaitingMessage(this.enoceanID, cfgMSG, 0xd2), true);

		messageInQueue = true;
	}

	public final void sendDeliveryStatus()
	{
		byte[] cfgMSG = new byte[13];

		cfgMSG[0] = 2;
		cfgMSG[1] = 7;

		// Same empty frame as sendReset, but it carries COMMAND_DELIVERY in byte 12.
		for(int i = 2; i < 11; i++)
			cfgMSG[i] = 0x00;

		cfgMSG[11] = Tools.calculateCRC8(this.enoceanID);
		cfgMSG[12] = COMMAND_DELIVERY;

		AirConfig.addWaitingCommand(new WaitingMessage(this.enoceanID, cfgMSG, 0xd2), true);

		messageInQueue = true;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Ticks from any other source are ignored. The timer repeats by default, so it is stopped
		// after clearing the highlight.
		if(e.getSource().equals(timer))
		{
			this.highlighted = false;

			Device_ScrollPane.repaintList();

			timer.stop();
		}
	}

	@Override
	public final int getDeviceType() 
	{
		return 0x19B;
	}

	@Override
	public final int getManufacturerID() 
	{
		return 0x02;
	}

	public final void setVisible(boolean argIsVisible)
	{
		this.isVisible = argIsVisible;
	}

	@Override
	public final String getInputProfile() 
	{
		// The device type read from byte 10 selects a pair of profile strings, and isBidirectional
		// picks one of the two. Types 0, 4 and 5 share a pair; 127 maps like 3, 128 like 84, and
		// 255 like 131. Any other type returns "D2-FE-FE" whatever the flag is.
		switch (deviceTypeTKO)
		{
		case 0:
		case 4:
		case 5:
			return (this.isBidirectional) ? "D2-11-01" : "A5-10-03";

		case 1:
			return (this.isBidirectional) ? "D2-11-03" : "A5-10-04";

		case 2:
			return (this.isBidirectional) ? "D2-11-05" : "A5-10-02";

		case 3:
			return (this.isBidirectional) ? "D2-11-07" : "A5-10-06";

		case 84:
			return (this.isBidirectional) ? "D2-11-02" : "A5-10-12";

		case 127:
			return (this.isBidirectional) ? "D2-11-07" : "A5-10-06";

		case 128:
			return (this.isBidirectional) ? "D2-11-02" : "A5-10-12";

		case 129:
			return (this.isBidirectional) ? "D2-11-04" : "A5-10-22";

		case 130:
			return (this.isBidirectional) ? "D2-11-06" : "A5-10-23";

		case 131:
			return (this.isBidirectional) ? "D2-11-08" : "A5-10-11";

		case 255:
			return (this.isBidirectional) ? "D2-11-08" : "A5-10-11";
		default:
			return "D2-FE-FE";
		}
	}

	@Override
	public final int getGUI_ID() 
	{
		return 12;
	}

	@Override
	public final void setPresetActive(boolean argPreset) 
	{
		this.isPresetActive = argPreset;

		// Turning the preset off clears the shared static preset, so later calls to
		// sendConfigMessages send each sensor's own values.
		if(!argPreset)
			DeviceVectors.tko_SR06_PRESET = null;
	}

	@Override
	public final boolean isPresetActive() 
	{
		return this.isPresetActive;
	}

	/**
	 * Sensors without a received message sort after the others. The sort key depends on
	 * AirConfig.getCompareTypeSmart(): 0 is signal strength, 1 is description, 2 is location and 3
	 * is the ID. Any other value returns -1.
	 */
	@Override
	public int compareTo(Object o)
	{
		SmartSensor sensor = (SmartSensor)o;
		TKO_SR06 sr = this;

		if(sensorMessage != null && sensor != null && sensor.getSensorMessage() != null)
		{
			switch (AirConfig.getCompareTypeSmart()) 
			{
			case 0:
				// Higher signal strength compares greater, so an ascending sort puts the strongest
				// sensor last.
				if(sr.sensorMessage.getSignalStrength() == sensor.getSensorMessage().getSignalStrength())
					return 0;
				else if(sr.sensorMessage.getSignalStrength() > sensor.getSensorMessage().getSignalStrength())
					return 1;
				else
					return -1;

			case 1:
				return sr.getDescription().compareTo(sensor.getDescription());

			case 2:
				return sr.getLocation().compareTo(sensor.getLocation());

			case 3:
			{
				TKO_SR06 sr1 = sr;

				if(sr1.enoceanID == sensor.getEnoceanID())
					return 0;
				else if(sr1.enoceanID > sensor.getEnoceanID())
					return 1;
				else
					return -1;
			}

			default:
				return -1;
			}
		}
		// Reached when either side lacks a message. If this sensor has one and the other does not,
		// it returns -1. If only the other has one, it returns 1. If neither has one, or the other
		// sensor is null, it returns 0.
		return sensorMessage != null ? (sensor != null && sensor.getSensorMessage() == null ? -1 : 0) : (sensor != null && sensor.getSensorMessage() != null ? 1 : 0);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone gives a shallow copy, so the clone shares the timer and sensorMessage
		// references. The class implements Cloneable, so super.clone does not throw here.
		return this.cloneSensor();
	}

}
