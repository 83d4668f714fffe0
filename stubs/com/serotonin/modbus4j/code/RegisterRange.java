// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.code;

/**
 * The four Modbus data tables.
 */
public final class RegisterRange {

	public static final int COIL_STATUS = 1;
	public static final int INPUT_STATUS = 2;
	public static final int HOLDING_REGISTER = 3;
	public static final int INPUT_REGISTER = 4;

	private RegisterRange() {
	}
}
