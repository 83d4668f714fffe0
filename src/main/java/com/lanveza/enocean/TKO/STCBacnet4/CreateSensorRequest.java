/*
 * Describes one sensor to create by hub ID, device ID, inbound and outbound profile strings and
 * two flags. The connector sends it under wrapper type 0 as JSON built from its accessors.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class CreateSensorRequest {
	
	private String hub_id;
	
	private String device_id;
	
	private String profile_in;
	
	private String profile_out;

	private boolean addressed;
	
	private boolean smartACK;
	
	/**
	 * Explicitly sets null and false, the same values Java gives by default, so this matches a
	 * bare new instance.
	 */
	public CreateSensorRequest() {
		hub_id = null;
		device_id = null;
		profile_in = null;
		profile_out = null;
		addressed = false;
		smartACK = false;
	}
	
	/**
	 * Delegates with smartACK forced to false, so callers that never mention it get an unset flag.
	 */
	public CreateSensorRequest(String hub_id, String device_id, String profile_in, String profile_out, boolean addressed) {
		this(hub_id, device_id, profile_in, profile_out, addressed, false);
	}
	
	public CreateSensorRequest(String hub_id, String device_id, String profile_in, String profile_out, boolean addressed, boolean smartACK) {
		this.hub_id = hub_id;
		this.device_id = device_id;
		this.profile_in = profile_in;
		this.profile_out = profile_out;
		this.addressed = addressed;
		this.smartACK = smartACK;
	}

	public String getHub_id() {
		return hub_id;
	}

	public void setHub_id(String hub_id) {
		this.hub_id = hub_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getProfile_in() {
		return profile_in;
	}

	public void setProfile_in(String profile_in) {
		this.profile_in = profile_in;
	}

	public String getProfile_out() {
		return profile_out;
	}

	public void setProfile_out(String profile_out) {
		this.profile_out = profile_out;
	}

	public boolean isAddressed() {
		return addressed;
	}

	public void setAddressed(boolean addressed) {
		this.addressed = addressed;
	}

	/**
	 * The is-getter yields the key "smartACK", with only the leading S lowercased.
	 */
	public boolean isSmartACK() {
		return smartACK;
	}

	public void setSmartACK(boolean smartACK) {
		this.smartACK = smartACK;
	}
	
}
