/*
 * Stand-in for an EnOcean USB stick (ESP3 over a serial port) and the radio devices behind it, for runs
 * and tests; not a real device.
 *
 * Battery sensors that the program configures through waiting commands: the sensor sends its
 * configuration telegram every "every" seconds and then listens for "window" ms (default 1500). A
 * command that arrives in that window (addressed to it, or broadcast when longer than 10 bytes, which
 * CommListener.sendVLD always broadcasts) with the right first bytes and length is applied: its
 * fields are copied into the sensor's own telegram, so the next telegram reports the new values.
 * Layouts (bit numbers count from the MSB of byte 0, as Tools.readIntFromByteArray does):
 *  sr65t  D2 02 03, 9 bytes (TKO_SR65_T.setConfiguration / sendConfigMessages): eep 18/6, cov 24/5,
 *         energy 29/1, fw 30/4, wake-up 34/2, heartbeat 36/2, bit range 38/2, t-min 40/12, t-max 52/12,
 *         offset 64/8; the command has the same positions except energy and fw (kept by the sensor).
 *  sr65th D2 02 04, 9 bytes (TKO_SR65_TH): report energy 16/1, range 17/1, eep 18/6, wake 24/2, hb 26/2,
 *         cov 28/4, t-min 32/12, t-max 44/12, t-offset 56/8, rh-offset 64/8; command range 16/2, rest same.
 *  sr65li D2 02 05, 6 bytes (TKO_SR65_LI): eep 16/4, wake 20/2, hb 22/2, cov 27/5, energy 35/1, fw 36/4,
 *         lux offset 40/8; command without energy/fw.
 *  sr65di D2 02 06, 5 bytes (TKO_SR65_DI): report eep 16/4, hb 22/2, function 2 at 24/4, function 1 at
 *         31/4, energy 35/1, fw 36/4; command eep 16/4, hb 22/2, function 1 at 24/4, function 2 at 28/4.
 *  sr06   D2 02 07, 13 bytes (TKO_SR06): report bytes 2-8 settings, 9 fw, 10 device type, 11 flags,
 *         12 flags2 (bit 0 battery); command bytes 2-8, 9 flags, 10 flags2, 11 CRC8 of the sensor ID,
 *         12 command 10 write / 20 reset / 30 delivery state (both restore the first configuration).
 *  sab    D2 62 01, 13 bytes (TKO_SAB): bytes 2-12 settings (byte 12 bit 7 error, kept); command 62 02,
 *         byte 10 bit 7 set = factory reset. Every other cycle a status telegram 05 <interval> <supply>
 *         <harvester> <distance 4> <moves 4> <flags> follows.
 *  srmds  D2 29 00, 9 bytes (TKO_SRMDS): bytes 2-6, 7 settings (bits 0-3 hardware and 6 energy kept,
 *         4, 5, 7 from the command), 8 lux offset; command 29 00, 8 or 9 bytes.
 *  md15   A5-20-01 teach-in (until a D1 answer arrives), then MSC D1 frames FR1..FR4 (14 bytes, byte 5 =
 *         1D/2D/3D/4D, KP_MD15.setConfiguration) and an A5 data telegram; command D1 8 bytes
 *         <2 bytes> <time basis> <config> <tn> 0C <xp> <drive cycles> (KP_MD15.sendConfigMessages):
 *         time basis -> FR1 byte 9, config -> FR3 byte 10, tn -> FR4 byte 6, xp -> FR4 byte 7
 *         (0 / FF mean keep), drive cycles are logged. A queued command goes out only as the answer to a
 *         teach-in (SensorMessage), which a real valve sends when its learn button is pressed; press=N
 *         presses it every N-th cycle (0 = never).
 * Options: every=, window=, dbm=, fw=, manuf= and press= (md15: 10, 2 or 41; button), and report=HEX to set the first telegram.
 */
package standin.enocean;

import java.util.Arrays;
import java.util.Map;

final class BatterySensor extends Sim {

	/** {command bit, report bit, length}: fields copied from a command into the report. */
	private final int[][] map;
	private final byte[] prefix;
	private final int[] cmdLengths;
	private final int rorg;
	private final byte[] first;
	private byte[] report;
	private long windowUntil;
	private final long windowMs;
	private int cycle;
	// md15
	private byte[][] fr;
	private boolean taught;
	private final int manufMd15;
	private final int pressEvery;
	// sab status counters
	private int moves, distance;

