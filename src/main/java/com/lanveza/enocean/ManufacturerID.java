package com.lanveza.enocean;

/**
 * <dl>
 * <dt>EnOcean Manufacturer ID Object
 * <dd>Stores an EnOcean manufacturer number with its name, see the manufacturer vector of DeviceVectors
 * </dl>
 */
public final class ManufacturerID {

	private final int id;

	private final String name;

	public ManufacturerID(int argID, String argName) {
		this.id = argID;
		this.name = argName;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
