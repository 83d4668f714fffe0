package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Control command to the STC4: 0 reboot, 1 factory reset, 2 new base ID (value holds the decimal
 * ID), 3 radio passthrough on, 4 radio passthrough off.
 */
public class ControlMessage {
	private int control;
	private String value;

	public ControlMessage() {

	}

	public ControlMessage(int argControl) {
		control = argControl;
	}

	public ControlMessage(int argControl, String argValue) {
		control = argControl;
		value = argValue;
	}

	public int getControl() {
		return control;
	}

	public void setControl(int control) {
		this.control = control;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
