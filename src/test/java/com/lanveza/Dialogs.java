package com.lanveza;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.gui.AirConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

/**
 * Drives the program from the test thread as a user would: run/menu/click/answer/choose return the modal dialog an
 * action opened (or null once it returned without one); find waits for a shown dialog holding a component. Also hands
 * a received radio telegram to the program the way CommListener does.
 */
public final class Dialogs
{
	/** A change run on the event thread. */
	public interface Job
	{
		void run() throws Exception;
	}

	/**
	 * Runs the change on the event thread and waits for it; what it throws is thrown here.
	 */
	public static void onEdt(Job job) throws Exception
	{
		onEdt(() -> {
			job.run();
			return null;
		});
	}

	public static <T> T onEdt(Callable<T> job) throws Exception
	{
		List<T> result = new ArrayList<T>();
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result.add(job.call());
			}
			catch (Throwable e)
			{
				failure[0] = e;
			}
		});
		if (failure[0] instanceof Exception)
			throw (Exception) failure[0];
		if (failure[0] != null)
			throw (Error) failure[0];
		return result.get(0);
	}

	/**
	 * Runs the job on the event thread without waiting, so the dialogs it opens can be answered; get() on the result
	 * waits for its end (also past the modal dialogs that other jobs open meanwhile) and gives its value.
	 */
	public static <T> Future<T> later(Callable<T> job)
	{
		FutureTask<T> task = new FutureTask<T>(job);
		SwingUtilities.invokeLater(task);
		return task;
	}

	public static Future<?> later(Runnable job)
	{
		return later(() -> {
			job.run();
			return null;
		});
	}

	public static Dialog run(Runnable action) throws Exception
	{
		assertTrue(TestApp.waitFor(20000, Dialogs::shownDialogsWait), "dialogs shown by the program's threads wait for an answer");
		List<Window> before = showing();
		AtomicBoolean done = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> {
			try
			{
				action.run();
			}
			finally
			{
				done.set(true);
			}
		});
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50))
		{
			for (Window w : showing())
				if (w instanceof Dialog && !before.contains(w))
					return (Dialog) w;
			if (done.get())
			{
				// a dialog that the code after a closed modal dialog opens shows before this runs
				SwingUtilities.invokeAndWait(() -> {
				});
				for (Window w : showing())
					if (w instanceof Dialog && !before.contains(w))
						return (Dialog) w;
				return null;
			}
		}
		fail("no dialog and no return");
		return null;
	}

	/**
	 * Clicks the item of the main window's menu with the text of this language key.
	 */
	public static Dialog menu(String key) throws Exception
	{
		String text = AirConfig.getLanguage().getProperty(key);
		JMenuBar bar = AirConfig.getFrame().getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			for (Component item : bar.getMenu(i).getMenuComponents())
				if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText()))
					return run(((JMenuItem) item)::doClick);
		fail("no menu item " + text);
		return null;
	}

	/**
	 * Clicks the button with this action command.
	 */
	public static Dialog click(Container c, String command) throws Exception
	{
		for (AbstractButton b : find(c, AbstractButton.class))
			if (command.equals(b.getActionCommand()))
				return run(b::doClick);
		fail("no button " + command);
		return null;
	}

	/**
	 * Waits for a message or question box and answers it with the option.
	 */
	public static Dialog answer(int option) throws Exception
	{
		return answer(find(JOptionPane.class), option);
	}

	/**
	 * Waits for a message or question box with this title and answers it: with the text for an input box, else with
	 * the option.
	 */
	public static Dialog answer(String title, Object value) throws Exception
	{
		return answer(find(JOptionPane.class, p -> title.equals(((Dialog) SwingUtilities.getWindowAncestor(p)).getTitle())), value);
	}

	public static Dialog answer(Dialog d, Object value) throws Exception
	{
		return answer(find(d, JOptionPane.class).get(0), value);
	}

	private static Dialog answer(JOptionPane pane, Object value) throws Exception
	{
		return run(() -> {
			if (value instanceof String)
			{
				pane.setInputValue(value);
				pane.setValue(JOptionPane.OK_OPTION);
			}
			else
				pane.setValue(value);
		});
	}

	public static String message(Dialog d)
	{
		return String.valueOf(find(d, JOptionPane.class).get(0).getMessage());
	}

	/**
	 * Picks the file in the dialog's file chooser (null cancels it).
	 */
	public static Dialog choose(Dialog d, File file) throws Exception
	{
		return choose(find(d, JFileChooser.class).get(0), file);
	}

	/**
	 * Waits for a file chooser and picks the file in it (null cancels it).
	 */
	public static Dialog choose(File file) throws Exception
	{
		return choose(find(JFileChooser.class), file);
	}

	private static Dialog choose(JFileChooser chooser, File file) throws Exception
	{
		return run(() -> {
			if (file == null)
				chooser.cancelSelection();
			else
			{
				chooser.setSelectedFile(file.getAbsoluteFile());
				chooser.approveSelection();
			}
		});
	}

	/**
	 * Types the password into the password dialog and presses its OK.
	 */
	public static Dialog password(Dialog d, String password) throws Exception
	{
		onEdt(() -> {
			for (JPasswordField field : find(d, JPasswordField.class))
				field.setText(password);
		});
		return click(d, "ok");
	}

	public static <T extends Component> T find(Class<T> type) throws Exception
	{
		return find(type, c -> true);
	}

	/**
	 * Waits up to 60 s for a shown dialog holding a component of the given type that passes the test.
	 */
	public static <T extends Component> T find(Class<T> type, Predicate<T> test) throws Exception
	{
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end)
		{
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing())
					for (T found : find(w, type))
						if (test.test(found))
							return found;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with a " + type.getSimpleName() + " was shown");
	}

	/**
	 * All components of the type inside the container, in component order.
	 */
	public static <T> List<T> find(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	/**
	 * The value of a field of the object, declared in its class or a superclass.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String field) throws Exception
	{
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try
			{
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return (T) f.get(o);
			}
			catch (NoSuchFieldException e)
			{
				// declared in a superclass
			}
		throw new NoSuchFieldException(field);
	}

	/** The list shown in the scroll pane. */
	public static JList<?> list(JScrollPane pane)
	{
		return (JList<?>) pane.getViewport().getView();
	}

	/** The list's selection listener of this type (the pane that also runs its popup commands), or null. */
	public static <T> T listener(JList<?> list, Class<T> type)
	{
		for (ListSelectionListener l : list.getListSelectionListeners())
			if (type.isInstance(l))
				return type.cast(l);
		return null;
	}

	/**
	 * Closes every showing dialog (tests must leave none open).
	 */
	public static void closeDialogs() throws Exception
	{
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog)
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

	/**
	 * A file of this name in the tests' folder, deleted if it was there.
	 */
	public static File temp(String name)
	{
		File dir = new File("target/test-files");
		dir.mkdirs();
		File f = new File(dir, name);
		f.delete();
		return f;
	}

	/**
	 * Whether each thread of the program that shows a modal dialog (a question from a worker or reader thread) has
	 * come to wait for its answer, as a user sees it before clicking. A dialog closed before its thread waits (right
	 * after it turned visible) is gone, but the thread waits for it for good.
	 */
	public static boolean shownDialogsWait()
	{
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (int i = 0; i < stack.length && !stack[i].getClassName().equals("java.awt.EventDispatchThread"); i++)
				if (stack[i].getClassName().equals("java.awt.Dialog") && stack[i].getMethodName().equals("show"))
				{
					if (i == 0 || !stack[i - 1].getClassName().equals("java.awt.WaitDispatchSupport"))
						return false;
					break;
				}
		return true;
	}

	private static List<Window> showing()
	{
		List<Window> list = new ArrayList<Window>();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				list.add(w);
		return list;
	}
}
