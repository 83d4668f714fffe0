// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.npdu.ip;

public class IpNetworkBuilder {

	private String broadcastAddress = "255.255.255.255";
	private int networkPrefixLength = 24;
	private int port = IpNetwork.DEFAULT_PORT;
	private String localBindAddress = "0.0.0.0";

	public IpNetworkBuilder withBroadcast(String broadcastAddress, int networkPrefixLength) {
		this.broadcastAddress = broadcastAddress;
		this.networkPrefixLength = networkPrefixLength;
		return this;
	}

	public IpNetworkBuilder withPort(int port) {
		this.port = port;
		return this;
	}

	public IpNetworkBuilder withLocalBindAddress(String localBindAddress) {
		this.localBindAddress = localBindAddress;
		return this;
	}

	public IpNetwork build() {
		return new IpNetwork(broadcastAddress, networkPrefixLength, port, localBindAddress);
	}
}
