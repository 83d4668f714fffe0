/*
 * Stand-in for an EnOcean USB stick (ESP3 over a serial port) and the radio devices behind it, for runs
 * and tests; not a real device.
 *
 * The LAN side of a simulated remote-managed device (an STC3), for the stand-in eBox (standin.ebox)
 * that runs in the same JVM as the stand-in stick: messages that come over the LAN go to the device's
 * own configuration logic (ReManDevice) and its answers go back over the LAN; in passthrough every
 * frame of the simulated radio world also goes to the eBox, and frames the eBox sends over its radio
 * reach the simulated devices, whose remote management answers then go to the eBox's ID.
 */
package standin.enocean;

import java.util.List;
import java.util.function.Consumer;

public final class LanLink {

	private final StickStandIn stick;
	private final ReManDevice dev;

	private LanLink(StickStandIn stick, ReManDevice dev) {
		this.stick = stick;
		this.dev = dev;
	}

	/** The simulated remote-managed device with this ID in the stand-in stick of this JVM; null if there is none. */
	public static LanLink find(long id) {
		StickStandIn stick = StickStandIn.running();
		Sim s = stick == null ? null : stick.device(id);
		return s instanceof ReManDevice ? new LanLink(stick, (ReManDevice) s) : null;
	}

	public long id() {
		return dev.id;
	}

	public byte[] ip() {
		return dev.ip();
	}

	public byte[] mac() {
		return dev.mac();
	}

	public byte[] version() {
		return dev.version();
	}

	public int bacnetId() {
		return dev.bacnetId();
	}

	/** Signal level (dBm magnitude) with which the device is heard. */
	public int dBm() {
		return dev.dBm;
	}

	public List<Long> learnedSensors() {
		return dev.learnedIds();
	}

	/** Opens (lan != null) or ends the LAN session; answers to messages that came over it go to lan. */
	public void session(Consumer<byte[]> lan) {
		dev.lan = lan;
	}

	/** A message for the device that came over the LAN. */
	public void message(byte[] msg) {
		stick.later(0, () -> {
			dev.viaLan = true;
			dev.onRemoteMan(msg, dev.id);
		});
	}

	/** Passthrough on (tap != null, gets every ESP3 frame the simulated devices send) or off (null). */
	public void passthrough(Consumer<byte[]> tap) {
		stick.tap = tap;
	}

	/** An ESP3 frame that the eBox sends over its radio (passthrough). */
	public void transmit(byte[] frame) {
		stick.transmit(frame, dev.id);
	}

	/** The device restarts: it announces itself over the air again after 3 s. */
	public void restart() {
		stick.later(3000, dev::announce);
	}

	public void log(String s) {
		dev.log(s);
	}
}
