package com.lanveza.ede;

import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;

import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public final class TableModelSNC extends AbstractTableModel{

	private static final long serialVersionUID = -2345355304800403532L;
	private static Properties language = AirConfig.getLanguage();

	//Properties
	private Object[][] data;
	private String[] columnNames;


	//Construktor

	/**
	 * <pre>
	 * 
	 * 				*** Construktor create the TablModel ***
	 * 
	 * ******************* constructor parameter **********************
	 * 
	 * 		argData --> double Object array with table information
	 * 		argColumnNames --> String Object array with the column names
	 * 
	 * ****************************************************************
	 * <pre>
	 */

	public TableModelSNC(final Object[][] argData, final String[] argColumnNames){
		data = argData;
		columnNames = argColumnNames;
	}

	@Override
	public final int getColumnCount() {
		int count = 1;
		if(data != null && columnNames.length > 0) {
			// Only two columns are shown; index 2 of each row holds the row's CustomName.
			count = 2;
		}
		return count;
	}

	@Override
	public final int getRowCount() {
		int count = 0;
		if(data != null) {
			count = data.length;
		}
		return count;
	}

	@Override
	public final String getColumnName(int col) {
		String name = "none";
		if(data != null && data.length > 0) {
			name = columnNames[col];
		}
		return name;
	}

	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		return data[rowIndex][columnIndex];
	}

	/*
	 *  (non-JavaDoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public final Class<?> getColumnClass(int argCol){
		return String.class;
	}

	/*
	 *  (non-JavaDoc)
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public final boolean isCellEditable(int argRow, int argCol){

		return true;
	}

	/*
	 *  (non-JavaDoc)
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public final void setValueAt(Object argValue, int argRow,
			int argCol) {
		// Every row must carry its CustomName at index 2.
		CustomName cn = (CustomName) getValueAt(argRow, 2);
		if (argCol == 0)
		{
			// A duplicate name only shows an error dialog, and the CustomName keeps its previous
			// name.
			if (DeviceVectors.checkDuplicateName((String) argValue))
			{
				JOptionPane.showMessageDialog(AirConfig.getFrame(),
						language.getProperty("SingleNameCreator.TableModel.DuplicateMessage.Text"),
						language.getProperty("SingleNameCreator.TableModel.DuplicateMessage.Title"), 
						JOptionPane.ERROR_MESSAGE);
				argValue = data[argRow][argCol];
			} else
			{
				cn.setName((String) argValue);
			}
		} else
		{
			// Any column other than 0 edits the description.
			cn.setDescription((String) argValue);
		}
		// The cell takes the accepted value (the old name after a rejected duplicate), and the
		// CustomName is passed to DeviceVectors after every edit.
		data[argRow][argCol] = argValue;
		fireTableCellUpdated(argRow, argCol);
		DeviceVectors.addCustomName(cn);
	}
}
