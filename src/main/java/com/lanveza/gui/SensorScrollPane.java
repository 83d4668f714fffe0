/*
 * Shows the application's sensors in one shared Swing list and lets the user manage them through a
 * popup menu, key shortcuts, double clicks and drag and drop. Callers of addSensor only queue a
 * sensor. A background thread started at class load drains that queue and appends each sensor to
 * the list model on the event dispatch thread, pausing refreshDelay milliseconds between appends.
 * All state is static, so every instance and every static helper share the same model, list,
 * scroll pane and menu fields, and getScrollPane and setAutoScroll need the constructor to have
 * run first. Menu items and keys become action command strings that actionPerformed dispatches,
 * mostly by handing the work to DeviceVectors, FileOperations, SensorFilter and dialogs.
 */
package com.lanveza.gui;

import com.lanveza.cloudlookup.CloudLookup;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.SmartSensor;
import com.lanveza.project.Scan_Dialog;
import com.lanveza.tools.CreateNewSensorDialog;
import com.lanveza.tools.EnterDescriptionDialog;
import com.lanveza.tools.FileOperations;
import org.apache.jorphan.gui.MenuScroller;
import com.lanveza.tools.ObjectSelection;
import com.lanveza.tools.PrintClass;
import com.lanveza.tools.SensorFilter;
import com.lanveza.tools.Settings;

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
import java.util.Properties;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Serves as drop target listener for the list, as action listener for every menu item and key
 * command, and as selection listener that reports the chosen sensor to AirConfig.
 */
public final class SensorScrollPane implements DropTargetListener, ActionListener, ListSelectionListener {
    /**
     * One list model shared by every instance. The consumer thread appends rows from the queue,
     * sortModel rebuilds them, and the double-click handler rearranges them in place.
     */
    private static DefaultListModel<Sensor> model = new DefaultListModel<Sensor>();
    private static Properties language = AirConfig.getLanguage();
    /**
     * The one visible list, built on model at class load so the consumer thread can fill the model
     * before any instance exists.
     */
    private static JList<Sensor> scrollList = new JList<Sensor>(model);
    private static SensorScrollPaneRenderer renderer = new SensorScrollPaneRenderer();
    /**
     * Hand-off buffer between addSensor callers and the consumer thread; the queue object is also
     * the monitor both sides synchronize on for wait and notifyAll.
     */
    private static volatile Queue<Sensor> queue = new ConcurrentLinkedQueue<Sensor>();
    /**
     * Created by the constructor and null until an instance has been made.
     */
    private static JScrollPane pane;
    /**
     * Flavor for objects passed by reference inside the same JVM; drop accepts only transfers that
     * offer it.
     */
    private DataFlavor objectFlavor = new DataFlavor(
            DataFlavor.javaJVMLocalObjectMimeType
                    + ";class=java.lang.Object", "Local Object");
    /**
     * Filter check boxes, recreated with every single-selection popup; actionPerformed reads their
     * selected state, so they hold the boxes of the menu the user just clicked.
     */
    private static JCheckBoxMenuItem cbRPS, cb1BS, cbLRN, cb4BS, cbVLD, cbMSC, cbUTE;
    /**
     * Sort items, rebuilt with every single-selection popup.
     */
    private static JMenuItem sortRSSI, sortName, sortLocation, sortID,
            sortProfile, sortMessage;
    private static Thread thread;
    /**
     * Modifier state of the latest key event anywhere in the application, kept by the dispatcher
     * below so the mouse handlers can leave Shift and Control clicks to the list's own
     * multi-selection handling.
     */
    private static boolean isShiftDown, isControlDown;
    /**
     * Milliseconds the consumer thread sleeps after each appended sensor; set by the constructor
     * and 0 until then, so sensors queued before construction are appended without a pause.
     */
    private static int refreshDelay;
    /**
     * Time in milliseconds of the last completed sortModel rebuild, used to limit how often
     * sorting runs.
     */
    private static long lastTimeSorted = 0;

