/*
 * Lets the user pick an OEM entry from a combo box and write its index to a device. getDrawingPane
 * stacks a header, the selector and a button row in one column, and each part is built lazily by
 * its own getter on first call. actionPerformed handles both buttons. "Set" stores the selected
 * index on the device and sends configuration message 5; if learn mode is not yet active, it first
 * requests it and waits up to five seconds on a SwingWorker. Every path through "set" and "close"
 * ends by hiding and disposing the dialog.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public final class OEMDialog extends JDialog implements ActionListener
{
	/** Serializable*/
	private static final long serialVersionUID = 1711625397641361564L;
	//Language of AirConfig
	private static java.util.Properties language = AirConfig.getLanguage();
	//Panels
    private JPanel jContentPane = null;
    /**
     * Header shown in the top row; its texts and icon are set once in getWizardHeader.
     */
    private JWizardHeader wizardHeader = null;
    private JPanel panelButtons = null;
    private JPanel selectorPane = null;
    //Buttons
    private JButton buttonSet = null;
    private JButton buttonClose = null;
    //Selector
    private JComboBox<String> oemSelector = null;
    //The device
	private com.lanveza.enocean.SmartDevice device;
	
	/**
	 * Creates the dialog for the given device
	 */
	public OEMDialog(final com.lanveza.enocean.TKO.TKO_STCBACnet_3 argDevice)
	{
		// Created without an owner; placement relative to the main window happens in initialize.
		super();
		setTitle(language.getProperty("OEMDialog.Title"));
        setIconImage(ImageLoader.getSoftwareIcon());
		// Kept for actionPerformed, which reads and writes learn state and the helper value
		// through it.
		this.device = argDevice;
		initialize();
	}
	
	/**
	 * This method initializes this dialog*/
	private void initialize()
	{
		this.setContentPane(getDrawingPane());
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// pack must run before setMinimumSize, so the minimum equals the packed preferred size;
		// before pack the size is still zero.
		this.pack();
		this.setMinimumSize(this.getSize());
        this.addWindowListener(new java.awt.event.WindowAdapter() 
        {
        	public final void windowClosed(final java.awt.event.WindowEvent e) 
			{}
        });
        this.setLocationRelativeTo(AirConfig.getWindow());
        // Because the dialog is modal, showing it blocks the caller until the dialog is hidden or
        // disposed.
        this.setModal(true);
	}

	private JPanel getDrawingPane()
	{
		if (jContentPane == null)
		{
			// The header goes in row 0, the selector in row 1 and the buttons in row 2, as set by
			// the gridy of the constraints passed to each add call below.
			GridBagConstraints constraintsWizardHeader = new GridBagConstraints();
	        constraintsWizardHeader.gridx = 0;
	        constraintsWizardHeader.fill = GridBagConstraints.HORIZONTAL;
	        constraintsWizardHeader.gridy = 2;
	        GridBagConstraints constraintsSelector = new GridBagConstraints();
	        constraintsSelector.gridx = 0;
	        constraintsSelector.fill = GridBagConstraints.HORIZONTAL;
	        constraintsSelector.gridy = 1;
	        GridBagConstraints constraintsEditBox = new GridBagConstraints();
	        constraintsEditBox.gridx = 0;
	        constraintsEditBox.fill = GridBagConstraints.HORIZONTAL;
	        constraintsEditBox.gridy = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getWizardHeader(), constraintsEditBox);
			jContentPane.add(getSelectorPane(), constraintsSelector);
			jContentPane.add(getButtonPane(), constraintsWizardHeader);
			
		}
		return jContentPane;
	}
	
	private JWizardHeader getWizardHeader()
	{
        if (wizardHeader == null) 
        {
        	wizardHeader = new JWizardHeader();
        	// Each setter recomputes the label bounds and preferred width, so the final width
        	// accounts for the icon margin and both texts.
        	wizardHeader.setImage(ImageLoader.getSoftwareIcon());
        	wizardHeader.setTextHeader1(language.getProperty("OEMDialog.Header1"));
        	wizardHeader.setTextHeader2(language.getProperty("OEMDialog.Header2"));
        }
		return wizardHeader;
	}
	
	private JPanel getButtonPane()
	{
		if (panelButtons == null)
		{
			GridBagConstraints constraintsBtnClose = new GridBagConstraints();
			constraintsBtnClose.insets = new Insets(5, 0, 5, 5);
	        GridBagConstraints constraintsBtnSet = new GridBagConstraints();
	        constraintsBtnSet.insets = new Insets(5, 5, 5, 5);
	        // Only the Set cell takes extra width and anchors east, so both buttons are pushed to
	        // the right edge with Close last.
	        constraintsBtnSet.weightx = 1.0D;
	        constraintsBtnSet.weighty = 0.0D;
	        constraintsBtnSet.anchor = GridBagConstraints.EAST;
			
			panelButtons = new JPanel();
			panelButtons.setLayout(new GridBagLayout());
			panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			panelButtons.add(getButtonSet(), constraintsBtnSet);
			panelButtons.add(getButtonClose(), constraintsBtnClose);
			
			
		}
		return panelButtons;
	}
	
	private JButton getButtonSet ()
	{
		if (buttonSet == null)
		{
			buttonSet = new JButton();
			buttonSet.setText(language.getProperty("OEMDialog.btn_Set"));
			buttonSet.setPreferredSize(new Dimension(100, 25));
			buttonSet.setMaximumSize(new Dimension(100, 24));
			buttonSet.setMinimumSize(new Dimension(100, 24));
			// These command strings are the case labels matched in actionPerformed.
			buttonSet.setActionCommand("set");
			buttonSet.addActionListener(this);
		}
		return buttonSet;
	}
	
	private JButton getButtonClose ()
	{
		if (buttonClose == null)
		{
			buttonClose = new JButton();
			buttonClose.setText(language.getProperty("OEMDialog.btn_Close"));
			buttonClose.setPreferredSize(new Dimension(100, 25));
			buttonClose.setMaximumSize(new Dimension(100, 24));
			buttonClose.setMinimumSize(new Dimension(100, 24));
			buttonClose.setActionCommand("close");
			buttonClose.addActionListener(this);
		}
		return buttonClose;
	}
	
	private JPanel getSelectorPane()
	{
		if (selectorPane == null)
		{
			GridBagConstraints constraintsSelector = new GridBagConstraints();
	        constraintsSelector.fill = GridBagConstraints.HORIZONTAL;
			this.selectorPane = new JPanel();
			this.selectorPane.setLayout(new GridBagLayout());
			this.selectorPane.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
			this.selectorPane.add(this.getSelector(), constraintsSelector);
		}
		return this.selectorPane;
	}
	
	private JComboBox<String> getSelector()
	{
	    if (this.oemSelector == null) 
	    {
	    	this.oemSelector = new JComboBox<String>();
	        //center Item in selector
	        ListCellRenderer<? super String> lcr = this.oemSelector.getRenderer();

	        // Only the basic renderer is centered; a look and feel with another renderer keeps its
	        // default alignment.
	        if(lcr instanceof BasicComboBoxRenderer) 
	        {
	            BasicComboBoxRenderer bcbr = (BasicComboBoxRenderer) lcr;
	            bcbr.setHorizontalAlignment(BasicComboBoxRenderer.CENTER);
	        }

	        // The item order defines the index passed to setHelperInt: 0 for the first entry, 1
	        // for the second.
	        this.oemSelector.addItem("Magnum");
	        this.oemSelector.addItem("Lanveza");
	        this.oemSelector.setPreferredSize(new Dimension(250, 25));
	        this.oemSelector.setMinimumSize(new Dimension(230,25));
	    }
	    return this.oemSelector;
	}
	
    public final void actionPerformed(final ActionEvent e)
    {
    	// Commands other than "set" and "close" fall through the switch and do nothing.
    	switch(e.getActionCommand())
    	{
    		case "set":
    		{
    			// Stored before any sending, so both the immediate path and the worker path send
    			// the same selection.
    			this.device.setHelperInt(this.oemSelector.getSelectedIndex());
    			if(this.device.isLearnActive())
    			{
    				// Send to Device
    				this.device.sendConfigurationControlMessage(5);
    			}
    			else
    			{
    				// Request learn mode, then poll every 100 ms for up to 5000 ms. The wait runs
    				// on a background thread, so the dialog keeps repainting while it waits.
    				this.device.setToLrn(-1);
    				// Disabled so a second click cannot start another wait while the worker runs.
    				getButtonSet().setEnabled(false);
    				new javax.swing.SwingWorker<Void, Void>()
    				{
    					@Override
    					protected Void doInBackground()
    					{
    						// Deadline example: started at time T, the loop stops at T+5000 ms,
    						// about 50 sleeps of 100 ms, or earlier once learn mode turns active.
    						long actTime = System.currentTimeMillis() + 5000;
    						while(!OEMDialog.this.device.isLearnActive() && actTime > System.currentTimeMillis())
    						{
    							try
    							{
    								Thread.sleep(100);
    							}
    							catch(InterruptedException ex)
    							{
    								// An interrupt is only printed; the loop keeps polling until
    								// learn mode or the deadline.
    								ex.printStackTrace();
    							}
    						}
    						return null;
    					}

    					@Override
    					protected void done()
    					{
    						// done runs on the event thread after the loop, so learn state is
    						// checked again because the loop may have ended on the deadline.
    						if(OEMDialog.this.device.isLearnActive())
    						{
    							// Send to Device
    							OEMDialog.this.device.sendConfigurationControlMessage(5);
    						}
    						else
    						{
    							// After the error message the dialog still closes below; the
    							// disabled Set button is never re-enabled.
    							JOptionPane.showMessageDialog(OEMDialog.this, language.getProperty("OEMDialog.Error.Message"), language.getProperty("OEMDialog.Error.Title"), JOptionPane.ERROR_MESSAGE);
    						}
    						OEMDialog.this.setVisible(false);
    						OEMDialog.this.dispose();
    					}
    				}.execute();
    				// Leaves the case here so the dialog stays open while the worker waits; the
    				// worker's done method closes it.
    				break;
    			}
    			// Reached only when learn mode was already active and the message was sent at
    			// once.
    			this.setVisible(false);
    			this.dispose();
    			break;
    		}
    		case "close":
    		{
    			this.setVisible(false);
    			this.dispose();
    			break;
    		}
    	}
    }
	
}
