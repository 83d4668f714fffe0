// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.type.primitive;

/**
 * A BACnet character string value.
 */
public class CharacterString {

	private final String value;

	public CharacterString(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
