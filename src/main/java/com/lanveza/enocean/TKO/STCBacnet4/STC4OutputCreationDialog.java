/*
 * Shows a dialog that asks an STC4 station to create an output sensor. The constructor fills three
 * combo boxes: hubs from the station after a leading "none", profiles from
 * DeviceVectors.getEBoxOutputs(), and destinations from the station's sensors after a leading
 * "n/a". A radio pair picks broadcast or addressed sending. On Add, the selections become a
 * CreateSensorRequest sent over MQTT; after a one-second pause the station's lists are cleared and
 * a SensorIntroRequest is sent. In the hub and destination boxes, index 0 means no choice and is
 * sent as null.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.STC4_Sensor_Pane;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class STC4OutputCreationDialog extends JDialog implements ActionListener {

	private JComboBox<String> cb_Destination;
	private JComboBox<String> cb_Hubs;
	private JComboBox<String> cb_Profiles;
	private JButton jButton_Close;
	private JButton jButton_Add;
	private JLabel jLabel_Hub;
	private JLabel jLabel_Dest;
	private JLabel jLabel_Profile;
	private JLabel jLabel_Send;

	private static final long serialVersionUID = -5155271051545738629L;
	private TKO_STCBACnet_4 stc4;
	private JRadioButton rdbtn_Broadcast;
	private JRadioButton rdbtn_Addressed;

	public STC4OutputCreationDialog(Frame parent, boolean modal, TKO_STCBACnet_4 stc4, STC4_Sensor_Pane pane) {
		super(parent, modal);
		this.setTitle("Add Outputs");
		int width = 420;
		int height = 300;
		int offsetX = 10;
		this.setBounds(offsetX, 10, width, height);
		// With a null layout each component is placed only by its own setBounds, so a new
		// component needs explicit bounds or it will not show.
		this.getContentPane().setLayout(null);

		cb_Hubs = new JComboBox<>();
		cb_Profiles = new JComboBox<>();
		cb_Destination = new JComboBox<>();
		jLabel_Hub = new JLabel("Hub:");
		jLabel_Dest = new JLabel("Destination:");
		jLabel_Profile = new JLabel("Profile:");
		jLabel_Send = new JLabel("Sending:");
		jButton_Close = new JButton("Close");
		jButton_Add= new JButton("Add");

		// This call replaces the position given by setBounds above; only the 420 by 300 size from
		// that call remains.
		this.setLocation(AirConfig.getCenterX(), AirConfig.getCenterY());

		jLabel_Hub.setBounds(10, 10, 80, 30);
		jLabel_Dest.setBounds(10, 110, 80, 30);
		jLabel_Profile.setBounds(10, 60, 80, 30);
		jLabel_Send.setBounds(10, 160,  80, 30);
		
		cb_Hubs.setBounds(100, 10, 293, 30);
		cb_Destination.setBounds(100, 110, 293, 30);
		cb_Profiles.setBounds(100, 60, 293, 30);
		jButton_Add.setBounds(10, 220, 180, 30);
		jButton_Close.setBounds(213, 220, 180, 30);

		this.getContentPane().add(jLabel_Hub);
		this.getContentPane().add(jLabel_Dest);
		this.getContentPane().add(jLabel_Profile);
		this.getContentPane().add(jLabel_Send);
		this.getContentPane().add(cb_Hubs);
		this.getContentPane().add(cb_Destination);
		this.getContentPane().add(cb_Profiles);
		this.getContentPane().add(jButton_Add);
		this.getContentPane().add(jButton_Close);

		rdbtn_Broadcast = new JRadioButton("broadcast");
		rdbtn_Broadcast.setHorizontalAlignment(SwingConstants.LEFT);
		rdbtn_Broadcast.setBounds(145, 160, 110, 30);
		getContentPane().add(rdbtn_Broadcast);

		rdbtn_Addressed = new JRadioButton("addressed");
		rdbtn_Addressed.setHorizontalAlignment(SwingConstants.RIGHT);
		rdbtn_Addressed.setBounds(257, 160, 110, 30);
		getContentPane().add(rdbtn_Addressed);
		
     // The group makes the two buttons exclusive, and broadcast starts selected, so the Add
     // handler's destination check applies only after the user switches to addressed.
     ButtonGroup bg = new ButtonGroup();
     bg.add(rdbtn_Broadcast);
     bg.add(rdbtn_Addressed);
     rdbtn_Broadcast.setSelected(true);

		this.stc4 = stc4;



		for (int i = 0; i < DeviceVectors.getEBoxOutputs().size(); i++) {
			cb_Profiles.addItem(DeviceVectors.getEBoxOutputs().get(i));
		}

		((JLabel)cb_Profiles.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

		// Index 0 must stay the "n/a" placeholder, because actionPerformed tests index 0. Output
		// sensors and sensors with profile "LORA" are left out. Each entry is the hex ID, a space,
		// then the short description in parentheses, which the Add handler splits at the first
		// space.
		cb_Destination.addItem("n/a");
		for (int i = 0; i < stc4.getSensors().size(); i++) {
			if (!stc4.getSensors().get(i).isOutput() && !stc4.getSensors().get(i).getProfile().equals("LORA")) {
				cb_Destination.addItem(stc4.getSensors().get(i).getHexID(false) + " (" + stc4.getSensors().get(i).getShortDesc() + ")");
			}
		}
		((JLabel)cb_Destination.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

		cb_Hubs.addItem("none");
		for (int i = 0; i < stc4.getHubs().size(); i++) {
			cb_Hubs.addItem(stc4.getHubs().get(i));
		}
		((JLabel)cb_Hubs.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

		jButton_Add.setActionCommand("add");
		jButton_Add.addActionListener(this);

		jButton_Close.setActionCommand("close");
		jButton_Close.addActionListener(this);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String name = null;
		String destination;
		String profile = null;

		switch (e.getActionCommand()) {
    	case "add":
    		boolean addressesSending = false;
    		if(cb_Hubs.getSelectedIndex() == 0) {
    			name = null;
    		} else {
    			name = cb_Hubs.getSelectedItem().toString();
    		}
    		// Keeps the first eight characters of the chosen profile entry, so every entry from
    		// DeviceVectors.getEBoxOutputs() must be at least eight characters long.
    		profile = cb_Profiles.getSelectedItem().toString().substring(0, 8);
    		// Addressed sending needs a real destination; after the error box the method returns
    		// without sending.
    		if (rdbtn_Addressed.isSelected() && (cb_Destination.getSelectedIndex() == 0))  {
    			JOptionPane.showMessageDialog(AirConfig.getFrame(), "Please select a destination sensor!", "Error", JOptionPane.ERROR_MESSAGE);
    			return;
    		}
    		if(cb_Destination.getSelectedIndex() == 0) {
    			destination = null;
    		} else {
    			// Cuts the entry at its first space to recover the hex ID, e.g. "0123ABCD (Room)"
    			// gives "0123ABCD". Broadcast with "n/a" sends a null destination.
    			destination = cb_Destination.getSelectedItem().toString().substring(0, cb_Destination.getSelectedItem().toString().indexOf(" "));
    		}
    		if (rdbtn_Addressed.isSelected()) {
    			addressesSending = true;
    		}
    		stc4.sendMessageOverMQTT(new CreateSensorRequest(name, destination, null, profile, addressesSending));
    		//wait a little
    		try {
					// Runs on the thread that delivered the button event, normally the Swing event
					// thread, so the dialog stops responding for that second. An interrupt is
					// logged at SEVERE and the refresh still goes ahead.
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					Logger.getLogger(STC4_Sensor_Pane.class.getName()).log(Level.SEVERE, null, ex);
				}

       	stc4.clearVectors();
       	stc4.sendMessageOverMQTT(new SensorIntroRequest());

    		break;

    	case "close":
    		// Only Close disposes the dialog; Add leaves it open so more outputs can be requested.
    		this.dispose();
    		this.setVisible(false);
    		break;
    	}

	}
}
