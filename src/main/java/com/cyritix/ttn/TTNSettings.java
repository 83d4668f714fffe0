/*
 * Edits the shared Things Network settings held in static fields of Settings and moves them to and
 * from a properties file. The constructor fills the form from Settings. Save copies the form back
 * into Settings, asks for a file and writes it, optionally encrypting each value with a password
 * from PasswordGetter. Load reads such a file directly into Settings without touching the form.
 * Load and Save close the dialog only when they succeed, while Close discards whatever is in the
 * form.
 */
package com.cyritix.ttn;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.FileOperations;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class TTNSettings extends JDialog implements ActionListener{

	private static final long serialVersionUID = 3751874993415740216L;
	private static Properties language = AirConfig.getLanguage();
	
	private final JPanel contentPanel = new JPanel();
	private JTextField tf_api_key;
	
	private JTextField tf_appID;
	
	/**
	 * Both combo boxes are mapped by position. Server indexes 0 and 1 and frequency indexes 0 to 2
	 * are translated to fixed strings in the constructor and in save, so the order of the items
	 * must stay in step with those switches.
	 */
	private JComboBox<String> cb_Freq, cb_Server;
	private JCheckBox cb_encrypted;
	
	/**
	 * Create the dialog.
	 */
	public TTNSettings() {
		
		setBounds(100, 100, 549, 420);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		this.setIconImage(ImageLoader.getSoftwareIcon());
		this.setTitle(language.getProperty("TTNSettings.Title"));
		this.setLocationRelativeTo(AirConfig.getWindow());
		this.setModal(true);
		this.setResizable(false);
		
		JPanel panelSettings = new JPanel();
		panelSettings.setBorder(new TitledBorder(null, language.getProperty("TTNSettings.Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelSettings.setBounds(10, 11, 523, 314);
		this.contentPanel.add(panelSettings);
		panelSettings.setLayout(null);
		
		JLabel lbapikey = new JLabel(language.getProperty("TTNSettings.APIKey"));
		lbapikey.setBounds(10, 30, 110, 25);
		panelSettings.add(lbapikey);
		lbapikey.setFont(new Font("Tahoma", Font.BOLD, 16));
		
		JLabel lblserver = new JLabel(language.getProperty("TTNSettings.Server"));
		lblserver.setBounds(10, 85, 110, 25);
		panelSettings.add(lblserver);
		lblserver.setFont(new Font("Tahoma", Font.BOLD, 16));
		
		this.tf_api_key = new JTextField();
		this.tf_api_key.setBounds(160, 30, 353, 25);
		panelSettings.add(this.tf_api_key);
		this.tf_api_key.setColumns(10);
		
		JLabel lblfreq = new JLabel(language.getProperty("TTNSettings.Frequency"));
		lblfreq.setFont(new Font("Tahoma", Font.BOLD, 16));
		lblfreq.setBounds(10, 140, 130, 25);
		panelSettings.add(lblfreq);
		
		cb_Server = new JComboBox<String>();
		cb_Server.addItem(language.getProperty("TTNSettings.Server.0"));
		cb_Server.addItem(language.getProperty("TTNSettings.Server.1"));
		// Because both boxes are editable, typed text that is not in the list gives a selected
		// index of -1. Save matches -1 to no case, so the earlier server or frequency stays in
		// Settings.
		cb_Server.setEditable(true);
		cb_Server.setBounds(160, 85, 353, 25);
		panelSettings.add(cb_Server);;
		
		cb_Freq = new JComboBox<String>();
		cb_Freq.addItem("United States 902-928 MHz, FSB 2 (used by TTN)");
		cb_Freq.addItem("Europe 863-870 MHz (SF9 for RX2 - recommended)");
		cb_Freq.addItem("Europe 863-870 MHz (SF12 for RX2)");
		cb_Freq.setEditable(true);
		cb_Freq.setBounds(160, 140, 353, 25);
		panelSettings.add(cb_Freq);;
			
		tf_appID = new JTextField();
		tf_appID.setColumns(10);
		tf_appID.setBounds(160, 195, 353, 25);
		panelSettings.add(tf_appID);
		
		JLabel lblApp = new JLabel(language.getProperty("TTNSettings.Application"));
		lblApp.setFont(new Font("Tahoma", Font.BOLD, 16));
		lblApp.setBounds(10, 195, 130, 25);
		panelSettings.add(lblApp);
		
		cb_encrypted = new JCheckBox(language.getProperty("TTNSettings.SaveEnc"));
		cb_encrypted.setHorizontalAlignment(SwingConstants.RIGHT);
		cb_encrypted.setBounds(383, 284, 130, 23);
		panelSettings.add(cb_encrypted);;
		
		JButton btnLoad = new JButton(language.getProperty("TTNSettings.BtnLoad"));
		btnLoad.setBounds(10, 336, 100, 30);
		btnLoad.setIcon(new ImageIcon(ImageLoader.getIcon("btn_load1.png")));
		btnLoad.setActionCommand("load");
		btnLoad.addActionListener(this);
		this.contentPanel.add(btnLoad);
		// Pressing Enter triggers Load, not Save.
		getRootPane().setDefaultButton(btnLoad);
		
		JButton btnSave = new JButton(language.getProperty("TTNSettings.BtnSave"));
		btnSave.setBounds(313, 336, 100, 30);
		btnSave.setIcon(new ImageIcon(ImageLoader.getIcon("btn_save.png")));
		btnSave.setActionCommand("save");
		btnSave.addActionListener(this);
		this.contentPanel.add(btnSave);
		
		JButton closeButton = new JButton(language.getProperty("TTNSettings.BtnClose"));
		closeButton.setBounds(423, 336, 100, 30);
		closeButton.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear_r.png")));
		closeButton.setActionCommand("close");
		closeButton.addActionListener(this);
		this.contentPanel.add(closeButton);

		//---<< Fill values >>---
		switch (String.valueOf(Settings.ttn_server)) {
			
			// String.valueOf turns a null setting into the text null, which matches no case. The
			// box then keeps its first item, which became selected when it was added.
			case "nam1.cloud.thethings.network":
				cb_Server.setSelectedIndex(0);
				break;
				
			case "eu1.cloud.thethings.network":
				cb_Server.setSelectedIndex(1);
				break;
				
		}
		
		switch (String.valueOf(Settings.ttn_freq)) {
		
			case "US_902_928_FSB_2":
				cb_Freq.setSelectedIndex(0);
				break;
				
			case "EU_863_870_TTN":
				cb_Freq.setSelectedIndex(1);
				break;
				
			case "EU_863_870":
				cb_Freq.setSelectedIndex(2);
				break;
			
		}
		
		// When the settings were saved encrypted, the API key and application fields start empty,
		// so saving again requires typing the full 98-character key.
		if(Settings.ttn_save_enc) {
			cb_encrypted.setSelected(true);
		} else {
			cb_encrypted.setSelected(false);
			tf_api_key.setText(Settings.ttn_api_key);
			tf_appID.setText(Settings.ttn_app);
		}
		
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		
		// Load and Save return false on any cancel or error, which leaves the dialog open.
		switch(e.getActionCommand()) {
		
			case "close":
					this.setVisible(false);
					this.dispose();
					break;
					
			// Load writes only to Settings and never to this form's fields.
			case "load":
					if(load()) {	
						this.setVisible(false);
						this.dispose();
					}
					break;
					
			case "save":
					if(save()) {	
						setVisible(false);
						dispose();
					}
					break;
		
		}
		
	}
	
	private final boolean save() {
		
		// Only the length is checked: any 98 characters pass. A shorter, longer or empty key stops
		// the save before Settings is changed.
		if(tf_api_key.getText().length() != 98) {
			
			JOptionPane.showMessageDialog(this,
			language.getProperty("TTNSettings.APIKeyError.Text"),
			language.getProperty("TTNSettings.APIKeyError.Title"),
			JOptionPane.ERROR_MESSAGE);
			return false;
			
		
		}
		
		// From here on, Settings is updated before a file is chosen. Cancelling the file chooser
		// or the password dialog therefore still leaves the new values in memory, while the dialog
		// stays open.
		Settings.ttn_api_key = tf_api_key.getText();
		
		//---<< Check server >>---
		switch(cb_Server.getSelectedIndex()) {
			
			// Both cases set the main, join, application and network server to the same host.
			case 0:
				Settings.ttn_server = "nam1.cloud.thethings.network";
				Settings.ttn_join_server = "nam1.cloud.thethings.network";
				Settings.ttn_app_server = "nam1.cloud.thethings.network";
				Settings.ttn_network_server = "nam1.cloud.thethings.network";
				break;
				
			case 1:
					Settings.ttn_server = "eu1.cloud.thethings.network";
					Settings.ttn_join_server = "eu1.cloud.thethings.network";
					Settings.ttn_app_server = "eu1.cloud.thethings.network";
					Settings.ttn_network_server = "eu1.cloud.thethings.network";
					break;
		}
		
		//---<< Check freq >>---
		switch(cb_Freq.getSelectedIndex()) {
		
			case 0:
					Settings.ttn_freq = "US_902_928_FSB_2";
					break;
					
			case 1:
					Settings.ttn_freq = "EU_863_870_TTN";
					break;
					
			case 2:
					Settings.ttn_freq = "EU_863_870";
					break;
					
		}
		
		//---<< App >>---
		Settings.ttn_app = tf_appID.getText();
		
		//---<< Encrypt data? >>---
		Settings.ttn_save_enc = cb_encrypted.isSelected();
		
		//---<< Now save data >>---
		File f = FileOperations.getFile(true, language.getProperty("TTNSettings.File.Ext"), language.getProperty("TTNSettings.File.Text"));
		// A null file means the chooser was cancelled; nothing is written and save returns false.
		if(f != null) {
			
			Properties prop = new Properties();
			
			if(Settings.ttn_save_enc) {
				
				// The confirming variant of PasswordGetter is used here, so the two entries must
				// match. A null result means the user cancelled.
				String password = new PasswordGetter(AirConfig.getFrame(), true).showDialog();
				if(password == null) return false;
				
				prop.setProperty("ENCRYPTED", "true");
				// Each value is encrypted separately with the same password. ENCRYPTED stays in
				// plain text so that load can tell which path to take.
				prop.setProperty("API_KEY", Tools.encrypt(Settings.ttn_api_key, password));
				prop.setProperty("SERVER", Tools.encrypt(Settings.ttn_server, password));
				prop.setProperty("JOINSERVER", Tools.encrypt(Settings.ttn_join_server, password));
				prop.setProperty("APPSERVER", Tools.encrypt(Settings.ttn_app_server, password));
				prop.setProperty("NETSERVER", Tools.encrypt(Settings.ttn_network_server, password));
				prop.setProperty("FREQUENCY", Tools.encrypt(Settings.ttn_freq, password));
				prop.setProperty("APPID", Tools.encrypt(Settings.ttn_app, password));
				
				try {
	
					// Any failure while writing is printed and falls through to the final return
					// false.
					try (FileOutputStream out = new FileOutputStream(f)) {
						prop.store(out, null);
					}
					return true;
					
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				
				// Plain mode writes the same eight keys with unencrypted values, so files from
				// both modes have the same layout.
				prop.setProperty("ENCRYPTED", "false");
				prop.setProperty("API_KEY", Settings.ttn_api_key);
				prop.setProperty("SERVER", Settings.ttn_server);
				prop.setProperty("JOINSERVER", Settings.ttn_join_server);
				prop.setProperty("APPSERVER", Settings.ttn_app_server);
				prop.setProperty("NETSERVER", Settings.ttn_network_server);
				prop.setProperty("FREQUENCY", Settings.ttn_freq);
				prop.setProperty("APPID", Settings.ttn_app);
				
				try {
					
					try (FileOutputStream out = new FileOutputStream(f)) {
						prop.store(out, null);
					}
					return true;
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
		}
		
		return false;

	}
	
	private final boolean load() {
		
		// A cancelled chooser, or a path that does not exist, makes load return false without a
		// message.
		File f = FileOperations.getFile(false, language.getProperty("TTNSettings.File.Ext"), language.getProperty("TTNSettings.File.Text"));
		
		if(f != null && f.exists()) {
			
			try {
				
				Properties prop = new Properties();
				try (FileInputStream in = new FileInputStream(f)) {
					prop.load(in);
				}
				
				// A file without ENCRYPTED, or with any value other than true (ignoring case), is
				// read as plain text.
				boolean enc = Boolean.parseBoolean(prop.getProperty("ENCRYPTED", "false"));
				
				if(enc) {
					
					// No confirmation field is shown here, because the entry is checked only by
					// decrypting.
					String password = new PasswordGetter(AirConfig.getFrame(), false).showDialog();
					if(password == null) return false;
					
					// The API key is decrypted first and serves as the password check for the
					// whole file.
					String key = Tools.decrypt(prop.getProperty("API_KEY"), password);
					
					// A null API_KEY result is treated as a wrong password and leaves Settings as it
					// was. The other fields are decrypted without that check.
					if(key == null) {
						
						JOptionPane.showMessageDialog(this,
							language.getProperty("TTNSettings.PasswordError.Text"),
							language.getProperty("TTNSettings.PasswordError.Title"),
							JOptionPane.ERROR_MESSAGE);
						return false;
						
					} else {
						
						String server = Tools.decrypt(prop.getProperty("SERVER"), password);
						String joinServer = Tools.decrypt(prop.getProperty("JOINSERVER"), password);
						String appServer = Tools.decrypt(prop.getProperty("APPSERVER"), password);
						String netServer = Tools.decrypt(prop.getProperty("NETSERVER"), password);
						String freq = Tools.decrypt(prop.getProperty("FREQUENCY"), password);
						String app = Tools.decrypt(prop.getProperty("APPID"), password);
						
						// All eight values are assigned only after every decryption has returned,
						// so an exception from any decryption leaves Settings unchanged.
						Settings.ttn_save_enc = enc;
						Settings.ttn_api_key = key;
						Settings.ttn_server = server;
						Settings.ttn_join_server = joinServer;
						Settings.ttn_app_server = appServer;
						Settings.ttn_network_server = netServer;
						Settings.ttn_freq = freq;
						Settings.ttn_app = app;
						
						return true;
						
					}
					
				} else {
					
					// Keys missing from the file give null here, and that null replaces the
					// current value.
					Settings.ttn_save_enc = enc;
					Settings.ttn_api_key = prop.getProperty("API_KEY");
					Settings.ttn_server = prop.getProperty("SERVER");
					Settings.ttn_join_server = prop.getProperty("JOINSERVER");
					Settings.ttn_app_server = prop.getProperty("APPSERVER");
					Settings.ttn_network_server = prop.getProperty("NETSERVER");
					Settings.ttn_freq = prop.getProperty("FREQUENCY");
					Settings.ttn_app = prop.getProperty("APPID");
					
					return true;
					
				}
				
			} catch (Exception ex) {
				// Any read or decrypt error shows a message and returns false; Settings keeps its
				// previous values.
				JOptionPane.showMessageDialog(this, ex.toString(),
					language.getProperty("TTNSettings.Title"),
					JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
		}
		
		// Reached when no existing file was chosen.
		return false;
		
	}
}
