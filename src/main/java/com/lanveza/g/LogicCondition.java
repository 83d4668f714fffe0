package com.lanveza.g;

/**
 * One condition of a logic block: the value of the point with the BACnet ID compared with a fixed
 * value. Comparison 0 is "=", 1 "!=", 2 ">", 3 "<". Binary points use 1.0 for true and 0.0 for
 * false, multi-state points an integer state.
 */
public class LogicCondition {

	private static final String[] COMPARISONS = {"=", "!=", ">", "<"};

	private int bacnetID;
	private int comparison;
	private Number value;

	public LogicCondition(int argBACnetID, int argComparison, float argValue) {
		bacnetID = argBACnetID;
		comparison = argComparison;
		value = argValue;
	}

	public LogicCondition(int argBACnetID, int argComparison, int argValue) {
		bacnetID = argBACnetID;
		comparison = argComparison;
		value = argValue;
	}

	@Override
	public String toString() {
		return bacnetID + " " + COMPARISONS[comparison] + " " + value;
	}
}
