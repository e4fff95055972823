/*
 * Passes every read, write and row change straight to the WXTableModel given to setModel, without
 * reordering rows, so row indexes match the wrapped model. Change events from that model are
 * re-fired to this wrapper's own listeners.
 */
package com.soltevo.contentdirector.util.Gui;

import java.util.EventListener;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Table model that forwards all requests and events to an underlying
 * WXTableModel.
 */
public class WXTableModelSorter extends AbstractTableModel implements TableModelListener
{
  protected WXTableModel model;

  public  WXTableModel getModel() { return model; }

  public void deleteRow(int iRow)  { model.deleteRow(iRow); }

  public void addRow(Vector vRowData, Object oObj) { model.addRow(vRowData, oObj); }

  public Object   getObject(int iRow) { return model.getObject(iRow); }

  public Object   getRow(int iRow) { return model.getRow(iRow); }

  public Vector   getAllObjects() { return model.getAllObjects(); }

  public void setModel(WXTableModel model)
  {
    this.model = model;
    // The TableModelListener class is looked up by name on first use and cached in the static
    // field.
    EventListener l[] = model.getListeners((tableModelListenerClass == null ?
      tableModelListenerClass = loadClass("javax.swing.event.TableModelListener") :
      tableModelListenerClass));
    // Every TableModelListener already on the new model is removed first, so this wrapper becomes
    // its only listener and anything registered directly on the model stops receiving events.
    for (int i = 0; i < l.length; i++)
    {
      model.removeTableModelListener( (TableModelListener) l[i]);
    }
    model.addTableModelListener(this);
  }

  public Object getValueAt(int aRow, int aColumn)
  {
    return model.getValueAt(aRow, aColumn);
  }

  public void setValueAt(Object aValue, int aRow, int aColumn)
  {
    model.setValueAt(aValue, aRow, aColumn);
  }

  public int getRowCount()
  {
    // Only the row and column counts tolerate a null model; the other methods need setModel to
    // have been called first.
    return (model == null) ? 0 : model.getRowCount();
  }

  public int getColumnCount()
  {
    return (model == null) ? 0 : model.getColumnCount();
  }

  public String getColumnName(int aColumn)
  {
    return model.getColumnName(aColumn);
  }

  public Class getColumnClass(int aColumn)
  {
    return model.getColumnClass(aColumn);
  }

  public boolean isCellEditable(int row, int column)
  {
    return model.isCellEditable(row, column);
  }

  //
  // Implementation of the TableModelListener interface,
  //

  // By default forward all events to all the listeners.
  public void tableChanged(TableModelEvent e)
  {
    // The event is re-fired unchanged, keeping its source and row indexes from the wrapped model.
    fireTableChanged(e);
  }

  // Load a class by name
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  } /* loadClass */

  static Class tableModelListenerClass;
}
