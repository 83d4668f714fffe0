/*
 * Flat record of one sensor, annotated for Simple XML, filled only through the constructor and
 * written as a Sensor element by writeXMLSensor. Each field maps to one child element; the short
 * description is written as Description and the long description as Location. There are no
 * getters, so the fields are reached only by serialization.
 */
package com.lanveza.tools;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Sensor")
public final class XMLSensor {
	
	@Element(name = "EnOceanID")
	private long enoceanID;

	@Element(name = "ManufacturerID")
	private int manucaturerID;
	
	@Element(name = "Description")
	private String shortdesc;
	
	@Element(name = "Location")
	private String longdesc;
	
	@Element(name = "SensorType")
	private int sensorType;
	
	@Element(name = "OrgByte")
	private int orgByte;
	
	@Element(name = "Profile")
	private String profile;
	
	/**
	 *  sensor Element
	 * @param argEnoID
	 * @param argManID
	 * @param argShortDesc
	 * @param argLongDesc
	 * @param argType
	 * @param argOrg
	 * @param argProfile
	 */
	public XMLSensor(long argEnoID, int argManID, String argShortDesc, String argLongDesc, int argType, int argOrg, String argProfile) {
		
		this.enoceanID = argEnoID;
		this.manucaturerID = argManID;
		this.shortdesc = argShortDesc;
		this.longdesc = argLongDesc;
		this.sensorType = argType;
		this.orgByte = argOrg;
		this.profile = argProfile;
	}

}
