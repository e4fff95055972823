/*
 * Dialog for a hosted site's filer settings: an optimize checkbox plus host name, volume name and
 * remote username fields. Checking the box enables the fields and disables OK, unchecking clears
 * and disables them, and key listeners on the fields re-enable OK once all three are non-blank. OK
 * runs an optional verification in which CheckFilerThread calls the CCM utility while a modal
 * WaitForThreadDlg waits, then maps the returned code to a warning or closes with m_bReturn set.
 * The static checkFilerSettings compares new values against a dialog to decide whether
 * verification is needed. Code 3000 means success and -999 a cancelled wait.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HostSiteAdvancedDlg extends WXDialog
  {
    public HostSiteAdvancedDlg ()
      {
      // Delegates with no parent, an empty title and non-modal mode.
      this (null, "", false);
      }

    public HostSiteAdvancedDlg (Dialog parent, String title, boolean modal)
      {
      super (parent, title, modal);
      try
        {
        // jbInit builds and wires all components before pack sizes the window from their preferred
        // sizes; an exception there is only printed, leaving a partly built dialog.
        jbInit ();
        pack();
        }
      catch(Exception e)
        {
        e.printStackTrace();
        }
      }

  public static boolean
  checkFilerSettings (boolean toOptimize, String filerHostname, String filerVolumeName,
                      HostSiteAdvancedDlg dlg)
    {
    // Returns true when any of three changes holds: turning optimization on while the dialog has
    // it off, or a non-blank host or volume that differs from the dialog's text. For example
    // toOptimize false with blank host and volume gives false whatever the dialog holds. Both
    // strings must be non-null because trim is called on them; the username is not compared.
    boolean bChangedOptimization = false;
    boolean bChangedFilerHostname = false;
    boolean bChangedFilerVolumename = false;

    // see if we need to check settings for non-optimized file
    bChangedOptimization = (toOptimize && !dlg.isOptimized());
    // only if something was actually changed, do we need to see the dialog
    if (filerHostname.trim().length() != 0 && !filerHostname.equals(dlg.getHostName()))
        bChangedFilerHostname = true;
    // equals is case-sensitive and compares untrimmed text, so a host or volume differing only by
    // trailing spaces counts as changed.
    if (filerVolumeName.trim().length() != 0 &&
        !filerVolumeName.equals(dlg.getVolumeName()))
      bChangedFilerVolumename = true;
    // something was changed, we must check the settings
    if (bChangedOptimization || bChangedFilerHostname || bChangedFilerVolumename)
      return true;
    else
      return false;
    }
    //----------------------------------------
    // Dialog functions
    //----------------------------------------

    public boolean
    doModal (Dimension rectMainFrame, Point ptMainFrame)
      {
      // if no host or filer or username, then disable
      if (!checkMissingInfo())
        {
        // The OK state is set from the current fields before showing, because the text setters do
        // not touch the button; an optimized dialog opened with a blank host starts with OK
        // disabled.
        m_jButtonOK.setEnabled(false);
        }
      else
        {
        m_jButtonOK.setEnabled(true); //enable to check the filer
        }
      return (super.doModal(rectMainFrame, ptMainFrame));
      }
//====================
//===Member Variables
//====================

    private WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    private WXGriddedPanel m_textFieldPanel = new WXGriddedPanel();
    private WXGriddedPanel m_btnPanel = new WXGriddedPanel();

    /**
     * The checkbox is the switch the other checks read: when it is clear, the three fields are not
     * required and verification is skipped.
     */
    private JCheckBox m_jCheckBoxOptimized = new JCheckBox();
    private JTextField m_jTextFieldVolumeName = new JTextField();
    private JTextField m_jTextFieldHostName = new JTextField();
    private JTextField m_jTextFieldRemoteUsername = new JTextField();

    private JButton m_jButtonCancel = new JButton();
    private JButton m_jButtonOK = new JButton();
    private JButton m_jButtonHelp = new JButton();

