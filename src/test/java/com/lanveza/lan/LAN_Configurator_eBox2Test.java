/*
 * Checks what runs over the LAN connection of a TKO_STCBACnet_3 gateway: reading and sending its
 * configuration, sensor object numbers, XML and firmware updates, saving its error log, and
 * switching radio passthrough. EBoxTestWorld, the JUnit extension, provides the gateway under ID
 * A. It also reads the gateway, opens menus and answers dialogs by their language keys. The
 * stick's log shows whether anything went over the radio instead. Most tests act through the Swing
 * pane and wait with TestApp.waitFor for results arriving on other threads; the last one opens its
 * own socket and reads the frames LAN_Configurator_eBox2 writes.
 */
package com.lanveza.lan;

import static com.lanveza.EBoxTestWorld.A;
import static com.lanveza.EBoxTestWorld.answer;
import static com.lanveza.EBoxTestWorld.find;
import static com.lanveza.EBoxTestWorld.menu;
import static com.lanveza.EBoxTestWorld.stickLog;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyritix.ttn.TTNTools;
import com.lanveza.EBoxTestWorld;
import com.lanveza.TestApp;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_Repeater;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;

import java.awt.Window;
import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.enocean.StickStandIn;

/** "Connect over Ethernet" on an STC3 and what then runs over its LAN connection (stand-in eBox). */
@ExtendWith(EBoxTestWorld.class)
class LAN_Configurator_eBox2Test
{
	/**
	 * The airConfig folder in the user's home: update files are placed there and the error log is
	 * saved there.
	 */
	private static final File HOME = new File(System.getProperty("user.home"), "airConfig");

	@Test
	void configurationIsReadAndWrittenOverTheLan() throws Exception
	{
		// read(A) returns the gateway as read; the host name checked here is what a later send
		// changes.
		TKO_STCBACnet_3 box = EBoxTestWorld.read(A);
		assertEquals("stc-01a1eb51", box.getHostName());

		// the user changes the host name in the pane and sends the configuration
		SwingUtilities.invokeAndWait(() -> find(EBoxTestWorld.pane(), JTextField.class, f -> "stc-01a1eb51".equals(f.getText()))
				.setText("written-over-lan"));
		menu("send");
		answer("MES_EBOX.SendConfig.Text8", JOptionPane.NO_OPTION);
		assertFalse(stickLog("remote management to 01A1EB51: 02 39 00 29 01"), "written over the radio");

		// Reading again must return the new name, so it reached the gateway over the LAN.
		assertEquals("written-over-lan", EBoxTestWorld.read(A).getHostName());
	}

	@Test
	void sensorsSentWithoutObjectNumberAreReadBackNumberedApart() throws Exception
	{
		TKO_STCBACnet_3 box = EBoxTestWorld.read(A);
		SwingUtilities.invokeAndWait(() -> {
			// One input with number 0 and one output, whose ID is a free object number and which
			// points at 0180ABCD, are added and then shown with setDevice.
			box.addLearnedSensor(new Sensor(0x0180ABD2L, "A5-02-05"), 0);
			Sensor output = new Sensor(box.getFreeObjectID(), "A5-38-08");
			output.setOutput(true);
			output.addToStringArray(0, "0180ABCD");
			box.addLearnedSensor(output, 1);
			AirConfig.setDevice(box, false);
		});
		menu("send");
		answer("MES_EBOX.SendConfig.Text8", JOptionPane.NO_OPTION);

		EBoxTestWorld.read(A);
		// After the read back, the first long of each input and output is collected; three
		// distinct positive values must appear, so none came back as 0 or shared.
		List<Long> numbers = new ArrayList<Long>();
		for (Sensor s : box.getInputs())
			numbers.add(s.getFromLongArray(0));
		for (Sensor s : box.getOutputs())
			numbers.add(s.getFromLongArray(0));
		assertEquals(3, numbers.stream().filter(n -> n > 0).distinct().count(), numbers.toString());
	}

	@Test
	void xmlAndFirmwareUpdatesAreSentAndReportOk() throws Exception
	{
		// the files as the update download leaves them in the airConfig folder
		byte[] xml = "<bacnet version=\"1.0.1.0\"/>".getBytes(StandardCharsets.US_ASCII);
		// The firmware is 3000 bytes from a Random seeded with 7, so its content is the same on
		// every run.
		byte[] firmware = new byte[3000];
		new Random(7).nextBytes(firmware);
		Files.write(new File(HOME, "stc3_xml_01000100.bin").toPath(), xml);
		Files.write(new File(HOME, "stc3_fw_03020000.bin").toPath(), firmware);
		// Makes the program pick up the two files just written.
		TTNTools.readSTC3FWOnDisk();

		TKO_STCBACnet_3 box = EBoxTestWorld.read(A);
		click("xmlupd");
		answer("MES_EBOX.UpdateOK.XML.Text", JOptionPane.OK_OPTION);
		// The bytes the gateway received in upload 7 must equal the XML file.
		assertArrayEquals(xml, EBoxTestWorld.BOXES.get(0).upload(7));

		// the program drops the gateway from the list; it restarts and is learned again
		assertTrue(TestApp.waitFor(15000, () -> DeviceVectors.getDevice(A) instanceof TKO_STCBACnet_3 && DeviceVectors.getDevice(A) != box));
		EBoxTestWorld.connect(A);
		click("firmware");
		answer("MES_EBOX.UpdateOK.FW.Text", JOptionPane.OK_OPTION);
		assertArrayEquals(firmware, EBoxTestWorld.BOXES.get(0).upload(9));
	}

