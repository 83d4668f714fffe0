/*
 * Modal dialog that edits a sensor's SmartACK response time, kept in milliseconds in slot 1 of its
 * long array, where a negative value means off. The constructor reads that slot to set the on/off
 * combo and the text field, and the combo's onoff events enable or clear the field. Only save
 * writes back to the sensor, storing the typed number or -1; cancel closes without writing.
 */
package com.lanveza.tools;

import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class SensorSmartACKResponseTimeDialog extends JDialog implements ActionListener
{
	
	private static final long	serialVersionUID	= 7281626915907692890L;
	
	private final JPanel		contentPanel	= new JPanel();
	
	private JTextField			if_time;
	private JComboBox<String>	cb_OnOff;
	private Sensor				s;
	private static Properties language = AirConfig.getLanguage();
	
	public SensorSmartACKResponseTimeDialog(Sensor argSensor)
	{
		this.s = argSensor;
		
		this.setBounds(100, 100, 329, 188);
		this.getContentPane().setLayout(new BorderLayout());
		this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.getContentPane().add(this.contentPanel, BorderLayout.CENTER);
		this.contentPanel.setLayout(null);
		this.setIconImage(ImageLoader.getSoftwareIcon());
		this.setTitle(language.getProperty("SensorSmartACkResponseTimeDialog.Title"));
		this.setLocationRelativeTo(AirConfig.getWindow());
		this.setModal(true);
		
		// Index 0 of the combo is off and index 1 is on, as the save and onoff branches read it.
		this.cb_OnOff = new JComboBox<String>();
		this.cb_OnOff.addItem(language.getProperty("SensorSmartACkResponseTimeDialog.cbOnOff.0"));
		this.cb_OnOff.addItem(language.getProperty("SensorSmartACkResponseTimeDialog.cbOnOff.1"));
		this.cb_OnOff.setActionCommand("onoff");
		this.cb_OnOff.addActionListener(this);
		this.cb_OnOff.setBounds(238, 60, 65, 30);
		((JLabel) this.cb_OnOff.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		this.contentPanel.add(this.cb_OnOff);
		
		this.if_time = new JTextField();
		this.if_time.setHorizontalAlignment(SwingConstants.CENTER);
		this.if_time.setFont(new Font("Tahoma", Font.BOLD, 17));
		this.if_time.setDocument(new CheckDocumentInteger(5, 65535));
		this.if_time.setBounds(10, 60, 173, 30);
		// A negative stored response time means SmartACK is switched off
		if (s.getFromLongArray(1) < 0)
		{
			this.cb_OnOff.setSelectedIndex(0);
			this.if_time.setText("");
			this.if_time.setEnabled(false);
		} else
		{
			this.cb_OnOff.setSelectedIndex(1);
			this.if_time.setText(s.getFromLongArray(1) + "");
			this.if_time.setEnabled(true);
		}
		this.contentPanel.add(this.if_time);
		this.if_time.setColumns(10);
		
		JLabel lblNewLabel = new JLabel(language.getProperty("SensorSmartACkResponseTimeDialog.Label"));
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14));
		lblNewLabel.setBounds(10, 21, 293, 14);
		this.contentPanel.add(lblNewLabel);
		
		JLabel lblNewLabel_1 = new JLabel("ms");
		lblNewLabel_1.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
		lblNewLabel_1.setBounds(193, 68, 35, 14);
		this.contentPanel.add(lblNewLabel_1);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton saveButton = new JButton(language.getProperty("SensorSmartACkResponseTimeDialog.btnSave"));
		saveButton.setActionCommand("save");
		saveButton.addActionListener(this);
		buttonPane.add(saveButton);
		this.getRootPane().setDefaultButton(saveButton);
		JButton cancelButton = new JButton(language.getProperty("SensorSmartACkResponseTimeDialog.btnCancel"));
		cancelButton.setActionCommand("cancel");
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("save"))
		{
			if (this.cb_OnOff.getSelectedIndex() == 1)
			{
				int responsetime;
				try
				{
					// An empty or non-numeric field throws here; focus returns to the field and
					// the dialog stays open without writing.
					responsetime = Integer.parseInt(this.if_time.getText());
				} catch (NumberFormatException ex)
				{
					this.if_time.requestFocusInWindow();
					return;
				}
				this.s.addToLongArray(1, responsetime);
				
			} else
			{
				// -1 is negative, so the constructor shows off when the dialog is opened again.
				this.s.addToLongArray(1, -1L);
			}
			this.setVisible(false);
			this.dispose();
			
			return;
		}
		
		if (e.getActionCommand().equals("cancel"))
		{
			this.setVisible(false);
			this.dispose();
			
			return;
		}
		if (e.getActionCommand().equals("onoff"))
		{
			if (this.cb_OnOff.getSelectedIndex() == 0)
			{
				// Switching to off empties and disables the field; save then stores -1 whatever
				// was typed before.
				this.if_time.setText("");
				this.if_time.setEnabled(false);
			} else
			{
				long time = 0;

				// Switching to on fills in the stored time when it is positive, otherwise
				// Settings.SR06_SMARTACK_DELAY, so a sensor stored at -1 or 0 shows the default.
				// Nothing is written to the sensor until save.
				if (this.s.getFromLongArray(1) <= 0l)
				{
					time = Settings.SR06_SMARTACK_DELAY;
				} else
				{
					this.cb_OnOff.setSelectedIndex(1);
					time = this.s.getFromLongArray(1);
				}
				this.if_time.setText(time + "");
				this.if_time.setEnabled(true);
			}
		}
	}
}
