/*
 * Fields are added one at a time at the next index and are later addressed by that index through
 * setTextField. initialize fixes the bar's size and pads it with 6 pixels above and below.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 *  This class implements a status bar consisting of read-only text fields.
 */
public class WXStatusBar extends WXGriddedPanel
{
  private Vector m_vFields = new Vector();

  public void initialize(int nWidth, int nHeight)
  {
    this.setMaximumSize(new Dimension(nWidth, nHeight));
    this.setMinimumSize(new Dimension(nWidth, nHeight));
    this.setPreferredSize(new Dimension(nWidth, nHeight));
    this.setBorder(new EmptyBorder(new java.awt.Insets(6,0,6,0)));
  }
 
  public void addTextField()
  {
    int  iIndex    = m_vFields.size();
    // A new field shows five spaces until setTextField replaces them.
    String sBuffer = "     ";
    JTextField lastField = new JTextField(sBuffer);

    lastField.setEditable(false);
    lastField.setBackground(Color.lightGray);
    lastField.setBorder( BorderFactory.createLoweredBevelBorder() );
    this.addFilledComponent(lastField, 0, iIndex, GridBagConstraints.HORIZONTAL);
    m_vFields.addElement(lastField);
  } 
 
  public void setTextField(int iIndex, String sText)
  {
    int  iBoxElementSize    = m_vFields.size();

    // Empty text and indexes outside 0..size-1 are ignored, so a field cannot be blanked through
    // this method; a null sText throws.
    if ( ! sText.equals( "") )
    {
      if ( iIndex <= (iBoxElementSize - 1) && iIndex >= 0 )
        ( (JTextField) m_vFields.elementAt(iIndex) ).setText(sText);
    }
  }
}
