/*
 * Sets up a LoRaWAN device and its product on a GraphQL IoT service. Each request runs a Python
 * helper script in its own process, and the JSON the script prints is checked. createDevice must
 * run first: it stores the new device and product IDs in two static fields, and the field,
 * configuration-field, payload-decoder, downlink and setValue calls all read those fields. Calls
 * made before it, or after it failed, therefore send requests built around null IDs. The
 * managed-TTI methods use only workspace and server values from Settings. Every method returns
 * false at the first failed request, undoes nothing already created, and the loops pause 250 ms
 * after each successful call.
 */
package com.cyritix.datacake;

import com.cyritix.helium.HeliumTools;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.enocean.MORGEN.VortexSensor;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and share the two ID fields, so one provisioning run is in progress at a
 * time; a second createDevice replaces the IDs that every later product-level call reads.
 */
public final class DataCakeTools {

	/**
	 * Read by getDeviceIDFromCreate from the product of the first created device. It is cleared at
	 * the start of createDevice and again when that parse throws. It is concatenated into
	 * product-level mutations, where null becomes the text "null", and passed as a script
	 * argument, where null makes ProcessBuilder.start throw, so runQuery returns null.
	 */
	private static String product_id=null;
	/**
	 * Read only by the setValue step of addFieldsWithStatus. It is cleared by createDevice but not
	 * by the parse failure handler, so it can keep a value read just before product parsing
	 * failed.
	 */
	private static String device_id=null;
	
	// The Python shipped beside the program on Windows, the system's python3 elsewhere.
	private static final String PYTHON = File.separatorChar == '\\' ? "Python\\Python311\\python" : "python3";
	
	/**
	 * Creates a new product named productName with one device of the same name, then binds that
	 * product to the chosen network server. It returns true only when both mutations report ok.
	 * networkServer is compared exactly and case-sensitively against "TTI" and "CHIRPSTACK"; any
	 * other value returns false without a request, and null throws NullPointerException. A false
	 * return after the first mutation leaves the created device and product in place.
	 */
	public static boolean createDevice(String plan, String productName, String devEUI, String networkServer)
	{
		// Clearing both IDs first means a failed create cannot leave later calls aimed at the
		// device from a previous run.
		product_id=null;
		device_id=null;
		String resp=null;
		
		// The TTI branch also sends a ttiDevId built from the EUI, which the CHIRPSTACK branch
		// leaves out.
		if(networkServer.equals("TTI")) {
			
			// The whole mutation is wrapped in quote characters and each string value sits between
			// doubled quotes; query.py receives this text as its second argument. Values are
			// inserted without escaping, so they must not contain quote characters. Example:
			// devEUI "A1B2C3D4E5F60708" gives ttiDevId "eui-a1b2c3d4e5f60708".
			String query="\"mutation { createLoraDevices(input:{workspace:\"\"" +
					Settings.datacake_workspace_id +
					"\"\", plan:\"\"" +
					plan +
					"\"\", planCode:\"\"" +
					Settings.datacake_plancode +
					"\"\", productKind:NEW, newProductName:\"\"" +
					productName +
					"\"\", networkServer:\"\"" +
					networkServer +
					"\"\", devices:[ { devEui:\"\"" +
					devEUI +
					"\"\", name:\"\"" +
					productName +
					"\"\", ttiDevId:\"\"" +
					"eui-" + devEUI.toLowerCase() + 
					"\"\"} ], }) { ok devices { id verboseName serialNumber product { id }}}}\"";
			
			// runQuery returns null only when starting or reading the process throws. A script
			// that prints nothing yields "", which getDeviceIDFromCreate then fails to parse,
			// returning false.
			resp=runQuery(query);
			
			if(resp==null) return false;
			
			// product_id is embedded in the next mutation, so this parse must succeed first;
			// without it the update would target a product named "null".
			if(!getDeviceIDFromCreate(resp)) return false;
				
				// Points the product at TTI using the server, application and API key from
				// Settings, with webhook authentication off and region TTN_EU. Fields for the
				// other network types are sent blank, apart from the fixed console hostname and
				// chirpstackVersion "v3".
				String query2="\"mutation { updateProduct(input:{product:\"\"" +
					product_id +
					"\"\", lorawanWebhookNeedsAuthentication: false, loraNetwork:\"\"" +
					"TTI" +
					"\"\", ttnRegion:\"\"TTN_EU\"\", ttnAppId:\"\"" +
					"" +
					"\"\", ttnProcessId:\"\"\"\", ttnSecret:\"\"" +
					"" +
					"\"\", ttnPopulateFromWebhook: true, ttiServerUrl:\"\"" +
					Settings.ttn_server +
					"\"\", ttiAppId:\"\"" +
					Settings.ttn_app +
					"\"\", ttiApiKey:\"\"" +
					Settings.ttn_api_key +
					"\"\", ttiManagedApplication:\"\"\"\", loriotAccessToken:\"\"" +
					"" +
					"\"\", heliumPopulateFromWebhook: true, heliumConsoleHostname:\"\"" +
					"console.helium.com" +
					"\"\", heliumIntegrationId:\"\"\"\", heliumDownlinkKey:\"\"" +
					"" +
					"\"\", chirpstackUrl:\"\"\"\", chirpstackVersion:\"\"" +
					"v3" +
					"\"\", chirpstackApiKey:\"\"\"\", actilityThingparkDxConfig:\"\"" +
					"" +
					"\"\", senetApiKey:\"\"\"\", melitaApiKey:\"\"" +
					"" +
					"\"\"}) { ok }}\"";
				
				resp=runQuery(query2);
					
				if(resp==null) return false;
				
				
				// Only data.updateProduct.ok is read here, which is why the CHIRPSTACK branch
				// reuses the same check.
				return checkAddTtiStuff(resp);
				
		}
		else if(networkServer.equals("CHIRPSTACK")) {
			
			// Same creation request as the TTI branch, with the server name written as a literal
			// and no ttiDevId.
			String query="\"mutation { createLoraDevices(input:{workspace:\"\"" +
					Settings.datacake_workspace_id +
					"\"\", plan:\"\"" +
					plan +
					"\"\", planCode:\"\"" +
					Settings.datacake_plancode +
					"\"\", productKind:NEW, newProductName:\"\"" +
					productName +
					"\"\", networkServer:\"\"" +
					"CHIRPSTACK" +
					"\"\", devices:[ { devEui:\"\"" +
					devEUI +
					"\"\", name:\"\"" +
					productName +
					"\"\"} ], }) { ok devices { id verboseName serialNumber product { id }}}}\"";
			
			resp=runQuery(query);
			
			if(resp==null) return false;
			
			if(!getDeviceIDFromCreate(resp)) return false;
				
				// Binds the product to CHIRPSTACK with URL and API key taken from
				// HeliumTools.endpoint and HeliumTools.token and version "v4". The TTI fields are
				// blank, so this update holds no credentials from Settings.
				String query2="\"mutation { updateProduct(input:{product:\"\"" +
					product_id +
					"\"\", lorawanWebhookNeedsAuthentication: false, loraNetwork:\"\"" +
					"CHIRPSTACK" +
					"\"\", ttnRegion:\"\"TTN_EU\"\", ttnAppId:\"\"" +
					"" +
					"\"\", ttnProcessId:\"\"\"\", ttnSecret:\"\"" +
					"" +
					"\"\", ttnPopulateFromWebhook: true, ttiServerUrl:\"\"" +
					"" +
					"\"\", ttiAppId:\"\"\"\", ttiApiKey:\"\"" +
					"" +
					"\"\", ttiManagedApplication:\"\"\"\", loriotAccessToken:\"\"" +
					"" +
					"\"\", heliumPopulateFromWebhook: true, heliumConsoleHostname:\"\"" +
					"console.helium.com" +
					"\"\", heliumIntegrationId:\"\"\"\", heliumDownlinkKey:\"\"" +
					"" +
					"\"\", chirpstackUrl:\"\"" +
					HeliumTools.endpoint + 
					"\"\", chirpstackVersion:\"\"" +
					"v4" +
					"\"\", chirpstackApiKey:\"\"" +
	        		HeliumTools.token + 
					"\"\", actilityThingparkDxConfig:\"\"" +
					"" +
					"\"\", senetApiKey:\"\"" +
					"" +
					"\"\", melitaApiKey:\"\"\"\"}) { ok }}\"";
				
				resp=runQuery(query2);
					
				if(resp==null) return false;
				
				
				return checkAddTtiStuff(resp);
				
		}
		
		// Reached only when networkServer matched neither branch; no request has been made and
		// both IDs stay null.
		return false;
	}
	