	private static void click(String command) throws Exception
	{
		JButton[] button = new JButton[1];
		// Waits up to 10 s for an enabled button with this action command; the array carries the
		// found button out of the lambda.
		assertTrue(TestApp.waitFor(10000, () -> (button[0] = find(EBoxTestWorld.pane(), JButton.class,
				b -> command.equals(b.getActionCommand()) && b.isEnabled())) != null), command);
		// invokeLater rather than invokeAndWait, because the click opens a dialog the test thread
		// must answer while the event thread waits on it.
		SwingUtilities.invokeLater(button[0]::doClick);
	}

	@Test
	void errorLogIsSavedToTheChosenFile() throws Exception
	{
		File log = new File(HOME, "ebox-error.log");
		// Deleted first, so a length above 0 shows this save wrote the file.
		log.delete();
		EBoxTestWorld.connect(A);
		menu("readerrorlog");
		JFileChooser[] chooser = new JFileChooser[1];
		// The save waits in a file chooser; the test finds the showing one and approves the file
		// on the event thread.
		assertTrue(TestApp.waitFor(10000, () -> (chooser[0] = find(JFileChooser.class, JFileChooser::isShowing)) != null));
		SwingUtilities.invokeAndWait(() -> {
			chooser[0].setSelectedFile(log);
			chooser[0].approveSelection();
		});
		assertTrue(TestApp.waitFor(10000, () -> log.length() > 0));
		// The saved text must contain the gateway's "session opened" line.
		assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("session opened"));
	}

	@Test
	void passthroughCarriesTelegramsBothWaysAndGivesTheStickBack() throws Exception
	{
		long repeater = 0x01A1EB5EL;
		// A repeater is added to the stick for this test; finally removes it from the stick and
		// from the registry.
		StickStandIn.running().addDevice("repeater 01A1EB5E");
		try
		{
			EBoxTestWorld.connect(A);
			menu("passthrough");
			assertTrue(TestApp.waitFor(15000, () -> stickLog("stc3/01A1EB51: eBox: passthrough on")));

			// a query goes out over the eBox's radio; the answer comes back over the LAN, the stick is closed
			EBoxTestWorld.driverMenu(TKO_Repeater.class, "getLRN");
			assertTrue(TestApp.waitFor(15000, () -> DeviceVectors.getDevice(repeater) instanceof TKO_Repeater));
			assertTrue(stickLog("radio of 01A1EB51: type 07"));
			// the stand-in logs the drop after it has handed the answer to the eBox, so the line may follow the device
			assertTrue(TestApp.waitFor(5000, () -> stickLog("dropped (program port closed): repeater/01A1EB5E application telegram")));
			// as for a user, the next step comes after the query's progress dialog has closed
			assertTrue(TestApp.waitFor(30000, () -> find(ProgressDialog.class, Window::isShowing) == null), "query ended");

			// Selecting the gateway again and choosing passthrough once more switches it off.
			EBoxTestWorld.select(A);
			menu("passthrough");
			assertTrue(TestApp.waitFor(15000, () -> stickLog("stc3/01A1EB51: eBox: passthrough off")));

			// the stick is the radio again and the next query goes through it
			DeviceVectors.delete_MES_Device(DeviceVectors.getDevice(repeater));
			EBoxTestWorld.driverMenu(TKO_Repeater.class, "getLRN");
			assertTrue(TestApp.waitFor(15000, () -> DeviceVectors.getDevice(repeater) instanceof TKO_Repeater));
			assertEquals(0x01A2B3C4L, AirConfig.getChipID());
		}
		finally
		{
			StickStandIn.running().removeDevice(repeater);
			DeviceVectors.delete_MES_Device(DeviceVectors.getDevice(repeater));
		}
	}

	/** A restore sends its configuration from a worker while the event thread sends the ID change: no frame is cut. */
	@Test
	void framesSentFromTwoThreadsArriveWhole() throws Exception
	{
		// A configuration frame, an ID change frame of 26 bytes with FE at index 4, and a ping
		// frame that may arrive in between without being counted.
		byte[] config = { 2, 0x39, 0, 0x29, 3, 1, 2, 3, 4, 5, 6, 7 };
		byte[] idChange = new byte[26];
		idChange[4] = (byte) 0xFE;
		byte[] ping = { 2, 0x39, 0, 41, (byte) 0xFF, (byte) 0xCC, (byte) 0xCC };
		try (ServerSocket gateway = new ServerSocket(2222, 1, InetAddress.getByName("127.0.0.89")))
		{
			LAN_Configurator_eBox2 lan = new LAN_Configurator_eBox2(0, "127.0.0.89", false, false);
			try (Socket s = gateway.accept())
			{
				// Two threads each send their frame 2000 times at once; the reader must then get
				// 4000 frames, each whole.
				for (byte[] frame : new byte[][] { config, idChange })
					new Thread(() -> {
						for (int i = 0; i < 2000; i++)
							lan.sendBytes(frame);
					}).start();
				// A 10 s read timeout makes a stalled stream end the test with an exception rather
				// than hang it.
				s.setSoTimeout(10000);
				DataInputStream in = new DataInputStream(s.getInputStream());
				for (int i = 0; i < 4000; i++)
				{
					// Each frame is a 4-byte big-endian length followed by that many bytes; a
					// frame cut or mixed with another would give a wrong length or content and
					// fail the check.
					byte[] frame = new byte[in.readInt()];
					in.readFully(frame);
					// Ping frames step i back, so only the 4000 sent frames are counted.
					if (Arrays.equals(frame, ping))
						i--;
					else
						assertTrue(Arrays.equals(frame, config) || Arrays.equals(frame, idChange), "frame " + i);
				}
			}
			finally
			{
				// stopMe() ends the configurator even when a check fails.
				lan.stopMe();
			}
		}
	}
}
