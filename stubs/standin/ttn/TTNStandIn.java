// Stand-in for the four servers of The Things Network's v3 HTTP API (identity, join, network and
// application server) for runs and tests on one machine: not part of the program. One HTTPS server on
// loopback keeps one application with its end devices in memory and checks what TTNTools.createDevice sends.
package standin.ttn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Usage: TTNStandIn port dir [application]
 * <p>
 * Makes a fresh self-signed key (keytool) for 127.0.0.1 and localhost in dir: ttn-server.p12 for the
 * server and ttn-trust.p12 (password changeit) for the program's -Djavax.net.ssl.trustStore. It makes a
 * 98-character API key for the application (default "vortex-app") and writes both with the server
 * address into dir/standin.ttn, a plain settings file that TTN settings "Load" reads.
 * <ul>
 * <li>POST /api/v3/applications/{app}/devices: 409 for an existing device, else stores it</li>
 * <li>PUT /api/v3/js|ns|as/applications/{app}/devices/{id}: 404 unless the device exists, else stores
 * the fields named in field_mask.paths</li>
 * </ul>
 * 401 for another key, 404 for another application, 400 unless device_id is "eui-" + the DevEUI in lower
 * case, the EUIs have 16 and the app key 32 hex digits and the frequency plan is known; 200 otherwise.
 */
public final class TTNStandIn {

	public static final String PASSWORD = "changeit";
	private static final List<String> PLANS = Arrays.asList("US_902_928_FSB_2", "EU_863_870_TTN", "EU_863_870");
	private static final ObjectMapper mapper = new ObjectMapper();

	private final String app;
	private final String key;
	private final Map<String, ObjectNode> devices = new ConcurrentHashMap<String, ObjectNode>();
	private HttpsServer server;

	public TTNStandIn(String app, String key) {
		this.app = app;
		this.key = key;
	}

	/**
	 * A key shaped like TTN's: "NNSXS." + 39 + "." + 52 characters.
	 */
	public static String newKey() {
		String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder("NNSXS.");
		for (int i = 0; i < 92; i++) {
			sb.append(i == 39 ? '.' : abc.charAt(random.nextInt(abc.length())));
		}
		return sb.toString();
	}

