/*
 * Builds and drives a Swing editor for one TKO_STCBACnet_3 device. The constructor lays out six
 * tabs of network, BACnet, grouping, firmware, backup and object-list widgets with fixed bounds,
 * and most device-dependent controls start disabled. setData swaps in the device kept in the
 * static device field, first writing the widgets into the previous device when asked. reloadData
 * then copies the device's values into the widgets and enables controls by connection state and
 * firmware version. storeData is the reverse copy, and actionPerformed sends each widget's action
 * command to dialogs, backup and restore runs, or direct device messages.
 */
package com.lanveza.gui.TKO;

import com.cyritix.ttn.TTNTools;
import com.lanveza.ede.EDECreator2;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.ManufacturerID;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.EBoxAutoLrnPane;
import com.lanveza.gui.SensorPriorityPane;
import com.lanveza.project.ProjectBuilder_Dialog;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.sensorinfo.STC3RestoreDialog;
import com.lanveza.sensorinfo.eboxBackupInfo;
import com.lanveza.tools.ChangeBAPIDDialog;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.CheckDocumentMaxLenght;
import com.lanveza.tools.EBoxBackup;
import com.lanveza.tools.FileOperations;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.OEMDialog;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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

/**
 * Implements the DevicePane contract: callers get the widget tree through getTabbedPane and move
 * data through setData, storeData and reloadData. The same object is the ActionListener for every
 * widget that has an action command.
 */
public class TKO_STCBACnet_3_Adv implements DevicePane, ActionListener
{
	
	/**
	 * Static and shared by all instances. setLanguage replaces it, but labels built in the
	 * constructor keep the text they were given when they were made.
	 */
	public static Properties language = AirConfig.getLanguage();
	private JTabbedPane bapPane;
	private JPanel tab1;
	private JPanel tab4;
	private JPanel tab5;
	private JPanel tab6;
	private JPanel tab7;
	private JPanel tab8;
	
	/**
	 * Static, so every instance and createCustomeNames act on the same device. setData assigns it
	 * and setLanguage sets it to null. deviceAdded and addEboxAutoLrnObject use it without a null
	 * check.
	 */
	protected static TKO_STCBACnet_3 device = null;
	
	protected JButton btnRESET;
	protected JButton btnCHID;
	protected JButton btnOEM;
	private JPasswordField textField_Key1;
	private JPasswordField textField_Key2;
	private JPasswordField textField_Key3;
	
	/**
	 * Three background/foreground pairs for tf_Message: the first for getEthConfigActive state 0
	 * (and for the version fields), the TCP pair for state 1 and the error pair for state 2.
	 */
	private Color fwBack = AirConfig.getColor("mes.firmware.background");
	private Color fwFore = AirConfig.getColor("mes.firmware.foreground");
	private Color fwTCPBack = AirConfig.getColor("mes.firmware.tcp.background");
	private Color fwTCPFore = AirConfig.getColor("mes.firmware.tcp.foreground");
	private Color fwErrorBack = AirConfig.getColor("mes.firmware.tcp.error.background");
	private Color fwErrorFore = AirConfig.getColor("mes.firmware.tcp.error.foreground");
	
	/**
	 * One spinner per address octet, with index 0 the leftmost. storeData and reloadData walk them
	 * with the same index they pass to the device setters and getters.
	 */
	private JSpinner[] spin_IPAddress = new JSpinner[4];
	private JSpinner[] spin_Subnet = new JSpinner[4];
	private JSpinner[] spin_Gateway = new JSpinner[4];
	private JCheckBox cBox_DHCP;

	private JTextField tf_VersionFW;
	private JTextField tf_Message;
	private JTextField tf_Hostname;
	private JPanel panel_add_features;
	private JPanel panel_wlan;
	private JPanel panel_network;
	protected JPanel panel_control;
	private JPanel panel_bapip;
	private JPanel panel_subnet;
	private JPanel panel_gateway;
	private JPanel panel_hostname;
	private JPanel panelUpdate;
	private JLabel lblKey2;
	private JLabel lblKey1;
	private JLabel lblKey3;
	private JTextField tf_MacAddress;
	private JPanel panel_MacAddress;
	private JTextField tf_ID_dec;
	private JTextField tf_ID_hex;
	private JPanel panel_ID;
	private JLabel lblDec;
	private JLabel lblHex;
	
	private JPanel panel_Version;
	private JTextField tf_CoreVersion;
	private JTextField tf_APIVersion;
	private JLabel lblCore;
	private JLabel lblApi;
	private JPanel panel_Type;
	private JTextField tf_Type;
	
	private SensorPriorityPane sensorPriorityPane_Input;
	private SensorPriorityPane sensorPriorityPane_Output;
	private EBoxAutoLrnPane eBoxAutoLrnPane;
	private JScrollPane objectPane_Input;
	private JScrollPane objectPane_Output;
	private JScrollPane eBoxAutoLrn;
	
	private JSpinner spin_bacnet_id;
	private JComboBox<String> cb_Profiles, cb_ManID;
	private JButton btn_Add, btn_loadAL, btn_saveAL, btn_clearAL;
	private JPanel panel_TCM;
	private JPanel panel_TCM_Info;
	private JPanel panel_bacnet;
	private JPasswordField tf_password;
	private JTextField tf_ssid;
	private JCheckBox cBox_WLAN;
	private JComboBox<String> cb_Encryption;
	protected JButton btnFACTORY;
	private JLabel lblSecurity;
	private JLabel lblSsid;
	private JLabel lblPassword;
	private JPanel panel_xmlFile;
	private JLabel lbl_Outputs;
	private JLabel lbl_Inputs;
	private JLabel lbl_AutoLrn;
	private JLabel lblManufacturer;
	private JComboBox<String> cb_xmlfile;
	protected JSpinner spin_bacnet_port;
	protected JLabel lb_bacnet_port;
	private JLabel lb_bacnet_id;
	private JButton btnEDE;
	private JTextField tf_bacnet_location;
	protected JButton btnBackup, btnRestore;
	private JCheckBox cb_ChangeBaseID;
	private JTextField tf_VersionXML;
	private JCheckBox cb_Local;
	private JCheckBox cb_Cloud;
	private JButton btnProjectBuilder;
	private JCheckBox chkbox_SensorExchange;
	private JTextField tf_bacnet_name;
	private JTextField tf_bacnet_desc;
	private JComboBox<String> cb_grouping;
	private JSpinner spin_group_id;
	private JCheckBox chkbox_Unreliable;
	private JCheckBox chkbox_SDCard;
	private JButton btnFWUpdate;
	private JButton btnXMLUpdate;
	
