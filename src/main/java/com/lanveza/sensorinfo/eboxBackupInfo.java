/*
 * Serializable record of one device ID together with a manual and an automatic timestamp.
 */
package com.lanveza.sensorinfo;

import java.io.Serializable;

public final class eboxBackupInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private long enoceanID = 0;
	private long timestamp_manual = 0;
	private long timestamp_auto = 0;
	
	public eboxBackupInfo(long argID, long argManual, long argAuto) {
		this.enoceanID = argID;
		
		// Zero or negative timestamps are not stored, so the field keeps 0. For example, argManual
		// -5 gives getTimeStamp_manual() 0.
		if (argManual > 0)
			this.timestamp_manual = argManual;
		
		if (argAuto > 0)
			this.timestamp_auto = argAuto;
	}

	public final long getEnOceanID() {
		return enoceanID;
	}
	
	public final long getTimeStamp_manual() {
		return timestamp_manual;
	}
	
	public final long getTimeStamp_auto() {
		return timestamp_auto;
	}

}
