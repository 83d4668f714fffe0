package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

/**
 * Floating point payload. All arguments go unchanged to Payload.
 */
public final class Payload_Double extends Payload {

	private double min = 0.0;
	private double max = 0.0;
	private int startValue = 0;
	private int endValue = 0; 
	private EngineeringUnits unit = null;
	
	public Payload_Double(int argID, int argBitOffset, int argBitSize, ObjectType argType, String argDescription) {
		super(argID, argBitOffset, argBitSize, argType, argDescription);
	}
}
