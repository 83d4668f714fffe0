// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;

public final class RequestUtils {

	private RequestUtils() {
	}

	/**
	 * Reads one property of a remote device's device object (ReadProperty); waits for the answer.
	 */
	public static Object getProperty(LocalDevice localDevice, RemoteDevice d, PropertyIdentifier pid)
			throws Exception {
		return localDevice.readProperty(d, pid);
	}
}
