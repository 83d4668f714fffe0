/*
 * Stand-in for an EnOcean USB stick (ESP3 over a serial port) and the radio devices behind it, for runs
 * and tests; not a real device.
 *
 * Plain one-way sensors that fill the program's sensor list (SensorMessage RORG switch):
 *  rocker  F6: press (data 30/10/70/50 in turn, status 30) then release (00, status 20).
 *  a5      4BS: first a teach-in (EEP func/type and manufacturer in bits 0-23, DB0 = 80, LRN bit clear),
 *          then data telegrams (DB0 bit 3 set) whose values follow a slow curve over time
 *          (A5-02-xx inverse temperature in DB1, A5-04-xx humidity DB2 + temperature DB1,
 *          A5-07-xx occupancy in DB1, otherwise DB2/DB1); the teach-in repeats every "teach" cycles.
 *  d5      1BS: teach-in (data 00), then contact telegrams 08/09 that toggle.
 *  vld     D2: actuator status 04 60 <0|64> that toggles, or the fixed bytes of data=HEX.
 *  ute     D4: UTE teach-in query 80 FF <manuf lo> <manuf hi> <type> <func> <rorg> for eep=/manuf=.
 * Options: eep=RR-FF-TT, manuf=hex, every=seconds, dbm=, teach=n, data=hex.
 */
package standin.enocean;

import java.util.Map;

final class PlainSensor extends Sim {

	private int cycle;
	private boolean contact;
	private final byte[] eep;
	private final int manuf;

	PlainSensor(StickStandIn stick, String kind, long id, Map<String, String> opt) {
		super(stick, kind, id, opt, kind.equals("ute") ? 60 : 10);
		String def = kind.equals("ute") ? "D2-01-12" : "A5-02-05";
		this.eep = Esp3.eep(opt("eep", def));
		this.manuf = Integer.parseInt(opt("manuf", "00B"), 16) & 0x7FF;
	}

	/** 0..1, a slow curve over time, shifted per sensor so that sensors differ. */
	private double value() {
		double t = System.currentTimeMillis() / 1000.0 + (id % 600);
		return 0.5 + 0.45 * Math.sin(2 * Math.PI * t / 600.0);
	}

	@Override
	void periodic() {
		switch (kind) {
		case "rocker": {
			int[] buttons = { 0x30, 0x10, 0x70, 0x50 };
			int data = opt.containsKey("data") ? Esp3.fromHex(opt.get("data"))[0] & 0xFF : buttons[cycle % 4];
			sendErp1(0xF6, new byte[] { (byte) data }, 0x30, "rocker pressed");
			stick.later(150, () -> sendErp1(0xF6, new byte[] { 0 }, 0x20, "rocker released"));
			break;
		}
		case "a5": {
			int teachEvery = optInt("teach", 10);
			if (cycle % teachEvery == 0) {
				int v = ((eep[1] & 0x3F) << 26) | ((eep[2] & 0x7F) << 19) | (manuf << 8) | 0x80;
				sendErp1(0xA5, Esp3.id4(v & 0xFFFFFFFFL), 0x00, "teach-in " + opt("eep", "A5-02-05"));
			} else {
				double v = value();
				byte[] d = new byte[] { 0, 0, 0, 0x08 };
				switch (eep[1]) {
				case 0x02:
					d[2] = (byte) (255 - (int) Math.round(v * 255));
					break;
				case 0x04:
					d[1] = (byte) Math.round(v * 250);
					d[2] = (byte) Math.round((1 - v) * 250);
					d[3] = 0x0A;
					break;
				case 0x07:
					d[0] = (byte) 200;
					d[2] = (byte) (cycle % 2 == 0 ? 200 : 50);
					break;
				default:
					d[1] = (byte) Math.round(v * 255);
					d[2] = (byte) Math.round((1 - v) * 255);
				}
				sendErp1(0xA5, d, 0x00, "data " + Esp3.hex(d));
			}
			break;
		}
		case "d5":
			if (cycle == 0) {
				sendErp1(0xD5, new byte[] { 0x00 }, 0x00, "teach-in");
			} else {
				contact = !contact;
				sendErp1(0xD5, new byte[] { (byte) (contact ? 0x09 : 0x08) }, 0x00, contact ? "contact closed" : "contact open");
			}
			break;
		case "vld": {
			byte[] d = opt.containsKey("data") ? Esp3.fromHex(opt.get("data")) : new byte[] { 0x04, 0x60, (byte) (cycle % 2 == 0 ? 0x64 : 0x00) };
			sendErp1(0xD2, d, 0x00, "VLD " + Esp3.hex(d));
			break;
		}
		case "ute": {
			byte[] d = { (byte) 0x80, (byte) 0xFF, (byte) manuf, (byte) (manuf >> 8), eep[2], eep[1], eep[0] };
			sendErp1(0xD4, d, 0x00, "UTE teach-in query " + opt("eep", "D2-01-12"));
			break;
		}
		default:
			break;
		}
		cycle++;
	}
}
