/*
 * Opens the search result window through two routes and checks the single row it lists. The window
 * is found by polling for a showing instance, and expectRowAndClose waits for one row naming the
 * expected gateway. It then waits for "exit" to become enabled and clicks it, even when the row
 * never came. Find sensor is started from the driver menu with a typed sensor ID. The duplicate
 * check runs on gateway A after reading it and expects B.
 */
package com.lanveza.sanitycheck;

import static com.lanveza.EBoxTestWorld.A;
import static com.lanveza.EBoxTestWorld.B;
import static com.lanveza.EBoxTestWorld.find;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.EBoxTestWorld;
import com.lanveza.TestApp;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** Find sensor and the duplicate check: which stand-in eBoxes have learned a sensor (UDP). */
@ExtendWith(EBoxTestWorld.class)
class SearchResultWindowTest
{
	/**
	 * Polls for a showing SearchResultWindow and hands it back through a one-element array that
	 * the lambda fills.
	 */
	private static SearchResultWindow window() throws Exception
	{
		SearchResultWindow[] window = new SearchResultWindow[1];
		assertTrue(TestApp.waitFor(10000, () -> (window[0] = find(SearchResultWindow.class, SearchResultWindow::isShowing)) != null));
		return window[0];
	}

	/** Waits for a result row of this gateway, then closes the window once it may be closed. */
	private static void expectRowAndClose(SearchResultWindow window, long ebox) throws Exception
	{
		try
		{
			// The match needs exactly one row, with the gateway's ID as a string in column 0.
			assertTrue(TestApp.waitFor(10000, () -> find(window, JTable.class, t -> t.getRowCount() == 1 && ("" + ebox).equals(t.getValueAt(0, 0))) != null));
		}
		finally
		{
			JButton exit = find(window, JButton.class, b -> "exit".equals(b.getActionCommand()));
			// The result of waitFor is ignored, so the window is still closed when "exit" never
			// becomes enabled.
			TestApp.waitFor(10000, exit::isEnabled);
			SwingUtilities.invokeAndWait(exit::doClick);
		}
	}

	@Test
	void findSensorShowsTheGatewayThatLearnedIt() throws Exception
	{
		EBoxTestWorld.driverMenu(TKO_STCBACnet_3.class, "findSensor");
		SearchResultWindow window = window();
		SwingUtilities.invokeAndWait(() -> {
			// Both steps run in one event-thread task, so the ID is in the field before "find" is
			// clicked.
			find(window, JTextField.class, f -> true).setText("0x0180ABCE");
			find(window, JButton.class, b -> "find".equals(b.getActionCommand())).doClick();
		});
		expectRowAndClose(window, B);
	}

	@Test
	void duplicateCheckShowsTheOtherGatewaysWithTheSameSensor() throws Exception
	{
		// Reading A first lets the duplicate check compare A's sensors with the other gateways.
		EBoxTestWorld.read(A);
		EBoxTestWorld.menu("dupcheck");
		expectRowAndClose(window(), B);
	}
}
