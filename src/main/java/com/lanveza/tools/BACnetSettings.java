/*
 * Modal dialog for editing the BACnet device ID and port held in Settings. The constructor lays
 * out labels, two spinners and OK/Cancel buttons at fixed positions. On OK, actionPerformed copies
 * any changed spinner values into Settings and saves the configuration. It then offers to restart
 * the program by launching its executable and exiting, while Cancel discards the spinner values.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class BACnetSettings extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3751874993415740216L;
	private final JPanel contentPanel = new JPanel();
	private JSpinner spID;
	private JSpinner spPort;
	private static Properties language = AirConfig.getLanguage();

	public BACnetSettings() {
		setBounds(100, 100, 549, 163);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout manager, each component below is placed only by its own setBounds, so
		// moving one means editing its coordinates.
		contentPanel.setLayout(null);
		setIconImage(ImageLoader.getSoftwareIcon());

		setTitle(language.getProperty("BACnetSettings.Title"));
		// This runs after setBounds, so it replaces the 100,100 position but keeps the size.
		setLocationRelativeTo(AirConfig.getWindow());
		setModal(true);
		setResizable(false);

		JPanel panelSettings = new JPanel();
		panelSettings.setBorder(new TitledBorder(null, "Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelSettings.setBounds(10, 11, 523, 75);
		contentPanel.add(panelSettings);
		panelSettings.setLayout(null);

		JLabel lblId = new JLabel(language.getProperty("BACnetSettings.ID"));
		lblId.setBounds(10, 25, 110, 25);
		panelSettings.add(lblId);
		lblId.setFont(new Font("Tahoma", Font.BOLD, 16));

		// The model limits the ID to 1..65535. SpinnerNumberModel throws IllegalArgumentException
		// if the stored Settings.BACNET_ID lies outside that range.
		spID = new JSpinner(new SpinnerNumberModel(Settings.BACNET_ID, 1, 65535, 1));
		spID.setBounds(140, 25, 75, 25);
		panelSettings.add(spID);

		JLabel lblPort = new JLabel(language.getProperty("BACnetSettings.Port"));
		lblPort.setBounds(301, 25, 110, 25);
		panelSettings.add(lblPort);
		lblPort.setFont(new Font("Tahoma", Font.BOLD, 16));

		spPort = new JSpinner(new SpinnerNumberModel(Settings.BACNET_PORT, 1, 65535, 1));
		spPort.setBounds(430, 25, 75, 25);
		panelSettings.add(spPort);
		spPort.setValue(Settings.BACNET_PORT);

		JButton okButton = new JButton(language.getProperty("BACnetSettings.OK"));
		okButton.setBounds(349, 100, 87, 23);
		contentPanel.add(okButton);
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		// Pressing Enter in the dialog triggers OK.
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton(language.getProperty("BACnetSettings.Cancel"));
		cancelButton.setBounds(446, 100, 87, 23);
		contentPanel.add(cancelButton);
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);

		JPanel buttonPane = new JPanel();
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		buttonPane.setLayout(null);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
		case "OK":
			boolean changeBACNET = false;

			// The spinner values are Integer because both models were built from int arguments, so
			// the casts hold. Each value is compared and written only if it changed.
			if (Settings.BACNET_ID != ((Integer) spID.getValue()).intValue()) {
				Settings.BACNET_ID = (Integer) spID.getValue();
				changeBACNET = true;
			}
			
			if (Settings.BACNET_PORT != ((Integer) spPort.getValue()).intValue()) {
				Settings.BACNET_PORT = (Integer) spPort.getValue();
				changeBACNET = true;
			}
			
			// When both values are unchanged, nothing is saved and no restart is offered. For
			// example, pressing OK straight away just closes the dialog.
			if (changeBACNET) {
				Settings.writeConfiguration();
				
				// message the user and ask for the restart
				if (JOptionPane.showConfirmDialog(AirConfig.getFrame(), 
						language.getProperty("BACnetSettings.Restart.Text"), 
						language.getProperty("BACnetSettings.Restart.Title"), 
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					try {
						// Relaunches whichever of the two executables is found in the working
						// directory. If neither exists, nothing starts, yet the program still
						// exits below.
						if (new File("airConfig.exe").exists()) {
							Runtime.getRuntime().exec("airConfig.exe");
						} else if (new File("airConfig BETA.exe").exists()) {
							Runtime.getRuntime().exec(new String[] { "airConfig BETA.exe" });
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Answering No skips this exit. The new values are already written, and the
					// dialog just closes.
					System.exit(0);
					return;
				}
			}
			setVisible(false);
			dispose();
			break;

		// Cancel also hides and disposes the dialog.
		case "Cancel":
			// Hide window and dispose
			setVisible(false);
			dispose();
			break;

		default:
		}

	}
}
