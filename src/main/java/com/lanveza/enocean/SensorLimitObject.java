package com.lanveza.enocean;

import java.io.Serializable;

/**
 * A limit for one sensor (sensor type and EnOcean ID) dropped on a SensorPriorityPane:
 * DONT_SUPPORT refuses the sensor, NAME_ONLY renames it to the new name.
 */
public final class SensorLimitObject implements Serializable{

	private static final long serialVersionUID = 1487962313699545999L;

	public static final int DONT_SUPPORT = 1;
	public static final int NAME_ONLY = 2;

	private int sensorType;
	private long enoceanID;
	private int limit;
	private String newName;

	public int getSensorType(){
		return sensorType;
	}

	public long getEnoceanID(){
		return enoceanID;
	}

	public int getLimit(){
		return limit;
	}

	public String getNewName(){
		return newName;
	}
}
