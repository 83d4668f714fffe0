package com.lanveza;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.Driver_ScrollPane;
import com.lanveza.gui.ProgressDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import standin.ebox.EBoxStandIn;
import standin.enocean.StickStandIn;

/**
 * The program (TestApp) with two stand-in eBoxes (stubs/standin/ebox): STC3s of the stand-in stick's radio world
 * that also listen on 127.0.0.81 and 127.0.0.82 and that the program learns from their radio telegrams; and the
 * steps a user takes on them in the main window (driver and device lists, their popup menus, dialogs).
 * A test class that extends with it starts them first, closes the dialogs a test left open and stops them at its end.
 */
public final class EBoxTestWorld implements BeforeAllCallback, AfterEachCallback, AfterAllCallback
{
	public static final long A = 0x01A1EB51L;
	public static final long B = 0x01A1EB52L;
	public static final List<EBoxStandIn> BOXES = new ArrayList<>();
	private static long selected;

	public static synchronized void start() throws Exception
	{
		TestApp.start();
		// the gateways of the stick's configuration have announced themselves (the VORTEX last): each
		// announcement re-sorts the device list, which drops its selection
		assertTrue(TestApp.waitFor(30000, () -> DeviceVectors.getDevice(0x01A10042L) != null));
		StickStandIn stick = StickStandIn.running();
		int mark = TestApp.outputMark();
		stick.addDevice("stc3 01A1EB51 ip=127.0.0.81 learned=A5-02-05:0180ABCD");
		stick.addDevice("stc3 01A1EB52 ip=127.0.0.82 learned=A5-02-05:0180ABCD,F6-02-01:0180ABCE");
		BOXES.add(new EBoxStandIn(A, 2222, 44467, 44465));
		BOXES.add(new EBoxStandIn(B, 2222, 44467, 44465));
		assertTrue(TestApp.waitFor(30000, () -> DeviceVectors.getDevice(A) != null && DeviceVectors.getDevice(B) != null));
		// each box answers the program's three status requests after its learn telegram with "configuration mode
		// ended", which ends a LAN session opened before; a user connects once the output shows the six answers
		assertTrue(TestApp.waitFor(10000, () -> TestApp.outputCount(mark, "DeviceVectors.EBOX.Config_Ended") >= 6));
	}

	@Override
	public void beforeAll(ExtensionContext context) throws Exception
	{
		start();
	}

	@Override
	public void afterEach(ExtensionContext context) throws Exception
	{
		closeDialogs();
	}

	@Override
	public void afterAll(ExtensionContext context) throws Exception
	{
		stop();
	}

	/** Ends the LAN connections and takes the stand-in eBoxes out of the stick and the program again. */
	public static synchronized void stop() throws Exception
	{
		for (EBoxStandIn box : BOXES)
			box.stop();
		BOXES.clear();
		for (long id : new long[] { A, B })
		{
			StickStandIn.running().removeDevice(id);
			DeviceVectors.end_eBox2_overIP(id);
			Object box = DeviceVectors.getDevice(id);
			if (box instanceof TKO_STCBACnet_3)
			{
				DeviceVectors.delete_MES_Device(box);
				SwingUtilities.invokeAndWait(() -> AirConfig.setActiveDevices(((TKO_STCBACnet_3) box).getDeviceType()));
			}
		}
	}

