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

@Root(name="TKO_SR65_TH")
public class TKO_SR65_TH implements SmartSensor, ActionListener, Serializable, Cloneable {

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

  /**
   * The XML element is spelled "Bitrange" here, unlike "BitRange" in TKO_SR65_T. Renaming it
   * breaks loading of saved files.
   */
  @Element(name="Bitrange")
  private int bitRange = 0;

  @Element(name="EEP")
  private int eepType = 1;

  @Element(name="WakeUp")
  private int wakeUp = 1;

  @Element(name="HeartBeat")
  private int heartBeat = 1;

  @Element(name="COV")
  private int cov = 1;

  @Element(name="Temperature_Min")
  private double temp_min = 0;

  @Element(name="Temperature_Max")
  private double temp_max = 0;

  @Element(name="Temperature_Offset")
  private double temp_offset = 0;

  /**
   * Only this class has a humidity offset; it is carried as signed tenths in byte 8.
   */
  @Element(name="Humidity_Offset")
  private double rh_offset = 0;

  // Constructor
  public TKO_SR65_TH () {}

  public TKO_SR65_TH (String argDesc) {
    this.enoceanID = -1;
    this.shortDesc = argDesc;
  }

  /**
   * Unlike TKO_SR65_T, setConfiguration here does not catch exceptions, so a malformed message
   * makes this constructor throw.
   */
  public TKO_SR65_TH (long argEnOceanID, SensorMessage argMessage) {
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
	  // the first tick.
	  if (this.timer != null) {
	    this.timer.stop();
	  }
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
   * Shallow copy sharing sensorMessage and timer. Returns null only if super.clone() refuses,
   * which cannot happen while the class implements Cloneable.
   */
  private TKO_SR65_TH clone_2 () {
    TKO_SR65_TH theClone = null;

    try {
      theClone = (TKO_SR65_TH)super.clone();
    } catch (CloneNotSupportedException cnse) {}

    return theClone;
  }

	/**
	 * Read the sensor configuration from the message
	 */
	public final void setConfiguration (SensorMessage argMessage) {

	  // Bit offsets differ from TKO_SR65_T: energy flag at 16, bit range at 17, EEP at 18, wake-up
	  // at 24, heartbeat at 26, COV at 28 (4 bits), temperatures at 32 and 44. The firmware
	  // version is not read, so fw_version keeps its previous value.
	  this.eepType = Tools.readIntFromByteArray(argMessage.getData(), 18, 6);
    this.bitRange = Tools.readIntFromByteArray(argMessage.getData(), 17, 1);
    if (Tools.readIntFromByteArray(argMessage.getData(), 16, 1)==1) {
      this.hasEngeryForConfig = true;
    } else {
      this.hasEngeryForConfig = false;
    }
    this.cov = Tools.readIntFromByteArray(argMessage.getData(), 28, 4);
    this.heartBeat = Tools.readIntFromByteArray(argMessage.getData(), 26, 2);
    this.wakeUp = Tools.readIntFromByteArray(argMessage.getData(), 24, 2);
    long rawValue;
    // 12-bit two's complement in tenths: raw 215 gives 21.5, raw 4091 gives (4091 - 4096) / 10 =
    // -0.5.
    if ((rawValue = Tools.readLongFromByteArray(argMessage.getData(), 32, 12))>2047) {
      this.temp_min = (rawValue - 4096d) / 10d;
    } else {
      this.temp_min = rawValue / 10d;
    };
    if ((rawValue = Tools.readLongFromByteArray(argMessage.getData(), 44, 12))>2047) {
      this.temp_max = (rawValue - 4096d) / 10d;
    } else {
      this.temp_max = rawValue / 10d;
    };
    // Byte 7 holds bits 56 to 63, the temperature offset slot written by sendConfigMessages. It is
    // stored as signed tenths, so 0xFB (251) gives -0.5.
    if ((rawValue = (argMessage.getData()[7] & 0xFF))>127) {
      this.temp_offset = (rawValue - 256d) / 10d;
    } else {
      this.temp_offset = rawValue / 10d;
    };
    // Byte 8, bits 64 to 71, holds the humidity offset in the same signed-tenths form.
    if ((rawValue = (argMessage.getData()[8] & 0xFF))>127) {
      this.rh_offset = (rawValue - 256d) / 10d;
    } else {
      this.rh_offset = rawValue / 10d;
    };



    // Add sensor configuration to the list of devices
    String tmpPro = "4BS";
    if (eepType != 63) {
      // EEP 63 keeps the generic "4BS" label. Otherwise the hex value follows "A5-04-0", e.g. 5
      // gives "A5-04-05".
      tmpPro  = "A5-04-0".concat(Integer.toHexString(eepType).toUpperCase());
    };
    DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, tmpPro, argMessage,true,0);


	  // Stored before the visibility check so the latest message is kept even when the pane is not
	  // rebuilt.
	  this.sensorMessage = argMessage;
	  // Update GUI, only if this sensor is visible
    if (!isVisible) return;
	  AirConfig.rebuildPane();
	}

