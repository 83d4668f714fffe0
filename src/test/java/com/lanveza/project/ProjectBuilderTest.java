/*
 * Drives the project builder dialogs end to end, using telegrams fed in through Dialogs.receive.
 * An announced eBox opens its pane, and from there layouts, a room and scanned sensors are
 * created. The project is saved and loaded back, and exiting turns the room into custom names. A
 * second test checks that choosing a layout in the room editor assigns it. DeviceVectors is
 * static, shared state, so each test sets a fresh Project, and the cleanup removes the devices the
 * telegrams created.
 */
package com.lanveza.project;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.TKO.TKO_STCBACnet_3_Adv;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProjectBuilderTest
{
	/**
	 * IDs of the announcing eBox and of the two sensors whose teach-ins the scan receives; the
	 * cleanup looks them up by the same values.
	 */
	private static final long BOX = 0x01A10039L, TEMP = 0x0185AB01L, OCC = 0x0185AB02L;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@AfterEach
	void close() throws Exception
	{
		Dialogs.closeDialogs();
		// The null checks let the cleanup run after a test that created none of these devices.
		for (long id : new long[] { TEMP, OCC })
			if (DeviceVectors.getSensor(id) != null)
				DeviceVectors.delSensor(DeviceVectors.getSensor(id));
		if (DeviceVectors.getDevice(BOX) != null)
			DeviceVectors.delete_MES_Device(DeviceVectors.getDevice(BOX));
	}

	/**
	 * An eBox announces itself by radio; its pane's project builder creates two layouts (the second
	 * never named) and a room (floor unchecked) filled by scanning teach-ins, one slot left empty.
	 * The project is saved, a cancelled load keeps it, the file is loaded again, and "exit" makes
	 * the custom names of the eBox's auto-learn list.
	 */
	@Test
	void roomFilledByScanIsSavedLoadedAndNamed() throws Exception
	{
		Dialogs.receive(0xD1, BOX, 56, 0x02, 0x02, 0x03, 0x01, 0x00, 0x00, 0xC0, 0xA8, 0x01, 0x3C);
		// The cast only holds because the announcement above made DeviceVectors create a
		// TKO_STCBACnet_3 under BOX.
		TKO_STCBACnet_3 box = (TKO_STCBACnet_3) DeviceVectors.getDevice(BOX);
		Dialogs.onEdt(() -> AirConfig.setDevice(box, true));
		TKO_STCBACnet_3_Adv pane = (TKO_STCBACnet_3_Adv) AirConfig.getSeletectedPane();
		DeviceVectors.project = new Project();
		// Dialogs.run returns the dialog that the "projectbuilder" command opens.
		Dialog builder = Dialogs.run(() -> pane.actionPerformed(new ActionEvent(pane, 0, "projectbuilder")));
		assertTrue(builder instanceof ProjectBuilder_Dialog);

		Dialog layouts = Dialogs.click(builder, "layout");
		assertTrue(layouts instanceof LayoutBuilder_Dialog);
		Dialogs.click(layouts, "add");
		Dialogs.click(layouts, "add");
		JTable table = Dialogs.find(layouts, JTable.class).get(0);
		// Edit works on the selected row, so the first of the two layouts is selected and the
		// second stays unnamed.
		Dialogs.onEdt(() -> table.setRowSelectionInterval(0, 0));
		Dialog editor = Dialogs.click(layouts, "edit");
		assertTrue(editor instanceof LayoutEditor_Dialog);
		// Each pair is a device type and a profile, with null for the first; the two combos are
		// set on the event thread before each "add".
		for (String[] type : new String[][] { { "Mx-EDSW", null }, { "Mx-RTS1", "A5-02-05" }, { "Mx-ML2", "A5-07-01" } })
		{
			List<JComboBox> boxes = Dialogs.find(editor, JComboBox.class);
			Dialogs.onEdt(() -> {
				boxes.get(0).setSelectedItem(type[0]);
				boxes.get(1).setSelectedItem(type[1]);
			});
			Dialogs.click(editor, "add");
		}
		// A null result from click means the button opened no further dialog.
		assertNull(Dialogs.click(editor, "exit"));
		assertNull(Dialogs.click(layouts, "exit"));

		Dialog roomEditor = Dialogs.click(builder, "add");
		assertTrue(roomEditor instanceof RoomEditor_Dialog);
		List<JTextField> fields = Dialogs.find(roomEditor, JTextField.class);
		// The second checkbox is the floor box; clicking it here makes getFloor null in the loaded
		// room.
		JCheckBox floor = Dialogs.find(roomEditor, JCheckBox.class).get(1);
		Dialogs.onEdt(() -> {
			// Fields 0 and 2 give the parts that the room text later joins as "B1_101".
			fields.get(0).setText("B1");
			fields.get(2).setText("101");
			floor.doClick();
		});
		Dialog scan = Dialogs.click(roomEditor, "scan");
		assertTrue(scan instanceof Scan_Dialog);
		Dialogs.receive(0xA5, TEMP, 56, 0x08, 0x28, 0x0B, 0x80);
		Dialogs.receive(0xA5, OCC, 56, 0x1C, 0x08, 0x0D, 0x80);
		JList<?> found = Dialogs.find(scan, JList.class).get(0);
		// The scan list fills from the two teach-ins asynchronously, so the test waits until it
		// holds exactly two entries.
		assertTrue(TestApp.waitFor(5000, () -> found.getModel().getSize() == 2));
		assertNull(Dialogs.click(scan, "exit"));
		// Leaving the room editor asks a question; answering YES completes it with no further
		// dialog.
		assertNull(Dialogs.answer(Dialogs.click(roomEditor, "exit"), JOptionPane.YES_OPTION));

		File file = Dialogs.temp("project.xml");
		Dialogs.choose(Dialogs.click(builder, "save"), file);
		Project saved = DeviceVectors.project;
		// A null file models a cancelled chooser, which must leave the same Project object in
		// place.
		Dialogs.choose(Dialogs.click(builder, "load"), null);
		assertSame(saved, DeviceVectors.project);
		Dialogs.choose(Dialogs.click(builder, "load"), file);
		// A real load replaces the Project object, so the checks below read what was stored in the
		// file.
		assertNotSame(saved, DeviceVectors.project);

		Project p = DeviceVectors.project;
		assertEquals(2, p.getLayoutVector().size());
		assertEquals("", p.getLayoutVector().get(1).getLayoutName());
		Room room = p.getRoomVector().get(0);
		assertEquals("B1_101", room.getText());
		// Unchecking the floor box leaves no floor value after the save and load round trip.
		assertNull(room.getFloor());
		assertNull(room.getSensor(0));
		assertEquals(TEMP, room.getSensor(1).getID());
		assertEquals(OCC, room.getSensor(2).getID());
		// The scanned sensors were also added to the eBox's auto-learn list, one entry each.
		assertEquals(2, box.getAutoLrnVector().size());

		Dialogs.click(builder, "exit");
		// Custom names are created after "exit" without blocking, so the test polls for a name
		// that starts with the room text.
		assertTrue(TestApp.waitFor(5000, () -> {
			for (CustomName n : DeviceVectors.getCustomNameList())
				if (n.getName() != null && n.getName().startsWith("B1_101"))
					return true;
			return false;
		}));
		for (EboxAutoLrnObject o : box.getAutoLrnVector())
			assertTrue(o.getSensor().getID() == TEMP || o.getSensor().getID() == OCC);
	}

	/**
	 * The layout combo lists "Layout N[, name]": choosing an entry gives the room that layout.
	 */
	@Test
	void layoutComboGivesTheRoomTheChosenLayout() throws Exception
	{
		DeviceVectors.project = new Project();
		Layout named = new Layout(2);
		named.setLayoutName("Meeting");
		// The named layout gets a single required device type, and the room below is expected to
		// end with exactly one sensor entry.
		named.addRequiredDeviceTypes(3002);
		DeviceVectors.project.getLayoutVector().add(new Layout(1));
		DeviceVectors.project.getLayoutVector().add(named);
		Room room = new Room(true);
		Dialogs.onEdt(() -> {
			// The editor is built and disposed on the event thread without being shown; selecting
			// index 1 alone must update the room.
			RoomEditor_Dialog editor = new RoomEditor_Dialog(room, null);
			Dialogs.find(editor, JComboBox.class).get(0).setSelectedIndex(1);
			editor.dispose();
		});
		assertSame(named, room.getLayoutUsed());
		assertEquals(1, room.getSensors().size());
	}
}
