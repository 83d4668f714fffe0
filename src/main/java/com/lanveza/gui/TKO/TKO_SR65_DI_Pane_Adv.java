/*
 * Builds a Swing configuration tab for a TKO_SR65_DI device and moves values between its combo
 * boxes and one device object. setData switches the device, first saving the old one's selections
 * if asked, and then reloadData fills the tab. Choosing a profile in the first box fires
 * actionPerformed, and setFunction rebuilds the function lists for that profile. The device and
 * the language table are static, so every pane of this class, its subclass included, shares them.
 * setLanguage clears the device, so storeData and reloadData do nothing until setData is called
 * again.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SR65_DI;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Pane for the TKO_SR65_DI device
 *
 */
public class TKO_SR65_DI_Pane_Adv implements DevicePane, ActionListener {

	/**
	 * The tab returned by getTabbedPane; every panel uses a null layout, so all positions come
	 * from the fixed setBounds values.
	 */
	private JTabbedPane sensorPane;
	
	/**
	 * Static and shared by all instances; setLanguage replaces it, but components built earlier
	 * keep their old text.
	 */
	private static Properties language = AirConfig.getLanguage();
	/**
	 * The one device that all panes of this class edit; it is null until setData runs and again
	 * after setLanguage, and each method that uses it checks for null first.
	 */
	private static TKO_SR65_DI device = null;
	
	/**
	 * These six colours are read once per instance at construction, and setEnergy uses them as
	 * three pairs: OK, not OK and not available.
	 */
	private Color backOK = AirConfig.getColor("mes.energy.ok.background");
	private Color foreOK = AirConfig.getColor("mes.energy.ok.foreground");
	private Color backNOK = AirConfig.getColor("mes.energy.nok.background");
	private Color foreNOK = AirConfig.getColor("mes.energy.nok.foreground");
	private Color backNA = AirConfig.getColor("mes.energy.na.background");
	private Color foreNA = AirConfig.getColor("mes.energy.na.foreground");

	private JPanel settingsPanel;
	private JPanel sensorPanel;
	private JPanel infoPanel;
	private JTextField tf_fw;
	private JComboBox<String> cb_eepenum;
	private JComboBox<String> cb_function1;
	private JComboBox<String> cb_heartbeat;
	private JTextField tf_Energy;
	private JComboBox<String> cb_function2;

