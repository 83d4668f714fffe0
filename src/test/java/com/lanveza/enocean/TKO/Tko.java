package com.lanveza.enocean.TKO;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.Driver_ScrollPane;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.PressButtonOnSensorDialog;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Steps shared by the TKO device tests: the main window's driver and device lists with their popup
 * commands, the controls of the shown pane, the dialogs the jobs open and the log of the stand-in stick.
 */
final class Tko
{
	private Tko()
	{
	}

	/** A change made in a pane. */
	interface Change
	{
		void run() throws Exception;
	}

	/** Position in the stand-in's log from which the next waits look. */
	static long mark()
	{
		return TestApp.STICK_LOG.length();
	}

	/** Selects the driver of this class in the driver list and runs a command of its popup menu. */
	static void driverCommand(Class<?> driverClass, String command) throws Exception
	{
		JList<?> list = Dialogs.list(Driver_ScrollPane.getScrollPane());
		Dialogs.onEdt(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (driverClass.isInstance(list.getModel().getElementAt(i)))
					list.setSelectedIndex(i);
		});
		if (command != null)
		{
			jobStart();
			SwingUtilities.invokeLater(() -> Dialogs.listener(list, ActionListener.class).actionPerformed(new ActionEvent(list, 0, command)));
		}
	}

	/** The device or sensor with this ID; a device not found yet is queried through its driver. */
	static <T> T device(Class<T> type, long id) throws Exception
	{
		boolean query = find(id) == null && com.lanveza.enocean.SmartDevice.class.isAssignableFrom(type);
		if (query)
			driverCommand(type, "getLRN");
		assertTrue(TestApp.waitFor(30000, () -> type.isInstance(find(id))), "device " + Long.toHexString(id) + " found");
		if (query)
			idle();
		return type.cast(find(id));
	}

	private static Object find(long id)
	{
		Object o = DeviceVectors.getDevice(id);
		return o != null ? o : DeviceVectors.getSmartSensor(id);
	}

	/** Selects the device in the device list of its driver (its pane is shown) and runs a popup command on it. */
	static void deviceCommand(Object device, String command) throws Exception
	{
		driverCommand(device.getClass(), null);
		JList<?> list = Dialogs.list(Device_ScrollPane.getScrollPane());
		Dialogs.onEdt(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (list.getModel().getElementAt(i) == device && list.getSelectedIndex() != i)
					list.setSelectedIndex(i);
		});
		if (command != null)
		{
			jobStart();
			SwingUtilities.invokeLater(() -> Dialogs.listener(list, ActionListener.class).actionPerformed(new ActionEvent(list, 0, command)));
		}
	}

	/** A control (field) of the shown pane. */
	static <T> T control(String name) throws Exception
	{
		return Dialogs.get(AirConfig.getSeletectedPane(), name);
	}

	/** Runs a pane action (command of its buttons) on the event thread without waiting, as a click does. */
	static void paneAction(String command)
	{
		jobStart();
		SwingUtilities.invokeLater(() -> ((ActionListener) AirConfig.getSeletectedPane()).actionPerformed(
				new ActionEvent(AirConfig.getSeletectedPane(), 0, command)));
	}

	/** Clicks a button of the shown pane on the event thread without waiting, as a user does. */
	static void click(String button) throws Exception
	{
		AbstractButton b = control(button);
		jobStart();
		SwingUtilities.invokeLater(b::doClick);
	}

	/** The windows there were before the last command: the progress dialogs of its job are the others. */
	private static List<Window> beforeJob = new ArrayList<>();

	/**
	 * The progress dialogs opened since the last command, held here: the window list drops a closed window once it is
	 * collected, and a job whose dialogs were all collected would look as if it had not started.
	 */
	private static final List<Window> opened = new CopyOnWriteArrayList<>();

	static
	{
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof ProgressDialog)
				opened.add((Window) e.getSource());
		}, AWTEvent.WINDOW_EVENT_MASK);
	}

	private static void jobStart()
	{
		beforeJob = Arrays.asList(Window.getWindows());
		opened.clear();
	}

	/**
	 * Waits until the job of the last command has ended: it has made its progress dialog, and the task of each
	 * progress dialog made since the command is done and the dialog closed.
	 */
	static void idle() throws Exception
	{
		assertTrue(TestApp.waitFor(60000, () -> {
			boolean made = false;
			Set<Window> windows = new LinkedHashSet<>(opened);
			windows.addAll(Arrays.asList(Window.getWindows()));
			for (Window w : windows)
				if (w instanceof ProgressDialog && !beforeJob.contains(w))
				{
					SwingWorker<?, ?> task = Dialogs.get(w, "task");
					if (w.isShowing() || task != null && !task.isDone())
						return false;
					made = true;
				}
			return made;
		}), "job ended");
	}

	/** Waits until the device's configuration was read and the read has ended. */
	static void read(com.lanveza.enocean.SmartDevice device) throws Exception
	{
		deviceCommand(device, "get");
		assertTrue(TestApp.waitFor(30000, device::isReceivedConfigData), "configuration read");
		idle();
	}

	/** Closes the "press the button on the sensor" dialog that a queued sensor command opens. */
	static void closePressButton() throws Exception
	{
		TestApp.waitFor(3000, () -> {
			for (Window w : Window.getWindows())
				if (w instanceof PressButtonOnSensorDialog && w.isShowing())
				{
					w.dispose();
					return true;
				}
			return false;
		});
	}

	/** Waits for a line of the stand-in's log after the mark and returns the first group of the match. */
	static String log(long mark, String regex, long millis) throws Exception
	{
		Pattern p = Pattern.compile(regex);
		String[] found = new String[1];
		Callable<Boolean> seen = () -> {
			byte[] all = Files.readAllBytes(TestApp.STICK_LOG.toPath());
			Matcher m = p.matcher(new String(all, (int) Math.min(mark, all.length), (int) Math.max(0, all.length - mark),
					StandardCharsets.UTF_8));
			if (!m.find())
				return false;
			found[0] = m.groupCount() > 0 ? m.group(1) : m.group();
			return true;
		};
		assertTrue(TestApp.waitFor(millis, seen), "stand-in log shows " + regex);
		return found[0];
	}

	/** The bytes of a frame that the stand-in logged as stored (written) for the simulated device. */
	static byte[] stored(long mark, String sim, int type, int page) throws Exception
	{
		String head = String.format("02 \\S\\S 00 \\S\\S %02X", type) + (page < 0 ? "" : String.format(" %02X", page));
		return bytes(log(mark, Pattern.quote(sim) + ": stored type \\S\\S: (" + head + "[ 0-9A-F]*)", 60000));
	}

	static byte[] bytes(String hex)
	{
		String[] h = hex.trim().split(" ");
		byte[] b = new byte[h.length];
		for (int i = 0; i < h.length; i++)
			b[i] = (byte) Integer.parseInt(h[i], 16);
		return b;
	}
}
