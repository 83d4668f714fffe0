/*
 * Opens the BACnet settings dialog, raises the device ID by one and confirms it, then checks the
 * static setting and the key written to settings.ini in the user's home. The original ID is kept
 * at the start and written back in finally, so the shared settings and the file hold their old
 * value after the test, even when it fails.
 */
package com.lanveza.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;

import java.awt.Dialog;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Settings > BACnet settings: the dialog opens with the stored device ID and port, and OK writes a
 * changed value into settings.ini.
 */
class BACnetSettingsTest
{
	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@Test
	void okStoresTheChangedDeviceIdInTheSettingsFile() throws Exception
	{
		// The ID is saved before the dialog opens so the finally block can restore it.
		int id = Settings.BACNET_ID;
		try
		{
			Dialog settings = Dialogs.menu("RemoteConfigTool.Menu.BACnet");
			JSpinner spinnerID = Dialogs.find(settings, JSpinner.class).get(0);
			// The spinner must open with the stored ID.
			assertEquals(id, spinnerID.getValue());
			SwingUtilities.invokeAndWait(() -> spinnerID.setValue(id + 1));
			Dialogs.answer(Dialogs.click(settings, "OK"), JOptionPane.NO_OPTION); // restart later
			assertEquals(id + 1, Settings.BACNET_ID);
			Properties written = new Properties();
			// The file is read back separately to prove OK wrote it to disk and did not only
			// change the static field.
			try (FileInputStream in = new FileInputStream(new File(System.getProperty("user.home"), "airConfig/settings.ini")))
			{
				written.load(in);
			}
			assertEquals(String.valueOf(id + 1), written.getProperty("BACNET_ID"));
			// Cancel closes the dialog that is still open after OK.
			Dialogs.click(settings, "Cancel");
		}
		finally
		{
			Settings.BACNET_ID = id;
			// Writing the configuration again puts the original ID back into settings.ini as well
			// as into the static field.
			Settings.writeConfiguration();
		}
	}
}
