/*
 * Stand-in for an EnOcean USB stick (ESP3 over a serial port) and the radio devices behind it, for runs
 * and tests; not a real device.
 *
 * ESP3 framing: 55 | data length (2) | optional length (1) | packet type (1) | CRC8 header | data |
 * optional data | CRC8 over data and optional data. CRC8: polynomial 0x07, start value 0.
 * Also bit-field and hex helpers shared by the simulated devices (bit 0 = most significant bit of byte 0,
 * the numbering the program's readIntFromByteArray/mergeIntToArray use).
 */
package standin.enocean;

import java.io.ByteArrayOutputStream;

final class Esp3 {

	static final int RADIO_ERP1 = 0x01;
	static final int RESPONSE = 0x02;
	static final int COMMON_COMMAND = 0x05;
	static final int REMOTE_MAN = 0x07;
	static final int RADIO_ERP2 = 0x0A;

	private static final int[] TABLE = new int[256];

	static {
		for (int i = 0; i < 256; i++) {
			int c = i;
			for (int b = 0; b < 8; b++)
				c = (c & 0x80) != 0 ? ((c << 1) ^ 0x07) & 0xFF : (c << 1) & 0xFF;
			TABLE[i] = c;
		}
	}

	private Esp3() {
	}

	static int crc8(byte[] b, int off, int len) {
		int crc = 0;
		for (int i = off; i < off + len; i++)
			crc = TABLE[(crc ^ b[i]) & 0xFF];
		return crc;
	}

	/** A complete frame with both CRCs. */
	static byte[] frame(int type, byte[] data, byte[] opt) {
		byte[] f = new byte[7 + data.length + opt.length];
		f[0] = 0x55;
		f[1] = (byte) (data.length >> 8);
		f[2] = (byte) data.length;
		f[3] = (byte) opt.length;
		f[4] = (byte) type;
		f[5] = (byte) crc8(f, 1, 4);
		System.arraycopy(data, 0, f, 6, data.length);
		System.arraycopy(opt, 0, f, 6 + data.length, opt.length);
		f[f.length - 1] = (byte) crc8(f, 6, data.length + opt.length);
		return f;
	}

	/** ERP1 radio telegram as a stick reports it: RORG payload sender status | subtel dest dBm security. */
	static byte[] erp1(int rorg, byte[] payload, long sender, int status, long dest, int dBm) {
		ByteArrayOutputStream d = new ByteArrayOutputStream();
		d.write(rorg);
		d.write(payload, 0, payload.length);
		d.write(id4(sender), 0, 4);
		d.write(status);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(1);
		o.write(id4(dest), 0, 4);
		o.write(dBm);
		o.write(0);
		return frame(RADIO_ERP1, d.toByteArray(), o.toByteArray());
	}

	/** Remote management telegram as a stick reports it: message | dest source dBm send-with-delay. */
	static byte[] remoteMan(byte[] msg, long sender, long dest, int dBm) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(id4(dest), 0, 4);
		o.write(id4(sender), 0, 4);
		o.write(dBm);
		o.write(0);
		return frame(REMOTE_MAN, msg, o.toByteArray());
	}

	/** RESPONSE frame: return code followed by response data, with optional data. */
	static byte[] response(int code, byte[] more, byte[] opt) {
		byte[] d = new byte[1 + more.length];
		d[0] = (byte) code;
		System.arraycopy(more, 0, d, 1, more.length);
		return frame(RESPONSE, d, opt);
	}

	static byte[] id4(long id) {
		return new byte[] { (byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id };
	}

	static long id(byte[] b, int off) {
		return ((b[off] & 0xFFL) << 24) | ((b[off + 1] & 0xFFL) << 16) | ((b[off + 2] & 0xFFL) << 8) | (b[off + 3] & 0xFFL);
	}

	/** Reads len bits (at most 32) starting at bit off, MSB first. */
	static int bits(byte[] b, int off, int len) {
		int v = 0;
		for (int i = off; i < off + len; i++)
			v = (v << 1) | ((b[i / 8] >> (7 - i % 8)) & 1);
		return v;
	}

	/** Writes the low len bits of value at bit off, MSB first. */
	static void putBits(byte[] b, int off, int len, int value) {
		for (int i = 0; i < len; i++) {
			int pos = off + len - 1 - i;
			int mask = 1 << (7 - pos % 8);
			if (((value >> i) & 1) != 0)
				b[pos / 8] |= mask;
			else
				b[pos / 8] &= ~mask;
		}
	}

	static String hex(byte[] b) {
		return hex(b, 0, b.length);
	}

	static String hex(byte[] b, int off, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = off; i < off + len; i++) {
			if (i > off)
				sb.append(' ');
			sb.append(String.format("%02X", b[i] & 0xFF));
		}
		return sb.toString();
	}

	static String hexId(long id) {
		return String.format("%08X", id & 0xFFFFFFFFL);
	}

	static byte[] fromHex(String s) {
		s = s.replaceAll("[^0-9A-Fa-f]", "");
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	/** "A5-02-05" -> {A5, 02, 05}. */
	static byte[] eep(String s) {
		String[] p = s.split("-");
		return new byte[] { (byte) Integer.parseInt(p[0], 16), (byte) Integer.parseInt(p[1], 16), (byte) Integer.parseInt(p[2], 16) };
	}

	/** "1.2.3.4" -> {1, 2, 3, 4} (missing parts are 0). */
	static byte[] version(String s) {
		byte[] v = new byte[4];
		String[] p = s.split("\\.");
		for (int i = 0; i < 4 && i < p.length; i++)
			v[i] = (byte) Integer.parseInt(p[i].trim());
		return v;
	}

	static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (byte[] p : parts)
			o.write(p, 0, p.length);
		return o.toByteArray();
	}
}
