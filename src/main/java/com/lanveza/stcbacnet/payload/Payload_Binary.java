/*
 * Single-bit payload with texts for its on and off states, both "n/a" until they are set.
 */
package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class Payload_Binary extends Payload {

	private String text_on = "n/a";
	private String text_off = "n/a";
	
	public Payload_Binary(int argID, int argBitOffset, int argBitSize, ObjectType argType, 
			String argDescription) {
		// argBitSize is ignored and the bit size is fixed at 1, so passing 8 still yields
		// getBitsize() 1.
		super(argID, argBitOffset, 1, argType, argDescription);
	}

	public final String getText_on() {
		return text_on;
	}

	public final void setText_on(String text_on) {
		this.text_on = text_on;
	}

	public final String getText_off() {
		return text_off;
	}

	public final void setText_off(String text_off) {
		this.text_off = text_off;
	}
}
