/*
 * Holds an outgoing message as an integer type code and a payload string, so a request object has
 * to be turned into text before it is wrapped. The constants give codes 0 to 6 for sensor and hub
 * requests. Codes 100 to 107 cover connection, configuration, control, custom name, LRN, update,
 * license and passthrough messages. Only CONFIG_MESSAGE, 101, has the same name and value as in
 * WrapperIN; passthrough is 107 here but 102 there.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class WrapperOUT {

	@JsonIgnore
	public static final int CREATE_SENSOR_REQUEST = 0;

	@JsonIgnore
	public static final int DELETE_SENSOR_REQUEST = 1;

	@JsonIgnore
	public static final int REQUEST_SENSOR_INTRO = 2;

	@JsonIgnore
	public static final int WRITE_DATA = 3;

	@JsonIgnore
	public static final int REQUEST_HUBS = 4;

  @JsonIgnore
  public static final int MULTIPLE_DELETE_SENSOR_REQUEST = 5;

  @JsonIgnore
  public static final int SENSOR_REPLACE_REQUEST = 6;

	@JsonIgnore
	public static final int CONNECTION_MESSAGE = 100;

	@JsonIgnore
	public static final int CONFIG_MESSAGE = 101;

  @JsonIgnore
  public static final int CONTROL_MESSAGE = 102;

  @JsonIgnore
  public static final int CUSTOM_NAME_MESSAGE = 103;

  @JsonIgnore
  public static final int SEND_LRN_TO_SENSOR_MESSAGE = 104;

	@JsonIgnore
	public static final int UPDATE_MESSAGE = 105;

  @JsonIgnore
  public static final int LICENSE_MESSAGE = 106;

  @JsonIgnore
  public static final int PASSTHROUGH_MESSAGE = 107;

	private int type;
	private String payload;

	public WrapperOUT() {

	}

	public WrapperOUT(int argType, String argPayload) {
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
