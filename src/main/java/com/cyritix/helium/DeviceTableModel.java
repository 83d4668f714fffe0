/*
 * Backs the devices table with rows from HeliumTools.getDeviceObjects, fetched in the constructor,
 * under nine fixed column headers. Each cell edit is written into the row, then sent to the
 * platform through HeliumTools.updateDevice. The device is looked up by the DevEUI in column 1.
 * updateDevices replaces every row with a fresh fetch.
 */
package com.cyritix.helium;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Model for Devices table.
 * 
 *
 */
public final class DeviceTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept from the constructor so that edits and refreshes use the same credentials and tenant as
	 * the initial load.
	 */
	private final String token;
	private final int tenant;
	
	public DeviceTableModel(final String argToken, final int argTenantID) {

		super(HeliumTools.getDeviceObjects(argToken, argTenantID),
			  new String[] {
				"Name", "DevEUI", "AppEUI", "AppKey", "Class", "enabled", "Tags", "last messsage", "RSSI"
		});
		this.token = argToken;
		this.tenant = argTenantID;
	}
	
	@Override
	public final Class<?> getColumnClass(final int columnIndex) {

		switch (columnIndex) {
		
			// The "enabled" column reports Boolean so it can be shown as a checkbox; setValueAt
			// then casts that cell to Boolean.
			case 5:
				return Boolean.class;
				
			default: 
				return String.class;
		}

	}

	@Override
	public final boolean isCellEditable(int row, int col) {
		
        // DevEUI (1) is the key used to find the device, and last message (7) and RSSI (8) come
        // from the server, so these cells stay read-only.
        if (col == 1 || col == 7 || col == 8) {
            return false;
        }
        return true;
	}
	
	/**
	 * Store the edited value and update the device in Helium platform.
	 */
	@SuppressWarnings("unchecked")
	@Override
    public final void setValueAt(final Object aValue, final int row, final int column) {
		
		Vector<Object> rowData = (Vector<Object>) getDataVector().get(row);
		rowData.set(column, aValue);
		
		//There was probably a change e.g. in the name.
		final int devID = HeliumTools.getDeviceID((String)rowData.get(1));
		
		// A DevEUI that does not resolve to a positive id keeps the edit in the table only, and
		// nothing is sent.
		if(devID > 0) {
			
			// Row layout used here: 0 name, 1 DevEUI, 2 AppEUI, 3 AppKey, 4 class, 5 enabled, 6
			// comma-separated tags. Null or empty tags are sent as null.
			if(((String)rowData.get(6)) == null || ((String)rowData.get(6)).equals("")) {
				HeliumTools.updateDevice(devID, (String)rowData.get(0), this.tenant, (String)rowData.get(2),
						(String)rowData.get(3), null, this.token, (String)rowData.get(4), (Boolean)rowData.get(5));
			} else {
			
				// Splits on commas and trims the spaces around them, so "a , b,c" gives
				// {"a","b","c"}. A value of only commas gives an empty array, and then no update
				// is sent.
				final String tags[] = ((String)rowData.get(6)).split("\\s*,\\s*");

				if(tags.length > 0) {
					
					HeliumTools.updateDevice(devID, (String)rowData.get(0), this.tenant, (String)rowData.get(2),
							(String)rowData.get(3), tags, this.token, (String)rowData.get(4), (Boolean)rowData.get(5));
				}
			}
		}
	}
	
	public final void updateDevices() {
		
        // New rows are fetched before any existing row is removed.
        final Object rowData[][] = HeliumTools.updateDeviceObjects(this.token, this.tenant);
        this.fireTableDataChanged();
        // Removes rows from the last one back to the first, so no remaining index shifts while the
        // table empties.
        while (this.getRowCount() > 0) {
            this.removeRow(this.getRowCount() - 1);
        }
        
        for (int i = 0; i < rowData.length; i++) {
        	this.addRow(rowData[i]);
        }	
	}
}
