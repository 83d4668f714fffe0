package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.SensorPriorityPane;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.FileOperations;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class is all about the control gui of a OPEN DIN JOY device.
 * It sets several configurations, edits and stores a whole bunch
 * of parameters.
 *
 */
public class TKO_JoyPane_Adv implements DevicePane,ActionListener,DocumentListener
{
	
	// we need some language support
	private static Properties language = AirConfig.getLanguage();

	// The sensorpane for the adaption of sensortypes
	private SensorPriorityPane sensorPriorityPane;
	private JScrollPane priorityPane;

	// tabbedpane to include parts of our gui
	private JTabbedPane joyPane;
	// current selected device
	private static TKO_Joy device = null;

	// GUI elements
	private JButton btnBLNK;
	private JButton btnDOWN;
	private JButton btnUP;
	private JLabel lblSensorsToBe;
	private JPasswordField textField_Key1;
	private JPasswordField textField_Key2;
	private JPasswordField textField_Key3;
	private JTextField textField_Version;
	private JTextField textField_BlinkAmount;
	private Color fwBack = AirConfig.getColor("mes.firmware.background");
	private Color fwFore = AirConfig.getColor("mes.firmware.foreground");
	private JLabel lblKey1;
	private JLabel lblKey2;
	private JLabel lblKey3;
	private JPanel panel_generic;
	private JPanel panel_config;
	private JPanel panel_sensors;
	private JPanel panelFirmware;
	private JPanel panelControl;
	/**
	 * Created at field initialisation so the settings scroll pane built in the constructor can
	 * wrap it.
	 */
	private JoyConfigPanel jcp = new JoyConfigPanel();
	private JComboBox<String> cb_Equipment;

