/*
 * A read-only Swing table model over a caller-supplied row array and header array, in which edits
 * are accepted by the table but discarded, and column 0 is shown as a check box.
 */
package com.lanveza.gui.tbl_models;

import javax.swing.table.AbstractTableModel;

public final class TableModelDM extends AbstractTableModel {

	private static final long serialVersionUID = -2345355304800403532L;
	
	private Object[][] data;
    private String[] columnNames;

    public TableModelDM(Object[][] data, String[] columnNames) {
    	super();
    	this.data = data;
    	this.columnNames = columnNames;
    }

    public final int getColumnCount() {
    	// Reports three columns whenever rows exist and any header is given, whatever the header
    	// count or row width is; otherwise one column. The data check comes first, so the headers
    	// are not read when data is null.
    	if(data != null && columnNames.length > 0) {
    		return 3;
    	} else {
    		return 1;
    	}
    }

    public final int getRowCount() {
    	if(data == null) {
    		return 0;
    	} else {
    		return data.length;
    	}
    }

    public final String getColumnName(int col) {
    	// With an empty or null row array the header reads "none" even when names were supplied.
    	if(data != null && data.length > 0) {
    		return columnNames[col];
    	} else {
    		return "none";
    	}
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
    	return data[rowIndex][columnIndex];
    }
    
    public final Class<?> getColumnClass(int argCol) {
    	// Typing column 0 as Boolean makes JTable draw it as a check box; every other column
    	// renders as text.
    	if(argCol == 0) {
    		return Boolean.class;
    	}
    	
    	return String.class;
    }

    public final boolean isCellEditable(int argRow, int argCol) {
    	return false;
    }

    public final void setValueAt(Object argValue, int argRow, int argCol) {
    	return;
    }
}
