package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SensorERROR;
import com.lanveza.enocean.SensorRSSI;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XML_Preset;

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

@Root(name = "TKO_SRCDO")
public class TKO_SRCDO implements SmartDevice, ActionListener, Serializable, Cloneable {

	/**
	 * Loaded once at class initialization; every user text in this class is looked up by key here.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	// Statics
	private static final long serialVersionUID = 1L;
	// Der Default-Wert fuer das Sperren des Geraets
	private boolean locked = false;

	// Die EnOcean Funkadresse des Geraets
	@Element(name = "EnoceanID")
	private long enoceanID;

	/**
	 * Set through setVisible. While false, incoming data is stored without rebuilding the pane.
	 */
	private boolean isVisible = false;

	// Alle unterstuetzten Sensortypen bzw. die Profile
	private final String[] supportedSensors = { "4BS",
			"F6-02-01", "F6-02-02", "F6-04-01", "F6-10-00", "D5-00-01",
			"A5-02-01", "A5-02-02", "A5-02-03", "A5-02-04", "A5-02-05",
			"A5-02-06", "A5-02-07", "A5-02-08", "A5-02-09", "A5-02-10",
			"A5-02-0A", "A5-02-0B", "A5-02-10", "A5-02-11", "A5-02-12",
			"A5-02-13", "A5-02-14", "A5-02-15", "A5-02-16", "A5-02-17",
			"A5-02-18", "A5-02-19", "A5-02-1A", "A5-02-1B", "A5-02-20",
			"A5-02-30", "A5-07-01", "A5-07-02", "A5-07-03", "A5-08-01",
			"A5-08-02", "A5-08-03", "A5-09-04", "A5-06-01", "A5-06-02",
			"A5-04-01", "A5-04-02", "A5-04-03", "A5-10-01", "A5-10-02",
			"A5-10-03", "A5-10-04", "A5-10-05", "A5-10-06", "A5-10-07",
			"A5-10-07", "A5-10-09", "A5-10-0C", "A5-10-0D", "A5-10-10",
			"A5-10-11", "A5-10-12", "A5-10-13", "A5-10-14", "A5-10-15",
			"A5-10-16", "A5-10-17", "A5-10-19", "A5-10-1D", "A5-10-1F",
			"A5-20-12", "A5-30-01", "A5-30-02", "A5-10-22", "A5-10-23" };

	// Eine Liste aller gelernten Sensoren, werden aber auch nur dann an das
	// Geraet gesendet, wenn der User auf Config Senden klickt, sonst werden
	// nur die Infos an die Software weitergeleitet.
	@ElementList(data = true, inline = true, name = "Sensors", required = false)
	private Vector<Sensor> learnedDevices = new Vector<Sensor>();
	// An dieser Stelle werden die empfangenen RSSI Werte (je 10) gespeichert
	private Vector<SensorRSSI> rssiVector = new Vector<SensorRSSI>();
	// An dieser Stelle werden die empfangenen Error Werte gespeichert
	private Vector<SensorERROR> errorVector = new Vector<SensorERROR>();
	// Schnittstelle zum SensorMessage objekt, welches den vollstaendigen
	// Telegram-Datensatz vorhaelt
	private SensorMessage sensorMessage = null;
	// FirmwareVersion. Ermoeglicht die Erkennung von inkompatiblen Versionen
	// beim Kopieren
	private long version = 0;

	// FirmwareVersion als String, allerdings nur lesend
	private String versionStr = language.getProperty("TKO_SRCDO.VersionStr");

	// Diese Variable wird vom ActionListener geaendert. Ist sie true, wird das
	// Geraet im Panel farbig hinterlegt.
	private boolean highlighted = false;
	// Mit diesem Timer wird das Hervorheben nach einer Sekunde beendet.
	private Timer timer;

	// Zusatzwert, der an die Konfigurationsnachrichten angehaengt wird
	private int helperInt = 0;

	// Dieser Boolean dient als Kontrollinstanz, ob sich das Geraet
	// im Lernmodus befindet.
	private boolean learnActive = false;
	// Zeigt an, dass ein falscher Code gemeldet wurde.
	private boolean wrongCode = false;
	// Wird true, sobald die Konfigurations-Daten empfangen wurden. Sonst wird
	// nach Verstreichen der maximalen Wartezeit ein Dialog angezeigt.
	private boolean receivedConfigData = false;
	
	// Wird true, sobald die RSSI bzw. Error Daten empfangen wurden. Sonst wird
	// nach Verstreichen der maximalen Wartezeit ein Dialog angezeigt.
	private boolean receivedData = false;
	
	// Die Variable, ob ein automatisch Auslesen beim Laden des Senors dieses Values ueberspringen soll.  
	private boolean skipAutoRead = false;

	// Kontrolliert ob mindestens eine Konfigurations-Nachricht an einen lernen
	// Sensor
	// vom EnOcean Gateway bestaetigt wurde
	private boolean configReceived = false;
	// Anzahl von Nachrichten die vom Klick auf Daten schicken auf senden bis
	// Sensor
	// geht
	private int messagesSent = 0;
	// Anzahl von Nachrichten die vom Modul bestaetigt wurden
	private int confirmationsReceived = 0;
	
	// Die Beschreibung und der langform aus den Preset-Dateien (oder als Default)
	@Element(name = "Description", required = false)
	private String shortDesc;

	/**
	 * Optional like Description; getLocation turns a missing value into an empty string.
	 */
	@Element(name = "Location", required = false)
	private String longDesc;
	
	/**
	 * Required when reading the XML, unlike Description and Location. Holds 0, 1 or 2;
	 * sendConfigMessages sends 1 as bit 1 and 2 as bit 0 of the settings byte.
	 */
	@Element(name = "Repeater")
	private int repeater = 0;

	// Der Konfigurationsstatus: 0 = Konfiguration laeuft, 1 = erfolgreich, 2 = fehlgeschlagen
	private int configurationStatus = 0;

	// Zeigt an, ob das Geraet Teil einer Bulk-Konfiguration ist
	private boolean inBulkConfig = false;
	
	// Dieser Wert haelt fest, fuer welche Applikation das Geraet konfiguriert ist
	@Element(name = "Application")
	private int application = 0;	
	
	// Fuer Application 1,2
	// Der Setpoint Offset des abgesetzten Temperaturfuehlers. 
	@Element(name = "A12_Setpoint_Offset")
	private int a12_setpointOffset = 0;
	// Der Operation P Wert
	@Element(name = "A12_Operation_P")
	private int a12_operation_P = 0;
	// Der Operation I Wert
	@Element(name = "A12_Operation_I")
	private int a12_operation_I = 300;
	// Der Hysteresis Wert
	@Element(name = "A12_Hysteresis")
	private int a12_hysteresis = 0;
	// Die Defrost Protection
	@Element(name = "A12_FreezeProtection")
	private int a12_freezeProtection = 8;	
	// Die PWM Cycle Time
	@Element(name = "A12_PWM_CycleTime")
	private int a12_pwmCycleTime = 20;
	// Die Korrektur im ECO Modus
	@Element(name = "A12_SP_Correction_ECO")
	private int a12_sp_correction_Eco = 0;
	// Die Korrektur im OFF Modus
	@Element(name = "A12_SP_Correction_Off")
	private int a12_sp_correction_Off = 0;
	// Die Korrektur im StandBy Modus
	@Element(name = "A12_SP_Correction_SB")
	private int a12_sp_correction_SB = 0;
	// Der Basic Setpoint
	@Element(name = "A12_Basic_Setpoint")
	private int a12_basicSetpoint = 10;
	// Der Controller Type
	// 0 = 2 Punkt Regler
	// 1 = PWM Regler
	@Element(name = "A12_Controller_Type")
	private int a12_controller_type = 1;
	// Der Power On Mode
	@Element(name = "A12_Power_On_Status")
	private int a12_power_on_status = 2;
	// Ist der Output Inverted, also ist der Output 0 nicht mehr 0 sondern der eingestellte Ruhewert
	@Element(name = "A12_Output_Inverted")
	private boolean a12_output_inverted = false;
	// Wird die Soll Korrektur auch in den Modi Morning, Day, Evening und Night angewendet
	@Element(name = "A12_SP_Correction_Correction_Non_Comfort")
	private boolean a12_sp_correction_during_non_comfort = false;

	// Fuer Application 3
	// Der Twilight On Setpoint
	@Element(name = "A3_Twilight_On_Setpoint")
	private int a3_twilight_on_setpoint = 300;
	// Der Twilight Off Setpoint
	@Element(name = "A3_Twilight_Off_Setpoint")
	private int a3_twilight_off_setpoint = 750;
	// Der Power On Mode
	@Element(name = "A3_Power_On_Status")
	private int a3_power_on_status = 2;

	// Ist der Output Inverted, also ist der Output 0 nicht mehr 0 sondern der eingestellte Ruhewert
	@Element(name = "A3_Output_Inverted")
	private boolean a3_output_inverted = false;
	// Der PIR Modus
	// true = Praesenz, false = Kontakt
	@Element(name = "A3_PIR")
	private boolean a3_pir = false;
	// Ist die Visu Option aktiviert
	@Element(name = "A3_Power_Visu")
	private boolean a3_visu = false;
	// Konfiguration Button 0
	// 0 = Kontakt  NO
	// 1 = Kontakt  NC
	// 2 = Taster Auf
	// 3 = Taster Ab
	// 4 = Taster Auf/Ab
	@Element(name = "A3_Button0")
	private int a3_button0 = 0;
	// Konfiguration Button 1
	// 0 = Kontakt  NO
	// 1 = Kontakt  NC
	// 2 = Taster Auf
	// 3 = Taster Ab
	// 4 = Taster Auf/Ab
	@Element(name = "A3_Button1")
	private int a3_button1 = 0;
	// Konfiguration Button 0 Short
 	// 0 Nicht Aktiv
	// 1 Taster (Licht)
	// 2 Jalousie (Jalousie)
	// 3 Directionswechsel (Jalousie)
	@Element(name = "A3_Button0s")
	private int a3_button0s = 0;
	// Konfiguration Button 1 Short
 	// 0 Nicht Aktiv
	// 1 Taster (Licht)
	// 2 Jalousie (Jalousie)
	// 3 Directionswechsel (Jalousie)
	@Element(name = "A3_Button1s")
	private int a3_button1s = 0;

	// Fuer Application 4
	// Der On Setpoint
	@Element(name = "A4_On_Setpoint")
	private int a4_on_setPoint = 60;
	// Der Off Setpoint
	@Element(name = "A4_Off_Setpoint")
	private int a4_off_setPoint = 20;
	// Der Basis Setpoint
	@Element(name = "A4_Base_Setpoint")
	private int a4_base_setpoint = 40;
	// Der Setpoint Offset des abgesetzten Temperaturfuehlers. 
	@Element(name = "A4_Setpoint_Offset")
	private int a4_sp_offset = 0;
	// Der Power On Mode
	@Element(name = "A4_Power_On_Status")
	private int a4_power_on_status = 2;
	// Ist der Output Inverted, also ist der Output 0 nicht mehr 0 sondern der eingestellte Ruhewert
	@Element(name = "A4_Output_Imverted")
	private boolean a4_output_inverted = false;

	// Fuer Application 5
	// Die Heat/Cool Umschaltung. Uebergang zwischen beiden Betriebsarten
	@Element(name = "A5_HC_Changeover")
	private int a5_hc_changeovertemp = 20;
	// Der Setpoint Offset des abgesetzten Temperaturfuehlers. 
	@Element(name = "A5H_Setpoint_Offset")
	private int a5h_setpointOffset = 0;
	// Der Heat Setpoint des abgesetzten Temperaturfuehlers. 
	@Element(name = "A5H_Basic_Setpoint")
	private int a5h_basicSetpoint = 10;	
	// Der Operation P Wert
	@Element(name = "A5H_Operation_P")
	private int a5h_operation_P = 10;
	// Der Operation I Wert
	@Element(name = "A5H_Operation_I")
	private int a5h_operation_I = 300;

	// Die PWM Min Limit
	@Element(name = "A5H_Min_Limit")
	private int a5h_min_limit = 00;
	// Die PWM Max Limit
	@Element(name = "A5H_Max_Limit")
	private int a5h_max_limit = 100;
	// Die PWM Cycle Time
	@Element(name = "A5H_PWM_Cycle")
	private int a5h_pwmCycleTime = 20;

	// Der Power On Mode
	@Element(name = "A5H_Power_On_Status")
	private int a5h_power_on_status = 2;
	// Die Korrektur im ECO Modus
	@Element(name = "A5H_SP_Correction_ECO")
	private int a5h_sp_correction_Eco = 0;
	// Die Korrektur im OFF Modus
	@Element(name = "A5H_SP_Correction_Off")
	private int a5h_sp_correction_Off = 0;
	// Die Korrektur im StandBy Modus
	@Element(name = "A5H_SP_Correction_SB")
	private int a5h_sp_correction_SB = 0;
	// Ist der Output Inverted, also ist der Output 0 nicht mehr 0 sondern der eingestellte Ruhewert
	@Element(name = "A5H_Output_Inverted")
	private boolean a5h_output_inverted = false;

	
	// Fuer Application 5
	// Der Setpoint Offset des abgesetzten Temperaturfuehlers. 
	@Element(name = "A5C_Setpoint_Offset")
	private int a5c_setpointOffset = 0;
	// Der Cool Setpoint des abgesetzten Temperaturfuehlers. 
	@Element(name = "A5C_Basic_Setpoint")
	private int a5c_basicSetpoint = 1;	
	// Der Operation P Wert
	@Element(name = "A5C_Operation_P")
	private int a5c_operation_P = 10;
	// Der Operation I Wert
	@Element(name = "A5C_Operation_I")
	private int a5c_operation_I = 300;

	// Die PWM Min Limit
	@Element(name = "A5C_Min_Limit")
	private int a5c_min_limit = 00;
	// Die PWM Max Limit
	@Element(name = "A5C_Max_Limit")
	private int a5c_max_limit = 100;
	// Die PWM Cycle Time
	@Element(name = "A5C_PWM_Cycle")
	private int a5c_pwmCycleTime = 20;

	// Der Power On Mode
	@Element(name = "A5C_Power_On_Status")
	private int a5c_power_on_status = 2;
	// Die Korrektur im ECO Modus
	@Element(name = "A5C_SP_Correction_ECO")
	private int a5c_sp_correction_Eco = 0;
	// Die Korrektur im OFF Modus
	@Element(name = "A5C_SP_Correction_Off")
	private int a5c_sp_correction_Off = 0;
	// Die Korrektur im StandBy Modus
	@Element(name = "A5C_SP_Correction_SB")
	private int a5c_sp_correction_SB = 0;
	// Ist der Output Inverted, also ist der Output 0 nicht mehr 0 sondern der eingestellte Ruhewert
	@Element(name = "A5C_Output_Inverted")
	private boolean a5c_output_inverted = false;

	// Die Defrost Protection
	@Element(name = "A5_Freeze_Protection")
	private int a5_hFreezeProtection = 8;	
	// Der Controller Type
	// 0 = 2 Punkt Regler
	// 1 = PWM Regler
	@Element(name = "A5_Controller_Type")
	private int a5_controller_type = 1;
	// Wird die Soll Korrektur auch in den Modi Morning, Day, Evening und Night angewendet
	@Element(name = "A5_Correction_Correction_Non_Comfort")
	private boolean a5_sp_correction_during_non_comfort = false;
	// Pipe System 2 oder 4 Leitung
	private int a5_pipes = 0;

	// Fuer Application 6
	// Die Conditions fuer On/Off

	// Die Temperatur On
	@Element(name = "A6_Temp_On_Condition")
	private int a6_temp_on_condition = 0;
	// Der Wert fuer Temperatur On
	@Element(name = "A6_Temp_On_Value")
	private double a6_temp_on_value = 0;
	// Die Temperatur Off
	@Element(name = "A6_Temp_Off_Condition")
	private int a6_temp_off_condition = 0;
	// Der Wert fuer Temperatur Off
	@Element(name = "A6_Temp_Off_Value")
	private double a6_temp_off_value = 0;
	// Die Luxwert On
	@Element(name = "A6_Lux_On_Condition")
	private int a6_lux_on_condition = 0;
	// Der Wert fuer Lux On
	@Element(name = "A6_Lux_On_Value")
	private int a6_lux_on_value = 0;
	// Die Lux Off
	@Element(name = "A6_Lux_Off_Condition")
	private int a6_lux_off_condition = 0;
	// Der Wert fuer Lux Off
	@Element(name = "A6_Lux_Off_Value")
	private int a6_lux_off_value = 0;
	// Die Co2 On
	@Element(name = "A6_CO_On_Condition")
	private int a6_co_on_condition = 0;
	// Der Wert fuer Co2 On
	@Element(name = "A6_CO_On_Value")
	private int a6_co_on_value = 0;
	// Die Co2 Off
	@Element(name = "A6_CO_Off_Condition")
	private int a6_co_off_condition = 0;
	// Der Wert fuer Co2 Off
	@Element(name = "A6_CO_Off_Value")
	private int a6_co_off_value = 0;
	// Die Rh On
	@Element(name = "A6_RH_On_Condition")
	private int a6_rh_on_condition = 0;
	// Der Wert fuer Rh On
	@Element(name = "A6_RH_On_Value")
	private int a6_rh_on_value = 0;
	// Die Rh Off
	@Element(name = "A6_RH_Off_Condition")
	private int a6_rh_off_condition = 0;
	// Der Wert fuer Rh Off
	@Element(name = "A6_RH_Off_Value")
	private int a6_rh_off_value = 0;
	// Window On Condition
	@Element(name = "A6_Wdw_On_Condition")
	private int a6_window_on_condition = 0;
	// Window Off Condition
	@Element(name = "A6_Wdw_Off_Condition")
	private int a6_window_off_condition = 0;
	// Fuer Application 6
	// Der Power On Mode
	@Element(name = "A6_Power_On_Status")
	private int a6_power_on_status = 0;
	// Ist der Output Inverted, also ist der Output 0 nicht mehr 0 sondern der eingestellte Ruhewert
	@Element(name = "A6_Output_Inverted")
	private boolean a6_output_inverted = false;
	
	// Fuer Alle Modi
	// Die Verzoegerung Ein
	@Element(name = "PTM_Delay_On")
	private int ptm_delay_on = 0;
	// Die Verzoegerung Aus
	@Element(name = "PTM_Delay_Off")
	private int ptm_delay_off = 0;
	// Der Status der Ausgaenge bei verlust der Sensoren
	// 0 = Fix
	// 1 = Default
	@Element(name = "Sensor_Missing_Signal")
	private int sensor_missing_signal = 1;
	// Aktiviere Sicherheitsteleg.
	@Element(name = "Security")
	private boolean security = false;
	// Aktiviere CRC Fehlererkennung
	@Element(name = "CRC")
	private boolean crc = false;
	// Aktiviere Ueberwachung der Sensor-Kommunikation
	@Element(name = "Monitor_Sensor_Comm")
	private boolean monitor_sensor_comm = false;
	// Aktiviere transmit Switch Status
	@Element(name = "Output_Sensor_Status")
	private boolean output_status_transmit = false;
	// Aktiviere Service Telegramm
	@Element(name = "Service_Telegram")
	private boolean service_telegram = false;
	// Aktiviere Sperre Autom. Einschalten
	@Element(name = "OCC_Sensor_Auto_On")
	private boolean occ_sensor_auto_on = false;
	// Aktiviere Treppenhauschaltung
	@Element(name = "StairWay_Ctrl")
	private boolean stairway_ctrl = false;
	// The Config Keys to lock and unlock the TCM and send config msg to SRCDO
	@Element(name = "Key1")
	private int key1 = Settings.KEY1;
	/**
	 * The three keys go into the learn request in setToLrn and, as single bytes, at the end of
	 * every configuration message. All three 0 make the learn request key fully random.
	 */
	@Element(name = "Key2")
	private int key2 = Settings.KEY2;
	@Element(name = "Key3")
	private int key3 = Settings.KEY3;

	// Variables indicating the supported SRC sensors
	private int maxSupportedSensors = 32;

	// The time when the last update of the data has been received. Needed for timeouts
	private long lastReceiveTime = 0;
	
	// Indicates that this device is a bulk master
	private boolean isBulkMaster = false;
	
	// Indicates that the config of the device is equal to a preset
	private boolean isPresetActive = false;
	
	// The default constructor 
	public TKO_SRCDO() {
	}

