/*
 * Builds a Swing tab for editing one TKO_SR65_TH sensor's settings and showing its energy status,
 * and moves values between the widgets and the device. setData can first store the widgets into
 * the old device, then swaps in the new device and calls reloadData. reloadData selects the
 * matching profile and fills the fields. Selecting a profile fires actionPerformed, which fills
 * the min/max fields and bit range from the profile or the device, and rebuilds the COV list.
 * storeData writes the widgets back into the device. The device and language fields are static, so
 * every instance of this class and its subclass works on one shared device.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_SR65_TH;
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
 * The pane listens only to the profile combo, whose action command is "eep".
 */
public class TKO_SR65_TH_Pane_Adv implements DevicePane, ActionListener {
	private JTabbedPane		sensorPane;
	public	static Properties language		= AirConfig.getLanguage();
	/**
	 * Static, so the device loaded by setData in any instance is the one every instance stores
	 * into and reloads from. It is null until setData and again after setLanguage, and storeData,
	 * reloadData and setDeviceVisible then do nothing.
	 */
	public  static TKO_SR65_TH 	device		= null;
	
	// Energy
	private Color backOK=AirConfig.getColor("mes.energy.ok.background");
	private Color foreOK=AirConfig.getColor("mes.energy.ok.foreground");
	private Color backNOK=AirConfig.getColor("mes.energy.nok.background");
	private Color foreNOK=AirConfig.getColor("mes.energy.nok.foreground");
	private Color backNA=AirConfig.getColor("mes.energy.na.background");
	private Color foreNA=AirConfig.getColor("mes.energy.na.foreground");
	
	// Settings panel
	public JPanel		settingsPanel;
	private JPanel 		sensorPanel;
	private JPanel		infoPanel;
	
	private JTextField 	tf_tempRaw;
	private JTextField  tf_temp;
	
	private JTextField  tf_fw;
	private JTextField 	tf_TempOffset;
	
	private JComboBox<String> cb_bitrange;
	/**
	 * Public so the basic subclass can hide it and put its own wake-up combo in the same place;
	 * its index 0..2 is stored as the device's wake-up value.
	 */
	public JComboBox<String> cb_wakeup;
	private JComboBox<String> cb_heartbeat;
	private JComboBox<String> cb_cov;

	private JTextField  tf_Energy;
	private JTextField  tf_rHOffset;

	// Combo box profiles
	public JComboBox<String> 	cb_Profiles;
	/**
	 * Profiles from DeviceVectors, in the same order as their labels in cb_Profiles. It may be
	 * null, and then the combo holds only the custom entry.
	 */
	private Vector<TKO_SR65_T_Profile> profileVector;
	
