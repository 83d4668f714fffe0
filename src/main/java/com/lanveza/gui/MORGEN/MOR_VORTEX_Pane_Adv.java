/*
 * Builds a two-tab Swing editor for one MOR_VORTEX device: LoRa join settings, cloud integration
 * buttons, firmware and network status, and maintenance actions on the first tab, and the
 * learned-sensor table on the second. setData optionally writes the current form back through
 * storeData, then swaps the device and calls reloadData to fill every control from it.
 * actionPerformed dispatches on each control's action command. Three document listeners keep the
 * DevEUI, AppEUI and AppKey validity flags current, and updateIntegrationButtons turns those flags
 * plus the global Settings credentials into the enabled state of the integration buttons. All
 * methods share the static device field, which stays null until setData is called, so every
 * control stays disabled until then.
 */
package com.lanveza.gui.MORGEN;

import com.cyritix.datacake.AddDeviceDialog;
import com.cyritix.helium.AddVortexToHeliumDialog;
import com.cyritix.helium.HeliumTools;
import com.cyritix.ttn.AddVortexToTTNDialog;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.VORTEX_Sensor_Pane;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.tools.ChangeBAPIDDialog;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.Random;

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
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Components are placed with absolute bounds inside null layouts. Every control that acts reports
 * back to this class through its action command string, so a new button needs a command string
 * here and a case in actionPerformed.
 */
public class MOR_VORTEX_Pane_Adv implements DevicePane, ActionListener {


	/**
	 * Static and refreshed only by setLanguage, so labels built in the constructor keep the
	 * language that was active when the pane was created.
	 */
	private static Properties language = AirConfig.getLanguage();
	private JTabbedPane stc4Pane;
	private JPanel tab_Configuration, tab_Devices;
	/**
	 * Static, so every instance of this pane reads and writes the same device. setData replaces it
	 * and setLanguage clears it to null.
	 */
	private static MOR_VORTEX device = null;
	private JButton btnREBOOT, btnCHID, btnFACTORY;
	private JPasswordField textField_Key1, textField_Key2, textField_Key3;
	/**
	 * Colours come from AirConfig keys. The firmware pair is used for tf_VersionFW and the
	 * not-joined network text. The TCP and error pairs are not read by the shown methods.
	 */
	private Color fwBack = AirConfig.getColor("mes.firmware.background");
	private Color fwFore = AirConfig.getColor("mes.firmware.foreground");
	private Color fwTCPBack = AirConfig.getColor("mes.firmware.tcp.background");
	private Color fwTCPFore = AirConfig.getColor("mes.firmware.tcp.foreground");
	private Color fwErrorBack = AirConfig.getColor("mes.firmware.tcp.error.background");
	private Color fwErrorFore = AirConfig.getColor("mes.firmware.tcp.error.foreground");
	private JTextField  tf_VersionFW;
	private JPanel panel_control;
	private JLabel lblKey2,lblKey1,lblKey3;
	private JPanel panel_Device_Info;
	private JPanel panel_lora;
	private JLabel lb_lora_region;
	private JLabel lb_lora_adr;
	private JComboBox<String> cb_LoRa_Region;
	private JComboBox<String> cb_LoRa_ADR;
	private JComboBox<String> cb_LoRa_freq;
	private JComboBox<String> cb_Network;
	private VORTEX_Sensor_Pane pane_Sensors;
	private JScrollPane objectPane_Sensors;
	private JTextField tf_app_key;
	private JComboBox<String> cb_LoRa_dr;
	private JButton btn_Add, btn_XLS;
	private JLabel lbl_SensorAmount;
	private JTextField tf_app_eui;
	private JTextField tf_dev_eui;
	private JButton btnDevEUI_Random, btnAppKEY_Random,btnAppEUI_Random, btnDelCloud;
	private JButton btnAddToHelium, btnAddToTTN,btnAddToDC;
	/**
	 * The three flags record whether the DevEUI, AppEUI and AppKey fields currently pass their
	 * format check. Only the document listeners change them, and only on a flip do they call
	 * updateIntegrationButtons.
	 */
	private boolean devEUI_OK = false;
	private boolean appEUI_OK = false;
	private boolean appKey_OK = false;
	private JToggleButton tglbtnDeviceCheck;
	private JSpinner sp_EnOceanHeartbeat;
	private JTextField tfNetwork;

