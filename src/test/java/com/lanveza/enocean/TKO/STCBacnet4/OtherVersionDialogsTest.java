/*
 * Opens the STC4 logic editor, the LoRa device dialog and the dummy-sensor windows with a gateway
 * holding five BACnet points, and checks that they show and act. stcWithPoints supplies two analog
 * inputs, two analog outputs and one binary input. A LogicManager subclass records add and save
 * calls as text instead of storing blocks, so the test compares that text at the end. All window
 * work runs inside invokeAndWait on the event thread.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.g.LogicBlock;
import com.lanveza.g.SimulationDialog;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.LogicManager;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The screens from another version (logic editor, LoRa device dialog, dummy sensors) open with an STC4
 * that holds points; nothing in the program opens them yet.
 */
class OtherVersionDialogsTest
{
	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	private static TKO_STCBACnet_4 stcWithPoints()
	{
		TKO_STCBACnet_4 stc = new TKO_STCBACnet_4(0x0190ABCDL);
		stc.getPoints().add(new Point_AnalogInput("Room temperature", "", "1001", "62", "0", "40", "21.5"));
		stc.getPoints().add(new Point_AnalogInput("Room setpoint", "", "1002", "62", "0", "40", "21"));
		stc.getPoints().add(new Point_AnalogOutput("Heating temperature", "", "2001", "62", "0", "40", "0"));
		stc.getPoints().add(new Point_AnalogOutput("Heating setpoint", "", "2002", "62", "0", "40", "0"));
		stc.getPoints().add(new Point_BinaryInput("Window", "", "3001", "open", "closed", "closed"));
		return stc;
	}

	@Test
	void logicEditorAddsAndSavesABlockOfTheSTC4Points() throws Exception
	{
		TKO_STCBACnet_4 stc = stcWithPoints();
		List<String> done = new ArrayList<>();
		// Keeps the added block so the save dialog and the simulation can be opened on it.
		List<LogicBlock> blocks = new ArrayList<>();
		LogicManager manager = new LogicManager()
		{
			public void addLogicBlock(LogicBlock block)
			{
				blocks.add(block);
				done.add("add " + block.getName() + " " + block.getTempInputList() + " " + block.getSetpointIn() + " " + block.getTempOut() + " "
						+ block.getSetpointOut());
			}

			public void saveLogicBlock(LogicBlock block)
			{
				done.add("save " + block.getName());
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			// A null block opens the dialog for a new block; passing blocks.get(0) later opens it
			// on an existing one.
			STC4AddLogicDialog add = new STC4AddLogicDialog(AirConfig.getFrame(), false, manager, null, stc);
			add.setVisible(true);
			assertTrue(add.isShowing());
			// types 0/1 choose among the analog inputs, 2/3 among the analog outputs
			for (int type = 0; type < 4; type++)
			{
				Vector<Point> choice = new Vector<>();
				for (Point p : stc.getPoints())
					if (type < 2 ? p instanceof Point_AnalogInput : p instanceof Point_AnalogOutput)
						choice.add(p);
				STC4SelectPointDialog select = new STC4SelectPointDialog(AirConfig.getFrame(), false, add, type, choice);
				select.setVisible(true);
				assertTrue(select.isShowing());
				// type % 2 selects index 0 for types 0 and 2 and index 1 for types 1 and 3. That
				// gives 1001 and 1002 from the inputs and 2001 and 2002 from the outputs, as the
				// expected text shows.
				Dialogs.find(select, JList.class).get(0).setSelectedIndex(type % 2);
				select.actionPerformed(new ActionEvent(select, 0, "add"));
				assertFalse(select.isShowing());
			}
			// The name field is found by its y position of 62.
			Dialogs.find(add, JTextField.class).stream().filter(f -> f.getY() == 62).findFirst().get().setText("Heating");
			add.actionPerformed(new ActionEvent(add, 0, "add"));
			assertFalse(add.isShowing());

			STC4AddLogicDialog save = new STC4AddLogicDialog(AirConfig.getFrame(), false, manager, blocks.get(0), stc);
			save.setVisible(true);
			save.actionPerformed(new ActionEvent(save, 0, "save"));
			assertFalse(save.isShowing());

			SimulationDialog simulation = new SimulationDialog(AirConfig.getFrame(), false, blocks.get(0));
			simulation.setVisible(true);
			assertTrue(simulation.isShowing());
			simulation.dispose();
		});
		// Exactly one add, carrying the four chosen instances, and one save.
		assertEquals(List.of("add Heating [1001] 1002 2001 2002", "save Heating"), done);
	}

	@Test
	void loRaDeviceAndDummySensorWindowsOpen() throws Exception
	{
		TKO_STCBACnet_4 stc = stcWithPoints();
		stc.getDummySensors().add(new DummySensor(false, "A5-02-05", "room 1"));
		SwingUtilities.invokeAndWait(() -> {
			// The listener ignores the device, since only the opening of the window is checked.
			for (Window window : new Window[] { new STC4AddMultiTechDeviceDialog(AirConfig.getFrame(), false, device -> {}),
					new DummySensorCreator(stc), new SensorWaitWindow(stc) })
			{
				window.setVisible(true);
				assertTrue(window.isShowing());
				window.dispose();
			}
			stc.endSensorWait(true);
		});
	}
}
