/*
 * Holds a receiver ID, command bytes and a type code, with no setters, and computes the four-byte
 * receiver form once in the constructor.
 */
package com.lanveza.enocean;

import java.nio.ByteBuffer;

public final class WaitingMessage {

	private byte[] receiver;
	private long receiverLong;
	private byte[] command;
	private int type;	


	/*
	 * GETTER
	 */
	public final byte[] getReceiver() {
		return receiver;
	}

	public final long getReceiverLong(){
		return receiverLong;
	}

	public final byte[] getCommand() {
		return command;
	}

	public final int getType(){
		return type;
	}

	public WaitingMessage(long argReceiver, byte[] argCommand, int argType){
		this.receiverLong = argReceiver;
		this.command = argCommand;
		this.type = argType;

		// Keeps the low 32 bits big-endian, so 0x0180A3F2 becomes {0x01,0x80,0xA3,0xF2}.
		byte[] recID = ByteBuffer.allocate(8).putLong(argReceiver).array();
		this.receiver = new byte[]{recID[4], recID[5], recID[6], recID[7]};
	}
}
