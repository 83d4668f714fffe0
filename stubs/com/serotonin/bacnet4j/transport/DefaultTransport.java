// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.transport;

import com.serotonin.bacnet4j.npdu.ip.IpNetwork;

/**
 * Carries a local device's messages over one network.
 */
public class DefaultTransport {

	private final IpNetwork network;

	public DefaultTransport(IpNetwork network) {
		this.network = network;
	}

	public IpNetwork getNetwork() {
		return network;
	}
}
