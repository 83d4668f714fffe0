/*
 * Builds a four-tab Swing view of one KP_MD15 valve-drive record and moves values both ways
 * between the widgets and that record. The constructor lays out every widget with absolute pixel
 * bounds. setData can first store the current send settings into the record already held, then
 * swaps in the new record and calls reloadData, which picks the MD10 or MD15 presentation from the
 * device code and fills every field. On the send tab each outgoing value has a keep-previous
 * checkbox: actionPerformed locks or unlocks the matching control, and storeData encodes a ticked
 * box as 0 or 0xFF in the out values. The static device and language fields are shared by every
 * instance of the pane.
 */
package com.lanveza.gui.KP;

import com.lanveza.enocean.KP.KP_MD15;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.tools.Tools;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Implements DevicePane so the host GUI can take the tabbed pane, pass records through setData and
 * ask it to store, reload, relabel or validate. As an ActionListener it is registered only on the
 * five keep-previous checkboxes, whose action commands are p1 to p5.
 */
public class KP_MD15Pane_Adv implements DevicePane, ActionListener {

	/**
	 * Root component handed out by getTabbedPane; all four tab panels sit in it, placed with
	 * absolute bounds of 430 by 627 pixels at 5,5.
	 */
	private JTabbedPane md15Pane;
	
	/**
	 * Static, so every pane instance reads the same property set; it is loaded once when the class
	 * loads and replaced only by setLanguage. A missing key makes Properties.getProperty return
	 * null, which then becomes the widget text.
	 */
	public static Properties language = AirConfig.getLanguage();
	
	/**
	 * Record currently shown; static, so all instances of this pane share it. It is null until
	 * setData runs and is reset to null by setLanguage. storeData, reloadData and setDeviceVisible
	 * do nothing while it is null. The p2, p3 and p4 branches of actionPerformed read it without a
	 * null check, so they expect setData to have supplied a record first.
	 */
	public static KP_MD15 device = null;
	private JPanel p1Panel;
	private JPanel p2Panel;
	private JPanel p3Panel;
	private JPanel p4Panel;
	private JPanel panelDevice;
	private JLabel lblOperation;
	private JLabel lblVersionDolphin;
	private JLabel lblVersionATmega;
	private JLabel lblMasterID;
	private JRadioButton rdbtn_NL;
	private JRadioButton rdbtn_PP;
	private JRadioButton rdbtn_EEP;
	private JTextField tf_VersionDolphin;
	private JTextField tf_VersionATmega;
	private JTextField tf_MasterID;
	private JRadioButton rdbtn_MD10;
	private JRadioButton rdbtn_MD15;
	private JTextField tf_actualTemp;
	private JTextField tf_actualPosition;
	private JTextField tf_actualBattery;
	private JPanel panelTimelslot;
	private JPanel panelDistance;
	private JLabel lblDistanceCounter;
	private JTextField tf_distanceCounter;
	private JTextField tf_distanceBeforeBattery;
	private JTextField tf_setFlyWheel;
	private JTextField tf_actualFlyWheel;
	private JTextField tf_MessageCounter;
	private JTextField tf_Resync;
	private JTextField tf_batteryVoltage;
	private JTextField tf_batteryChange;
	private JTextField tf_voltageOneDay;
	private JTextField tf_voltageTwoDays;
	private JTextField tf_LeadTime;
	private JTextField tf_totalLift;
	private JTextField tf_liftToGasket;
	private JTextField tf_tnValue;
	private JTextField tf_xpValue;
	public JSpinner sp_send_seconds;
	private JSpinner sp_Send_Tn;
	private JSpinner sp_Send_Xp;
	private JSpinner sp_Send_Drive;
	public JCheckBox chckbxKeepPrevious1;
	private JCheckBox chckbxKeepPrevious2;
	private JCheckBox chckbx_Send_Delay;
	private JCheckBox chckbx_Send_LearnPing;
	private JCheckBox chckbx_Send_ValveProt;
	private JCheckBox chckbx_Send_Send_Depression;
	private JCheckBox chckbx_Send_LeadTimeRecognition;
	private JCheckBox chckbx_Send_WindowOpenDetection;
	private JCheckBox chckbxKeepPrevious3;
	private JCheckBox chckbxKeepPrevious4;
	private JCheckBox chckbxKeepPrevious5;
	private JCheckBox chckbxWindowOpen;
	private JCheckBox chckbxBlockage;
	private JCheckBox chckbxActive;
	private JCheckBox chckbxService;
	private JCheckBox chckbxDelay;
	private JCheckBox chckbxLearnPing;
	private JCheckBox chckbxValveProtection;
	private JCheckBox chckbxLeadTimeProtection;
	private JCheckBox chckbxSendDepression;
	private JCheckBox chckbxTempSensError;
	private JCheckBox chckbxBatteryLow;
	private JCheckBox chckbxWindowOpenDetection;

	/**
	 * Used only for the temperature; it shows at most two fraction digits, drops trailing zeros
	 * and uses the default locale's decimal sign. For example 20.078 shows as 20.08 and 20.0 shows
	 * as 20.
	 */
	private DecimalFormat df = new DecimalFormat("#.##");
	private JPanel panelDeviceConfig;
	private JPanel panelFlywheel;
	private JPanel panelBattery;
	private JPanel panelErrors;
	private JPanel panelMD10;
	private JPanel panelMD15;
	public JPanel panelTransmitClocking;
	private JPanel panelTnXp;
	private JPanel panelDrive;
	private JPanel panelDeviceStatus;
	private JLabel lblDistanceBeforeLast;
	private JPanel panelOutConfig;
	private JLabel lblScheduledDriveAmount;
	private JCheckBox chckbxSendConfig;
	private JTextField tf_db;
	private JCheckBox chckbx_Send_SendConfiguration;
	private JTextField tf_lastMessage;
	private JLabel lbl_distance1;
	private JLabel lbl_distance2;
	private JLabel lbl_flywheel1;
	private JLabel lbl_flywheel2;
	private JLabel lbl_Volt1;
	private JLabel lbl_Volt2;
	private JLabel lbl_Volt3;
	/**
	 * Set only by the device-code switch in reloadData. An unknown code leaves the value from the
	 * previous record in place, so the layout of the last known valve type stays.
	 */
	private int valveType = 0; //0 = MD15, 1 = MD10
	private JLabel lblVoltageOneDay;
	private JLabel lblVoltageTwoDays;
	private JLabel lbl_lastMessage;
	private JPanel panelSignalS;
	public JLabel lblSeconds;
	private JLabel lblMdType;
	private JRadioButton rdbtnFTL;
	private JRadioButton rdbtnCFL;
	private JRadioButton rdbtnKBL;
	private JTextField tf_EmPos;
	private JTextField tf_SlaveNr;
	
	/**
	 * Builds every widget once, with null layouts and fixed pixel bounds, in tab order: device,
	 * counters, special, send. No record values are shown until setData or reloadData runs. All
	 * label texts are read from language at this moment.
	 */
	public KP_MD15Pane_Adv() 
	{
		// The tabs sit at the top; each tab panel uses a null layout, so every child must get
		// explicit bounds or it will not appear.
		md15Pane = new JTabbedPane(SwingConstants.TOP);
		md15Pane.setBounds(5, 5, 430, 627);
		
		p1Panel = new JPanel();
		p1Panel.setLayout(null);
		// First tab: identity, live status and configuration mirror of the device, all read-only
		// for the user.
		md15Pane.addTab(language.getProperty("KP_MD15Pane.DevicePane.Titel"), null, p1Panel, null);
		
		// Status panel: its six boxes mirror single bits of getFr1_statusTimeFrame, set in
		// reloadData. Bit 0 is blockage, 1 window open, 2 sensor error, 4 battery low (inverted),
		// 5 active and 7 service.
		panelTimelslot = new JPanel();
		panelTimelslot.setLayout(null);
		panelTimelslot.setToolTipText(null);
		panelTimelslot.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.Titel"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelTimelslot.setBounds(0, 327, 425, 115);
		p1Panel.add(panelTimelslot);
		
		chckbxWindowOpen = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_window"));
		chckbxWindowOpen.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_window.Tooltip"));
		MouseListener[] l = chckbxWindowOpen.getListeners(MouseListener.class); //deactivates the binded functions of the mouse
		// Removing every mouse listener, including the look-and-feel's own button listener, makes
		// clicks do nothing, and setFocusable(false) below blocks keyboard toggling. setSelected
		// calls from reloadData still change the box, so these boxes only mirror device bits.
		for(int i = 0; i < l.length; i++){
			chckbxWindowOpen.removeMouseListener(l[i]);
		}
		chckbxWindowOpen.setFocusable(false);
		chckbxWindowOpen.setBounds(20, 25, 190, 23);
		panelTimelslot.add(chckbxWindowOpen);
		
		// Same read-only pattern as the window-open box; positions are in panel coordinates, two
		// columns at x 20 and x 220.
		chckbxActive = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_active"));
		chckbxActive.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_active.Tooltip"));
		l = chckbxActive.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxActive.removeMouseListener(l[i]);
		}
		chckbxActive.setFocusable(false);
		chckbxActive.setBounds(20, 79, 190, 23);
		panelTimelslot.add(chckbxActive);
		
