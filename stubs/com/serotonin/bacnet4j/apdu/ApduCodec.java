// Stand-in for the bacnet4j library (not served by any registry here): the BACnet APDU encoding that its
// Who-Is, I-Am and ReadProperty services need (BACnet standard, clause 20), shared with the stand-in device.
package com.serotonin.bacnet4j.apdu;

import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.OctetString;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Builds and reads the application layer PDUs of BACnet: the PDU type is the upper nibble of the
 * first byte, the service parameters are tagged values.
 */
public final class ApduCodec {

	public static final int CONFIRMED_REQUEST = 0;
	public static final int UNCONFIRMED_REQUEST = 1;
	public static final int COMPLEX_ACK = 3;
	public static final int ERROR = 5;
	public static final int REJECT = 6;
	public static final int ABORT = 7;

	public static final int SERVICE_I_AM = 0;
	public static final int SERVICE_WHO_IS = 8;
	public static final int SERVICE_READ_PROPERTY = 12;

	public static final int OBJECT_DEVICE = 8;
	/** Device instance that stands for "whichever device receives this". */
	public static final int WILDCARD_INSTANCE = 4194303;

	public static final int MAX_APDU = 1476;

	private ApduCodec() {
	}

	public static int pduType(byte[] apdu) {
		return (apdu[0] & 0xFF) >> 4;
	}

	/** Who-Is without instance limits. */
	public static byte[] whoIs() {
		return new byte[] { (byte) (UNCONFIRMED_REQUEST << 4), SERVICE_WHO_IS };
	}

	/** Instance limits {low, high} of a Who-Is, or null when it asks every device. */
	public static long[] parseWhoIs(byte[] apdu) {
		if (apdu.length <= 2) {
			return null;
		}
		Reader r = new Reader(apdu, 2);
		r.readTag();
		long low = r.readUnsigned(r.length);
		r.readTag();
		return new long[] { low, r.readUnsigned(r.length) };
	}

