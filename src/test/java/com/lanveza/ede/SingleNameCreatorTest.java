package com.lanveza.ede;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.tools.XML_Preset;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The per-sensor name window of the STC3 sensor list: a name typed into the table is stored as a
 * custom name (and in customnames.xml); a name another point already carries is refused.
 */
class SingleNameCreatorTest
{
	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@Test
	void namesTypedIntoTheTableAreStoredAndDuplicatesRefused() throws Exception
	{
		TKO_STCBACnet_3 stc = new TKO_STCBACnet_3(0x0180C302L);
		Sensor sensor = new Sensor(0x0180ABD3L, "A5-02-05");
		stc.addLearnedSensor(sensor, 0);
		AtomicReference<SingleNameCreator> window = new AtomicReference<SingleNameCreator>();
		SwingUtilities.invokeAndWait(() -> {
			window.set(new SingleNameCreator(stc, sensor, false));
			window.get().setVisible(true);
		});
		try
		{
			TableModel table = Dialogs.find(window.get(), JTable.class).get(0).getModel();
			SwingUtilities.invokeAndWait(() -> table.setValueAt("Office temperature", 0, 0));
			CustomName named = (CustomName) table.getValueAt(0, 2);
			assertSame(named, DeviceVectors.getCustomName("0180ABD3", named.getMessageID(), named.getByteID()));
			assertEquals("Office temperature", named.getName());
			File file = new File(System.getProperty("user.home"), "airConfig/customnames.xml");
			assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<Name>Office temperature</Name>"));

			String before = ((CustomName) table.getValueAt(1, 2)).getName();
			SwingUtilities.invokeLater(() -> table.setValueAt("Office temperature", 1, 0));
			Dialogs.answer(JOptionPane.OK_OPTION);
			assertEquals(before, ((CustomName) table.getValueAt(1, 2)).getName());
		}
		finally
		{
			SwingUtilities.invokeAndWait(window.get()::dispose);
			DeviceVectors.delCustomName("0180ABD3");
			XML_Preset.writeCustomNames();
		}
	}
}
