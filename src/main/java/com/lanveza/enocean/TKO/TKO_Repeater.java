/*
 * Models one repeater device for a configuration tool. It keeps the settings stored as XML through
 * the Simple framework annotations (ID, names, repeater mode, filter flags, keys and filter
 * rules), builds remote management byte messages for the device and sends them through
 * AirConfig.sendREMOTE_MAN. Every outgoing message starts with the bytes 2, 35, 0, 2, and the
 * fifth byte picks the kind: learn request, control command, configuration or filter rule. Waiting
 * for the device happens in SwingWorker tasks shown in a ProgressDialog, which poll volatile flags
 * and counters that other code sets as replies arrive, through setLearnActive, setWrongCode,
 * setConfigReceived, addRMDeviceLearnedMessage, setConfiguration and addFilterTableMessage.
 * Configuration, configuration requests and identify need learn mode; without it they call
 * setToLrn, whose worker calls back into sendConfigMessages or sendConfigurationControlMessage
 * according to a caller ID.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.Repeater.FilterObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RemoteManagement;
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
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "TKO_Repeater")
public class TKO_Repeater implements SmartDevice, ActionListener, Serializable, Cloneable {

    /**
     * Static, so all instances share one language table read when the class is initialized; every
     * dialog text and the default version string come from it.
     */
    private static Properties language = AirConfig.getLanguage();

    private static final long serialVersionUID = 1L;

    private boolean locked = false;

    /**
     * The value -1 marks a repeater whose ID is not known; setToLrn,
     * sendConfigurationControlMessage and sendConfigMessages each take a separate path for it.
     */
    @Element(name = "EnoceanID")
    private long enoceanID;

    private boolean isVisible = false;

    private final String[] supportedSensors = {"4BS"};

    /**
     * Filter rules in table order. setConfiguration replaces the vector with an empty one, each
     * addFilterTableMessage appends to it, and sendConfigMessages numbers the rules by position
     * starting at 1.
     */
    @ElementList(data = true, inline = true, name = "FilterObject", required = false)
    private Vector<FilterObject> filterObjectVector = new Vector<FilterObject>();

    private SensorMessage sensorMessage = null;

    /**
     * Taken from the message given to the constructor; 0 means no version is known, and a source
     * with version 0 is copied by copyData without the mismatch prompt.
     */
    private long version = 0;

    private String versionStr = language.getProperty("TKO_Repeater.VersionStr");

    private boolean highlighted = false;

    /**
     * Ends highlighting one second after highlightSensor; kept in a field so a new highlight can
     * stop the running timer.
     */
    private Timer timer;

    /**
     * Parameter for control commands set through setHelperInt: for 0xFF it picks one of four
     * queries (0 to 3), for 0xAA it is both the value sent and the wait in seconds.
     */
    private int helperInt = 0;

    /**
     * Set from outside once the device reports learn mode and read by worker threads in their
     * polling loops, hence volatile.
     */
    private volatile boolean learnActive = false;

    /**
     * Set from outside; while learn mode is not yet reported, a true value ends the wait in
     * setToLrn early, with no callback and status 2.
     */
    private volatile boolean wrongCode = false;

    /**
     * Cleared when a configuration request is sent and set by setConfiguration; the request task
     * stops waiting as soon as it reads true.
     */
    private volatile boolean receivedConfigData = false;

    private boolean skipAutoRead = false;

    /**
     * Acknowledgement of the configuration message; sendConfigMessages counts a run as successful
     * only when this is true.
     */
    private volatile boolean configReceived = false;

    /**
     * Counts only the filter rule messages of the current run, not the configuration message.
     */
    private int messagesSent = 0;

    /**
     * Raised by addRMDeviceLearnedMessage; success needs at least as many confirmations as
     * messagesSent.
     */
    private volatile int confirmationsReceived = 0;

    @Element(name = "Description", required = false)
    private String shortDesc;

    @Element(name = "Location", required = false)
    private String longDesc;

    @Element(name = "Repeater")
    private int repeater = 0;

    /**
     * 0 while sendConfigMessages runs, 1 after every message was confirmed and control command 0
     * was sent, 2 when learn mode or confirmations did not come.
     */
    private int configurationStatus = 0;

    /**
     * When true, a failed configuration is not offered for retry and goes straight to status 2.
     */
    private boolean inBulkConfig = false;

    @Element(name = "Conjunction")
    private boolean conjunction = true;

    @Element(name = "FilterTable")
    private boolean filterTable = false;

    /**
     * The three keys default to Settings values. setToLrn spreads them into the learn request, and
     * sendConfigMessages sends the low byte of each; if all three are 0, setToLrn sends only
     * random bytes.
     */
    @Element(name = "Key1")
    private int key1 = Settings.KEY1;

    @Element(name = "Key2")
    private int key2 = Settings.KEY2;

    @Element(name = "Key3")
    private int key3 = Settings.KEY3;

    private int maxSupportedSensors = 0;

    /**
     * Time of the last configuration or filter rule message; the request wait in
     * sendConfigurationControlMessage(1) counts three seconds from it, so each arriving message
     * pushes the deadline back.
     */
    private long lastReceiveTime = 0;

    private boolean isBulkMaster = false;

    private boolean isPresetActive = false;


    /**
     * Default constructor for xml.
     */
    public TKO_Repeater() {

    }

    /**
     * Creates a named repeater of unknown ID (-1), for which learning uses fixed waits instead of
     * a reply.
     */
    public TKO_Repeater(String argDesc) {

        enoceanID = -1;

        shortDesc = argDesc;
    }

    /**
     * Creates a repeater from a received message.
     *
     * @param argEnOceanID
     * @param argMessage
     */
    public TKO_Repeater(long argEnOceanID, SensorMessage argMessage) {

        enoceanID = argEnOceanID;

        String sD;

        // Prefers a description already stored for this ID; otherwise the decimal ID becomes the
        // name.
        if ((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
            shortDesc = sD;
        } else
            shortDesc = Long.toString(argEnOceanID);

        longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);

        // Without a message the version stays 0 and the version text is the language default.
        if (argMessage != null) {

            version = Tools.readLongFromByteArray(argMessage.getData(), 40, 32);
            versionStr = argMessage.getData()[5] + "." +
                    argMessage.getData()[6] + "." +
                    argMessage.getData()[7] + "." +
                    argMessage.getData()[8];

        } else {
            version = 0;
            versionStr = language.getProperty("TKO_Repeater.VersionStr");
        }

        sensorMessage = argMessage;
    }

    public final int getApplication() {
        return -1;
    }

    /**
     * Falls back to the decimal ID when the description is null, empty or the text "null", so a
     * repeater with ID 4660 and no name shows "4660".
     */
    public final String getDescription() {
        if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
            return Long.toString(enoceanID);
        } else
            return shortDesc;
    }

    /**
     * Never returns null, so callers such as compareTo can call methods on the result directly.
     */
    public final String getLocation() {

        if (longDesc == null)
            return "";
        else
            return longDesc;
    }

    public final void setDescription(String argShortDesc) {
        shortDesc = argShortDesc;
    }

    public final void setLocation(String argLocation) {
        longDesc = argLocation;
    }

    public final long getEnoceanID() {
        return enoceanID;
    }

    /**
     * This hex form also names the XML file written by sendConfigMessages.
     */
    public final String getHexID() {
        return Tools.toHexString(enoceanID, false);

    }

    public final boolean isLearnActive() {
        return learnActive;
    }

    public final void setLearnActive(boolean argActive) {

        learnActive = argActive;

    }

    public final boolean hasWrongCode() {
        return wrongCode;
    }

    public final void setWrongCode(boolean argWrongCode) {
        wrongCode = argWrongCode;
    }

    public final SensorMessage getSensorMessage() {
        return sensorMessage;
    }

    public final boolean isReceivedConfigData() {
        return receivedConfigData;
    }

    public final boolean getConjunction() {
        return conjunction;
    }

    public final void setConjunction(boolean conjunction) {
        this.conjunction = conjunction;
    }

    public final boolean isFilterTable() {
        return filterTable;
    }

    public final void setFilterTable(boolean filterTable) {
        this.filterTable = filterTable;
    }

    public final int getConfigKey1() {
        return key1;
    }

    public final void setConfigKey1(int key1) {
        this.key1 = key1;
    }

    public final int getConfigKey2() {
        return key2;
    }

    public final void setConfigKey2(int key2) {
        this.key2 = key2;
    }

    public final int getConfigKey3() {
        return key3;
    }

    public final void setConfigKey3(int key3) {
        this.key3 = key3;
    }


    /**
     * Attempts to return a shallow copy of the current object. If
     * an exception occurs, it returns null.
     *
     * @return object The shallow copy or null if it failed.
     */
    private TKO_Repeater cloneDevice() {
        TKO_Repeater theClone = null;
        try {
            // Shallow copy: the clone shares filterObjectVector, sensorMessage and timer with this
            // object. Because the class implements Cloneable, super.clone does not throw here.
            theClone = (TKO_Repeater) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return theClone;
    }

    /**
     * Sets Device to LRN Mode.
     */
    public final void setToLrn(final int argCallerID) {

        AirConfig.unLockTCM();

        // Clears an earlier rejection so the wait below reacts only to a reply to this request.
        wrongCode = false;

        byte[] ba = new byte[16];

        // Remote Management Msg Type 2
        ba[0] = 2;
        // Remote Management Code 35 Learn
        ba[1] = 35;
        // Remote Slot 0
        ba[2] = 0;
        ba[3] = 2;
        // No Query Action
        ba[4] = 0x00;

        byte mByte = 0;

        // Set reserved Bit in kind field
        mByte = (byte) Tools.getRandomInt(127);
        // Only the low seven bits are random; bit 7 is set when the ID is known and cleared when
        // it is -1.
        if (enoceanID != -1) {
            mByte = (byte) Tools.setBit(mByte, 7);
        } else
            mByte = (byte) Tools.clearBit(mByte, 7);

        ba[5] = mByte;

        // When any key is non-zero, the first two bytes of Tools.stretchInt for key2, key3 and
        // key1 fill positions 6-7, 9-10 and 13-14, and positions 8, 11, 12 and 15 get random
        // bytes.
        if (!(key1 == 0 && key2 == 0 && key3 == 0)) {
            byte configCodeArray[] = {};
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
        } else {
            //fill field with random numbers
            for (int i = 0; i < 10; i++) {
                // Without keys, all ten bytes from 6 to 15 are random.
                ba[i + 6] = (byte) Tools.getRandomInt(255);
            }
        }


        // Sent before the worker starts, so the worker only has to wait for the outcome.
        AirConfig.sendREMOTE_MAN(enoceanID, ba);

        // Decides what follows successful learning: 255 runs sendConfigMessages, -1 does nothing,
        // and any other value, such as 1 or 0xAA, goes back to sendConfigurationControlMessage.
        final int callerID = argCallerID;

        final SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            protected final Void doInBackground() {

                long starttime = System.currentTimeMillis();

                // A repeater of unknown ID gives no learn reply, so this path waits two fixed
                // three-second phases, polled every 500 ms, and then only caller 255 continues,
                // with sendConfigMessages(true) so learning is not started again.
                if (enoceanID == -1) {

                    AirConfig.unLockTCM();

                    firePropertyChange("progressInfo", null, language
                            .getProperty("TKO_Repeater.SetLRNMode.Text1"));
                    firePropertyChange("indeterminate", null, true);
                    while (starttime + 3000 > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }

                    firePropertyChange("progressInfo", null, language
                            .getProperty("TKO_Repeater.SetLRNMode.Text2"));
                    firePropertyChange("indeterminate", null, true);
                    starttime = System.currentTimeMillis();
                    while (starttime + 3000 > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }

                    switch (callerID) {
                        case 255:
                            sendConfigMessages(true);
                            break;
                    }

                    return null;

                } else {

                    firePropertyChange("progressInfo", null, language
                            .getProperty("TKO_Repeater.SetLRNMode.Text2"));
                    firePropertyChange("indeterminate", null, true);
                    // Waits up to ten seconds, checking every 500 ms, until learn mode is reported
                    // or the code is marked wrong.
                    while (!learnActive && !wrongCode
                            && starttime + 10000 > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }

                    // On time-out or a wrong code nothing is called back and configurationStatus
                    // becomes 2, the same value a failed configuration ends with.
                    if (learnActive) {
                        switch (callerID) {
                            case -1:
                                break;
                            case 255:
                                sendConfigMessages(false);
                                break;
                            default:
                                sendConfigurationControlMessage(callerID);
                                break;
                        }

                    } else
                        configurationStatus = 2;


                    return null;
                }

            }

        };

        // Start it
        ProgressDialog<Void, Integer> dialog = new ProgressDialog<>(
                Window.getWindows()[0], language
                .getProperty("TKO_Repeater.SetLRNMode.Title"),
                task, false);
        dialog.setImage(ImageLoader.getSoftwareIcon());
        task.execute();

    }

    public final void setNewSensorMessage(SensorMessage argMessage) {
        sensorMessage = argMessage;
    }

    public final void setConfiguration(SensorMessage argMessage) {

        lastReceiveTime = System.currentTimeMillis();

        // Emptied here because the filter rule messages that follow are appended by
        // addFilterTableMessage; a rule arriving before this configuration message is discarded.
        filterObjectVector = new Vector<FilterObject>();

        sensorMessage = argMessage;

        try {

            int tempInt;

            // Bit 0 gives mode 1 and bit 1 gives mode 2 (bit 1 wins if both are set), bit 3 sets
            // filterTable and bit 4 conjunction; for example 0x1A gives mode 2 with filter table
            // and conjunction on.
            tempInt = argMessage.getData()[5] & 0xFF;

            repeater = 0;

            if (Tools.testBit(tempInt, 0))
                repeater = 1;

            if (Tools.testBit(tempInt, 1))
                repeater = 2;

            if (Tools.testBit(tempInt, 3))
                filterTable = true;
            else
                filterTable = false;

            if (Tools.testBit(tempInt, 4))
                conjunction = true;
            else
                conjunction = false;

            // Set only after all fields are parsed, so the request task cannot stop waiting on
            // half-read data.
            receivedConfigData = true;

            if (isVisible)
                AirConfig.rebuildPane();

        } catch (Exception e) {
            // Any exception, for example a null message or a data array shorter than six bytes,
            // shows an error; fields assigned before the failure keep their new values and
            // receivedConfigData stays false.
            JOptionPane.showMessageDialog(AirConfig.getFrame(),
                    language.getProperty("TKO_Repeater.InvalidConfigData.Text"),
                    language.getProperty("TKO_Repeater.InvalidConfigData.Title"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    public final void addFilterTableMessage(SensorMessage argMessage) {

        lastReceiveTime = System.currentTimeMillis();

		/*
         * Index of Filter Rule (Data Byte 5), Filter Type (Data Byte 6),
		 * Filter Kind (Data Byte 7), Filter Value (Data Byte 8-11)
		 */

        // The first five bytes are not needed here.

        try {

            // The rule index is read unsigned (0 to 255), and duplicates are not checked, so a
            // repeated message adds a second rule with the same index.
            int id = argMessage.getData()[5] & 0xFF;
            byte type = argMessage.getData()[6];
            byte kind = argMessage.getData()[7];
            byte option[] = new byte[4];

            for (int i = 0; i < 4; i++) {
                // A data array shorter than twelve bytes throws here, and the error dialog follows
                // without a rule being added.
                option[i] = argMessage.getData()[8 + i];
            }

            filterObjectVector.add(new FilterObject(id, type, kind, option));

            if (isVisible)
                AirConfig.rebuildPane();


        } catch (Exception e) {
            JOptionPane.showMessageDialog(AirConfig.getFrame(),
                    language.getProperty("TKO_Repeater.InvalidConfigData.Text"),
                    language.getProperty("TKO_Repeater.InvalidConfigData.Title"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    public final void sendConfigurationControlMessage(int argMessageType) {

        // Seven-byte control message: byte 4 is 0xFF, and bytes 5 and 6 carry the command chosen
        // by argMessageType.
        byte[] ba = new byte[7];

        // Remote Management Msg Type 2
        ba[0] = 2;
        // Remote Management Code 35 Learn
        ba[1] = 35;
        // Remote Slot 0
        ba[2] = 0;
        ba[3] = 2;
        ba[4] = (byte) 0xFF;


        switch (argMessageType) {

            case 0:
                // Send Management message
                ba[5] = (byte) 0x00;
                ba[6] = (byte) 0x00;
                // Command 0 goes out only while learn mode is active or the ID is unknown;
                // sendConfigMessages sends it after every rule was confirmed.
                if (learnActive || enoceanID == -1)
                    AirConfig.sendREMOTE_MAN(enoceanID, ba);
                break;

            case 0xFF:

                // 0xFF sends no array of its own; helperInt 0 to 3 selects one of four
                // RemoteManagement queries, and any other value sends nothing.
                switch (helperInt) {

                    case 0:
                        RemoteManagement.queryStd((byte) 35, (byte) 2);
                        break;
                    case 1:
                        RemoteManagement.querySafe((byte) 35, (byte) 2);
                        break;
                    case 2:
                        RemoteManagement.queryRSSI((byte) 35, (byte) 2);
                        break;
                    case 3:
                        RemoteManagement.queryTime((byte) 35, (byte) 2);
                        break;
                }


                break;

            case 1:

                // Cleared before anything is sent so the wait below cannot end on an older
                // configuration reply.
                receivedConfigData = false;

                ba[5] = (byte) 0x01;
                ba[6] = (byte) 0x00;

                // Without learn mode, setToLrn(1) runs first and its worker calls this method with
                // 1 again once learning is reported; this call returns without sending. The 0xAA
                // case works the same way.
                if (!learnActive) {
                    setToLrn(1);
                    return;
                } else {

                    AirConfig.sendREMOTE_MAN(enoceanID, ba);

                    final SwingWorker<Void, Integer> reqConfigTask = new SwingWorker<Void, Integer>() {
                        protected final Void doInBackground() {

                            firePropertyChange("progressInfo", null, language
                                    .getProperty("TKO_Repeater.ReqConfigData.Text"));
                            firePropertyChange("indeterminate", null, true);

                            lastReceiveTime = System.currentTimeMillis();
                            // Polls every 500 ms until the configuration arrives or three seconds
                            // pass since lastReceiveTime, which arriving filter rule messages
                            // reset.
                            while (!receivedConfigData
                                    && lastReceiveTime + 3000 > System
                                    .currentTimeMillis()) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException ie) {
                                    ie.printStackTrace();
                                }
                            }

                            if (!receivedConfigData) {
                                this.firePropertyChange("state", null, StateValue.DONE);
                                JOptionPane.showMessageDialog(AirConfig.getFrame(),
                                        language.getProperty("TKO_Repeater.NoConfigData.Text"),
                                        language
                                                .getProperty("TKO_Repeater.NoConfigData.Title"),
                                        JOptionPane.ERROR_MESSAGE);
                            }
                            return null;

                        }

                    };

                    ProgressDialog<Void, Integer> dialog = new ProgressDialog<>(
                            Window.getWindows()[0], language
                            .getProperty("TKO_Repeater.ReqConfigData.Title"),
                            reqConfigTask, false);
                    dialog.setImage(ImageLoader.getSoftwareIcon());
                    reqConfigTask.execute();


                }
                break;

            case 0xAA:

                ba[5] = (byte) 0xAA;
                // helperInt is both sent as byte 6 and used as seconds; for example 5 sends 0x05
                // and keeps the dialog open about five seconds, ending at the first 500 ms poll
                // after that.
                ba[6] = (byte) helperInt;

                if (!learnActive) {
                    setToLrn(0xAA);
                    return;
                } else {

                    // Copied into a final local because the anonymous worker can only capture
                    // final locals, and so a later setHelperInt cannot change this wait.
                    final int finalInt = helperInt;

                    AirConfig.sendREMOTE_MAN(enoceanID, ba);

                    SwingWorker<Void, Integer> identTask = new SwingWorker<Void, Integer>() {

                        @Override
                        protected final Void doInBackground() {

                            firePropertyChange("progressInfo", null, language
                                    .getProperty("TKO_Repeater.IdentDevice.Text"));
                            firePropertyChange("indeterminate", null, true);
                            long starttime = System.currentTimeMillis();
                            while (starttime + finalInt * 1000 > System
                                    .currentTimeMillis()) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException ie) {
                                    ie.printStackTrace();
                                }
                            }
                            return null;
                        }

                    };

                    ProgressDialog<Void, Integer> dialog = new ProgressDialog<>(
                            Window.getWindows()[0], language
                            .getProperty("TKO_Repeater.IdentDevice.Title"),
                            identTask, false);
                    dialog.setImage(ImageLoader.getSoftwareIcon());
                    identTask.execute();

                }
                break;

            case 0xFA:

                // 0xFA is sent at once, without checking for or entering learn mode.
                ba[5] = (byte) 0xFA;
                ba[6] = (byte) 0x00;

                AirConfig.sendREMOTE_MAN(enoceanID, ba);

                break;
        }

    }

    public final void copyData(SmartDevice argSmartDevice, boolean argCopySensors, boolean argAddSensors) {


        // Throws ClassCastException unless the source is a TKO_Repeater.
        TKO_Repeater argRelay = (TKO_Repeater) argSmartDevice;

        // Asks only when the source has a known version that differs; answering No leaves this
        // object unchanged, while closing the dialog returns CLOSED_OPTION and the copy goes
        // ahead.
        if (argRelay.version != 0 && version != argRelay.version) {

            if (JOptionPane.showConfirmDialog(AirConfig.getFrame(),
                    language.getProperty("VersionMismatch.Text"),
                    language.getProperty("VersionMismatch.Titel"),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
                return;

        }

        version = argRelay.version;

        repeater = argRelay.repeater;

        conjunction = argRelay.conjunction;
        filterTable = argRelay.filterTable;

        key1 = argRelay.key1;
        key2 = argRelay.key2;
        key3 = argRelay.key3;

        // Assigns the same Vector, so both devices then share one rule list and a change through
        // either shows in both; ID, description and location are not copied.
        filterObjectVector = argRelay.filterObjectVector;

    }

    public final void sendConfigMessages(boolean argSkipSetToLRN) {

        // Applies the static preset first, which may show the version prompt, and then saves the
        // result even if nothing changed.
        if (DeviceVectors.tko_Repeater_PRESET != null) {
            copyData(DeviceVectors.tko_Repeater_PRESET, true, true);
        }

        // auch wenn Veränderungen beim Kopieren wieder alles abgespeichert
        if (Settings.selectedProject != null) {
            // The file is named "0x" plus the hex ID plus ".xml" inside the project's Repeater
            // folder.
            XML_Preset.writeConfig(this, Settings.selectedProject + "/Repeater", "0x"
                    + getHexID() + ".xml");

        }

        configurationStatus = 0;

        // Without learn mode this either starts learning, which calls back here once learning is
        // done, or, when the caller asked to skip that step, gives up with status 2. A repeater
        // of unknown ID never reports learn mode; setToLrn calls back here after a fixed wait.
        if (!learnActive && !argSkipSetToLRN) {
            setToLrn(0xFF);
            return;
        } else if (!learnActive && enoceanID != -1) {
            configurationStatus = 2;
            return;
        }

        // Reset before the worker starts so each run counts from zero.
        messagesSent = 0;
        confirmationsReceived = 0;
        configReceived = false;

        final SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

            protected final Void doInBackground() {

                //
                // Send Config Message
                //

                byte[] cfgMSG = new byte[9];

                cfgMSG[0] = 2;
                cfgMSG[1] = 35;
                cfgMSG[2] = 0;
                cfgMSG[3] = 2;
                cfgMSG[4] = 1;

                int tempInt = 0;

                // Mode 1 sets bit 0, mode 2 bit 1, any other mode neither; bits 4 and 5 are set
                // only with the filter table, bit 4 for conjunction and bit 5 otherwise. Mode 2
                // with filter table on and conjunction off gives bits 1, 3 and 5, which is 0x2A.
                if (repeater == 1)
                    tempInt = Tools.setBit(0, 0);
                if (repeater == 2)
                    tempInt = Tools.setBit(tempInt, 1);

                if (TKO_Repeater.this.filterTable) {
                    tempInt = Tools.setBit(tempInt, 3);
                    if (TKO_Repeater.this.conjunction)
                        tempInt = Tools.setBit(tempInt, 4);
                    else
                        tempInt = Tools.setBit(tempInt, 5);
                }


                cfgMSG[5] = (byte) tempInt;

                // Only the low byte of each key is sent, key3 first; a key1 of 0x1234 sends 0x34.
                cfgMSG[6] = (byte) TKO_Repeater.this.key3;
                cfgMSG[7] = (byte) TKO_Repeater.this.key2;
                cfgMSG[8] = (byte) TKO_Repeater.this.key1;

                firePropertyChange("progressInfo", null, language
                        .getProperty("TKO_Repeater.SendConfig.Text1"));
                // The configuration counts as step 1 and rule i as step i + 3, matching the
                // maximum of 3 plus the rule count set on the dialog.
                firePropertyChange("progress", null, 1);

                AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);

                //
                // Wait for transmission of first message
                //
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }


                //
                // Send Filter Table
                //

                byte ftMSG[] = new byte[12];


                ftMSG[0] = 2;
                ftMSG[1] = 35;
                ftMSG[2] = 0;
                ftMSG[3] = 2;
                ftMSG[4] = 3;

                FilterObject fo;

                // Rules are numbered by position i + 1, while their stored filter id appears only
                // in the progress text; each is sent one second after the previous one and counted
                // in messagesSent.
                for (int i = 0; i < TKO_Repeater.this.filterObjectVector.size(); i++) {

                    fo = TKO_Repeater.this.filterObjectVector.get(i);

                    ftMSG[5] = (byte) (i + 1);
                    ftMSG[6] = fo.getFilter_type();
                    ftMSG[7] = fo.getFilter_kind();

                    ftMSG[8] = fo.getFilter_option()[0];
                    ftMSG[9] = fo.getFilter_option()[1];
                    ftMSG[10] = fo.getFilter_option()[2];
                    ftMSG[11] = fo.getFilter_option()[3];

                    firePropertyChange("progressInfo", null, language
                            .getProperty("TKO_Repeater.SendConfig.Text2") +
                            fo.getFilter_id());
                    firePropertyChange("progress", null, i + 3);

                    messagesSent++;

                    AirConfig.sendREMOTE_MAN(enoceanID, ftMSG);

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }

                }

                // Success needs the configuration acknowledgement and at least as many
                // confirmations as rules sent; with no rules only configReceived matters.
                if (configReceived && messagesSent - confirmationsReceived <= 0) {

                    firePropertyChange("progressInfo", null, language
                            .getProperty("TKO_Repeater.SendConfig.Text4"));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }

                    sendConfigurationControlMessage(0);

                    this.firePropertyChange("state", null, StateValue.DONE);

                    configurationStatus = 1;

                    return null;

                }

                String message = language.getProperty("TKO_Repeater.SendConfig.Text7");

                int secondsWaited = 0;
                // Otherwise waits up to three more seconds, adding one dot per second, and then
                // checks the same condition again.
                while ((!configReceived || messagesSent - confirmationsReceived > 0)
                        && secondsWaited < 3) {

                    message += ".";
                    firePropertyChange("progressInfo", null, message);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                    secondsWaited++;
                }

                if (configReceived && messagesSent - confirmationsReceived <= 0) {

                    firePropertyChange("progressInfo", null, language
                            .getProperty("TKO_Repeater.SendConfig.Text4"));

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }

                    sendConfigurationControlMessage(0);

                    this.firePropertyChange("state", null, StateValue.DONE);

                    configurationStatus = 1;

                    return null;

                }

                this.firePropertyChange("state", null, StateValue.DONE);

                // On failure the user may retry unless bulk mode is on; the retry calls
                // sendConfigMessages(true), which reapplies the preset, saves again and, for a
                // known ID that has left learn mode, ends at once with status 2.
                if (!inBulkConfig
                        && JOptionPane.showConfirmDialog(AirConfig.getFrame(),
                        language.getProperty("TKO_Repeater.SendConfig.Text6"),
                        language.getProperty("TKO_Repeater.SendConfig.Text5"),
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

                    sendConfigMessages(true);

                } else
                    configurationStatus = 2;


                return null;
            }

        };


        ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<>(
                Window.getWindows()[0], language
                .getProperty("TKO_Repeater.SendConfig.Title"), task, false);
        // With four rules, for example, the maximum is 7 and the last rule reports progress 6.
        progressDialog.setMax(3 + filterObjectVector.size());
        progressDialog.setImage(ImageLoader.getSoftwareIcon());
        task.execute();

    }

    public final void highlightSensor() {

        // Any running timer is stopped first so only the newest one-second timer clears the flag;
        // a Swing Timer repeats, so actionPerformed stops it after its first tick.
        highlighted = true;
        Device_ScrollPane.repaintList();
        if (timer != null)
            timer.stop();
        timer = new Timer(1000, this);
        timer.start();

    }

    public final boolean isHighLighted() {
        return highlighted;
    }

    // Interface Implementations

    public void actionPerformed(ActionEvent e) {
        // Deactivates highlighting.
        if (e.getSource().equals(timer)) {
            // Reached only for events from the current timer, so a stale timer cannot clear a
            // newer highlight.
            highlighted = false;
            Device_ScrollPane.repaintList();
            timer.stop();
        }

    }

    public final void setHelperInt(int argInt) {
        helperInt = argInt;
    }

    public final String getVersionStr() {
        return versionStr;
    }

    public final void setConfigReceived() {
        configReceived = true;
    }

    /**
     * Synchronized so concurrent confirmations are not lost in the increment; the field is
     * volatile, so the worker reads new counts without locking.
     */
    public final synchronized void addRMDeviceLearnedMessage() {
        confirmationsReceived++;
    }

    public final int getRepeaterMode() {
        return repeater;
    }

    public final void setRepeaterMode(int argRepeater) {
        repeater = argRepeater;
    }

    public final int getConfigurationStatus() {
        return configurationStatus;
    }

    public final void setInBulkConfig(boolean inBulkConfig) {
        this.inBulkConfig = inBulkConfig;
    }

    public final int getDeviceType() {
        return 404;
    }

    public final void setIDChangeOK(boolean argSuccess) {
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

    public final void setVisible(boolean argIsVisible) {
        isVisible = argIsVisible;
    }

    public final int getMaxSupportedSensors() {
        return maxSupportedSensors;
    }

    public final Vector<FilterObject> getFilterObjectVector() {
        return filterObjectVector;
    }

    public final void setFilterObjectVector(Vector<FilterObject> argVector) {
        filterObjectVector = argVector;
    }

    public final String getInputProfile() {
        return "Repeater";
    }

    public final int getGUI_ID() {
        return 5;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final boolean isBulkMaster() {
        return isBulkMaster;
    }

    public final void setBulkMaster(boolean argBulkMaster) {
        isBulkMaster = argBulkMaster;
    }

    public final void setPresetActive(boolean argPreset) {

        isPresetActive = argPreset;

        // Turning presets off drops the shared static preset, so later sendConfigMessages calls on
        // any repeater no longer copy from it.
        if (!argPreset) {
            DeviceVectors.tko_Repeater_PRESET = null;
        }

    }

    public final boolean isPresetActive() {
        return isPresetActive;
    }

    /*
     * Overrides the Object.clone() method with one that calls
     * our class specific clone method:
     */
    public Object clone() throws CloneNotSupportedException {
        // Delegates to cloneDevice, so the result is the same shallow copy and shares the rule
        // list.
        return cloneDevice();
    }

    @Override
    public int compareTo(Object o) {
        // Starts at -1, so a compare type other than 0 to 3 always gives -1.
        int result = -1;

        // Throws ClassCastException when the argument is not a SmartDevice.
        SmartDevice Second = (SmartDevice) o;

        // When either device has no sensor message, or the other is null, they compare equal
        // whatever the sort type.
        if (sensorMessage == null || Second == null || Second.getSensorMessage() == null) {
            result = 0;
        } else {

            switch (AirConfig.getCompareTypeSmart()) {

                case 0:	// Signal

                    // The stronger signal compares greater; equal strengths give 0.
                    if (this.sensorMessage.getSignalStrength() == Second.getSensorMessage().getSignalStrength())
                        result = 0;
                    else if (this.sensorMessage.getSignalStrength() > Second.getSensorMessage().getSignalStrength())
                        result = 1;
                    else
                        result = -1;

                    break;

                case 1:	// Description

                    result = this.getDescription().compareTo(Second.getDescription());

                    break;

                case 2:	// Location

                    result = this.getLocation().compareTo(Second.getLocation());

                    break;

                case 3:	// ID

                    if (this.enoceanID == Second.getEnoceanID())
                        result = 0;
                    else if (this.enoceanID > Second.getEnoceanID())
                        result = 1;
                    else
                        result = -1;

                    break;

            }

        }

        return result;
    }

}
