/*
 * Models one configurable device. Fields marked @Element are persisted by Simple XML,
 * setConfiguration decodes incoming telegrams into those fields, and sendConfigMessages encodes
 * them back into a 13-byte message queued through AirConfig. A real instance is built from a first
 * SensorMessage, and later messages go through setConfiguration. User edits arrive through the
 * setters, or through copyData from the shared preset in DeviceVectors, which is read on every
 * send together with the project folder in Settings. highlightSensor and actionPerformed use a
 * one-second Swing Timer to mark the entry briefly in the device list.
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

// ############  public class TKO_SAB  ####################################################
@Root(name = "SAB+")
public class TKO_SAB  implements SmartSensor, ActionListener, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	@Element(name = "EnoceanID")
	private long enoceanID;
	/**
	 * Set only through setVisible. While it is true, every call to setConfiguration rebuilds the
	 * AirConfig pane so the view follows new data.
	 */
	private boolean isVisible = false;
	private boolean isPresetActive = false;
	private SensorMessage sensorMessage = null;
	@Element(name = "Description", required = false)
	private String shortDesc; 
	@Element(name = "Location", required = false)
	private String longDesc; 
	private boolean highlighted = false;
	/**
	 * Set true by sendConfigMessages once the configuration is queued, and cleared from outside
	 * through setMessageInQueue.
	 */
	private boolean messageInQueue = false;
	/**
	 * Created anew on each highlightSensor call. actionPerformed compares event sources against it
	 * so that other timers are ignored.
	 */
	private Timer timer;
	@Element(name = "Profile")
	private int profile = 0;

	/**
	 * The default of 300 corresponds to a wire byte of 100, because the full stroke is sent and
	 * received with an offset of 200.
	 */
	@Element(name = "Full_Stroke")
	private int full_stroke = 300;
	
	@Element(name = "Zero_Position_Offset")
	private int zero_position_offset = 20;
	
	@Element(name = "Stall_Current")
	private int stallCurrent = 50;

	@Element(name = "Safe_Position")
	private int safePosition = 50;
	
	@Element(name = "Setpoint_On_Com_Loss")
	private double spOnCommLoss = 0.0;
	
	@Element(name = "Setpoint_Temperature_Offset")
	private double spTempOffset = 0;

	@Element(name = "Factory_Reset")
	private boolean factoryReset = false;

	@Element(name = "Low_Power_Mode")
	private boolean lowPowerMode = false;

	@Element(name = "Safe_Position_Active")
	private boolean safePosActive = false;

	@Element(name = "Summer_Mode")
	private boolean summerMode = false;

	@Element(name = "Valve_Off")
	private boolean valveOff = false;

	@Element(name = "Vacation_Mode")
	private boolean vacaMode = false;

	@Element(name = "Ki")
	private int ki = 255;

	@Element(name = "Kp")
	private int kp = 255;

	@Element(name = "Kd")
	private int kd = 0;
	
	@Element(name = "RF_Interval")
	private int rfInterval = 10;

	@Element(name = "Supply_Voltage")
	private double supVoltage = 0;

	
	//******************************		Public Methods			********************************
	public final double getSupVoltage() {
		return this.supVoltage;
	}

	public final int getHarvesterVoltage() {
		return this.harvesterVoltage;
	}

	public final int getDistCount() {
		return this.distCount;
	}

	public final int getMoveCount() {
		return this.moveCount;
	}

	@Element(name = "Harvester_Voltage")
	private int harvesterVoltage = 0;
	
	private int distCount = 0;
	private int moveCount = 0;
	private boolean errorState = false;
	

	public final boolean isErrorState() {
		return this.errorState;
	}

	public final int getFull_stroke() {
		return this.full_stroke;
	}
	
	public final void setFull_stroke(int full_stroke) {
		this.full_stroke = full_stroke;
	}
	
	public final int getZero_position_offset() {
		return this.zero_position_offset;
	}
	
	public final void setZero_position_offset(int zero_position_offset) {
		this.zero_position_offset = zero_position_offset;
	}
	
	public final int getStallCurrent() {
		return this.stallCurrent;
	}
	
	public final void setStallCurrent(int stallCurrent) {
		this.stallCurrent = stallCurrent;
	}
	
	public final int getSafePosition() {
		return this.safePosition;
	}
	
	public final void setSafePosition(int safePosition) {
		this.safePosition = safePosition;
	}
	
	public final double getSpOnCommLoss() {
		return this.spOnCommLoss;
	}
	
	public final void setSpOnCommLoss(double spOnCommLoss) {
		this.spOnCommLoss = spOnCommLoss;
	}
	
	public final double getSpTempOffset() {
		return this.spTempOffset;
	}
	
	public final void setSpTempOffset(double spTempOffset) {
		this.spTempOffset = spTempOffset;
	}
	
	public final void setFactoryReset(boolean factoryReset) {
		this.factoryReset = factoryReset;
	}
	
	public final int getKi() {
		return this.ki;
	}
	
	public final void setKi(int ki) {
		this.ki = ki;
	}
	
	public final int getKp() {
		return this.kp;
	}
	
	public final void setKp(int kp) {
		this.kp = kp;
	}
	
	public final int getKd() {
		return this.kd;
	}
	
	public final void setKd(int kd) {
		this.kd = kd;
	}
	
	//***************** Constructor  ********************************
	public TKO_SAB() {
	}
	
	// Constructor Dummy
	public TKO_SAB(String argDesc) {
		// An ID of -1 marks an instance with no device behind it. It has no message, so it sorts
		// after real sensors in compareTo.
		this.enoceanID = -1;
		this.shortDesc = argDesc;
	}
	
	// Constructor Real Sensor
	public TKO_SAB(long argEnOceanID, SensorMessage argMessage) {
		this.enoceanID = argEnOceanID;
		// When DeviceVectors knows no short description, the decimal ID is used as the name
		// instead.
		String sD = DeviceVectors.getSensorShortDesc(argEnOceanID);
		if (sD != null) {
			this.shortDesc = sD;
		}
		else {
			this.shortDesc = Long.toString(argEnOceanID);
		}
		this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);
		// Decoding runs before sensorMessage is assigned on the next line. isVisible is still
		// false at this point, so no pane rebuild happens during construction.
		setConfiguration(argMessage);
		this.sensorMessage = argMessage;
	}

	@Override
	public final SensorMessage getSensorMessage() {
		return this.sensorMessage;
	}

	@Override
	public final String getDescription() {
		// Null, the literal text "null" and the empty string all count as no description. For
		// example, ID 4096 with description "" is shown as "4096".
		if ((this.shortDesc == null) || this.shortDesc.equals("null") || this.shortDesc.equals("")) { 
			return Long.toString(this.enoceanID);
		}
		else { 
			return this.shortDesc;
		}
	}

	@Override
	public final String getLocation() {
		if (this.longDesc == null) {
			return "";
		}
		else { 
			return this.longDesc;
		}
	}

	@Override
	public final int getProfile() {
		return this.profile;
	}

	@Override
	public final long getEnoceanID() {
		return this.enoceanID;
	}

	@Override
	public final String getHexID() {
		return Tools.toHexString(this.enoceanID, false);
	}

	@Override
	public final boolean isHighLighted() {
		return this.highlighted;
	}

	@Override
	public final void highlightSensor() {
		// The list is repainted right away to show the mark. Any earlier timer is stopped, so a
		// repeated call restarts the full one-second window instead of ending early.
		this.highlighted = true;
		Device_ScrollPane.repaintList();
		if (this.timer != null) {
			this.timer.stop();
		}
		this.timer = new Timer(1000, this);
		this.timer.start();
	}

	@Override
	public final boolean hasEngeryForConfig() {
		return true;
	}

	@Override
	public final boolean isMessageInQueue() {
		return this.messageInQueue;
	}

	@Override
	public final void setMessageInQueue(boolean messageInQueue) {
		this.messageInQueue = messageInQueue;
	}

	@Override
	public final void setDescription(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	@Override
	public final void setLocation(String argLocation) {
		this.longDesc = argLocation;
	}

	//===============    clone    ==================================================
	private TKO_SAB cloneSensor() {
		TKO_SAB theClone = null;
		try {
			// Object.clone copies fields shallowly, so the clone shares the same timer and
			// SensorMessage objects. The class implements Cloneable, so the catch block does not
			// run; null would only be returned if it did.
			theClone = (TKO_SAB) super.clone();
		}
		catch (CloneNotSupportedException e) {  }
		return theClone;
	}

	//===============    setConfiguration    ==================================================
	@Override
	public final void setConfiguration(SensorMessage argMessage) {

		// Two telegram kinds are decoded: data starting 0x62 0x01 is a configuration readback, and
		// data starting 0x05 is a status report. Any other content changes no field. Both decoded
		// kinds read data up to index 12, so such messages need at least 13 bytes.
		if (((argMessage.getData()[0] & 0xFF) == 0x62) && ((argMessage.getData()[1] & 0xFF) == 0x01)) {

			// The wire byte plus 200, so a byte of 100 gives the default stroke of 300;
			// sendConfigMessages subtracts the same 200.
			this.full_stroke = (argMessage.getData()[2] & 0xFF) + 200;
			
			this.zero_position_offset = argMessage.getData()[3] & 0xFF;
			
			this.stallCurrent = argMessage.getData()[4] & 0xFF;
			
			this.safePosition = argMessage.getData()[5] & 0xFF;
			
			// Scaled with the range 0.0–40.0 for bytes 0–255. These are the same ranges that
			// sendConfigMessages passes to Tools.getByteValue, so both directions must be changed
			// together.
			this.spOnCommLoss =	Tools.getDouble_from_Byte(argMessage.getData()[6] & 0xFF, 0.0, 40.0, 0, 255);

			this.ki = argMessage.getData()[7] & 0xFF;
			
			this.kp = argMessage.getData()[8] & 0xFF;
			
			this.kd = argMessage.getData()[9] & 0xFF;

			// Uses a 0–127 byte range, mirroring sendConfigMessages, where bit 7 of this byte
			// carries the factory-reset flag.
			this.spTempOffset = (Tools.getDouble_from_Byte(argMessage.getData()[10] & 0xFF, 0.0, 12.7, 0, 127));
			
			this.rfInterval = argMessage.getData()[11] & 0xFF;

			// Flag byte: positions 1–5 and 7 are read, as Tools.testBit numbers them, and
			// positions 0 and 6 are ignored. Only this readback branch replaces the stored
			// sensorMessage.
			int dummy = argMessage.getData()[12] & 0xFF;
			this.vacaMode = Tools.testBit(dummy, 1);
			this.valveOff = Tools.testBit(dummy, 2);
			this.summerMode = Tools.testBit(dummy, 3);
			this.safePosActive = Tools.testBit(dummy, 4);
			this.lowPowerMode = Tools.testBit(dummy, 5);
			this.errorState = Tools.testBit(dummy, 7);
			this.sensorMessage = argMessage;
		}
		else if ((argMessage.getData()[0] & 0xFF) == 0x05) {
			// Status report: byte 1 is the RF interval, and bytes 2 and 3 are scaled voltages.
			this.rfInterval = argMessage.getData()[1] & 0xFF;
			this.supVoltage = Tools.getDouble_from_Byte(argMessage.getData()[2] & 0xFF, 0.0, 5.0, 0, 250);
			this.harvesterVoltage = Tools.getInteger_from_Byte(argMessage.getData()[3] & 0xFF, 0, 500, 0, 250);
			// Four bytes are assembled big-endian into an int, so 00 00 01 02 gives 258. A first
			// byte of 0x80 or more yields a negative int.
			this.distCount = ((argMessage.getData()[4] & 0xFF) << 24) | ((argMessage.getData()[5] & 0xFF) << 16) | ((argMessage.getData()[6] & 0xFF) << 8)  | (argMessage.getData()[7] & 0xFF);
			this.moveCount = ((argMessage.getData()[8] & 0xFF) << 24) | ((argMessage.getData()[9] & 0xFF) << 16) | ((argMessage.getData()[10] & 0xFF) << 8)  | (argMessage.getData()[11] & 0xFF);

			// Same flag layout as in the readback branch, so both message kinds update the mode
			// flags and errorState.
			int dummy = argMessage.getData()[12] & 0xFF;
			this.vacaMode = Tools.testBit(dummy, 1);
			this.valveOff = Tools.testBit(dummy, 2);
			this.summerMode = Tools.testBit(dummy, 3);
			this.safePosActive = Tools.testBit(dummy, 4);
			this.lowPowerMode = Tools.testBit(dummy, 5);
			this.errorState = Tools.testBit(dummy, 7);
		}
		// Runs for every incoming message while the device is visible, including messages that
		// matched neither branch.
		if (this.isVisible) {
			AirConfig.rebuildPane();
		}
	}

	//======================	  copyData	=========================	
	@Override
	public final void copyData(SmartSensor argSmartSensor) {
		// Any other SmartSensor type throws ClassCastException here. Only settings are copied; the
		// ID, descriptions, measured values and errorState stay those of this device.
		TKO_SAB valve = (TKO_SAB) argSmartSensor;
		
		this.profile = valve.profile;

		this.full_stroke = valve.full_stroke;
		this.zero_position_offset = valve.zero_position_offset;
		this.stallCurrent = valve.stallCurrent;
		this.safePosition = valve.safePosition;
		this.spOnCommLoss = valve.spOnCommLoss;
		this.spTempOffset = valve.spTempOffset;
		this.factoryReset = valve.factoryReset;
		this.ki = valve.ki;
		this.kp = valve.kp;
		this.kd = valve.kd;
		this.rfInterval = valve.rfInterval;
		
		this.vacaMode = valve.vacaMode;
		this.valveOff = valve.valveOff;
		this.summerMode = valve.summerMode;
		this.safePosActive = valve.safePosActive;
		this.lowPowerMode = valve.lowPowerMode;
	}

	//======================	  Send full configuration	=========================	
	@Override
	public final void sendConfigMessages() {
		// Einstellungen aus Preset kopieren!
		if (DeviceVectors.pmdm_Valve_PRESET != null) {
			// The preset overrides the current settings before anything is saved or sent, so both
			// the XML file and the message carry the preset values.
			copyData(DeviceVectors.pmdm_Valve_PRESET);
		}
		// Speicher die aktuellen Paramter! 
		if (Settings.selectedProject != null) {
			// Saved as 0x<hex ID>.xml under the project's SAB folder before the message is queued.
			XML_Preset.writeConfig(this, Settings.selectedProject + "/SAB", "0x" + getHexID() + ".xml");
		}
		
		// Message 1
		byte[] cfgMSG = new byte[13];
		// The flag byte is built bit by bit with the same positions that setConfiguration reads.
		// errorState is not sent.
		int dummy = 0;

		if (this.vacaMode) {
			dummy = Tools.setBit(0, 1);
		}
		if (this.valveOff) {
			dummy = Tools.setBit(dummy, 2);
		}
		if (this.summerMode) {
			dummy = Tools.setBit(dummy, 3);
		}
		if (this.safePosActive) {
			dummy = Tools.setBit(dummy, 4);
		}
		if (this.lowPowerMode) {
			dummy = Tools.setBit(dummy, 5);
		}

		// 0x62 0x02 heads the outgoing configuration, while readbacks decoded in setConfiguration
		// carry 0x62 0x01.
		cfgMSG[0] = (byte) 0x62;
		cfgMSG[1] = (byte) 0x02;
		// Casting to byte keeps only the low 8 bits, so stroke values from 200 to 455 round-trip;
		// for example, 300 becomes 100.
		cfgMSG[2] = (byte) (this.full_stroke - 200);
		cfgMSG[3] = (byte) this.zero_position_offset;
		cfgMSG[4] = (byte) this.stallCurrent;
		cfgMSG[5] = (byte) this.safePosition;
		cfgMSG[6] =	Tools.getByteValue(this.spOnCommLoss, 0.0, 40.0, 0, 255);
		cfgMSG[7] = (byte) this.ki;
		cfgMSG[8] = (byte) this.kp;
		cfgMSG[9] = (byte) this.kd;
		
		cfgMSG[10] = Tools.getByteValue(this.spTempOffset, 0.0, 12.7, 0, 127);
		
		cfgMSG[11] = (byte) this.rfInterval;
		cfgMSG[12] = (byte) dummy;
		// Applied after byte 10 is filled, so the reset bit is added on top of the encoded
		// temperature offset.
		if (factoryReset) {
			cfgMSG[10] = Tools.setBitInByte(cfgMSG[10], 7);
		}
		
		AirConfig.addWaitingCommand(new WaitingMessage(this.enoceanID, cfgMSG, 0xD2), true);
		this.messageInQueue = true;
		// Reset is one-shot: clearing it here means the next send does not repeat the reset unless
		// it is set again or copied in from a preset with it set.
		this.factoryReset = false;

	}

	//======================	 actionPerformed	=========================		
	@Override
	public void actionPerformed(ActionEvent e) {
		// The timer fires after 1000 ms. Swing timers repeat by default, so it is stopped here
		// after the mark is cleared.
		if (e.getSource().equals(this.timer)) {
			this.highlighted = false;
			Device_ScrollPane.repaintList();
			this.timer.stop();
		} 
	}


	@Override
	public final int getDeviceType() {
		return 0x259;
	}
	
	@Override
	public final int getManufacturerID() {
		return 0x0002;
	}	

	public final void setVisible(boolean argIsVisible) {
		this.isVisible = argIsVisible;

	}
	
	@Override
	public final String getInputProfile() {
		return "A5-20-01";
	}

	@Override
	public final int getGUI_ID() {
		return 14;
	}

	public final boolean isLowPowerMode() {
		return lowPowerMode;
	}

	public final void setLowPowerMode(boolean lowPowerMode) {
		this.lowPowerMode = lowPowerMode;
	}

	public final boolean isSafePosActive() {
		return safePosActive;
	}

	public final void setSafePosActive(boolean safePosActive) {
		this.safePosActive = safePosActive;
	}

	public final boolean isValveOff() {
		return valveOff;
	}

	public final void setValveOff(boolean valveOff) {
		this.valveOff = valveOff;
	}

	public final boolean isVacaMode() {
		return vacaMode;
	}

	public final void setVacaMode(boolean vacaMode) {
		this.vacaMode = vacaMode;
	}

	public final boolean isSummerMode() {
		return summerMode;
	}

	public final void setSummerMode(boolean summerMode) {
		this.summerMode = summerMode;
	}

	public final int getRfInterval() {
		return rfInterval;
	}

	public final void setRfInterval(int rfInterval) {
		this.rfInterval = rfInterval;
	}

	@Override
	public final void setPresetActive(boolean argPreset) {
		this.isPresetActive = argPreset;
		// Turning the preset off clears the static preset in DeviceVectors, so later sends of
		// every instance stop copying it, not only sends from this one.
		if (this.isPresetActive == false) {
			DeviceVectors.pmdm_Valve_PRESET = null;
		}
		
	}

	@Override
	public final boolean isPresetActive() {
		return this.isPresetActive;
	}

	//===============    compareTo    ==================================================
	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException for an argument that is not a SmartSensor.
		SmartSensor sensor = (SmartSensor)o;
		TKO_SAB other = this;
		
		// Sensors without a message sort after sensors with one, and as equal to each other.
		if (other.sensorMessage == null) {
			return (sensor != null && sensor.getSensorMessage() != null) ? 1 : 0;
		}
		
		// A null argument compares as equal once this sensor has a message.
		if (sensor == null) {
			return 0;
		}

		if (sensor.getSensorMessage() == null) {
			return -1;
		}

		// 0 = signal strength, 1 = description, 2 = location, 3 = EnOcean ID
		switch (AirConfig.getCompareTypeSmart()) {
		case 0:
			if (other.sensorMessage.getSignalStrength() == sensor.getSensorMessage().getSignalStrength()) {
				return 0;
			}
			else if (other.sensorMessage.getSignalStrength() > sensor.getSensorMessage().getSignalStrength()) {
				return 1;
			}
			else {
				return -1;
			}
		case 1:
			return other.getDescription().compareTo(sensor.getDescription());
			
		case 2:
			return other.getLocation().compareTo(sensor.getLocation());
			
		case 3:
			if (other.enoceanID == sensor.getEnoceanID()) {
				return 0;
			}
			else if (other.enoceanID > sensor.getEnoceanID()) {
				return 1;
			}
			else {
				return -1;
			}
		default:
			return -1;	
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to cloneSensor, so the copy returned is shallow.
		return cloneSensor();
	}

}
