package com.lanveza.g;

import java.util.Vector;

/**
 * An STC4 logic block: temperature inputs, a setpoint input, a temperature output and a setpoint
 * output, each a BACnet ID (0 when not chosen), with AND and OR conditions and the setpoints used
 * when the AND conditions, the OR conditions or both hold.
 */
public class LogicBlock {

	private String name = "";
	private Vector<Integer> tempInputs = new Vector<Integer>();
	private int setpointIn;
	private int tempOut;
	private int setpointOut;
	private Vector<LogicCondition> andConditions = new Vector<LogicCondition>();
	private Vector<LogicCondition> orConditions = new Vector<LogicCondition>();
	private float andSetpoint;
	private float orSetpoint;
	private float andOrSetpoint;

	public LogicBlock() {

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTempInputs(Vector<Integer> tempInputs) {
		this.tempInputs = tempInputs;
	}

	public Vector<Integer> getTempInputList() {
		return tempInputs;
	}

	/**
	 * The BACnet IDs of the temperature inputs, separated by commas.
	 */
	public String getTempInputs() {
		return join(tempInputs, ", ");
	}

	public int getSetpointIn() {
		return setpointIn;
	}

	public void setSetpointIn(int setpointIn) {
		this.setpointIn = setpointIn;
	}

	public int getTempOut() {
		return tempOut;
	}

	public void setTempOut(int tempOut) {
		this.tempOut = tempOut;
	}

	public int getSetpointOut() {
		return setpointOut;
	}

	public void setSetpointOut(int setpointOut) {
		this.setpointOut = setpointOut;
	}

	public void setAndConditions(Vector<LogicCondition> andConditions) {
		this.andConditions = andConditions;
	}

	public void addAndCondition(LogicCondition condition) {
		andConditions.add(condition);
	}

	public String getAndConditions() {
		return join(andConditions, " AND ");
	}

	public void setOrConditions(Vector<LogicCondition> orConditions) {
		this.orConditions = orConditions;
	}

	public void addOrCondition(LogicCondition condition) {
		orConditions.add(condition);
	}

	public String getOrConditions() {
		return join(orConditions, " OR ");
	}

	public float getAndSetpoint() {
		return andSetpoint;
	}

	public void setAndSetpoint(float andSetpoint) {
		this.andSetpoint = andSetpoint;
	}

	public float getOrSetpoint() {
		return orSetpoint;
	}

	public void setOrSetpoint(float orSetpoint) {
		this.orSetpoint = orSetpoint;
	}

	public float getAndOrSetpoint() {
		return andOrSetpoint;
	}

	public void setAndOrSetpoint(float andOrSetpoint) {
		this.andOrSetpoint = andOrSetpoint;
	}

	private static String join(Vector<?> argVector, String argSeparator) {
		String text = "";
		for (int i = 0; i < argVector.size(); i++) {
			if (i > 0) {
				text += argSeparator;
			}
			text += argVector.get(i);
		}
		return text;
	}
}
