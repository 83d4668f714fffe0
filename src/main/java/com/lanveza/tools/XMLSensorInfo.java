/*
 * Simple XML record of one sensor-info entry, written as a SensorInfo element by
 * writeXMLSensorInfo. The constructor's last argument, which that caller takes from
 * isUploadedToCloud, is stored in the field serialized as the Updated element.
 */
package com.lanveza.tools;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XMLSensorInfo class
 *
 */
@Root(name = "SensorInfo")
public final class XMLSensorInfo {

	@Element(name = "EnOceanID")
	private long enoceanID;

	@Element(name = "Profile")
	private String profile;

	@Element(name = "ShortDescription")
	private String shortdesc;

	@Element(name = "LongDescription")
	private String longdesc;

	@Element(name = "Updated")
	private boolean updated;
	
	/**
	 * Create an sensorinfo
	 * @param argEnoID
	 * @param argProfile
	 * @param argShortDesc
	 * @param argLongDesc
	 * @param argUpdated
	 */
	public XMLSensorInfo(long argEnoID, String argProfile, String argShortDesc, String argLongDesc, boolean argUpdated) {

		this.enoceanID = argEnoID;
		this.shortdesc = argShortDesc;
		this.longdesc = argLongDesc;
		this.updated = argUpdated;
		this.profile = argProfile;
	}

}
