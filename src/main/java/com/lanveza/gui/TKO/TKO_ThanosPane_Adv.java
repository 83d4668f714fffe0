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

/**
 * Advanced settings pane of the Thanos device.
 */
public class TKO_ThanosPane_Adv implements DevicePane, ActionListener, DocumentListener
{

	/**
	 * The language properties are fetched once, when the class is initialized, and every instance
	 * of this pane shares them.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * This flavor passes object references only within the same JVM, not serialized copies, and
	 * since its class is Object any transferred object matches it.
	 */
	private DataFlavor objectFlavor = new DataFlavor(
			DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object", "Local Object");

	private JTabbedPane thanosPane;

	/**
	 * This is static, so every instance of this pane shares one device and the last assignment
	 * wins for all of them. It stays null until assigned, so any code that reads it must handle
	 * null.
	 */
	public static TKO_Thanos device = null;

	/**
	 * Both colors are looked up by key each time a pane is constructed, so changing the config
	 * later does not recolor an existing pane.
	 */
	private Color fwBack = AirConfig.getColor("mes.firmware.background");
	private Color fwFore = AirConfig.getColor("mes.firmware.foreground");

	private JPanel panel_general;
	private JPanel panel_display;
	private JPanel panelCommon;
	private JPanel panelTemperature;
	private JPanel panelHumidty;	
	/**
	 * This starts at -1, which no array index can take, so until it is set it matches no filter.
	 */
	private int selectedFilterID = -1;
	
	// Info - tab
	private JPanel panel_info;
	
	//Versions - subtab
	private JPanel panelDevice;
	private JPanel panelVersion;
	private JTextField tfBootloader;
	private JTextField tfOperatingunit;
	private JTextField tfNetunit;
	private JTextField tfTouchpanel;
	private JTextField tfParameter;
	private JSpinner spPasscodeconfigurationmenu;
	private JLabel lblPasscodeConfigurationMenu;

	private JComboBox<String> cbModeafterreset;
	private JLabel lblModeAfterReset;
	private JComboBox<String> cbModeselection;
	private JLabel lblModeSelection;
	private JSpinner spTemperatureoffset;
	private JLabel lblTemperatureOffset;
	private JComboBox<String> cbTemperatureAppearance;
	private JComboBox<String> cbShowondisplay_1;
	private JComboBox<String> cbTemperatureUnit;
	private JLabel lblHumidityOffset;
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
	private JSpinner spNumberofsubmenus;
	private JSpinner spDurationofdisplayedvalue;
	private JSpinner spDurationofcleaningmode;
	private JSpinner spSwitchingtimeactive;
	private JSpinner spSwitchingtimedimmed;
	private JSpinner spDisplaytimemenu;
	private JSpinner spDisplaytimeaction;
	private JSpinner spDisplaytimesubmenu;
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
	private JComboBox<String> cbFanstageoff;
	private JComboBox<String> cbFancoilstages;
	private JComboBox<String> cbStageafterreset;
	private JComboBox<String> cbDisplayedstageafter;
	private JComboBox<String> cbDisplayedstageinauto;
	private JSpinner spLowestfanstage;
	private JComboBox<String> cbOccupancystateafter;
	private JComboBox<String> cbShowoccupancyafter;
	private JSpinner spBypasstime;
	private JSpinner spLoweringvalue;
	private JComboBox<String> cbSetpointshift;
	private JButton btnShowbuttonallocation;
	private JComboBox<String> cbClip;
	private JComboBox<String> cbButton_1;
	private JComboBox<String> cbButton_4;
	private JComboBox<String> cbButton_5;
	private JComboBox<String> cbButton_6;
	private JComboBox<String> cbButton_7;
	private JSpinner spMenuBtnMulti1;
	private JSpinner spMenuBtnMulti4;
	private JSpinner spMenuBtnMulti5;
	private JSpinner spMenuBtnMulti6;
	private JSpinner spMenuBtnMulti7;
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
	 * None of these component arrays is sized here. Each one stays null until it is allocated, and
	 * indexing it before then throws NullPointerException. Java cannot create a generic array
	 * directly, so allocating a JComboBox<String>[] needs a raw array and an unchecked conversion.
	 */
	private JComboBox<String>[] cbHour;
	private JRadioButton[] h12ButtonArray;
	private JRadioButton[] h24ButtonArray;
	private JComboBox<String>[] comboBox_btnArray;

	private JSpinner spClipChannel;
	/**
	 * Like the other array fields, this is null until allocated elsewhere, even though
	 * spClipChannel above is a single component.
	 */
	private JSpinner[] spBtnChannelArray;
	private JSpinner[] spUpperrangeArray;
	private JSpinner[] spLowerrangeArray;
	private JSpinner[] spStepsizeArray;
	private JSpinner[] spBasesetpointafterArray;
	private JComboBox<String>[] cbSPunitArray;
	private JComboBox<String>[] cbAppearancesetpointArray;
	private JComboBox<String>[] cbAppearanceintosetpointArray;
	private JComboBox<String>[] cbShoweffectivevalueArray;
	private JComboBox<String>[] cbOffsetvalueArray;
	private JTextField[] tfSPNameArray;
	private JComboBox<String>[] cbEEPArray;
	private JTextField[] tfMessageArray;

	private JComboBox<String>[] cbInputLeft;
	private JComboBox<String>[] cbInputRight;
	private JComboBox<String>[] cbAppearanceArray;
	private JComboBox<String>[] cbShowArray;
	private JTextField[] tfEVunitArray;
	private JTextField[] tfEVnameArray;

    private JComboBox<String>[] cbAlarmCommunicationArray;
	private JComboBox<String>[] cbRepresentSensorValueArray;
	private JComboBox<String>[] cbSensorValueArray;
	
	private JTextField[] tfSensorORGArray;
	private JTextField[] tfSensorFUNCArray;
	private JTextField[] tfSensorTYPEArray;
	private JTextField[] tfSensorIDArray;
	private JPanel[] panelSensorArray;

	private JComboBox<String>[] cbSetpointselectionArray;
	private JComboBox<String>[] cbTemperatureselecionArray;
	private JComboBox<String>[] cbWindowstateArray;
	private JComboBox<String>[] cbOperationmodeArray;
    private JTextField[] tfReceiverIDArray;
	private JTextField[] tfThanosIDArray;
	private JPanel[] panelActuatorArray;

	/**
	 * The seven weekday arrays, cbMinute, cbAction and spActionValueArray are only usable after
	 * each one has been allocated; none of them is sized here.
	 */
	private JCheckBox[] chckbxMondayArray;
	private JCheckBox[] chckbxTuesdayArray;
	private JCheckBox[] chckbxWednesdayArray;
	private JCheckBox[] chckbxThurdayArray;
	private JCheckBox[] chckbxFridayArray;
	private JCheckBox[] chckbxSaturdayArray;
	private JCheckBox[] chckbxSundayArray;
	private JComboBox<String>[] cbMinute;
	private JComboBox<String>[] cbAction;
	private JPanel[] panel_schedulerArray;
	private JSpinner[] spActionValueArray;
	
}
