// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.sero.messaging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes frames to an output stream; the stream to read answers from is kept beside it.
 */
public class StreamTransport {

	protected final InputStream in;
	protected final OutputStream out;

	public StreamTransport(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	public void write(byte[] data) throws IOException {
		out.write(data);
		out.flush();
	}

	public void write(byte[] data, int len) throws IOException {
		out.write(data, 0, len);
		out.flush();
	}
}
