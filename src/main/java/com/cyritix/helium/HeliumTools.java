package com.cyritix.helium;

import com.cyritix.ttn.TTNTools;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import garrotra.warp.WarpUtils;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * Static client of the Helium network server's REST API: tenants and their LoRaWAN devices.
 * Endpoint and token come from settings.ini (HELIUM_ENDPOINT, HELIUM_TOKEN). Paths below the
 * endpoint, each request with "Authorization: Bearer &lt;token&gt;":
 * <ul>
 * <li>GET /tenants?page=n, POST /tenants, PUT and DELETE /tenants/{id}</li>
 * <li>POST /tenants/{id}/endpoints (DataCake forwarding)</li>
 * <li>GET /tenants/{t}/devices?page=n, POST /tenants/{t}/devices, GET, PUT and DELETE
 * /tenants/{t}/devices/{id}</li>
 * </ul>
 * Lists answer {"data":[...],"pagination":{"lastPage":n}} with pages from 1, one device answers
 * {"data":{...}}. A device is {"id", "name", "deviceId" (DevEUI), "enabled", "protocol":
 * {"attributes":{"appEui", "appKey", "deviceClass"}}, "tags":{"key1".."key10"}, "lastMessage":
 * {"timestamp" (µs), "payload", "numErrors", "rssi", "from":{"metadata":{...}}, "via":[...]}}.
 */
public final class HeliumTools {

	public static String endpoint = Settings.helium_endpoint;
	public static String token = Settings.helium_token;

	/**
	 * 1 once the server accepted the token, 0 before.
	 */
	private static int auth = 0;

	/**
	 * Devices of the last device list; getDeviceID looks the DevEUI up here.
	 */
	private static TTNTools[] devices = new TTNTools[0];

	private static final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static String getToken() {
		return token;
	}

	/**
	 * Asks the server once the token is accepted; until then each call asks again.
	 */
	public static int getAuth() {
		if (auth == 0 && endpoint != null && !endpoint.isEmpty() && token != null && !token.isEmpty()
				&& request(new HttpGet(endpoint + "/tenants?page=1"), token, null) != null) {
			auth = 1;
		}
		return auth;
	}

	/**
	 * @return one row {id, name} per tenant of all pages, none on error
	 */
	public static Object[][] getTenantObjects(String argToken) {
		Tenants tenants = get("/tenants?page=", Tenants.class, argToken);
		if (tenants == null || tenants.getData() == null) {
			return new Object[0][];
		}
		for (int page = 2; page <= getLastPage(tenants.getPagination()); page++) {
			Tenants next = get("/tenants?page=", page, Tenants.class, argToken);
			if (next == null || next.getData() == null) {
				break;
			}
			tenants.addData(next.getData());
		}
		WarpUtils[] data = tenants.getData();
		Object[][] rows = new Object[data.length][];
		for (int i = 0; i < data.length; i++) {
			rows[i] = new Object[] { data[i].getId(), data[i].getName() };
		}
		return rows;
	}

	public static Object[][] updateTenantObjects(String argToken) {
		return getTenantObjects(argToken);
	}

	public static boolean updateTenant(int argId, String argName, String argToken) {
		ObjectNode body = mapper.createObjectNode().put("name", argName);
		return request(new HttpPut(endpoint + "/tenants/" + argId), argToken, body) != null;
	}

	public static boolean createTenant(String argName, String argToken) {
		ObjectNode body = mapper.createObjectNode().put("name", argName);
		return request(new HttpPost(endpoint + "/tenants"), argToken, body) != null;
	}

	public static boolean deleteTenant(String argToken, int argId) {
		return request(new HttpDelete(endpoint + "/tenants/" + argId), argToken, null) != null;
	}

	/**
	 * Forwards the tenant's uplinks to the DataCake workspace of the settings.
	 */
	public static boolean addDCEndpointToTenant(int argTenantId, String argToken) {
		ObjectNode body = mapper.createObjectNode().put("type", "datacake")
				.put("workspace", Settings.datacake_workspace_id).put("token", Settings.datacake_api_key);
		return request(new HttpPost(endpoint + "/tenants/" + argTenantId + "/endpoints"), argToken, body) != null;
	}

	/**
	 * @return one row per device of all pages: name, DevEUI, AppEUI, AppKey, class, enabled,
	 *         tags, last message and RSSI; none on error
	 */
	public static Object[][] getDeviceObjects(String argToken, int argTenant) {
		String path = "/tenants/" + argTenant + "/devices?page=";
		Devices list = get(path, Devices.class, argToken);
		if (list == null || list.getData() == null) {
			devices = new TTNTools[0];
			return new Object[0][];
		}
		for (int page = 2; page <= getLastPage(list.getPagination()); page++) {
			Devices next = get(path, page, Devices.class, argToken);
			if (next == null || next.getData() == null) {
				break;
			}
			list.addData(next.getData());
		}
		devices = list.getData();
		Object[][] rows = new Object[devices.length][];
		for (int i = 0; i < devices.length; i++) {
			TTNTools d = devices[i];
			TTNTools attributes = d.getProtocol() != null ? d.getProtocol().getAttributes() : null;
			TTNTools last = d.getLastMessage();
			rows[i] = new Object[] { d.getName(), d.getDeviceId(),
					attributes != null ? attributes.getAppEui() : "",
					attributes != null ? attributes.getAppKey() : "",
					attributes != null ? attributes.getDeviceClass() : "",
					Boolean.valueOf(d.isEnabled()), getTags(d.getTags()),
					last != null && last.getTimestamp() != 0 ? Tools.getTimeStr(last.getTimestamp() / 1000) : "",
					last != null ? String.valueOf(last.getRssi()) : "" };
		}
		return rows;
	}

