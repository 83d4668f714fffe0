package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

/**
 * Integer payload with a value range and an engineering unit.
 */
public final class Payload_Integer extends Payload {

	private int min = 0;
	private int max = 0;
	/**
	 * Stays null until setUnit is called. Min and max stay 0 until set.
	 */
	private EngineeringUnits unit = null;
	
	public Payload_Integer(int argID, int argBitOffset, int argBitSize, ObjectType argType, String argDescription) {
		super(argID, argBitOffset, argBitSize, argType, argDescription);
	}
	
	public final int getMin() {
		return min;
	}

	public final void setMin(int min) {
		this.min = min;
	}

	public final int getMax() {
		return max;
	}

	public final void setMax(int max) {
		this.max = max;
	}
	
	public final EngineeringUnits getUnit() {
		return unit;
	}
	
	public final void setUnit(EngineeringUnits argUnit) {
		this.unit = argUnit;
	}
}
