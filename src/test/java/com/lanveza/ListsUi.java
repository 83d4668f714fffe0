package com.lanveza;

import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Drives the program's modal dialogs from the test thread: waits for a showing component, presses
 * buttons by action command, answers file choosers, and hands a received radio telegram to the
 * program the way CommListener does.
 */
public final class ListsUi
{
	/**
	 * Runs the job on the event thread without waiting, so a modal dialog it opens can be driven.
	 */
	public static void later(Runnable job)
	{
		SwingUtilities.invokeLater(job);
	}

	public static void onEdt(Runnable job) throws Exception
	{
		SwingUtilities.invokeAndWait(job);
	}

	/**
	 * The newest showing window: the dialog a test drives is the last one opened.
	 */
	public static Window top()
	{
		Window top = null;
		for (Window w : Window.getWindows())
			if (w.isShowing())
				top = w;
		return top;
	}

	/**
	 * All components of the type inside the component, in component order.
	 */
	public static <T> List<T> all(Component in, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		if (in != null)
			collect(in, type, found);
		return found;
	}

	private static <T> void collect(Component c, Class<T> type, List<T> found)
	{
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, found);
	}

	/**
	 * Waits up to 10 s for a component of the type in the newest window and returns the first.
	 */
	public static <T> T await(Class<T> type) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			List<T> found = all(top(), type);
			if (!found.isEmpty())
				return found.get(0);
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	/**
	 * Waits for a button with the action command or text in the newest window and presses it;
	 * returns when the click has been handled or has opened a modal dialog.
	 */
	public static void press(String command) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			for (AbstractButton b : all(top(), AbstractButton.class))
				if ((command.equals(b.getActionCommand()) || command.equals(b.getText())) && b.isEnabled())
				{
					// later: the click may open a modal dialog, which blocks the event it runs in
					later(() -> b.doClick());
					onEdt(() -> {});
					return;
				}
			Thread.sleep(100);
		}
		throw new AssertionError("no button " + command);
	}

	/**
	 * Answers the file chooser that opens next with the file (null cancels it).
	 */
	public static void choose(File file) throws Exception
	{
		JFileChooser chooser = await(JFileChooser.class);
		onEdt(() -> {
			if (file == null)
				chooser.cancelSelection();
			else
			{
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		// the command that opened the chooser goes on when the chooser's event ends
		onEdt(() -> {});
	}

	/**
	 * Closes every showing dialog (tests must leave none open).
	 */
	public static void closeDialogs() throws Exception
	{
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof javax.swing.JDialog)
					w.dispose();
		});
	}

	/**
	 * Hands a received ERP1 telegram to the program as CommListener does for ESP3 packet type 1.
	 */
	public static void receive(int rorg, long sender, int rssi, int... data)
	{
		byte[] payload = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			payload[i] = (byte) data[i];
		byte[] id = { (byte) (sender >> 24), (byte) (sender >> 16), (byte) (sender >> 8), (byte) sender };
		byte[] broadcast = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
		new SensorMessage(new TCMPacket(System.currentTimeMillis(), payload.length + 6, 1, 0, 1, rorg, payload.length, 7,
				0, payload, new byte[7], id, broadcast, 0, 0, rssi), false);
	}

	public static File temp(String name)
	{
		File dir = new File("target/lists-test");
		dir.mkdirs();
		File f = new File(dir, name);
		f.delete();
		return f;
	}
}
