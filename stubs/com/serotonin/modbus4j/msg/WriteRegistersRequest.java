// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.msg.WriteMultipleRegistersRequest;
import com.ghgande.j2mod.modbus.procimg.Register;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;

public class WriteRegistersRequest extends ModbusRequest {

	private final int startOffset;
	private final short[] values;

	public WriteRegistersRequest(int slaveId, int startOffset, short[] values) {
		super(slaveId);
		this.startOffset = startOffset;
		this.values = values;
	}

	@Override
	public com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod() {
		Register[] regs = new Register[values.length];
		for (int i = 0; i < values.length; i++) {
			regs[i] = new SimpleRegister(values[i] & 0xFFFF);
		}
		return new WriteMultipleRegistersRequest(startOffset, regs);
	}

	@Override
	public ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode) {
		return new WriteRegistersResponse(exceptionCode);
	}
}
