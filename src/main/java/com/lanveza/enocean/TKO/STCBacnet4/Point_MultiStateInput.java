/*
 * Point that also holds a Vector of state names; the full constructor passes name, description,
 * BACnet ID and value to Point and keeps the given Vector itself, not a copy.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import java.util.Vector;

public class Point_MultiStateInput extends Point {
	private Vector<String> states = new Vector<String>();

	public Point_MultiStateInput() {
		super();
	}

	public Point_MultiStateInput(String argName, String argDescription, String argBACNetID, Vector<String> argStates, String argValue) {

		super(argName, argDescription, argBACNetID, argValue);
		states = argStates;
	}

	public Vector<String> getStates() {
		return states;
	}

	public void setStates(Vector<String> states) {
		this.states = states;
	}
}
