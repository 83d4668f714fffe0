package com.lanveza.tools;

import static com.lanveza.EBoxTestWorld.B;
import static com.lanveza.EBoxTestWorld.answer;
import static com.lanveza.EBoxTestWorld.find;
import static com.lanveza.EBoxTestWorld.menu;
import static com.lanveza.EBoxTestWorld.pane;
import static com.lanveza.EBoxTestWorld.stickLog;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.EBoxTestWorld;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.ebox.EBoxStandIn;
import standin.enocean.StickStandIn;

/** Backup and restore of an STC3 from its pane ("Info" tab), against the stand-in eBox over its LAN connection. */
@ExtendWith(EBoxTestWorld.class)
class EBoxBackupTest
{
	private static final File BACKUP = new File(System.getProperty("user.home"), "airConfig/backup/0x01A1EB52.xml");

	@AfterAll
	static void deleteBackup()
	{
		BACKUP.delete();
	}

	/** Ticks "Local" or "Cloud" and clicks the button with this action command. */
	static void click(String type, String command) throws Exception
	{
		String text = AirConfig.getLanguage().getProperty("MES_EBOXPane.PanelBackupType." + type);
		SwingUtilities.invokeAndWait(() -> {
			JCheckBox box = find(pane(), JCheckBox.class, c -> text.equals(c.getText()));
			if (!box.isSelected())
				box.doClick();
		});
		JButton[] button = new JButton[1];
		assertTrue(TestApp.waitFor(10000, () -> (button[0] = find(pane(), JButton.class, b -> command.equals(b.getActionCommand()) && b.isEnabled())) != null));
		SwingUtilities.invokeLater(button[0]::doClick);
	}

	/** A local backup of the connected gateway B. */
	private static TKO_STCBACnet_3 backup() throws Exception
	{
		BACKUP.delete();
		TKO_STCBACnet_3 box = EBoxTestWorld.read(B);
		click("cbLocal", "backup");
		answer("MES_EBOXPane.EBoxBackup.BackupOK.Text", JOptionPane.OK_OPTION);
		return box;
	}

	/** The host name is changed on the gateway by sending a configuration with another one. */
	private static void changeHostName() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> find(pane(), JTextField.class, f -> "stc-01a1eb52".equals(f.getText())).setText("changed-host"));
		menu("send");
		answer("MES_EBOX.SendConfig.Text8", JOptionPane.NO_OPTION);
	}

	/** Reads the gateway's configuration again; true if it has the host name of the backup. */
	private static boolean restored() throws Exception
	{
		return "stc-01a1eb52".equals(EBoxTestWorld.read(B).getHostName());
	}

	@Test
	void localBackupWritesTheGatewaysFile() throws Exception
	{
		backup();
		String xml = new String(Files.readAllBytes(BACKUP.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<EnoceanID>27388754</EnoceanID>"));
		assertTrue(xml.contains("<Hostname>stc-01a1eb52</Hostname>"));
	}

	/** Ticks or unticks "Change base ID" (the pane keeps it for the next gateway shown). */
	private static void changeID(boolean tick) throws Exception
	{
		String text = AirConfig.getLanguage().getProperty("MES_EBOXPane.ChangeID.cb_ChangeID");
		SwingUtilities.invokeAndWait(() -> find(pane(), JCheckBox.class, c -> text.equals(c.getText())).setSelected(tick));
	}

	@Test
	void localRestoreUndoesAChange() throws Exception
	{
		backup();
		changeHostName();
		changeID(false);
		assertTrue(stickLog("63 68 61 6E 67 65 64 2D 68 6F 73 74"), "changed-host written");

		click("cbLocal", "restore");
		answer("MES_EBOX.SendConfig.Text8", JOptionPane.NO_OPTION);
		answer("MES_EBOXPane.EBoxBackup.RestoreOK.Text", JOptionPane.NO_OPTION);
		assertTrue(restored());
	}

	@Test
	void localRestoreWithIdChangeUndoesAChangeAndChangesTheId() throws Exception
	{
		backup();
		changeHostName();

		changeID(true);
		click("cbLocal", "restore");
		answer("MES_EBOX.SendConfig.Text8", JOptionPane.NO_OPTION);
		answer("MES_EBOXPane.EBoxBackup.RestoreOK.Text", JOptionPane.NO_OPTION);
		assertTrue(stickLog("stc3/01A1EB52: ID change"));
		assertTrue(restored());
	}

	@Test
	void backupOfAGatewayThatNeverEntersLearnModeShowsTheLearnError() throws Exception
	{
		// a third gateway, with keys that the program does not send: it refuses learn mode
		long id = 0x01A1EB53L;
		int mark = TestApp.outputMark();
		StickStandIn.running().addDevice("stc3 01A1EB53 ip=127.0.0.83 keys=1,2,3");
		EBoxStandIn box = new EBoxStandIn(id, 2222, 44467, 44465);
		try
		{
			// its announcement is answered first (as at the start of the test world)
			assertTrue(TestApp.waitFor(10000, () -> TestApp.outputCount(mark, "DeviceVectors.EBOX.Config_Ended") >= 3));
			EBoxTestWorld.connect(id);
			// the pane shows the connection when it is next drawn from the device
			AirConfig.rebuildPane();
			click("cbLocal", "backup");
			answer("MES_EBOXPane.EBoxBackup.LearnError.Text", JOptionPane.OK_OPTION);
		}
		finally
		{
			box.stop();
			StickStandIn.running().removeDevice(id);
			DeviceVectors.end_eBox2_overIP(id);
			DeviceVectors.delete_MES_Device(DeviceVectors.getDevice(id));
		}
	}

	@Test
	void cloudBackupAndRestoreShowTheNoCloudMessage() throws Exception
	{
		boolean cloud = Settings.CLOUD;
		Settings.CLOUD = true;
		try
		{
			// the cloud login is not available here, so the cloud is not active
			assertFalse(AirConfig.isCloudActive());
			EBoxTestWorld.read(B);
			click("cbCloud", "backup");
			answer("MES_EBOXPane.EBoxBackup.NoCloud.Text", JOptionPane.OK_OPTION);
			click("cbCloud", "restore");
			answer("MES_EBOXPane.EBoxBackup.NoCloud.Text", JOptionPane.OK_OPTION);
		}
		finally
		{
			Settings.CLOUD = cloud;
		}
	}
}
