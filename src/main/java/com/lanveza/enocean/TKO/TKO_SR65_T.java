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

@Root(name="TKO_SR65_T")
public class TKO_SR65_T implements SmartSensor, ActionListener, Serializable,Cloneable {

	private static final long serialVersionUID = 1L;

	// Basic information
  @Element(name="EnoceanID")
  private long enoceanID;

  // If the configuration for this device is shown
  private boolean isVisible = false;

  // If preset is active
  private boolean isPresetActive = false;

  private SensorMessage sensorMessage = null;

  // String describing this sensor (simple name)
  @Element(name="Description", required=false)
  private String shortDesc;

  // String describing the locaton of the device. Optional
  @Element(name="Location", required=false)
  private String longDesc;

  // If this sensor should be highlighted by a blinking effect (sensor table)
  private boolean highlighted = false;

  // If the sensor awaits a configuration message for submission
  private boolean messageInQueue = false;

  // Timer for stopping highlight effect
  private Timer timer;

  // If the sensor reports enough energy to accept configuration messages
  private boolean hasEngeryForConfig = true;

  @Element(name="Profile")
  private int profile = 0;

  @Element(name="Firmware_Version")
  private int fw_version = 0;

  @Element(name="EEP")
  private int eepType = 1;

  @Element(name="COV")
  private int cov = 1;

  @Element(name="WakeUp")
  private int wakeUp = 1;

  @Element(name="HeartBeat")
  private int heartBeat = 1;

  @Element(name="BitRange")
  private int bitRange = 0;

  @Element(name="Temperature_Min")
  private double temp_min = 0;

  @Element(name="Temperature_Max")
  private double temp_max = 0;

  @Element(name="Temperature_Offset")
  private double temp_offset = 0;

  // Constructor
  public TKO_SR65_T () {}

  public TKO_SR65_T (String argDesc) {
    this.enoceanID = -1;
    this.shortDesc = argDesc;
  }

  /**
   * Builds the sensor from a received configuration message. Without a stored short description
   * the decimal ID is used as the name.
   */
  public TKO_SR65_T (long argEnOceanID, SensorMessage argMessage) {
    this.enoceanID = argEnOceanID;

    String sensorDesc;

    // Get the short description
    if ((sensorDesc = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
      this.shortDesc = sensorDesc;
    } else {
      this.shortDesc = Long.toString(argEnOceanID);
    }

    // Get the long description
    this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);

    // Set the sensor configuration and message
    this.setConfiguration(argMessage);
    this.sensorMessage = argMessage;
  }

  public final SensorMessage getSensorMessage () {
    return this.sensorMessage;
  }

	/**
	 * Get the short description of this Sensor
	 * @return The short description
	 */
	public final String getDescription () {
    // A missing, empty or literal "null" description falls back to the decimal EnOcean ID, so the
    // result is never null or empty.
    if ((this.shortDesc == null) || (this.shortDesc.equals("null")) || (this.shortDesc.equals(""))) {
      return Long.toString(enoceanID);
    } else {
      return this.shortDesc;
    }
	}


	/**
	 * Get the location description of this sensor
	 * @return The location description
	 */
	public final String getLocation () {
    if (this.longDesc == null) {
      return "";
    } else {
      return this.longDesc;
    }
	}


	/**
	 * Get the profile of this sensor
	 * @return The profile
	 */
	public final int getProfile () {
    return this.profile;
	}


	/**
	 * Get the enocean ID of this sensor
	 * @return The Enocean ID
	 */
	public final long getEnoceanID () {
    return this.enoceanID;
	}


	/**
	 * Get the enocean ID of this sensor as hex string
	 * @return The Enocean ID
	 */
	public final String getHexID () {
    return Tools.toHexString(this.enoceanID, false);
	}


	/**
	 * If the sensor should be highlighted become this method return true
	 * @return true = highlight sensor
	 */
	public final boolean isHighLighted () {
    return this.highlighted;
	}


