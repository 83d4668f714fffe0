package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DeviceAdder;
import com.lanveza.j.a.a.MultiTechDevice;
import com.lanveza.tools.DeviceIdValidator;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * 
 * Dialogue to add a new device
 */
public class STC4AddRakDeviceDialog extends JDialog implements ActionListener {

	/**
	 * Must hold exactly 16 characters and pass DeviceIdValidator.validate, or the add is rejected.
	 */
	private JTextField tf_devID;
	private JComboBox<String> cb_Type;

	private JButton jButton_Close;
	private JButton jButton_Add;
	private JLabel jLabel_DeviceID;

	private static final long	serialVersionUID	= -5155271051545738629L;

	private DeviceAdder mdp;

	/**
	 * 
	 * public constructor
	 * 
	 * @param parent
	 * @param modal
	 */
	public STC4AddRakDeviceDialog(Frame parent, boolean modal, DeviceAdder mdp)
	{
		// Whether the dialog blocks its parent is up to the caller; the instance stays alive
		// across adds until "Close".
		super(parent, modal);

		setTitle("Add MultiTech device");

		int width = 420;
		int height = 209;
		setBounds(10, 10, width, height);

		getContentPane().setLayout(null);

		// TextField for the device ID
		tf_devID = new JTextField ();
		tf_devID.setBounds (100, 110, 293, 30);

		jLabel_DeviceID = new JLabel ("Device ID:");

		cb_Type = new JComboBox<String> ();
		// The insertion order fixes the index handed to MultiTechDevice on add (0 to 3), so reordering or
		// inserting items changes the stored type.
		cb_Type.addItem ("standard LoRa device");
		cb_Type.addItem ("Lanveza device");
		cb_Type.addItem ("Morgen VORTEX");
		cb_Type.addItem ("LRW bridge");
		cb_Type.setBounds (100, 60, 293, 30);

		//create the 'close' and 'add' buttons
		jButton_Close = new JButton("Close");;
		jButton_Add = new JButton("Add");

		setLocation(AirConfig.getDialogX(), AirConfig.getDialogY());
		//position the components in the frame
		jLabel_DeviceID.setBounds(10, 10, 80, 30);
		tf_devID.setBounds(100, 10, 293, 30);
		// Both buttons sit at y = 10 + 30 + 10 + 30 + 10 + 30 + 1 = 121, one row below the type
		// box, which ends at 60 + 30 = 90.
		jButton_Add.setBounds(10, 10 + 30 + 10 + 30 + 10 + 30 + 1, 180, 30);
		jButton_Close.setBounds(213, 10 + 30 + 10 + 30 + 10 + 30 + 1, 180, 30);
		//add the components to the frame
		getContentPane().add (jLabel_DeviceID);
		getContentPane().add (tf_devID);
		getContentPane().add (cb_Type);
		getContentPane().add (jButton_Add);
		getContentPane().add (jButton_Close);

		this.mdp = mdp;

		/**
		 * add button adds a new device with the entered ID and the selected type
		 */
		jButton_Add.setActionCommand("add");
		jButton_Add.addActionListener(this);

		jButton_Close.setActionCommand("close");

		{
			JLabel lblDeviceType = new JLabel ("Type:");
			lblDeviceType.setBounds (10, 60, 80, 30);
			getContentPane().add (lblDeviceType);
		}

		jButton_Close.addActionListener(this);
	}

	/**
	 * handles the 'add' and 'close' buttons
	 */
	@Override
	public void actionPerformed (ActionEvent e)
	{
		switch (e.getActionCommand()) {
		case "add":
			//adds a new device, with entered ID
			String tf_input = tf_devID.getText();
			boolean valid = false;
			// Only a 16-character input is tried; any exception from DeviceIdValidator.validate is swallowed and counts
			// as invalid.
			if (tf_input.length() == 16)
			{
				try
				{
					DeviceIdValidator.validate(tf_input);
					valid = true;
				}
				catch(Exception e2) { }
			}

			if (valid)
			{
				mdp.addDevice(new MultiTechDevice(tf_input, cb_Type.getSelectedIndex()));
				// The field is cleared only after a successful add, so several devices can be
				// entered in one session; on error the text is kept for correction.
				tf_devID.setText("");
			}
			else
			{
				JOptionPane.showMessageDialog (getContentPane(), "Invalid device ID", "Error", JOptionPane.ERROR_MESSAGE);
			}

			break;

		case "close":
			dispose ();
			setVisible (false);
			break;
		}
	}

}
