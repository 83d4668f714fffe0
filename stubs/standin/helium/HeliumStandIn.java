// Stand-in for the Helium network server's REST API (tenants and their LoRaWAN devices) for runs and
// tests on one machine: not part of the program. Plain HTTP on loopback, all state in memory; it also plays
// the radio side: every enabled device sends an uplink at a fixed interval, which sets its lastMessage.
package standin.helium;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Usage: HeliumStandIn port token [uplinkSeconds]
 * <p>
 * Paths as HeliumTools calls them, each with "Authorization: Bearer token" (else 401):
 * GET/POST /tenants, PUT/DELETE /tenants/{id}, POST /tenants/{id}/endpoints, GET/POST /tenants/{t}/devices,
 * GET/PUT/DELETE /tenants/{t}/devices/{id}. Lists come in pages of PAGE entries ({"data":[..],
 * "pagination":{"lastPage":n}}, ?page= from 1), one object as {"data":{..}}. 404 for unknown ids, 400 for
 * an empty name, a DevEUI or AppEUI not of 16 or an AppKey not of 32 hex digits or a class other than A, B
 * or C, 409 for a DevEUI that is already registered. Deleting a tenant deletes its devices.
 */
public final class HeliumStandIn {

	/**
	 * Small, so that lists of a few entries already span pages.
	 */
	public static final int PAGE = 2;
	private static final ObjectMapper mapper = new ObjectMapper();

	private final String token;
	private final Map<Integer, ObjectNode> tenants = new TreeMap<Integer, ObjectNode>();
	private final Map<Integer, Map<Integer, ObjectNode>> devices = new TreeMap<Integer, Map<Integer, ObjectNode>>();
	private int nextId = 1;
	private final Random random = new Random();
	private HttpServer server;
	private ScheduledExecutorService radio;

