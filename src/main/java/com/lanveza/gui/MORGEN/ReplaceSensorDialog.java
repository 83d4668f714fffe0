/*
 * Shows a non-modal, always-on-top dialog where the user picks a replacement for one VORTEX sensor
 * ID, then passes both IDs to the VORTEX. The constructor reads the four-byte original ID as a
 * number for display and builds the header, warning, current/new sensor and button panels. It also
 * fits the new-ID field with a checking document and a drop target. Typed, pasted or dropped text
 * is checked by getNewID through Filter_DEC_HEX. The Replace button parses the text again in
 * actionPerformed, packs the value into four big-endian bytes and calls replaceSensor before the
 * dialog closes.
 */
package com.lanveza.gui.MORGEN;

import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Dimension;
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
import java.nio.ByteBuffer;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Dialog to replace a sensor of a VORTEX
 */
public final class ReplaceSensorDialog extends JDialog implements ActionListener {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3124515714752308336L;
	/**
	 * Loaded once when the class is initialised; the header subtitle, the close button text and
	 * the drop error texts are looked up from it.
	 */
	private static Properties language = AirConfig.getLanguage();
    private JPanel            jContentPane;
    private JWizardHeader     wizardHeader;

    private JPanel            panelSettings;
    private JPanel            panelWarnings;

	private JPanel panelButtons;
	private JButton buttonSet;
	private JButton buttonClose;
	
	
	private JPanel panelExample = null;
	private JPanel panelWarning = null;
	private JPanel paneSensorID = null;
	
	private JTextField textFieldExample = null;
	private JTextField textFieldNewID = null;
	private JTextArea textAreaWarning = null;
	
	private MOR_VORTEX vortex = null;
	/**
	 * The ID being replaced, stored as passed to the constructor; only its first four bytes are
	 * read.
	 */
	private byte origID[];
	/**
	 * Set only in actionPerformed, after a successful parse, to the low four bytes of the parsed
	 * value.
	 */
	private byte replID[];
	/**
	 * origID's first four bytes read as an unsigned big-endian number, shown in the current-sensor
	 * field.
	 */
	private long longID;
	/**
	 * Matches objects dragged as local references inside the same JVM; the drop target below
	 * rejects every other flavor.
	 */
	private DataFlavor objectFlavor = new DataFlavor("application/x-java-jvm-local-objectref; class=java.lang.Object", "Local Object");

	
		
