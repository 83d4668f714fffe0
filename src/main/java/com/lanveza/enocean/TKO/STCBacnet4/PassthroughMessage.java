package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * A radio telegram passed through the STC4, as hex text.
 */
public class PassthroughMessage {
	private String message;

	public PassthroughMessage() {

	}

	public PassthroughMessage(String argMessage) {
		message = argMessage;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
