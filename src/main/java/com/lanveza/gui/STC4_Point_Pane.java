/*
 * Shows Points in a scrolling list that serves two uses. Used on its own, the list lets the user
 * drag copies of the selection out and rename the selected points through RenameSTC4Points, for
 * the device passed to setSTC. When built with a STC4SelectPointDialog, each settled selection
 * change is copied into that dialog and both rename paths are closed. A static keyboard hook
 * records Shift and Ctrl for all instances, so the mouse handlers can leave extended selection to
 * JList.
 */
package com.lanveza.gui;

import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.STCBacnet4.STC4SelectPointDialog;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.tools.ObjectSelection;
import com.lanveza.tools.RenameSTC4Points;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.Transferable;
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

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List of Points with multiple selection. Rename is reached by context menu or F2, dragging out
 * exports a copy, and every drop onto the list is rejected. Built for a point-selection dialog,
 * it passes each selection to that dialog instead and offers no rename.
 */
public final class STC4_Point_Pane implements DropTargetListener, ActionListener, ListSelectionListener {
	private static Properties language = AirConfig.getLanguage();

	private DefaultListModel<Point> model = new DefaultListModel<>();
	private JList<Point> scrollList = new JList<>(model);
	private STC4_Point_Renderer renderer = new STC4_Point_Renderer();
	private JScrollPane pane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	/**
	 * Set by the static key dispatcher from every key event in the application and shared by all
	 * panes. They hold the modifiers of the last key event seen, not those of the mouse event
	 * being handled.
	 */
	private static boolean isShiftDown;
	private static boolean isControlDown;
	private TKO_STCBACnet_4 stc4;
	private STC4SelectPointDialog selectDialog;