	/**
	 * Dialog constructor
	 * @param vortex Instance of the VORTEX
	 * @param id Old ID to be replaced
	 */
	public ReplaceSensorDialog(MOR_VORTEX vortex, byte[] id) {

		setTitle("Replace Sensor");
		
		this.vortex = vortex;
		origID = id;
		// Builds the number big-endian. Masking each byte with 0xFF stops sign extension, so a
		// byte 0x80 adds 128 instead of setting all higher bits. Example: {0x00,0x00,0x01,0x02}
		// gives 0x102 = 258. An id shorter than four bytes throws ArrayIndexOutOfBoundsException
		// here.
		longID  = 0;
		longID |= (origID[0] & 0xFF);
		longID <<= 8;
		longID |= (origID[1] & 0xFF);
		longID <<= 8;
		longID |= (origID[2] & 0xFF);
		longID <<= 8;
		longID |= (origID[3] & 0xFF);
		
		// Only an initial size; pack further down resizes the dialog to the preferred size of its
		// layout.
		setSize(290, 284);
		
		// contentPane
		if (jContentPane == null) {
			// Rows 0 to 3 stack header, warnings, settings and buttons in one column; weighty 1.0
			// on the warnings and settings rows lets them share any extra height, while the header
			// and buttons keep their preferred height.
			GridBagConstraints gridBagConstraints = new GridBagConstraints(); gridBagConstraints.gridx = 0; gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; gridBagConstraints.weightx = 0; gridBagConstraints.weighty = 0; gridBagConstraints.gridy = 0; // headerPanel
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints(); gridBagConstraints1.gridx = 0; gridBagConstraints1.fill = GridBagConstraints.BOTH;     gridBagConstraints1.weighty = 1.0; gridBagConstraints1.weightx = 3.0; gridBagConstraints1.gridy = 1; // warningsPanel
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints(); gridBagConstraints2.gridx = 0; gridBagConstraints2.fill = GridBagConstraints.BOTH;     gridBagConstraints2.weighty = 1.0; gridBagConstraints2.weightx = 1.0; gridBagConstraints2.gridy = 2; // settingsPanel
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints(); gridBagConstraints3.gridx = 0; gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;                                     gridBagConstraints3.gridy = 3; // buttonPanel
			
			// content pane
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			
			// wizard header
			if (wizardHeader == null) {
				wizardHeader = new JWizardHeader();
				wizardHeader.setImage(ImageLoader.getSoftwareIcon());
				wizardHeader.setTextHeader1("Replace Vortex Sensor");
				wizardHeader.setTextHeader2(language.getProperty("ChangeBAPIDDialog.Header2"));
			}
			jContentPane.add(wizardHeader, gridBagConstraints);
			
			// warning panel
			if (panelWarnings == null) {
				GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
				gridBagConstraints5.gridx = 0;
				gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints5.weightx = 1.0D;
				gridBagConstraints5.gridy = 1;

				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints4.gridx = 0;
				gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints4.weightx = 1.0D;
				gridBagConstraints4.gridy = 0;
				
				panelWarnings = new JPanel();
				panelWarnings.setLayout(new GridBagLayout());
				panelWarnings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

				
				// warning text panel
				if (panelWarning == null) {
					GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
					gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints10.gridy = 0;
					gridBagConstraints10.weightx = 1.0;
					gridBagConstraints10.gridx = 0;
					panelWarning = new JPanel();
					panelWarning.setLayout(new GridBagLayout());
					panelWarning.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "W A R N I N G", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));

					if (textAreaWarning == null) {
						textAreaWarning = new JTextArea();
						textAreaWarning.setRows(5);
						
						Font f = textAreaWarning.getFont();
						Font font = f.deriveFont(16);
						font = font.deriveFont(Font.BOLD);
						textAreaWarning.setFont(new Font("Monospaced", Font.BOLD, 20));
						textAreaWarning.setForeground(Color.white );
						textAreaWarning.setBackground(Color.red);
						textAreaWarning.setEditable(false);
						// Fixed English text in a fixed 20-point bold monospaced font; leading
						// spaces pad the second line, and setPreferredSize pins the size computed
						// for this exact text.
						textAreaWarning.setText("\n" + "  Only sensors with the same profile  " + "\n" + "\n" + "           can be replaced!");
						textAreaWarning.setPreferredSize(textAreaWarning.getPreferredSize());
						textAreaWarning.setLineWrap( true );
						textAreaWarning.setFocusable( false );
					}
					panelWarning.add(textAreaWarning, gridBagConstraints10);
				}
				panelWarnings.add(panelWarning, gridBagConstraints4);
			}
			jContentPane.add(panelWarnings,gridBagConstraints1);

			// settings panel
			if (panelSettings == null) {
				GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
				gridBagConstraints7.gridx = 0;
				gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints7.weightx = 1.0D;
				gridBagConstraints7.gridy = 1;

				GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
				gridBagConstraints6.gridx = 0;
				gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints6.weightx = 1.0D;
				gridBagConstraints6.gridy = 0;
				
				panelSettings = new JPanel();
				panelSettings.setLayout(new GridBagLayout());
				panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

				
				// current sensor panel
				if (panelExample == null) {
					GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
					gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints10.gridy = 0;
					gridBagConstraints10.weightx = 1.0;
					gridBagConstraints10.gridx = 0;
					panelExample = new JPanel();
					panelExample.setLayout(new GridBagLayout());
					panelExample.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Current sensor", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));

					if (textFieldExample == null) {
						textFieldExample = new JTextField();
						textFieldExample.setEditable( false );
						// Shows the old ID twice, e.g. "258 / 0x..." for {0,0,1,2}; the hex part
						// is whatever Tools.toHexString returns for the raw bytes.
						textFieldExample.setText(String.format("%d / 0x%s", longID, Tools.toHexString(origID)));
						textFieldExample.setFocusable( false );
					}
					panelExample.add(textFieldExample, gridBagConstraints10);
				}
				panelSettings.add(panelExample, gridBagConstraints6);

				if (paneSensorID == null) {
					GridBagConstraints gridBagConstraints10= new GridBagConstraints();
					gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints10.gridy = 0;
					gridBagConstraints10.weightx = 1.0;
					gridBagConstraints10.gridx = 0;
					paneSensorID = new JPanel();
					paneSensorID.setLayout(new GridBagLayout());
					paneSensorID.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "New sensor", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));

					if (textFieldNewID == null) {
						textFieldNewID = new JTextField();
						
						// Every insertion into this field, whether typed, pasted or made through
						// setText, is checked by Filter_DEC_HEX before it lands; removals are not
						// checked.
						textFieldNewID.setDocument(new Filter_DEC_HEX(textFieldNewID));
					}
					paneSensorID.add(textFieldNewID, gridBagConstraints10);
				
