/*
 * Modal dialog that registers an existing MOR_VORTEX sensor with Helium: its LoRa DevEUI, AppEUI
 * and AppKey come from the sensor's getters, and the name field is prefilled from its description.
 * The target tenant is picked in a table fed by a TenantTableModel built from the token. The "add"
 * command needs exactly one selected tenant row, reads the tenant id from column 0 of the model
 * and calls HeliumTools.createDevice with class "C". On success it confirms and disposes the
 * dialog; otherwise it reports an error and stays open.
 */
package com.cyritix.helium;

import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public final class AddVortexToHeliumDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3751874993415740216L;
	private final JPanel contentPanel = new JPanel();
	private JTextField tf_name;
	private JTextField tf_tags;
	private MOR_VORTEX vortex;
	private JTable tenantTable;
	/**
	 * Its column 0 must hold an Integer tenant id, since actionPerformed casts the cell value to
	 * int.
	 */
	private TenantTableModel ttm = null;
	private static Properties language = AirConfig.getLanguage();
	// Helium token
	private String token;
	private JButton btn_Add;
	/**
	 * Constructor : creates all graphical components
	 * @param argVortex : the sensor to add to Helium
	 */
	public AddVortexToHeliumDialog(MOR_VORTEX argVortex, String argToken) {
		vortex =argVortex;
		token = argToken;
		// The model must exist before the table, because the JTable constructor and the column
		// settings below read its columns; getColumn throws if columns 0 or 1 are missing.
		ttm = new TenantTableModel(token);
		setBounds(100, 100, 549, 635);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		setIconImage(ImageLoader.getSoftwareIcon());
		
		setTitle(language.getProperty("AddVortexToHeliumDialogTHIS.Title"));
		setLocationRelativeTo(AirConfig.getWindow());
		setModal(true);
		setResizable(false);
		
		btn_Add = new JButton(language.getProperty("AddVortexToHeliumDialogTHIS.BtnAdd"));
		btn_Add.setBounds(313, 545, 100, 40);
		btn_Add.setIcon(new ImageIcon(ImageLoader.getIcon("green_plus.png")));
		btn_Add.setActionCommand("add");
		btn_Add.addActionListener(this);
		contentPanel.add(btn_Add);
		getRootPane().setDefaultButton(btn_Add);
		
		JButton btn_Close = new JButton(language.getProperty("AddVortexToHeliumDialogTHIS.BtnClose"));
		btn_Close.setBounds(423, 545, 100, 40);
		btn_Close.setIcon(new ImageIcon(ImageLoader.getIcon("tstat_emergency.png")));
		btn_Close.setActionCommand("close");
		btn_Close.addActionListener(this);
		contentPanel.add(btn_Close);
		
		// Reuses the default rendering, then centers the text; it is applied to column 0 only.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
			
			private static final long serialVersionUID = 6896700782372648789L;

			@Override
			public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				setHorizontalAlignment(SwingConstants.CENTER);
				return this;
			}

		};
		
		tenantTable = new JTable(ttm);
		tenantTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
		tenantTable.getColumnModel().getColumn(0).setPreferredWidth(10);
		tenantTable.getColumnModel().getColumn(1).setPreferredWidth(200);
		// With sorting on, view row indices can differ from model indices, which is why
		// actionPerformed converts the selected row before reading the id.
		tenantTable.setAutoCreateRowSorter(true);
		tenantTable.setBounds(10, 205, 513, 328);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBounds(10, 205, 513, 328);
		scrollPane.setViewportView(tenantTable);
		contentPanel.add(scrollPane);
		
		JLabel lbl_name = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblName"));
		lbl_name.setBounds(10, 15, 110, 25);
		contentPanel.add(lbl_name);
		lbl_name.setFont(new Font("Tahoma", Font.BOLD, 16));
		// Prefilled with the sensor description; the user may edit it before it becomes the Helium
		// device name.
		tf_name = new JTextField(vortex.getDescription());	
		tf_name.setBounds(10, 45, 513, 25);
		contentPanel.add(tf_name);
		tf_name.setColumns(10);
		
		JLabel lbl_tags = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblTags"));
		lbl_tags.setBounds(10, 90, 140, 25);
		contentPanel.add(lbl_tags);
		lbl_tags.setFont(new Font("Tahoma", Font.BOLD, 16));
		tf_tags = new JTextField("");
		tf_tags.setBounds(10, 125, 513, 25);
		contentPanel.add(tf_tags);
		tf_tags.setColumns(10);
		
		JLabel lbl_Tenants = new JLabel(language.getProperty("AddVortexToHeliumDialogTHIS.LblTenants"));
		lbl_Tenants.setFont(new Font("Tahoma", Font.BOLD, 16));
		lbl_Tenants.setBounds(10, 170, 140, 25);
		contentPanel.add(lbl_Tenants);
	}
	
	/**
	 * Action listener for the dialog's different buttons
	 * "close" button : cleans and hide dialog
	 * "add" button : creates a new helium device from the sensor's LoRa keys for the selected tenant, then closes the dialog on success
	 */
	public final void actionPerformed(final ActionEvent e) {
		String message;
		String title;
		switch (e.getActionCommand()) {
			case "close":
				this.setVisible(false);
				this.dispose();
				break;
			case "add":
				// Stays false unless createDevice returns true, and decides between closing with a
				// confirmation and showing the device error.
				boolean cloneDevices = false;
				// Zero or several selected rows go to the else branch; several rows can be
				// selected because the table keeps JTable's default multiple-interval selection
				// mode.
				int [] selectedTenants = tenantTable.getSelectedRows();
				if (selectedTenants != null && selectedTenants.length==1) {
					// the table can be sorted, so the view row has to be mapped to the model row
					int selectedTenantId = (int) ttm.getValueAt(tenantTable.convertRowIndexToModel(selectedTenants[0]), 0);
					// create the helium device
					if (tf_tags.getText() == null || tf_tags.getText().equals("")) {
						// no filtering labels
						if (HeliumTools.createDevice(tf_name.getText(),selectedTenantId, vortex.getLora_App_EUI(),vortex.getLora_App_Key(), vortex.getLoRa_Dev_EUI(), null, token, "C")) {
							cloneDevices = true;
						}
					} else {
						// Input of commas only, such as ",", splits into an empty array, so
						// createDevice is skipped, cloneDevices stays false and the device error
						// below is shown.
						String [] tags = tf_tags.getText().split("\\s*,\\s*");
						if (tags.length>0) {
							if (HeliumTools.createDevice(tf_name.getText(),selectedTenantId, vortex.getLora_App_EUI(),vortex.getLora_App_Key(), vortex.getLoRa_Dev_EUI(), tags, token, "C")) {
								cloneDevices = true;
							}
						}
					}
					// check that result
					if (cloneDevices == true) {
						// Only success closes the dialog; on failure the selection and fields stay
						// as they were for a retry.
						JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("AddVortexToHeliumDialogTHIS.CreateOK.Text"), language.getProperty("AddVortexToHeliumDialogTHIS.CreateOK.Title"), JOptionPane.PLAIN_MESSAGE);
						this.setVisible(false);
						this.dispose();
					} else {
						// error message
						message = language.getProperty("AddVortexToHeliumDialogTHIS.DeviceError.Text");
						title = language.getProperty("AddVortexToHeliumDialogTHIS.DeviceError.Title");
						JOptionPane.showMessageDialog(AirConfig.getFrame(), message, title, JOptionPane.ERROR_MESSAGE);
					}
				} else {
					// This text is a literal rather than a language key, so it appears in English
					// whatever language table is loaded.
					message = "Please select one tenant";
					title = language.getProperty("AddVortexToHeliumDialogTHIS.TenantError.Title");
					JOptionPane.showMessageDialog(AirConfig.getFrame(), message, title, JOptionPane.ERROR_MESSAGE);
				}
				break;
		}
	}
}
