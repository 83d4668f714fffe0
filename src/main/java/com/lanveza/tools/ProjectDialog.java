/*
 * Lets the user enter a project name and checks that a directory of that name exists under
 * Settings.projectFolder. On success it stores the path in Settings.selectedProject and shows the
 * name in the main title. The constructor builds a three-row GridBag layout with a header, a text
 * field and Save/Close buttons. The Save button and the Enter key both go through actionPerformed
 * with the "save" command. Every path out through the buttons either sets or clears the selected
 * project and then disposes the modal dialog.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This dialog let the user choose the current configuration project.
 */
public final class ProjectDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 3124515714752308336L;
	private static Properties language = AirConfig.getLanguage();
	private JPanel jContentPane;
	private JWizardHeader wizardHeader;
	private JPanel panelSettings;
	private JPanel panelButtons;
	private JButton buttonSave;
	private JButton buttonClose;
	private JTextField textFieldProjectID = null;
	private JPanel projectPane;

	// =========================================================================================================================

	/**
	 * Constructor
	 */
	public ProjectDialog() {
		// set the title
		setTitle(language.getProperty("ProjectDialog.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());

		// build GUI
		if (jContentPane == null) {
			// These constraints stack the content in one column: the header in row 0, the settings
			// panel in row 1 filling both ways, and the buttons in row 2 stretched horizontally.
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			constraints1.gridy = 2;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 0;
			constraints2.fill = GridBagConstraints.BOTH;
			constraints2.gridy = 1;
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.gridx = 0;
			constraints3.fill = GridBagConstraints.HORIZONTAL;
			constraints3.gridy = 0;

			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());

			// add wizard header
			if (wizardHeader == null) {
				wizardHeader = new JWizardHeader();
				wizardHeader.setImage(ImageLoader.getSoftwareIcon());
				wizardHeader.setTextHeader1(language.getProperty("ProjectDialog.Header1"));
				wizardHeader.setTextHeader2(language.getProperty("ProjectDialog.Header2"));
			}
			jContentPane.add(wizardHeader, constraints3);

			// add settings panel
			if (panelSettings == null) {
				// constraints4 places the project pane in row 1 of the settings panel; weightx 1.0
				// lets it take all spare width.
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 0;
				constraints4.fill = GridBagConstraints.HORIZONTAL;
				constraints4.weightx = 1.0D;
				constraints4.gridy = 1;
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 0;
				constraints5.fill = GridBagConstraints.HORIZONTAL;
				constraints5.weightx = 1.0D;
				constraints5.gridy = 2;
				panelSettings = new JPanel();
				panelSettings.setLayout(new GridBagLayout());
				panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				
				if (projectPane == null) {
					GridBagConstraints constraints6 = new GridBagConstraints();
					constraints6.gridx = 0;
					constraints6.fill = GridBagConstraints.HORIZONTAL;
					constraints6.weightx = 1.0D;
					constraints6.gridy = 0;
					projectPane = new JPanel();
					projectPane.setLayout(new GridBagLayout());
					projectPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("ProjectDialog.ProjectNR"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
					if (textFieldProjectID == null) {
						textFieldProjectID = new JTextField();
						// Pressing Enter runs the same save logic as the Save button. The event's
						// source is this listener rather than a button, which does not matter
						// because actionPerformed reads only the command string.
						textFieldProjectID.addKeyListener (new KeyListener() {
							public void keyTyped (KeyEvent ke) {}
							public void keyPressed (KeyEvent ke) {
								switch (ke.getKeyCode()) {
								case KeyEvent.VK_ENTER: actionPerformed(new ActionEvent (this, 0, "save")); break;
								default: break;
								}
							}
							public void keyReleased (KeyEvent ke) {}
						});
					}
					projectPane.add(textFieldProjectID, constraints6);
				}
				panelSettings.add(projectPane, constraints4);
			}
			jContentPane.add(panelSettings, constraints2);

			// add button panel
			if (panelButtons == null) {
				GridBagConstraints constraints7 = new GridBagConstraints();
				constraints7.insets = new Insets(5, 0, 5, 5);
				GridBagConstraints constraints8 = new GridBagConstraints();
				constraints8.insets = new Insets(5, 5, 5, 5);
				constraints8.weightx = 1.0D;
				constraints8.weighty = 0.0D;
				// Weight 1.0 with an EAST anchor gives Save all spare width and pushes it right,
				// so Save and Close sit together at the right edge.
				constraints8.anchor = GridBagConstraints.EAST;
				panelButtons = new JPanel();
				panelButtons.setLayout(new GridBagLayout());
				panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				
				// setup Save button
				if (buttonSave == null) {
					buttonSave = new JButton();
					buttonSave.setText(language.getProperty("ProjectDialog.Save"));
					buttonSave.setPreferredSize(new Dimension(100, 25));
					buttonSave.setMaximumSize(new Dimension(100, 24));
					buttonSave.setMinimumSize(new Dimension(100, 24));
					buttonSave.setActionCommand("save");
					buttonSave.addActionListener(this);
				}
				panelButtons.add(buttonSave, constraints8);
				
				// setup Close button
				if (buttonClose == null) {
					buttonClose = new JButton();
					buttonClose.setText(language.getProperty("ProjectDialog.Close"));
					buttonClose.setPreferredSize(new Dimension(100, 25));
					buttonClose.setMaximumSize(new Dimension(100, 24));
					buttonClose.setMinimumSize(new Dimension(100, 24));
					buttonClose.setActionCommand("close");
					buttonClose.addActionListener(this);
				}
				panelButtons.add(buttonClose, constraints7);
			}
			jContentPane.add(panelButtons, constraints1);
		}
		setContentPane(jContentPane);
		// Closing through the window frame only disposes; unlike the Close button, it leaves
		// Settings.selectedProject and the title unchanged.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// set the location and size of the dialog
		pack();
		// pack sizes the dialog to its preferred layout, and that packed size then becomes the
		// lower bound for resizing.
		setMinimumSize(getSize());
		addWindowListener(new WindowAdapter() { public void windowClosed(WindowEvent event) {} });
		
		// place the dialog on the window
		setLocationRelativeTo(AirConfig.getWindow());
		// Modal, so a caller's setVisible(true) blocks until one of the actions disposes the
		// dialog.
		setModal(true);
	}

	// =========================================================================================================================

	/**
	 * This method will handle action events from the Save/Close Button
	 */
	public final void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
			case "save":

				try {
					
					// check the directory
					String projectFile = Settings.projectFolder + "/" + textFieldProjectID.getText();
					File file = new File(projectFile);
					// All three checks must pass: the trimmed text must be non-empty, and the path
					// must exist and be a directory. Blank text fails at once, and a name that
					// matches a plain file is rejected.
					if ((!textFieldProjectID.getText().trim().isEmpty()) && (file.exists()) && (file.isDirectory())) {
						// The full path is stored, while the title shows only the typed name.
						Settings.selectedProject = projectFile;
						AirConfig.setMainTitle(textFieldProjectID.getText());
					} else {
						// A rejected name also clears any project selected earlier, so no project
						// stays selected after an invalid entry.
						Settings.selectedProject = null;
						AirConfig.setMainTitle(null);
						JOptionPane.showMessageDialog(this, language.getProperty("ProjectDialog.Error.Text"), language.getProperty("ProjectDialog.Error.Title"), JOptionPane.ERROR_MESSAGE);
					}
					
				} catch (Exception ex) { ex.printStackTrace(); }
				
				// The dialog closes whether the name was accepted or rejected. The error box above
				// is modal and is dismissed first, and an exception is only printed before
				// closing.
				setVisible(false);
				dispose(); break;

			case "close":

				// Close works as a cancel: it clears the current selection and the title rather
				// than keeping the earlier project.
				Settings.selectedProject = null;
				AirConfig.setMainTitle(null);
				setVisible(false);
				dispose(); break;

			default: break;
		}
	}
}
