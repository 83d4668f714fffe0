// Stand-in for the bacnet4j library (not served by any registry here): BACnet/IP over UDP (BACnet standard,
// annex J for the BVLC header, clause 6 for the NPDU), as far as Who-Is, I-Am and ReadProperty need it.
package com.serotonin.bacnet4j.npdu.ip;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BiConsumer;

/**
 * One UDP socket on the bind address and port. Outgoing APDUs get an NPDU and a BVLC header;
 * incoming datagrams are stripped of both and handed on with their sender.
 */
public class IpNetwork {

	public static final int DEFAULT_PORT = 47808;

	private static final int BVLC_TYPE = 0x81;
	private static final int FORWARDED_NPDU = 0x04;
	private static final int ORIGINAL_UNICAST_NPDU = 0x0A;
	private static final int ORIGINAL_BROADCAST_NPDU = 0x0B;

	private final String broadcastAddress;
	/** Kept as given; this replacement does not sort senders into local and remote networks. */
	private final int networkPrefixLength;
	private final int port;
	private final String localBindAddress;
	private DatagramSocket socket;
	private BiConsumer<InetSocketAddress, byte[]> handler;

	IpNetwork(String broadcastAddress, int networkPrefixLength, int port, String localBindAddress) {
		this.broadcastAddress = broadcastAddress;
		this.networkPrefixLength = networkPrefixLength;
		this.port = port;
		this.localBindAddress = localBindAddress;
	}

	public int getPort() {
		return port;
	}

	/**
	 * Binds the socket and starts receiving; each APDU goes to the handler with its sender.
	 */
	public void initialize(BiConsumer<InetSocketAddress, byte[]> apduHandler) throws IOException {
		handler = apduHandler;
		socket = new DatagramSocket(new InetSocketAddress(localBindAddress, port));
		socket.setBroadcast(true);
		listen(socket);
	}

	/**
	 * Receives on a further socket (e.g. one bound to a broadcast address) into the same handler.
	 */
	public void listen(final DatagramSocket s) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buf = new byte[1500];
				while (!s.isClosed()) {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					try {
						s.receive(p);
						received(p);
					} catch (IOException e) {
						if (!s.isClosed()) {
							e.printStackTrace();
						}
					} catch (RuntimeException e) {
						e.printStackTrace(); // a malformed datagram
					}
				}
			}
		}, "BACnet/IP " + s.getLocalSocketAddress());
		t.setDaemon(true);
		t.start();
	}

	public void sendUnicast(InetSocketAddress to, byte[] apdu, boolean expectingReply) throws IOException {
		send(to, ORIGINAL_UNICAST_NPDU, new byte[] { 1, (byte) (expectingReply ? 0x04 : 0x00) }, apdu);
	}

	/** Global broadcast (destination network 0xFFFF) to the broadcast address. */
	public void sendBroadcast(byte[] apdu) throws IOException {
		send(new InetSocketAddress(broadcastAddress, port), ORIGINAL_BROADCAST_NPDU,
				new byte[] { 1, 0x20, (byte) 0xFF, (byte) 0xFF, 0, (byte) 0xFF }, apdu);
	}

	private void send(InetSocketAddress to, int function, byte[] npdu, byte[] apdu) throws IOException {
		int length = 4 + npdu.length + apdu.length;
		byte[] data = new byte[length];
		data[0] = (byte) BVLC_TYPE;
		data[1] = (byte) function;
		data[2] = (byte) (length >> 8);
		data[3] = (byte) length;
		System.arraycopy(npdu, 0, data, 4, npdu.length);
		System.arraycopy(apdu, 0, data, 4 + npdu.length, apdu.length);
		socket.send(new DatagramPacket(data, length, to));
	}

	private void received(DatagramPacket p) throws IOException {
		byte[] d = p.getData();
		int off = p.getOffset();
		int end = off + p.getLength();
		if (p.getLength() < 6 || (d[off] & 0xFF) != BVLC_TYPE) {
			return;
		}
		int function = d[off + 1];
		InetSocketAddress from = (InetSocketAddress) p.getSocketAddress();
		int pos = off + 4;
		if (function == FORWARDED_NPDU) {
			// a BBMD passes on the original sender's address
			byte[] ip = new byte[] { d[pos], d[pos + 1], d[pos + 2], d[pos + 3] };
			from = new InetSocketAddress(InetAddress.getByAddress(ip), ((d[pos + 4] & 0xFF) << 8) | (d[pos + 5] & 0xFF));
			pos += 6;
		} else if (function != ORIGINAL_UNICAST_NPDU && function != ORIGINAL_BROADCAST_NPDU) {
			return;
		}
		// NPDU: version, control, then destination and source network addresses when present
		int control = d[pos + 1] & 0xFF;
		pos += 2;
		if ((control & 0x20) != 0) {
			pos += 3 + (d[pos + 2] & 0xFF);
		}
		if ((control & 0x08) != 0) {
			pos += 3 + (d[pos + 2] & 0xFF);
		}
		if ((control & 0x20) != 0) {
			pos++; // hop count
		}
		if ((control & 0x80) != 0 || pos >= end) {
			return; // a network layer message, not for the application
		}
		byte[] apdu = new byte[end - pos];
		System.arraycopy(d, pos, apdu, 0, apdu.length);
		handler.accept(from, apdu);
	}
}
