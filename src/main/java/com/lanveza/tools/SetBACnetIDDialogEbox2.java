/*
 * Lets the user choose a new numeric object ID for one sensor attached to a BACnet gateway. Output
 * sensors are limited to 1..128 and all others to 129..4194. The constructor stores the flag,
 * sensor and gateway, then builds a header, a read-only range hint, an entry field and two buttons
 * through lazy getters. When the caller shows the modal dialog, create parses and range-checks the
 * entry and scales it by 1000. It rejects the value if a learned sensor of the same kind already
 * holds it; otherwise it writes it into slot 0 of the sensor's long array and disposes.
 */
package com.lanveza.tools;

import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;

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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * the BACnet-ID dialog is used for BACnet gateways (TKO_STCBACnet_3)
 * - sets a new object ID for a teached in sensor
 * 
*/
public final class SetBACnetIDDialogEbox2 extends JDialog implements ActionListener {
	private static final long serialVersionUID = 3124515714752308336L;

	/**
	 * Loaded once when the class is initialized and shared by every instance; all visible texts
	 * are looked up from it by key, and Properties.getProperty gives null text for a missing key.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	private JPanel jContentPane;
	private JWizardHeader wizardHeader;
	private JPanel panelSettings;
	private JPanel panelButtons;
	private JButton buttonCreate;
	private JButton buttonClose;
	private JPanel panelExample = null;
	private JPanel paneSensorID = null;
	private JTextField textFieldExample = null;
	private JTextField textFieldNewID = null;
	
	/**
	 * Selects between the two ID ranges in three places: the hint text, the entry document and the
	 * check on create. It also picks which learned-sensor list the duplicate test scans.
	 */
	private Boolean isOutput = false;
	private Sensor sensor = null;
	/**
	 * Dereferenced without a null check when create is pressed, to fetch the learned sensors for
	 * the duplicate test.
	 */
	private TKO_STCBACnet_3 beg = null;

	/**
	 * The constructor
	 * @param isOutput   true = is Output
	 * @param sensor     the teached in sensor
	 * @param beg        the bacnet-gateway
	 */
	public SetBACnetIDDialogEbox2(boolean isOutput, Sensor sensor, TKO_STCBACnet_3 beg)
	{
		setTitle(language.getProperty("SetBACnetDialog.Title"));

		this.beg = beg;
		this.sensor = sensor;
		this.isOutput = isOutput;		
		// The three fields must be assigned before this call, because the lazy getters read
		// isOutput while building the hint and entry fields.
		initializeComponents();
		
	}

	/**
	 * This method initializes this Dialog
	 */
	private void initializeComponents() 
	{
	    // set size
		this.setSize(444, 353);
		
		// The content pane is built once, as three rows in column 0. The header sits at row 0, and
		// the settings panel at row 1 takes all extra space (weight 1 both ways, fill BOTH). The
		// buttons at row 2 stretch horizontally only.
		if (jContentPane == null) 
		{
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 2;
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
			jContentPane.add(getPanelSettings(),gridBagConstraints2);
			jContentPane.add(getPanelButtons(),gridBagConstraints3);
		}
		
		this.setContentPane(jContentPane);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// pack replaces the earlier setSize with the content's preferred size, and the next line
		// fixes that packed size as the minimum.
		this.pack();
		this.setMinimumSize(this.getSize());
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() 
		{
		  public void windowClosed(final WindowEvent e) 
		  {
		  
		  }
		});
		
