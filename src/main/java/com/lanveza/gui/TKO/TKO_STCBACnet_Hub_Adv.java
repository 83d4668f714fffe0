/*
 * Builds a three-tab Swing editor for one LoRaWAN hub device and moves its settings between the
 * widgets and that device object. setData swaps in the device, first writing pending edits into
 * the previous one through storeData when asked. reloadData then copies region, cool-off,
 * heartbeat, key, repeat count, eight channel frequencies and filter type into the controls, and
 * storeData copies them back. The device reference is static, so every instance of this pane edits
 * whichever hub was handed in last. actionPerformed dispatches on action-command strings: reboot
 * and factory reset send numbered control messages after a confirmation, a region change reloads
 * the channel spinners with per-region defaults and bounds, and a filter change fills or clears
 * the sensor list.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_STCBACnet_Hub;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.HUB_Sensor_Pane;
import com.lanveza.tools.ChangeBAPIDDialog;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.ImageLoader;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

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
 * Serves as a DevicePane for the hub and as its own ActionListener, so every button and combo box
 * routes into the single actionPerformed switch below.
 */
public class TKO_STCBACnet_Hub_Adv implements DevicePane, ActionListener {

	/**
	 * Static lookup table for UI text, read once when the class loads and swapped by setLanguage;
	 * the constructor reads all localized labels, tooltips and icon file names from it.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	private JTabbedPane stc4Pane;
	
	private JPanel tab_Configuration;
    private JPanel tab_Info;
    private JPanel tab_Filter;

    /**
     * Static, so it is shared by all instances of this pane; null means no hub is selected, and
     * every method that touches it checks for null first, except the button cases in
     * actionPerformed, which rely on the buttons being disabled.
     */
    private static TKO_STCBACnet_Hub device = null;
    
    private JButton btnREBOOT;
    private JButton btnCHID;
    private JButton btnFACTORY;
    private JPasswordField textField_Key1;
    private JPasswordField textField_Key2;
    private JPasswordField textField_Key3;
    /**
     * fwBack and fwFore colour the two read-only text fields on the Info tab.
     */
    private Color fwBack = AirConfig.getColor("mes.firmware.background");
    private Color fwFore = AirConfig.getColor("mes.firmware.foreground");
    private Color fwTCPBack = AirConfig.getColor("mes.firmware.tcp.background");
    private Color fwTCPFore = AirConfig.getColor("mes.firmware.tcp.foreground");
    private Color fwErrorBack = AirConfig.getColor("mes.firmware.tcp.error.background");
    private Color fwErrorFore = AirConfig.getColor("mes.firmware.tcp.error.foreground");
    private JTextField tf_VersionFW;
    private JTextField tf_LoRaWANID;
    private JPanel panel_control;
    private JLabel lblKey2;
    private JLabel lblKey1;
    private JLabel lblKey3;
    private JPanel panel_Device_Info;
    private JPanel panel_LoRa_Info;
    private JPanel panel_lora;
    private JPanel panel_channels;
    private JLabel lb_lora_region;
    private JLabel lb_lora_cooloff;
    private JComboBox<String> cb_LoRa_Region;
    /**
     * Only the selected index is saved to the device, so index 0 means "5 sec", 11 means "1 min"
     * and 13 means "10 min"; reordering the items changes what a stored value means.
     */
    private JComboBox<String> cb_LoRa_CoolOff;
    /**
     * Stored as an index: 0 is "15 min", 3 is "1 hr" and 26 is "24 hr".
     */
    private JComboBox<String> cb_LoRa_Heartbeat;
    /**
     * Holds an Integer between 1 and 10, which storeData unboxes with an int cast.
     */
    private JSpinner spin_repeat;
    private JCheckBox cb_ChangeBaseID;
    /**
     * Channel spinners 0 to 7 map one-to-one to the channel index passed to setLoRaChannel and
     * getLoRaChannel.
     */
    private JSpinner spin_ch0;
    private JSpinner spin_ch1;
    private JSpinner spin_ch2;
    private JSpinner spin_ch3;
    private JSpinner spin_ch4;
    private JSpinner spin_ch5;
    private JSpinner spin_ch6;
    private JSpinner spin_ch7;

    // Sensor Filter
    private JPanel panel_filter;
    /**
     * Index 0 "none", 1 "Whitelist", 2 "Blacklist" is saved as the device's filter type; 0
     * disables the sensor list.
     */
    private JComboBox<String> cb_Filter;
    /**
     * Sensor list editor; its scroll pane, not the pane itself, is what gets placed on the Filter
     * tab.
     */
    private HUB_Sensor_Pane pane_Sensors;
	private JScrollPane objectPane_Sensors;
	private JTextField tf_lora_key;
	

