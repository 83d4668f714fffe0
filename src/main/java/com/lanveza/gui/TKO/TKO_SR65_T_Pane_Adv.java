/*
 * Builds a tabbed Swing pane for editing one temperature sensor device: an info panel shows
 * firmware and energy status, and a settings panel holds profile, change-of-value, offset,
 * min/max, bit range, wake-up and heartbeat controls. setData can first store the fields into the
 * current device, then swaps in the new device and calls reloadData to fill the fields from it;
 * storeData writes them back. The device and language fields are static, so every instance of this
 * pane and its subclass shares them. Choosing a profile runs actionPerformed, which fills min/max
 * and bit range and rebuilds the change-of-value list for that profile.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_SR65_T;
import com.lanveza.enocean.TKO.TKO_SR65_T_Profile;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.tools.CheckDocumentFloatNegative;
import com.lanveza.tools.Settings;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Acts as its own ActionListener so the profile box can report to actionPerformed with the command
 * "eep".
 */
public class TKO_SR65_T_Pane_Adv implements DevicePane, ActionListener {

	private JTabbedPane sensorPane;
	/**
	 * Static, so all panes share it; setLanguage replaces it, but widgets already built keep their
	 * old text.
	 */
	public static Properties language = AirConfig.getLanguage();
	/**
	 * Static and shared by every pane instance; storeData, reloadData and setDeviceVisible do
	 * nothing while it is null.
	 */
	public static TKO_SR65_T device = null;

	// color for Energy status
	private Color backOK = AirConfig.getColor("mes.energy.ok.background");
	/**
	 * Foreground and background pairs for the three energy states that setEnergy shows: enough
	 * energy, not enough, and not available.
	 */
	private Color foreOK = AirConfig.getColor("mes.energy.ok.foreground");
	private Color backNOK = AirConfig.getColor("mes.energy.nok.background");
	private Color foreNOK = AirConfig.getColor("mes.energy.nok.foreground");
	private Color backNA = AirConfig.getColor("mes.energy.na.background");
	private Color foreNA = AirConfig.getColor("mes.energy.na.foreground");

	// swing elements
	// panels
	public JPanel settingsPanel;
	private JPanel sensorPanel;
	private JPanel infoPanel;
	// textfields
	private JTextField	tf_tempRaw;
	private JTextField	tf_temp;
	private JTextField	tf_fw;
	private JTextField	tf_TempOffset;
	// combo boxes
	private JComboBox<String>	cb_bitrange;
	private JComboBox<String>	cb_cov;
	public  JComboBox<String>	cb_wakeup;
	private JComboBox<String>	cb_heartbeat;
	// energy status field
	private JTextField	tf_Energy;
	// comboBoxes and vectors for EEPs
	public JComboBox<String> cb_Profiles;

	/**
	 * Profiles shown in cb_Profiles in the same order, so a combo index below the custom entry
	 * matches the vector index.
	 */
	private Vector<TKO_SR65_T_Profile> profileVector;


