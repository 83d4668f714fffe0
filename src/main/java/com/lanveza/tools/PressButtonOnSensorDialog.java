/*
 * Shows a fixed-size, non-modal hint dialog with a localized wizard header, an OK button and a
 * checkbox. Its constructor builds the whole GUI. The only later step is actionPerformed: pressing
 * the button reads the checkbox and may tell AirConfig to disable this screen before the dialog is
 * disposed.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * This dialog shows instructions to the user to
 * press the button on the sensor which got configured.
 */

public final class PressButtonOnSensorDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1711625397641361564L;
	private static Properties language = AirConfig.getLanguage();
	private JPanel jContentPane;
	private JWizardHeader wizardHeader;
	private JPanel panelButtons;
	private JButton buttonClose;
	private String header1;
	private String header2;
	private JCheckBox chckbxNewCheckBox;


	// =========================================================================================================================

	/**
	 * Constructor
	 */
	public PressButtonOnSensorDialog(boolean isRBW) {
		// set the title
		setTitle(language.getProperty("PressButtonOnSensorDialog.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());
		
		// load header text
		header1 = language.getProperty("PressButtonOnSensorDialog.Header1");
		header2 = language.getProperty("PressButtonOnSensorDialog.Header2");
		
		// build GUI
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// With a null layout every child must get explicit bounds; a component added without
			// setBounds or setSize keeps a zero size and is not drawn.
			jContentPane.setLayout(null);

			// add wizard header
			if (wizardHeader == null) {
				wizardHeader = new JWizardHeader();
				wizardHeader.setBounds(0, 0, 595, 60);
				wizardHeader.setImage(ImageLoader.getSoftwareIcon());
				wizardHeader.setTextHeader1(header1);
				wizardHeader.setTextHeader2(header2);
			}
			jContentPane.add(wizardHeader);

			// add button panel
			if (panelButtons == null) {
				panelButtons = new JPanel();
				panelButtons.setSize(595, 60);
				// The button panel starts at y 58, just inside the bottom of the 60-pixel-high
				// header, so the two overlap by 2 pixels.
				panelButtons.setLocation(0, 58);
				panelButtons.setLayout(null);
				panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

				// setup Close button
				if (buttonClose == null) {
					buttonClose = new JButton();
					buttonClose.setSize(100, 30);
					// 482 plus the 100-pixel width ends the button at x 582, inside the 595-pixel
					// panel.
					buttonClose.setLocation(482, 15);
					buttonClose.setText(language.getProperty("PressButtonOnSensorDialog.btnOK"));
					buttonClose.setPreferredSize(new Dimension(100, 25));
					buttonClose.setMaximumSize(new Dimension(100, 24));
					buttonClose.setMinimumSize(new Dimension(100, 24));
					buttonClose.setActionCommand("close");
					buttonClose.addActionListener(this);
				}
				panelButtons.add(buttonClose);
				
				// The checkbox state is read only in actionPerformed, when the button with the
				// "close" command is pressed.
				chckbxNewCheckBox = new JCheckBox(language.getProperty("PressButtonOnSensorDialog.cbShow"));
				chckbxNewCheckBox.setBounds(6, 19, 470, 23);
				panelButtons.add(chckbxNewCheckBox);
			}
			jContentPane.add(panelButtons);
		}
		setContentPane(jContentPane);
		// Closing through the window frame disposes the dialog without checking the checkbox, so
		// disablePressButtonScreen is not called on that path.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		addWindowListener(new WindowAdapter() { public void windowClosed(WindowEvent event) {} });

		// set the location and size of the dialog
		setSize(600, 146);
		setLocationRelativeTo(AirConfig.getWindow());
		// Non-modal, so the caller's setVisible(true) returns at once and the rest of the
		// application stays usable.
		setModal(false);
	}

	// =========================================================================================================================

	/**
	 * This method will handle action events from the OK/Close Button
	 */
	public final void actionPerformed(ActionEvent e) {
		// Only the "close" command is handled; any other command does nothing.
		switch (e.getActionCommand()) {
			case "close":
				
				// The checkbox is read before dispose so the choice is passed to AirConfig while
				// the dialog still exists.
				if(chckbxNewCheckBox.isSelected()) AirConfig.disablePressButtonScreen();
				
				setVisible(false);
				dispose();
				
				break;
		}
	}
}
