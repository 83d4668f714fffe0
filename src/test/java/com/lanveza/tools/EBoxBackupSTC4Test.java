package com.lanveza.tools;

import static com.lanveza.EBoxTestWorld.answer;
import static com.lanveza.EBoxTestWorld.find;
import static com.lanveza.EBoxTestWorld.pane;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.Driver_ScrollPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.stc4.STC4StandIn;

/** Backup and restore of an STC4 from its pane ("Backup" tab), against the stand-in gateway on a real MQTT broker. */
class EBoxBackupSTC4Test
{
	private STC4StandIn gateway;
	private TKO_STCBACnet_4 stc;
	private File backup;

	@BeforeAll
	static void startBroker() throws Exception
	{
		TestApp.start();
		TestApp.startBroker();
		// the stick's gateways have announced themselves (the VORTEX last): each announcement re-sorts the
		// device list, which drops its selection, and the ID change deletes the selected device
		assertTrue(TestApp.waitFor(30000, () -> DeviceVectors.getDevice(0x01A10042L) != null));
	}

	/** The gateway added by a manual query of 127.0.0.1 and connected with its keys (1 2 3) by "Set learn mode". */
	@BeforeEach
	void connect() throws Exception
	{
		gateway = new STC4StandIn(new HashMap<>(Map.of("keys", "1,2,3", "sensors", "0180ABCD:A5-02-05")));
		gateway.start();
		JList<?> drivers = (JList<?>) Driver_ScrollPane.getScrollPane().getViewport().getView();
		JList<?> devices = (JList<?>) Device_ScrollPane.getScrollPane().getViewport().getView();
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < drivers.getModel().getSize(); i++)
				if (drivers.getModel().getElementAt(i) instanceof TKO_STCBACnet_4)
					drivers.setSelectedIndex(i);
			List<Object> before = Arrays.asList(all(devices));
			STC4manQuery query = new STC4manQuery();
			String[] ip = { "127", "0", "0", "1" };
			for (int i = 0; i < 4; i++)
				find(query, JTextField.class, f -> f.getText().isEmpty()).setText(ip[i]);
			find(query, JButton.class, b -> "Query".equals(b.getActionCommand())).doClick();
			for (Object d : all(devices))
				if (!before.contains(d))
					stc = (TKO_STCBACnet_4) d;
			devices.setSelectedValue(stc, true);
		});
		SwingUtilities.invokeLater(() -> {
			// the keys typed into the pane, in the same event as the command that stores them
			List<JPasswordField> keys = new ArrayList<>();
			collect(pane(), keys);
			for (int k = 0; k < 3; k++)
				keys.get(k).setText("" + (k + 1));
			((Device_ScrollPane) Arrays.stream(devices.getListSelectionListeners()).filter(l -> l instanceof Device_ScrollPane).findFirst().get())
					.actionPerformed(new ActionEvent(devices, 0, "setLRN"));
		});
		assertTrue(TestApp.waitFor(10000, () -> stc.isLearnActive() && stc.isReceivedConfigData()));
	}

	private static void collect(Container parent, List<JPasswordField> found)
	{
		for (Component c : parent.getComponents())
			if (c instanceof JPasswordField)
				found.add((JPasswordField) c);
			else if (c instanceof Container)
				collect((Container) c, found);
	}

	private static Object[] all(JList<?> list)
	{
		Object[] all = new Object[list.getModel().getSize()];
		for (int i = 0; i < all.length; i++)
			all[i] = list.getModel().getElementAt(i);
		return all;
	}

	@AfterEach
	void removeSTC4() throws Exception
	{
		if (stc.isLearnActive())
			stc.sendConfigurationControlMessage(0);
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
			JList<?> devices = (JList<?>) Device_ScrollPane.getScrollPane().getViewport().getView();
			devices.setSelectedValue(stc, false);
			if (devices.getSelectedValue() == stc)
				Device_ScrollPane.deleteSelectedDevice();
		});
		gateway.stop();
		if (backup != null)
			backup.delete();
	}

	/** The gateway selected in the device list (gateways announced meanwhile rebuild the list). */
	private void select() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ((JList<?>) Device_ScrollPane.getScrollPane().getViewport().getView()).setSelectedValue(stc, true));
	}

	/** Ticks "Local" or "Cloud" and clicks the button with this action command on the Backup tab. */
	private void click(String type, String command) throws Exception
	{
		select();
		EBoxBackupTest.click(type, command);
	}

	/** A local backup, then the BACnet ID changed on the gateway by sending a configuration. */
	private void backupAndChange() throws Exception
	{
		click("cbLocal", "backup");
		answer("STC4Pane.Backup.BackupOK.Text", JOptionPane.OK_OPTION);
		// named by the gateway's ID (its chip ID)
		backup = new File(System.getProperty("user.home"), "airConfig/backup/0x" + stc.getHexID() + ".xml");
		assertTrue(new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8).contains("<BACnet_ID>992</BACnet_ID>"));
		stc.setBacnet_id(993);
		new Thread(() -> stc.sendConfigMessages(true)).start();
		answer("STC4.Reboot", JOptionPane.NO_OPTION);
		answer("STC4.EndLrn", JOptionPane.NO_OPTION);
		assertTrue(TestApp.waitFor(5000, () -> gateway.getConfig().getBacnetID() == 993), () -> String.join("\n", gateway.log));
	}

	/** Ticks or unticks "Change ID" (the pane keeps it for the next gateway shown). */
	private void changeID(boolean tick) throws Exception
	{
		String text = AirConfig.getLanguage().getProperty("STC4Pane.btn_ChangeID");
		select();
		SwingUtilities.invokeAndWait(() -> find(pane(), JCheckBox.class, c -> text.equals(c.getText())).setSelected(tick));
	}

	@Test
	void localRestoreUndoesAChange() throws Exception
	{
		backupAndChange();
		changeID(false);
		click("cbLocal", "restore");
		answer("STC4.Reboot", JOptionPane.NO_OPTION);
		answer("STC4.EndLrn", JOptionPane.NO_OPTION);
		answer("STC4Pane.Backup.RestoreOK.Text", JOptionPane.NO_OPTION);
		assertEquals(992, gateway.getConfig().getBacnetID());
	}

	@Test
	void localRestoreWithIdChangeUndoesAChangeAndSendsTheBaseIdOfTheBackup() throws Exception
	{
		backupAndChange();
		changeID(true);
		click("cbLocal", "restore");
		answer("STC4.Reboot", JOptionPane.NO_OPTION);
		answer("STC4.EndLrn", JOptionPane.NO_OPTION);
		answer("STC4.Rebooting", JOptionPane.OK_OPTION);
		assertEquals(992, gateway.getConfig().getBacnetID());
		assertTrue(gateway.log.stream().anyMatch(l -> l.contains("{\"control\":2,\"value\":\"" + 0xFF9A0000L + "\"}")));
	}

	@Test
	void backupWithKeysTheGatewayRefusesShowsTheLearnError() throws Exception
	{
		stc.sendConfigurationControlMessage(0);
		assertTrue(TestApp.waitFor(10000, () -> !stc.isLearnActive()));
		stc.setConfigKey1(9);
		click("cbLocal", "backup");
		answer("STC4Pane.Backup.LearnError.Text", JOptionPane.OK_OPTION);
	}

	@Test
	void cloudBackupAndRestoreShowTheNoCloudMessage() throws Exception
	{
		boolean cloud = Settings.CLOUD;
		Settings.CLOUD = true;
		try
		{
			click("cbCloud", "backup");
			answer("STC4Pane.EBoxBackup.NoCloud.Text", JOptionPane.OK_OPTION);
			click("cbCloud", "restore");
			answer("STC4Pane.Backup.NoCloud.Text", JOptionPane.OK_OPTION);
		}
		finally
		{
			Settings.CLOUD = cloud;
		}
	}
}