		setLocationRelativeTo(AirConfig.getWindow());
		// Modality takes effect when the caller calls setVisible(true), which then blocks until a
		// button disposes the dialog.
		setModal(true);
	}


	/**
	 * This method initializes the Wizard Header
	 * 
	 * @return the wizard header
	 */
	private JWizardHeader getWizardHeader() 
	{
		if (wizardHeader == null) 
		{
			wizardHeader = new JWizardHeader();
			wizardHeader.setImage(ImageLoader.getSoftwareIcon());
			wizardHeader.setTextHeader1(language.getProperty("SetBACnetDialog.WizHeader1"));
			wizardHeader.setTextHeader2(language.getProperty("SetBACnetDialog.WizHeader2"));
		}
		return wizardHeader;
	}

	/**
	 * This method initializes the Settings Panel
	 * 
	 * @return the settings panel
	 */
	private JPanel getPanelSettings() 
	{
		if (panelSettings == null) 
		{
			GridBagConstraints gridBagConstraintsSettings = new GridBagConstraints();
			gridBagConstraintsSettings.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsSettings.weighty = 0;
			gridBagConstraintsSettings.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsSettings.gridx = 0;
			gridBagConstraintsSettings.gridy = 1;
			gridBagConstraintsSettings.weightx = 1.0;
			
			GridBagConstraints gridBagConstraintsExample = new GridBagConstraints();
			gridBagConstraintsExample.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsExample.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsExample.gridx = 0;
			gridBagConstraintsExample.gridy = 0;
			gridBagConstraintsExample.weightx = 1.0;

			panelSettings = new JPanel();
			panelSettings.setLayout(new GridBagLayout());
			panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			// The example hint goes at row 0 and the ID entry at row 1, both stretched to the
			// panel width.
			panelSettings.add(getPanelExample(), gridBagConstraintsExample);
			panelSettings.add(getPaneSensorID(), gridBagConstraintsSettings);
		}
		return panelSettings;
	}
	
	/**
	 * This method initialize panelExample
	 * 
	 * @return the example panel
	 */
	private JPanel getPanelExample() 
	{
		if (panelExample == null) 
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 0;
			
			TitledBorder title = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetBACnetDialog.Example"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null);

			panelExample = new JPanel();
			panelExample.setLayout(new GridBagLayout());
			panelExample.setBorder(title);
			panelExample.add(getTextFieldExample(), gridBagConstraints);
		}
		return panelExample;
		
	}
		
	
	private JPanel getPaneSensorID() 
	{
		if (paneSensorID == null) 
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 0;
		
			TitledBorder title = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetBACnetDialog.NewID"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null);
	
			paneSensorID = new JPanel();
			paneSensorID.setLayout(new GridBagLayout());
			paneSensorID.setBorder(title);
			paneSensorID.add(getTextFieldNewID(), gridBagConstraints);
		}
		return paneSensorID;
		
	}
	
	private JTextField getTextFieldExample() 
	{
		if (textFieldExample == null) 
		{
			textFieldExample = new JTextField();
			textFieldExample.setEditable(false);
			
			// This text is only a hint for the user; the bounds are enforced by the entry document
			// and again in actionPerformed.
			if(isOutput)
			{
				textFieldExample.setText("1 .. 128");
			}
			else
			{
				textFieldExample.setText("129 .. 4194");
			}
			
			textFieldExample.setFocusable(false);
		}
		return textFieldExample;
	}	
	
	private JTextField getTextFieldNewID() 
	{
		if (textFieldNewID == null) 
		{
			textFieldNewID = new JTextField();
			if(isOutput)
			{
				// 128 and 1 match the output bounds tested on create, and the create handler
				// checks the range again, so an out-of-range value this document lets through is
				// still rejected.
				textFieldNewID.setDocument(new CheckDocumentInteger(3,128, 1));
			}
			else
			{
				textFieldNewID.setDocument(new CheckDocumentInteger(4,4194, 129));
			}	
		}
		return textFieldNewID;
	}	
	
	/**
	 * This method initializes the Buttons Panel
	 * 
	 * @return the buttons panel
	 */
	private JPanel getPanelButtons() 
	{
		if (panelButtons == null) 
		{
			GridBagConstraints gridBagConstraintsButtons = new GridBagConstraints();
			gridBagConstraintsButtons.insets = new Insets(5, 5, 5, 5);
			gridBagConstraintsButtons.weightx = 1;
			gridBagConstraintsButtons.weighty = 0;
			gridBagConstraintsButtons.anchor = GridBagConstraints.EAST;
			
			GridBagConstraints gridBagConstraintsButtons2 = new GridBagConstraints();
			gridBagConstraintsButtons2.insets = new Insets(5, 0, 5, 5);
			
			panelButtons = new JPanel();
			panelButtons.setLayout(new GridBagLayout());
			panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelButtons.add(getButtonCreate(), gridBagConstraintsButtons);
			panelButtons.add(getButtonClose(), gridBagConstraintsButtons2);
		}
		return panelButtons;
	}

	/**
	 * This method initializes the Create-Button
	 * 
	 * @return the create button
	 */
	private JButton getButtonCreate() 
	{
		if (buttonCreate == null) 
		{
		    buttonCreate = new JButton();
		    
		    buttonCreate.setText(language.getProperty("SetBACnetDialog.BtnCreate"));
		    buttonCreate.setPreferredSize(new Dimension(100, 25));
		    buttonCreate.setMaximumSize(new Dimension(100, 24));
		    buttonCreate.setMinimumSize(new Dimension(100, 24));
		    // actionPerformed matches this command string, not the translated label.
		    buttonCreate.setActionCommand("create");
		    buttonCreate.addActionListener(this);
		}
		return buttonCreate;
	}

	/**
	 * This method initializes the Close-Button
	 * 
	 * @return the close button
	 */
	private JButton getButtonClose() 
	{
		if (buttonClose == null) 
		{
		    buttonClose = new JButton();
		    
		    buttonClose.setText(language.getProperty("SetBACnetDialog.BtnClose"));
		    buttonClose.setPreferredSize(new Dimension(100, 25));
		    buttonClose.setMaximumSize(new Dimension(100, 24));
		    buttonClose.setMinimumSize(new Dimension(100, 24));
		    buttonClose.setActionCommand("close");
		    buttonClose.addActionListener(this);
		    
		}
		
		return buttonClose;
	}


	/**
	 * Handles the create and close buttons
	 */
	public final void actionPerformed(ActionEvent e) 
	{
		
		String command = e.getActionCommand();
		
		if (command.equals("create"))
		{
			//Check if input is in valid range
			int newID;
			try
			{
				// Empty text also lands in the catch, because parseInt throws
				// NumberFormatException on it; the message is shown and the dialog stays open.
				newID = Integer.parseInt(textFieldNewID.getText());
			}
			catch (NumberFormatException ex)
			{
				JOptionPane.showMessageDialog(SetBACnetIDDialogEbox2.this, language.getProperty("SetBACnetDialog.IllegalID"));
				return;
			}
			
			if(isOutput)
			{
				// Outputs accept 1..128 and other sensors 129..4194, as in the hint texts; each
				// failure shows the same IllegalID message and keeps the dialog open.
				if(newID == 0 || newID > 128) 
				{
					JOptionPane.showMessageDialog(SetBACnetIDDialogEbox2.this, language.getProperty("SetBACnetDialog.IllegalID"));
					return;
				}
			}
			else
			{
				if(newID < 129 || newID > 4194) 
				{
					JOptionPane.showMessageDialog(SetBACnetIDDialogEbox2.this, language.getProperty("SetBACnetDialog.IllegalID"));
					return;
				}
			}	
			
			// Stored IDs are the entered number times 1000: 5 becomes 5000 and 4194 becomes
			// 4194000, well inside int range. The duplicate scan compares against these scaled
			// values.
			newID *= 1000;
			
			//check if id exists
			Vector <Sensor> teached;
			
			// Outputs are looked up in learned-sensor list 1 and other sensors in list 0, so an ID
			// only has to be unique within its own kind.
			if(isOutput)
				teached = beg.getLearnedSensorVector(1);
			else
				teached = beg.getLearnedSensorVector(0);
				
			for(int i = 0; i < teached.size(); i++)
			{
				Sensor tmp = teached.get(i);
				
				// Entries whose slot 0 is zero or negative are skipped, so sensors without an ID
				// never match. A positive slot is cast to int before it is compared with the
				// scaled ID.
				if(tmp.getFromLongArray(0) > 0)
				{
					if((int)tmp.getFromLongArray(0) == newID)
					{
						JOptionPane.showMessageDialog(SetBACnetIDDialogEbox2.this, language.getProperty("SetBACnetDialog.DuplicateID"));
						return;
					}
				}
			}
			
			
			// Reached only after every check passed; the ID goes into slot 0, the same slot the
			// duplicate scan reads from other sensors.
			sensor.addToLongArray(0, newID);

			
			setVisible(false);
			// Disposing after hiding releases the dialog and returns control to the caller blocked
			// on the modal show.
			dispose();  
		}
		else if (command.equals("close"))
		{
			// Close leaves the sensor untouched.
			setVisible(false);
			dispose();   
		}
	}
}
