// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.serial;

import com.ghgande.j2mod.modbus.Modbus;
import com.ghgande.j2mod.modbus.io.AbstractModbusTransport;
import com.ghgande.j2mod.modbus.io.ModbusRTUTransport;
import com.ghgande.j2mod.modbus.net.AbstractSerialConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;

/**
 * Lets j2mod's RTU transport use a SerialPortWrapper's streams as its serial port.
 */
public class SerialPortWrapperConnection extends AbstractSerialConnection {

	private final SerialPortWrapper port;
	private final ModbusRTUTransport transport = new ModbusRTUTransport();
	private InputStream in;
	private OutputStream out;
	private int timeout = Modbus.DEFAULT_TIMEOUT;
	private boolean open;

	public SerialPortWrapperConnection(SerialPortWrapper port) {
		this.port = port;
	}

	@Override
	public void open() throws IOException {
		try {
			port.open();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
		in = port.getInputStream();
		out = port.getOutputStream();
		transport.setCommPort(this);
		open = true;
	}

	@Override
	public AbstractModbusTransport getModbusTransport() {
		return transport;
	}

	/** Waits up to the timeout for len bytes; returns how many came. */
	@Override
	public int readBytes(byte[] buffer, int len) {
		int count = 0;
		long deadline = System.currentTimeMillis() + timeout;
		try {
			while (count < len) {
				int available = in.available();
				if (available > 0) {
					count += in.read(buffer, count, Math.min(available, len - count));
				} else if (System.currentTimeMillis() > deadline) {
					break;
				} else {
					Thread.sleep(1);
				}
			}
		} catch (IOException e) {
			return -1;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return count;
	}

	@Override
	public int writeBytes(byte[] buffer, int len) {
		try {
			out.write(buffer, 0, len);
			out.flush();
			return len;
		} catch (IOException e) {
			return -1;
		}
	}

	@Override
	public int bytesAvailable() {
		try {
			return in.available();
		} catch (IOException e) {
			return -1;
		}
	}

	@Override
	public void close() {
		open = false;
		try {
			port.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getBaudRate() {
		return port.getBaudRate();
	}

	@Override
	public int getNumDataBits() {
		return port.getDataBits();
	}

	@Override
	public int getNumStopBits() {
		return port.getStopBits();
	}

	@Override
	public int getParity() {
		return port.getParity();
	}

	@Override
	public String getPortName() {
		return port.toString();
	}

	@Override
	public String getDescriptivePortName() {
		return port.toString();
	}

	/**
	 * Only the read timeout is kept, as the deadline for readBytes; the mode and write timeout are
	 * ignored, unlike j2mod's SerialConnection, which passes all three to its jSerialComm port.
	 */
	@Override
	public void setComPortTimeouts(int mode, int readTimeout, int writeTimeout) {
		timeout = readTimeout;
	}

	@Override
	public boolean isOpen() {
		return open;
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Always empty here, whereas j2mod's SerialConnection lists the system's serial port names.
	 */
	@Override
	public Set<String> getCommPorts() {
		return Collections.emptySet();
	}
}
