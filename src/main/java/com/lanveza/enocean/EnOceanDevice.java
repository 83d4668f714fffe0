package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;

/**
 * <dl>
 * <dt>EnOcean Device Interface
 * <dd>This interface describes methods that are shared between EnOcean devices
 * </dl>
 * 
 */
public interface EnOceanDevice extends Comparable<Object> {
	
	/**
	 * Implementations must also supply compareTo, so collections of mixed device types can be
	 * sorted together.
	 */
	String getDescription();

	String getLocation();

	long getEnoceanID();

	String getHexID();

	boolean isLearnActive();
	
	boolean hasWrongCode();

	SensorMessage getSensorMessage();
	
	boolean isHighLighted();
	
	int getDeviceType();
	
	int getGUI_ID();
}
