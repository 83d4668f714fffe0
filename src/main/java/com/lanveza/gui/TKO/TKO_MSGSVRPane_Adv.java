/*
 * Builds a three-tab Swing editor for a TKO_MSGSVR device and copies values between its widgets
 * and that device. The constructor lays out three tabs: a generic tab (channel enable boxes,
 * daylight saving, date and time, configuration keys, and the lrn and ident buttons), a tab of
 * eight weekly time slots, and a per-channel settings tab with a sensor priority list. setData can
 * first store the widgets into the previous device, then switches to the new device and calls
 * reloadData, which fills every widget from it; storeData writes them back. The per-channel fields
 * show only the channel picked in cb_selectedChannel. storeChannelData saves them to the device's
 * selected channel before setChannelData maps the new selector index to a channel and loads it.
 * The device sits in a static field, so every instance of this pane shares it.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_MSGSVR;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.SensorPriorityPane;
import com.lanveza.tools.CheckDocumentFloatGeneric;
import com.lanveza.tools.CheckDocumentFloatGeneric5;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Acts as its own ActionListener, dispatching on the action command each widget was given in the
 * constructor. It is also the FocusListener that applies minimum values to four numeric fields
 * when they lose focus.
 */
public class TKO_MSGSVRPane_Adv implements DevicePane, ActionListener, FocusListener {
	/**
	 * Loaded once for the class. setLanguage reloads it, and because the field is static the new
	 * properties are seen by every instance.
	 */
	private static Properties language = AirConfig.getLanguage();
	/**
	 * Owns the sensor priority list for the selected channel. storeChannelData reads its sensor
	 * vector and setChannelData replaces it.
	 */
	private SensorPriorityPane sensorPriorityPane;
	/**
	 * Scroll pane that displays the priority list. It is placed on the channel tab and unlocked
	 * only when reloadData sees a device with an ID.
	 */
	private JScrollPane priorityPane;
	private JTabbedPane relayPane;
	/**
	 * Static, so the device passed to setData on any instance is the one all instances read and
	 * write. It is null until setData runs and again after setLanguage.
	 */
	private static TKO_MSGSVR device = null;
	private JButton btnDOWN1;
	private JButton btnUP1;
	/**
	 * Colours for the read-only version field, taken from the configuration when the pane is
	 * created.
	 */
	private Color fwBack = AirConfig.getColor("mes.firmware.background");
	private Color fwFore = AirConfig.getColor("mes.firmware.foreground");
	private JTextField tf_ident;
	private JPasswordField tf_key1;
	private JPasswordField tf_key2;
	private JPasswordField tf_key3;
	private JTextField tf_Version;
	private JButton btn_Lrn;
	private JButton btn_ident;
	private JTextField tf_basesp;
	private JTextField tf_offset;
	private JTextField tf_freezeprot;
	private JTextField tf_upperav;
	private JTextField tf_lowerav;
	private JTextField tf_p;
	private JTextField tf_i;
	/**
	 * Date and time selectors. Their selected index is what storeData sends, with day and month
	 * shifted by one and the year counted from 2000.
	 */
	private JComboBox<String> cb_GHour;
	private JComboBox<String> cb_GDay;
	private JComboBox<String> cb_GMonth;
	private JComboBox<String> cb_GYear;
	private JComboBox<String> cb_GMinute;
	private JComboBox<String> combo_DaylightSavings;
	/**
	 * Lists only active channels, so its index is not a channel number. setChannelData translates
	 * it by skipping inactive channels.
	 */
	private JComboBox<String> cb_selectedChannel;
	private JCheckBox cb_SysTime;
	/**
	 * Index i in each weekday array, and in cb_Hour and cb_Minute, belongs to time slot i, which
	 * is shown in subPanelCT(i+1). storeData packs the seven day boxes of one slot into a single
	 * bit mask.
	 */
	private JCheckBox[] cb_Monday = new JCheckBox[8];
	private JCheckBox[] cb_Tuesday = new JCheckBox[8];
	private JCheckBox[] cb_Wednesday = new JCheckBox[8];
	private JCheckBox[] cb_Thursday = new JCheckBox[8];
	private JCheckBox[] cb_Friday = new JCheckBox[8];
	private JCheckBox[] cb_Saturday = new JCheckBox[8];
	private JCheckBox[] cb_Sunday = new JCheckBox[8];
	/**
	 * Eight boxes that stand for bits 0 to 7 of the selected channel's ctIndex value.
	 */
	private JCheckBox[] cb_index = new JCheckBox[8];
	private JLabel[] lbl_weekday = new JLabel[8];
	private JLabel[] lbl_hour = new JLabel[8];
	private JLabel[] lbl_minute = new JLabel[8];
	private JComboBox<String>[] cb_Hour = new JComboBox[8];
	private JComboBox<String>[] cb_Minute = new JComboBox[8];
	private JCheckBox cb_Heating;
	private JCheckBox cb_Cooling;
	private JCheckBox cb_invertChangeover;
	private JComboBox<String> cb_type;
	private JComboBox<String> cb_party;
	private JComboBox<String> cb_sensorFailure;
	private JComboBox<String> cb_interval;
	private JTextField tf_nightsb;
	/**
	 * One box per device channel; its selection is that channel's entry in the channel matrix.
	 * setChannels disables boxes at or above getAmountChannels.
	 */
	private JCheckBox[] cb_Channel = new JCheckBox[32];
	private JLabel lbl_GHour;
	private JPanel panelChannel;
	private JPanel subPanelSettings;
	private JPanel panelComfortTime;
	private JPanel subPanelDaylightSaving;
	private JPanel subPanelChannel;
	private JPanel panelGeneric;
	private JPanel subPanelCT1;
	private JPanel subPanelCT2;
	private JPanel subPanelCT3;
	private JPanel subPanelCT4;
	private JPanel subPanelCT5;
	private JPanel subPanelCT6;
	private JPanel subPanelCT7;
	private JPanel subPanelCT8;
	private JPanel subPanelTime;
	private JPanel subPanelFirmware;
	private JPanel subPanelControl;
	private JLabel lblLowerActuatingVariable;
	private JLabel lblUpperActuatingVariable;
	private JPanel subPanelIndex_1;
	private JTextField tf_changeover;

