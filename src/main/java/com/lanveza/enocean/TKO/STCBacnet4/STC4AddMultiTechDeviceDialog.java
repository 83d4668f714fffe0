package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DeviceAdder;
import com.lanveza.j.a.a.MultiTechDevice;
import com.lanveza.tools.Tools;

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
 * This class is used to add a MultiTech device
 *
 */
public class STC4AddMultiTechDeviceDialog extends JDialog implements ActionListener {
    /**
     * Dialog that reads a device ID and a type, then hands a new MultiTechDevice to the
     * DeviceAdder.
     */
    private JTextField tf_devID;
    private JComboBox<String> cb_Type;
    private JButton jButton_Close;
    private JButton jButton_Add;
    private JLabel jLabel_DeviceID;
    /* SerialVersion UID */
    private static final long serialVersionUID = -5155271051545738629L;
    private DeviceAdder deviceAdder;

    /**
     * This is the constructor used to initialze the dialog
     * @param parent
     * @param modal
     * @param argDeviceAdder
     */
    public STC4AddMultiTechDeviceDialog(Frame parent, boolean modal, DeviceAdder argDeviceAdder) {
        super(parent, modal);

        setTitle("Add MultiTech device");
        // Only the 420 x 209 size lasts, because setLocation below moves the dialog to the shared
        // dialog position.
        setBounds(10, 10, 420, 209);
        getContentPane().setLayout(null);

        //LABELS
        tf_devID = new JTextField();
        // Overwritten further down, which puts the field on the first row next to its label.
        tf_devID.setBounds(100, 110, 293, 30);
        jLabel_DeviceID = new JLabel("Device ID:");

        // add options to the combobox
        cb_Type = new JComboBox<String>();
        // The selected index becomes the device type code, so the order of these items decides the
        // codes 0 to 3. Reordering or inserting items changes which type is stored.
        cb_Type.addItem("standard LoRa device");
        cb_Type.addItem("Lanveza device");
        cb_Type.addItem("Morgen VORTEX");
        cb_Type.addItem("LRW bridge");
        cb_Type.setBounds(100, 60, 293, 30);

        // Define buttons
        jButton_Close = new JButton("Close");
        jButton_Add = new JButton("Add");

        setLocation(AirConfig.getDialogX(), AirConfig.getDialogY());

        jLabel_DeviceID.setBounds(10, 10, 80, 30);
        tf_devID.setBounds(100, 10, 293, 30);

        jButton_Add.setBounds(10, 121, 180, 30);
        jButton_Close.setBounds(213, 121, 180, 30);

        // add  buttons and labels
        getContentPane().add(jLabel_DeviceID);
        getContentPane().add(tf_devID);
        getContentPane().add(cb_Type);
        getContentPane().add(jButton_Add);
        getContentPane().add(jButton_Close);

        deviceAdder = argDeviceAdder;

        // define the action used when the button is clicked
        jButton_Add.setActionCommand("add");
        jButton_Add.addActionListener(this);
        jButton_Close.setActionCommand("close");

        JLabel lbl_port = new JLabel("Type:");
        lbl_port.setBounds(10, 60, 80, 30);
        getContentPane().add(lbl_port);

        jButton_Close.addActionListener(this);

    }


    @Override
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "add":
                boolean ok = false;

                // read the device id from the text field
                String eui = tf_devID.getText();
                // The ID must be exactly 16 characters, all hex digits (8 bytes). Anything else
                // counts as invalid.
                if (eui.length() == 16) {
                    // Validate device id
                    ok = Tools.checkValue(eui, 8);
                }

                if (ok) {
                    deviceAdder.addDevice(new MultiTechDevice(eui, cb_Type.getSelectedIndex()));
                    // Clears the field but leaves the dialog open, so several devices can be added
                    // in a row.
                    tf_devID.setText("");
                } else {
                    JOptionPane.showMessageDialog(getContentPane(), "Invalid device ID", "Error", JOptionPane.ERROR_MESSAGE);
                }

                break;
            case "close":
                dispose();
                setVisible(false);
                break;
        }
    }
}
