/*
 * Holds one radio telegram and its serial framing values, filled once by a constructor; no method
 * changes a field afterwards and the getters only read values back. Besides the raw byte arrays it
 * keeps the four-byte source and destination IDs packed big-endian into longs, so callers can
 * compare IDs as plain numbers. The two full constructors differ: one remaps a small RORG index to
 * a telegram RORG value and sets the header, address-control and extended-header fields, while the
 * other stores RORG and status exactly as passed.
 */
package com.lanveza.enocean.usb;

import java.io.Serializable;

public class TCMPacket implements Serializable
{
	private static final long	serialVersionUID	= 2110460514196719368L;
	
	private int					lengthByte			= 0;
	private int					type				= 0;
	private int					headerCRC			= 0;
	private int					optionalCRC			= 0;
	private int					addressControl		= 0;
	private int					repeaterCount		= 0;
	private int					rORG				= 0;
	private int					dataLength			= 0;
	private int					otionalLength		= 0;
	private int					dataCRC				= 0;
	private int					status				= 0;
	private int					rssi				= 0;
	private int					subTelCount			= 0;
	private boolean				hasExtHeader		= false;
	private int					extHeader			= 0;
	private byte[]				data				= null;
	private byte[]				optionalData		= null;
	private byte[]				sourceID			= null;
	private byte[]				destinationID		= null;
	private long				timestamp			= 0;
	/**
	 * Unsigned 32-bit value in 0..0xFFFFFFFF derived from sourceID; it stays 0 when the packet is
	 * built from a raw payload only.
	 */
	private long				sourceIDLong		= 0;
	private long				destinationIDLong	= 0;
	private int					header				= 0;
	
	/**
	 * Keeps only the payload array; every other field stays at its default, so the ID getters
	 * return null and both packed IDs are 0.
	 */
	public TCMPacket(byte[] packetData)
	{
		data = packetData;
	}
	
	/**
	 * Builds a packet from decoded frame parts. sourceID and destinationID must each hold at least
	 * four bytes, or the packing below throws. Status has no parameter here and stays 0.
	 */
	public TCMPacket(long argTimeStamp, int argLengthByte, int argHeader, int argType, int argAddressControl,
			int argRepeaterCounter, int argSubTelCount, int argRORG, int argDataLength, int argOptionalLenght,
			boolean argHasExtHeader, int argExtHeader, byte[] argData, byte[] argOptionalData, byte[] argSourceID,
			byte[] argDestinationID, int argHeaderCRC, int argDataCRC, int argOptionalCRC, int argRSSI)
	{
		
		timestamp = argTimeStamp;
		header = argHeader;
		lengthByte = argLengthByte;
		type = argType;
		addressControl = argAddressControl;
		repeaterCount = argRepeaterCounter;
		dataLength = argDataLength;
		otionalLength = argOptionalLenght;
		hasExtHeader = argHasExtHeader;
		extHeader = argExtHeader;
		data = argData;
		optionalData = argOptionalData;
		sourceID = argSourceID;
		destinationID = argDestinationID;
		rssi = argRSSI;
		subTelCount = argSubTelCount;
		
		// source ID als long Value
		sourceIDLong = 0;
		// Packs bytes 0..3 big-endian with the first byte highest. The & 0xFF keeps negative bytes
		// from sign-extending: {0x01,0x82,0x3A,0xFF} gives 0x01823AFF, not a negative number.
		sourceIDLong |= (long) (sourceID[0] & 0xFF) << 24;
		sourceIDLong |= (long) (sourceID[1] & 0xFF) << 16;
		sourceIDLong |= (long) (sourceID[2] & 0xFF) << 8;
		sourceIDLong |= (long) (sourceID[3] & 0xFF);
		
		// destination ID als long Value
		destinationIDLong = 0;
		// Same packing for the destination ID. For example, {0xFF,0xFF,0xFF,0xFF} gives
		// 4294967295, which fits only because the result is a long.
		destinationIDLong |= (long) (destinationID[0] & 0xFF) << 24;
		destinationIDLong |= (long) (destinationID[1] & 0xFF) << 16;
		destinationIDLong |= (long) (destinationID[2] & 0xFF) << 8;
		destinationIDLong |= (long) (destinationID[3] & 0xFF);
		
		// CRC
		dataCRC = argDataCRC;
		headerCRC = argHeaderCRC;
		optionalCRC = argOptionalCRC;
		
		// map the internal RORG index to the telegram RORG value
		switch (argRORG)
		{
			// Indices 0 to 10 and 0x64 to 0x6B are translated. For example, argRORG 2 stores 0xA5
			// and argRORG 0x67 stores 0x40.
			case 0:
				rORG = 0xF6;
				break;
			case 1:
				rORG = 0xD5;
				break;
			case 2:
				rORG = 0xA5;
				break;
			case 3:
				rORG = 0xD0;
				break;
			case 4:
				rORG = 0xD2;
				break;
			case 5:
				rORG = 0xD4;
				break;
			case 6:
				rORG = 0xD1;
				break;
			case 7:
				rORG = 0x30;
				break;
			case 8:
				rORG = 0x31;
				break;
			case 9:
				rORG = 0x35;
				break;
			case 10:
				rORG = 0xB3;
				break;
			case 0x64:
				rORG = 0xC5;
				break;
			case 0x65:
				rORG = 0xC6;
				break;
			case 0x66:
				rORG = 0xC7;
				break;
			case 0x67:
				rORG = 0x40;
				break;
			case 0x68:
				rORG = 0x32;
				break;
			case 0x69:
				rORG = 0xB0;
				break;
			case 0x6A:
				rORG = 0xB1;
				break;
			case 0x6B:
				rORG = 0xB2;
				break;
			default:
				// Any other input, such as 11 or 0xF6, is stored unchanged, so a value already in
				// telegram form passes straight through.
				rORG = argRORG;
				break;
		}
	}
	
