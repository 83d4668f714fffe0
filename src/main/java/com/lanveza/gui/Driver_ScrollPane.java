/*
 * Shows the connected devices in a scrollable Swing list and turns right-clicks and function keys
 * into commands on the selected row. The list model, list, renderer and pane are static, so
 * addRMDevice and getScrollPane work on one shared list from anywhere, but pane exists only after
 * the constructor has run. On a right-click, mousePressed selects the row under the pointer and
 * mouseReleased calls showMenu. showMenu builds a popup whose items depend on the row's class, and
 * each item carries an action command that actionPerformed handles. The F1, F3, F4 and F11 keys
 * send the help, copy, paste and getLRN commands down the same path, and each selection change
 * calls repaintDeviceInfo, which writes the device's type and manufacturer into AirConfig's info
 * area.
 */
package com.lanveza.gui;

import com.lanveza.BACNet.BACnetClient;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnOceanDevice;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.SmartSensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.mesh.MeshStatusWindow;
import com.lanveza.sanitycheck.SearchResultWindow;
import com.lanveza.tools.EBOXmanQuery;
import com.lanveza.tools.EnterDescriptionDialog;
import com.lanveza.tools.STC4manQuery;
import com.lanveza.tools.XML_Preset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance listens both to its own menu items and to list selection, so every command and
 * every selection change arrives here.
 */
public final class Driver_ScrollPane implements ActionListener, ListSelectionListener {

	// list of connected devices with its context menu
	
	private static DefaultListModel<Object> model = new DefaultListModel<Object>();
	/**
	 * Read once when the class loads; every label, error text and help-file key in this class is
	 * looked up in these properties.
	 */
	private static Properties language = AirConfig.getLanguage();

	private static JList<Object> scrollList = new JList<Object>(model);

	private static Driver_ScrollPaneCellRenderer renderer = new Driver_ScrollPaneCellRenderer();
	/**
	 * Assigned only in the constructor, so getScrollPane returns null until an instance exists; a
	 * second instance replaces it and adds a second set of listeners to the same static list.
	 */
	private static JScrollPane pane;

	public Driver_ScrollPane() {
		
		pane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		pane.setViewportView(scrollList);
		scrollList.setCellRenderer(renderer);
		scrollList.addListSelectionListener(this);
		scrollList.addMouseListener(new MouseAdapter() {
			public final void mouseReleased(MouseEvent evt) {
				// Only the release is checked for the popup trigger, so any button numbered above
				// 2 also opens the menu on platforms where the trigger comes with the press.
				if (evt.isPopupTrigger() || evt.getButton() > 2)
					showMenu(evt);
			}
			
			// Selects the row under the pointer on any press, so the popup and its commands act on
			// the clicked row rather than on an earlier selection; locationToIndex picks the
			// nearest row, so a press below the last row selects the last one.
			public final void mousePressed(MouseEvent e) {
				scrollList.setSelectedIndex(scrollList.locationToIndex(e.getPoint()));
			}
		});
		
		scrollList.addKeyListener(new KeyListener() {
			public final void keyTyped(KeyEvent ke) {
				char key = ke.getKeyChar();
			}
			
			// The codes are the KeyEvent values for F3 (114), F4 (115), F11 (122) and F1 (112);
			// the event source is this key listener, which actionPerformed never reads.
			public final void keyPressed(KeyEvent ke) {
				switch (ke.getKeyCode()) {
				case 114:
					actionPerformed(new ActionEvent(this, 0, "copy"));
					break;
					
				case 115:
					actionPerformed(new ActionEvent(this, 0, "paste"));
					break;
					
				case 122:
					actionPerformed(new ActionEvent(this, 0, "getLRN"));
					break;
					
				case 112:
					actionPerformed(new ActionEvent(this, 0, "help"));
					break;
				}
			}
			
			public final void keyReleased(KeyEvent ke) {}
		});
		
	}
	
