package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SR65_T;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Basic variant: wake-up is limited to two options and the custom profile entry is removed.
 */
public final class TKO_SR65_T_Pane_Basic extends TKO_SR65_T_Pane_Adv  {

	// wake-up selection without the first option
	private JComboBox<String>	cb_wakeupBasic;


	/**
	 * constructor of Panel
	 */
	public TKO_SR65_T_Pane_Basic() {
		super();

		// hide the wake-up box of the advanced pane
		cb_wakeup.setVisible(false);


		// JComboBox WakeUp
		cb_wakeupBasic = new JComboBox<String>();
			cb_wakeupBasic.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_WakeUp.1"));
			cb_wakeupBasic.addItem(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_WakeUp.2"));
			cb_wakeupBasic.setToolTipText(language.getProperty("TKO_SR65_T_Pane.Panel_Settings.cb_WakeUp.Tooltip"));
			cb_wakeupBasic.setBounds(239, 370, 176, 30);
			settingsPanel.add(cb_wakeupBasic);
			((JLabel)cb_wakeupBasic.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);			// center align items in dropdown

		// Removes the custom entry added last by the parent constructor, so profiles can only be
		// picked from the list.
		cb_Profiles.removeItemAt( cb_Profiles.getItemCount()-1 );
	}

	/**
	 * setData
	 * @param argObject data object
	 * @param argStore true if the old data should be stored before
	 */
	@Override
	public final void setData(Object argObject, boolean argStore) {

		if (argStore)
			this.storeData();

		// only wake-up values 1 and 2 are offered, shifted down by one
		if ( ((TKO_SR65_T)argObject).getWakeUp() == 0 ) {
			cb_wakeupBasic.setSelectedIndex(((TKO_SR65_T)argObject).getWakeUp());
		} else {
			cb_wakeupBasic.setSelectedIndex( ((TKO_SR65_T)argObject).getWakeUp()-1 );
		}
		// The old device is stored above; storing again here would give it the new wake-up choice.
		super.setData(argObject, false);
	}

	/**
	 * storeData
	 */
	@Override
	public final void storeData() {

		if (device != null) {
			// now store parameter from parent Panel
			super.storeData();

			// now also store wake-up time
			device.setWakeUp(cb_wakeupBasic.getSelectedIndex() + 1);
		}
	}

}
