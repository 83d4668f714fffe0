/*
 * Stand-in for an EnOcean USB stick (ESP3 over a serial port) and the radio devices behind it, for runs
 * and tests; not a real device.
 *
 * Start: java -cp <classes> standin.enocean.StickStandIn [options] (or stubs/standin/start-stick.sh).
 *   --config FILE      devices to simulate (format below); --dev "LINE" adds one line (repeatable)
 *   --port /dev/ttyS80 name under which the program finds the stick. purejavacomm on Linux lists only
 *                      /dev/ttyS<N> names, so the default is /dev/ttyS80 and the program's COMPort
 *                      setting is "ttyS80". The stand-in starts socat with two linked ptys, keeps one
 *                      end and links the other as --port once it is ready (needs write access to /dev).
 *   --link PATH        use an existing pty end instead of starting socat (--port then only names the
 *                      program's end, used to see whether the program has it open)
 *   --log FILE         also write the log to FILE; --always sends unsolicited telegrams even when the
 *                      program is not listening; --lenient-crc handles frames with a wrong data CRC.
 * The stick answers in one write: CO_RD_IDBASE (05 08) -> 00 <base ID> + 1 optional byte (remaining
 * writes); CO_RD_VERSION (05 03) -> 00 <app 4> <api 4> <chip ID 4> <chip version 4> <description 16>
 * (40-byte frame, CommListener.readChipID); CO_RD_MEM (05 13 <type> <address 4> <length 2>) -> 00 <bytes>
 * from its memory, where 0x9F67 holds the frequency code (CommListener.readFreq: 03 315, 08 868,
 * 09 902 MHz); CO_WR_MEM and CO_WR_IDBASE change what it stores. Every other frame gets RET_OK
 * (55 00 01 00 02 65 00 00). Both CRC8s of every frame are checked and every frame is logged.
 * Radio (01, 0A) and remote management (07) frames are handed to the simulated devices.
 * Unsolicited telegrams (sensors, announcements) go out only while the program listens: its end of the
 * pty is open (seen in /proc), no probe command came in the last 1.5 s, and it has activated the stick
 * (05 30 or any radio frame) or kept the port open for 3 s. Bytes written while the port is closed
 * would wait in the pty and spoil the next probe, so device frames are dropped then, and what the
 * program left unread when it closed the port is read away.
 * The --port link appears only when the stand-in is ready, so a script can wait for it.
 *
 * Configuration file: one entry per line, "#" starts a comment, values are hexadecimal IDs:
 *   stick chip=01A2B3C4 base=FF800000 freq=868 app=GATEWAYCTRL appver=2.11.1.0 apiver=2.6.3.0 dbm=56
 *   <kind> <ID> [key=value ...]
 *   sensors   rocker a5 d5 vld ute                               (PlainSensor)
 *   devices   srcdo msgsvr1 msgsvr repeater joy stc3 stc4 hub vortex (ReManDevice)
 *   battery   sr65t sr65th sr65li sr65di sr06 sab srmds md15     (BatterySensor)
 *   thanos                                                       (Thanos)
 */
