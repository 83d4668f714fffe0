package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

/**
 * Long payload with a value range and an engineering unit.
 */
public final class Payload_Long extends Payload {

	private long min = 0;
	private long max = 0;
	/**
	 * Stays null until setUnit is called. Min and max stay 0 until set.
	 */
	private EngineeringUnits unit = null;
	
	public Payload_Long(int argID, int argBitOffset, int argBitSize, ObjectType argType, String argDescription) {
		super(argID, argBitOffset, argBitSize, argType, argDescription);
	}
	
	public final long getMin() {
		return min;
	}

	public final void setMin(long min) {
		this.min = min;
	}

	public final long getMax() {
		return max;
	}

	public final void setMax(long max) {
		this.max = max;
	}
	
	public final EngineeringUnits getUnit() {
		return unit;
	}
	
	public final void setUnit(EngineeringUnits argUnit) {
		this.unit = argUnit;
	}
}
