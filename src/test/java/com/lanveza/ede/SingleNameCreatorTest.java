/*
 * Exercises SingleNameCreator, the per-sensor name window, against the program's global
 * custom-name store in DeviceVectors. open() builds a new STC3 with one learned A5-02-05 sensor
 * and shows its window on the event thread. The tests then edit the window's table model or send
 * events to it. Each test deletes the names it created and rewrites customnames.xml in finally,
 * because the store and the file outlive the test.
 */
package com.lanveza.ede;

import static org.junit.jupiter.api.Assertions.*;

import com.cyritix.ttn.TTNTools;
import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.tools.XML_Preset;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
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

	/** The name window of a temperature sensor learned by a new STC3, shown. */
	private static SingleNameCreator open(long stc, long sensor) throws Exception
	{
		TKO_STCBACnet_3 gateway = new TKO_STCBACnet_3(stc);
		Sensor learned = new Sensor(sensor, "A5-02-05");
		gateway.addLearnedSensor(learned, 0);
		return Dialogs.onEdt(() -> {
			SingleNameCreator window = new SingleNameCreator(gateway, learned, false);
			window.setVisible(true);
			return window;
		});
	}

	@Test
	void namesTypedIntoTheTableAreStoredAndDuplicatesRefused() throws Exception
	{
		SingleNameCreator window = open(0x0180C302L, 0x0180ABD3L);
		try
		{
			TableModel table = Dialogs.find(window, JTable.class).get(0).getModel();
			// invokeAndWait returns only after the edit has been stored and written, so the checks
			// below see the result.
			SwingUtilities.invokeAndWait(() -> table.setValueAt("Office temperature", 0, 0));
			// Column 2 holds the CustomName object behind the row.
			CustomName named = (CustomName) table.getValueAt(0, 2);
			// The same instance must be registered, keyed by the sensor ID without 0x, the message
			// ID and the byte ID.
			assertSame(named, DeviceVectors.getCustomName("0180ABD3", named.getMessageID(), named.getByteID()));
			assertEquals("Office temperature", named.getName());
			File file = new File(System.getProperty("user.home"), "airConfig/customnames.xml");
			assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<Name>Office temperature</Name>"));

			String before = ((CustomName) table.getValueAt(1, 2)).getName();
			// invokeLater, because the duplicate name raises a modal message that would block
			// invokeAndWait; the answer below closes it.
			SwingUtilities.invokeLater(() -> table.setValueAt("Office temperature", 1, 0));
			Dialogs.answer(JOptionPane.OK_OPTION);
			// The refused name leaves row 1 as it was.
			assertEquals(before, ((CustomName) table.getValueAt(1, 2)).getName());
		}
		finally
		{
			SwingUtilities.invokeAndWait(window::dispose);
			DeviceVectors.delCustomName("0180ABD3");
			XML_Preset.writeCustomNames();
		}
	}

	@Test
	void aRightClickInTheSortedTableEmptiesTheClickedCellAndUndoLeavesIt() throws Exception
	{
		SingleNameCreator window = open(0x0180C303L, 0x0180ABD4L);
		try
		{
			JTable table = Dialogs.find(window, JTable.class).get(0);
			TableModel model = table.getModel();
			// The names are taken in model order, before the edits and the sort.
			String[] names = new String[model.getRowCount()];
			JTextField quickEdit = Dialogs.get(window, "tfQuickEdit");
			SwingUtilities.invokeAndWait(() -> {
				for (int i = 0; i < names.length; i++)
					names[i] = (String) model.getValueAt(i, 0);
				quickEdit.setText("AB");
				// The "left" command puts the quick-edit text in front of the names; row 0 becomes
				// "AB" plus its old name.
				window.actionPerformed(new ActionEvent(window, 0, "left"));
				// a click on the header sorts the view, twice: descending
				table.getRowSorter().toggleSortOrder(0);
				table.getRowSorter().toggleSortOrder(0);
			});
			assertEquals("AB" + names[0], model.getValueAt(0, 0));
			// Finds the first view row that shows a different model row, so the click also tests
			// the conversion from view to model.
			int view = 0;
			while (table.convertRowIndexToModel(view) == view)
				view++;
			int clicked = table.convertRowIndexToModel(view);
			Rectangle cell = table.getCellRect(view, 0, true);
			SwingUtilities.invokeAndWait(() -> {
				// Right-button press 5 pixels inside the cell.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
				// The press leaves an editor open; cancelling it keeps the editor's text out of
				// the model.
				table.getCellEditor().cancelCellEditing();
			});
			// The cell emptied is the model row under the click, not the row with the same view
			// index.
			assertEquals("", model.getValueAt(clicked, 0));
			SwingUtilities.invokeAndWait(() -> window.actionPerformed(new ActionEvent(window, 0, "undo")));
			for (int i = 0; i < names.length; i++)
				assertEquals(i == clicked ? "" : names[i], model.getValueAt(i, 0));
		}
		finally
		{
			SwingUtilities.invokeAndWait(window::dispose);
			DeviceVectors.delCustomName("0180ABD4");
			XML_Preset.writeCustomNames();
		}
	}

	@Test
	void outputWindowHandlesGetTheirOwnEntriesInTheWindowAndInTheGatewaysNames() throws Exception
	{
		TKO_STCBACnet_3 stc = new TKO_STCBACnet_3(0x0180C304L);
		for (String[] profile : new String[][] { { "F6-10-00", "Window Handle" }, { "F6-10-01", "Window Handle ERP2" } })
		{
			Sensor sensor = new Sensor(0x0180ABD5L, profile[0]);
			SingleNameCreator window = Dialogs.onEdt(() -> new SingleNameCreator(stc, sensor, true));
			TableModel table = Dialogs.find(window, JTable.class).get(0).getModel();
			// A window handle output gives two rows.
			assertEquals(2, table.getRowCount(), profile[0]);
			// sorted by name: the handle position first
			assertEquals("0x0180ABD5 [0] (1) " + profile[1], table.getValueAt(1, 0));
			SwingUtilities.invokeAndWait(window::dispose);
		}

		// the names made for all points of the gateway (project builder) give its outputs the same entries
		Vector<EboxAutoLrnObject> learned = new Vector<EboxAutoLrnObject>();
		// A learned object with two output profiles; createLists names each output
		// OUT_<index>_<id>, so index 0 is F6-10-00 and index 1 is F6-10-01.
		learned.add(new EboxAutoLrnObject(new Sensor(0x0180ABD6L, "A5-02-05"), new String[] { "F6-10-00", "F6-10-01" }, false));
		stc.setAutoLrnVector(learned);
		try
		{
			TTNTools.createLists(stc);
			assertEquals("0xOUT_0_0180ABD6 [0] (1) Window Handle", DeviceVectors.getCustomName("OUT_0_0180ABD6", 0, 1).getName());
			assertEquals("0xOUT_1_0180ABD6 [0] (1) Window Handle ERP2", DeviceVectors.getCustomName("OUT_1_0180ABD6", 0, 1).getName());
		}
		finally
		{
			// Removes the input's names and both output entries, then rewrites the file.
			for (String id : new String[] { "0180ABD6", "OUT_0_0180ABD6", "OUT_1_0180ABD6" })
				DeviceVectors.delCustomName(id);
			XML_Preset.writeCustomNames();
		}
	}
}
