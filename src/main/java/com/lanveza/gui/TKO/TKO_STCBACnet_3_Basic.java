package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.tools.Settings;

import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Das TKO_STCBACnet_3_Basic ist eine Klasse welche von
 * com.lanveza.gui.TKO.TKO_STCBACnet_3_Adv erbt.
 * 
 */
public final class TKO_STCBACnet_3_Basic extends TKO_STCBACnet_3_Adv {

	/**
	 * Der Konstruktor der Klasse benötigt keine Parameter.
	 * Das Steuerungs-Panel wird angepasst und einige Elemente ausgeblendet.
	 * 
	 */
	public TKO_STCBACnet_3_Basic() {
		super();

		panel_control.setToolTipText(language.getProperty("MES_xLaterPane.PanelFirmware.basic.Tooltip"));//$NON-NLS-1$
		panel_control.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_xLaterPane.PanelFirmware.basic"), TitledBorder.LEADING, TitledBorder.TOP, null, null));//$NON-NLS-1$
		
		btnCHID.setVisible(false);
		spin_bacnet_port.setVisible(false);
		lb_bacnet_port.setVisible(false);		
	}

	/**
	 * Die Methode setData ist für das Übergeben und speichern der Daten verantwortlich.
	 * Die Übergabe erfolgt als Typ der Klasse 'Object'.
	 * 
	 * @param argObject		die Objektinstanz als Object
	 * @param argStore		der Parameter ob die Daten gespeichert werden Typ boolean
	 * 
	 */
	@Override
	public final void setData(Object argObject, boolean argStore) {
		// Storing first writes pending edits to the previous device before the field is replaced.
		if (argStore)
			storeData();
		// argObject must be a TKO_STCBACnet_3; otherwise a ClassCastException is thrown.
		device = (TKO_STCBACnet_3) argObject;
		int dump2 = Settings.APP_VERSION;
		reloadData();
	}

	/**
	 * Only these four buttons follow argEnabled. super.setEnabled is not called, so the other
	 * controls keep their state.
	 */
	@Override
	public final void setEnabled(boolean argEnabled) {
		btnRESET.setEnabled(argEnabled);
		btnFACTORY.setEnabled(argEnabled);
		btnBackup.setEnabled(argEnabled);
		btnRestore.setEnabled(argEnabled);
	}
}