	static {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
			@Override
			public final boolean dispatchKeyEvent(KeyEvent e) {
				STC4_Point_Pane.isShiftDown = e.isShiftDown();
				STC4_Point_Pane.isControlDown = e.isControlDown();
				// Returning false lets the event go on to its normal target, so the dispatcher
				// only observes.
				return false;
			}
		});
	}

	public STC4_Point_Pane() {
		pane.setViewportView(scrollList);
		scrollList.setCellRenderer(renderer);
		scrollList.addListSelectionListener(this);
		scrollList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		DropTarget dropTarget = new DropTarget(scrollList, this);
		scrollList.setDropTarget(dropTarget);

		scrollList.addKeyListener(new KeyListener() {
			@Override
			public final void keyTyped(KeyEvent ke) {
			}

			@Override
			public final void keyPressed(KeyEvent ke) {
				switch (ke.getKeyCode()) {
				case 113: // KeyEvent.VK_F2
					// F2 renames only when not serving a selection dialog and when at most one row
					// is selected.
					if (selectDialog == null && scrollList.getSelectedIndices().length < 2) {
						actionPerformed(new ActionEvent(this, 0, "rename"));
					}
					break;
				}
			}

			@Override
			public final void keyReleased(KeyEvent ke) {
			}
		});

		this.scrollList.addMouseListener(new MouseAdapter() {
			@Override
			public final void mouseReleased(MouseEvent evt) {
				// The menu opens only on a click without Shift or Ctrl. getButton() > 2 also
				// accepts the right button when isPopupTrigger is false on release, as on
				// platforms that raise the trigger on press.
				if (!STC4_Point_Pane.isShiftDown && !STC4_Point_Pane.isControlDown) {
					if (evt.isPopupTrigger() || evt.getButton() > 2) {
						STC4_Point_Pane.this.showMenu(evt);
						return;
					}
				}
			}

			@Override
			public final void mousePressed(MouseEvent e) {
				if (!STC4_Point_Pane.isShiftDown && !STC4_Point_Pane.isControlDown) {
					// With no modifier and fewer than two rows selected, the row under the pointer
					// becomes the selection, so a right-click selects before the menu opens. An
					// existing multiple selection is kept, so the menu acts on all of it.
					if (STC4_Point_Pane.this.scrollList.getSelectedIndices().length < 2)
						STC4_Point_Pane.this.scrollList.setSelectedIndex(STC4_Point_Pane.this.scrollList.locationToIndex(e.getPoint()));
				}
			}
		});

		TransferHandler transferHandler = new TransferHandler(null) {
			private static final long serialVersionUID = 1L;

			@Override
			protected final Transferable createTransferable(JComponent c) {
				// Packs the selected values, as an Object array, into an ObjectSelection for the
				// drag.
				return new ObjectSelection(((JList<?>) c).getSelectedValues());
			}

			@Override
			public final int getSourceActions(JComponent c) {
				// Only copy is offered, so a drag never removes points from this list.
				return TransferHandler.COPY;
			}
		};

		scrollList.setTransferHandler(transferHandler);
		scrollList.setDragEnabled(true);
	}

	/**
	 * Selection list for STC4SelectPointDialog. Type 0 (temperature inputs) takes several points,
	 * the other types one.
	 */
	public STC4_Point_Pane(Vector<Point> argPoints, STC4SelectPointDialog argDialog, int argType) {
		this();
		selectDialog = argDialog;
		// Type 0 keeps the multiple-interval mode set by this(), and other types allow one point.
		if (argType != 0) {
			scrollList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		setPointVector(argPoints);
	}

	@Override
	public final void valueChanged(ListSelectionEvent arg0) {
		// Skips the intermediate events sent while the user is still dragging a selection, so the
		// dialog receives each settled selection once.
		if (arg0.getValueIsAdjusting()) {
			return;
		}
		if (selectDialog != null) {
			// Passes a new Vector holding the selected values in list order.
			selectDialog.setPoints(new Vector<Point>(scrollList.getSelectedValuesList()));
		}
	}

	public final JScrollPane getScrollPane() {
		return pane;
	}

	@Override
	public final void dragEnter(DropTargetDragEvent arg0) {
		
	}

	@Override
	public final void dragExit(DropTargetEvent arg0) {
		
	}

	@Override
	public final void dragOver(DropTargetDragEvent arg0) {
		
	}

	@Override
	public final void drop(DropTargetDropEvent arg0) {
		// Refuses every drop, so this list acts only as a drag source.
		arg0.rejectDrop();
	}

	@Override
	public final void dropActionChanged(DropTargetDragEvent arg0) {
		
	}

	public final void showMenu(MouseEvent evt) {
		if (selectDialog != null) {
			return;
		}

		JPopupMenu menu = new JPopupMenu();

		final JMenuItem rename = new JMenuItem(language.getProperty("SensorPriorityPane.Rename"));
		rename.setActionCommand("rename");
		rename.addActionListener(this);
		menu.add(rename);

		menu.show(scrollList, evt.getX(), evt.getY());
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
		case "rename":
			// Collects the selected points in ascending index order. With none selected, the
			// vector is empty.
			int[] indicies = scrollList.getSelectedIndices();
			Vector<Point> selectedPoints = new Vector<Point>();
			for (int i = 0; i < indicies.length; i++) {
				selectedPoints.add(model.get(indicies[i]));
			}
			// stc4 is whatever setSTC last stored, or null if it was never called.
			new RenameSTC4Points(stc4, selectedPoints).setVisible(true);
			break;
		}
		// Runs for every command so that changed point data is redrawn.
		scrollList.repaint();
	}

	public final void setPointVector(Vector<Point> argVector) {
		// Replaces the whole list content, keeping the vector's order.
		model.removeAllElements();

		for (int i = 0; i < argVector.size(); i++) {
			model.addElement(argVector.elementAt(i));
		}
	}

	public final void setSTC(TKO_STCBACnet_4 argSmartDevice) {
		this.stc4 = argSmartDevice;
	}
	
	public final void refreshUI() {
		scrollList.invalidate();
		// updateUI reinstalls the list's look-and-feel delegate, which makes the list lay out and
		// paint its cells again.
		scrollList.updateUI();
	}
}
