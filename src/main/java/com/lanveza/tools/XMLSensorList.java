/*
 * Root SensorList element for writeXMLSensor: it holds the XMLSensor entries as a nested list and
 * stores AirConfig's chip ID, read when the object is built, in the airConfig attribute.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XMLSensorList class
 *
 */
@Root(name = "SensorList")
public final class XMLSensorList {

	@ElementList
	private List<XMLSensor> xmlList;

	@Attribute(name = "airConfig")
	private String id;

	/**
	 * create a SensorList
	 * 
	 * @param argList
	 */
	public XMLSensorList(ArrayList<XMLSensor> argList) {
		this.id = AirConfig.getChipIDStr();
		this.xmlList = argList;

	}

}