	BatterySensor(StickStandIn stick, String kind, long id, Map<String, String> opt) {
		super(stick, kind, id, opt, 15);
		windowMs = optInt("window", 1500);
		manufMd15 = optInt("manuf", 10);
		pressEvery = optInt("press", 0);
		int fw = optInt("fw", 3);
		switch (kind) {
		case "sr65t":
			rorg = 0xD2;
			prefix = new byte[] { 2, 3 };
			cmdLengths = new int[] { 9 };
			map = new int[][] { { 18, 18, 11 }, { 34, 34, 38 } };
			report = bytes(9, 2, 3);
			put(18, 6, 5); put(24, 5, 5); put(29, 1, 1); put(30, 4, fw); put(34, 2, 1); put(36, 2, 1); put(40, 12, 0); put(52, 12, 400);
			break;
		case "sr65th":
			rorg = 0xD2;
			prefix = new byte[] { 2, 4 };
			cmdLengths = new int[] { 9 };
			map = new int[][] { { 17, 17, 1 }, { 18, 18, 54 } };
			report = bytes(9, 2, 4);
			put(16, 1, 1); put(18, 6, 1); put(24, 2, 1); put(26, 2, 1); put(28, 4, 5); put(32, 12, 0); put(44, 12, 400);
			break;
		case "sr65li":
			rorg = 0xD2;
			prefix = new byte[] { 2, 5 };
			cmdLengths = new int[] { 6 };
			map = new int[][] { { 16, 16, 8 }, { 27, 27, 5 }, { 40, 40, 8 } };
			report = bytes(6, 2, 5);
			put(16, 4, 1); put(20, 2, 1); put(22, 2, 1); put(27, 5, 10); put(35, 1, 1); put(36, 4, fw);
			break;
		case "sr65di":
			rorg = 0xD2;
			prefix = new byte[] { 2, 6 };
			cmdLengths = new int[] { 5 };
			map = new int[][] { { 16, 16, 4 }, { 22, 22, 2 }, { 24, 31, 4 }, { 28, 24, 4 } };
			report = bytes(5, 2, 6);
			put(16, 4, 1); put(22, 2, 1); put(24, 4, 2); put(31, 4, 1); put(35, 1, 1); put(36, 4, fw);
			break;
		case "sr06":
			rorg = 0xD2;
			prefix = new byte[] { 2, 7 };
			cmdLengths = new int[] { 13 };
			map = new int[][] { { 16, 16, 56 }, { 72, 88, 8 }, { 80, 96, 7 } };
			// telegram / teach-in interval 120 / 60, base set point 21, correction 3, display delay 3 (pane ranges)
			report = bytes(13, 2, 7, 120, 60, 21, 3, 3, 0x22, 3, 0x10 | (fw & 0x0F), optInt("type", 0), 0x04, 0x01);
			break;
		case "sab":
			rorg = 0xD2;
			prefix = new byte[] { 0x62, 2 };
			cmdLengths = new int[] { 13 };
			map = new int[][] { { 16, 16, 80 }, { 97, 97, 7 } };
			report = bytes(13, 0x62, 1, 50, 10, 40, 50, 128, 10, 20, 5, 20, 10, 0x00);
			break;
		case "srmds":
			rorg = 0xD2;
			prefix = new byte[] { 0x29, 0 };
			cmdLengths = new int[] { 8, 9 };
			map = new int[][] { { 16, 16, 40 }, { 56, 56, 1 }, { 58, 58, 2 }, { 64, 64, 8 } };
			report = bytes(9, 0x29, 0, 10, 2, 30, 15, 1, 0x4F, 0);
			break;
		case "md15":
			rorg = 0xD1;
			prefix = new byte[] { 0, 0x20 };
			cmdLengths = new int[] { 8 };
			map = new int[0][];
			int[] hdr = md15Header();
			fr = new byte[][] { bytes(14, hdr[0], hdr[1], 0x31, 0x0B, 0xB8, 0x1D, 0x01, 0x10, 50, 10, 5, 0, 0, 0),
					bytes(14, hdr[0], hdr[1], 0, 0, 60, 0x2D, 1, 0, 0, 0, 21, 0, 0, dBm),
					bytes(14, hdr[0], hdr[1], 0x10, 50, 100, 0x3D, 0, 0, 0, 0, 0x82, 0, 0, 0),
					bytes(14, hdr[0], hdr[1], 0, 30, 28, 0x4D, 20, 25, 3, 4, 0, 0, 10, 12) };
			report = fr[0];
			break;
		default:
			throw new IllegalArgumentException("unknown battery sensor kind " + kind);
		}
		if (opt.containsKey("report"))
			report = Esp3.fromHex(opt.get("report"));
		first = report.clone();
	}

	private int[] md15Header() {
		// MSC header: 12-bit manufacturer ID then 4 bits, as SensorMessage answers the teach-in.
		return new int[] { (manufMd15 >> 4) & 0xFF, (manufMd15 & 0x0F) << 4 };
	}

	private static byte[] bytes(int len, int... v) {
		byte[] b = new byte[len];
		for (int i = 0; i < v.length && i < len; i++)
			b[i] = (byte) v[i];
		return b;
	}

	private void put(int off, int len, int value) {
		Esp3.putBits(report, off, len, value);
	}

	@Override
	void periodic() {
		if (kind.equals("md15")) {
			md15Cycle();
		} else {
			sendErp1(rorg, report, 0x00, "configuration telegram " + Esp3.hex(report));
			if (kind.equals("sab") && cycle % 2 == 1)
				stick.later(200, this::sabStatus);
			windowUntil = System.currentTimeMillis() + windowMs + (kind.equals("sab") && cycle % 2 == 1 ? 200 : 0);
		}
		cycle++;
	}