	/**
	 * Creates a managed TTI configuration and then an application that uses the configuration's
	 * ID. It returns the application check's result and neither reads nor writes the product or
	 * device IDs. If the configuration is created but the application fails, the configuration
	 * stays in place and its ID stays recorded in the file.
	 */
	public static boolean createManagedTTI()
	{	
		String resp=null;
		
		String query="\"mutation { createManagedTtiConfiguration(input:{workspace:\"\"" +
					Settings.datacake_workspace_id +
					"\"\", hostname:\"\"https://" +
					Settings.ttn_server +
					"\"\", token:\"\"" +
					Settings.ttn_api_key +
					"\"\"}) { ok, configuration{id} }}\"";
		
		resp=runQuery(query);
		
		if(resp==null) return false;
		
		// getConfigurationID returns null when ok is false, when a key is missing, or when the
		// output is not JSON; each of these ends the method with false.
		String configurationID=getConfigurationID(resp);
		
		if(configurationID!=null) {
			
			String configuration_id=configurationID;
				
			try {
				// Appends one ID per line to configIds.txt in the airConfig folder under the
				// user's home directory; append mode keeps IDs from earlier runs. If the folder is
				// missing, FileWriter throws, the error is printed, and the method goes on without
				// recording the ID.
				FileWriter fw=new FileWriter(System.getProperty("user.home") + "/airConfig/" +"configIds.txt",true);
			    BufferedWriter bw=new BufferedWriter(fw);
			    bw.write(configuration_id);
			    bw.newLine();
			    bw.close();
			} catch (Exception e) {
			    e.printStackTrace();
			}
			
			try {
				// The application request goes out one second after the configuration response; an
				// interruption only prints and does not shorten the flow.
				Thread.sleep(1000);
			} catch (InterruptedException e) { e.printStackTrace(); }
			
			// Links the new configuration ID to Settings.ttn_app inside the same workspace used
			// for the configuration.
			query="\"mutation { createManagedTtiApplication(input:{workspace:\"\"" +
					Settings.datacake_workspace_id +
					"\"\", ttiConfiguration:\"\"" +
					configurationID +
					"\"\", applicationId:\"\"" +
					Settings.ttn_app +
					"\"\"}) { ok }}\"";
			
			resp=runQuery(query);
			
			if(resp==null) return false;
			
			return checkApplicationCreation(resp);
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Deletes one managed TTI configuration by the ID that createManagedTtiConfiguration returned,
	 * the value createManagedTTI writes to configIds.txt. The file itself is left unchanged.
	 */
	public static boolean deleteConfiguration(String configuationID)
	{
		String resp=null;
		
		// The empty-string prefix turns a null ID into the text "null" rather than throwing.
		String query="\"mutation { deleteManagedTtiConfiguration(id:\"\"" + 
					""+configuationID +
					"\"\") { ok }}\"";
	
		resp=runQuery(query);
	
		if(resp==null) return false;
		if(resp==null) return false;
	
		// On unparsable output the check also prints the raw text before returning false.
		return checkConfigurationDeletion(resp);
	}
	
	/**
	 * pl_index 0 runs pl_red.py and 1 runs pl_full.py, each given the API key and product_id. Any
	 * other index starts no process, so runQuery returns null and the method returns false.
	 */
	public static boolean addPayloadDecoder(int pl_index)
	{
		String resp=null;
		
		resp=runQuery(pl_index);
	
		if(resp==null) return false;
	
		return checkPayloadCreation(resp);
	}
	
	public static boolean addPayloadDecoderWithStatus(int pl_index)
	{
		String resp=null;
		
		// Adding 10 selects the status variants: 0 becomes 10 for pl_red_st.py and 1 becomes 11
		// for pl_full_st.py, while 2 becomes 12, which has no script and returns false.
		resp=runQuery(pl_index + 10);
	
		if(resp==null) return false;
	
		return checkPayloadCreation(resp);
	}
	
	/**
	 * Adds measurement fields to the product from createDevice: two fixed ones, then one per
	 * sensor. For output sensors it optionally adds a downlink whose JavaScript encoder is
	 * assembled from string pieces chosen by the sensor's name and value type. It stops with false
	 * at the first failed sensor field or downlink. Fields and downlinks already created stay.
	 */
	public static boolean addFields(Vector<VortexSensor> senList, boolean createOutputs)
	{
		// The two fixed fields, INT "POWERSTATUS" and STRING "VERSION", never cause a false
		// return; when one fails, only the pause after it is skipped.
		if(createField(1, "VORTEX power status", "POWERSTATUS", "")) {
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {}
		}
		
		if(createField(3, "VORTEX Firmware Version", "VERSION", "")) {
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {}
		}
		
		for(int i=0; i < senList.size(); i++)
		{
			VortexSensor vs=senList.get(i);
			
			// The field type follows the MQTT name prefix. A name starting with MULTISTATE becomes
			// INT (code 1), one starting with BINARY becomes BOOL (code 2), and anything else
			// becomes FLOAT (code 0).
			int type=0;
			
			if(vs.getMqttName().startsWith("MULTISTATE"))
				type=1;
			else
			if(vs.getMqttName().startsWith("BINARY"))
				type=2;	
				
			// Example: channel "3", sensor "S1", profile "P", point "Temp" give "3 S1 P Temp"; for
			// an output the next line makes it "3 (OUT) S1 P Temp".
			String verboseName=vs.getChannelID() + " " + vs.getSensorID() + " " + vs.getProfile() + " " + vs.getPointName();
			
			if(vs.getInput_output().equals("output"))
				verboseName=vs.getChannelID() + " (OUT) " + vs.getSensorID() + " " + vs.getProfile() + " " + vs.getPointName();
			
			// The sensor's unit is translated by DeviceVectors.getUnit before it is sent as the
			// display unit override.
			if(!createField(type, verboseName, vs.getMqttName(), DeviceVectors.getUnit(vs.getUnit())))
					return false;
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {}
			
			// The outer if has no braces, so the inner block is its whole body; inputs and runs
			// with createOutputs false skip the downlink.
			if(createOutputs)
				if(vs.getInput_output().equals("output")) {
				// Per-sensor downlinks use port "7", while createVORTEXDownlinks sends its fixed
				// set on port "6".
				String port="7";
				// For channel "3", point "Temp" the downlink name is "DL3 Temp". Its verbose name
				// lacks the "(OUT)" marker, and dlFM ties the downlink to the sensor's own field.
				String dlN="DL" + vs.getChannelID()+" " + vs.getPointName();
				String dlVN=vs.getChannelID() + " " + vs.getSensorID() + " " + vs.getProfile() + " " + vs.getPointName();
				String dlFM=vs.getMqttName();
				// In Java "\\n" is a backslash followed by n, not a line break, so the whole
				// encoder is one line of text holding those pairs; new pieces must follow the same
				// form.
				String pl_enc=
						"function Encoder(measurements, port) {\\n";
				
				// Reads the current value of the sensor's field, named inside the same "&^"
				// markers used by every encoder text here.
				String read_val="    var value = measurements[&^" + vs.getMqttName() + "&^].value";
				// Same read, passed through toCelsius; it is chosen only when that function is
				// also appended.
				String read_val1="    var value = toCelsius(measurements[&^" + vs.getMqttName() + "&^].value)";
				// The four endings set the scale before rounding: as is, times 10, times 100 or
				// times 1000.
				String get1val=";\\n\\n";
				String get10val="*10;\\n\\n";
				String get100val="*100;\\n\\n";
				String get1000val="*1000;\\n\\n";
				// Math.round is applied after scaling, so every width helper receives a whole
				// number.
				String get8bytes="    var bytes = getByteArray(Math.round(value));\\n\\n";
				String get16bytes="    var bytes = get2ByteArray(Math.round(value));\\n\\n";
				String get32bytes="    var bytes = get4ByteArray(Math.round(value));\\n\\n";
				
				// Opens the returned byte array with the channel as its first byte, written by
				// Tools.toHexString. The channel ID must be decimal text, or Integer.parseInt
				// throws NumberFormatException, which nothing in addFields catches.
				String return8="    return [0x" + Tools.toHexString(Integer.parseInt(vs.getChannelID()), false) + ", ";
				String return8b="bytes[0]];\\n}\\n\\n";
				String return16b="bytes[0], bytes[1]];\\n}\\n\\n";
				String return32b="bytes[0], bytes[1], bytes[2], bytes[3]];\\n}\\n\\n";
				
				// Uses strict equality, so only the boolean true sends 0x01; false, 1 or the
				// string "true" send 0x00. This piece closes the Encoder function itself, and no
				// byte helpers are appended after it.
				String return_true="    if(value===true)\\n        " + return8
						+ "0x01];\\n    else\\n        " + return8 + "0x00];\\n\\n}";
				
				// Defaults to the plain read; the Fahrenheit branch below swaps in the converting
				// one.
				String read_field=read_val;
				String to_celsius="";
				
				// Fahrenheit values are converted to Celsius inside the encoder
				if(vs.getMqttName().contains("FAHRENHEIT"))
				{
					// Example: 212 °F becomes (212-32)*(5/9) = 100, and with a "/10" type it is
					// sent as 1000.
					read_field=read_val1;
					to_celsius=
							"function toCelsius(fahrenheit) {\\n"
							+ "    return ((fahrenheit-32)*(5/9));\\n" +
							"}\\n\\n";
				}
				
				// The three helpers pad to 2, 4 and 8 hex digits, i.e. 1, 2 and 4 bytes, most
				// significant byte first. Negative values are sent in two's complement, and the
				// scaled value must fit that width, or its upper bits are dropped.
				String get_8_bytes=
						"function getByteArray(value) {\\n" +
						"    return hexToBytes((value & 0xFF).toString(16).padStart(2,'0'));\\n" +
						"}\\n\\n";
				// Masking keeps the low 16 bits, so negatives become two's complement. Example:
				// -50 & 0xFFFF = 65486, hex "ffce", bytes [0xFF, 0xCE].
				String get_16_bytes=
						"function get2ByteArray(value) {\\n" +
						"    return hexToBytes((value & 0xFFFF).toString(16).padStart(4,'0'));\\n" +
						"}\\n\\n";
				// The unsigned shift turns a negative into its 32-bit unsigned value. Example: -1
				// becomes 4294967295, hex "ffffffff", four 0xFF bytes.
				String get_32_bytes=
						"function get4ByteArray(value) {\\n" +
						"    return hexToBytes((value >>> 0).toString(16).padStart(8,'0'));\\n" +
						"}\\n\\n";
				
				// hexToBytes turns each two-digit pair into one byte. The two blocks after it
				// define padStart and repeat only where String lacks them, so the padding helpers
				// also work on script engines without those methods.
				String hex_getBytes="function hexToBytes(hex) {\\n" +
							"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
							"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
							"    return bytes;\\n" +
							"}\\n\\n" +
							"if (!String.prototype.padStart) {\\n" +
							"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
							"    configurable: true,\\n" +
							"    writable: true,\\n" +
							"    value: function (targetLength, padString) {\\n" +
							"      targetLength = targetLength >> 0;\\n" +
							"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
							"      if (this.length > targetLength) {\\n" +
							"        return String(this);\\n" +
							"      } else {\\n" +
							"        targetLength = targetLength - this.length;\\n" +
							"        if (targetLength > padString.length) {\\n" +
							"          padString += padString.repeat(targetLength / padString.length);\\n" +
							"        }\\n" +
							"        return padString.slice(0, targetLength) + String(this);\\n" +
							"      }\\n" +
							"    },\\n" +
							"  });\\n" +
							"}\\n\\n" +
							"if (!String.prototype.repeat) {\\n" +
							"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
							"    configurable: true,\\n" +
							"    writable: true,\\n" +
							"    value: function (count) {\\n" +
							"      if (this == null) {\\n" +
							"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
							"      }\\n" +
							"      var str = '' + this;\\n" +
							"      count = +count;\\n" +
							"      if (count != count) {\\n" +
							"        count = 0;\\n" +
							"      }\\n" +
							"      if (count < 0) {\\n" +
							"        throw new RangeError('repeat count must be non-negative');\\n" +
							"      }\\n" +
							"      if (count == Infinity) {\\n" +
							"        throw new RangeError('repeat count must be less than infinity');\\n" +
							"      }\\n" +
							"      count = Math.floor(count);\\n" +
							"      if (str.length == 0 || count == 0) {\\n" +
							"        return '';\\n" +
							"      }\\n" +
							"      if (str.length * count >= 1 << 28) {\\n" +
							"        throw new RangeError(\\n" +
							"          'repeat count must not overflow maximum string size'\\n" +
							"        );\\n" +
							"      }\\n" +
							"      var rpt = '';\\n" +
							"      for (; ;) {\\n" +
							"        if ((count & 1) == 1) {\\n" +
							"          rpt += str;\\n" +
							"        }\\n" +
							"        count >>>= 1;\\n" +
							"        if (count == 0) {\\n" +
							"          break;\\n" +
							"        }\\n" +
							"        str += str;\\n" +
							"      }\\n" +
							"      return rpt;\\n" +
							"    },\\n" +
							"  });\\n" +
							"}";
				
				// Multistate values are sent unscaled in one byte after the channel. Example:
				// state 3 gives [channel, 0x03].
				if(vs.getMqttName().startsWith("MULTISTATE"))
				{
					pl_enc= pl_enc +
							read_val +
							get1val +
							get8bytes +
							return8 +
							return8b +
							get_8_bytes +
							hex_getBytes;
				}
				else if(vs.getMqttName().startsWith("BINARY"))
				{
					// Binary outputs need no scaling or byte conversion, only the true/false
					// branch.
					pl_enc= pl_enc +
							read_val +
							get1val +
							return_true;
				}
				else
				{
					// Each case appends the same sequence: read, scale, byte call, array opening,
					// array closing, optional toCelsius, width helper, then hexToBytes with its
					// fallbacks. SINT and UINT share a case because the mask writes negatives in
					// two's complement either way.
					switch (vs.getValType())
					{
						// Example: 21.5 with "UINT16/100" becomes 2150, hex "0866", and is sent as
						// [channel, 0x08, 0x66].
						case "SINT16/100":
						case "UINT16/100":
							pl_enc= pl_enc +
										read_field +
										get100val +
										get16bytes +
										return8 +
										return16b +
										to_celsius +
										get_16_bytes +
										hex_getBytes;
							break;
							
						// Example: 1234.56 with "/100" becomes 123456, hex "0001e240", and is sent
						// as [channel, 0x00, 0x01, 0xE2, 0x40].
						case "SINT32/100":
						case "UINT32/100":
							pl_enc= pl_enc +
										read_field +
										get100val +
										get32bytes +
										return8 +
										return32b +
										to_celsius +
										get_32_bytes +
										hex_getBytes;
							break;
							
						// Example: -5.0 with "SINT16/10" becomes -50 and is sent as [channel,
						// 0xFF, 0xCE].
						case "SINT16/10":
						case "UINT16/10":
							pl_enc= pl_enc +
									read_field +
									get10val +
									get16bytes +
									return8 +
									return16b +
									to_celsius +
									get_16_bytes +
									hex_getBytes;
							break;
							
						// Ten times the value in four bytes; 250.5 becomes 2505, hex "000009c9".
						case "SINT32/10":
						case "UINT32/10":
							pl_enc= pl_enc +
									read_field +
									get10val +
									get32bytes +
									return8 +
									return32b +
									to_celsius +
									get_32_bytes +
									hex_getBytes;
							break;
							
						// Example: 1.5 with "/1000" becomes 1500, hex "000005dc", in four bytes.
						case "SINT32/1000":
						case "UINT32/1000":
							pl_enc= pl_enc +
									read_field +
									get1000val +
									get32bytes +
									return8 +
									return32b +
									to_celsius +
									get_32_bytes +
									hex_getBytes;
							break;
							
						// Unscaled 16-bit: the value is still rounded, so 7.6 is sent as 8.
						case "SINT16":
						case "UINT16":
							pl_enc= pl_enc +
									read_field +
									get1val +
									get16bytes +
									return8 +
									return16b +
									to_celsius +
									get_16_bytes +
									hex_getBytes;
							break;
							
						// Unscaled 32-bit, with the same rounding and the unsigned conversion for
						// negatives.
						case "SINT32":
						case "UINT32":
							pl_enc= pl_enc +
									read_field +
									get1val +
									get32bytes +
									return8 +
									return32b +
									to_celsius +
									get_32_bytes +
									hex_getBytes;
							break;
					}
				}		
				
				// The downlink is created active on port 7 through dl_create.py; the returned text
				// is checked the same way as the fixed downlinks.
				String resp=runQuery(dlN, dlVN, dlFM, pl_enc, "true", port);				
					
					if(resp==null) return false;
						
					// Success means data.addLoraEncoder.ok is true; anything else ends the method,
					// leaving earlier fields and downlinks in place.
					if(!checkDownlinkCreation(resp)) return false;
						
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {}
					
						
				}

		}
		
		// An empty sensor list still tries the two fixed fields and returns true whether or not
		// they succeeded.
		return true;
	}

	/**
	 * Runs addFields, then gives every input sensor a BOOL status field and sets its value to
	 * "true" on the created device. That takes two requests per input, and the method returns
	 * false at the first failure.
	 */
	public static boolean addFieldsWithStatus(Vector<VortexSensor> senList, boolean createOutputs)
	{
		// Status fields are added only after all measurement fields and downlinks succeeded.
		if(addFields(senList, createOutputs)) {
			
			for(int i=0; i < senList.size(); i++)
			{
				VortexSensor vs=senList.get(i);
				
				if(vs.getInput_output().equals("input")) {
					// Example: channel "3", point "Temp" give field "STATUS3" and verbose name "3
					// Status Temp". The field name depends only on the channel, so inputs sharing
					// a channel produce the same name.
					String vn="STATUS" + vs.getChannelID();
					String verboseName=vs.getChannelID() + " Status " + vs.getPointName();
					if(!createField(2, verboseName, vn, ""))
						return false;
					
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {}
					
					// Uses device_id from createDevice, not product_id, because the value is set
					// on the device; the value is sent as the quoted text "true".
					String query2="\"mutation { setValue(input:{deviceId:\"\"" +
							device_id +
							"\"\", fieldName:\"\"" +
							vn +
							"\"\", value:\"\"" +
							"true" +
							"\"\" }) { ok }}\"";
	
					String resp=runQuery(query2);
					
					if(resp==null) return false;
					
					if(!checkSetValue(resp)) return false;
					
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {}
						
				}
			}	
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Adds twelve configuration fields to the product from createDevice, one request each, with
	 * default values. Two of the defaults come from the given MOR_VORTEX object, and the method
	 * stops with false at the first failed request.
	 */
	public static boolean createVORTEXFields(MOR_VORTEX vtx)
	{
		// The five arrays are parallel: each index describes one field, so an entry added to one
		// must be added to the others at the same position.
		String [] verboseNames={"VTX Send Frequency",
				"VTX Voltage",
				"VTX Power Factor",
				"VTX HeartBeat",
				"VTX Send Hysteresis minus",
				"VTX Send Hysteresis plus",
				"VTX Meter ID",
				"VTX Meter Offset subtract",
				"VTX Meter Offset Value",
				"VTX EnOcean HeartBeat",
				"VTX Max Packet Size",
				"VTX Link-Check Message Count"
				};
				
		// These names are the keys that the encoders in createVORTEXDownlinks read from
		// configurationValues, so the two lists must use identical spelling.
		String [] vNames={"VTX_SENDFREQ",
				"VTX_VOLTAGE",
				"VTX_POWERFACTOR",
				"VTX_HEARTBEAT",
				"VTX_SENDHYSTERESIS1",
				"VTX_SENDHYSTERESIS2",
				"VTX_METERID",
				"VTX_METEROFFSETSUB",
				"VTX_METEROFFSETVALUE",
				"VTX_ENOHEARTBEAT",
				"VTX_MAXSIZE",
				"VTX_LINKCHECK"};
		
		// Written unquoted into the mutation, so each entry must be a valid field-type literal
		// such as NUMBER or BOOL.
		String [] fieldType={"NUMBER",
				"NUMBER",
				"NUMBER",
				"NUMBER",
				"NUMBER",
				"NUMBER",
				"NUMBER",
				"BOOL",
				"NUMBER",
				"NUMBER",
				"NUMBER",
				"NUMBER"};
		
		String [] defStrings={"min",
				"V",
				"",
				"min",
				"",
				"",
				"",
				"",
				"kw/h",
				"hr",
				"",
				"",
				"",
				"",
				""
				};
		
		// Index 0 takes vtx.getSendFreqInMin() and index 9 takes vtx.getEnoHBInHr(); every other
		// default is a constant.
		Float [] defNUMs={vtx.getSendFreqInMin(),
				120F,
				1F,
				720F,
				0.5F,
				0.5F,
				1f,
				0f,
				0f,
				vtx.getEnoHBInHr(),
				24f,
				40f};
		
		// The loop runs verboseNames.length times, which is twelve, so every other array needs at
		// least twelve entries or an ArrayIndexOutOfBoundsException is thrown.
		for(int i=0; i<verboseNames.length; i++)
		{
			String ft=fieldType[i];
			String vn=verboseNames[i];
			String fn=vNames[i];
			String un=defStrings[i];
			float num=defNUMs[i];
			// The float prints in Java's form, so 120F is sent as 120.0 and 0.5F as 0.5.
			// defaultValueBool is false for every field, including the BOOL one at index 7, and
			// each field's description repeats its field name.
			String query2="\"mutation { createConfigurationField(input: { product:\"\"" +
					product_id +
					"\"\", fieldType:" +
					ft +
					", verboseFieldName:\"\"" +
					vn +
					"\"\", fieldName:\"\"" +
					fn +
					"\"\", description:\"\"" +
					fn +
					"\"\", unit:\"\"" +
					un +
					"\"\", defaultValueString:\"\"" +
					"" +
					"\"\", defaultValueBool:" +
					false +
					", defaultValueNumber:" +
					num +
					"}) { ok }}\"";
	
			String resp=runQuery(query2);
			
			if(resp==null) return false;
			
			if(!checkConfigFieldCreation(resp)) return false;
			
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {}
			
		
		}
		
		return true;
	}
	
	
	//Type: 0-Float, 1-Int, 2-Bool, 3-String, 4-Counter, 5-Geo
    private static boolean createField(int type, String verboseName, String fieldName, String unit)
	{
		// A type code outside 0 to 5 keeps this FLOAT default.
		String fieldType="FLOAT";
		
		switch (type) {
			case 0:
				fieldType="FLOAT";
				break;
			case 1:
				fieldType="INT";
				break;
			case 2:
				fieldType="BOOL";
				break;
			case 3:
				fieldType="STRING";
				break;
			case 4:
				fieldType="COUNTER";
				break;
			case 5:
				fieldType="GEO";
				break;
		}
		
		// Adds the field to product_id. An empty unit is still sent, as an empty
		// displayUnitOverride.
		String query="\"mutation { addProductMeasurementField( productId:\"\"" +
						product_id +
						"\"\", fieldType:" +
						fieldType +
						", verboseFieldName:\"\"" +
						verboseName +
						"\"\", fieldName:\"\"" +
						fieldName +
						"\"\", displayUnitOverride:\"\"" +
						unit +
						"\"\") { ok }}\"";
		
		String resp=runQuery(query);
		
		// A null result means the process could not run; any text goes to the ok check.
		if(resp!=null) {
			
			return checkFieldCreation(resp);
			
		}
		
		return false;
	}
	
	/**
	 * Creates sixteen downlinks on port 6 for the product from createDevice, each with a
	 * JavaScript encoder. They are built from five parallel arrays and sent one at a time through
	 * dl_create.py. The method stops with false at the first failure.
	 */
	public static boolean createVORTEXDownlinks()
	{
		// The loop is bounded by names.length, so desc, vnames, trigs and enc need an entry at
		// each of the sixteen indexes, in the same order.
		String [] names={"Reboot", "RequestUpdate", "SendFrequency", "Voltage", "PowerFactor", "SendEnOceanLearn",
				"ResetMeter", "ReplaceSensor", "VortexHeartBeat", "SendHysteresis",
				"AddNewSensor", "DeleteSensor", "SendOffsetToMeter", "EnOceanHeartBeat",
				"MaxPacketSize", "LinkCheckCount"
		};
		
		String [] desc={"Reboot VORTEX", "Request all full update of all Sensors", "Adjust Send Frequency in sec", "Set Voltage for meter", "Set Power Factor for meter",
				"Send Learn Telegram to EnOcean device", "Reset Power Meter", "Replace EnOcean Sensor", "Vortex HeartBeat to MorgenONE in minutes",
				"Hysteresis for field update", "Add new EnOcean sensor", "Delete EnOcean Sensor", "Send offset to meter", "EnOcean Sensor HeartBeat check in hours",
				"Max LoRaWAN packet size", "Amount of messages before Link-Check is initiated"
		};
		
		// Lists, for each downlink, the configuration fields its encoder uses, between "&^"
		// markers. SendHysteresis lists two; entries holding only the markers name none.
		String [] vnames={"&^&^", "&^&^", "VTX_SENDFREQ", "VTX_VOLTAGE", "VTX_POWERFACTOR",
				"&^&^", "&^&^", "&^&^", "VTX_HEARTBEAT",
				"VTX_SENDHYSTERESIS1&^,&^VTX_SENDHYSTERESIS2", "&^&^", "&^&^", "VTX_METEROFFSETVALUE",
			    "VTX_ENOHEARTBEAT", "VTX_MAXSIZE", "VTX_LINKCHECK"};
		
		// "true" appears exactly where vnames names a field and "false" where it names none; the
		// value is passed to dl_create.py as its isActive argument.
		String [] trigs={"false", "false", "true", "true", "true",
				"false", "false", "false", "true",
				"true", "false", "false", "true",
				"true", "true", "true"};
		
		// Each encoder returns a byte array whose first byte is fixed for that downlink. The
		// field-driven ones read configurationValues, and the rest send arrays written into the
		// text, ignoring measurements. These helpers do not mask, and only scaled values are
		// rounded. Values must therefore be whole numbers from zero up to the helper's width for
		// toString(16) and padStart to give the right bytes.
		String [] enc={"function Encoder(measurements, port) {\\n" +
					"   return [0x01, 0x02];\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"   return [0x01, 0x05];\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"  var bytes = get4ByteArray(configurationValues[&^VTX_SENDFREQ&^]);\\n" +
					"    \\n" +
					"    return [0x02, bytes[1], bytes[2], bytes[3]];\\n" +
					"}\\n" +
					"\\n" +
					"function get4ByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(8,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"    \\n" +
					"    var field = Math.round((configurationValues[&^VTX_VOLTAGE&^]) * 10);\\n" +
					"\\n" +
					"    var bytes = get2ByteArray(field);\\n" +
					"    \\n" +
					"    return [0x05, bytes[0], bytes[1]];\\n" +
					"}\\n" +
					"\\n" +
					"function get2ByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(4,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"    \\n" +
					"    var field = Math.round((configurationValues[&^VTX_POWERFACTOR&^]) * 10);\\n" +
					"\\n" +
					"    var bytes = get2ByteArray(field);\\n" +
					"    \\n" +
					"    return [0x06, bytes[1]];\\n" +
					"}\\n" +
					"\\n" +
					"function get2ByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(4,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"    var channelID = 1;\\n" +
					"    var count = 1;\\n" +
					"\\n" +
					"    var bytes1 = getByteArray(channelID);\\n" +
					"    var bytes2 = getByteArray(count);\\n" +
					"    \\n" +
					"    return [0x0A, bytes1[0], bytes2[0]];\\n" +
					"}\\n" +
					"\\n" +
					"function getByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(2,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"    var meterID = 0;\\n" +
					"\\n" +
					"    var bytes = getByteArray(meterID);\\n" +
					"    \\n" +
					"    return [0x0B, bytes[0]];\\n" +
					"}\\n" +
					"\\n" +
					"function getByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(2,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"    var originalID = [0x01, 0x02, 0x03, 0x04];\\n" +
					"    var replacedID = [0x01, 0x02, 0x03, 0x04];\\n" +
					"\\n" +
					"    return [0x0C, originalID[0], originalID[1], originalID[2], originalID[3], replacedID[0], replacedID[1], replacedID[2],  replacedID[3]];\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"  var bytes = get4ByteArray(configurationValues[&^VTX_HEARTBEAT&^]);\\n" +
					"    \\n" +
					"  return [0x0D, bytes[1], bytes[2], bytes[3]];\\n" +
					"}\\n" +
					"\\n" +
					"function get4ByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(8,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"    \\n" +
					"    var hyst1 = Math.round((configurationValues[&^VTX_SENDHYSTERESIS1&^]) * 10);\\n" +
					"    var hyst2 = Math.round((configurationValues[&^VTX_SENDHYSTERESIS2&^]) * 10);\\n" +
					"\\n" +
					"    var bytes1 = getByteArray(hyst1);\\n" +
					"    var bytes2 = getByteArray(hyst2);\\n" +
					"    \\n" +
					"    return [0x0E, bytes1[0], bytes2[0]];\\n" +
					"}\\n" +
					"\\n" +
					"function getByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(2,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"    var sensorID = [0x01, 0x02, 0x03, 0x04];\\n" +
					"    var profile = [0xA5, 0x04, 0x01];\\n" +
					"    var inoutadr = [0x00];\\n" +
					"\\n" +
					"    return [0x0F, sensorID[0], sensorID[1], sensorID[2], sensorID[3], profile[0], profile[1], profile[2], inoutadr[0]];\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"    var sensorID = [0x01, 0x02, 0x03, 0x04];\\n" +
					"\\n" +
					"    return [0x10, sensorID[0], sensorID[1], sensorID[2], sensorID[3]];\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"  var meterID = getByteArray(configurationValues[&^VTX_METERID&^]);\\n" +
					"  var subtract = configurationValues[&^VTX_METEROFFSETSUB&^];\\n" +
					"  var value = get4ByteArray(Math.round(configurationValues[&^VTX_METEROFFSETVALUE&^]*100));\\n" +
					"\\n" +
					"  if(subtract===true)\\n" +
					"  {\\n" +
					"    return [0x12, meterID[0], value[0], value[1], value[2], value[3]];\\n" +
					"  }\\n" +
					"  else\\n" +
					"  {\\n" +
					"    return [0x11, meterID[0], value[0], value[1], value[2], value[3]];\\n" +
					"  }\\n" +
					"}\\n" +
					"\\n" +
					"function getByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(2,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function get4ByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(8,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"  var bytes = getByteArray(configurationValues[&^VTX_ENOHEARTBEAT&^]);\\n" +
					"    \\n" +
					"  return [0x13, bytes[0]];\\n" +
					"}\\n" +
					"\\n" +
					"function getByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(2,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"  var bytes = getByteArray(configurationValues[&^VTX_MAXSIZE&^]);\\n" +
					"    \\n" +
					"  return [0x14, bytes[0]];\\n" +
					"}\\n" +
					"\\n" +
					"function getByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(2,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}",
				"function Encoder(measurements, port) {\\n" +
					"\\n" +
					"  var bytes = getByteArray(configurationValues[&^VTX_LINKCHECK&^]);\\n" +
					"    \\n" +
					"  return [0x15, bytes[0]];\\n" +
					"}\\n" +
					"\\n" +
					"function getByteArray(value) {\\n" +
					"    return hexToBytes(value.toString(16).padStart(2,'0'));\\n" +
					"}\\n" +
					"\\n" +
					"function hexToBytes(hex) {\\n" +
					"    for (var bytes = [], c = 0; c < hex.length; c += 2)\\n" +
					"        bytes.push(parseInt(hex.substr(c, 2), 16));\\n" +
					"    return bytes;\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.padStart) {\\n" +
					"  Object.defineProperty(String.prototype, 'padStart', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (targetLength, padString) {\\n" +
					"      targetLength = targetLength >> 0;\\n" +
					"      padString = String(typeof padString !== 'undefined' ? padString : ' ');\\n" +
					"      if (this.length > targetLength) {\\n" +
					"        return String(this);\\n" +
					"      } else {\\n" +
					"        targetLength = targetLength - this.length;\\n" +
					"        if (targetLength > padString.length) {\\n" +
					"          padString += padString.repeat(targetLength / padString.length);\\n" +
					"        }\\n" +
					"        return padString.slice(0, targetLength) + String(this);\\n" +
					"      }\\n" +
					"    },\\n" +
					"  });\\n" +
					"}\\n" +
					"\\n" +
					"if (!String.prototype.repeat) {\\n" +
					"  Object.defineProperty(String.prototype, 'repeat', {\\n" +
					"    configurable: true,\\n" +
					"    writable: true,\\n" +
					"    value: function (count) {\\n" +
					"      if (this == null) {\\n" +
					"        throw new TypeError(&^can't convert &^ + this + ' to object');\\n" +
					"      }\\n" +
					"      var str = '' + this;\\n" +
					"      count = +count;\\n" +
					"      if (count != count) {\\n" +
					"        count = 0;\\n" +
					"      }\\n" +
					"      if (count < 0) {\\n" +
					"        throw new RangeError('repeat count must be non-negative');\\n" +
					"      }\\n" +
					"      if (count == Infinity) {\\n" +
					"        throw new RangeError('repeat count must be less than infinity');\\n" +
					"      }\\n" +
					"      count = Math.floor(count);\\n" +
					"      if (str.length == 0 || count == 0) {\\n" +
					"        return '';\\n" +
					"      }\\n" +
					"      if (str.length * count >= 1 << 28) {\\n" +
					"        throw new RangeError(\\n" +
					"          'repeat count must not overflow maximum string size'\\n" +
					"        );\\n" +
					"      }\\n" +
					"      var rpt = '';\\n" +
					"      for (; ;) {\\n" +
					"        if ((count & 1) == 1) {\\n" +
					"          rpt += str;\\n" +
					"        }\\n" +
					"        count >>>= 1;\\n" +
					"        if (count == 0) {\\n" +
					"          break;\\n" +
					"        }\\n" +
					"        str += str;\\n" +
					"      }\\n" +
					"      return rpt;\\n" +
					"    },\\n" +
					"  });\\n" +
					"}"
		};
		
		// Port 6 is used for every downlink in this set.
		String port="6";
		String resp=null;
		
		// Worked with the createVORTEXFields defaults: Voltage 120 becomes 1200, hex "04b0", sent
		// as [0x05, 0x04, 0xB0]. PowerFactor 1 becomes 10, hex "000a", and only bytes[1] is sent:
		// [0x06, 0x0A]. Hysteresis 0.5 and 0.5 each become 5: [0x0E, 0x05, 0x05].
		for(int i=0; i<names.length; i++)
		{
			String n=names[i];
			String d=desc[i];
			String f=vnames[i];
			// More defaults: HeartBeat 720 gives four bytes [0, 0, 0x02, 0xD0], and the encoder
			// sends bytes 1 to 3 as [0x0D, 0x00, 0x02, 0xD0]. MaxSize 24 gives [0x14, 0x18] and
			// LinkCheck 40 gives [0x15, 0x28]. A meter offset of 12.34 becomes 1234, [0x00, 0x00,
			// 0x04, 0xD2], led by 0x12 when VTX_METEROFFSETSUB is true and 0x11 otherwise.
			String e=enc[i];
			String t=trigs[i];
			
			// This overload adds product_id as the script's second argument, after the key.
			resp=runQuery(n, d, f, e, t, port);
			
			if(resp==null) return false;
				
			// The first failed downlink ends the method; downlinks created before it remain on the
			// product.
			if(!checkDownlinkCreation(resp)) return false;
			
			try {
				Thread.sleep(250);
			} catch (InterruptedException e1) {}
		}
		
		
		return true;
	}
	
    /**
     * Runs query.py with the key and the mutation text, and returns everything it printed as one
     * string. The result is null only if starting or reading the process throws, for example when
     * the interpreter cannot be found.
     */
    private static String runQuery(String query)
    {
    	String retString = null;
    	
    	try {
    		
    		// The key is "Token " plus the API key, wrapped in quote characters, and is passed as
    		// the script's first argument.
    		String key="\"Token " + Settings.datacake_api_key + "\"";
    		
    		// The script is a relative path (and so is the interpreter on Windows). The program must
    		// therefore run with a working directory that holds query.py (and the Python folder).
    		ProcessBuilder builder = new ProcessBuilder(
            		PYTHON,
         	        "query.py",
         	        key,
         	        query);
    		
            // Error output is merged into the same stream, so script errors arrive as the result
            // text. The JSON checks then fail, and several print that text.
            builder.redirectErrorStream(true);
            Process p = builder.start();
            
            InputStream processstreamOutput = p.getInputStream();

            InputStreamReader osr = new InputStreamReader(processstreamOutput);
            BufferedReader br = new BufferedReader(osr);

            String line;

            String iln="";
            
            // Reading ends when the script closes its output. The exit code is never read, so
            // success is judged only from the printed text.
            while ((line = br.readLine()) != null) {
                // Lines are joined with no separator, so JSON printed over several lines parses as
                // one text, but a line break inside a JSON string value is lost.
                iln= iln + line;
            }   

            retString=iln;
            
        } catch (Exception e){
            e.printStackTrace();
        }
    	
		return retString;
    }
    
    /**
     * Chooses a decoder script by id: 0 pl_red.py, 1 pl_full.py, 10 pl_red_st.py, 11
     * pl_full_st.py. Each script gets the key and product_id.
     */
    private static String runQuery(int pl_dec_id)
    {
    	String retString = null;
    	
    	try {
    		
    		String key="\"Token " + Settings.datacake_api_key + "\"";
    		
    		ProcessBuilder builder = null;
    		
    		switch (pl_dec_id) {
			case 0:
				builder = new ProcessBuilder(
	            		PYTHON,
	         	        "pl_red.py",
	         	        key,
	         	        product_id);
	    		
				break;
			case 1: 
	    		builder = new ProcessBuilder(
	            		PYTHON,
	         	        "pl_full.py",
	         	        key,
	         	        product_id);
				break;
			case 10:
				builder = new ProcessBuilder(
	            		PYTHON,
	         	        "pl_red_st.py",
	         	        key,
	         	        product_id);
				break;
			case 11: 
				builder = new ProcessBuilder(
	            		PYTHON,
	         	        "pl_full_st.py",
	         	        key,
	         	        product_id);
				break;
			}
            // Any other id leaves builder null, so no process starts and null is returned.
            if(builder != null) {
            builder.redirectErrorStream(true);
            Process p = builder.start();
            
            InputStream processstreamOutput = p.getInputStream();

            InputStreamReader osr = new InputStreamReader(processstreamOutput);
            BufferedReader br = new BufferedReader(osr);

            String line;

            String iln="";
            
            while ((line = br.readLine()) != null) {
                iln= iln + line;
            }   

            retString=iln;
            }
            
        } catch (Exception e){
            e.printStackTrace();
        }
    	
		return retString;
    }
    
    /**
     * Passes, in order: key, product_id, downlink name, verbose name, field name, encoder text,
     * active flag and port. dl_create.py reads them by position, so this order must be kept.
     */
    private static String runQuery(String dlN, String dlVN, String dlFM, String enc, String isActive, String port)
    {
    	String retString = null;
    	
    	try {
    		
    		String key="\"Token " + Settings.datacake_api_key + "\"";
    		
    		// A null product_id or argument makes start throw NullPointerException; it is caught,
    		// printed, and null is returned.
    		ProcessBuilder builder = new ProcessBuilder(
            		PYTHON,
         	        "dl_create.py",
         	        key,
         	        product_id,
         	        dlN,
         	        dlVN,
         	        dlFM,
         	        enc,
         	        isActive,
         	        port);
    		
            builder.redirectErrorStream(true);
            Process p = builder.start();
            
            InputStream processstreamOutput = p.getInputStream();

            InputStreamReader osr = new InputStreamReader(processstreamOutput);
            BufferedReader br = new BufferedReader(osr);

            String line;

            String iln="";
            
            while ((line = br.readLine()) != null) {
                iln= iln + line;
            }   

            retString=iln;
            
        } catch (Exception e){
            e.printStackTrace();
        }
    	
		return retString;
    }
    
    /**
     * Expects data.createLoraDevices with ok true and a devices array. It reads only the first
     * device, which matches createDevice sending one, and sets device_id and product_id from it.
     */
    private static boolean getDeviceIDFromCreate(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject createLoraDevices=data.getJSONObject("createLoraDevices");
			
			// When ok is false both IDs keep the null set by createDevice.
			if(!createLoraDevices.getBoolean("ok")) return false;
			
			JSONArray devices=createLoraDevices.getJSONArray("devices");
			
			JSONObject dev=devices.getJSONObject(0);
							
			// device_id is stored before the product is read, so a failure at the product step
			// leaves device_id set and product_id null.
			device_id=dev.getString("id");
			
			JSONObject product=dev.getJSONObject("product");
			
			product_id=product.getString("id");
			
        } catch(Exception e) {
        	e.printStackTrace();
        	product_id=null;
        	return false;
        }
		
		return true;
	}
	
    /**
     * Returns data.createManagedTtiConfiguration.configuration.id when ok is true. It returns null
     * when ok is false, when a key is missing, or when the output is not JSON.
     */
    private static String getConfigurationID(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject createManagedTtiConfiguration=data.getJSONObject("createManagedTtiConfiguration");
			
			if(!createManagedTtiConfiguration.getBoolean("ok")) return null;
						
			JSONObject configuration=createManagedTtiConfiguration.getJSONObject("configuration");
			
			return configuration.getString("id");
							
			
        } catch(Exception e) {
        	e.printStackTrace();
        	return null;
        }
	}
	
    /**
     * Every check method below follows one pattern: parse the output, read data.<mutation>.ok, and
     * return false on false. A missing key, a wrong type or non-JSON text throws inside the try,
     * and the catch returns false.
     */
    private static boolean checkAddTtiStuff(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject updateProduct=data.getJSONObject("updateProduct");
			
			if(!updateProduct.getBoolean("ok")) return false;
			
		} catch(Exception e) {
        	e.printStackTrace();
        	return false;
        }
		
		return true;
	}
	
	/**
	 * Reads data.createManagedTtiApplication.ok for the second request in createManagedTTI.
	 */
	private static boolean checkApplicationCreation(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject createManagedTtiApplication=data.getJSONObject("createManagedTtiApplication");
			
			if(!createManagedTtiApplication.getBoolean("ok")) return false;
			
		} catch(Exception e) {
			e.printStackTrace();
        	return false;
        }
		
		return true;
	}
	
