/*
 * A modal Swing dialog for editing two RSSI thresholds, one for smart devices and one for sensors,
 * held in static fields of Settings. The constructor turns each stored value into the text shown
 * to the user, then builds the layout through lazy getter methods: header, then the two titled
 * panes with one text field each, then the button row. The Save button and the Enter key in either
 * field both reach actionPerformed with the command "save". That path parses both fields back into
 * stored form, writes the configuration and closes the dialog; the "close" command only hides and
 * disposes it.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Driver_ScrollPane;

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
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class SetRSSIThresholdDialog extends JDialog implements
		ActionListener {

	private static final long serialVersionUID = 3124515714752308336L;

	/**
	 * Loaded once when the class is initialised; every caption in the dialog is looked up from it
	 * by a "SetRSSIThresholdDialog." key.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JPanel jContentPane = null;
	private JWizardHeader wizardHeader = null;
	private JPanel panelSettings = null;
	private JPanel paneSmartSensor = null;
	private JPanel paneSensor = null;
	private JPanel panelButtons = null;
	private JTextField textFieldSmartRSSI = null;
	private JTextField textFieldSensorRSSI = null;
	private JButton buttonSave = null;
	private JButton buttonClose = null;
	/**
	 * Display text for the two fields; it must be set in the constructor before the layout is
	 * built, because the text-field getters read it.
	 */
	private String smartRSSI = null, sensorRSSI = null;

	public SetRSSIThresholdDialog() {
		super();
		setTitle(language.getProperty("SetRSSIThresholdDialog.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());
		// A stored 100 is shown as "0"; any other value is shown negated, so a stored 70 appears
		// as "-70".
		if (Settings.MAX_SMARTDEVICE_RSSI == 100)
			smartRSSI = "0";
		else
			smartRSSI = "" + -Settings.MAX_SMARTDEVICE_RSSI;
		if (Settings.MAX_SENSOR_RSSI == 100)
			sensorRSSI = "0";
		else
			sensorRSSI = "" + -Settings.MAX_SENSOR_RSSI;

		// The field is still null here, since nothing assigns it before the constructor, so this
		// block runs on every construction.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());

			GridBagConstraints constraintsWizardHeader = new GridBagConstraints();
			constraintsWizardHeader.gridx = 0;
			constraintsWizardHeader.fill = GridBagConstraints.HORIZONTAL;
			constraintsWizardHeader.gridy = 0;

			GridBagConstraints constraintsPanelSettings = new GridBagConstraints();
			constraintsPanelSettings.gridx = 0;
			constraintsPanelSettings.fill = GridBagConstraints.BOTH;
			constraintsPanelSettings.gridy = 1;

			GridBagConstraints constraintsPanelButtons = new GridBagConstraints();
			constraintsPanelButtons.gridx = 0;
			constraintsPanelButtons.fill = GridBagConstraints.HORIZONTAL;
			constraintsPanelButtons.gridy = 2;

			jContentPane.add(getWizardHeader(), constraintsWizardHeader);
			jContentPane.add(getPanelSettings(), constraintsPanelSettings);
			jContentPane.add(getPanelButtons(), constraintsPanelButtons);
		}
		setContentPane(jContentPane);
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		pack();
		// Set after pack so the dialog cannot be resized smaller than its packed layout.
		setMinimumSize(getSize());
		addWindowListener(new WindowAdapter() {
			public final void windowClosed(WindowEvent event) {
			}
		});
		setLocationRelativeTo(AirConfig.getWindow());
		// Being modal, a caller's setVisible(true) blocks until actionPerformed hides the dialog.
		setModal(true);
		
	}

	private final JWizardHeader getWizardHeader() {
		if (wizardHeader == null) {
			wizardHeader = new JWizardHeader();
			wizardHeader.setImage(ImageLoader.getSoftwareIcon());
			wizardHeader.setTextHeader1(language
					.getProperty("SetRSSIThresholdDialog.Header1"));
			wizardHeader.setTextHeader2(language
					.getProperty("SetRSSIThresholdDialog.Header2"));
		}
		return wizardHeader;
	}

	private final JPanel getPanelSettings() {
		if (panelSettings == null) {

			GridBagConstraints constraintsPaneSmartSensor = new GridBagConstraints();
			constraintsPaneSmartSensor.gridx = 0;
			constraintsPaneSmartSensor.fill = GridBagConstraints.HORIZONTAL;
			constraintsPaneSmartSensor.weightx = 1.0D;
			constraintsPaneSmartSensor.gridy = 1;

			GridBagConstraints constraintsPaneSensor = new GridBagConstraints();
			constraintsPaneSensor.gridx = 0;
			constraintsPaneSensor.fill = GridBagConstraints.HORIZONTAL;
			constraintsPaneSensor.weightx = 1.0D;
			constraintsPaneSensor.gridy = 2;

			panelSettings = new JPanel();
			panelSettings.setLayout(new GridBagLayout());
			panelSettings
					.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelSettings.add(getPaneSmartSensor(),
					constraintsPaneSmartSensor);
			panelSettings.add(getPaneSensor(),
					constraintsPaneSensor);
		}
		return panelSettings;
	}

	private final JPanel getPaneSmartSensor() {
		if (paneSmartSensor == null) {
			GridBagConstraints constraintsTextFieldSmartRSSI = new GridBagConstraints();
			constraintsTextFieldSmartRSSI.gridx = 0;
			constraintsTextFieldSmartRSSI.fill = GridBagConstraints.HORIZONTAL;
			constraintsTextFieldSmartRSSI.weightx = 1.0D;
			constraintsTextFieldSmartRSSI.gridy = 0;

			paneSmartSensor = new JPanel();
			paneSmartSensor.setLayout(new GridBagLayout());
			paneSmartSensor.setBorder(BorderFactory
					.createTitledBorder(
							BorderFactory
									.createEtchedBorder(EtchedBorder.LOWERED),
							language.getProperty("SetRSSIThresholdDialog.SmartDevice"),
							TitledBorder.DEFAULT_JUSTIFICATION,
							TitledBorder.TOP, new Font("Tahoma",
									Font.PLAIN, 11), null));
			paneSmartSensor.add(getTextFieldSmartRSSI(),
					constraintsTextFieldSmartRSSI);
		}
		return paneSmartSensor;
	}

	private final JPanel getPaneSensor() {
		if (paneSensor == null) {
			GridBagConstraints constraintsTextFieldSensorRSSI = new GridBagConstraints();
			constraintsTextFieldSensorRSSI.gridx = 0;
			constraintsTextFieldSensorRSSI.fill = GridBagConstraints.HORIZONTAL;
			constraintsTextFieldSensorRSSI.weightx = 1.0D;
			constraintsTextFieldSensorRSSI.gridy = 0;

			paneSensor = new JPanel();
			paneSensor.setLayout(new GridBagLayout());
			paneSensor.setBorder(BorderFactory
					.createTitledBorder(
							BorderFactory
									.createEtchedBorder(EtchedBorder.LOWERED),
							language.getProperty("SetRSSIThresholdDialog.Sensor"),
							TitledBorder.DEFAULT_JUSTIFICATION,
							TitledBorder.TOP, new Font("Tahoma",
									Font.PLAIN, 11), null));
			paneSensor.add(getTextFieldSensorRSSI(),
					constraintsTextFieldSensorRSSI);

		}
		return paneSensor;
	}

	private final JTextField getTextFieldSmartRSSI() {
		if (textFieldSmartRSSI == null) {
			textFieldSmartRSSI = new JTextField(smartRSSI);
			// setDocument replaces the model, so the text passed to the constructor is dropped;
			// the next line puts the value back into the checking document.
			textFieldSmartRSSI.setDocument(new CheckDocumentIntegerNegative(3, 100, -100));
			textFieldSmartRSSI.setText(smartRSSI);
			textFieldSmartRSSI.addKeyListener(new KeyListener() {
				public final void keyTyped(KeyEvent ke) {
				}

				public final void keyPressed(KeyEvent ke) {
					switch (ke.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						// Calls the dialog's actionPerformed directly; the event source is this
						// listener, not a button, which is harmless because only the command
						// string is read.
						actionPerformed(new ActionEvent(this,
								0, "save"));
						break;
					}
				}

				public final void keyReleased(KeyEvent ke) {
				}
			});
		}
		return textFieldSmartRSSI;
	}

	private final JTextField getTextFieldSensorRSSI() {
		if (textFieldSensorRSSI == null) {
			textFieldSensorRSSI = new JTextField(sensorRSSI);
			// Same document setup as the smart-device field, which discards the constructor text
			// and sets it again.
			textFieldSensorRSSI.setDocument(new CheckDocumentIntegerNegative(3, 100, -100));
			textFieldSensorRSSI.setText(sensorRSSI);
			textFieldSensorRSSI.addKeyListener(new KeyListener() {
				public final void keyTyped(KeyEvent ke) {
				}

				public final void keyPressed(KeyEvent ke) {
					switch (ke.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						actionPerformed(new ActionEvent(this,
								0, "save"));
						break;
					}
				}

				public final void keyReleased(KeyEvent ke) {
				}
			});
		}
		return textFieldSensorRSSI;
	}

	private final JPanel getPanelButtons() {
		if (panelButtons == null) {
			GridBagConstraints constraintsButtonClose = new GridBagConstraints();
			constraintsButtonClose.insets = new Insets(5, 0, 5, 5);

			// This constraint is used for the Save button. weightx 1 with anchor EAST pushes it to
			// the right, and Close, added next with default relative placement, sits just after
			// it.
			GridBagConstraints constraintsButtonRescan = new GridBagConstraints();
			constraintsButtonRescan.insets = new Insets(5, 5, 5, 5);
			constraintsButtonRescan.weightx = 1.0D;
			constraintsButtonRescan.weighty = 0.0D;
			constraintsButtonRescan.anchor = GridBagConstraints.EAST;

			panelButtons = new JPanel();
			panelButtons.setLayout(new GridBagLayout());
			panelButtons
					.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelButtons.add(getButtonSave(),
					constraintsButtonRescan);
			panelButtons.add(getButtonClose(),
					constraintsButtonClose);
		}
		return panelButtons;
	}

	private final JButton getButtonSave() {
		if (buttonSave == null) {
			buttonSave = new JButton();
			buttonSave.setText(language.getProperty("SetRSSIThresholdDialog.Save"));
			buttonSave.setPreferredSize(new Dimension(100, 25));
			buttonSave.setMaximumSize(new Dimension(100, 24));
			buttonSave.setMinimumSize(new Dimension(100, 24));
			buttonSave.setActionCommand("save");
			buttonSave.addActionListener(this);
		}
		return buttonSave;
	}

	private final JButton getButtonClose() {
		if (buttonClose == null) {
			buttonClose = new JButton();
			buttonClose.setText(language.getProperty("SetRSSIThresholdDialog.Close"));
			buttonClose.setPreferredSize(new Dimension(100, 25));
			buttonClose.setMaximumSize(new Dimension(100, 24));
			buttonClose.setMinimumSize(new Dimension(100, 24));
			buttonClose.setActionCommand("close");
			buttonClose.addActionListener(this);
		}
		return buttonClose;
	}

	public final void actionPerformed(ActionEvent e) {
		final String actionCommand = e.getActionCommand();
		// Each case value is the hashCode of "save" or "close", and the equals check inside each
		// case guards against another string with the same hash. Unknown commands return without
		// closing.
		switch (actionCommand.hashCode()) {
		case 3522941:
			if (!actionCommand.equals("save")) {
				return;
			}
			// Text such as "" or "-" makes parseInt throw, which is swallowed, so the stored
			// smart-device threshold stays unchanged.
			try {
				int smartRSSI = Integer.parseInt(textFieldSmartRSSI
						.getText());
				// Reverses the display mapping: "-70" parses to -70 and is stored as 70, and "0"
				// is stored as 100. A positive entry is stored as typed.
				if (smartRSSI < 0)
					smartRSSI = -smartRSSI;
				else if (smartRSSI == 0)
					smartRSSI = 100;
				Settings.MAX_SMARTDEVICE_RSSI = smartRSSI;
				// The device view is repainted only after a successful smart-device update.
				Driver_ScrollPane.repaintDeviceInfo();
			} catch (Exception e1) {

			}
			// Parsed in its own try block, so a bad smart-device entry does not stop the sensor
			// value from being saved, and the reverse.
			try {
				int sensorRSSI = Integer.parseInt(textFieldSensorRSSI
						.getText());
				// Same mapping as above: "-85" is stored as 85 and "0" as 100.
				if (sensorRSSI < 0)
					sensorRSSI = -sensorRSSI;
				else if (sensorRSSI == 0)
					sensorRSSI = 100;
				Settings.MAX_SENSOR_RSSI = sensorRSSI;
			} catch (Exception e1) {

			}
			// Runs even when both parses failed, so the unchanged settings are written again.
			Settings.writeConfiguration();
			break;
		case 94756344:
			if (!actionCommand.equals("close")) {
				return;
			}
			break;
		default:
			return;
		}
		// Reached only for a confirmed "save" or "close". Hiding the dialog releases a caller
		// blocked in the modal setVisible call.
		setVisible(false);
		dispose();
	}
}
