/*
 * Swing table model over a caller-supplied two-dimensional array. It shows three String columns;
 * the first is read-only, and edits in the others write straight into the array and notify
 * listeners. The array is kept by reference, so edits change the caller's data too.
 */
package com.lanveza.tools;

import javax.swing.table.AbstractTableModel;

public final class TableModelRenameSTC4Point extends AbstractTableModel
{
    private static final long serialVersionUID = -2345355304800403532L;
    private Object[][] data;
    private String[] columnNames;
    
    public TableModelRenameSTC4Point(Object[][] data, String[] argCols)
    {
        this.data = data;
        columnNames = argCols;
    }

    public final int getColumnCount()
    {
        // Fixed at three columns whenever data is set and names exist, so every row must hold at
        // least three entries or getValueAt throws.
        if(data != null && columnNames.length > 0)
        {
            return 3;
        }
        return 0;
    }
    
    public final int getRowCount()
    {
        if (data == null)
        {
            return 0;
        }
        return data.length;
    }
    
    public final String getColumnName(int col)
    {
        // Checks the row count, not the column names, so with an empty array every header reads
        // none.
        if(data != null && data.length > 0)
        {
            return columnNames[col];
        }
        else
        {
            return "none";
        }
    }
    
    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        return data[rowIndex][columnIndex];
    }
    
    public final Class<?> getColumnClass(int argCol)
    {
        return String.class;
    }

    public final boolean isCellEditable(int argRow, int argCol)
    {
        if(argCol == 0)
        {
            return false;
        }
        
        return true;
    }
    
    public final void setValueAt(Object argValue, int argRow, int argCol)
    {
        data[argRow][argCol] = argValue;
        // Tells listeners, such as a JTable, that this one cell changed, so it can repaint it.
        fireTableCellUpdated(argRow, argCol);
    }
}
