/*
 * Variant of the advanced valve pane that keeps stall current, full stroke and zero position
 * offset locked, and toggles every other setting and status control when factory reset changes.
 */
package com.lanveza.gui.TKO;

import java.awt.event.ActionEvent;

public final class TKO_SABPane_Basic extends TKO_SABPane_Adv {
	/**
	 * Constructor
	 */
	public TKO_SABPane_Basic() {
		super();
		
		// Disabled after super() builds them; the reset handler below never touches these three,
		// so they stay disabled.
		sp_StallCurrent.setEnabled(false);
		sp_FullStroke.setEnabled(false);
		sp_ZeroPositionOffset.setEnabled(false);
	}
	
	/**
	 * @param arg0
	 *            ActionEvent
	 */
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
		case "reset":
			// Unlike the parent, unchecking reset re-enables the checkboxes too, including the
			// status ones the parent constructor disabled.
			if (cb_factoryReset.isSelected()) {
				sp_ValveSafePosition.setEnabled(false);
				sp_SpOnCommLoss.setEnabled(false);
				sp_Ki.setEnabled(false);
				sp_Kp.setEnabled(false);
				sp_Kd.setEnabled(false);
				sp_TempOffset.setEnabled(false);
				sp_RFInterval.setEnabled(false);
				cb_LowPower.setEnabled(false);
				cb_SafePosition.setEnabled(false);
				cb_SummerMode.setEnabled(false);
				cb_ValveOff.setEnabled(false);
				cb_VacaMode.setEnabled(false);
			} else {
				sp_ValveSafePosition.setEnabled(true);
				sp_SpOnCommLoss.setEnabled(true);
				sp_Ki.setEnabled(true);
				sp_Kp.setEnabled(true);
				sp_Kd.setEnabled(true);
				sp_TempOffset.setEnabled(true);
				sp_RFInterval.setEnabled(true);
				cb_LowPower.setEnabled(true);
				cb_SafePosition.setEnabled(true);
				cb_SummerMode.setEnabled(true);
				cb_ValveOff.setEnabled(true);
				cb_VacaMode.setEnabled(true);
			}
		default:
			break;
		}
	}
}
