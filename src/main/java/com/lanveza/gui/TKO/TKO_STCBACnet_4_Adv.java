/*
 * Builds a seven-tab Swing pane that shows and edits the settings of one TKO_STCBACnet_4 device,
 * held in a static field shared by every instance. setData first writes the pending edits back to
 * the previous device through storeData, then swaps in the new device and fills every widget
 * through reloadData. actionPerformed routes each button or combo action command to device calls,
 * dialogs, backup and restore, or firmware and XML updates. The backup, restore and update
 * commands first poll until the device reports learn mode. Which cloud and gateway sub-panels are
 * visible follows the combo indexes, and the device's license flags lock some of the combos.
 */
package com.lanveza.gui.TKO;

import com.lanveza.ede.EDECreatorSTC4;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.STCBacnet4.STC4OutputCreationDialog;
import com.lanveza.enocean.TKO.STCBacnet4.SendLicenseToSTC4;
import com.lanveza.enocean.TKO.STCBacnet4.UpdateMessage;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.STC4_Point_Pane;
import com.lanveza.gui.STC4_Sensor_Pane;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.sensorinfo.STC4RestoreDialog;
import com.lanveza.sensorinfo.eboxBackupInfo;
import com.lanveza.tools.ChangeBAPIDDialog;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.CheckDocumentMaxLenght;
import com.lanveza.tools.EBoxBackup;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This pane is link to the advanced pane of the STC4
 */
public class TKO_STCBACnet_4_Adv implements DevicePane, ActionListener {

    /**
     * Loaded once when the class loads and shared by all instances. Every label, tooltip and
     * dialog text is looked up here by key. setLanguage swaps the object, so only lookups made
     * after that call see the new texts, for example the dialog texts in actionPerformed and the
     * status texts in reloadData.
     */
    private static Properties language = AirConfig.getLanguage();
    /**
     * Map to the STC device
     */
    private static TKO_STCBACnet_4 device = null;
    /**
     * Colors
     */
    private Color fwBack = AirConfig.getColor("mes.firmware.background");
    /**
     * The colors come in background and foreground pairs for tf_Message. reloadData uses the
     * fwBack pair for status 0 and for a null device, the fwTCP pair for status 100, and the
     * fwError pair for statuses 1 to 4.
     */
    private Color fwFore = AirConfig.getColor("mes.firmware.foreground");
    private Color fwTCPBack = AirConfig.getColor("mes.firmware.tcp.background");
    private Color fwTCPFore = AirConfig.getColor("mes.firmware.tcp.foreground");
    private Color fwErrorBack = AirConfig.getColor("mes.firmware.tcp.error.background");
    private Color fwErrorFore = AirConfig.getColor("mes.firmware.tcp.error.foreground");
    /**
     * Spinners
     */
    private JSpinner spin_IPAddress[] = new JSpinner[4];
    /**
     * Each array holds four octet spinners, with index 0 at the left. storeData and reloadData
     * move index i straight to and from the device's setIpAddress/getIpAddress,
     * setSubnetMask/getSubnetMask and setGateway/getGateway for the same i, so the array order is
     * the octet order.
     */
    private JSpinner spin_Subnet[] = new JSpinner[4];
    private JSpinner spin_Gateway[] = new JSpinner[4];
    /**
     * These three spinners are numeric models that storeData commits and then casts to Integer. A
     * model that holds a value of another type would make that cast fail.
     */
    private JSpinner spin_bacnet_id;
    private JSpinner spin_mqtt_qos;
    private JSpinner spGroup;
    /**
     * The text field
     */
    private JPasswordField textField_Key1 ;
    /**
     * The three key fields hold decimal text. storeData parses all three through getPassword, and
     * reloadData writes them back zero-padded to three characters.
     */
    private JPasswordField textField_Key2;
    private JPasswordField textField_Key3;
    /**
     * A read-only status line. reloadData picks its text and colors from the device's
     * configuration status.
     */
    private JTextField tf_Message;
    private JTextField tf_Hostname;
    private JTextField tf_MacAddress;
    private JTextField tf_BaseID;
    private JTextField tf_Freq;
    private JTextField tf_bacnet_location;
    private JTextField tf_bacnet_name;
    private JTextField tf_bacnet_desc;
    private JTextField tf_mqtt_broker;
    private JTextField tf_mqtt_user;
    private JPasswordField tf_mqtt_password;
    private JTextField tf_mqtt_clientid;
    private JTextField tf_mqtt_topic;
    private JTextField tf_mqtt_subtopic;
    private JTextField tf_dc_api_key;
    private JTextField tf_dc_product_slug;
    private JTextField tf_dc_device_id;
    /**
     * The gateway topic fields are written by storeData into the device's public fields lora_join,
     * lora_ack, lora_tko_uplink, lora_lora_uplink and lora_vortex_uplink. The hub uplink goes
     * through setLora_hub_uplink. tf_downlink is only ever filled from the device and is never
     * read back.
     */
    private JTextField tf_ack;
    private JTextField tf_downlink;
    private JTextField tf_join;
    private JTextField tf_tko_uplink;
    private JTextField tf_lora_uplink;
    private JTextField tf_vortex_uplink;
    private JTextField tf_hub_uplink;
    private JTextField tf_DeviceID;
    private JTextField tf_VersionFW;
    private JTextField tf_VersionXML;
    private JTextField tf_VersionFWAvail;
    private JTextField tf_VersionXMLAvail;
    /**
     * The important list
     */
    private STC4_Sensor_Pane pane_Sensors;
    /**
     * The two list panes get the device through setSTC and their vectors through setSensorVector
     * and setPointVector in reloadData. Their scroll panes are the components actually placed on
     * the tabs.
     */
    private STC4_Point_Pane pane_Points;
    private JScrollPane objectPane_Sensors;
    private JScrollPane objectPane_Points;
    /**
     * EDE
     */
    private JButton btnEDE;
    private JButton btnCHID;
    /**
     * The buttons
     */
    private JButton btnRESET;
    /**
     * setEnabled toggles a fixed group of these buttons together. btnAdd, both refresh buttons and
     * both update buttons are enabled on their own paths in reloadData.
     */
    private JButton btnFACTORY;
    private JButton btnBackup;
    private JButton btnRestore;
    private JButton btnAdd;
    private JButton btnRefresh_Sensors;
    private JButton btnRefresh_Points;
    private JButton btnFWUpdate;
    private JButton btnXMLUpdate;
    private JButton btnLoRaKey, btnCloudKey;
    /**
     * Check boxes
     */
    private JCheckBox cBox_DHCP;
    /**
     * The change-ID box is read only by the local restore path. The "type" action clears and
     * disables it whenever cb_Cloud is selected.
     */
    private JCheckBox cb_ChangeBaseID;
    private JCheckBox cb_Local;
    private JCheckBox cb_Cloud;
    /**
     * Copied to device.setUnreliable in storeData and reloaded from isUnreliable.
     */
    private JCheckBox cb_InitUnreliable;
    /**
     * The SD box is display only. It is disabled in the constructor, set from hasSD in reloadData,
     * and never read by storeData.
     */
    private JCheckBox chkbox_SDCard;
    /**
     * The panes
     */
    private JPanel panel_control;
    private JPanel panel_network;
    private JPanel panel_bapip;
    private JPanel panel_subnet;
    private JPanel panel_gateway;
    private JPanel panel_hostname;
    private JPanel panel_Device_Info;
    private JPanel panel_bacnet;
    private JPanel panel_xmlFile;
    private JPanel panelUpdate;
    private JPanel panel_MacAddress;
    /**
     * panel_mqtt_client and panel_dc are created when the fields are initialized and styled in the
     * constructor. They share the same bounds on tab_Cloud, and the "cloud" action and reloadData
     * show at most one of them at a time.
     */
    private JPanel panel_mqtt_client = new JPanel();
    private JPanel panel_dc = new JPanel();
//Lora
    private JPanel panel_generictopics;
    /**
     * Both topic panels are shown for gateway types 1 and 2 and hidden otherwise, or when the
     * device has no LoRa license.
     */
    private JPanel panel_upload_topics;
    /**
     * Combo boxes
     */
    private JComboBox<String> cb_xmlfile;
    /**
     * For the EnOcean and LoRa combos, index 0 is the Enable text and index 1 is the Disable text.
     * storeData maps index 0 to active=true and reloadData maps it back, so reordering the items
     * would invert the stored flag.
     */
    private JComboBox<String> cb_enocean_enable;
    private JComboBox<String> cb_lora_enable;
    private JComboBox<String> cb_hub_enable;
    /**
     * The selected index of cb_cloud is stored as the device's cloud type. reloadData selects the
     * device value directly, so that value must lie in 0..3, or JComboBox rejects the index with
     * an IllegalArgumentException.
     */
    private JComboBox<String> cb_cloud;
    private JComboBox<String> cb_lora_gw_type;
    private JComboBox<String> cb_dc_send_freq;
    /*
     * Labels
     */
    private JLabel lb_bacnet_id;
    private JLabel lblKey2;
    private JLabel lblKey1;
    private JLabel lblKey3;
    private JLabel lblBaseID;
    private JLabel lblFreq;
    private JLabel lblVortexUplinkTopic;
    /**
     * The tabbed pane
     */
    private JTabbedPane stc4Pane;
    /**
     * The tabs on the tabbed pane
     */
    private JPanel tab_Network;
    /**
     * The tabs are added in the order Network, Config, Gateway, Cloud, Sensors, Points, Backup,
     * which gives them tab indexes 0 to 6.
     */
    private JPanel tab_Config;
    private JPanel tab_Sensors;
    private JPanel tab_Points;
    private JPanel tab_Cloud;
    private JPanel tab_Gateway;
    private JPanel tab_Backup;

