/*
 * Point that adds an on label and an off label to the name, description, BACnet ID and value
 * passed to Point; the six-argument constructor forwards those four and stores both labels.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class Point_BinaryOutput extends Point {
	private String on_name;
	private String off_name;

	public Point_BinaryOutput() {
		super();
	}

	public Point_BinaryOutput(String argName, String argDescription, String argBACNetID, String argOnName, String argOffName, String argValue) {

		super(argName, argDescription, argBACNetID, argValue);
		on_name = argOnName;
		off_name = argOffName;
	}

	public String getOnName() {
		return on_name;
	}

	public void setOnName(String on_name) {
		this.on_name = on_name;
	}

	public String getOffName() {
		return off_name;
	}

	public void setOffName(String off_name) {
		this.off_name = off_name;
	}
}
