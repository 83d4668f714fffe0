package com.lanveza.enocean.TKO;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Helping class for the TKO/SR65/T Profile-Xml parsing!
 * 
 */
@Root(name = "TKO_SR65_T_Profile")
public final class TKO_SR65_T_Profile {

	/**
	 * Type of the profile
	 */
	@Element(name = "Type")
	private String type = "";

	/**
	 * Name of the profile
	 */
	@Element(name = "Name")
	private String name = "";

	/**
	 * Description for the profile
	 */
	@Element(name = "Desc")
	private String desc = "";

	/**
	 * Bitrangefor the profile
	 */
	@Element(name = "Bitrange")
	private int bitrange = 0;

	/**
	 * Min value for the profile
	 */
	@Element(name = "Min")
	private double min = 0;

	/**
	 * Max value for the profile
	 */
	@Element(name = "Max")
	private double max = 0;

	/**
	 * Default Constructor.
	 * 
	 */
	public TKO_SR65_T_Profile() {
		// The XML parser needs this constructor. Until it overwrites the annotated fields, they
		// keep the empty strings and zeros from their initializers.
		super();
	}

	/**
	 * Constructor with data fields setting.
	 * 
	 * @param argName
	 *            Name of the profile
	 * @param argDescription
	 *            Description for the Profile
	 * @param argBitrange
	 *            Bitrange to send the value to the device
	 * @param argMin
	 *            Min value for the profile
	 * @param argMax
	 *            Max value for the profile
	 */
	public TKO_SR65_T_Profile(String argName, String argDescription,
			int argBitrange, double argMin, double argMax) {

		// Type is the name without its first six characters, so a ten-character name gives its
		// last four. A name shorter than six characters throws StringIndexOutOfBoundsException,
		// and a null name throws NullPointerException before any field is assigned.
		this.type = argName.substring(6);
		this.desc = argDescription;
		this.name = argName;
		this.bitrange = argBitrange;
		this.min = argMin;
		this.max = argMax;

	}

	/**
	 * Get the name for the profile
	 * 
	 * @return the name for the profile
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Get the bitrange for the profile
	 * 
	 * @return the bitrange for the profile
	 */
	public final int getBitrange() {
		return bitrange;
	}

	/**
	 * Get the min value for the profile
	 * 
	 * @return the min value for the profile
	 */
	public final double getMin() {
		return min;
	}

	/**
	 * Get the max value for the profile
	 * 
	 * @return the max value for the profile
	 */
	public final double getMax() {
		return max;
	}
	
	/**
	 * Get the description of the profile
	 * @return The description of the profile
	 */
	public final String getDesc() {
		return desc;
	}
}
