// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

public class ReadInputRegistersResponse extends ModbusResponse {

	private final short[] data;

	ReadInputRegistersResponse(int exceptionCode, short[] data) {
		super(exceptionCode);
		this.data = data;
	}

	public short[] getShortData() {
		return data;
	}
}
