/*
 * Stand-in for an STC BACnet 4 gateway (its MQTT side and its radio), for runs and tests; not a real device.
 *
 * Start a broker on the address the program is given for the STC4, then the stand-in:
 *   mosquitto -c stubs/standin/stc4/mosquitto.conf     (listener 1883 on 127.0.0.1, anonymous)
 *   java -cp <classes> standin.stc4.STC4StandIn [host=127.0.0.1] [port=1883] [keys=0,0,0] [chip=0190ABCD]
 *        [base=FF9A0000] [hubs=HUB-01,HUB-02] [radio=0180ABCD:A5-02-05,0180ABCE:A5-04-01] [sensors=ID:EEP,...]
 *        [eep=includes/eep_c.xml]      (sensors= are on the gateway from the start, radio= are in its radio range)
 *
 * It subscribes airConfig1 and answers on airConfig2 with the program's own message classes in the
 * {"type":N,"payload":"<json>"} envelope. It keeps its state (configuration, access keys, hubs, sensors
 * with their BACnet points, base ID, licence flags, passthrough) in memory and computes every answer from it:
 *   100 connect with its keys: 101 configuration, 4 hubs, then one 1 SensorIntro per sensor; wrong keys:
 *       no session (logged). Disconnect ends the session; other messages count only within a session.
 *   101 stored (keys, network, BACnet names, LoRa and cloud settings; LoRa and cloud stay off while not
 *       licensed), returned on the next connect. 0/1/5/6 create, delete, delete several, replace sensors;
 *   2 the intros asked for. 103 point name and description. 104 learn telegram to a sensor (logged, the
 *   sensor counts as learned). 105 update bytes stored. 102 control: 0 reboot, 1 factory reset, 2 new base
 *   ID, 3/4 radio passthrough on/off. 106 licence key: it stands in for the gateway's licence check and
 *   refuses every key; the flags stay false and the configuration is sent again.
 * Points are built from the datafields of the sensor's profile in the EEP file: BACnet ID = the sensor's
 * block (1000, 2000, ...) + running number, object type and texts from the datafield. An output sensor
 * (only profile_out) gets the ID base ID + block number and the points of all directions.
 * Radio: while passthrough is on, every 2 s each 4BS sensor in range (the radio= list and its own A5
 * input sensors) sends a telegram, a teach-in first, then data whose values also become the points'
 * values. Each goes out as an ESP3 frame turned into the program's TCMPacket, serialized, as hex in a
 * type 102 message. Telegrams from the program (107, hex of ESP3 frames) are logged.
 */
