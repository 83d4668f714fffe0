// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j;

import java.net.InetSocketAddress;

/**
 * A device that answered a Who-Is, with the address it answered from.
 */
public class RemoteDevice {

	private final int instanceNumber;
	private final InetSocketAddress address;
	private String modelName;

	RemoteDevice(int instanceNumber, InetSocketAddress address) {
		this.instanceNumber = instanceNumber;
		this.address = address;
	}

	public int getInstanceNumber() {
		return instanceNumber;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	/** Read from the device before its I-Am is handed to the listeners. */
	public String getModelName() {
		return modelName;
	}

	void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
