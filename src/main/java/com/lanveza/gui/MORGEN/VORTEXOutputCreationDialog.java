/*
 * Modal dialog that adds a VORTEX output: the user picks an output profile, an optional
 * destination sensor, and broadcast or addressed sending. The constructor fills the profile list
 * from DeviceVectors. It fills the destination list with the given pane's non-output sensors,
 * after an "n/a" entry. On Add, actionPerformed takes the first eight characters of the profile
 * entry and the hex ID before the first space of the destination entry. It pads that ID to four
 * bytes and calls sendSensor. The dialog stays open for more outputs until Close is pressed.
 */
package com.lanveza.gui.MORGEN;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.VORTEX_Sensor_Pane;
import com.lanveza.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Dialog to create a new VORTEX output
 */
public final class VORTEXOutputCreationDialog extends JDialog implements ActionListener {

	private JComboBox<String> cb_Destination;
	private JComboBox<String> cb_Profiles;

	private JButton jButton_Close;
	private JButton jButton_Add;
	private JLabel jLabel_Dest;
	private JLabel jLabel_Profile;
	private JLabel jLabel_Send;
	
	/**
	 * generated serial version ID
	 */
	private static final long serialVersionUID = -5155271051545738629L;
	private MOR_VORTEX vor;
	private JRadioButton rdbtn_Broadcast;
	private JRadioButton rdbtn_Addressed;
	
	public VORTEXOutputCreationDialog(JFrame parent, boolean modal, MOR_VORTEX vor, VORTEX_Sensor_Pane vortexSensorPane) {
		
		super(parent, true);
		this.setTitle("Add Outputs");
		this.setBounds(10, 10, 420, 300);
		// Null layout: each component below is placed only by its setBounds rectangle.
		getContentPane().setLayout(null);
		
		
		cb_Profiles = new JComboBox<>();
		cb_Destination = new JComboBox<>();
		jLabel_Dest = new JLabel("Destination:");
		jLabel_Profile = new JLabel("Profile:");
		jLabel_Send = new JLabel("Sending:");
		jButton_Close = new JButton("Close");
		jButton_Add = new JButton("Add");
		
		// Replaces the position given by setBounds above with AirConfig's centre coordinates.
		this.setLocation(AirConfig.getCenterX(), AirConfig.getCenterY());
		
		jLabel_Dest.setBounds(   10, 110, 80, 30);
		jLabel_Profile.setBounds(10, 60,  80, 30);
		jLabel_Send.setBounds(   10, 160, 80, 30);
		cb_Destination.setBounds( 100, 110, 293, 30);
		cb_Profiles.setBounds(  100, 60,  293, 30);
		jButton_Add.setBounds(    10, 220, 180, 30);
		jButton_Close.setBounds(213, 220, 180, 30);
		
		this.getContentPane().add(jLabel_Dest);
		this.getContentPane().add(jLabel_Profile);
		this.getContentPane().add(jLabel_Send);
		this.getContentPane().add(cb_Destination);
		this.getContentPane().add(cb_Profiles);
		this.getContentPane().add(jButton_Add);
		this.getContentPane().add(jButton_Close);
		
		rdbtn_Broadcast = new JRadioButton("broadcast");
		rdbtn_Broadcast.setHorizontalAlignment(SwingConstants.LEFT);
		rdbtn_Broadcast.setBounds(145, 160, 110, 30);
		this.getContentPane().add(rdbtn_Broadcast);
		
		rdbtn_Addressed = new JRadioButton("addressed");
		rdbtn_Addressed.setHorizontalAlignment(SwingConstants.RIGHT);
		rdbtn_Addressed.setBounds(257, 160, 110, 30);
		this.getContentPane().add(rdbtn_Addressed);
		
		ButtonGroup group = new ButtonGroup();
		group.add(rdbtn_Broadcast);
		group.add(rdbtn_Addressed);
		// Broadcast is preselected, so Add works without choosing a destination.
		rdbtn_Broadcast.setSelected(true);
		
		this.vor = vor;

		for (int i=0; i < DeviceVectors.getEBoxOutputs().size(); i++) {
			cb_Profiles.addItem(DeviceVectors.getEBoxOutputs().get(i));
		}
		((JLabel) cb_Profiles.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		
		// Index 0 is the "n/a" placeholder, and actionPerformed reads index 0 as no destination.
		// Each other entry reads "<hexID> (<short description>)", and only the text before the
		// first space is used later.
		cb_Destination.addItem("n/a");
		for (int i=0; i < vortexSensorPane.getSensorVector().size(); i++) {
			if (!vortexSensorPane.getSensorVector().get(i).isOutput()) {
				cb_Destination.addItem(vortexSensorPane.getSensorVector().get(i).getHexID(false) + " (" 
						+ vortexSensorPane.getSensorVector().get(i).getShortDesc() + ")");
				}
		}
		((JLabel) cb_Destination.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		jButton_Add.setActionCommand("add");
		jButton_Add.addActionListener(this);
		jButton_Close.setActionCommand("close");
		jButton_Close.addActionListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		
	 	final String s = e.getActionCommand();	 	
	 	
		switch (s) {
		
		case "add":
			String dest, profile;
			boolean addressed;
			
			addressed = false;
			// Keeps the first eight characters of the selected entry as the profile; an entry
			// shorter than eight characters throws StringIndexOutOfBoundsException.
			profile = cb_Profiles.getSelectedItem().toString().substring(0,8);
			
			// check correct setup
			if (rdbtn_Addressed.isSelected()) {
				// Addressed sending without a destination shows an error and leaves the dialog
				// open without sending.
				if (cb_Destination.getSelectedIndex() == 0) {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), "Please select a destination sensor!", "Error", JOptionPane.ERROR_MESSAGE);
					break;
				}	
			}
			
			// get sensor setup
			if (cb_Destination.getSelectedIndex() == 0) {
				dest = null;
			} else {
				dest = cb_Destination.getSelectedItem().toString().substring(0, cb_Destination.getSelectedItem().toString().indexOf(" "));
			}
			if (rdbtn_Addressed.isSelected()) {
				addressed = true;
			}
			
			// send configuration command to VORTEX				
			if (addressed) {
				byte[] db = Tools.fromHexString(dest);
				byte destination[] = new byte[4];
				
				// Right-aligns shorter IDs into four bytes with leading zeros, e.g.
				// {0x01,0x02,0x03} becomes {0x00,0x01,0x02,0x03}; any other length is passed on
				// unchanged.
				if (db.length == 3) {
					destination[1] = db[0];
					destination[2] = db[1];
					destination[3] = db[2];
				} else if (db.length == 2) {
					destination[2] = db[0];
					destination[3] = db[1];
				} else if (db.length == 1) {
					destination[3] = db[0];
				} else {
					destination = db;
				}

				// The last argument is 2 for addressed sending, which uses the destination ID
				// parsed from the selected item, zero-padded to four bytes.
				vor.sendSensor(profile, destination, 2);
			} else {
				// Broadcast uses mode 1 with a four-byte zero destination, whatever is selected in
				// the destination list.
				vor.sendSensor(profile, new byte[]{0,0,0,0}, 1);
			}
			break;
			
		case "close":
			this.dispose();
			setVisible(false);
			break;
		}
	}
	
}
