// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.event;

import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.RemoteObject;

/**
 * Receives the events of a local device; each method does nothing until overridden.
 */
public class DeviceEventAdapter {

	public void listenerException(Throwable e) {
	}

	public void iAmReceived(RemoteDevice d) {
	}

	public void iHaveReceived(RemoteDevice d, RemoteObject o) {
	}
}
