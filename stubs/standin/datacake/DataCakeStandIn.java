// Stand-in for the DataCake GraphQL API for runs and tests on one machine: not part of the program. It keeps
// workspaces, products, devices, measurement and configuration fields, payload decoders, downlink encoders and
// managed TTI configurations in memory and answers the mutations that the DataCake scripts (query.py, pl_*.py,
// dl_create.py) send, each with ok true or false from that state. GET answers the whole state as JSON.
package standin.datacake;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Usage: DataCakeStandIn host port key workspace... (e.g. 127.0.0.93 8093 abcdefghij0123 ws-0123456789).
 * Requests need the header "Authorization: Token &lt;key&gt;" and the body {"query": "mutation { op(args) {...} }"}.
 * Plans known: free, light, standard, plus, morgen-technology.
 */
public final class DataCakeStandIn implements HttpHandler
{
	private static final List<String> PLANS = Arrays.asList("free", "light", "standard", "plus", "morgen-technology");
	private static final List<String> MEASUREMENT_TYPES = Arrays.asList("FLOAT", "INT", "BOOL", "STRING", "COUNTER", "GEO");
	private static final List<String> CONFIGURATION_TYPES = Arrays.asList("NUMBER", "BOOL", "STRING");

	private final HttpServer server;
	private final String token;
	private final List<String> workspaces;
	/** id → product: workspace, name, plan, networkServer, network{…}, decoder, measurementFields, configurationFields, encoders */
	public final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
	/** id → device: workspace, product, devEui, name, values */
	public final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
	/** id → managed TTI configuration: workspace, hostname, token, applications */
	public final Map<String, Map<String, Object>> ttiConfigurations = new LinkedHashMap<>();

