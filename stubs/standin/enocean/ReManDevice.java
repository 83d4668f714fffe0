/*
 * Stand-in for an EnOcean USB stick (ESP3 over a serial port) and the radio devices behind it, for runs
 * and tests; not a real device.
 *
 * Devices configured over EnOcean remote management (ESP3 packet type 7). Every message starts with
 * 02 <function> 00 <manufacturer> <message type>: SRCDO 20, MSGSVR single 21, MSGSVR 22, Repeater 23,
 * Joy 24, STC3 39 (manufacturer 29), STC4 radio path 40, Hub 41, VORTEX 42 (others manufacturer 02).
 * What the device answers (SensorMessage type 7 -> DeviceVectors.addMESDevice):
 *  query  FF FF x to FFFFFFFF (RemoteManagement.query*): its application telegram, type 00:
 *         SRCDO 00 <application> <version 4>; MSGSVR 00 <channels> <version 4>; Joy 00 <joy type 2>
 *         <version 2>; others 00 <version 4> <flags> (device constructors (long, SensorMessage)).
 *  learn  type 00, 16 bytes (setToLrn): keys key2 = bytes 6-7 >> 3, key3 = bytes 9-10 >> 1,
 *         key1 = bytes 13-14 >> 6 (Tools.stretchInt); status 1 when they equal the device's keys or
 *         the device has no keys (0,0,0), else status 2. Status = FF <status> 00.
 *  FF FA  status 1 in configuration mode, else 0. FF 00 ends it (status 0).
 *  FF 01 00 (read): the stored configuration: type 01 frames first (DeviceVectors deletes the learned
 *         sensors on each), then type 03 learned sensors, then an end entry with EEP FF-FF-FF.
 *         Joy pages 1-6 (51,31,31,31,54,19 bytes, page in byte 5); SRCDO one frame, application in
 *         byte 5 (30/30/25/23/44/43 bytes); MSGSVR(-single) page 0 (43 bytes) + channel pages (20);
 *         learned entries R F T <ID 4> <slot> <settings> (14 bytes; STC3 24 bytes with destination,
 *         manufacturer, settings, object ID); Repeater one 9-byte frame + filter frames (no end entry);
 *         Hub 01 <LoRa ID 8> <filter/cool-off> <repeat/region> <key length> <key>, 02 <heartbeat>
 *         <8 channels>, 03 <IDs 4 each> ending with FFFFFFFF (TKO_STCBACnet_Hub.setConfiguration...);
 *         STC3 01 (73/75 bytes, TKO_STCBACnet_3.setConfiguration, layout by firmware < 3.0.3.0),
 *         02 <SSID length> <SSID>, 04 <IP>, the stored 06/0A/0B/0C/0D frames, learned 03 entries;
 *         VORTEX 01 <DevEUI 8> <DR/ADR> <gateway/region> <freq> <heartbeat> <key length> <AppKey>,
 *         03 <sensor count>, 04 <base ID>, 05 <AppEUI>, 06 <network status> (MOR_VORTEX.set*).
 *         SRCDO FF 01 01 / FF 01 02: error list 11 <ID> <e1> <e2> / RSSI list 10 <ID> <10 readings>,
 *         ended by ID FFFFFFFF (computed from which learned sensors this stand-in simulates).
 *  write: every other type is stored (a new write session replaces the old configuration) and
 *         acknowledged with status 3; each type 03 frame with status 4. Keys written in the
 *         configuration (last 3 bytes key3 key2 key1 of the key frame; Hub 01 bytes 7-9 and VORTEX 01
 *         bytes 9-11 key1 key2 key3) become the device's keys. What is sent back on the next read is
 *         computed from what was written (the layouts that differ between write and read are translated).
 *  STC3 FE (new ID): status 5, then status 0. FF 02 / FF 03 (Hub, STC3, VORTEX) and STC4 FF BB 02/03,
 *         BB BB 02: reboot / factory reset (configuration mode ends, the device announces itself again
 *         after 3 s; factory reset restores the first configuration). STC4 01 <IP 4><mask 4><gw 4>:
 *         status 3 and 04 <IP>. VORTEX 03 adds a sensor, 04 replaces an ID (status 12 if unknown),
 *         FE <ID 4> sets the base ID (status 5),
 *         FF 04 / FF 05 start / stop AA <ID> <RSSI> reports every 5 s.
 * STC3, STC4, Hub and VORTEX also send their MSC learn telegram D1 02 02 / 02 03 / 02 04 / 02 05 with
 * version and IP when the program starts listening (DeviceVectors.addMSCMessage); STC4 also its MAC.
 * Options: keys=k1,k2,k3 version=a.b.c.d learned=EEP:ID[:slot[:settings]],... app= channels= joytype=
 * ip= mac= base= bacnet= host= xml= loraid= lorakey= filter=ID,... deveui= appeui= appkey= dbm=.
 */