package standin.stc4;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanveza.enocean.TKO.STCBacnet4.ConfigMessage;
import com.lanveza.enocean.TKO.STCBacnet4.ConnectionControlMessage;
import com.lanveza.enocean.TKO.STCBacnet4.ControlMessage;
import com.lanveza.enocean.TKO.STCBacnet4.CreateSensorRequest;
import com.lanveza.enocean.TKO.STCBacnet4.HubsIntro;
import com.lanveza.enocean.TKO.STCBacnet4.LicenseKeyRequest;
import com.lanveza.enocean.TKO.STCBacnet4.MultipleSensorDeleteRequest;
import com.lanveza.enocean.TKO.STCBacnet4.PassthroughMessage;
import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogOutput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_BinaryInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_BinaryOutput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_MultiStateInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_MultiStateOutput;
import com.lanveza.enocean.TKO.STCBacnet4.SendLRNToSensorMessage;
import com.lanveza.enocean.TKO.STCBacnet4.SensorDeleteRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntro;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntroRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SensorReplaceRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SetCustomName;
import com.lanveza.enocean.TKO.STCBacnet4.UpdateMessage;
import com.lanveza.enocean.TKO.STCBacnet4.WrapperOUT;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.tools.Tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class STC4StandIn implements MqttCallback {

	// configuration fields the gateway owns; a configuration from the program does not change them
	private static final List<String> OWN = Arrays.asList("key1", "key2", "key3", "chip_id", "base_id", "macAddress", "firwmareVersion",
			"xmlVersion", "frequency", "eRP2", "sdCard", "loraLicensed", "cloudLicensed", "deviceID");

	// started on its own it prints its log
	private static boolean print = false;

	/** What it received, sent and did, one line each. */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	private final ObjectMapper json = new ObjectMapper();
	private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
	private final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss.SSS");
	private final Random random = new Random();
	private final String host;
	private final int port;
	private final long chipID;
	private final int[] factoryKeys;
	private final NodeList translations;
	private final Map<String, String> radio = new LinkedHashMap<String, String>();
	private final Set<String> taughtIn = new HashSet<String>();
	private final Map<Point, Element> fieldOf = new HashMap<Point, Element>();
	private final Map<Integer, byte[]> updates = new HashMap<Integer, byte[]>();
	private MqttClient client;
	private ScheduledFuture<?> radioTask;

	private ConfigMessage config;
	private int[] keys;
	private long baseID;
	private final Vector<String> hubs = new Vector<String>();
	private final Vector<SensorIntro> sensors = new Vector<SensorIntro>();
	private boolean inSession = false;

	public STC4StandIn(Map<String, String> options) throws Exception {
		host = options.getOrDefault("host", "127.0.0.1");
		port = Integer.parseInt(options.getOrDefault("port", "1883"));
		chipID = Long.parseLong(options.getOrDefault("chip", "0190ABCD"), 16);
		baseID = Long.parseLong(options.getOrDefault("base", "FF9A0000"), 16);
		factoryKeys = Arrays.stream(options.getOrDefault("keys", "0,0,0").split(",")).mapToInt(Integer::parseInt).toArray();
		keys = factoryKeys.clone();
		hubs.addAll(Arrays.asList(options.getOrDefault("hubs", "HUB-01,HUB-02").split(",")));
		for (String sensor : options.getOrDefault("radio", "0180ABCD:A5-02-05,0180ABCE:A5-04-01").split(",")) {
			if (sensor.contains(":")) radio.put(sensor.split(":")[0].toUpperCase(), sensor.split(":")[1]);
		}
		translations = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(options.getOrDefault("eep", "includes/eep_c.xml"))).getElementsByTagName("translation");
		config = defaults();
		for (String sensor : options.getOrDefault("sensors", "").split(",")) {
			if (sensor.contains(":")) create(new CreateSensorRequest(null, sensor.split(":")[0], sensor.split(":")[1], null, false));
		}
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> options = new HashMap<String, String>();
		for (String arg : args) {
			options.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		}
		print = true;
		new STC4StandIn(options).start();
	}

	public void start() throws Exception {
		client = new MqttClient("tcp://" + host + ":" + port, "stc4-standin-" + Long.toHexString(chipID), new MemoryPersistence());
		MqttConnectOptions options = new MqttConnectOptions();
		options.setCleanSession(true);
		client.setCallback(this);
		client.connect(options);
		client.subscribe("airConfig1", 2);
		log("STC4 " + String.format("%08X", chipID) + " on tcp://" + host + ":" + port + ", keys " + Arrays.toString(keys));
	}

	public void stop() throws Exception {
		worker.shutdownNow();
		client.disconnect();
		client.close();
	}

	public ConfigMessage getConfig() {
		return config;
	}

	public int[] getKeys() {
		return keys;
	}

	public Vector<SensorIntro> getSensors() {
		return sensors;
	}

	public boolean isPassthrough() {
		return radioTask != null;
	}

	private ConfigMessage defaults() {
		ConfigMessage c = new ConfigMessage();
		c.setIpAddress(host);
		c.setSubnetAddress("255.0.0.0");
		c.setGatewayAddress(host);
		c.setHostName("stc4-standin");
		c.setBacnetID(992);
		c.setEnoceanActive(true);
		c.setFrequency("868.3 MHz");
		c.setMacAddress(String.format("02:00:%02X:%02X:%02X:%02X", chipID >> 24 & 0xFF, chipID >> 16 & 0xFF, chipID >> 8 & 0xFF, chipID & 0xFF));
		c.setFirwmareVersion(1120304);
		c.setXmlVersion(1020000);
		c.setBacnet_name("STC4 stand-in");
		c.setBacnet_description("stand-in gateway");
		c.setBacnet_location("lab");
		c.setChip_id(chipID);
		c.setBase_id(baseID);
		c.setInitUnreliable(true);
		c.setDc_send_frequency(1);
		c.setUplink_HUB("uplink/bridge");
		c.setUplink_TKO("uplink/tko");
		c.setUplink_LORA("uplink/lora");
		c.setUplink_VORTEX("uplink/morgen");
		c.setJoin("join");
		c.setACK("ack");
		c.setDeviceID(String.format("STC4-%08X", chipID));
		return c;
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) {
		final String text = new String(message.getPayload());
		worker.execute(() -> {
			try {
				handle(json.readValue(text, WrapperOUT.class));
			} catch (Exception ex) {
				log("  error: " + ex);
			}
		});
	}

	private void handle(WrapperOUT wrapper) throws Exception {
		String payload = wrapper.getPayload();
		log("in  " + wrapper.getType() + " " + (payload.length() > 300 ? payload.substring(0, 300) + "..." : payload));
		if (wrapper.getType() == 100) {
			connection(json.readValue(payload, ConnectionControlMessage.class));
			return;
		}
		if (!inSession) {
			log("  no session: ignored");
			return;
		}
		switch (wrapper.getType()) {
			case 0:
				create(json.readValue(payload, CreateSensorRequest.class));
				break;
			case 1:
				delete(json.readValue(payload, SensorDeleteRequest.class).getDevice_id());
				break;
			case 5:
				for (String id : json.readValue(payload, MultipleSensorDeleteRequest.class).getDevice_ids()) {
					delete(id);
				}
				break;
			case 6:
				SensorReplaceRequest replace = json.readValue(payload, SensorReplaceRequest.class);
				SensorIntro old = sensor(replace.getOld_device_id());
				if (old != null && sensor(replace.getNew_device_id()) == null) {
					old.setDevice_id(replace.getNew_device_id());
					log("  sensor " + replace.getOld_device_id() + " is now " + replace.getNew_device_id());
				}
				break;
			case 2:
				intros(json.readValue(payload, SensorIntroRequest.class).getDevice_id());
				break;
			case 101:
				store(json.readValue(payload, ConfigMessage.class));
				break;
			case 102:
				control(json.readValue(payload, ControlMessage.class));
				break;
			case 103:
				SetCustomName name = json.readValue(payload, SetCustomName.class);
				for (SensorIntro s : sensors) {
					for (Point p : s.getData()) {
						if (p.getBacnet_id().equals(String.valueOf(name.getBacnet_id()))) {
							p.setName(name.getName());
							p.setDescription(name.getDescription());
							log("  point " + p.getBacnet_id() + " named \"" + p.getName() + "\"");
						}
					}
				}
				break;
			case 104:
				SendLRNToSensorMessage learn = json.readValue(payload, SendLRNToSensorMessage.class);
				SensorIntro sender = sensor(learn.getBaseID());
				if (sender != null) {
					json.readerForUpdating(sender).readValue("{\"learned\":true}");
					log("  learn telegram (type " + learn.getLrntype() + ") from " + learn.getBaseID() + " to " + learn.getDestinationID());
				}
				break;
			case 105:
				UpdateMessage update = json.readValue(payload, UpdateMessage.class);
				updates.put(update.getUpdate(), update.getByteArray());
				log("  update " + update.getUpdate() + ": " + (update.getByteArray() == null ? 0 : update.getByteArray().length) + " bytes stored");
				break;
			case 106:
				LicenseKeyRequest licence = json.readValue(payload, LicenseKeyRequest.class);
				log("  licence key type " + licence.getType() + " refused");
				config.setLoraLicensed(false);
				config.setCloudLicensed(false);
				answerConnect();
				break;
			case 107:
				log("  radio telegram from the program" + (isPassthrough() ? "" : " (passthrough off: not sent)") + ": "
						+ json.readValue(payload, PassthroughMessage.class).getMessage());
				break;
			default:
				log("  unknown type");
		}
	}

	private void connection(ConnectionControlMessage connect) throws Exception {
		if (!connect.isConnect()) {
			endSession("disconnect");
			return;
		}
		if (connect.getKey1() != keys[0] || connect.getKey2() != keys[1] || connect.getKey3() != keys[2]) {
			log("  wrong keys: no session");
			return;
		}
		inSession = true;
		log("  session with " + connect.getAirConfigID());
		answerConnect();
	}

	private void answerConnect() throws Exception {
		send(101, config);
		// the program empties its point list when the configuration arrives, on another thread
		Thread.sleep(500);
		HubsIntro hubsIntro = new HubsIntro();
		hubsIntro.setHub_ids(hubs);
		send(4, hubsIntro);
		intros(null);
	}

	private void intros(String argID) throws Exception {
		for (SensorIntro s : sensors) {
			if (argID == null || s.getDevice_id().equalsIgnoreCase(argID)) {
				send(1, s);
				Thread.sleep(50);
			}
		}
	}

	private void endSession(String argWhy) {
		inSession = false;
		radio(false);
		log("  " + argWhy + ": session ended");
	}

	private void store(ConfigMessage in) throws Exception {
		keys = new int[] { in.getKey1(), in.getKey2(), in.getKey3() };
		@SuppressWarnings("unchecked")
		Map<String, Object> fields = json.convertValue(in, Map.class);
		fields.keySet().removeAll(OWN);
		if (in.isDhcp()) {
			fields.keySet().removeAll(Arrays.asList("ipAddress", "subnetAddress", "gatewayAddress"));
		}
		if ("".equals(in.getHostName())) {
			fields.remove("hostName");
		}
		json.updateValue(config, fields);
		if (!config.isLoraLicensed()) config.setLoraActive(false);
		if (!config.isCloudLicensed()) config.setCloud_type(0);
		log("  configuration stored, keys now " + Arrays.toString(keys));
	}

	private void control(ControlMessage control) {
		switch (control.getControl()) {
			case 0:
				endSession("reboot");
				break;
			case 1:
				config = defaults();
				keys = factoryKeys.clone();
				sensors.clear();
				fieldOf.clear();
				endSession("factory reset to defaults");
				break;
			case 2:
				baseID = Long.parseLong(control.getValue());
				config.setBase_id(baseID);
				log("  base ID now " + String.format("%08X", baseID));
				break;
			case 3:
			case 4:
				radio(control.getControl() == 3);
				break;
		}
	}

	private SensorIntro sensor(String argID) {
		for (SensorIntro s : sensors) {
			if (s.getDevice_id().equalsIgnoreCase(argID)) return s;
		}
		return null;
	}

	private void delete(String argID) {
		SensorIntro s = sensor(argID);
		if (s != null) {
			sensors.remove(s);
			fieldOf.keySet().removeAll(s.getData());
			log("  sensor " + argID + " deleted");
		}
	}

	private void create(CreateSensorRequest request) {
		boolean output = request.getProfile_in() == null;
		String profile = output ? request.getProfile_out() : request.getProfile_in();
		int block = 1;
		for (SensorIntro s : sensors) {
			block = Math.max(block, Integer.parseInt(s.getData().get(0).getBacnet_id()) / 1000 + 1);
		}
		String id = output ? String.format("%08X", baseID + block) : request.getDevice_id().toUpperCase();
		if (sensor(id) != null) {
			log("  sensor " + id + " is already there");
			return;
		}
		String destination = output || request.getProfile_out() != null ? request.getDevice_id() : null;
		SensorIntro s = new SensorIntro(id, profile, request.getHub_id(), destination);
		for (int i = 0; i < translations.getLength(); i++) {
			Element t = (Element) translations.item(i);
			if (!text(t, "profile").equals(profile) || (request.getProfile_out() == null && number(t, "direction") >= 2)) continue;
			NodeList fields = t.getElementsByTagName("datafield");
			for (int j = 0; j < fields.getLength(); j++) {
				Element f = (Element) fields.item(j);
				Point p = point(f, String.valueOf(block * 1000 + s.getData().size() + 1), id + "-" + (s.getData().size() + 1) + " " + text(f, "description"),
						profile + " " + text(t, "description"));
				s.getData().add(p);
				fieldOf.put(p, f);
			}
		}
		if (s.getData().isEmpty()) {
			log("  profile " + profile + " unknown: no sensor created");
			return;
		}
		sensors.add(s);
		log("  sensor " + id + " (" + profile + ") created with points " + s.getData().get(0).getBacnet_id() + ".." + s.getData().lastElement().getBacnet_id());
	}

	private Point point(Element f, String id, String name, String description) {
		String min = text(f, "min");
		String max = text(f, "max");
		String unit = text(f, "EngineeringUnits");
		Vector<String> states = new Vector<String>();
		NodeList items = f.getElementsByTagName("evalue_text");
		for (int i = 0; i < items.getLength(); i++) {
			states.add(items.item(i).getTextContent());
		}
		switch (number(f, "ObjectType")) {
			case 1:
				return new Point_AnalogOutput(name, description, id, unit, min, max, min);
			case 3:
			case 5:
				return new Point_BinaryInput(name, description, id, text(f, "bvalue_text_on"), text(f, "bvalue_text_off"), text(f, "bvalue_text_off"));
			case 4:
				return new Point_BinaryOutput(name, description, id, text(f, "bvalue_text_on"), text(f, "bvalue_text_off"), text(f, "bvalue_text_off"));
			case 13:
			case 19:
				return new Point_MultiStateInput(name, description, id, states, states.isEmpty() ? "" : states.get(0));
			case 14:
				return new Point_MultiStateOutput(name, description, id, states, states.isEmpty() ? "" : states.get(0));
			default:
				return new Point_AnalogInput(name, description, id, unit, min, max, min);
		}
	}

	private static String text(Element e, String tag) {
		NodeList list = e.getElementsByTagName(tag);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent();
	}

	private static int number(Element e, String tag) {
		String text = text(e, tag);
		return text.isEmpty() ? 0 : Integer.parseInt(text);
	}

	private synchronized void radio(boolean on) {
		if (on && radioTask == null) {
			radioTask = worker.scheduleWithFixedDelay(this::radioRound, 0, 2, TimeUnit.SECONDS);
			log("  radio passthrough on");
		} else if (!on && radioTask != null) {
			radioTask.cancel(false);
			radioTask = null;
			log("  radio passthrough off");
		}
	}

	/** One telegram from each 4BS sensor in range: its teach-in the first time, then data. */
	private void radioRound() {
		try {
			Map<String, String> inRange = new LinkedHashMap<String, String>(radio);
			for (SensorIntro s : sensors) {
				if (s.getProfile().startsWith("A5") && !s.isOutput()) inRange.put(s.getDevice_id().toUpperCase(), s.getProfile());
			}
			for (Map.Entry<String, String> sensor : inRange.entrySet()) {
				String[] eep = sensor.getValue().split("-");
				long bits;
				if (taughtIn.add(sensor.getKey())) {
					// teach-in with EEP and manufacturer: FUNC 6 bits, TYPE 7 bits, manufacturer 11 bits, LRN type bit
					bits = Long.parseLong(eep[1], 16) << 26 | Long.parseLong(eep[2], 16) << 19 | 0x7FFL << 8 | 0x80;
				} else {
					bits = data(sensor.getKey(), sensor.getValue()) | 0x08;
				}
				byte[] frame = esp3(new byte[] { (byte) 0xA5, (byte) (bits >> 24), (byte) (bits >> 16), (byte) (bits >> 8), (byte) bits },
						Tools.fromHexString(sensor.getKey()));
				log("radio " + sensor.getKey() + ": " + Tools.toHexString(frame));
				send(102, new PassthroughMessage(Tools.toHexString(serialize(packet(frame)))));
			}
		} catch (Exception ex) {
			log("  radio error: " + ex);
		}
	}

	/** Random raw values for the datafields of the profile's first input message; the points of the sensor show them. */
	private long data(String argID, String argProfile) {
		long bits = 0;
		for (int i = 0; i < translations.getLength(); i++) {
			Element t = (Element) translations.item(i);
			if (!text(t, "profile").equals(argProfile) || number(t, "direction") >= 2) continue;
			NodeList fields = t.getElementsByTagName("datafield");
			for (int j = 0; j < fields.getLength(); j++) {
				Element f = (Element) fields.item(j);
				int size = number(f, "type") == 0 ? 1 : number(f, "bitsize");
				long raw;
				String value;
				if (number(f, "type") == 0) {
					raw = random.nextInt(2);
					value = text(f, raw == 1 ? "bvalue_text_on" : "bvalue_text_off");
				} else if (number(f, "type") == 5) {
					NodeList items = f.getElementsByTagName("item");
					Element item = (Element) items.item(random.nextInt(items.getLength()));
					raw = number(item, "evalue_from");
					value = text(item, "evalue_text");
				} else {
					long start = number(f, "startvalue");
					long end = number(f, "endvalue");
					raw = Math.min(start, end) + random.nextInt((int) Math.abs(end - start) + 1);
					double min = Double.parseDouble(text(f, "min"));
					double max = Double.parseDouble(text(f, "max"));
					value = String.format(Locale.ROOT, "%.1f", min + (raw - start) * (max - min) / (end - start));
				}
				bits |= (raw & ((1L << size) - 1)) << (32 - number(f, "bitoffset") - size);
				SensorIntro s = sensor(argID);
				for (Point p : s == null ? new Vector<Point>() : s.getData()) {
					if (fieldOf.get(p) == f) p.setValue(value);
				}
			}
			break;
		}
		return bits & 0xFFFFFFFFL;
	}

	/** ESP3 RADIO_ERP1 frame: data = RORG, payload, sender ID, status; optional = sub-telegrams, broadcast, dBm, security. */
	private static byte[] esp3(byte[] argRorgAndPayload, byte[] argSender) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.writeBytes(argRorgAndPayload);
		data.writeBytes(argSender);
		data.write(0x00);
		byte[] optional = { 0x03, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x3C, 0x00 };
		byte[] frame = new byte[7 + data.size() + optional.length];
		byte[] header = { 0x55, 0x00, (byte) data.size(), (byte) optional.length, 0x01 };
		System.arraycopy(header, 0, frame, 0, 5);
		frame[5] = Tools.calculateCRC8(frame, 1, 4);
		System.arraycopy(data.toByteArray(), 0, frame, 6, data.size());
		System.arraycopy(optional, 0, frame, 6 + data.size(), optional.length);
		frame[frame.length - 1] = Tools.calculateCRC8(frame, 6, data.size() + optional.length);
		return frame;
	}

	/** The frame read as the program's stick reader reads a RADIO_ERP1 frame. */
	private static TCMPacket packet(byte[] frame) {
		int dataLength = frame[2] & 0xFF;
		int optionalLength = frame[3] & 0xFF;
		byte[] data = Arrays.copyOfRange(frame, 7, dataLength + 1);
		byte[] sender = Arrays.copyOfRange(frame, dataLength + 1, dataLength + 5);
		int status = frame[dataLength + 5] & 0xFF;
		byte[] optional = Arrays.copyOfRange(frame, 6 + dataLength, 6 + dataLength + optionalLength);
		return new TCMPacket(System.currentTimeMillis(), dataLength, 0x01, status & 0x0F, optional[0], frame[6] & 0xFF, data.length, optionalLength, status, data,
				optional, sender, Arrays.copyOfRange(optional, 1, 5), frame[5], frame[frame.length - 1], optional[5]);
	}

	private static byte[] serialize(Object argObject) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(argObject);
		}
		return bytes.toByteArray();
	}

	private void send(int argType, Object argObject) throws Exception {
		String payload = json.writeValueAsString(argObject);
		client.publish("airConfig2", json.writeValueAsBytes(new WrapperOUT(argType, payload)), 1, false);
		log("out " + argType + " " + (payload.length() > 300 ? payload.substring(0, 300) + "..." : payload));
	}

	private void log(String argText) {
		String line = time.format(new Date()) + " " + argText;
		log.add(line);
		if (print) System.out.println(line);
	}

	@Override
	public void connectionLost(Throwable cause) {
		log("broker connection lost: " + cause);
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}
}
