/*
 * Builds a Swing tabbed editor for a TKO_Thanos device and moves values between its controls and a
 * flat array of integer registers. The constructor lays out every tab with fixed coordinates.
 * setData optionally writes the previous device back through storeData, switches the static
 * device, then calls reloadData to fill the controls. storeData reads every control into the array
 * from getRegisterArrayAC; reloadData reads the array from getRegisterArrayDevice at the same
 * register positions. actionPerformed keeps dependent spinners and hour lists in step with combo
 * and radio selections. Two nested transfer handlers fill ID fields from dragged Sensor objects.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionListener;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import com.lanveza.tools.CheckDocumentMaxLenght;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.ButtonGroup;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import java.awt.event.ActionEvent;
import com.lanveza.tools.Tools;
import com.lanveza.enocean.Sensor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;

/**
 * Advanced settings pane of the Thanos device.
 */
public class TKO_ThanosPane_Adv implements DevicePane, ActionListener, DocumentListener
{

	/**
	 * Static and loaded once, so all instances share it. Every label and item text is looked up in
	 * the constructor, so setLanguage replacing this field only affects text looked up afterwards,
	 * such as in a newly built pane.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Both transfer handlers accept only drags offering this JVM-local object flavor. importData
	 * expects the transfer data to be an Object[] holding Sensor objects, so the drag source must
	 * be in the same JVM and supply such an array.
	 */
	private DataFlavor objectFlavor = new DataFlavor(
			DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object", "Local Object");

	/**
	 * The container getTabbedPane returns. Its fixed bounds of 430 by 627 only take effect when
	 * its parent has no layout manager.
	 */
	private JTabbedPane thanosPane;

	/**
	 * Static, so every instance of this pane edits the same device. setData assigns it and
	 * setLanguage clears it. storeData does nothing while it is null. reloadData and the sensor
	 * drop handler use it without a null check.
	 */
	public static TKO_Thanos device = null;

	private Color fwBack = AirConfig.getColor("mes.firmware.background");
	private Color fwFore = AirConfig.getColor("mes.firmware.foreground");

	private JPanel panel_general;
	private JPanel panel_display;
	private JPanel panelCommon;
	private JPanel panelTemperature;
	private JPanel panelHumidty;	
	private int selectedFilterID = -1;
	
	// Info - tab
	private JPanel panel_info;
	
	//Versions - subtab
	private JPanel panelDevice;
	/**
	 * Holds the five read-only version fields of the Info tab. reloadData fills them and storeData
	 * never reads them.
	 */
	private JPanel panelVersion;
	private JTextField tfBootloader;
	private JTextField tfOperatingunit;
	private JTextField tfNetunit;
	private JTextField tfTouchpanel;
	private JTextField tfParameter;
	/**
	 * Holds an unbounded integer that storeData writes unchanged to register 151 and reloadData
	 * reads back from it.
	 */
	private JSpinner spPasscodeconfigurationmenu;
	private JLabel lblPasscodeConfigurationMenu;

	/**
	 * Its six entries are indexes 0 to 5 of register 118, in the order they are added.
	 */
	private JComboBox<String> cbModeafterreset;
	private JLabel lblModeAfterReset;
	/**
	 * Its six entries are indexes 0 to 5 of register 119, in the order they are added.
	 */
	private JComboBox<String> cbModeselection;
	private JLabel lblModeSelection;
	/**
	 * Holds a temperature offset in degrees with one decimal. It is stored as rounded tenths in
	 * register 120.
	 */
	private JSpinner spTemperatureoffset;
	private JLabel lblTemperatureOffset;
	private JComboBox<String> cbTemperatureAppearance;
	private JComboBox<String> cbShowondisplay_1;
	private JComboBox<String> cbTemperatureUnit;
	private JLabel lblHumidityOffset;
	/**
	 * Holds a humidity offset with one decimal. It is stored as rounded tenths in register 125.
	 */
	private JSpinner spHumidityoffset;
	private JComboBox<String> cbHumidityappearance;
	private JComboBox<String> cbShowondisplay_2;
	private JLabel lblTemperatureAppearance;
	private JLabel lblShowOnDisplay_1;
	private JLabel lblTemperatureUnit;
	private JLabel lblHumidityAppearance;
	private JLabel lblShowOnDisplay_2;

	private JComboBox<String> cbShowmainmenu;
	private JSpinner spBrightnessdisplayactive;
	private JSpinner spBrightnessdisplaydimmed;
	private JSpinner spBrightnessdisplaystandby;
	private JSpinner spBrightnesskeysactive;
	private JSpinner spBrightnesskeysdimmed;
	private JSpinner spBrightnesskeysstandby;
	/**
	 * Holds the submenu count. It is written to register 137 only when register 107 is 0, and
	 * reloadData disables it otherwise.
	 */
	private JSpinner spNumberofsubmenus;
	private JSpinner spDurationofdisplayedvalue;
	private JSpinner spDurationofcleaningmode;
	private JSpinner spSwitchingtimeactive;
	private JSpinner spSwitchingtimedimmed;
	private JSpinner spDisplaytimemenu;
	private JSpinner spDisplaytimeaction;
	/**
	 * Holds the submenu display time. It follows the same register 107 rule as the submenu count
	 * and is stored in register 144.
	 */
	private JSpinner spDisplaytimesubmenu;
	/**
	 * The five separator boxes map in order to registers 145 to 149. Index 0 is off and index 1 is
	 * on.
	 */
	private JComboBox<String> cbSeperatorline_1;
	private JComboBox<String> cbSeperatorline_2;
	private JComboBox<String> cbSeperatorline_3;
	private JComboBox<String> cbSeperatorline_4;
	private JComboBox<String> cbSeperatorline_5;
	private JLabel lblBrightnessDisplayActive;
	private JLabel lblBrightnessDisplayDimmed;
	private JLabel lblBrightnessDisplayStandby;
	private JLabel lblBrightnessKeysActive;
	private JLabel lblBrightnessKeysDimmed;
	private JLabel lblBrightnessKeysStandby;
	private JLabel lblNumberOfSubmenus;
	private JLabel lblDurationOfDisplayed;
	private JLabel lblDurationOfCleaning;
	private JLabel lblSwitchingTimeActive;
	private JLabel lblSwitchingTimeDimmed;
	private JLabel lblDisplayDurationMenu;
	private JLabel lblDisplayDurationAction;
	private JLabel lblDisplayDurationSubmenu;
	private JLabel lblSeperatorLine_1;
	private JLabel lblSeperatorLine_2;
	private JLabel lblSeperatorLine_3;
	private JLabel lblSeperatorLine_4;
	private JLabel lblSeperatorLine_5;
	private JLabel lblShowMainMenu;
	private JComboBox<String> cbBackgroundcolor;
	private JLabel lblBackgroundColor;
	/**
	 * Index 0 is disabled and index 1 is enabled, stored as is in register 369.
	 */
	private JComboBox<String> cbFanstageoff;
	/**
	 * Seven entries. Indexes 0 to 3 are stored as they are and 4 to 6 as 0xFF01 to 0xFF03 in
	 * register 365.
	 */
	private JComboBox<String> cbFancoilstages;
	/**
	 * Eight entries from the same keys as the fan coil stages. Its offset rule differs, so index 4
	 * becomes 0xFF00.
	 */
	private JComboBox<String> cbStageafterreset;
	private JComboBox<String> cbDisplayedstageafter;
	private JComboBox<String> cbDisplayedstageinauto;
	private JSpinner spLowestfanstage;
	private JComboBox<String> cbOccupancystateafter;
	private JComboBox<String> cbShowoccupancyafter;
	/**
	 * Range 0 to 65535, stored unchanged in register 362.
	 */
	private JSpinner spBypasstime;
	/**
	 * Range -30.0 to 30.0. It is stored as truncated tenths plus 30000 in register 363.
	 */
	private JSpinner spLoweringvalue;
	private JComboBox<String> cbSetpointshift;
	private JButton btnShowbuttonallocation;
	/**
	 * The clip function list. Together with spClipChannel it fills register 155; index 0 stores 0.
	 */
	private JComboBox<String> cbClip;
	/**
	 * The menu-button function boxes for buttons 1, 4, 5, 6 and 7 map to registers 156 to 160.
	 * Each has fourteen entries whose index picks an encoding in storeData.
	 */
	private JComboBox<String> cbButton_1;
	private JComboBox<String> cbButton_4;
	private JComboBox<String> cbButton_5;
	private JComboBox<String> cbButton_6;
	private JComboBox<String> cbButton_7;
	/**
	 * Each box holds the extra value of the matching menu button. actionPerformed enables it and
	 * sets its range according to the selected function.
	 */
	private JSpinner spMenuBtnMulti1;
	private JSpinner spMenuBtnMulti4;
	private JSpinner spMenuBtnMulti5;
	private JSpinner spMenuBtnMulti6;
	private JSpinner spMenuBtnMulti7;
	/**
	 * The six invert boxes map in order to registers 185 to 190.
	 */
	private JComboBox<String> cbLightonoff;
	private JComboBox<String> cbLightdimm;
	private JComboBox<String> cbShutterblinds;
	private JComboBox<String> cbUniversalonoff;
	private JComboBox<String> cbUniversalupdown;
	private JComboBox<String> cbUniversalscene;
	private JComboBox<String> cbAutomatickeylock;
	private JComboBox<String> cbShowchannelnumbers;
	private JComboBox<String> cbShowchannelnumber;
	private JComboBox<String> cbDeviceorientation;
	private JSpinner spKeypressvolume;
	private JComboBox<String> cbShowtimeofday;
	private JComboBox<String> cbTimemode;
	private JCheckBox chkBoxHumiditysensor;
	private JRadioButton rdbtnL;
	private JRadioButton rdbtnS;
	private JComboBox<String> cbAlarmcommunication;
	private JComboBox<String> cbAlarmerror;
	private JComboBox<String> cbAlarmbattery;
	private JComboBox<String> cbShowcalendardate;

	/**
	 * Holds one hour list per scheduler tab, each with 24 entries. In 12h or 24h form, the
	 * selected index is always the hour 0 to 23, and that index is what storeData writes.
	 */
	private JComboBox<String>[] cbHour;
	/**
	 * Holds the 12h and 24h radio buttons of each scheduler tab, one pair per tab. Their action
	 * commands lead actionPerformed to rebuild that tab's hour list.
	 */
	private JRadioButton[] h12ButtonArray;
	private JRadioButton[] h24ButtonArray;
	/**
	 * Holds twenty-four function boxes for the direct buttons labelled 8 to 31. Index 0 stores 0;
	 * any other index is combined with the matching spBtnChannelArray channel into one register
	 * from 161 to 184.
	 */
	private JComboBox<String>[] comboBox_btnArray;

	/**
	 * Range 0 to 9. It goes into the same register as the clip function.
	 */
	private JSpinner spClipChannel;
	/**
	 * One channel spinner per direct button, range 0 to 9.
	 */
	private JSpinner[] spBtnChannelArray;
	/**
	 * Each of these four spinner arrays has one Double spinner per setpoint, six in all. storeData
	 * writes them as rounded tenths, and reloadData reads them back through a short cast so
	 * negative values survive.
	 */
	private JSpinner[] spUpperrangeArray;
	private JSpinner[] spLowerrangeArray;
	private JSpinner[] spStepsizeArray;
	private JSpinner[] spBasesetpointafterArray;
	/**
	 * Index 0 is Fahrenheit and index 1 is Celsius. Each choice is stored as three character codes
	 * rather than as an index.
	 */
	private JComboBox<String>[] cbSPunitArray;
	private JComboBox<String>[] cbAppearancesetpointArray;
	private JComboBox<String>[] cbAppearanceintosetpointArray;
	private JComboBox<String>[] cbShoweffectivevalueArray;
	private JComboBox<String>[] cbOffsetvalueArray;
	/**
	 * Holds the setpoint names. Only the first 14 characters reach the registers, one character
	 * per register.
	 */
	private JTextField[] tfSPNameArray;
	/**
	 * Six entries each, stored as the last register of each setpoint block.
	 */
	private JComboBox<String>[] cbEEPArray;
	/**
	 * Holds eight message texts. Each takes seven registers from 375, two characters per register.
	 */
	private JTextField[] tfMessageArray;

	/**
	 * For each of the four inputs, the left choice adds 256 to the right index when storeData
	 * builds registers 435 to 438.
	 */
	private JComboBox<String>[] cbInputLeft;
	private JComboBox<String>[] cbInputRight;
	/**
	 * Appearance and show flags of the six external values. They become bits 0 to 5 of registers
	 * 543 and 542.
	 */
	private JComboBox<String>[] cbAppearanceArray;
	private JComboBox<String>[] cbShowArray;
	/**
	 * Unit fields keep three characters and name fields keep fourteen. Each character takes its
	 * own register in the block from 440.
	 */
	private JTextField[] tfEVunitArray;
	private JTextField[] tfEVnameArray;

    /**
     * Holds one set of controls per sensor tab, twenty in all. Each sensor fills seven registers
     * from 545.
     */
    private JComboBox<String>[] cbAlarmCommunicationArray;
	private JComboBox<String>[] cbRepresentSensorValueArray;
	private JComboBox<String>[] cbSensorValueArray;
	
	/**
	 * The ORG, FUNC and TYPE fields take hex codes of up to two digits. storeData pads a single
	 * digit with a leading zero and translates ORG to a stored code.
	 */
	private JTextField[] tfSensorORGArray;
	private JTextField[] tfSensorFUNCArray;
	private JTextField[] tfSensorTYPEArray;
	/**
	 * Holds one eight-digit hex ID per sensor. storeData pads it with leading zeros and splits it
	 * into two 16-bit registers.
	 */
	private JTextField[] tfSensorIDArray;
	/**
	 * Holds the sensor tab panels. The sensor drop handler finds the tab being shown by checking
	 * which panel is visible.
	 */
	private JPanel[] panelSensorArray;

	/**
	 * Holds one set of controls per actuator tab, eight in all. Each actuator takes eight
	 * registers from 693.
	 */
	private JComboBox<String>[] cbSetpointselectionArray;
	private JComboBox<String>[] cbTemperatureselecionArray;
	private JComboBox<String>[] cbWindowstateArray;
	private JComboBox<String>[] cbOperationmodeArray;
    /**
     * Holds the receiver IDs that storeData writes. The Thanos ID fields are read-only and only
     * show what reloadData reads from the two registers after each receiver ID.
     */
    private JTextField[] tfReceiverIDArray;
	private JTextField[] tfThanosIDArray;
	/**
	 * Holds the actuator tab panels. The receiver drop handler scans them for the visible one.
	 */
	private JPanel[] panelActuatorArray;

	/**
	 * For each of the fifteen scheduler tabs, Monday to Sunday map to bits 0 to 6 of the entry's
	 * day register.
	 */
	private JCheckBox[] chckbxMondayArray;
	private JCheckBox[] chckbxTuesdayArray;
	private JCheckBox[] chckbxWednesdayArray;
	private JCheckBox[] chckbxThurdayArray;
	private JCheckBox[] chckbxFridayArray;
	private JCheckBox[] chckbxSaturdayArray;
	private JCheckBox[] chckbxSundayArray;
	/**
	 * Holds minute lists 00 to 59, so the selected index is the minute.
	 */
	private JComboBox<String>[] cbMinute;
	/**
	 * Holds one action list per scheduler tab, fifteen in all, each with 58 entries. Actions 1 to
	 * 6 and 27 to 48 enable spActionValueArray; the index is the tab number, which is also the
	 * box's action command.
	 */
	private JComboBox<String>[] cbAction;
	private JPanel[] panel_schedulerArray;
	/**
	 * Holds the value that goes with each scheduler action. It is a Double in tenths for actions 1
	 * to 6 and a whole number 0 to 9 for actions 27 to 48.
	 */
	private JSpinner[] spActionValueArray;


	/**
	 * Instantiates a new tKO_ thanos pane.
	 */

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public TKO_ThanosPane_Adv() {

		// Every panel in this pane has a null layout. Each component is placed by its setBounds
		// rectangle and nothing resizes with the window.
		thanosPane = new JTabbedPane(SwingConstants.TOP);
		thanosPane.setBounds(5, 5, 430, 627);

		panel_info = new JPanel();
		panel_info.setLayout(null);
		// Tabs are added in this order: Info, General, Display, Buttons, Setpoints, Occupancy, Fan
		// and More. More holds Messages, Inputs, Ext. Values, Sensors, Actuators and Scheduler as
		// nested tabs.
		thanosPane.addTab(language.getProperty("TKO_ThanosPane.Info.Panel"), null, panel_info, null);
		
		panelVersion = new JPanel();
		panelVersion.setLayout(null);
		panelVersion.setToolTipText(null);
		panelVersion.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), language.getProperty("TKO_ThanosPane.Info.Versions.Panel"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelVersion.setBounds(0, 11, 425, 245);
		panel_info.add(panelVersion);

		JLabel lblBootloader = new JLabel(language.getProperty("TKO_ThanosPane.Info.Versions.BootLoader"));
		lblBootloader.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBootloader.setBounds(143, 47, 127, 14);
		panelVersion.add(lblBootloader);

		tfBootloader = new JTextField();
		tfBootloader.setHorizontalAlignment(SwingConstants.CENTER);
		// The version fields are read-only. reloadData writes bootloader, operating unit and net
		// unit as hex text and the touch panel and parameter values as decimal.
		tfBootloader.setEditable(false);
		tfBootloader.setBounds(280, 42, 135, 25);
		panelVersion.add(tfBootloader);
		tfBootloader.setColumns(10);

		tfOperatingunit = new JTextField();
		tfOperatingunit.setEditable(false);
		tfOperatingunit.setHorizontalAlignment(SwingConstants.CENTER);
		tfOperatingunit.setColumns(10);
		tfOperatingunit.setBounds(280, 78, 135, 25);
		panelVersion.add(tfOperatingunit);

		tfNetunit = new JTextField();
		tfNetunit.setEditable(false);
		tfNetunit.setHorizontalAlignment(SwingConstants.CENTER);
		tfNetunit.setColumns(10);
		tfNetunit.setBounds(280, 114, 135, 25);
		panelVersion.add(tfNetunit);

		tfTouchpanel = new JTextField();
		tfTouchpanel.setHorizontalAlignment(SwingConstants.CENTER);
		tfTouchpanel.setEditable(false);
		tfTouchpanel.setColumns(10);
		tfTouchpanel.setBounds(280, 150, 135, 25);
		panelVersion.add(tfTouchpanel);

		tfParameter = new JTextField();
		tfParameter.setHorizontalAlignment(SwingConstants.CENTER);
		tfParameter.setEditable(false);
		tfParameter.setColumns(10);
		tfParameter.setBounds(280, 186, 135, 25);
		panelVersion.add(tfParameter);

		JLabel lblOperatingunit = new JLabel(language.getProperty("TKO_ThanosPane.Info.Versions.OperatingUnit"));
		lblOperatingunit.setHorizontalAlignment(SwingConstants.RIGHT);
		lblOperatingunit.setBounds(143, 83, 127, 14);
		panelVersion.add(lblOperatingunit);

		JLabel lblNetunit = new JLabel(language.getProperty("TKO_ThanosPane.Info.Versions.NetUnit"));
		lblNetunit.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNetunit.setBounds(143, 119, 127, 14);
		panelVersion.add(lblNetunit);

		JLabel lblTouchpanel = new JLabel(language.getProperty("TKO_ThanosPane.Info.Versions.TouchPanel"));
		lblTouchpanel.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTouchpanel.setBounds(143, 155, 127, 14);
		panelVersion.add(lblTouchpanel);

		JLabel lblParameter = new JLabel(language.getProperty("TKO_ThanosPane.Info.Versions.Parameter"));
		lblParameter.setHorizontalAlignment(SwingConstants.RIGHT);
		lblParameter.setBounds(143, 191, 127, 14);
		panelVersion.add(lblParameter);
		
		panelDevice = new JPanel();
		panelDevice.setLayout(null);
		panelDevice.setToolTipText(null);
		panelDevice.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), language.getProperty("TKO_ThanosPane.Info.Device.Panel"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelDevice.setBounds(0, 267, 425, 169);
		panel_info.add(panelDevice);

		// The S and L buttons are disabled and cannot take focus, so the user cannot change them.
		// They only show register 107 as reloadData reads it: 0 selects S, anything else selects
		// L.
		rdbtnS = new JRadioButton(language.getProperty("TKO_ThanosPane.Info.Device.S"));
		rdbtnS.setFocusable(false);
		rdbtnS.setEnabled(false);
		rdbtnS.setBounds(328, 31, 41, 23);
		panelDevice.add(rdbtnS);

		rdbtnL = new JRadioButton(language.getProperty("TKO_ThanosPane.Info.Device.L"));
		rdbtnL.setFocusable(false);
		rdbtnL.setEnabled(false);
		rdbtnL.setBounds(328, 57, 41, 23);
		panelDevice.add(rdbtnL);

		// The group keeps S and L exclusive when reloadData selects one after the other for
		// successive devices.
		final ButtonGroup slGroup = new ButtonGroup();
		slGroup.add(rdbtnS);
		slGroup.add(rdbtnL);

		// Disabled display of register 108. reloadData ticks it for any nonzero value.
		chkBoxHumiditysensor = new JCheckBox("");
		chkBoxHumiditysensor.setFocusable(false);
		chkBoxHumiditysensor.setEnabled(false);
		chkBoxHumiditysensor.setBounds(328, 108, 41, 23);
		panelDevice.add(chkBoxHumiditysensor);
		
		JLabel lblType = new JLabel(language.getProperty("TKO_ThanosPane.Info.Device.Type"));
		lblType.setHorizontalAlignment(SwingConstants.RIGHT);
		lblType.setBounds(143, 47, 127, 14);
		panelDevice.add(lblType);
		
		JLabel lblHumiditysensor = new JLabel(language.getProperty("TKO_ThanosPane.Info.Device.HumiditySensor"));
		lblHumiditysensor.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHumiditysensor.setBounds(143, 113, 127, 14);
		panelDevice.add(lblHumiditysensor);
		
		// Tab - Common Settings 
		// ----------------------------------------
		
		panel_general = new JPanel();
		panel_general.setLayout(null);
		
		thanosPane.addTab(language.getProperty("TKO_ThanosPane.General.Panel"), null, panel_general, null);
		
		panelCommon = new JPanel();
		panelCommon.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), language.getProperty("TKO_ThanosPane.General.Common.Panel"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelCommon.setLayout(null);
		panelCommon.setBounds(0, 0, 425, 348);
		panel_general.add(panelCommon);
		
		/** The cb key lock */
		cbAutomatickeylock = new JComboBox();
		// In every combo box of this pane, the order of addItem calls fixes the index that
		// storeData writes and reloadData selects. Inserting or reordering items changes the
		// stored values. Here off is 0 and on is 1 in register 110.
		cbAutomatickeylock.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbAutomatickeylock.addItem(language.getProperty("TKO_ThanosPane.on"));
		// The cast on the next statement works because the default combo renderer is a JLabel
		// subclass. Centring it centres the item text in the box.
		cbAutomatickeylock.setBounds(234, 11, 181, 20);
		((JLabel)cbAutomatickeylock.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelCommon.add(cbAutomatickeylock);

		/** The cb show channel numbers */
		cbShowchannelnumbers = new JComboBox();
		// Register 111 takes this index.
		cbShowchannelnumbers.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbShowchannelnumbers.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbShowchannelnumbers.setBounds(234, 42, 181, 20);
		((JLabel)cbShowchannelnumbers.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelCommon.add(cbShowchannelnumbers);

		/** The cb show channel number */
		cbShowchannelnumber = new JComboBox();
		cbShowchannelnumber.setBounds(234, 73, 181, 20);
		// Register 112 takes this index.
		cbShowchannelnumber.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbShowchannelnumber.addItem(language.getProperty("TKO_ThanosPane.on"));
		((JLabel)cbShowchannelnumber.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelCommon.add(cbShowchannelnumber);

		/** The cb orientation */
		cbDeviceorientation = new JComboBox();
		// Register 113 takes the orientation index, 0 or 1.
		cbDeviceorientation.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbOrientation.0"));
		cbDeviceorientation.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbOrientation.1"));
		cbDeviceorientation.setBounds(234, 104, 181, 20);
		((JLabel)cbDeviceorientation.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelCommon.add(cbDeviceorientation);

		/** The cb show time of day */
		cbShowtimeofday = new JComboBox();
		// Three entries, stored as index 0 to 2 in register 116.
		cbShowtimeofday.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbShowTimeOfDay.0"));
		cbShowtimeofday.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbShowTimeOfDay.1"));
		cbShowtimeofday.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbShowTimeOfDay.2"));
		cbShowtimeofday.setBounds(234, 197, 181, 20);
		((JLabel)cbShowtimeofday.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelCommon.add(cbShowtimeofday);
		
		/** The cb time mode */
		cbTimemode = new JComboBox();
		// Two entries, stored as index 0 or 1 in register 117.
		cbTimemode.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbTimeMode.0"));
		cbTimemode.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbTimeMode.1"));
		((JLabel)cbTimemode.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		cbTimemode.setBounds(234, 228, 181, 20);
		panelCommon.add(cbTimemode);
		
		JLabel lblAutomaticKeyLock = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblAutomaticKeyLock"));
		lblAutomaticKeyLock.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAutomaticKeyLock.setBounds(30, 14, 180, 14);
		panelCommon.add(lblAutomaticKeyLock);
		
		JLabel lblShowChannelNumbers = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblShowChannelNumbers"));
		lblShowChannelNumbers.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShowChannelNumbers.setBounds(30, 45, 180, 14);
		panelCommon.add(lblShowChannelNumbers);
		
		JLabel lblShowChannelNumber = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblShowChannelNumber0"));
		lblShowChannelNumber.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShowChannelNumber.setBounds(30, 76, 180, 14);
		panelCommon.add(lblShowChannelNumber);
		
		JLabel lblDeviceOrientation = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblDeviceOrientation"));
		lblDeviceOrientation.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDeviceOrientation.setBounds(30, 107, 180, 14);
		panelCommon.add(lblDeviceOrientation);
		
		// Range 0 to 100 in steps of 1 with Integer values. storeData relies on that when it casts
		// the value to Integer for register 114.
		SpinnerNumberModel modelVolume = new SpinnerNumberModel(0,0,100, 1);
		spKeypressvolume = new JSpinner(modelVolume);
		spKeypressvolume.setBounds(234, 135, 181, 20);
		panelCommon.add(spKeypressvolume);
		
		JLabel lblKeyPressVolume = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblKeyPressVolume"));
		lblKeyPressVolume.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKeyPressVolume.setBounds(30, 138, 180, 14);
		panelCommon.add(lblKeyPressVolume);
		
		JLabel lblShowTimeOf = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblShowTimeOfDay"));
		lblShowTimeOf.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShowTimeOf.setBounds(30, 199, 180, 14);
		panelCommon.add(lblShowTimeOf);
		
		JLabel lblTimeMode = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblTimeMode"));
		lblTimeMode.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTimeMode.setBounds(30, 230, 180, 14);
		panelCommon.add(lblTimeMode);
		
		// A plain JSpinner gets an unbounded integer model starting at 0, so any whole number
		// passes.
		spPasscodeconfigurationmenu = new JSpinner();
		spPasscodeconfigurationmenu.setBounds(234, 259, 181, 20);
		panelCommon.add(spPasscodeconfigurationmenu);
		
		lblPasscodeConfigurationMenu = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblPasscodeConfigurationMenu"));
		lblPasscodeConfigurationMenu.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPasscodeConfigurationMenu.setBounds(30, 261, 180, 14);
		panelCommon.add(lblPasscodeConfigurationMenu);
		
		cbModeafterreset = new JComboBox<String>();
		cbModeafterreset.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeAfterReset.0"));
		cbModeafterreset.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeAfterReset.1"));
		cbModeafterreset.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeAfterReset.2"));
		cbModeafterreset.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeAfterReset.3"));
		cbModeafterreset.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeAfterReset.4"));
		cbModeafterreset.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeAfterReset.5"));
		cbModeafterreset.setBounds(234, 290, 181, 20);
		((JLabel)cbModeafterreset.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelCommon.add(cbModeafterreset);
		
		lblModeAfterReset = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblModeAfterReset"));
		lblModeAfterReset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblModeAfterReset.setBounds(30, 292, 180, 14);
		panelCommon.add(lblModeAfterReset);
		
		cbModeselection = new JComboBox<String>();
		// Register 119 takes this box's index. The small font only changes how the six entries
		// look.
		cbModeselection.setFont(new Font("Tahoma", Font.PLAIN, 9));
		cbModeselection.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeSelection.0"));
		cbModeselection.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeSelection.1"));
		cbModeselection.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeSelection.2"));
		cbModeselection.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeSelection.3"));
		cbModeselection.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeSelection.4"));
		cbModeselection.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbModeSelection.5"));
		cbModeselection.setBounds(234, 321, 181, 20);
		((JLabel)cbModeselection.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelCommon.add(cbModeselection);
		
		lblModeSelection = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblModeSelection"));
		lblModeSelection.setHorizontalAlignment(SwingConstants.RIGHT);
		lblModeSelection.setBounds(30, 323, 180, 14);
		panelCommon.add(lblModeSelection);
		
		cbShowcalendardate = new JComboBox<String>();
		// Four entries, stored as index 0 to 3 in register 115. The box sits between volume and
		// time of day on screen, although it is created later.
		cbShowcalendardate.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbCalendarDate.0"));
		cbShowcalendardate.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbCalendarDate.1"));
		cbShowcalendardate.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbCalendarDate.2"));
		cbShowcalendardate.addItem(language.getProperty("TKO_ThanosPane.General.Common.cbCalendarDate.3"));
		((JLabel)cbShowcalendardate.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		cbShowcalendardate.setBounds(234, 166, 181, 20);
		panelCommon.add(cbShowcalendardate);
		
		JLabel lblShowCalendarDate = new JLabel(language.getProperty("TKO_ThanosPane.General.Common.lblShowCalendarDate"));
		lblShowCalendarDate.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShowCalendarDate.setBounds(30, 169, 180, 14);
		panelCommon.add(lblShowCalendarDate);
		
		// Temperature Settings 
		// ----------------------------------------
		
		panelTemperature = new JPanel();
		panelTemperature.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), language.getProperty("TKO_ThanosPane.General.Temperature.Panel"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelTemperature.setLayout(null);
		panelTemperature.setBounds(0, 347, 425, 131);
		panel_general.add(panelTemperature);
		
		// Range -20.0 to 20.0 in steps of 0.1. As tenths, the register receives -200 to 200.
		SpinnerNumberModel tempOffsetModel = new SpinnerNumberModel(0.0,-20.0,20.0, 0.1);
		spTemperatureoffset = new JSpinner(tempOffsetModel);
		spTemperatureoffset.setBounds(234, 11, 181, 20);
		panelTemperature.add(spTemperatureoffset);
		
		lblTemperatureOffset = new JLabel(language.getProperty("TKO_ThanosPane.General.Temperature.lblTemperatureOffset"));
		lblTemperatureOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTemperatureOffset.setBounds(30, 14, 180, 14);
		panelTemperature.add(lblTemperatureOffset);
		
		cbTemperatureAppearance = new JComboBox<String>();
		// Two entries, stored as index 0 or 1 in register 121.
		cbTemperatureAppearance.addItem(language.getProperty("TKO_ThanosPane.General.Temperature.cbTemperatureAppearance.0"));
		cbTemperatureAppearance.addItem(language.getProperty("TKO_ThanosPane.General.Temperature.cbTemperatureAppearance.1"));
		cbTemperatureAppearance.setBounds(234, 42, 181, 20);
		((JLabel)cbTemperatureAppearance.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelTemperature.add(cbTemperatureAppearance);
		
		cbShowondisplay_1 = new JComboBox<String>();
		// Register 122 takes this index; off is 0 and on is 1.
		cbShowondisplay_1.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbShowondisplay_1.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbShowondisplay_1.setBounds(234, 73, 181, 20);
		((JLabel)cbShowondisplay_1.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelTemperature.add(cbShowondisplay_1);
		
		cbTemperatureUnit = new JComboBox<String>();
		// Two entries, stored as index 0 or 1 in register 123.
		cbTemperatureUnit.addItem(language.getProperty("TKO_ThanosPane.General.Temperature.cbTemperatureUnit.0"));
		cbTemperatureUnit.addItem(language.getProperty("TKO_ThanosPane.General.Temperature.cbTemperatureUnit.1"));
		cbTemperatureUnit.setBounds(234, 104, 181, 20);
		((JLabel)cbTemperatureUnit.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelTemperature.add(cbTemperatureUnit);
		
		lblTemperatureAppearance = new JLabel(language.getProperty("TKO_ThanosPane.General.Temperature.lblTemperatureAppearance"));
		lblTemperatureAppearance.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTemperatureAppearance.setBounds(30, 45, 180, 14);
		panelTemperature.add(lblTemperatureAppearance);
		
		lblShowOnDisplay_1 = new JLabel(language.getProperty("TKO_ThanosPane.General.lblShowOnDisplay"));
		lblShowOnDisplay_1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShowOnDisplay_1.setBounds(30, 76, 180, 14);
		panelTemperature.add(lblShowOnDisplay_1);
		
		lblTemperatureUnit = new JLabel(language.getProperty("TKO_ThanosPane.General.Temperature.lblTemperatureUnit"));
		lblTemperatureUnit.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTemperatureUnit.setBounds(30, 107, 180, 14);
		panelTemperature.add(lblTemperatureUnit);
		
		// Humidity Settings 
		// ----------------------------------------
		
		panelHumidty = new JPanel();
		panelHumidty.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), language.getProperty("TKO_ThanosPane.General.Humidity.Panel"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelHumidty.setLayout(null);
		panelHumidty.setBounds(0, 477, 425, 100);
		panel_general.add(panelHumidty);
		
		lblHumidityOffset = new JLabel(language.getProperty("TKO_ThanosPane.General.Humidity.lblHumidityOffset"));
		lblHumidityOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHumidityOffset.setBounds(30, 14, 180, 14);
		panelHumidty.add(lblHumidityOffset);
		
		// Range -10.0 to 10.0 in steps of 0.1, so register 125 receives -100 to 100.
		SpinnerNumberModel humOffsetModel = new SpinnerNumberModel(0.0,-10.0,10.0, 0.1);
		spHumidityoffset = new JSpinner(humOffsetModel);
		spHumidityoffset.setBounds(234, 11, 181, 20);
		panelHumidty.add(spHumidityoffset);
		
		cbHumidityappearance = new JComboBox<String>();
		// Two entries, stored as index 0 or 1 in register 126.
		cbHumidityappearance.addItem(language.getProperty("TKO_ThanosPane.General.Humidity.cbHumidityAppearance.0"));
		cbHumidityappearance.addItem(language.getProperty("TKO_ThanosPane.General.Humidity.cbHumidityAppearance.1"));
		cbHumidityappearance.setBounds(234, 42, 181, 20);
		((JLabel)cbHumidityappearance.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelHumidty.add(cbHumidityappearance);
		
		cbShowondisplay_2 = new JComboBox<String>();
		// Register 127 takes this index; off is 0 and on is 1.
		cbShowondisplay_2.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbShowondisplay_2.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbShowondisplay_2.setBounds(234, 73, 181, 20);
		((JLabel)cbShowondisplay_2.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelHumidty.add(cbShowondisplay_2);
		
		lblHumidityAppearance = new JLabel(language.getProperty("TKO_ThanosPane.General.Humidity.lblHumidityAppearance"));
		lblHumidityAppearance.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHumidityAppearance.setBounds(30, 45, 180, 14);
		panelHumidty.add(lblHumidityAppearance);
		
		lblShowOnDisplay_2 = new JLabel(language.getProperty("TKO_ThanosPane.General.lblShowOnDisplay"));
		lblShowOnDisplay_2.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShowOnDisplay_2.setBounds(30, 76, 180, 14);
		panelHumidty.add(lblShowOnDisplay_2);
		
		// Tab - Display 
		// ----------------------------------------
		
		panel_display = new JPanel();
		panel_display.setLayout(null);
		thanosPane.addTab(language.getProperty("TKO_ThanosPane.Display.Panel"), null, panel_display, null);
		
		cbShowmainmenu = new JComboBox<String>();
		// Register 150 takes this index. The box sits at the bottom of the right column, below
		// separators 4 and 5.
		cbShowmainmenu.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbShowmainmenu.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbShowmainmenu.setBounds(355, 490, 60, 20);
		((JLabel)cbShowmainmenu.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_display.add(cbShowmainmenu);
		
		
		// All six brightness spinners range from 0 to 100 with Integer values. They map in order
		// to registers 131 to 136.
		SpinnerNumberModel modeBrActive = new SpinnerNumberModel(0,0,100, 1);
		spBrightnessdisplayactive = new JSpinner(modeBrActive);
		spBrightnessdisplayactive.setBounds(294, 5, 121, 20);
		panel_display.add(spBrightnessdisplayactive);
		
		SpinnerNumberModel modeBrDimmed = new SpinnerNumberModel(0,0,100, 1);
		spBrightnessdisplaydimmed = new JSpinner(modeBrDimmed);
		spBrightnessdisplaydimmed.setBounds(294, 35, 121, 20);
		panel_display.add(spBrightnessdisplaydimmed);
		
		SpinnerNumberModel modeBrStandby = new SpinnerNumberModel(0,0,100, 1);
		spBrightnessdisplaystandby = new JSpinner(modeBrStandby);
		spBrightnessdisplaystandby.setBounds(294, 65, 121, 20);
		panel_display.add(spBrightnessdisplaystandby);
		
		SpinnerNumberModel modeKeyActive = new SpinnerNumberModel(0,0,100, 1);
		spBrightnesskeysactive = new JSpinner(modeKeyActive);
		spBrightnesskeysactive.setBounds(294, 95, 121, 20);
		panel_display.add(spBrightnesskeysactive);
		
		SpinnerNumberModel modeKeyDimmed = new SpinnerNumberModel(0,0,100, 1);
		spBrightnesskeysdimmed = new JSpinner(modeKeyDimmed);
		spBrightnesskeysdimmed.setBounds(294, 125, 121, 20);
		panel_display.add(spBrightnesskeysdimmed);
		
		SpinnerNumberModel modeKeyStandby = new SpinnerNumberModel(0,0,100, 1);
		spBrightnesskeysstandby = new JSpinner(modeKeyStandby);
		spBrightnesskeysstandby.setBounds(294, 155, 121, 20);
		panel_display.add(spBrightnesskeysstandby);
		
		// Range 0 to 3.
		SpinnerNumberModel subMenuModel = new SpinnerNumberModel(0,0,3, 1);
		spNumberofsubmenus = new JSpinner(subMenuModel);
		spNumberofsubmenus.setBounds(294, 185, 121, 20);
		panel_display.add(spNumberofsubmenus);
		
		// These display-time spinners range from 0 to 1000. Each goes to its own register: 138,
		// 140, 141, 142 and 143.
		spDurationofdisplayedvalue = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
		spDurationofdisplayedvalue.setBounds(294, 215, 121, 20);
		panel_display.add(spDurationofdisplayedvalue);
		
		// Range 0 to 65535, the largest value that fits an unsigned 16-bit register. It is stored
		// in register 139.
		SpinnerNumberModel durationCleaningModel = new SpinnerNumberModel(0,0,65535, 1);
		spDurationofcleaningmode = new JSpinner(durationCleaningModel);
		spDurationofcleaningmode.setBounds(294, 245, 121, 20);
		panel_display.add(spDurationofcleaningmode);
		
		spSwitchingtimeactive = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
		spSwitchingtimeactive.setBounds(294, 275, 121, 20);
		panel_display.add(spSwitchingtimeactive);
		
		spSwitchingtimedimmed = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
		spSwitchingtimedimmed.setBounds(294, 305, 121, 20);
		panel_display.add(spSwitchingtimedimmed);
		
		spDisplaytimemenu = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
		spDisplaytimemenu.setBounds(294, 335, 121, 20);
		panel_display.add(spDisplaytimemenu);
		
		spDisplaytimeaction = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
		spDisplaytimeaction.setBounds(294, 365, 121, 20);
		panel_display.add(spDisplaytimeaction);
		
		// Range 0 to 1000. It is stored in register 144 only when register 107 is 0.
		spDisplaytimesubmenu = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
		spDisplaytimesubmenu.setBounds(294, 395, 121, 20);
		panel_display.add(spDisplaytimesubmenu);
		
		cbSeperatorline_1 = new JComboBox<String>();
		// Separators 1 to 3 sit in the left column and 4 and 5 in the right. Each stores off as 0
		// and on as 1.
		cbSeperatorline_1.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbSeperatorline_1.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbSeperatorline_1.setBounds(114, 430, 60, 20);
		((JLabel)cbSeperatorline_1.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_display.add(cbSeperatorline_1);
		
		cbSeperatorline_2 = new JComboBox<String>();
		cbSeperatorline_2.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbSeperatorline_2.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbSeperatorline_2.setBounds(114, 460, 60, 20);
		((JLabel)cbSeperatorline_2.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_display.add(cbSeperatorline_2);
		
		cbSeperatorline_3 = new JComboBox<String>();
		cbSeperatorline_3.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbSeperatorline_3.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbSeperatorline_3.setBounds(114, 490, 60, 20);
		((JLabel)cbSeperatorline_3.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_display.add(cbSeperatorline_3);
		
		cbSeperatorline_4 = new JComboBox<String>();
		cbSeperatorline_4.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbSeperatorline_4.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbSeperatorline_4.setBounds(355, 430, 60, 20);
		((JLabel)cbSeperatorline_4.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_display.add(cbSeperatorline_4);
		
		cbSeperatorline_5 = new JComboBox<String>();
		cbSeperatorline_5.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbSeperatorline_5.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbSeperatorline_5.setBounds(355, 460, 60, 20);
		((JLabel)cbSeperatorline_5.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_display.add(cbSeperatorline_5);
		
		lblBrightnessDisplayActive = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblBrightnessDisplayActive"));
		lblBrightnessDisplayActive.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBrightnessDisplayActive.setBounds(104, 8, 180, 14);
		panel_display.add(lblBrightnessDisplayActive);
		
		lblBrightnessDisplayDimmed = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblBrightnessDisplayDimmed"));
		lblBrightnessDisplayDimmed.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBrightnessDisplayDimmed.setBounds(104, 38, 180, 14);
		panel_display.add(lblBrightnessDisplayDimmed);
		
		lblBrightnessDisplayStandby = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblBrightnessDisplayStandby"));
		lblBrightnessDisplayStandby.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBrightnessDisplayStandby.setBounds(104, 68, 180, 14);
		panel_display.add(lblBrightnessDisplayStandby);
		
		lblBrightnessKeysActive = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblBrightnessKeysActive"));
		lblBrightnessKeysActive.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBrightnessKeysActive.setBounds(104, 98, 180, 14);
		panel_display.add(lblBrightnessKeysActive);
		
		lblBrightnessKeysDimmed = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblBrightnessKeysDimmed"));
		lblBrightnessKeysDimmed.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBrightnessKeysDimmed.setBounds(104, 128, 180, 14);
		panel_display.add(lblBrightnessKeysDimmed);
		
		lblBrightnessKeysStandby = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblBrightnessKeysStandby"));
		lblBrightnessKeysStandby.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBrightnessKeysStandby.setBounds(104, 158, 180, 14);
		panel_display.add(lblBrightnessKeysStandby);
		
		lblNumberOfSubmenus = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblNumberOfSubmenus"));
		lblNumberOfSubmenus.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumberOfSubmenus.setBounds(104, 188, 180, 14);
		panel_display.add(lblNumberOfSubmenus);
		
		lblDurationOfDisplayed = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblDurationOfDisplayedValue"));
		lblDurationOfDisplayed.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDurationOfDisplayed.setBounds(104, 218, 180, 14);
		panel_display.add(lblDurationOfDisplayed);
		
		lblDurationOfCleaning = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblDurationOfCleaningMode"));
		lblDurationOfCleaning.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDurationOfCleaning.setBounds(104, 248, 180, 14);
		panel_display.add(lblDurationOfCleaning);
		
		lblSwitchingTimeActive = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblSwitchingTimeActive"));
		lblSwitchingTimeActive.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSwitchingTimeActive.setBounds(30, 278, 254, 14);
		panel_display.add(lblSwitchingTimeActive);
		
		lblSwitchingTimeDimmed = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblSwitchingTimeDimmed"));
		lblSwitchingTimeDimmed.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSwitchingTimeDimmed.setBounds(30, 308, 254, 14);
		panel_display.add(lblSwitchingTimeDimmed);
		
		lblDisplayDurationMenu = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblDisplayDurationMenu"));
		lblDisplayDurationMenu.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDisplayDurationMenu.setBounds(104, 338, 180, 14);
		panel_display.add(lblDisplayDurationMenu);
		
		lblDisplayDurationAction = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblDisplayDurationAction"));
		lblDisplayDurationAction.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDisplayDurationAction.setBounds(104, 368, 180, 14);
		panel_display.add(lblDisplayDurationAction);
		
		lblDisplayDurationSubmenu = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblDisplayDurationSubmenu"));
		lblDisplayDurationSubmenu.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDisplayDurationSubmenu.setBounds(104, 398, 180, 14);
		panel_display.add(lblDisplayDurationSubmenu);
		
		// Each separator label is one translated word followed by its number, so only one key is
		// needed for all five.
		lblSeperatorLine_1 = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblSperator")+" 1: ");
		lblSeperatorLine_1.setHorizontalAlignment(SwingConstants.LEFT);
		lblSeperatorLine_1.setBounds(10, 433, 100, 14);
		panel_display.add(lblSeperatorLine_1);
		
		lblSeperatorLine_2 = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblSperator")+" 2: ");
		lblSeperatorLine_2.setHorizontalAlignment(SwingConstants.LEFT);
		lblSeperatorLine_2.setBounds(10, 463, 100, 14);
		panel_display.add(lblSeperatorLine_2);
		
		lblSeperatorLine_3 = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblSperator")+" 3: ");
		lblSeperatorLine_3.setHorizontalAlignment(SwingConstants.LEFT);
		lblSeperatorLine_3.setBounds(10, 493, 100, 14);
		panel_display.add(lblSeperatorLine_3);
		
		lblSeperatorLine_4 = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblSperator")+" 4: ");
		lblSeperatorLine_4.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSeperatorLine_4.setBounds(245, 433, 100, 14);
		panel_display.add(lblSeperatorLine_4);
		
		lblSeperatorLine_5 = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblSperator")+" 5: ");
		lblSeperatorLine_5.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSeperatorLine_5.setBounds(245, 463, 100, 14);
		panel_display.add(lblSeperatorLine_5);
		
		lblShowMainMenu = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblShowMainMenu"));
		lblShowMainMenu.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShowMainMenu.setBounds(245, 493, 100, 14);
		panel_display.add(lblShowMainMenu);
		
		cbBackgroundcolor = new JComboBox<String>();
		// Two entries, stored as index 0 or 1 in register 130.
		cbBackgroundcolor.addItem(language.getProperty("TKO_ThanosPane.Display.cbBackgroundColor.0"));
		cbBackgroundcolor.addItem(language.getProperty("TKO_ThanosPane.Display.cbBackgroundColor.1"));
		cbBackgroundcolor.setBounds(294, 540, 121, 20);
		((JLabel)cbBackgroundcolor.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_display.add(cbBackgroundcolor);
		
		lblBackgroundColor = new JLabel(language.getProperty("TKO_ThanosPane.Display.lblBackgroundColor"));
		lblBackgroundColor.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBackgroundColor.setBounds(137, 543, 147, 14);
		panel_display.add(lblBackgroundColor);
		
		// Tab - Buttons 
		// ----------------------------------------
		
		final JPanel panel_buttons = new JPanel();
		thanosPane.addTab(language.getProperty("TKO_ThanosPane.Buttons.Panel"), null, panel_buttons, null);
		panel_buttons.setLayout(null);
		
		btnShowbuttonallocation = new JButton(language.getProperty("TKO_ThanosPane.Buttons.btnShowButtonAllocation"));
		// actionPerformed matches this command and opens a new TKO_Thanos_Pictures window on every
		// click.
		btnShowbuttonallocation.setActionCommand("buttons");
		btnShowbuttonallocation.addActionListener(this);
		btnShowbuttonallocation.setBounds(10, 1, 405, 25);
		panel_buttons.add(btnShowbuttonallocation);
		
		final JPanel panelButtons = new JPanel();
		panelButtons.setLayout(null);
		// The scroll pane sizes its view from this preferred size, because a null layout computes
		// none. The direct-button panel ends at 543 + 775 = 1318, inside the 1350 given.
		panelButtons.setPreferredSize(new Dimension(405, 1350));
		
		final JScrollPane panelButtonsScroll = new JScrollPane(panelButtons);
		// The vertical bar is always shown and the horizontal one never, so the 405-wide content
		// stays fixed.
		panelButtonsScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		panelButtonsScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		panelButtonsScroll.setBounds(10, 30, 405, 544);
		panel_buttons.add(panelButtonsScroll);
		
		final JPanel panelClip = new JPanel();
		panelClip.setBorder(new TitledBorder(null, language.getProperty("TKO_ThanosPane.Buttons.Clip.Panel"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelClip.setBounds(10, 11, 366, 67);
		panelButtons.add(panelClip);
		panelClip.setLayout(null);
		
		cbClip = new JComboBox<String>();
		// Fifteen entries, indexes 0 to 14, from the same keys as the direct buttons. storeData
		// adds 0x9F to a nonzero index when it builds register 155.
		for (int i = 0; i < 15; i++) {
			cbClip.addItem(language.getProperty("TKO_ThanosPane.Buttons.cbButtons.".concat(String.valueOf(i))));
		}
		cbClip.setBounds(109, 25, 197, 20);
		((JLabel)cbClip.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelClip.add(cbClip);
		
		// Range 0 to 9. The channel shares register 155 with the clip function.
		SpinnerNumberModel channelNrClipModel = new SpinnerNumberModel(0,0,9, 1);
		spClipChannel = new JSpinner(channelNrClipModel);
		spClipChannel.setBounds(315, 25, 40, 20);
		panelClip.add(spClipChannel);
		
		JLabel lblClip = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.Clip.lblClip"));
		lblClip.setHorizontalAlignment(SwingConstants.RIGHT);
		lblClip.setBounds(10, 28, 89, 14);
		panelClip.add(lblClip);
		
		final JPanel panelMenuButtons = new JPanel();
		panelMenuButtons.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_ThanosPane.Buttons.MenuButtons.Panel"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelMenuButtons.setBounds(10, 89, 366, 215);
		panelButtons.add(panelMenuButtons);
		panelMenuButtons.setLayout(null);

		// Each menu button row places its label, function box and extra-value spinner at the same
		// y values.
		JLabel lblButton_1 = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.lblButton") + " 1:");
		lblButton_1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblButton_1.setBounds(10, 28, 89, 14);
		panelMenuButtons.add(lblButton_1);

		cbButton_1 = new JComboBox<String>();
		cbButton_1.setBounds(109, 25, 197, 20);
		cbButton_1.setActionCommand("mkey1");
		// Registered before the box has any items. When the loop further down adds the first
		// non-null item to this empty box, Swing selects it and fires an ActionEvent. This class
		// therefore receives "mkey1" (and, the same way, "mkey4" to "mkey7") while the constructor
		// is still running. The setpoint, sensor, actuator and scheduler controls have not been
		// created yet at that point, while the spMenuBtnMulti spinners already have. Whatever the
		// listener reads for these commands must exist before that loop.
		cbButton_1.addActionListener(this);
		((JLabel)cbButton_1.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelMenuButtons.add(cbButton_1);
		
		// Starts disabled with range 0 to 9. During construction, adding the first item to button
		// 1's box already runs actionPerformed with index 0, which leaves the spinner disabled at
		// 0.
		spMenuBtnMulti1 = new JSpinner(new SpinnerNumberModel(0, 0, 9, 1));
		spMenuBtnMulti1.setBounds(315, 25, 40, 20);
		spMenuBtnMulti1.setEnabled(false);
		panelMenuButtons.add(spMenuBtnMulti1);
		
		// Buttons 2 and 3 have no controls. One wide label fills their row.
		JLabel lblButton_2 = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.MenuButtons.lblButton2and3"));
		lblButton_2.setBounds(103, 63, 252, 14);
		panelMenuButtons.add(lblButton_2);

		JLabel lblButton_4 = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.lblButton") + " 4:");
		lblButton_4.setHorizontalAlignment(SwingConstants.RIGHT);
		lblButton_4.setBounds(10, 95, 89, 14);
		panelMenuButtons.add(lblButton_4);

		// Button 4 follows the same pattern as button 1, with command mkey4 and register 157.
		cbButton_4 = new JComboBox<String>();
		cbButton_4.setBounds(109, 92, 197, 20);
		cbButton_4.setActionCommand("mkey4");
		cbButton_4.addActionListener(this);
		((JLabel)cbButton_4.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelMenuButtons.add(cbButton_4);
		
		spMenuBtnMulti4 = new JSpinner(new SpinnerNumberModel(0, 0, 9, 1));
		spMenuBtnMulti4.setBounds(315, 92, 40, 20);
		spMenuBtnMulti4.setEnabled(false);
		panelMenuButtons.add(spMenuBtnMulti4);
			
		JLabel lblButton_5 = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.lblButton") + " 5:");
		lblButton_5.setHorizontalAlignment(SwingConstants.RIGHT);
		lblButton_5.setBounds(10, 123, 89, 14);
		panelMenuButtons.add(lblButton_5);

		// Button 5 uses command mkey5 and register 158.
		cbButton_5 = new JComboBox<String>();
		cbButton_5.setBounds(109, 120, 197, 20);
		cbButton_5.setActionCommand("mkey5");
		cbButton_5.addActionListener(this);
		((JLabel)cbButton_5.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelMenuButtons.add(cbButton_5);
		
		spMenuBtnMulti5 = new JSpinner(new SpinnerNumberModel(0, 0, 9, 1));
		spMenuBtnMulti5.setBounds(315, 120, 40, 20);
		spMenuBtnMulti5.setEnabled(false);
		panelMenuButtons.add(spMenuBtnMulti5);
		
		JLabel lblButton_6 = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.lblButton") + " 6:");
		lblButton_6.setHorizontalAlignment(SwingConstants.RIGHT);
		lblButton_6.setBounds(10, 151, 89, 14);
		panelMenuButtons.add(lblButton_6);

		// Button 6 uses command mkey6 and register 159.
		cbButton_6 = new JComboBox<String>();
		cbButton_6.setBounds(109, 148, 197, 20);
		cbButton_6.setActionCommand("mkey6");
		cbButton_6.addActionListener(this);
		((JLabel)cbButton_6.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelMenuButtons.add(cbButton_6);
		
		spMenuBtnMulti6 = new JSpinner(new SpinnerNumberModel(0, 0, 9, 1));
		spMenuBtnMulti6.setBounds(315, 148, 40, 20);
		spMenuBtnMulti6.setEnabled(false);
		panelMenuButtons.add(spMenuBtnMulti6);
		
		JLabel lblButton_7 = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.lblButton") + " 7:");
		lblButton_7.setHorizontalAlignment(SwingConstants.RIGHT);
		lblButton_7.setBounds(10, 179, 89, 14);
		panelMenuButtons.add(lblButton_7);

		// Button 7 uses command mkey7 and register 160.
		cbButton_7 = new JComboBox<String>();
		cbButton_7.setBounds(109, 176, 197, 20);
		cbButton_7.setActionCommand("mkey7");
		cbButton_7.addActionListener(this);
		((JLabel)cbButton_7.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelMenuButtons.add(cbButton_7);
		
		spMenuBtnMulti7 = new JSpinner(new SpinnerNumberModel(0, 0, 9, 1));
		spMenuBtnMulti7.setBounds(315, 176, 40, 20);
		spMenuBtnMulti7.setEnabled(false);
		panelMenuButtons.add(spMenuBtnMulti7);
		
		// Items are added only after all five spMenuBtnMulti spinners exist. The first addItem on
		// each listening box fires actionPerformed, which touches that box's spinner. Fourteen
		// entries give indexes 0 to 13, the cases storeData and actionPerformed switch on.
		for (int i = 0; i < 14; i++) {
			cbButton_1.addItem(language.getProperty("TKO_ThanosPane.Buttons.MenuButtons.cbButtonsMenu.".concat(String.valueOf(i))));
			cbButton_4.addItem(language.getProperty("TKO_ThanosPane.Buttons.MenuButtons.cbButtonsMenu.".concat(String.valueOf(i))));
			cbButton_5.addItem(language.getProperty("TKO_ThanosPane.Buttons.MenuButtons.cbButtonsMenu.".concat(String.valueOf(i))));
			cbButton_6.addItem(language.getProperty("TKO_ThanosPane.Buttons.MenuButtons.cbButtonsMenu.".concat(String.valueOf(i))));
			cbButton_7.addItem(language.getProperty("TKO_ThanosPane.Buttons.MenuButtons.cbButtonsMenu.".concat(String.valueOf(i))));
		}
		
		final JPanel panelInvertButtons = new JPanel();
		panelInvertButtons.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.Panel"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelInvertButtons.setBounds(10, 315, 366, 217);
		panelButtons.add(panelInvertButtons);
		panelInvertButtons.setLayout(null);
		
		cbLightonoff = new JComboBox<String>();
		// All six invert boxes offer the same two entries, indexes 0 and 1. storeData writes each
		// one directly into its register.
		cbLightonoff.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.0"));
		cbLightonoff.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.1"));
		cbLightonoff.setBounds(159, 25, 197, 20);
		((JLabel)cbLightonoff.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelInvertButtons.add(cbLightonoff);
		
		cbLightdimm = new JComboBox<String>();
		cbLightdimm.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.0"));
		cbLightdimm.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.1"));
		cbLightdimm.setBounds(159, 56, 197, 20);
		((JLabel)cbLightdimm.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelInvertButtons.add(cbLightdimm);
		
		JLabel lblLightonoff = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.lblLightOnOff"));
		lblLightonoff.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLightonoff.setBounds(10, 28, 139, 14);
		panelInvertButtons.add(lblLightonoff);
		
		cbShutterblinds = new JComboBox<String>();
		cbShutterblinds.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.0"));
		cbShutterblinds.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.1"));
		cbShutterblinds.setBounds(159, 87, 197, 20);
		((JLabel)cbShutterblinds.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelInvertButtons.add(cbShutterblinds);
		
		cbUniversalonoff = new JComboBox<String>();
		cbUniversalonoff.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.0"));
		cbUniversalonoff.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.1"));
		cbUniversalonoff.setBounds(159, 118, 197, 20);
		((JLabel)cbUniversalonoff.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelInvertButtons.add(cbUniversalonoff);
		
		cbUniversalupdown = new JComboBox<String>();
		cbUniversalupdown.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.0"));
		cbUniversalupdown.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.1"));
		cbUniversalupdown.setBounds(159, 149, 197, 20);
		((JLabel)cbUniversalupdown.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelInvertButtons.add(cbUniversalupdown);
		
		cbUniversalscene = new JComboBox<String>();
		cbUniversalscene.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.0"));
		cbUniversalscene.addItem(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.cbInvert.1"));
		cbUniversalscene.setBounds(159, 180, 197, 20);
		((JLabel)cbUniversalscene.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panelInvertButtons.add(cbUniversalscene);
		
		JLabel lblLightdimm = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.lblLightDimm"));
		lblLightdimm.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLightdimm.setBounds(10, 59, 139, 14);
		panelInvertButtons.add(lblLightdimm);
		
		JLabel lblShutterblinds = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.lblShutterBlinds"));
		lblShutterblinds.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShutterblinds.setBounds(10, 90, 139, 14);
		panelInvertButtons.add(lblShutterblinds);
		
		JLabel lblUniversalonoff = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.lblUniversalOnOff"));
		lblUniversalonoff.setHorizontalAlignment(SwingConstants.RIGHT);
		lblUniversalonoff.setBounds(10, 121, 139, 14);
		panelInvertButtons.add(lblUniversalonoff);
		
		JLabel lblUniversalupdown = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.lblUniversalUpDown"));
		lblUniversalupdown.setHorizontalAlignment(SwingConstants.RIGHT);
		lblUniversalupdown.setBounds(10, 152, 139, 14);
		panelInvertButtons.add(lblUniversalupdown);
		
		JLabel lblScene = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.InvertButtons.lblScene"));
		lblScene.setHorizontalAlignment(SwingConstants.RIGHT);
		lblScene.setBounds(10, 183, 139, 14);
		panelInvertButtons.add(lblScene);
		
		final JPanel panelDirectButtons = new JPanel();
		// The panel is 775 high. Twenty-four rows 31 pixels apart starting at 25 put the last box
		// at 738, ending at 758.
		panelDirectButtons.setBounds(10, 543, 366, 775);
		panelButtons.add(panelDirectButtons);
		panelDirectButtons.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), language.getProperty("TKO_ThanosPane.Buttons.DirectButtons.Panel"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelDirectButtons.setLayout(null);
		
		// Twenty-four direct buttons, numbered 8 to 31 on screen. Only the combo and spinner
		// arrays are kept as fields; the models and labels stay local.
		comboBox_btnArray = new JComboBox[24];
		spBtnChannelArray = new JSpinner[24];
		SpinnerNumberModel[] channelNrModelArray = new SpinnerNumberModel[24];
		JLabel[] lblButtonArray = new JLabel[24];
		
		int btnStartX = 25;
		int lblStartX = 28;
		
		// Row i is labelled button i + 8. Box and label y positions both advance by 31 per row, so
		// row 2 has its box at 87 and its label at 90.
		for (int i = 0; i < 24; i++) {
			comboBox_btnArray[i] = new JComboBox<String>();
			comboBox_btnArray[i].setBounds(109, btnStartX, 197, 20);
			((JLabel)comboBox_btnArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			
			channelNrModelArray[i] = new SpinnerNumberModel(0,0,9, 1);
			spBtnChannelArray[i] = new JSpinner(channelNrModelArray[i]);
			spBtnChannelArray[i].setBounds(315, btnStartX, 40, 20);
			panelDirectButtons.add(spBtnChannelArray[i]);
			
			// Fifteen entries per box, the same list as the clip. storeData stores a nonzero index
			// plus 0x9F together with the row's channel.
			for (int j = 0; j < 15; j++) {
				/** The cb buttons */
				comboBox_btnArray[i].addItem(language.getProperty("TKO_ThanosPane.Buttons.cbButtons.".concat(String.valueOf(j))));
			}
			panelDirectButtons.add(comboBox_btnArray[i]);
			lblButtonArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Buttons.lblButton") + " "+(i+8)+":");
			lblButtonArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblButtonArray[i].setBounds(10, lblStartX, 89, 14);
			panelDirectButtons.add(lblButtonArray[i]);
			btnStartX = btnStartX + 31;
			lblStartX = lblStartX + 31;
		}
		
		// Tab - Setpoints 
		// ----------------------------------------
		
		final JTabbedPane panel_setpoints = new JTabbedPane(SwingConstants.TOP);
		thanosPane.addTab(language.getProperty("TKO_ThanosPane.Setpoints.Panel"), null, panel_setpoints, null);
		
		JPanel[] panelSetpointArray = new JPanel[6];
		JLabel[] lblUpperRangeArray = new JLabel[6];
		JLabel[] lblLowerRangeArray = new JLabel[6];
		JLabel[] lblStepSizeArray = new JLabel[6];
		JLabel[] lblBaseSetpointAfterArray = new JLabel[6];
		JLabel[] lblSPUnitArray = new JLabel[6];
		JLabel[] lblAppearanceSetpointArray = new JLabel[6];
		JLabel[] lblAppearanceIntoSetpointArray = new JLabel[6];
		JLabel[] lblShowEffectiveValueArray = new JLabel[6];
		JLabel[] lblShowOffsetValueArray = new JLabel[6];
		JLabel[] lblEEP = new JLabel[6];
		JLabel[] lblSPNameArray = new JLabel[6];
		spUpperrangeArray = new JSpinner[6];
		spLowerrangeArray = new JSpinner[6];
		spStepsizeArray = new JSpinner[6];
		spBasesetpointafterArray = new JSpinner[6];
		cbSPunitArray = new JComboBox[6];
		cbEEPArray = new JComboBox[6];
		cbAppearancesetpointArray = new JComboBox[6];
		cbAppearanceintosetpointArray = new JComboBox[6];
		cbShoweffectivevalueArray = new JComboBox[6];
		cbOffsetvalueArray = new JComboBox[6];
		tfSPNameArray = new JTextField[6];
		SpinnerNumberModel[] upperRangeModelArray = new SpinnerNumberModel[6];
		SpinnerNumberModel[] lowerRangeModelArray = new SpinnerNumberModel[6];
		SpinnerNumberModel[] stepSizeModelArray = new SpinnerNumberModel[6];
		SpinnerNumberModel[] baseSPAferModelArray = new SpinnerNumberModel[6];
		
		// The six setpoint tabs hold identical controls. The array position i is the setpoint
		// number minus one and chooses the block of 26 registers from 200 + 26 × i.
		for (int i = 0; i < 6; i++) {
			
			panelSetpointArray[i] = new JPanel();
			panelSetpointArray[i].setLayout(null);
			panel_setpoints.addTab(language.getProperty("TKO_ThanosPane.Setpoints.lblSetpoint")+(i+1), null, panelSetpointArray[i], null);
			
			lblUpperRangeArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblUpperRange"));
			lblUpperRangeArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblUpperRangeArray[i].setBounds(10, 14, 200, 14);
			panelSetpointArray[i].add(lblUpperRangeArray[i]);

			lblLowerRangeArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblLowerRange"));
			lblLowerRangeArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblLowerRangeArray[i].setBounds(10, 42, 200, 14);
			panelSetpointArray[i].add(lblLowerRangeArray[i]);

			lblStepSizeArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblStepSize"));
			lblStepSizeArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblStepSizeArray[i].setBounds(10, 70, 200, 14);
			panelSetpointArray[i].add(lblStepSizeArray[i]);
			
			lblBaseSetpointAfterArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblBaseSetpointAfterReset"));
			lblBaseSetpointAfterArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblBaseSetpointAfterArray[i].setBounds(10, 98, 200, 14);
			panelSetpointArray[i].add(lblBaseSetpointAfterArray[i]);
			
			lblSPUnitArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblUnit"));
			lblSPUnitArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblSPUnitArray[i].setBounds(10, 126, 200, 14);
			panelSetpointArray[i].add(lblSPUnitArray[i]);
			
			lblAppearanceSetpointArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblAppearanceSetpoint"));
			lblAppearanceSetpointArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblAppearanceSetpointArray[i].setBounds(10, 154, 200, 14);
			panelSetpointArray[i].add(lblAppearanceSetpointArray[i]);
			
			lblAppearanceIntoSetpointArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblAppearanceIntoSetpointMenu"));
			lblAppearanceIntoSetpointArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblAppearanceIntoSetpointArray[i].setBounds(10, 182, 200, 14);
			panelSetpointArray[i].add(lblAppearanceIntoSetpointArray[i]);
			
			lblShowEffectiveValueArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblShowEffectiveValue"));
			lblShowEffectiveValueArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblShowEffectiveValueArray[i].setBounds(10, 210, 200, 14);
			panelSetpointArray[i].add(lblShowEffectiveValueArray[i]);
			
			lblShowOffsetValueArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblShowOffsetValue"));
			lblShowOffsetValueArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblShowOffsetValueArray[i].setBounds(10, 238, 200, 14);
			panelSetpointArray[i].add(lblShowOffsetValueArray[i]);
			
			lblEEP[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblEEP"));
			lblEEP[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblEEP[i].setBounds(10, 266, 200, 14);
			panelSetpointArray[i].add(lblEEP[i]);
			
			lblSPNameArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Setpoints.lblName"));
			lblSPNameArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblSPNameArray[i].setBounds(4, 363, 180, 14);
			panelSetpointArray[i].add(lblSPNameArray[i]);
			
			// Upper range, lower range and base setpoint range from -3000.0 to 3000.0 in steps of
			// 0.1. As tenths they span -30000 to 30000, which fits the signed 16-bit reading in
			// reloadData. Scheduler actions 1 to 6 take their value range from the upper and lower
			// spinners.
			upperRangeModelArray[i] = new SpinnerNumberModel(0.0, -3000.0, 3000.0, 0.1);
			spUpperrangeArray[i] = new JSpinner(upperRangeModelArray[i]);
			spUpperrangeArray[i].setBounds(234, 11, 181, 20);
			panelSetpointArray[i].add(spUpperrangeArray[i]);
			
			lowerRangeModelArray[i] = new SpinnerNumberModel(0.0, -3000.0, 3000.0, 0.1);
			spLowerrangeArray[i] = new JSpinner(lowerRangeModelArray[i]);
			spLowerrangeArray[i].setBounds(234, 39, 181, 20);
			panelSetpointArray[i].add(spLowerrangeArray[i]);
			
			// Step size ranges from -1000.0 to 1000.0, stored as tenths from -10000 to 10000.
			stepSizeModelArray[i] = new SpinnerNumberModel(0.0, -1000.0, 1000.0, 0.1);
			spStepsizeArray[i] = new JSpinner(stepSizeModelArray[i]);
			spStepsizeArray[i].setBounds(234, 67, 181, 20);
			panelSetpointArray[i].add(spStepsizeArray[i]);

			baseSPAferModelArray[i] = new SpinnerNumberModel(0.0, -3000.0, 3000.0, 0.1);
			spBasesetpointafterArray[i] = new JSpinner(baseSPAferModelArray[i]);
			spBasesetpointafterArray[i].setBounds(234, 95, 181, 20);
			panelSetpointArray[i].add(spBasesetpointafterArray[i]);
			
			cbSPunitArray[i] = new JComboBox();
			// Index 0 must stay Fahrenheit. storeData writes the letter F for index 0 and C
			// otherwise, and reloadData selects index 0 only when it finds an F.
			cbSPunitArray[i].addItem(language.getProperty("TKO_ThanosPane.Fahrenheit"));
			cbSPunitArray[i].addItem(language.getProperty("TKO_ThanosPane.Celsius"));
			cbSPunitArray[i].setBounds(234, 123, 181, 20);
			((JLabel)cbSPunitArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSetpointArray[i].add(cbSPunitArray[i]);
			
			cbAppearancesetpointArray[i] = new JComboBox();
			// Appearance, appearance in the setpoint menu, show effective value and show offset
			// value are stored as plain indexes. They take the four registers after the four
			// scaled values in each setpoint block.
			cbAppearancesetpointArray[i].addItem(language.getProperty("TKO_ThanosPane.Setpoints.cbAppearanceSetpoint.0"));
			cbAppearancesetpointArray[i].addItem(language.getProperty("TKO_ThanosPane.Setpoints.cbAppearanceSetpoint.1"));
			cbAppearancesetpointArray[i].setBounds(234, 151, 181, 20);
			((JLabel)cbAppearancesetpointArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSetpointArray[i].add(cbAppearancesetpointArray[i]);
			
			cbAppearanceintosetpointArray[i] = new JComboBox();
			cbAppearanceintosetpointArray[i].addItem(language.getProperty("TKO_ThanosPane.Setpoints.cbAppearanceIntoSetpointMenu.0"));
			cbAppearanceintosetpointArray[i].addItem(language.getProperty("TKO_ThanosPane.Setpoints.cbAppearanceIntoSetpointMenu.1"));
			cbAppearanceintosetpointArray[i].setBounds(234, 179, 181, 20);
			((JLabel)cbAppearanceintosetpointArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSetpointArray[i].add(cbAppearanceintosetpointArray[i]);
			
			cbShoweffectivevalueArray[i] = new JComboBox();
			cbShoweffectivevalueArray[i].addItem(language.getProperty("TKO_ThanosPane.off"));
			cbShoweffectivevalueArray[i].addItem(language.getProperty("TKO_ThanosPane.on"));
			cbShoweffectivevalueArray[i].setBounds(234, 207, 181, 20);
			((JLabel)cbShoweffectivevalueArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSetpointArray[i].add(cbShoweffectivevalueArray[i]);
			
			cbOffsetvalueArray[i] = new JComboBox();
			cbOffsetvalueArray[i].addItem(language.getProperty("TKO_ThanosPane.off"));
			cbOffsetvalueArray[i].addItem(language.getProperty("TKO_ThanosPane.on"));
			cbOffsetvalueArray[i].setBounds(234, 235, 181, 20);
			((JLabel)cbOffsetvalueArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSetpointArray[i].add(cbOffsetvalueArray[i]);

			
			cbEEPArray[i] = new JComboBox<String>();
			// Six EEP entries. The selected index is the last register of the setpoint block.
			for (int j = 0; j < 6; j++) {
				cbEEPArray[i].addItem(language.getProperty("TKO_ThanosPane.Setpoints.cbEEP.".concat(String.valueOf(j))));
			}
			cbEEPArray[i].setBounds(234, 263, 181, 20);
			((JLabel)cbEEPArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSetpointArray[i].add(cbEEPArray[i]);
			
			// Only the first 14 characters of this field reach the registers. An empty field is
			// stored as fourteen zeros.
			tfSPNameArray[i] = new JTextField();
			tfSPNameArray[i].setBounds(194, 354, 216, 30);
			tfSPNameArray[i].setFont(new Font("Tahoma", Font.BOLD, 15));
			tfSPNameArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfSPNameArray[i].setDocument(new CheckDocumentMaxLenght(15));
			panelSetpointArray[i].add(tfSPNameArray[i]);
			
		}
		
		// Tab - Occupancy 
		// ----------------------------------------
		
		final JPanel panel_occupancy = new JPanel();
		thanosPane.addTab(language.getProperty("TKO_ThanosPane.Occupancy.Panel"), null, panel_occupancy, null);
		panel_occupancy.setLayout(null);
		
		
		JLabel lblOccupancyStateAfter = new JLabel(language.getProperty("TKO_ThanosPane.Occupancy.lblOccupancyStateAfterReset"));
		lblOccupancyStateAfter.setHorizontalAlignment(SwingConstants.RIGHT);
		lblOccupancyStateAfter.setBounds(104, 14, 180, 14);
		panel_occupancy.add(lblOccupancyStateAfter);
		
		cbOccupancystateafter = new JComboBox<String>();
		// Three entries, stored as index 0 to 2 in register 360.
		cbOccupancystateafter.addItem(language.getProperty("TKO_ThanosPane.Occupancy.cbOccupancyStateAfterReset.0"));
		cbOccupancystateafter.addItem(language.getProperty("TKO_ThanosPane.Occupancy.cbOccupancyStateAfterReset.1"));
		cbOccupancystateafter.addItem(language.getProperty("TKO_ThanosPane.Occupancy.cbOccupancyStateAfterReset.2"));
		cbOccupancystateafter.setBounds(294, 11, 121, 20);
		((JLabel)cbOccupancystateafter.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_occupancy.add(cbOccupancystateafter);
		
		JLabel lblShowOccupancyAfter = new JLabel(language.getProperty("TKO_ThanosPane.Occupancy.lblShowOccupancyAfterReset"));
		lblShowOccupancyAfter.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShowOccupancyAfter.setBounds(104, 42, 180, 14);
		panel_occupancy.add(lblShowOccupancyAfter);
		
		cbShowoccupancyafter = new JComboBox<String>();
		// Register 361 takes this index; off is 0 and on is 1.
		cbShowoccupancyafter.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbShowoccupancyafter.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbShowoccupancyafter.setBounds(294, 39, 121, 20);
		((JLabel)cbShowoccupancyafter.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_occupancy.add(cbShowoccupancyafter);
		
		JLabel lblSetpointShift = new JLabel(language.getProperty("TKO_ThanosPane.Occupancy.lblSetpointShift"));
		lblSetpointShift.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSetpointShift.setBounds(104, 126, 180, 14);
		panel_occupancy.add(lblSetpointShift);
		
		cbSetpointshift = new JComboBox<String>();
		// Two entries, stored as index 0 or 1 in register 364.
		cbSetpointshift.addItem(language.getProperty("TKO_ThanosPane.Occupancy.cbSetpointShift.0"));
		cbSetpointshift.addItem(language.getProperty("TKO_ThanosPane.Occupancy.cbSetpointShift.1"));
		cbSetpointshift.setBounds(294, 123, 121, 20);
		((JLabel)cbSetpointshift.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_occupancy.add(cbSetpointshift);
		
		JLabel lblBypassTimes = new JLabel(language.getProperty("TKO_ThanosPane.Occupancy.lblBypassTime"));
		lblBypassTimes.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBypassTimes.setBounds(104, 70, 180, 14);
		panel_occupancy.add(lblBypassTimes);
		
		// Range 0 to 65535, stored unchanged in register 362.
		SpinnerNumberModel bypassTimeModel = new SpinnerNumberModel(0,0,65535, 1);
		spBypasstime = new JSpinner(bypassTimeModel);
		spBypasstime.setBounds(294, 67, 121, 20);
		panel_occupancy.add(spBypasstime);
		
		JLabel lblLoweringValue = new JLabel(language.getProperty("TKO_ThanosPane.Occupancy.lblLoweringValue"));
		lblLoweringValue.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLoweringValue.setBounds(104, 98, 180, 14);
		panel_occupancy.add(lblLoweringValue);
		
		// Range -30.0 to 30.0 in whole steps. The register value is the tenths plus 30000, so
		// -30.0 becomes 29700 and 30.0 becomes 30300.
		SpinnerNumberModel loweringValueModel = new SpinnerNumberModel(0.0, -30.0, 30.0, 1.0);
		spLoweringvalue = new JSpinner(loweringValueModel);
		spLoweringvalue.setBounds(294, 95, 121, 20);
		panel_occupancy.add(spLoweringvalue);

		// Tab - Fan 
		// ----------------------------------------
		
		final JPanel panel_fan = new JPanel();
		thanosPane.addTab(language.getProperty("TKO_ThanosPane.Fan.Panel"), null, panel_fan, null);
		panel_fan.setLayout(null);
		
		JLabel lblFanCoilStages = new JLabel(language.getProperty("TKO_ThanosPane.Fan.lblFanCoilStages"));
		lblFanCoilStages.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFanCoilStages.setBounds(104, 14, 180, 14);
		panel_fan.add(lblFanCoilStages);
		
		cbFancoilstages = new JComboBox<String>();
		// Seven entries, indexes 0 to 6. The upper three move into the 0xFF00 range when stored.
		for (int i = 0; i < 7; i++) {
			cbFancoilstages.addItem(language.getProperty("TKO_ThanosPane.Occupancy.cbFanCoilStages.".concat(String.valueOf(i))));
		}
		cbFancoilstages.setBounds(294, 11, 121, 20);
		((JLabel)cbFancoilstages.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_fan.add(cbFancoilstages);
		
		JLabel lblStageAfterReset = new JLabel(language.getProperty("TKO_ThanosPane.Fan.lblStageAfterReset"));
		lblStageAfterReset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStageAfterReset.setBounds(104, 42, 180, 14);
		panel_fan.add(lblStageAfterReset);
		
		cbStageafterreset = new JComboBox<String>();
		// Eight entries from the same keys, indexes 0 to 7. Indexes 4 to 7 are stored as 0xFF00 to
		// 0xFF03.
		for (int i = 0; i < 8; i++) {
			cbStageafterreset.addItem(language.getProperty("TKO_ThanosPane.Occupancy.cbFanCoilStages.".concat(String.valueOf(i))));
		}
		cbStageafterreset.setBounds(294, 39, 121, 20);
		((JLabel)cbStageafterreset.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_fan.add(cbStageafterreset);
		
		JLabel lblDisplayedStageAfter = new JLabel(language.getProperty("TKO_ThanosPane.Fan.lblDisplayedStageAfterReset"));
		lblDisplayedStageAfter.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDisplayedStageAfter.setBounds(104, 70, 180, 14);
		panel_fan.add(lblDisplayedStageAfter);
		
		cbDisplayedstageafter = new JComboBox<String>();
		// Registers 367 and 368 take the two displayed-stage boxes; off is 0 and on is 1.
		cbDisplayedstageafter.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbDisplayedstageafter.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbDisplayedstageafter.setBounds(294, 67, 121, 20);
		((JLabel)cbDisplayedstageafter.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_fan.add(cbDisplayedstageafter);
		
		JLabel lblDisplayedStageIn = new JLabel(language.getProperty("TKO_ThanosPane.Fan.lblDisplayedStageInAutoMode"));
		lblDisplayedStageIn.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDisplayedStageIn.setBounds(104, 98, 180, 14);
		panel_fan.add(lblDisplayedStageIn);
		
		cbDisplayedstageinauto = new JComboBox<String>();
		cbDisplayedstageinauto.addItem(language.getProperty("TKO_ThanosPane.off"));
		cbDisplayedstageinauto.addItem(language.getProperty("TKO_ThanosPane.on"));
		cbDisplayedstageinauto.setBounds(294, 95, 121, 20);
		((JLabel)cbDisplayedstageinauto.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_fan.add(cbDisplayedstageinauto);
		
		JLabel lblFanStageOff = new JLabel(language.getProperty("TKO_ThanosPane.Fan.lblFanStageOff"));
		lblFanStageOff.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFanStageOff.setBounds(104, 126, 180, 14);
		panel_fan.add(lblFanStageOff);
		
		cbFanstageoff = new JComboBox<String>();
		cbFanstageoff.addItem(language.getProperty("TKO_ThanosPane.disabled"));
		cbFanstageoff.addItem(language.getProperty("TKO_ThanosPane.enabled"));
		cbFanstageoff.setBounds(294, 123, 121, 20);
		((JLabel)cbFanstageoff.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_fan.add(cbFanstageoff);
		
		JLabel lblLowestFanStage = new JLabel(language.getProperty("TKO_ThanosPane.Fan.lblLowestFanStage"));
		lblLowestFanStage.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLowestFanStage.setBounds(104, 154, 180, 14);
		panel_fan.add(lblLowestFanStage);
		
		// Range 0 to 3, stored unchanged in register 370.
		SpinnerNumberModel fanCoilStagesModel = new SpinnerNumberModel(0,0,3, 1);
		spLowestfanstage = new JSpinner(fanCoilStagesModel);
		spLowestfanstage.setBounds(294, 151, 121, 20);
		panel_fan.add(spLowestfanstage);

		// Tab 8 - More
		// ----------------------------------------
		
	final JTabbedPane panel_more = new JTabbedPane(SwingConstants.TOP);
		// This tab holds a further tab pane, so its sub-tabs have their own indexes separate from
		// the top-level tabs.
		thanosPane.addTab(language.getProperty("TKO_ThanosPane.More.Panel"), null, panel_more, null);

		// Tab - Messages
		// ----------------------------------------
		
		final JPanel panel_message = new JPanel();
		
		panel_more.addTab(language.getProperty("TKO_ThanosPane.Messages.Panel"), null, panel_message, null);
		panel_message.setLayout(null);
		
		JLabel[] lblMessageArray = new JLabel[8];
		tfMessageArray = new JTextField[8];

		int lblMessageX = 20;
		int tfMessageX = 11;
		
		// Eight message rows, 41 pixels apart. The label is offset 9 pixels below the 30-high text
		// field so it sits in the middle of the row.
		for (int i = 0; i < 8; i++) {
			lblMessageArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Messages.lblMessage") + (i + 1) + ":");
			lblMessageArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblMessageArray[i].setBounds(0, lblMessageX, 180, 14);
			tfMessageArray[i] = new JTextField();
			tfMessageArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfMessageArray[i].setFont(new Font("Tahoma", Font.BOLD, 15));
			tfMessageArray[i].setColumns(10);
			tfMessageArray[i].setBounds(190, tfMessageX, 216, 30);
			tfMessageArray[i].setDocument(new CheckDocumentMaxLenght(15));
			panel_message.add(lblMessageArray[i]);
			panel_message.add(tfMessageArray[i]);
			
			// Increase the coordinates
			lblMessageX += 41;
			tfMessageX += 41;
		}
		
		// Tab - Inputs
		// ----------------------------------------

		final JPanel panel_inputs = new JPanel();
		panel_more.addTab(language.getProperty("TKO_ThanosPane.Input.Panel"), null, panel_inputs, null);
		
		panel_inputs.setLayout(null);
		JPanel[] panelInputArray = new JPanel[4];

		cbInputLeft = new JComboBox[4];
		cbInputRight = new JComboBox[4];
		
		int panelInputX = 11;
		
		for (int i = 0; i < 4; i++) {

			// Four input panels, 84 pixels apart. Input i is stored in register 435 + i.
			panelInputArray[i] = new JPanel();
			panelInputArray[i].setBorder(new TitledBorder(null, language.getProperty("TKO_ThanosPane.Input.lblInput") + (i + 1),
					TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panelInputArray[i].setBounds(10, panelInputX, 400, 73);
			
			panelInputArray[i].setLayout(null);
			panel_inputs.add(panelInputArray[i]);
			panelInputX += 84;
			
			/** The cb left */
			cbInputLeft[i] = new JComboBox();
			// Left index 0 stores the right index as is; left index 1 adds 256. reloadData picks
			// the left option by testing whether the register is below 256.
			cbInputLeft[i].addItem(language.getProperty("TKO_ThanosPane.Input.cbLeft.0"));
			cbInputLeft[i].addItem(language.getProperty("TKO_ThanosPane.Input.cbLeft.1"));
			cbInputLeft[i].setBounds(10, 27, 121, 20);
			((JLabel)cbInputLeft[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			
			/** The cb right */
			cbInputRight[i] = new JComboBox();
			// Thirty-five entries, indexes 0 to 34. The index is stored in the low part of the
			// input register.
			for (int j = 0; j < 35; j++) {
				cbInputRight[i].addItem(language.getProperty("TKO_ThanosPane.Input.cbRight.".concat(String.valueOf(j))));
			}
			cbInputRight[i].setBounds(141, 27, 249, 20);
			((JLabel)cbInputRight[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			
			panelInputArray[i].add(cbInputLeft[i]);
			panelInputArray[i].add(cbInputRight[i]);
		}
		
		// Tab - Ext. Values
		// ----------------------------------------

		final JTabbedPane panel_extvalues = new JTabbedPane(SwingConstants.TOP);
		panel_more.addTab(language.getProperty("TKO_ThanosPane.ExtValues.Panel"), null, panel_extvalues, null);
		
		JPanel[] panelValueArray = new JPanel[6];
		JLabel[] lblAppearanceArray = new JLabel[6];
		JLabel[] lblShowArray = new JLabel[6];
		JLabel[] lblEVUnitArray = new JLabel[6];
		JLabel[] lblEVNameArray = new JLabel[6];
		cbAppearanceArray = new JComboBox[6];
		cbShowArray = new JComboBox[6];
		tfEVunitArray = new JTextField[6];
		tfEVnameArray = new JTextField[6];

		// Six external value tabs, numbered 1 to 6. Value i uses bit i of registers 542 and 543
		// and a block of 17 registers from 440 + 17 × i.
		for (int i = 0; i < 6; i++) {
			
			panelValueArray[i] = new JPanel();
			panelValueArray[i].setLayout(null);
			panel_extvalues.addTab(language.getProperty("TKO_ThanosPane.ExtValues.lblValue")+(i+1), null, panelValueArray[i], null);
			
			lblAppearanceArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.ExtValues.lblAppearance"));
			lblAppearanceArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblAppearanceArray[i].setBounds(0, 14, 180, 14);
			panelValueArray[i].add(lblAppearanceArray[i]);
			
			lblShowArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.ExtValues.lblShowOnDisplay"));
			lblShowArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblShowArray[i].setBounds(0, 45, 180, 14);
			panelValueArray[i].add(lblShowArray[i]);

			lblEVUnitArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.ExtValues.lblUnit"));
			lblEVUnitArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblEVUnitArray[i].setBounds(0, 82, 180, 14);
			panelValueArray[i].add(lblEVUnitArray[i]);

			lblEVNameArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.ExtValues.lblName"));
			lblEVNameArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblEVNameArray[i].setBounds(0, 123, 180, 14);
			panelValueArray[i].add(lblEVNameArray[i]);
			
			cbAppearanceArray[i] = new JComboBox();
			// Index 1 sets the value's bit in register 543, index 0 clears it.
			cbAppearanceArray[i].addItem(language.getProperty("TKO_ThanosPane.ExtValues.cbAppearance.0"));
			cbAppearanceArray[i].addItem(language.getProperty("TKO_ThanosPane.ExtValues.cbAppearance.1"));
			cbAppearanceArray[i].setBounds(190, 11, 216, 20);
			((JLabel)cbAppearanceArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelValueArray[i].add(cbAppearanceArray[i]);
			
			cbShowArray[i] = new JComboBox();
			// Index 1 sets the value's bit in register 542, index 0 clears it.
			cbShowArray[i].addItem(language.getProperty("TKO_ThanosPane.off"));
			cbShowArray[i].addItem(language.getProperty("TKO_ThanosPane.on"));
			cbShowArray[i].setBounds(190, 42, 216, 20);
			((JLabel)cbShowArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelValueArray[i].add(cbShowArray[i]);
			
			// Only three characters of the unit are stored, each in its own register.
			tfEVunitArray[i] = new JTextField();
			tfEVunitArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfEVunitArray[i].setFont(new Font("Tahoma", Font.BOLD, 15));
			tfEVunitArray[i].setColumns(10);
			tfEVunitArray[i].setBounds(316, 73, 90, 30);
			tfEVunitArray[i].setDocument(new CheckDocumentMaxLenght(4));
			panelValueArray[i].add(tfEVunitArray[i]);
			
			// Only fourteen characters of the name are stored, each in its own register.
			tfEVnameArray[i] = new JTextField();
			tfEVnameArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfEVnameArray[i].setFont(new Font("Tahoma", Font.BOLD, 15));
			tfEVnameArray[i].setColumns(10);
			tfEVnameArray[i].setBounds(190, 114, 216, 30);
			tfEVnameArray[i].setDocument(new CheckDocumentMaxLenght(15));
			panelValueArray[i].add(tfEVnameArray[i]);

		}
		
		// Tab - Sensors
		// ----------------------------------------

		final JTabbedPane panel_sensors = new JTabbedPane(SwingConstants.TOP);
		panel_more.addTab(language.getProperty("TKO_ThanosPane.Sensors.Panel"), null, panel_sensors, null);

		panelSensorArray = new JPanel[20];
		
		JLabel[] lblAlarmCommunicationArray = new JLabel[20];
		JLabel[] lblSensorValueArray = new JLabel[20];
		JLabel[] lblSensorIDArray = new JLabel[20];
		JLabel[] lblSensorORGArray = new JLabel[20];
		JLabel[] lblSensorFUNCArray = new JLabel[20];
		JLabel[] lblSensorTYPEArray = new JLabel[20];
		JLabel[] lblRepresentSensorValueArray = new JLabel[20];
		
		cbAlarmCommunicationArray = new JComboBox[20];
		cbRepresentSensorValueArray = new JComboBox[20];
		cbSensorValueArray = new JComboBox[20]; // ValueType
		tfSensorORGArray = new JTextField[20];
		tfSensorFUNCArray = new JTextField[20];
		tfSensorTYPEArray = new JTextField[20];
		tfSensorIDArray = new JTextField[20];

		// Twenty sensor tabs titled #1 to #20. Sensor i writes seven registers from 545 + 7 × i.
		for (int i = 0; i < 20; i++) {

			panelSensorArray[i] = new JPanel();
			panelSensorArray[i].setLayout(null);
			panel_sensors.addTab("#".concat(""+(i+1)), null, panelSensorArray[i], null);
			
			lblAlarmCommunicationArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Sensors.lblAlarmCommunication"));
			lblAlarmCommunicationArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblAlarmCommunicationArray[i].setBounds(10, 27, 180, 14);
			panelSensorArray[i].add(lblAlarmCommunicationArray[i]);
			
			lblRepresentSensorValueArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Sensors.lblRepresentSensorValue"));
			lblRepresentSensorValueArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblRepresentSensorValueArray[i].setBounds(10, 55, 180, 14);
			panelSensorArray[i].add(lblRepresentSensorValueArray[i]);
			
			lblSensorValueArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Sensors.lblValue"));
			lblSensorValueArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblSensorValueArray[i].setBounds(10, 83, 180, 14);
			panelSensorArray[i].add(lblSensorValueArray[i]);
			
			lblSensorIDArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Sensors.lblEnOceanID"));
			lblSensorIDArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblSensorIDArray[i].setBounds(10, 111, 180, 14);
			panelSensorArray[i].add(lblSensorIDArray[i]);
			
			lblSensorORGArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Sensors.lblORG"));
			lblSensorORGArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblSensorORGArray[i].setBounds(10, 139, 180, 14);
			panelSensorArray[i].add(lblSensorORGArray[i]);
			
			lblSensorFUNCArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Sensors.lblFUNC"));
			lblSensorFUNCArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblSensorFUNCArray[i].setBounds(10, 167, 180, 14);
			panelSensorArray[i].add(lblSensorFUNCArray[i]);
			
			lblSensorTYPEArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Sensors.lblTYPE"));
			lblSensorTYPEArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblSensorTYPEArray[i].setBounds(10, 195, 180, 14);
			panelSensorArray[i].add(lblSensorTYPEArray[i]);

			cbAlarmCommunicationArray[i] = new JComboBox();
			// Alarm, representation and value type are stored as plain indexes in the first three
			// registers of each sensor block.
			cbAlarmCommunicationArray[i].addItem(language.getProperty("TKO_ThanosPane.disabled"));
			cbAlarmCommunicationArray[i].addItem(language.getProperty("TKO_ThanosPane.enabled"));
			cbAlarmCommunicationArray[i].setBounds(200, 24, 161, 20);
			((JLabel)cbAlarmCommunicationArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSensorArray[i].add(cbAlarmCommunicationArray[i]);
			
			cbRepresentSensorValueArray[i] = new JComboBox();
			
			for (int j = 0; j < 30; j++) {
				// Thirty representation entries and four value-type entries. Their indexes go
				// directly to the register.
				cbRepresentSensorValueArray[i].addItem(language.getProperty("TKO_ThanosPane.Sensors.cbRepresentSensorValue.".concat(String.valueOf(j))));
			}
			cbRepresentSensorValueArray[i].setBounds(200, 52, 161, 20);
			((JLabel) cbRepresentSensorValueArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSensorArray[i].add(cbRepresentSensorValueArray[i]);

			cbSensorValueArray[i] = new JComboBox();
			
			for (int j = 0; j < 4; j++) {
				cbSensorValueArray[i].addItem(language.getProperty("TKO_ThanosPane.Sensors.cbValue.".concat(String.valueOf(j))));
			}
			cbSensorValueArray[i].setBounds(200, 80, 161, 20);
			((JLabel) cbSensorValueArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelSensorArray[i].add(cbSensorValueArray[i]);
			
			tfSensorIDArray[i] = new JTextField();
			// A drop on this field fills ID, ORG, FUNC and TYPE of the tab currently shown, not
			// only this field. A drag out of it exports the selected text.
			tfSensorIDArray[i].setDragEnabled(true);
			tfSensorIDArray[i].setTransferHandler(new CustomTransferHandlerID());
			tfSensorIDArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfSensorIDArray[i].setDocument(new CheckDocumentMaxLenght(9));
			tfSensorIDArray[i].setBounds(200, 108, 161, 20);
			panelSensorArray[i].add(tfSensorIDArray[i]);
			
			// The ORG, FUNC and TYPE fields hold hex codes. storeData uppercases them, pads one
			// digit to two and translates the ORG code before storing.
			tfSensorORGArray[i] = new JTextField();
			tfSensorORGArray[i].setDocument(new CheckDocumentMaxLenght(3));
			tfSensorORGArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfSensorORGArray[i].setBounds(200, 136, 161, 20);
			panelSensorArray[i].add(tfSensorORGArray[i]);
			
			tfSensorFUNCArray[i] = new JTextField();
			tfSensorFUNCArray[i].setDocument(new CheckDocumentMaxLenght(3));
			tfSensorFUNCArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfSensorFUNCArray[i].setBounds(200, 164, 161, 20);
			panelSensorArray[i].add(tfSensorFUNCArray[i]);
			
			tfSensorTYPEArray[i] = new JTextField();
			tfSensorTYPEArray[i].setDocument(new CheckDocumentMaxLenght(3));
			tfSensorTYPEArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfSensorTYPEArray[i].setBounds(200, 192, 161, 20);
			panelSensorArray[i].add(tfSensorTYPEArray[i]);
		}
		
		// Tab - Actuators
		// ----------------------------------------

		final JTabbedPane panel_actuators = new JTabbedPane(SwingConstants.TOP);
		panel_more.addTab(language.getProperty("TKO_ThanosPane.Actuators.Panel"), null, panel_actuators, null);

		final JPanel panel_actuator_general = new JPanel();
		// The general tab comes first, so the eight actuator tabs #1 to #8 sit at nested tab
		// indexes 1 to 8.
		panel_actuators.addTab(language.getProperty("TKO_ThanosPane.Actuators.General.Panel"), null, panel_actuator_general, null);
		panel_actuator_general.setLayout(null);
		
		JLabel lblAlarmCommunication = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.General.lblAlarmCommunication"));
		lblAlarmCommunication.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAlarmCommunication.setBounds(94, 70, 180, 14);
		panel_actuator_general.add(lblAlarmCommunication);
		
		JLabel lblAlarmError = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.General.lblAlarmError"));
		lblAlarmError.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAlarmError.setBounds(94, 42, 180, 14);
		panel_actuator_general.add(lblAlarmError);
		
		JLabel lblAlarmBattery = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.General.lblAlarmBattery"));
		lblAlarmBattery.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAlarmBattery.setBounds(94, 14, 180, 14);
		panel_actuator_general.add(lblAlarmBattery);
		
		cbAlarmbattery = new JComboBox<String>();
		// The three alarm boxes are stored in registers 690, 691 and 692, for battery, error and
		// communication in that order.
		cbAlarmbattery.addItem(language.getProperty("TKO_ThanosPane.disabled"));
		cbAlarmbattery.addItem(language.getProperty("TKO_ThanosPane.enabled"));
		cbAlarmbattery.setBounds(284, 11, 121, 20);
		((JLabel)cbAlarmbattery.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_actuator_general.add(cbAlarmbattery);
		
		cbAlarmerror = new JComboBox<String>();
		cbAlarmerror.addItem(language.getProperty("TKO_ThanosPane.disabled"));
		cbAlarmerror.addItem(language.getProperty("TKO_ThanosPane.enabled"));
		cbAlarmerror.setBounds(284, 39, 121, 20);
		((JLabel)cbAlarmerror.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_actuator_general.add(cbAlarmerror);
		
		cbAlarmcommunication = new JComboBox<String>();
		cbAlarmcommunication.addItem(language.getProperty("TKO_ThanosPane.disabled"));
		cbAlarmcommunication.addItem(language.getProperty("TKO_ThanosPane.enabled"));
		cbAlarmcommunication.setBounds(284, 67, 121, 20);
		((JLabel)cbAlarmcommunication.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_actuator_general.add(cbAlarmcommunication);

		panelActuatorArray = new JPanel[8];
		JLabel[] lblSetpointSelectionArray = new JLabel[8];
		JLabel[] lblTemperatureSelectionArray = new JLabel[8];
		JLabel[] lblWindowStateArray = new JLabel[8];
		JLabel[] lblOperationModeArray = new JLabel[8];
		JLabel[] lblReceiverIDArray = new JLabel[8];
		JLabel[] lblThanosIDArray = new JLabel[8];
		
		cbSetpointselectionArray = new JComboBox[8];
		cbTemperatureselecionArray = new JComboBox[8];
		cbWindowstateArray = new JComboBox[8];
		cbOperationmodeArray = new JComboBox[8];
		tfReceiverIDArray = new JTextField[8];
		tfThanosIDArray = new JTextField[8];
		
		for (int i = 0; i < 8; i++) {
			
			panelActuatorArray[i] = new JPanel();
			panelActuatorArray[i].setLayout(null);
			panel_actuators.addTab("#".concat(""+(i+1)), null, panelActuatorArray[i], null);
			
			lblSetpointSelectionArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.Actuators.lblSetpointSelection"));
			lblSetpointSelectionArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblSetpointSelectionArray[i].setBounds(94, 14, 180, 14);
			panelActuatorArray[i].add(lblSetpointSelectionArray[i]);
			
			lblTemperatureSelectionArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.Actuators.lblTemperatureSelection"));
			lblTemperatureSelectionArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblTemperatureSelectionArray[i].setBounds(94, 42, 180, 14);
			panelActuatorArray[i].add(lblTemperatureSelectionArray[i]);
			
			lblWindowStateArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.Actuators.lblWindowState"));
			lblWindowStateArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblWindowStateArray[i].setBounds(94, 70, 180, 14);
			panelActuatorArray[i].add(lblWindowStateArray[i]);
			
			lblOperationModeArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.Actuators.lblOperationMode"));
			lblOperationModeArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblOperationModeArray[i].setBounds(94, 98, 180, 14);
			panelActuatorArray[i].add(lblOperationModeArray[i]);

			lblReceiverIDArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.Actuators.lblReceiverID"));
			lblReceiverIDArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblReceiverIDArray[i].setBounds(94, 146, 180, 14);
			panelActuatorArray[i].add(lblReceiverIDArray[i]);

			lblThanosIDArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Actuators.Actuators.lblThanosID"));
			lblThanosIDArray[i].setHorizontalAlignment(SwingConstants.RIGHT);
			lblThanosIDArray[i].setBounds(94, 176, 180, 14);
			panelActuatorArray[i].add(lblThanosIDArray[i]);
			
			cbSetpointselectionArray[i] = new JComboBox<String>();
			// Six setpoint choices. Index 0 means setpoint 1.
			for (int j = 0; j < 6; j++) {
				cbSetpointselectionArray[i].addItem(language.getProperty("TKO_ThanosPane.Actuators.Actuators.cbSetpoint")+(j+1));
			}
			cbSetpointselectionArray[i].setBounds(284, 11, 121, 20);
			((JLabel)cbSetpointselectionArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelActuatorArray[i].add(cbSetpointselectionArray[i]);

			cbTemperatureselecionArray[i] = new JComboBox<String>();
			// Twenty-two entries: index 0 is the Thanos entry, indexes 1 to 20 are numbered 1 to
			// 20, and index 21 is the actuator entry. The index is what storeData writes.
			cbTemperatureselecionArray[i].addItem(language.getProperty("TKO_ThanosPane.Actuators.Actuators.cbThanos"));
			
			for (int j = 0; j < 20; j++) {
				cbTemperatureselecionArray[i].addItem(language.getProperty("TKO_ThanosPane.Actuators.Actuators.cbSetpoint")+(j+1));
			}
			cbTemperatureselecionArray[i].addItem(language.getProperty("TKO_ThanosPane.Actuators.Actuators.cbActuator"));
			cbTemperatureselecionArray[i].setBounds(284, 39, 121, 20);
			((JLabel)cbTemperatureselecionArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelActuatorArray[i].add(cbTemperatureselecionArray[i]);
			
			cbWindowstateArray[i] = new JComboBox<String>();
			// Windowstate and operating mode each offer two entries, stored as index 0 or 1.
			cbWindowstateArray[i].addItem(language.getProperty("TKO_ThanosPane.Actuators.Actuators.cbWindowState.0"));
			cbWindowstateArray[i].addItem(language.getProperty("TKO_ThanosPane.Actuators.Actuators.cbWindowState.1"));
			cbWindowstateArray[i].setBounds(284, 67, 121, 20);
			((JLabel)cbWindowstateArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelActuatorArray[i].add(cbWindowstateArray[i]);
			
			cbOperationmodeArray[i] = new JComboBox<String>();
			cbOperationmodeArray[i].addItem(language.getProperty("TKO_ThanosPane.Actuators.Actuators.cbOperatingMode.0"));
			cbOperationmodeArray[i].addItem(language.getProperty("TKO_ThanosPane.Actuators.Actuators.cbOperatingMode.1"));
			cbOperationmodeArray[i].setBounds(284, 95, 121, 20);
			((JLabel)cbOperationmodeArray[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panelActuatorArray[i].add(cbOperationmodeArray[i]);
			
			tfReceiverIDArray[i] = new JTextField();
			// A drop here accepts only sensors whose profile starts with A5-20-. It writes the
			// sensor's hex ID into the receiver field of the actuator tab currently shown.
			tfReceiverIDArray[i].setDragEnabled(true);
			tfReceiverIDArray[i].setTransferHandler(new CustomTransferHandlerReceiver());
			tfReceiverIDArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			tfReceiverIDArray[i].setDocument(new CheckDocumentMaxLenght(9));
			tfReceiverIDArray[i].setBounds(284, 143, 121, 20);
			panelActuatorArray[i].add(tfReceiverIDArray[i]);
			
			tfThanosIDArray[i] = new JTextField();
			tfThanosIDArray[i].setHorizontalAlignment(SwingConstants.CENTER);
			// Read-only. reloadData fills it from the two registers storeData steps over in each
			// actuator block.
			tfThanosIDArray[i].setEditable(false);
			tfThanosIDArray[i].setBounds(284, 173, 121, 20);
			panelActuatorArray[i].add(tfThanosIDArray[i]);
		}
		
		// Tab - Scheduler
		// ----------------------------------------

		final JTabbedPane panel_scheduler = new JTabbedPane(SwingConstants.TOP);
		panel_more.addTab(language.getProperty("TKO_ThanosPane.Scheduler.Panel"), null, panel_scheduler, null);
		// Fifteen scheduler tabs, numbered #1 to #15. Tab i writes five registers from 760 + 5 ×
		// i.
		panel_schedulerArray = new JPanel[15];
		chckbxMondayArray = new JCheckBox[15];
		chckbxTuesdayArray = new JCheckBox[15];
		chckbxWednesdayArray = new JCheckBox[15];
		chckbxThurdayArray = new JCheckBox[15];
		chckbxFridayArray = new JCheckBox[15];
		chckbxSaturdayArray = new JCheckBox[15];
		chckbxSundayArray = new JCheckBox[15];
		h12ButtonArray = new JRadioButton[15];
		h24ButtonArray = new JRadioButton[15];
		ButtonGroup[] hButtonGroupArray = new ButtonGroup[15];
		spActionValueArray = new JSpinner[15];
		cbHour = new JComboBox[15];
		cbMinute = new JComboBox[15];
		cbAction = new JComboBox[15];
		JLabel[] lblHourArray = new JLabel[15];
		JLabel[] lblMinuteArray = new JLabel[15];
		JLabel[] lblActionArray = new JLabel[15];

		for (int i = 0; i < 15; i++) {

			panel_schedulerArray[i] = new JPanel();
			panel_schedulerArray[i].setLayout(null);
			panel_scheduler.addTab("#".concat(""+(i+1)), null, panel_schedulerArray[i], null);
			
			chckbxMondayArray[i] = new JCheckBox(language.getProperty("TKO_ThanosPane.Scheduler.chkMonday"));
			// Seven day checkboxes in a column. storeData maps Monday to bit 0 up to Sunday to bit
			// 6.
			chckbxMondayArray[i].setBounds(270, 7, 139, 23);
			
			chckbxTuesdayArray[i] = new JCheckBox(language.getProperty("TKO_ThanosPane.Scheduler.chkTuesday"));
			chckbxTuesdayArray[i].setBounds(270, 33, 139, 23);
			
			chckbxWednesdayArray[i] = new JCheckBox(language.getProperty("TKO_ThanosPane.Scheduler.chkWednesday"));
			chckbxWednesdayArray[i].setBounds(270, 59, 139, 23);
			
			chckbxThurdayArray[i] = new JCheckBox(language.getProperty("TKO_ThanosPane.Scheduler.chkThursday"));
			chckbxThurdayArray[i].setBounds(270, 85, 139, 23);
			
			chckbxFridayArray[i] = new JCheckBox(language.getProperty("TKO_ThanosPane.Scheduler.chkFriday"));
			chckbxFridayArray[i].setBounds(270, 111, 139, 23);
			
			chckbxSaturdayArray[i] = new JCheckBox(language.getProperty("TKO_ThanosPane.Scheduler.chkSaturday"));
			chckbxSaturdayArray[i].setBounds(270, 137, 139, 23);
			
			chckbxSundayArray[i] = new JCheckBox(language.getProperty("TKO_ThanosPane.Scheduler.chkSunday"));
			chckbxSundayArray[i].setBounds(270, 163, 139, 23);
			
			panel_schedulerArray[i].add(chckbxMondayArray[i]);
			panel_schedulerArray[i].add(chckbxTuesdayArray[i]);
			panel_schedulerArray[i].add(chckbxWednesdayArray[i]);
			panel_schedulerArray[i].add(chckbxThurdayArray[i]);
			panel_schedulerArray[i].add(chckbxFridayArray[i]);
			panel_schedulerArray[i].add(chckbxSaturdayArray[i]);
			panel_schedulerArray[i].add(chckbxSundayArray[i]);
			
			h12ButtonArray[i] = new JRadioButton(language.getProperty("TKO_ThanosPane.Scheduler.rbtn12h"));
			h12ButtonArray[i].setHorizontalAlignment(SwingConstants.LEFT);
			h12ButtonArray[i].setBounds(6, 264, 50, 23);
			panel_schedulerArray[i].add(h12ButtonArray[i]);
			
			h24ButtonArray[i] = new JRadioButton(language.getProperty("TKO_ThanosPane.Scheduler.rbtn24h"));
			h24ButtonArray[i].setHorizontalAlignment(SwingConstants.LEFT);
			h24ButtonArray[i].setBounds(54, 264, 54, 23);
			panel_schedulerArray[i].add(h24ButtonArray[i]);
			
			// Each tab has its own button group, so 12h and 24h exclude each other only within one
			// tab.
			hButtonGroupArray[i] = new ButtonGroup();
			hButtonGroupArray[i].add(h12ButtonArray[i]);
			hButtonGroupArray[i].add(h24ButtonArray[i]);
			
			// 12h is selected before any listener is added. setSelected fires no action event
			// anyway, so this does not reach actionPerformed.
			h12ButtonArray[i].setSelected(true);
			h12ButtonArray[i].setActionCommand("12h");
			h12ButtonArray[i].addActionListener(this);
			h24ButtonArray[i].setActionCommand("24h");
			h24ButtonArray[i].addActionListener(this);
			
			cbHour[i] = new JComboBox<String>();
			cbHour[i].setBounds(121, 265, 139, 20);
			((JLabel)cbHour[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panel_schedulerArray[i].add(cbHour[i]);
			
			cbMinute[i] = new JComboBox<String>();
			// Minutes 0 to 9 get a leading zero, so the list reads 00 to 59 and the index is the
			// minute.
			for (int j = 0; j < 60; j++) {
				if (j < 10) {
					cbMinute[i].addItem("0".concat(String.valueOf(j)));
				} else {
					cbMinute[i].addItem(String.valueOf(j));
				}
			}
			cbMinute[i].setBounds(270, 265, 139, 20);
			((JLabel)cbMinute[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panel_schedulerArray[i].add(cbMinute[i]);
			
			cbAction[i] = new JComboBox<String>();
			// The action listener is added only after all 58 entries exist, so filling the box
			// fires nothing during construction. The command is the tab number as text, which the
			// default branch of actionPerformed parses.
			for (int j = 0; j < 58; j++) {
				cbAction[i].addItem(language.getProperty("TKO_ThanosPane.Scheduler.cbAction.".concat(String.valueOf(j))));
			}
			cbAction[i].setBounds(6, 359, 338, 20);
			cbAction[i].setActionCommand(String.valueOf(i));
			cbAction[i].addActionListener(this);
			((JLabel)cbAction[i].getRenderer()).setHorizontalAlignment(JLabel.CENTER);
			panel_schedulerArray[i].add(cbAction[i]);
			
			// A plain JSpinner starts with an integer model. actionPerformed and reloadData
			// replace it when an action needs a value.
			spActionValueArray[i] = new JSpinner();
			spActionValueArray[i].setEnabled(false);
			spActionValueArray[i].setBounds(349, 359, 60, 20);
			panel_schedulerArray[i].add(spActionValueArray[i]);
			
			lblHourArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Scheduler.lblHour"));
			lblHourArray[i].setBounds(121, 240, 46, 14);
			panel_schedulerArray[i].add(lblHourArray[i]);
			
			lblMinuteArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Scheduler.lblMinute"));
			lblMinuteArray[i].setBounds(270, 240, 46, 14);
			panel_schedulerArray[i].add(lblMinuteArray[i]);
			
			lblActionArray[i] = new JLabel(language.getProperty("TKO_ThanosPane.Scheduler.lblAction"));
			lblActionArray[i].setBounds(6, 334, 46, 14);
			panel_schedulerArray[i].add(lblActionArray[i]);
		}
		
		/** --- Set Hours --- */
		if (h12ButtonArray[0].isSelected()) {
			this.setHours(false);
		} else {
			this.setHours(true);
		}
		
		
	}



    /**
     * Rebuilds all fifteen hour lists in one form and selects the matching radio button in each
     * tab. Both forms have 24 entries whose index is the hour of day; index 13 shows as 13 in 24h
     * form and 01 pm in 12h form. removeAllItems drops the current selection, and the first item
     * added becomes selected again.
     */
    private void setHours(boolean state) {
        for (int i = 0; i < 15; i++) {
            cbHour[i].removeAllItems();

            // setSelected on a radio button fires no action event, so this does not re-enter
            // setTabHours.
            if (state) h24ButtonArray[i].setSelected(true);
            else h12ButtonArray[i].setSelected(true);
        }
        if (state) {
            for (int j = 0; j < 15; j++) {
                // Gives 24 entries, "00" through "23", so index equals the hour.
                for (int i = 0; i < 24; i++) {
                    if (i < 10) cbHour[j].addItem("0".concat(String.valueOf(i)));
                    else cbHour[j].addItem(String.valueOf(i));
                }
                cbHour[j].repaint();
            }
        } else {
            for (int j = 0; j < 15; j++) {
                // The 12h order is 12 am, 01 am to 11 am, 12 pm, then 01 pm to 11 pm. That places
                // midnight at index 0 and noon at index 12.
                cbHour[j].addItem("12 am");
                for (int i = 1; i < 12; i++) {
                    if (i < 10) cbHour[j].addItem("0" + i + " am");
                    else cbHour[j].addItem(i + " am");
                }
                cbHour[j].addItem("12 pm");
                for (int i = 1; i < 12; i++) {
                    if (i < 10) cbHour[j].addItem("0" + i + " pm");
                    else cbHour[j].addItem(i + " pm");
                }
                cbHour[j].repaint();
            }
        }
    }


    /**
     * Rebuilds the hour list of one scheduler tab in 12h or 24h form and keeps its selected hour.
     */
    private void setTabHours(int tab, boolean state) {
        // The index is read before removeAllItems so the same hour can be reselected. Index 15
        // becomes 03 pm in 12h form or 15 in 24h form.
        final int hour = cbHour[tab].getSelectedIndex();
        cbHour[tab].removeAllItems();
        for (int i = 0; i < 24; i++) {
            // i % 12 maps hours 0 and 12 to 12 and the rest to 1 to 11. So i = 0 gives 12 am and i
            // = 12 gives 12 pm, the same list setHours builds.
            final int shown = state ? i : (i % 12 == 0 ? 12 : i % 12);
            final String text = shown < 10 ? "0" + shown : String.valueOf(shown);
            cbHour[tab].addItem(state ? text : text + (i < 12 ? " am" : " pm"));
        }
        // If the list was empty, the saved index is -1 and this call clears the selection.
        cbHour[tab].setSelectedIndex(hour);
        cbHour[tab].repaint();
    }


    @Override
    public final JTabbedPane getTabbedPane() {
        // Returns the single tab pane built by the constructor. The same object is returned on
        // every call.
        return thanosPane;
    }


    @Override
    public final void setData(Object device, boolean storeData) {
        // The write-back runs while the static device still refers to the previous device, so
        // pending edits go to that device first. The new object must be a non-null TKO_Thanos: the
        // cast rejects other types and reloadData dereferences it.
        if (storeData) storeData();
        TKO_ThanosPane_Adv.device = (TKO_Thanos) device;
        reloadData();
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        // Dispatches on the action command. Commands are mkey1 and mkey4 to mkey7 from the
        // menu-button boxes, buttons from the allocation button, 12h or 24h from a scheduler radio
        // button, or a bare tab number from a scheduler action box. Combo selections made in code
        // arrive here too, including those from reloadData.
        switch (evt.getActionCommand()) {
            case "mkey1":
                // Functions 1 to 3 take a value from 1 to 6, and the model restarts at 1.
                // Functions 0, 4, 9, 10 and 13 take no value and force 0. The rest allow 0 to 9.
                // These groups match storeData, where 0, 4, 9, 10 and 13 become fixed codes that
                // ignore the spinner.
                switch (cbButton_1.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        // Installing a new model drops whatever value the spinner held before.
                        spMenuBtnMulti1.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti1.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti1.setEnabled(false);
                        spMenuBtnMulti1.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti1.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti1.setEnabled(true);
                        break;
                }
                break;
            case "mkey4":
                // Same rules as button 1, applied to button 4's spinner.
                switch (cbButton_4.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        spMenuBtnMulti4.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti4.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti4.setEnabled(false);
                        spMenuBtnMulti4.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti4.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti4.setEnabled(true);
                        break;
                }
                break;

            case "mkey5":
                // Same rules as button 1, applied to button 5's spinner.
                switch (cbButton_5.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        spMenuBtnMulti5.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti5.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti5.setEnabled(false);
                        spMenuBtnMulti5.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti5.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti5.setEnabled(true);
                        break;
                }
                break;
            case "mkey6":
                // Same rules as button 1, applied to button 6's spinner.
                switch (cbButton_6.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        spMenuBtnMulti6.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti6.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti6.setEnabled(false);
                        spMenuBtnMulti6.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti6.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti6.setEnabled(true);
                        break;
                }
                break;
            case "mkey7":
                // Same rules as button 1, applied to button 7's spinner.
                switch (cbButton_7.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        spMenuBtnMulti7.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti7.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti7.setEnabled(false);
                        spMenuBtnMulti7.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti7.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti7.setEnabled(true);
                        break;
                }
                break;
            case "buttons":
                // Each click creates and shows a new window; earlier ones are not reused.
                new TKO_Thanos_Pictures().setVisible(true);
                break;
            case "12h":
            case "24h":
                // Finds the tab whose radio button sent the event and rebuilds only that tab's
                // hour list, keeping its selected hour. Other tabs keep their current form.
                for (int i = 0; i < 15; i++) {
                    if (evt.getSource() == h12ButtonArray[i] || evt.getSource() == h24ButtonArray[i]) {
                        setTabHours(i, "24h".equals(evt.getActionCommand()));
                    }
                }
                break;
            default:
                // any other command is the row index of an action combo box
                try {
                    // A command that is not a number, or a number outside 0 to 14, ends in the
                    // catch below and only prints a stack trace.
                    final int ID = Integer.parseInt(evt.getActionCommand());
                    if (cbAction[ID].getSelectedIndex() > 0 && cbAction[ID].getSelectedIndex() < 7) {
                        // Actions 1 to 6 use the range of setpoint 1 to 6, and the start value is
                        // 0.0 moved into that range. Both range spinners must hold Double values
                        // for these casts.
                        final int sp = cbAction[ID].getSelectedIndex() - 1;
                        final double lower = ((Double) spLowerrangeArray[sp].getValue()).doubleValue();
                        final double upper = ((Double) spUpperrangeArray[sp].getValue()).doubleValue();
                        spActionValueArray[ID].setModel(new SpinnerNumberModel(Math.min(Math.max(0.0, lower), upper), lower, upper, 0.1));
                        spActionValueArray[ID].setEnabled(true);
                    } else if (cbAction[ID].getSelectedIndex() > 26 && cbAction[ID].getSelectedIndex() < 49) {
                        spActionValueArray[ID].setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spActionValueArray[ID].setEnabled(true);
                    } else {
                        // Every other action, including 0, only disables the spinner and leaves
                        // its model and value as they were. storeData writes 0 for these actions
                        // regardless.
                        spActionValueArray[ID].setEnabled(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        }
    }





	@Override
	public final void storeData() {

		// Does nothing without a device. Each commitEdit pushes text typed into a spinner editor
		// into its model so getValue returns it. A ParseException from unparsable text is
		// swallowed and the spinner keeps its last valid value.
		if(device != null){
			try {
				spPasscodeconfigurationmenu.commitEdit();
			} catch (Exception e){}
			try {
				spTemperatureoffset.commitEdit();
			} catch (Exception e){}
			try {
				spHumidityoffset.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnessdisplayactive.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnessdisplaydimmed.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnessdisplaystandby.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnesskeysactive.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnesskeysdimmed.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnesskeysstandby.commitEdit();
			} catch (Exception e){}
			try {
				spNumberofsubmenus.commitEdit();
			} catch (Exception e){}
			try {
				spDurationofdisplayedvalue.commitEdit();
			} catch (Exception e){}
			try {
				spDurationofcleaningmode.commitEdit();
			} catch (Exception e){}
			try {
				spSwitchingtimeactive.commitEdit();
			} catch (Exception e){}
			try {
				spSwitchingtimedimmed.commitEdit();
			} catch (Exception e){}
			try {
				spDisplaytimemenu.commitEdit();
			} catch (Exception e){}
			try {
				spDisplaytimeaction.commitEdit();
			} catch (Exception e){}
			try {
				spDisplaytimesubmenu.commitEdit();
			} catch (Exception e){}
			try {
				spLowestfanstage.commitEdit();
			} catch (Exception e){}
			try {
				spBypasstime.commitEdit();
			} catch (Exception e){}
			try {
				spLoweringvalue.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti1.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti4.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti5.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti6.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti7.commitEdit();
			} catch (Exception e){}

			try {
				spKeypressvolume.commitEdit();
			} catch (Exception e){}
			try {
				spClipChannel.commitEdit();
			} catch (Exception e){}
			// The array spinners are committed the same way. The loops use each array's own
			// length.
			for(int i = 0; i < spBtnChannelArray.length; i++){
				try {
					spBtnChannelArray[i].commitEdit();
				} catch (Exception e){}
			}
			for(int i = 0; i < spUpperrangeArray.length; i++){
				try {
					spUpperrangeArray[i].commitEdit();
				} catch (Exception e){}
			}

			for(int i = 0; i < spLowerrangeArray.length; i++){
				try {
					spLowerrangeArray[i].commitEdit();
				} catch (Exception e){}
			}

			for(int i = 0; i < spStepsizeArray.length; i++){
				try {
					spStepsizeArray[i].commitEdit();
				} catch (Exception e){}
			}

			for(int i = 0; i < spBasesetpointafterArray.length; i++){
				try {
					spBasesetpointafterArray[i].commitEdit();
				} catch (Exception e){}
			}


			// Disabled action spinners are committed too. Their values are only written for
			// actions 1 to 6 and 27 to 48.
			for(int i = 0; i < spActionValueArray.length; i++){
				try {
					spActionValueArray[i].commitEdit();
				} catch (Exception e){}
			}


			// All results are written into the array getRegisterArrayAC returns. Positions not
			// assigned below keep what they held. Each index is a register number that reloadData
			// reads at the same position.
			final int[] newConfig = device.getRegisterArrayAC();
			byte[] twoBA = new byte[2];
			int cInt1;
			int cInt2;
			final byte[] bs1 = new byte[2];

			// Combo indexes go straight into registers 110 to 119, so an item's position in its
			// box is its stored value.
			newConfig[110] = cbAutomatickeylock.getSelectedIndex();
			newConfig[111] = cbShowchannelnumbers.getSelectedIndex();
			newConfig[112] = cbShowchannelnumber.getSelectedIndex();
			newConfig[113] = cbDeviceorientation.getSelectedIndex();
			// The Integer cast relies on the integer model the constructor gave this spinner. The
			// same holds for every Integer cast below.
			newConfig[114] = ((Integer)spKeypressvolume.getValue());
			newConfig[115] = cbShowcalendardate.getSelectedIndex();
			newConfig[116] = cbShowtimeofday.getSelectedIndex();
			newConfig[117] = cbTimemode.getSelectedIndex();
			newConfig[118] = cbModeafterreset.getSelectedIndex();
			newConfig[119] = cbModeselection.getSelectedIndex();
			// Offsets are stored in tenths, rounded to the nearest tenth. For example, -1.5
			// gives -15.
			newConfig[120] = (int) Math.round(((Double)spTemperatureoffset.getValue()) * 10);
			newConfig[121] = cbTemperatureAppearance.getSelectedIndex();
			newConfig[122] = cbShowondisplay_1.getSelectedIndex();
			// Register 124 is not written. Humidity settings continue at register 125.
			newConfig[123] = cbTemperatureUnit.getSelectedIndex();

			//0x7D
			newConfig[125] = (int) Math.round(((Double)spHumidityoffset.getValue()) * 10);
			newConfig[126] = cbHumidityappearance.getSelectedIndex();
			//TEMPERATURE / HUMIDITY Show on display
			newConfig[127] = cbShowondisplay_2.getSelectedIndex();
			newConfig[130] = cbBackgroundcolor.getSelectedIndex();
			newConfig[131] = ((Integer)spBrightnessdisplayactive.getValue());
			newConfig[132] = ((Integer)spBrightnessdisplaydimmed.getValue());
			newConfig[133] = ((Integer)spBrightnessdisplaystandby.getValue());
			newConfig[134] = ((Integer)spBrightnesskeysactive.getValue());
			newConfig[135] = ((Integer)spBrightnesskeysdimmed.getValue());
			newConfig[136] = ((Integer)spBrightnesskeysstandby.getValue());
			// Registers 137 and 144 are written only when register 107 of this same array is 0;
			// otherwise they keep their content. reloadData applies the same test to its own array
			// when enabling the two spinners.
			if (newConfig[107] == 0){
				newConfig[137] = ((Integer)spNumberofsubmenus.getValue());
			}
			// display
			newConfig[138] = ((Integer)spDurationofdisplayedvalue.getValue());
			newConfig[139] = ((Integer)spDurationofcleaningmode.getValue());
			newConfig[140] = ((Integer)spSwitchingtimeactive.getValue());
			newConfig[141] = ((Integer)spSwitchingtimedimmed.getValue());
			//0x8E
			newConfig[142] = ((Integer)spDisplaytimemenu.getValue());
			newConfig[143] = ((Integer)spDisplaytimeaction.getValue());
			if (newConfig[107] == 0){
				newConfig[144] = ((Integer)spDisplaytimesubmenu.getValue());
			}

			newConfig[145] = cbSeperatorline_1.getSelectedIndex();
			newConfig[146] = cbSeperatorline_2.getSelectedIndex();
			newConfig[147] = cbSeperatorline_3.getSelectedIndex();

			//0x94
			newConfig[148] = cbSeperatorline_4.getSelectedIndex();
			newConfig[149] = cbSeperatorline_5.getSelectedIndex();
			newConfig[150] = cbShowmainmenu.getSelectedIndex();
			//0x97 98
			newConfig[151] = ((Integer)spPasscodeconfigurationmenu.getValue());
			//0x9B 9C
			if(cbClip.getSelectedIndex()==0){
				// Clip index 0 stores 0. Otherwise the channel goes into the first byte and index
				// + 0x9F into the second, and Tools.toInt joins them. Clip index 3 contributes
				// 0xA2, which reloadData turns back into 3 by subtracting 159.
				newConfig[155] = 0;
			}else{
				cInt1 = ((Integer)spClipChannel.getValue());
				cInt2 = cbClip.getSelectedIndex() + 0x9F;
				twoBA[0] = (byte)cInt1;
				twoBA[1] = (byte)cInt2;
				newConfig[155] = Tools.toInt(twoBA[0], twoBA[1]);
			}

			// Worked codes: function 2 with spinner 3 gives 2 << 12 | 3 = 0x2003. Function 6 with
			// spinner 2 gives 2 << 8 | 9 = 0x209. Function 12 with spinner 0 gives 13, which
			// reloadData also maps to index 12. Functions 4, 9, 10 and 13 give the fixed codes 7,
			// 12, 192 and 15.
			switch(cbButton_1.getSelectedIndex()){
			case 0:
				newConfig[156] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[156] = cbButton_1.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti1.getValue());
				break;
			case 4:
				newConfig[156] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[156] = ((Integer)spMenuBtnMulti1.getValue()) << 8 |  (cbButton_1.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[156] = 12;
				break;
			case 10:
				newConfig[156] = 192;
				break;
			case 11:
				newConfig[156] = ((Integer)spMenuBtnMulti1.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[156] = ((Integer)spMenuBtnMulti1.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[156] = 15;
				break;
			}

			// Same encoding as button 1, for button 4, written to register 157.
			switch(cbButton_4.getSelectedIndex()){
			case 0:
				newConfig[157] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[157] = cbButton_4.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti4.getValue());
				break;
			case 4:
				newConfig[157] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[157] = ((Integer)spMenuBtnMulti4.getValue()) << 8 |  (cbButton_4.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[157] = 12;
				break;
			case 10:
				newConfig[157] = 192;
				break;
			case 11:
				newConfig[157] = ((Integer)spMenuBtnMulti4.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[157] = ((Integer)spMenuBtnMulti4.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[157] = 15;
				break;
			}

			// Same encoding as button 1, for button 5, written to register 158.
			switch(cbButton_5.getSelectedIndex()){
			case 0:
				newConfig[158] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[158] = cbButton_5.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti5.getValue());
				break;
			case 4:
				newConfig[158] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[158] = ((Integer)spMenuBtnMulti5.getValue()) << 8 |  (cbButton_5.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[158] = 12;
				break;
			case 10:
				newConfig[158] = 192;
				break;
			case 11:
				newConfig[158] = ((Integer)spMenuBtnMulti5.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[158] = ((Integer)spMenuBtnMulti5.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[158] = 15;
				break;
			}

			// Same encoding as button 1, for button 6, written to register 159.
			switch(cbButton_6.getSelectedIndex()){
			case 0:
				newConfig[159] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[159] = cbButton_6.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti6.getValue());
				break;
			case 4:
				newConfig[159] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[159] = ((Integer)spMenuBtnMulti6.getValue()) << 8 |  (cbButton_6.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[159] = 12;
				break;
			case 10:
				newConfig[159] = 192;
				break;
			case 11:
				newConfig[159] = ((Integer)spMenuBtnMulti6.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[159] = ((Integer)spMenuBtnMulti6.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[159] = 15;
				break;
			}

			// Same encoding as button 1, for button 7, written to register 160.
			switch(cbButton_7.getSelectedIndex()){
			case 0:
				newConfig[160] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[160] = cbButton_7.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti7.getValue());
				break;
			case 4:
				newConfig[160] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[160] = ((Integer)spMenuBtnMulti7.getValue()) << 8 |  (cbButton_7.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[160] = 12;
				break;
			case 10:
				newConfig[160] = 192;
				break;
			case 11:
				newConfig[160] = ((Integer)spMenuBtnMulti7.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[160] = ((Integer)spMenuBtnMulti7.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[160] = 15;
				break;
			}
			//0xA1-0xB8

			for(int i = 0; i < 24; i++){
				// A fresh byte pair for each row. Row i goes to register 161 + i, so buttons 8 to
				// 31 fill registers 161 to 184, encoded like the clip.
				twoBA =new byte[2];
				if(comboBox_btnArray[i].getSelectedIndex()==0){
					newConfig[i+161] = 0;
				}else{
					cInt1 = ((Integer) spBtnChannelArray[i].getValue()).intValue();
					cInt2 = comboBox_btnArray[i].getSelectedIndex() + 0x9F;
					twoBA[0] = (byte)cInt1;
					twoBA[1] = (byte)cInt2;
					newConfig[i+161] = Tools.toInt(twoBA[0], twoBA[1]);
				}
			}

			//Meldungstyp - OnOff
			newConfig[185] = cbLightonoff.getSelectedIndex();
			//Meldungstyp - Dimm
			newConfig[186] = cbLightdimm.getSelectedIndex();
			//Meldungstyp - z.B. Sonnenschutz
			newConfig[187] = cbShutterblinds.getSelectedIndex();
			//Meldungstyp - universal OnOff
			newConfig[188] = cbUniversalonoff.getSelectedIndex();
			//Meldungstyp - universal up/down
			newConfig[189] = cbUniversalupdown.getSelectedIndex();
			//Meldungstyp - universal szene
			newConfig[190] = cbUniversalscene.getSelectedIndex();

			// Each setpoint takes 26 registers: four tenth-scaled values, four indexes, three unit
			// characters, fourteen name characters and the EEP index. The six blocks fill 200 to
			// 355. Values are rounded tenths, so an upper range of 26.5 becomes 265.
			int baseIndex = 200;
			for(int i = 0; i < 6; i++){
				newConfig[baseIndex++] = (int) Math.round(((Double)spUpperrangeArray[i].getValue()) * 10);
				newConfig[baseIndex++] = (int) Math.round(((Double)spLowerrangeArray[i].getValue()) * 10);
				newConfig[baseIndex++] = (int) Math.round(((Double)spStepsizeArray[i].getValue()) * 10);
				newConfig[baseIndex++] = (int) Math.round(((Double)spBasesetpointafterArray[i].getValue()) * 10);
				newConfig[baseIndex++] = cbAppearancesetpointArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbAppearanceintosetpointArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbShoweffectivevalueArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbOffsetvalueArray[i].getSelectedIndex();
				// Both branches write 176 and 32 around the letter. reloadData only checks whether
				// the three characters contain F.
				if(cbSPunitArray[i].getSelectedIndex()==0){ //°F
					newConfig[baseIndex++] = 176;//°
					newConfig[baseIndex++] = 70;//F
					newConfig[baseIndex++] = 32;
				}else{ //°C
					newConfig[baseIndex++] = 176;//°
					newConfig[baseIndex++] = 67;//C
					newConfig[baseIndex++] = 32;
				}

				// An empty name writes fourteen zeros. Otherwise the characters come first and
				// spaces (32) fill the rest, so Room gives four character codes and ten 32s.
				// Characters beyond fourteen are dropped, and each char is stored as its UTF-16
				// code.
				for(int j = 0; j < 14; j++){
					if (tfSPNameArray[i].getText().length() == 0){
						newConfig[baseIndex++] = 0;
					}else if (j < tfSPNameArray[i].getText().length()){
						newConfig[baseIndex++] = tfSPNameArray[i].getText().charAt(j);
					}else{
						newConfig[baseIndex++] = 32;
					}
				}
				// The EEP index closes the block. baseIndex then points at the first register of
				// the next setpoint.
				newConfig[baseIndex++] = cbEEPArray[i].getSelectedIndex();
			}

			// Occupancy settings fill registers 360 to 364 in the order state, show, bypass time,
			// lowering value and setpoint shift.
			newConfig[360] = cbOccupancystateafter.getSelectedIndex();
			newConfig[361] = cbShowoccupancyafter.getSelectedIndex();
			newConfig[362] = ((Integer)spBypasstime.getValue());
			// Stored as truncated tenths offset by 30000, so -2.0 gives 29980 and 2.0 gives 30020.
			// reloadData subtracts 30000 and divides by ten.
			newConfig[363] = (int) (((Double)spLoweringvalue.getValue()) * 10) + 30000;
			newConfig[364] = cbSetpointshift.getSelectedIndex();
			//fan coil stages
			if(cbFancoilstages.getSelectedIndex() <4){
				// Indexes 0 to 3 are stored as they are; index 4 gives 4 + 0xFF00 - 3 = 0xFF01, up
				// to 0xFF03 for index 6. reloadData reverses this by subtracting 0xFF00 and adding
				// 3.
				newConfig[365] = cbFancoilstages.getSelectedIndex();
			}else{
				newConfig[365] = cbFancoilstages.getSelectedIndex()+0xFF00-3;
			}

			if(cbStageafterreset.getSelectedIndex() < 4){
				// Here the offset is 4, not 3, so index 4 gives 0xFF00 and index 7 gives 0xFF03.
				// reloadData adds 4 back.
				newConfig[366] = cbStageafterreset.getSelectedIndex();
			}else{
				newConfig[366] = cbStageafterreset.getSelectedIndex()+0xFF00-4;
			}

			newConfig[367] = cbDisplayedstageafter.getSelectedIndex();
			newConfig[368] = cbDisplayedstageinauto.getSelectedIndex();
			newConfig[369] = cbFanstageoff.getSelectedIndex();
			newConfig[370] = ((Integer)spLowestfanstage.getValue());

			// messages, two characters per register
			final byte[] bs = new byte[2];
			// Each of the eight messages fills seven registers from 375, ending at 430. Each
			// branch advances j by one, so one loop pass takes two characters. Bytes keep only the
			// low eight bits of each char. Hi gives H and i in the first register, then spaces; an
			// empty text gives zeros.
			baseIndex = 375;
			for(int i = 0; i < 8; i++){

				int j = 0;
				while(j < 14){
					if (tfMessageArray[i].getText().length() == 0){
						cInt1 = 0;
						j++;
					}else if (j < tfMessageArray[i].getText().length()){
						cInt1 = tfMessageArray[i].getText().charAt(j);
						j++;
					}else{
						cInt1 = 32;
						j++;
					}

					if (tfMessageArray[i].getText().length() == 0){
						cInt2 = 0;
						j++;
					}else if (j < tfMessageArray[i].getText().length()){
						cInt2 = tfMessageArray[i].getText().charAt(j);
						j++;
					}else{
						cInt2 = 32;
						j++;
					}

					newConfig[baseIndex++] = Tools.toInt((byte)cInt1,(byte) cInt2);
				}
			}

			// Input i goes to register 435 + i. Right index 5 with left index 1 is stored as 261.
			for(int i = 0; i < 4; i++){
				if(cbInputLeft[i].getSelectedIndex()==0){
					newConfig[i + 435] = cbInputRight[i].getSelectedIndex();
				}else{
					newConfig[i + 435] = cbInputRight[i].getSelectedIndex() + 256;
				}
			}

			// Each external value takes 17 registers from 440: three unit characters, then
			// fourteen name characters. The block ends at 541. Empty text gives zeros and shorter
			// text is padded with 32.
			baseIndex = 440;
			for(int i = 0; i < 6; i++){
				for( int j = 0; j<3; j++){
					if (tfEVunitArray[i].getText().length() == 0){
						newConfig[baseIndex++] = 0;
					}else if (j < tfEVunitArray[i].getText().length()){
						newConfig[baseIndex++] = tfEVunitArray[i].getText().charAt(j);
					}else{
						newConfig[baseIndex++] = 32;
					}
				}
				for(int j = 0; j < 14; j++){
					if (tfEVnameArray[i].getText().length() == 0){
						newConfig[baseIndex++] = 0;
					}else if (j < tfEVnameArray[i].getText().length()){
						newConfig[baseIndex++] = tfEVnameArray[i].getText().charAt(j);
					}else{
						newConfig[baseIndex++] = 32;
					}
				}
			}

			// Bit i of register 542 is the show flag and bit i of 543 the appearance flag for
			// value i + 1. Showing only values 1 and 3 sets bits 0 and 2, giving 5 if the other
			// bits were clear. Bits 6 and up keep their state.
			for(int i = 0; i < 6; i++){
				if (cbShowArray[i].getSelectedIndex() == 1){
					// value on display
					newConfig[542] = Tools.setBit(newConfig[542], i);
				}else{
					// no value on display
					newConfig[542] = Tools.clearBit(newConfig[542], i);
				}
				if (cbAppearanceArray[i].getSelectedIndex() == 1){
					// icon on display
					newConfig[543] = Tools.setBit(newConfig[543], i);
				}else{
					// value on display
					newConfig[543] = Tools.clearBit(newConfig[543], i);
				}
			}

			// sensors
			String orgTxt;
			String idTxt;
			String funcTxt;
			String typeTxt;
			// Each of the 20 sensors takes seven registers from 545: three indexes, ID high word,
			// ID low word, ORG, and one FUNC/TYPE word. The block ends at 684.
			baseIndex = 545;
			for(int i = 0; i < 20; i++){
				newConfig[baseIndex++] = cbAlarmCommunicationArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbRepresentSensorValueArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbSensorValueArray[i].getSelectedIndex();
				idTxt = tfSensorIDArray[i].getText();
				orgTxt = tfSensorORGArray[i].getText();
				funcTxt = tfSensorFUNCArray[i].getText();
				typeTxt = tfSensorTYPEArray[i].getText();
				// Uppercasing makes the checks against FFFFFFFF and FF and the ORG lookup below
				// work the same for lowercase input.
				idTxt = idTxt.toUpperCase();
				orgTxt = orgTxt.toUpperCase();
				funcTxt = funcTxt.toUpperCase();
				typeTxt = typeTxt.toUpperCase();

				// Short IDs are padded with leading zeros to eight digits, so 1A2B becomes
				// 00001A2B.
				for(int j = idTxt.length(); j < 8; j++){
					idTxt = '0' + idTxt;
				}
				// A one-digit code gets a leading zero, so 5 becomes 05.
				if(orgTxt.length()==1){
					orgTxt = '0' + orgTxt;
				}
				if(funcTxt.length()==1){
					funcTxt = '0' + funcTxt;
				}
				if(typeTxt.length()==1){
					typeTxt = '0' + typeTxt;
				}

				// An all-F or all-zero ID, or FF in any code, marks an empty slot. The registers
				// get all-F values and the four fields are cleared on screen.
				if ( idTxt.equals("FFFFFFFF") || idTxt.equals("00000000") ||
						orgTxt.equals("FF") ||
						funcTxt.equals("FF") ||
						typeTxt.equals("FF")){
						idTxt ="FFFFFFFF";
						orgTxt ="FF";
						funcTxt ="FF";
						typeTxt ="FF";
						tfSensorIDArray[i].setText("");
						tfSensorORGArray[i].setText("");
						tfSensorFUNCArray[i].setText("");
						tfSensorTYPEArray[i].setText("");
				}else{
// The ORG code typed on screen is replaced by the code stored in the register: A5 becomes 07, D5
// becomes 06 and F6 becomes 05. reloadData maps them back. Valid entries are written back
// uppercased and padded. Any other ORG empties the slot.
switch(orgTxt){
case "A5" :
	tfSensorIDArray[i].setText(idTxt);
	tfSensorORGArray[i].setText(orgTxt);
	tfSensorFUNCArray[i].setText(funcTxt);
	tfSensorTYPEArray[i].setText(typeTxt);
	orgTxt = "07";
	break;
case "D5" :
	tfSensorORGArray[i].setText(orgTxt);
	tfSensorFUNCArray[i].setText(funcTxt);
	tfSensorTYPEArray[i].setText(typeTxt);
	orgTxt = "06";
	break;
case "F6" :
	tfSensorIDArray[i].setText(idTxt);
	tfSensorORGArray[i].setText(orgTxt);
	tfSensorFUNCArray[i].setText(funcTxt);
	tfSensorTYPEArray[i].setText(typeTxt);
	orgTxt = "05";
	break;
default :
	idTxt ="FFFFFFFF";
	orgTxt ="FF";
	funcTxt ="FF";
	typeTxt ="FF";
	tfSensorIDArray[i].setText("");
	tfSensorORGArray[i].setText("");
	tfSensorFUNCArray[i].setText("");
	tfSensorTYPEArray[i].setText("");
}
				}

				// The eight hex digits are split into two 16-bit registers. For example, ID "1A2B"
				// is padded to "00001A2B" and gives 0x0000 and 0x1A2B. Text that does not parse
				// as hex empties the slot the same way as an invalid ID.
				int idHigh;
				int idLow;
				int org;
				int funcType;
				try {
					idHigh = Integer.parseInt(idTxt.substring(0, 4), 16);
					idLow = Integer.parseInt(idTxt.substring(4), 16);
					org = Integer.parseInt(orgTxt, 16);
					// FUNC and TYPE are joined before parsing, so FUNC 02 and TYPE 05 give 0x0205,
					// or 517, in one register.
					funcType = Integer.parseInt(funcTxt +""+ typeTxt, 16);
				} catch (NumberFormatException e) {
					idHigh = 0xFFFF;
					idLow = 0xFFFF;
					org = 0xFF;
					funcType = 0xFFFF;
					tfSensorIDArray[i].setText("");
					tfSensorORGArray[i].setText("");
					tfSensorFUNCArray[i].setText("");
					tfSensorTYPEArray[i].setText("");
				}
				newConfig[baseIndex++] = idHigh;
				newConfig[baseIndex++] = idLow;
				newConfig[baseIndex++] = org;
				newConfig[baseIndex++] = funcType;

			}

			// The three actuator alarm indexes go to registers 690, 691 and 692, before the first
			// actuator block.
			newConfig[690] = cbAlarmbattery.getSelectedIndex();
			newConfig[691] = cbAlarmerror.getSelectedIndex();
			newConfig[692] = cbAlarmcommunication.getSelectedIndex();

			String receiver;
			// Each of the eight actuators takes eight registers from 693: four indexes, two
			// receiver ID words and two more words this loop steps over. The block ends at 756.
			// reloadData shows those last two words as the read-only Thanos ID.
			baseIndex = 693;
			for(int i = 0; i< 8; i++){
				newConfig[baseIndex++] = cbSetpointselectionArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbTemperatureselecionArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbWindowstateArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbOperationmodeArray[i].getSelectedIndex();
				receiver = tfReceiverIDArray[i].getText();
				idTxt = receiver;
				idTxt = idTxt.toUpperCase();

				for(int j = idTxt.length(); j < 8; j++){
					idTxt = '0' + idTxt;
				}

				// An empty, all-F or all-zero receiver stores 0xFFFF twice and clears the field. A
				// valid ID is written back padded and uppercased. Text that does not parse as hex
				// is also stored as 0xFFFF twice.
				if ( idTxt.equals("FFFFFFFF") || idTxt.equals("00000000")){
					idTxt ="FFFFFFFF";
					tfReceiverIDArray[i].setText("");
					newConfig[baseIndex++] = 0xFFFF;
					newConfig[baseIndex++] = 0xFFFF;
				}else{
					try {
						newConfig[baseIndex] = Integer.parseInt(idTxt.substring(0, 4), 16);
						newConfig[baseIndex + 1] = Integer.parseInt(idTxt.substring(4), 16);
						tfReceiverIDArray[i].setText(idTxt);
					} catch (NumberFormatException e) {
						newConfig[baseIndex] = 0xFFFF;
						newConfig[baseIndex + 1] = 0xFFFF;
						tfReceiverIDArray[i].setText("");
					}
					baseIndex += 2;
				}


				// two registers left untouched
				baseIndex++;
				baseIndex++;
			}

			int day;

			// Each of the 15 scheduler entries takes five registers from 0x2F8 (760): day mask,
			// hour index, minute index, action index and value. The block ends at 834. Monday is
			// bit 0 and Sunday bit 6, so Monday plus Friday gives 1 + 16 = 17.
			baseIndex = 0x2F8;
			for(int i = 0; i < 15; i++){
				day = 0;

				if(chckbxMondayArray[i].isSelected()){
					day = Tools.setBit(day, 0);
				}
				if(chckbxTuesdayArray[i].isSelected()){
					day = Tools.setBit(day, 1);
				}
				if(chckbxWednesdayArray[i].isSelected()){
					day = Tools.setBit(day, 2);
				}
				if(chckbxThurdayArray[i].isSelected()){
					day = Tools.setBit(day, 3);
				}
				if(chckbxFridayArray[i].isSelected()){
					day = Tools.setBit(day, 4);
				}
				if(chckbxSaturdayArray[i].isSelected()){
					day = Tools.setBit(day, 5);
				}
				if(chckbxSundayArray[i].isSelected()){
					day = Tools.setBit(day, 6);
				}

				// With no day ticked, four zeros are written here and the trailing write below
				// adds the fifth. The whole entry is zero, and reloadData shows it as unused.
				if(day==0){
					newConfig[baseIndex++] = 0;
					newConfig[baseIndex++] = 0;
					newConfig[baseIndex++] = 0;
					newConfig[baseIndex++] = 0;
				}else{
					// The hour index is the hour of day in either 12h or 24h form, so the stored
					// value does not depend on the form.
					newConfig[baseIndex++] = day;
					newConfig[baseIndex++] = cbHour[i].getSelectedIndex();
					newConfig[baseIndex++] = cbMinute[i].getSelectedIndex();
					newConfig[baseIndex++] = cbAction[i].getSelectedIndex();

					// Action 0 writes nothing in this branch and falls through to the trailing
					// zero.
					if(cbAction[i].getSelectedIndex()==0){
					}else if (cbAction[i].getSelectedIndex()>0 && cbAction[i].getSelectedIndex()<7){	// 1-6
						// Actions 1 to 6 store rounded tenths, so 21.5 becomes 215. The Double
						// cast needs the model that actionPerformed or reloadData installed. The
						// continue skips the trailing zero because the value already filled the
						// fifth register.
						newConfig[baseIndex++] = (int) Math.round(((Double)spActionValueArray[i].getValue()) * 10);
						continue;
					}else if ((cbAction[i].getSelectedIndex()<=6|| cbAction[i].getSelectedIndex()>= 27)
							&& cbAction[i].getSelectedIndex()>26 && cbAction[i].getSelectedIndex()<49 ){	// 27-48
						// The combined test holds only for actions 27 to 48, whose whole-number
						// value is written as it is.
						newConfig[baseIndex++] = ((Integer)spActionValueArray[i].getValue());
						continue;
					}
				}
				// Writes the fifth register of the entry for every case that did not continue
				// above.
				newConfig[baseIndex++] = 0;
			}

			// device description, two characters per register
			baseIndex = 835;
			String shortInfo;

			// The description takes registers 835 to 841. A null description zeroes all seven, and
			// an empty one also produces zeros through the loop. Only the first 14 characters are
			// kept, two per register, in the same order as the messages.
			if(device.getDescription()==null){
				for(int i=835; i<842; i++) {
					newConfig[i] = 0;
				}
			}else{
				shortInfo = device.getDescription();
				int j = 0;
				while(j < 14){
					if (shortInfo.length() == 0){	// 00 00
						cInt1 = 0;
						j++;
					}else if (j < shortInfo.length()){	// Character of device description
						cInt1 = shortInfo.charAt(j);
						j++;
					}else{ //padding
						cInt1 = 32;
						j++;
					}
					if (shortInfo.length() == 0){
						cInt2 = 0;
						j++;
					}else if (j < shortInfo.length()){
						cInt2 = shortInfo.charAt(j);
						j++;
					}else{
						cInt2 = 32;
						j++;
					}
					newConfig[baseIndex++] = Tools.toInt((byte)cInt1, (byte)cInt2);
				}
			}
		}
	}

	
//---Methods---
	
	

	
	
	
	


	/* (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#reloadData()
	 */
	@Override
	public final void reloadData() {
		// Fills every control from the device's registers and does nothing when the device's
		// EnOcean ID is -1. setSelectedIndex rejects an index outside its list, so each combo
		// register must hold a valid index. Selections made here fire actionPerformed, so wherever
		// a listener replaces a spinner model, the value is set after the selection.
		if(TKO_ThanosPane_Adv.device.getEnoceanID()!=-1){
		
			// The positions mirror storeData, but this array comes from getRegisterArrayDevice,
			// not getRegisterArrayAC.
			int[] data = TKO_ThanosPane_Adv.device.getRegisterArrayDevice();
			
			// versions
			tfBootloader.setText(Tools.toHexString(data[102]));
			tfOperatingunit.setText(Tools.toHexString(data[103]));
			tfNetunit.setText(Tools.toHexString(data[104]));
			tfTouchpanel.setText(data[105]+"");
			tfParameter.setText(data[106]+"");
			
			// header
			if(data[107] == 0)
				rdbtnS.setSelected(true);
			else
				rdbtnL.setSelected(true);
			// Any nonzero value in register 108 ticks the box; only 0 clears it.
			if(		data[108] == 0)
				chkBoxHumiditysensor.setSelected(false);
			else
				chkBoxHumiditysensor.setSelected(true);
			
			// mainsettings
			cbAutomatickeylock.setSelectedIndex(data[110]);
			cbShowchannelnumbers.setSelectedIndex(data[111]);
			cbShowchannelnumber.setSelectedIndex(data[112]);
			cbDeviceorientation.setSelectedIndex(data[113]);
			spKeypressvolume.setValue(data[114]);
			cbShowcalendardate.setSelectedIndex(data[115]);
			cbShowtimeofday.setSelectedIndex(data[116]);
			cbTimemode.setSelectedIndex(data[117]);
			cbModeafterreset.setSelectedIndex(data[118]);
			cbModeselection.setSelectedIndex(data[119]);
			// Offsets are signed 16-bit tenths, so 15 shows as 1.5 and 65511 as -2.5.
			spTemperatureoffset.setValue((short) data[120]/10.0);
			cbTemperatureAppearance.setSelectedIndex(data[121]);
			cbShowondisplay_1.setSelectedIndex(data[122]);
			cbTemperatureUnit.setSelectedIndex(data[123]);
			spHumidityoffset.setValue((short) data[125]/10.0);
			cbHumidityappearance.setSelectedIndex(data[126]);
			cbShowondisplay_2.setSelectedIndex(data[127]);
			
			// display
			cbBackgroundcolor.setSelectedIndex(data[130]);
			// Brightness registers 131 to 136 go straight into spinners whose models accept 0 to
			// 100.
			spBrightnessdisplayactive.setValue(data[131]);
			spBrightnessdisplaydimmed.setValue(data[132]);
			spBrightnessdisplaystandby.setValue(data[133]);
			spBrightnesskeysactive.setValue(data[134]);
			spBrightnesskeysdimmed.setValue(data[135]);
			spBrightnesskeysstandby.setValue(data[136]);
			// The submenu spinners are editable only when register 107 is 0, the same test
			// storeData uses. Otherwise they show 0.
			if(data[107] == 0){
				spNumberofsubmenus.setEnabled(true);
				spNumberofsubmenus.setValue(data[137]);
			} else{
				spNumberofsubmenus.setEnabled(false);
				spNumberofsubmenus.setValue(0);
			}
			spDurationofdisplayedvalue.setValue(data[138]);
			spDurationofcleaningmode.setValue(data[139]);
			spSwitchingtimeactive.setValue(data[140]);
			spSwitchingtimedimmed.setValue(data[141]);
			spDisplaytimemenu.setValue(data[142]);
			spDisplaytimeaction.setValue(data[143]);
			if(data[107] == 0){
				spDisplaytimesubmenu.setEnabled(true);
				spDisplaytimesubmenu.setValue(data[144]);
			} else{
				spDisplaytimesubmenu.setEnabled(false);
				spDisplaytimesubmenu.setValue(0);
			}
			cbSeperatorline_1.setSelectedIndex(data[145]);
			cbSeperatorline_2.setSelectedIndex(data[146]);
			cbSeperatorline_3.setSelectedIndex(data[147]);
			cbSeperatorline_4.setSelectedIndex(data[148]);
			cbSeperatorline_5.setSelectedIndex(data[149]);
			cbShowmainmenu.setSelectedIndex(data[150]);
			spPasscodeconfigurationmenu.setValue(data[151]);
			
			// Actuator_Buttons
			if(data[155]>159){
				// Values above 159 hold a clip function. The last two hex digits minus 159 give
				// the index, so 0xA2 gives 3. The single character at position 5 of the hex text
				// is parsed as the channel. Values up to 159 select index 0.
				String keyStr = Tools.toHexString(data[155]);
				spClipChannel.setValue(Integer.parseInt(keyStr.substring(5, 6)));
				cbClip.setSelectedIndex(Integer.parseInt(keyStr.substring(6), 16)-159);
			} else
				cbClip.setSelectedIndex(0);
			
			//jetzt noch Multibuttons abfragen
			spMenuBtnMulti1.setValue(0);
			// The five multi spinners are zeroed first. An entry decoded without a spinner value
			// then does not keep the previous device's number.
			spMenuBtnMulti4.setValue(0);
			spMenuBtnMulti5.setValue(0);
			spMenuBtnMulti6.setValue(0);
			spMenuBtnMulti7.setValue(0);
			
			//Behandlung für button1 ...
			if (data[156] == 0x00){
				// Exact codes are tested first: 0, 0xC, 0xD, 0xF and 0xC0 each map to one index.
				// Any other value is split into nibbles. The low nibble of the low byte picks the
				// case, the low nibble of the high byte is the multi value, and its top nibble is
				// the function when the case is below 7.
				cbButton_1.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[156] ==  0xC) {
				cbButton_1.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[156] ==  0xD) {
				cbButton_1.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[156] ==  0xF ) {
				cbButton_1.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[156] ==  0xC0){
				cbButton_1.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				// For 0x2003 (8195): 8195 / 256 = 32, so erste = 2 and multi = 0; 8195 % 256 = 3,
				// so zweite = 3. That selects index 2 with spinner 3. For 0x209: erste 0, multi 2
				// and zweite 9, which selects 9 - 3 = 6 with spinner 2.
				int optWerte = (data[156] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[156] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					// The spinner is set after the selection, because selecting fires
					// actionPerformed, which may replace this spinner's model.
					cbButton_1.setSelectedIndex(erste);
					spMenuBtnMulti1.setValue(zweite);
				} else if (zweite == 7) {
					cbButton_1.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9 || zweite == 10 || zweite == 11 || zweite == 14){
					// Cases 8 to 11 select indexes 5 to 8 and case 14 selects 11, the reverse of
					// storeData's plus 3. Their multi value comes from the high byte.
					cbButton_1.setSelectedIndex(zweite - 3);
					spMenuBtnMulti1.setValue(multi);
				} else if (zweite == 12){
					cbButton_1.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_1.setSelectedIndex(12); //adaptiv - cooling
					spMenuBtnMulti1.setValue(multi);
				}
			}
			
			//Behandlung für button4
			if (data[157] == 0x00){
				// Button 4 is decoded from register 157 exactly like button 1.
				cbButton_4.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[157] ==  0xC) {
				cbButton_4.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[157] ==  0xD) {
				cbButton_4.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[157] ==  0xF ) {
				cbButton_4.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[157] ==  0xC0){
				cbButton_4.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				int optWerte = (data[157] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[157] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					cbButton_4.setSelectedIndex(erste);
					spMenuBtnMulti4.setValue(zweite);
				} else if (zweite == 7){
					cbButton_4.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9 || zweite == 10 || zweite == 11 || zweite == 14){
					cbButton_4.setSelectedIndex(zweite - 3);
					spMenuBtnMulti4.setValue(multi);
				} else if (zweite == 12){
					cbButton_4.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_4.setSelectedIndex(12); //adaptiv - cooling
					spMenuBtnMulti4.setValue(multi);
				}
			}
			
			//Behandlung für button5
			if (data[158] == 0x00){
				// Button 5 is decoded from register 158 exactly like button 1.
				cbButton_5.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[158] ==  0xC) {
				cbButton_5.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[158] ==  0xD) {
				cbButton_5.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[158] ==  0xF ) {
				cbButton_5.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[158] ==  0xC0){
				cbButton_5.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				int optWerte = (data[158] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[158] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					cbButton_5.setSelectedIndex(erste);
					spMenuBtnMulti5.setValue(zweite);
				} else if (zweite == 7){
					cbButton_5.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9 || zweite == 10 || zweite == 11 || zweite == 14) {
					cbButton_5.setSelectedIndex(zweite - 3);
					spMenuBtnMulti5.setValue(multi);
				} else if (zweite == 12){
					cbButton_5.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_5.setSelectedIndex(12); //adaptiv - cooling
					spMenuBtnMulti5.setValue(multi);
				}
			}
			
			//Behandlung für button6
			if (data[159] == 0x00){
				// Button 6 is decoded from register 159 exactly like button 1.
				cbButton_6.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[159] ==  0xC) {
				cbButton_6.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[159] ==  0xD) {
				cbButton_6.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[159] ==  0xF ) {
				cbButton_6.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[159] ==  0xC0){
				cbButton_6.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				int optWerte = (data[159] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[159] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					cbButton_6.setSelectedIndex(erste);
					spMenuBtnMulti6.setValue(zweite);
				} else if (zweite == 7){
					cbButton_6.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9 || zweite == 10 || zweite == 11 || zweite ==14){
					cbButton_6.setSelectedIndex(zweite - 3);
					spMenuBtnMulti6.setValue(multi);
				} else if (zweite == 12){
					cbButton_6.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_6.setSelectedIndex(12); //adaptiv - cooling
					spMenuBtnMulti6.setValue(multi);
				}
			}
			
			//Behandlung für button7
			if (data[160] == 0x00){
				// Button 7 is decoded from register 160 exactly like button 1.
				cbButton_7.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[160] ==  0xC) {
				cbButton_7.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[160] ==  0xD) {
				cbButton_7.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[160] ==  0xF ) {
				cbButton_7.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[160] ==  0xC0){
				cbButton_7.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				int optWerte = (data[160] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[160] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					cbButton_7.setSelectedIndex(erste);
					spMenuBtnMulti7.setValue(zweite);
				} else if (zweite == 7){
					cbButton_7.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9|| zweite == 10 || zweite == 11 || zweite == 14){
					cbButton_7.setSelectedIndex(zweite - 3);
					spMenuBtnMulti7.setValue(multi);
				} else if (zweite == 12){
					cbButton_7.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_7.setSelectedIndex(12); //adaptiv - cooling
					spMenuBtnMulti7.setValue(multi);
				}
			}
			
			// channel and function for each button
			for(int k=161;k<185;k++){
				// Values from 160 up to, but not including, 0x9AE are decoded like the clip
				// register. Any other value resets the row to channel 0 and index 0.
				if(data[k]>159 && data[k]<0x9AE){
					String keyStr = Tools.toHexString(data[k]);
					spBtnChannelArray[k-161].setValue(Integer.parseInt(keyStr.substring(5, 6)));
					comboBox_btnArray[k-161].setSelectedIndex(Integer.parseInt(keyStr.substring(6), 16)-159);
				} else {
					spBtnChannelArray[k-161].setValue(0);
					comboBox_btnArray[k-161].setSelectedIndex(0);
				}
			}
			
			// Actuator
			cbLightonoff.setSelectedIndex(data[185]);
			cbLightdimm.setSelectedIndex(data[186]);
			cbShutterblinds.setSelectedIndex(data[187]);
			cbUniversalonoff.setSelectedIndex(data[188]);
			cbUniversalupdown.setSelectedIndex(data[189]);
			cbUniversalscene.setSelectedIndex(data[190]);
			
			// Controlconfigurationarrays (0..5)
			int baseIndex = 200;
			for(int i=0; i<6; i++){
				spUpperrangeArray[i].setValue((short) data[baseIndex++]/10.0);
				spLowerrangeArray[i].setValue((short) data[baseIndex++]/10.0);
				spStepsizeArray[i].setValue((short) data[baseIndex++]/10.0);
				spBasesetpointafterArray[i].setValue((short) data[baseIndex++]/10.0);
				cbAppearancesetpointArray[i].setSelectedIndex(data[baseIndex++]);
				cbAppearanceintosetpointArray[i].setSelectedIndex(data[baseIndex++]);
				cbShoweffectivevalueArray[i].setSelectedIndex(data[baseIndex++]);
				cbOffsetvalueArray[i].setSelectedIndex(data[baseIndex++]);
				
				// The three unit characters are joined, and only the presence of an F decides
				// between index 0 and index 1.
				String unit = Character.toString((char)data[baseIndex++]);
				unit = unit + Character.toString((char)data[baseIndex++]);
				String s;
				if((s = unit + Character.toString((char)data[baseIndex++])).contains("F")){
					cbSPunitArray[i].setSelectedIndex(0);
				} else{
					cbSPunitArray[i].setSelectedIndex(1);
				}
				String text = "";
				for(int j=0; j<14; j++){
					// Each name register is read back from its hex text. Codes from 32 to 254 are
					// kept and others, such as zero padding, are dropped. Space padding (32)
					// passes, so a padded name returns with its trailing spaces.
					int intx = Integer.parseInt(Tools.toHexString(data[baseIndex++]), 16);
					if(intx>31 && intx<255) text = text + Character.toString((char)intx);
				}
				tfSPNameArray[i].setText(text);
				cbEEPArray[i].setSelectedIndex(data[baseIndex++]);
			}
			
			// Controlconfigutation ( 0..2 )
			cbOccupancystateafter.setSelectedIndex(data[360]);
			cbShowoccupancyafter.setSelectedIndex(data[361]);
			spBypasstime.setValue(data[362]);
			// Reverses storeData's offset: 29980 gives (29980 - 30000) / 10.0 = -2.0.
			spLoweringvalue.setValue((data[363]-30000)/10.0);
			cbSetpointshift.setSelectedIndex(data[364]);
			// Values from 0xFF00 up are moved back to indexes 4 to 6 by subtracting 0xFF00 and
			// adding 3.
			if(data[365]<0xff00)
				cbFancoilstages.setSelectedIndex(data[365]);
			else
				cbFancoilstages.setSelectedIndex(data[365]-0xff00+3);
			// Here 4 is added back, so 0xFF00 selects index 4.
			if(data[366]<0xff00)
				cbStageafterreset.setSelectedIndex(data[366]);
			else
				cbStageafterreset.setSelectedIndex(data[366]-0xff00+4);
			cbDisplayedstageafter.setSelectedIndex(data[367]);
			cbDisplayedstageinauto.setSelectedIndex(data[368]);
			cbFanstageoff.setSelectedIndex(data[369]);
			spLowestfanstage.setValue(data[370]);
			
			// Message module configuration
			int sIndex = 0x177;
			// Messages start at 0x177 (375), where storeData writes them. Each register yields one
			// character from positions 4 and 5 of its hex text and one from positions 6 and 7.
			// Each is kept only if its code is 32 to 254.
			for(int i=0; i<8; i++){
				String msg= "";
				for(int j=0; j<7; j++){
					String dummy = Tools.toHexString(data[sIndex]);
					
					int int1 = Integer.parseInt(dummy.substring(4,6),16);
					int int2 = Integer.parseInt(dummy.substring(6),16);
					if(int1>31 && int1<255) msg = msg + Character.toString((char)int1);
					if(int2>31 && int2<255) msg = msg + Character.toString((char)int2);
					
					sIndex++;
					tfMessageArray[i].setText(msg);
				}
			}
				
			// Peripheral
			for(int i=0; i<4; i++){
				
				// left Input for external sensor
				if(data[0x1B3+i] < 256){					// sensor device	
					// Values below 256 select left option 0 and use the value as the right index.
					// Values from 256 up select option 1 and subtract 256, so 261 gives right
					// index 5.
					cbInputLeft[i].setSelectedIndex(0);
					cbInputRight[i].setSelectedIndex(data[0x1B3+i]);
					
				} else{									// External Voltage
					cbInputLeft[i].setSelectedIndex(1);
					cbInputRight[i].setSelectedIndex(data[0x1B3+i]-256);
				}
			}
			
			// output
			baseIndex = 440;
			String extUnit;
			String extText;
			int extInt;
			// External value blocks start at 440, 17 registers each, decoded with the same
			// character filter as the setpoint names.
			for(int i=0; i<6; i++){
				extUnit = "";
				extText = "";
				for(int j=0; j<3; j++){
					extInt = Integer.parseInt(Tools.toHexString(data[baseIndex++]), 16);
					if(extInt>31 && extInt<255) extUnit = extUnit + Character.toString((char)extInt);
				}
				for(int j=0; j<14; j++){
					extInt = Integer.parseInt(Tools.toHexString(data[baseIndex++]), 16);
					if(extInt>31 && extInt<255) extText = extText + Character.toString((char)extInt);
				}
				tfEVunitArray[i].setText(extUnit);
				tfEVnameArray[i].setText(extText);
			}
			
			for(int i=0; i<6; i++){
				// Register 0x21E (542) holds the show bits and 0x21F (543) the appearance bits.
				// Bit i belongs to value i + 1.
				if (Tools.testBit(data[0x021E],i))
					cbShowArray[i].setSelectedIndex(1);
				else
					cbShowArray[i].setSelectedIndex(0);
				if(Tools.testBit(data[0x021F],i))
					cbAppearanceArray[i].setSelectedIndex(1);
				else
					cbAppearanceArray[i].setSelectedIndex(0);
			}
			
			// Sensor transmission
			baseIndex = 0x0221;
			String idTxt;
			// Sensor blocks start at 0x221 (545). The ID is rebuilt from the last four hex
			// characters of each ID word. An all-F or all-zero ID clears the fields, and the two
			// increments skip the ORG and FUNC/TYPE words so the next sensor starts at the right
			// register.
			for(int i=0; i<20; i++){
				idTxt = "";
				cbAlarmCommunicationArray[i].setSelectedIndex(data[baseIndex++]);
				cbRepresentSensorValueArray[i].setSelectedIndex(data[baseIndex++]);
				cbSensorValueArray[i].setSelectedIndex(data[baseIndex++]);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				if(	idTxt.equals("FFFFFFFF") ||
					idTxt.equals("00000000") ){
					
					tfSensorIDArray[i].setText("");
					tfSensorORGArray[i].setText("");
					tfSensorFUNCArray[i].setText("");
					tfSensorTYPEArray[i].setText("");
					baseIndex++;
					baseIndex++;
				} else{
					tfSensorIDArray[i].setText(idTxt);
					
					// Only the low byte is used. 05, 06 and 07 become F6, D5 and A5, and any other
					// code clears the ORG field.
					String s = Tools.toHexString(data[baseIndex++]).substring(6);
					switch (s) {
					case "05":	tfSensorORGArray[i].setText("F6");
								break; 
					case "06":  tfSensorORGArray[i].setText("D5");
								break;
					case "07":  tfSensorORGArray[i].setText("A5");
								break;
					default:    tfSensorORGArray[i].setText("");
					}
							
					// FUNC comes from positions 4 and 5 and TYPE from positions 6 and 7 of the
					// same register. Only the second read advances baseIndex.
					tfSensorFUNCArray[i].setText(Tools.toHexString(data[baseIndex]).substring(4, 6));
					tfSensorTYPEArray[i].setText(Tools.toHexString(data[baseIndex++]).substring(6));
					
				}
			}
			
			//M 		Alarm configuration
			cbAlarmbattery.setSelectedIndex(data[0x02B2]);
			cbAlarmerror.setSelectedIndex(data[0x02B3]);
			cbAlarmcommunication.setSelectedIndex(data[0x02B4]);
			
			// 		Radio connection (0..7)
			baseIndex = 0x02B5;
			// Actuator blocks start at 0x2B5 (693), eight registers each. The first ID pair is the
			// editable receiver ID; the second is shown in the read-only Thanos ID field.
			for(int i=0; i<8; i++){
				idTxt = "";
				cbSetpointselectionArray[i].setSelectedIndex(data[baseIndex++]);
				cbTemperatureselecionArray[i].setSelectedIndex(data[baseIndex++]);
				cbWindowstateArray[i].setSelectedIndex(data[baseIndex++]);
				cbOperationmodeArray[i].setSelectedIndex(data[baseIndex++]);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				if(	!idTxt.equals("FFFFFFFF") &&
					!idTxt.equals("00000000") ){
					tfReceiverIDArray[i].setText(idTxt);
				} else {
					tfReceiverIDArray[i].setText("");
				}
				
				idTxt = "";
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				if(	!idTxt.equals("FFFFFFFF") &&
					!idTxt.equals("00000000") ){
					tfThanosIDArray[i].setText(idTxt);
				} else {
					tfThanosIDArray[i].setText("");
				}
			}
			
			//Action Scheduler
			baseIndex = 0x02F8;
			// Scheduler entries start at 0x2F8 (760), five registers each. A day mask of 0 or
			// 0xFFFF marks an unused entry.
			for(int i=0; i<15; i++){
				int tmp = 0;
				tmp = data[baseIndex++];
				if (tmp == 0xFFFF || tmp == 0){
					chckbxMondayArray[i].setSelected(false);
					chckbxTuesdayArray[i].setSelected(false);
					chckbxWednesdayArray[i].setSelected(false);
					chckbxThurdayArray[i].setSelected(false);
					chckbxFridayArray[i].setSelected(false);
					chckbxSaturdayArray[i].setSelected(false);
					chckbxSundayArray[i].setSelected(false);
					
					// An unused entry shows hour, minute and action at index 0 with a disabled
					// zero value. The four increments skip its remaining registers.
					cbHour[i].setSelectedIndex(0);
					cbMinute[i].setSelectedIndex(0);
					cbAction[i].setSelectedIndex(0);
					spActionValueArray[i].setEnabled(false);
					spActionValueArray[i].setValue(0);
					baseIndex++;
					baseIndex++;
					baseIndex++;
					baseIndex++;					
				} else{
					// Bits 0 to 6 of the day mask tick Monday to Sunday, the reverse of storeData.
					if(     Tools.testBit(tmp,0)){
						chckbxMondayArray[i].setSelected(true);
					} else{
						chckbxMondayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,1)){
						chckbxTuesdayArray[i].setSelected(true);
					} else{
						chckbxTuesdayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,2)){
						chckbxWednesdayArray[i].setSelected(true);
					} else{
						chckbxWednesdayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,3)){
						chckbxThurdayArray[i].setSelected(true);
					} else{
						chckbxThurdayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,4)){
						chckbxFridayArray[i].setSelected(true);
					} else{
						chckbxFridayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,5)){
						chckbxSaturdayArray[i].setSelected(true);
					} else{
						chckbxSaturdayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,6)){
						chckbxSundayArray[i].setSelected(true);
					} else{
						chckbxSundayArray[i].setSelected(false);
					}
					
					// The hour index means the same hour in 12h or 24h form, so the form currently
					// shown does not matter.
					cbHour[i].setSelectedIndex(data[baseIndex++]);
					cbMinute[i].setSelectedIndex(data[baseIndex++]);
					int action = data[baseIndex++];
					// Selecting the action fires actionPerformed, which may install a model from
					// the setpoint range. The model set just below replaces it before the value is
					// applied.
					cbAction[i].setSelectedIndex(action);
					int value = data[baseIndex++];
					
					if(action > 0 && action < 7){
						// Values are tenths, so 215 shows as 21.5. This model spans 0.0 to 100.0,
						// not the setpoint range that actionPerformed would use.
						spActionValueArray[i].setModel(new SpinnerNumberModel(0.0, 0.0, 100.0, 0.1));
						spActionValueArray[i].setEnabled(true);
						spActionValueArray[i].setValue(value/10.0);
					} else
						if(action > 26 && action < 49){
							// Actions 27 to 48 get a whole-number model from 0 to 9 and show the
							// register value as it is.
							spActionValueArray[i].setModel(new SpinnerNumberModel(0, 0, 9, 1));
							spActionValueArray[i].setEnabled(true);
							spActionValueArray[i].setValue(value);
						} else{
							spActionValueArray[i].setEnabled(false);
							spActionValueArray[i].setValue(0);
						}
					
				}
			}
			
			
			// Only register images that reach word 841 carry a short description. It is read
			// from words 835 to 841, where storeData writes it, and kept unless it begins with
			// seven spaces.
			if(data.length > 841){
				//Short-description
				sIndex = 835;
				String string= "";
				for(int j=0; j<7; j++){
					String dummy = Tools.toHexString(data[sIndex]);
					
					int int1 = Integer.parseInt(dummy.substring(4,6),16);
					int int2 = Integer.parseInt(dummy.substring(6),16);
					if(int1>31 && int1<255) string = string + Character.toString((char)int1);
					if(int2>31 && int2<255) string = string + Character.toString((char)int2);
					
					sIndex++;
				}
				if(!string.startsWith("       ")){
					device.setShortDesc(string);
				}
			}
		}
	}

	
	/** Custom Transfer Handler for Drag&Drop of actuators into the receiver ID fields */
	final class CustomTransferHandlerReceiver extends TransferHandler
	{
		/**
		 * Drags that start in a receiver ID field may copy or move its text.
		 */
		@Override
		public final int getSourceActions(JComponent c)
		{
			return COPY_OR_MOVE;
		}
		@Override
		public final Transferable createTransferable(JComponent c)
		{
			// Exports only the field's selected text as a plain string. A drag with no selection
			// wraps null.
			return new StringSelection(((JTextComponent) c).getSelectedText());
		}
		@Override
		public final void exportDone(JComponent c, Transferable t, int i)
		{
			// After a move, the dragged text is removed from the source field; a copy leaves it in
			// place.
			if (i == MOVE)
			{
				((JTextComponent) c).replaceSelection("");
			}
		}
		@Override
		public final boolean canImport(TransferHandler.TransferSupport info)
		{
			// check that the data to import is what we expect
			return info.isDataFlavorSupported(objectFlavor);
		}
		@Override
		public final boolean importData(TransferHandler.TransferSupport info)
		{
			// Takes the first Sensor in the dropped Object[] and returns on it, so later elements
			// are ignored. Transfer data that is not an array is rejected. Any exception prints a
			// trace and rejects the drop.
			try
			{
				Transferable t;
				Object o;
				if ((t = info.getTransferable()).isDataFlavorSupported(objectFlavor))
				{
					if ((o = t.getTransferData(objectFlavor)) instanceof Object[])
					{
						Object[] oa=(Object[])o;
						for (int i=0;i<oa.length;i++)
						{
							if (oa[i] instanceof Sensor)
							{
								Sensor s = (Sensor) oa[i];
								int idx = -1;
								// Picks the last visible actuator panel. If no panel is visible,
								// idx stays -1 and the drop ends in the catch below.
								for (int j = 0; j < panelActuatorArray.length; j++)
								{
									if (panelActuatorArray[j].isVisible())
									{
										idx = j;
									}
								}
								String profile=s.getProfile();
								// Only profiles starting with A5-20- are accepted. Just the
								// receiver ID field is filled, using the sensor's hex ID; the
								// other actuator fields stay as they are.
								if (profile.startsWith("A5-20-"))
								{
									tfReceiverIDArray[idx].setText(s.getHexID(false));
									return true;
								}
								else
								{
									return false;
								}
							}
						}
					}
					else
					{
						return false;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
			// Reached when the array holds no Sensor, or when the transferable lacks the flavor
			// even though canImport accepted it.
			return false;
		}
	}

	
	@Override
	public final boolean checkValues()
	{
		// No control is checked here. The limits come only from spinner ranges, combo lists and
		// the text fields' documents, and storeData handles unparsable ID text itself.
		return true;
	}

	@Override
	public final JComboBox<String> getChannelSelector()
	{
		// The pane has no single channel selector, so callers receive null.
		return null;
	}

	@Override
	public final JCheckBox getChannelCheckBox()
	{
		// No channel check box exists in this pane either, so null is returned.
		return null;
	}

	/**
	 * Document changes are ignored; fields are read only when storeData runs.
	 */
	@Override
	public void changedUpdate(DocumentEvent arg0)
	{
	}


	@Override
	public void insertUpdate(DocumentEvent arg0)
	{
	}


	@Override
	public void removeUpdate(DocumentEvent arg0)
	{
	}

	
	@Override
	public final void setDeviceVisible(boolean argVisible)
	{
		// Forwards visibility to the current device and does nothing while none is set.
		if (device != null)
		{
			device.setVisible(argVisible);
		}
	}

	@Override
	public final void setLanguage()
	{
		// Clearing the device makes storeData a no-op until setData runs again. The language is
		// reread, but labels already built keep their text.
		device = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * Adding a device needs no action in this pane.
	 */
	@Override
	public final void deviceAdded()
	{
	}


	/** Custom Transfer Handler for Drag&Drop with Sensor list */
	final class CustomTransferHandlerID extends TransferHandler
	{
		/**
		 * Drags that start in a sensor ID field may copy or move its text, as in the receiver
		 * handler.
		 */
		@Override
		public final int getSourceActions(JComponent c)
		{
			return COPY_OR_MOVE;
		}
		@Override
		public final Transferable createTransferable(JComponent c)
		{
			// Exports the selected text of the field as a plain string.
			return new StringSelection(((JTextComponent) c).getSelectedText());
		}
		@Override
		public final void exportDone(JComponent c, Transferable t, int i)
		{
			// A move removes the dragged text from the source field.
			if (i == MOVE)
			{
				((JTextComponent) c).replaceSelection("");
			}
		}
		@Override
		public final boolean canImport(TransferHandler.TransferSupport info)
		{
			// check that the data to import is what we expect
			return info.isDataFlavorSupported(objectFlavor);
		}
		/**
		 * Same flow as the receiver handler, but it targets the last visible of the 20 sensor tabs
		 * and requires a profile the current device supports. The profile is split at fixed
		 * positions, so A5-02-05 gives ORG A5, FUNC 02 and TYPE 05.
		 */
		@Override
		public final boolean importData(TransferHandler.TransferSupport info)
		{
			try
			{
				Transferable t;
				Object o;
				if ((t = info.getTransferable()).isDataFlavorSupported(objectFlavor))
				{
					if ((o = t.getTransferData(objectFlavor)) instanceof Object[])
					{
						Object[] oa=(Object[])o;
						for (int i=0;i<oa.length;i++)
						{
							if (oa[i] instanceof Sensor)
							{
								Sensor s = (Sensor) oa[i];
								// If no sensor tab is visible, idx stays -1. The array access
								// below then throws, and the catch turns that into a rejected
								// drop.
								int idx = -1;
								for (int j = 0; j < 20; j++)
								{
									if (panelSensorArray[j].isVisible())
									{
										idx = j;
									}
								}
								String profile=s.getProfile();
								// The device must be set here; if it is null, the call throws and
								// the catch rejects the drop.
								if (device.isSupported(profile))
								{
									tfSensorIDArray[idx].setText(s.getHexID(false));
									// The ORG field gets the telegram form such as A5. storeData
									// converts it to the stored code when the pane is next saved.
									tfSensorORGArray[idx].setText(profile.substring(0, 2));
									tfSensorFUNCArray[idx].setText(profile.substring(3,5));
									tfSensorTYPEArray[idx].setText(profile.substring(6));
									return true;
								}
								else
								{
									return false;
								}
							}
						}
					}
					else
					{
						return false;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
			return false;
		}
	}
}
