/*
 * Builds a two-tab Swing editor for a single-channel message server device and moves values
 * between its form fields and that device. The configuration tab holds the heating and cooling
 * settings, the three firmware keys with the version, and the learn and ident controls. The sensor
 * tab holds the learned sensor list, whose order is the priority, with up and down buttons to
 * reorder it. The device sits in a static field, so all instances share it: setData can first
 * write the form back to the old device, then swaps in the new one and calls reloadData, which
 * fills every field. storeData parses the fields back into the device's encoded units (tenths,
 * half degrees, index codes), and focus-loss handlers raise a few fields to a minimum before they
 * are stored.
 */
package com.lanveza.gui.TKO;

import static com.lanveza.gui.TKO.TKO_MSGSVRPane_Adv.parseDoubleOr;
import static com.lanveza.gui.TKO.TKO_MSGSVRPane_Adv.parseIntOr;

import com.lanveza.enocean.TKO.TKO_MSGSVR_SINGLE;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.SensorPriorityPane;
import com.lanveza.tools.CheckDocumentFloatGeneric;
import com.lanveza.tools.CheckDocumentFloatGeneric5;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.ImageLoader;

import java.awt.Color;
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
 * Advanced pane for the single channel message server
 */
public class TKO_MSGSVRSINGLEPane_Adv implements DevicePane, ActionListener, FocusListener {

    /**
     * language settings
     */
    private static Properties language = AirConfig.getLanguage();

    /**
     * internal components
     */
    private SensorPriorityPane sensorPriorityPane;

    /**
     * Scroll view taken from sensorPriorityPane and placed on the sensor tab; reloadData enables
     * it only for a registered device.
     */
    private JScrollPane priorityPane;

    /**
     * Root tabbed pane returned by getTabbedPane; every other panel of this editor ends up inside
     * one of its two tabs.
     */
    private JTabbedPane relayPane;

    /**
     * Static, so one device is shared by every instance of this pane; setData replaces it,
     * setLanguage clears it, and storeData and setDeviceVisible skip their work while it is null.
     */
    private static TKO_MSGSVR_SINGLE device = null;

    /**
     * Moves the selected sensor one step down the priority list (action command "down1"); disabled
     * until a registered device is loaded.
     */
    private JButton btnDOWN1;

    /**
     * Moves the selected sensor one step up the priority list (action command "up1"); disabled
     * until a registered device is loaded.
     */
    private JButton btnUP1;

    /**
     * Background colour for the read-only version field, read from the configuration once per
     * instance.
     */
    private Color fwBack = AirConfig.getColor("mes.firmware.background"); //$NON-NLS-1$

    private Color fwFore = AirConfig.getColor("mes.firmware.foreground"); //$NON-NLS-1$

    /**
     * Value handed to the device by setHelperInt just before the ident control message is sent;
     * reloadData resets it to "3" for a registered device.
     */
    private JTextField tf_ident;

    /**
     * First of three key fields; reloadData shows each key zero-padded to three digits and
     * storeData parses them back as integers.
     */
    private JPasswordField tf_key1;

    private JPasswordField tf_key2;

    private JPasswordField tf_key3;

    /**
     * Read-only display of the device's version string, refreshed on every reloadData.
     */
    private JTextField tf_Version;

    private JButton btn_Lrn;

    private JButton btn_ident;

    /**
     * Base setpoint in degrees, one decimal shown; the device stores it as tenths above 10, so
     * 21.5 here is 115 there.
     */
    private JTextField tf_basesp;

    private JTextField tf_offset;

    private JTextField tf_freezeprot;

    private JTextField tf_upperav;

    private JTextField tf_lowerav;

    /**
     * Proportional value shown with one decimal; the device stores it in tenths, so 2.5 here is 25
     * there.
     */
    private JTextField tf_p;

    private JTextField tf_i;

    private JCheckBox cb_Heating;

    private JCheckBox cb_Cooling;

    private JCheckBox cb_invertChangeover;

    /**
     * Controller type; index 0 stores setPi(false) and any other index stores setPi(true).
     */
    private JComboBox<String> cb_type;

    /**
     * Party timer choice; the selected index is the device value itself, 0 to 6.
     */
    private JComboBox<String> cb_party;

    /**
     * Sensor failure choice; index 0 is the device value 255 and index n is the value n-1.
     */
    private JComboBox<String> cb_sensorFailure;

    /**
     * Send interval choice; the selected index is the device value itself, 0 to 3.
     */
    private JComboBox<String> cb_interval;

    private JTextField tf_nightsb;

    /**
     * Second tab; it holds the sensor priority list and its buttons, while the settings panel sits
     * on the configuration tab.
     */
    private JPanel panelChannel;

    private JPanel subPanelSettings;

    private JPanel panelGeneric;

    private JPanel subPanelFirmware;

    private JPanel subPanelControl;

    private JLabel lblLowerActuatingVariable;

    private JLabel lblUpperActuatingVariable;

    /**
     * Changeover temperature in degrees; the device stores it in half-degree steps, so 20.5 here
     * is 41 there.
     */
    private JTextField tf_changeover;

