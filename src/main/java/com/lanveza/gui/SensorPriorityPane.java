/*
 * Builds a scrollable list of Sensor objects that accepts drops and edits the selected rows
 * through a right-click menu, whose entries depend on the integer pane type and on the selected
 * sensor's profile string. A drop runs through drop(). It filters out duplicate IDs, unidentified
 * or unsupported profiles, full lists and limit rules, then lets addSensor append a copy; in pane
 * type 123 it also creates learned entries on the TKO_STCBACnet_3 device. Menu items and the
 * Delete and F2 keys send action commands to actionPerformed, which changes the selected sensor,
 * removes rows or opens dialogs, then asks AirConfig to repaint. The SmartDevice and the Shift and
 * Ctrl flags are static and shared by every pane, so setSmartDevice must run before drops or
 * device menu actions.
 */
package com.lanveza.gui;

import com.lanveza.ede.SingleNameCreator;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.MessageServerObject;
import com.lanveza.enocean.RPWTranslationObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SensorLimitObject;
import com.lanveza.enocean.SensorRepeated;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.tools.DestServerDialogEbox2;
import com.lanveza.tools.EnterDescriptionDialog;
import com.lanveza.tools.ObjectSelection;
import com.lanveza.tools.SensorSmartACKResponseTimeDialog;
import com.lanveza.tools.SetBACnetIDDialogEbox2;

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
import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**********************************************************
 * class SensorPriorityPane
 *
 * this Class creates the visual part of the Sensor list the
 * developer creates.
 * It implements DropTargetListener, ActionListener,
 * ListSelectionListener
 *
 * instanciates the SensorPriorityPaneRenderer class
 *
 **********************************************************/

public final class SensorPriorityPane implements DropTargetListener,ActionListener,ListSelectionListener{
	// load out the Language properties
	private static Properties language = AirConfig.getLanguage();
	
    // define the Model of the List -> contains Sensor Objects
	private DefaultListModel<Sensor> model = new DefaultListModel<Sensor>();
	// create List with the created List Model
	private JList<Sensor> scrollList = new JList<Sensor>(model);
	// Renderer Class Object
	private SensorPriorityPaneRenderer renderer;

	// define the Local Object Dataflavor
	private DataFlavor objectFlavor=new DataFlavor("application/x-java-jvm-local-objectref; class=java.lang.Object", "Local Object");
	
	// Menu Items and CheckBox Menu Items
	private JCheckBoxMenuItem  style1 = null,
	                           style2 = null,
	                           occStyle1 = null,
	                           occStyle2 = null,
	                           style3 = null,
						       toggle = null,
						       keycarda = null,
						       keycardb = null,
						       window = null,
						       door1 = null,
						       door2 = null,
						       door3 = null,
						       checkHeartBeat = null,
						       setRepeat = null,
						       changeOver = null,
						       sendLRN = null,
							   sendLRN3 = null,
							   sendUTE = null,
							   addSensor = null,
							   tko_Destination = null;
	// is the Pane Droppable - enabled by the Main Frame
	private boolean dropEnabled = false;
	// the convenient devices the Dropped Sensor has to be listed within 
	private String[] supportedDevices = new String[0];
	// Limit Object Vector
	private SensorLimitObject[]  limits = null;
	
	// the Device type of the pane
	private int type;
	// the ScrollList
	private JScrollPane pane;

	// initialise the Shift key down Variable
	private static boolean isShiftDown = false;
	// initialise the CTRL key down Variable
	private static boolean isControlDown = false;
	// used if the profile shall be switched - this is overridden by country specific profile
	private static String stdSwitchProfile = "";
	
	
	// used to give the Renderer access to Smart or Other Devices 
	private static SmartDevice smartdevice = null;

