/*
 * Payload whose value maps to a list of Enumeration entries, added one at a time after
 * construction.
 */
package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import java.util.Vector;

public final class Payload_Enumeration extends Payload {

	private Vector<Enumeration> eVector = new Vector<Enumeration>();
	
	public Payload_Enumeration(int argID, int argBitOffset, int argBitSize, ObjectType argType, String argDescription) {
		super(argID, argBitOffset, argBitSize, argType, argDescription);
	}

	/**
	 * Adds an enumeration to the vector
	 */
	public final void addEnumeration(Enumeration argEnumeration) {
		eVector.add(argEnumeration);
	}
	
	/**
	 * Returns the enumeration vector 
	 */
	public final Vector<Enumeration> getEnumerationVector() {
		// Returns the payload's own vector, not a copy, so any change the caller makes alters this
		// payload's entries.
		return eVector;
	}
}
