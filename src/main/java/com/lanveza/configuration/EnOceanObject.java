/*
 * Plain mutable holder for an EnOcean device's settings: profile, device ID, manufacturer ID,
 * BACnet ID, output flag, destination ID, smart ACK response time, message server ID and
 * multi-message flag. It has no logic of its own: each getter and setter reads or writes only its
 * own field.
 */
package com.lanveza.configuration;

public class EnOceanObject
{
	private String profile = null;

	/**
	 * The device ID is kept in two forms. setEnoceanID_Byte and setEnoceanID each change only
	 * their own field, so callers must update both to keep them matching.
	 */
	private byte enoceanID_Byte[] = null;
	private long enoceanID = 0;
	/**
	 * No initializer, so this is 0 until set.
	 */
	private int manufacturerID;
	
	private int bacnetID = 0;
	private boolean isOutput = false;
	/**
	 * Byte and long forms are independent here as well; setting one does not update the other.
	 */
	private byte destinationID_Byte[] = null;
	private long destinationID = 0;
	private int smartACKRespTime = 0;
	/**
	 * The same applies to the message server ID: its byte and long forms are set separately.
	 */
	private byte messageServerID_Byte[] = null;
	private long messageServerID = 0;
	private boolean multiMessage = false;
	
	public EnOceanObject(String argProfile, String argEnOceanID, int argManuID, int argDeviceType)
	{}

	public String getProfile()
	{
		return profile;
	}


	public void setProfile(String profile)
	{
		this.profile = profile;
	}


	/**
	 * Returns the stored array itself, so changes a caller makes to it show up in this object.
	 */
	public byte[] getEnoceanID_Byte()
	{
		return enoceanID_Byte;
	}


	public void setEnoceanID_Byte(byte[] enoceanID_Byte)
	{
		this.enoceanID_Byte = enoceanID_Byte;
	}


	public long getEnoceanID()
	{
		return enoceanID;
	}


	public void setEnoceanID(long enoceanID)
	{
		this.enoceanID = enoceanID;
	}


	public int getManufacturerID()
	{
		return manufacturerID;
	}


	public void setManufacturerID(int manufacturerID)
	{
		this.manufacturerID = manufacturerID;
	}

	public int getBacnetID()
	{
		return bacnetID;
	}


	public void setBacnetID(int bacnetID)
	{
		this.bacnetID = bacnetID;
	}


	public boolean isOutput()
	{
		return isOutput;
	}


	public void setOutput(boolean isOutput)
	{
		this.isOutput = isOutput;
	}


	public byte[] getDestinationID_Byte()
	{
		return destinationID_Byte;
	}


	public void setDestinationID_Byte(byte[] destinationID_Byte)
	{
		this.destinationID_Byte = destinationID_Byte;
	}


	public long getDestinationID()
	{
		return destinationID;
	}


	public void setDestinationID(long destinationID)
	{
		this.destinationID = destinationID;
	}


	public int getSmartACKRespTime()
	{
		return smartACKRespTime;
	}


	public void setSmartACKRespTime(int smartACKRespTime)
	{
		this.smartACKRespTime = smartACKRespTime;
	}


	public byte[] getMessageServerID_Byte()
	{
		return messageServerID_Byte;
	}


	public void setMessageServerID_Byte(byte[] messageServerID_Byte)
	{
		this.messageServerID_Byte = messageServerID_Byte;
	}


	public long getMessageServerID()
	{
		return messageServerID;
	}


	public void setMessageServerID(long messageServerID)
	{
		this.messageServerID = messageServerID;
	}


	public boolean isMultiMessage()
	{
		return multiMessage;
	}


	public void setMultiMessage(boolean multiMessage)
	{
		this.multiMessage = multiMessage;
	}
}
