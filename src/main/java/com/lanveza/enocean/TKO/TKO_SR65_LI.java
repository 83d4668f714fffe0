/*
 * Models a configurable radio light sensor, moving its settings between a packed bit field and
 * plain fields. setConfiguration reads the EEP selector, wake-up, heartbeat, change threshold
 * (cov), energy flag, firmware version and a lux offset from a SensorMessage, and registers the
 * device with DeviceVectors under a profile string picked by the EEP value. sendConfigMessages may
 * overlay the shared preset, writes the settings to an XML file in the selected project, and packs
 * them into a 6-byte command queued through AirConfig. The highlight timer and the compareTo
 * ordering work the same way as in the DI sensor class.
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

@Root(name = "TKO_SR65_LI")
public class TKO_SR65_LI implements SmartSensor, ActionListener, Serializable, Cloneable {
    
    private static final long serialVersionUID = 1L;
    
    // Basic data
    @Element(name = "EnoceanID")
    private long enoceanID;
    
    private boolean isVisible = false;
    
    private boolean isPresetActive = false;
    
    private SensorMessage sensorMessage = null;
    
    @Element(name = "Description", required = false)
    private String shortDesc;
    
    @Element(name = "Location", required = false)
    private String longDesc; 
    
    private boolean highlighted = false;
    
    private boolean messageInQueue = false;
    
    private Timer timer;  
    
    /**
     * Set from the 1-bit field at bit 35: a value of 1 gives true, and anything else gives false.
     */
    private boolean hasEngeryForConfig = true;
    
    // user selectable variables       
    @Element(name = "Profile")
    private int profile = 0;           
       
    @Element(name = "Firmware_Version")
    private int fw_version = 0;
    
    @Element(name = "EEP")
    private int eepEnum = 0;          
    
    /**
     * Packed into the 2-bit field at bits 20-21, so only 0 to 3 fit.
     */
    @Element(name = "WakeUp")
    private int wakeUp = 1;           
    
    @Element(name = "HeartBeat")
    private int heartBeat = 1;        
    
    /**
     * Packed into the 5-bit field at bits 27-31, so 0 to 31 fit.
     */
    @Element(name = "COV")
    private int cov = 0;          
    
    /**
     * Held at ten times the transmitted byte: setConfiguration multiplies by 10 and
     * sendConfigMessages divides by 10.
     */
    @Element(name = "Lux_Offset")
    private int lux_offset = 0;     
    
    // Konstruktoren
    public TKO_SR65_LI() {
        
    }
    
    public TKO_SR65_LI(String argDesc) {
        // A placeholder with no real device; ID -1 becomes the shown description only if argDesc
        // is null, empty or "null".
        this.enoceanID = -1;
        this.shortDesc = argDesc;
    }
    
    public TKO_SR65_LI(long argEnOceanID, SensorMessage argMessage) {
        // Assigned first because setConfiguration hands enoceanID to DeviceVectors.addSensor.
        this.enoceanID = argEnOceanID;
        
        String desc = null;
        // With no stored short description, the decimal ID is used rather than the hex form.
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
        // Treats the literal text "null" and empty text like a missing description.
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
        // Stopping the old timer keeps it from clearing the highlight that was just set.
        if (timer != null) {
            timer.stop();
        }
        // The repeating Swing timer is stopped by actionPerformed after one tick, ending the
        // highlight after about one second.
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
    
    public final int getLux_offset() {
        return lux_offset;
    }
    
    public final void setLux_offset(int lux_offset){       
        this.lux_offset = lux_offset;
    }
    
    
    private TKO_SR65_LI cloneSensor() {
        TKO_SR65_LI theClone = null;
        
        try {
            // The copy is shallow, so the timer, message and strings are shared with the original.
            theClone = (TKO_SR65_LI) super.clone();
        } catch (CloneNotSupportedException e) {
            ; // can't happen...
        }
        
        return theClone;
    }
    
    // Render state data from enocean network --> sensor object
    public final void setConfiguration(SensorMessage argMessage) {        
                        
        // These offsets match the ones sendConfigMessages writes, so reading and then sending
        // keeps eepEnum, wakeUp, heartBeat and cov unchanged.
        this.eepEnum = Tools.readIntFromByteArray(argMessage.getData(), 16, 4);
        this.wakeUp  = Tools.readIntFromByteArray(argMessage.getData(), 20, 2);
        this.heartBeat = Tools.readIntFromByteArray(argMessage.getData(), 22, 2);
        this.cov     = Tools.readIntFromByteArray(argMessage.getData(), 27, 5);       
        
        if (Tools.readIntFromByteArray(argMessage.getData(), 35, 1) == 1)
            hasEngeryForConfig = true;
        else
            hasEngeryForConfig = false;
        
        // The firmware version is the 4-bit field at bits 36-39.
        this.fw_version = Tools.readIntFromByteArray(argMessage.getData(), 36, 4);
        // Java bytes are signed: raw byte 3 gives 30, but 0xFF gives -10.
        this.lux_offset = argMessage.getData()[5]*10;
        
        // EEP values 0 and 1 share one profile string, as do 2 and 3; with no default branch, any
        // other value registers nothing here.
        switch (this.eepEnum) {
            case 0:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-06-01", argMessage, true, 0);
                break;   
            case 1:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-06-01", argMessage, true, 0);
                break;   
            case 2:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-06-02", argMessage, true, 0);
                break;
            case 3:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-06-02", argMessage, true, 0);
                break;         
            case 4:
                DeviceVectors.addSensor(enoceanID, 0xA5, 0x02, "A5-06-03", argMessage, true, 0);
                break;              
        }        
        
        this.sensorMessage = argMessage;
        // The pane is rebuilt only for a visible sensor, which never includes one still inside its
        // constructor.
        if (this.isVisible) {
            AirConfig.rebuildPane();
        }        
    }       
  
    
    /**
     * Copies settings only; the ID, descriptions and message stay as they are, and a sensor of
     * another class fails the cast.
     */
    public final void copyData(SmartSensor argSmartSensor) {
        TKO_SR65_LI argSR65 = (TKO_SR65_LI) argSmartSensor;
        this.profile = argSR65.profile;
        this.eepEnum = argSR65.eepEnum;
        this.cov = argSR65.cov;  
        this.fw_version = argSR65.fw_version;
        this.wakeUp = argSR65.wakeUp;
        this.heartBeat = argSR65.heartBeat;
        this.lux_offset = argSR65.lux_offset;
    }
    
    // write message to cmd-queue
    public final void sendConfigMessages() {
        // Applying the preset first makes the saved XML and the sent command match it.
        if (DeviceVectors.tko_SR65_LI_PRESET != null)
        {
            copyData(DeviceVectors.tko_SR65_LI_PRESET);
        }
        
        if (Settings.selectedProject != null) {
            // Written to the project's SR06LI folder as 0x<hex ID>.xml; skipped when no project is
            // selected.
            XML_Preset.writeConfig(this, (Settings.selectedProject + "/SR06LI"), ("0x" + getHexID() + ".xml"));
        }        
        
        // The command is six bytes: 0x02, 0x05, then the EEP in bits 16-19, wakeUp in 20-21,
        // heartBeat in 22-23, cov in 27-31 and the lux byte in 40-47; bits 24-26 and 32-39 stay
        // false.
        boolean[] boolArray = new boolean[6*8];
        Tools.mergeIntToArray(boolArray, 0x02, 0, 8);
        Tools.mergeIntToArray(boolArray, 0x05, 8, 8);
        Tools.mergeIntToArray(boolArray, this.eepEnum, 16, 4);
        Tools.mergeIntToArray(boolArray, this.wakeUp, 20, 2);
        Tools.mergeIntToArray(boolArray, this.heartBeat, 22, 2);
        Tools.mergeIntToArray(boolArray, this.cov, 27, 5);                
        
        // Integer division drops the remainder, so 35 is sent as 3 and reads back as 30. The byte
        // cast wraps larger values: 1300 gives 130, which is stored as -126.
        byte lo_byte = (byte) (lux_offset/10);              
        Tools.mergeByteToArray(boolArray, lo_byte, 40, 8);
        
        byte[] cfgMSG = Tools.bitArray2ByteArray(boolArray);
        
        AirConfig.addWaitingCommand(new WaitingMessage(enoceanID, cfgMSG, 0xd2), true);
        // Stays true until setMessageInQueue(false) clears it.
        messageInQueue = true;
    }
    
    // Highlight timer callback handler
    public void actionPerformed(ActionEvent e) {         
        
        // Ignores ticks from a timer that a newer highlightSensor call has replaced.
        if (e.getSource().equals(timer)) {
            highlighted = false;
            Device_ScrollPane.repaintList();
            timer.stop();
        }
    }      
    
    // User interface
    public final int getDeviceType() {
        return 0x198;
    }
    
    public final int getManufacturerID() {
        return 0x02;
    }          
    
    public final void setVisible(boolean argIsVisible) {
        this.isVisible = argIsVisible;
    }
    
    public final String getInputProfile() {
        return "SR65LI";
    }    
    
    public final int getGUI_ID() {
        return 10;
    }
    
    public final void setPresetActive(boolean argPreset) {
        this.isPresetActive = argPreset;
        
        if (!isPresetActive)
        {
            // Clearing the flag also drops the shared LI preset, so no later sendConfigMessages
            // call applies it.
            DeviceVectors.tko_SR65_LI_PRESET = null;
        }
    }
    
    public final boolean isPresetActive() {
        return this.isPresetActive;
    }

    
    /**
     * Sensors without a message sort after sensors with one, and as equal to each other.
     */
    public int compareTo(Object obj) {
        SmartSensor ss = (SmartSensor) obj;
        TKO_SR65_LI me = this;
        
        if ((sensorMessage != null) && (ss != null) && (ss.getSensorMessage() != null)) {
            // The sort key comes from AirConfig at call time; key 0 ranks the stronger signal as
            // greater.
            switch(AirConfig.getCompareTypeSmart()) {
                case 0: // Signal
                    if (me.sensorMessage.getSignalStrength() == ss.getSensorMessage().getSignalStrength()) {
                        return 0;
                    } else if (me.sensorMessage.getSignalStrength() > ss.getSensorMessage().getSignalStrength()) { 
                        return 1;
                    } else {
                        return -1;
                    }                
                case 1: // Description            
                    // Both getters return non-null text, and String.compareTo orders it
                    // case-sensitively.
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
                    // Any unknown key reports this sensor as smaller.
                    return -1;
            }            
        } else {
            // Gives -1 when only this sensor has a message, 1 when only ss has one, and 0 when
            // neither has one or ss is null.
            return sensorMessage != null ? (ss != null && ss.getSensorMessage() == null ? -1 : 0) : (ss != null && ss.getSensorMessage() != null ? 1 : 0);
        }        
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        // Never throws, since cloneSensor handles CloneNotSupportedException itself.
        return this.cloneSensor();
    }
}
