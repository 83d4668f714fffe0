/*
 * Payload with no bit width whose description is tagged as a toggle.
 */
package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class Payload_Toggle extends Payload {

	private String text_on = "n/a";
	private String text_off = "n/a";

	public Payload_Toggle(int id, int bitoffset, ObjectType t, String description) {
		// The bit size is fixed at 0 and " (Toggle)" is appended, so "Button" becomes "Button
		// (Toggle)".
		super(id, bitoffset, 0, t, description+" (Toggle)");
	}

	public final String getText_on() {
		return text_on;
	}

	public final String getText_off() {
		return text_off;
	}

}
