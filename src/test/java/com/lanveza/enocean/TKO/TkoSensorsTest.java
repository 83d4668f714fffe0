/*
 * Drives TKO and KP sensors through their configuration panes. Each test shows the device's pane
 * with Tko.deviceCommand(device, null), changes controls on the Swing event thread, sends with the
 * "send" command, and then checks the program's log or the sensor object. sendChange keeps that
 * order for the simple cases, and heartbeat and spinner build the control changes it runs once the
 * pane is up. Every test shares one running application, and several reuse the same device IDs.
 */
package com.lanveza.enocean.TKO;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.KP.KP_MD15;
import com.lanveza.gui.TKO.TKO_SR65_LI_Pane_Basic;
import com.lanveza.tools.Tools;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The TKO and KP battery sensors behind the stand-in stick: each reports its configuration, the pane
 * shows it, a change is queued and sent when the sensor next wakes, and the sensor's next telegram
 * carries the new value.
 */
class TkoSensorsTest
{
	@BeforeAll
	static void start() throws Exception
	{
		// Starts the shared application once, before any test in the class runs.
		TestApp.start();
	}

	/** Shows the sensor's pane, makes the change, sends and returns the sensor's next telegram. */
	private static byte[] sendChange(Object sensor, String sim, Tko.Change change) throws Exception
	{
		Tko.deviceCommand(sensor, null);
		change.run();
		// The mark is taken after the edit and before the send, so the log search below only
		// matches lines written after this point, not those of an earlier test on the same sensor.
		long mark = Tko.mark();
		Tko.deviceCommand(sensor, "send");
		Tko.closePressButton();
		// The single group of the pattern captures the hex bytes of the sensor's next telegram,
		// and Tko.bytes turns that text into the returned array.
		return Tko.bytes(Tko.log(mark, sim + ": command [0-9A-F ]+ applied, next telegram ([0-9A-F ]+)", 60000));
	}

	/**
	 * The control is looked up inside the returned change, so the lookup happens only when
	 * sendChange runs it, after the pane has been shown.
	 */
	private static Tko.Change heartbeat(int index)
	{
		return () -> {
			JComboBox<?> heartbeat = Tko.control("cb_heartbeat");
			Dialogs.onEdt(() -> heartbeat.setSelectedIndex(index));
		};
	}

	@Test
	void sr65tHeartbeatIsWritten() throws Exception
	{
		byte[] next = sendChange(Tko.device(TKO_SR65_T.class, 0x0180B001L), "sr65t/0180B001", heartbeat(2));
		// The expected 2 is the combo index chosen, read from the telegram at position 36 with
		// width 2 as Tools counts them; each model's test uses its own position.
		assertEquals(2, Tools.readIntFromByteArray(next, 36, 2));
	}

	@Test
	void sr65thHeartbeatIsWritten() throws Exception
	{
		byte[] next = sendChange(Tko.device(TKO_SR65_TH.class, 0x0180B002L), "sr65th/0180B002", heartbeat(2));
		assertEquals(2, Tools.readIntFromByteArray(next, 26, 2));
	}

	@Test
	void sr65liHeartbeatIsWritten() throws Exception
	{
		byte[] next = sendChange(Tko.device(TKO_SR65_LI.class, 0x0180B003L), "sr65li/0180B003", heartbeat(2));
		assertEquals(2, Tools.readIntFromByteArray(next, 22, 2));
	}

	@Test
	void sr65liBasicPaneKeepsTheWakeUpOfTheSensorItLeaves() throws Exception
	{
		TKO_SR65_LI first = new TKO_SR65_LI("first"), second = new TKO_SR65_LI("second");
		first.setWakeUp(1);
		second.setWakeUp(2);
		Dialogs.onEdt(() -> {
			TKO_SR65_LI_Pane_Basic pane = new TKO_SR65_LI_Pane_Basic();
			pane.setData(first, false);
			// Moving the pane from first to second must not write second's wake-up or the pane's
			// value into first, which the asserts below check.
			pane.setData(second, true);
		});
		assertEquals(1, first.getWakeUp());
		assertEquals(2, second.getWakeUp());
	}

	@Test
	void sr65diHeartbeatIsWritten() throws Exception
	{
		byte[] next = sendChange(Tko.device(TKO_SR65_DI.class, 0x0180B004L), "sr65di/0180B004", heartbeat(2));
		assertEquals(2, Tools.readIntFromByteArray(next, 22, 2));
	}

