/*
 * Pairs a text label with an index and a from/to range.
 */
package com.lanveza.stcbacnet.payload;

public final class Enumeration {

	private int index = 1;
	private int from = 0;
	private int to = 0;
	private String text = "n/a";
	
	public Enumeration(int argIndex, int argFrom, int argTo, String argTxt) {
		// The index is stored one higher, so argIndex 0 becomes 1.
		this.index = argIndex+1;
		this.from = argFrom;
		this.to = argTo;
		this.text = argTxt;
	}
	
	public final String getText() {
		return this.text;
	}
}