//=================
//===Initialization
//=================

    void jbInit() throws Exception
      {
      // main panel
      final int dialogHeight = 200;
      // Maximum, minimum and preferred sizes are all the same 480 by 200, so pack gives the main
      // panel a fixed size.
      final int dialogWidth = 480;
      m_mainPanel.setMaximumSize(new Dimension(dialogWidth, dialogHeight));
      m_mainPanel.setMinimumSize(new Dimension(dialogWidth, dialogHeight));
      m_mainPanel.setPreferredSize(new Dimension(dialogWidth, dialogHeight));

      // The main panel fills the centre of the content pane and holds both the field panel and the
      // button panel.
      this.getContentPane().add(BorderLayout.CENTER, m_mainPanel);


      //--- Main panel
      m_textFieldPanel.setInset(new Insets(5, 0, 20, 5));

      m_jCheckBoxOptimized.setText("Optimize for Filer");
      m_textFieldPanel.addFilledComponent(m_jCheckBoxOptimized, 0, 0, 1, 1, GridBagConstraints.NONE);

      m_textFieldPanel.setInset(new Insets(0, 0, 10, 5));

      m_textFieldPanel.setMaximumSize(new Dimension(350, 150));
      m_textFieldPanel.setMinimumSize(new Dimension(350, 150));
      m_textFieldPanel.setPreferredSize(new Dimension(400, 150));

      // add a bunch of labels
      m_textFieldPanel.addFilledComponent(new JLabel("Host name:"), 1, 0, 2, 1,
                          GridBagConstraints.NONE);
      m_textFieldPanel.addFilledComponent(new JLabel("Volume name:"), 2, 0, 2, 1,
                          GridBagConstraints.NONE);
      m_textFieldPanel.addFilledComponent(new JLabel("Username:"), 3, 0, 2, 1,
                          GridBagConstraints.NONE);

      m_textFieldPanel.addFilledComponent(m_jTextFieldHostName, 1, 2, 3, 1,
                          GridBagConstraints.HORIZONTAL);
      m_textFieldPanel.addFilledComponent(m_jTextFieldVolumeName, 2, 2, 3, 1,
                          GridBagConstraints.HORIZONTAL);
      m_textFieldPanel.addFilledComponent(m_jTextFieldRemoteUsername, 3, 2, 3, 1,
                          GridBagConstraints.HORIZONTAL);

      m_mainPanel.addFilledComponent(
        m_textFieldPanel,
        0, 0, 5, 3,
        GridBagConstraints.HORIZONTAL);

      //---

      m_jButtonOK.setText("OK");
      m_jButtonCancel.setText("Cancel");
      m_jButtonHelp.setText("Help");

      m_btnPanel.setInset(new Insets(0, 5, 5, 5));

      m_btnPanel.addFilledComponent(m_jButtonOK, 0, 0, 1, 1,
                      GridBagConstraints.HORIZONTAL);
      m_btnPanel.addFilledComponent(m_jButtonCancel, 1, 0, 1, 1,
                      GridBagConstraints.HORIZONTAL);

      m_btnPanel.setBorder(BorderFactory.createEmptyBorder());

      m_mainPanel.addFilledComponent(m_btnPanel, 0, 5, 1, 3,
                                   GridBagConstraints.HORIZONTAL);

      // --- Listeners and misc initializations
      m_jCheckBoxOptimized.addItemListener(
        new java.awt.event.ItemListener()
          {
          public void itemStateChanged(ItemEvent e)
            {
            // Forwards every selection change, including ones caused by setOptimized, to the
            // handler that enables or clears the fields.
            jCheckBoxOptimized_stateChanged(e);
            }
          });

      m_jButtonOK.addActionListener(new java.awt.event.ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          jButtonOK_actionPerformed(e);
          }
        });

      m_jButtonCancel.addActionListener(new java.awt.event.ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          jButtonCancel_actionPerformed(e);
          }
        });

      // All three fields share one handler so the OK state follows every edit in any of them.
      addTextFieldKeyListeners(m_jTextFieldHostName);
      addTextFieldKeyListeners(m_jTextFieldVolumeName);
      addTextFieldKeyListeners(m_jTextFieldRemoteUsername);
      }
//============================
//===Dialog Data Retrieval Api
//============================

    public boolean isOptimized ()
      {
      return m_jCheckBoxOptimized.isSelected ();
      }

    public String getHostName ()
      {
      // Getters return the raw field text, untrimmed.
      return m_jTextFieldHostName.getText ();
      }

    public String getVolumeName ()
      {
      return m_jTextFieldVolumeName.getText ();
      }

    public String getRemoteUserName ()
      {
      return m_jTextFieldRemoteUsername.getText ();
      }

