// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.util.BitVector;

public class ReadCoilsRequest extends ModbusRequest {

	private final int startOffset;
	private final int numberOfBits;

	public ReadCoilsRequest(int slaveId, int startOffset, int numberOfBits) {
		super(slaveId);
		this.startOffset = startOffset;
		this.numberOfBits = numberOfBits;
	}

	@Override
	public com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod() {
		return new com.ghgande.j2mod.modbus.msg.ReadCoilsRequest(startOffset, numberOfBits);
	}

	@Override
	public ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode) {
		if (answer == null) {
			return new ReadCoilsResponse(exceptionCode, null);
		}
		BitVector bits = ((com.ghgande.j2mod.modbus.msg.ReadCoilsResponse) answer).getCoils();
		boolean[] data = new boolean[bits.size()];
		for (int i = 0; i < data.length; i++) {
			data[i] = bits.getBit(i);
		}
		return new ReadCoilsResponse(0, data);
	}
}