					// Accepts only the local-object flavor and expects an Object[] whose first
					// element is a Sensor. The sensor's hex ID, prefixed with 0x, replaces the
					// new-ID text. Because setText inserts through the same filtered document, an
					// ID that getNewID refuses is not inserted.
					paneSensorID.setDropTarget( new DropTarget() { // a dropped sensor fills in its ID as the new one
						private static final long serialVersionUID = 1L;
						public final synchronized void drop( DropTargetDropEvent e ) {
							try {
								Transferable tr = e.getTransferable();
								if ( tr.isDataFlavorSupported( objectFlavor ) ) {
									e.acceptDrop( DnDConstants.ACTION_COPY_OR_MOVE );
									Object tmp = tr.getTransferData( objectFlavor );
									if (tmp instanceof Object[]) {
										Object[] obj = (Object[]) tmp;
										if (obj[0] instanceof Sensor) {
											Sensor sensor = (Sensor) obj[0];
											textFieldNewID.setText("0x" + sensor.getHexID(true));
										}
										// An array whose first element is not a Sensor still
										// completes the drop, leaving the text unchanged.
										e.dropComplete(true);
									} else {
										e.rejectDrop();
									}
								} else {
									e.rejectDrop();
								}
							} catch ( Exception ex ) {
								// Any exception, including an empty array or a failed transfer,
								// shows the unsupported-data message and then rejects the drop.
								JOptionPane.showMessageDialog(null, 
										language.getProperty("SensorPriorityPane.Unsupported.Text"), 
										language.getProperty("SensorPriorityPane.Unsupported.Title"), 
										JOptionPane.ERROR_MESSAGE);
								e.rejectDrop();
							}
						}
					});
				}
				panelSettings.add(paneSensorID, gridBagConstraints7);
			}

			jContentPane.add(panelSettings, gridBagConstraints2);
			
			if (panelButtons == null) {
				GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
				gridBagConstraints13.gridx = 3;
				gridBagConstraints13.gridy = 0;
				gridBagConstraints13.insets = new Insets(5, 0, 0, 0);

				// Replace sits in column 2 with weightx 1.0 and anchor EAST, so the spare width
				// goes to its left and both buttons stay at the right edge, with Close in column
				// 3.
				GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
				gridBagConstraints12.gridx = 2;
				gridBagConstraints12.gridy = 0;
				gridBagConstraints12.insets = new Insets(5, 5, 0, 5);
				gridBagConstraints12.weightx = 1.0;
				gridBagConstraints12.weighty = 0.0;
				gridBagConstraints12.anchor = GridBagConstraints.EAST;
				
				panelButtons = new JPanel();
				panelButtons.setLayout(new GridBagLayout());
				panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

			
				GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
				gridBagConstraints17.insets = new Insets(0, 0, 0, 5);
				gridBagConstraints17.gridx = 0;
				gridBagConstraints17.gridy = 0;
				
				GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
				gridBagConstraints18.insets = new Insets(0, 0, 0, 5);
				gridBagConstraints18.gridx = 1;
				gridBagConstraints18.gridy = 0;

				
				buttonSet = new JButton();
				buttonSet.setText("Replace");
				buttonSet.setPreferredSize(new Dimension(100, 25));
				buttonSet.setMaximumSize(new Dimension(100, 24));
				buttonSet.setMinimumSize(new Dimension(100, 24));
				// The action commands "set" and "close" are the keys actionPerformed switches on.
				buttonSet.setActionCommand("set");
				buttonSet.addActionListener(this);				
				panelButtons.add(buttonSet, gridBagConstraints12);

				buttonClose = new JButton();
				buttonClose.setText(language.getProperty("ChangeBAPIDDialog.btnClose"));
				buttonClose.setPreferredSize(new Dimension(100, 25));
				buttonClose.setMaximumSize(new Dimension(100, 24));
				buttonClose.setMinimumSize(new Dimension(100, 24));
				buttonClose.setActionCommand("close");
				buttonClose.addActionListener(this);				
				panelButtons.add(buttonClose, gridBagConstraints13);
				
			}
			jContentPane.add(panelButtons, gridBagConstraints3);
			
		}
		
		setContentPane(jContentPane);
	    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    
		this.pack(); // pack window -> must be called AFTER content was set!
		// Freezes the packed size as the minimum; together with setResizable(false), the dialog
		// keeps exactly the packed size.
		this.setMinimumSize(this.getSize());
		this.setResizable(false);
		
        this.addWindowListener(new WindowAdapter() {
            public final void windowClosed(WindowEvent winEvt) {
            }
        });
        
        setLocationRelativeTo(AirConfig.getWindow());
        // Non-modal, so other windows stay usable while it is open; always-on-top keeps it in
        // front of them.
        setModal(false);
        setAlwaysOnTop(true);
}

	/**
	 * Handles the two button commands; any other action command does nothing.
	 */
	public final void actionPerformed(ActionEvent e) {
	 	final String s = e.getActionCommand();
	 	long sendID;
	 	byte[] enID;
	 	
	 	switch (s) {
	 	case "set":
	 		// try to set the new ID
	 		try {
	 			// A parse failure and a parsed 0 both end as sendID 0, which counts as invalid. So
	 			// an empty field, a bare "0x" and the ID 0 are all refused, and the dialog stays
	 			// open.
	 			sendID = getNewID(textFieldNewID.getText());
	 		} catch (NumberFormatException ex) {
	 			sendID = 0;
	 		}
	 		if (sendID == 0) {
		 		JOptionPane.showMessageDialog(this, "Invalid ID!");
		 		break;
	 		}
	 		// Writes the value as eight big-endian bytes and keeps the low four; getNewID caps it
	 		// at 0xFFFFFFFF, so no bits are dropped. Example: 258 gives {0x00,0x00,0x01,0x02}.
	 		enID = ByteBuffer.allocate(8).putLong(sendID).array();
	 		replID = new byte[] { enID[4], enID[5], enID[6], enID[7] };
	 		
	 		vortex.replaceSensor(origID, replID);
	 	// There is no break after "set": once replaceSensor returns, control falls into this case
	 	// and the dialog closes too.
	 	case "close":
	 		setVisible(false);
	 		dispose();
	 		break;
	 	}
	 }

	/**
	 * Converts an hexadecimal or decimal string to long
	 * @param id decimal text or hexadecimal text with the prefix "0x"
	 * @return the parsed ID, 0 for a bare "0x"
	 * @throws NumberFormatException if the text is no number or exceeds 32 bits
	 */
	private static long getNewID(String id) throws NumberFormatException {
	    // Both branches allow only 0 to 0xFFFFFFFF. Long.parseLong also takes a leading sign, so
	    // "-1" or "0x-1" parse but then fail the range check. Example: "0xFFFFFFFF" returns
	    // 4294967295, while "4294967296" throws.
	    long sendId = 0;
		// if the text starts with the hex prefix
		if (id.toLowerCase().startsWith("0x")) {
		    // A bare prefix, as left while typing "0x", returns 0 instead of throwing; the filter
		    // therefore allows it, and the Replace button then refuses it as 0.
		    if (id.length() > 2) {
		    	sendId = Long.parseLong(id.substring(2), 16);
		    	if (sendId < 0 || sendId > 0xFFFFFFFFL)
		    		throw new NumberFormatException();
		    }
		} else {
		    // Empty text or a lone sign throws here, because parseLong needs at least one digit.
		    sendId = Long.parseLong(id, 10);
		    if (sendId < 0 || sendId > 0xFFFFFFFFL)
	    		throw new NumberFormatException();
		}			
		return sendId;
	}
	
	
	/**
	 * Document for the new-ID field that refuses any insertion which would leave text getNewID
	 * cannot parse.
	 */
	static final class Filter_DEC_HEX extends PlainDocument {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = -975692186695030670L;
		/**
		 * The field that owns this document, read for its current text on each check.
		 */
		private JTextField textField;
		
		public Filter_DEC_HEX(JTextField textField) {
			super();
			this.textField = textField;
		}
		
		public final void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
			// A null insertion is ignored without any change.
			if (str == null) {
				return;
			}
			// Lowercasing is used only for the check; the original str is what gets inserted, so
			// typed case is kept.
			String newString = str.toLowerCase();
			String oldText = textField.getText().toLowerCase();
			// The check uses the existing text with the new characters inserted at the offset.
			String checkText = oldText.substring(0, offset) + newString + oldText.substring(offset);
			// Example: with "0x1" in the field, inserting "g" at offset 3 checks "0x1g", which
			// fails, so the field flashes red and stays unchanged; inserting "f" checks "0x1f" and
			// goes in.
			try {
				getNewID(checkText);
			} catch (Exception e) {
				Tools.flash(textField, Color.RED, 2);
				return;
			}
			super.insertString(offset, str, a);
		}
	}
}
