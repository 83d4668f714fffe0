// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.serial;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A serial port that an RTU master talks through. Stop bits and parity use the jSerialComm codes.
 */
public interface SerialPortWrapper {

	void close() throws Exception;

	void open() throws Exception;

	InputStream getInputStream();

	OutputStream getOutputStream();

	int getBaudRate();

	int getStopBits();

	int getParity();

	int getDataBits();
}