    static {
        // Registered once at class load for the whole application; it only records the modifier
        // flags and returns false, so every key event still reaches its normal target.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
                new KeyEventDispatcher() {
                    public final boolean dispatchKeyEvent(KeyEvent e) {
                        isShiftDown = (e.isShiftDown());
                        isControlDown = (e.isControlDown());
                        return false;
                    }
                });
        // Single consumer of queue. It waits on the queue's monitor while the queue is empty and
        // is woken by addSensor, which adds and notifies under the same lock. Sensors are handed
        // from this thread to the event dispatch thread, one at a time.
        thread = new Thread(new Runnable() {
            public final void run() {
                while (true)
                    try {
                        // The wait happens only when the queue is empty at the moment of the
                        // check, so sensors added before the thread first runs are taken without
                        // waiting.
                        synchronized (queue) {
                            if (queue.isEmpty())
                                try {
                                    // An interruption or error during the wait is printed and the
                                    // loop goes on to poll.
                                    queue.wait();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        Sensor sensor;
                        try {
                            synchronized (queue) {
                                // poll returns null when nothing is queued, for example after an
                                // interrupted or spurious wake-up; that case is handled just
                                // below.
                                sensor = queue.poll();
                            }
                        } catch (Exception e) {
                            Thread.sleep(10);
                            continue;
                        }
                        // A short sleep keeps the loop from spinning before it checks the queue
                        // and waits again.
                        if (sensor == null) {
                            Thread.sleep(10);
                            continue;
                        }
                        // The sensor is copied into a final local so the anonymous Runnable can
                        // capture it.
                        final Sensor toAdd = sensor;
                        // Model changes are posted to the event dispatch thread because Swing
                        // models are not thread safe and their listeners repaint the list.
                        SwingUtilities.invokeLater(new Runnable() {
                            public final void run() {
                                model.addElement(toAdd);
                            }
                        });
                        // Paces the list updates: with refreshDelay set to 50, a burst of 20
                        // queued sensors reaches the list over about one second instead of all at
                        // once.
                        Thread.sleep(refreshDelay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
        // The name identifies the consumer in thread dumps.
        thread.setName("SensorScrollPane");
        thread.start();
    }

    /**
     * Every instance attaches its renderer, listeners and drop target to the same static list, so
     * a second instance adds a second set of listeners and replaces pane.
     */
    public SensorScrollPane(int argRefreshDelay) {
        // Shared with the consumer thread, which reads it after every append.
        refreshDelay = argRefreshDelay;
        pane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The list is the viewport view, so the scroll bars follow its size as rows are added.
        pane.setViewportView(scrollList);
        scrollList.setCellRenderer(renderer);
        scrollList.addListSelectionListener(this);
        // Drops onto the list are routed to this object's drop method.
        DropTarget dropTarget = new DropTarget(scrollList, this);
        scrollList.setDropTarget(dropTarget);
        scrollList.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                // A double click moves the sensor according to its mark: an unmarked sensor is
                // marked and moved to the top, while a marked one goes through the else branch.
                if (event.getClickCount() == 2) {
                    if (!model.get(scrollList.getSelectedIndex()).isMarked()) {
                        model.get(scrollList.getSelectedIndex()).setMarked();
                        Sensor tempSensor = model.get(scrollList.getSelectedIndex());
                        // Shifts rows 0 to sel-1 down by one to free row 0; selecting row 3 copies
                        // row 2 to 3, then 1 to 2, then 0 to 1, and the saved sensor goes to row
                        // 0.
                        for (int i = scrollList.getSelectedIndex(); i > 0; i--) {
                            model.setElementAt(model.getElementAt(i - 1), i);
                        }
                        model.setElementAt(tempSensor, 0);
                    } else {
                        // Finds the end of the block of marked rows at the top, scanning only up
                        // to the last visible row and stopping at the first unmarked one; with
                        // rows 0 to 3 marked and row 4 unmarked, lastMarkIndex ends at 3.
                        int lastMarkIndex = 0;
                        for (int i = 0; i < scrollList.getLastVisibleIndex() + 1; i++) {
                            if (model.get(i).isMarked()) {
                                lastMarkIndex = i;
                            } else {
                                break;
                            }
                        }
                        // setMarked is called again on the already marked sensor, which is then
                        // moved to the end of the marked block.
                        model.get(scrollList.getSelectedIndex()).setMarked();
                        if (!(scrollList.getSelectedIndex() == lastMarkIndex)) {
                            Sensor tempSensor = model.get(scrollList.getSelectedIndex());
                            // Shifts rows sel+1 to lastMarkIndex up by one; selecting row 1 with
                            // lastMarkIndex 3 copies row 2 to 1 and row 3 to 2, and the sensor
                            // lands on row 3.
                            for (int i = scrollList.getSelectedIndex(); i < lastMarkIndex; i++) {
                                model.setElementAt(model.getElementAt(i + 1), i);
                            }
                            model.setElementAt(tempSensor, lastMarkIndex);
                        }
                    }
                }
            }
            public final void mouseReleased(MouseEvent evt) {
                // No popup opens while Shift or Control is held, so modifier clicks stay pure
                // selection gestures.
                if (!isShiftDown && !isControlDown) {
                    // The popup trigger is tested on release because on some platforms it comes
                    // with the release event; button numbers above 2 cover the third mouse button
                    // and beyond.
                    if (evt.isPopupTrigger() || evt.getButton() > 2) {
                        showMenu(evt);
                    }
                }
            }
            public final void mousePressed(MouseEvent e) {
                if (!isShiftDown && !isControlDown) {
                    // A press selects the row under the pointer so the popup built on release acts
                    // on that row; with two or more rows already selected, this code leaves the
                    // selection alone so the popup offers the multi-row actions.
                    if (scrollList.getSelectedIndices().length < 2) {
                        scrollList.setSelectedIndex(scrollList.locationToIndex(e.getPoint()));
                    }
                }
            }
        });
        // Key commands reuse actionPerformed with the same command strings as the popup menu.
        scrollList.addKeyListener(new KeyListener() {
            public final void keyTyped(KeyEvent ke) {
                switch (ke.getKeyChar()) {
                    case KeyEvent.VK_DELETE:
                        // One or no selected row maps to the single delete, which returns early
                        // when nothing is selected; two or more rows map to deleteALL.
                        if (scrollList.getSelectedIndices().length < 2) {
                            SensorScrollPane.this.actionPerformed(new ActionEvent(
                                    this, 0, "delete"));
                        } else {
                            SensorScrollPane.this.actionPerformed(new ActionEvent(
                                    this, 0, "deleteALL"));
                        }
                        break;
                }
            }
            public final void keyPressed(KeyEvent ke) {
                switch (ke.getKeyCode()) {
                    case KeyEvent.VK_F2:
                        // F2 is ignored while several rows are selected, because rename edits one
                        // sensor.
                        if (scrollList.getSelectedIndices().length < 2) {
                            SensorScrollPane.this.actionPerformed(new ActionEvent(
                                    this, 0, "rename"));
                        }
                        break;
                }
            }
            public final void keyReleased(KeyEvent ke) {
            }
        });
        // Passing null means no bean property is exported; the transfer is built from the
        // selection instead.
        TransferHandler transferHandler = new TransferHandler(null) {
            private static final long serialVersionUID = 1L;
            protected final Transferable createTransferable(JComponent c) {
                // Exports the selected sensors as an Object array, the shape the drop method
                // unpacks.
                return new ObjectSelection(((JList<?>) c).getSelectedValues());
            }
            public final int getSourceActions(JComponent c) {
                // Only copying is offered, so the source list never removes dragged rows.
                return COPY;
            }
        };
        scrollList.setTransferHandler(transferHandler);
        scrollList.setDragEnabled(true);
    }

    /**
     * Reports the selected sensor to AirConfig once the selection settles.
     */
    public final void valueChanged(ListSelectionEvent arg0) {
        // Skipping intermediate events during a drag-select avoids updating the info view for
        // every row the pointer passes.
        if (arg0.getValueIsAdjusting()) {
            return;
        }
        Sensor s = null;
        try {
            // With no selection the index is -1 and model.get throws; the empty catch leaves s
            // null, so nothing is reported.
            s = model.get(scrollList.getSelectedIndex());
        } catch (Exception e) {
        }
        if (s != null) {
            AirConfig.setSensorInfo(s);
        }
    }

    /**
     * Can be called from any thread; the sensor appears in the list later, once the consumer
     * thread posts it to the event dispatch thread.
     */
    public static void addSensor(Sensor argSensor) {
        synchronized (queue) {
            queue.add(argSensor);
            // notifyAll runs under the same lock as the consumer's isEmpty check and wait, so the
            // wake-up cannot fall between the two.
            queue.notifyAll();
        }
    }

    /**
     * Removes straight from the model with no queueing, so it belongs on the event dispatch
     * thread; a sensor still waiting in the queue is not affected and is appended later.
     */
    public static void delSensor(Sensor argSensor) {
        model.removeElement(argSensor);
    }

    /**
     * Clears only the model; sensors already queued are still appended afterwards.
     */
    public static void clearList() {
        model.removeAllElements();
    }

    public static JScrollPane getScrollPane() {
        return pane;
    }

    /**
     * Repaints without changing rows, for when fields drawn by the renderer have changed.
     */
    public static void repaintList() {
        scrollList.repaint();
    }

    /**
     * Builds a new popup on each call. With at most one row selected it offers sorting, new sensor
     * and change-type menus, delete, rename, load, save, print, filter, scan and, when enabled,
     * the cloud lookup; with several rows it offers only save-some and delete-all.
     */
    public final void showMenu(MouseEvent evt) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem delete = new JMenuItem(language
                .getProperty("SensorPriorityPane.Delete"));
        delete.addActionListener(this);
        if (scrollList.getSelectedIndices().length <= 1) {
            JMenu sortMenu = new JMenu(language.getProperty("MES_ScrollPane.Sort"));
            sortRSSI = new JMenuItem(
                    language.getProperty("MES_ScrollPane.Sort.rssi"));
            sortRSSI.setActionCommand("sortrssi");
            sortRSSI.addActionListener(this);
            sortName = new JMenuItem(
                    language.getProperty("MES_ScrollPane.Sort.name"));
            sortName.setActionCommand("sortname");
            sortName.addActionListener(this);
            sortLocation = new JMenuItem(language
                    .getProperty("MES_ScrollPane.Sort.location"));
            sortLocation.setActionCommand("sortlocation");
            sortLocation.addActionListener(this);
            sortID = new JMenuItem(
                    language.getProperty("MES_ScrollPane.Sort.id"));
            sortID.setActionCommand("sortid");
            sortID.addActionListener(this);
            sortProfile = new JMenuItem(language
                    .getProperty("MES_ScrollPane.Sort.profile"));
            sortProfile.setActionCommand("sortprofile");
            sortProfile.addActionListener(this);
            sortMessage = new JMenuItem(language
                    .getProperty("MES_ScrollPane.Sort.message"));
            sortMessage.setActionCommand("sortmessage");
            sortMessage.addActionListener(this);
            sortMenu.add(sortRSSI);
            sortMenu.add(sortName);
            sortMenu.add(sortLocation);
            sortMenu.add(sortID);
            sortMenu.add(sortProfile);
            sortMenu.add(sortMessage);
            menu.add(sortMenu);
            menu.addSeparator();
            JMenu newSensor = new JMenu(language
                    .getProperty("SensorScrollPane.Menu.New"));
            newSensor.add(new JScrollPane());
            menu.add(newSensor);
            // RORG bytes: F6 (RPS), D5 (1BS), A5 (4BS), D1 (MSC), D2 (VLD)
            Vector<String> _rpsVector, _1bsVector, _4bsVector, _mscVector, _vldVector;
            _rpsVector = DeviceVectors.getProfileCategoryVector(246);
            _1bsVector = DeviceVectors.getProfileCategoryVector(213);
            _4bsVector = DeviceVectors.getProfileCategoryVector(165);
            _mscVector = DeviceVectors.getProfileCategoryVector(209);
            _vldVector = DeviceVectors.getProfileCategoryVector(210);
            // One top-level submenu per RORG, in the same order as the five category vectors
            // above.
            JMenu[] catMenus = new JMenu[5];
            catMenus[0] = new JMenu("F6");
            catMenus[1] = new JMenu("D5");
            catMenus[2] = new JMenu("A5");
            catMenus[3] = new JMenu("D1");
            catMenus[4] = new JMenu("D2");
            for (int i = 0; i < catMenus.length; i++) {
                newSensor.add(catMenus[i]);
            }
            // One submenu for each profile category within each RORG.
            JMenu[] _rpsMenu = new JMenu[_rpsVector.size()];
            JMenu[] _1bsMenu = new JMenu[_1bsVector.size()];
            JMenu[] _4bsMenu = new JMenu[_4bsVector.size()];
            JMenu[] _mscMenu = new JMenu[_mscVector.size()];
            JMenu[] _vldMenu = new JMenu[_vldVector.size()];
            DeviceVectors.getProfileCategoryVector(-1);
            // One item array is shared by all five loops through arrayCounter, so its size, taken
            // from the full profile vector, must be at least the total number of profiles across
            // these categories.
            JMenuItem[] items = new JMenuItem[DeviceVectors.getProfileVector()
                    .size()];
            Vector<Profile> tempVec;
            String tempCat = "";
            int arrayCounter = 0;
            // Each category becomes a submenu whose items carry the command "new" plus the profile
            // string; actionPerformed strips that prefix and opens the create dialog for the
            // profile.
            for (int i = 0; i < _rpsVector.size(); i++) {
                tempCat = _rpsVector.get(i);
                _rpsMenu[i] = new JMenu(tempCat);
                catMenus[0].add(_rpsMenu[i]);
                tempVec = DeviceVectors.getProfileVector(tempCat);
                for (int x = 0; x < tempVec.size(); x++) {
                    // The label shows profile, title and description.
                    items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile()
                            + " " + tempVec.get(x).getTitle() + ", "
                            + tempVec.get(x).getDescriptione());
                    items[arrayCounter].setActionCommand("new"
                            + tempVec.get(x).getProfile());
                    items[arrayCounter].addActionListener(this);
                    _rpsMenu[i].add(items[arrayCounter]);
                    arrayCounter++;
                }
            }
            for (int i = 0; i < _1bsVector.size(); i++) {
                tempCat = _1bsVector.get(i);
                _1bsMenu[i] = new JMenu(tempCat);
                catMenus[1].add(_1bsMenu[i]);
                tempVec = DeviceVectors.getProfileVector(tempCat);
                for (int x = 0; x < tempVec.size(); x++) {
                    items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile()
                            + " " + tempVec.get(x).getTitle() + ", "
                            + tempVec.get(x).getDescriptione());
                    items[arrayCounter].setActionCommand("new"
                            + tempVec.get(x).getProfile());
                    items[arrayCounter].addActionListener(this);
                    _1bsMenu[i].add(items[arrayCounter]);
                    arrayCounter++;
                }
            }
            for (int i = 0; i < _4bsVector.size(); i++) {
                tempCat = _4bsVector.get(i);
                _4bsMenu[i] = new JMenu(tempCat);
                catMenus[2].add(_4bsMenu[i]);
                tempVec = DeviceVectors.getProfileVector(tempCat);
                for (int x = 0; x < tempVec.size(); x++) {
                    items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile()
                            + " " + tempVec.get(x).getTitle() + ", "
                            + tempVec.get(x).getDescriptione());
                    items[arrayCounter].setActionCommand("new"
                            + tempVec.get(x).getProfile());
                    items[arrayCounter].addActionListener(this);
                    _4bsMenu[i].add(items[arrayCounter]);
                    arrayCounter++;
                }
                // The A5, D1 and D2 category submenus get a MenuScroller so long profile lists
                // scroll inside the menu; the F6 and D5 submenus do not.
                MenuScroller.setScrollerFor(_4bsMenu[i], 8, 125, 3, 1);
            }
            for (int i = 0; i < _mscVector.size(); i++) {
                tempCat = _mscVector.get(i);
                _mscMenu[i] = new JMenu(tempCat);
                catMenus[3].add(_mscMenu[i]);
                tempVec = DeviceVectors.getProfileVector(tempCat);
                for (int x = 0; x < tempVec.size(); x++) {
                    items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile()
                            + " " + tempVec.get(x).getTitle() + ", "
                            + tempVec.get(x).getDescriptione());
                    items[arrayCounter].setActionCommand("new"
                            + tempVec.get(x).getProfile());
                    items[arrayCounter].addActionListener(this);
                    _mscMenu[i].add(items[arrayCounter]);
                    arrayCounter++;
                }
                MenuScroller.setScrollerFor(_mscMenu[i], 8, 125, 3, 1);
            }
            for (int i = 0; i < _vldVector.size(); i++) {
                tempCat = _vldVector.get(i);
                _vldMenu[i] = new JMenu(tempCat);
                catMenus[4].add(_vldMenu[i]);
                tempVec = DeviceVectors.getProfileVector(tempCat);
                for (int x = 0; x < tempVec.size(); x++) {
                    items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile()
                            + " " + tempVec.get(x).getTitle() + ", "
                            + tempVec.get(x).getDescriptione());
                    items[arrayCounter].setActionCommand("new"
                            + tempVec.get(x).getProfile());
                    items[arrayCounter].addActionListener(this);
                    _vldMenu[i].add(items[arrayCounter]);
                    arrayCounter++;
                }
                MenuScroller.setScrollerFor(_vldMenu[i], 8, 125, 3, 1);
            }
            // Change type needs a selected row and offers only the categories for that sensor's
            // own org byte, so the profile can change only within its RORG.
            if (scrollList.getSelectedIndex() >= 0) {
                JMenu changeType = new JMenu(language
                        .getProperty("SensorScrollPane.Menu.ChangeType"));
                menu.add(changeType);
                String tempCat2 = "";
                Vector<String> pCatVector;
                pCatVector = DeviceVectors.getProfileCategoryVector(model.get(
                        scrollList.getSelectedIndex()).getOrgByte());
                JMenu[] menusC = new JMenu[pCatVector.size()];
                JMenuItem[] itemsC = new JMenuItem[DeviceVectors.getProfileVector()
                        .size()];
                // The counter restarts because itemsC is a separate array.
                arrayCounter = 0;
                for (int i = 0; i < pCatVector.size(); i++) {
                    tempCat2 = pCatVector.get(i);
                    menusC[i] = new JMenu(tempCat2);
                    changeType.add(menusC[i]);
                    tempVec = DeviceVectors.getProfileVector(tempCat2);
                    for (int x = 0; x < tempVec.size(); x++) {
                        itemsC[arrayCounter] = new JMenuItem(tempVec.get(x)
                                .getProfile()
                                + " " + tempVec.get(x).getDescriptione());
                        // The command is "change" plus the profile; actionPerformed strips six
                        // characters and sets that profile on the selected sensor.
                        itemsC[arrayCounter].setActionCommand("change"
                                + tempVec.get(x).getProfile());
                        itemsC[arrayCounter].addActionListener(this);
                        menusC[i].add(itemsC[arrayCounter]);
                        arrayCounter++;
                    }
                }
            }
            menu.addSeparator();
            // The same delete item gets the command "delete" here and "deleteALL" in the
            // multi-selection branch.
            delete.setActionCommand("delete");
            menu.add(delete);
            menu.addSeparator();
            JMenuItem rename = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.Rename"));
            rename.setActionCommand("rename");
            rename.addActionListener(this);
            menu.add(rename);
            menu.addSeparator();
            JMenuItem loads = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.LoadSingle"));
            loads.setActionCommand("loads");
            loads.addActionListener(this);
            JMenuItem loadl = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.LoadList"));
            loadl.setActionCommand("loadl");
            loadl.addActionListener(this);
            menu.add(loads);
            menu.add(loadl);
            menu.addSeparator();
            JMenuItem sends = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.SaveSingle"));
            sends.setActionCommand("saves");
            sends.addActionListener(this);
            JMenuItem sendl = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.SaveList"));
            sendl.setActionCommand("savel");
            sendl.addActionListener(this);
            JMenuItem prints = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.PrintSingle"));
            prints.setActionCommand("prints");
            prints.addActionListener(this);
            JMenuItem printl = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.PrintList"));
            printl.setActionCommand("printl");
            printl.addActionListener(this);
            JMenu filter = new JMenu("Filter");
            cbRPS = new JCheckBoxMenuItem("RPS");
            cbRPS.setActionCommand("filter_rps");
            cbRPS.addActionListener(this);
            cb1BS = new JCheckBoxMenuItem("1BS");
            cb1BS.setActionCommand("filter_1bs");
            cb1BS.addActionListener(this);
            cbLRN = new JCheckBoxMenuItem("Learn pressed");
            cbLRN.setActionCommand("filter_learn");
            cbLRN.addActionListener(this);
            cb4BS = new JCheckBoxMenuItem("4BS");
            cb4BS.setActionCommand("filter_4bs");
            cb4BS.addActionListener(this);
            cbMSC = new JCheckBoxMenuItem("MSC");
            cbMSC.setActionCommand("filter_msc");
            cbMSC.addActionListener(this);
            cbVLD = new JCheckBoxMenuItem("VLD");
            cbVLD.setActionCommand("filter_vld");
            cbVLD.addActionListener(this);
            cbUTE = new JCheckBoxMenuItem("UTE");
            cbUTE.setActionCommand("filter_ute");
            cbUTE.addActionListener(this);
            // Each box starts from the current SensorFilter flag, so the menu shows which filters
            // are active.
            if (SensorFilter.showRPS) {
                cbRPS.setSelected(true);
            } else {
                cbRPS.setSelected(false);
            }
            if (SensorFilter.show1BS) {
                cb1BS.setSelected(true);
            } else {
                cb1BS.setSelected(false);
            }
            if (SensorFilter.show4BS) {
                cb4BS.setSelected(true);
            } else {
                cb4BS.setSelected(false);
            }
            if (SensorFilter.showLRNpressed) {
                cbLRN.setSelected(true);
            } else {
                cbLRN.setSelected(false);
            }
            if (SensorFilter.showMSC) {
                cbMSC.setSelected(true);
            } else {
                cbMSC.setSelected(false);
            }
            if (SensorFilter.showVLD) {
                cbVLD.setSelected(true);
            } else {
                cbVLD.setSelected(false);
            }
            if (SensorFilter.showUTE) {
                cbUTE.setSelected(true);
            } else {
                cbUTE.setSelected(false);
            }
            // Items appear in the order RPS, 1BS, 4BS, VLD, MSC, then the learn and UTE boxes
            // after a separator.
            filter.add(cbRPS);
            filter.add(cb1BS);
            filter.add(cb4BS);
            filter.add(cbVLD);
            filter.add(cbMSC);
            filter.addSeparator();
            filter.add(cbLRN);
            filter.add(cbUTE);
            JMenuItem scan = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.Scan"));
            scan.setActionCommand("scan");
            scan.addActionListener(this);
            JMenuItem getFromCloud = new JMenuItem(language
                    .getProperty("SensorScrollPane.Menu.GetFromCloud"));
            getFromCloud.setActionCommand("gfc");
            getFromCloud.addActionListener(this);
            menu.add(sends);
            menu.add(sendl);
            menu.addSeparator();
            menu.add(prints);
            menu.add(printl);
            menu.addSeparator();
            menu.add(filter);
            // The cloud item appears only when the internal setting is on and the cloud is active.
            if (Settings.INTERNAL && AirConfig.isCloudActive()) {
                menu.addSeparator();
                menu.add(getFromCloud);
            }
            menu.addSeparator();
            menu.add(scan);
        } else {
            JMenuItem saveSome = new JMenuItem(language
                    .getProperty("MES_ScrollPane.SaveSome"));
            saveSome.setActionCommand("savesome");
            saveSome.addActionListener(this);
            menu.add(saveSome);
            menu.addSeparator();
            delete.setActionCommand("deleteALL");
            menu.add(delete);
        }
        // The popup opens at the pointer position relative to the list.
        menu.show(scrollList, evt.getX(), evt.getY());
    }

    public final void dragEnter(DropTargetDragEvent arg0) {
    }

    public final void dragExit(DropTargetEvent arg0) {
    }

    public final void dragOver(DropTargetDragEvent arg0) {
    }

    /**
     * Accepts an array of SmartSensor, SmartDevice or Sensor objects and hands each one that is
     * not yet listed to DeviceVectors.addSensor; the model itself is not changed here.
     */
    public final void drop(DropTargetDropEvent arg0) {
        Transferable tr;
        try {
            tr = arg0.getTransferable();
            if (tr.isDataFlavorSupported(objectFlavor)) {
                // In Java drag and drop the drop has to be accepted before getTransferData is
                // called.
                arg0.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                Object object = tr.getTransferData(objectFlavor);
                // A payload of any other shape is still accepted and completed, but nothing is
                // added.
                if (object instanceof Object[]) {
                    Object objects[] = (Object[]) object;
                    int x = 0, i = 0;
                    for (i = 0; i < objects.length; i++) {
                        if (objects[i] instanceof SmartSensor) {
                            SmartSensor ss = (SmartSensor) objects[i];
                            boolean found = false;
                            // A device counts as present when some model row has the same ID; only
                            // the model is checked, not the queue.
                            for (x = 0; x < model.size(); x++) {
                                if (model.elementAt(x).getID() == ss.getEnoceanID()) {
                                    found = true;
                                    break;
                                }
                            }
                            // Smart sensors are converted only when DeviceVectors knows their
                            // input profile; unknown profiles are skipped without notice.
                            if (found == false
                                    && DeviceVectors.getProfile(ss.getInputProfile()) != null) {
                                // The new Sensor takes the EnOcean ID and input profile, then gets
                                // the manufacturer, description and location; a copy of it is
                                // passed on.
                                Sensor newSensor = new Sensor(ss.getEnoceanID(), ss
                                        .getInputProfile());
                                newSensor.setManufacturerID(ss.getManufacturerID());
                                newSensor.setDescription(ss.getDescription());
                                newSensor.setLocation(ss.getLocation());
                                DeviceVectors.addSensor(new Sensor(newSensor));
                            }
                        } else if (objects[i] instanceof SmartDevice) {
                            SmartDevice sd = (SmartDevice) objects[i];
                            boolean found = false;
                            for (x = 0; x < model.size(); x++) {
                                if (model.elementAt(x).getID() == sd.getEnoceanID()) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found == false
                                    && DeviceVectors.getProfile(sd.getInputProfile()) != null) {
                                Sensor newSensor = new Sensor(sd.getEnoceanID(), sd
                                        .getInputProfile());
                                newSensor.setManufacturerID(sd.getManufacturerID());
                                newSensor.setDescription(sd.getDescription());
                                newSensor.setLocation(sd.getLocation());
                                DeviceVectors.addSensor(new Sensor(newSensor));
                            }
                        } else if (objects[i] instanceof Sensor) {
                            Sensor s = (Sensor) objects[i];
                            boolean found = false;
                            for (x = 0; x < model.size(); x++) {
                                if (model.elementAt(x).getID() == s.getID()) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found == false) {
                                DeviceVectors.addSensor(s);
                            }
                        }
                    }
                }
                // updateUI refreshes the list's look, dropComplete(true) ends the transfer, and
                // the sensor count is then updated.
                scrollList.updateUI();
                arg0.getDropTargetContext().dropComplete(true);
                DeviceVectors.updateSensorCount();
            } else {
                arg0.rejectDrop();
            }
        } catch (IOException io) {
        } catch (UnsupportedFlavorException ufe) {
            // A flavor that is gone by the time the data is read rejects the drop.
            arg0.rejectDrop();
        }
    }

    public final void dropActionChanged(DropTargetDragEvent arg0) {
    }

    /**
     * Fixed command names are handled in the switch, each returning at once; only unmatched
     * commands reach the "new" and "change" prefix checks after it.
     */
    public final void actionPerformed(ActionEvent arg0) {
        switch (arg0.getActionCommand()) {
            // Each filter case copies its check box's state into the matching SensorFilter flag
            // and then has DeviceVectors apply the filter.
            case "filter_learn":
                if (cbLRN.isSelected())
                    SensorFilter.showLRNpressed = true;
                else
                    SensorFilter.showLRNpressed = false;
                DeviceVectors.setSensorFilter();
                return;
            case "filter_ute":
                if (cbUTE.isSelected())
                    SensorFilter.showUTE = true;
                else
                    SensorFilter.showUTE = false;
                DeviceVectors.setSensorFilter();
                return;
            case "filter_vld":
                if (cbVLD.isSelected())
                    SensorFilter.showVLD = true;
                else
                    SensorFilter.showVLD = false;
                DeviceVectors.setSensorFilter();
                return;
            case "filter_msc":
                if (cbMSC.isSelected())
                    SensorFilter.showMSC = true;
                else
                    SensorFilter.showMSC = false;
                DeviceVectors.setSensorFilter();
                return;
            case "filter_1bs":
                if (cb1BS.isSelected())
                    SensorFilter.show1BS = true;
                else
                    SensorFilter.show1BS = false;
                DeviceVectors.setSensorFilter();
                return;
            case "filter_4bs":
                if (cb4BS.isSelected())
                    SensorFilter.show4BS = true;
                else
                    SensorFilter.show4BS = false;
                DeviceVectors.setSensorFilter();
                return;
            case "filter_rps":
                if (cbRPS.isSelected())
                    SensorFilter.showRPS = true;
                else
                    SensorFilter.showRPS = false;
                DeviceVectors.setSensorFilter();
                return;
            case "gfc":
                new CloudLookup().setVisible(true);
                return;
            case "scan":
                // Both dialog arguments are null.
                new Scan_Dialog(null, null).setVisible(true);
                return;
            case "printl":
                Vector<Sensor> plist = null;
                // Prints the list from DeviceVectors, not just the rows shown in the model.
                plist = DeviceVectors.getSensorList();
                new PrintClass(plist);
                return;
            case "prints":
                // Needs a selected row; the popup offers this item only when at most one row is
                // selected.
                Sensor singleSensor = model.get(scrollList.getSelectedIndex());
                new PrintClass(singleSensor);
                return;
            case "sortid":
                // The number set here picks the sort key for sortModel, which then rebuilds the
                // model, and the repaint shows the new order; within the one-second limit of
                // sortModel only the key changes.
                AirConfig.setCompareTypeSensor(3);
                sortModel();
                scrollList.repaint();
                return;
            case "sortname":
                AirConfig.setCompareTypeSensor(1);
                sortModel();
                scrollList.repaint();
                return;
            case "sortlocation":
                AirConfig.setCompareTypeSensor(2);
                sortModel();
                scrollList.repaint();
                return;
            case "sortrssi":
                AirConfig.setCompareTypeSensor(0);
                sortModel();
                scrollList.repaint();
                return;
            case "sortprofile":
                AirConfig.setCompareTypeSensor(4);
                sortModel();
                scrollList.repaint();
                return;
            case "sortmessage":
                AirConfig.setCompareTypeSensor(5);
                sortModel();
                scrollList.repaint();
                return;
            case "savesome":
                Vector<Sensor> selvec = null;
                // Saves exactly the selected rows, in list order.
                selvec = new Vector<Sensor>(scrollList.getSelectedValuesList());
                FileOperations.saveSensorList(selvec);
                return;
            case "saves":
                Sensor singleSensor2 = model.get(scrollList.getSelectedIndex());
                FileOperations.saveSensor(singleSensor2);
                return;
            case "savel":
                FileOperations.saveSensor(null);
                return;
            case "loads":
                // A false result from readSensor shows the localized import error.
                if (!FileOperations.readSensor()) {
                    JOptionPane.showMessageDialog(pane, language
                            .getProperty("SensorScrollPane.ImportError.Text"),
                            language.getProperty("SensorScrollPane.ImportError.Title"),
                            JOptionPane.ERROR_MESSAGE);
                }
                return;
            case "loadl":
                if (!FileOperations.readSensor()) {
                    JOptionPane.showMessageDialog(pane, language
                            .getProperty("SensorScrollPane.ImportError.Text"),
                            language.getProperty("SensorScrollPane.ImportError.Title"),
                            JOptionPane.ERROR_MESSAGE);
                }
                return;
            case "rename":
                // The flag is cleared before the dialog opens and read after setVisible returns,
                // so setDeviceName runs only if it was set again during this rename.
                AirConfig.showSaveDialog = false;
                Sensor tempSensor;
                tempSensor = model.get(scrollList.getSelectedIndex());
                new EnterDescriptionDialog(tempSensor).setVisible(true);
                if (AirConfig.showSaveDialog) {
                    DeviceVectors.setDeviceName(tempSensor.getID(),
                            tempSensor.getProfile(), tempSensor.getShortDesc(),
                            tempSensor.getLongDesc());
                }
                scrollList.repaint();
                return;
            case "delete":
                // An index of -1 means no selection, and the command does nothing.
                int indexToDelete = scrollList.getSelectedIndex();
                if (indexToDelete < 0) {
                    return;
                }
                // The selection moves to the row above before deletion; the row to delete comes
                // from the index captured above, so it is still the sensor the user chose.
                scrollList.setSelectedIndex(indexToDelete - 1);
                DeviceVectors.delSensor(model.get(indexToDelete));
                return;
            case "deleteALL":
                // Selected indices come in ascending order, and the offset i assumes each earlier
                // delSensor call has already removed one row above; with rows 2, 5 and 7 selected,
                // model indices 2, 4 and 5 are read.
                int[] selectedIndices = scrollList.getSelectedIndices();
                for (int i = 0; i < selectedIndices.length; i++) {
                    int idx = selectedIndices[i] - i;
                    DeviceVectors.delSensor(model.get(idx));
                }
                return;
        }
        // "new" plus a profile opens the create dialog for that profile, since "newX".substring(3)
        // gives "X".
        if (arg0.getActionCommand().startsWith("new")) {
            new CreateNewSensorDialog(arg0.getActionCommand().substring(3))
                    .setVisible(true);
        } else if (arg0.getActionCommand().startsWith("change")) {
            // "change" has six characters, so substring(6) leaves the profile; it is set on the
            // selected sensor and AirConfig repaints that sensor's pane.
            model.get(scrollList.getSelectedIndex()).setProfile(
                    arg0.getActionCommand().substring(6));
            AirConfig.repaintSensorPane(model.get(scrollList.getSelectedIndex()));
        }
    }

    /**
     * Switching on adds a listener that pins the vertical scroll bar to its maximum on every
     * adjustment, so the view stays on the newest rows at the bottom.
     */
    public static void setAutoScroll(boolean argON) {
        if (argON) {
            pane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    // Every adjustment, including one the user makes by dragging the bar, is reset
                    // to the bottom at once.
                    e.getAdjustable().setValue(e.getAdjustable().getMaximum());
                }
            });
        } else {
            // Switching off removes the first registered adjustment listener; each call with true
            // adds one more listener.
            pane.getVerticalScrollBar().removeAdjustmentListener(
                    pane.getVerticalScrollBar().getAdjustmentListeners()[0]);
        }
    }

    /**
     * sort the <code>model</code> by the compare type which is set in
     * AirConfig. 0 = RSSI 1 = Name 2 = Location 3 = ID 4 = Profile 5 = Message
     */
    private static void sortModel() {
        // Rebuilds only if more than 1000 ms have passed since the last rebuild; after a sort at
        // time 5000, calls up to 6000 are ignored and a call at 6001 rebuilds.
        if (System.currentTimeMillis() - 1000 > lastTimeSorted) {
            // Rows are copied out, sorted by Sensor's natural ordering, and then the model is
            // cleared and refilled.
            ArrayList<Sensor> list = new ArrayList<Sensor>();
            for (int i = 0; i < model.size(); i++) {
                list.add(model.get(i));
            }
            Collections.sort(list);
            // Clearing and refilling fire model events; this runs from actionPerformed on the
            // event dispatch thread, like the other direct model edits.
            model.removeAllElements();
            for (Sensor s : list) {
                Sensor sen;
                sen = s;
                // A rebuild also keeps out every sensor whose signal strength is at or above
                // Settings.MAX_SENSOR_RSSI, so sorting can shrink the list.
                if (sen.getSignalStrength() < Settings.MAX_SENSOR_RSSI)
                    model.addElement(sen);
            }
            // The timestamp is taken after the rebuild, so the one-second gap counts from when it
            // finished.
            lastTimeSorted = System.currentTimeMillis();
        }
    }
}
