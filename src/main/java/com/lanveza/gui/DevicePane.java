package com.lanveza.gui;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

/**
 * Implemented by the device configuration panes. Callers store and reload data, check values and
 * switch the language through it, and read the channel selector and checkbox.
 */
public interface DevicePane
{
	/**
	 * This method is used to store all changed data.
	 */
	public void storeData();
	
	/**
	 * This method sets all stored data into the DevicePane, if available
	 */
	public void reloadData();
	
	/**
	 * This method will be called if a new Device is added
	 */
	public void deviceAdded();
	
	/**
	 * This method will be used to enable/disable the design view of the selected Sensor
	 */
	public void setDeviceVisible(boolean visible);
	
	/**
	 * Update the language of the Pane
	 */
	public void setLanguage();
	
	/**
	 * Returns the the jTabbedPane of the direct type panes
	 */
	public JTabbedPane getTabbedPane();
	
	/*
	 * Setting of data into the Pane
	 ***************************************************************************************************/
	public void setData(Object data, boolean isForWizard);
	
	/**
	 * Check if all values of all panes are valid
	 */
	public boolean checkValues();
	
	/**
	 * Get the components from the derived class
	 */
	public JComboBox<String> getChannelSelector();
	
	public JCheckBox getChannelCheckBox();
	
}//end of interface
