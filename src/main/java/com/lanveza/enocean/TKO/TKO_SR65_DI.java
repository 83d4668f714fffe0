/*
 * Models one configurable radio sensor whose settings arrive as a packed bit field and are sent
 * back out as one. setConfiguration unpacks incoming SensorMessage data into the EEP selector,
 * heartbeat and two function selectors. It also registers the device with DeviceVectors under a
 * profile string chosen by the EEP value. sendConfigMessages reverses the process: it may overlay
 * the shared preset, saves the settings as XML in the selected project, then packs them into a
 * 5-byte command that it queues through AirConfig. A Swing timer clears the list highlight one
 * second after highlightSensor, and compareTo orders sensors by whichever key AirConfig currently
 * selects.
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

@Root(name = "TKO_SR65_DI")
public class TKO_SR65_DI implements SmartSensor, ActionListener, Serializable, Cloneable {
    
    private static final long serialVersionUID = 1L;
    
    // Basic data
    @Element(name = "EnoceanID")
    private long enoceanID;
    
    /**
     * Set through setVisible; while true, every setConfiguration call also rebuilds the AirConfig
     * pane.
     */
    private boolean isVisible = false;
    
    private boolean isPresetActive = false;
    
    /**
     * Stays null for sensors built from a description only, and compareTo orders such sensors
     * after those with a message.
     */
    private SensorMessage sensorMessage = null;
    
    @Element(name = "Description", required = false)
    private String shortDesc;
    
    @Element(name = "Location", required = false)
    private String longDesc; 
    
    private boolean highlighted = false;
    
    private boolean messageInQueue = false;
    
    /**
     * Replaced on every highlightSensor call; actionPerformed reacts only to events from the
     * instance held here.
     */
    private Timer timer;  
    
    /**
     * Read from bit 4 of data byte 4 in setConfiguration; keeps its initial true until a message
     * has been read.
     */
    private boolean hasEngeryForConfig = true;
    
    // user selectable variables       
    @Element(name = "Profile")
    private int profile = 0;           
       
    @Element(name = "Firmware_Version")
    private int fw_version = 0;
    
    @Element(name = "EEP")
    private int eepEnum = 0;               
    
    @Element(name = "HeartBeat")
    private int heartBeat = 1;        
    
    @Element(name = "Function1")
    private int funtionEnum1 = 0;          
    
    @Element(name = "Function2")
    private int funtionEnum2 = 0;    
    
    // Konstruktoren
    public TKO_SR65_DI() {
        
    }
    
    /**
     * Builds a placeholder with enoceanID -1, so getDescription shows "-1" if argDesc is null,
     * empty or the text "null".
     */
    public TKO_SR65_DI(String argDesc) {
        this.enoceanID = -1;
        this.shortDesc = argDesc;
    }
    
    public TKO_SR65_DI(long argEnOceanID, SensorMessage argMessage) {
        // The ID must be set before setConfiguration runs, because setConfiguration passes it to
        // DeviceVectors.addSensor.
        this.enoceanID = argEnOceanID;
        
        String desc = null;
        // Falls back to the ID in decimal, not the hex form that getHexID returns.
        if ((desc = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
            this.shortDesc = desc;
        } else {
            this.shortDesc = Long.toString(argEnOceanID);
        }               
           
        this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);        
        setConfiguration(argMessage);
        
        this.sensorMessage = argMessage;       
    } 
    
    // for comparison
    public final SensorMessage getSensorMessage() {
        return this.sensorMessage;
    } 
    
    // user data functions    
    public final String getDescription() {
        // Empty text and the literal string "null" are handled like null and replaced by the
        // decimal ID.
        if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
            return ("" + enoceanID);
        } else {
            return shortDesc;
        }          
    }
    
    public final String getLocation() {
        if (longDesc == null) {
            return ("");
        } else {
            return longDesc;
        }         
    }     
      
    public final int getProfile() {
        return profile;
    }
    
    public final long getEnoceanID() {
        return enoceanID;
    }    
    
    public final String getHexID() {  
        return Tools.toHexString(enoceanID, false);        
    } 
    
    public final boolean isHighLighted() {
        return highlighted;
    }    
    
    public final void highlightSensor()
    {
        highlighted = true;       
        Device_ScrollPane.repaintList();
        // Stopping the earlier timer means a previous highlight cannot clear this new one early.
        if (timer != null) {
            timer.stop();
        }
        // Swing timers repeat by default; actionPerformed stops this one after its first tick, so
        // the highlight lasts about one second.
        timer = new Timer(1000, this);
        timer.start();
    }
    
    public final boolean hasEngeryForConfig() {
        return hasEngeryForConfig;
    }
    
    public final boolean isMessageInQueue() {
        return messageInQueue;
    }
    
    public final void setMessageInQueue(boolean arg) {
        messageInQueue = arg;
    }        
    
    public final void setDescription(String argShortDesc) {
        this.shortDesc = argShortDesc;
    }
    
    public final void setLocation(String argLocation) {
        this.longDesc = argLocation;
    }
    
    // sensor specific functions
    public final int getFw_version() {
        return fw_version;
    }
    
    public final int getEepEnum() {
        return eepEnum;
    }        
    
    public final void setEepEnum(int eepEnum) {
        this.eepEnum = eepEnum;
    }
    
    public final int getFuntionEnum1() {
        return funtionEnum1;
    }
    
    public final int getFuntionEnum2() {
        return funtionEnum2;
    }    
    
    public final void setFuntionEnum1(int funtionEnum1) {
        this.funtionEnum1 = funtionEnum1;
    }
    
    public final void setFuntionEnum2(int funtionEnum2) {
        this.funtionEnum2 = funtionEnum2;
    }    
    
    public final int getHeartBeat() {
        return heartBeat;
    }    
    
    public final void setHeartBeat(int wakeUp) {
        this.heartBeat = wakeUp;
    }
    
    private TKO_SR65_DI cloneSensor() {
        TKO_SR65_DI theClone = null;
        
        try {
            // Object.clone makes a shallow copy, so the clone shares the timer, message and string
            // references with this sensor.
            theClone = (TKO_SR65_DI) super.clone();
        } catch (CloneNotSupportedException e) {
            ; // can't happen...
        }
        
        return theClone;
    }
    
    // Render state data from enocean network --> sensor object
    public final void setConfiguration(SensorMessage argMessage) {
        
        // Bit offsets count from the start of the message data; heartBeat (2 bits at 22) and
        // eepEnum (4 bits at 16) sit where sendConfigMessages writes them.
        this.heartBeat = Tools.readIntFromByteArray(argMessage.getData(), 22, 2);       
        
        this.eepEnum = Tools.readIntFromByteArray(argMessage.getData(), 16, 4);
        this.funtionEnum1 = Tools.readIntFromByteArray(argMessage.getData(), 31, 4); 
        this.funtionEnum2 = Tools.readIntFromByteArray(argMessage.getData(), 24, 4); 
        
        // The firmware version and the energy flag both come from data byte 4.
        this.fw_version = Tools.readBits(argMessage.getData()[4], 4, 0);              
        
        hasEngeryForConfig = Tools.testBit(argMessage.getData()[4], 4);
        
        // Each EEP value from 0 to 6 registers the device under its own profile string; any other
        // value falls back to "4BS".
        switch (this.eepEnum) {
            case 0:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-30-01", argMessage, true, 0);
                break;               
            case 1:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-30-02", argMessage, true, 0);
                break;             
            case 2:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "F6-02-01", argMessage, true, 0);
                break;
            case 3:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "F6-04-01", argMessage, true, 0);
                break;
            case 4:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "D5-00-01", argMessage, true, 0);
                break;
            case 5:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-07-01", argMessage, true, 0);
                break;
            case 6:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-07-02", argMessage, true, 0);
                break;
            default:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "4BS", argMessage, true, 0);                
                break;
        } 
        
        this.sensorMessage = argMessage;
        // A newly constructed sensor is not yet visible, so the constructor's call never rebuilds
        // the pane.
        if (this.isVisible) {
            AirConfig.rebuildPane();
        }        
    }             
  
    /**
     * Copies only the settings, not the ID, descriptions or message; passing another sensor type
     * throws ClassCastException at the cast.
     */
    public final void copyData(SmartSensor argSmartSensor) {
        TKO_SR65_DI argSR65 = (TKO_SR65_DI) argSmartSensor;
        this.profile = argSR65.profile;
        this.eepEnum = argSR65.eepEnum;
        this.funtionEnum1 = argSR65.funtionEnum1;
        this.funtionEnum2 = argSR65.funtionEnum2;
        this.fw_version = argSR65.fw_version;
        this.heartBeat = argSR65.heartBeat;        
    }
    
    // write message to cmd-queue
    public final void sendConfigMessages() {
        // When a preset is set, it overrides this sensor's settings before anything is saved or
        // sent, so the XML file and the radio command carry the same values.
        if (DeviceVectors.tko_SR65_DI_PRESET != null)
        {
            copyData(DeviceVectors.tko_SR65_DI_PRESET);
        }
        
        if (Settings.selectedProject != null) {
            // Saved as 0x<hex ID>.xml in the project's SR06DI folder; nothing is saved when no
            // project is selected.
            XML_Preset.writeConfig(this, (Settings.selectedProject + "/SR06DI"), ("0x" + getHexID() + ".xml"));
        }
        
        // The command is five bytes: byte 0 holds 0x02, byte 1 holds 0x06, then come the EEP in
        // bits 16-19, heartbeat in 22-23, and the two function selectors in 24-27 and 28-31, while
        // bits 20-21 and the last byte stay false. A 4-bit field fits 0 to 15 and a 2-bit field
        // fits 0 to 3.
        boolean[] boolArray = new boolean[5*8];
        Tools.mergeIntToArray(boolArray,    0x02,               0, 8);
        Tools.mergeIntToArray(boolArray,    0x06,               8, 8);
        Tools.mergeIntToArray(boolArray,    this.eepEnum,       16, 4);
        Tools.mergeIntToArray(boolArray,    this.heartBeat,     22, 2);        
        Tools.mergeIntToArray(boolArray,    this.funtionEnum1,  24, 4);
        Tools.mergeIntToArray(boolArray,    this.funtionEnum2,  28, 4);             
        
        byte[] cfgMSG = Tools.bitArray2ByteArray(boolArray);
        
        AirConfig.addWaitingCommand(new WaitingMessage(enoceanID, cfgMSG, 0xd2), true);
        // Marks the sensor as waiting; the flag stays true until setMessageInQueue(false) is
        // called.
        messageInQueue = true;
    }
    
    // Highlight timer callback handler
    public void actionPerformed(ActionEvent e) {         
        
        // Events from a timer that a later highlightSensor call has replaced are ignored.
        if (e.getSource().equals(timer)) {
            highlighted = false;
            Device_ScrollPane.repaintList();
            timer.stop();
        }
    }      
    
    // User interface
    public final int getDeviceType() {
        return 0x199;
    }
    
    public final int getManufacturerID() {
        return 0x02;
    }          
    
    public final void setVisible(boolean argIsVisible) {
        this.isVisible = argIsVisible;
    }
    
    public final String getInputProfile() {
        return "SR65DI";
    }
    
    
    public final int getGUI_ID() {
        return 11;
    }
    
    
    public final void setPresetActive(boolean argPreset) {
        this.isPresetActive = argPreset;
        
        if (!isPresetActive)
        {
            // Turning the preset off clears the shared DI preset in DeviceVectors, so later
            // sendConfigMessages calls on every sensor of this type keep their own settings.
            DeviceVectors.tko_SR65_DI_PRESET = null;
        }
    }
    
    public final boolean isPresetActive() {
        return this.isPresetActive;
    }
    
    
    /**
     * Sensors without a message sort after sensors with one, and as equal to each other, whatever
     * the selected sort key.
     */
    public int compareTo(Object obj) {
        // Throws ClassCastException for an object that is not a SmartSensor.
        SmartSensor ss = (SmartSensor) obj;
        TKO_SR65_DI me = this;
        
        if ((sensorMessage != null) && (ss != null) && (ss.getSensorMessage() != null)) {
            // The key is read from AirConfig on every call, so a list must be sorted again after
            // the key changes.
            switch(AirConfig.getCompareTypeSmart()) {
                case 0: // Signal
                    // A stronger signal compares as greater, so an ascending sort puts the weakest
                    // first.
                    if (me.sensorMessage.getSignalStrength() == ss.getSensorMessage().getSignalStrength()) {
                        return 0;
                    } else if (me.sensorMessage.getSignalStrength() > ss.getSensorMessage().getSignalStrength()) { 
                        return 1;
                    } else {
                        return -1;
                    }                
                case 1: // Description            
                    // String.compareTo is case-sensitive; neither getter returns null, so this
                    // cannot throw for a present sensor.
                    return me.getDescription().compareTo(ss.getDescription());
                case 2: // Location
                    return me.getLocation().compareTo(ss.getLocation());                    
                case 3: // ID  
                    me = this;                    
                    if (me.enoceanID == ss.getEnoceanID()) {
                        return 0;
                    } else if (me.enoceanID > ss.getEnoceanID()) { 
                        return 1;
                    } else {
                        return -1;
                    }                
                default:
                    // An unknown key makes every sensor compare as smaller than the other.
                    return -1;
            }            
        } else {
            // Trace: this has a message and ss has none gives -1; this has none and ss has one
            // gives 1; neither has one, or ss is null, gives 0.
            return sensorMessage != null ? (ss != null && ss.getSensorMessage() == null ? -1 : 0) : (ss != null && ss.getSensorMessage() != null ? 1 : 0);
        }        
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        // cloneSensor catches CloneNotSupportedException itself, so the declared exception never
        // leaves this method.
        return this.cloneSensor();
    }
}