//===================================
//===Dialog Data Initialization  Api
//===================================
    public void setOptimized(boolean bOptimized)
      {
      // setSelected fires an item event when the state changes, so this runs
      // jCheckBoxOptimized_stateChanged; unchecking clears all three fields, so call this before
      // setHostName, setVolumeName and setRemoteUsername, not after.
      m_jCheckBoxOptimized.setSelected(bOptimized);
      }

    public void setHostName(String hostName)
      {
      m_jTextFieldHostName.setText(hostName);
      }

    public void setVolumeName(String volumeName)
      {
      m_jTextFieldVolumeName.setText(volumeName);
      }

    public void setRemoteUsername(String remoteUsername)
      {
      m_jTextFieldRemoteUsername.setText(remoteUsername);
      }

    private void addTextFieldKeyListeners(final JTextField textField)
      {
      // keyReleased is included because it arrives after the field's text has changed, while
      // keyPressed and keyTyped arrive before the edit is applied, so the last call sees the final
      // text.
      textField.addKeyListener(new java.awt.event.KeyListener()
        {
        public void keyReleased(KeyEvent e)
          {
          m_jTextField_keyTyped(e);
          }
        public void keyPressed(KeyEvent e)
          {
          m_jTextField_keyTyped(e);
          }
        public void keyTyped(KeyEvent e)
          {
          m_jTextField_keyTyped(e);
          }
        });
      }
    /**
     * The three fields must each contain a non-whitespace character only when optimizing; a host
     * of three spaces trims to length 0 and fails.
     */
    boolean haveRequiredInfo()
      {
      // if this is a non-optimized filer,we don't need this info
      if (!isOptimized())
        return true;
      // is this non-empty?
      if (m_jTextFieldHostName.getText().trim().length() <= 0)
        return false;
      // is this non-empty?
      if (m_jTextFieldVolumeName.getText().trim().length() <= 0)
        return false;
      // is this non-empty?
      if (m_jTextFieldRemoteUsername.getText().trim().length() <= 0)
        return false;
      return true;
      }
     /**
      * Same result as haveRequiredInfo; doModal, the key handler and OK all go through this check.
      */
     boolean checkMissingInfo()
      {
      // if we don't have filer, host, username, then return error
      if (!haveRequiredInfo())
        return false;
      return true;
      }
     /**
       * check the settings for a filer
       * @return  error code
       */
      int checkSettings()
        {
        // 3000 is the success code, so skipping verification reads as success to
        // jButtonOK_actionPerformed.
        int nErrCode = 3000;
        String username = "";

        // if we are 'not' checking to optimize, then we don't need to refresh filer settings
        if (!isOptimized())
          return nErrCode;
        // ask if user wants to verify filer settings
        int nRet = JOptionPane.showConfirmDialog (this,
                    "Do you want to verify the filer settings.",
                    "Filer Settings Verification", JOptionPane.YES_NO_OPTION);
        // Only an explicit No skips; closing the confirm box returns a different value and so
        // still runs the verification.
        if (nRet == JOptionPane.NO_OPTION)
          return nErrCode;
        // run the verification routine
        return verifyFilerSettings();
      }
