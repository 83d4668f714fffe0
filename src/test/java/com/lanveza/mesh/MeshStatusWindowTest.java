/*
 * Drives the mesh status window against gateways that answer over UDP and checks what it shows.
 * The first test opens the window from the driver menu, waits for one tab per gateway, refreshes,
 * and reads the access-point table on A's tab. The second test slows the binding of the window's
 * port on threads other than the event thread, then sends an answer at once, and expects that
 * answer to appear anyway. Each test closes the window with its "exit" button.
 */
package com.lanveza.mesh;

import static com.lanveza.EBoxTestWorld.A;
import static com.lanveza.EBoxTestWorld.B;
import static com.lanveza.EBoxTestWorld.find;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.Dialogs;
import com.lanveza.EBoxTestWorld;
import com.lanveza.TestApp;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.Permission;
import java.util.concurrent.locks.LockSupport;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The eBox mesh status window, asking the stand-in eBoxes over UDP (address and port from the settings). */
@ExtendWith(EBoxTestWorld.class)
class MeshStatusWindowTest
{
	@Test
	void showsEachGatewayWithItsAccessPoints() throws Exception
	{
		EBoxTestWorld.driverMenu(TKO_STCBACnet_3.class, "manQRYmesh");
		// A one-element array lets the polling lambda store the window it finds, because a lambda
		// can only capture effectively final locals.
		MeshStatusWindow[] window = new MeshStatusWindow[1];
		// Polls until a showing MeshStatusWindow exists; the assertion fails if waitFor gives up
		// after its 10000 limit.
		assertTrue(TestApp.waitFor(10000, () -> (window[0] = find(MeshStatusWindow.class, MeshStatusWindow::isShowing)) != null));
		try
		{
			JTabbedPane tabs = find(window[0], JTabbedPane.class, t -> true);
			// Tabs are titled with the string form of each gateway's ID, so both gateways must
			// have answered before the refresh is useful.
			assertTrue(TestApp.waitFor(10000, () -> tabs.indexOfTab("" + A) >= 0 && tabs.indexOfTab("" + B) >= 0));
			// once both gateways have answered, a refresh shows their access points by gateway ID
			SwingUtilities.invokeAndWait(find(window[0], JButton.class, b -> "refresh".equals(b.getActionCommand()))::doClick);
			assertTrue(TestApp.waitFor(10000, () -> {
				// The lookup runs inside the loop because the table on A's tab may be built or
				// replaced after the refresh.
				JTable table = find((java.awt.Container) tabs.getComponentAt(tabs.indexOfTab("" + A)), JTable.class, t -> true);
				// Row 2 of A's table must name B as an access point: column 0 holds "AP" and
				// column 1 holds B's ID.
				return "AP".equals(table.getValueAt(2, 0)) && ("" + B).equals(table.getValueAt(2, 1));
			}));
		}
		finally
		{
			// Closing in finally keeps a failed test from leaving the window open for the next
			// one.
			SwingUtilities.invokeAndWait(find(window[0], JButton.class, b -> "exit".equals(b.getActionCommand()))::doClick);
		}
	}

	@Test
	@SuppressWarnings("removal")
	void anAnswerComingBeforeTheReceiveThreadRunsIsShown() throws Exception
	{
		// a thread other than the one that makes the window gets the window's port half a second late
		System.setSecurityManager(new SecurityManager()
		{
			// Granting every permission lets the test run as before and lets the manager be
			// removed again in the finally block.
			@Override
			public void checkPermission(Permission p)
			{
			}

			@Override
			public void checkListen(int port)
			{
				// Only binds of port 44465 off the event thread are delayed, so the window built
				// on the event thread and the sending socket are not slowed.
				if (port == 44465 && !SwingUtilities.isEventDispatchThread())
					LockSupport.parkNanos(500_000_000L);
			}
		});
		MeshStatusWindow window;
		try
		{
			window = Dialogs.onEdt(() -> {
				MeshStatusWindow w = new MeshStatusWindow();
				// a gateway answers at once
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(b);
				// DataOutputStream writes both ints big-endian, and writeUTF adds a two-byte
				// length before the string.
				out.writeInt(444650105);
				out.writeInt(4);
				out.writeUTF("7#AA#1@BB#10#11#1#0#-50.5#-60#-70~");
				try (DatagramSocket socket = new DatagramSocket())
				{
					// The answer goes to port 44465 on loopback, the port whose bind the security
					// manager delays.
					socket.send(new DatagramPacket(b.toByteArray(), b.size(), InetAddress.getLoopbackAddress(), 44465));
				}
				return w;
			});
		}
		finally
		{
			// Removing the manager in finally keeps the delay away from later tests even when
			// building the window fails.
			System.setSecurityManager(null);
		}
		JTabbedPane tabs = find(window, JTabbedPane.class, t -> true);
		// The 3000 limit is well beyond the 500 ms bind delay, so the tab titled "7" must appear
		// from the answer sent before the port was bound.
		assertTrue(TestApp.waitFor(3000, () -> tabs.indexOfTab("7") >= 0));
		SwingUtilities.invokeAndWait(find(window, JButton.class, b -> "exit".equals(b.getActionCommand()))::doClick);
	}
}
