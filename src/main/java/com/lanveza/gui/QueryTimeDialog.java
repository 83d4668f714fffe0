/*
 * Asks the user for a whole number from 1 to 9 in a modal dialog and returns it, or -1 when the
 * dialog ends without OK. The constructor only lays out the spinner, labels and buttons.
 * showDialog makes the window modal and blocks in setVisible until actionPerformed hides it, then
 * returns the result field that actionPerformed filled in.
 */
package com.lanveza.gui;

import com.lanveza.tools.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class QueryTimeDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = -6190507868569529166L;
	private final JPanel contentPanel = new JPanel();

	/**
	 * Stays -1 unless OK is pressed, so Cancel and closing the window both give -1 to the caller
	 * of showDialog.
	 */
	private int result = -1;

	private static Properties language = AirConfig.getLanguage();
	private JSpinner spinValue;

	/**
	 * Create the dialog.
	 */
	public QueryTimeDialog() {
		setBounds(AirConfig.getCenterX(), AirConfig.getCenterY(), 282, 266);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Absolute layout: each component below is placed only by its setBounds pixel values.
		contentPanel.setLayout(null);
				
				spinValue = new JSpinner();
				// Initial 1, minimum 1, maximum 9, step 1, so the model's value lies in 1..9.
				spinValue.setModel(new SpinnerNumberModel(1, 1, 9, 1));
				spinValue.setFont(new Font("Tahoma", Font.BOLD, 21));
				spinValue.setBounds(174, 133, 85, 41);
				contentPanel.add(spinValue);
				
				JLabel lblValue = new JLabel(language.getProperty("RemoteManagement.QueryTimeDialog.lblTIME"));
				lblValue.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 12));
				lblValue.setBounds(10, 133, 154, 41);
				contentPanel.add(lblValue);
		
		JLabel lblMain = new JLabel(language.getProperty("RemoteManagement.QueryTimeDialog.lblMain"));
		lblMain.setForeground(Color.RED);
		lblMain.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 16));
		lblMain.setHorizontalAlignment(SwingConstants.CENTER);
		lblMain.setBounds(10, 11, 249, 59);
		contentPanel.add(lblMain);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton(language.getProperty("RemoteManagement.QueryTimeDialog.btnOK"));
				okButton.setActionCommand("OK");
				okButton.addActionListener(this);
				buttonPane.add(okButton);
				// Makes Enter press OK.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton(language.getProperty("RemoteManagement.QueryTimeDialog.btnCancel"));
				cancelButton.setActionCommand("Cancel");
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}
	}

	public final int showDialog() {
		setModal(true);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setIconImage(ImageLoader.getSoftwareIcon());
		setTitle(language.getProperty("RemoteManagement.QueryTimeDialog.Title"));
		setLocationRelativeTo(AirConfig.getWindow());
		// Because the dialog is modal, this call blocks until actionPerformed hides it, and only
		// then is result read.
		setVisible(true);

		return result;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("OK")) {
			try {
				// Pushes any text typed into the spinner's editor into the model. If the text
				// cannot be parsed, the exception is swallowed and the last valid value is used.
				spinValue.commitEdit();
			} catch (Exception e1) {
			}
			result = (Integer) spinValue.getValue();
		}
		setVisible(false);
		dispose();
	}
}
