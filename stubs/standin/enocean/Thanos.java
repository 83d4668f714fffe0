/*
 * Stand-in for an EnOcean USB stick (ESP3 over a serial port) and the radio devices behind it, for runs
 * and tests; not a real device.
 *
 * Thanos room panel, a register image of 842 16-bit registers over plain 4BS telegrams (TKO_Thanos):
 *  learn:     A5 A5 A5 A5 08, status 7F (SensorMessage registers it as device 410); sent when the
 *             program starts listening and as the answer to "identify" (A5 FF FF FF FF, status 7F).
 *  connect:   A5 <Thanos ID 4 bytes>, status 7E (TKO_Thanos.connectThanos) selects this panel.
 *  read:      A5 42 30 64 0B, status 7D: the selected panel sends every register as
 *             A5 <value 16 bits><register low 8 bits><register high 4 bits><1000>, register 834 last.
 *  write:     the same layout with status 7D (TKO_Thanos.sendConfigMessages) stores the value.
 * Options: reg.N=value (first configuration), dbm=.
 */
package standin.enocean;

import java.util.Map;

final class Thanos extends Sim {

	private static final int REGISTERS = 842;
	private static final int LAST = 834;
	private final int[] reg = new int[REGISTERS];
	private boolean selected;

	Thanos(StickStandIn stick, String kind, long id, Map<String, String> opt) {
		super(stick, kind, id, opt, 0);
		for (Map.Entry<String, String> e : opt.entrySet())
			if (e.getKey().startsWith("reg."))
				reg[Integer.parseInt(e.getKey().substring(4))] = Integer.decode(e.getValue()) & 0xFFFF;
	}

	@Override
	void announce() {
		sendErp1(0xA5, new byte[] { (byte) 0xA5, (byte) 0xA5, (byte) 0xA5, 0x08 }, 0x7F, "learn telegram");
	}

	private static byte[] registerTelegram(int nr, int value) {
		byte[] b = new byte[4];
		Esp3.putBits(b, 0, 16, value);
		Esp3.putBits(b, 16, 8, nr & 0xFF);
		Esp3.putBits(b, 24, 4, nr >> 8);
		Esp3.putBits(b, 28, 4, 8);
		return b;
	}

	@Override
	void onRadio(int rorg, byte[] p, long sender, int status, long dest) {
		if (rorg != 0xA5 || p.length != 4 || (dest != BROADCAST && dest != id))
			return;
		if (status == 0x7F && Esp3.id(p, 0) == 0xFFFFFFFFL) {
			stick.later(100 + (id % 400), this::announce);
		} else if (status == 0x7E) {
			selected = Esp3.id(p, 0) == id;
			if (selected)
				log("selected by the program");
		} else if (status == 0x7D && selected) {
			if ((p[0] & 0xFF) == 0x42 && (p[1] & 0xFF) == 0x30 && (p[2] & 0xFF) == 0x64 && (p[3] & 0xFF) == 0x0B) {
				log("read request: sending " + REGISTERS + " registers, 834 last");
				int n = 0;
				for (int i = 0; i < REGISTERS; i++) {
					if (i == LAST)
						continue;
					sendRegister(i, 20 + 6L * n++);
				}
				sendRegister(LAST, 20 + 6L * n);
			} else if (Esp3.bits(p, 28, 4) == 8) {
				int nr = Esp3.bits(p, 16, 8) | (Esp3.bits(p, 24, 4) << 8);
				int value = Esp3.bits(p, 0, 16);
				if (nr < REGISTERS) {
					log("register " + nr + " = " + value + " (was " + reg[nr] + ")");
					reg[nr] = value;
				}
			}
		}
	}

	private void sendRegister(int nr, long delay) {
		stick.later(delay, () -> stick.sendFromDevice(Esp3.erp1(0xA5, registerTelegram(nr, reg[nr]), id, 0x00, BROADCAST, dBm), null));
	}
}
