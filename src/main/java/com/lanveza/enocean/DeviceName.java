package com.lanveza.enocean;

import java.io.Serializable;

/**
 * <dl>
 * <dt>EnOcean Device Name Object
 * <dd>The Device Name Object stores an EnOcean ID with its short and long description
 * <dd>
 * 
 */
public final class DeviceName implements Serializable{

	private static final long serialVersionUID = 1L;

	// ////////////////////////////////
	// Fields
	// ////////////////////////////////

	private long enoceanID = 0L;

	private String shortDesc = "";

	private String longDesc = "";


	// ////////////////////////////////
	// Constructor
	// ////////////////////////////////

	/**
	 * Initializes a new EnOcean Device name object
	 */
	public DeviceName(long argID, String argShort, String argLong) {

		this.enoceanID = argID;
		this.shortDesc = argShort;
		this.longDesc = argLong;
	}


	// /////////////////////////////////////////////////////////////////////////////////////
	// Get Methods
	// /////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the EnOcean ID
	 */
	public final long getEnOceanID() {
		return this.enoceanID;		
	}

	/**
	 * Gets the EnOcean short description, or the ID if no description is set
	 */
	public final String getShortDesc() {

		// Null, empty and the literal text "null" all count as unset. The ID is then returned in
		// decimal, so ID 255 gives "255".
		if ((this.shortDesc == null) || (this.shortDesc.equals("null")) || (this.shortDesc.equals("")))
			return this.enoceanID + "";
		else
			return shortDesc;		
	}

	/**
	 * Gets the EnOcean long description
	 */
	public final String getLongDesc() {
		return this.longDesc;		
	}	


}
