package com.cyritix.helium;

import com.cyritix.ttn.TTNTools;

/**
 * Holds one page of device entries together with its pagination record.
 */
public class Devices {

	private TTNTools[] data;
	private TTNTools pagination;
	
	public final TTNTools[] getData() {
		return this.data;
	}
	
	public final TTNTools getPagination() {
		return this.pagination;
	}
	
	/**
	 * Builds a new array with the existing entries first, then argData in order, e.g. 3 + 2
	 * entries give 5.
	 */
	public final void addData(final TTNTools[] argData) {
		
		final TTNTools[] newdata = new TTNTools[this.data.length + argData.length];
		int index = 0;
		
		for(int i = 0; i < this.data.length; i++) {
			newdata[i] = this.data[i];
			index++;
		}
		
		for(int i = 0; i < argData.length; i++) {
			newdata[index++] = argData[i];
		}
		this.data = newdata;
	}
}
