package com.soltevo.contentdirector.Gui;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;

/**
 * Table of the folders tab: site, Restrict check box and Browse button. Only the Restrict column
 * is editable, and not in rows marked read-only.
 */
class MyTableModel extends AbstractTableModel
{
	/**
	 * The caller's array is kept as is, and setValueAt writes straight into it.
	 */
	private Object m_rowData[][];
	private Object m_columnNames[];
	private Boolean m_readOnlys[] = null;

	MyTableModel(Object rowData[][], Object columnNames[])
	{
		m_rowData = rowData;
		m_columnNames = columnNames;
	}

	/**
	 * One entry per row; a null array or null entry means editable. A shorter non-null array
	 * throws ArrayIndexOutOfBoundsException for later rows.
	 */
	void setReadOnlys(Boolean readOnlys[])
	{
		m_readOnlys = readOnlys;
	}

	public int getRowCount()	{ return m_rowData.length; }

	public int getColumnCount()	{ return m_columnNames.length; }

	public String getColumnName(int col)	{ return m_columnNames[col].toString(); }

	public Object getValueAt(int row, int col)	{ return m_rowData[row][col]; }

	/**
	 * Returning Boolean for column 1 makes JTable draw and edit that column as a check box.
	 */
	public Class getColumnClass(int col)
	{
		// the Browse column is drawn by the dialog's button renderer
		if (col == 2)
			return JButton.class;
		return col == 1 ? Boolean.class : Object.class;
	}

	public boolean isCellEditable(int row, int col)
	{
		if (col != 1)
			return false;
		return m_readOnlys == null || m_readOnlys[row] == null || !m_readOnlys[row].booleanValue();
	}

	/**
	 * fireTableCellUpdated lets the table repaint the cell and informs its listeners.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		m_rowData[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
