// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.procimg.Register;

public class ReadHoldingRegistersRequest extends ModbusRequest {

	private final int startOffset;
	private final int numberOfRegisters;

	public ReadHoldingRegistersRequest(int slaveId, int startOffset, int numberOfRegisters) {
		super(slaveId);
		this.startOffset = startOffset;
		this.numberOfRegisters = numberOfRegisters;
	}

	@Override
	public com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod() {
		return new com.ghgande.j2mod.modbus.msg.ReadMultipleRegistersRequest(startOffset, numberOfRegisters);
	}

	@Override
	public ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode) {
		if (answer == null) {
			return new ReadHoldingRegistersResponse(exceptionCode, null);
		}
		Register[] regs = ((com.ghgande.j2mod.modbus.msg.ReadMultipleRegistersResponse) answer).getRegisters();
		short[] data = new short[regs.length];
		for (int i = 0; i < data.length; i++) {
			data[i] = regs[i].toShort();
		}
		return new ReadHoldingRegistersResponse(0, data);
	}
}