	/**
	 * Builds every component on both tabs and wires the listeners, but binds no device. The
	 * device-specific buttons start disabled and only reloadData enables them once a device with
	 * an EnOcean ID is set.
	 */
	public MOR_VORTEX_Pane_Adv() {


		// ------------------------------------------------------------------------
		// A) Put all gui-elements to configuration tab
		// ------------------------------------------------------------------------
		stc4Pane = new JTabbedPane(SwingConstants.TOP);
		// The tab pane is the only component handed out through getTabbedPane, so its 430 by 627
		// bounds set the space the host must give this pane.
		stc4Pane.setBounds(5, 5, 430, 627);
		stc4Pane.setFont(stc4Pane.getFont().deriveFont(10f));

		tab_Configuration = new JPanel();
		stc4Pane.addTab(language
				.getProperty("VORTEXPane.ConfigurationTab.Title"), null,
				tab_Configuration, null);
		tab_Configuration.setLayout(null);

		tab_Devices = new JPanel();
		stc4Pane.addTab(
				language.getProperty("VORTEXPane.SensorTab.Title"),
				null, tab_Devices, null);
		tab_Devices.setLayout(null);


	
		panel_lora = new JPanel();
		panel_lora.setLayout(null);
		panel_lora.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), language
				.getProperty("VORTEXPane.PanelLora.Title"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// The configuration tab is stacked top to bottom: LoRa panel at y 5 to 345, integration
		// panel at 350 to 430, device info at 435 to 495 and advanced control at 500 to 599.
		// Moving one panel means shifting the ones below it.
		panel_lora.setBounds(0, 5, 425, 340);
		tab_Configuration.add(panel_lora);

		cb_LoRa_Region = new JComboBox<>();
		cb_LoRa_Region
				.setToolTipText(language
						.getProperty("VORTEXPane.PanelLora.cbRegion.Tooltip"));
		cb_LoRa_Region.addItem(language
				.getProperty("VORTEXPane.PanelLora.cbRegion.EU"));
		cb_LoRa_Region.addItem(language
				.getProperty("VORTEXPane.PanelLora.cbRegion.US"));
		((JLabel) cb_LoRa_Region.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		cb_LoRa_Region.setBounds(121, 20, 294, 24);
		panel_lora.add(cb_LoRa_Region);
		// Changing the region runs the "region" case, which rebuilds the data-rate list.
		// reloadData detaches this listener while it sets the region itself.
		cb_LoRa_Region.setActionCommand("region");
		cb_LoRa_Region.addActionListener(this);

		lb_lora_region = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblRegion"));
		lb_lora_region.setHorizontalAlignment(SwingConstants.LEFT);
		lb_lora_region.setBounds(10, 25, 85, 14);
		panel_lora.add(lb_lora_region);

		lb_lora_adr = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblADR"));
		lb_lora_adr.setHorizontalAlignment(SwingConstants.LEFT);
		lb_lora_adr.setBounds(10, 59, 85, 14);
		panel_lora.add(lb_lora_adr);

		cb_LoRa_ADR = new JComboBox<>();
		cb_LoRa_ADR
				.setToolTipText(language
						.getProperty("VORTEXPane.PanelLora.cbADR.Tooltip"));
		cb_LoRa_ADR.addItem(language
				.getProperty("VORTEXPane.PanelLora.cbADR.enabled"));
		cb_LoRa_ADR.addItem(language
				.getProperty("VORTEXPane.PanelLora.cbADR.disabled"));
		// ADR is display-only. storeData still writes index 0 as true and any other index as
		// false.
		cb_LoRa_ADR.setEnabled(false);
		((JLabel) cb_LoRa_ADR.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		cb_LoRa_ADR.setBounds(121, 54, 294, 26);
		panel_lora.add(cb_LoRa_ADR);



		cb_LoRa_freq = new JComboBox<>();
		cb_LoRa_freq
				.setToolTipText(language
						.getProperty("VORTEXPane.PanelLora.cbFreq.Tooltip"));
		// The frequency list has 17 entries read from keys cbFreq.0 to cbFreq.16. storeData and
		// reloadData pass the selected index straight through to the device, so entry order must
		// match the device's numbering.
		for (int i = 0; i < 17; i++) {
			cb_LoRa_freq.addItem(language
					.getProperty("VORTEXPane.PanelLora.cbFreq."+String.valueOf(i)));
		}
		((JLabel) cb_LoRa_freq.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		cb_LoRa_freq.setBounds(121, 122, 294, 25);
		panel_lora.add(cb_LoRa_freq);


		tf_app_key = new JTextField();
		tf_app_key
				.setToolTipText(language
						.getProperty("VORTEXPane.PanelLora.tfAppKey.Tooltip"));
		tf_app_key.setHorizontalAlignment(SwingConstants.CENTER);
		tf_app_key.setColumns(10);
		tf_app_key.setBounds(121, 230, 294, 25);
		panel_lora.add(tf_app_key);


		
		JLabel lb_lora_Network = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblNetwork"));
		lb_lora_Network.setBounds(10, 271, 88, 14);
		panel_lora.add(lb_lora_Network);


		

		JLabel lb_app_key = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblAppKey"));
		lb_app_key.setBounds(10, 235, 78, 14);
		panel_lora.add(lb_app_key);

	
	
		JLabel lb_lora_freq = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblFreq"));
		lb_lora_freq.setBounds(10, 127, 101, 14);
		panel_lora.add(lb_lora_freq);

		
		// The network index is 0 for the TTN entry and 1 for the Helium entry. The "network",
		// "morgenone" and updateIntegrationButtons branches all test these exact indices.
		cb_Network = new JComboBox<>();
		cb_Network.setBounds(121, 266, 294, 25);
		cb_Network
				.setToolTipText(language
						.getProperty("VORTEXPane.PanelLora.cbNetwork.Tooltip"));
		cb_Network.addItem(language
				.getProperty("VORTEXPane.PanelLora.cbNetwork.TTN"));
		cb_Network.addItem(language
				.getProperty("VORTEXPane.PanelLora.cbNetwork.Helium"));

		cb_Network.setActionCommand("network");
		cb_Network.addActionListener(this);
		((JLabel) cb_Network.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		panel_lora.add(cb_Network);



		// Left empty here. The list is filled only by the "region" action or by reloadData, seven
		// entries for region 0 and five for any other region.
		cb_LoRa_dr = new JComboBox<>();
		cb_LoRa_dr
				.setToolTipText(language
						.getProperty("VORTEXPane.PanelLora.cbDR.Tooltip"));
		cb_LoRa_dr.setBounds(121, 88, 294, 25);
		((JLabel) cb_LoRa_dr.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		panel_lora.add(cb_LoRa_dr);

		JLabel lb_lora_dr = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblDR"));
		lb_lora_dr.setBounds(10, 93, 101, 14);
		panel_lora.add(lb_lora_dr);


		tf_app_eui = new JTextField();
		tf_app_eui.setToolTipText(language
				.getProperty("VORTEXPane.PanelLora.tfAppEUI.Tooltip"));
		tf_app_eui.setHorizontalAlignment(SwingConstants.CENTER);
		tf_app_eui.setColumns(10);
		tf_app_eui.setBounds(121, 194, 294, 25);
		panel_lora.add(tf_app_eui);

		JLabel lb_app_eui = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblAppEUI"));
		lb_app_eui.setBounds(10, 199, 66, 14);
		panel_lora.add(lb_app_eui);

		tf_dev_eui = new JTextField();
		tf_dev_eui
				.setToolTipText(language
						.getProperty("VORTEXPane.PanelLora.tfDevEUI.Tooltip"));
		tf_dev_eui.setHorizontalAlignment(SwingConstants.CENTER);
		tf_dev_eui.setColumns(10);
		tf_dev_eui.setBounds(121, 158, 294, 25);
		panel_lora.add(tf_dev_eui);

		JLabel lb_DevEUI = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblDevEUI"));
		lb_DevEUI.setBounds(10, 163, 78, 14);
		panel_lora.add(lb_DevEUI);

		
		
		
		// The three small refresh buttons sit to the left of their fields and fill them with
		// random hex. reloadData disables a button together with its field when that value is
		// fixed.
		btnAppEUI_Random = new JButton("");
		btnAppEUI_Random.setBounds(93, 194, 25, 25);
		btnAppEUI_Random.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_refresh"))));
		btnAppEUI_Random.setActionCommand("appeui_rnd");
		btnAppEUI_Random.addActionListener(this);
		panel_lora.add(btnAppEUI_Random);
		

		btnDevEUI_Random = new JButton("");
		btnDevEUI_Random.setBounds(93, 159, 25, 25);
		btnDevEUI_Random.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_refresh"))));
		btnDevEUI_Random.setActionCommand("deveui_rnd");
		btnDevEUI_Random.addActionListener(this);
		panel_lora.add(btnDevEUI_Random);
		

		btnAppKEY_Random = new JButton("");
		btnAppKEY_Random.setBounds(93, 231, 25, 25);
		btnAppKEY_Random.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_refresh"))));
		btnAppKEY_Random.setActionCommand("appkey_rnd");
		btnAppKEY_Random.addActionListener(this);
		panel_lora.add(btnAppKEY_Random);
		
		

		sp_EnOceanHeartbeat = new JSpinner();
		// Heartbeat is limited to whole numbers 0 to 255, step 1, so the int cast in storeData
		// always receives an Integer.
		sp_EnOceanHeartbeat.setModel(new SpinnerNumberModel(0, 0, 255, 1));
		sp_EnOceanHeartbeat.setBounds(360, 302, 55, 25);
		panel_lora.add(sp_EnOceanHeartbeat);

		JLabel lblEnOceanHeartBeat = new JLabel(
				language.getProperty("VORTEXPane.PanelLora.lblEnOceanHB"));
		lblEnOceanHeartBeat.setBounds(10, 307, 281, 14);
		panel_lora.add(lblEnOceanHeartBeat);




		// Panel containing the advanced features of the device
		panel_control = new JPanel();
		panel_control
				.setToolTipText(language
						.getProperty("VORTEXPane.PanelControl.advanced.Tooltip"));
		panel_control.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),language.getProperty("VORTEXPane.PanelControl.advanced"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_control.setLayout(null);
		panel_control.setBounds(0, 500, 425, 99);
		tab_Configuration.add(panel_control);
		
		// Each config key field holds at most three digits through CheckDocumentInteger with the
		// arguments 3, 255 and 0. reloadData zero-pads the device values to three characters.
		// These fields are only displayed and storeData never reads them.
		textField_Key1 = new JPasswordField();
		textField_Key1.setToolTipText(language.getProperty("VORTEXPane.tf_Key.Tooltip"));
		textField_Key1.setBounds(66, 28, 40, 20);
		panel_control.add(textField_Key1);
		textField_Key1.setColumns(10);
		textField_Key1.setDocument(new CheckDocumentInteger(3,255,0));
        textField_Key1.setHorizontalAlignment(SwingConstants.CENTER);
		
		textField_Key2 = new JPasswordField();
		textField_Key2.setToolTipText(language.getProperty("VORTEXPane.tf_Key.Tooltip"));
		textField_Key2.setBounds(214, 28, 40, 20);
		panel_control.add(textField_Key2);
		textField_Key2.setColumns(10);
		textField_Key2.setDocument(new CheckDocumentInteger(3,255,0));
        textField_Key2.setHorizontalAlignment(SwingConstants.CENTER);
		
		textField_Key3 = new JPasswordField();
		textField_Key3.setToolTipText(language.getProperty("VORTEXPane.tf_Key.Tooltip"));
		textField_Key3.setBounds(362, 28, 40, 20);
		panel_control.add(textField_Key3);
		textField_Key3.setColumns(10);
		textField_Key3.setDocument(new CheckDocumentInteger(3,255,0));
        textField_Key3.setHorizontalAlignment(SwingConstants.CENTER);
		
		lblKey1 = new JLabel(language.getProperty("VORTEXPane.lbl_key1"));
		lblKey1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKey1.setBounds(10, 31, 46, 14);
		panel_control.add(lblKey1);
		
		lblKey2 = new JLabel(language.getProperty("VORTEXPane.lbl_key2"));
		lblKey2.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKey2.setBounds(158, 31, 46, 14);
		panel_control.add(lblKey2);
		
		lblKey3 = new JLabel(language.getProperty("VORTEXPane.lbl_key3"));
		lblKey3.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKey3.setBounds(306, 31, 46, 14);
		panel_control.add(lblKey3);
		
		btnCHID = new JButton(language.getProperty("VORTEXPane.btn_ChangeID"));
		btnCHID.setToolTipText(language.getProperty("VORTEXPane.btn_ChangeID.Tooltip"));
		btnCHID.setFont(btnCHID.getFont().deriveFont(8.0f));
		btnCHID.setBounds(10, 60, 110, 30);
		panel_control.add(btnCHID);
		btnCHID.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log"))));
		// The rollover icon and setEnabled(false) share one line. The button stays disabled until
		// setEnabled(true) runs in reloadData.
		btnCHID.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log_h"))));		btnCHID.setEnabled(false);
		btnCHID.setActionCommand("chid");
		
		
		btnFACTORY = new JButton(language.getProperty("VORTEXPane.btn_Factory"));
		btnFACTORY.setToolTipText(language.getProperty("VORTEXPane.btn_Factory.Tooltip"));
		btnFACTORY.setEnabled(false);
		btnFACTORY.setActionCommand("factory");

		btnFACTORY.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_settings"))));
		btnFACTORY.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_settings_h"))));
		btnFACTORY.setBounds(130, 60, 100, 30);
		btnFACTORY.addActionListener(this);
		panel_control.add(btnFACTORY);
		
		
		btnREBOOT = new JButton(language.getProperty("VORTEXPane.btn_Reboot"));
		btnREBOOT.setToolTipText(language.getProperty("VORTEXPane.btn_Reboot.Tooltip"));
		btnREBOOT.setBounds(306, 60, 110, 30);
		panel_control.add(btnREBOOT);
	    btnREBOOT.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on"))));
		btnREBOOT.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on_h"))));
		btnREBOOT.setEnabled(false);
		// "reset" maps to control message 2 in actionPerformed, not to a factory reset. The
		// factory button uses "factory" and message 3.
		btnREBOOT.setActionCommand("reset");
		
		btnDelCloud = new JButton("");
		btnDelCloud.setToolTipText(language.getProperty("VORTEXPane.btn_DelCloud.Tooltip"));
		btnDelCloud.setEnabled(false);
		btnDelCloud.setActionCommand("delcloud");

		btnDelCloud.setIcon(new ImageIcon(ImageLoader.getIcon("cloud_del_nsel.png")));
		btnDelCloud.setRolloverIcon(new ImageIcon(ImageLoader.getIcon("cloud_del_sel.png")));
		btnDelCloud.setBounds(240, 60, 56, 30);
		btnDelCloud.addActionListener(this);
		panel_control.add(btnDelCloud);



		// Panel for Control-Information
		panel_Device_Info = new JPanel();
		panel_Device_Info
				.setBorder(new TitledBorder(new EtchedBorder(
						EtchedBorder.LOWERED, new Color(255, 255, 255),
						new Color(160, 160, 160)), language
						.getProperty("VORTEXPane.PanelFirmware.Title"),
						TitledBorder.LEADING, TitledBorder.TOP, null, new Color(
								0, 0, 0)));
		panel_Device_Info.setBounds(0, 435, 425, 60);
		panel_Device_Info.setToolTipText(language
				.getProperty("VORTEXPane.PanelFirmware.Tooltip"));
		panel_Device_Info.setLayout(null);
		tab_Configuration.add(panel_Device_Info);


		tf_VersionFW = new JTextField();
		tf_VersionFW.setToolTipText(language
				.getProperty("VORTEXPane.PanelFirmware.Tooltip"));
		tf_VersionFW.setHorizontalAlignment(SwingConstants.CENTER);
		tf_VersionFW.setFocusable(false);
		tf_VersionFW.setEditable(false);
		tf_VersionFW.setColumns(10);
		tf_VersionFW.setBounds(10, 20, 196, 30);
		tf_VersionFW.setBackground(fwBack);
		tf_VersionFW.setForeground(fwFore);
		panel_Device_Info.add(tf_VersionFW);

		tfNetwork = new JTextField();
		tfNetwork.setToolTipText(null);
		tfNetwork.setHorizontalAlignment(SwingConstants.CENTER);
		// The foreground starts null so the look and feel default applies. reloadData later sets
		// green for joined and fwFore for not joined.
		tfNetwork.setForeground((Color) null);
		tfNetwork.setFocusable(false);
		tfNetwork.setEditable(false);
		tfNetwork.setColumns(10);
		tfNetwork.setBackground(fwBack);
		tfNetwork.setBounds(219, 20, 196, 30);
		panel_Device_Info.add(tfNetwork);

		JPanel panel_Integration = new JPanel();
		panel_Integration.setLayout(null);
		panel_Integration.setToolTipText(language.getProperty("VORTEXPane.PanelIntegration.Tooltip"));
		panel_Integration.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, new Color(255,255,255), new Color(160,160,160)),language.getProperty("VORTEXPane.PanelIntegration.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0,0,0)));
		panel_Integration.setBounds(0, 350, 425, 80);
		tab_Configuration.add(panel_Integration);

		btnAddToHelium = new JButton(language.getProperty("VORTEXPane.PanelIntegration.btnHelium"));
		btnAddToHelium.setIcon(new ImageIcon(ImageLoader.getIcon("helium24.png")));	
		btnAddToHelium.setActionCommand("helium");
		btnAddToHelium.addActionListener(this);
		// The Helium and TTN buttons share the same bounds, so only one may be visible. The
		// "network" case shows the one that matches cb_Network.
		btnAddToHelium.setBounds(10, 25, 180, 40);
		btnAddToHelium.setEnabled(false);

		btnAddToTTN = new JButton(language.getProperty("VORTEXPane.PanelIntegration.btnTTN"));
		btnAddToTTN.setIcon(new ImageIcon(ImageLoader.getIcon("ttn24.png")));	
		btnAddToTTN.setActionCommand("ttn");
		btnAddToTTN.addActionListener(this);
		btnAddToTTN.setBounds(10, 25, 180, 40);
		// Hidden at start while the Helium button is visible, although cb_Network starts on index
		// 0. The "network" action, which reloadData triggers through cb_Network.setSelectedIndex,
		// sets the correct visibility.
		btnAddToTTN.setVisible(false);
		btnAddToTTN.setEnabled(false);

		panel_Integration.add(btnAddToHelium);
		panel_Integration.add(btnAddToTTN);

		btnAddToDC = new JButton(language.getProperty("VORTEXPane.PanelIntegration.btnMorgen"));
		btnAddToDC.setIcon(new ImageIcon(ImageLoader.getIcon("MorgenONE24.png")));	
		btnAddToDC.setEnabled(false);
		btnAddToDC.setActionCommand("morgenone");
		btnAddToDC.addActionListener(this);
		btnAddToDC.setBounds(235, 25, 180, 40);
		panel_Integration.add(btnAddToDC);

		
		


	
		// These two listeners are added here, well after their buttons are built. Unlike the other
		// buttons, the reboot and change-ID buttons have no actions before this point.
		btnCHID.addActionListener(this);

		btnREBOOT.addActionListener(this);


		// ---------------------------------------------------------------------------------
		// B) Put all gui-elements to Sensor tab
		// ---------------------------------------------------------------------------------


		// 2) Create ScrollPane for sensor table
		pane_Sensors = new VORTEX_Sensor_Pane();
		objectPane_Sensors = pane_Sensors.getScrollPane();
		objectPane_Sensors.setEnabled(false);
		pane_Sensors.setDropEnabled(false);

		objectPane_Sensors.setBounds(10, 10, 400, 480);
		tab_Devices.add(objectPane_Sensors);

		btn_XLS = new JButton(language.getProperty("EDECreator.btnXLS"));
		btn_XLS.setToolTipText(language.getProperty("VORTEXPane.btn_XLS.Tooltip"));
		btn_XLS.setActionCommand("xls");
		btn_XLS.addActionListener(this);
		btn_XLS.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Excel"))));
		btn_XLS.setBounds(191, 517, 121, 35);
		tab_Devices.add(btn_XLS);

		btn_Add = new JButton("");
		btn_Add.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_PlusBig"))));
		btn_Add.setActionCommand("add");
		btn_Add.addActionListener(this);
		btn_Add.setEnabled(false);
		btn_Add.setBounds(340, 517, 72, 71);
		tab_Devices.add(btn_Add);

		// Starts at 0 and is rewritten by reloadData from device.getDevicesLearned() once a device
		// with an EnOcean ID is loaded.
		lbl_SensorAmount = new JLabel(language.getProperty("VORTEXPane.lblSensorAdded") + " " + "0");
		lbl_SensorAmount.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lbl_SensorAmount.setBounds(10, 517, 128, 30);
		tab_Devices.add(lbl_SensorAmount);

		tglbtnDeviceCheck = new JToggleButton(language.getProperty("VORTEXPane.btn_RSSI"));
		tglbtnDeviceCheck.setToolTipText(language.getProperty("VORTEXPane.btn_RSSI.Tooltip"));
		tglbtnDeviceCheck.setBounds(191, 563, 121, 23);
		tglbtnDeviceCheck.setEnabled(false);
		// The toggle state is pushed to the device by the "rssi" case, and reloadData copies
		// isRssiSendActive back into it.
		tglbtnDeviceCheck.setActionCommand("rssi");
		tglbtnDeviceCheck.addActionListener(this);
		tab_Devices.add(tglbtnDeviceCheck);
		
		
		
		// setText on a text field fires removeUpdate and then insertUpdate, so random fills and
		// reloadData run check() twice. Only the final state matters because each branch acts only
		// when the flag flips.
		tf_dev_eui.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
				check();
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				check();
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				check();
			}

			private void check() {
				// A text that is no longer 16 characters clears a set flag at once. Otherwise
				// Tools.checkValue with 8 decides the flag, and updateIntegrationButtons runs only
				// when the flag changes. Example: typing the 16th valid character sets the flag
				// and enables buttons, and deleting one clears it.
				if (tf_dev_eui.getText().length()!=16 && devEUI_OK) {
					devEUI_OK = false;
					updateIntegrationButtons();
				} else if (Tools.checkValue(tf_dev_eui.getText(), 8)) {
					if (!devEUI_OK) {
						devEUI_OK=true;
						updateIntegrationButtons();					
					}
				} else {
					if (devEUI_OK) {
						devEUI_OK = false;
						updateIntegrationButtons();
					}
				}
			}
		});


		tf_app_eui.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
				check();
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				check();
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				check();
			}

			private void check() {
				// Same rule as the DevEUI check: 16 characters, judged by Tools.checkValue with 8.
				// Inserting a value from Settings in reloadData also passes through here.
				if (tf_app_eui.getText().length()!=16 && appEUI_OK) {
					appEUI_OK = false;
					updateIntegrationButtons();
				} else if (Tools.checkValue(tf_app_eui.getText(), 8)) {
					if (!appEUI_OK) {
						appEUI_OK=true;
						updateIntegrationButtons();					
					}
				} else {
					if (appEUI_OK) {
						appEUI_OK = false;
						updateIntegrationButtons();
					}
				}
			}
		});



