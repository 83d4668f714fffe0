package com.lanveza.project;

import static com.lanveza.ListsUi.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.TestApp;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.TKO.TKO_STCBACnet_3_Adv;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProjectBuilderTest
{
	private static final long BOX = 0x01A10039L, TEMP = 0x0185AB01L, OCC = 0x0185AB02L;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@AfterEach
	void close() throws Exception
	{
		closeDialogs();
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
		receive(0xD1, BOX, 56, 0x02, 0x02, 0x03, 0x01, 0x00, 0x00, 0xC0, 0xA8, 0x01, 0x3C);
		TKO_STCBACnet_3 box = (TKO_STCBACnet_3) DeviceVectors.getDevice(BOX);
		onEdt(() -> AirConfig.setDevice(box, true));
		TKO_STCBACnet_3_Adv pane = (TKO_STCBACnet_3_Adv) AirConfig.getSeletectedPane();
		DeviceVectors.project = new Project();
		later(() -> pane.actionPerformed(new ActionEvent(pane, 0, "projectbuilder")));
		await(ProjectBuilder_Dialog.class);

		press("layout");
		await(LayoutBuilder_Dialog.class);
		press("add");
		press("add");
		JTable layouts = await(JTable.class);
		onEdt(() -> layouts.setRowSelectionInterval(0, 0));
		press("edit");
		await(LayoutEditor_Dialog.class);
		for (String[] type : new String[][] { { "Mx-EDSW", null }, { "Mx-RTS1", "A5-02-05" }, { "Mx-ML2", "A5-07-01" } })
		{
			List<JComboBox> boxes = all(top(), JComboBox.class);
			onEdt(() -> {
				boxes.get(0).setSelectedItem(type[0]);
				boxes.get(1).setSelectedItem(type[1]);
			});
			press("add");
		}
		press("exit");
		await(LayoutBuilder_Dialog.class);
		press("exit");
		await(ProjectBuilder_Dialog.class);

		press("add");
		await(RoomEditor_Dialog.class);
		List<JTextField> fields = all(top(), JTextField.class);
		JCheckBox floor = all(top(), JCheckBox.class).get(1);
		onEdt(() -> {
			fields.get(0).setText("B1");
			fields.get(2).setText("101");
			floor.doClick();
		});
		press("scan");
		await(Scan_Dialog.class);
		receive(0xA5, TEMP, 56, 0x08, 0x28, 0x0B, 0x80);
		receive(0xA5, OCC, 56, 0x1C, 0x08, 0x0D, 0x80);
		JList<?> found = await(JList.class);
		assertTrue(TestApp.waitFor(5000, () -> found.getModel().getSize() == 2));
		press("exit");
		await(RoomEditor_Dialog.class);
		press("exit");
		press(UIManager.getString("OptionPane.yesButtonText"));
		await(ProjectBuilder_Dialog.class);

		File file = temp("project.xml");
		press("save");
		choose(file);
		Project saved = DeviceVectors.project;
		press("load");
		choose(null);
		assertSame(saved, DeviceVectors.project);
		press("load");
		choose(file);
		assertNotSame(saved, DeviceVectors.project);

		Project p = DeviceVectors.project;
		assertEquals(2, p.getLayoutVector().size());
		assertEquals("", p.getLayoutVector().get(1).getLayoutName());
		Room room = p.getRoomVector().get(0);
		assertEquals("B1_101", room.getText());
		assertNull(room.getFloor());
		assertNull(room.getSensor(0));
		assertEquals(TEMP, room.getSensor(1).getID());
		assertEquals(OCC, room.getSensor(2).getID());
		assertEquals(2, box.getAutoLrnVector().size());

		press("exit");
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
		named.addRequiredDeviceTypes(3002);
		DeviceVectors.project.getLayoutVector().add(new Layout(1));
		DeviceVectors.project.getLayoutVector().add(named);
		Room room = new Room(true);
		onEdt(() -> {
			RoomEditor_Dialog editor = new RoomEditor_Dialog(room, null);
			all(editor, JComboBox.class).get(0).setSelectedIndex(1);
			editor.dispose();
		});
		assertSame(named, room.getLayoutUsed());
		assertEquals(1, room.getSensors().size());
	}
}
