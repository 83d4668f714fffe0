/*
 * Shows a scrollable list of Sensor objects for one MOR_VORTEX device and lets the user drop
 * sensors into it. Each new sensor is first registered with the device through sendSensor and then
 * added to the list model. Drags out of the list export the selected values as a COPY, and a drop
 * only proceeds after setDropEnabled(true). A popup on the selected row opens a learn or replace
 * dialog for that sensor's ID array. setRSSI writes signal values into matching sensors, and
 * VORTEX_Sensor_Renderer reads them back to colour the rows. The device and the modifier-key flags
 * are static, so every pane shares them, and setVORTEX must be called before a drop or menu action
 * uses the device.
 */
package com.lanveza.gui;

import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.MORGEN.LearnSensorDialog;
import com.lanveza.gui.MORGEN.ReplaceSensorDialog;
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
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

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

public class VORTEX_Sensor_Pane implements 	DropTargetListener ,
										ActionListener,
										ListSelectionListener{

	/**
	 * Localised message texts, looked up by key for every error dialog shown by drop.
	 */
	private static java.util.Properties			language = AirConfig.getLanguage();
	private DefaultListModel<Sensor> 	model = new DefaultListModel<Sensor>();
	private JList<Sensor> 						scrollList = new JList<Sensor>(model);
	private VORTEX_Sensor_Renderer 				renderer = new VORTEX_Sensor_Renderer();
	/**
	 * This is the flavor drop asks the Transferable for; it names a JVM-local object reference, so
	 * only transfers made inside the same JVM can match it.
	 */
	private DataFlavor 							objectFlavor = new DataFlavor("application/x-java-jvm-local-objectref; class=java.lang.Object","Local Object");
	/**
	 * Starts false, so every drop is ignored until setDropEnabled(true) is called.
	 */
	private boolean 							dropEnabled = false;
	/**
	 * The vertical scrollbar is always shown and the horizontal one never, so wide rows are
	 * clipped rather than scrolled sideways.
	 */
	private JScrollPane 						pane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	static
	{
	    // One dispatcher for the whole class records the Shift and Control state of every key
	    // event in the application; returning false lets each event go on to its normal target.
	    // The mouse handlers read these flags so that modified clicks are left to the JList's own
	    // multi-selection handling.
	    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher
	            (new KeyEventDispatcher() {
	                 @Override
					public final boolean dispatchKeyEvent(KeyEvent e) {
	           		isShiftDown = e.isShiftDown();
	           		isControlDown = e.isControlDown();        		 
	                return false;
	                 }
	            });
	}
	
	private static boolean isShiftDown = false;
	private static boolean isControlDown = false;
	/**
	 * Shared by every pane and set through setVORTEX; drop, actionPerformed and the learn and
	 * replace dialogs all use it.
	 */
	private static MOR_VORTEX				vortex = null;
	
	public VORTEX_Sensor_Pane()
	{
		super();
		pane.setViewportView(scrollList);
		scrollList.setCellRenderer(renderer);
		scrollList.addListSelectionListener(this);        
        scrollList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        // Drops on the list go to this object's drop method, while the TransferHandler below
        // handles drags out of the list.
        DropTarget dropTarget = new DropTarget(scrollList, this);
		scrollList.setDropTarget(dropTarget);
		scrollList.addKeyListener(new KeyListener()
		{
	        
			@Override
			public final void keyTyped(KeyEvent ke) 
			{
			     ke.getKeyChar();
			}
	        
			@Override
			public final void keyPressed(KeyEvent ke) { }
	        
			@Override
			public final void keyReleased(KeyEvent ke) {}
		});
		
		scrollList.addMouseListener(new MouseAdapter()
		{
			@Override
			public final void mouseReleased(MouseEvent evt)
			{
          		// The popup opens only on a plain click, either from the platform popup trigger or
          		// from any button numbered above 2, which includes BUTTON3.
          		if (!isShiftDown && !isControlDown)
          		{
	               	if (evt.isPopupTrigger()|| evt.getButton()>2)
	               	{
	               		showMenu(evt);
	               	}
			   }
			}
			
			@Override
			public final void mousePressed(MouseEvent e)
			{
          		if (!isShiftDown && !isControlDown)
          		{
          			// A press selects the row under the pointer only when fewer than two rows are
          			// selected, so a multi-selection survives the press that opens the popup.
          			// locationToIndex returns the nearest row, so a press below the last row
          			// selects the last row.
          			if (scrollList.getSelectedIndices().length < 2)
          			{
						scrollList.setSelectedIndex(scrollList.locationToIndex(e.getPoint()));
          			}
			   		
          		}
			}
		});
		// Drags export the current selection as an array wrapped in ObjectSelection, which is the
		// Object[] shape that drop expects.
		TransferHandler transferHandler =  new TransferHandler(null){
			private static final long serialVersionUID = 1L;
			
			@Override
			protected final Transferable createTransferable(JComponent c) 
	        {
				return new ObjectSelection(((JList<?>)c).getSelectedValues());
			}
			    	 
			@Override
			public final int getSourceActions(JComponent c)
	        {
	        	// Only copying is offered, so a drag never removes sensors from the source list.
	        	return COPY;
			}
		};
		scrollList.setTransferHandler(transferHandler);
		scrollList.setDragEnabled(true);
	}

	@Override
	public void valueChanged(ListSelectionEvent event)
	{
		// Events still adjusting return early, and settled selection changes also need no handling
		// here.
		if(event.getValueIsAdjusting()){
			return;
		}
	}

	public final JScrollPane getScrollPane()
	{
		return pane;
	}

	@Override
	public void dragEnter(DropTargetDragEvent event)
	{
		return;
	}

	@Override
	public void dragExit(DropTargetEvent event)
	{
		return;
	}

	@Override
	public void dragOver(DropTargetDragEvent event)
	{
		return;
	}

	@Override
	public void drop(DropTargetDropEvent event)
	{
		// Get transferred object from DropTargetDropEvent
		boolean accepted = false;
		try
		{
			Transferable tr = event.getTransferable();
			
			// Dropping disabled or flavor not supported, ignore the drop
			if (!dropEnabled || !tr.isDataFlavorSupported(objectFlavor))
			{
			 	// Returns without accepting or rejecting the drop.
			 	return;
			}
			else // Flavor supported, accept drop
			{
 
				// accepted records this step so the catch block can choose between
				// dropComplete(false) and rejectDrop.
				event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				accepted = true;
			}
	
		 	// The dropped object is the array of selected list values
		 	Object actual = tr.getTransferData( objectFlavor );
		 	if( actual instanceof Object[] )
		 	{
		 		Object[] objects = (Object[])actual;
		 		
		 		// For each dropped Sensor the checks run in order: the same ID as the device, then
		 		// one of the three refused profiles, then already listed. Only a sensor that
		 		// passes all three is sent and added, and elements that are not Sensors are
		 		// skipped without a message.
		 		for (int i = 0; i < objects.length; i++)
				{
							
					if (objects[i] instanceof Sensor)
					{
						Sensor s = (Sensor) objects[i];
						if (vortex.getEnoceanID() == s.getID())
						{
							JOptionPane.showMessageDialog(null, 
											  language.getProperty("SensorPriorityPane.SameID.Text"), 
											  language.getProperty("SensorPriorityPane.SameID.Title"), 
											  JOptionPane.ERROR_MESSAGE );
							continue;
						}
						else if (s.getProfile().equals("VLD") ||
								 s.getProfile().equals("4BS") || 
								 s.getProfile().equals("MSC"))
						 {
							
							JOptionPane.showMessageDialog(null, 
									  language.getProperty("SensorPriorityPane.Unidentified.Text"), 
									  language.getProperty("SensorPriorityPane.Unidentified.Title"), 
									  JOptionPane.ERROR_MESSAGE);
							continue;
						}
						else
						{
							boolean sensorIsInVector = false;
							// Matching is by ID, not by identity, so a sensor dropped twice in one
							// drag is added once, because the second copy finds the first one in
							// the model.
							for (int x = 0; x < model.size(); x++)
							{
								if (model.elementAt(x).getID() == s.getID())
								{
									sensorIsInVector = true;
									break;
								}
							}
							
							// Sensors already in the list are skipped
							if (sensorIsInVector == false)
							{
								// Registration comes before the model update, and a one-second
								// sleep follows each send inside the drop callback. Three new
								// D2-FF-00 sensors therefore take about six seconds, with two
								// sends each.
								vortex.sendSensor(s.getProfile(), s.getIDArray(),0);
								model.addElement(s);
								
								try {
									Thread.sleep(1000);
								} catch (InterruptedException ex) {
									Logger.getLogger(VORTEX_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
								}
								
								// The profiles listed here get a second sendSensor call with 2 in
								// place of 0, each followed by another one-second pause; all other
								// profiles get only the first call.
								if ( s.getProfile().equals("A5-20-01") )
								{
									vortex.sendSensor(s.getProfile(), s.getIDArray(),2);
									try {
										Thread.sleep(1000);
									} catch (InterruptedException ex) {
										Logger.getLogger(VORTEX_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
									}										
								}
								else if ( s.getProfile().equals("D2-11-01") ||
										  s.getProfile().equals("D2-11-02") ||
										  s.getProfile().equals("D2-11-03") ||
										  s.getProfile().equals("D2-11-04") ||
										  s.getProfile().equals("D2-11-05") ||
										  s.getProfile().equals("D2-11-06") ||
										  s.getProfile().equals("D2-11-07") ||
										  s.getProfile().equals("D2-11-08") )
								{
									vortex.sendSensor(s.getProfile(), s.getIDArray(), 2);
									try {
										Thread.sleep(1000);
									} catch (InterruptedException ex) {
										Logger.getLogger(VORTEX_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
									}		
								}
								else if (s.getProfile().equals("D2-FF-00"))
								{
									vortex.sendSensor(s.getProfile(), s.getIDArray(), 2);
									try {
										Thread.sleep(1000);
									} catch (InterruptedException ex) {
										Logger.getLogger(VORTEX_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
									}										
								}
								else if (s.getProfile().equals("D2-11-10"))
								{
									vortex.sendSensor(s.getProfile(), s.getIDArray(), 2);
									try {
										Thread.sleep(1000);
									} catch (InterruptedException ex) {
										Logger.getLogger(VORTEX_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
									}										
								}
								else if (s.getProfile().equals("D1-50-01"))
								{
									vortex.sendSensor(s.getProfile(), s.getIDArray(), 2);
									try {
										Thread.sleep(1000);
									} catch (InterruptedException ex) {
										Logger.getLogger(VORTEX_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
									}										
								}
							}
						}
					}
				}
				// The drop was accepted earlier, and nothing more is signalled here even when
				// every element was skipped.
				return;
		 	}
			else if (dropEnabled)
			{
				return;
			}
			else
			{
				event.rejectDrop();
			}
		}
		catch( Exception e )
		{
			// Any exception in the drop, including a failing getTransferData or sendSensor, shows
			// the same Unsupported message.
			JOptionPane.showMessageDialog(null, 
									  language.getProperty("SensorPriorityPane.Unsupported.Text"), 
									  language.getProperty("SensorPriorityPane.Unsupported.Title"), 
									  JOptionPane.ERROR_MESSAGE );
			// An accepted drop has to be finished with dropComplete, while one not yet accepted
			// can still be rejected.
			if (accepted)
			{
				event.dropComplete(false);
			}
			else
			{
				event.rejectDrop();
			}
		}
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent event)
	{
		return;
	}
	
	/**
	 * Builds a popup for the selected sensor, and with several rows selected the first one
	 * decides. Output sensors get Learn and other sensors get Replace, but for profile FF-00-01
	 * the popup is shown with no item. With no selection nothing is shown. Both items report back
	 * to actionPerformed through their action commands.
	 */
	public final void showMenu(MouseEvent evt)
	{
		JPopupMenu menu = new JPopupMenu();
		
		JMenuItem miLearn = new JMenuItem("Learn");
		miLearn.addActionListener(this);
		miLearn.setActionCommand("learn");
		
		JMenuItem miReplace = new JMenuItem("Replace");
		miReplace.addActionListener(this);
		miReplace.setActionCommand("replace");
		
		Sensor s = scrollList.getSelectedValue();
		if (s == null) {
			return;
		}
		
		if (s.isOutput()){
			menu.add(miLearn);
		}
		//Sensors with profile FF-00-01 get no menu entry
		else if (!s.getProfile().equals("FF-00-01")) {
			menu.add(miReplace);
		}
		menu.show(scrollList, evt.getX(), evt.getY());		
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Acts on the sensor at the lowest selected index at the moment the item is chosen,
		// passing its ID array and the shared device to the dialog.
		String actionCommand = event.getActionCommand();
		
		switch (actionCommand) {
			case "learn":
				LearnSensorDialog msl = new LearnSensorDialog(vortex, model.get(scrollList.getSelectedIndex()).getIDArray());
				msl.setVisible(true);
				break;
			case "replace":
				ReplaceSensorDialog rsd = new ReplaceSensorDialog(vortex, model.get(scrollList.getSelectedIndex()).getIDArray());
				rsd.setVisible(true);
				break;
        }
	}
	
	public final void setDropEnabled(boolean enabled)
	{
		dropEnabled = enabled;
    }

	/**
	 * Returns a new Vector holding the model's sensors in list order; changing the Vector leaves
	 * the list alone, but the Sensor objects themselves are shared.
	 */
	public final Vector<Sensor> getSensorVector()
	{   
		Vector<Sensor> v = new Vector<Sensor>();
		
		for (int i = 0; i < model.size(); i++)
		{
			v.add(model.elementAt(i));
		}
		
		return v;
	}
	
	/**
	 * Replaces the whole list content without sending anything to the device, unlike drop.
	 */
	public final void setSensorVector(Vector<Sensor> vector)
	{
		model.removeAllElements();
		for (int i=0; i < vector.size(); i++)
		{
			model.addElement(vector.elementAt(i));
		}
	}
	
	public final void setVORTEX(MOR_VORTEX device)
	{
		vortex = device;
	}
	
	/**
	 * Stores the reading in slot 2 of the long array of every listed sensor with this ID and then
	 * refreshes the list. The renderer uses that slot for the RSSI colour and text, and an unknown
	 * ID changes nothing.
	 */
	public final void setRSSI (long sensorID, int rssi)
	{
	  for (int i = 0; i<model.getSize(); i++)
	  {
	    Sensor s = model.getElementAt(i);
	    
	    if (s.getID() == sensorID)
	    {
		      s.addToLongArray(2, rssi);
		      scrollList.invalidate();
		      scrollList.updateUI();
	    }
	  }
	}
}
