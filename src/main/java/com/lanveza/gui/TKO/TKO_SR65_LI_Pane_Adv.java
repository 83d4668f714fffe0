/*
 * Edits the configuration of one TKO_SR65_LI device through a Swing tab that holds a settings
 * panel and a read-only info panel. setData can first write the widgets back into the device held
 * so far. It then swaps in the new device and calls reloadData, which copies the device's values
 * into the widgets, while storeData copies them the other way. The device field is static, so
 * every pane of this class and its subclass shares one current device. Changing the cb_eepenum
 * choice relabels the 31 entries of cb_cov through actionPerformed.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SR65_LI;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.tools.CheckDocumentIntegerNegative;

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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class TKO_SR65_LI_Pane_Adv implements DevicePane, ActionListener {

	private JTabbedPane sensorPane;

	public static Properties language = AirConfig.getLanguage();
	/**
	 * Static, so it is shared by all instances; it is null until setData runs and is reset to null
	 * by setLanguage, and while it is null storeData, reloadData and setDeviceVisible do nothing.
	 */
	public static TKO_SR65_LI device = null;
	/**
	 * Colour pairs for the energy field's three states (enough, not enough, not applicable),
	 * picked by setEnergy.
	 */
	private Color backOK = AirConfig.getColor("mes.energy.ok.background");
	private Color foreOK = AirConfig.getColor("mes.energy.ok.foreground");
	private Color backNOK = AirConfig.getColor("mes.energy.nok.background");
	private Color foreNOK = AirConfig.getColor("mes.energy.nok.foreground");
	private Color backNA = AirConfig.getColor("mes.energy.na.background");
	private Color foreNA = AirConfig.getColor("mes.energy.na.foreground");

	public JPanel settingsPanel;
	private JPanel sensorPanel;
	private JPanel infoPanel;
	private JTextField tf_fw;
	private JComboBox<String> cb_eepenum;
	
	private JComboBox<String> cb_cov;
	/**
	 * Public so the Basic subclass can hide it; storeData and reloadData still read and write this
	 * box even when it is hidden.
	 */
	public JComboBox<String> cb_wakeup;
	private JComboBox<String> cb_heartbeat;
	private JTextField tf_Energy;
	private JTextField tf_LuxOffset;


	public  TKO_SR65_LI_Pane_Adv() {


		sensorPane = new JTabbedPane(JTabbedPane.TOP);
		sensorPane.setBounds(5, 5, 430, 627);
		sensorPanel = new JPanel();
		sensorPane.addTab(language.getProperty("TKO_SR65_LI_Pane.Settings"), null, sensorPanel, null);
		sensorPanel.setLayout(null);

		settingsPanel = new JPanel();
		settingsPanel.setBorder(new TitledBorder(null , language.getProperty("TKO_SR65_LI_Pane.Panel_Settings"), TitledBorder.LEADING , TitledBorder.TOP,null,null));
		settingsPanel.setLayout(null);
		settingsPanel.setBounds(0, 235, 425, 353);
		settingsPanel.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.Tooltip"));
		sensorPanel.add(settingsPanel);		

		cb_cov = new JComboBox<String>();			
		cb_cov.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_covenum.Tooltip"));
		cb_cov.setBounds(239, 42, 176, 30);
		((JLabel)cb_cov.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		// Gives 31 entries, index 0..30, matching cov values 1..31 (storeData adds 1, reloadData
		// subtracts 1); these 118-step labels last only until the first eep action event makes
		// actionPerformed relabel them.
		for (int i = 1; i < 32; i++) {
			cb_cov.addItem((118 * i) + " lux");
		}		
		settingsPanel.add(cb_cov);
		
		cb_eepenum = new JComboBox<String>();
		cb_eepenum.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_eepenum.0"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_eepenum.1"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_eepenum.2"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_eepenum.3"));
		cb_eepenum.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_eepenum.4"));
		cb_eepenum.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_eepenum.Tooltip"));
		cb_eepenum.setBounds(239, 173, 176, 30);				
		settingsPanel.add(cb_eepenum);

		((JLabel)cb_eepenum.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		cb_eepenum.setActionCommand("eep");
		// Any selection change on this box, including the one made in reloadData, fires
		// actionPerformed and rebuilds cb_cov.
		cb_eepenum.addActionListener(this);

		cb_wakeup = new JComboBox<String>();
		cb_wakeup.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_WakeUp.0"));
		cb_wakeup.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_WakeUp.1"));
		cb_wakeup.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_WakeUp.2"));					
		cb_wakeup.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_WakeUp.Tooltip"));
		cb_wakeup.setBounds(239, 214, 176, 30);
		settingsPanel.add(cb_wakeup);
		((JLabel)cb_wakeup.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		
		cb_heartbeat = new JComboBox<String>();
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_HeartBeat.0"));
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_HeartBeat.1"));
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_HeartBeat.2"));	
		cb_heartbeat.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_HeartBeat.Tooltip"));
		cb_heartbeat.setBounds(239, 255, 176, 30);
		settingsPanel.add(cb_heartbeat);
		((JLabel)cb_heartbeat.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lbl_cov = new JLabel(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.lbl_cov"));
		lbl_cov.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_cov.setBounds(29, 50, 200, 14);
		settingsPanel.add(lbl_cov);
		
		JLabel lbl_eepenum = new JLabel(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.lbl_EEPenum"));
		lbl_eepenum.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_eepenum.setBounds(29, 181, 200, 14);
		settingsPanel.add(lbl_eepenum);
		
		JLabel lbl_wakeup = new JLabel(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.lbl_wakeup"));
		lbl_wakeup.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_wakeup.setBounds(29, 222, 200, 14);
		settingsPanel.add(lbl_wakeup);
		
		JLabel lbl_heartbeat = new JLabel(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.lbl_heartbeat"));
		lbl_heartbeat.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_heartbeat.setBounds(29, 263, 200, 14);
		settingsPanel.add(lbl_heartbeat);
		
		JLabel lbl_LuxOffset = new JLabel(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.lbl_luxOffset"));
		lbl_LuxOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_LuxOffset.setBounds(29, 91, 200, 14);
		settingsPanel.add(lbl_LuxOffset);

		
		tf_LuxOffset = new JTextField();
		tf_LuxOffset.setHorizontalAlignment(SwingConstants.CENTER);
		tf_LuxOffset.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.tf_luxOffset.Tooltip"));
		tf_LuxOffset.setColumns(10);
		tf_LuxOffset.setBounds(239, 83, 176, 30);
		// storeData parses this text with Integer.parseInt and keeps the previous offset when the
		// field is empty or a lone "-".
		tf_LuxOffset.setDocument(new CheckDocumentIntegerNegative(4, 1280, -1270));
		settingsPanel.add(tf_LuxOffset);


		infoPanel = new JPanel();
		infoPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65_LI_Pane.Panel_Info"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		infoPanel.setLayout(null);
		infoPanel.setBounds(0, 5, 425, 219);
		infoPanel.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.Panel_Info.Tooltip"));
		sensorPanel.add(infoPanel);
		
		tf_fw = new JTextField();
		tf_fw.setHorizontalAlignment(SwingConstants.CENTER);
		tf_fw.setEditable(false);
		tf_fw.setColumns(10);
		tf_fw.setBounds(305, 42, 110, 30);
		infoPanel.add(tf_fw);		

		JLabel lbl_fw = new JLabel(language.getProperty("TKO_SR65_LI_Pane.Panel_Info.lbl_Firmware"));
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
		
		JLabel lbl_EnergyStatus = new JLabel(language.getProperty("TKO_SR65_LI_Pane.EnergyStatus"));
		lbl_EnergyStatus.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_EnergyStatus.setBounds(95, 91, 200, 14);
		infoPanel.add(lbl_EnergyStatus);	
		

	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return sensorPane;
	}

	@Override
	public void setData(Object argObject, boolean argStore) {
		// Saves pending edits into the outgoing device before it is replaced; a null argObject is
		// accepted here, and reloadData then leaves every widget unchanged.
		if (argStore) {																
			storeData();
		}		
		device = (TKO_SR65_LI) argObject;
		reloadData();
	}

	@Override
	public void storeData() {
		if (device != null) {			
			// The index is zero-based and the cov value starts at 1, so index 4 is stored as cov
			// 5.
			device.setCov(cb_cov.getSelectedIndex() + 1 );
			try {
				device.setLux_offset(Integer.parseInt(tf_LuxOffset.getText()));
			} catch (NumberFormatException ex) {
				// Empty field or a lone "-": the previous offset stays.
			}
			// These three indexes are stored unchanged as the device values: eep 0..4, wake-up
			// 0..2, heartbeat 0..2.
			device.setEepEnum(cb_eepenum.getSelectedIndex());			
			device.setWakeUp(cb_wakeup.getSelectedIndex());
			device.setHeartBeat(cb_heartbeat.getSelectedIndex());
		}
	}

	@Override
	public final void reloadData() {
		if (device != null) {
			// The firmware number is shown as "1." plus at least two digits: 7 gives "1.07" and 12
			// gives "1.12".
			if(device.getFw_version() < 10)tf_fw.setText("1.0"+device.getFw_version());
			else tf_fw.setText("1."+device.getFw_version());
			// This must run before the cov selection below, because it fires actionPerformed,
			// which empties and refills cb_cov. Stored values must fit each box, because
			// JComboBox.setSelectedIndex throws IllegalArgumentException for an index outside
			// -1..size-1.
			cb_eepenum.setSelectedIndex(device.getEepEnum());
			tf_LuxOffset.setText(Integer.toString(device.getLux_offset()));
			cb_wakeup.setSelectedIndex(device.getWakeUp());
			cb_heartbeat.setSelectedIndex(device.getHeartBeat());		
			// A cov of 0 gives index -1, which clears the selection instead of throwing.
			cb_cov.setSelectedIndex(device.getCov()-1);

			setEnergy(device.hasEngeryForConfig());
		}		
	}

	private void setEnergy(boolean argEnough) {		
		// An EnOcean ID of -1 shows the not-applicable state whatever argEnough says, and it
		// removes the tooltip.
		if (device.getEnoceanID() != -1) {
			if (argEnough) {
				tf_Energy.setBackground(backOK);
				tf_Energy.setForeground(foreOK);
				tf_Energy.setText(language.getProperty("TKO_SR65_LI_Pane.EnergyOK"));
				tf_Energy.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.EnergyStatus.Tooltip_ok"));
			} else {
				tf_Energy.setBackground(backNOK);
				tf_Energy.setForeground(foreNOK);
				tf_Energy.setText(language.getProperty("TKO_SR65_LI_Pane.EnergyNOK"));
				tf_Energy.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.EnergyStatus.Tooltip_nok"));
			}
		} else {
			tf_Energy.setBackground(backNA);
			tf_Energy.setForeground(foreNA);
			tf_Energy.setText(language.getProperty("TKO_SR65_LI_Pane.EnergyNA"));
			tf_Energy.setToolTipText(null);
		}
	}
	
	public final void setDeviceVisible(boolean argVisible){
		if (device != null) {
			device.setVisible(argVisible);
		}
	}

	@Override
	public final boolean checkValues() {
		return true;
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
	public final void setLanguage() {		
		// Drops the current device without storing it, so unsaved edits are lost; panes built
		// earlier keep the label texts they took from the old language.
		device = null;
		language = AirConfig.getLanguage();
	}

	@Override
	public final void deviceAdded() {
	}
	
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		// Only cb_eepenum sets this command, so other action sources are ignored.
		if (actionCommand.equals("eep")){
			cb_cov.removeAllItems();
			int baseValue = 0;
			// Example: index 2 gives labels 2, 4, ... 62 lux, and index 0 gives 117 up to 3627
			// lux; the starting value of 0 is never kept while cb_eepenum has five entries.
			switch (cb_eepenum.getSelectedIndex()){
				case 0: baseValue =117; break;
				case 1: baseValue =235; break;
				case 2: baseValue =2;   break;
				case 3: baseValue =4;   break;
				case 4: baseValue =3;   break;
			}	
			// The box always gets 31 entries again, so the cov range 1..31 stays the same. The old
			// selection is lost, and the first added entry becomes selected.
			for (int i = 1; i < 32; i++) {
				cb_cov.addItem(baseValue*i + " lux");
			}						
		}
		
	}
}
