/*
 * Shows the devices or sensors of one chosen type in a shared Swing list and runs the per-entry
 * commands from it. Entries arrive through addRMDevice, which filters by the type set in
 * setShownDevices, re-sorts and reports the count to AirConfig; selecting a row sends its ID, type
 * and manufacturer to AirConfig's info area. Mouse, keyboard and popup actions all end in
 * actionPerformed as command strings, which act on the lowest selected row through DeviceVectors,
 * XML_Preset and the device objects. Dropped sensor objects with one of six profiles become new
 * TKO_SRMDS devices in DeviceVectors. All state is static, so every instance shares one list, and
 * Shift and Ctrl state comes from a global key dispatcher.
 */
package com.lanveza.gui;

import com.lanveza.enocean.BulkConfiguration;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnOceanDevice;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.SmartSensor;
import com.lanveza.enocean.TKO.TKO_SRMDS;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.sanitycheck.SearchResultWindow;
import com.lanveza.tools.EnterDescriptionDialog;
import com.lanveza.tools.ObjectSelection;
import com.lanveza.tools.ReadConfigMessageDialog;
import com.lanveza.tools.Settings;
import com.lanveza.tools.XML_Preset;

import java.awt.Font;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Creates a scrollable list of <code>SmartSensor</code> objects
 * 
 */
public final class Device_ScrollPane implements DropTargetListener, ActionListener, ListSelectionListener {

	/**
	 * Loaded once when the class initialises; every menu label and info line is looked up in it by
	 * key, and a missing key concatenated into an info line shows up as the text "null".
	 */
	private static Properties language = AirConfig.getLanguage();
	/**
	 * The model and list are static, so every instance and every static method works on the same
	 * entries; sortModel picks its sort from the class of element 0, so the model is meant to hold
	 * one kind of entry.
	 */
	private static DefaultListModel<Object> model = new DefaultListModel<Object>();
	private static JList<Object> scrollList = new JList<Object>(model);
	/**
	 * Assigned only in the constructor, so getScrollPane returns null and setAutoScroll cannot run
	 * until an instance has been built.
	 */
	private static JScrollPane pane;
	/**
	 * Recreated whenever showMenu builds a BACnet menu and kept so the "passthrough" command can
	 * read the check state the user has just set.
	 */
	private static JCheckBoxMenuItem passThrough;
	private static Device_ScrollPaneCellRenderer renderer = new Device_ScrollPaneCellRenderer();
	/**
	 * Updated by the global key dispatcher on every key event; the mouse handlers skip their
	 * selection and popup work while either key is held, leaving extended selection to the JList
	 * itself.
	 */
	private static boolean isShiftDown, isControlDown;
	/**
	 * Device type the list currently accepts; it starts at -1, so addRMDevice drops every typed
	 * entry whose type is not -1 until setShownDevices sets a real type.
	 */
	private static int deviceTypeShown = -1;
	/**
	 * Last press or release seen on the list; mousePressed reads its button right after storing
	 * it.
	 */
	private static MouseEvent mEvent = null;
	/**
	 * Created anew by each showMenu call; setSortMenu dereferences all five, so it may only run
	 * after a menu has been built, which holds for the sort commands issued from these items.
	 */
	private static JCheckBoxMenuItem sortRSSI, sortName, sortLocation, sortID, sortBac;
	// ################################## DRAG AND DROP ###################
	// flavor of the objects that are dropped onto the list
	private DataFlavor objectFlavor = new DataFlavor("application/x-java-jvm-local-objectref; class=java.lang.Object",
			"Local Object");	
	// ####################################################################

