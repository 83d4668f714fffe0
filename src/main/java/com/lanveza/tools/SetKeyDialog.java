/*
 * Shows the three stored key values from Settings in masked fields, each zero-padded to three
 * digits, and lets the user overwrite them. The constructor builds a header, a settings panel with
 * one titled field per key and save/cancel buttons through lazy getters, then makes the dialog
 * modal. Save parses all three fields, stores them back into Settings.KEY1 to KEY3 and calls
 * writeConfiguration before disposing. Cancel disposes without touching Settings. The fields read
 * Settings only when first created, so they show the values as of construction.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * the Key dialog
 * 
*/
public final class SetKeyDialog extends JDialog implements ActionListener 
{
	private static final long serialVersionUID = 3124515714752308336L;

	/**
	 * Loaded once when the class is initialized and shared by all instances; titles and labels are
	 * looked up from it by key.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	private JPanel jContentPane;
	private JWizardHeader wizardHeader;
	private JPanel panelSettings;
	private JPanel panelButtons;
	private JButton buttonYES;
	private JButton buttonNO;
	/**
	 * actionPerformed reads these fields directly; initializeComponents creates them in the
	 * constructor, before any button can fire.
	 */
	private JPasswordField tf_key1 = null;
	private JPasswordField tf_key2 = null;
	private JPasswordField tf_key3 = null;
	private JPanel panelKey1 = null;
	private JPanel panelKey2 = null;
	private JPanel panelKey3 = null;

	/**
	 * The constructor
	 */
	public SetKeyDialog()
	{
		setTitle(language.getProperty("SetKeyDialog.Title"));

		initializeComponents();
		
	}

	/**
	 * This method initializes this Dialog
	 */
	private void initializeComponents() 
	{
	    // set size
		this.setSize(444, 353);
		
		// The content pane is built once, as the header at row 0, the key panels at row 1 taking
		// all spare space, and the buttons at row 2 stretched horizontally.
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
		this.pack();
		// Unlike a packed-size minimum, this is a fixed 280 by 253 floor set after pack.
		// Window.setMinimumSize enlarges the window if the packed size is smaller, and resizing is
		// then switched off.
		this.setMinimumSize(new Dimension(280, 253));
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() 
		{
		  public void windowClosed(final WindowEvent e) 
		  {
		  
		  }
		});
		
		setLocationRelativeTo(AirConfig.getWindow());
		// The caller's setVisible(true) blocks until save or cancel disposes the dialog.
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
			wizardHeader.setTextHeader1(language.getProperty("SetKeyDialog.WizHeader1"));
			wizardHeader.setTextHeader2(language.getProperty("SetKeyDialog.WizHeader2"));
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
			gridBagConstraintsSettings.gridx = 0;
			gridBagConstraintsSettings.insets = new Insets(0, 0, 5, 0);
			gridBagConstraintsSettings.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsSettings.gridy = 0;
			gridBagConstraintsSettings.weightx = 1.0;
			GridBagConstraints gridBagConstraintsKey2 = new GridBagConstraints();
			gridBagConstraintsKey2.gridx = 0;
			gridBagConstraintsKey2.insets = new Insets(0, 0, 5, 0);
			gridBagConstraintsKey2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsKey2.gridy = 1;
			gridBagConstraintsKey2.weightx = 1.0;
			GridBagConstraints gridBagConstraintsKey3 = new GridBagConstraints();
			gridBagConstraintsKey3.gridx = 0;
			gridBagConstraintsKey3.insets = new Insets(0, 0, 5, 0);
			gridBagConstraintsKey3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsKey3.gridy = 2;
			gridBagConstraintsKey3.weightx = 1.0;

