/*
 * Keeps a scrolling list of repeater filters and lets the user add, edit and remove them. Filters
 * arrive through addFilter, through a drop of sensors dragged within the same JVM, or as a whole
 * vector via setFilterTableVector, and are read back with geFilterTableVector. Selecting a row
 * hands that filter to the currently selected TKO_RepeaterPane_Adv for editing. The popup menu and
 * the Delete and F2 keys all route through actionPerformed, which changes the selected filter's
 * type or kind or removes rows. A static key dispatcher records Shift and Control state so mouse
 * handling leaves multi-selection gestures alone.
 */
package com.lanveza.gui;

import com.lanveza.Repeater.FilterObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.TKO.TKO_RepeaterPane_Adv;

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

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class FilterTablePane implements DropTargetListener, ActionListener, ListSelectionListener {
   private static Properties language = AirConfig.getLanguage();
   private JScrollPane pane;
   private DefaultListModel<FilterObject> model;
   private JList<FilterObject> scrollList;
   private FilterTablePaneRenderer renderer;
   /**
    * MIME type for objects passed by reference inside the same JVM; drop only accepts transfers
    * offering this flavor.
    */
   private DataFlavor objectFlavor;
   /**
    * Static, so every instance shares the one modifier state written by the dispatcher below.
    */
   private static boolean isShiftDown;
   private static boolean isControlDown;

   static {
      // Tracks modifier key state globally so mouse handling can ignore multi-selection clicks
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
         @Override
         public final boolean dispatchKeyEvent(KeyEvent e) {
            FilterTablePane.isShiftDown = e.isShiftDown();
            FilterTablePane.isControlDown = e.isControlDown();
            // Returning false lets the key event continue to its normal target; the dispatcher
            // only observes.
            return false;
         }
      });

   }

   public FilterTablePane() {
      this.model = new DefaultListModel<FilterObject>();
      this.scrollList = new JList<FilterObject>(this.model);
      this.renderer = new FilterTablePaneRenderer();
      this.objectFlavor = new DataFlavor("application/x-java-jvm-local-objectref; class=java.lang.Object", "Local Object");
      (this.pane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER)).setViewportView(this.scrollList);
      this.scrollList.setCellRenderer(this.renderer);
      this.scrollList.addListSelectionListener(this);
      // Multiple interval selection is what makes "deleteALL" reachable.
      this.scrollList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      DropTarget dropTarget = new DropTarget(this.scrollList, this);
      this.scrollList.setDropTarget(dropTarget);
      this.scrollList.addKeyListener(new KeyListener() {
         @Override
         public final void keyTyped(KeyEvent ke) {
            switch (ke.getKeyChar()) {
               // The Delete character; a keystroke with no selected row does nothing.
               case '\u007f':
                  // With one row selected this goes to single delete; with several, every
                  // selected row is deleted.
                  if (FilterTablePane.this.scrollList.getSelectedIndices().length == 1) {
                     FilterTablePane.this.actionPerformed(new ActionEvent(this, 0, "delete"));
                  } else if (FilterTablePane.this.scrollList.getSelectedIndices().length > 1) {
                     FilterTablePane.this.actionPerformed(new ActionEvent(this, 0, "deleteALL"));
                  }
               default:
            }
         }

         @Override
         public final void keyPressed(KeyEvent ke) {
            switch (ke.getKeyCode()) {
               case KeyEvent.VK_F2:
                  // Only sent with zero or one row selected, so a multi-row selection ignores F2.
                  if (FilterTablePane.this.scrollList.getSelectedIndices().length < 2) {
                     FilterTablePane.this.actionPerformed(new ActionEvent(this, 0, "rename"));
                  }
               default:
            }
         }

         @Override
         public final void keyReleased(KeyEvent ke) {
         }
      });
      this.scrollList.addMouseListener(new MouseAdapter() {
         @Override
         public final void mouseReleased(MouseEvent evt) {
            // Button numbers above 2 cover the right button (3) on platforms where isPopupTrigger
            // is false on release; with Shift or Control held the menu is not shown.
            if (!FilterTablePane.isShiftDown && !FilterTablePane.isControlDown && (evt.isPopupTrigger() || evt.getButton() > 2)) {
               FilterTablePane.this.showMenu(evt);
            }

         }

         @Override
         public final void mousePressed(MouseEvent e) {
            // Moves the selection to the row under the pointer so a right-click menu acts on that
            // row, but keeps an existing multi-row selection intact. locationToIndex gives the
            // nearest row, or -1 on an empty list.
            if (!FilterTablePane.isShiftDown && !FilterTablePane.isControlDown && FilterTablePane.this.scrollList.getSelectedIndices().length < 2) {
               FilterTablePane.this.scrollList.setSelectedIndex(FilterTablePane.this.scrollList.locationToIndex(e.getPoint()));
            }

         }
      });
   }

   @Override
   public final void valueChanged(ListSelectionEvent event) {
      // Skips intermediate events while a selection drag is still in progress, so the edit pane is
      // updated once per finished change.
      if (!event.getValueIsAdjusting()) {
         // Assumes the selected pane is a TKO_RepeaterPane_Adv; any other pane type makes this
         // cast throw ClassCastException.
         TKO_RepeaterPane_Adv dummy = (TKO_RepeaterPane_Adv)AirConfig.getSeletectedPane();
         if (this.scrollList.getSelectedValue() != null) {
            dummy.setFilterForEdit(this.scrollList.getSelectedValue());
         }

      }
   }

   /**
    * Appends at the end of the list; callers do the size check and id numbering.
    */
   private void addFilter(FilterObject argFO) {
      this.model.addElement(argFO);
   }

   /**
    * Removes only the lead selected row and, unlike the "delete" command, leaves the edit pane
    * alone; it does nothing when nothing is selected.
    */
   public final void removeFilter() {
      if (this.scrollList.getSelectedIndex() >= 0) {
         this.model.remove(this.scrollList.getSelectedIndex());
      }

   }

   public final void addFilter(byte argType, byte argKind, byte[] argOption) {
      // Caps the list at eleven: with 10 entries the new filter gets id 11, with 11 entries the
      // error dialog is shown instead. Ids come from the current size and are not renumbered after
      // removals.
      if (this.model.size() < 11) {
         this.addFilter(new FilterObject(this.model.size() + 1, argType, argKind, argOption));
      } else {
         JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.MaxReached.Text"), language.getProperty("FilterTablePane.MaxReached.Title"), JOptionPane.ERROR_MESSAGE);
      }

   }

   public final void editFilter(int argFilterID, byte argType, byte argKind, byte[] argOption) {
      // Every entry with a matching id is updated, not just the first; no match leaves the list
      // unchanged.
      for(int i = 0; i < this.model.size(); ++i) {
         if (this.model.get(i).getFilter_id() == argFilterID) {
            this.model.get(i).setFilter_type(argType);
            this.model.get(i).setFilter_kind(argKind);
            this.model.get(i).setFilter_option(argOption);
            // The fields are changed in place, so the model sends no change event and the list has
            // to be repainted by hand.
            this.scrollList.repaint();
         }
      }

   }

   public final JScrollPane getScrollPane() {
      return this.pane;
   }

   @Override
   public final void dragEnter(DropTargetDragEvent event) {
   }

   @Override
   public final void dragExit(DropTargetEvent event) {
   }

   @Override
   public final void dragOver(DropTargetDragEvent event) {
   }

   @Override
   public final void drop(DropTargetDropEvent event) {
      try {
         Transferable tr = event.getTransferable();
         if (tr.isDataFlavorSupported(this.objectFlavor)) {
            event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            Object o = tr.getTransferData(this.objectFlavor);
            // Only an Object[] payload is read; any other payload is accepted and completed with
            // no rows added.
            if (o instanceof Object[]) {
               Object[] objects = (Object[])o;

               for(int i = 0; i < objects.length; ++i) {
                  // Non-sensor elements are skipped. Each sensor becomes a filter of type 1 and
                  // kind -64 (shown in the menu as source and apply), with the sensor's id array
                  // as its option.
                  if (objects[i] instanceof Sensor) {
                     Sensor sens = (Sensor)objects[i];
                     // Checked per sensor, so dropping five sensors onto a list of nine adds two
                     // and shows the limit dialog three times.
                     if (this.model.size() < 11) {
                        this.addFilter(new FilterObject(this.model.size() + 1, (byte)1, (byte)-64, sens.getIDArray()));
                     } else {
                        JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.MaxReached.Text"), language.getProperty("FilterTablePane.MaxReached.Title"), JOptionPane.ERROR_MESSAGE);
                     }
                  }
               }
            }

            this.scrollList.updateUI();
            // Reported as successful even when some sensors were skipped because of the limit.
            event.getDropTargetContext().dropComplete(true);
         } else {
            JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.Unsupported.Text"), language.getProperty("FilterTablePane.Unsupported.Title"), JOptionPane.ERROR_MESSAGE);
            event.rejectDrop();
         }
      } catch (IOException e) {
      } catch (UnsupportedFlavorException e) {
         JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.Unsupported.Text"), language.getProperty("FilterTablePane.Unsupported.Title"), JOptionPane.ERROR_MESSAGE);
         event.rejectDrop();
      }

   }

   @Override
   public final void dropActionChanged(DropTargetDragEvent event) {
   }

   public final void showMenu(MouseEvent evt) {
      // With no selection no menu appears at all.
      if (this.scrollList.getSelectedIndex() < 0) {
         return;
      }
      JPopupMenu menu = new JPopupMenu();
      JMenuItem delete;
      (delete = new JMenuItem(language.getProperty("FilterTablePane.Delete"))).addActionListener(this);
      JCheckBoxMenuItem source;
      JCheckBoxMenuItem destination;
      JCheckBoxMenuItem apply;
      JCheckBoxMenuItem block;
      // With several rows selected the menu offers only deletion of all of them.
      if (this.scrollList.getSelectedIndices().length > 1) {
         delete.setActionCommand("deleteALL");
         menu.add(delete);
      } else {
         delete.setActionCommand("delete");
         menu.add(delete);
         // Types 1 and 4 get a source/destination pair with the current type ticked; other types
         // get no such pair. The ButtonGroup keeps the two items mutually exclusive.
         switch (this.model.get(this.scrollList.getSelectedIndex()).getFilter_type()) {
            case 1: {
               menu.addSeparator();
               ButtonGroup bgSD;
               (bgSD = new ButtonGroup()).add(source = new JCheckBoxMenuItem(language.getProperty("FilterTablePane.SourceID")));
               source.setActionCommand("source");
               source.addActionListener(this);
               bgSD.add(destination = new JCheckBoxMenuItem(language.getProperty("FilterTablePane.DestinationID")));
               destination.setActionCommand("destination");
               destination.addActionListener(this);
               menu.add(source);
               menu.add(destination);
               source.setSelected(true);
               break;
            }
            case 4: {
               menu.addSeparator();
               ButtonGroup bgSD;
               (bgSD = new ButtonGroup()).add(source = new JCheckBoxMenuItem(language.getProperty("FilterTablePane.SourceID")));
               source.setActionCommand("source");
               source.addActionListener(this);
               bgSD.add(destination = new JCheckBoxMenuItem(language.getProperty("FilterTablePane.DestinationID")));
               destination.setActionCommand("destination");
               destination.addActionListener(this);
               menu.add(source);
               menu.add(destination);
               destination.setSelected(true);
            }
         }

         menu.addSeparator();
         ButtonGroup bgK;
         (bgK = new ButtonGroup()).add(apply = new JCheckBoxMenuItem(language.getProperty("FilterTablePane.Apply")));
         apply.setActionCommand("apply");
         apply.addActionListener(this);
         bgK.add(block = new JCheckBoxMenuItem(language.getProperty("FilterTablePane.Block")));
         block.setActionCommand("block");
         block.addActionListener(this);
         menu.add(apply);
         menu.add(block);
         // Kind -64 ticks apply; any other kind ticks block.
         if (this.model.get(this.scrollList.getSelectedIndex()).getFilter_kind() == -64) {
            apply.setSelected(true);
         } else {
            block.setSelected(true);
         }
      }

      // Shown at the click position relative to the list, not the scroll pane.
      menu.show(this.scrollList, evt.getX(), evt.getY());
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      String actionCommand;
      TKO_RepeaterPane_Adv seletectedPane;
      int[] sel;
      // Matches on the hash of the command, then confirms the exact string with equals, since
      // different strings can share a hash. Commands that match no case, such as "rename", only
      // cause the repaint below.
      switch ((actionCommand = event.getActionCommand()).hashCode()) {
         case -1429847026:
            if (actionCommand.equals("destination")) {
               // Commands that change one filter act on the lead selected row and require a
               // selection.
               this.model.get(this.scrollList.getSelectedIndex()).setFilter_type((byte)4);
            }
            break;
         case -1335458389:
            if (actionCommand.equals("delete")) {
               (seletectedPane = (TKO_RepeaterPane_Adv)AirConfig.getSeletectedPane()).removeFilterForEdit();
               this.model.remove(this.scrollList.getSelectedIndex());
            }
            break;
         case -896505829:
            if (actionCommand.equals("source")) {
               this.model.get(this.scrollList.getSelectedIndex()).setFilter_type((byte)1);
            }
            break;
         case -358738954:
            if (actionCommand.equals("deleteALL")) {
               (seletectedPane = (TKO_RepeaterPane_Adv)AirConfig.getSeletectedPane()).removeFilterForEdit();
               sel = this.scrollList.getSelectedIndices();

               // Each removal shifts the later indices down by one
               for(int i = 0; i < sel.length; ++i) {
                  // getSelectedIndices is ascending, so with indices 1, 3 and 4 this removes 1,
                  // then 3-1=2, then 4-2=2.
                  this.model.remove(sel[i] - i);
               }
            }
            break;
         case 93029230:
            if (actionCommand.equals("apply")) {
               this.model.get(this.scrollList.getSelectedIndex()).setFilter_kind((byte)-64);
            }
            break;
         case 93832333:
            if (actionCommand.equals("block")) {
               this.model.get(this.scrollList.getSelectedIndex()).setFilter_kind((byte)64);
            }
      }

      // In-place field changes fire no model event, so every command ends with a repaint.
      this.scrollList.repaint();
   }

   public final Vector<FilterObject> geFilterTableVector() {
      // The new vector holds the same FilterObject instances as the list, so changing one of them
      // also changes the row shown.
      Vector<FilterObject> v = new Vector<FilterObject>();

      for(int i = 0; i < this.model.size(); ++i) {
         FilterObject slot = this.model.elementAt(i);
         v.add(slot);
      }

      return v;
   }

   public final void setFilterTableVector(Vector<FilterObject> argVector) {
      // Replaces the whole list; the eleven-entry limit and id numbering are not applied here.
      this.model.removeAllElements();

      for(int i = 0; i < argVector.size(); ++i) {
         this.model.addElement(argVector.elementAt(i));
      }

   }
}
