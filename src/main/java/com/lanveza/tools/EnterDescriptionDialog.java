/*
 * Shows a modal Swing dialog for editing the short and long description of one of four kinds of
 * object: SmartDevice, SmartSensor, EnOceanDevice or Sensor. The constructor works out which kind
 * it was given, stores it in the matching field and copies its type label and current texts into
 * the type, shortDesc and longDesc fields. It then builds the layout from those values. The Save
 * button, or Enter in either text field, calls actionPerformed with "save". That writes the texts
 * back to whichever object field is set, sets AirConfig.showSaveDialog to true and disposes the
 * dialog; Close sets the flag to false instead.
 */
package com.lanveza.tools;

import com.lanveza.enocean.EnOceanDevice;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.SmartSensor;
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
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class EnterDescriptionDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3124515714752308336L;

	/**
	 * Read once, when the class is initialised, and shared by every instance for all titles,
	 * labels and button texts.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	private JPanel jContentPane = null;
	private JWizardHeader wizardHeader = null;
	private JPanel panelSettings = null;
	private JPanel panelExample = null;
	private JPanel paneShortDesc = null;
	private JPanel paneLongDesc = null;
	
	private JPanel panelButtons = null;
	private JTextField textFieldType = null;
	private JTextField textFieldShortDesc = null;
	private JTextArea textFieldLongDesc = null;
	private JButton buttonSave = null;
	private JButton buttonClose = null;
	
	/**
	 * At most one of these four is non-null: the one whose instanceof test matched in the
	 * constructor. actionPerformed picks its branch by that.
	 */
	private SmartDevice smartDevice = null;
	private SmartSensor smartSensor = null;
	private EnOceanDevice enoceanDevice = null;
	private Sensor sensor = null;
	
	/**
	 * Snapshot of the object's texts at construction. The two text components are created from it,
	 * so later changes to the object are not shown while the dialog is open.
	 */
	private String type = null;
	private String shortDesc = null;
	private String longDesc = null;
	
	
	/**
	 * Constructor
	 */
	public EnterDescriptionDialog(Object object) {
		
		setTitle(language.getProperty("EnterDescriptionDialog.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());
		
		// The tests run in order and the first match wins, so an object that is an instance of
		// more than one of these types is treated as the earlier one. An object matching none
		// leaves all four fields and all three strings null, so the dialog opens with empty
		// fields.
		if (object instanceof SmartDevice) {
			this.smartDevice = (SmartDevice) object;
			this.type = language.getProperty("EnterDescriptionDialog.SmartDevice");
			this.shortDesc = smartDevice.getDescription();
			// For the first three kinds, the long-description box shows the object's location;
			// only Sensor has dedicated short/long description getters.
			this.longDesc = smartDevice.getLocation();
		} else if (object instanceof SmartSensor) {
			this.smartSensor = (SmartSensor) object;
			this.type = language.getProperty("EnterDescriptionDialog.SmartSensor");
			this.shortDesc = smartSensor.getDescription();
			this.longDesc = smartSensor.getLocation();
		} else if (object instanceof EnOceanDevice) {
			this.enoceanDevice = (EnOceanDevice) object;
			this.type = language.getProperty("EnterDescriptionDialog.EnOceanDevice");
			this.shortDesc = enoceanDevice.getDescription();
			this.longDesc = enoceanDevice.getLocation();
		} else if (object instanceof Sensor) {
			this.sensor = (Sensor) object;
			this.type = language.getProperty("EnterDescriptionDialog.EnOceanSensor");
			this.shortDesc = sensor.getShortDesc();
			this.longDesc = sensor.getLongDesc();
		}
		
		
		if (jContentPane==null) {
			
			// The content pane is a single column of three rows: the header, the settings panel
			// and the button bar. Only the settings row uses fill BOTH, so it is the one that
			// grows in both directions when the window is resized.
			GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
				gridBagConstraints0.gridx = 0;
				gridBagConstraints0.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints0.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.gridx = 0;
				gridBagConstraints1.fill = GridBagConstraints.BOTH;
				gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints2.gridy = 2;

			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			
			if (wizardHeader==null) {
				wizardHeader = new JWizardHeader();
				wizardHeader.setImage(ImageLoader.getSoftwareIcon());
				wizardHeader.setTextHeader1(language.getProperty("EnterDescriptionDialog.Header1"));
				wizardHeader.setTextHeader2(language.getProperty("EnterDescriptionDialog.Header2"));
			}
			jContentPane.add(wizardHeader, gridBagConstraints0);
			
			if (panelSettings==null) {
				
				// Inside the settings panel, three stacked rows hold the type, the short
				// description and the long description; weightx 1.0 lets each span the full width.
				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
					gridBagConstraints3.gridx = 0;
					gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints3.weightx = 1.0;
					gridBagConstraints3.gridy = 0;
				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
					gridBagConstraints4.gridx = 0;
					gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints4.weightx = 1.0;
					gridBagConstraints4.gridy = 1;
				GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
					gridBagConstraints5.gridx = 0;
					gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints5.weightx = 1.0;
					gridBagConstraints5.gridy = 2;
					
				panelSettings = new JPanel();
				panelSettings.setLayout(new GridBagLayout());
				panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
					
				if (panelExample==null) {
					
					GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
						gridBagConstraints60.gridx = 0;
						gridBagConstraints60.fill = GridBagConstraints.HORIZONTAL;
						gridBagConstraints60.weightx = 1.0;
						gridBagConstraints60.gridy = 0;
					
					panelExample = new JPanel();
					panelExample.setLayout(new GridBagLayout());
					panelExample.setBorder(BorderFactory.createTitledBorder(
							BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
							language.getProperty("EnterDescriptionDialog.DeviceType"),
							TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP,
							new Font("Tahoma", Font.PLAIN, 11), null));
					
					if (textFieldType==null) {
						textFieldType = new JTextField();
						// Display only: it cannot be edited and, being unfocusable, is skipped
						// when tabbing between fields.
						textFieldType.setEditable(false);
						textFieldType.setText(type);
						textFieldType.setFocusable(false);
					}
					
					panelExample.add(textFieldType, gridBagConstraints60);
				}
				
				panelSettings.add(panelExample, gridBagConstraints3);
				
				if (paneShortDesc==null) {
					GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
					gridBagConstraints61.gridx = 0;
					gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints61.weightx = 1.0;
					gridBagConstraints61.gridy = 0;
				
					paneShortDesc = new JPanel();
					paneShortDesc.setLayout(new GridBagLayout());
					paneShortDesc.setBorder(BorderFactory.createTitledBorder(
							BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
							language.getProperty("EnterDescriptionDialog.ShortDesc"),
							TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP,
							new Font("Tahoma", Font.PLAIN, 11), null));
					
					if (textFieldShortDesc==null) {
						textFieldShortDesc = new JTextField(shortDesc);
						// Pressing Enter in the short field saves and closes exactly like the Save
						// button.
						textFieldShortDesc.addKeyListener(new KeyListener() {
							public final void keyTyped(KeyEvent ke) {};
							public final void keyPressed(KeyEvent ke) {
								switch (ke.getKeyCode()) {								
									case (KeyEvent.VK_ENTER) : {
										// The event source here is the anonymous listener, not a
										// button. That works because actionPerformed only reads
										// the action command.
										actionPerformed(new ActionEvent(this, 0, "save"));
										break;
									}
								}
							};
							public final void keyReleased(KeyEvent ke) {};
						});
					}
					
					paneShortDesc.add(textFieldShortDesc, gridBagConstraints61);
				}
				
				panelSettings.add(paneShortDesc, gridBagConstraints4);
				
				
				if (paneLongDesc==null) {
					GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
					gridBagConstraints61.gridx = 0;
					gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints61.weightx = 1.0;
					gridBagConstraints61.gridy = 0;
				
					paneLongDesc = new JPanel();
					paneLongDesc.setLayout(new GridBagLayout());
					paneLongDesc.setBorder(BorderFactory.createTitledBorder(
							BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
							language.getProperty("EnterDescriptionDialog.Description"),
							TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP,
							new Font("Tahoma", Font.PLAIN, 11), null));
					
					if (textFieldLongDesc==null) {
						textFieldLongDesc = new JTextArea(longDesc);
						textFieldLongDesc.addKeyListener(new KeyListener() {
							public final void keyTyped(KeyEvent ke) {};
							// Enter in the long-description area also saves and closes right away,
							// instead of only breaking the line.
							public final void keyPressed(KeyEvent ke) {
								switch (ke.getKeyCode()) {								
									case (KeyEvent.VK_ENTER) : {
										actionPerformed(new ActionEvent(this, 0, "save"));
										break;
									}
								}
							};
							public final void keyReleased(KeyEvent ke) {};
						});
					}
					
					paneLongDesc.add(textFieldLongDesc, gridBagConstraints61);
				}
				
				panelSettings.add(paneLongDesc, gridBagConstraints5);
			}
			
			jContentPane.add(panelSettings, gridBagConstraints1);
			
			
			if (panelButtons==null) {
				
				// Close gets no weight and sits at the far right. Save takes weightx 1.0 and EAST
				// anchoring, so it absorbs the spare width and stays pressed against Close,
				// keeping both buttons on the right edge.
				GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
					gridBagConstraints81.insets = new Insets(5, 0, 5, 5);
				
				GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
					gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
					gridBagConstraints8.weightx = 1.0D;
					gridBagConstraints8.weighty = 0.0D;
					gridBagConstraints8.anchor = GridBagConstraints.EAST;
					
				panelButtons = new JPanel();
				panelButtons.setLayout(new GridBagLayout());
				panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				
				if (buttonSave==null) {
					buttonSave = new JButton();
					buttonSave.setText(language.getProperty("EnterDescriptionDialog.Save"));
					buttonSave.setPreferredSize(new Dimension(100, 25));
					buttonSave.setMaximumSize(new Dimension(100, 24));
					buttonSave.setMinimumSize(new Dimension(100, 24));
					// The action commands "save" and "close" are the exact strings that
					// actionPerformed switches on, so changing one requires changing the other.
					buttonSave.setActionCommand("save");
					buttonSave.addActionListener(this);
				}
				
				panelButtons.add(buttonSave, gridBagConstraints8);

				if (buttonClose==null) {
					buttonClose = new JButton();
					buttonClose.setText(language.getProperty("EnterDescriptionDialog.Close"));
					buttonClose.setPreferredSize(new Dimension(100, 25));
					buttonClose.setMaximumSize(new Dimension(100, 24));
					buttonClose.setMinimumSize(new Dimension(100, 24));
					buttonClose.setActionCommand("close");
					buttonClose.addActionListener(this);
				}
				
				panelButtons.add(buttonClose, gridBagConstraints81);
			}
			
			jContentPane.add(panelButtons, gridBagConstraints2);			
		}
		
		this.setContentPane(jContentPane);
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// pack sizes the window to the layout's preferred size, and that size then becomes the
		// minimum, so the user can enlarge the dialog but never shrink it below its initial
		// layout.
		pack();
		setMinimumSize(getSize());
		addWindowListener(new WindowAdapter() {
			public final void windowClosed(WindowEvent we) {
				
			}
		});
		setLocationRelativeTo(AirConfig.getWindow());
		// Modality is set last, so the dialog is only shown and blocks once the caller calls
		// setVisible(true). Closing with the window's close button only disposes it and leaves
		// AirConfig.showSaveDialog at its previous value.
		setModal(true);
	}
	
	
	/**
	 * Handles the two action commands and ignores any other. It both writes the edited text back
	 * and decides the dialog's outcome flag.
	 */
	public final void actionPerformed(ActionEvent ae) {
		
		switch (ae.getActionCommand()) {
			
			case "save" : {
				// These locals shadow the fields of the same name. The fields keep the values from
				// construction, while these hold what the user typed.
				String shortDesc = textFieldShortDesc.getText();
				String longDesc = textFieldLongDesc.getText();
				if (smartDevice != null) {
					// An empty short text is replaced with the device's EnOcean ID, turned into
					// text by string concatenation, so the description is never left blank.
					// Whitespace-only text is not empty and is stored as typed.
					if (!shortDesc.equals("")) {
						smartDevice.setDescription(shortDesc);
					} else {
						smartDevice.setDescription(smartDevice.getEnoceanID()+"");
					}
					// Unlike the short text, an empty long text has no fallback: the existing
					// location is left unchanged, so a location cannot be cleared from this
					// dialog.
					if (!longDesc.equals("")) {
						smartDevice.setLocation(longDesc);
					}
				} else if (smartSensor != null) {
					if (!shortDesc.equals("")) {
						smartSensor.setDescription(shortDesc);
					} else {
						smartSensor.setDescription(smartSensor.getEnoceanID()+"");
					}
					if (!longDesc.equals("")) {
						smartSensor.setLocation(longDesc);
					}
					
				} else if (enoceanDevice != null) {
					// nothing is stored for plain EnOcean devices
					if (!shortDesc.equals("")) {
					} else {
						new StringBuilder().append(enoceanDevice.getEnoceanID());
					}
					if (!longDesc.equals("")) {
					}
					
				} else if (sensor != null) {
					if (!shortDesc.equals("")) {
						sensor.setDescription(shortDesc);
					} else {
						// Sensor values are written through setDescription and setLocation, though
						// the constructor read them with getShortDesc and getLongDesc. The
						// empty-text fallback here uses getID rather than an EnOcean ID.
						sensor.setDescription(sensor.getID()+"");
					}
					if (!longDesc.equals("")) {
						sensor.setLocation(longDesc);
					}
				}
				// Set to true on every save, whatever branch ran above, including the
				// EnOceanDevice case and an object that matched no type.
				AirConfig.showSaveDialog = true;
				setVisible(false);
				// dispose ends the modal wait, so the code that opened the dialog continues after
				// these lines run.
				dispose();
				break;
			}
			
			case "close" : {

				// Close discards the typed text: none of the objects are touched and the flag
				// records that nothing was saved.
				AirConfig.showSaveDialog = false;
				setVisible(false);
				dispose();
				break;
			}
		}
	}

}