		chckbxBlockage = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_blockage"));
		chckbxBlockage.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_blockage.Tooltip"));
		l = chckbxBlockage.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxBlockage.removeMouseListener(l[i]);
		}
		chckbxBlockage.setFocusable(false);
		chckbxBlockage.setBounds(20, 53, 190, 23);
		panelTimelslot.add(chckbxBlockage);

		chckbxService = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_service"));
		chckbxService.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_service.Tooltip"));
		l = chckbxService.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxService.removeMouseListener(l[i]);
		}
		chckbxService.setFocusable(false);
		chckbxService.setBounds(220, 79, 190, 23);
		panelTimelslot.add(chckbxService);
		
		chckbxTempSensError = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_failure"));
		chckbxTempSensError.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_failure.Tooltip"));
		l = chckbxTempSensError.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxTempSensError.removeMouseListener(l[i]);
		}
		chckbxTempSensError.setFocusable(false);
		chckbxTempSensError.setBounds(220, 27, 190, 23);
		panelTimelslot.add(chckbxTempSensError);
		
		chckbxBatteryLow = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_battery"));
		chckbxBatteryLow.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.TimeslotPane.cb_battery.Tooltip"));
		l = chckbxBatteryLow.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxBatteryLow.removeMouseListener(l[i]);
		}
		chckbxBatteryLow.setFocusable(false);
		chckbxBatteryLow.setBounds(220, 53, 190, 23);
		panelTimelslot.add(chckbxBatteryLow);
		
		// Configuration mirror: these boxes show bits 0 to 6 of getFr3_config, filled in by
		// reloadData. Which of them are visible depends on valveType.
		panelDeviceConfig = new JPanel();
		panelDeviceConfig.setLayout(null);
		panelDeviceConfig.setToolTipText(null);
		panelDeviceConfig.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.Titel"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelDeviceConfig.setBounds(0, 453, 425, 135);
		p1Panel.add(panelDeviceConfig);
		
		chckbxDelay = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_delay"));
		chckbxDelay.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_delay.Tooltip"));
		l = chckbxDelay.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxDelay.removeMouseListener(l[i]);
		}
		chckbxDelay.setFocusable(false);
		chckbxDelay.setBounds(20, 25, 190, 23);
		panelDeviceConfig.add(chckbxDelay);
		
		chckbxLearnPing = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_learn"));
		// Learn ping is drawn in a smaller font and disabled, so it shows greyed out even though
		// reloadData still sets its state from bit 5.
		chckbxLearnPing.setFont(new Font("Tahoma", Font.PLAIN, 10));
		chckbxLearnPing.setEnabled(false);
		chckbxLearnPing.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_learn.Tooltip"));
		l = chckbxLearnPing.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxLearnPing.removeMouseListener(l[i]);
		}
		chckbxLearnPing.setFocusable(false);
		chckbxLearnPing.setBounds(20, 51, 204, 23);
		panelDeviceConfig.add(chckbxLearnPing);
		
		chckbxLeadTimeProtection = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_lead"));
		chckbxLeadTimeProtection.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_lead.Tooltip"));
		l = chckbxLeadTimeProtection.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxLeadTimeProtection.removeMouseListener(l[i]);
		}
		chckbxLeadTimeProtection.setFocusable(false);
		chckbxLeadTimeProtection.setBounds(220, 77, 190, 23);
		panelDeviceConfig.add(chckbxLeadTimeProtection);
		
		chckbxValveProtection = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_valve"));
		chckbxValveProtection.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_valve.Tooltip"));
		l = chckbxValveProtection.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxValveProtection.removeMouseListener(l[i]);
		}
		chckbxValveProtection.setFocusable(false);
		chckbxValveProtection.setBounds(20, 77, 190, 23);
		panelDeviceConfig.add(chckbxValveProtection);
		
		chckbxSendDepression = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_send"));
		chckbxSendDepression.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_send.Tooltip"));
		l = chckbxSendDepression.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxSendDepression.removeMouseListener(l[i]);
		}
		chckbxSendDepression.setFocusable(false);
		chckbxSendDepression.setBounds(220, 25, 190, 23);
		panelDeviceConfig.add(chckbxSendDepression);
		
		chckbxWindowOpenDetection = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_window"));
		chckbxWindowOpenDetection.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_window.Tooltip"));
		l = chckbxWindowOpenDetection.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxWindowOpenDetection.removeMouseListener(l[i]);
		}
		chckbxWindowOpenDetection.setFocusable(false);
		chckbxWindowOpenDetection.setBounds(220, 51, 190, 23);
		panelDeviceConfig.add(chckbxWindowOpenDetection);
		
		// Mirror of configuration bit 0; it stays visible for both valve types because reloadData
		// never hides it.
		chckbxSendConfig = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_configsend"));
		chckbxSendConfig.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_configsend.Tooltip"));
		l = chckbxSendConfig.getListeners(MouseListener.class);
		for(int i = 0; i < l.length; i++){
			chckbxSendConfig.removeMouseListener(l[i]);
		}
		chckbxSendConfig.setFocusable(false);
		chckbxSendConfig.setBounds(20, 105, 190, 23);
		panelDeviceConfig.add(chckbxSendConfig);
		
		// Second tab: counters, all in read-only text fields, with their unit labels at x 320 in
		// each panel.
		p2Panel = new JPanel();
		p2Panel.setLayout(null);
		md15Pane.addTab(language.getProperty("KP_MD15Pane.CounterPane.Title"), null, p2Panel, null);
		
		// The four panels on this tab are stacked by fixed y values: distance at 5, flywheel at
		// 125, battery at 245 and message at 435.
		panelDistance = new JPanel();
		panelDistance.setLayout(null);
		panelDistance.setToolTipText(null);
		panelDistance.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.CounterPane.DistancePane.Titel"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelDistance.setBounds(0, 5, 425, 110);
		p2Panel.add(panelDistance);
		
		lblDistanceCounter = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distCounter"));
		lblDistanceCounter.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distCounter.Tooltip"));
		lblDistanceCounter.setBounds(10, 35, 178, 20);
		panelDistance.add(lblDistanceCounter);
		
		tf_distanceCounter = new JTextField();
		tf_distanceCounter.setHorizontalAlignment(SwingConstants.RIGHT);
		// Each display field is both disabled and non-editable, so the user can neither type in it
		// nor focus it. Only setText from reloadData changes it.
		tf_distanceCounter.setEnabled(false);
		tf_distanceCounter.setEditable(false);
		tf_distanceCounter.setColumns(10);
		tf_distanceCounter.setBounds(210, 35, 100, 20);
		panelDistance.add(tf_distanceCounter);
		
		lblDistanceBeforeLast = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distBC"));
		lblDistanceBeforeLast.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distBC.Tooltip"));
		lblDistanceBeforeLast.setBounds(10, 70, 200, 20);
		panelDistance.add(lblDistanceBeforeLast);
		
		tf_distanceBeforeBattery = new JTextField();
		tf_distanceBeforeBattery.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_distanceBeforeBattery.setEnabled(false);
		tf_distanceBeforeBattery.setEditable(false);
		tf_distanceBeforeBattery.setColumns(10);
		tf_distanceBeforeBattery.setBounds(210, 70, 100, 20);
		panelDistance.add(tf_distanceBeforeBattery);
		
		// reloadData replaces this unit text with the md15 or md10 key, so the md15 text shown
		// here applies only until a record is loaded.
		lbl_distance1 = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distance.md15"));
		lbl_distance1.setBounds(320, 38, 95, 14);
		panelDistance.add(lbl_distance1);
		
		lbl_distance2 = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distance.md15"));
		lbl_distance2.setBounds(320, 73, 95, 14);
		panelDistance.add(lbl_distance2);
		
		// Flywheel panel: the set and actual timer values arrive from the record and are divided
		// by 1000 in reloadData before display next to the lbl_Sec unit labels.
		panelFlywheel = new JPanel();
		panelFlywheel.setLayout(null);
		panelFlywheel.setToolTipText(null);
		panelFlywheel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.CounterPane.FlywheelPane.Titel"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelFlywheel.setBounds(0, 125, 425, 110);
		p2Panel.add(panelFlywheel);
		
		JLabel lblSetFlywheelTimer = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.FlywheelPane.lbl_SetFWTimer"));
		lblSetFlywheelTimer.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.FlywheelPane.lbl_SetFWTimer.Tooltip"));
		lblSetFlywheelTimer.setBounds(10, 35, 179, 20);
		panelFlywheel.add(lblSetFlywheelTimer);
		
		tf_setFlyWheel = new JTextField();
		tf_setFlyWheel.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_setFlyWheel.setEnabled(false);
		tf_setFlyWheel.setEditable(false);
		tf_setFlyWheel.setColumns(10);
		tf_setFlyWheel.setBounds(210, 35, 100, 20);
		panelFlywheel.add(tf_setFlyWheel);
		
		JLabel lblActualFlywheelTimer = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.FlywheelPane.lbl_ActFWTimer"));
		lblActualFlywheelTimer.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.FlywheelPane.lbl_ActFWTimer.Tooltip"));
		lblActualFlywheelTimer.setBounds(10, 70, 179, 20);
		panelFlywheel.add(lblActualFlywheelTimer);
		
		tf_actualFlyWheel = new JTextField();
		tf_actualFlyWheel.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_actualFlyWheel.setEnabled(false);
		tf_actualFlyWheel.setEditable(false);
		tf_actualFlyWheel.setColumns(10);
		tf_actualFlyWheel.setBounds(210, 70, 100, 20);
		panelFlywheel.add(tf_actualFlyWheel);
		
		lbl_flywheel1 = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.FlywheelPane.lbl_Sec"));
		lbl_flywheel1.setBounds(320, 38, 95, 14);
		panelFlywheel.add(lbl_flywheel1);
		
		lbl_flywheel2 = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.FlywheelPane.lbl_Sec"));
		lbl_flywheel2.setBounds(320, 73, 95, 14);
		panelFlywheel.add(lbl_flywheel2);
		
		// Message panel: for MD15 the message counter and the last-message field share one byte
		// from getFr2_errorCounter, split into nibbles in reloadData. For MD10 the last-message
		// row is hidden and the whole value goes to the counter.
		panelErrors = new JPanel();
		panelErrors.setLayout(null);
		panelErrors.setToolTipText(null);
		panelErrors.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.CounterPane.MessagePane.Titel"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelErrors.setBounds(0, 435, 425, 153);
		p2Panel.add(panelErrors);
		
		JLabel lbl_MessageCounter = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.MessagePane.lbl_MessageCounter"));
		lbl_MessageCounter.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.MessagePane.lbl_ErrorCounter.Tooltip"));
		lbl_MessageCounter.setBounds(10, 35, 164, 20);
		panelErrors.add(lbl_MessageCounter);
		
		tf_MessageCounter = new JTextField();
		tf_MessageCounter.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_MessageCounter.setEnabled(false);
		tf_MessageCounter.setEditable(false);
		tf_MessageCounter.setColumns(10);
		tf_MessageCounter.setBounds(210, 35, 100, 20);
		panelErrors.add(tf_MessageCounter);
		
		JLabel lblResyncCounter = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.MessagePane.lbl_ResyncCounter"));
		lblResyncCounter.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.MessagePane.lbl_ResyncCounter.Tooltip"));
		lblResyncCounter.setBounds(10, 97, 179, 20);
		panelErrors.add(lblResyncCounter);
		
		tf_Resync = new JTextField();
		tf_Resync.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_Resync.setEnabled(false);
		tf_Resync.setEditable(false);
		tf_Resync.setColumns(10);
		tf_Resync.setBounds(210, 97, 100, 20);
		panelErrors.add(tf_Resync);
		
		// Placed between the message counter row (y 35) and the resync row (y 97). reloadData
		// toggles its visibility together with lbl_lastMessage.
		tf_lastMessage = new JTextField();
		tf_lastMessage.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_lastMessage.setEnabled(false);
		tf_lastMessage.setEditable(false);
		tf_lastMessage.setColumns(10);
		tf_lastMessage.setBounds(210, 66, 100, 20);
		panelErrors.add(tf_lastMessage);
		
		lbl_lastMessage = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.MessagePane.lbl_LastMessage"));
		lbl_lastMessage.setToolTipText(null);
		lbl_lastMessage.setBounds(10, 66, 101, 20);
		panelErrors.add(lbl_lastMessage);
		
		// Battery panel: the live voltage, the battery change count and two daily voltages. The
		// daily rows have their text swapped per valve type by reloadData.
		panelBattery = new JPanel();
		panelBattery.setLayout(null);
		panelBattery.setToolTipText(null);
		panelBattery.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.Titel"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelBattery.setBounds(0, 245, 425, 180);
		p2Panel.add(panelBattery);
		
		JLabel lblBatteryVoltage = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage"));
		lblBatteryVoltage.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage.Tooltip"));
		lblBatteryVoltage.setBounds(10, 35, 101, 20);
		panelBattery.add(lblBatteryVoltage);
		
		tf_batteryVoltage = new JTextField();
		tf_batteryVoltage.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_batteryVoltage.setEnabled(false);
		tf_batteryVoltage.setEditable(false);
		tf_batteryVoltage.setColumns(10);
		tf_batteryVoltage.setBounds(210, 35, 100, 20);
		panelBattery.add(tf_batteryVoltage);
		
		JLabel lblBatteryChangeCounter = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_BatChangeCounter"));
		lblBatteryChangeCounter.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_BatChangeCounter.Tootltip"));
		lblBatteryChangeCounter.setBounds(10, 70, 190, 20);
		panelBattery.add(lblBatteryChangeCounter);
		
		tf_batteryChange = new JTextField();
		tf_batteryChange.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_batteryChange.setEnabled(false);
		tf_batteryChange.setEditable(false);
		tf_batteryChange.setColumns(10);
		tf_batteryChange.setBounds(210, 70, 100, 20);
		panelBattery.add(tf_batteryChange);
		
		// reloadData swaps this label's text and tooltip between the md15 and md10 keys, in step
		// with the 3 V or 2 V offset it adds to the daily value.
		lblVoltageOneDay = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage1.md15"));
		lblVoltageOneDay.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage1.md15.Tooltip"));
		lblVoltageOneDay.setBounds(10, 105, 190, 20);
		panelBattery.add(lblVoltageOneDay);
		
		tf_voltageOneDay = new JTextField();
		tf_voltageOneDay.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_voltageOneDay.setEnabled(false);
		tf_voltageOneDay.setEditable(false);
		tf_voltageOneDay.setColumns(10);
		tf_voltageOneDay.setBounds(210, 105, 100, 20);
		panelBattery.add(tf_voltageOneDay);
		
		lblVoltageTwoDays = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage2.md15"));
		lblVoltageTwoDays.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage2.md15.Tooltip"));
		lblVoltageTwoDays.setBounds(10, 140, 190, 20);
		panelBattery.add(lblVoltageTwoDays);
		
		tf_voltageTwoDays = new JTextField();
		tf_voltageTwoDays.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_voltageTwoDays.setEnabled(false);
		tf_voltageTwoDays.setEditable(false);
		tf_voltageTwoDays.setColumns(10);
		tf_voltageTwoDays.setBounds(210, 140, 100, 20);
		panelBattery.add(tf_voltageTwoDays);
		
		lbl_Volt1 = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Volt"));
		lbl_Volt1.setBounds(320, 38, 95, 14);
		panelBattery.add(lbl_Volt1);
		
		lbl_Volt2 = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Volt"));
		lbl_Volt2.setBounds(320, 108, 95, 14);
		panelBattery.add(lbl_Volt2);
		
		lbl_Volt3 = new JLabel(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Volt"));
		lbl_Volt3.setBounds(320, 143, 95, 14);
		panelBattery.add(lbl_Volt3);
		
		// Third tab: values specific to one valve type, plus signal strength and the advanced
		// fields.
		p3Panel = new JPanel();
		p3Panel.setLayout(null);
		md15Pane.addTab(language.getProperty("KP_MD15Pane.SpecialPane.Titel"), null, p3Panel, null);
		
		// Only one of panelMD10 and panelMD15 is visible after reloadData. Both are meant to
		// occupy the top slot, so reloadData moves panelMD15 and panelSignalS to close the gap.
		panelMD10 = new JPanel();
		panelMD10.setLayout(null);
		panelMD10.setToolTipText(null);
		panelMD10.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.SpecialPane.MD10.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelMD10.setBounds(0, 11, 425, 80);
		p3Panel.add(panelMD10);
		
		JLabel lblLeadTimeCounter = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD10.lbl_LeadTimeCounter"));
		lblLeadTimeCounter.setToolTipText(language.getProperty("KP_MD15Pane.SpecialPane.MD10.lbl_LeadTimeCounter.Tooltip"));
		lblLeadTimeCounter.setBounds(10, 35, 190, 20);
		panelMD10.add(lblLeadTimeCounter);
		
		// Receives only a winter or summer text, chosen in reloadData from getFr1_tempLeadTime,
		// and it is updated only for MD10 records.
		tf_LeadTime = new JTextField();
		tf_LeadTime.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_LeadTime.setEnabled(false);
		tf_LeadTime.setEditable(false);
		tf_LeadTime.setColumns(10);
		tf_LeadTime.setBounds(210, 35, 100, 20);
		panelMD10.add(tf_LeadTime);
		
		panelMD15 = new JPanel();
		panelMD15.setLayout(null);
		panelMD15.setToolTipText(null);
		panelMD15.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.SpecialPane.MD15.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Initial position below panelMD10; reloadData moves it up to y 11 whenever the MD15
		// layout is active.
		panelMD15.setBounds(0, 100, 425, 176);
		p3Panel.add(panelMD15);
		
		JLabel lblTotalLift = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Lift"));
		lblTotalLift.setToolTipText(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Lift.Tooltip"));
		lblTotalLift.setBounds(10, 35, 101, 20);
		panelMD15.add(lblTotalLift);
		
		// Total lift and lift-to-gasket arrive in tenths, so reloadData divides by 10; for example
		// 45 shows as 4.5 next to the millimetre label.
		tf_totalLift = new JTextField();
		tf_totalLift.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_totalLift.setEnabled(false);
		tf_totalLift.setEditable(false);
		tf_totalLift.setColumns(10);
		tf_totalLift.setBounds(210, 35, 100, 20);
		panelMD15.add(tf_totalLift);
		
		JLabel lblLiftToGasket = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_LiftToGasket"));
		lblLiftToGasket.setToolTipText(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_LiftToGasket.Tooltip"));
		lblLiftToGasket.setBounds(10, 70, 151, 20);
		panelMD15.add(lblLiftToGasket);
		
		JLabel lblTnValue = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Tn"));
		lblTnValue.setToolTipText(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Tn.Tooltip"));
		lblTnValue.setBounds(10, 105, 101, 20);
		panelMD15.add(lblTnValue);
		
		JLabel lblXpValue = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Xp"));
		lblXpValue.setToolTipText(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Xp.Tooltip"));
		lblXpValue.setBounds(10, 140, 101, 20);
		panelMD15.add(lblXpValue);
		
		tf_liftToGasket = new JTextField();
		tf_liftToGasket.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_liftToGasket.setEnabled(false);
		tf_liftToGasket.setEditable(false);
		tf_liftToGasket.setColumns(10);
		tf_liftToGasket.setBounds(210, 70, 100, 20);
		panelMD15.add(tf_liftToGasket);
		
		tf_tnValue = new JTextField();
		tf_tnValue.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_tnValue.setEnabled(false);
		tf_tnValue.setEditable(false);
		tf_tnValue.setColumns(10);
		tf_tnValue.setBounds(210, 105, 100, 20);
		panelMD15.add(tf_tnValue);
		
		tf_xpValue = new JTextField();
		tf_xpValue.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_xpValue.setEnabled(false);
		tf_xpValue.setEditable(false);
		tf_xpValue.setColumns(10);
		tf_xpValue.setBounds(210, 140, 100, 20);
		panelMD15.add(tf_xpValue);
		
		 JLabel lbl_mm1 = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_mm"));
		lbl_mm1.setBounds(320, 38, 95, 14);
		panelMD15.add(lbl_mm1);
		
		JLabel lbl_mm2 = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_mm"));
		lbl_mm2.setBounds(320, 73, 95, 14);
		panelMD15.add(lbl_mm2);
		
		// Unit label for the Xp row: the degree sign followed by C.
		JLabel lbl_celsius = new JLabel("\u00b0C");
		lbl_celsius.setBounds(320, 143, 95, 14);
		panelMD15.add(lbl_celsius);
		
		JLabel lbl_minutes = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_minutes"));
		lbl_minutes.setBounds(320, 108, 95, 14);
		panelMD15.add(lbl_minutes);
		
		// Signal strength panel; reloadData writes the negated value of getFr2_signalStrength into
		// tf_db.
		panelSignalS = new JPanel();
		panelSignalS.setLayout(null);
		panelSignalS.setToolTipText(null);
		panelSignalS.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.SpecialPane.SignalStrength.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelSignalS.setBounds(0, 287, 425, 72);
		p3Panel.add(panelSignalS);
		
		tf_db = new JTextField();
		tf_db.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_db.setEnabled(false);
		tf_db.setEditable(false);
		tf_db.setColumns(10);
		tf_db.setBounds(210, 26, 100, 20);
		panelSignalS.add(tf_db);
		
		JLabel lblDB = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_DB"));
		lblDB.setToolTipText(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_DB.Tooltip"));
		lblDB.setBounds(10, 26, 101, 20);
		panelSignalS.add(lblDB);
		
		JLabel lblDb = new JLabel("db");
		lblDb.setBounds(320, 29, 95, 14);
		panelSignalS.add(lblDb);
		
		// Advanced panel at the bottom of the tab. It shows getFr3_EmergencyPos with a percent
		// sign and getFr3_SlaveNr, both as plain numbers.
		JPanel panelAdvanced = new JPanel();
		panelAdvanced.setLayout(null);
		panelAdvanced.setToolTipText(null);
		panelAdvanced.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.SpecialPane.Adcanced.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelAdvanced.setBounds(0, 489, 425, 99);
		p3Panel.add(panelAdvanced);
		
		tf_EmPos = new JTextField();
		tf_EmPos.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_EmPos.setEnabled(false);
		tf_EmPos.setEditable(false);
		tf_EmPos.setColumns(10);
		tf_EmPos.setBounds(210, 25, 100, 20);
		panelAdvanced.add(tf_EmPos);
		
		JLabel lblSlaveNr = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.Adcanced.lblSlaveNr"));
		lblSlaveNr.setToolTipText(null);
		lblSlaveNr.setBounds(10, 60, 190, 20);
		panelAdvanced.add(lblSlaveNr);
		
		JLabel lblPercentSlave = new JLabel("%");
		lblPercentSlave.setBounds(320, 28, 95, 14);
		panelAdvanced.add(lblPercentSlave);
		
		tf_SlaveNr = new JTextField();
		tf_SlaveNr.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_SlaveNr.setEnabled(false);
		tf_SlaveNr.setEditable(false);
		tf_SlaveNr.setColumns(10);
		tf_SlaveNr.setBounds(210, 60, 100, 20);
		panelAdvanced.add(tf_SlaveNr);
		
		JLabel lblEmPos = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.Adcanced.lblEmergencyPos"));
		lblEmPos.setToolTipText(null);
		lblEmPos.setBounds(10, 25, 190, 20);
		panelAdvanced.add(lblEmPos);
		
		// Send tab: values to be written out to the device. Each group has a keep-previous
		// checkbox whose action command routes to actionPerformed, and storeData turns a ticked
		// box into that value's keep marker.
		p4Panel = new JPanel();
		p4Panel.setLayout(null);
		md15Pane.addTab(language.getProperty("KP_MD15Pane.SendPane.Titel"), null, p4Panel, null);
		
		// Editable counterparts of the configuration mirror. storeData packs these boxes into bits
		// 0 to 6 of the out config, using the same bit positions that reloadData reads from
		// getFr3_config.
		panelOutConfig = new JPanel();
		panelOutConfig.setLayout(null);
		panelOutConfig.setToolTipText(null);
		panelOutConfig.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.SendPane.DeviceConfig.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelOutConfig.setBounds(0, 105, 425, 233);
		p4Panel.add(panelOutConfig);

		// Unlike the mirror boxes, the send boxes keep their mouse listeners, so the user can
		// toggle them whenever they are enabled.
		chckbx_Send_Delay = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_delay"));
		chckbx_Send_Delay.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_delay.Tooltip"));
		chckbx_Send_Delay.setBounds(206, 23, 201, 23);
		panelOutConfig.add(chckbx_Send_Delay);
		
		// Starts disabled; reloadData or actionPerformed enables it only while keep-previous for
		// the configuration is unticked.
		chckbx_Send_LearnPing = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_learn"));
		chckbx_Send_LearnPing.setEnabled(false);
		chckbx_Send_LearnPing.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_learn.Tooltip"));
		chckbx_Send_LearnPing.setBounds(206, 48, 201, 23);
		panelOutConfig.add(chckbx_Send_LearnPing);
		
		chckbx_Send_LeadTimeRecognition = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_lead"));
		chckbx_Send_LeadTimeRecognition.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_lead.Tooltip"));
		chckbx_Send_LeadTimeRecognition.setBounds(206, 150, 213, 23);
		panelOutConfig.add(chckbx_Send_LeadTimeRecognition);
		
		chckbx_Send_ValveProt = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_valve"));
		chckbx_Send_ValveProt.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_valve.Tooltip"));
		chckbx_Send_ValveProt.setBounds(206, 73, 201, 23);
		panelOutConfig.add(chckbx_Send_ValveProt);
		
		chckbx_Send_WindowOpenDetection = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_window"));
		chckbx_Send_WindowOpenDetection.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_window.Tooltip"));
		chckbx_Send_WindowOpenDetection.setBounds(206, 124, 201, 23);
		panelOutConfig.add(chckbx_Send_WindowOpenDetection);
		
		chckbx_Send_Send_Depression = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_send"));
		chckbx_Send_Send_Depression.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_send.Tooltip"));
		chckbx_Send_Send_Depression.setBounds(206, 98, 201, 23);
		panelOutConfig.add(chckbx_Send_Send_Depression);
		
		// While ticked, the seven send configuration boxes are locked and storeData writes an out
		// config of 0.
		chckbxKeepPrevious2 = new JCheckBox(language.getProperty("KP_MD15Pane.SendPane.cb_previous"));
		chckbxKeepPrevious2.setToolTipText(language.getProperty("KP_MD15Pane.SendPane.cb_previous.Tooltip"));
		chckbxKeepPrevious2.setActionCommand("p2");
		chckbxKeepPrevious2.addActionListener(this);
		chckbxKeepPrevious2.setBounds(10, 203, 330, 23);
		panelOutConfig.add(chckbxKeepPrevious2);
		
		chckbx_Send_SendConfiguration = new JCheckBox(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_configsend"));
		chckbx_Send_SendConfiguration.setToolTipText(language.getProperty("KP_MD15Pane.ConfigPane.DeviceConfigPane.cb_configsend.Tooltip"));
		chckbx_Send_SendConfiguration.setBounds(206, 176, 213, 23);
		panelOutConfig.add(chckbx_Send_SendConfiguration);
		
		// Transmit timing panel: the spinner's seconds become a time basis, the seconds divided by
		// 6, in storeData.
		panelTransmitClocking = new JPanel();
		panelTransmitClocking.setLayout(null);
		panelTransmitClocking.setToolTipText(null);
		panelTransmitClocking.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.SendPane.TransmitPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelTransmitClocking.setBounds(0, 11, 425, 85);
		p4Panel.add(panelTransmitClocking);
		
		JLabel lblTransmitTimeIn = new JLabel(language.getProperty("KP_MD15Pane.SendPane.TransmitPane.lbl_TransmitTime"));
		lblTransmitTimeIn.setToolTipText(language.getProperty("KP_MD15Pane.SendPane.TransmitPane.lbl_TransmitTime.Tooltip"));
		lblTransmitTimeIn.setBounds(10, 23, 187, 20);
		panelTransmitClocking.add(lblTransmitTimeIn);
		
		// Steps of 6 from 6 to 600 seconds, so dividing by 6 in storeData gives 1 to 100. For
		// example 90 seconds becomes 15, and reloadData multiplies 15 back to 90.
		sp_send_seconds = new JSpinner(new SpinnerNumberModel(6, 6, 600, 6));
		sp_send_seconds.setBounds(210, 23, 100, 20);
		panelTransmitClocking.add(sp_send_seconds);
		
		// Public, like sp_send_seconds and lblSeconds, so code outside this class can reach the
		// timing controls directly.
		chckbxKeepPrevious1 = new JCheckBox(language.getProperty("KP_MD15Pane.SendPane.cb_previous"));
		chckbxKeepPrevious1.setToolTipText(language.getProperty("KP_MD15Pane.SendPane.cb_previous.Tooltip"));
		chckbxKeepPrevious1.setBounds(206, 53, 209, 23);
		chckbxKeepPrevious1.setActionCommand("p1");
		chckbxKeepPrevious1.addActionListener(this);
		panelTransmitClocking.add(chckbxKeepPrevious1);
		
		lblSeconds = new JLabel(language.getProperty("KP_MD15Pane.SendPane.TransmitPane.lbl_seconds"));
		lblSeconds.setBounds(320, 26, 95, 14);
		panelTransmitClocking.add(lblSeconds);
		
		// Tn and Xp panel: each spinner has its own keep-previous box, p3 for Tn and p4 for Xp.
		panelTnXp = new JPanel();
		panelTnXp.setLayout(null);
		panelTnXp.setToolTipText(null);
		panelTnXp.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.SendPane.TnXpPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelTnXp.setBounds(0, 347, 425, 123);
		p4Panel.add(panelTnXp);
		
		JLabel lblTnValueSend = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Tn"));
		lblTnValueSend.setToolTipText(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Tn.Tooltip"));
		lblTnValueSend.setBounds(14, 23, 109, 20);
		panelTnXp.add(lblTnValueSend);
		
		// The upper bound 254 keeps every Tn the user can choose distinct from 0xFF (255), which
		// storeData uses as the keep-previous marker.
		sp_Send_Tn = new JSpinner(new SpinnerNumberModel(0, 0, 254, 1));
		sp_Send_Tn.setToolTipText(language.getProperty("KP_MD15Pane.SendPane.TnXpPane.tf_tn_Tooltip"));
		sp_Send_Tn.setBounds(14, 50, 100, 20);
		panelTnXp.add(sp_Send_Tn);
		
		chckbxKeepPrevious3 = new JCheckBox(language.getProperty("KP_MD15Pane.SendPane.cb_previous"));
		chckbxKeepPrevious3.setToolTipText(language.getProperty("KP_MD15Pane.SendPane.cb_previous.Tooltip"));
		chckbxKeepPrevious3.setActionCommand("p3");
		chckbxKeepPrevious3.addActionListener(this);
		chckbxKeepPrevious3.setBounds(10, 80, 198, 23);
		panelTnXp.add(chckbxKeepPrevious3);
		
		chckbxKeepPrevious4 = new JCheckBox(language.getProperty("KP_MD15Pane.SendPane.cb_previous"));
		chckbxKeepPrevious4.setToolTipText(language.getProperty("KP_MD15Pane.SendPane.cb_previous.Tooltip"));
		chckbxKeepPrevious4.setActionCommand("p4");
		chckbxKeepPrevious4.addActionListener(this);
		chckbxKeepPrevious4.setBounds(210, 80, 209, 23);
		panelTnXp.add(chckbxKeepPrevious4);
		
		// 0.0 to 9.9 in steps of 0.1. storeData sends tenths, so the largest value 9.9 becomes 99,
		// below the 0xFF keep marker. The model holds Double values, which the casts in storeData
		// rely on.
		sp_Send_Xp = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 9.9, 0.1));
		sp_Send_Xp.setToolTipText(language.getProperty("KP_MD15Pane.SendPane.TnXpPane.tf_xp_Tooltip"));
		sp_Send_Xp.setBounds(214, 50, 100, 20);
		panelTnXp.add(sp_Send_Xp);
		
		JLabel lblXpValueSend = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Xp"));
		lblXpValueSend.setToolTipText(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_Xp.Tooltip"));
		lblXpValueSend.setBounds(218, 23, 109, 20);
		panelTnXp.add(lblXpValueSend);
		
		JLabel lbl_minutes2 = new JLabel(language.getProperty("KP_MD15Pane.SpecialPane.MD15.lbl_minutes"));
		lbl_minutes2.setBounds(124, 53, 80, 14);
		panelTnXp.add(lbl_minutes2);
		
		JLabel lbl_celsius2 = new JLabel("\u00b0C");
		lbl_celsius2.setBounds(324, 53, 80, 14);
		panelTnXp.add(lbl_celsius2);
		
		// Drive panel; reloadData shows it only for MD10.
		panelDrive = new JPanel();
		panelDrive.setLayout(null);
		panelDrive.setToolTipText(null);
		panelDrive.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.SendPane.DrivesPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelDrive.setBounds(0, 481, 425, 107);
		p4Panel.add(panelDrive);
		
		lblScheduledDriveAmount = new JLabel(language.getProperty("KP_MD15Pane.SendPane.DrivesPane.lbl_ScheduledDriveAmount"));
		lblScheduledDriveAmount.setToolTipText(language.getProperty("KP_MD15Pane.SendPane.DrivesPane.lbl_ScheduledDriveAmount.Tooltip"));
		lblScheduledDriveAmount.setBounds(10, 23, 200, 20);
		panelDrive.add(lblScheduledDriveAmount);
		
		// 0 to 15 drives. Because 0 is also the keep marker, a 0 stored with chckbxKeepPrevious5
		// unticked reloads with the box ticked.
		sp_Send_Drive = new JSpinner(new SpinnerNumberModel(0, 0, 15, 1));
		sp_Send_Drive.setBounds(210, 23, 100, 20);
		panelDrive.add(sp_Send_Drive);
		
		// Label comes from the cb_None key, not the shared cb_previous key. Ticking it makes
		// storeData write 0 drives.
		chckbxKeepPrevious5 = new JCheckBox(language.getProperty("KP_MD15Pane.SendPane.DrivesPane.cb_None"));
		chckbxKeepPrevious5.setActionCommand("p5");
		chckbxKeepPrevious5.addActionListener(this);
		chckbxKeepPrevious5.setBounds(206, 53, 180, 23);
		panelDrive.add(chckbxKeepPrevious5);
		
		// Created last but placed at the top of the first tab (y 5), above the status panel at y
		// 196.
		panelDevice = new JPanel();
		panelDevice.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelDevice.setLayout(null);
		panelDevice.setBounds(0, 5, 425, 180);
		p1Panel.add(panelDevice);
		
		// The MD10 and MD15 buttons cannot be clicked; reloadData selects one from the device
		// code.
		rdbtn_MD10 = new JRadioButton(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.btn_MD10"));
		MouseListener[] m = rdbtn_MD10.getListeners(MouseListener.class); //deactivates the binded functions of the mouse
		for(int i = 0; i < m.length; i++){
			rdbtn_MD10.removeMouseListener(m[i]);
		}
		rdbtn_MD10.setBounds(168, 19, 73, 23);
		panelDevice.add(rdbtn_MD10);
		
		rdbtn_MD15 = new JRadioButton(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.btn_MD15"));
		m = rdbtn_MD15.getListeners(MouseListener.class); //deactivates the binded functions of the mouse
		for(int i = 0; i < m.length; i++){
			rdbtn_MD15.removeMouseListener(m[i]);
		}
		rdbtn_MD15.setBounds(261, 19, 109, 23);
		panelDevice.add(rdbtn_MD15);
		
		// Groups the two type buttons so selecting one clears the other.
		ButtonGroup MDGRP = new ButtonGroup();
		MDGRP.add(rdbtn_MD10);
		MDGRP.add(rdbtn_MD15);
		
		JLabel lblDeviceType = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_Type"));
		lblDeviceType.setToolTipText(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_Type.Tooltip"));
		lblDeviceType.setBounds(10, 20, 101, 20);
		panelDevice.add(lblDeviceType);
		
		lblOperation = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_Operation"));
		lblOperation.setToolTipText(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_Operation.Tooltip"));
		lblOperation.setBounds(10, 51, 101, 20);
		panelDevice.add(lblOperation);
		
		lblVersionDolphin = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_Dolphin"));
		lblVersionDolphin.setToolTipText(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_Dolphin.Tooltip"));
		lblVersionDolphin.setBounds(10, 82, 150, 20);
		panelDevice.add(lblVersionDolphin);
		
		lblVersionATmega = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_ATmega"));
		lblVersionATmega.setToolTipText(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_ATmega.Tooltip"));
		lblVersionATmega.setBounds(10, 113, 150, 20);
		panelDevice.add(lblVersionATmega);
		
		lblMasterID = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_MasterID"));
		lblMasterID.setToolTipText(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_MasterID.Tooltip"));
		lblMasterID.setBounds(10, 144, 101, 20);
		panelDevice.add(lblMasterID);
		
		// The operation-mode buttons follow the low hex digit of the device code: 0 not learned, 1
		// perfect pair, 2 EEP.
		rdbtn_NL = new JRadioButton(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.btn_nlearned"));
		m = rdbtn_NL.getListeners(MouseListener.class); //deactivates the binded functions of the mouse
		for(int i = 0; i < m.length; i++){
			rdbtn_NL.removeMouseListener(m[i]);
		}
		rdbtn_NL.setBounds(168, 45, 95, 23);
		panelDevice.add(rdbtn_NL);
		
		rdbtn_PP = new JRadioButton(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.btn_PerfectPair"));
		m = rdbtn_PP.getListeners(MouseListener.class); //deactivates the binded functions of the mouse
		for(int i = 0; i < m.length; i++){
			rdbtn_PP.removeMouseListener(m[i]);
		}
		rdbtn_PP.setBounds(261, 45, 95, 23);
		panelDevice.add(rdbtn_PP);
		
		rdbtn_EEP = new JRadioButton(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.btn_EEP"));
		m = rdbtn_EEP.getListeners(MouseListener.class); //deactivates the binded functions of the mouse
		for(int i = 0; i < m.length; i++){
			rdbtn_EEP.removeMouseListener(m[i]);
		}
		rdbtn_EEP.setBounds(355, 45, 64, 23);
		panelDevice.add(rdbtn_EEP);
		
		// Grouped so exactly one operation mode shows as selected after reloadData.
		ButtonGroup MDGRP2 = new ButtonGroup();
		MDGRP2.add(rdbtn_NL);
		MDGRP2.add(rdbtn_PP);
		MDGRP2.add(rdbtn_EEP);
		
		// Shows "0x" plus the Tools hex string of the Dolphin version without its first four
		// characters.
		tf_VersionDolphin = new JTextField();
		tf_VersionDolphin.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_VersionDolphin.setEnabled(false);
		tf_VersionDolphin.setEditable(false);
		tf_VersionDolphin.setBounds(168, 82, 100, 20);
		panelDevice.add(tf_VersionDolphin);
		tf_VersionDolphin.setColumns(10);
		
		tf_VersionATmega = new JTextField();
		tf_VersionATmega.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_VersionATmega.setEnabled(false);
		tf_VersionATmega.setEditable(false);
		tf_VersionATmega.setColumns(10);
		tf_VersionATmega.setBounds(168, 113, 100, 20);
		panelDevice.add(tf_VersionATmega);
		
		// Shows "0x" plus the full Tools hex string of getFr3_masterID.
		tf_MasterID = new JTextField();
		tf_MasterID.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_MasterID.setEnabled(false);
		tf_MasterID.setEditable(false);
		tf_MasterID.setColumns(10);
		tf_MasterID.setBounds(168, 144, 100, 20);
		panelDevice.add(tf_MasterID);
		
		// Valve-kind group, used only for MD15 codes. Its three buttons keep their mouse
		// listeners, and reloadData hides all of them for MD10 codes.
		ButtonGroup typeGrp = new ButtonGroup();
		
		rdbtnFTL = new JRadioButton(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.btn_FTL"));
		rdbtnFTL.setBounds(359, 100, 60, 23);
		panelDevice.add(rdbtnFTL);
		
		rdbtnCFL = new JRadioButton(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.btn_CFL"));
		rdbtnCFL.setBounds(359, 120, 60, 23);
		panelDevice.add(rdbtnCFL);
		
		rdbtnKBL = new JRadioButton(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.btn_KBL"));
		rdbtnKBL.setBounds(359, 140, 60, 23);
		panelDevice.add(rdbtnKBL);
		
		typeGrp.add(rdbtnFTL);
		typeGrp.add(rdbtnCFL);
		typeGrp.add(rdbtnKBL);
		
		// Caption for the FTL, CFL and KBL buttons; its visibility is switched together with them
		// in reloadData.
		lblMdType = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.DevicePane.lbl_MD15"));
		lblMdType.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMdType.setBounds(335, 82, 80, 14);
		panelDevice.add(lblMdType);
		
		// Live status panel: temperature, valve position and battery voltage, with their units at
		// x 280.
		panelDeviceStatus = new JPanel();
		panelDeviceStatus.setLayout(null);
		panelDeviceStatus.setToolTipText(null);
		panelDeviceStatus.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.StatusPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelDeviceStatus.setBounds(0, 196, 425, 120);
		p1Panel.add(panelDeviceStatus);
		
		JLabel lblActualTemperature = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.StatusPane.lbl_Temp"));
		lblActualTemperature.setToolTipText(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.StatusPane.lbl_Temp.Tooltip"));
		lblActualTemperature.setBounds(10, 20, 150, 20);
		panelDeviceStatus.add(lblActualTemperature);
		
		JLabel lblActualPostion = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.StatusPane.lbl_Position"));
		lblActualPostion.setToolTipText(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.StatusPane.lbl_Position.Tooltip"));
		lblActualPostion.setBounds(10, 51, 101, 20);
		panelDeviceStatus.add(lblActualPostion);
		
		JLabel lblActualBattery = new JLabel(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.StatusPane.lbl_Voltage"));
		lblActualBattery.setToolTipText(language.getProperty("KP_MD15Pane.DevicePane.DeviceConfig.StatusPane.lbl_Voltage.Tooltip"));
		lblActualBattery.setBounds(10, 82, 150, 20);
		panelDeviceStatus.add(lblActualBattery);
		
		// Filled with the raw temperature scaled by 40/255 and formatted by df.
		tf_actualTemp = new JTextField();
		tf_actualTemp.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_actualTemp.setEnabled(false);
		tf_actualTemp.setEditable(false);
		tf_actualTemp.setColumns(10);
		tf_actualTemp.setBounds(170, 20, 100, 20);
		panelDeviceStatus.add(tf_actualTemp);
		
		tf_actualPosition = new JTextField();
		tf_actualPosition.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_actualPosition.setEnabled(false);
		tf_actualPosition.setEditable(false);
		tf_actualPosition.setColumns(10);
		tf_actualPosition.setBounds(170, 51, 100, 20);
		panelDeviceStatus.add(tf_actualPosition);
		
		tf_actualBattery = new JTextField();
		tf_actualBattery.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_actualBattery.setEnabled(false);
		tf_actualBattery.setEditable(false);
		tf_actualBattery.setColumns(10);
		tf_actualBattery.setBounds(170, 82, 100, 20);
		panelDeviceStatus.add(tf_actualBattery);
		
		// Degree-Celsius unit label for the temperature row.
		JLabel lblC = new JLabel("\u00b0C");
		lblC.setBounds(280, 23, 46, 14);
		panelDeviceStatus.add(lblC);
		
		JLabel lblPercent = new JLabel("%");
		lblPercent.setBounds(280, 54, 46, 14);
		panelDeviceStatus.add(lblPercent);
		
		JLabel lblV = new JLabel("V");
		lblV.setBounds(280, 85, 46, 14);
		panelDeviceStatus.add(lblV);
		
		
	}
	
	/**
	 * Returns the same pane on every call; the host adds it to its own container.
	 */
	public final JTabbedPane getTabbedPane() 
	{
		return md15Pane;
	}
	
	/**
	 * This pane has no channel controls, so this getter and getChannelSelector return null;
	 * callers must handle that.
	 */
	public final JCheckBox getChannelCheckBox() 
	{
		return null;
	}

	public final JComboBox<String> getChannelSelector() 
	{
		return null;
	}
	

	/**
	 * Order matters: when argStore is true, the widget values are first written into the record
	 * still held in device, and only then is the new record assigned. Swapping the two steps would
	 * put the old edits into the new record. A non-KP_MD15 argument throws ClassCastException;
	 * null is accepted, and reloadData then leaves the widgets as they were.
	 */
	public final void setData(final Object argObject, final boolean argStore) 
	{
		if(argStore)
			storeData();
		
		device = (KP_MD15) argObject;
		
		reloadData();
	}

	/**
	 * Handles only the keep-previous boxes: each ticked box locks its control, each unticked box
	 * unlocks it. Nothing is written to the record here; that happens in storeData.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		switch (e.getActionCommand()) {
			// "rebuild" is accepted and does nothing.
			case "rebuild":
				break;
			// The seconds value stays in the spinner while it is locked; storeData ignores it and
			// writes 0.
			case "p1":
				sp_send_seconds.setEnabled(!chckbxKeepPrevious1.isSelected());
				break;
			case "p2":
				// Ticking copies bits 1 to 6 of the device's current configuration into the send
				// boxes and locks all seven, so the tab shows what stays in force. The
				// send-configuration box (bit 0) is only locked, not refreshed. Unticking only
				// unlocks the boxes and keeps what they show.
				if(chckbxKeepPrevious2.isSelected())
				{
					if(Tools.testBit(device.getFr3_config(), 6))
						chckbx_Send_Delay.setSelected(true);
					else chckbx_Send_Delay.setSelected(false);
					
					if(Tools.testBit(device.getFr3_config(), 5))
						chckbx_Send_LearnPing.setSelected(true);
					else chckbx_Send_LearnPing.setSelected(false);
					
					if(Tools.testBit(device.getFr3_config(), 4))
						chckbx_Send_ValveProt.setSelected(true);
					else chckbx_Send_ValveProt.setSelected(false);
					
					if(Tools.testBit(device.getFr3_config(), 3))
						chckbx_Send_Send_Depression.setSelected(true);
					else chckbx_Send_Send_Depression.setSelected(false);
					
					if(Tools.testBit(device.getFr3_config(), 2))
						chckbx_Send_WindowOpenDetection.setSelected(true);
					else chckbx_Send_WindowOpenDetection.setSelected(false);
					
					if(Tools.testBit(device.getFr3_config(), 1))
						chckbx_Send_LeadTimeRecognition.setSelected(true);
					else chckbx_Send_LeadTimeRecognition.setSelected(false);
					
					chckbx_Send_Delay.setEnabled(false);
					chckbx_Send_LearnPing.setEnabled(false);
					chckbx_Send_ValveProt.setEnabled(false);
					chckbx_Send_Send_Depression.setEnabled(false);
					chckbx_Send_WindowOpenDetection.setEnabled(false);
					chckbx_Send_LeadTimeRecognition.setEnabled(false);
					
					chckbx_Send_SendConfiguration.setEnabled(false);
				}
				else
				{
					chckbx_Send_Delay.setEnabled(true);
					chckbx_Send_LearnPing.setEnabled(true);
					chckbx_Send_ValveProt.setEnabled(true);
					chckbx_Send_Send_Depression.setEnabled(true);
					chckbx_Send_WindowOpenDetection.setEnabled(true);
					chckbx_Send_LeadTimeRecognition.setEnabled(true);
					
					chckbx_Send_SendConfiguration.setEnabled(true);
				}
				break;
			case "p3":
				// The spinner is reset to the device's current Tn on both tick and untick, so
				// unticking starts from the measured value, not from an earlier entry.
				sp_Send_Tn.setValue(device.getFr4_tn());
				sp_Send_Tn.setEnabled(!chckbxKeepPrevious3.isSelected());
				break;
			case "p4":
				// The record keeps Xp in tenths, so 25 is shown as 2.5; as with Tn, it is reset on
				// both tick and untick.
				sp_Send_Xp.setValue(device.getFr4_xp()/10D);
				sp_Send_Xp.setEnabled(!chckbxKeepPrevious4.isSelected());
				break;
			case "p5":
				// Only locks or unlocks the drive spinner; its value is left as it is.
				sp_Send_Drive.setEnabled(!chckbxKeepPrevious5.isSelected());
				break;
			default:	
		}
	}

	/**
	 * Store value in device.
	 */
	public void storeData() 
	{
		
		// Runs only when a record is held. Every out value is written on each call, so the record
		// ends up holding exactly what the send tab shows, encoded with 0 or 0xFF wherever
		// keep-previous is ticked.
		if(device != null) 
		{
			try {
				// commitEdit moves text that was typed but not yet confirmed into the spinner
				// model before getValue is read below. A parse failure is swallowed, which leaves
				// the last valid model value.
				sp_send_seconds.commitEdit();
				} catch (Exception e){}
			try {
				sp_Send_Tn.commitEdit();
				} catch (Exception e){}
			try {
				sp_Send_Xp.commitEdit();
				} catch (Exception e){}
			try {
				sp_Send_Drive.commitEdit();
				} catch (Exception e){}
			
			if(chckbxKeepPrevious1.isSelected())
			{
				// 0 is the keep marker for the time basis; reloadData turns it back into a ticked
				// box and a locked spinner showing 6.
				device.setOut_timeBasis(0);
			}
			else
			{
				// The model holds Integer values, so the cast unboxes the value returned by
				// getValue.
				int seconds = (int) sp_send_seconds.getValue();
				int outsend = seconds/6; //value must be between 1 and 100 (0x01 to 0x64)
				device.setOut_timeBasis(outsend);
			}
			
			// config starts at 0 and stays 0 when keep-previous is ticked; reloadData reads an out
			// config of 0 as keep-previous.
			int config = 0;
			if(chckbxKeepPrevious2.isSelected())
			{
				//nothing
			}
			else
			{
				// Bit map: 0 send configuration, 1 lead time, 2 window-open detection, 3 send
				// depression, 4 valve protection, 5 learn ping, 6 delay. The boxes hidden for the
				// current valve type still add their bits.
				if(chckbx_Send_SendConfiguration.isSelected())
					config = Tools.setBit(config, 0);
				if(chckbx_Send_LeadTimeRecognition.isSelected())
					config = Tools.setBit(config, 1);
				if(chckbx_Send_WindowOpenDetection.isSelected())
					config = Tools.setBit(config, 2);
				if(chckbx_Send_Send_Depression.isSelected())
					config = Tools.setBit(config, 3);
				if(chckbx_Send_ValveProt.isSelected())
					config = Tools.setBit(config, 4);
				if(chckbx_Send_LearnPing.isSelected())
					config = Tools.setBit(config, 5);
				if(chckbx_Send_Delay.isSelected())
					config = Tools.setBit(config, 6);
				
				//bit 7 is always set
				config = Tools.setBit(config, 7);
			}
			// Bit 7 is set whenever keep-previous is off, so any user choice, even with every box
			// empty, gives at least 0x80 and never matches the 0 keep marker. Example: delay and
			// valve protection ticked give 0x40 + 0x10 + 0x80 = 0xD0.
			device.setOut_Config(config);
			
			if(chckbxKeepPrevious3.isSelected())
			{
				// 0xFF is the keep marker for Tn; the spinner's upper bound of 254 keeps it out of
				// user range.
				device.setOut_tn(0xFF);
			}
			else
			{
				// The Tn model holds Integer values, so this cast matches what getValue returns.
				device.setOut_tn((Integer)sp_Send_Tn.getValue());
			}
			
			if(chckbxKeepPrevious4.isSelected())
			{
				// Xp uses the same 0xFF marker; user values stop at 99 tenths.
				device.setOut_xp(0xFF);
			}
			else
			{
				// Xp is stored in tenths, so 2.5 becomes 25. The value is rounded to the nearest tenth.
				device.setOut_xp((int) Math.round((Double)sp_Send_Xp.getValue()*10));
			}
			
			if(chckbxKeepPrevious5.isSelected())
			{
				// 0 drives doubles as the keep marker, matching the zero test in reloadData.
				device.setOut_cycleAmount(0);
			}
			else
			{
				device.setOut_cycleAmount((int) sp_Send_Drive.getValue());
			}
			
		}
		
	}

	/**
	 * Reload parsed data if its available.
	 */
	public void reloadData() 
	{
		
		//DECIDE WHICH TYPE IS USED AND SELECT PROPER TEXTS
		if(device != null)
		{
			// Per the case labels, the high hex digit of the device code picks the valve (1 MD10,
			// 2 FTL, 3 CFL, 4 KBL) and the low digit the operation mode (0 not learned, 1 perfect
			// pair, 2 EEP). Any other code falls to default and changes neither selections nor
			// valveType, so the previous record's type stays in effect.
			switch(device.getFr1_device())
			{
				// The three MD10 cases hide the valve-kind row and differ only in which
				// operation-mode button they select.
				case 0x10:	//nLearned MD10
					lblMdType.setVisible(false);
					rdbtnFTL.setVisible(false);
					rdbtnCFL.setVisible(false);
					rdbtnKBL.setVisible(false);
					
					rdbtn_MD10.setSelected(true);
					rdbtn_NL.setSelected(true);
					
					valveType = 1; //MD10 where no KBL/CFL/FTL possible
					break;
				case 0x11:	//PP MD10
					lblMdType.setVisible(false);
					rdbtnFTL.setVisible(false);
					rdbtnCFL.setVisible(false);
					rdbtnKBL.setVisible(false);
					
					rdbtn_MD10.setSelected(true);
					rdbtn_PP.setSelected(true);
					
					valveType = 1; //MD10 where no KBL/CFL/FTL possible
					break;
				case 0x12:	//EEP MD10
					lblMdType.setVisible(false);
					rdbtnFTL.setVisible(false);
					rdbtnCFL.setVisible(false);
					rdbtnKBL.setVisible(false);
					
					rdbtn_MD10.setSelected(true);
					rdbtn_EEP.setSelected(true);
					
					valveType = 1; //MD10 where no KBL/CFL/FTL possible
					break;
					
				// MD15 cases show the valve-kind row and tick FTL, CFL or KBL together with MD15
				// and the operation mode.
				case 0x20:	//nLearned FTL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnFTL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_NL.setSelected(true);
					
					valveType = 0; //MD15 FTL
					break;
				case 0x21:	//PP:FTL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnFTL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_PP.setSelected(true);
					
					valveType = 0; //MD15 FTL
					break;
				case 0x22:	//EEP:FTL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnFTL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_EEP.setSelected(true);
					
					valveType = 0; //MD15 FTL
					break;
					
				case 0x30:	//nLearned CFL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnCFL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_NL.setSelected(true);
					
					valveType = 0; //MD15 CFL
					break;
				case 0x31:	//PP:CFL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnCFL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_PP.setSelected(true);
					
					valveType = 0; //MD15 CFL
					break;
				case 0x32:	//EEP:CFL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnCFL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_EEP.setSelected(true);
					
					valveType = 0; //MD15 CFL
					break;
					
				case 0x40:	//nLearned KBL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnKBL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_NL.setSelected(true);
					
					valveType = 0; //MD15 KBL
					break;
				case 0x41:	//PP:KBL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnKBL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_PP.setSelected(true);
					
					valveType = 0; //MD15 KBL
					break;
				case 0x42:	//EEP:KBL
					lblMdType.setVisible(true);
					rdbtnFTL.setVisible(true);
					rdbtnCFL.setVisible(true);
					rdbtnKBL.setVisible(true);
					
					rdbtnKBL.setSelected(true);
					rdbtn_MD15.setSelected(true);
					rdbtn_EEP.setSelected(true);
					
					valveType = 0; //MD15 KBL
					break;
					
				default:
					break;
			}
			
			// MD15 presentation: the ATmega version, blockage, delay and valve protection show,
			// while send depression and lead time hide. panelMD15 moves up to y 11 and
			// panelSignalS follows at y 196. On the send tab only delay and valve protection
			// remain visible, and the drive panel hides.
			if(valveType == 0) //MD15
			{
				lblVersionATmega.setVisible(true);
				tf_VersionATmega.setVisible(true);
				
				chckbxBlockage.setVisible(true);
				chckbxDelay.setVisible(true);
				chckbxValveProtection.setVisible(true);
				chckbxSendDepression.setVisible(false);
				chckbxLeadTimeProtection.setVisible(false);
				// Both distance rows take the md15 unit text; the md10 branch below swaps in its
				// own key.
				lbl_distance1.setText(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distance.md15"));
				lbl_distance2.setText(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distance.md15"));
				lblVoltageOneDay.setText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage1.md15"));
				lblVoltageOneDay.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage1.md15.Tooltip"));
				lblVoltageTwoDays.setText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage2.md15"));
				lblVoltageTwoDays.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage2.md15.Tooltip"));
				lbl_lastMessage.setVisible(true);
				tf_lastMessage.setVisible(true);
				
				panelMD10.setVisible(false);
				panelMD15.setVisible(true);
				
				panelMD15.setBounds(0, 11, 425, 176);
				panelSignalS.setBounds(0, 196, 425, 72);
				chckbx_Send_Delay.setVisible(true);
				chckbx_Send_ValveProt.setVisible(true);
				chckbx_Send_LearnPing.setVisible(false);
				chckbx_Send_Send_Depression.setVisible(false);
				chckbx_Send_LeadTimeRecognition.setVisible(false);
				panelDrive.setVisible(false);
			}
			else //MD10
			{
				// MD10 presentation reverses the MD15 one. panelMD10 keeps its place at y 11 and
				// panelSignalS moves to y 100 just below it. Learn ping, send depression and lead
				// time show on the send tab along with the drive panel.
				lblVersionATmega.setVisible(false);
				tf_VersionATmega.setVisible(false);

				chckbxBlockage.setVisible(false);
				chckbxDelay.setVisible(false);
				chckbxValveProtection.setVisible(false);
				chckbxSendDepression.setVisible(true);
				chckbxLeadTimeProtection.setVisible(true);
				lbl_distance1.setText(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distance.md10"));
				lbl_distance2.setText(language.getProperty("KP_MD15Pane.CounterPane.DistancePane.lbl_distance.md10"));
				lblVoltageOneDay.setText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage1.md10"));
				lblVoltageOneDay.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage1.md10.Tooltip"));
				lblVoltageTwoDays.setText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage2.md10"));
				lblVoltageTwoDays.setToolTipText(language.getProperty("KP_MD15Pane.CounterPane.BatteryPane.lbl_Voltage2.md10.Tooltip"));
				lbl_lastMessage.setVisible(false);
				tf_lastMessage.setVisible(false);
				
				panelMD10.setVisible(true);
				panelMD15.setVisible(false);
				
				panelSignalS.setBounds(0, 100, 425, 72);
				chckbx_Send_Delay.setVisible(false);
				chckbx_Send_ValveProt.setVisible(false);
				chckbx_Send_LearnPing.setVisible(true);
				chckbx_Send_Send_Depression.setVisible(true);
				chckbx_Send_LeadTimeRecognition.setVisible(true);
				panelDrive.setVisible(true);
			}
			
			// Both versions drop the first four characters of the Tools hex string before the 0x
			// prefix is added, while the master ID uses the full string.
			tf_VersionDolphin.setText("0x"+Tools.toHexString(device.getFr1_versionDolphin()).substring(4));
			tf_VersionATmega.setText("0x"+Tools.toHexString(device.getFr4_versionATmega()).substring(4));
			tf_MasterID.setText("0x"+Tools.toHexString(device.getFr3_masterID()));
			// The raw temperature is scaled so that 255 maps to 40 degrees: 128 * 40 / 255 =
			// 20.078, which df shows as 20.08.
			tf_actualTemp.setText(df.format((device.getFr2_actualTemp()*(40D/255D))));
			tf_actualPosition.setText(""+device.getFr1_postionValve());
			// Millivolts to volts by dividing by 1000 in double, unrounded; for example 3050 shows
			// as 3.05. The counters tab repeats the same value.
			tf_actualBattery.setText(""+(device.getFr1_batteryVoltage()/1000D));
			// Signal strength is stored as a positive number and shown negated, so 70 displays as
			// -70 next to the db label.
			tf_db.setText(""+(-device.getFr2_signalStrength()));
			
			// Each status box follows one bit of the status byte; bits 3 and 6 have no box.
			if(Tools.testBit(device.getFr1_statusTimeFrame(), 0))
				chckbxBlockage.setSelected(true);
			else chckbxBlockage.setSelected(false);
			if(Tools.testBit(device.getFr1_statusTimeFrame(), 1))
				chckbxWindowOpen.setSelected(true);
			else chckbxWindowOpen.setSelected(false);
			if(Tools.testBit(device.getFr1_statusTimeFrame(), 2))
				chckbxTempSensError.setSelected(true);
			else chckbxTempSensError.setSelected(false);
			// Battery low is inverted: a set bit 4 clears the box, and a clear bit 4 ticks it.
			if(Tools.testBit(device.getFr1_statusTimeFrame(), 4)) //NOT!
				chckbxBatteryLow.setSelected(false);
			else chckbxBatteryLow.setSelected(true);
			if(Tools.testBit(device.getFr1_statusTimeFrame(), 5))
				chckbxActive.setSelected(true);
			else chckbxActive.setSelected(false);
			if(Tools.testBit(device.getFr1_statusTimeFrame(), 7))
				chckbxService.setSelected(true);
			else chckbxService.setSelected(false);
			
			// Each configuration bit sets the read-only mirror and the matching send box together.
			// The send boxes may be overwritten again further down from getOut_Config.
			if(Tools.testBit(device.getFr3_config(), 6))
			{
				chckbx_Send_Delay.setSelected(true);
				chckbxDelay.setSelected(true);
			}
			else
			{
				chckbx_Send_Delay.setSelected(false);
				chckbxDelay.setSelected(false);
			}
			
			if(Tools.testBit(device.getFr3_config(), 5))
			{
				chckbx_Send_LearnPing.setSelected(true);
				chckbxLearnPing.setSelected(true);
			}
			else
			{
				chckbx_Send_LearnPing.setSelected(false);
				chckbxLearnPing.setSelected(false);
			}
			
			if(Tools.testBit(device.getFr3_config(), 4))
			{
				chckbx_Send_ValveProt.setSelected(true);
				chckbxValveProtection.setSelected(true);
			}
			else
			{
				chckbx_Send_ValveProt.setSelected(false);
				chckbxValveProtection.setSelected(false);
			}
			
			if(Tools.testBit(device.getFr3_config(), 3))
			{
				chckbx_Send_Send_Depression.setSelected(true);
				chckbxSendDepression.setSelected(true);
			}
			else
			{
				chckbx_Send_Send_Depression.setSelected(false);
				chckbxSendDepression.setSelected(false);
			}
			
			if(Tools.testBit(device.getFr3_config(), 2))
			{
				chckbx_Send_WindowOpenDetection.setSelected(true);
				chckbxWindowOpenDetection.setSelected(true);
			}
			else
			{
				chckbx_Send_WindowOpenDetection.setSelected(false);
				chckbxWindowOpenDetection.setSelected(false);
			}
			
			if(Tools.testBit(device.getFr3_config(), 1))
			{
				chckbx_Send_LeadTimeRecognition.setSelected(true);
				chckbxLeadTimeProtection.setSelected(true);
			}
			else
			{
				chckbx_Send_LeadTimeRecognition.setSelected(false);
				chckbxLeadTimeProtection.setSelected(false);
			}
			
			// Bit 0 is the only configuration bit whose send box is not reloaded again in the
			// keep-previous branch below, so this value is the one it keeps.
			if(Tools.testBit(device.getFr3_config(), 0))
			{
				chckbx_Send_SendConfiguration.setSelected(true);
				chckbxSendConfig.setSelected(true);
			}
			else
			{
				chckbx_Send_SendConfiguration.setSelected(false);
				chckbxSendConfig.setSelected(false);
			}
			
			
			// The distance values are shown as stored, without scaling; only their unit label
			// depends on the valve type.
			tf_distanceCounter.setText(""+device.getFr1_distanceCounter());
			tf_distanceBeforeBattery.setText(""+device.getFr2_distanceCounter());
			// Both flywheel values are divided by 1000 to match the seconds unit label.
			tf_setFlyWheel.setText(""+device.getFr2_flyWheelTimer()/1000);
			tf_actualFlyWheel.setText(""+device.getFr3_flyWCounter()/1000);
			tf_batteryVoltage.setText(""+(device.getFr1_batteryVoltage()/1000D));
			tf_batteryChange.setText(""+device.getFr3_batChangeCount());
			
			// The daily value is scaled by 255/32 mV per step, an offset is added, and the result
			// in volts is rounded to hundredths. Example for MD15: 17 * 255 / 32 = 135.47 mV, plus
			// 3000 gives 3135.47 mV, so 3.135 V shows as 3.14. The same raw value on MD10 gives
			// 2.14.
			if(valveType == 0) //MD15
			{
				//offset of 3 V
				tf_voltageOneDay.setText(""+(round((((double)(device.getFr4_current1Day())*255D/32D + 3000D ) /1000D ),2)));
				tf_voltageTwoDays.setText(""+(round((((double)(device.getFr4_current2Day())*255D/32D + 3000D ) /1000D ),2)));
			}
			else //MD10
			{
				//offset of 2 V
				tf_voltageOneDay.setText(""+(round((((double)(device.getFr4_current1Day())*255D/32D + 2000D ) /1000D ),2)));
				tf_voltageTwoDays.setText(""+(round((((double)(device.getFr4_current2Day())*255D/32D + 2000D ) /1000D ),2)));
			}
			
			if(valveType == 0) //MD15
			{
				// One byte carries two counters: for example 0x35 shows 3 as the last message and
				// 5 as the message count.
				int error = device.getFr2_errorCounter();
				tf_lastMessage.setText(""+(error >> 4));			//Upper 4 bits
				int msgcounter = error; msgcounter &= 0xF;			//lower 4 bits
				tf_MessageCounter.setText(""+msgcounter);
			}
			else
			{
				// MD10 has no last-message nibble, so its whole error counter value goes to the
				// message counter.
				tf_lastMessage.setText("n/a");
				tf_MessageCounter.setText(""+device.getFr2_errorCounter());
			}
		
			// The resync counter is shown raw for both valve types.
			tf_Resync.setText(""+device.getFr2_resyncCounter());
			if(valveType == 1) //MD10
			{
				// A lead time below 210 shows the winter text, and 210 or more shows the summer
				// text. Only MD10 updates the field, since only panelMD10 displays it.
				if(device.getFr1_tempLeadTime() < 210)
				{
					tf_LeadTime.setText(language.getProperty("KP_MD15Pane.SpecialPane.MD10.Winter"));
				}
				else
				{
					tf_LeadTime.setText(language.getProperty("KP_MD15Pane.SpecialPane.MD10.Summer"));
				}
			}
			
			// Lift and Xp values are in tenths, so 45 shows as 4.5. Tn is shown as stored.
			tf_totalLift.setText(""+(device.getFr4_totalLift()/10D));
			tf_liftToGasket.setText(""+(device.getFr4_liftToGasket()/10D));
			tf_tnValue.setText(""+device.getFr4_tn());
			// The send spinners first take the measured Tn and Xp, so when keep-previous is ticked
			// below they show the device's current values while locked.
			sp_Send_Tn.setValue(device.getFr4_tn());
			tf_xpValue.setText(""+(device.getFr4_xp()/10D));
			sp_Send_Xp.setValue(device.getFr4_xp()/10D);
			
			// A time basis of 0 is the keep marker: the spinner is parked at its minimum of 6 and
			// locked. Otherwise the basis times 6 gives seconds, so 15 gives 90.
			if(device.getOut_timeBasis() == 0)
			{
				sp_send_seconds.setValue(6);
				sp_send_seconds.setEnabled(false);
				chckbxKeepPrevious1.setSelected(true);
			}
			else
			{
				sp_send_seconds.setEnabled(true);
				sp_send_seconds.setValue(device.getOut_timeBasis()*6);
				chckbxKeepPrevious1.setSelected(false);
			}
			
			//CONFIG
			if(device.getOut_Config() == 0) //substitute: get current config from device
			{
				// In the keep-previous case, the send boxes show bits 1 to 6 of the current
				// configuration and all seven are locked, matching what actionPerformed does for
				// p2.
				if(Tools.testBit(device.getFr3_config(), 6))
					chckbx_Send_Delay.setSelected(true);
				else chckbx_Send_Delay.setSelected(false);
				
				if(Tools.testBit(device.getFr3_config(), 5))
					chckbx_Send_LearnPing.setSelected(true);
				else chckbx_Send_LearnPing.setSelected(false);
				
				if(Tools.testBit(device.getFr3_config(), 4))
					chckbx_Send_ValveProt.setSelected(true);
				else chckbx_Send_ValveProt.setSelected(false);
				
				if(Tools.testBit(device.getFr3_config(), 3))
					chckbx_Send_Send_Depression.setSelected(true);
				else chckbx_Send_Send_Depression.setSelected(false);
				
				if(Tools.testBit(device.getFr3_config(), 2))
					chckbx_Send_WindowOpenDetection.setSelected(true);
				else chckbx_Send_WindowOpenDetection.setSelected(false);
				
				if(Tools.testBit(device.getFr3_config(), 1))
					chckbx_Send_LeadTimeRecognition.setSelected(true);
				else chckbx_Send_LeadTimeRecognition.setSelected(false);
				
				chckbxKeepPrevious2.setSelected(true);
				chckbx_Send_Delay.setEnabled(false);
				chckbx_Send_LearnPing.setEnabled(false);
				chckbx_Send_ValveProt.setEnabled(false);
				chckbx_Send_LeadTimeRecognition.setEnabled(false);
				chckbx_Send_WindowOpenDetection.setEnabled(false);
				chckbx_Send_Send_Depression.setEnabled(false);
				
				chckbx_Send_SendConfiguration.setEnabled(false);
			}
			else
			{
				// A non-zero out config means the user chose values earlier; the boxes are
				// unlocked and decoded with the bit order storeData writes, and bit 7 is not
				// shown.
				chckbxKeepPrevious2.setSelected(false);
				chckbx_Send_Delay.setEnabled(true);
				chckbx_Send_LearnPing.setEnabled(true);
				chckbx_Send_ValveProt.setEnabled(true);
				chckbx_Send_Send_Depression.setEnabled(true);
				chckbx_Send_WindowOpenDetection.setEnabled(true);
				chckbx_Send_LeadTimeRecognition.setEnabled(true);
				chckbx_Send_SendConfiguration.setEnabled(true);
				
				if(Tools.testBit(device.getOut_Config(), 0))
					chckbx_Send_SendConfiguration.setSelected(true);
				else chckbx_Send_SendConfiguration.setSelected(false);
				
				if(Tools.testBit(device.getOut_Config(), 1))
					chckbx_Send_LeadTimeRecognition.setSelected(true);
				else chckbx_Send_LeadTimeRecognition.setSelected(false);
				
				if(Tools.testBit(device.getOut_Config(), 2))
					chckbx_Send_WindowOpenDetection.setSelected(true);
				else chckbx_Send_WindowOpenDetection.setSelected(false);
				
				if(Tools.testBit(device.getOut_Config(), 3))
					chckbx_Send_Send_Depression.setSelected(true);
				else chckbx_Send_Send_Depression.setSelected(false);
				
				if(Tools.testBit(device.getOut_Config(), 4))
					chckbx_Send_ValveProt.setSelected(true);
				else chckbx_Send_ValveProt.setSelected(false);
				
				if(Tools.testBit(device.getOut_Config(), 5))
					chckbx_Send_LearnPing.setSelected(true);
				else chckbx_Send_LearnPing.setSelected(false);
				
				if(Tools.testBit(device.getOut_Config(), 6))
					chckbx_Send_Delay.setSelected(true);
				else chckbx_Send_Delay.setSelected(false);
			}
			
			// 0xFF marks keep-previous for Tn. The spinner keeps the measured value set above and
			// is only locked.
			if(device.getOut_tn() == 0xFF)
			{
				sp_Send_Tn.setEnabled(false);
				chckbxKeepPrevious3.setSelected(true);
			}
			else
			{
				// A stored Tn replaces the measured value shown a few lines up.
				sp_Send_Tn.setValue(device.getOut_tn());
				sp_Send_Tn.setEnabled(true);
				chckbxKeepPrevious3.setSelected(false);
			}
			
			// Xp follows the same rule, with the stored tenths divided by 10 for the spinner.
			if(device.getOut_xp() == 0xFF)
			{
				sp_Send_Xp.setEnabled(false);
				chckbxKeepPrevious4.setSelected(true);
			}
			else
			{
				sp_Send_Xp.setValue(device.getOut_xp()/10D);
				sp_Send_Xp.setEnabled(true);
				chckbxKeepPrevious4.setSelected(false);
			}
			
			// 0 drives means none requested: the spinner is reset to 0 and locked with the None
			// box ticked.
			if(device.getOut_cycleAmount() == 0)
			{
				sp_Send_Drive.setValue(0);
				sp_Send_Drive.setEnabled(false);
				chckbxKeepPrevious5.setSelected(true);
			}
			else
			{
				sp_Send_Drive.setValue(device.getOut_cycleAmount());
				sp_Send_Drive.setEnabled(true);
				chckbxKeepPrevious5.setSelected(false);
			}
			
			// Emergency position and slave number are shown as plain numbers; the percent label
			// sits next to the emergency position field.
			tf_EmPos.setText(""+device.getFr3_EmergencyPos());
			tf_SlaveNr.setText(""+device.getFr3_SlaveNr());
			
		}
		
	}
	
	/**
	 * Passes visibility to the record itself and does nothing when no record is held.
	 */
	public final void setDeviceVisible(final boolean argVisible) 
	{
		if(device != null)
			device.setVisible(argVisible);
	}


	/**
	 * Drops the current record and reloads the shared property set. Widget texts change only when
	 * reloadData sets them again, which happens for the distance and voltage labels once setData
	 * supplies a new record.
	 */
	public final void setLanguage() 
	{
		device = null;
		language = AirConfig.getLanguage();
	}


	/**
	 * No per-record setup is needed when a device is added, so this returns at once.
	 */
	public final void deviceAdded() 
	{
		return;
	}
	
	//rounding of double
	private static double round(double value, int places) 
	{
		
	    // Rounds half-up through BigDecimal to two decimal places, so 3.13546875 becomes 3.14.
	    BigDecimal bd = new BigDecimal(value);
	    bd = bd.setScale(2, RoundingMode.HALF_UP);
	    return bd.doubleValue();
	    
	}

	/**
	 * Always reports valid. Entered values are kept within range by the spinner models set up in
	 * the constructor.
	 */
	public final boolean checkValues() 
	{
		//No need for value checking here
		return true;
	}
	
}