	/**
	 * Highlight the Sensor for one second
	 */
	public final void highlightSensor () {
	  this.highlighted = true;
	  Device_ScrollPane.repaintList();
	  // Each call starts a new 1000 ms timer. actionPerformed clears the highlight and stops it on
	  // the first tick, so the highlight lasts about one second.
	  if (this.timer != null) this.timer.stop();
	  this.timer = new Timer(1000, this);
	  this.timer.start();
	}


	/**
	 * The sensor can be configured when returning 'true'. If the energy is not enough to consider a correct configuration
	 * the device does not accept configuration messages. If so this method returns 'false'
	 * @return True if configuration is possible
	 */
	public final boolean hasEngeryForConfig () {
    return this.hasEngeryForConfig;
	}

	/**
	 * Message is in Queue.
	 * @return if message is in queue.
	 */
  public final boolean isMessageInQueue () {
    return this.messageInQueue;
  }

	/**
	 * set Message is in Queue.
	 */
  public final void setMessageInQueue (boolean messageInQueue) {
    this.messageInQueue = messageInQueue;
  }

	/**
	 * Set the description of this Sensor
	 */
	public final void setDescription (String argShortDesc) {
    this.shortDesc = argShortDesc;
	}

	/**
	 * Set the location description of this sensor
	 */
	public final void setLocation (String argLocation) {
	  this.longDesc = argLocation;
	}

  public final int getFw_version() {
    return fw_version;
  }

  public final int getEepType() {
    return eepType;
  }

  public final void setEepType(int eepType) {
    this.eepType = eepType;
  }

  public final int getCov() {
    return cov;
  }

  public final void setCov(int cov) {
    this.cov = cov;
  }

  public final int getWakeUp() {
    return wakeUp;
  }

  public final void setWakeUp(int wakeUp) {
    this.wakeUp = wakeUp;
  }

  public final int getHeartBeat() {
    return heartBeat;
  }

  public final void setHeartBeat(int heartBeat) {
    this.heartBeat = heartBeat;
  }

  public final int getBitRange() {
    return bitRange;
  }

  public final void setBitRange(int bitRange) {
    this.bitRange = bitRange;
  }

  public final double getTemp_Min() {
    return temp_min;
  }

  public final void setTemp_Min(double temp_min) {
    this.temp_min = temp_min;
  }

  public final double getTemp_Max() {
    return temp_max;
  }

  public final void setTemp_Max(double temp_max) {
    this.temp_max = temp_max;
  }

  public final double getTemp_offset() {
    return temp_offset;
  }

  public final void setTemp_offset(double temp_offset) {
    this.temp_offset = temp_offset;
  }

  /**
   * Shallow copy: the clone shares sensorMessage and timer with this instance. Returns null only
   * if super.clone() refuses, which cannot happen while the class implements Cloneable.
   */
  private TKO_SR65_T clone_2 () {
    TKO_SR65_T theClone = null;

    try {
      theClone = (TKO_SR65_T)super.clone();
    } catch (CloneNotSupportedException cnse) {}

    return theClone;
  }

