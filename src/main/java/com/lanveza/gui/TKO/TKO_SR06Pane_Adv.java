/*
 * Builds a four-tab Swing editor for one TKO_SR06 device's settings and copies values between its
 * widgets and that device. setData first writes the widgets into the device currently held, then
 * swaps in the new device and calls reloadData. reloadData fills every widget from the device and
 * ends with rebuild, which enables or disables controls and refills the displayed-value list
 * according to the device type number. storeData does the reverse, turning combo indices, checkbox
 * states and a fan-stage bitmask back into device setters. The device and language table are
 * static, so every instance of this pane shares them.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SR06;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Acts as its own ActionListener: combos and buttons register this object and are told apart in
 * actionPerformed by the action command string each one was given in the constructor.
 */
public class TKO_SR06Pane_Adv implements DevicePane, ActionListener {

  /**
   * Outer container handed to the host through getTabbedPane; it holds the Generic, Display,
   * Temperature and Fan stages tabs in that order.
   */
  private JTabbedPane sr06Pane;

  /**
   * Read once when the class loads and again in setLanguage; lookups in actionPerformed, storeData
   * and rebuild use whatever table is current at the time of the call.
   */
  private static Properties language = AirConfig.getLanguage();
  /**
   * Static, so it is shared by every instance; null until setData runs and again after
   * setLanguage. storeData and reloadData return early while it is null, while actionPerformed and
   * rebuild read it directly.
   */
  private static TKO_SR06 device = null;

  private Color backOK = AirConfig.getColor("mes.energy.ok.background");
  private Color foreOK = AirConfig.getColor("mes.energy.ok.foreground");
  private Color backNOK = AirConfig.getColor("mes.energy.nok.background");
  private Color foreNOK = AirConfig.getColor("mes.energy.nok.foreground");
  private Color backNA = AirConfig.getColor("mes.energy.na.background");
  private Color foreNA = AirConfig.getColor("mes.energy.na.foreground");

  private JPanel panel_Generic;
  private JPanel panel_Display;
  private JPanel panel_Temperature;
  /**
   * Only tab whose enabled flag rebuild switches per device type.
   */
  private JPanel panel_Fanstages;

  
  private JSpinner sp_EnOceanTW;
  private JSpinner sp_EnOceanTI;
  
  /**
   * Index 1 means bidirectional (SmartAck) and also drives the checksum lock and occupancy-display
   * enabling in actionPerformed.
   */
  private JComboBox <String> cb_SmartAck;
  /**
   * Index 1 maps to setCRC(true); it has no listener of its own and is locked only from the
   * smartack branch.
   */
  private JComboBox <String> cb_CheckSum;
  private JComboBox <String> cb_autoOCC;
  
  private JLabel lblDisplayDelay;
  private JSpinner sp_DisplayDelay;
  
  
  private JLabel lblDisplayOCC;
  private JComboBox <String> cb_DisplayOCC;
  private JComboBox <String> cb_permanetON;
  private JLabel lblPermanetON;
  /**
   * Its item list is rebuilt for every device type, so an index is not a fixed code; storeData
   * maps the selected text back to a 1-based number.
   */
  private JComboBox <String> cb_DisplayedValue;
  private JLabel lblValueDisplayed;
  
  private JCheckBox chkTemperature;
  private JCheckBox chkHumidity;
  private JCheckBox chkFanstage;
  

  
  private JLabel lblBasesetpoint;
  private JSpinner sp_Basesetpoint;
  private JSpinner sp_SPCorrection;
  private JLabel lblSPCorrection;
  
  private JLabel lblUnit;
  private JComboBox <String> cb_TempUnit;
  private JComboBox <String> cb_SPVisualization;

  private JLabel lblSPVisualization;
  /**
   * Read-only; its text is derived from the unit and visualization combos, never typed by the
   * user.
   */
  private JTextField tf_DisplayedValue;
  /**
   * The five fan checkboxes map to bits 0 to 4 of the device's fan-stage value: auto is bit 0,
   * stage 0 is bit 1, up to stage 3 at bit 4.
   */
  private JCheckBox chk_Fauto;
  private JCheckBox chk_Fs0;
  private JCheckBox chk_Fs1;
  private JCheckBox chk_Fs2;
  private JCheckBox chk_Fs3;

  private JTextField tf_Firmware;
  private JLabel lblFirmware;
  private JTextField tf_Device;
  private JLabel lblDevice;
  private JCheckBox chkBattery;
  private JLabel lblBattery;
  
  private JPanel panelControl;
  private JButton btnDelivery;
  private JButton btnFactory;
  
