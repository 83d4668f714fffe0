/*
 * Builds and drives a Swing tabbed editor for one TKO_SRCDO device, kept in a static field that
 * every instance of the class shares. The constructor lays out every panel once with absolute
 * bounds. setPanes then attaches only the tabs that fit the chosen application. setData takes a
 * device, first writing the screen back to the previous device through storeData if asked, and
 * reloadData copies the device's settings into the widgets with the init flag raised. Listeners
 * toggle dependent controls, convert temperatures between Celsius and Fahrenheit and send control
 * messages. storeData passes shown Fahrenheit values back through Tools.toCelsius before writing
 * them.
 */
package com.lanveza.gui.TKO;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.SensorPriorityPane;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.ImageLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import com.lanveza.enocean.TKO.TKO_SRCDO;
import com.lanveza.tools.Tools;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import com.lanveza.enocean.SensorERROR;
import com.lanveza.enocean.SensorRSSI;
import com.lanveza.gui.Device_SimpleTableModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Serves as its own ActionListener and ItemListener. Buttons and the first two delay combos report
 * to actionPerformed, which dispatches on the action command string. Combos and the monitor
 * checkbox report to itemStateChanged, which dispatches on the event source by identity. Every
 * component is a field, so the listeners, storeData and reloadData can reach the same widget
 * without lookups.
 */
public class TKO_SRCDOPane_Adv implements DevicePane, ActionListener, ItemListener {

	//GUI specific variables
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Holds the learned-sensor list of the Sensors tab. Its scroll pane is what is added to the
	 * panel, the up and down buttons reorder its selected entry, and storeData writes its vector
	 * back to the device as learned sensor vector 1.
	 */
	private SensorPriorityPane sensorPriorityPane;
	/**
	 * The scroll pane taken from sensorPriorityPane. It starts disabled and reloadData enables or
	 * disables it together with dropping, depending on whether the device has an EnOcean ID.
	 */
	private JScrollPane priorityPane;
	/**
	 * The component handed out by getTabbedPane. setPanes empties and refills its tabs on every
	 * application change, so the panels behind the tabs are built once in the constructor and only
	 * re-attached, keeping their widget state between switches.
	 */
	private JTabbedPane srcdoPane;
	private JPanel panelService;
	private JPanel panelApplication;

	/**
	 * The up and down buttons start disabled, like every control button here; reloadData enables
	 * them only for a device whose EnOcean ID is not -1.
	 */
	private JButton btnDOWN;
	private JButton btnUP;
	private JButton btnON;
	private JButton btnOFF;
	private JButton btnBLNK;
	private JButton btnGetError;
	private JButton btnReduceRSSI;
	private JButton btnGetRSSI;
	/**
	 * The three configuration keys use password fields, so their digits are masked on screen.
	 * reloadData writes them padded to three digits, and storeData parses all three together and
	 * stores them only if every one parses.
	 */
	private JPasswordField textField_Key1;
	private JPasswordField textField_Key2;
	private JPasswordField textField_Key3;
	/**
	 * Read-only field for the device's version string, coloured with the firmware colours below
	 * and refilled on every reload.
	 */
	private JTextField textField_Version;
	/**
	 * Number of identify blinks. The blink action parses it and falls back to 3 when parsing
	 * fails. reloadData resets its document and its text for each device with an ID.
	 */
	private JTextField textField_BlinkAmount;

	/**
	 * Both firmware colours are read once from AirConfig when the instance is created and applied
	 * only to the version field.
	 */
	private Color fwBack = AirConfig.getColor("mes.firmware.background");
	private Color fwFore = AirConfig.getColor("mes.firmware.foreground");
	private JLabel lblKey1;
	private JLabel lblKey2;
	private JLabel lblKey3;
	private JLabel lblSensorsToBe;

	private JPanel panel_generic;
	private JPanel panel_app_h_o_c;
	private JPanel panel_sensors;
	private JPanel panelRadio;
	private JPanel panelFirmware;
	private JPanel panelControl;
	private JPanel panelSettings;
	private JPanel panelSP_Cor;
	private JPanel panelPowerStatus;
	private JPanel panelTwilight;
	private JPanel panelHCSPCorrection;
	/**
	 * Application selector with six items, index 0 to 5. The device stores index + 1, and
	 * reloadData maps a device value back by subtracting 1 from any value other than 0.
	 */
	private JComboBox<String> dd_Application;
	private JComboBox<String> dd_a12_Controller_type;
	private JComboBox<String> dd_a12_Output;
	private JComboBox<String> dd_a12_power_on;
	private JComboBox<String> dd_a5_hOutput;
	private JComboBox<String> dd_a5_hPowerOnStatus;
	private JComboBox<String> dd_a5_cOutput;
	private JComboBox<String> dd_a5_cPowerOnStatus;
	private JComboBox<String> dd_a5_ControllerType;
	private JComboBox<String> dd_a5_Pipes;
	private JComboBox<String> dd_a6_light_on;
	private JComboBox<String> dd_a6_light_off;
	private JComboBox<String> dd_a6_co2_on;
	private JComboBox<String> dd_a6_co2_off;
	private JComboBox<String> dd_a6_temp_on;
	private JComboBox<String> dd_a6_temp_off;
	private JComboBox<String> dd_a6_rh_on;
	private JComboBox<String> dd_a6_rh_off;
	private JComboBox<String> dd_a6_window_on;
	private JComboBox<String> dd_a6_window_off;
	/**
	 * Signal chosen when sensor communication is missing. It is enabled only while the monitor
	 * checkbox is ticked; the item listener keeps the two in step.
	 */
	private JComboBox<String> dd_SensorMissingSignal;

	private JCheckBox cb_CRC;
	private JCheckBox cb_transmit_output;
	private JCheckBox cb_SendServiceTelegram;
	private JCheckBox cb_MonitorSensorCommunication;
	private JCheckBox cb_a12_ActiveDuringNoncomfort;

	private JSpinner sp_a12_BasicSetpoint;
	private JSpinner sp_a12_Setpoint_Offset;
	private JSpinner sp_a12_P;
	private JSpinner sp_a12_I;
	private JSpinner sp_a12_pwm;
	private JSpinner sp_a12_sb;
	private JSpinner sp_a12_eco;
	private JSpinner sp_a12_FreezeProt;
	private JSpinner sp_PTM_on;
	private JSpinner sp_PTM_off;

	private JLabel lblsensorMissingSignal;
	private JLabel lbl_a12_FreezeProt;
	private JSpinner sp_a3_on_lux;
	private JSpinner sp_a3_off_lux;
	private JLabel lbl_a3_LightOnSetpoint;
	private JLabel lbl_a3_LightOffSetpoint;
	private JPanel panelHumidity;
	private JSpinner sp_a4_onPercent;
	private JSpinner sp_a4_offPercent;
	private JLabel lbl_a4_OnSetpoint;
	private JLabel lbl_a4_OffSetpoint;
	private JLabel lbl_a4_BaseSetpoint;
	private JLabel lbl_a4_SetpointOffset;
	private JComboBox<String> dd_a4_BasicSetpoint;
	private JComboBox<String> dd_a4_SetpointOffset;
	private JPanel panelHSettings;
	private JSpinner sp_a5_hBasicSetpoint;
	private JLabel lbl_a5_hOutput;
	private JLabel lbl_a5_hBasicSetpoint;
	private JLabel lbl_a5_hFreezeProt;
	private JSpinner sp_a5_hMinLimit;
	private JSpinner sp_a5_hSPOffset;
	private JSpinner sp_a5_hFreezeProt;
	private JSpinner sp_a5_hP;
	private JSpinner sp_a5_hI;
	private JSpinner sp_a5_hPWMCycleTime;
	private JLabel lbl_a5_hSPOffset;
	private JLabel lbl_a5_hMinLimit;
	private JLabel lbl_a5_hP;
	private JLabel lbl_a5_hI;
	private JLabel lbl_a5_hPWM;
	private JSpinner sp_a5_hSB;
	private JSpinner sp_a5_hECO;
	/**
	 * Static, so one device is seen by every instance of the class, and setData on any instance
	 * replaces it for all. It is null until setData runs and setLanguage sets it back to null.
	 * itemStateChanged, actionPerformed and deviceAdded read it without a null check, so setData
	 * must have supplied a device before those run.
	 */
	private static TKO_SRCDO device = null;
	private JSpinner sp_a5_cBasicSetpoint;
	private JSpinner sp_a5_cP;
	private JSpinner sp_a6_temp_on;
	private JSpinner sp_a6_temp_off;
	private JSpinner sp_a6_light_on;
	private JSpinner sp_a6_light_off;
	private JSpinner sp_a6_co2_on;
	private JSpinner sp_a6_co2_off;
	private JSpinner sp_a6_rh_on;
	private JSpinner sp_a6_rh_off;
	// check for temperature format
	private boolean showValuesFahrenheit = false;
	/**
	 * Celsius/Fahrenheit selector, index 0 or 1. The item listener compares it with
	 * showValuesFahrenheit, and storeData treats index 1 as "spinners hold Fahrenheit" when
	 * converting back to Celsius.
	 */
	private JComboBox<String> dd_TempFormat;
	private JLabel lbl_temp1;
	private JLabel lbl_temp10;
	private JLabel lbl_temp11;
	private JLabel lbl_temp12;
	private JLabel lbl_temp13;
	private JLabel lbl_temp17;
	private JLabel lbl_temp18;
	private JLabel lbl_temp20;
	private JLabel lbl_temp2;
	private JLabel lbl_temp3;
	private JLabel lbl_temp5;
	private JLabel lbl_temp24;
	private JLabel lbl_temp25;
	private JLabel lbl_temp26;
	private JSpinner sp_a5_hcChangeOverTemp;

	/**
	 * True only while reloadData fills the widgets. While it is set, a selection change on the
	 * application combo does not call device.setDefaults or the nested setData, so loading a
	 * device never overwrites its settings with defaults.
	 */
	private boolean init = false;
	private JSpinner sp_a5_hMaxLimit;
	private JSpinner sp_a5_cMinLimit;
	private JSpinner sp_a5_cSPOffset;
	private JSpinner sp_a5_cI;
	private JSpinner sp_a5_cPWMCycleTimer;
	private JSpinner sp_a5_cMaxLimit;
	private JSpinner sp_a5_cSB;
	private JSpinner sp_a5_cECO;

	// CB: A5
	private JCheckBox cb_a5_ActiveDuringNoncomfort;
	
	//A6: Other
	private JComboBox<String> cb_a6_PowerOnStatus;
	
	//A3: PIR
    private JComboBox<String> dd_a3_output;
	private JComboBox<String> dd_a4_output;
	private JCheckBox cb_a3_pir;
		
	//A3: Buttons
	private JComboBox<String> dd_a3_button0;
	private JComboBox<String> dd_a3_button0s;
	private JComboBox<String> dd_a3_button1;
	private JComboBox<String> dd_a3_button1s;
	private JCheckBox cb_pir_stairway;
	
	/**
	 * Eight delay-unit combos built in one loop. Only entries 0 and 1 get a listener, an action
	 * command and a place on the PTM panel. storeData and reloadData use those two as the unit
	 * choice for the on and off delays. The raw array creation is needed because Java cannot
	 * create an array of a generic type.
	 */
	private JComboBox<String>[] dd_Delays = new JComboBox[8];
	
	private JComboBox<String> dd_a3_power_on;
	private JComboBox<String> dd_a4_power_on;
	/**
	 * Learn button. Its action sends control code 5 with the zero-based application index as the
	 * helper value.
	 */
	private JButton btnLRN;
   private JPanel					panel_app_hac_c;
   private JPanel					panel_app_hac_g;
   private JPanel					panel_app_sp;
   private JPanel					panel_app_lc;
   private JPanel					panel_app_hu;
   private JPanel					panel_app_hac_h;
   private JPanel					panel_delays;
   private JScrollPane				scrollPaneRSSI;
   /**
    * Both tables are created on first display and then reused, with only their model replaced on
    * later refreshes, so selection mode and row height are set just once.
    */
   private JTable					rssiTable					= null;
   private JTable					errorTable					= null;
   /**
    * Holds whichever table model was built last, RSSI or error. Each getter replaces it before
    * attaching it to its own table.
    */
   private Device_SimpleTableModel	modelTable					= null;

	//Panels and labels of the application pages
	private JPanel panelButtons;
	private JPanel panelCO2;
	private JPanel panelCPowerStatus;
	private JPanel panelCSP_Cor;
	private JPanel panelCSettings;
	private JPanel panelCondition;
	private JPanel panelHCChangeoverTemp;
	private JPanel panelHCSettings;
	private JPanel panelHPowerStatus;
	private JPanel panelHSP_Cor;
	private JPanel panelLCSettings;
	private JPanel panelLight;
	private JPanel panelOutput;
	private JPanel panelPTM;
	private JPanel panelSPowerStatus;
	private JPanel panelServiceCtrl;
	private JPanel panelTemperature;
	private JPanel panelWindow;
	private JPanel panel_baseSP;
	private JPanel panel_humistatSettings;
	private JPanel panel_service;
	private JPanel panelrH;
	private JLabel label_10;
	private JLabel label_14;
	private JLabel label_15;
	private JLabel label_18;
	private JLabel label_23;
	private JLabel label_24;
	private JLabel label_26;
	private JLabel label_27;
	private JLabel label_6;
	private JLabel label_7;
	private JLabel label_8;
	private JLabel label_9;
	private JLabel lblLux;
	private JLabel lblLux_1;
	private JLabel lblLux_2;
	private JLabel lblMin_2;
	private JLabel lblPpm;
	private JLabel lblPpm_1;
	private JLabel lbl_a3_Button0;
	private JLabel lbl_a3_Button1;
	private JLabel lbl_a3_Output;
	private JLabel lbl_a3_power_on;
	private JLabel lbl_a4_Output;
	private JLabel lbl_a4_power_on;
	private JLabel lbl_a5_ControllerType;
	private JLabel lbl_a5_Pipes;
	private JLabel lbl_a5_cBasicSetpoint;
	private JLabel lbl_a5_cECO;
	private JLabel lbl_a5_cI;
	private JLabel lbl_a5_cMaxLimit;
	private JLabel lbl_a5_cMinLimit;
	private JLabel lbl_a5_cOutput;
	private JLabel lbl_a5_cP;
	private JLabel lbl_a5_cPWM;
	private JLabel lbl_a5_cSPOffset;
	private JLabel lbl_a5_cStandby;
	private JLabel lbl_a5_hECO;
	private JLabel lbl_a5_hMaxLimit;
	private JLabel lbl_a5_hStandby;
	private JLabel lbl_a6_Off1;
	private JLabel lbl_a6_Off2;
	private JLabel lbl_a6_Off3;
	private JLabel lbl_a6_Off4;
	private JLabel lbl_a6_Off5;
	private JLabel lbl_a6_On1;
	private JLabel lbl_a6_On2;
	private JLabel lbl_a6_On3;
	private JLabel lbl_a6_On4;
	private JLabel lbl_a6_On5;
	private JLabel lbl_temp14;
	private JLabel lbl_temp15;
	private JLabel lbl_temp21;
	private JLabel lbl_temp22;
	private JLabel lbl_temp7;
	private JLabel lbl_temp8;


