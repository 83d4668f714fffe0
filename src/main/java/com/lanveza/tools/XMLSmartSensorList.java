/*
 * Wrapper for a Vector of arbitrary device objects that XML_Preset uses to write and read whole
 * device lists; the empty constructor lets the Persister build it when reading.
 */
package com.lanveza.tools;

import java.util.Vector;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="SmartSensorList")
public class XMLSmartSensorList {

	@ElementList(data=true, inline=true, name="SmartSensorList", required=false)
	private Vector<?> vector;
	
	public XMLSmartSensorList(){
		
	}
	
	public XMLSmartSensorList(Vector<?> argVec){
		vector = argVec;
	}
	
	public final Vector<?> getVector(){
		return vector;
	}
	
}