	// Anythink needed by this runs within this Class - with Static Modifier - so it loads only once
	static{
		// add a dispathcher to capture the Control and shift key
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            // Records the Shift and Ctrl state of each key event the focus manager dispatches, so
            // the mouse handlers can tell a plain click from a multi-select click. Returning false
            // lets the event go on to its normal target, so typing is not disturbed.
            public final boolean dispatchKeyEvent(KeyEvent e) {
                if(e.isShiftDown()){
                	isShiftDown = true;
                }else{
                	isShiftDown = false;
                }
                if(e.isControlDown()){
                	isControlDown = true;
                }else{
                	isControlDown = false;
                }
                return false;
            }
        });
	}

	/**
	 * Channel count from the last ChannelRequesteBox answer in a type 123 drop. Once keepOutputs
	 * is true, later drops reuse this count without asking again; nothing in this class sets
	 * keepOutputs back to false.
	 */
	private int outputs = 0;
	private boolean keepOutputs = false;
	
	//create a Constructor for the SensorPriorityPane Class
	public SensorPriorityPane(int paneType){
		// stdSwitchProfile is static, so the most recently constructed pane decides it for every
		// pane; the F6-04 to F6-02 conversions in actionPerformed use it.
		if(AirConfig.isUS)
			stdSwitchProfile = "F6-02-02";
		else
			stdSwitchProfile = "F6-02-01";

		//remember the Type of the Pane from the Main Frame
		type = paneType;
		// create the Renderer Object with the given type
		if(type == 124){
			// Pane type 124 gets its own renderer subclass; every other type uses the default
			// renderer. setSmartDevice later hands the device to whichever renderer was chosen.
			renderer = new SensorPriorityPaneRendererEBOXO();
		}else{
			renderer = new SensorPriorityPaneRenderer();
		}
		
		// initialise the ListScollPane
		pane = new JScrollPane (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		// add the List to the Scroll Pane
		pane.setViewportView(scrollList);
		
		// add the Renderer to Sensor List
		scrollList.setCellRenderer(renderer);
		
		// set the Selection Listener to Sensor List
		scrollList.addListSelectionListener(this);
		
		// allow the selection of more then one Item at the Time
		scrollList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// make the list droppable
		final DropTarget dropTarget=new DropTarget(scrollList,this);
		// set it to droppable
		scrollList.setDropTarget(dropTarget);

		//define a Key Listener for the List
		scrollList.addKeyListener(new KeyListener(){
			// define the correct Menu Action if the Delete or F2 Key is pressed
			public final void keyTyped(KeyEvent ke) {
				// The Delete key's typed character equals VK_DELETE (0x7F), so keyTyped can match
				// it. With one row selected it deletes that row, otherwise all selected
				// rows.
				switch(ke.getKeyChar()){
					case KeyEvent.VK_DELETE:
							
							// A single selected row goes to the "delete" command, which also
							// handles per-device cleanup for that row; otherwise "deleteALL"
							// removes every selected index.
							if(scrollList.getSelectedIndices().length == 1)
							actionPerformed(new ActionEvent(this,0,"delete"));
						else
							actionPerformed(new ActionEvent(this,0,"deleteALL"));
					
					break;
				}
			}
			public final void keyPressed(KeyEvent ke) {
				switch(ke.getKeyCode()){
					// Rename runs only when fewer than two rows are selected. With no selection,
					// the rename command's own index check makes it do nothing.
					case KeyEvent.VK_F2:
						if(scrollList.getSelectedIndices().length < 2)
							actionPerformed(new ActionEvent(this,0,"rename"));
						break;
					default:
						break;
				}
			}
			public final void keyReleased(KeyEvent ke) {
				
			}
		});

		//add a Mouse Listener to create the Context Menu
		scrollList.addMouseListener(new MouseAdapter(){
			public final void mouseReleased(MouseEvent evt)	{
				// The popup opens on release only when neither Shift nor Ctrl is held, and only
				// for the platform popup trigger or a button numbered above BUTTON2, so a
				// multi-select click never opens the menu.
				if (!isShiftDown && !isControlDown && (evt.isPopupTrigger() || evt.getButton() > MouseEvent.BUTTON2))
					showMenu(evt);
			}
			public final void mousePressed(MouseEvent e) {
				// A plain press selects the row under the pointer unless two or more rows are
				// already selected. That keeps a multi-selection alive for the "deleteALL" menu
				// while a single right-click still targets the clicked row.
				if(!isShiftDown && !isControlDown)
					if(scrollList.getSelectedIndices().length < 2)
						scrollList.setSelectedIndex(scrollList.locationToIndex(e.getPoint()));
			}
		});
		
		// add full support for D&D
		TransferHandler transferHandler = new TransferHandler(null){
			private static final long serialVersionUID = 1L;
			// Wraps the selected values as an Object[] in an ObjectSelection; drop() expects
			// exactly such an array, so rows dragged from one pane arrive in another as Sensor
			// objects.
			protected final Transferable createTransferable(JComponent c) {
		        // wrap the selected objects into a transferable object
		        return (new ObjectSelection(((JList<?>) c).getSelectedValues()));
		    }
		    public final int getSourceActions(JComponent c) {
		        // Drags offer copy only, so the source list keeps its rows and the target adds its
		        // own new Sensor built from each one.
		        return (DnDConstants.ACTION_COPY);
		    }
		};
		scrollList.setTransferHandler(transferHandler);
		scrollList.setDragEnabled(true);

	}

	/**
	 * Selection changes are observed, but once adjusting events are filtered out there is nothing
	 * further to do; menu and key handlers read the selection directly.
	 */
	public final  void valueChanged(ListSelectionEvent ae)
	{
		if(ae.getValueIsAdjusting()){
				return;
		}
	}

	/**
	 * Single entry point for appending a sensor from a drop: it also tells AirConfig that the
	 * device list changed. setSensorVector fills the model without this notification.
	 */
	private final void addSensor(Sensor s){
		model.addElement(s);
		AirConfig.deviceAdded();
	}
	
	// Puplic Method
	
	// return the ScrollList
	public final JScrollPane getScrollPane(){
		return pane;
	}

	// returns the currently selected index
	public final int getSelectedIndex(){
		return scrollList.getSelectedIndex();
	}
	
	// per call moves a item UP in the List based on the index supplied by caller
	public final void moveUP(int index){
		// Swaps the row with the one above it and moves the selection along. Example: index 3
		// swaps rows 2 and 3 and selects row 2. Index 0 or below does nothing; the caller must
		// pass an index below the model size.
		if(index>0 && index!=0){
			Sensor tempSensor1, tempSensor2;
			tempSensor1 = model.getElementAt(index);
			tempSensor2 = model.getElementAt(index-1);
			model.setElementAt(tempSensor1, index-1);
			model.setElementAt(tempSensor2, index);
			scrollList.setSelectedIndex(index-1);
		}
	}
	// per call moves a item DOWN in the List based on the index supplied by caller
	public final void moveDOWN(int index){
		// The selection follows the moved sensor. Nothing happens for a negative index or for the
		// last row.
		if(index>=0 && index<model.getSize()-1){
			// Example: with five rows, index 1 swaps rows 1 and 2 and selects row 2; index 4 fails
			// the check because 4 is not below 5 - 1.
			Sensor tempSensor1, tempSensor2;
			tempSensor1 = model.getElementAt(index);
			tempSensor2 = model.getElementAt(index+1);
			model.setElementAt(tempSensor1, index+1);
			model.setElementAt(tempSensor2, index);
			scrollList.setSelectedIndex(index+1);
		}
	}
	
	// Drag and Drop Listeners
	// not implemented 
	public final void dragEnter(DropTargetDragEvent e){}
	
	// not implemented
	public final void dragExit(DropTargetEvent e){}
	
	// not implemented
	public final  void dragOver(DropTargetDragEvent e){}

	// the Main Drop Implementation
	public final void drop(DropTargetDropEvent dropEvent) {

		// An IOException from the transfer leaves the drop without any dialog; an
		// UnsupportedFlavorException shows the unsupported dialog and rejects the drop.
		try{
			// transport Object of the DnD
			Transferable tr=dropEvent.getTransferable();
			
			// if the Scroll Pane is droppable and the flavor is supported
			if(dropEnabled && tr.isDataFlavorSupported(objectFlavor)){

				// sign that it is a acceptable drop
				dropEvent.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

				// the Object is taken from the Transferable object
				Object tmpObject;
				// The payload must be an Object[]; entries that are not Sensor objects are skipped
				// without a message. Each sensor is judged on its own, and every continue moves on
				// to the next array entry.
				if((tmpObject=tr.getTransferData(objectFlavor)) instanceof Object[] ){
			
					Object[] objects=(Object[])tmpObject;
					for(int i=0;i<objects.length;i++){
						if(objects[i] instanceof  Sensor){
							// take the Sensor Object
							Sensor s = (Sensor)objects[i];
							
							// A sensor whose ID equals the device's own EnOcean ID cannot be
							// listed; the user gets an error dialog and the loop moves on.
							if(smartdevice.getEnoceanID() == s.getID()){
								JOptionPane.showMessageDialog(null,language.getProperty("SensorPriorityPane.SameID.Text"),language.getProperty("SensorPriorityPane.SameID.Title") ,JOptionPane.ERROR_MESSAGE);
								continue;
							}else{
		
							// A duplicate according to checkDuppicatedDeviceID is dropped without
							// any dialog, unlike the other refusals below.
							boolean skipdup = checkDuppicatedDeviceID(s);

							if(!skipdup){
								// Sensors whose profile is only the generic "VLD", "4BS" or "MSC"
								// label carry no full profile and are refused as unidentified.
								if(s.getProfile().equals("VLD")||s.getProfile().equals("4BS")||s.getProfile().equals("MSC"))
								{
									JOptionPane.showMessageDialog(null,language.getProperty("SensorPriorityPane.Unidentified.Text"),language.getProperty("SensorPriorityPane.Unidentified.Title") ,JOptionPane.ERROR_MESSAGE);
									continue;
								}else{
									// Every pane type except 123 runs the support and limit checks
									// below; pane type 123 adds the sensor straight away and then
									// creates learned entries on the device.
									if(type != 123){
										boolean addflag = false;
										// check if the same sensor is already listed
										for(int i1=0;i1<model.size();i1++){
											// addflag becomes true when a row with the same ID,
											// profile and sensor type already exists while the
											// list is still below the device maximum. The sensor
											// is then neither added nor reported as unsupported.
											if(model.elementAt(i1).getID()==s.getID() &&
											   model.elementAt(i1).getProfile().equals(s.getProfile()) &&
											   (model.elementAt(i1).getSensorType()==s.getSensorType()) &&
											   (model.size()<smartdevice.getMaxSupportedSensors())) 
											{
												addflag = true;
												break;
											}
											
										}

										if(!addflag) {
											// check if the profile is in the supported profile vector
											String profile=s.getProfile();
											boolean hasSupport = false;
											// A supportedDevices array holding exactly "*" accepts
											// every profile; otherwise the profile must equal an
											// entry exactly. The default empty array accepts
											// nothing, so setSupportedDevices has to be called
											// before drops can succeed.
											if(supportedDevices.length != 1 || !supportedDevices[0].equals("*")){
												for(int j=0;j<supportedDevices.length;j++){
													if(supportedDevices[j].equals(profile)){
														hasSupport=true;
														break;
													}
												}
											}else{
												// all devices are supported
												hasSupport = true;
											}
											
											// Besides a supported profile, the list must be below
											// smartdevice.getMaxSupportedSensors(). Example: with
											// a maximum of 16 and 16 rows listed, the sensor skips
											// this block and ends at the unsupported dialog.
											if(hasSupport && (model.size()<smartdevice.getMaxSupportedSensors())) {
												// if so assume that it is supported
												boolean isSupported = true;
												// if the Limit Object is not null and the lenght of the vector is unequal to Zero
												//Assign isSupported to be True by default
												isSupported=true;
												// Limit entries apply only when both sensor type and
												// EnOcean ID match. DONT_SUPPORT refuses the sensor;
												// NAME_ONLY renames it to limit.getNewName() unless
												// DeviceVectors already knows that name, in which
												// case it is refused. The loop does not stop at a
												// match, so a later matching entry can overwrite an
												// earlier decision.
												if(limits!=null && limits.length!=0){
													for(int u=0;u<limits.length;u++){
														SensorLimitObject limit=limits[u];
														if(s.getSensorType()==limit.getSensorType())
														{
															if(limit.getEnoceanID() == s.getID()){
															if((limit.getLimit() & SensorLimitObject.DONT_SUPPORT) != 0){
																// if the limit in the limitobject is DONT_SUPPORT set it to false
																isSupported=false;
															}else if((limit.getLimit() & SensorLimitObject.NAME_ONLY) != 0){
																// if it is name only
																if(sensorNameAlreadyExists(new Sensor(s.getHexID(false),limit.getNewName(),"",s.getLongDesc())))
																{
																	// if the name already exists don't add
																	isSupported=false;
																}else{
																	// change the name to the new name
																	s.setDescription(limit.getNewName());	
																}
															}
														}
													}
													}
												}
												// if it should be added - add it - else display an error
												if(isSupported){
														// The list receives a new Sensor built from the
														// dropped one, not the dropped object itself;
														// continue skips the unsupported dialog below.
														addSensor(new Sensor(s));
														continue;
												}
											}
										}
										// Reached when the sensor was not added: its profile is
										// not supported, the list is full, or a limit entry
										// refused it. A refusal by name also shows the name dialog
										// first, so the user sees two messages.
										if(!addflag){
											JOptionPane.showMessageDialog(null,language.getProperty("SensorPriorityPane.Unsupported.Text"),language.getProperty("SensorPriorityPane.Unsupported.Title") ,JOptionPane.ERROR_MESSAGE);
										}
									}else{
										//TKO-STCBACNet
										TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) smartdevice;

											// In pane type 123 the sensor is added before any
											// profile check and without the support, limit or size
											// tests. The chain below then creates extra learned
											// entries on the device, each using an ID from
											// beg.getFreeObjectID().
											addSensor(new Sensor(s));

											// D2-29-06 and D2-29-0E ask for up to 4 channels,
											// D2-29-07 for up to 2 and D2-29-0A for 1. A negative
											// dialog answer means "use this for later drops": the
											// sign is flipped and keepOutputs is set. Example: an
											// answer of -3 gives outputs 3, and later D2-29-06
											// drops create three entries without asking.
											if(s.getProfile().equals("D2-29-06") || s.getProfile().equals("D2-29-0E"))
											{
												if((!keepOutputs))
												{
													ChannelRequesteBox channelrequest = new ChannelRequesteBox(4,s);
													outputs = channelrequest.showDialog();
													if(outputs < 0){
														outputs = -outputs;	
														keepOutputs = true;
													}
												}
												if(outputs>0)
												{
													// One learned A5-38-07 entry per channel, each
													// carrying the dropped sensor's ID and descriptions.
													// A channel whose getFreeObjectID() result is not
													// positive is skipped rather than retried.
													for(int l = 0; l<outputs;l++)
													{
														long value = -1;
														if((value = beg.getFreeObjectID()) > 0){
															beg.addLearnedSensor(new Sensor(value,"A5-38-07",41,s.getID(),s.getShortDesc(),s.getLongDesc()),1);
														}
					
													}
													// The pane is rebuilt after the learned entries
													// change, so rows created on the device show up.
													AirConfig.rebuildPane();
												}

											}else if(s.getProfile().equals("D2-29-07")){
												if((!keepOutputs))
												{
													ChannelRequesteBox channelrequest = new ChannelRequesteBox(2,s);
													outputs = channelrequest.showDialog();
													if(outputs < 0){
														outputs = -outputs;	
														keepOutputs = true;
													}
												}
												if(outputs>0)
												{
													for(int l = 0; l<outputs;l++)
													{
														long value = -1;
														if((value = beg.getFreeObjectID()) > 0){
															beg.addLearnedSensor(new Sensor(value,"A5-38-07",41,s.getID(),s.getShortDesc(),s.getLongDesc()),1);
														}
					
													}
													AirConfig.rebuildPane();
												}
											}else if(s.getProfile().equals("D2-29-0A")){
												if((!keepOutputs))
												{
													ChannelRequesteBox channelrequest = new ChannelRequesteBox(1,s);
													outputs = channelrequest.showDialog();
													if(outputs < 0){
														outputs = -outputs;	
														keepOutputs = true;
													}
												}
												// D2-29-0A creates a single entry even when a kept
												// channel count above one is reused from an earlier
												// drop.
												if(outputs>0)
												{
													long value = -1;
													if((value = beg.getFreeObjectID()) > 0){
														beg.addLearnedSensor(new Sensor(value,"A5-38-07",41,s.getID(),s.getShortDesc(),s.getLongDesc()),1);
													}
													AirConfig.rebuildPane();
												}
											}else if(s.getProfile().equals("D2-29-01")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													// The learned entry's profile is not always the
													// dropped one: D2-29-01 is learned as D2-29-10 and
													// D2-29-08 as D2-29-09, while D2-29-05, -12, -13,
													// -15, -10 and -11 keep their own profiles.
													beg.addLearnedSensor(new Sensor(value,"D2-29-10",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-29-05")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-29-05",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-29-12")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-29-12",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-29-13")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-29-13",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-29-15")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-29-15",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-10-30")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-10-30",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
													// For D2-10-30, -31, -32 and D2-29-08, any message
													// server entry for the new object ID is removed
													// first, then a MessageServerObject is added that
													// links the dropped sensor's ID to that object ID.
													beg.removeFromMessageServerList(value);
													beg.addToMessageServerList(new MessageServerObject(s.getID(),value));
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-10-31")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-10-31",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
													beg.removeFromMessageServerList(value);
													beg.addToMessageServerList(new MessageServerObject(s.getID(),value));
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-10-32")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-10-32",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
													beg.removeFromMessageServerList(value);
													beg.addToMessageServerList(new MessageServerObject(s.getID(),value));
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-29-08")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-29-09",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
													beg.removeFromMessageServerList(value);
													beg.addToMessageServerList(new MessageServerObject(s.getID(),value));
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-29-10")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-29-10",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("D2-29-11")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"D2-29-11",41,s.getID(),s.getID(),s.getShortDesc(),s.getLongDesc()),1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("A5-38-05")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													beg.addLearnedSensor(new Sensor(value,"A5-38-05",41,s.getID(),s.getShortDesc(),s.getLongDesc()),1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().startsWith("D2-11-0")){				
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													// Profiles starting with D2-11-0 use 2 in place of
													// 41 and pass 0 for the second ID. String slot 0
													// holds the dropped sensor's hex ID and long slot 1
													// is set to 200.
													Sensor tko_s = new Sensor(value,s.getProfile(),2,s.getID(),0L,s.getShortDesc(),s.getLongDesc());
													tko_s.addToStringArray(0, s.getHexID(false));	
													tko_s.addToLongArray(1, 200L);
													beg.addLearnedSensor(tko_s,1);
												}
												AirConfig.rebuildPane();
											}else if(s.getProfile().equals("A5-20-01")){
												long value = -1;
												if((value = beg.getFreeObjectID()) > 0){
													// A5-20-01 stores the hex ID in both string slots 0
													// and 1 and also gets the message server link used
													// for the D2-10-3x profiles.
													Sensor tko_s = new Sensor(value,s.getProfile(),2,s.getID(),0L,s.getShortDesc(),s.getLongDesc());
													tko_s.addToStringArray(0, s.getHexID(false));
													tko_s.addToStringArray(1,s.getHexID(false));
													beg.addLearnedSensor(tko_s,1);
													beg.removeFromMessageServerList(value);
													beg.addToMessageServerList(new MessageServerObject(s.getID(),value));
												}
												AirConfig.rebuildPane();
											}
											// Runs after every type 123 drop, including profiles
											// that created no learned entry, so setEdeOK(false)
											// follows the unconditional addSensor above.
											beg.setEdeOK(false);
									}
								}
							}
							
							}
						}
						
					}
				}
				// The list is refreshed and the drop is reported complete even when every dropped
				// sensor was refused.
				scrollList.updateUI();
				dropEvent.getDropTargetContext().dropComplete(true);
			}
			else
			// if the Pane is not droppable
			{
				if(!dropEnabled) {	
					// reject the drop 
					dropEvent.rejectDrop();
				}	
			}
		}catch(IOException ioe){
			// the drop is ignored
		}catch(UnsupportedFlavorException ufe){
			// Shows the same unsupported dialog used for refused profiles, then rejects the drop.
			JOptionPane.showMessageDialog(null,language.getProperty("SensorPriorityPane.Unsupported.Text"),language.getProperty("SensorPriorityPane.Unsupported.Title") ,JOptionPane.ERROR_MESSAGE);
			dropEvent.rejectDrop();
		}
	}
	
	// not implemented
	public final  void dropActionChanged(DropTargetDragEvent dtde){}
	
	// checks if the Sensor ID is already listed in the pane
	// outside the TKO-STCBACNet pane a rocker with the same ID is allowed if its sensor type differs
	private boolean checkDuppicatedDeviceID(Sensor s){
		// In pane type 123 any listed row with the same ID counts as a duplicate. Elsewhere a
		// matching ID counts unless the listed row has an F6-02 profile and a different sensor
		// type. Example: a listed F6-02-01 row of type 2 lets its type 3 twin in, but refuses a
		// second type 2 row.
		if(type == 123){
			for(int j=0;j<model.getSize();j++){
				if(model.get(j).getID() == s.getID()){
					return true;
				}
			}
		}else{
			for(int j=0;j<model.getSize();j++){
				if(model.get(j).getID() == s.getID()){
					if(!model.get(j).getProfile().startsWith("F6-02")){
						return true;
					}
					if(model.get(j).getSensorType() == s.getSensorType()){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * DeviceVectors decides whether the name is taken; this method only adds the error dialog, so
	 * the caller in drop() does not show its own message.
	 */
	private boolean sensorNameAlreadyExists(Sensor s){
		boolean isDouble = false;
	    
		if(DeviceVectors.sensorNameAlreadyExists(s)){
			isDouble = true;
		}
		
		if(isDouble){
			JOptionPane.showMessageDialog(null, "Name allready exists. Please choose another Name. \nNew Sensor not added in Developer.",language.getProperty("SensorPriorityPane.TwiceID.Title") ,JOptionPane.ERROR_MESSAGE);
		}
		return isDouble;
	}
	
	// Menu call Method
	public final  void showMenu(MouseEvent evt){
		// Without a selection no menu is built. The checkbox fields are replaced on every call, so
		// actionPerformed always reads the items from the most recently built menu.
		if(scrollList.getSelectedIndex() < 0)
			return;
		// create a Popup Menu
		JPopupMenu menu = new JPopupMenu();
		JMenu rocker = null;
		JMenuItem destMsvr = null,
		          smartACK = null,
				  bacnetIDChange = null,
				  deleteItem = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
		deleteItem.addActionListener(this);
		// add the rename Menu
		final JMenuItem renameItem = new JMenuItem(language.getProperty("SensorPriorityPane.Rename"));
		renameItem.setActionCommand("rename");
		renameItem.addActionListener(this);
		
		// With more than one row selected the menu offers only "deleteALL"; rename and the
		// type-specific items need a single row.
		if(scrollList.getSelectedIndices().length > 1){
			deleteItem.setActionCommand("deleteALL");
			menu.add(deleteItem);
		}else{
			menu.add(renameItem);
			menu.addSeparator();
			deleteItem.setActionCommand("delete");
			menu.add(deleteItem);
			
			// Profile-specific items are built only for pane types other than 123 and 124 and
			// never for SensorRepeated rows; 123 and 124 get their own branches below.
			if (type != 124 && type != 123){
			
			if((!(model.get(scrollList.getSelectedIndex()) instanceof SensorRepeated))){
				if(model.get(scrollList.getSelectedIndex()).getProfile().equals("F6-02-01")
				 ||model.get(scrollList.getSelectedIndex()).getProfile().equals("F6-02-02")
				 ||model.get(scrollList.getSelectedIndex()).getProfile().equals("F6-02-03")
				 ||model.get(scrollList.getSelectedIndex()).getProfile().equals("F6-04-01")
				 ||model.get(scrollList.getSelectedIndex()).getProfile().equals("F6-04-02")){
					// Rocker profiles F6-02-01 to -03 and F6-04-01 and -02 get style, toggle and
					// key card choices. The three style items share a ButtonGroup, and their
					// commands "setstyle1" to "setstyle3" end in the digit actionPerformed writes
					// into the profile. None is preselected.
					rocker =new JMenu(language.getProperty("SensorPriorityPane.Rocker"));
					style1 =new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.AppStyle1"));
					style1.setActionCommand("setstyle1");
					style1.addActionListener(this);
					style2 =new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.AppStyle2"));
					style2.setActionCommand("setstyle2");
					style2.addActionListener(this);
					style3 =new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.AppStyle3"));
					style3.addActionListener(this);
					style3.setActionCommand("setstyle3");

					ButtonGroup bgStyle = new ButtonGroup();
					bgStyle.add(style1);
					bgStyle.add(style2);
					bgStyle.add(style3);
					
					toggle =new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Toggle"));
					
					final JMenu keycard =new JMenu(language.getProperty("SensorPriorityPane.KeyCard"));
					
					keycarda =new JCheckBoxMenuItem("Type A");
					keycardb =new JCheckBoxMenuItem("Type B");
					ButtonGroup bgType = new ButtonGroup();
					bgType.add(keycarda);
					bgType.add(keycardb);
					
					keycard.add(keycarda);
					keycard.add(keycardb);
					
					ButtonGroup bg = new ButtonGroup();
					bg.add(toggle);
					bg.add(keycard);
					rocker.add(style1);
					rocker.add(style2);
					rocker.add(style3);
					toggle.setActionCommand("settoggle");
					toggle.addActionListener(this);
					keycarda.setActionCommand("setkeycarda");
					keycarda.addActionListener(this);
					keycardb.setActionCommand("setkeycardb");
					keycardb.addActionListener(this);
					rocker.add(toggle);
					rocker.add(keycard);
					menu.addSeparator();
					menu.add(rocker);
				}else{
				
					// D5-00-01 offers four mutually exclusive items mapped to sensor types 0 to 3;
					// the current type preselects one, and any other type leaves all four
					// unchecked.
					if(model.get(scrollList.getSelectedIndex()).getProfile().equals("D5-00-01")){
					window =new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Window"));
					door1 =new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Door"));
					door2 =new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Door2"));
					door3 =new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Door3"));

					ButtonGroup bg = new ButtonGroup();
					bg.add(window);
					bg.add(door1);
					bg.add(door2);
					bg.add(door3);
					switch(model.get(scrollList.getSelectedIndex()).getSensorType()){
						case 0:
							window.setSelected(true);
							break;
						case 1:
							door1.setSelected(true);
							break;
						case 2:
							door2.setSelected(true);
							break;
						case 3:
							door3.setSelected(true);
							break;
						default:
							break;
						}

					window.setActionCommand("setwindow");
					window.addActionListener(this);
					door1.setActionCommand("setdoor1");
					door1.addActionListener(this);
					door2.setActionCommand("setdoor2");
					door2.addActionListener(this);
					door3.setActionCommand("setdoor3");
					door3.addActionListener(this);
					menu.addSeparator();
					menu.add(window);
					menu.add(door1);
					menu.add(door2);
					menu.add(door3);
					
					}else{
						// A5-07-01, -02 and -03 offer two styles mapped to sensor types 0 and 1,
						// preselected from the current type.
						if(model.get(scrollList.getSelectedIndex()).getProfile().equals("A5-07-01") ||
						   model.get(scrollList.getSelectedIndex()).getProfile().equals("A5-07-02") ||
						   model.get(scrollList.getSelectedIndex()).getProfile().equals("A5-07-03") )
							{
							
							// fill out A5-07-01
							occStyle1 = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.OCCStyle.1"));
							occStyle1.setActionCommand("occstyle1");
							occStyle1.addActionListener(this);
							occStyle2 = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.OCCStyle.2"));
							occStyle2.setActionCommand("occstyle2");
							occStyle2.addActionListener(this);
							
							ButtonGroup bgocc = new ButtonGroup();
							bgocc.add(occStyle1);
							bgocc.add(occStyle2);
							switch(model.get(scrollList.getSelectedIndex()).getSensorType()){
								case 0:
									occStyle1.setSelected(true);
									break;
								case 1:
									occStyle2.setSelected(true);
									break;
								default:
									break;
								}
							menu.add(occStyle1);
							menu.add(occStyle2);
						}
					}
				}
			}
			
			// In pane types 401, 403 and 405, profiles starting A5-02, A5-04, A5-08 or A5-10 get a
			// change-over checkbox that is checked when the sensor type is 2; the "changeOver"
			// command swaps between types 2 and 0.
			if((type == 401)||(type == 403)||(type == 405)){
				String tmpProfile=model.get(scrollList.getSelectedIndex()).getProfile();
				if(tmpProfile.startsWith("A5-02") || tmpProfile.startsWith("A5-04") || tmpProfile.startsWith("A5-08") || tmpProfile.startsWith("A5-10")){
					changeOver = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.ChangeOverSensor"));
					changeOver.setActionCommand("changeOver");
					changeOver.addActionListener(this);
					if(model.get(scrollList.getSelectedIndex()).getSensorType() == 2){
						changeOver.setSelected(true);
					}else{
						changeOver.setSelected(false);
					}
					menu.addSeparator();
					menu.add(changeOver);
				}

				setRepeat = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.smartRepeat"));
				setRepeat.setActionCommand("setRepeat");
				setRepeat.addActionListener(this);
				if(model.get(scrollList.getSelectedIndex()).isRepeated()){
					setRepeat.setSelected(true);
				}else{
					setRepeat.setSelected(false);
				}
				
				tko_Destination = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.checkDestination"));
				tko_Destination.setActionCommand("tkoDestination");
				tko_Destination.addActionListener(this);
				if(model.get(scrollList.getSelectedIndex()).getFromBooleanArray(0)){
					tko_Destination.setSelected(true);
				}else{
					tko_Destination.setSelected(false);
				}
			}

		}else if(type == 123){
			// Pane type 123 adds a single extra entry that opens the BACnet ID dialog in its
			// non-124 mode.
			bacnetIDChange = new JMenuItem(language.getProperty("SensorPriorityPane.ChangeBacnetID"));
			bacnetIDChange.setActionCommand("bacnet");
			bacnetIDChange.addActionListener(this);
			menu.addSeparator();
			menu.add(bacnetIDChange);
		}else if(type == 124){
			
			// Pane type 124 builds its device menu from the device's learned sensors, which is why
			// pane data is stored before reading them.
			menu.addSeparator();
			
			// add to sensor database
			addSensor = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.AddToSensorList"));
			addSensor.setActionCommand("addSensor");
			addSensor.addActionListener(this);
			menu.add(addSensor);
			
			menu.addSeparator();
			
			//store Pane Data to make sure that the message server contains all the actual learned but not saved data
			AirConfig.storePaneData();
			
			TKO_STCBACnet_3 b = (TKO_STCBACnet_3) smartdevice;
			// Learned sensor vector 0 supplies the D2-10-01 and D2-10-02 sensors offered as RPW
			// targets below.
			Vector<Sensor> msgVector = b.getLearnedSensorVector(0);
			
			destMsvr = new JMenuItem(language.getProperty("SensorPriorityPane.DestMsvr"));
			destMsvr.setActionCommand("destmsvr");
			destMsvr.addActionListener(this);
			menu.add(destMsvr);
			
			
			menu.addSeparator();
			
			// For an A5-10-03 row, the RPW submenu lists each learned D2-10-01 or D2-10-02 sensor
			// by hex ID. "off" stays checked unless string slot 0 of the selected row equals a
			// listed hex ID, in which case that entry is checked instead.
			if(model.get(scrollList.getSelectedIndex()).getProfile().equals("A5-10-03")){
				Vector<Sensor> rpwSensorVector = new Vector<Sensor>();
				for(int f1 = 0;f1<msgVector.size();f1++){
					if(msgVector.elementAt(f1).getProfile().equals("D2-10-02") || msgVector.elementAt(f1).getProfile().equals("D2-10-01")){
						rpwSensorVector.add(msgVector.elementAt(f1));
					}
				}
				if(rpwSensorVector.size() > 0){
					// Slot 0 of the array holds the "off" item, so the array is one longer than
					// the candidate list. The candidate commands read "rpw0x" plus the hex ID and
					// are parsed in the default branch of actionPerformed.
					JMenuItem[] rpwCommands = new JMenuItem[rpwSensorVector.size()+1];
					JMenu rpwTrans =new JMenu(language.getProperty("SensorPriorityPane.RPW"));
					
					menu.add(rpwTrans);
					rpwCommands[0] = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.RPW.off"));
					rpwCommands[0].setActionCommand("rpw_off");
					rpwCommands[0].addActionListener(this);
					rpwCommands[0].setSelected(true);
					rpwTrans.add(rpwCommands[0]);
					
					String tmpStr=null;
					
					
					tmpStr = model.get(scrollList.getSelectedIndex()).getFromStringArray(0);
					
					for(int i = 0; i < rpwSensorVector.size();i++){
						rpwCommands[i+1] = new JCheckBoxMenuItem("0x"+rpwSensorVector.elementAt(i).getHexID(false));
						rpwCommands[i+1].setActionCommand("rpw0x"+rpwSensorVector.elementAt(i).getHexID(false));
						rpwCommands[i+1].addActionListener(this);

						if(rpwSensorVector.elementAt(i).getHexID(false).equals(tmpStr)){
							rpwCommands[i+1].setSelected(true);
							rpwCommands[0].setSelected(false);
						}

						rpwTrans.add(rpwCommands[i+1]);
					}
					menu.addSeparator();
				}
			}
					
			

			// The smartACK entry appears only when string slot 0 is set and does not end in
			// FFFFFFFF, and string slot 1 is null or empty.
			if(	model.get(scrollList.getSelectedIndex()).getFromStringArray(0) != null &&
				!model.get(scrollList.getSelectedIndex()).getFromStringArray(0).endsWith(new String("FFFFFFFF"))){
				if((model.get(scrollList.getSelectedIndex()).getFromStringArray(1) == null ||
					model.get(scrollList.getSelectedIndex()).getFromStringArray(1).equals(""))){
					smartACK = new JMenuItem(language.getProperty("SensorPriorityPane.smartACK"));
					smartACK.setActionCommand("smartack");
					smartACK.addActionListener(this);
					menu.add(smartACK);
					menu.addSeparator();
				}
			}


			// These checkboxes start unchecked and each click triggers a single send in
			// actionPerformed: "setLRN", "setLRN3" or "setUTE".
			sendLRN = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendLRN"));
			sendLRN.setActionCommand("setLRN");
			sendLRN.addActionListener(this);

			sendLRN3 = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendLRN3"));
			sendLRN3.setActionCommand("setLRN3");
			sendLRN3.addActionListener(this);

			sendUTE = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendUTE"));
			sendUTE.setActionCommand("setUTE");
			sendUTE.addActionListener(this);

			menu.add(sendLRN);

			menu.add(sendLRN3);

			menu.add(sendUTE);
			
			bacnetIDChange = new JMenuItem(language.getProperty("SensorPriorityPane.ChangeBacnetID"));
			bacnetIDChange.setActionCommand("bacnet");
			bacnetIDChange.addActionListener(this);
			menu.addSeparator();
			menu.add(bacnetIDChange);
		}
		
		
		}

		// Show Popup Menu
		menu.show(scrollList, evt.getX(), evt.getY());
	
	}
	
	// Action Listener 
	public final  void actionPerformed(ActionEvent ae){
		// change selected Sensor to the corresponding Object
		switch (ae.getActionCommand()){
			// In an F6-02 row, a row whose sensor type is paired with a twin of the same ID (2/3,
			// 4/5, 6/7, 8/9, 10/11, 12/13) is reset to 1 or 0, and the twin row is removed first.
			// An F6-04 row is first turned into stdSwitchProfile.
			case "setstyle1":
			case "setstyle2":
			case "setstyle3":
				// a toggle or scene rocker is set back to a single rocker before the style is changed
				if(model.get(scrollList.getSelectedIndex()).getProfile().startsWith("F6-02")){
					long tmpID = model.get(scrollList.getSelectedIndex()).getID();
					if(model.get(scrollList.getSelectedIndex()).getSensorType() == 2){
						model.get(scrollList.getSelectedIndex()).setSensorType(1);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 3)){
								model.remove(i);
								// Setting i to the model size ends the scan after the first
								// removed twin, so a second matching row stays.
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 3){
						model.get(scrollList.getSelectedIndex()).setSensorType(1);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 2)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 5){
						model.get(scrollList.getSelectedIndex()).setSensorType(0);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 4)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 4){
						model.get(scrollList.getSelectedIndex()).setSensorType(0);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 5)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}
					// This chain starts a fresh if: a row already reset to 0 or 1 above cannot
					// match types 6 to 13 here.
					if(model.get(scrollList.getSelectedIndex()).getSensorType() == 6){
						model.get(scrollList.getSelectedIndex()).setSensorType(1);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 7)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 7){
						model.get(scrollList.getSelectedIndex()).setSensorType(1);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 6)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 8){
						model.get(scrollList.getSelectedIndex()).setSensorType(0);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 9)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 9){
						model.get(scrollList.getSelectedIndex()).setSensorType(0);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 8)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 10){
						model.get(scrollList.getSelectedIndex()).setSensorType(1);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 11)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 11){
						model.get(scrollList.getSelectedIndex()).setSensorType(1);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 10)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 12){
						model.get(scrollList.getSelectedIndex()).setSensorType(0);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 13)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}else if(model.get(scrollList.getSelectedIndex()).getSensorType() == 13){
						model.get(scrollList.getSelectedIndex()).setSensorType(0);
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() == 12)){
								model.remove(i);
								i = model.getSize();
							}
						}
					}
				}else if(model.get(scrollList.getSelectedIndex()).getProfile().startsWith("F6-04")){
					model.get(scrollList.getSelectedIndex()).setProfile(stdSwitchProfile);
				}
				// Rewrites the last profile digit from the command. Example:
				// "setstyle2".substring(8) is "2", and "F6-02-01" keeps "F6-02-" and becomes
				// "F6-02-02".
				model.get(scrollList.getSelectedIndex()).setProfile(
					model.get(scrollList.getSelectedIndex()).getProfile().substring(0,6)+"0"+ae.getActionCommand().substring(8)
				);
				AirConfig.deviceAdded();
				break;
			case "deleteALL":
				// getSelectedIndices returns ascending indices, and each removal shifts later rows
				// up by one, so zz is subtracted. Example: selected {2, 5, 7} removes rows 2, then
				// 4, then 5 of the shrinking model.
				int[] selectedDeletedIndices = scrollList.getSelectedIndices();
				for(int zz=0;zz<selectedDeletedIndices.length;zz++){
					int szz = selectedDeletedIndices[zz]-zz;
					// In pane type 124 each deleted row's ID also leaves the device's message
					// server list, and setEdeOK(false) is called.
					if(type == 124){
						TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) smartdevice;
						beg.removeFromMessageServerList(model.get(szz).getID());
						beg.setEdeOK(false);
					}else if(type == 123){
						// In pane 123 the addressed entries learned for these profiles are deleted
						// too, as in single delete.
						if((model.get(szz).getProfile().equals("D2-29-06"))||
						   (model.get(szz).getProfile().equals("A5-38-05"))||
						   (model.get(szz).getProfile().equals("D2-29-07"))||
					 	   (model.get(szz).getProfile().equals("D2-29-0E"))||
						   (model.get(szz).getProfile().equals("D2-29-0A"))){
							TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) smartdevice;
							beg.delLearnedSensorAddressed(model.get(szz).getID());
							beg.setEdeOK(false);
							AirConfig.rebuildPane();
						}
					}
					model.remove(szz);
					AirConfig.deviceAdded();
				}
				break;

			case "delete":
			{
				// The index, ID and profile are read before any device call, because the row is
				// removed only at the end.
				int tmpIndex = scrollList.getSelectedIndex();
				long tmpID = model.get(scrollList.getSelectedIndex()).getID();
				String tmpProfile = model.get(scrollList.getSelectedIndex()).getProfile();
				// Single delete in pane type 124 also drops the custom name stored under the row's
				// hex ID, which deleteALL does not do.
				if(type == 124){
					TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) smartdevice;
					DeviceVectors.delCustomName(model.get(scrollList.getSelectedIndex()).getHexID(true));
					beg.removeFromMessageServerList(tmpID);
					beg.setEdeOK(false);
				}else if((type == 123) && ((tmpProfile.equals("D2-29-06"))||
					     (tmpProfile.equals("D2-29-07")) ||
						 (tmpProfile.equals("A5-38-05")) ||
						 (tmpProfile.equals("D2-29-0E")) ||
					 	 (tmpProfile.equals("D2-29-0A")))){
					TKO_STCBACnet_3 beg3 = (TKO_STCBACnet_3) smartdevice;
					beg3.delLearnedSensorAddressed(tmpID);
					beg3.setEdeOK(false);
					AirConfig.rebuildPane();
				}
				model.remove(tmpIndex);
				AirConfig.deviceAdded();
				break;
			}
			case "useSensor":
				// This command and the ones after it up to "broadcast" only set the sensor type of
				// the selected row or write its array slots.
				model.get(scrollList.getSelectedIndex()).setSensorType(1);
				break;
			case "useStatus":
				model.get(scrollList.getSelectedIndex()).setSensorType(0);
				break;
			case "broadcast":
				// Clears string slot 0 and sets long slot 1 to -1 on the selected row.
				model.get(scrollList.getSelectedIndex()).addToStringArray(0, null);
				model.get(scrollList.getSelectedIndex()).addToLongArray(1, -1L);
				break;
			case "rename":
