/*
 * Asks whether job content should be replicated to newly added destinations. The bJobChanged flag
 * picks one of two layouts. Job mode has a shorter panel and only the replicate checkbox.
 * Destination-group mode adds a checkbox for removing the new destinations if replication fails,
 * and that box is enabled only while replicate is ticked. Callers read both answers after the
 * dialog closes.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;

public class ReplicateQueryDlg extends WXDialog
{

public ReplicateQueryDlg( Frame frame, String title, boolean modal, boolean bJobChanged)
{
  super( frame, title, modal );
  // Must be set before jbInit, because jbInit reads it to choose height, text and checkboxes; the
  // field initializer has already run by this point.
  m_bJobChanged = bJobChanged;
  try
  {
    jbInit();
    pack();
  }
  catch( Exception exc )
  {
    exc.printStackTrace();
  }
}

public ReplicateQueryDlg()
{
    // Gives a job-mode dialog with no owner and an empty title.
    this( null, "", false, false );
}

void jbInit() throws Exception
{
  int height = 180;
  int width  = 400;
  // The group layout is 40 pixels taller to fit the extra checkbox: 220 instead of 180.
  if ( ! m_bJobChanged )
     height = 220;


  m_mainPanel.setMaximumSize(new Dimension(width, height));
  m_mainPanel.setMinimumSize(new Dimension(width, height));
  m_mainPanel.setPreferredSize(new Dimension(width, height));

  this.getContentPane().add("Center", m_mainPanel);

  m_mainPanel.setInset( new Insets( 10, 5, 5, 10 ) );
  m_jText.setEditable(false);
  m_jText.setLineWrap( true );
  m_jText.setWrapStyleWord( true );
  m_jText.setFont( m_checkboxReplicate.getFont() );
  m_jText.setBackground( m_checkboxReplicate.getBackground() );
  if ( m_bJobChanged )
    m_jText.setText("You have added destinations to" +
        " this job.  You may have the job content of this job" +
        " replicated to these added destinations if you wish. ");
  else
    m_jText.setText("You have added destinations to a destination group.  " +
        "You may have the job content of jobs using this destination group" +
        " replicated to these added destinations if you wish. ");

  m_mainPanel.addFilledComponent( m_jText, 0, 0 ) ;
  m_mainPanel.addFilledComponent( m_checkboxReplicate, 1, 0 ) ;
  m_checkboxReplicate.setText( "Replicate job content to new destinations.");
  m_checkboxReplicate.setSelected( false );

  // In job mode the remove box is never shown.
  if ( ! m_bJobChanged )
    m_mainPanel.addFilledComponent( m_checkboxRemoveOnFailure, 2, 0 ) ;
  m_checkboxRemoveOnFailure.setText( "Remove new destinations from group if replicate fails." );
  m_checkboxRemoveOnFailure.setSelected( false );
  m_checkboxRemoveOnFailure.setEnabled( false );


  m_jButtonOk.setText( "Ok" );
  m_jButtonOk.addActionListener( new java.awt.event.ActionListener()
  {
    public void actionPerformed( ActionEvent e )
    {
      jButtonOK_actionPerformed( e );
    }
  });

  m_checkboxReplicate.addActionListener( new java.awt.event.ActionListener()
  {
    public void actionPerformed( ActionEvent e )
    {
      // Keeps the remove option usable only while replication is chosen. Unticking replicate
      // disables the box but keeps its tick.
      m_checkboxRemoveOnFailure.setEnabled( m_checkboxReplicate.isSelected() );
    }
  });



  m_mainPanel.setInset( new Insets( 15, 120, 5, 100 ) );
  m_mainPanel.addFilledComponent( m_jButtonOk, 3, 0, 10 ) ;
  this.setResizable( false );
}

public boolean replicateContent()
{
  return m_checkboxReplicate.isSelected();
}

public boolean removeOnReplicateFailure()
{
  // In job mode this stays at its initial false unless other code sets the box.
  return m_checkboxRemoveOnFailure.isSelected();
}

private JTextArea         m_jText = new JTextArea();

JCheckBox                 m_checkboxReplicate = new JCheckBox();
JCheckBox                 m_checkboxRemoveOnFailure = new JCheckBox();

private JButton           m_jButtonOk = new JButton();
private WXGriddedPanel        m_mainPanel = new WXGriddedPanel();
private boolean           m_bJobChanged = false;

}  /* End of Class */
