// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

public class WriteCoilRequest extends ModbusRequest {

	private final int writeOffset;
	private final boolean writeValue;

	public WriteCoilRequest(int slaveId, int writeOffset, boolean writeValue) {
		super(slaveId);
		this.writeOffset = writeOffset;
		this.writeValue = writeValue;
	}

	@Override
	public com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod() {
		return new com.ghgande.j2mod.modbus.msg.WriteCoilRequest(writeOffset, writeValue);
	}

	@Override
	public ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode) {
		return new WriteCoilResponse(exceptionCode);
	}
}
