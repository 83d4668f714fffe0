/*
 * A small non-modal dialog asks how many learn messages to send, from 1 to 3, and passes that
 * count, with the ID given at construction, to the VORTEX object's sendLearnRequest. The
 * constructor stores the device and ID, then builds the content pane through lazy getters; each
 * getter creates its component on the first call and returns the cached one afterwards. The Learn
 * and Close buttons share this dialog as their ActionListener and are told apart by their action
 * commands; both end by disposing the dialog.
 */
package com.lanveza.gui.MORGEN;

import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;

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
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class LearnSensorDialog extends JDialog implements ActionListener {
	
	//==========================================================================
	// Declarations
	//==========================================================================
	
	private static final long	serialVersionUID	= 3124515714752308336L;
	
	/**
	 * Loaded once for the class from the application config and used for the localized header and
	 * button texts.
	 */
	private static Properties	language			= AirConfig.getLanguage();
	
	private JPanel				jContentPane = null;
	
	private JWizardHeader		wizardHeader;
	private JPanel				panelSettings;
	
	private JPanel				panelButtons;
	private JButton				buttonSet;
	private JButton				buttonClose;
	
	private JPanel panelExample = null;
	private JSpinner	spamount = null;
	
	/**
	 * The target device and ID for the learn request are fixed at construction and read only when
	 * Learn is pressed.
	 */
	private MOR_VORTEX	vortex = null;
	private byte[]		id = null;
	/**
	 * Holds the last spinner value sent and is set just before the request.
	 */
	private int 		amount;
	
	//==========================================================================
	// Constructor
	//==========================================================================
	
	 public LearnSensorDialog(MOR_VORTEX pVortex, byte[] pId){
		 
		 super();
		 this.setTitle("Learn VORTEX to Sensor");
		 
		 vortex = pVortex;
		 id = pId;
		 
		 // Basic settings
		 this.setSize(290, 284);
		 
		 // Create UI
		 this.setContentPane(getJContentPane());
		 this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		 // pack resizes the dialog to its components' preferred size, which replaces the earlier
		 // setSize, and that packed size then becomes the minimum.
		 this.pack();
		 this.setMinimumSize(this.getSize());
		 this.setResizable(false);
		 // The close handler is empty, so DISPOSE_ON_CLOSE alone releases the dialog when the
		 // window is closed.
		 this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent arg0) {}
		});
		 
		 // More settings
		 setLocationRelativeTo(AirConfig.getWindow());
		 // Non-modal, so the caller's window stays usable, while always-on-top keeps the dialog
		 // from being hidden behind it.
		 this.setModal(false);
		 this.setAlwaysOnTop(true);
	 }

	 //==========================================================================
	 // User Interface
	 //==========================================================================
	 
	 private JPanel getJContentPane() {
		 // Stacks header, settings and buttons in one column at rows 0, 2 and 3; only the settings
		 // row has weights, so it alone grows when extra space is given.
		 if (jContentPane == null) {
			 
			 GridBagConstraints constraintsHd = new GridBagConstraints();
			 constraintsHd.gridx = 0;
			 constraintsHd.fill = GridBagConstraints.HORIZONTAL;
			 constraintsHd.gridy = 0;
			 
			 GridBagConstraints constraintsEx = new GridBagConstraints();
			 constraintsEx.gridx = 0;
			 constraintsEx.fill = GridBagConstraints.BOTH;
			 constraintsEx.weightx = 3.0D;
			 constraintsEx.weighty = 1.0D;
			 constraintsEx.gridy = 1;
			 
			 GridBagConstraints constraintsSe = new GridBagConstraints();
			 constraintsSe.gridx = 0;
			 constraintsSe.fill = GridBagConstraints.BOTH;
			 constraintsSe.weightx = 1.0D;
			 constraintsSe.weighty = 1.0D;
			 constraintsSe.gridy = 2;
			 
			 GridBagConstraints constraintsBt = new GridBagConstraints();
			 constraintsBt.gridx = 0;
			 constraintsBt.fill = GridBagConstraints.HORIZONTAL;
			 constraintsBt.gridy = 3;
			 
			 jContentPane = new JPanel();
			 jContentPane.setLayout(new GridBagLayout());
			 jContentPane.add(getHeaderPanel(), constraintsHd);
			 jContentPane.add(getSettingsPanel(), constraintsSe);
			 jContentPane.add(getButtonsPanel(), constraintsBt);
		 }
		 return jContentPane;
	 }

	 private JWizardHeader getHeaderPanel() {
		 if (this.wizardHeader == null) {
			 this.wizardHeader = new JWizardHeader();
			 this.wizardHeader.setImage(ImageLoader.getSoftwareIcon());
			 this.wizardHeader.setTextHeader1("Learn VORTEX to Sensor");
			 this.wizardHeader.setTextHeader2(language.getProperty("ChangeBAPIDDialog.Header2"));
		 }
		 return this.wizardHeader;
	 }

     private JPanel getSettingsPanel(){
    	 
		// Wraps the example panel in an etched border; its single child fills the width.
		if (panelSettings == null) {
			
			// "Example"
			GridBagConstraints constraintsEx = new GridBagConstraints();
			constraintsEx.gridx = 0;
			constraintsEx.fill = GridBagConstraints.HORIZONTAL;
			constraintsEx.weightx = 1.0D;
			constraintsEx.gridy = 0;
			
			panelSettings = new JPanel();
			panelSettings.setLayout(new GridBagLayout());
			panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelSettings.add(getExamplePanel(), constraintsEx);
		}
		return panelSettings;
	}

	private JPanel getExamplePanel() {
		
		// A titled group holding only the amount spinner, stretched across the available width.
		if (this.panelExample == null) {
			
			GridBagConstraints constraintsSetB = new GridBagConstraints();
			constraintsSetB.fill = GridBagConstraints.HORIZONTAL;
			constraintsSetB.gridy = 0;
			constraintsSetB.weightx = 1.0D;
			constraintsSetB.gridx = 0;
			
			panelExample = new JPanel();
			panelExample.setLayout(new GridBagLayout());
			panelExample.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Learn message amount", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			panelExample.add(getSpnAmount(), constraintsSetB);
		}
		return this.panelExample;
	}
	
	private JSpinner getSpnAmount() {
		if(spamount == null) {
			spamount = new JSpinner();
			// Starts at 1 and allows only 1, 2 or 3, so actionPerformed always receives a count in
			// that range.
			spamount.setModel(new SpinnerNumberModel(1, 1, 3, 1));
		}
		return spamount;
	}

	private JPanel getButtonsPanel() {
		if (panelButtons == null) {
			
			GridBagConstraints constraintsSet= new GridBagConstraints();
			// Learn sits in column 2 with weightx 1 and is anchored east, so it takes the spare
			// width and pushes both buttons to the right edge.
			constraintsSet.gridx = 2;
			constraintsSet.gridy = 0;
			constraintsSet.insets = new Insets(5, 5, 0, 5);
			constraintsSet.weightx = 1;
			constraintsSet.weighty = 0;
			constraintsSet.anchor= GridBagConstraints.EAST;
			
			GridBagConstraints constraintsClose= new GridBagConstraints();
			// Close follows in column 3 with no left inset; the gap between the buttons comes from
			// Learn's right inset.
			constraintsClose.gridx = 3;
			constraintsClose.gridy = 0;
			constraintsClose.insets = new Insets(5, 0, 0, 0);
			
			panelButtons = new JPanel();
			panelButtons.setLayout(new GridBagLayout());
			panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			
			GridBagConstraints c10 = new GridBagConstraints();
			c10.insets = new Insets(0, 0, 0, 5);
			c10.gridx = 0;
			c10.gridy = 0;
			
			GridBagConstraints c20 = new GridBagConstraints();
			c20.insets = new Insets(0, 0, 0, 5);
			c20.gridx = 1;
			c20.gridy = 0;
			
			panelButtons.add(getButtonSet(), constraintsSet);
			panelButtons.add(getButtonClose(), constraintsClose);
		}
		return this.panelButtons;
	}
	
	private JButton getButtonSet() {
		if(this.buttonSet == null) {
			this.buttonSet = new JButton();
			this.buttonSet.setText("Learn");
			this.buttonSet.setPreferredSize(new Dimension(100, 25));
			this.buttonSet.setMaximumSize(new Dimension(100, 24));
			this.buttonSet.setMinimumSize(new Dimension(100, 24));
			// actionPerformed switches on this action command, not on the label.
			this.buttonSet.setActionCommand("learn");
			this.buttonSet.addActionListener(this);
		}
		return this.buttonSet;
	}

	private JButton getButtonClose() {
		if(this.buttonClose == null) {
			this.buttonClose = new JButton();
			this.buttonClose.setText(language.getProperty("ChangeBAPIDDialog.btnClose"));
			this.buttonClose.setPreferredSize(new Dimension(100, 25));
			this.buttonClose.setMaximumSize(new Dimension(100, 24));
			this.buttonClose.setMinimumSize(new Dimension(100, 24));
			this.buttonClose.setActionCommand("close");
			this.buttonClose.addActionListener(this);
		}
		return this.buttonClose;
	}

	 //==========================================================================
	 // ActionListener
	 //==========================================================================
	
	 @Override
	 public final void actionPerformed(ActionEvent e) {
		 // Commands other than learn and close match no case and do nothing.
		 switch(e.getActionCommand()) {
		 
		 	case "learn":
		 		// The model holds Integer values, so the cast unboxes directly.
		 		amount = (int) spamount.getValue();
		 		// With no ID the request is skipped, but the dialog still closes below.
		 		if(id != null) vortex.sendLearnRequest(id, amount);
		 		// Hiding and then disposing closes the dialog after a send, the same way Close
		 		// does.
		 		this.setVisible(false);
				this.dispose();
		 		return;
		 
			case "close":
				this.setVisible(false);
				this.dispose();
				return;
		 }
	 }
	 
}
