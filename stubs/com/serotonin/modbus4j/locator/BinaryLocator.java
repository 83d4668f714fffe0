// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.locator;

import com.serotonin.modbus4j.ModbusMaster;
import com.serotonin.modbus4j.code.RegisterRange;
import com.serotonin.modbus4j.msg.ReadCoilsRequest;
import com.serotonin.modbus4j.msg.ReadCoilsResponse;
import com.serotonin.modbus4j.msg.ReadDiscreteInputsRequest;
import com.serotonin.modbus4j.msg.ReadDiscreteInputsResponse;
import com.serotonin.modbus4j.msg.WriteCoilRequest;
import com.serotonin.modbus4j.msg.WriteCoilResponse;

/**
 * One coil or discrete input: the one at offset + bit.
 */
public class BinaryLocator extends BaseLocator<Boolean> {

	private final int bit;

	public BinaryLocator(int slaveId, int range, int offset, int bit) {
		super(slaveId, range, offset);
		this.bit = bit;
	}

	@Override
	public Boolean read(ModbusMaster master) throws Exception {
		if (range == RegisterRange.COIL_STATUS) {
			return checked((ReadCoilsResponse) master.send(new ReadCoilsRequest(slaveId, offset + bit, 1)))
					.getBooleanData()[0];
		}
		if (range == RegisterRange.INPUT_STATUS) {
			return checked((ReadDiscreteInputsResponse) master.send(new ReadDiscreteInputsRequest(slaveId, offset + bit, 1)))
					.getBooleanData()[0];
		}
		throw new IllegalArgumentException("Not a binary range: " + range);
	}

	@Override
	public void write(ModbusMaster master, Object value) throws Exception {
		if (range != RegisterRange.COIL_STATUS) {
			throw new IllegalArgumentException("Only coils can be written, not range " + range);
		}
		checked((WriteCoilResponse) master.send(new WriteCoilRequest(slaveId, offset + bit, (Boolean) value)));
	}
}
