/*
 * Offers a restore of an STC3 BACnet device from one of its cloud backups, either the manual one
 * or the automatic one. The constructor asks CloudCommunicator for the backup info of the device's
 * EnOcean ID and builds the window from the answer. With no info, only Cancel stays usable.
 * Otherwise each backup kind shows its time or a not-available text, and its button is enabled
 * only if its timestamp is non-zero. actionPerformed takes the pressed button's action command,
 * runs EBoxBackup.restoreFromCloud with a flag naming the backup kind, reports the outcome and
 * disposes the dialog.
 */
package com.lanveza.sensorinfo;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.EBoxBackup;
import com.lanveza.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * The STC3 BACnet restore dialog window.
 */
public final class STC3RestoreDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -7576049622594152287L;
	private final JPanel contentPanel = new JPanel();
	private JButton manualButton;
	private JButton autoButton;
	private JButton cancelButton;
	private TKO_STCBACnet_3 device;
	/**
	 * All texts come from the language properties, fetched once when the class is initialized and
	 * shared by every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Create the dialog.
	 *
	 * @param argEbox The device to restore
	 */
	public STC3RestoreDialog (TKO_STCBACnet_3 argEbox)
	{
		this.setDefaultCloseOperation (JDialog.DISPOSE_ON_CLOSE);
		this.setBounds (100, 100, 370, 300);
		this.getContentPane ().setLayout (new BorderLayout ());
		this.contentPanel.setBorder (new EmptyBorder (5, 5, 5, 5));
		this.getContentPane ().add (this.contentPanel, BorderLayout.CENTER);
		// A null layout makes the content panel keep the absolute setBounds rectangles given to
		// each label below.
		this.contentPanel.setLayout (null);
		this.device = argEbox;
		
		JPanel buttonPane = new JPanel ();
		buttonPane.setLayout (new FlowLayout (FlowLayout.RIGHT));
		this.getContentPane ().add (buttonPane, BorderLayout.SOUTH);
		
		this.manualButton = new JButton (language.getProperty ("EBoxRestoreDialog.btnManual"));
		this.manualButton.setActionCommand ("manual");
		this.manualButton.addActionListener (this);
		buttonPane.add (this.manualButton);
		
		this.autoButton = new JButton (language.getProperty ("EBoxRestoreDialog.btnAuto"));
		this.autoButton.setActionCommand ("auto");
		this.autoButton.addActionListener (this);
		buttonPane.add (this.autoButton);
		
		this.cancelButton = new JButton (language.getProperty ("EBoxRestoreDialog.btnCancel"));
		this.cancelButton.setActionCommand ("cancel");
		this.cancelButton.addActionListener (this);
		buttonPane.add (this.cancelButton);
		
		// No backup info in the cloud: only cancel is possible
		eboxBackupInfo ebInfo;
		// The lookup result decides the whole layout. In the null branch Cancel becomes the
		// default button, so Enter closes the dialog, and the early return skips every timestamp
		// label further down.
		if ((ebInfo = CloudCommunicator.geteBoxBackupInfo (argEbox.getEnoceanID ())) == null)
		{
			this.getRootPane ().setDefaultButton (this.cancelButton);
			this.autoButton.setEnabled (false);
			this.manualButton.setEnabled (false);
			JLabel lblNotFound = new JLabel (language.getProperty ("EBoxRestoreDialog.lblNotFound"));
			lblNotFound.setFont (new Font ("Tahoma", Font.BOLD | Font.ITALIC, 20));
			lblNotFound.setBounds (10, 11, 414, 39);
			lblNotFound.setForeground (Color.RED);
			this.contentPanel.add (lblNotFound);
			
			return;
		}
		
		JLabel lblCloudbackupsAvailable = new JLabel (language.getProperty ("EBoxRestoreDialog.lblAvailBackups"));
		lblCloudbackupsAvailable.setFont (new Font ("Tahoma", Font.BOLD | Font.ITALIC, 20));
		lblCloudbackupsAvailable.setBounds (10, 11, 414, 39);
		this.contentPanel.add (lblCloudbackupsAvailable);
		
		JLabel lblManualBackup = new JLabel (language.getProperty ("EBoxRestoreDialog.lblManual"));
		lblManualBackup.setFont (new Font ("Tahoma", Font.PLAIN, 14));
		lblManualBackup.setBounds (10, 72, 249, 30);
		this.contentPanel.add (lblManualBackup);
		
		JLabel lblAutoBackup = new JLabel (language.getProperty ("EBoxRestoreDialog.lblAuto"));
		lblAutoBackup.setFont (new Font ("Tahoma", Font.PLAIN, 14));
		lblAutoBackup.setBounds (10, 113, 249, 30);
		this.contentPanel.add (lblAutoBackup);
		
		JLabel lblManualTime = new JLabel ();
		// The time labels start at x 95 and overlap the name labels. Right alignment pushes their
		// text to the far end, so on each row the name sits at the left and the time at the right.
		lblManualTime.setHorizontalAlignment (SwingConstants.RIGHT);
		lblManualTime.setFont (new Font ("Tahoma", Font.PLAIN, 14));
		lblManualTime.setBounds (95, 72, 249, 30);
		this.contentPanel.add (lblManualTime);
		
		JLabel lblAutoTime = new JLabel ();
		lblAutoTime.setHorizontalAlignment (SwingConstants.RIGHT);
		lblAutoTime.setFont (new Font ("Tahoma", Font.PLAIN, 14));
		lblAutoTime.setBounds (95, 113, 249, 30);
		this.contentPanel.add (lblAutoTime);
		
		// A timestamp of 0 marks a missing backup of that kind: its button is disabled and N/A is
		// shown instead of a time formatted by Tools.getTimeStr.
		if (ebInfo.getTimeStamp_manual () == 0L)
		{
			this.manualButton.setEnabled (false);
			lblManualTime.setText (language.getProperty ("EBoxRestoreDialog.lblNA"));
		}
		else lblManualTime.setText (Tools.getTimeStr (ebInfo.getTimeStamp_manual ()));
		
		if (ebInfo.getTimeStamp_auto () == 0L)
		{
			this.autoButton.setEnabled (false);
			lblAutoTime.setText (language.getProperty ("EBoxRestoreDialog.lblNA"));
		}
		else lblAutoTime.setText (Tools.getTimeStr (ebInfo.getTimeStamp_auto ()));
		
		// Highlight the newer backup
		if (ebInfo.getTimeStamp_manual () > ebInfo.getTimeStamp_auto ())
		{
			// Only a strictly newer backup is marked red and bold, and equal stamps mark neither.
			// Example: manual 0 and auto 1000 mark the auto time, while the manual N/A stays
			// plain.
			lblManualTime.setForeground (Color.RED);
			lblManualTime.setFont (new Font ("Tahoma", Font.BOLD, 14));
		}
		else if (ebInfo.getTimeStamp_auto () > ebInfo.getTimeStamp_manual ())
		{
			lblAutoTime.setForeground (Color.RED);
			lblAutoTime.setFont (new Font ("Tahoma", Font.BOLD, 14));
		}
	}
	
	/**
	 * This method handles all button pressed actions and is called if the user has clicked on a button.
	 * 
	 * @param e The caught event
	 */
	@Override
	public final void actionPerformed (ActionEvent e)
	{
		// Starting at 0xFF means the check against 0 (JOptionPane.YES_OPTION) passes only when the
		// confirm dialog really returned Yes; No gives 1 and closing it gives -1.
		int result = 0xFF;
		
		// The cases match the strings set on the three buttons; any other command falls through
		// the switch and leaves the dialog open.
		switch (e.getActionCommand ())
		{
			case "manual":
				
				// The boolean argument picks the backup: true selects the manual one here, and
				// false selects the automatic one in the branch below.
				if (EBoxBackup.restoreFromCloud (this.device, this.device.getIPString (), true))
				{
					result = JOptionPane.showConfirmDialog (AirConfig.getFrame (), 
																								 language.getProperty ("MES_EBOXPane.EBoxBackup.RestoreOK.Text"), 
																								 language.getProperty ("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), 
																								 JOptionPane.YES_NO_OPTION);
					// Only on Yes is configuration control message 2 sent and the EnOcean ID
					// passed to DeviceVectors.end_eBox2_overIP; No skips both calls.
					if (result == 0)
					{
						this.device.sendConfigurationControlMessage (2);
						DeviceVectors.end_eBox2_overIP (this.device.getEnoceanID ());
					}
				}
				else
				{
					// A failed restore only shows an error. The dialog still closes below, so a
					// retry means opening it again.
					JOptionPane.showMessageDialog (AirConfig.getFrame (), 
											 							   language.getProperty ("MES_EBOXPane.EBoxBackup.RestoreNOK.Text"), 
											 							   language.getProperty ("MES_EBOXPane.EBoxBackup.RestoreNOK.Title"), 
											 							   JOptionPane.ERROR_MESSAGE);
				}
				
				// Each restore outcome ends here with the dialog hidden and disposed, so an
				// instance is never reused.
				this.setVisible (false);
				this.dispose ();
				
				break;
			
			case "auto":
				
				// This runs the same sequence as the manual branch, with false selecting the
				// automatic backup.
				if (EBoxBackup.restoreFromCloud (this.device, this.device.getIPString (), false))
				{
					result = JOptionPane.showConfirmDialog (AirConfig.getFrame (), 
																								 language.getProperty ("MES_EBOXPane.EBoxBackup.RestoreOK.Text"), 
																								 language.getProperty ("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), 
																								 JOptionPane.YES_NO_OPTION);
					if (result == 0)
					{
						this.device.sendConfigurationControlMessage (2);
						DeviceVectors.end_eBox2_overIP (this.device.getEnoceanID ());
					}
				}
				else
				{
					JOptionPane.showMessageDialog (AirConfig.getFrame (), 
											 							   language.getProperty ("MES_EBOXPane.EBoxBackup.RestoreNOK.Text"), 
											 							   language.getProperty ("MES_EBOXPane.EBoxBackup.RestoreNOK.Title"), 
											 							   JOptionPane.ERROR_MESSAGE);
				}
				
				this.setVisible (false);
				this.dispose ();
				
				break;
			
			case "cancel":
				
				// Cancel does no cloud or device work; disposing matches the DISPOSE_ON_CLOSE
				// behaviour set for the window's close box.
				this.setVisible (false);
				this.dispose ();
				
				break;
		}
	}
}