	/**
	 * Reads data.deleteManagedTtiConfiguration.ok.
	 */
	private static boolean checkConfigurationDeletion(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject deleteManagedTtiConfiguration=data.getJSONObject("deleteManagedTtiConfiguration");
			
			if(!deleteManagedTtiConfiguration.getBoolean("ok")) return false;
			
		} catch(Exception e) {
			// Printing the raw output shows what the script returned, such as its error text,
			// since that arrives in the same string.
			System.out.println(json);
			e.printStackTrace();
        	return false;
        }
		
		return true;
	}
	
	/**
	 * Reads data.addProductMeasurementField.ok for each field added by createField.
	 */
	private static boolean checkFieldCreation(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject addFieldCreation=data.getJSONObject("addProductMeasurementField");
			
			if(!addFieldCreation.getBoolean("ok")) return false;
			
		} catch(Exception e) {
        	e.printStackTrace();
        	return false;
        }
		
		return true;
	}
	
	/**
	 * Reads data.createConfigurationField.ok for each field in createVORTEXFields.
	 */
	private static boolean checkConfigFieldCreation(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject createConfigurationField=data.getJSONObject("createConfigurationField");
			
			if(!createConfigurationField.getBoolean("ok")) return false;
			
		} catch(Exception e) {
			System.out.println(json);
			e.printStackTrace();
        	return false;
        }
		
		return true;
	}
	
	/**
	 * Reads data.setValue.ok for the status values set in addFieldsWithStatus.
	 */
	private static boolean checkSetValue(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject setValue=data.getJSONObject("setValue");
			
			if(!setValue.getBoolean("ok")) return false;
			
		} catch(Exception e) {
			System.out.println(json);
			e.printStackTrace();
        	return false;
        }
		
		return true;
	}
	
	/**
	 * Reads data.addLoraEncoder.ok, the response shape dl_create.py's output must have for both
	 * downlink paths.
	 */
	private static boolean checkDownlinkCreation(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject addLoraEncoder=data.getJSONObject("addLoraEncoder");
			
			if(!addLoraEncoder.getBoolean("ok")) return false;
			
		} catch(Exception e) {
			System.out.println(json);
			e.printStackTrace();
        	return false;
        }
		
		return true;
	}
	
	/**
	 * Reads data.updateProduct.ok, so the pl_*.py scripts must print an updateProduct response for
	 * a decoder to count as added.
	 */
	private static boolean checkPayloadCreation(String json)
	{
		try {
        	
			JSONObject obj = new JSONObject(json);
        	
			JSONObject data = obj.getJSONObject("data");
			
			JSONObject updateProduct=data.getJSONObject("updateProduct");
			
			if(!updateProduct.getBoolean("ok")) return false;
			
		} catch(Exception e) {
			System.out.println(json);
			e.printStackTrace();
        	return false;
        }
		
		return true;
	}
}
