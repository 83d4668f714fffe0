package com.lanveza.ede;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for EDE entries.
 * For more information: {@link javax.swing.table.AbstractTableModel AbstractTableModel}
 */

public final class TableModelEDE extends AbstractTableModel{

	private static final long serialVersionUID = -2345355304800403532L;
	/**
	 * the table model data.
	 */
	private Object[][] data;
	/**
	 * Column names for the table model.
	 */
	private String[] columnNames;


	/**
	 * Constructor of TableModelEDE class.
	 * 
	 * @param  argData table model data.
	 * @param  argColumnNames column names for the table model.
	 */
	public TableModelEDE(final Object[][] argData, final String[] argColumnNames){
		this.data = argData;
		this.columnNames = argColumnNames;
	}

	@Override
	public final int getColumnCount() {
		// With data and any column names, exactly 7 columns are reported whatever the names array
		// holds. This keeps column 7, the row's EDE object, out of view.
		int count = 1;
		if(this.data != null && this.columnNames.length > 0) {
			count = 7;
		}
		return count;
	}

	@Override
	public final int getRowCount() {
		int count = 0;
		if(this.data != null) {
			count = this.data.length;
		}
		return count;
	}

	@Override
	public final String getColumnName(final int col) {
		String name = "none";
		// Names are only given when there is at least one row, otherwise "none".
		if(this.data != null && this.data.length > 0) {
			name = this.columnNames[col];
		}
		return name;
	}

	@Override
	public final Object getValueAt(final int rowIndex, final int columnIndex) {
		return this.data[rowIndex][columnIndex];
	}

	/* (non-JavaDoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public final Class<?> getColumnClass(final int argCol){
		// A Boolean column lets JTable render the active flag as a check box.
		if(argCol == 0) {
			return Boolean.class;
		} else {
			return String.class;
		}
	}

	/* (non-JavaDoc)
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override 
	public final boolean isCellEditable(final int argRow, final int argCol){

		// Only the active flag, key name and location can be edited.
		if (argCol == 0 || argCol == 4 || argCol == 5)
		{
			return true;
		}
		return false;
	}

	/* (non-JavaDoc)
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public final void setValueAt(final Object argValue, final int argRow,
			final int argCol) {
		EDE e;
		// Every row must hold its EDE at index 7. Each edit is applied to that EDE and also stored
		// in the table data.
		e = (EDE) getValueAt(argRow, 7);
		if (argCol == 0){
			e.setActive((Boolean) argValue);
		}
		if (argCol == 4) {
			e.setKeyname((String) argValue);
		}
		else if(argCol == 5) {
			e.setLocation((String) argValue);
		}

		this.data[argRow][argCol] = argValue;
		fireTableCellUpdated(argRow, argCol);
	}

}
