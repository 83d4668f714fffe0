// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.ModbusSlaveException;

/**
 * A slave's answer; an exception answer carries the Modbus exception code instead of data.
 */
public abstract class ModbusResponse {

	private final int exceptionCode;

	protected ModbusResponse(int exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

	public boolean isException() {
		return exceptionCode != 0;
	}

	public String getExceptionMessage() {
		return ModbusSlaveException.getMessage(exceptionCode);
	}
}
