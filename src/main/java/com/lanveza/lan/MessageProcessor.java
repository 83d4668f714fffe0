/*
 * Builds serial radio frames as byte arrays. getRADIO cuts the low 32 bits of the sender and
 * destination out of two longs, then picks one private builder by the RORG code; getREMOTE_MAN
 * builds a separate packet type from a raw payload and a 4-byte destination. Every frame has the
 * same outer shape: a 0x55 sync byte, a two-byte data length, an optional-data length and a packet
 * type. A CRC8 over those four bytes follows at index 5, then come the data bytes and the optional
 * bytes, and a closing CRC8 over data and optional ends the frame. Each radio builder has two
 * layouts, chosen by argERP2. The ERP2 layout uses packet type 10, an ERP2 header byte and the
 * addresses at the front of the data. The other layout uses packet type 1 and puts the RORG,
 * payload, sender and status in the data and the destination in a 7-byte optional block. The
 * methods share no mutable state.
 */
package com.lanveza.lan;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.nio.ByteBuffer;

public final class MessageProcessor {


	/**
	 * Looked up once, when the class initializes, under the key shown; the only use in this class
	 * is the debug echo in getREMOTE_MAN.
	 */
	private static Color msgSent = AirConfig.getColor("mes.output.sndMessage");

	static {
		//Unused 8-byte template
		final byte[] nliBytes8 = new byte[]{0, 1, 7, (byte) 0xFF, 0, 0, 0, 41};
	}

	
	/**
	 * Returns the finished frame, or null when argRorg is not one of the six handled codes or when
	 * the chosen builder catches an exception. argStatus is passed on only to the VLD, MSC, 4BS
	 * and RPS builders. argPayload must hold at least one byte for 0xD5 and 0xF6 and at least four
	 * bytes for 0xA5.
	 */
	public static byte[] getRADIO(final int argRorg, final long source, final long argDest, final byte[] argPayload, final byte argStatus, final boolean argERP2) {
		
		// putLong writes big-endian, so bytes 4 to 7 are the low 32 bits, most significant first.
		// For argDest 0x12345678, dest becomes {0x12, 0x34, 0x56, 0x78}; any bits above the low 32
		// are dropped.
		final byte[] destTMP = ByteBuffer.allocate(8).putLong(argDest).array();
		final byte[] dest = new byte[]{destTMP[4], destTMP[5], destTMP[6], destTMP[7]};
		
		// The sender goes through the same extraction, so src and dest always have exactly four
		// bytes, which is what every builder indexes from 0 to 3.
		final byte[] sourceTMP = ByteBuffer.allocate(8).putLong(source).array();
		final byte[] src = new byte[]{sourceTMP[4], sourceTMP[5], sourceTMP[6], sourceTMP[7]};

		
		
		
		switch(argRorg) {
			
				//Variable Length Data
			case 0xD2:
				return getVLD(argPayload, src, dest, argStatus, argERP2);
				
				//Manufacturer Specific Communication
			case 0xD1:
				return getMSC(argPayload, src, dest, argStatus, argERP2);
				
				//Universal Teach-In
			case 0xD4:
				return getUTE(argPayload, src, dest, argERP2);
				
				//1 Byte Sensor
			case 0xD5:
				// Only the first payload byte is passed on. It is read here, outside the builder's
				// try block, so an empty argPayload throws ArrayIndexOutOfBoundsException from
				// getRADIO instead of yielding null.
				return get1BS(argPayload[0], src, dest, argERP2);		

				//4 Byte Sensor
			case 0xA5:
				return get4BS(argPayload, src, dest, argStatus, argERP2);	
				
				//Rocker Switch
			case 0xF6:
				// As with 0xD5, the single payload byte is read here, so an empty payload throws
				// from this method.
				return getRPS(argPayload[0], src, dest, argStatus, argERP2);	
				
				
				
				// Unknown codes return the same null that the builders return on failure, so a
				// caller cannot tell the two cases apart.
				default:
					return null;
		}
	}

	
	/**
	 * Builds a rocker-switch frame around one payload byte. The ERP2 layout is 20 bytes: 11 data
	 * bytes (header 0x40, sender, receiver, payload, inner CRC) and 2 optional bytes. The other
	 * layout is 21 bytes: 7 data bytes (RORG 0xF6, payload, sender, status) and 7 optional bytes
	 * holding the sub-telegram count, the destination and two fixed bytes.
	 */
	private static byte[] getRPS(final byte argPayload, final byte[] source, final byte[] destination, final byte argStatus,
																final boolean argERP2) {
		
		try {
			
			byte[] dataToSend = null;
				
			if(argERP2) {

				//Preambel
				final byte preambel1 = 0x55;
				
				//Message Length
				final int dataLength = 11;
				// The length is split big-endian over two bytes, so 11 becomes 0x00 then 0x0B.
				final byte preambel2 = (byte) (dataLength >> 8);
				final byte preambel3 = (byte) (dataLength);
				
				//Optional Length
				final byte preambel4 = 2;
				
				//Packet Type
				final byte preambel5 = 10;
				
				//ERP2 Header
				final byte preambel6 = 0x40;

				
				dataToSend = new byte[20];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				// The header CRC is passed start 1 and count 4, so it covers the length,
				// optional-length and packet-type bytes at indices 1 to 4 but not the 0x55 sync
				// byte. It must be computed after those four bytes are written.
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;

				
				//Senser Address
				dataToSend[7] = source[0];
				dataToSend[8] = source[1];
				dataToSend[9] = source[2];
				dataToSend[10] = source[3];

				//Receiver
				dataToSend[11] = destination[0];
				dataToSend[12] = destination[1];
				dataToSend[13] = destination[2];
				dataToSend[14] = destination[3];

				//Payload
				dataToSend[15] = argPayload;

				//CRC8 ERP2
				dataToSend[16] = Tools.calculateCRC8(dataToSend, 6, dataLength - 1);
				
				
				//Optionals
				dataToSend[17] = 3;
				
				dataToSend[18] = (byte) 0xFF;
				
				// Covers the data and optional bytes, indices 6 to 18. The data block also ends with its own CRC
				// at index 16, which covers the ten bytes at indices 6 to 15.
				dataToSend[19] = Tools.calculateCRC8(dataToSend, 6, dataLength + preambel4);
				
			} 
			else {
				
				//Preambel
				final byte preambel1 = 0x55;
				
				//Message Length
				final int dataLength = 7;
				final byte preambel2 = (byte) (dataLength >> 8);
				final byte preambel3 = (byte) (dataLength);
				
				//Optional Length
				final byte preambel4 = 7;
				
				//Packet Type
				final byte preambel5 = 1;
				
				//RORG
				final byte preambel6 = (byte) 0xF6;
				
				// 6 header bytes + 7 data + 7 optional + 1 CRC = 21 bytes, so index 20, the last
				// one written, holds the closing CRC.
				dataToSend = new byte[6 + dataLength + preambel4 + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				dataToSend[6] = preambel6;

				//Payload
				dataToSend[7] = argPayload;
				
				
				//Senser Address
				dataToSend[8] = source[0];
				dataToSend[9] = source[1];
				dataToSend[10] = source[2];
				dataToSend[11] = source[3];

				
				//Status
				dataToSend[12] = argStatus;
				
				
				//SubTelNum
				dataToSend[13] = 3;
				
				//Optionals
				dataToSend[14] = destination[0];
				dataToSend[15] = destination[1];
				dataToSend[16] = destination[2];
				dataToSend[17] = destination[3];
				
				// The two trailing optional bytes are fixed at 0xFF and 0x00 here, and the same
				// two values end the optional block of every non-ERP2 layout in this class.
				dataToSend[18] = (byte) 0xff;
				dataToSend[19] = (byte) 0x00;
				
				//CRC8Data
				dataToSend[20] = Tools.calculateCRC8(dataToSend, 6, dataLength + preambel4);
				
			
			}
			
			

			return dataToSend;

		} catch(final Exception e) {
			// Any exception inside the try, such as an index error, turns into null, which
			// getRADIO passes on unchanged.
			return null;
		}
	}
	

	/**
	 * Uses the same two layouts and sizes as getRPS. It differs only in the ERP2 header (0x41),
	 * the RORG (0xD5) and the status byte, which is fixed at 0 in the non-ERP2 layout because no
	 * status is passed in.
	 */
	private static byte[] get1BS(final byte argPayload, final byte[] source, final byte[] destination,	final boolean argERP2) {
		
		try {
			
			byte[] dataToSend = null;
				
			if(argERP2) {

				//Preambel
				final byte preambel1 = 0x55;
				
				//Message Length
				final int dataLength = 11;
				final byte preambel2 = (byte) (dataLength >> 8);
				final byte preambel3 = (byte) (dataLength);
				
				//Optional Length
				final byte preambel4 = 2;
				
				//Packet Type
				final byte preambel5 = 10;
				
				//ERP2 Header
				final byte preambel6 = 0x41;

				
				dataToSend = new byte[20];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;

				
				//Senser Address
				dataToSend[7] = source[0];
				dataToSend[8] = source[1];
				dataToSend[9] = source[2];
				dataToSend[10] = source[3];

				//Receiver
				dataToSend[11] = destination[0];
				dataToSend[12] = destination[1];
				dataToSend[13] = destination[2];
				dataToSend[14] = destination[3];

				//Payload
				dataToSend[15] = argPayload;

				//CRC8 ERP2
				dataToSend[16] = Tools.calculateCRC8(dataToSend, 6, dataLength - 1);
				
				
				//Optionals
				dataToSend[17] = 3;
				
				dataToSend[18] = (byte) 0xFF;
				
				// The closing CRC runs over indices 6 to 18: the 11 data bytes, which already end
				// in their own CRC at index 16, and the 2 optional bytes.
				dataToSend[19] = Tools.calculateCRC8(dataToSend, 6, dataLength + preambel4);
				
			} 
			else {
				
				//Preambel
				final byte preambel1 = 0x55;
				
				//Message Length
				final int dataLength = 7;
				final byte preambel2 = (byte) (dataLength >> 8);
				final byte preambel3 = (byte) (dataLength);
				
				//Optional Length
				final byte preambel4 = 7;
				
				//Packet Type
				final byte preambel5 = 1;
				
				//RORG
				final byte preambel6 = (byte) 0xD5;
				
				// Gives 21 bytes, by the same sum as in getRPS.
				dataToSend = new byte[6 + dataLength + preambel4 + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				dataToSend[6] = preambel6;

				//Payload
				dataToSend[7] = argPayload;
				
				
				//Senser Address
				dataToSend[8] = source[0];
				dataToSend[9] = source[1];
				dataToSend[10] = source[2];
				dataToSend[11] = source[3];

				
				//Status
				dataToSend[12] = 0;
				
				
				//SubTelNum
				dataToSend[13] = 3;
				
				//Optionals
				dataToSend[14] = destination[0];
				dataToSend[15] = destination[1];
				dataToSend[16] = destination[2];
				dataToSend[17] = destination[3];
				
				dataToSend[18] = (byte) 0xff;
				dataToSend[19] = (byte) 0x00;
				
				//CRC8Data
				dataToSend[20] = Tools.calculateCRC8(dataToSend, 6, dataLength + preambel4);
				
			
			}
			
			

			return dataToSend;

		} catch(final Exception e) {
			return null;
		}
	}
	
	
	
	/**
	 * Builds a 4-byte-sensor frame from argPayload[0..3]. A shorter payload throws inside the try
	 * and yields null, and bytes past the fourth are ignored. The ERP2 layout is 21 bytes with 14
	 * data bytes and no optional block. The other layout is 24 bytes with 10 data bytes and 7
	 * optional bytes.
	 */
	private static byte[] get4BS(final byte[] argPayload, final byte[] source, final byte[] destination,
																final byte argStatus, final boolean argERP2) {
		
		try {
			
			byte[] dataToSend = null;
				
			if(argERP2) {

				//Preambel
				final byte preambel1 = (byte) 0x55;
				
				//Message Length
				final int dataLength = 14;
				final byte preambel2 = (byte) (dataLength >> 8);
				final byte preambel3 = (byte) (dataLength);
				
				//Optional Length
				final byte preambel4 = 0;
				
				//Packet Type
				final byte preambel5 = 10;
				
				//ERP2 Header
				final byte preambel6 = 0x42;

				
				// 6 + 14 + 1 = 21 bytes. Because the optional length is 0, the closing CRC at
				// index 20 comes directly after the data.
				dataToSend = new byte[6 + dataLength + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;


				//Senser Address
				dataToSend[7] = source[0];
				dataToSend[8] = source[1];
				dataToSend[9] = source[2];
				dataToSend[10] = source[3];

				
				//Receiver
				dataToSend[11] = destination[0];
				dataToSend[12] = destination[1];
				dataToSend[13] = destination[2];
				dataToSend[14] = destination[3];

				
				//Payload
				dataToSend[15] = argPayload[0];
				dataToSend[16] = argPayload[1];
				dataToSend[17] = argPayload[2];
				dataToSend[18] = argPayload[3];

				// The last data byte, index 19, is set to 0, not to an inner CRC. The closing CRC
				// at index 20 covers indices 6 to 19.
				dataToSend[19] = 0;


				//CRC8Data
				dataToSend[dataToSend.length - 1] = Tools.calculateCRC8(dataToSend, 6, dataLength);
				
		
			} 
			else {
				
				//Preambel
				final byte preambel1 = 0x55;
				
				//Message Length
				final int dataLength = 10;
				final byte preambel2 = (byte) (dataLength >> 8);
				final byte preambel3 = (byte) (dataLength);
				
				//Optional Length
				final byte preambel4 = 7;
				
				//Packet Type
				final byte preambel5 = 1;
				
				//RORG
				final byte preambel6 = (byte) 0xA5;
				
				// 6 + 10 + 7 + 1 = 24 bytes. Data runs from index 6 to 15 and the optional block
				// from 16 to 22, so the closing CRC lands at 23.
				dataToSend = new byte[6 + dataLength + preambel4 + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				dataToSend[6] = preambel6;

				//Payload
				dataToSend[7] = argPayload[0];
				dataToSend[8] = argPayload[1];
				dataToSend[9] = argPayload[2];
				dataToSend[10] = argPayload[3];

				//Senser Address
				dataToSend[11] = source[0];
				dataToSend[12] = source[1];
				dataToSend[13] = source[2];
				dataToSend[14] = source[3];

				
				//Status
				dataToSend[15] = argStatus;
				
				
				//SubTelNum
				dataToSend[16] = 3;
				
				//Optionals
				dataToSend[17] = destination[0];
				dataToSend[18] = destination[1];
				dataToSend[19] = destination[2];
				dataToSend[20] = destination[3];
				
				dataToSend[21] = (byte) 0xff;
				dataToSend[22] = (byte) 0x00;
				
				//CRC8Data
				dataToSend[dataToSend.length - 1] = Tools.calculateCRC8(dataToSend, 6, dataLength + preambel4);
				
			
			}
			
			
			return dataToSend;

		} catch(final Exception e) {
			return null;
		}
	}
	
	
		
	/**
	 * Builds a variable-length frame for a payload of n = argPayload.length bytes, where n may be
	 * 0. Every position after the fixed fields is offset by n, so the frame grows one byte per
	 * payload byte. A null payload fails at the length read, before any array is allocated, and
	 * yields null.
	 */
	private static byte[] getVLD(final byte[] argPayload, final byte[] source, final byte[] destination,
																final byte argStatus, final boolean argERP2) {
		
		try {
			
			final int dataLength = argPayload.length;
			
			byte[] dataToSend = null;
				
			if(argERP2) {

				//Preambel
				final byte preambel1 = (byte) 0x55;
				
				//Message Length
				final int completeLength = dataLength + 10;
				// Only the low byte of completeLength is written and the high length byte is
				// always 0, so the length field matches the frame only for n up to 245.
				final byte preambel2 = 0;
				final byte preambel3 = (byte) (completeLength);
				
				//Optional Length
				final byte preambel4 = 0;
				
				//Packet Type
				final byte preambel5 = 10;
				
				//ERP2 Header
				final byte preambel6 = 0x44;

				
				// The frame has n + 17 bytes. For n = 4, completeLength is 14, giving 21 bytes:
				// payload at 15 to 18, the zero at 19 and the CRC at 20, the same shape as the
				// ERP2 4BS frame.
				dataToSend = new byte[6 + completeLength + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;


				//Senser Address
				dataToSend[7] = source[0];
				dataToSend[8] = source[1];
				dataToSend[9] = source[2];
				dataToSend[10] = source[3];

				//Destination
				dataToSend[11] = destination[0];
				dataToSend[12] = destination[1];
				dataToSend[13] = destination[2];
				dataToSend[14] = destination[3];

				//Payload
				for(int i = 0; i < dataLength; i++) {
					dataToSend[15+i] = argPayload[i];
				}
												
				// The byte after the payload, index n + 15, is the last data byte and is written
				// as 0; it is included in the closing CRC.
				dataToSend[dataLength +15] = 0;


				//CRC8Data
				dataToSend[dataToSend.length - 1] = Tools.calculateCRC8(dataToSend, 6, completeLength);

			} 
			else {
				
				//Preambel
				final byte preambel1 = 0x55;
				
				//Message Length
				final int completeLength = dataLength + 6;
				// Non-ERP2 data is the RORG, n payload bytes, 4 sender bytes and the status, hence
				// n + 6. Again only the low length byte is written.
				final byte preambel2 = 0;
				final byte preambel3 = (byte) (completeLength);
				
				//Optional Length
				final byte preambel4 = 7;
				
				//Packet Type
				final byte preambel5 = 1;
				
				//RORG
				final byte preambel6 = (byte) 0xD2;
				
				
				// The frame has n + 20 bytes. The status sits at n + 11, the 7 optional bytes at n
				// + 12 to n + 18, and the closing CRC at n + 19, covering n + 13 bytes from index
				// 6.
				dataToSend = new byte[6 + completeLength + preambel4 + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;

				//Payload
				for(int i = 0; i < dataLength; i++) {
					dataToSend[7+i] = argPayload[i];
				}
				
				//Senser Address
				dataToSend[dataLength +7] = source[0];
				dataToSend[dataLength +8] = source[1];
				dataToSend[dataLength +9] = source[2];
				dataToSend[dataLength +10] = source[3];

				//Telegram_Status
				dataToSend[dataLength +11] = argStatus;
				
				
				//SubTelNum
				dataToSend[dataLength +12] = 3;
				
				//Destination, broadcast for long payloads
				if(dataLength > 10) {
					// A payload longer than 10 bytes ignores the passed destination and writes
					// 0xFF into all four address bytes; for n = 12 that fills indices 25 to 28.
					// With n = 10 the given destination is still copied.
					dataToSend[dataLength +13] = (byte) 0xff;
					dataToSend[dataLength +14] = (byte) 0xff;
					dataToSend[dataLength +15] = (byte) 0xff;
					dataToSend[dataLength +16] = (byte) 0xff;
					
				} 
				else {
					dataToSend[dataLength +13] = destination[0];
					dataToSend[dataLength +14] = destination[1];
					dataToSend[dataLength +15] = destination[2];
					dataToSend[dataLength +16] = destination[3];
				}								


				
				//dBm
				dataToSend[dataLength +17] = (byte) 0xff;
				
				dataToSend[dataLength +18] = (byte) 0x00;
				
				//CRC8Data
				dataToSend[dataLength +19] = Tools.calculateCRC8(dataToSend, 6, completeLength + preambel4);

			
			}
			
			

			return dataToSend;

		} catch(final Exception e) {
			return null;
		}
	}	
	
	
	
	
	/**
	 * Uses the same layouts and offsets as getVLD, with ERP2 header 0x46 and RORG 0xD1. The one
	 * difference is that the destination is always copied as passed, whatever the payload length.
	 */
	private static byte[] getMSC(final byte[] argPayload, final byte[] source, final byte[] destination,
																final byte argStatus, final boolean argERP2) {
		
		try {
			final int dataLength = argPayload.length;
			
			byte[] dataToSend = null;
				
			if(argERP2) {

				//Preambel
				final byte preambel1 = (byte) 0x55;
				
				//Message Length
				final int completeLength = dataLength + 10;
				final byte preambel2 = 0;
				final byte preambel3 = (byte) (completeLength);
				
				//Optional Length
				final byte preambel4 = 0;
				
				//Packet Type
				final byte preambel5 = 10;
				
				//ERP2 Header
				final byte preambel6 = 0x46;

				
				dataToSend = new byte[6 + completeLength + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;


				//Senser Address
				dataToSend[7] = source[0];
				dataToSend[8] = source[1];
				dataToSend[9] = source[2];
				dataToSend[10] = source[3];

				//Destination
				dataToSend[11] = destination[0];
				dataToSend[12] = destination[1];
				dataToSend[13] = destination[2];
				dataToSend[14] = destination[3];

				//Payload
				for(int i = 0; i < dataLength; i++) {
					dataToSend[15+i] = argPayload[i];
				}
												
				dataToSend[dataLength +15] = 0;


				//CRC8Data
				dataToSend[dataToSend.length - 1] = Tools.calculateCRC8(dataToSend, 6, completeLength);

			} 
			else {
				
				//Preambel
				final byte preambel1 = 0x55;
				
				//Message Length
				final int completeLength = dataLength + 6;
				final byte preambel2 = 0;
				final byte preambel3 = (byte) (completeLength);
				
				//Optional Length
				final byte preambel4 = 7;
				
				//Packet Type
				final byte preambel5 = 1;
				
				//RORG
				final byte preambel6 = (byte) 0xD1;
				
				
				// The frame has n + 20 bytes, as in getVLD. For n = 0 the frame is 20 bytes, with
				// the sender at 7 to 10, the destination at 13 to 16 and the CRC at 19.
				dataToSend = new byte[6 + completeLength + preambel4 + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;

				//Payload
				for(int i = 0; i < dataLength; i++) {
					dataToSend[7+i] = argPayload[i];
				}
				
				//Senser Address
				dataToSend[dataLength +7] = source[0];
				dataToSend[dataLength +8] = source[1];
				dataToSend[dataLength +9] = source[2];
				dataToSend[dataLength +10] = source[3];

				//Telegram_Status
				dataToSend[dataLength +11] = argStatus;
				
				
				//SubTelNum
				dataToSend[dataLength +12] = 3;
				
				//Destination
				dataToSend[dataLength +13] = destination[0];
				dataToSend[dataLength +14] = destination[1];
				dataToSend[dataLength +15] = destination[2];
				dataToSend[dataLength +16] = destination[3];
								
				//dBm
				dataToSend[dataLength +17] = (byte) 0xff;
				
				dataToSend[dataLength +18] = (byte) 0x00;
				
				//CRC8Data
				dataToSend[dataLength +19] = Tools.calculateCRC8(dataToSend, 6, completeLength + preambel4);

			}
			
			

			return dataToSend;

		} catch(final Exception e) {
			return null;
		}
	}
	
		
		
	
	//UTE / Universal Teach-In
	
	private static byte[] getUTE(final byte[] argPayload, final byte[] source, final byte[] destination, final boolean argERP2) {
		
		// Teach-in frames follow the getVLD layouts, with ERP2 header 0x45 and RORG 0xD4. No
		// status is taken, so the non-ERP2 status byte is written as 0. The destination is always
		// copied as passed, never replaced by 0xFF bytes.
		try {
			final int dataLength = argPayload.length;
			
			byte[] dataToSend = null;
				
			if(argERP2) {

				//Preambel
				final byte preambel1 = (byte) 0x55;
				
				//Message Length
				final int completeLength = dataLength + 10;
				final byte preambel2 = 0;
				final byte preambel3 = (byte) (completeLength);
				
				//Optional Length
				final byte preambel4 = 0;
				
				//Packet Type
				final byte preambel5 = 10;
				
				//ERP2 Header
				final byte preambel6 = 0x45;

				
				dataToSend = new byte[6 + completeLength + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;


				//Senser Address
				dataToSend[7] = source[0];
				dataToSend[8] = source[1];
				dataToSend[9] = source[2];
				dataToSend[10] = source[3];

				//Destination
				dataToSend[11] = destination[0];
				dataToSend[12] = destination[1];
				dataToSend[13] = destination[2];
				dataToSend[14] = destination[3];

				//Payload
				for(int i = 0; i < dataLength; i++) {
					dataToSend[15+i] = argPayload[i];
				}
												
				// Here the last ERP2 data byte is 0xFF, where the VLD and MSC frames write 0. It
				// still falls inside the closing CRC, which covers n + 10 bytes from index 6.
				dataToSend[dataLength +15] = (byte) 0xFF;
				

				//CRC8Data
				dataToSend[dataToSend.length - 1] = Tools.calculateCRC8(dataToSend, 6, completeLength);

			} 
			else {
				
				//Preambel
				final byte preambel1 = 0x55;
				
				//Message Length
				final int completeLength = dataLength + 6;
				final byte preambel2 = 0;
				final byte preambel3 = (byte) (completeLength);
				
				//Optional Length
				final byte preambel4 = 7;
				
				//Packet Type
				final byte preambel5 = 1;
				
				//RORG
				final byte preambel6 = (byte) 0xD4;
				
				
				dataToSend = new byte[6 + completeLength + preambel4 + 1];
				dataToSend[0] = preambel1;
				dataToSend[1] = preambel2;
				dataToSend[2] = preambel3;
				dataToSend[3] = preambel4;
				dataToSend[4] = preambel5;
				dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
				
				dataToSend[6] = preambel6;

				//Payload
				for(int i = 0; i < dataLength; i++) {
					dataToSend[7+i] = argPayload[i];
				}
				
				//Senser Address
				dataToSend[dataLength +7] = source[0];
				dataToSend[dataLength +8] = source[1];
				dataToSend[dataLength +9] = source[2];
				dataToSend[dataLength +10] = source[3];

				//Telegram_Status
				dataToSend[dataLength +11] = 0;
				
				
				//SubTelNum
				dataToSend[dataLength +12] = 3;
				
				//Destination
				dataToSend[dataLength +13] = destination[0];
				dataToSend[dataLength +14] = destination[1];
				dataToSend[dataLength +15] = destination[2];
				dataToSend[dataLength +16] = destination[3];
								
				//dBm
				dataToSend[dataLength +17] = (byte) 0xFF;
				
				dataToSend[dataLength +18] = (byte) 0x00;
				
				//CRC8Data
				dataToSend[dataLength +19] = Tools.calculateCRC8(dataToSend, 6, completeLength + preambel4);

			}
			
	

			return dataToSend;

		} catch(final Exception e) {
			return null;
		}
	}	
	
	

	/**
	 * Builds a packet-type-7 frame. Its data is argPayload as given and its 4-byte optional block
	 * is the destination. There is no try block here, so a null payload or a destination shorter
	 * than four bytes throws to the caller. When Settings.DEBUG is set, the frame is also passed
	 * as hex to AirConfig.addOutput.
	 */
	public static byte[] getREMOTE_MAN(final byte[] argPayload, final byte[] destination) {
						
		// Total size is n payload bytes + 6 header bytes + 4 destination bytes + 1 CRC; for n = 3
		// that gives 14.
		int packetSize = argPayload.length + 6 + 5;

		final int dataLength = argPayload.length;

		final byte[] dataToSend = new byte[packetSize];


		final byte preambel1 = (byte) 0x55;
						
		// The length field holds only the payload length, split big-endian over two bytes, so the
		// destination bytes are counted in the optional length instead.
		final byte preambel2 = (byte) (dataLength >> 8);
		final byte preambel3 = (byte) (dataLength);
		
		//Optional Length
		final byte preambel4 = 4;
		
		//Packet Type
		final byte preambel5 = 7;
		
		dataToSend[0] = preambel1;
		dataToSend[1] = preambel2;
		dataToSend[2] = preambel3;
		dataToSend[3] = preambel4;
		dataToSend[4] = preambel5;
		
		dataToSend[5] = Tools.calculateCRC8(dataToSend, 1, 4);
		
		// From here on packetSize serves as the write cursor, starting at the first data index.
		packetSize = 6;
		
		for(int i = 0; i < dataLength; i++) {
			dataToSend[packetSize + i] = argPayload[i];
		}
		// The cursor now points at 6 + n, the first optional byte.
		packetSize += argPayload.length;
		
		//Client-ID
		dataToSend[packetSize] = destination[0];
		packetSize++;
		dataToSend[packetSize] = destination[1];
		packetSize++;
		dataToSend[packetSize] = destination[2];
		packetSize++;
		dataToSend[packetSize] = destination[3];
		packetSize++;
		
		
		// The count dataToSend.length - 7 equals n + 4, so the CRC covers the payload and the
		// destination. For n = 3 it spans indices 6 to 12 and is stored at 13, where the cursor
		// ends up after the four destination writes.
		dataToSend[packetSize] = Tools.calculateCRC8(dataToSend, 6, dataToSend.length - 6 -1) ;
		
		// The debug echo runs after the CRC is stored, so the logged hex is the complete frame.
		if(Settings.DEBUG)
			AirConfig.addOutput("SEND/IP >> "+ Tools.toHexString(dataToSend) + " >>", 12, msgSent, true, true);
				
		return dataToSend;

	}
	


	
}
