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

/**
 * Class for Managing the TKO-SRMDS-Radars.
 * <p>
 * Includes all the Enocean Manufacturer TKO-Specific Parts
 * 
 */


@Root(name = "TKO_SR_MDS")
public class TKO_SRMDS implements SmartSensor, ActionListener, Serializable, Cloneable {

	
	private static final long serialVersionUID = 1L;

	/**
	 * the EnoceanID as long-number
	 */
	@Element(name = "EnoceanID")
	private long enoceanID;

	/**
	 * is the configuration window for this sensor visible
	 */
	private boolean isVisible = false;
	
	private boolean isPresetActive = false;

	/**
	 * the last received configuration message of this sensor
	 */
	private SensorMessage sensorMessage = null;

	/**
	 * a shortwritten description of the location
	 */
	@Element(name = "Description", required = false)
	private String shortDesc;

	/**
	 * an longwritten description of the location
	 */
	@Element(name = "Location", required = false)
	private String longDesc;

	/**
	 * is this sensor/list-element highlighted
	 */
	private boolean highlighted = false;

	/**
	 * Is there a message waiting for transmission to the sensor
	 */
	private boolean messageInQueue = false;

	/**
	 * Timer for the Highlighting of the List-object
	 */
	private Timer timer;

	/**
	 * Cycle Duration of the sensor, when in UnOccupied State. Unit: Seconds
	 */
	@Element(name = "Cycle_UnOccupied")
	private int cycleUnOCC = 0;

	/**
	 * Cycle Duration of the sensor, when in Occupied State. Unit: Seconds
	 */
	@Element(name = "Cycle_Occupied")
	private int cycleOCC = 0;

	/**
	 * Cycle Duration of the Lux in Occupied State. Unit: 60 Seconds
	 */
	@Element(name = "Cycle_Lux")
	private int cycleLux = 0;

	/**
	 * UnOccupied Delay for Switching Occupied State to UnOccupied State after
	 * Movement is detected. Unit: 10 Seconds
	 */
	@Element(name = "UnOccupied_Delay")
	private int unOccDelay = 6;
	
	/**
	 * Profile ID
	 */
	@Element(name = "Profile")
	private int profile = 0;
	
	/**
	 * Lux Offset Value
	 */
	@Element(name = "Lux_Offset")
	private int luxOffset = 0;

	/** 
	 * Has the sensor a solar-powered 'unlimited' energy supply
	 */
	private boolean hasSolar = false;

	/**
	 * Is a battery embedded into the Sensor
	 */
	private boolean hasBattery = false;

	/**
	 * has the Sensor a occupied-sensor
	 */
	private boolean hasOCC = false;

	/**
	 * has the Sensor a lux-sensor device onboard
	 */
	private boolean hasLux = false;

	/**
	 * sensor has enough energy for receiving rfConfig-messages
	 */
	private boolean hasEngeryForConfig = false;

	/**
	 * Is the TestMode currently active
	 */
	private boolean testModeActive = false;
	
	/**
	 * State of the LED
	 */
	@Element(name = "OCC_Led_Active")
	private boolean ledActive = false;
	
	/**
	 * Has Lux offset support
	 */
	private boolean hasLuxOffsetSupport = false;
	
	/**
	 * Send first occ message three times
	 */
	@Element(name = "Send_First_Occ_3Times")
	private boolean sendFirstOcc3Times = false;
	
	/**
	 * Send first unOcc message three times
	 */
	@Element(name = "Send_First_UnOcc_3Times")
	private boolean sendFirstUnOcc3Times = false;

	/**
	 * Default Constructor. Needed for XML-Parser
	 */
	public TKO_SRMDS() {
	}

	/**
	 * Constructor with intended description for sensor
	 * 
	 * @param argDesc
	 *            the description for this SRMDS
	 */
	public TKO_SRMDS(String argDesc) {

		// -1 marks a sensor with no real EnOcean ID. While shortDesc is empty, getDescription
		// shows "-1".
		this.enoceanID = -1;
		this.shortDesc = argDesc;

	}

