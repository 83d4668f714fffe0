/*
 * Builds a modal Swing dialog that reads a new numeric ID from the user and forwards it to the
 * device passed to the constructor. The constructor assembles a header, a settings area and a
 * Set/Close button row through lazy getters; each getter creates its component once and caches it
 * in a field. The settings area holds a read-only sample value and the input field. The input
 * field's document, Filter_DEC_HEX, runs each insertion through getNewID, so kept text parses as
 * decimal or 0x-prefixed hex within the unsigned 32-bit range. Pressing Set parses the text again
 * in actionPerformed, refuses zero, calls the matching device method and closes the dialog.
 */
package com.lanveza.tools;

import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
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
import javax.swing.JToggleButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Modal dialog that reads a new ID, typed in decimal or in hex with a 0x prefix, and sends it to a
 * TKO_STCBACnet_3, TKO_STCBACnet_4 or MOR_VORTEX device.
 */
public final class ChangeBAPIDDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 3124515714752308336L;
	/**
	 * Titles, labels and the error message are looked up by key in this shared property set, which
	 * is read once when the class initializes.
	 */
	private static Properties lang = AirConfig.getLanguage();
	private JPanel jContentPane;
	private JWizardHeader panelHeader;
	private JPanel panelSettings;
	private JPanel panelButtons;
	private JButton buttonSet;
	private JButton buttonClose;
	private JPanel panelExample = null;
	private JPanel paneSensorID = null;
	private JTextField textFieldExample = null;
	private JTextField textFieldNewID = null;
	/**
	 * The target device; actionPerformed tests its runtime class to choose which send call, if
	 * any, to make.
	 */
	private Object object = null;
	/**
	 * Handled by the tcm1 and tcm2 commands in actionPerformed, which keep exactly one of the pair
	 * selected.
	 */
	private JToggleButton tgl_TCM1;
	private JToggleButton tgl_TCM2;

	public ChangeBAPIDDialog(SmartDevice object) {
		super();
		setTitle(lang.getProperty("ChangeBAPIDDialog.Title"));
		this.object = object;
		// pack below replaces this size; the packed size then becomes the minimum, and with
		// resizing off the dialog stays at that size.
		this.setSize(444, 353);
		// Must run before pack so that pack measures the finished content pane.
		initialize();
		
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.pack();
		this.setMinimumSize(this.getSize());
		this.setResizable(false);
		
		// additional listeners
		this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
			}
		});
		
		// center screen
		this.setLocationRelativeTo(AirConfig.getWindow());
		// Because the dialog is modal, a caller's setVisible(true) blocks until the dialog is
		// hidden by Set or Close.
		this.setModal(true);
	}

	private void initialize() {
		this.setContentPane(getJContentPane());
	}

	/**
	 * Stacks header, settings and buttons in one GridBagLayout column at rows 0, 1 and 2; only the
	 * settings row has weights, so it takes any extra space.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getPanelHeader(), getPanelHeaderContraints());
			jContentPane.add(getPanelSettings(), getPanelSettingsContraints());
			jContentPane.add(getPanelButtons(), getPanelButtonsContraints());
		}
		return jContentPane;
	}

	private JWizardHeader getPanelHeader() {
		if (panelHeader == null) {
			panelHeader = new JWizardHeader();
			panelHeader.setImage(ImageLoader.getSoftwareIcon());
			panelHeader.setTextHeader1(lang.getProperty("ChangeBAPIDDialog.Header1"));
			panelHeader.setTextHeader2(lang.getProperty("ChangeBAPIDDialog.Header2"));
		}
		return panelHeader;
	}

	private JPanel getPanelSettings() {
		if (panelSettings == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.anchor = GridBagConstraints.CENTER;
			gridBagConstraints15.weighty = 0.0D;
			gridBagConstraints15.gridy = 1;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints14.weightx = 1.0D;
			gridBagConstraints14.gridy = 0;
			panelSettings = new JPanel();
			panelSettings.setLayout(new GridBagLayout());
			panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			// Places the example panel in row 0 and the new-ID panel in row 1, both stretched to
			// the full width.
			panelSettings.add(getPanelExample(), gridBagConstraints);
			panelSettings.add(getPaneSensorID(), gridBagConstraints1);
		}
		return panelSettings;
	}

	private JPanel getPanelExample() {
		if (panelExample == null) {
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints17.gridy = 0;
			gridBagConstraints17.weightx = 1.0;
			gridBagConstraints17.gridx = 0;
			panelExample = new JPanel();
			panelExample.setLayout(new GridBagLayout());
			panelExample.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), lang.getProperty("ChangeBAPIDDialog.PanelExample"), TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			panelExample.add(getTextFieldExample(), gridBagConstraints17);
		}
		return panelExample;
	}

	private JPanel getPaneSensorID() {
		if (paneSensorID == null) {
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints16.gridy = 0;
			gridBagConstraints16.weightx = 1.0;
			gridBagConstraints16.gridx = 0;
			paneSensorID = new JPanel();
			paneSensorID.setLayout(new GridBagLayout());
			paneSensorID.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
					lang.getProperty("ChangeBAPIDDialog.PanelNewID"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font(
					"Tahoma", Font.PLAIN, 11), null));
			paneSensorID.add(getTextFieldNewID(), gridBagConstraints16);
		}
		return paneSensorID;
	}

	private JPanel getPanelButtons() {
		if (panelButtons == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 3;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.insets = new Insets(5, 0, 0, 0);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 2;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.insets = new Insets(5, 5, 0, 5);
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.weighty = 0.0D;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			panelButtons = new JPanel();
			panelButtons.setLayout(new GridBagLayout());
			panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 0;
			// Set sits in column 2 with weightx 1 and anchor EAST, so it takes the row's spare
			// width and is pushed right, next to Close in column 3.
			panelButtons.add(getButtonSet(), gridBagConstraints5);
			panelButtons.add(getButtonClose(), gridBagConstraints6);
		}
		return panelButtons;
	}

	private JButton getButtonSet() {
		if (buttonSet == null) {
			buttonSet = new JButton();
			buttonSet.setText(lang.getProperty("ChangeBAPIDDialog.btnSet"));
			buttonSet.setPreferredSize(new Dimension(100, 25));
			buttonSet.setMaximumSize(new Dimension(100, 24));
			buttonSet.setMinimumSize(new Dimension(100, 24));
			// actionPerformed identifies the button by this command rather than by its label, so
			// the localized text can change freely.
			buttonSet.setActionCommand("set");
			buttonSet.addActionListener(this);
		}
		return buttonSet;
	}

	private JButton getButtonClose() {
		if (buttonClose == null) {
			buttonClose = new JButton();
			buttonClose.setText(lang.getProperty("ChangeBAPIDDialog.btnClose"));
			buttonClose.setPreferredSize(new Dimension(100, 25));
			buttonClose.setMaximumSize(new Dimension(100, 24));
			buttonClose.setMinimumSize(new Dimension(100, 24));
			buttonClose.setActionCommand("close");
			buttonClose.addActionListener(this);
		}
		return buttonClose;
	}

	private GridBagConstraints getPanelHeaderContraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridy = 0;
		return gridBagConstraints;
	}

	private GridBagConstraints getPanelSettingsContraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.gridy = 1;
		return gridBagConstraints;
	}

	private GridBagConstraints getPanelButtonsContraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridy = 2;
		return gridBagConstraints;
	}

	private JTextField getTextFieldExample() {
		if (textFieldExample == null) {
			textFieldExample = new JTextField();
			textFieldExample.setEditable(false);
			// Shows one sample ID in both accepted notations, decimal and 0x-prefixed hex; the
			// field is read-only and not focusable, so tabbing skips it.
			textFieldExample.setText(String.format("%d / 0x%s", 427289830, Tools.toHexString(427289830)));
			textFieldExample.setFocusable(false);
		}
		return textFieldExample;
	}

	private JTextField getTextFieldNewID() {
		if (textFieldNewID == null) {
			textFieldNewID = new JTextField();
			// With the filter document installed, each insertion into the field, including setText
			// and paste, is checked with getNewID before it lands.
			textFieldNewID.setDocument(new Filter_DEC_HEX(textFieldNewID));
		}
		return textFieldNewID;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
		case "set":
			long newID;
			try {
				// Parsing again here covers text the filter cannot refuse, such as an empty field,
				// "0" or a bare "0x"; each of these ends up as 0.
				newID = getNewID(textFieldNewID.getText());
			} catch (NumberFormatException ex) {
				// unparsable input is treated as an illegal ID
				newID = 0;
			}
			// Because zero is refused, the IDs actually sent range from 1 to 4294967295.
			if (newID == 0) {
				JOptionPane.showMessageDialog(this, lang.getProperty("ChangeBAPIDDialog.IllegalID"));
			} else {
				// Only these device classes receive the ID. For any other object the dialog
				// closes without sending. The _3 variant takes an extra leading argument, passed
				// as 0.
				if (object instanceof TKO_STCBACnet_3) {
					((TKO_STCBACnet_3) object).sendNewIDMessages(0, newID, false);
				} else if (object instanceof TKO_STCBACnet_4) {
					((TKO_STCBACnet_4) object).sendNewIDMessages(newID, false);
				} else if (object instanceof MOR_VORTEX) {
					((MOR_VORTEX) object).sendNewIDMessages(newID, false);
				}
				// An illegal ID keeps the dialog open for another try; otherwise it is hidden and
				// disposed.
				this.setVisible(false);
				this.dispose();
			}
			break;
		// Whatever the clicked toggle's new state, the other toggle is set to the opposite, so one
		// of the pair always stays selected.
		case "tcm1":
			if (tgl_TCM1.isSelected()) {
				tgl_TCM2.setSelected(false);
			} else {
				tgl_TCM2.setSelected(true);
			}
			
			break;
		case "tcm2":
			if (tgl_TCM2.isSelected()) {
				tgl_TCM1.setSelected(false);
			} else {
				tgl_TCM1.setSelected(true);
			}
			
			break;
		// Closes without sending anything.
		case "close":
			this.setVisible(false);
			this.dispose();
			break;
		}
	}

	/**
	 * Reads strNewID as hex when it starts with 0x in either case and as decimal otherwise, and
	 * throws NumberFormatException outside 0 to 4294967295. A bare 0x returns 0 without parsing.
	 * For example, "0x1F" and "0X1f" both give 31, because parseLong accepts either case of hex
	 * digit. "4294967296" throws on the range check, "-1" parses but then throws, and an empty
	 * string throws inside parseLong.
	 */
	private static long getNewID(String strNewID) throws NumberFormatException {
		long id = 0;
		if (strNewID.toLowerCase().startsWith("0x")) {
			if (strNewID.length() > 2) {
				id = Long.parseLong(strNewID.substring(2), 16);
				// Hex that overflows a long already throws inside parseLong; values that fit are
				// bounded here to the unsigned 32-bit maximum.
				if (id < 0 || id > 4294967295l)
					throw new NumberFormatException();
			}
		} else {
			id = Long.parseLong(strNewID, 10);
			if (id < 0 || id > 4294967295l)
				throw new NumberFormatException();
		}
		return id;
	}

	/**
	 * Field document that keeps an insertion only if the text it would produce still parses
	 * through getNewID; deletions are not checked.
	 */
	static final class Filter_DEC_HEX extends PlainDocument {
		private static final long serialVersionUID = -975692186695030670L;
		private JTextField textField;

		public Filter_DEC_HEX(JTextField textField) {
			super();
			// The field that owns this document; its getText is the current content used to build
			// the candidate.
			this.textField = textField;
		}

		/**
		 * The candidate is the current text with the new piece inserted at the offset, and
		 * it must pass getNewID. Typing "0" then "x" is accepted, but a leading "x" is not. On
		 * rejection the document stays unchanged and Tools.flash is called on the field.
		 */
		public final void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			// Null inserts leave the document untouched.
			if (str == null)
				return;
			String val = str.toLowerCase();
			String inhalt = textField.getText().toLowerCase();
			// Lowercasing applies only to the candidate that is validated; the original str is
			// what gets inserted, so uppercase hex digits stay as typed.
			String zeichenkette = inhalt.substring(0, offset) + val + inhalt.substring(offset);
			try {
				getNewID(zeichenkette);
			} catch (Exception e) {
				Tools.flash(textField, Color.RED, 2);
				// The whole insertion is discarded, so a paste containing one bad character adds
				// nothing.
				return;
			}
			super.insertString(offset, str, attr);
		}
	}
}
