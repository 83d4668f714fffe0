/*
 * Builds a modal Swing dialog that shows a SmartDevice's three configuration keys in masked
 * fields, each padded to three digits, and offers a yes and a no button. The constructor lays out
 * three rows in one GridBagLayout: a wizard header, a settings panel holding one titled panel per
 * key, and a button bar. It then centres the dialog on the main window and makes it modal. Button
 * clicks reach actionPerformed through their action commands. "yes" writes the parsed keys back to
 * the device and sends a configuration control message, while "no" only sets the device's
 * skip-auto-read flag; both then hide and dispose the dialog.
 */
package com.lanveza.tools;

import com.lanveza.enocean.SmartDevice;
import com.lanveza.gui.AirConfig;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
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

public final class ReadConfigMessageDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 3124515714752308336L;
	/**
	 * Loaded once, when the class is initialised, and shared by every instance; each caption below
	 * is looked up by key, and a key absent from the Properties yields null text.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	private JPanel jContentPane;
	private JWizardHeader wizardHeader;
	private JPanel panelSettings;
	private JPanel panelButtons;
	private JPanel panelKey1 = null;
	private JPanel panelKey2 = null;
	private JPanel panelKey3 = null;
	private JPasswordField tf_key1 = null;
	private JPasswordField tf_key2 = null;
	private JPasswordField tf_key3 = null;
	
	private JButton buttonYES;
	private JButton buttonNO;
	/**
	 * Read in the constructor to fill the three fields and written in actionPerformed, so the
	 * dialog edits this device object directly rather than a copy.
	 */
	private SmartDevice device;

	public ReadConfigMessageDialog(SmartDevice argDevice){
		this.setTitle(language.getProperty("ReadConfigMessageDialog.Title"));
		device = argDevice;
		
		final int widthDialog = 444;
		final int heightDialog = 353;
		
		this.setSize(widthDialog, heightDialog);

		// Inside the constructor every component field is still null, so each null-guarded branch
		// below builds its component.
		if (jContentPane == null) {
			// Buttons 
			GridBagConstraints bc23 = new GridBagConstraints();
			bc23.gridx = 0;
			bc23.fill = GridBagConstraints.HORIZONTAL;
			bc23.gridy = 2;

			// Settings 
			GridBagConstraints bc20 = new GridBagConstraints();
			{
				bc20.gridx = 0;
				bc20.fill = GridBagConstraints.BOTH;
				// The settings row is the only one of the three content rows with weights, so any
				// extra window space goes to the key panels; the header and button bar keep their
				// preferred height.
				bc20.weightx = 1.0;
				bc20.weighty = 1.0;
				bc20.gridy = 1;
			}

			// WizardHeader 
			GridBagConstraints bc0 = new GridBagConstraints();
			bc0.gridx = 0;
			bc0.fill = GridBagConstraints.HORIZONTAL;
			bc0.gridy = 0;
			
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			{
				if (wizardHeader == null				) {
					wizardHeader = new JWizardHeader();
					wizardHeader.setImage(ImageLoader.getSoftwareIcon());
					wizardHeader.setTextHeader1(language.getProperty("ReadConfigMessageDialog.WizHeader1"));
					wizardHeader.setTextHeader2(language.getProperty("ReadConfigMessageDialog.WizHeader2"));
				} 
				jContentPane.add(wizardHeader, bc0);
			}
			if (panelSettings == null				) {

				// KEY 1
				GridBagConstraints bc10 = new GridBagConstraints();
				bc10.insets = new Insets(0, 0, 5, 0);
				bc10.gridx = 0;
				bc10.fill = GridBagConstraints.HORIZONTAL;
				bc10.weightx = 1.0;
				bc10.gridy = 0;

				// KEY 2
				GridBagConstraints bc11 = new GridBagConstraints();
				bc11.insets = new Insets(0, 0, 5, 0);
				bc11.gridx = 0;
				bc11.fill = GridBagConstraints.HORIZONTAL;
				bc11.weightx = 1.0;
				bc11.gridy = 1;

				// KEY 3
				GridBagConstraints bc12 = new GridBagConstraints();
				bc12.insets = new Insets(0, 0, 5, 0);
				bc12.gridx = 0;
				bc12.fill = GridBagConstraints.HORIZONTAL;
				bc12.weightx = 1.0;
				bc12.gridy = 2;

				panelSettings = new JPanel();
				GridBagLayout gbl_panelSettings = new GridBagLayout();
				// The third row's weight of 1.0 gives spare vertical space in the settings panel
				// to the last key row, so the first two rows keep their preferred height.
				gbl_panelSettings.rowWeights = new double[] {0.0, 0.0, 1.0};
				gbl_panelSettings.columnWeights = new double[] {1.0};
				panelSettings.setLayout(gbl_panelSettings);
				panelSettings.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				{
					if (panelKey1 == null					) {
						GridBagConstraints bc100 = new GridBagConstraints();
						bc100.fill = GridBagConstraints.HORIZONTAL;
						bc100.gridy = 0;
						bc100.weightx = 1.0;
						bc100.gridx = 0;
						
						panelKey1 = new JPanel();
						panelKey1.setLayout(new GridBagLayout());
						panelKey1.setBorder(BorderFactory.createTitledBorder(		BorderFactory.createEtchedBorder(			EtchedBorder.LOWERED)						, language.getProperty("ReadConfigMessageDialog.Key1") 							,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP						, new java.awt.Font("Tahoma", Font.PLAIN, 11), null));
						{
							if (tf_key1 == null							) {
								tf_key1 = new JPasswordField();
								// The document is installed before setText, so the initial value
								// is inserted through it just as typed input would be.
								tf_key1.setDocument(new CheckDocumentInteger(3, 255, 0));
								String s = Integer.toString(device.getConfigKey1());
								int l = s.length();
								// Left-pads with zeros to three characters: key 7 gives "7",
								// length 1, and the loop runs for i = 1 and 2, yielding "007"; a
								// value of 255 is already three long and is left as is.
								for (int i = l; i < 3; i++) {
									s = "0" + s;
								}
								tf_key1.setText(s);
								tf_key1.setHorizontalAlignment(SwingConstants.CENTER);
							};
							panelKey1.add(tf_key1, bc100);
						};
					}
					panelSettings.add(panelKey1, bc10);
				}
				{
					if (panelKey2 == null					) {
						GridBagConstraints bc110 = new GridBagConstraints();
						bc110.fill = GridBagConstraints.HORIZONTAL;
						bc110.gridy = 0;
						bc110.weightx = 1.0;
						bc110.gridx = 0;
						panelKey2 = new JPanel();
						panelKey2.setLayout(new GridBagLayout());
						panelKey2.setBorder(BorderFactory.createTitledBorder(		BorderFactory.createEtchedBorder(			EtchedBorder.LOWERED)						, language.getProperty("ReadConfigMessageDialog.Key2") 							,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP						, new java.awt.Font("Tahoma", Font.PLAIN, 11), null));
						{
							if (tf_key2 == null							) {
								tf_key2 = new JPasswordField();
								// Same document and padding as the first key; all three fields
								// need to stay in step, because actionPerformed parses them the
								// same way.
								tf_key2.setDocument(new CheckDocumentInteger(3, 255, 0));
								String s = Integer.toString(device.getConfigKey2());
								int l = s.length();
								for (int i = l; i < 3; i++) {
									s = "0" + s;
								}
								tf_key2.setText(s);
								tf_key2.setHorizontalAlignment(SwingConstants.CENTER);
							};
							panelKey2.add(tf_key2, bc110);
						};
					}
					panelSettings.add(panelKey2, bc11);
				}
				{
					if (panelKey3 == null					) {
						GridBagConstraints bc120 = new GridBagConstraints();
						bc120.fill = GridBagConstraints.HORIZONTAL;
						bc120.gridy = 0;
						bc120.weightx = 1.0;
						bc120.gridx = 0;
						panelKey3 = new JPanel();
						panelKey3.setLayout(new GridBagLayout());
						panelKey3.setBorder(BorderFactory.createTitledBorder(		BorderFactory.createEtchedBorder(			EtchedBorder.LOWERED)						, language.getProperty("ReadConfigMessageDialog.Key3") 							,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP						, new java.awt.Font("Tahoma", Font.PLAIN, 11), null));
						{
							if (tf_key3 == null							) {
								tf_key3 = new JPasswordField();
								tf_key3.setDocument(new CheckDocumentInteger(3, 255, 0));
								String s = Integer.toString(device.getConfigKey3());
								int l = s.length();
								for (int i = l; i < 3; i++) {
									s = "0" + s;
								}
								tf_key3.setText(s);
								tf_key3.setHorizontalAlignment(SwingConstants.CENTER);
							};
							panelKey3.add(tf_key3, bc120);
						};
					}
					panelSettings.add(panelKey3, bc12);
				}
			}
			jContentPane.add(panelSettings, bc20);
			{
				if (panelButtons == null				) {
					// Button NO
					GridBagConstraints bc3 = new GridBagConstraints();
					bc3.insets = new Insets(5, 0, 5, 5);

					// Button YES
					GridBagConstraints bc2 = new GridBagConstraints();
					bc2.insets = new Insets(5, 5, 5, 5);
					// YES gets all of the bar's spare width and is anchored east, so it sits
					// against NO and both buttons end up at the right edge of the bar.
					bc2.weightx = 1.0;
					bc2.weighty = 0.0;
					bc2.anchor = GridBagConstraints.EAST;

					panelButtons = new JPanel();
					panelButtons.setLayout(new GridBagLayout());
					panelButtons.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
					{
						if (buttonYES == null						) {
							buttonYES = new JButton();
							buttonYES.setText(language.getProperty("ReadConfigMessageDialog.btnYES") );
							buttonYES.setPreferredSize(new Dimension(100, 25));
							buttonYES.setMaximumSize(new Dimension(100, 24));
							buttonYES.setMinimumSize(new Dimension(100, 24));
							// These command strings must match the case labels in actionPerformed,
							// or a click falls through the switch with no effect.
							buttonYES.setActionCommand("yes");
							buttonYES.addActionListener(this);
						};
						panelButtons.add(buttonYES, bc2);
					};
					{
						if (buttonNO == null						) {
							buttonNO = new JButton();
							buttonNO.setText(language.getProperty("ReadConfigMessageDialog.btnNO") );
							buttonNO.setPreferredSize(new Dimension(100, 25));
							buttonNO.setMaximumSize(new Dimension(100, 24));
							buttonNO.setMinimumSize(new Dimension(100, 24));
							buttonNO.setActionCommand("no");
							buttonNO.addActionListener(this);
						};
						panelButtons.add(buttonNO, bc3);
					}
				}
				jContentPane.add(panelButtons, bc23);
			}
		};
		this.setContentPane(jContentPane);
		// Closing the dialog from its window frame disposes it without running either button
		// branch, so no key is written and the skip flag is not set.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// pack sizes the window to the layout's preferred size, so the final size comes from the
		// components rather than from the earlier setSize values.
		this.pack();
		int widthDlgMin = 280;
		int heightDlgMin = 253;

		this.setMinimumSize(new Dimension(widthDlgMin, heightDlgMin));
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
			}
		});
		this.setLocationRelativeTo(AirConfig.getWindow());
		// Because the dialog is modal, a caller's setVisible(true) blocks until one of the buttons
		// or the window close hides it.
		this.setModal(true);
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		String command = e.getActionCommand();
		
		// Only "yes" and "no" are handled; any other command changes nothing and leaves the dialog
		// open.
		switch (command) {
			case "yes" :
				// parseInt accepts the zero-padded form ("007" -> 7). An empty field beeps: no key
				// is changed, no message is sent and the dialog stays open.
				int key1, key2, key3;
				try {
					key1 = Integer.parseInt(tf_key1.getText());
					key2 = Integer.parseInt(tf_key2.getText());
					key3 = Integer.parseInt(tf_key3.getText());
				} catch (NumberFormatException ex) {
					Toolkit.getDefaultToolkit().beep();
					break;
				}
				device.setConfigKey1(key1);
				device.setConfigKey2(key2);
				device.setConfigKey3(key3);

				// Called only after all three setters, so the device already holds the new key
				// values when the message is sent.
				device.sendConfigurationControlMessage(1);
				
				// Hiding releases a caller blocked in the modal setVisible(true), and dispose then
				// frees the dialog's native window resources.
				this.setVisible(false);
				this.dispose();
				break;
			case "no" :
				// Declining sets only the skip-auto-read flag; the device keys keep their earlier
				// values and no message is sent.
				device.setSkipAutoRead(true);
				this.setVisible(false);
				this.dispose();
				break;
		}
	}
}