	/**
	 * Constructor for first-creation
	 * 
	 * @param argEnOceanID
	 *            the EnoceanID of the new SRMDS
	 */
	public TKO_SRMDS(long argEnOceanID) {

		this.enoceanID = argEnOceanID;

		// Only IDs above 1 look up stored descriptions. For 0, 1 or -1 both descriptions stay
		// null, so getDescription falls back to the number and getLocation returns "".
		if (argEnOceanID > 1) {

			String sD;
			// With no stored short description, the ID is shown in decimal, so ID 255 becomes
			// "255" and not its hex form.
			if ((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
				this.shortDesc = sD;
			} else {
				this.shortDesc = Long.toString(argEnOceanID);
			}

			// Get long description as well
			this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);

		}

	}

	/**
	 * Constructor with the values of a received configuration message
	 * 
	 * @param argEnOceanID
	 *            the EnoceanID of this sensor
	 * @param argMessage
	 *            the rfConfig-Message to add the configureation
	 */
	public TKO_SRMDS(long argEnOceanID, SensorMessage argMessage) {

		this.enoceanID = argEnOceanID;

		String sD;
		// Get shortDesc first
		if ((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
			this.shortDesc = sD;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}

		// Get long description as well
		this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);

		// This runs while isVisible is still false, so building a sensor never rebuilds the
		// configuration pane.
		this.setConfiguration(argMessage);

		this.sensorMessage = argMessage;

	}

	/**
	 * * Cycle Duration of the sensor, when in UnOccupied State. Unit: Seconds
	 * 
	 * @return the cycle duration in UNOCC-State
	 */
	public final int getCycleUnOCC() {
		return cycleUnOCC;
	}

	/**
	 * Cycle Duration of the sensor, when in UnOccupied State. Unit: Seconds
	 * 
	 * @param cycleUnOCC
	 *            the Cycle Duration in UNOCC-State to set. Unit: Seconds
	 */
	public final void setCycleUnOCC(int cycleUnOCC) {
		this.cycleUnOCC = cycleUnOCC;
	}

	/**
	 * Cycle Duration of the sensor, when in Occupied State. Unit: Seconds
	 * 
	 * @return the cycleOCC
	 */
	public final int getCycleOCC() {
		return cycleOCC;
	}

	/**
	 * Cycle Duration of the sensor, when in Occupied State. Unit: Seconds
	 * 
	 * @param cycleOCC
	 *            the cycleOCC to set
	 */
	public final void setCycleOCC(int cycleOCC) {
		this.cycleOCC = cycleOCC;
	}

	/**
	 * Cycle Duration of the Lux in Occupied State. Unit: 60 Seconds
	 * 
	 * @return the cycleLux
	 */
	public final int getCycleLux() {
		return cycleLux;
	}

	/**
	 * Cycle Duration of the Lux in Occupied State. Unit: 60 Seconds
	 * 
	 * @param cycleLux
	 *            the cycleLux to set
	 */
	public final void setCycleLux(int cycleLux) {
		this.cycleLux = cycleLux;
	}

	/**
	 * UnOccupied Delay for Switching Occupied State to UnOccupied State after
	 * Movement is detected. Unit: 10 Seconds
	 * 
	 * @return the unOccDelay
	 */
	public final int getUnOccDelay() {
		return unOccDelay;
	}

	/**
	 * UnOccupied Delay for Switching Occupied State to UnOccupied State after
	 * Movement is detected. Unit: 10 Seconds
	 * 
	 * @param unOccDelay
	 *            the unOccDelay to set
	 */
	public final void setUnOccDelay(int unOccDelay) {
		this.unOccDelay = unOccDelay;
	}
	
