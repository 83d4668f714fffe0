/*
 * Adds unit, minimum and maximum, all kept as strings, to what Point holds. The seven-argument
 * constructor passes name, description, BACnet ID and value up to Point and stores the rest
 * unchecked.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class Point_AnalogOutput extends Point {
	
	private String minvalue;
	
	private String maxvalue;
	
	private String unit;
	
	public Point_AnalogOutput() {
	}
	
	public Point_AnalogOutput(String argName, String argDescription, String argBACNetID, String argUnit, String argMinValue, String argMaxValue, String argValue) {
		
		super(argName, argDescription, argBACNetID, argValue);
		
		unit = argUnit;
		minvalue = argMinValue;
		maxvalue = argMaxValue;
	}

	public String getMinValue() {
		return minvalue;
	}

	public void setMinValue(String minValue) {
		this.minvalue = minValue;
	}

	/**
	 * The accessors spell MaxValue while the field is maxvalue, so bean tools see maxValue.
	 */
	public String getMaxValue() {
		return maxvalue;
	}

	public void setMaxValue(String maxValue) {
		this.maxvalue = maxValue;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
