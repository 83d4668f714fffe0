package com.lanveza.sensorinfo;

import java.io.Serializable;

/**
 * This class holds the EnOcean ID, the profile and a short and a long description. 
 */
public final class SensorInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	// EnOcean ID
	private long enoceanID = 0L;
	// profile
	private String profile ="";
	// short description
	private String shortDesc = "";
	// long description
	private String longDesc = "";
	// The description in the cloud is up to date with local data
	private boolean isUploadedToCloud = false;
	
	/**
	 *
	 * @param argID
	 * @param argShort
	 * @param argLong
	 */
	public SensorInfo (long argID, String argProfile, String argShort, String argLong)
	{
		// Null descriptions become "". The profile is stored as given, and the upload flag starts
		// false.
		this.enoceanID = argID;


		if (argShort == null) this.shortDesc = "";
		else this.shortDesc = argShort;
		
		if (argLong == null) this.longDesc = "";
		else this.longDesc = argLong;
		
		this.profile = argProfile;
	}
	
	/**
	 *
	 * @param argID
	 * @param argShort
	 * @param argLong
	 * @param argUpdated
	 */
	public SensorInfo (long argID, String argProfile, String argShort, String argLong, boolean argUpdated)
	{
		// Same as the four-argument constructor, except the caller sets whether the cloud copy is
		// current.
		this.enoceanID = argID;
		if (argShort == null) this.shortDesc = "";
		else this.shortDesc = argShort;
		
		if (argLong == null) this.longDesc = "";
		else this.longDesc = argLong;
		
		this.profile = argProfile;
		this.isUploadedToCloud = argUpdated;
	}
	
	/**
	 *
	 * @param argID 
	 */
	public SensorInfo (long argID, String argProfile)
	{
		// The descriptions stay "" and the upload flag stays false.
		this.enoceanID = argID;
		this.profile = argProfile;
	}
	
	/**
	 * This method returns the EnOcean ID.
	 * 
	 * @return The EnOcean ID
	 */
	public final long getEnOceanID ()
	{
		return this.enoceanID;
	}
	
	/**
	 * This method returns the short description.
	 * 
	 * @return The short description
	 */
	public final String getShortDesc ()
	{
		return this.shortDesc;
	}
	
	/**
	 * This method returns the long description.
	 * 
	 * @return The long description
	 */
	public final String getLongDesc ()
	{
		return this.longDesc;
	}
	
	/**
	 * This method changes the short and long description of the sensor.
	 * 
	 * @param argShort The new short description
	 * @param argLong The new long description
	 */
	public final void rename (String argShort, String argLong)
	{
		// Stores the arguments as given, including null, and leaves isUploadedToCloud unchanged;
		// setUploadedToCloudRequired marks the change as pending.
		this.shortDesc = argShort;
		this.longDesc = argLong;
	}
	
	/**
	 * This method returns the status of the synchronization with the cloud.
	 * 
	 * @return True if the data in the cloud are up to date with local data, false otherwise
	 */
	public final boolean isUploadedToCloud ()
	{
		return this.isUploadedToCloud;
	}
	
	/**
	 * Set that the description in the cloud is up to date with the local descriptions.
	 */
	public final void setUploadedToCloud ()
	{
		this.isUploadedToCloud = true;
	}
	
	/**
	 * Set that the description in the cloud is possibly not up to date with local data.
	 */
	public final void setUploadedToCloudRequired ()
	{
		this.isUploadedToCloud = false;
	}
	
	/**
	 * @return the profile
	 */
	public final String getProfile ()
	{
		return this.profile;
	}
	
	/**
	 * @param newProfile the profile to set
	 */
	public final void setProfile (String newProfile)
	{
		this.profile = newProfile;
	}
	
	/**
	 * @param newShortDescription the short description to set
	 */
	public final void setShortDescription (String newShortDescription)
	{
		// Null is stored as given here, unlike in the constructors.
		this.shortDesc = newShortDescription;
	}
	
	/**
	 * @param newDescription the description to set
	 */
	public final void setDescription (String newDescription)
	{
		this.longDesc = newDescription;
	}
}
