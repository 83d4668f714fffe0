/*
 * Contract for configurable EnOcean devices. It covers identity and descriptions, three integer
 * config keys, learn-mode and wrong-code flags, and intake of SensorMessages. It also covers
 * sending configuration messages, list highlighting, and bulk, preset and lock state. Because it
 * extends Comparable<Object>, implementations must order themselves against any object, which lets
 * device lists be sorted.
 */
package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;

/**
 * 'Smart' device interface for EnOcean products
 *
 */
public interface SmartDevice extends Comparable<Object>{

	public String getDescription();
	public String getLocation();
	public void setDescription(String argShortDesc);
	public void setLocation(String argLongDesc);
	public long getEnoceanID();
	public String getHexID();
	public int getConfigKey1();
	public void setConfigKey1(int argParameter1);
	public int getConfigKey2();
	public void setConfigKey2(int argParameter1);
	public int getConfigKey3();
	public void setConfigKey3(int argParameter1);

	public void setToLrn(int argCounter);
	public boolean isLearnActive();
	public void setLearnActive(boolean argActive);
	
	public boolean hasWrongCode();
	public void setWrongCode(boolean argWrongCode);

	public void setNewSensorMessage(SensorMessage argMessage);

	public int getDeviceType();	
	/**
	 * Takes another device and two flags, and leaves the effect of the flags to each
	 * implementation.
	 */
	public void copyData(SmartDevice argSmartDevice, boolean argDesc,
			boolean argOptions);
	public void sendConfigurationControlMessage(int argType);
	public void sendConfigMessages(boolean argAll);
	public SensorMessage getSensorMessage();

	public void highlightSensor();
	public boolean isHighLighted();

	public void setConfigReceived();
	public void addRMDeviceLearnedMessage();

	public void setHelperInt(int argHelper);
	public int getConfigurationStatus();	
	public int getManufacturerID();

	public void setInBulkConfig(boolean argInBulkConfig);

	public boolean isReceivedConfigData();

	public boolean isSkipAutoRead();
	public void setSkipAutoRead(boolean argSkipAutoRead);

	public void setIDChangeOK(boolean argIDChangeOK);

	public int getApplication();
	public int getMaxSupportedSensors();

	public String getInputProfile();

	public int getGUI_ID();

	public boolean isLocked();

	public void setBulkMaster(boolean isBulkMaster);
	public boolean isBulkMaster();

	public void setPresetActive(boolean isActive);
	public boolean isPresetActive();


}
