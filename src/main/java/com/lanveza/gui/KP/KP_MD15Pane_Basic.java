/*
 * Shows the transmit interval as a choice of 1 to 20 minutes in place of the inherited seconds
 * spinner, which stays hidden but still carries the value. reloadData turns the device time basis
 * into a selected minute, and storeData turns the selection back into seconds in the hidden
 * spinner; both then call the inherited version.
 */
package com.lanveza.gui.KP;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public final class KP_MD15Pane_Basic extends KP_MD15Pane_Adv {

	//==========================================================================
	// Declarations
	//==========================================================================
	
	private JComboBox<String>	cb_send_seconds;

	//==========================================================================
	// Constructor
	//==========================================================================
	
	public KP_MD15Pane_Basic() {
		super();
		
		// The spinner is hidden rather than removed because storeData still writes the chosen
		// interval into it.
		sp_send_seconds.setVisible(false);
		lblSeconds.setText(language.getProperty("KP_MD15Pane.SendPane.TransmitPane.lbl_minutes"));
		
		cb_send_seconds = new JComboBox<String>();
		// Item index i-1 holds minute i, and both reloadData and storeData rely on that mapping.
		for(int i = 1; i < 21; i++) {
			cb_send_seconds.addItem(String.valueOf(i));
		}
		cb_send_seconds.setBounds(210, 23, 100, 20);
		ListCellRenderer<?> renderer = cb_send_seconds.getRenderer();
		if (renderer instanceof BasicComboBoxRenderer) {
		    BasicComboBoxRenderer centered = (BasicComboBoxRenderer)renderer;
		    centered.setHorizontalAlignment (SwingConstants.CENTER);
		}
		panelTransmitClocking.add(cb_send_seconds);
		
	}
	
	@Override
	public final void reloadData() {
		
		if(device != null) {
			
			if(device.getOut_timeBasis() == 0x00) {
				cb_send_seconds.setEnabled(false);
			}
			else {
				cb_send_seconds.setEnabled(true);
				
				// The time basis counts 6-second steps: 50 gives 300 s, which is 5 minutes and
				// index 4; 5 gives 30 s, which is 0 minutes and is clamped up to 1.
				int seconds = device.getOut_timeBasis() * 6;
				int minutes = seconds / 60;
				if(minutes > 20)		minutes = 20;
				else if(minutes <= 0)	minutes = 1;
				
				cb_send_seconds.setSelectedIndex(minutes - 1);
			}
		}
		super.reloadData();
	}

	@Override
	public final void storeData() {
		if(device != null) {
			// Index 2 means 3 minutes, which is written as 180 seconds.
			sp_send_seconds.setValue((cb_send_seconds.getSelectedIndex() + 1) * 60);
		}
		super.storeData();
	}

	//==========================================================================
	// ActionListener
	//==========================================================================
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// p1 is handled here and returns without reaching the inherited handler; every other
		// command is passed on.
		switch(e.getActionCommand()) {
		
			// Keep Previous
			case "p1":	cb_send_seconds.setEnabled(!chckbxKeepPrevious1.isSelected());		return;
		}
		super.actionPerformed(e);
	}
}
