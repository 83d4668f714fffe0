// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.apdu.ApduCodec;
import com.serotonin.bacnet4j.event.DeviceEventHandler;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;
import com.serotonin.bacnet4j.transport.DefaultTransport;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * This program's own BACnet device on the network: it sends Who-Is and ReadProperty requests and
 * turns I-Am answers into events. An I-Am reaches the listeners only after the sender's model
 * name has been read, on a thread of its own, one I-Am after the other.
 */
public class LocalDevice {

	private static final int TIMEOUT_MS = 3000;

	private final int instanceNumber;
	private final IpNetwork network;
	private final DeviceEventHandler eventHandler = new DeviceEventHandler();
	private final Map<Integer, BlockingQueue<byte[]>> pending = new ConcurrentHashMap<Integer, BlockingQueue<byte[]>>();
	private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "BACnet events");
		t.setDaemon(true);
		return t;
	});
	private int nextInvokeId = 0;

	public LocalDevice(int deviceId, DefaultTransport transport) {
		this.instanceNumber = deviceId;
		this.network = transport.getNetwork();
	}

	public void initialize() throws Exception {
		network.initialize(this::received);
	}

	public DeviceEventHandler getEventHandler() {
		return eventHandler;
	}

	public void sendGlobalBroadcast(WhoIsRequest request) throws IOException {
		network.sendBroadcast(request.encode());
	}

	/**
	 * ReadProperty of a property of the remote device's device object; returns the value or throws
	 * when the device refuses or does not answer in time.
	 */
	public Object readProperty(RemoteDevice d, PropertyIdentifier pid) throws Exception {
		int invokeId = allocateInvokeId();
		BlockingQueue<byte[]> answer = pending.get(invokeId);
		try {
			network.sendUnicast(d.getAddress(), ApduCodec.readPropertyRequest(invokeId, ApduCodec.OBJECT_DEVICE,
					d.getInstanceNumber(), pid.intValue()), true);
			byte[] apdu = answer.poll(TIMEOUT_MS, TimeUnit.MILLISECONDS);
			if (apdu == null) {
				throw new IOException("No answer from BACnet device " + d.getInstanceNumber() + " at " + d.getAddress());
			}
			if (ApduCodec.pduType(apdu) != ApduCodec.COMPLEX_ACK) {
				throw new IOException(ApduCodec.describeFailure(apdu));
			}
			return ApduCodec.parseReadPropertyAck(apdu);
		} finally {
			pending.remove(invokeId);
		}
	}

	private synchronized int allocateInvokeId() throws IOException {
		for (int i = 0; i < 256; i++) {
			int id = nextInvokeId;
			nextInvokeId = (nextInvokeId + 1) & 0xFF;
			if (pending.putIfAbsent(id, new ArrayBlockingQueue<byte[]>(1)) == null) {
				return id;
			}
		}
		throw new IOException("All 256 BACnet invoke IDs are waiting for answers");
	}

	private void received(InetSocketAddress from, byte[] apdu) {
		int type = ApduCodec.pduType(apdu);
		if (type == ApduCodec.UNCONFIRMED_REQUEST && apdu[1] == ApduCodec.SERVICE_I_AM) {
			int[] id = ApduCodec.parseIAm(apdu);
			final RemoteDevice d = new RemoteDevice(id[1], from);
			events.execute(() -> {
				try {
					d.setModelName(readProperty(d, PropertyIdentifier.modelName).toString());
				} catch (Exception e) {
					eventHandler.fireListenerException(e);
					return;
				}
				eventHandler.fireIAmReceived(d);
			});
		} else if (type == ApduCodec.COMPLEX_ACK || type >= ApduCodec.ERROR) {
			BlockingQueue<byte[]> answer = pending.get(apdu[1] & 0xFF);
			if (answer != null) {
				answer.offer(apdu);
			}
		}
	}
}
