// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

public class ReadExceptionStatusRequest extends ModbusRequest {

	public ReadExceptionStatusRequest(int slaveId) {
		super(slaveId);
	}

	@Override
	public com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod() {
		return new com.ghgande.j2mod.modbus.msg.ReadExceptionStatusRequest();
	}

	@Override
	public ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode) {
		if (answer == null) {
			return new ReadExceptionStatusResponse(exceptionCode, (byte) 0);
		}
		return new ReadExceptionStatusResponse(0,
				(byte) ((com.ghgande.j2mod.modbus.msg.ReadExceptionStatusResponse) answer).getStatus());
	}
}
