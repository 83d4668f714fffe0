/*
 * Carries a connect or disconnect notice made of a flag, three key values and an airConfigID,
 * which the connector wraps under type 100.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class ConnectionControlMessage {

	private boolean connect = false;
	private int key1;
	private int key2;
	private int key3;
	private long airConfigID;
	
	public ConnectionControlMessage() {
		
	}
	
	/**
	 * Connect form: sets connect to true and keeps the given keys. The connector passes its config
	 * keys and AirConfig.getChipID().
	 */
	public ConnectionControlMessage(int key1, int key2, int key3, long airConfigID) {
		connect = true;
		this.key1 = key1;
		this.key2 = key2;
		this.key3 = key3;
		this.airConfigID = airConfigID;
	}
	
	/**
	 * Disconnect form: sets connect to false and zeroes every key, so only the ID carries
	 * information.
	 */
	public ConnectionControlMessage(long airConfigID) {
		connect = false;
		this.key1 = 0;
		this.key2 = 0;
		this.key3 = 0;
		this.airConfigID = airConfigID;
	}
	
	public boolean isConnect() {
		return connect;
	}

	public void setConnect(boolean connect) {
		this.connect = connect;
	}

	public int getKey1() {
		return key1;
	}

	public void setKey1(int key1) {
		this.key1 = key1;
	}

	public int getKey2() {
		return key2;
	}

	public void setKey2(int key2) {
		this.key2 = key2;
	}

	public int getKey3() {
		return key3;
	}

	public void setKey3(int key3) {
		this.key3 = key3;
	}

	public long getAirConfigID() {
		return airConfigID;
	}

	public void setAirConfigID(long airConfigID) {
		this.airConfigID = airConfigID;
	}
	
}