package standin.enocean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class ReManDevice extends Sim {

	private static final int[] JOY_PAGES = { 51, 31, 31, 31, 54, 19 };
	/** Joy pages 1-6 from byte 5 as delivered: the values the program writes for a new Joy (TKO_Joy defaults). */
	private static final String[] JOY_DEFAULT = {
			"01 00 01 00 00 00 00 02 FF FF 01 00 00 00 00 00 00 5A 14 00 00 01 40 1E 05 14 64 14 01 40 01 5E 0A 03 00 0F 1E 01 00 00 00 00 14 00 1E 00",
			"02 00 00 00 01 40 00 00 00 00 01 40 00 00 00 00 01 40 00 00 00 00 01 40 00 00",
			"03 00 00 00 01 40 00 00 00 00 01 40 00 00 00 00 01 40 00 00 00 00 01 40 00 00",
			"04 00 00 00 01 40 00 00 00 00 01 40 00 00 00 00 01 40 00 00 00 00 01 40 00 00",
			"05 64 00 1E 01 01 02 00 00 01 00 00 00 00 00 00 00 00 00 14 00 1E 00 64 00 02 00 00 00 00 00 00 00 00 00 00 B4 00 00 00 00 00 00 00 00 00 00 00 00",
			"06 04 C4 00 32 14 03 03 00 08 44 4E 00 00" };

	private final int fn;
	private final int man;
	private final int[] firstKeys;
	private int k1, k2, k3;
	private final byte[] version;
	private boolean learn;
	private boolean writing;
	private boolean clearedLearned;
	private final List<byte[]> config = new ArrayList<>();
	private final List<byte[]> learned = new ArrayList<>();
	private final Random random = new Random();
	// STC3 / STC4 network state
	private byte[] ip, mask, gw, mac;
	private int flags17, bacnetId, bacnetPort, xmlFlags, groupingId;
	private String host, ssid;
	private long baseId;
	private boolean dhcp;
	// Hub
	private byte[] loraId;
	private int hubFilter, hubRepeat;
	private String loraKey;
	// VORTEX
	private byte[] devEui, appEui;
	private int drAdr, gwRegion, loraFreq, heartbeat;
	private String appKey;
	private final List<byte[]> sensors = new ArrayList<>();
	private boolean rssiOn;

	ReManDevice(StickStandIn stick, String kind, long id, Map<String, String> opt) {
		super(stick, kind, id, opt, 0);
		switch (kind) {
		case "srcdo": fn = 0x20; break;
		case "msgsvr1": fn = 0x21; break;
		case "msgsvr": fn = 0x22; break;
		case "repeater": fn = 0x23; break;
		case "joy": fn = 0x24; break;
		case "stc3": fn = 0x39; break;
		case "stc4": fn = 0x40; break;
		case "hub": fn = 0x41; break;
		case "vortex": fn = 0x42; break;
		default: throw new IllegalArgumentException("unknown remote management device " + kind);
		}
		man = kind.equals("stc3") ? 0x29 : 0x02;
		String[] k = opt("keys", "0,0,0").split(",");
		firstKeys = new int[] { Integer.parseInt(k[0].trim()) & 0xFF, Integer.parseInt(k[1].trim()) & 0xFF, Integer.parseInt(k[2].trim()) & 0xFF };
		version = Esp3.version(opt("version", kind.equals("stc3") ? "3.1.0.0" : kind.equals("vortex") ? "1.0.12.0" : "1.2.0.0"));
		firstConfiguration();
	}

	// ------------------------------------------------------------------ first configuration

	private void firstConfiguration() {
		k1 = firstKeys[0];
		k2 = firstKeys[1];
		k3 = firstKeys[2];
		config.clear();
		learned.clear();
		sensors.clear();
		switch (kind) {
		case "joy":
			for (int p = 1; p <= 6; p++) {
				byte[] f = frame(1, JOY_PAGES[p - 1], p);
				byte[] d = Esp3.fromHex(JOY_DEFAULT[p - 1]);
				System.arraycopy(d, 0, f, 5, Math.min(d.length, f.length - 5));
				config.add(keyed(f, p == 5));
			}
			break;
		case "srcdo": {
			int app = optInt("app", 1);
			int[] len = { 30, 30, 30, 25, 23, 44, 43 };
			config.add(keyed(frame(1, len[Math.max(1, Math.min(6, app))], app), true));
			break;
		}
		case "msgsvr":
		case "msgsvr1": {
			byte[] p0 = keyed(frame(1, 43, 0), true);
			p0[9] = 0x01; // channel 1 in the channel matrix
			config.add(p0);
			config.add(frame(1, 20, 1));
			break;
		}
		case "repeater":
			config.add(keyed(frame(1, 9, 0x01), true));
			break;
		default:
			break;
		}
		int slot = 0;
		for (String e : opt("learned", "").split(",")) {
			if (e.trim().isEmpty())
				continue;
			String[] p = e.trim().split(":");
			byte[] eep = Esp3.eep(p[0]);
			byte[] sid = Esp3.id4(Long.parseLong(p[1], 16));
			int s = p.length > 2 ? Integer.parseInt(p[2]) : (kind.startsWith("msgsvr") ? 1 : slot);
			int settings = p.length > 3 ? Integer.parseInt(p[3], 16) : 0;
			slot++;
			if (kind.equals("vortex")) {
				sensors.add(new byte[] { eep[0], eep[1], eep[2], sid[0], sid[1], sid[2], sid[3], 0 });
			} else if (kind.equals("stc3")) {
				byte[] f = frame(3, 24, eep[0] & 0xFF);
				f[6] = eep[1];
				f[7] = eep[2];
				System.arraycopy(sid, 0, f, 8, 4);
				Arrays.fill(f, 12, 16, (byte) 0xFF);
				f[20] = (byte) 0xFF;
				f[22] = (byte) slot;
				learned.add(f);
			} else {
				byte[] f = frame(3, 14, eep[0] & 0xFF);
				f[6] = eep[1];
				f[7] = eep[2];
				System.arraycopy(sid, 0, f, 8, 4);
				f[12] = (byte) s;
				f[13] = (byte) settings;
				learned.add(f);
			}
		}
		if (kind.equals("hub") && !opt("filter", "").isEmpty()) {
			String[] ids = opt("filter", "").split(",");
			byte[] f = frame(3, 5 + 4 * ids.length, -1);
			for (int i = 0; i < ids.length; i++)
				System.arraycopy(Esp3.id4(Long.parseLong(ids[i].trim(), 16)), 0, f, 5 + 4 * i, 4);
			learned.add(f);
		}
		ip = ipBytes(opt("ip", kind.equals("stc4") ? "127.0.0.87" : "127.0.0.86"));
		mask = ipBytes(opt("mask", "255.255.255.0"));
		gw = ipBytes(opt("gateway", "127.0.0.1"));
		mac = Esp3.fromHex(opt("mac", "0050C2" + Esp3.hexId(id).substring(2)));
		dhcp = false;
		flags17 = 0;
		bacnetId = optInt("bacnet", (int) (id & 0x3FFFFF));
		bacnetPort = 47808;
		xmlFlags = 0x10;
		groupingId = 0;
		host = opt("host", "stc-" + Esp3.hexId(id).toLowerCase());
		ssid = "";
		baseId = Long.parseLong(opt("base", "FFB00000"), 16);
		loraId = Esp3.fromHex(opt("loraid", "00000000" + Esp3.hexId(id)));
		hubFilter = 0x00;
		hubRepeat = 0x10; // repeat 1, region 0 (EU868)
		loraKey = opt("lorakey", "2B7E151628AED2A6ABF7158809CF4F3C");
		devEui = Esp3.fromHex(opt("deveui", "70B3D5" + "0000" + Esp3.hexId(id).substring(2)));
		appEui = Esp3.fromHex(opt("appeui", "8000000000000006"));
		drAdr = 0x51;
		gwRegion = 0x00; // TTN, EU 868 MHz (DR5 exists only in the EU list)
		loraFreq = 0;
		heartbeat = 60;
		appKey = opt("appkey", "");
		rssiOn = false;
	}

	private static byte[] ipBytes(String s) {
		String[] p = s.split("\\.");
		return new byte[] { (byte) Integer.parseInt(p[0]), (byte) Integer.parseInt(p[1]), (byte) Integer.parseInt(p[2]), (byte) Integer.parseInt(p[3]) };
	}

	/** Message of the given type and length with the header; value != -1 goes into byte 5. */
	private byte[] frame(int type, int len, int value) {
		byte[] f = new byte[Math.max(len, 5)];
		f[0] = 2;
		f[1] = (byte) fn;
		f[2] = 0;
		f[3] = (byte) man;
		f[4] = (byte) type;
		if (value != -1 && f.length > 5)
			f[5] = (byte) value;
		return f;
	}

	/** Writes the device's keys into the last three bytes (key3 key2 key1), as the write side does. */
	private byte[] keyed(byte[] f, boolean hasKeys) {
		if (hasKeys) {
			f[f.length - 3] = (byte) k3;
			f[f.length - 2] = (byte) k2;
			f[f.length - 1] = (byte) k1;
		}
		return f;
	}

	private byte[] status(int s) {
		return new byte[] { 2, (byte) fn, 0, (byte) man, (byte) 0xFF, (byte) s, 0 };
	}

	private void sendStatus(int s, long delay, String what) {
		stick.later(delay, () -> sendReMan(status(s), "status " + s + " (" + what + ")"));
	}

	private byte[] appTelegram() {
		switch (kind) {
		case "srcdo": {
			int app = config.isEmpty() || config.get(0).length < 6 ? 1 : config.get(0)[5] & 0xFF;
			return Esp3.concat(frame(0, 6, app), version);
		}
		case "msgsvr":
			return Esp3.concat(frame(0, 6, optInt("channels", 8)), version);
		case "joy": {
			int jt = optInt("joytype", 1584);
			return Esp3.concat(frame(0, 5, -1), new byte[] { (byte) (jt >> 8), (byte) jt, version[0], version[1] });
		}
		default:
			return Esp3.concat(frame(0, 5, -1), version, new byte[] { 0 });
		}
	}

	// ------------------------------------------------------------------ announce (MSC learn telegrams)

	@Override
	void announce() {
		if (opt("announce", "1").equals("0"))
			return;
		switch (kind) {
		case "stc3":
			sendErp1(0xD1, Esp3.concat(new byte[] { 2, 2 }, version, ip), 0, "MSC learn telegram");
			break;
		case "stc4":
			sendErp1(0xD1, Esp3.concat(new byte[] { 2, 3 }, version, ip), 0, "MSC learn telegram");
			stick.later(300, () -> sendErp1(0xD1, Esp3.concat(new byte[] { 2, 3, 0 }, mac), 0, "MSC MAC telegram"));
			break;
		case "hub":
			sendErp1(0xD1, Esp3.concat(new byte[] { 2, 4 }, version, ip), 0, "MSC learn telegram");
			break;
		case "vortex":
			sendErp1(0xD1, Esp3.concat(new byte[] { 2, 5, 0 }, version, new byte[] { 0, 0, 0 }), 0, "MSC learn telegram");
			break;
		default:
			break;
		}
	}

	@Override
	void periodic() {
		if (kind.equals("vortex") && rssiOn) {
			for (byte[] s : sensors) {
				long sid = Esp3.id(s, 3);
				int level = stick.simulatedDbm(sid);
				byte[] m = Esp3.concat(frame(0xAA, 5, -1), Esp3.id4(sid), new byte[] { (byte) (level == 0 ? 100 : level) }); // -dBm as a positive byte, like the stick's dBm byte
				sendReMan(m, "RSSI report");
			}
		}
	}

	// ------------------------------------------------------------------ incoming

	@Override
	void onRemoteMan(byte[] m, long dest) {
		if (m.length < 5 || m[0] != 2 || (m[1] & 0xFF) != fn)
			return;
		boolean broadcast = dest == BROADCAST;
		if (!broadcast && dest != id)
			return;
		if ((m[3] & 0xFF) != man)
			log("manufacturer byte " + String.format("%02X", m[3] & 0xFF) + " instead of " + String.format("%02X", man));
		int type = m[4] & 0xFF;
		if (broadcast) {
			if (type == 0xFF && m.length >= 6 && (m[5] & 0xFF) == 0xFF) {
				int x = m.length > 6 ? m[6] & 0xFF : 0;
				long delay = 150 + random.nextInt(900);
				log("query (code " + x + "): answering with the application telegram in " + delay + " ms");
				stick.later(delay, () -> sendReMan(appTelegram(), "application telegram"));
			} else {
				log("broadcast message " + Esp3.hex(m) + " ignored (only queries are answered on broadcast)");
			}
			return;
		}
		if (type == 0xFF) {
			control(m.length > 5 ? m[5] & 0xFF : -1, m.length > 6 ? m[6] & 0xFF : 0);
			return;
		}
		if (type == 0x00) {
			learnRequest(m);
			return;
		}
		writing(m, type);
	}

	private void learnRequest(byte[] m) {
		writing = false;
		if (m.length < 16) {
			log("learn frame too short: " + Esp3.hex(m));
			return;
		}
		int key2 = (((m[6] & 0xFF) << 8 | (m[7] & 0xFF)) >> 3) & 0xFF;
		int key3 = (((m[9] & 0xFF) << 8 | (m[10] & 0xFF)) >> 1) & 0xFF;
		int key1 = (((m[13] & 0xFF) << 8 | (m[14] & 0xFF)) >> 6) & 0xFF;
		boolean ok = (k1 == 0 && k2 == 0 && k3 == 0) || (key1 == k1 && key2 == k2 && key3 == k3);
		learn = ok;
		log("learn request with keys " + key1 + "," + key2 + "," + key3 + (ok ? ": configuration mode on" : ": keys differ from " + k1 + "," + k2 + "," + k3));
		sendStatus(ok ? 1 : 2, 80, ok ? "configuration mode" : "wrong keys");
	}

	private void control(int c, int arg) {
		writing = false;
		switch (c) {
		case 0x00:
			learn = false;
			rssiOn = false;
			log("end of configuration");
			sendStatus(0, 80, "configuration mode off");
			break;
		case 0x01:
			if (!learn)
				log("read request while not in configuration mode (answered anyway)");
			if (kind.equals("srcdo") && (arg == 1 || arg == 2))
				sendList(arg);
			else
				sendConfiguration();
			break;
		case 0x02:
		case 0x03:
			if (kind.equals("hub") || kind.equals("stc3") || kind.equals("vortex"))
				restart(c == 0x03);
			else
				log("output " + (c == 0x02 ? "on" : "off"));
			break;
		case 0x04:
			if (kind.equals("vortex")) {
				rssiOn = true;
				everyMs = 5000;
				nextDue = System.currentTimeMillis() + 1000;
				log("RSSI reports on");
			} else {
				log("control 04 " + arg);
			}
			break;
		case 0x05:
			if (kind.equals("vortex")) {
				rssiOn = false;
				everyMs = 0;
				log("RSSI reports off");
			} else {
				log("sensor learn mode requested (application index " + arg + ")");
			}
			break;
		case 0xAA:
			log("identify: signalling for " + arg + " s");
			break;
		case 0xBB:
			if (arg == 0x01) {
				dhcp = true;
				log("DHCP on");
				sendStatus(3, 80, "DHCP");
			} else {
				restart(arg == 0x03);
			}
			break;
		case 0xFA:
			sendStatus(learn ? 1 : 0, 60 + random.nextInt(60), "status request");
			break;
		default:
			log("control " + String.format("%02X %02X", c, arg) + " noted");
			break;
		}
	}

	private void restart(boolean factory) {
		learn = false;
		rssiOn = false;
		if (factory)
			firstConfiguration();
		log((factory ? "factory reset" : "reboot") + ", announcing again in 3 s");
		stick.later(3000, () -> sendReMan(appTelegram(), "application telegram after restart"));
	}

	/** An STC3 entry written with object number 0 (bytes 21-22) gets the lowest number from 1 that no stored entry uses. */
	private byte[] numbered(byte[] f) {
		if (f.length < 23 || Esp3.bits(f, 168, 16) != 0)
			return f;
		int n = 1;
		while (used(n))
			n++;
		Esp3.putBits(f, 168, 16, n);
		return f;
	}

	private boolean used(int number) {
		for (byte[] e : learned)
			if (e.length > 22 && Esp3.bits(e, 168, 16) == number)
				return true;
		return false;
	}

	private static boolean endEntry(byte[] f) {
		if (f.length < 12)
			return false;
		long sid = Esp3.id(f, 8);
		boolean eepFF = (f[5] & 0xFF) == 0xFF && (f[6] & 0xFF) == 0xFF && (f[7] & 0xFF) == 0xFF;
		boolean eep00 = f[5] == 0 && f[6] == 0 && f[7] == 0;
		return sid == 0xFFFFFFFFL || sid == 0 || eepFF || eep00;
	}

	private void writing(byte[] m, int type) {
		if (!learn)
			log("configuration frame while not in configuration mode (stored anyway)");
		boolean newSession = !writing;
		writing = true;
		if (newSession) {
			clearedLearned = false;
			if (!kind.equals("stc3") && !kind.equals("vortex") && !kind.equals("stc4")) {
				config.clear();
				learned.clear();
				clearedLearned = true;
			}
			log("write session starts");
		}
		int ack = type == 3 ? 4 : 3;
		switch (kind) {
		case "hub":
			if (type == 1 && m.length >= 11) {
				hubFilter = m[5] & 0xFF;
				hubRepeat = m[6] & 0xFF;
				k1 = m[7] & 0xFF;
				k2 = m[8] & 0xFF;
				k3 = m[9] & 0xFF;
				loraKey = new String(m, 11, Math.min(m[10] & 0xFF, m.length - 11), StandardCharsets.US_ASCII);
			} else if (type == 2) {
				config.add(m.clone());
			} else if (type == 3) {
				learned.add(m.clone());
			}
			break;
		case "stc3":
			if (type == 1)
				stc3Write(m);
			else if (type == 2 && m.length >= 7) {
				ssid = new String(m, 7, Math.min(m[5] & 0xFF, m.length - 7), StandardCharsets.US_ASCII);
			} else if (type == 3) {
				if (!clearedLearned) {
					learned.clear();
					clearedLearned = true;
				}
				if (!endEntry(m))
					learned.add(numbered(m.clone()));
				else
					writing = false; // the end entry closes the write (over the LAN no end of learn mode follows)
			} else if (type == 0xFE) {
				if (m.length >= 9 && !((m[5] & 0xFF) == 0xFF && (m[6] & 0xFF) == 0xFF && (m[7] & 0xFF) == 0xFF && (m[8] & 0xFF) == 0xFF) && m.length <= 15)
					baseId = Esp3.id(m, 5);
				log("ID change " + Esp3.hex(m) + ", base ID now " + Esp3.hexId(baseId));
				sendStatus(5, 80, "ID change accepted");
				learn = false;
				sendStatus(0, 600, "restart after ID change");
				return;
			} else {
				config.removeIf(f -> (f[4] & 0xFF) == type);
				config.add(m.clone());
			}
			break;
		case "vortex":
			if (type == 1 && m.length >= 13) {
				drAdr = m[5] & 0xFF;
				gwRegion = m[6] & 0xFF;
				loraFreq = m[7] & 0xFF;
				heartbeat = m[8] & 0xFF;
				k1 = m[9] & 0xFF;
				k2 = m[10] & 0xFF;
				k3 = m[11] & 0xFF;
				appKey = new String(m, 13, Math.min(m[12] & 0xFF, m.length - 13), StandardCharsets.US_ASCII);
			} else if (type == 5 && m.length >= 13) {
				appEui = Arrays.copyOfRange(m, 5, 13);
			} else if (type == 6 && m.length >= 13) {
				devEui = Arrays.copyOfRange(m, 5, 13);
			} else if (type == 3 && m.length >= 13) {
				sensors.add(Arrays.copyOfRange(m, 5, 13));
				log("sensor " + Esp3.hexId(Esp3.id(m, 8)) + " added, " + sensors.size() + " sensors");
			} else if (type == 4 && m.length >= 13) {
				boolean found = false;
				for (byte[] s : sensors)
					if (Esp3.id(s, 3) == Esp3.id(m, 5)) {
						System.arraycopy(m, 9, s, 3, 4);
						found = true;
					}
				log("replace " + Esp3.hexId(Esp3.id(m, 5)) + " by " + Esp3.hexId(Esp3.id(m, 9)) + (found ? "" : ": not found"));
				ack = found ? 3 : 12;
			} else if (type == 0x33 && m.length >= 10) {
				log("learn request sent to sensor " + Esp3.hexId(Esp3.id(m, 5)) + " (" + (m[9] & 0xFF) + "x)");
			} else if (type == 0xFE && m.length >= 9) {
				baseId = Esp3.id(m, 5);
				log("ID change, base ID now " + Esp3.hexId(baseId));
				ack = 5;
			}
			break;
		case "stc4":
			if (type == 1 && m.length >= 17) {
				ip = Arrays.copyOfRange(m, 5, 9);
				mask = Arrays.copyOfRange(m, 9, 13);
				gw = Arrays.copyOfRange(m, 13, 17);
				dhcp = false;
				sendStatus(3, 80, "IP configuration");
				stick.later(250, () -> sendReMan(Esp3.concat(frame(4, 5, -1), ip), "IP message"));
				log("IP " + ipString(ip) + " mask " + ipString(mask) + " gateway " + ipString(gw));
				return;
			}
			if (type == 0xBB) {
				restart(true);
				return;
			}
			break;
		default:
			if (type == 3) {
				if (!endEntry(m) || kind.equals("repeater"))
					learned.add(m.clone());
			} else {
				config.add(m.clone());
				if (keyFrame(m)) {
					k3 = m[m.length - 3] & 0xFF;
					k2 = m[m.length - 2] & 0xFF;
					k1 = m[m.length - 1] & 0xFF;
				}
			}
			break;
		}
		if (kind.equals("stc3") && type == 1 && m.length >= 52) {
			k3 = m[m.length - 3] & 0xFF;
			k2 = m[m.length - 2] & 0xFF;
			k1 = m[m.length - 1] & 0xFF;
		}
		log("stored type " + String.format("%02X", type) + ": " + Esp3.hex(m));
		int a = ack;
		sendStatus(a, 80, a == 4 ? "learned sensor received" : a == 3 ? "configuration received" : a == 5 ? "ID change accepted" : "not found");
	}

	private boolean keyFrame(byte[] m) {
		if ((m[4] & 0xFF) != 1 || m.length < 8)
			return false;
		switch (kind) {
		case "joy":
			return (m[5] & 0xFF) == 5;
		case "msgsvr":
		case "msgsvr1":
			return (m[5] & 0xFF) == 0;
		default:
			return true;
		}
	}

	private static String ipString(byte[] b) {
		return (b[0] & 0xFF) + "." + (b[1] & 0xFF) + "." + (b[2] & 0xFF) + "." + (b[3] & 0xFF);
	}

	// ------------------------------------------------------------------ STC3 type 1 translation

	private boolean stc3Old() {
		long v = (version[0] & 0xFF) * 1000000L + (version[1] & 0xFF) * 10000L + (version[2] & 0xFF) * 100L + (version[3] & 0xFF);
		return v < 3000300;
	}

	private void stc3Write(byte[] w) {
		if (w.length < 52)
			return;
		flags17 = w[17] & 0xFF;
		dhcp = (flags17 & 1) != 0;
		if (!dhcp) {
			ip = Arrays.copyOfRange(w, 5, 9);
			mask = Arrays.copyOfRange(w, 9, 13);
			gw = Arrays.copyOfRange(w, 13, 17);
		}
		bacnetId = ((w[18] & 0xFF) << 16) | ((w[19] & 0xFF) << 8) | (w[20] & 0xFF);
		bacnetPort = ((w[21] & 0xFF) << 8) | (w[22] & 0xFF);
		int x = w[23] & 0xFF;
		xmlFlags = (xmlFlags & 0x30) | (x & 0xC1);
		StringBuilder h = new StringBuilder();
		if ((w[27] & 0xFF) == 3)
			for (int i = 28; i < 48 && w[i] != 2; i++)
				if (w[i] != 0)
					h.append((char) w[i]);
		host = h.toString();
		if (!stc3Old() && w.length >= 54)
			groupingId = ((w[49] & 0xFF) << 8) | (w[50] & 0xFF);
	}

	private byte[] stc3Type1() {
		boolean old = stc3Old();
		byte[] f = frame(1, old ? 73 : 75, -1);
		System.arraycopy(ip, 0, f, 5, 4);
		System.arraycopy(mask, 0, f, 9, 4);
		System.arraycopy(gw, 0, f, 13, 4);
		System.arraycopy(mac, 0, f, 17, Math.min(6, mac.length));
		f[23] = (byte) flags17;
		f[24] = (byte) (bacnetId >> 16);
		f[25] = (byte) (bacnetId >> 8);
		f[26] = (byte) bacnetId;
		f[27] = (byte) (bacnetPort >> 8);
		f[28] = (byte) bacnetPort;
		if (old) {
			int b = xmlFlags & 0x01;
			if ((xmlFlags & 0x40) != 0)
				b |= 0x10;
			if ((xmlFlags & 0x10) != 0)
				b |= 0x20;
			f[29] = (byte) b;
		} else {
			f[29] = (byte) xmlFlags;
		}
		System.arraycopy(Esp3.id4(baseId), 0, f, 33, 4);
		System.arraycopy(Esp3.version(opt("tcmversion", "2.3.1.0")), 0, f, 37, 4);
		System.arraycopy(Esp3.version(opt("tcmapi", "2.6.3.0")), 0, f, 41, 4);
		f[45] = (byte) stick.freqCode;
		f[46] = 0;
		f[47] = 3;
		// setConfiguration prepends every character, so the name travels last character first.
		byte[] hb = host.getBytes(StandardCharsets.US_ASCII);
		int n = Math.min(hb.length, 20);
		for (int i = 0; i < n; i++)
			f[48 + i] = hb[n - 1 - i];
		f[48 + n] = 2;
		System.arraycopy(Esp3.version(opt("xml", "1.0.0.0")), 0, f, 69, 4);
		if (!old) {
			f[73] = (byte) (groupingId >> 8);
			f[74] = (byte) groupingId;
		}
		return f;
	}

	// ------------------------------------------------------------------ read answers

	private void sendConfiguration() {
		List<byte[]> out = new ArrayList<>();
		switch (kind) {
		case "hub": {
			byte[] key = loraKey.getBytes(StandardCharsets.US_ASCII);
			byte[] t1 = frame(1, 16 + key.length, -1);
			System.arraycopy(loraId, 0, t1, 5, Math.min(8, loraId.length));
			t1[13] = (byte) hubFilter;
			t1[14] = (byte) hubRepeat;
			t1[15] = (byte) key.length;
			System.arraycopy(key, 0, t1, 16, key.length);
			out.add(t1);
			byte[] t2 = null;
			for (byte[] f : config)
				if ((f[4] & 0xFF) == 2)
					t2 = f;
			if (t2 == null) {
				// heartbeat index 1 (30 min) and the EU868 channels 868.1 868.3 868.5 867.1 ... 867.9
				// (tenths of MHz above 867, TKO_STCBACnet_Hub.getLoRaChannel)
				t2 = frame(2, 14, 1);
				for (int i = 0; i < 8; i++)
					t2[6 + i] = (byte) new int[] { 11, 13, 15, 1, 3, 5, 7, 9 }[i];
			}
			out.add(t2);
			out.addAll(learned);
			out.add(Esp3.concat(frame(3, 5, -1), Esp3.id4(0xFFFFFFFFL)));
			break;
		}
		case "stc3": {
			out.add(stc3Type1());
			if (!ssid.isEmpty()) {
				byte[] s = ssid.getBytes(StandardCharsets.US_ASCII);
				out.add(Esp3.concat(frame(2, 6, s.length), s));
			}
			out.add(Esp3.concat(frame(4, 5, -1), ip));
			out.addAll(config);
			out.addAll(learned);
			byte[] end = frame(3, 24, 0xFF);
			Arrays.fill(end, 6, 12, (byte) 0xFF);
			out.add(end);
			break;
		}
		case "vortex": {
			byte[] key = appKey.getBytes(StandardCharsets.US_ASCII);
			byte[] t1 = frame(1, 18 + key.length, -1);
			System.arraycopy(devEui, 0, t1, 5, Math.min(8, devEui.length));
			t1[13] = (byte) drAdr;
			t1[14] = (byte) gwRegion;
			t1[15] = (byte) loraFreq;
			t1[16] = (byte) heartbeat;
			t1[17] = (byte) key.length;
			System.arraycopy(key, 0, t1, 18, key.length);
			out.add(t1);
			out.add(frame(3, 6, sensors.size()));
			out.add(Esp3.concat(frame(4, 5, -1), Esp3.id4(baseId)));
			out.add(Esp3.concat(frame(5, 5, -1), appEui));
			out.add(frame(6, 6, appKey.isEmpty() ? 0 : 1));
			break;
		}
		case "stc4":
			log("configuration read over radio is not offered (the STC4 is configured over MQTT)");
			return;
		default:
			out.addAll(config);
			out.addAll(learned);
			if (!kind.equals("repeater")) {
				byte[] end = frame(3, 14, 0xFF);
				Arrays.fill(end, 6, 12, (byte) 0xFF);
				out.add(end);
			}
			break;
		}
		log("read request: sending " + out.size() + " frames");
		long t = 100;
		for (byte[] f : out) {
			byte[] c = f;
			stick.later(t, () -> sendReMan(c, "configuration type " + String.format("%02X", c[4] & 0xFF)));
			t += 120;
		}
	}

	/** SRCDO: 1 = error list (type 11), 2 = RSSI list (type 10), from the learned sensors. */
	private void sendList(int which) {
		List<byte[]> out = new ArrayList<>();
		for (byte[] f : learned) {
			long sid = Esp3.id(f, 8);
			int level = stick.simulatedDbm(sid);
			if (which == 2) {
				byte[] r = frame(0x10, 19, -1);
				System.arraycopy(Esp3.id4(sid), 0, r, 5, 4);
				for (int i = 0; i < 10; i++)
					r[9 + i] = (byte) level;
				out.add(r);
			} else {
				byte[] e = frame(0x11, 11, -1);
				System.arraycopy(Esp3.id4(sid), 0, e, 5, 4);
				e[9] = (byte) (level == 0 ? 0x01 : 0x00);
				out.add(e);
			}
		}
		byte[] end = frame(which == 2 ? 0x10 : 0x11, which == 2 ? 19 : 11, -1);
		Arrays.fill(end, 5, 9, (byte) 0xFF);
		out.add(end);
		log((which == 2 ? "RSSI" : "error") + " list request: sending " + out.size() + " frames");
		long t = 100;
		for (byte[] f : out) {
			byte[] c = f;
			stick.later(t, () -> sendReMan(c, (which == 2 ? "RSSI" : "error") + " entry"));
			t += 120;
		}
	}

	// ------------------------------------------------------------------ for the stand-in eBox (LanLink)

	byte[] ip() {
		return ip;
	}

	byte[] mac() {
		return mac;
	}

	byte[] version() {
		return version;
	}

	int bacnetId() {
		return bacnetId;
	}

	/** IDs of the learned sensors (STC3 and the others with 03 entries: ID at bytes 8-11). */
	List<Long> learnedIds() {
		List<Long> ids = new ArrayList<>();
		try {
			for (int i = 0; i < learned.size(); i++)
				if (learned.get(i).length >= 12)
					ids.add(Esp3.id(learned.get(i), 8));
		} catch (IndexOutOfBoundsException e) {
			// a write session replaced the list meanwhile
		}
		return ids;
	}
}
