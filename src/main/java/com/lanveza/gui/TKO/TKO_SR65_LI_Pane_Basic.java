/*
 * Cuts the wake-up setting down to two choices by hiding the inherited three-entry box behind a
 * two-entry box at the same bounds. The device value is index + 1, so values 1 and 2 round-trip,
 * while a device value of 0 shows as the first entry and is stored back as 1.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SR65_LI;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public final class TKO_SR65_LI_Pane_Basic extends TKO_SR65_LI_Pane_Adv {

	private JComboBox<String> cb_wakeupBasic;
	

	public TKO_SR65_LI_Pane_Basic() {

		cb_wakeup.setVisible(false);

		cb_wakeupBasic = new JComboBox<String>();
		cb_wakeupBasic.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_WakeUp.1"));
		cb_wakeupBasic.addItem(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_WakeUp.2"));
		cb_wakeupBasic.setToolTipText(language.getProperty("TKO_SR65_LI_Pane.Panel_Settings.cb_WakeUp.Tooltip"));
		cb_wakeupBasic.setBounds(239, 214, 176, 30);
		settingsPanel.add(cb_wakeupBasic);

		ListCellRenderer<? extends Object> renderer = cb_wakeupBasic.getRenderer();
		if (renderer instanceof BasicComboBoxRenderer) {
			((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
		}
	}

	@Override
	public final void setData(Object argObject, boolean argStore) {
		if (argStore) {																
			storeData();
		}

		// Example: wake-up 2 selects index 1, while 0 and 1 both select index 0; argObject must
		// not be null here.
		if(((TKO_SR65_LI) argObject).getWakeUp()==0){
			cb_wakeupBasic.setSelectedIndex(((TKO_SR65_LI) argObject).getWakeUp());

		}else{
			cb_wakeupBasic.setSelectedIndex(((TKO_SR65_LI) argObject).getWakeUp()-1);
		}
		// The old device is stored above; storing again here would give it the new wake-up choice.
		super.setData(argObject, false);
	}

	@Override
	public final void storeData() {
		if (device != null) {
			super.storeData();
			// Replaces the wake-up value that super.storeData just took from the hidden box.
			device.setWakeUp(cb_wakeupBasic.getSelectedIndex() + 1);			
		}
	}

}
