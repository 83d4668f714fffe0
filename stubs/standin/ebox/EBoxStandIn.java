/*
 * Stand-in for an eBox (STC BACnet 3) on the LAN, for runs and tests on one machine; not a real device.
 *
 * It is the LAN side of a simulated STC3 of the stand-in USB stick (standin.enocean, same JVM): the
 * device's configuration logic is the stick stand-in's (LanLink), so what is written over the radio
 * reads back over the LAN and the other way round. The device's ip= option is the address it listens on
 * (a loopback address of its own, e.g. 127.0.0.8).
 *
 * TCP <ip>:2222 (LAN_Configurator_eBox2), frames with a 4-byte big-endian length in front:
 *   02 39 00 29 FF FF xx      ident request: answered with 02 39 00 29 00 <version 4> <flags> <ID 4>
 *   02 39 00 29 FF CC CC      ping: echoed
 *   02 39 00 29 07 <len 4> .. XML file: stored, status 20 (21 when the length does not match)
 *   02 39 00 29 09 <len 4> .. firmware file: stored, status 18 (19 when the length does not match); after
 *                             an update the eBox restarts: the session ends, it announces itself over radio
 *   02 39 00 29 FF 06 00      error log request: 02 39 00 29 09 <len 4> <this stand-in's log of the eBox>
 *   02 39 00 29 FF 10 01/00   passthrough on/off: while on, every radio telegram of the simulated world goes
 *                             to the program as a Java-serialized TCMPacket, and ESP3 frames from the
 *                             program are sent over the eBox's radio
 *   other 02 39 00 29 ..      the device's own answers (learn, read, write, status) come back over TCP; after
 *                             the end entry of a written configuration (03 00 00 00 00 00 00 00) status FF (built)
 *   Status = 02 39 00 29 FF <status> 00.
 * UDP <ip>:<udp port> (mesh and find-sensor windows; on loopback also 127.255.255.255:<udp port>), answers
 * go to <sender>:<reply port> (44465, where the program listens):
 *   [int 444650105][int 3]         -> [int 444650105][int 4][UTF "eboxID#MAC#n@AP~AP~..."], one AP entry
 *                                     "MAC#time#alive#stale#level#rssi#rssi#rssi" for each other stand-in
 *                                     eBox of this JVM and each --ap MAC
 *   [int 444650105][int 5][long ID] -> [int 444650105][int 6][long ID][long eboxID][int BACnet ID][UTF ip]
 *                                     when the device has learned the sensor ID
 *
 * Start: java -cp target/airconfig-1.0-SNAPSHOT.jar standin.ebox.EBoxStandIn --ebox 01A1EB08
 *          [--ebox ID ...] [--tcp-port 2222] [--udp-port 44466] [--reply-port 44465] [--ap MAC ...]
 *          <stand-in stick options: --config FILE --port /dev/ttyS8N --log FILE --dev "stc3 01A1EB08 ip=127.0.0.8">
 * It starts the stand-in stick with the remaining options and serves each --ebox (an stc3 of its
 * configuration). Uploaded files are kept in <tmp>/ebox-standin-<ID>/.
 */
package standin.ebox;

import com.lanveza.enocean.usb.TCMPacket;

