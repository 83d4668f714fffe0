package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.Sensor;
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
import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 
 * <TKO_MSG_SVR_S> 
 * <EnoceanID> ID vom Messaging Server
 * <Key1>Konfigurations-Key 1</Key1> 
 * <Key2>Konfigurations-Key 2</Key2> 
 * <Key3>Konfigurations-Key 3</Key3> 
 * <Repeater>Repeater Level</Repeater> 
 *
 * <HC_Settings>Device Mode</HC_Settings> ( Heating only (0), Heating and Cooling (1), Cooling only (2) )
 * <PI>Raum O. Heiz Menu (Auto / Heizung)</PI> ( PI off (false) | on (true) )
 *  
 * <InvertCO>Invert change over</InvertCO> ( off (false), on (true) )
 * 
 * <BaseSP>Heiz Sollwert</BaseSP>
 * <Offset>Heiz Absenkung</Offset>
 * 
 * <FreezeProtection>Heiz Min Limit</FreezeProtection>
 * <ChangeOver>Wechsel heizen kuehlen</ChangeOver>
 * <NightSetback>Night Setback</NightSetback>
 * 
 * <AP>Proportional Band</AP>
 * <AI>Integral Time</AI>
 *	
 * <UAV>Max Stead SET</UAV>
 * <LAV>Min Stead SET</LAV>
 * 
 * <Party></Party>
 * <SensorFailure></SensorFailure>
 * <SendImterval></SendImterval>
 * ...
 * </TKO_MSG_SVR_S>
 */
@Root(name = "TKO_MSG_SVR_S")
public class TKO_MSGSVR_SINGLE implements SmartDevice, ActionListener, Serializable, Cloneable {


	/**
	 * Sprache
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Version
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * Gerät verriegelt?
	 */
	private boolean locked = false;

	/**
	 * EnOcean-ID
	 */
	@Element(name = "EnoceanID")
	private long enoceanID;


	/**
	 * Wird Gerät angezeigt?
	 */
	private boolean isVisible = false;

	/**
	 * Unterstützte Sensoren
	 */
	private final String[] supportedSensors =  {"4BS", "FF-FF-00", "F6-02-01", "F6-02-02", "F6-02-03", "F6-04-01",  "D5-00-01", "D5-00-02", "A5-02-01", "F6-10-00", "A5-02-02", "A5-02-03", "A5-02-04", "A5-02-05", "A5-02-06", "A5-02-07", "A5-02-08", "A5-02-09", "A5-02-10", "A5-02-0A", "A5-02-0B", "A5-02-10", "A5-02-11", "A5-02-12", "A5-02-13", "A5-02-14", "A5-02-15", "A5-02-16", "A5-02-17", "A5-02-18", "A5-02-19", "A5-02-1A", "A5-02-1B", "A5-02-20", "A5-02-30", "A5-04-01", "A5-04-02", "A5-04-03", "A5-06-01", "A5-06-02", "A5-07-01", "A5-07-02", "A5-08-01", "A5-10-01", "A5-10-03", "A5-10-04", "A5-10-05", "A5-10-06", "A5-10-08", "A5-10-0C", "A5-10-10", "A5-10-11", "A5-10-12", "A5-10-13", "A5-10-14", "A5-10-16", "A5-10-17", "A5-10-18", "A5-10-19", "A5-10-1A", "A5-10-1B", "A5-10-1C", "A5-10-22", "A5-10-23", "A5-10-1D", "A5-10-1E", "A5-20-01", "A5-20-12", "A5-30-01", "A5-38-08"};

	/**
	 * Vector, der angelernte Sensoren beinhaltet.<br>
	 * Erster im Vector entspricht Sensor 0
	 */
	@ElementList(data=true, inline=true, name="Sensors", required=false)
	private Vector<Sensor> learnedDevices = new Vector<Sensor>();

	/**
	 * Letzte Nachricht von diesem Sender
	 */
	private SensorMessage sensorMessage = null;

	/**
	 * Flag für Markierung der Label-Background-Color
	 */
	private boolean highlighted = false;

	/**
	 * Timer für Zurücksetzen der Hintergrundfarbe nach Klick
	 */
	private Timer timer;

	/**
	 * Versionsstring
	 */
	private String versionStr = language.getProperty("TKO_STCMSGSVR.VersionStr");

	/**
	 * Hilfsgröße für Verwendung innerhalb von sendConfigurationControlMessage
	 */
	private int helperInt = 0;

	/**
	 * Wurde für den letzten LRN-Befehl ein Telegramm erhalten?<br>
	 * Muss auf false gesetzt werden, bevor ein LRN-Befehl an das Gerät gesendet wird.
	 */
	private boolean learnActive = false;

	/**
	 * Der Konfigurations-Code hat nicht gestimmt!
	 */
	private boolean wrongCode = false;

	/**
	 * Version des Gerätes
	 */
	private long version = 0;

	/**
	 * Wurde von Raumcontroller mindestens ein Config-Messge empfangen?
	 */
	private boolean receivedConfigData = false;

	/**
	 * Soll das Gerät beim Setzen in den Read-Modus ignoriert werden?
	 */
	private boolean skipAutoRead = false;

	/**
	 * Wurde eine Configuration-Nachricht empfangen
	 */
	private boolean configReceived = false;

	/**
	 * Anzahl der bei Config verschickten Nachrichten?
	 */
	private int messagesSent = 0;

	/**
	 * Anzahl der empfangenen Bestätigungen?
	 */
	private int confirmationsReceived = 0;

	/**
	 * Configurations-Status<br>
	 * 0: Nicht konfiguriert<br>
	 * 1: Konfiguriert<br>
	 * 2: Abgebrochen
	 */
	private int configurationStatus = 0;

	/**
	 * Läuft gerade eine Bulk-Konfiguration?
	 */
	private boolean inBulkConfig = false;

	/**
	 * Konfigurations-Key 1
	 */
	@Element(name = "Key1")
	private int key1 = Settings.KEY1;

	/**
	 * Konfigurations-Key 2
	 */
	@Element(name = "Key2")
	private int key2 = Settings.KEY2;

	/**
	 * Konfigurations-Key 3
	 */
	@Element(name = "Key3")
	private int key3 = Settings.KEY3;

	/**
	 * Kurzbezeichnung des Gerätes
	 */
	@Element(name = "Description", required = false)
	private String shortDesc;

	/**
	 * Langbezeichnung des Geräts
	 */
	@Element(name = "Location", required = false)
	private String longDesc;

	/**
	 * Repeater element
	 */
	@Element(name = "Repeater")
	private int repeater = 0;

	/*
	 * Modul Configuration
	 */
	
	/*
	 *  <HC_Settings>Device Mode</HC_Settings> 
	 *  	( 
	 *  		Heating only 	(0), 
	 *  		Heating and Cooling (1), 
	 *  		Cooling only (2) 
	 *  	)
	 */
	@Element(name = "HC_Settings")
	int h_c_settings = 0;
		
