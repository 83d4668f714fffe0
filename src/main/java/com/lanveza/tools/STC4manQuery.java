/*
 * Modal dialog that asks for the four octets of an IP address and, on Query, registers a new STC
 * BACnet 4 device with that address. The device gets a number built from 12340000 plus
 * Tools.getRandomInt(9999), has its address set through setIP_From_Radio and is handed to
 * DeviceVectors.addSmartDevice, after which the dialog closes. Its title, label and button texts
 * come from the BEGmanQuery entries of the language properties.
 */
package com.lanveza.tools;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class STC4manQuery extends JDialog implements ActionListener
{
	
	private static final long	serialVersionUID	= 7281626915907692890L;
	
	private final JPanel		contentPanel	= new JPanel();
	
	private JTextField			if_IP1;
	private JTextField			if_IP2;
	private JTextField			if_IP3;
	private JTextField			if_IP4;
	
	private static Properties language = AirConfig.getLanguage();
	
	public STC4manQuery()
	{
		this.setBounds(100, 100, 490, 219);
		this.getContentPane().setLayout(new BorderLayout());
		this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.getContentPane().add(this.contentPanel, BorderLayout.CENTER);
		this.contentPanel.setLayout(null);
		this.setIconImage(ImageLoader.getSoftwareIcon());
		this.setTitle(language.getProperty("BEGmanQuery.Title"));
		// Called after setBounds, so it replaces the 100,100 position and places the dialog
		// relative to the main window while keeping the 490 x 219 size.
		this.setLocationRelativeTo(AirConfig.getWindow());
		// Modal, so the code that calls setVisible(true) waits until Query or Cancel disposes the
		// dialog.
		this.setModal(true);
		
		this.if_IP1 = new JTextField();
		this.if_IP1.setHorizontalAlignment(SwingConstants.CENTER);
		this.if_IP1.setFont(new Font("Tahoma", Font.BOLD, 17));
		// Each octet field gets its own CheckDocumentInteger(3, 255) instance, so text typed in
		// one field never appears in another.
		this.if_IP1.setDocument(new CheckDocumentInteger(3, 255));
		this.if_IP1.setBounds(10, 60, 90, 30);
		this.contentPanel.add(this.if_IP1);
		this.if_IP1.setColumns(10);
		
		this.if_IP2 = new JTextField();
		this.if_IP2.setHorizontalAlignment(SwingConstants.CENTER);
		this.if_IP2.setFont(new Font("Tahoma", Font.BOLD, 17));
		this.if_IP2.setColumns(10);
		this.if_IP2.setDocument(new CheckDocumentInteger(3, 255));
		this.if_IP2.setBounds(130, 60, 90, 30);
		this.contentPanel.add(this.if_IP2);
		
		this.if_IP3 = new JTextField();
		this.if_IP3.setHorizontalAlignment(SwingConstants.CENTER);
		this.if_IP3.setFont(new Font("Tahoma", Font.BOLD, 17));
		this.if_IP3.setColumns(10);
		this.if_IP3.setDocument(new CheckDocumentInteger(3, 255));
		this.if_IP3.setBounds(250, 60, 90, 30);
		this.contentPanel.add(this.if_IP3);
		
		this.if_IP4 = new JTextField();
		this.if_IP4.setHorizontalAlignment(SwingConstants.CENTER);
		this.if_IP4.setFont(new Font("Tahoma", Font.BOLD, 17));
		this.if_IP4.setColumns(10);
		this.if_IP4.setDocument(new CheckDocumentInteger(3, 255));
		this.if_IP4.setBounds(370, 60, 90, 30);
		this.contentPanel.add(this.if_IP4);
		
		// The three dots sit in the gaps between the fields, at x 112, 232 and 352, so the four
		// fields read as a.b.c.d.
		JLabel label = new JLabel(".");
		label.setFont(new Font("Tahoma", Font.BOLD, 17));
		label.setBounds(112, 75, 23, 14);
		this.contentPanel.add(label);
		
		JLabel label_1 = new JLabel(".");
		label_1.setFont(new Font("Tahoma", Font.BOLD, 17));
		label_1.setBounds(232, 75, 23, 14);
		this.contentPanel.add(label_1);
		
		JLabel label_2 = new JLabel(".");
		label_2.setFont(new Font("Tahoma", Font.BOLD, 17));
		label_2.setBounds(352, 75, 23, 14);
		this.contentPanel.add(label_2);
		
		JLabel lblNewLabel = new JLabel(language.getProperty("BEGmanQuery.Label"));
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14));
		lblNewLabel.setBounds(10, 21, 450, 14);
		this.contentPanel.add(lblNewLabel);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton queryButton = new JButton(language.getProperty("BEGmanQuery.btnQuery"));
		queryButton.setActionCommand("Query");
		queryButton.addActionListener(this);
		buttonPane.add(queryButton);
		// Enter pressed in any field triggers Query.
		this.getRootPane().setDefaultButton(queryButton);
		JButton cancelButton = new JButton(language.getProperty("BEGmanQuery.btnCancel"));
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Query"))
		{
			// An empty octet returns before anything is created and leaves the dialog open so the
			// user can fill it in; no message is shown.
			if (this.if_IP1.getText().isEmpty() || this.if_IP2.getText().isEmpty()
					|| this.if_IP3.getText().isEmpty() || this.if_IP4.getText().isEmpty())
			{
				return;
			}
			TKO_STCBACnet_4 stc4 = new TKO_STCBACnet_4(12340000 + Tools.getRandomInt(9999));
			// Octets go in field order, left to right, as a four-element int array.
			stc4.setIP_From_Radio(new int[]
			{ Integer.parseInt(this.if_IP1.getText()), Integer.parseInt(this.if_IP2.getText()),
					Integer.parseInt(this.if_IP3.getText()), Integer.parseInt(this.if_IP4.getText()) });
			// The device is created and registered only on this path; Cancel creates nothing.
			DeviceVectors.addSmartDevice(stc4);
		}
		// Cancel and a Query with all four octets filled reach this point, so the dialog closes.
		this.setVisible(false);
		this.dispose();
	}
}
