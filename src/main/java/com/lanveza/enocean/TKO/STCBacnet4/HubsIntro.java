/*
 * Holds the hub ID list that the connector reads from type 4 messages and passes to addHubs.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import java.util.Vector;

public class HubsIntro {

	private Vector<String> hub_ids;
	
	public HubsIntro() {

	}

	public Vector<String> getHub_ids() {
		return hub_ids;
	}

	public void setHub_ids(Vector<String> hub_ids) {
		this.hub_ids = hub_ids;
	}
	
}
