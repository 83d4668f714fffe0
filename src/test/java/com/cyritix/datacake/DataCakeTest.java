/*
 * Drives the DataCake settings dialog and the add-device dialog through the running application,
 * then checks what arrived in the state of the DataCakeStandIn server. The tests share static
 * application state: start saves the Settings and HeliumTools fields that the tests overwrite, and
 * stop writes them back and clears the shown device. Every test that creates a product calls
 * useDataCake first, so that the dialog and the scripts read this test's key, workspace and
 * network settings. The settings test then reads those settings back from files.
 */
package com.cyritix.datacake;

import static org.junit.jupiter.api.Assertions.*;

import com.cyritix.helium.HeliumTools;
import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Settings;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.simpleframework.xml.core.Persister;

import standin.datacake.DataCakeStandIn;

/**
 * DataCake settings (main window > LoRaWAN > DataCake settings) and the VORTEX pane's "morgenone" job:
 * AddDeviceDialog → DeviceCreatorThread → DataCakeTools → the Python scripts → the DataCake stand-in,
 * which the scripts reach through DATACAKE_URL (set for the tests in the pom).
 */
class DataCakeTest
{
	/**
	 * The same key and workspace go to the server object and into Settings through useDataCake and
	 * the settings test, so both sides hold matching values.
	 */
	private static final String KEY = "dckey-0123456789", WORKSPACE = "ws-0123456789";
	private static DataCakeStandIn standIn;
	/**
	 * The eight values are stored in the order start lists them, and stop writes them back by
	 * index 0 to 7, so both places must keep that order.
	 */
	private static String[] saved;
	private static boolean savedEncrypted;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
		// DATACAKE_URL must be set in the environment. Its host and port give the server's
		// address, so the scripts and the server meet on the same socket; a URL without a port
		// yields getPort -1.
		URI url = URI.create(System.getenv("DATACAKE_URL"));
		standIn = new DataCakeStandIn(url.getHost(), url.getPort(), KEY, WORKSPACE);
		saved = new String[] { Settings.datacake_api_key, Settings.datacake_workspace_id, Settings.datacake_plancode,
				Settings.ttn_server, Settings.ttn_app, Settings.ttn_api_key, HeliumTools.endpoint, HeliumTools.token };
		// The encryption flag is a boolean, so it is saved apart from the string array.
		savedEncrypted = Settings.dc_save_enc;
	}

	@AfterAll
	static void stop() throws Exception
	{
		standIn.stop();
		// The device is cleared on the event thread, where openAddDialog set it, so the next test
		// class finds no device shown.
		Dialogs.onEdt(() -> AirConfig.setDevice(null, false));
		Settings.datacake_api_key = saved[0];
		Settings.datacake_workspace_id = saved[1];
		Settings.datacake_plancode = saved[2];
		Settings.ttn_server = saved[3];
		Settings.ttn_app = saved[4];
		Settings.ttn_api_key = saved[5];
		HeliumTools.endpoint = saved[6];
		HeliumTools.token = saved[7];
		Settings.dc_save_enc = savedEncrypted;
	}

	@Test
	void settingsSavedAndLoadedPlainAndEncrypted() throws Exception
	{
		// Each pass saves the three fields to a file and loads them back: first as plain text,
		// then encrypted.
		for (boolean encrypted : new boolean[] { false, true })
		{
			// Both files sit in the user's home directory. The encrypted one is reused after the
			// loop for the wrong-password check.
			File file = new File(System.getProperty("user.home"), encrypted ? "enc.datacake" : "plain.datacake");
			DataCakeSettings dialog = openSettings();
			Dialogs.onEdt(() -> {
				List<JTextField> fields = Dialogs.find(dialog, JTextField.class);
				fields.get(0).setText(KEY);
				fields.get(1).setText(WORKSPACE);
				fields.get(2).setText("PC-1");
				// The first check box selects encrypted saving; the fields are filled in the order
				// key, workspace, plan code.
				Dialogs.find(dialog, JCheckBox.class).get(0).setSelected(encrypted);
			});
			// The dialog that follows the file chooser is only answered with a password in the
			// encrypted pass.
			Dialog password = Dialogs.choose(Dialogs.click(dialog, "save"), file);
			if (encrypted)
				Dialogs.password(password, "pw");
			assertTrue(TestApp.waitFor(5000, () -> !dialog.isShowing()));
			// Only the plain file holds "API_KEY=" and the key as readable text. The assertion
			// expects it exactly when encrypted is false.
			assertEquals(!encrypted, new String(Files.readAllBytes(file.toPath())).contains("API_KEY=" + KEY));

			// Clearing the three settings before loading proves that the values asserted below
			// come from the file.
			Settings.datacake_api_key = Settings.datacake_workspace_id = Settings.datacake_plancode = null;
			DataCakeSettings loader = openSettings();
			Dialogs.password(Dialogs.choose(Dialogs.click(loader, "load"), file), "pw");
			// The dialog closes only on a successful load, so waiting for it to hide also checks
			// that the load worked.
			assertTrue(TestApp.waitFor(5000, () -> !loader.isShowing()), "a successful load closes the dialog");
			assertEquals(KEY, Settings.datacake_api_key);
			assertEquals(WORKSPACE, Settings.datacake_workspace_id);
			assertEquals("PC-1", Settings.datacake_plancode);
		}

		// The entry names of an encrypted file depend on the password: another password finds none
		// and leaves the key as it was.
		DataCakeSettings loader = openSettings();
		// The encrypted file from the second pass is loaded with another password.
		Dialogs.password(Dialogs.choose(Dialogs.click(loader, "load"), new File(System.getProperty("user.home"), "enc.datacake")), "wrong");
		Dialogs.answer(AirConfig.getLanguage().getProperty("DataCakeSettings.PasswordError.Title"), JOptionPane.OK_OPTION);
		// The key still equals KEY from the last pass, so the failed load changed nothing.
		assertEquals(KEY, Settings.datacake_api_key);
		Dialogs.click(loader, "close");
	}

	@Test
	void morgenOneCreatesDeviceProductFieldsDecoderAndDownlinksOnTTI() throws Exception
	{
		// Settings are filled before the dialog opens, since openAddDialog already asserts the
		// network server the dialog chose.
		useDataCake();
		// Gateway 0 makes the dialog pick TTI; heartbeat 0 is checked in the next test against 24.
		AddDeviceDialog dialog = openAddDialog(vortex("0011223344556677", 0, 0));
		Dialogs.onEdt(() -> {
			// Plan index 3 is asserted below to go out as "standard", and decoder index 1 to be
			// the full decoder that contains TYPE_OF.
			dialog.cb_plan.setSelectedIndex(3);
			dialog.cb_Decoder.setSelectedIndex(1);
		});
		Dialogs.click(dialog, "add");
		Dialogs.answer(AddDeviceDialog.language.getProperty("AddDeviceDialog.CreateOK.Title"), JOptionPane.OK_OPTION);
		assertTrue(TestApp.waitFor(5000, () -> !dialog.isShowing()));

		// Products are found by name, which is the device's Description: "VORTEX " followed by the
		// Dev EUI.
		JSONObject product = find("products", "name", "VORTEX 0011223344556677");
		assertEquals("standard", product.getString("plan"), "the plan's text goes out lower-cased");
		assertEquals("PC-1", product.getString("planCode"));
		assertEquals("TTI", product.getJSONObject("network").getString("loraNetwork"));
		assertEquals("vortex-app", product.getJSONObject("network").getString("ttiAppId"));
		assertTrue(product.getString("decoder").contains("TYPE_OF"), "the full decoder");
		// keySet is compared as a set, so the order of the fields does not matter.
		assertEquals(set("POWERSTATUS", "VERSION", "DEGREES_CELSIUS1", "BINARY2", "BINARY3", "BINARY4"),
				product.getJSONObject("measurementFields").keySet());
		// With configuration fields and downlinks left on, 12 configuration fields and 18 encoders
		// are created. Each encoder lists the fields it writes; "DL3 Rocker1" writes only BINARY3.
		assertEquals(12, product.getJSONObject("configurationFields").length());
		assertEquals(18, product.getJSONObject("encoders").length());
		assertEquals("[\"BINARY3\"]", product.getJSONObject("encoders").getJSONObject("DL3 Rocker1").getJSONArray("fieldNames").toString());
	}

	@Test
	void morgenOneOnChirpStackWithEnOceanHeartbeatSetsTheStatusFields() throws Exception
	{
		useDataCake();
		// Gateway 1 makes the dialog choose CHIRPSTACK, and heartbeat 24 is what adds the STATUS
		// fields checked below.
		AddDeviceDialog dialog = openAddDialog(vortex("8899AABBCCDDEEFF", 1, 24));
		Dialogs.onEdt(() -> {
			// Both boxes are cleared, so the product must end with 0 configuration fields and 0
			// encoders.
			dialog.cb_ConfigFields.setSelected(false);
			dialog.cb_Downlinks.setSelected(false);
		});
		Dialogs.click(dialog, "add");
		Dialogs.answer(AddDeviceDialog.language.getProperty("AddDeviceDialog.CreateOK.Title"), JOptionPane.OK_OPTION);

		JSONObject product = find("products", "name", "VORTEX 8899AABBCCDDEEFF");
		assertEquals("morgen-technology", product.getString("plan"));
		// The ChirpStack URL is HeliumTools.endpoint as set by useDataCake.
		assertEquals(HeliumTools.endpoint, product.getJSONObject("network").getString("chirpstackUrl"));
		assertTrue(product.getString("decoder").contains("\"STATUS\" +") && !product.getString("decoder").contains("TYPE_OF"),
				"the reduced decoder with status");
		assertTrue(product.getJSONObject("measurementFields").keySet().containsAll(set("STATUS1", "STATUS2")));
		assertEquals(0, product.getJSONObject("configurationFields").length());
		assertEquals(0, product.getJSONObject("encoders").length());
		// The device itself, found by Dev EUI, gets both status values as the string "true".
		assertEquals(java.util.Map.of("STATUS1", "true", "STATUS2", "true"), find("devices", "devEui", "8899AABBCCDDEEFF").getJSONObject("values").toMap());
	}

	@Test
	void failedDecoderUploadShowsTheErrorAndStops() throws Exception
	{
		useDataCake();
		AddDeviceDialog dialog = openAddDialog(vortex("0011223344550000", 0, 0));
		// No decoder chosen: DataCakeTools runs no script and reports the upload as failed.
		Dialogs.onEdt(() -> dialog.cb_Decoder.setSelectedIndex(-1));
		Dialogs.click(dialog, "add");
		// This error path shows the DeviceError title instead of CreateOK.
		Dialogs.answer(AddDeviceDialog.language.getProperty("AddDeviceDialog.DeviceError.Title"), JOptionPane.OK_OPTION);

		JSONObject product = find("products", "name", "VORTEX 0011223344550000");
		// The product exists although the decoder failed, so it is created before the decoder
		// upload. The fields and encoders are then left empty.
		assertFalse(product.has("decoder"));
		assertEquals(0, product.getJSONObject("measurementFields").length());
		assertEquals(0, product.getJSONObject("encoders").length(), "no downlinks after a failed decoder upload");
		assertTrue(dialog.isDisplayable(), "the dialog stays open after an error");
		Dialogs.click(dialog, "close");
	}

	// ---------------------------------------------------------------------------------------------

	private static void useDataCake()
	{
		// These overwrite the eight fields that start saved. The TTN key is "NNSXS." plus 92
		// letters A, 98 characters in all.
		Settings.datacake_api_key = KEY;
		Settings.datacake_workspace_id = WORKSPACE;
		Settings.datacake_plancode = "PC-1";
		Settings.ttn_server = "eu1.cloud.thethings.network";
		Settings.ttn_app = "vortex-app";
		Settings.ttn_api_key = "NNSXS." + "A".repeat(92);
		HeliumTools.endpoint = "http://127.0.0.93:1";
		HeliumTools.token = "helium-token";
	}

	/** A VORTEX as a saved device file holds it: a temperature sensor and a contact (inputs), a rocker (output). */
	private static MOR_VORTEX vortex(String devEui, int gateway, int heartbeat) throws Exception
	{
		// Persister builds the device from an XML string. The Dev EUI goes into both the
		// Description and LoRa_Dev_EUI, so find can look the product up by name.
		return new Persister().read(MOR_VORTEX.class, "<MORGEN_VORTEX><chipID>25273008</chipID><baseID>0</baseID><VersionFW>0</VersionFW>"
				+ "<Description>VORTEX " + devEui + "</Description><Key1>0</Key1><Key2>0</Key2><Key3>0</Key3>"
				+ "<LoRa_App_Key>000102030405060708090A0B0C0D0E0F</LoRa_App_Key><LoRa_App_EUI>70B3D57ED0000001</LoRa_App_EUI>"
				+ "<LoRa_Dev_EUI>" + devEui + "</LoRa_Dev_EUI><LoRa_Gateway>" + gateway + "</LoRa_Gateway>"
				+ "<Sensors length=\"24\">-91, 2, 5, 1, -127, -94, -77, 0, -43, 0, 1, 1, -127, -94, -76, 0, -10, 2, 1, 1, -127, -94, -75, 1</Sensors>"
				+ "<EnOcean_HeartBeat>" + heartbeat + "</EnOcean_HeartBeat></MORGEN_VORTEX>");
	}

	/** Shows the device in its pane and gives the pane the "morgenone" command, as its button does. */
	private static AddDeviceDialog openAddDialog(MOR_VORTEX device) throws Exception
	{
		// The device is set and the pane fetched on the event thread. The pane is used as the
		// ActionListener that receives the command.
		ActionListener pane = Dialogs.onEdt(() -> {
			AirConfig.setDevice(device, false);
			return (ActionListener) AirConfig.getSeletectedPane();
		});
		// Dialogs.run returns the dialog that the action opens, so the cast holds only if
		// "morgenone" opens an AddDeviceDialog.
		AddDeviceDialog dialog = (AddDeviceDialog) Dialogs.run(() -> pane.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "morgenone")));
		// The network server follows the LoRa gateway: 0 gives TTI, any other value gives
		// CHIRPSTACK.
		assertEquals(device.getLora_gateway() == 0 ? "TTI" : "CHIRPSTACK", dialog.network_Server);
		return dialog;
	}

	/** Opens the DataCake settings from the main window's menu LoRaWAN. */
	private static DataCakeSettings openSettings() throws Exception
	{
		return (DataCakeSettings) Dialogs.menu("RemoteConfigTool.Menu.DataCake");
	}

	/** The stand-in's entry of this collection whose key has this value. */
	private static JSONObject find(String collection, String key, String value)
	{
		// Each collection maps entry ids to objects. The first entry whose key matches is
		// returned; none fails the test with an AssertionError that names the key, value and
		// collection.
		JSONObject entries = standIn.state().getJSONObject(collection);
		for (String id : entries.keySet())
			if (entries.getJSONObject(id).getString(key).equals(value))
				return entries.getJSONObject(id);
		throw new AssertionError("no " + key + " " + value + " in " + collection);
	}

	private static java.util.Set<String> set(String... names)
	{
		// Builds a HashSet from the names, so it can be compared with a JSON keySet regardless of
		// order.
		return new java.util.HashSet<>(java.util.Arrays.asList(names));
	}
}