	/**
	 * constructor of Panel
	 */
	public TKO_SR65_T_Pane_Adv() {
		// SENSOR ----------------------------------------------------------------------------
		sensorPane = new JTabbedPane(SwingConstants.TOP);
		// All panels use null layouts, so every widget is placed by absolute bounds like these.
		sensorPane.setBounds(5, 5, 430, 627);
			sensorPanel = new JPanel();
			sensorPane.addTab(language.getProperty("TKO_SR65_T_Pane.Settings"), null, sensorPanel, null);
			sensorPanel.setLayout(null);

			// SETTINGS ------------------------------------------------------------------------
			settingsPanel = new JPanel();
			settingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65_T_Pane.Panel_Settings")	, TitledBorder.LEADING, TitledBorder.TOP, null, null));
			settingsPanel.setLayout(null);
			settingsPanel.setBounds(0, 136, 425, 452);
			settingsPanel.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.Tooltip"));
			sensorPanel.add(settingsPanel);

			// JComboBox change of value
			cb_cov = new JComboBox<String>();
				cb_cov.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_covenum.Tooltip"));
				cb_cov.setBounds(239, 281, 176, 30);
				((JLabel)cb_cov.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);			// center align items in dropdown
				// Entry i-1 stands for a change-of-value step count of i, from 1 to 31; storeData
				// saves index+1 and reloadData selects getCov()-1. actionPerformed later replaces
				// these entries with formatted ones.
				for ( int i = 1; i < 32; i++)
					cb_cov.addItem("" + 0.16*i + " °C");
				settingsPanel.add(cb_cov);

			// On focus loss, any number below -12.8 is raised to -12.8 (for example "-20" becomes
			// "-12.8"). Text that does not parse, including an empty field, is replaced by the
			// text it held when focus was gained.
			final class JTextFieldTempOffset extends JTextField implements FocusListener {
				private static final long serialVersionUID = 1L;
				private String lastText = "";
				public JTextFieldTempOffset() {
					this.addFocusListener(this);
				}
				@Override public final void focusGained(FocusEvent e) { lastText = this.getText(); }
				@Override public final void focusLost(FocusEvent e) {

					try {
						if ( Double.parseDouble(this.getText()) < -12.8 ) {
							this.setText("-12.8");
						}
					} catch (NumberFormatException ex) {
						this.setText(lastText);
					}
				}
			}
			tf_TempOffset = new JTextFieldTempOffset();
				tf_TempOffset.setHorizontalAlignment(SwingConstants.CENTER);
				tf_TempOffset.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.tf_TempOffset.Tooltip"));
				tf_TempOffset.setColumns(10);
				tf_TempOffset.setBounds(239, 322, 176, 30);
				tf_TempOffset.setDocument(new CheckDocumentFloatNegative(12.7));
				settingsPanel.add(tf_TempOffset);


			// JComboBox BitRange
			cb_bitrange = new JComboBox<String>();
			cb_bitrange.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_BitRange.0"));
			cb_bitrange.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_BitRange.1"));
			cb_bitrange.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_BitRange.2"));
				cb_bitrange.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_BitRange.Tooltip"));
				cb_bitrange.setBounds(209, 135, 86, 30);
				settingsPanel.add(cb_bitrange);
				((JLabel)cb_bitrange.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);			// center align items in dropdown

			// JComboBox WakeUp
			cb_wakeup = new JComboBox<String>();
			cb_wakeup.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_WakeUp.0"));
			cb_wakeup.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_WakeUp.1"));
			cb_wakeup.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_WakeUp.2"));
				cb_wakeup.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_WakeUp.Tooltip"));
				cb_wakeup.setBounds(239, 370, 176, 30);
				settingsPanel.add(cb_wakeup);
				((JLabel)cb_wakeup.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);			// center align items in dropdown

			// JComboBox HeartBeat
			cb_heartbeat = new JComboBox<String>();
			cb_heartbeat.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_HeartBeat.0"));
			cb_heartbeat.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_HeartBeat.1"));
			cb_heartbeat.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_HeartBeat.2"));
				cb_heartbeat.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_HeartBeat.Tooltip"));
				cb_heartbeat.setBounds(239, 411, 176, 30);
				settingsPanel.add(cb_heartbeat);
				((JLabel)cb_heartbeat.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);			// center align items in dropdown


			JLabel lbl_eepType = new JLabel(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.lbl_EEPtype"));
				lbl_eepType.setHorizontalAlignment(SwingConstants.LEFT);
				lbl_eepType.setBounds(10, 30, 106, 14);
				settingsPanel.add(lbl_eepType);

			JLabel lbl_cov = new JLabel(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.lbl_cov"));
				lbl_cov.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_cov.setBounds(29, 289, 200, 14);
				settingsPanel.add(lbl_cov);

			JLabel lbl_TempOffset = new JLabel(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.lbl_TempOffset"));
				lbl_TempOffset.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_TempOffset.setBounds(29, 330, 200, 14);
				settingsPanel.add(lbl_TempOffset);

			JLabel lbl_wakeup = new JLabel(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.lbl_wakeup"));
				lbl_wakeup.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_wakeup.setBounds(29, 378, 200, 14);
				settingsPanel.add(lbl_wakeup);

			JLabel lbl_heartbeat = new JLabel(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.lbl_heartbeat"));
				lbl_heartbeat.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl_heartbeat.setBounds(29, 419, 200, 14);
				settingsPanel.add(lbl_heartbeat);

			// Same focus check as the offset field, with -204.8 as the floor; the text from focus
			// gain is restored when parsing fails.
			final class JTextFieldTemp extends JTextField implements FocusListener {
				private static final long serialVersionUID = 1L;
				private String lastText = "";
				public JTextFieldTemp() {
					this.addFocusListener(this);
				}
				@Override public final void focusGained(FocusEvent e) { lastText = this.getText(); }
				@Override public final void focusLost(FocusEvent e) {

					try {
						if ( Double.parseDouble(this.getText()) < -204.8 ) {
							this.setText("-204.8");
						}
					} catch (NumberFormatException ex) {
						this.setText(lastText);
					}
				}
			}

			tf_temp = new JTextFieldTemp();
				tf_temp.setBounds(305, 135, 110, 30);
				settingsPanel.add(tf_temp);
				tf_temp.setHorizontalAlignment(SwingConstants.CENTER);
				// Read-only until the custom profile is chosen, when actionPerformed makes it
				// editable.
				tf_temp.setEditable(false);
				tf_temp.setColumns(10);
				tf_temp.setDocument(new CheckDocumentFloatNegative((double) 0x7FF)); //2047

			tf_tempRaw = new JTextFieldTemp();
				tf_tempRaw.setBounds(305, 94, 110, 30);
				settingsPanel.add(tf_tempRaw);
				tf_tempRaw.setHorizontalAlignment(SwingConstants.CENTER);
				tf_tempRaw.setEditable(false);
				tf_tempRaw.setColumns(10);
				tf_tempRaw.setDocument(new CheckDocumentFloatNegative((double) 0x7FF)); //2047

			JLabel lbl_TempRaw = new JLabel(language.getProperty("TKO_SR65_T_Pane.Panel_Info.lbl_TempRaw"));
				lbl_TempRaw.setBounds(95, 102, 200, 14);
				settingsPanel.add(lbl_TempRaw);
				lbl_TempRaw.setHorizontalAlignment(SwingConstants.RIGHT);

			JLabel lbl_Temp = new JLabel(language.getProperty("TKO_SR65_T_Pane.Panel_Info.lbl_Temp"));
				lbl_Temp.setBounds(-1, 143, 200, 14);
				settingsPanel.add(lbl_Temp);
				lbl_Temp.setHorizontalAlignment(SwingConstants.RIGHT);

			// JComboBox for Profiles with Action Commands
			cb_Profiles = new JComboBox<String>();

				// Each entry is name + ", " + description. storeData reads characters 6 to 8 of
				// the entry as a hex EEP type, and actionPerformed compares its first 8 characters
				// with profile names, so names need at least 8 characters.
				profileVector = DeviceVectors.getSR65T_Profiles();
				if (profileVector != null) {
					for (int i = 0; i < profileVector.size(); i++)
						cb_Profiles.addItem(profileVector.get(i).getName() + ", " + profileVector.get(i).getDesc());
				}
				// The custom entry is added last. reloadData and actionPerformed find it by text
				// or as index getItemCount()-1, so it must stay at the end.
				cb_Profiles.addItem( language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_eep.custom" ));

				cb_Profiles.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_eep.Tooltip"));
				cb_Profiles.setBounds(10, 53, 405, 30);
				((JLabel)cb_Profiles.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
				cb_Profiles.setActionCommand("eep");
				cb_Profiles.addActionListener(this);
				// The listener is attached only after tf_temp, tf_tempRaw, cb_bitrange and cb_cov
				// exist, because this selection runs actionPerformed, which writes into them.
				// Index 4 needs at least five entries.
				cb_Profiles.setSelectedIndex(4);
				settingsPanel.add(cb_Profiles);

		// Info Panel
		infoPanel = new JPanel();
		infoPanel.setBorder(new TitledBorder(null,language.getProperty("TKO_SR65_T_Pane.Panel_Info"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		infoPanel.setLayout(null);
		infoPanel.setBounds(0, 5, 425, 120);
		infoPanel.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Info.Tooltip"));
		sensorPanel.add(infoPanel);

		tf_fw	= new JTextField();
			tf_fw.setHorizontalAlignment(SwingConstants.CENTER);
			tf_fw.setEditable(false);
			tf_fw.setColumns(10);
			tf_fw.setBounds(305, 25, 110, 30);
			infoPanel.add(tf_fw);

		JLabel lbl_fw = new JLabel(language.getProperty("TKO_SR65_T_Pane.Panel_Info.lbl_Firmware"));
			lbl_fw.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_fw.setBounds(95, 33, 200, 14);
			infoPanel.add(lbl_fw);

		// Energy Stuff
		tf_Energy = new JTextField();
			tf_Energy.setHorizontalAlignment(SwingConstants.CENTER);
			tf_Energy.setFocusable(false);
			tf_Energy.setEditable(false);
			tf_Energy.setColumns(10);
			tf_Energy.setBounds(305, 66, 110, 30);
				infoPanel.add(tf_Energy);

		JLabel lbl_EnergyStatus = new JLabel(language.getProperty("TKO_SR65_T_Pane.EnergyStatus"));
				lbl_EnergyStatus.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_EnergyStatus.setBounds(95, 74, 200, 14);
			infoPanel.add(lbl_EnergyStatus);
	}

	/**
	 * getTabbedPane
	 * @return JTabbedPane
	 */
	@Override
	public final JTabbedPane getTabbedPane() {

		// Returns the single tab pane built in the constructor, holding the info and settings
		// panels.
		return this.sensorPane;
	}

	/**
	 * setData
	 * @param argObject data object
	 * @param argStore true if the old data should be stored before
	 */
	@Override
	public void setData(Object argObject, boolean argStore) {

		// Storing first writes the fields into the previous device before the shared device field
		// is replaced.
		if (argStore)
			this.storeData();

		// Throws ClassCastException for any other object type; the new device replaces the shared
		// static one.
		device = (TKO_SR65_T) argObject;

		this.reloadData();
	}

	/**
	 * storeData
	 */
	@Override
	public void storeData() {

		if (device != null) {

			// Profile
			if ( ((String)(cb_Profiles.getSelectedItem())).equals( language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_eep.custom" ))) {

				device.setEepType(0x3F);

			} else {

				// For example, if characters 6 and 7 are "1A", the EEP type is parsed as 26.
				String tmpPro = ((String)(cb_Profiles.getSelectedItem())).substring(6, 8);
				int EEPtype = Integer.parseInt(tmpPro, 16);
				this.device.setEepType(EEPtype);

			}

			// Index 0 is stored as change-of-value 1, so the stored value runs from 1 to 31.
			device.setCov( cb_cov.getSelectedIndex()+1);
			// Text that does not parse leaves the device's previous offset unchanged; the min and
			// max fields below follow the same rule.
			try { device.setTemp_offset( Double.parseDouble(tf_TempOffset.getText())); } catch (NumberFormatException ex) {}
			device.setBitRange(cb_bitrange.getSelectedIndex());
			// The raw field holds the minimum and the temperature field holds the maximum.
			try { device.setTemp_Min(Double.parseDouble(tf_tempRaw.getText())); } catch (NumberFormatException ex) {}
			try { device.setTemp_Max(Double.parseDouble(tf_temp.getText())); } catch (NumberFormatException ex) {}
			device.setWakeUp(cb_wakeup.getSelectedIndex());
			device.setHeartBeat(cb_heartbeat.getSelectedIndex());
		}
	}

	/**
	 * reloadData
	 */
	@Override
	public final void reloadData() {

		if (device != null) {

			// set firmware version
			if (device.getFw_version() < 10) {
				tf_fw.setText("1.0" + device.getFw_version());
			} else {
				tf_fw.setText("1." + device.getFw_version());
			}

			// set Profile
			String tmpPro = Integer.toHexString(device.getEepType()).toUpperCase();
			if ( tmpPro.length() == 1 )
				tmpPro = "0" + tmpPro;

			// Any type whose hex form ends in "3F" selects the last (custom) entry, mirroring
			// storeData, which saves custom as 0x3F.
			if (tmpPro.endsWith("3F") ) {
				cb_Profiles.setSelectedIndex( cb_Profiles.getItemCount()-1 );
			} else {
				// Skips the custom entry and selects the first profile whose characters 6 to 8
				// match; with no match the selection stays as it was.
				for (int i = 0; i < cb_Profiles.getItemCount(); i++) {
					if ( !cb_Profiles.getItemAt(i).equals(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_eep.custom" )) &&
						  cb_Profiles.getItemAt(i).substring(6, 8).equals(tmpPro) ) {
						cb_Profiles.setSelectedIndex( i );
						break;
						}
				}
			}

			// Must come after the profile selection above, because selecting a profile runs
			// actionPerformed, which rebuilds cb_cov's entries.
			cb_cov.setSelectedIndex(device.getCov()-1);
			tf_TempOffset.setText(Double.toString(device.getTemp_offset()));
			cb_wakeup.setSelectedIndex(device.getWakeUp());
			cb_heartbeat.setSelectedIndex(device.getHeartBeat());
			// The bit range and min/max fields are not set here; they come from actionPerformed
			// when the profile is selected.
			setEnergy(device.hasEngeryForConfig());

		}
	}

	/**
	 * setEnergy
	 */
	private void setEnergy (boolean argEnough) {

		// An EnOcean ID of -1 is shown as not available, with no tooltip, whatever argEnough says.
		if (device.getEnoceanID() != -1) {
			if (argEnough) {
				tf_Energy.setBackground(backOK);
				tf_Energy.setForeground(foreOK);
				tf_Energy.setText(language.getProperty("TKO_SR65_T_Pane.EnergyOK"));
				tf_Energy.setToolTipText(language.getProperty("TKO_SR65_T_Pane.EnergyStatus.Tooltip_ok"));
			} else {
				tf_Energy.setBackground(backNOK);
				tf_Energy.setForeground(foreNOK);
				tf_Energy.setText(language.getProperty("TKO_SR65_T_Pane.EnergyNOK"));
				tf_Energy.setToolTipText(language.getProperty("TKO_SR65_T_Pane.EnergyStatus.Tooltip_nok"));
			}
		} else {
			tf_Energy.setBackground(backNA);
			tf_Energy.setForeground(foreNA);
			tf_Energy.setText(language.getProperty("TKO_SR65_T_Pane.EnergyNA"));
			tf_Energy.setToolTipText(null);
		}
	}

	/**
	 * setDeviceVisible
	 * @param argVisible
	 */
	@Override
	public final void setDeviceVisible(boolean argVisible) {

		// Does nothing when no device is loaded.
		if ( device != null )
			device.setVisible(argVisible);
	}

	/**
	 * setLanguage
	 */
	@Override
	public final void setLanguage() {

		// Clearing the shared device means a later storeData, or setData with argStore true,
		// writes nothing into the previous device.
		device = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * deviceAdded
	 */
	@Override
	public final void deviceAdded() {
		// do nothing
	}


	/**
	 * actionPerformed
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		switch ( e.getActionCommand() ) {

		case "eep":

				// Set Raw values according to profile
				if ( ((String)(cb_Profiles.getSelectedItem())).equals( language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_eep.custom" ))) {
					// Custom EEP
					tf_tempRaw.setText(Double.toString(device.getTemp_Min()));
					tf_temp.setText(Double.toString(device.getTemp_Max()));
					cb_bitrange.setSelectedIndex(device.getBitRange());
					cb_bitrange.setEnabled(true);
					tf_tempRaw.setEditable(true);
					tf_temp.setEditable(true);

				} else {

					// Compares the first 8 characters of the entry with each profile name. If
					// several profiles match, the last one wins; if none match, the fields keep
					// their values.
					String tempProfile = ((String)(cb_Profiles.getSelectedItem())).substring(0, 8);

					for (int i = 0; i < profileVector.size();i++) {
						if (profileVector.get(i).getName().equals(tempProfile)) {
							tf_tempRaw.setText(Double.toString(profileVector.get(i).getMin()));
							tf_temp.setText(Double.toString(profileVector.get(i).getMax()));
							cb_bitrange.setSelectedIndex(profileVector.get(i).getBitrange());
						}
					}

					// Fixed profiles lock these fields, so only the profile's own values get
					// stored.
					cb_bitrange.setEnabled(false);
					tf_tempRaw.setEditable(false);
					tf_temp.setEditable(false);
				}

				// Clearing drops the current change-of-value selection; reloadData sets it again
				// afterwards.
				cb_cov.removeAllItems();

				double tmp = 1.0;

				// In advanced mode the custom entry lists steps in bits: "1 Bit" through "31 Bit".
				if ( Settings.isAdvanced &&
					 cb_Profiles.getSelectedIndex() == cb_Profiles.getItemCount() - 1) {
					// Custom
					for ( int i = 1; i < 32; i++)
						cb_cov.addItem(i + " Bit");

				} else if (cb_Profiles.getSelectedIndex() < 11 ) {

					// Profile indexes 0 to 10 use 0.16 °C per step, so i=3 gives "0.48 °C". Every
					// branch adds 31 entries so the index+1 value mapping holds.
					for (int i = 1; i < 32; i++) {
						tmp = i * 0.16;
						String s = String.format("%.2f", tmp);
						cb_cov.addItem(s + " °C");
					}

				} else if (cb_Profiles.getSelectedIndex() < 23 ) {

					// Indexes 11 to 22 use 0.31 °C per step, so i=2 gives "0.62 °C".
					for (int i = 1; i < 32; i++) {
						tmp = i * 0.31;
						String s = String.format("%.2f", tmp);
						cb_cov.addItem(s + " °C");
					}

				} else if (cb_Profiles.getSelectedIndex() == 23 ) {

					// Index 23 starts at 0.15 °C and adds 0.05 per step, so i=1 gives "0.20 °C".
					// String.format uses the default locale, so the decimal mark may differ.
					for (int i = 1; i < 32; i++) {
						tmp = 0.15 + i * 0.05;
						String s = String.format("%.2f", tmp);
						cb_cov.addItem(s + " °C");
					}

				} else if (cb_Profiles.getSelectedIndex() == 24 ) {

					// Index 24 starts at 0.1 °C and adds 0.1 per step, so i=1 gives "0.2 °C". Any
					// higher index not caught by the custom branch leaves cb_cov empty.
					for (int i = 1; i < 32; i++) {
						tmp = 0.1 + i * 0.1;
						String s = String.format("%.1f", tmp);
						cb_cov.addItem(s + " °C");
					}
				}

				break;
		}
	}

	/**
	 * checkValues
	 */
	@Override
	public final boolean checkValues() {
		// No checks are made here; every value is reported as acceptable.
		return true;
	}

	/**
	 * getChannelSelector
	 * @return JComboBox<String> channelSelector
	 */
	@Override
	public final JComboBox<String> getChannelSelector() {
		// This pane has no channel selector.
		return null;
	}

	/**
	 * getChannelCheckBox
	 * @return JCheckBox
	 */
	@Override
	public final JCheckBox getChannelCheckBox() {
		// This pane has no channel check box.
		return null;
	}
}