	public TKO_SR65_TH_Pane_Adv()
	{
		
		/*************
		 * GUI BEGIN *
		 *************/
		
		sensorPane = new JTabbedPane(JTabbedPane.TOP);
		sensorPane.setBounds(5, 5, 430, 627);
		
		sensorPanel = new JPanel();
		sensorPane.addTab(language.getProperty("TKO_SR65_TH_Pane.Settings"), null, sensorPanel, null);
		// Null layout, so every child below is placed by its setBounds.
		sensorPanel.setLayout(null);
		
		// Sub panel settings
		settingsPanel = new JPanel();
		settingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65_TH_Pane.Panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPanel.setLayout(null);
		settingsPanel.setBounds(0,136,425,452);
		settingsPanel.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.Tooltip"));
		sensorPanel.add(settingsPanel);
		
		// ComboBox: COV
		cb_cov = new JComboBox<String>();
		cb_cov.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_covenum.Tooltip"));
		cb_cov.setBounds(239, 247, 176, 30);
		((JLabel) cb_cov.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		// The 31 entries map index 0..30 to COV 1..31, because storeData adds 1. This list is
		// replaced as soon as the profile selection below fires actionPerformed.
		for (int i=1; i<32; i++) {
			cb_cov.addItem(0.16*i+" \u00b0C / " + 0.4*i +" %rh");
		}
		settingsPanel.add(cb_cov);
		
		// Offset field, clamps values below -12.8 when focus is lost
		final class OffsetTextField extends JTextField implements FocusListener{

			private static final long serialVersionUID = 1L;
			/**
			 * Text at the moment focus arrived. It is put back on focus loss if the field no
			 * longer parses as a number, for example when it was left empty.
			 */
			private String lastText = "";
			public OffsetTextField() {
				this.addFocusListener(this);
			}
			public final void focusGained(FocusEvent e){
				lastText = this.getText();
				
			}
			public final void focusLost(FocusEvent e){
				try {
					// Only the lower bound is clamped here: "-20" becomes "-12.8", while "5" is
					// kept.
					if (Double.parseDouble(this.getText()) < -12.8)
						this.setText("-12.8");
				} catch (NumberFormatException ex) {
					this.setText(lastText);
				}
			}
		}
		
		
		// TextField: Temperature offset
		tf_TempOffset = new OffsetTextField();
		tf_TempOffset.setHorizontalAlignment(SwingConstants.CENTER);
		tf_TempOffset.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.tf_TempOffset.Tooltip"));
		tf_TempOffset.setColumns(10);
		tf_TempOffset.setBounds(239, 288, 176, 30);
		tf_TempOffset.setDocument(new CheckDocumentFloatNegative(12.7));
		settingsPanel.add(tf_TempOffset);
		
		//TextField : RH Offset
		tf_rHOffset = new OffsetTextField();
		tf_rHOffset.setHorizontalAlignment(SwingConstants.CENTER);
		tf_rHOffset.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.tf_RhOffset.Tooltip"));
		tf_rHOffset.setColumns(10);
		tf_rHOffset.setBounds(239,329, 176, 30);
		tf_rHOffset.setDocument(new CheckDocumentFloatNegative(12.7));
		settingsPanel.add(tf_rHOffset);
		
		// ComboBox: TempBitRange
		cb_bitrange = new JComboBox<String>();
		cb_bitrange.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_BitRange.0"));
		cb_bitrange.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_BitRange.1"));
		cb_bitrange.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_BitRange.Tooltip"));
		cb_bitrange.setBounds(209, 135, 86, 30);
		settingsPanel.add(cb_bitrange);
		((JLabel) cb_bitrange.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		
		cb_wakeup = new JComboBox<String>();
		cb_wakeup.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_WakeUp.0"));
		cb_wakeup.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_WakeUp.1"));
		cb_wakeup.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_WakeUp.2"));
		cb_wakeup.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_WakeUp.Tooltip"));
		cb_wakeup.setBounds(239, 370, 176, 30);
		settingsPanel.add(cb_wakeup);
		((JLabel) cb_wakeup.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		
		//Heart beat combo
		cb_heartbeat = new JComboBox<String>();
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_HeartBeat.0"));		
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_HeartBeat.1"));
		cb_heartbeat.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_HeartBeat.2"));
		cb_heartbeat.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_HeartBeat.Tooltip"));
		cb_heartbeat.setBounds(239, 411, 176, 30);
		settingsPanel.add(cb_heartbeat);
		((JLabel) cb_heartbeat.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		
		// Label: EEP
		JLabel lbl_eepType = new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.lbl_EEPtype"));
		lbl_eepType.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_eepType.setBounds(10, 30, 106, 14);
		settingsPanel.add(lbl_eepType);
		
		// Label: COV
		JLabel lbl_cov = new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.lbl_cov"));
		lbl_cov.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_cov.setBounds (29,255, 200, 14);
		settingsPanel.add(lbl_cov);
		
		// Label: TempOffset
		JLabel lbl_TempOffset= new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.lbl_TempOffset"));
		lbl_TempOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_TempOffset.setBounds(29, 296, 200, 14);
		settingsPanel.add(lbl_TempOffset);
		
		//Label: Wake Up
		JLabel lbl_wakeup = new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.lbl_wakeup"));
		lbl_wakeup.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_wakeup.setBounds(29, 378, 200, 14);
		settingsPanel.add(lbl_wakeup);
		
		//Label: HeartBeat
		JLabel lbl_heartbeat = new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.lbl_heartbeat"));
		lbl_heartbeat.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_heartbeat.setBounds(29, 419, 200, 14);
		settingsPanel.add(lbl_heartbeat);
		
		//Label: Rh Offset
		JLabel lbl_rhOffset = new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.lbl_RhOffset"));
		lbl_rhOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_rhOffset.setBounds(29, 337, 200, 14);
		settingsPanel.add(lbl_rhOffset);
		
	
		
		//Label: Temp Raw
		JLabel lbl_TempRaw = new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Info.lbl_TempRaw"));
		lbl_TempRaw.setBounds(95, 102, 200, 14);
		settingsPanel.add(lbl_TempRaw);
		lbl_TempRaw.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// Temperature field, clamps values below -204.8 when focus is lost
		final class TempTextField extends JTextField implements FocusListener{

			private static final long serialVersionUID = 1L;
			private String lastText = "";
			public TempTextField() {
				this.addFocusListener(this);
			}
			public final void focusGained(FocusEvent e){
				lastText = this.getText();
				
			}
			public final void focusLost(FocusEvent e){
				try {
					// Same rule with a lower bound of -204.8: "-300" becomes "-204.8".
					if (Double.parseDouble(this.getText()) < -204.8)
						this.setText("-204.8");
				} catch (NumberFormatException ex) {
					this.setText(lastText);
				}
			}
		}
		
		
		//TextField : Temp Raw
		tf_tempRaw = new TempTextField();
		tf_tempRaw.setBounds(305, 94, 110, 30);
		settingsPanel.add(tf_tempRaw);
		tf_tempRaw.setHorizontalAlignment(SwingConstants.CENTER);
		// Read-only until the custom profile is chosen, because actionPerformed switches
		// editability with the profile.
		tf_tempRaw.setEditable(false);
		tf_tempRaw.setColumns(10);
		tf_tempRaw.setDocument(new CheckDocumentFloatNegative(2047.0));

		//Label: Temp
		JLabel lbl_Temp = new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Info.lbl_Temp"));
		lbl_Temp.setBounds(-1, 143, 200, 14);
		settingsPanel.add(lbl_Temp);
		lbl_Temp.setHorizontalAlignment(SwingConstants.RIGHT);
		
		//TextField: Temp
		tf_temp = new TempTextField();
		tf_temp.setBounds(305, 135, 110, 30);
		settingsPanel.add(tf_temp);
		tf_temp.setHorizontalAlignment(SwingConstants.CENTER);
		tf_temp.setEditable(false);
		tf_temp.setColumns(10);
		tf_temp.setDocument(new CheckDocumentFloatNegative(2047.0));
		
		// ComboBox: profiles
		cb_Profiles = new JComboBox<String>();
		profileVector = DeviceVectors.getSR65TH_Profiles();
		if (profileVector!=null)
		{
			for (int i=0; i<profileVector.size(); i++)
			{
				// Each label starts with the profile name. storeData and reloadData read the EEP
				// byte from its characters 6–7 as hex, and actionPerformed matches its first 8
				// characters against getName, so the label format must keep those positions.
				cb_Profiles.addItem(profileVector.get(i).getName()+", "+profileVector.get(i).getDesc());
			}
		}
		// The custom entry is always added last. reloadData selects the last index for EEP 0x3F,
		// and the basic subclass removes this entry.
		cb_Profiles.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_eep.custom"));
		cb_Profiles.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_eep.Tooltip"));
		cb_Profiles.setBounds(10, 53, 405, 30);
		((JLabel) cb_Profiles.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		cb_Profiles.setActionCommand("eep");
		// The listener is attached before the first selection so that setSelectedIndex(0) runs
		// actionPerformed. That call needs cb_bitrange, tf_tempRaw, tf_temp and cb_cov, all built
		// above.
		cb_Profiles.addActionListener(this);
		cb_Profiles.setSelectedIndex(0);
		settingsPanel.add(cb_Profiles);
		
		// Sub panel info
		infoPanel = new JPanel();
		infoPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65_TH_Pane.Panel_Info"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		infoPanel.setLayout(null);
		infoPanel.setBounds(0,5,425,120);
		infoPanel.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Info.Tooltip"));
		sensorPanel.add(infoPanel);
		
		
		//TextField: FW
		tf_fw = new JTextField();
		tf_fw.setHorizontalAlignment(SwingConstants.CENTER);
		tf_fw.setEditable(false);
		tf_fw.setColumns(10);
		tf_fw.setBounds(305, 25, 110, 30);
		// Hidden together with its label, though reloadData still fills it.
		tf_fw.setVisible(false);
		infoPanel.add(tf_fw);
		
		// Label: Firmware
		final JLabel lbl_fw = new JLabel(language.getProperty("TKO_SR65_TH_Pane.Panel_Info.lbl_Firmware"));
		lbl_fw.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_fw.setBounds(95, 33, 200, 14);
		infoPanel.add(lbl_fw);
		lbl_fw.setVisible(false);
		
		//TextField: Energy
		tf_Energy = new JTextField();
		tf_Energy.setHorizontalAlignment(SwingConstants.CENTER);
		tf_Energy.setFocusable(false);
		tf_Energy.setEditable(false);
		tf_Energy.setColumns(10);
		tf_Energy.setBounds(305, 66, 110, 30);
		infoPanel.add(tf_Energy);

		// Label: Energy status
		final JLabel lbl_EnergyStatus = new JLabel(language.getProperty("TKO_SR65_TH_Pane.EnergyStatus"));
		lbl_EnergyStatus.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_EnergyStatus.setBounds(95, 74, 200, 14);
		infoPanel.add(lbl_EnergyStatus);
				
		
		
		
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return sensorPane;
	}

	@Override
	public void setData(Object argObject, boolean argStore) {
		// Writes the widgets into the outgoing device before the static field is replaced; after
		// the swap they would go into the new device.
		if (argStore)
		{
			storeData();
		}
		
		device = (TKO_SR65_TH) argObject;
		reloadData();
	}

	@Override
	public void storeData() {
		if (device!=null)
		{
			// The custom entry maps to EEP type 0x3F, the same value reloadData treats as custom.
			if (cb_Profiles.getSelectedItem().equals(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_eep.custom")))
			{
				device.setEepType(0x3F);
			} else {
				// Example: a label whose characters 6–7 are "1A" gives EEP type 0x1A, which is 26.
				device.setEepType(Integer.parseInt(((String) cb_Profiles.getSelectedItem()).substring(6, 8),16));
			}
			// COV index 0 is stored as 1, and index 30 as 31.
			device.setCov(cb_cov.getSelectedIndex()+1);
			// A text field that does not hold a number keeps the device's previous value.
			try { device.setTemp_offset(Double.parseDouble(tf_TempOffset.getText())); } catch (NumberFormatException ex) {}
			try { device.setRh_offset(Double.parseDouble(tf_rHOffset.getText())); } catch (NumberFormatException ex) {}
			device.setBitRange(cb_bitrange.getSelectedIndex());
			// tf_tempRaw holds the minimum and tf_temp the maximum, the way actionPerformed fills
			// them.
			try { device.setTemp_Min(Double.parseDouble(tf_tempRaw.getText())); } catch (NumberFormatException ex) {}
			try { device.setTemp_Max(Double.parseDouble(tf_temp.getText())); } catch (NumberFormatException ex) {}
			device.setWakeUp(cb_wakeup.getSelectedIndex());
			device.setHeartBeat(cb_heartbeat.getSelectedIndex());
		}
	}

	@Override
	public final void reloadData() {
		if (device!=null)
		{
			// Shows the firmware number as 1.xx with two digits: 5 gives "1.05", 12 gives "1.12".
			if (device.getFw_version()<10)
			{
				tf_fw.setText("1.0" + device.getFw_version());
			} else {
				tf_fw.setText("1." + device.getFw_version());
			}
			
			// Formats the EEP type as two upper-case hex digits to match label characters 6–7. For
			// example, 10 gives "A" and then "0A", while 0x3F gives "3F", the custom value.
			String tmpPro = Integer.toHexString(device.getEepType()).toUpperCase();
			if (tmpPro.length()==1)
			{
				tmpPro = "0" + tmpPro;
			}
			
			// The profile is selected before the COV index below because the selection fires
			// actionPerformed, which clears and refills cb_cov. If no label matches, nothing is
			// selected and the previous profile stays.
			if (!tmpPro.endsWith("3F"))
			{
				for (int i=0; i<cb_Profiles.getItemCount(); i++)
				{
					if (!cb_Profiles.getItemAt(i).equals(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_eep.custom")))
					{
						// The custom label is skipped because it is not a profile label with hex
						// digits at these positions.
						if (cb_Profiles.getItemAt(i).substring(6, 8).equals(tmpPro))
						{
							cb_Profiles.setSelectedIndex(i);
							break;
						}
					}
				}
				
			} else {
				cb_Profiles.setSelectedIndex(cb_Profiles.getItemCount()-1);
			}
			
			// ComboBox: COV
			cb_cov.setSelectedIndex(device.getCov()-1);			
			
			tf_TempOffset.setText(Double.toString(device.getTemp_offset()));
			tf_rHOffset.setText(Double.toString(device.getRh_offset()));
			cb_wakeup.setSelectedIndex(device.getWakeUp());
			cb_heartbeat.setSelectedIndex(device.getHeartBeat());
			
			// reloadData stops here: the range fields and bit range are filled by the action event
			// that the profile selection above fired.
			setEnergy(device.hasEngeryForConfig());
		}
	}
	
	/**
	 * Chooses one of three colour and text states. A device whose EnOcean ID is -1 shows "not
	 * available" whatever argEnough says; any other ID shows OK or not OK from argEnough.
	 */
	private void setEnergy(boolean argEnough)
	{
		if (device.getEnoceanID()!=-1)
		{
			if (argEnough)
			{
				tf_Energy.setBackground(backOK);
				tf_Energy.setForeground(foreOK);
				tf_Energy.setText(language.getProperty("TKO_SR65_TH_Pane.EnergyOK"));
				tf_Energy.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.EnergyStatus.Tooltip_ok"));
			} else {
				tf_Energy.setBackground(backNOK);
				tf_Energy.setForeground(foreNOK);
				tf_Energy.setText(language.getProperty("TKO_SR65_TH_Pane.EnergyNOK"));
				tf_Energy.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.EnergyStatus.Tooltip_nok"));
			}
		} else {
			tf_Energy.setBackground(backNA);
			tf_Energy.setForeground(foreNA);
			tf_Energy.setText(language.getProperty("TKO_SR65_TH_Pane.EnergyNA"));
			// The not-available state clears the tooltip, while the other two states set one.
			tf_Energy.setToolTipText(null);
		}
	}

	@Override
	public final void setDeviceVisible(boolean argVisible) {
		if (device!=null)
		{
			device.setVisible(argVisible);
		}
	}

	@Override
	public final void setLanguage() {
		// With device null, storeData, reloadData and setDeviceVisible do nothing until the next
		// setData. Labels built in the constructor are not reread from the new language here.
		device=null;
		language = AirConfig.getLanguage();
	}

	@Override
	public final void deviceAdded() {
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the "eep" command from cb_Profiles is handled; any other command does nothing.
		switch (e.getActionCommand())
		{
			case "eep":
				// A fixed profile locks the range fields and bit range and copies them from the
				// profile whose name equals the label's first 8 characters. Custom unlocks them
				// and copies them from the device, which must then be non-null.
				if (!cb_Profiles.getSelectedItem().equals(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_eep.custom")))
				{
					cb_bitrange.setEnabled(false);
					tf_tempRaw.setEditable(false);
					tf_temp.setEditable(false);
					String s = ((String) cb_Profiles.getSelectedItem()).substring(0, 8);
					for (int i=0; i<profileVector.size(); i++)
					{
						if (profileVector.get(i).getName().equals(s))
						{
							tf_tempRaw.setText(Double.toString(profileVector.get(i).getMin()));
							tf_temp.setText(Double.toString(profileVector.get(i).getMax()));
							cb_bitrange.setSelectedIndex(profileVector.get(i).getBitrange());
						}
					}
				} else {
					tf_tempRaw.setText(Double.toString(device.getTemp_Min()));
					tf_temp.setText(Double.toString(device.getTemp_Max()));
					cb_bitrange.setSelectedIndex(device.getBitRange());
					cb_bitrange.setEnabled(true);
					tf_tempRaw.setEditable(true);
					tf_temp.setEditable(true);
				}
				// Clearing drops the COV selection, so a stored COV must be selected after this
				// runs, as reloadData does.
				cb_cov.removeAllItems();
				// The COV list depends on the profile. In advanced mode the last entry gets raw
				// steps "1 Bit" to "31 Bit". Index 0 uses 0.16 °C steps and every other profile
				// 0.31 °C, both with 0.4 %rh. For i=10 that gives "1.60 °C / 4.0 %rh" versus "3.10
				// °C / 4.0 %rh", in the default locale's number format.
				if (Settings.isAdvanced && cb_Profiles.getSelectedIndex()==cb_Profiles.getItemCount()-1)
				{
					for (int i=1; i<32; i++)
					{
						cb_cov.addItem(i + " Bit");
					}
					
				} else {
					
					if (cb_Profiles.getSelectedIndex()==0)
					{
						for (int i=1; i<32; i++)
						{
							String s1 = String.format("%.2f", 0.16*i);
							String s2 = String.format("%.1f", 0.4*i);
							cb_cov.addItem(s1+" \u00b0C / "+s2+" %rh");
						}
					} else {
						for (int i=1; i<32; i++)
						{
							String s1 = String.format("%.2f", 0.31*i);
							String s2 = String.format("%.1f", 0.4*i);
							cb_cov.addItem(s1+" \u00b0C / "+s2+" %rh");
						}
					}
				}
				break;
		}
	}
	
	/**
	 * No field is checked here, so the pane always reports its values as valid.
	 */
	@Override
	public final boolean checkValues()
	{
		// nothing to do
		return true;
	}
	
	/**
	 * This pane has no channel widgets, so both channel getters return null.
	 */
	@Override
	public final JCheckBox getChannelCheckBox(){return null;}
	
	@Override
	public final JComboBox<String> getChannelSelector(){return null;}
}
