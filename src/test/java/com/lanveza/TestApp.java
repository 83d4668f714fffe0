package com.lanveza;

import com.lanveza.gui.AirConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/**
 * Starts the program once per test run the way its start does (AirConfig.main), with a settings file
 * written for the tests in the test home (surefire sets user.home to target/test-home).
 */
public final class TestApp
{
	private static boolean started = false;

	public static synchronized void start() throws Exception
	{
		if (started)
			return;
		File dir = new File(System.getProperty("user.home"), "airConfig");
		dir.mkdirs();
		for (String eep : new String[] { "eep_c.xml", "eep_f.xml" })
			Files.copy(new File("includes", eep).toPath(), new File(dir, eep).toPath(), StandardCopyOption.REPLACE_EXISTING);
		Properties settings = new Properties();
		settings.setProperty("RADIO", "false");
		settings.setProperty("CLOUD", "false");
		settings.setProperty("advanced", "true");
		settings.setProperty("SHOW_OVERWRITE_WARNING", "false");
		settings.setProperty("SHOW_READ_CONFIG_MESSAGE", "false");
		try (FileOutputStream out = new FileOutputStream(new File(dir, "settings.ini")))
		{
			settings.store(out, null);
		}
		AirConfig.main(new String[0]);
		started = true;
	}

	/**
	 * Waits up to the given time for a condition, checked on the event thread.
	 */
	public static boolean waitFor(long millis, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
		{
			boolean[] ok = new boolean[1];
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					ok[0] = condition.call();
				}
				catch (Exception e)
				{
					ok[0] = false;
				}
			});
			if (ok[0])
				return true;
			Thread.sleep(100);
		}
		return false;
	}
}
