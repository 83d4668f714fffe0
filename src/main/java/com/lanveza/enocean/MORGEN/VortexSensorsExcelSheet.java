/*
 * Groups the identifiers of one sheet with the list of VortexSensor rows it describes. The
 * constructor stores every value and the getters hand them back unchanged.
 */
package com.lanveza.enocean.MORGEN;

import java.util.Vector;

//####################  Public Class VortexSensorsExcelSheet  ################
public final class VortexSensorsExcelSheet {


	private String chipID;
	private String baseID;
	private String loraID;
	private String key;
	private String appEUI;
	private Vector<VortexSensor> sensorList;


	//#########################  Public Methods #############################
	public VortexSensorsExcelSheet(String argChipID, String argBaseID, String argLoraID, String argKey, String argAppEUI, Vector<VortexSensor> argSensorList) {
		this.chipID = argChipID;
		this.baseID = argBaseID;
		this.loraID = argLoraID;
		this.appEUI = argAppEUI;
		this.key = argKey;
		// The Vector passed in is kept as the same object, and getSensorList returns it. Additions
		// or removals made by any holder are therefore seen by all of them.
		this.sensorList = argSensorList;
	}

	public final String getChipID() {
		return this.chipID;
	}

	public final String getBaseID() {
		return this.baseID;
	}

	public final Vector<VortexSensor> getSensorList() {
		return this.sensorList;
	}

	public final String getLoraID() {
		return this.loraID;
	}	

	public final String getKey() {
		return this.key;
	}	

}
