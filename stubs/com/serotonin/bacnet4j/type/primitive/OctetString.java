// Stand-in for the bacnet4j library (not served by any registry here): the octet string value that a
// ReadProperty of ipAddress answers with.
package com.serotonin.bacnet4j.type.primitive;

/**
 * A BACnet octet string. Its text is the octets in hex, comma-separated in brackets, e.g. "[c0,a8,1,a]".
 */
public class OctetString {

	private final byte[] value;

	public OctetString(byte[] value) {
		this.value = value;
	}

	public byte[] getBytes() {
		return value;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < value.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(Integer.toHexString(value[i] & 0xFF));
		}
		return sb.append(']').toString();
	}
}
