package com.lanveza.ede;

import java.util.Vector;

/**
 * Object that shows which Values of a Profile are important. Every Object in an EDE 
 * has a Profile name, a direction (Input or Output) and a list of object instances which are important.
 * 
 *
 */

public final class XLSWhiteListObject {
	/**
	 * The Profile name of this Object, in lower case.
	 */

	private String profile = "";
	/**
	 * List of important objects of this Object.
	 */
	private Vector<Integer> whiteList = null;
	/**
	 * The direction of the Object. If true it will be an input, if false its an output.
	 */
	private boolean input = false;

	//constructor
	/**
	 * Creates an XLSWhiteListObject with the given properties.
	 * 
	 * @param argProfile The name of the Profile.
	 * @param argInput The direction of the Object. If <code>true</code> input, otherwise output.
	 * @param argWhiteList The list of important objects of this Object.
	 */
	public XLSWhiteListObject(final String argProfile, 
			final boolean argInput, 
			final Vector<Integer> argWhiteList)
	{
		// The profile is stored in lower case, and a null profile throws here.
		this.profile = argProfile.toLowerCase();
		this.whiteList = argWhiteList;
		this.input = argInput;
	}
	/**
	 * Returns the Profile of this Object
	 * 
	 * @return profile
	 */
	public final String getProfile() {
		return profile;
	}
	/**
	 * Check the whiteList for the provided Object ID
	 * 
	 * @param argID The object ID for the BACnet Object.
	 * @return True if the whiteList contains the provided object ID. Otherwise it will be False.
	 */
	public final boolean hasID(final int argID)
	{
		// The int is boxed, so contains compares by equals, i.e. by value. The list is kept as
		// passed in, so a null list throws here.
		if (this.whiteList.contains((Integer) argID))
		{
			return true;
		}
		return false;
	}
}
