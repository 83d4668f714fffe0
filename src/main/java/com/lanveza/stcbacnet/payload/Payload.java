/*
 * Base description of one value in a bit-packed message: its ID, bit offset and size, BACnet
 * object type and text. It also holds an instance ID and a message-scoped ID, which callers set
 * later.
 */
package com.lanveza.stcbacnet.payload;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public class Payload {

	private int id = 0;
	/**
	 * Stays 0 until setInstanceID is called.
	 */
	private int instanceID = 0;
	private int idWithMessageID = 0;
	private int bitoffset = 0;
	private int bitsize = 0;
	private String description = "n/a";
	private String topic = null;
	private ObjectType type = ObjectType.accessDoor;
	
	public Payload(int argID, int argBitOffset, int argBitSize, ObjectType argType, String argDescription) {
		this.id = argID;
		// Starts equal to id and only differs after setIdWithMessageID is called.
		this.idWithMessageID = argID;
		this.bitoffset = argBitOffset;
		this.bitsize = argBitSize;
		this.type = argType;
		this.description = argDescription;
	}
	
	public final int getId() {
		return id;
	}
	
	public final int getBitoffset() {
		return bitoffset;
	}
	
	public final int getBitsize() {
		return bitsize;
	}
	
	public final ObjectType getType() {
		return type;
	}
	
	public final String getDescription() {
		return description;
	}

	public final int getInstanceID() {
		return instanceID;
	}

	public final void setInstanceID(int argInstanceID) {
		this.instanceID = argInstanceID;
	}

	public final void setIdWithMessageID(int idWithMessageID) {
		this.idWithMessageID = idWithMessageID;
	}

	public final int getIdWithMessageID() {
		return idWithMessageID;
	}
}
