package com.lanveza.enocean.KP;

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

@Root(name="KP_MD15")
public class KP_MD15 implements SmartSensor, ActionListener, Serializable, Cloneable
{
	/** Version UID */
	private static final long serialVersionUID = 1L;
	/** EnOcean ID */
	@Element(name="EnoceanID")
	private long enoceanID;
	/** If Sensor is visible in GUI */
	private boolean isVisible = false;
	/** Active as Preset? */
	private boolean isPresetActive = false;
	/** Last received Sensor Message */
	private SensorMessage sensorMessage = null;
	/** Short Description */
	@Element(name="Description", required=(false))
	private String shortDesc;
	/** Long description */
	@Element(name="Location", required=(false))
	private String longDesc;
	/** Sensor is Highlighted? */
	private boolean highlighted = false;
	/** In Message queue? */
	private boolean messageInQueue = false;
	/** Highlight Timer */
	private Timer timer;
	
	/** EEP Profile */
	private int profile = 0;

	//--- FUNCTION RETURN PARAMETER ---
	//--- FR 1 ---
	/** Device */
	private int fr1_device = 0;
	/** Battery Voltage */
	private int fr1_batteryVoltage = 0;
	/** Version Dolphin */
	private int fr1_versionDolphin = 0;
	/** Position Valve */
	private int fr1_postionValve = 0;
	/** Status Time Frame */
	private int fr1_statusTimeFrame = 0;
	/** Temperature Lead time */
	private int fr1_tempLeadTime = 0;
	/** Distance Counter */
	private int fr1_distanceCounter = 0;
	
	//--- FR 2 ---
	/** FlyWheel Timer */
	private int fr2_flyWheelTimer = 0;
	/** Group Number */
	private int fr2_groupNr = 0;
	/** Distance Counter */
	private int fr2_distanceCounter = 0;
	/** Actual Temperature */
	private int fr2_actualTemp = 0;
	/** Error Counter */
	private int fr2_errorCounter = 0;
	/** Resync Counter */
	private int fr2_resyncCounter = 0;
	/** Signal Strength */
	private int fr2_signalStrength = 0;

	//--- FR 3 ---
	/** Battery Change Counter */
	private int fr3_batChangeCount = 0;
	/** Slave Number */
	private int fr3_SlaveNr = 0;
	/** Emergency Position */
	private int fr3_EmergencyPos = 0;
	/** Calibration Value */
	private int fr3_calibrationVal = 0;
	/** Master ID */
	private byte[] fr3_masterID = new byte[4];
	/** Config */
	private int fr3_config = 0;
	/** FlyWheel Counter */
	private int fr3_flyWCounter = 0;

	//--- FR 4 ---
	/** Internal Status */
	private int fr4_internalStatus = 0;
	/** Total Lift */
	private int fr4_totalLift = 0;
	/** Lift TO Gasket */
	private int fr4_liftToGasket = 0;
	/** Tn */
	private int fr4_tn = 0;
	/** Xp */
	private int fr4_xp = 0;
	/** Valve Spring */
	private int fr4_valveSpringCu = 0;
	/** Version ATMega */
	private int fr4_versionATmega = 0;
	/** Counter VBS */
	private int fr4_counterVBS = 0;
	/** Current 2 Day */
	private int fr4_current2Day = 0;
	/** Current 1 Day */
	private int fr4_current1Day = 0;

	//--- OUT PARAMETER ---
	/** Time Basis */
	@Element(name="TimeBasis")
	private int out_timeBasis = 1;
	/** Config */
	@Element(name="Config")
	private int out_Config = 0;
	/** Tn */
	@Element(name="Tn")
	private int out_tn = 0xFF;
	/** Xp */
	@Element(name="Xp")
	private int out_xp = 0xFF;
	/** Cycle Amount */
	@Element(name="CycleAmount")
	private int out_cycleAmount = 0;
	
