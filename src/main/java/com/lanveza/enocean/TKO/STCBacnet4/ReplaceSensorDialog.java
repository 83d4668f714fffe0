/*
 * Non-modal, always-on-top dialog that asks for a new ID to replace the given sensor on a
 * TKO_STCBACnet_4 controller. The user types a decimal or 0x-hex ID, or drops a sensor of the same
 * profile onto the new-ID panel, and every insertion into that field passes through
 * Filter_DEC_HEX, which validates the would-be text with checkID. On "set", getID re-parses the
 * text, the replace request goes out over MQTT, and after a two-second pause the controller's
 * vectors are cleared, the pane rebuilt and a sensor intro request sent. A successful set and a
 * close both end by hiding and disposing the dialog; the widgets are built lazily by getters,
 * first called from initialize.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ReplaceSensorDialog extends JDialog implements ActionListener {

	private static final long	serialVersionUID	= 3124515714752308336L;

	/**
	 * Read once when the class loads; every title, label and message in this dialog is looked up
	 * by key here, and a missing key yields null text.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JPanel						jContentPane;
	private JWizardHeader				wizardHeader;
	private JPanel						panelSettings;
	private JPanel						panelWarnings;
	private JPanel						panelButtons;
	private JButton				buttonSet;
	private JButton				buttonClose;
	private JPanel						panelExample				= null;
	private JPanel						panelWarning				= null;
	private JPanel						paneSensorID				= null;
	private JTextField			textFieldExample	= null;
	private JTextField			textFieldNewID		= null;
	private JTextArea						textAreaWarning		= null;

	/**
	 * Controller that receives the replace and intro requests and whose vectors are cleared after
	 * a replace.
	 */
	private TKO_STCBACnet_4	stc								= null;
	/**
	 * Sensor being replaced: its hex ID goes into the replace request, its IDs fill the read-only
	 * field, and a dropped sensor must have its profile.
	 */
	private Sensor							sensor;

	/**
	 * Matches only objects handed over within this JVM, so the drop handler receives a reference
	 * to the dragged object itself.
	 */
	private DataFlavor			objectFlavor				= new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object", "Local Object");

	/**
	 * Both references are stored before initialize because building the current-ID field reads
	 * sensor; the location is set after initialize so that centring uses the packed size.
	 */
	public ReplaceSensorDialog(TKO_STCBACnet_4 argSTC, Sensor argSensor) {
		super();
		setTitle(language.getProperty("STC4ReplaceSensor.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());
		stc = argSTC;
		sensor = argSensor;
		initialize();
		setLocationRelativeTo(AirConfig.getWindow());
		setModal(false);
		setAlwaysOnTop(true);
	}

	private void initialize() {
		// pack() below replaces this size with the content's preferred size; that packed size then
		// becomes the minimum, and with resizing off the dialog keeps it.
		setSize(290, 284);
		setContentPane(getJContentPane());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		pack();
		setMinimumSize(getSize());
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
            public void windowClosed(WindowEvent event) {
			}
		});
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The commands come from getButtonCommit ("set") and getButtonClose ("close").
		switch (e.getActionCommand()) {
		case "set":
			String newID;
			// getID returns "" for empty, malformed or out-of-range text; the message is shown and
			// the dialog stays open for another try.
			if ((newID = getID()).equals("")) {
				JOptionPane.showMessageDialog(this, language.getProperty("STC4ReplaceSensor.InvalidID"));
				return;
			}
			// Sends the replaced sensor's getHexID(true) together with the converted new ID.
			stc.sendMessageOverMQTT(new SensorReplaceRequest(sensor.getHexID(true), newID));
			try {
				// For a button click this runs on the event-dispatch thread, so the dialog does
				// not repaint during the two-second wait; an interrupt only ends the wait early.
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
			}
			// After the wait: clear the controller's vectors, rebuild the pane, send an intro
			// request with a null argument, then report a device added.
			stc.clearVectors();
			AirConfig.rebuildPane();
			stc.sendMessageOverMQTT(new SensorIntroRequest(null));
			AirConfig.deviceAdded();
		// There is no break above, so a successful set falls through to here and the dialog closes
		// after the requests are sent.
		case "close":
			setVisible(false);
			dispose();
		}
	}

	/**
	 * Returns the new ID for the replace request, or "" when the text is empty, only "0x", or the
	 * value exceeds 0xFFFFFFFF. A 0x or 0X prefix means hex, otherwise decimal, so "0x1A" and "26" both
	 * give 26.
	 */
	private String getID() {
		long value = 0;
		String id_string = textFieldNewID.getText();
		if (id_string.length() == 0)
			return "";
		// Text can still be invalid here because the document filter checks inserts only, not
		// removals; deleting the "x" from "0x1a" leaves "01a", whose parse throws and is caught
		// below.
		try {
			if (id_string.toLowerCase().startsWith("0x")) {
				if (id_string.length() <= 2) // No digits after the 0x prefix
					return "";
				// Long.parseLong gives a value above 0xFFFFFFFF for nine or more significant hex
				// digits, such as 0x100000000, and that returns "".
				if ((value = Long.parseLong(id_string.substring(2), 16)) > 0xFFFFFFFFL)
					return "";
			} else {
				if ((value = Long.parseLong(id_string, 10)) > 0xFFFFFFFFL)
					return "";
			}
		} catch (NumberFormatException e) {
			return "";
		}
		// The cast keeps the low 32 bits, so 4294967295 (0xFFFFFFFF) becomes int -1 before the
		// conversion.
		return Tools.toHexString((int) value, true);

	}

	/**
	 * Built once in a single column: header in row 0, warning in row 1, settings in row 2, buttons
	 * in row 3; rows 1 and 2 share any spare height through weighty 1.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints constraintsWizardHeader = new GridBagConstraints();
			constraintsWizardHeader.gridx = 0;
			constraintsWizardHeader.fill = GridBagConstraints.HORIZONTAL;
			constraintsWizardHeader.gridy = 0;
			GridBagConstraints constraintsPanelWarning = new GridBagConstraints();
			constraintsPanelWarning.gridx = 0;
			constraintsPanelWarning.fill = GridBagConstraints.BOTH;
			constraintsPanelWarning.weightx = 3.0;
			constraintsPanelWarning.weighty = 1.0;
			constraintsPanelWarning.gridy = 1;
			GridBagConstraints constraintsPanelSettings = new GridBagConstraints();
			constraintsPanelSettings.gridx = 0;
			constraintsPanelSettings.fill = GridBagConstraints.BOTH;
			constraintsPanelSettings.weightx = 1.0;
			constraintsPanelSettings.weighty = 1.0;
			constraintsPanelSettings.gridy = 2;
			GridBagConstraints constraintsPanelButtons = new GridBagConstraints();
			constraintsPanelButtons.gridx = 0;
			constraintsPanelButtons.fill = GridBagConstraints.HORIZONTAL;
			constraintsPanelButtons.gridy = 3;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getWizardHeader(), constraintsWizardHeader);
			jContentPane.add(getPanelWarnings(), constraintsPanelWarning);
			jContentPane.add(getPanelSettings(), constraintsPanelSettings);
			jContentPane.add(getPanelButtons(), constraintsPanelButtons);
		}
		return jContentPane;
	}

	private JWizardHeader getWizardHeader() {
		if (wizardHeader == null) {
			wizardHeader = new JWizardHeader();
			wizardHeader.setImage(ImageLoader.getSoftwareIcon());
			wizardHeader.setTextHeader1(language.getProperty("STC4ReplaceSensor.Header1"));
			wizardHeader.setTextHeader2(language.getProperty("STC4ReplaceSensor.Header2"));
		}
		return wizardHeader;
	}

	/**
	 * Stacks the read-only current ID in row 0 above the new-ID entry in row 1, both stretched
	 * across the width.
	 */
	private JPanel getPanelSettings() {
		if (panelSettings == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.gridy = 1;
			panelSettings = new JPanel();
			panelSettings.setLayout(new GridBagLayout());
			panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelSettings.add(getPanelCurrentID(), gridBagConstraints);
			panelSettings.add(getPaneNewID(), gridBagConstraints1);
		}
		return panelSettings;
	}

	/**
	 * Wraps the titled warning panel in an etched border, stretched across the width.
	 */
	private JPanel getPanelWarnings() {
		if (panelWarnings == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.gridy = 1;
			panelWarnings = new JPanel();
			panelWarnings.setLayout(new GridBagLayout());
			panelWarnings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelWarnings.add(getPanelWarning(), gridBagConstraints);
		}
		return panelWarnings;
	}

	/**
	 * Commit sits in column 2 with weightx 1 and anchor EAST, so its cell takes the spare width
	 * and both buttons end up at the right edge, Close following in column 3.
	 */
	private JPanel getPanelButtons() {
		if (panelButtons == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.insets = new java.awt.Insets(5, 5, 0, 5);
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 0.0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.insets = new java.awt.Insets(5, 0, 0, 0);
			panelButtons = new JPanel();
			panelButtons.setLayout(new GridBagLayout());
			panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			GridBagConstraints gbc_tgl_TCM1 = new GridBagConstraints();
			gbc_tgl_TCM1.insets = new Insets(0, 0, 0, 5);
			gbc_tgl_TCM1.gridx = 0;
			gbc_tgl_TCM1.gridy = 0;
			GridBagConstraints gbc_tgl_TCM2 = new GridBagConstraints();
			gbc_tgl_TCM2.insets = new Insets(0, 0, 0, 5);
			gbc_tgl_TCM2.gridx = 1;
			gbc_tgl_TCM2.gridy = 0;
			panelButtons.add(getButtonCommit(), gridBagConstraints3);
			panelButtons.add(getButtonClose(), gridBagConstraints4);
		}
		return panelButtons;
	}

	/**
	 * Its command "set" selects the replace branch in actionPerformed.
	 */
	private JButton getButtonCommit() {
		if (buttonSet == null) {
			buttonSet = new JButton();
			buttonSet.setText(language.getProperty("STC4ReplaceSensor.Btn1"));
			buttonSet.setPreferredSize(new java.awt.Dimension(100, 25));
			buttonSet.setMaximumSize(new java.awt.Dimension(100, 24));
			buttonSet.setMinimumSize(new java.awt.Dimension(100, 24));
			buttonSet.setActionCommand("set");
			buttonSet.addActionListener(this);
		}
		return buttonSet;
	}

	/**
	 * Its command "close" only hides and disposes the dialog.
	 */
	private JButton getButtonClose() {
		if (buttonClose == null) {
			buttonClose = new JButton();
			buttonClose.setText(language.getProperty("STC4ReplaceSensor.Btn2"));
			buttonClose.setPreferredSize(new java.awt.Dimension(100, 25));
			buttonClose.setMaximumSize(new java.awt.Dimension(100, 24));
			buttonClose.setMinimumSize(new java.awt.Dimension(100, 24));
			buttonClose.setActionCommand("close");
			buttonClose.addActionListener(this);
		}
		return buttonClose;
	}

	/**
	 * Titled panel holding the read-only current-ID field.
	 */
	private JPanel getPanelCurrentID() {
		if (panelExample == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.gridx = 0;
			panelExample = new JPanel();
			panelExample.setLayout(new GridBagLayout());
			panelExample.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
					language.getProperty("STC4ReplaceSensor.Current"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11), null));
			panelExample.add(getTextFieldCurrentID(), gridBagConstraints2);
		}
		return panelExample;
	}

	private JPanel getPanelWarning() {
		if (panelWarning == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.gridx = 0;
			panelWarning = new JPanel();
			panelWarning.setLayout(new GridBagLayout());
			panelWarning.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
					language.getProperty("STC4ReplaceSensor.Warning1"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11), null));
			panelWarning.add(getTextAreaWarning(), gridBagConstraints2);
		}
		return panelWarning;
	}

	/**
	 * Besides the new-ID field, this panel is the drop target for a sensor dragged from within
	 * this JVM.
	 */
	private JPanel getPaneNewID() {
		if (paneSensorID == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.gridx = 0;
			paneSensorID = new JPanel();
			paneSensorID.setLayout(new GridBagLayout());
			paneSensorID.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
					language.getProperty("STC4ReplaceSensor.New"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11), null));
			paneSensorID.add(getTextFieldNewID(), gridBagConstraints6);
			paneSensorID.setDropTarget(new DropTarget() {
				private static final long serialVersionUID = 1L;

				@Override
				public synchronized void drop(DropTargetDropEvent event) {
					try {
						Transferable tr = event.getTransferable();
						// Data not in objectFlavor is rejected before acceptDrop; once accepted,
						// each branch below must end with dropComplete.
						if (tr.isDataFlavorSupported(objectFlavor)) {
							Object object;
							event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
							if ((object = tr.getTransferData(objectFlavor)) instanceof Object[]) {
								Object[] objects;
								if ((objects = (Object[]) object)[0] instanceof Sensor) {
									Sensor s;
									if ((s = (Sensor) objects[0]).getProfile().equals(sensor.getProfile())) {
										// setText runs through Filter_DEC_HEX, so the dropped ID
										// must still pass checkID; the "0x" prefix makes getID
										// read it as hex.
										textFieldNewID.setText("0x" + s.getHexID(true));
										event.dropComplete(true);
									} else {
										// The mismatch message is parented to the content pane,
										// and the drop is then marked as failed.
										JOptionPane.showMessageDialog(jContentPane, language.getProperty("STC4ReplaceSensor.InvalidPro1"),
												language.getProperty("STC4ReplaceSensor.InvalidPro2"), JOptionPane.ERROR_MESSAGE);
										event.dropComplete(false);
									}
								} else
									event.dropComplete(false);
							} else
								event.dropComplete(false);
						} else
							event.rejectDrop();
					} catch (Exception e) {
					}
				}
			});
		}
		return paneSensorID;
	}

	private JTextField getTextFieldCurrentID() {
		if (textFieldExample == null) {
			textFieldExample = new JTextField();
			textFieldExample.setEditable(false);
			// Read-only and unfocusable: it only displays the replaced sensor's ID in decimal,
			// then "0x" and the hex text of its ID bytes.
			textFieldExample.setText(String.format("%d / 0x%s", sensor.getID(), Tools.toHexString(sensor.getIDArray())));
			textFieldExample.setFocusable(false);
		}
		return textFieldExample;
	}

	private JTextField getTextFieldNewID() {
		if (textFieldNewID == null) {
			textFieldNewID = new JTextField();
			// With this document every insert, including setText from a drop, is checked against
			// checkID; removals are not.
			textFieldNewID.setDocument(new Filter_DEC_HEX(textFieldNewID));
		}
		return textFieldNewID;
	}

	private JTextArea getTextAreaWarning() {
		if (textAreaWarning == null) {
			textAreaWarning = new JTextArea();
			textAreaWarning.setRows(5);
			Font font = textAreaWarning.getFont();
			Font fontResultBarNormal = font.deriveFont(16);
			Font fontResultBarBold = fontResultBarNormal.deriveFont(Font.BOLD);
			// A bold 20-point monospaced font, white on red, is what the warning is drawn with.
			textAreaWarning.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
			textAreaWarning.setForeground(Color.white);
			textAreaWarning.setBackground(Color.red);
			textAreaWarning.setEditable(false);
			textAreaWarning.setText(language.getProperty("STC4ReplaceSensor.Warning2"));
			// Pins the preferred size at what was computed now, from the 5 rows and the text with
			// wrapping still off, so wrapping turned on next does not change the layout's
			// preferred size.
			textAreaWarning.setPreferredSize(textAreaWarning.getPreferredSize());
			textAreaWarning.setLineWrap(true);
			textAreaWarning.setFocusable(false);
		}
		return textAreaWarning;
	}

	/**
	 * Document for the new-ID field. An insert is kept only if checkID accepts the current text
	 * with the new string inserted at the offset; otherwise the field flashes red and nothing is inserted. A
	 * null string is ignored.
	 */
	private static class Filter_DEC_HEX extends PlainDocument {
		private static final long serialVersionUID = -975692186695030670L;
		/**
		 * Field whose current text is combined with each insert; it is also the component flashed
		 * on rejection.
		 */
		private JTextField textField;

		public Filter_DEC_HEX(JTextField textField) {
			this.textField = textField;
		}

		@Override
		public void insertString(int offset, String string, AttributeSet attr) throws BadLocationException {
			if (string == null)
				return;
			// Lower-casing lets "0X" be checked as "0x", while the string actually inserted keeps
			// its case.
			String newString = string.toLowerCase();
			String text = textField.getText().toLowerCase();
			// Builds the text as it would be after the insert; for example "0x1" with "F" at
			// offset 3 is checked as "0x1f".
			text = text.substring(0, offset) + newString + text.substring(offset);
			try {
				// checkID returns normally only for acceptable text; any exception counts as
				// rejection.
				checkID(text);
			} catch (Exception e) {
				// Flashes the field red and returns without inserting, so the document stays as it
				// was.
				Tools.flash(textField, Color.RED, 2);
				return;
			}
			super.insertString(offset, string, attr);
		}
	}

	/**
	 * Throws NumberFormatException for text that is neither decimal nor 0x-hex, or whose value
	 * is negative or exceeds 0xFFFFFFFF (4294967295). For example, "0xFFFFFFFF" passes, while "0x100000000" and
	 * "4294967296" fail.
	 */
	private static void checkID(String text) throws NumberFormatException {
		long parseLong;
		// Hex branch: a value too large even for long, such as 0x10000000000000000, makes
		// parseLong throw by itself, and "0x-1" parses to -1 and fails the sign test.
		if (text.toLowerCase().startsWith("0x")) {
			// A bare "0x" prefix is accepted so that hex input can be typed
			if (text.length() > 2 && ((parseLong = Long.parseLong(text.substring(2), 16)) > 0xFFFFFFFFL || parseLong < 0))
				throw new NumberFormatException();
		} else {
			// Decimal branch: empty text, "-" alone or any letter makes parseLong throw, and "-5"
			// parses but fails the sign test.
			if ((parseLong = Long.parseLong(text, 10)) > 0xFFFFFFFFL || parseLong < 0)
				throw new NumberFormatException();
		}
	}

}
