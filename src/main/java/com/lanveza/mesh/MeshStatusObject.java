package com.lanveza.mesh;

import java.io.Serializable;

/**
 * Link statistics for one AP. The status window shows each object as nine table rows, the last one
 * blank.
 */
public final class MeshStatusObject implements Serializable {
	
	private static final long serialVersionUID = -6367485659836604045L;
	
	/**
	 * Must not be null when shown: the status window upper-cases it before looking up the AP's
	 * EnoceanID.
	 */
	private String macAddress = "";
	private long txPackets = 0L;
	private long txRetries = 0L;
	private long txFailed = 0L;
	/**
	 * Shown with a " dBm" suffix in the status window.
	 */
	private int avgSignal = 0;
	/**
	 * These three values are shown with an " MBit/s" or " Mbps" suffix.
	 */
	private double txBitrate = 0.0;
	private double rxBitrate = 0.0;
	private double exThroughp = 0.0;
	
	/**
	 * Constructor
	 */
	public MeshStatusObject(String argMac, long argTxPackets, long argTxRetries, long argTxFailed,
							int argAvgSignal, double argTxBitrate, double argRxBitrate, double argExThroughP) {
		macAddress = argMac;
		txPackets = argTxPackets;
		txRetries = argTxRetries;
		txFailed = argTxFailed;
		avgSignal = argAvgSignal;
		txBitrate = argTxBitrate;
		rxBitrate = argRxBitrate;
		exThroughp = argExThroughP;
	}
	
	/**
	 * Getter for the MAC adress 
	 * @return MAC adress
	 */
	public final String getMacAddress(){
		return macAddress;
	}
	
	
	/**
	 * Getter for TX Packets
	 */
	public final long getTxPackets(){
		return txPackets;
	}
	
	
	/**
	 * Getter for TX retries
	 */
	public final long getTxRetries(){
		return txRetries;
	}
	
	/**
	 * Getter for failed TX 
	 */
	public final long getTxFailed(){
		return txFailed;
	}
	
	/**
	 * Getter for Average signal
	 */
	public final int getAvgSignal(){
		return avgSignal;
	}
	
	
	/**
	 * Getter for TX-Bitrate
	 */
	public final double getTxBitrate(){
		return txBitrate;
	}
	
	
	/**
	 * Getter for RX-Bitrate
	 */
	public final double getRxBitrate(){
		return rxBitrate;
	}
	
	/**
	 * Getter for Expected Throughput
	 */
	public final double getExThroughp(){
		return exThroughp;
	}
}