    /**
     * Constructor
     * <p>
     * builds the configuration and sensor tabs
     */
    public TKO_MSGSVRSINGLEPane_Adv() {
        // The absolute bounds only take effect inside a container without a layout manager; every
        // panel below uses setLayout(null) and fixed pixel bounds the same way.
        this.relayPane = new JTabbedPane(SwingConstants.TOP);
        this.relayPane.setBounds(5, 5, 430, 627);

        this.sensorPriorityPane = new SensorPriorityPane(403);
        this.priorityPane = sensorPriorityPane.getScrollPane();
        // The list starts disabled with drop off; reloadData turns both on once a device with an
        // EnOcean id other than -1 is loaded.
        this.priorityPane.setEnabled(false);
        sensorPriorityPane.setDropEnabled(false);
        this.priorityPane.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.sensorPane.Tooltip"));
        this.priorityPane.setBounds(10, 41, 376, 551);

        this.panelGeneric = new JPanel();
        relayPane.addTab(language.getProperty("TKO_STCMSGSVRPane.configPane.Title"), null, panelGeneric,
                        null);
        panelGeneric.setLayout(null);
        
        this.subPanelControl = new JPanel();
        subPanelControl.setLayout(null);
        subPanelControl.setToolTipText(null);
        subPanelControl.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
                        language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        subPanelControl.setBounds(0, 455, 425, 117);
        panelGeneric.add(subPanelControl);

        this.btn_ident = new JButton(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_ident.Title"));
        btn_ident.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_ident.Tooltip"));
        btn_ident.setIcon(new ImageIcon(ImageLoader.getIcon(language
                        .getProperty("Filenames.Icons.btn_Ident"))));
        btn_ident.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language
                        .getProperty("Filenames.Icons.btn_Ident_h"))));
        // The ident button, the learn button and the ident field all start disabled and are
        // enabled only by reloadData for a registered device.
        btn_ident.setEnabled(false);
        // The action command is the key that actionPerformed switches on; changing it here without
        // changing the case there makes the button do nothing.
        btn_ident.setActionCommand("ident");
        btn_ident.addActionListener(this);
        btn_ident.setBounds(236, 70, 100, 30);
        subPanelControl.add(btn_ident);

        this.btn_Lrn = new JButton(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_lrn.Title"));
        btn_Lrn.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_lrn.Tooltip"));
        btn_Lrn.setIcon(new ImageIcon(ImageLoader.getIcon(language
                        .getProperty("Filenames.Icons.btn_learn"))));
        btn_Lrn.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language
                        .getProperty("Filenames.Icons.btn_learn_h"))));
        btn_Lrn.setEnabled(false);
        btn_Lrn.setActionCommand("lrn");
        btn_Lrn.addActionListener(this);
        btn_Lrn.setBounds(10, 70, 100, 30); 
        subPanelControl.add(btn_Lrn);

        this.tf_ident = new JTextField();
        tf_ident.setToolTipText(null);
        tf_ident.setHorizontalAlignment(SwingConstants.CENTER);
        tf_ident.setColumns(10);
        // This document filters what can be typed; reloadData swaps in a different
        // CheckDocumentInteger for a registered device, which also empties the field.
        tf_ident.setDocument(new CheckDocumentInteger(2, 99, 0));
        tf_ident.setBounds(346, 70, 40, 30); 
        tf_ident.setEnabled(false);
        subPanelControl.add(tf_ident);
        
        this.subPanelFirmware = new JPanel();
        subPanelFirmware.setLayout(null);
        subPanelFirmware.setToolTipText(null);
        subPanelFirmware.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
                        language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        subPanelFirmware.setBounds(0, 363, 425, 81);
        panelGeneric.add(subPanelFirmware);

        // Password fields hide the digits; getText still returns them, and storeData relies on
        // that when it parses the keys.
        this.tf_key1 = new JPasswordField();
        tf_key1.setHorizontalAlignment(SwingConstants.CENTER);
        tf_key1.setColumns(10);
        tf_key1.setBounds(95, 40, 45, 30);
        subPanelFirmware.add(tf_key1);

        this.tf_key2 = new JPasswordField();
        tf_key2.setHorizontalAlignment(SwingConstants.CENTER);
        tf_key2.setColumns(10);
        tf_key2.setBounds(155, 40, 45, 30);
        subPanelFirmware.add(tf_key2);

        this.tf_key3 = new JPasswordField();
        tf_key3.setHorizontalAlignment(SwingConstants.CENTER);
        tf_key3.setColumns(10);
        tf_key3.setBounds(215, 40, 45, 30);
        subPanelFirmware.add(tf_key3);

        this.tf_Version = new JTextField();
        tf_Version.setHorizontalAlignment(SwingConstants.CENTER);
        tf_Version.setBackground(fwBack);
        tf_Version.setForeground(fwFore);
        // Not focusable and not editable, so the version is display-only and never read back by
        // storeData.
        tf_Version.setFocusable(false);
        tf_Version.setEditable(false);
        tf_Version.setColumns(10);
        tf_Version.setBounds(285, 40, 100, 30);
        subPanelFirmware.add(tf_Version);

        final JLabel lblKey1 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key1"));
        lblKey1.setBounds(95, 20, 46, 14);
        subPanelFirmware.add(lblKey1);

        final JLabel lblKey2 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key2"));
        lblKey2.setBounds(155, 20, 46, 14);
        subPanelFirmware.add(lblKey2);

        final JLabel lblKey3 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key3"));
        lblKey3.setBounds(215, 20, 46, 14);
        subPanelFirmware.add(lblKey3);

        // Ende Generic Tab

        this.panelChannel = new JPanel();
        // Second tab added after the configuration tab, so tab index 0 is configuration and index
        // 1 is sensors.
        relayPane.addTab(language.getProperty("TKO_STCMSGSVRPane.sensorOnlyPane.Title"), null, panelChannel,
                        null);
        panelChannel.setLayout(null);

        this.subPanelSettings = new JPanel();
        subPanelSettings.setBorder(new TitledBorder(
                        UIManager.getBorder("TitledBorder.border"),
                        language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.Title"),
                        TitledBorder.LEADING, TitledBorder.TOP, null, null));
        subPanelSettings.setBounds(0, 10, 425, 342);
        // The settings panel goes onto the configuration tab above the firmware and control
        // panels, which sit lower at y 363 and 455.
        panelGeneric.add(subPanelSettings);
        subPanelSettings.setLayout(null);

		this.cb_type = new JComboBox<String>();
		cb_type.setBounds(265, 15, 130, 20);
		cb_type.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.0"));
        cb_type.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.1"));
		cb_type.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.Tooltip"));
		// The renderer is centred only when it is a BasicComboBoxRenderer; under a look and feel
		// with another renderer the items keep their default alignment.
		ListCellRenderer<?> typeRenderer = cb_type.getRenderer();
        if (typeRenderer instanceof BasicComboBoxRenderer) {
            ((BasicComboBoxRenderer) typeRenderer).setHorizontalAlignment(SwingConstants.CENTER);
        }
		subPanelSettings.add(cb_type);

		this.cb_party = new JComboBox<String>();
		// The seven entries added below make indices 0 to 6, matching the party values that
		// setChannelData selects directly by index.
		cb_party.setBounds(265, 255, 130, 20);
		cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.0"));
        cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.1"));
		cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.2"));
		cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.3"));
		cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.4"));
        cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.5"));
		cb_party.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.6"));
		cb_party.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.Tooltip"));
		ListCellRenderer<?> partyRenderer = cb_party.getRenderer();
        if (partyRenderer instanceof BasicComboBoxRenderer) {
            ((BasicComboBoxRenderer) partyRenderer).setHorizontalAlignment(SwingConstants.CENTER);
        }
		subPanelSettings.add(cb_party);

		this.cb_sensorFailure = new JComboBox<String>();
		cb_sensorFailure.setBounds(265, 285, 130, 20);
        // The first entry is the special choice stored as 255; the numeric entries follow it, so
        // each sits one index above its value.
        cb_sensorFailure.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_SensorFailure.0"));
        cb_sensorFailure.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_SensorFailure.Tooltip"));
		// Adds "0" to "100", giving 102 entries in all; index 5 shows "4" and is stored as 4.
		for (int i = 0; i < 101; i++) {
		    cb_sensorFailure.addItem(String.valueOf(i));
        }
		ListCellRenderer<?> sensorFailureRenderer = cb_sensorFailure.getRenderer();
        if (sensorFailureRenderer instanceof BasicComboBoxRenderer) {
            ((BasicComboBoxRenderer) sensorFailureRenderer).setHorizontalAlignment(SwingConstants.CENTER);
        }
		subPanelSettings.add(cb_sensorFailure);

		this.cb_interval = new JComboBox<String>();
		cb_interval.setBounds(265, 315, 130, 20);
		// Four entries, indices 0 to 3, which storeChannelData writes straight to setSendInterval.
		cb_interval.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.0"));
        cb_interval.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.1"));
		cb_interval.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.2"));
		cb_interval.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.3"));
		cb_interval.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.Tooltip"));
		ListCellRenderer<?> intervalRenderer = cb_interval.getRenderer();
        if (intervalRenderer instanceof BasicComboBoxRenderer) {
            ((BasicComboBoxRenderer) intervalRenderer).setHorizontalAlignment(SwingConstants.CENTER);
        }
		subPanelSettings.add(cb_interval);

		final JLabel lblType = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_Type"));
        lblType.setHorizontalAlignment(SwingConstants.RIGHT);
        lblType.setBounds(209, 18, 46, 14);
        subPanelSettings.add(lblType);

		// Heating and cooling are two independent boxes, but the device holds a single code: 0
		// heating, 1 cooling, 2 both.
		this.cb_Heating = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Heating.Title"));
		cb_Heating.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Heating.Tooltip"));
		cb_Heating.setBounds(6, 27, 97, 23);
		subPanelSettings.add(cb_Heating);

		this.cb_Cooling = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Cooling.Title"));
		cb_Cooling.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Cooling.Tooltip"));
		cb_Cooling.setBounds(6, 45, 97, 23);
		subPanelSettings.add(cb_Cooling);

		this.cb_invertChangeover = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_InvertChangeOver.Title"));
		cb_invertChangeover.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_InvertChangeOver.Tooltip"));
		cb_invertChangeover.setBounds(6, 76, 145, 23);
		subPanelSettings.add(cb_invertChangeover);

		this.tf_basesp = new JTextField();
		tf_basesp.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_BaseSetpoint.Tooltip"));
		tf_basesp.setHorizontalAlignment(SwingConstants.CENTER);
		// Base setpoint is one of four fields with a focus listener; focusLost raises it to at
		// least 15.0 and appends ".0" to a whole number.
		tf_basesp.setDocument(new CheckDocumentFloatGeneric(false, 30.0d, 1));
		tf_basesp.addFocusListener(this);
		tf_basesp.setBounds(265, 45, 109, 20);
		subPanelSettings.add(tf_basesp);
		tf_basesp.setColumns(10);

		final JLabel lblBaseSetpoint = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_BaseSetpoint"));
		lblBaseSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBaseSetpoint.setBounds(131, 49, 124, 14);
		subPanelSettings.add(lblBaseSetpoint);

		this.tf_offset = new JTextField();
		tf_offset.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_SetpointOffset.Tooltip"));
		tf_offset.setHorizontalAlignment(SwingConstants.CENTER);
		// Offset, night setback, upper and lower actuating values and changeover have no focus
		// listener, so only their documents limit what is typed.
		tf_offset.setDocument(new CheckDocumentInteger(2, 10));
		tf_offset.setColumns(10);
		tf_offset.setBounds(265, 75, 109, 20);
		subPanelSettings.add(tf_offset);

		final JLabel lblSetpointOffset = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SetpointOffset"));
		lblSetpointOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSetpointOffset.setBounds(131, 80, 124, 14);
		subPanelSettings.add(lblSetpointOffset);

		this.tf_freezeprot = new JTextField();
		tf_freezeprot.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_FreezeProt.Tooltip"));
		tf_freezeprot.setHorizontalAlignment(SwingConstants.CENTER);
		tf_freezeprot.setDocument(new CheckDocumentInteger(2, 10));
		tf_freezeprot.setColumns(10);
		// Registered for focus loss so that values below 5, or an empty field, become "5" when the
		// user leaves it.
		tf_freezeprot.addFocusListener(this);
		tf_freezeprot.setBounds(265, 105, 109, 20);
		subPanelSettings.add(tf_freezeprot);

		final JLabel lblFreezeProtection = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_FreezeProt"));
		lblFreezeProtection.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFreezeProtection.setBounds(131, 108, 124, 14);
		subPanelSettings.add(lblFreezeProtection);

		this.tf_upperav = new JTextField();
		this.tf_upperav.setHorizontalAlignment(SwingConstants.CENTER);
		this.tf_upperav.setColumns(10);
		tf_upperav.setBounds(265, 195, 109, 20);
		tf_upperav.setDocument(new CheckDocumentInteger(3, 100));
		tf_upperav.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_UpperAV.Tooltip"));
		subPanelSettings.add(tf_upperav);

		lblUpperActuatingVariable = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_UpperActuatingVariable"));
		lblUpperActuatingVariable.setHorizontalAlignment(SwingConstants.RIGHT);
		lblUpperActuatingVariable.setBounds(110, 198, 145, 14);
		subPanelSettings.add(lblUpperActuatingVariable);

		this.tf_lowerav = new JTextField();
		this.tf_lowerav.setHorizontalAlignment(SwingConstants.CENTER);
		this.tf_lowerav.setColumns(10);
		tf_lowerav.setBounds(265, 225, 109, 20);
		tf_lowerav.setDocument(new CheckDocumentInteger(3, 100));
		tf_lowerav.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_LowerAV.Tooltip"));
		subPanelSettings.add(tf_lowerav);

		lblLowerActuatingVariable = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_LowerActuatingVariable"));
		lblLowerActuatingVariable.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLowerActuatingVariable.setBounds(110, 228, 145, 14);
		subPanelSettings.add(lblLowerActuatingVariable);

		final JLabel lblPartyTimer = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_PartyTime"));
		lblPartyTimer.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPartyTimer.setBounds(146, 258, 109, 14);
		subPanelSettings.add(lblPartyTimer);

		final JLabel lblSensorFailure = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SensorFailure"));
		lblSensorFailure.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSensorFailure.setBounds(146, 288, 109, 14);
		subPanelSettings.add(lblSensorFailure);

		final JLabel lblSendInterval = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SendInterval"));
		lblSendInterval.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSendInterval.setBounds(146, 318, 109, 14);
		subPanelSettings.add(lblSendInterval);

		this.tf_p = new JTextField();
		tf_p.setHorizontalAlignment(SwingConstants.CENTER);
		tf_p.setColumns(10);
		tf_p.setBounds(28, 165, 51, 20);
		// P carries one decimal because the device keeps it in tenths; focusLost lifts anything
		// below 0.1 to "0.1".
		tf_p.setDocument(new CheckDocumentFloatGeneric(false, 10.0d, 1));
		tf_p.addFocusListener(this);
		subPanelSettings.add(tf_p);

		this.tf_i = new JTextField();
		tf_i.setHorizontalAlignment(SwingConstants.CENTER);
		tf_i.setColumns(10);
		tf_i.setBounds(28, 196, 51, 20);
		tf_i.setDocument(new CheckDocumentInteger(3, 255));
		tf_i.addFocusListener(this);
		subPanelSettings.add(tf_i);

		final JLabel lbl_p = new JLabel("P"); //$NON-NLS-1$
		lbl_p.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_p.setBounds(6, 168, 17, 14);
		subPanelSettings.add(lbl_p);

		final JLabel lbl_i = new JLabel("I"); //$NON-NLS-1$
		lbl_i.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_i.setBounds(6, 199, 17, 14);
		subPanelSettings.add(lbl_i);

		final JLabel lbl_K2 = new JLabel("K"); //$NON-NLS-1$
		lbl_K2.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_K2.setBounds(85, 168, 26, 14);
		subPanelSettings.add(lbl_K2);

		final JLabel lbl_min = new JLabel("min"); //$NON-NLS-1$
		lbl_min.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_min.setBounds(85, 199, 26, 14);
		subPanelSettings.add(lbl_min);

		final JLabel lbl_K1 = new JLabel("K"); //$NON-NLS-1$
		lbl_K1.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_K1.setBounds(380, 80, 15, 14);
		subPanelSettings.add(lbl_K1);

		final JLabel lbl_C1 = new JLabel("\u00b0C"); //$NON-NLS-1$
		lbl_C1.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_C1.setBounds(380, 49, 15, 14);
		subPanelSettings.add(lbl_C1);

		final JLabel lbl_C2 = new JLabel("\u00b0C"); //$NON-NLS-1$
		lbl_C2.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_C2.setBounds(380, 108, 15, 14);
		subPanelSettings.add(lbl_C2);

        final JLabel lbl_percent1 = new JLabel("%"); //$NON-NLS-1$
        lbl_percent1.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_percent1.setBounds(380, 198, 15, 14);
        subPanelSettings.add(lbl_percent1);

        final JLabel lbl_percent2 = new JLabel("%"); //$NON-NLS-1$
        lbl_percent2.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_percent2.setBounds(380, 228, 15, 14);
        subPanelSettings.add(lbl_percent2);

		this.tf_nightsb = new JTextField();
		tf_nightsb.setHorizontalAlignment(SwingConstants.CENTER);
        tf_nightsb.setColumns(10);
		tf_nightsb.setBounds(265, 165, 109, 20);
		tf_nightsb.setDocument(new CheckDocumentInteger(2, 15));
		tf_nightsb.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_NightSetback.Tooltip"));
		subPanelSettings.add(tf_nightsb);

		final JLabel lbl_NightSetback = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_NightSetback"));
		lbl_NightSetback.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_NightSetback.setBounds(131, 168, 124, 14);
		subPanelSettings.add(lbl_NightSetback);

		final JLabel lbl_K3 = new JLabel("K"); //$NON-NLS-1$
		lbl_K3.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_K3.setBounds(380, 168, 15, 14);
		subPanelSettings.add(lbl_K3);
		
		this.tf_changeover = new JTextField();
		tf_changeover.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_ChangeOver.Tooltip"));
		tf_changeover.setHorizontalAlignment(SwingConstants.CENTER);
		tf_changeover.setColumns(10);
		// Uses the other float document type, since the changeover value is kept in half-degree
		// steps rather than tenths.
		tf_changeover.setDocument(new CheckDocumentFloatGeneric5(false, 50.0d));
		tf_changeover.setBounds(265, 135, 109, 20);
		subPanelSettings.add(tf_changeover);
		
		final JLabel lbl_C3 = new JLabel("\u00b0C"); //$NON-NLS-1$
		lbl_C3.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_C3.setBounds(380, 138, 15, 14);
		subPanelSettings.add(lbl_C3);
		
		final JLabel lblChangeOver = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_ChangeOver"));
		lblChangeOver.setHorizontalAlignment(SwingConstants.RIGHT);
		lblChangeOver.setBounds(85, 138, 170, 14);
		subPanelSettings.add(lblChangeOver);

        // sensor tab
        panelChannel.add(priorityPane);

        // Icon-only button; its label is empty and the picture comes from the file named in the
        // language properties.
        this.btnUP1 = new JButton(""); //$NON-NLS-1$
        this.btnUP1.setBounds(390, 171, 30, 110);
        this.btnUP1.setIcon(new ImageIcon(ImageLoader.getIcon(language
                        .getProperty("Filenames.Icons.btn_up"))));
        this.btnUP1.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language
                        .getProperty("Filenames.Icons.btn_up_h"))));
        this.btnUP1.setEnabled(false);
        this.btnUP1.setActionCommand("up1");
        this.btnUP1.addActionListener(this);
        this.btnDOWN1 = new JButton(""); //$NON-NLS-1$
        this.btnDOWN1.setBounds(390, 311, 30, 110);
        this.btnDOWN1.setIcon(new ImageIcon(ImageLoader.getIcon(language
                        .getProperty("Filenames.Icons.btn_Down"))));
        this.btnDOWN1.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language
                        .getProperty("Filenames.Icons.btn_Down_h"))));
        this.btnDOWN1.setEnabled(false);
        this.btnDOWN1.setActionCommand("down1");
        this.btnDOWN1.addActionListener(this);
        // Both buttons sit to the right of the sensor list and act on whatever row
        // sensorPriorityPane reports as selected.
        panelChannel.add(this.btnUP1);
        panelChannel.add(this.btnDOWN1);

        final JLabel lbl_Sensors_TBL = new JLabel(language.getProperty("TKO_STCMSGSVRPane.sensorPane.lbl_SensorsTBL")); //$NON-NLS-1$
        lbl_Sensors_TBL.setBounds(12, 15, 272, 14);
        panelChannel.add(lbl_Sensors_TBL);
    }
    
	/**
	 * Does nothing; adding a device needs no change in this pane.
	 */
	@Override
	public final void deviceAdded() {
	}
	
	@Override
	public final JTabbedPane getTabbedPane() {
		// The same tabbed pane on every call, built once in the constructor.
		return this.relayPane;
	}

	/**
	 * @see DevicePane#setData
	 * @param argStore store entrys
	 * @param argObject MessageServer
	 */
    @Override
    public final void setData(final Object argObject, boolean argStore) {
        // store data
        if (argStore) {
            // Runs before the device is replaced, so the form's current values are written to the
            // previously loaded device, not to the new one.
            storeData();
        }

        // The cast throws ClassCastException for any other type; a null argObject passes the cast
        // but then fails in reloadData at getEnoceanID.
        device = (TKO_MSGSVR_SINGLE) argObject;

        // hand the device to the sensor list
        this.sensorPriorityPane.setSmartDevice(device);
        // Must follow setSmartDevice so that the sensor vector loaded by setChannelData belongs to
        // the device the list already knows.
        reloadData();
    }

	@Override
	public void actionPerformed(final ActionEvent event) {
		// Switches on the action command strings set in the constructor; a command with no case is
		// ignored.
		switch (event.getActionCommand()) {
		case "ident": {
			// Empty ident text sends the default of 3. The helper value has to reach the device
			// before the control message goes out.
			device.setHelperInt(parseIntOr(this.tf_ident.getText(), 3));
			device.sendConfigurationControlMessage(170);
		}
			break;
		
		case "up1":
			// Moves the row at the selected index; the result for no selection depends on
			// SensorPriorityPane.
			this.sensorPriorityPane.moveUP(this.sensorPriorityPane.getSelectedIndex());
			break;
		case "down1":
			this.sensorPriorityPane.moveDOWN(this.sensorPriorityPane.getSelectedIndex());
			break;
		case "lrn": {
			// Learn sends control message 5 with no helper value, unlike ident, which sets one
			// first.
			device.sendConfigurationControlMessage(5);
		}
			break;
		}
	}

    /**
     * @see DevicePane#storeData
     */
    @Override
    public final void storeData() {
        // With no device loaded, for example after setLanguage, nothing is stored at all.
        if (device != null) {

            // generic
            try {
                // All three keys are parsed before any is set. If one fails to parse, the exception
                // is dropped, all keys keep their old values, and the channel data below is still
                // stored.
                int key1 = Integer.parseInt(this.tf_key1.getText()), key2 = Integer.parseInt(this.tf_key2.getText()),
                        key3 = Integer.parseInt(this.tf_key3.getText());
                device.setConfigKey1(key1);
                device.setConfigKey2(key2);
                device.setConfigKey3(key3);
            } catch (Exception e) {
            }

            // Channel fields are stored whether or not the keys parsed.
            storeChannelData();
        }
    }

    /**
     * Each field is parsed and written in turn. A field that does not parse keeps the value the
     * device already holds.
     */
    private void storeChannelData  () {
        if (device != null) {

            // heat/cool settings pane 
            if (cb_Heating.isSelected() && cb_Cooling.isSelected()) {
                // Both boxes ticked gives 2 and cooling alone gives 1; heating alone and neither
                // box both give 0, so setChannelData later shows an empty selection as heating.
                device.setH_c_settings(2);
            } else if (cb_Cooling.isSelected()) {
                device.setH_c_settings(1);
            } else {
                device.setH_c_settings(0);
            }
			
			// Copied straight from the check box with no parsing, so it always overwrites the
			// device value.
			device.setInvertCO(cb_invertChangeover.isSelected());
			
			// Heating Subpanel
			if (cb_type.getSelectedIndex() == 0) {
				// Only index 0 clears the flag; the combo box has just two entries, so index 1
				// sets it.
				device.setPi(false);
			} else {
				device.setPi(true);
			}

			// setpoint stored in tenths above 10 degrees
			double baseSP = parseDoubleOr(tf_basesp.getText(), (double)device.getBaseSP()/10+10)-10;
			// For "21.5": 21.5 - 10 = 11.5, times 10 rounds to 115. Rounding rather than
			// truncating keeps a product such as 114.99999 from losing a tenth; if parsing fails
			// the fallback rebuilds the old degrees, so the stored value comes out unchanged.
			device.setBaseSP((int)Math.round(baseSP*10));
			
			// Each integer falls back to the value the device already holds, so empty text leaves
			// that setting as it was.
			device.setOffset(parseIntOr(tf_offset.getText(), device.getOffset()));
			device.setFreezeprot(parseIntOr(tf_freezeprot.getText(), device.getFreezeprot()));
			device.setNightSB(parseIntOr(tf_nightsb.getText(), device.getNightSB()));
			
			// stored in half degree steps
			double coTemp = parseDoubleOr(tf_changeover.getText(), (double)device.getChangeover()/2);
			// For "20.5", 41 is stored; the cast truncates, so "20.3" gives 40.6 and then 40, and
			// "-0.3" gives 0.
			device.setChangeover((int)(coTemp*2));
			
			// Upper and lower actuating values are stored as plain percentages with no check that
			// lower stays below upper.
			device.setUav(parseIntOr(tf_upperav.getText(), device.getUav()));
			device.setLav(parseIntOr(tf_lowerav.getText(), device.getLav()));
			
			// The index is the value; no entry of this combo box is treated specially.
			device.setParty(cb_party.getSelectedIndex());
			
			if (cb_sensorFailure.getSelectedIndex() == 0) {
				// The first entry stands for the special value 255; any other index is shifted
				// down by one, so index 1 stores 0 and index 101 stores 100.
				device.setSensorFailure(255);
			} else {
				device.setSensorFailure(cb_sensorFailure.getSelectedIndex()-1);
			}
			
			// Stored as the raw index 0 to 3.
			device.setSendInterval(cb_interval.getSelectedIndex());


			// P and I Settings
			double p = parseDoubleOr(tf_p.getText(), (double)device.getAp()/10);
			// For "2.5", 25 is stored; unlike the base setpoint this truncates, so a product just
			// under a whole number drops one tenth.
			device.setAp((int)(p*10));
			device.setAi(parseIntOr(tf_i.getText(), device.getAi()));
			// The list's current row order is written back as the learned sensor vector, so the
			// moves made with the up and down buttons take effect here.
			device.setLearnedSensorVector(this.sensorPriorityPane.getSensorVector());
        }        
    }
	
	/**
	 * @see DevicePane#reloadData
	 */
    @Override
    public final void reloadData() {
        // check if a device is registered (id!=-1)
        if (device.getEnoceanID() != -1) {

            // An EnOcean id of -1 marks an unregistered device; any other id unlocks the sensor
            // list, the move buttons, learn and ident.
            this.priorityPane.setEnabled(true); 
            this.sensorPriorityPane.setDropEnabled(true);
			// Supported sensors are set in both branches, so the list always reflects the device
			// just loaded.
			this.sensorPriorityPane.setSupportedDevices(device.getSupportedSensors());
            this.btnUP1.setEnabled(true);
            this.btnDOWN1.setEnabled(true);
            this.btn_Lrn.setEnabled(true);
            this.btn_ident.setEnabled(true);
            this.tf_ident.setEnabled(true);
			// Setting a new document discards the old text, so the default "3" has to be written
			// after this call; the same default is used when the ident field is left empty.
			this.tf_ident.setDocument(new CheckDocumentInteger(3, 255, 0));
            this.tf_ident.setText("3"); //$NON-NLS-1$
            
        } else {
            this.priorityPane.setEnabled(false); 
            this.sensorPriorityPane.setDropEnabled(false);
            this.sensorPriorityPane.setSupportedDevices(device.getSupportedSensors());
            this.btnUP1.setEnabled(false);
            this.btnDOWN1.setEnabled(false);
            this.btn_Lrn.setEnabled(false);
            this.btn_ident.setEnabled(false);
            // The ident field keeps its previous document and text when the device is
            // unregistered; it is only disabled.
            this.tf_ident.setEnabled(false);
        }
        
        // Refreshed for every device, registered or not.
        this.tf_Version.setText(device.getVersionStr());

	    // Pads the key with leading zeros to three digits: 7 becomes "007" and 42 becomes "042",
	    // while a value of three or more digits is left as is.
	    String tempKey = Integer.toString(device.getConfigKey1());
	    for (int i = tempKey.length(); i < 3; i++) {
	        tempKey = "0" + tempKey;
	    }
	    // storeData parses "007" back to 7, so the padding never changes the stored key.
	    this.tf_key1.setText(tempKey);
	    
	    tempKey = Integer.toString(device.getConfigKey2());
        for (int i = tempKey.length(); i < 3; i++) {
            tempKey = "0" + tempKey;
        }
        this.tf_key2.setText(tempKey);
	    
	    tempKey = Integer.toString(device.getConfigKey3());
        for (int i = tempKey.length(); i < 3; i++) {
            tempKey = "0" + tempKey;
        }
        this.tf_key3.setText(tempKey);
        
        //channel
        setChannelData();
    }

    /**
     * Fills every settings field and the sensor list from the current device, converting encoded
     * values back into what the form shows; device must be non-null, as it is read without a
     * check.
     */
    private void setChannelData () {
        // heating and or cooling
        switch (device.getH_c_settings()) {
        // Maps the single heat/cool code onto the two boxes; a code other than 0, 1 or 2 leaves
        // both boxes as they were.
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
        }

		
		this.cb_invertChangeover.setSelected(device.getInvertCO());
		
		// Heating
		if(device.getPi() == false){
			// A false flag selects the first type entry and a true flag the second, the reverse of
			// what storeChannelData does.
			this.cb_type.setSelectedIndex(0);
		}
		else this.cb_type.setSelectedIndex(1);

		// setpoint stored in tenths above 10 degrees
		double baseSP = (double)device.getBaseSP()/10;
		// For a stored 115: 115 / 10 = 11.5, plus 10 gives 21.5.
		baseSP = baseSP+10;
		// String.valueOf on a double always writes a decimal point, so a whole value shows as
		// "20.0", as focusLost also ensures.
		this.tf_basesp.setText(String.valueOf(baseSP));

		this.tf_offset.setText(""+device.getOffset());
		this.tf_freezeprot.setText(""+device.getFreezeprot());
		this.tf_nightsb.setText(""+device.getNightSB());

		// stored in half degree steps
		double coTemp = (double)device.getChangeover()/2;
		this.tf_changeover.setText(String.valueOf(coTemp));
				
		this.tf_upperav.setText(""+device.getUav());
		this.tf_lowerav.setText(""+device.getLav());
		
		// JComboBox.setSelectedIndex throws IllegalArgumentException for an index outside 0 to 6,
		// so the device value must stay in that range.
		this.cb_party.setSelectedIndex(device.getParty());
		
		// 255 selects the first, special entry; any other value v selects index v+1, which needs v
		// between 0 and 100.
		if(device.getSensorFailure() == 255){
			this.cb_sensorFailure.setSelectedIndex(0);
		}
		else this.cb_sensorFailure.setSelectedIndex(device.getSensorFailure()+1);
		
		// The device value is the index here too, so it must be 0 to 3.
		this.cb_interval.setSelectedIndex(device.getSendInterval());

		// P and I
		double p = (double)device.getAp()/10;
		// A stored 25 shows as "2.5".
		this.tf_p.setText(String.valueOf(p));
		this.tf_i.setText(""+device.getAi());
		
		// With no learned vector the list is emptied, so sensors from an earlier device do not
		// stay on screen.
		if (device.getLearnedSensorVector() != null){
			this.sensorPriorityPane
					.setSensorVector(device.getLearnedSensorVector());
		} else {
			this.sensorPriorityPane.removeAllElemts();
		}
    }

	@Override
	public void focusGained(FocusEvent e) {

	}

    @Override
    public void focusLost(FocusEvent argEvent) {
        // Only the four fields registered as focus listeners reach this method; each branch checks
        // the source by identity.
        if (argEvent.getSource() == this.tf_basesp) {
            // Values below 15, and an empty field, are raised to "15.0"; otherwise a whole number
            // gets ".0" appended, so "21" shows as "21.0".
            double tempBaseSP =  parseDoubleOr(this.tf_basesp.getText(), 0);
            
            // parseDoubleOr with fallback 0 makes empty or unparseable text fall below 15, so it
            // is replaced too.
            if (tempBaseSP < 15) {
                this.tf_basesp.setText("15.0");
            } else { 
                if (this.tf_basesp.getText().indexOf(".") == -1) {
                    this.tf_basesp.setText(this.tf_basesp.getText() + ".0");
                }
            }
        } 
	    else if (argEvent.getSource() == this.tf_freezeprot) {
            // Freeze protection is raised to at least 5, empty text included.
            int temp = parseIntOr(this.tf_freezeprot.getText(), 0);
            
            // "3" becomes "5" and an empty field becomes "5"; values of 5 or more are left as
            // typed.
            if (temp < 5) {
                this.tf_freezeprot.setText("5");
            }
	    }
        else if (argEvent.getSource() == this.tf_p) {
            // P below 0.1 or empty becomes "0.1", and a whole number such as "3" becomes "3.0".
            double temp = parseDoubleOr(this.tf_p.getText(), 0);
            
            // "0.05" and "" both become "0.1"; "2" becomes "2.0" and "2.5" is kept.
            if (temp < 0.1) {
                this.tf_p.setText("0.1");
            } else {
                if (this.tf_p.getText().indexOf(".") == -1) {
                    this.tf_p.setText(this.tf_p.getText() + ".0");
                }
            }
        }
        else if (argEvent.getSource() == this.tf_i) {
            int temp = parseIntOr(this.tf_i.getText(), 0);
            
            // Zero, negative and empty input all become "1"; any positive value is kept.
            if (temp <= 0) {
                this.tf_i.setText("1");
            }
        }
    }


	/**
	 * passes the visibility on to the current device
	 * 
	 * @param argVisible
	 */
	@Override
    public final void setDeviceVisible(boolean argVisible) {
        // Without a loaded device the call does nothing.
        if (device != null) {
            device.setVisible(argVisible);
        }
    }

	@Override
	public final void setLanguage() {
		// Clears the static device for every instance, so storeData does nothing until setData
		// runs again; labels already built keep their text, and only panes constructed afterwards
		// use the reloaded properties.
		device = null;
		language = AirConfig.getLanguage();
	}

	@Override
	public final JComboBox<String> getChannelSelector() {
		// This pane has no channel selector, so callers get null and must handle it.
		return null;
	}

	@Override
	public final JCheckBox getChannelCheckBox() {
		// No channel check box exists here either; null is returned.
		return null;
	}

	@Override
	public final boolean checkValues() {
		// Always reports the values as valid; range limits come only from the field documents and
		// the focusLost adjustments.
		return true;
	}

}
