/*
 * Holds the table as a Vector of row Vectors in m_vData, plus m_vTypeObject, a parallel Vector
 * with one caller-supplied object per row. addRow, deleteRow and deleteAllRows keep the two
 * Vectors index-aligned. Column count and names come from the header Vector, while column types
 * and editability come from m_RowType. Types must be set before addRow is called. Each row change
 * fires table events after both Vectors are updated.
 */
package com.soltevo.contentdirector.util.Gui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 *  This class inherits the table model interface to provide an implementation
 *  of getValueAt and setValueAt methods. This implementation provides methods
 *  for add-ing and delete-ing rows to the table.
 */
public class WXTableModel extends AbstractTableModel
{
  private boolean DEBUG = true;
  private Vector  m_vColumnHeaders = new Vector();
  private Vector  m_vTypeObject = new Vector();
  private WXTableRowType  m_RowType = new WXTableRowType();
  private Vector  m_vData = new Vector();

  // public constructor
  public WXTableModel()
  {
  }

  /**
   *  Set the table's column header titles
   */
  public void setColumnHeaders(Vector vColumnHeaderVector)
  {
    // The caller's Vector is kept rather than copied, so later changes to it alter the column
    // count and names.
    this.m_vColumnHeaders = vColumnHeaderVector;
  }

  public int getColumnCount()
  {
    int iColumnCount = m_vColumnHeaders.size();
    return iColumnCount;
  }

  public int getRowCount()
  {
    int iRowCount = m_vData.size();
    return iRowCount;
  }

  public String getColumnName(int col)
  {
    return (String)m_vColumnHeaders.elementAt(col);
  }

  /**
   * Returns the internal per-row object Vector itself.
   */
  public Vector getAllObjects ()  { return m_vTypeObject;  }

  private void   addObject( Object o )  { m_vTypeObject.add( o ); }

  private void   deleteObject( int row )  { m_vTypeObject.removeElementAt( row ); }

  private void   deleteAllObjects()  { m_vTypeObject.removeAllElements(); }

  public void setTypeData(Vector vTypeData)  { m_RowType.setType( vTypeData ); }

  public void setCellData( Vector vEditable )  { m_RowType.setEditable( vEditable ); }

  public void setValueAt(Object value, int row, int col)
  {
    ((Vector)m_vData.elementAt(row)).setElementAt(value, col);
  }

  public Object getValueAt(int row, int col)
  {
    return ((Vector)m_vData.elementAt(row)).elementAt(col);
  }

  public Object getRow(int rowIndex)
  {
    int iRowCount = getRowCount();

    if ( rowIndex < 0 || rowIndex > (iRowCount - 1) )
      return null;

    return m_vData.elementAt(rowIndex);
  }

  public Object getObject(int rowIndex)
  {
    int iRowCount = getRowCount();

    if ( rowIndex < 0 || rowIndex > (iRowCount - 1) )
      return null;

    return m_vTypeObject.elementAt(rowIndex);
  }

  public Class getColumnClass (int c)
  {
    // The class comes from row 0's cell, so at least one row must exist; an "Integer" column
    // reports Integer.
    return getValueAt (0, c).getClass ();
  }

  public boolean isCellEditable (int row, int col)
  {
    // Editability ignores the row; with no editable flags set, every cell is read-only.
    return m_RowType.isEditable(col);
  }

  public void addRow( Vector vRowData, Object oObj )
  {
    int    iIndex        = 0;
    int    iRowCount     = 0;
    int    iRowDataSize  = 0;
    String sElementValue = "";
    Vector vRowVector    = null;

    iRowDataSize = vRowData.size();
    // An empty row is dropped and no object is stored for it, which keeps the two Vectors aligned.
    if ( iRowDataSize <= 0 )
      return;

    iRowCount = getRowCount();

    for (iIndex = 0; iIndex < iRowDataSize; iIndex++)
    {
      // Each element must be a String with a type entry at the same index; e.g. types String,
      // Integer, Boolean and cells "abc", "42", "yes" store "abc", 42 and false, since only a
      // case-insensitive "true" gives true.
      sElementValue = m_RowType.getType(iIndex);
      if ( sElementValue.equals("Integer") )
      {
        if ( vRowVector == null ) {
          vRowVector = new Vector();
        }
        // A non-numeric cell throws NumberFormatException here before anything is stored, leaving
        // the model unchanged.
        vRowVector.add(new Integer( (String) vRowData.elementAt(iIndex)));
      }
      else if ( sElementValue.equals("Boolean") )
      {
        if ( vRowVector == null ) {
          vRowVector = new Vector();
        }
        vRowVector.add(new Boolean( (String) vRowData.elementAt(iIndex)));
      }
      else
      {
        if ( vRowVector == null ) {
          vRowVector = new Vector();
        }
        vRowVector.add(new String( (String) vRowData.elementAt(iIndex) ));
      }
    }
    addObject(oObj);
    m_vData.add(vRowVector);
    // The new row sits at the old row count, so that index is reported as inserted.
    fireTableRowsInserted(iRowCount, iRowCount);
    fireTableRowsUpdated(iRowCount, iRowCount);
  }

  public void deleteRow( int iRow )
  {
    int iRowCount = 0;

    iRowCount = getRowCount();
    // Out-of-range indexes are ignored rather than thrown.
    if ( iRow < 0 || iRow > (iRowCount - 1) ) {
      return;
    }

    m_vData.removeElementAt(iRow);
    deleteObject( iRow );
    fireTableRowsDeleted( iRow, iRow );
    fireTableRowsUpdated( iRow, iRow);
  }

  public void deleteAllRows()
  {
    int iLastRow = getRowCount();
    m_vData.removeAllElements();
    deleteAllObjects();
    fireTableRowsDeleted( 0, iLastRow );
    fireTableRowsUpdated( 0, iLastRow );
  }
}
