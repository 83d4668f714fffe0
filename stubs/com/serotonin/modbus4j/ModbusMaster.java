// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j;

import com.ghgande.j2mod.modbus.ModbusException;
import com.ghgande.j2mod.modbus.ModbusSlaveException;
import com.ghgande.j2mod.modbus.io.ModbusSerialTransaction;
import com.ghgande.j2mod.modbus.io.ModbusTCPTransaction;
import com.ghgande.j2mod.modbus.io.ModbusTransaction;
import com.ghgande.j2mod.modbus.net.TCPMasterConnection;
import com.serotonin.modbus4j.locator.BaseLocator;
import com.serotonin.modbus4j.msg.ModbusRequest;
import com.serotonin.modbus4j.msg.ModbusResponse;
import com.serotonin.modbus4j.serial.SerialPortWrapper;
import com.serotonin.modbus4j.serial.SerialPortWrapperConnection;

import java.net.InetAddress;
import java.util.Map;

/**
 * A Modbus master, RTU over a serial port or TCP. Every request goes out as a j2mod transaction;
 * an exception answer from the slave comes back as a response whose isException() is true.
 */
public class ModbusMaster {

	private interface Link {
		void open() throws Exception;

		ModbusTransaction transaction();

		void close();
	}

	private final Link link;

	private ModbusMaster(Link link) {
		this.link = link;
	}

	/** A master that talks RTU through the given port; init() opens it. */
	public static ModbusMaster createRtuMaster(final SerialPortWrapper port) {
		final SerialPortWrapperConnection connection = new SerialPortWrapperConnection(port);
		return new ModbusMaster(new Link() {
			@Override
			public void open() throws Exception {
				connection.open();
			}

			@Override
			public ModbusTransaction transaction() {
				return new ModbusSerialTransaction(connection);
			}

			@Override
			public void close() {
				connection.close();
			}
		});
	}

	/** A master that talks Modbus TCP to host:port; init() connects. */
	public static ModbusMaster createTcpMaster(String host, int port) throws Exception {
		final TCPMasterConnection connection = new TCPMasterConnection(InetAddress.getByName(host));
		connection.setPort(port);
		return new ModbusMaster(new Link() {
			@Override
			public void open() throws Exception {
				connection.connect();
			}

			@Override
			public ModbusTransaction transaction() {
				return new ModbusTCPTransaction(connection);
			}

			@Override
			public void close() {
				connection.close();
			}
		});
	}

	public void init() throws Exception {
		link.open();
	}

	public void destroy() {
		link.close();
	}

	public synchronized ModbusResponse send(ModbusRequest request) throws ModbusException {
		com.ghgande.j2mod.modbus.msg.ModbusRequest j2request = request.toJ2mod();
		j2request.setUnitID(request.getSlaveId());
		ModbusTransaction transaction = link.transaction();
		transaction.setRequest(j2request);
		try {
			transaction.execute();
		} catch (ModbusSlaveException e) {
			return request.toResponse(null, e.getType());
		}
		return request.toResponse(transaction.getResponse(), 0);
	}

	public <K> BatchResults<K> send(BatchRead<K> batch) throws Exception {
		BatchResults<K> results = new BatchResults<K>();
		for (Map.Entry<K, BaseLocator<?>> e : batch.getLocators().entrySet()) {
			results.addResult(e.getKey(), e.getValue().read(this));
		}
		return results;
	}

	public <T> T getValue(BaseLocator<T> locator) throws Exception {
		return locator.read(this);
	}

	public void setValue(BaseLocator<?> locator, Object value) throws Exception {
		locator.write(this, value);
	}
}