	/*
	 * <PI>Raum O. Heiz Menu (Auto / Heizung)</PI> 
	 * 	( 
	 * 		PI off (false) | on (true)
	 * 	)	
	 */
	@Element(name = "PI")
	boolean pi = false;
	
	
	/*
	 * <InvertCO>Invert change over</InvertCO> 
	 * 	( 
	 * 		off (false) | on (true)
	 * 	)
	 */
	@Element(name = "InvertCO")
	boolean invertCO = false;


	/*
	 * <BaseSP>Heiz Sollwert</BaseSP> 
	 */
	@Element(name = "BaseSP")
	int baseSP = 100;
	
	/*
	 * <Offset>Heiz Absenkung</Offset> 
	 */
	@Element(name = "Offset")
	int offset = 0;
	
	/*
	 * <FreezeProtection>Heiz Min Limit</FreezeProtection> 
	 */
	@Element(name = "FreezeProtection")
	int freezeprot = 7;
	
	
	/*
	 * <ChangeOver>Wechsel heizen kuehlen</ChangeOver> 
	 */
	@Element(name = "ChangeOver")
	int changeover = 44;
	
	/*
	 * <NightSetback>Night Setback</NightSetback> 
	 */
	@Element(name = "NightSetback")
	int nightSB = 0;


	/*
	 * <AP>Proportional Band</AP> 
	 */
	@Element(name = "AP")
	int ap = 50;

	/*
	 * <AI>Integral Time</AI> 
	 */
	@Element(name = "AI")
	int ai = 1;
	
	
	/*
	 * <UAV>Max Stead SET</UAV> 
	 */
	@Element(name = "UAV")
	int uav = 0;

	/*
	 * <LAV>Min Stead SET</LAV> 
	 */
	@Element(name = "LAV")
	int lav = 0;
	
	/*
	 * <Party>Party</Party> 
	 */
	@Element(name = "Party")
	int party = 0;
	
	/*
	 * <SensorFailure></SensorFailure> 
	 */
	@Element(name = "SensorFailure")
	int sensorFailure = 255;

	/*
	 * <SendImterval></SendImterval> 
	 */
	@Element(name = "SendImterval")
	int sendInterval = 3;



	/**
	 * Maximale Anzahl unterstützter Sensoren
	 */
	private int maxSupportedSensors = 0x20;

	/**
	 * Zeit des letzten empfangenen Telegramms
	 */
	private long lastReceiveTime = 0;

	/**
	 * Ist Gerät Bulk-Master
	 */
	private boolean isBulkMaster = false;

	/**
	 * Speichert, ob für das Gerät eine Voreinstellung existiert, oder ob
	 * gerade an einem Config-Objekt gearbeitet wurde.
	 */
	private boolean isPresetActive = false;



	// ############################### METHODEN

	/**
	 * Leerer Konstruktor.<br>
	 * Für placeholder-Objekte gedacht, die in DeviceVectors abgelegt werden,
	 * die aber noch nicht gelernt sind
	 */
	public TKO_MSGSVR_SINGLE() {
		//
	}

	/**
	 * Konstruktor für noch nicht gelernes Gerät
	 * 
	 * @param argDesc
	 *            Kurzbezeichnung
	 */
	public TKO_MSGSVR_SINGLE(final String argDesc) {
		// -1 marks a device whose ID is not known yet; sendConfigurationControlMessage and
		// setToLrn treat it differently.
		enoceanID = -1;
		shortDesc = argDesc;
	}

	/**
	 * Konstruktor
	 * 
	 * @param argEnOceanID
	 *            ID des Senders
	 * @param argMessage
	 *            Nachricht, die Gerät gespeichert werden soll
	 */
	public TKO_MSGSVR_SINGLE(final long argEnOceanID, final SensorMessage argMessage) {
		enoceanID = argEnOceanID;
		 

		// DescString holen
		String sD = null;
		if ((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) {
			shortDesc = sD;
		} else {
			// Without a stored description the decimal ID is used.
			shortDesc =Long.toString(argEnOceanID);
		}
		longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);

		if (argMessage!= null) {
			// Version zusammensetzen
			version = Tools.readLongFromByteArray(argMessage.getData(), 40, 32);

			versionStr = argMessage.getData()[5] + "." + argMessage.getData()[6]
					+ "." + argMessage.getData()[7] + "."
					+ argMessage.getData()[8];
		} else {
			// Without a message the version stays 0, which copyData treats as unknown.
			version = 0;
			versionStr = language.getProperty("TKO_STCMSGSVR.VersionStr");

		}


		sensorMessage = argMessage;
	}


	public final int getH_c_settings() {
		return h_c_settings;
	}

	public final void setH_c_settings(int h_c_settings) {
		this.h_c_settings = h_c_settings;
	}

	public final boolean getPi() {
		return pi;
	}

	public final void setPi(boolean pi) {
		this.pi = pi;
	}

	public final boolean getInvertCO() {
		return invertCO;
	}

	public final void setInvertCO(boolean invertCO) {
		this.invertCO = invertCO;
	}

	public final int getBaseSP() {
		return baseSP;
	}

	public final void setBaseSP(int baseSP) {
		this.baseSP = baseSP;
	}

	public final int getOffset() {
		return offset;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getFreezeprot() {
		return freezeprot;
	}

	public final void setFreezeprot(int freezeprot) {
		this.freezeprot = freezeprot;
	}

	public final int getChangeover() {
		return changeover;
	}

	public final void setChangeover(int changeover) {
		this.changeover = changeover;
	}

	public final int getNightSB() {
		return nightSB;
	}

	public final void setNightSB(int nightSB) {
		this.nightSB = nightSB;
	}

	public final int getAp() {
		return ap;
	}

	public final void setAp(int ap) {
		this.ap = ap;
	}

	public final int getAi() {
		return ai;
	}

	public final void setAi(int ai) {
		this.ai = ai;
	}

	public final int getUav() {
		return uav;
	}

	public final void setUav(int uav) {
		this.uav = uav;
	}

	public final int getLav() {
		return lav;
	}

	public final void setLav(int lav) {
		this.lav = lav;
	}

	public final int getParty() {
		return party;
	}

	public final void setParty(int party) {
		this.party = party;
	}

	public final int getSensorFailure() {
		return sensorFailure;
	}

	public final void setSensorFailure(int sensorFailure) {
		this.sensorFailure = sensorFailure;
	}

	public final int getSendInterval() {
		return sendInterval;
	}

	public final void setSendInterval(int sendInterval) {
		this.sendInterval = sendInterval;
	}

	/**
	 * Holt Description String (short)
	 * 
	 * @return Description des Gerätes
	 */
	@Override
	public final String getDescription() {
		// Falls back to the decimal ID when no description is set, including the literal text
		// "null" and the empty string.
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
			return enoceanID + "";
		} else {
			return shortDesc;
		}
	}

	/**
	 * Holt Location String (short)
	 * 
	 * @return Location des Gerätes
	 */
	@Override
	public final String getLocation() {
		return longDesc == null ? "" : longDesc;
	}