		tf_app_key.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
				check();
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				check();
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				check();
			}

			private void check() {
				// The AppKey uses twice the sizes: 32 characters and Tools.checkValue with 16. The
				// 16-byte random key from "appkey_rnd" gives exactly 32 hex characters when
				// Tools.toHexString writes two characters per byte.
				if (tf_app_key.getText().length()!=32 && appKey_OK) {
					appKey_OK = false;
					updateIntegrationButtons();
				} else if (Tools.checkValue(tf_app_key.getText(), 16)) {
					if (!appKey_OK) {
						appKey_OK=true;
						updateIntegrationButtons();					
					}
				} else {
					if (appKey_OK) {
						appKey_OK = false;
						updateIntegrationButtons();
					}
				}
			}
		});






	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return stc4Pane;
	}

	@Override
	public final void setData(Object argObject, boolean argStore) {
		if (argStore) {
			storeData();
		}
		device = ((MOR_VORTEX) argObject);
		reloadData();
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		int answer;
		// Every case except the key generators and "region" uses device without a null check. The
		// buttons that send them are disabled while no device with an EnOcean ID is loaded, which
		// keeps device non-null.
		switch (event.getActionCommand()) {

		case "reset":

			answer = JOptionPane.showConfirmDialog(
					AirConfig.getFrame(),
					language
							.getProperty("VORTEXPane.Reboot"),
					language
							.getProperty("VORTEXPane.Confirmation"),
					JOptionPane.OK_CANCEL_OPTION);
			if (answer == JOptionPane.OK_OPTION) {
				// Sends configuration control message 2 only after OK. Cancel or closing the
				// dialog does nothing.
				device.sendConfigurationControlMessage(2);
			}
			break;

		case "factory":

			answer = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language
					.getProperty("VORTEXPane.Reset"),
					language.getProperty("VORTEXPane.Confirmation"),
					JOptionPane.OK_CANCEL_OPTION);
			if (answer == JOptionPane.OK_OPTION) {
				device.sendConfigurationControlMessage(3);
			}
			break;

		case "delcloud":
			answer = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language
					.getProperty("VORTEXPane.CloudDelete"),
					language.getProperty("VORTEXPane.Confirmation"),
					JOptionPane.OK_CANCEL_OPTION);
			if (answer == JOptionPane.OK_OPTION) {
				// Passes the device's EnOcean ID with an empty byte array to
				// CloudCommunicator.addSensorsToVortex, after the user confirms.
				CloudCommunicator.addSensorsToVortex(device.getEnoceanID(), new byte[0]);
			}
			break;


		case "chid":
			// Stores the form first so the ID-change dialog sees the device with the current UI
			// values.
			storeData();			
			new ChangeBAPIDDialog(device).setVisible(true);
			break;

		case "xls":
			int code = device.exportXLS();
			// exportXLS result codes: 0 and 3 and any unknown code show nothing, while 1, 2 and 4
			// show Error.1, Error.2 and Error.3 under the Error.0 title.
			switch (code) {
			case 0:
				break;
			case 1:
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("VORTEXPane.Error.1"), language.getProperty("VORTEXPane.Error.0"), JOptionPane.ERROR_MESSAGE);				
				break;
			case 2:
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("VORTEXPane.Error.2"), language.getProperty("VORTEXPane.Error.0"), JOptionPane.ERROR_MESSAGE);				
				break;
			case 3:
				break;
			case 4:
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("VORTEXPane.Error.3"), language.getProperty("VORTEXPane.Error.0"), JOptionPane.ERROR_MESSAGE);				
				break;
			default:
				break;
			}
			break;

		case "add":					
			// The dialog gets both the device and the sensor pane, so it can update the table
			// directly after adding an output.
			new VORTEXOutputCreationDialog(AirConfig.getFrame(), true, device, pane_Sensors).setVisible(true);
			break;

		case "rssi":    		
			device.setDeviceCheck(tglbtnDeviceCheck.isSelected());
			break;

		case "deveui_rnd":
			// DevEUI and AppEUI come from java.util.Random and the AppKey from SecureRandom.
			// Writing the hex text runs the field's document listener, which updates the validity
			// flag and the integration buttons.
			Random rd = new Random(); 
			byte[] arr = new byte[8];
			rd.nextBytes(arr);
			tf_dev_eui.setText(Tools.toHexString(arr));
			break;

		case "appeui_rnd":
			rd = new Random(); 
			arr = new byte[8];
			rd.nextBytes(arr);
			tf_app_eui.setText(Tools.toHexString(arr));
			break;

		case "appkey_rnd":
			rd = new SecureRandom(); 
			arr = new byte[16];
			rd.nextBytes(arr);
			tf_app_key.setText(Tools.toHexString(arr));
			break;


		case "network":
			// Stores the form first, so the device's gateway index matches the new choice before
			// updateIntegrationButtons and the dialogs read it. Both buttons are hidden and then
			// the matching one is shown: index 0 shows TTN, any other index shows Helium.
			storeData();
			btnAddToHelium.setVisible(false);
			btnAddToTTN.setVisible(false);
			updateIntegrationButtons();
			if (cb_Network.getSelectedIndex()==0) {
				btnAddToTTN.setVisible(true);
			} else {
				btnAddToHelium.setVisible(true);
			}	
			break;

		case "helium":
			storeData();
			// The Helium dialog gets the token from HeliumTools.getToken. Its button is enabled
			// only when HeliumTools.getAuth() is positive.
			new AddVortexToHeliumDialog(device, com.cyritix.helium.HeliumTools.getToken()).setVisible(true);
			break;


		case "ttn":
			storeData();
			new AddVortexToTTNDialog(device).setVisible(true);
			break;	
			
		case "morgenone":
			storeData();
			// The platform string depends on the network: "TTI" for index 0 and "CHIRPSTACK"
			// otherwise.
			if (cb_Network.getSelectedIndex()==0) {
				new AddDeviceDialog(device, "TTI").setVisible(true);
			} else {
				new AddDeviceDialog(device, "CHIRPSTACK").setVisible(true);
			}
			break;
			

		case "region":

			// The old entries are removed, so the data-rate selection falls back to the first
			// entry of the new list. Example: region index 1 gives keys cbDR.US.0 to cbDR.US.4.
			// reloadData repeats this logic and then restores the stored DR index.
			cb_LoRa_dr.removeAllItems();
			if (cb_LoRa_Region.getSelectedIndex() == 0) {
				for (int i = 0; i < 7; i++) {
					cb_LoRa_dr
							.addItem(language
									.getProperty("VORTEXPane.PanelLora.cbDR.EU."+String.valueOf(i)));
				}	
			} else {
				for (int i = 0; i < 5; i++) {
					cb_LoRa_dr
							.addItem(language
									.getProperty("VORTEXPane.PanelLora.cbDR.US."+String.valueOf(i)));
				}	
			}

			break;

		default:
			break;
		}
	}

	@Override
	public final void storeData() {
		try {
			// commitEdit parses any text still being typed in the spinner. A parse failure is
			// ignored, so the last valid value is used.
			sp_EnOceanHeartbeat.commitEdit();
		} catch (Exception e) {}

		if (device != null) {
			device.setLora_gateway(cb_Network.getSelectedIndex());
			device.setLora_region(cb_LoRa_Region.getSelectedIndex());
			if (cb_LoRa_ADR.getSelectedIndex() == 0) {
				device.setLora_ADR(true);
			} else {
				device.setLora_ADR(false);
			}
			device.setLora_DR(cb_LoRa_dr.getSelectedIndex());
			device.setLora_freq(cb_LoRa_freq.getSelectedIndex());
			device.setLora_App_Key(tf_app_key.getText());
			device.setLora_App_EUI(tf_app_eui.getText());
			device.setLora_Dev_EUI(tf_dev_eui.getText());
			device.setHeartBeatEnOcean((int) sp_EnOceanHeartbeat.getValue());

		}
	}

	@Override
	public final void reloadData() {

		cb_LoRa_Region.removeActionListener(this);

		// Called before the null check, so the sensor pane is also told when no device is set.
		pane_Sensors.setVORTEX(device);
		if (device != null) pane_Sensors.setSensorVector(device.getSensors());

		// A non-null Settings.helium_app_eui or helium_app_key fixes that field for every device
		// and locks both it and its random button. The device's own value is loaded only when the
		// setting is null.
		if (Settings.helium_app_eui!=null) {
			tf_app_eui.setText(Settings.helium_app_eui);
			tf_app_eui.setEnabled(false);
			tf_app_eui.setEditable(false);
			btnAppEUI_Random.setEnabled(false);
		} else {
			tf_app_eui.setText("");
			tf_app_eui.setEnabled(true);	
			tf_app_eui.setEditable(true);
			btnAppEUI_Random.setEnabled(true);
		}

		if (Settings.helium_app_key!=null) {
			tf_app_key.setText(Settings.helium_app_key);
			tf_app_key.setEnabled(false);	
			tf_app_key.setEditable(false);
			btnAppKEY_Random.setEnabled(false);
		} else {
			tf_app_key.setText("");
			tf_app_key.setEnabled(true);	
			tf_app_key.setEditable(true);
			btnAppKEY_Random.setEnabled(true);
		}

		
		
		if (device != null) {

			// Controls are enabled only for an EnOcean ID other than -1. With -1 they keep their
			// previous state and the rest of the form is still filled.
			if (device.getEnoceanID() != -1) {
				setEnabled(true);
				btn_Add.setEnabled(true);
				tglbtnDeviceCheck.setEnabled(true);
				pane_Sensors.setDropEnabled(true);
				lbl_SensorAmount.setText(language.getProperty("VORTEXPane.lblSensorAdded")+ " "+device.getDevicesLearned());
			}		

		} else {
			// With no device, everything is disabled, the count is reset to 0 and the method
			// returns early. The rest of the form keeps its last contents.
			setEnabled(false);
			btn_Add.setEnabled(false);
			tglbtnDeviceCheck.setEnabled(false);
			pane_Sensors.setDropEnabled(false);
			lbl_SensorAmount.setText(language.getProperty("VORTEXPane.lblSensorAdded")+ " 0");
			cb_LoRa_Region.addActionListener(this);
			return;
		}


		
		
		
		sp_EnOceanHeartbeat.setValue(device.getHeartBeatEnOcean());
		tf_VersionFW.setText(device.getVersionStr());


		// Status 0 clears the text, 1 shows not-joined in the firmware colour and 2 shows joined
		// in green. Any other value leaves the previous text and colour.
		switch (device.getNetworkStatus()) {
		case 0:
			tfNetwork.setText("");
			break;
		case 1:
			tfNetwork.setForeground(fwFore);
			tfNetwork.setText(language.getProperty("VORTEXPane.LoRaNotJoined"));
			break;
		case 2:
			tfNetwork.setForeground(new Color(0,153,0));
			tfNetwork.setText(language.getProperty("VORTEXPane.LoRaJoined"));
			break;
		}
		
		tglbtnDeviceCheck.setSelected(device.isRssiSendActive());



		
		String tempKey = Integer.toString(device.getConfigKey1());
		// Pads to three digits. Example: key 7 gives "7", the loop runs for lengths 1 and 2 and
		// gives "007". A value of 100 or more is left as is.
		for (int i =tempKey.length(); i<3;i++) tempKey = "0"+tempKey;
		textField_Key1.setText(tempKey);

		tempKey = Integer.toString(device.getConfigKey2());
		for (int i =tempKey.length(); i<3;i++) tempKey = "0"+tempKey;
		textField_Key2.setText(tempKey);

		tempKey = Integer.toString(device.getConfigKey3());
		for (int i =tempKey.length(); i<3;i++) tempKey = "0"+tempKey;
		textField_Key3.setText(tempKey);

		tf_dev_eui.setText(device.getLoRa_Dev_EUI());
		// A DevEUI starting with "8C1F64A87" is locked against editing and random replacement. Any
		// other value stays editable.
		if (device.getLoRa_Dev_EUI().startsWith("8C1F64A87")) {
			tf_dev_eui.setEnabled(false);
			tf_dev_eui.setEditable(false);
			btnDevEUI_Random.setEnabled(false);
		} else {
			
			tf_dev_eui.setEnabled(true);	
			tf_dev_eui.setEditable(true);
			btnDevEUI_Random.setEnabled(true);
		}

		if (Settings.helium_app_key==null) tf_app_key.setText(device.getLora_App_Key());
		if (Settings.helium_app_eui==null) tf_app_eui.setText(device.getLora_App_EUI());
		// Must run before the data-rate list is rebuilt, because the rebuild reads the selected
		// region to pick seven or five entries.
		cb_LoRa_Region.setSelectedIndex(device.getLora_region());
		if (device.getLora_ADR()) {
			cb_LoRa_ADR.setSelectedIndex(0);
		} else {
			cb_LoRa_ADR.setSelectedIndex(1);
		}
		cb_LoRa_freq.setSelectedIndex(device.getLora_freq());

		cb_LoRa_dr.removeAllItems();
		if (cb_LoRa_Region.getSelectedIndex() == 0) {
			for (int i = 0; i < 7; i++) {
				cb_LoRa_dr
				.addItem(language
						.getProperty("VORTEXPane.PanelLora.cbDR.EU."+String.valueOf(i)));
			}	
		} else {
			for (int i = 0; i < 5; i++) {
				cb_LoRa_dr
				.addItem(language
						.getProperty("VORTEXPane.PanelLora.cbDR.US."+String.valueOf(i)));
			}	
		}

		// Only valid after the list is rebuilt. An index outside the list's range for this region
		// makes JComboBox throw IllegalArgumentException.
		cb_LoRa_dr.setSelectedIndex(device.getLora_DR());

		// The network listener stays attached, and JComboBox fires an action event on
		// setSelectedIndex, so the "network" case runs here. It stores the just-loaded form into
		// the device and shows the matching integration button.
		cb_Network.setSelectedIndex(device.getLora_gateway());

		// Writes the gateway, region and ADR back into the device as the combo boxes now show
		// them. A stored value that the boxes turned into a different index is replaced by that
		// index.
		device.setLora_gateway(cb_Network.getSelectedIndex());
		device.setLora_region(cb_LoRa_Region.getSelectedIndex());
		if (cb_LoRa_ADR.getSelectedIndex() == 0) {
			device.setLora_ADR(true);
		} else {
			device.setLora_ADR(false);
		}

		cb_LoRa_Region.addActionListener(this);


	}
	/**
	 * Only these four advanced buttons are switched here. Sensor-tab controls and the integration
	 * buttons are set elsewhere.
	 */
	private void setEnabled(boolean enabled) {
		btnREBOOT.setEnabled(enabled);
		btnFACTORY.setEnabled(enabled);
		btnDelCloud.setEnabled(enabled);
		btnCHID.setEnabled(enabled);
	}

	@Override
	public final boolean checkValues(){
		boolean devEUIok = true;
		boolean appEUIok = true;
		boolean appKeyok = true;

		byte[] bs;
		
		try {
			bs = com.lanveza.tools.Tools.fromHexString(tf_dev_eui.getText());
			if (bs.length!=8) devEUIok = false;
		} catch (Exception e) {
			devEUIok = false;
		}
		
		try {
			bs = com.lanveza.tools.Tools.fromHexString(tf_app_eui.getText());
			if (bs.length!=8) appEUIok = false;
		} catch (Exception e) {
			appEUIok = false;
		}
		
		try {
			bs = com.lanveza.tools.Tools.fromHexString(tf_app_key.getText());
			if (bs.length!=16) appKeyok = false;
		} catch (Exception e) {
			appKeyok = false;
		}
		
		
			
		
		
		if (!devEUIok) {
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("VORTEXPane.Error.4"), language.getProperty("VORTEXPane.Error.0"), JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (!appKeyok) {
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("VORTEXPane.Error.5"), language.getProperty("VORTEXPane.Error.0"), JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (!appEUIok) {
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("VORTEXPane.Error.6"), language.getProperty("VORTEXPane.Error.0"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		
		return true;
	}
	
	

	@Override
	public final void setDeviceVisible(boolean argVisible) {
		// A null device makes this a no-op.
		if (device != null) {
			device.setVisible(argVisible);
		}
	}

	@Override
	public final void setLanguage() {
		// Clears the shared device, so storeData and setDeviceVisible do nothing until setData
		// binds a new one. Components built earlier keep their old texts.
		device = null;
		language = AirConfig.getLanguage();

	}



	@Override
	public final JComboBox<String> getChannelSelector() {
		// This pane has no channel selector or channel checkbox, and both getters return null, so
		// callers of the DevicePane interface must handle null.
		return null;
	}

	@Override
	public final JCheckBox getChannelCheckBox() {
		return null;
	}

	public final void addSensorRSSI(long sensorid,int rssi) {
		// Forwards a measured RSSI for one sensor ID to the table. This pane keeps no RSSI state
		// of its own.
		pane_Sensors.setRSSI(sensorid, rssi);
	}

	// Enables the integration buttons depending on valid LoRa keys and configured cloud credentials
	private void updateIntegrationButtons() {

		// The Helium and TTN states are set first because the third block copies one of them.
		// Example: network index 0 with all three flags true, a 98-character Settings.ttn_api_key
		// and non-null datacake key and workspace enables both the TTN button and btnAddToDC.
		if ((devEUI_OK && appEUI_OK && appKey_OK) && com.cyritix.helium.HeliumTools.getAuth()>0) {
			btnAddToHelium.setEnabled(true);
		} else {
			btnAddToHelium.setEnabled(false);
		}
		
		if (devEUI_OK && appEUI_OK && appKey_OK && Settings.ttn_api_key != null && Settings.ttn_api_key.length()==98) {
			btnAddToTTN.setEnabled(true);
		} else {
			btnAddToTTN.setEnabled(false);
		}	

		// btnAddToDC needs a valid DevEUI and both datacake settings. It then follows the TTN
		// button for index 0 and the Helium button for index 1, and stays disabled for any other
		// index.
		if (!devEUI_OK || Settings.datacake_api_key==null || Settings.datacake_workspace_id==null) {
			btnAddToDC.setEnabled(false);
		} else {
			if (cb_Network.getSelectedIndex()==0) {			
				btnAddToDC.setEnabled(btnAddToTTN.isEnabled());
			} else if (cb_Network.getSelectedIndex()==1) {
				btnAddToDC.setEnabled(btnAddToHelium.isEnabled());
			} else {
				btnAddToDC.setEnabled(false);
			}
		}

	}

	@Override
	public final void deviceAdded() {} 
}
