/*
 * A modal Swing dialog that edits one Room. It lets the user pick one of the project's layouts,
 * view the layout's required device types next to the assigned sensor IDs, scan for sensors or
 * delete them, and set optional building, floor and room names. Each component is built lazily by
 * its getter, and the constructor's calls to those getters put them into a four-row grid. Every
 * button, check box and combo event goes through actionPerformed, which dispatches on the action
 * command string. On exit the dialog writes the text fields into the room, queues auto-learn
 * objects on the ebox pane when the checks pass, and adds the room to DeviceVectors.project.
 */
package com.lanveza.project;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.TKO.TKO_STCBACnet_3_Adv;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

/**
 * The Class RoomEditor_Dialog.
 */
public final class RoomEditor_Dialog extends JDialog implements ActionListener{
	
	
	private static final long serialVersionUID = 6484691553668155592L;
	
	/**
	 * Loaded once when the class initialises and shared by all instances; every visible text is
	 * looked up by key from it.
	 */
	private static Properties language = AirConfig.getLanguage();
		
	private JWizardHeader wizardHeader; 
	private JPanel panelButtons;
	private JPanel panelDevices;
	private JScrollPane scrollPane;
	/**
	 * Replaced by a new JTable on each updateTable call and still null if the room has no layout,
	 * which is why the delete handler checks it for null.
	 */
	private JTable tableProducts;
	private JButton buttonExit, buttonScan, buttonDelete;
	private JTextField tfBuilding, tfFloor, tfRoom;
	private JCheckBox ckBuilding, ckFloor, ckRoom, ckIncrements;
	private JComboBox<String> cbLayout;
	/**
	 * The dialog changes this object directly. A layout choice or a sensor deletion takes effect
	 * at once, before exit is pressed.
	 */
	private Room room;
	/**
	 * Receives one EboxAutoLrnObject per sensor, but only through the complete exit path in
	 * actionPerformed.
	 */
	private TKO_STCBACnet_3_Adv eboxPane;
	
	
	/**
	 * Create the dialog.
	 */
	public RoomEditor_Dialog(Room roomToEdit, TKO_STCBACnet_3_Adv eboxWindow) {
		setTitle(language.getProperty("ProjectBuilder.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());
		setModal(true);
		
		//Set the accessible room
		this.room = roomToEdit;
		//Set ebox reference
		this.eboxPane = eboxWindow;
		
		RoomEditor_Dialog dialog = this;
		
		// setLocationRelativeTo on the next line replaces the x and y set here, so only the
		// 627x558 size has lasting effect.
		dialog.setBounds(100, 100, 627, 558);
		setLocationRelativeTo(AirConfig.getWindow());
		GridBagLayout gbl_dialog = new GridBagLayout();
		// Only row 2, the table's scroll pane, gets a non-zero weight, so it alone takes extra
		// height when the dialog is resized.
		gbl_dialog.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0};
		gbl_dialog.columnWeights = new double[]{1.0};
		dialog.getContentPane().setLayout(gbl_dialog);
		{
			GridBagConstraints gbc_wizardHeader = new GridBagConstraints();
			gbc_wizardHeader.insets = new Insets(0, 0, 5, 0);
			gbc_wizardHeader.fill = GridBagConstraints.HORIZONTAL;
			gbc_wizardHeader.gridx = 0;
			gbc_wizardHeader.gridy = 0;
			// Each getter builds its component on first call. getPanelDevices also creates the
			// check boxes and text fields and fills them from the room, which setFields relies on
			// later.
			dialog.getContentPane().add(dialog.getWizardHeader(), gbc_wizardHeader);
		}
		{
			GridBagConstraints gbc_panelDevices = new GridBagConstraints();
			gbc_panelDevices.insets = new Insets(0, 0, 5, 0);
			gbc_panelDevices.fill = GridBagConstraints.BOTH;
			gbc_panelDevices.gridx = 0;
			gbc_panelDevices.gridy = 1;
			dialog.getContentPane().add(dialog.getPanelDevices(), gbc_panelDevices);
		}
		{
			GridBagConstraints gbc_scrollPane = new GridBagConstraints();
			gbc_scrollPane.insets = new Insets(0, 0, 5, 0);
			gbc_scrollPane.fill = GridBagConstraints.BOTH;
			gbc_scrollPane.gridx = 0;
			gbc_scrollPane.gridy = 2;
			// At this point tableProducts is still null, so the scroll pane starts empty until
			// updateTable sets its viewport.
			dialog.getContentPane().add(dialog.getScrollPane(), gbc_scrollPane);
		 }
		{
			GridBagConstraints gbc_panelButtons = new GridBagConstraints();
			gbc_panelButtons.fill = GridBagConstraints.BOTH;
			gbc_panelButtons.gridx = 0;
			gbc_panelButtons.gridy = 3;
			dialog.getContentPane().add(dialog.getPanelButtons(), gbc_panelButtons);
		}	
		// These two calls must come after the getters above, because updateTable dereferences
		// scrollPane and setFields dereferences the check boxes and text fields.
		updateTable();
		setFields();
		// The window's close button does nothing. The dialog closes only through the dispose calls
		// in the exit handler.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);	    
	}
	

	/**
	 * Update the table content. 
	 */
	public final void updateTable(){		
		// With no layout the method returns without touching the scroll pane, so any earlier table
		// stays on screen.
		if (this.room.getLayoutUsed() == null){
			return;
		}
		else{
			//Set table columns and rows
			String columns[] = {"device", "enoceanid"};
			// There is one row per required device type. Row i is paired with the room's sensor at
			// index i, and the delete and exit handlers rely on that same pairing.
			String data[][] = new String[this.room.getLayoutUsed().getRequiredDeviceTypes().size()][2];
			Vector<Integer> typeVector = this.room.getLayoutUsed().getRequiredDeviceTypes();
			for (int i = 0; i < typeVector.size(); i++){
				String name = "";
				String type = "";
				String id = "";
				
				// Maps a numeric device type to a product name and an optional second part. A code
				// not listed leaves both empty, which gives a blank name cell. For example, 3002
				// yields "Mx-RTS1" and "A5-04-01".
				switch (typeVector.get(i)){
					case 1000: name = "Mx-EDSW";
								break;
					case 2001:	name = "Mx-ML2";
								type = "A5-07-01";
								break;
					case 2002:	name = "Mx-ML2";		
								type = "A5-07-03";
								break;
					case 2003: 	name = "Mx-ML2";
								type = "A5-06-02";
								break;
					case 3001:	name = "Mx-RTS1";
								type = "A5-02-05";
								break;
					case 3002:	name = "Mx-RTS1";
								type = "A5-04-01";
								break;
					case 3003:	name = "Mx-RTS1";
								type = "A5-10-03";
								break;
					case 3004:	name = "Mx-RTS1";
								type = "A5-10-12";
								break;
					case 4000:	name = "Mx-RPW";
								break;
					case 5000: 	name = "Mx-TS2";
								break;		
					case 6001:	name = "0-10V";
								type = "Mx-USR";
								break;
					case 6002:	name = "0-10V";
								type = "Mx-UTR";
								break;
					case 6003: 	name = "0-10V";		
								type = "Mx-ML10V";
								break;
					case 6004: 	name = "0-10V";
								type = "Mx-10V12-1";
								break;
					case 6005: 	name = "0-10V";
								type = "Mx-10V12-2";
								break;
					case 6006:	name = "0-10V";
								type = "Mx-PWM-LV";
								break;
					case 7000:	name = "0-10V";
								type = "Mx-USR-LM";
								break;						
				}
			
				// The second part is appended only when set. So 3002 shows "Mx-RTS1, A5-04-01",
				// while 1000 shows just "Mx-EDSW".
				if (!type.equals("")){
					name += (", " + type);
				}
			
				// When getSensor returns null the ID cell stays empty, which marks a device slot
				// that has no sensor yet.
				if (this.room.getSensor(i) != null){
					// Concatenating with an empty string turns the ID into text, whatever type
					// getID returns.
					id = this.room.getSensor(i).getID() + "";
				}
				
				data[i][0] = name;
				data[i][1] = id;
			}
			
			// A new table is built on each call rather than updating a model, so any row selection
			// is lost after a refresh.
			this.tableProducts = new JTable(data, columns);
			// Removing the header hides the "device" and "enoceanid" column names.
			this.tableProducts.setTableHeader(null);
			this.scrollPane.setViewportView(this.tableProducts);
		}
	}
	
			
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
        // The commands come from the setActionCommand calls in the getters: exit, layout, scan,
        // delete and fields.
        final String command = e.getActionCommand();
        if (command == null){
        	return;
        }
        
        
        //EXIT button
        if (command.equals("exit")) {
            // Only a checkFull result of exactly 3 reaches the field check. Any other value goes
            // to the DeviceMissing confirmation at the end of this branch.
            if (this.room.checkFull() == 3){
            	// A field counts as missing only when its check box is selected and its text is
            	// empty. An unchecked field never blocks, even if its text is empty. For example,
            	// with Floor checked and tfFloor empty, the FieldMissing prompt appears.
            	if (!(	(this.ckBuilding.isSelected() && this.tfBuilding.getText().equals("")) ||
            			(this.ckFloor.isSelected() && this.tfFloor.getText().equals("")) ||
            			(this.ckRoom.isSelected() && this.tfRoom.getText().equals("")))
            	){ //if no fields are missing to  be filled
            		
            		//save the data to the room class
            		saveData();   
            		for (int i = 0; i < this.room.getSensors().size(); i++){
	            		Sensor s = this.room.getSensor(i);
	            		// The sensor's profile string selects the array of profile strings given
	            		// to EboxAutoLrnObject. The array length varies by profile, from one entry
	            		// up to four.
	            		switch (s.getProfile()){
	            			case "D2-29-01":
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"D2-29-10"}, true));
	            				break;
	            					
	            			case "D2-29-06":
	            			case "D2-29-0E":
	            				// D2-29-06 and D2-29-0E share this case and both get four
	            				// identical entries.
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"A5-38-07", "A5-38-07", "A5-38-07", "A5-38-07"}, true));
	            				break;
	            						