	/**
	 * Skips the events fired while a selection is still changing, so device info is rebuilt once
	 * for the final row.
	 */
	public final void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting())
			return;
		repaintDeviceInfo();
	}


	/**
	 * Appends to the end of the shared model with no duplicate check, so adding the same object
	 * twice shows it twice.
	 */
	public static void addRMDevice(Object argSensor) {
		model.addElement(argSensor);
	}

	public static JScrollPane getScrollPane() {
		return pane;
	}

	
	/**
	 * Builds a new popup on each call from the selected row's class and shows it at the pointer;
	 * items are wired to this instance, so a click returns through actionPerformed with the item's
	 * command string.
	 */
	public final void showMenu(MouseEvent evt) {
		SmartDevice smartDevice;
		SmartSensor smartSensor;
		JMenuItem rename, delete, reqLRN, reqLRNSafe, reqLRNRSSI, reqLRNTime, copyConf, pasteConf, loadDevice,loadList, findSensor, manQueryE, manQuerySTC4, removePreset, loadPreset,discover;
		
		// With no selected row there is nothing to act on, so no menu appears.
		if (scrollList.getSelectedIndex() < 0)
			return;

		JPopupMenu menu = new JPopupMenu();

	    // The tests run in the order SmartDevice, EnOceanDevice, SmartSensor, the same order
	    // actionPerformed uses, so an object passing more than one test is always handled by the
	    // first.
	    if (model.get(scrollList.getSelectedIndex()) instanceof com.lanveza.enocean.SmartDevice) {
	    	
	    	smartDevice = (SmartDevice) model.get(scrollList.getSelectedIndex());
	    	
	    	rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
		    rename.setActionCommand("rename");
		    rename.addActionListener(this);
		    
		    delete = new JMenuItem(language.getProperty("MES_ScrollPane.Delete"));
		    delete.setActionCommand("delete");
		    delete.addActionListener(this);
		    
		    reqLRN = new JMenuItem(language.getProperty("MES_ScrollPane.QueryDevices"));
		    reqLRN.setActionCommand("getLRN");
		    reqLRN.addActionListener(this);
		    
		    reqLRNSafe = new JMenuItem(language.getProperty("MES_ScrollPane.QueryDevicesSafe"));
		    reqLRNSafe.setActionCommand("getLRNSafe");
		    reqLRNSafe.addActionListener(this);
		    
		    reqLRNRSSI = new JMenuItem(language.getProperty("MES_ScrollPane.QueryDevicesRSSI"));
		    reqLRNRSSI.setActionCommand("getLRNRSSI");
		    reqLRNRSSI.addActionListener(this);
		    
		    reqLRNTime = new JMenuItem(language.getProperty("MES_ScrollPane.QueryDevicesTime"));
		    reqLRNTime.setActionCommand("getLRNTime");
		    reqLRNTime.addActionListener(this);

		    findSensor = new JMenuItem(language.getProperty("MES_ScrollPane.FindSensor"));
		    findSensor.setActionCommand("findSensor");
		    findSensor.addActionListener(this);

		    manQueryE = new JMenuItem(language.getProperty("MES_ScrollPane.ManualQuery"));
		    manQueryE.setActionCommand("manQRYe");
		    manQueryE.addActionListener(this);		   
		    
		    manQuerySTC4 = new JMenuItem(language.getProperty("MES_ScrollPane.ManualQuery"));
		    manQuerySTC4.setActionCommand("manQRYS4");
		    manQuerySTC4.addActionListener(this);		   

		    loadDevice = new JMenuItem(language.getProperty("MES_ScrollPane.LoadDevice"));
		    loadDevice.setActionCommand("loaddvc");
		    loadDevice.addActionListener(this);
		    
		    loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
		    loadList.setActionCommand("loadlst");
		    loadList.addActionListener(this);
		    
		    copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
		    copyConf.setActionCommand("copy");
		    copyConf.addActionListener(this);
		    
		    pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
		    pasteConf.setActionCommand("paste");
		    pasteConf.addActionListener(this);
		    
		    loadPreset = new JMenuItem(language.getProperty("MES_ScrollPane.LoadPreset"));
		    loadPreset.setActionCommand("preset");
		    loadPreset.addActionListener(this);
		    
		    removePreset = new JMenuItem(language.getProperty("MES_ScrollPane.RemovePreset"));
		    removePreset.setActionCommand("remove_preset");
		    removePreset.addActionListener(this);
		    
		    discover = new JMenuItem("BACnet discover");
		    discover.setActionCommand("discover"); 
		    discover.addActionListener(this);
		    
		    // The plain query item heads every SmartDevice menu; TKO_STCBACnet_4 is tested before
		    // TKO_STCBACnet_3 and gets its own manual query plus BACnet discover, while devices of
		    // neither class get the safe, RSSI and time query variants instead.
		    menu.add(reqLRN);
		    
		    if (model.get(scrollList.getSelectedIndex()) instanceof TKO_STCBACnet_4){
		    	menu.add(manQuerySTC4);
		    	menu.add(discover);
		    }
		    else if (model.get(scrollList.getSelectedIndex()) instanceof TKO_STCBACnet_3)
		    {
		    	menu.add(manQueryE);
                menu.add(discover);
		    }
		    else
		    {
			    menu.addSeparator();
			    menu.add(reqLRNSafe);
			    menu.add(reqLRNRSSI);
			    menu.add(reqLRNTime);
		    }
		    
		    // Sensor search and mesh status are offered only for TKO_STCBACnet_3, so the mesh item
		    // is created here rather than with the others.
		    if (model.get(scrollList.getSelectedIndex()) instanceof TKO_STCBACnet_3 ){
			    menu.addSeparator();
			    menu.add(findSensor);
			    JMenuItem meshStatus = new JMenuItem(language.getProperty("MES_ScrollPane.MeshStatus"));
			    meshStatus.setActionCommand("manQRYmesh");
			    meshStatus.addActionListener(this);
			    menu.add(meshStatus);
		    }
		    
		    menu.addSeparator();
		    menu.add(loadDevice);
		    menu.add(loadList);
		    
		    menu.addSeparator();
		    menu.add(copyConf);
		    menu.add(pasteConf);
		    
		    menu.addSeparator();
		    // Exactly one of load or remove preset is offered, chosen by the device's preset flag,
		    // which the preset and remove_preset commands set.
		    if (smartDevice.isPresetActive())
		    	menu.add(removePreset);
		    else
		    	menu.add(loadPreset);
		    	
		    // enable or disable paste
		    if (AirConfig.getObjectFromBuffer() != null && AirConfig.getObjectFromBuffer() instanceof com.lanveza.enocean.SmartDevice) {
		    	SmartDevice tmpDevice = (SmartDevice) AirConfig.getObjectFromBuffer();
		    	SmartDevice tmpDevice2 = (SmartDevice) model.get(scrollList.getSelectedIndex());
		    	if (tmpDevice.getDeviceType() == tmpDevice2.getDeviceType())
		    		pasteConf.setEnabled(true);
		    	else
		    		pasteConf.setEnabled(false);
		    }
		    else {
		    	pasteConf.setEnabled(false);
		    }
	    	
	    } else if (model.get(scrollList.getSelectedIndex()) instanceof EnOceanDevice) {
	    	rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
	    	rename.setActionCommand("rename");
	    	rename.addActionListener(this);

	    	delete = new JMenuItem(language.getProperty("MES_ScrollPane.Delete"));
	    	delete.setActionCommand("delete");
	    	delete.addActionListener(this);

	    	reqLRN = new JMenuItem(language.getProperty("MES_ScrollPane.QueryDevices"));
	    	reqLRN.setActionCommand("getLRN");
	    	reqLRN.addActionListener(this);

	    	copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
	    	copyConf.setActionCommand("copy");
	    	copyConf.addActionListener(this);

	    	pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
	    	pasteConf.setActionCommand("paste");
	    	pasteConf.addActionListener(this);

	    	menu.add(reqLRN);

	    	menu.addSeparator();
	    	menu.add(rename);
	    	menu.add(delete);
	    	
	    	menu.addSeparator();
	    	menu.add(copyConf);
	    	menu.add(pasteConf);

	    	// Same paste rule as above, checked against EnOceanDevice.
	    	if (AirConfig.getObjectFromBuffer() != null && AirConfig.getObjectFromBuffer() instanceof EnOceanDevice) {
	    		EnOceanDevice tmpDevice = (EnOceanDevice) AirConfig.getObjectFromBuffer();
	    		EnOceanDevice tmpDevice2 = (EnOceanDevice) model.get(scrollList.getSelectedIndex());

	    		if (tmpDevice.getDeviceType() == tmpDevice2.getDeviceType())
	    			pasteConf.setEnabled(true);
	    		else 
	    			pasteConf.setEnabled(false);
	    	}
	    	else {
	    		pasteConf.setEnabled(false);
	    	}
		} else if (model.get(scrollList.getSelectedIndex()) instanceof SmartSensor) {

			// Sensors get no query items; their load-device item uses the command "loadDevice",
			// which only the SmartSensor branch of actionPerformed handles, unlike "loaddvc" for
			// SmartDevice.
			smartSensor = (SmartSensor) model.get(scrollList.getSelectedIndex());
			
			rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
		    rename.setActionCommand("rename");
		    rename.addActionListener(this);

		    delete = new JMenuItem(language.getProperty("MES_ScrollPane.Delete"));
		    delete.setActionCommand("delete");
		    delete.addActionListener(this);

		    loadDevice = new JMenuItem(language.getProperty("MES_ScrollPane.LoadDevice"));
		    loadDevice.setActionCommand("loadDevice");
		    loadDevice.addActionListener(this);
		    
		    loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
		    loadList.setActionCommand("loadlst");
		    loadList.addActionListener(this);

		    copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
		    copyConf.setActionCommand("copy");
		    copyConf.addActionListener(this);

		    pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
		    pasteConf.setActionCommand("paste");
		    pasteConf.addActionListener(this);
		    
		    loadPreset = new JMenuItem(language.getProperty("MES_ScrollPane.LoadPreset"));
		    loadPreset.setActionCommand("preset");
		    loadPreset.addActionListener(this);
		    
		    removePreset = new JMenuItem(language.getProperty("MES_ScrollPane.RemovePreset"));
		    removePreset.setActionCommand("remove_preset");
		    removePreset.addActionListener(this);
		    
		    menu.add(rename);
		    menu.add(delete);
		    menu.addSeparator();
		    menu.add(loadDevice);
		    menu.add(loadList);
		    menu.addSeparator();
		    menu.add(copyConf);
		    menu.add(pasteConf);
		    menu.addSeparator();
		    if (smartSensor.isPresetActive())
		    	menu.add(removePreset);
		    else
		    	menu.add(loadPreset);

		    // enable or disable paste
		    if (AirConfig.getObjectFromBuffer() != null && AirConfig.getObjectFromBuffer() instanceof SmartSensor) {
		    	SmartSensor tmpDevice = (SmartSensor) AirConfig.getObjectFromBuffer();
		    	SmartSensor tmpDevice2 = (SmartSensor) model.get(scrollList.getSelectedIndex());
		    	if (tmpDevice.getDeviceType() == tmpDevice2.getDeviceType())
		    		pasteConf.setEnabled(true);
		    	else
		    		pasteConf.setEnabled(false);
		    }
		    else
		    	pasteConf.setEnabled(false);
		}

		// display menu
		menu.show(scrollList, evt.getX(), evt.getY());
	}

	/**
	 * Dispatches first by the selected row's class, then by command string; a command with no case
	 * for that class does nothing, so for example "discover" acts only for a SmartDevice.
	 */
	public final void actionPerformed(ActionEvent event) {
		
		// Runs before every command, including when no row is selected and the method returns at
		// once.
		AirConfig.storePaneData();

		SmartDevice smartDevice;
		SmartSensor smartSensor;
		EnOceanDevice enoceanDevice;
		int index;
		
		// Commands arrive from the popup menu and from the F-keys, and both act on the selected
		// row. With no row selected, no command runs.
		if (scrollList.getSelectedIndex() < 0)
			return;

		// Same class order as showMenu, so the menu shown and the branch taken always agree.
		if (model.get(scrollList.getSelectedIndex()) instanceof SmartDevice) {
			smartDevice = (SmartDevice) model.get(scrollList.getSelectedIndex());

			// Read once before the switch; paste and preset compare against this type of the
			// selected device.
			int iDevType = smartDevice.getDeviceType();

			switch (event.getActionCommand()) {

			case "rename":

				// Cleared before the dialog so a value left by an earlier rename cannot store this
				// name; DeviceVectors is updated only when the flag is true once setVisible
				// returns.
				AirConfig.showSaveDialog = false;
				EnterDescriptionDialog description = new EnterDescriptionDialog(smartDevice);
				description.setVisible(true);

				if (AirConfig.showSaveDialog)
					DeviceVectors.setDeviceName(smartDevice.getEnoceanID(), smartDevice.getInputProfile(), smartDevice.getDescription(), smartDevice.getLocation());

				scrollList.repaint();
				break;

			case "delete":
				// The selection moves up one row first so valueChanged repaints info for the row
				// above; e.g. deleting row 3 selects row 2, DeviceVectors then drops the object
				// still read from row 3, and only then is row 3 removed, since removing first
				// would make index point at the next entry.
				index = scrollList.getSelectedIndex();
				scrollList.setSelectedIndex(index-1);

				DeviceVectors.delete_MES_Driver(model.get(index));
				model.remove(index);
				break;

			case "getLRN":
				// Each query variant stores its mode number (0 plain, 1 safe, 2 RSSI, 3 time)
				// before sending the same message, and the number is stored even when the send is
				// skipped; a TKO_STCBACnet_3 sends without the EnOcean connection check, every
				// other device only when checkEnOceanConnection returns true.
				smartDevice.setHelperInt(0);
				if(smartDevice instanceof TKO_STCBACnet_3 || AirConfig.checkEnOceanConnection())
					smartDevice.sendConfigurationControlMessage(0xFF);
				break;

			case "getLRNSafe":
				smartDevice.setHelperInt(1);
                if(smartDevice instanceof TKO_STCBACnet_3 || AirConfig.checkEnOceanConnection())
					smartDevice.sendConfigurationControlMessage(0xFF);
				break;

			case "getLRNRSSI":
				smartDevice.setHelperInt(2);
                if(smartDevice instanceof TKO_STCBACnet_3 || AirConfig.checkEnOceanConnection())
					smartDevice.sendConfigurationControlMessage(0xFF);
				break;

			case "getLRNTime":
				smartDevice.setHelperInt(3);
                if(smartDevice instanceof TKO_STCBACnet_3 || AirConfig.checkEnOceanConnection())
					smartDevice.sendConfigurationControlMessage(0xFF);
				break;

			case "findSensor":
				// Each of these windows opens only for the device class whose menu offers it; for
				// any other class the command does nothing.
				if(smartDevice instanceof TKO_STCBACnet_3){
					SearchResultWindow sensearchResult = new SearchResultWindow();
					sensearchResult.setVisible(true);
				}
				break;

			case "manQRYe":
				if(smartDevice instanceof TKO_STCBACnet_3){
					EBOXmanQuery queryE = new EBOXmanQuery();
				    queryE.setVisible(true);
				}
				break;

			case "manQRYS4":
				if(smartDevice instanceof TKO_STCBACnet_4){
					STC4manQuery queryE = new STC4manQuery();
				    queryE.setVisible(true);
				}
				break;
				
			case "manQRYmesh":
				if(smartDevice instanceof TKO_STCBACnet_3){
					MeshStatusWindow meshStatus = new MeshStatusWindow();
					meshStatus.setVisible(true);
				}
				break;

			case "loaddvc":
				// readDevice receives the device's runtime class, so loading works per concrete
				// device type; a false result shows the localized read error.
				if (!XML_Preset.readDevice(smartDevice.getClass())) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_ScrollPane.ErrorReadDevice.Text"), language.getProperty("MES_ScrollPane.ErrorReadDevice.Title"), JOptionPane.ERROR_MESSAGE);
				}
				break;

			case "loadlst":
				if (!XML_Preset.readDeviceList()) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_ScrollPane.ErrorReadList.Text"), language.getProperty("MES_ScrollPane.ErrorReadList.Title"), JOptionPane.ERROR_MESSAGE);
				}
				break;

			case "copy":
				// The buffer held by AirConfig is what showMenu checks to enable paste and what
				// the paste command reads back.
				AirConfig.putObjectInBuffer(smartDevice);
				break;

			case "paste":
				// The family and type are checked again here because F4 reaches this command
				// without the menu's enabled state; a mismatched or empty buffer leaves the device
				// unchanged and skips the pane rebuild.
				if (!(AirConfig.getObjectFromBuffer() instanceof SmartDevice) || ((SmartDevice) AirConfig.getObjectFromBuffer()).getDeviceType() != iDevType)
					break;
				SmartDevice tmpDevice = (SmartDevice) AirConfig.getObjectFromBuffer();
				smartDevice.copyData(tmpDevice, false, false);

				AirConfig.rebuildPane();
				break;
				
			case "help":
				try {
					// Builds a Windows rundll32 command that opens the file named by the
					// "HelpFiles.<type>" property, e.g. type 12 reads "HelpFiles.12"; any
					// exception from exec shows the no-help error instead.
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + language.getProperty("HelpFiles." + smartDevice.getDeviceType()));
				} catch (Exception e) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("HelpFiles.ErrorNoHelp"), "", JOptionPane.ERROR_MESSAGE);
				}					
				break;
				
			case "preset":
				// The preset flag follows the read result: failure clears it and shows an error,
				// success sets it, which makes the next menu offer removal.
				if (!XML_Preset.readPreset(iDevType)) {
					smartDevice.setPresetActive(false);
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_ScrollPane.ErrorReadPreset.Text"), language.getProperty("MES_ScrollPane.ErrorReadPreset.Title"), JOptionPane.ERROR_MESSAGE);
				}
				else {
					smartDevice.setPresetActive(true);
				}
				break;
				
			case "remove_preset":
				smartDevice.setPresetActive(false);
				scrollList.repaint();
				break;
				
			case "discover":
				// Static call that does not use the selected device.
				BACnetClient.discover();			
				break;
			}

		} else if (model.get(scrollList.getSelectedIndex()) instanceof EnOceanDevice) {
			enoceanDevice = (EnOceanDevice) model.get(scrollList.getSelectedIndex());
			switch (event.getActionCommand()) {
				
			case "rename":
				// In this branch the name is stored whether or not the flag was set by the dialog,
				// with null as the input profile, so closing the dialog still writes the current
				// description and location.
				AirConfig.showSaveDialog = false;
				EnterDescriptionDialog description = new EnterDescriptionDialog(enoceanDevice);
				description.setVisible(true);
				DeviceVectors.setDeviceName(enoceanDevice.getEnoceanID(), null, enoceanDevice.getDescription(), enoceanDevice.getLocation());
				scrollList.repaint();
				break;

			case "delete":
				index = scrollList.getSelectedIndex();
				scrollList.setSelectedIndex(index-1);

				DeviceVectors.delete_MES_Driver(model.get(index));
				model.remove(index);
				break;

			case "getLRN":
				if(AirConfig.checkEnOceanConnection());
					break;

			case "copy":
				// Buffers an EnOceanDevice, which showMenu enables pasting only onto an
				// EnOceanDevice of the same type.
				AirConfig.putObjectInBuffer(enoceanDevice);
				break;

			case "paste":
				EnOceanDevice tmpDevice = (EnOceanDevice) AirConfig.getObjectFromBuffer();
				AirConfig.rebuildPane();
				break;
				
			case "help":
				try {
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + language.getProperty("HelpFiles." + enoceanDevice.getDeviceType()));
				} catch (Exception e) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("HelpFiles.ErrorNoHelp"), "", JOptionPane.ERROR_MESSAGE);
				}					
				break;
			}
		} else if (model.get(scrollList.getSelectedIndex()) instanceof SmartSensor) {
			smartSensor = (SmartSensor) model.get(scrollList.getSelectedIndex());
			// Read before the switch so paste and preset use the selected sensor's type.
			int iDevType = smartSensor.getDeviceType();

			switch (event.getActionCommand()) {

			case "copy":
				AirConfig.putObjectInBuffer(smartSensor);
				break;

			case "paste":
				// Same re-check as the SmartDevice paste, since F4 bypasses the menu; here
				// copyData takes only the source sensor.
				if (!(AirConfig.getObjectFromBuffer() instanceof SmartSensor) || ((SmartSensor) AirConfig.getObjectFromBuffer()).getDeviceType() != iDevType)
					break;
				SmartSensor tmpDevice = (SmartSensor) AirConfig.getObjectFromBuffer();
				smartSensor.copyData(tmpDevice);
				AirConfig.rebuildPane();
				break;

			case "rename":
				AirConfig.showSaveDialog = false;
				EnterDescriptionDialog description = new EnterDescriptionDialog(smartSensor);
				description.setVisible(true);

				if (AirConfig.showSaveDialog)
					DeviceVectors.setDeviceName(smartSensor.getEnoceanID(), smartSensor.getInputProfile(), smartSensor.getDescription(), smartSensor.getLocation());

				scrollList.repaint();
				break;

			case "delete":
				index = scrollList.getSelectedIndex();
				scrollList.setSelectedIndex(index-1);

				DeviceVectors.delete_MES_Driver(model.get(index));
				model.remove(index);
				break;

			case "loadDevice":
				// Same as the SmartDevice load, using the sensor's runtime class.
				if (!XML_Preset.readDevice(smartSensor.getClass())) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_ScrollPane.ErrorReadDevice.Text"), language.getProperty("MES_ScrollPane.ErrorReadDevice.Title"), JOptionPane.ERROR_MESSAGE);
				}
				break;

			case "loadlst":
				if (!XML_Preset.readDeviceList()) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_ScrollPane.ErrorReadList.Text"), language.getProperty("MES_ScrollPane.ErrorReadList.Title"), JOptionPane.ERROR_MESSAGE);
				}
				break;
				
			case "help":
				try {
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + language.getProperty("HelpFiles." + smartSensor.getDeviceType()));
				} catch (Exception e) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("HelpFiles.ErrorNoHelp"), "", JOptionPane.ERROR_MESSAGE);
				}				
				break; 
			
			case "preset":
				// Same preset rule as for SmartDevice: the flag is set only when the read
				// succeeds.
				if (!XML_Preset.readPreset(iDevType)) {
					smartSensor.setPresetActive(false);
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_ScrollPane.ErrorReadPreset.Text"), language.getProperty("MES_ScrollPane.ErrorReadPreset.Title"), JOptionPane.ERROR_MESSAGE);
				}
				else {
					smartSensor.setPresetActive(true);
				}
				break;
				
			case "remove_preset":
				smartSensor.setPresetActive(false);
				scrollList.repaint();
				break;
			}

		}

	}
	
	/**
	 * Static so it can be called from outside after the list or a device changes; it writes info
	 * only for SmartDevice and SmartSensor rows, so selecting an EnOceanDevice leaves the previous
	 * device's info on screen.
	 */
	public static void repaintDeviceInfo() {
		int index0 = scrollList.getSelectedIndex();

		if (index0<0)
			return;
		
		// The type-name key is this prefix plus the device type, e.g. type 5 gives
		// "MES_ScrollPane.5", looked up below in the language properties.
		String unlocalizedName = "MES_ScrollPane.";
		
		if (model.get(scrollList.getSelectedIndex()) instanceof SmartDevice) {
			SmartDevice tmpDevice;

			tmpDevice = (SmartDevice) model.get(scrollList.getSelectedIndex());
			if (tmpDevice != null) {			
				// AirConfig is told the active device type and the current device before any text
				// is written.
				AirConfig.setActiveDevices(tmpDevice.getDeviceType());
				AirConfig.setDevice(model.get(scrollList.getSelectedIndex()), true);
				unlocalizedName = unlocalizedName + tmpDevice.getDeviceType();

				// The info is written as four pairs of an indent and a line: type label, type
				// name, manufacturer label, manufacturer name; only this first call passes true,
				// and the later calls pass false.
				AirConfig.setMESInfo(true, "  ", 7, 1, true);
				AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Type") + "\n", 10, 1, true);

				AirConfig.setMESInfo(false, "  ", 7, 1, true);
				AirConfig.setMESInfo(false, language.getProperty(unlocalizedName) + "\n", 12, 2, true);

				AirConfig.setMESInfo(false, "  ", 7, 1, true);
				AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Manufacturer") + "\n", 10, 1, true);

				AirConfig.setMESInfo(false, "  ", 7, 1, true);
				// The manufacturer name comes from DeviceVectors by the device's manufacturer ID.
				AirConfig.setMESInfo(false, DeviceVectors.getManufacturer(tmpDevice.getManufacturerID()) + "\n", 12, 2, true);

				AirConfig.setRSSI(-2);
				
			}
		}
		
		else if (model.get(scrollList.getSelectedIndex()) instanceof SmartSensor)
		{
			SmartSensor tmpDevice;

			tmpDevice = (SmartSensor) model.get(scrollList.getSelectedIndex());
			if (tmpDevice != null) {			
				// Same sequence as for SmartDevice, applied to the selected sensor.
				AirConfig.setActiveDevices(tmpDevice.getDeviceType());
				AirConfig.setDevice(model.get(scrollList.getSelectedIndex()), true);
				unlocalizedName = unlocalizedName + tmpDevice.getDeviceType();

				AirConfig.setMESInfo(true, "  ", 7, 1, true);
				AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Type") + "\n", 10, 1, true);

				AirConfig.setMESInfo(false, "  ", 7, 1, true);
				AirConfig.setMESInfo(false, language.getProperty(unlocalizedName) + "\n", 12, 2, true);

				AirConfig.setMESInfo(false, "  ", 7, 1, true);
				AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Manufacturer") + "\n", 10, 1, true);

				AirConfig.setMESInfo(false, "  ", 7, 1, true);
				// As above, the manufacturer line uses the sensor's manufacturer ID looked up
				// through DeviceVectors.
				AirConfig.setMESInfo(false, DeviceVectors.getManufacturer(tmpDevice.getManufacturerID()) + "\n", 12, 2, true);

				AirConfig.setRSSI(-2);
				
			}
		}

	}
	
}