	/**
	 * Read the sensor configuration from the message
	 */
	public final void setConfiguration (SensorMessage argMessage) {
	  // Any exception, e.g. from data too short, is caught and printed. Fields assigned before it
	  // keep their new values, and the device list and GUI are not updated.
	  try{
  	  // Bit offset and width pairs in the message data. Apart from the energy flag and firmware
  	  // version, sendConfigMessages writes the same positions, so change both together.
  	  this.eepType = Tools.readIntFromByteArray(argMessage.getData(), 18, 6);
  	  this.cov = Tools.readIntFromByteArray(argMessage.getData(), 24, 5);
  	  if (Tools.readIntFromByteArray(argMessage.getData(), 29, 1)==1) {
  	    this.hasEngeryForConfig = true;
  	  } else {
  	    this.hasEngeryForConfig = false;
  	  }
  	  this.bitRange = Tools.readIntFromByteArray(argMessage.getData(), 38, 2);
  	  this.heartBeat = Tools.readIntFromByteArray(argMessage.getData(), 36, 2);
  	  this.wakeUp = Tools.readIntFromByteArray(argMessage.getData(), 34, 2);
  	  this.fw_version = Tools.readIntFromByteArray(argMessage.getData(), 30, 4);
  	  long rawValue;
  	  // 12-bit two's complement in tenths: raw 215 gives 21.5, raw 4091 gives (4091 - 4096) / 10 =
  	  // -0.5.
  	  if ((rawValue = Tools.readLongFromByteArray(argMessage.getData(), 40, 12))>2047) {
  	    this.temp_min = (rawValue - 4096d) / 10d;
  	  } else {
  	    this.temp_min = rawValue / 10d;
  	  };
  	  if ((rawValue = Tools.readLongFromByteArray(argMessage.getData(), 52, 12))>2047) {
        this.temp_max = (rawValue - 4096d) / 10d;
      } else {
        this.temp_max = rawValue / 10d;
      };
      // Byte 8 holds bits 64 to 71, the slot sendConfigMessages fills with the offset. It is
      // stored as signed tenths, so 0xFB (251) gives -0.5.
      if ((rawValue = (argMessage.getData()[8] & 0xFF))>127) {
        this.temp_offset = (rawValue - 256d) / 10d;
      } else {
        this.temp_offset = rawValue / 10d;
      };



  	  // Add sensor configuration to the list of devices
  	  String tmpPro = "4BS";
      // EEP 63 keeps the generic "4BS" label. Otherwise the 6-bit value becomes two hex digits,
      // e.g. 5 gives "A5-02-05" and 27 gives "A5-02-1B".
      if (eepType != 63) {
        if ((tmpPro = Integer.toHexString(eepType).toUpperCase()).length()<2) {
          tmpPro  = "A5-02-0".concat(String.valueOf(tmpPro));
        } else {
          tmpPro  = "A5-02-".concat(String.valueOf(tmpPro));
        }
      };
  	  DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, tmpPro, argMessage,true,0);

  	  // Stored before the visibility check so the latest message is kept even when the pane is not
  	  // rebuilt.
  	  this.sensorMessage = argMessage;
  	  // Update GUI, only if this sensor is visible
  	  if (!isVisible) return;
  	  AirConfig.rebuildPane();
	  } catch (Exception e){
	    System.out.println("SR65T Exception");
	  }
	}

  /**
   * Copies configuration only; ID, descriptions and runtime flags stay. The argument must be a
   * TKO_SR65_T, otherwise the cast throws ClassCastException.
   */
  public final void copyData(SmartSensor argSmartSensor){
    TKO_SR65_T argSR65 = (TKO_SR65_T) argSmartSensor;
    profile = argSR65.profile;
    eepType = argSR65.eepType;
    cov = argSR65.cov;
    fw_version = argSR65.fw_version;
    wakeUp = argSR65.wakeUp;
    heartBeat = argSR65.heartBeat;
    bitRange = argSR65.bitRange;
    temp_min = argSR65.temp_min;
    temp_max = argSR65.temp_max;
    temp_offset = argSR65.temp_offset;
  }

	/**
	 * Send the configuration message
	 */
	public final void sendConfigMessages () {
    //check if preset exists if so copy data
    if (DeviceVectors.tko_SR65_T_PRESET != null) {
      copyData(DeviceVectors.tko_SR65_T_PRESET);
    }
    // Runs after the preset copy, so the saved file holds the values actually sent. The folder is
    // "SR06T" and the file is named by the hex ID.
    if(Settings.selectedProject != null){
      XML_Preset.writeConfig(this, Settings.selectedProject +"/SR06T", "0x"+getHexID()+".xml");
    }
    //create boolean Array
    boolean[] boolArray = new boolean[72];
    //create message
    Tools.mergeIntToArray(boolArray, 2, 0, 8);
    // 72 bits make a 9-byte message. This byte and the one above are the constants 2 and 3 in bits
    // 0 to 15. Bits 16-17 and 29-33 are left zero.
    Tools.mergeIntToArray(boolArray, 3, 8, 8);
    Tools.mergeIntToArray(boolArray, eepType, 18, 6);
    Tools.mergeIntToArray(boolArray, cov, 24, 5);
    Tools.mergeIntToArray(boolArray, wakeUp, 34, 2);
    Tools.mergeIntToArray(boolArray, heartBeat, 36, 2);
    Tools.mergeIntToArray(boolArray, bitRange, 38, 2); //bitrange
    // Temperatures go out as tenths truncated toward zero, e.g. 21.57 is sent as 215.
    // setConfiguration decodes the same 12-bit fields.
    Tools.mergeIntToArray(boolArray, (int)(temp_min*10), 40, 12);
    Tools.mergeIntToArray(boolArray, (int)(temp_max*10), 52, 12);
    Tools.mergeIntToArray(boolArray, (int)(temp_offset*10), 64, 8);
    byte[] cfgMSG = Tools.bitArray2ByteArray(boolArray);
    AirConfig.addWaitingCommand(new WaitingMessage(this.enoceanID, cfgMSG ,210),true);
    //define message is in queue.
    this.messageInQueue = true;
	}

	public void actionPerformed(ActionEvent e) {
	  // Only the timer created by the latest highlightSensor call matches here.
	  if (e.getSource().equals(timer)) {
	    this.highlighted = false;
	    Device_ScrollPane.repaintList();
	    timer.stop();
	  }
	}

	/**
	 * Get Device Type for this SmartSensor
	 */
	public final int getDeviceType () {
	  // Differs from TKO_SR65_TH, which returns 407.
	  return 406;
	}

  /**
   * Get the Manufacturer ID
   */
  public final int getManufacturerID () {
    return 2;
  }

  public final void setVisible(boolean argIsVisible) {
    this.isVisible = argIsVisible;
  }

  /**
   * get the input profile of this device.
   * @return Input Profile
   */
  public final String getInputProfile () {
    return "SR65T";
  }

  // Returns the GUI-ID
  public final int getGUI_ID() {
    return 8;
  }

  /**
   * The preset is a static field shared by all SR65 T sensors, so deactivating it on one instance
   * removes it for every instance.
   */
  public final void setPresetActive (boolean argPreset) {
    this.isPresetActive = argPreset;
    if (argPreset != true) {
      DeviceVectors.tko_SR65_T_PRESET = null;
    }
  }

  public final boolean isPresetActive() {
    return isPresetActive;
  }

  /**
   * Sensors without a message sort after sensors with one. Mode 0 compares signal strength, 1
   * description, 2 location and 3 EnOcean ID. Any other mode always returns -1, so the order is
   * not symmetric there.
   */
  public int compareTo(Object o) {
    SmartSensor sensor = (SmartSensor) o;
    int rtnval = 0;
    TKO_SR65_T t = this;
    if (t.sensorMessage != null && sensor != null && sensor.getSensorMessage() != null) {
      switch (AirConfig.getCompareTypeSmart()) {
        case 0:
          if (t.sensorMessage.getSignalStrength() == sensor.getSensorMessage().getSignalStrength()) {
            rtnval = 0;
          } else {
            if (t.sensorMessage.getSignalStrength() > sensor.getSensorMessage().getSignalStrength()) {
              rtnval = 1;
            } else {
              rtnval = -1;
            }
          }
          break;
        case 1:
          rtnval = t.getDescription().compareTo(sensor.getDescription());
          break;
        case 2:
          rtnval = t.getLocation().compareTo(sensor.getLocation());
          break;
        case 3:
          if (t.enoceanID == sensor.getEnoceanID()) {
            rtnval = 0;
          } else {
            if (t.enoceanID > sensor.getEnoceanID()) {
              rtnval = 1;
            } else {
              rtnval = -1;
            }
          }
          break;
        default:
          rtnval = -1;
          break;
      }
    } else {
      rtnval = t.sensorMessage != null ? (sensor != null && sensor.getSensorMessage() == null ? -1 : 0) : (sensor != null && sensor.getSensorMessage() != null ? 1 : 0);
    }
    return rtnval;
  }


	/**
	 * Clone this sensor
	 */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // Never throws despite the signature; see clone_2 for the shallow-copy rules.
    return clone_2();
  }

}