	/**
	 * Should the first occ-message be send 3 times
	 * @return the sendFirstOcc3Times
	 */
	public final boolean isSendFirstOcc3Times() {
		return sendFirstOcc3Times;
	}

	/**
	 * Should the first occ-message be send 3 times
	 * @param sendFirstOcc3Times the sendFirstOcc3Times to set
	 */
	public final void setSendFirstOcc3Times(boolean sendFirstOcc3Times) {
		this.sendFirstOcc3Times = sendFirstOcc3Times;
	}

	/**
	 * Should the first unOcc-message be send 3 times
	 * @return the sendFirstUnOcc3Times
	 */
	public final boolean isSendFirstUnOcc3Times() {
		return sendFirstUnOcc3Times;
	}

	/**
	 * Should the first unOcc-message be send 3 times
	 * @param sendFirstUnOcc3Times the sendFirstUnOcc3Times to set
	 */
	public final void setSendFirstUnOcc3Times(boolean sendFirstUnOcc3Times) {
		this.sendFirstUnOcc3Times = sendFirstUnOcc3Times;
	}

	/**
	 * the sensor-message for this sensor
	 */
	@Override
	public final SensorMessage getSensorMessage() {
		return sensorMessage;
	}

	/**
	 * Get the sensors Description
	 * 
	 * @return String: the shortDescription or if null, the EnoceanID
	 */
	@Override
	public final String getDescription() {

		// The literal text "null" also counts as missing, so a description saved as "null"
		// displays the decimal ID.
		if (shortDesc == null || shortDesc.equals("null")
				|| shortDesc.equals("")) {
			return Long.toString(enoceanID);
		} else {
			return shortDesc;
		}
	}

	/**
	 * Has the sensor a solar-powered 'unlimited' energy supply
	 * 
	 * @return the hasSolar
	 */
	public final boolean isHasSolar() {
		return hasSolar;
	}

	/**
	 * Is a battery embedded into the Sensor
	 * 
	 * @return the hasBattery
	 */
	public final boolean isHasBattery() {
		return hasBattery;
	}

	/**
	 * Has the Sensor a occupied-Sensor
	 * 
	 * @return the hasOCC
	 */
	public final boolean isHasOCC() {
		return hasOCC;
	}

	/**
	 * has the Sensor a lux-Sensor device onboard
	 * 
	 * @return the hasLux
	 */
	public final boolean isHasLux() {
		return hasLux;
	}

	/**
	 * Get the sensors-Location
	 * 
	 * @return String: the Location of the sensor
	 */
	@Override
	public final String getLocation() {
		// This never returns null, which the Location sort in compareTo relies on.
		if (longDesc == null) {
			return "";
		}
		return longDesc;
	}

	/**
	 * Get the intended profile for this device, to send correct sensor messages
	 * 
	 * @return int: ID number of profile:
	 */
	@Override
	public final int getProfile() {
		return profile;
	}
	
	/**
	 * Get the intended profile for this device, to send correct sensor messages
	 * 
	 * @param profile ID number of profile
	 */
	public final void setProfile(int profile) {
		this.profile = profile;
	}

	/**
	 * Get the EnoceanID
	 * 
	 * @return the EnoceanID as long
	 */
	@Override
	public final long getEnoceanID() {
		return enoceanID;
	}

	/**
	 * Get the EnoceanID as a hex-string
	 * 
	 * @return the EnoceanID as hex-string
	 */
	@Override
	public final String getHexID() {
		return Tools.toHexString(enoceanID, false);
	}

	/**
	 * Is the sensor highlighted
	 * 
	 * @return true if sensor is highlighted
	 */
	@Override
	public final boolean isHighLighted() {
		return highlighted;
	}

	/**
	 * Highlight the sensor/List;Element
	 */
	@Override
	public final void highlightSensor() {
		highlighted = true;
		Device_ScrollPane.repaintList();

		// The 1000 ms delay means actionPerformed clears the highlight about one second later.
		if (timer != null) {
			timer.stop();
		}
		timer = new Timer(1000, this);
		timer.start();
	}

