/*
 * Payload whose value is a float between min and max, with a BACnet engineering unit, each
 * supplied through setters after construction.
 */
package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class Payload_Float extends Payload {

	/**
	 * Limits read 0.0f and the unit reads null until set. A caller that skips setMin and setMax
	 * gets an empty 0..0 range.
	 */
	private float min = 0.0f;
	private float max = 0.0f;
	private int startValue = 0;
	private int endValue = 0; 
	private EngineeringUnits unit = null;
	
	public Payload_Float(int argID, int argBitOffset, int argBitSize, ObjectType argType, String argDescription) {
		super(argID, argBitOffset, argBitSize, argType, argDescription);
	}
	
	public final float getMin() {
		return min;
	}

	public final void setMin(float min) {
		this.min = min;
	}

	public final float getMax() {
		return max;
	}

	public final void setMax(float max) {
		this.max = max;
	}
	
	public final EngineeringUnits getUnit() {
		return unit;
	}
	
	public final void setUnit(EngineeringUnits argUnit) {
		this.unit = argUnit;
	}
}