  /**
   * The selected index itself is stored as the device hysteresis value, not the number shown in
   * the text.
   */
  private JComboBox <String> cb_HysteresesTemperature;
  private JComboBox <String> cb_HysteresesHumidity;
  
  
  /**
   * Constructor.
   */
  public TKO_SR06Pane_Adv() {

    // Config
    sr06Pane = new JTabbedPane(JTabbedPane.TOP);
    // Fixed pixel bounds; every inner panel below uses a null layout, so each child is placed only
    // by its setBounds call.
    sr06Pane.setBounds(5, 5, 430, 627);

    panel_Generic = new JPanel();
    sr06Pane.addTab(language
        .getProperty("TKO_SR06Pane.panel_Generic.Title"), null,
        panel_Generic, null);
    // With a null layout nothing is resized or moved automatically, so changing a widget's size
    // means editing its bounds by hand.
    panel_Generic.setLayout(null);

    // Accepts 100 to 255 in steps of 1, starting at 100; built from int arguments, so the model
    // holds Integer values, which storeData casts back.
    sp_EnOceanTW = new JSpinner(new SpinnerNumberModel(100, 100, 255, 1));
    sp_EnOceanTW.setBounds(10, 60, 125, 20);
    panel_Generic.add(sp_EnOceanTW);

    // Accepts 10 to 255 in steps of 1, starting at 10.
    sp_EnOceanTI = new JSpinner(new SpinnerNumberModel(10, 10, 255, 1));
    sp_EnOceanTI.setBounds(10, 140, 125, 20);
    panel_Generic.add(sp_EnOceanTI);

    cb_SmartAck = new JComboBox<String>();
    cb_SmartAck.addItem(language.getProperty("TKO_SR06Pane.panel_Generic.cbSmartAck.0"));
    cb_SmartAck.addItem(language.getProperty("TKO_SR06Pane.panel_Generic.cbSmartAck.1"));
    ((JLabel) cb_SmartAck.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_SmartAck.setBounds(270, 60, 145, 20);
    // The command string selects the "smartack" branch in actionPerformed. The listener is added
    // after both items so filling the list does not trigger that branch.
    cb_SmartAck.setActionCommand("smartack");
    cb_SmartAck.addActionListener(this);
    panel_Generic.add(cb_SmartAck);
    
    JLabel lblEnOceanTW = new JLabel(language.getProperty("TKO_SR06Pane.panel_Generic.lblEnOceanTW"));
    lblEnOceanTW.setBounds(10, 40, 125, 14);
    panel_Generic.add(lblEnOceanTW);

    JLabel lblEnOceanTI = new JLabel(language.getProperty("TKO_SR06Pane.panel_Generic.lblEnOceanTI"));
    lblEnOceanTI.setBounds(10, 120, 125, 14);
    panel_Generic.add(lblEnOceanTI);

    JLabel lblHysteresesTemperature = new JLabel(language.getProperty("TKO_SR06Pane.panel_Generic.lblHysteresisTemperature"));
    lblHysteresesTemperature.setBounds(10, 200, 182, 14);
    panel_Generic.add(lblHysteresesTemperature);
    
    JLabel lblHysteresesHumitiy = new JLabel(language.getProperty("TKO_SR06Pane.panel_Generic.lblHysteresisHumidity"));
    lblHysteresesHumitiy.setBounds(10, 280, 182, 14);
    panel_Generic.add(lblHysteresesHumitiy);
    
    cb_CheckSum = new JComboBox<String>();
    cb_CheckSum.addItem(language.getProperty("TKO_SR06Pane.panel_Generic.cbCheckSum.0"));
    cb_CheckSum.addItem(language.getProperty("TKO_SR06Pane.panel_Generic.cbCheckSum.1"));
    ((JLabel) cb_CheckSum.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    // No listener is added; whether it can be changed is decided only by the SmartAck branch of
    // actionPerformed.
    cb_CheckSum.setBounds(270, 140, 145, 20);
    panel_Generic.add(cb_CheckSum);

    cb_autoOCC = new JComboBox<String>();
    cb_autoOCC.addItem(language.getProperty("TKO_SR06Pane.panel_Generic.cbAutoOCC.0"));
    cb_autoOCC.addItem(language.getProperty("TKO_SR06Pane.panel_Generic.cbAutoOCC.1"));
    ((JLabel) cb_autoOCC.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_autoOCC.setBounds(270, 220, 145, 20);
    panel_Generic.add(cb_autoOCC);
    
    JLabel lblSmartack;
    // Any exception while loading the icon, including a missing language key or image, falls back
    // to a plain text label, so construction never fails here.
    try {
      BufferedImage oem1Image= ImageLoader.getIcon(language.getProperty("TKO_SR06Pane.panel_Generic.lblSmartAckIcon"));
      lblSmartack = new JLabel(new ImageIcon(oem1Image));
    } catch (Exception ex) {
      lblSmartack = new JLabel(language.getProperty("TKO_SR06Pane.panel_Generic.lblSmartAck")); 
    }
    // Same bounds whichever label variant was created above.
    lblSmartack.setBounds(271, 36, 141, 18);
    panel_Generic.add(lblSmartack);

    JLabel lblChecksum = new JLabel(language.getProperty("TKO_SR06Pane.panel_Generic.lblCheckSum"));
    lblChecksum.setBounds(270, 120, 125, 14);
    panel_Generic.add(lblChecksum);

    JLabel lblAutoOCC = new JLabel(language.getProperty("TKO_SR06Pane.panel_Generic.lblAutoOCC"));
    lblAutoOCC.setBounds(270, 200, 125, 14);
    panel_Generic.add(lblAutoOCC);

    
    // PanelInfo
    JPanel panelInfo;
    panelInfo = new JPanel();
    panelInfo.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SR06Pane.panel_Generic.panel_Info.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panelInfo.setBounds(10, 367, 405, 112);
    panel_Generic.add(panelInfo);
    panelInfo.setLayout(null);

    
    lblDevice = new JLabel (language.getProperty("TKO_SR06Pane.panel_Generic.lblDevice"));
    lblDevice.setBounds(43, 27, 197, 14);
    panelInfo.add(lblDevice);
    lblDevice.setHorizontalAlignment(SwingConstants.RIGHT);
    
    tf_Device = new JTextField();
    tf_Device.setFont(new Font("Tahoma", Font.PLAIN, 9));
    tf_Device.setBounds(250, 24, 145, 20);
    panelInfo.add(tf_Device);
    // Placeholder until reloadData replaces it with the text for the device type number.
    tf_Device.setText(language.getProperty("TKO_SR06Pane.panel_Generic.tfDevice.na"));
    tf_Device.setHorizontalAlignment(JTextField.CENTER);
    // Device and firmware fields are display-only and filled by reloadData.
    tf_Device.setEditable(false);
    tf_Device.setColumns(10);

    
    
    lblFirmware = new JLabel (language.getProperty("TKO_SR06Pane.panel_Generic.lblFirmware"));
    lblFirmware.setBounds(43, 58, 197, 14);
    panelInfo.add(lblFirmware);
    lblFirmware.setHorizontalAlignment(SwingConstants.RIGHT);
    
    tf_Firmware = new JTextField();
    tf_Firmware.setBounds(250, 55, 145, 20);
    panelInfo.add(tf_Firmware);
    tf_Firmware.setText(language.getProperty("TKO_SR06Pane.panel_Generic.tfFirmware"));
    tf_Firmware.setHorizontalAlignment(JTextField.CENTER);
    tf_Firmware.setEditable(false);
    tf_Firmware.setColumns(10);

    lblBattery = new JLabel (language.getProperty("TKO_SR06Pane.panel_Generic.lblBattery"));
    lblBattery.setBounds(43, 83, 197, 14);
    panelInfo.add(lblBattery);
    lblBattery.setHorizontalAlignment(SwingConstants.RIGHT);
    
    chkBattery = new JCheckBox("");
    chkBattery.setBounds(310, 82, 26, 23);
    panelInfo.add(chkBattery);
    // Disabled so the user cannot change it; reloadData ticks it from hasBattery.
    chkBattery.setEnabled(false);
    

    // Panel Control
    panelControl = new JPanel();
    panelControl.setLayout(null);
    panelControl.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SR06Pane.panel_Generic.panel_Control.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panelControl.setBounds(10, 490, 405, 98);
    panel_Generic.add(panelControl);

    
    btnFactory = new JButton (language.getProperty("TKO_SR06Pane.panel_Generic.panel_Control.btnReset"));
    // Both control buttons start disabled; reloadData enables them only for a device with a known
    // ID, and setLanguage disables them again.
    btnFactory.setEnabled(false);
    btnFactory.setActionCommand("reset");
    btnFactory.addActionListener(this);
    btnFactory.setBounds(250, 30, 145, 23);
    panelControl.add(btnFactory);
    
    btnDelivery = new JButton (language.getProperty("TKO_SR06Pane.panel_Generic.panel_Control.btnDeliveryStatus"));
    btnDelivery.setEnabled(false);
    btnDelivery.setActionCommand("delivery");
    btnDelivery.addActionListener(this);
    btnDelivery.setBounds(250, 64, 145, 23);
    panelControl.add(btnDelivery);
    
    
    cb_HysteresesTemperature = new JComboBox<String>();
    // Sixteen entries with label 0.3 + i * 0.14: i = 0 gives "0.30 °C", i = 1 gives "0.44 °C", i =
    // 15 gives 0.3 + 2.1 = "2.40 °C". String.format uses the default locale, so the decimal
    // separator may be a comma.
    for (int i = 0; i<16; i++) {
      cb_HysteresesTemperature.addItem (String.format("%.2f", 0.3+(i*0.14)) + " °C");
    }
    
    ((JLabel) cb_HysteresesTemperature.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_HysteresesTemperature.setBounds(10, 220, 145, 20);
    panel_Generic.add(cb_HysteresesTemperature);
    
 
    cb_HysteresesHumidity = new JComboBox<String>();
    // Thirteen entries with label i * 0.4: i = 0 gives "0.0 %", i = 5 gives "2.0 %", i = 12 gives
    // "4.8 %". reloadData therefore needs a stored value from 0 to 12.
    for (int i = 0; i<13; i++) {
      cb_HysteresesHumidity.addItem (String.format("%.1f", i*0.4) + " %");
    }
    ((JLabel) cb_HysteresesHumidity.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_HysteresesHumidity.setBounds(10, 300, 145, 20);
    panel_Generic.add(cb_HysteresesHumidity);
    
    
    
    
    // Display
    panel_Display = new JPanel();
    sr06Pane.addTab(language
        .getProperty("TKO_SR06Pane.panel_Display.Title"), null,
        panel_Display, null);
    panel_Display.setLayout(null);

    lblDisplayDelay = new JLabel(language.getProperty("TKO_SR06Pane.panel_Display.lblDisplayDelay"));
    lblDisplayDelay.setBounds(10, 40, 125, 14);
    panel_Display.add(lblDisplayDelay);

    // Accepts 1 to 6, starting at 3.
    sp_DisplayDelay = new JSpinner(new SpinnerNumberModel(3, 1, 6, 1));
    sp_DisplayDelay.setBounds(10, 60, 125, 20);
    panel_Display.add(sp_DisplayDelay);
    
    lblDisplayOCC = new JLabel(language.getProperty("TKO_SR06Pane.panel_Display.lblDisplayOCC"));
    lblDisplayOCC.setBounds(270, 40, 125, 14);
    panel_Display.add(lblDisplayOCC);
    
    cb_DisplayOCC = new JComboBox<String>();
    cb_DisplayOCC.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayOCC.0"));
    cb_DisplayOCC.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayOCC.1"));
    ((JLabel) cb_DisplayOCC.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_DisplayOCC.setBounds(270, 60, 145, 20);
    panel_Display.add(cb_DisplayOCC);
    
    cb_permanetON = new JComboBox<String>();
    cb_permanetON.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbPermanentON.0"));
    cb_permanetON.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbPermanentON.1"));
    ((JLabel) cb_permanetON.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_permanetON.setBounds(270, 140, 145, 20);
    // Routes to the "permanent" branch, which enables the displayed-value list only while index 1
    // is selected.
    cb_permanetON.setActionCommand ("permanent");
    cb_permanetON.addActionListener(this);
    panel_Display.add(cb_permanetON);
    
    lblPermanetON = new JLabel(language.getProperty("TKO_SR06Pane.panel_Display.lblPermanentON"));
    lblPermanetON.setBounds(270, 120, 125, 14);
    panel_Display.add(lblPermanetON);
    
    // Initial four-entry list; rebuild clears it and adds only the entries the loaded device type
    // supports.
    cb_DisplayedValue = new JComboBox<String>();
    cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.0"));
    cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.1"));
    cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.2"));
    cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.3"));
    ((JLabel) cb_DisplayedValue.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_DisplayedValue.setBounds(270, 220, 145, 20);
    panel_Display.add(cb_DisplayedValue);
    
    lblValueDisplayed = new JLabel(language.getProperty("TKO_SR06Pane.panel_Display.lblDisplayedValue"));
    lblValueDisplayed.setFont(new Font("Tahoma", Font.PLAIN, 10));
    lblValueDisplayed.setBounds(270, 200, 145, 14);
    panel_Display.add(lblValueDisplayed);
    
    JPanel panel_DisplayToggle;
    panel_DisplayToggle = new JPanel();
    panel_DisplayToggle.setBorder(new TitledBorder(null, language.getProperty("TKO_SR06Pane.panel_Display.panel_DisplayToogle.Title"), TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 10), null));
    // Holds the three toggle checkboxes for temperature, humidity and fan stage; rebuild disables
    // humidity and fan stage for some device types.
    panel_DisplayToggle.setBounds(10, 120, 125, 121);
    panel_Display.add(panel_DisplayToggle);
    panel_DisplayToggle.setLayout(null);
    
    chkTemperature = new JCheckBox(language.getProperty("TKO_SR06Pane.panel_Display.panel_DisplayToogle.chkTemperature"));
    chkTemperature.setBounds(6, 27, 113, 23);
    panel_DisplayToggle.add(chkTemperature);
    
    chkHumidity = new JCheckBox(language.getProperty("TKO_SR06Pane.panel_Display.panel_DisplayToogle.chkHumidity"));
    chkHumidity.setBounds(6, 53, 97, 23);
    panel_DisplayToggle.add(chkHumidity);
    
    chkFanstage = new JCheckBox(language.getProperty("TKO_SR06Pane.panel_Display.panel_DisplayToogle.chkFanstage"));
    chkFanstage.setBounds(6, 79, 97, 23);
    panel_DisplayToggle.add(chkFanstage);
    
    
    // Temperature
    panel_Temperature = new JPanel();
    sr06Pane.addTab(language.getProperty("TKO_SR06Pane.panel_Temperature.Title"), null, panel_Temperature, null);
    panel_Temperature.setLayout(null);
    
    lblBasesetpoint = new JLabel(language.getProperty("TKO_SR06Pane.panel_Temperature.lblBasesetpoint"));
    lblBasesetpoint.setBounds(10, 40, 125, 14);
    panel_Temperature.add(lblBasesetpoint);

    // Accepts 15 to 30 in steps of 1, starting at 21.
    sp_Basesetpoint = new JSpinner(new SpinnerNumberModel(21, 15, 30, 1));
    sp_Basesetpoint.setBounds(10, 60, 125, 20);
    panel_Temperature.add(sp_Basesetpoint);
    
    // Accepts 1 to 10, starting at 3.
    sp_SPCorrection = new JSpinner(new SpinnerNumberModel(3, 1, 10, 1));
    sp_SPCorrection.setBounds(10, 140, 125, 20);
    panel_Temperature.add(sp_SPCorrection);
    
    lblSPCorrection = new JLabel(language.getProperty("TKO_SR06Pane.panel_Temperature.lblSPCorretion"));
    lblSPCorrection.setBounds(10, 120, 175, 14);
    panel_Temperature.add(lblSPCorrection);
    
    lblUnit = new JLabel(language.getProperty("TKO_SR06Pane.panel_Temperature.lblTempUnit"));
    lblUnit.setBounds(270, 40, 125, 14);
    panel_Temperature.add(lblUnit);
    
    cb_TempUnit = new JComboBox<String>();
    cb_TempUnit.addItem(language.getProperty("TKO_SR06Pane.panel_Temperature.cbTempUnit.0"));
    cb_TempUnit.addItem(language.getProperty("TKO_SR06Pane.panel_Temperature.cbTempUnit.1"));
    ((JLabel) cb_TempUnit.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_TempUnit.setBounds(270, 60, 145, 20);
    // "unit" and "relative" share one branch in actionPerformed, so changing either combo
    // recomputes the displayed-value text from both.
    cb_TempUnit.setActionCommand ("unit");
    cb_TempUnit.addActionListener(this);
    panel_Temperature.add(cb_TempUnit);
    
    cb_SPVisualization = new JComboBox<String>();
    cb_SPVisualization.addItem(language.getProperty("TKO_SR06Pane.panel_Temperature.cbSPVisualization.0"));
    cb_SPVisualization.addItem(language.getProperty("TKO_SR06Pane.panel_Temperature.cbSPVisualization.1"));
    ((JLabel) cb_SPVisualization.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    cb_SPVisualization.setBounds(270, 140, 145, 20);
    cb_SPVisualization.setActionCommand("relative");
    cb_SPVisualization.addActionListener(this);
    panel_Temperature.add(cb_SPVisualization);
    
    lblSPVisualization = new JLabel(language.getProperty("TKO_SR06Pane.panel_Temperature.lblSPVisualization"));
    lblSPVisualization.setBounds(270, 120, 125, 14);
    panel_Temperature.add(lblSPVisualization);
    
    tf_DisplayedValue = new JTextField();
    tf_DisplayedValue.setEditable(false);
    // Starts as the relative text to match the default index 0 of the visualization combo.
    tf_DisplayedValue.setText(language.getProperty("TKO_SR06Pane.panel_Temperature.tfDisplayValue.relative"));
    tf_DisplayedValue.setHorizontalAlignment(JTextField.CENTER);
    tf_DisplayedValue.setBounds(270, 220, 145, 20);
    panel_Temperature.add(tf_DisplayedValue);
    tf_DisplayedValue.setColumns(10);
    
    JLabel lblDisplayedValue = new JLabel(language.getProperty("TKO_SR06Pane.panel_Temperature.lblDisplayValue"));
    lblDisplayedValue.setBounds(270, 200, 125, 14);
    panel_Temperature.add(lblDisplayedValue);
    
    
    // Fan stages
    panel_Fanstages = new JPanel();
    sr06Pane.addTab(language.getProperty("TKO_SR06Pane.panel_Fanstages.Title"), null, panel_Fanstages, null);
    panel_Fanstages.setLayout(null);
    
    // Order and labels of these checkboxes follow the bit positions used by storeData and
    // reloadData.
    chk_Fauto = new JCheckBox(language.getProperty("TKO_SR06Pane.panel_Fanstages.chkFan.auto"));
    chk_Fauto.setBounds(6, 40, 163, 23);
    panel_Fanstages.add(chk_Fauto);
    
    chk_Fs0 = new JCheckBox(language.getProperty("TKO_SR06Pane.panel_Fanstages.chkFan.stage0"));
    chk_Fs0.setBounds(6, 66, 163, 23);
    panel_Fanstages.add(chk_Fs0);
    
    chk_Fs1 = new JCheckBox(language.getProperty("TKO_SR06Pane.panel_Fanstages.chkFan.stage1"));
    chk_Fs1.setBounds(6, 92, 163, 23);
    panel_Fanstages.add(chk_Fs1);
    
    chk_Fs2 = new JCheckBox(language.getProperty("TKO_SR06Pane.panel_Fanstages.chkFan.stage2"));
    chk_Fs2.setBounds(6, 118, 163, 23);
    panel_Fanstages.add(chk_Fs2);
    
    chk_Fs3 = new JCheckBox(language.getProperty("TKO_SR06Pane.panel_Fanstages.chkFan.stage3"));
    chk_Fs3.setBounds(6, 144, 163, 23);
    panel_Fanstages.add(chk_Fs3);
    
    
  }

  @Override
  public final JTabbedPane getTabbedPane() {
    return sr06Pane;
  }

  @Override
  public final JComboBox<String> getChannelSelector() {
    return null;
  }

  @Override
  public final JCheckBox getChannelCheckBox() {
    return null;
  }

  @Override
  public final void setData(Object argObject, boolean argStore) {
    if (argStore) {
      storeData();
    } // if

    device = (TKO_SR06) argObject;
    reloadData();
  }

  @Override
  public void actionPerformed(ActionEvent arg0) {
    switch (arg0.getActionCommand()) {
    
    case "smartack":
      // SmartAck on forces the checksum on and locks it. Occupancy display becomes selectable only
      // for device types 0, 1, 4, 5, 128, 129 and 132. Turning SmartAck off only unlocks the checksum
      // and leaves the occupancy box as it is.
      if (cb_SmartAck.getSelectedIndex() == 1) {
        cb_CheckSum.setSelectedIndex(1);
        cb_CheckSum.setEnabled(false);
        if ((device.getDeviceTypeTKO() == 0)||(device.getDeviceTypeTKO() == 1)||(device.getDeviceTypeTKO() == 4)||(device.getDeviceTypeTKO() == 5)||(device.getDeviceTypeTKO() == 128)||(device.getDeviceTypeTKO() == 129)||(device.getDeviceTypeTKO() == 132)) {
          cb_DisplayOCC.setEnabled(true);
        } else {
          cb_DisplayOCC.setEnabled(false);
        }
      } else {
        cb_CheckSum.setEnabled(true);
      }
      break;

    // Any index other than 1 disables the displayed-value combo, but its selection is kept and
    // still stored by storeData.
    case "permanent":
      if (cb_permanetON.getSelectedIndex() == 1) {
        cb_DisplayedValue.setEnabled(true);
      } else {
        cb_DisplayedValue.setEnabled(false);
      }
      break;
      
    // Example: unit index 1 and visualization index 1 give the absolute Fahrenheit text; unit 0
    // with visualization 1 gives absolute Celsius; visualization 0 gives the relative text
    // whatever the unit.
    case "unit":
    case "relative":
      if (cb_TempUnit.getSelectedIndex() == 1 && cb_SPVisualization.getSelectedIndex() == 1) {
        tf_DisplayedValue.setText(language.getProperty("TKO_SR06Pane.panel_Temperature.tfDisplayValue.absoluteF"));
      } else if (cb_TempUnit.getSelectedIndex() == 0 && cb_SPVisualization.getSelectedIndex() == 1) {
        tf_DisplayedValue.setText(language.getProperty("TKO_SR06Pane.panel_Temperature.tfDisplayValue.absoluteC"));
      } else {
        tf_DisplayedValue.setText(language.getProperty("TKO_SR06Pane.panel_Temperature.tfDisplayValue.relative"));
      }
      break;
      
    // Only reachable once reloadData has enabled the button, which needs a loaded device with a
    // known ID.
    case "reset":
      device.sendReset();
      break;
      
    case "delivery":
      device.sendDeliveryStatus();
      break;
     
    case "rebuild":
      rebuild();
      break;
      
    }
  } // actionPerformed
  
  @Override
  public final void storeData() {
    if (device == null) return;

    // commitEdit pushes text typed into the spinner editor into its model. A parse failure is
    // swallowed, so getValue below returns the last valid value instead of the typed text.
    try {
      sp_EnOceanTW.commitEdit();
    } catch (Exception e) {
      // do nothing
    }
    try {
      sp_EnOceanTI.commitEdit();
    } catch (Exception e) {
      // do nothing
    }
    try {
      sp_DisplayDelay.commitEdit();
    } catch (Exception e) {
      // do nothing
    }
    try {
      sp_Basesetpoint.commitEdit();
    } catch (Exception e) {
      // do nothing
    }
    try {
      sp_SPCorrection.commitEdit();
    } catch (Exception e) {
      // do nothing
    }
    
    device.setEnoceanTW((Integer)sp_EnOceanTW.getValue());
    device.setEnoceanTI((Integer)sp_EnOceanTI.getValue());
    device.setInternalBaseSP((Integer)sp_Basesetpoint.getValue());
    device.setSpCorrection((Integer)sp_SPCorrection.getValue());
    device.setDisplayDelay((Integer)sp_DisplayDelay.getValue());
    // Combo indices are stored unchanged: humidity 0 to 12 and temperature 0 to 15, the ranges
    // reloadData can select again.
    device.setHysteresisHumidity(cb_HysteresesHumidity.getSelectedIndex());
    device.setHysteresisTemperature(cb_HysteresesTemperature.getSelectedIndex());

    // Builds the fan-stage mask bit by bit with the same positions reloadData tests. Starting from
    // 0 on the first line gives the same result as starting from dummy, which is still 0 there.
    int dummy = 0;
    if (chk_Fauto.isSelected())    dummy=Tools.setBit(0,0);
    if (chk_Fs0.isSelected())      dummy=Tools.setBit(dummy,1);
    if (chk_Fs1.isSelected())      dummy=Tools.setBit(dummy,2);
    if (chk_Fs2.isSelected())      dummy=Tools.setBit(dummy,3);
    if (chk_Fs3.isSelected())      dummy=Tools.setBit(dummy,4);
    device.setFanStages(dummy);
    
    // Each two-entry combo becomes a boolean that is true only for index 1.
    device.setFahrenheit(cb_TempUnit.getSelectedIndex() == 1);
    device.setAbsolut(cb_SPVisualization.getSelectedIndex() == 1);
    device.setBidirectional(cb_SmartAck.getSelectedIndex() == 1);
    
    device.setToggleTemperature(chkTemperature.isSelected());
    device.setToggleHumidity(chkHumidity.isSelected());
    device.setToggleFanstage(chkFanstage.isSelected());
    
    device.setCRC(cb_CheckSum.getSelectedIndex() == 1);
    device.setShowOccupancy(cb_DisplayOCC.getSelectedIndex() == 1);
    device.setAutoOccupancy(cb_autoOCC.getSelectedIndex() == 1);
    device.setDisplayPermanentlyON(cb_permanetON.getSelectedIndex() == 1);
    
    // Matches by text instead of index because rebuild may leave out entries: for types 1 and 2
    // the list is entries 0, 1, 3, so index 2 stands for code 4. Entries 0 to 3 map to codes 1 to
    // 4. No match returns with the value unchanged. Any exception, such as a null selection in an
    // empty list, falls back to code 1.
    try {
      if (((String)cb_DisplayedValue.getSelectedItem()).equals(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.0"))) {
        device.setValueDisplayed(1);
      } else if (((String)cb_DisplayedValue.getSelectedItem()).equals(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.1"))) {
        device.setValueDisplayed(2);
      } else if (((String)cb_DisplayedValue.getSelectedItem()).equals(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.2"))) {
        device.setValueDisplayed(3);
      } else if (((String)cb_DisplayedValue.getSelectedItem()).equals(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.3"))) {
        device.setValueDisplayed(4);
      } else {
        return;
      }
    } catch (Exception ex) {
      device.setValueDisplayed(1);
    }
    
  }

  @Override
  public final void reloadData() {
    if (device == null) return;
       
    // An ID of -1 means none is known. The reset and delivery buttons start disabled and are
    // enabled here only while the loaded device has a known ID.
    btnDelivery.setEnabled(device.getEnoceanID() != -1L);
    btnFactory.setEnabled(device.getEnoceanID() != -1L);
    
    // Spinner values come straight from the device getters and must be Numbers, or
    // SpinnerNumberModel rejects them.
    sp_EnOceanTW.setValue(device.getEnoceanTW());
    sp_EnOceanTI.setValue(device.getEnoceanTI());
    sp_Basesetpoint.setValue(device.getInternalBaseSP());
    sp_SPCorrection.setValue(device.getSpCorrection());
    sp_DisplayDelay.setValue(device.getDisplayDelay());
    // setSelectedIndex throws IllegalArgumentException outside 0 to 12 for humidity and 0 to 15
    // for temperature, so the device must hold values in those ranges.
    cb_HysteresesHumidity.setSelectedIndex(device.getHysteresisHumidity());
    cb_HysteresesTemperature.setSelectedIndex(device.getHysteresisTemperature());

    // Bits 0 to 4 of the mask drive the auto and stage 0 to 3 checkboxes, matching what storeData
    // writes.
    int fanStages = device.getFanStages();
    chk_Fauto.setSelected(Tools.testBit(fanStages,0));
    chk_Fs0.setSelected(Tools.testBit(fanStages,1));
    chk_Fs1.setSelected(Tools.testBit(fanStages,2));
    chk_Fs2.setSelected(Tools.testBit(fanStages,3));
    chk_Fs3.setSelected(Tools.testBit(fanStages,4));
    
    // Concatenating with an empty string turns whatever getFirmwareVersion returns into text, so a
    // numeric version shows as its decimal form.
    tf_Firmware.setText(device.getFirmwareVersion() + "");
    
    // Selecting an index on combos wired to this listener also runs actionPerformed, so these
    // lines refresh the displayed-value text; the SmartAck line below also adjusts the checksum
    // lock and occupancy enabling.
    if (device.isFahrenheit()) { cb_TempUnit.setSelectedIndex(1); } else { cb_TempUnit.setSelectedIndex(0); }
    if (device.isAbsolut()) { cb_SPVisualization.setSelectedIndex(1); } else { cb_SPVisualization.setSelectedIndex(0); }
    if (device.isBidirectional()) { cb_SmartAck.setSelectedIndex(1); } else { cb_SmartAck.setSelectedIndex(0); }

    chkTemperature.setSelected(device.isToggleTemperature());
    chkHumidity.setSelected(device.isToggleHumidity());
    chkFanstage.setSelected(device.isToggleFanstage());
    
    // Runs after the SmartAck selection above, so the checksum index shown is the device's own CRC
    // flag, not the one the smartack branch may have set.
    if (device.isCRC()) { cb_CheckSum.setSelectedIndex(1); } else { cb_CheckSum.setSelectedIndex(0); }
    if (device.isShowOccupancy()) { cb_DisplayOCC.setSelectedIndex(1); } else { cb_DisplayOCC.setSelectedIndex(0); }
    chkBattery.setSelected(device.hasBattery());

    if (device.isAutoOccupancy()) { cb_autoOCC.setSelectedIndex(1); } else { cb_autoOCC.setSelectedIndex(0); }
    // Selecting this combo runs the "permanent" branch, which enables or disables the
    // displayed-value list to match.
    if (device.isDisplayPermanentlyON()) { cb_permanetON.setSelectedIndex(1); } else { cb_permanetON.setSelectedIndex(0); }

    // The device type number is appended to the key, e.g. type 129 reads
    // "TKO_SR06Pane.panel_Generic.tfDevice.129"; a type with no entry in the table gives null
    // text.
    tf_Device.setText(language.getProperty("TKO_SR06Pane.panel_Generic.tfDevice." + device.getDeviceTypeTKO()));
    // Called last because rebuild reads the SmartAck index loaded just above.
    rebuild();
  }

  /**
   * Sets control enabling and the displayed-value entries for the current device type. After
   * removeAllItems the first added entry becomes selected automatically, so any case that does not
   * select explicitly leaves entry 0 chosen. Types not listed keep only two entries and leave
   * enabling as it was.
   */
  private void rebuild() {
    cb_DisplayedValue.removeAllItems();
    cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.0"));
    cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.1"));
    
    switch (device.getDeviceTypeTKO()) {
      case 0 :
      case 4 :
      case 5 :
        // Types 0, 4 and 5 offer only entries 0 and 1, so getValueDisplayed must return 1 or 2 or
        // setSelectedIndex throws IllegalArgumentException.
        cb_HysteresesHumidity.setEnabled(false);
        // Same rule as the smartack branch: for these types occupancy display is selectable only
        // while SmartAck is on.
        if(cb_SmartAck.getSelectedIndex() == 1) {
          cb_DisplayOCC.setEnabled(true);
        } else {
          cb_DisplayOCC.setEnabled(false);
        }
        chkHumidity.setEnabled(false);
        chkFanstage.setEnabled(false);
        cb_autoOCC.setEnabled(false);
        panel_Fanstages.setEnabled(false);
        cb_DisplayedValue.setSelectedIndex(device.getValueDisplayed()-1);
        break;
      
      case 1 :
        cb_HysteresesHumidity.setEnabled(false);
        if(cb_SmartAck.getSelectedIndex() == 1) {
          cb_DisplayOCC.setEnabled(true);
        } else {
          cb_DisplayOCC.setEnabled(false);
        }
        cb_autoOCC.setEnabled(false);
        chkHumidity.setEnabled(false);
        chkFanstage.setEnabled(true);
        
        // Types 1 and 2 list entries 0, 1 and 3, so code 4 maps to index 2; code 3 has no case and
        // leaves entry 0 selected.
        cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.3"));
        switch (device.getValueDisplayed()) {
          case 1 :
            cb_DisplayedValue.setSelectedIndex(0);
            break;
          case 2 :
            cb_DisplayedValue.setSelectedIndex(1);
            break;
          case 4 :
            cb_DisplayedValue.setSelectedIndex(2);
            break;
          default :
        } 
        
        panel_Fanstages.setEnabled(true);
        break;
        
      case 2 :
        cb_HysteresesHumidity.setEnabled(false);
        cb_DisplayOCC.setEnabled(false);
        // For this type occupancy display is always on and locked, whatever the device stored.
        cb_DisplayOCC.setSelectedIndex(1);
        chkHumidity.setEnabled(false);
        chkFanstage.setEnabled(true);
        cb_autoOCC.setEnabled(true);
        
        cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.3"));
        switch (device.getValueDisplayed()) {
          case 1 :
            cb_DisplayedValue.setSelectedIndex(0);
            break;
          case 2 :
            cb_DisplayedValue.setSelectedIndex(1);
            break;
          case 4 :
            cb_DisplayedValue.setSelectedIndex(2);
            break;
          default :
        } 
        panel_Fanstages.setEnabled(true);
        break;
        
      // Types 3 and 127 have two entries, so the stored code must be 1 or 2, and occupancy display
      // is forced on and locked.
      case 3 :
      case 127 :
        cb_HysteresesHumidity.setEnabled(false);
        cb_autoOCC.setEnabled(true);
        chkHumidity.setEnabled(false);
        chkFanstage.setEnabled(false);
        
        cb_DisplayOCC.setEnabled(false);
        cb_DisplayOCC.setSelectedIndex(1);
        
        panel_Fanstages.setEnabled(false);
        cb_DisplayedValue.setSelectedIndex(device.getValueDisplayed()-1);
        break;
        
      case 128 :
      case 132 :
        cb_HysteresesHumidity.setEnabled(true);
        if(cb_SmartAck.getSelectedIndex() == 1) {
          cb_DisplayOCC.setEnabled(true);
        } else {
          cb_DisplayOCC.setEnabled(false);
        }
        cb_autoOCC.setEnabled(false);
        chkHumidity.setEnabled(true);
        chkFanstage.setEnabled(false);
        // Types 128 and 132 list entries 0 to 2, so the stored code must be 1 to 3.
        cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.2"));
        cb_DisplayedValue.setSelectedIndex(device.getValueDisplayed()-1);
        panel_Fanstages.setEnabled(false);
        break;
        
      case 129 :
        cb_HysteresesHumidity.setEnabled(true);
        cb_autoOCC.setEnabled(false);
        chkHumidity.setEnabled(true);
        chkFanstage.setEnabled(true);
        if(cb_SmartAck.getSelectedIndex() == 1) {
          cb_DisplayOCC.setEnabled(true);
        } else {
          cb_DisplayOCC.setEnabled(false);
        }
        
        // Type 129 lists all four entries, so index equals code minus 1, e.g. code 4 selects index
        // 3.
        cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.2"));
        cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.3"));
        cb_DisplayedValue.setSelectedIndex(device.getValueDisplayed()-1);
        panel_Fanstages.setEnabled(true);
        break;
        
      case 130 :
        cb_HysteresesHumidity.setEnabled(true);
        cb_DisplayOCC.setEnabled(false);
        // Type 130 locks occupancy display on but, unlike 129, also allows auto occupancy.
        cb_DisplayOCC.setSelectedIndex(1);
        chkHumidity.setEnabled(true);
        chkFanstage.setEnabled(true);
        cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.2"));
        cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.3"));
        cb_DisplayedValue.setSelectedIndex(device.getValueDisplayed()-1);
        cb_autoOCC.setEnabled(true);
        panel_Fanstages.setEnabled(true);
        break;
        
      case 131 :
      case 255 :
        cb_HysteresesHumidity.setEnabled(true);
        cb_DisplayOCC.setEnabled(false);
        cb_DisplayOCC.setSelectedIndex(1);
        cb_autoOCC.setEnabled(true);
        chkHumidity.setEnabled(true);
        chkFanstage.setEnabled(false);
        // Types 131 and 255 list entries 0 to 2, with occupancy display forced on and humidity
        // settings available.
        cb_DisplayedValue.addItem(language.getProperty("TKO_SR06Pane.panel_Display.cbDisplayedValue.2"));
        cb_DisplayedValue.setSelectedIndex(device.getValueDisplayed()-1);
        panel_Fanstages.setEnabled(false);
        break;
        
      default :
    }
  }
  
  @Override
  public final boolean checkValues() {
    return true;
  }

  @Override
  public final void deviceAdded() {
    // do nothing
  }

  @Override
  public final void setDeviceVisible(boolean argVisible) {
    if (device != null) {
      device.setVisible(argVisible);
    }
  }

  @Override
  public final void setLanguage() {
    device = null;
    btnDelivery.setEnabled(false);
    btnFactory.setEnabled(false);
    language = AirConfig.getLanguage();
  }
}
