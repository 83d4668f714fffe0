/*
 * Carries a rename for one STC4 BACnet point: the BACnet ID picks the point, and the name and
 * description are the new texts.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * New name and description for the point with the given BACnet ID.
 */
public class SetCustomName {
	/**
	 * The ID is an int here, while Point keeps it as decimal text.
	 */
	private int bacnet_id;
	private String name;
	private String description;

	public SetCustomName() {

	}

	public SetCustomName(int argBACnetID, String argName, String argDescription) {
		bacnet_id = argBACnetID;
		name = argName;
		description = argDescription;
	}

	public int getBacnet_id() {
		return bacnet_id;
	}

	public void setBacnet_id(int bacnet_id) {
		this.bacnet_id = bacnet_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
