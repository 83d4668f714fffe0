/*
 * Gives the SR-MDS presence sensor a simplified settings pane on top of the advanced pane. It
 * hides the parent's spinners and expert panel, restacks the remaining panels, and adds four
 * drop-downs with fixed choices. storeData turns the selected indices into device codes,
 * reloadData turns device codes back into indices, and rebuild enables controls by profile.
 * setData can save edits to the current device before switching to a new one, then reloads the GUI
 * from it.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SRMDS;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Die Klasse 'TKO_SRMDS_Pane_Basic' bildet das Konfigurieren der Lanveza
 * Anwesenheitssensoren 'SR-MDS' ab.
 * 
 */
public final class TKO_SRMDS_Pane_Basic extends TKO_SRMDS_Pane_Adv {

	/**
	 * Als Instanzvariablen dienen die Abbildung für die Anwesenheitszeit, Abwesenheitszeit,
	 * Verzögerungszeit sowie für die Lux Zeit.
	 * 
	 */
	private JComboBox<String> cb_Occ, cb_Unocc, cb_Delay, cb_Lux;

	/**
	 * Der Konstruktor der Klasse benötigt keine Parameter.
	 * 
	 */
	public TKO_SRMDS_Pane_Basic() {
		super();

		// The parent's labels and spinners for free values are hidden; in this pane these settings
		// are chosen through the combo boxes added below.
		lbl_UnOccDelay.setVisible(false);
		lbl_SendCycleOcc.setVisible(false);
		lbl_SendCycleUnOcc.setVisible(false);
		lbl_CheckCycleLux.setVisible(false);
		sp_SendCycleOcc.setVisible(false);
		sp_UnOccDelay.setVisible(false);
		sp_SendCycleUnOcc.setVisible(false);
		sp_CheckCycleLux.setVisible(false);
				
		// With the expert panel hidden, the panels are restacked with 5-pixel gaps: occupancy 5 to
		// 105, unoccupancy 110 to 250, lux 255 to 320. The profile panel starts lower, at 435, and
		// the info panel follows at 505.
		expertPanel.setVisible(false);
		occPanel.setBounds(0, 5, 425, 100);
		unoccPanel.setBounds(0, 110, 425, 140);
		luxPanel.setBounds(0, 255, 425, 65);
		profilePanel.setBounds(0, 435, 425, 65);
		infoPanel.setBounds(0, 505, 425, 90);
		chckbx_Occ3Times.setBounds(159, 70, 225, 23);
		chckbx_UnOcc3Times.setBounds(159, 105, 235, 23);
		
		// Item order is part of the contract: storeData and reloadData translate by index, so 0 is
		// the direct choice and 1 to 4 are 30 s, 60 s, 10 min and 15 min. Adding or reordering
		// items means changing both switches. Each label joins a localized prefix, the number and
		// a localized unit.
		cb_Occ = new JComboBox<String>();
		cb_Occ.addItem(language.getProperty("MES_OCCSensorPane.comboOcc_DS"));
		cb_Occ.addItem(language.getProperty("MES_OCCSensorPane.comboOcc") + "30" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Occ.addItem(language.getProperty("MES_OCCSensorPane.comboOcc") + "60" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Occ.addItem(language.getProperty("MES_OCCSensorPane.comboOcc") + "10" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Occ.addItem(language.getProperty("MES_OCCSensorPane.comboOcc") + "15" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Occ.setBounds(159, 22, 256, 31);
		occPanel.add(cb_Occ);
		// Centering is applied only when the look and feel supplies a BasicComboBoxRenderer; any
		// other renderer keeps its own alignment.
		ListCellRenderer<?> lcr1 = cb_Occ.getRenderer();
		if (lcr1 instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer) lcr1).setHorizontalAlignment(SwingConstants.CENTER);
		
		// Uses the same index order as cb_Occ, so the same code table applies in storeData and
		// reloadData.
		cb_Unocc = new JComboBox<String>();
		cb_Unocc.addItem(language.getProperty("MES_OCCSensorPane.comboUnOcc_DS"));
		cb_Unocc.addItem(language.getProperty("MES_OCCSensorPane.comboUnOcc") + "30" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Unocc.addItem(language.getProperty("MES_OCCSensorPane.comboUnOcc") + "60" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Unocc.addItem(language.getProperty("MES_OCCSensorPane.comboUnOcc") + "10" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Unocc.addItem(language.getProperty("MES_OCCSensorPane.comboUnOcc") + "15" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Unocc.setBounds(159, 19, 256, 31);
		unoccPanel.add(cb_Unocc);
		ListCellRenderer<?> lcr2 = cb_Unocc.getRenderer();
		if (lcr2 instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer) lcr2).setHorizontalAlignment(SwingConstants.CENTER);
		
		// These are six choices, indexed 0 to 5; storeData writes six times the shown minutes, so
		// 10 minutes becomes 60.
		cb_Delay = new JComboBox<String>();
		cb_Delay.addItem(language.getProperty("MES_OCCSensorPane.comboDelay") + "1" + language.getProperty("MES_OCCSensorPane.minute"));
		cb_Delay.addItem(language.getProperty("MES_OCCSensorPane.comboDelay") + "5" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Delay.addItem(language.getProperty("MES_OCCSensorPane.comboDelay") + "10" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Delay.addItem(language.getProperty("MES_OCCSensorPane.comboDelay") + "15" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Delay.addItem(language.getProperty("MES_OCCSensorPane.comboDelay") + "30" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Delay.addItem(language.getProperty("MES_OCCSensorPane.comboDelay") + "40" + language.getProperty("MES_OCCSensorPane.minutes"));
		cb_Delay.setBounds(159, 60, 256, 31);
		unoccPanel.add(cb_Delay);
		ListCellRenderer<?> lcr3 = cb_Delay.getRenderer();
		if (lcr3 instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer) lcr3).setHorizontalAlignment(SwingConstants.CENTER);
		
		// These are six choices; storeData writes the shown seconds unchanged, so index 2 becomes
		// 30.
		cb_Lux = new JComboBox<String>();
		cb_Lux.addItem(language.getProperty("MES_OCCSensorPane.comboLux") + "10" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Lux.addItem(language.getProperty("MES_OCCSensorPane.comboLux") + "20" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Lux.addItem(language.getProperty("MES_OCCSensorPane.comboLux") + "30" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Lux.addItem(language.getProperty("MES_OCCSensorPane.comboLux") + "40" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Lux.addItem(language.getProperty("MES_OCCSensorPane.comboLux") + "50" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Lux.addItem(language.getProperty("MES_OCCSensorPane.comboLux") + "60" + language.getProperty("MES_OCCSensorPane.seconds"));
		cb_Lux.setBounds(159, 19, 256, 31);
		luxPanel.add(cb_Lux);
		ListCellRenderer<?> lcr4 = cb_Lux.getRenderer();
		if (lcr4 instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer) lcr4).setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Die Methode setData ist für das Übergeben und speichern der Daten verantwortlich.
	 * Die Übergabe erfolgt als Typ der Klasse 'Object'.
	 * 
	 * @param argObject		die Objektinstanz als Object
	 * @param argStore		der Parameter ob die Daten gespeichert werden Typ boolean
	 */
	@Override
	public final void setData(Object argObject, boolean argStore) {
		// Storing first writes the GUI state into the previous device before the field is
		// replaced; with argStore false, unsaved edits are dropped. A null argument passes the
		// cast, and reloadData then changes nothing.
		if (argStore) storeData();
		device = (TKO_SRMDS) argObject;
		reloadData();
	}

	/**
	 * Die Methode storeData speichert die aus der GUI ausgelesenen Daten ab.
	 * 
	 */
	@Override
	public final void storeData() { 	
		if (device != null) {
			// Index to cycle code is 0, 1, 2, 20, 30. The labels imply 30-second units, so 20 × 30
			// s = 600 s = 10 minutes. With no selection (index -1), the default writes 1.
			switch(cb_Occ.getSelectedIndex()) {
			case 0:	// Direkt
				device.setCycleOCC(0);
				break;
			case 1:	// 30 Sekunden
				device.setCycleOCC(1);
				break;
			case 2:	// 60 Sekunden
				device.setCycleOCC(2);
				break;
			case 3:	// 10 Minuten
				device.setCycleOCC(20);
				break;
			case 4:	// 15 Minuten
				device.setCycleOCC(30);
				break;
			default:
				device.setCycleOCC(1);
				break;
			}
			// Uses the same codes as the occupied cycle, but here the default writes nothing, so
			// the device keeps its value when nothing is selected.
			switch(cb_Unocc.getSelectedIndex()) {
			case 0:	// Direkt
				device.setCycleUnOCC(0);
				break;
			case 1:	// 30 Sekunden
				device.setCycleUnOCC(1);
				break;
			case 2:	// 60 Sekunden
				device.setCycleUnOCC(2);
				break;
			case 3:	// 10 Minuten
				device.setCycleUnOCC(20);
				break;
			case 4:	// 15 Minuten
				device.setCycleUnOCC(30);
				break;
			default:
				break;
			}
			// The delay code is six per minute, for example 5 minutes → 30 and 40 minutes → 240;
			// other indices leave the device value unchanged.
			switch(cb_Delay.getSelectedIndex()) {
			case 0:	// 1 Minuten
				device.setUnOccDelay(6);
				break;
			case 1:	// 5 Minuten
				device.setUnOccDelay(30);
				break;
			case 2:	// 10 Minuten
				device.setUnOccDelay(60);
				break;
			case 3:	// 15 Minuten
				device.setUnOccDelay(90);
				break;
			case 4:	// 30 Minuten
				device.setUnOccDelay(180);
				break;
			case 5:	// 40 Minuten
				device.setUnOccDelay(240);
				break;
			default:
				break;
			}
			switch(cb_Lux.getSelectedIndex()) {
			case 0:	// 10 Sekunden
				device.setCycleLux(10);
				break;
			case 1:	// 20 Sekunden
				device.setCycleLux(20);
				break;
			case 2:	// 30 Sekunden
				device.setCycleLux(30);
				break;
			case 3:	// 40 Sekunden
				device.setCycleLux(40);
				break;
			case 4:	// 50 Sekunden
				device.setCycleLux(50);
				break;
			case 5:	// 60 Sekunden
				device.setCycleLux(60);
				break;
			default:
				break;
			}
			// The profile index is passed to the device without conversion, so the order of
			// cBox_Profile must match the device's profile numbering.
			device.setSendFirstOcc3Times(chckbx_Occ3Times.isSelected());
			device.setSendFirstUnOcc3Times(chckbx_UnOcc3Times.isSelected());
			device.setLEDActive(chckbx_LED.isSelected());
			device.setProfile(cBox_Profile.getSelectedIndex());
		}
	}

	/**
	 * Die Methode reloadData lädt die Daten und fügt diese in die
	 * GUI-Elemente hinzu.
	 * 
	 */
	@Override
	public final void reloadData() {
		if (device != null) {
			// Mirrors storeData. An unknown code leaves cb_Occ at its current selection, so a
			// later storeData writes that earlier choice back.
			switch (device.getCycleOCC()) {
			case 0:	// Direkt
				cb_Occ.setSelectedIndex(0);
				break;
			case 1:	// 30 Sekunden
				cb_Occ.setSelectedIndex(1);
				break;
			case 2:	// 60 Sekunden
				cb_Occ.setSelectedIndex(2);
				break;
			case 20:	// 10 Minuten
				cb_Occ.setSelectedIndex(3);
				break;
			case 30:	// 15 Minuten
				cb_Occ.setSelectedIndex(4);
				break;
			default:
				break;
			}
			switch (device.getCycleUnOCC()) {
			case 0:	// Direkt
				cb_Unocc.setSelectedIndex(0);
				break;
			case 1:	// 30 Sekunden
				cb_Unocc.setSelectedIndex(1);
				break;
			case 2:	// 60 Sekunden
				cb_Unocc.setSelectedIndex(2);
				break;
			case 20:	// 10 Minuten
				cb_Unocc.setSelectedIndex(3);
				break;
			case 30:	// 15 Minuten
				cb_Unocc.setSelectedIndex(4);
				break;
			default:
				break;
			}
			// Unlike the other switches, an unknown delay code selects index 2 (10 minutes), so a
			// later storeData writes 60.
			switch (device.getUnOccDelay()) {
			case 6:	// 1 Minuten
				cb_Delay.setSelectedIndex(0);
				break;
			case 30:	// 5 Minuten
				cb_Delay.setSelectedIndex(1);
				break;
			case 60:	// 10 Minuten
				cb_Delay.setSelectedIndex(2);
				break;
			case 90:	// 15 Minuten
				cb_Delay.setSelectedIndex(3);
				break;			
			case 180:	// 30 Minuten
				cb_Delay.setSelectedIndex(4);
				break;				
			case 240:	// 40 Minuten
				cb_Delay.setSelectedIndex(5);
				break;
			default:
				cb_Delay.setSelectedIndex(2);
				break;
			}
			// An unknown lux code keeps the current selection, as in the cycle switches.
			switch (device.getCycleLux()) {
			case 10:	//10 Sekunden
				cb_Lux.setSelectedIndex(0);
				break;
			case 20:	//20 Sekunden
				cb_Lux.setSelectedIndex(1);
				break;
			case 30:	//30 Sekunden
				cb_Lux.setSelectedIndex(2);
				break;
			case 40:	//40 Sekunden
				cb_Lux.setSelectedIndex(3);
				break;
			case 50:	//50 Sekunden
				cb_Lux.setSelectedIndex(4);
				break;
			case 60:	//60 Sekunden
				cb_Lux.setSelectedIndex(5);
				break;
			default:
				break;
			}
			chckbx_Occ3Times.setSelected(device.isSendFirstOcc3Times());
			chckbx_UnOcc3Times.setSelected(device.isSendFirstUnOcc3Times());
			chckbx_LED.setSelected(device.isLEDActive());
			// JComboBox.setSelectedIndex throws IllegalArgumentException when the device profile
			// is below -1 or not less than the number of entries.
			cBox_Profile.setSelectedIndex(device.getProfile());
			chckbxBattery.setSelected(device.isHasBattery());
			chckbxSolar.setSelected(device.isHasSolar());
			chckbxOCC.setSelected(device.isHasOCC());
			checkBoxLux.setSelected(device.isHasLux());
			// rebuild runs after the profile box is set, so the enabled states follow the loaded
			// profile and not the previous one.
			rebuild();
			setEnergy(device.hasEngeryForConfig());
		}
	}
	
	/**
	 * Die Methode rebuild aktiviert bzw. deaktiviert die GUI-Elemente
	 * abhängig vom gewählten Profil.
	 * 
	 */
	@Override
	public final void rebuild() {
		// Profile 1 enables only the lux cycle and locks the occupancy controls. Indices 0, 2, 3
		// and any other value give the opposite state.
		switch(cBox_Profile.getSelectedIndex()) {
		case 0:
		case 2:
		case 3:
			chckbx_UnOcc3Times.setEnabled(true);
			chckbx_Occ3Times.setEnabled(true);
			cb_Occ.setEnabled(true);
			cb_Delay.setEnabled(true);
			cb_Unocc.setEnabled(true);
			cb_Lux.setEnabled(false);
			break;
		case 1: // Lux
			chckbx_UnOcc3Times.setEnabled(false);
			chckbx_Occ3Times.setEnabled(false);
			cb_Occ.setEnabled(false);
			cb_Delay.setEnabled(false);
			cb_Unocc.setEnabled(false);
			cb_Lux.setEnabled(true);
			break;
		default:
			chckbx_UnOcc3Times.setEnabled(true);
			chckbx_Occ3Times.setEnabled(true);
			cb_Occ.setEnabled(true);
			cb_Delay.setEnabled(true);
			cb_Unocc.setEnabled(true);
			cb_Lux.setEnabled(false);
			break;
		}
		// Tooltips are refreshed after the enabled states change, so they match the final state of
		// the controls.
		setCheckBoxTooltips();
	}
}