	/**
	 * Empty Standard Constructor
	 */
	public KP_MD15()
	{
		
	}
	/**
	 * KP_MD15 Constructor
	 * 
	 * @param argDesc String with short Description
	 */
	public KP_MD15(final String argDesc)
	{
		// Built without a telegram, so the ID is -1 and every frame field keeps its default until
		// setConfiguration runs.
		enoceanID = -1;
		shortDesc = argDesc;
	}

	/**
	 * KP_MD15 Constructor
	 * 
	 * @param argEnOceanID EnOcean ID
	 * @param argMessage Message for Sensor identification
	 */
	public KP_MD15(final long argEnOceanID, final SensorMessage argMessage)
	{
		enoceanID = argEnOceanID;

		//read Description and Location from DeviceVectors
		String sD;
		// If no stored short description exists, the decimal ID is used, e.g. 12345 gives "12345".
		if((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null)
			shortDesc = sD;
		else
			shortDesc = Long.toString(argEnOceanID);
		longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);

		// isVisible is still false here, so this first decode does not rebuild the pane.
		setConfiguration(argMessage);
		sensorMessage = argMessage;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getSensorMessage()
	 */
	@Override
	public final SensorMessage getSensorMessage()
	{
		return sensorMessage;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getDescription()
	 */
	@Override
	public final String getDescription()
	{
		// The literal text "null" and the empty string count as missing too; the decimal ID is
		// shown instead.
		if(shortDesc == null || shortDesc.equals("null") || shortDesc.equals(""))
			return enoceanID + "";
		return shortDesc;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getLocation()
	 */
	@Override
	public final String getLocation()
	{
		if(longDesc == null)
			return "";
		return longDesc;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getProfile()
	 */
	@Override
	public final int getProfile()
	{
		return profile;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getEnoceanID()
	 */
	@Override
	public final long getEnoceanID()
	{
		return enoceanID;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getHexID()
	 */
	@Override
	public final String getHexID()
	{
		return Tools.toHexString(enoceanID, false);
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#isHighLighted()
	 */
	@Override
	public final boolean isHighLighted()
	{
		return highlighted;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#highlightSensor()
	 */
	@Override
	public final void highlightSensor()
	{
		highlighted = true;
		Device_ScrollPane.repaintList();
		
		// The Swing timer repeats and fires on the event dispatch thread after 1000 ms.
		// actionPerformed clears the highlight and stops it, so the highlight lasts about one
		// second.
		if(timer != null)
			timer.stop();
		timer = new Timer(1000, this);
		timer.start();
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#hasEngeryForConfig()
	 */
	@Override
	public final boolean hasEngeryForConfig()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#isMessageInQueue()
	 */
	@Override
	public final boolean isMessageInQueue()
	{
		return messageInQueue;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#setMessageInQueue(boolean)
	 */
	@Override
	public final void setMessageInQueue(boolean messageInQueue)
	{
		this.messageInQueue = messageInQueue;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#setDescription(java.lang.String)
	 */
	@Override
	public final void setDescription(String argShortDesc)
	{
		shortDesc = argShortDesc;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#setLocation(java.lang.String)
	 */
	@Override
	public final void setLocation(String argLocation)
	{
		longDesc = argLocation;
	}
	
	/**
	 * Object.clone copies field by field, so the clone shares the fr3_masterID array and the timer
	 * with this instance. The catch cannot run because the class implements Cloneable.
	 */
	private KP_MD15 clone_2()
	{
		KP_MD15 theClone = null;
		try
		{
			theClone = (KP_MD15)super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			/* should never happen since we are Cloneable */
		}
		return theClone;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#setConfiguration(com.lanveza.enocean.usb.SensorMessage)
	 */
	@Override
	public final void setConfiguration(final SensorMessage argMessage)
	{
		// Byte 5 selects which of the four return frames this telegram holds, so no branch reads
		// it as a value. A byte such as 0x1D is positive and matches its case directly. Any other
		// value updates no field, but the message is still stored and the pane redrawn.
		switch(argMessage.getData()[5])
		{
			case 0x1D:	//FR1
				// Masking with 0xFF turns the signed byte into 0..255, e.g. (byte)0xC8 gives 200,
				// not -56.
				fr1_device = argMessage.getData()[2] & 0xFF;
				fr1_batteryVoltage = Tools.toInt(argMessage.getData()[3], argMessage.getData()[4]);
				fr1_versionDolphin = Tools.toInt(argMessage.getData()[6], argMessage.getData()[7]);
				fr1_postionValve = argMessage.getData()[8] & 0xFF;
				fr1_statusTimeFrame = argMessage.getData()[9] & 0xFF;
				fr1_tempLeadTime = argMessage.getData()[10] & 0xFF;
				fr1_distanceCounter = Tools.toInt(argMessage.getData()[11], argMessage.getData()[12], argMessage.getData()[13]);
				break;
				
			case 0x2D:	//FR2
				fr2_flyWheelTimer = Tools.toInt(argMessage.getData()[2], argMessage.getData()[3], argMessage.getData()[4]);
				fr2_groupNr = argMessage.getData()[6] & 0xFF;
				fr2_distanceCounter = Tools.toInt(argMessage.getData()[7], argMessage.getData()[8], argMessage.getData()[9]);
				fr2_actualTemp = argMessage.getData()[10] & 0xFF;
				fr2_errorCounter = argMessage.getData()[11] & 0xFF;
				fr2_resyncCounter = argMessage.getData()[12] & 0xFF;
				fr2_signalStrength = argMessage.getData()[13] & 0xFF;
				break;
				
			case 0x3D:	//FR3
				// The layout of this frame depends on fr1_device from an earlier FR1 frame. Until
				// FR1 has arrived, fr1_device is 0 and the else branch is used.
				if(fr1_device > 0x30)
				{
					// The high nibble is the battery change count and the low nibble the slave
					// number, e.g. 0x53 gives 5 and 3.
					fr3_batChangeCount = (argMessage.getData()[2] & 0xF0) >> 4;
					fr3_SlaveNr = argMessage.getData()[2] & 0x0F;
					fr3_EmergencyPos = argMessage.getData()[3] & 0xFF;
					fr3_calibrationVal = argMessage.getData()[4] & 0xFF;
				}
				else
				{
					// This layout carries no slave number or emergency position, so those fields
					// keep their last values.
					fr3_batChangeCount = argMessage.getData()[2] & 0xFF;
					fr3_calibrationVal = Tools.toInt(argMessage.getData()[3], argMessage.getData()[4]); 
				}
				
				fr3_masterID[0] = argMessage.getData()[6];
				fr3_masterID[1] = argMessage.getData()[7];
				fr3_masterID[2] = argMessage.getData()[8];
				fr3_masterID[3] = argMessage.getData()[9];
				
				fr3_config = argMessage.getData()[10] & 0xFF;
				fr3_flyWCounter = Tools.toInt(argMessage.getData()[11], argMessage.getData()[12], argMessage.getData()[13]);
				break;
				
			case 0x4D:	//FR4
				fr4_internalStatus = argMessage.getData()[2] & 0xFF;
				fr4_totalLift = argMessage.getData()[3] & 0xFF;
				fr4_liftToGasket = argMessage.getData()[4] & 0xFF;
				fr4_tn = argMessage.getData()[6] & 0xFF;
				fr4_xp = argMessage.getData()[7] & 0xFF;
				fr4_valveSpringCu = argMessage.getData()[8] & 0xFF;
				fr4_versionATmega = argMessage.getData()[9] & 0xFF;
				fr4_counterVBS = Tools.toInt(argMessage.getData()[10], argMessage.getData()[11]);
				fr4_current2Day = argMessage.getData()[12] & 0xFF;
				fr4_current1Day = argMessage.getData()[13] & 0xFF;
				break;
				
			default:
				break;
		}

		sensorMessage = argMessage;
		
		//redraw GUI if visible
		if(isVisible)
			AirConfig.rebuildPane();
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#copyData(com.lanveza.enocean.SmartSensor)
	 */
	@Override
	public final void copyData(SmartSensor argSmartSensor)
	{
		// Throws ClassCastException if given any other SmartSensor type.
		KP_MD15 argMD15 = (KP_MD15) argSmartSensor;
		
		profile = argMD15.profile;
	
		fr1_device = argMD15.fr1_device;
		fr1_batteryVoltage = argMD15.fr1_batteryVoltage;
		fr1_versionDolphin = argMD15.fr1_versionDolphin;
		fr1_postionValve = argMD15.fr1_postionValve;
		fr1_statusTimeFrame = argMD15.fr1_statusTimeFrame;
		fr1_tempLeadTime = argMD15.fr1_tempLeadTime;
		fr1_distanceCounter = argMD15.fr1_distanceCounter;
		
		fr2_flyWheelTimer = argMD15.fr2_flyWheelTimer;
		fr2_groupNr = argMD15.fr2_groupNr;
		fr2_distanceCounter = argMD15.fr2_distanceCounter;
		fr2_actualTemp = argMD15.fr2_actualTemp;
		fr2_errorCounter = argMD15.fr2_errorCounter;
		fr2_resyncCounter = argMD15.fr2_resyncCounter;
		fr2_signalStrength = argMD15.fr2_signalStrength;
	
		fr3_batChangeCount = argMD15.fr3_batChangeCount;
		fr3_calibrationVal = argMD15.fr3_calibrationVal;
		// The array is copied, so each instance keeps its own master ID array
		// afterwards.
		fr3_masterID = argMD15.fr3_masterID.clone();
		fr3_config = argMD15.fr3_config;
		fr3_flyWCounter = argMD15.fr3_flyWCounter;

		fr4_internalStatus = argMD15.fr4_internalStatus;
		fr4_totalLift = argMD15.fr4_totalLift;
		fr4_liftToGasket = argMD15.fr4_liftToGasket;
		fr4_tn = argMD15.fr4_tn;
		fr4_xp = argMD15.fr4_xp;
		fr4_valveSpringCu = argMD15.fr4_valveSpringCu;
		fr4_versionATmega = argMD15.fr4_versionATmega;
		fr4_counterVBS = argMD15.fr4_counterVBS;
		fr4_current2Day = argMD15.fr4_current2Day;
		fr4_current1Day = argMD15.fr4_current1Day;
	
		// The out_ parameters are copied as well, so a preset replaces the values that
		// sendConfigMessages sends next.
		out_timeBasis = argMD15.out_timeBasis;
		out_Config = argMD15.out_Config;
		out_tn = argMD15.out_tn;
		out_xp = argMD15.out_xp;
		out_cycleAmount = argMD15.out_cycleAmount;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#sendConfigMessages()
	 */
	@Override
	public final void sendConfigMessages()
	{
		//when Preset then read Configuration Parameter from Preset
		if(DeviceVectors.kp_md15_PRESET != null)
			copyData(DeviceVectors.kp_md15_PRESET);
		
		//store output parameter in Configfile
		if(Settings.selectedProject != null)
		{
			// The file goes to <project>/MD15/0x<hex ID>.xml. If getHexID() returns "ABC", the
			// name is "0xABC.xml".
			String path = Settings.selectedProject + "/MD15";
			String fileName = "0x" + getHexID() + ".xml";
			XML_Preset.writeConfig(this, path, fileName);
		}
		
		//create & add config message to message queue
		byte[] cfgMSG = new byte[8];
		// Bytes 0, 1 and 5 are fixed. The byte casts keep only the low 8 bits, e.g. an out_tn of
		// 0x1FF is sent as 0xFF.
		cfgMSG[0] = 0x00;
		cfgMSG[1] = 0x20;
		cfgMSG[2] = (byte) out_timeBasis;
		cfgMSG[3] = (byte) out_Config;
		cfgMSG[4] = (byte) out_tn;
		cfgMSG[5] = 0x0C;
		cfgMSG[6] = (byte) out_xp;
		cfgMSG[7] = (byte) out_cycleAmount;
		AirConfig.addWaitingCommand(new WaitingMessage(enoceanID, cfgMSG, 0xD1), true);
		// The flag is set only after the command has been handed to the queue.
		messageInQueue = true;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
        //Highlight Timer
        if(e.getSource().equals(timer))
        {
        	// The timer has to be stopped here, or it keeps firing every second.
        	highlighted = false;
        	Device_ScrollPane.repaintList();
        	timer.stop();
        }
	}

	/**
	 * @return the fr1_device
	 */
	public final int getFr1_device()
	{
		return fr1_device;
	}

	/**
	 * @return the fr1_batteryVoltage
	 */
	public final int getFr1_batteryVoltage()
	{
		return fr1_batteryVoltage;
	}

	/**
	 * @return the fr1_versionDolphin
	 */
	public final int getFr1_versionDolphin()
	{
		return fr1_versionDolphin;
	}

	/**
	 * @return the fr1_postionValve
	 */
	public final int getFr1_postionValve()
	{
		return fr1_postionValve;
	}

	/**
	 * @return the fr1_statusTimeFrame
	 */
	public final int getFr1_statusTimeFrame()
	{
		return fr1_statusTimeFrame;
	}

	/**
	 * @return the fr1_tempLeadTime
	 */
	public final int getFr1_tempLeadTime()
	{
		return fr1_tempLeadTime;
	}

	/**
	 * @return the fr1_distanceCounter
	 */
	public final int getFr1_distanceCounter()
	{
		return fr1_distanceCounter;
	}

	/**
	 * @return the flyWheelTimer
	 */
	public final int getFr2_flyWheelTimer()
	{
		return fr2_flyWheelTimer;
	}

	/**
	 * @return the fr2_distanceCounter
	 */
	public final int getFr2_distanceCounter()
	{
		return fr2_distanceCounter;
	}

	/**
	 * @return the fr2_actualTemp
	 */
	public final int getFr2_actualTemp()
	{
		return fr2_actualTemp;
	}

	/**
	 * @return the fr2_errorCounter
	 */
	public final int getFr2_errorCounter()
	{
		return fr2_errorCounter;
	}

	/**
	 * @return the fr2_resyncCounter
	 */
	public final int getFr2_resyncCounter()
	{
		return fr2_resyncCounter;
	}

	/**
	 * @return the fr2_signalStrength
	 */
	public final int getFr2_signalStrength()
	{
		return fr2_signalStrength;
	}

	/**
	 * @return the fr3_batChangeCount
	 */
	public final int getFr3_batChangeCount()
	{
		return fr3_batChangeCount;
	}

	/**
	 * @return the fr3_masterID
	 */
	public final byte[] getFr3_masterID()
	{
		return fr3_masterID;
	}

	/**
	 * @return the fr3_config
	 */
	public final int getFr3_config()
	{
		return fr3_config;
	}

	/**
	 * @return the fr3_flyWCounter
	 */
	public final int getFr3_flyWCounter()
	{
		return fr3_flyWCounter;
	}

	/**
	 * @return the fr4_totalLift
	 */
	public final int getFr4_totalLift()
	{
		return fr4_totalLift;
	}

	/**
	 * @return the fr4_liftToGasket
	 */
	public final int getFr4_liftToGasket()
	{
		return fr4_liftToGasket;
	}

	/**
	 * @return the fr4_tn
	 */
	public final int getFr4_tn()
	{
		return fr4_tn;
	}

	/**
	 * @return the fr4_xp
	 */
	public final int getFr4_xp()
	{
		return fr4_xp;
	}

	/**
	 * @return the fr4_versionATmega
	 */
	public final int getFr4_versionATmega()
	{
		return fr4_versionATmega;
	}

	/**
	 * @return the fr4_current2Day
	 */
	public final int getFr4_current2Day()
	{
		return fr4_current2Day;
	}

	/**
	 * @return the fr4_current1Day
	 */
	public final int getFr4_current1Day()
	{
		return fr4_current1Day;
	}

	/**
	 * @return the out_timeBasis
	 */
	public final int getOut_timeBasis()
	{
		return out_timeBasis;
	}

	/**
	 * @param out_timeBasis the out_timeBasis to set
	 */
	public final void setOut_timeBasis(int out_timeBasis)
	{
		this.out_timeBasis = out_timeBasis;
	}

	/**
	 * @return the out_Config
	 */
	public final int getOut_Config()
	{
		return out_Config;
	}

	/**
	 * @param out_Config the out_Config to set
	 */
	public final void setOut_Config(int out_Config)
	{
		this.out_Config = out_Config;
	}

	/**
	 * @return the out_tn
	 */
	public final int getOut_tn()
	{
		return out_tn;
	}

	/**
	 * @param out_tn the out_tn to set
	 */
	public final void setOut_tn(int out_tn)
	{
		this.out_tn = out_tn;
	}

	/**
	 * @return the out_xp
	 */
	public final int getOut_xp()
	{
		return out_xp;
	}

	/**
	 * @param out_xp the out_xp to set
	 */
	public final void setOut_xp(int out_xp)
	{
		this.out_xp = out_xp;
	}

	/**
	 * @return the out_cycleAmount
	 */
	public final int getOut_cycleAmount()
	{
		return out_cycleAmount;
	}

	/**
	 * @param out_cycleAmount the out_cycleAmount to set
	 */
	public final void setOut_cycleAmount(int out_cycleAmount)
	{
		this.out_cycleAmount = out_cycleAmount;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getDeviceType()
	 */
	@Override
	public final int getDeviceType()
	{
		return 0x1F5;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getManufacturerID()
	 */
	@Override
	public final int getManufacturerID()
	{
		return 0x002;
	}

	/**
	 * @param argIsVisible if Sensor is visible in GUI
	 */
	public final void setVisible(boolean argIsVisible)
	{
		isVisible = argIsVisible;
	}
	
	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getInputProfile()
	 */
	@Override
	public final String getInputProfile()
	{
		return "A5-20-01";
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#getGUI_ID()
	 */
	@Override
	public final int getGUI_ID()
	{
		return 0x10;
	}

	/**
	 * @return the fr3_SlaveNr
	 */
	public final int getFr3_SlaveNr()
	{
		return fr3_SlaveNr;
	}

	/**
	 * @return the fr3_EmergencyPos
	 */
	public final int getFr3_EmergencyPos()
	{
		return fr3_EmergencyPos;
	}

	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#setPresetActive(boolean)
	 */
	@Override
	public final void setPresetActive(boolean argPreset)
	{
		isPresetActive = argPreset;
		// The preset is static and shared by all KP_MD15 instances, so switching any one of them
		// off clears it for all.
		if(argPreset == false)
			DeviceVectors.kp_md15_PRESET = null;	//reset Preset
	}
	
	/* (non-Javadoc)
	 * @see com.lanveza.enocean.SmartSensor#isPresetActive()
	 */
	@Override
	public final boolean isPresetActive()
	{
		return isPresetActive;
	}

	@Override
	public int compareTo(Object o)
	{
		SmartSensor sensor = (SmartSensor) o;
		
		// Sensors without a received message sort after sensors with one, and as equal to each other.
		if(sensorMessage == null || sensor == null || sensor.getSensorMessage() == null)
			return sensorMessage != null ? (sensor != null && sensor.getSensorMessage() == null ? -1 : 0) : (sensor != null && sensor.getSensorMessage() != null ? 1 : 0);
		
		switch(AirConfig.getCompareTypeSmart())
		{
			case 0:	//signal strength
				// In signal strength mode the stronger signal sorts after the weaker one
				// (ascending order).
				if(sensorMessage.getSignalStrength() == sensor.getSensorMessage().getSignalStrength())
					return 0;
				else if(sensorMessage.getSignalStrength() > sensor.getSensorMessage().getSignalStrength())
					return 1;
				else
					return -1;
			
			case 1:	//description
				return getDescription().compareTo(sensor.getDescription());
				
			case 2:	//location
				return getLocation().compareTo(sensor.getLocation());
				
			case 3:	//EnOcean ID
				// This uses explicit comparisons rather than subtracting the IDs, because a long
				// difference cast to int could overflow or change sign.
				if(enoceanID == sensor.getEnoceanID())
					return 0;
				else if(enoceanID > sensor.getEnoceanID())
					return 1;
				else
					return -1;
				
			default:
				return -1;
		}
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}
}
