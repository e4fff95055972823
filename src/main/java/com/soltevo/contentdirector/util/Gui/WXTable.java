package com.soltevo.contentdirector.util.Gui;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;

/**
 * JTable that sorts through a WXTableSorter over its own WXTableModel and copies rows to the
 * clipboard on Ctrl+C.
 */
public class WXTable extends JTable
{
  protected WXTableModel  m_TableModel = null;
  protected WXTableSorter m_SortTable = null;
  /**
   * Matches the key press, not the release, of Ctrl+C.
   */
  private   KeyStroke     m_ctrlCKey = KeyStroke.getKeyStroke(KeyEvent.VK_C,
                                               InputEvent.CTRL_MASK, false);
  private ActionListener m_ctrlCActionListener = null;

  // default contructor of WXTable
  public WXTable()
  {
    //Create a table with no empty rows initially
    m_TableModel = new WXTableModel();

    // Ctrl+C copies the header and the selected rows (or all rows if
    // nothing is selected) to the clipboard as comma separated text
    m_ctrlCActionListener = new ActionListener() {
        // Output is one header line and then one line per row, with values joined by commas and no
        // quoting. With no selection every row is copied. A null header or cell value throws here.
        public void actionPerformed(ActionEvent e) {
          // Retrieve the column model
          DefaultTableColumnModel tableColumnModel = (DefaultTableColumnModel)getColumnModel();
          int numberOfColumns = tableColumnModel.getColumnCount();
          StringBuffer tableHeader = new StringBuffer();

          // Extract the header columns
          for(int index = 0; index < numberOfColumns; index++)
          {
            tableHeader.append(tableColumnModel.getColumn(index).getHeaderValue().toString());
            if( index < (numberOfColumns - 1) )
              tableHeader.append(",");
          }
          tableHeader.append("\n");

          // Retrieve the selection model
          ListSelectionModel listSelectionModel = getSelectionModel();
          for (int rowIndex = 0; rowIndex < getRowCount(); rowIndex++)
          {
            // If this row is selected, then extract the data and paste into the buffer
            if( listSelectionModel.isSelectionEmpty() ||
                listSelectionModel.isSelectedIndex(rowIndex))
            {
              for(int columnIndex = 0; columnIndex < numberOfColumns; columnIndex ++)
              {
                tableHeader.append(
                  m_TableModel.getValueAt(rowIndex, columnIndex).toString());
                if( columnIndex < (numberOfColumns - 1) )
                  tableHeader.append(",");
              }
              tableHeader.append("\n");
            }
          }

          // Use System Clipboard
          String tableContents = tableHeader.toString();
          StringSelection selectedData = new StringSelection(tableContents);
          Clipboard clipboard = Toolkit.getDefaultToolkit().
            getSystemClipboard();
          // No clipboard owner is given, so nothing is notified when other content replaces the
          // copy.
          clipboard.setContents(selectedData, null);
        }
    };

    // Register clipboard copy helper
    registerKeyboardAction(m_ctrlCActionListener,
                           m_ctrlCKey,
                           JComponent.WHEN_FOCUSED);

  }

  /**
   *  Access the table model
   */
  public WXTableModel getTableModel()
  {
    return this.m_TableModel;
  }

  /**
   *  Access the table sorter
   */
  public WXTableSorter getTableSorter()
  {
    return this.m_SortTable;
  }

  /**
   *  Set the selection mode for the table
   */
  public void setSelectionMode(int selectionMode)
  {
    ListSelectionModel listSelectionModel = this.getSelectionModel();
    listSelectionModel.setSelectionMode(selectionMode);
    // The mode is changed on the current selection model, which is then set back on the table.
    this.setSelectionModel(listSelectionModel);

  }

  /**
   *  Return the selected row for this table. This method is identical to the super
   *  method, with the exception to not allow the selected range over the number of
   *  available elements in the table.
   */
  public int getSelectedRow()
  {
    // Retrieve the selected row number
    int selectedRow = super.getSelectedRow();

    // If the row number is not negative
    if(selectedRow >= 0)
    {
      // Clears an index that outlives the data, for example a row still reported after deleteAll
      // emptied the model.
      if(this.getSelectionModel().isSelectionEmpty())
        selectedRow = -1;
      else if(selectedRow >= this.m_TableModel.getRowCount())
        selectedRow = -1;
    }
    return selectedRow;
  }

  /**
   *  Delete all values in the table
   */
  public void deleteAll()
  {
    // delete allrows in the table model
    int iRowCount = m_TableModel.getRowCount();
    m_TableModel.deleteAllRows();

    // reset the table sort table's model
    m_SortTable.setModel(m_TableModel);
  }

  /**
   *  Set the data model for this table
   */
  public void setTableModel(Frame thisFrame)
  {
    // Create the new table sorter for the table model
    m_SortTable = new WXTableSorter(m_TableModel);

    // Set the model for the table
    setModel(m_SortTable);
    // Set the frame in the sort model
    WXTableSorter.setFrame(thisFrame);
    // Set the header listeners
    m_SortTable.addMouseListenerToHeaderInTable(this);

  }
}
