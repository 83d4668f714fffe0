package com.lanveza;

import static org.junit.jupiter.api.Assertions.fail;

import com.lanveza.gui.AirConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs a job opens, from the test thread, as a user would. run/menu/click return the modal
 * dialog an action opened (or null once it returned without one); find waits for a shown dialog holding a component.
 */
public final class Dialogs
{
	/**
	 * Runs the action on the event thread and picks the given file in the file chooser it opens.
	 */
	public static void choose(Runnable action, File choice) throws Exception
	{
		SwingUtilities.invokeLater(action);
		JFileChooser chooser = find(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(choice);
			chooser.approveSelection();
		});
	}

	/**
	 * Waits for a message or question box and answers it with the given option.
	 */
	public static void answer(int option) throws Exception
	{
		JOptionPane pane = find(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> pane.setValue(option));
	}

	public static <T extends Component> T find(Class<T> type) throws Exception
	{
		return find(type, c -> true);
	}

	/**
	 * Waits up to 10 s for a shown dialog holding a component of the given type that passes the test.
	 */
	public static <T extends Component> T find(Class<T> type, Predicate<T> test) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			for (Window w : Window.getWindows())
			{
				T found = w instanceof Dialog && w.isShowing() ? search(w, type, test) : null;
				if (found != null)
					return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with a " + type.getSimpleName() + " was shown");
	}

	private static <T extends Component> T search(Component c, Class<T> type, Predicate<T> test)
	{
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
			{
				T found = search(child, type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	public static Dialog run(Runnable action) throws Exception
	{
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
	 * Answers a JOptionPane: with the text for an input dialog, else with the option.
	 */
	public static Dialog answer(Dialog d, Object value) throws Exception
	{
		JOptionPane pane = find(d, JOptionPane.class).get(0);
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

	public static Dialog choose(Dialog d, java.io.File file) throws Exception
	{
		JFileChooser chooser = find(d, JFileChooser.class).get(0);
		return run(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String field) throws Exception
	{
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return (T) f.get(o);
	}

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

	private static List<Window> showing()
	{
		List<Window> list = new ArrayList<Window>();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				list.add(w);
		return list;
	}
}
