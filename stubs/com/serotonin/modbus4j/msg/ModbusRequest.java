// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

/**
 * A request to one slave; it builds the same request for j2mod and reads j2mod's answer into its
 * own response type.
 */
public abstract class ModbusRequest {

	private final int slaveId;

	protected ModbusRequest(int slaveId) {
		this.slaveId = slaveId;
	}

	public int getSlaveId() {
		return slaveId;
	}

	public abstract com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod();

	/**
	 * The response to this request: from j2mod's answer, or, when the slave answered with an
	 * exception, holding that exception code (answer is then null).
	 */
	public abstract ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode);
}
