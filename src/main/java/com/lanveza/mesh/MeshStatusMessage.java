package com.lanveza.mesh;

import java.io.Serializable;
import java.util.Vector;

/**
 * One E-Box's status report: its EnoceanID, a timestamp and one MeshStatusObject per AP. The
 * window drops reports whose EnoceanID is 0.
 */
public final class MeshStatusMessage implements Serializable {
	
	private static final long serialVersionUID = -3048373444187325300L;
	
	private long timestamp = 0L;
	private long enoceanID = 0L;
	private Vector<MeshStatusObject> msoV = null;
	
	/**
	 * Constructor
	 */
	public MeshStatusMessage(long argEnoeandID, long argTimeStamp, Vector<MeshStatusObject> argMsoV) {
		timestamp = argTimeStamp;
		// The vector is kept as passed, not copied.
		msoV = argMsoV;
		enoceanID = argEnoeandID;
	}
	
	/**
	 * Getter for the timestamp from this status message
	 */
	public final long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * Getter for the mesh status objects
	 */
	public final Vector<MeshStatusObject> getMsoV(){
		return msoV;
	}
	
	/**
	 * Getter for the EnoceanID
	 */
	public final long getEnoceanID(){
		return enoceanID;
	}
}
