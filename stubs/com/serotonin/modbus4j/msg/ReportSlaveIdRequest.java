// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.msg.ReportSlaveIDRequest;
import com.ghgande.j2mod.modbus.msg.ReportSlaveIDResponse;

public class ReportSlaveIdRequest extends ModbusRequest {

	public ReportSlaveIdRequest(int slaveId) {
		super(slaveId);
	}

	@Override
	public com.ghgande.j2mod.modbus.msg.ModbusRequest toJ2mod() {
		return new ReportSlaveIDRequest();
	}

	/** The report as sent: slave ID byte, run indicator (0xFF on), then the device's own data. */
	@Override
	public ModbusResponse toResponse(com.ghgande.j2mod.modbus.msg.ModbusResponse answer, int exceptionCode) {
		if (answer == null) {
			return new ReportSlaveIdResponse(exceptionCode, null);
		}
		ReportSlaveIDResponse report = (ReportSlaveIDResponse) answer;
		byte[] extra = report.getData();
		byte[] data = new byte[extra.length + 2];
		data[0] = (byte) report.getSlaveID();
		data[1] = (byte) (report.getStatus() ? 0xFF : 0x00);
		System.arraycopy(extra, 0, data, 2, extra.length);
		return new ReportSlaveIdResponse(0, data);
	}
}
