/*
 * Read-only table model over a fixed two-dimensional array. The row count is data.length, but the
 * column count is the value passed in, not derived from the array or headlines.
 */
package com.lanveza.gui;

import javax.swing.table.AbstractTableModel;

/**
 * Model for Classic table functionalities
 *
 */
public final class Device_SimpleTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = -2345355304800403532L;
	private Object[][]	data;
	private String[]	headlines;
	private int			columns;
	
	public Device_SimpleTableModel(Object[][] argData, String[] argHeadlines, int argColumns)
	{
		data = argData;
		headlines = argHeadlines;
		columns = argColumns;
	}
	
	@Override
	public final int getColumnCount()
	{
		return columns;
	}
	
	@Override
	public final int getRowCount()
	{
		if (data == null)
		{
			return 0;
		}
		return data.length;
	}
	
	@Override
	public final String getColumnName(int col)
	{
		// With no rows, every column name is null, even if headlines are set.
		if (data == null || data.length <= 0)
		{
			return null;
		}
		return headlines[col];
	}
	
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		return data[rowIndex][columnIndex];
	}
	
	@Override
	public final boolean isCellEditable(int argRow, int argCol)
	{
		// Always false, so a JTable using this model never starts an editor on any cell.
		return false;
	}
	
}//end of class
