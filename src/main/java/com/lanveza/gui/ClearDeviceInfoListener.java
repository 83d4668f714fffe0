/*
 * Action listener that, on any action event, clears the device info vector held by DeviceVectors.
 */
package com.lanveza.gui;

import com.lanveza.enocean.DeviceVectors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearDeviceInfoListener implements ActionListener
{
	
	@Override
	public final void actionPerformed(ActionEvent arg0)
	{
		DeviceVectors.clearDeviceInfoVector();

	}
}//end of code