	public static Object[][] updateDeviceObjects(String argToken, int argTenant) {
		return getDeviceObjects(argToken, argTenant);
	}

	/**
	 * @return the id of the device with this DevEUI in the last device list, -1 if it is not there
	 */
	public static int getDeviceID(String argDevEUI) {
		for (TTNTools d : devices) {
			if (d.getDeviceId() != null && d.getDeviceId().equalsIgnoreCase(argDevEUI)) {
				return d.getId();
			}
		}
		return -1;
	}

	public static SingleDevice getDevice(String argToken, int argTenant, int argDevId) {
		String json = request(new HttpGet(endpoint + "/tenants/" + argTenant + "/devices/" + argDevId), argToken, null);
		return parse(json, SingleDevice.class);
	}

	public static boolean createDevice(String argName, int argTenant, String argAppEUI, String argAppKey, String argDevEUI,
			String[] argTags, String argToken, String argClass) {
		ObjectNode body = getDeviceBody(argName, argAppEUI, argAppKey, argTags, argClass, Boolean.TRUE).put("deviceId", argDevEUI);
		return request(new HttpPost(endpoint + "/tenants/" + argTenant + "/devices"), argToken, body) != null;
	}

	public static boolean updateDevice(int argDevId, String argName, int argTenant, String argAppEUI, String argAppKey,
			String[] argTags, String argToken, String argClass, Boolean argEnabled) {
		ObjectNode body = getDeviceBody(argName, argAppEUI, argAppKey, argTags, argClass, argEnabled);
		return request(new HttpPut(endpoint + "/tenants/" + argTenant + "/devices/" + argDevId), argToken, body) != null;
	}

	public static boolean deleteDevice(String argToken, int argTenant, int argDevId) {
		return request(new HttpDelete(endpoint + "/tenants/" + argTenant + "/devices/" + argDevId), argToken, null) != null;
	}

	/**
	 * Tags travel as key1 to key10; more than ten are dropped. Null sends an empty tag set.
	 */
	private static ObjectNode getDeviceBody(String argName, String argAppEUI, String argAppKey, String[] argTags,
			String argClass, Boolean argEnabled) {
		ObjectNode body = mapper.createObjectNode().put("name", argName).put("enabled", argEnabled);
		body.putObject("protocol").putObject("attributes").put("appEui", argAppEUI).put("appKey", argAppKey)
				.put("deviceClass", argClass);
		ObjectNode tags = body.putObject("tags");
		for (int i = 0; argTags != null && i < argTags.length && i < 10; i++) {
			tags.put("key" + (i + 1), argTags[i]);
		}
		return body;
	}

	private static int getLastPage(TTNTools argPagination) {
		return argPagination != null ? argPagination.getLastPage() : 1;
	}

	private static String getTags(TTNTools argTags) {
		if (argTags == null) {
			return "";
		}
		String[] keys = { argTags.getKey1(), argTags.getKey2(), argTags.getKey3(), argTags.getKey4(), argTags.getKey5(),
				argTags.getKey6(), argTags.getKey7(), argTags.getKey8(), argTags.getKey9(), argTags.getKey10() };
		String tags = "";
		for (String key : keys) {
			if (key != null) {
				tags = tags.isEmpty() ? key : tags + ", " + key;
			}
		}
		return tags;
	}

	private static <T> T get(String argPath, Class<T> argClass, String argToken) {
		return get(argPath, 1, argClass, argToken);
	}

	private static <T> T get(String argPath, int argPage, Class<T> argClass, String argToken) {
		return parse(request(new HttpGet(endpoint + argPath + argPage), argToken, null), argClass);
	}

	private static <T> T parse(String argJson, Class<T> argClass) {
		if (argJson == null) {
			return null;
		}
		try {
			return mapper.readValue(argJson, argClass);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the reply body on a 2xx status, null on any other status or error
	 */
	private static String request(HttpRequestBase argRequest, String argToken, ObjectNode argBody) {
		try (CloseableHttpClient httpClient = HttpClientBuilder.create().build()) {
			argRequest.setHeader("Authorization", "Bearer " + argToken);
			argRequest.setHeader("Accept", "application/json");
			argRequest.setHeader("User-Agent", "airConfig/1");
			if (argBody != null) {
				((HttpEntityEnclosingRequestBase)argRequest).setEntity(new StringEntity(argBody.toString(), ContentType.APPLICATION_JSON));
			}
			try (CloseableHttpResponse response = httpClient.execute(argRequest)) {
				int status = response.getStatusLine().getStatusCode();
				String reply = response.getEntity() != null ? EntityUtils.toString(response.getEntity(), "UTF-8") : "";
				return status >= 200 && status < 300 ? reply : null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
