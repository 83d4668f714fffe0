/*
 * Shows a hub's sensors in a scrollable list that accepts sensors dropped from elsewhere, lets its
 * own selection be dragged out as a copy, and deletes rows from a popup menu or the Delete key.
 * Dropped sensors pass an ID check, a profile check and a duplicate check before they are added to
 * the model and registered as filters on the hub given to setHUB. Deleting removes the matching
 * filter by ID. The hub field is static and shared by every pane, so setHUB must be called before
 * any drop or delete reaches it. Shift and Control state comes from a global key dispatcher, so
 * the mouse handlers leave modifier clicks to the list's own selection logic.
 */
package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_Hub;
import com.lanveza.tools.ObjectSelection;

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

import javax.swing.DefaultListModel;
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

public final class HUB_Sensor_Pane implements DropTargetListener, ActionListener, ListSelectionListener
{

    /**
     * Loaded once per class and shared by all instances; it supplies the menu and dialog texts.
     */
    private static Properties language =AirConfig.getLanguage();
    private DefaultListModel<Sensor> model = new DefaultListModel<Sensor>();
    private JList<Sensor> scrollList = new JList<Sensor>(model);
    private HUB_Sensor_Renderer renderer = new HUB_Sensor_Renderer();
    /**
     * drop() processes transfer data only when it arrives under this flavor as an Object[].
     */
    private DataFlavor objectFlavor = new DataFlavor(
            "application/x-java-jvm-local-objectref; class=java.lang.Object",
            "Local Object");
    /**
     * Drops are rejected until setDropEnabled(true) is called.
     */
    private boolean dropEnabled = false;

