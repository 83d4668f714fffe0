package com.lanveza.mesh;

import static com.lanveza.EBoxTestWorld.A;
import static com.lanveza.EBoxTestWorld.B;
import static com.lanveza.EBoxTestWorld.find;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.EBoxTestWorld;
import com.lanveza.TestApp;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;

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
		MeshStatusWindow[] window = new MeshStatusWindow[1];
		assertTrue(TestApp.waitFor(10000, () -> (window[0] = find(MeshStatusWindow.class, MeshStatusWindow::isShowing)) != null));
		try
		{
			JTabbedPane tabs = find(window[0], JTabbedPane.class, t -> true);
			assertTrue(TestApp.waitFor(10000, () -> tabs.indexOfTab("" + A) >= 0 && tabs.indexOfTab("" + B) >= 0));
			// once both gateways have answered, a refresh shows their access points by gateway ID
			SwingUtilities.invokeAndWait(find(window[0], JButton.class, b -> "refresh".equals(b.getActionCommand()))::doClick);
			assertTrue(TestApp.waitFor(10000, () -> {
				JTable table = find((java.awt.Container) tabs.getComponentAt(tabs.indexOfTab("" + A)), JTable.class, t -> true);
				return "AP".equals(table.getValueAt(2, 0)) && ("" + B).equals(table.getValueAt(2, 1));
			}));
		}
		finally
		{
			SwingUtilities.invokeAndWait(find(window[0], JButton.class, b -> "exit".equals(b.getActionCommand()))::doClick);
		}
	}
}
