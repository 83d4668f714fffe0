// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.locator;

import com.serotonin.modbus4j.ModbusMaster;
import com.serotonin.modbus4j.msg.ModbusResponse;

import java.io.IOException;

/**
 * Where a value lies on a slave (slave ID, data table, offset) and how it is read and written.
 */
public abstract class BaseLocator<T> {

	protected final int slaveId;
	protected final int range;
	protected final int offset;

	protected BaseLocator(int slaveId, int range, int offset) {
		this.slaveId = slaveId;
		this.range = range;
		this.offset = offset;
	}

	public abstract T read(ModbusMaster master) throws Exception;

	public abstract void write(ModbusMaster master, Object value) throws Exception;

	/** The response itself, or an IOException with the slave's exception message. */
	protected static <R extends ModbusResponse> R checked(R response) throws IOException {
		if (response.isException()) {
			throw new IOException(response.getExceptionMessage());
		}
		return response;
	}
}
