package com.soltevo.contentdirector.util.Gui;

import java.util.Vector;

public class WXTableRowType
{
  private Vector m_vType = new Vector();
  private Vector m_vEditable = new Vector();

  public WXTableRowType() {}

  /**
   * Keeps a shallow copy of the caller's vector. null leaves an empty list, which makes every
   * column read-only.
   */
  public void setEditable( Vector vEditable )
  {
    this.m_vEditable.removeAllElements();
    if ( vEditable != null ) {
      this.m_vEditable = (Vector) vEditable.clone();
    }
  }

  public Vector getEditable() { return this.m_vEditable;  }

  /**
   *  Return if a column element is editable. The column number is in
   *  zero-based format.
   */
  public boolean getEditable(int nColumn)
  {
    return isEditable(nColumn);
  }

  public boolean isEditable(int nColumnElement)
  {
    boolean bIsEditable = false;

    if ( m_vEditable.size() <= 0 )
      return bIsEditable;

    // Once flags are set, there must be a Boolean for every column asked about, or this throws.
    bIsEditable = ( (Boolean) m_vEditable.elementAt(nColumnElement) ).booleanValue();

    return bIsEditable;
  }

  // Store a vector of data types to be used for columns in a table
  public void setType( Vector vType )
  {
    // A null vector leaves no types, so any later getType call throws.
    this.m_vType.removeAllElements();
    if ( vType != null )
      this.m_vType = (Vector) vType.clone();
  }

  public Vector getType() { return this.m_vType; }

  // Retrieve a specified column elements class type in the table
  public String getType( int iColumnElement )
  {
    // Throws when the column is past the stored types.
    return (String) this.m_vType.elementAt(iColumnElement);
  }
}
