package com.lanveza;

import com.lanveza.gui.AirConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

/**
 * Starts the program once per test run the way its start does (AirConfig.main), with a settings file
 * written for the tests in the test home (surefire sets user.home to target/test-home).
 */
public final class TestApp
{
	private static boolean started = false;

	/** The stand-in USB stick (stubs/standin/enocean) runs in the test JVM; what it received is in its log. */
	public static final String STICK_PORT = System.getProperty("stick.port", "/dev/ttyS80");
	public static final File STICK_LOG = new File("target/stick.log");

	public static synchronized void start() throws Exception
	{
		if (started)
			return;
		File dir = new File(System.getProperty("user.home"), "airConfig");
		dir.mkdirs();
		for (String eep : new String[] { "eep_c.xml", "eep_f.xml" })
			Files.copy(new File("includes", eep).toPath(), new File(dir, eep).toPath(), StandardCopyOption.REPLACE_EXISTING);
		startStick();
		Properties settings = new Properties();
		settings.setProperty("RADIO", "true");
		settings.setProperty("COMPort", new File(STICK_PORT).getName());
		settings.setProperty("CLOUD", "false");
		settings.setProperty("advanced", "true");
		settings.setProperty("SHOW_OVERWRITE_WARNING", "false");
		settings.setProperty("SHOW_READ_CONFIG_MESSAGE", "false");
		// eBox mesh and find-sensor requests go to the stand-in eBoxes on loopback (stubs/standin/ebox)
		settings.setProperty("EBOX_UDP_ADDRESS", "127.255.255.255");
		settings.setProperty("EBOX_UDP_PORT", "44467");
		// an eBox whose own address is not known yet is tried here, where nothing listens
		settings.setProperty("EBOX_IP", "127.0.0.86");
		try (FileOutputStream out = new FileOutputStream(new File(dir, "settings.ini")))
		{
			settings.store(out, null);
		}
		AirConfig.main(new String[0]);
		started = true;
		if (!waitFor(20000, () -> AirConfig.getChipIDStr().startsWith("0x")))
			throw new IllegalStateException("the stand-in stick was not opened");
	}

	private static void startStick() throws Exception
	{
		STICK_LOG.delete();
		Thread stick = new Thread(() -> {
			try
			{
				standin.enocean.StickStandIn.main(new String[] { "--config", "stubs/standin/stick-standin.conf", "--port", STICK_PORT,
						"--log", STICK_LOG.getPath() });
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}, "stick stand-in");
		stick.setDaemon(true);
		stick.start();
		for (int i = 0; i < 100 && !new File(STICK_PORT).exists(); i++)
			Thread.sleep(100);
		// the stand-in's first answers are slow while its classes load, and the program's probe waits 50 ms for each:
		// ask it for its base ID a few times first and read the answers away
		try (FileInputStream in = new FileInputStream(STICK_PORT); FileOutputStream out = new FileOutputStream(STICK_PORT))
		{
			for (int i = 0; i < 3; i++)
			{
				out.write(new byte[] { 0x55, 0, 1, 0, 5, 0x70, 8, 0x38 });
				Thread.sleep(300);
				in.read(new byte[in.available()]);
			}
		}
	}

	/** Starts Debian's mosquitto on 127.0.0.1:1883 for the STC4 tests (ended with the test JVM) unless a broker listens there. */
	public static synchronized void startBroker() throws Exception
	{
		if (!brokerListening())
		{
			Process broker = new ProcessBuilder("mosquitto", "-c", "stubs/standin/stc4/mosquitto.conf").redirectErrorStream(true)
					.redirectOutput(new File("target/mosquitto.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
		}
		if (!waitFor(5000, TestApp::brokerListening))
			throw new IllegalStateException("no MQTT broker on 127.0.0.1:1883");
	}

	private static boolean brokerListening()
	{
		try (Socket socket = new Socket("127.0.0.1", 1883))
		{
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** The length of the main window's output (the messages the program shows there): a mark for outputCount. */
	public static int outputMark() throws Exception
	{
		return output().getLength();
	}

	/** How often the message of this language key was shown in the main window's output after the mark. */
	public static int outputCount(int mark, String key) throws Exception
	{
		return output().getText(mark, output().getLength() - mark).split(Pattern.quote(AirConfig.getLanguage().getProperty(key)), -1).length - 1;
	}

	private static Document output() throws Exception
	{
		Field pane = AirConfig.class.getDeclaredField("outputPane");
		pane.setAccessible(true);
		return ((JTextPane) pane.get(null)).getDocument();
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
