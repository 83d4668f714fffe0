// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

public class ReadDiscreteInputsResponse extends ModbusResponse {

	private final boolean[] data;

	ReadDiscreteInputsResponse(int exceptionCode, boolean[] data) {
		super(exceptionCode);
		this.data = data;
	}

	public boolean[] getBooleanData() {
		return data;
	}
}
