/*
 * Sensor subclass that adds nothing beyond its own type and serialVersionUID.
 */
package com.lanveza.enocean;

public final class SensorRepeated extends Sensor{
	
	private static final long serialVersionUID = -8306105440636430744L;
	
}
