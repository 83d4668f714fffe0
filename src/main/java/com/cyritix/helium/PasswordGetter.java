/*
 * Modal password prompt that can ask for the password twice and hands the typed text back to the
 * caller. The caller constructs it and then calls showDialog, which blocks until actionPerformed
 * hides and disposes the dialog. showDialog then returns the field set there: the entered text on
 * OK, or null on cancel. When confirmation is on, OK only closes the dialog if both fields match;
 * otherwise an error is shown and the dialog stays open.
 */
package com.cyritix.helium;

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

/**
 * Get Password
 */
public final class PasswordGetter extends JDialog implements ActionListener {
	private static final long serialVersionUID = -4197962573424381314L;
	private static Properties language 				= AirConfig.getLanguage();
	private final JPanel contentPanel = new JPanel();
	private JPasswordField tf_pwd1, tf_pwd2;
	/**
	 * Stays null until OK succeeds, and also when the window is closed from its title bar, because
	 * no branch of actionPerformed runs then.
	 */
	private String password;
	/**
	 * Mirrors the doublet argument, so tf_pwd2 is read only when it was created.
	 */
	private boolean confirm = false;

	/**
	 * @param mF frame the dialog is placed on
	 * @param doublet whether the password has to be entered twice
	 */
	public  PasswordGetter( final JFrame mF, boolean doublet ) {
		// The Frame cast selects the Frame-owner constructor for a null owner, and true makes the
		// dialog modal.
		super( (Frame)null, true );
		// Application modality blocks input to every other window of the application while the
		// prompt is open.
		this.setModalityType( Dialog.ModalityType.APPLICATION_MODAL );
		this.setResizable( false );
		this.confirm = doublet;
		// Puts the dialog's top-left corner at the centre of mF, so mF must be non-null; for
		// example, a frame at 0, 0 sized 800 by 600 places the dialog at 400, 300.
		this.setBounds( (int)mF.getBounds().getCenterX(), (int)mF.getBounds().getCenterY(), 450, 233 );		
		this.setIconImage( ImageLoader.getSoftwareIcon() );
		this.setTitle( language.getProperty( "PasswordGetter.Title" ) );
		this.getContentPane().setLayout( new BorderLayout() );

		this.contentPanel.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
		this.getContentPane().add( contentPanel, BorderLayout.CENTER );
		this.contentPanel.setLayout( null );
		
		this.tf_pwd1 = new JPasswordField();
		this.tf_pwd1.setBounds( 10, 40, 414, 25 );
		this.contentPanel.add( this.tf_pwd1 );
		
		JLabel lbl_pwd1 = new JLabel( language.getProperty( "PasswordGetter.LblPassword" ) );
		lbl_pwd1.setFont( new Font( "Tahoma", Font.BOLD, 16 ) );
		lbl_pwd1.setBounds( 10, 10, 162, 25 );
		this.contentPanel.add( lbl_pwd1 );

		if ( doublet ) {
			JLabel lbl_pwd2 = new JLabel( language.getProperty( "PasswordGetter.LblPassword2" ) );
			lbl_pwd2.setFont( new Font( "Tahoma", Font.BOLD, 16 ) );
			lbl_pwd2.setBounds( 10, 90, 162, 25 );
			this.contentPanel.add( lbl_pwd2 );
			
			this.tf_pwd2 = new JPasswordField();
			this.tf_pwd2.setBounds( 10, 120, 414, 25 );
			this.contentPanel.add( this.tf_pwd2 );
		}
		
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton( language.getProperty( "PasswordGetter.BtnOK" ) );
				okButton.setActionCommand( "ok" );
				okButton.addActionListener( this );
				buttonPane.add(okButton);
				// Pressing Enter submits the dialog as OK.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton( language.getProperty( "PasswordGetter.BtnCancel" ) );
				cancelButton.setActionCommand( "cancel" );
				cancelButton.addActionListener( this );
				buttonPane.add(cancelButton);
			}
		}
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		switch ( e.getActionCommand() ) {
			case "ok":
				var pwd1 = new String( this.tf_pwd1.getPassword() );
				if ( this.confirm ) {
					String pwd2 = new String( this.tf_pwd2.getPassword() );
					// The comparison uses equals, so the two entries must match exactly, including
					// case and spaces.
					if ( pwd1.equals( pwd2 ) ) {
						this.password = pwd1;
						this.setVisible( false );
						this.dispose();
					} else {
						JOptionPane.showMessageDialog( this, language.getProperty( "PasswordGetter.PasswordError.Text" ), 
								language.getProperty( "PasswordGetter.PasswordError.Title" ), JOptionPane.ERROR_MESSAGE );
					}
				} else {
					this.password = pwd1;
					this.setVisible( false );
					this.dispose();				
				}
				break;
			case "cancel":
				this.password = null;
				this.setVisible( false );
				this.dispose();
				break;
		}
	}

	/**
	 * setVisible blocks because the dialog is modal, so the returned value reflects how the dialog
	 * was closed.
	 */
	public final String showDialog() {
		this.setVisible( true );
		return this.password;
	}
}