  /**
   * Copies configuration only, including rh_offset; ID, descriptions and runtime flags stay. Any
   * other sensor type makes the cast throw ClassCastException.
   */
  public final void copyData(SmartSensor argSmartSensor){
    TKO_SR65_TH argSR65 = (TKO_SR65_TH) argSmartSensor;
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
    rh_offset = argSR65.rh_offset;

  }

	/**
	 * Send the configuration message
	 */
	public final void sendConfigMessages () {
    //check if preset exists if so copy data
    if (DeviceVectors.tko_SR65_TH_PRESET != null) {
      copyData(DeviceVectors.tko_SR65_TH_PRESET);
    }
    // Runs after the preset copy, so the saved file holds the values actually sent. The folder is
    // "SR06TH" and the file is named by the hex ID.
    if(Settings.selectedProject != null){
      XML_Preset.writeConfig(this, Settings.selectedProject +"/SR06TH", "0x"+getHexID()+".xml");
    }
    //create boolean Array
    boolean[] boolArray = new boolean[72];
    //create message
    Tools.mergeIntToArray(boolArray, 2, 0, 8);
    Tools.mergeIntToArray(boolArray, 4, 8, 8);
    Tools.mergeIntToArray(boolArray, bitRange, 16, 2); //bitrange
    Tools.mergeIntToArray(boolArray, eepType, 18, 6);
    Tools.mergeIntToArray(boolArray, wakeUp, 24, 2);
    Tools.mergeIntToArray(boolArray, heartBeat, 26, 2);
    Tools.mergeIntToArray(boolArray, cov, 28, 4);
    // Temperatures and offsets go out as tenths truncated toward zero, e.g. 21.57 is sent as 215.
    Tools.mergeIntToArray(boolArray, (int)(temp_min*10), 32, 12);
    Tools.mergeIntToArray(boolArray, (int)(temp_max*10), 44, 12);
    Tools.mergeIntToArray(boolArray, (int)(temp_offset*10), 56, 8);
    Tools.mergeIntToArray(boolArray, (int)(rh_offset*10), 64, 8);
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
	  // Differs from TKO_SR65_T, which returns 406.
	  return 407;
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
    return "SR65TH";
  }

  public final double getRh_offset() {
    return rh_offset;
  }

  public final void setRh_offset(double rh_offset) {
    this.rh_offset = rh_offset;
  }

  // Returns the GUI-ID
  public final int getGUI_ID() {
    return 9;
  }

  /**
   * The preset is a static field shared by all SR65 TH sensors, so deactivating it on one instance
   * removes it for every instance.
   */
  public final void setPresetActive    (boolean argPreset) {
    this.isPresetActive = argPreset;
    if (argPreset != true) {
      DeviceVectors.tko_SR65_TH_PRESET = null;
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
    TKO_SR65_TH t = this;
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