			GridBagLayout gridBagLayout = new GridBagLayout();
			// Only row 2 gets vertical weight, so spare height is taken by the third key panel and
			// the first two keep their preferred height at the top.
			gridBagLayout.rowWeights = new double[] {0.0, 0.0, 1.0};
			gridBagLayout.columnWeights = new double[] {1.0};
			panelSettings = new JPanel();
			panelSettings.setLayout(gridBagLayout);
			panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			// The three key panels are stacked at rows 0, 1 and 2, each with a 5-pixel bottom
			// inset.
			panelSettings.add(getPanelKey1(), gridBagConstraintsSettings);
			panelSettings.add(getPanelKey2(), gridBagConstraintsKey2);
			panelSettings.add(getPanelKey3(), gridBagConstraintsKey3);
		
		}
		return panelSettings;
	}
	
	private JPanel getPanelKey1() 
	{
		if (panelKey1 == null) 
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 0;
			
			TitledBorder title = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetKeyDialog.Key1"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null);

			panelKey1 = new JPanel();
			panelKey1.setLayout(new GridBagLayout());
			panelKey1.setBorder(title);
			panelKey1.add(getTextFieldKey1(), gridBagConstraints);
		}
		return panelKey1;
		
	}
	
	private JPanel getPanelKey2() 
	{
		if (panelKey2 == null) 
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 0;
			
			TitledBorder title = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetKeyDialog.Key2"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null);

			panelKey2 = new JPanel();
			panelKey2.setLayout(new GridBagLayout());
			panelKey2.setBorder(title);
			panelKey2.add(getTextFieldKey2(), gridBagConstraints);
		}
		return panelKey2;
		
	}
	
	private JPanel getPanelKey3() 
	{
		if (panelKey3 == null) 
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 0;
			
			TitledBorder title = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetKeyDialog.Key3"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null);

			panelKey3 = new JPanel();
			panelKey3.setLayout(new GridBagLayout());
			panelKey3.setBorder(title);
			panelKey3.add(getTextFieldKey3(), gridBagConstraints);
		}
		return panelKey3;
		
	}
	
	private JPasswordField getTextFieldKey1() 
	{
		if (tf_key1 == null) 
		{
			tf_key1 = new JPasswordField();
			// All three fields use the same 3, 255, 0 document. It is set before setText, so the
			// padded initial value is inserted through this document too.
			tf_key1.setDocument(new CheckDocumentInteger(3,255, 0));
			// Pads the stored key on the left with zeros to three characters: 7 becomes "007" and
			// 42 becomes "042". A value already three or more characters long is left as is. On
			// save, parseInt reads "007" back as 7.
			String key = Settings.KEY1 + "";	
			for(int i = key.length(); i < 3; i++)
			{
				key = "0" + key;
			}
			tf_key1.setText(key);
			tf_key1.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return tf_key1;
	}	
	
	private JPasswordField getTextFieldKey2() 
	{
		if (tf_key2 == null) 
		{
			tf_key2 = new JPasswordField();
			tf_key2.setDocument(new CheckDocumentInteger(3,255, 0));
			// Same left zero-padding as key 1, for example 5 becomes "005" and 200 stays "200".
			String key = Settings.KEY2 + "";	
			for(int i = key.length(); i < 3; i++)
			{
				key = "0" + key;
			}
			tf_key2.setText(key);
			tf_key2.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return tf_key2;
	}	
	private JPasswordField getTextFieldKey3() 
	{
		if (tf_key3 == null) 
		{
			tf_key3 = new JPasswordField();
			tf_key3.setDocument(new CheckDocumentInteger(3,255, 0));
			// Same left zero-padding as the other keys, for example 0 becomes "000".
			String key = Settings.KEY3 + "";	
			for(int i = key.length(); i < 3; i++)
			{
				key = "0" + key;
			}
			tf_key3.setText(key);
			tf_key3.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return tf_key3;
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
			panelButtons.add(getButtonYES(), gridBagConstraintsButtons);
			panelButtons.add(getButtonNO(), gridBagConstraintsButtons2);
		}
		return panelButtons;
	}

	/**
	 * This method initializes the Save-Button
	 * 
	 * @return the save button
	 */
	private JButton getButtonYES() 
	{
		if (buttonYES == null) 
		{
			buttonYES = new JButton();

		    buttonYES.setText(language.getProperty("SetKeyDialog.btnSAVE"));
		    buttonYES.setPreferredSize(new Dimension(100, 25));
		    buttonYES.setMaximumSize(new Dimension(100, 24));
		    buttonYES.setMinimumSize(new Dimension(100, 24));
		    // actionPerformed matches this "save" string, not the translated label.
		    buttonYES.setActionCommand("save");
		    buttonYES.addActionListener(this);
		}
		return buttonYES;
	}

	/**
	 * This method initializes the Cancel-Button
	 * 
	 * @return the cancel button
	 */
	private JButton getButtonNO() 
	{
		if (buttonNO == null) 
		{
			buttonNO = new JButton();
		    
		    buttonNO.setText(language.getProperty("SetKeyDialog.btnCANCEL"));
		    buttonNO.setPreferredSize(new Dimension(100, 25));
		    buttonNO.setMaximumSize(new Dimension(100, 24));
		    buttonNO.setMinimumSize(new Dimension(100, 24));
		    buttonNO.setActionCommand("cancel");
		    buttonNO.addActionListener(this);
		    
			    
		}	
	 
		return buttonNO;
	}


	/**
	 * Handles the save and cancel buttons. Save stores the keys
	 * in the settings and writes the configuration.
	 */
	public final void actionPerformed(ActionEvent e) 
	{
		
		String command = e.getActionCommand();
		
		if (command.equals("save"))
		{
			// The three fields are all parsed before any key is stored. If a field is empty or
			// non-numeric, no key is changed, writeConfiguration is not reached and the dialog
			// stays open.
			int key1, key2, key3;
			try
			{
				key1 = Integer.parseInt(tf_key1.getText());
				key2 = Integer.parseInt(tf_key2.getText());
				key3 = Integer.parseInt(tf_key3.getText());
			}
			catch (NumberFormatException ex)
			{
				// A failed parse returns silently with no message box, leaving the typed text in
				// place.
				return;
			}
			Settings.KEY1 = key1;	
			Settings.KEY2 = key2;	
			Settings.KEY3 = key3;	
			// Called only after all three keys are assigned, so it sees the complete new set. The
			// dialog closes only after it returns.
			Settings.writeConfiguration();
			
			setVisible(false);
			dispose();  
		}
		else if (command.equals("cancel"))
		{
			// Cancel leaves Settings unchanged; whatever was typed is discarded with the dialog.
			setVisible(false);
			dispose();   
		}
	}
}
