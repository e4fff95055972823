/*
 * Sorts a WXTableModel's rows for display without moving them in the model. m_Indexes maps each
 * view row to a model row and is rebuilt as the identity, then re-sorted, on every model change
 * and every sortByColumn call. Reads, writes, deletions and editability checks all pass the row
 * through map first. A header listener turns single clicks into sortByColumn calls. Listeners of
 * this sorter get a whole-table change event after each rebuild.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Sorts the rows of a WXTableModel by the column whose header is clicked (ascending; descending
 * with Shift). Row numbers given to this model are view rows; they are mapped to the rows of the
 * underlying model.
 */
public class WXTableSorter extends WXTableModelSorter
{
  private static Frame m_Frame = null;
  /**
   * m_Indexes[viewRow] holds the model row. Its length is the model's row count at the last
   * rebuild.
   */
  private int m_Indexes[] = new int[0];
  /**
   * -1 means no sort column, so rows stay in model order.
   */
  private int m_nSortColumn = -1;
  private boolean m_bAscending = true;

  public WXTableSorter(WXTableModel model)
  {
    setModel(model);
  }

  /** The frame that shows the wait cursor while a sort runs. */
  public static void setFrame(Frame frame)
  {
    m_Frame = frame;
  }

  public void setModel(WXTableModel model)
  {
    super.setModel(model);
    reallocateIndexes();
  }

  private void reallocateIndexes()
  {
    int rows = model.getRowCount();
    m_Indexes = new int[rows];
    for (int i = 0; i < rows; i++)
      m_Indexes[i] = i;
    // A sort column past the model's column count, for instance after setModel with a narrower
    // model, is skipped and the identity order kept.
    if (m_nSortColumn >= 0 && m_nSortColumn < model.getColumnCount())
      sort();
  }

  private int compare(int row1, int row2)
  {
    Object o1 = model.getValueAt(row1, m_nSortColumn);
    Object o2 = model.getValueAt(row2, m_nSortColumn);
    int result;
    // In ascending order nulls come before any value, and two nulls are equal. Values that are not
    // Comparable or are of different classes are compared by toString, so 10 and "9" order as "10"
    // before "9".
    if (o1 == null || o2 == null)
      result = (o1 == null ? (o2 == null ? 0 : -1) : 1);
    else if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
      result = ((Comparable)o1).compareTo(o2);
    else
      result = o1.toString().compareTo(o2.toString());
    // Descending just negates the result, so equal keys stay equal in both directions.
    return m_bAscending ? result : -result;
  }

  private void sort()
  {
    // insertion sort keeps rows with equal keys in their current order
    for (int i = 1; i < m_Indexes.length; i++)
    {
      int v = m_Indexes[i];
      int j = i - 1;
      // For keys b, a, b in rows 0, 1, 2: row 1 moves ahead of row 0, then row 2 stops behind row
      // 0 on an equal key, giving the order 1, 0, 2.
      while (j >= 0 && compare(m_Indexes[j], v) > 0)
      {
        m_Indexes[j + 1] = m_Indexes[j];
        j--;
      }
      m_Indexes[j + 1] = v;
    }
  }

  public void sortByColumn(int column, boolean ascending)
  {
    m_nSortColumn = column;
    m_bAscending = ascending;
    reallocateIndexes();
    // The event names this sorter, so views attached to it repaint every row in the new order.
    super.tableChanged(new TableModelEvent(this));
  }

  private int map(int iRow)
  {
    // Rows outside the mapped range pass through unchanged to the model.
    return (iRow >= 0 && iRow < m_Indexes.length) ? m_Indexes[iRow] : iRow;
  }

  public void tableChanged(TableModelEvent e)
  {
    // Rows may have been added, removed or edited, so the mapping is rebuilt from scratch and
    // re-sorted before listeners are told.
    reallocateIndexes();
    super.tableChanged(new TableModelEvent(this));
  }

  public Object getValueAt(int aRow, int aColumn)  { return model.getValueAt(map(aRow), aColumn); }

  public void setValueAt(Object aValue, int aRow, int aColumn)  { model.setValueAt(aValue, map(aRow), aColumn); }

  public Object getObject(int iRow)  { return model.getObject(map(iRow)); }

  public Object getRow(int iRow)  { return model.getRow(map(iRow)); }

  /**
   * The view row is mapped first, so the model row deleted is the one shown at that position.
   */
  public void deleteRow(int iRow)  { model.deleteRow(map(iRow)); }

  public boolean isCellEditable(int row, int column)  { return model.isCellEditable(map(row), column); }

  public void addMouseListenerToHeaderInTable(JTable table)
  {
    final JTable tableView = table;
    tableView.setColumnSelectionAllowed(false);
    JTableHeader th = tableView.getTableHeader();
    th.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e)
        {
          TableColumnModel columnModel = tableView.getColumnModel();
          // Clicks outside any column give -1 and are ignored.
          int viewColumn = columnModel.getColumnIndexAtX(e.getX());
          if (viewColumn < 0)
            return;
          int column = tableView.convertColumnIndexToModel(viewColumn);
          if (e.getClickCount() == 1 && column != -1)
          {
            // Holding Shift gives a descending sort.
            boolean ascending = (e.getModifiers() & InputEvent.SHIFT_MASK) == 0;
            if (m_Frame != null)
              m_Frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            sortByColumn(column, ascending);
            if (m_Frame != null)
              m_Frame.setCursor(Cursor.getDefaultCursor());
          }
        }
      });
  }
}