//=================
//===Callbackclass
//=================

    final void jCheckBoxOptimized_stateChanged(ItemEvent ie)
      {
      // checkbox selected: optimized for filer
      if (ie.getStateChange() == ItemEvent.SELECTED)
        {
        // those fields need to be enabled
        m_jTextFieldHostName.setEnabled(true);
        // Selecting disables OK even if the fields already hold text; it is enabled again by the
        // next key event in a field.
        m_jTextFieldVolumeName.setEnabled(true);
        m_jTextFieldRemoteUsername.setEnabled(true);
        // ok button has to be disabled
        m_jButtonOK.setEnabled(false);
        }
      else
        {
        // those fields need to be disabled
        m_jTextFieldHostName.setText("");
        // Unchecking discards the typed values, so re-checking starts from empty fields.
        m_jTextFieldHostName.setEnabled(false);
        m_jTextFieldVolumeName.setText("");
        m_jTextFieldVolumeName.setEnabled(false);
        m_jTextFieldRemoteUsername.setText("");
        m_jTextFieldRemoteUsername.setEnabled(false);
        // ok button can be enabled
        m_jButtonOK.setEnabled(true);
        }
      }

      /**
       *  user pressed OK
       *
       * @param e  the action event
       */
      public void jButtonOK_actionPerformed(ActionEvent e)
        {
        int nErrCode = 0;

        // The required-field check repeats the one that sets the OK state, so clicking OK with a
        // blank required field does nothing.
        if (!checkMissingInfo())
          return;
        nErrCode = checkSettings();
        // -999 comes from a cancelled wait; m_bReturn is set false but the dialog is not disposed,
        // so the user stays in it.
        if (nErrCode == -999)
          {
          m_bReturn = false;
          return;
          }
        // Any code other than 3000 shows a warning and keeps the dialog open; 3036, 3037, 3038 and
        // 3040 get specific texts, others the generic one.
        if (nErrCode != 3000)
          {
          String message = "";
          String title = "Filer settings Error";
          String err;
          if (nErrCode == 3036)
            err = "Username incorrect. Check rsh permissions on filer.";
          else if (nErrCode == 3037)
            err = "Can't Access filer. Check filer host name.";
          else if (nErrCode == 3038)
            err = "Problem verifying settings. Please try again.";
          else if (nErrCode == 3040)
            err = "Volume not found. Check volume name.";
          else
            err = "Error unknown. Please try again";

          JOptionPane.showMessageDialog(this, err, title, JOptionPane.WARNING_MESSAGE);

          return;
          }
        // Only a success code reaches here, and m_bReturn is set true before dispose closes the
        // dialog.
        m_bReturn = true;
        dispose();
        }

      private int verifyFilerSettings()
        {
        // A new HostedSite carries the current field values to the CCM check; onFiler is true here
        // because checkSettings returns before calling this when not optimized.
        HostedSite hs = new HostedSite();
        hs.setOnFiler(isOptimized());
        hs.setFilerHostname(getHostName());
        hs.setFilerUsername(getRemoteUserName());
        hs.setFilerVolumeName(getVolumeName());
        // setup the threaded call to CCM
        CheckFilerThread thr = new CheckFilerThread();
        thr.setHostedSite(hs);
        // The thread is started before the modal wait dialog is shown, and doModal blocks this
        // handler while that dialog is open.
        thr.start();
        WaitForThreadDlg dialog = new WaitForThreadDlg(this, " Check Filer Settings",
            true, thr, 4);
        dialog.setMessage("Verifying filer settings...");
        // set the dialog size
        dialog.setDialogSize(new Dimension(190, 40));
        // wait for the thread to complete
        dialog.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

        int nRetCode = dialog.getReturnCode();
        // A cancelled wait returns -999 without reading the thread's code; otherwise the thread's
        // code, 3000 unless run set another, is returned.
        if (nRetCode == -999) // cancelled
          return nRetCode;
        else
          return thr.getErrorCode();
        }
/**
 * Runs the CCM filer check off the event thread; its result is only read after the wait dialog
 * returns.
 */
class   CheckFilerThread extends Thread
  {
          /**  Default constructor.  */
    public   CheckFilerThread ()
      {
      super ();
      }

  public void
  run ()
    {
    try
      {
      // Result comes from the CCM call; if it throws, m_nErrCode is set to the verification
      // problem code, so a failed check does not read as success.
      m_nErrCode = Main.getApp().getDataBase().ccmUtil().verifyFilerSettings(m_hs);
      }
    catch(Exception e)
      {
      // 3038 is the code jButtonOK_actionPerformed shows as a problem verifying settings.
      m_nErrCode = 3038;
      Main.logit("Checking filer settings via CCM failed");
      }
    }

 public void
 setHostedSite(HostedSite hs)
   {
   // run reads m_hs when it starts, so this must be called before start().
   m_hs = hs;
   }
 public
 int  getErrorCode()
   {
  return m_nErrCode;
   }
  //----------------------------------------
  // Member Variables
  //----------------------------------------
  private int          m_nErrCode = 3000;     // success return value;
    /**
     * Set once through setHostedSite and read by run.
     */
    private com.soltevo.contentdirector.Objects.FrontEnd.HostedSite             m_hs;
}

    protected void m_jTextField_keyTyped(KeyEvent ke)
      {
      // if no host or filer or username, then disable
      if (!checkMissingInfo())
        {
        // Mirrors the check in doModal so the OK button follows the fields while typing.
        m_jButtonOK.setEnabled(false);
        }
      else
        {
        m_jButtonOK.setEnabled(true);
        }
      }

  }
