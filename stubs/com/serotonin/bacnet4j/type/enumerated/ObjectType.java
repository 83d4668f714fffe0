// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.type.enumerated;

/**
 * A BACnet object type, numbered as in the BACnet standard.
 */
public class ObjectType {

	private static final String[] NAMES = { "analog-input", "analog-output", "analog-value", "binary-input",
			"binary-output", "binary-value", "calendar", "command", "device", "event-enrollment", "file", "group",
			"loop", "multi-state-input", "multi-state-output", "notification-class", "program", "schedule",
			"averaging", "multi-state-value", "trend-log", "life-safety-point", "life-safety-zone", "accumulator",
			"pulse-converter", "event-log", "global-group", "trend-log-multiple", "load-control", "structured-view",
			"access-door" };

	public static final ObjectType analogInput = new ObjectType(0);
	public static final ObjectType analogOutput = new ObjectType(1);
	public static final ObjectType binaryInput = new ObjectType(3);
	public static final ObjectType binaryOutput = new ObjectType(4);
	public static final ObjectType multiStateInput = new ObjectType(13);
	public static final ObjectType multiStateOutput = new ObjectType(14);
	public static final ObjectType accessDoor = new ObjectType(30);

	private final int value;

	public ObjectType(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}

	@Override
	public String toString() {
		if (value >= 0 && value < NAMES.length) {
			return NAMES[value];
		}
		return Integer.toString(value);
	}
}
