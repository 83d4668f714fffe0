// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.msg.WriteSingleRegisterRequest;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;

public class WriteRegisterRequest extends ModbusRequest {

	private final int writeOffset;
	private final int writeValue;

	public WriteRegisterRequest(int slaveId, int writeOffset, int writeValue) {
		super(slaveId);
		this.writeOffset = writeOffset;
		this.writeValue = writeValue;
	}

	@Override
	public com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod() {
		return new WriteSingleRegisterRequest(writeOffset, new SimpleRegister(writeValue));
	}

	@Override
	public ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode) {
		return new WriteRegisterResponse(exceptionCode);
	}
}
