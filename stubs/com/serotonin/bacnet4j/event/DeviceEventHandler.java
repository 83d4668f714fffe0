// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.event;

import com.serotonin.bacnet4j.RemoteDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the events of a local device to its listeners; what a listener throws goes back to it as
 * listenerException.
 */
public class DeviceEventHandler {

	private final List<DeviceEventAdapter> listeners = new CopyOnWriteArrayList<DeviceEventAdapter>();

	public void addListener(DeviceEventAdapter l) {
		listeners.add(l);
	}

	public void fireIAmReceived(RemoteDevice d) {
		for (DeviceEventAdapter l : listeners) {
			try {
				l.iAmReceived(d);
			} catch (Throwable e) {
				l.listenerException(e);
			}
		}
	}

	public void fireListenerException(Throwable e) {
		for (DeviceEventAdapter l : listeners) {
			l.listenerException(e);
		}
	}
}
