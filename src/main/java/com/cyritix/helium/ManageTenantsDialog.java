/*
 * Modal dialog that lists every tenant in a sortable two-column table fed by TenantTableModel,
 * from which tenants are created, renamed in place through the model, deleted or opened. The
 * buttons report to actionPerformed by action command, and branches that change tenants then call
 * updateTenants on the shared model. Opening a tenant shows a ManageDevicesDialog for its id and
 * closes this dialog once that one is closed. Row indices from the table are converted to model
 * order before the id in column 0 is read.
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
* Shows a dialog to manage all tenants of the helium database.
*/
public final class ManageTenantsDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 3751874993415740216L;
	private final JPanel contentPanel = new JPanel(); 
	private JTable tenantTable;
	/**
	 * The model loads its rows from HeliumTools in its own constructor, before the table exists.
	 * It is also the source of every tenant id used in actionPerformed.
	 */
	private TenantTableModel	 ttm 				= null;
	private static Properties language 				= AirConfig.getLanguage();
	private String		 		 token 				= null;
	
	public ManageTenantsDialog( String token ) {
		this.token = token;
		this.ttm = new TenantTableModel( token );
		
		setBounds(100, 100, 549, 647);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		this.setIconImage( ImageLoader.getSoftwareIcon() );
		this.setTitle( language.getProperty( "AddVortexToHeliumDialogTHIS.Title.Tenants" ) );
		// Runs after setBounds, so the placement uses the 549 by 647 size and replaces the 100,
		// 100 origin.
		this.setLocationRelativeTo( AirConfig.getWindow() );
		this.setModal( true );
		this.setResizable( false );

		JButton btn_add_tenant = new JButton( language.getProperty( "AddVortexToHeliumDialogTHIS.BtnAddTenant" ) );
		btn_add_tenant.setBounds(10, 562, 125, 40);
		btn_add_tenant.setIcon( new ImageIcon ( ImageLoader.getIcon( "green_plus.png" ) ) );
		btn_add_tenant.setActionCommand( "tenant" );
		btn_add_tenant.addActionListener(this);
		contentPanel.add(btn_add_tenant);

		JButton btn_del_tenant = new JButton( language.getProperty( "AddVortexToHeliumDialogTHIS.BtnDelTenant" ) );
		btn_del_tenant.setActionCommand("delete");
		btn_del_tenant.setIcon( new ImageIcon ( ImageLoader.getIcon( "red_minus.png" ) ) );
		btn_del_tenant.setBounds(145, 562, 125, 40);
		btn_del_tenant.addActionListener(this);
		contentPanel.add(btn_del_tenant);

		JButton btn_Select = new JButton( language.getProperty( "AddVortexToHeliumDialogTHIS.BtnSelect" ) );
		btn_Select.setBounds(313, 562, 100, 40);
		btn_Select.setIcon( new ImageIcon ( ImageLoader.getIcon( "find.png" ) ) );
		btn_Select.setActionCommand("select");
		btn_Select.addActionListener(this);
		contentPanel.add(btn_Select);
		// Pressing Enter in the dialog triggers "select", which opens the selected tenant's
		// devices.
		this.getRootPane().setDefaultButton( btn_Select );
		
		JButton btn_Close = new JButton( language.getProperty( "AddVortexToHeliumDialogTHIS.BtnClose" ) );
		btn_Close.setBounds(423, 562, 100, 40);
		btn_Close.setIcon( new ImageIcon ( ImageLoader.getIcon( "tstat_emergency.png" ) ) );
		btn_Close.setActionCommand( "close" );
		btn_Close.addActionListener(this);
		contentPanel.add(btn_Close);
		
		// Column 0 reports Integer.class, which the table would right-align by default; this
		// renderer centres it instead, while column 1 keeps the default renderer.
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 6896700782372648789L;
			
			@Override
		    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		        this.setHorizontalAlignment( JLabel.CENTER );
		        return this;
		    }
		  };
		    
		this.tenantTable = new JTable( this.ttm );
		this.tenantTable.getColumnModel().getColumn(0).setCellRenderer( centerRenderer );
		this.tenantTable.getColumnModel().getColumn(0).setPreferredWidth( 10 );
		this.tenantTable.getColumnModel().getColumn(1).setPreferredWidth( 200 );
		// The sorter compares values by getColumnClass, so ids sort as numbers (for example 2
		// before 10) and names sort as text.
		this.tenantTable.setAutoCreateRowSorter( true );
		this.tenantTable.setBounds(10, 205, 513, 328);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setBounds(10, 47, 513, 504);
		scrollPane.setViewportView( this.tenantTable );
		this.contentPanel.add(scrollPane);

		JLabel lbl_Tenants = new JLabel( language.getProperty( "AddVortexToHeliumDialogTHIS.LblTenants" ) );
		lbl_Tenants.setFont( new Font ( "Tahoma", Font.BOLD, 16 ) );
		lbl_Tenants.setBounds(10, 11, 140, 25);
		contentPanel.add(lbl_Tenants);

		// endpoint button is set up but never added to the panel
		JButton btnNewButton = new JButton( "ADD ENDPOINT" );
		btnNewButton.setBounds(280, 571, 18, 23);
		btnNewButton.setActionCommand("endpoint");
		btnNewButton.addActionListener(this);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		switch ( e.getActionCommand() ) {
			case "close":
				this.setVisible(false);
				this.dispose();
				break;
			case "delete":
				// The selected indices are view positions; convertRowIndexToModel maps each one to
				// the model row that holds its id.
				int[] selectedRows = this.tenantTable.getSelectedRows();
				if ( selectedRows != null && selectedRows.length > 0 ) {
					if ( JOptionPane.showConfirmDialog( AirConfig.getFrame(), "Delete " + selectedRows.length + " tenant(s)?", 
							language.getProperty( "AddVortexToHeliumDialogTHIS.DeleteTenant.Title" ), JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION ) {
						for ( var i=0;i<selectedRows.length;i++ ) {						
							// Column 0 must hold an Integer, as TenantTableModel.getColumnClass
							// declares. The model is only refreshed after the loop, so the
							// converted indices stay valid throughout.
							HeliumTools.deleteTenant( token, (Integer)this.ttm.getValueAt( this.tenantTable.convertRowIndexToModel( selectedRows[i] ), 0 ) );
							try {
								// Pauses half a second between deletions, blocking the event
								// thread; an interrupt only shortens the current pause.
								Thread.sleep(500);
							} catch (InterruptedException e1) {/* */}
						}
						this.ttm.updateTenants();	
					}
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), "Please select tenants to delete", language.getProperty( "AddVortexToHeliumDialogTHIS.TenantDelError.Title" ), JOptionPane.ERROR_MESSAGE);
				} 
				break;
			case "select":
				selectedRows = this.tenantTable.getSelectedRows();
				if ( selectedRows != null && selectedRows.length == 1 ) {
					// ManageDevicesDialog is modal, so setVisible blocks here until the devices
					// dialog is closed, and only then does this dialog hide and dispose itself.
					ManageDevicesDialog devices = new ManageDevicesDialog( this.token, (Integer)this.ttm.getValueAt( this.tenantTable.convertRowIndexToModel( selectedRows[0] ), 0 ) );
					devices.setVisible( true );	
					this.setVisible(false);
					this.dispose();					
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), "Please select one tenant", language.getProperty( "AddVortexToHeliumDialogTHIS.TenantError.Title" ), JOptionPane.ERROR_MESSAGE);
				} 
				break;
            case "tenant":
            	String name;
				// showInputDialog returns null when cancelled, which skips creation; an empty name
				// still reaches createTenant.
				if ( ( name = JOptionPane.showInputDialog( AirConfig.getFrame(), language.getProperty("AddVortexToHeliumDialogTHIS.NewTenant"))) != null ) {
					if ( HeliumTools.createTenant( name, this.token ) ) {
						// The new tenant's id is only known after reloading, so the model is
						// refreshed before the search below.
						this.ttm.updateTenants();
						for ( var i=0;i<this.ttm.getRowCount();i++) {
							// Matches on the name just entered. With duplicate names, the first
							// row in model order gets the endpoint; for example, two tenants named
							// "Lab" at rows 1 and 4 send row 1's id.
							if ( ((String)this.ttm.getValueAt( i, 1 )).equals( name ) ) {
								HeliumTools.addDCEndpointToTenant( (Integer)this.ttm.getValueAt( i, 0 ), this.token );
								break;
							}
						}
					} else {
						JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("AddVortexToHeliumDialogTHIS.TenantError.Text"), language.getProperty("AddVortexToHeliumDialogTHIS.TenantError.Title"), JOptionPane.ERROR_MESSAGE);						
					}
				}
				break;
            case "endpoint":
				selectedRows = this.tenantTable.getSelectedRows();
				// Needs exactly one selected row, read through the same view-to-model conversion
				// as "select".
				if ( selectedRows != null && selectedRows.length == 1 ) {
					HeliumTools.addDCEndpointToTenant( (Integer)this.ttm.getValueAt( this.tenantTable.convertRowIndexToModel( selectedRows[0] ), 0 ), this.token );				
				} else {
					JOptionPane.showMessageDialog(AirConfig.getFrame(), "Please select one device", language.getProperty( "AddVortexToHeliumDialogTHIS.TenantError.Title" ), JOptionPane.ERROR_MESSAGE);
				} 
            	break;
		}	
	}
}
