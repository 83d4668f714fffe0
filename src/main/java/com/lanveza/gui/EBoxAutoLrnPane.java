/*
 * Shows a scrollable list of EboxAutoLrnObject entries that wrap sensors; the list is filled by
 * dragging sensors in and edited through a context menu and keys. A drop turns each dropped Sensor
 * into an entry whose input profiles depend on the sensor's profile string, after checking it
 * against the static smart device and the entries already listed. The popup menu and the key
 * listener both send commands such as delete, rename and output counts through actionPerformed,
 * which acts on the current selection. Modifier state comes from a static key dispatcher shared by
 * every instance. The smart device must be set through setSmartDevice before drops or renames use
 * it.
 */
package com.lanveza.gui;

import com.lanveza.ede.SingleNameCreator;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.tools.ObjectSelection;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class EBoxAutoLrnPane implements DropTargetListener, 
	ActionListener, ListSelectionListener {

	/**
	 * Loaded once when the class initializes; supplies the dialog and menu texts by key.
	 */
	private static Properties language = AirConfig.getLanguage(); ;

	private DefaultListModel<EboxAutoLrnObject> model;
	private JList<EboxAutoLrnObject> scrollList;
	private EBoxAutoLrnPaneRenderer renderer;
	private DataFlavor objectFlavor;

	private JCheckBoxMenuItem outputs_0;
	private JCheckBoxMenuItem outputs_1;
	private JCheckBoxMenuItem outputs_2;
	private JCheckBoxMenuItem outputs_3;
	private JCheckBoxMenuItem outputs_4;

	private boolean dropEnabled;
	private JScrollPane pane;

	/**
	 * Updated by the dispatcher below for every key event in the application, so the mouse
	 * handlers can tell whether Shift or Control is held without a key listener of their own.
	 */
	private static boolean isShiftDown, isControlDown;
	static {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
				new KeyEventDispatcher() {
					public final boolean dispatchKeyEvent(KeyEvent e) {
						isShiftDown = e.isShiftDown();
						isControlDown = e.isControlDown();
						// Returning false lets the event continue to its normal target; the
						// dispatcher only observes.
						return false;
					}
				});
	}
	/**
	 * Shared by all panes: drop compares sensor IDs against it, and rename casts it back to
	 * TKO_STCBACnet_3, the only type setSmartDevice accepts.
	 */
	private static SmartDevice smartdevice = null;

	public EBoxAutoLrnPane() {

		model = new DefaultListModel<EboxAutoLrnObject>();
		scrollList = new JList<EboxAutoLrnObject>(model);
		pane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		pane.setViewportView(scrollList);
		
		/* Create the output menu items */
		outputs_0 = new JCheckBoxMenuItem("no Outputs");
		outputs_1 = new JCheckBoxMenuItem("1 Output");
		outputs_2 = new JCheckBoxMenuItem("2 Outputs");
		outputs_3 = new JCheckBoxMenuItem("3 Outputs");
		outputs_4 = new JCheckBoxMenuItem("4 Outputs");

		// Drops are rejected until setDropEnabled(true) is called.
		dropEnabled = false;

		// Matches JVM-local object references of any class, so drags from the same application can
		// be read back as live objects.
		objectFlavor = new DataFlavor("application/x-java-jvm-local-objectref; class=java.lang.Object", 
				"Local Object");

		/* Custom renderer */
		renderer = new EBoxAutoLrnPaneRenderer();
		scrollList.setCellRenderer(renderer);
		scrollList.addListSelectionListener(this);
		scrollList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		DropTarget dropTarget = new DropTarget(scrollList, this);
		scrollList.setDropTarget(dropTarget);

		scrollList.addKeyListener(new KeyListener(){
			public final void keyTyped(KeyEvent ke) {
				switch (ke.getKeyChar()) {
				// The typed character is compared with the Delete key code. With zero or one row
				// selected this sends delete, otherwise deleteALL, the same choice the popup menu
				// makes.
				case KeyEvent.VK_DELETE:
					if (scrollList.getSelectedIndices().length<2) actionPerformed(new ActionEvent(this, 0, "delete"));
					else actionPerformed(new ActionEvent(this, 0, "deleteALL"));

				}
			}
			public final void keyPressed(KeyEvent ke) {
				switch (ke.getKeyCode()) {
				case KeyEvent.VK_F2:
					// Rename only works on a single row, as in the popup menu.
					if (scrollList.getSelectedIndices().length<2) actionPerformed(new ActionEvent(this, 0, "rename"));
					break;
				}
			}
			public final void keyReleased(KeyEvent ke) {}
		});

		scrollList.addMouseListener(new MouseAdapter() {
			public final void mouseReleased(MouseEvent evt) {
				// Opens the menu on release when the platform reports a popup trigger or a button
				// above 2 is used, but never while Shift or Control is held, so modifier clicks
				// stay selection gestures.
				if(!isShiftDown&&!isControlDown&&(evt.isPopupTrigger()||evt.getButton()>2)) {
					showMenu(evt);
				}
			}
			public final void mousePressed(MouseEvent e) {
				// Without modifiers, a press moves a single selection to the row under the
				// pointer, so a right-click menu acts on that row; an existing multiple selection
				// is kept so the menu can delete all of it.
				if(!isShiftDown&&!isControlDown) {
					/* No multiple selection */
					if (scrollList.getSelectedIndices().length<2) {
						scrollList.setSelectedIndex(scrollList.locationToIndex(e.getPoint()));
					}
				}
			}
		});

		// Drags out of the list carry the selected entries wrapped in an ObjectSelection and only
		// offer COPY.
		TransferHandler transferHandler = new TransferHandler(null) {
			private static final long serialVersionUID = 1L;

			protected final Transferable createTransferable(JComponent c) {
				return new ObjectSelection(((JList<?>)c).getSelectedValues());
			}

			public final int getSourceActions(JComponent c) {
				return javax.swing.TransferHandler.COPY;
			}
		};

		scrollList.setTransferHandler(transferHandler);
		scrollList.setDragEnabled(true);
	}
	
	public final void valueChanged(ListSelectionEvent event) {
		if(event.getValueIsAdjusting()) return;
		
	}
	
	/**
	 * Removes every entry whose sensor ID equals the new one, then appends it, so re-adding a
	 * sensor moves it to the end. The index does not advance after a removal because the next
	 * element shifts into slot i: with IDs [5, 7, 5] and a new 5, slot 0 is removed, 7 is kept and
	 * the last 5 is removed, leaving [7, 5].
	 */
	public final void addSensor(EboxAutoLrnObject argSensor) {
		
		int i=0;
		while(i<model.getSize()) {
			if(model.get(i).getSensor().getID()==argSensor.getSensor().getID()) {
				model.removeElementAt(i);
				continue;
			}
			i++;
		}
		model.addElement(argSensor);
		// Called after every addition and every deletion in this pane.
		AirConfig.deviceAdded();
	}
	
	@SuppressWarnings("UnusedDeclaration")
    public final JScrollPane getScrollPane() {
		return pane;
	}

	public final void dragEnter(DropTargetDragEvent event) {
	}
	public final void dragExit(DropTargetEvent event) {
	}
	public final void dragOver(DropTargetDragEvent event) {
	}
	public final void drop(DropTargetDropEvent event) {
		try {
			Transferable tr = event.getTransferable();

			// Only JVM-local object transfers are read, and only while drops are enabled.
			if (dropEnabled && tr.isDataFlavorSupported(objectFlavor)) {
				event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

				Object tO;

				// The transfer data must be an Object[]; any other type adds nothing but still
				// completes the drop. Each element that is not a Sensor is reported on standard
				// output and skipped.
				if ((tO = tr.getTransferData(objectFlavor)) instanceof Object[]) {
					Object[] objects = (Object[]) tO;
					for(int k = 0; k < objects.length; k++) {
						if (objects[k] instanceof Sensor) {
							Sensor s = (Sensor)objects[k];

							// A sensor carrying the smart device's own EnOcean ID is refused with
							// an error dialog in the else branch.
							if(smartdevice.getEnoceanID() != s.getID()) {

								/* No double entry */
								long id = s.getID();
								// Unlike addSensor, a drop ignores sensors already listed instead
								// of replacing them, so an entry's existing output settings
								// survive a repeated drop.
								boolean decision = false;
								for(int i=0; i<model.getSize(); i++) {
									if(model.get(i).getSensor().getID()==id) {
										decision = true;
										break;
									}
								}
								if(!decision) {	
									// Sensors whose profile is only the generic VLD, 4BS or MSC
									// name get an error dialog and are skipped; the renderer gives
									// these profiles their own colors.
									if(s.getProfile().equals("VLD")||s.getProfile().equals("4BS")||s.getProfile().equals("MSC")) {
										JOptionPane.showMessageDialog(null, 
												language.getProperty("SensorPriorityPane.Unidentified.Text"),
												language.getProperty("SensorPriorityPane.Unidentified.Title"),
												JOptionPane.ERROR_MESSAGE);
										continue;
									}
									else {
										/*
										 * Set inputs according to the EEP profile
										 */
                                        switch (s.getProfile()) {
											// The profile string picks the input profile array and
											// flags passed to the entry, with one array element
											// per input: D2-29-06 and D2-29-0E get four, D2-29-07
											// two. Unlisted profiles use the one-argument
											// constructor.
											case "D2-29-06":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"A5-38-07", "A5-38-07", "A5-38-07", "A5-38-07"}, 
														true));
												break;
											case "D2-29-08":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"D2-29-09"}, 
														true, 
														true));
												break;
											case "D2-29-07":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"A5-38-07", "A5-38-07"}, 
														true));
												break;
											case "D2-29-0E":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"A5-38-07", "A5-38-07", "A5-38-07", "A5-38-07"}, 
														true));
												break;
											case "D2-29-0A":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"A5-38-07"}, 
														true));
												break;
											case "D2-29-01":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"D2-29-10"}, 
														true));
												break;
											case "D2-29-11":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"D2-29-11"}, 
														true));
												break;
											case "D2-29-30":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"D2-29-30"}, 
														true, 
														true));
												break;
											case "D2-29-31":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"D2-29-31"}, 
														true, 
														true));
												break;
											case "D2-29-32":
												addSensor(new EboxAutoLrnObject(s, 
														new String[]{"D2-29-32"}, 
														true, 
														true));
												break;
											default:
                                                addSensor(new EboxAutoLrnObject(s));
												break;
										}
									}
								}
							}
							else {
								JOptionPane.showMessageDialog(null, 
										language.getProperty("SensorPriorityPane.SameID.Text"),
										language.getProperty("SensorPriorityPane.SameID.Title"),
										JOptionPane.ERROR_MESSAGE);
								continue;
							}
						}
						else System.out.println("Not a sensor: "+k); //DEBUG
					}
				}
				// updateUI reinstalls the list's look-and-feel delegate, forcing the new rows to
				// be laid out and painted.
				scrollList.updateUI();
				event.getDropTargetContext().dropComplete(true);
			} else if (!dropEnabled) {
				event.rejectDrop();
			}
		} catch (Exception e) {
			// Any exception while reading the transfer or adding entries shows the unsupported
			// dialog and rejects the drop.
			JOptionPane.showMessageDialog(null, 
					language.getProperty("SensorPriorityPane.Unsupported.Text"),
					language.getProperty("SensorPriorityPane.Unsupported.Title"),
					JOptionPane.ERROR_MESSAGE);
			event.rejectDrop();
		}

	}
	public final void dropActionChanged(DropTargetDragEvent event) {}

	/**
	 * The menu is built fresh on every call, and nothing is shown without a selection.
	 */
	public final void showMenu(MouseEvent evt) {
		if (scrollList.getSelectedIndex() < 0)
			return;

		JPopupMenu menu = new JPopupMenu();

		JMenuItem delete = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
		delete.addActionListener(this);
		JMenuItem rename = new JMenuItem(language.getProperty("SensorPriorityPane.Rename"));
		rename.setActionCommand("rename");
		rename.addActionListener(this);

		/* prepare items */
		outputs_0.setActionCommand("0output");
		outputs_1.setActionCommand("1output");
		outputs_2.setActionCommand("2output");
		outputs_3.setActionCommand("3output");
		outputs_4.setActionCommand("4output");
		// The output items are fields reused by every menu. The listener is removed before being
		// added to keep exactly one registration per item, and removing an absent listener has no
		// effect.
		outputs_0.removeActionListener(this);
		outputs_1.removeActionListener(this);
		outputs_2.removeActionListener(this);
		outputs_3.removeActionListener(this);
		outputs_4.removeActionListener(this);
		outputs_0.addActionListener(this);
		outputs_1.addActionListener(this);
		outputs_2.addActionListener(this);
		outputs_3.addActionListener(this);
		outputs_4.addActionListener(this);

		/* Modify context for multiple selections */
		if(scrollList.getSelectedIndices().length>1) {
			delete.setActionCommand("deleteALL");
			menu.add(delete); 
		} else {
			menu.add(rename);
			menu.addSeparator();
			delete.setActionCommand("delete");
			menu.add(delete);
		}


		ButtonGroup bg = new ButtonGroup();
		bg.add(outputs_0);
		bg.add(outputs_1);
		bg.add(outputs_2);
		bg.add(outputs_3);
		bg.add(outputs_4);

		// getSelectedIndex gives the lowest selected row, and its output count decides which items
		// appear. A count of n shows the items for 0 to n outputs with n checked, so 2 shows no
		// Outputs, 1 Output and 2 Outputs. A count of 0, or one above 4, adds no output items, so
		// the count cannot then be raised from this menu.
		switch (model.get(scrollList.getSelectedIndex()).getOutputAmount()) {
		case 1: 
			menu.addSeparator();
			menu.add(outputs_0);
			menu.add(outputs_1);
			outputs_1.setSelected(true);
			break;
		case 2:
			menu.addSeparator();
			menu.add(outputs_0);
			menu.add(outputs_1);
			menu.add(outputs_2);
			outputs_2.setSelected(true);
			break;
		case 3:
			menu.addSeparator();
			menu.add(outputs_0);
			menu.add(outputs_1);
			menu.add(outputs_2);
			menu.add(outputs_3);
			outputs_3.setSelected(true);
			break;
		case 4:
			menu.addSeparator();
			menu.add(outputs_0);
			menu.add(outputs_1);
			menu.add(outputs_2);
			menu.add(outputs_3);
			menu.add(outputs_4);
			outputs_4.setSelected(true);
			break;
		}
		menu.show(scrollList, evt.getX(), evt.getY());
	}


	/**
	 * Every command acts on the current selection and does nothing without one. Output commands
	 * change only the lowest selected row, and the final repaint shows the new values.
	 */
	public final void actionPerformed(ActionEvent event) {
		if (scrollList.getSelectedIndex() < 0)
			return;
		switch (event.getActionCommand()) {
		case "deleteALL":

			// getSelectedIndices is ascending, so subtracting the number already removed keeps
			// each index valid: [1, 3, 4] removes 1, then 3-1=2, then 4-2=2.
			int[] indices = scrollList.getSelectedIndices();
			for(int i=0; i<indices.length; i++) {
				/* Indices shift down by one for every removed element */
				int index = indices[i]-i;
				model.remove(index);
				AirConfig.deviceAdded();
			}
			break;

		case "delete":
			int index = scrollList.getSelectedIndex();
			model.remove(index);
			AirConfig.deviceAdded();
			break;

		case "rename":
			// The cast matches setSmartDevice, which only accepts TKO_STCBACnet_3; the naming
			// dialog gets the selected entry's sensor.
			new SingleNameCreator((TKO_STCBACnet_3) smartdevice, model.get(scrollList.getSelectedIndex()).getSensor(), false).setVisible(true);	
			break;

		case "0output":
			model.get(scrollList.getSelectedIndex()).setOutputAmount(0);
			break;
		case "1output":
			model.get(scrollList.getSelectedIndex()).setOutputAmount(1);
			break;
		case "2output":
			model.get(scrollList.getSelectedIndex()).setOutputAmount(2);
			break;
		case "3output":
			model.get(scrollList.getSelectedIndex()).setOutputAmount(3);
			break;
		case "4output":
			model.get(scrollList.getSelectedIndex()).setOutputAmount(4);
			break;
		}
		scrollList.repaint();
	}

	public final void setDropEnabled(boolean argBoolean) {
		dropEnabled = argBoolean;
	}

	/**
	 * Returns a new Vector holding the same entry objects in list order. Changing the Vector does
	 * not change the list, but changing an entry does.
	 */
	public final Vector<EboxAutoLrnObject> getSensorVector() {

		Vector<EboxAutoLrnObject> v = new Vector<EboxAutoLrnObject>();
		for(int i=0; i<model.size(); i++) {
			v.add(model.elementAt(i));
		}
		return v;
	}

	/**
	 * Replaces the list content without duplicate checks or deviceAdded calls; null leaves the
	 * list empty.
	 */
	public final void setSensorVector(Vector<EboxAutoLrnObject> argVector) {
		model.removeAllElements();
		if(argVector!=null) {
			for(int i=0; i<argVector.size(); i++) {
				model.addElement(argVector.elementAt(i));
			}
		}
	}
	public final void removeAllElemts() {
		model.removeAllElements();
	}
	
	/**
	 * Static, so one device serves every pane; set it before drops or renames use it.
	 */
	public static void setSmartDevice(TKO_STCBACnet_3 argSmartDevice) {
		smartdevice = argSmartDevice;
	}
}
