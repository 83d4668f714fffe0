/*
 * Stand-in for an EnOcean USB stick (ESP3 over a serial port) and the radio devices behind it, for runs
 * and tests; not a real device.
 *
 * Base of every simulated radio device: its ID, options from the configuration line, signal level and
 * the calls to send telegrams through the stand-in stick.
 */
package standin.enocean;

import java.util.Map;
import java.util.function.Consumer;

abstract class Sim {

	static final long BROADCAST = 0xFFFFFFFFL;

	final StickStandIn stick;
	final String kind;
	final long id;
	final Map<String, String> opt;
	/** Signal level reported with every telegram (dBm magnitude, 56 means -56 dBm). */
	final int dBm;
	/** Period of the unsolicited telegrams in ms; 0 = none. */
	long everyMs;
	long nextDue;
	/** LAN link of the stand-in eBox (standin.ebox) while it holds a session, and whether the last request came over it. */
	volatile Consumer<byte[]> lan;
	volatile boolean viaLan;

	Sim(StickStandIn stick, String kind, long id, Map<String, String> opt, int defaultEverySeconds) {
		this.stick = stick;
		this.kind = kind;
		this.id = id;
		this.opt = opt;
		this.dBm = Integer.parseInt(opt.getOrDefault("dbm", String.valueOf(stick.defaultDbm)));
		this.everyMs = (long) (Double.parseDouble(opt.getOrDefault("every", String.valueOf(defaultEverySeconds))) * 1000);
	}

	/** Called once each time the program starts listening on the stick. */
	void announce() {
	}

	/** Unsolicited telegram(s), called every everyMs while the program listens. */
	void periodic() {
	}

	/** A radio telegram (ERP1/ERP2) that the program sent through the stick. */
	void onRadio(int rorg, byte[] payload, long sender, int status, long dest) {
	}

	/** A remote management telegram that the program sent through the stick. */
	void onRemoteMan(byte[] msg, long dest) {
	}

	String opt(String key, String def) {
		return opt.getOrDefault(key, def);
	}

	int optInt(String key, int def) {
		String v = opt.get(key);
		if (v == null)
			return def;
		v = v.trim();
		return v.startsWith("0x") || v.startsWith("0X") ? Integer.parseInt(v.substring(2), 16) : Integer.parseInt(v);
	}

	void sendErp1(int rorg, byte[] payload, int status, String what) {
		stick.sendFromDevice(Esp3.erp1(rorg, payload, id, status, BROADCAST, dBm), name() + " " + what);
	}

	void sendReMan(byte[] msg, String what) {
		Consumer<byte[]> l = lan;
		if (viaLan && l != null) {
			log("LAN " + what + ": " + Esp3.hex(msg));
			l.accept(msg);
			return;
		}
		stick.sendFromDevice(Esp3.remoteMan(msg, id, stick.replyTo(), dBm), name() + " " + what);
	}

	void log(String s) {
		stick.log(name() + ": " + s);
	}

	String name() {
		return kind + "/" + Esp3.hexId(id);
	}
}
