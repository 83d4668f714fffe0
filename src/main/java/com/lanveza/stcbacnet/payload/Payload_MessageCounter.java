/*
 * Payload subtype that passes every argument unchanged to Payload and adds no state of its own.
 */
package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class Payload_MessageCounter extends Payload {

	public Payload_MessageCounter(int id, int bitoffset, int bitsize, ObjectType t, String description) {
		super(id, bitoffset, bitsize, t, description);
	}
}