import standin.enocean.LanLink;
import standin.enocean.StickStandIn;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EBoxStandIn {

	private static final int IDENTIFICATION = 444650105;
	private static final List<EBoxStandIn> RUNNING = new CopyOnWriteArrayList<>();

	private final LanLink dev;
	private final InetAddress address;
	private final int replyPort;
	private final List<String> aps;
	private final ServerSocket server;
	private final List<DatagramSocket> udp = new ArrayList<>();
	private final List<String> events = new CopyOnWriteArrayList<>();
	private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final File store;
	private volatile DataOutputStream out;
	private volatile Socket client;
	private volatile boolean running = true;

	/**
	 * Serves the simulated STC3 with this ID of the stand-in stick running in this JVM on its ip= address.
	 */
	public EBoxStandIn(long id, int tcpPort, int udpPort, int replyPort, String... aps) throws IOException {
		dev = LanLink.find(id);
		if (dev == null)
			throw new IllegalArgumentException(String.format("no simulated stc3 %08X in the stand-in stick", id));
		address = InetAddress.getByAddress(dev.ip());
		this.replyPort = replyPort;
		this.aps = Arrays.asList(aps);
		store = new File(System.getProperty("java.io.tmpdir"), String.format("ebox-standin-%08X", id));
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(address, tcpPort));
		udp.add(new DatagramSocket(new InetSocketAddress(address, udpPort)));
		if (address.isLoopbackAddress()) {
			// shared, so that every stand-in eBox on loopback hears a request sent to the loopback broadcast
			DatagramSocket b = new DatagramSocket(null);
			b.setReuseAddress(true);
			b.bind(new InetSocketAddress("127.255.255.255", udpPort));
			udp.add(b);
		}
		RUNNING.add(this);
		thread("eBox TCP", this::accept);
		for (DatagramSocket s : udp)
			thread("eBox UDP", () -> receive(s));
		event("eBox stand-in on " + address.getHostAddress() + " TCP " + tcpPort + ", UDP " + udpPort);
	}

	public static void main(String[] args) throws Exception {
		List<String> stick = new ArrayList<>();
		List<Long> ids = new ArrayList<>();
		List<String> aps = new ArrayList<>();
		int tcp = 2222, udpPort = 44466, reply = 44465;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "--ebox":
				ids.add(Long.parseLong(args[++i], 16));
				break;
			case "--tcp-port":
				tcp = Integer.parseInt(args[++i]);
				break;
			case "--udp-port":
				udpPort = Integer.parseInt(args[++i]);
				break;
			case "--reply-port":
				reply = Integer.parseInt(args[++i]);
				break;
			case "--ap":
				aps.add(args[++i].toUpperCase());
				break;
			default:
				stick.add(args[i]);
				break;
			}
		}
		Thread t = new Thread(() -> {
			try {
				StickStandIn.main(stick.toArray(new String[0]));
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
		}, "stick stand-in");
		t.start();
		while (StickStandIn.running() == null)
			Thread.sleep(100);
		for (long id : ids)
			new EBoxStandIn(id, tcp, udpPort, reply, aps.toArray(new String[0]));
	}

	public void stop() {
		running = false;
		RUNNING.remove(this);
		closeSession();
		try {
			server.close();
		} catch (IOException e) {
			// closing anyway
		}
		for (DatagramSocket s : udp)
			s.close();
		event("eBox stand-in stopped");
	}

	/** The file last uploaded over TCP: type 7 XML, 9 firmware; null if none. */
	public byte[] upload(int type) {
		try {
			return Files.readAllBytes(new File(store, type == 7 ? "xml.bin" : "firmware.bin").toPath());
		} catch (IOException e) {
			return null;
		}
	}

	private void thread(String name, Runnable r) {
		Thread t = new Thread(r, name + " " + address.getHostAddress());
		t.setDaemon(true);
		t.start();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void event(String s) {
		events.add(time.format(new Date()) + " " + s);
		dev.log("eBox: " + s);
	}

	// ------------------------------------------------------------------ TCP

	private void accept() {
		while (running) {
			try {
				Socket s = server.accept();
				closeSession();
				client = s;
				out = new DataOutputStream(s.getOutputStream());
				dev.session(this::send);
				event("session opened from " + s.getRemoteSocketAddress());
				thread("eBox session", () -> session(s));
			} catch (IOException e) {
				if (running)
					event("accept failed: " + e.getMessage());
			}
		}
	}

	private void session(Socket s) {
		try (DataInputStream in = new DataInputStream(s.getInputStream())) {
			while (true) {
				int len = in.readInt();
				byte[] m = new byte[len];
				in.readFully(m);
				handle(m);
			}
		} catch (IOException e) {
			if (s == client) {
				event("session closed");
				closeSession();
			}
		}
	}

	private void closeSession() {
		Socket s = client;
		client = null;
		out = null;
		dev.session(null);
		dev.passthrough(null);
		if (s != null)
			try {
				s.close();
			} catch (IOException e) {
				// closed anyway
			}
	}

	private void send(byte[] m) {
		DataOutputStream o = out;
		if (o == null)
			return;
		synchronized (o) {
			try {
				o.writeInt(m.length);
				o.write(m);
				o.flush();
			} catch (IOException e) {
				event("send failed: " + e.getMessage());
			}
		}
	}

	private static byte[] header(int type) {
		return new byte[] { 2, 0x39, 0, 0x29, (byte) type };
	}

	private void status(int s) {
		send(new byte[] { 2, 0x39, 0, 0x29, (byte) 0xFF, (byte) s, 0 });
	}

	private void handle(byte[] m) {
		boolean ours = m.length >= 5 && m[0] == 2 && m[1] == 0x39 && m[2] == 0 && m[3] == 0x29;
		int type = ours ? m[4] & 0xFF : -1;
		int ctl = ours && m.length > 5 ? m[5] & 0xFF : -1;
		if (type == 0xFF && ctl == 0xCC) {
			send(m);
		} else if (type == 0xFF && ctl == 0xFF) {
			byte[] ident = new byte[14];
			System.arraycopy(header(0), 0, ident, 0, 5);
			System.arraycopy(dev.version(), 0, ident, 5, 4);
			long id = dev.id();
			for (int i = 0; i < 4; i++)
				ident[10 + i] = (byte) (id >> (24 - 8 * i));
			event("ident request: identification sent");
			send(ident);
		} else if (type == 0x07 || type == 0x09) {
			upload(m, type == 0x07);
		} else if (type == 0xFF && ctl == 0x06) {
			byte[] log = String.join("\r\n", events).concat("\r\n").getBytes(StandardCharsets.UTF_8);
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			b.write(header(0x09), 0, 5);
			b.write(log.length >> 24);
			b.write(log.length >> 16);
			b.write(log.length >> 8);
			b.write(log.length);
			b.write(log, 0, log.length);
			event("error log requested: " + log.length + " bytes sent");
			send(b.toByteArray());
		} else if (type == 0xFF && ctl == 0x10) {
			boolean on = m.length > 6 && m[6] != 0;
			dev.passthrough(on ? this::relay : null);
			event("passthrough " + (on ? "on" : "off"));
		} else if (ours) {
			dev.message(m);
			if (type == 0x03 && m.length >= 12 && Arrays.equals(Arrays.copyOfRange(m, 5, 12), new byte[7]))
				thread("eBox build", () -> {
					// the end of a written configuration: built after the device has stored it
					sleep(500);
					event("configuration written over the LAN: built");
					status(0xFF);
				});
		} else if (m.length > 0 && (m[0] & 0xFF) == 0x55) {
			dev.transmit(m);
		} else {
			event("unknown frame of " + m.length + " bytes ignored");
		}
	}

	private void upload(byte[] m, boolean xml) {
		int len = m.length < 9 ? -1 : ((m[5] & 0xFF) << 24) | ((m[6] & 0xFF) << 16) | ((m[7] & 0xFF) << 8) | (m[8] & 0xFF);
		String what = xml ? "XML file" : "firmware";
		if (len < 0 || len != m.length - 9) {
			event(what + " upload: length " + len + " does not match the " + (m.length - 9) + " bytes received");
			status(xml ? 21 : 19);
			return;
		}
		File f = new File(store, xml ? "xml.bin" : "firmware.bin");
		try {
			store.mkdirs();
			Files.write(f.toPath(), Arrays.copyOfRange(m, 9, m.length));
		} catch (IOException e) {
			event(what + " could not be stored: " + e.getMessage());
			status(xml ? 21 : 19);
			return;
		}
		event(what + " received (" + len + " bytes), stored as " + f);
		status(xml ? 20 : 18);
		thread("eBox restart", () -> {
			// the gateway restarts with the new file: the session ends and it announces itself again
			sleep(1000);
			event("restart after the " + what + " update");
			closeSession();
			dev.restart();
		});
	}

	/** Passthrough: a frame of the simulated radio world goes to the program as a serialized TCMPacket. */
	private void relay(byte[] f) {
		TCMPacket p = packet(f);
		if (p == null)
			return;
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ObjectOutputStream o = new ObjectOutputStream(b);
			o.writeObject(p);
			o.close();
			send(b.toByteArray());
		} catch (IOException e) {
			event("relay failed: " + e.getMessage());
		}
	}

	/** The packet as the program's serial reader builds it (CommListener.processData), for ERP1 and remote management. */
	private static TCMPacket packet(byte[] f) {
		int dataLength = ((f[1] & 0xFF) << 8) | (f[2] & 0xFF);
		int optLength = f[3] & 0xFF;
		int type = f[4] & 0xFF;
		byte[] data = Arrays.copyOfRange(f, 6, 6 + dataLength);
		byte[] opt = Arrays.copyOfRange(f, 6 + dataLength, 6 + dataLength + optLength);
		int crcHeader = f[5] & 0xFF;
		int crcData = f[f.length - 1] & 0xFF;
		if (type == 0x01 && dataLength >= 6 && optLength >= 6) {
			int status = data[dataLength - 1] & 0xFF;
			return new TCMPacket(System.currentTimeMillis(), dataLength, type, status & 0x0F, opt[0], data[0] & 0xFF, dataLength - 6, optLength,
					status, Arrays.copyOfRange(data, 1, dataLength - 5), opt, Arrays.copyOfRange(data, dataLength - 5, dataLength - 1),
					Arrays.copyOfRange(opt, 1, 5), crcHeader, crcData, opt[5]);
		}
		if (type == 0x07 && optLength >= 9)
			return new TCMPacket(System.currentTimeMillis(), dataLength, type, 0, 1, 0, dataLength, optLength, 0, data, opt,
					Arrays.copyOfRange(opt, 4, 8), Arrays.copyOfRange(opt, 0, 4), crcHeader, crcData, opt[8]);
		return null;
	}

	// ------------------------------------------------------------------ UDP

	private void receive(DatagramSocket s) {
		byte[] buf = new byte[1024];
		while (running) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				s.receive(p);
				DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(p.getData(), 0, p.getLength()));
				if (p.getLength() < 8 || in.readInt() != IDENTIFICATION)
					continue;
				int type = in.readInt();
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream o = new DataOutputStream(b);
				o.writeInt(IDENTIFICATION);
				if (type == 3) {
					o.writeInt(4);
					o.writeUTF(meshStatus());
					event("mesh status requested by " + p.getAddress().getHostAddress());
				} else if (type == 5 && p.getLength() >= 16) {
					long sensor = in.readLong();
					if (!dev.learnedSensors().contains(sensor))
						continue;
					o.writeInt(6);
					o.writeLong(sensor);
					o.writeLong(dev.id());
					o.writeInt(dev.bacnetId());
					o.writeUTF(address.getHostAddress());
					event(String.format("find sensor %08X: learned here", sensor));
				} else {
					continue;
				}
				byte[] answer = b.toByteArray();
				// from the eBox's own address (a socket bound to the broadcast address cannot send)
				udp.get(0).send(new DatagramPacket(answer, answer.length, p.getAddress(), replyPort));
			} catch (IOException e) {
				if (running && !s.isClosed())
					event("UDP: " + e.getMessage());
				if (s.isClosed())
					return;
			}
		}
	}

	private static String mac(byte[] m) {
		StringBuilder s = new StringBuilder();
		for (byte b : m)
			s.append(s.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xFF));
		return s.toString();
	}

	private String meshStatus() {
		List<String> nodes = new ArrayList<>();
		long now = System.currentTimeMillis() / 1000;
		for (EBoxStandIn e : RUNNING)
			if (e != this)
				nodes.add(node(mac(e.dev.mac()), now, e.dev.dBm()));
		for (String ap : aps)
			nodes.add(node(ap, now, dev.dBm()));
		StringBuilder s = new StringBuilder(dev.id() + "#" + mac(dev.mac()) + "#" + nodes.size() + "@");
		for (String n : nodes)
			s.append(n).append('~');
		return s.toString();
	}

	/** MAC#time#alive#stale#level#rssi node-tx#rssi node-rx gateway#rssi rx gateway-tx */
	private static String node(String mac, long now, int dBm) {
		return mac + "#" + now + "#" + (now - 2) + "#2#1#" + (-dBm) + ".0#" + (-dBm - 3) + ".0#" + (-dBm - 1) + ".0";
	}
}
