/*
 * Table model over a fixed Object[][] with column headers, used for the cloud lookup results. An
 * edit to the description or location column is sent to CloudCommunicator before the local cell
 * changes.
 */
package com.lanveza.cloudlookup;

import com.lanveza.sensorinfo.CloudCommunicator;

import javax.swing.table.AbstractTableModel;

public final class TableModelSensorInfo extends AbstractTableModel 
{
	private static final long serialVersionUID = -2345355304800403532L;
	
	private Object[][] data;
    private String[] columnNames;
 
    public TableModelSensorInfo(Object[][] data, String[] columnNames)
    {
        this.data = data;
        this.columnNames = columnNames;
    }
 
    public final int getColumnCount()
    {
        return columnNames.length;
    }
 
    public final int getRowCount()
    {
        // A null array is reported as zero rows instead of failing.
        if (data == null)
        {
            return 0;
        }
        return data.length;
    }
    
    @Override
    public final String getColumnName(final int col)
    {
        return columnNames[col];
    }
 
    public final Object getValueAt(final int rowIndex, final int columnIndex)
    {
        return data[rowIndex][columnIndex];
    }
    
    @Override
    public final boolean isCellEditable(final int argRow,final int argCol)
    {
        // Column 0 still reports itself editable, but setValueAt drops edits to it, so only
        // columns 2 and 3 keep changes.
        if (argCol == 1)
        {
            // only profile column can't be edited
        	return false;
        }
        return true;
    }
    
	@Override
	public final void setValueAt(final Object argValue, final int argRow, final int argCol)
	{
        // column 0 is not changeable
		if (argCol == 0)
		{
			return;
		}
		// The row's ID in column 0 keys the cloud update. If that update throws, the local cell
		// below is left unchanged.
		final long id = (long)getValueAt(argRow, 0);
		
		if (argCol == 2)
		{
			// update description
			CloudCommunicator.updateDescription(id, (String)argValue);
		}
		else if(argCol == 3)
		{
			// update location
			CloudCommunicator.updateLocation(id, (String)argValue);
		}
		data[argRow][argCol] = argValue;
		fireTableCellUpdated(argRow, argCol);
	}
}
