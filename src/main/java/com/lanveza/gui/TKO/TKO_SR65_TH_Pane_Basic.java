/*
 * Narrows the advanced pane by hiding its three-way wake-up combo behind a two-entry one in the
 * same place, and by dropping the custom profile entry so only fixed profiles can be picked.
 * setData and storeData translate between the two-entry index and the device's wake-up value.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SR65_TH;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public final class TKO_SR65_TH_Pane_Basic extends TKO_SR65_TH_Pane_Adv {

	private JComboBox<String> cb_wakeupBasic;

	public TKO_SR65_TH_Pane_Basic() {
		
		// Hide Advanced Parameters
		cb_wakeup.setVisible(false);
		
		cb_wakeupBasic = new JComboBox<String>();
		cb_wakeupBasic.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_WakeUp.1"));
		cb_wakeupBasic.addItem(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_WakeUp.2"));
		cb_wakeupBasic.setToolTipText(language.getProperty("TKO_SR65_TH_Pane.Panel_Settings.cb_WakeUp.Tooltip"));
		cb_wakeupBasic.setBounds(239, 370, 176, 30);
		settingsPanel.add(cb_wakeupBasic);
		((JLabel) cb_wakeupBasic.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		
		
		// Removes the custom entry, which the parent always adds last.
		cb_Profiles.removeItemAt(cb_Profiles.getItemCount()-1);
	}
	
	@Override
	public final void setData(Object argObject, boolean argStore) {
		if (argStore)
		{
			storeData();
		}
		
		// Wake-up values 0 and 1 both show as index 0, and 2 shows as index 1.
		if (((TKO_SR65_TH)argObject).getWakeUp()==0)
		{
			cb_wakeupBasic.setSelectedIndex(((TKO_SR65_TH)argObject).getWakeUp());
			
		}
		else
		{
			cb_wakeupBasic.setSelectedIndex(((TKO_SR65_TH)argObject).getWakeUp()-1);
		}
		// The old device is stored above; storing again here would give it the new wake-up choice.
		super.setData(argObject, false);
	}
	
	@Override
	public final void storeData() {
		if (device!=null)
		{
			super.storeData();
			// Overrides the value super.storeData took from the hidden combo: index 0 stores 1 and
			// index 1 stores 2, so a device loaded with 0 is saved as 1.
			device.setWakeUp(cb_wakeupBasic.getSelectedIndex()+1);
		}
	}
}
