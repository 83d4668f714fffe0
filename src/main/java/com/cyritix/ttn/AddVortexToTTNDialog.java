/*
 * Shows a modal form that registers one vortex device with The Things Network through
 * TTNTools.createDevice. The constructor keeps the given vortex, fills the name field from its
 * description and leaves the description field empty. actionPerformed then sends the two typed
 * strings together with the vortex's app EUI, app key and device EUI. A failed registration shows
 * an error and keeps the form open, while a success or Close hides and disposes it.
 */
package com.cyritix.ttn;

import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class AddVortexToTTNDialog extends JDialog implements ActionListener{

	private static final long serialVersionUID = 3751874993415740216L;
	private final JPanel contentPanel = new JPanel();
	private JTextField tf_name;
	private MOR_VORTEX vortex;
	
	private static Properties language = AirConfig.getLanguage();
	private JTextField tf_desc;
	
	
	/**
	 * Create the dialog.
	 */
	public AddVortexToTTNDialog(final MOR_VORTEX argVortex) {
		
		// The vortex must be non-null, because the constructor reads its description below and the
		// add action reads its LoRa identifiers.
		vortex = argVortex;
		
		setBounds(100, 100, 549, 242);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, each component is placed only by the absolute bounds given below.
		contentPanel.setLayout(null);
		
		setIconImage(ImageLoader.getSoftwareIcon());
		setTitle(language.getProperty("AddVortexToTTNDialog.Title"));
		// Because this is called after setBounds, it replaces the 100,100 position and keeps the
		// 549 by 242 size.
		setLocationRelativeTo(AirConfig.getWindow());
		setModal(true);
		setResizable(false);
		
		JButton btn_Add = new JButton(language.getProperty("AddVortexToTTNDialog.BtnAdd"));
		btn_Add.setBounds(339, 170, 87, 23);
		btn_Add.setIcon(new ImageIcon("btn_save.png"));
		btn_Add.setActionCommand("add");
		btn_Add.addActionListener(this);
		contentPanel.add(btn_Add);
		
		JButton btn_Close = new JButton(language.getProperty("AddVortexToTTNDialog.BtnClose"));
		btn_Close.setBounds(436, 170, 87, 23);
		btn_Close.setIcon(new ImageIcon("btn_clear_r.png"));
		btn_Close.setActionCommand("close");
		btn_Close.addActionListener(this);
		contentPanel.add(btn_Close);
		
		JLabel lbl_name = new JLabel(language.getProperty("AddVortexToTTNDialog.LblName"));
		lbl_name.setBounds(10, 15, 110, 25);
		contentPanel.add(lbl_name);
		lbl_name.setFont(new Font("Tahoma", Font.BOLD, 16));
		
		tf_name = new JTextField(vortex.getDescription());
		tf_name.setBounds(10, 45, 513, 25);
		contentPanel.add(tf_name);
		tf_name.setColumns(10);
		
		JLabel lbl_description = new JLabel(language.getProperty("AddVortexToTTNDialog.LblDesc"));
		lbl_description.setFont(new Font("Tahoma", Font.BOLD, 16));
		lbl_description.setBounds(10, 90, 110, 25);
		contentPanel.add(lbl_description);
		
		tf_desc = new JTextField(null);
		tf_desc.setColumns(10);
		tf_desc.setBounds(10, 120, 513, 25);
		contentPanel.add(tf_desc);
		
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		switch (e.getActionCommand()){
		
			case "add":
					if(TTNTools.createDevice(tf_name.getText(), tf_desc.getText(), vortex.getLora_App_EUI(), vortex.getLora_App_Key(), vortex.getLoRa_Dev_EUI())) {
						
						JOptionPane.showMessageDialog(AirConfig.getFrame(),
								language.getProperty("AddVortexToTTNDialog.CreateOK.Text"),
								language.getProperty("AddVortexToTTNDialog.CreateOK.Title"),
								JOptionPane.PLAIN_MESSAGE);
						
					} else {
						
						JOptionPane.showMessageDialog(AirConfig.getFrame(),
								language.getProperty("AddVortexToTTNDialog.DeviceError.Text"),
								language.getProperty("AddVortexToTTNDialog.DeviceError.Title"),
								JOptionPane.ERROR_MESSAGE);
						// Returning here skips the close case, so the form stays open and the user
						// can change the name or description and try again.
						return;
						
					}
					
			// A successful add also reaches this case, because the add case ends without a break.
			// The confirmation message is therefore followed directly by closing the form.
			case "close":
					
					setVisible(false);
					dispose();					
		}
		
	}
}