	static {
		// Registered once for the whole JVM when the class loads, so it sees each key event before
		// the focused component does.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
			@Override
			public final boolean dispatchKeyEvent(KeyEvent e) {
				isShiftDown = e.isShiftDown();
				isControlDown = e.isControlDown();
				// Returning false lets the event go on to its normal target, so this dispatcher
				// only observes.
				return false;
			}
		});
	}

	/**
	 * Each call replaces the static pane and adds another renderer, selection, mouse, key and drop
	 * setup to the same static list, so a second instance doubles the handling of every event.
	 */
	public Device_ScrollPane() {
		// The vertical bar is always shown; the horizontal one appears only when a row is wider
		// than the view.
		pane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);		
		pane.setViewportView(scrollList);		
		scrollList.setCellRenderer(renderer);
		// Makes valueChanged run on selection changes, which fills AirConfig's info area for the
		// selected entry.
		scrollList.addListSelectionListener(this);
		scrollList.setDragEnabled(true);
		// ################################## DRAG AND DROP ################
		DropTarget dropTarget = new DropTarget(scrollList, this);
		// The drop target sends drops to drop(), which turns dropped sensors into new devices.
		scrollList.setDropTarget(dropTarget);
		
		scrollList.addMouseListener(new MouseAdapter() {
			
			/**
			 * <code>showMenu</code>
			 * @param evt a <code>MouseEvent</code>
			 */
			@Override
			public final void mouseReleased(MouseEvent evt) {
				// Stored before the modifier test so the last mouse event is kept even when no
				// popup follows.
				mEvent = evt;
				// Shift or Ctrl means the user is extending the selection, so no popup is opened
				// then.
				if (!isShiftDown && !isControlDown) {
					// now show the menu
					if (evt.isPopupTrigger() || evt.getButton() > 2) {
						// The popup opens on release only; the button test (button 3 and above)
						// also covers platforms where the popup-trigger flag is set on press
						// rather than release.
						showMenu(evt);
					}
				}
			}
			
			/**
			 * @param evt a <code>MouseEvent</code>
			 */
			@Override
			public final void mousePressed(MouseEvent evt) {
				mEvent = evt;
				if (!isShiftDown && !isControlDown) {
					// With zero or one row selected, a press selects the row nearest the pointer,
					// so a right-click targets that row; with two or more rows selected the
					// selection is kept and the popup offers the multi-row commands.
					if (scrollList.getSelectedIndices().length < 2) {
						scrollList.setSelectedIndex(scrollList.locationToIndex(evt.getPoint()));
					}
					SmartDevice sd = null;
					// Only plain left presses (button 1, or no button) on a SmartDevice row can
					// open the read-config prompt, and only while
					// Settings.SHOW_READ_CONFIG_MESSAGE is on.
					if (Settings.SHOW_READ_CONFIG_MESSAGE == true && mEvent.getButton() < 2
							&& scrollList.getSelectedIndex() >= 0 && model.get(scrollList.getSelectedIndex()) instanceof SmartDevice) { 
							sd = (SmartDevice) model.get(scrollList.getSelectedIndex());
						
						// The prompt appears when the device reports a wrong code, or when it has
						// no configuration yet and auto-read is not skipped; a TKO_Thanos never
						// qualifies by the second reason.
						if (sd.hasWrongCode() || (!sd.isReceivedConfigData() && !sd.isSkipAutoRead() && !(sd instanceof TKO_Thanos))) {
							new ReadConfigMessageDialog (sd).setVisible(true);
						}
					}
					
				}
				
			}
		});
		scrollList.addKeyListener(new KeyListener() {

			@Override
			public final void keyTyped(KeyEvent ke) {
				switch (ke.getKeyChar()) {
				// Typed character 127 deletes: one selected row takes the "delete" path, two or
				// more take "deleteALL", both through actionPerformed.
				case 127:
					if (scrollList.getSelectedIndices().length < 2) {
						actionPerformed(new ActionEvent(this, 0, "delete"));
					} else {
						actionPerformed(new ActionEvent(this, 0, "deleteALL"));
					}
					break;
				default:
					break;
				}
			}
			@Override
			public final void keyPressed(KeyEvent ke) {
				// F2 to F6 act only while at most one row is selected; with a multi-selection
				// these keys do nothing.
				if (scrollList.getSelectedIndices().length < 2) {
					switch (ke.getKeyCode()) {
					case KeyEvent.VK_F2: // rename
						actionPerformed(new ActionEvent(this, 0, "rename"));
						break;
					case KeyEvent.VK_F3: // copy
						actionPerformed(new ActionEvent(this, 0, "copy"));
						break;
					case KeyEvent.VK_F4: // paste
						actionPerformed(new ActionEvent(this, 0, "paste"));
						break;
					case KeyEvent.VK_F5: // request config
						actionPerformed(new ActionEvent(this, 0, "get"));
						break;
					case KeyEvent.VK_F6: // send config
						actionPerformed(new ActionEvent(this, 0, "send"));
						break;
					default:
						break;
					}
				}
				
			}
			@Override
			public final void keyReleased(KeyEvent ke) {
			}	
		});
		// Drag source for the list: the null property means no bean property is exported, and
		// createTransferable supplies the selected values instead.
		TransferHandler transferHandler = new TransferHandler (null) {			
			private static final long serialVersionUID = 1L;
			@Override protected Transferable createTransferable (JComponent c) {
				// getSelectedValues gives the selected entries as an Object[] in index order, the
				// same array shape that drop() processes.
				return new ObjectSelection(((JList<Object>)c).getSelectedValues());
			};
			@Override public int getSourceActions (JComponent c) {
				// Only copy is offered, so dragging entries out never removes them from this list.
				return TransferHandler.COPY;
			}
			
		};
		scrollList.setTransferHandler(transferHandler);			
		scrollList.setDragEnabled(true);
	}

	/**
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 * @param event a <code>ListSelectionEvent</code>
	 */
	public final void valueChanged(ListSelectionEvent event) {
		// Ignores the intermediate events of a drag-selection and reacts only to the final one.
		if (event.getValueIsAdjusting() == true)
			return;
		// When all rows are removed (clear, sort) the selection can still name a row that is gone.
		if (scrollList.getSelectedIndex() >= 0 && scrollList.getSelectedIndex() < model.size()) {
			
			// Prefix of the language key for the type name; the device type is appended, so type
			// 12 looks up "MES_ScrollPane.12".
			String s = "MES_ScrollPane.";

			// ----------------------------------------------------------------------
			// Information from devices
			// ----------------------------------------------------------------------
			if (model.get(scrollList.getSelectedIndex()) instanceof SmartDevice) {
				SmartDevice device;
				if ((device = (SmartDevice) model.get(scrollList.getSelectedIndex())) != null) {	
					// Marks the entry as current in AirConfig; each selection change also puts
					// "0x" plus the hex ID on the clipboard.
					AirConfig.setDevice(model.get(scrollList.getSelectedIndex()), true);
					s = s + device.getDeviceType();					
					AirConfig.addToClipboard("0x" + device.getHexID());
					// The info lines go out in a fixed order (header, ID label and value, type
					// label and value, manufacturer label and value); only the first call passes
					// true, and each line's text, size and style come from its arguments.
					AirConfig.setMESInfo(true, " ", 14, Font.BOLD, true);
					AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.EnOceanID")+"\n", 10, Font.BOLD, true);
					AirConfig.setMESInfo(false, "  ", 7, Font.ITALIC, true);
					// A negative EnOcean ID shows the localized Driver text instead of a number.
					if (device.getEnoceanID() < 0) {
						AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Driver")+"\n", 12, Font.ITALIC, true);
					}
					else {
						AirConfig.setMESInfo(false, device.getEnoceanID() + "\n", 12, Font.ITALIC, true);
					}
					AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
					AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Type")+"\n", 10, Font.BOLD, true);
					AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
					AirConfig.setMESInfo(false, language.getProperty(s)+"\n", 12, Font.ITALIC, true);
					AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
					AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Manufacturer")+"\n", 10, Font.BOLD, true);
					AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
					// String.valueOf turns a null manufacturer name into the text "null" instead
					// of failing.
					AirConfig.setMESInfo(false, (String.valueOf(DeviceVectors.getManufacturer(device.getManufacturerID()))+"\n"), 12, Font.ITALIC, true);
					// With no received message, a device leaves the RSSI display at its previous
					// value, while the sensor branch below sets it to 0.
					if (device.getSensorMessage() != null) {
						AirConfig.setRSSI(device.getSensorMessage().getSignalStrength());
					} 				
				}
			} else { 
				SmartSensor sensor;
				// Entries that are neither SmartDevice nor SmartSensor get no info text and do not
				// change the current device.
				if (model.get(scrollList.getSelectedIndex()) instanceof SmartSensor) {				
					if ((sensor = (SmartSensor) model.get(scrollList.getSelectedIndex())) != null) {
						
						AirConfig.addToClipboard("0x" + sensor.getHexID());
						AirConfig.setDevice(model.get(scrollList.getSelectedIndex()), true);
						
						SensorMessage sensorMessage;
						sensorMessage = sensor.getSensorMessage();
						s = s + sensor.getDeviceType();
						AirConfig.setMESInfo(true, " ", 14, Font.BOLD, true);
						AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.EnOceanID")+"\n", 10, Font.BOLD, true);
						AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
						if (sensor.getEnoceanID() < 0) {
							// In the sensor branch this Driver line and the manufacturer value are
							// bold, where the device branch uses italic.
							AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Driver")+"\n", 12, Font.BOLD, true);
						}
						else {
							AirConfig.setMESInfo(false, sensor.getEnoceanID() + "\n", 12, Font.ITALIC, true);
						}
						AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
						AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Type")+"\n", 10, Font.BOLD, true);
						AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
						AirConfig.setMESInfo(false, language.getProperty(s)+"\n", 12, Font.ITALIC, true);
						AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
						AirConfig.setMESInfo(false, language.getProperty("MES_ScrollPane.Manufacturer")+"\n", 10,  Font.BOLD, true);
						AirConfig.setMESInfo(false, "  ", 7, Font.BOLD, true);
						AirConfig.setMESInfo(false, (String.valueOf(DeviceVectors.getManufacturer(sensor.getManufacturerID())))+"\n", 12, Font.BOLD, true);
						if (sensorMessage != null) {
							AirConfig.setRSSI(sensorMessage.getSignalStrength());
						} else {
							AirConfig.setRSSI(0);
						}	
					}	
				}
			}			
		}
	}

	/**
	 * Removes all entries from the list
	 * 
	 * @param endConnection if true, an open eBox connection over IP is ended
	 */
	public static void clearList(boolean endConnection) {
		// The IP connection is ended only when the caller asks for it and the shown device type is
		// 123; for any other type the flag has no effect.
		if (endConnection && deviceTypeShown == 123) {
			DeviceVectors.end_eBox2_overIP();

		}
		// The count in AirConfig is reset to match the now empty model.
		model.removeAllElements();
		AirConfig.setSmartDeviceCount(0);
	}

	/**
	 * Adds a new <code>SmartSensor</code>
	 * 
	 * @param argSensor a <code>SmartSensor</code>
	 */
	public static void addRMDevice(Object argSensor) {
		
		// Entries of another device type are dropped. Objects that are neither SmartSensor,
		// SmartDevice nor EnOceanDevice reach addElement without a type check.
		if (argSensor instanceof SmartSensor) {
			// Example: with type 7 shown, a SmartSensor of type 3 returns here and the model is
			// untouched.
			if (((SmartSensor) argSensor).getDeviceType() != deviceTypeShown) {
				return;
			}
		} else if (argSensor instanceof SmartDevice) {
			if (((SmartDevice) argSensor).getDeviceType() != deviceTypeShown) {
				return;
			}
		} else if (argSensor instanceof EnOceanDevice) {
			if (((EnOceanDevice) argSensor).getDeviceType() != deviceTypeShown) {
				return;
			}
		}
		
		// Each add re-sorts the whole model, and the sort can drop the new entry again if its last
		// signal strength is at or above Settings.MAX_SMARTDEVICE_RSSI, so the count is read only
		// after sorting.
		model.addElement(argSensor);
		sortModel();
		AirConfig.setSmartDeviceCount(model.getSize());
	}

	/**
	 * @return the <code>JScrollPane</code>
	 */
	public static JScrollPane getScrollPane() {
		return pane;
	}

	/**
	 * shows the menu when a device is selected - depending on the type of device that is selected the menu has different options
	 * @param evt a <code>MouseEvent</code>
	 */
	public final void showMenu(MouseEvent evt) {
		// A fresh popup is built on each call, so item states reflect the selected device as it is
		// now.
		JPopupMenu menu = new JPopupMenu();
	
		// One delete item serves all branches; each branch sets its command to "delete" or
		// "deleteALL".
		JMenuItem delete = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
		delete.addActionListener(this);	

		// --> start of sorting menu
		JMenu sortMenu = new JMenu(language.getProperty("MES_ScrollPane.Sort"));
		
		sortRSSI = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.rssi"));
		sortRSSI.setActionCommand("sortrssi");
		sortRSSI.addActionListener(this);
		
		sortName = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.name"));
		sortName.setActionCommand("sortname");
		sortName.addActionListener(this);
		
		sortLocation = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.location"));
		sortLocation.setActionCommand("sortlocation");
		sortLocation.addActionListener(this);
		
		sortID = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.id"));
		sortID.setActionCommand("sortid");
		sortID.addActionListener(this);
		
		sortBac = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.bac"));
		sortBac.setActionCommand("sortbac");
		sortBac.addActionListener(this);
		
		// sortBac is not added here; it joins the sort menu only for a BACnet selection, yet
		// setSortMenu still sets its check state.
		sortMenu.add(sortRSSI);
		sortMenu.add(sortName);
		sortMenu.add(sortLocation);
		sortMenu.add(sortID);
		
		// Checks the item that matches AirConfig's current compare type; it has to come after all
		// five items exist.
		setSortMenu();
		
		menu.add(sortMenu);
		menu.addSeparator();
		// --> end of sorting menu
		
		if (scrollList.getSelectedIndices().length > 1) {
			
			// Bulk items are offered only in advanced mode and are greyed out unless DeviceVectors
			// reports a bulk master.
			if(Settings.isAdvanced) {
				boolean bulkAvail = DeviceVectors.hasBulkMaster();
				JMenuItem bulkConf = new JMenuItem(language.getProperty("MES_ScrollPane.BulkConfiguration"));
				bulkConf.setActionCommand("bulk");
				bulkConf.addActionListener(this);
				bulkConf.setEnabled(bulkAvail);
				menu.add(bulkConf);
				
				JMenuItem bulkConfSensor = new JMenuItem(language.getProperty("MES_ScrollPane.BulkConfigurationSensors"));
				bulkConfSensor.setActionCommand("bulk_sensors");
				bulkConfSensor.addActionListener(this);
				bulkConfSensor.setEnabled(bulkAvail);
				menu.add(bulkConfSensor);
				
				menu.addSeparator();
			}
			
			JMenuItem saveSome = new JMenuItem(language.getProperty("MES_ScrollPane.SaveSome"));
			saveSome.setActionCommand("savesome");
			saveSome.addActionListener(this);
			menu.add(saveSome);
			menu.addSeparator();			
			// With several rows selected, delete removes all of them.
			delete.setActionCommand("deleteALL");
			menu.add(delete);
			
		} else {
			// With no row selected, the method returns before showing anything.
			if (scrollList.getSelectedIndex() < 0) {
				return;
			} else if ((model.get(scrollList.getSelectedIndex()) instanceof TKO_STCBACnet_3) || (model.get(scrollList.getSelectedIndex()) instanceof TKO_STCBACnet_4)) {
					
				sortMenu.add(sortBac);
				// The cast requires both BACnet classes to be SmartDevice subtypes.
				SmartDevice device = (SmartDevice) model.get(scrollList.getSelectedIndex());
				
				JMenuItem rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
				rename.setActionCommand("rename");
				rename.addActionListener(this);				
				delete.setActionCommand("delete");				
				
				JMenuItem getConf = new JMenuItem(language.getProperty("MES_ScrollPane.ReqConfig"));
				getConf.setActionCommand("get");
				getConf.addActionListener(this);	
				
				JMenuItem sendConf = new JMenuItem(language.getProperty("MES_ScrollPane.SendConfig"));
				sendConf.setActionCommand("send");
				sendConf.addActionListener(this);
				
				JMenuItem startEndLRN;
				// The learn item switches label and command with the device's learn state:
				// "endLRN" while learning, "setLRN" otherwise.
				if (device.isLearnActive() == true) {
					startEndLRN = new JMenuItem(language.getProperty("MES_ScrollPane.EndLRN"));
					startEndLRN.setActionCommand("endLRN");
				} else {
					startEndLRN = new JMenuItem(language.getProperty("MES_ScrollPane.SetLRN"));
					startEndLRN.setActionCommand("setLRN");
				}
				startEndLRN.addActionListener(this);
				
				JMenuItem loadConf = new JMenuItem(language.getProperty("MES_ScrollPane.LoadConfig"));
				loadConf.setActionCommand("loadcfg");
				loadConf.addActionListener(this);
				
				JMenuItem saveConf = new JMenuItem(language.getProperty("MES_ScrollPane.SaveConfig"));
				saveConf.setActionCommand("savecfg");
				saveConf.addActionListener(this);
						
				JMenuItem loadSingle = new JMenuItem(language.getProperty("MES_ScrollPane.LoadDevice"));
				loadSingle.setActionCommand("loadsgl");
				loadSingle.addActionListener(this);			
				JMenuItem saveSingle = new JMenuItem(language.getProperty("MES_ScrollPane.SaveDevice"));
				saveSingle.setActionCommand("savesgl");
				saveSingle.addActionListener(this);				
				
				JMenuItem loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
				loadList.setActionCommand("loadlst");
				loadList.addActionListener(this);
				
				JMenuItem saveList = new JMenuItem(language.getProperty("MES_ScrollPane.SaveList"));
				saveList.setActionCommand("savelst");
				saveList.addActionListener(this);				
				
				JMenuItem copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
				copyConf.setActionCommand("copy");
				copyConf.addActionListener(this);				
				
				JMenuItem pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
				pasteConf.setActionCommand("paste");
				pasteConf.addActionListener(this);
				
				JMenuItem pasteAll = new JMenuItem(language.getProperty("MES_ScrollPane.PasteAll"));
				pasteAll.setActionCommand("pasteall");
				pasteAll.addActionListener(this);
			
				menu.add(rename);
				menu.add(delete);
				menu.addSeparator();
				menu.add(getConf);
				menu.add(sendConf);
				menu.add(startEndLRN);
				menu.addSeparator();
				menu.add(loadConf);
				menu.add(saveConf);
				menu.addSeparator();
				menu.add(loadSingle);
				menu.add(saveSingle);
				menu.addSeparator();
				menu.add(loadList);
				menu.add(saveList);
				menu.addSeparator();
				menu.add(copyConf);
				menu.add(pasteConf);
				menu.add(pasteAll);				
							
				if (model.get(scrollList.getSelectedIndex()) instanceof TKO_STCBACnet_3) {
					TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) model.get(scrollList.getSelectedIndex());
					JMenuItem connectEth;
					
					connectEth = new JMenuItem(language.getProperty("MES_ScrollPane.ConnectETH"));
					connectEth.setActionCommand("connecteth");
					connectEth.addActionListener(this);
					passThrough = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Passthrough"));
					passThrough.setActionCommand("passthrough");
					
					menu.addSeparator();
					menu.add(connectEth);
					// the error log is read (and deleted) over the LAN connection
					JMenuItem readErrorLog = new JMenuItem(language.getProperty("MES_ScrollPane.ReadErrorLog"));
					readErrorLog.setActionCommand("readerrorlog");
					readErrorLog.addActionListener(this);
					// The error-log items are enabled only when getEthConfigActive() returns 1;
					// pass-through uses the same condition below.
					readErrorLog.setEnabled(beg.getEthConfigActive() == 1);
					menu.add(readErrorLog);
					JMenuItem deleteErrorLog = new JMenuItem(language.getProperty("MES_ScrollPane.DeleteErrorLog"));
					deleteErrorLog.setActionCommand("deleteerrorlog");
					deleteErrorLog.addActionListener(this);
					deleteErrorLog.setEnabled(beg.getEthConfigActive() == 1);
					menu.add(deleteErrorLog);
					menu.addSeparator();
					
					if (beg.getEthConfigActive() == 1) {
						passThrough.setEnabled(true);
					} else {
						passThrough.setEnabled(false);
					}
					if (beg.isPassThroughActive() == true) {
						passThrough.setSelected(true);
					} else {
						passThrough.setSelected(false);
					}
	
					menu.add(passThrough);
					passThrough.addActionListener(this);
					
					JMenuItem dupCheck = new JMenuItem(language.getProperty("MES_ScrollPane.DupFinder.DupCheck"));
					dupCheck.setActionCommand("dupcheck");
					dupCheck.addActionListener(this);
					menu.addSeparator();
					menu.add(dupCheck);
					
				} else if (model.get(scrollList.getSelectedIndex()) instanceof TKO_STCBACnet_4) {
					TKO_STCBACnet_4 stc = (TKO_STCBACnet_4) model.get(scrollList.getSelectedIndex());

					passThrough = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Passthrough"));
					passThrough.setActionCommand("passthrough");
					
					// For STCBACnet_4, pass-through is enabled only at configuration status 100,
					// while the IP, DHCP and factory-reset items appear only at status 2.
					if (stc.getConfigurationStatus() == 100) {
						passThrough.setEnabled(true);
					} else {
						passThrough.setEnabled(false);
					}
					if (stc.isPassThroughActive() == true) {
						passThrough.setSelected(true);
					} else {
						passThrough.setSelected(false);
					}
	
					menu.add(passThrough);
					passThrough.addActionListener(this);
				
					if (stc.getConfigurationStatus() == 2) {
						menu.addSeparator();
						JMenuItem  sendIP= new JMenuItem(language.getProperty("MES_ScrollPane.STC4.setIP"));
						JMenuItem  sendDHCP= new JMenuItem(language.getProperty("MES_ScrollPane.STC4.setDHCP"));
						JMenuItem  sendReset= new JMenuItem(language.getProperty("MES_ScrollPane.STC4.factoryReset"));
						sendIP.setActionCommand("setip");
						sendDHCP.setActionCommand("setdhcp");
						sendReset.setActionCommand("setreset");
						sendIP.addActionListener(this);
						sendDHCP.addActionListener(this);
						sendReset.addActionListener(this);
						menu.add(sendIP);
						menu.add(sendDHCP);
						menu.add(sendReset);						
					}
				}
	
				// Paste items are enabled only when the buffer holds an object of exactly the
				// selected entry's class; getClass equality means a subclass does not match.
				// Example: a buffered TKO_STCBACnet_3 enables paste on another TKO_STCBACnet_3 but
				// not on a TKO_STCBACnet_4.
				if (AirConfig.getObjectFromBuffer() == null) {
					pasteConf.setEnabled(false);
					pasteAll.setEnabled(false);						
				} else if (AirConfig.getObjectFromBuffer().getClass() == model.get(scrollList.getSelectedIndex()).getClass()) {
					pasteConf.setEnabled(true);
					pasteAll.setEnabled(true);
				} else {
					pasteConf.setEnabled(false);
					pasteAll.setEnabled(false);	
				}
				
				
			} else if (model.get(scrollList.getSelectedIndex()) instanceof SmartDevice) {
				// General device branch: the same items as the BACnet branch without the LAN
				// entries, plus a bulk-master check item.
				SmartDevice device = (SmartDevice) model.get(scrollList.getSelectedIndex());
				
				JMenuItem rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
				rename.setActionCommand("rename");
				rename.addActionListener(this);				
				delete.setActionCommand("delete");				
				
				JMenuItem getConf = new JMenuItem(language.getProperty("MES_ScrollPane.ReqConfig"));
				getConf.setActionCommand("get");
				getConf.addActionListener(this);	
				
				JMenuItem sendConf = new JMenuItem(language.getProperty("MES_ScrollPane.SendConfig"));
				sendConf.setActionCommand("send");
				sendConf.addActionListener(this);
				
				JMenuItem startEndLRN;
				if (device.isLearnActive() == true) {
					startEndLRN = new JMenuItem(language.getProperty("MES_ScrollPane.EndLRN"));
					startEndLRN.setActionCommand("endLRN");
				} else {
					startEndLRN = new JMenuItem(language.getProperty("MES_ScrollPane.SetLRN"));
					startEndLRN.setActionCommand("setLRN");
				}
				startEndLRN.addActionListener(this);
				
				JMenuItem loadConf = new JMenuItem(language.getProperty("MES_ScrollPane.LoadConfig"));
				loadConf.setActionCommand("loadcfg");
				loadConf.addActionListener(this);
				
				JMenuItem saveConf = new JMenuItem(language.getProperty("MES_ScrollPane.SaveConfig"));
				saveConf.setActionCommand("savecfg");
				saveConf.addActionListener(this);
						
				JMenuItem loadSingle = new JMenuItem(language.getProperty("MES_ScrollPane.LoadDevice"));
				loadSingle.setActionCommand("loadsgl");
				loadSingle.addActionListener(this);			
				JMenuItem saveSingle = new JMenuItem(language.getProperty("MES_ScrollPane.SaveDevice"));
				saveSingle.setActionCommand("savesgl");
				saveSingle.addActionListener(this);				
				
				JMenuItem loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
				loadList.setActionCommand("loadlst");
				loadList.addActionListener(this);
				
				JMenuItem saveList = new JMenuItem(language.getProperty("MES_ScrollPane.SaveList"));
				saveList.setActionCommand("savelst");
				saveList.addActionListener(this);				
				
				JMenuItem copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
				copyConf.setActionCommand("copy");
				copyConf.addActionListener(this);				
				
				JMenuItem pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
				pasteConf.setActionCommand("paste");
				pasteConf.addActionListener(this);
				
				JMenuItem pasteAll = new JMenuItem(language.getProperty("MES_ScrollPane.PasteAll"));
				pasteAll.setActionCommand("pasteall");
				pasteAll.addActionListener(this);
				
				JCheckBoxMenuItem bulkMaster = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.BulkMaster"));
				// The check state mirrors the device flag; choosing it sends "setBulkMaster",
				// which toggles that flag.
				bulkMaster.setSelected(device.isBulkMaster());
				bulkMaster.setActionCommand("setBulkMaster");
				bulkMaster.addActionListener(this);
			
				menu.add(rename);
				menu.add(delete);
				menu.addSeparator();
				menu.add(getConf);
				menu.add(sendConf);
				// A TKO_Thanos in this branch gets no learn item.
				if (!(model.get(scrollList.getSelectedIndex()) instanceof TKO_Thanos)) {
					menu.add(startEndLRN);
				}
				menu.addSeparator();
				menu.add(loadConf);
				menu.add(saveConf);
				menu.addSeparator();
				menu.add(loadSingle);
				menu.add(saveSingle);
				menu.addSeparator();
				menu.add(loadList);
				menu.add(saveList);
				menu.addSeparator();
				menu.add(copyConf);
				menu.add(pasteConf);
				menu.add(pasteAll);
				menu.addSeparator();
				menu.add(bulkMaster);
	
				if (AirConfig.getObjectFromBuffer() == null) {
					pasteConf.setEnabled(false);
					pasteAll.setEnabled(false);						
				} else if (AirConfig.getObjectFromBuffer().getClass() == model.get(scrollList.getSelectedIndex()).getClass()) {
					pasteConf.setEnabled(true);
					pasteAll.setEnabled(true);
				} else {
					pasteConf.setEnabled(false);
					pasteAll.setEnabled(false);	
				}
				
			} else if (model.get(scrollList.getSelectedIndex()) instanceof TKO_Thanos) { 		
		 		
				// This menu has no learn item and no single-device load or save.
				JMenuItem rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
				rename.setActionCommand("rename");
				rename.addActionListener(this);				
				delete.setActionCommand("delete");				
				
				JMenuItem getConf = new JMenuItem(language.getProperty("MES_ScrollPane.ReqConfig"));
				getConf.setActionCommand("get");
				getConf.addActionListener(this);	
				
				JMenuItem sendConf = new JMenuItem(language.getProperty("MES_ScrollPane.SendConfig"));
				sendConf.setActionCommand("send");
				sendConf.addActionListener(this);

				JMenuItem loadConf = new JMenuItem(language.getProperty("MES_ScrollPane.LoadConfig"));
				loadConf.setActionCommand("loadcfg");
				loadConf.addActionListener(this);
				
				JMenuItem saveConf = new JMenuItem(language.getProperty("MES_ScrollPane.SaveConfig"));
				saveConf.setActionCommand("savecfg");
				saveConf.addActionListener(this);
						
				JMenuItem loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
				loadList.setActionCommand("loadlst");
				loadList.addActionListener(this);
				
				JMenuItem saveList = new JMenuItem(language.getProperty("MES_ScrollPane.SaveList"));
				saveList.setActionCommand("savelst");
				saveList.addActionListener(this);				
				
				JMenuItem copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
				copyConf.setActionCommand("copy");
				copyConf.addActionListener(this);				
				
				JMenuItem pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
				pasteConf.setActionCommand("paste");
				pasteConf.addActionListener(this);
				
				JMenuItem pasteAll = new JMenuItem(language.getProperty("MES_ScrollPane.PasteAll"));
				pasteAll.setActionCommand("pasteall");
				pasteAll.addActionListener(this);
			
				menu.add(rename);
				menu.add(delete);
				menu.addSeparator();
				menu.add(getConf);
				menu.add(sendConf);
				menu.addSeparator();
				menu.add(loadConf);
				menu.add(saveConf);
				menu.addSeparator();
				menu.add(loadList);
				menu.add(saveList);
				menu.addSeparator();
				menu.add(copyConf);
				menu.add(pasteConf);
				menu.add(pasteAll);						

				if (AirConfig.getObjectFromBuffer() == null) {
					pasteConf.setEnabled(false);
					pasteAll.setEnabled(false);						
				} else if (AirConfig.getObjectFromBuffer().getClass() == model.get(scrollList.getSelectedIndex()).getClass()) {
					pasteConf.setEnabled(true);
					pasteAll.setEnabled(true);
				} else {
					pasteConf.setEnabled(false);
					pasteAll.setEnabled(false);	
				}

			} else if (model.get(scrollList.getSelectedIndex()) instanceof SmartSensor) {
				// The sensor menu has no request or learn commands and only plain paste.
				SmartSensor sensor = (SmartSensor) model.get(scrollList.getSelectedIndex());
			
				JMenuItem rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
				rename.setActionCommand("rename");
				rename.addActionListener(this);	
				
				delete.setActionCommand("delete");				
				
				JMenuItem sendConf = new JMenuItem(language.getProperty("MES_ScrollPane.SendConfig"));
				sendConf.setActionCommand("send");
				sendConf.addActionListener(this);
				
				// Sending is enabled only when the sensor's hasEngeryForConfig reports true.
				if (sensor.hasEngeryForConfig()) {
					sendConf.setEnabled(true);
				} else {
					sendConf.setEnabled(false);
				}
				
				JMenuItem loadConf = new JMenuItem(language.getProperty("MES_ScrollPane.LoadConfig"));
				loadConf.setActionCommand("loadcfg");
				loadConf.addActionListener(this);
				
				JMenuItem saveConf = new JMenuItem(language.getProperty("MES_ScrollPane.SaveConfig"));
				saveConf.setActionCommand("savecfg");
				saveConf.addActionListener(this);
						
				JMenuItem loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
				loadList.setActionCommand("loadlst");
				loadList.addActionListener(this);
				
				JMenuItem saveList = new JMenuItem(language.getProperty("MES_ScrollPane.SaveList"));
				saveList.setActionCommand("savelst");
				saveList.addActionListener(this);				
				
				JMenuItem copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
				copyConf.setActionCommand("copy");
				copyConf.addActionListener(this);				
				
				JMenuItem pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
				pasteConf.setActionCommand("paste");
				pasteConf.addActionListener(this);
						
				menu.add(rename);
				menu.add(delete);
				menu.addSeparator();
				menu.add(sendConf);
				menu.addSeparator();
				menu.add(loadConf);
				menu.add(saveConf);
				menu.addSeparator();
				menu.add(loadList);
				menu.add(saveList);
				menu.addSeparator();					
				menu.add(copyConf);
				menu.add(pasteConf);

				if (AirConfig.getObjectFromBuffer() == null) {
					pasteConf.setEnabled(false);
				} else if (AirConfig.getObjectFromBuffer().getClass() == model.get(scrollList.getSelectedIndex()).getClass()) {
					pasteConf.setEnabled(true);					
				} else {
					pasteConf.setEnabled(false);
				}
			}
			// The select-all entry closes every single-selection menu; the multi-selection menu
			// does not get it.
			menu.addSeparator();	
			JMenuItem selectAll = new JMenuItem(language.getProperty("MES_ScrollPane.SelectAll"));
			selectAll.setActionCommand("select_all");	
			selectAll.addActionListener(this);
			menu.add(selectAll);
		}
		// Shown at the event's pointer position in list coordinates.
		menu.show(scrollList, evt.getX(), evt.getY());
	}

	/**
	 * @param event an <code>ActionEvent</code>
	 */
	public final void actionPerformed(ActionEvent event) {
		
		// AirConfig.storePaneData runs first for every command, including the sort and save
		// commands that return early.
		AirConfig.storePaneData();
		
		// General commands
		Object o;
		Vector v;
		
		String com = event.getActionCommand();
		
		if (com.equals("savesome")) {
			// Writes only the selected values, in index order, and needs no single lead row.
			v = new Vector(scrollList.getSelectedValuesList());	
			if (XML_Preset.writeDeviceList(v)) {
				JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveList.OK"), language.getProperty("MES_ScrollPane.SaveList.Title"),  JOptionPane.INFORMATION_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveList.NOK"), language.getProperty("MES_ScrollPane.SaveList.Title"),  JOptionPane.ERROR_MESSAGE);
			}
			return;
			
		} else if (com.equals("sortrssi")) { // sort list by RSSI
			// Each sort command stores its key in AirConfig, refreshes the check marks, re-sorts
			// and repaints; sortModel reads element 0, so these steps expect a non-empty list.
			AirConfig.setCompareTypeSmart(0);
			setSortMenu();
			sortModel();
			scrollList.repaint();
			return;
			
		} else if (com.equals("sortname")) {	// sort list by Name
			AirConfig.setCompareTypeSmart(1);
			setSortMenu();
			sortModel();
			scrollList.repaint();
			return;
			
		} else if (com.equals("sortlocation")) { 	// sort list by Location
			AirConfig.setCompareTypeSmart(2);
			setSortMenu();
			sortModel();
			scrollList.repaint();
			return;
			
		} else if (com.equals("sortid")) {	// sort list by ID
			AirConfig.setCompareTypeSmart(3);
			setSortMenu();
			sortModel();
			scrollList.repaint();
			return;
			
		} else if (com.equals("sortbac")) {	// sort list by BAC
			AirConfig.setCompareTypeSmart(4);
			setSortMenu();
			sortModel();
			scrollList.repaint();	
			return;
			
		}
		// End general Commands
		
		// Begin Command for Smart Device
		if (scrollList.getSelectedIndex() < 0) {
			return;
		}
		
		if (model.get(scrollList.getSelectedIndex()) instanceof SmartDevice) {
			SmartDevice device = null;		
			device = (SmartDevice) model.get(scrollList.getSelectedIndex());	
			com = event.getActionCommand();
			
			if (com.equals("rename")) {

				// The flag is cleared before the dialog opens, so the name is stored in
				// DeviceVectors only if the flag is true again once setVisible returns.
				AirConfig.showSaveDialog = false;
				new EnterDescriptionDialog (device).setVisible(true);
				if (AirConfig.showSaveDialog == true) {
					DeviceVectors.setDeviceName(device.getEnoceanID(), device.getInputProfile(), device.getDescription(), device.getLocation());
				}
				scrollList.repaint();
				
			} else if (com.equals("delete")) {
				// The selection moves to the previous row before the removal, so it never names
				// the removed row; the change also runs valueChanged for that row. For row 0 this
				// asks for index -1.
				int indexToDelete = scrollList.getSelectedIndex();
				scrollList.setSelectedIndex(indexToDelete - 1);
				if (device instanceof TKO_STCBACnet_3) {
					TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) model.get(indexToDelete);
					DeviceVectors.end_eBox2_overIP(beg.getEnoceanID());
				}
				// The device is removed from DeviceVectors first, then from the model, and the
				// count is refreshed last.
				DeviceVectors.delete_MES_Device(device);
				model.remove(indexToDelete);	
				AirConfig.setSmartDeviceCount(model.getSize());
				
			} else if (com.equals("deleteALL")) {
				// getSelectedIndices is ascending and each removal shifts later rows up by one, so
				// the i-th index is reduced by i. Example: a selection of 2, 5 and 7 removes rows
				// 2, 4 and 5 of the shrinking model, which are the original rows 2, 5 and 7.
				int[] selectedIndices = scrollList.getSelectedIndices();
				for (int i = 0; i < selectedIndices.length; i++) {
					// The BACnet test looks at the lead row's device on every pass; when it
					// matches, the ID-less end_eBox2_overIP runs once per removed row.
					if (device instanceof TKO_STCBACnet_3) {
						DeviceVectors.end_eBox2_overIP();
					}
					// Each selected row is cast to SmartDevice, so a multi-selection handled here
					// is expected to hold only devices.
					DeviceVectors.delete_MES_Device((SmartDevice) model.get(selectedIndices[i] - i));
					model.remove(selectedIndices[i] - i);	
					AirConfig.setSmartDeviceCount(model.getSize());
				}
				
			} else if (com.equals("get")) {
				device.sendConfigurationControlMessage(1);
					
			} else if (com.equals("bulk")) { // bulk configuration or read
				// "bulk" and "bulk_sensors" build the same list of selected devices in index order
				// and differ only in the boolean passed to bulkLrn.
				int[] allSelected = scrollList.getSelectedIndices();
				Vector<SmartDevice> selectedObjects = new Vector<SmartDevice>();
				for (int i = 0; i < allSelected.length; i++) {
					selectedObjects.add((SmartDevice) model.get(allSelected[i]));
				}
				BulkConfiguration.bulkLrn(selectedObjects, false);

			} else if (com.equals("bulk_sensors")) { // bulk configuration or read
				int[] allSelected = scrollList.getSelectedIndices();
				Vector<SmartDevice> selectedObjects = new Vector<SmartDevice>();
				for (int i = 0; i < allSelected.length; i++) {
					selectedObjects.add((SmartDevice) model.get(allSelected[i]));
				}
				BulkConfiguration.bulkLrn(selectedObjects, true);
				
			} else if (com.equals("setBulkMaster")) { // toggle the bulk master flag of the selected device
				// The current flag is read before resetBulkMasters runs, and the flag is set on
				// this device only if it was off, so choosing the current master clears it.
				boolean setBM = true;
				if (device.isBulkMaster()) {
					setBM = false;
				}
				DeviceVectors.resetBulkMasters();
				if (setBM) {
					device.setBulkMaster(true);
				}
				scrollList.repaint();
				
			} else if (com.equals("send")) { // send configuration
				// The warning appears only when Settings enables it and no configuration has been
				// received from the device; any answer but Yes, including closing the dialog,
				// cancels the send.
				if ( Settings.SHOW_OVERWRITE_WARNING && device.isReceivedConfigData() == false) {
					int i = JOptionPane.showConfirmDialog(null, 
							language.getProperty("MES_ScrollPane.Overwrite.Text"), 
							language.getProperty("MES_ScrollPane.Overwrite.Title"), 
							JOptionPane.YES_NO_OPTION);
					if (i == JOptionPane.YES_OPTION) {
						device.sendConfigMessages(false);
					}	
				} else {
					device.sendConfigMessages(false);
				}
					
			} else if (com.equals("setLRN")) { // send config. control message - status: LRN	
				device.setToLrn(-1);
				
			} else if (com.equals("endLRN")) { // send config. control message - status: Operating Mode
				device.sendConfigurationControlMessage(0);
				
			} else if (com.equals("getLRN")) { // send config. control message - status: Reply
				device.sendConfigurationControlMessage(255);
				
			} else if (com.equals("select_all")) { // select all entries of the list
				// Selects every row from 0 through the last index.
				scrollList.setSelectionInterval(0, scrollList.getModel().getSize()-1);
			
				// e-Gate-Commands
			} else if (com.equals("toMES")) { // to e-Gate Mes-Mode
				// Each gateway command sets the helper value first and then sends the same control
				// message 41; only the helper differs: 48 for "toMES", 41 for "toap" and "toebox",
				// 49 for "toALC", 51 for "toTKO" and 50 for "toCAR".
				device.setHelperInt(48);
				device.sendConfigurationControlMessage(41);
			} else if (com.equals("toap")) { 
				device.setHelperInt(41);
				device.sendConfigurationControlMessage(41);	
			} else if (com.equals("toebox")) {
				device.setHelperInt(41);
				device.sendConfigurationControlMessage(41);
			} else if (com.equals("toALC")) {
				device.setHelperInt(49);
				device.sendConfigurationControlMessage(41);
			} else if (com.equals("toTKO")) {
				device.setHelperInt(51);
				device.sendConfigurationControlMessage(41);
			} else if (com.equals("toCAR")) {
				device.setHelperInt(50);
				device.sendConfigurationControlMessage(41);
			
			// e-Box-commands
			} else if (com.equals("connecteth")) {	// connect eBox via LAN
				if (device instanceof TKO_STCBACnet_3) {		
					TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) device;
					// Passes the device's EnOcean ID, IP string, true and its ERP2 flag.
					DeviceVectors.try_eBox2_overIP(beg.getEnoceanID(), beg.getIPString(), true, beg.isERP2());
				}			
				
			} else if (com.equals("passthrough")) {	// switch passthrough mode
				// deactivatePassThroughForAllBoxes runs first in both directions; the check item
				// has already flipped when the action fires, so isSelected gives the new state.
				DeviceVectors.deactivatePassThroughForAllBoxes();
				if (passThrough.isSelected()) {
					if (device instanceof TKO_STCBACnet_3) {
						TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) device;						
						// For STCBACnet_3 the comm listener is ended before pass-through is
						// flagged, and the LAN configurator for its ID is then handed to
						// AirConfig.
						AirConfig.endCommListener();
						beg.setPassThroughActive(true);
						
						AirConfig.setLCe2(DeviceVectors.getLAN_Configurator_eBox2(beg.getEnoceanID()));		
										
					} else if (device instanceof TKO_STCBACnet_4) {
						TKO_STCBACnet_4 stc = (TKO_STCBACnet_4) device;						
						// STCBACnet_4 calls setRadioPassthrough in both directions; only the
						// AirConfig reference differs, the device when switching on and null when
						// switching off.
						stc.setRadioPassthrough();
						AirConfig.setSTC4(stc);
						
					}
					
				} else {				
					if (device instanceof TKO_STCBACnet_4) {
						TKO_STCBACnet_4 stc = (TKO_STCBACnet_4) device;						
						stc.setRadioPassthrough();
						AirConfig.setSTC4(null);
					}
				}
				
			} else if (com.equals("dupcheck")) { // check the learned sensors of the eBox for duplicates
				if (device instanceof TKO_STCBACnet_3) {
					TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) device;
					// The IDs from getLearnedSensorVector(0) are boxed into Longs for the search
					// window; an empty vector shows an error instead.
					Vector<Sensor> sVec = beg.getLearnedSensorVector(0);
					if (sVec.size() > 0) {
						Vector<Long> lVec = new Vector<Long>();
						for (int i = 0; i < sVec.size(); i++) {
							lVec.add(Long.valueOf(sVec.get(i).getID()));
						}
						new SearchResultWindow(lVec, beg.getEnoceanID()).setVisible(true);
					} else {
						JOptionPane.showMessageDialog(null, language.getProperty("MES_ScrollPane.DupFinder.Error.NoSensors"), 
								language.getProperty("MES_ScrollPane.DupFinder.Error.Title"),  JOptionPane.ERROR_MESSAGE);
					}
				}
				
			} else if (com.equals("setip")) {
				if (device instanceof TKO_STCBACnet_4) {	
					AirConfig.storePaneData();
					TKO_STCBACnet_4 stc = (TKO_STCBACnet_4) device;		
					stc.sendIPMessage(true);
				}
				
			} else if (com.equals("setdhcp")) {
				if (device instanceof TKO_STCBACnet_4) {
					TKO_STCBACnet_4 stc = (TKO_STCBACnet_4) device;		
					stc.setToDHCP(true);
				}
				
			} else if (com.equals("setreset")) {
				if (device instanceof TKO_STCBACnet_4) {
				TKO_STCBACnet_4 stc = (TKO_STCBACnet_4) device;		
				stc.setFactoryReset(true);
				} 
				
			} else if (com.equals("deleteerrorlog")) {
				if (device instanceof TKO_STCBACnet_3) {
					TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) device;		
									
					// Delete and read of the error log both call eBox2_overIP with the device ID;
					// delete passes 4 and read passes 3.
					DeviceVectors.eBox2_overIP(4, beg.getEnoceanID());
				}
				
			} else if (com.equals("readerrorlog")) {
				if (device instanceof TKO_STCBACnet_3) {
					TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) device;		
									
					DeviceVectors.eBox2_overIP(3, beg.getEnoceanID());
				}
			
			} else if (com.equals("copy")) { // copy configuration to buffer
				
				// Buffers the selected entry; paste and the menu enablement later compare its
				// class with the target's.
				AirConfig.putObjectInBuffer(model.get(scrollList.getSelectedIndex()));				
				
			} else if (com.equals("paste")) { // paste or transfer configuration to other sensors
				
				// Paste needs a buffered object of exactly this class and otherwise returns
				// without change; paste passes false as the second copyData argument.
				if (AirConfig.getObjectFromBuffer() == null || AirConfig.getObjectFromBuffer().getClass() != device.getClass()) {
					return;
				}
				device.copyData((SmartDevice) AirConfig.getObjectFromBuffer(), false, false);	
				AirConfig.rebuildPane();

			} else if (com.equals("pasteall")) { // paste and overwrite all sensor parameter
					
				// Passes true where paste passes false; there is no class check here, and the menu
				// enables this item only on a class match.
				device.copyData((SmartDevice) AirConfig.getObjectFromBuffer(), true, false);
				AirConfig.rebuildPane();	
					
			} else if (com.equals("loadcfg")) { // load selected config from a file				
				// readConfig gets the device class; null is reported as a read error without
				// calling rebuildPane.
				o = XML_Preset.readConfig(device.getClass());			
				try {	
					if (o != null) {
						// Yes copies with true as the second argument; any other answer, No or
						// closing the dialog, copies with false.
						int i = JOptionPane.showConfirmDialog(null, 
											language.getProperty("MES_ScrollPane.LoadSensors.Text"), 
											language.getProperty("MES_ScrollPane.LoadSensors.Title"), 
											JOptionPane.YES_NO_OPTION);
							if (i == JOptionPane.YES_OPTION) {
								device.copyData((SmartDevice) o, true, false);
							} else {
								device.copyData((SmartDevice) o, false, false);
							}
					} else {
						JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.ErrorReadConfig.Text"), 
								language.getProperty("MES_ScrollPane.ErrorReadConfig.Title"),  JOptionPane.ERROR_MESSAGE);
						return;
					}
					AirConfig.rebuildPane();
				} catch (Exception e) {
					// Exceptions from the copy, such as a failed cast, are printed and reported
					// with the same read-error dialog.
					e.printStackTrace();
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.ErrorReadConfig.Text"), 
							language.getProperty("MES_ScrollPane.ErrorReadConfig.Title"),  JOptionPane.ERROR_MESSAGE);
				}

			} else if (com.equals("loadsgl")) { // load config for selected device		
					if (!XML_Preset.readDevice(device.getClass())) {
						JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.ErrorReadList.Text"), 
								language.getProperty("MES_ScrollPane.ErrorReadList.Title"),  JOptionPane.ERROR_MESSAGE);						
					}
				
			} else if (com.equals("loadlst")) {	// load a preset of devices
					if (!XML_Preset.readDeviceList()) {
						JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_ScrollPane.ErrorReadList.Text"), 
								language.getProperty("MES_ScrollPane.ErrorReadList.Title"),  JOptionPane.ERROR_MESSAGE);
					}
				
			} else if (com.equals("savecfg")) { // save config to a file
				// savecfg and savesgl call the same writeConfig and differ only in their message
				// keys.
				if (XML_Preset.writeConfig(device)) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveConfig.OK"), 
							language.getProperty("MES_ScrollPane.SaveConfig.Title"),  JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveConfig.NOK"), 
							language.getProperty("MES_ScrollPane.SaveConfig.Title"),  JOptionPane.ERROR_MESSAGE);
				}

			} else if (com.equals("savesgl")) { // save parameter for selected device						
				if (XML_Preset.writeConfig(device)) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveDevice.OK"), 
							language.getProperty("MES_ScrollPane.SaveDevice.Title"),  JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveDevice.NOK"), 
							language.getProperty("MES_ScrollPane.SaveDevice.Title"),  JOptionPane.ERROR_MESSAGE);
				}		
				
			} else if (com.equals("savelst")) {	// save list of devices of same type
				// Saves every device of the selected device's type, not just the selection.
				if (XML_Preset.writeDeviceList(device.getDeviceType())) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveList.OK"), language.getProperty("MES_ScrollPane.SaveList.Title"),  JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveList.NOK"), language.getProperty("MES_ScrollPane.SaveList.Title"),  JOptionPane.ERROR_MESSAGE);
				}						
			}
		} else if (model.get(scrollList.getSelectedIndex()) instanceof SmartSensor) { 	
		
		// Begin Command for Smart Sensor		
		
			SmartSensor sensor = (SmartSensor) model.get(scrollList.getSelectedIndex());
			com = event.getActionCommand();
			
			if (com.equals("rename")) {

				AirConfig.showSaveDialog = false;
				new EnterDescriptionDialog (sensor).setVisible(true);
				if (AirConfig.showSaveDialog == true) {
					DeviceVectors.setDeviceName(sensor.getEnoceanID(), sensor.getInputProfile(), sensor.getDescription(), sensor.getLocation());
				}
				scrollList.repaint();

			} else if (com.equals("copy")) { // copy configuration to buffer
				
				// Buffers the sensor; paste later requires the same exact class.
				AirConfig.putObjectInBuffer(sensor);
			} else if (com.equals("select_all")) { // select all entries of the list
				scrollList.setSelectionInterval(0, scrollList.getModel().getSize()-1);
				
			} else if (com.equals("delete")) {				
				int indexToDelete = scrollList.getSelectedIndex();
				scrollList.setSelectedIndex(indexToDelete - 1);
				// Same order as the device delete: selection first, then DeviceVectors, the model
				// and the count.
				DeviceVectors.delete_MES_Device(model.get(indexToDelete));
				model.remove(indexToDelete);
				AirConfig.setSmartDeviceCount(model.getSize());
				
			} else if (com.equals("deleteALL")) {
				int[] selectedIndices = scrollList.getSelectedIndices();
				for (int i = 0; i < selectedIndices.length; i++) {					
					DeviceVectors.delete_MES_Device(model.get(selectedIndices[i] - i));
					model.remove(selectedIndices[i] - i);	
					AirConfig.setSmartDeviceCount(model.getSize());
				}		
				
			} else if (com.equals("send")) { // send configuration				
				// Sensors send without the overwrite warning that devices show.
				sensor.sendConfigMessages();

			} else if (com.equals("paste")) { // paste or transfer configuration to other sensors			
				if (AirConfig.getObjectFromBuffer() == null || AirConfig.getObjectFromBuffer().getClass() != sensor.getClass()) {
					return;
				}
				sensor.copyData((SmartSensor) AirConfig.getObjectFromBuffer());	
				AirConfig.rebuildPane();
				
			} else if (com.equals("loadcfg")) { // load selected config from a file				
				o = XML_Preset.readConfig(sensor.getClass());			
				try {					
					if (o != null) {
						// A loaded sensor configuration is applied without the Yes/No choice that
						// devices get.
						sensor.copyData((SmartSensor) o);						
					} else {						
						JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.ErrorReadConfig.Text"), 
								language.getProperty("MES_ScrollPane.ErrorReadConfig.Title"),  JOptionPane.ERROR_MESSAGE);
						return;
					}
					AirConfig.rebuildPane();
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.ErrorReadConfig.Text"), 
							language.getProperty("MES_ScrollPane.ErrorReadConfig.Title"),  JOptionPane.ERROR_MESSAGE);
				}
				
			} else if (com.equals("loadlst")) {	// load a preset of devices
				if (!XML_Preset.readDeviceList()) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("MES_ScrollPane.ErrorReadList.Text"), 
							language.getProperty("MES_ScrollPane.ErrorReadList.Title"),  JOptionPane.ERROR_MESSAGE);
				}

			} else if (com.equals("savecfg")) { // save config to a file
				if (XML_Preset.writeConfig(sensor)) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveConfig.OK"), 
							language.getProperty("MES_ScrollPane.SaveConfig.Title"),  JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveConfig.NOK"), 
							language.getProperty("MES_ScrollPane.SaveConfig.Title"),  JOptionPane.ERROR_MESSAGE);
				}
				
			} else if (com.equals("savelst")) {	// save list of devices of same type
				if (XML_Preset.writeDeviceList(sensor.getDeviceType())) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveList.OK"), language.getProperty("MES_ScrollPane.SaveList.Title"),  JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(),language.getProperty("MES_ScrollPane.SaveList.NOK"), language.getProperty("MES_ScrollPane.SaveList.Title"),  JOptionPane.ERROR_MESSAGE);
				}	
			}			
		}	
	}

	public static void repaintList () {
		scrollList.repaint();
	}
	
	/**
	 * Removes the lowest selected row from DeviceVectors and the model without moving the
	 * selection first; a row must be selected, since index -1 cannot be read from the model.
	 */
	public static void deleteSelectedDevice () {
		int indexToDelete = scrollList.getSelectedIndex();	
		DeviceVectors.delete_MES_Device(model.get(indexToDelete));
		model.remove(indexToDelete);	
		AirConfig.setSmartDeviceCount(model.getSize());
	}
	
	private static void setSortMenu() {
		// Compare types 0 to 4 check exactly one of the five items; any other value leaves all
		// five unchanged.
		switch (AirConfig.getCompareTypeSmart()) {		
		case 0: // set sorting by receiving strength
			
			sortRSSI.setSelected(true);
			sortName.setSelected(false);
			sortLocation.setSelected(false);
			sortID.setSelected(false);
			sortBac.setSelected(false);
			
			break;	
		case 1: // set sorting by name
			
			sortRSSI.setSelected(false);
			sortName.setSelected(true);
			sortLocation.setSelected(false);
			sortID.setSelected(false);
			sortBac.setSelected(false);
		
			break;	
		case 2: // set sorting by location
			
			sortRSSI.setSelected(false);
			sortName.setSelected(false);
			sortLocation.setSelected(true);
			sortID.setSelected(false);
			sortBac.setSelected(false);
		
			break;	
		case 3: // set sorting by ID
			
			sortRSSI.setSelected(false);
			sortName.setSelected(false);
			sortLocation.setSelected(false);
			sortID.setSelected(true);
			sortBac.setSelected(false);
		
			break;	
		case 4: // set sorting by BAC
			
			sortRSSI.setSelected(false);
			sortName.setSelected(false);
			sortLocation.setSelected(false);
			sortID.setSelected(false);
			sortBac.setSelected(true);
		
			break;	
		}
	}

	public static void setShownDevices(int argDeviceType) {
		// Affects only entries added later; entries already in the model are not re-checked.
		deviceTypeShown = argDeviceType;
		
	}
	
	/**
	 * Activates flag auto scrolling of the list
	 * @param argON
	 */
	public static void setAutoScroll (boolean argON) {
		
		if (argON == true) {
			// While on, each adjustment of the vertical bar pushes it to its maximum, so the last
			// rows stay in view and any manual scroll snaps back.
			pane.getVerticalScrollBar().addAdjustmentListener ( new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					e.getAdjustable().setValue(e.getAdjustable().getMaximum());		
				}			
			});	
		} else {
			// Removes whichever listener is first in the bar's listener array; each true call adds
			// one listener, so one false call undoes only one true call.
			pane.getVerticalScrollBar().removeAdjustmentListener(pane.getVerticalScrollBar().getAdjustmentListeners()[0]);
		}	
	}
	
	private static void sortModel () {

		// The sort is chosen by element 0 and every entry is cast to that kind; the model must be
		// non-empty here, which addRMDevice ensures by adding first.
		if (model.get(0) instanceof SmartDevice) {
			sortSmartDevice();
		} else if (model.get(0) instanceof SmartSensor) {
			sortSmartSensor();		
		} else if (model.get(0) instanceof EnOceanDevice) {
			sortEnOceanDevice();
		}
	}
	private static void sortSmartDevice () {
		SmartDevice s;
		List<SmartDevice> list = new ArrayList<SmartDevice>();
		for (int i = 0; i < model.size(); i++) {
			list.add((SmartDevice)model.get(i));
		}
		// Collections.sort uses the elements' own compareTo and is stable, so equal entries keep
		// their earlier relative order.
		Collections.sort(list);		
		model.removeAllElements();		
		for (Iterator<SmartDevice> iter = list.iterator(); iter.hasNext();) {
			s = iter.next();
			// Entries whose last signal strength is at or above Settings.MAX_SMARTDEVICE_RSSI are
			// left out of the refilled model, while entries with no message always stay. Example:
			// with a limit of L, an entry at exactly L is dropped and one at L-1 is kept.
			if (s.getSensorMessage() == null || (s.getSensorMessage().getSignalStrength() < Settings.MAX_SMARTDEVICE_RSSI) ) {
				model.addElement(s);	
			}			
		}
	}
	private static void sortSmartSensor () {
		SmartSensor s;
		List<SmartSensor> list = new ArrayList<SmartSensor>();
		for (int i = 0; i < model.size(); i++) {
			list.add((SmartSensor)model.get(i));
		}
		Collections.sort(list);		
		model.removeAllElements();
		for (Iterator<SmartSensor> iter = list.iterator(); iter.hasNext();) {
			s = iter.next();
			// Same strength filter as for smart devices.
			if (s.getSensorMessage() == null || (s.getSensorMessage().getSignalStrength() < Settings.MAX_SMARTDEVICE_RSSI) ) {
				model.addElement(s);	
			}			
		}
	}
	
	private static void sortEnOceanDevice () {
		EnOceanDevice s;
		List<EnOceanDevice> list = new ArrayList<EnOceanDevice>();
		for (int i = 0; i < model.size(); i++) {
			list.add((EnOceanDevice)model.get(i));
		}
		Collections.sort(list);		
		model.removeAllElements();
		for (Iterator<EnOceanDevice> iter = list.iterator(); iter.hasNext();) {
			s = iter.next();
			// Same strength filter as for smart devices.
			if (s.getSensorMessage() == null || (s.getSensorMessage().getSignalStrength() < Settings.MAX_SMARTDEVICE_RSSI) ) {
				model.addElement(s);	
			}			
		}
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
	 * @param arg0 a <code>DropTargetDragEvent</code>
	 */
	public void dragEnter(DropTargetDragEvent arg0) {
		
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
	 * @param arg0 a <code>DropTargetDragEvent</code>
	 */
	public void dragOver(DropTargetDragEvent arg0) {
		
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
	 * @param arg0 a <code>DropTargetDragEvent</code>
	 */
	public void dropActionChanged(DropTargetDragEvent arg0) {
		
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
	 * @param event a <code>DropTargetEvent</code>
	 */
	public void dragExit(DropTargetEvent event) {
		
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
	 * @param event a <code>DropTargetDropEvent</code>
	 */
	public void drop(DropTargetDropEvent event) {
		
		Transferable tr = event.getTransferable();
		// Only JVM-local object references are handled; any other transfer is rejected.
		if (tr.isDataFlavorSupported(objectFlavor)) {			
			try {
				// The drop is accepted before the data are read, as getTransferData requires for a
				// drop event.
				event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				Object object = tr.getTransferData(objectFlavor);
				// Only an Object[] payload is processed, the array shape that this list's own
				// TransferHandler puts on the transfer.
				if (object instanceof Object[]) {
					Object[] objects = (Object[]) object;
					for (int i = 0; i < objects.length; i++) {
						if (objects[i] instanceof Sensor) {
							// dropped occupancy sensors are added as TKO_SRMDS with the matching profile
							Sensor s = (Sensor)objects[i];
							// The six profile strings map in order to TKO_SRMDS profile numbers 2
							// through 7; a Sensor with any other profile, and any element that is
							// not a Sensor, is skipped. Each new device is registered in
							// DeviceVectors with 0, and no model entry is added here directly.
							if(s.getProfile().equals("A5-07-01")){
								TKO_SRMDS occ = new TKO_SRMDS(s.getID());
								occ.setProfile(2);
								DeviceVectors.addSmartDevice(occ, 0);							
							}else if(s.getProfile().equals("A5-07-02")){
								TKO_SRMDS occ = new TKO_SRMDS(s.getID());
								occ.setProfile(3);
								DeviceVectors.addSmartDevice(occ, 0);
							}else if(s.getProfile().equals("A5-07-03")){
								TKO_SRMDS occ = new TKO_SRMDS(s.getID());
								occ.setProfile(4);
								DeviceVectors.addSmartDevice(occ, 0);
							}else if(s.getProfile().equals("A5-08-01")){
								TKO_SRMDS occ = new TKO_SRMDS(s.getID());
								occ.setProfile(5);
								DeviceVectors.addSmartDevice(occ, 0);
							}else if(s.getProfile().equals("A5-08-02")){
								TKO_SRMDS occ = new TKO_SRMDS(s.getID());
								occ.setProfile(6);
								DeviceVectors.addSmartDevice(occ, 0);
							}else if(s.getProfile().equals("A5-08-03")){
								TKO_SRMDS occ = new TKO_SRMDS(s.getID());
								occ.setProfile(7);
								DeviceVectors.addSmartDevice(occ, 0);
							}
						}										
					}
					// updateUI reinstalls the list's UI delegate, which forces a full relayout and
					// repaint after devices were added through DeviceVectors.
					scrollList.updateUI();
					event.getDropTargetContext().dropComplete(true);
				}				
			} catch (IOException e) {
			} catch (UnsupportedFlavorException e) {
				// An unsupported flavor shows an error and rejects the drop, while an IOException
				// ends the method with no message.
				JOptionPane.showMessageDialog(null, 
						language.getProperty("SensorPriorityPane.Unsupported.Text"), 
						language.getProperty("SensorPriorityPane.Unsupported.Title"), 
						JOptionPane.ERROR_MESSAGE);
				event.rejectDrop();
			} // end try-catch
		} else {
			event.rejectDrop();
		}
		
	}	
}