	public TKO_STCBACnet_3_Adv()
	{
		// Every panel below uses a null layout with fixed bounds, so moving or resizing one widget
		// means adjusting its neighbours' coordinates by hand.
		bapPane = new JTabbedPane(JTabbedPane.TOP);
		bapPane.setBounds(5, 5, 430, 627);
		bapPane.setFont(bapPane.getFont().deriveFont(10f));
		
		// Declared outside the tab blocks because it is built in the tab-2 block but added to tab8
		// in the last tab block.
		JPanel panel_FWVersion;
		
		//TAB 1
		{
			tab1 = new JPanel();
			bapPane.addTab(language.getProperty("MES_EBOXPane.tab1"), null, tab1, null);
			tab1.setLayout(null);
			
			panel_network = new JPanel();
			panel_network.setToolTipText(language.getProperty("MES_EBOXPane.PanelNetwork.Tooltip"));
			panel_network.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelNetwork"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_network.setLayout(null);
			panel_network.setBounds(0, 11, 425, 45);
			tab1.add(panel_network);
			
			cBox_DHCP = new JCheckBox(language.getProperty("MES_EBOXPane.cb_DHCP"));
			cBox_DHCP.setToolTipText(language.getProperty("MES_EBOXPane.cb_DHCP.Tooltip"));
			cBox_DHCP.setHorizontalAlignment(SwingConstants.RIGHT);
			cBox_DHCP.setBounds(97, 15, 77, 23);
			cBox_DHCP.setActionCommand("dhcp");
			cBox_DHCP.addActionListener(this);
			panel_network.add(cBox_DHCP);
			
			cBox_WLAN = new JCheckBox(language.getProperty("MES_EBOXPane.cb_WLAN"));
			cBox_WLAN.setToolTipText(language.getProperty("MES_EBOXPane.cb_WLAN.Tooltip"));
			cBox_WLAN.setHorizontalAlignment(SwingConstants.RIGHT);
			cBox_WLAN.setActionCommand("wlan");
			cBox_WLAN.setBounds(176, 15, 65, 23);
			cBox_WLAN.addActionListener(this);
			panel_network.add(cBox_WLAN);
			
			// The three entries are read only by index. storeData maps index 0, 1 and 2 to
			// encryption codes 3, 1 and 2, and reloadData maps them back, so reordering these
			// items changes what is written to the device.
			cb_Encryption = new JComboBox<String>();
			cb_Encryption.setToolTipText(language.getProperty("MES_EBOXPane.combo_Encryption.Tooltip"));
			cb_Encryption.addItem(language.getProperty("MES_EBOXPane.combo_Encryption.0"));
			cb_Encryption.addItem(language.getProperty("MES_EBOXPane.combo_Encryption.1"));
			cb_Encryption.addItem(language.getProperty("MES_EBOXPane.combo_Encryption.2"));
			((JLabel) cb_Encryption.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
			cb_Encryption.setActionCommand("encryption");
			cb_Encryption.addActionListener(this);
			cb_Encryption.setBounds(317, 16, 98, 20);
			panel_network.add(cb_Encryption);
			
			lblSecurity = new JLabel(language.getProperty("MES_EBOXPane.lbl_security"));
			lblSecurity.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSecurity.setBounds(247, 19, 60, 14);
			panel_network.add(lblSecurity);
			
			panel_control = new JPanel();
			panel_control.setToolTipText(language.getProperty("MES_EBOXPane.PanelControl.advanced.Tooltip"));
			panel_control.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelControl.advanced"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_control.setLayout(null);
			panel_control.setBounds(0, 473, 425, 122);
			tab1.add(panel_control);
			
			btnRESET = new JButton(language.getProperty("MES_EBOXPane.btn_Reboot"));
			btnRESET.setToolTipText(language.getProperty("MES_EBOXPane.btn_Reboot.Tooltip"));
			btnRESET.setBounds(10, 39, 90, 30);
			panel_control.add(btnRESET);
			btnRESET.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on"))));
			btnRESET.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on_h"))));
			// The reboot, change-ID, OEM, factory and EDE buttons start disabled. setEnabled turns
			// them on together once reloadData sees a device whose EnOcean ID is not -1.
			btnRESET.setEnabled(false);
			btnRESET.setActionCommand("reset");
			
			btnCHID = new JButton(language.getProperty("MES_EBOXPane.btn_ChangeID"));
			btnCHID.setToolTipText(language.getProperty("MES_EBOXPane.btn_ChangeID.Tooltip"));
			btnCHID.setFont(btnCHID.getFont().deriveFont(8f));
			btnCHID.setBounds(10, 80, 90, 30);
			panel_control.add(btnCHID);
			btnCHID.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log"))));
			btnCHID.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
			btnCHID.setEnabled(false);
			btnCHID.setActionCommand("chid");
			
			btnOEM = new JButton(language.getProperty("MES_EBOXPane.btn_OEM"));
			btnOEM.setBounds(75, 23, 110, 30);
			btnOEM.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_OEM"))));
			btnOEM.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_OEM_h"))));
			btnOEM.setEnabled(false);
			btnOEM.setActionCommand("oem");
			
			textField_Key1 = new JPasswordField();
			textField_Key1.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
			textField_Key1.setBounds(375, 28, 40, 20);
			panel_control.add(textField_Key1);
			textField_Key1.setColumns(10);
			// Each key field gets its own CheckDocumentInteger built with 3, 255 and 0.
			// checkValues separately rejects any value outside 0..255.
			textField_Key1.setDocument(new CheckDocumentInteger(3, 255, 0));
			textField_Key1.setHorizontalAlignment(SwingConstants.CENTER);
			
			textField_Key2 = new JPasswordField();
			textField_Key2.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
			textField_Key2.setBounds(375, 59, 40, 20);
			panel_control.add(textField_Key2);
			textField_Key2.setColumns(10);
			textField_Key2.setDocument(new CheckDocumentInteger(3, 255, 0));
			textField_Key2.setHorizontalAlignment(SwingConstants.CENTER);
			
			textField_Key3 = new JPasswordField();
			textField_Key3.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
			textField_Key3.setBounds(375, 90, 40, 20);
			panel_control.add(textField_Key3);
			textField_Key3.setColumns(10);
			textField_Key3.setDocument(new CheckDocumentInteger(3, 255, 0));
			textField_Key3.setHorizontalAlignment(SwingConstants.CENTER);
			
			lblKey1 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key1"));
			lblKey1.setHorizontalAlignment(SwingConstants.RIGHT);
			lblKey1.setBounds(319, 31, 46, 14);
			panel_control.add(lblKey1);
			
			lblKey2 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key2"));
			lblKey2.setHorizontalAlignment(SwingConstants.RIGHT);
			lblKey2.setBounds(319, 62, 46, 14);
			panel_control.add(lblKey2);
			
			lblKey3 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key3"));
			lblKey3.setHorizontalAlignment(SwingConstants.RIGHT);
			lblKey3.setBounds(319, 93, 46, 14);
			panel_control.add(lblKey3);
			
			// Read-only status line. reloadData rewrites its text and colours from
			// getEthConfigActive, and the "nc" text set here shows until a device is loaded.
			tf_Message = new JTextField();
			tf_Message.setToolTipText(language.getProperty("MES_EBOXPane.tf_message.Tooltip"));
			tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
			tf_Message.setHorizontalAlignment(SwingConstants.CENTER);
			tf_Message.setFocusable(false);
			tf_Message.setEditable(false);
			tf_Message.setColumns(10);
			tf_Message.setBounds(106, 39, 198, 30);
			tf_Message.setBackground(fwBack);
			tf_Message.setForeground(fwFore);
			panel_control.add(tf_Message);
			
			btnFACTORY = new JButton(language.getProperty("MES_EBOXPane.btn_Factory"));
			btnFACTORY.setToolTipText(language.getProperty("MES_EBOXPane.btn_Factory.Tooltip"));
			btnFACTORY.setEnabled(false);
			btnFACTORY.setActionCommand("factory");
			btnFACTORY.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_settings"))));
			btnFACTORY.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_settings_h"))));
			btnFACTORY.setBounds(105, 80, 80, 30);
			btnFACTORY.addActionListener(this);
			panel_control.add(btnFACTORY);
			
			btnEDE = new JButton(language.getProperty("MES_EBOXPane.btn_EDE"));
			btnEDE.setToolTipText(language.getProperty("MES_EBOXPane.btn_EDE.Tooltip"));
			btnEDE.setEnabled(false);
			btnEDE.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_ede"))));
			btnEDE.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_ede_h"))));
			btnEDE.setActionCommand("ede");
			btnEDE.addActionListener(this);
			btnEDE.setBounds(195, 79, 110, 30);
			panel_control.add(btnEDE);
			
			panel_bapip = new JPanel();
			panel_bapip.setLayout(null);
			panel_bapip.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelBEGIP"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_bapip.setBounds(0, 61, 425, 55);
			tab1.add(panel_bapip);
			
			panel_subnet = new JPanel();
			panel_subnet.setLayout(null);
			panel_subnet.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelBEGSubnet"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_subnet.setBounds(0, 121, 425, 55);
			tab1.add(panel_subnet);
			
			panel_gateway = new JPanel();
			panel_gateway.setLayout(null);
			panel_gateway.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelBEGGateway"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_gateway.setBounds(0, 181, 425, 55);
			tab1.add(panel_gateway);
			
			spin_IPAddress[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
			spin_IPAddress[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
			spin_IPAddress[2] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
			spin_IPAddress[3] = new JSpinner(new SpinnerNumberModel(168, 0, 254, 1));
			spin_Subnet[0] = new JSpinner(new SpinnerNumberModel(255, 1, 255, 1));
			spin_Subnet[1] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
			spin_Subnet[2] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
			spin_Subnet[3] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
			spin_Gateway[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
			spin_Gateway[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
			spin_Gateway[2] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
			spin_Gateway[3] = new JSpinner(new SpinnerNumberModel(1, 0, 254, 1));
	
			// The x position is 169 + 64·i, so the four spinners sit at 169, 233, 297 and 361. The
			// last one ends at 415, inside the 425-wide panel. All three rows use the same
			// offsets, so the octets line up vertically.
			for(int i = 0 ; i < 4; i++)
			{
				spin_IPAddress[i].setToolTipText(language.getProperty("MES_EBOXPane.tf_begIP.Tooltip"));
				spin_IPAddress[i].setBounds(169+((i)*54)+(i*10), 15, 54, 30);
				panel_bapip.add(spin_IPAddress[i]);
				
				spin_Subnet[i].setToolTipText(language.getProperty("MES_EBOXPane.tf_begSubnet.Tooltip"));
				spin_Subnet[i].setBounds(169+((i)*54)+(i*10), 15, 54, 30);
				panel_subnet.add(spin_Subnet[i]);
	
				spin_Gateway[i].setToolTipText(language.getProperty("MES_EBOXPane.tf_begGateway.Tooltip"));
				spin_Gateway[i].setBounds(169+((i)*54)+(i*10), 15, 54, 30);
				panel_gateway.add(spin_Gateway[i]);
			}
	
			panel_hostname = new JPanel();
			panel_hostname.setLayout(null);
			panel_hostname.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelBEGHostname"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_hostname.setBounds(0, 241, 425, 55);
			tab1.add(panel_hostname);
			
			tf_Hostname = new JTextField();
			tf_Hostname.setToolTipText(language.getProperty("MES_EBOXPane.tf_begHostname.Tooltip"));
			tf_Hostname.setHorizontalAlignment(SwingConstants.RIGHT);
			tf_Hostname.setColumns(10);
			tf_Hostname.setBounds(169, 15, 246, 30);
			panel_hostname.add(tf_Hostname);
		}
		
		//TAB 2
		{
			tab4 = new JPanel();
			bapPane.addTab(language.getProperty("MES_EBOXPane.tab2"), null, tab4, null);
			tab4.setLayout(null);
	
			panel_add_features = new JPanel();
			panel_add_features.setBounds(0, 484, 425, 93);
			tab4.add(panel_add_features);
			panel_add_features.setLayout(null);
			panel_add_features.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelAddFeatures"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			
			// reloadData enables this box and reads its value from the device only for firmware
			// 3.2 or later. storeData writes its state back in every case.
			chkbox_SensorExchange = new JCheckBox(language.getProperty("MES_EBOXPane.PanelAddFeatures.SensorExchange.bl"));
			chkbox_SensorExchange.setToolTipText(language.getProperty("MES_EBOXPane.PanelAddFeatures.SensorExchange.Tooltip"));
			chkbox_SensorExchange.setHorizontalAlignment(SwingConstants.LEFT);
			chkbox_SensorExchange.setBounds(220, 21, 200, 23);
			panel_add_features.add(chkbox_SensorExchange);
			
			chkbox_Unreliable = new JCheckBox(language.getProperty("MES_EBOXPane.PanelAddFeatures.Unreliable.bl"));
			chkbox_Unreliable.setToolTipText(language.getProperty("MES_EBOXPane.PanelAddFeatures.Unreliable.Tooltip"));
			chkbox_Unreliable.setHorizontalAlignment(SwingConstants.LEFT);
			chkbox_Unreliable.setBounds(220, 50, 200, 23);
			panel_add_features.add(chkbox_Unreliable);
	
			// Built here but added to tab8 further down. It only shows the read-only base ID,
			// core/API version and type values that reloadData fills in.
			panel_TCM = new JPanel();
			panel_TCM.setBorder(new TitledBorder(null, language.getProperty("MES_EBOXPane.PanelTCM.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_TCM.setBounds(0, 165, 425, 233);
			panel_TCM.setToolTipText(language.getProperty("MES_EBOXPane.PanelTCM.Tooltip"));
			panel_TCM.setLayout(null);
	
			panel_TCM_Info = new JPanel();
			panel_TCM_Info.setBorder(new TitledBorder(null, language.getProperty("MES_EBOXPane.PanelTCM.TCM1"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_TCM_Info.setBounds(10, 20, 405, 202);
			panel_TCM.add(panel_TCM_Info);
			panel_TCM_Info.setLayout(null);
	
			panel_ID = new JPanel();
			panel_ID.setBorder(new TitledBorder(null, language.getProperty("MES_EBOXPane.PanelTCM.BaseID"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_ID.setBounds(10, 24, 385, 53);
			panel_TCM_Info.add(panel_ID);
			panel_ID.setLayout(null);
	
			tf_ID_dec = new JTextField();
			tf_ID_dec.setEditable(false);
			tf_ID_dec.setBounds(74, 22, 109, 20);
			tf_ID_dec.setColumns(10);
			tf_ID_dec.setHorizontalAlignment(SwingConstants.CENTER);
			panel_ID.add(tf_ID_dec);
	
			tf_ID_hex = new JTextField();
			tf_ID_hex.setEditable(false);
			tf_ID_hex.setBounds(266, 22, 109, 20);
			tf_ID_hex.setColumns(10);
			tf_ID_hex.setHorizontalAlignment(SwingConstants.CENTER);
			panel_ID.add(tf_ID_hex);
	
			lblDec = new JLabel(language.getProperty("MES_EBOXPane.PanelTCM.dec"));
			lblDec.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDec.setBounds(5, 25, 66, 14);
			panel_ID.add(lblDec);
	
			lblHex = new JLabel(language.getProperty("MES_EBOXPane.PanelTCM.hex"));
			lblHex.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHex.setBounds(197, 25, 66, 14);
			panel_ID.add(lblHex);
	
			panel_Version = new JPanel();
			panel_Version.setLayout(null);
			panel_Version.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelTCM.hex"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_Version.setBounds(10, 83, 385, 53);
			panel_TCM_Info.add(panel_Version);
	
			tf_CoreVersion = new JTextField();
			tf_CoreVersion.setEditable(false);
			tf_CoreVersion.setColumns(10);
			tf_CoreVersion.setBounds(74, 22, 109, 20);
			tf_CoreVersion.setHorizontalAlignment(SwingConstants.CENTER);
			panel_Version.add(tf_CoreVersion);
	
			tf_APIVersion = new JTextField();
			tf_APIVersion.setEditable(false);
			tf_APIVersion.setColumns(10);
			tf_APIVersion.setBounds(266, 22, 109, 20);
			tf_APIVersion.setHorizontalAlignment(SwingConstants.CENTER);
			panel_Version.add(tf_APIVersion);
	
			lblCore = new JLabel(language.getProperty("MES_EBOXPane.PanelTCM.Core"));
			lblCore.setHorizontalAlignment(SwingConstants.RIGHT);
			lblCore.setBounds(5, 25, 66, 14);
			panel_Version.add(lblCore);
	
			lblApi = new JLabel(language.getProperty("MES_EBOXPane.PanelTCM.API"));
			lblApi.setHorizontalAlignment(SwingConstants.RIGHT);
			lblApi.setBounds(197, 25, 66, 14);
			panel_Version.add(lblApi);
	
			panel_Type = new JPanel();
			panel_Type.setLayout(null);
			panel_Type.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelTCM.Type"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_Type.setBounds(10, 142, 385, 53);
			panel_TCM_Info.add(panel_Type);
	
			tf_Type = new JTextField();
			tf_Type.setEditable(false);
			tf_Type.setBounds(73, 22, 302, 20);
			tf_Type.setColumns(10);
			tf_Type.setHorizontalAlignment(SwingConstants.CENTER);
			panel_Type.add(tf_Type);
	
			panel_bacnet = new JPanel();
			panel_bacnet.setLayout(null);
			panel_bacnet.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelBACnet"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_bacnet.setBounds(0, 10, 425, 240);
			tab4.add(panel_bacnet);
	
			// The upper bound 0x3FFFFE is 4194302. reloadData replaces this model on every load
			// and may narrow the bound to 0xFFFF.
			spin_bacnet_id = new JSpinner(new SpinnerNumberModel(123, 1, 0x3FFFFE, 1));
			spin_bacnet_id.setBounds(225, 28, 190, 30);
			spin_bacnet_id.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.ID.Tooltip"));
			panel_bacnet.add(spin_bacnet_id);
	
			// The port spinner spans 1..0xFFFF (65535), and storeData passes its value to
			// setBacnet_port unchanged.
			spin_bacnet_port = new JSpinner(new SpinnerNumberModel(47808, 1, 0xFFFF, 1));
			spin_bacnet_port.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Port.Tooltip"));
			spin_bacnet_port.setBounds(225, 69, 190, 30);
			panel_bacnet.add(spin_bacnet_port);
	
			lb_bacnet_id = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.ID.lbl"));
			lb_bacnet_id.setHorizontalAlignment(SwingConstants.LEFT);
			lb_bacnet_id.setBounds(10, 33, 85, 14);
			panel_bacnet.add(lb_bacnet_id);
	
			lb_bacnet_port = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Port.lbl"));
			lb_bacnet_port.setHorizontalAlignment(SwingConstants.LEFT);
			lb_bacnet_port.setBounds(10, 77, 85, 14);
			panel_bacnet.add(lb_bacnet_port);
			
			// Starts disabled and is enabled by reloadData for any non-null device. Its document
			// is built with the value 20.
			tf_bacnet_location = new JTextField();
			tf_bacnet_location.setBounds(121, 190, 294, 30);
			panel_bacnet.add(tf_bacnet_location);
			tf_bacnet_location.setDocument(new CheckDocumentMaxLenght(20));
			tf_bacnet_location.setEnabled(false);
			tf_bacnet_location.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Location.Tooltip"));
			tf_bacnet_location.setHorizontalAlignment(SwingConstants.RIGHT);
			tf_bacnet_location.setColumns(10);
			JLabel lb_bacnet_location = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Location.lbl"));
			lb_bacnet_location.setBounds(10, 198, 105, 14);
			panel_bacnet.add(lb_bacnet_location);
			
			// Name and description stay disabled unless hasGroupingAndNameSupport is true.
			// storeData writes them back only under the same condition, so for other devices their
			// text is ignored.
			tf_bacnet_name = new JTextField();
			tf_bacnet_name.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Name.Tooltip"));
			tf_bacnet_name.setHorizontalAlignment(SwingConstants.RIGHT);
			tf_bacnet_name.setEnabled(false);
			tf_bacnet_name.setColumns(10);
			tf_bacnet_name.setBounds(121, 110, 294, 30);
			panel_bacnet.add(tf_bacnet_name);
			
			tf_bacnet_desc = new JTextField();
			tf_bacnet_desc.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Description.Tooltip"));
			tf_bacnet_desc.setHorizontalAlignment(SwingConstants.RIGHT);
			tf_bacnet_desc.setEnabled(false);
			tf_bacnet_desc.setColumns(10);
			tf_bacnet_desc.setBounds(121, 151, 294, 30);
			panel_bacnet.add(tf_bacnet_desc);
			
			JLabel lb_bacnet_name = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Name.lbl"));
			lb_bacnet_name.setBounds(10, 118, 78, 14);
			panel_bacnet.add(lb_bacnet_name);
			
			JLabel lb_bacnet_desc = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Description.lbl"));
			lb_bacnet_desc.setBounds(10, 159, 105, 14);
			panel_bacnet.add(lb_bacnet_desc);
	
			panel_xmlFile = new JPanel();
			panel_xmlFile.setLayout(null);
			panel_xmlFile.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelXML"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_xmlFile.setBounds(0, 392, 425, 81);
			tab4.add(panel_xmlFile);
	
			// Only the selected index is exchanged with the device, through setXMLFileType and
			// getXMLFileType, so the device value must be 0 or 1 to select an entry.
			cb_xmlfile = new JComboBox<>();
			cb_xmlfile.addItem(language.getProperty("MES_EBOXPane.PanelXML.cb_xml.0"));
			cb_xmlfile.addItem(language.getProperty("MES_EBOXPane.PanelXML.cb_xml.1"));
			cb_xmlfile.setToolTipText(language.getProperty("MES_EBOXPane.PanelXML.Tooltip"));
			cb_xmlfile.setSelectedIndex(0);
			cb_xmlfile.setBounds(225, 28, 190, 30);
			((JLabel) cb_xmlfile.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
			panel_xmlFile.add(cb_xmlfile);
			
			JPanel panel_grouping = new JPanel();
			panel_grouping.setLayout(null);
			panel_grouping.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelGrouping"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_grouping.setBounds(0, 261, 425, 120);
			tab4.add(panel_grouping);
			
			// Index 0 locks the group ID, 1 unlocks it, and 2 unlocks it after possibly clearing
			// both object lists; see the "grouping" branch of actionPerformed. The combo stays
			// disabled unless the device supports grouping.
			cb_grouping = new JComboBox<>();
			cb_grouping.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.0"));
			cb_grouping.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.1"));
			cb_grouping.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.2"));
			cb_grouping.setSelectedIndex(0);
			((JLabel) cb_grouping.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
			cb_grouping.setToolTipText(language.getProperty("MES_EBOXPane.PanelGrouping.Type.Tooltip"));
			cb_grouping.setSelectedIndex(0);
			cb_grouping.setBounds(225, 28, 190, 30);
			cb_grouping.setEnabled(false);
			cb_grouping.setActionCommand("grouping");
			cb_grouping.addActionListener(this);
			panel_grouping.add(cb_grouping);
			
			// Group IDs run 1..0xFFFF. storeData writes this value only for grouping index 1 or 2
			// and writes 0 for index 0.
			spin_group_id = new JSpinner(new SpinnerNumberModel(1, 1, 0xFFFF, 1));
			spin_group_id.setToolTipText(language.getProperty("MES_EBOXPane.PanelGrouping.GroupID.Tooltip"));
			spin_group_id.setBounds(225, 69, 190, 30);
			spin_group_id.setEnabled(false);
			panel_grouping.add(spin_group_id);
			
			JLabel lblType = new JLabel(language.getProperty("MES_EBOXPane.PanelGrouping.Type.lbl"));
			lblType.setBounds(10, 36, 78, 14);
			panel_grouping.add(lblType);
			
			JLabel lblGroupId = new JLabel(language.getProperty("MES_EBOXPane.PanelGrouping.GroupID.lbl"));
			lblGroupId.setBounds(10, 77, 78, 14);
			panel_grouping.add(lblGroupId);
			
			panel_FWVersion = new JPanel();
			panel_FWVersion.setLayout(null);
			panel_FWVersion.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelFirmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_FWVersion.setBounds(0, 399, 425, 100);
	
			tf_VersionFW = new JTextField();
			tf_VersionFW.setToolTipText(language.getProperty("MES_EBOXPane.tf_firmware.Tooltip"));
			tf_VersionFW.setHorizontalAlignment(SwingConstants.CENTER);
			tf_VersionFW.setFocusable(false);
			tf_VersionFW.setEditable(false);
			tf_VersionFW.setColumns(10);
			tf_VersionFW.setBounds(302, 20, 109, 30);
			tf_VersionFW.setBackground(fwBack);
			tf_VersionFW.setForeground(fwFore);
			panel_FWVersion.add(tf_VersionFW);
			
			tf_VersionXML = new JTextField();
			tf_VersionXML.setToolTipText(language.getProperty("MES_EBOXPane.tf_xml.Tooltip"));
			tf_VersionXML.setHorizontalAlignment(SwingConstants.CENTER);
			tf_VersionXML.setFocusable(false);
			tf_VersionXML.setEditable(false);
			tf_VersionXML.setColumns(10);
			tf_VersionXML.setBackground(fwBack);
			tf_VersionXML.setForeground(fwFore);
			tf_VersionXML.setBounds(94, 20, 109, 30);
			panel_FWVersion.add(tf_VersionXML);
			
			JLabel lblXML = new JLabel("XML");
			lblXML.setHorizontalAlignment(SwingConstants.RIGHT);
			lblXML.setBounds(25, 28, 59, 14);
			panel_FWVersion.add(lblXML);
			
			JLabel lblFirmware = new JLabel("Firmware");
			lblFirmware.setHorizontalAlignment(SwingConstants.RIGHT);
			lblFirmware.setBounds(209, 28, 83, 14);
			panel_FWVersion.add(lblFirmware);
			
			// Wrapping the text in html lets Swing break the long label over several lines. The
			// box is never enabled. reloadData mirrors hasSD into it for firmware 3.2 and later
			// and clears it for 3.0 and 3.1.
			chkbox_SDCard = new JCheckBox("<html>"+language.getProperty("MES_EBOXPane.SDCard")+"</html>");
			chkbox_SDCard.setSelected(true);
			chkbox_SDCard.setHorizontalAlignment(SwingConstants.LEFT);
			chkbox_SDCard.setBounds(235, 68, 176, 20);
			chkbox_SDCard.setEnabled(false);
			panel_FWVersion.add(chkbox_SDCard);
			
			// Hidden until reloadData finds a firmware or XML update for the device. Each button
			// is then enabled only for the update that exists.
			panelUpdate = new JPanel();
			panelUpdate.setLayout(null);
			panelUpdate.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelUpdate"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panelUpdate.setBounds(0, 510, 425, 66);
			panelUpdate.setVisible(false);
			
			btnFWUpdate = new JButton(language.getProperty("STC4Pane.PanelUpdate.btnUpdateFW"));
			btnFWUpdate.setEnabled(false);
			btnFWUpdate.setActionCommand("firmware");
			btnFWUpdate.addActionListener(this);
			btnFWUpdate.setBounds(275, 25, 140, 30);
			panelUpdate.add(btnFWUpdate);
			
			btnXMLUpdate = new JButton(language.getProperty("STC4Pane.PanelUpdate.btnUpdateXML"));
			btnXMLUpdate.setEnabled(false);
			btnXMLUpdate.setActionCommand("xmlupd");
			btnXMLUpdate.addActionListener(this);
			btnXMLUpdate.setBounds(10, 25, 140, 30);
			panelUpdate.add(btnXMLUpdate);
			
			//
			// WLAN PANEL
			//
			panel_wlan = new JPanel();
			// Built in the tab-2 block but placed on tab1 below the hostname panel. The "wlan" and
			// "encryption" actions and reloadData enable and disable its fields.
			panel_wlan.setBounds(0, 301, 425, 60);
			tab1.add(panel_wlan);
			panel_wlan.setLayout(null);
			panel_wlan.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelWLAN"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			
			tf_password = new JPasswordField();
			// Built with 63 here and 32 for the SSID below. storeData stores both texts even when
			// WLAN is off.
			tf_password.setDocument(new CheckDocumentMaxLenght(63));
			tf_password.setToolTipText(language.getProperty("MES_EBOXPane.PanelWLAN.Password.Tooltip"));
			tf_password.setHorizontalAlignment(SwingConstants.RIGHT);
			tf_password.setColumns(10);
			tf_password.setBounds(295, 19, 120, 30);
			panel_wlan.add(tf_password);
			
			tf_ssid = new JTextField();
			tf_ssid.setDocument(new CheckDocumentMaxLenght(32));
			tf_ssid.setToolTipText(language.getProperty("MES_EBOXPane.PanelWLAN.SSID.Tooltip"));
			tf_ssid.setHorizontalAlignment(SwingConstants.RIGHT);
			tf_ssid.setColumns(10);
			tf_ssid.setBounds(88, 19, 120, 30);
			panel_wlan.add(tf_ssid);
			
			lblPassword = new JLabel(language.getProperty("MES_EBOXPane.lbl_password"));
			lblPassword.setHorizontalAlignment(SwingConstants.RIGHT);
			lblPassword.setBounds(218, 27, 67, 14);
			panel_wlan.add(lblPassword);
			
			lblSsid = new JLabel(language.getProperty("MES_EBOXPane.lbl_ssid"));
			lblSsid.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSsid.setBounds(10, 27, 68, 14);
			panel_wlan.add(lblSsid);
	
			//
			// MAC-ADDRESSE PANEL
			//
			panel_MacAddress = new JPanel();
			panel_MacAddress.setLayout(null);
			panel_MacAddress.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelMacAddress"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_MacAddress.setBounds(0, 366, 425, 95);
			tab1.add(panel_MacAddress);
	
			// Display only: reloadData fills it from getMacAddress and nothing writes it back.
			tf_MacAddress = new JTextField();
			tf_MacAddress.setFont(new Font("Tahoma", Font.PLAIN, 17));
			tf_MacAddress.setHorizontalAlignment(SwingConstants.CENTER);
			tf_MacAddress.setEditable(false);
			tf_MacAddress.setBounds(10, 26, 405, 47);
			tf_MacAddress.setToolTipText(language.getProperty("MES_EBOXPane.PanelMacAddress.Tooltip"));
	
			panel_MacAddress.add(tf_MacAddress);
			tf_MacAddress.setColumns(10);
			
			// Registered at the end of this block, after the buttons exist. Their action commands
			// "oem", "chid" and "reset" were set in the tab-1 block.
			btnOEM.addActionListener(this);
			btnCHID.addActionListener(this);
			btnRESET.addActionListener(this);
		}
		
		//TAB 3
		{
			tab5 = new JPanel();
			tab5.setLayout(null);
			
			bapPane.addTab(language.getProperty("MES_EBOXPane.tab3"), null, tab5, null);
	
			// Input object list. reloadData enables dropping into it only when the device reports
			// Ethernet configuration state 1.
			sensorPriorityPane_Input = new SensorPriorityPane(123);
			objectPane_Input = sensorPriorityPane_Input.getScrollPane();
			objectPane_Input.setEnabled(false);
			sensorPriorityPane_Input.setDropEnabled(false);
			objectPane_Input.setBounds(10, 40, 400, 540);
			tab5.add(objectPane_Input);
			
			lbl_Inputs = new JLabel(language.getProperty("MES_EBOXPane.lbl_Inputs"));
			lbl_Inputs.setBounds(10, 11, 220, 14);
			tab5.add(lbl_Inputs);
		}
		
		//TAB 4
		{
			// Outputs tab. Its profile selector, add button, object list and manufacturer chooser
			// are added after all the tab blocks.
			tab6 = new JPanel();
			tab6.setLayout(null);
			
			bapPane.addTab(language.getProperty("MES_EBOXPane.tab4"), null, tab6, null);
			
			// Auto-learn tab. Its four buttons stay disabled until reloadData finds a device
			// version of 2000200 or later.
			tab7 = new JPanel();
			tab7.setLayout(null);
			
			bapPane.addTab(language.getProperty("MES_EBOXPane.tab7"), null, tab7, null);
			
			lbl_AutoLrn = new JLabel(language.getProperty("MES_EBOXPane.PanelAutoLrn.Label"));
			lbl_AutoLrn.setBounds(10, 11, 220, 14);
			tab7.add(lbl_AutoLrn);
			
			eBoxAutoLrnPane = new EBoxAutoLrnPane();
			eBoxAutoLrn = eBoxAutoLrnPane.getScrollPane();
			eBoxAutoLrn.setEnabled(false);
			eBoxAutoLrnPane.setDropEnabled(false);
			eBoxAutoLrn.setBounds(10, 40, 400, 450);
			tab7.add(eBoxAutoLrn);
			
			// The three list buttons act only on the pane's contents. The device's auto-learn
			// vector changes only when storeData or addEboxAutoLrnObject copies the pane back.
			btn_loadAL = new JButton(language.getProperty("MES_EBOXPane.PanelAutoLrn.btnLoad"));
			btn_loadAL.setIcon(new ImageIcon(ImageLoader.getIcon("btn_load35.png"))); 
			btn_loadAL.setHorizontalAlignment(SwingConstants.LEFT);
			btn_loadAL.setActionCommand("loadAL");
			btn_loadAL.addActionListener(this);
			btn_loadAL.setEnabled(false);
			btn_loadAL.setBounds(310, 500, 100, 42);
			tab7.add(btn_loadAL);
			
			btn_saveAL = new JButton(language.getProperty("MES_EBOXPane.PanelAutoLrn.btnSave"));
			btn_saveAL.setIcon(new ImageIcon(ImageLoader.getIcon("btn_save35.png")));
			btn_saveAL.setHorizontalAlignment(SwingConstants.LEFT);
			btn_saveAL.setActionCommand("saveAL");
			btn_saveAL.addActionListener(this);
			btn_saveAL.setEnabled(false);
			btn_saveAL.setBounds(310, 552, 100, 42);
			tab7.add(btn_saveAL);
			
			btn_clearAL = new JButton(language.getProperty("MES_EBOXPane.PanelAutoLrn.btnClear"));
			btn_clearAL.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear35.png")));
			btn_clearAL.setHorizontalAlignment(SwingConstants.LEFT);
			btn_clearAL.setActionCommand("clearAL");
			btn_clearAL.addActionListener(this);
			btn_clearAL.setEnabled(false);
			btn_clearAL.setBounds(10, 500, 100, 42);
			tab7.add(btn_clearAL);
			
			btnProjectBuilder = new JButton(language.getProperty("MES_EBOXPane.PanelAutoLrn.btnPB"));
			btnProjectBuilder.setIcon(new ImageIcon(ImageLoader.getIcon("pb_icon35.png")));
			btnProjectBuilder.setBounds(130, 518, 158, 60);
			btnProjectBuilder.setEnabled(false);
			btnProjectBuilder.setActionCommand("projectbuilder");
			btnProjectBuilder.addActionListener(this);
			tab7.add(btnProjectBuilder);
		}

		//TAB 6
		{
			// Last tab. It holds panel_FWVersion, panelUpdate and panel_TCM, built in the tab-2
			// block, plus the backup-type and backup/restore panels made here.
			tab8 = new JPanel();
			bapPane.addTab(language.getProperty("MES_EBOXPane.tab8"), null, tab8, null);
			tab8.setLayout(null);
			
			tab8.add(panel_FWVersion);
			
			tab8.add(panelUpdate);
			
			tab8.add(panel_TCM);
			
			JPanel panel_backup = new JPanel();
			panel_backup.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelBackup"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_backup.setBounds(0, 88, 425, 76);
			tab8.add(panel_backup);
			panel_backup.setLayout(null);
			
			// Backup and restore start disabled. setEnabled and reloadData switch them according
			// to the connection state.
			btnBackup = new JButton(language.getProperty("MES_EBOXPane.PanelBackup.btnBackup"));
			btnBackup.setEnabled(false);
			btnBackup.setActionCommand("backup");
			btnBackup.addActionListener(this);
			btnBackup.setBounds(10, 27, 120, 30);
			btnBackup.setEnabled(false);
			panel_backup.add(btnBackup);
			btnBackup.setEnabled(false);
			
			btnRestore = new JButton(language.getProperty("MES_EBOXPane.PanelBackup.btnRestore"));
			btnRestore.setBounds(140, 27, 120, 30);
			panel_backup.add(btnRestore);
			btnRestore.setEnabled(false);
			btnRestore.setActionCommand("restore");
			btnRestore.addActionListener(this);
			btnRestore.setEnabled(false);
			
			// Requests a base-ID change during a local restore. The "cid_select" action confirms
			// the choice, and the "type" action clears and disables the box when cloud storage is
			// chosen.
			cb_ChangeBaseID = new JCheckBox(language.getProperty("MES_EBOXPane.ChangeID.cb_ChangeID"));
			cb_ChangeBaseID.setBounds(266, 31, 153, 23);
			panel_backup.add(cb_ChangeBaseID);
			cb_ChangeBaseID.setActionCommand("cid_select");
			cb_ChangeBaseID.addActionListener(this);
			
			JPanel panel_type = new JPanel();
			panel_type.setLayout(null);
			panel_type.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelBackupType"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panel_type.setBounds(0, 9, 425, 76);
			tab8.add(panel_type);
			
			cb_Local = new JCheckBox(language.getProperty("MES_EBOXPane.PanelBackupType.cbLocal"));
			cb_Local.setBounds(99, 19, 97, 42);
			cb_Local.setIcon(new ImageIcon(ImageLoader.getIcon("hdd_nsel.png")));
			cb_Local.setSelectedIcon(new ImageIcon(ImageLoader.getIcon("hdd_sel.png")));
			cb_Local.setRolloverIcon(new ImageIcon(ImageLoader.getIcon("hdd_nsel_r.png")));
			cb_Local.setRolloverSelectedIcon(new ImageIcon(ImageLoader.getIcon("hdd_sel_r.png")));
			cb_Local.setFocusable(false);
			cb_Local.setContentAreaFilled(false);
			cb_Local.setBorder(BorderFactory.createEmptyBorder());
			panel_type.add(cb_Local);
			
			cb_Cloud = new JCheckBox(language.getProperty("MES_EBOXPane.PanelBackupType.cbCloud"));
			cb_Cloud.setBounds(246, 19, 97, 42);
			cb_Cloud.setIcon(new ImageIcon(ImageLoader.getIcon("cloud_nsel.png")));
			cb_Cloud.setSelectedIcon(new ImageIcon(ImageLoader.getIcon("cloud_sel.png")));
			cb_Cloud.setRolloverIcon(new ImageIcon(ImageLoader.getIcon("cloud_nsel_r.png")));
			cb_Cloud.setRolloverSelectedIcon(new ImageIcon(ImageLoader.getIcon("cloud_sel_r.png")));
			cb_Cloud.setFocusable(false);
			cb_Cloud.setContentAreaFilled(false);
			cb_Cloud.setBorder(BorderFactory.createEmptyBorder());
			panel_type.add(cb_Cloud);
			
			// The group makes local and cloud mutually exclusive, with local preselected. Both
			// send "type", so one branch in actionPerformed handles either click.
			ButtonGroup bgType = new ButtonGroup();
			bgType.add(cb_Local);
			bgType.add(cb_Cloud);
			cb_Local.setSelected(true);
			
			cb_Local.setActionCommand("type");
			cb_Cloud.setActionCommand("type");
			cb_Local.addActionListener(this);
			cb_Cloud.addActionListener(this);
		}
		
		//
		// PROFILE SELECTOR
		//
		
		cb_Profiles = new JComboBox<String>();
		// Each entry of getEBoxOutputs becomes one item. The "add" action takes the first 8
		// characters of the selected item as the profile, so each entry needs at least 8
		// characters.
		for(int i = 0; i < DeviceVectors.getEBoxOutputs().size(); i++)
		{
			cb_Profiles.addItem(DeviceVectors.getEBoxOutputs().get(i));
		}
		
		cb_Profiles.setBounds(90, 517, 240, 30);
		tab6.add(cb_Profiles);
		((JLabel) cb_Profiles.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		
		// Add button for output objects. reloadData enables it only when the device has a non-zero
		// base ID and Ethernet configuration state 1.
		btn_Add = new JButton("");
		btn_Add.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_PlusBig"))));
		btn_Add.setActionCommand("add");
		btn_Add.addActionListener(this);
		btn_Add.setEnabled(false);
		btn_Add.setBounds(340, 517, 72, 71);
		tab6.add(btn_Add);

		//
		// ADD OBJECTS
		//
		{
			// Output object list. The "add" action reloads it from device vector index 1, and
			// storeData writes it back to that index.
			sensorPriorityPane_Output = new SensorPriorityPane(124);
			objectPane_Output = sensorPriorityPane_Output.getScrollPane();
			objectPane_Output.setEnabled(false);
			sensorPriorityPane_Output.setDropEnabled(false);
			objectPane_Output.setBounds(10, 40, 400, 450);
			tab6.add(objectPane_Output);
			
			lbl_Outputs = new JLabel(language.getProperty("MES_EBOXPane.lbl_Outputs"));
			lbl_Outputs.setBounds(10, 11, 220, 14);
			tab6.add(lbl_Outputs);
		}

		//
		// ADD MANUFACTURER CHOOSER
		//
		{
		    cb_ManID = new JComboBox<String>();
		    // Items read "0x<hex> - <name>". The loop stops one short of the end, so the last
		    // entry of the manufacturer vector is not offered. The "add" action parses characters
		    // 2..3 of the item as hex to get the manufacturer ID, e.g. "0x02 - …" gives 2.
		    for(int i = 0; i < DeviceVectors.getManufacturerVector().size()-1 ; i++)
		    {
		    	cb_ManID.addItem("0x"+Tools.toHexString(DeviceVectors.getManufacturerVector().get(i).getId(), false)+" - "+DeviceVectors.getManufacturerVector().get(i).getName());
		    }
		    
		    ComboBoxModel<String> model = cb_ManID.getModel();

		    // loop through elements
		    for (int index = 0; index < model.getSize(); index++)
		    {
		        String element = model.getElementAt(index);
		        // Preselects an item whose text contains "0x02". The loop does not stop at a
		        // match, so with several matches the last one wins; with none, the combo keeps its
		        // first item.
		        if(element.contains("0x02"))
		        	cb_ManID.setSelectedIndex(index);
		    }
		    
			cb_ManID.setBounds(90, 558, 240, 30);
			tab6.add(cb_ManID);
		    JLabel lblProfile = new JLabel(language.getProperty("MES_EBOXPane.lbl_Profile"));
		    lblProfile.setHorizontalAlignment(SwingConstants.RIGHT);
		    lblProfile.setBounds(10, 525, 70, 14);
		    tab6.add(lblProfile);
		    lblManufacturer = new JLabel(language.getProperty("MES_EBOXPane.lbl_Manufacturer"));
		    lblManufacturer.setHorizontalAlignment(SwingConstants.RIGHT);
		    lblManufacturer.setBounds(0, 566, 80, 14);
		    tab6.add(lblManufacturer);
			((JLabel) cb_ManID.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		}
	}

	/**
	 * Returns the same tabbed pane on every call. Its bounds are fixed at 430×627, at offset 5,5.
	 */
	@Override
	public final JTabbedPane getTabbedPane()
	{
		return this.bapPane;
	}

	/**
	 * Order matters: storeData runs against the old device before the field is reassigned, so
	 * argStore false discards unsaved widget edits. A non-null argObject that is not a
	 * TKO_STCBACnet_3 makes the cast throw ClassCastException.
	 */
	@Override
	public void setData(Object argObject, boolean argStore)
	{
		if(argStore)
			storeData();
		device = (TKO_STCBACnet_3) argObject;
		reloadData();
	}

	/**
	 * Each widget's action command lands in this switch, and an unknown command does nothing.
	 * Branches that use device do not check it for null. Their widgets start disabled and
	 * reloadData enables them only for a loaded device.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		switch(arg0.getActionCommand())
		{
		// Index 0 resets the ID to 1 and locks it. storeData still writes group ID 0 for this
		// index.
		case "grouping":
			if(this.cb_grouping.getSelectedIndex() == 0)
			{
				spin_group_id.setValue(1);
				spin_group_id.setEnabled(false);
			} else if (this.cb_grouping.getSelectedIndex() == 1)
			{
				spin_group_id.setEnabled(true);
			} else if(this.cb_grouping.getSelectedIndex() == 2)
			{
				// Switching to index 2 with both object lists empty needs no confirmation.
				// Returning here has the same effect as break.
				if(this.sensorPriorityPane_Input.getSensorVector().size() <= 0 && this.sensorPriorityPane_Output.getSensorVector().size() <= 0)
				{
					spin_group_id.setEnabled(true);
					return;
				}
				// showConfirmDialog returns 0 for Yes. Any other answer, including closing the
				// dialog, takes the else branch and reverts to index 0 with ID 1.
				int response = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.SwithToNode.WarningMSG.Text"), language.getProperty("MES_EBOXPane.SwithToNode.WarningMSG.Title"), JOptionPane.YES_NO_OPTION);
				if(response == 0)
				{
					// Only the panes are cleared. The device's vectors change when storeData next
					// copies the panes.
					sensorPriorityPane_Input.removeAllElemts();
					sensorPriorityPane_Output.removeAllElemts();
					spin_group_id.setEnabled(true);
				}
				else
				{
					cb_grouping.setSelectedIndex(0);
					spin_group_id.setValue(1);
					spin_group_id.setEnabled(false);
				}
			}
			break;
		// Empties only the pane. The device keeps its auto-learn vector until storeData or
		// addEboxAutoLrnObject runs.
		case "clearAL":
			this.eBoxAutoLrnPane.removeAllElemts();
			break;
		case "loadAL":
			// A null result means nothing was loaded. Loaded objects are appended to what the pane
			// already holds rather than replacing it.
			Vector<EboxAutoLrnObject> vec = FileOperations.loadAutoLrnList();
			if(vec == null)
				return;
			else
			{
				for(int i = 0; i < vec.size(); i++)
				{
					this.eBoxAutoLrnPane.addSensor(vec.get(i));
				}
			}
			break;
		case "saveAL":
			// Saves the pane's current vector, which can differ from the device's auto-learn
			// vector until storeData runs.
			Vector vec2 = this.eBoxAutoLrnPane.getSensorVector();
			FileOperations.saveAutoLrnList(vec2);
			break;
		case "projectbuilder":
			new ProjectBuilder_Dialog(this).setVisible(true);
			break;
		case "oem":
			new OEMDialog(device).setVisible(true);
			break;
		case "encryption":
			// Index 0, stored as code 3, has no password, so the field is disabled; indices 1 and
			// 2 need one.
			switch (this.cb_Encryption.getSelectedIndex())
			{
			case 0 :
				this.tf_password.setEnabled(false);
				break;
			case 1 :
				this.tf_password.setEnabled(true);
				break;
			case 2 :
				this.tf_password.setEnabled(true);
				break;
			}
			break;
		case "reset":
			// When confirmed with OK (result 0), the device gets configuration control message 2;
			// the factory action sends 3 instead.
			int response = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.RebootMessage.Text"), language.getProperty("MES_EBOXPane.RebootMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
			if(response == 0)
				device.sendConfigurationControlMessage(2);
			break;		
		case "add":
			// A value of 0 or less means no object ID is free, and nothing is added.
			long nextID = device.getFreeObjectID();
			if(nextID <= 0)
				break;
			// The profile is the first 8 characters of the selected item; for example, an item
			// starting "D1-02-01" gives "D1-02-01".
			Sensor tmp1 = new Sensor(nextID, cb_Profiles.getSelectedItem().toString().substring(0, 8));
			tmp1.setOutput(true);
			// D1-02-01 with manufacturer ID 2 adds a pair: the selected profile and a second
			// D1-02-02 object, each with its own free ID. If no second ID is free, only the first
			// object is added.
			if(this.cb_Profiles.getSelectedItem().toString().substring(0, 8).equals("D1-02-01") && Integer.parseInt(cb_ManID.getSelectedItem().toString().substring(2, 4), 16) == 2)
			{
				tmp1.setManufacturerID(2);
				tmp1.addToStringArray(0, "FFFFFFFF");
				device.addLearnedSensor(tmp1, 1);
				
				nextID = device.getFreeObjectID();
				if(nextID > 0)
				{
					tmp1 = new Sensor(nextID, "D1-02-02");
					tmp1.setOutput(true);
					tmp1.setManufacturerID(2);
					tmp1.addToStringArray(0, "FFFFFFFF");
					device.addLearnedSensor(tmp1, 1);
				}
			} else if(this.cb_Profiles.getSelectedItem().toString().substring(0, 5).equals("D2-20"))
			{
				try
				{
					// For D2-20 profiles, the one character at index 17 of the item text is parsed
					// as the sensor type. If it is missing or not a digit, the exception is
					// swallowed, setSensorType is skipped, and the object is still added below.
					tmp1.setSensorType(Integer.parseInt(this.cb_Profiles.getSelectedItem().toString().substring(17, 18)));
				} catch (Exception e)
				{
				}
				tmp1.setManufacturerID(Integer.parseInt(this.cb_ManID.getSelectedItem().toString().substring(2, 4), 16));
				tmp1.addToStringArray(0, "FFFFFFFF");
				device.addLearnedSensor(tmp1, 1);

			} else if(this.cb_Profiles.getSelectedItem().toString().startsWith("F6-02-02"))
			{
				try
				{
					// F6-02-02 profiles always get sensor type 1.
					tmp1.setSensorType(1);
				} catch (Exception e)
				{
				}
				tmp1.setManufacturerID(Integer.parseInt(this.cb_ManID.getSelectedItem().toString().substring(2, 4), 16));
				tmp1.addToStringArray(0, "FFFFFFFF");
				device.addLearnedSensor(tmp1, 1);

			}else {
				// All other profiles take the manufacturer from the chooser and get no sensor
				// type. Every branch writes "FFFFFFFF" to string slot 0 and adds the object to
				// device list 1.
				tmp1.setManufacturerID(Integer.parseInt(this.cb_ManID.getSelectedItem().toString().substring(2, 4), 16));
				tmp1.addToStringArray(0, "FFFFFFFF");
				device.addLearnedSensor(tmp1, 1);
			}
			// Reloads the output pane from the device so the new objects show. It then rebuilds
			// the main pane and refreshes the count labels.
			this.sensorPriorityPane_Output.setSensorVector(device.getLearnedSensorVector(1));
			AirConfig.rebuildPane();
			this.deviceAdded();
			break;
		case "ede":
			// The EDE dialog opens only when isEdeOK is true; otherwise a warning is shown and
			// nothing changes.
			if(device.isEdeOK())
				new EDECreator2(device).setVisible(true);
			else
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EDEMessage.Text"), language.getProperty("MES_EBOXPane.EDEMessage.Title"), JOptionPane.WARNING_MESSAGE);
			break;
		case "chid":
			// Widget values are stored first so that ChangeBAPIDDialog works on the device as it
			// is currently edited.
			this.storeData();
			new ChangeBAPIDDialog(device).setVisible(true);
			break;
		case "wlan":
			// Turning WLAN on sets the password field from the current encryption index, as the
			// "encryption" branch does. Turning it off disables all three WLAN widgets. The field
			// values stay in place either way.
			if(this.cBox_WLAN.isSelected()){
				this.cb_Encryption.setEnabled(true);
				this.tf_ssid.setEnabled(true);
				switch(this.cb_Encryption.getSelectedIndex())
				{
				case 0:
					this.tf_password.setEnabled(false);
					break;
				case 1:
					this.tf_password.setEnabled(true);
					break;
				case 2:
					this.tf_password.setEnabled(true);
					break;
				}
			}
			else{
				this.cb_Encryption.setEnabled(false);
				this.tf_ssid.setEnabled(false);
				this.tf_password.setEnabled(false);
			}
			break;
		case "dhcp":
			// DHCP on disables all twelve octet spinners. storeData still writes their values.
			if(!this.cBox_DHCP.isSelected())
			{
				for(int i = 0; i < 4; i++)
				{
					this.spin_IPAddress[i].setEnabled(true);
					this.spin_Subnet[i].setEnabled(true);
					this.spin_Gateway[i].setEnabled(true);
				}
			}
			else
			{
				for(int i = 0; i < 4; i++)
				{
					this.spin_IPAddress[i].setEnabled(false);
					this.spin_Subnet[i].setEnabled(false);
					this.spin_Gateway[i].setEnabled(false);
				}
			}
			break;
		case "xmlupd":
			// The XML and firmware update buttons call the same DeviceVectors method, with 1 and 2
			// respectively, plus the device's EnOcean ID.
			DeviceVectors.eBox2_overIP(1, device.getEnoceanID());
			break;
		case "firmware":
			DeviceVectors.eBox2_overIP(2, device.getEnoceanID());
			break;
		// A backup needs learn mode. If it is off, setToLrn(-1) requests it and the loop below
		// waits up to 10 s for isLearnActive. If learn mode never turns on, the learn-error
		// message is shown and no backup is tried.
		case "backup":
			{
				//CHECK IF LEARN MODE IS ACTIVATED
				if(!device.isLearnActive())
				{
					//IF NOT ACTIVATE IT
					device.setToLrn(-1);
					//And wait, until it is active...
					long until = System.currentTimeMillis() + 10000;
					while(!device.isLearnActive() && System.currentTimeMillis() < until)
					{
						// Polls every 10 ms on the event thread for up to 10 s, as long as setToLrn
						// waits for the device. An interrupt is printed and polling goes on.
						try
						{
							Thread.sleep(10);
						} catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
				//IF NOT, IT IS ACTIVE...
				if(device.isLearnActive())
				{	
					// A cloud backup without an active cloud connection stops here with an error,
					// before anything is sent.
					if(cb_Cloud.isSelected() && !AirConfig.isCloudActive())
					{
						JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Title"), JOptionPane.ERROR_MESSAGE);
						return;
					}
					//TRY BACKUP
					String ip = device.getIPString();
					// EBoxBackup.backup gets the device's IP string and the cloud flag. Only a
					// successful cloud backup records the current time through CloudCommunicator.
					if(EBoxBackup.backup(device, ip, cb_Cloud.isSelected()))
					{
						//BACKUP OK
						//UPDATE BACKUP TIME IN CLOUD
						if(cb_Cloud.isSelected())
							CloudCommunicator.updateBox(new eboxBackupInfo(device.getEnoceanID(), System.currentTimeMillis(), 0));
						JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.BackupOK.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.BackupOK.Title"), JOptionPane.INFORMATION_MESSAGE);
					}
					else
					{
						//BACKUP NOT OK
						JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.BackupNOK.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.BackupNOK.Title"), JOptionPane.ERROR_MESSAGE);
					}
				}
				else
				{
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
				}
			}
			break;
		// Uses the same learn-mode wait as backup. The restore flag is set once learn mode is
		// active. It is cleared at the end of every path through this case, along with setting the
		// ID-change response to -1.
		case "restore":
			{
				//CHECK IF LEARN MODE IS ACTIVATED
				if(!device.isLearnActive())
				{
					//IF NOT ACTIVATE IT
					device.setToLrn(-1);
					//And wait, until it is active...
					long until = System.currentTimeMillis() + 10000;
					while(!device.isLearnActive() && System.currentTimeMillis() < until)
					{
						try
						{
							Thread.sleep(10);
						} catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
				//IF NOT, IT IS ACTIVE...
				if(device.isLearnActive())
				{
					//SET FLAG, THAT WE ARE RESTORING AT THE MOMENT
					device.setInRestore(true);
					//READ CHANGE ID CHECKBOX FLAG
					boolean changeID = this.cb_ChangeBaseID.isSelected();
					// With cloud chosen, STC3RestoreDialog runs the restore and the change-ID box
					// is ignored. The "type" action keeps that box cleared and disabled for cloud
					// anyway.
					if(this.cb_Cloud.isSelected() && !AirConfig.isCloudActive())
					{
						JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Title"), JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						if(cb_Cloud.isSelected())
						{
							STC3RestoreDialog restoreDialog = new STC3RestoreDialog(device);
							restoreDialog.setVisible(true);
						}
						else
						{
							//ALL PREPARATIONS DONE... SET RESPONSE TO 0 -> RESPONSE WAITING
							if(changeID)
								device.setIdChangeResponse(0);
							//GET IP ADDRESS
							String ip = device.getIPString();
							//TRY RESTORE
							if(EBoxBackup.restore(device, changeID, ip))
							{
								//RESTORE WAS SUCCESSFUL
								if(changeID)
								{
									//CHANGE ID, WAIT FOR RESPONSE
									int responseWait = 0;
									// The ID-change response was set to 0 before the restore, and
									// this loop waits for it to change: at most 100 counted sleeps
									// of 10 ms, about 1 s. An interrupted sleep is printed and not
									// counted, so the wait can run longer.
									while(device.getIdChangeResponse() == 0 && responseWait < 100)
									{
										try
										{
											Thread.sleep(10);
											responseWait++;
										} catch (InterruptedException e)
										{
											e.printStackTrace();
										}
									}
									// Only response 1 counts as success. A response still 0 after
									// the wait, or any other value, shows the change-ID error and
									// skips the reboot prompt.
									if(device.getIdChangeResponse() == 1)
									{
										//Reboot needed, confirm
										int rebootResponse = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), JOptionPane.YES_NO_OPTION);
										//REBOOT NEEDED....
										if(rebootResponse == 0)
										{
											// A Yes answer sends control message 2, as the reboot
											// button does, then calls end_eBox2_overIP for this
											// device.
											device.sendConfigurationControlMessage(2);
											DeviceVectors.end_eBox2_overIP(device.getEnoceanID());
										}
									}
									else
									{
										//CHANGE ID NOT OK
										JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.ChangeIDError.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.ChangeIDError.Title"), JOptionPane.ERROR_MESSAGE);
									}
								}
								else
								{
									//Reboot needed, confirm
									int rebootResponse = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), JOptionPane.YES_NO_OPTION);
									//REBOOT NEEDED....
									if(rebootResponse == 0)
									{
										device.sendConfigurationControlMessage(2);
										DeviceVectors.end_eBox2_overIP(device.getEnoceanID());
									}
								}
							}
							else
							{
								//RESTORE NOT OK
								JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreNOK.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreNOK.Title"), JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				}
				else
				{
					//LEARN MODE NOT ACTIVATED -> ERROR
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Text"), language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
				}
				//RESTORE IS DONE, RESTORE FLAG TO FALSE
				device.setInRestore(false);
				// -1 differs from 0, the value the local change-ID wait looks for, so a later wait
				// does not see this run's state.
				device.setIdChangeResponse(-1);
			}
			break;	
		case "cid_select":
			{
				// Selecting change-ID asks for confirmation. Only an explicit No (result 1) clears
				// the box, so closing the dialog leaves it selected. Deselecting needs no
				// confirmation.
				if(cb_ChangeBaseID.isSelected())
				{
					int res = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Text"), language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Title"), JOptionPane.YES_NO_OPTION);
					if(res == 1)
						cb_ChangeBaseID.setSelected(false);
				}
			}
			break;
		case "type":
			// Cloud clears and disables change-ID. Choosing local only re-enables it and leaves it
			// cleared.
			if(cb_Cloud.isSelected())
			{
				cb_ChangeBaseID.setSelected(false);
				cb_ChangeBaseID.setEnabled(false);
			}
			else
			{
				cb_ChangeBaseID.setEnabled(true);
			}
			break;
		case "factory":
			// When confirmed with OK, control message 3 is sent. The button is enabled only
			// through setEnabled.
			int response1 = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.ResetMessage.Text"), language.getProperty("MES_EBOXPane.ResetMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
			if(response1 == 0)
				device.sendConfigurationControlMessage(3);
			break;	
		}
	}

	/**
	 * Returns at once when there is no device. Otherwise it commits pending spinner text, then
	 * writes every widget into the device, including the three object lists from the panes.
	 */
	@Override
	public final void storeData()
	{
		if(device == null)
			return;
		// commitEdit moves typed but uncommitted spinner text into the model. A parse error is
		// ignored, so the spinner keeps its last valid value, and that value is stored.
		for(int i = 0; i < spin_IPAddress.length; i++)
		{
			try
			{
				spin_IPAddress[i].commitEdit();
			} catch (Exception e)
			{
			}
		}
		for(int i = 0; i < spin_Subnet.length; i++)
		{
			try
			{
				spin_Subnet[i].commitEdit();
			} catch (Exception e)
			{
			}
		}
		for(int i = 0; i < spin_Gateway.length; i++)
		{
			try
			{
				spin_Gateway[i].commitEdit();
			} catch (Exception e)
			{
			}
		}
		try
		{
			spin_bacnet_id.commitEdit();
		} catch (Exception e)
		{
		}
		try
		{
			spin_bacnet_port.commitEdit();
		} catch (Exception e)
		{
		}
		try
		{
			spin_group_id.commitEdit();
		} catch (Exception e)
		{
		}
		
		// The casts to int hold because each spinner's SpinnerNumberModel was built from int
		// arguments and so holds Integer values.
		for(int i = 0; i < 4; i++)
		{
			device.setIpAddress(i, (int)spin_IPAddress[i].getValue());
			device.setSubnetMask(i, (int)spin_Subnet[i].getValue());
			device.setGateway(i, (int)spin_Gateway[i].getValue());
		}
		device.setHostName(tf_Hostname.getText());
		device.setBacnet_id((int)spin_bacnet_id.getValue());
		device.setBacnet_port((int)spin_bacnet_port.getValue());
		device.setXMLFileType(cb_xmlfile.getSelectedIndex());
		
		device.setDhcp(cBox_DHCP.isSelected());
		device.setSensorExchange(chkbox_SensorExchange.isSelected());
		device.setUnreliable(chkbox_Unreliable.isSelected());
		
		// Index 0 stores type 0 with ID 0, not the spinner's 1. Indices 1 and 2 store the same
		// number as type and take the ID from the spinner.
		switch(this.cb_grouping.getSelectedIndex())
		{
		case 0:
			device.setGroupingType(0);
			device.setGroupingID(0);
			break;
		case 1:
			device.setGroupingType(1);
			device.setGroupingID((int)spin_group_id.getValue());
			break;
		case 2:
			device.setGroupingType(2);
			device.setGroupingID((int)spin_group_id.getValue());
			break;
		}

		// One try covers all three keys, so a parse failure stops at that key. For example, with
		// key 1 "12" and key 2 empty, key 1 is stored while keys 2 and 3 keep their previous
		// device values.
		try
		{
			device.setConfigKey1(Integer.parseInt(textField_Key1.getText()));
			device.setConfigKey2(Integer.parseInt(textField_Key2.getText()));
			device.setConfigKey3(Integer.parseInt(textField_Key3.getText()));
		} catch (Exception e1)
		{
		}
		
		// WLAN off writes code 0. With WLAN on, combo index 0, 1 and 2 write 3, 1 and 2.
		// reloadData reverses this and turns code 3 back into WLAN on with index 0.
		if(this.cBox_WLAN.isSelected())
		{
			switch(this.cb_Encryption.getSelectedIndex())
			{
			case 0:
				device.setEncrytion(3);
				break;
			case 1:
				device.setEncrytion(1);
				break;
			case 2:
				device.setEncrytion(2);
				break;
			}
		}
		else
			device.setEncrytion(0);
		// SSID and password are written whatever the WLAN state, so they survive turning WLAN off
		// and back on.
		device.setSsid(tf_ssid.getText());
		device.setPassword(tf_password.getText());
		
		// Index 0 holds inputs and index 1 holds outputs, matching getLearnedSensorVector in
		// reloadData and deviceAdded.
		device.setLearnedSensorVector(sensorPriorityPane_Input.getSensorVector(), 0);
		device.setLearnedSensorVector(sensorPriorityPane_Output.getSensorVector(), 1);
		device.setAutoLrnVector(eBoxAutoLrnPane.getSensorVector());
		device.setLocation(tf_bacnet_location.getText());
		device.setSensorExchange(chkbox_SensorExchange.isSelected());

		// Name and description are written only when the device supports them, matching the
		// enabled state reloadData gives the fields.
		if(device.hasGroupingAndNameSupport())
		{
			device.setBACnetName(this.tf_bacnet_name.getText());
			device.setBACnetDescription(this.tf_bacnet_desc.getText());
		}
	}

	/**
	 * Copies the device into the widgets and sets their enabled states. With a null device it only
	 * disables the WLAN box and passes null to both priority panes; every other widget keeps its
	 * previous contents.
	 */
	@Override
	public final void reloadData()
	{
		cBox_WLAN.setEnabled(false);
		// Runs before the null check, so both panes get the current device even when it is null.
		sensorPriorityPane_Input.setSmartDevice(device);
		sensorPriorityPane_Output.setSmartDevice(device);
		if(device != null)
		{
			// The update panel shows if either update exists. For example, a firmware update
			// without an XML update shows the panel with only the firmware button enabled.
			if(device.isFWUpdateAvailable() || device.isXMLUpdateAvailable())
			{
				panelUpdate.setVisible(true);
				btnFWUpdate.setEnabled(device.isFWUpdateAvailable());
				btnXMLUpdate.setEnabled(device.isXMLUpdateAvailable());
			}
			else
			{
				panelUpdate.setVisible(false);
			}
			
			if(device.isWiFiAllowed())
			{
				cBox_WLAN.setEnabled(true);
			}
			
			// This must stay ahead of the version check further down, which may narrow the range
			// again. Until then the spinner shows 123. 0x3FFFFE matches the constructor's
			// limit.
			spin_bacnet_id.setModel(new SpinnerNumberModel(123, 1, 0x3FFFFE, 1));
			tf_bacnet_location.setEnabled(true);
			
			// An EnOcean ID of -1 counts as not connected. The else branch then disables list
			// editing, backup, restore and all control buttons.
			if(device.getEnoceanID() != -1)
			{
				// Enables every control button, including backup and restore; the state check just
				// below may disable backup and restore again.
				setEnabled(true);
				sensorPriorityPane_Output.setDropEnabled(false);
				sensorPriorityPane_Output.setSupportedDevices(new String[0]);
				sensorPriorityPane_Output.setSmartDevice(device);
				// Auto-learn editing needs version 2000200 or later. Below that, nothing here
				// changes those buttons.
				if(device.getVersion() >= 2000200L)
				{
					btn_loadAL.setEnabled(true);
					btn_saveAL.setEnabled(true);
					btn_clearAL.setEnabled(true);
					btnProjectBuilder.setEnabled(true);
					this.eBoxAutoLrnPane.setDropEnabled(true);
					EBoxAutoLrnPane.setSmartDevice(device);
				}
				// Ethernet configuration state 1 enables backup, restore, input drops and the
				// output list; any other state disables them.
				if(device.getEthConfigActive() == 1)
				{
					btnBackup.setEnabled(true);
					btnRestore.setEnabled(true);
					sensorPriorityPane_Input.setDropEnabled(true);
					sensorPriorityPane_Input.setSupportedDevices(device.getSupportedSensors());
					objectPane_Output.setEnabled(true);
				}
				else
				{
					btnBackup.setEnabled(false);
					btnRestore.setEnabled(false);
					sensorPriorityPane_Input.setDropEnabled(false);
					objectPane_Output.setEnabled(false);
				}
				
				// Adding objects needs both a non-zero base ID and state 1. For example, base ID 0
				// in state 1 keeps the add button disabled.
				if(device.getBaseID_long() != 0 && device.getEthConfigActive() == 1)
					btn_Add.setEnabled(true);
				else
					btn_Add.setEnabled(false);
				
				// Sets the status line early; the switch after the object lists rewrites it from
				// the same state.
				switch(device.getEthConfigActive())
				{
				case 0:
					tf_Message.setBackground(fwBack);
					tf_Message.setForeground(fwFore);
					tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
					break;
				case 1:
					tf_Message.setBackground(fwTCPBack);
					tf_Message.setForeground(fwTCPFore);
					tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.lan"));
					break;
				case 2:
					tf_Message.setBackground(fwErrorBack);
					tf_Message.setForeground(fwErrorFore);
					tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.radio"));
					break;
				}
			}
			else
			{
				// Without an EnOcean ID, every control that edits lists or talks to the device is
				// disabled, and the status shows the "nc" text.
				btnBackup.setEnabled(false);
				btnRestore.setEnabled(false);
				objectPane_Input.setEnabled(false);
				sensorPriorityPane_Input.setDropEnabled(false);
				objectPane_Output.setEnabled(false);
				sensorPriorityPane_Output.setDropEnabled(false);
				sensorPriorityPane_Output.setSupportedDevices(new String[0]);
				btn_Add.setEnabled(false);
				btn_loadAL.setEnabled(false);
				btn_saveAL.setEnabled(false);
				btn_clearAL.setEnabled(false);
				btnProjectBuilder.setEnabled(false);
				this.eBoxAutoLrnPane.setDropEnabled(false);
				
				tf_Message.setBackground(fwBack);
				tf_Message.setForeground(fwFore);
				tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
				setEnabled(false);
			}

			this.tf_ssid.setText(device.getSsid());
			this.tf_password.setText(device.getPassword());
			
			// Codes 0..3 set the WLAN box, combo index and field states. Code 3 selects WLAN with
			// combo index 0 and a disabled password field. A code outside 0..3 leaves these
			// widgets as they were.
			switch(device.getEncrytion())
			{
			case 0: 
				this.cBox_WLAN.setSelected(false);
				this.tf_ssid.setEnabled(false);
				this.tf_password.setEnabled(false);
				this.cb_Encryption.setEnabled(false);
				this.cb_Encryption.setSelectedIndex(0);
				break;
			case 1:
				this.cBox_WLAN.setSelected(true);
				this.tf_ssid.setEnabled(true);
				this.tf_password.setEnabled(true);
				this.cb_Encryption.setEnabled(true);
				this.cb_Encryption.setSelectedIndex(1);
				break;
			case 2:
				this.cBox_WLAN.setSelected(true);
				this.tf_ssid.setEnabled(true);
				this.tf_password.setEnabled(true);
				this.cb_Encryption.setEnabled(true);
				this.cb_Encryption.setSelectedIndex(2);
				break;
			case 3:
				this.cBox_WLAN.setSelected(true);
				this.tf_ssid.setEnabled(true);
				this.tf_password.setEnabled(false);
				this.cb_Encryption.setEnabled(true);
				this.cb_Encryption.setSelectedIndex(0);
				break;
			}
			
			tf_VersionFW.setText(device.getVersionStr());
			tf_VersionXML.setText(device.getVersionXMLStr());

			// Firmware version values up to 3000000 get a BACnet ID range of 1..0xFFFF. Newer ones
			// keep the 1..0x3FFFFE model set above and only take the stored ID. On the narrow path
			// the stored ID must lie in 1..0xFFFF, because SpinnerNumberModel throws
			// IllegalArgumentException for a start value outside its bounds.
			if(device.getVersion() <= 3000000L)
				spin_bacnet_id.setModel(new SpinnerNumberModel(device.getBacnet_id(), 1, 0xFFFF, 1));
			else
				spin_bacnet_id.setValue(device.getBacnet_id());
				
			spin_bacnet_port.setValue(device.getBacnet_port());
			cb_xmlfile.setSelectedIndex(device.getXMLFileType());
			
			// Octets are copied with the same index order that storeData uses to write them back.
			for(int i = 0; i < 4; i++)
			{
				spin_IPAddress[i].setValue(device.getIpAddress(i));
				spin_Subnet[i].setValue(device.getSubnetMask(i));
				spin_Gateway[i].setValue(device.getGateway(i));
			}
			this.tf_MacAddress.setText(device.getMacAddress());
			this.tf_Hostname.setText(device.getHostName());
			
			this.cBox_DHCP.setSelected(device.isDhcp());
				
			{
				// Each key is left-padded with zeros to three digits: 7 becomes "007" and 42
				// becomes "042". Values with three or more digits are used unchanged.
				String tempKey = Integer.toString(device.getConfigKey1());
				for(int i = tempKey.length(); i < 3; i++)
				{
					tempKey = "0" + tempKey;
				}
				this.textField_Key1.setText(tempKey);
				tempKey = Integer.toString(device.getConfigKey2());
				for(int i = tempKey.length(); i < 3; i++)
				{
					tempKey = "0" + tempKey;
				}
				this.textField_Key2.setText(tempKey);
				tempKey = Integer.toString(device.getConfigKey3());
				for(int i = tempKey.length(); i < 3; i++)
				{
					tempKey = "0" + tempKey;
				}
				this.textField_Key3.setText(tempKey);
			}
			
			// Firmware 3.2 or later (major above 3, or major 3 with minor 2 or more) mirrors
			// sensor exchange, unreliable and SD from the device. Major 3 with minor 0 or 1
			// disables sensor exchange, forces unreliable on and SD off. Below major 3, only
			// sensor exchange is disabled and cleared.
			if(device.getMajorVersion() >= 3)
			{
				if(device.getMajorVersion() > 3 || device.getMinorVersion() >= 2)
				{
					chkbox_SensorExchange.setEnabled(true);
					chkbox_SensorExchange.setSelected(device.isSensorExchange());
					chkbox_Unreliable.setSelected(device.isUnreliable());
					chkbox_SDCard.setSelected(device.hasSD());
				}
				else
				{
					chkbox_SensorExchange.setEnabled(false);
					chkbox_SensorExchange.setSelected(false);
					chkbox_Unreliable.setSelected(true);
					chkbox_SDCard.setSelected(false);
				}
			}
			else
			{
				chkbox_SensorExchange.setEnabled(false);
				chkbox_SensorExchange.setSelected(false);
			}
			
			tf_ID_dec.setText(Long.toString(device.getBaseID_long()));
			tf_ID_hex.setText(device.getBaseID_hex());
			tf_CoreVersion.setText(device.getTcmVersion());
			tf_APIVersion.setText(device.getTcmVersionAPI());
			
			// The TCM frequency is appended unless the type equals the language's "na" text; for
			// example, type T with frequency F shows "T - F".
			String type = device.getTcmType();
			if(!type.equals(language.getProperty("MES_EBOXPane.PanelTCM.na")))
			{
				type += " - ";
				type += device.getTcmFrequency();
			}
			tf_Type.setText(type);
			// The panes are refreshed from the device: inputs from index 0, outputs from index 1,
			// and auto-learn from getAutoLrnVector.
			sensorPriorityPane_Input.setSensorVector(device.getLearnedSensorVector(0));
			sensorPriorityPane_Output.setSensorVector(device.getLearnedSensorVector(1));
			this.eBoxAutoLrnPane.setSensorVector(device.getAutoLrnVector());
			
			// Final status text. State 2 shows the radio message only while learn mode is active
			// and the "nc" message otherwise. Any other state keeps the text set earlier.
			switch(device.getEthConfigActive())
			{
			case 0:
				tf_Message.setBackground(fwBack);
				tf_Message.setForeground(fwFore);
				tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
				break;
			case 1:
				tf_Message.setBackground(fwTCPBack);
				tf_Message.setForeground(fwTCPFore);
				tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.lan"));
				break;
			case 2:
				tf_Message.setBackground(fwErrorBack);
				tf_Message.setForeground(fwErrorFore);
				if(device.isLearnActive())
					tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.radio"));
				else
					tf_Message.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
				break;
			}
			
			tf_bacnet_location.setText(device.getLocation());		
			
			// Without grouping and name support, the name, description and grouping widgets are
			// left alone. With it, a grouping type above 0 enables the ID spinner with the
			// device's value, and type 0 locks it at 1.
			if(device.hasGroupingAndNameSupport())
			{
				this.tf_bacnet_name.setEnabled(true);
				this.tf_bacnet_desc.setEnabled(true);
				this.tf_bacnet_name.setText(device.getBACnetName());
				this.tf_bacnet_desc.setText(device.getBACnetDescription());
				this.cb_grouping.setEnabled(true);
				this.cb_grouping.setSelectedIndex(device.getGroupingType());
				if(device.getGroupingType() > 0)
				{
					this.spin_group_id.setEnabled(true);
					this.spin_group_id.setValue(device.getGroupingID());
				} else
				{
					this.spin_group_id.setEnabled(false);
					this.spin_group_id.setValue(1);
				}
			}
			
			// Updates the three count labels from the lists just loaded.
			deviceAdded();

			
			//CHECK XML
			if(!device.getVersionXMLStr().equals(language.getProperty("MES_EBOX.VersionStr"))) 
			{
				// The XML version is checked only when it differs from the language's
				// MES_EBOX.VersionStr text. A mismatch with Settings.versionXML colours the field
				// white on red and shows the error once per device, tracked by the device's
				// warning flag. A match copies the firmware field's colours.
				if(!device.getVersionXMLStr().equals(Settings.versionXML))
				{
					if(!device.isXmlWarningShown())
					{
						JOptionPane.showMessageDialog(null, language.getProperty("MES_EBOX.XMLMismatch.Text"), language.getProperty("MES_EBOX.XMLMismatch.Title"), JOptionPane.ERROR_MESSAGE);
						device.setXmlWarningShown(true);
					}
					tf_VersionXML.setBackground(Color.red);
					tf_VersionXML.setForeground(Color.white);
				}
				else
				{
					tf_VersionXML.setBackground(tf_VersionFW.getBackground());
					tf_VersionXML.setForeground(tf_VersionFW.getForeground());
				}
			} 
			else 
			{
				tf_VersionXML.setBackground(tf_VersionFW.getBackground());
				tf_VersionXML.setForeground(tf_VersionFW.getForeground());
			}
		}
	}
	
	/**
	 * Toggles the five control buttons plus backup and restore together. reloadData may then
	 * change backup and restore on their own.
	 */
	public void setEnabled(boolean argEnabled)
	{
		btnRESET.setEnabled(argEnabled);
		btnFACTORY.setEnabled(argEnabled);
		btnCHID.setEnabled(argEnabled);
		btnOEM.setEnabled(argEnabled);
		btnEDE.setEnabled(argEnabled);
		
		btnBackup.setEnabled(argEnabled);
		btnRestore.setEnabled(argEnabled);
	}

	/**
	 * Returns true only when all three key fields parse and each lies in 0..255. A non-number,
	 * such as an empty field, shows error 9; an out-of-range value shows error 8. Both cases
	 * return false.
	 */
	@Override
	public final boolean checkValues()
	{
		try
		{
			int key1 = Integer.parseInt(textField_Key1.getText());
			int key2 = Integer.parseInt(textField_Key2.getText());
			int key3 = Integer.parseInt(textField_Key3.getText());
			
			if(key1 >= 0 && key1 <= 255 && key2 >= 0 && key2 <= 255 && key3 >= 0 && key3 <= 255)
				return true;
			else
				JOptionPane.showMessageDialog(null, language.getProperty("MES_EBOXPane.ErrorMessage.8"), language.getProperty("MES_EBOXPane.ErrorMessage.7"), JOptionPane.ERROR_MESSAGE);
		} catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, language.getProperty("MES_EBOXPane.ErrorMessage.9"), language.getProperty("MES_EBOXPane.ErrorMessage.7"), JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/**
	 * Does nothing when no device is loaded.
	 */
	@Override
	public final void setDeviceVisible(boolean argVisible)
	{
		if(device != null)
			device.setVisible(argVisible);
	}

	/**
	 * Clears the shared device and rereads the language. A following setData with argStore true
	 * then stores nothing, because storeData returns early on null.
	 */
	@Override
	public final void setLanguage()
	{
		device = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * Each label gets its count in brackets; three inputs, for example, give the input label
	 * followed by " (3)". Needs a non-null device.
	 */
	@Override
	public final void deviceAdded()
	{
		lbl_Inputs.setText(language.getProperty("MES_EBOXPane.lbl_Inputs")+" ("+device.getLearnedSensorVector(0).size()+")");
		lbl_Outputs.setText(language.getProperty("MES_EBOXPane.lbl_Outputs")+" ("+device.getLearnedSensorVector(1).size()+")");
		lbl_AutoLrn.setText(language.getProperty("MES_EBOXPane.PanelAutoLrn.Label")+" ("+device.getAutoLrnVector().size()+")");
	}

	/**
	 * This pane has no channel selector or channel checkbox, so both getters return null.
	 */
	@Override
	public final JComboBox<String> getChannelSelector()
	{
		return null;
	}
	
	@Override
	public final JCheckBox getChannelCheckBox()
	{
		return null;
	}
	
	/**
	 * Adds the object to the pane, copies the whole pane list back to the device, then notifies
	 * AirConfig. The device must already be set.
	 */
	public final void addEboxAutoLrnObject(EboxAutoLrnObject argObj)
	{
		eBoxAutoLrnPane.addSensor(argObj);
		device.setAutoLrnVector(eBoxAutoLrnPane.getSensorVector());
		AirConfig.deviceAdded();
	}
	
	/**
	 * Static, so it uses the device the last setData assigned, or null after setLanguage.
	 */
	public static void createCustomeNames()
	{
		TTNTools.createLists(device);
	}
}