	/**
	 * Has the sensor enough cached energy for receiving rfConfig-messages
	 * 
	 * @return true, if there is enough energy to send rfConfig-messages
	 */
	@Override
	public final boolean hasEngeryForConfig() {
		return hasEngeryForConfig;
	}
	
	/**
	 * Is the LED active 
	 * @return true if Active
	 */
	public final boolean isLEDActive() {
		return ledActive;
	}

	/**
	 * Set the active state of the LED
	 * @param argLEDActive the active state to set
	 */
	public final void setLEDActive(boolean argLEDActive) {
		this.ledActive = argLEDActive;
	}

	/**
	 * Get the offset value for the lux sensor
	 * @return the luxOffset
	 */
	public final int getLuxOffset() {
		return luxOffset;
	}

	/**
	 * Set the offset value for the lux sensor
	 * @param luxOffset the luxOffset to set
	 */
	public final void setLuxOffset(int luxOffset) {
		this.luxOffset = luxOffset;
	}
	
	/**
	 * Has this sensor support for lux offset
	 * @return true if lux offset is supported 
	 */
	public final boolean hasLuxOffset(){
		return hasLuxOffsetSupport;
	}

	/**
	 * Is there a message waiting for transmission to the sensor
	 * 
	 * @return true if there is a message
	 */
	@Override
	public final boolean isMessageInQueue() {
		return messageInQueue;
	}

	/**
	 * Set, if there is a message in the queue to send to sensor
	 * 
	 * @param messageInQueue
	 *            true, if there is a message in the queue
	 */
	@Override
	public final void setMessageInQueue(boolean messageInQueue) {
		this.messageInQueue = messageInQueue;
	}