	// Constructor erzeugt ein neues TKO_SRCDO
	public TKO_SRCDO(String argDesc) {
		// -1 marks an unknown radio ID; setToLrn and sendConfigurationControlMessage case 0 test
		// for it.
		this.enoceanID = -1;
		this.shortDesc = argDesc;	
	}
	
	// Constructor erzeugt ein neues TKO_SRCDO
	public TKO_SRCDO(long argEnOceanID, SensorMessage argMessage) {
		this.enoceanID = argEnOceanID;
		String sD;
		// Without a short description in DeviceVectors, the decimal ID is used: 0x0180A1B2 gives
		// "25207218".
		if((sD=DeviceVectors.getSensorShortDesc(argEnOceanID))!=null){
			this.shortDesc = sD;
		}
		else{
			this.shortDesc =Long.toString(argEnOceanID);			
		}
		this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);			
		
		// Bytes 6 to 9 carry the firmware version. The numeric read takes 32 bits from bit 48, the
		// same four bytes joined with dots in versionStr. copyData compares the numeric value.
		if(argMessage!=null) {
			// Welche Version des SRCDO liegt vor
			this.version = Tools.readLongFromByteArray(argMessage.getData(), 48, 32);
			versionStr = argMessage.getData()[6]+"."+argMessage.getData()[7]+"."+argMessage.getData()[8]+"."+argMessage.getData()[9];		
		}
		else{
			// Without a message the version stays 0, so copying from this device never raises the
			// version warning.
			this.version = 0;
			this.versionStr = language.getProperty("TKO_SRCDO.VersionStr");						
		}
		this.sensorMessage = argMessage;
	}

	/** Getter for application 
	 * 
	 * @return Returns the application. 
	 */
	public final int getApplication() {
		return application;
	}

	/** Setter for application
	 * 
	 * @param application The application to set. 
	 */
	public final void setApplication(int application) {
		this.application = application;
	}

	/** Getter for a12_setpointOffset  
	 * 
	 * @return Returns the a12_setpointOffset. 
	 */
	public final int getA12_setpointOffset() {
		return a12_setpointOffset;
	}

	/** Setter for a12_setpointOffset  
	 * 
	 * @param setpointOffset The a12_setpointOffset to set. 
	 */
	public final void setA12_setpointOffset(int a12_setpointOffset) {
		this.a12_setpointOffset = a12_setpointOffset;
	}

	/** Getter for a12_operation_P
	 * 
	 * @return Returns the a12_operation_P. 
	 */
	public final int getA12_operation_P() {
		return a12_operation_P;
	}

	/** Setter for a12_operation_P
	 * 
	 * @param operation_P The a12_operation_P to set. 
	 */
	public final void setA12_operation_P(int a12_operation_P) {
		this.a12_operation_P = a12_operation_P;
	}

	/** Getter for a12_operation_I
	 * 
	 * @return Returns the a12_operation_I. 
	 */
	public final int getA12_operation_I() {
		return a12_operation_I;
	}

	/** Setter for a12_operation_I
	 * 
	 * @param operation_I The a12_operation_I to set. 
	 */
	public final void setA12_operation_I(int a12_operation_I) {
		this.a12_operation_I = a12_operation_I;
	}

	/** Getter for a12_freezeProtection  
	 * 
	 * @return Returns the a12_freezeProtection. 
	 */
	public final int getA12_freezeProtection() {
		return a12_freezeProtection;
	}

	/** Setter for a12_freezeProtection
	 * 
	 * @param freezeProtection The a12_freezeProtection to set. 
	 */
	public final void setA12_freezeProtection(int a12_freezeProtection) {
		this.a12_freezeProtection = a12_freezeProtection;
	}
	
	/** Getter for a12_pwmCycleTime
	 * 
	 * @return Returns the a12_pwmCycleTime. 
	 */
	public final int getA12_pwmCycleTime() {
		return a12_pwmCycleTime;
	}
	
	/** Setter for a12_pwmCycleTime  
	 * 
	 * @param pwmCycleTime The a12_pwmCycleTime to set. 
	 */
	public final void setA12_pwmCycleTime(int a12_pwmCycleTime) {
		this.a12_pwmCycleTime = a12_pwmCycleTime;
	}

	/** Getter for a12_sp_correction_Eco
	 * 
	 * @return Returns the a12_sp_correction_Eco. 
	 */
	public final int getA12_sp_correction_Eco() {
		return a12_sp_correction_Eco;
	}

	/** Setter for a12_sp_correction_Eco
	 * 
	 * @param sp_correction_ECO The a12_sp_correction_Eco to set. 
	 */
	public final void setA12_sp_correction_Eco(int a12_sp_correction_Eco) {
		this.a12_sp_correction_Eco = a12_sp_correction_Eco;
	}

	/** Getter for a12_sp_correction_SB
	 * 
	 * @return Returns the a12_sp_correction_SB. 
	 */
	public final int getA12_sp_correction_SB() {
		return a12_sp_correction_SB;
	}

	/** Setter for a12_sp_correction_SB
	 * 
	 * @param sp_correction_SB The a12_sp_correction_SB to set. 
	 */
	public final void setA12_sp_correction_SB(int a12_sp_correction_SB) {
		this.a12_sp_correction_SB = a12_sp_correction_SB;
	}

	/** Getter for a12_basicSetpoint 
	 * 
	 * @return Returns the a12_basicSetpoint. 
	 */
	public final int getA12_basicSetpoint() {
		return a12_basicSetpoint;
	}

	/** Setter for a12_basicSetpoint  
	 * 
	 * @param basicSetpoint The a12_basicSetpoint to set. 
	 */
	public final void setA12_basicSetpoint(int a12_basicSetpoint) {
		this.a12_basicSetpoint = a12_basicSetpoint;
	}

	/** Getter for a12_controller_type
	 * 
	 * @return Returns the a12_controller_type. 
	 */
	public final int getA12_controller_type() {
		return a12_controller_type;
	}

	/** Setter for a12_controller_type
	 * 
	 * @param controller_type The a12_controller_type to set. 
	 */
	public final void setA12_controller_type(int a12_controller_type) {
		this.a12_controller_type = a12_controller_type;
	}

	/** Getter for a12_output_inverted
	 * 
	 * @return Returns the a12_output_inverted. 
	 */
	public final boolean isA12_output_inverted() {
		return a12_output_inverted;
	}

	/** Setter for a12_output_inverted 
	 * 
	 * @param output_inverted The a12_output_inverted to set. 
	 */
	public final void setA12_output_inverted(boolean a12_output_inverted) {
		this.a12_output_inverted = a12_output_inverted;
	}

	/** Getter for a12_sp_correction_during_non_comfort 
	 * 
	 * @return Returns the a12_sp_correction_during_non_comfort. 
	 */
	public final boolean isA12_sp_correction_during_non_comfort() {
		return a12_sp_correction_during_non_comfort;
	}

	/** Setter for a12_sp_correction_during_non_comfort 
	 * 
	 * @param sp_correction_during_non_comfort The a12_sp_correction_during_non_comfort to set. 
	 */
	public final void setA12_sp_correction_during_non_comfort(
			boolean a12_sp_correction_during_non_comfort) {
		this.a12_sp_correction_during_non_comfort = a12_sp_correction_during_non_comfort;
	}

	/** Getter for a3_twilight_on_setpoint
	 * 
	 * @return Returns the a3_twilight_on_setpoint. 
	 */
	public final int getA3_twilight_on_setpoint() {
		return a3_twilight_on_setpoint;
	}

	/** Setter for a3_twilight_on_setpoint
	 * 
	 * @param twilight_on_setpoint The a3_twilight_on_setpoint to set. 
	 */
	public final void setA3_twilight_on_setpoint(int a3_twilight_on_setpoint) {
		this.a3_twilight_on_setpoint = a3_twilight_on_setpoint;
	}

	/** Getter for a3_twilight_off_setpoint
	 * 
	 * @return Returns the a3_twilight_off_setpoint. 
	 */
	public final int getA3_twilight_off_setpoint() {
		return a3_twilight_off_setpoint;
	}

	/** Setter for twilight_off_setpoint
	 * 
	 * @param twilight_off_setpoint The a3_twilight_off_setpoint to set. 
	 */
	public final void setA3_twilight_off_setpoint(int a3_twilight_off_setpoint) {
		this.a3_twilight_off_setpoint = a3_twilight_off_setpoint;
	}

	/** Getter for a3_power_on_status
	 * 
	 * @return Returns the a3_power_on_status. 
	 */
	public final int getA3_power_on_status() {
		return a3_power_on_status;
	}

	/** Setter for a3_power_on_status
	 * 
	 * @param power_on_status The a3_power_on_status to set. 
	 */
	public final void setA3_power_on_status(int a3_power_on_status) {
		this.a3_power_on_status = a3_power_on_status;
	}

	/** Getter for a3_pir
	 * 
	 * @return Returns the a3_pir. 
	 */
	public final boolean isA3_pir() {
		return a3_pir;
	}

	/** Setter for a3_pir
	 * 
	 * @param pir The a3_pir to set. 
	 */
	public final void setA3_pir(boolean a3_pir) {
		this.a3_pir = a3_pir;
	}

	/** Getter for a3_button0 
	 * 
	 * @return Returns the a3_button0. 
	 */
	public final int getA3_button0() {
		return a3_button0;
	}

	/** Setter for a3_button0  
	 * 
	 * @param button0 The a3_button0 to set. 
	 */
	public final void setA3_button0(int a3_button0) {
		this.a3_button0 = a3_button0;
	}

	/** Getter for a3_button1 
	 * 
	 * @return Returns the a3_button1. 
	 */
	public final int getA3_button1() {
		return a3_button1;
	}

	/** Setter for a3_button1  
	 * 
	 * @param button1 The a3_button1 to set. 
	 */
	public final void setA3_button1(int a3_button1) {
		this.a3_button1 = a3_button1;
	}

	/** Getter for a3_button0s
	 * 
	 * @return Returns the a3_button0s. 
	 */
	public final int getA3_button0s() {
		return a3_button0s;
	}

	/** Setter for a3_button0s
	 * 
	 * @param button0s The a3_button0s to set. 
	 */
	public final void setA3_button0s(int a3_button0s) {
		this.a3_button0s = a3_button0s;
	}

	/** Getter for a3_button1s
	 * 
	 * @return Returns the a3_button1s. 
	 */
	public final int getA3_button1s() {
		return a3_button1s;
	}

	/** Setter for a3_button1s
	 * 
	 * @param button1s The a3_button1s to set. 
	 */
	public final void setA3_button1s(int a3_button1s) {
		this.a3_button1s = a3_button1s;
	}

	/** Getter for a3_output_inverted
	 * 
	 * @return Returns the a3_output_inverted. 
	 */
	public final boolean isA3_output_inverted() {
		return a3_output_inverted;
	}

	/** Setter for a3_output_inverted
	 * 
	 * @param output_inverted The a3_output_inverted to set. 
	 */
	public final void setA3_output_inverted(boolean a3_output_inverted) {
		this.a3_output_inverted = a3_output_inverted;
	}

	/** Getter for stairway_ctrl 
	 * 
	 * @return Returns the stairway_ctrl. 
	 */
	public final boolean is_stairway_ctrl() {
		return stairway_ctrl;
	}

	/** Setter for stairway_ctrl 
	 * 
	 * @param stairway_ctrl The stairway_ctrl to set. 
	 */
	public final void set_stairway_ctrl(boolean stairway_ctrl) {
		this.stairway_ctrl = stairway_ctrl;
	}

	/** Getter for a4_base_setpoint 
	 * 
	 * @return Returns the a4_base_setpoint. 
	 */
	public final int getA4_base_setpoint() {
		return a4_base_setpoint;
	}

	/** Setter for a4_base_setpoint  
	 * 
	 * @param a4_base_setpoint The a4_base_setpoint to set. 
	 */
	public final void setA4_base_setpoint(int a4_base_setpoint) {
		this.a4_base_setpoint = a4_base_setpoint;
	}

	/** Getter for a4_sp_offset 
	 * 
	 * @return Returns the a4_sp_offset. 
	 */
	public final int getA4_sp_offset() {
		return a4_sp_offset;
	}

	/** Setter for a4_sp_offset  
	 * 
	 * @param a4_sp_offset The a4_sp_offset to set. 
	 */
	public final void setA4_sp_offset(int a4_sp_offset) {
		this.a4_sp_offset = a4_sp_offset;
	}


	/**
	 * @return the a4_on_setPoint
	 */
	public final int getA4_on_setPoint() {
		return a4_on_setPoint;
	}

	/**
	 * @param a4_on_setPoint the a4_on_setPoint to set
	 */
	public final void setA4_on_setPoint(int a4_on_setPoint) {
		this.a4_on_setPoint = a4_on_setPoint;
	}

	/**
	 * @return the a4_off_setPoint
	 */
	public final int getA4_off_setPoint() {
		return a4_off_setPoint;
	}

	/**
	 * @param a4_off_setPoint the a4_off_setPoint to set
	 */
	public final void setA4_off_setPoint(int a4_off_setPoint) {
		this.a4_off_setPoint = a4_off_setPoint;
	}

	/** Getter for a5h_setpointOffset
	 * 
	 * @return Returns the a5h_setpointOffset. 
	 */
	public final int getA5h_setpointOffset() {
		return a5h_setpointOffset;
	}

	/** Setter for a5h_setpointOffset
	 * 
	 * @param a5h_setpointOffset The a5h_setpointOffset to set. 
	 */
	public final void setA5h_setpointOffset(int a5h_setpointOffset) {
		this.a5h_setpointOffset = a5h_setpointOffset;
	}

	/** Getter for a5h_basicSetpoint 
	 * 
	 * @return Returns the a5h_basicSetpoint. 
	 */
	public final int getA5h_basicSetpoint() {
		return a5h_basicSetpoint;
	}

	/** Setter for a5h_basicSetpoint  
	 * 
	 * @param a5h_basicSetpoint The a5h_basicSetpoint to set. 
	 */
	public final void setA5h_basicSetpoint(int a5h_basicSetpoint) {
		this.a5h_basicSetpoint = a5h_basicSetpoint;
	}

	/** Getter for a5h_operation_P
	 * 
	 * @return Returns the a5h_operation_P. 
	 */
	public final int getA5h_operation_P() {
		return a5h_operation_P;
	}

	/** Setter for a5h_operation_P
	 * 
	 * @param operation_P The a5h_operation_P to set. 
	 */
	public final void setA5h_operation_P(int a5h_operation_P) {
		this.a5h_operation_P = a5h_operation_P;
	}

	/** Getter for a5h_operation_I
	 * 
	 * @return Returns the a5h_operation_I. 
	 */
	public final int getA5h_operation_I() {
		return a5h_operation_I;
	}

	/** Setter for a5h_operation_I
	 * 
	 * @param operation_I The a5h_operation_I to set. 
	 */
	public final void setA5h_operation_I(int a5h_operation_I) {
		this.a5h_operation_I = a5h_operation_I;
	}

	/** Getter for a5_hc_changeovertemp
	 * 
	 * @return Returns the a5_hc_changeovertemp. 
	 */
	public final int getA5_hc_changeovertemp() {
		return a5_hc_changeovertemp;
	}

	/** Setter for a5_hc_changeovertemp  
	 * 
	 * @param hc_changeovertemp The a5_hc_changeovertemp to set. 
	 */
	public final void setA5_hc_changeovertemp(int a5_hc_changeovertemp) {
		this.a5_hc_changeovertemp = a5_hc_changeovertemp;
	}

	/** Getter for a5h_min_limit 
	 * 
	 * @return Returns the a5h_min_limit. 
	 */
	public final int getA5h_min_limit() {
		return a5h_min_limit;
	}

	/** Setter for a5h_min_limit  
	 * 
	 * @param min_limit The a5h_min_limit to set. 
	 */
	public final void setA5h_min_limit(int a5h_min_limit) {
		this.a5h_min_limit = a5h_min_limit;
	}

	/** Getter for a5h_max_limit
	 * 
	 * @return Returns the a5h_max_limit. 
	 */
	public final int getA5h_max_limit() {
		return a5h_max_limit;
	}

	/** Setter for a5h_max_limit
	 * 
	 * @param a5h_max_limit The a5h_max_limit to set. 
	 */
	public final void setA5h_max_limit(int a5h_max_limit) {
		this.a5h_max_limit = a5h_max_limit;
	}

	/** Getter for a5h_pwmCycleTime 
	 * 
	 * @return Returns the a5h_pwmCycleTime. 
	 */
	public final int getA5h_pwmCycleTime() {
		return a5h_pwmCycleTime;
	}

	/** Setter for a5h_pwmCycleTime 
	 * 
	 * @param a5h_pwmCycleTime The a5h_pwmCycleTime to set. 
	 */
	public final void setA5h_pwmCycleTime(int a5h_pwmCycleTime) {
		this.a5h_pwmCycleTime = a5h_pwmCycleTime;
	}

	/** Getter for a5h_power_on_status 
	 * 
	 * @return Returns the a5h_power_on_status. 
	 */
	public final int getA5h_power_on_status() {
		return a5h_power_on_status;
	}

	/** Setter for a5h_power_on_status 
	 * 
	 * @param power_on_status The a5h_power_on_status to set. 
	 */
	public final void setA5h_power_on_status(int a5h_power_on_status) {
		this.a5h_power_on_status = a5h_power_on_status;
	}

	/** Getter for a5h_sp_correction_Eco
	 * 
	 * @return Returns the a5h_sp_correction_Eco. 
	 */
	public final int getA5h_sp_correction_Eco() {
		return a5h_sp_correction_Eco;
	}

	/** Setter for a5h_sp_correction_Eco 
	 * 
	 * @param sp_correction_Eco The a5h_sp_correction_Eco to set. 
	 */
	public final void setA5h_sp_correction_Eco(int a5h_sp_correction_Eco) {
		this.a5h_sp_correction_Eco = a5h_sp_correction_Eco;
	}

	/** Getter for a5h_sp_correction_SB
	 * 
	 * @return Returns the a5h_sp_correction_SB. 
	 */
	public final int getA5h_sp_correction_SB() {
		return a5h_sp_correction_SB;
	}

	/** Setter for a5h_sp_correction_SB  
	 * 
	 * @param sp_correction_SB The a5h_sp_correction_SB to set. 
	 */
	public final void setA5h_sp_correction_SB(int a5h_sp_correction_SB) {
		this.a5h_sp_correction_SB = a5h_sp_correction_SB;
	}

	/** Getter for a5h_output_inverted  
	 * 
	 * @return Returns the a5h_output_inverted. 
	 */
	public final boolean isA5h_output_inverted() {
		return a5h_output_inverted;
	}

	/** Setter for a5h_output_inverted  
	 * 
	 * @param a5h_output_inverted The a5h_output_inverted  to set. 
	 */
	public final void setA5h_output_inverted(boolean a5h_output_inverted) {
		this.a5h_output_inverted = a5h_output_inverted;
	}

	/** Getter for a5c_setpointOffset  
	 * 
	 * @return Returns the a5c_setpointOffset. 
	 */
	public final int getA5c_setpointOffset() {
		return a5c_setpointOffset;
	}

	/** Setter for a5c_setpointOffset 
	 * 
	 * @param a5c_setpointOffset The a5c_setpointOffset to set. 
	 */
	public final void setA5c_setpointOffset(int a5c_setpointOffset) {
		this.a5c_setpointOffset = a5c_setpointOffset;
	}

	/** Getter for a5c_basicSetpoint 
	 * 
	 * @return Returns the a5c_basicSetpoint. 
	 */
	public final int getA5c_basicSetpoint() {
		return a5c_basicSetpoint;
	}

	/** Setter for a5c_basicSetpoint  
	 * 
	 * @param a5c_basicSetpoint The a5c_basicSetpoint to set. 
	 */
	public final void setA5c_basicSetpoint(int a5c_basicSetpoint) {
		this.a5c_basicSetpoint = a5c_basicSetpoint;
	}

	/** Getter for a5c_operation_P
	 * 
	 * @return Returns the a5c_operation_P. 
	 */
	public final int getA5c_operation_P() {
		return a5c_operation_P;
	}

	/** Setter for a5c_operation_P  
	 * 
	 * @param operation_P The a5c_operation_P to set. 
	 */
	public final void setA5c_operation_P(int a5c_operation_P) {
		this.a5c_operation_P = a5c_operation_P;
	}

	/** Getter for a5c_operation_I 
	 * 
	 * @return Returns the a5c_operation_I. 
	 */
	public final int getA5c_operation_I() {
		return a5c_operation_I;
	}

	/** Setter for a5c_operation_I 
	 * 
	 * @param operation_I The a5c_operation_I to set. 
	 */
	public final void setA5c_operation_I(int a5c_operation_I) {
		this.a5c_operation_I = a5c_operation_I;
	}

	/** Getter for a5c_min_limit  
	 * 
	 * @return Returns the a5c_min_limit. 
	 */
	public final int getA5c_min_limit() {
		return a5c_min_limit;
	}

	/** Setter for a5c_min_limit 
	 * 
	 * @param min_limit The a5c_min_limit to set. 
	 */
	public final void setA5c_min_limit(int a5c_min_limit) {
		this.a5c_min_limit = a5c_min_limit;
	}

	/** Getter for a5c_max_limit
	 * 
	 * @return Returns the a5c_max_limit. 
	 */
	public final int getA5c_max_limit() {
		return a5c_max_limit;
	}

	/** Setter for a5c_max_limit
	 * 
	 * @param a5c_max_limit The a5c_max_limit to set. 
	 */
	public final void setA5c_max_limit(int a5c_max_limit) {
		this.a5c_max_limit = a5c_max_limit;
	}

	/** Getter for a5c_pwmCycleTime  
	 * 
	 * @return Returns the a5c_pwmCycleTime. 
	 */
	public final int getA5c_pwmCycleTime() {
		return a5c_pwmCycleTime;
	}

	/** Setter for a5c_pwmCycleTime  
	 * 
	 * @param a5c_pwmCycleTime The a5c_pwmCycleTime to set. 
	 */
	public final void setA5c_pwmCycleTime(int a5c_pwmCycleTime) {
		this.a5c_pwmCycleTime = a5c_pwmCycleTime;
	}

	/** Getter for a5c_power_on_status 
	 * 
	 * @return Returns the a5c_power_on_status. 
	 */
	public final int getA5c_power_on_status() {
		return a5c_power_on_status;
	}

	/** Setter for a5c_power_on_status 
	 * 
	 * @param power_on_status The a5c_power_on_status to set. 
	 */
	public final void setA5c_power_on_status(int a5c_power_on_status) {
		this.a5c_power_on_status = a5c_power_on_status;
	}

	/** Getter for a5c_sp_correction_Eco
	 * 
	 * @return Returns the a5c_sp_correction_Eco. 
	 */
	public final int getA5c_sp_correction_Eco() {
		return a5c_sp_correction_Eco;
	}

	/** Setter for a5c_sp_correction_Eco 
	 * 
	 * @param sp_correction_Eco The a5c_sp_correction_Eco to set. 
	 */
	public final void setA5c_sp_correction_Eco(int a5c_sp_correction_Eco) {
		this.a5c_sp_correction_Eco = a5c_sp_correction_Eco;
	}

	/** Getter for a5c_sp_correction_SB 
	 * 
	 * @return Returns the a5c_sp_correction_SB. 
	 */
	public final int getA5c_sp_correction_SB() {
		return a5c_sp_correction_SB;
	}

	/** Setter for a5c_sp_correction_SB  
	 * 
	 * @param sp_correction_SB The a5c_sp_correction_SB to set. 
	 */
	public final void setA5c_sp_correction_SB(int a5c_sp_correction_SB) {
		this.a5c_sp_correction_SB = a5c_sp_correction_SB;
	}

	/** Getter for a5c_output_inverted 
	 * 
	 * @return Returns the a5c_output_inverted. 
	 */
	public final boolean isA5c_output_inverted() {
		return a5c_output_inverted;
	}

	/** Setter for a5c_output_inverted 
	 * 
	 * @param a5c_output_inverted The a5c_output_inverted to set. 
	 */
	public final void setA5c_output_inverted(boolean a5c_output_inverted) {
		this.a5c_output_inverted = a5c_output_inverted;
	}

	/** Getter for a5_hFreezeProtection 
	 * 
	 * @return Returns the a5_hFreezeProtection. 
	 */
	public final int getA5_hFreezeProtection() {
		return a5_hFreezeProtection;
	}

	/**
	 * @return the a5_controller_type
	 */
	public final int getA5_controller_type() {
		return a5_controller_type;
	}

	/**
	 * @param a5_controller_type the a5_controller_type to set
	 */
	public final void setA5_controller_type(int a5_controller_type) {
		this.a5_controller_type = a5_controller_type;
	}

	/**
	 * @return the a5_sp_correction_during_non_comfort
	 */
	public final boolean isA5_sp_correction_during_non_comfort() {
		return a5_sp_correction_during_non_comfort;
	}

	/**
	 * @param a5_sp_correction_during_non_comfort the a5_sp_correction_during_non_comfort to set
	 */
	public final void setA5_sp_correction_during_non_comfort(
			boolean a5_sp_correction_during_non_comfort) {
		this.a5_sp_correction_during_non_comfort = a5_sp_correction_during_non_comfort;
	}

	/**
	 * @return the a5_pipes
	 */
	public final int getA5_pipes() {
		return a5_pipes;
	}

	/**
	 * @param a5_pipes the a5_pipes to set
	 */
	public final void setA5_pipes(int a5_pipes) {
		// a5_pipes carries no @Element, so it is not written to the project XML. A loaded device
		// holds 0 until a configuration reply or copyData sets it.
		this.a5_pipes = a5_pipes;
	}

	/** Getter for a6_power_on_status 
	 * 
	 * @return Returns the a6_power_on_status. 
	 */
	public final int getA6_power_on_status() {
		return a6_power_on_status;
	}

	/** Setter for a6_power_on_status 
	 * 
	 * @param power_on_status The a6_power_on_status to set. 
	 */
	public final void setA6_power_on_status(int a6_power_on_status) {
		this.a6_power_on_status = a6_power_on_status;
	}

	/**
	 * @return the a6_temp_on_condition
	 */
	public final int getA6_temp_on_condition() {
		return a6_temp_on_condition;
	}

	/**
	 * @param a6_temp_on_condition the a6_temp_on_condition to set
	 */
	public final void setA6_temp_on_condition(int a6_temp_on_condition) {
		this.a6_temp_on_condition = a6_temp_on_condition;
	}

	/**
	 * @return the a6_temp_on_value
	 */
	public final double getA6_temp_on_value() {
		return a6_temp_on_value;
	}

	/**
	 * @param a6_temp_on_value the a6_temp_on_value to set
	 */
	public final void setA6_temp_on_value(double a6_temp_on_value) {
		this.a6_temp_on_value = a6_temp_on_value;
	}

	/**
	 * @return the a6_temp_off_condition
	 */
	public final int getA6_temp_off_condition() {
		return a6_temp_off_condition;
	}

	/**
	 * @param a6_temp_off_condition the a6_temp_off_condition to set
	 */
	public final void setA6_temp_off_condition(int a6_temp_off_condition) {
		this.a6_temp_off_condition = a6_temp_off_condition;
	}

	/**
	 * @return the a6_temp_off_value
	 */
	public final double getA6_temp_off_value() {
		return a6_temp_off_value;
	}

	/**
	 * @param a6_temp_off_value the a6_temp_off_value to set
	 */
	public final void setA6_temp_off_value(double a6_temp_off_value) {
		this.a6_temp_off_value = a6_temp_off_value;
	}

	/**
	 * @return the a6_lux_on_condition
	 */
	public final int getA6_lux_on_condition() {
		return a6_lux_on_condition;
	}

	/**
	 * @param a6_lux_on_condition the a6_lux_on_condition to set
	 */
	public final void setA6_lux_on_condition(int a6_lux_on_condition) {
		this.a6_lux_on_condition = a6_lux_on_condition;
	}

	/**
	 * @return the a6_lux_on_value
	 */
	public final int getA6_lux_on_value() {
		return a6_lux_on_value;
	}

	/**
	 * @param a6_lux_on_value the a6_lux_on_value to set
	 */
	public final void setA6_lux_on_value(int a6_lux_on_value) {
		this.a6_lux_on_value = a6_lux_on_value;
	}

	/**
	 * @return the a6_lux_off_condition
	 */
	public final int getA6_lux_off_condition() {
		return a6_lux_off_condition;
	}

	/**
	 * @param a6_lux_off_condition the a6_lux_off_condition to set
	 */
	public final void setA6_lux_off_condition(int a6_lux_off_condition) {
		this.a6_lux_off_condition = a6_lux_off_condition;
	}

	/**
	 * @return the a6_lux_off_value
	 */
	public final int getA6_lux_off_value() {
		return a6_lux_off_value;
	}

	/**
	 * @param a6_lux_off_value the a6_lux_off_value to set
	 */
	public final void setA6_lux_off_value(int a6_lux_off_value) {
		this.a6_lux_off_value = a6_lux_off_value;
	}

	/**
	 * @return the a6_co_on_condition
	 */
	public final int getA6_co_on_condition() {
		return a6_co_on_condition;
	}

	/**
	 * @param a6_co_on_condition the a6_co_on_condition to set
	 */
	public final void setA6_co_on_condition(int a6_co_on_condition) {
		this.a6_co_on_condition = a6_co_on_condition;
	}

	/**
	 * @return the a6_co_on_value
	 */
	public final int getA6_co_on_value() {
		return a6_co_on_value;
	}

	/**
	 * @param a6_co_on_value the a6_co_on_value to set
	 */
	public final void setA6_co_on_value(int a6_co_on_value) {
		this.a6_co_on_value = a6_co_on_value;
	}

	/**
	 * @return the a6_co_off_condition
	 */
	public final int getA6_co_off_condition() {
		return a6_co_off_condition;
	}

	/**
	 * @param a6_co_off_condition the a6_co_off_condition to set
	 */
	public final void setA6_co_off_condition(int a6_co_off_condition) {
		this.a6_co_off_condition = a6_co_off_condition;
	}

	/**
	 * @return the a6_co_off_value
	 */
	public final int getA6_co_off_value() {
		return a6_co_off_value;
	}

	/**
	 * @param a6_co_off_value the a6_co_off_value to set
	 */
	public final void setA6_co_off_value(int a6_co_off_value) {
		this.a6_co_off_value = a6_co_off_value;
	}

	/**
	 * @return the a6_rh_on_condition
	 */
	public final int getA6_rh_on_condition() {
		return a6_rh_on_condition;
	}

	/**
	 * @param a6_rh_on_condition the a6_rh_on_condition to set
	 */
	public final void setA6_rh_on_condition(int a6_rh_on_condition) {
		this.a6_rh_on_condition = a6_rh_on_condition;
	}

	/**
	 * @return the a6_rh_on_value
	 */
	public final int getA6_rh_on_value() {
		return a6_rh_on_value;
	}

	/**
	 * @param a6_rh_on_value the a6_rh_on_value to set
	 */
	public final void setA6_rh_on_value(int a6_rh_on_value) {
		this.a6_rh_on_value = a6_rh_on_value;
	}

	/**
	 * @return the a6_rh_off_condition
	 */
	public final int getA6_rh_off_condition() {
		return a6_rh_off_condition;
	}

	/**
	 * @param a6_rh_off_condition the a6_rh_off_condition to set
	 */
	public final void setA6_rh_off_condition(int a6_rh_off_condition) {
		this.a6_rh_off_condition = a6_rh_off_condition;
	}

	/**
	 * @return the a6_rh_off_value
	 */
	public final int getA6_rh_off_value() {
		return a6_rh_off_value;
	}

	/**
	 * @param a6_rh_off_value the a6_rh_off_value to set
	 */
	public final void setA6_rh_off_value(int a6_rh_off_value) {
		this.a6_rh_off_value = a6_rh_off_value;
	}

	/** Getter for a6_window_on_condition 
	 * 
	 * @return Returns the a6_window_on_condition. 
	 */
	public final int getA6_window_on_condition() {
		return a6_window_on_condition;
	}

	/** Setter for a6_window_on_condition 
	 * 
	 * @param a6_window_condition The a6_window_on_condition to set. 
	 */
	public final void setA6_window_on_condition(int a6_window_condition) {
		this.a6_window_on_condition = a6_window_condition;
	}

	/** Getter for a6_window_off_condition 
	 * 
	 * @return Returns the a6_window_off_condition. 
	 */
	public final int getA6_window_off_condition() {
		return a6_window_off_condition;
	}

	/** Setter for a6_window_off_condition 
	 * 
	 * @param a6_window_condition The a6_window_off_condition to set. 
	 */
	public final void setA6_window_off_condition(int a6_window_condition) {
		this.a6_window_off_condition = a6_window_condition;
	}

	/** Getter for ptm_delay_on 
	 * 
	 * @return Returns the ptm_delay_on. 
	 */
	public final int getPtm_delay_on() {
		return ptm_delay_on;
	}

	/** Setter for ptm_delay_on 
	 * 
	 * @param delay_on The ptm_delay_on to set. 
	 */
	public final void setPtm_delay_on(int ptm_delay_on) {
		this.ptm_delay_on = ptm_delay_on;
	}

	/** Getter for ptm_delay_off
	 * 
	 * @return Returns the ptm_delay_off. 
	 */
	public final int getPtm_delay_off() {
		return ptm_delay_off;
	}

	/** Setter for ptm_delay_off 
	 * 
	 * @param delay_off The ptm_delay_off to set. 
	 */
	public final void setPtm_delay_off(int ptm_delay_off) {
		this.ptm_delay_off = ptm_delay_off;
	}

	/** Getter for sensor_missing_signal 
	 * 
	 * @return Returns the sensor_missing_signal. 
	 */
	public final int getSensor_missing_signal() {
		return sensor_missing_signal;
	}

	/** Setter for sensor_missing_signal 
	 * 
	 * @param sensor_missing_signal The sensor_missing_signal to set. 
	 */
	public final void setSensor_missing_signal(int sensor_missing_signal) {
		this.sensor_missing_signal = sensor_missing_signal;
	}


	/** Getter for crc
	 * 
	 * @return Returns the crc. 
	 */
	public final boolean isCRC() {
		return crc;
	}

	/** Setter for crc  
	 * 
	 * @param crc The crc to set. 
	 */
	public final void setCRC(boolean crc) {
		this.crc = crc;
	}

	/** Getter for monitor_sensor_comm 
	 * 
	 * @return Returns the monitor_sensor_comm. 
	 */
	public final boolean isMonitor_sensor_comm() {
		return monitor_sensor_comm;
	}

	/** Setter for monitor_sensor_comm 
	 * 
	 * @param monitor_sensor_comm The monitor_sensor_comm to set. 
	 */
	public final void setMonitor_sensor_comm(boolean monitor_sensor_comm) {
		this.monitor_sensor_comm = monitor_sensor_comm;
	}

	/** Getter for output_status_transmit 
	 * 
	 * @return Returns the output_status_transmit. 
	 */
	public final boolean isOutput_status_transmit() {
		return output_status_transmit;
	}

	/** Setter for output_status_transmit 
	 * 
	 * @param output_status_transmit The output_status_transmit to set. 
	 */
	public final void setOutput_status_transmit(boolean output_status_transmit) {
		this.output_status_transmit = output_status_transmit;
	}

	/** Getter for service_telegram 
	 * 
	 * @return Returns the service_telegram. 
	 */
	public final boolean isService_telegram() {
		return service_telegram;
	}

	/** Setter for service_telegram 
	 * 
	 * @param service_telegram The service_telegram to set. 
	 */
	public final void setService_telegram(boolean service_telegram) {
		this.service_telegram = service_telegram;
	}

	// Getter un Setter
	public final String getDescription() {
		// null, the text "null" and the empty string all fall back to the decimal ID.
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals(""))
			return enoceanID+"";
		return shortDesc;
	}

	public final String getLocation() {
		// Never returns null, so compareTo type 2 can call compareTo on the result.
		if (longDesc == null)
			return "";
		else
			return longDesc;
	}
	
	public final void setDescription(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	public final void setLocation(String argLocation) {
		this.longDesc = argLocation;
	}

	public final long getEnoceanID() {
		return this.enoceanID;
	}

	public final String getHexID() {
		return Tools.toHexString(this.enoceanID, false);
	}

	/**
	 * @return Returns the learnActive.
	 */
	public final boolean isLearnActive() {
		return learnActive;
	}

	/**
	 * @param learnActive
	 *            The learnActive to set.
	 */
	public final void setLearnActive(boolean learnActive) {
		this.learnActive = learnActive;
	}

	/**
	 * @return Returns the wrongCode.
	 */
	public final boolean hasWrongCode() {
		return wrongCode;
	}

	/**
	 * @param wrongCode
	 *            The wrongCode to set.
	 */
	public final void setWrongCode(boolean wrongCode) {
		this.wrongCode = wrongCode;
	}

	/**
	 * @return Returns the supportedSensors.
	 */
	public final String[] getSupportedSensors() {
		return supportedSensors;
	}

	/**
	 * @return Returns the sensorMessage.
	 */
	public final SensorMessage getSensorMessage() {
		return sensorMessage;
	}

	/**
	 * @return Returns the receivedConfigData.
	 */
	public final boolean isReceivedConfigData() {
		return receivedConfigData;
	}
	
	/**
	 * @return Returns key1.
	 */
	public final int getConfigKey1() {
		return key1;
	}

	/**
	 * @param key1
	 *            The key1 to set.
	 */
	public final void setConfigKey1(int key1) {
		this.key1 = key1;
	}

	/**
	 * @return Returns key2.
	 */
	public final int getConfigKey2() {
		return key2;
	}

	/**
	 * @param key2
	 *            The key2 to set.
	 */
	public final void setConfigKey2(int key2) {
		this.key2 = key2;
	}

	/**
	 * @return Returns key3.
	 */
	public final int getConfigKey3() {
		return key3;
	}

	/**
	 * @param key3
	 *            The key3 to set.
	 */
	public final void setConfigKey3(int key3) {
		this.key3 = key3;
	}

	/**
	 * @param learnedDevices
	 *            The learnedDevices to set.
	 */
	public final void setLearnedSensorVector(Vector<Sensor> learnedDevices, int argIntern) {
		// Stores the caller's Vector itself, not a copy; argIntern is ignored.
		this.learnedDevices = learnedDevices;
	}

	/**
	 * The method returns a copy of the current object.
	 * @return the clone.
	 */
	private TKO_SRCDO cloneDevice() {
		TKO_SRCDO theClone = null;
		try {
			// This cannot throw, because the class implements Cloneable; the null result is
			// reached only otherwise.
			theClone = (TKO_SRCDO) super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return theClone;
	}
	
	// Denn bekommt die SendConfig Methode der Gerätevisualisierung ein Signal
	// und entscheidet, dass das Gerät in den Lernmodus versetzt werden soll,
	// wird
	// diese Methode durchgelaufen.
	public final void setToLrn(final int callerID) {

		AirConfig.unLockTCM();
		// Ein eventuell gemeldeter falscher Code wird zurueckgesetzt
		wrongCode = false;

		// Der Befehl zum Versetzen eines Sensors in den Anlernmodus wird per
		// Array erzeugt
		byte[] ba = new byte[16];
		// Header bytes 0 to 3 are the same in every message this class sends. Byte 4 selects the
		// message kind: 0 for this learn request, 1 for configuration, 3 for each learned sensor
		// and -1 for control messages.
		ba[0] = 2;
		ba[1] = 32;
		ba[2] = 0;
		ba[3] = 2;
		ba[4] = 0;

		// Bit 7 der Einstellungen zeigt an, ob bereits eine EnOcean ID
		// bekannt ist
		int settings = (byte) Tools.getRandomInt(127);
		// An enoceanID of -1 means no radio ID is known yet (see the one-argument constructor).
		// Bit 7 of the settings byte tells the device which case applies; the lower bits come from
		// Tools.getRandomInt.
		if (enoceanID == -1) {
			settings = Tools.clearBit(settings, 7);
		} else {
			settings = Tools.setBit(settings, 7);
		}
		ba[5] = (byte) settings;

		// Die Bytes 6 bis 15 beinhalten den Authorization Key. Sind keine
		// Konfig-Codes gesetzt, so wird ein Authorization-Key in
		// der Laenge 10 und komplett zufaellig generiert. 
		
		// Sind Konfig-Codes gesetzt, werden diese in den Key eingebettet
		if (key1 == 0 && key2 == 0 && key3 == 0) {
			// With all three config keys 0, bytes 6 to 15 are all random.
			for (int i = 0; i < 10; i++) {
				ba[6 + i] = (byte) Tools.getRandomInt(255);
			}
		} else {
			// The key2 is stretched to be sent
			byte[] configCodeArray = Tools.stretchInt(key2, 3);
			// Otherwise each key is stretched to two bytes at fixed slots: key2 at 6 and 7, key3
			// at 9 and 10, key1 at 13 and 14. Bytes 8, 11, 12 and 15 are random filler.
			ba[6] = configCodeArray[0];
			ba[7] = configCodeArray[1];
			ba[8] = (byte) Tools.getRandomInt(255);
			// The key3 is stretched to be sent
			configCodeArray = Tools.stretchInt(key3, 1);
			ba[9] = configCodeArray[0];
			ba[10] =  configCodeArray[1];
			ba[11] = (byte) Tools.getRandomInt(255);
			ba[12] = (byte) Tools.getRandomInt(255);
			// The key1 is stretched to be sent
			configCodeArray = Tools.stretchInt(key1, 6);
			ba[13] = configCodeArray[0];
			ba[14] =  configCodeArray[1];
			ba[15] = (byte) Tools.getRandomInt(255);
		}
		// Das Kommando wird nun an den Enocean-USB-Stick verschickt.
		AirConfig.sendREMOTE_MAN(this.enoceanID, ba);

		final int callerID1 = callerID;
		// The task that waits for the sensor to be sent and which controls the
		// config procedure 
		SwingWorker task = new SwingWorker() {
			private Void  runInBackground() {
				// Runs on the SwingWorker thread, so the sleeps below do not block the Swing event
				// thread.
				long starttime = System.currentTimeMillis();
				// Ist die ID noch unbekannt, wird der User zum Anlernen
				// aufgefordert
				if (enoceanID == -1) {
					// Befor waiting the TCM is again unlocked - could be
					// locked by another device.
					AirConfig.unLockTCM();
					// With no ID known there is no answer to wait for. The user is prompted, and
					// the worker sleeps 3 seconds for each of the two prompts.
					this.firePropertyChange("progressInfo", null, language
							.getProperty("TKO_SRCDO.SetLRNMode.Text1"));
					this.firePropertyChange("indeterminate", null, Boolean.TRUE);

					while ((starttime + 3000) > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					this.firePropertyChange("progressInfo", null, language
							.getProperty("TKO_SRCDO.SetLRNMode.Text2"));
					this.firePropertyChange("indeterminate", null, Boolean.TRUE);
					starttime = System.currentTimeMillis();

					while ((starttime + 3000) > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}

					// For an unknown ID only callerID 255 continues, sending the configuration
					// with learn mode skipped. Every other caller ends here.
					switch (callerID1) {
					// Alleine auf den Button Set LRN/Send Config geklickt
					case 255:
						sendConfigMessages(true);
						break;
					// Keine weitere Aktion
					case -1:
						break;

					// default case
					default:

					}					
					
				}
				// Es ist bereits eine gueltige EnoceanId bekannt
				else {
					this.firePropertyChange("progressInfo", null, language
							.getProperty("TKO_SRCDO.SetLRNMode.Text2"));
					this.firePropertyChange("indeterminate", null, Boolean.TRUE);

					// Waits up to 10 seconds for learnActive or wrongCode, both set from outside
					// through their setters while the device answers.
					while (!learnActive && !wrongCode
							&& (starttime + 10000) > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}

					if (learnActive) {
						// The original request is repeated now that learn mode is active. 255
						// sends the configuration, -1 does nothing, and any other caller ID goes
						// back to sendConfigurationControlMessage as its command type.
						switch (callerID1) {
						// Alleine auf den Button Set LRN/Send Config geklickt
						case 255:
							sendConfigMessages(false);
							break;
						// Keine weitere Aktion
						case -1:
							break;
						// Die angeforderte Steuernachricht wird gesendet
						default:
							sendConfigurationControlMessage(callerID1);
						}
					} else {
						// Timed out or wrong code, so the run counts as failed. The unknown-ID
						// branch above never sets this.
						configurationStatus = 2;
					}
				}
				return null;
			}

			// doInBackground runs on a worker thread; runInBackground holds the actual steps.
			@Override
			protected final Object doInBackground() throws Exception {
				return runInBackground();
			}};
			 // The dialog uses the first open window as its owner; with no window open, the index
			 // 0 access throws.
			 ProgressDialog pdlg
			  = new ProgressDialog(
			  java.awt.Window.getWindows()[0], language.getProperty("TKO_SRCDO.SetLRNMode.Title"), task,false);
			 pdlg.setImage(ImageLoader	 .getSoftwareIcon());
			 task.execute();
			
	}

	/**
	 * @param message
	 *            The new sensorMessage to set.
	 */
	public final void setNewSensorMessage(SensorMessage message) {
		this.sensorMessage = message;
	}
	
	/**
	 * @param message
	 *            The message containing the configuration of the device.
	 */
	public final void setConfiguration(SensorMessage message) {
		// Set the current time
		lastReceiveTime = System.currentTimeMillis();
		// Decodes a configuration reply. Byte 5 selects the application and the layout of all
		// later bytes. An application outside 1 to 6 changes nothing but the stored message and
		// the receive time. The refreshed lastReceiveTime also extends a running wait in
		// sendConfigurationControlMessage case 1.
		this.sensorMessage = message;
		try {
			//Die application Information
			application = message.getData()[5]&0xff;
			
			// Which application is configured
			int dumInt = 0;
			// Every single-byte read masks with 0xff, so values 128 to 255 arrive as positive
			// ints: 0xC8 gives 200, not -56.
			switch(application){
			case 1:
			case 2:
				// Offset des Setpoints
				a12_setpointOffset = (message.getData()[6]&0xff );
				// OperationP
				a12_operation_P = (message.getData()[7]&0xff );
				// OperationI
				a12_operation_I = (message.getData()[8]&0xff );
				// Hysteresis
				a12_hysteresis = (message.getData()[9]&0xff );
				// Freeze Protection
				a12_freezeProtection = (message.getData()[11]&0xff );
				// PWM Cycle Time
				a12_pwmCycleTime = (message.getData()[12]&0xff );
				// delay on
				ptm_delay_on = (message.getData()[13]&0xff );
				// delay off
				ptm_delay_off = (message.getData()[14]&0xff );
				// SB Setpoint Korrektur
				a12_sp_correction_SB = (message.getData()[21]&0xff );
				// Eco Setpoint Korrektur
				a12_sp_correction_Eco = (message.getData()[22]&0xff );
				// Off Setpoint Korrektur
				a12_sp_correction_Off = (message.getData()[23]&0xff );
				// Basis Sollwert
				a12_basicSetpoint = message.getData()[24]&0xff;
				
				// Repeater
				dumInt = (message.getData()[25]&0xff );
				// Repeater decode: bit 0 gives level 2, otherwise bit 1 gives level 1, otherwise
				// 0. If both bits are set, bit 0 wins. sendConfigMessages writes level 1 as bit 1
				// and level 2 as bit 0, so a round trip keeps the value.
				if(Tools.testBit(dumInt,0)){
					repeater = 2;
				}					
				else if(Tools.testBit(dumInt,1)){
					repeater = 1;
				}					
				else{
					repeater = 0;
				}
				// Output On Status
				output_status_transmit = Tools.testBit(dumInt,2);
				// Output Inverted
				a12_output_inverted =  Tools.testBit(dumInt,3);
				// Treppenahaus Control
				stairway_ctrl =  Tools.testBit(dumInt,4);				
				// Controller Type
				if(Tools.testBit(dumInt,5)){
					a12_controller_type = 1;
				}					
				else{
					a12_controller_type = 0;
				}
				// CRC Aktiv
				crc = Tools.testBit(dumInt,6);
				// Security Aktiv
				security = Tools.testBit(dumInt,7);
				// Occupancy Information
				dumInt = (message.getData()[26]&0xff );
				occ_sensor_auto_on =  Tools.testBit(dumInt,1);				
				// Power-on decode: bits 2 and 3 both set give 2, bit 3 alone gives 0, and anything
				// else, including bit 2 alone, gives 1. sendConfigMessages writes 0 as bit 3, 2 as
				// bits 2 and 3, and 1 as neither.
				if(Tools.testBit(dumInt,2) && Tools.testBit(dumInt,3)){
					a12_power_on_status = 2;
				}					
				else if(Tools.testBit(dumInt,3)){
					a12_power_on_status = 0;
				}					
				else{
					a12_power_on_status = 1;
				}
				// Service Telegramm
				service_telegram = Tools.testBit(dumInt,4);
				// Fehlertelegramm bei verlust von F602
				if(Tools.testBit(dumInt,5)){
					sensor_missing_signal  = 1;
				}					
				else{
					sensor_missing_signal  = 0;
				}					
				// Monitor Sensor
				monitor_sensor_comm =  Tools.testBit(dumInt,6);				
				// Offset auch bei Morning, Day, Evening und Night
				a12_sp_correction_during_non_comfort =  Tools.testBit(dumInt,7);				
				break;				
			// Application 3 keeps the twilight setpoints as 16-bit values, low byte first. For 750
			// = 0x02EE the device sends 0xEE in byte 6 and 0x02 in byte 7. The two bytes are
			// swapped into a new array so the read sees 0x02, 0xEE. The button fields are read as
			// four 4-bit values starting at bit 80, which is byte 10.
			case 3:
				// Lux On Setpoint
				a3_twilight_on_setpoint = Tools.readIntFromByteArray(new byte[]{message.getData()[7],message.getData()[6]}, 0, 16);
				// Lux Off Setpoint
				a3_twilight_off_setpoint = Tools.readIntFromByteArray(new byte[]{message.getData()[9],message.getData()[8]}, 0, 16);
				// Kontakt 0 Short
				a3_button0s = Tools.readIntFromByteArray(message.getData(), 80, 4);
				// Kontakt 0 
				a3_button0 = Tools.readIntFromByteArray(message.getData(), 84, 4);
				// Kontakt 1 Short
				a3_button1s = Tools.readIntFromByteArray(message.getData(), 88, 4);
				// Kontakt 1 
				a3_button1 = Tools.readIntFromByteArray(message.getData(), 92, 4);
				// delay on
				ptm_delay_on = (message.getData()[12]&0xff );
				// delay off
				ptm_delay_off = (message.getData()[13]&0xff );
				// Repeater
				dumInt = (message.getData()[20]&0xff );
				if(Tools.testBit(dumInt,0)){
					repeater = 2;
				}					
				else if(Tools.testBit(dumInt,1)){
					repeater = 1;
				}					
				else{
					repeater = 0;
				}
				// Output On Status
				output_status_transmit = Tools.testBit(dumInt,2);
				// Output Inverted
				a3_output_inverted =  Tools.testBit(dumInt,3);
				// Treppenahaus Control
				stairway_ctrl =  Tools.testBit(dumInt,4);				
				// Visu Aktiv Control
				a3_visu =  Tools.testBit(dumInt,5);				
				// CRC Aktiv
				crc = Tools.testBit(dumInt,6);
				// Security Aktiv
				security = Tools.testBit(dumInt,7);
				// Occupancy Information
				dumInt = (message.getData()[21]&0xff );
				occ_sensor_auto_on =  Tools.testBit(dumInt,1);				
				if(Tools.testBit(dumInt,2) && Tools.testBit(dumInt,3)){
					a3_power_on_status = 2;
				}					
				else if(Tools.testBit(dumInt,3)){
					a3_power_on_status = 0;
				}					
				else{
					a3_power_on_status = 1;
				}
				// Service Telegramm
				service_telegram = Tools.testBit(dumInt,4);
				// Fehlertelegramm bei verlust von F602
				if(Tools.testBit(dumInt,5)){
					sensor_missing_signal  = 1;
				}					
				else{
					sensor_missing_signal  = 0;
				}					
				// Monitor Sensor
				monitor_sensor_comm =  Tools.testBit(dumInt,6);				
				// PIR Typ
				a3_pir =  Tools.testBit(dumInt,7);				
				break;	
			case 4:
				// On SetPoint
				a4_on_setPoint = (message.getData()[6]&0xff );
				// Off SetPoint
				a4_off_setPoint = (message.getData()[7]&0xff );
				// Basis Setpoint
				a4_base_setpoint = (message.getData()[8]&0xff );
				// SetpointOffset
				a4_sp_offset = (message.getData()[9]&0xff );
				// delay on
				ptm_delay_on = (message.getData()[10]&0xff );
				// delay off
				ptm_delay_off = (message.getData()[11]&0xff );
				
				// Repeater
				dumInt = (message.getData()[18]&0xff );
				if(Tools.testBit(dumInt,0)){
					repeater = 2;
				}					
				else if(Tools.testBit(dumInt,1)){
					repeater = 1;
				}					
				else{
					repeater = 0;
				}
				// Output On Status
				output_status_transmit = Tools.testBit(dumInt,2);
				// Output Inverted
				a4_output_inverted =  Tools.testBit(dumInt,3);
				// Treppenahaus Control
				stairway_ctrl =  Tools.testBit(dumInt,4);				
				// CRC Aktiv
				crc = Tools.testBit(dumInt,6);
				// Security Aktiv
				security = Tools.testBit(dumInt,7);
				// Occupancy Information
				dumInt = (message.getData()[19]&0xff );
				occ_sensor_auto_on =  Tools.testBit(dumInt,1);				
				if(Tools.testBit(dumInt,2) && Tools.testBit(dumInt,3)){
					a4_power_on_status = 2;
				}					
				else if(Tools.testBit(dumInt,3)){
					a4_power_on_status = 0;
				}					
				else{
					a4_power_on_status = 1;
				}
				// Service Telegramm
				service_telegram = Tools.testBit(dumInt,4);
				// Fehlertelegramm bei verlust von F602
				if(Tools.testBit(dumInt,5)){
					sensor_missing_signal  = 1;
				}					
				else{
					sensor_missing_signal  = 0;
				}					
				// Monitor Sensor
				monitor_sensor_comm =  Tools.testBit(dumInt,6);				
				break;	
			case 5:
				// Heat Setpoint Offset
				a5h_setpointOffset = (message.getData()[6]&0xff );
				// Heat Basis Sollwert
				a5h_basicSetpoint = (message.getData()[7]&0xff );
				// Honeywell Operation P
				a5h_operation_P = (message.getData()[8]&0xff );
				// Honeywell Operation I
				a5h_operation_I = (message.getData()[9]&0xff );
				// Honeywell Min Limit
				a5h_min_limit = (message.getData()[10]&0xff );
				// Honeywell Max Limit
				a5h_max_limit = (message.getData()[11]&0xff );
				// Honeywell Cycle Time
				a5h_pwmCycleTime = (message.getData()[12]&0xff );
				// Output Inverted
				dumInt = (message.getData()[13]&0xff );
				// Application 5 packs output inverted and power-on state into one byte per side.
				// Bit 0 is inverted. Bits 1 and 2 both set give power-on 2, bit 1 alone gives 0,
				// anything else gives 1. Byte 13 (heat) and byte 24 (cool) share this layout.
				a5h_output_inverted =  Tools.testBit(dumInt,0);
				// Power On Status
				if(Tools.testBit(dumInt,1) && Tools.testBit(dumInt,2)){
					a5h_power_on_status = 2;
				}					
				else if(Tools.testBit(dumInt,1)){
					a5h_power_on_status = 0;
				}					
				else{
					a5h_power_on_status = 1;
				}
				// Honeywell StandBy Correction
				a5h_sp_correction_SB = (message.getData()[14]&0xff );
				// Honeywell Eco Correction
				a5h_sp_correction_Eco = (message.getData()[15]&0xff );
				// Honeywell Off Correction
				a5h_sp_correction_Off = (message.getData()[16]&0xff );
				// Cool SetpointOffset
				a5c_setpointOffset = (message.getData()[17]&0xff );
				// Cold Setpoint
				a5c_basicSetpoint = (message.getData()[18]&0xff );
				// Cool Operation P
				a5c_operation_P = (message.getData()[19]&0xff );
				// Cool Operation I
				a5c_operation_I = (message.getData()[20]&0xff );
				// Cool Min Limit
				a5c_min_limit = (message.getData()[21]&0xff );
				// Cool Max Limit
				a5c_max_limit = (message.getData()[22]&0xff );
				// Cool Cycle Time
				a5c_pwmCycleTime = (message.getData()[23]&0xff );
				// Output Inverted
				dumInt = (message.getData()[24]&0xff );
				a5c_output_inverted =  Tools.testBit(dumInt,0);
				// Power On Status
				if(Tools.testBit(dumInt,1) && Tools.testBit(dumInt,2)){
					a5c_power_on_status = 2;
				}					
				else if(Tools.testBit(dumInt,1)){
					a5c_power_on_status = 0;
				}					
				else{
					a5c_power_on_status = 1;
				}
				// Cool StandBy Correction
				a5c_sp_correction_SB = (message.getData()[25]&0xff );
				// Cool Eco Correction
				a5c_sp_correction_Eco = (message.getData()[26]&0xff );
				// Cool Off Correction
				a5c_sp_correction_Off = (message.getData()[27]&0xff );
				// Changeover Temp
				a5_hc_changeovertemp = (message.getData()[28]&0xff );
				// Freeze Protection
				a5_hFreezeProtection = (message.getData()[30]&0xff );
				// delay on
				ptm_delay_on = (message.getData()[31]&0xff );
				// delay off
				ptm_delay_off = (message.getData()[32]&0xff );
	
				// Repeater
				dumInt = (message.getData()[39]&0xff );
				if(Tools.testBit(dumInt,0)){
					repeater = 2;
				}					
				else if(Tools.testBit(dumInt,1)){
					repeater = 1;
				}					
				else{
					repeater = 0;
				}
				// Output On Status
				output_status_transmit = Tools.testBit(dumInt,2);
				// Controller Type
				if(Tools.testBit(dumInt,5)){
					a5_controller_type = 1;
				}					
				else{
					a5_controller_type = 0;
				}
				// Treppenahaus Control
				stairway_ctrl =  Tools.testBit(dumInt,4);				
				// CRC Aktiv
				crc = Tools.testBit(dumInt,6);
				// Security Aktiv
				security = Tools.testBit(dumInt,7);
				// Occupancy Information
				dumInt = (message.getData()[40]&0xff );
				// Pipes
				if(Tools.testBit(dumInt,0)){
					a5_pipes = 1;
				}					
				else{
					a5_pipes = 0;
				}
				occ_sensor_auto_on =  Tools.testBit(dumInt,1);				
				// Service Telegramm
				service_telegram = Tools.testBit(dumInt,4);
				// Fehlertelegramm bei verlust von F602
				if(Tools.testBit(dumInt,5)){
					sensor_missing_signal  = 1;
				}					
				else{
					sensor_missing_signal  = 0;
				}					
				// Monitor Sensor
				monitor_sensor_comm =  Tools.testBit(dumInt,6);				
				// Offset auch bei Morning, Day, Evening und Night
				a5_sp_correction_during_non_comfort =  Tools.testBit(dumInt,7);				
				break;				
			// Application 6 stores temperatures in tenths as 16-bit values, low byte first, and
			// divides by 10 here. Bytes 7 and 8 holding 0xD7 and 0x00 give 215, read as 21.5. Lux
			// and CO values use the same 16-bit layout without scaling. RH values and the window
			// conditions are single bytes.
			case 6:
				// Temperature On Condition				
				a6_temp_on_condition = message.getData()[6]&0xff ;
				// Temperature SetPoint
				a6_temp_on_value = (double)Tools.readIntFromByteArray(new byte[]{message.getData()[8],message.getData()[7]}, 0,16)/10;
				// Temperature Off Condition				
				a6_temp_off_condition = message.getData()[9]&0xff ;
				// Temperature SetPoint
				a6_temp_off_value = (double)Tools.readIntFromByteArray(new byte[]{message.getData()[11],message.getData()[10]}, 0,16)/10;
				// Lux On Condition				
				a6_lux_on_condition = message.getData()[12]&0xff ;
				// Lux SetPoint
				a6_lux_on_value = Tools.readIntFromByteArray(new byte[]{message.getData()[14],message.getData()[13]}, 0,16);
				// Lux Off Condition				
				a6_lux_off_condition = message.getData()[15]&0xff ;
				// Lux SetPoint
				a6_lux_off_value = Tools.readIntFromByteArray(new byte[]{message.getData()[17],message.getData()[16]}, 0,16);
				// CO Quality On Condition				
				a6_co_on_condition = message.getData()[18]&0xff ;
				// CO Quality SetPoint
				a6_co_on_value = Tools.readIntFromByteArray(new byte[]{message.getData()[20],message.getData()[19]}, 0,16);
				// CO Quality Off Condition				
				a6_co_off_condition = message.getData()[21]&0xff ;
				/// CO Quality SetPoint
				a6_co_off_value = Tools.readIntFromByteArray(new byte[]{message.getData()[23],message.getData()[22]}, 0,16);
				// RH On Condition				
				a6_rh_on_condition = message.getData()[24]&0xff ;
				// RH On SetPoint
				a6_rh_on_value = message.getData()[25]&0xff ;
				// RH Off Condition				
				a6_rh_off_condition = message.getData()[26]&0xff ;
				/// RH Off SetPoint
				a6_rh_off_value = message.getData()[27]&0xff ;
				// Fensterkontakt On Condition				
				a6_window_on_condition = message.getData()[28]&0xff ;
				/// Fensterkontakt Off Condition
				a6_window_off_condition = message.getData()[29]&0xff ;
				// delay on
				ptm_delay_on = (message.getData()[30]&0xff );
				// delay off
				ptm_delay_off = (message.getData()[31]&0xff );
				
				// Repeater
				dumInt = (message.getData()[38]&0xff );
				if(Tools.testBit(dumInt,0)){
					repeater = 2;
				}					
				else if(Tools.testBit(dumInt,1)){
					repeater = 1;
				}					
				else{
					repeater = 0;
				}
				// Output On Status
				output_status_transmit = Tools.testBit(dumInt,2);
				// Output Inverted
				a6_output_inverted =  Tools.testBit(dumInt,3);
				// Treppenahaus Control
				stairway_ctrl =  Tools.testBit(dumInt,4);				
				// CRC Aktiv
				crc = Tools.testBit(dumInt,6);
				// Security Aktiv
				security = Tools.testBit(dumInt,7);
				// Occupancy Information
				dumInt = (message.getData()[39]&0xff );
				occ_sensor_auto_on =  Tools.testBit(dumInt,1);				
				if(Tools.testBit(dumInt,2) && Tools.testBit(dumInt,3)){
					a6_power_on_status = 2;
				}					
				else if(Tools.testBit(dumInt,3)){
					a6_power_on_status = 0;
				}					
				else{
					a6_power_on_status = 1;
				}
				// Service Telegramm
				service_telegram = Tools.testBit(dumInt,4);
				// Fehlertelegramm bei verlust von F602
				if(Tools.testBit(dumInt,5)){
					sensor_missing_signal  = 1;
				}					
				else{
					sensor_missing_signal  = 0;
				}					
				// Monitor Sensor
				monitor_sensor_comm =  Tools.testBit(dumInt,6);				
				break;				
			default:						
			}
			
			// The pane is rebuilt only while this device is on screen.
			if (!isVisible) {
				return;
			} else {
				AirConfig.rebuildPane();
			}
		} catch (Exception e) {
			// Any exception, such as a data array shorter than the layout needs, ends the decode
			// with a dialog. Fields assigned before the failing read keep their new values.
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language
					.getProperty("TKO_SRCDO.InvalidConfigData.Text"), language
					.getProperty("TKO_SRCDO.InvalidConfigData.Title"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
	
	// This method handles the configuration messages for this smart device
	public final void sendConfigurationControlMessage(int argType) {
		// Control messages are 7 bytes: the common header, 0xFF in byte 4, the command code in
		// byte 5 and a parameter in byte 6, usually helperInt or 0. Set helperInt through
		// setHelperInt before calling.
		byte[] ba = new byte[7];
		ba[0] = 2;
		ba[1] = 32;
		ba[2] = 0;
		ba[3] = 2;
		ba[4] = -1;

		// Most commands need learn mode. When learnActive is false they call setToLrn with their
		// own code, and the setToLrn worker calls back here with that code once learnActive turns
		// true. The wrongCode checks keep this from asking again after a wrong code was reported.
		switch (argType) {
			case 255: // Abfragen
			// Queries pick their kind from helperInt 0 to 3; any other value sends nothing. The
			// two byte arguments equal header bytes 1 and 3.
			switch (helperInt) {
				case 0: // Std
				RemoteManagement.queryStd((byte)0x20, (byte)2);
				break;
				case 1: // Safe
				RemoteManagement.querySafe((byte)0x20, (byte)2);
				break;
				case 2: // RSSI
				RemoteManagement.queryRSSI((byte)0x20, (byte)2);
				break;
				case 3: // Time
				RemoteManagement.queryTime((byte)0x20, (byte)2);
				break;
			}
		break;
			case 250:

			ba[5] = (byte) 0xfa;
			ba[6] = 0;
			AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
			break;

		// Identifiziere das Geraet
		case 170: {
			// Das zur Wiedererkennung vergebene Byte wird gesetzt
			ba[5] = (byte) 0xaa;
			ba[6] = (byte) helperInt;

			// Es wir geprueft ob sich das Geraet im Lernmodus befindet. Wen
			// nicht
			// wird es zum Lernen aufgefordert.
			if (learnActive) {			
				// Die Identifikations-Nachricht wird gesendet, die Dauer in
				// Sekunden steht in helperInt
				final int finalInt = helperInt;
				// helperInt is copied to finalInt before the worker starts, so a later
				// setHelperInt cannot change the wait. It is the duration in seconds: 5 gives a
				// 5000 ms wait.
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
				SwingWorker task = new SwingWorker() {
					private Void  runInBackground() {
						this.firePropertyChange("progressInfo", null, language
								.getProperty("TKO_SRCDO.IdentDevice.Text"));
						this.firePropertyChange("indeterminate", null, Boolean.TRUE);

						long starttime = System.currentTimeMillis();

						while ((starttime + (finalInt*1000)) > System
								.currentTimeMillis()) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
						return null;
					}

					@Override
					protected final Object doInBackground() throws Exception {
						return runInBackground();
					}};
					 ProgressDialog pdlg
					  = new ProgressDialog(
					  java.awt.Window.getWindows()[0], language.getProperty("TKO_SRCDO.IdentDevice.Title"), task,false);
					 pdlg.setImage(ImageLoader	 .getSoftwareIcon());
					 task.execute();	
			}

			// Steht an, den Sensor ueber das Lernmodus-Command in den Lernmodus
			// zu versetzen
			else {
				setToLrn(170);
			}
			break;
		}
			
		case 0:
			ba[5] = (byte) 0x00;
			ba[6] = 0;
			// Sent only while learn mode is active or the ID is unknown; otherwise this call does
			// nothing. sendConfigMessages uses it after a successful run.
			if (learnActive || enoceanID == -1) {
				// Das Datenpaket wird an das Geraet verschickt
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
			}
			break;

		// Fordere die Konfigurations-Daten an
		case 1:
			// Cleared before the request, so only the end-of-list marker of this answer can end
			// the wait below.
			receivedConfigData = false;

			ba[5] = (byte) 0x01;
			ba[6] = 0;
			if (!learnActive) {
				setToLrn(1);
			}
			// Geraet ist zum Empfang der Konfiguration bereit
			else {
				// Das Grundpaket wird gesendet
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
				// Der Task, der doch nur warten wird
				SwingWorker task = new SwingWorker() {
					private Void  runInBackground() {
						this.firePropertyChange("progressInfo", null, language
								.getProperty("TKO_SRCDO.ReqConfigData.Text"));
						this.firePropertyChange("indeterminate", null, Boolean.TRUE);

						// The deadline counts from lastReceiveTime, and setConfiguration and
						// addLearnedSensorOTA refresh that field on every incoming message. Each
						// sensor record therefore pushes the 3 second limit out again, so a long
						// list keeps the wait alive. The loop ends early only when
						// receivedConfigData turns true.
						lastReceiveTime = System.currentTimeMillis();
						while (!receivedConfigData
								&& (lastReceiveTime + 3000) > System
										.currentTimeMillis()) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}

						// No end-of-list marker arrived within the window. The state change to
						// DONE is announced before the error dialog is shown.
						if (!receivedConfigData) {
							this.firePropertyChange("state", null,
									SwingWorker.StateValue.DONE);
							JOptionPane
									.showMessageDialog(
											AirConfig.getFrame(),
											language
													.getProperty("TKO_SRCDO.NoConfigData.Text"),
											language
													.getProperty("TKO_SRCDO.NoConfigData.Title"),
											JOptionPane.ERROR_MESSAGE);
						}
						return null;
					}

					@Override
					protected final Object doInBackground() throws Exception {
						return runInBackground();
					}};
					 ProgressDialog pdlg
					  = new ProgressDialog(
					  java.awt.Window.getWindows()[0], language.getProperty("TKO_SRCDO.ReqConfigData.Title"), task,false);
					 pdlg.setImage(ImageLoader	 .getSoftwareIcon());
					 task.execute();				
			}
			break;

		// Setze Sensor auf Overtake
		case 2:
			ba[5] = (byte) 0x02;
			ba[6] = 0;
			if (learnActive) {
				// Das Datenpaket wird an das Geraet verschickt
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
			} else {
				if (!wrongCode) {
					// Die Lernbit Anfrage wird raus geschickt und wartet auf
					// eine Antwort. Dies entspricht dem Klick auf den ZIELBUtton
					setToLrn(2);
				}
			}
			break;

		// Setze Mobile Ziel im Lernmodus
		case 3:
			ba[5] = (byte) 0x03;
			ba[6] = 0;
			if (learnActive) {
				// Das Datenpaket wird an das Geraet verschickt
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
			} else {
				if (!wrongCode) {
					// Die Lernbit Anfrage wird raus geschickt und wartet auf
					// eine Antwort. Dies entspricht dem Klick auf den ZIELBUtton
					setToLrn(3);
				}
			}
			break;
			
		// Motion-Lernanfrage
		case 4:
			ba[5] = (byte) 0x04;
			ba[6] = (byte) helperInt;
			if (!learnActive) {
				if (!wrongCode) {
					// Die Lernbit Anfrage wird raus geschickt und wartet auf
					// eine Antwort. Dies entspricht dem Klick auf den ZIELBUtton
					setToLrn(4);
				}
			}
			else {
				// Das Grundpaket wird gesendet
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
				// Der Task, der doch nur warten wird
				SwingWorker task = new SwingWorker() {
					private Void  runInBackground() {
						AirConfig.unLockTCM();

						this.firePropertyChange("progressInfo", null, language
								.getProperty("TKO_SRCDO.ReqMotionLRN.Text"));
						this.firePropertyChange("indeterminate", null, Boolean.TRUE);

						long starttime = System.currentTimeMillis();

						// A fixed 3 second wait; nothing ends it early.
						while ((starttime + 3000) > System
								.currentTimeMillis()) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
						return null;
					}

					@Override
					protected final Object doInBackground() throws Exception {
						return runInBackground();
					}};
					 ProgressDialog pdlg
					  = new ProgressDialog(
					  java.awt.Window.getWindows()[0], language.getProperty("TKO_SRCDO.ReqMotionLRN.Title"), task,false);
					 pdlg.setImage(ImageLoader	 .getSoftwareIcon());
					 task.execute();					
			}
			break;

		// Zum Bearbeiten der Liste der gelernten Module
		case 5:
			ba[5] = (byte) 0x05;
			ba[6] = (byte) helperInt;;
			if (learnActive) {
				// Das Datenpaket wird an das Geraet verschickt
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
			} else {
				if (!wrongCode) {
					// Die Lernbit Anfrage wird raus geschickt und wartet auf
					// eine Antwort. Dies entspricht dem Klick auf den ZIELBUtton
					setToLrn(5);
				}
			}
			break;

			// Zum Daten anfordern
		case 8:
			// Alte Daten nun loeschen
			rssiVector.removeAllElements();
			// Old RSSI and error entries are dropped and receivedData is cleared. The 20 second
			// wait then ends only on the new 0xFFFFFFFF marker from addRSSIMessage or
			// addErrorMessage.
			errorVector.removeAllElements();
			receivedData = false;
			// Uses the same command code 0x01 as case 1 but carries helperInt as the parameter.
			ba[5] = (byte) 0x01;
			ba[6] = (byte) helperInt;;
			if (!learnActive) {
					if (!wrongCode) {
						// Die Lernbit Anfrage wird raus geschickt und wartet auf
						// eine Antwort. Dies entspricht dem Klick auf den ZIELBUtton
						setToLrn(8);
					}
			}
			else {
				
				// Das Grundpaket wird gesendet
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);
				// Der Task, der doch nur warten wird
				SwingWorker task = new SwingWorker() {
					private Void  runInBackground() {
						this.firePropertyChange("progressInfo", null, language
								.getProperty("TKO_SRCDO.ReqData.Text"));
						this.firePropertyChange("indeterminate", null, Boolean.TRUE);

						long starttime = System.currentTimeMillis();
						// Waits at most 20 seconds; a full wait of 20 000 ms ends with the error
						// dialog.
						while (!receivedData && (starttime + 20000) > System
								.currentTimeMillis()) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
	
						if (!receivedData) {
							this.firePropertyChange("state", null,
									SwingWorker.StateValue.DONE);
							JOptionPane
									.showMessageDialog(
											AirConfig.getFrame(),
											language
													.getProperty("TKO_SRCDO.NoData.Text"),
											language
													.getProperty("TKO_SRCDO.NoData.Title"),
											JOptionPane.ERROR_MESSAGE);
						}
						return null;
					}

					@Override
					protected final Object doInBackground() throws Exception {
						return runInBackground();
					}};
					 ProgressDialog pdlg
					  = new ProgressDialog(
					  java.awt.Window.getWindows()[0], language.getProperty("TKO_SRCDO.ReqData.Title"), task,false);
					 pdlg.setImage(ImageLoader	 .getSoftwareIcon());
					 task.execute();				}
			break;

			// Setzte ueber Zieltaste als Senzor
		case 7:
			ba[5] = 0x07;
			ba[6] = 0;
			if (learnActive) {
				// Das Grundpaket wird gesendet
				AirConfig.sendREMOTE_MAN(this.enoceanID, ba);

			} else {
				if (!wrongCode) {
					// Die Lernbit Anfrage wird raus geschickt und wartet auf
					// eine Antwort. Dies entspricht dem Klick auf den ZIELBUtton
					setToLrn(0x07);
				}
			}
			break;
		}
	}	

	// A SensorMessage has bean received from the module. Store the data in the
	// data storage
	public final void addLearnedSensorOTA(SensorMessage message, String profile, long eoid) {
		// Handles one learned-sensor record sent by the device. Byte 12 gives the list position
		// and byte 13 the option bits; both match what sendConfigMessages writes into bytes 12 and
		// 13. Each call refreshes lastReceiveTime.
		lastReceiveTime = System.currentTimeMillis();
		boolean whichChannel = false;

		// Die Optionen des gelernten Sensors
		int options = message.getData()[13]&0xff;
		// Bit 2 of the options selects list 1 or 2 for addLearnedSensor; only list 1 is stored
		// there.
		whichChannel =  Tools.testBit(options,2);
		
		// Um die Reihenfolge aus dem Config Vektor wieder zu generieren
		// wird gleich der Sensor zur Position gespeichert
		int prio = message.getData()[12]&0xff;
		// Sensoren u. Gateway-Konfiguration
		if (!profile.equals("ff-ff-ff") && !profile.equals("FF-FF-FF")) {
			// Ist das Funkwort-ENdgeraet ein Sensor oder ein Aktor
			boolean tempSensorType = Tools.testBit(options,0);
			// Steht das Funkwort-Endgeraet auf Reverse?
			boolean tempReversed = Tools.testBit(options,7);
			// Bit 0 of the options marks sensor versus actor and bit 7 marks reverse operation.
			// Bit 4 is the destination check, kept in slot 0 of the sensor's boolean array and
			// sent back as bit 4.
			boolean checkDestination = Tools.testBit(options,4);
			// Handelt es sich bei dem uebermittelten Sensor um einen FWD Sensor?
			if (profile.toUpperCase().equals("F6-02-01")
					|| profile.toUpperCase().equals("F6-02-02")
					|| profile.toUpperCase().equals("F6-03-01")
					|| profile.toUpperCase().equals("F6-03-02")) {
				
				// Der Sensor wird angelegt
				profile = profile.toUpperCase();
				// Profiles are stored in upper case, so f6-02-01 from the device is kept as
				// F6-02-01.
				Sensor s = new Sensor(eoid, profile);
				s.addToBooleanArray(0, checkDestination);
				
				// Does the FWD Sensor has 1,2 or 4 Taster?
				boolean singleDouble = Tools.testBit(options, 5);
				boolean accept = Tools.testBit(options, 6);
				// A 0 in the REORG Telegramm indicates, that this sensor is a sensor
				if(!tempSensorType){
					// Is this an FWD Sensor or FWR Receiver and how many buttons and are they active
					if(!singleDouble){
						// Type table for F6-02 and F6-03. As a sensor (bit 0 clear), bit 5 clear
						// gives 0 and set gives 1. As an actor, bits 5 and 6 give 2, bit 5 alone
						// 3, bit 6 alone 4, and neither 5.
						s.setSensorType(0);
					}								
					else{
						s.setSensorType(1);
					}								
				}								
				else{
					if(singleDouble && !accept){
						s.setSensorType(3);
					}								
					else if(singleDouble && accept){
						s.setSensorType(2);
					}								
					else if(!singleDouble && !accept){
						s.setSensorType(5);
					}								
					else if(!singleDouble && accept){
						s.setSensorType(4);
					}								
				}
				

				// Ist das Endgeraet Reverse eingestellt?
				if (tempReversed) {
					s.setReversedOperation(true);
				}

				// Wird der Sensor gemapped oder normal als FWD Modul
				// gelernt
				if (!whichChannel) {
					addLearnedSensor(prio, s, 1);
				} else {
					// In addLearnedSensor() wird auf auf die Aenderung der
					// Sensoren reagiert
					addLearnedSensor(prio, s, 2);
				}

			} else if (profile.toUpperCase().equals("F6-04-01")) {
				
				// Der Sensor wird angelegt
				profile = profile.toUpperCase();
				Sensor s = new Sensor(eoid, profile);
				s.addToBooleanArray(0, checkDestination);

				// Ist das Funkendgeraet auf ON/Off gesetzt?
				boolean onOff = Tools.testBit(options, 3);
				// Wenn ON/Off nicht gesetzt ist, erfolgt das Mapping auf Dim
				if (!onOff) {
					// For F6-04-01, bit 3 clear gives type 0 and set gives 1. sendConfigMessages
					// writes type 1 back as bit 3.
					s.setSensorType(0);
				} else {
					s.setSensorType(1);
				}

				// Ist das Endgeraet Reverse eingestellt?
				if (tempReversed) {
					s.setReversedOperation(true);
				}

				if (!whichChannel) {
					addLearnedSensor(prio, s, 1);
				} else {
					addLearnedSensor(prio, s, 2);
				}

			} else if (profile.toUpperCase().equals("F6-10-00")) {
				
				// Der Sensor wird angelegt
				profile = profile.toUpperCase();
				Sensor s = new Sensor(eoid, profile);
				s.addToBooleanArray(0, checkDestination);
				// Ist das Endgeraet Reverse eingestellt?
				if (tempReversed) {
					s.setReversedOperation(true);
				}
				if (!whichChannel) {
					addLearnedSensor(prio, s, 1);
				} else {
					addLearnedSensor(prio, s, 2);
				}

			} else if (profile.toUpperCase().equals("D5-00-01")) {
				
				// Der Sensor wird angelegt
				profile = profile.toUpperCase();
				Sensor s = new Sensor(eoid, profile);
				s.addToBooleanArray(0, checkDestination);
				// Ist das Funkendgeraet auf ON/Off gesetzt?
				if (tempSensorType) {
					// D5-00-01 takes type 1 from bit 0. Otherwise the Sensor keeps the type its
					// constructor gave it.
					s.setSensorType(1);
				}

				// Ist das Endgeraet Reverse eingestellt?
				if (tempReversed) {
					s.setReversedOperation(true);
				}

				if (!whichChannel) {
					addLearnedSensor(prio, s, 1);
				} else {
					addLearnedSensor(prio, s, 2);
				}

			} else if (profile.toUpperCase().startsWith("A5-07")) {
				
				// Der Sensor wird angelegt
				profile = profile.toUpperCase();
				Sensor s = new Sensor(eoid, profile);
				s.addToBooleanArray(0, checkDestination);
				// Handelt es sich um einen Praesenzmelder?
				boolean isOccupancy = Tools.testBit(options, 3);
				// A5-07 profiles take type 1 from bit 3. sendConfigMessages writes type 1 back as
				// bit 3.
				if (isOccupancy) {
					s.setSensorType(1);
				}

				// Ist das Endgeraet Reverse eingestellt?
				if (tempReversed) {
					s.setReversedOperation(true);
				}

				if (!whichChannel) {
					addLearnedSensor(prio, s, 1);
				} else {
					addLearnedSensor(prio, s, 2);
				}

			} else if (profile.toUpperCase().startsWith("A5-02")
					|| profile.toUpperCase().startsWith("A5-04")
					|| profile.toUpperCase().startsWith("A5-08")
					|| profile.toUpperCase().startsWith("A5-10")) {
				
				// Der Sensor wird angelegt
				profile = profile.toUpperCase();
				Sensor s = new Sensor(eoid, profile);
				s.addToBooleanArray(0, checkDestination);

				// For these A5 families, bit 0 gives type 2, which sendConfigMessages writes back
				// as bit 0. The reverse flag is not taken over in this branch.
				boolean isHC = Tools.testBit(options, 0);
				if (isHC) {
					s.setSensorType(2);
				}

				if (!whichChannel) {
					addLearnedSensor(prio, s, 1);
				} else {
					addLearnedSensor(prio, s, 2);
				}

			} else {
				// Any other profile is stored with no type, no reverse flag and no
				// destination-check entry.
				if (!whichChannel) {
					this.addLearnedSensor(prio, new Sensor(eoid,
							profile.toUpperCase()), 1);
				} else {
					this.addLearnedSensor(prio, new Sensor(eoid,
							profile.toUpperCase()), 2);
				}
			}
		} else {				
			// A profile of ff-ff-ff marks the end of the sensor list sent by the device. Only this
			// marker sets receivedConfigData, which ends the wait in
			// sendConfigurationControlMessage case 1 and allows the pane rebuild below.
			this.receivedConfigData = true;	
		}

		// Once the end marker has been seen, the pane is rebuilt. addLearnedSensor already
		// rebuilds after each record while visible.
		if (receivedConfigData && isVisible) {
			AirConfig.rebuildPane();
		}
	}

	// A SensorMessage has bean received from the module. Store the data in the
	// data storage
	public final void addRSSIMessage(SensorMessage message) {
		// The sensor ID is the 32 bits from bit 40, which are bytes 5 to 8. 0xFFFFFFFF is the end
		// marker: it sets receivedData, which ends the 20 second wait of command 8.
		long sensorID = Tools.readLongFromByteArray(message.getData(), 40, 32);
		// Die ID 0xFFFFFFFF zeigt an, dass alle Daten verarbeitet wurden
		if (sensorID == 0xFFFFFFFFL) {
			this.receivedData = true;
		} else {
			// Das Array, welches die RSSI Werte beinhaltet, wird
			// aus der Sensor Message ausgelesen
			int[] tempRSSI = new int[10];
			// Bytes 9 to 18 hold ten unsigned readings, stored negated: 0x4B becomes -75.
			tempRSSI[0] = -(message.getData()[9] & 0xFF);
			tempRSSI[1] = -(message.getData()[10] & 0xFF);
			tempRSSI[2] = -(message.getData()[11] & 0xFF);
			tempRSSI[3] = -(message.getData()[12] & 0xFF);
			tempRSSI[4] = -(message.getData()[13] & 0xFF);
			tempRSSI[5] = -(message.getData()[14] & 0xFF);
			tempRSSI[6] = -(message.getData()[15] & 0xFF);
			tempRSSI[7] = -(message.getData()[16] & 0xFF);
			tempRSSI[8] = -(message.getData()[17] & 0xFF);
			tempRSSI[9] = -(message.getData()[18] & 0xFF);

			// One entry per message. Repeated IDs stay as separate entries until command 8 clears
			// the vector.
			rssiVector.add(new SensorRSSI(new Sensor(sensorID),tempRSSI));
		}
		if (receivedData && isVisible) {
			AirConfig.rebuildPane();
		}
	}

	// A SensorMessage has bean received from the module. Store the data in the
	// data storage
	public final void addErrorMessage(SensorMessage message) {
		// The same end marker as in addRSSIMessage. Records and the marker may arrive on either
		// path; each sets the shared receivedData.
		long sensorID = Tools.readLongFromByteArray(message.getData(), 40, 32);

		// Die ID 0xFFFFFFFF zeigt an, dass alle Daten verarbeitet wurden
		if (sensorID == 0xFFFFFFFFL) {
			this.receivedData = true;
		} else {
			// Die Fehler-IDs werden aus der Sensor Message ausgelesen
			int errorID1 = message.getData()[9] & 0xFF;
			int errorID2 = message.getData()[10] & 0xFF;

			// The two error bytes 9 and 10 are kept only as text built with Tools.toHexString; the
			// numeric values are not stored.
			String tempErrorString = "Error: " + Tools.toHexString(errorID1) + ", "
					+ Tools.toHexString(errorID2);

			errorVector
					.add(new SensorERROR(new Sensor(sensorID), tempErrorString));
		}
		if (receivedData && isVisible) {
			AirConfig.rebuildPane();
		}
	}

	// Liefert den Inhalt des entsprechenden Vektors zurueck
	public final Vector<Sensor> getLearnedSensorVector(int argIntern){
		// Only list 1 exists. Any other argIntern returns null, so callers must check.
		switch (argIntern) {
		case 1:
			return this.learnedDevices;
		default:
			return null;
		}
	}

	// Der Sensor wird in den Vektor eingfuegt
	private void addLearnedSensor(int position, Sensor s, int argIntern) {

		// In jedem Fall soll der Sensor wenn er lernt, in den Vektor eingefuegt
		// werden
		switch (argIntern) {
		case 1:
			// A position at or past the end appends: with 2 entries, position 5 lands at index 2.
			// Inside the list the entry is inserted and later entries shift up. Duplicate IDs are
			// not checked. Any argIntern other than 1 stores nothing but still rebuilds the pane.
			if (position >= learnedDevices.size()) {
				learnedDevices.add(s);
			} else {
				learnedDevices.add(position, s);
			}
		}
		// Es wird nur die Visualisierung neu aufgerollt, wenn das Modul in die
		// Visualisierung eingebaut ist
		if (isVisible)
			AirConfig.rebuildPane();
	}

	// Hier baue ich meine Methode, die die Daten von nicht-null-Objekten, auch
	// die der jeweiligen Unterobjekt, die die Getter-Methoden oben bereitstellen,
	// kopiert
	public void copyData(SmartDevice argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
		// The argument must be a TKO_SRCDO; any other SmartDevice throws ClassCastException here.
		TKO_SRCDO argRelay = (TKO_SRCDO) argSmartDevice;
		// Achtung Modul und Firmware koennen verschieden sein
		if (argRelay.version != 0 && this.version != argRelay.version) {
			if (JOptionPane.showConfirmDialog(AirConfig.getFrame(), language
					.getProperty("VersionMismatch.Text"), language
					.getProperty("VersionMismatch.Titel"),
					JOptionPane.YES_NO_OPTION) == 1) {
				return;
			}
		}

		// All configuration fields and the three keys are taken over. enoceanID, the descriptions,
		// version and the runtime state stay as they are.
		this.repeater = argRelay.repeater;
		this.application = argRelay.application;
		this.a12_setpointOffset = argRelay.a12_setpointOffset;
		this.a12_operation_P = argRelay.a12_operation_P;
		this.a12_operation_I = argRelay.a12_operation_I;
		this.a12_hysteresis = argRelay.a12_hysteresis;
		this.a12_freezeProtection = argRelay.a12_freezeProtection;
		this.a12_pwmCycleTime = argRelay.a12_pwmCycleTime;
		this.a12_sp_correction_Eco = argRelay.a12_sp_correction_Eco;
		this.a12_sp_correction_Off = argRelay.a12_sp_correction_Off;
		this.a12_sp_correction_SB = argRelay.a12_sp_correction_SB;
		this.a12_basicSetpoint = argRelay.a12_basicSetpoint;
		this.a12_controller_type = argRelay.a12_controller_type;
		this.a12_power_on_status = argRelay.a12_power_on_status;
		this.a12_output_inverted = argRelay.a12_output_inverted;
		this.a12_sp_correction_during_non_comfort = argRelay.a12_sp_correction_during_non_comfort;		
		this.a3_twilight_on_setpoint = argRelay.a3_twilight_on_setpoint;
		this.a3_twilight_off_setpoint = argRelay.a3_twilight_off_setpoint;
		this.a3_power_on_status = argRelay.a3_power_on_status;
		this.a3_output_inverted = argRelay.a3_output_inverted;
		this.a3_pir = argRelay.a3_pir;
		this.a3_visu = argRelay.a3_visu;
		this.a3_button0 = argRelay.a3_button0;
		this.a3_button1 = argRelay.a3_button1;
		this.a3_button0s = argRelay.a3_button0s;
		this.a3_button1s = argRelay.a3_button1s;
		this.a4_on_setPoint = argRelay.a4_on_setPoint;		
		this.a4_off_setPoint = argRelay.a4_off_setPoint;		
		this.a4_base_setpoint = argRelay.a4_base_setpoint;
		this.a4_sp_offset = argRelay.a4_sp_offset;
		this.a4_power_on_status = argRelay.a4_power_on_status;
		this.a4_output_inverted = argRelay.a4_output_inverted;
		this.a5_hc_changeovertemp = argRelay.a5_hc_changeovertemp;
		this.a5h_setpointOffset = argRelay.a5h_setpointOffset;
		this.a5h_basicSetpoint = argRelay.a5h_basicSetpoint;
		this.a5h_operation_P = argRelay.a5h_operation_P;
		this.a5h_operation_I = argRelay.a5h_operation_I;
		this.a5h_min_limit = argRelay.a5h_min_limit;
		this.a5h_max_limit = argRelay.a5h_max_limit;
		this.a5h_pwmCycleTime = argRelay.a5h_pwmCycleTime;
		this.a5h_power_on_status = argRelay.a5h_power_on_status;
		this.a5h_sp_correction_Eco = argRelay.a5h_sp_correction_Eco;
		this.a5h_sp_correction_Off = argRelay.a5h_sp_correction_Off;
		this.a5h_sp_correction_SB = argRelay.a5h_sp_correction_SB;
		this.a5h_output_inverted = argRelay.a5h_output_inverted;
		this.a5c_setpointOffset = argRelay.a5c_setpointOffset;
		this.a5c_basicSetpoint = argRelay.a5c_basicSetpoint;
		this.a5c_operation_P = argRelay.a5c_operation_P;
		this.a5c_operation_I = argRelay.a5c_operation_I;
		this.a5c_min_limit = argRelay.a5c_min_limit;
		this.a5c_max_limit = argRelay.a5c_max_limit;
		this.a5c_pwmCycleTime = argRelay.a5c_pwmCycleTime;
		this.a5c_power_on_status = argRelay.a5c_power_on_status;
		this.a5c_sp_correction_Eco = argRelay.a5c_sp_correction_Eco;
		this.a5c_sp_correction_Off = argRelay.a5c_sp_correction_Off;
		this.a5c_sp_correction_SB = argRelay.a5c_sp_correction_SB;
		this.a5c_output_inverted = argRelay.a5c_output_inverted;
		this.a5_hFreezeProtection = argRelay.a5_hFreezeProtection;
		this.a5_controller_type = argRelay.a5_controller_type;
		this.a5_sp_correction_during_non_comfort = argRelay.a5_sp_correction_during_non_comfort;		
		this.a5_pipes = argRelay.a5_pipes;
		this.a6_temp_on_condition = argRelay.a6_temp_on_condition;
		this.a6_temp_on_value = argRelay.a6_temp_on_value;
		this.a6_temp_off_condition = argRelay.a6_temp_off_condition;
		this.a6_temp_off_value = argRelay.a6_temp_off_value;
		this.a6_lux_on_condition = argRelay.a6_lux_on_condition;
		this.a6_lux_on_value = argRelay.a6_lux_on_value;
		this.a6_lux_off_condition = argRelay.a6_lux_off_condition;
		this.a6_lux_off_value = argRelay.a6_lux_off_value;
		this.a6_co_on_condition = argRelay.a6_co_on_condition;
		this.a6_co_on_value = argRelay.a6_co_on_value;
		this.a6_co_off_condition = argRelay.a6_co_off_condition;
		this.a6_co_off_value = argRelay.a6_co_off_value;
		this.a6_rh_on_condition = argRelay.a6_rh_on_condition;
		this.a6_rh_on_value = argRelay.a6_rh_on_value;
		this.a6_rh_off_condition = argRelay.a6_rh_off_condition;
		this.a6_rh_off_value = argRelay.a6_rh_off_value;
		this.a6_window_on_condition = argRelay.a6_window_on_condition;
		this.a6_window_off_condition = argRelay.a6_window_off_condition;
		this.a6_power_on_status = argRelay.a6_power_on_status;
		this.a6_output_inverted = argRelay.a6_output_inverted;
		
		this.ptm_delay_on = argRelay.ptm_delay_on;
		this.ptm_delay_off = argRelay.ptm_delay_off;
		this.sensor_missing_signal = argRelay.sensor_missing_signal;
		this.security = argRelay.security;
		this.crc = argRelay.crc;
		this.monitor_sensor_comm = argRelay.monitor_sensor_comm;
		this.output_status_transmit = argRelay.output_status_transmit;
		this.service_telegram = argRelay.service_telegram;
		this.occ_sensor_auto_on = argRelay.occ_sensor_auto_on;
		this.stairway_ctrl = argRelay.stairway_ctrl;

		this.key1 = argRelay.key1;
		this.key2 = argRelay.key2;
		this.key3 = argRelay.key3;
		
		// Welche Endgeraete sind denn schon gelernt?
		if(argCopySensors){
			if(argAddSensors){
				// Add mode first removes every local entry whose ID appears in the source. The
				// index steps back after each removal so the next entry is not skipped. Then all
				// source entries are appended. The result holds the same Sensor objects as the
				// source, not copies.
				for(int i = 0; i < argRelay.learnedDevices.size(); i++){
					// ..und checken ob sie sich mit einem der Preset learnedDevices deckt, dann schmeiscen wir erstmal die alten
					for(int x = 0; x < learnedDevices.size(); x++){
						if(learnedDevices.get(x).getID() == argRelay.learnedDevices.get(i).getID()){
							learnedDevices.remove(x);
							x--;
						}	
					}
				}
				for(int i = 0; i < argRelay.learnedDevices.size(); i++){
					learnedDevices.add(argRelay.learnedDevices.get(i));	
				}	
			}
			else{
				// Replace mode shares the source's Vector. Later changes to either list show in
				// both devices.
				learnedDevices = argRelay.learnedDevices;
			}
		}			
	}

	public final void sendConfigMessages(boolean argSkipSetToLRN) {
		
		// If a preset has been activated copy the data form the Presets		
		if(DeviceVectors.tko_SRCDO_PRESET != null){
			// An active preset overrides the fields and adds its sensors before every send,
			// retries included.
			copyData(DeviceVectors.tko_SRCDO_PRESET, true, true);
		}
		
		// Write the config back to the device folder
		if(Settings.selectedProject != null){
			// The current configuration is written to <project>/SRCDO/0x<hex id>.xml before
			// anything is sent.
			XML_Preset.writeConfig(this, Settings.selectedProject+"/SRCDO","0x"+this.getHexID()+".xml");		
		}
		
		// 0 means running. It is set before any branch, so a caller polling getConfigurationStatus
		// sees the run in progress until 1 or 2 is set.
		configurationStatus = 0;
		// Um die Sensoren zu senden muss das Geraet in den Lernmodus versetzt
		// werden
		if (!learnActive && !argSkipSetToLRN) {
			// With learn mode off, setToLrn(255) first requests it. Once the device reports
			// learnActive, its worker calls sendConfigMessages(false) again; for an unknown ID it
			// calls sendConfigMessages(true) after a fixed wait.
			setToLrn(255);
		} else {
			// Das Signal kommt von dem Button der Seite
			if (!learnActive) {
				// Called with argSkipSetToLRN true while learn mode is off: nothing is sent and
				// the run counts as failed.
				configurationStatus = 2;
			}
			// Das Geraet befindet sich im Lernmodus und die Pakete werden
			// gesendet
			else {
				// Zaehlt wie viele Pakete gesendet wurden
				messagesSent = 0;
				// Zaehlt wie viele Pakete bestaetigt wurden
				confirmationsReceived = 0;
				// Wird von Sensor auf TRUE gesetzt
				configReceived = false;

				SwingWorker task = new SwingWorker() {
					private Void  runInBackground() {

						// Variablen, die fuer die Berechnung der Konfiguration
						// verwendet werden.
						byte[] lrnMSG = new byte[14];
						// cfgMSG stays null for any application outside 1 to 6 and is passed to
						// sendREMOTE_MAN that way.
						byte[] cfgMSG = null;
						int dummy = 0;
						int tempInt = 0;
						int secondsWaited = 0;
						double tempReal = 0;
						
						// Die Konfigurations-Bytes werden nun fuer alle aktuell
						// relevanten Parameter erzeugt
						switch(application){
						case 1:
						case 2:
							// Das Byte-Array wird mit dem Schalter-Config beschrieben
							cfgMSG = new byte[30];
							cfgMSG[0] = 2;
							cfgMSG[1] = 32;
							cfgMSG[2] = 0;
							cfgMSG[3] = 2;
							cfgMSG[4] = 1;
							cfgMSG[5] = (byte) application;
							cfgMSG[6] = (byte) a12_setpointOffset;
							cfgMSG[7] = (byte) a12_operation_P;
							cfgMSG[8] = (byte) a12_operation_I;
							cfgMSG[9] = (byte) a12_hysteresis;
							cfgMSG[10] = 0;
							cfgMSG[11] = (byte) a12_freezeProtection;
							cfgMSG[12] = (byte) a12_pwmCycleTime;
							cfgMSG[13] = (byte) ptm_delay_on;
							cfgMSG[14] = (byte) ptm_delay_off;
							cfgMSG[15] = 0;
							cfgMSG[16] = 0;
							cfgMSG[17] = 0;
							cfgMSG[18] = 0;
							cfgMSG[19] = 0;
							cfgMSG[20] = 0;
							cfgMSG[21] = (byte) a12_sp_correction_SB;
							cfgMSG[22] = (byte) a12_sp_correction_Eco;
							cfgMSG[23] = (byte) a12_sp_correction_Off;
							cfgMSG[24] = (byte) a12_basicSetpoint;
							// Configuration Byte Repeater
							switch(repeater){
							case 1:
								tempInt = Tools.setBit(0,1);
								break;
							case 2:
								tempInt = Tools.setBit(0,0);
								break;
							default:
								break;
							}
							// Output returns 
							if(output_status_transmit)
								tempInt =Tools.setBit(tempInt,2);
							// Output returns inverted
							if(a12_output_inverted)
								tempInt =Tools.setBit(tempInt,3);
							// Config Bit Stairway Control
							if(stairway_ctrl)
								tempInt =Tools.setBit(tempInt,4);
							if(a12_controller_type==1)
								tempInt =Tools.setBit(tempInt,5);
							if(crc)
								tempInt =Tools.setBit(tempInt,6);
							if(security)
								tempInt =Tools.setBit(tempInt,7);
							cfgMSG[25] = (byte) tempInt;
							
							// The occupancy bit is set onto a fresh 0, so it has to stay the first
							// bit written into this byte. The bits after it build on tempInt.
							tempInt =  0;
							// Occupancy Config Byte
							if(occ_sensor_auto_on)
								tempInt =Tools.setBit(0,1);
							// Power On Status 
							switch(a12_power_on_status){
								// Power-on 0 sets bit 3, 2 sets bits 2 and 3, and 1 or any other
								// value sets neither; setConfiguration maps these back.
								case 0:
									tempInt = Tools.setBit(tempInt,3);
								break;
								case 2:
									tempInt = Tools.setBit(tempInt,3);
									tempInt = Tools.setBit(tempInt,2);
								break;
							}
							// Service Telegrams On - Off							
							if(service_telegram)
								tempInt =Tools.setBit(tempInt,4);
							
							if(sensor_missing_signal==1)
								tempInt =Tools.setBit(tempInt,5);
							if(monitor_sensor_comm)
								tempInt =Tools.setBit(tempInt,6);
							if(a12_sp_correction_during_non_comfort)
								tempInt =Tools.setBit(tempInt,7);
							
							cfgMSG[26] = (byte) tempInt;
							// Each key is cast to a byte, so only its low 8 bits reach the device:
							// a key of 300 is sent as 44. The order is key3, key2, key1 in every
							// application layout.
							cfgMSG[27] = (byte) key3;
							cfgMSG[28] = (byte) key2;
							cfgMSG[29] = (byte) key1;
							break;
						case 3:
							cfgMSG = new byte[25];
							cfgMSG[0] = 2;
							cfgMSG[1] = 32;
							cfgMSG[2] = 0;
							cfgMSG[3] = 2;
							cfgMSG[4] = 1;
							cfgMSG[5] = (byte) application;
							// The high byte goes to 7 and the low byte to 6, matching the decode
							// in setConfiguration. For 300 = 0x012C, byte 6 gets 0x2C and byte 7
							// gets 0x01. Values above 0xFFFF lose their upper bits.
							cfgMSG[7] = (byte) (a3_twilight_on_setpoint>>8);							
							cfgMSG[6] = (byte) a3_twilight_on_setpoint;
							cfgMSG[9] = (byte) (a3_twilight_off_setpoint>>8);							
							cfgMSG[8] = (byte) a3_twilight_off_setpoint;
							cfgMSG[10] = (byte) (((a3_button0s & 0x0f) << 4) | (a3_button0 & 0x0f));
							cfgMSG[11] = (byte) (((a3_button1s & 0x0f) << 4) | (a3_button1 & 0x0f));
							cfgMSG[12] = (byte) ptm_delay_on;
							cfgMSG[13] = (byte) ptm_delay_off;
							cfgMSG[14] = 0;
							cfgMSG[15] = 0;
							cfgMSG[16] = 0;
							cfgMSG[17] = 0;
							cfgMSG[18] = 0;
							cfgMSG[19] = 0;
							// Configuration Byte Repeater
							switch(repeater){
							case 1:
								tempInt = Tools.setBit(0,1);
								break;
							case 2:
								tempInt = Tools.setBit(0,0);
								break;
							default:
								break;
							}
							// Output returns on off
							if(output_status_transmit)
								tempInt =Tools.setBit(tempInt,2);
							// Output returns inverted
							if(a3_output_inverted)
								tempInt =Tools.setBit(tempInt,3);
							// Config Bit Stairway Control
							if(stairway_ctrl)
								tempInt =Tools.setBit(tempInt,4);
							// Config Bit Visu Active
							if(a3_visu)
								tempInt =Tools.setBit(tempInt,5);
							
							if(crc)
								tempInt =Tools.setBit(tempInt,6);
							if(security)
								tempInt =Tools.setBit(tempInt,7);
							cfgMSG[20] = (byte) tempInt;
							
							tempInt =  0;
							// Occupancy Config Byte
							if(occ_sensor_auto_on)
								tempInt =Tools.setBit(0,1);
							// Power On Status 
							switch(a3_power_on_status){
								case 0:
									tempInt = Tools.setBit(tempInt,3);
								break;
								case 2:
									tempInt = Tools.setBit(tempInt,3);
									tempInt = Tools.setBit(tempInt,2);
								break;
							}
							// Service Telegrams On - Off							
							if(service_telegram)
								tempInt =Tools.setBit(tempInt,4);
							
							if(sensor_missing_signal==1)
								tempInt =Tools.setBit(tempInt,5);
							if(monitor_sensor_comm)
								tempInt =Tools.setBit(tempInt,6);
							if(a3_pir)
								tempInt =Tools.setBit(tempInt,7);
							
							cfgMSG[21] = (byte) tempInt;
							cfgMSG[22] = (byte) key3;
							cfgMSG[23] = (byte) key2;
							cfgMSG[24] = (byte) key1;
							break;
						case 4:
							// Das Byte-Array wird mit der Config beschrieben
							cfgMSG = new byte[23];
							cfgMSG[0] = 2;
							cfgMSG[1] = 32;
							cfgMSG[2] = 0;
							cfgMSG[3] = 2;
							cfgMSG[4] = 1;
							cfgMSG[5] = (byte) application;
							cfgMSG[6] = (byte) a4_on_setPoint;							
							cfgMSG[7] = (byte) a4_off_setPoint;							
							cfgMSG[8] = (byte) a4_base_setpoint;
							cfgMSG[9] = (byte) a4_sp_offset;
							cfgMSG[10] = (byte) ptm_delay_on;
							cfgMSG[11] = (byte) ptm_delay_off;
							cfgMSG[12] = 0;
							cfgMSG[13] = 0;
							cfgMSG[14] = 0;
							cfgMSG[15] = 0;
							cfgMSG[16] = 0;
							cfgMSG[17] = 0;
							// Configuration Byte Repeater
							switch(repeater){
							case 1:
								tempInt = Tools.setBit(0,1);
								break;
							case 2:
								tempInt = Tools.setBit(0,0);
								break;
							default:
								break;
							}
							// Output returns on off
							if(output_status_transmit)
								tempInt =Tools.setBit(tempInt,2);
							// Output returns inverted
							if(a4_output_inverted)
								tempInt =Tools.setBit(tempInt,3);
							// Config Bit Stairway Control
							if(stairway_ctrl)
								tempInt =Tools.setBit(tempInt,4);
							
							if(crc)
								tempInt =Tools.setBit(tempInt,6);
							if(security)
								tempInt =Tools.setBit(tempInt,7);
							cfgMSG[18] = (byte) tempInt;
							
							tempInt =  0;
							// Occupancy Config Byte
							if(occ_sensor_auto_on)
								tempInt =Tools.setBit(0,1);
							// Power On Status 
							switch(a4_power_on_status){
								case 0:
									tempInt = Tools.setBit(tempInt,3);
								break;
								case 2:
									tempInt = Tools.setBit(tempInt,3);
									tempInt = Tools.setBit(tempInt,2);
								break;
							}
							// Service Telegrams On - Off							
							if(service_telegram)
								tempInt =Tools.setBit(tempInt,4);
							
							if(sensor_missing_signal==1)
								tempInt =Tools.setBit(tempInt,5);
							if(monitor_sensor_comm)
								tempInt =Tools.setBit(tempInt,6);
							
							cfgMSG[19] = (byte) tempInt;
							cfgMSG[20] = (byte) key3;
							cfgMSG[21] = (byte) key2;
							cfgMSG[22] = (byte) key1;
							break;
						case 5:
							// Das Byte-Array wird mit dem Schalter-Config beschrieben
							cfgMSG = new byte[44];
							cfgMSG[0] = 2;
							cfgMSG[1] = 32;
							cfgMSG[2] = 0;
							cfgMSG[3] = 2;
							cfgMSG[4] = 1;
							cfgMSG[5] = (byte) application;
							// Honeywell Setpoint Offset
							cfgMSG[6] = (byte) a5h_setpointOffset;
							// Honeywell Basis Sollwert
							cfgMSG[7] = (byte) a5h_basicSetpoint;
							// Honeywell Operation P Wert
							cfgMSG[8] = (byte) a5h_operation_P;
							// Honeywell Operation I Wert
							cfgMSG[9] = (byte) a5h_operation_I;
							// Honeywell Min Limit
							cfgMSG[10] = (byte) a5h_min_limit;
							// Honeywell Max Limit
							cfgMSG[11] = (byte) a5h_max_limit;
							// Honeywell PWM Cycle Time
							cfgMSG[12] = (byte) a5h_pwmCycleTime;
							
							// Honeywell weitere Einstellungen output Inverted und power on status
							if(a5h_output_inverted)
								tempInt = Tools.setBit(0,0);
							// Power On Status 
							switch(a5h_power_on_status){
								case 0:
									tempInt = Tools.setBit(tempInt,1);
								break;
								case 2:
									tempInt = Tools.setBit(tempInt,1);
									tempInt = Tools.setBit(tempInt,2);
								break;
							}						
							// Byte 13 holds heat output inverted in bit 0 and the power-on state
							// in bits 1 and 2. The inverted bit is set onto 0, which works because
							// tempInt is still 0 here. It is reset right after, so the cool byte
							// 24 also starts from 0.
							cfgMSG[13] = (byte) tempInt;
							tempInt = 0;
							
							// Honeywell Standby Correction
							cfgMSG[14] = (byte) a5h_sp_correction_SB;
							// Honeywell Eco Correction
							cfgMSG[15] = (byte) a5h_sp_correction_Eco;
							// Honeywell Off Correction
							cfgMSG[16] = (byte) a5h_sp_correction_Off;
							
							// Cool Setpoint Offset
							cfgMSG[17] = (byte) a5c_setpointOffset;
							// Cool Basis Sollwert
							cfgMSG[18] = (byte) a5c_basicSetpoint;
							// Cool Operation P Wert
							cfgMSG[19] = (byte) a5c_operation_P;
							// Cool Operation I Wert
							cfgMSG[20] = (byte) a5c_operation_I;
							// Cool Min Limit
							cfgMSG[21] = (byte) a5c_min_limit;
							// Cool Max Limit
							cfgMSG[22] = (byte) a5c_max_limit;
							// Cool PWM Cycle Time
							cfgMSG[23] = (byte) a5c_pwmCycleTime;
							
							// Cool weitere Einstellungen output Inverted und power on status
							if(a5c_output_inverted)
								tempInt = Tools.setBit(0,0);
							// Power On Status 
							switch(a5c_power_on_status){
								case 0:
									tempInt = Tools.setBit(tempInt,1);
								break;
								case 2:
									tempInt = Tools.setBit(tempInt,1);
									tempInt = Tools.setBit(tempInt,2);
								break;
							}						
							cfgMSG[24] = (byte) tempInt;
							tempInt = 0;							
							// Cool Standby Correction
							cfgMSG[25] = (byte) a5c_sp_correction_SB;
							// Cool Eco Correction
							cfgMSG[26] = (byte) a5c_sp_correction_Eco;
							// Cool Off Correction
							cfgMSG[27] = (byte) a5c_sp_correction_Off;
							// HC Changover Temperatur
							cfgMSG[28] = (byte) a5_hc_changeovertemp;
							// Byte 29 is sent as 0. setConfiguration skips it too, reading the
							// changeover from byte 28 and freeze protection from byte 30.
							cfgMSG[29] = 0;
							// Freezeprotection
							cfgMSG[30] = (byte)a5_hFreezeProtection;
							cfgMSG[31] = (byte) ptm_delay_on;
							cfgMSG[32] = (byte) ptm_delay_off;
							cfgMSG[33] = 0;
							cfgMSG[34] = 0;
							cfgMSG[35] = 0;
							cfgMSG[36] = 0;
							cfgMSG[37] = 0;
							cfgMSG[38] = 0;
							
							// Configuration Byte Repeater
							switch(repeater){
							case 1:
								tempInt = Tools.setBit(0,1);
								break;
							case 2:
								tempInt = Tools.setBit(0,0);
								break;
							default:
								break;
							}
							// Output returns 
							if(output_status_transmit)
								tempInt =Tools.setBit(tempInt,2);
							// Config Bit Stairway Control 
							if(stairway_ctrl)
								tempInt =Tools.setBit(tempInt,4);
							// Config Bit Controller Type
							if(a5_controller_type==1)
								tempInt =Tools.setBit(tempInt,5);

							if(crc)
								tempInt =Tools.setBit(tempInt,6);
							if(security)
								tempInt =Tools.setBit(tempInt,7);
							cfgMSG[39] = (byte) tempInt;
							tempInt =  0;
							
							// Occupancy Config Byte
							// Pipe System 2 oder 4 Leitung
							if(a5_pipes==1)
								tempInt =Tools.setBit(0,0);
							// In application 5, bit 0 of this byte is the pipe system, so
							// occupancy is added onto tempInt instead of onto 0. This byte has no
							// power-on bits; power-on sits in bytes 13 and 24.
							if(occ_sensor_auto_on)
								tempInt =Tools.setBit(tempInt,1);
							// Service Telegrams On - Off							
							if(service_telegram)
								tempInt =Tools.setBit(tempInt,4);
							
							if(sensor_missing_signal==1)
								tempInt =Tools.setBit(tempInt,5);
							if(monitor_sensor_comm)
								tempInt =Tools.setBit(tempInt,6);
							if(a5_sp_correction_during_non_comfort)
								tempInt =Tools.setBit(tempInt,7);
							
							cfgMSG[40] = (byte) tempInt;
							cfgMSG[41] = (byte) key3;
							cfgMSG[42] = (byte) key2;
							cfgMSG[43] = (byte) key1;
							break;
						case 6:
							// Das Byte-Array wird mit dem Schalter-Config beschrieben
							cfgMSG = new byte[43];
							cfgMSG[0] = 2;
							cfgMSG[1] = 32;
							cfgMSG[2] = 0;
							cfgMSG[3] = 2;
							cfgMSG[4] = 1;
							cfgMSG[5] = (byte) application;
							// Temperature On Condition
							cfgMSG[6] = (byte) a6_temp_on_condition;
							// Temperature On Wert
							tempReal = a6_temp_on_value * 10;
							// The temperature is scaled to tenths and truncated by the int cast.
							// 21.5 becomes 215 = 0x00D7, written as 0xD7 to byte 7 and 0x00 to
							// byte 8; 21.56 would also give 215. setConfiguration divides by 10
							// again on read.
							dummy = (int) tempReal;
							cfgMSG[8] = (byte) (dummy>>8);
							cfgMSG[7] = (byte) dummy;
							// Temperature Off Condition
							cfgMSG[9] = (byte) a6_temp_off_condition;
							// Temperature Off Wert
							tempReal = a6_temp_off_value * 10;
							dummy = (int) tempReal;
							cfgMSG[11] = (byte) (dummy>>8);
							cfgMSG[10] = (byte) dummy;
							// Lux On Condition
							cfgMSG[12] = (byte) a6_lux_on_condition;
							// Lux On Wert
							tempReal = a6_lux_on_value;
							dummy = (int) tempReal;
							cfgMSG[14] = (byte) (dummy>>8);
							cfgMSG[13] = (byte) dummy;
							// Lux Off Condition
							cfgMSG[15] = (byte) a6_lux_off_condition;
							// Lux Off Wert
							tempReal = a6_lux_off_value;
							dummy = (int) tempReal;
							cfgMSG[17] = (byte) (dummy>>8);
							cfgMSG[16] = (byte) dummy;
							// Co2 On Condition
							cfgMSG[18] = (byte) a6_co_on_condition;
							// Co2 On Wert
							tempReal = a6_co_on_value;
							dummy = (int) tempReal;
							cfgMSG[20] = (byte) (dummy>>8);
							cfgMSG[19] = (byte) dummy;
							// Co2 Off Condition
							cfgMSG[21] = (byte) a6_co_off_condition;
							// Co2 Off Wert
							tempReal = a6_co_off_value;
							dummy = (int) tempReal;
							cfgMSG[23] = (byte) (dummy>>8);
							cfgMSG[22] = (byte) dummy;
							// Rh On Condition
							cfgMSG[24] = (byte) a6_rh_on_condition;
							// RH On Wert
							cfgMSG[25] = (byte) a6_rh_on_value;
							// Rh Off Condition
							cfgMSG[26] = (byte) a6_rh_off_condition;
							// RH Off Wert
							cfgMSG[27] = (byte) a6_rh_off_value;
							// Fensterkontakt On Condition
							cfgMSG[28] = (byte) a6_window_on_condition;
							// Fensterkontakt Off Condition
							cfgMSG[29] = (byte) a6_window_off_condition;
							// Delay on
							cfgMSG[30] = (byte) ptm_delay_on;
							// Delay off
							cfgMSG[31] = (byte) ptm_delay_off;
							cfgMSG[32] = 0;
							cfgMSG[33] = 0;
							cfgMSG[34] = 0;
							cfgMSG[35] = 0;
							cfgMSG[36] = 0;
							cfgMSG[37] = 0;
							// Configuration Byte Repeater
							switch(repeater){
							case 1:
								tempInt = Tools.setBit(0,1);
								break;
							case 2:
								tempInt = Tools.setBit(0,0);
								break;
							default:
								break;
							}
							// Output returns 
							if(output_status_transmit)
								tempInt =Tools.setBit(tempInt,2);
							// Output returns inverted
							if(a6_output_inverted)
								tempInt =Tools.setBit(tempInt,3);
							// Config Bit Stairway Control 
							if(stairway_ctrl)
								tempInt =Tools.setBit(tempInt,4);
							
							if(crc)
								tempInt =Tools.setBit(tempInt,6);
							if(security)
								tempInt =Tools.setBit(tempInt,7);
							cfgMSG[38] = (byte) tempInt;
							
							tempInt =  0;
							// Occupancy Config Byte
							if(occ_sensor_auto_on)
								tempInt =Tools.setBit(0,1);
							// Power On Status 
							switch(a6_power_on_status){
								case 0:
									tempInt = Tools.setBit(tempInt,3);
								break;
								case 2:
									tempInt = Tools.setBit(tempInt,3);
									tempInt = Tools.setBit(tempInt,2);
								break;
							}
							// Service Telegrams On - Off							
							if(service_telegram)
								tempInt =Tools.setBit(tempInt,4);
							
							if(sensor_missing_signal==1)
								tempInt =Tools.setBit(tempInt,5);
							if(monitor_sensor_comm)
								tempInt =Tools.setBit(tempInt,6);
							
							cfgMSG[39] = (byte) tempInt;
							cfgMSG[40] = (byte) key3;
							cfgMSG[41] = (byte) key2;
							cfgMSG[42] = (byte) key1;	
							break;
							
						}					

						this.firePropertyChange("progressInfo", null, language
								.getProperty("TKO_SRCDO.SendConfig.Text1"));

						this.firePropertyChange("progress", null, 1);

						// Das Konfigurationspaket wird versendet
						AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG);

						try {
							// Gives the device 3 seconds after the configuration message before
							// the first learn message.
							Thread.sleep(3000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

						// Header of each per-sensor learn message. The same array is reused for
						// every sensor, so bytes 5 to 13 are overwritten each round.
						lrnMSG[0] = 2;
						lrnMSG[1] = 32;
						lrnMSG[2] = 0;
						lrnMSG[3] = 2;
						lrnMSG[4] = 3;

						boolean send;

						for (int i = 0; i < learnedDevices.size(); i++) {
							send = true;
							// The option bits are rebuilt for every sensor, starting from a
							// cleared value.
							tempInt = Tools.clearBit(0,2);
							// Filter for 4BS
							if (learnedDevices.get(i).getProfile().equals("4BS")) {
								send = false;
							} else {
								// Befindet sich das FWD Modul im Destination Check?
								if(learnedDevices.get(i).getFromBooleanArray(0))
									tempInt =Tools.setBit(tempInt,4);
								// Modular geht es nun weiter. Welches Byte an welchem Sensor entspricht welchen Sensor-Special Funktionen?
								// Im Falle von FWD Parameter nun noch EIN oder 4 Taster? im Falle eines Receivers 2 Taster?
								if (learnedDevices.get(i).getProfile().startsWith("F6-02")
										|| learnedDevices.get(i).getProfile().startsWith("F6-03")) {
									// Encodes the types set in addLearnedSensorOTA: 0 sets
									// nothing, 1 sets bit 5, 2 sets bits 0, 5 and 6, 3 sets bits 0
									// and 5, 4 sets bits 0 and 6, and 5 sets bit 0.
									switch (learnedDevices.get(i).getSensorType()) {
									case 0:
										break;
									// FWD 1 Kanal als Receiver
									case 1:
										tempInt =Tools.setBit(tempInt,5);
										break;
									case 2:
										tempInt =Tools.setBit(tempInt,0);
										tempInt =Tools.setBit(tempInt,5);
										tempInt =Tools.setBit(tempInt,6);
										break;
									case 3:
										tempInt =Tools.setBit(tempInt,0);
										tempInt =Tools.setBit(tempInt,5);
										break;
									case 4:
										tempInt =Tools.setBit(tempInt,0);
										tempInt =Tools.setBit(tempInt,6);
										break;
									case 5:
										tempInt =Tools.setBit(tempInt,0);
										break;
									}
								} else if (learnedDevices.get(i).getProfile().startsWith("D5-00")) {
										switch (learnedDevices.get(i).getSensorType()) {
										case 0:
										// do nothing Bit bleibt 0
										break;
										case 1:
											tempInt =Tools.setBit(tempInt,0);
											break;
										}										
								}
								else if (learnedDevices.get(i).getProfile().startsWith("F6-04")) {
									switch (learnedDevices.get(i).getSensorType()) {
										case 0:
											tempInt = Tools.clearBit(tempInt,3);
										break;
										case 1:
											tempInt = Tools.setBit(tempInt,3);
										break;
									}
								}
								else if (learnedDevices.get(i).getProfile().startsWith("A5-07")) {
									switch (learnedDevices.get(i).getSensorType()) {
										case 0:
											tempInt = Tools.clearBit(tempInt,3);
										break;
										case 1:
											tempInt = Tools.setBit(tempInt,3);
										break;
									}
								}
								else if (learnedDevices.get(i).getProfile().startsWith("A5-02")
										|| learnedDevices.get(i).getProfile().startsWith("A5-04")
										|| learnedDevices.get(i).getProfile().startsWith("A5-08")
										|| learnedDevices.get(i).getProfile().startsWith("A5-10")) {
									switch (learnedDevices.get(i).getSensorType()) {
									// temperature sensor
									case 0:
										break;
									case 1:
										tempInt =Tools.setBit(tempInt,1);
										break;
									case 2:
										tempInt =Tools.setBit(tempInt,0);
										break;
									}
								}		
								// set the profile bytes of the sensor
									lrnMSG[5] = (byte) Integer.parseInt(
											learnedDevices.get(i).getProfile().substring(0, 2), 16);
									// Together with the line before, bytes 5 to 7 take the three
									// hex pairs of the profile string: A5-02-05 gives 0xA5, 0x02
									// and 0x05. A profile not in the XX-XX-XX form throws
									// NumberFormatException or StringIndexOutOfBoundsException
									// here, which ends runInBackground.
									lrnMSG[6] = (byte) Integer.parseInt(
											learnedDevices.get(i).getProfile().substring(3, 5), 16);
									lrnMSG[7] = (byte) Integer.parseInt(
											learnedDevices.get(i).getProfile().substring(6), 16);

							}
							
							// Should it be sent reverse
							if(learnedDevices.get(i).isReversedOperation()){
								// Bit 7 marks reverse operation, matching bit 7 read back in
								// addLearnedSensorOTA. Bit 4 below is set for heartbeat as well as
								// for the destination check above.
								tempInt =Tools.setBit(tempInt,7);
							}
							// Should FW send heartbeat signals
							if(learnedDevices.get(i).isHeartBeat()){
								tempInt =Tools.setBit(tempInt,4);
							}
							
							if (send) {
								// The ID is written big-endian into 8 bytes and only the last four
								// are sent, so the upper 32 bits of the long are dropped. An ID of
								// 0x0180A1B2 becomes 0x01, 0x80, 0xA1, 0xB2 in bytes 8 to 11.
								byte[] sensorID = ByteBuffer.allocate(8)
										.putLong(learnedDevices.get(i).getID()).array();
								lrnMSG[8] = sensorID[4];
								lrnMSG[9] = sensorID[5];
								lrnMSG[10] = sensorID[6];
								lrnMSG[11] = sensorID[7];
								// Byte 12 carries the list index and byte 13 the option bits.
								// addLearnedSensorOTA reads the same bytes 12 and 13 back as the
								// insert position and the options, so both layouts have to change
								// together.
								lrnMSG[12] = (byte) i;
								lrnMSG[13] = (byte) tempInt;
								this.firePropertyChange("progressInfo", null,
										language
												.getProperty("TKO_SRCDO.SendConfig.Text2")
												+ learnedDevices.get(i).getID());

								// Progress 1 was used for the configuration message, so sensor i
								// reports i + 3.
								this.firePropertyChange("progress", null, i + 3);

								// Only sent messages count toward the confirmations expected;
								// skipped 4BS entries do not.
								messagesSent++;

								// nun zu schicken und warten zu warten
								AirConfig.sendREMOTE_MAN(enoceanID, lrnMSG);

								try {
									// One second per sensor, so 32 sensors take about 32 seconds
									// in this loop alone.
									Thread.sleep(1000);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}

							} else {
								this.firePropertyChange("progressInfo", null,
										language
												.getProperty("TKO_SRCDO.SendConfig.Text3")
												+ learnedDevices.get(i).getID());

								this.firePropertyChange("progress", null, i + 3);
							}

						}

						// configReceived is set through setConfigReceived, and
						// confirmationsReceived grows through addRMDeviceLearnedMessage; both are
						// called from outside while this worker runs. Success needs at least one
						// config confirmation and no fewer learn confirmations than learn messages
						// sent.
						if ((configReceived)
								&& (messagesSent - confirmationsReceived) <= 0) {
							this.firePropertyChange("progressInfo", null,
									language
											.getProperty("TKO_SRCDO.SendConfig.Text4"));

							// 1 sek warten, dann zuruecksetzen
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							
							// Control message 0 goes out only while learnActive is true or the ID
							// is unknown; see sendConfigurationControlMessage case 0.
							sendConfigurationControlMessage(0);
							this.firePropertyChange("state", null,
									SwingWorker.StateValue.DONE);
							configurationStatus = 1;
							return null;
							// Der Fortschritt der Bestaetigungen wird dem Benutzer
							// gezeigt
						} else {
							String message = language
									.getProperty("TKO_SRCDO.SendConfig.Text7");
							secondsWaited = 0;
							// Waits at most 3 more seconds for missing confirmations, appending
							// one dot to the progress text each second.
							while (((!configReceived) || (messagesSent
									- confirmationsReceived > 0))
									&& secondsWaited < 3) {
								message = message + ".";
								this.firePropertyChange("progressInfo", null, message);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}

								secondsWaited += 1;
							}

							if ((configReceived)
									&& (messagesSent - confirmationsReceived) <= 0) {
								this.firePropertyChange("progressInfo", null,
										language
												.getProperty("TKO_SRCDO.SendConfig.Text4"));

								// 1 sek warten, dann zuruecksetzen
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}

								sendConfigurationControlMessage(0);
								this.firePropertyChange("state", null,
										SwingWorker.StateValue.DONE);
								configurationStatus = 1;
								return null;
							}

							this.firePropertyChange("state", null,
									SwingWorker.StateValue.DONE);

							// In a bulk run no dialog is shown; the failure is reported only
							// through configurationStatus 2.
							if (inBulkConfig) {
								configurationStatus = 2;
								return null;
							} else {
								if (JOptionPane.showConfirmDialog(AirConfig
										.getFrame(), language
										.getProperty("TKO_SRCDO.SendConfig.Text6"), language
										.getProperty("TKO_SRCDO.SendConfig.Text5"),
										JOptionPane.YES_NO_OPTION) == 0) {
									// Das alles neu durchlaufen werden soll
									sendConfigMessages(true);
								} else {
									// Der Abbruch mit dem User wird quittiert
									configurationStatus = 2;
									return null;
								}
							}
						}
						return null;
					}

					@Override
					protected final Object doInBackground() throws Exception {
						return runInBackground();
					}};
					 ProgressDialog pdlg
					  = new ProgressDialog(
					  java.awt.Window.getWindows()[0], language.getProperty("TKO_SRCDO.SendConfig.Title"), task,false);
					  // The maximum matches the progress values: 1 for the configuration message
					  // and i + 3 for sensor i. With 5 sensors the maximum is 8 and the last step
					  // reports 7.
					  pdlg.setMax(3 + learnedDevices.size());
					 pdlg.setImage(ImageLoader	 .getSoftwareIcon());
					 task.execute();		
					
			}
		}
	}	
	
	// Dieser Aufruf kommt vom AIRCONFIG-Dashboard und laesst das Geraet
	// eine Sekunde lang hervorgehoben anzeigen
	public final void highlightSensor() {
		// The highlight stays on for one second: the Timer fires after 1000 ms, and
		// actionPerformed turns it off and stops that timer. Each call creates a new Timer.
		highlighted = true;
		Device_ScrollPane.repaintList();
		if (timer != null) {
			timer.stop();
		}
		timer = new Timer(1000, this);
		timer.start();
	}

	// Diese Methode wird von der Darstellung aufgerufen und entscheidet, wie
	// das Paneel dargestellt wird
	public final boolean isHighLighted() {
		return highlighted;
	}

	/**
	 * The actionPerformed method controls the highlighting.
	 */
	public void actionPerformed(ActionEvent e) {

		// Was muss nach einer Sekunde erledigt werden?
		if (e.getSource().equals(timer)) {
			// Only the timer stored in the field is handled here.
			highlighted = false;
			Device_ScrollPane.repaintList();
			timer.stop();

		}

	}

	//Set an integer value, that is attached to the config string
	public final void setHelperInt(int argInt){
		helperInt = argInt;
	}
	
	public final String getVersionStr(){
		return versionStr;
	}	

	/**
	 * Set from outside when the device confirms the configuration message; the worker in
	 * sendConfigMessages checks it.
	 */
	public final void setConfigReceived() {
		this.configReceived = true;
	}

	/**
	 * Counts one learn confirmation; the worker compares it with messagesSent.
	 */
	public final void addRMDeviceLearnedMessage() {
		this.confirmationsReceived++;
	}

	// Loescht alle gelernten Sensoren
	public final void deleteLearnedSensors() {
		// Clears the Vector in place, so a clone or another device holding the same Vector loses
		// the entries too.
		this.learnedDevices.removeAllElements();
	}
	
	// Das lesen des Konfigurationsstatus. Returnt 0 wenn das Modul gerade in
	// der Konfiguration ist, 1 wenn Werte Aktiv sind, 2 wenn ERROR by Config
	public final int getConfigurationStatus() {
		return this.configurationStatus;
	}
	// Setzt, ob das Geraet Teil einer Bulk-Konfiguration ist
	public final void setInBulkConfig(boolean inBulkConfig) {
		this.inBulkConfig = inBulkConfig;
	}

	/** Getter for a12_power_on_status 
	 * 
	 * @return Returns the a12_power_on_status. 
	 */
	public final int getA12_power_on_status() {
		return a12_power_on_status;
	}

	/** Setter for a12_power_on_status 
	 * 
	 * @param power_on_status The a12_power_on_status to set. 
	 */
	public final void setA12_power_on_status(int a12_power_on_status) {
		this.a12_power_on_status = a12_power_on_status;
	}

	/** Getter for a4_power_on_status 
	 * 
	 * @return Returns the a4_power_on_status. 
	 */
	public final int getA4_power_on_status() {
		return a4_power_on_status;
	}

	/** Setter for a4_power_on_status 
	 * 
	 * @param a4_power_on_status The a4_power_on_status to set. 
	 */
	public final void setA4_power_on_status(int a4_power_on_status) {
		this.a4_power_on_status = a4_power_on_status;
	}

	/** Getter for a4_output_inverted 
	 * 
	 * @return Returns the a4_output_inverted. 
	 */
	public final boolean isA4_output_inverted() {
		return a4_output_inverted;
	}

	/** Setter for a4_output_inverted 
	 * 
	 * @param a4_output_inverted The a4_output_inverted to set. 
	 */
	public final void setA4_output_inverted(boolean a4_output_inverted) {
		this.a4_output_inverted = a4_output_inverted;
	}

	/* 
	 * Returns the type of the device
	 * 
	 * @return Returns the deviceType. 
	 */
	public final int getDeviceType() {
		return 401;
	}

	public final void setIDChangeOK(boolean argSuccess) {
	}

	public final Vector<SensorRSSI> getRSSIVector() {
		return rssiVector;
	}

	public final Vector<SensorERROR> getErrorVector() {
		return errorVector;
	}
	
	/** Getter for skipAutoRead 
	 * 
	 * @return Returns skipAutoRead. 
	 */
	public final boolean isSkipAutoRead() {
		return skipAutoRead;
	}

	/** Setter for skipAutoRead 
	 * 
	 * @param skipAutoRead The skipAutoRead to set. 
	 */
	public final void setSkipAutoRead(boolean skipAutoRead) {
		this.skipAutoRead = skipAutoRead;
	}

	/**
	 * @return the manufacturerID
	 */
	public final int getManufacturerID() {
		return 2;
	}

	public final void setVisible(boolean argIsVisible) {
		this.isVisible = argIsVisible;
	}

	/** Getter for maxSupportedSensors 
	 * 
	 * @return Returns the maxSupportedSensors. 
	 */
	public final int getMaxSupportedSensors() {
		return maxSupportedSensors;
	}

	public final String getInputProfile() {
		return "SRCDO";
	}	

	/**
	 * Resets the per-application and common settings and empties the sensor list. application, the
	 * keys, the ID and the descriptions are left as they are. Several values differ from the field
	 * initializers: a12_operation_P is 10 against 0, a12_basicSetpoint 1 against 10, the power-on
	 * states 1 against 2, and a5_hc_changeovertemp 22 against 20.
	 */
	public final void setDefaults() {
		// Sicherheitstelegramm
		security = false;
		// CRC Fehlererkennung
		crc = false;
		// Monitor Kommunikation
		monitor_sensor_comm = false;
		// Status der Ausgaenge bei Verlust der Sensoren
		sensor_missing_signal = 1;
		// Service Telegramm
		service_telegram = false;
		// Statuswert ausgeben (On OFF 0 - 1)
		output_status_transmit = false;
		// Repeater
		repeater = 0;
		// Occupancy sensor lock for auto on function
		occ_sensor_auto_on = false;
		// Stairway ctrl
		stairway_ctrl = false;
		// Impuls & Delays
		ptm_delay_on = 0;
		ptm_delay_off = 0;
		// Zweipunkt Regler oder PWM
		a12_controller_type = 1;
		// Output invertiert
		a12_output_inverted = false;
		// Raumsollwertskorrektur
		a12_setpointOffset = 0;;
		// Proportionalitaet des Reglers
		a12_operation_P = 10;
		// Integralitaet des Reglers
		a12_operation_I = 300;
		// Hysterese des Reglers
		a12_hysteresis = 0;
		// Frostschutztemperatur des Reglers
		a12_freezeProtection = 8;
		// Die PWM Zykluszeit
		a12_pwmCycleTime = 20;
		// Power On Status
		a12_power_on_status = 1;
		// Offset auch bei Morning, Day, Evening und Night
		a12_sp_correction_during_non_comfort = false;
		// Basis Sollwert
		a12_basicSetpoint = 1;
		// Sollwertkorrektur
		a12_sp_correction_Eco = 0;
		a12_sp_correction_Off = 0;
		a12_sp_correction_SB = 0;
		// Dammerungssensor
		a3_twilight_on_setpoint = 300;
		a3_twilight_off_setpoint = 750;
		// Output invertiert
		a3_output_inverted = false;
		// Anwesenheit Praesenz oder Kontakt
		a3_pir = false;
		// Visu
		a3_visu = false;
		// Eingang 1 0 Kontakt
		a3_button0 = 0;
		// Eingang 2 1 Kontakt
		a3_button1 = 0;
		// Eingang 1 0 Short
		a3_button0s = 0;
		// Eingang 2 1 Short
		a3_button1s = 0;
		// Power On Status
		a3_power_on_status = 1;

		// On Setpoint
		a4_on_setPoint = 60;
		// Off Setpoint
		a4_off_setPoint = 20;
		// Basis Sollwert
		a4_base_setpoint = 40;
		// Temperaturkorrektur
		a4_sp_offset = 0;
		// Output invertiert
		a4_output_inverted = false;
		// Power On Status
		a4_power_on_status = 1;
		
		// Zweipunkt Regler oder PWM
		a5_controller_type = 1;
		// Offset auch bei Morning, Day, Evening und Night
		a5_sp_correction_during_non_comfort = false;
		// Frostschutztemperatur des Reglers
		a5_hFreezeProtection = 8;
		// Pipe System 2 oder 4 Leitung
		a5_pipes = 0;
		// HC Umschaltung bei XX Grad Aussentemperatur
		a5_hc_changeovertemp = 22;	
		// Honeywell Output invertiert
		a5h_output_inverted = false;
		// Honeywell Raumsollwertskorrektur
		a5h_setpointOffset = 0;;
		// Honeywell Proportionalitaet des Reglers
		a5h_operation_P = 10;
		// Honeywell Integralitaet des Reglers
		a5h_operation_I = 300;
		// Honeywell Min Limit des Reglers
		a5h_min_limit = 0;
		// Honeywell Max Limit des Reglers
		a5h_max_limit = 100;
		// Honeywell PWM Cycle Time des Reglers
		a5h_pwmCycleTime = 20;
		// Sollwertkorrektur
		a5h_sp_correction_Eco = 0;
		a5h_sp_correction_Off = 0;
		a5h_sp_correction_SB = 0;
		// Basis Sollwert
		a5h_basicSetpoint = 1;
		// Power On Status
		a5h_power_on_status = 1;

		// Cool Output invertiert
		a5c_output_inverted = false;
		// Cool Raumsollwertskorrektur
		a5c_setpointOffset = 0;;
		// Cool Proportionalitaet des Reglers
		a5c_operation_P = 10;
		// Cool Integralitaet des Reglers
		a5c_operation_I = 300;
		// Cool Min Limit des Reglers
		a5c_min_limit = 0;
		// Cool Max Limit des Reglers
		a5c_max_limit = 100;
		// Cool PWM Cycle Time des Reglers
		a5c_pwmCycleTime = 20;
		// Sollwertkorrektur
		a5c_sp_correction_Eco = 0;
		a5c_sp_correction_Off = 0;
		a5c_sp_correction_SB = 0;
		// Basis Sollwert
		a5c_basicSetpoint = 1;
		// Power On Status
		a5c_power_on_status = 1;
		// The default temperature condition
		a6_temp_on_condition = 0;
		a6_temp_on_value = 0;
		a6_temp_off_condition = 0;
		a6_temp_off_value = 0;
		// Die Defaultwerte fuer die Umweltdaten
		a6_lux_on_condition = 0;
		a6_lux_on_value = 0;
		a6_lux_off_condition = 0;
		a6_lux_off_value = 0;
		a6_co_on_condition = 0;
		a6_co_on_value = 0;
		a6_co_off_condition = 0;
		a6_co_off_value = 0;
		a6_rh_on_condition = 0;
		a6_rh_on_value = 0;
		a6_rh_off_condition = 0;
		a6_rh_off_value = 0;
		// Fensterkontakt
		a6_window_on_condition = 0;
		a6_window_off_condition = 0;
		// Power On Status
		a6_power_on_status = 1;
		// Output invertiert
		a6_output_inverted = false;
		
		// Dann wird der Liste aller Sensoren geloescht
		this.learnedDevices.removeAllElements();
		
	}

	public final int getGUI_ID() {
		return 4;
	}

	public final boolean isLocked() {
		return locked;
	}
	
	/**
	 * @return the isBulkMaster
	 */
	public final boolean isBulkMaster() {
		return isBulkMaster;
	}
	/**
	 * @param isBulkMaster the isBulkMaster to set
	 */
	public final void setBulkMaster(boolean isBulkMaster) {
		this.isBulkMaster = isBulkMaster;
	}

	/**
	 * @param isPresetActive the isPresetActive to set
	 */
	public final void setPresetActive(boolean isPresetActive) {
		this.isPresetActive = isPresetActive;
		// If there is no preset sent from the presets, we can also destroy the globally saved object
		if(!isPresetActive){
			// Turning presets off clears the global preset object, so later sendConfigMessages
			// calls on any TKO_SRCDO no longer merge it.
			DeviceVectors.tko_SRCDO_PRESET = null;
		}
	}
	/**
	 * @return the isPresetActive
	 */
	public final boolean isPresetActive() {
		return isPresetActive;
	}
	
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy. The clone shares learnedDevices, the RSSI and error
		// vectors, sensorMessage and timer with this device.
		return cloneDevice();
	}

	@Override
	public int compareTo(Object o) {

		SmartDevice s = (SmartDevice) o;
		TKO_SRCDO current = this;
		// Without a sensorMessage on either side, the devices compare as equal whatever the sort
		// type. An unknown sort type returns -1 for every pair.
		if (sensorMessage != null && s != null && s.getSensorMessage() != null) {
			switch (AirConfig.getCompareTypeSmart()) {
			case 0:
				// Sort type 0 orders by signal strength, weaker first.
				if (current.sensorMessage.getSignalStrength() == s
						.getSensorMessage().getSignalStrength())
					return 0;
				else if (current.sensorMessage.getSignalStrength() > s
						.getSensorMessage().getSignalStrength())
					return 1;
				else
					return -1;
			case 1:
				return current.getDescription().compareTo(s.getDescription());
			case 2:
				return current.getLocation().compareTo(s.getLocation());
			case 3:
				// The IDs are compared instead of subtracted, so large longs cannot overflow into
				// a wrong sign.
				return (current.enoceanID == s.getEnoceanID() ? 0
						: current.enoceanID > s.getEnoceanID() ? 1 : -1);
			default:
				return -1;
			}
		}
		return 0;

	}

}