	/**
	 * Builds the three tabs in the order generic, settings, sensors. All panels use null layouts,
	 * so every child needs explicit bounds.
	 */
	public TKO_JoyPane_Adv(){
		// main tab
		joyPane = new JTabbedPane(JTabbedPane.TOP);
		joyPane.setBounds(5, 5, 430, 627);
		// sensor learning tab
		panel_sensors = new JPanel();
		// define the sensorPriorityPane
		sensorPriorityPane = new SensorPriorityPane(412);
		priorityPane = sensorPriorityPane.getScrollPane();
		// disable input before device connection prevents strange haphazard possible actions (TODO: cleaner solution?)
		priorityPane.setEnabled(false);
		// disable drag n drop
		sensorPriorityPane.setDropEnabled(false);
		priorityPane.setToolTipText(language.getProperty("TKO_JoyPane.sensorPane.Tooltip"));
		priorityPane.setBounds(10, 41, 376, 551);
		panel_sensors.add(priorityPane);
		// general info tab
		panel_generic = new JPanel();
		panel_generic.setLayout(null);
		// setting tab
		panel_config = new JPanel();		

		// control panel
		panelControl = new JPanel();
		panelControl.setToolTipText(language.getProperty("TKO_JoyPane.panel_Control.Tooltip"));
		panelControl.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelControl.setLayout(null);
		panelControl.setBounds(0, 470, 425, 115);
		panel_generic.add(panelControl);

		// send a signal to test the device communication
		btnBLNK = new JButton(language.getProperty("TKO_JoyPane.button_Ident"));
		btnBLNK.setToolTipText(language.getProperty("TKO_JoyPane.button_Ident.Tooltip"));
		btnBLNK.setBounds(253, 68, 100, 30);
		panelControl.add(btnBLNK);
		btnBLNK.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
		btnBLNK.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));
		// disable button before connecting smartDevice
		btnBLNK.setEnabled(false);
		// Action commands set here must match the case labels in actionPerformed.
		btnBLNK.setActionCommand("blink");

		textField_BlinkAmount = new JTextField();
		textField_BlinkAmount.setToolTipText(language.getProperty("TKO_JoyPane.input_IdentValue.Tooltip"));
		textField_BlinkAmount.setBounds(363, 68, 40, 30);
		panelControl.add(textField_BlinkAmount);
		textField_BlinkAmount.setColumns(10);
		textField_BlinkAmount.setDocument(new CheckDocumentInteger(2,99,0));
		textField_BlinkAmount.setHorizontalAlignment(SwingConstants.CENTER);
		
		// firmware/keys panel
		panelFirmware = new JPanel();
		panelFirmware.setToolTipText(language.getProperty("TKO_JoyPane.panel_Firmware.Tooltip"));
		panelFirmware.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_Firmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelFirmware.setLayout(null);
		panelFirmware.setBounds(0, 11, 425, 290);
		panel_generic.add(panelFirmware);

		// key1
		textField_Key1 = new JPasswordField();
		textField_Key1.setToolTipText(language.getProperty("TKO_JoyPane.input_Key1"));
		textField_Key1.setBounds(204, 209, 56, 30);
		panelFirmware.add(textField_Key1);
		textField_Key1.setColumns(10);
		textField_Key1.setDocument(new CheckDocumentInteger(3,255,0));
		textField_Key1.setHorizontalAlignment(SwingConstants.CENTER);

		// key2
		textField_Key2 = new JPasswordField();
		textField_Key2.setToolTipText(language.getProperty("TKO_JoyPane.input_Key2"));
		textField_Key2.setBounds(274, 209, 56, 30);
		panelFirmware.add(textField_Key2);
		textField_Key2.setColumns(10);
		textField_Key2.setDocument(new CheckDocumentInteger(3,255,0));
		textField_Key2.setHorizontalAlignment(SwingConstants.CENTER);

		// key3
		textField_Key3 = new JPasswordField();
		textField_Key3.setToolTipText(language.getProperty("TKO_JoyPane.input_Key3"));
		textField_Key3.setBounds(344, 209, 56, 30);
		panelFirmware.add(textField_Key3);
		textField_Key3.setColumns(10);
		textField_Key3.setDocument(new CheckDocumentInteger(3,255,0));
		textField_Key3.setHorizontalAlignment(SwingConstants.CENTER);

		// firmware version
		textField_Version = new JTextField();
		textField_Version.setBounds(204, 109, 196, 30);
		panelFirmware.add(textField_Version);
		textField_Version.setColumns(10);
		textField_Version.setFocusable(false);
		textField_Version.setBackground(fwBack);
		textField_Version.setForeground(fwFore);
		textField_Version.setEditable(false);
		textField_Version.setHorizontalAlignment(SwingConstants.CENTER);		

		// descriptions to make it more usable, check if neccessary on localization
		lblKey1 = new JLabel(language.getProperty("TKO_JoyPane.label_Key1"));
		lblKey1.setHorizontalAlignment(SwingConstants.CENTER);
		lblKey1.setBounds(204, 194, 56, 14);
		panelFirmware.add(lblKey1);

		// Placed above the third key field (x 344) and showing the TKO_JoyPane.label_Key3 text.
		lblKey3 = new JLabel(language.getProperty("TKO_JoyPane.label_Key3"));
		lblKey3.setHorizontalAlignment(SwingConstants.CENTER);
		lblKey3.setBounds(344, 194, 56, 14);
		panelFirmware.add(lblKey3);

		lblKey2 = new JLabel(language.getProperty("TKO_JoyPane.label_Key2"));
		lblKey2.setHorizontalAlignment(SwingConstants.CENTER);
		lblKey2.setBounds(274, 194, 56, 14);
		panelFirmware.add(lblKey2);

		JLabel lbl_Firmwareversion = new JLabel(language.getProperty("TKO_JoyPane.label_FirmwareVersion"));
		lbl_Firmwareversion.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_Firmwareversion.setBounds(10, 117, 170, 14);
		panelFirmware.add(lbl_Firmwareversion);

		JLabel lbl_ConfigurationKeys = new JLabel(language.getProperty("TKO_JoyPane.label_ConfigKeys"));
		lbl_ConfigurationKeys.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_ConfigurationKeys.setBounds(10, 217, 170, 14);
		panelFirmware.add(lbl_ConfigurationKeys);

		cb_Equipment = new JComboBox<String>();
		((JLabel)cb_Equipment.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		// Eleven entries, TKO_JoyPane.Types.0 to .10. The selected index is the device's equipment
		// value, so getEquipment must stay within 0..10 or setSelectedIndex throws
		// IllegalArgumentException.
		for (int i=0;i<11;i++){
			cb_Equipment.addItem(language.getProperty("TKO_JoyPane.Types." + String.valueOf(i)));	
		}
		cb_Equipment.setActionCommand("equip");
		// Registered only after the items are added, so filling the list fires no "equip" event
		// while device is still null.
		cb_Equipment.addActionListener(this);
		cb_Equipment.setBounds(20, 39, 380, 30);
		panelFirmware.add(cb_Equipment);

		JLabel lbl_DeviceType = new JLabel(language.getProperty("TKO_JoyPane.Types.Label"));
		lbl_DeviceType.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_DeviceType.setBounds(20, 22, 170, 14);
		panelFirmware.add(lbl_DeviceType);

		// action listener
		btnBLNK.addActionListener(this);

		// button up
		btnUP = new JButton("");
		btnUP.setBounds(390, 171, 30, 110);
		btnUP.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_up"))));
		btnUP.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_up_h"))));
		btnUP.setEnabled(false);
		btnUP.setActionCommand("up");

		btnUP.addActionListener(this);
		panel_sensors.setLayout(null);
		panel_sensors.add(btnUP);		

		// button down
		btnDOWN = new JButton("");
		btnDOWN.setBounds(390, 311, 30, 110);
		btnDOWN.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Down"))));
		btnDOWN.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Down_h"))));
		btnDOWN.setEnabled(false);
		btnDOWN.setActionCommand("down");

		btnDOWN.addActionListener(this);
		panel_sensors.add(btnDOWN);

		lblSensorsToBe = new JLabel(language.getProperty("TKO_JoyPane.label_SensorsLearned"));
		lblSensorsToBe.setBounds(12, 15, 272, 14);
		panel_sensors.add(lblSensorsToBe);
		// generic tab and features to load/store a JoyBox configuration
		joyPane.addTab(language.getProperty("TKO_JoyPane.Panels.Generic"), null, panel_generic, null);

		// csv backup panel
		JPanel panelCSV = new JPanel();
		panelCSV.setLayout(null);
		panelCSV.setToolTipText(null);
		panelCSV.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_CSV"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelCSV.setBounds(0, 323, 425, 115);
		panel_generic.add(panelCSV);

		// load button
		JButton btn_LoadCSV = new JButton(language.getProperty("TKO_JoyPane.panel_CSV.btn_Load"));
		btn_LoadCSV.setIcon(new ImageIcon(ImageLoader.getIcon("btn_load35.png")));
		btn_LoadCSV.setHorizontalAlignment(SwingConstants.LEFT);
		btn_LoadCSV.setActionCommand("loadCSV");
		btn_LoadCSV.addActionListener(this);
		btn_LoadCSV.setBounds(188, 40, 100, 50);
		panelCSV.add(btn_LoadCSV);

		// save button
		JButton btn_SaveCSV = new JButton(language.getProperty("TKO_JoyPane.panel_CSV.btn_Save"));
		btn_SaveCSV.setIcon(new ImageIcon(ImageLoader.getIcon("btn_save35.png")));
		btn_SaveCSV.setHorizontalAlignment(SwingConstants.LEFT);
		btn_SaveCSV.setActionCommand("saveCSV");
		btn_SaveCSV.addActionListener(this);
		btn_SaveCSV.setBounds(300, 40, 100, 50);
		panelCSV.add(btn_SaveCSV);
		
		// config panel
		joyPane.addTab(language.getProperty("TKO_JoyPane.Panels.Settings"), null, panel_config, null);
		// sensor selection (all available sensors)
		joyPane.addTab(language.getProperty("TKO_JoyPane.Panels.Sensors"), null, panel_sensors, null);

		panel_config.setLayout(null);
		
		JScrollPane sp_Settings = new JScrollPane(jcp);
		sp_Settings.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sp_Settings.setBounds(10, 11, 405, 577);
		panel_config.add(sp_Settings);
	}

	/**
	 *	Returns the main tabbed pane of the device gui.
	 *
	 *	@return main tabbed of the device's gui
	 */
	@Override
	public final JTabbedPane getTabbedPane(){
		return joyPane;
	}

	/**
	 * Stores the data of the old device and sets the reference to a new one.
	 * It also reloads the data then.
	 *
	 */
	@Override
	public final void setData(Object argObject, boolean argStore)
	{
		// Saves the current GUI edits into the previous device before the shared reference is
		// replaced.
		if(argStore) storeData();
		device = (TKO_Joy) argObject;
		// Selecting without firing the "equip" action, so reloadData below runs only once.
		selectEquipment(device.getEquipment());
		reloadData();
	}

	/**
	 * Handles the actions of the buttons and the equipment combo box.
	 *
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		switch (e.getActionCommand())
		{
		// change the equipment/device type
		case "equip":
			// Equipment changes take effect immediately and trigger a full reload of the GUI.
			device.setEquipment(cb_Equipment.getSelectedIndex());
			reloadData();
			break;

			// csv
		case "saveCSV":
			String saveFile = FileOperations.getJOYFileSave();			
			if (saveFile!=null) {
				// The GUI values go into the device first, so the file holds what is on screen.
				storeData();
				if (!device.writeCSV(saveFile))
					JOptionPane.showMessageDialog(null, 
							language.getProperty("TKO_JoyPane.panel_CSV.Error.Save"),
							language.getProperty("TKO_JoyPane.panel_CSV.Error.Title"),
							JOptionPane.ERROR_MESSAGE);
			}
			break;

		case "loadCSV":
			String loadFile = FileOperations.getJOYFileLoad();
			// A cancelled or empty file choice leaves the device untouched.
			if (loadFile==null || loadFile.equals("")) break;
			// The GUI is refreshed only after a successful read. On failure it keeps showing the
			// previous values.
			if (device.readCSV(loadFile))
				// if device constructed succesfull update GUI elements
				reloadData();
			else JOptionPane.showMessageDialog(null, 
					language.getProperty("TKO_JoyPane.panel_CSV.Error.Load"),
					language.getProperty("TKO_JoyPane.panel_CSV.Error.Title"),
					JOptionPane.ERROR_MESSAGE);
			break;

			// blink / ident
		case "blink":
			// The amount comes from the ident field. reloadData fills it with "3" once a connected
			// device is loaded.
			int blinkAmount = 3;
			try { blinkAmount = Integer.parseInt(textField_BlinkAmount.getText()); } catch (NumberFormatException ex) {}
			device.setHelperInt(blinkAmount);
			device.sendConfigurationControlMessage(170);
			break;

			// view changes
		case "up":
			sensorPriorityPane.moveUP(sensorPriorityPane.getSelectedIndex());
			break;

			// view changes
		case "down":
			sensorPriorityPane.moveDOWN(sensorPriorityPane.getSelectedIndex());
			break;

		case "on":
			device.sendConfigurationControlMessage(2);
			break;

		case "off":
			device.sendConfigurationControlMessage(3);
			break;
		}
	}

	@Override
	public final void storeData() {
		if (device!=null) {
			// The device is replaced by the object returned from the settings panel, and the key
			// and sensor values below are written onto that object.
			device = jcp.storeData();
			// store all config keys
			try{
				// All three keys are parsed before any is stored. If one fails, for example on
				// empty text, all keys keep their previous values.
				int key1 = Integer.parseInt(textField_Key1.getText()), key2 = Integer.parseInt(textField_Key2.getText()),
						key3 = Integer.parseInt(textField_Key3.getText());
				device.setConfigKey1(key1);
				device.setConfigKey2(key2);
				device.setConfigKey3(key3);
			}catch (Exception ex){
				JOptionPane.showMessageDialog(null,
						language.getProperty("TKO_JoyPane.label_ConfigKeys") + " " + ex.getMessage(),
						language.getProperty("TKO_JoyPane.panel_Firmware"),
						JOptionPane.WARNING_MESSAGE);
			}

			// Runs even when key parsing failed.
			device.setLearnedSensorVector(sensorPriorityPane.getSensorVector());
		}
	}

	@Override
	public final void reloadData() {
		// With no device, for example after setLanguage, nothing is reloaded.
		if (device == null) return;
		// pass sensorPriorityPane the pointer to the new device
		sensorPriorityPane.setSmartDevice(device);
		// An ID of -1 marks a device that is not connected. Only connected devices get drag and
		// drop, reordering and the ident controls.
		if (device.getEnoceanID() != -1)
		{
			// enable input for connected sensorPriorityPane
			priorityPane.setEnabled(true);
			// enable drag n drop
			sensorPriorityPane.setDropEnabled(true);
			sensorPriorityPane.setSupportedDevices(device.getSupportedSensors());
			btnUP.setEnabled(true);
			btnDOWN.setEnabled(true);
			btnBLNK.setEnabled(true);
			textField_BlinkAmount.setEnabled(true);
			// The new document drops the field's text, so the default is set right after. From the
			// first connected load on, the field uses the same document settings as the key
			// fields.
			textField_BlinkAmount.setDocument(new CheckDocumentInteger(3,255,0));
			textField_BlinkAmount.setText("3");
		}
		else
		{
			// disable input before device connection prevents strange haphazard possible actions (TODO: smartly)
			priorityPane.setEnabled(false);
			sensorPriorityPane.setDropEnabled(false);
			sensorPriorityPane.setSupportedDevices(new String[]{});
			btnUP.setEnabled(false);
			btnDOWN.setEnabled(false);
			btnBLNK.setEnabled(false);
			textField_BlinkAmount.setEnabled(false);
		}
		// update firmware field
		textField_Version.setText(device.getVersionStr());
		// set sensor selection (all available sensors)
		sensorPriorityPane.setSensorVector(device.getLearnedSensorVector());
		// format ... a nicer String representation of the current integer key values
		String tempKey = Integer.toString(device.getConfigKey1());
		// Left-pads to three digits, e.g. 7 -> "007", 42 -> "042". Values with three or more
		// digits stay as they are.
		for(int i = tempKey.length() ; i < 3 ; i++)tempKey = "0"+tempKey;
		textField_Key1.setText(tempKey);
		tempKey = Integer.toString(device.getConfigKey2());
		for(int i = tempKey.length() ; i < 3 ; i++)tempKey = "0"+tempKey;
		textField_Key2.setText(tempKey);
		tempKey = Integer.toString(device.getConfigKey3());
		for(int i = tempKey.length() ; i < 3 ; i++)tempKey = "0"+tempKey;
		textField_Key3.setText(tempKey);
		// display correct devicetype
		if (device.getJoyType()==1584 ||
				device.getJoyType()==1552)
		{
			selectEquipment(device.getEquipment());
			jcp.setData(device);
			deviceAdded();
		} else
		{
			// Any other type asks the user. On yes the type is overwritten with 1584 and loaded.
			// On no, the settings panel keeps its previous contents.
			int choice = JOptionPane.showConfirmDialog(null,
					language.getProperty("TKO_JoyPane.InvalidJoy.Text"),
					language.getProperty("TKO_JoyPane.InvalidJoy.Title"),
					JOptionPane.YES_NO_OPTION);
			if (choice==JOptionPane.YES_OPTION) {
				selectEquipment(device.getEquipment());
				device.setJoyType(1584);
				jcp.setData(device);
				deviceAdded();
			}
			return;
		}
	}

	/**
	 * Is called when changeDocument Events from a users input in the documents are made.
	 */
	@Override
	public void changedUpdate(DocumentEvent arg0){}

	/**
	 * Is called when insert Events from a users input are made.
	 */
	@Override
	public void insertUpdate(DocumentEvent arg0){}

	/**
	 * Is called when remove Events from a users input are made.
	 */
	@Override
	public void removeUpdate(DocumentEvent arg0){}

	/**
	 * When the gui is switched the old device needs to be not visible.
	 * argVisible should be false then. This is because different tabs for the
	 * learn-in and configuration are used in one view. So only the current
	 * used device's (all tabs) gui should be nonTransparent.
	 *
	 */
	@Override
	public final void setDeviceVisible(boolean argVisible)
	{
		// Acts on the shared static device, whichever instance calls it.
		if (device!=null) device.setVisible(argVisible);
	}

	/**
	 * Reloads the language dependent variables like menu texts and labels.
	 *
	 */
	@Override
	public final void setLanguage(){
		// Clears the shared device, so storeData and reloadData do nothing until setData is called
		// again. Components built in the constructor keep their existing texts.
		device = null;
		language = AirConfig.getLanguage();
	}

	@Override
	public final void deviceAdded() {
		lblSensorsToBe.setText(language.getProperty("TKO_JoyPane.label_SensorsLearned")
				+ " (" + device.getLearnedSensorVector().size() + ")");		
	}

	private void selectEquipment(int argIndex) {
		cb_Equipment.removeActionListener(this);
		try {
			cb_Equipment.setSelectedIndex(argIndex);
		} finally {
			cb_Equipment.addActionListener(this);
		}
	}

	@Override
	public final boolean checkValues() {
		return true;
	}

	@Override
	public final JComboBox<String> getChannelSelector() {		
		// This pane has no channel selector, so callers must handle null.
		return null;
	}

	@Override
	public final JCheckBox getChannelCheckBox() {
		// No channel checkbox either; callers receive null.
		return null;
	}
}
