/*
 * Modal dialog that asks how many channels to use for one sensor, with a checkbox to apply the
 * answer to all. The constructor builds the layout and clamps the spinner range. showDialog blocks
 * until actionPerformed stores the answer in result and hides the dialog, then returns it. The
 * sign carries the checkbox: a positive count, a negative count for "use for all", or 0 when a
 * fresh dialog is cancelled or closed.
 */
package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

public final class ChannelRequesteBox extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -6190507868569529166L;
	private final JPanel				contentPanel	= new JPanel();
	/**
	 * Starts at 0 and is set only on OK, so Cancel or closing the window leaves it unchanged.
	 */
	private int							result			= 0;
	private JSpinner					spinner;
	/**
	 * Loaded once when the class is initialized and shared by every instance.
	 */
	private static Properties			language		= AirConfig.getLanguage();
	private JCheckBox					checkBoxUseForAll;
	
	public ChannelRequesteBox(int maxAmount, Sensor s)
	{
		// GUI make and set design
		setBounds(AirConfig.getCenterX(), AirConfig.getCenterY(), 541, 332);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every child below is placed by absolute setBounds pixel values.
		contentPanel.setLayout(null);
		
		// The default comes from the last saved answer, capped to maxAmount and raised to 1 if it
		// is 0. maxAmount 0 is also raised to 1, so the spinner range 1..max is never empty. For
		// example, saved 4 with max 2 gives default 2, and saved 0 gives 1.
		int defaultAmount = Settings.AMOUNT_CHANNELS;
		if (defaultAmount > maxAmount)
		{
			defaultAmount = maxAmount;
		}
		if (defaultAmount == 0)
		{
			defaultAmount = 1;
		}
		if (maxAmount == 0)
		{
			maxAmount = 1;
		}
		
		spinner = new JSpinner();
		spinner.setModel(new SpinnerNumberModel(defaultAmount, 1, maxAmount, 1));
		spinner.setFont(new Font("Tahoma", Font.BOLD, 21));
		spinner.setBounds(439, 126, 65, 41);
		contentPanel.add(spinner);
		
		// label amount
		JLabel lblNewLabel = new JLabel(language.getProperty("ChannelRequesteBox.lblChannel"));
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblNewLabel.setBounds(15, 127, 154, 41);
		contentPanel.add(lblNewLabel);
		
		JLabel lblID = new JLabel(language.getProperty("ChannelRequesteBox.lblID") + s.getHexID(false) + " / " + s.getID());
		lblID.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblID.setBounds(15, 16, 489, 41);
		contentPanel.add(lblID);
		
		JLabel lblLabel = new JLabel(
				language.getProperty("ChannelRequesteBox.lblLabel") + s.getShortDesc());
		lblLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblLabel.setBounds(15, 73, 489, 41);
		contentPanel.add(lblLabel);
		
		checkBoxUseForAll = new JCheckBox("");
		checkBoxUseForAll.setBounds(453, 189, 45, 29);
		contentPanel.add(checkBoxUseForAll);
		
		JLabel lblUseForAll = new JLabel(
				language.getProperty("ChannelRequesteBox.lblUseForAll"));
		lblUseForAll.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblUseForAll.setBounds(15, 184, 154, 41);
		contentPanel.add(lblUseForAll);
		
		// add button OK
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton(language.getProperty("ChannelRequesteBox.btnOK"));
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);
		
		// add button cancel
		JButton cancelButton = new JButton(language.getProperty("ChannelRequesteBox.btnCancel"));
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
	}
	
	final int showDialog()
	{
		//setting of all GUI components
		setModal(true);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setIconImage(ImageLoader.getSoftwareIcon());
		setTitle(language.getProperty("ChannelRequesteBox.Title"));
		this.setLocationRelativeTo(AirConfig.getWindow());
		setVisible(true);
		// save for the next time
		Settings.AMOUNT_CHANNELS = Math.abs(result);
		return result;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("OK"))
		{
			result = (Integer) spinner.getValue();
		}
		// a negative result marks "use for all"
		if (checkBoxUseForAll.isSelected())
		{
			result = -result;
		}
		setVisible(false);
		dispose();
	}
}//end of code
