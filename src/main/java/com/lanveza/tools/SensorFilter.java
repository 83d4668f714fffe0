/*
 * Global display filter for incoming sensor telegrams: isShowSensor returns true when the learn
 * flag and showLRNpressed are both set, or when the org byte equals one of six values whose paired
 * show flag is on, and false for any other byte.
 */
package com.lanveza.tools;

public final class SensorFilter
{
	
	/**
	 * All flags start true, so every listed org byte passes until a flag is cleared.
	 */
	public static boolean	showRPS		= true;	
	public static boolean	show1BS		= true;	
	public static boolean	showLRNpressed		= true;	
	public static boolean	show4BS		= true;	
	public static boolean	showMSC		= true;	
	public static boolean	showVLD		= true;	
	public static boolean	showUTE		= true;
	
	public static boolean isShowSensor(final int argOrgByte, final boolean argLRNpressed)
	{
		
		if (argLRNpressed && showLRNpressed)
			return true;
		
		if ((argOrgByte == 0xf6) && showRPS)
			return true;
		
		if ((argOrgByte == 0xd5) && show1BS)
			return true;
		
		if ((argOrgByte == 0xa5) && show4BS)
			return true;
		
		if ((argOrgByte == 0xd2) && showVLD)
			return true;
		
		if ((argOrgByte == 0xd1) && showMSC)
			return true;
		
		if ((argOrgByte == 0xd4) && showUTE)
			return true;
		
		return false;
	}
	
}
