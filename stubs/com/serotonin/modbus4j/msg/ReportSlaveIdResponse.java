// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

public class ReportSlaveIdResponse extends ModbusResponse {

	private final byte[] data;

	ReportSlaveIdResponse(int exceptionCode, byte[] data) {
		super(exceptionCode);
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