	/**
	 * Constructor.
	 */
	public TKO_STCBACnet_Hub_Adv() {
		
		/*
		 * TABBED PANE
		 */
		
		this.stc4Pane = new JTabbedPane(JTabbedPane.TOP);
		// All containers here use a null layout, so each child is positioned by absolute setBounds
		// coordinates and sizes.
		this.stc4Pane.setBounds(5, 5, 430, 627);
        this.stc4Pane.setFont(this.stc4Pane.getFont().deriveFont(10f));

        this.tab_Configuration = new JPanel();
        this.stc4Pane.addTab("Configuration", null, this.tab_Configuration, null);
        // The Configuration tab stacks three bordered panels at y 10, 220 and 500, ending at y 599
        // inside the 627-pixel tabbed pane.
        this.tab_Configuration.setLayout(null);
        
        this.tab_Info = new JPanel();
        this.stc4Pane.addTab("Info", null, this.tab_Info, null);
        this.tab_Info.setLayout(null);
 
        this.tab_Filter = new JPanel();
        this.stc4Pane.addTab("Filter", null, this.tab_Filter, null);
        this.tab_Filter.setLayout(null);

        /*
         * CONFIG-TAB
         */
        
        this.panel_lora = new JPanel();
        panel_lora.setLayout(null);
        panel_lora.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "LoRa WAN", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_lora.setBounds(0, 10, 425, 200);
        tab_Configuration.add(panel_lora);
        
        cb_LoRa_Region = new JComboBox<String>();
        cb_LoRa_Region.setToolTipText("Select the Region the Hub is installed in");
        // Index 0 is EU868 and index 1 is US915; the "region" case and reloadData test only for 0
        // and treat any other index as US915.
        cb_LoRa_Region.addItem("EU868"); // EU868
        cb_LoRa_Region.addItem("US915"); // US915
        ((JLabel)cb_LoRa_Region.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
        cb_LoRa_Region.setBounds(121,20,294,24);
        panel_lora.add(cb_LoRa_Region);
        
        cb_LoRa_Region.setActionCommand("region");
        // The listener is attached after the items are added, so adding the first item does not
        // fire "region" during construction and the spinners keep their 867.0 starting models.
        cb_LoRa_Region.addActionListener(this);
        
        lb_lora_region = new JLabel("Region");
        lb_lora_region.setHorizontalAlignment(SwingConstants.LEFT);
        lb_lora_region.setBounds(10, 25, 85, 14);
        panel_lora.add(lb_lora_region);
        
        lb_lora_cooloff = new JLabel("Cool-Off");
        lb_lora_cooloff.setHorizontalAlignment(SwingConstants.LEFT);
        lb_lora_cooloff.setBounds(10, 59, 85, 14);
        panel_lora.add(lb_lora_cooloff);
        
        cb_LoRa_CoolOff = new JComboBox<String>();
        cb_LoRa_CoolOff.setToolTipText("Time delay between two LoRa telegrams");
        // Fourteen cool-off steps: eleven 5-second steps, then 1, 5 and 10 minutes.
        cb_LoRa_CoolOff.addItem("5 sec");
        cb_LoRa_CoolOff.addItem("10 sec");
        cb_LoRa_CoolOff.addItem("15 sec");
        cb_LoRa_CoolOff.addItem("20 sec");
        cb_LoRa_CoolOff.addItem("25 sec");
        cb_LoRa_CoolOff.addItem("30 sec");
        cb_LoRa_CoolOff.addItem("35 sec");
        cb_LoRa_CoolOff.addItem("40 sec");
        cb_LoRa_CoolOff.addItem("45 sec");
        cb_LoRa_CoolOff.addItem("50 sec");
        cb_LoRa_CoolOff.addItem("55 sec");
        cb_LoRa_CoolOff.addItem("1 min");
        cb_LoRa_CoolOff.addItem("5 min");
        cb_LoRa_CoolOff.addItem("10 min");
        ((JLabel)cb_LoRa_CoolOff.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
        cb_LoRa_CoolOff.setBounds(121,54,294,26);
        panel_lora.add(cb_LoRa_CoolOff);
        
        cb_LoRa_Heartbeat = new JComboBox<String>();
        cb_LoRa_Heartbeat.setToolTipText("Heartbeat frequency");
        // Twenty-seven heartbeat steps: three quarter-hour steps, then whole hours from 1 to 24.
        cb_LoRa_Heartbeat.addItem("15 min");
        cb_LoRa_Heartbeat.addItem("30 min");
        cb_LoRa_Heartbeat.addItem("45 min");
        cb_LoRa_Heartbeat.addItem("1 hr");
        cb_LoRa_Heartbeat.addItem("2 hr");
        cb_LoRa_Heartbeat.addItem("3 hr");
        cb_LoRa_Heartbeat.addItem("4 hr");
        cb_LoRa_Heartbeat.addItem("5 hr");
        cb_LoRa_Heartbeat.addItem("6 hr");
        cb_LoRa_Heartbeat.addItem("7 hr");
        cb_LoRa_Heartbeat.addItem("8 hr");
        cb_LoRa_Heartbeat.addItem("9 hr");
        cb_LoRa_Heartbeat.addItem("10 hr");
        cb_LoRa_Heartbeat.addItem("11 hr");
        cb_LoRa_Heartbeat.addItem("12 hr");
        cb_LoRa_Heartbeat.addItem("13 hr");
        cb_LoRa_Heartbeat.addItem("14 hr");
        cb_LoRa_Heartbeat.addItem("15 hr");
        cb_LoRa_Heartbeat.addItem("16 hr");
        cb_LoRa_Heartbeat.addItem("17 hr");
        cb_LoRa_Heartbeat.addItem("18 hr");
        cb_LoRa_Heartbeat.addItem("19 hr");
        cb_LoRa_Heartbeat.addItem("20 hr");
        cb_LoRa_Heartbeat.addItem("21 hr");
        cb_LoRa_Heartbeat.addItem("22 hr");
        cb_LoRa_Heartbeat.addItem("23 hr");
        cb_LoRa_Heartbeat.addItem("24 hr");
        ((JLabel)cb_LoRa_Heartbeat.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
        cb_LoRa_Heartbeat.setBounds(121, 88, 294, 25);
        panel_lora.add(cb_LoRa_Heartbeat);
        
        // Plain text field whose content is passed to setLora_key unchanged, with no format check.
        tf_lora_key = new JTextField();
        tf_lora_key.setToolTipText("LoRa WAN Application Key"); 
        tf_lora_key.setHorizontalAlignment(SwingConstants.CENTER);
        tf_lora_key.setColumns(10);
        tf_lora_key.setBounds(121, 122, 294, 25);
        panel_lora.add(tf_lora_key);
        
        JLabel lb_lora_repeat = new JLabel("Signal-Repeat");
        lb_lora_repeat.setBounds(10, 161, 88, 14);
        panel_lora.add(lb_lora_repeat);
        
        JLabel lb_lora_key = new JLabel("Key");
        lb_lora_key.setBounds(10, 127, 78, 14);
        panel_lora.add(lb_lora_key);
        
        JLabel lb_lora_hb = new JLabel("Heartbeat");
        lb_lora_hb.setBounds(10, 93, 78, 14);
        panel_lora.add(lb_lora_hb);
        
        // Integer arguments give an integer model, so getValue returns an Integer.
        spin_repeat = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
        spin_repeat.setBounds(121, 156, 294, 25);
        panel_lora.add(spin_repeat);
        
        panel_channels = new JPanel();
        panel_channels.setLayout(null);
        panel_channels.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "LoRa Channels", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_channels.setBounds(0, 220, 425, 270);
        tab_Configuration.add(panel_channels);
        
        // Double arguments make every value a Double, which storeData casts to double; these 867.0
        // starting models are replaced by reloadData or by a region change.
        spin_ch0 = new JSpinner(new SpinnerNumberModel(867.0, 867.0, 893.5, 0.1));
        spin_ch1 = new JSpinner(new SpinnerNumberModel(867.0, 867.0, 893.5, 0.1));
        spin_ch2 = new JSpinner(new SpinnerNumberModel(867.0, 867.0, 893.5, 0.1));
        spin_ch3 = new JSpinner(new SpinnerNumberModel(867.0, 867.0, 893.5, 0.1));
        spin_ch4 = new JSpinner(new SpinnerNumberModel(867.0, 867.0, 893.5, 0.1));
        spin_ch5 = new JSpinner(new SpinnerNumberModel(867.0, 867.0, 893.5, 0.1));
        spin_ch6 = new JSpinner(new SpinnerNumberModel(867.0, 867.0, 893.5, 0.1));
        spin_ch7 = new JSpinner(new SpinnerNumberModel(867.0, 867.0, 893.5, 0.1));
        
        // Each channel row sits 30 pixels below the previous one, with its label placed 3 pixels
        // lower.
        spin_ch0.setBounds(121,25,294,20);
        spin_ch1.setBounds(121,55,294,20);
        spin_ch2.setBounds(121,85,294,20);
        spin_ch3.setBounds(121,115,294,20);
        spin_ch4.setBounds(121,145,294,20);
        spin_ch5.setBounds(121,175,294,20);
        spin_ch6.setBounds(121,205,294,20);
        spin_ch7.setBounds(121,235,294,20);
        
        panel_channels.add(spin_ch0);
        panel_channels.add(spin_ch1);
        panel_channels.add(spin_ch2);
        panel_channels.add(spin_ch3);
        panel_channels.add(spin_ch4);
        panel_channels.add(spin_ch5);
        panel_channels.add(spin_ch6);
        panel_channels.add(spin_ch7);
        
        JLabel lb_ch0 = new JLabel("Channel 0");
        lb_ch0.setHorizontalAlignment(SwingConstants.LEFT);
        lb_ch0.setBounds(10, 28, 85, 14);
        panel_channels.add(lb_ch0);
        
        JLabel lb_ch1 = new JLabel("Channel 1");
        lb_ch1.setHorizontalAlignment(SwingConstants.LEFT);
        lb_ch1.setBounds(10, 58, 85, 14);
        panel_channels.add(lb_ch1);
        
        JLabel lb_ch2 = new JLabel("Channel 2");
        lb_ch2.setHorizontalAlignment(SwingConstants.LEFT);
        lb_ch2.setBounds(10, 88, 85, 14);
        panel_channels.add(lb_ch2);
        
        JLabel lb_ch3 = new JLabel("Channel 3");
        lb_ch3.setHorizontalAlignment(SwingConstants.LEFT);
        lb_ch3.setBounds(10, 118, 85, 14);
        panel_channels.add(lb_ch3);
        
        JLabel lb_ch4 = new JLabel("Channel 4");
        lb_ch4.setHorizontalAlignment(SwingConstants.LEFT);
        lb_ch4.setBounds(10, 148, 85, 14);
        panel_channels.add(lb_ch4);
        
        JLabel lb_ch5 = new JLabel("Channel 5");
        lb_ch5.setHorizontalAlignment(SwingConstants.LEFT);
        lb_ch5.setBounds(10, 178, 85, 14);
        panel_channels.add(lb_ch5);
        
        JLabel lb_ch6 = new JLabel("Channel 6");
        lb_ch6.setHorizontalAlignment(SwingConstants.LEFT);
        lb_ch6.setBounds(10, 208, 85, 14);
        panel_channels.add(lb_ch6);
        
        JLabel lb_ch7 = new JLabel("Channel 7");
        lb_ch7.setHorizontalAlignment(SwingConstants.LEFT);
        lb_ch7.setBounds(10, 238, 85, 14);
        panel_channels.add(lb_ch7);
        
        
        /*
         * LOWER PANEL
         */
        
        this.panel_control = new JPanel();
        this.panel_control.setToolTipText(language.getProperty("MES_EBOXPane.PanelControl.advanced.Tooltip"));
        this.panel_control.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelControl.advanced"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        this.panel_control.setLayout(null);
        // Lower control panel holding three masked key fields and the change-ID, factory and
        // reboot buttons.
        this.panel_control.setBounds(0, 500, 425, 99);
        tab_Configuration.add(this.panel_control);

            // JPasswordField masks the digits; reloadData fills each key with a zero-padded
            // three-character number.
            this.textField_Key1 = new JPasswordField();
            this.textField_Key1.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));	
            this.textField_Key1.setBounds(66, 28, 40, 20);
            this.panel_control.add(this.textField_Key1);
            this.textField_Key1.setColumns(10);
            this.textField_Key1.setDocument(new CheckDocumentInteger(3, 255, 0));	
            this.textField_Key1.setHorizontalAlignment(JTextField.CENTER);
            this.textField_Key2 = new JPasswordField();
            this.textField_Key2.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));	
            this.textField_Key2.setBounds(214, 28, 40, 20);
            this.panel_control.add(this.textField_Key2);
            this.textField_Key2.setColumns(10);
            this.textField_Key2.setDocument(new CheckDocumentInteger(3, 255, 0));	
            this.textField_Key2.setHorizontalAlignment(JTextField.CENTER);
            this.textField_Key3 = new JPasswordField();
            this.textField_Key3.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));	
            this.textField_Key3.setBounds(362, 28, 40, 20);
            this.panel_control.add(this.textField_Key3);
            this.textField_Key3.setColumns(10);
            this.textField_Key3.setDocument(new CheckDocumentInteger(3, 255, 0));	
            this.textField_Key3.setHorizontalAlignment(JTextField.CENTER);
            
            this.lblKey1 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key1"));
            this.lblKey1.setHorizontalAlignment(SwingConstants.RIGHT);
            this.lblKey1.setBounds(10, 31, 46, 14);
            this.panel_control.add(this.lblKey1);
            this.lblKey2 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key2"));
            this.lblKey2.setHorizontalAlignment(SwingConstants.RIGHT);
            this.lblKey2.setBounds(158, 31, 46, 14);
            this.panel_control.add(this.lblKey2);
            this.lblKey3 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key3"));
            this.lblKey3.setHorizontalAlignment(SwingConstants.RIGHT);
            this.lblKey3.setBounds(306, 31, 46, 14);
            this.panel_control.add(this.lblKey3);
			
            this.btnCHID = new JButton(language.getProperty("MES_EBOXPane.btn_ChangeID")); 
            this.btnCHID.setToolTipText(language.getProperty("MES_EBOXPane.btn_ChangeID.Tooltip"));
            this.btnCHID.setFont(this.btnCHID.getFont().deriveFont(8f));	
            this.btnCHID.setBounds(10, 60, 110, 30);
            this.panel_control.add(this.btnCHID);
            this.btnCHID.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log"))));
            this.btnCHID.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
            // All three buttons start disabled and are enabled by reloadData only once a device
            // with an ID other than -1 is loaded.
            this.btnCHID.setEnabled(false);
            // The "chid" command is dispatched in actionPerformed; the listener itself is attached
            // further down, next to the reboot button's.
            this.btnCHID.setActionCommand("chid");
            
            this.btnFACTORY = new JButton(language.getProperty("MES_EBOXPane.btn_Factory")); 
            this.btnFACTORY.setToolTipText(language.getProperty("MES_EBOXPane.btn_Factory.Tooltip"));   
            this.btnFACTORY.setEnabled(false);
            // The factory button gets its listener right away, unlike the change-ID and reboot
            // buttons.
            this.btnFACTORY.setActionCommand("factory");
            this.btnFACTORY.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_settings"))));     
            this.btnFACTORY.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_settings_h")))); 
            this.btnFACTORY.setBounds(158, 60, 110, 30);
            this.btnFACTORY.addActionListener(this);
            this.panel_control.add(this.btnFACTORY);
            
            this.btnREBOOT = new JButton(language.getProperty("MES_EBOXPane.btn_Reboot")); 
            this.btnREBOOT.setToolTipText(language.getProperty("MES_EBOXPane.btn_Reboot.Tooltip"));    
            this.btnREBOOT.setBounds(306, 60, 110, 30);
            this.panel_control.add(this.btnREBOOT);
            this.btnREBOOT.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on"))));            
            this.btnREBOOT.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_on_h"))));            
            this.btnREBOOT.setEnabled(false); 
            // The reboot button uses the command "reset", which actionPerformed maps to control
            // message 2.
            this.btnREBOOT.setActionCommand("reset");
        
        /*
         * INFO TAB
         */
        this.panel_Device_Info = new JPanel();
        panel_Device_Info.setBorder(new TitledBorder(null, "Gateway Info", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_Device_Info.setBounds(0, 10, 425, 100);
        panel_Device_Info.setToolTipText("Gateway Information");
        panel_Device_Info.setLayout(null);
        tab_Info.add(panel_Device_Info);
        
        /*
         * LORA INFO
         */
        
        this.panel_LoRa_Info = new JPanel();
        panel_LoRa_Info.setBorder(new TitledBorder(null, "LoRa Info", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_LoRa_Info.setBounds(0, 135, 425, 100);
        panel_LoRa_Info.setToolTipText("EnOcean Information");
        panel_LoRa_Info.setLayout(null);
        tab_Info.add(panel_LoRa_Info);
        
        this.tf_VersionFW = new JTextField();
        this.tf_VersionFW.setToolTipText(language.getProperty("MES_EBOXPane.tf_firmware.Tooltip"));
        this.tf_VersionFW.setHorizontalAlignment(SwingConstants.CENTER);
        // The version field is neither editable nor focusable, while the LoRaWAN ID field below
        // stays focusable, so its text can still be selected and copied.
        this.tf_VersionFW.setFocusable(false);
        this.tf_VersionFW.setEditable(false);
        this.tf_VersionFW.setColumns(10);
        this.tf_VersionFW.setBounds(10, 50, 405, 30);		
        this.tf_VersionFW.setBackground(fwBack);
        this.tf_VersionFW.setForeground(fwFore);
        panel_Device_Info.add(this.tf_VersionFW);	
        
        // Shows "n/a" until reloadData replaces it with the device's LoRa ID.
        this.tf_LoRaWANID = new JTextField("n/a");
        this.tf_LoRaWANID.setToolTipText("LoRaWAN ID");
        this.tf_LoRaWANID.setHorizontalAlignment(SwingConstants.CENTER);
        this.tf_LoRaWANID.setEditable(false);
        this.tf_LoRaWANID.setColumns(10);
        this.tf_LoRaWANID.setBounds(10, 50, 405, 30);		
        this.tf_LoRaWANID.setBackground(fwBack);
        this.tf_LoRaWANID.setForeground(fwFore);
        panel_LoRa_Info.add(this.tf_LoRaWANID);	
        
        JLabel lblFirmware = new JLabel("Firmware Version");
        lblFirmware.setHorizontalAlignment(SwingConstants.CENTER);
        lblFirmware.setBounds(10, 25, 405, 14);
        panel_Device_Info.add(lblFirmware);
        
        JLabel lblLoRaWanID = new JLabel("LoRaWAN ID");
        lblLoRaWanID.setHorizontalAlignment(SwingConstants.CENTER);
        lblLoRaWanID.setBounds(10, 25, 405, 14);
        panel_LoRa_Info.add(lblLoRaWanID);
		
        // Connects the change-ID and reboot buttons to actionPerformed now that both exist.
        this.btnCHID.addActionListener(this);
        this.btnREBOOT.addActionListener(this);
        
        /*
         * FILTER
         */
        this.panel_filter = new JPanel();
        panel_filter.setLayout(null);
        panel_filter.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Filter Type", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_filter.setBounds(10, 10, 400, 80);
        tab_Filter.add(panel_filter);
        
        this.cb_Filter = new JComboBox<String>();
        cb_Filter.setToolTipText("Filter Type");
        cb_Filter.addItem("none");
        cb_Filter.addItem("Whitelist");
        cb_Filter.addItem("Blacklist");
        // This listener is not removed during reloadData, so setting the filter index there runs
        // the "filter" case too.
        cb_Filter.setActionCommand("filter");
        cb_Filter.addActionListener(this);
        ((JLabel)cb_Filter.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
        cb_Filter.setBounds(10, 30, 380, 30);
        panel_filter.add(cb_Filter);
        
        // Sensor-Pane
        this.pane_Sensors = new HUB_Sensor_Pane();
        // The list starts disabled and with setDropEnabled(false); the "filter" case and
        // reloadData turn both on only for a filter type above 0.
        this.objectPane_Sensors = pane_Sensors.getScrollPane();
        this.objectPane_Sensors.setEnabled(false);
        pane_Sensors.setDropEnabled(false);
        this.objectPane_Sensors.setBounds(10, 110, 400, 480);
        this.tab_Filter.add(this.objectPane_Sensors);
	}

    
	@Override
	public final JTabbedPane getTabbedPane() {
		return this.stc4Pane;
	}

	@Override
	public final void setData(Object dev, boolean idChange) {
		if(idChange) {
			// save Data of old Module
			storeData();
		}
		// The cast throws ClassCastException for any object that is not a TKO_STCBACnet_Hub; a
		// null argument passes and leaves the pane disabled.
		device = (TKO_STCBACnet_Hub)dev;
		reloadData();
	}
		
	@Override
	public void actionPerformed(ActionEvent e) {
		// Unknown command strings fall through the switch without effect.
		switch(e.getActionCommand()) {
		case "chid":
			// Saves the current edits into the device first, so the dialog opened next works with
			// up-to-date values.
			storeData();
			ChangeBAPIDDialog bapid = new ChangeBAPIDDialog(device);
			bapid.setVisible(true);
			break;
		case "reset":
			int resetAnswer = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.RebootMessage.Text"),
					language.getProperty("MES_EBOXPane.RebootMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
			// showConfirmDialog returns 0, JOptionPane.OK_OPTION, for OK; Cancel (2) or closing
			// the dialog (-1) sends nothing.
			if(resetAnswer == 0) {
				device.sendConfigurationControlMessage(2);
			}
			break;
		case "factory":
			int factoryAnswer = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.ResetMessage.Text"),
					language.getProperty("MES_EBOXPane.ResetMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
			if(factoryAnswer == 0) {
				// Factory reset is control message 3, sent only after OK, just like the reboot
				// path above.
				device.sendConfigurationControlMessage(3);
			}
			break;
		case "cid_select":
			// Warning-Message
			if (cb_ChangeBaseID.isSelected()) {
				int ans = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Text"),
						language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Title"), JOptionPane.YES_NO_OPTION);
				
				if (ans == JOptionPane.NO_OPTION) {
					cb_ChangeBaseID.setSelected(false);
				}
			}
			break;
		case "filter":
			if (device != null) {
				// Unlike other settings, the filter type is written to the device at once, not
				// deferred to storeData, and is then read back to choose the branch.
				device.setFilterType(cb_Filter.getSelectedIndex());
				// Type 0 ("none") empties the list and disables it; types 1 and 2 load the
				// device's sensors and allow editing.
				if (device.getFilterType() == 0) {
					pane_Sensors.removeAllElemts();
					objectPane_Sensors.setEnabled(false);
					pane_Sensors.setDropEnabled(false);
				} else {
					pane_Sensors.setSensorVector(device.getSensors());
					objectPane_Sensors.setEnabled(true);
					pane_Sensors.setDropEnabled(true);
				}
			}
			break;
		case "region":
			// Replaces every channel model with region defaults, discarding frequencies typed
			// before. EU868 gives channels 0 to 2 at 868.1, 868.3 and 868.5, and channels 3 to 7
			// from 867.1 to 867.9 in 0.2 steps, bounded by 867.0 to 893.5. US915 gives 903.9 to
			// 905.3 in 0.2 steps, bounded by 900.0 to 925.5.
			if (cb_LoRa_Region.getSelectedIndex() == 0) { // EU868
				spin_ch0.setModel(new SpinnerNumberModel(868.1, 867.0, 893.5, 0.1));
				spin_ch1.setModel(new SpinnerNumberModel(868.3, 867.0, 893.5, 0.1));
				spin_ch2.setModel(new SpinnerNumberModel(868.5, 867.0, 893.5, 0.1));
				spin_ch3.setModel(new SpinnerNumberModel(867.1, 867.0, 893.5, 0.1));
				spin_ch4.setModel(new SpinnerNumberModel(867.3, 867.0, 893.5, 0.1));
				spin_ch5.setModel(new SpinnerNumberModel(867.5, 867.0, 893.5, 0.1));
				spin_ch6.setModel(new SpinnerNumberModel(867.7, 867.0, 893.5, 0.1));
				spin_ch7.setModel(new SpinnerNumberModel(867.9, 867.0, 893.5, 0.1));
			} else { // US915
				spin_ch0.setModel(new SpinnerNumberModel(903.9, 900.0, 925.5, 0.1));
				spin_ch1.setModel(new SpinnerNumberModel(904.1, 900.0, 925.5, 0.1));
				spin_ch2.setModel(new SpinnerNumberModel(904.3, 900.0, 925.5, 0.1));
				spin_ch3.setModel(new SpinnerNumberModel(904.5, 900.0, 925.5, 0.1));
				spin_ch4.setModel(new SpinnerNumberModel(904.7, 900.0, 925.5, 0.1));
				spin_ch5.setModel(new SpinnerNumberModel(904.9, 900.0, 925.5, 0.1));
				spin_ch6.setModel(new SpinnerNumberModel(905.1, 900.0, 925.5, 0.1));
				spin_ch7.setModel(new SpinnerNumberModel(905.3, 900.0, 925.5, 0.1));
			}
			break;
		}
	}
	
	@Override
	public final void storeData() {
		// With no device loaded nothing is saved, which is also the state right after setLanguage.
		if(device != null) {
			try {
				// commitEdit moves text typed into a spinner's editor into its model; on
				// unparseable text it throws, the exception is ignored, and the spinner keeps its
				// last valid value, which is what gets saved below.
				spin_repeat.commitEdit();
			} catch(Exception ex) {
			}
			
			try {
				spin_ch0.commitEdit();
			} catch(Exception ex) {
			}
			
			try {
				spin_ch1.commitEdit();
			} catch(Exception ex) {
			}
			
			try {
				spin_ch2.commitEdit();
			} catch(Exception ex) {
			}
			
			try {
				spin_ch3.commitEdit();
			} catch(Exception ex) {
			}
			
			try {
				spin_ch4.commitEdit();
			} catch(Exception ex) {
			}
			
			try {
				spin_ch5.commitEdit();
			} catch(Exception ex) {
			}
			
			try {
				spin_ch6.commitEdit();
			} catch(Exception ex) {
			}
			
			try {
				spin_ch7.commitEdit();
			} catch(Exception ex) {
			}
			
			// Region, cool-off and heartbeat are saved as combo-box indexes, not as their labels.
			device.setLora_region(cb_LoRa_Region.getSelectedIndex());
			device.setLora_cooloff(cb_LoRa_CoolOff.getSelectedIndex());
			device.setLora_heartbeat(cb_LoRa_Heartbeat.getSelectedIndex());
			device.setLora_key(tf_lora_key.getText());
			// Unboxes the Integer held by the 1-to-10 integer model.
			device.setLora_repeat((int)spin_repeat.getValue());
			
			// Each Double from a channel spinner is unboxed and stored under the matching index 0
			// to 7.
			device.setLoRaChannel(0, (double)spin_ch0.getValue());
			device.setLoRaChannel(1, (double)spin_ch1.getValue());
			device.setLoRaChannel(2, (double)spin_ch2.getValue());
			device.setLoRaChannel(3, (double)spin_ch3.getValue());
			device.setLoRaChannel(4, (double)spin_ch4.getValue());
			device.setLoRaChannel(5, (double)spin_ch5.getValue());
			device.setLoRaChannel(6, (double)spin_ch6.getValue());
			device.setLoRaChannel(7, (double)spin_ch7.getValue());
			
			// Whitelist/Blacklist
			device.setFilterType(cb_Filter.getSelectedIndex());
		}
	}
	
	
	@Override
	public final void reloadData() {
		// Detaches the region listener so that setting the region index below does not run the
		// "region" case, which would replace the device's stored frequencies with defaults.
		cb_LoRa_Region.removeActionListener(this);
		if(device != null) {
			// An ID of -1 disables the three control buttons, as does a null device.
			this.setEnabled(device.getEnoceanID() != -1);
		} else {
			this.setEnabled(false);
			// Reattaches the listener before the early return, so region changes still work once a
			// device is loaded.
			cb_LoRa_Region.addActionListener(this);
			return;
		}
		
		// The fields are filled even when the ID is -1; only the buttons react to that value.
		this.tf_VersionFW.setText(device.getVersionStr());
		
		// Left-pads with zeros to three characters: 7 becomes "007", 42 becomes "042", and 255
		// stays unchanged.
		String tempKey = Integer.toString(device.getConfigKey1());
		for(int i=tempKey.length();i<3;i++) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key1.setText(tempKey);
		
		tempKey = Integer.toString(device.getConfigKey2());
		for(int i=tempKey.length();i<3;i++) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key2.setText(tempKey);
		
		tempKey = Integer.toString(device.getConfigKey3());
		for(int i=tempKey.length();i<3;i++) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key3.setText(tempKey);
		
		tf_lora_key.setText(device.getLora_key());
		// setSelectedIndex throws IllegalArgumentException for an index outside the list, so
		// stored values must stay within 0 to 1 for region, 0 to 13 for cool-off and 0 to 26 for
		// heartbeat.
		cb_LoRa_Region.setSelectedIndex(device.getLora_region());
		cb_LoRa_CoolOff.setSelectedIndex(device.getLora_cooloff());
		tf_LoRaWANID.setText(device.getLoRaID());
		cb_LoRa_Heartbeat.setSelectedIndex(device.getLora_heartbeat());
		spin_repeat.setValue(device.getLora_repeat());
		
		
		// Each model is rebuilt around the device's stored frequency; SpinnerNumberModel throws
		// IllegalArgumentException when the value lies outside its bounds, so with region 0 every
		// channel must lie between 867.0 and 893.5, and with any other region between 900.0 and
		// 925.5.
		if (device.getLora_region() == 0) { // EU868
			spin_ch0.setModel(new SpinnerNumberModel(device.getLoRaChannel(0), 867.0, 893.5, 0.1));
			spin_ch1.setModel(new SpinnerNumberModel(device.getLoRaChannel(1), 867.0, 893.5, 0.1));
			spin_ch2.setModel(new SpinnerNumberModel(device.getLoRaChannel(2), 867.0, 893.5, 0.1));
			spin_ch3.setModel(new SpinnerNumberModel(device.getLoRaChannel(3), 867.0, 893.5, 0.1));
			spin_ch4.setModel(new SpinnerNumberModel(device.getLoRaChannel(4), 867.0, 893.5, 0.1));
			spin_ch5.setModel(new SpinnerNumberModel(device.getLoRaChannel(5), 867.0, 893.5, 0.1));
			spin_ch6.setModel(new SpinnerNumberModel(device.getLoRaChannel(6), 867.0, 893.5, 0.1));
			spin_ch7.setModel(new SpinnerNumberModel(device.getLoRaChannel(7), 867.0, 893.5, 0.1));
		} else { // US915
			spin_ch0.setModel(new SpinnerNumberModel(device.getLoRaChannel(0), 900.0, 925.5, 0.1));
			spin_ch1.setModel(new SpinnerNumberModel(device.getLoRaChannel(1), 900.0, 925.5, 0.1));
			spin_ch2.setModel(new SpinnerNumberModel(device.getLoRaChannel(2), 900.0, 925.5, 0.1));
			spin_ch3.setModel(new SpinnerNumberModel(device.getLoRaChannel(3), 900.0, 925.5, 0.1));
			spin_ch4.setModel(new SpinnerNumberModel(device.getLoRaChannel(4), 900.0, 925.5, 0.1));
			spin_ch5.setModel(new SpinnerNumberModel(device.getLoRaChannel(5), 900.0, 925.5, 0.1));
			spin_ch6.setModel(new SpinnerNumberModel(device.getLoRaChannel(6), 900.0, 925.5, 0.1));
			spin_ch7.setModel(new SpinnerNumberModel(device.getLoRaChannel(7), 900.0, 925.5, 0.1));
		}
		
		
		// Filter
		HUB_Sensor_Pane.setHUB(device);
		// This fires the "filter" case through its listener, which writes the same type back, and
		// for type 0 empties and disables the sensor list left over from a previous device.
		cb_Filter.setSelectedIndex(device.getFilterType());
		// For types 1 and 2 this repeats what the "filter" case has just done: loading the sensors
		// and enabling the list.
		if (device.getFilterType() > 0) {
			this.pane_Sensors.setSensorVector(device.getSensors());
			objectPane_Sensors.setEnabled(true);
			pane_Sensors.setDropEnabled(true);
		}
		
		// Reattaches the region listener detached at the start of the method.
		cb_LoRa_Region.addActionListener(this);
	}
	
	/**
	 * Toggles the reboot, factory and change-ID buttons together; the other controls stay enabled
	 * regardless.
	 */
	private void setEnabled(boolean b) {
		btnREBOOT.setEnabled(b);
		btnFACTORY.setEnabled(b);
		btnCHID.setEnabled(b);
	}

	@Override
	public final boolean checkValues() {
		return true;
	}
	
	@Override
	public final void setDeviceVisible(boolean visible) {
		// Passes the visibility flag to the device when one is loaded and does nothing otherwise.
		if(device != null) {
			device.setVisible(visible);
		}	
	}
	
	@Override
	public final void setLanguage() {
		// reset selected device
		device = null;
		// set new Language
		language = AirConfig.getLanguage();
	}

	@Override
	public final void deviceAdded() {
	}

	@Override
	public final JComboBox<String> getChannelSelector() {
		return null;
	}

	@Override
	public final JCheckBox getChannelCheckBox() {
		return null;
	}
}