	/** Selects the STC3 driver and this eBox in the device list, once the program knows it. */
	public static TKO_STCBACnet_3 select(long id) throws Exception
	{
		assertTrue(TestApp.waitFor(30000, () -> DeviceVectors.getDevice(id) instanceof TKO_STCBACnet_3), Long.toHexString(id));
		JList<?> drivers = list(Driver_ScrollPane.getScrollPane());
		JList<?> devices = list(Device_ScrollPane.getScrollPane());
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < drivers.getModel().getSize(); i++)
				if (drivers.getModel().getElementAt(i).getClass() == TKO_STCBACnet_3.class && drivers.getSelectedIndex() != i)
					drivers.setSelectedIndex(i);
		});
		assertTrue(TestApp.waitFor(5000, () -> row(devices, id) >= 0));
		SwingUtilities.invokeAndWait(() -> devices.setSelectedIndex(row(devices, id)));
		selected = id;
		return (TKO_STCBACnet_3) DeviceVectors.getDevice(id);
	}

	/** Selects the eBox and connects it over Ethernet from its popup menu, unless it is connected. */
	public static TKO_STCBACnet_3 connect(long id) throws Exception
	{
		TKO_STCBACnet_3 box = select(id);
		// a second try where the first one met the gateway's link still closing (after a restore)
		for (int i = 0; i < 2 && box.getEthConfigActive() != 1; i++)
		{
			menu("connecteth");
			TestApp.waitFor(10000, () -> box.getEthConfigActive() == 1);
		}
		assertTrue(box.getEthConfigActive() == 1);
		return box;
	}

	/** Connects the eBox and reads its configuration with "Read configuration", up to its end. */
	public static TKO_STCBACnet_3 read(long id) throws Exception
	{
		TKO_STCBACnet_3 box = connect(id);
		SwingUtilities.invokeAndWait(() -> box.setHostName("-"));
		menu("get");
		assertTrue(TestApp.waitFor(30000, () -> !"-".equals(box.getHostName()) && box.isReceivedConfigData()));
		return box;
	}

	/** Opens the popup menu of the selected device and clicks the item with this action command. */
	public static void menu(String command) throws Exception
	{
		popup(list(Device_ScrollPane.getScrollPane()), command);
	}

	/** Selects the driver of this type and clicks the item with this action command in its popup menu. */
	public static void driverMenu(Class<?> type, String command) throws Exception
	{
		JList<?> drivers = list(Driver_ScrollPane.getScrollPane());
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < drivers.getModel().getSize(); i++)
				if (drivers.getModel().getElementAt(i).getClass() == type)
					drivers.setSelectedIndex(i);
		});
		popup(drivers, command);
	}

	private static void popup(JList<?> list, String command) throws Exception
	{
		Object pane = Arrays.stream(list.getListSelectionListeners()).filter(l -> l instanceof Device_ScrollPane || l instanceof Driver_ScrollPane)
				.findFirst().get();
		JMenuItem[] item = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			// a device added meanwhile rebuilds the device list
			if (pane instanceof Device_ScrollPane && list.getSelectedIndex() != row(list, selected))
				list.setSelectedIndex(row(list, selected));
			Rectangle r = list.getCellBounds(list.getSelectedIndex(), list.getSelectedIndex());
			MouseEvent click = new MouseEvent(list, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3);
			if (pane instanceof Device_ScrollPane)
				((Device_ScrollPane) pane).showMenu(click);
			else
				((Driver_ScrollPane) pane).showMenu(click);
			item[0] = find(JMenuItem.class, i -> i.isShowing() && command.equals(i.getActionCommand()));
		});
		assertNotNull(item[0], command);
		// later, so that a dialog the item opens can be handled here
		SwingUtilities.invokeLater(() -> {
			((JPopupMenu) item[0].getParent()).setVisible(false);
			item[0].doClick();
		});
	}

	/** Waits for the dialog with this message (language key) and answers it with value (JOptionPane.YES_OPTION...). */
	public static void answer(String key, int value) throws Exception
	{
		String text = AirConfig.getLanguage().getProperty(key);
		JOptionPane[] option = new JOptionPane[1];
		assertTrue(TestApp.waitFor(60000, () -> (option[0] = find(JOptionPane.class, o -> o.isShowing() && text.equals(o.getMessage()))) != null), key);
		Window dialog = SwingUtilities.getWindowAncestor(option[0]);
		assertTrue(TestApp.waitFor(20000, Dialogs::shownDialogsWait), key);
		SwingUtilities.invokeAndWait(() -> option[0].setValue(value));
		// as a user's next click, the next step waits until the thread that showed the dialog has disposed of it
		// on the event thread; a wait of the program there would hold that thread (a LAN reader) up to its end
		assertTrue(TestApp.waitFor(60000, () -> !dialog.isDisplayable()), key);
	}

	/** Waits for the jobs still running (a query waits 8 s for answers), then closes the dialogs a failed test left open. */
	public static void closeDialogs() throws Exception
	{
		TestApp.waitFor(30000, () -> find(ProgressDialog.class, Window::isShowing) == null);
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && find(w, JOptionPane.class, o -> true) != null)
					w.dispose();
		});
	}

	/** The first showing component of this type in any window that matches; null if none. Call on the event thread. */
	public static <T extends Component> T find(Class<T> type, Predicate<T> match)
	{
		for (Window w : Window.getWindows())
		{
			T found = type.isInstance(w) && match.test(type.cast(w)) ? type.cast(w) : find(w, type, match);
			if (found != null)
				return found;
		}
		return null;
	}

	public static <T extends Component> T find(Container parent, Class<T> type, Predicate<T> match)
	{
		for (Component c : parent.getComponents())
		{
			if (type.isInstance(c) && match.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container)
			{
				T found = find((Container) c, type, match);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The pane of the selected device. */
	public static Container pane()
	{
		return AirConfig.getSeletectedPane().getTabbedPane();
	}

	/** Whether the stand-in stick's log (what it received and sent, and the stand-in eBoxes' events) has this text. */
	public static boolean stickLog(String text) throws Exception
	{
		return new String(Files.readAllBytes(TestApp.STICK_LOG.toPath()), StandardCharsets.UTF_8).contains(text);
	}

	private static JList<?> list(JScrollPane pane)
	{
		return (JList<?>) pane.getViewport().getView();
	}

	private static int row(JList<?> list, long id)
	{
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (list.getModel().getElementAt(i) instanceof TKO_STCBACnet_3
					&& ((TKO_STCBACnet_3) list.getModel().getElementAt(i)).getEnoceanID() == id)
				return i;
		return -1;
	}
}
