/*
 * Contract for sensors with an int profile, configuration through a SensorMessage, a message-queue
 * flag and highlighting. It extends Comparable<Object>, so sensor lists can be sorted.
 */
package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;

public interface SmartSensor extends Comparable<Object>{

	public SensorMessage getSensorMessage();
	public String getDescription();
	public String getLocation();
	public int getProfile();
	public String getInputProfile();
	public long getEnoceanID();
	/**
	 * 
	 * @return full EnOcean ID
	 */
	public String getHexID();

	public boolean isHighLighted();
	public void highlightSensor();

	public boolean hasEngeryForConfig();

	/**
	 * The queue flag is only stored and read through these two methods.
	 */
	public boolean isMessageInQueue();
	public void setMessageInQueue(boolean argInQueue);
	public void setDescription(String argDescription);
	public void setLocation(String argLocation);
	public void setConfiguration(SensorMessage argMessage);

	public int getDeviceType();

	public int getManufacturerID();

	public void copyData(SmartSensor argSmartSensor);

	public void sendConfigMessages();
	public int getGUI_ID();
	
	public void setPresetActive(boolean isActive);
	public boolean isPresetActive();


}
