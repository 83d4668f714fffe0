package com.lanveza;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs a job opens, from the test thread, as a user would.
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
}