	/**
	 * Builds every widget but reads no device, so widgets keep these defaults until setData runs.
	 * The layout of every panel is null, so each component is placed by its own setBounds call.
	 */
	public TKO_MSGSVRPane_Adv() {
		this.relayPane = new JTabbedPane(JTabbedPane.TOP);
		this.relayPane.setBounds(5, 5, 430, 627);
		// The priority list starts locked, disabled and with drop turned off. reloadData unlocks
		// it only for a device whose ID is not -1.
		this.sensorPriorityPane = new SensorPriorityPane(403);
		this.priorityPane = this.sensorPriorityPane.getScrollPane();
		this.priorityPane.setEnabled(false);
		this.sensorPriorityPane.setDropEnabled(false);
		this.priorityPane.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.sensorPane.Tooltip"));
		this.priorityPane.setBounds(10, 401, 376, 188);

		//********** Generic Panel **********
		panelGeneric = new JPanel();
		// First tab: channel enable boxes at the top, then daylight saving, date and time,
		// configuration keys and the control buttons stacked below.
		this.relayPane.addTab(language.getProperty("TKO_STCMSGSVRPane.genericPane.Title"), null, panelGeneric, null);
		panelGeneric.setLayout(null);
		{
			subPanelChannel = new JPanel();
			subPanelChannel.setLayout(null);
			subPanelChannel.setToolTipText(null);
			subPanelChannel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.genericPane.channelPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			subPanelChannel.setBounds(0, 0, 425, 144);
			panelGeneric.add(subPanelChannel);

			{
				// Box labels are 1-based channel numbers, while array index i is device channel i.
				// Boxes fill columns of four rows at y 23, 49, 75 and 101.
				cb_Channel[0] = new JCheckBox("1");
				cb_Channel[0].setBounds(39, 23, 42, 23);
				
				cb_Channel[1] = new JCheckBox("2");
				cb_Channel[1].setBounds(39, 49, 42, 23);
				
				cb_Channel[2] = new JCheckBox("3");
				cb_Channel[2].setBounds(39, 75, 42, 23);
				
				cb_Channel[3] = new JCheckBox("4");
				cb_Channel[3].setBounds(39, 101, 42, 23);
				
				cb_Channel[4] = new JCheckBox("5");
				cb_Channel[4].setBounds(83, 23, 42, 23);
				
				cb_Channel[5] = new JCheckBox("6");
				cb_Channel[5].setBounds(83, 49, 42, 23);
				
				cb_Channel[6] = new JCheckBox("7");
				cb_Channel[6].setBounds(83, 75, 42, 23);
				
				cb_Channel[7] = new JCheckBox("8");
				cb_Channel[7].setBounds(83, 101, 42, 23);
				
				cb_Channel[8] = new JCheckBox("9");
				cb_Channel[8].setBounds(127, 23, 42, 23);
				
				cb_Channel[9] = new JCheckBox("10");
				cb_Channel[9].setBounds(127, 49, 43, 23);
				
				cb_Channel[10] = new JCheckBox("11");
				cb_Channel[10].setBounds(127, 75, 43, 23);
				
				cb_Channel[11] = new JCheckBox("12");
				cb_Channel[11].setBounds(171, 23, 43, 23);
				
				cb_Channel[12] = new JCheckBox("13");
				cb_Channel[12].setBounds(127, 101, 43, 23);
				
				cb_Channel[13] = new JCheckBox("14");
				cb_Channel[13].setBounds(171, 49, 43, 23);
				
				cb_Channel[14] = new JCheckBox("15");
				cb_Channel[14].setBounds(171, 75, 43, 23);
				
				cb_Channel[15] = new JCheckBox("16");
				cb_Channel[15].setBounds(171, 101, 43, 23);
				
				cb_Channel[16] = new JCheckBox("17");
				cb_Channel[16].setBounds(215, 23, 43, 23);
				
				cb_Channel[17] = new JCheckBox("18");
				cb_Channel[17].setBounds(215, 49, 43, 23);
				
				cb_Channel[18] = new JCheckBox("19");
				cb_Channel[18].setBounds(215, 75, 43, 23);
				
				cb_Channel[19] = new JCheckBox("20");
				cb_Channel[19].setBounds(215, 101, 43, 23);
				
				cb_Channel[20] = new JCheckBox("21");
				cb_Channel[20].setBounds(259, 23, 43, 23);
				
				cb_Channel[21] = new JCheckBox("22");
				cb_Channel[21].setBounds(259, 49, 43, 23);
				
				cb_Channel[22] = new JCheckBox("23");
				cb_Channel[22].setBounds(259, 75, 43, 23);
				
				cb_Channel[23] = new JCheckBox("24");
				cb_Channel[23].setBounds(259, 101, 43, 23);
				
				cb_Channel[24] = new JCheckBox("25");
				cb_Channel[24].setBounds(303, 23, 43, 23);
				
				cb_Channel[25] = new JCheckBox("26");
				cb_Channel[25].setBounds(303, 49, 43, 23);
				
				cb_Channel[26] = new JCheckBox("27");
				cb_Channel[26].setBounds(303, 75, 43, 23);
				
				cb_Channel[27] = new JCheckBox("28");
				cb_Channel[27].setBounds(303, 101, 43, 23);
				
				cb_Channel[28] = new JCheckBox("29");
				cb_Channel[28].setBounds(347, 23, 43, 23);
				
				cb_Channel[29] = new JCheckBox("30");
				cb_Channel[29].setBounds(347, 49, 43, 23);
				
				cb_Channel[30] = new JCheckBox("31");
				cb_Channel[30].setBounds(347, 75, 43, 23);

				cb_Channel[31] = new JCheckBox("32");
				cb_Channel[31].setBounds(347, 101, 43, 23);

				// All 32 boxes start selected. Each one sends the channel command, which rewrites
				// the whole channel matrix from these boxes and rebuilds the selector.
				for (int i = 0; i < cb_Channel.length; ++i) {
					subPanelChannel.add(cb_Channel[i]);
					cb_Channel[i].setSelected(true);
					cb_Channel[i].setActionCommand("channel");
					cb_Channel[i].addActionListener(this);
				}
			}
		}
		{
			subPanelTime = new JPanel();
			subPanelTime.setLayout(null);
			subPanelTime.setToolTipText(null);
			subPanelTime.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			subPanelTime.setBounds(0, 234, 425, 118);
			panelGeneric.add(subPanelTime);
			{
				// When selected, the manual date and time selectors are disabled, and storeData
				// sends setRealTime(true) instead of their values.
				cb_SysTime = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.cb_SysTime.Title"));
				cb_SysTime.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.cb_SysTime.Tooltip"));
				cb_SysTime.setBounds(6, 21, 128, 23);
				cb_SysTime.setActionCommand("systime");
				cb_SysTime.addActionListener(this);
				subPanelTime.add(cb_SysTime);
			}
			{
				cb_GHour = new JComboBox<String>();
				// Items 0 to 23, so the selected index equals the hour. The minute selector below
				// works the same way with 0 to 59.
				for (int i = 0; i < 24; ++i) {
					cb_GHour.addItem(String.valueOf(i));
				}
				cb_GHour.setBounds(196, 20, 65, 25);
				{
					// Centring applies only when the look and feel supplies a
					// BasicComboBoxRenderer; any other renderer keeps its own alignment. The same
					// block recurs for every combo box in this pane.
					ListCellRenderer<?> renderer;
					if ((renderer = cb_GHour.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelTime.add(cb_GHour);
			}
			{
				// Twelve entries in calendar order. storeData adds 1 to the index to get the month
				// 1 to 12, and reloadData subtracts it again.
				cb_GMonth = new JComboBox<String>();
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.0"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.1"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.2"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.3"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.4"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.5"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.6"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.7"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.8"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.9"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.10"));
				cb_GMonth.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.combo_Month.11"));
				cb_GMonth.setBounds(178, 82, 115, 25);
				{
					ListCellRenderer<?> renderer;
					if ((renderer = cb_GMonth.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelTime.add(cb_GMonth);
			}
			{
				cb_GYear = new JComboBox<String>();
				// Item i shows i + 2000, so the index is the year counted from 2000 and is sent
				// unchanged. The 100 entries cover offsets 0 to 99.
				for (int i = 0; i < 100; ++i) {
					cb_GYear.addItem(String.valueOf(i + 2000));
				}
				cb_GYear.setBounds(302, 82, 83, 25);
				{
					ListCellRenderer<?> renderer;
					if ((renderer = cb_GYear.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelTime.add(cb_GYear);
			}
			{
				cb_GMinute = new JComboBox<String>();
				for (int i = 0; i < 60; ++i) {
					cb_GMinute.addItem(String.valueOf(i));
				}
				cb_GMinute.setBounds(320, 20, 65, 25);
				{
					ListCellRenderer<?> renderer;
					if ((renderer = cb_GMinute.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelTime.add(cb_GMinute);
			}
			{
				cb_GDay = new JComboBox<String>();
				// Items start at 1, so the index is the day minus one; day 31 is index 30.
				for (int i = 1; i < 32; ++i) {
					cb_GDay.addItem(String.valueOf(i));
				}
				cb_GDay.setBounds(110, 82, 58, 25);
				{
					ListCellRenderer<?> renderer;
					if ((renderer = cb_GDay.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelTime.add(cb_GDay);
			}
			{
				JLabel lbl_GDay = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.lbl_Day"));
				lbl_GDay.setBounds(110, 64, 58, 14);
				subPanelTime.add(lbl_GDay);
			}
			{
				JLabel lbl_GMonth = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.lbl_Month"));
				lbl_GMonth.setBounds(178, 64, 115, 14);
				subPanelTime.add(lbl_GMonth);
			}
			{
				JLabel lbl_GYear = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.lbl_Year"));
				lbl_GYear.setBounds(302, 64, 83, 14);
				subPanelTime.add(lbl_GYear);
			}
			{
				JLabel lbl_GMinute = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.lbl_Minute"));
				lbl_GMinute.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_GMinute.setBounds(264, 25, 46, 14);
				subPanelTime.add(lbl_GMinute);
			}
			{
				lbl_GHour = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.timePane.lbl_Hour"));
				lbl_GHour.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_GHour.setBounds(140, 25, 46, 14);
				subPanelTime.add(lbl_GHour);
			}
		}
		{
			subPanelDaylightSaving = new JPanel();
			subPanelDaylightSaving.setLayout(null);
			subPanelDaylightSaving.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.genericPane.dlSavingsPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			subPanelDaylightSaving.setBounds(0, 153, 425, 70);
			panelGeneric.add(subPanelDaylightSaving);
			{
				// Three entries. storeData sends the selected index, 0 to 2, through
				// setDaylightSaving.
				combo_DaylightSavings = new JComboBox<String>();
				combo_DaylightSavings.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.dlSavingsPane.combo_DaylightSavings.0"));
				combo_DaylightSavings.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.dlSavingsPane.combo_DaylightSavings.1"));
				combo_DaylightSavings.addItem(language.getProperty("TKO_STCMSGSVRPane.genericPane.dlSavingsPane.combo_DaylightSavings.2"));
				combo_DaylightSavings.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.dlSavingsPane.combo_DaylightSavings.Tooltip"));
				combo_DaylightSavings.setBounds(211, 22, 172, 30);
				{
					ListCellRenderer<?> renderer;
					if ((renderer = combo_DaylightSavings.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelDaylightSaving.add(combo_DaylightSavings);
			}
		}
		{
			subPanelFirmware = new JPanel();
			subPanelFirmware.setLayout(null);
			subPanelFirmware.setToolTipText(null);
			subPanelFirmware.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			subPanelFirmware.setBounds(0, 363, 425, 81);
			panelGeneric.add(subPanelFirmware);
			{
				// Masked fields for the three configuration keys. reloadData fills them
				// zero-padded to three digits, and storeData parses them back as integers.
				tf_key1 = new JPasswordField();
				tf_key1.setHorizontalAlignment(SwingConstants.CENTER);
				tf_key1.setColumns(10);
				tf_key1.setBounds(95, 40, 45, 30);
				subPanelFirmware.add(tf_key1);
			}
			{
				tf_key2 = new JPasswordField();
				tf_key2.setHorizontalAlignment(SwingConstants.CENTER);
				tf_key2.setColumns(10);
				tf_key2.setBounds(155, 40, 45, 30);
				subPanelFirmware.add(tf_key2);
			}
			{
				tf_key3 = new JPasswordField();
				tf_key3.setHorizontalAlignment(SwingConstants.CENTER);
				tf_key3.setColumns(10);
				tf_key3.setBounds(215, 40, 45, 30);
				subPanelFirmware.add(tf_key3);
			}
			{
				// Read-only and not focusable; reloadData fills it from getVersionStr.
				tf_Version = new JTextField();
				tf_Version.setHorizontalAlignment(SwingConstants.CENTER);
				tf_Version.setBackground(this.fwBack);
				tf_Version.setForeground(this.fwFore);
				tf_Version.setFocusable(false);
				tf_Version.setEditable(false);
				tf_Version.setColumns(10);
				tf_Version.setBounds(285, 40, 100, 30);
				subPanelFirmware.add(tf_Version);
			}
			{
				JLabel lblKey1 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key1"));
				lblKey1.setBounds(95, 20, 46, 14);
				subPanelFirmware.add(lblKey1);
			}
			{
				JLabel lblKey2 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key2"));
				lblKey2.setBounds(155, 20, 46, 14);
				subPanelFirmware.add(lblKey2);
			}
			{
				JLabel lblKey3 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key3"));
				lblKey3.setBounds(215, 20, 46, 14);
				subPanelFirmware.add(lblKey3);
			}
		}
		{
			subPanelControl = new JPanel();
			subPanelControl.setLayout(null);
			subPanelControl.setToolTipText(null);
			subPanelControl.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			subPanelControl.setBounds(0, 455, 425, 117);
			panelGeneric.add(subPanelControl);
			{
				// Disabled until reloadData sees a device whose getEnoceanID is not -1. A click
				// sends control message 170 after passing the number in tf_ident to setHelperInt.
				btn_ident = new JButton(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_ident.Title"));
				btn_ident.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_ident.Tooltip"));
				btn_ident.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
				btn_ident.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));
				btn_ident.setEnabled(false);
				btn_ident.setActionCommand("ident");
				btn_ident.addActionListener(this);
				btn_ident.setBounds(236, 70, 100, 30);
				subPanelControl.add(btn_ident);
			}
			{
				// Enabled under the same ID condition as the ident button. A click sends control
				// message 5 with no other input.
				btn_Lrn = new JButton(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_lrn.Title"));
				btn_Lrn.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_lrn.Tooltip"));
				btn_Lrn.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_learn"))));
				btn_Lrn.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_learn_h"))));
				btn_Lrn.setEnabled(false);
				btn_Lrn.setActionCommand("lrn");
				btn_Lrn.addActionListener(this);
				btn_Lrn.setBounds(10, 70, 100, 30);
				subPanelControl.add(btn_Lrn);
			}
			{
				tf_ident = new JTextField();
				tf_ident.setToolTipText(null);
				tf_ident.setHorizontalAlignment(SwingConstants.CENTER);
				tf_ident.setColumns(10);
				// reloadData replaces this document and writes the default text 3 once a device
				// with an ID is loaded.
				tf_ident.setDocument(new CheckDocumentInteger(2, 99, 0));
				tf_ident.setBounds(346, 70, 40, 30);
				tf_ident.setEnabled(false);
				subPanelControl.add(tf_ident);
			}
		}
		//****************************************


		//********** Comfort Time Panel **********
		panelComfortTime = new JPanel();
		// Second tab: eight weekly time slots, each in its own titled sub panel, stacked 70 pixels
		// apart starting at y 21.
		this.relayPane.addTab(language.getProperty("TKO_STCMSGSVRPane.timerPane.Title"), null, panelComfortTime, null);
		panelComfortTime.setLayout(null);
		{
			{
				subPanelCT1 = new JPanel();
				subPanelCT1.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.timerPane.ct1Pane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelCT1.setBounds(0, 21, 425, 65);
				panelComfortTime.add(subPanelCT1);
				subPanelCT1.setLayout(null);
			}
			{
				subPanelCT2 = new JPanel();
				subPanelCT2.setLayout(null);
				subPanelCT2.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.timerPane.ct2Pane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelCT2.setBounds(0, 91, 425, 65);
				panelComfortTime.add(subPanelCT2);
			}
			{
				subPanelCT3 = new JPanel();
				subPanelCT3.setLayout(null);
				subPanelCT3.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.timerPane.ct3Pane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelCT3.setBounds(0, 161, 425, 65);
				panelComfortTime.add(subPanelCT3);
			}
			{
				subPanelCT4 = new JPanel();
				subPanelCT4.setLayout(null);
				subPanelCT4.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.timerPane.ct4Pane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelCT4.setBounds(0, 231, 425, 65);
				panelComfortTime.add(subPanelCT4);
			}
			{
				subPanelCT5 = new JPanel();
				subPanelCT5.setLayout(null);
				subPanelCT5.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.timerPane.ct5Pane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelCT5.setBounds(0, 301, 425, 65);
				panelComfortTime.add(subPanelCT5);
			}
			{
				subPanelCT6 = new JPanel();
				subPanelCT6.setLayout(null);
				subPanelCT6.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.timerPane.ct6Pane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelCT6.setBounds(0, 371, 425, 65);
				panelComfortTime.add(subPanelCT6);
			}
			{
				subPanelCT7 = new JPanel();
				subPanelCT7.setLayout(null);
				subPanelCT7.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.timerPane.ct7Pane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelCT7.setBounds(0, 441, 425, 65);
				panelComfortTime.add(subPanelCT7);
			}
			{
				subPanelCT8 = new JPanel();
				subPanelCT8.setLayout(null);
				subPanelCT8.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.timerPane.ct8Pane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelCT8.setBounds(0, 511, 425, 65);
				panelComfortTime.add(subPanelCT8);
			}
			{
				// Builds one set of widgets per slot. Every set uses the same bounds because each
				// set goes into a separate sub panel below.
				for (int i = 0; i < this.cb_Monday.length; ++i) {
					cb_Monday[i] = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.timerPane.cb_Monday.Title"));
					cb_Monday[i].setBounds(3, 35, 40, 23);
					cb_Monday[i].setFont(new Font("Tahoma", Font.PLAIN, 8));
					cb_Tuesday[i] = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.timerPane.cb_Tuesday.Title"));
					cb_Tuesday[i].setBounds(45, 35, 40, 23);
					cb_Tuesday[i].setFont(new Font("Tahoma", Font.PLAIN, 8));
					cb_Wednesday[i] = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.timerPane.cb_Wednesday.Title"));
					cb_Wednesday[i].setBounds(87, 35, 41, 23);
					cb_Wednesday[i].setFont(new Font("Tahoma", Font.PLAIN, 8));
					cb_Thursday[i] = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.timerPane.cb_Thursday.Title"));
					cb_Thursday[i].setBounds(129, 35, 40, 23);
					cb_Thursday[i].setFont(new Font("Tahoma", Font.PLAIN, 8));
					cb_Friday[i] = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.timerPane.cb_Friday.Title"));
					cb_Friday[i].setBounds(168, 35, 40, 23);
					cb_Friday[i].setFont(new Font("Tahoma", Font.PLAIN, 8));
					cb_Saturday[i] = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.timerPane.cb_Saturday.Title"));
					cb_Saturday[i].setBounds(210, 35, 40, 23);
					cb_Saturday[i].setFont(new Font("Tahoma", Font.PLAIN, 8));
					cb_Sunday[i] = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.timerPane.cb_Sunday.Title"));
					cb_Sunday[i].setBounds(252, 35, 40, 23);
					cb_Sunday[i].setFont(new Font("Tahoma", Font.PLAIN, 8));

					// Items 0 to 23 and, for the minute box, 0 to 59, so storeData can send the
					// selected index as the slot's hour or minute.
					cb_Hour[i] = new JComboBox<String>();
					cb_Hour[i].setBounds(360, 12, 55, 20);
					for (int x = 0; x < 24; ++x) {
						cb_Hour[i].addItem(String.valueOf(x));
					}
					{
						ListCellRenderer<?> renderer;
						if ((renderer = cb_Hour[i].getRenderer()) instanceof BasicComboBoxRenderer) {
							((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
						}
					}
					cb_Minute[i] = new JComboBox<String>();
					cb_Minute[i].setBounds(360, 38, 55, 20);
					for (int x = 0; x < 60; ++x) {
						cb_Minute[i].addItem(String.valueOf(x));
					}
					{
						ListCellRenderer<?> renderer;
						if ((renderer = cb_Minute[i].getRenderer()) instanceof BasicComboBoxRenderer) {
							((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
						}
					}

					lbl_weekday[i] = new JLabel(language.getProperty("TKO_STCMSGSVRPane.timerPane.lbl_Weekday"));
					lbl_weekday[i].setBounds(0, 12, 285, 20);
					lbl_weekday[i].setHorizontalAlignment(SwingConstants.CENTER);
					lbl_hour[i] = new JLabel(language.getProperty("TKO_STCMSGSVRPane.timerPane.lbl_Hour"));
					lbl_hour[i].setBounds(305, 12, 46, 20);
					lbl_hour[i].setHorizontalAlignment(SwingConstants.RIGHT);
					lbl_minute[i] = new JLabel(language.getProperty("TKO_STCMSGSVRPane.timerPane.lbl_Minute"));
					lbl_minute[i].setBounds(305, 38, 46, 20);
					lbl_minute[i].setHorizontalAlignment(SwingConstants.RIGHT);
				}

				// Slot i's widgets go into subPanelCT(i+1). storeData and reloadData rely on index
				// i meaning the same slot in every one of these arrays.
				subPanelCT1.add(cb_Monday[0]);
				subPanelCT1.add(cb_Tuesday[0]);
				subPanelCT1.add(cb_Wednesday[0]);
				subPanelCT1.add(cb_Thursday[0]);
				subPanelCT1.add(cb_Friday[0]);
				subPanelCT1.add(cb_Saturday[0]);
				subPanelCT1.add(cb_Sunday[0]);
				subPanelCT1.add(cb_Hour[0]);
				subPanelCT1.add(cb_Minute[0]);
				subPanelCT1.add(lbl_weekday[0]);
				subPanelCT1.add(lbl_hour[0]);
				subPanelCT1.add(lbl_minute[0]);

				subPanelCT2.add(cb_Monday[1]);
				subPanelCT2.add(cb_Tuesday[1]);
				subPanelCT2.add(cb_Wednesday[1]);
				subPanelCT2.add(cb_Thursday[1]);
				subPanelCT2.add(cb_Friday[1]);
				subPanelCT2.add(cb_Saturday[1]);
				subPanelCT2.add(cb_Sunday[1]);
				subPanelCT2.add(cb_Hour[1]);
				subPanelCT2.add(cb_Minute[1]);
				subPanelCT2.add(lbl_weekday[1]);
				subPanelCT2.add(lbl_hour[1]);
				subPanelCT2.add(lbl_minute[1]);

				subPanelCT3.add(cb_Monday[2]);
				subPanelCT3.add(cb_Tuesday[2]);
				subPanelCT3.add(cb_Wednesday[2]);
				subPanelCT3.add(cb_Thursday[2]);
				subPanelCT3.add(cb_Friday[2]);
				subPanelCT3.add(cb_Saturday[2]);
				subPanelCT3.add(cb_Sunday[2]);
				subPanelCT3.add(cb_Hour[2]);
				subPanelCT3.add(cb_Minute[2]);
				subPanelCT3.add(lbl_weekday[2]);
				subPanelCT3.add(lbl_hour[2]);
				subPanelCT3.add(lbl_minute[2]);

				subPanelCT4.add(cb_Monday[3]);
				subPanelCT4.add(cb_Tuesday[3]);
				subPanelCT4.add(cb_Wednesday[3]);
				subPanelCT4.add(cb_Thursday[3]);
				subPanelCT4.add(cb_Friday[3]);
				subPanelCT4.add(cb_Saturday[3]);
				subPanelCT4.add(cb_Sunday[3]);
				subPanelCT4.add(cb_Hour[3]);
				subPanelCT4.add(cb_Minute[3]);
				subPanelCT4.add(lbl_weekday[3]);
				subPanelCT4.add(lbl_hour[3]);
				subPanelCT4.add(lbl_minute[3]);

				subPanelCT5.add(cb_Monday[4]);
				subPanelCT5.add(cb_Tuesday[4]);
				subPanelCT5.add(cb_Wednesday[4]);
				subPanelCT5.add(cb_Thursday[4]);
				subPanelCT5.add(cb_Friday[4]);
				subPanelCT5.add(cb_Saturday[4]);
				subPanelCT5.add(cb_Sunday[4]);
				subPanelCT5.add(cb_Hour[4]);
				subPanelCT5.add(cb_Minute[4]);
				subPanelCT5.add(lbl_weekday[4]);
				subPanelCT5.add(lbl_hour[4]);
				subPanelCT5.add(lbl_minute[4]);

				subPanelCT6.add(cb_Monday[5]);
				subPanelCT6.add(cb_Tuesday[5]);
				subPanelCT6.add(cb_Wednesday[5]);
				subPanelCT6.add(cb_Thursday[5]);
				subPanelCT6.add(cb_Friday[5]);
				subPanelCT6.add(cb_Saturday[5]);
				subPanelCT6.add(cb_Sunday[5]);
				subPanelCT6.add(cb_Hour[5]);
				subPanelCT6.add(cb_Minute[5]);
				subPanelCT6.add(lbl_weekday[5]);
				subPanelCT6.add(lbl_hour[5]);
				subPanelCT6.add(lbl_minute[5]);

				subPanelCT7.add(cb_Monday[6]);
				subPanelCT7.add(cb_Tuesday[6]);
				subPanelCT7.add(cb_Wednesday[6]);
				subPanelCT7.add(cb_Thursday[6]);
				subPanelCT7.add(cb_Friday[6]);
				subPanelCT7.add(cb_Saturday[6]);
				subPanelCT7.add(cb_Sunday[6]);
				subPanelCT7.add(cb_Hour[6]);
				subPanelCT7.add(cb_Minute[6]);
				subPanelCT7.add(lbl_weekday[6]);
				subPanelCT7.add(lbl_hour[6]);
				subPanelCT7.add(lbl_minute[6]);

				subPanelCT8.add(cb_Monday[7]);
				subPanelCT8.add(cb_Tuesday[7]);
				subPanelCT8.add(cb_Wednesday[7]);
				subPanelCT8.add(cb_Thursday[7]);
				subPanelCT8.add(cb_Friday[7]);
				subPanelCT8.add(cb_Saturday[7]);
				subPanelCT8.add(cb_Sunday[7]);
				subPanelCT8.add(cb_Hour[7]);
				subPanelCT8.add(cb_Minute[7]);
				subPanelCT8.add(lbl_weekday[7]);
				subPanelCT8.add(lbl_hour[7]);
				subPanelCT8.add(lbl_minute[7]);
			}
		}
		//****************************************

		//********** Setpoint Panel **********
		panelChannel = new JPanel();
		// Third tab: settings for one channel at a time, chosen with cb_selectedChannel, plus the
		// sensor priority list and its up and down buttons.
		this.relayPane.addTab(language.getProperty("TKO_STCMSGSVRPane.channelPane.Title"), null, panelChannel, null);
		panelChannel.setLayout(null);
		{
			{
				subPanelSettings = new JPanel();
				subPanelSettings.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				subPanelSettings.setBounds(10, 35, 405, 342);
				panelChannel.add(subPanelSettings);
				subPanelSettings.setLayout(null);
			}
			{
				// Two entries: index 0 stores setPi false for the channel and index 1 stores setPi
				// true.
				cb_type = new JComboBox<String>();
				cb_type.setBounds(265, 15, 130, 20);
				cb_type.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.0"));
				cb_type.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.1"));
				cb_type.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.Tooltip"));
				{
					ListCellRenderer<?> renderer;
					if ((renderer = cb_type.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelSettings.add(cb_type);
			}
			{
				// Seven entries, and the index is stored as the party value. A device value of 7
				// or more makes setSelectedIndex throw IllegalArgumentException when the channel
				// is loaded.
				cb_party = new JComboBox<String>();
				cb_party.setBounds(265, 255, 130, 20);
				cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.0"));
				cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.1"));
				cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.2"));
				cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.3"));
				cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.4"));
				cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.5"));
				cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.6"));
				cb_party.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.Tooltip"));
				{
					ListCellRenderer<?> renderer;
					if ((renderer = cb_party.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelSettings.add(cb_party);
			}
			{
				// Entry 0 is a text item that stands for 0xFF on the device. Entries 1 to 101 show
				// 0 to 100 and store the index minus one, so the entry showing 25 is index 26 and
				// stores 25.
				cb_sensorFailure = new JComboBox<String>();
				cb_sensorFailure.setBounds(265, 285, 130, 20);
				cb_sensorFailure.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_SensorFailure.0"));
				cb_sensorFailure.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_SensorFailure.Tooltip"));
				for (int i = 0; i < 101; ++i) {
					cb_sensorFailure.addItem(String.valueOf(i));
				}
				{
					ListCellRenderer<?> renderer;
					if ((renderer = cb_sensorFailure.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelSettings.add(cb_sensorFailure);
			}
			{
				// Four entries, and the index is stored unchanged through setSendInterval.
				cb_interval = new JComboBox<String>();
				cb_interval.setBounds(265, 315, 130, 20);
				cb_interval.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.0"));
				cb_interval.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.1"));
				cb_interval.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.2"));
				cb_interval.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.3"));
				cb_interval.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.Tooltip"));
				{
					ListCellRenderer<?> renderer;
					if ((renderer = cb_interval.getRenderer()) instanceof BasicComboBoxRenderer) {
						((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
					}
				}
				subPanelSettings.add(cb_interval);
			}
			{
				JLabel lblType = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_Type"));
				lblType.setHorizontalAlignment(SwingConstants.RIGHT);
				lblType.setBounds(209, 18, 46, 14);
				subPanelSettings.add(lblType);
			}
			{
				// Together with cb_Cooling this encodes h_c_settings. Both selected gives 2,
				// cooling only gives 1, and heating only or neither gives 0, which reloads as
				// heating only.
				cb_Heating = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Heating.Title"));
				cb_Heating.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Heating.Tooltip"));
				cb_Heating.setBounds(6, 27, 97, 23);
				subPanelSettings.add(cb_Heating);
			}
			{
				cb_Cooling = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Cooling.Title"));
				cb_Cooling.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Cooling.Tooltip"));
				cb_Cooling.setBounds(6, 45, 97, 23);
				subPanelSettings.add(cb_Cooling);
			}
			{
				// Copied as a boolean through setInvertCO for the selected channel.
				cb_invertChangeover = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_InvertChangeOver.Title"));
				cb_invertChangeover.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_InvertChangeOver.Tooltip"));
				cb_invertChangeover.setBounds(6, 76, 145, 23);
				subPanelSettings.add(cb_invertChangeover);
			}
			{
				tf_basesp = new JTextField();
				tf_basesp.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_BaseSetpoint.Tooltip"));
				tf_basesp.setHorizontalAlignment(SwingConstants.CENTER);
				// Shown in °C but stored on the device as tenths above 10, so 21.5 becomes 115.
				// focusLost raises values below 15 to 15.0.
				tf_basesp.setDocument(new CheckDocumentFloatGeneric(false, 30.0D, 1));
				tf_basesp.addFocusListener(this);
				tf_basesp.setBounds(265, 45, 109, 20);
				subPanelSettings.add(tf_basesp);
				tf_basesp.setColumns(10);
			}
			{
				JLabel lblBaseSetpoint = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_BaseSetpoint"));
				lblBaseSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
				lblBaseSetpoint.setBounds(131, 49, 124, 14);
				subPanelSettings.add(lblBaseSetpoint);
			}
			{
				tf_offset = new JTextField();
				tf_offset.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_SetpointOffset.Tooltip"));
				tf_offset.setHorizontalAlignment(SwingConstants.CENTER);
				// Integer sent unchanged to setOffset. Unlike the setpoint it has no focus check,
				// so only its document limits the input.
				tf_offset.setDocument(new CheckDocumentInteger(2, 10));
				tf_offset.setColumns(10);
				tf_offset.setBounds(265, 75, 109, 20);
				subPanelSettings.add(tf_offset);
			}
			{
				JLabel lblSetpointOffset = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SetpointOffset"));
				lblSetpointOffset.setHorizontalAlignment(SwingConstants.RIGHT);
				lblSetpointOffset.setBounds(131, 80, 124, 14);
				subPanelSettings.add(lblSetpointOffset);
			}
			{
				tf_freezeprot = new JTextField();
				tf_freezeprot.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_FreezeProt.Tooltip"));
				tf_freezeprot.setHorizontalAlignment(SwingConstants.CENTER);
				// focusLost replaces anything below 5, including text that does not parse, with 5.
				tf_freezeprot.setDocument(new CheckDocumentInteger(2, 10));
				tf_freezeprot.setColumns(10);
				tf_freezeprot.addFocusListener(this);
				tf_freezeprot.setBounds(265, 105, 109, 20);
				subPanelSettings.add(tf_freezeprot);
			}
			{
				JLabel lblFreezeProtection = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_FreezeProt"));
				lblFreezeProtection.setHorizontalAlignment(SwingConstants.RIGHT);
				lblFreezeProtection.setBounds(131, 108, 124, 14);
				subPanelSettings.add(lblFreezeProtection);
			}
			{
				tf_upperav = new JTextField();
				tf_upperav.setHorizontalAlignment(SwingConstants.CENTER);
				tf_upperav.setColumns(10);
				tf_upperav.setBounds(265, 195, 109, 20);
				// The upper and lower fields hold whole numbers stored unchanged through setUav
				// and setLav.
				tf_upperav.setDocument(new CheckDocumentInteger(3, 100));
				tf_upperav.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_UpperAV.Tooltip"));
				subPanelSettings.add(tf_upperav);
			}
			{
				lblUpperActuatingVariable = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_UpperActuatingVariable"));
				lblUpperActuatingVariable.setHorizontalAlignment(SwingConstants.RIGHT);
				lblUpperActuatingVariable.setBounds(110, 198, 145, 14);
				subPanelSettings.add(lblUpperActuatingVariable);
			}
			{
				tf_lowerav = new JTextField();
				tf_lowerav.setHorizontalAlignment(SwingConstants.CENTER);
				tf_lowerav.setColumns(10);
				tf_lowerav.setBounds(265, 225, 109, 20);
				tf_lowerav.setDocument(new CheckDocumentInteger(3, 100));
				tf_lowerav.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_LowerAV.Tooltip"));
				subPanelSettings.add(tf_lowerav);
			}
			{
				lblLowerActuatingVariable = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_LowerActuatingVariable"));
				lblLowerActuatingVariable.setHorizontalAlignment(SwingConstants.RIGHT);
				lblLowerActuatingVariable.setBounds(110, 228, 145, 14);
				subPanelSettings.add(lblLowerActuatingVariable);
			}
			{
				JLabel lblPartyTimer = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_PartyTime"));
				lblPartyTimer.setHorizontalAlignment(SwingConstants.RIGHT);
				lblPartyTimer.setBounds(146, 258, 109, 14);
				subPanelSettings.add(lblPartyTimer);
			}
			{
				JLabel lblSensorFailure = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SensorFailure"));
				lblSensorFailure.setHorizontalAlignment(SwingConstants.RIGHT);
				lblSensorFailure.setBounds(146, 288, 109, 14);
				subPanelSettings.add(lblSensorFailure);
			}
			{
				JLabel lblSendInterval = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SendInterval"));
				lblSendInterval.setHorizontalAlignment(SwingConstants.RIGHT);
				lblSendInterval.setBounds(146, 318, 109, 14);
				subPanelSettings.add(lblSendInterval);
			}
			{
				tf_p = new JTextField();
				tf_p.setHorizontalAlignment(SwingConstants.CENTER);
				tf_p.setColumns(10);
				tf_p.setBounds(28, 165, 51, 20);
				// Stored as tenths and truncated, so 1.5 becomes 15. focusLost keeps the value at
				// 0.1 or more.
				tf_p.setDocument(new CheckDocumentFloatGeneric(false, 10.0D, 1));
				tf_p.addFocusListener(this);
				subPanelSettings.add(tf_p);
			}
			{
				tf_i = new JTextField();
				tf_i.setHorizontalAlignment(SwingConstants.CENTER);
				tf_i.setColumns(10);
				tf_i.setBounds(28, 196, 51, 20);
				// Whole number stored unchanged through setAi. focusLost replaces 0, negative
				// values or unparsable text with 1.
				tf_i.setDocument(new CheckDocumentInteger(3, 255));
				tf_i.addFocusListener(this);
				subPanelSettings.add(tf_i);
			}
			{
				JLabel lbl_p = new JLabel("P");
				lbl_p.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_p.setBounds(6, 168, 17, 14);
				subPanelSettings.add(lbl_p);
			}
			{
				JLabel lbl_i = new JLabel("I");
				lbl_i.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_i.setBounds(6, 199, 17, 14);
				subPanelSettings.add(lbl_i);
			}
			{
				JLabel lbl_K2 = new JLabel("K");
				lbl_K2.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_K2.setBounds(85, 168, 26, 14);
				subPanelSettings.add(lbl_K2);
			}
			{
				JLabel lbl_min = new JLabel("min");
				lbl_min.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_min.setBounds(85, 199, 26, 14);
				subPanelSettings.add(lbl_min);
			}
			{
				JLabel lbl_K1 = new JLabel("K");
				lbl_K1.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_K1.setBounds(380, 80, 15, 14);
				subPanelSettings.add(lbl_K1);
			}
			{
				JLabel lbl_C1 = new JLabel("\u00b0C");
				lbl_C1.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_C1.setBounds(380, 49, 15, 14);
				subPanelSettings.add(lbl_C1);
			}
			{
				JLabel lbl_C2 = new JLabel("\u00b0C");
				lbl_C2.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_C2.setBounds(380, 108, 15, 14);
				subPanelSettings.add(lbl_C2);
			}
			{
				JLabel lbl_percent1 = new JLabel("%");
				lbl_percent1.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_percent1.setBounds(380, 198, 15, 14);
				subPanelSettings.add(lbl_percent1);
			}
			{
				JLabel lbl_percent2 = new JLabel("%");
				lbl_percent2.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_percent2.setBounds(380, 228, 15, 14);
				subPanelSettings.add(lbl_percent2);
			}
		}
			{
				tf_nightsb = new JTextField();
				tf_nightsb.setHorizontalAlignment(SwingConstants.CENTER);
				tf_nightsb.setColumns(10);
				tf_nightsb.setBounds(265, 165, 109, 20);
				// Whole number stored unchanged through setNightSB; it has no focus check.
				tf_nightsb.setDocument(new CheckDocumentInteger(2, 15));
				tf_nightsb.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_NightSetback.Tooltip"));
				subPanelSettings.add(tf_nightsb);
			}
			{
				JLabel lbl_NightSetback = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_NightSetback"));
				lbl_NightSetback.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_NightSetback.setBounds(131, 168, 124, 14);
				subPanelSettings.add(lbl_NightSetback);
			}
			{
				JLabel label = new JLabel("K");
				label.setHorizontalAlignment(SwingConstants.LEFT);
				label.setBounds(380, 168, 15, 14);
				subPanelSettings.add(label);
			}
		{
			subPanelIndex_1 = new JPanel();
			subPanelIndex_1.setBorder(new TitledBorder(null, language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.indexPanel.Title"), TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			subPanelIndex_1.setBounds(6, 258, 145, 78);
			subPanelSettings.add(subPanelIndex_1);
			subPanelIndex_1.setLayout(null);
		}
			{
				tf_changeover = new JTextField();
				tf_changeover.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_ChangeOver.Tooltip"));
				tf_changeover.setHorizontalAlignment(SwingConstants.CENTER);
				tf_changeover.setColumns(10);
				// Stored as half-degree steps, so 20.5 becomes 41 and 41 shows again as 20.5.
				tf_changeover.setDocument(new CheckDocumentFloatGeneric5(false, 50.0D));
				tf_changeover.setBounds(265, 135, 109, 20);
				subPanelSettings.add(tf_changeover);
			}
			{
				JLabel lbl_C3 = new JLabel("\u00b0C");
				lbl_C3.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_C3.setBounds(380, 138, 15, 14);
				subPanelSettings.add(lbl_C3);
			}
			{
				JLabel lblChangeOver = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_ChangeOver"));
				lblChangeOver.setHorizontalAlignment(SwingConstants.RIGHT);
				lblChangeOver.setBounds(85, 138, 170, 14);
				subPanelSettings.add(lblChangeOver);
			}
		
		// Labelled 1 to 8, and box k is bit k − 1 of ctIndex. The boxes are laid out as two rows
		// of four columns.
		for (int i = 0; i < cb_index.length; ++i) {
			cb_index[i] = new JCheckBox(String.valueOf(i + 1));
			cb_index[i].setFont(new Font("Tahoma", Font.PLAIN, 8));
			subPanelIndex_1.add(cb_index[i]);
		}
		cb_index[0].setBounds(6, 24, 35, 23);
		cb_index[1].setBounds(6, 50, 35, 23);
		cb_index[2].setBounds(39, 24, 35, 23);
		cb_index[3].setBounds(39, 50, 35, 23);
		cb_index[4].setBounds(72, 24, 35, 23);
		cb_index[5].setBounds(72, 50, 35, 23);
		cb_index[6].setBounds(105, 24, 35, 23);
		cb_index[7].setBounds(105, 50, 35, 23);

		
		// Its action listener is not added here. reloadData attaches it only after filling the
		// list, so building the items never fires channelselected.
		this.cb_selectedChannel = new JComboBox<String>();
		this.cb_selectedChannel.setBounds(234, 11, 181, 20);
		{
			ListCellRenderer<?> renderer;
			if ((renderer = this.cb_selectedChannel.getRenderer()) instanceof BasicComboBoxRenderer) {
				((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
			}
		}
		this.cb_selectedChannel.setActionCommand("channelselected");
		this.panelChannel.add(cb_selectedChannel);
		// The priority list and its arrow buttons live on the channel tab, so the list shown
		// always belongs to the selected channel.
		this.panelChannel.add(this.priorityPane);
		
		// The arrow buttons move the selected entry in the priority list. They are enabled only
		// together with the list itself.
		this.btnUP1 = new JButton("");
		this.btnUP1.setBounds(390, 400, 30, 90);
		this.btnUP1.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_up"))));
		this.btnUP1.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_up_h"))));
		this.btnUP1.setEnabled(false);
		this.btnUP1.setActionCommand("up1");
		this.btnUP1.addActionListener(this);
		
		this.btnDOWN1 = new JButton("");
		this.btnDOWN1.setBounds(390, 500, 30, 90);
		this.btnDOWN1.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Down"))));
		this.btnDOWN1.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Down_h"))));
		this.btnDOWN1.setEnabled(false);
		this.btnDOWN1.setActionCommand("down1");
		this.btnDOWN1.addActionListener(this);
		this.panelChannel.add(this.btnUP1);
		this.panelChannel.add(this.btnDOWN1);
		{
			JLabel lbl_Sensors_TBL = new JLabel(language.getProperty("TKO_STCMSGSVRPane.sensorPane.lbl_SensorsTBL"));
			lbl_Sensors_TBL.setBounds(10, 378, 181, 14);
			this.panelChannel.add(lbl_Sensors_TBL);
		}
		{
			JLabel lbl_selectedChannel = new JLabel(language.getProperty("TKO_STCMSGSVRPane.sensorPane.lbl_SelectedChannel"));
			lbl_selectedChannel.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_selectedChannel.setBounds(65, 14, 146, 14);
			this.panelChannel.add(lbl_selectedChannel);
		}
		//****************************************
	}


	@Override
	public final JTabbedPane getTabbedPane() {
		// Callers embed this tabbed pane. It holds every widget the pane builds.
		return this.relayPane;
	}


	@Override
	public final void setData(Object argObject, boolean argStore) {
		// Storing first writes the widgets into the previous device. Doing it after the assignment
		// would copy the old device's widget values into the new one.
		if (argStore) {
			storeData();
		}
		// Any object that is not a TKO_MSGSVR throws ClassCastException here. A null passes the
		// cast, but reloadData then dereferences it.
		this.device = (TKO_MSGSVR) argObject;

		// The priority pane gets the device before the reload, so setChannelData can hand it the
		// selected channel's sensor vector.
		this.sensorPriorityPane.setSmartDevice(this.device);

		reloadData();
	}

	/**
	 * Rebuilds the selector from the device's channel matrix. It lists only active channels, as
	 * the channel text plus the 1-based number, so selector index k is the k-th active channel.
	 * With no device, all 32 channels are listed.
	 */
	private void setChannels() {
		this.cb_selectedChannel.removeAllItems();
		if (this.device != null) {
			// Boxes for channels the device has are enabled; the loop below disables the rest up
			// to 32.
			for (int i = 0; i < device.getAmountChannels(); ++i) {
				this.cb_Channel[i].setEnabled(true);
			}
			for (int i = device.getAmountChannels(); i < 32; ++i) {
				this.cb_Channel[i].setEnabled(false);
			}
			boolean[] channelMatrix = device.getChannelMatrix();
			// For example, a matrix true only at 0 and 4 gives the items for channels 1 and 5, at
			// selector indices 0 and 1.
			for (int i = 0; i < 32; ++i) {
				if (channelMatrix[i]) {
					this.cb_selectedChannel.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.channel") + (i + 1));
				}
			}
		} else {
			for (int i = 0; i < 32; ++i) {
				this.cb_selectedChannel.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.channel") + (i + 1));
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Most commands use the device and so need setData to have run. The ident and lrn buttons
		// can only fire once reloadData has enabled them.
		switch (event.getActionCommand()) {
		case "systime":
			// Mirrors the enabling done in reloadData. Only the enabled state changes here; the
			// values are sent later by storeData.
			if (this.cb_SysTime.isSelected()) {
				this.cb_GHour.setEnabled(false);
				this.cb_GMinute.setEnabled(false);
				this.cb_GYear.setEnabled(false);
				this.cb_GDay.setEnabled(false);
				this.cb_GMonth.setEnabled(false);
				this.cb_GYear.setEnabled(false);
			} else {
				this.cb_GHour.setEnabled(true);
				this.cb_GMinute.setEnabled(true);
				this.cb_GYear.setEnabled(true);
				this.cb_GDay.setEnabled(true);
				this.cb_GMonth.setEnabled(true);
				this.cb_GYear.setEnabled(true);
			}
			break;
		case "channel":
			// Detached so that rebuilding the selector items in setChannels does not fire
			// channelselected. Otherwise settings would be stored into a channel picked partway
			// through the rebuild.
			this.cb_selectedChannel.removeActionListener(this);
			// Saves the edited fields to the channel still selected, before the matrix and the
			// selector change under them.
			storeChannelData();
			for (int i = 0; i < this.cb_Channel.length; ++i) {
				// Every box is copied, disabled ones included, so channels beyond
				// getAmountChannels keep whatever state their box shows.
				device.setChannelMatrix(i, cb_Channel[i].isSelected());
			}
			setChannels();
			// Loads whichever channel the rebuilt selector now points at and records it as the
			// device's selected channel.
			setChannelData();
			this.cb_selectedChannel.addActionListener(this);
			break;
		case "ident":
			// Empty or unparsable text falls back to 3, the same default reloadData writes into
			// the field.
			this.device.setHelperInt(parseIntOr(this.tf_ident.getText(), 3));
			this.device.sendConfigurationControlMessage(170);
			break;
		case "lrn":
			this.device.sendConfigurationControlMessage(5);
			return;
		case "up1":
			// Only the order on screen changes here. The device receives it when storeChannelData
			// reads getSensorVector.
			this.sensorPriorityPane.moveUP(this.sensorPriorityPane.getSelectedIndex());
			return;
		case "down1":
			this.sensorPriorityPane.moveDOWN(this.sensorPriorityPane.getSelectedIndex());
			return;
		case "channelselected":
			// Order matters here. storeChannelData still sees the previous channel through
			// device.getSelectedChannel, and only setChannelData moves the device to the newly
			// picked one.
			storeChannelData();
			setChannelData();
			break;
		}
	}

	@Override
	public final void storeData() {
		if (this.device != null) {
			for (int i = 0; i < cb_Channel.length; ++i) {
				device.setChannelMatrix(i, cb_Channel[i].isSelected());
			}
			device.setDaylightSaving(combo_DaylightSavings.getSelectedIndex());
			// With system time selected, the manual date and time values are not sent at all.
			if (cb_SysTime.isSelected()) {
				device.setRealTime(true);
			} else {
				device.setRealTime(false);
				device.setHour(cb_GHour.getSelectedIndex());
				device.setMinute(cb_GMinute.getSelectedIndex());
				// Day and month add 1 because their lists start at 1. The year index is sent as
				// is, since it already counts from 2000.
				device.setDay((cb_GDay.getSelectedIndex() + 1));
				device.setMonth((cb_GMonth.getSelectedIndex() + 1));
				device.setYear(cb_GYear.getSelectedIndex());
			}
			// All three keys are parsed before any is stored. If one fails to parse, all keys stay
			// unchanged, and the exception is dropped.
			try {
				int key1 = Integer.parseInt(this.tf_key1.getText()), key2 = Integer.parseInt(this.tf_key2.getText()),
						key3 = Integer.parseInt(this.tf_key3.getText());
				// Each text is parsed as a decimal integer, so the padded "007" that reloadData
				// shows stores 7.
				device.setConfigKey1(key1);
				device.setConfigKey2(key2);
				device.setConfigKey3(key3);
			} catch(Exception x) {}
			// Monday is bit 0 and Sunday is bit 6. Monday, Wednesday and Sunday give 1 + 4 + 64 =
			// 69, which matches the bits reloadData tests.
			for (int i = 0; i < cb_Monday.length; ++i) {
				int day = 0;
				if (cb_Monday[i].isSelected()) {
					++day;
				}
				if (cb_Tuesday[i].isSelected()) {
					day += 2;
				}
				if (cb_Wednesday[i].isSelected()) {
					day += 4;
				}
				if (cb_Thursday[i].isSelected()) {
					day += 8;
				}
				if (cb_Friday[i].isSelected()) {
					day += 16;
				}
				if (cb_Saturday[i].isSelected()) {
					day += 32;
				}
				if (cb_Sunday[i].isSelected()) {
					day += 64;
				}
				this.device.setCt_weekday(i, day);
				// The indices equal the hour and the minute because both lists start at 0.
				this.device.setCt_hour(i, this.cb_Hour[i].getSelectedIndex());
				this.device.setCt_minute(i, this.cb_Minute[i].getSelectedIndex());
			}
			// Only the selected channel's fields are stored here. Other channels were saved when
			// the selector last moved away from them.
			storeChannelData();
		}
	}

	/**
	 * Writes the per-channel fields into the channel the device reports as selected.
	 * setChannelData set that channel when these fields were last loaded, so a matching
	 * setChannelData call must come first.
	 */
	private void storeChannelData() {
		if (this.device != null) {
			int real_Channel = device.getSelectedChannel();

			// Neither box selected falls through to 0, the same as heating only.
			if (this.cb_Heating.isSelected() && this.cb_Cooling.isSelected()) {
				device.setH_c_settings(real_Channel, 2);
			} else if (this.cb_Cooling.isSelected()) {
				device.setH_c_settings(real_Channel, 1);
			} else {
				device.setH_c_settings(real_Channel, 0);
			}

			device.setInvertCO(real_Channel, this.cb_invertChangeover.isSelected());
			// Any index other than 0 counts as true, although the list has only two entries.
			if (this.cb_type.getSelectedIndex() == 0) {
				device.setPi(real_Channel, false);
			} else {
				device.setPi(real_Channel, true);
			}
			// A field that does not parse keeps the value the device already holds for this
			// channel.
			double baseSP = parseDoubleOr(this.tf_basesp.getText(), (double) device.getBaseSP()[real_Channel] / 10.0 + 10.0);
			// Converts °C back to tenths above 10 with rounding, so 21.5 gives round(115.0) = 115.
			// With unparsable text, the fallback turns back into exactly the stored value.
			device.setBaseSP(real_Channel, (int) Math.round((baseSP - 10.0) * 10.0));
			device.setOffset(real_Channel, parseIntOr(this.tf_offset.getText(), device.getOffset()[real_Channel]));
			device.setFreezeprot(real_Channel, parseIntOr(this.tf_freezeprot.getText(), device.getFreezeprot()[real_Channel]));
			device.setNightSB(real_Channel, parseIntOr(this.tf_nightsb.getText(), device.getNightSB()[real_Channel]));
			double co_temp = parseDoubleOr(this.tf_changeover.getText(), (double) device.getChangeover()[real_Channel] / 2.0);
			// Rounds to the nearest half degree: 20.3 gives round(40.6) = 41, the same as 20.5.
			device.setChangeover(real_Channel, (int) Math.round(co_temp * 2.0));
			device.setUav(real_Channel, parseIntOr(this.tf_upperav.getText(), device.getUav()[real_Channel]));
			device.setLav(real_Channel, parseIntOr(this.tf_lowerav.getText(), device.getLav()[real_Channel]));
			device.setParty(real_Channel, this.cb_party.getSelectedIndex());
			// The inverse of setChannelData: entry 0 stores 0xFF, and entry k stores k − 1.
			if (this.cb_sensorFailure.getSelectedIndex() == 0) {
				device.setSensorFailure(real_Channel, 0xFF);
			} else {
				device.setSensorFailure(real_Channel, (this.cb_sensorFailure.getSelectedIndex() - 1));
			}
			device.setSendInterval(real_Channel, this.cb_interval.getSelectedIndex());
			double p = parseDoubleOr(this.tf_p.getText(), (double) device.getAp()[real_Channel] / 10.0);
			// The cast truncates rather than rounds, so 1.55 gives 15.
			device.setAp(real_Channel, (int) (p * 10.0));
			device.setAi(real_Channel, parseIntOr(this.tf_i.getText(), device.getAi()[real_Channel]));

			// Packs the eight boxes into one byte. Boxes 1 and 8 give 1 + 128 = 129, and all eight
			// give 255.
			int index = 0;
			if (this.cb_index[0].isSelected()) {
				++index;
			}
			if (this.cb_index[1].isSelected()) {
				index += 2;
			}
			if (this.cb_index[2].isSelected()) {
				index += 4;
			}
			if (this.cb_index[3].isSelected()) {
				index += 8;
			}
			if (this.cb_index[4].isSelected()) {
				index += 16;
			}
			if (this.cb_index[5].isSelected()) {
				index += 32;
			}
			if (this.cb_index[6].isSelected()) {
				index += 64;
			}
			if (this.cb_index[7].isSelected()) {
				index += 128;
			}
			device.setCtIndex(real_Channel, index);
			// Stores the priority order currently shown, including any moves made with the arrow
			// buttons.
			device.setLearnedSensorVector(this.sensorPriorityPane.getSensorVector(), real_Channel);
		}
	}

	/**
	 * Returns the parsed value, or the fallback when the text is empty or not a whole number. For
	 * example "12" gives 12, while "" or "1.5" gives the fallback. Integer.parseInt does not trim,
	 * so surrounding spaces also give the fallback.
	 */
	static int parseIntOr(String text, int fallback) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException x) {
			return fallback;
		}
	}

	/**
	 * Double.parseDouble trims surrounding whitespace and accepts forms such as "1e1". Empty or
	 * malformed text throws NumberFormatException and yields the fallback.
	 */
	static double parseDoubleOr(String text, double fallback) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException x) {
			return fallback;
		}
	}

	@Override
	public final void reloadData() {
		this.cb_selectedChannel.removeActionListener(this);
		// -1 marks a device without an ID. Only other IDs unlock the priority list, its arrows,
		// and the lrn and ident controls.
		if (this.device.getEnoceanID() != -1L) {
			this.priorityPane.setEnabled(true);
			this.sensorPriorityPane.setDropEnabled(true);
			this.sensorPriorityPane.setSupportedDevices(this.device.getSupportedSensors());
			this.btnUP1.setEnabled(true);
			this.btnDOWN1.setEnabled(true);
			this.btn_Lrn.setEnabled(true);
			this.btn_ident.setEnabled(true);
			this.tf_ident.setEnabled(true);
			// The document is replaced before the text is set, so the default 3 is entered through
			// the new document.
			this.tf_ident.setDocument(new CheckDocumentInteger(3, 255, 0));
			this.tf_ident.setText("3");
		} else {
			this.priorityPane.setEnabled(false);
			this.sensorPriorityPane.setDropEnabled(false);
			// Supported sensors are passed in both branches, so the list knows the device's sensor
			// types even while it is locked.
			this.sensorPriorityPane.setSupportedDevices(this.device.getSupportedSensors());
			this.btnUP1.setEnabled(false);
			this.btnDOWN1.setEnabled(false);
			this.btn_Lrn.setEnabled(false);
			this.btn_ident.setEnabled(false);
			this.tf_ident.setEnabled(false);
		}
		{
			// Left-pads with zeros to at least three characters: 7 becomes "007" and 42 becomes
			// "042", while longer numbers stay as they are.
			String tempKey = Integer.toString(device.getConfigKey1());
			for (int i = tempKey.length(); i < 3; ++i) {
				tempKey = "0".concat(String.valueOf(tempKey));
			}
			this.tf_key1.setText(tempKey);
		}
		{
			String tempKey = Integer.toString(device.getConfigKey2());
			for (int i = tempKey.length(); i < 3; ++i) {
				tempKey = "0".concat(String.valueOf(tempKey));
			}
			this.tf_key2.setText(tempKey);
		}
		{
			String tempKey = Integer.toString(device.getConfigKey3());
			for (int i = tempKey.length(); i < 3; ++i) {
				tempKey = "0".concat(String.valueOf(tempKey));
			}
			this.tf_key3.setText(tempKey);
		}
		// setSelected does not fire an action event, so mirroring the matrix here does not trigger
		// the channel command.
		for (int i = 0; i < device.getChannelMatrix().length; ++i) {
			if (device.getChannelMatrix()[i]) {
				this.cb_Channel[i].setSelected(true);
			} else {
				this.cb_Channel[i].setSelected(false);
			}
		}
		// Selector enabling matches the systime branch of actionPerformed. The stored date and
		// time are loaded below either way.
		if (device.isRealTime()) {
			this.cb_SysTime.setSelected(true);
			this.cb_GHour.setEnabled(false);
			this.cb_GMinute.setEnabled(false);
			this.cb_GYear.setEnabled(false);
			this.cb_GDay.setEnabled(false);
			this.cb_GMonth.setEnabled(false);
			this.cb_GYear.setEnabled(false);
		} else {
			this.cb_GHour.setEnabled(true);
			this.cb_GMinute.setEnabled(true);
			this.cb_GYear.setEnabled(true);
			this.cb_GDay.setEnabled(true);
			this.cb_GMonth.setEnabled(true);
			this.cb_GYear.setEnabled(true);
			this.cb_SysTime.setSelected(false);
		}
		// Device values must lie inside the list ranges: hour 0–23, minute 0–59, day 1–31, month
		// 1–12 and year offset 0–99. Otherwise setSelectedIndex throws IllegalArgumentException.
		this.cb_GHour.setSelectedIndex(device.getHour());
		this.cb_GMinute.setSelectedIndex(device.getMinute());
		this.cb_GDay.setSelectedIndex((device.getDay() - 1));
		this.cb_GMonth.setSelectedIndex((device.getMonth() - 1));
		this.cb_GYear.setSelectedIndex(device.getYear());
		// Unpacks each slot's weekday mask with the same bit order storeData uses; 69 selects
		// Monday, Wednesday and Sunday.
		for (int i = 0; i < device.getCt_weekday().length; ++i) {
			int weekday = device.getCt_weekday()[i];
			if (Tools.testBit(weekday, 0)) {
				this.cb_Monday[i].setSelected(true);
			} else {
				this.cb_Monday[i].setSelected(false);
			}
			if (Tools.testBit(weekday, 1)) {
				this.cb_Tuesday[i].setSelected(true);
			} else {
				this.cb_Tuesday[i].setSelected(false);
			}
			if (Tools.testBit(weekday, 2)) {
				this.cb_Wednesday[i].setSelected(true);
			} else {
				this.cb_Wednesday[i].setSelected(false);
			}
			if (Tools.testBit(weekday, 3)) {
				this.cb_Thursday[i].setSelected(true);
			} else {
				this.cb_Thursday[i].setSelected(false);
			}
			if (Tools.testBit(weekday, 4)) {
				this.cb_Friday[i].setSelected(true);
			} else {
				this.cb_Friday[i].setSelected(false);
			}
			if (Tools.testBit(weekday, 5)) {
				this.cb_Saturday[i].setSelected(true);
			} else {
				this.cb_Saturday[i].setSelected(false);
			}
			if (Tools.testBit(weekday, 6)) {
				this.cb_Sunday[i].setSelected(true);
			} else {
				this.cb_Sunday[i].setSelected(false);
			}
			this.cb_Hour[i].setSelectedIndex(this.device.getCt_hour()[i]);
			this.cb_Minute[i].setSelectedIndex(this.device.getCt_minute()[i]);
		}
		// Version text is shown exactly as the device reports it.
		this.tf_Version.setText(device.getVersionStr());

		// setChannels runs after the channel boxes are set and before setChannelData, which needs
		// the rebuilt selector to pick the channel.
		setChannels();
		setChannelData();
		this.cb_selectedChannel.addActionListener(this);
	}

	/**
	 * Turns the selector index into a device channel, records it with setSelectedChannel, and
	 * loads that channel's fields. Each conversion is the inverse of the one in storeChannelData.
	 */
	private void setChannelData() {
		// map the selector index to the device channel, skipping inactive channels
		int real_Channel = this.cb_selectedChannel.getSelectedIndex();
		// The bound grows each time an inactive channel is skipped. With a matrix of true, false,
		// true and selector index 1, i = 1 is inactive, so the result is 2; i = 2 is active, so it
		// stays 2, the second active channel.
		for (int i = 0; i <= real_Channel; ++i) {
			if (!this.device.getChannelMatrix()[i]) {
				++real_Channel;
			}
		}
		// An empty selector gives index -1. The loop then does not run, and channel 0 is used.
		if (real_Channel < 0) {
			real_Channel = 0;
		}
		device.setSelectedChannel(real_Channel);
		// A value other than 0, 1 or 2 leaves both boxes as they were.
		switch (device.getH_c_settings()[real_Channel]) {
		case 0:
			this.cb_Heating.setSelected(true);
			this.cb_Cooling.setSelected(false);
			break;
		case 1:
			this.cb_Heating.setSelected(false);
			this.cb_Cooling.setSelected(true);
			break;
		case 2:
			this.cb_Heating.setSelected(true);
			this.cb_Cooling.setSelected(true);
			break;
		default:
			break;
		}
		this.cb_invertChangeover.setSelected(this.device.getInvertCO()[real_Channel]);
		if (device.getPi()[real_Channel]) {
			this.cb_type.setSelectedIndex(1);
		} else {
			this.cb_type.setSelectedIndex(0);
		}
		// Tenths above 10 back to °C, so 115 shows as 21.5.
		double baseSP = (double) device.getBaseSP()[real_Channel] / 10.0 + 10.0;
		this.tf_basesp.setText(String.valueOf(baseSP));
		this.tf_offset.setText(String.valueOf(device.getOffset()[real_Channel]));
		this.tf_freezeprot.setText(String.valueOf(device.getFreezeprot()[real_Channel]));
		this.tf_nightsb.setText(String.valueOf(device.getNightSB()[real_Channel]));
		double co_temp = (double) device.getChangeover()[real_Channel] / 2.0;
		this.tf_changeover.setText(String.valueOf(co_temp));
		this.tf_upperav.setText(String.valueOf(device.getUav()[real_Channel]));
		this.tf_lowerav.setText(String.valueOf(device.getLav()[real_Channel]));
		this.cb_party.setSelectedIndex(device.getParty()[real_Channel]);
		// 0xFF selects the text entry 0, and a value v selects entry v + 1.
		if (device.getSensorFailure()[real_Channel] == 0xFF) {
			this.cb_sensorFailure.setSelectedIndex(0);
		} else {
			this.cb_sensorFailure.setSelectedIndex((device.getSensorFailure()[real_Channel] + 1));
		}
		this.cb_interval.setSelectedIndex(device.getSendInterval()[real_Channel]);
		double p = (double) device.getAp()[real_Channel] / 10.0;
		this.tf_p.setText(String.valueOf(p));
		this.tf_i.setText(String.valueOf(device.getAi()[real_Channel]));
		int index = device.getCtIndex()[real_Channel];
		// Bit i sets box i, so 129 selects boxes 1 and 8.
		for (int i = 0; i < 8; ++i) {
			if (Tools.testBit(index, i)) {
				this.cb_index[i].setSelected(true);
			} else {
				this.cb_index[i].setSelected(false);
			}
		}
		this.device.getLearnedSensorVector(real_Channel);
		// The priority pane receives the learned sensor vector of the channel just loaded.
		this.sensorPriorityPane.setSensorVector(this.device.getLearnedSensorVector(real_Channel));
	}

	@Override
	public void focusLost(FocusEvent event) {
		if (event.getSource() == this.tf_basesp) {
			// Unparsable text counts as 0.0 and becomes 15.0. A whole number such as 21 gets ".0"
			// appended, which matches how setChannelData displays the value.
			if (parseDoubleOr(this.tf_basesp.getText(), 0.0D) < 15.0D) {
				this.tf_basesp.setText("15.0");
			} else if (this.tf_basesp.getText().indexOf(".") == -1) {
				this.tf_basesp.setText(this.tf_basesp.getText() + ".0");
			}
		} else if (event.getSource() == this.tf_freezeprot) {
			if (parseIntOr(this.tf_freezeprot.getText(), 0) < 5) {
				this.tf_freezeprot.setText("5");
			}
		} else if (event.getSource() == this.tf_p) {
			// 0.05 or unparsable text becomes 0.1, and 2 becomes 2.0.
			if (parseDoubleOr(this.tf_p.getText(), 0.0D) < 0.1D) {
				this.tf_p.setText("0.1");
			} else if (this.tf_p.getText().indexOf(".") == -1) {
				this.tf_p.setText(this.tf_p.getText() + ".0");
			}
		} else if (event.getSource() == this.tf_i) {
			// Integers only: 0, negatives and unparsable text all become 1.
			if (parseIntOr(this.tf_i.getText(), 0) <= 0) {
				this.tf_i.setText("1");
			}
		}
	}

	@Override
	public void focusGained(FocusEvent event) {}

	@Override
	public final void setDeviceVisible(boolean argVisible) {
		// Does nothing before setData, or after setLanguage has cleared the device.
		if (this.device != null) {
			this.device.setVisible(argVisible);
		}
	}


	@Override
	public final void setLanguage() {
		// Clears the shared device for all instances and reloads the properties. Text fetched
		// later, such as the channel names setChannels builds, uses the new language, while labels
		// built in the constructor keep theirs. reloadData needs another setData first.
		this.device = null;
		this.language = AirConfig.getLanguage();
	}


	@Override
	public final void deviceAdded() {}


	@Override
	public final boolean checkValues() {
		// Reports every value as valid without reading any field. Limits come only from the field
		// documents and focusLost.
		return true;
	}


	@Override
	public final JComboBox<String> getChannelSelector() {
		// Returns null, so callers get no channel selector from this pane through the interface.
		return null;
	}


	@Override
	public final JCheckBox getChannelCheckBox() {
		// Returns null, so callers get no channel check box from this pane through the interface.
		return null;
	}
}
