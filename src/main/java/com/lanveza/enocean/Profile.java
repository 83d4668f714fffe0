package com.lanveza.enocean;

import com.lanveza.stcbacnet.payload.Payload;

import java.util.Vector;

/**
 * <dl>
 * <dt>Profile Object
 * <dd>This object stores profile information as defined in the EEP definition
 * <dd>
 * </dl>
 * 
 */

public final class Profile {

	/**
	 * These "n/a" defaults remain when the no-argument constructor is used.
	 */
	private String profile = "n/a";

	private String title = "n/a";

	private String description = "n/a";

	// Storage for multi-message profiles
	private boolean multiMessage = false;
	private int message_id = 0;
	private int direction = 0;
	private int message_id_offset = 0;
	private int message_id_size = 0;

	// Storage for payload
	private int total_payload_size = 0;
	/**
	 * getPayLoadVector returns this vector itself, so anything added through it bypasses the size
	 * tracking in addPayload.
	 */
	Vector<Payload> payLoadVector = new Vector<Payload>();

	/* Constructor */
	/**
	 * Initializes a new Profile Object
	 */
	public Profile() {
	}

	/**
	 * Initializes a new Profile Object
	 */
	public Profile(String argProfile, String argTitle, String argDescription) {
		this.profile = argProfile;
		this.title = argTitle;
		this.description = argDescription;
	}


	/**
	 * set MessageID block for multi-message profiles
	 */
	public final void setMessageID(final int argMessageID, final int argMessageID_Offset, final int argMessageID_Size) {

		// Calling this method is the only way the profile becomes multi-message. Once set, the
		// flag is never cleared.
		this.multiMessage = true;
		this.message_id = argMessageID;
		this.message_id_offset = argMessageID_Offset;
		this.message_id_size = argMessageID_Size;
	}	



	// ////////////////////////////////////////////////////////////////////////////
	// Get/Set-Methods
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the direction
	 */
	public final int getDirection() {
		return this.direction;
	}

	/**
	 * Sets the direction
	 */
	public final void setDirection(int argDirection) {
		this.direction = argDirection;
	}	


	/**
	 * Gets the profile
	 */
	public final String getProfile() {
		return this.profile;
	}

	/**
	 * Gets the title
	 */
	public final String getTitle() {
		return this.title;
	}

	/**
	 * Gets the description
	 */
	public final String getDescriptione() {
		return this.description;
	}

	/**
	 * Gets the Payload Vector
	 */
	public final Vector<Payload> getPayLoadVector() {

		return this.payLoadVector;
	}

	/**
	 * Add a payload object to the vector
	 */
	public final void addPayload(final Payload argPayload) {

		// The end of the payload in bits is rounded up to whole bytes. For example, offset 4 and
		// size 6 give 10, which rounds up to 16.
		int maxSize = argPayload.getBitoffset() + argPayload.getBitsize();
		while (maxSize % 8 != 0) maxSize++; //Round up to whole bytes
		
		// The total only ever grows, so it holds the furthest byte-aligned end over all payloads
		// added so far.
		if (this.total_payload_size < maxSize)					
			this.total_payload_size = maxSize;

		this.payLoadVector.add(argPayload);
	}

	/**
	 * Gets the multimessage message id value
	 */
	public final int getMessageID() {
		return this.message_id;
	}

	/**
	 * Gets true if multimessage profile
	 */
	public final boolean isMultiMessage() {
		return this.multiMessage;
	}	

}
