/*
 * Checks that the TTN settings dialog saves its values to a properties file, either plain or
 * encrypted with a password, and that loading such a file puts them back into the static Settings
 * fields and into the dialog. Each step drives the dialog through Dialogs, which returns the next
 * modal dialog an action opened, or null when none opened. clear() empties the fields after each
 * test and also midway through a test, so a load is seen to set them.
 */
package com.cyritix.ttn;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Settings;

import java.awt.Dialog;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TTNSettingsTest
{
	/**
	 * Five characters, a dot, 39 characters, a dot and 52 characters make a key of 98 characters,
	 * the length that save accepts.
	 */
	private static final String KEY = "NNSXS." + "A".repeat(39) + "." + "B".repeat(52);
	private static final File DIR = new File("target/ttn-settings-test");

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
		DIR.mkdirs();
	}

	@AfterEach
	void clear()
	{
		// Blanking every TTN field means each assert after a load proves that the load set the
		// value, not an earlier test.
		Settings.ttn_api_key = Settings.ttn_server = Settings.ttn_join_server = Settings.ttn_app_server = "";
		Settings.ttn_network_server = Settings.ttn_freq = Settings.ttn_app = "";
		Settings.ttn_save_enc = false;
	}

	/**
	 * Opens TTN settings from the main window and fills in the values.
	 */
	private static Dialog open(String key, int server, int freq, String app, boolean encrypted) throws Exception
	{
		Dialog d = Dialogs.menu("RemoteConfigTool.Menu.TTN");
		JTextField tfKey = Dialogs.get(d, "tf_api_key");
		JTextField tfApp = Dialogs.get(d, "tf_appID");
		JComboBox<?> cbServer = Dialogs.get(d, "cb_Server");
		JComboBox<?> cbFreq = Dialogs.get(d, "cb_Freq");
		JCheckBox cbEnc = Dialogs.get(d, "cb_encrypted");
		// The modal dialog is already showing, so its components are changed on the event thread,
		// and the test waits until all five are set.
		SwingUtilities.invokeAndWait(() -> {
			tfKey.setText(key);
			tfApp.setText(app);
			cbServer.setSelectedIndex(server);
			cbFreq.setSelectedIndex(freq);
			cbEnc.setSelected(encrypted);
		});
		return d;
	}

	private static Properties read(File file) throws Exception
	{
		Properties prop = new Properties();
		try (FileInputStream in = new FileInputStream(file))
		{
			prop.load(in);
		}
		return prop;
	}

	@Test
	void savesAndLoadsAPlainFile() throws Exception
	{
		File file = new File(DIR, "plain.ttn");
		Dialog d = open(KEY, 0, 2, "app-1", false);
		// Picking the file in the chooser that save opens ends the save; null means no error box
		// followed.
		assertNull(Dialogs.choose(Dialogs.click(d, "save"), file));
		Properties prop = read(file);
		assertEquals("false", prop.getProperty("ENCRYPTED"));
		assertEquals(KEY, prop.getProperty("API_KEY"));
		// Server index 0 writes the same host under all four server keys, and frequency index 2
		// writes EU_863_870.
		for (String server : new String[] { "SERVER", "JOINSERVER", "APPSERVER", "NETSERVER" })
			assertEquals("nam1.cloud.thethings.network", prop.getProperty(server));
		assertEquals("EU_863_870", prop.getProperty("FREQUENCY"));
		assertEquals("app-1", prop.getProperty("APPID"));

		clear();
		assertNull(Dialogs.choose(Dialogs.click(Dialogs.menu("RemoteConfigTool.Menu.TTN"), "load"), file));
		assertEquals(KEY, Settings.ttn_api_key);
		assertEquals("nam1.cloud.thethings.network", Settings.ttn_network_server);
		assertEquals("app-1", Settings.ttn_app);

		// the dialog shows what was loaded
		d = Dialogs.menu("RemoteConfigTool.Menu.TTN");
		assertEquals(0, ((JComboBox<?>) Dialogs.get(d, "cb_Server")).getSelectedIndex());
		assertEquals(2, ((JComboBox<?>) Dialogs.get(d, "cb_Freq")).getSelectedIndex());
		assertEquals(KEY, ((JTextField) Dialogs.get(d, "tf_api_key")).getText());
		assertNull(Dialogs.click(d, "close"));
	}

	@Test
	void aPlainFileWithoutServerAndFrequencyLoadsAndTheDialogOpensAgain() throws Exception
	{
		File file = new File(DIR, "short.ttn");
		// The file holds only ENCRYPTED and API_KEY, so the load must cope without the server,
		// frequency and app entries.
		Files.writeString(file.toPath(), "ENCRYPTED=false\nAPI_KEY=" + KEY + "\n");
		assertNull(Dialogs.choose(Dialogs.click(Dialogs.menu("RemoteConfigTool.Menu.TTN"), "load"), file));
		assertEquals(KEY, Settings.ttn_api_key);
		// After that load the dialog must open again, and closing it must open nothing further.
		assertNull(Dialogs.click(Dialogs.menu("RemoteConfigTool.Menu.TTN"), "close"));
	}

	@Test
	void encryptedFileHidesTheValuesAndLoadsOnlyWithThePassword() throws Exception
	{
		File file = new File(DIR, "secret.ttn");
		Dialog d = open(KEY, 1, 1, "app-2", true);
		// With encryption checked, a password dialog follows the chooser, and its OK ends the
		// save.
		assertNull(Dialogs.password(Dialogs.choose(Dialogs.click(d, "save"), file), "pw"));
		assertEquals("true", read(file).getProperty("ENCRYPTED"));
		String text = Files.readString(file.toPath());
		// Only the ENCRYPTED entry stays readable: the key, server host, app and frequency must
		// not appear anywhere in the raw text.
		assertFalse(text.contains("NNSXS") || text.contains("eu1") || text.contains("app-2") || text.contains("EU_863"));

		clear();
		d = Dialogs.menu("RemoteConfigTool.Menu.TTN");
		Dialog error = Dialogs.password(Dialogs.choose(Dialogs.click(d, "load"), file), "wrong");
		assertEquals(AirConfig.getLanguage().getProperty("TTNSettings.PasswordError.Text"), Dialogs.message(error));
		assertNull(Dialogs.answer(error, JOptionPane.OK_OPTION));
		// a wrong password leaves the key as it was, so the VORTEX pane can still read it
		assertEquals("", Settings.ttn_api_key);

		// The settings dialog stays open after the failed load, so the second try uses it again;
		// server and frequency index 1 come back as the eu1 host and EU_863_870_TTN.
		assertNull(Dialogs.password(Dialogs.choose(Dialogs.click(d, "load"), file), "pw"));
		assertEquals(KEY, Settings.ttn_api_key);
		assertEquals("eu1.cloud.thethings.network", Settings.ttn_join_server);
		assertEquals("EU_863_870_TTN", Settings.ttn_freq);
		assertEquals("app-2", Settings.ttn_app);
	}

	@Test
	void refusesAKeyThatIsNot98Long() throws Exception
	{
		// Dropping the first character leaves 97 characters, so save answers with the key-length
		// error box.
		Dialog d = open(KEY.substring(1), 1, 1, "app-3", false);
		Dialog error = Dialogs.click(d, "save");
		assertEquals(AirConfig.getLanguage().getProperty("TTNSettings.APIKeyError.Text"), Dialogs.message(error));
		assertNull(Dialogs.answer(error, JOptionPane.OK_OPTION));
		assertEquals("", Settings.ttn_api_key);
		assertEquals("", Settings.ttn_app);
		assertNull(Dialogs.click(d, "close"));
	}
}
