// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.msg.WriteMultipleCoilsRequest;
import com.ghgande.j2mod.modbus.util.BitVector;

public class WriteCoilsRequest extends ModbusRequest {

	private final int startOffset;
	private final boolean[] values;

	public WriteCoilsRequest(int slaveId, int startOffset, boolean[] values) {
		super(slaveId);
		this.startOffset = startOffset;
		this.values = values;
	}

	@Override
	public com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod() {
		BitVector bits = new BitVector(values.length);
		for (int i = 0; i < values.length; i++) {
			bits.setBit(i, values[i]);
		}
		return new WriteMultipleCoilsRequest(startOffset, bits);
	}

	@Override
	public ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode) {
		return new WriteCoilsResponse(exceptionCode);
	}
}