	            			case "D2-29-07":
	            				// The entry count depends on the layout's device type at the same
	            				// index as the sensor. Codes 6002 or 6005 get two entries and any
	            				// other code gets one. Vector.get throws if the layout lists fewer
	            				// types than the room has sensors.
	            				if ((this.room.getLayoutUsed().getRequiredDeviceTypes().get(i) == 6002) || (this.room.getLayoutUsed().getRequiredDeviceTypes().get(i) == 6005)){
	            					this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"A5-38-07", "A5-38-07"}, true));
	            				}
	            				else {
	            					this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"A5-38-07"}, true));
	            				}
	            				break;
	            							
	            			case "D2-29-0A":
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"A5-38-07"}, true));
	            				break;
	            						
	            			case "D2-29-08":
	            				// D2-29-08 and the D2-29-30, -31 and -32 cases use the
	            				// four-argument constructor with an extra true. The remaining
	            				// listed profiles use the three-argument form.
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"D2-29-09"}, true, true));
	            				break;
	            						
	            			case "D2-29-11":	
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"D2-29-11"}, true));
	            				break;
	            						
	            			case "D2-29-30":    
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"D2-29-30"}, true, true));
	            				break;
            							
	            			case "D2-29-31":    
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"D2-29-31"}, true, true));
	            				break;
            							
	            			case "D2-29-32":    
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s, new String[]{"D2-29-32"}, true, true));
	            				break;
	            						
	            			default:
	            				// Any profile not listed above is queued with the single-argument
	            				// constructor.
	            				this.eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(s));
	            		}
            		}
            					
            		//Add data to the project store
                    DeviceVectors.project.addRoom(this.room);
                    // Disposing releases the modal block on whoever called setVisible(true).
                    this.dispose();
            	}
            	//Ask user if he really wants to quit
            	else if (JOptionPane.showConfirmDialog(this, language.getProperty("ProjectBuilder.FieldMissing.Text"), 
                		language.getProperty("ProjectBuilder.FieldMissing.Title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
                	//save the data to the room class
            		saveData();      		
            	   	//Add data to the project store
            	    DeviceVectors.project.addRoom(this.room);
                    this.dispose();
                }
            }
            //Ask user if he really wants to quit
            else if (JOptionPane.showConfirmDialog(this, language.getProperty("ProjectBuilder.DeviceMissing.Text"), 
            		language.getProperty("ProjectBuilder.DeviceMissing.Title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
            	//save the data to the room class
        		saveData();      		
        	   	//Add data to the project store
        	    DeviceVectors.project.addRoom(this.room);
                this.dispose();
            }
        
        }
        
        
        //combo box layout was triggered
        else if (command.equals("layout")){
        	//get new selected layout
        	Layout layout = DeviceVectors.project.getLayoutVector().get(this.cbLayout.getSelectedIndex());
        	//set new used layout
        	this.room.setLayoutUsed(layout);
    		//set new last layout
    		DeviceVectors.project.setLastLayout(layout);
        	//update table content
        	this.updateTable();
        }
        
        //SCAN button
        else if (command.equals("scan")){
        	new Scan_Dialog(this.room, this).setVisible(true);
        }
        
        //DELETE button
        else if (command.equals("delete")){
        	//delete the selected row
        	if (this.tableProducts != null && this.tableProducts.getSelectedRow() >= 0){
        		// The selected row index is passed as the sensor index, following the
        		// row-to-sensor pairing built in updateTable. getSelectedRow returns -1 when no
        		// row is selected, which the check above excludes.
        		this.room.deleteSensor(this.tableProducts.getSelectedRow());
        		this.updateTable();
        	}
        }
        
        //Check boxes triggered
        else if (command.equals("fields")){
        	// Keeps each text field's enabled state in step with its check box after any of the
        	// three boxes is clicked.
        	setFields();
        }
	}
	
	
	/**
	 * Save data.
	 */
	private void saveData(){
		//get fields filled up with room data
		if (this.ckBuilding.isSelected()){
			//write data to the room class and the project class
			this.room.setBuilding(this.tfBuilding.getText());
			// A checked box stores the text in both the room and the project's last value. An
			// unchecked box stores null in both, which is what the check box getters test when the
			// dialog reopens. A checked box with empty text stores "" rather than null.
			DeviceVectors.project.setLastBuilding(this.tfBuilding.getText());
		}
		else {
			this.room.setBuilding(null);
			DeviceVectors.project.setLastBuilding(null);
		}
		if (this.ckFloor.isSelected()){
			this.room.setFloor(this.tfFloor.getText());
			DeviceVectors.project.setLastFloor(this.tfFloor.getText());
		}
		else {
			this.room.setFloor(null);
			DeviceVectors.project.setLastFloor(null);
		}
		if (this.ckRoom.isSelected()){
			this.room.setRoom(this.tfRoom.getText());
			DeviceVectors.project.setLastRoom(this.tfRoom.getText());
		}
		else {
			this.room.setRoom(null);
			DeviceVectors.project.setLastRoom(null);
		}
		
		// Unlike the three names, the increment flag is always stored, with no check box guarding
		// it.
		this.room.setIncrement(this.ckIncrements.isSelected());
		DeviceVectors.project.setLastIncrement(this.ckIncrements.isSelected());
	}
	
	
	/**
	 * Sets the fields enabled or disabled.
	 */
	private void setFields(){
		// Disabling a field leaves its text in place, but saveData ignores that text while the box
		// is unchecked.
		if (this.ckBuilding.isSelected()){
			this.tfBuilding.setEnabled(true);
		}
		else {
			this.tfBuilding.setEnabled(false);
		}
		if (this.ckFloor.isSelected()){
			this.tfFloor.setEnabled(true);
		}
		else {
			this.tfFloor.setEnabled(false);
		}
		if (this.ckRoom.isSelected()){
			this.tfRoom.setEnabled(true);
		}
		else {
			this.tfRoom.setEnabled(false);
		}
	}
	
	
	/**
	 * Gets the wizard header.
	 *
	 * @return the wizard header
	 */
	private JWizardHeader getWizardHeader() {
		// Every getter below uses the same lazy pattern: create and configure on the first call,
		// then return the same instance afterwards.
		if (wizardHeader == null) {
			wizardHeader = new JWizardHeader();
			wizardHeader.setTextHeader1(language.getProperty("ProjectBuilder.R_Editor.wizardHeader1"));
			wizardHeader.setTextHeader2(language.getProperty("ProjectBuilder.R_Editor.wizardHeader2"));
		}
		return wizardHeader;
	}

	
	/**
	 * Gets the panel devices.
	 *
	 * @return the panel devices
	 */
	private JPanel getPanelDevices() {
		// The panel's grid puts the labels and check boxes in column 0 and the inputs in column 1,
		// over rows 0 to 4, with the increment box alone in row 4.
		if (panelDevices == null) {
			panelDevices = new JPanel();
			panelDevices.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			GridBagLayout gbl_panelDevices = new GridBagLayout();
			panelDevices.setLayout(gbl_panelDevices);
			{
				GridBagConstraints gbc_lblLayout = new GridBagConstraints();
				gbc_lblLayout.insets = new Insets(5, 5, 5, 0);
				gbc_lblLayout.fill = GridBagConstraints.HORIZONTAL;
				gbc_lblLayout.gridx = 0;
				gbc_lblLayout.gridy = 0;
				panelDevices.add(new JLabel(language.getProperty("ProjectBuilder.lbl_Layout")), gbc_lblLayout);
			}
			{					
				GridBagConstraints gbc_cbLayout = new GridBagConstraints();
				gbc_cbLayout.insets = new Insets(5, 5, 5, 0);
				gbc_cbLayout.fill = GridBagConstraints.BOTH;
				gbc_cbLayout.gridx = 1;
				gbc_cbLayout.gridy = 0;
				panelDevices.add(getCbLayout(), gbc_cbLayout);
			}
			{					
				GridBagConstraints gbc_ckBuilding = new GridBagConstraints();
				gbc_ckBuilding.insets = new Insets(5, 5, 5, 0);
				gbc_ckBuilding.fill = GridBagConstraints.BOTH;
				gbc_ckBuilding.gridx = 0;
				gbc_ckBuilding.gridy = 1;
				panelDevices.add(getCkBuilding(), gbc_ckBuilding);
			}
			{					
				GridBagConstraints gbc_tfBuilding = new GridBagConstraints();
				gbc_tfBuilding.insets = new Insets(5, 5, 5, 0);
				gbc_tfBuilding.fill = GridBagConstraints.BOTH;
				gbc_tfBuilding.gridx = 1;
				gbc_tfBuilding.gridy = 1;
				panelDevices.add(getTfBuilding(), gbc_tfBuilding);
			}
			{					
				GridBagConstraints gbc_ckFloor = new GridBagConstraints();
				gbc_ckFloor.insets = new Insets(5, 5, 5, 0);
				gbc_ckFloor.fill = GridBagConstraints.BOTH;
				gbc_ckFloor.gridx = 0;
				gbc_ckFloor.gridy = 2;
				panelDevices.add(getCkFloor(), gbc_ckFloor);
			}
			{					
				GridBagConstraints gbc_tfFloor = new GridBagConstraints();
				gbc_tfFloor.insets = new Insets(5, 5, 5, 0);
				gbc_tfFloor.fill = GridBagConstraints.BOTH;
				gbc_tfFloor.gridx = 1;
				gbc_tfFloor.gridy = 2;
				panelDevices.add(getTfFloor(), gbc_tfFloor);
			}
			{					
				GridBagConstraints gbc_ckRoom = new GridBagConstraints();
				gbc_ckRoom.insets = new Insets(5, 5, 5, 0);
				gbc_ckRoom.fill = GridBagConstraints.BOTH;
				gbc_ckRoom.gridx = 0;
				gbc_ckRoom.gridy = 3;
				panelDevices.add(getCkRoom(), gbc_ckRoom);
			}
			{					
				GridBagConstraints gbc_tfRoom = new GridBagConstraints();
				gbc_tfRoom.insets = new Insets(5, 5, 5, 0);
				gbc_tfRoom.fill = GridBagConstraints.BOTH;
				gbc_tfRoom.gridx = 1;
				gbc_tfRoom.gridy = 3;
				panelDevices.add(getTfRoom(), gbc_tfRoom);
			}
			{					
				GridBagConstraints gbc_ckIncrements = new GridBagConstraints();
				gbc_ckIncrements.insets = new Insets(5, 5, 5, 0);
				gbc_ckIncrements.fill = GridBagConstraints.BOTH;
				gbc_ckIncrements.gridx = 0;
				gbc_ckIncrements.gridy = 4;
				panelDevices.add(getCkIncrement(), gbc_ckIncrements);
			}
		}
		return panelDevices;
	}
	
	
	/**
	 * Gets the scroll pane.
	 *
	 * @return Returns the scroll pane
	 */
	private JScrollPane getScrollPane() {
		// Called by the constructor while tableProducts is still null, so the table only appears
		// once updateTable sets the viewport.
		if (scrollPane == null) {
			scrollPane = new JScrollPane(tableProducts, ScrollPaneConstants
					.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.
					HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return scrollPane;
	}
	
	
	/**
	 * Gets the cb layout.
	 *
	 * @return the cb layout
	 */
	private JComboBox<String> getCbLayout() {
		if (cbLayout == null) {
			cbLayout = new JComboBox<String>();
			for (int i = 0; i < DeviceVectors.project.getLayoutVector().size(); i++){
				// An empty name gives just the position. For example, index 2 shows "Layout 3", or
				// "Layout 3, Office" if the name is "Office".
				if (DeviceVectors.project.getLayoutVector().get(i).getLayoutName().equals("")){
					cbLayout.addItem("Layout " + (i + 1));
				}
				else{
					cbLayout.addItem("Layout " + (i + 1) + ", " + DeviceVectors.project.getLayoutVector().get(i).getLayoutName());
				}
			}
			cbLayout.setActionCommand("layout");
			// The listener is added after the items, so filling the combo fires no "layout"
			// command that would overwrite the room's layout. The initial selection is the first
			// item and is not matched to the room's current layout.
			cbLayout.addActionListener(this);
		}
		return cbLayout;
	}


	/**
	 * Gets the panel buttons.
	 *
	 * @return the panel buttons
	 */
	private JPanel getPanelButtons() {
		if (panelButtons == null) {
			panelButtons = new JPanel();
			panelButtons.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.X_AXIS));
			// Glue first pushes the three buttons to the right edge, and each rigid area keeps a
			// 50-pixel gap between them.
			panelButtons.add(Box.createHorizontalGlue());
			panelButtons.add(getButtonScan());
			panelButtons.add(Box.createRigidArea(new Dimension(50,10)));
			panelButtons.add(getButtonDel());
			panelButtons.add(Box.createRigidArea(new Dimension(50,10)));
			panelButtons.add(getButtonExit());
		}
		return panelButtons;
	}
	
	
	/**
	 * Gets the button del.
	 *
	 * @return the button del
	 */
	private JButton getButtonDel() {
		if (buttonDelete == null) {
			buttonDelete = new JButton(language.getProperty("ProjectBuilder.btnDelete"));
			buttonDelete.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear16.png")));
			buttonDelete.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonDelete.setActionCommand("delete");
			buttonDelete.addActionListener(this);
		}
		return buttonDelete;
	}
	

	/**
	 * Gets the button scan.
	 *
	 * @return the button scan
	 */
	private JButton getButtonScan() {
		if (buttonScan == null) {
			buttonScan = new JButton(language.getProperty("ProjectBuilder.btnScan"));
			buttonScan.setIcon(new ImageIcon(ImageLoader.getIcon("btn_scan16.png")));
			buttonScan.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonScan.setActionCommand("scan");
			buttonScan.addActionListener(this);
		}
		return buttonScan;
	}
	
	
	/**
	 * Gets the button exit.
	 *
	 * @return the button exit
	 */
	private JButton getButtonExit() {
		if (buttonExit == null) {
			buttonExit = new JButton(language.getProperty("ProjectBuilder.btnExit"));
			buttonExit.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonExit.setActionCommand("exit");
			buttonExit.addActionListener(this);
		}
		return buttonExit;
	}
	
	
	/**
	 * Gets the building checkbox.
	 *
	 * @return the building checkbox
	 */
	private JCheckBox getCkBuilding() {
		if (ckBuilding == null) {
			ckBuilding = new JCheckBox(language.getProperty("ProjectBuilder.cb_Building"));
			ckBuilding.setActionCommand("fields");
			ckBuilding.addActionListener(this);
			// The box starts checked when the room already has a non-null building. This mirrors
			// saveData, which writes null for an unchecked box, so the state is kept across
			// editing sessions.
			if (this.room.getBuilding() != null){
				this.ckBuilding.setSelected(true);
			}
		}
		return ckBuilding;
	}
	
	
	/**
	 * Gets the floor checkbox.
	 *
	 * @return the floor checkbox
	 */
	private JCheckBox getCkFloor() {
		if (ckFloor == null) {
			ckFloor = new JCheckBox(language.getProperty("ProjectBuilder.cb_Floor"));
			ckFloor.setActionCommand("fields");
			ckFloor.addActionListener(this);
			if (this.room.getFloor() != null){
				this.ckFloor.setSelected(true);
			}
		}
		return ckFloor;
	}
	
	
	/**
	 * Gets the room checkbox.
	 *
	 * @return the room checkbox
	 */
	private JCheckBox getCkRoom() {
		if (ckRoom == null) {
			ckRoom = new JCheckBox(language.getProperty("ProjectBuilder.cb_Room"));
			ckRoom.setActionCommand("fields");
			ckRoom.addActionListener(this);
			if (this.room.getRoom() != null){
				this.ckRoom.setSelected(true);
			}
		}
		return ckRoom;
	}
	
	
	/**
	 * Gets the building textfield.
	 *
	 * @return the building textfield
	 */
	private JTextField getTfBuilding() {
		if (tfBuilding == null) {
			tfBuilding = new JTextField("", 40);
			// A null building leaves the field empty. The text is filled even when the check box
			// is off, and setFields then only disables the field.
			this.tfBuilding.setText(this.room.getBuilding());
		}
		return tfBuilding;
	}
	
	
	/**
	 * Gets the floor textfield.
	 *
	 * @return the floor textfield
	 */
	private JTextField getTfFloor() {
		if (tfFloor == null) {
			tfFloor = new JTextField("", 40);
			this.tfFloor.setText(this.room.getFloor());
		}
		return tfFloor;
	}
	
	
	/**
	 * Gets the room textfield.
	 *
	 * @return the room tesxtfield
	 */
	private JTextField getTfRoom() {
		if (tfRoom == null) {
			tfRoom = new JTextField("", 40);
			this.tfRoom.setText(this.room.getRoom());
		}
		return tfRoom;
	}
	
	
	/**
	 * Gets the increment checkbox.
	 *
	 * @return the increment checkbox
	 */
	private JCheckBox getCkIncrement() {
		if (ckIncrements == null) {
			ckIncrements = new JCheckBox(language.getProperty("ProjectBuilder.cb_Increment"));
			// This box has no action command or listener, so it triggers nothing while shown. Its
			// state is read only by saveData.
			this.ckIncrements.setSelected(this.room.isIncrement());
		}
		return ckIncrements;
	}
}
