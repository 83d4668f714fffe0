/*
 * Holds a request for sensor intros, with an optional hub ID and device ID. The output dialog
 * sends one built with the empty constructor, which leaves both null.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class SensorIntroRequest {
	
	private String hub_id;
	private String device_id;
	
	public SensorIntroRequest() {
		
	}
	
	public SensorIntroRequest(String argDeviceID) {
		device_id = argDeviceID;
	}

	public String getHub_id() {
		return hub_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setHub_id(String hub_id) {
		this.hub_id = hub_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}


	

}
