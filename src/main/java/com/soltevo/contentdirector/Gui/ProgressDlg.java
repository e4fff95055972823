/*
 * Dialog showing read-only wrapped text above a Cancel button, meant to report progress that
 * callers update through setMessage or appendMessage. Pressing Cancel records CANCELED and
 * disposes the dialog, and callers read the outcome from getReturnCode afterwards.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JTextArea;

public class ProgressDlg extends WXDialog
{
  public static final int OK = 0;
  /**
   * Stays the return code once set, since nothing resets m_nRetCode back to OK.
   */
  public static final int CANCELED = -999;
  /**
   * Fixed size of the text panel, applied as its minimum, preferred and maximum size before pack.
   */
  private Dimension     m_dSize = new Dimension(250, 100);
  private JButton       m_jButtonCancel = new JButton();
  private WXGriddedPanel    m_mainPanel = new WXGriddedPanel();
  private int               m_nRetCode = OK;
  private JTextArea         m_jText = new JTextArea();


public ProgressDlg(Frame parent, String title, boolean isModal)
{
  super(parent, title, isModal);
  init();
}

public ProgressDlg(Dialog parent, String title, boolean isModal)
{
  super(parent, title, isModal);
  init();
}

//Component initialization
private void init()
{
  try
  {
    // A failure is only printed, leaving a partly built dialog.
    jbInit();
    pack();
  }
  catch(Exception e)
  {
    e.printStackTrace();
  }
}
//Component initialization
void jbInit() throws Exception
{

  m_mainPanel.setMaximumSize( m_dSize );
  m_mainPanel.setMinimumSize( m_dSize );
  m_mainPanel.setPreferredSize( m_dSize );

  this.getContentPane().add("Center", m_mainPanel);

  m_jText.setEditable( false );
  m_jText.setLineWrap( true );
  m_jText.setWrapStyleWord( true );
  // Borrowing the button's font and background makes the text area look like a label.
  m_jText.setFont( m_jButtonCancel.getFont() );
  m_jText.setBackground( m_jButtonCancel.getBackground() );
  m_mainPanel.setInset( new Insets( 5, 5, 5, 0 ) );
  m_mainPanel.addFilledComponent( m_jText, 0, 0, 3, 1, 2 );


  WXGriddedPanel buttonPanel = new WXGriddedPanel();
  //add names, vertical, horizontal, anchor
  buttonPanel.addAnchoredComponent( m_jButtonCancel, 1, 1, 10 );



  m_jButtonCancel.setText("Cancel");
  m_jButtonCancel.addActionListener( new java.awt.event.ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      jButtonCancel_actionPerformed(e);
    }
  });

  getContentPane().add( "South", buttonPanel );
}

public void hideCancelButton()
{
  m_jButtonCancel.setVisible( false );
}

public void appendMessage( String sMsg )
{
  // Adds no line break, so callers include their own.
  m_jText.append( sMsg );
}

public void setMessage( String sMsg )
{
  m_jText.setText ( sMsg );
}

public boolean doModal( Dimension dSize, Point location )
{
  return super.doModal( dSize, location );
}

public void setDialogSize( Dimension dSize )
{
  // resize is the older Component call that sets the size like setSize.
  this.resize( dSize );
}


public void jButtonCancel_actionPerformed(ActionEvent e)
{
   // With the button hidden, nothing in this class moves the code off OK.
   m_nRetCode = CANCELED;
   dispose();
}

public int getReturnCode()
{
  return m_nRetCode;
}

}
