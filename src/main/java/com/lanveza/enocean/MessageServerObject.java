package com.lanveza.enocean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <dl>
 * <dt>Message Server Object
 * <dd>This object stores one pair of corresponding sensor and sender id's
 * <dd>
 * </dl>
 * 
 */

@Root(name="MessageServerObject")
public final class MessageServerObject implements Serializable {

	/**
	 * The fixed serialVersionUID keeps Java-serialized instances readable only while this value
	 * stays unchanged.
	 */
	private static final long serialVersionUID = 2075874181004310555L;

	/**
	 * Each object holds exactly one sensor and sender pair. Both IDs stay 0 when the no-argument
	 * constructor is used. The element names fix the XML layout.
	 */
	@Element(name="SensorID")
	private long sensorID = 0;

	@Element(name="SenderID")
	private long senderID = 0;


	/**
	 * Initializes a new MessageServerObject
	 */
	public MessageServerObject(){
	}

	/**
	 * Initializes a new MessageServerObject
	 */
	public MessageServerObject(long argSensorID, long argSenderID){

		this.sensorID = argSensorID ;			
		this.senderID = argSenderID ;		
	}


	// ///////////////////////////////////////////////////////////////////////////////////////
	// Gets/Sets
	// ///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the sensor id
	 */
	public final long getSensorID() {
		return this.sensorID;
	}

	/**
	 * Gets the sender id
	 */
	public final long getSenderID() {
		return this.senderID;
	}
}