	public TKO_SR65_DI_Pane_Adv() {
		this.sensorPane = new JTabbedPane(JTabbedPane.TOP);
		sensorPane.setBounds(5,5,430,627);

//		TKO Gui Components		

		//Sensor Pane
		sensorPanel = new JPanel();
		// Only one tab is added; the settings and info panels sit inside it, with the info panel
		// above (y 5 to 224) and the settings panel below (from y 235).
		sensorPane.addTab(language.getProperty("TKO_SR65_DI_Pane.Settings"), null, sensorPanel, null);
		sensorPanel.setLayout(null);

		//Settings Panel
		settingsPanel = new JPanel();
		settingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65_DI_Pane.Panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPanel.setLayout(null);
		settingsPanel.setBounds(0, 235, 425, 353);
		settingsPanel.setToolTipText(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.Tooltip"));
		sensorPanel.add(settingsPanel);
		
		// The seven entries map to indices 0 to 6; storeData writes the selected index to the
		// device as it is, and reloadData selects the device's value directly, so that value must
		// lie in this range.
		cb_eepenum = new JComboBox<>();
		cb_eepenum.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_eepenum.0"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_eepenum.1"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_eepenum.2"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_eepenum.3"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_eepenum.4"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_eepenum.5"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_eepenum.6"));
		cb_eepenum.setToolTipText(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_eepenum.Tooltip"));
		cb_eepenum.setBounds(239, 42, 176, 30);
		// Only this box is registered with the pane as listener; actionPerformed switches on this
		// command string to rebuild the function lists.
		cb_eepenum.setActionCommand("eep");
		cb_eepenum.addActionListener(this);
		settingsPanel.add(cb_eepenum);
		ListCellRenderer<?> eepRenderer = cb_eepenum.getRenderer();
		// Entries are centred only when the look and feel supplies a BasicComboBoxRenderer; any
		// other renderer is left unchanged.
		if(eepRenderer instanceof BasicComboBoxRenderer){
		    ((BasicComboBoxRenderer)eepRenderer).setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		// This box starts empty and is filled only by setFunction, which chooses its entries from
		// the selected profile.
		cb_function1 = new JComboBox<>();
		cb_function1.setToolTipText(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_function1.Tooltip"));
		cb_function1.setBounds(175, 197, 240, 30);
		settingsPanel.add(cb_function1);
		ListCellRenderer<?> function1Renderer = cb_function1.getRenderer();
		if(function1Renderer instanceof BasicComboBoxRenderer){
		    ((BasicComboBoxRenderer)function1Renderer).setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		// This box is filled and shown only when profile index 2 is selected; otherwise it stays
		// empty and hidden.
		cb_function2 = new JComboBox<>();
		cb_function2.setToolTipText(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_function2.Tooltip"));
		cb_function2.setBounds(175, 238, 240, 30);
		settingsPanel.add(cb_function2);
		ListCellRenderer<?> function2Renderer = cb_function2.getRenderer();
		if(function2Renderer instanceof BasicComboBoxRenderer){
			((BasicComboBoxRenderer)function2Renderer).setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		cb_heartbeat = new JComboBox<>();
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_HeartBeat.0"));
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_HeartBeat.1"));
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_HeartBeat.2"));
		cb_heartbeat.setToolTipText(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_HeartBeat.Tooltip"));
		cb_heartbeat.setBounds(239, 83, 176, 30);
		settingsPanel.add(cb_heartbeat);
		ListCellRenderer<?> heartbeatRenderer = cb_heartbeat.getRenderer();
		if(heartbeatRenderer instanceof BasicComboBoxRenderer){
			((BasicComboBoxRenderer)heartbeatRenderer).setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		JLabel lbl_eepenum = new JLabel(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.lbl_EEPenum"));
		lbl_eepenum.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_eepenum.setBounds(29, 50, 200, 14);
		settingsPanel.add(lbl_eepenum);

		// One label serves both function boxes, which sit beneath it at y 197 and y 238.
		JLabel lbl_function = new JLabel(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.lbl_function"));
		lbl_function.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_function.setBounds(29, 169, 200, 14);
		settingsPanel.add(lbl_function);

		JLabel lbl_heartbeat = new JLabel(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.lbl_heartbeat"));
		lbl_heartbeat.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_heartbeat.setBounds(29, 91, 200, 14);
		settingsPanel.add(lbl_heartbeat);

		//Info-Panel
		infoPanel = new JPanel();
		infoPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65_DI_Pane.Panel_Info"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		infoPanel.setLayout(null);
		infoPanel.setBounds(0, 5, 425, 219);
		infoPanel.setToolTipText(language.getProperty("TKO_SR65_DI_Pane.Panel_Info.Tooltip"));
		sensorPanel.add(infoPanel);

		tf_fw = new JTextField();
		tf_fw.setHorizontalAlignment(SwingConstants.CENTER);
		// Read-only; reloadData fills it from the device's firmware number.
		tf_fw.setEditable(false);
		tf_fw.setColumns(10);
		tf_fw.setBounds(305, 42, 110, 30);
		infoPanel.add(tf_fw);

		JLabel lbl_fw = new JLabel(language.getProperty("TKO_SR65_DI_Pane.Panel_Info.lbl_Firmware"));
		lbl_fw.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_fw.setBounds(95, 50, 200, 14);
		infoPanel.add(lbl_fw);

		tf_Energy = new JTextField();
		tf_Energy.setHorizontalAlignment(SwingConstants.CENTER);
		tf_Energy.setFocusable(false);
		tf_Energy.setEditable(false);
		tf_Energy.setColumns(10);
		tf_Energy.setBounds(305, 83, 110, 30);
		infoPanel.add(tf_Energy);

		JLabel lbl_Energy = new JLabel(language.getProperty("TKO_SR65_DI_Pane.EnergyStatus"));
		lbl_Energy.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_Energy.setBounds(95, 91, 200, 14);
		infoPanel.add(lbl_Energy);

	}
	
	/* 
	 * Liefert das gesamte Pane
	 * (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#getTabbedPane()
	 */
	@Override
	public final JTabbedPane getTabbedPane() {
		return sensorPane;
	}

	/* 
	 * Daten der Komponenten auf dem Pane werden gesetzt
	 * (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#setData(java.lang.Object, boolean)
	 */
	@Override
	public final void setData(Object argObject, final boolean argStore) {
		// The old device must be saved before the field is replaced; otherwise the current
		// selections would be written to the new device.
		if (argStore) {
			storeData();
		}
		// The cast throws ClassCastException if a different device type is passed in.
		device = (TKO_SR65_DI)argObject;
		reloadData();
	}

	/* 
	 * reagiert auf Aktionen der Komponenten, hier zur Umstellung der Funktions-Combobox
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the "eep" command is handled; other commands fall through the switch and do
		// nothing.
		switch (e.getActionCommand()) {
		case "eep": 
				setFunction();
				break;
		}
	}
	
	/* 
	 * Bei verlassen des Panes, werden Änderungen in das Gerät geschrieben
	 * (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#storeData()
	 */
	@Override
	public final void storeData() {
		if (device != null) {
			device.setEepEnum(cb_eepenum.getSelectedIndex());
			device.setFuntionEnum1(cb_function1.getSelectedIndex());
			// The second function is written only for profile 2, because at any other index its
			// box is empty and its index would be -1.
			if (cb_eepenum.getSelectedIndex() == 2) {
				device.setFuntionEnum2(cb_function2.getSelectedIndex());
			}
			device.setHeartBeat(cb_heartbeat.getSelectedIndex());
		}
	}
	
	/* 
	 * Beim Wechsel auf einen Pane, werden Änderungen geladen und Daten werden im Pane gesetzt
	 * (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#reloadData()
	 */
	@Override
	public final void reloadData() {
		if (device != null) {
			// Pads single-digit versions with a zero after "1.": 7 becomes "1.07", while 12
			// becomes "1.12".
			if(device.getFw_version() < 10) {
				tf_fw.setText("1.0"+device.getFw_version());
			}
			else {
				tf_fw.setText("1."+device.getFw_version());
			}
			// setFunction is called explicitly next, so the function lists match this profile
			// before their saved indices are restored. Restoring them first would leave the
			// indices pointing into the previous profile's lists.
			cb_eepenum.setSelectedIndex(device.getEepEnum());
			setFunction();
			cb_function1.setSelectedIndex(device.getFuntionEnum1());
			// As in storeData, the second function is read only for profile 2, the only case in
			// which setFunction fills that box.
			if (device.getEepEnum() == 2) {
				cb_function2.setSelectedIndex(device.getFuntionEnum2());
			}
			cb_heartbeat.setSelectedIndex(device.getHeartBeat());
			setEnergy(device.hasEngeryForConfig());
		}
	}

	/**
	 * An EnOcean ID of -1 means no ID, and the field then shows "not available" with no tooltip.
	 * Otherwise argEnough chooses the OK or not-OK colours and text. The method reads device
	 * without a null check, so it relies on reloadData having checked it.
	 */
	private void setEnergy(boolean argEnough) {
		if (device.getEnoceanID() != -1L)  {
			if (argEnough == true) {
				tf_Energy.setBackground(backOK);
				tf_Energy.setForeground(foreOK);
				tf_Energy.setText(language.getProperty("TKO_SR65_DI_Pane.EnergyOK"));
				tf_Energy.setToolTipText(language.getProperty("TKO_SR65_DI_Pane.EnergyStatus.Tooltip_ok"));
			} else {
				tf_Energy.setBackground(backNOK);
				tf_Energy.setForeground(foreNOK);
				tf_Energy.setText(language.getProperty("TKO_SR65_DI_Pane.EnergyNOK"));
				tf_Energy.setToolTipText(language.getProperty("TKO_SR65_DI_Pane.EnergyStatus.Tooltip_nok"));
			}
		} else {
			tf_Energy.setBackground(backNA);
			tf_Energy.setForeground(foreNA);
			tf_Energy.setText(language.getProperty("TKO_SR65_DI_Pane.EnergyNA"));
			tf_Energy.setToolTipText(null);
		}
	}
	
	@Override
	public final void setDeviceVisible(final boolean argVisible) {
		// Forwards the flag to the shared device and is ignored while no device is set.
		if (device != null) {
			device.setVisible(argVisible);
		}
	}

	/* 
	 * Sprache des Panes wird gesetzt
	 * (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#setLanguage()
	 */
	@Override
	public final void setLanguage() {
		// Clearing the device makes later storeData and reloadData calls do nothing until setData
		// supplies a device again.
		device = null;
		language = AirConfig.getLanguage();
	}

	/* 
	 * Bei hinzufügen des Pane
	 * (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#deviceAdded()
	 */
	@Override
	public final void deviceAdded() {
	}

	/* 
	 * Fügt den Werte-Bereich der Combobox Funktion hinzu
	 */
	private void setFunction() {
		// Both lists are emptied first, so the first entry added afterwards becomes the selection
		// and any earlier choice is lost. reloadData therefore restores the function indices only
		// after this call.
		cb_function1.removeAllItems();
		cb_function2.removeAllItems();
		if (cb_eepenum.getSelectedIndex() != 2) {
			cb_function2.setVisible(false);
			// The key includes the profile index: index 4 gives the keys ending "cb_function1.4.0"
			// and "cb_function1.4.1", so each profile other than 2 has exactly two functions.
			cb_function1.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_function1." + cb_eepenum.getSelectedIndex() + ".0"));
			cb_function1.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_function1." + cb_eepenum.getSelectedIndex() + ".1"));			
		} else {
			cb_function2.setVisible(true);
			// Profile 2 gets five entries in each box, keyed ".2.0" to ".2.4", and the two lists
			// are built side by side.
			for (int i = 0; i < 5 ; i++) {
				cb_function1.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_function1.2." + String.valueOf(i)));
				cb_function2.addItem(language.getProperty("TKO_SR65_DI_Pane.Panel_Settings.cb_function2.2." + String.valueOf(i)));
			}			
		}
	}

	/* 
	 * Prüfung der Inhalte, liefert immer true
	 * (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#checkValues()
	 */
	@Override
	public final boolean checkValues() {
		// No input needs checking here, because every value comes from a fixed list of combo
		// entries.
		return true;
	}

	/* 
	 * @see com.lanveza.gui.DevicePane#getChannelSelector()
	 */
	@Override
	public final JComboBox<String> getChannelSelector() {
		// This pane has no channel selector or channel check box, so callers must handle null from
		// both methods.
		return null;
	}

	/* 
	 * @see com.lanveza.gui.DevicePane#getChannelCheckBox()
	 */
	@Override
	public final JCheckBox getChannelCheckBox() {
		return null;
	}
}
