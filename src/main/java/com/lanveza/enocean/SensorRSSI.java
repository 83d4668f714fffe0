/*
 * Copy of a sensor that carries a caller-supplied array of RSSI values; getRSSI returns 0 for any
 * index of 10 or more.
 */
package com.lanveza.enocean;

public final class SensorRSSI extends Sensor{

	private static final long serialVersionUID = -4302073397183621328L;
	
	private int[] rssiArray = new int[10];
	
	public SensorRSSI(Sensor argSensor, int[] argRSSIArray){
		super(argSensor);
		this.rssiArray = argRSSIArray;
	}
	
	public final int getRSSI(int argIndex){
		if (argIndex < 10)return rssiArray[argIndex];
		else return 0;
	}

}
