/*
 * Lets the user register a new sensor for a given profile by typing its ID in decimal or as hex
 * with a 0x prefix. The ID field uses Filter_DEC_HEX, which runs each proposed insertion through
 * getNewID and refuses text that would not parse or would fall outside 0 to 4294967295. Pressing
 * create parses the text again, rejects zero or a failure with a message, and hands one or two new
 * Sensor objects to DeviceVectors.addSensorFromDisk before disposing the dialog. Each panel getter
 * builds its component lazily on first call, and initialize pulls the whole tree together through
 * getJContentPane.
 */
package com.lanveza.tools;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class CreateNewSensorDialog extends JDialog implements ActionListener {
	private static final long	serialVersionUID	= 3124515714752308336L;
	/**
	 * Shared lookup of UI strings, read once when the class loads; every title, label and message
	 * below is fetched from it by key.
	 */
	private static Properties	language			= AirConfig.getLanguage();
	private JPanel				jContentPane		= null;
	private JWizardHeader		wizardHeader;
	private JPanel				panelSettings;
	private JPanel				panelExample		= null;
	private JPanel				paneSensorID		= null;
	private JTextField			textFieldExample	= null;
	private JTextField			textFieldNewID		= null;
	private JPanel				panelButtons;
	private JButton				buttonCreate;
	private JButton				buttonClose;
	/**
	 * Passed to each new Sensor, and its F6-02 prefix decides whether create registers one sensor
	 * or two; it must be non-null by then, since actionPerformed calls startsWith on it.
	 */
	private String				profile				= null;

	public CreateNewSensorDialog(String p) {
		super();
		setTitle(language.getProperty("CreateNewSensorDialog.Title"));
		profile = p;
		initialize();
	}

	private void initialize() {
		setSize(444, 353);
		setContentPane(getJContentPane());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setMinimumSize(new Dimension(250, 250));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
			}
		});
		setLocationRelativeTo(AirConfig.getWindow());
		// Being modal, a caller's setVisible(true) blocks until create or close hides and disposes
		// the dialog.
		setModal(true);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Three rows in column 0: header at row 0, settings at row 1, buttons at row 2. Only
			// the settings row has weights, so it alone takes any extra space while the other two
			// just stretch horizontally.
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getWizardHeader(), gridBagConstraints);
			jContentPane.add(getPanelSettings(), gridBagConstraints2);
			jContentPane.add(getPanelButtons(), gridBagConstraints4);
		}
		return jContentPane;
	}

	private JWizardHeader getWizardHeader() {
		if (wizardHeader == null) {
			wizardHeader = new JWizardHeader();
			wizardHeader.setImage(ImageLoader.getSoftwareIcon());
			wizardHeader.setTextHeader1(language.getProperty("CreateNewSensorDialog.WizHeader1"));
			wizardHeader.setTextHeader2(language.getProperty("CreateNewSensorDialog.WizHeader2"));
		}
		return wizardHeader;
	}

	private JPanel getPanelSettings() {
		if (panelSettings == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 0;

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.weighty = 0D;
			gridBagConstraints.gridy = 1;
			GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
			gridBagConstraints0.gridx = 0;
			gridBagConstraints0.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints0.weightx = 1.0;
			gridBagConstraints0.gridy = 0;
			panelSettings = new JPanel();
			panelSettings.setLayout(new GridBagLayout());
			panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelSettings.add(getPanelExample(), gridBagConstraints0);// Text oben
			panelSettings.add(getPaneSensorID(), gridBagConstraints2);// TextFeld für Eingabe
		}
		return panelSettings;
	}

	private JPanel getPanelExample() {
		if (panelExample == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 0;
			panelExample = new JPanel();
			panelExample.setLayout(new GridBagLayout());
			panelExample.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("CreateNewSensorDialog.Example"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			panelExample.add(getTextFieldExample(), gridBagConstraints);
		}
		return panelExample;
	}

	private JPanel getPaneSensorID() {
		if (paneSensorID == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.gridy = 0;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.gridx = 0;
			paneSensorID = new JPanel();
			paneSensorID.setLayout(new GridBagLayout());
			paneSensorID.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("CreateNewSensorDialog.NewID"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			paneSensorID.add(getTextFieldNewID(), gridBagConstraints15);
		}
		return paneSensorID;
	}

	private JTextField getTextFieldExample() {
		if (textFieldExample == null) {
			textFieldExample = new JTextField();
			textFieldExample.setEditable(false);
			// Shows one sample ID both in decimal and, after 0x, as Tools.toHexString renders it,
			// matching the two forms getNewID accepts; read-only and unfocusable so it cannot be
			// edited or tabbed into.
			textFieldExample.setText(String.format("%d / 0x%s", 427289830, Tools.toHexString(427289830)));
			textFieldExample.setFocusable(false);
		}
		return textFieldExample;
	}

	private JTextField getTextFieldNewID() {
		if (textFieldNewID == null) {
			textFieldNewID = new JTextField();
			// The filter reads this field's current text to build each candidate, so it must be
			// given the same field whose document it becomes.
			textFieldNewID.setDocument(new Filter_DEC_HEX(textFieldNewID));
		}
		return textFieldNewID;
	}

	private JPanel getPanelButtons() {
		if (panelButtons == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(5, 0, 5, 5);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			// Weight 1 with an east anchor on the create button pushes both buttons to the right
			// edge.
			gridBagConstraints3.weightx = 1;
			gridBagConstraints3.weighty = 0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			panelButtons = new JPanel();
			panelButtons.setLayout(new GridBagLayout());
			panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelButtons.add(getButtonCreate(), gridBagConstraints3);
			panelButtons.add(getButtonClose(), gridBagConstraints5);
		}

		return panelButtons;
	}

	private JButton getButtonCreate() {
		if (buttonCreate == null) {
			buttonCreate = new JButton();
			buttonCreate.setText(language.getProperty("CreateNewSensorDialog.BtnCreate"));
			buttonCreate.setPreferredSize(new Dimension(100, 25));
			buttonCreate.setMaximumSize(new Dimension(100, 24));
			buttonCreate.setMinimumSize(new Dimension(100, 24));
			buttonCreate.setActionCommand("create");
			buttonCreate.addActionListener(this);
		}
		return buttonCreate;
	}

	private JButton getButtonClose() {
		if (buttonClose == null) {
			buttonClose = new JButton();
			buttonClose.setText(language.getProperty("CreateNewSensorDialog.BtnClose"));
			buttonClose.setPreferredSize(new Dimension(100, 25));
			buttonClose.setMaximumSize(new Dimension(100, 24));
			buttonClose.setMinimumSize(new Dimension(100, 24));
			buttonClose.setActionCommand("close");
			buttonClose.addActionListener(this);
		}
		return buttonClose;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		long id;
		switch (e.getActionCommand()) {

			case "create": {
				try {
					// A parse failure is folded into id 0, so the single check below covers empty
					// text, bad digits, out-of-range values and a plain zero; for example "0x"
					// alone returns 0 and "" throws, both ending in the IllegalID message.
					id = getNewID(textFieldNewID.getText());
				}
				catch (NumberFormatException ex) {
					id = 0;
				}
				if (id == 0) {
					JOptionPane.showMessageDialog(this, language.getProperty("CreateNewSensorDialog.IllegalID"));
					return;
				}
				// Profiles starting with F6-02 get two Sensor objects sharing the ID, one with
				// sensor type 1 and one with type 0; any other profile gets a single sensor left
				// as constructed.
				if (profile.startsWith("F6-02")) {
					Sensor s1 = new Sensor(id, profile);
					Sensor s2 = new Sensor(id, profile);
					s1.setSensorType(1);
					s2.setSensorType(0);
					DeviceVectors.addSensorFromDisk(s1);
					DeviceVectors.addSensorFromDisk(s2);
				}
				else {
					DeviceVectors.addSensorFromDisk(new Sensor(id, profile));
				}

				// Reached only after a successful registration; on an illegal ID the dialog stays
				// open for correction.
				setVisible(false);
				dispose();
				break;
			}

			case "close": {
				setVisible(false);
				dispose();
				break;
			}
		}
	}

	/**
	 * Parses hex after a 0x prefix in either case, otherwise decimal, and throws
	 * NumberFormatException outside 0 to 4294967295, the largest unsigned 32-bit value. Examples:
	 * "0x1A" gives 26, "100" gives 100, "4294967296" throws.
	 */
	private static long getNewID(String text) throws NumberFormatException {
		long tempID = 0;
		if (text.toLowerCase().startsWith("0x")) {
			// A bare prefix returns 0 without parsing, so the filter lets the user type "0x"
			// before any hex digits.
			if (text.length() > 2) {
				tempID = Long.parseLong(text.substring(2), 16);
				if (tempID < 0 || tempID > 4294967295L) {
					throw new NumberFormatException();
				}
			}
		}
		else {
			tempID = Long.parseLong(text, 10);
			if (tempID < 0 || tempID > 4294967295L) {
				throw new NumberFormatException();
			}
		}
		return tempID;
	}

	/**
	 * Accepts an insertion only if the resulting text still passes getNewID, so typing can only
	 * build valid prefixes; removals are not overridden and pass through unchecked, which is why
	 * create parses again.
	 */
	static final class Filter_DEC_HEX extends PlainDocument {
		private static final long	serialVersionUID	= -975692186695030670L;
		private JTextField			textField;

		public Filter_DEC_HEX(JTextField textField) {
			super();
			this.textField = textField;
		}

		@Override
		public void insertString(final int offs, final String s, final AttributeSet a) throws BadLocationException {
			if (s == null) {
				return;
			}
			String insert = s.toLowerCase();
			// The candidate text is the current text with the insertion placed at offs.
			String old = textField.getText().toLowerCase();
			// For example, old text "12", offs 1 and insert "5" give the candidate "152".
			String text = old.substring(0, offs) + insert + old.substring(offs);
			try {
				getNewID(text);
			}
			catch (Exception e) {
				// Any exception rejects the edit: the field is flashed via Tools.flash with
				// Color.RED and the document stays unchanged.
				Tools.flash(textField, Color.RED, 2);
				return;
			}
			// The original s, not the lower-cased copy, is inserted, so an upper-case 0X or hex
			// digit stays as typed; getNewID handles either case.
			super.insertString(offs, s, a);
		}
	}
}
