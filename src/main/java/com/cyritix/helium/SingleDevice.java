package com.cyritix.helium;

import com.cyritix.ttn.TTNTools;

/**
 * Holds a single device object.
 */
public class SingleDevice {
	/**
	 * Returned as stored by getData; this class has no setter.
	 */
	private TTNTools data;

	public final TTNTools getData() { return this.data; }
}