	public static byte[] iAm(int instance, int vendorId) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(UNCONFIRMED_REQUEST << 4);
		out.write(SERVICE_I_AM);
		writeObjectId(out, 12, false, OBJECT_DEVICE, instance);
		writeUnsigned(out, 2, false, MAX_APDU);
		writeUnsigned(out, 9, false, 3); // segmentation: none
		writeUnsigned(out, 2, false, vendorId);
		return out.toByteArray();
	}

	/** Object type and instance of the device that sent an I-Am. */
	public static int[] parseIAm(byte[] apdu) {
		Reader r = new Reader(apdu, 2);
		r.readTag();
		long id = r.readUnsigned(4);
		return new int[] { (int) (id >> 22), (int) (id & 0x3FFFFF) };
	}

	public static byte[] readPropertyRequest(int invokeId, int objectType, int instance, int propertyId) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(CONFIRMED_REQUEST << 4); // not segmented, segmented answers not accepted
		out.write(5); // answers up to 1476 bytes
		out.write(invokeId);
		out.write(SERVICE_READ_PROPERTY);
		writeObjectId(out, 0, true, objectType, instance);
		writeUnsigned(out, 1, true, propertyId);
		return out.toByteArray();
	}

	/** {invoke ID, object type, instance, property} of a ReadProperty request. */
	public static int[] parseReadPropertyRequest(byte[] apdu) {
		int pos = ((apdu[0] & 0x08) != 0) ? 5 : 3;
		int invokeId = apdu[2] & 0xFF;
		if ((apdu[pos] & 0xFF) != SERVICE_READ_PROPERTY) {
			return null;
		}
		Reader r = new Reader(apdu, pos + 1);
		r.readTag();
		long id = r.readUnsigned(4);
		r.readTag();
		int property = (int) r.readUnsigned(r.length);
		return new int[] { invokeId, (int) (id >> 22), (int) (id & 0x3FFFFF), property };
	}

	public static byte[] readPropertyAck(int invokeId, int objectType, int instance, int propertyId, Object value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(COMPLEX_ACK << 4);
		out.write(invokeId);
		out.write(SERVICE_READ_PROPERTY);
		writeObjectId(out, 0, true, objectType, instance);
		writeUnsigned(out, 1, true, propertyId);
		out.write(0x3E); // opening tag 3
		if (value instanceof OctetString) {
			byte[] b = ((OctetString) value).getBytes();
			writeTag(out, 6, false, b.length);
			out.write(b, 0, b.length);
		} else {
			byte[] b = value.toString().getBytes(StandardCharsets.UTF_8);
			writeTag(out, 7, false, b.length + 1);
			out.write(0); // character set: UTF-8
			out.write(b, 0, b.length);
		}
		out.write(0x3F); // closing tag 3
		return out.toByteArray();
	}

	/** The value in a ReadProperty answer. */
	public static Object parseReadPropertyAck(byte[] apdu) {
		Reader r = new Reader(apdu, 3);
		r.readTag(); // object identifier
		r.pos += r.length;
		r.readTag(); // property identifier
		r.pos += r.length;
		r.readTag();
		if (!r.opening) { // array index
			r.pos += r.length;
			r.readTag();
		}
		r.readTag();
		byte[] b = r.readBytes(r.length);
		switch (r.tagNumber) {
		case 7:
			Charset cs = b[0] == 0 ? StandardCharsets.UTF_8
					: (b[0] == 4 ? StandardCharsets.UTF_16BE : StandardCharsets.ISO_8859_1);
			return new CharacterString(new String(b, 1, b.length - 1, cs));
		case 2:
		case 9:
			return Long.valueOf(new Reader(b, 0).readUnsigned(b.length));
		default:
			return new OctetString(b);
		}
	}

	public static byte[] error(int invokeId, int service, int errorClass, int errorCode) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ERROR << 4);
		out.write(invokeId);
		out.write(service);
		writeUnsigned(out, 9, false, errorClass);
		writeUnsigned(out, 9, false, errorCode);
		return out.toByteArray();
	}

	/** Text for an Error, Reject or Abort answer. */
	public static String describeFailure(byte[] apdu) {
		switch (pduType(apdu)) {
		case ERROR:
			Reader r = new Reader(apdu, 3);
			r.readTag();
			long errorClass = r.readUnsigned(r.length);
			r.readTag();
			return "BACnet error, class " + errorClass + " code " + r.readUnsigned(r.length);
		case REJECT:
			return "BACnet reject, reason " + (apdu[2] & 0xFF);
		default:
			return "BACnet abort, reason " + (apdu[2] & 0xFF);
		}
	}

	private static void writeTag(ByteArrayOutputStream out, int tagNumber, boolean context, int length) {
		int first = (tagNumber < 15 ? tagNumber << 4 : 0xF0) | (context ? 8 : 0);
		out.write(first | (length < 5 ? length : 5));
		if (tagNumber >= 15) {
			out.write(tagNumber);
		}
		if (length >= 5) {
			if (length < 254) {
				out.write(length);
			} else {
				out.write(254);
				out.write(length >> 8);
				out.write(length);
			}
		}
	}

	private static void writeUnsigned(ByteArrayOutputStream out, int tagNumber, boolean context, long value) {
		int n = 1;
		while (n < 4 && (value >> (8 * n)) != 0) {
			n++;
		}
		writeTag(out, tagNumber, context, n);
		for (int i = n - 1; i >= 0; i--) {
			out.write((int) (value >> (8 * i)));
		}
	}

	private static void writeObjectId(ByteArrayOutputStream out, int tagNumber, boolean context, int type,
			int instance) {
		writeTag(out, tagNumber, context, 4);
		long id = ((long) type << 22) | (instance & 0x3FFFFF);
		for (int i = 3; i >= 0; i--) {
			out.write((int) (id >> (8 * i)));
		}
	}

	/** Reads tag headers and their contents one after the other. */
	private static final class Reader {
		private final byte[] data;
		private int pos;
		private int tagNumber;
		private int length;
		private boolean opening;

		Reader(byte[] data, int pos) {
			this.data = data;
			this.pos = pos;
		}

		void readTag() {
			int first = data[pos++] & 0xFF;
			tagNumber = first >> 4;
			boolean context = (first & 8) != 0;
			int lvt = first & 7;
			if (tagNumber == 15) {
				tagNumber = data[pos++] & 0xFF;
			}
			opening = context && lvt == 6;
			if (context && lvt >= 6 || !context && tagNumber == 1) {
				length = 0; // opening/closing tag, or a boolean held in the tag itself
			} else if (lvt == 5) {
				length = data[pos++] & 0xFF;
				if (length == 254) {
					length = (int) readUnsigned(2);
				} else if (length == 255) {
					length = (int) readUnsigned(4);
				}
			} else {
				length = lvt;
			}
		}

		long readUnsigned(int n) {
			long v = 0;
			for (int i = 0; i < n; i++) {
				v = (v << 8) | (data[pos++] & 0xFF);
			}
			return v;
		}

		byte[] readBytes(int n) {
			byte[] b = new byte[n];
			System.arraycopy(data, pos, b, 0, n);
			pos += n;
			return b;
		}
	}
}