	/**
	 * Setzt Short-Description des Gerätes
	 * 
	 * @param argShortDesc
	 *            Beschreibungsstring
	 */
	@Override
	public final void setDescription(final String argShortDesc) {
		shortDesc = argShortDesc;
	}

	/**
	 * Setzt Long-Description des Gerätes
	 * 
	 * @param argLongDesc
	 *            Location String
	 */
	@Override
	public final void setLocation(final String argLongDesc) {
		longDesc = argLongDesc;
	}

	/**
	 * Holt EnOcean-ID
	 *
	 * @return EnOcean-ID
	 */
	@Override
	public final long getEnoceanID() {
		return enoceanID;
	}



	/**
	 * Hex-String der ID holen
	 * 
	 * @return ID als Hex-String
	 */
	@Override
	public final String getHexID() {
		return Tools.toHexString(enoceanID, false);
	}

	/*
	 * LEARN / WRONG CODE
	 */
	/**
	 * Wenn eine Antwort vom Gerät empfangen wurde, ist dieses Flag beim Setzen
	 * in den Lern-Modus true.
	 * 
	 * @return Wurde für den letzten Lern-Impuls ein Telegramm empfangen?
	 */
	@Override
	public final boolean isLearnActive() {
		return learnActive;
	}

	/**
	 * Setze Lernflag
	 * 
	 * @param argActive
	 *            Neuer Zustand
	 */
	@Override
	public final void setLearnActive(final boolean argActive) {
		learnActive = argActive;
	}

	/**
	 * Hat der Konfigurations-Code nicht gestimmt?
	 */
	@Override
	public final boolean hasWrongCode() {
		return wrongCode;
	}

	/**
	 * Stellt WrongCode-Flag manuell ein
	 */
	@Override
	public final void setWrongCode(final boolean argWrongCode) {
		wrongCode = argWrongCode;
	}
	
	/**
	 * Vector mit von Gerät unterstützten Sensoren holen
	 * 
	 * @return String[] mit EEPs für jeden Channel (0-0,1-1, ...)
	 */
	public final String[] getSupportedSensors() {
		// Returns the internal array itself, so changes by the caller change this device's list.
		return supportedSensors;
	}

	/**
	 * Letzte Nachricht dieses Sensors bekommen
	 * 
	 * @return Zuletzt empfangene Sensornachricht
	 */
	@Override
	public final SensorMessage getSensorMessage() {
		return sensorMessage;
	}


	@Override
	public final int getConfigKey1() {
		return key1;
	}

	@Override
	public final void setConfigKey1(final int key1) {
		this.key1 = key1;
	}

	@Override
	public final int getConfigKey2() {
		return key2;
	}

	@Override
	public final void setConfigKey2(final int key2) {
		this.key2 = key2;
	}

	@Override
	public final int getConfigKey3() {
		return key3;
	}

	@Override
	public final void setConfigKey3(final int key3) {
		this.key3 = key3;
	}


	/**
	 * Vector mit angelernten Sensoren setzen
	 * @param argVector Neuer Vector
	 */
	public final void setLearnedSensorVector(final Vector<Sensor> argVector) {
		learnedDevices = argVector;
	}



	/**
	 * Klont das vorliegende Gerät
	 * 
	 * @return Kopie des Gerätes
	 */
	private TKO_MSGSVR_SINGLE cloneDevice() {
		TKO_MSGSVR_SINGLE theClone = null;

		try {
			// Shallow copy: the clone shares the learnedDevices Vector, sensorMessage and timer
			// with the original. The class implements Cloneable, so this catch is not reached.
			theClone = (TKO_MSGSVR_SINGLE) super.clone();

		} catch (CloneNotSupportedException e) {
			//
		}

		return theClone;
	}



	/**
	 * Sendet Konfigurations-Passwort-Codesperre-Message<br>
	 * 0 Konfig-Passwort entsperren<br>
	 * 1 Konfigurationsdaten abrufen<br>
	 * 2 Konfig-Passwort sperren<br>
	 * 3 Konfig-Passwort löschen<br>
	 * 5 Gerät zurücksetzen<br>
	 * 170 Blinken<br>
	 * 250 Bereit für Batchscan<br>
	 * 255 Remote-Management-Abfrage (Art über helperInt)
	 * 
	 * @param argMessageType
	 *            Typ der zu sendenen Nachricht
	 */
	@Override
	public final void sendConfigurationControlMessage(final int argMessageType) {
		byte[] frame = new byte[7];
		// Header bytes 0-4 are the same for every control command; byte 5 carries the command code
		// and byte 6 its parameter.
		frame[0] = 0x02;
		frame[1] = 0x21;
		frame[2] = 0x00;
		frame[3] = 0x02;
		frame[4] = (byte) 0xFF;

		switch (argMessageType) {
		case 0:
			// Konfig-Passwort entsperren
			frame[5] = 0x00;
			frame[6] = 0x00;

			// Unlocking is also sent for a device with unknown ID (-1), without a learn state.
			if (learnActive || enoceanID == -1) {
				AirConfig.sendREMOTE_MAN(enoceanID, frame);
			}

			break;

		case 1:
			// Konfigurationsdaten anfordern
			frame[5] = 0x01;
			frame[6] = 0x00;
			// Cleared before the request so the wait below only ends on the end marker of this
			// request (set in addLearnedSensorOTA).
			receivedConfigData = false;
			// Without an active learn state the device is woken first; setToLrn(1) calls this
			// method again with case 1 once the device has answered.
			if (learnActive) {

				AirConfig.sendREMOTE_MAN(enoceanID, frame);

				// Warte-Animation
				SwingWorker<Void, Integer> reqConfigTask = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() {
						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.ReqConfigData.Text"));

						firePropertyChange("indeterminate", null, true);

						// Warte auf Konfigurationsdaten
						lastReceiveTime = System.currentTimeMillis();
						while (!receivedConfigData
								&& (lastReceiveTime + 3000) > System
										.currentTimeMillis()) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						if(!receivedConfigData) {

							firePropertyChange("state", null, StateValue.DONE);
							JOptionPane.showMessageDialog(AirConfig.getFrame(),
									language.getProperty("TKO_STCMSGSVR.NoConfigData.Text"),
									language.getProperty("TKO_STCMSGSVR.NoConfigData.Title"),
									JOptionPane.ERROR_MESSAGE);
						}

						return null;
					}
				};
				ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
						Window.getWindows()[0],
						language.getProperty("TKO_STCMSGSVR.ReqConfigData.Title"),
						reqConfigTask, false);
				dialog.setImage(ImageLoader.getSoftwareIcon());
				reqConfigTask.execute();

			} else {
				setToLrn(1);
			}

			break;

		case 2:
			// Gerät wieder verriegeln
			frame[5] = 0x02;
			frame[6] = 0x00;

			// Known code: send directly. Otherwise wake the device first, but not after a wrong
			// code, which would only repeat the same refused request.
			if (learnActive) {
				AirConfig.sendREMOTE_MAN(enoceanID, frame);
			} else if (!wrongCode) {
				// Wecke Device auf
				setToLrn(2);
			}
			break;

		case 3:
			frame[5] = 0x03;
			frame[6] = 0x00;

