/*
 * Modal dialog that collects a device name, DevEUI, AppEUI, AppKey, optional comma-separated tags
 * and a LoRaWAN class, then asks HeliumTools.createDevice to register the device for the tenant
 * and token given at construction. The constructor only builds absolutely positioned widgets, and
 * all work happens in actionPerformed, keyed on each button's action command. The "add" path
 * checks the keys one after another and shows a single error box at the first failure. On success
 * it only shows a confirmation, so the dialog stays open for more entries until "close" disposes
 * it.
 */
package com.cyritix.helium;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class AddDeviceDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3751874993415740216L;
	private final JPanel contentPanel = new JPanel();
	private JTextField tf_name;
	private JTextField tf_tags;
	
	/**
	 * Localized text table shared by the class; every label, title and message below is looked up
	 * by key in it, and a key absent from it gives null text.
	 */
	private static Properties language = AirConfig.getLanguage();
	// Helium token
	private String token;
	private JTextField tf_DevEUI;
	private JTextField tf_AppEUI;
	private JTextField tf_AppKey;
	/**
	 * rdbtnA and rdbtnC share one ButtonGroup, so exactly one is selected; actionPerformed reads
	 * only rdbtnA to choose between "A" and "C".
	 */
	private JRadioButton rdbtnA;
	private JRadioButton rdbtnC;
	/**
	 * Tenant id fixed at construction; every device created from this dialog goes to this tenant,
	 * passed unchanged to createDevice together with the token.
	 */
	private int tenant;
	
	/**
	 * Constructor : creates all graphical components
	 * @param argTenant destination tenant id
	 */
	
	public AddDeviceDialog(String argToken, int argTenant) {
		token = argToken;
		tenant =argTenant;
		setBounds(100, 100, 549, 635);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Null layout: each component is placed by the pixel bounds given to setBounds, so moving
		// a field means editing its coordinates and keeping it inside the 549x635 dialog.
		contentPanel.setLayout(null);
		setIconImage(ImageLoader.getSoftwareIcon());
		
		setTitle(language.getProperty("AddVortexToHeliumDialogTHIS.Title.DeviceAdd"));
		setLocationRelativeTo(AirConfig.getWindow());
		// Modal, so showing the dialog blocks the caller until "close" hides it.
		setModal(true);
		setResizable(false);
		
		JButton btn_Add = new JButton(language.getProperty("AddVortexToHeliumDialogTHIS.BtnAdd"));
		btn_Add.setBounds(263, 545, 125, 40);
		btn_Add.setIcon(new ImageIcon(ImageLoader.getIcon("green_plus.png")));
		btn_Add.setActionCommand("add");
		btn_Add.addActionListener(this);
		contentPanel.add(btn_Add);
		// Pressing Enter in any text field triggers the "add" action through this default button.
		getRootPane().setDefaultButton(btn_Add);
		
		JButton btn_Close = new JButton(language.getProperty("AddVortexToHeliumDialogTHIS.BtnClose"));
		btn_Close.setBounds(398, 545, 125, 40);
		btn_Close.setIcon(new ImageIcon(ImageLoader.getIcon("find.png")));
		btn_Close.setActionCommand("close");
		btn_Close.addActionListener(this);
		contentPanel.add(btn_Close);
		
		JLabel lbl_name = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblName"));
		lbl_name.setBounds(10, 15, 110, 25);
		contentPanel.add(lbl_name);
		lbl_name.setFont(new Font("Tahoma", Font.BOLD, 16));
		tf_name = new JTextField("");	
		tf_name.setBounds(10, 45, 513, 25);
		contentPanel.add(tf_name);
		tf_name.setColumns(10);
		
		JLabel lbl_tags = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblTags"));
		lbl_tags.setBounds(10, 355, 140, 25);
		contentPanel.add(lbl_tags);
		lbl_tags.setFont(new Font("Tahoma", Font.BOLD, 16));
		tf_tags = new JTextField("");
		tf_tags.setBounds(10, 385, 513, 25);
		contentPanel.add(tf_tags);
		tf_tags.setColumns(10);
		
		JLabel lbl_DevEUI = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblDevEUI"));
		lbl_DevEUI.setFont(new Font("Tahoma", Font.BOLD, 16));
		lbl_DevEUI.setBounds(10, 100, 110, 25);
		contentPanel.add(lbl_DevEUI);
		
		// Key fields start empty; actionPerformed checks only their character count.
		tf_DevEUI = new JTextField(null);
		
		tf_DevEUI.setColumns(10);
		tf_DevEUI.setBounds(10, 130, 513, 25);
		contentPanel.add(tf_DevEUI);
		
		JLabel lbl_AppEUI = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblAppEUI"));
		lbl_AppEUI.setFont(new Font("Tahoma", Font.BOLD, 16));
		lbl_AppEUI.setBounds(10, 185, 471, 25);
		contentPanel.add(lbl_AppEUI);
		
		tf_AppEUI = new JTextField(null);
	
		tf_AppEUI.setColumns(10);
		tf_AppEUI.setBounds(10, 215, 513, 25);
		contentPanel.add(tf_AppEUI);
		
		JLabel lbl_AppKey = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblAppKey"));
		lbl_AppKey.setFont(new Font("Tahoma", Font.BOLD, 16));
		lbl_AppKey.setBounds(10, 270, 401, 25);
		contentPanel.add(lbl_AppKey);
		
		tf_AppKey = new JTextField(null);
	
		tf_AppKey.setColumns(10);
		tf_AppKey.setBounds(10, 300, 513, 25);
		contentPanel.add(tf_AppKey);
		
		JLabel lbl_Class = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblClass"));
		lbl_Class.setFont(new Font("Tahoma", Font.BOLD, 16));
		lbl_Class.setBounds(10, 440, 75, 25);
		contentPanel.add(lbl_Class);
		
		rdbtnA = new JRadioButton("A");
		rdbtnA.setBounds(89, 441, 49, 23);
		contentPanel.add(rdbtnA);
		
		rdbtnC = new JRadioButton("C");
		rdbtnC.setBounds(140, 441, 49, 23);
		contentPanel.add(rdbtnC);
		ButtonGroup bg = new ButtonGroup();
		bg.add(rdbtnA);
		bg.add(rdbtnC);
		// Class C is preselected, matching the "C" default of vortexClass in actionPerformed.
		rdbtnC.setSelected(true);
	}
	
	/**
	 * Action listener for the dialog's different buttons
	 * "close" button : cleans and hide dialog
	 * "add" button : validates the entered keys and creates a new helium device for the tenant
	 */
	public final void actionPerformed(final ActionEvent e) {
		String message;
		String title;
		boolean cloneDevices;
		boolean tagsOk;
		boolean nameOk;
		// Becomes "A" only when rdbtnA is selected; since the group always has one button on, this
		// mirrors the radio choice.
		String vortexClass = "C";
		switch (e.getActionCommand()) {
			case "close":
				this.setVisible(false);
				this.dispose();
	        	break;
			case "add":
				if (rdbtnA.isSelected()) {
					vortexClass = "A";
				}
				// nameOk carries the result of the key checks, not of the name field, which goes
				// to createDevice as typed, even when empty. Each check runs only if the previous
				// one passed, so one click shows at most one error box.
				nameOk = false;
				tagsOk = false;
				cloneDevices = false;
				// Only the length is tested: DevEUI and AppEUI need 16 characters, AppKey 32, and
				// the characters themselves are not parsed.
				if (tf_DevEUI.getText().length() == 16) {
					nameOk = true;
				} else {
					message = language.getProperty("AddVortexToHeliumDialogTHIS.DevEUIError.Text");
					title = language.getProperty("AddVortexToHeliumDialogTHIS.DevEUIError.Title");
					JOptionPane.showMessageDialog(AirConfig.getFrame(), message, title, JOptionPane.ERROR_MESSAGE);
				}
				
				if (nameOk == true) {
					nameOk = false;
					if (tf_AppEUI.getText().length() == 16) {
						nameOk = true;
					} else {
						message = language.getProperty("AddVortexToHeliumDialogTHIS.AppEUIError.Text");
						title = language.getProperty("AddVortexToHeliumDialogTHIS.AppEUIError.Title");
						JOptionPane.showMessageDialog(AirConfig.getFrame(), message, title, JOptionPane.ERROR_MESSAGE);
					}
				}
				
				if (nameOk == true) {
					nameOk = false;
					if (tf_AppKey.getText().length() == 32) {
						nameOk = true;
					} else {
						message = language.getProperty("AddVortexToHeliumDialogTHIS.AppKeyError.Text");
						title = language.getProperty("AddVortexToHeliumDialogTHIS.AppKeyError.Title");
						JOptionPane.showMessageDialog(AirConfig.getFrame(), message, title, JOptionPane.ERROR_MESSAGE);
					}
				}
				// check tags
				if (nameOk == true) {
					if (tf_tags.getText() == null || tf_tags.getText().equals("")) {
						tagsOk = true;
					} else {
						// The regex strips whitespace only around commas: "a , b" gives ["a","b"],
						// while " a" keeps its leading space. Input made only of commas, such as
						// ",,", yields an empty array because String.split drops trailing empty
						// strings, which is the one case that reaches the tags error.
						String [] tags = tf_tags.getText().split("\\s*,\\s*");
						if (tags.length>0) {
							tagsOk = true;
						} else {
							message = language.getProperty("AddVortexToHeliumDialogTHIS.TagsError.Text");
							title = language.getProperty("AddVortexToHeliumDialogTHIS.TagsError.Title");
							JOptionPane.showMessageDialog(AirConfig.getFrame(), message, title, JOptionPane.ERROR_MESSAGE);
						}
					}
				}
				
				if (nameOk == true && tagsOk == true) {
					
					// create the helium device
					if (tf_tags.getText() == null || tf_tags.getText().equals("")) {
						// no filtering labels
						if (HeliumTools.createDevice(tf_name.getText(),tenant, tf_AppEUI.getText(),tf_AppKey.getText(), tf_DevEUI.getText(), null, token, vortexClass)) {
							cloneDevices = true;
						} else {
							// Failure only shows an error; the fields keep their values so the
							// user can correct them and retry.
							JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("AddVortexToHeliumDialogTHIS.DeviceCreationError.Text"), language.getProperty("AddVortexToHeliumDialogTHIS.DeviceCreationError.Title"), JOptionPane.ERROR_MESSAGE);
						}
					} else {
						// Same split as the check above on the same text, so the array is known to
						// be non-empty here.
						String [] tags = tf_tags.getText().split("\\s*,\\s*");
						if (tags.length>0) {
							if (HeliumTools.createDevice(tf_name.getText(),tenant, tf_AppEUI.getText(),tf_AppKey.getText(), tf_DevEUI.getText(), tags, token, vortexClass)) {
								cloneDevices = true;
							} else {
								JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("AddVortexToHeliumDialogTHIS.DeviceCreationError.Text"), language.getProperty("AddVortexToHeliumDialogTHIS.DeviceCreationError.Title"), JOptionPane.ERROR_MESSAGE);
							}
						}
					}
					// Success shows a confirmation but neither clears the fields nor closes the
					// dialog.
					if (cloneDevices == true) {
						JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("AddVortexToHeliumDialogTHIS.CreateDeviceOK.Text"), language.getProperty("AddVortexToHeliumDialogTHIS.CreateDeviceOK.Title"), JOptionPane.PLAIN_MESSAGE);
					}
				}
				break;
			case "delete":
				// The "delete" command only shows the creation-failure message and changes nothing
				// else.
				message = language.getProperty("AddVortexToHeliumDialogTHIS.CreateDeviceNOK.Text");
				title = language.getProperty("AddVortexToHeliumDialogTHIS.CreateDeviceNOK.Title");
				JOptionPane.showMessageDialog(AirConfig.getFrame(), message, title, JOptionPane.ERROR_MESSAGE);
	        	break;
		}
	}
}
