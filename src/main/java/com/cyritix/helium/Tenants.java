/*
 * Holds an array of records plus a pagination object, and addData appends another batch to the
 * array.
 */
package com.cyritix.helium;

import com.cyritix.ttn.TTNTools;

import garrotra.warp.WarpUtils;

/**
 * Tenants structure class.
 */
public class Tenants {
	private WarpUtils[] data;
	private TTNTools pagination;
	
    public final WarpUtils[] getData() { return this.data; }   
	public final TTNTools getPagination() { return this.pagination; }
	public final void addData( WarpUtils[] argData ) { 
		// Concatenates the arrays; for example, 2 held plus 3 new gives 5, with the new entries at
		// positions 2 to 4.
		var newdata = new WarpUtils[data.length + argData.length];
		int index = 0;
		for ( var i = 0;i<this.data.length;i++ ) {
			newdata[i] = data[i];
			index++;
		}
		for ( var i = 0;i<argData.length;i++ ) {
			newdata[index++] = argData[i];
		}	
		this.data = newdata;
	}
}
