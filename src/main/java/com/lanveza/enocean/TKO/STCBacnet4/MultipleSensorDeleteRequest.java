/*
 * Carries two ID lists for a bulk delete, sent by the connector under wrapper type 5. The
 * constructor and setters keep the given Vector objects, so later changes by the caller show up in
 * what gets serialized.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import java.util.Vector;

public class MultipleSensorDeleteRequest {
	
	private Vector<String> device_ids;
	
	private Vector<String> destination_ids;
	
	public MultipleSensorDeleteRequest() {
	}
	
	public MultipleSensorDeleteRequest(Vector<String> device_ids, Vector<String> destination_ids) {
		this.device_ids = device_ids;	
		this.destination_ids = destination_ids;

	}

	public Vector<String> getDevice_ids() {
		return device_ids;
	}

	public void setDevice_ids(Vector<String> device_ids) {
		this.device_ids = device_ids;
	}

	public Vector<String> getDestination_ids() {
		return destination_ids;
	}

	public void setDestination_ids(Vector<String> destination_ids) {
		this.destination_ids = destination_ids;
	}

}