	private void sabStatus() {
		byte[] s = bytes(13, 0x05, report[11], 180, 150);
		System.arraycopy(Esp3.id4(distance), 0, s, 4, 4);
		System.arraycopy(Esp3.id4(moves), 0, s, 8, 4);
		s[12] = (byte) (report[12] & 0x7F);
		sendErp1(0xD2, s, 0x00, "status telegram " + Esp3.hex(s));
	}

	private void md15Cycle() {
		long t = 0;
		if (!taught || (pressEvery > 0 && cycle % pressEvery == pressEvery - 1)) {
			int v = (0x20 << 26) | (0x01 << 19) | ((manufMd15 & 0x7FF) << 8) | 0x80;
			sendErp1(0xA5, Esp3.id4(v & 0xFFFFFFFFL), 0x00, "teach-in A5-20-01 manufacturer " + manufMd15);
			t += 150;
		}
		for (byte[] f : fr) {
			byte[] copy = f.clone();
			stick.later(t, () -> sendErp1(0xD1, copy, 0x00, "MSC " + String.format("FR%X", (copy[5] & 0xF0) >> 4) + " " + Esp3.hex(copy)));
			t += 150;
		}
		// A5-20-01 data: valve position, status, temperature, DB0 with the data bit set.
		byte[] d = { fr[0][8], 0x00, (byte) (fr[1][10] * 255 / 40), 0x08 };
		stick.later(t, () -> sendErp1(0xA5, d, 0x00, "data " + Esp3.hex(d)));
		windowUntil = System.currentTimeMillis() + t + windowMs;
	}

	@Override
	void onRadio(int rorgIn, byte[] p, long sender, int status, long dest) {
		if (rorgIn != rorg)
			return;
		boolean addressed = dest == id;
		if (!addressed && dest != BROADCAST)
			return;
		boolean lengthOk = false;
		for (int l : cmdLengths)
			lengthOk |= p.length == l;
		boolean prefixOk = kind.equals("md15") ? p.length == 8 && p[5] == 0x0C : p.length >= 2 && p[0] == prefix[0] && p[1] == prefix[1];
		if (!lengthOk || !prefixOk)
			return;
		if (!addressed && kind.equals("md15"))
			return;
		if (System.currentTimeMillis() > windowUntil) {
			log("command " + Esp3.hex(p) + " arrived outside the receive window, not applied (sensor sleeps)");
			return;
		}
		if (kind.equals("md15")) {
			applyMd15(p);
			return;
		}
		if (kind.equals("sr06")) {
			int crc = Esp3.crc8(Esp3.id4(id), 0, 4);
			if ((p[11] & 0xFF) != crc) {
				log("command " + Esp3.hex(p) + " has ID check byte " + String.format("%02X", p[11] & 0xFF) + ", expected " + String.format("%02X", crc) + ": ignored");
				return;
			}
			int cmd = p[12] & 0xFF;
			if (cmd == 0x20 || cmd == 0x30) {
				report = first.clone();
				log((cmd == 0x20 ? "reset" : "delivery state") + " command: first configuration restored");
				return;
			}
			if (cmd != 0x10) {
				log("unknown command byte " + String.format("%02X", cmd) + " in " + Esp3.hex(p));
				return;
			}
		}
		if (kind.equals("sab") && (p[10] & 0x80) != 0) {
			report = first.clone();
			log("factory reset command: first configuration restored");
			return;
		}
		byte[] before = report.clone();
		for (int[] m : map) {
			if (m[0] + m[2] > p.length * 8)
				continue;
			for (int k = 0; k < m[2]; k++)
				Esp3.putBits(report, m[1] + k, 1, Esp3.bits(p, m[0] + k, 1));
		}
		if (!Arrays.equals(before, report))
			log("command " + Esp3.hex(p) + " applied, next telegram " + Esp3.hex(report));
		else
			log("command " + Esp3.hex(p) + " received, values unchanged");
	}

	private void applyMd15(byte[] p) {
		StringBuilder s = new StringBuilder("command " + Esp3.hex(p) + ":");
		if ((p[2] & 0xFF) != 0) {
			fr[0][9] = p[2];
			s.append(" time basis ").append(p[2] & 0xFF);
		}
		if ((p[3] & 0xFF) != 0) {
			fr[2][10] = p[3];
			s.append(" config ").append(String.format("%02X", p[3] & 0xFF));
		}
		if ((p[4] & 0xFF) != 0xFF) {
			fr[3][6] = p[4];
			s.append(" tn ").append(p[4] & 0xFF);
		}
		if ((p[6] & 0xFF) != 0xFF) {
			fr[3][7] = p[6];
			s.append(" xp ").append(p[6] & 0xFF);
		}
		if ((p[7] & 0xFF) != 0)
			s.append(" drive cycles requested ").append(p[7] & 0xFF);
		if (!taught)
			s.append(" (teach-in answered, teach-in telegrams stop)");
		taught = true;
		log(s.toString());
	}
}
