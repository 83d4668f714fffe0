/*
 * Builds and drives one Swing tab for configuring a TKO_SRMDS sensor. It has occupied, unoccupied,
 * lux, expert, profile and info panels, all placed by absolute bounds. setData first optionally
 * writes the form back into the current device through storeData, then switches to the new device
 * and fills the form through reloadData. Choosing a profile in the combo box routes through
 * actionPerformed to rebuild, which enables or disables controls by the selected index. The device
 * and language fields are static, so every instance of this pane shares one current device, and
 * setLanguage clears it.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SRMDS;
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
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class TKO_SRMDS_Pane_Adv implements DevicePane, ActionListener {

	private JTabbedPane						motionPane;
	/**
	 * Static and read once when the class loads; setLanguage replaces the reference, but labels
	 * already built keep the text the constructor read.
	 */
	public static Properties				language	= AirConfig.getLanguage();
	/**
	 * Static, so all pane instances read and write the same device; it is null until setData runs,
	 * and storeData, reloadData and setDeviceVisible do nothing while it is null.
	 */
	public static TKO_SRMDS					device		= null;

	public JCheckBox						checkBoxLux;
	public JCheckBox						chckbxOCC;
	public JCheckBox						chckbxBattery;
	public JCheckBox						chckbxSolar;

	public JCheckBox						chckbx_UnOcc3Times;
	public JCheckBox						chckbx_Occ3Times;

	public JSpinner							sp_SendCycleOcc;
	public JSpinner							sp_UnOccDelay;
	public JSpinner							sp_SendCycleUnOcc;
	public JSpinner							sp_CheckCycleLux;

	private JTextField						tf_Energy;

	/**
	 * Three foreground/background pairs looked up by key at construction; setEnergy picks the ok,
	 * nok or na pair for the energy field.
	 */
	private Color							backOK		= AirConfig.getColor("mes.energy.ok.background");
	private Color							foreOK		= AirConfig.getColor("mes.energy.ok.foreground");
	private Color							backNOK		= AirConfig.getColor("mes.energy.nok.background");
	private Color							foreNOK		= AirConfig.getColor("mes.energy.nok.foreground");
	private Color							backNA		= AirConfig.getColor("mes.energy.na.background");
	private Color							foreNA		= AirConfig.getColor("mes.energy.na.foreground");

	public JComboBox<String>				cBox_Profile;
	public JLabel							lbl_UnOccDelay;
	public JLabel							lbl_SendCycleOcc;
	public JLabel							lbl_SendCycleUnOcc;
	public JLabel							lbl_CheckCycleLux;

	public JPanel							luxPanel;
	public JPanel							profilePanel;
	public JPanel							infoPanel;
	public JPanel							unoccPanel;
	private JPanel							sensorPanel;
	public JPanel							occPanel;
	private JLabel							lblVersion;
	public JCheckBox						chckbx_LED;
	public JPanel							expertPanel;

	private JSpinner						sp_LuxOffset;
	private JLabel							lbl_LuxOffset;

	// ============================================================================================
	// MES Sensor Detail Pane
	// ============================================================================================

	public TKO_SRMDS_Pane_Adv() {
		// Every panel below uses a null layout, so each component is placed only by its explicit
		// setBounds call.
		motionPane = new JTabbedPane(SwingConstants.TOP);
		motionPane.setBounds(5, 5, 430, 627);
		// ********************************************************************************************************
		sensorPanel = new JPanel();
		motionPane.addTab(language.getProperty("MES_OCCSensorPane.Title"), null, sensorPanel, null);
		// With a null layout a child added without setBounds has zero size and never shows, so
		// each child below sets its bounds.
		sensorPanel.setLayout(null);

		// ********************************************************************************************************
		// Panel: Info
		// ********************************************************************************************************

		infoPanel = new JPanel();
		infoPanel.setBorder(new TitledBorder(null, language.getProperty("MES_OCCSensorPane.Panel_Info"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		infoPanel.setBounds(0, 480, 425, 90);
		infoPanel.setToolTipText(language.getProperty("MES_OCCSensorPane.Panel_Info.Tooltip"));
		sensorPanel.add(infoPanel);
		infoPanel.setLayout(null);

		// The four capability check boxes are display only: disabled and unfocusable here, and set
		// by reloadData from what the device reports.
		chckbxSolar = new JCheckBox(language.getProperty("MES_OCCSensorPane.chkboxSolar"));
		chckbxSolar.setBounds(6, 33, 97, 23);
		infoPanel.add(chckbxSolar);
		chckbxSolar.setFocusable(false);
		chckbxSolar.setEnabled(false);

		chckbxOCC = new JCheckBox(language.getProperty("MES_OCCSensorPane.chkboxOCC"));
		chckbxOCC.setBounds(6, 53, 108, 23);
		infoPanel.add(chckbxOCC);
		chckbxOCC.setFocusable(false);
		chckbxOCC.setEnabled(false);

		checkBoxLux = new JCheckBox(language.getProperty("MES_OCCSensorPane.chkboxLux"));
		checkBoxLux.setBounds(116, 53, 127, 23);
		infoPanel.add(checkBoxLux);
		checkBoxLux.setFocusable(false);
		checkBoxLux.setEnabled(false);

		chckbxBattery = new JCheckBox(language.getProperty("MES_OCCSensorPane.chkboxBattery"));
		chckbxBattery.setBounds(116, 33, 97, 23);
		infoPanel.add(chckbxBattery);
		chckbxBattery.setFocusable(false);
		chckbxBattery.setEnabled(false);

		// Read-only, unfocusable status field whose text, colours and tooltip come from setEnergy.
		tf_Energy = new JTextField();
		tf_Energy.setBounds(315, 42, 100, 30);
		infoPanel.add(tf_Energy);
		tf_Energy.setColumns(10);
		tf_Energy.setFocusable(false);
		tf_Energy.setEditable(false);
		tf_Energy.setHorizontalAlignment(SwingConstants.CENTER);

		lblVersion = new JLabel(language.getProperty("MES_OCCSensorPane.EnergyStatus"));
		lblVersion.setBounds(315, 22, 100, 20);
		infoPanel.add(lblVersion);

		// ********************************************************************************************************
		// Panel: Profil
		// ********************************************************************************************************

		profilePanel = new JPanel();
		profilePanel.setBorder(new TitledBorder(null, language.getProperty("MES_OCCSensorPane.Panel_Profile"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		profilePanel.setLayout(null);
		profilePanel.setBounds(0, 410, 425, 65);
		profilePanel.setToolTipText(language.getProperty("MES_OCCSensorPane.Panel_Profile.Tooltip"));
		sensorPanel.add(profilePanel);

		cBox_Profile = new JComboBox<>();

		ListCellRenderer<?> renderer0;
		// Centres the entries only when the default renderer is a BasicComboBoxRenderer; any other
		// renderer keeps its own alignment.
		if ((renderer0 = cBox_Profile.getRenderer()) instanceof BasicComboBoxRenderer) {
			((BasicComboBoxRenderer) renderer0).setHorizontalAlignment(SwingConstants.CENTER);
		}
		// Entry order is meaningful: storeData saves getSelectedIndex, reloadData restores by
		// index, and rebuild switches on the index, so inserting or reordering entries changes
		// what stored profile numbers mean.
		cBox_Profile.addItem(language.getProperty("MES_OCCSensorPane.Profiles.F6-02-01"));
		cBox_Profile.addItem(language.getProperty("MES_OCCSensorPane.Profiles.A5-06-02"));
		cBox_Profile.addItem(language.getProperty("MES_OCCSensorPane.Profiles.A5-07-01"));
		cBox_Profile.addItem(language.getProperty("MES_OCCSensorPane.Profiles.A5-07-02"));
		cBox_Profile.addItem(language.getProperty("MES_OCCSensorPane.Profiles.A5-07-03"));
		cBox_Profile.addItem(language.getProperty("MES_OCCSensorPane.Profiles.A5-08-01"));
		cBox_Profile.addItem(language.getProperty("MES_OCCSensorPane.Profiles.A5-08-02"));
		cBox_Profile.addItem(language.getProperty("MES_OCCSensorPane.Profiles.A5-30-01"));
		cBox_Profile.setBounds(10, 25, 405, 28);
		cBox_Profile.setToolTipText(language.getProperty("MES_OCCSensorPane.Profiles.Tooltip"));
		// The listener is attached only after all items are added, so the selection made by the
		// first addItem does not trigger rebuild during construction.
		cBox_Profile.setActionCommand("rebuild");
		cBox_Profile.addActionListener(this);
		profilePanel.add(cBox_Profile);

		// ********************************************************************************************************
		// Panel: Unoccupied
		// ********************************************************************************************************

		unoccPanel = new JPanel();
		unoccPanel.setBorder(new TitledBorder(null, language.getProperty("MES_OCCSensorPane.Panel_UnOccupied"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		unoccPanel.setLayout(null);
		unoccPanel.setBounds(0, 100, 425, 130);
		unoccPanel.setToolTipText(language.getProperty("MES_OCCSensorPane.Panel_UnOccupied.Tooltip"));
		sensorPanel.add(unoccPanel);

		lbl_SendCycleUnOcc = new JLabel(language.getProperty("MES_OCCSensorPane.CycleUnOcc"));
		lbl_SendCycleUnOcc.setBounds(155, 22, 164, 14);
		unoccPanel.add(lbl_SendCycleUnOcc);

		lbl_UnOccDelay = new JLabel(language.getProperty("MES_OCCSensorPane.UnOccDelay"));
		lbl_UnOccDelay.setBounds(155, 60, 218, 14);
		unoccPanel.add(lbl_UnOccDelay);

		// Range 6 to 255 with default 6, so the unoccupied delay can never be set below 6.
		sp_UnOccDelay = new JSpinner(new SpinnerNumberModel(6, 6, 255, 1));
		sp_UnOccDelay.setBounds(375, 53, 42, 28);
		unoccPanel.add(sp_UnOccDelay);
		sp_UnOccDelay.setToolTipText(language.getProperty("MES_OCCSensorPane.UnOccDelay.Tooltip"));

		// Range 0 to 255, one byte's worth of values.
		sp_SendCycleUnOcc = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		sp_SendCycleUnOcc.setBounds(375, 15, 42, 28);
		unoccPanel.add(sp_SendCycleUnOcc);
		sp_SendCycleUnOcc.setToolTipText(language.getProperty("MES_OCCSensorPane.CycleUnOcc.Tooltip"));

		chckbx_UnOcc3Times = new JCheckBox(language.getProperty("MES_OCCSensorPane.FirstUnOccSignal"));
		chckbx_UnOcc3Times.setToolTipText(language.getProperty("MES_OCCSensorPane.FirstUnOccSignal.Tooltip"));
		chckbx_UnOcc3Times.setBounds(155, 95, 264, 23);
		unoccPanel.add(chckbx_UnOcc3Times);

		// ********************************************************************************************************
		// Panel: Occupied
		// ********************************************************************************************************

		occPanel = new JPanel();
		occPanel.setBorder(new TitledBorder(null, language.getProperty("MES_OCCSensorPane.Panel_Occupied"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		occPanel.setLayout(null);
		occPanel.setBounds(0, 5, 425, 90);
		occPanel.setToolTipText(language.getProperty("MES_OCCSensorPane.Panel_Occupied.Tooltip"));
		sensorPanel.add(occPanel);

		lbl_SendCycleOcc = new JLabel(language.getProperty("MES_OCCSensorPane.CycleOcc"));
		lbl_SendCycleOcc.setBounds(155, 22, 221, 14);
		occPanel.add(lbl_SendCycleOcc);

		sp_SendCycleOcc = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		sp_SendCycleOcc.setBounds(375, 15, 42, 28);
		occPanel.add(sp_SendCycleOcc);
		sp_SendCycleOcc.setToolTipText(language.getProperty("MES_OCCSensorPane.CycleOcc.Tooltip"));

		chckbx_Occ3Times = new JCheckBox(language.getProperty("MES_OCCSensorPane.FirstOccSignal"));
		chckbx_Occ3Times.setToolTipText(language.getProperty("MES_OCCSensorPane.FirstOccSignal.Tooltip"));
		chckbx_Occ3Times.setBounds(155, 55, 264, 23);
		occPanel.add(chckbx_Occ3Times);

		// ********************************************************************************************************
		// Panel: Lux
		// ********************************************************************************************************

		luxPanel = new JPanel();
		luxPanel.setBorder(new TitledBorder(null, language.getProperty("MES_OCCSensorPane.Panel_Lux"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		luxPanel.setLayout(null);
		luxPanel.setBounds(0, 235, 425, 60);
		luxPanel.setToolTipText(language.getProperty("MES_OCCSensorPane.Panel_Lux.Tooltip"));
		sensorPanel.add(luxPanel);

		lbl_CheckCycleLux = new JLabel(language.getProperty("MES_OCCSensorPane.CycleLux"));
		lbl_CheckCycleLux.setBounds(155, 27, 220, 14);
		luxPanel.add(lbl_CheckCycleLux);

		// Range 0 to 150; storeData turns a 0 here into 1 before writing it to the device.
		sp_CheckCycleLux = new JSpinner(new SpinnerNumberModel(0, 0, 150, 1));
		sp_CheckCycleLux.setBounds(375, 20, 42, 28);
		sp_CheckCycleLux.setToolTipText(language.getProperty("MES_OCCSensorPane.CycleLux.Tooltip"));
		luxPanel.add(sp_CheckCycleLux);

		// ********************************************************************************************************
		// Panel: Expert
		// ********************************************************************************************************

		expertPanel = new JPanel();
		expertPanel.setLayout(null);
		expertPanel.setToolTipText(language.getProperty("MES_OCCSensorPane.Panel_Expert.Tooltip"));
		expertPanel.setBorder(new TitledBorder(null, language.getProperty("MES_OCCSensorPane.Panel_Expert"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		expertPanel.setBounds(0, 300, 425, 104);
		sensorPanel.add(expertPanel);

		chckbx_LED = new JCheckBox(language.getProperty("MES_OCCSensorPane.Panel_Expert.cb_LEDactive"));
		chckbx_LED.setToolTipText(language.getProperty("MES_OCCSensorPane.Panel_Expert.LED_Tooltip"));
		chckbx_LED.setBounds(155, 15, 219, 23);
		expertPanel.add(chckbx_LED);

		// Shows the device offset times ten; storeData divides by 10 with integer division, so 25
		// is stored as 2 and -25 as -2, and the next reload shows 20 or -20.
		sp_LuxOffset = new JSpinner(new SpinnerNumberModel(0, -600, 600, 1));
		sp_LuxOffset.setBounds(375, 63, 42, 28);
		sp_LuxOffset.setToolTipText(language.getProperty("MES_OCCSensorPane.Panel_Expert.lo_Tooltip"));

		lbl_LuxOffset = new JLabel(language.getProperty("MES_OCCSensorPane.Panel_Expert.lbl_LuxOffset"));
		lbl_LuxOffset.setBounds(155, 71, 220, 14);
		expertPanel.add(lbl_LuxOffset);
		// Spinner is added after its label; both share the lower row of the expert panel.
		expertPanel.add(sp_LuxOffset);

	}

	@Override
	public final JComboBox<String> getChannelSelector() {
		return null;
	}

	@Override
	public final JCheckBox getChannelCheckBox() {
		// Null for the same reason, since there is no channel check box.
		return null;
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return motionPane;
	}

	@Override
	public void setData(Object argObject, boolean argStore) {
		// store data when button store pressed
		if (argStore) {
			// Runs before the device reference is replaced, so pending edits are written to the
			// previously shown device, not the new one.
			storeData();
		}

		// Throws ClassCastException if the object is not a TKO_SRMDS; a null leaves the pane with
		// no device, and reloadData then does nothing.
		device = (TKO_SRMDS) argObject;
		// load selected Device
		reloadData();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Only the combo box sets an action command here, and any command other than rebuild is
		// ignored.
		switch (arg0.getActionCommand()) {
		case "rebuild":
			rebuild();
			break;
		}
	}

	// ********************************************************************************************************
	// Main part
	// ********************************************************************************************************

	@Override
	public void storeData() {
		if (device != null) {

			// try to terminate editing of spinner
			try {
				// commitEdit parses text still being typed into the model; a ParseException is
				// swallowed, so the spinner keeps its last valid value.
				sp_SendCycleOcc.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_UnOccDelay.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_SendCycleUnOcc.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_CheckCycleLux.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_LuxOffset.commitEdit();
			} catch (Exception e) {
			}

			// These casts to Integer hold because every SpinnerNumberModel here was built from int
			// arguments.
			device.setCycleOCC((Integer) (sp_SendCycleOcc.getValue()));
			device.setCycleUnOCC((Integer) (sp_SendCycleUnOcc.getValue()));
			// The spinner minimum is 0, so this branch catches exactly 0 and the device always
			// gets a lux cycle of at least 1.
			if ((Integer) (sp_CheckCycleLux.getValue()) <= 0) {
				device.setCycleLux(1);
			} else {
				device.setCycleLux((Integer) (sp_CheckCycleLux.getValue()));
			}
			device.setUnOccDelay((Integer) (sp_UnOccDelay.getValue()));
			device.setSendFirstOcc3Times(chckbx_Occ3Times.isSelected());
			device.setSendFirstUnOcc3Times(chckbx_UnOcc3Times.isSelected());
			device.setLEDActive(chckbx_LED.isSelected());
			// The enabled state is set by reloadData from hasLuxOffset, so a device without that
			// feature always gets offset 0 regardless of the spinner.
			if (sp_LuxOffset.isEnabled()) {
				device.setLuxOffset(((Integer) (sp_LuxOffset.getValue())) / 10);
			} else {
				device.setLuxOffset(0);
			}

			// Stores the position in the profile list, or -1 when nothing is selected.
			device.setProfile(cBox_Profile.getSelectedIndex());
		}
	}

	@Override
	public void reloadData() {
		if (device != null) {
			// load from SRMDS
			sp_SendCycleOcc.setValue(device.getCycleOCC());
			sp_SendCycleUnOcc.setValue(device.getCycleUnOCC());
			sp_CheckCycleLux.setValue(device.getCycleLux());
			sp_UnOccDelay.setValue(device.getUnOccDelay());
			chckbx_Occ3Times.setSelected(device.isSendFirstOcc3Times());
			chckbx_UnOcc3Times.setSelected(device.isSendFirstUnOcc3Times());
			// JComboBox fires an action event when the selection changes here, so this can already
			// trigger rebuild; it throws IllegalArgumentException if the profile is below -1 or
			// not less than the eight entries.
			cBox_Profile.setSelectedIndex(device.getProfile());
			chckbx_LED.setSelected(device.isLEDActive());
			chckbxBattery.setSelected(device.isHasBattery());
			chckbxSolar.setSelected(device.isHasSolar());
			chckbxOCC.setSelected(device.isHasOCC());
			checkBoxLux.setSelected(device.isHasLux());
			if (device.hasLuxOffset()) {
				// Scaled by ten to match the units storeData divides back out.
				sp_LuxOffset.setValue(device.getLuxOffset() * 10);
				sp_LuxOffset.setEnabled(true);
			} else {
				sp_LuxOffset.setValue(0);
				sp_LuxOffset.setEnabled(false);
			}

			// Called after the capability check boxes are set, because setCheckBoxTooltips reads
			// their selection to choose each tooltip.
			rebuild();

			// Energy display comes last; setEnergy dereferences device, which the surrounding null
			// check guarantees.
			setEnergy(device.hasEngeryForConfig());
		}
	}

	@Override
	public final void deviceAdded() {
	}

	@Override
	public final boolean checkValues() {
		return true;
	}

	/** Set the energy status display and formatting according to the energy status
	 * 
	 * @param argEnough True = enough, False = not enough; shown as not available when the device has no EnOcean ID */
	public final void setEnergy(boolean argEnough) {
		// An EnOcean ID of -1 forces the not-available look whatever argEnough says; only a device
		// with an ID shows ok or nok.
		if (device.getEnoceanID() != -1) {
			if (argEnough) {
				tf_Energy.setBackground(backOK);
				tf_Energy.setForeground(foreOK);
				tf_Energy.setText(language.getProperty("MES_OCCSensorPane.EnergyOK"));
				tf_Energy.setToolTipText(language.getProperty("MES_OCCSensorPane.EnergyStatus.Tooltip_ok"));
			} else {
				tf_Energy.setBackground(backNOK);
				tf_Energy.setForeground(foreNOK);
				tf_Energy.setText(language.getProperty("MES_OCCSensorPane.EnergyNOK"));
				tf_Energy.setToolTipText(language.getProperty("MES_OCCSensorPane.EnergyStatus.Tooltip_nok"));
			}
		} else {
			tf_Energy.setBackground(backNA);
			tf_Energy.setForeground(foreNA);
			tf_Energy.setText(language.getProperty("MES_OCCSensorPane.EnergyNA"));
			// A null tooltip removes it, so the not-available state shows no hover text.
			tf_Energy.setToolTipText(null);
		}
	}

	// ********************************************************************************************************
	// Specials
	// ********************************************************************************************************

	/** Build the Formular according of the configuration */
	public void rebuild() {
		// Index 1 is the lux-only case that disables the occupancy controls and enables the lux
		// cycle; indexes 0, 2, 3, 7 and every other value, including -1, take the opposite
		// setting. The LED box and lux offset spinner are not touched here.
		switch (cBox_Profile.getSelectedIndex()) {
		case 2:
		case 3:
		case 7:
		case 0:
			chckbx_UnOcc3Times.setEnabled(true);
			chckbx_Occ3Times.setEnabled(true);

			sp_SendCycleOcc.setEnabled(true);
			sp_UnOccDelay.setEnabled(true);
			sp_SendCycleUnOcc.setEnabled(true);
			sp_CheckCycleLux.setEnabled(false);

			break;
		case 1: // only Lux
			chckbx_UnOcc3Times.setEnabled(false);
			chckbx_Occ3Times.setEnabled(false);

			sp_SendCycleOcc.setEnabled(false);
			sp_UnOccDelay.setEnabled(false);
			sp_SendCycleUnOcc.setEnabled(false);
			sp_CheckCycleLux.setEnabled(true);
			break;
		default:
			chckbx_UnOcc3Times.setEnabled(true);
			chckbx_Occ3Times.setEnabled(true);

			sp_SendCycleOcc.setEnabled(true);
			sp_UnOccDelay.setEnabled(true);
			sp_SendCycleUnOcc.setEnabled(true);
			sp_CheckCycleLux.setEnabled(false);
			break;
		}
		// set Tooltip text
		setCheckBoxTooltips();
	}

	/**
	 * Each capability box gets its _sel tooltip when selected and the plain one otherwise, so this
	 * must run after the boxes are set.
	 */
	public final void setCheckBoxTooltips() {
		if (checkBoxLux.isSelected()) {
			checkBoxLux.setToolTipText(language.getProperty("MES_OCCSensorPane.chkboxLux.Tooltip_sel"));
		} else {
			checkBoxLux.setToolTipText(language.getProperty("MES_OCCSensorPane.chkboxLux.Tooltip"));
		}
		if (chckbxOCC.isSelected()) {
			chckbxOCC.setToolTipText(language.getProperty("MES_OCCSensorPane.chkboxOCC.Tooltip_sel"));
		} else {
			chckbxOCC.setToolTipText(language.getProperty("MES_OCCSensorPane.chkboxOCC.Tooltip"));
		}
		if (chckbxBattery.isSelected()) {
			chckbxBattery.setToolTipText(language.getProperty("MES_OCCSensorPane.chkboxBattery.Tooltip_sel"));
		} else {
			chckbxBattery.setToolTipText(language.getProperty("MES_OCCSensorPane.chkboxBattery.Tooltip"));
		}
		if (chckbxSolar.isSelected()) {
			chckbxSolar.setToolTipText(language.getProperty("MES_OCCSensorPane.chkboxSolar.Tooltip_sel"));
		} else {
			chckbxSolar.setToolTipText(language.getProperty("MES_OCCSensorPane.chkboxSolar.Tooltip"));
		}
	}

	@Override
	public final void setDeviceVisible(boolean argVisible) {
		// Does nothing while no device is set.
		if (device != null) {
			device.setVisible(argVisible);
		}
	}

	@Override
	public final void setLanguage() {
		// Dropping the device makes storeData and reloadData do nothing until the next setData;
		// components keep the text they were built with.
		device = null;
		language = AirConfig.getLanguage();
	}
}
