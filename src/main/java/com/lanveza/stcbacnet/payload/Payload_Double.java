/*
 * Payload whose value is a double inside a min/max range, with a BACnet engineering unit. All
 * three are supplied through setters after construction.
 */
package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class Payload_Double extends Payload {

	/**
	 * min and max read 0.0 and unit reads null until their setters run. A caller that skips them
	 * gets an empty 0..0 range and no unit.
	 */
	private double min = 0.0;
	private double max = 0.0;
	private int startValue = 0;
	private int endValue = 0; 
	private EngineeringUnits unit = null;
	
	public Payload_Double(int argID, int argBitOffset, int argBitSize, ObjectType argType, String argDescription) {
		super(argID, argBitOffset, argBitSize, argType, argDescription);
	}
	
	public final double getMin() {
		return min;
	}

	public final void setMin(double min) {
		this.min = min;
	}

	public final double getMax() {
		return max;
	}

	public final void setMax(double max) {
		this.max = max;
	}
	
	public final EngineeringUnits getUnit() {
		return unit;
	}
	
	public final void setUnit(EngineeringUnits argUnit) {
		this.unit = argUnit;
	}
}
