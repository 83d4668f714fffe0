package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.TKO.TKO_STCBACnet_4;

import javax.swing.table.AbstractTableModel;

/**
 * 
 * this class serves as the data model for the swing GUI table
 */
public class TableModelDS extends AbstractTableModel {


	private static final long serialVersionUID = -2345355304800403532L;

	private Object[][] data;
	private String[] columnNames;
	private TKO_STCBACnet_4 stc;

	/**
	 * 
	 * public constructor for table data, column names and the STC
	 * 
	 * @param data
	 * @param columnNames
	 * @param stc
	 */
	public TableModelDS(Object[][] data, String[] columnNames, TKO_STCBACnet_4 stc)
	{
		super();

		this.data = data; 
		this.columnNames = columnNames;

		this.stc = stc;
	}

	/**
	 * returns the number of columns
	 */
	public int getColumnCount()
	{
		// Each data row must have at least this many entries, or getValueAt goes out of bounds.
		return columnNames.length;
	}

	/**
	 * returns the number of rows.
	 */
	public int getRowCount()
	{
		// A null data array shows an empty table.
		if (data == null)
			return 0;
		return data.length;
	}

	/**
	 * returns the name for a specific column
	 */
	public String getColumnName(int col) {
		return columnNames[col];
	}

	/**
	 * returns the data object of the specified cell
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return data[rowIndex][columnIndex];
	}

	@Override
	public Class<?> getColumnClass(int argCol) {

		// Boolean makes JTable render column 0 as a checkbox.
		if (argCol == 0)
			return Boolean.class;
		else
			return String.class;
	}

	/**
	 * Only column 2 is editable
	 */
	@Override
	public boolean isCellEditable(int argRow, int argCol) {
		// As column 2 is the only editable one and has class String, setValueAt receives a String.
		if (argCol == 2)
			return true;

		return false;
	}


	/**
	 * update data with new data
	 * 
	 * @param data
	 */
	public void updateData(Object[][] data) {
		// The array reference is replaced, not copied.
		this.data = data;

		//indicates that the table data has changed and will with this fire a update
		fireTableDataChanged();
	}

	/**
	 * this method is fired when a cell has been changed
	 */
	@Override
	public void setValueAt(Object argValue, int argRow, int argCol) {

		// stc is told first; if that call throws, the cell keeps its old value and no update event
		// fires.
		stc.setDummySensorText (argRow, (String) argValue);

		data[argRow][argCol] = argValue;
		fireTableCellUpdated(argRow, argCol);
	}
}
