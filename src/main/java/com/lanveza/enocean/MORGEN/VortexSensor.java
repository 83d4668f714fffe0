/*
 * Holds one row of sensor description data as eleven strings, all set once in the constructor and
 * then only read through the getters, so an instance never changes after construction. Every
 * value, including the minimum and maximum, stays a String and is not parsed here.
 */
package com.lanveza.enocean.MORGEN;

//############################  Public Class VortexSensor   ######################################
public final class VortexSensor {

	/**
	 * These empty-string defaults are always overwritten by the constructor, so a field holds null
	 * whenever null was passed for it.
	 */
	private String channelID = "";
	private String sensorID = "";
	private String profile = "";
	private String sensorName = "";
	private String pointName = "";
	private String mqttName = "";
	private String minValue = "";
	private String maxValue = "";
	private String unit = "";
	private String valType = "";
	private String input_output = "";


	//###########################   Public Methods #############################
	public VortexSensor(String argChannelID, String argSensorID, String argProfile, String argSensorName, String argPointName, String argMqttName, 
			String argMinValue, String argMaxValue, String argUnit, String argValType, String argInput_output)	{
		// Arguments are assigned in the same order as the fields are declared. Swapping two string
		// arguments at a call site compiles silently and mislabels the data.
		this.channelID = argChannelID;
		this.sensorID =argSensorID;
		this.profile = argProfile;
		this.sensorName = argSensorName;
		this.pointName = argPointName;
		this.mqttName = argMqttName;
		this.minValue = argMinValue;
		this.maxValue = argMaxValue;
		this.unit = argUnit;
		this.valType = argValType;
		this.input_output = argInput_output;
	}

	public final String getChannelID() {
		return this.channelID;
	}

	public final String getSensorID() {
		return this.sensorID;
	}

	public final String getProfile() {
		return this.profile;
	}

	public final String getSensorName() {
		return this.sensorName;
	}

	public final String getPointName() {
		return this.pointName;
	}

	public final String getMqttName() {
		return this.mqttName;
	}

	public final String getMinValue() {
		return this.minValue;
	}

	public final String getMaxValue() {
		return this.maxValue;
	}

	public final String getUnit() {
		return this.unit;
	}

	public final String getValType() {
		return this.valType;
	}
	
	public final String getInput_output() {
		return this.input_output;
	}

}