    /**
     * Builds every component with absolute bounds and leaves the device-dependent buttons
     * disabled, since no device is set yet. It finishes by calling setDHCP, so the initially
     * checked DHCP box disables all twelve address spinners before the pane is first shown.
     */
    public TKO_STCBACnet_4_Adv() {
        /*
         * Set the tabbed pane
         */
        stc4Pane = new JTabbedPane(SwingConstants.TOP);
        stc4Pane.setBounds(5, 5, 430, 627);
        stc4Pane.setFont(stc4Pane.getFont().deriveFont(10.0f));

        tab_Network = new JPanel();
        stc4Pane.addTab(language.getProperty("STC4Pane.tab1"), null, tab_Network, null);
        // Each tab uses a null layout, so every child needs its own setBounds. A child added
        // without bounds would keep a zero size and not appear.
        tab_Network.setLayout(null);

        tab_Config = new JPanel();
        stc4Pane.addTab(language.getProperty("STC4Pane.tab2"), null, tab_Config, null);
        tab_Config.setLayout(null);

        tab_Gateway = new JPanel();
        stc4Pane.addTab(language.getProperty("STC4Pane.tab3"), null, tab_Gateway, null);
        tab_Gateway.setLayout(null);

        tab_Cloud = new JPanel();
        stc4Pane.addTab(language.getProperty("STC4Pane.tab4"), null, tab_Cloud, null);
        tab_Cloud.setLayout(null);

        tab_Sensors = new JPanel();
        stc4Pane.addTab(language.getProperty("STC4Pane.tab5"), null, tab_Sensors, null);
        tab_Sensors.setLayout(null);

        tab_Points = new JPanel();
        stc4Pane.addTab(language.getProperty("STC4Pane.tab6"), null, tab_Points, null);
        tab_Points.setLayout(null);

        tab_Backup = new JPanel();
        stc4Pane.addTab(language.getProperty("STC4Pane.tab7"), null, tab_Backup, null);
        tab_Backup.setLayout(null);

        /*
         * The settings on the Tabbed Pane (Network)
         */
        panel_network = new JPanel();
        panel_network.setToolTipText(language.getProperty("STC4Pane.PanelNetwork.Tooltip"));
        panel_network.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelNetwork"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_network.setLayout(null);
        panel_network.setBounds(0, 1, 425, 55);
        tab_Network.add(panel_network);

        //DHCP
        cBox_DHCP = new JCheckBox(language.getProperty("STC4Pane.cb_DHCP"));
        cBox_DHCP.setToolTipText(language.getProperty("STC4Pane.cb_DHCP.Tooltip"));
        cBox_DHCP.setHorizontalAlignment(SwingConstants.LEFT);
        cBox_DHCP.setBounds(119, 18, 284, 23);
        // Starts checked. Together with the setDHCP call at the end of the constructor, this means
        // the address spinners are disabled until a device with DHCP off is loaded or the box is
        // cleared.
        cBox_DHCP.setSelected(true);
        // The "dhcp" command makes actionPerformed call setDHCP, which re-enables or disables the
        // twelve spinners to match the box.
        cBox_DHCP.setActionCommand("dhcp");
        cBox_DHCP.addActionListener(this);
        panel_network.add(cBox_DHCP);

        //Control pane
        panel_control = new JPanel();
        panel_control.setToolTipText(language.getProperty("STC4Pane.PanelControl.advanced.Tooltip"));
        panel_control.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelControl.advanced"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_control.setLayout(null);
        panel_control.setBounds(0, 473, 425, 122);
        tab_Network.add(panel_control);

        //key combination panel
        //Reset btn
        btnRESET = new JButton(language.getProperty("STC4Pane.btn_Reboot"));
        btnRESET.setToolTipText(language.getProperty("STC4Pane.btn_Reboot.Tooltip"));
        btnRESET.setBounds(10, 39, 90, 30);
        panel_control.add(btnRESET);
        btnRESET.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on"))));
        btnRESET.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on_h"))));
        // Stays disabled until reloadData calls setEnabled(true), which happens only for a loaded
        // device whose EnOcean ID is not -1.
        btnRESET.setEnabled(false);
        btnRESET.setActionCommand("reset");
        
        //Change ID
        btnCHID = new JButton(language.getProperty("STC4Pane.btn_ChangeID"));
        btnCHID.setToolTipText(language.getProperty("STC4Pane.btn_ChangeID.Tooltip"));
        btnCHID.setFont(btnCHID.getFont().deriveFont(8.0f));
        btnCHID.setBounds(10, 80, 90, 30);
        panel_control.add(btnCHID);
        btnCHID.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log"))));
        btnCHID.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
        btnCHID.setEnabled(false);
        btnCHID.setActionCommand("chid");

        textField_Key1 = new JPasswordField();
        textField_Key1.setToolTipText(language.getProperty("STC4Pane.tf_Key.Tooltip"));
        textField_Key1.setBounds(375, 28, 40, 20);
        panel_control.add(textField_Key1);
        textField_Key1.setColumns(10);
        // All three key fields get the same CheckDocumentInteger setup. storeData later turns the
        // password characters into a String and parses them as an int.
        textField_Key1.setDocument(new CheckDocumentInteger(3, 255, 0));
        textField_Key1.setHorizontalAlignment(JTextField.CENTER);

        textField_Key2 = new JPasswordField();
        textField_Key2.setToolTipText(language.getProperty("STC4Pane.tf_Key.Tooltip"));
        textField_Key2.setBounds(375, 59, 40, 20);
        panel_control.add(textField_Key2);
        textField_Key2.setColumns(10);
        textField_Key2.setDocument(new CheckDocumentInteger(3, 255, 0));
        textField_Key2.setHorizontalAlignment(JTextField.CENTER);

        textField_Key3 = new JPasswordField();
        textField_Key3.setToolTipText(language.getProperty("STC4Pane.tf_Key.Tooltip"));
        textField_Key3.setBounds(375, 90, 40, 20);
        panel_control.add(textField_Key3);
        textField_Key3.setColumns(10);
        textField_Key3.setDocument(new CheckDocumentInteger(3, 255, 0));
        textField_Key3.setHorizontalAlignment(JTextField.CENTER);

        lblKey1 = new JLabel(language.getProperty("STC4Pane.lbl_key1"));
        lblKey1.setHorizontalAlignment(JLabel.RIGHT);
        lblKey1.setBounds(319, 31, 46, 14);
        panel_control.add(lblKey1);

        lblKey2 = new JLabel(language.getProperty("STC4Pane.lbl_key2"));
        lblKey2.setHorizontalAlignment(JLabel.RIGHT);
        lblKey2.setBounds(319, 62, 46, 14);
        panel_control.add(lblKey2);

        lblKey3 = new JLabel(language.getProperty("STC4Pane.lbl_key3"));
        lblKey3.setHorizontalAlignment(JLabel.RIGHT);
        lblKey3.setBounds(319, 93, 46, 14);
        panel_control.add(lblKey3);

        //Message Textfield
        tf_Message = new JTextField();
        tf_Message.setToolTipText(language.getProperty("STC4Pane.tf_message.Tooltip"));
        tf_Message.setText(language.getProperty("STC4Pane.tf_message.nc"));
        tf_Message.setHorizontalAlignment(SwingConstants.CENTER);
        tf_Message.setFocusable(false);
        tf_Message.setEditable(false);
        tf_Message.setColumns(10);
        tf_Message.setBounds(106, 39, 198, 30);
        // Starts in the not-connected colors and text, the same state reloadData produces for a
        // null device or status 0.
        tf_Message.setBackground(fwBack);
        tf_Message.setForeground(fwFore);
        panel_control.add(tf_Message);

        //Factory reset
        btnFACTORY = new JButton(language.getProperty("STC4Pane.btn_Factory"));
        btnFACTORY.setToolTipText(language.getProperty("STC4Pane.btn_Factory.Tooltip"));
        btnFACTORY.setEnabled(false);
        btnFACTORY.setActionCommand("factory");
        btnFACTORY.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_settings"))));
        btnFACTORY.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_settings_h"))));
        btnFACTORY.setBounds(105, 80, 80, 30);
        btnFACTORY.addActionListener(this);
        panel_control.add(btnFACTORY);

        //EDE
        btnEDE = new JButton(language.getProperty("STC4Pane.btn_EDE"));
        btnEDE.setToolTipText(language.getProperty("STC4Pane.btn_EDE.Tooltip"));
        btnEDE.setEnabled(false);
        btnEDE.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_ede"))));
        btnEDE.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_ede_h"))));
        btnEDE.setActionCommand("ede");
        btnEDE.addActionListener(this);
        btnEDE.setBounds(195, 79, 110, 30);
        panel_control.add(btnEDE);

        //IP - Address
        panel_bapip = new JPanel();
        panel_bapip.setLayout(null);
        panel_bapip.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelBEGIP"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_bapip.setBounds(0, 61, 425, 55);
        tab_Network.add(panel_bapip);

        //Subnet - Mask
        panel_subnet = new JPanel();
        panel_subnet.setLayout(null);
        panel_subnet.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelBEGSubnet"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_subnet.setBounds(0, 121, 425, 55);
        tab_Network.add(panel_subnet);

        //Gateway
        panel_gateway = new JPanel();
        panel_gateway.setLayout(null);
        panel_gateway.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelBEGGateway"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_gateway.setBounds(0, 181, 425, 55);
        tab_Network.add(panel_gateway);

        //IP-Adresse
        spin_IPAddress[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
        spin_IPAddress[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
        spin_IPAddress[2] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
        spin_IPAddress[3] = new JSpinner(new SpinnerNumberModel(168, 0, 254, 1));

        //Subnet
        spin_Subnet[0] = new JSpinner(new SpinnerNumberModel(255, 1, 255, 1));
        spin_Subnet[1] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
        spin_Subnet[2] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
        spin_Subnet[3] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));

        //Gateway
        spin_Gateway[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
        spin_Gateway[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
        spin_Gateway[2] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
        spin_Gateway[3] = new JSpinner(new SpinnerNumberModel(1, 0, 254, 1));

        for (int i = 0; i < 4; i++) {
            spin_IPAddress[i].setToolTipText(language.getProperty("STC4Pane.tf_begIP.Tooltip"));
            // The x position is 169 + i*64, giving 169, 233, 297 and 361. The last spinner ends at
            // 361 + 54 = 415, inside the 425-wide panel, and all three rows use the same positions
            // so the octets line up in columns.
            spin_IPAddress[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
            panel_bapip.add(spin_IPAddress[i]);

            spin_Subnet[i].setToolTipText(language.getProperty("STC4Pane.tf_begSubnet.Tooltip"));
            spin_Subnet[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
            panel_subnet.add(spin_Subnet[i]);

            spin_Gateway[i].setToolTipText(language.getProperty("STC4Pane.tf_begGateway.Tooltip"));
            spin_Gateway[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
            panel_gateway.add(spin_Gateway[i]);
        }

        //Hostname
        panel_hostname = new JPanel();
        panel_hostname.setLayout(null);
        panel_hostname.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelBEGHostname"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_hostname.setBounds(0, 241, 425, 55);
        tab_Network.add(panel_hostname);

        tf_Hostname = new JTextField();
        tf_Hostname.setToolTipText(language.getProperty("STC4Pane.tf_begHostname.Tooltip"));
        tf_Hostname.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_Hostname.setColumns(10);
        tf_Hostname.setBounds(169, 15, 246, 30);
        panel_hostname.add(tf_Hostname);

        ////////////////// SD Card
        JPanel panel_sd = new JPanel();
        panel_sd.setBorder(new TitledBorder(null, language.getProperty("STC4Pane.PanelSD"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_sd.setToolTipText(language.getProperty("STC4Pane.PanelSD.Tooltip"));
        panel_sd.setBounds(0, 301, 425, 55);
        panel_sd.setLayout(null);
        tab_Network.add(panel_sd);

        // SD CArd
        chkbox_SDCard = new JCheckBox(language.getProperty("STC4Pane.SDCard"), true);
        chkbox_SDCard.setHorizontalAlignment(SwingConstants.LEFT);
        chkbox_SDCard.setBounds(119, 18, 284, 23);
        // Disabled so the user cannot toggle it; only reloadData changes it.
        chkbox_SDCard.setEnabled(false);
        panel_sd.add(chkbox_SDCard);
        
        /*
         * The settings on the Tabbed Pane (Config)
         */
        //BACnet
        panel_bacnet = new JPanel();
        panel_bacnet.setLayout(null);
        panel_bacnet.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelBACnet"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_bacnet.setBounds(0, 10, 425, 200);
        tab_Config.add(panel_bacnet);

        // The BACnet ID model allows 1..4194302 with a default of 123. storeData commits any typed
        // text first, then stores getValue as an Integer through setBacnet_id.
        spin_bacnet_id = new JSpinner(new SpinnerNumberModel(123, 1, 4194302, 1));
        spin_bacnet_id.setBounds(121, 30, 294, 30);
        spin_bacnet_id.setToolTipText(language.getProperty("STC4Pane.PanelBACnet.ID.Tooltip"));
        panel_bacnet.add(spin_bacnet_id);

        lb_bacnet_id = new JLabel(language.getProperty("STC4Pane.PanelBACnet.ID.lbl"));
        lb_bacnet_id.setHorizontalAlignment(SwingConstants.LEFT);
        lb_bacnet_id.setBounds(10, 38, 85, 14);
        panel_bacnet.add(lb_bacnet_id);

        tf_bacnet_name = new JTextField();
        tf_bacnet_name.setToolTipText(language.getProperty("STC4Pane.PanelBACnet.Name.Tooltip"));
        tf_bacnet_name.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_bacnet_name.setColumns(10);
        tf_bacnet_name.setBounds(121, 70, 294, 30);
        panel_bacnet.add(tf_bacnet_name);

        JLabel lb_bacnet_name = new JLabel(language.getProperty("STC4Pane.PanelBACnet.Name.lbl"));
        lb_bacnet_name.setBounds(10, 78, 78, 14);
        panel_bacnet.add(lb_bacnet_name);

        tf_bacnet_location = new JTextField();
        tf_bacnet_location.setBounds(121, 150, 294, 30);
        panel_bacnet.add(tf_bacnet_location);
        // The document is installed before any text is set and is built with 20. The field starts
        // disabled and reloadData enables it once a device is present.
        tf_bacnet_location.setDocument(new CheckDocumentMaxLenght(20));
        tf_bacnet_location.setEnabled(false);
        tf_bacnet_location.setToolTipText(language.getProperty("STC4Pane.PanelBACnet.Location.Tooltip"));
        tf_bacnet_location.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_bacnet_location.setColumns(10);

        JLabel lb_bacnet_location = new JLabel(language.getProperty("STC4Pane.PanelBACnet.Location.lbl"));
        lb_bacnet_location.setBounds(10, 158, 105, 14);
        panel_bacnet.add(lb_bacnet_location);

        tf_bacnet_desc = new JTextField();
        tf_bacnet_desc.setToolTipText(language.getProperty("STC4Pane.PanelBACnet.Description.Tooltip"));
        tf_bacnet_desc.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_bacnet_desc.setColumns(10);
        tf_bacnet_desc.setBounds(121, 110, 294, 30);
        panel_bacnet.add(tf_bacnet_desc);

        JLabel lb_bacnet_desc = new JLabel(language.getProperty("STC4Pane.PanelBACnet.Description.lbl"));
        lb_bacnet_desc.setBounds(10, 118, 105, 14);
        panel_bacnet.add(lb_bacnet_desc);

        //Features
        JPanel panel_features = new JPanel();
        panel_features.setLayout(null);
        panel_features.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelsFeatures"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_features.setToolTipText(language.getProperty("STC4Pane.PanelsFeatures.Tooltip"));
        panel_features.setBounds(0, 215, 425, 160);
        tab_Config.add(panel_features);

        // setSelectedIndex(0) is called twice on the same combo with nothing in between that
        // changes it, so the second call leaves the same selection.
        cb_enocean_enable = new JComboBox<>();
        cb_enocean_enable.addItem(language.getProperty("STC4Pane.cb.Enable"));
        cb_enocean_enable.addItem(language.getProperty("STC4Pane.cb.Disable"));
        cb_enocean_enable.setSelectedIndex(0);
        ((JLabel) cb_enocean_enable.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        cb_enocean_enable.setToolTipText(language.getProperty("STC4Pane.Features.EnOcean.Toolip"));
        cb_enocean_enable.setSelectedIndex(0);
        cb_enocean_enable.setBounds(225, 28, 190, 30);
        panel_features.add(cb_enocean_enable);

        cb_lora_enable = new JComboBox<>();
        cb_lora_enable.addItem(language.getProperty("STC4Pane.cb.Enable"));
        cb_lora_enable.addItem(language.getProperty("STC4Pane.cb.Disable"));
        cb_lora_enable.setSelectedIndex(0);
        ((JLabel) cb_lora_enable.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        cb_lora_enable.setToolTipText(language.getProperty("STC4Pane.Features.LoRa.Toolip"));
        cb_lora_enable.setSelectedIndex(0);
        cb_lora_enable.setBounds(225, 69, 190, 30);
        panel_features.add(cb_lora_enable);

        // The hub combo index goes straight into setSensorExChange. reloadData passes
        // getSensorExchange back into setSelectedIndex, so the device value must be 0, 1 or 2.
        cb_hub_enable = new JComboBox<>();
        cb_hub_enable.addItem(language.getProperty("STC4Pane.cb.Disable"));
        cb_hub_enable.addItem(language.getProperty("STC4Pane.cb.unidir"));
        cb_hub_enable.addItem(language.getProperty("STC4Pane.cb.bidir"));
        cb_hub_enable.setSelectedIndex(0);
        ((JLabel) cb_hub_enable.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        cb_hub_enable.setToolTipText(language.getProperty("STC4Pane.Features.Hub.Toolip"));
        cb_hub_enable.setSelectedIndex(0);
        cb_hub_enable.setBounds(225, 110, 190, 30);
        panel_features.add(cb_hub_enable);

        JLabel lblEnOcean = new JLabel(language.getProperty("STC4Pane.Features.EnOcean.lbl"));
        lblEnOcean.setBounds(10, 36, 78, 14);
        panel_features.add(lblEnOcean);
        JLabel lblLoRa = new JLabel(language.getProperty("STC4Pane.Features.LoRa.lbl"));
        lblLoRa.setBounds(10, 77, 78, 14);
        panel_features.add(lblLoRa);
        JLabel lblHub = new JLabel(language.getProperty("STC4Pane.Features.Hub.lbl"));
        lblHub.setBounds(10, 118, 148, 14);
        panel_features.add(lblHub);

        /*
         * XML-File settings
         */
        panel_xmlFile = new JPanel();
        panel_xmlFile.setLayout(null);
        panel_xmlFile.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelXML"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_xmlFile.setBounds(0, 380, 425, 75);
        tab_Config.add(panel_xmlFile);

        // The two XML choices map to indexes 0 and 1, which storeData sends to setXMLFileType.
        // reloadData selects getXMLFileType, so that value must also be 0 or 1.
        cb_xmlfile = new JComboBox<>();
        cb_xmlfile.addItem(language.getProperty("STC4Pane.PanelXML.cb_xml.0"));
        cb_xmlfile.addItem(language.getProperty("STC4Pane.PanelXML.cb_xml.1"));
        cb_xmlfile.setToolTipText(language.getProperty("STC4Pane.PanelXML.Tooltip"));
        cb_xmlfile.setSelectedIndex(0);
        cb_xmlfile.setBounds(225, 25, 190, 30);
        ((JLabel) cb_xmlfile.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        panel_xmlFile.add(cb_xmlfile);

        // The group spinner allows 0..255. storeData stores it as an Integer through setGroup.
        spGroup = new JSpinner();
        spGroup.setModel(new SpinnerNumberModel(0, 0, 255, 1));
        spGroup.setToolTipText(language.getProperty("STC4Pane.PanelGroup.Tooltip"));
        spGroup.setBounds(10, 25, 62, 30);
        panel_xmlFile.add(spGroup);

        //Infopane
        panel_Device_Info = new JPanel();
        panel_Device_Info.setBorder(new TitledBorder(null, language.getProperty("STC4Pane.InfoPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_Device_Info.setBounds(0, 462, 425, 105);
        panel_Device_Info.setToolTipText(language.getProperty("STC4Pane.InfoPane.Tootltip"));
        panel_Device_Info.setLayout(null);
        tab_Config.add(panel_Device_Info);

        // The base ID and frequency fields are neither editable nor focusable. reloadData writes
        // them from the device and storeData never reads them.
        tf_BaseID = new JTextField();
        tf_BaseID.setFocusable(false);
        tf_BaseID.setEditable(false);
        tf_BaseID.setBounds(10, 45, 270, 30);
        tf_BaseID.setColumns(10);
        tf_BaseID.setHorizontalAlignment(SwingConstants.CENTER);
        panel_Device_Info.add(tf_BaseID);

        tf_Freq = new JTextField();
        tf_Freq.setEditable(false);
        tf_Freq.setFocusable(false);
        tf_Freq.setBounds(285, 45, 130, 30);
        tf_Freq.setColumns(10);
        tf_Freq.setHorizontalAlignment(SwingConstants.CENTER);
        panel_Device_Info.add(tf_Freq);

        lblBaseID = new JLabel(language.getProperty("STC4Pane.BaseID.lbl"));
        lblBaseID.setHorizontalAlignment(SwingConstants.CENTER);
        lblBaseID.setBounds(10, 25, 270, 14);
        panel_Device_Info.add(lblBaseID);

        lblFreq = new JLabel(language.getProperty("STC4Pane.Frequency.lbl"));
        lblFreq.setHorizontalAlignment(SwingConstants.CENTER);
        lblFreq.setBounds(285, 25, 130, 14);
        panel_Device_Info.add(lblFreq);

        //Mac addresse
        panel_MacAddress = new JPanel();
        panel_MacAddress.setLayout(null);
        panel_MacAddress.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelMacAddress"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_MacAddress.setBounds(0, 366, 425, 95);
        tab_Network.add(panel_MacAddress);

        // The MAC address field is read-only and filled only from device.getMacAddress in
        // reloadData.
        tf_MacAddress = new JTextField();
        tf_MacAddress.setFont(new Font("Tahoma", Font.PLAIN, 17));
        tf_MacAddress.setHorizontalAlignment(SwingConstants.CENTER);
        tf_MacAddress.setEditable(false);
        tf_MacAddress.setBounds(10, 26, 405, 47);
        tf_MacAddress.setToolTipText(language.getProperty("STC4Pane.PanelMacAddress.Tooltip"));
        panel_MacAddress.add(tf_MacAddress);
        tf_MacAddress.setColumns(10);

        //Register the button-listener
        btnCHID.addActionListener(this);
        btnRESET.addActionListener(this);
        /*
         * The gateway tab
         */
        
        panel_generictopics = new JPanel();
        // The constructor leaves both topic panels visible. Only the "gateway" action, a
        // reloadData with a device of type other than 1 or 2, or a device without a LoRa license
        // hides them.
        panel_generictopics.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.LoRa.DownloadTopic.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_generictopics.setBounds(0, 151, 425, 170);
        tab_Gateway.add(panel_generictopics);
        panel_generictopics.setLayout(null);

        tf_ack = new JTextField();
        tf_ack.setToolTipText(language.getProperty("STC4Pane.LoRa.DownloadTopic.Ack.Tooltip"));
        tf_ack.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_ack.setColumns(10);
        tf_ack.setBounds(150, 115, 265, 30);
        panel_generictopics.add(tf_ack);

        JLabel lblAckTopic = new JLabel(language.getProperty("STC4Pane.LoRa.DownloadTopic.Ack.lbl"));
        lblAckTopic.setHorizontalAlignment(SwingConstants.LEFT);
        lblAckTopic.setBounds(10, 123, 130, 14);
        panel_generictopics.add(lblAckTopic);

        //Downlink intern
        tf_downlink = new JTextField();
        tf_downlink.setToolTipText(language.getProperty("STC4Pane.LoRa.DownloadTopic.Dl.Tooltip"));
        tf_downlink.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_downlink.setColumns(10);
        tf_downlink.setBounds(150, 25, 265, 30);
        // Not editable. Its text comes from device.getLora_downlink in the "gateway" action and in
        // reloadData, and storeData never reads it back.
        tf_downlink.setEditable(false);
        panel_generictopics.add(tf_downlink);

        JLabel lblHubDownlinkTopic = new JLabel(language.getProperty("STC4Pane.LoRa.DownloadTopic.Dl.lbl"));
        lblHubDownlinkTopic.setHorizontalAlignment(SwingConstants.LEFT);
        lblHubDownlinkTopic.setBounds(10, 33, 100, 14);
        panel_generictopics.add(lblHubDownlinkTopic);

        //Join topic
        tf_join = new JTextField();
        tf_join.setToolTipText(language.getProperty("STC4Pane.LoRa.DownloadTopic.Join.Tooltip"));
        tf_join.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_join.setColumns(10);
        tf_join.setBounds(150, 70, 265, 30);
        panel_generictopics.add(tf_join);

        JLabel lblHubJoinTopic = new JLabel(language.getProperty("STC4Pane.LoRa.DownloadTopic.Join.lbl"));
        lblHubJoinTopic.setHorizontalAlignment(SwingConstants.LEFT);
        lblHubJoinTopic.setBounds(10, 78, 100, 14);
        panel_generictopics.add(lblHubJoinTopic);

        panel_upload_topics = new JPanel();
        panel_upload_topics.setBounds(0, 343, 425, 217);
        tab_Gateway.add(panel_upload_topics);
        panel_upload_topics.setLayout(null);

        panel_upload_topics.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, new Color(255, 255, 255), new Color(160, 160, 160)), language.getProperty("STC4Pane.LoRa.UplinkTopic.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));

        //Uplink Vortex
        tf_vortex_uplink = new JTextField();
        tf_vortex_uplink.setToolTipText(language.getProperty("STC4Pane.LoRa.UplinkTopic.Vortex.Tooltip"));
        tf_vortex_uplink.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_vortex_uplink.setColumns(10);
        // The vortex uplink field stays enabled for every gateway type. The "gateway" action
        // overwrites it with getDefaultVortex_uplink each time it runs, which replaces whatever
        // the user typed.
        tf_vortex_uplink.setBounds(150, 25, 265, 30);
        panel_upload_topics.add(tf_vortex_uplink);

        lblVortexUplinkTopic = new JLabel(language.getProperty("STC4Pane.LoRa.UplinkTopic.Vortex.lbl"));
        lblVortexUplinkTopic.setHorizontalAlignment(SwingConstants.LEFT);
        lblVortexUplinkTopic.setBounds(10, 33, 100, 14);
        panel_upload_topics.add(lblVortexUplinkTopic);

        //bridge uplink
        tf_hub_uplink = new JTextField();
        tf_hub_uplink.setBounds(150, 70, 265, 30);
        panel_upload_topics.add(tf_hub_uplink);
        tf_hub_uplink.setToolTipText(language.getProperty("STC4Pane.LoRa.UplinkTopic.Bridge.Tooltip"));
        tf_hub_uplink.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_hub_uplink.setColumns(10);

        JLabel lblHubUplinkTopic = new JLabel(language.getProperty("STC4Pane.LoRa.UplinkTopic.Bridge.lbl"));
        lblHubUplinkTopic.setBounds(10, 78, 100, 14);
        panel_upload_topics.add(lblHubUplinkTopic);
        lblHubUplinkTopic.setHorizontalAlignment(SwingConstants.LEFT);

        //Tko uplink
        tf_tko_uplink = new JTextField();
        tf_tko_uplink.setBounds(150, 115, 265, 30);
        panel_upload_topics.add(tf_tko_uplink);
        tf_tko_uplink.setToolTipText(language.getProperty("STC4Pane.LoRa.UplinkTopic.TKO.Tooltip"));
        tf_tko_uplink.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_tko_uplink.setColumns(10);

        JLabel lblTkoUplinkTopic = new JLabel(language.getProperty("STC4Pane.LoRa.UplinkTopic.TKO.lbl"));
        lblTkoUplinkTopic.setBounds(10, 123, 100, 14);
        panel_upload_topics.add(lblTkoUplinkTopic);
        lblTkoUplinkTopic.setHorizontalAlignment(SwingConstants.LEFT);

        //Lora uplink
        tf_lora_uplink = new JTextField();
        tf_lora_uplink.setBounds(150, 160, 265, 30);
        panel_upload_topics.add(tf_lora_uplink);
        tf_lora_uplink.setToolTipText(language.getProperty("STC4Pane.LoRa.UplinkTopic.GEN.Tooltip"));
        tf_lora_uplink.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_lora_uplink.setColumns(10);

        JLabel lblLoraUplinkTopic = new JLabel(language.getProperty("STC4Pane.LoRa.UplinkTopic.GEN.lbl"));
        lblLoraUplinkTopic.setBounds(10, 168, 100, 14);
        panel_upload_topics.add(lblLoraUplinkTopic);
        lblLoraUplinkTopic.setHorizontalAlignment(SwingConstants.LEFT);

        /*
         * Type of gateway
         */
        JPanel panel_lora_gw_type = new JPanel();
        panel_lora_gw_type.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.LoRa.Gateway.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_lora_gw_type.setBounds(0, 11, 425, 75);
        tab_Gateway.add(panel_lora_gw_type);
        panel_lora_gw_type.setLayout(null);

        // The selected index is the gateway type: 0 is the disabled entry, and 1 and 2 are the two
        // named gateway kinds. The "gateway" action writes the index to the device immediately,
        // not only when storeData runs.
        cb_lora_gw_type = new JComboBox<>();
        cb_lora_gw_type.addItem(language.getProperty("STC4Pane.Cloud.Disabled"));
        cb_lora_gw_type.addItem("MileSight");
        cb_lora_gw_type.addItem("Helium");
        cb_lora_gw_type.setSelectedIndex(0);
        ((JLabel) cb_lora_gw_type.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        cb_lora_gw_type.setToolTipText(language.getProperty("STC4Pane.LoRa.Gateway.Tooltip"));
        cb_lora_gw_type.setBounds(225, 25, 190, 30);
        cb_lora_gw_type.setActionCommand("gateway");
        cb_lora_gw_type.addActionListener(this);
        panel_lora_gw_type.add(cb_lora_gw_type);



        /*
         * The last panel
         */
        //The sensor tab
        pane_Sensors = new STC4_Sensor_Pane();
        // Dropping onto the sensor pane stays off until reloadData finds a device with an EnOcean
        // ID other than -1.
        objectPane_Sensors = pane_Sensors.getScrollPane();
        objectPane_Sensors.setEnabled(false);
        pane_Sensors.setDropEnabled(false);
        objectPane_Sensors.setBounds(10, 10, 400, 480);
        tab_Sensors.add(objectPane_Sensors);

        //The point tab
        pane_Points = new STC4_Point_Pane();        
        // The points scroll pane is added to tab_Points after the refresh button, and the two do
        // not overlap: the pane ends at y=560 and the button starts at y=565.
        objectPane_Points = pane_Points.getScrollPane();
        objectPane_Points.setEnabled(false);
        objectPane_Points.setBounds(10, 10, 400, 550);

        //Button
        btnRefresh_Points = new JButton(language.getProperty("STC4Pane.Points.Refresh.Title"));
        btnRefresh_Points.setToolTipText(language.getProperty("STC4Pane.Points.Refresh.Tooltip"));
        btnRefresh_Points.setBounds(10, 565, 100, 30);
        btnRefresh_Points.addActionListener(this);
        btnRefresh_Points.setActionCommand("refresh_points");
        tab_Points.add(btnRefresh_Points);

        tab_Points.add(objectPane_Points);

        //Checkbox
        cb_InitUnreliable = new JCheckBox(language.getProperty("STC4Pane.Points.Init.Title"));
        cb_InitUnreliable.setToolTipText(language.getProperty("STC4Pane.Points.Init.Tooltip"));
        cb_InitUnreliable.setBounds(291, 569, 117, 23);
        tab_Points.add(cb_InitUnreliable);
        /*
         * The cloud tab
         */
        JPanel panel_morgenone = new JPanel();
        panel_morgenone.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.Cloud.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_morgenone.setBounds(0, 10, 425, 75);
        tab_Cloud.add(panel_morgenone);
        panel_morgenone.setLayout(null);

        // The four cloud items are fixed strings at indexes 0..3. The "cloud" action only switches
        // panel visibility; the type itself reaches the device in storeData through setCloud_type.
        cb_cloud = new JComboBox<>();
        cb_cloud.addItem("Disabled");
        cb_cloud.addItem("DataCake");
        cb_cloud.addItem("MQTT Client");
        cb_cloud.addItem("MQTT Broker");
        cb_cloud.setSelectedIndex(0);
        ((JLabel) cb_cloud.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        cb_cloud.setToolTipText(language.getProperty("STC4Pane.Cloud.Tooltip"));
        cb_cloud.setBounds(225, 25, 190, 30);
        cb_cloud.setActionCommand("cloud");
        cb_cloud.addActionListener(this);
        panel_morgenone.add(cb_cloud);

        /*
         * MQTT Client
         */
        panel_mqtt_client.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.Cloud.MQTT.Client.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_mqtt_client.setBounds(0, 95, 425, 390);
        panel_mqtt_client.setLayout(null);
        panel_mqtt_client.setVisible(false);
        tab_Cloud.add(panel_mqtt_client);

        tf_mqtt_broker = new JTextField();
        tf_mqtt_broker.setToolTipText(language.getProperty("STC4Pane.Cloud.MQTT.Client.Broker.Tooltip"));
        tf_mqtt_broker.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_mqtt_broker.setColumns(10);
        tf_mqtt_broker.setBounds(150, 25, 265, 30);
        panel_mqtt_client.add(tf_mqtt_broker);

        tf_mqtt_user = new JTextField();
        tf_mqtt_user.setToolTipText(language.getProperty("STC4Pane.Cloud.MQTT.Client.User.Tooltip"));
        tf_mqtt_user.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_mqtt_user.setColumns(10);
        tf_mqtt_user.setBounds(150, 70, 265, 30);
        panel_mqtt_client.add(tf_mqtt_user);

        tf_mqtt_password = new JPasswordField();
        tf_mqtt_password.setToolTipText(language.getProperty("STC4Pane.Cloud.MQTT.Client.Password.Tooltip"));
        tf_mqtt_password.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_mqtt_password.setColumns(10);
        tf_mqtt_password.setBounds(150, 115, 265, 30);
        panel_mqtt_client.add(tf_mqtt_password);

        // Built as a JPasswordField although the field is declared as JTextField, so the client ID
        // is shown masked. storeData reads it through getText like the other text fields.
        tf_mqtt_clientid = new JPasswordField();
        tf_mqtt_clientid.setToolTipText(language.getProperty("STC4Pane.Cloud.MQTT.Client.ID.Tooltip"));
        tf_mqtt_clientid.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_mqtt_clientid.setColumns(10);
        tf_mqtt_clientid.setBounds(150, 160, 265, 30);
        panel_mqtt_client.add(tf_mqtt_clientid);

        tf_mqtt_topic = new JTextField();
        tf_mqtt_topic.setToolTipText(language.getProperty("STC4Pane.Cloud.MQTT.Client.Pub.Tooltip"));
        tf_mqtt_topic.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_mqtt_topic.setColumns(10);
        tf_mqtt_topic.setBounds(150, 205, 265, 30);
        panel_mqtt_client.add(tf_mqtt_topic);

        tf_mqtt_subtopic = new JTextField();
        tf_mqtt_subtopic.setToolTipText(language.getProperty("STC4Pane.Cloud.MQTT.Client.Sub.Tooltip"));
        tf_mqtt_subtopic.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_mqtt_subtopic.setColumns(10);
        tf_mqtt_subtopic.setBounds(150, 250, 265, 30);
        panel_mqtt_client.add(tf_mqtt_subtopic);

        // The QoS spinner allows 0..2. storeData sends it to the device only for cloud index 2 and
        // writes 0 for the other indexes.
        spin_mqtt_qos = new JSpinner(new SpinnerNumberModel(0, 0, 2, 1));
        spin_mqtt_qos.setBounds(150, 295, 265, 30);
        spin_mqtt_qos.setToolTipText(language.getProperty("STC4Pane.Cloud.MQTT.Client.QOS.Tooltip"));
        panel_mqtt_client.add(spin_mqtt_qos);
        
        JLabel lblBroker = new JLabel(language.getProperty("STC4Pane.Cloud.MQTT.Client.Broker.lbl"));
        lblBroker.setHorizontalAlignment(SwingConstants.LEFT);
        lblBroker.setBounds(10, 33, 100, 14);
        panel_mqtt_client.add(lblBroker);
        
        JLabel lblUser = new JLabel(language.getProperty("STC4Pane.Cloud.MQTT.Client.User.lbl"));
        lblUser.setHorizontalAlignment(SwingConstants.LEFT);
        lblUser.setBounds(10, 78, 100, 14);
        panel_mqtt_client.add(lblUser);
        
        JLabel lblPassword = new JLabel(language.getProperty("STC4Pane.Cloud.MQTT.Client.Password.lbl"));
        lblPassword.setHorizontalAlignment(SwingConstants.LEFT);
        lblPassword.setBounds(10, 123, 100, 14);
        panel_mqtt_client.add(lblPassword);
        
        JLabel lblClientID = new JLabel(language.getProperty("STC4Pane.Cloud.MQTT.Client.ID.lbl"));
        lblClientID.setHorizontalAlignment(SwingConstants.LEFT);
        lblClientID.setBounds(10, 168, 100, 14);
        panel_mqtt_client.add(lblClientID);
        
        JLabel lblTopic = new JLabel(language.getProperty("STC4Pane.Cloud.MQTT.Client.Pub.lbl"));
        lblTopic.setHorizontalAlignment(SwingConstants.LEFT);
        lblTopic.setBounds(10, 213, 100, 14);
        panel_mqtt_client.add(lblTopic);
        
        JLabel lblSubTopic = new JLabel(language.getProperty("STC4Pane.Cloud.MQTT.Client.Sub.lbl"));
        lblSubTopic.setHorizontalAlignment(SwingConstants.LEFT);
        lblSubTopic.setBounds(10, 258, 100, 14);
        panel_mqtt_client.add(lblSubTopic);
        
        JLabel lblQOS = new JLabel(language.getProperty("STC4Pane.Cloud.MQTT.Client.QOS.lbl"));
        lblQOS.setHorizontalAlignment(SwingConstants.LEFT);
        lblQOS.setBounds(10, 303, 100, 14);
        panel_mqtt_client.add(lblQOS);

        /*
         * DataCake
         */
        panel_dc.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.Cloud.DC.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_dc.setBounds(0, 95, 425, 390);
        panel_dc.setLayout(null);
        panel_dc.setVisible(false);
        tab_Cloud.add(panel_dc);

        tf_dc_api_key = new JTextField();
        tf_dc_api_key.setFont(new Font("Tahoma", Font.PLAIN, 10));
        tf_dc_api_key.setToolTipText(language.getProperty("STC4Pane.Cloud.DC.API.Tooltip"));
        tf_dc_api_key.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_dc_api_key.setColumns(10);
        tf_dc_api_key.setBounds(150, 25, 265, 30);
        panel_dc.add(tf_dc_api_key);

        tf_dc_product_slug = new JTextField();
        tf_dc_product_slug.setToolTipText(language.getProperty("STC4Pane.Cloud.DC.Slug.Tooltip"));
        tf_dc_product_slug.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_dc_product_slug.setColumns(10);
        tf_dc_product_slug.setBounds(150, 70, 265, 30);
        panel_dc.add(tf_dc_product_slug);

        tf_dc_device_id = new JTextField();
        tf_dc_device_id.setToolTipText(language.getProperty("STC4Pane.Cloud.DC.ID.Tooltip"));
        tf_dc_device_id.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_dc_device_id.setColumns(10);
        tf_dc_device_id.setBounds(150, 115, 265, 30);
        panel_dc.add(tf_dc_device_id);

        cb_dc_send_freq = new JComboBox<>();
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.cov"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.1min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.2min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.3min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.4min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.5min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.6min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.7min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.8min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.9min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.10min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.15min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.30min"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.1hr"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.2hr"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.4hr"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.6hr"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.12hr"));
        cb_dc_send_freq.addItem(language.getProperty("STC4Pane.Cloud.DC.SendFreq.24hr"));

        // There are 19 entries and index 1 is the default. The device stores the index, not a
        // time: index 11 is the SendFreq.15min entry and index 18 is SendFreq.24hr, so reloadData
        // needs a device value in 0..18.
        cb_dc_send_freq.setSelectedIndex(1);
        cb_dc_send_freq.setToolTipText(language.getProperty("STC4Pane.Cloud.DC.SendFreq.Tooltip"));
        ((JLabel) cb_dc_send_freq.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        cb_dc_send_freq.setBounds(150, 160, 265, 30);
        panel_dc.add(cb_dc_send_freq);
        
        JLabel lblAPIKey = new JLabel(language.getProperty("STC4Pane.Cloud.DC.API.lbl"));
        lblAPIKey.setHorizontalAlignment(SwingConstants.LEFT);
        lblAPIKey.setBounds(10, 33, 100, 14);
        panel_dc.add(lblAPIKey);
        
        JLabel lblProductSlug = new JLabel(language.getProperty("STC4Pane.Cloud.DC.Slug.lbl"));
        lblProductSlug.setHorizontalAlignment(SwingConstants.LEFT);
        lblProductSlug.setBounds(10, 78, 100, 14);
        panel_dc.add(lblProductSlug);
        
        JLabel lblDeviceID = new JLabel(language.getProperty("STC4Pane.Cloud.DC.ID.lbl"));
        lblDeviceID.setHorizontalAlignment(SwingConstants.LEFT);
        lblDeviceID.setBounds(10, 123, 100, 14);
        panel_dc.add(lblDeviceID);
        
        JLabel lblSendFreq = new JLabel(language.getProperty("STC4Pane.Cloud.DC.SendFreq.lbl"));
        lblSendFreq.setHorizontalAlignment(SwingConstants.LEFT);
        lblSendFreq.setBounds(10, 168, 100, 14);
        panel_dc.add(lblSendFreq);
        
        //The backup tab
        //Backup
        JPanel panel_backup = new JPanel();
        panel_backup.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelBackup"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_backup.setBounds(0, 88, 425, 76);
        tab_Backup.add(panel_backup);
        panel_backup.setLayout(null);

        //Backup - Button
        btnBackup = new JButton(language.getProperty("STC4Pane.PanelBackup.btnBackup"));
        // setEnabled(false) is called three times on this button with nothing in between that
        // changes it. The button is enabled later by reloadData.
        btnBackup.setEnabled(false);
        btnBackup.setActionCommand("backup");
        btnBackup.addActionListener(this);
        btnBackup.setBounds(10, 27, 120, 30);
        btnBackup.setEnabled(false);
        panel_backup.add(btnBackup);
        btnBackup.setEnabled(false);

        //Restore
        btnRestore = new JButton(language.getProperty("STC4Pane.PanelBackup.btnRestore"));
        btnRestore.setBounds(140, 27, 120, 30);
        panel_backup.add(btnRestore);
        btnRestore.setEnabled(false);
        btnRestore.setActionCommand("restore");
        btnRestore.addActionListener(this);
        btnRestore.setEnabled(false);

        //Change ID - Button
        cb_ChangeBaseID = new JCheckBox(language.getProperty("STC4Pane.btn_ChangeID"));
        cb_ChangeBaseID.setBounds(266, 31, 153, 23);
        panel_backup.add(cb_ChangeBaseID);
        cb_ChangeBaseID.setActionCommand("cid_select");
        cb_ChangeBaseID.addActionListener(this);

        //Update
        panelUpdate = new JPanel();
        panelUpdate.setLayout(null);
        panelUpdate.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelUpdate"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panelUpdate.setBounds(0, 490, 425, 66);
        // Hidden until reloadData sees a firmware or XML update available on the device.
        panelUpdate.setVisible(false);
        tab_Backup.add(panelUpdate);

        //Update - Button
        btnFWUpdate = new JButton(language.getProperty("STC4Pane.PanelUpdate.btnUpdateFW"));
        btnFWUpdate.setEnabled(false);
        // Both update buttons start disabled. reloadData enables each one only when its own update
        // is reported available.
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

        //The backup type
        JPanel panel_type = new JPanel();
        panel_type.setLayout(null);
        panel_type.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelBackupType"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_type.setBounds(0, 9, 425, 76);
        tab_Backup.add(panel_type);

        //Local
        cb_Local = new JCheckBox(language.getProperty("STC4Pane.PanelBackupType.cbLocal"));
        cb_Local.setBounds(99, 19, 97, 42);
        cb_Local.setIcon(new ImageIcon(ImageLoader.getIcon("hdd_nsel.png")));
        cb_Local.setSelectedIcon(new ImageIcon(ImageLoader.getIcon("hdd_sel.png")));
        cb_Local.setRolloverIcon(new ImageIcon(ImageLoader.getIcon("hdd_nsel_r.png")));
        cb_Local.setRolloverSelectedIcon(new ImageIcon(ImageLoader.getIcon("hdd_sel_r.png")));
        cb_Local.setFocusable(false);
        cb_Local.setContentAreaFilled(false);
        cb_Local.setBorder(BorderFactory.createEmptyBorder());
        panel_type.add(cb_Local);

        //Cloud
        cb_Cloud = new JCheckBox(language.getProperty("STC4Pane.PanelBackupType.cbCloud"));
        cb_Cloud.setBounds(246, 19, 97, 42);
        cb_Cloud.setIcon(new ImageIcon(ImageLoader.getIcon("cloud_nsel.png")));
        cb_Cloud.setSelectedIcon(new ImageIcon(ImageLoader.getIcon("cloud_sel.png")));
        cb_Cloud.setRolloverIcon(new ImageIcon(ImageLoader.getIcon("cloud_nsel_r.png")));
        cb_Cloud.setRolloverSelectedIcon(new ImageIcon(ImageLoader.getIcon("cloud_sel_r.png")));
        cb_Cloud.setFocusable(false);
        cb_Cloud.setContentAreaFilled(false);
        cb_Cloud.setBorder(BorderFactory.createEmptyBorder());
        panel_type.add(cb_Cloud);

        // The button group makes Local and Cloud mutually exclusive. Local starts selected, so the
        // change-ID box starts enabled.
        ButtonGroup bgType = new ButtonGroup();
        bgType.add(cb_Local);
        bgType.add(cb_Cloud);
        cb_Local.setSelected(true);
        // Both boxes share the "type" command. Its branch only needs to check cb_Cloud, because
        // the group keeps exactly one of the two selected.
        cb_Local.setActionCommand("type");
        cb_Cloud.setActionCommand("type");

        //The license panel
        JPanel panel_license = new JPanel();
        panel_license.setLayout(null);
        panel_license.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.PanelLicense"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_license.setBounds(0, 167, 425, 162);
        tab_Backup.add(panel_license);

        tf_DeviceID = new JTextField();
        tf_DeviceID.setHorizontalAlignment(SwingConstants.CENTER);
        tf_DeviceID.setFont(new Font("Tahoma", Font.PLAIN, 10));
        tf_DeviceID.setEditable(false);
        tf_DeviceID.setBounds(10, 50, 405, 42);
        panel_license.add(tf_DeviceID);
        tf_DeviceID.setColumns(10);

        // The two license buttons start disabled and are enabled through setEnabled(true). Each
        // sends a different number to SendLicenseToSTC4.
        btnLoRaKey = new JButton(language.getProperty("STC4Pane.PanelLicense.btnLora.text"));
        btnLoRaKey.setToolTipText(language.getProperty("STC4Pane.PanelLicense.btnLora.tooltip"));
        btnLoRaKey.setBounds(10, 103, 180, 35);
        btnLoRaKey.setActionCommand("liclora");
        btnLoRaKey.addActionListener(this);
        btnLoRaKey.setEnabled(false);
        panel_license.add(btnLoRaKey);

        btnCloudKey = new JButton(language.getProperty("STC4Pane.PanelLicense.btnCloud.text"));
        btnCloudKey.setToolTipText(language.getProperty("STC4Pane.PanelLicense.btnCloud.tooltip"));
        btnCloudKey.setBounds(235, 103, 180, 35);
        btnCloudKey.setActionCommand("liccloud");
        btnCloudKey.addActionListener(this);
        btnCloudKey.setEnabled(false);
        panel_license.add(btnCloudKey);

        JLabel lbDeviceID = new JLabel(language.getProperty("STC4Pane.PanelLicense.lbl"));
        lbDeviceID.setBounds(10, 29, 103, 14);
        panel_license.add(lbDeviceID);

        /*
         * FW and XML version
         */
        JPanel panel_version = new JPanel();
        // The version panel shows the device's current firmware and XML versions above the
        // versions available from Settings.
        panel_version.setLayout(null);
        panel_version.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("STC4Pane.FWPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_version.setToolTipText(language.getProperty("STC4Pane.InfoPane.Tootltip"));
        panel_version.setBounds(0, 332, 425, 155);
        tab_Backup.add(panel_version);

        //FW
        tf_VersionFW = new JTextField();
        tf_VersionFW.setToolTipText(null);
        tf_VersionFW.setHorizontalAlignment(SwingConstants.CENTER);
        tf_VersionFW.setForeground(null);
        tf_VersionFW.setFocusable(false);
        tf_VersionFW.setEditable(false);
        tf_VersionFW.setColumns(10);
        tf_VersionFW.setBackground(null);
        tf_VersionFW.setBounds(10, 40, 200, 30);
        panel_version.add(tf_VersionFW);

        //XML Version
        tf_VersionXML = new JTextField();
        tf_VersionXML.setToolTipText(null);
        tf_VersionXML.setHorizontalAlignment(SwingConstants.CENTER);
        tf_VersionXML.setForeground(null);
        tf_VersionXML.setFocusable(false);
        tf_VersionXML.setEditable(false);
        tf_VersionXML.setColumns(10);
        tf_VersionXML.setBackground(null);
        tf_VersionXML.setBounds(220, 40, 200, 30);
        panel_version.add(tf_VersionXML);

        //Labels
        JLabel lblFirmware = new JLabel(language.getProperty("STC4Pane.Firmware.lbl"));
        lblFirmware.setHorizontalAlignment(SwingConstants.CENTER);
        lblFirmware.setBounds(10, 25, 200, 14);
        panel_version.add(lblFirmware);

        JLabel lblXML = new JLabel(language.getProperty("STC4Pane.XML.lbl"));
        lblXML.setHorizontalAlignment(SwingConstants.CENTER);
        lblXML.setBounds(215, 25, 200, 14);
        panel_version.add(lblXML);

        JLabel lblFirmwareAvail = new JLabel(language.getProperty("STC4Pane.FirmwareAvail.lbl"));
        lblFirmwareAvail.setHorizontalAlignment(SwingConstants.CENTER);
        lblFirmwareAvail.setBounds(10, 95, 200, 14);
        panel_version.add(lblFirmwareAvail);

        JLabel lblXMLAvail = new JLabel(language.getProperty("STC4Pane.XMLAvail.lbl"));
        lblXMLAvail.setHorizontalAlignment(SwingConstants.CENTER);
        lblXMLAvail.setBounds(220, 95, 200, 14);
        panel_version.add(lblXMLAvail);

        //Available versions
        tf_VersionFWAvail = new JTextField();
        tf_VersionFWAvail.setToolTipText(null);
        tf_VersionFWAvail.setHorizontalAlignment(SwingConstants.CENTER);
        tf_VersionFWAvail.setForeground(null);
        tf_VersionFWAvail.setFocusable(false);
        tf_VersionFWAvail.setEditable(false);
        tf_VersionFWAvail.setColumns(10);
        tf_VersionFWAvail.setBackground(null);
        tf_VersionFWAvail.setBounds(10, 110, 200, 30);
        panel_version.add(tf_VersionFWAvail);

        tf_VersionXMLAvail = new JTextField();
        tf_VersionXMLAvail.setToolTipText(null);
        tf_VersionXMLAvail.setHorizontalAlignment(SwingConstants.CENTER);
        tf_VersionXMLAvail.setForeground(null);
        tf_VersionXMLAvail.setFocusable(false);
        tf_VersionXMLAvail.setEditable(false);
        tf_VersionXMLAvail.setColumns(10);
        tf_VersionXMLAvail.setBackground(null);
        tf_VersionXMLAvail.setBounds(220, 110, 200, 30);
        panel_version.add(tf_VersionXMLAvail);

        //Register the checkbox listener
        cb_Local.addActionListener(this);
        cb_Cloud.addActionListener(this);

        /*
         * Two buttons and the gui
         */
        btnAdd = new JButton("");
        btnAdd.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_PlusBig"))));
        btnAdd.setActionCommand("add");
        btnAdd.addActionListener(this);
        btnAdd.setEnabled(false);
        btnAdd.setBounds(340, 517, 72, 71);

        btnRefresh_Sensors = new JButton(language.getProperty("STC4Pane.Sensors.Refresh.Title"));
        btnRefresh_Sensors.setToolTipText(language.getProperty("STC4Pane.Sensors.Refresh.Tooltip"));
        btnRefresh_Sensors.setBounds(10, 517, 100, 30);
        btnRefresh_Sensors.addActionListener(this);
        btnRefresh_Sensors.setActionCommand("refresh_sensors");
        tab_Sensors.add(btnRefresh_Sensors);

        // The button is placed on the sensor tab below the scroll pane, which ends at y=490, so
        // the two do not overlap.
        tab_Sensors.add(btnAdd);
        /*
         * Manual initialisation part
         */
        setDHCP();
    }

    /**
     * Returns the same tabbed pane on every call. It is built once in the constructor.
     */
    @Override
    public final JTabbedPane getTabbedPane() {
        return this.stc4Pane;
    }

    /**
     * Writes the edits to the old device before switching, so switching devices does not lose
     * them. argObject must be a TKO_STCBACnet_4 or null, since any other type fails the cast.
     * reloadData then repaints every widget from the new device, or clears them for null.
     */
    @Override
    public final void setData(final Object argObject, final boolean argStore) {
        //Check last device selected
        if (argStore) {
            this.storeData();
        }
        // The field is static, so this replaces the device for every instance of the pane.
        device = (TKO_STCBACnet_4) argObject;
        this.reloadData();
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // Dispatches on the action command string. A command not listed here does nothing.
        switch (event.getActionCommand()) {
            case "dhcp":
                setDHCP();
                break;
            case "reset":
                //Ask for confirmation
                int answer = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.RebootMessage.Text"), language.getProperty("STC4Pane.RebootMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
                if (answer == JOptionPane.OK_OPTION) {
                    // Sends control code 2 only when OK is chosen. Cancel or closing the dialog
                    // returns something other than OK_OPTION and sends nothing.
                    device.sendConfigurationControlMessage(2);
                }
                break;
            case "factory":
                //Ask for confirmation
                answer = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.ResetMessage.Text"), language.getProperty("STC4Pane.ResetMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
                if (answer == JOptionPane.OK_OPTION) {
                    // Sends control code 3 on OK, after the same confirmation pattern as the
                    // reboot button.
                    device.sendConfigurationControlMessage(3);
                }
                break;
            case "ede":
                //EDE
                EDECreatorSTC4 edeFile = new EDECreatorSTC4(device);
                edeFile.setVisible(true);
                break;
            case "chid":
                //Save setting
                this.storeData();
                //Change BACnet-ID
                ChangeBAPIDDialog changeID = new ChangeBAPIDDialog(device);
                changeID.setVisible(true);
                break;
            case "backup":
                // If the device is not in learn mode, setToLrn(-1) asks for it. The loop then
                // polls every 10 ms until isLearnActive reports true, for up to 10 s, as long as
                // setToLrn waits for the device. An interrupt is printed and polling goes on. The
                // same pattern precedes restore, firmware and XML update.
                if (!device.isLearnActive()) {
                    device.setToLrn(-1);
                    //Wait until box is in backup mode
                    long until = System.currentTimeMillis() + 10000;
                    while (!device.isLearnActive() && System.currentTimeMillis() < until) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Checked again after the wait: if the device still is not in learn mode after
                // about 10 s, the LearnError message is shown and no backup runs.
                if (device.isLearnActive()) {
                    //Check
                    if (cb_Cloud.isSelected() && !AirConfig.isCloudActive()) {
                        JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.EBoxBackup.NoCloud.Text"), language.getProperty("STC4Pane.EBoxBackup.NoCloud.Title"), JOptionPane.ERROR_MESSAGE);
                    } else {
                        //Start backup
                        if (EBoxBackup.backup(device, device.getIPString(), cb_Cloud.isSelected())) {
                            //Backup finished
                            if (cb_Cloud.isSelected()) {
                                // Only after a successful cloud backup is the cloud told about it,
                                // with the EnOcean ID, the current time in milliseconds, and 0.
                                CloudCommunicator.updateBox(new eboxBackupInfo(device.getEnoceanID(), System.currentTimeMillis(), 0));
                            }
                            //Inform about success
                            JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.BackupOK.Text"), language.getProperty("STC4Pane.Backup.BackupOK.Title"), JOptionPane.INFORMATION_MESSAGE);
                        } else {
                            // EBoxBackup.backup returned false, so the failure message is shown
                            // and nothing is sent to the cloud.
                            JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.BackupNOK.Text"), language.getProperty("STC4Pane.Backup.BackupNOK.Title"), JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.LearnError.Text"), language.getProperty("STC4Pane.Backup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
                }
                break;
            case "restore":
                // Uses the same learn-mode wait as backup: request learn mode with setToLrn(-1),
                // then poll every 10 ms for up to 10 s.
                if (!device.isLearnActive()) {
                    device.setToLrn(-1);
                    //Wait until box is in backup mode
                    long until = System.currentTimeMillis() + 10000;
                    while (!device.isLearnActive() && System.currentTimeMillis() < until) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Only after learn mode is confirmed is the device marked as in restore. The flag
                // is cleared again after the branch, whichever path it took.
                if (device.isLearnActive()) {
                    //Start restore
                    device.setInRestore(true);

                    // The change-ID choice is read once here, so all later steps of a local
                    // restore use the same value even if the box changes meanwhile.
                    boolean changeBoxID = this.cb_ChangeBaseID.isSelected();

                    //Cloud
                    if (this.cb_Cloud.isSelected() && !AirConfig.isCloudActive()) {
                        // A cloud restore needs the cloud to be active. Otherwise only the error
                        // is shown and nothing is restored.
                        JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.NoCloud.Text"), language.getProperty("STC4Pane.Backup.NoCloud.Title"), JOptionPane.ERROR_MESSAGE);
                    } else if (this.cb_Cloud.isSelected()) {
                        //Restore from cloud
                        STC4RestoreDialog stc4Restore = new STC4RestoreDialog(device);
                        // A cloud restore hands the work to STC4RestoreDialog. The change-ID
                        // choice is not passed on, and the "type" action keeps that box cleared
                        // while Cloud is selected.
                        stc4Restore.setVisible(true);
                    } else {
                        //Restore local
                        //Check for change of base-id
                        if (changeBoxID) {
                            // Setting the response to 0 before the restore lets the wait loop
                            // below tell a reply, which is non-zero, from no reply yet.
                            device.setIdChangeResponse(0);
                        }
                        //Restore
                        if (EBoxBackup.restore(device, changeBoxID, device.getIPString())) {
                            //Wait if ID change was selected
                            if (changeBoxID) {
                                // Polls up to 100 times at 10 ms, roughly 1 s, for a non-zero
                                // response. The counter advances only after a sleep completes, so
                                // an interrupted sleep adds no step.
                                int counter = 0;
                                while (device.getIdChangeResponse() == 0 && counter < 100) {
                                    try {
                                        Thread.sleep(10);
                                        counter++;
                                    } catch (InterruptedException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                // Only a response of 1 counts as success. A response still at 0
                                // after the wait, or any other value, shows ChangeIDError and
                                // skips the reboot question.
                                if (device.getIdChangeResponse() == 1) {
                                    int reset = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.RestoreOK.Text"), language.getProperty("STC4Pane.Backup.RestoreOK.Title"), JOptionPane.YES_NO_OPTION);
                                    // The dialog uses YES_NO_OPTION but the answer is compared
                                    // with OK_OPTION. Both constants are 0 in JOptionPane, so Yes
                                    // matches, while No or closing the dialog skips the reboot.
                                    if (reset == JOptionPane.OK_OPTION) {
                                        // After the reboot command, the device's EnOcean ID is
                                        // passed to DeviceVectors.end_eBox2_overIP.
                                        device.sendConfigurationControlMessage(2);
                                        //Remove from the list
                                        DeviceVectors.end_eBox2_overIP(device.getEnoceanID());
                                    }
                                } else {
                                    JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.ChangeIDError.Text"), language.getProperty("STC4Pane.Backup.ChangeIDError.Title"), JOptionPane.ERROR_MESSAGE);
                                }
                            } else {
                                //Ask for reset
                                int reset = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.RestoreOK.Text"), language.getProperty("STC4Pane.Backup.RestoreOK.Title"), JOptionPane.YES_NO_OPTION);
                                // Without an ID change, the reboot question follows directly after
                                // a successful restore, with the same Yes-equals-OK comparison.
                                if (reset == JOptionPane.OK_OPTION) {
                                    device.sendConfigurationControlMessage(2);
                                    //Remove from the list
                                    DeviceVectors.end_eBox2_overIP(device.getEnoceanID());
                                }
                            }
                        } else {
                            // EBoxBackup.restore returned false, so only the failure message is
                            // shown.
                            JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.RestoreNOK.Text"), language.getProperty("STC4Pane.Backup.RestoreNOK.Title"), JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.LearnError.Text"), language.getProperty("STC4Pane.Backup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
                }
                // These two resets run after every restore path, including the learn-mode error
                // and the cloud dialog, so the response is left at -1 between restores.
                device.setInRestore(false);
                device.setIdChangeResponse(-1);
                break;
            case "add":
                //Create new sensors
                STC4OutputCreationDialog creator = new STC4OutputCreationDialog(AirConfig.getFrame(), true, device, pane_Sensors);
                creator.setVisible(true);
                break;
            case "cid_select":
                //Show warning
                if (cb_ChangeBaseID.isSelected()) {
                    int ask = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.ChangeID.WarningMSG.Text"), language.getProperty("STC4Pane.ChangeID.WarningMSG.Title"), JOptionPane.YES_NO_OPTION);
                    if (ask == JOptionPane.NO_OPTION) {
                        cb_ChangeBaseID.setSelected(false);
                    }
                }
                break;
            case "type":
                //Check if cloud got selected. If yes, remove all change ID options
                if (cb_Cloud.isSelected()) {
                    cb_ChangeBaseID.setSelected(false);
                    cb_ChangeBaseID.setEnabled(false);
                } else {
                    cb_ChangeBaseID.setEnabled(true);
                }
                break;
            case "refresh_sensors":
                //refresh pane
                pane_Sensors.refreshUI();
                break;
            case "refresh_points":
                //Request update of point-list
                device.requestSensor();
                pane_Points.refreshUI();
                break;
            case "firmware":
                //Check that device is in learn
                if (!device.isLearnActive()) {
                    device.setToLrn(-1);
                    //Wait until box is in backup mode
                    long until = System.currentTimeMillis() + 10000;
                    while (!device.isLearnActive() && System.currentTimeMillis() < until) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (device.isLearnActive()) {
                    //Ask for firmware update
                    int ans = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Update.FW.Text"), language.getProperty("STC4Pane.Update.FW.Title"), JOptionPane.YES_NO_OPTION);
                    // Yes equals OK_OPTION (both 0), so Yes sends an UpdateMessage built with 1.
                    // No or closing the dialog sends nothing.
                    if (ans == JOptionPane.OK_OPTION) {
                        device.sendUpdateMessage(new UpdateMessage(1));
                    }
                } else {
                    JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.LearnError.Text"), language.getProperty("STC4Pane.Backup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
                }
                break;
            case "xmlupd":
                //Check that device is in learn
                if (!device.isLearnActive()) {
                    device.setToLrn(-1);
                    //Wait until box is in backup mode
                    long until = System.currentTimeMillis() + 10000;
                    while (!device.isLearnActive() && System.currentTimeMillis() < until) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (device.isLearnActive()) {
                    int ans = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Update.XML.Text"), language.getProperty("STC4Pane.Update.XML.Title"), JOptionPane.YES_NO_OPTION);
                    if (ans == JOptionPane.OK_OPTION) {
                        // Same confirmation as the firmware update, but the UpdateMessage is built
                        // with 2.
                        device.sendUpdateMessage(new UpdateMessage(2));
                    }
                } else {
                    JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4Pane.Backup.LearnError.Text"), language.getProperty("STC4Pane.Backup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
                }
                break;
            case "cloud":
                //set visible
                switch (this.cb_cloud.getSelectedIndex()) {
                    case 0:
                    case 3:
                    case 4:
                        panel_dc.setVisible(false);
                        panel_mqtt_client.setVisible(false);
                        break;
                    case 1:
                        panel_dc.setVisible(true);
                        panel_mqtt_client.setVisible(false);
                        break;
                    case 2:
                        panel_dc.setVisible(false);
                        panel_mqtt_client.setVisible(true);
                        break;
                }
                break;
            case "gateway":
                // The type is written to the device first, so the downlink and default vortex
                // uplink read right after it belong to the newly chosen type.
                device.setLora_gw_type(cb_lora_gw_type.getSelectedIndex());
                tf_downlink.setText(device.getLora_downlink());
                tf_vortex_uplink.setText(device.getDefaultVortex_uplink());
                //Set the panes visible
                switch (device.getLora_gw_type()) {
                    case 0:
                        panel_generictopics.setVisible(false);
                        panel_upload_topics.setVisible(false);
                        break;
                    case 1:
                        tf_ack.setEnabled(true);
                        tf_join.setEnabled(true);
                        tf_hub_uplink.setEnabled(true);
                        tf_tko_uplink.setEnabled(true);
                        tf_lora_uplink.setEnabled(true);
                        panel_generictopics.setVisible(true);
                        panel_upload_topics.setVisible(true);
                        break;
                    case 2:
                        tf_ack.setEnabled(false);
                        tf_join.setEnabled(false);
                        tf_hub_uplink.setEnabled(false);
                        tf_tko_uplink.setEnabled(false);
                        tf_lora_uplink.setEnabled(false);
                        panel_generictopics.setVisible(true);
                        panel_upload_topics.setVisible(true);
                        break;
                }
                break;
            case "liclora":
                //Send license to LoRa
                new SendLicenseToSTC4(device, 1);
                break;
            case "liccloud":
                //Send license for the cloud
                new SendLicenseToSTC4(device, 2);
                break;
        }
    }

    /**
     * Does nothing while no device is set. Otherwise it copies every editable widget into the
     * device. It never talks to the device; that happens elsewhere.
     */
    @Override
    public final void storeData() {
        if (device != null) {
            //Commit all spinners
            for (int i = 0; i < spin_IPAddress.length; i++) {
                try {
                    spin_IPAddress[i].commitEdit();
                } catch (Exception e) {
                }
            }
            for (int i = 0; i < spin_Subnet.length; i++) {
                try {
                    spin_Subnet[i].commitEdit();
                } catch (Exception e) {
                }
            }
            for (int i = 0; i < spin_Gateway.length; i++) {
                try {
                    spin_Gateway[i].commitEdit();
                } catch (Exception e) {
                }
            }
            try {
                spin_bacnet_id.commitEdit();
            } catch (Exception e) {
            }
            try{
                spin_mqtt_qos.commitEdit();
            }catch (Exception e){}
            try {
                spGroup.commitEdit();
            } catch (Exception e) {
            }

            //The LoRa
            device.setLora_gw_type(cb_lora_gw_type.getSelectedIndex());

            //IP
            for (int i = 0; i < 4; i++) {
                // All three address rows are stored even when DHCP is on and their spinners are
                // disabled.
                device.setIpAddress(i, (Integer) spin_IPAddress[i].getValue());
                device.setSubnetMask(i, (Integer) spin_Subnet[i].getValue());
                device.setGateway(i, (Integer) spin_Gateway[i].getValue());
            }
            //Hostname
            device.setHostName(tf_Hostname.getText());

            //BACnet-ID
            device.setBacnet_id((Integer) spin_bacnet_id.getValue());

            device.setXMLFileType(cb_xmlfile.getSelectedIndex());
            device.setDhcp(cBox_DHCP.isSelected());
            device.setUnreliable(cb_InitUnreliable.isSelected());
            //BACnet name, description and location
            device.setBACnetName(this.tf_bacnet_name.getText());
            device.setBACnetDescription(this.tf_bacnet_desc.getText());
            device.setLocation(this.tf_bacnet_location.getText());
            // Index 0 means enabled, matching the item order built in the constructor.
            if (cb_enocean_enable.getSelectedIndex() == 0) {
                device.setEnoceanActive(true);
            } else {
                device.setEnoceanActive(false);
            }
            if (cb_lora_enable.getSelectedIndex() == 0) {
                device.setLoraActive(true);
            } else {
                device.setLoraActive(false);
            }

            // The hub combo index is stored as is, with 0, 1 and 2 following the item order.
            device.setSensorExChange(cb_hub_enable.getSelectedIndex());

            device.setGroup((Integer) spGroup.getValue());

            //Cloud
            device.setCloud_type(cb_cloud.getSelectedIndex());
            // Cloud indexes 0 and 3 clear both the MQTT and the panel_dc settings, index 1 keeps
            // only panel_dc, and index 2 keeps only MQTT. The send frequency is written only for
            // index 1, so the other indexes leave the device's last frequency untouched.
            switch (cb_cloud.getSelectedIndex()) {
                case 0:
                case 3:
                    device.setMqtt_broker("");
                    device.setMqtt_user("");
                    device.setMqtt_password("");
                    device.setMqtt_clientID("");
                    device.setMqtt_topic("");
                    device.setMqtt_subTopic("");
                    device.setMqtt_qos(0);
                    device.setDc_api_key("");
                    device.setDc_device_id("");
                    device.setDc_product_slug("");
                    break;
                case 1:
                    device.setMqtt_broker("");
                    device.setMqtt_user("");
                    device.setMqtt_password("");
                    device.setMqtt_clientID("");
                    device.setMqtt_topic("");
                    device.setMqtt_subTopic("");
                    device.setMqtt_qos(0);
                    device.setDc_api_key(tf_dc_api_key.getText());
                    device.setDc_device_id(tf_dc_device_id.getText());
                    device.setDc_product_slug(tf_dc_product_slug.getText());
                    device.setDc_send_freq(cb_dc_send_freq.getSelectedIndex());
                    break;
                case 2:
                    device.setMqtt_broker(tf_mqtt_broker.getText());
                    device.setMqtt_user(tf_mqtt_user.getText());
                    device.setMqtt_password(tf_mqtt_password.getText());
                    device.setMqtt_clientID(tf_mqtt_clientid.getText());
                    device.setMqtt_topic(tf_mqtt_topic.getText());
                    device.setMqtt_subTopic(tf_mqtt_subtopic.getText());
                    device.setMqtt_qos((Integer) spin_mqtt_qos.getValue());
                    device.setDc_api_key("");
                    device.setDc_device_id("");
                    device.setDc_product_slug("");
                    break;
            }

            //Gateway
            device.lora_join = tf_join.getText();
            // All topic fields are stored whatever the gateway type, including when their panels
            // are hidden or their fields are disabled.
            device.lora_ack = tf_ack.getText();
            device.setLora_hub_uplink(tf_hub_uplink.getText());
            device.lora_tko_uplink = tf_tko_uplink.getText();
            device.lora_lora_uplink = tf_lora_uplink.getText();
            device.lora_vortex_uplink = tf_vortex_uplink.getText();

            //Keys: one parse failure keeps all keys as they are
            try {
                // For example, "007" parses to 7. An empty field throws NumberFormatException
                // before any setter runs.
                int key1 = Integer.parseInt(new String(textField_Key1.getPassword())), key2 = Integer.parseInt(new String(textField_Key2.getPassword())),
                        key3 = Integer.parseInt(new String(textField_Key3.getPassword()));
                device.setConfigKey1(key1);
                device.setConfigKey2(key2);
                device.setConfigKey3(key3);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void reloadData() {

        //Configuration status
        switch (device == null ? 0 : device.getConfigurationStatus()) {
            case 0:
                //Not connected
                tf_Message.setBackground(fwBack);
                tf_Message.setForeground(fwFore);
                tf_Message.setText(language.getProperty("STC4Pane.tf_message.nc"));
                break;
            case 1:
                //No IP by DHCP
                tf_Message.setBackground(fwErrorBack);
                tf_Message.setForeground(fwErrorFore);
                tf_Message.setText(language.getProperty("STC4Pane.tf_message.noIP"));
                break;
            case 2:
                //No broker
                tf_Message.setBackground(fwErrorBack);
                tf_Message.setForeground(fwErrorFore);
                tf_Message.setText(language.getProperty("STC4Pane.tf_message.noBroker"));
                break;
            case 3:
                //Wrong Key
                tf_Message.setBackground(fwErrorBack);
                tf_Message.setForeground(fwErrorFore);
                tf_Message.setText(language.getProperty("STC4Pane.tf_message.wrongKey"));
                break;
            case 4:
                //Locked
                tf_Message.setBackground(fwErrorBack);
                tf_Message.setForeground(fwErrorFore);
                tf_Message.setText(language.getProperty("STC4Pane.tf_message.locked"));
                break;
            case 100:
                //Connected
                tf_Message.setBackground(fwTCPBack);
                tf_Message.setForeground(fwTCPFore);
                tf_Message.setText(language.getProperty("STC4Pane.tf_message.connected"));
                break;
        }

        //unreliable
        cb_InitUnreliable.setSelected(device != null && device.isUnreliable());
        //SD Card
        chkbox_SDCard.setSelected(device != null && device.hasSD());

        //Gateway
        if (device != null) switch (device.getLora_gw_type()) {
            // The default case covers type 0 and any other value besides 1 and 2.
            default:
                panel_generictopics.setVisible(false);
                panel_upload_topics.setVisible(false);
                // This pane listens on cb_lora_gw_type, so selecting an index here also runs the
                // "gateway" branch of actionPerformed. That branch writes the same type to the
                // device and refills the downlink and vortex uplink fields.
                cb_lora_gw_type.setSelectedIndex(0);
                break;
            case 1:
                tf_ack.setEnabled(true);
                tf_join.setEnabled(true);
                tf_hub_uplink.setEnabled(true);
                tf_tko_uplink.setEnabled(true);
                tf_lora_uplink.setEnabled(true);
                panel_generictopics.setVisible(true);
                panel_upload_topics.setVisible(true);
                cb_lora_gw_type.setSelectedIndex(1);
                break;
            case 2:
                tf_ack.setEnabled(false);
                tf_join.setEnabled(false);
                tf_hub_uplink.setEnabled(false);
                tf_tko_uplink.setEnabled(false);
                tf_lora_uplink.setEnabled(false);
                panel_generictopics.setVisible(true);
                panel_upload_topics.setVisible(true);
                cb_lora_gw_type.setSelectedIndex(2);
                break;
        }
        //Set data in buttons and objects
        pane_Sensors.setSTC(device);
        // Both list panes get the device even when it is null, so they drop the previous device.
        pane_Points.setSTC(device);

        //Check not null if something has happened
        if (device != null) {
            // The location field stays disabled until the first non-null device arrives, and it is
            // not disabled again later in this method.
            tf_bacnet_location.setEnabled(true);
            //Two updates:  FW and XML
            if (!device.isFWUpdateAvailable() && !device.isXMLUpdateAvailable()) {
                this.panelUpdate.setVisible(false);
            } else {
                this.panelUpdate.setVisible(true);
                this.btnFWUpdate.setEnabled(device.isFWUpdateAvailable());
                this.btnXMLUpdate.setEnabled(device.isXMLUpdateAvailable());
            }
            //Check if this objects are available
            if (device.getEnoceanID() != -1) {
                //Enable buttons
                setEnabled(true);
                // setEnabled(true) unlocks the shared button group. Sensor drops, the points list
                // and the add button are also enabled, and the license device ID is shown.
                pane_Points.setSTC(device);
                btnBackup.setEnabled(true);
                btnRestore.setEnabled(true);
                pane_Sensors.setDropEnabled(true);
                objectPane_Points.setEnabled(true);
                btnAdd.setEnabled(true);
                tf_DeviceID.setText(device.getDeviceID());
            } else {
                // With an EnOcean ID of -1, the device's buttons, sensor drops and adding are
                // locked, and the device ID text is cleared. The rest of the fields are still
                // filled below.
                setEnabled(false);
                pane_Sensors.setDropEnabled(false);
                objectPane_Points.setEnabled(false);
                btnAdd.setEnabled(false);
                tf_DeviceID.setText("");
            }
        } else {
            //Clean gui
            btnBackup.setEnabled(false);
            // With no device, the buttons and lists are locked and the status goes back to not
            // connected. The return skips every field refresh, so the widgets keep the previous
            // device's values, and storeData ignores them while the device is null.
            btnRestore.setEnabled(false);
            objectPane_Sensors.setEnabled(false);
            pane_Sensors.setDropEnabled(false);
            objectPane_Points.setEnabled(false);
            btnAdd.setEnabled(false);

            //Device
            tf_Message.setBackground(fwBack);
            tf_Message.setForeground(fwFore);
            tf_Message.setText(language.getProperty("STC4Pane.tf_message.nc"));

            //Disable
            setEnabled(false);
            return;
        }
        //Refresh IP
        for (int i = 0; i < 4; i++) {
            // Fills the spinners from the device octet by octet, in the same order storeData
            // writes them.
            spin_IPAddress[i].setValue(device.getIpAddress(i));
            spin_Subnet[i].setValue(device.getSubnetMask(i));
            spin_Gateway[i].setValue(device.getGateway(i));
        }
        //Hostname
        tf_Hostname.setText(device.getHostName());
        //DHCP
        cBox_DHCP.setSelected(device.isDhcp());
        // setSelected does not fire an ActionEvent, so setDHCP is called explicitly to match the
        // spinners to the loaded DHCP flag.
        setDHCP();
        //BACnet-ID
        spin_bacnet_id.setValue(device.getBacnet_id());
        //Sensor exchange (hub)
        cb_hub_enable.setSelectedIndex(device.getSensorExchange());
        spGroup.setValue(device.getGroup());
        //LoRa
        if (device.isLoraActive()) {
            // Reverses storeData's mapping: active selects index 0 (Enable) and inactive selects
            // index 1 (Disable).
            cb_lora_enable.setSelectedIndex(0);
        } else {
            cb_lora_enable.setSelectedIndex(1);
        }
        //EnOcean
        if (device.isEnoceanActive()) {
            cb_enocean_enable.setSelectedIndex(0);
        } else {
            cb_enocean_enable.setSelectedIndex(1);
        }

        //Base-ID
        tf_BaseID.setText("0x" + Tools.toHexString(device.getBaseID(), false) + ", " + device.getBaseID());

        //Frequency
        tf_Freq.setText(device.getTcmFrequency());

        //FW-version
        tf_VersionFW.setText(device.getVersionStr());
        tf_VersionXML.setText(device.getVersionXMLStr());
        //Version
        tf_VersionFWAvail.setText(Settings.stc4VersionStr);
        // The available versions come from static Settings strings, so they are the same for every
        // device.
        tf_VersionXMLAvail.setText(Settings.stc4XMLVersionStr);

        //Mac Address
        tf_MacAddress.setText(device.getMacAddress());

        //Cloud
        this.cb_cloud.setSelectedIndex(device.getCloud_type());
        // The device's cloud type must lie in 0..3 for the selection above it to succeed. This
        // switch mirrors storeData: the fields of the type that is not selected are blanked, so a
        // following storeData writes them as empty strings.
        switch (cb_cloud.getSelectedIndex()) {
            case 0:
            case 3:
                panel_dc.setVisible(false);
                panel_mqtt_client.setVisible(false);
                tf_mqtt_broker.setText("");
                tf_mqtt_user.setText("");
                tf_mqtt_password.setText("");
                tf_mqtt_clientid.setText("");
                tf_mqtt_topic.setText("");
                tf_mqtt_subtopic.setText("");
                spin_mqtt_qos.setValue(0);
                tf_dc_api_key.setText("");
                tf_dc_product_slug.setText("");
                tf_dc_device_id.setText("");
                break;
            case 1:
                panel_dc.setVisible(true);
                panel_mqtt_client.setVisible(false);
                tf_mqtt_broker.setText("");
                tf_mqtt_user.setText("");
                tf_mqtt_password.setText("");
                tf_mqtt_clientid.setText("");
                tf_mqtt_topic.setText("");
                tf_mqtt_subtopic.setText("");
                spin_mqtt_qos.setValue(0);
                tf_dc_api_key.setText(device.getDc_api_key());
                tf_dc_product_slug.setText(device.getDc_product_slug());
                tf_dc_device_id.setText(device.getDc_device_id());
                // The stored send frequency index must lie in 0..18, the range of the 19 items.
                cb_dc_send_freq.setSelectedIndex(device.getDc_send_freq());
                break;
            case 2:
                panel_dc.setVisible(false);
                panel_mqtt_client.setVisible(true);
                tf_mqtt_broker.setText(device.getMqtt_broker());
                tf_mqtt_user.setText(device.getMqtt_user());
                // The MQTT password is put into a JPasswordField, so it shows masked.
                tf_mqtt_password.setText(device.getMqtt_password());
                tf_mqtt_clientid.setText(device.getMqtt_clientID());
                tf_mqtt_topic.setText(device.getMqtt_topic());
                tf_mqtt_subtopic.setText(device.getMqtt_subTopic());    
                spin_mqtt_qos.setValue(device.getMqtt_qos());
                tf_dc_api_key.setText("");
                tf_dc_product_slug.setText("");
                tf_dc_device_id.setText("");
                break;
        }

        // The BACnet text fields are filled directly from the device getters.
        this.tf_bacnet_name.setText(device.getBACnetName());
        this.tf_bacnet_desc.setText(device.getBACnetDescription());
        this.tf_bacnet_location.setText(device.getLocation());
        // The device's XML file type must be 0 or 1, the indexes of the two items.
        this.cb_xmlfile.setSelectedIndex(device.getXMLFileType());

        //LoRa topics
        this.tf_ack.setText(device.lora_ack);
        this.tf_downlink.setText(device.getLora_downlink());
        this.tf_join.setText(device.lora_join);
        this.tf_hub_uplink.setText(device.getLora_hub_uplink());
        this.tf_tko_uplink.setText(device.lora_tko_uplink);
        this.tf_lora_uplink.setText(device.lora_lora_uplink);
        this.tf_vortex_uplink.setText(device.lora_vortex_uplink);

        //Reset Keys
        String tempKey = Integer.toString(device.getConfigKey1());
        // Left-pads with zeros up to three characters, so 7 becomes "007" and 42 becomes "042". A
        // value of three or more digits, such as 255, is left unchanged.
        for (int i = tempKey.length(); i < 3; i++) {
            tempKey = "0" + tempKey;
        }
        textField_Key1.setText(tempKey);

        //Reset key
        tempKey = Integer.toString(device.getConfigKey2());
        for (int i = tempKey.length(); i < 3; i++) {
            tempKey = "0" + tempKey;
        }
        textField_Key2.setText(tempKey);

        //Reset key
        tempKey = Integer.toString(device.getConfigKey3());
        for (int i = tempKey.length(); i < 3; i++) {
            tempKey = "0" + tempKey;
        }
        textField_Key3.setText(tempKey);

        //Set the data
        pane_Sensors.setSensorVector(device.getSensors());
        // Both lists are replaced from the device after setSTC, so the panes show this device's
        // sensors and points.
        pane_Points.setPointVector(device.getPoints());

        /*
         * Licenses
         */
        if (device.isLoraLicensed()) {
            // A LoRa license unlocks the gateway type and LoRa enable combos, without changing
            // their selections.
            cb_lora_gw_type.setEnabled(true);
            cb_lora_enable.setEnabled(true);

        } else {
            // Without a LoRa license, the topic panels are hidden, LoRa is forced to Disable
            // (index 1) and both combos are locked. A following storeData therefore writes LoRa as
            // inactive, while the gateway combo keeps its index and is still stored.
            cb_lora_gw_type.setEnabled(false);
            panel_generictopics.setVisible(false);
            panel_upload_topics.setVisible(false);
            cb_lora_enable.setSelectedIndex(1);
            cb_lora_enable.setEnabled(false);
        }
        if (device.isCloudLicensed()) {
            cb_cloud.setEnabled(true);
        } else {
            // Without a cloud license, index 0 is selected, which also runs the "cloud" action and
            // hides both sub-panels. A following storeData then stores cloud type 0 and clears the
            // MQTT and panel_dc settings on the device.
            cb_cloud.setSelectedIndex(0);
            cb_cloud.setEnabled(false);
        }
    }

    /**
     * Toggles the eight device-control buttons together. The add button, refresh buttons and
     * update buttons are not touched here.
     */
    private void setEnabled(final boolean argEnabled) {
        btnRESET.setEnabled(argEnabled);
        btnFACTORY.setEnabled(argEnabled);
        btnCHID.setEnabled(argEnabled);
        btnEDE.setEnabled(argEnabled);
        btnBackup.setEnabled(argEnabled);
        btnRestore.setEnabled(argEnabled);
        btnLoRaKey.setEnabled(argEnabled);
        btnCloudKey.setEnabled(argEnabled);
    }

    @Override
    public final boolean checkValues() {
        // Always returns true, so nothing in this pane blocks a store.
        return true;
    }

    /**
     * Enable or disable IP, subnet and gateway depending on DHCP
     */
    private void setDHCP() {
        // A checked DHCP box disables all twelve address spinners, and a cleared box enables them.
        // Their values are kept either way.
        if (!cBox_DHCP.isSelected()) {
            for (int i = 0; i < 4; i++) {
                spin_IPAddress[i].setEnabled(true);
                spin_Subnet[i].setEnabled(true);
                spin_Gateway[i].setEnabled(true);
            }
        } else {
            for (int i = 0; i < 4; i++) {
                spin_IPAddress[i].setEnabled(false);
                spin_Subnet[i].setEnabled(false);
                spin_Gateway[i].setEnabled(false);
            }
        }
    }

    @Override
    public final void setDeviceVisible(final boolean argVisible) {
        // Forwards the visibility flag only when a device is set; with none it does nothing.
        if (device != null) {
            device.setVisible(argVisible);
        }
    }

    @Override
    public final void setLanguage() {
        // Clears the device without calling storeData, so edits not yet stored are not written to
        // it.
        device = null;
        language = AirConfig.getLanguage();
    }

    @Override
    public final JComboBox<String> getChannelSelector() {
        // This pane has no channel selector, so callers get null from both getters.
        return null;
    }

    @Override
    public final JCheckBox getChannelCheckBox() {
        return null;
    }

    /**
     * Adding a device needs no handling in this pane, so the body is empty.
     */
    @Override
    public final void deviceAdded() {

    }
}
