/*
 * Holds one message identifier, set by the constructor or the setter; it stays null after the
 * no-argument constructor.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class Message_Object {
	private String message_id;
	
	public Message_Object(){
		
	}

	public Message_Object(String messageID) {
		this.message_id = messageID; 
	}
	
	public String getMessage_id() {
		return message_id;
	}
	
	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}
}
