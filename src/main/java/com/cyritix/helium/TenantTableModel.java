/*
 * Table model for the tenant list, filled from HeliumTools when constructed and rebuilt by
 * updateTenants. An edit to the name column is written into its row and then sent to
 * HeliumTools.updateTenant together with that row's id.
 */
package com.cyritix.helium;

import com.lanveza.gui.AirConfig;

import java.util.Properties;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * tenant table model.
 */
public final class TenantTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private static Properties language 	= AirConfig.getLanguage();
	/**
	 * Static, so all instances share it and it holds the token of the most recently constructed
	 * model.
	 */
	private static String token = null;
	
	public TenantTableModel( String token ) {
		super( HeliumTools.getTenantObjects( token ), 
		    	new String[] { language.getProperty( "TenantTable.ID" ), 
		    				   language.getProperty( "TenantTable.Name" ) 
		    				 } 
		      );
		TenantTableModel.token = token;
	}

	@Override
	public final Class<?> getColumnClass( int column ) {
		switch( column ) {
			case 0:
				return Integer.class;
			default:
				return String.class;
			
		}
	}
	
	@Override
	public final boolean isCellEditable( int row, int column ) {
		// Only the id column is locked; the name in column 1 can be edited in place.
		return switch ( column  ) {
			case 0   -> false;
			default  -> true;
		};
	}
	
	@Override
	public final void setValueAt( Object aValue, int row, int column ) {
		@SuppressWarnings("unchecked")
		var rowData = ((Vector<Object>)getDataVector().get( row ));
		rowData.set( column, aValue );
		HeliumTools.updateTenant( (Integer)rowData.get( 0 ), (String)rowData.get( 1 ), token );
	}

	public final void updateTenants() {
		// Fetches the new data first, then removes rows from the last one down and appends the
		// fresh rows; each of these steps fires its own table event.
		Object[][] data = HeliumTools.updateTenantObjects( token );
	    this.fireTableDataChanged();
		while ( this.getRowCount() > 0 ) {
			this.removeRow( this.getRowCount() - 1 );
		}
		for ( var i=0;i<data.length;i++ ) {
			this.addRow( data[i] );
		}
	}
}
