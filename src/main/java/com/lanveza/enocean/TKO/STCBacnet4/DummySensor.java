package com.lanveza.enocean.TKO.STCBacnet4;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * One entry of the STC4's dummy-sensor list: an input or output of the given profile, with a
 * custom text shown while waiting for the sensor.
 */
public class DummySensor implements Serializable {
	private static final long serialVersionUID = 1L;

	@Element(name = "Output")
	private boolean output;

	@Element(name = "Profile", required = false)
	private String profile;

	@Element(name = "Text", required = false)
	private String text;

	public DummySensor() {

	}

	public DummySensor(boolean argOutput, String argProfile, String argText) {
		output = argOutput;
		profile = argProfile;
		text = argText;
	}

	public boolean isOutput() {
		return output;
	}

	public String getProfile() {
		return profile;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