			if (learnActive) {
				AirConfig.sendREMOTE_MAN(enoceanID, frame);
			} else if (!wrongCode) {
				// Wecke Device auf
				setToLrn(3);
			}
			break;


		case 5:
			// Gerät Reset
			frame[5] = 0x05;
			frame[6] = 0x00;

			if (learnActive) {
				AirConfig.sendREMOTE_MAN(enoceanID, frame);
			} else if (!wrongCode) {
				// Wecke Device auf
				setToLrn(5);
			}

			break;

		case 170:
			frame[5] = (byte) 0xAA;
			// Blink duration in seconds, taken from helperInt; only the low 8 bits go into the
			// frame.
			frame[6] = (byte) helperInt;

			if (learnActive) {

				// Copied before the worker starts so a later setHelperInt does not change how long
				// the wait lasts.
				final int finalInt = helperInt;
				AirConfig.sendREMOTE_MAN(enoceanID, frame);
				// Warte-Animation
				SwingWorker<Void, Integer> identTask = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() {
						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.IdentDevice.Text"));

						firePropertyChange("indeterminate", null, true);

						// Warte die Blinkdauer (Sekunden) ab
						long starttime = System.currentTimeMillis();
						while ((starttime + finalInt * 1000) > System
								.currentTimeMillis()) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						return null;
					}
				};
				ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
						Window.getWindows()[0],
						language.getProperty("TKO_STCMSGSVR.IdentDevice.Title"),
						identTask, false);
				dialog.setImage(ImageLoader.getSoftwareIcon());
				identTask.execute();

			} else if (!wrongCode) {
				// Wecke Device auf
				setToLrn(170);
			}

			break;

		case 250:	
			frame[5] = (byte) 0xFA;
			frame[6] = 0x00;

			// Sent regardless of learnActive or wrongCode.
			AirConfig.sendREMOTE_MAN(enoceanID, frame);
			break;

		case 255:
			// helperInt selects the query type; values other than 0 to 3 send nothing.
			switch (helperInt) {
			case 0:
				RemoteManagement
				.queryStd((byte) 0x21, (byte) 2);
				break;
			case 1:
				RemoteManagement
				.querySafe((byte) 0x21, (byte) 2);
				break;
			case 2:
				RemoteManagement
				.queryRSSI((byte) 0x21, (byte) 2);
				break;
			case 3:
				RemoteManagement
				.queryTime((byte) 0x21, (byte) 2);
				break;
			}

		default:
			break;
		}
	}

	/**
	 * Setzt das Gerät in den Lern-Mode Passwortabfrage als SwingWorker
	 * @param argCallerID Grund für den Lernmodus
	 */
	@Override
	public final void setToLrn(final int argCallerID) {

		// The learn frame is always sent with a fresh random settings byte and filler, and
		// wrongCode is cleared first so the wait below is not ended by an earlier refusal.
		AirConfig.unLockTCM();
		wrongCode = false;

		// Message bauen
		byte[] frame = new byte[16];
		frame[0] = 0x02;
		frame[1] = 0x21;
		frame[2] = 0x00;
		frame[3] = 0x02;
		frame[4] = (byte) 0;

		// The settings byte is a random value from Tools.getRandomInt(0x7F); bit 7 is then cleared
		// for an unknown device (ID -1) and set for a known one, so the receiver can tell the two
		// cases apart.
		int settings = (byte) Tools.getRandomInt(0x7F);
		if (enoceanID == -1) {
			// Unbekannte Geräte-ID: Bit 7 löschen
			settings = Tools.clearBit(settings, 7);
		} else {
			settings = Tools.setBit(settings, 7);
		}
		frame[5] = (byte) settings;

		// Wenn Default-Key verwendet wird, werden alle Bytes zufällig aufgefüllt
		if (key1 == 0 && key2 == 0 && key3 == 0) {
			for (int i = 0; i < 10; ++i) {
				frame[6 + i] = (byte) Tools.getRandomInt(0xFF);
			}
		} else {
			// Key-Teile verteilt auf den Frame, dazwischen Zufallsbytes
			byte[] configCodeArray = Tools.stretchInt(key2, 3);

			frame[6] = configCodeArray[0];
			frame[7] = configCodeArray[1];
			frame[8] = (byte) Tools.getRandomInt(0xFF);

			configCodeArray = Tools.stretchInt(key3, 1);

			frame[9] = configCodeArray[0];
			frame[10] = configCodeArray[1];
			frame[11] = (byte) Tools.getRandomInt(0xFF);

			frame[12] = (byte) Tools.getRandomInt(0xFF);

			configCodeArray = Tools.stretchInt(key1, 6);

			frame[13] = configCodeArray[0];
			frame[14] = configCodeArray[1];
			frame[15] = (byte) Tools.getRandomInt(0xFF);
		}

		AirConfig.sendREMOTE_MAN(enoceanID, frame);

		final int callerID = argCallerID;

		// Warte-Animation
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			@Override
			protected Void doInBackground() {
				long starttime = System.currentTimeMillis();

				// For an unknown ID no reply is awaited; the worker only waits a fixed time, and
				// only caller 255 goes on to send configuration.
				if (enoceanID == -1) { 

					AirConfig.unLockTCM();
					firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text1"));
					firePropertyChange("indeterminate", null, true);

					while ((starttime + 3000) > System
							.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null, true);
					starttime = System.currentTimeMillis();

					while ((starttime + 3000) > System
							.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					// Other callers stop here after the learn frame; only a full configuration
					// (255) continues for an unknown ID.
					switch (callerID) {
					case 255:
						// Called with skip set, so sendConfigMessages will not start another
						// setToLrn.
						sendConfigMessages(true);
						break;
					default:
					}
				} else {
					firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null, true);
					// Waits up to 10 s, checking every 500 ms, until a reply sets learnActive or
					// wrongCode. Both flags are only changed from outside this worker, and
					// wrongCode was cleared at the start of setToLrn.
					while (!learnActive && !wrongCode
							&& (starttime + 10000) > System
							.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					if (learnActive) {
						switch (callerID) {
						case -1:
							// Nur LRN-Mode setzen
							break;
						case 255:
							// Skip is false here, but learnActive is already true, so
							// sendConfigMessages goes straight to sending.
							sendConfigMessages(false);
							break;
						default:
							// Re-enters with the original command. learnActive is now true, so
							// that call sends its frame directly instead of starting another learn
							// request.
							sendConfigurationControlMessage(callerID);
							break;
						}
					} else {
						// No reply within 10 s, or a wrong code, marks the operation as cancelled
						// (status 2).
						configurationStatus = 2;
					}
				}
				return null;
			}
		};
		// Window.getWindows() must contain at least one window, or this throws before the worker
		// starts.
		ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
				Window.getWindows()[0],
				language.getProperty("TKO_STCMSGSVR.SetLRNMode.Title"),
				task, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();
	}

	/**
	 * Setzt neue Nachricht
	 * 
	 * @param argMessage
	 *            neue Message
	 */
	@Override
	public final void setNewSensorMessage(final SensorMessage argMessage) {
		sensorMessage = argMessage;
	}	

	/**
	 * Setzt Konfiguration mit empfangener Message
	 * <p> Channel 1 (Byte 5 = 1):
	 * <br> [6] 	Optionen: 
	 * <br>				- Bit 0: Invert changeover
	 * <br>				- Bit 1: PI
	 * <br>				- Bit 2: Heizung
	 * <br>				- Bit 3: Kühlung
	 * <br> [7] 	Basis Sollwert
	 * <br> [8] 	Absenkung
	 * <br> [9] 	Heiz Min Limit
	 * <br> [10] 	Night Setback
	 * <br> [11] 	Wechsel heizen kuehlen
	 * <br> [12] 	AP proportional Band
	 * <br> [13] 	AI Integral Time
	 * <br> [14] 	UAV Max Stead SET
	 * <br> [15] 	LAV Min Stead SET
	 * <br> [16] 	Party
	 * <br> [17] 	SensorFailure
	 * <br> [18] 	Sendeintervall
	 * </p> 
	 * @param argMessage
	 *            Nachricht mit Informationen
	 */
	public final void setConfiguration(final SensorMessage argMessage) {

		// Refreshing this extends the wait in sendConfigurationControlMessage case 1.
		lastReceiveTime = System.currentTimeMillis();

		sensorMessage = argMessage;
		
		try {
			
			// Byte 5 selects the channel. Only channel 1 is decoded; channel 0 and unknown
			// channels change no values, but the pane is still rebuilt.
			final int channel = (argMessage.getData()[5] & 0xFF);
			
			if (channel != 0x00) {
			
				switch (channel) {

				case 01:
					// Option, PI 
					int settingsBlock = (argMessage.getData()[6] & 0xFF);

					invertCO = Tools.testBit(settingsBlock, 0);	
					pi = Tools.testBit(settingsBlock, 1);	
					// Bit 3 is tested before bit 2, so when both are set the mode becomes 2.
					// sendConfigMessages never sets both bits together.
					if(Tools.testBit(settingsBlock, 3)) {
						h_c_settings = 2;
					} else if(Tools.testBit(settingsBlock, 2)) {
						h_c_settings = 1;
					} else {
						h_c_settings = 0;
					}

					// Each value is read as an unsigned byte, 0 to 255. The offsets are the same
					// ones sendConfigMessages writes, so a read-back matches what was sent.
					baseSP = (argMessage.getData()[7] & 0xFF);
					offset = (argMessage.getData()[8] & 0xFF);
					freezeprot = (argMessage.getData()[9] & 0xFF);
					nightSB = (argMessage.getData()[10] & 0xFF);
					changeover = (argMessage.getData()[11] & 0xFF);

					ap = (argMessage.getData()[12] & 0xFF);
					ai = (argMessage.getData()[13] & 0xFF);

					uav = (argMessage.getData()[14] & 0xFF);
					lav = (argMessage.getData()[15] & 0xFF);
					party = (argMessage.getData()[16] & 0xFF);
					sensorFailure = (argMessage.getData()[17] & 0xFF);
					sendInterval = (argMessage.getData()[18] & 0xFF);
					break;

				default:
					break;
				}
			}

			if (isVisible) {
				AirConfig.rebuildPane();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(),
					language.getProperty("TKO_STCMSGSVR.InvalidConfigData.Text"),
					language.getProperty("TKO_STCMSGSVR.InvalidConfigData.Title"),
					JOptionPane.ERROR_MESSAGE);
		}		
	}


	/**
	 * Fügt erkannten Sensor hinzu (Nachricht unverändert)
	 * 
	 * @param argMessage
	 *            Nachricht
	 */
	public final void addLearnedSensorOTA(final SensorMessage argMessage,
			final String argProfile, long argEnOceanID) {

		lastReceiveTime = System.currentTimeMillis();

		// Byte 13 carries the option bits of the sensor entry, the same layout that
		// sendConfigMessages writes into lrnMSG[13]. Bit 4 is the check-destination flag.
		int settingsBlock = (argMessage.getData()[13] & 0xFF);

		// Ist ff-ff-ff: Ende der Konfigurationsdaten
		if (argProfile.equals("ff-ff-ff") || argProfile.equals("FF-FF-FF")) {
			receivedConfigData  = true;
		} else {
			final boolean checkDestination = Tools.testBit(settingsBlock, 4);

			if (argProfile.equals("F6-02-01") || argProfile.equals("F6-02-02")
					|| argProfile.equals("F6-03-01") || argProfile.equals("F6-03-02")) {
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);

				boolean tempSensorType = false;
				boolean tempChannel = false;
				boolean tempButton = false;


				// Reverse of the rocker encoding in sendConfigMessages: bits 0 and 1 together mean
				// a 2T/4T type, bit 2 selects channel 2 or 4T, bit 3 the LED variant. Example:
				// bits 0-3 all set give type 2 (4T+LED), only bit 1 gives type 0.
				if (Tools.testBit(settingsBlock, 0) && Tools.testBit(settingsBlock, 1)) {
					tempSensorType = true;
				}

				tempChannel = Tools.testBit(settingsBlock, 2);
				tempButton = Tools.testBit(settingsBlock, 3);

				if (!tempSensorType) {
					if (!tempChannel) {
						// Temp, Ch1
						s.setSensorType(0);
					} else {
						// Temp, Ch2
						s.setSensorType(1);
					}
				} else {
					if (tempChannel && !tempButton) {
						// 4T
						s.setSensorType(3);
					} else if (tempChannel && tempButton) {
						// 4T+LED
						s.setSensorType(2);
					} else if (!tempChannel && !tempButton) {
						// 2T
						s.setSensorType(5);
					} else if (!tempChannel && tempButton) {
						// 2T+LED
						s.setSensorType(4);
					}
				}

				// Sensors are always inserted at index 0, so the vector ends up in reverse order
				// of arrival.
				addLearnedSensor(0, s);
			} else if (argProfile.equals("F6-04-01")) {
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);

				boolean tempTypeB = Tools.testBit(settingsBlock, 0);

				if (tempTypeB) {
					s.setSensorType(1);
				} else {
					s.setSensorType(0);
				}

				addLearnedSensor(0, s);
			} else if (argProfile.equals("F6-10-00")) {
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);

				addLearnedSensor(0, s);
			} else if (argProfile.equals("D5-00-01")) {
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);

				// Bit 0 marks type 1. sendConfigMessages sets bit 0 for every type above 0.
				if (Tools.testBit(settingsBlock, 0)) {
					s.setSensorType(1);
				}

				addLearnedSensor(0, s);
			} else if (argProfile.startsWith("A5-07") || argProfile.startsWith("A5-08")) {	
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);

				if (Tools.testBit(settingsBlock, 0)) {
					s.setSensorType(1);
				}

				addLearnedSensor(0, s);
			} else if (argProfile.startsWith("A5-02") || argProfile.startsWith("A5-04")) {
				Sensor s = new Sensor(argEnOceanID, argProfile);
				s.addToBooleanArray(0, checkDestination);

				// For these profiles bit 0 maps to type 2, matching the Temp+LED case in
				// sendConfigMessages.
				if (Tools.testBit(settingsBlock, 0)) {
					s.setSensorType(2);
				}

				addLearnedSensor(0, s);
			}else {
				addLearnedSensor(0, new Sensor(argEnOceanID, argProfile));
			}
		}

		if (receivedConfigData && isVisible) {
			AirConfig.rebuildPane();
		}
	}

	/**
	 * Holt zurück, welche Sensoren angelernt wurden
	 * 
	 * @return Vector mit angelernten Sensoren
	 */
	public final Vector<Sensor> getLearnedSensorVector() {
		return learnedDevices;
	}

	/**
	 * Fügt Sensor auf vorgegebene Position oder Ende hinzu
	 * 
	 * @param argIndex
	 *            Index, an dem der Sensor eingefügt werden soll
	 * @param argSensor
	 *            hinzuzufügender Sensor
	 */
	private void addLearnedSensor(final int argIndex, final Sensor argSensor) {

		// An index at or beyond the end appends; otherwise Vector.add shifts the following sensors
		// up by one.
		if (argIndex >= learnedDevices.size()) {
			learnedDevices.add(argSensor);
		} else {
			learnedDevices.add(argIndex, argSensor);
		}

		if (isVisible) {
			AirConfig.rebuildPane();
		}
	}

	/**
	 * Löscht alle angelernten Sensoren (nur lokal)
	 */
	public final void deleteLearnedSensors() {
		learnedDevices.removeAllElements();
	}

	/**
	 * Konfiguration kopieren
	 * 
	 * @param argSmartDevice
	 *            Kopiervorlage
	 * @param argCopySensors
	 *            Sensordaten auch kopieren?
	 * @param argAddSensors
	 *            Sensoren adden?
	 */
	@Override
	public final void copyData(final SmartDevice argSmartDevice,
			final boolean argCopySensors, final boolean argAddSensors) {
		// Throws ClassCastException when the template is of another device class.
		TKO_MSGSVR_SINGLE argRelay = (TKO_MSGSVR_SINGLE) argSmartDevice;

		// The prompt appears only when the template has a known version (not 0) that differs.
		// Answering No aborts the whole copy; closing the dialog goes on with the copy.
		if (argRelay.version != 0 && version != argRelay.version) {
			if (JOptionPane.showConfirmDialog(AirConfig.getFrame(),
					language.getProperty("VersionMismatch.Text"),
					language.getProperty("VersionMismatch.Titel"),
					JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
				return;
			}
		}

		// Key-Daten und Repeaterlevel kopieren
		version = argRelay.version;
		key1 = argRelay.key1;
		key2 = argRelay.key2;
		key3 = argRelay.key3;
		repeater = argRelay.repeater;

		
		h_c_settings = argRelay.h_c_settings;
		pi = argRelay.pi;
		invertCO = argRelay.invertCO;
		baseSP = argRelay.baseSP;
		offset = argRelay.offset;
		freezeprot = argRelay.freezeprot;
		changeover = argRelay.changeover;
		nightSB = argRelay.nightSB;
		ap = argRelay.ap;
		ai  = argRelay.ai;
		uav = argRelay.uav;
		lav = argRelay.lav;
		party = argRelay.party;
		sensorFailure = argRelay.sensorFailure;
		sendInterval = argRelay.sendInterval;

		// Sensoren kopieren
		if (argCopySensors) {
			if (argAddSensors) {

				// Add mode: first every local sensor whose ID also appears in the template is
				// removed, then all template sensors are appended. Result: no template ID appears
				// twice, and template sensors follow the remaining local ones.
				for (int i = 0; i < argRelay.learnedDevices.size(); ++i) {
					int x = 0;
					while (x < learnedDevices.size()) {
						if (learnedDevices.get(x).getID() == argRelay.learnedDevices.get(i).getID()) {
							learnedDevices.remove(x);
						} else {
							++x;
						}
					}
				}

				for (int i = 0; i < argRelay.learnedDevices.size(); ++i) {
					learnedDevices.add(argRelay.learnedDevices.get(i));
				}
			} else {
				// Sensoren ersetzen
				learnedDevices = argRelay.learnedDevices;
			}
		}
	}

	/**
	 * Sendet Konfigurations-Nachrichten: Settings, Channel 1, danach die
	 * angelernten Sensoren
	 * @param argSkipSetToLRN Soll SetToLRN übersprungen werden?
	 */
	@Override
	public final void sendConfigMessages(final boolean argSkipSetToLRN) {

		// Preset vorhanden?
		if (DeviceVectors.tko_MSGSVR_S_PRESET != null) {
			// Preset auf sich selbst anwenden
			copyData(DeviceVectors.tko_MSGSVR_S_PRESET, true, true);
		}

		if (Settings.selectedProject != null) {
			// The configuration is stored as <project>/MSGSVR-S/0x<hex ID>.xml before anything is
			// sent.
			XML_Preset.writeConfig(
					this,
					Settings.selectedProject + "/"
							+ "MSGSVR-S",
							"0x" + getHexID() + ".xml");
		}

		// Konfigurationsstatus auf "Nicht konfiguriert" zurücksetzen
		configurationStatus = 0;

		// Setzte Device in Lernmode und starte Config erneut
		if (!learnActive && !argSkipSetToLRN) {
			setToLrn(255);
			return;
		} else if (!learnActive) {
			// Nicht Lernskript abarbeiten, Operation abgebrochen
			configurationStatus = 2;
			return;
		}

		// Clear counters
		messagesSent = 0;
		confirmationsReceived = 0;
		configReceived = false;

		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			protected Void doInBackground() {

				/*
				 * BASE CONFIG (Key)
				 */
				byte[] cfgMSG = new byte[43];
				byte[] lrnMSG = new byte[14];

				cfgMSG[0] = 0x02;
				cfgMSG[1] = 0x21;
				cfgMSG[2] = 0x00;
				cfgMSG[3] = 0x02;
				cfgMSG[4] = 0x01;
				for (int i = 5; i < 40; ++i) {
					cfgMSG[5] = 0x00;
				}
				// The keys go to bytes 40-42 in the order key3, key2, key1; only the low 8 bits of
				// each are sent.
				cfgMSG[40] = (byte) key3;
				cfgMSG[41] = (byte) key2;
				cfgMSG[42] = (byte) key1;

				firePropertyChange("progressInfo", null, "Settings");
				firePropertyChange("progress", null, 1);

				AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}

				int tempInt = 0x00;				


				/*
				 * ***********************************
				 * CHANNEL 1
				 * ***********************************
				 */
				cfgMSG = new byte[20];

				// Channel 1 frame: bytes 6-18 use the same layout that setConfiguration decodes.
				cfgMSG[0] = 0x02;
				cfgMSG[1] = 0x21;
				cfgMSG[2] = 0x00;
				cfgMSG[3] = 0x02;
				cfgMSG[4] = 0x01;
				cfgMSG[5] = 0x01;

				// Raum-Konfiguration, Byte-Belegung wie in setConfiguration
				if (invertCO) {
					tempInt = Tools.setBit(tempInt, 0);
				}			
				if (pi) {
					tempInt = Tools.setBit(tempInt, 1);
				}
				// Mode 0 sets neither bit 2 nor bit 3; mode 1 sets bit 2, mode 2 sets bit 3.
				if (h_c_settings == 1) {
					tempInt = Tools.setBit(tempInt, 2);
				} else if  (h_c_settings == 2) {
					tempInt = Tools.setBit(tempInt, 3);
				}
				cfgMSG[6] = (byte) tempInt;

				// Values are cast to byte, so only the low 8 bits are sent; 300 would go out as
				// 44.
				cfgMSG[7] = (byte) baseSP;
				cfgMSG[8] = (byte) offset;
				cfgMSG[9] = (byte) freezeprot;
				cfgMSG[10] = (byte) nightSB;
				cfgMSG[11] = (byte) changeover;

				cfgMSG[12] = (byte) ap;
				cfgMSG[13] = (byte) ai;

				cfgMSG[14] = (byte) uav;
				cfgMSG[15] = (byte) lav;

				cfgMSG[16] = (byte) party;
				cfgMSG[17] = (byte) sensorFailure;
				cfgMSG[18] = (byte) sendInterval;

				cfgMSG[19] = 0x00;

				firePropertyChange("progressInfo", null, "Channel: 1");
				firePropertyChange("progress", null, 1);

				// send and sleep
				AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);

				// Sleep 1000ms
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}

				/*
				 * ***********************************
				 * LEARN SENSORS TO DEVICE
				 * ***********************************
				 */	
				lrnMSG[0] = 0x02;
				lrnMSG[1] = 0x21;
				lrnMSG[2] = 0x00;
				lrnMSG[3] = 0x02;
				lrnMSG[4] = 0x03;

				for (int i = 0; i < learnedDevices.size(); ++i) {

					boolean send = true;
					tempInt = 0x00;

					// Profile "4BS" has no RR-FF-TT form and cannot be parsed below, so it is not
					// sent and is not counted in messagesSent.
					if (learnedDevices.get(i).getProfile().equals("4BS")) {
						send = false;
					} else {

						// Option field
						if (learnedDevices.get(i).getFromBooleanArray(0)) {
							tempInt = Tools.setBit(tempInt, 4);
						}

						if (learnedDevices.get(i).getProfile().startsWith("A5-02") 
								|| learnedDevices.get(i).getProfile().startsWith("A5-04")) {
							switch (learnedDevices.get(i).getSensorType()) {
							case 2:
								// Temp+LED
								tempInt = Tools.setBit(tempInt, 0);
								break;
							}
						} else if (learnedDevices.get(i).getProfile().startsWith("D5-00")) {								
							if (learnedDevices.get(i).getSensorType() > 0) {
								tempInt = Tools.setBit(tempInt, 0);
							}
						} else if (learnedDevices.get(i).getProfile().startsWith("F6-02") 
								|| learnedDevices.get(i).getProfile().startsWith("F6-03")) {
							switch (learnedDevices.get(i).getSensorType()) {
							case 2:
								// 4T+LED
								tempInt = Tools.setBit(tempInt, 0);
								tempInt = Tools.setBit(tempInt, 1);
								tempInt = Tools.setBit(tempInt, 2);
								tempInt = Tools.setBit(tempInt, 3);
								break;
							case 3:
								// 4T
								tempInt = Tools.setBit(tempInt, 0);
								tempInt = Tools.setBit(tempInt, 1);
								tempInt = Tools.setBit(tempInt, 2);
								break;
							case 4:
								// 2T+LED
								tempInt = Tools.setBit(tempInt, 0);
								tempInt = Tools.setBit(tempInt, 1);
								tempInt = Tools.setBit(tempInt, 3);
								break;
							case 5:
								// 2T
								tempInt = Tools.setBit(tempInt, 0);
								tempInt = Tools.setBit(tempInt, 1);
								break;
							case 1:
								// Temp, Ch2
								tempInt = Tools.setBit(tempInt, 1);
								tempInt = Tools.setBit(tempInt, 2);
								break;
							case 0:
								// Temp, Ch1
								tempInt = Tools.setBit(tempInt, 1);
								break;
							}
						} else if (learnedDevices.get(i).getProfile().startsWith("F6-04")) {
							switch (learnedDevices.get(i).getSensorType()) {							
							case 1:
								tempInt = Tools.setBit(tempInt, 0);
								break;
							case 0:
								break;
							}
						} else if (learnedDevices.get(i).getProfile().startsWith("A5-07") || learnedDevices.get(i).getProfile().startsWith("A5-08")) {
							switch (learnedDevices.get(i).getSensorType()) {							
							case 1:
								tempInt = Tools.setBit(tempInt, 0);
								break;
							}
						}

						// The profile must have the form "RR-FF-TT" in hex; "A5-02-05" gives bytes
						// 0xA5, 0x02, 0x05. Another form throws inside the worker.
						lrnMSG[5] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(0, 2), 16);
						lrnMSG[6] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(3, 5), 16);
						lrnMSG[7] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(6), 16);
					}

					// Reversed Operation
					if (learnedDevices.get(i).isReversedOperation()) {
						// Bit 7 marks reversed operation and is combined with the profile-specific
						// bits above.
						tempInt = Tools.setBit(tempInt, 7);
					}

					// Untere 4 Bytes der Sensor-ID eintragen
					if (send) {
						// ByteBuffer is big-endian by default, so bytes 4-7 are the low 32 bits in
						// transmission order. ID 0x0185A2B3 gives 01 85 A2 B3.
						byte[] sensorID = ByteBuffer.allocate(8).putLong(learnedDevices.get(i).getID()).array();
						lrnMSG[8] = sensorID[4];
						lrnMSG[9] = sensorID[5];
						lrnMSG[10] = sensorID[6];
						lrnMSG[11] = sensorID[7];
						lrnMSG[12] = (byte) 0x01;
						lrnMSG[13] = (byte) tempInt;

						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text2")+learnedDevices.get(i).getID());
						// Progress runs from 3 up to 2 plus the number of sensors, within the
						// maximum of 3 plus that number set below.
						firePropertyChange("progress", null, i + 3);

						messagesSent++;
						AirConfig.sendREMOTE_MAN(enoceanID, lrnMSG);

						// Sleep 1000ms
						try {
							Thread.sleep(1_000);
						} catch (InterruptedException e1) {

						}
					} else {
						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text3")+learnedDevices.get(i).getID());
						firePropertyChange("progress", null, i + 3);
					}
				}

				// Warte, bis von allen Sensoren eine Rückmeldung kam
				if (configReceived && (messagesSent - confirmationsReceived) <= 0) {

					// Konfiguration fehlerfrei beendet. Alle Daten stimmen.
					firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text4"));
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					// Locks up the run with command 0, then reports the device as configured
					// (status 1).
					sendConfigurationControlMessage(0);
					firePropertyChange("state", null, StateValue.DONE);
					configurationStatus = 1;
				} else {
					String message = language.getProperty("TKO_STCMSGSVR.SendConfig.Text7");
					int secondsWaited = 0;
					// Waits up to 3 more seconds for missing replies, adding one dot per second.
					while((!configReceived || (messagesSent - confirmationsReceived) > 0) && secondsWaited < 3) {

						message += ".";

						firePropertyChange("progressInfo", null, message);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						secondsWaited++;
					}

					if (configReceived && (messagesSent - confirmationsReceived) <= 0) {

						// Konfiguration fehlerfrei beendet. Alle Daten stimmen.
						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text4"));
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

						sendConfigurationControlMessage(0);
						firePropertyChange("state", null, StateValue.DONE);
						configurationStatus = 1;
					} else {
						firePropertyChange("state", null, StateValue.DONE);
						final int returnvalue;
						if(!inBulkConfig) {
							returnvalue = JOptionPane.showConfirmDialog(
									AirConfig.getFrame(),
									language.getProperty("TKO_STCMSGSVR.SendConfig.Text6"),
									language.getProperty("TKO_STCMSGSVR.SendConfig.Text5"),
									JOptionPane.YES_NO_OPTION);

							if (returnvalue == JOptionPane.YES_OPTION) {
								// Config wiederholen
								sendConfigMessages(true);
							} else {
								// Operation abgebrochen
								configurationStatus = 2;
							}
						} else {
							// Bulk-Configuration: ohne Nachfrage abbrechen
							configurationStatus = 2;
						}
					}
				}

				return null;
			}
		};

		ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_STCMSGSVR.SendConfig.Title"), task, false);

		// Three fixed steps plus one for each learned sensor.
		progressDialog.setMax(3 + learnedDevices.size());

		progressDialog.setImage(ImageLoader.getSoftwareIcon());

		task.execute();
	}

	@Override
	public final void highlightSensor() {
		highlighted = true;

		Device_ScrollPane.repaintList();

		// Hintergrundfarbe wiederherstellen nach Ablauf der Zeit
		if (timer != null) {
			timer.stop();
		}
		timer = new Timer(1000, this);
		timer.start();
	}

	/**
	 * Ist die SMartDevice-Zelle in der GUI markiert?
	 * 
	 * @return Ist SmartDevice markiert?
	 */
	@Override
	public final boolean isHighLighted() {
		return highlighted;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Only events from the current timer reset the highlight.
		if (e.getSource().equals(timer)) {
			highlighted = false;

			Device_ScrollPane.repaintList();

			timer.stop();
		}
	}

	/**
	 * Setzt Hilfsgröße für Verwendung innerhalb des SwingWorkers
	 * 
	 * @param argInt
	 *            neuer Wert
	 */
	@Override
	public final void setHelperInt(final int argInt) {
		helperInt = argInt;
	}

	/**
	 * Holt den Versionsstring
	 * 
	 * @return Versionsstring
	 */
	public final String getVersionStr() {
		return versionStr;
	}

	@Override
	public final void setConfigReceived() {
		configReceived = true;
	}

	@Override
	public final void addRMDeviceLearnedMessage() {
		confirmationsReceived++;
	}

	@Override
	public final int getConfigurationStatus() {
		return configurationStatus;
	}

	@Override
	public final void setInBulkConfig(final boolean inBulkConfig) {
		this.inBulkConfig = inBulkConfig;
	}

	@Override
	public final boolean isReceivedConfigData() {
		return receivedConfigData;
	}

	@Override
	public final int getDeviceType() {
		return 405;
	}

	@Override
	public final void setIDChangeOK(final boolean argSuccess) {
		// Methode wird von diesem Gerät nicht verwendet
	}

	@Override
	public final int getApplication() {
		return -1;
	}

	@Override
	public final boolean isSkipAutoRead() {
		return skipAutoRead;
	}

	@Override
	public final void setSkipAutoRead(final boolean argSkipAutoRead) {
		this.skipAutoRead = argSkipAutoRead;
	}

	@Override
	public final int getManufacturerID() {
		return 2;
	}

	/****************************************************************************
	 * ###### GUI
	 ***************************************************************************/
	/**
	 * Setzt, ob Gerät angezeigt werden soll
	 * 
	 * @param argIsVisible
	 *            wird Gerät angezeigt?
	 */
	public final void setVisible(final boolean argIsVisible) {
		isVisible = argIsVisible;
	}

	@Override
	public final int getMaxSupportedSensors() {
		return maxSupportedSensors;
	}

	@Override
	public final String getInputProfile() {
		return "MSG_SVR_Single";
	}

	@Override
	public final int getGUI_ID() {
		return 7;
	}

	@Override
	public final boolean isLocked() {
		return locked;
	}

	/**
	 * Soll Gerät als BulkMaster verwendet werden?
	 * 
	 * @return Dieses Gerät ist Bulk-Master?
	 */
	@Override
	public final boolean isBulkMaster() {
		return isBulkMaster;
	}

	/**
	 * Setzt dieses Gerät als BulkMaster.
	 * 
	 * @param argBulkMaster Soll Gerät als Bulkmaster verwendet werden?
	 */
	@Override
	public final void setBulkMaster(final boolean argBulkMaster) {
		isBulkMaster = argBulkMaster;
	}

	@Override
	public final void setPresetActive(final boolean argPreset) {
		isPresetActive = argPreset;
		if (!argPreset) {
			// Switching the preset off also clears the shared static preset, which affects every
			// device of this class.
			DeviceVectors.tko_MSGSVR_S_PRESET = null;
		}
	}

	@Override
	public final boolean isPresetActive() {
		return isPresetActive;
	}

	/****************************************************************************
	 * ###### INTERFACES
	 ***************************************************************************/
	@Override
	public Object clone() throws CloneNotSupportedException {
		return cloneDevice();
	}

	@Override
	public int compareTo(Object o) {
		SmartDevice argRelay = (SmartDevice) o;
		TKO_MSGSVR_SINGLE aThis = this;

		// When either device has no message, both count as equal, whatever the sort type.
		if (sensorMessage != null && argRelay != null && argRelay.getSensorMessage() != null) {
			switch (AirConfig.getCompareTypeSmart()) {
			case 0:
				// Type 0 sorts by signal strength, type 1 by description, type 2 by location, type
				// 3 by ID; unknown types always return -1.
				if (aThis.sensorMessage.getSignalStrength() == argRelay
						.getSensorMessage().getSignalStrength()) {
					return 0;
				} else if (aThis.sensorMessage.getSignalStrength() > argRelay
						.getSensorMessage().getSignalStrength()) {
					return 1;
				} else {
					return -1;
				}
			case 1:
				return aThis.getDescription().compareTo(argRelay.getDescription());
			case 2:
				return aThis.getLocation().compareTo(argRelay.getLocation());
			case 3:
				return aThis.enoceanID == argRelay.getEnoceanID() ? 0
						: (aThis.enoceanID > argRelay.getEnoceanID() ? 1 : -1);
			default:
				return -1;
			}
		} else {
			return 0;
		}
	}

}
