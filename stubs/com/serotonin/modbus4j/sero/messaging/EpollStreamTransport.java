// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.sero.messaging;

import com.serotonin.modbus4j.sero.epoll.InputStreamEPollWrapper;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Like StreamTransport, with the poller that watches the input stream kept beside it.
 */
public class EpollStreamTransport extends StreamTransport {

	private final InputStreamEPollWrapper epoll;

	public EpollStreamTransport(InputStream in, OutputStream out, InputStreamEPollWrapper epoll) {
		super(in, out);
		this.epoll = epoll;
	}
}
