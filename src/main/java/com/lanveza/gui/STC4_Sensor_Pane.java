/*
 * Shows the sensors of a TKO_STCBACnet_4 controller in a scrolling, multi-select list and turns
 * user actions into MQTT requests sent to that controller. setSensorVector fills the list, and
 * setSTC supplies the controller, which is held in a static field and so is shared by every pane.
 * Dropping sensors onto the list works only after setDropEnabled(true); a background thread then
 * sends create and introduction requests for each sensor. The Delete key and the popup menu both
 * route through actionPerformed by command string, and each command ends by asking AirConfig to
 * repaint. A static key dispatcher records Shift and Ctrl for all instances, and the mouse
 * handlers read that state.
 */
package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.STCBacnet4.CreateSensorRequest;
import com.lanveza.enocean.TKO.STCBacnet4.MultipleSensorDeleteRequest;
import com.lanveza.enocean.TKO.STCBacnet4.ReplaceSensorDialog;
import com.lanveza.enocean.TKO.STCBacnet4.SensorDeleteRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntroRequest;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.ObjectSelection;

import java.awt.Color;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class STC4_Sensor_Pane implements DropTargetListener, ActionListener, ListSelectionListener {


    /**
     * Loaded once per class; all menu labels and error dialogs read their text from these keys.
     */
    private static Properties language = AirConfig.getLanguage();
    /**
     * Row order here is display order, and every selected index read from scrollList is used
     * directly as an index into this model.
     */
    private DefaultListModel<Sensor> model = new DefaultListModel<>();
    private JList<Sensor> scrollList = new JList<>(model);
    private STC4_Sensor_Renderer renderer = new STC4_Sensor_Renderer();
    /**
     * Matches a local JVM object reference of class Object; drop() accepts a transfer only if it
     * offers this flavor.
     */
    private DataFlavor objectFlavor = new DataFlavor("application/x-java-jvm-local-objectref; class=java.lang.Object", "Local Object");
    /**
     * These three items are recreated each time showMenu builds a menu for an output sensor, and
     * they stay null until then.
     */
    private JMenuItem sendLRN = null;
    private JMenuItem sendLRN3 = null;
    private JMenuItem sendUTE = null;
    /**
     * While false, drop() rejects every incoming drop.
     */
    private boolean dropEnabled = false;
    private JScrollPane pane;
    static {
        // Sees every key event in the application, not only those for this list, and records the
        // modifier state; returning false lets each event continue to normal dispatch. Registered
        // once when the class loads.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            @Override
			public boolean dispatchKeyEvent(KeyEvent e) {
                STC4_Sensor_Pane.isShiftDown = e.isShiftDown();
                STC4_Sensor_Pane.isControlDown = e.isControlDown();
                return false;
            }
        });
    }
    /**
     * Assigned by the dispatcher above, which Java allows even though it comes before this
     * declaration; both start false.
     */
    private static boolean isShiftDown;
    private static boolean isControlDown;
    /**
     * Static, so a setSTC call on any pane changes the controller for all panes. Drops and menu
     * actions call methods on it, so setSTC must run before them.
     */
    private static TKO_STCBACnet_4 stc4 = null;
    //Only used to display the animated gif while we wait
    private JFrame waitWindow = null;
    /**
     * Set by the "replace" command; drop() rejects drops while this dialog is visible.
     */
    private ReplaceSensorDialog replaceDialog = null;

    public STC4_Sensor_Pane() {
        // The vertical bar is always shown and horizontal scrolling is turned off, so long rows
        // are clipped rather than scrolled.
        pane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        pane.setViewportView(scrollList);
        scrollList.setCellRenderer(renderer);
        scrollList.addListSelectionListener(this);
        scrollList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); //allow several items from JList to be selected
        // Registers this object as the drop listener, so drop() receives sensors dragged onto the
        // list.
        DropTarget dropTarget = new DropTarget(scrollList, this);
        scrollList.setDropTarget(dropTarget);
        // keyTyped reports VK_DELETE as its character value. With one row selected this runs the
        // single delete; with two or more it runs deleteALL; with none it does nothing.
        scrollList.addKeyListener(new KeyListener() {
            @Override
			public void keyTyped(KeyEvent ke) {
                switch (ke.getKeyChar()) {
                    case KeyEvent.VK_DELETE:
                        if (scrollList.isSelectionEmpty()) {
                            break;
                        }
                        if (scrollList.getSelectedIndices().length < 2) {

                            actionPerformed(new ActionEvent(this, 0, "delete"));
                        } else {

                            actionPerformed(new ActionEvent(this, 0, "deleteALL"));
                        }
                        break;
                }
            }

            @Override
			public void keyPressed(KeyEvent ke) {
            }

            @Override
			public void keyReleased(KeyEvent ke) {
            }
        });
        // Right-click handling: press selects a row, release opens the menu.
        scrollList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                // A button number above 2 includes BUTTON3, so the menu also opens on platforms
                // that set the popup-trigger flag only on press. A held Shift or Ctrl suppresses
                // the menu.
                if (!isShiftDown && !isControlDown && (evt.isPopupTrigger() || evt.getButton() > 2)) {
                    //If we are in multi select mode, cancel the popup
                    showMenu(evt);
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // With no modifier held and fewer than two rows selected, a press selects the row
                // nearest the pointer, so the menu acts on the row that was clicked. An existing
                // multi-selection is left as it is, so the menu can offer deleteALL for it.
                if (!isShiftDown && !isControlDown && (scrollList.getSelectedIndices().length < 2)) {
                    scrollList.setSelectedIndex(scrollList.locationToIndex(e.getPoint()));
                }
            }
        });

        //<editor-fold defaultstate="collapsed" desc="Drag and Drop config">
        TransferHandler transferHandler = new TransferHandler(null) {
            private static final long serialVersionUID = 1L;

            @Override
            public int getSourceActions(JComponent c) {
                // Drags out of this list only ever offer a copy.
                return COPY;
            }

            @Override
            protected Transferable createTransferable(JComponent c) {
                // getSelectedValues returns an Object[], which is the array type drop() checks
                // for. This lets rows dragged from one sensor list land on another.
                return new ObjectSelection(((JList) c).getSelectedValues());
            }
        };
        scrollList.setTransferHandler(transferHandler);
        scrollList.setDragEnabled(true);
        //</editor-fold>
    }

    @Override
	public void valueChanged(ListSelectionEvent event) {
        // Adjusting events return early and final ones do nothing; code that needs the selection
        // reads it from scrollList directly.
        if (event.getValueIsAdjusting()) {
            return;
        }
    }

    /**
     * Callers add this scroll pane to their layout; the list is reached only through it.
     */
    public final JScrollPane getScrollPane() {
        return pane;
    }

    /**
     * The drag callbacks are empty; accepting or rejecting a drop is decided only in drop().
     */
    @Override
	public void dragEnter(DropTargetDragEvent dtde) {
    }

    @Override
	public void dragExit(DropTargetEvent dte) {
    }

    @Override
	public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
	public void drop(DropTargetDropEvent dtde) {
        try {
            Transferable tr = dtde.getTransferable();
            // Both conditions are needed: drops must be enabled and the payload must offer the
            // object flavor.
            if (dropEnabled && tr.isDataFlavorSupported(objectFlavor)) {
                // A drop is refused while a replace dialog from this pane is still open.
                if (replaceDialog != null) {

                    if (replaceDialog.isVisible()) {

                        dtde.rejectDrop();
                        return;
                    }
                }
                // Can throw UnsupportedFlavorException, which is caught below to show a dialog and
                // reject the drop.
                Object object = tr.getTransferData(objectFlavor);
                if (object instanceof Object[]) {
                    dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                    // Builds a 370x300 window with absolute positions, placed from AirConfig's
                    // centre point, that shows an animated gif while requests are sent.
                    waitWindow = new JFrame("Please wait");
                    ImageIcon loading = new ImageIcon("includes/wait.gif");
                    waitWindow.getContentPane().setBackground(Color.WHITE);
                    waitWindow.setBackground(Color.WHITE);
                    waitWindow.getContentPane().setLayout(null);
                    JLabel icon = new JLabel("", loading, JLabel.CENTER);
                    icon.setBounds(10, 30, 350, 150);
                    JLabel text = new JLabel("Building BACnet points...", JLabel.CENTER);
                    text.setForeground(Color.RED);
                    text.setFont(new Font("Tahoma", Font.BOLD, 17));
                    text.setBounds(10, 185, 350, 20);
                    waitWindow.getContentPane().add(icon);
                    waitWindow.getContentPane().add(text);
                    // The user cannot close this window; only the worker thread hides it, after
                    // its loop ends.
                    waitWindow.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                    waitWindow.setIconImage(ImageLoader.getSoftwareIcon());
                    waitWindow.setBounds(AirConfig.getCenterX() - 210, AirConfig.getCenterY() - 150, 370, 300);
                    waitWindow.setAlwaysOnTop(true);
                    waitWindow.setVisible(true);
                    // The worker disposes of the window it was given even if a later drop has
                    // replaced waitWindow. It clears the field only when the field still points to
                    // this window.
                    final JFrame shownWindow = waitWindow;

                    //Spawn a new thread so the animation doesn't lock up
                    Thread thread = new Thread(new Runnable() {
                        @Override
						public void run() {
							
							// Elements run one after another, and each waits 1 or 2 seconds.
							// Dropping three sensors with special profiles therefore takes at
							// least 6 seconds before the window closes.
							Object[] objects = (Object[]) object;
							for(int i = 0; i<objects.length;i++){
								
								// Array elements that are not Sensor objects are passed over
								// without a message.
								if (objects[i] instanceof Sensor) {

									Sensor s = (Sensor) objects[i];
									// A sensor that has the controller's own EnOcean ID gets an
									// error dialog and is skipped.
									if (stc4.getEnoceanID() == s.getID()) {
										
										JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.SameID.Text"), language.getProperty("SensorPriorityPane.SameID.Title"),JOptionPane.ERROR_MESSAGE);

										continue;
									}
									// A sensor whose profile is only one of the codes VLD, 4BS or
									// MSC gets the Unidentified dialog and is skipped.
									if(s.getProfile().equals("VLD") || s.getProfile().equals("4BS") || s.getProfile().equals("MSC")){
										JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.Unidentified.Text"), language.getProperty("SensorPriorityPane.Unidentified.Title"),JOptionPane.ERROR_MESSAGE);
										continue;
									}
									
									// An existing row counts as a match only when its ID, profile
									// and sensor type all equal the dropped sensor's. For a
									// matching sensor no request is sent.
									boolean found = false;
									for (int x = 0; x < model.size(); x++) {

										if (model.elementAt(x).getID() == s.getID() && model.elementAt(x).getProfile().equals(s.getProfile()) && model.elementAt(x).getSensorType() == s.getSensorType()) {

											found = true;
											break;
										}
									}
									if (!found) {

										// This branch and the five after it share one sequence: a
										// create request with the profile passed twice and the
										// flag true, a 2 s wait, deleteLearnedSensors, then an
										// introduction request with a null ID. Only the profile
										// codes they match differ. An interrupted wait is logged
										// and the sequence goes on.
										if (s.getProfile().equals("A5-20-01")) {

											stc4.sendMessageOverMQTT(new CreateSensorRequest(null, s.getHexID(true), s.getProfile(), s.getProfile(), true));
											try {
												Thread.sleep(2000);
											} catch (InterruptedException ex) {
												Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
											}
											stc4.deleteLearnedSensors();
											stc4.sendMessageOverMQTT(new SensorIntroRequest(null));
											continue;
										}
										// Covers D2-11-01 through D2-11-08 only. For example,
										// D2-11-05 matches here, while D2-11-09 matches none of
										// these branches and takes the general path below.
										if (s.getProfile().equals("D2-11-01") || s.getProfile().equals("D2-11-02") || s.getProfile().equals("D2-11-03") || s.getProfile().equals("D2-11-04") || s.getProfile().equals("D2-11-05") || s.getProfile().equals("D2-11-06") || s.getProfile().equals("D2-11-07") || s.getProfile().equals("D2-11-08")) {

											stc4.sendMessageOverMQTT(new CreateSensorRequest(null, s.getHexID(true), s.getProfile(), s.getProfile(), true));
											try {
												Thread.sleep(2000);
											} catch (InterruptedException ex) {
												Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
											}
											stc4.deleteLearnedSensors();
											stc4.sendMessageOverMQTT(new SensorIntroRequest(null));
											continue;
										}
										if (s.getProfile().equals("D2-FF-00")) {
											
											stc4.sendMessageOverMQTT(new CreateSensorRequest(null, s.getHexID(true), s.getProfile(), s.getProfile(), true));
											try {
												Thread.sleep(2000);
											} catch (InterruptedException ex) {
												Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
											}
											stc4.deleteLearnedSensors();
											stc4.sendMessageOverMQTT(new SensorIntroRequest(null));
											continue;
										}
										if (s.getProfile().equals("D2-11-10")) {

											stc4.sendMessageOverMQTT(new CreateSensorRequest(null, s.getHexID(true), s.getProfile(), s.getProfile(), true));
											try {
												Thread.sleep(2000);
											} catch (InterruptedException ex) {
												Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
											}
											stc4.deleteLearnedSensors();
											stc4.sendMessageOverMQTT(new SensorIntroRequest(null));
											continue;
										}
										if (s.getProfile().equals("D1-50-01")) {

											stc4.sendMessageOverMQTT(new CreateSensorRequest(null, s.getHexID(true), s.getProfile(), s.getProfile(), true));
											try {
												Thread.sleep(2000);
											} catch (InterruptedException ex) {
												Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
											}
											stc4.deleteLearnedSensors();
											stc4.sendMessageOverMQTT(new SensorIntroRequest(null));
											continue;
										}
										if (s.getProfile().equals("D2-41-00")) {

											stc4.sendMessageOverMQTT(new CreateSensorRequest(null, s.getHexID(true), s.getProfile(), s.getProfile(), true));
											try {
												Thread.sleep(2000);
											} catch (InterruptedException ex) {
												Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
											}
											stc4.deleteLearnedSensors();
											stc4.sendMessageOverMQTT(new SensorIntroRequest(null));
											continue;
										}
										// For any other profile the create request has a null
										// fourth argument and the flag false. After a 1 s wait,
										// the introduction request names only this sensor's hex
										// ID, and deleteLearnedSensors is not called.
										stc4.sendMessageOverMQTT(new CreateSensorRequest(null, s.getHexID(true), s.getProfile(), null, false));
										try {
											Thread.sleep(1000);
										} catch (InterruptedException ex) {
											Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
										}
										stc4.sendMessageOverMQTT(new SensorIntroRequest(s.getHexID(true)));
										continue;
									}
									if (!found) {

										JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.Unsupported.Text"), language.getProperty("SensorPriorityPane.Unsupported.Title"), JOptionPane.ERROR_MESSAGE);
									}
								}
								
							}
							//Drop has completed
	                        if (shownWindow != null) {

	                            // Runs once, after every element has been handled, no matter how
	                            // many were skipped.
	                            shownWindow.setVisible(false);
	                            shownWindow.dispose();
	                            if (waitWindow == shownWindow) {
	                                waitWindow = null;
	                            }
	                        }
						}
					});
                    thread.start();
                    // Completes the drag right after the thread starts. The drag source therefore
                    // sees success before any request is sent, and whatever happens to each sensor
                    // later does not change that.
                    dtde.getDropTargetContext().dropComplete(true);
                }
            } else {

                if (dropEnabled) {
                } else {

                    // Drops are rejected when dropping has not been enabled.
                    dtde.rejectDrop();
                }
            }
        } catch (IOException io) {
        } catch (UnsupportedFlavorException ufe) {
            // The payload did not provide the flavor it offered, so the user sees the Unsupported
            // message and the drop is rejected.
            JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.Unsupported.Text"), language.getProperty("SensorPriorityPane.Unsupported.Title"), JOptionPane.ERROR_MESSAGE);
            dtde.rejectDrop();
        }
    }

    @Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * Builds a new menu on every call. With more than one row selected it holds only deleteALL and
     * Replace. With one row it holds Delete, then learn items for output sensors, then Replace. It
     * reads the selected row, so it expects one to be selected; mousePressed normally does that
     * first.
     */
    public final void showMenu(MouseEvent evt) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem delete = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
        delete.addActionListener(this);
        JMenuItem replace = new JMenuItem(language.getProperty("SensorPriorityPane.Replace"));
        replace.addActionListener(this);
        replace.setActionCommand("replace");
        if (scrollList.getSelectedIndices().length > 1) {

            delete.setActionCommand("deleteALL");
            menu.add(delete);
        } else {

            delete.setActionCommand("delete");
            menu.add(delete);
            if (model.get(scrollList.getSelectedIndex()).isOutput()) {

                // SmartACK appears only when string element 0 is set and does not end with the
                // literal FFFFFFFF, and element 1 is null or empty.
                if (model.get(scrollList.getSelectedIndex()).getFromStringArray(0) != null) {
                    if (!model.get(scrollList.getSelectedIndex()).getFromStringArray(0).endsWith(new String("FFFFFFFF"))) {
                        if (model.get(scrollList.getSelectedIndex()).getFromStringArray(1) == null || model.get(scrollList.getSelectedIndex()).getFromStringArray(1).equals("")) {
                            JMenuItem smartACK = new JMenuItem(language.getProperty("SensorPriorityPane.smartACK"));
                            smartACK.setActionCommand("smartack");
                            smartACK.addActionListener(this);
                            menu.add(smartACK);
                            menu.addSeparator();
                        }
                    }
                }
                // The three learn items reach actionPerformed as setLRN, setLRN3 and setUTE, which
                // pass modes 0, 1 and 2.
                sendLRN = new JMenuItem(language.getProperty("SensorPriorityPane.sendLRN"));
                sendLRN.setActionCommand("setLRN");
                sendLRN.addActionListener(this);
                sendLRN3 = new JMenuItem(language.getProperty("SensorPriorityPane.sendLRN3"));
                sendLRN3.setActionCommand("setLRN3");
                sendLRN3.addActionListener(this);
                sendUTE = new JMenuItem(language.getProperty("SensorPriorityPane.sendUTE"));
                sendUTE.setActionCommand("setUTE");
                sendUTE.addActionListener(this);
                menu.add(sendLRN);
                menu.add(sendLRN3);
                menu.add(sendUTE);
            }
        }
        // Replace is added in every case. With several rows selected, getSelectedIndex returns the
        // lowest selected index, so Replace acts on the topmost selected row.
        menu.add(replace);
        menu.show(scrollList, evt.getX(), evt.getY());
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getActionCommand()) {
            case "delete":
                // Sends the hex ID with string element 2 as the destination and waits 2 s on the
                // calling thread. It then clears the controller's vectors and rebuilds the pane
                // before it asks for a new introduction of all sensors.
                stc4.sendMessageOverMQTT(new SensorDeleteRequest(model.get(scrollList.getSelectedIndex()).getHexID(true), model.get(scrollList.getSelectedIndex()).getFromStringArray(2)));
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
                }
                stc4.clearVectors();
                AirConfig.rebuildPane();
                stc4.sendMessageOverMQTT(new SensorIntroRequest(null));
                AirConfig.deviceAdded();
                break;
            case "deleteALL":
                // The two vectors are parallel: entry i of each comes from the same row, in
                // ascending index order. If rows 1 and 4 are selected, both vectors hold the
                // values of row 1 and then row 4. This path waits 1 s instead of 2 s.
                Vector<String> hexIDs = new Vector<String>();
                Vector<String> destinationIDs = new Vector<String>();
                int[] selectedIndices = scrollList.getSelectedIndices();
                for (int i = 0; i < selectedIndices.length; i++) {
                    hexIDs.add(model.get(selectedIndices[i]).getHexID(true));
                    destinationIDs.add(model.get(selectedIndices[i]).getFromStringArray(2));
                }
                stc4.sendMessageOverMQTT(new MultipleSensorDeleteRequest(hexIDs, destinationIDs));
                try {

                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
                }
                stc4.clearVectors();
                AirConfig.rebuildPane();
                stc4.sendMessageOverMQTT(new SensorIntroRequest());
                AirConfig.deviceAdded();
                break;
            case "setUTE":
                // The variable s declared here is shared by the later cases, since a switch has a
                // single scope. The three learn commands differ only in their first argument.
                Sensor s = model.get(scrollList.getSelectedIndex());
                stc4.sendDeviceLRNMessage(2, s.getHexID(true), s.getFromStringArray(2), s.getProfile());
                break;
            case "setLRN3":
                s = model.get(scrollList.getSelectedIndex());
                stc4.sendDeviceLRNMessage(1, s.getHexID(true), s.getFromStringArray(2), s.getProfile());
                break;
            case "setLRN":
                s = model.get(scrollList.getSelectedIndex());
                stc4.sendDeviceLRNMessage(0, s.getHexID(true), s.getFromStringArray(2), s.getProfile());
                break;
            case "replace":
                // Kept in a field so that drop() can refuse drops while this dialog is visible.
                replaceDialog = new ReplaceSensorDialog(stc4, model.get(scrollList.getSelectedIndex()));
                replaceDialog.setVisible(true);
                break;
        }
        // Runs after every command, including ones that match no case. When no row is selected,
        // getSelectedIndex is -1 and model.get throws; the exception is caught, so null is passed
        // to AirConfig.
        scrollList.repaint();
        Sensor dummy = null;
        try {

            dummy = model.get(scrollList.getSelectedIndex());
        } catch (Exception ex) {
        }
        AirConfig.repaintSensorPane(dummy);
    }

    //Dropping is disabled by default
    public final void setDropEnabled(boolean enabled) {
        // Only drop() reads this flag.
        dropEnabled = enabled;
    }

    public final void setSensorVector(Vector<Sensor> sensors) {
        // Removes every row, along with any selection, and then adds the sensors in vector order.
        // An empty vector leaves the list empty.
        model.removeAllElements();
        for (int i = 0; i < sensors.size(); i++) {
            model.addElement(sensors.elementAt(i));
        }
    }

    public final void setSTC(TKO_STCBACnet_4 device) {
        // The renderer gets the same controller, so cells are drawn against the device that
        // actions are sent to.
        stc4 = device;
        renderer.setSmartDevice(stc4);
    }

    public final void refreshUI() {
        scrollList.invalidate();
        // updateUI applies the current look-and-feel delegate again, and invalidate marks the
        // list's layout for recomputation.
        scrollList.updateUI();
    }
}