	/**
	 * Constructor to initialize the Packet with all values
	 */
	public TCMPacket(long argTimeStamp, int argLengthByte, int argRadioType, int argRepeaterCounter, int argSubTelCount,
			int argRORG, int argDataLength, int argOptionalLenght, int argStatus, byte[] argData, byte[] argOptionalData,
			byte[] argSourceID, byte[] argDestinationID, int argHeaderCRC, int argOptionalCRC, int argRSSI)
	{
		// This variant stores argRORG as given, with no index mapping, and takes status. dataCRC,
		// header, addressControl and the extended-header fields have no parameter here and keep 0
		// or false. Both ID arrays must again hold at least four bytes.
		timestamp = argTimeStamp;
		lengthByte = argLengthByte;
		type = argRadioType;
		repeaterCount = argRepeaterCounter;
		dataLength = argDataLength;
		otionalLength = argOptionalLenght;
		rORG = argRORG;
		data = argData;
		optionalData = argOptionalData;
		sourceID = argSourceID;
		destinationID = argDestinationID;
		status = argStatus;
		headerCRC = argHeaderCRC;
		optionalCRC = argOptionalCRC;
		rssi = argRSSI;
		subTelCount = argSubTelCount;
		
		// source ID als long Value
		sourceIDLong = 0;
		sourceIDLong |= (long) (sourceID[0] & 0xFF) << 24;
		sourceIDLong |= (long) (sourceID[1] & 0xFF) << 16;
		sourceIDLong |= (long) (sourceID[2] & 0xFF) << 8;
		sourceIDLong |= (long) (sourceID[3] & 0xFF);
		
		// destination ID als long Value
		destinationIDLong = 0;
		destinationIDLong |= (long) (destinationID[0] & 0xFF) << 24;
		destinationIDLong |= (long) (destinationID[1] & 0xFF) << 16;
		destinationIDLong |= (long) (destinationID[2] & 0xFF) << 8;
		destinationIDLong |= (long) (destinationID[3] & 0xFF);
	}
	
	public int getType()
	{
		return type;
	}
	
	public int getHeaderCRC()
	{
		return headerCRC;
	}
	
	public int getOptionalCRC()
	{
		return optionalCRC;
	}
	
	public int getAddressControl()
	{
		return addressControl;
	}
	
	public int getRepeaterCount()
	{
		return repeaterCount;
	}
	
	public int getRORG()
	{
		return rORG;
	}
	
	public int getDataLength()
	{
		return dataLength;
	}
	
	public int getOtionalLength()
	{
		return otionalLength;
	}
	
	public int getDataCRC()
	{
		return dataCRC;
	}
	
	public boolean hasExtHeader()
	{
		return hasExtHeader;
	}
	
	public int getExtHeader()
	{
		return extHeader;
	}
	
	/**
	 * Returns the stored array itself, not a copy, so changes the caller makes show up in this
	 * packet.
	 */
	public byte[] getData()
	{
		return data;
	}
	
	public byte[] getOptionalData()
	{
		return optionalData;
	}
	
	public byte[] getSourceID()
	{
		return sourceID;
	}
	
	public byte[] getDestinationID()
	{
		return destinationID;
	}
	
	public long getDestinationIDLong()
	{
		return destinationIDLong;
	}
	
	public long getTimestamp()
	{
		return timestamp;
	}
	
	public long getSourceIDLong()
	{
		return sourceIDLong;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public int getRSSI()
	{
		return rssi;
	}
	
	public int getSubTelCount()
	{
		return subTelCount;
	}

	public int getHeader() {
		return header;
	}

	public int getLengthByte() {
		return lengthByte;
	}
	
}// eof