//support F2 for fastest Rename
				if (scrollList.getSelectedIndex()>-1){
					if(smartdevice instanceof TKO_STCBACnet_3){
						if(type == 124){
							TKO_STCBACnet_3 tko = (TKO_STCBACnet_3) smartdevice;
							new SingleNameCreator(tko,model.get(scrollList.getSelectedIndex()),true).setVisible(true);
						}else if(type == 123){
							TKO_STCBACnet_3 tko = (TKO_STCBACnet_3) smartdevice;
							new SingleNameCreator(tko,model.get(scrollList.getSelectedIndex()),false).setVisible(true);
						}
					}else{
						// Rename Sensor 
						try{
						AirConfig.showSaveDialog=false;
						new EnterDescriptionDialog(model.get(scrollList.getSelectedIndex())).setVisible(true);
						if(AirConfig.showSaveDialog){
							DeviceVectors.setDeviceName(model.get(scrollList.getSelectedIndex()).getID(),model.get(scrollList.getSelectedIndex()).getProfile(),model.get(scrollList.getSelectedIndex()).getShortDesc(),model.get(scrollList.getSelectedIndex()).getLongDesc());
						}
						}catch(Exception e){
						}
					}
				}
				break;
			case "setpipe":
				model.get(scrollList.getSelectedIndex()).setSensorType(1);
				break;
			case "setretair":
				model.get(scrollList.getSelectedIndex()).setSensorType(3);
				break;
			case "setsupair":
				model.get(scrollList.getSelectedIndex()).setSensorType(4);
				break;
			case "setscene0":
				// Maps the current type to a scene type: 0, 5 and 13 become 9; 2 and 10 become 6;
				// 4 and 12 become 8; 1, 3 and 11 become 7. Example: a row of type 2 becomes 6.
				// Other types are left unchanged.
				switch(model.get(scrollList.getSelectedIndex()).getSensorType()){
					case 0:
					case 5:
					case 13:
						model.get(scrollList.getSelectedIndex()).setSensorType(9);
						break;
					case 2:
					case 10:
						model.get(scrollList.getSelectedIndex()).setSensorType(6);
						break;
					case 4:
					case 12:
						model.get(scrollList.getSelectedIndex()).setSensorType(8);
						break;
					case 1:
					case 3:
					case 11:
						model.get(scrollList.getSelectedIndex()).setSensorType(7);
						break;
				}
				AirConfig.deviceAdded();	
				break;
			case "settoggle":
				Sensor tmpSensor;
				// On an F6-02 row, type 0 becomes 4 and a clone of type 5 is appended; type 1
				// becomes 2 and a clone of type 3 is appended. Scene types 6 to 13 already have
				// their twin, so they only map back to 2 to 5 without adding a row.
				if(model.get(scrollList.getSelectedIndex()).getProfile().startsWith("F6-02")){
					switch(model.get(scrollList.getSelectedIndex()).getSensorType()){
						case 0:
							model.get(scrollList.getSelectedIndex()).setSensorType(4);
							tmpSensor = model.get(scrollList.getSelectedIndex()).clone();
							tmpSensor.setSensorType(5);
							model.addElement(tmpSensor);
							break;
						case 1:
							model.get(scrollList.getSelectedIndex()).setSensorType(2);
							tmpSensor = model.get(scrollList.getSelectedIndex()).clone();
							tmpSensor.setSensorType(3);
							model.addElement(tmpSensor);
							break;
						case 10:
							model.get(scrollList.getSelectedIndex()).setSensorType(2);
							break;
						case 11:
							model.get(scrollList.getSelectedIndex()).setSensorType(3);
							break;
						case 6:
							model.get(scrollList.getSelectedIndex()).setSensorType(2);
							break;
						case 7:
							model.get(scrollList.getSelectedIndex()).setSensorType(3);
							break;
						case 8:
							model.get(scrollList.getSelectedIndex()).setSensorType(4);
							break;
						case 9:
							model.get(scrollList.getSelectedIndex()).setSensorType(5);
							break;
						case 12:
							model.get(scrollList.getSelectedIndex()).setSensorType(4);
							break;
						case 13:
							model.get(scrollList.getSelectedIndex()).setSensorType(5);
							break;
					}
				}else if(model.get(scrollList.getSelectedIndex()).getProfile().startsWith("F6-04")){
					// An F6-04 row becomes stdSwitchProfile first. With F6-02-02 it takes the 4/5
					// pair, otherwise the 2/3 pair, and the clone is appended either way.
					model.get(scrollList.getSelectedIndex()).setProfile(stdSwitchProfile);
					
					if(stdSwitchProfile.equals("F6-02-02")){
						model.get(scrollList.getSelectedIndex()).setSensorType(4);
						tmpSensor = model.get(scrollList.getSelectedIndex()).clone();
						tmpSensor.setSensorType(5);
					}else{
						model.get(scrollList.getSelectedIndex()).setSensorType(2);
						tmpSensor = model.get(scrollList.getSelectedIndex()).clone();
						tmpSensor.setSensorType(3);
					}
					model.addElement(tmpSensor);
				}
				AirConfig.deviceAdded();
				break;
			case "setwindow":
				model.get(scrollList.getSelectedIndex()).setSensorType(0);
				break;
			case "setdoor1":
				model.get(scrollList.getSelectedIndex()).setSensorType(1);
				break;
			case "setdoor2":
				model.get(scrollList.getSelectedIndex()).setSensorType(2);
				break;
			case "setdoor3":
				model.get(scrollList.getSelectedIndex()).setSensorType(3);
				break;
			case "setkeycarda":
				// Turning an F6-02 rocker into a key card sets type 1 and profile F6-04-01, then
				// removes every row with the same ID and a type above 1. i-- re-checks the row
				// that moved into the freed slot. The selected row survives because its type is
				// now 1.
				if(model.get(scrollList.getSelectedIndex()).getProfile().startsWith("F6-02")){
					
					model.get(scrollList.getSelectedIndex()).setSensorType(1);

					model.get(scrollList.getSelectedIndex()).setProfile("F6-04-01");
					
					long tmpID = model.get(scrollList.getSelectedIndex()).getID();
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() > 1)){
								model.remove(i);
								i--;
							}
						}
				}else if(model.get(scrollList.getSelectedIndex()).getProfile().startsWith("F6-04")){
					model.get(scrollList.getSelectedIndex()).setSensorType(1);
				}
				break;
			case "setkeycardb":
				
				// Same conversion as key card A but with sensor type 0; that row also survives the
				// removal, which removes rows with types above 1.
				if(model.get(scrollList.getSelectedIndex()).getProfile().startsWith("F6-02")){
				
					model.get(scrollList.getSelectedIndex()).setSensorType(0);
					model.get(scrollList.getSelectedIndex()).setProfile("F6-04-01");
					
					long tmpID = model.get(scrollList.getSelectedIndex()).getID();
						for(int i=0;i<model.getSize();i++){
							if((model.get(i).getID() == tmpID) && (model.get(i).getSensorType() > 1)){
								model.remove(i);
								i--;
							}
						}
				}else if(model.get(scrollList.getSelectedIndex()).getProfile().startsWith("F6-04")){
					model.get(scrollList.getSelectedIndex()).setSensorType(0);
				}
				break;
			case "setLRN3":
				// Sends a message with mode 3 and four bytes of -1, without consulting the message
				// server.
				if((smartdevice != null) && (smartdevice instanceof TKO_STCBACnet_3)){
					TKO_STCBACnet_3 send = (TKO_STCBACnet_3) smartdevice;	
					Sensor sens = model.get(scrollList.getSelectedIndex());
					byte[] tmpByteArray = { -1,-1,-1,-1};
					send.sendDeviceLRNMessage(0,(byte)sens.getManufacturerID(),model.get(scrollList.getSelectedIndex()),3,false,tmpByteArray);
				}
				break;
			case "setLRN":
				if((smartdevice != null) && (smartdevice instanceof TKO_STCBACnet_3)){
					TKO_STCBACnet_3 send = (TKO_STCBACnet_3) smartdevice;	
					Sensor sens = model.get(scrollList.getSelectedIndex());
					// When the message server returns a positive value for the sensor ID, the send
					// passes true; otherwise it passes false. Both branches send four bytes of -1
					// with mode 1.
					send.getSensorFromMessageServer(sens.getID());
					if(send.getSensorFromMessageServer(sens.getID()) > 0){
						byte[] bt = {-1,-1,-1,-1};
						send.sendDeviceLRNMessage(0,(byte)sens.getManufacturerID(),sens,1,true,bt);
					}else{
						byte[] tmpByteArray = { -1,-1,-1,-1};
						send.sendDeviceLRNMessage(0,(byte)sens.getManufacturerID(),sens,1,false,tmpByteArray);
					}
				}
				break;
			case "setUTE":
				if((smartdevice != null) && (smartdevice instanceof TKO_STCBACnet_3)){
					TKO_STCBACnet_3 send = (TKO_STCBACnet_3) smartdevice;	
					Sensor sens = model.get(scrollList.getSelectedIndex());
					if(send.getSensorFromMessageServer(sens.getID()) > 0){
						// The message server value is written into 8 big-endian bytes and the low
						// four are kept. Example: 0x12345678 fills the buffer as 00 00 00 00 12 34
						// 56 78, giving {0x12, 0x34, 0x56, 0x78}.
						byte[] data = ByteBuffer.allocate(8).putLong(send.getSensorFromMessageServer(sens.getID())).array();
						byte[] bt = { data[4],data[5],data[6],data[7]};
						send.sendDeviceLRNMessage(1,(byte)sens.getManufacturerID(),sens,1,true,bt);
					}else{
						byte[] tmpByteArray = { -1,-1,-1,-1};
						send.sendDeviceLRNMessage(1,(byte)sens.getManufacturerID(),sens,1,false,tmpByteArray);
					}
				}
				break;
			
			case "bacnet":
				if(smartdevice != null){
					Sensor sens = model.get(scrollList.getSelectedIndex());
					// The dialog is opened in 124 mode with true and in 123 mode with false; other
					// pane types do nothing.
					if(type == 124){
						new SetBACnetIDDialogEbox2(true,sens,(TKO_STCBACnet_3)smartdevice).setVisible(true);
					}else if(type == 123){
						new SetBACnetIDDialogEbox2(false,sens,(TKO_STCBACnet_3)smartdevice).setVisible(true);					
					}
				}
				break;
				
			case "destmsvr":
				if(smartdevice instanceof TKO_STCBACnet_3){
					TKO_STCBACnet_3 b = (TKO_STCBACnet_3) smartdevice;
					new DestServerDialogEbox2(b,model.get(scrollList.getSelectedIndex()),scrollList).setVisible(true);
				}
				break;
			case "rem_msgsvr":
				if(smartdevice instanceof TKO_STCBACnet_3){
					TKO_STCBACnet_3 b = (TKO_STCBACnet_3) smartdevice;
					b.removeFromMessageServerList(model.get(scrollList.getSelectedIndex()).getID());
				}
				break;	
			case "rpw_off":
				if(smartdevice instanceof TKO_STCBACnet_3){
					TKO_STCBACnet_3 b = (TKO_STCBACnet_3) smartdevice;
					// Removes the RPW translation of the selected row, matching the checked "off"
					// entry of the RPW submenu.
					b.removeFromRPWTranslationList(model.get(scrollList.getSelectedIndex()).getID());
				}
				break;
			case "smartack":
				if(smartdevice instanceof TKO_STCBACnet_3){
					new SensorSmartACKResponseTimeDialog(model.get(scrollList.getSelectedIndex())).setVisible(true);
				}
				break;

			case "changeOver":
				// Toggles between sensor types 2 and 0; any type other than 2 becomes 2.
				if(model.get(scrollList.getSelectedIndex()).getSensorType() == 2){
					model.get(scrollList.getSelectedIndex()).setSensorType(0);
				}else{
					model.get(scrollList.getSelectedIndex()).setSensorType(2);
				}	
				break;
			case "setRepeat":
				// Reads the checkbox field from the most recently built menu, so it must match the
				// menu that sent the command.
				model.get(scrollList.getSelectedIndex()).setRepeated(setRepeat.isSelected());
				break;
			case "heartBeat":
				model.get(scrollList.getSelectedIndex()).setHeartBeat(checkHeartBeat.isSelected());
				break;
			case "setregular":
				model.get(scrollList.getSelectedIndex()).setSensorType(0);
				break;
			case "typeinput":
				// Long slot 3 receives 1 for input, 2 for output and 3 for both.
				model.get(scrollList.getSelectedIndex()).addToLongArray(3, 1L);
				break;
			case "typeoutput":
				model.get(scrollList.getSelectedIndex()).addToLongArray(3, 2L);
				break;
			case "typeinout":
				model.get(scrollList.getSelectedIndex()).addToLongArray(3, 3L);
				break;
			case "tkoDestination":
				model.get(scrollList.getSelectedIndex()).addToBooleanArray(0, tko_Destination.isSelected());
				break;
			case "addSensor":
					if(smartdevice instanceof TKO_STCBACnet_3){
						DeviceVectors.addSensor(model.get(scrollList.getSelectedIndex()));
					}
				break;			
			case "occstyle1":
				model.get(scrollList.getSelectedIndex()).setSensorType(0);
				break;
			case "occstyle2":
				model.get(scrollList.getSelectedIndex()).setSensorType(1);
				break;
			case "ctrlType1":
				model.get(scrollList.getSelectedIndex()).setSensorType(0);
				break;
			case "ctrlType2":
				model.get(scrollList.getSelectedIndex()).setSensorType(1);
				break;
			case "ctrlType3":
				model.get(scrollList.getSelectedIndex()).setSensorType(2);
				break;
			case "ctrlType4":
				model.get(scrollList.getSelectedIndex()).setSensorType(3);
				break;
			case "ctrlType5":
				model.get(scrollList.getSelectedIndex()).setSensorType(4);
				break;
			case "ctrlType6":
				model.get(scrollList.getSelectedIndex()).setSensorType(5);
				break;
			default:
				// "rpw_off" is handled above, so this branch gets "rpw0x" plus a hex ID;
				// substring(3) keeps the "0x" prefix, which Long.decode reads as hexadecimal.
				// Example: "rpw0x0000001A" gives 26. The old translation is removed before the new
				// one is added.
				if(ae.getActionCommand().startsWith("rpw")){
					if(smartdevice instanceof TKO_STCBACnet_3){
						TKO_STCBACnet_3 b = (TKO_STCBACnet_3) smartdevice;
						b.removeFromRPWTranslationList(model.get(scrollList.getSelectedIndex()).getID());
						b.addToRPWTranslationList(new RPWTranslationObject(Long.decode(ae.getActionCommand().substring(3)).longValue(),model.get(scrollList.getSelectedIndex()).getID()));
					}
				}else if(ae.getActionCommand().startsWith("mtb_")){
// This is the place to add eep which is selected by the given popup mouse menu
					int tmpInt = Integer.parseInt(ae.getActionCommand().substring(4));
					model.get(scrollList.getSelectedIndex()).addToLongArray(2,tmpInt);
					AirConfig.storePaneData();
				}else{
					// Any other command text is taken as a profile string and written to the
					// selected row unchanged.
					model.get(scrollList.getSelectedIndex()).setProfile(ae.getActionCommand());
				}
			
		}

		// only needed after Changes at the Renderer - and should be triggered after them
		scrollList.repaint();
		Sensor dummy = null;
		// With no selection, model.get(-1) throws and the exception is swallowed, so
		// AirConfig.repaintSensorPane receives null.
		try{
			dummy = model.get(scrollList.getSelectedIndex());
		}catch(Exception e){}
		AirConfig.repaintSensorPane(dummy);
	}

	// Disable or enable (with b) the SensorPriorityPaneDroppable Scroll List
	public final  void setDropEnabled(boolean b){
		// Until this is set to true, drop() rejects every drop.
		dropEnabled=b;
	}
	
	// store all supported devices to a String Vector
	public final  void setSupportedDevices(String[] devices){
		// The array is kept as given, not copied. Exactly {"*"} accepts every profile; otherwise a
		// profile must match an entry exactly.
		this.supportedDevices=devices;
	}
	
	// return the Sensor Vector (DevicePane)
	public final  Vector<Sensor> getSensorVector(){
		// Returns a new Vector holding the same Sensor objects as the model, so changes made
		// through it reach the listed rows.
		Vector<Sensor>v=new Vector<Sensor>();
		for(int i=0;i<model.size();i++){
			v.add(model.elementAt(i));
		}
		return v;
	}

	// set new sensor vector
	public final void setSensorVector(Vector<Sensor> v){
		// Replaces the contents without calling AirConfig.deviceAdded, unlike addSensor.
		model.removeAllElements();
		for(int i=0;i<v.size();i++){
			model.addElement(v.elementAt(i));
		}
	}
	
	// remove all elements from the List
	public final void removeAllElemts(){
		model.removeAllElements();
	}
	
	// store the device on which to run
	public final  void setSmartDevice(SmartDevice b){
		// The device is stored in a static field and so takes effect in every pane, but only this
		// pane's renderer is given it.
		smartdevice = b;
		renderer.setSmartDevice(smartdevice);
	}
	
}
