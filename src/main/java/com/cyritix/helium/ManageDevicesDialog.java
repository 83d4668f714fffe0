/*
 * Modal dialog that lists one tenant's devices in a sortable table backed by a DeviceTableModel,
 * with buttons to add, delete and inspect devices. The constructor builds the model first, then a
 * fixed-position layout whose four buttons all reach actionPerformed through their action
 * commands. Each branch that changes devices then calls updateDevices on the same model so the
 * table reloads. Selected rows are converted from view order to model order before values are
 * read, because clicking a header can re-sort the table.
 */
package com.cyritix.helium;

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
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
* Dialog to manage a tenants devices.
*/
public final class ManageDevicesDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 3751874993415740216L;
	private final JPanel contentPanel = new JPanel(); 
	private JTable deviceTable;
	/**
	 * Shared by the table and by actionPerformed, which reads row values from it by model index.
	 */
	private DeviceTableModel	 dtm 				= null;
	private static Properties language 				= AirConfig.getLanguage();
	/**
	 * Kept together with tenant so that actionPerformed can pass both to the child dialogs and to
	 * HeliumTools calls.
	 */
	private String		 		 token 				= null;
	private int					 tenant				= 0;
	
	/**
	 * Builds the device dialog for one tenant.
	 * @param token Token to communicate with the API
	 * @param tenantID TenantID to query with
	 */
	public ManageDevicesDialog( String token, int tenantID ) {
		this.token = token;
		this.tenant = tenantID;
		// The model is built before the table further down, which takes it as its model.
		this.dtm = new DeviceTableModel( token, tenantID );
		
		setBounds(100, 100, 1329, 653);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		this.setIconImage( ImageLoader.getSoftwareIcon() );
		this.setTitle( language.getProperty( "AddVortexToHeliumDialogTHIS.Title.Devices" ) );
		// Runs after setBounds, so the placement uses the 1329 by 653 size and replaces the 100,
		// 100 origin given there.
		this.setLocationRelativeTo( AirConfig.getWindow() );
		// Because the dialog is modal, a caller's setVisible(true) blocks until the dialog is
		// disposed; ManageTenantsDialog relies on this.
		this.setModal( true );
		this.setResizable( false );

		JButton btn_add_device = new JButton( language.getProperty( "AddVortexToHeliumDialogTHIS.BtnAddDevice" ) );
		btn_add_device.setBounds(10, 562, 125, 40);
		btn_add_device.setIcon( new ImageIcon ( ImageLoader.getIcon( "green_plus.png" ) ) );
		btn_add_device.setActionCommand( "add" );
		btn_add_device.addActionListener(this);
		contentPanel.add(btn_add_device);

		JButton btn_del_device = new JButton( language.getProperty( "AddVortexToHeliumDialogTHIS.BtnDelDevice" ) );
		btn_del_device.setBounds(145, 562, 125, 40);
		btn_del_device.setIcon( new ImageIcon ( ImageLoader.getIcon( "red_minus.png" ) ) );
		btn_del_device.setActionCommand( "delete" );
		btn_del_device.addActionListener(this);
		contentPanel.add(btn_del_device);

		JButton btn_Details = new JButton( language.getProperty( "AddVortexToHeliumDialogTHIS.BtnDetailDevice" ) );
		btn_Details.setBounds(1093, 562, 100, 40);
		btn_Details.setIcon( new ImageIcon ( ImageLoader.getIcon( "find.png" ) ) );
		btn_Details.setActionCommand( "info" );
		btn_Details.addActionListener(this);
		contentPanel.add(btn_Details);
		
		JButton btn_Close = new JButton( language.getProperty( "AddVortexToHeliumDialogTHIS.BtnClose" ) );
		btn_Close.setBounds(1203, 562, 100, 40);
		btn_Close.setIcon( new ImageIcon ( ImageLoader.getIcon( "tstat_emergency.png" ) ) );
		btn_Close.setActionCommand( "close" );
		btn_Close.addActionListener(this);
		contentPanel.add(btn_Close);
		
		// One renderer instance serves every column. DefaultTableCellRenderer returns itself, so
		// the centring is applied again after super on each call.
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 6896700782372648789L;
			
			@Override
		    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		        this.setHorizontalAlignment( JLabel.CENTER );
		        return this;
		    }
		  };
		    
		this.deviceTable = new JTable( this.dtm );
		// Columns 0 to 8 are configured, so the model must report at least nine columns or
		// getColumn throws. The preferred widths are only relative: the table's default
		// auto-resize mode stretches them to fill the scroll pane.
		this.deviceTable.getColumnModel().getColumn(0).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(0).setPreferredWidth(40);
		this.deviceTable.getColumnModel().getColumn(1).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(1).setPreferredWidth(40);
		this.deviceTable.getColumnModel().getColumn(2).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(2).setPreferredWidth(40);
		this.deviceTable.getColumnModel().getColumn(3).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(3).setPreferredWidth(190);
		this.deviceTable.getColumnModel().getColumn(4).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(4).setPreferredWidth(30);
		this.deviceTable.getColumnModel().getColumn(5).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(5).setPreferredWidth(30);
		this.deviceTable.getColumnModel().getColumn(6).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(6).setPreferredWidth(50);
		this.deviceTable.getColumnModel().getColumn(7).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(7).setPreferredWidth(40);
		this.deviceTable.getColumnModel().getColumn(8).setCellRenderer( centerRenderer );
		this.deviceTable.getColumnModel().getColumn(8).setPreferredWidth(30);
		// Sorting changes only the view order, which is why actionPerformed converts every
		// selected index with convertRowIndexToModel.
		this.deviceTable.setAutoCreateRowSorter( true );
		this.deviceTable.setBounds(10, 205, 513, 328);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setBounds(10, 47, 1293, 504);
		scrollPane.setViewportView( deviceTable );
		this.contentPanel.add(scrollPane);

		JLabel lbl_Devices = new JLabel( language.getProperty( "AddVortexToHeliumDialogTHIS.LblDevices" ) );
		lbl_Devices.setFont( new Font ( "Tahoma", Font.BOLD, 16 ) );
		lbl_Devices.setBounds(10, 11, 140, 25);
		contentPanel.add(lbl_Devices);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		switch ( e.getActionCommand() ) {
			// Hides and releases the dialog, which also lets a blocked setVisible(true) in the
			// caller return.
			case "close":
				this.setVisible(false);
				this.dispose();
				break;
			case "add":
				// The add dialog gets the same token and tenant, and the model refresh runs once
				// its setVisible call returns.
				AddDeviceDialog addd = new AddDeviceDialog( this.token, this.tenant );
				addd.setVisible( true );
				this.dtm.updateDevices();
				break;
			case "delete":
				// getSelectedRows gives view positions, which may not match model order once the
				// table has been sorted.
				int[] selectedRows = this.deviceTable.getSelectedRows();
				if ( selectedRows != null && selectedRows.length > 0 ) {
					// The prompt counts the selected rows; for example, three selected rows ask
					// "Delete 3 devices(s)?".
					if ( JOptionPane.showConfirmDialog( AirConfig.getFrame(), "Delete " + selectedRows.length + " devices(s)?", 
							language.getProperty( "AddVortexToHeliumDialogTHIS.DeleteTenant.Title" ), JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION ) {
						for ( var i=0;i<selectedRows.length;i++ ) {						
							// Column 1 of the model row is read as a String and passed to
							// HeliumTools.getDeviceID, whose result names the device to delete.
							// The model is not reloaded inside the loop, so every converted index
							// still points at the row it pointed at when the loop started.
							HeliumTools.deleteDevice( token, this.tenant, HeliumTools.getDeviceID( (String)this.dtm.getValueAt( this.deviceTable.convertRowIndexToModel( selectedRows[i] ), 1 ) ) );
							try {
								// Pauses half a second between delete requests on the event
								// thread, so the dialog does not repaint during the loop. An
								// interrupt only ends the current pause early, and the loop
								// continues.
								Thread.sleep(500);
							} catch (InterruptedException e1) {/* */}
						}
						// Refreshes once after all deletions; declining the prompt leaves the
						// table unchanged.
						this.dtm.updateDevices();	
					}
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), "Please select devices to delete", language.getProperty( "AddVortexToHeliumDialogTHIS.TenantDelError.Title" ), JOptionPane.ERROR_MESSAGE);
				} 
				break;
			case "info":
				selectedRows = this.deviceTable.getSelectedRows();
				// Details need exactly one row, so zero or several selected rows lead to the error
				// message.
				if ( selectedRows != null && selectedRows.length == 1 ) {
					var deviceID = HeliumTools.getDeviceID( (String)this.dtm.getValueAt( this.deviceTable.convertRowIndexToModel( selectedRows[0] ), 1 ) ); 
					// The arguments here are in the order device id, tenant, token, unlike the
					// token, tenant order of AddDeviceDialog.
					DeviceInfoDialog dialog = new DeviceInfoDialog( deviceID, this.tenant, this.token );
					dialog.setVisible( true );					
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), "Please select one device", language.getProperty( "AddVortexToHeliumDialogTHIS.TenantError.Title" ), JOptionPane.ERROR_MESSAGE);
				} 
				break;
		}	
	}

}