package standin.enocean;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public final class StickStandIn {

	long chipId = 0x01A2B3C4L;
	private long baseId = 0xFF800000L;
	private int baseWritesLeft = 10;
	int freqCode = 0x08;
	int defaultDbm = 56;
	private String appText = "GATEWAYCTRL";
	private byte[] appVersion = Esp3.version("2.11.1.0");
	private byte[] apiVersion = Esp3.version("2.6.3.0");
	private byte[] chipVersion = Esp3.version("1.3.0.0");
	private final Map<Long, Byte> memory = new HashMap<>();

	private final List<Sim> sims = new CopyOnWriteArrayList<>();
	private final ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
	private OutputStream out;
	private PrintStream logFile;
	private final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss.SSS");
	private final Object writeLock = new Object();

	private String port = "/dev/ttyS80";
	private String link;
	private Process socat;
	private boolean always;
	private boolean lenientCrc;
	private boolean ownPortLink;

	private volatile long lastProbe;
	private volatile boolean activated;
	private volatile long activatedAt;
	private long openSince;
	private boolean wasActive;
	private int activations;
	private long procCheckedAt;
	private volatile boolean procOpen;

	// the stand-in eBox (standin.ebox, through LanLink) in this JVM: radio telegrams relayed in its
	// passthrough, and the ID that remote management answers go to (-1: this stick)
	private static volatile StickStandIn running;
	volatile Consumer<byte[]> tap;
	private volatile long replyTo = -1;

	public static void main(String[] args) throws Exception {
		new StickStandIn().run(args);
	}

	// ------------------------------------------------------------------ start

	private void run(String[] args) throws Exception {
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "--config":
				lines.addAll(Files.readAllLines(Paths.get(args[++i]), StandardCharsets.UTF_8));
				break;
			case "--dev":
				lines.add(args[++i]);
				break;
			case "--port":
				port = args[++i];
				break;
			case "--link":
				link = args[++i];
				break;
			case "--log":
				logFile = new PrintStream(new FileOutputStream(args[++i], true), true, "UTF-8");
				break;
			case "--always":
				always = true;
				break;
			case "--lenient-crc":
				lenientCrc = true;
				break;
			default:
				System.err.println("unknown option " + args[i]);
				System.err.println("usage: StickStandIn [--config FILE] [--dev \"kind ID key=value...\"] [--port /dev/ttyS80] [--link PATH] [--log FILE] [--always] [--lenient-crc]");
				System.exit(2);
			}
		}
		if (lines.isEmpty()) {
			lines.add("rocker 0180ABCE");
			lines.add("a5 0180ABCD eep=A5-02-05 manuf=00B");
		}
		for (String l : lines)
			configure(l);
		memory.put(0x9F67L, (byte) freqCode);

		InputStream in = openLink();
		log("stick ready: chip ID " + Esp3.hexId(chipId) + ", base ID " + Esp3.hexId(baseId) + ", frequency code " + String.format("%02X", freqCode)
				+ ", " + sims.size() + " simulated devices, program port " + port);
		running = this;
		exec.scheduleWithFixedDelay(this::tick, 500, 200, TimeUnit.MILLISECONDS);
		read(in);
	}

	/** The stand-in stick started last in this JVM, null before one is ready. */
	public static StickStandIn running() {
		return running;
	}

	/** Adds a simulated device (a configuration line); it announces itself when the program listens. */
	public void addDevice(String line) {
		configure(line);
		Sim s = sims.get(sims.size() - 1);
		s.nextDue = System.currentTimeMillis() + 1500;
		if (wasActive)
			later(200, s::announce);
	}

	/** Removes the simulated device with this ID. */
	public void removeDevice(long id) {
		sims.removeIf(s -> s.id == id);
	}

	Sim device(long id) {
		for (Sim s : sims)
			if (s.id == id)
				return s;
		return null;
	}

	long replyTo() {
		return replyTo < 0 ? chipId : replyTo;
	}

	private void configure(String line) {
		int hash = line.indexOf('#');
		if (hash >= 0)
			line = line.substring(0, hash);
		String[] t = line.trim().split("\\s+");
		if (t.length == 0 || t[0].isEmpty())
			return;
		Map<String, String> opt = new LinkedHashMap<>();
		int first = t[0].equals("stick") ? 1 : 2;
		for (int i = first; i < t.length; i++) {
			int eq = t[i].indexOf('=');
			if (eq > 0)
				opt.put(t[i].substring(0, eq).toLowerCase(), t[i].substring(eq + 1));
		}
		if (t[0].equals("stick")) {
			chipId = Long.parseLong(opt.getOrDefault("chip", Esp3.hexId(chipId)), 16);
			baseId = Long.parseLong(opt.getOrDefault("base", Esp3.hexId(baseId)), 16);
			String f = opt.getOrDefault("freq", "868");
			freqCode = f.equals("315") ? 0x03 : f.equals("902") ? 0x09 : 0x08;
			appText = opt.getOrDefault("app", appText);
			appVersion = Esp3.version(opt.getOrDefault("appver", "2.11.1.0"));
			apiVersion = Esp3.version(opt.getOrDefault("apiver", "2.6.3.0"));
			chipVersion = Esp3.version(opt.getOrDefault("chipver", "1.3.0.0"));
			defaultDbm = Integer.parseInt(opt.getOrDefault("dbm", String.valueOf(defaultDbm)));
			return;
		}
		if (t.length < 2)
			throw new IllegalArgumentException("missing ID in line: " + line);
		long id = Long.parseLong(t[1], 16);
		switch (t[0]) {
		case "rocker":
		case "a5":
		case "d5":
		case "vld":
		case "ute":
			sims.add(new PlainSensor(this, t[0], id, opt));
			break;
		case "srcdo":
		case "msgsvr1":
		case "msgsvr":
		case "repeater":
		case "joy":
		case "stc3":
		case "stc4":
		case "hub":
		case "vortex":
			sims.add(new ReManDevice(this, t[0], id, opt));
			break;
		case "sr65t":
		case "sr65th":
		case "sr65li":
		case "sr65di":
		case "sr06":
		case "sab":
		case "srmds":
		case "md15":
			sims.add(new BatterySensor(this, t[0], id, opt));
			break;
		case "thanos":
			sims.add(new Thanos(this, t[0], id, opt));
			break;
		default:
			throw new IllegalArgumentException("unknown kind " + t[0] + " in line: " + line);
		}
	}

	private InputStream openLink() throws Exception {
		String inner = link;
		if (inner == null) {
			Path p = Paths.get(port);
			if (Files.exists(p, LinkOption.NOFOLLOW_LINKS)) {
				if (!Files.isSymbolicLink(p))
					throw new IllegalStateException(port + " exists and is not a link; choose another --port");
				Files.delete(p);
			}
			long pid = ProcessHandle.current().pid();
			inner = "/tmp/stick-standin-" + pid;
			String outer = "/tmp/stick-standin-port-" + pid;
			socat = new ProcessBuilder("socat", "-d", "pty,link=" + outer + ",raw,echo=0", "pty,link=" + inner + ",raw,echo=0").inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread(this::shutdown));
			for (int i = 0; i < 100 && !(Files.exists(Paths.get(inner)) && Files.exists(Paths.get(outer))); i++)
				Thread.sleep(50);
			if (!Files.exists(Paths.get(outer)))
				throw new IllegalStateException("socat did not create its ptys (is socat installed?)");
			InputStream in = new FileInputStream(inner);
			out = new FileOutputStream(inner);
			Files.createSymbolicLink(p, Files.readSymbolicLink(Paths.get(outer)));
			ownPortLink = true;
			log("pty " + Files.readSymbolicLink(p) + " linked as " + port + " (socat pid " + socat.pid() + ")");
			return in;
		}
		InputStream in = new FileInputStream(inner);
		out = new FileOutputStream(inner);
		return in;
	}

	private void shutdown() {
		try {
			if (ownPortLink)
				Files.deleteIfExists(Paths.get(port));
		} catch (IOException e) {
			// nothing to do at exit
		}
		if (socat != null)
			socat.destroy();
	}

	// ------------------------------------------------------------------ output

	synchronized void log(String s) {
		String line = time.format(new Date()) + " " + s;
		System.out.println(line);
		if (logFile != null)
			logFile.println(line);
	}

	/** Writes one whole frame in one write; label null = not logged. */
	void send(byte[] frame, String label) {
		synchronized (writeLock) {
			try {
				out.write(frame);
				out.flush();
			} catch (IOException e) {
				log("write failed: " + e.getMessage());
				return;
			}
		}
		if (label != null)
			log("TX " + label + ": " + Esp3.hex(frame));
	}

	/**
	 * Frames of the simulated devices: dropped while the program's end of the pty is closed, since
	 * they would wait there and be read by its next probe.
	 */
	void sendFromDevice(byte[] frame, String label) {
		Consumer<byte[]> t = tap;
		if (t != null)
			t.accept(frame);
		if (!always && System.currentTimeMillis() - lastProbe < 1500) {
			log("dropped (program is probing the stick): " + (label == null ? Esp3.hex(frame) : label));
			return;
		}
		if (!always && !programHasPortOpen(procOpen ? 400 : 0)) {
			log("dropped (program port closed): " + (label == null ? Esp3.hex(frame) : label));
			return;
		}
		send(frame, label);
	}

	void later(long ms, Runnable r) {
		exec.schedule(() -> {
			try {
				r.run();
			} catch (RuntimeException e) {
				log("error: " + e);
			}
		}, ms, TimeUnit.MILLISECONDS);
	}

	/** Signal level of a simulated device with this ID, 0 when none is simulated. */
	int simulatedDbm(long id) {
		for (Sim s : sims)
			if (s.id == id)
				return s.dBm;
		return 0;
	}

	// ------------------------------------------------------------------ unsolicited telegrams

	/**
	 * Whether a process other than socat has the program's end of the pty open; this one counts too,
	 * as the tests run the program in the stand-in's JVM (the stand-in opens that end only to drain it).
	 */
	private synchronized boolean programHasPortOpen(long maxAgeMs) {
		long now = System.currentTimeMillis();
		if (now - procCheckedAt < maxAgeMs)
			return procOpen;
		procCheckedAt = now;
		Path target;
		try {
			target = Paths.get(port).toRealPath();
		} catch (IOException e) {
			return procOpen = link != null;
		}
		long socatPid = socat == null ? -1 : socat.pid();
		boolean found = false;
		boolean readable = false;
		try (Stream<Path> procs = Files.list(Paths.get("/proc"))) {
			for (Path p : (Iterable<Path>) procs::iterator) {
				String name = p.getFileName().toString();
				if (!name.chars().allMatch(Character::isDigit))
					continue;
				long pid = Long.parseLong(name);
				if (pid == socatPid)
					continue;
				try (Stream<Path> fds = Files.list(p.resolve("fd"))) {
					readable = true;
					for (Path fd : (Iterable<Path>) fds::iterator) {
						try {
							if (Files.readSymbolicLink(fd).equals(target)) {
								found = true;
								break;
							}
						} catch (IOException e) {
							// fd closed meanwhile
						}
					}
				} catch (IOException | SecurityException e) {
					// process gone or not ours
				}
				if (found)
					break;
			}
		} catch (IOException e) {
			return procOpen = true;
		}
		return procOpen = found || !readable;
	}

	private void tick() {
		try {
			long now = System.currentTimeMillis();
			boolean open = programHasPortOpen(wasActive ? 0 : 400);
			if (!open) {
				openSince = 0;
				if (procCheckedAt > activatedAt)
					activated = false;
			} else if (openSince == 0)
				openSince = now;
			boolean active = always || tap != null || (open && now - lastProbe > 1500 && (activated || now - openSince > 3000));
			if (active && !wasActive) {
				log("program is listening: simulated devices start sending");
				int epoch = ++activations;
				for (int i = 0; i < sims.size(); i++) {
					Sim s = sims.get(i);
					later(200 + 300L * i, () -> {
						if (epoch == activations && wasActive)
							s.announce();
					});
					s.nextDue = now + 1500 + 700L * i;
				}
			} else if (!active && wasActive) {
				log("program is not listening (port closed or probing): unsolicited telegrams paused");
				if (!open)
					drainProgramPort();
			}
			wasActive = active;
			if (!active)
				return;
			for (Sim s : sims) {
				if (s.everyMs > 0 && s.nextDue <= now) {
					s.nextDue = now + s.everyMs;
					s.periodic();
				}
			}
		} catch (RuntimeException e) {
			log("error: " + e);
		}
	}

	/**
	 * A telegram that was on its way when the program closed the port stays in the pty (socat keeps
	 * it open) and would come first in the answer to the program's next probe. A real stick's
	 * telegrams are simply lost while the port is closed, so read them away here.
	 */
	private void drainProgramPort() {
		if (link != null || System.currentTimeMillis() - lastProbe < 1500 || programHasPortOpen(0))
			return;
		int n = 0;
		try (FileInputStream f = new FileInputStream(port)) {
			byte[] b = new byte[4096];
			while (f.available() > 0)
				n += f.read(b, 0, Math.min(b.length, f.available()));
		} catch (IOException e) {
			log("could not clear the program's port: " + e.getMessage());
			return;
		}
		if (n > 0)
			log("discarded " + n + " bytes that the program did not read before closing the port");
	}

	// ------------------------------------------------------------------ input

	private void read(InputStream in) throws IOException {
		byte[] buf = new byte[8192];
		int n = 0;
		byte[] chunk = new byte[1024];
		while (true) {
			int r = in.read(chunk);
			if (r < 0) {
				log("link closed, exiting");
				System.exit(1);
			}
			if (n + r > buf.length) {
				log("discarding " + n + " unparsed bytes");
				n = 0;
			}
			System.arraycopy(chunk, 0, buf, n, r);
			n += r;
			int pos = 0;
			while (true) {
				while (pos < n && buf[pos] != 0x55) {
					pos++;
				}
				if (n - pos < 6)
					break;
				int dataLen = ((buf[pos + 1] & 0xFF) << 8) | (buf[pos + 2] & 0xFF);
				int optLen = buf[pos + 3] & 0xFF;
				if ((Esp3.crc8(buf, pos + 1, 4) & 0xFF) != (buf[pos + 5] & 0xFF)) {
					log("RX header CRC8 wrong in " + Esp3.hex(buf, pos, 6) + ", skipping the sync byte");
					pos++;
					continue;
				}
				int total = 7 + dataLen + optLen;
				if (n - pos < total)
					break;
				byte[] f = new byte[total];
				System.arraycopy(buf, pos, f, 0, total);
				pos += total;
				handle(f, dataLen, optLen);
			}
			System.arraycopy(buf, pos, buf, 0, n - pos);
			n -= pos;
		}
	}

	private void activate() {
		activatedAt = System.currentTimeMillis();
		activated = true;
	}

	private void retOk() {
		send(Esp3.response(0, new byte[0], new byte[0]), null);
	}

	private void handle(byte[] f, int dataLen, int optLen) {
		int type = f[4] & 0xFF;
		byte[] data = new byte[dataLen];
		byte[] opt = new byte[optLen];
		System.arraycopy(f, 6, data, 0, dataLen);
		System.arraycopy(f, 6 + dataLen, opt, 0, optLen);
		boolean crcOk = (Esp3.crc8(f, 6, dataLen + optLen) & 0xFF) == (f[f.length - 1] & 0xFF);
		log("RX type " + String.format("%02X", type) + " " + Esp3.hex(f) + (crcOk ? "" : "  [data CRC8 wrong, expected "
				+ String.format("%02X", Esp3.crc8(f, 6, dataLen + optLen)) + (lenientCrc ? ", handled anyway]" : ", frame dropped]")));
		if (!crcOk && !lenientCrc)
			return;
		switch (type) {
		case Esp3.COMMON_COMMAND:
			commonCommand(data);
			break;
		case Esp3.RADIO_ERP1:
			retOk();
			activate();
			if (dataLen >= 6) {
				int rorg = data[0] & 0xFF;
				byte[] payload = new byte[dataLen - 6];
				System.arraycopy(data, 1, payload, 0, payload.length);
				long sender = Esp3.id(data, dataLen - 5);
				int status = data[dataLen - 1] & 0xFF;
				long dest = optLen >= 5 ? Esp3.id(opt, 1) : Sim.BROADCAST;
				radio(rorg, payload, sender, status, dest);
			}
			break;
		case Esp3.RADIO_ERP2:
			retOk();
			activate();
			erp2(data);
			break;
		case Esp3.REMOTE_MAN: {
			retOk();
			activate();
			long dest = optLen >= 4 ? Esp3.id(opt, 0) : Sim.BROADCAST;
			if (dataLen == 8 && data[0] == 0 && data[1] == 1 && data[2] == 7 && (data[3] & 0xFF) == 0xFF && data[7] == 0x29) {
				log("   remote management unlock (00 01 07 FF ... 29) to " + Esp3.hexId(dest));
				break;
			}
			log("   remote management to " + Esp3.hexId(dest) + ": " + Esp3.hex(data));
			byte[] msg = data;
			replyTo = -1;
			exec.execute(() -> {
				for (Sim s : sims) {
					if (dest == s.id)
						s.viaLan = false;
					s.onRemoteMan(msg, dest);
				}
			});
			break;
		}
		default:
			retOk();
			break;
		}
	}

	private void radio(int rorg, byte[] payload, long sender, int status, long dest) {
		log("   radio " + String.format("%02X", rorg) + " " + Esp3.hex(payload) + " from " + Esp3.hexId(sender) + " status "
				+ String.format("%02X", status) + " to " + Esp3.hexId(dest));
		exec.execute(() -> {
			for (Sim s : sims)
				s.onRadio(rorg, payload, sender, status, dest);
		});
	}

	/** An ESP3 frame that another radio with the given ID (the stand-in eBox in passthrough) sends. */
	void transmit(byte[] f, long sender) {
		int dataLen = f.length < 7 ? -1 : ((f[1] & 0xFF) << 8) | (f[2] & 0xFF);
		int optLen = f.length < 7 ? 0 : f[3] & 0xFF;
		if (f[0] != 0x55 || dataLen < 0 || f.length < 7 + dataLen + optLen) {
			log("radio of " + Esp3.hexId(sender) + ": not an ESP3 frame " + Esp3.hex(f));
			return;
		}
		byte[] data = Arrays.copyOfRange(f, 6, 6 + dataLen);
		byte[] opt = Arrays.copyOfRange(f, 6 + dataLen, 6 + dataLen + optLen);
		log("radio of " + Esp3.hexId(sender) + ": type " + String.format("%02X", f[4] & 0xFF) + " " + Esp3.hex(f));
		replyTo = sender;
		switch (f[4] & 0xFF) {
		case Esp3.RADIO_ERP1:
			if (dataLen >= 6)
				radio(data[0] & 0xFF, Arrays.copyOfRange(data, 1, dataLen - 5), Esp3.id(data, dataLen - 5), data[dataLen - 1] & 0xFF,
						optLen >= 5 ? Esp3.id(opt, 1) : Sim.BROADCAST);
			break;
		case Esp3.RADIO_ERP2:
			erp2(data);
			break;
		case Esp3.REMOTE_MAN: {
			long dest = optLen >= 4 ? Esp3.id(opt, 0) : Sim.BROADCAST;
			exec.execute(() -> {
				for (Sim s : sims)
					s.onRemoteMan(data, dest);
			});
			break;
		}
		default:
			break;
		}
	}

	/** ERP2 radio data: header, [extended header], [extended RORG], IDs, payload, ERP2 CRC. */
	private void erp2(byte[] d) {
		if (d.length < 2)
			return;
		int h = d[0] & 0xFF;
		int i = 1;
		if ((h & 0x10) != 0)
			i++;
		int[] rorgs = { 0xF6, 0xD5, 0xA5, -1, 0xD2, 0xD4, 0xD1 };
		int idx = h & 0x0F;
		int rorg = idx == 15 ? d[i++] & 0xFF : idx < rorgs.length ? rorgs[idx] : -1;
		int ac = h >> 5;
		int senderLen = ac == 0 ? 3 : ac == 3 ? 6 : 4;
		if (d.length < i + senderLen + (ac == 2 ? 4 : 0) + 1)
			return;
		long sender = 0;
		for (int k = 0; k < senderLen; k++)
			sender = (sender << 8) | (d[i + k] & 0xFF);
		i += senderLen;
		long dest = Sim.BROADCAST;
		if (ac == 2) {
			dest = Esp3.id(d, i);
			i += 4;
		}
		byte[] payload = new byte[Math.max(0, d.length - i - 1)];
		System.arraycopy(d, i, payload, 0, payload.length);
		radio(rorg, payload, sender & 0xFFFFFFFFL, 0, dest);
	}

	private void commonCommand(byte[] d) {
		if (d.length == 0) {
			retOk();
			return;
		}
		int code = d[0] & 0xFF;
		switch (code) {
		case 0x03: {
			lastProbe = System.currentTimeMillis();
			activated = false;
			byte[] text = new byte[16];
			byte[] a = appText.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(a, 0, text, 0, Math.min(16, a.length));
			send(Esp3.response(0, Esp3.concat(appVersion, apiVersion, Esp3.id4(chipId), chipVersion, text), new byte[0]), "CO_RD_VERSION answer");
			break;
		}
		case 0x08:
			lastProbe = System.currentTimeMillis();
			activated = false;
			send(Esp3.response(0, Esp3.id4(baseId), new byte[] { (byte) baseWritesLeft }), "CO_RD_IDBASE answer");
			break;
		case 0x07:
			if (d.length < 5) {
				send(Esp3.response(3, new byte[0], new byte[0]), "CO_WR_IDBASE wrong length");
			} else {
				long b = Esp3.id(d, 1);
				if (b < 0xFF800000L || b > 0xFFFFFF80L || (b & 0x7F) != 0)
					send(Esp3.response(0x90, new byte[0], new byte[0]), "CO_WR_IDBASE base ID out of range");
				else if (baseWritesLeft == 0)
					send(Esp3.response(0x91, new byte[0], new byte[0]), "CO_WR_IDBASE no writes left");
				else {
					baseId = b;
					baseWritesLeft--;
					send(Esp3.response(0, new byte[0], new byte[0]), "CO_WR_IDBASE base ID now " + Esp3.hexId(b));
				}
			}
			break;
		case 0x13: {
			lastProbe = System.currentTimeMillis();
			activated = false;
			if (d.length < 8) {
				send(Esp3.response(3, new byte[0], new byte[0]), "CO_RD_MEM wrong length");
				break;
			}
			long addr = Esp3.id(d, 2);
			int len = ((d[6] & 0xFF) << 8) | (d[7] & 0xFF);
			byte[] mem = new byte[len];
			for (int k = 0; k < len; k++)
				mem[k] = memory.getOrDefault(addr + k, (byte) 0);
			send(Esp3.response(0, mem, new byte[0]), "CO_RD_MEM " + String.format("%08X", addr) + " answer");
			break;
		}
		case 0x12:
			if (d.length >= 6) {
				long addr = Esp3.id(d, 2);
				for (int k = 6; k < d.length; k++)
					memory.put(addr + k - 6, d[k]);
				if (memory.get(0x9F67L) != null)
					freqCode = memory.get(0x9F67L) & 0xFF;
			}
			send(Esp3.response(0, new byte[0], new byte[0]), "CO_WR_MEM");
			break;
		case 0x30:
			activate();
			send(Esp3.response(0, new byte[0], new byte[0]), "RET_OK to command 30 (program activates the stick)");
			break;
		default:
			send(Esp3.response(0, new byte[0], new byte[0]), "RET_OK to command " + String.format("%02X", code));
			break;
		}
	}
}
