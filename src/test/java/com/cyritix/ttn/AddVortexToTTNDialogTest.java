/*
 * Registers a MOR_VORTEX with a TTNStandIn server over TLS from the device's pane and checks the
 * stored device. start launches the server, trusts its certificate through the javax.net.ssl
 * system properties and points the four server settings, the key, the application and the
 * frequency plan at it. stop clears those properties and settings. The one test registers the
 * device, then tries again and expects the error message.
 */
package com.cyritix.ttn;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.fasterxml.jackson.databind.JsonNode;
import com.lanveza.TestApp;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Settings;

import java.awt.Dialog;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ttn.TTNStandIn;

class AddVortexToTTNDialogTest
{
	private static final String KEY = TTNStandIn.newKey();
	private static TTNStandIn ttn;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
		File dir = new File("target/ttn-standin");
		ttn = new TTNStandIn("vortex-test", KEY);
		// start writes ttn-trust.p12 into dir, so the trust store properties are set only after
		// it.
		String host = "127.0.0.1:" + ttn.start(0, dir);
		System.setProperty("javax.net.ssl.trustStore", new File(dir, "ttn-trust.p12").getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", TTNStandIn.PASSWORD);
		// what loading the stand-in's settings file in TTN settings sets
		Settings.ttn_server = Settings.ttn_join_server = Settings.ttn_network_server = Settings.ttn_app_server = host;
		Settings.ttn_api_key = KEY;
		Settings.ttn_app = "vortex-test";
		Settings.ttn_freq = "EU_863_870_TTN";
	}

	@AfterAll
	static void stop() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> AirConfig.setDevice(null, false));
		ttn.stop();
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
		Settings.ttn_api_key = Settings.ttn_server = Settings.ttn_join_server = Settings.ttn_app_server = "";
		Settings.ttn_network_server = Settings.ttn_freq = Settings.ttn_app = "";
	}

	@Test
	void registersTheVortexOnceAndShowsTheErrorTheSecondTime() throws Exception
	{
		MOR_VORTEX vortex = new MOR_VORTEX("VORTEX hall 3");
		vortex.setLora_Dev_EUI("70B3D57ED0005678");
		vortex.setLora_App_EUI("0000000000000002");
		vortex.setLora_App_Key("2B96DC16D895EAC5D16AA9E46EF442DD");
		vortex.setLora_gateway(0);
		SwingUtilities.invokeAndWait(() -> AirConfig.setDevice(vortex, false));

		Dialog d = Dialogs.click(AirConfig.getFrame(), "ttn");
		// The second text field is the description, checked below as "north wall".
		SwingUtilities.invokeAndWait(() -> Dialogs.find(d, JTextField.class).get(1).setText("north wall"));
		Dialog done = Dialogs.click(d, "add");
		assertEquals(AirConfig.getLanguage().getProperty("AddVortexToTTNDialog.CreateOK.Text"), Dialogs.message(done));
		assertNull(Dialogs.answer(done, JOptionPane.OK_OPTION));
		// The server keys the device by "eui-" followed by the Dev EUI in lower case.
		JsonNode device = ttn.getDevice("eui-70b3d57ed0005678");
		assertEquals("VORTEX hall 3", device.path("name").asText());
		assertEquals("north wall", device.path("description").asText());
		assertEquals("0000000000000002", device.at("/ids/join_eui").asText());
		assertEquals("2B96DC16D895EAC5D16AA9E46EF442DD", device.at("/root_keys/app_key/key").asText());
		assertEquals("EU_863_870_TTN", device.path("frequency_plan_id").asText());

		// The same device is still shown, so a second registration hits the existing entry and
		// shows DeviceError.
		Dialog again = Dialogs.click(AirConfig.getFrame(), "ttn");
		Dialog error = Dialogs.click(again, "add");
		assertEquals(AirConfig.getLanguage().getProperty("AddVortexToTTNDialog.DeviceError.Text"), Dialogs.message(error));
		assertNull(Dialogs.answer(error, JOptionPane.OK_OPTION));
		assertNull(Dialogs.click(again, "close"));
	}
}