	/**
	 * Set the Description for this Sensor
	 * 
	 * @param argShortDesc
	 *            the new Sensor-Description
	 */
	@Override
	public final void setDescription(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	/**
	 * Set the location for this sensor
	 * 
	 * @param argLocation
	 *            the new Sensor location
	 */
	@Override
	public final void setLocation(String argLocation) {
		this.longDesc = argLocation;
	}

	/**
	 * Get a clone of this TKO_SR_MDS-Sensor
	 * 
	 * @return a clone of this TKO_SR_MDS-Sensor
	 */
	private TKO_SRMDS createClone() {

		TKO_SRMDS theClone = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares timer and sensorMessage with
			// this object. The class implements Cloneable, so the catch is not reached.
			theClone = (TKO_SRMDS) super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return theClone;
	}

	/**
	 * Set the configuration for this SRMDS-Receiver by an configuration-message
	 * 
	 * @param argMessage
	 *            the message to be parsed
	 */
	@Override
	public final void setConfiguration(SensorMessage argMessage) {
		// Data shorter than 9 bytes uses the layout without a lux-offset byte. Both branches read
		// indices 2 to 7, so the data must hold at least 8 bytes.
		if (argMessage.getDataLength() < 9) {
			// Old Device
			this.cycleUnOCC = argMessage.getData()[2] & 0xFF;
			this.cycleOCC = argMessage.getData()[3] & 0xFF;
			this.cycleLux = argMessage.getData()[4] & 0xFF;
			this.unOccDelay = argMessage.getData()[5] & 0xFF;
			this.profile = argMessage.getData()[6] & 0xFF;

			int settingsBlock = argMessage.getData()[7] & 0xFF;

			// Settings bits: 0 solar, 1 battery, 2 occupancy, 3 lux, 4 unOcc three times, 5 occ
			// three times, 6 energy for config, 7 LED. sendConfigMessages writes bits 0 to 3 as
			// zero and puts testModeActive in bit 6.
			this.hasSolar = Tools.testBit(settingsBlock, 0);
			this.hasBattery = Tools.testBit(settingsBlock, 1);
			this.hasOCC = Tools.testBit(settingsBlock, 2);
			this.hasLux = Tools.testBit(settingsBlock, 3);
			this.sendFirstUnOcc3Times = Tools
					.testBit(settingsBlock, 4);
			this.sendFirstOcc3Times = Tools.testBit(settingsBlock, 5);
			this.hasEngeryForConfig = Tools.testBit(settingsBlock, 6);
			this.ledActive = Tools.testBit(settingsBlock, 7);
			
		} else {
			// newer Device includes LuxOffset
			this.cycleUnOCC = argMessage.getData()[2] & 0xFF;
			this.cycleOCC = argMessage.getData()[3] & 0xFF;
			this.cycleLux = argMessage.getData()[4] & 0xFF;
			this.unOccDelay = argMessage.getData()[5] & 0xFF;
			this.profile = argMessage.getData()[6] & 0xFF;

			int settingsBlock = argMessage.getData()[7] & 0xFF;

			this.hasSolar = Tools.testBit(settingsBlock, 0);
			this.hasBattery = Tools.testBit(settingsBlock, 1);
			this.hasOCC = Tools.testBit(settingsBlock, 2);
			this.hasLux = Tools.testBit(settingsBlock, 3);
			this.sendFirstUnOcc3Times = Tools
					.testBit(settingsBlock, 4);
			this.sendFirstOcc3Times = Tools.testBit(settingsBlock, 5);
			this.hasEngeryForConfig = Tools.testBit(settingsBlock, 6);
			this.ledActive = Tools.testBit(settingsBlock, 7);
			
			settingsBlock = argMessage.getData()[8] & 0xFF;
			// Byte 8 keeps the sign in bit 7, apart from the magnitude. This is the same form
			// sendConfigMessages writes, so an offset of -5 travels as 0x85 and not as two's
			// complement.
			this.luxOffset = Tools.readBits(settingsBlock, 6, 0);
			if(Tools.testBit(settingsBlock, 7)){
				this.luxOffset = -this.luxOffset;
			}
			// Only the longer layout sets this, and nothing here ever clears it. Once set,
			// sendConfigMessages always builds the 9-byte message, even after a later short
			// message.
			hasLuxOffsetSupport = true;
		}

		this.sensorMessage = argMessage;

		// Rebuild Pane, to show updated Values!
		if (isVisible) {
			// The pane is rebuilt only while setVisible(true) is in effect.
			AirConfig.rebuildPane();
		}
	}

	/**
	 * Copy the Data from the argSmartSensor to this TKO_SR_MDS-object
	 * 
	 * @param argSmartSensor
	 *            the sensor to copy data from
	 */
	@Override
	public final void copyData(SmartSensor argSmartSensor) {

		// Passing any other SmartSensor type throws ClassCastException. Only user-editable
		// settings are copied; ID, descriptions and capability flags stay as they are.
		TKO_SRMDS argMotionSensor = (TKO_SRMDS) argSmartSensor;

		this.cycleUnOCC = argMotionSensor.cycleUnOCC;
		this.cycleOCC = argMotionSensor.cycleOCC;
		this.cycleLux = argMotionSensor.cycleLux;
		this.unOccDelay = argMotionSensor.unOccDelay;
		this.sendFirstUnOcc3Times = argMotionSensor.sendFirstUnOcc3Times;
		this.sendFirstOcc3Times = argMotionSensor.sendFirstOcc3Times;
		this.testModeActive = argMotionSensor.testModeActive;
		this.ledActive = argMotionSensor.ledActive;
		this.profile = argMotionSensor.profile;
		this.luxOffset = argMotionSensor.luxOffset;

	}

	/**
	 * Send the configuration to the radio Module
	 */
	@Override
	public final void sendConfigMessages() {

		// An active preset overwrites this sensor's own edits before they are saved and sent.
		if(DeviceVectors.sr_MDS_PRESET != null){
			this.copyData(DeviceVectors.sr_MDS_PRESET);
		}
		// The XML file is written before the message is built, so it holds exactly the values
		// sent. It is named after the hex ID, in the project's MDS folder.
		if(Settings.selectedProject!=null)
			XML_Preset.writeConfig(this, Settings.selectedProject+"/MDS", "0x"+this.getHexID()+".xml");
			
		byte[] cfgMSG = null;
		int tempInt = 0;
		
		if(hasLuxOffsetSupport){
			// Indices 2 to 8 line up with the bytes setConfiguration reads. The (byte) casts keep
			// only the low 8 bits, so a cycle of 300 is sent as 44.
			cfgMSG = new byte[9];
			cfgMSG[0] = 0x29;
			cfgMSG[1] = 0;
			/* Data 0 */cfgMSG[2] = (byte) cycleUnOCC;
			/* Data 1 */cfgMSG[3] = (byte) cycleOCC;
			/* Data 2 */cfgMSG[4] = (byte) cycleLux;
			/* Data 3 */cfgMSG[5] = (byte) unOccDelay;
			/* Data 4 */cfgMSG[6] = (byte) profile;
			/* Data 5 */

			tempInt = 0;
			if (this.sendFirstUnOcc3Times) {
				tempInt = Tools.setBit(tempInt, 4);
			}
			if (this.sendFirstOcc3Times) {
				tempInt = Tools.setBit(tempInt, 5);
			}
			if (this.testModeActive) {
				tempInt = Tools.setBit(tempInt, 6);
			}
			if (this.ledActive) {
				tempInt = Tools.setBit(tempInt, 7);
			}

			cfgMSG[7] = (byte) tempInt;
			/* Data 6 */
			if (this.luxOffset < 0){
				// The offset magnitude must fit in 7 bits (0 to 127) to stay clear of the sign
				// bit.
				tempInt = -this.luxOffset;
				tempInt = Tools.setBit(tempInt, 7);
			} else {
				tempInt = this.luxOffset;
				tempInt = Tools.clearBit(tempInt, 7);
			}
			cfgMSG[8] = (byte) tempInt;
		} else {
			// Sensors that never reported the longer layout get the 8-byte form without the lux
			// offset.
			cfgMSG = new byte[8];
			cfgMSG[0] = 0x29;
			cfgMSG[1] = 0;
			/* Data 0 */cfgMSG[2] = (byte) cycleUnOCC;
			/* Data 1 */cfgMSG[3] = (byte) cycleOCC;
			/* Data 2 */cfgMSG[4] = (byte) cycleLux;
			/* Data 3 */cfgMSG[5] = (byte) unOccDelay;
			/* Data 4 */cfgMSG[6] = (byte) profile;
			/* Data 5 */
	
			tempInt = 0;
			if (this.sendFirstUnOcc3Times) {
				tempInt = Tools.setBit(tempInt, 4);
			}
			if (this.sendFirstOcc3Times) {
				tempInt = Tools.setBit(tempInt, 5);
			}
			if (this.testModeActive) {
				tempInt = Tools.setBit(tempInt, 6);
			}
			if (this.ledActive) {
				tempInt = Tools.setBit(tempInt, 7);
			}
	
			cfgMSG[7] = (byte) tempInt;
		}

		// Add the config message to the waiting stuff, to send found the receiver
		// again
		AirConfig.addWaitingCommand(new WaitingMessage(this.enoceanID, cfgMSG,
				210), true);

		// Set after queueing so the list shows the sensor as waiting for transmission.
		messageInQueue = true;

	}

	/**
	 * Handling Component-Timer-Events. Needed to undo the highlight-state
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Events from any other source are ignored. Stopping the timer makes the highlight clear
		// only once.
		if (e.getSource().equals(timer)) {
			highlighted = false;
			Device_ScrollPane.repaintList();
			timer.stop();
		}
	}

	/**
	 * Get the devicetype
	 * 
	 * @return the ID of this devicetype
	 */
	@Override
	public final int getDeviceType() {
		return 103;
	}

	/**
	 * Get the Manufacturer-ID
	 * 
	 * @return the ID of the manufacturer
	 */
	@Override
	public final int getManufacturerID() {
		return 2;
	}

	/**
	 * Set the visible-flag for this sensor
	 * 
	 * @param argIsVisible
	 *            is the sensor visible
	 */
	public final void setVisible(boolean argIsVisible) {
		isVisible = argIsVisible;
	}

	/**
	 * the inputProfile for this movementDetector
	 */
	@Override
	public final String getInputProfile() {
		// Only profile IDs 0 to 7 map to an EnOcean profile string. Any other value, including
		// bytes up to 255 taken from a message, returns null.
		switch (this.profile) {
		case 0:
			return "F6-02-01";
		case 1:
			return "A5-06-02";
		case 2:
			return "A5-07-01";
		case 3:
			return "A5-07-02";
		case 4:
			return "A5-07-03";
		case 5:
			return "A5-08-01";
		case 6:
			return "A5-08-02";
		case 7:	
			return "A5-08-03";					
		default:
			return null;
		}
	}

	/**
	 * Get the GUI-ID for this sensor to load the correct GUI-Window
	 * 
	 * @return the GUI-ID for this sensor
	 */
	@Override
	public final int getGUI_ID() {
		return 3;
	}

	/**
	 * Is one of the presets activated for this sensor type
	 * 
	 * @return true, if one of the presets is activated
	 */
	@Override
	public final boolean isPresetActive() {
		return isPresetActive;
	}

	/**
	 * Activate this preset to generate new Buttons for each sensor when pressed
	 * 
	 * @param argPreset
	 *            true, is preset is active
	 */
	@Override
	public final void setPresetActive(boolean argPreset) {
		this.isPresetActive = argPreset;
		// The preset is a single static value, so turning it off here stops every SRMDS from
		// copying it in sendConfigMessages.
		if (argPreset == false) {
			DeviceVectors.sr_MDS_PRESET = null;
		}
	}

	/**
	 * Compare-function.
	 * <p>
	 * Necessary for sorting the List
	 * 
	 * @param argObj
	 *            theObject, this object is compared to
	 * @return -1, 0 or 1 depending on the compared Object...
	 */
	@Override
	public int compareTo(Object argObj) {

		// A null argument passes this cast and falls through to return 0.
		SmartSensor argSensor = (SmartSensor) argObj;

		// Sensors without a message sort after sensors with one, and as equal to each other.
		if (sensorMessage != null) {

			if (argSensor != null) {

				if (argSensor.getSensorMessage() != null) {

					switch (AirConfig.getCompareTypeSmart()) {

					case 0:		// Signalstrenght
						// Weaker signals sort first and stronger ones later.
						if (this.getSensorMessage().getSignalStrength() == argSensor
								.getSensorMessage().getSignalStrength()) {
							return 0;
						} else if (this.getSensorMessage()
								.getSignalStrength() > argSensor
								.getSensorMessage().getSignalStrength()) {
							return 1;
						} else {
							return -1;
						}
					case 1:		// Description
						return this.getDescription().compareTo(argSensor.getDescription());
					case 2:		//Location
						return this.getLocation().compareTo(argSensor.getLocation());
					case 3:		// EnoceanID
						if (this.getEnoceanID() == argSensor.getEnoceanID()) {
							return 0;
						} else if (this.getEnoceanID() > argSensor
								.getEnoceanID()) {
							return 1;
						} else {
							return -1;
						}
					default:
						return -1;

					}


				} else {
					return -1;
				}
			} else {
				return 0;
			}

		} else if (argSensor != null && argSensor.getSensorMessage() != null) {
			return 1;
		} else {
			return 0;
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return createClone();
	}

}