	@Test
	void sr65diFunctionsAreShownAsSent() throws Exception
	{
		TKO_SR65_DI sensor = Tko.device(TKO_SR65_DI.class, 0x0180B004L);
		sendChange(sensor, "sr65di/0180B004", () -> {
			JComboBox<?> eep = Tko.control("cb_eepenum"), function1 = Tko.control("cb_function1"), function2 = Tko.control("cb_function2");
			Dialogs.onEdt(() -> {
				eep.setSelectedIndex(2);
				function1.setSelectedIndex(3);
				function2.setSelectedIndex(4);
			});
		});
		// the pane is reloaded from the sensor's next telegram, which carries the sent pair
		Object sent = sensor.getSensorMessage();
		// The comparison is by reference, so any newly taken message object counts as the next
		// telegram, even one with the same content.
		assertTrue(TestApp.waitFor(60000, () -> sensor.getSensorMessage() != sent), "next telegram taken");
		JComboBox<?> function1 = Tko.control("cb_function1"), function2 = Tko.control("cb_function2");
		// The pane may be reloaded after the message changes, so the combo indexes are polled in a
		// second wait.
		assertTrue(TestApp.waitFor(5000, () -> function1.getSelectedIndex() == 3 && function2.getSelectedIndex() == 4));
	}

	private static Tko.Change spinner(String name, int value)
	{
		return () -> {
			JSpinner spinner = Tko.control(name);
			Dialogs.onEdt(() -> spinner.setValue(value));
		};
	}

	@Test
	void sr06DisplayDelayIsWritten() throws Exception
	{
		byte[] next = sendChange(Tko.device(TKO_SR06.class, 0x0180B005L), "sr06/0180B005", spinner("sp_DisplayDelay", 5));
		// next[6] is a signed byte, so the comparison holds for 5, but a value above 127 would
		// read back as negative.
		assertEquals(5, next[6]);
	}

	@Test
	void aSensorShownAgainShowsWhatItReportedMeanwhileAndKeepsAnEditNotSent() throws Exception
	{
		TKO_SR06 sr06 = Tko.device(TKO_SR06.class, 0x0180B005L);
		TKO_SAB sab = Tko.device(TKO_SAB.class, 0x0180B006L);
		Tko.deviceCommand(sr06, null);
		int reported = sr06.getDisplayDelay();
		// Picks a value that always differs from the reported one: a reported 6 gives 5, anything
		// else gives 6.
		int edit = reported == 6 ? 5 : 6;
		JSpinner delay = Tko.control("sp_DisplayDelay");
		Dialogs.onEdt(() -> delay.setValue(edit));
		// Showing another device leaves the SR06 pane while the edit is still unsent.
		Tko.deviceCommand(sab, null);
		// the sensor's next telegram reports its own value again
		assertTrue(TestApp.waitFor(60000, () -> sr06.getDisplayDelay() == reported));
		// Once the sensor has reported again, showing it must load that report into the spinner
		// rather than the earlier unsent edit.
		Tko.deviceCommand(sr06, null);
		assertEquals(reported, delay.getValue());
		Dialogs.onEdt(() -> delay.setValue(edit));
		// No telegram is awaited between leaving and coming back this time, so the unsent edit
		// must still be in the spinner.
		Tko.deviceCommand(sab, null);
		Tko.deviceCommand(sr06, null);
		assertEquals(edit, delay.getValue());
	}

	@Test
	void sabControllerGainIsWritten() throws Exception
	{
		byte[] next = sendChange(Tko.device(TKO_SAB.class, 0x0180B006L), "sab/0180B006", spinner("sp_Kp", 30));
		assertEquals(30, next[8]);
	}

	@Test
	void srmdsBrightnessCycleIsWritten() throws Exception
	{
		byte[] next = sendChange(Tko.device(TKO_SRMDS.class, 0x0180B007L), "srmds/0180B007", spinner("sp_CheckCycleLux", 60));
		assertEquals(60, next[4]);
	}

	@Test
	void md15ConfigurationGoesOutAsTheAnswerToItsTeachIn() throws Exception
	{
		KP_MD15 valve = Tko.device(KP_MD15.class, 0x0180B008L);
		Tko.deviceCommand(valve, null);
		JCheckBox keep = Tko.control("chckbxKeepPrevious2");
		JCheckBox protection = Tko.control("chckbx_Send_ValveProt");
		Dialogs.onEdt(() -> {
			// doClick is used rather than setSelected so the checkbox's action listeners run as
			// for a user click; it is only clicked when the box is set, which always leaves it
			// clear.
			if (keep.isSelected())
				keep.doClick();
			protection.setSelected(true);
		});
		long mark = Tko.mark();
		Tko.deviceCommand(valve, "send");
		Tko.closePressButton();
		// The group captures the two hex digits after "config" in a "command 00 20" line, and they
		// are parsed in base 16.
		int config = Integer.parseInt(Tko.log(mark, "md15/0180B008: command 00 20 [0-9A-F ]+: .*config (\\S\\S)", 90000), 16);
		// Only the bits of 0x90 are checked, and both must be set: 0x9A passes, 0x80 fails.
		assertEquals(0x90, config & 0x90);
	}
}
