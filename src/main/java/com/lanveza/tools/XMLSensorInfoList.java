/*
 * Root SensorInfoList element that wraps the XMLSensorInfo entries and tags them with AirConfig's
 * chip ID, read when the object is built and written as the airConfig attribute. The given list is
 * kept, not copied.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XMLSensorInfoList class
 *
 */
@Root(name = "SensorInfoList")
public final class XMLSensorInfoList {

	@ElementList
	private List<XMLSensorInfo> xmlList;

	@Attribute(name = "airConfig")
	private String id;

	/**
	 * Create a list of XMLSensorInfo
	 * @param argList
	 */
	public XMLSensorInfoList(ArrayList<XMLSensorInfo> argList) {
		this.id = AirConfig.getChipIDStr();
		this.xmlList = argList;

	}

}
