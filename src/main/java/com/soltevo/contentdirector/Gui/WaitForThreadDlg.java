/*
 * Shows a dialog with a message and a Cancel button while another thread runs, and closes it by
 * itself once that thread ends. doModal builds the UI and then starts a helper thread. That thread
 * waits the given number of seconds before starting a Swing timer, which checks the watched thread
 * every two seconds. Afterwards, getReturnCode tells whether the user pressed Cancel.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.Timer;

public class WaitForThreadDlg extends WXDialog
{
   public static final int OK = 0;
   /**
    * Set only by Cancel; a close caused by the thread finishing leaves the code at OK.
    */
   public static final int CANCELED = -999;

   Thread m_thread = null;
   Timer m_timer = null;
   /**
    * Delay in seconds before polling starts.
    */
   int m_nSleepTime = 2;

   public WaitForThreadDlg(Frame frame, String title, boolean modal, 
                           Thread thread, int nSleepTime)
   {
      super(frame, title, modal);
      m_nSleepTime = nSleepTime;
      m_thread = thread;
   }

   public WaitForThreadDlg(Dialog dialog, String title, boolean modal, 
                           Thread thread, int nSleepTime)
   {
      super(dialog, title, modal);
      m_nSleepTime = nSleepTime;
      m_thread = thread;
   }

   private void init()
   {
      try
      {
         jbInit();
         pack();
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
      }
   }
   
   /**
    * Works before or after doModal, since the text area exists from construction.
    */
   public void setMessage(String sMsg)
   {
      m_jText.setText(sMsg);
   }

   private Dimension m_dSize = new Dimension(250,100);
   
   /**
    * Call setDialogSize before this, because init reads m_dSize only here. Example: nSleepTime 3
    * gives a first check after about 5 s (3 s of sleep plus the timer's 2 s initial delay), then
    * one every 2 s. A null m_thread never counts as finished, so then only Cancel closes the
    * dialog.
    */
   public boolean doModal(Dimension dim, Point loc)
   {
      init();
      
      // After the initial delay, poll every two seconds and close the
      // dialog once the watched thread has finished.
      Thread t = new Thread(new Runnable()
      {
         public void run()
         {
            try
            {
               // The wait runs off the event thread so the dialog can show at once; an interrupt
               // just starts polling early.
               Thread.sleep(m_nSleepTime * 1000);
            }
            catch (Exception ex)
            {
            }
            
            m_timer = new Timer(2000, new ActionListener()
            {
               public void actionPerformed(ActionEvent ae)
               {
                  // Swing timers fire on the event thread, so dispose runs there.
                  if(m_thread!= null && m_thread.isAlive() == false)
                  {
                     dispose();
                     m_timer.stop();
                  }
               }
            });
            m_timer.start();
         }
      });
      t.start();
      
      boolean bRet = super.doModal(dim, loc);
      // Stops polling after a Cancel so the timer does not keep checking a closed dialog.
      if(m_timer != null && m_timer.isRunning())
         m_timer.stop();
      return bRet;
   }
   
   void jbInit() throws Exception 
   {
      m_mainPanel.setMaximumSize(m_dSize);
      m_mainPanel.setMinimumSize(m_dSize);
      m_mainPanel.setPreferredSize(m_dSize);
      getContentPane().add(BorderLayout.CENTER, m_mainPanel);
      
      m_jText.setEditable(false);
      m_jText.setLineWrap(true);
      m_jText.setWrapStyleWord(true);
      // Borrows the button's font and background so the read-only text looks like a label.
      m_jText.setFont(m_jButtonCancel.getFont());
      m_jText.setBackground(m_jButtonCancel.getBackground());
      m_mainPanel.setInset(new Insets(5, 5, 5, 0));
      m_mainPanel.addFilledComponent(m_jText, 0, 0, 3, 1, GridBagConstraints.HORIZONTAL);
      
      WXGriddedPanel tempPanel = new WXGriddedPanel();
      tempPanel.addAnchoredComponent(m_jButtonCancel, 1, 1, GridBagConstraints.CENTER);
      m_jButtonCancel.setText("Cancel");
      m_jButtonCancel.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            jButtonCancel_actionPerformed(e);
         }
      });
      getContentPane().add(BorderLayout.SOUTH, tempPanel);
   }

   public void setDialogSize(Dimension d)
   {
      m_dSize = d;
   }
   public void jButtonCancel_actionPerformed(ActionEvent e)
   {
      m_nRetCode = CANCELED;
      dispose();
   }
   public int getReturnCode()
   {
      return m_nRetCode;
   }

   private int m_nRetCode = OK;
   private JTextArea m_jText = new JTextArea();
   private JButton m_jButtonCancel = new JButton();
   private WXGriddedPanel m_mainPanel = new WXGriddedPanel();
}
