package com.lanveza.mesh;

/**
 * Pairs one E-Box EnoceanID with its MAC address; neither value changes after construction.
 */
public final class EBoxID_MACAddr {

	private String macAddress = null;
	private long enoceanID= 0L;
	
	/**
	 * Constructor
	 */
	public EBoxID_MACAddr(long eoID, String macAddr) {
		macAddress = macAddr;
		enoceanID = eoID;
	}
	
	/**
	 * Getter for the MAC address part of this object
	 */
	public final String getMacAddress() {
		return macAddress;
	}
	
	/**
	 * Getter for the EnoceanID part of this object
	 */
	public final long getEnoceanID() {
		return enoceanID;
	}
	
}