    /**
     * The vertical scrollbar is always shown and the horizontal one never is, so wide cell text is
     * clipped rather than scrolled.
     */
    private JScrollPane pane = new JScrollPane (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    public HUB_Sensor_Pane()
    {
        pane.setViewportView(scrollList);

        scrollList.setCellRenderer ( renderer );
        scrollList.addListSelectionListener(this);
        scrollList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        /* Drop Support */
        DropTarget dropTarget = new DropTarget(scrollList, this);
        // This DropTarget sends the list's drag events to this pane's DropTargetListener methods,
        // so drop() below handles every drop on the list.
        scrollList.setDropTarget(dropTarget);

        scrollList.addKeyListener(new KeyListener()
        {
            public void keyTyped( KeyEvent ke)
            {
                // Delete arrives in keyTyped as a key char. With one row or none selected it sends
                // "delete"; with two or more it sends "deleteALL".
                switch( ke.getKeyChar() )
                {
                case KeyEvent.VK_DELETE:
                    if(scrollList.getSelectedIndices().length <2)
                        actionPerformed(new ActionEvent(this, 0, "delete"));
                    else
                        actionPerformed(new ActionEvent(this, 0, "deleteALL"));
                    break;
                }
            };

            public void keyReleased( KeyEvent ke){};
            public void keyPressed( KeyEvent ke)
            {
                switch( ke.getKeyCode() )
                {
                case KeyEvent.VK_F2:

                    // F2 forwards "rename" only when at most one row is selected.
                    if(scrollList.getSelectedIndices().length <2)
                        actionPerformed(new ActionEvent(this, 0, "rename"));

                    break;
                }
            };

        });

        scrollList.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                // The menu opens on the platform popup trigger or on any button numbered above 2,
                // for example the right button (3). It never opens while Shift or Control is held.
                if(!isShiftDown && !isControlDown && (evt.isPopupTrigger() || evt.getButton() > 2) )
                    showMenu(evt);
            };

            public void mousePressed( MouseEvent e )
            {
                // A plain press moves the selection to the row under the pointer. With two or more
                // rows already selected the selection is kept, so a following right-click can
                // still offer delete-all for them.
                if(!isShiftDown && !isControlDown )
                    if(scrollList.getSelectedIndices().length <2)
                        scrollList.setSelectedIndex(scrollList.locationToIndex(e.getPoint()));
            }
        });

        // Drags out of this list are copy-only. createTransferable wraps the selected values as an
        // array, which is the Object[] shape that drop() expects.
        TransferHandler eh = new TransferHandler(null)
        {
            private static final long serialVersionUID = 1L;

            protected Transferable createTransferable(JComponent c)
            {
                JList<?> list = (JList<?>)c;
                return new ObjectSelection(list.getSelectedValues());
            }

            public int getSourceActions(JComponent c)
            {
                return TransferHandler.COPY;
            }
        };

        scrollList.setTransferHandler(eh);
        scrollList.setDragEnabled(true);
    }

    /**
     * Written by the key dispatcher on every key event and read by the mouse handlers. Being
     * static, they are shared by all panes.
     */
    private static boolean isShiftDown;
    private static boolean isControlDown;
    static
    {
        // Tracks the modifier keys globally so mouse handlers can skip multi-selection clicks
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher()
        {
            // Returning false lets each key event go on to its normal target, so the tracking
            // never consumes keys.
            public final boolean dispatchKeyEvent(KeyEvent e)
            {
                isShiftDown   = e.isShiftDown();
                isControlDown = e.isControlDown();
                return false;
            }
        });
    }

    public final void valueChanged( ListSelectionEvent event)
    {
        if(event.getValueIsAdjusting())
            return;
    }

    public final JScrollPane getScrollPane()
    {
        return pane;
    }

    public final void dragEnter( DropTargetDragEvent arg0){}
    public final void dragExit( DropTargetEvent arg0){}
    public final void dragOver( DropTargetDragEvent arg0){}

    public final void drop( DropTargetDropEvent arg0)
    {
        try
        {
            Transferable tr = arg0.getTransferable();
            // Both the enable flag and the flavor must hold; otherwise the drop is rejected and
            // nothing changes.
            if ( dropEnabled && tr.isDataFlavorSupported(objectFlavor))
            {
                // The drop is accepted before getTransferData is called, which the AWT drop
                // protocol needs in order to read the data.
                arg0.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                Object o;
                if ((o = tr.getTransferData(objectFlavor)) instanceof Object[])
                {
                    Object[] oo = (Object[]) o;

                    // Each element is checked on its own. A refused element shows a dialog or is
                    // skipped, and the loop goes on with the rest of the array.
                    for(int i=0; i<oo.length; i++)
                    {
                        if(oo[i] instanceof Sensor)
                        {
                            Sensor s = (Sensor) oo[i];

                            // A sensor carrying the hub's own EnOcean ID is refused with an error
                            // dialog.
                            if( hub.getEnoceanID() == s.getID())
                            {
                                JOptionPane.showMessageDialog(null,
                                                              language.getProperty("SensorPriorityPane.SameID.Text"),
                                                              language.getProperty("SensorPriorityPane.SameID.Title"),
                                                              JOptionPane.ERROR_MESSAGE);
                                
                                
                                continue;
                            }

                            // Sensors whose profile equals one of these three names are refused as
                            // unidentified.
                            if(s.getProfile().equals("VLD") || s.getProfile().equals("4BS") || s.getProfile().equals("MSC"))
                            {
                                JOptionPane.showMessageDialog(null,
                                                              language.getProperty("SensorPriorityPane.Unidentified.Text"),
                                                              language.getProperty("SensorPriorityPane.Unidentified.Title"),
                                                              JOptionPane.ERROR_MESSAGE);
                                continue;
                            }

                            boolean found = false;
                            // A duplicate has the same ID, the same profile and the same sensor
                            // type, so an existing ID under another profile is still added.
                            // Duplicates are skipped.
                            for(int x=0; x<model.size(); x++)
                                if(model.elementAt(x).getID() == s.getID() && model.elementAt(x).getProfile().equals(s.getProfile()) && model.elementAt(x).getSensorType() == s.getSensorType())
                                {
                                    found = true;
                                    break;
                                }
                            if(found)
                            {
                                if (!found)
                                    JOptionPane.showMessageDialog(null,
                                                                  language.getProperty("SensorPriorityPane.Unsupported.Text"),
                                                                  language.getProperty("SensorPriorityPane.Unsupported.Title"),
                                                                  JOptionPane.ERROR_MESSAGE);
                                continue;
                            }
                            // The model receives a new Sensor built from the dropped one, while
                            // the hub filter uses the dropped sensor's ID.
                            Sensor sensor = new Sensor (s);

                            model.addElement(sensor);
                            AirConfig.deviceAdded();

                            hub.addFilter(s.getID());
                        }
                    }
                }

                // The list is refreshed before the drop is reported complete.
                scrollList.updateUI();
                arg0.getDropTargetContext().dropComplete(true);
            }
            else if (dropEnabled) {
                
                arg0.rejectDrop();
            }     
             else
                arg0.rejectDrop();
        }
        catch (IOException ex)
        {
            
        }
        catch (UnsupportedFlavorException ufe)
        {
            // If reading the data fails on its flavor, the unsupported message is shown and the
            // drop is rejected.
            JOptionPane.showMessageDialog(null,
                                          language.getProperty("SensorPriorityPane.Unsupported.Text"),
                                          language.getProperty("SensorPriorityPane.Unsupported.Title"),
                                          JOptionPane.ERROR_MESSAGE);
         arg0.rejectDrop();
        }
    }

    public final void dropActionChanged( DropTargetDragEvent arg0){}

    /**
     * With several rows selected the menu offers only delete-all. Otherwise it offers rename, then
     * a separator, then single delete.
     */
    public final void showMenu( MouseEvent evt)
    {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem delete = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
        delete.addActionListener(this);

        JMenuItem rename = new JMenuItem(language.getProperty("SensorPriorityPane.Rename"));
        rename.setActionCommand("rename");
        rename.addActionListener(this);

        if(scrollList.getSelectedIndices().length >1)
        {
            delete.setActionCommand("deleteALL");
            menu.add(delete);
        }
        else
        {
            menu.add(rename);
            menu.addSeparator();
            delete.setActionCommand("delete");
            menu.add(delete);
        }

        menu.show( scrollList, evt.getX(), evt.getY());
    }

    /**
     * Handles commands from the menu and the keys. Afterwards it always repaints and passes the
     * currently selected sensor, or null when none is selected, to AirConfig.repaintSensorPane.
     */
    public final void actionPerformed( ActionEvent event)
    {
        String cmd = event.getActionCommand();

        if( "delete".equals( cmd ) && scrollList.getSelectedIndex() >= 0)
        {
           
            // This needs a selected row; with none, the command does nothing.
            hub.removeFilter(model.get(scrollList.getSelectedIndex()).getID());
            model.remove(scrollList.getSelectedIndex());
            AirConfig.deviceAdded();
        }

        if( "deleteALL".equals( cmd ))
        {
            int[] i = scrollList.getSelectedIndices();
            // Filters are removed by ID for every selected row; each removed row shifts the later ones up.
            for(int x=0; x<i.length; x++)
            {
                // getSelectedIndices is ascending, so subtracting x gives each row's current
                // position. For example, selecting rows 1, 3 and 4 removes model rows 1, 2 and 2.
                hub.removeFilter(model.get(i[x] - x).getID());
                model.remove(i[x] - x);
            }
            // deviceAdded runs once after the whole batch, the same as after a single delete.
            AirConfig.deviceAdded();
        }

        scrollList.repaint();
        Sensor dummy = null;
        try
        {
            // With no selection the index is -1 and model.get throws; the catch leaves dummy null.
            dummy = model.get(scrollList.getSelectedIndex());
        }
        catch (Exception e)
        {
        }
        AirConfig.repaintSensorPane(dummy);

    }

    public final void setDropEnabled(boolean b)
    {
        this.dropEnabled = b;
    }

    /**
     * The model's contents are replaced by the vector's elements in order. The vector itself is
     * not kept, but the same Sensor objects are stored.
     */
    public final void setSensorVector(Vector<Sensor> arg)
    {
        model.removeAllElements();
        for(int i=0; i<arg.size(); i++)
            model.addElement(arg.elementAt(i));
    }

    public final void removeAllElemts()
    {
        model.removeAllElements();
    }

    /**
     * Static, so one hub serves every pane. Both drop() and the delete commands dereference it.
     */
    private static TKO_STCBACnet_Hub hub = null;
    public static void setHUB( TKO_STCBACnet_Hub argSmartDevice )
    {
        hub = argSmartDevice;
    }
}