	public DataCakeStandIn(String host, int port, String key, String... workspaces) throws IOException
	{
		this.token = "Token " + key;
		this.workspaces = Arrays.asList(workspaces);
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException
	{
		new DataCakeStandIn(args[0], Integer.parseInt(args[1]), args[2], Arrays.copyOfRange(args, 3, args.length));
		System.out.println("DataCake stand-in: http://" + args[0] + ":" + args[1] + "/graphql/");
	}

	public void stop()
	{
		server.stop(0);
	}

	/** The whole state, as GET answers it. */
	public synchronized JSONObject state()
	{
		return new JSONObject().put("products", products).put("devices", devices).put("ttiConfigurations", ttiConfigurations);
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException
	{
		int code = 200;
		JSONObject reply;
		if (ex.getRequestMethod().equals("GET"))
			reply = state();
		else if (!token.equals(ex.getRequestHeaders().getFirst("Authorization")))
		{
			code = 401;
			reply = error("Invalid token");
		} else
		{
			try
			{
				Parser p = new Parser(new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("query"));
				p.expectWord("mutation");
				p.expect('{');
				String op = p.name();
				p.expect('(');
				Map<String, Object> args = p.fields(')');
				// Only the mutation's name and its inline arguments are read. The selection set
				// after them, and any "variables" member of the request body, are ignored. The
				// answer holds every field the mutation produces, whereas a GraphQL server returns
				// only the selected fields.
				reply = new JSONObject().put("data", new JSONObject().put(op, mutation(op, args)));
			} catch (Exception e)
			{
				code = 400;
				reply = error(e.getMessage());
			}
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(out);
		}
	}

	private static JSONObject error(String message)
	{
		return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", message)));
	}

	@SuppressWarnings("unchecked")
	private JSONObject mutation(String op, Map<String, Object> args)
	{
		Map<String, Object> in = args.containsKey("input") ? (Map<String, Object>) args.get("input") : args;
		JSONObject answer = new JSONObject().put("ok", false);
		switch (op)
		{
			case "createLoraDevices":
			{
				String ws = text(in, "workspace"), network = text(in, "networkServer"), name = text(in, "newProductName");
				List<Object> list = (List<Object>) in.getOrDefault("devices", new ArrayList<>());
				boolean ok = workspaces.contains(ws) && PLANS.contains(text(in, "plan")) && "NEW".equals(in.get("productKind"))
						&& (network.equals("TTI") || network.equals("CHIRPSTACK")) && !name.isEmpty() && !list.isEmpty()
						&& products.values().stream().noneMatch(p -> ws.equals(p.get("workspace")) && name.equals(p.get("name")));
				List<String> euis = new ArrayList<>();
				for (Object o : list)
				{
					String eui = text((Map<String, Object>) o, "devEui");
					ok &= eui.matches("[0-9A-Fa-f]{16}") && !euis.contains(eui.toUpperCase())
							&& devices.values().stream().noneMatch(d -> ws.equals(d.get("workspace")) && eui.equalsIgnoreCase((String) d.get("devEui")))
							&& (!network.equals("TTI") || text((Map<String, Object>) o, "ttiDevId").equals("eui-" + eui.toLowerCase()));
					euis.add(eui.toUpperCase());
				}
				if (!ok)
					return answer.put("devices", new JSONArray());
				String pid = UUID.randomUUID().toString();
				Map<String, Object> product = record("workspace", ws, "name", name, "plan", in.get("plan"), "planCode", in.get("planCode"),
						"networkServer", network, "network", null, "decoder", null, "measurementFields", new LinkedHashMap<>(),
						"configurationFields", new LinkedHashMap<>(), "encoders", new LinkedHashMap<>());
				products.put(pid, product);
				JSONArray created = new JSONArray();
				for (Object o : list)
				{
					String did = UUID.randomUUID().toString();
					String eui = text((Map<String, Object>) o, "devEui");
					devices.put(did, record("workspace", ws, "product", pid, "devEui", eui, "name", text((Map<String, Object>) o, "name"),
							"values", new LinkedHashMap<>()));
					created.put(new JSONObject().put("id", did).put("verboseName", name).put("serialNumber", eui)
							.put("product", new JSONObject().put("id", pid)));
				}
				return answer.put("ok", true).put("devices", created);
			}
			case "updateProduct":
			{
				Map<String, Object> product = products.get(text(in, "product"));
				if (product == null)
					return answer;
				if (in.containsKey("payloadDecoder"))
				{
					boolean ok = text(in, "payloadDecoder").contains("function Decoder");
					if (ok)
						product.put("decoder", in.get("payloadDecoder"));
					return answer.put("ok", ok);
				}
				// The network settings must name the product's own network server, with its server and key.
				String network = text(in, "loraNetwork");
				boolean ok = network.equals(product.get("networkServer")) && (network.equals("TTI")
						? !text(in, "ttiServerUrl").isEmpty() && !text(in, "ttiAppId").isEmpty() && !text(in, "ttiApiKey").isEmpty()
						: !text(in, "chirpstackUrl").isEmpty() && !text(in, "chirpstackApiKey").isEmpty());
				if (ok)
					product.put("network", in);
				return answer.put("ok", ok);
			}
			case "addProductMeasurementField":
			case "createConfigurationField":
			{
				boolean measurement = op.equals("addProductMeasurementField");
				Map<String, Object> product = products.get(text(in, measurement ? "productId" : "product"));
				String field = text(in, "fieldName");
				if (product == null || !field.matches("[A-Z][A-Z0-9_]*") || fields(product).contains(field)
						|| !(measurement ? MEASUREMENT_TYPES : CONFIGURATION_TYPES).contains(in.get("fieldType")))
					return answer;
				((Map<String, Object>) product.get(measurement ? "measurementFields" : "configurationFields")).put(field, in);
				return answer.put("ok", true);
			}
			case "setValue":
			{
				Map<String, Object> device = devices.get(text(in, "deviceId"));
				if (device == null || !((Map<String, Object>) products.get(device.get("product")).get("measurementFields")).containsKey(text(in, "fieldName")))
					return answer;
				((Map<String, Object>) device.get("values")).put(text(in, "fieldName"), in.get("value"));
				return answer.put("ok", true);
			}
			case "addLoraEncoder":
			{
				// Every field that triggers the downlink must be a field of the product.
				Map<String, Object> product = products.get(text(in, "product"));
				String name = text(in, "name");
				if (product == null || name.isEmpty() || ((Map<String, Object>) product.get("encoders")).containsKey(name)
						|| !fields(product).containsAll((List<Object>) in.getOrDefault("fieldNames", new ArrayList<>()))
						|| !text(in, "encoder").contains("function Encoder") || !(in.get("port") instanceof Long))
					return answer;
				((Map<String, Object>) product.get("encoders")).put(name, in);
				return answer.put("ok", true);
			}
			case "createManagedTtiConfiguration":
			{
				if (!workspaces.contains(text(in, "workspace")) || !text(in, "hostname").startsWith("https://") || text(in, "token").isEmpty())
					return answer;
				String id = UUID.randomUUID().toString();
				ttiConfigurations.put(id, record("workspace", in.get("workspace"), "hostname", in.get("hostname"), "token", in.get("token"),
						"applications", new ArrayList<>()));
				return answer.put("ok", true).put("configuration", new JSONObject().put("id", id));
			}
			case "createManagedTtiApplication":
			{
				Map<String, Object> configuration = ttiConfigurations.get(text(in, "ttiConfiguration"));
				String app = text(in, "applicationId");
				if (configuration == null || !configuration.get("workspace").equals(text(in, "workspace")) || app.isEmpty()
						|| ((List<Object>) configuration.get("applications")).contains(app))
					return answer;
				((List<Object>) configuration.get("applications")).add(app);
				return answer.put("ok", true);
			}
			case "deleteManagedTtiConfiguration":
				return answer.put("ok", ttiConfigurations.remove(text(in, "id")) != null);
			default:
				throw new IllegalArgumentException("Unknown mutation " + op);
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Object> fields(Map<String, Object> product)
	{
		List<Object> names = new ArrayList<>(((Map<String, Object>) product.get("measurementFields")).keySet());
		names.addAll(((Map<String, Object>) product.get("configurationFields")).keySet());
		return names;
	}

	private static String text(Map<String, Object> in, String key)
	{
		Object v = in.get(key);
		return v == null ? "" : v.toString();
	}

	private static Map<String, Object> record(Object... keysAndValues)
	{
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	/**
	 * Reads the GraphQL text the scripts send: strings (with JSON escapes), numbers, true/false/null, enum
	 * names, lists and input objects. Commas count as white space, as in GraphQL.
	 */
	private static final class Parser
	{
		private final String s;
		private int i = 0;

		Parser(String text)
		{
			s = text;
		}

		private char peek()
		{
			while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ','))
				i++;
			if (i >= s.length())
				throw new IllegalArgumentException("Unexpected end of query");
			return s.charAt(i);
		}

		void expect(char c)
		{
			if (peek() != c)
				throw new IllegalArgumentException("Expected " + c + " at " + i);
			i++;
		}

		void expectWord(String w)
		{
			if (!name().equals(w))
				throw new IllegalArgumentException("Expected " + w);
		}

		String name()
		{
			peek();
			int start = i;
			while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_'))
				i++;
			if (start == i)
				throw new IllegalArgumentException("Expected a name at " + i);
			return s.substring(start, i);
		}

		Map<String, Object> fields(char end)
		{
			Map<String, Object> m = new LinkedHashMap<>();
			while (peek() != end)
			{
				String key = name();
				expect(':');
				m.put(key, value());
			}
			i++;
			return m;
		}

		Object value()
		{
			char c = peek();
			if (c == '{')
			{
				i++;
				return fields('}');
			}
			if (c == '[')
			{
				i++;
				List<Object> list = new ArrayList<>();
				while (peek() != ']')
					list.add(value());
				i++;
				return list;
			}
			if (c == '"')
				return string();
			if (c == '-' || Character.isDigit(c))
			{
				int start = i++;
				while (i < s.length() && "0123456789.eE+-".indexOf(s.charAt(i)) >= 0)
					i++;
				String n = s.substring(start, i);
				return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
			}
			String word = name();
			return word.equals("true") ? Boolean.TRUE : word.equals("false") ? Boolean.FALSE : word.equals("null") ? null : word;
		}

		private String string()
		{
			StringBuilder b = new StringBuilder();
			i++;
			while (s.charAt(i) != '"')
			{
				char c = s.charAt(i++);
				if (c == '\\')
				{
					c = s.charAt(i++);
					switch (c)
					{
						case 'n': c = '\n'; break;
						case 't': c = '\t'; break;
						case 'r': c = '\r'; break;
						case 'b': c = '\b'; break;
						case 'f': c = '\f'; break;
						case 'u': c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
						default: break;
					}
				}
				b.append(c);
			}
			i++;
			return b.toString();
		}
	}
}
