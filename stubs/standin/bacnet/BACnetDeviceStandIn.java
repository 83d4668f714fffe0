// Stand-in for a BACnet/IP gateway (eBox, STC BACnet/IP V3 or V4) for runs and tests on one machine: not part
// of the program. It answers Who-Is with I-Am and ReadProperty of the device object's model name, serial
// number, IP address and firmware revision with the values given on its command line.
package standin.bacnet;

import com.serotonin.bacnet4j.apdu.ApduCodec;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.OctetString;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Usage: BACnetDeviceStandIn model serial ip firmware [bindAddress [port [instance]]]
 * <ul>
 * <li>model: e.g. "STC-BACnet/IP V4", "STC-BACnet/IP V3" or "eBox"</li>
 * <li>serial: the EnOcean ID, decimal or 0x-hex; answered as decimal text</li>
 * <li>ip: the IP address the device reports, e.g. 127.0.0.2</li>
 * <li>firmware: e.g. "1.2.10,2024-01-01"</li>
 * <li>bindAddress (default 127.0.0.2), port (default 47808), device instance (default serial modulo 4194303)</li>
 * </ul>
 * On a loopback address it also listens on 127.255.255.255 for broadcast Who-Is. I-Am goes back to
 * the asker directly.
 */
public final class BACnetDeviceStandIn {

	private final int instance;
	private final Map<Integer, Object> properties = new HashMap<Integer, Object>();
	private final IpNetwork network;

	public BACnetDeviceStandIn(String model, long serial, String ip, String firmware, String bindAddress, int port,
			int instance) throws IOException {
		this.instance = instance;
		properties.put(PropertyIdentifier.modelName.intValue(), new CharacterString(model));
		properties.put(PropertyIdentifier.serialNumber.intValue(), new CharacterString(Long.toString(serial)));
		properties.put(PropertyIdentifier.ipAddress.intValue(), new OctetString(InetAddress.getByName(ip).getAddress()));
		properties.put(PropertyIdentifier.firmwareRevision.intValue(), new CharacterString(firmware));
		network = new IpNetworkBuilder().withLocalBindAddress(bindAddress).withPort(port).build();
		network.initialize(this::received);
		if (InetAddress.getByName(bindAddress).isLoopbackAddress()) {
			// shared, so that several stand-ins on loopback all hear a broadcast
			DatagramSocket broadcasts = new DatagramSocket(null);
			broadcasts.setReuseAddress(true);
			broadcasts.bind(new InetSocketAddress("127.255.255.255", port));
			network.listen(broadcasts);
		}
		System.out.println("BACnet device " + instance + " (" + model + ") on " + bindAddress + ":" + port);
	}

	private void received(InetSocketAddress from, byte[] apdu) {
		try {
			int type = ApduCodec.pduType(apdu);
			if (type == ApduCodec.UNCONFIRMED_REQUEST && apdu[1] == ApduCodec.SERVICE_WHO_IS) {
				long[] limits = ApduCodec.parseWhoIs(apdu);
				if (limits == null || (instance >= limits[0] && instance <= limits[1])) {
					System.out.println("Who-Is from " + from + ", I-Am sent");
					network.sendUnicast(from, ApduCodec.iAm(instance, 0), false);
				}
			} else if (type == ApduCodec.CONFIRMED_REQUEST) {
				int[] rp = ApduCodec.parseReadPropertyRequest(apdu);
				if (rp == null) {
					return;
				}
				Object value = properties.get(rp[3]);
				byte[] answer;
				if (rp[1] != ApduCodec.OBJECT_DEVICE || (rp[2] != instance && rp[2] != ApduCodec.WILDCARD_INSTANCE)) {
					answer = ApduCodec.error(rp[0], ApduCodec.SERVICE_READ_PROPERTY, 1, 31); // object, unknown-object
				} else if (value == null) {
					answer = ApduCodec.error(rp[0], ApduCodec.SERVICE_READ_PROPERTY, 2, 32); // property, unknown-property
				} else {
					answer = ApduCodec.readPropertyAck(rp[0], rp[1], rp[2], rp[3], value);
				}
				System.out.println("ReadProperty " + rp[3] + " from " + from + ": " + value);
				network.sendUnicast(from, answer, false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 4) {
			System.out.println("Usage: BACnetDeviceStandIn model serial ip firmware [bindAddress [port [instance]]]");
			return;
		}
		long serial = args[1].startsWith("0x") ? Long.parseLong(args[1].substring(2), 16) : Long.parseLong(args[1]);
		String bind = args.length > 4 ? args[4] : "127.0.0.2";
		int port = args.length > 5 ? Integer.parseInt(args[5]) : IpNetwork.DEFAULT_PORT;
		int instance = args.length > 6 ? Integer.parseInt(args[6]) : (int) (serial % ApduCodec.WILDCARD_INSTANCE);
		new BACnetDeviceStandIn(args[0], serial, args[2], args[3], bind, port, instance);
		Thread.currentThread().join();
	}
}
