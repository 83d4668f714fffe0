// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.type.enumerated;

/**
 * A BACnet property identifier, numbered as in the BACnet standard.
 */
public class PropertyIdentifier {

	public static final PropertyIdentifier firmwareRevision = new PropertyIdentifier(44);
	public static final PropertyIdentifier modelName = new PropertyIdentifier(70);
	public static final PropertyIdentifier serialNumber = new PropertyIdentifier(372);
	public static final PropertyIdentifier ipAddress = new PropertyIdentifier(400);

	private final int value;

	public PropertyIdentifier(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}
}
