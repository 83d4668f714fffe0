/*
 * Copy of a sensor, made through the copy constructor, that also carries an error text for
 * getErrorString.
 */
package com.lanveza.enocean;

public final class SensorERROR extends Sensor{

	private static final long serialVersionUID = -4302073397183621328L;
	
	private String errorString;
	
	public SensorERROR(Sensor argSensor, String argError){
		super(argSensor);
		this.errorString = argError;
	}
	
	public final String getErrorString(){
		return this.errorString;
	}

}
