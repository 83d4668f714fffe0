/*
 * Registers a LoRaWAN end device with a TTN server by sending four HTTP requests in a fixed order,
 * builds the point names for an eBox's auto-learned sensors and outputs, reads sensor lists from
 * XML files, and finds the newest STC3 and STC4 firmware and XML files in the airConfig folder.
 * The four private createDevice steps share only values read from Settings and the device id
 * "eui-" plus the lower-case dev_eui, which every request body and URL uses. createLists collects
 * CustomName entries keyed by id string, message id and payload id, then stores each through
 * DeviceVectors. The XML readers all use the same hardened parser factory. mergeXMLFiles must set
 * the static deviceInfoVector before addSensorInfoToList runs, because that method reads and
 * extends it. The firmware scans write what they find into Settings fields that other code reads.
 */
package com.cyritix.ttn;

import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.sensorinfo.SensorInfo;
import com.lanveza.stcbacnet.payload.Payload;
import com.lanveza.stcbacnet.payload.Payload_Toggle;
import com.lanveza.tools.FileOperations;
import com.lanveza.tools.Settings;
import com.lanveza.tools.XMLExport;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All the work is done by the static methods; an instance only carries the fields below and their
 * getters, and no method in this class sets them.
 */
public class TTNTools {

	// escapes a value for use inside a JSON string literal
	private static String escapeJson(String value) {
		// A null value stays null, and Java string concatenation then writes the text null between
		// the quotes of the JSON body.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * First registration step: a POST to the applications/<ttn_app>/devices endpoint of
	 * Settings.ttn_server. It records the ids, the name, an optional description and the addresses
	 * of the join, network and application servers. It returns true only on status 200, and any
	 * exception is printed and turned into false.
	 */
	private static boolean createDevice1IdentityServer(String app_eui, String dev_eui, String name,
			String description) {
		String json;
		StringEntity input;
		try {
			// A null or empty description selects the body without a description field. That path
			// also drops "description" from field_mask, so the field and the mask entry must be
			// kept in step.
			if (description != null && !description.equals("")) {
				// For dev_eui "A1B2C3D4E5F60708" the device id becomes "eui-a1b2c3d4e5f60708", the
				// same id the three later steps put in their URLs. Only name and description go
				// through escapeJson; the EUIs and the Settings values are inserted as they are.
				json = "{\"end_device\": { \"ids\": {  \"device_id\": \"eui-" + dev_eui.toLowerCase()
						+ "\",\"dev_eui\":\"" + dev_eui + "\",\"join_eui\":\"" + app_eui + "\" }, \"name\": \""
						+ escapeJson(name) + "\", \"description\": \"" + escapeJson(description) + "\", \"join_server_address\": \""
						+ Settings.ttn_join_server + "\", \"network_server_address\": \"" + Settings.ttn_network_server
						+ "\", \"application_server_address\": \"" + Settings.ttn_app_server + "\" }, \"field_mask\": { \"paths\": "
								+ "[\"name\", \"description\", \"join_server_address\", \"network_server_address\", \"application_server_address\", \"ids.device_id\","
								+ "\"ids.dev_eui\", \"ids.join_eui\"] } }";
			}
			else {
				json = "{\"end_device\": { \"ids\": {  \"device_id\": \"eui-" + dev_eui.toLowerCase()
				+ "\",\"dev_eui\":\"" + dev_eui + "\",\"join_eui\":\"" + app_eui + "\" }, \"name\": \""
				+ escapeJson(name) + "\", \"join_server_address\": \""
				+ Settings.ttn_join_server + "\", \"network_server_address\": \"" + Settings.ttn_network_server
				+ "\", \"application_server_address\": \"" + Settings.ttn_app_server + "\" }, \"field_mask\": { \"paths\": "
						+ "[\"name\", \"join_server_address\", \"network_server_address\", \"application_server_address\", \"ids.device_id\","
						+ "\"ids.dev_eui\", \"ids.join_eui\"] } }";
			}
			// setContentType replaces the text/plain type that the single-argument StringEntity
			// constructor sets, so the body is sent as JSON.
			input = new StringEntity(json);
			input.setContentType("application/json");
			// Each registration step builds its own client from HttpClientBuilder, so no
			// connection state passes from one step to the next.
			HttpClient httpClient = HttpClientBuilder.create().build();
			HttpPost request = new HttpPost("https://" + Settings.ttn_server + "/api/v3/applications/"
					+ Settings.ttn_app + "/devices");
			request.setHeader("Accept", "application/json");
			// The same bearer key from Settings.ttn_api_key authorizes all four steps.
			request.addHeader("Authorization", "Bearer " + Settings.ttn_api_key);
			request.addHeader("Content-Type", "application/json");
			request.addHeader("User-Agent", "airConfig/1");
			request.setEntity(input);
			HttpResponse response = httpClient.execute(request);
			// Only exactly 200 counts as success. Any other status, including other 2xx codes,
			// gives false, and the response body is never read.
			if (response.getStatusLine().getStatusCode() == 200) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Second step: a PUT to the js path of Settings.ttn_join_server that stores the root app key
	 * and the addresses of the network and application servers for the device.
	 */
	private static boolean createDevice2JoinServer(String app_eui, String app_key, String dev_eui) {
		String json;
		StringEntity input;
		try {
			// app_key is written unchanged into root_keys.app_key.key. field_mask has to list
			// every path the body sets, including root_keys.app_key.key, or that value is not
			// applied.
			json = "{\"end_device\": { \"ids\": { \"device_id\": \"eui-" + dev_eui.toLowerCase() + "\", \"dev_eui\": \""
					+ dev_eui + "\", \"join_eui\": \"" + app_eui + "\" }, \"network_server_address\": \""
					+ Settings.ttn_network_server + "\", \"application_server_address\": \""
					+ Settings.ttn_app_server + "\", \"root_keys\": { \"app_key\": { \"key\": \"" + app_key + "\" } } }, "
					+ "\"field_mask\": { \"paths\": [\"network_server_address\", \"application_server_address\", \"ids.device_id\","
					+ " \"ids.dev_eui\", \"ids.join_eui\", \"root_keys.app_key.key\"] } }";

			input = new StringEntity(json);
			input.setContentType("application/json");
			HttpClient httpClient = HttpClientBuilder.create().build();
			// The host here is Settings.ttn_join_server, not Settings.ttn_server. The device path
			// reuses the "eui-" plus lower-case dev_eui id that step one created.
			HttpPut request = new HttpPut("https://" + Settings.ttn_join_server + "/api/v3/js/applications/"
					+ Settings.ttn_app + "/devices/eui-" + dev_eui.toLowerCase());
			request.setHeader("Authorization", "Bearer " + Settings.ttn_api_key);
			request.addHeader("Content-Type", "application/json");
			request.addHeader("User-Agent", "airConfig/1");
			request.setEntity(input);
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				return true;
			} else {
				return false;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Third step: a PUT to the ns path of Settings.ttn_network_server. It sets the join and class
	 * C support flags, the LoRaWAN and PHY versions and the frequency plan, all taken from
	 * Settings.
	 */
	private static boolean createDevice3NetworkServer(String app_eui, String dev_eui) {
		String json;
		StringEntity input;
		try {
			// supports_join and supports_class_c are fixed to true for every device. The version,
			// PHY and frequency plan strings go in unescaped.
			json = "{\"end_device\": { \"supports_join\": true, \"supports_class_c\": true, \"lorawan_version\": \""
					+ Settings.ttn_ver + "\", \"ids\": { \"device_id\": \"eui-" + dev_eui.toLowerCase()
					+ "\", \"dev_eui\":\"" + dev_eui + "\", \"join_eui\":\"" + app_eui + "\" }, \"lorawan_phy_version\": \""
					+ Settings.ttn_phy + "\", \"frequency_plan_id\": \"" + Settings.ttn_freq + "\" }, "
					+ "\"field_mask\": { \"paths\": [\"supports_join\", \"supports_class_c\", \"lorawan_version\", \"ids.device_id\", "
					+ "\"ids.dev_eui\", \"ids.join_eui\", \"lorawan_phy_version\", \"frequency_plan_id\"] } }";
			
			input = new StringEntity(json);
			input.setContentType("application/json");
			HttpClient httpClient = HttpClientBuilder.create().build();
			HttpPut request = new HttpPut("https://" + Settings.ttn_network_server + "/api/v3/ns/applications/"
					+ Settings.ttn_app + "/devices/eui-" + dev_eui.toLowerCase());
			request.setHeader("Authorization", "Bearer " + Settings.ttn_api_key);
			request.addHeader("Content-Type", "application/json");
			request.addHeader("User-Agent", "airConfig/1");
			request.setEntity(input);
			HttpResponse response = httpClient.execute(request);
			// This is the only step that prints its response to standard output, whatever the
			// status code.
			System.out.println(response.toString());
			if (response.getStatusLine().getStatusCode() == 200) {
				return true;
			} else {
				return false;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Fourth step: a PUT to the as path of Settings.ttn_app_server. It sends only the three ids,
	 * so field_mask lists just those paths.
	 */
	private static boolean createDevice4ApplicationServer(String app_eui, String dev_eui) {
		String json;
		StringEntity input;
		try {
			json = "{\"end_device\": { \"ids\": {  \"device_id\": \"eui-" + dev_eui.toLowerCase()
					+ "\",\"dev_eui\":\"" + dev_eui + "\",\"join_eui\":\"" + app_eui + "\" } }, "
						+ " \"field_mask\": { \"paths\": [\"ids.device_id\", \"ids.dev_eui\", \"ids.join_eui\"] } }";
			input = new StringEntity(json);
			input.setContentType("application/json");
			HttpClient httpClient = HttpClientBuilder.create().build();
			HttpPut request = new HttpPut("https://" + Settings.ttn_app_server + "/api/v3/as/applications/"
					+ Settings.ttn_app + "/devices/eui-" + dev_eui.toLowerCase());
			request.setHeader("Authorization", "Bearer " + Settings.ttn_api_key);
			request.addHeader("Content-Type", "application/json");
			request.addHeader("User-Agent", "airConfig/1");
			request.setEntity(input);
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs the four registration steps in the order identity, join, network, application. It
	 * returns true only if all four report status 200.
	 */
	public static boolean createDevice(String name, String description, String app_eui, String app_key,
			String dev_eui) {
		// The && chain stops at the first step that returns false, so later steps are not
		// attempted. Steps that already succeeded are not undone here. For example, if the join
		// server step fails, the identity server entry stays and the network and application steps
		// never run.
		if (
				TTNTools.createDevice1IdentityServer(app_eui, dev_eui, name, description) && 
				TTNTools.createDevice2JoinServer(app_eui, app_key, dev_eui) && 
				TTNTools.createDevice3NetworkServer(app_eui, dev_eui) && 
				TTNTools.createDevice4ApplicationServer(app_eui, dev_eui)
			) {
			return true;
		}
		return false;
	}

	// Additional variables and objects

	private String appEui;
	private String appKey;
	private String deviceClass;
	private String deviceId;
	private boolean enabled;

	private int id;
	/**
	 * The nested parts of the record are typed as this class itself, so each one is another
	 * TTNTools holding its own subset of these fields.
	 */
	private TTNTools lastMessage;
	private String name;
	private TTNTools protocol;
	private TTNTools tags;
	private TTNTools metadata;

	private long timestamp;
	private TTNTools from;
	private String payload;
	private int numErrors;
	/**
	 * via is an array of the same class, one element per entry.
	 */
	private TTNTools[] via;
	private int rssi;

	private String devAddr;
	private String dr;
	private String fPort;

	private String txFrequency;
	private String txModulationLoraBandwidth;
	private String txModulationLoraCodeRate;
	private String txModulationLoraSpreadingFactor;

	private String gatewayId;
	private String gatewayName;
	private String regionCommonName;

	private int lastPage;

	private TTNTools attributes;

	private String key1;
	private String key2;
	private String key3;
	private String key4;
	private String key5;
	private String key6;
	private String key7;
	private String key8;
	private String key9;
	private String key10;
	private TTNTools location;
	private TTNTools metadata2;

	// getters
	public String getAppEui() {
		return appEui;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getDeviceClass() {
		return deviceClass;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getId() {
		return id;
	}

	public TTNTools getLastMessage() {
		return lastMessage;
	}

	public String getName() {
		return name;
	}

	public TTNTools getProtocol() {
		return protocol;
	}

	public TTNTools getTags() {
		return tags;
	}

	public TTNTools getMetadata() {
		return metadata;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public TTNTools getFrom() {
		return from;
	}

	public String getPayload() {
		return payload;
	}

	public int getNumErrors() {
		return numErrors;
	}

	/**
	 * Returns the array field itself, so changes a caller makes to its elements show up in this
	 * object.
	 */
	public TTNTools[] getVia() {
		return via;
	}

	public int getRssi() {
		return rssi;
	}

	public String getDevAddr() {
		return devAddr;
	}

	public String getDr() {
		return dr;
	}

	public String getfPort() {
		return fPort;
	}

	public String getTxFrequency() {
		return txFrequency;
	}

	public String getTxModulationLoraBandwidth() {
		return txModulationLoraBandwidth;
	}

	public String getTxModulationLoraCodeRate() {
		return txModulationLoraCodeRate;
	}

	public String getTxModulationLoraSpreadingFactor() {
		return txModulationLoraSpreadingFactor;
	}

	public String getGatewayId() {
		return gatewayId;
	}

	public String getGatewayName() {
		return gatewayName;
	}

	public String getRegionCommonName() {
		return regionCommonName;
	}

	public int getLastPage() {
		return lastPage;
	}

	public TTNTools getAttributes() {
		return attributes;
	}

	public String getKey1() {
		return key1;
	}

	public String getKey2() {
		return key2;
	}

	public String getKey3() {
		return key3;
	}

	public String getKey4() {
		return key4;
	}

	public String getKey5() {
		return key5;
	}

	public String getKey6() {
		return key6;
	}

	public String getKey7() {
		return key7;
	}

	public String getKey8() {
		return key8;
	}

	public String getKey9() {
		return key9;
	}

	public String getKey10() {
		return key10;
	}

	public TTNTools getLocation() {
		return location;
	}

	public TTNTools getMetadata2() {
		return metadata2;
	}

	/**
	 * Builds one CustomName per data point of every auto-learned entry in eBox: first the sensor's
	 * inputs, chosen by profile prefix, then each of its outputs. A name already known to
	 * DeviceVectors.getCustomName for the same id, message id and payload id is reused. Otherwise
	 * a default is made from sensorName and the profile text. Message id 0 marks the fixed points
	 * of F6 and D5 profiles. Message id -1 marks status points, with payload ids 1 heartbeat, 2
	 * signal, 3 RSSI, 4 manufacturer, 5 sending, 6 message selector and 7 send queue.
	 */
	public static void createLists(TKO_STCBACnet_3 eBox) {
			// Everything is collected here first and written to DeviceVectors only after all
			// entries are processed, in the loop at the end.
			Vector<CustomName> customNameList = new Vector<CustomName>();
			Vector<EboxAutoLrnObject> autoLrnVector = eBox.getAutoLrnVector();

			// Input Sensors
			for (int x = 0; x < autoLrnVector.size(); x++) {
				// CREATE SENSOR NAMES
				String description;
				Sensor sensor = autoLrnVector.get(x).getSensor();
				// This hex id string is the key of every input entry. Outputs below build their
				// own keys from it.
				String enoceanID = sensor.getHexID(true);
				// A point-name add-on from the project replaces the whole default name. Without
				// one, a hex id of 0123ABCD gives the name "0x0123ABCD".
				String addOn = DeviceVectors.project.getPointNameAddOn(sensor.getID());
				String sensorName;
				if (addOn == null) {
					sensorName = "0x" + enoceanID;
				} else {
					sensorName = addOn;
				}

				// The branches test profile prefixes with startsWith. An F6 profile that matches
				// none of the sub-branches still gets the three status entries added after this
				// chain.
				if (sensor.getProfile().startsWith("F6")) {
					if (sensor.getProfile().startsWith("F6-10-00")) {
						description = "Window Handle";
						// Each point follows the same pattern: reuse the stored name, or create
						// one. For a window handle with no add-on this gives "0x0123ABCD [0] (1)
						// Window Handle", with the long text "[F6-10-00] Window Handle".
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1,
									sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						// Point 2 of a window handle gets the fixed suffix " Handle Position"
						// instead of the description.
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 2, sensorName + " Handle Position",
											"[" + sensor.getProfile() + "] Window Handle"));
						}
					} else if (sensor.getProfile().startsWith("F6-10-01")) {
						description = "Window Handle ERP2";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 2, sensorName + " Handle Position",
											"[" + sensor.getProfile() + "] Window Handle"));
						}
					} else if (sensor.getProfile().startsWith("F6-01-01")) {
						// Only profiles starting with F6-01-01 reach this branch on the input
						// side, while the output side below accepts any F6-01 prefix.
						description = "Push button";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 2, sensorName + " Status",
									"[" + sensor.getProfile() + "] Status"));
						}
					} else if (sensor.getProfile().startsWith("F6-02-01") || sensor.getProfile().startsWith("F6-02-02")
							|| sensor.getProfile().startsWith("F6-02-03")) {
						// Three F6-02 variants share one layout of four points: 1 general, 2
						// Rocker1, 3 Rocker2 and 4 EnergyBow.
						description = "Rocker Switch, 2 Rocker";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 2, sensorName + " Rocker1",
											"[" + sensor.getProfile() + "] Rocker1"));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 3) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 3));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 3, sensorName + " Rocker2",
											"[" + sensor.getProfile() + "] Rocker2"));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 4) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 4));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 4, sensorName + " EnergyBow",
											"[" + sensor.getProfile() + "] EnergyBow"));
						}
					} else if (sensor.getProfile().startsWith("F6-02-04")) {
						description = "Rocker Switch, ERP2";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 2, sensorName + " Rocker1",
									"[" + sensor.getProfile() + "] Rocker1"));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 3) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 3));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 3, sensorName + " Rocker2",
									"[" + sensor.getProfile() + "] Rocker2"));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 4) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 4));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 4, sensorName + " EnergyBow",
									"[" + sensor.getProfile() + "] EnergyBow"));
						}
					} else if (sensor.getProfile().startsWith("F6-03")) {
						// 4 Buttons
						description = "Rocker Switch, 4 Rocker";
						// Four-button F6-03 profiles get six points: general, Rocker1 to Rocker4,
						// and EnergyBow as point 6.
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 2, sensorName + " Rocker1",
									"[" + sensor.getProfile() + "] Rocker1"));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 3) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 3));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 3, sensorName + " Rocker2",
									"[" + sensor.getProfile() + "] Rocker2"));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 4) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 4));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 4, sensorName + " Rocker3",
									"[" + sensor.getProfile() + "] Rocker3"));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 5) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 5));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 5, sensorName + " Rocker4",
									"[" + sensor.getProfile() + "] Rocker4"));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 6) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 6));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 6, sensorName + " EnergyBow",
									"[" + sensor.getProfile() + "] EnergyBow"));
						}
					} else if (sensor.getProfile().startsWith("F6-04-01")) {
						description = "KeyCard";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 2, sensorName + " Status",
											"[" + sensor.getProfile() + "] Status"));
						}
					} else if (sensor.getProfile().startsWith("F6-04-02")) {
						description = "KeyCard ERP2";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 2, sensorName + " Status",
											"[" + sensor.getProfile() + "] Status"));
						}
					} else if (sensor.getProfile().startsWith("F6-05-00")) {
						description = "Wind Speed Threshold";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 2, sensorName + " Status",
											"[" + sensor.getProfile() + "] Status"));
						}
					} else if (sensor.getProfile().startsWith("F6-05-01")) {
						description = "Liquid Leakage Sensor";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 2, sensorName + " Status",
											"[" + sensor.getProfile() + "] Status"));
						}
					} else if (sensor.getProfile().startsWith("F6-05-02")) {
						description = "Smoke Alarm";
						if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
						} else {
							customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
									"[" + sensor.getProfile() + "] " + description));
						}
						if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
						} else {
							customNameList.add(
									new CustomName(enoceanID, 0, 2, sensorName + " Status",
											"[" + sensor.getProfile() + "] Status"));
						}
					}
					
					// Every F6 input, whatever its sub-profile, gets heartbeat (-1/1), signal
					// (-1/2) and RSSI (-1/3) entries. It gets no manufacturer entry, unlike the
					// A5/D2/D1 branch.
					if (DeviceVectors.getCustomName(enoceanID, -1, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, -1, 1, sensorName + " {HeartBeat}",
								"[" + sensor.getProfile() + "] Sensor heartbeat check"));
					}
					
					if (DeviceVectors.getCustomName(enoceanID, -1, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, -1, 2, sensorName + " {Signal}",
								"[" + sensor.getProfile() + "] Signal"));
					}
					
					if (DeviceVectors.getCustomName(enoceanID, -1, 3) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 3));
					} else {
						customNameList.add(new CustomName(enoceanID, -1, 3, sensorName + " {RSSI}",
								"[" + sensor.getProfile() + "] SignalStrength"));
					}
				} else if (sensor.getProfile().startsWith("D5")) {
					// A D5 input has one data point, 0/1, plus the same three status entries as
					// F6.
					description = "Single Input Contact";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
								"[" + sensor.getProfile() + "] " + description));
					}
					
					if (DeviceVectors.getCustomName(enoceanID, -1, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, -1, 1, sensorName + " {HeartBeat}",
								"[" + sensor.getProfile() + "] Sensor heartbeat check"));
					}
					
					if (DeviceVectors.getCustomName(enoceanID, -1, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, -1, 2, sensorName + " {Signal}",
								"[" + sensor.getProfile() + "] Signal"));
					}
					
					if (DeviceVectors.getCustomName(enoceanID, -1, 3) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 3));
					} else {
						customNameList.add(new CustomName(enoceanID, -1, 3, sensorName + " {RSSI}",
								"[" + sensor.getProfile() + "] SignalStrength"));
					}
				} else if (sensor.getProfile().startsWith("A5") || sensor.getProfile().startsWith("D2")
						|| sensor.getProfile().startsWith("D1")) {
					// For A5, D2 and D1 profiles the points come from the profile's message
					// definitions. The third argument 1 is used for inputs, and the output branch
					// below passes 2.
					int multimessageID = DeviceVectors.getFirstMultiMessageID(sensor.getProfile(), true);
					Profile p = DeviceVectors.getSingleProfile(sensor.getProfile(), multimessageID, 1);
					// If the first multi-message id has no definition, message id 1 is tried
					// before giving up.
					if (p == null) {
						p = DeviceVectors.getSingleProfile(sensor.getProfile(), 1, 1);
						multimessageID = 1;
					}
					// This continue moves to the next auto-learn entry, so the outputs of this
					// entry are not processed either.
					if (p == null) {
						// An unknown profile skips only this sensor.
						continue;
					}
					int i;
					// These flags make the heartbeat, signal, manufacturer and RSSI entries appear
					// once per sensor, added on its first payload and labelled with the title of
					// the profile current at that point. A sensor whose messages have no payloads
					// gets none of them.
					boolean rssiAlreadySet = false;
					boolean heartbeatAlreadySet = false;
					boolean manuAlreadySet = false;
					boolean signalAlreadySet = false;
					// Walks through the sensor's messages one by one. Each payload becomes an
					// entry keyed by the message id and the payload id, for example "0x0123ABCD
					// [2] (3) Temperature" for payload 3 of message 2.
					while (p != null) {
						Vector<Payload> plVector = p.getPayLoadVector();
						for (i = 0; i < plVector.size(); i++) {
							// A toggle payload is not named by its own id. It maps to the -1/7
							// send queue entry instead, so each toggle payload adds one more -1/7
							// entry to the list.
							if (plVector.get(i) instanceof Payload_Toggle) {
								if (DeviceVectors.getCustomName(enoceanID, -1, 7) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 7));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 7,
											sensorName + " {Send Queue}", "[" + sensor.getProfile() + "] "
													+ p.getTitle() + ", Message waiting to be sent"));
								}
							} else {
								String objName = sensorName + " [" + p.getMessageID() + "] ("
										+ plVector.get(i).getId() + ") " + plVector.get(i).getDescription();
								if (DeviceVectors.getCustomName(enoceanID, p.getMessageID(),
										plVector.get(i).getId()) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, p.getMessageID(),
											plVector.get(i).getId()));
								} else {
									customNameList.add(new CustomName(enoceanID, p.getMessageID(),
											plVector.get(i).getId(), objName,
											"[" + sensor.getProfile() + "] " + p.getTitle() + ", "
													+ plVector.get(i).getDescription()));
								}
							}
							if (!heartbeatAlreadySet) {
								heartbeatAlreadySet = true;
								if (DeviceVectors.getCustomName(enoceanID, -1, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 1));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 1, sensorName + " {HeartBeat}",
											"[" + sensor.getProfile() + "] " + p.getTitle()
													+ ", Sensor heartbeat check"));
								}
							}
							if (!signalAlreadySet) {
								signalAlreadySet = true;
								if (DeviceVectors.getCustomName(enoceanID, -1, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 2));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 2, sensorName + " {Signal}",
											"[" + sensor.getProfile() + "] " + p.getTitle() + ", Signal"));
								}
							}
							if (!manuAlreadySet) {
								manuAlreadySet = true;
								if (DeviceVectors.getCustomName(enoceanID, -1, 4) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 4));
								} else {
									customNameList.add(
											new CustomName(enoceanID, -1, 4, sensorName + " {Manufacturer}",
													"[" + sensor.getProfile() + "] " + p.getTitle()
															+ ", Manufacturer ID"));
								}
							}
							if (!rssiAlreadySet) {
								rssiAlreadySet = true;
								if (DeviceVectors.getCustomName(enoceanID, -1, 3) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 3));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 3, sensorName + " {RSSI}",
											"[" + sensor.getProfile() + "] " + p.getTitle()
													+ ", SignalStrength"));
								}
							}
						}
						// multimessageID is set from the returned profile, so the next
						// getNextProfile call moves past it. The loop ends when no further message
						// exists.
						p = DeviceVectors.getNextProfile(sensor.getProfile(), multimessageID, 1);
						if (p != null) {
							multimessageID = p.getMessageID();
						}
					}
				}

				// Outputs

				String[] outputs = autoLrnVector.get(x).getOutputs();
				// A null outputs array, which readAutoLrnList produces for an empty Outputs tag,
				// adds no output entries.
				if (outputs != null) {
					for (int y = 0; y < outputs.length; y++) {
						// Each output gets its own key made from its index and the hex id. For
						// example, output 0 of sensor 0123ABCD becomes "OUT_0_0123ABCD", so its
						// names never collide with the input's entries.
						enoceanID = "OUT_" + y + "_" + sensor.getHexID(true);
						// With an add-on set, every output reuses the input's name as it is. Only
						// the key tells them apart.
						if (addOn == null) {
							sensorName = "0x" + enoceanID;
						} else {
							sensorName = addOn;
						}
						// Output F6 and D5 branches add only their 0/x points. No heartbeat,
						// signal or RSSI entries are created for outputs.
						if (outputs[y].startsWith("F6")) {
							if (outputs[y].startsWith("F6-10-00")) {
								description = "Window Handle";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Handle Position",
													"[" + outputs[y] + "] Window Handle"));
								}
							} else if (outputs[y].startsWith("F6-10-01")) {
								description = "Window Handle ERP2";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Handle Position",
													"[" + outputs[y] + "] Window Handle"));
								}
							} else if (outputs[y].startsWith("F6-01")) {
								description = "Push button";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Status",
													"[" + outputs[y] + "] Status"));
								}
							} else if (outputs[y].startsWith("F6-02-01") || outputs[y].startsWith("F6-02-02")
									|| outputs[y].startsWith("F6-02-03")) {
								// Output rocker profiles get a single " Rocker" point 2, not the
								// per-rocker and EnergyBow points that inputs get.
								description = "Rocker Switch";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Rocker",
													"[" + outputs[y] + "] Rocker"));
								}
							} else if (outputs[y].startsWith("F6-02-04")) {
								description = "Rocker Switch, ERP2";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(new CustomName(enoceanID, 0, 2, sensorName + " Rocker",
											"[" + outputs[y] + "] Rocker"));
								}
							} else if (outputs[y].startsWith("F6-03")) {
								description = "Rocker Switch";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(new CustomName(enoceanID, 0, 2, sensorName + " Rocker",
											"[" + outputs[y] + "] Rocker"));
								}
							} else if (outputs[y].startsWith("F6-04-01")) {
								description = "KeyCard";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Status",
													"[" + outputs[y] + "] Status"));
								}
							} else if (outputs[y].startsWith("F6-04-02")) {
								description = "KeyCard ERP2";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Status",
													"[" + outputs[y] + "] Status"));
								}
							} else if (outputs[y].startsWith("F6-05-00")) {
								description = "Liquid Leakage Sensor";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Status",
													"[" + outputs[y] + "] Status"));
								}
							} else if (outputs[y].startsWith("F6-05-01")) {
								description = "Wind Speed Threshold";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Status",
													"[" + outputs[y] + "] Status"));
								}
							} else if (outputs[y].startsWith("F6-05-02")) {
								description = "Smoke Alarm";
								if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
													"[" + outputs[y] + "] " + description));
								}
								if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
								} else {
									customNameList.add(
											new CustomName(enoceanID, 0, 2, sensorName + " Status",
													"[" + outputs[y] + "] Status"));
								}
							}
						} else if (outputs[y].startsWith("D5")) {
							description = "Single Input Contact";
							if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
								customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
							} else {
								customNameList.add(new CustomName(enoceanID, 0, 1, sensorName + " [0] (1) " + description,
										"[" + outputs[y] + "] " + description));
							}
						} else if (outputs[y].startsWith("A5") || outputs[y].startsWith("D2")
								|| outputs[y].startsWith("D1")) {
							// Unlike the input branch, a missing first definition falls back to
							// the lowest output message id rather than to a fixed id of 1.
							int multimessageID = DeviceVectors.getFirstMultiMessageID(outputs[y], false);
							Profile p = DeviceVectors.getSingleProfile(outputs[y], multimessageID, 2);
							if (p == null) {
								multimessageID = DeviceVectors.getLowestMessageID(outputs[y], 2);
								// A negative id means the profile has no output message. As above,
								// only this output is skipped.
								if (multimessageID < 0) {
									continue;
								} else {
									p = DeviceVectors.getSingleProfile(outputs[y], multimessageID, 2);
									if (p == null) {
										continue;
									}
								}
							}
							// Output status entries are -1/5 sending, -1/6 message selector, and
							// -1/4 manufacturer, each added at most once per output.
							int i;
							boolean manuAlreadySet = false;
							boolean suppressionAlreadySet = false;
							while (p != null) {
								Vector<Payload> plVector = p.getPayLoadVector();
								for (i = 0; i < plVector.size(); i++) {
									String objName = sensorName + " [" + p.getMessageID() + "] ("
											+ plVector.get(i).getId() + ") " + plVector.get(i).getDescription();
									if (DeviceVectors.getCustomName(enoceanID, p.getMessageID(),
											plVector.get(i).getId()) != null) {
										customNameList.add(DeviceVectors.getCustomName(enoceanID, p.getMessageID(),
												plVector.get(i).getId()));
									} else {
										customNameList.add(new CustomName(enoceanID, p.getMessageID(),
												plVector.get(i).getId(), objName, "[" + outputs[y] + "] " + p.getTitle()
														+ ", " + plVector.get(i).getDescription()));
									}
									// The sending entry is added on the first payload. The
									// selector entry is added only if the profile current at that
									// moment is a multi-message profile; later profiles are not
									// checked again.
									if (!suppressionAlreadySet) {
										suppressionAlreadySet = true;
										if (DeviceVectors.getCustomName(enoceanID, -1, 5) != null) {
											customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 5));
										} else {
											customNameList.add(new CustomName(enoceanID, -1, 5,
													sensorName + " {Sending}", "[" + outputs[y] + "] "
															+ p.getTitle() + ", Radio Signal Creation Flag"));
										}
										if (p.isMultiMessage()) {
											if (DeviceVectors.getCustomName(enoceanID, -1, 6) != null) {
												customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 6));
											} else {
												customNameList
														.add(new CustomName(
																enoceanID, -1, 6, sensorName + " {Msg.Selector}",
																"[" + outputs[y] + "] " + p.getTitle()
																		+ ", Radio Signal Message ID Selector"));
											}
										}

									}
									if (!manuAlreadySet) {
										manuAlreadySet = true;
										if (DeviceVectors.getCustomName(enoceanID, -1, 4) != null) {
											customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 4));
										} else {
											customNameList.add(new CustomName(enoceanID, -1, 4,
													sensorName + " {Manufacturer}", "[" + outputs[y] + "] "
															+ p.getTitle() + ", Manufacturer ID"));
										}
									}
								}
								p = DeviceVectors.getNextProfile(outputs[y], multimessageID, 2);
								if (p != null) {
									multimessageID = p.getMessageID();
								}
							}
						}
					}
				}
			}

			// add/update custom names:
			for (int i = 0; i < customNameList.size(); i++) {
				// Every collected entry, whether reused or newly made, goes through
				// deleteDuplicateName and then addCustomName, in the order the entries were
				// collected.
				DeviceVectors.deleteDuplicateName(customNameList.get(i));
				DeviceVectors.addCustomName(customNameList.get(i));
			}
		}

	// parser for local XML files without external entity or DTD resolution
	private static DocumentBuilderFactory createDocumentBuilderFactory() throws ParserConfigurationException {
		// Each setFeature call throws ParserConfigurationException if the parser does not support
		// that feature. The exception propagates into the calling reader's catch block, so the
		// read fails before any file is opened.
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbFactory.setExpandEntityReferences(false);
		return dbFactory;
	}

	/**
	 * Reads every Sensor element of the file and hands each one to
	 * DeviceVectors.addSensorFromDisk. It returns false on the first exception, such as a missing
	 * tag or unparsable number. Sensors added before that point stay added.
	 */
	public static boolean readSensorList(String argFilename) {
		try {
			File fXmlFile = new File(argFilename);
			DocumentBuilderFactory dbFactory = createDocumentBuilderFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			doc.getDocumentElement().normalize();
			// getElementsByTagName searches the whole tree, so Sensor elements at any depth are
			// read.
			NodeList lListSensor = doc.getElementsByTagName("Sensor");
			for (int i = 0; i < lListSensor.getLength(); i++) {
				Node nNodeTranslation = lListSensor.item(i);
				if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
					Element eElementTranslation = (Element) nNodeTranslation;
					// The id is parsed as a decimal long. Text such as "0x0123ABCD" or an absent
					// EnOceanID tag ends the whole read with false.
					long enoceanID = Long
							.parseLong(eElementTranslation.getElementsByTagName("EnOceanID").item(0).getTextContent());
					int manufacturerID = Integer.parseInt(
							eElementTranslation.getElementsByTagName("ManufacturerID").item(0).getTextContent());
					String shortDescription = "";
					String longDescription = "";
					// The old Description/Location tags are tried first, then the newer
					// ShortDescription/LongDescription tags. For an element with Description but
					// no Location, the short text is set from Description. The new-tag attempt
					// then also fails if ShortDescription is missing, which leaves the long text
					// empty.
					try {
						shortDescription = eElementTranslation.getElementsByTagName("Description").item(0)
								.getTextContent(); // old
						longDescription = eElementTranslation.getElementsByTagName("Location").item(0).getTextContent(); // old
					}catch (Exception ex) {
					try {
						shortDescription = eElementTranslation.getElementsByTagName("ShortDescription").item(0)
							.getTextContent();	// new
						longDescription = eElementTranslation.getElementsByTagName("LongDescription").item(0)
							.getTextContent();	// new
					}catch (Exception ex2) {
						//	both will fail if old and new format are not there
					}
				}
					int sensorType = Integer
							.parseInt(eElementTranslation.getElementsByTagName("SensorType").item(0).getTextContent());
					int orgByte = Integer
							.parseInt(eElementTranslation.getElementsByTagName("OrgByte").item(0).getTextContent());
					String profile = eElementTranslation.getElementsByTagName("Profile").item(0).getTextContent();
					// Profile, SensorType and OrgByte are required. A missing one throws before
					// this call, so that sensor is not added.
					DeviceVectors.addSensorFromDisk(new Sensor(enoceanID, manufacturerID, shortDescription,
							longDescription, sensorType, orgByte, profile));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Reads SensorInfo elements and adds those whose EnOceanID is not yet in
	 * DeviceVectors.getAllSensorInfo(). Any exception prints one fixed message and returns false.
	 * Entries added before the exception remain.
	 */
	public static boolean readSensorInfoList(String argFilename) {
		try {
			File fXmlFile = new File(argFilename);
			DocumentBuilderFactory dbFactory = createDocumentBuilderFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			doc.getDocumentElement().normalize();
			NodeList lListSensor = doc.getElementsByTagName("SensorInfo");
			for (int i = 0; i < lListSensor.getLength(); i++) {
				Node nNodeTranslation = lListSensor.item(i);
				// add is reset for each element, so a duplicate only skips its own element.
				boolean add = true;
				if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
					Element eElementTranslation = (Element) nNodeTranslation;
					long enoceanID = Long
							.parseLong(eElementTranslation.getElementsByTagName("EnOceanID").item(0).getTextContent());
					// parseBoolean gives true only for the text "true", in any case. Anything
					// else, including "1" or "yes", gives false.
					boolean updated = Boolean
							.parseBoolean(eElementTranslation.getElementsByTagName("Updated").item(0).getTextContent());
					String shortDescription = eElementTranslation.getElementsByTagName("ShortDescription").item(0)
							.getTextContent();
					String longDescription = eElementTranslation.getElementsByTagName("LongDescription").item(0)
							.getTextContent();
					String profile = eElementTranslation.getElementsByTagName("Profile").item(0).getTextContent();
					
					for (int x = 0; x < DeviceVectors.getAllSensorInfo().size(); x++) {
						if (DeviceVectors.getAllSensorInfo().get(x).getEnOceanID() == enoceanID) {
							add = false;
							// Setting x to the size ends the loop at the first match, like a
							// break.
							x = DeviceVectors.getAllSensorInfo().size();
						}
					}
					if (add) {						
						DeviceVectors.addSensorInfo(
							new SensorInfo(enoceanID, profile, shortDescription, longDescription, updated));
					}
				}
			}
			return true;
		} catch (Exception ex) {
			System.out.println("Not a valid XML file!");
			return false;
		}
	}

	
	/**
	 * This vector is shared with addSensorInfoToList and assigned by mergeXMLFiles. If it is
	 * unset, the first element with a known profile throws a NullPointerException, which makes
	 * addSensorInfoToList return -1.
	 */
	private static Vector<SensorInfo> deviceInfoVector;

	/**
	 * Adds the SensorInfo elements of one file to deviceInfoVector and returns how many it
	 * skipped, or -1 on any exception. Entries added before a failure stay in the vector. New
	 * entries are always created with updated set to true, and an Updated tag in the file is not
	 * read.
	 */
	private static int addSensorInfoToList(File argFile) {
		try {
			int skipped = 0;
			DocumentBuilderFactory dbFactory = createDocumentBuilderFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(argFile);
			doc.getDocumentElement().normalize();
			NodeList lListSensor = doc.getElementsByTagName("SensorInfo");
			for (int i = 0; i < lListSensor.getLength(); i++) {
				Node nNodeTranslation = lListSensor.item(i);
				boolean found = false;
				if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
					Element eElementTranslation = (Element) nNodeTranslation;
					long enoceanID = Long
							.parseLong(eElementTranslation.getElementsByTagName("EnOceanID").item(0).getTextContent());
					String shortDescription = eElementTranslation.getElementsByTagName("ShortDescription").item(0)
							.getTextContent();
					String longDescription = eElementTranslation.getElementsByTagName("LongDescription").item(0)
							.getTextContent();
					String profile = eElementTranslation.getElementsByTagName("Profile").item(0).getTextContent();
					// An element whose profile DeviceVectors does not know is skipped and counted,
					// whether or not its id is a duplicate.
					if (DeviceVectors.getProfile(profile) != null) {
						// The scan includes entries added earlier from the same file, so a
						// repeated id later in that file is also skipped.
						for (int x = 0; x < deviceInfoVector.size(); x++) {
							if (deviceInfoVector.get(x).getEnOceanID() == enoceanID) {
								found = true;
								skipped++;
								x = deviceInfoVector.size();
							}
						}
					} else {
						found = true;
						skipped++;
					}
					if (!found) {						
						deviceInfoVector
								.add(new SensorInfo(enoceanID, profile, shortDescription, longDescription, true));
					}
				}
			}
			return skipped;
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
	}

	/**
	 * Merges the SensorInfo elements of every non-directory file from FileOperations.getXMLFiles
	 * into the current sensor info list. It writes the result to airConfig/SensorInfo.bin in the
	 * user's home and returns the total number of skipped elements. For example, files skipping 3
	 * and 2 elements return 5.
	 */
	public static int mergeXMLFiles() {
		deviceInfoVector = DeviceVectors.getAllSensorInfo();
		int totalSkippedSensors = 0;
		int i;
		File[] files = FileOperations.getXMLFiles();
		for (i = 0; i < files.length; i++) {
			if (!files[i].isDirectory()) {
				int result = addSensorInfoToList(files[i]);
				// The first file that fails stops the merge with -1 before anything is written.
				// Additions from earlier files remain in deviceInfoVector.
				if (result < 0) {
					return -1;
				} else {
					totalSkippedSensors += result;
				}
			}
		}

		XMLExport.writeXMLSensorInfo(deviceInfoVector,
				System.getProperty("user.home") + "/airConfig/" + "SensorInfo" + ".bin");

		return totalSkippedSensors;
	}

	/**
	 * Parses AutoLrnObject elements into new EboxAutoLrnObject entries. On an exception it prints
	 * the trace and returns the entries built so far, so a caller cannot tell a partial read from
	 * a complete one.
	 */
	public static Vector<EboxAutoLrnObject> readAutoLrnList(String argFilename) {
		Vector<EboxAutoLrnObject> vec = new Vector<EboxAutoLrnObject>();
		try {
			File fXmlFile = new File(argFilename);
			DocumentBuilderFactory dbFactory = createDocumentBuilderFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			doc.getDocumentElement().normalize();
			NodeList lListSensor = doc.getElementsByTagName("AutoLrnObject");
			for (int i = 0; i < lListSensor.getLength(); i++) {
				Node nNodeTranslation = lListSensor.item(i);
				if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
					Element eElementTranslation = (Element) nNodeTranslation;
					long enoceanID = Long
							.parseLong(eElementTranslation.getElementsByTagName("EnOceanID").item(0).getTextContent());
					int manufacturerID = Integer.parseInt(
							eElementTranslation.getElementsByTagName("ManufacturerID").item(0).getTextContent());
					// The descriptions use the same old-then-new tag fallback as readSensorList.
					String shortDescription = "";
					String longDescription = "";
					try {
						shortDescription = eElementTranslation.getElementsByTagName("Description").item(0)
								.getTextContent(); // old
						longDescription = eElementTranslation.getElementsByTagName("Location").item(0).getTextContent(); // old
					}catch (Exception ex) {
					try {
						shortDescription = eElementTranslation.getElementsByTagName("ShortDescription").item(0)
							.getTextContent();	// new
						longDescription = eElementTranslation.getElementsByTagName("LongDescription").item(0)
							.getTextContent();	// new
					}catch (Exception ex2) {
						//	both will fail if old and new format are not there
					}
				}
					
					int sensorType = Integer
							.parseInt(eElementTranslation.getElementsByTagName("SensorType").item(0).getTextContent());
					int orgByte = Integer
							.parseInt(eElementTranslation.getElementsByTagName("OrgByte").item(0).getTextContent());
					String profile = eElementTranslation.getElementsByTagName("Profile").item(0).getTextContent();
					boolean mesgSVR = Boolean.parseBoolean(
							eElementTranslation.getElementsByTagName("MessageServer").item(0).getTextContent());
					boolean addressed = Boolean
							.parseBoolean(eElementTranslation.getElementsByTagName("Addressed").item(0).getTextContent());
					String temp = eElementTranslation.getElementsByTagName("Outputs").item(0).getTextContent();
					List<String> outList;
					String[] outArray;
					// Splits on commas and the whitespace around them. For example, "F6-02-01 ,
					// A5-02-05" gives two entries. Whitespace at the very start or end of the text
					// is kept, because only whitespace next to a comma is removed.
					outList = Arrays.asList(temp.split("\\s*,\\s*"));
					outArray = outList.toArray(new String[outList.size()]);
					// An empty Outputs tag splits into one empty string. That is turned into null,
					// which createLists treats as having no outputs.
					if (outArray[0].equals("")) {						
						outArray = null;
					}
					vec.add(new EboxAutoLrnObject(
							new Sensor(enoceanID, manufacturerID, shortDescription, longDescription, sensorType,
									orgByte, profile),
							outArray, addressed, mesgSVR));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return vec;
	}

	/**
	 * Looks in the airConfig folder of the user's home for the newest STC3
	 * firmware file. The name (stc3_fw_XXXXXXXX.bin) carries the version as four
	 * two-digit bytes.
	 * 
	 * @return always true
	 */
	public static boolean readSTC3FWOnDisk() {
		// A forced firmware setting skips the scan entirely and leaves the Settings file and
		// version fields as they were.
		if (Settings.forceSTC3Fw == null) {
			Path path = Paths.get(System.getProperty("user.home") + "/airConfig");
			String folderPath = path.toAbsolutePath().toString();
			File folder = new File(folderPath);
			// listFiles returns null when the folder does not exist; the loop then finds no file.
			File[] listOfFiles = folder.listFiles();
			int vb1 = 0; // version byte 1
			int vb2 = 0;
			int vb3 = 0;
			int vb4 = 0;
			for (int i = 0; listOfFiles != null && i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					if (listOfFiles[i].getName().startsWith("stc3_fw_") && listOfFiles[i].getName().endsWith(".bin")) {
						boolean update = false;
						// The eight characters after "stc3_fw_" are read as four two-digit
						// numbers. For example, "stc3_fw_01020304.bin" gives 1, 2, 3 and 4. A
						// shorter name or non-digit characters throw an exception that leaves this
						// method.
						String str = listOfFiles[i].getName().substring(8, 16);
						int temp01 = Integer.parseInt(str.substring(0, 2));
						int temp02 = Integer.parseInt(str.substring(2, 4));
						int temp03 = Integer.parseInt(str.substring(4, 6));
						int temp04 = Integer.parseInt(str.substring(6, 8));
						if (temp01 > vb1) {
							update = true;
						} else if (temp01 == vb1) {
							if (temp02 > vb2) {
								update = true;
							} else if (temp02 == vb2) {
								if (temp03 > vb3) {
									update = true;
								} else if (temp03 == vb3) {
									if (temp04 > vb4) {
										update = true;
									}
								}
							}
						}
						if (update) {							
							vb1 = temp01;
							vb2 = temp02;
							vb3 = temp03;
							vb4 = temp04;
							Settings.eBoxFW3File = Paths.get(System.getProperty("user.home") + "/airConfig") + "/" + listOfFiles[i].getName();
						}
					}
					// the XML file that the Downloader stores as stc3_xml_ and its version, for the XML update
					if (listOfFiles[i].getName().startsWith("stc3_xml_") && listOfFiles[i].getName().endsWith(".bin")) {
						// The version is the text between the nine-character prefix and ".bin".
						// For example, "stc3_xml_1020304.bin" gives 1020304.
						int xmlVersion = Integer.parseInt(listOfFiles[i].getName().substring(9, listOfFiles[i].getName().length() - 4));
						// Compared against the value already in Settings, which may come from an
						// earlier scan, so only a strictly higher version replaces the recorded
						// file.
						if (xmlVersion > Settings.eBox3XMLVersion) {
							Settings.eBox3XMLVersion = xmlVersion;
							Settings.eBoxXMLFile = Paths.get(System.getProperty("user.home") + "/airConfig") + "/" + listOfFiles[i].getName();
						}
					}

				} else if (listOfFiles[i].isDirectory()) {
					continue;
				}
			}
			Settings.stc3Version = vb4 + (vb3 * 100) + (vb2 * 10000) + (vb1 * 1000000);
		}
		return true;
	}

	/**
	 * Looks in the airConfig folder of the user's home for the newest STC4
	 * firmware file. The name (stc4_fw_XXXXXXXX.bin) carries the version as four
	 * two-digit bytes.
	 * 
	 * @return always true
	 */
	public static boolean readSTC4FWOnDisk() {
		// Same scan as the STC3 method, for stc4_ names. It also writes dotted version strings,
		// and it is skipped when a forced STC4 firmware is set.
		if (Settings.forceSTC4Fw == null) {
			Path path = Paths.get(System.getProperty("user.home") + "/airConfig");
			String folderPath = path.toAbsolutePath().toString();
			File folder = new File(folderPath);
			File[] listOfFiles = folder.listFiles();
			int vb1 = 0; // version byte 1
			int vb2 = 0;
			int vb3 = 0;
			int vb4 = 0;
			for (int i = 0; listOfFiles != null && i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					if (listOfFiles[i].getName().startsWith("stc4_fw_") && listOfFiles[i].getName().endsWith(".bin")) {
						boolean update = false;
						// As for STC3, "stc4_fw_01020304.bin" gives the parts 1, 2, 3 and 4. A
						// malformed name throws out of this method.
						String str = listOfFiles[i].getName().substring(8, 16);
						int temp01 = Integer.parseInt(str.substring(0, 2));
						int temp02 = Integer.parseInt(str.substring(2, 4));
						int temp03 = Integer.parseInt(str.substring(4, 6));
						int temp04 = Integer.parseInt(str.substring(6, 8));
						if (temp01 > vb1) {
							update = true;
						} else if (temp01 == vb1) {
							if (temp02 > vb2) {
								update = true;
							} else if (temp02 == vb2) {
								if (temp03 > vb3) {
									update = true;
								} else if (temp03 == vb3) {
									if (temp04 > vb4) {
										update = true;
									}
								}
							}
						}
						if (update) {							
							vb1 = temp01;
							vb2 = temp02;
							vb3 = temp03;
							vb4 = temp04;
							Settings.eBoxFW4File = Paths.get(System.getProperty("user.home") + "/airConfig") + "/" + listOfFiles[i].getName();
						}
					}
					// the XML file that the Downloader stores as stc4_xml_ and its version, for the XML update
					if (listOfFiles[i].getName().startsWith("stc4_xml_") && listOfFiles[i].getName().endsWith(".bin")) {
						int xmlVersion = Integer.parseInt(listOfFiles[i].getName().substring(9, listOfFiles[i].getName().length() - 4));
						if (xmlVersion > Settings.stc4XMLVersion) {
							Settings.stc4XMLVersion = xmlVersion;
							Settings.stc4XMLVersionStr = (xmlVersion / 1000000) + "." + (xmlVersion % 1000000) / 10000 + "." + (xmlVersion % 10000) / 100 + "." + xmlVersion % 100;
							Settings.stc4XMLFile = Paths.get(System.getProperty("user.home") + "/airConfig") + "/" + listOfFiles[i].getName();
						}
					}

				} else if (listOfFiles[i].isDirectory()) {
					continue;
				}
			}
			Settings.stc4Version = vb4 + (vb3 * 100) + (vb2 * 10000) + (vb1 * 1000000);
			Settings.stc4VersionStr = vb1 + "." + vb2 + "." + vb3 + "." + vb4;
		} 
		return true;
	}
}
