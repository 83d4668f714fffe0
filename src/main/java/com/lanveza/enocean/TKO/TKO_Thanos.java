/*
 * Represents one configurable radio device in the device list: its ID, user description and
 * location, and two parallel 842-entry register arrays, one holding values read back from the
 * device and one holding values edited in the tool. A configuration request sends a connect frame
 * and a request frame, then a background worker waits while setConfiguration stores each reply in
 * both arrays until register 834 arrives or replies stop for 3 seconds. sendConfigMessages can
 * first copy a shared preset and save an XML file, then transmits only registers from 100 upward
 * whose edited value differs from the device value. A one-second Swing timer clears the list
 * highlight, and compareTo sorts devices by a mode chosen in AirConfig.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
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

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TKO_Thanos")
public class TKO_Thanos implements SmartDevice, ActionListener, Serializable, Cloneable {
	/**
	 * Loaded once and shared by all instances; every dialog and progress text in this class is
	 * looked up here by key.
	 */
	private static Properties language = AirConfig.getLanguage();

	// This ID to distinguish serialized files
	private static final long serialVersionUID = 1L;
	// Locked or unlocked devices
	private boolean locked = false;
	/**
	 * getHexID and the ID sort in compareTo both use this value; the description-only constructor
	 * sets it to -1.
	 */
	@Element(name = "EnoceanID")
	private long enoceanID; // force to long to be able to handle unsigned int
							// values
	@Element(name = "EnoceanID_Hex")
	private byte[] enoceanIDHex = new byte[4];
	// GUI Variables
	private boolean isVisible = false;
	/**
	 * Profile strings matched by isSupported with exact, case-sensitive string equality.
	 */
	private final String[] supportedSensors = { "A5-02-01", "A5-02-02",
			"A5-02-03", "A5-02-04", "A5-02-05", "A5-02-06", "A5-02-07",
			"A5-02-08", "A5-02-09", "A5-02-0A", "A5-02-0B", "A5-02-10",
			"A5-02-11", "A5-02-12", "A5-02-13", "A5-02-14", "A5-02-15",
			"A5-02-16", "A5-02-17", "A5-02-18", "A5-02-19", "A5-02-1A",
			"A5-02-1B", "A5-08-01", "A5-09-04", "A5-10-01", "A5-10-02",
			"A5-10-03", "A5-10-04", "A5-10-05", "A5-10-06", "A5-10-07",
			"A5-10-08", "A5-10-09", "A5-10-0A", "A5-10-0B", "A5-10-0C",
			"A5-10-0D", "A5-10-10", "A5-10-11", "A5-10-12", "A5-10-13",
			"A5-10-14", "A5-30-01", "D5-00-01", "F6-04-01", "F6-10-00" };

	private SensorMessage sensorMessage = null;
	/**
	 * Changed in the shown code only by copyData, which takes the source device's value; a source
	 * version of 0 skips the mismatch prompt.
	 */
	private long version = 0;
	private String versionStr = language
			.getProperty("TKO_Thanos.VersionStr");
	private boolean highlighted = false; // Highlight THIS device
	private Timer timer;
	private boolean learnActive = false;
	private boolean wrongCode = false;
	/**
	 * Set only when register 834 arrives and cleared at the start of each request, so a flag left
	 * over from an earlier read cannot end the request wait at once.
	 */
	private boolean receivedConfigData = false;
	private boolean skipAutoRead = false;
	@Element(name = "Description", required = false)
	private String shortDesc;
	@Element(name = "Location", required = false)
	private String longDesc;
	/**
	 * Shared by setConfiguration and the request worker: each reply moves this forward, which
	 * pushes back the worker's 3-second timeout.
	 */
	private long lastReceiveTime = 0;

	@Element(name = "registerArrayDevice")
	// Here the Configuration data read out from the device are saved
	private int[] registerArrayDevice = new int[842];
	@Element(name = "registerArrayAC")
	// Here the Configuration data set in Air-Config are saved
	private int[] registerArrayAC = new int[842];
	private boolean isBulkMaster = false;
	private boolean isPresetActive = false;

	public TKO_Thanos() {
	}

	/**
	 * Creates an instance with no real ID (-1) and only a description, which getDescription then
	 * returns as long as it is not empty or "null".
	 */
	public TKO_Thanos(final String argDesc) {
		this.enoceanID = -1;
		this.shortDesc = argDesc;
	}

	/**
	 * argMessage must be non-null because its packet supplies the source ID bytes that
	 * connectThanos later sends. Without a stored description, the name falls back to the decimal
	 * ID.
	 */
	public TKO_Thanos(final long argEnOceanID, final SensorMessage argMessage) {
		this.enoceanID = argEnOceanID;
		String sD;
		if ((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
			this.shortDesc = sD;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}
		this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);
		this.sensorMessage = argMessage;
		this.enoceanIDHex = this.sensorMessage.getTCMPacket().getSourceID();

	}

	public final int[] getRegisterArrayDevice() {
		return this.registerArrayDevice;
	}

	public final int[] getRegisterArrayAC() {
		return this.registerArrayAC;
	}

	@Override
	public final int getApplication() {
		// Unknown or invalid device, nothing to display
		return -1;
	}

	/**
	 * Returns the device description set by the user, or the EnOcean ID if
	 * none is set.
	 */
	@Override
	public final String getDescription() {
		// Null, empty and the literal text "null" all count as unset; in that case an ID of
		// 4278190081 is returned as the text "4278190081".
		if ((this.shortDesc == null) || this.shortDesc.equals("null")
				|| this.shortDesc.equals("")) {
			return (new StringBuilder().append(this.enoceanID)).toString();
		}
		return this.shortDesc;
	}

	public final void setShortDesc(final String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	@Override
	public final String getLocation() {
		if (this.longDesc == null) {
			return "";
		}
		return this.longDesc;
	}

	@Override
	public final void setDescription(final String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	@Override
	public final void setLocation(final String argLocation) {
		this.longDesc = argLocation;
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
	public final boolean isLearnActive() {
		return this.learnActive;
	}

	@Override
	public final void setLearnActive(final boolean argActive) {
		this.learnActive = argActive;
	}

	@Override
	public final boolean hasWrongCode() {
		return this.wrongCode;
	}

	@Override
	public final void setWrongCode(final boolean argWrongCode) {
		this.wrongCode = argWrongCode;
	}

	@Override
	public final SensorMessage getSensorMessage() {
		return this.sensorMessage;
	}

	@Override
	public final boolean isReceivedConfigData() {
		return this.receivedConfigData;
	}

	@Override
	public final int getConfigKey1() {
		return 0;
	}

	@Override
	public final void setConfigKey1(final int key1) {
	}

	@Override
	public final int getConfigKey2() {
		return 0;
	}

	@Override
	public final void setConfigKey2(final int key2) {
	}

	@Override
	public final int getConfigKey3() {
		return 0;
	}

	@Override
	public final void setConfigKey3(final int key3) {
	}

	/**
	 * Object.clone copies the fields shallowly, so the clone shares both register arrays until
	 * copyData replaces them with copies; the result is null only if the clone call throws.
	 */
	private TKO_Thanos cloneInstance() {
		TKO_Thanos theClone = null;
		try {
			theClone = (TKO_Thanos) super.clone();
		} catch (final CloneNotSupportedException e) {
			// ok for now
		}
		return theClone;
	}

	@Override
	public final void setToLrn(final int argCallerID) {
	}

	@Override
	public final void setNewSensorMessage(final SensorMessage argMessage) {
		this.sensorMessage = argMessage;
	}

	/**
	 * Decodes one reply: bits 0 to 15 hold the register value, bits 16 to 23 the low byte of the
	 * register number and bits 24 to 27 its upper four bits. For example, upper bits 3 and low
	 * byte 66 give 3 << 8 + 66 = 834.
	 */
	public final void setConfiguration(final SensorMessage argMessage) {
		this.lastReceiveTime = System.currentTimeMillis();
		this.sensorMessage = argMessage;
		try {
			int registerNr = Tools.readIntFromByteArray(
					argMessage.getData(), 16, 8);
			registerNr += Tools.readIntFromByteArray(
					argMessage.getData(), 24, 4) << 8;
			final int registerValue = Tools.readIntFromByteArray(
					argMessage.getData(), 0, 16);
			// Both arrays get the value, so freshly read registers match and sendConfigMessages
			// finds nothing to send for them.
			this.registerArrayDevice[registerNr] = registerValue;
			this.registerArrayAC[registerNr] = registerValue;

			// Register 834 marks the end of a configuration dump. Setting the flag ends the
			// request worker's wait, and the pane is rebuilt only while the device is shown.
			if (registerNr == 834) {
				this.receivedConfigData = true;
				if (!this.isVisible) {
					return;
				}
				AirConfig.rebuildPane();
			}
		} catch (final Exception e) {
			// Any failure lands here, including an out-of-range register number: the 12 address
			// bits allow up to 4095, but only 0 to 841 exist.
			e.printStackTrace();
			JOptionPane
					.showMessageDialog(
							null,
							TKO_Thanos.language
									.getProperty("TKO_Thanos.InvalidConfigData.Text"),
							TKO_Thanos.language
									.getProperty("TKO_Thanos.InvalidConfigData.Title"),
							JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public final void sendConfigurationControlMessage(
			final int argMessageType) {
		byte[] ba = new byte[4];
		switch (argMessageType) {
		case 0x00: // additional data
			break;

		case 0x01: // request configuration data
			// The flag must be cleared before the request goes out, or a reply that arrives
			// quickly could be missed by the wait loop.
			this.receivedConfigData = false;
			this.connectThanos();
			ba[0] = (byte) 0x42;
			ba[1] = (byte) 0x30;
			ba[2] = (byte) 0x64;
			ba[3] = (byte) 0x0B;
			AirConfig.sendRADIO(0xa5, -1L, ba,
					(byte) 0x7d);
			final SwingWorker<Void, Integer> requestTask = new SwingWorker<Void, Integer>() {
				private Void work() {
					this.firePropertyChange(
							"progressInfo",
							null,
							TKO_Thanos.language
									.getProperty("TKO_Thanos.ReqConfigData.Text"));
					this.firePropertyChange("indeterminate", null,
							Boolean.TRUE);
					lastReceiveTime = System.currentTimeMillis();
					// Polls every 500 ms until the final register arrives or 3000 ms pass after
					// the latest reply. If replies arrive every second, for example, the wait
					// keeps going.
					while (!receivedConfigData && (lastReceiveTime + 3000) > System
							.currentTimeMillis()) {
						try {
							Thread.sleep(500); // just wait for receiving reply
												// message
						} catch (final InterruptedException e) {
							e.printStackTrace();
						}
					}
					// A timeout first fires the DONE state to the progress dialog and then shows
					// an error message.
					if (!receivedConfigData) {
						this.firePropertyChange("state", null,
								SwingWorker.StateValue.DONE);
						JOptionPane
								.showMessageDialog(
										null,
										TKO_Thanos.language
												.getProperty("TKO_Thanos.NoConfigData.Text"),
										TKO_Thanos.language
												.getProperty("TKO_Thanos.NoConfigData.Title"),
										JOptionPane.ERROR_MESSAGE);
					}
					return null;
				}

				@Override
				protected final Void doInBackground() throws Exception {
					return this.work();
				}
			};
			// Create progress dialog
			final ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
					Window.getWindows()[0],
					TKO_Thanos.language
							.getProperty("TKO_Thanos.ReqConfigData.Title"),
					requestTask, false);
			dialog.setImage(ImageLoader.getSoftwareIcon());
			requestTask.execute();
			break;

		case 0x02: // last channel state
			break;

		case 0x03: // error message
			break;

		case 0xFA:
			// teach-in
			break;

		// Identification sends four 0xFF bytes from inside the worker rather than before it
		// starts.
		case 0xFF: // identification
			ba[0] = (byte) 0xFF;
			ba[1] = (byte) 0xFF;
			ba[2] = (byte) 0xFF;
			ba[3] = (byte) 0xFF;
			final SwingWorker<Void, Integer> identifyTask = new SwingWorker<Void, Integer>() {
				private Void work() {
					AirConfig.sendRADIO(0xa5, -1L, ba,
							(byte) 0x7f);
					this.firePropertyChange(
							"progressInfo",
							null,
							TKO_Thanos.language
									.getProperty("TKO_Thanos.ReqIdentification.Text2"));
					this.firePropertyChange("indeterminate", null,
							Boolean.TRUE);
					DeviceVectors.TKO_THANOS_Timer = System
							.currentTimeMillis();
					// The deadline is read from a static field on every pass, so any update of
					// DeviceVectors.TKO_THANOS_Timer during the wait moves it.
					while ((DeviceVectors.TKO_THANOS_Timer + 3000) > System
							.currentTimeMillis()) {
						try {
							Thread.sleep(500); // wait for receiving reply
												// message
						} catch (final InterruptedException e) {
							e.printStackTrace();
						}
					}
					return null; // Return result to indicate success.

				}

				@Override
				protected final Void doInBackground() throws Exception {
					return this.work();
				}
			};
			// Create progress dialog
			final ProgressDialog<Void, Integer> dialog2 = new ProgressDialog<Void, Integer>(
					Window.getWindows()[0],
					TKO_Thanos.language
							.getProperty("TKO_Thanos.ReqIdentification.Title"),
					identifyTask, false);
			dialog2.setImage(ImageLoader.getSoftwareIcon());
			identifyTask.execute();
			break;

		// Teach-out has no body and falls through to default, so it sends nothing.
		case 0xAA: // teach-out

		default:
			break;
		}
	}

	/**
	 * This method copies the version and register data from the passed
	 * device to this device.
	 *
	 * @param argSmartDevice
	 *            - The device to copy the data from
	 * @param argCopySensors
	 *            - Not used by this device
	 * @param argAddSensors
	 *            - Not used by this device
	 */
	@Override
	public final void copyData(final SmartDevice argSmartDevice,
			final boolean argCopySensors, final boolean argAddSensors) {
		// The source must be a TKO_Thanos, or the cast throws ClassCastException.
		final TKO_Thanos argRelay = (TKO_Thanos) argSmartDevice;
		// ask before copying data from a device with a different version
		if ((argRelay.version != 0x0000)
				&& (this.version != argRelay.version)) {
			// Only an explicit No cancels the copy; Yes or closing the dialog lets it go ahead.
			if (JOptionPane.showConfirmDialog(
					null,
					TKO_Thanos.language
							.getProperty("VersionMismatch.Text"),
					TKO_Thanos.language
							.getProperty("VersionMismatch.Titel"),
					JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
				return;
			}

		}
		// just set the version to the one of the source device
		this.version = argRelay.version;

		// The arrays are copied, so afterwards each device has its own register arrays and edits
		// through one do not show in the other.
		this.registerArrayDevice = argRelay.registerArrayDevice.clone();
		this.registerArrayAC = argRelay.registerArrayAC.clone();
	}

	@Override
	public final void sendConfigMessages(final boolean argSkipSetToLRN) {
		// A preset replaces both arrays with copies of the preset's arrays, so the registers sent
		// below are whichever ones differ inside the preset itself.
		if (DeviceVectors.tko_Thanos_PRESET != null) {
			this.copyData(DeviceVectors.tko_Thanos_PRESET, true, true);
		}
		// The configuration is saved as <project>/Thanos/0x<hex ID>.xml before anything is sent.
		if (Settings.selectedProject != null) {
			XML_Preset.writeConfig(this, Settings.selectedProject
					+ "/Thanos", "0x" + this.getHexID() + ".xml");
		}
		final SwingWorker<Void, Integer> taskSend = new SwingWorker<Void, Integer>() {
			private Void work() {
				this.firePropertyChange(
						"progressInfo",
						null,
						TKO_Thanos.language
								.getProperty("TKO_Thanos.SendConfig.Text2"));
				this.firePropertyChange("indeterminate", null,
						Boolean.TRUE);
				connectThanos();
				try {
					Thread.sleep(200); // short pause after connecting
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
				// send only the registers that differ from the device
				for (int i = 100; i < registerArrayDevice.length; i++) {
					if (registerArrayDevice[i] != registerArrayAC[i]) {
						final boolean[] boolArray = new boolean[32];
						Tools.mergeIntToArray(boolArray,
								registerArrayAC[i], 0, 16);
						Tools.mergeIntToArray(boolArray, i % 256, 16, 8);
						Tools.mergeIntToArray(boolArray, i / 256, 24, 4);
						Tools.mergeIntToArray(boolArray, 8, 28, 4);
						final byte[] cfgMSG = Tools.bitArray2ByteArray(boolArray);
						AirConfig.sendRADIO(0xa5, -1L, cfgMSG, (byte) 0x7d);
						try {
							// Sends are paced at 100 ms per register, so sending 50 changed
							// registers takes about 5 seconds.
							Thread.sleep(100);
						} catch (final InterruptedException e) {
							e.printStackTrace();
						}
						// Once sent, a register counts as matching the device, so a second send
						// transmits only edits made after this one.
						registerArrayDevice[i] = registerArrayAC[i];
					}
				}
				if (isVisible) {
					AirConfig.rebuildPane();
				}
				return null; // Return result to indicate success.
			}

			@Override
			protected final Void doInBackground() throws Exception {
				return this.work();
			}
		};
		final ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
				Window.getWindows()[0],
				TKO_Thanos.language
						.getProperty("TKO_Thanos.SendConfig.Text1"),
				taskSend, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());

		// Execute long-running operation in background
		taskSend.execute();
	}

	/**
	 * Stopping any running timer before starting a new one leaves only one pending clear, so
	 * repeated highlights stay on for one second after the last call.
	 */
	@Override
	public final void highlightSensor() {
		this.highlighted = true;
		Device_ScrollPane.repaintList();
		if (this.timer != null) {
			this.timer.stop();
		}
		this.timer = new Timer(1000, this); // set timer to remove highlight.
		this.timer.start(); // Start the timer.
	}

	/**
	 * Very primitive method to determine if the device is highlighted to
	 * distinct it from other devices of same type.
	 */
	@Override
	public final boolean isHighLighted() {
		return this.highlighted;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The device listens only to its own timer, which it passes as the listener; the check
		// keeps other action events from clearing the highlight.
		if (e.getSource().equals(this.timer)) {
			this.highlighted = false;
			Device_ScrollPane.repaintList();
			this.timer.stop();
		}
	}

	@Override
	public final void setHelperInt(final int argInt) {
	}
	
	@Override
	public final void setConfigReceived() {
		// NOP
	}


	@Override
	public final void addRMDeviceLearnedMessage() {
		// NOP
	}

	@Override
	public final int getConfigurationStatus() {
		return 0;
	}

	@Override
	public final void setInBulkConfig(final boolean inBulkConfig) {
	}

	@Override
	public final int getDeviceType() {
		return 0x19A;
	}

	@Override
	public final void setIDChangeOK(final boolean ok) {
	}

	@Override
	public final boolean isSkipAutoRead() {
		return this.skipAutoRead;
	}

	@Override
	public final void setSkipAutoRead(final boolean argSkipAutoRead) {
		this.skipAutoRead = true; // todo add setting
	}

	@Override
	public final int getManufacturerID() {
		return 0x002;
	}

	public final void setVisible(final boolean argIsVisible) {
		this.isVisible = argIsVisible;
	}

	@Override
	public final int getMaxSupportedSensors() {
		return 0;
	}

	@Override
	public final String getInputProfile() {
		return "Thanos";
	}

	/**
	 * Sends the device's own 4-byte source ID. Both the configuration request and
	 * sendConfigMessages call this before their other frames.
	 */
	private void connectThanos() {
		AirConfig.sendRADIO(0xa5, -1L,
				this.enoceanIDHex, (byte) 0x7e);
	}

	/**
	 * Linear scan of supportedSensors; a null profile or one with different case gives false.
	 */
	public final boolean isSupported(final String argProfile) {
		for (int i = 0; i < this.supportedSensors.length; i++) {
			if (this.supportedSensors[i].equals(argProfile)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int getGUI_ID() {
		return 13;
	}

	@Override
	public final boolean isLocked() {
		return this.locked;
	}

	@Override
	public final boolean isBulkMaster() {
		return this.isBulkMaster;
	}

	@Override
	public final void setBulkMaster(final boolean argBulkMaster) {
		this.isBulkMaster = argBulkMaster;
	}

	/**
	 * The preset lives in a static field shared by all instances, so turning presets off here also
	 * stops sendConfigMessages on every other device from copying it.
	 */
	@Override
	public final void setPresetActive(final boolean argPreset) {
		this.isPresetActive = argPreset;
		if (!argPreset) {
			// dispose the PRESET object if not used anymore
			DeviceVectors.tko_Thanos_PRESET = null;
		}
	}

	@Override
	public final boolean isPresetActive() {
		return this.isPresetActive;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.cloneInstance();
	}

	/**
	 * Returns 0 when either side has no sensor message. In signal-strength mode a stronger signal
	 * sorts after a weaker one, and an unknown mode always returns -1.
	 */
	@Override
	public int compareTo(final Object o) {
		final SmartDevice device = (SmartDevice) o;
		final TKO_Thanos thanos = this;
		if ((thanos.sensorMessage == null) || (device == null)
				|| (device.getSensorMessage() == null)) {
			return 0;
		}

		switch (AirConfig.getCompareTypeSmart()) {
		case 0:
			// signal strength
			if (thanos.sensorMessage.getSignalStrength() == device
					.getSensorMessage().getSignalStrength()) {
				return 0;
			} else if (thanos.sensorMessage.getSignalStrength() > device
					.getSensorMessage().getSignalStrength()) {
				return 1;
			} else {
				return -1;
			}
		case 1:
			// description
			return thanos.getDescription().compareTo(device.getDescription());
		case 2:
			// location
			return thanos.getLocation().compareTo(device.getLocation());
		case 3:
			// EnOcean ID
			if (thanos.enoceanID == device.getEnoceanID()) {
				return 0;
			}

			if (thanos.enoceanID > device.getEnoceanID()) {
				return 1;
			} else {
				return -1;
			}

		default:
			break;
		}

		return -1;
	}
}