	/**
	 * Creates every panel of every application up front, all with null layouts and fixed bounds.
	 * Controls of the Basic tab, the application tabs, the delay, sensor and service tabs are
	 * built in turn. The application and format combos get their items and initial selection
	 * before their listeners are attached. The last call shows the tabs for application index 0,
	 * and widget values stay at their defaults until setData loads a device.
	 */
	public TKO_SRCDOPane_Adv(){

		// The tabbed pane gets absolute bounds because the containers here use null layouts and
		// place every child by explicit coordinates.
		srcdoPane = new JTabbedPane(JTabbedPane.TOP);
		srcdoPane.setBounds(5, 5, 430,627);

		panel_generic = new JPanel();
		// panel_generic becomes the Basic tab, which setPanes always adds first, whatever the
		// application.
		panel_generic.setLayout(null);

		panel_app_h_o_c = new JPanel();
		panel_app_h_o_c.setLayout(null);

		//------------------------------------------------------------------------------------
		panelSettings = new JPanel();
		panelSettings.setBounds(0, 4, 425, 386);
		panel_app_h_o_c.add(panelSettings);
		panelSettings.setLayout(null);

		// Each combo is cast to JLabel through its renderer. The default combo renderer is a
		// JLabel, so the cast lets the shown text be centred; the same idiom recurs for every
		// combo below.
		dd_a12_Controller_type = new JComboBox<String>();
		dd_a12_Controller_type.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_ControllerType.0")); 	//0
		dd_a12_Controller_type.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_ControllerType.1")); 	//1
		((JLabel) dd_a12_Controller_type.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
		dd_a12_Controller_type.setBounds(174, 25, 241, 25);
		panelSettings.add(dd_a12_Controller_type);

		dd_a12_Output = new JComboBox<String>();
		dd_a12_Output.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_Output.0")); 	//0
		dd_a12_Output.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_Output.1")); 	//1
		((JLabel) dd_a12_Output.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
		dd_a12_Output.setBounds(174, 61, 241, 25);
		panelSettings.add(dd_a12_Output);

		// Starts as 10 in 0 to 40. setSpinners swaps in a new model on every reload and every
		// format change, so these constructor bounds only hold until the first device is loaded.
		sp_a12_BasicSetpoint = new JSpinner(new SpinnerNumberModel(10, 0, 40, 1));
		sp_a12_BasicSetpoint.setBounds(341, 97, 50, 25);
		panelSettings.add(sp_a12_BasicSetpoint);

		JLabel lbl_a12_ControllerType = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_ControllerType")); //$NON-NLS-1$
		lbl_a12_ControllerType.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_a12_ControllerType.setBounds(10, 30, 154, 14);
		panelSettings.add(lbl_a12_ControllerType);

			JLabel lbl_a12_Output = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_Output")); //$NON-NLS-1$
			lbl_a12_Output.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_a12_Output.setBounds(10, 66, 154, 14);
			panelSettings.add(lbl_a12_Output);

				JLabel lbl_a12_BasicSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_BasicSetpoint")); //$NON-NLS-1$
				lbl_a12_BasicSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_a12_BasicSetpoint.setBounds(0, 102, 330, 14);
				panelSettings.add(lbl_a12_BasicSetpoint);

		// The setpoint offset keeps this 0 to 10 model for good, since setSpinners does not
		// replace it. It is stored as entered in either temperature format.
		sp_a12_Setpoint_Offset = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));
		sp_a12_Setpoint_Offset.setBounds(341, 133, 50, 25);
		panelSettings.add(sp_a12_Setpoint_Offset);

		sp_a12_P = new JSpinner(new SpinnerNumberModel(10, 0, 30, 1));
		sp_a12_P.setBounds(341, 242, 50, 25);
		panelSettings.add(sp_a12_P);

		sp_a12_I = new JSpinner(new SpinnerNumberModel(300, 0, 600, 1));
		sp_a12_I.setBounds(341, 278, 50, 25);
		panelSettings.add(sp_a12_I);

		// PWM cycle time in 1 to 99. Unlike the A5 PWM spinners it cannot be 0, and it is never
		// converted.
		sp_a12_pwm = new JSpinner(new SpinnerNumberModel(20, 1, 99, 1));
		sp_a12_pwm.setBounds(341, 350, 50, 25);
		panelSettings.add(sp_a12_pwm);

		JLabel lbl_a12_SetpointOffset = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_SetpointOffset")); //$NON-NLS-1$
		lbl_a12_SetpointOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_a12_SetpointOffset.setBounds(0, 138, 330, 14);
		panelSettings.add(lbl_a12_SetpointOffset);

			JLabel lblP = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_P")); //$NON-NLS-1$
			lblP.setHorizontalAlignment(SwingConstants.RIGHT);
			lblP.setBounds(0, 247, 330, 14);
			panelSettings.add(lblP);

				JLabel lblI = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_I")); //$NON-NLS-1$
				lblI.setHorizontalAlignment(SwingConstants.RIGHT);
				lblI.setBounds(0, 283, 330, 14);
				panelSettings.add(lblI);

					JLabel lblPwmCycleTimer = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_PWMCycleTimer")); //$NON-NLS-1$
					lblPwmCycleTimer.setHorizontalAlignment(SwingConstants.RIGHT);
					lblPwmCycleTimer.setBounds(0, 355, 330, 14);
					panelSettings.add(lblPwmCycleTimer);

		// Freeze protection, 8 in 0 to 16. setPanes hides this spinner, its label and its unit
		// label when the application is cooling (index 1), because heating and cooling share this
		// one panel.
		sp_a12_FreezeProt = new JSpinner(new SpinnerNumberModel(8, 0, 16, 1));
		sp_a12_FreezeProt.setBounds(341, 170, 50, 25);
		panelSettings.add(sp_a12_FreezeProt);

		lbl_a12_FreezeProt = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_FreezeProtection")); //$NON-NLS-1$
		lbl_a12_FreezeProt.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_a12_FreezeProt.setBounds(0, 175, 330, 14);
		panelSettings.add(lbl_a12_FreezeProt);

		lbl_temp2 = new JLabel("°C"); //$NON-NLS-1$
		lbl_temp2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_temp2.setBounds(390, 133, 25, 25);
		panelSettings.add(lbl_temp2);

		lbl_temp3 = new JLabel("°C"); //$NON-NLS-1$
		lbl_temp3.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_temp3.setBounds(390, 170, 25, 25);
		panelSettings.add(lbl_temp3);

			lbl_temp5 = new JLabel("°C"); //$NON-NLS-1$
			lbl_temp5.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_temp5.setBounds(390, 242, 25, 25);
			panelSettings.add(lbl_temp5);

				JLabel lblMin = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_Min")); //$NON-NLS-1$
				lblMin.setHorizontalAlignment(SwingConstants.RIGHT);
				lblMin.setBounds(390, 278, 25, 25);
				panelSettings.add(lblMin);

					JLabel lblMin_1 = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_Min")); //$NON-NLS-1$
					lblMin_1.setHorizontalAlignment(SwingConstants.RIGHT);
					lblMin_1.setBounds(390, 350, 25, 25);
					panelSettings.add(lblMin_1);

		// The fields named lbl_tempN carry the unit text that the temperature format listener
		// switches between °C and °F. Unit labels kept only as locals, such as the minute labels,
		// never change.
		lbl_temp1 = new JLabel("°C"); //$NON-NLS-1$
		lbl_temp1.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_temp1.setBounds(390, 97, 25, 25);
		panelSettings.add(lbl_temp1);

		//-----------------------------------------------------------------------------------------
		panelSP_Cor = new JPanel();
		// Setpoint correction box for A12. The eco and standby spinners inside it sit in their own
		// titled border below the main settings.
		panelSP_Cor.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type12.panel_SetpointCorrection"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelSP_Cor.setToolTipText(language.getProperty("TKO_SRCDOPane.Type12.panel_SetpointCorrection.Tooltip")); //$NON-NLS-1$
		panelSP_Cor.setBounds(0, 395, 425, 144);
		panel_app_h_o_c.add(panelSP_Cor);
		panelSP_Cor.setLayout(null);

		// Whether the setpoint correction is active during non-comfort. storeData writes the
		// checked state straight to the device.
		cb_a12_ActiveDuringNoncomfort = new JCheckBox(language.getProperty("TKO_SRCDOPane.Type12.check_ActiveDuringNonComfort")); //$NON-NLS-1$
		cb_a12_ActiveDuringNoncomfort.setToolTipText(language.getProperty("TKO_SRCDOPane.Type12.check_ActiveDuringNonComfort.Tooltip")); //$NON-NLS-1$
		cb_a12_ActiveDuringNoncomfort.setBounds(6, 21, 306, 23);
		panelSP_Cor.add(cb_a12_ActiveDuringNoncomfort);

		// The standby and eco corrections start at 0 in 0 to 40. setSpinners later gives them 0 to
		// 40 in Celsius or 32 to 104 in Fahrenheit, and both values pass through the temperature
		// conversion in storeData.
		sp_a12_sb = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
		sp_a12_sb.setBounds(341, 75, 50, 25);
		panelSP_Cor.add(sp_a12_sb);

		sp_a12_eco = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
		sp_a12_eco.setBounds(341, 40, 50, 25);
		panelSP_Cor.add(sp_a12_eco);

		JLabel lbl_a12_eco = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_Eco")); //$NON-NLS-1$
		lbl_a12_eco.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_a12_eco.setBounds(0, 45, 330, 14);
		panelSP_Cor.add(lbl_a12_eco);

			JLabel lbl_a12_standby = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_StandBy")); //$NON-NLS-1$
			lbl_a12_standby.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_a12_standby.setBounds(0, 80, 330, 14);
			panelSP_Cor.add(lbl_a12_standby);

					// The K unit labels, this one and the other K labels on the correction panels,
					// are not in the format listener's relabel list, so they read K in both
					// formats.
					lbl_temp7 = new JLabel("K"); //$NON-NLS-1$
					lbl_temp7.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_temp7.setBounds(385, 40, 25, 25);
					panelSP_Cor.add(lbl_temp7);

						lbl_temp8 = new JLabel("K"); //$NON-NLS-1$
						lbl_temp8.setHorizontalAlignment(SwingConstants.RIGHT);
						lbl_temp8.setBounds(385, 75, 25, 25);
						panelSP_Cor.add(lbl_temp8);

		//-----------------------------------------------------------------------------------------
		panelPowerStatus = new JPanel();
		panelPowerStatus.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type12.panel_PowerOnStatus"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelPowerStatus.setBounds(0, 544, 425, 52);
		panel_app_h_o_c.add(panelPowerStatus);
		panelPowerStatus.setLayout(null);

		// Three power-on choices. The selected index is stored directly as the A12 power-on status
		// and restored by index on reload.
		dd_a12_power_on = new JComboBox<String>();
		dd_a12_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.0")); 	//0
		dd_a12_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.1")); 	//1
		dd_a12_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.2")); 	//2
		((JLabel) dd_a12_power_on.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
		dd_a12_power_on.setBounds(130, 16, 285, 25);
		panelPowerStatus.add(dd_a12_power_on);

		//-----------------------------------------------------------------------------------------
		panelControl = new JPanel();
		panelControl.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Control.Tooltip"));//$NON-NLS-1$
		panelControl.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelControl.setLayout(null);
		panelControl.setBounds(0, 488, 425, 109);
		// Control panel of the Basic tab with the learn, on, off and identify buttons and the
		// blink-count field. Its listeners are attached further down, once all four buttons exist.
		panel_generic.add(panelControl);

		// Identify button, created disabled like the others. Its action command "blink" sends
		// control code 170 with the parsed blink count.
		btnBLNK = new JButton(language.getProperty("TKO_SRCDOPane.button_Ident")); //$NON-NLS-1$
		btnBLNK.setToolTipText(language.getProperty("TKO_SRCDOPane.button_Ident.Tooltip")); //$NON-NLS-1$
		btnBLNK.setBounds(140, 70, 100, 30);
		panelControl.add(btnBLNK);
		btnBLNK.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ident")))); //$NON-NLS-1$
		btnBLNK.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ident_h")))); //$NON-NLS-1$
		// Disabled until reloadData sees a device whose EnOcean ID is not -1, the same rule that
		// governs every control button.
		btnBLNK.setEnabled(false);
		btnBLNK.setActionCommand("blink"); //$NON-NLS-1$

		btnOFF = new JButton(language.getProperty("TKO_SRCDOPane.button_Off")); //$NON-NLS-1$
		btnOFF.setToolTipText(language.getProperty("TKO_SRCDOPane.button_Off.Tooltip")); //$NON-NLS-1$
		btnOFF.setBounds(10, 70, 100, 30);
		panelControl.add(btnOFF);
		btnOFF.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_off")))); //$NON-NLS-1$
		btnOFF.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_off_h")))); //$NON-NLS-1$
		btnOFF.setEnabled(false);
		btnOFF.setActionCommand("off"); //$NON-NLS-1$

		btnON = new JButton(language.getProperty("TKO_SRCDOPane.button_On")); //$NON-NLS-1$
		btnON.setToolTipText(language.getProperty("TKO_SRCDOPane.button_On.Tooltip")); //$NON-NLS-1$
		btnON.setBounds(10, 30, 100, 30);
		panelControl.add(btnON);
		btnON.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on")))); //$NON-NLS-1$
		btnON.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on_h")))); //$NON-NLS-1$
		btnON.setEnabled(false);
		btnON.setActionCommand("on"); //$NON-NLS-1$

		// Blink-count field. The document set below restricts input, and reloadData later replaces
		// it with a document built from different arguments and writes "3".
		textField_BlinkAmount = new JTextField();
		textField_BlinkAmount.setToolTipText(language.getProperty("TKO_SRCDOPane.input_IdentValue.Tooltip")); //$NON-NLS-1$

		textField_BlinkAmount.setBounds(363, 68, 40, 30);
		panelControl.add(textField_BlinkAmount);
		textField_BlinkAmount.setColumns(10);
		textField_BlinkAmount.setDocument(new CheckDocumentInteger(2,99,0));
		textField_BlinkAmount.setHorizontalAlignment(SwingConstants.CENTER);

		btnLRN = new JButton(language.getProperty("TKO_SRCDOPane.button_LRN")); //$NON-NLS-1$
		btnLRN.setToolTipText(language.getProperty("TKO_SRCDOPane.button_LRN.Tooltip")); //$NON-NLS-1$
		btnLRN.setEnabled(false);
		btnLRN.setActionCommand("lrn"); //$NON-NLS-1$
		btnLRN.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_learn")))); //$NON-NLS-1$
		btnLRN.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_learn_h")))); //$NON-NLS-1$
		btnLRN.setBounds(140, 30, 100, 30);
		panelControl.add(btnLRN);

		//-----------------------------------------------------------------------------------------
		panelFirmware = new JPanel();
		panelFirmware.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Firmware.Tooltip")); //$NON-NLS-1$
		panelFirmware.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.panel_Firmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelFirmware.setLayout(null);
		panelFirmware.setBounds(0, 357, 425, 120);
		panel_generic.add(panelFirmware);

		// Each key field gets a CheckDocumentInteger document that restricts what can be typed.
		// storeData still parses the text and skips storing all three keys if any parse fails.
		textField_Key1 = new JPasswordField();
		textField_Key1.setToolTipText(language.getProperty("TKO_SRCDOPane.input_Key1")); //$NON-NLS-1$
		textField_Key1.setBounds(125, 84, 46, 20);
		panelFirmware.add(textField_Key1);
		textField_Key1.setColumns(10);
		textField_Key1.setDocument(new CheckDocumentInteger(3,255,0));
		textField_Key1.setHorizontalAlignment(SwingConstants.CENTER);

		textField_Key2 = new JPasswordField();
		textField_Key2.setToolTipText(language.getProperty("TKO_SRCDOPane.input_Key2")); //$NON-NLS-1$
		textField_Key2.setBounds(185, 84, 46, 20);
		panelFirmware.add(textField_Key2);
		textField_Key2.setColumns(10);
		textField_Key2.setDocument(new CheckDocumentInteger(3,255,0));
		textField_Key2.setHorizontalAlignment(SwingConstants.CENTER);

		textField_Key3 = new JPasswordField();
		textField_Key3.setToolTipText(language.getProperty("TKO_SRCDOPane.input_Key3")); //$NON-NLS-1$
		textField_Key3.setBounds(245, 84, 46, 20);
		panelFirmware.add(textField_Key3);
		textField_Key3.setColumns(10);
		textField_Key3.setDocument(new CheckDocumentInteger(3,255,0));
		textField_Key3.setHorizontalAlignment(SwingConstants.CENTER);

		// Not focusable and not editable, so the version can be read but not changed. reloadData
		// overwrites it from getVersionStr on each load.
		textField_Version = new JTextField();
		textField_Version.setBounds(315, 79, 100, 30);
		panelFirmware.add(textField_Version);
		textField_Version.setColumns(10);
		textField_Version.setFocusable(false);
		textField_Version.setBackground(fwBack);
		textField_Version.setForeground(fwFore);
		textField_Version.setEditable(false);
		textField_Version.setHorizontalAlignment(SwingConstants.CENTER);

		// The key labels sit above the key fields at the same x offsets: 125, 185 and 245.
		lblKey1 = new JLabel(language.getProperty("TKO_SRCDOPane.label_Key1")); //$NON-NLS-1$
		lblKey1.setBounds(125, 59, 46, 14);
		panelFirmware.add(lblKey1);

		lblKey3 = new JLabel(language.getProperty("TKO_SRCDOPane.label_Key3")); //$NON-NLS-1$
		lblKey3.setBounds(245, 59, 46, 14);
		panelFirmware.add(lblKey3);

		lblKey2 = new JLabel(language.getProperty("TKO_SRCDOPane.label_Key2")); //$NON-NLS-1$
		lblKey2.setBounds(185, 59, 46, 14);
		panelFirmware.add(lblKey2);

		//-----------------------------------------------------------------------------------------
		panelService = new JPanel();
		panelService.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Service.Tooltip")); //$NON-NLS-1$
		// The service panel holds the status transmit, service telegram and sensor monitoring
		// options plus the missing-signal combo. storeData writes each of them for every
		// application.
		panelService.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.panel_Service"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelService.setLayout(null);
		panelService.setBounds(0, 186, 425, 160);
		panel_generic.add(panelService);

		cb_transmit_output = new JCheckBox(language.getProperty("TKO_SRCDOPane.check_TransmitStatus")); //$NON-NLS-1$
		cb_transmit_output.setToolTipText(language.getProperty("TKO_SRCDOPane.check_TransmitStatus.Tooltip")); //$NON-NLS-1$
		cb_transmit_output.setBounds(190, 20, 229, 23);
		panelService.add(cb_transmit_output);

		cb_SendServiceTelegram = new JCheckBox(language.getProperty("TKO_SRCDOPane.check_ServiceTelegram")); //$NON-NLS-1$
		cb_SendServiceTelegram.setToolTipText(language.getProperty("TKO_SRCDOPane.check_ServiceTelegram.Tooltip")); //$NON-NLS-1$
		cb_SendServiceTelegram.setBounds(190, 50, 229, 25);
		panelService.add(cb_SendServiceTelegram);

		cb_MonitorSensorCommunication = new JCheckBox(language.getProperty("TKO_SRCDOPane.check_MonitorSensor")); //$NON-NLS-1$
		cb_MonitorSensorCommunication.setToolTipText(language.getProperty("TKO_SRCDOPane.check_MonitorSensor.Tooltip")); //$NON-NLS-1$
		cb_MonitorSensorCommunication.setBounds(190, 80, 229, 25);
		// Only this checkbox among the service options has a listener, because ticking it must
		// enable the missing-signal combo at once.
		cb_MonitorSensorCommunication.addItemListener(this);
		panelService.add(cb_MonitorSensorCommunication);

		lblsensorMissingSignal = new JLabel(language.getProperty("TKO_SRCDOPane.label_MissingSignal")); //$NON-NLS-1$
		lblsensorMissingSignal.setHorizontalAlignment(SwingConstants.RIGHT);
		lblsensorMissingSignal.setBounds(48, 120, 132, 14);
		panelService.add(lblsensorMissingSignal);

		// Two signal choices. It is disabled after construction to match the unticked monitor box,
		// and the selected index is stored as the sensor missing signal.
		dd_SensorMissingSignal = new JComboBox<String>();
		dd_SensorMissingSignal.setBounds(190, 117, 225, 25);
		dd_SensorMissingSignal.addItem(language.getProperty("TKO_SRCDOPane.combo_SensorMissing.0"));//Signal 0 //$NON-NLS-1$
		dd_SensorMissingSignal.addItem(language.getProperty("TKO_SRCDOPane.combo_SensorMissing.1"));//Signal 1 //$NON-NLS-1$
		dd_SensorMissingSignal.setToolTipText(language.getProperty("TKO_SRCDOPane.combo_SensorMissing.Tooltip")); //$NON-NLS-1$
		((JLabel) dd_SensorMissingSignal.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
		panelService.add(dd_SensorMissingSignal);

		//-----------------------------------------------------------------------------------------
		panelRadio = new JPanel();
		panelRadio.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Radio.Tooltip")); //$NON-NLS-1$
		panelRadio.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.panel_Radio"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelRadio.setLayout(null);
		panelRadio.setBounds(0, 115, 425, 60);
		panel_generic.add(panelRadio);

		// CRC option of the radio panel. storeData writes it and reloadData restores it in every
		// application.
		cb_CRC = new JCheckBox(language.getProperty("TKO_SRCDOPane.check_CRC")); //$NON-NLS-1$
		cb_CRC.setToolTipText(language.getProperty("TKO_SRCDOPane.check_CRC.Tooltip")); //$NON-NLS-1$
		cb_CRC.setBounds(190, 20, 225, 25);
		panelRadio.add(cb_CRC);

		//-----------------------------------------------------------------------------------------
		panelApplication = new JPanel();
		panelApplication.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Application.Tooltip")); //$NON-NLS-1$
		panelApplication.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.panel_Application"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelApplication.setLayout(null);
		panelApplication.setBounds(0, 10, 425, 94);
		panel_generic.add(panelApplication);

		// Created here for layout, but its items, initial selection, tooltip, panel placement and
		// listener come later in the constructor, after the application pages exist.
		dd_Application = new JComboBox<String>();
		dd_Application.setBounds(190, 20, 225, 25);
		((JLabel) dd_Application.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );

		//-----------------------------------------------------------------------------------------
		btnLRN.addActionListener(this);
		btnON.addActionListener(this);
		btnOFF.addActionListener(this);
		btnBLNK.addActionListener(this);
		
		//------------------------------------------------------------------------------------
		panel_app_lc = new JPanel();
		panel_app_lc.setLayout(null);
		
			panelTwilight = new JPanel();
			panelTwilight.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type3.panel_Twilight"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelTwilight.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.panel_Twilight.Tooltip")); //$NON-NLS-1$
			panelTwilight.setBounds(0, 130, 425, 138);
			panel_app_lc.add(panelTwilight);
			panelTwilight.setLayout(null);

				// Twilight on and off setpoints, each 300 in 0 to 60000. They are stored and
				// loaded unconverted, since they are not temperatures.
				sp_a3_on_lux = new JSpinner(new SpinnerNumberModel(300, 0, 60000, 1));
				sp_a3_on_lux.setBounds(320, 24, 70, 25);
				panelTwilight.add(sp_a3_on_lux);
				
				sp_a3_off_lux = new JSpinner(new SpinnerNumberModel(300, 0, 60000, 1));
				sp_a3_off_lux.setBounds(320, 60, 70, 25);
				panelTwilight.add(sp_a3_off_lux);

					lbl_a3_LightOnSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_LightOnSetpoint")); //$NON-NLS-1$
					lbl_a3_LightOnSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a3_LightOnSetpoint.setBounds(10, 29, 300, 14);
					panelTwilight.add(lbl_a3_LightOnSetpoint);

						lbl_a3_LightOffSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_LightOffSetpoint")); //$NON-NLS-1$
						lbl_a3_LightOffSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
						lbl_a3_LightOffSetpoint.setBounds(10, 65, 300, 14);
						panelTwilight.add(lbl_a3_LightOffSetpoint);

							lblLux = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Lux")); //$NON-NLS-1$
							lblLux.setHorizontalAlignment(SwingConstants.RIGHT);
							lblLux.setBounds(390, 24, 25, 25);
							panelTwilight.add(lblLux);

								label_8 = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Lux")); //$NON-NLS-1$
								label_8.setHorizontalAlignment(SwingConstants.RIGHT);
								label_8.setBounds(390, 60, 25, 25);
								panelTwilight.add(label_8);

		//------------------------------------------------------------------------------------
		panel_app_hu = new JPanel();
		panel_app_hu.setLayout(null);
		
			panelHumidity = new JPanel();
			panelHumidity.setLayout(null);
			panelHumidity.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type4.panel_HumidityControl"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelHumidity.setToolTipText(language.getProperty("TKO_SRCDOPane.Type4.panel_HumidityControl.Tooltip")); //$NON-NLS-1$
			panelHumidity.setBounds(0, 11, 425, 108);
			panel_app_hu.add(panelHumidity);
		
				// Humidity on and off setpoints in 0 to 100, defaulting to 60 and 20. Stored as
				// entered by storeData's A4 branch.
				sp_a4_onPercent = new JSpinner(new SpinnerNumberModel(60, 0, 100, 1));
				sp_a4_onPercent.setBounds(350, 24, 50, 25);
				panelHumidity.add(sp_a4_onPercent);
				
				sp_a4_offPercent = new JSpinner(new SpinnerNumberModel(20, 0, 100, 1));
				sp_a4_offPercent.setBounds(350, 60, 50, 25);
				panelHumidity.add(sp_a4_offPercent);
		
					lbl_a4_OnSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_OnSetpoint")); //$NON-NLS-1$
					lbl_a4_OnSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a4_OnSetpoint.setBounds(0, 29, 340, 14);
					panelHumidity.add(lbl_a4_OnSetpoint);
		
						lbl_a4_OffSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_OffSetpoint")); //$NON-NLS-1$
						lbl_a4_OffSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
						lbl_a4_OffSetpoint.setBounds(0, 65, 340, 14);
						panelHumidity.add(lbl_a4_OffSetpoint);
		
							label_9 = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_Percent")); //$NON-NLS-1$
							label_9.setHorizontalAlignment(SwingConstants.RIGHT);
							label_9.setBounds(390, 24, 25, 25);
							panelHumidity.add(label_9);
		
								label_10 = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_Percent")); //$NON-NLS-1$
								label_10.setHorizontalAlignment(SwingConstants.RIGHT);
								label_10.setBounds(390, 60, 25, 25);
								panelHumidity.add(label_10);
	
		//------------------------------------------------------------------------------------
		panel_app_hac_g = new JPanel();
		panel_app_hac_g.setLayout(null);
		
		panelHCSettings = new JPanel();
		panelHCSettings.setLayout(null);
		panelHCSettings.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type5.panel_HCSettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelHCSettings.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HCSettings.Tooltip")); //$NON-NLS-1$
		panelHCSettings.setBounds(0, 11, 425, 110);
		panel_app_hac_g.add(panelHCSettings);
		
			// A5 controller type with two choices, stored by index as the A5 controller type.
			dd_a5_ControllerType = new JComboBox<String>();
			dd_a5_ControllerType.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_ControllerType.0")); //$NON-NLS-1$
			dd_a5_ControllerType.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_ControllerType.1")); //$NON-NLS-1$
			dd_a5_ControllerType.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_ControllerType.Tooltip")); //$NON-NLS-1$
			((JLabel) dd_a5_ControllerType.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
			dd_a5_ControllerType.setBounds(174, 25, 241, 25);
			panelHCSettings.add(dd_a5_ControllerType);
		
				dd_a5_Pipes = new JComboBox<String>();
				dd_a5_Pipes.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_Pipes.0")); //$NON-NLS-1$
				dd_a5_Pipes.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_Pipes.1")); //$NON-NLS-1$
				dd_a5_Pipes.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_Pipes.Tooltip")); //$NON-NLS-1$
				((JLabel) dd_a5_Pipes.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a5_Pipes.setBounds(174, 61, 241, 25);
				// Pipes combo, created disabled and not enabled anywhere here. Its index is still
				// loaded from the device and stored back.
				dd_a5_Pipes.setEnabled(false);
				panelHCSettings.add(dd_a5_Pipes);

					lbl_a5_ControllerType = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_ControllerType")); //$NON-NLS-1$
					lbl_a5_ControllerType.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a5_ControllerType.setBounds(10, 30, 154, 14);
					panelHCSettings.add(lbl_a5_ControllerType);

						lbl_a5_Pipes = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Pipes")); //$NON-NLS-1$
						lbl_a5_Pipes.setHorizontalAlignment(SwingConstants.RIGHT);
						lbl_a5_Pipes.setBounds(10, 66, 154, 14);
						panelHCSettings.add(lbl_a5_Pipes);
		
		// Setpoint correction option shared by the heating and cooling sides of A5; its checkbox
		// state is stored as one device flag.
		panelHCSPCorrection = new JPanel();
		panelHCSPCorrection.setLayout(null);
		panelHCSPCorrection.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type5.panel_SetpointCorrection"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelHCSPCorrection.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_SetpointCorrection.Tooltip")); //$NON-NLS-1$
		panelHCSPCorrection.setBounds(0, 132, 425, 82);
		panel_app_hac_g.add(panelHCSPCorrection);
		
			cb_a5_ActiveDuringNoncomfort = new JCheckBox(language.getProperty("TKO_SRCDOPane.Type5.check_ActiveDuringNonComfort")); //$NON-NLS-1$
			cb_a5_ActiveDuringNoncomfort.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.check_ActiveDuringNonComfort.Tooltip")); //$NON-NLS-1$
			cb_a5_ActiveDuringNoncomfort.setHorizontalAlignment(SwingConstants.RIGHT);
			cb_a5_ActiveDuringNoncomfort.setBounds(113, 31, 306, 23);
			panelHCSPCorrection.add(cb_a5_ActiveDuringNoncomfort);
	
		panelHCChangeoverTemp = new JPanel();
		panelHCChangeoverTemp.setLayout(null);
		panelHCChangeoverTemp.setToolTipText(null);
		panelHCChangeoverTemp.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type5.panel_HCChangeOver"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelHCChangeoverTemp.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HCChangeOver.Tooltip")); //$NON-NLS-1$
		panelHCChangeoverTemp.setBounds(0, 225, 425, 82);
		panel_app_hac_g.add(panelHCChangeoverTemp);
		
		// Change-over temperature, 22 in 0 to 40 here. setSpinners replaces it with 0 to 255 in
		// Celsius or 32 to 491 in Fahrenheit. It is converted both when switching formats and in
		// storeData.
		sp_a5_hcChangeOverTemp = new JSpinner(new SpinnerNumberModel(22, 0, 40, 1));
		sp_a5_hcChangeOverTemp.setBounds(346, 31, 50, 25);
		panelHCChangeoverTemp.add(sp_a5_hcChangeOverTemp);
			
			JLabel lblHeatingcoolingChangeoverTemperature = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HCChangeOver")); //$NON-NLS-1$
			lblHeatingcoolingChangeoverTemperature.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHeatingcoolingChangeoverTemperature.setBounds(59, 36, 277, 14);
			panelHCChangeoverTemp.add(lblHeatingcoolingChangeoverTemperature);

				lbl_temp12 = new JLabel("°C"); //$NON-NLS-1$
				lbl_temp12.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_temp12.setBounds(390, 31, 25, 25);
				panelHCChangeoverTemp.add(lbl_temp12);
	
		//------------------------------------------------------------------------------------
		panel_app_hac_h = new JPanel();
		panel_app_hac_h.setLayout(null);

			panelHSettings = new JPanel();
			panelHSettings.setLayout(null);
			panelHSettings.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_HSettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelHSettings.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HSettings.Tooltip")); //$NON-NLS-1$
			panelHSettings.setBounds(0, 4, 425, 386);
			panel_app_hac_h.add(panelHSettings);

				dd_a5_hOutput = new JComboBox<String>();
				dd_a5_hOutput.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HOutput.0")); //$NON-NLS-1$
				dd_a5_hOutput.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HOutput.1")); //$NON-NLS-1$
				dd_a5_hOutput.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_HOutput.Tooltip")); //$NON-NLS-1$
				((JLabel) dd_a5_hOutput.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a5_hOutput.setBounds(174, 25, 241, 25);
				panelHSettings.add(dd_a5_hOutput);

					sp_a5_hBasicSetpoint = new JSpinner(new SpinnerNumberModel(10, 0, 40, 1));
					sp_a5_hBasicSetpoint.setBounds(341, 61, 50, 25);
					panelHSettings.add(sp_a5_hBasicSetpoint);

							lbl_a5_hOutput = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HOutput")); //$NON-NLS-1$
							lbl_a5_hOutput.setHorizontalAlignment(SwingConstants.RIGHT);
							lbl_a5_hOutput.setBounds(10, 30, 154, 14);
							panelHSettings.add(lbl_a5_hOutput);

								lbl_a5_hBasicSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HBasicSetpoint")); //$NON-NLS-1$
								lbl_a5_hBasicSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
								lbl_a5_hBasicSetpoint.setBounds(0, 66, 330, 14);
								panelHSettings.add(lbl_a5_hBasicSetpoint);

						// The heating min and max limits run 0 to 100 with percent labels. They
						// are not temperatures, so storeData and reloadData pass them through
						// unconverted.
						sp_a5_hMinLimit = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
						sp_a5_hMinLimit.setBounds(341, 170, 50, 25);
						panelHSettings.add(sp_a5_hMinLimit);

						sp_a5_hSPOffset = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));
						sp_a5_hSPOffset.setBounds(341, 97, 50, 25);
						panelHSettings.add(sp_a5_hSPOffset);

						sp_a5_hFreezeProt = new JSpinner(new SpinnerNumberModel(8, 0, 16, 1));
						sp_a5_hFreezeProt.setBounds(341, 133, 50, 25);
						panelHSettings.add(sp_a5_hFreezeProt);

							lbl_a5_hFreezeProt = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_FreezeProtection")); //$NON-NLS-1$
							lbl_a5_hFreezeProt.setHorizontalAlignment(SwingConstants.RIGHT);
							lbl_a5_hFreezeProt.setBounds(0, 138, 330, 14);
							panelHSettings.add(lbl_a5_hFreezeProt);

								lbl_temp26 = new JLabel("°C"); //$NON-NLS-1$
								lbl_temp26.setHorizontalAlignment(SwingConstants.RIGHT);
								lbl_temp26.setBounds(390, 133, 25, 25);
								panelHSettings.add(lbl_temp26);

								// The heating P value is treated as a temperature. The format
								// listener converts it, and setSpinners gives it 0 to 30 or 32 to
								// 86.
								sp_a5_hP = new JSpinner(new SpinnerNumberModel(10, 0, 30, 1));
								sp_a5_hP.setBounds(341, 242, 50, 25);
								panelHSettings.add(sp_a5_hP);
								
								sp_a5_hI = new JSpinner(new SpinnerNumberModel(300, 0, 600, 1));
								sp_a5_hI.setBounds(341, 278, 50, 25);
								panelHSettings.add(sp_a5_hI);
								
									sp_a5_hPWMCycleTime = new JSpinner(new SpinnerNumberModel(10, 0, 99, 1));
									sp_a5_hPWMCycleTime.setBounds(341, 350, 50, 25);
									panelHSettings.add(sp_a5_hPWMCycleTime);

										lbl_a5_hSPOffset = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HSetpointOffset")); //$NON-NLS-1$
										lbl_a5_hSPOffset.setHorizontalAlignment(SwingConstants.RIGHT);
										lbl_a5_hSPOffset.setBounds(0, 102, 330, 14);
										panelHSettings.add(lbl_a5_hSPOffset);

											lbl_a5_hMinLimit = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HMinLimit")); //$NON-NLS-1$
											lbl_a5_hMinLimit.setHorizontalAlignment(SwingConstants.RIGHT);
											lbl_a5_hMinLimit.setBounds(0, 175, 330, 14);
											panelHSettings.add(lbl_a5_hMinLimit);
											
												lbl_a5_hP = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HP")); //$NON-NLS-1$
												lbl_a5_hP.setHorizontalAlignment(SwingConstants.RIGHT);
												lbl_a5_hP.setBounds(0, 247, 330, 14);
												panelHSettings.add(lbl_a5_hP);
											
													lbl_a5_hI = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HI")); //$NON-NLS-1$
													lbl_a5_hI.setHorizontalAlignment(SwingConstants.RIGHT);
													lbl_a5_hI.setBounds(0, 283, 330, 14);
													panelHSettings.add(lbl_a5_hI);
											
														lbl_a5_hPWM = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HPWMCycleTimer")); //$NON-NLS-1$
														lbl_a5_hPWM.setHorizontalAlignment(SwingConstants.RIGHT);
														lbl_a5_hPWM.setBounds(0, 355, 330, 14);
														panelHSettings.add(lbl_a5_hPWM);

															// The heating max limit starts at 100, the top of
															// its range, while the min limit starts at 0.
															sp_a5_hMaxLimit = new JSpinner(new SpinnerNumberModel(100, 0, 100, 1));
															sp_a5_hMaxLimit.setBounds(341, 206, 50, 25);
															panelHSettings.add(sp_a5_hMaxLimit);
															
																lbl_a5_hMaxLimit = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HMaxLimit")); //$NON-NLS-1$
																lbl_a5_hMaxLimit.setHorizontalAlignment(SwingConstants.RIGHT);
																lbl_a5_hMaxLimit.setBounds(0, 211, 330, 14);
																panelHSettings.add(lbl_a5_hMaxLimit);

																	lbl_temp10 = new JLabel("°C"); //$NON-NLS-1$
																	lbl_temp10.setHorizontalAlignment(SwingConstants.RIGHT);
																	lbl_temp10.setBounds(390, 61, 25, 25);
																	panelHSettings.add(lbl_temp10);

																		lbl_temp11 = new JLabel("°C"); //$NON-NLS-1$
																		lbl_temp11.setHorizontalAlignment(SwingConstants.RIGHT);
																		lbl_temp11.setBounds(390, 97, 25, 25);
																		panelHSettings.add(lbl_temp11);

																			label_14 = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Percent")); //$NON-NLS-1$
																			label_14.setHorizontalAlignment(SwingConstants.RIGHT);
																			label_14.setBounds(390, 170, 25, 25);
																			panelHSettings.add(label_14);
																			
																				label_15 = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Percent")); //$NON-NLS-1$
																				label_15.setHorizontalAlignment(SwingConstants.RIGHT);
																				label_15.setBounds(390, 206, 25, 25);
																				panelHSettings.add(label_15);
																				
																					lbl_temp13 = new JLabel("°C"); //$NON-NLS-1$
																					lbl_temp13.setHorizontalAlignment(SwingConstants.RIGHT);
																					lbl_temp13.setBounds(390, 242, 25, 25);
																					panelHSettings.add(lbl_temp13);
																					
																						lblMin_2 = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Min")); //$NON-NLS-1$
																						lblMin_2.setHorizontalAlignment(SwingConstants.RIGHT);
																						lblMin_2.setBounds(390, 278, 25, 25);
																						panelHSettings.add(lblMin_2);
																						
																							label_18 = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Min")); //$NON-NLS-1$
																							label_18.setHorizontalAlignment(SwingConstants.RIGHT);
																							label_18.setBounds(390, 350, 25, 25);
																							panelHSettings.add(label_18);

			// Heating setpoint correction box. Its eco and standby spinners are stored through the
			// Fahrenheit-to-Celsius conversion when format index 1 is chosen.
			panelHSP_Cor = new JPanel();
			panelHSP_Cor.setLayout(null);
			panelHSP_Cor.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_HSetpointCorrection"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelHSP_Cor.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HSetpointCorrection.Tooltip")); //$NON-NLS-1$
			panelHSP_Cor.setBounds(0, 395, 425, 144);
			panel_app_hac_h.add(panelHSP_Cor);

				sp_a5_hSB = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
				sp_a5_hSB.setBounds(341, 40, 50, 25);
				panelHSP_Cor.add(sp_a5_hSB);

				sp_a5_hECO = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
				sp_a5_hECO.setBounds(341, 75, 50, 25);
				panelHSP_Cor.add(sp_a5_hECO);

					lbl_a5_hECO = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HEco")); //$NON-NLS-1$
					lbl_a5_hECO.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a5_hECO.setBounds(0, 45, 330, 14);
					panelHSP_Cor.add(lbl_a5_hECO);

						lbl_a5_hStandby = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HStandBy")); //$NON-NLS-1$
						lbl_a5_hStandby.setHorizontalAlignment(SwingConstants.RIGHT);
						lbl_a5_hStandby.setBounds(0, 80, 330, 14);
						panelHSP_Cor.add(lbl_a5_hStandby);

							lbl_temp15 = new JLabel("K"); //$NON-NLS-1$
							lbl_temp15.setHorizontalAlignment(SwingConstants.RIGHT);
							lbl_temp15.setBounds(385, 75, 25, 25);
							panelHSP_Cor.add(lbl_temp15);

								lbl_temp14 = new JLabel("K"); //$NON-NLS-1$
								lbl_temp14.setHorizontalAlignment(SwingConstants.RIGHT);
								lbl_temp14.setBounds(385, 40, 25, 25);
								panelHSP_Cor.add(lbl_temp14);

			panelHPowerStatus = new JPanel();
			panelHPowerStatus.setLayout(null);
			panelHPowerStatus.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_HPowerOnStatus"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelHPowerStatus.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HPowerOnStatus.Tooltip")); //$NON-NLS-1$
			panelHPowerStatus.setBounds(0, 544, 425, 52);
			panel_app_hac_h.add(panelHPowerStatus);

				dd_a5_hPowerOnStatus = new JComboBox<String>();
				dd_a5_hPowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HPowerOn.0"));	//0 //$NON-NLS-1$
				dd_a5_hPowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HPowerOn.1"));	//1 //$NON-NLS-1$
				dd_a5_hPowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HPowerOn.2"));	//2 //$NON-NLS-1$
				dd_a5_hPowerOnStatus.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_HPowerOn.Tooltip")); //$NON-NLS-1$
				((JLabel) dd_a5_hPowerOnStatus.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a5_hPowerOnStatus.setBounds(130, 16, 285, 25);
				panelHPowerStatus.add(dd_a5_hPowerOnStatus);

		//------------------------------------------------------------------------------------
		panel_app_hac_c = new JPanel();
		panel_app_hac_c.setLayout(null);

			// Cooling page of A5, the same rows as the heating page but bound to the a5_c fields.
			// Its max-limit, eco and standby labels reuse the heating property keys.
			panelCSettings = new JPanel();
			panelCSettings.setLayout(null);
			panelCSettings.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_CSettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelCSettings.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_CSettings.Tooltip")); //$NON-NLS-1$
			panelCSettings.setBounds(0, 4, 425, 386);
			panel_app_hac_c.add(panelCSettings);

				dd_a5_cOutput = new JComboBox<String>();
				dd_a5_cOutput.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_COutput.0")); //$NON-NLS-1$
				dd_a5_cOutput.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_COutput.1")); //$NON-NLS-1$
				dd_a5_cOutput.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_COutput.Tooltip")); //$NON-NLS-1$
				((JLabel) dd_a5_cOutput.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a5_cOutput.setBounds(174, 25, 241, 25);
				panelCSettings.add(dd_a5_cOutput);

					sp_a5_cBasicSetpoint = new JSpinner(new SpinnerNumberModel(10, 0, 40, 1));
					sp_a5_cBasicSetpoint.setBounds(341, 61, 50, 25);
					panelCSettings.add(sp_a5_cBasicSetpoint);

							lbl_a5_cOutput = new JLabel("Output"); //$NON-NLS-1$
							lbl_a5_cOutput.setHorizontalAlignment(SwingConstants.RIGHT);
							lbl_a5_cOutput.setBounds(10, 30, 154, 14);
							panelCSettings.add(lbl_a5_cOutput);

								lbl_a5_cBasicSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CBasicSetpoint")); //$NON-NLS-1$
								lbl_a5_cBasicSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
								lbl_a5_cBasicSetpoint.setBounds(0, 66, 330, 14);
								panelCSettings.add(lbl_a5_cBasicSetpoint);

						// The cooling min and max limits, like the heating ones, are 0 to 100 and
						// never converted.
						sp_a5_cMinLimit = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
						sp_a5_cMinLimit.setBounds(341, 170, 50, 25);
						panelCSettings.add(sp_a5_cMinLimit);

						sp_a5_cSPOffset = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));
						sp_a5_cSPOffset.setBounds(341, 97, 50, 25);
						panelCSettings.add(sp_a5_cSPOffset);

						sp_a5_cP = new JSpinner(new SpinnerNumberModel(10, 0, 30, 1));
						sp_a5_cP.setBounds(341, 242, 50, 25);
						panelCSettings.add(sp_a5_cP);

						sp_a5_cI = new JSpinner(new SpinnerNumberModel(300, 0, 600, 1));
						sp_a5_cI.setBounds(341, 278, 50, 25);
						panelCSettings.add(sp_a5_cI);

							sp_a5_cPWMCycleTimer = new JSpinner(new SpinnerNumberModel(20, 0, 99, 1));
							sp_a5_cPWMCycleTimer.setBounds(341, 350, 50, 25);
							panelCSettings.add(sp_a5_cPWMCycleTimer);

								lbl_a5_cSPOffset = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CSetpointOffset")); //$NON-NLS-1$
								lbl_a5_cSPOffset.setHorizontalAlignment(SwingConstants.RIGHT);
								lbl_a5_cSPOffset.setBounds(0, 102, 330, 14);
								panelCSettings.add(lbl_a5_cSPOffset);

									lbl_a5_cMinLimit = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CMinLimit")); //$NON-NLS-1$
									lbl_a5_cMinLimit.setHorizontalAlignment(SwingConstants.RIGHT);
									lbl_a5_cMinLimit.setBounds(0, 175, 330, 14);
									panelCSettings.add(lbl_a5_cMinLimit);
											
										lbl_a5_cP = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CP")); //$NON-NLS-1$
										lbl_a5_cP.setHorizontalAlignment(SwingConstants.RIGHT);
										lbl_a5_cP.setBounds(0, 247, 330, 14);
										panelCSettings.add(lbl_a5_cP);
											
											lbl_a5_cI = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CI")); //$NON-NLS-1$
											lbl_a5_cI.setHorizontalAlignment(SwingConstants.RIGHT);
											lbl_a5_cI.setBounds(0, 283, 330, 14);
											panelCSettings.add(lbl_a5_cI);
											
												lbl_a5_cPWM = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CPWMCycleTimer")); //$NON-NLS-1$
												lbl_a5_cPWM.setHorizontalAlignment(SwingConstants.RIGHT);
												lbl_a5_cPWM.setBounds(0, 355, 330, 14);
												panelCSettings.add(lbl_a5_cPWM);

											// The cooling max limit starts at 100, matching the
											// heating side.
											sp_a5_cMaxLimit = new JSpinner(new SpinnerNumberModel(100, 0, 100, 1));
											sp_a5_cMaxLimit.setBounds(341, 206, 50, 25);
											panelCSettings.add(sp_a5_cMaxLimit);
											
												lbl_a5_cMaxLimit = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HMaxLimit")); //$NON-NLS-1$
												lbl_a5_cMaxLimit.setHorizontalAlignment(SwingConstants.RIGHT);
												lbl_a5_cMaxLimit.setBounds(0, 211, 330, 14);
												panelCSettings.add(lbl_a5_cMaxLimit);

														lbl_temp17 = new JLabel("°C"); //$NON-NLS-1$
														lbl_temp17.setHorizontalAlignment(SwingConstants.RIGHT);
														lbl_temp17.setBounds(390, 61, 25, 25);
														panelCSettings.add(lbl_temp17);

															lbl_temp18 = new JLabel("°C"); //$NON-NLS-1$
															lbl_temp18.setHorizontalAlignment(SwingConstants.RIGHT);
															lbl_temp18.setBounds(390, 97, 25, 25);
															panelCSettings.add(lbl_temp18);
															
																label_23 = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Percent")); //$NON-NLS-1$
																label_23.setHorizontalAlignment(SwingConstants.RIGHT);
																label_23.setBounds(390, 170, 25, 25);
																panelCSettings.add(label_23);
																
																	label_24 = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Percent")); //$NON-NLS-1$
																	label_24.setHorizontalAlignment(SwingConstants.RIGHT);
																	label_24.setBounds(390, 206, 25, 25);
																	panelCSettings.add(label_24);
																	
																		lbl_temp20 = new JLabel("°C"); //$NON-NLS-1$
																		lbl_temp20.setHorizontalAlignment(SwingConstants.RIGHT);
																		lbl_temp20.setBounds(390, 242, 25, 25);
																		panelCSettings.add(lbl_temp20);
																		
																			label_26 = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Min")); //$NON-NLS-1$
																			label_26.setHorizontalAlignment(SwingConstants.RIGHT);
																			label_26.setBounds(390, 278, 25, 25);
																			panelCSettings.add(label_26);
																			
																				label_27 = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Min")); //$NON-NLS-1$
																				label_27.setHorizontalAlignment(SwingConstants.RIGHT);
																				label_27.setBounds(390, 350, 25, 25);
																				panelCSettings.add(label_27);

			panelCSP_Cor = new JPanel();
			panelCSP_Cor.setLayout(null);
			panelCSP_Cor.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_CSetpointCorrection"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelCSP_Cor.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_CSetpointCorrection.Tooltip")); //$NON-NLS-1$
			panelCSP_Cor.setBounds(0, 395, 425, 144);
			panel_app_hac_c.add(panelCSP_Cor);

				sp_a5_cSB = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
				sp_a5_cSB.setBounds(341, 40, 50, 25);
				panelCSP_Cor.add(sp_a5_cSB);

				sp_a5_cECO = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
				sp_a5_cECO.setBounds(341, 75, 50, 25);
				panelCSP_Cor.add(sp_a5_cECO);

					lbl_a5_cECO = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HEco")); //$NON-NLS-1$
					lbl_a5_cECO.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a5_cECO.setBounds(0, 45, 330, 14);
					panelCSP_Cor.add(lbl_a5_cECO);

						lbl_a5_cStandby = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HStandBy")); //$NON-NLS-1$
						lbl_a5_cStandby.setHorizontalAlignment(SwingConstants.RIGHT);
						lbl_a5_cStandby.setBounds(0, 80, 330, 14);
						panelCSP_Cor.add(lbl_a5_cStandby);

							lbl_temp21 = new JLabel("K"); //$NON-NLS-1$
							lbl_temp21.setHorizontalAlignment(SwingConstants.RIGHT);
							lbl_temp21.setBounds(385, 40, 25, 25);
							panelCSP_Cor.add(lbl_temp21);

								lbl_temp22 = new JLabel("K"); //$NON-NLS-1$
								lbl_temp22.setHorizontalAlignment(SwingConstants.RIGHT);
								lbl_temp22.setBounds(385, 75, 25, 25);
								panelCSP_Cor.add(lbl_temp22);

			panelCPowerStatus = new JPanel();
			panelCPowerStatus.setLayout(null);
			panelCPowerStatus.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_CPowerOnStatus"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelCPowerStatus.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_CPowerOnStatus.Tooltip")); //$NON-NLS-1$
			panelCPowerStatus.setBounds(0, 544, 425, 52);
			panel_app_hac_c.add(panelCPowerStatus);

				dd_a5_cPowerOnStatus = new JComboBox<String>();
				dd_a5_cPowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_CPowerOn.0"));	//0 //$NON-NLS-1$
				dd_a5_cPowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_CPowerOn.1"));	//1 //$NON-NLS-1$
				dd_a5_cPowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_CPowerOn.2"));	//2 //$NON-NLS-1$
				dd_a5_cPowerOnStatus.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_CPowerOn.Tooltip")); //$NON-NLS-1$
				((JLabel) dd_a5_cPowerOnStatus.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a5_cPowerOnStatus.setBounds(130, 16, 285, 25);
				panelCPowerStatus.add(dd_a5_cPowerOnStatus);
		
		//------------------------------------------------------------------------------------//------------------------------------------------------------------------------------
		
			//Delay component
		panel_delays = new JPanel();
		panel_delays.setLayout(null);

		// PTM delay panel with the on and off delay spinners, their unit combos and the stairway
		// checkbox. setPanes attaches its parent page only for lighting control.
		panelPTM = new JPanel();
		panelPTM.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Delays.panel_PTM"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelPTM.setToolTipText(language.getProperty("TKO_SRCDOPane.Delays.panel_PTM.Tooltip")); //$NON-NLS-1$
		panelPTM.setBounds(0, 11, 425, 120);
		panel_delays.add(panelPTM);
		panelPTM.setLayout(null);

				// The throwaway combo only supplies the default combo font, from which a 9-point
				// font is derived so the 45-pixel-wide unit combos can show their text.
				final JComboBox<String> dd_Dummy = new JComboBox<String>();
				// Derived once and shared by all eight unit combos created in the loop.
				final Font smallFont = dd_Dummy.getFont().deriveFont(9.0f);
				
				// Every combo gets the two unit items, with the item from the Delays.min key at
				// index 0 and from the Delays.sec key at index 1. Even indices take the on-row
				// bounds and odd ones the off-row bounds.
				for(int i = 0; i < 8; i++){
					dd_Delays[i] = new JComboBox<String>();
					dd_Delays[i].addItem(language.getProperty("TKO_SRCDOPane.Delays.min")); //$NON-NLS-1$
					dd_Delays[i].addItem(language.getProperty("TKO_SRCDOPane.Delays.sec")); //$NON-NLS-1$
					dd_Delays[i].setFont(smallFont);
					((JLabel) dd_Delays[i].getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
					
					// even indices sit on the "on" row, odd indices on the "off" row
					switch(i){
					// Index 0 is the on-delay unit. Its command "PTMON" matches no case in
					// actionPerformed, so a selection only changes what storeData reads later.
					case 0:
						dd_Delays[i].addActionListener(this);
						dd_Delays[i].setActionCommand("PTMON"); //$NON-NLS-1$
						dd_Delays[i].setBounds(370, 20, 45, 25);
						break;
					// Case 1 has no break. After setting its listener and the "PTMOFF" command it
					// falls through into the shared off-row bounds. For i = 1 that gives a
					// listener, the command and bounds at y 56.
					case 1:
						dd_Delays[i].addActionListener(this);
						dd_Delays[i].setActionCommand("PTMOFF"); //$NON-NLS-1$
					case 3:
					case 5:
					case 7:
						dd_Delays[i].setBounds(370, 56, 45, 25);
						break;
					case 2:
					case 4:
					case 6:
						dd_Delays[i].setBounds(370, 20, 45, 25);
						break;
					default:
						break;
					}
				}
				
				// Both delays are limited to 0 to 127, so after storeData adds 128 for unit index
				// 0 the stored value stays within 128 to 255. For example, 127 becomes 255.
				sp_PTM_on = new JSpinner(new SpinnerNumberModel(0, 0, 127, 1));
				sp_PTM_on.setBounds(311, 20, 50, 25);
				panelPTM.add(sp_PTM_on);
				
				sp_PTM_off = new JSpinner(new SpinnerNumberModel(0, 0, 127, 1));
				sp_PTM_off.setBounds(311, 56, 50, 25);
				panelPTM.add(sp_PTM_off);
				
					JLabel lbl_PTM_On = new JLabel(language.getProperty("TKO_SRCDOPane.Delays.label_on")); //$NON-NLS-1$
					lbl_PTM_On.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_PTM_On.setBounds(0, 25, 300, 14);
					panelPTM.add(lbl_PTM_On);
						
						JLabel lbl_PTM_Off = new JLabel(language.getProperty("TKO_SRCDOPane.Delays.label_off")); //$NON-NLS-1$
						lbl_PTM_Off.setHorizontalAlignment(SwingConstants.RIGHT);
						lbl_PTM_Off.setBounds(0, 61, 300, 14);
						panelPTM.add(lbl_PTM_Off);
			
			// Only the first two unit combos are placed on the panel; the other six stay detached.
			panelPTM.add(dd_Delays[0]);
			panelPTM.add(dd_Delays[1]);
			
			//------------------------------------------------------------------------------------
			//Sensor Priority panel
		panel_sensors = new JPanel();
		// The priority list starts disabled with dropping turned off. reloadData turns both on,
		// and sets the supported sensors, only for a device with an EnOcean ID.
		sensorPriorityPane = new SensorPriorityPane(401);
		priorityPane = sensorPriorityPane.getScrollPane();
		priorityPane.setEnabled(false);
		sensorPriorityPane.setDropEnabled(false);
		priorityPane.setToolTipText(language.getProperty("TKO_SRCDOPane.sensorPane.Tooltip")); //$NON-NLS-1$
		priorityPane.setBounds(10, 41, 376, 551);
		panel_sensors.add(priorityPane);

		// Up and down carry only icons, so the button text is empty.
		btnUP = new JButton(""); //$NON-NLS-1$
		btnUP.setBounds(390, 171, 30, 110);
		btnUP.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_up")))); //$NON-NLS-1$
		btnUP.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_up_h")))); //$NON-NLS-1$
		btnUP.setEnabled(false);
		// The "up" and "down" commands move the list's selected index through sensorPriorityPane,
		// so they act on whatever row is selected at the click.
		btnUP.setActionCommand("up"); //$NON-NLS-1$
		btnUP.addActionListener(this);

		panel_sensors.setLayout(null);
		panel_sensors.add(btnUP);

		btnDOWN = new JButton(""); //$NON-NLS-1$
		btnDOWN.setBounds(390, 311, 30, 110);
		btnDOWN.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Down")))); //$NON-NLS-1$
		btnDOWN.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Down_h")))); //$NON-NLS-1$
		btnDOWN.setEnabled(false);
		btnDOWN.setActionCommand("down"); //$NON-NLS-1$
		btnDOWN.addActionListener(this);
		panel_sensors.add(btnDOWN);

		// deviceAdded later overwrites this text with the learned sensor count in brackets.
		lblSensorsToBe = new JLabel(language.getProperty("TKO_SRCDOPane.label_SensorsLearned")); //$NON-NLS-1$
		lblSensorsToBe.setBounds(12, 15, 272, 14);
		panel_sensors.add(lblSensorsToBe);
		
			//------------------------------------------------------------------------------------
			//Service Reports Panel
		panel_service = new JPanel();
		// Service page with the report area on top and its control buttons below; setPanes adds it
		// in every application.
		panel_service.setLayout(null);

		panelOutput = new JPanel();
		panelOutput.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Service.panel_Report"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelOutput.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Report.Tooltip")); //$NON-NLS-1$
		panelOutput.setBounds(0, 11, 425, 451);
		panel_service.add(panelOutput);
		panelOutput.setLayout(null);

		// The vertical bar is always shown so the width left for columns stays the same whether
		// the RSSI table, the error table or nothing is in view.
		scrollPaneRSSI = new JScrollPane();
		scrollPaneRSSI.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPaneRSSI.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// The width is 425 − 20 = 405 and the height is 490 − 19 − 52 = 419. Placed at y 21, it
		// ends at y 440, inside the 451-high report panel.
		scrollPaneRSSI.setBounds(10, 21, (425 - 20), (490 - 19 - 52));
		panelOutput.add(scrollPaneRSSI);

		panelServiceCtrl = new JPanel();
		panelServiceCtrl.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Service.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
		panelServiceCtrl.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Control.Tooltip")); //$NON-NLS-1$
		panelServiceCtrl.setBounds(0, 473, 425, 126);
		panel_service.add(panelServiceCtrl);
		panelServiceCtrl.setLayout(null);

			// Reduce sends control code 7 with helper value 0.
			btnReduceRSSI = new JButton(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Reduce")); //$NON-NLS-1$
			btnReduceRSSI.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Reduce.Tooltip")); //$NON-NLS-1$
			btnReduceRSSI.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_reduce")))); //$NON-NLS-1$
			btnReduceRSSI.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_reduce_h")))); //$NON-NLS-1$
			btnReduceRSSI.setEnabled(false);
			// Commands are set before the listener so actionPerformed always sees "reduce",
			// "getrssi" or "geterror" from these buttons.
			btnReduceRSSI.setActionCommand("reduce"); //$NON-NLS-1$
			btnReduceRSSI.addActionListener(this);
			btnReduceRSSI.setBounds(10, 45, 170, 30);
			panelServiceCtrl.add(btnReduceRSSI);

			// Get-report asks for RSSI data with code 8 and helper 2; the error button uses the
			// same code with helper 1.
			btnGetRSSI = new JButton(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Report")); //$NON-NLS-1$
			btnGetRSSI.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Report.Tooltip")); //$NON-NLS-1$
			btnGetRSSI.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_rssi")))); //$NON-NLS-1$
			btnGetRSSI.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_rssi_h")))); //$NON-NLS-1$
			btnGetRSSI.setEnabled(false);
			btnGetRSSI.setActionCommand("getrssi"); //$NON-NLS-1$
			btnGetRSSI.addActionListener(this);
			btnGetRSSI.setBounds(245, 25, 170, 30);
			panelServiceCtrl.add(btnGetRSSI);

			btnGetError = new JButton(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Error")); //$NON-NLS-1$
			btnGetError.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Error.Tooltip")); //$NON-NLS-1$
			btnGetError.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log")))); //$NON-NLS-1$
			btnGetError.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log_h")))); //$NON-NLS-1$
			btnGetError.setEnabled(false);
			btnGetError.setActionCommand("geterror"); //$NON-NLS-1$
			btnGetError.addActionListener(this);
			btnGetError.setBounds(245, 73, 170, 30);
			panelServiceCtrl.add(btnGetError);

		// Adding the first item to an empty combo selects it, and setSelectedIndex(0) follows. The
		// listener is attached only after both, so building the pane never calls itemStateChanged
		// while the static device may still be null.
		dd_Application.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.0")); //$NON-NLS-1$
		dd_Application.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.1")); //$NON-NLS-1$
		dd_Application.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.2")); //$NON-NLS-1$
		dd_Application.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.3")); //$NON-NLS-1$
		dd_Application.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.4")); //$NON-NLS-1$
		dd_Application.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.5")); //$NON-NLS-1$
		dd_Application.setToolTipText(language.getProperty("TKO_SRCDOPane.combo_Application.Tooltip")); //$NON-NLS-1$
		// Index 0 is already selected by the first addItem, so this call changes nothing but makes
		// the starting state explicit.
		dd_Application.setSelectedIndex(0);
		panelApplication.add(dd_Application);
		// From here on, any selection change reaches itemStateChanged, which writes the
		// application to the device and rebuilds the tabs.
		dd_Application.addItemListener(this);

			dd_TempFormat = new JComboBox<String>();
			dd_TempFormat.addItem(language.getProperty("TKO_SRCDOPane.combo_TempFormat.0")); //$NON-NLS-1$
			dd_TempFormat.addItem(language.getProperty("TKO_SRCDOPane.combo_TempFormat.1")); //$NON-NLS-1$
			dd_TempFormat.setToolTipText(language.getProperty("TKO_SRCDOPane.combo_TempFormat.Tooltip")); //$NON-NLS-1$
			// The format combo is set to Celsius before its listener is attached, which matches
			// showValuesFahrenheit starting false, so no conversion runs during construction.
			dd_TempFormat.setSelectedIndex(0);
			((JLabel) dd_TempFormat.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
			dd_TempFormat.setBounds(190, 56, 225, 25);
			// Once attached, each format change runs the conversion branches in itemStateChanged,
			// which are guarded by showValuesFahrenheit.
			dd_TempFormat.addItemListener(this);
			panelApplication.add(dd_TempFormat);

			// Disabled to match the monitor checkbox, which starts unticked; ticking it fires the
			// checkbox listener, which enables this combo.
			dd_SensorMissingSignal.setEnabled(false);
			
			//------------------------------------------------------------------------------------
			panel_app_sp = new JPanel();
			// Page for the special application (index 5). Five condition boxes for temperature,
			// light, CO2, humidity and window sit inside one border, with the power-on status
			// below.
			panel_app_sp.setLayout(null);
			
				panelCondition = new JPanel();
				panelCondition.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type6.panel_Condition"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
				panelCondition.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Condition.Tooltip")); //$NON-NLS-1$
				panelCondition.setBounds(0, 0, 425, 546);
				panel_app_sp.add(panelCondition);
				panelCondition.setLayout(null);
	
					panelTemperature = new JPanel();
					panelTemperature.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type6.panel_Temperature"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
					panelTemperature.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Temperature.Tooltip")); //$NON-NLS-1$
					panelTemperature.setBounds(10, 24, 405, 103);
					panelCondition.add(panelTemperature);
					panelTemperature.setLayout(null);
					
						// The temperature thresholds use double models with 0.1 steps, unlike
						// every other spinner here. Both start disabled because their condition
						// combos start at index 0.
						sp_a6_temp_on = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 6553.5, 0.1));
						sp_a6_temp_on.setBounds(285, 24, 80, 25);
						sp_a6_temp_on.setEnabled(false);
						panelTemperature.add(sp_a6_temp_on);
						
						sp_a6_temp_off = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 6553.5, 0.1));
						sp_a6_temp_off.setBounds(285, 60, 80, 25);
						sp_a6_temp_off.setEnabled(false);
						panelTemperature.add(sp_a6_temp_off);
						
							dd_a6_temp_on = new JComboBox<String>();
							dd_a6_temp_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0")); //$NON-NLS-1$
							dd_a6_temp_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1")); //$NON-NLS-1$
							dd_a6_temp_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2")); //$NON-NLS-1$
							dd_a6_temp_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3")); //$NON-NLS-1$
							dd_a6_temp_on.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip")); //$NON-NLS-1$
							((JLabel) dd_a6_temp_on.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
							// The listener is attached after the four items, so building does not
							// fire it. Later it enables the temperature-on spinner for any index
							// other than 0.
							dd_a6_temp_on.addItemListener(this);
							dd_a6_temp_on.setBounds(218, 24, 57, 25);
							panelTemperature.add(dd_a6_temp_on);
							
								dd_a6_temp_off = new JComboBox<String>();
								dd_a6_temp_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0")); //$NON-NLS-1$
								dd_a6_temp_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1")); //$NON-NLS-1$
								dd_a6_temp_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2")); //$NON-NLS-1$
								dd_a6_temp_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3")); //$NON-NLS-1$
								dd_a6_temp_off.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip")); //$NON-NLS-1$
								((JLabel) dd_a6_temp_off.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
								dd_a6_temp_off.addItemListener(this);
								dd_a6_temp_off.setBounds(218, 60, 57, 25);
								panelTemperature.add(dd_a6_temp_off);
								
									lbl_a6_On1 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on")); //$NON-NLS-1$
									lbl_a6_On1.setHorizontalAlignment(SwingConstants.RIGHT);
									lbl_a6_On1.setBounds(0, 29, 210, 14);
									panelTemperature.add(lbl_a6_On1);
									
										lbl_a6_Off1 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off")); //$NON-NLS-1$
										lbl_a6_Off1.setHorizontalAlignment(SwingConstants.RIGHT);
										lbl_a6_Off1.setBounds(0, 65, 210, 14);
										panelTemperature.add(lbl_a6_Off1);
										
											lbl_temp24 = new JLabel("°C"); //$NON-NLS-1$
											lbl_temp24.setHorizontalAlignment(SwingConstants.RIGHT);
											lbl_temp24.setBounds(370, 24, 25, 25);
											panelTemperature.add(lbl_temp24);
											
												lbl_temp25 = new JLabel("°C"); //$NON-NLS-1$
												lbl_temp25.setHorizontalAlignment(SwingConstants.RIGHT);
												lbl_temp25.setBounds(370, 60, 25, 25);
												panelTemperature.add(lbl_temp25);
						
					panelLight = new JPanel();
					panelLight.setLayout(null);
					panelLight.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type6.panel_Light"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
					panelLight.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Light.Tooltip")); //$NON-NLS-1$
					panelLight.setBounds(10, 127, 405, 103);
					panelCondition.add(panelLight);
						
						// Light, CO2 and humidity thresholds are integer spinners, stored and
						// loaded unconverted; each starts disabled until its condition combo
						// leaves index 0.
						sp_a6_light_on = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
						sp_a6_light_on.setBounds(285, 24, 80, 25);
						sp_a6_light_on.setEnabled(false);
						panelLight.add(sp_a6_light_on);
						
						sp_a6_light_off = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
						sp_a6_light_off.setBounds(285, 60, 80, 25);
						sp_a6_light_off.setEnabled(false);
						panelLight.add(sp_a6_light_off);
							
							dd_a6_light_on = new JComboBox<String>();
							dd_a6_light_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0")); //$NON-NLS-1$
							dd_a6_light_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1")); //$NON-NLS-1$
							dd_a6_light_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2")); //$NON-NLS-1$
							dd_a6_light_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3")); //$NON-NLS-1$
							dd_a6_light_on.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip")); //$NON-NLS-1$
							((JLabel) dd_a6_light_on.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
							dd_a6_light_on.addItemListener(this);
							dd_a6_light_on.setBounds(218, 24, 57, 25);
							panelLight.add(dd_a6_light_on);
							
								dd_a6_light_off = new JComboBox<String>();
								dd_a6_light_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0")); //$NON-NLS-1$
								dd_a6_light_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1")); //$NON-NLS-1$
								dd_a6_light_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2")); //$NON-NLS-1$
								dd_a6_light_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3")); //$NON-NLS-1$
								dd_a6_light_off.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip")); //$NON-NLS-1$
								((JLabel) dd_a6_light_off.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
								dd_a6_light_off.addItemListener(this);
								dd_a6_light_off.setBounds(218, 60, 57, 25);
								panelLight.add(dd_a6_light_off);
								
									lbl_a6_On2 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on")); //$NON-NLS-1$
									lbl_a6_On2.setHorizontalAlignment(SwingConstants.RIGHT);
									lbl_a6_On2.setBounds(0, 29, 210, 14);
									panelLight.add(lbl_a6_On2);
									
										lbl_a6_Off2 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off")); //$NON-NLS-1$
										lbl_a6_Off2.setHorizontalAlignment(SwingConstants.RIGHT);
										lbl_a6_Off2.setBounds(0, 65, 210, 14);
										panelLight.add(lbl_a6_Off2);
						
					panelCO2 = new JPanel();
					panelCO2.setLayout(null);
					panelCO2.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type6.panel_CO2"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
					panelCO2.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_CO2.Tooltip")); //$NON-NLS-1$
					panelCO2.setBounds(10, 230, 405, 103);
					panelCondition.add(panelCO2);
						
						sp_a6_co2_on = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
						sp_a6_co2_on.setBounds(285, 24, 80, 25);
						sp_a6_co2_on.setEnabled(false);
						panelCO2.add(sp_a6_co2_on);
						
						sp_a6_co2_off = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
						sp_a6_co2_off.setBounds(285, 60, 80, 25);
						sp_a6_co2_off.setEnabled(false);
						panelCO2.add(sp_a6_co2_off);
							
							dd_a6_co2_on = new JComboBox<String>();
							dd_a6_co2_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0")); //$NON-NLS-1$
							dd_a6_co2_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1")); //$NON-NLS-1$
							dd_a6_co2_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2")); //$NON-NLS-1$
							dd_a6_co2_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3")); //$NON-NLS-1$
							dd_a6_co2_on.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip")); //$NON-NLS-1$
							((JLabel) dd_a6_co2_on.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
							dd_a6_co2_on.addItemListener(this);
							dd_a6_co2_on.setBounds(218, 24, 57, 25);
							panelCO2.add(dd_a6_co2_on);
							
								dd_a6_co2_off = new JComboBox<String>();
								dd_a6_co2_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0")); //$NON-NLS-1$
								dd_a6_co2_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1")); //$NON-NLS-1$
								dd_a6_co2_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2")); //$NON-NLS-1$
								dd_a6_co2_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3")); //$NON-NLS-1$
								dd_a6_co2_off.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip")); //$NON-NLS-1$
								((JLabel) dd_a6_co2_off.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
								dd_a6_co2_off.addItemListener(this);
								dd_a6_co2_off.setBounds(218, 60, 57, 25);
								panelCO2.add(dd_a6_co2_off);
								
									lbl_a6_On3 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on")); //$NON-NLS-1$
									lbl_a6_On3.setHorizontalAlignment(SwingConstants.RIGHT);
									lbl_a6_On3.setBounds(0, 29, 210, 14);
									panelCO2.add(lbl_a6_On3);
									
										lbl_a6_Off3 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off")); //$NON-NLS-1$
										lbl_a6_Off3.setHorizontalAlignment(SwingConstants.RIGHT);
										lbl_a6_Off3.setBounds(0, 65, 210, 14);
										panelCO2.add(lbl_a6_Off3);
										
					panelrH = new JPanel();
					panelrH.setLayout(null);
					panelrH.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type6.panel_Humidity"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
					panelrH.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Humidity.Tooltip")); //$NON-NLS-1$
					panelrH.setBounds(10, 333, 405, 103);
					panelCondition.add(panelrH);
						
						// Humidity thresholds are limited to 0 to 100, matching the percent labels
						// added near the end of the constructor.
						sp_a6_rh_on = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
						sp_a6_rh_on.setBounds(285, 24, 80, 25);
						sp_a6_rh_on.setEnabled(false);
						panelrH.add(sp_a6_rh_on);
						
						sp_a6_rh_off = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
						sp_a6_rh_off.setBounds(285, 60, 80, 25);
						sp_a6_rh_off.setEnabled(false);
						panelrH.add(sp_a6_rh_off);
							
							dd_a6_rh_on = new JComboBox<String>();
							dd_a6_rh_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0")); //$NON-NLS-1$
							dd_a6_rh_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1")); //$NON-NLS-1$
							dd_a6_rh_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2")); //$NON-NLS-1$
							dd_a6_rh_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3")); //$NON-NLS-1$
							dd_a6_rh_on.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip")); //$NON-NLS-1$
							((JLabel) dd_a6_rh_on.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
							dd_a6_rh_on.addItemListener(this);
							dd_a6_rh_on.setBounds(218, 24, 57, 25);
							panelrH.add(dd_a6_rh_on);
							
								dd_a6_rh_off = new JComboBox<String>();
								dd_a6_rh_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0")); //$NON-NLS-1$
								dd_a6_rh_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1")); //$NON-NLS-1$
								dd_a6_rh_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2")); //$NON-NLS-1$
								dd_a6_rh_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3")); //$NON-NLS-1$
								dd_a6_rh_off.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip")); //$NON-NLS-1$
								((JLabel) dd_a6_rh_off.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
								dd_a6_rh_off.addItemListener(this);
								dd_a6_rh_off.setBounds(218, 60, 57, 25);
								panelrH.add(dd_a6_rh_off);
								
									lbl_a6_On4 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on")); //$NON-NLS-1$
									lbl_a6_On4.setHorizontalAlignment(SwingConstants.RIGHT);
									lbl_a6_On4.setBounds(0, 29, 210, 14);
									panelrH.add(lbl_a6_On4);
									
										lbl_a6_Off4 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off")); //$NON-NLS-1$
										lbl_a6_Off4.setHorizontalAlignment(SwingConstants.RIGHT);
										lbl_a6_Off4.setBounds(0, 65, 210, 14);
										panelrH.add(lbl_a6_Off4);
										
						panelWindow = new JPanel();
						panelWindow.setLayout(null);
						panelWindow.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type6.panel_Window"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
						panelWindow.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Window.Tooltip")); //$NON-NLS-1$
						panelWindow.setBounds(10, 434, 405, 103);
						panelCondition.add(panelWindow);
							
							lbl_a6_On5 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on")); //$NON-NLS-1$
							lbl_a6_On5.setHorizontalAlignment(SwingConstants.RIGHT);
							lbl_a6_On5.setBounds(0, 29, 210, 14);
							panelWindow.add(lbl_a6_On5);
							
								lbl_a6_Off5 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off")); //$NON-NLS-1$
								lbl_a6_Off5.setHorizontalAlignment(SwingConstants.RIGHT);
								lbl_a6_Off5.setBounds(0, 65, 210, 14);
								panelWindow.add(lbl_a6_Off5);
								
									// The window on and off conditions have three choices and no
									// spinner. Their listener prevents both from holding the same
									// non-zero index.
									dd_a6_window_on = new JComboBox<String>();
									dd_a6_window_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.0")); //$NON-NLS-1$
									dd_a6_window_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.1")); //$NON-NLS-1$
									dd_a6_window_on.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.2")); //$NON-NLS-1$
									dd_a6_window_on.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.Tooltip")); //$NON-NLS-1$
									((JLabel) dd_a6_window_on.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
									// The listener goes on after the items so construction does
									// not trigger the clash check.
									dd_a6_window_on.addItemListener(this);
									dd_a6_window_on.setBounds(220, 24, 175, 25);
									panelWindow.add(dd_a6_window_on);
									
									dd_a6_window_off = new JComboBox<String>();
									dd_a6_window_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.0")); //$NON-NLS-1$
									dd_a6_window_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.1")); //$NON-NLS-1$
									dd_a6_window_off.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.2")); //$NON-NLS-1$
									dd_a6_window_off.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.Tooltip")); //$NON-NLS-1$
									((JLabel) dd_a6_window_off.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
									dd_a6_window_off.addItemListener(this);
									dd_a6_window_off.setBounds(220, 60, 175, 25);
									panelWindow.add(dd_a6_window_off);
							
				panelSPowerStatus = new JPanel();
				panelSPowerStatus.setLayout(null);
				panelSPowerStatus.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type6.panel_PowerOnStatus"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
				panelSPowerStatus.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_PowerOnStatus.Tooltip")); //$NON-NLS-1$
				panelSPowerStatus.setBounds(0, 547, 425, 52);
				panel_app_sp.add(panelSPowerStatus);

					// Three power-on choices for A6, stored by index.
					cb_a6_PowerOnStatus = new JComboBox<String>();
					cb_a6_PowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_PowerOn.0")); //0 //$NON-NLS-1$
					cb_a6_PowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_PowerOn.1")); //1 //$NON-NLS-1$
					cb_a6_PowerOnStatus.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_PowerOn.2")); //2 //$NON-NLS-1$
					cb_a6_PowerOnStatus.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_PowerOn.Tooltip")); //$NON-NLS-1$
					((JLabel) cb_a6_PowerOnStatus.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
					cb_a6_PowerOnStatus.setBounds(130, 16, 285, 25);
					panelSPowerStatus.add(cb_a6_PowerOnStatus);
			
		// The stairway checkbox sits on the delay panel. setPanes makes it visible only for
		// lighting control, and storeData writes it in every application.
		cb_pir_stairway = new JCheckBox(language.getProperty("TKO_SRCDOPane.Delays.check_StairwayCTRL")); //$NON-NLS-1$
		cb_pir_stairway.setToolTipText(language.getProperty("TKO_SRCDOPane.Delays.check_StairwayCTRL.Tooltip")); //$NON-NLS-1$
		cb_pir_stairway.setBounds(10, 88, 405, 23);
		panelPTM.add(cb_pir_stairway);
		
		// PIR option of the twilight panel, stored and loaded as the A3 PIR flag.
		cb_a3_pir = new JCheckBox(language.getProperty("TKO_SRCDOPane.Type3.cb_PIR")); //$NON-NLS-1$
		cb_a3_pir.setBounds(256, 98, 150, 23);
		panelTwilight.add(cb_a3_pir);
		
			panelLCSettings = new JPanel();
			panelLCSettings.setLayout(null);
			panelLCSettings.setToolTipText(null);
			panelLCSettings.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type3.panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelLCSettings.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.panel_Settings.Tooltip")); //$NON-NLS-1$
			panelLCSettings.setBounds(0, 279, 425, 108);
			panel_app_lc.add(panelLCSettings);

				// Output normal or inverted: index 1 is stored as inverted, and reloadData selects
				// 1 for an inverted device.
				dd_a3_output = new JComboBox<String>();
				dd_a3_output.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.0"));	//0 //$NON-NLS-1$
				dd_a3_output.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.1"));	//1 //$NON-NLS-1$
				dd_a3_output.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.Tooltip")); //$NON-NLS-1$
				((JLabel) dd_a3_output.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a3_output.setBounds(256, 28, 159, 25);
				panelLCSettings.add(dd_a3_output);

					lbl_a3_Output = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Output")); //$NON-NLS-1$
					lbl_a3_Output.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a3_Output.setBounds(191, 33, 55, 14);
					panelLCSettings.add(lbl_a3_Output);
						
				// Uses the A12 power-on item keys, so lighting control offers the same three
				// choices as heating and cooling.
				dd_a3_power_on = new JComboBox<String>();
				dd_a3_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.0")); //$NON-NLS-1$
				dd_a3_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.1")); //$NON-NLS-1$
				dd_a3_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.2")); //$NON-NLS-1$
				((JLabel) dd_a3_power_on.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a3_power_on.setBounds(256, 69, 159, 25);
				panelLCSettings.add(dd_a3_power_on);
					
					lbl_a3_power_on = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_PowerOnStatus")); //$NON-NLS-1$
					lbl_a3_power_on.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a3_power_on.setBounds(91, 74, 155, 14);
					panelLCSettings.add(lbl_a3_power_on);
			
			panelButtons = new JPanel();
			panelButtons.setLayout(null);
			panelButtons.setToolTipText(null);
			panelButtons.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type3.panel_Buttons"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panelButtons.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.panel_Buttons.Tooltip")); //$NON-NLS-1$
			panelButtons.setBounds(0, 11, 425, 108);
			panel_app_lc.add(panelButtons);

				// Six functions for button 0. The index is stored as A3 button0 and restored
				// directly on reload.
				dd_a3_button0 = new JComboBox<String>();
				dd_a3_button0.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.0"));	//0 //$NON-NLS-1$
				dd_a3_button0.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.1"));	//1 //$NON-NLS-1$
				dd_a3_button0.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.2"));	//2 //$NON-NLS-1$
				dd_a3_button0.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.3"));	//3 //$NON-NLS-1$
				dd_a3_button0.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.4"));	//4 //$NON-NLS-1$
				dd_a3_button0.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.5"));	//5 //$NON-NLS-1$
				dd_a3_button0.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.Tooltip")); //$NON-NLS-1$
				((JLabel) dd_a3_button0.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a3_button0.setBounds(85, 27, 159, 25);
				panelButtons.add(dd_a3_button0);

					lbl_a3_Button0 = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Button0")); //$NON-NLS-1$
					lbl_a3_Button0.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a3_Button0.setBounds(20, 32, 55, 14);
					panelButtons.add(lbl_a3_Button0);

			lbl_a3_Button1 = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Button1")); //$NON-NLS-1$
			lbl_a3_Button1.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_a3_Button1.setBounds(20, 68, 55, 14);
			panelButtons.add(lbl_a3_Button1);

					dd_a3_button1 = new JComboBox<String>();
					dd_a3_button1.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.0"));	//0 //$NON-NLS-1$
					dd_a3_button1.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.1"));	//1 //$NON-NLS-1$
					dd_a3_button1.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.2"));	//2 //$NON-NLS-1$
					dd_a3_button1.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.3"));	//3 //$NON-NLS-1$
					dd_a3_button1.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.4"));	//4 //$NON-NLS-1$
					dd_a3_button1.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.5"));	//5 //$NON-NLS-1$
					dd_a3_button1.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.Tooltip")); //$NON-NLS-1$
					((JLabel) dd_a3_button1.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
					dd_a3_button1.setBounds(85, 63, 159, 25);
					panelButtons.add(dd_a3_button1);
						
						// The button0s and button1s combos are built and loaded like the others
						// but hidden just below.
						dd_a3_button0s = new JComboBox<String>();
						dd_a3_button0s.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0S.0"));	//0 //$NON-NLS-1$
						dd_a3_button0s.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0S.1"));	//1 //$NON-NLS-1$
						dd_a3_button0s.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0S.2"));	//2 //$NON-NLS-1$
						dd_a3_button0s.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0S.Tooltip")); //$NON-NLS-1$
						((JLabel) dd_a3_button0s.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
						dd_a3_button0s.setBounds(256, 27, 159, 25);
						panelButtons.add(dd_a3_button0s);
							
							dd_a3_button1s = new JComboBox<String>();
							dd_a3_button1s.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1S.0"));	//0 //$NON-NLS-1$
							dd_a3_button1s.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1S.1"));	//1 //$NON-NLS-1$
							dd_a3_button1s.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1S.2"));	//2 //$NON-NLS-1$
							dd_a3_button1s.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1S.Tooltip")); //$NON-NLS-1$
							((JLabel) dd_a3_button1s.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
							dd_a3_button1s.setBounds(256, 63, 159, 25);
							panelButtons.add(dd_a3_button1s);

			// Hidden, yet storeData still writes their indices and reloadData still sets them, so
			// a device keeps these values through a round trip.
			dd_a3_button0s.setVisible(false);
			dd_a3_button1s.setVisible(false);
			
			panel_baseSP = new JPanel();
			panel_baseSP.setLayout(null);
			panel_baseSP.setToolTipText(null);
			panel_baseSP.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type4.panel_BaseSetpoint"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panel_baseSP.setToolTipText(language.getProperty("TKO_SRCDOPane.Type4.panel_BaseSetpoint.Tooltip")); //$NON-NLS-1$
			panel_baseSP.setBounds(0, 130, 425, 108);
			panel_app_hu.add(panel_baseSP);
			
			panel_humistatSettings = new JPanel();
			panel_humistatSettings.setLayout(null);
			panel_humistatSettings.setToolTipText(null);
			panel_humistatSettings.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type4.panel_HumidityControl"), TitledBorder.LEADING, TitledBorder.TOP, null, null)); //$NON-NLS-1$
			panel_humistatSettings.setToolTipText(language.getProperty("TKO_SRCDOPane.Type4.panel_HumidityControl.Tooltip")); //$NON-NLS-1$
			panel_humistatSettings.setBounds(0, 250, 425, 108);
			panel_app_hu.add(panel_humistatSettings);
			
				dd_a4_output = new JComboBox<String>();
				dd_a4_output.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.0"));	//0 //$NON-NLS-1$
				dd_a4_output.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.1"));	//1 //$NON-NLS-1$
				dd_a4_output.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.Tooltip")); //$NON-NLS-1$
				((JLabel) dd_a4_output.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
				dd_a4_output.setBounds(256, 28, 159, 25);
				panel_humistatSettings.add(dd_a4_output);

					dd_a4_power_on = new JComboBox<String>();
					dd_a4_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.0")); //$NON-NLS-1$
					dd_a4_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.1")); //$NON-NLS-1$
					dd_a4_power_on.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.2")); //$NON-NLS-1$
					((JLabel) dd_a4_power_on.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
					dd_a4_power_on.setBounds(256, 69, 159, 25);
					panel_humistatSettings.add(dd_a4_power_on);
					
						lbl_a4_Output = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Output")); //$NON-NLS-1$
						lbl_a4_Output.setHorizontalAlignment(SwingConstants.RIGHT);
						lbl_a4_Output.setBounds(191, 33, 55, 14);
						panel_humistatSettings.add(lbl_a4_Output);
						
							lbl_a4_power_on = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_PowerOnStatus")); //$NON-NLS-1$
							lbl_a4_power_on.setHorizontalAlignment(SwingConstants.RIGHT);
							lbl_a4_power_on.setBounds(91, 74, 155, 14);
							panel_humistatSettings.add(lbl_a4_power_on);
							
			// Six base setpoint items. storeData maps index 0 to 5 onto 40 to 90 in steps of 10,
			// for example index 2 → 60, and reloadData maps back.
			dd_a4_BasicSetpoint = new JComboBox<String>();
			dd_a4_BasicSetpoint.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.0"));	//0
			dd_a4_BasicSetpoint.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.1"));	//1
			dd_a4_BasicSetpoint.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.2"));	//2
			dd_a4_BasicSetpoint.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.3"));	//3
			dd_a4_BasicSetpoint.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.4"));	//4
			dd_a4_BasicSetpoint.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.5"));	//5
			// Placed with a 20-pixel height, shorter than most combos here, to fit two rows inside
			// the 108-high base setpoint panel.
			dd_a4_BasicSetpoint.setBounds(318, 26, 97, 20);
			
			panel_baseSP.add(dd_a4_BasicSetpoint);
			((JLabel) dd_a4_BasicSetpoint.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
			
			dd_a4_SetpointOffset = new JComboBox<String>();
			// Thirty-one items "0%" to "30%", so the selected index equals the percentage.
			// storeData stores the index as the offset, for example "12%" → 12.
			for(int i = 0; i < 31; i++){
				dd_a4_SetpointOffset.addItem(i+"%");
			}
			dd_a4_SetpointOffset.setBounds(318, 66, 97, 20);
			((JLabel) dd_a4_SetpointOffset.getRenderer()).setHorizontalAlignment( SwingConstants.CENTER );
			
			panel_baseSP.add(dd_a4_SetpointOffset);
			
				lbl_a4_BaseSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_BaseSetpoint")); //$NON-NLS-1$
				lbl_a4_BaseSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_a4_BaseSetpoint.setBounds(155, 29, 140, 14);
				panel_baseSP.add(lbl_a4_BaseSetpoint);
				
					lbl_a4_SetpointOffset = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_SPOffset")); //$NON-NLS-1$
					lbl_a4_SetpointOffset.setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_a4_SetpointOffset.setBounds(155, 69, 140, 14);
					panel_baseSP.add(lbl_a4_SetpointOffset);
		
					lblLux_2 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_lux")); //$NON-NLS-1$
					lblLux_2.setHorizontalAlignment(SwingConstants.RIGHT);
					lblLux_2.setBounds(370, 60, 25, 25);
					panelLight.add(lblLux_2);
					
					lblLux_1 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_lux")); //$NON-NLS-1$
					lblLux_1.setHorizontalAlignment(SwingConstants.RIGHT);
					lblLux_1.setBounds(370, 24, 25, 25);
					panelLight.add(lblLux_1);
					
						lblPpm_1 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_ppm")); //$NON-NLS-1$
						lblPpm_1.setHorizontalAlignment(SwingConstants.RIGHT);
						lblPpm_1.setBounds(370, 60, 25, 25);
						panelCO2.add(lblPpm_1);
						
						lblPpm = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_ppm")); //$NON-NLS-1$
						lblPpm.setHorizontalAlignment(SwingConstants.RIGHT);
						lblPpm.setBounds(370, 24, 25, 25);
						panelCO2.add(lblPpm);
							
								label_6 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_percent")); //$NON-NLS-1$
								label_6.setHorizontalAlignment(SwingConstants.RIGHT);
								label_6.setBounds(370, 60, 25, 25);
								panelrH.add(label_6);
						
						label_7 = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_percent")); //$NON-NLS-1$
						label_7.setHorizontalAlignment(SwingConstants.RIGHT);
						label_7.setBounds(370, 24, 25, 25);
						panelrH.add(label_7);
								

		// Shows the tabs for the combo's current index, which is 0 at this point, so a new pane
		// starts with the heating layout.
		setPanes(dd_Application.getSelectedIndex());
	}


	/**
	 * Returns the one tabbed pane built in the constructor; its tab set changes with setPanes but
	 * the object stays the same.
	 */
	@Override
	public final JTabbedPane getTabbedPane() {
		return srcdoPane;
	}


	/**
	 * Runs for each item event without checking whether it is a select or deselect event, so one
	 * combo change can run a branch twice. Each branch reads current selections rather than the
	 * event item, so a repeated run gives the same result.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		final Object source = e.getSource();
		if (source instanceof JComboBox<?>) {
			final JComboBox<?> cb = (JComboBox<?>) source;
			if (cb == dd_Application) {
				// Stores index + 1 as the application; for example, index 3 stores 4 (A4). Outside
				// a reload, the device's defaults are applied and then loaded back into every
				// widget through setData without storing first, so edits on the old page are
				// dropped.
				device.setApplication(dd_Application.getSelectedIndex()+1);
				if (!init) {
					device.setDefaults();
					setData(device, false);
				}
				setPanes(dd_Application.getSelectedIndex());
			} else if (cb == dd_a6_temp_on) {
				// Condition index 0 disables the threshold spinner, and any other index enables
				// it. The spinner's value is still stored whether it is enabled or not.
				if (dd_a6_temp_on.getSelectedIndex() == 0)
					sp_a6_temp_on.setEnabled(false);
				else
					sp_a6_temp_on.setEnabled(true);
			} else if (cb == dd_a6_temp_off) {
				if (dd_a6_temp_off.getSelectedIndex() == 0)
					sp_a6_temp_off.setEnabled(false);
				else
					sp_a6_temp_off.setEnabled(true);
			} else if (cb == dd_a6_light_on) {
				if (dd_a6_light_on.getSelectedIndex() == 0)
					sp_a6_light_on.setEnabled(false);
				else
					sp_a6_light_on.setEnabled(true);
			} else if (cb == dd_a6_light_off) {
				if (dd_a6_light_off.getSelectedIndex() == 0)
					sp_a6_light_off.setEnabled(false);
				else
					sp_a6_light_off.setEnabled(true);
			} else if (cb == dd_a6_co2_on) {
				if (dd_a6_co2_on.getSelectedIndex() == 0)
					sp_a6_co2_on.setEnabled(false);
				else
					sp_a6_co2_on.setEnabled(true);
			} else if (cb == dd_a6_co2_off) {
				if (dd_a6_co2_off.getSelectedIndex() == 0)
					sp_a6_co2_off.setEnabled(false);
				else
					sp_a6_co2_off.setEnabled(true);
			} else if (cb == dd_a6_rh_on) {
				if (dd_a6_rh_on.getSelectedIndex() == 0)
					sp_a6_rh_on.setEnabled(false);
				else
					sp_a6_rh_on.setEnabled(true);
			} else if (cb == dd_a6_rh_off) {
				if (dd_a6_rh_off.getSelectedIndex() == 0)
					sp_a6_rh_off.setEnabled(false);
				else
					sp_a6_rh_off.setEnabled(true);
			} else if (cb == dd_a6_window_on) {
				// Keeps the on and off window conditions apart. For example, if the off condition
				// is 2 and the on condition is set to 2, the off condition is reset to 0. That
				// reset fires this listener again for the off combo, where index 0 stops the
				// check.
				if (dd_a6_window_on.getSelectedIndex() != 0
						&& dd_a6_window_on.getSelectedIndex() == dd_a6_window_off
								.getSelectedIndex()) {
					dd_a6_window_off.setSelectedIndex(0);
				}
			} else if (cb == dd_a6_window_off) {
				if (dd_a6_window_off.getSelectedIndex() != 0
						&& dd_a6_window_off.getSelectedIndex() == dd_a6_window_on
								.getSelectedIndex()) {
					dd_a6_window_on.setSelectedIndex(0);
				}
			} else if (cb == dd_TempFormat) {
				// The flag guard makes the switch happen once, so a second event for the same
				// change finds the flag already flipped and enters neither branch.
				if (showValuesFahrenheit && dd_TempFormat.getSelectedIndex() == 0) {
					// switch displayed temperatures from Fahrenheit to Celsius
					final int a12Basic = (Integer) sp_a12_BasicSetpoint.getValue();
					// All values are read before setSpinners runs, because the new models it
					// installs start at their minimum, 0 or 32, and would lose the shown values.
					final int a12Freeze = (Integer) sp_a12_FreezeProt.getValue();
					final int a12P = (Integer) sp_a12_P.getValue();
					final int a5cBasic = (Integer) sp_a5_cBasicSetpoint.getValue();
					final int a5ChangeOver = (Integer) sp_a5_hcChangeOverTemp.getValue();
					final int a5cP = (Integer) sp_a5_cP.getValue();
					final int a5hBasic = (Integer) sp_a5_hBasicSetpoint.getValue();
					final int a5hP = (Integer) sp_a5_hP.getValue();
					final int a5hFreeze = (Integer) sp_a5_hFreezeProt.getValue();
					final double a6TempOn = (Double) sp_a6_temp_on.getValue();
					final double a6TempOff = (Double) sp_a6_temp_off.getValue();
					// The flag is flipped before the models are replaced, so code that reads
					// showValuesFahrenheit later sees the new format.
					showValuesFahrenheit = false;
					setSpinners(false);
					lbl_temp1.setText("\u00b0C");
					lbl_temp2.setText("\u00b0C");
					lbl_temp3.setText("\u00b0C");
					lbl_temp5.setText("\u00b0C");
					lbl_temp10.setText("\u00b0C");
					lbl_temp11.setText("\u00b0C");
					lbl_temp12.setText("\u00b0C");
					lbl_temp13.setText("\u00b0C");
					lbl_temp17.setText("\u00b0C");
					lbl_temp18.setText("\u00b0C");
					lbl_temp20.setText("\u00b0C");
					lbl_temp24.setText("\u00b0C");
					lbl_temp25.setText("\u00b0C");
					lbl_temp26.setText("\u00b0C");
					// Converted values are written only after the Celsius models exist, so each
					// lands within the 0-based ranges that setSpinners just installed.
					sp_a12_BasicSetpoint.setValue(Tools.toCelsius(a12Basic));
					sp_a12_FreezeProt.setValue(Tools.toCelsius(a12Freeze));
					sp_a12_P.setValue(Tools.toCelsius(a12P));
					sp_a5_cBasicSetpoint.setValue(Tools.toCelsius(a5cBasic));
					sp_a5_hcChangeOverTemp.setValue(Tools.toCelsius(a5ChangeOver));
					sp_a5_hFreezeProt.setValue(Tools.toCelsius(a5hFreeze));
					sp_a5_cP.setValue(Tools.toCelsius(a5cP));
					sp_a5_hBasicSetpoint.setValue(Tools.toCelsius(a5hBasic));
					sp_a5_hP.setValue(Tools.toCelsius(a5hP));
					sp_a6_temp_on.setValue(Tools.toCelsius(a6TempOn));
					sp_a6_temp_off.setValue(Tools.toCelsius(a6TempOff));
				} else if (!showValuesFahrenheit && dd_TempFormat.getSelectedIndex() == 1) {
					// switch displayed temperatures from Celsius to Fahrenheit
					final int a12Basic = (Integer) sp_a12_BasicSetpoint.getValue();
					// The same capture-before-swap order as the Celsius branch, for the reverse
					// direction.
					final int a12Freeze = (Integer) sp_a12_FreezeProt.getValue();
					final int a12P = (Integer) sp_a12_P.getValue();
					final int a5cBasic = (Integer) sp_a5_cBasicSetpoint.getValue();
					final int a5ChangeOver = (Integer) sp_a5_hcChangeOverTemp.getValue();
					final int a5cP = (Integer) sp_a5_cP.getValue();
					final int a5hBasic = (Integer) sp_a5_hBasicSetpoint.getValue();
					final int a5hP = (Integer) sp_a5_hP.getValue();
					final int a5hFreeze = (Integer) sp_a5_hFreezeProt.getValue();
					final double a6TempOn = (Double) sp_a6_temp_on.getValue();
					final double a6TempOff = (Double) sp_a6_temp_off.getValue();
					// From here on, reloadData converts device values to Fahrenheit while this
					// flag stays true.
					showValuesFahrenheit = true;
					setSpinners(true);
					lbl_temp1.setText("\u00b0F");
					lbl_temp2.setText("\u00b0F");
					lbl_temp3.setText("\u00b0F");
					lbl_temp5.setText("\u00b0F");
					lbl_temp10.setText("\u00b0F");
					lbl_temp11.setText("\u00b0F");
					lbl_temp12.setText("\u00b0F");
					lbl_temp13.setText("\u00b0F");
					lbl_temp17.setText("\u00b0F");
					lbl_temp18.setText("\u00b0F");
					lbl_temp20.setText("\u00b0F");
					lbl_temp24.setText("\u00b0F");
					lbl_temp25.setText("\u00b0F");
					lbl_temp26.setText("\u00b0F");
					sp_a12_BasicSetpoint.setValue(Tools.toFahrenheit(a12Basic));
					sp_a12_FreezeProt.setValue(Tools.toFahrenheit(a12Freeze));
					sp_a12_P.setValue(Tools.toFahrenheit(a12P));
					sp_a5_cBasicSetpoint.setValue(Tools.toFahrenheit(a5cBasic));
					sp_a5_hcChangeOverTemp.setValue(Tools.toFahrenheit(a5ChangeOver));
					sp_a5_hFreezeProt.setValue(Tools.toFahrenheit(a5hFreeze));
					sp_a5_cP.setValue(Tools.toFahrenheit(a5cP));
					sp_a5_hBasicSetpoint.setValue(Tools.toFahrenheit(a5hBasic));
					sp_a5_hP.setValue(Tools.toFahrenheit(a5hP));
					sp_a6_temp_on.setValue(Tools.toFahrenheit(a6TempOn));
					sp_a6_temp_off.setValue(Tools.toFahrenheit(a6TempOff));
				}
			}
		} else if (source instanceof JCheckBox) {
			final JCheckBox cb = (JCheckBox) source;
			if (cb == cb_MonitorSensorCommunication) {
				// Ticking the monitor box enables the missing-signal combo and unticking disables
				// it; the combo's selection is kept either way.
				if (cb.isSelected())
					dd_SensorMissingSignal.setEnabled(true);
				else
					dd_SensorMissingSignal.setEnabled(false);
			}
		}
	}


	/**
	 * Called to switch devices. With store true, the screen is first written to the device being
	 * replaced, and then the new device is loaded.
	 */
	@Override
	public final void setData(Object argDevice, boolean store) {
		// storeData must run before the static field is reassigned, since it writes to whatever
		// device the field still holds.
		if (store)
			storeData();
		// The cast requires a TKO_SRCDO and throws ClassCastException for any other type.
		device = (TKO_SRCDO) argDevice;
		reloadData();
	}


	/**
	 * Dispatches on the command string. Every case that needs a parameter stores it with
	 * setHelperInt just before sendConfigurationControlMessage. Commands with no case, such as
	 * "PTMON" and "PTMOFF", do nothing here.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		switch (e.getActionCommand()) {
			case "lrn":
				// Learn passes the zero-based application index, unlike setApplication, which
				// receives index + 1. For heating and cooling, the helper value is 4.
				device.setHelperInt(dd_Application.getSelectedIndex());
				device.sendConfigurationControlMessage(5);
				break;
			case "reduce":
				// Reduce clears the helper value to 0 before sending code 7.
				device.setHelperInt(0);
				device.sendConfigurationControlMessage(7);
				break;
			case "on":
				device.sendConfigurationControlMessage(2);
				break;
			case "off":
				device.sendConfigurationControlMessage(3);
				break;
			case "blink":
				// Empty text sends the default of 3.
				int blinkAmount = 3;
				// Any parse failure, including empty text, is swallowed and the blink count stays
				// at its starting value.
				try { blinkAmount = Integer.parseInt(textField_BlinkAmount.getText()); } catch (NumberFormatException ex) {}
				device.setHelperInt(blinkAmount);
				device.sendConfigurationControlMessage(170);
				break;
			case "up":
				// Moves the selected sensor one place up in the priority list; the selection index
				// is read at click time.
				sensorPriorityPane.moveUP(sensorPriorityPane.getSelectedIndex());
				break;
			case "down":
				sensorPriorityPane.moveDOWN(sensorPriorityPane.getSelectedIndex());
				break;
			case "geterror":
				// Both report buttons send code 8; helper 1 requests errors and helper 2, in the
				// next case, requests RSSI.
				device.setHelperInt(1);
				device.sendConfigurationControlMessage(8);
				break;
			case "getrssi":
				device.setHelperInt(2);
				device.sendConfigurationControlMessage(8);
				break;
		}
	}

	
	/**
	 * Writes the screen to the current device and does nothing when no device is set. Pending
	 * spinner edits are committed first. Then the application-specific section is written, then
	 * the common radio and service settings, the keys, the PTM delays, the stairway flag and the
	 * sensor list.
	 */
	public final void storeData(){
		if(device!=null){
			
			// commitEdit moves text still being typed into the spinner model so getValue sees it.
			// A parse failure is swallowed and the model keeps its last valid value.
			try{sp_a12_BasicSetpoint.commitEdit();}catch(Exception e){}
			try{sp_a12_Setpoint_Offset.commitEdit();}catch(Exception e){}
			try{sp_a12_P.commitEdit();}catch(Exception e){}
			try{sp_a12_I.commitEdit();}catch(Exception e){}
			try{sp_a12_pwm.commitEdit();}catch(Exception e){}
			try{sp_a12_sb.commitEdit();}catch(Exception e){}
			try{sp_a12_eco.commitEdit();}catch(Exception e){}
			try{sp_a12_FreezeProt.commitEdit();}catch(Exception e){}
			
			try{sp_PTM_on.commitEdit();}catch(Exception e){}
			try{sp_PTM_off.commitEdit();}catch(Exception e){}
			
			try{sp_a3_on_lux.commitEdit();}catch(Exception e){}
			try{sp_a3_off_lux.commitEdit();}catch(Exception e){}
			try{sp_a4_onPercent.commitEdit();}catch(Exception e){}
			try{sp_a4_offPercent.commitEdit();}catch(Exception e){}
			
			try{sp_a5_hBasicSetpoint.commitEdit();}catch(Exception e){}
			try{sp_a5_hMinLimit.commitEdit();}catch(Exception e){}
			try{sp_a5_hSPOffset.commitEdit();}catch(Exception e){}
			try{sp_a5_hFreezeProt.commitEdit();}catch(Exception e){}
			try{sp_a5_hP.commitEdit();}catch(Exception e){}
			try{sp_a5_hI.commitEdit();}catch(Exception e){}
			try{sp_a5_hPWMCycleTime.commitEdit();}catch(Exception e){}
			try{sp_a5_hSB.commitEdit();}catch(Exception e){}
			try{sp_a5_hECO.commitEdit();}catch(Exception e){}
			try{sp_a5_hMaxLimit.commitEdit();}catch(Exception e){}
			
			try{sp_a5_cBasicSetpoint.commitEdit();}catch(Exception e){}
			try{sp_a5_cMinLimit.commitEdit();}catch(Exception e){}
			try{sp_a5_cSPOffset.commitEdit();}catch(Exception e){}
			try{sp_a5_cP.commitEdit();}catch(Exception e){}
			try{sp_a5_cI.commitEdit();}catch(Exception e){}
			try{sp_a5_cPWMCycleTimer.commitEdit();}catch(Exception e){}
			try{sp_a5_cMaxLimit.commitEdit();}catch(Exception e){}
			try{sp_a5_cSB.commitEdit();}catch(Exception e){}
			try{sp_a5_cECO.commitEdit();}catch(Exception e){}
			
			try{sp_a6_temp_on.commitEdit();}catch(Exception e){}
			try{sp_a6_temp_off.commitEdit();}catch(Exception e){}
			try{sp_a6_light_on.commitEdit();}catch(Exception e){}
			try{sp_a6_light_off.commitEdit();}catch(Exception e){}
			try{sp_a6_co2_on.commitEdit();}catch(Exception e){}
			try{sp_a6_co2_off.commitEdit();}catch(Exception e){}
			try{sp_a6_rh_on.commitEdit();}catch(Exception e){}
			try{sp_a6_rh_off.commitEdit();}catch(Exception e){}

			try{sp_a5_hcChangeOverTemp.commitEdit();}catch(Exception e){}
			
			
            // The zero-based combo index plus one selects the application section. For example,
            // index 0 or 1 → A12, index 2 → A3, index 4 → A5.
            switch (dd_Application.getSelectedIndex()+1) {
			case 1: case 2: //A12
				// The casts to Integer hold because these spinners use integer models in both
				// formats.
				int bs = (Integer)sp_a12_BasicSetpoint.getValue();
				int fp = (Integer)sp_a12_FreezeProt.getValue();
				int p =  (Integer)sp_a12_P.getValue();
				int sb = (Integer)sp_a12_sb.getValue();
				int eco = (Integer)sp_a12_eco.getValue();
				// Index 1 of the temperature format means the spinners show Fahrenheit. Only the
				// absolute temperatures, P and the Eco/SB corrections go through Tools.toCelsius.
				// Offset, I and PWM time are stored as entered.
				if(dd_TempFormat.getSelectedIndex()==1){
					bs = Tools.toCelsius(bs);
					fp = Tools.toCelsius(fp);
					p = Tools.toCelsius(p);
					sb = Tools.toCelsius(sb);
					eco = Tools.toCelsius(eco);
				}
				// Heating and cooling share these widgets, so the same A12 setters run for both;
				// only the application value written after the switch tells them apart.
				device.setA12_controller_type(dd_a12_Controller_type.getSelectedIndex());
				// Output index 1 means inverted and index 0 means normal; the same rule holds for
				// every output combo here.
				if(dd_a12_Output.getSelectedIndex()==1){
					device.setA12_output_inverted(true);
				}else{
					device.setA12_output_inverted(false);
				}
				device.setA12_basicSetpoint(bs);
				device.setA12_setpointOffset((Integer)sp_a12_Setpoint_Offset.getValue());
				device.setA12_freezeProtection(fp);
				device.setA12_operation_P(p);
				device.setA12_operation_I((Integer)sp_a12_I.getValue());
				device.setA12_pwmCycleTime((Integer)sp_a12_pwm.getValue());
				device.setA12_sp_correction_during_non_comfort(cb_a12_ActiveDuringNoncomfort.isSelected());
				device.setA12_sp_correction_Eco(eco);
				device.setA12_sp_correction_SB(sb);
				device.setA12_power_on_status(dd_a12_power_on.getSelectedIndex());
			break;
			
			case 3: //A3
				// Lux setpoints are integers and are stored without conversion.
				device.setA3_twilight_on_setpoint((Integer)sp_a3_on_lux.getValue());
				device.setA3_twilight_off_setpoint((Integer)sp_a3_off_lux.getValue());
			
				if(dd_a3_output.getSelectedIndex()==1){
					device.setA3_output_inverted(true);
				}else{
					device.setA3_output_inverted(false);
				}
				device.setA3_pir(cb_a3_pir.isSelected());
				device.setA3_power_on_status(dd_a3_power_on.getSelectedIndex());

				// All four button indices are written, including the two from hidden combos.
				device.setA3_button0(dd_a3_button0.getSelectedIndex());
				device.setA3_button1(dd_a3_button1.getSelectedIndex());
				device.setA3_button0s(dd_a3_button0s.getSelectedIndex());
				device.setA3_button1s(dd_a3_button1s.getSelectedIndex());

			break;
			
			case 4: //A4
				// The humidity setpoints go straight from the spinners with no conversion.
				device.setA4_on_setPoint((Integer)sp_a4_onPercent.getValue());
				device.setA4_off_setPoint((Integer)sp_a4_offPercent.getValue());
				
				if(dd_a4_output.getSelectedIndex()==1){
					device.setA4_output_inverted(true);
				}else{
					device.setA4_output_inverted(false);
				}
				device.setA4_power_on_status(dd_a4_power_on.getSelectedIndex());
				// Index 0 to 5 maps to 40 to 90. Any other index, such as -1 with no selection,
				// matches no case and leaves the device value unchanged.
				switch(dd_a4_BasicSetpoint.getSelectedIndex()){
					case 0: device.setA4_base_setpoint(40); break;
					case 1: device.setA4_base_setpoint(50); break;
					case 2: device.setA4_base_setpoint(60); break;
					case 3: device.setA4_base_setpoint(70); break;
					case 4: device.setA4_base_setpoint(80); break;
					case 5: device.setA4_base_setpoint(90); break;
					default: break;
				} //switch()
				// The offset is the combo index, which equals the percentage of the selected item.
				device.setA4_sp_offset(dd_a4_SetpointOffset.getSelectedIndex());
			break;

			case 5: //A5
				// All ten temperature-like values are read before any conversion so each goes
				// through toCelsius at most once.
				int cBS = (Integer)sp_a5_cBasicSetpoint.getValue();
				int hccot = (Integer)sp_a5_hcChangeOverTemp.getValue();
				int cP = (Integer)sp_a5_cP.getValue();
				int hBS = (Integer)sp_a5_hBasicSetpoint.getValue();
				int hP = (Integer)sp_a5_hP.getValue();
				int hFP = (Integer)sp_a5_hFreezeProt.getValue();
				int hSB = (Integer)sp_a5_hSB.getValue();
				int hECO = (Integer)sp_a5_hECO.getValue();
				int cSB = (Integer)sp_a5_cSB.getValue();
				int cECO = (Integer)sp_a5_cECO.getValue();
				
				// Only the basic setpoints, the change-over temperature, P, heating freeze
				// protection and the Eco/SB corrections are converted. The min/max limits and
				// offsets stay in the displayed unit.
				if(dd_TempFormat.getSelectedIndex()==1){
					cBS = Tools.toCelsius(cBS);
					hccot = Tools.toCelsius(hccot);
					cP = Tools.toCelsius(cP);
					cSB = Tools.toCelsius(cSB);
					cECO = Tools.toCelsius(cECO);
					
					hBS = Tools.toCelsius(hBS);
					hP = Tools.toCelsius(hP);
					hFP = Tools.toCelsius(hFP);
					hSB = Tools.toCelsius(hSB);
					hECO = Tools.toCelsius(hECO);
				}
				
				// Controller type, pipes and the non-comfort flag are shared by the heating and
				// cooling sides.
				device.setA5_controller_type(dd_a5_ControllerType.getSelectedIndex());
				device.setA5_pipes(dd_a5_Pipes.getSelectedIndex());
				device.setA5_sp_correction_during_non_comfort(cb_a5_ActiveDuringNoncomfort.isSelected());
			
				/* A5, Heating Section */
				if(dd_a5_hOutput.getSelectedIndex()==0)
					device.setA5h_output_inverted(false);
				else
					device.setA5h_output_inverted(true);
				
				device.setA5h_basicSetpoint(hBS);
				device.setA5h_setpointOffset((Integer)sp_a5_hSPOffset.getValue());
				device.setA5h_min_limit((Integer)sp_a5_hMinLimit.getValue());
				device.setA5h_max_limit((Integer)sp_a5_hMaxLimit.getValue());
				device.setA5h_pwmCycleTime((Integer)sp_a5_hPWMCycleTime.getValue());
				
				device.setA5h_operation_P(hP);
				device.setA5h_operation_I((Integer)sp_a5_hI.getValue());
				device.setA5h_sp_correction_Eco(hECO);
				device.setA5h_sp_correction_SB(hSB);
				device.setA5h_power_on_status(dd_a5_hPowerOnStatus.getSelectedIndex());
				
				if(dd_a5_hOutput.getSelectedIndex()==0)
					device.setA5h_output_inverted(false);
				else
					device.setA5h_output_inverted(true);
				
				/* A5, Cooling Section */
				device.setA5c_basicSetpoint(cBS);
				// The change-over temperature is written here together with the cooling values,
				// but it applies to the A5 application as a whole.
				device.setA5c_setpointOffset((Integer)sp_a5_cSPOffset.getValue());
				device.setA5_hc_changeovertemp(hccot);
				device.setA5c_min_limit((Integer)sp_a5_cMinLimit.getValue());
				device.setA5c_max_limit((Integer)sp_a5_cMaxLimit.getValue());
				device.setA5c_pwmCycleTime((Integer)sp_a5_cPWMCycleTimer.getValue());
				
				device.setA5c_operation_P(cP);
				device.setA5c_operation_I((Integer)sp_a5_cI.getValue());
				device.setA5c_sp_correction_Eco(cECO);
				device.setA5c_sp_correction_SB(cSB);
				device.setA5c_power_on_status(dd_a5_cPowerOnStatus.getSelectedIndex());
				
				if(dd_a5_cOutput.getSelectedIndex()==0)
					device.setA5c_output_inverted(false);
				else
					device.setA5c_output_inverted(true);
			break;
			
			
			
			case 6: //A6
				// The temperature thresholds are doubles, so the double toCelsius variant is used,
				// and the result is boxed into Double for the setters.
				Double tempA6on = ((Double)sp_a6_temp_on.getValue()).doubleValue();
				Double tempA6off = ((Double)sp_a6_temp_off.getValue()).doubleValue();
				
				// Only temperature thresholds depend on the format; light, CO2 and humidity values
				// are always stored as entered.
				if(dd_TempFormat.getSelectedIndex()==1){
					tempA6on = Tools.toCelsius(tempA6on.doubleValue());
					tempA6off = Tools.toCelsius(tempA6off.doubleValue());
				}
				
				device.setA6_temp_on_condition(dd_a6_temp_on.getSelectedIndex());
				device.setA6_temp_off_condition(dd_a6_temp_off.getSelectedIndex());
				device.setA6_temp_on_value(tempA6on);
				device.setA6_temp_off_value(tempA6off);

				// Light
				device.setA6_lux_on_condition(dd_a6_light_on.getSelectedIndex());
				device.setA6_lux_off_condition(dd_a6_light_off.getSelectedIndex());
				// The light, CO2 and humidity values are written even when their condition is
				// index 0 and the spinner is disabled.
				device.setA6_lux_on_value((Integer)sp_a6_light_on.getValue());
				device.setA6_lux_off_value((Integer)sp_a6_light_off.getValue());

				// CO2
				device.setA6_co_on_condition(dd_a6_co2_on.getSelectedIndex());
				device.setA6_co_off_condition(dd_a6_co2_off.getSelectedIndex());
				device.setA6_co_on_value((Integer)sp_a6_co2_on.getValue());
				device.setA6_co_off_value((Integer)sp_a6_co2_off.getValue());

				// Humidity
				device.setA6_rh_on_condition(dd_a6_rh_on.getSelectedIndex());
				device.setA6_rh_off_condition(dd_a6_rh_off.getSelectedIndex());
				device.setA6_rh_on_value((Integer)sp_a6_rh_on.getValue());
				device.setA6_rh_off_value((Integer)sp_a6_rh_off.getValue());

				// Window and PowerOnStatus
				device.setA6_window_on_condition(dd_a6_window_on.getSelectedIndex());
				// The window conditions have no value, only a condition index.
				device.setA6_window_off_condition(dd_a6_window_off.getSelectedIndex());
				device.setA6_power_on_status(cb_a6_PowerOnStatus.getSelectedIndex());
				
			break;
			}
			// The application is written for every branch, so the device's application always
			// follows the combo after a store.
			device.setApplication(dd_Application.getSelectedIndex()+1);
			device.setCRC(cb_CRC.isSelected());
			device.setOutput_status_transmit(cb_transmit_output.isSelected());
			device.setService_telegram(cb_SendServiceTelegram.isSelected());
			device.setMonitor_sensor_comm(cb_MonitorSensorCommunication.isSelected());
			// The service settings are written for every application, since they live on the Basic
			// tab.
			device.setSensor_missing_signal(dd_SensorMissingSignal.getSelectedIndex());
			
			// Worked example: texts "007", "012" and "255" parse to 7, 12 and 255 and are all
			// stored, while "007", "" and "255" store nothing.
			try{
				// All three keys share one try and are parsed before any is stored. If any fails
				// to parse, none is stored. Empty text makes parseInt throw, so the device keeps
				// its old keys.
				int key1 = Integer.parseInt(textField_Key1.getText()), key2 = Integer.parseInt(textField_Key2.getText()),
						key3 = Integer.parseInt(textField_Key3.getText());
				device.setConfigKey1(key1);
				device.setConfigKey2(key2);
				device.setConfigKey3(key3);
			}catch(Exception e){}
			
			// Delay unit selection 0 sets the high bit (+128) of the PTM delay
			if(dd_Delays[0].getSelectedIndex()==0)
				device.setPtm_delay_on(((Integer)sp_PTM_on.getValue()).intValue()+128);
			else
				device.setPtm_delay_on(((Integer) sp_PTM_on.getValue()).intValue());

			if(dd_Delays[1].getSelectedIndex()==0)
				device.setPtm_delay_off(((Integer) sp_PTM_off.getValue()).intValue()+128);
			else
				device.setPtm_delay_off(((Integer) sp_PTM_off.getValue()).intValue());
			
			// The stairway flag is written in every application, even though its checkbox is shown
			// only for lighting control.
			device.set_stairway_ctrl(cb_pir_stairway.isSelected());

			// Replaces the device's learned sensor vector 1 with the current order from the
			// priority list, so up and down moves persist.
			device.setLearnedSensorVector(this.sensorPriorityPane.getSensorVector(), 1);
		} //if(device!=null)
	}


	/**
	 * Fills every widget from the static device. The init flag is raised for the duration so that
	 * application-combo events skip defaults. The spinner models are set for the current format
	 * before any value is written.
	 */
	@Override
	public final void reloadData() {
		// init is raised before the null check, so it stays raised when there is no device; the
		// next full reload clears it at the end.
		this.init = true;
		if (device == null) {
			return;
		}
		// Models must match the format first, because writing a Fahrenheit value into a 0-to-40
		// model, or a Celsius value into a 32-based one, would fall outside the range.
		this.setSpinners(this.showValuesFahrenheit);
		// The priority pane is bound to the new device before its enabled state and supported
		// sensors are set.
		this.sensorPriorityPane.setSmartDevice(device);
		// An EnOcean ID of -1 disables the priority list, every control button and the blink
		// field, and clears the supported sensors to an empty array.
		if (device.getEnoceanID() == -1) {
			this.priorityPane.setEnabled(false);
			this.sensorPriorityPane.setDropEnabled(false);
			this.sensorPriorityPane.setSupportedDevices(new String[0]);
			this.btnUP.setEnabled(false);
			this.btnDOWN.setEnabled(false);
			this.btnON.setEnabled(false);
			this.btnOFF.setEnabled(false);
			this.btnLRN.setEnabled(false);
			this.btnBLNK.setEnabled(false);
			this.btnReduceRSSI.setEnabled(false);
			this.btnGetRSSI.setEnabled(false);
			this.btnGetError.setEnabled(false);
			this.textField_BlinkAmount.setEnabled(false);
		} else {
			// With an ID, the list accepts drops of the device's supported sensors, and every
			// control button is enabled.
			this.priorityPane.setEnabled(true);
			this.sensorPriorityPane.setDropEnabled(true);
			this.sensorPriorityPane.setSupportedDevices(device.getSupportedSensors());
			this.btnUP.setEnabled(true);
			this.btnDOWN.setEnabled(true);
			this.btnON.setEnabled(true);
			this.btnOFF.setEnabled(true);
			this.btnLRN.setEnabled(true);
			this.btnBLNK.setEnabled(true);
			this.btnReduceRSSI.setEnabled(true);
			this.btnGetRSSI.setEnabled(true);
			this.btnGetError.setEnabled(true);
			this.textField_BlinkAmount.setEnabled(true);
			
			// Replacing the document clears the field, so "3" is written after it and the identify
			// action starts from 3 blinks.
			textField_BlinkAmount.setDocument(new CheckDocumentInteger(3,255,0));
			textField_BlinkAmount.setText("3");
		}

		// The version text and the common settings below are loaded whatever the application.
		this.textField_Version.setText(device.getVersionStr());
		// The raw device value: 0 loads every application section below, while 1 to 6 load only
		// their own section.
		int application = device.getApplication();
		this.cb_CRC.setSelected(device.isCRC());
		this.cb_transmit_output.setSelected(device.isOutput_status_transmit());
		this.cb_SendServiceTelegram.setSelected(device.isService_telegram());
		this.cb_MonitorSensorCommunication.setSelected(device.isMonitor_sensor_comm());
		// The saved index is applied even if the combo is disabled; whether it becomes enabled
		// depends on the monitor box's item event.
		this.dd_SensorMissingSignal.setSelectedIndex(device.getSensor_missing_signal());

		// config keys are shown with leading zeros to three digits
		String tempKey;
		// Prepends zeros until the text has three characters. For example, key 7 gives "7", then
		// "07", then "007", while 123 stays "123".
		for (tempKey = Integer.toString(device.getConfigKey1()); tempKey.length() < 3;) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key1.setText(tempKey);

		for (tempKey = Integer.toString(device.getConfigKey2()); tempKey.length() < 3;) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key2.setText(tempKey);
		for (tempKey = Integer.toString(device.getConfigKey3()); tempKey.length() < 3;) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key3.setText(tempKey);

		// MODE == Controller
		if ((application == 0) || (application == 1) || (application == 2)) {

			// The A12 section loads for applications 0, 1 and 2, where 1 and 2 are heating and
			// cooling, both shown on the same page.
			this.dd_a12_Controller_type.setSelectedIndex(device.getA12_controller_type());

			if (device.isA12_output_inverted()) {
				this.dd_a12_Output.setSelectedIndex(1);
			} else {
				this.dd_a12_Output.setSelectedIndex(0);
			}
			// In Fahrenheit, each temperature-like value goes through Tools.toFahrenheit before
			// being written into the 32-based models.
			if (this.showValuesFahrenheit) {
				int val = Tools.toFahrenheit(device.getA12_basicSetpoint());

				// A converted setpoint below 50 is shown as 50, which is 10 °C in Fahrenheit.
				if (val < 50) {
					this.sp_a12_BasicSetpoint.setValue(50);
				} else {
					this.sp_a12_BasicSetpoint.setValue(val);
				}
				this.sp_a12_FreezeProt.setValue(Tools.toFahrenheit(device.getA12_freezeProtection()));
				this.sp_a12_P.setValue(Tools.toFahrenheit(device.getA12_operation_P()));
				this.sp_a12_sb.setValue(Tools.toFahrenheit(device.getA12_sp_correction_SB()));
				this.sp_a12_eco.setValue(Tools.toFahrenheit(device.getA12_sp_correction_Eco()));
			} else {
				int val = device.getA12_basicSetpoint();

				// In Celsius the same floor is 10. For example, a device setpoint of 7 shows 10
				// and 22 shows 22, although the Celsius model itself would allow 0.
				if (val < 10) {
					this.sp_a12_BasicSetpoint.setValue(10);
				} else {
					this.sp_a12_BasicSetpoint.setValue(val);
				}
				this.sp_a12_FreezeProt.setValue(device.getA12_freezeProtection());
				this.sp_a12_P.setValue(device.getA12_operation_P());
				this.sp_a12_sb.setValue(device.getA12_sp_correction_SB());
				this.sp_a12_eco.setValue(device.getA12_sp_correction_Eco());
			}
			this.sp_a12_Setpoint_Offset.setValue(device.getA12_setpointOffset());
			this.sp_a12_I.setValue(device.getA12_operation_I());
			this.sp_a12_pwm.setValue(device.getA12_pwmCycleTime());
			this.cb_a12_ActiveDuringNoncomfort.setSelected(device.isA12_sp_correction_during_non_comfort());
			this.dd_a12_power_on.setSelectedIndex(device.getA12_power_on_status());
		}

		// MODE == TWILIGHT
		if ((application == 0) || (application == 3)) {
			// The twilight section loads for application 0 or 3; lux values go straight into the
			// spinners.
			this.sp_a3_on_lux.setValue(device.getA3_twilight_on_setpoint());
			this.sp_a3_off_lux.setValue(device.getA3_twilight_off_setpoint());
			if (device.isA3_output_inverted()) {
				this.dd_a3_output.setSelectedIndex(1);
			} else {
				this.dd_a3_output.setSelectedIndex(0);
			}
			// The PIR flag comes straight from the device.
			this.cb_a3_pir.setSelected(device.isA3_pir());
			
			this.dd_a3_power_on.setSelectedIndex(device.getA3_power_on_status());
			
			// All four button combos are set, including the two hidden ones.
			this.dd_a3_button0.setSelectedIndex(device.getA3_button0());
			this.dd_a3_button1.setSelectedIndex(device.getA3_button1());
			this.dd_a3_button0s.setSelectedIndex(device.getA3_button0s());
			this.dd_a3_button1s.setSelectedIndex(device.getA3_button1s());
		}

		// application 4: percent on/off setpoints
		if ((application == 0) || (application == 4)) {
			this.sp_a4_onPercent.setValue(device.getA4_on_setPoint());
			this.sp_a4_offPercent.setValue(device.getA4_off_setPoint());
			if (device.isA4_output_inverted()) {
				this.dd_a4_output.setSelectedIndex(1);
			} else {
				this.dd_a4_output.setSelectedIndex(0);
			}
			this.dd_a4_power_on.setSelectedIndex(device.getA4_power_on_status());
			
			// Inverse of the storeData mapping: 40 → 0 up to 90 → 5. A value outside these six
			// leaves the previous selection in place.
			switch (device.getA4_base_setpoint()) {
			case 40:
				this.dd_a4_BasicSetpoint.setSelectedIndex(0);
				break;
			case 50:
				this.dd_a4_BasicSetpoint.setSelectedIndex(1);
				break;
			case 60:
				this.dd_a4_BasicSetpoint.setSelectedIndex(2);
				break;
			case 70:
				this.dd_a4_BasicSetpoint.setSelectedIndex(3);
				break;
			case 80:
				this.dd_a4_BasicSetpoint.setSelectedIndex(4);
				break;
			case 90:
				this.dd_a4_BasicSetpoint.setSelectedIndex(5);
				break;
			}
			// The offset percentage is used directly as the combo index, for example 12 selects
			// "12%".
			this.dd_a4_SetpointOffset.setSelectedIndex(device.getA4_sp_offset());

		}

		// application 5: heating and cooling
		if ((application == 0) || (application == 5)) {
			// The A5 section loads for application 0 or 5; shared settings come first, then each
			// side.
			this.dd_a5_ControllerType.setSelectedIndex(device.getA5_controller_type());
			this.dd_a5_Pipes.setSelectedIndex(device.getA5_pipes());
			this.cb_a5_ActiveDuringNoncomfort.setSelected(device.isA5_sp_correction_during_non_comfort());

			if (device.isA5h_output_inverted()) {
				this.dd_a5_hOutput.setSelectedIndex(1);
			} else {
				this.dd_a5_hOutput.setSelectedIndex(0);
			}

			// Heating and cooling setpoints get the 50 floor in Fahrenheit and the 10 floor in
			// Celsius.
			if (this.showValuesFahrenheit) {
				int val = Tools.toFahrenheit(device.getA5h_basicSetpoint());
				// Same floor as the a12 setpoint: a converted value below 50 is shown as 50. The
				// spinner is only enabled in the else branch.
				if (val < 50) {
					this.sp_a5_hBasicSetpoint.setValue(50);
				} else {
					this.sp_a5_hBasicSetpoint.setValue(val);
					// Enabling happens only when the value is above the floor; the floored case
					// leaves the spinner's enabled state as it was.
					this.sp_a5_hBasicSetpoint.setEnabled(true);
				}
				this.sp_a5_hFreezeProt.setValue(Tools.toFahrenheit(device.getA5_hFreezeProtection()));
				this.sp_a5_hcChangeOverTemp.setValue(Tools.toFahrenheit(device.getA5_hc_changeovertemp()));
				this.sp_a5_hP.setValue(Tools.toFahrenheit(device.getA5h_operation_P()));
				this.sp_a5_hSB.setValue(Tools.toFahrenheit(device.getA5h_sp_correction_SB()));
				this.sp_a5_hECO.setValue(Tools.toFahrenheit(device.getA5h_sp_correction_Eco()));

				// The same floor and enabling rule applies to the cooling basic setpoint.
				val = Tools.toFahrenheit(device.getA5c_basicSetpoint());
				if (val < 50) {
					this.sp_a5_cBasicSetpoint.setValue(50);
				} else {
					this.sp_a5_cBasicSetpoint.setValue(val);
					this.sp_a5_cBasicSetpoint.setEnabled(true);
				}
				this.sp_a5_cP.setValue(Tools.toFahrenheit(device.getA5c_operation_P()));
				this.sp_a5_cSB.setValue(Tools.toFahrenheit(device.getA5c_sp_correction_SB()));
				this.sp_a5_cECO.setValue(Tools.toFahrenheit(device.getA5c_sp_correction_Eco()));
				
			} else {
				int val = device.getA5h_basicSetpoint();
				if (val < 10) {
					this.sp_a5_hBasicSetpoint.setValue(10);
				} else {
					this.sp_a5_hBasicSetpoint.setValue(val);
					this.sp_a5_hBasicSetpoint.setEnabled(true);

				}
				this.sp_a5_hFreezeProt.setValue(device.getA5_hFreezeProtection());
				this.sp_a5_hcChangeOverTemp.setValue(device.getA5_hc_changeovertemp());
				this.sp_a5_hP.setValue(device.getA5h_operation_P());
				this.sp_a5_hSB.setValue(device.getA5h_sp_correction_SB());
				this.sp_a5_hECO.setValue(device.getA5h_sp_correction_Eco());

				val = device.getA5c_basicSetpoint();
				if (val < 10) {
					this.sp_a5_cBasicSetpoint.setValue(10);
				} else {
					this.sp_a5_cBasicSetpoint.setValue(val);
					this.sp_a5_cBasicSetpoint.setEnabled(true);

				}
				this.sp_a5_cP.setValue(device.getA5c_operation_P());
				this.sp_a5_cSB.setValue(device.getA5c_sp_correction_SB());
				this.sp_a5_cECO.setValue(device.getA5c_sp_correction_Eco());
			}

			// Offsets, limits, I, PWM times and power-on states for both sides are loaded
			// unconverted, after the format-dependent block.
			this.sp_a5_hSPOffset.setValue(device.getA5h_setpointOffset());
			this.sp_a5_hMinLimit.setValue(device.getA5h_min_limit());
			this.sp_a5_hMaxLimit.setValue(device.getA5h_max_limit());
			this.sp_a5_hI.setValue(device.getA5h_operation_I());
			this.sp_a5_hPWMCycleTime.setValue(device.getA5h_pwmCycleTime());
			this.dd_a5_hPowerOnStatus.setSelectedIndex(device.getA5h_power_on_status());

			this.sp_a5_cSPOffset.setValue(device.getA5c_setpointOffset());
			this.sp_a5_cMinLimit.setValue(device.getA5c_min_limit());
			this.sp_a5_cMaxLimit.setValue(device.getA5c_max_limit());
			this.sp_a5_cI.setValue(device.getA5c_operation_I());
			this.sp_a5_cPWMCycleTimer.setValue(device.getA5c_pwmCycleTime());
			this.dd_a5_cPowerOnStatus.setSelectedIndex(device.getA5c_power_on_status());
			if (device.isA5c_output_inverted()) {
				this.dd_a5_cOutput.setSelectedIndex(1);
			} else {
				this.dd_a5_cOutput.setSelectedIndex(0);
			}

		}

		// application 6: on/off conditions on temperature, light, CO2, humidity and window
		if ((application == 0) || (application == 6)) {

			if (this.showValuesFahrenheit) {
				// The Double thresholds use the double toFahrenheit variant so that tenths
				// survive.
				this.sp_a6_temp_on.setValue(Tools.toFahrenheit(device.getA6_temp_on_value()));
				this.sp_a6_temp_off.setValue(Tools.toFahrenheit(device.getA6_temp_off_value()));
			} else {
				this.sp_a6_temp_on.setValue(device.getA6_temp_on_value());
				this.sp_a6_temp_off.setValue(device.getA6_temp_off_value());
			}
			// Setting the condition index fires the combo listener, which enables or disables the
			// matching spinner to fit the loaded condition.
			this.dd_a6_temp_on.setSelectedIndex(device.getA6_temp_on_condition());
			this.dd_a6_temp_off.setSelectedIndex(device.getA6_temp_off_condition());

			this.dd_a6_light_on.setSelectedIndex(device.getA6_lux_on_condition());
			this.sp_a6_light_on.setValue(device.getA6_lux_on_value());
			this.dd_a6_light_off.setSelectedIndex(device.getA6_lux_off_condition());
			this.sp_a6_light_off.setValue(device.getA6_lux_off_value());

			this.dd_a6_co2_on.setSelectedIndex(device.getA6_co_on_condition());
			this.sp_a6_co2_on.setValue(device.getA6_co_on_value());
			this.dd_a6_co2_off.setSelectedIndex(device.getA6_co_off_condition());
			this.sp_a6_co2_off.setValue(device.getA6_co_off_value());

			this.dd_a6_rh_on.setSelectedIndex(device.getA6_rh_on_condition());
			this.sp_a6_rh_on.setValue(device.getA6_rh_on_value());
			this.dd_a6_rh_off.setSelectedIndex(device.getA6_rh_off_condition());
			this.sp_a6_rh_off.setValue(device.getA6_rh_off_value());

			// The window conditions are loaded in order: on, then off. If both hold the same
			// non-zero index, the listener resets the off condition to 0.
			this.dd_a6_window_on.setSelectedIndex(device.getA6_window_on_condition());
			this.dd_a6_window_off.setSelectedIndex(device.getA6_window_off_condition());
			this.cb_a6_PowerOnStatus.setSelectedIndex(device.getA6_power_on_status());
		}
		

		// PTM Delay: values from 128 up are shown less 128 with the unit at index 0
		if (device.getPtm_delay_on() < 128) {
			// A value below 128 shows as-is with unit index 1; the else branch strips the high
			// bit.
			this.sp_PTM_on.setValue(device.getPtm_delay_on());
			this.dd_Delays[0].setSelectedIndex(1);
		} else {
			// For example, a stored on-delay of 133 shows 5 with unit index 0, which storeData
			// turns back into 5 + 128 = 133.
			this.sp_PTM_on.setValue(device.getPtm_delay_on() - 128);
			this.dd_Delays[0].setSelectedIndex(0);
		}

		// The off delay uses the same 128 split as the on delay, with dd_Delays[1] as its unit
		// combo.
		if (device.getPtm_delay_off() < 128) {
			this.sp_PTM_off.setValue(device.getPtm_delay_off());
			this.dd_Delays[1].setSelectedIndex(1);
		} else {
			this.sp_PTM_off.setValue(device.getPtm_delay_off() - 128);
			this.dd_Delays[1].setSelectedIndex(0);
		}

		this.cb_pir_stairway.setSelected(device.is_stairway_ctrl());

		// Maps the device value to the combo index: 6 → 5, 1 → 0, and 0 stays 0.
		if (application != 0) {
			application--;
		}
		// If this changes the index, the listener runs with init still true. It only calls
		// setApplication(index + 1) and setPanes, so a device at application 0 then holds 1. If
		// the index is unchanged, no event fires and the tabs stay as they are.
		this.dd_Application.setSelectedIndex(application);

		// The learned sensors of vector 1 fill the priority list, the same vector storeData writes
		// back.
		this.sensorPriorityPane.setSensorVector(device.getLearnedSensorVector(1));

		// RSSI data takes precedence; the error table shows only when there is no RSSI data, and
		// with neither the report area is emptied.
		if (device.getRSSIVector().size() > 0) {
			this.updateRSSIData();
		} else if (device.getErrorVector().size() > 0) {
			this.updateErrorData();
		} else {
			this.deleteTable();
		}
		// deviceAdded reads the device here, which is already known not to be null at this point.
		this.deviceAdded();
		// Cleared last, so every combo event raised by the loading above ran with init set.
		this.init = false;
	}


   /**
    * Rebuilds every tab from scratch, so the Basic tab is always first and the Service and Sensors
    * tabs always last; any value outside 0..5 leaves only those three tabs.
    */
   private void setPanes(int argApplication)
   {
      // Removing all tabs first makes the tab order depend only on the argument, not on the
      // previous application.
      srcdoPane.removeAll();
      srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Basic"), null, panel_generic, null);

      switch(argApplication)
      {
      case 0: // heating
         dd_TempFormat.setVisible(true);
         sp_a12_FreezeProt.setVisible(true);
         lbl_a12_FreezeProt.setVisible(true);
         lbl_temp3.setVisible(true);
         // A new border is made on each call so the shared settings panel is titled for heating or
         // cooling.
         panelSettings.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Panes.HeatingSettings"),
               TitledBorder.LEADING, TitledBorder.TOP, null, null));
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Heating"), null, panel_app_h_o_c, null);
         cb_pir_stairway.setVisible(false);
         break;
      case 1: // cooling
         dd_TempFormat.setVisible(true);
         // Cooling hides the freeze protection row; its spinner value is still loaded and stored.
         sp_a12_FreezeProt.setVisible(false);
         lbl_a12_FreezeProt.setVisible(false);
         lbl_temp3.setVisible(false);
         panelSettings.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Panes.CoolingSettings"),
               TitledBorder.LEADING, TitledBorder.TOP, null, null));
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Cooling"), null, panel_app_h_o_c, null);
         cb_pir_stairway.setVisible(false);
         break;
      case 2: // lighting control
         dd_TempFormat.setVisible(false);
         // Lighting control is the only case that adds two tabs of its own. For example, index 2
         // gives Basic, lighting control, delays, service and sensors, which is five tabs in all.
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.LightingControl"), null, panel_app_lc, null);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Delays"), null, panel_delays, null);
         cb_pir_stairway.setVisible(true);
         break;
      case 3: // humistat
         dd_TempFormat.setVisible(false);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Humistat"), null, panel_app_hu, null);
         cb_pir_stairway.setVisible(false);
         break;
      case 4: // heating and cooling
         dd_TempFormat.setVisible(true);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Settings"), null, panel_app_hac_g, null);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Heating"), null, panel_app_hac_h, null);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Cooling"), null, panel_app_hac_c, null);
         cb_pir_stairway.setVisible(false);
         break;
      case 5: // special
         dd_TempFormat.setVisible(false);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Special"), null, panel_app_sp, null);
         cb_pir_stairway.setVisible(false);
         break;
      }

      // The service page's tab uses the same property key as the service control panel's title.
      srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Service.panel_Control"), null, panel_service, null);
      srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Sensors"), null, panel_sensors, null);
      // Repaints after the changes so the new tab set is drawn.
      srcdoPane.repaint();
   }


   // Sets the spinner ranges for either Fahrenheit or Celsius values
   private void setSpinners(boolean argFahrenheit)
   {
      // Every new model starts at its minimum, so callers must write values afterwards. The
      // Fahrenheit maxima follow from F = C × 9/5 + 32 applied to the Celsius maxima, with 16 °C
      // (60.8 °F) rounded up to 61.
      if(argFahrenheit)
      {
         // For example, a basic setpoint of 0 to 40 °C becomes 32 to 104 °F.
         sp_a12_BasicSetpoint.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a12_FreezeProt.setModel(new SpinnerNumberModel(32, 32, 61, 1));
         sp_a5_hFreezeProt.setModel(new SpinnerNumberModel(32, 32, 61, 1));
         sp_a12_P.setModel(new SpinnerNumberModel(32, 32, 86, 1));
         sp_a12_sb.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a12_eco.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_cBasicSetpoint.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         // The change-over upper bound of 255 °C becomes 255 × 9/5 + 32 = 491 °F.
         sp_a5_hcChangeOverTemp.setModel(new SpinnerNumberModel(32, 32, 491, 1));
         sp_a5_cP.setModel(new SpinnerNumberModel(32, 32, 86, 1));
         sp_a5_cSB.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_cECO.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_hBasicSetpoint.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_hP.setModel(new SpinnerNumberModel(32, 32, 86, 1));
         sp_a5_hSB.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_hECO.setModel(new SpinnerNumberModel(32, 32, 104, 1));
      }
      else
      {
         // The Celsius models all start at 0, which differs from the constructor defaults such as
         // 10 and 22, so values shown after a format switch come only from the callers.
         sp_a12_BasicSetpoint.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a12_FreezeProt.setModel(new SpinnerNumberModel(0, 0, 16, 1));
         sp_a5_hFreezeProt.setModel(new SpinnerNumberModel(0, 0, 16, 1));
         sp_a12_P.setModel(new SpinnerNumberModel(0, 0, 30, 1));
         sp_a12_sb.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a12_eco.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_cBasicSetpoint.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         // In Celsius the change-over temperature accepts up to 255, wider than the 0-to-40 model
         // the constructor gave it.
         sp_a5_hcChangeOverTemp.setModel(new SpinnerNumberModel(0, 0, 255, 1));
         sp_a5_cP.setModel(new SpinnerNumberModel(0, 0, 30, 1));
         sp_a5_cSB.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_cECO.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_hBasicSetpoint.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_hP.setModel(new SpinnerNumberModel(0, 0, 30, 1));
         sp_a5_hSB.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_hECO.setModel(new SpinnerNumberModel(0, 0, 40, 1));
      }
   }


   /**
    * Built on the first call; later calls give the same table a new model with the current data.
    * The column count of 11 must match the row width from getRSSIData.
    */
   private JTable getRSSITable()
   {
      // Eleven headings: the sensor ID and ten RSSI columns, numbered #1 to #10 for values 0 to 9.
      String[] columnNames =
      {
            "Sensor", "#1", "#2", "#3", "#4", "#5", "#6", "#7", "#8", "#9", "#10"
      };
      // A fresh model is built on each call from the current device data and stored in the shared
      // modelTable field.
      modelTable = new Device_SimpleTableModel(getRSSIData(), columnNames, 11);
      // Settings such as selection mode and row height are applied only when the table is created;
      // later calls just swap the model.
      if(rssiTable == null)
      {
         rssiTable = new JTable(modelTable);
         rssiTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         rssiTable.setRowHeight(20);
      }
      else
      {
         rssiTable.setModel(modelTable);
      }
      return rssiTable;
   }


   /**
    * Works like getRSSITable with two columns, sensor ID and error string, and its own lazily
    * created table.
    */
   private JTable getErrorTable()
   {
      String[] columnNames =
      {
            "Sensor", "Error-Code"
      };
      // The model width of 2 must match the rows built by getErrorData.
      modelTable = new Device_SimpleTableModel(getErrorData(), columnNames, 2);
      if(errorTable == null)
      {
         errorTable = new JTable(modelTable);
         errorTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         errorTable.setRowHeight(20);
      }
      else
      {
         errorTable.setModel(modelTable);
      }
      return errorTable;
   }


   /**
    * Static because the device field is static. It returns null with no device, and otherwise one
    * row per RSSI entry.
    */
   private static Object[][] getRSSIData()
   {
      if(device == null)
         return null;
      // An empty RSSI vector gives a zero-row array; reloadData shows this table only when the
      // vector is not empty.
      Object[][] data = new Object[device.getRSSIVector().size()][11];
      for(int i = 0; i < device.getRSSIVector().size(); i++)
      {
         SensorRSSI sr = device.getRSSIVector().get(i);
         // Column 0 holds the sensor's hex ID and columns 1 to 10 hold getRSSI(0) to getRSSI(9).
         data[i][0] = sr.getHexID(false);
         data[i][1] = sr.getRSSI(0);
         data[i][2] = sr.getRSSI(1);
         data[i][3] = sr.getRSSI(2);
         data[i][4] = sr.getRSSI(3);
         data[i][5] = sr.getRSSI(4);
         data[i][6] = sr.getRSSI(5);
         data[i][7] = sr.getRSSI(6);
         data[i][8] = sr.getRSSI(7);
         data[i][9] = sr.getRSSI(8);
         data[i][10] = sr.getRSSI(9);
      }
      return data;
   }


   private static Object[][] getErrorData()
   {
      if(device == null)
         return null;
      // One row per error entry, with the sensor's hex ID and the error string.
      Object[][] data = new Object[device.getErrorVector().size()][2];
      for(int i = 0; i < device.getErrorVector().size(); i++)
      {
         SensorERROR se = device.getErrorVector().get(i);
         data[i][0] = se.getHexID(false);
         data[i][1] = se.getErrorString();
      }
      return data;
   }


   private void updateRSSIData()
   {
      // Putting the table into the viewport replaces whatever the report area showed before.
      scrollPaneRSSI.setViewportView(getRSSITable());
   }


   private void updateErrorData()
   {
      // The error table uses the same scroll pane as the RSSI table, so only one of them is
      // visible at a time.
      scrollPaneRSSI.setViewportView(getErrorTable());
   }


   private void deleteTable()
   {
      // Clearing the viewport leaves the report area empty when the device has neither RSSI nor
      // error data.
      scrollPaneRSSI.setViewportView(null);
   }


   /**
    * Passes the visibility flag to the device only when one is set; with no device the call does
    * nothing.
    */
   @Override
   public final void setDeviceVisible(boolean argVisible)
   {
      if(device != null)
         device.setVisible(argVisible);
   }


   /**
    * Drops the shared device and reloads the language properties. Labels already built keep their
    * text, while tab titles pick up the new language on the next setPanes.
    */
   @Override
   public final void setLanguage()
   {
      // Clearing the static field affects every instance, so setData must be called again before
      // device actions work.
      device = null;
      language = AirConfig.getLanguage();
   }


   @Override
   public final void deviceAdded()
   {
      // Shows the learned-sensor label with the size of vector 1 in brackets, for example "(3)"
      // for three sensors; it requires a device to be set.
      lblSensorsToBe.setText(language.getProperty("TKO_SRCDOPane.label_SensorsLearned") + " (" + device.getLearnedSensorVector(1).size() + ")");
   }


   @Override
   public final boolean checkValues()
   {
      // Always reports the values as valid; restrictions come only from spinner ranges and the
      // field documents.
      return true;
   }


   @Override
   public final JComboBox<String> getChannelSelector()
   {
      // Returns no channel selector; this pane offers no channel choice through the DevicePane
      // interface.
      return null;
   }


   @Override
   public final JCheckBox getChannelCheckBox()
   {
      // Returns no channel checkbox, matching the null channel selector above.
      return null;
   }
}
