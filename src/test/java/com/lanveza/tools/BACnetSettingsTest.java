package com.lanveza.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.gui.AirConfig;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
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
		int id = Settings.BACNET_ID;
		try
		{
			SwingUtilities.invokeLater(() -> menuItem(AirConfig.getLanguage().getProperty("RemoteConfigTool.Menu.BACnet")).doClick());
			JSpinner spinnerID = Dialogs.find(JSpinner.class);
			assertEquals(id, spinnerID.getValue());
			SwingUtilities.invokeAndWait(() -> spinnerID.setValue(id + 1));
			JButton ok = Dialogs.find(JButton.class, b -> "OK".equals(b.getActionCommand()));
			SwingUtilities.invokeLater(ok::doClick);
			Dialogs.answer(JOptionPane.NO_OPTION); // restart later
			assertEquals(id + 1, Settings.BACNET_ID);
			Properties written = new Properties();
			try (FileInputStream in = new FileInputStream(new File(System.getProperty("user.home"), "airConfig/settings.ini")))
			{
				written.load(in);
			}
			assertEquals(String.valueOf(id + 1), written.getProperty("BACNET_ID"));
			JButton cancel = Dialogs.find(JButton.class, b -> "Cancel".equals(b.getActionCommand()));
			SwingUtilities.invokeAndWait(cancel::doClick);
		}
		finally
		{
			Settings.BACNET_ID = id;
			Settings.writeConfiguration();
		}
	}

	private static JMenuItem menuItem(String text)
	{
		JMenuBar bar = AirConfig.getFrame().getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++)
		{
			JMenu menu = bar.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
					return menu.getItem(i);
		}
		throw new AssertionError("no menu item " + text);
	}
}
