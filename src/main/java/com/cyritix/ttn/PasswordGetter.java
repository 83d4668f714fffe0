/*
 * Asks the user for a password in a modal dialog and hands it back from showDialog. The caller
 * sets a confirm flag; when it is true, a second field must match the first before the value is
 * accepted. showDialog blocks in setVisible(true) until an action handler hides and disposes the
 * dialog. It then returns the stored password, or null when the user cancelled.
 */
package com.cyritix.ttn;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;

public final class PasswordGetter extends JDialog implements ActionListener{
	
	private static final long serialVersionUID = -4197962573424381314L;
	private static Properties language = AirConfig.getLanguage();
	
	private final JPanel contentPanel = new JPanel();
	private JPasswordField tf_pwd1;
	private JPasswordField tf_pwd2;
	private String password;
	/**
	 * This flag is set once in the constructor. When it is false, tf_pwd2 is never created and
	 * stays null, so it may only be read on the confirm path.
	 */
	private boolean confirm;
	
	public PasswordGetter(final JFrame owner, final boolean confirm) {

		// The owner frame is not made the parent and is only read for positioning. Application
		// modality blocks input to every other window while this dialog is shown.
		super((Frame)null, true);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setResizable(false);
		
		this.confirm = confirm;
		
		// The dialog's top-left corner is placed at the owner's centre; for an owner at 0,0 sized
		// 800 by 600, that point is 400,300.
		setBounds((int) owner.getBounds().getCenterX(), (int) owner.getBounds().getCenterY(), 450, 233);
		setIconImage(ImageLoader.getSoftwareIcon());
		setTitle(language.getProperty("PasswordGetter.Title"));
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		tf_pwd1 = new JPasswordField();
		this.tf_pwd1.setBounds(10, 40, 414, 25);
		this.contentPanel.add(tf_pwd1);
		
		JLabel lbl_pwd1 = new JLabel(language.getProperty("PasswordGetter.LblPassword"));
		lbl_pwd1.setFont(new Font("Tahoma", Font.BOLD, 16));
		lbl_pwd1.setBounds(10, 10, 162, 25);
		this.contentPanel.add(lbl_pwd1);
		
		if(confirm) {
			
			JLabel lbl_pwd2 = new JLabel(language.getProperty("PasswordGetter.LblPassword2"));
			lbl_pwd2.setFont(new Font("Tahoma", Font.BOLD, 16));
			lbl_pwd2.setBounds(10, 90, 162, 25);
			this.contentPanel.add(lbl_pwd2);
			
			tf_pwd2 = new JPasswordField();
			this.tf_pwd2.setBounds(10, 120, 414, 25);
			this.contentPanel.add(tf_pwd2);
			
		}
		
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
			
			JButton okButton = new JButton(language.getProperty("PasswordGetter.BtnOK"));
			okButton.setActionCommand("ok");
			okButton.addActionListener(this);
			buttonPane.add(okButton);
			// Pressing Enter in either password field triggers the ok action.
			getRootPane().setDefaultButton(okButton);
			
			JButton cancelButton = new JButton(language.getProperty("PasswordGetter.BtnCancel"));
			cancelButton.setActionCommand("cancel");
			cancelButton.addActionListener(this);
			buttonPane.add(cancelButton);
		}
		
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		switch (e.getActionCommand()) {
			
			case "ok":
					
					String pwd1 = new String(tf_pwd1.getPassword());
				
					if(confirm) {
						
						String pwd2 = new String(tf_pwd2.getPassword());
						
						// Empty entries are accepted: two empty fields compare equal and yield an
						// empty string rather than null.
						if(pwd1.equals(pwd2)) {
							
							password = pwd1;
							setVisible(false);
							dispose();
							
						} else {
							
							// On a mismatch nothing is stored, and the dialog stays open for
							// another try.
							JOptionPane.showMessageDialog(this,
									language.getProperty("PasswordGetter.PasswordError.Text"),
									language.getProperty("PasswordGetter.PasswordError.Title"),
									JOptionPane.ERROR_MESSAGE);
							
						}
						
					} else {
						
						password = pwd1;
						setVisible(false);
						dispose();
						
					}
					
					break;

			case "cancel":
					
					// Closing the window with its title bar also leaves the value null, since only
					// the ok case assigns it.
					password = null;
					setVisible(false);
					dispose();
					
					break;
			
		}
		
	}
	
	public final String showDialog() {
		
		// Because the dialog is modal, this call does not return until a handler disposes the
		// dialog, so password is read only after the user has answered.
		setVisible(true);
		return password;
		
	}
}
