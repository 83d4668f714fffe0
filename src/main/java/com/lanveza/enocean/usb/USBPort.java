/*
 * Container for a detected serial port and the identity values read for it. The constructor packs
 * the first four chip ID bytes big-endian into a long. It also builds a text form by appending
 * Tools.toHexString of each byte, in order, after a "0x" prefix. argChipID needs at least four
 * bytes, and no field changes after construction.
 */
package com.lanveza.enocean.usb;

import com.lanveza.tools.Tools;

import purejavacomm.CommPortIdentifier;

public class USBPort
{
	private CommPortIdentifier	cpi				= null;
	private long				chipID_Long		= 0;
	private String				chipID_Hex		= "0x";
	private long				baseID			= 0;
	private String				name			= null;
	private String				freq			= null;
	private boolean				eRP2			= false;
	
	/**
	 * Container for an USB port
	 */
	public USBPort(CommPortIdentifier argCPI, byte[] argChipID, long argBaseID, String argName, String argFreq,
					boolean argERP2)
	{
		cpi = argCPI;
		baseID = argBaseID;
		name = argName;
		freq = argFreq;
		eRP2 = argERP2;
		
		//chip ID long
		chipID_Long = 0;
		chipID_Long |= (long) (argChipID[0] & 0xFF) << 24;
		chipID_Long |= (long) (argChipID[1] & 0xFF) << 16;
		chipID_Long |= (long) (argChipID[2] & 0xFF) << 8;
		chipID_Long |= (long) (argChipID[3] & 0xFF);
		
		//chip ID hex
		for(int i = 0;i<4;i++)
		{
			chipID_Hex += Tools.toHexString(argChipID[i]);
		}
	}
	
	public CommPortIdentifier getCpi()
	{
		return cpi;
	}
	
	public long getChipID_Long()
	{
		return chipID_Long;
	}
	
	public String getChipID_Hex()
	{
		return chipID_Hex;
	}
	
	public long getBaseID()
	{
		return baseID;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getFrequency()
	{
		return freq;
	}
	
	public boolean isERP2()
	{
		return eRP2;
	}
	
}//end of file