	public HeliumStandIn(String token) {
		this.token = token;
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0 takes a free one) and the uplinks every given milliseconds.
	 * @return the port
	 */
	public int start(int port, long uplinkMillis) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/tenants", this::handle);
		server.start();
		radio = Executors.newSingleThreadScheduledExecutor();
		radio.scheduleAtFixedRate(this::uplinks, uplinkMillis, uplinkMillis, TimeUnit.MILLISECONDS);
		return server.getAddress().getPort();
	}

	public void stop() {
		radio.shutdownNow();
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		int status;
		JsonNode[] reply = new JsonNode[1];
		try {
			synchronized (this) {
				status = answer(ex, reply);
			}
		} catch (Exception e) {
			status = 400;
		}
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + status);
		byte[] body = (reply[0] != null ? reply[0].toString() : "{\"error\":" + status + "}").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * @return the status; the reply body, if any, in reply[0]
	 */
	private int answer(HttpExchange ex, JsonNode[] reply) throws IOException {
		if (!("Bearer " + token).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
			return 401;
		}
		String method = ex.getRequestMethod();
		String query = ex.getRequestURI().getQuery();
		int page = query != null && query.startsWith("page=") ? Integer.parseInt(query.substring(5)) : 1;
		JsonNode body = method.equals("POST") || method.equals("PUT") ? mapper.readTree(ex.getRequestBody()) : null;
		// ["", "tenants", t, "devices", d]
		String[] path = ex.getRequestURI().getPath().split("/");
		Integer t = path.length > 2 ? Integer.valueOf(path[2]) : null;
		Integer d = path.length > 4 ? Integer.valueOf(path[4]) : null;
		if (!path[1].equals("tenants") || t != null && !tenants.containsKey(t) || path.length > 5 || path.length > 3 && !path[3].equals("devices") && !path[3].equals("endpoints")) {
			return 404;
		}
		Map<Integer, ObjectNode> list = t == null ? tenants : path.length == 3 ? null : path[3].equals("devices") ? devices.get(t) : null;
		if (d != null && !list.containsKey(d)) {
			return 404;
		}
		String what = t == null ? "tenants" : path.length == 3 ? "tenant" : path[3].equals("endpoints") ? "endpoints" : d == null ? "devices" : "device";
		switch (method + " " + what) {
			case "GET tenants":
			case "GET devices":
				reply[0] = page(new ArrayList<ObjectNode>(list.values()), page);
				return 200;
			case "POST tenants":
				if (body.path("name").asText().isEmpty()) {
					return 400;
				}
				ObjectNode tenant = mapper.createObjectNode().put("id", nextId).put("name", body.path("name").asText());
				tenant.putArray("endpoints");
				tenants.put(nextId, tenant);
				devices.put(nextId++, new TreeMap<Integer, ObjectNode>());
				reply[0] = data(tenant);
				return 201;
			case "PUT tenant":
				if (body.path("name").asText().isEmpty()) {
					return 400;
				}
				reply[0] = data(tenants.get(t).put("name", body.path("name").asText()));
				return 200;
			case "DELETE tenant":
				tenants.remove(t);
				devices.remove(t);
				return 200;
			case "POST endpoints":
				if (body.path("type").asText().isEmpty()) {
					return 400;
				}
				((ArrayNode) tenants.get(t).get("endpoints")).add(body);
				reply[0] = data(tenants.get(t));
				return 201;
			case "POST devices":
				String devEUI = body.path("deviceId").asText();
				if (!isHex(devEUI, 16)) {
					return 400;
				}
				for (Map<Integer, ObjectNode> other : devices.values()) {
					for (ObjectNode device : other.values()) {
						if (device.get("deviceId").asText().equalsIgnoreCase(devEUI)) {
							return 409;
						}
					}
				}
				ObjectNode device = mapper.createObjectNode().put("id", nextId).put("deviceId", devEUI);
				if (!set(device, body)) {
					return 400;
				}
				// nothing received yet: timestamp 0, no radio data
				device.putObject("lastMessage").put("timestamp", 0).put("numErrors", 0).put("rssi", 0);
				list.put(nextId++, device);
				reply[0] = data(device);
				return 201;
			case "GET device":
				reply[0] = data(list.get(d));
				return 200;
			case "PUT device":
				if (!set(list.get(d), body)) {
					return 400;
				}
				reply[0] = data(list.get(d));
				return 200;
			case "DELETE device":
				list.remove(d);
				return 200;
			default:
				return 405;
		}
	}

	/**
	 * Checks the writable fields of a device body and sets them.
	 * @return false, with nothing set, if one is not valid
	 */
	private static boolean set(ObjectNode device, JsonNode body) {
		JsonNode attributes = body.path("protocol").path("attributes");
		if (body.path("name").asText().isEmpty() || !isHex(attributes.path("appEui").asText(), 16)
				|| !isHex(attributes.path("appKey").asText(), 32) || !attributes.path("deviceClass").asText().matches("[ABC]")) {
			return false;
		}
		device.put("name", body.path("name").asText());
		device.put("enabled", body.path("enabled").asBoolean(true));
		device.putObject("protocol").set("attributes", attributes);
		device.set("tags", body.path("tags").isObject() ? body.get("tags") : mapper.createObjectNode());
		return true;
	}

	private static ObjectNode page(List<ObjectNode> all, int page) {
		ObjectNode reply = mapper.createObjectNode();
		ArrayNode data = reply.putArray("data");
		for (int i = (page - 1) * PAGE; i >= 0 && i < all.size() && i < page * PAGE; i++) {
			data.add(all.get(i));
		}
		reply.putObject("pagination").put("lastPage", Math.max(1, (all.size() + PAGE - 1) / PAGE));
		return reply;
	}

	private static ObjectNode data(JsonNode value) {
		ObjectNode reply = mapper.createObjectNode();
		reply.set("data", value);
		return reply;
	}

	private static boolean isHex(String s, int length) {
		return s.length() == length && s.matches("[0-9A-Fa-f]*");
	}

	/**
	 * One uplink of each enabled device: a counter as payload, a random RSSI, the next of three EU868
	 * channels; received by one gateway.
	 */
	private synchronized void uplinks() {
		String[] channels = { "868100000", "868300000", "868500000" };
		for (Map<Integer, ObjectNode> list : devices.values()) {
			for (ObjectNode device : list.values()) {
				if (!device.path("enabled").asBoolean()) {
					continue;
				}
				ObjectNode last = (ObjectNode) device.get("lastMessage");
				int count = last.has("payload") ? Integer.parseInt(last.get("payload").asText(), 16) + 1 : 1;
				last.put("timestamp", System.currentTimeMillis() * 1000);
				last.put("payload", String.format("%08X", count));
				last.put("rssi", -40 - random.nextInt(80));
				ObjectNode radio = last.putObject("from").putObject("metadata");
				radio.put("devAddr", String.format("%08X", 0x26000000 + device.get("id").asInt()));
				radio.put("dr", "3").put("fPort", "2").put("txFrequency", channels[count % 3]);
				radio.put("txModulationLoraBandwidth", "125000").put("txModulationLoraCodeRate", "4/5")
						.put("txModulationLoraSpreadingFactor", "9");
				last.putArray("via").addObject().putObject("metadata").put("gatewayId", "00800000A0001234")
						.put("gatewayName", "stand-in gateway").put("regionCommonName", "EU868");
			}
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("Usage: HeliumStandIn port token [uplinkSeconds]");
			System.exit(1);
		}
		HeliumStandIn standIn = new HeliumStandIn(args[1]);
		int port = standIn.start(Integer.parseInt(args[0]), 1000L * (args.length > 2 ? Integer.parseInt(args[2]) : 10));
		System.out.println("Helium stand-in on http://127.0.0.1:" + port);
		System.out.println("settings.ini: HELIUM_ENDPOINT=http\\://127.0.0.1\\:" + port + " and HELIUM_TOKEN=" + args[1]);
	}
}
