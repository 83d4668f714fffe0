/*
 * Holds an incoming message as an integer type code and a payload string. The constants list the
 * known codes: 0 to 4, 101 and 102. Codes are not shared with WrapperOUT: 102 means passthrough
 * here but control there.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class WrapperIN {

	@JsonIgnore
	public static final int STATION_INTRO_OBJECT = 0;

	@JsonIgnore
	public static final int SENSOR_INTRO_OBJECT = 1;

	@JsonIgnore
	public static final int DATA_OBJECT = 2;

	@JsonIgnore
	public static final int MESSAGE = 3;

	@JsonIgnore
	public static final int HUBS_INTRO_OBJECT = 4;

	@JsonIgnore
	public static final int CONFIG_MESSAGE = 101;

  @JsonIgnore
  public static final int PASSTHROUGH_MESSAGE = 102;

	private int type;
	private String payload;

	public WrapperIN() {

	}

	public WrapperIN(int argType, String argPayload) {
		type = argType;
		payload = argPayload;
	}


	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

}