	/**
	 * Makes the keys in dir and starts the server on 127.0.0.1; port 0 takes a free one.
	 * @return the port
	 */
	public int start(int port, File dir) throws Exception {
		dir.mkdirs();
		File keys = new File(dir, "ttn-server.p12");
		File cert = new File(dir, "ttn-server.cer");
		File trust = new File(dir, "ttn-trust.p12");
		keys.delete();
		trust.delete();
		keytool("-genkeypair", "-alias", "ttn", "-keyalg", "EC", "-validity", "30", "-dname", "CN=localhost",
				"-ext", "SAN=dns:localhost,ip:127.0.0.1", "-keystore", keys.getPath());
		keytool("-exportcert", "-rfc", "-alias", "ttn", "-file", cert.getPath(), "-keystore", keys.getPath());
		keytool("-importcert", "-noprompt", "-alias", "ttn", "-file", cert.getPath(), "-keystore", trust.getPath());

		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keys)) {
			store.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/api/v3/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * @return the stored end device, null if there is none with this id
	 */
	public JsonNode getDevice(String id) {
		return devices.get(id);
	}

	private static void keytool(String... args) throws Exception {
		String[] cmd = new String[args.length + 5];
		cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		System.arraycopy(args, 0, cmd, 1, args.length);
		System.arraycopy(new String[] { "-storetype", "PKCS12", "-storepass", PASSWORD }, 0, cmd, args.length + 1, 4);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		byte[] out = p.getInputStream().readAllBytes();
		if (p.waitFor() != 0) {
			throw new IOException("keytool: " + new String(out));
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		int status;
		ObjectNode[] reply = new ObjectNode[1];
		try {
			status = answer(ex, reply);
		} catch (Exception e) {
			status = 400;
		}
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + status);
		byte[] body = (status == 200 ? reply[0].toString() : "{\"code\":" + status + "}").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * @return the status; on 200 the stored device is in reply[0]
	 */
	private int answer(HttpExchange ex, ObjectNode[] reply) throws IOException {
		if (!("Bearer " + key).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
			return 401;
		}
		String[] path = ex.getRequestURI().getPath().split("/");
		JsonNode body = mapper.readTree(ex.getRequestBody());
		JsonNode device = body.path("end_device");
		JsonNode ids = device.path("ids");
		String id = ids.path("device_id").asText();
		// ["", "api", "v3", "applications", app, "devices"] or ["", "api", "v3", server, "applications", app, "devices", id]
		boolean create = path.length == 6 && path[3].equals("applications") && path[5].equals("devices");
		boolean update = path.length == 8 && path[4].equals("applications") && path[6].equals("devices");
		if (!create && !update) {
			return 404;
		}
		if (!app.equals(path[create ? 4 : 5])) {
			return 404;
		}
		if (!ex.getRequestMethod().equals(create ? "POST" : "PUT")) {
			return 405;
		}
		if (!id.equals("eui-" + ids.path("dev_eui").asText().toLowerCase()) || !isHex(ids.path("dev_eui").asText(), 16)
				|| !isHex(ids.path("join_eui").asText(), 16) || (update && !id.equals(path[7]))) {
			return 400;
		}
		ObjectNode stored = devices.get(id);
		if (create) {
			if (stored != null) {
				return 409;
			}
			stored = mapper.createObjectNode();
		} else if (stored == null) {
			return 404;
		}
		switch (create ? "is" : path[3]) {
			case "js":
				if (!isHex(device.path("root_keys").path("app_key").path("key").asText(), 32)) {
					return 400;
				}
				break;
			case "ns":
				if (!PLANS.contains(device.path("frequency_plan_id").asText())
						|| device.path("lorawan_version").asText().isEmpty() || device.path("lorawan_phy_version").asText().isEmpty()) {
					return 400;
				}
				break;
			case "is":
			case "as":
				break;
			default:
				return 404;
		}
		// only the fields the mask names are set
		for (JsonNode p : body.path("field_mask").path("paths")) {
			copy(device, stored, p.asText().split("\\."), 0);
		}
		if (create) {
			devices.put(id, stored);
		}
		reply[0] = stored;
		return 200;
	}

	private static void copy(JsonNode from, ObjectNode to, String[] path, int i) {
		JsonNode value = from.path(path[i]);
		if (value.isMissingNode()) {
			return;
		}
		if (i == path.length - 1) {
			to.set(path[i], value);
		} else {
			copy(value, to.has(path[i]) ? (ObjectNode) to.get(path[i]) : to.putObject(path[i]), path, i + 1);
		}
	}

	private static boolean isHex(String s, int length) {
		return s.length() == length && s.matches("[0-9A-Fa-f]*");
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("Usage: TTNStandIn port dir [application]");
			System.exit(1);
		}
		File dir = new File(args[1]);
		String app = args.length > 2 ? args[2] : "vortex-app";
		TTNStandIn standIn = new TTNStandIn(app, newKey());
		int port = standIn.start(Integer.parseInt(args[0]), dir);
		String host = "127.0.0.1:" + port;
		Properties prop = new Properties();
		prop.setProperty("ENCRYPTED", "false");
		prop.setProperty("API_KEY", standIn.key);
		prop.setProperty("SERVER", host);
		prop.setProperty("JOINSERVER", host);
		prop.setProperty("APPSERVER", host);
		prop.setProperty("NETSERVER", host);
		prop.setProperty("FREQUENCY", "EU_863_870_TTN");
		prop.setProperty("APPID", app);
		File settings = new File(dir, "standin.ttn");
		try (OutputStream out = new FileOutputStream(settings)) {
			prop.store(out, "TTN stand-in on " + host);
		}
		System.out.println("TTN stand-in on https://" + host + ", application " + app);
		System.out.println("settings file: " + settings.getAbsolutePath());
		System.out.println("trust store:   " + new File(dir, "ttn-trust.p12").getAbsolutePath() + " (password " + PASSWORD + ")");
	}
}
