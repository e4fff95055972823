/*
 * Builds a fixed-size, non-resizable login dialog with username and password fields and OK and
 * Cancel buttons on a gridded panel. The constructor runs jbInit and then pack; an exception in
 * either is printed, and the dialog stays as far as it was built. OK hands the entered name and
 * password to the main frame for checking: on success it sets the inherited return flag and
 * disposes the dialog, and otherwise it lets the user try again. getUser and getPassword read the
 * fields live, so callers read them after the dialog closes.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * <p>Title: PasswordDlg</p>
 * <p>Description: This class defines a dialog for the user to enter a username and password.</p>
 */
public class PasswordDlg extends WXDialog
{
    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    JTextField m_jTextFieldUserName = new JTextField();
    JButton m_jButtonOK = new JButton();
    JButton m_jButtonCancel = new JButton();
    JPasswordField m_jPasswordField = new JPasswordField();


    public PasswordDlg(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);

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

    public PasswordDlg()
    {
        // The no-argument form gives no owner frame, an empty title and a non-modal dialog.
        this(null, "", false);
    }

    void jbInit() throws Exception
    {
        
        // Minimum, maximum and preferred sizes are all 360 by 90, so pack yields that size and
        // setResizable(false) below keeps it.
        m_mainPanel.setMaximumSize(new Dimension(360, 90));
        m_mainPanel.setMinimumSize(new Dimension(360, 90));
        m_mainPanel.setPreferredSize(new Dimension(360, 90));
        getContentPane().add("Center", m_mainPanel);
        
        // Row 1
        m_mainPanel.setInset(new Insets(2, 0, 2, 0));
        m_mainPanel.addAnchoredComponent(new JLabel("Username:"), 0, 0, GridBagConstraints.WEST);
        // The inset is reset before each add: labels get no left inset, and fields get 10 pixels
        // so they stand apart from their labels.
        m_mainPanel.setInset(new Insets(2, 10, 2, 0));
        m_mainPanel.addFilledComponent(m_jTextFieldUserName, 0, 1, GridBagConstraints.HORIZONTAL);
        // Row 2
        m_mainPanel.setInset(new Insets(2, 0, 2, 0));
        m_mainPanel.addAnchoredComponent(new JLabel("Password:"), 1, 0, GridBagConstraints.WEST);
        m_mainPanel.setInset(new Insets(2, 10, 2, 0));
        m_mainPanel.addFilledComponent(m_jPasswordField, 1, 1, GridBagConstraints.HORIZONTAL);
        // Row 3
        m_jButtonOK.setText("OK");
        m_jButtonCancel.setText("Cancel");
        m_mainPanel.setInset(new Insets(2, 20, 2, 0));
        // The two buttons go in grid positions (0,2) and (1,2), using the same first-two-argument
        // order as the label and field calls above, each one cell in size.
        m_mainPanel.addFixedButtonComponent(m_jButtonOK, 0, 2, 1, 1,
                                            GridBagConstraints.HORIZONTAL);
        m_mainPanel.addFixedButtonComponent(m_jButtonCancel, 1, 2, 1, 1,
                                            GridBagConstraints.HORIZONTAL);

        m_jButtonOK.addActionListener(new java.awt.event.ActionListener()
                                      {
                                          public void actionPerformed(
                                              ActionEvent evt)
                                          {
                                              jButtonOK_actionPerformed(evt);
                                          }
                                      });

        m_jButtonCancel.addActionListener(new java.awt.event.ActionListener()
                                          {
                                              public void actionPerformed(
                                                  ActionEvent evt)
                                              {
                                                  jButtonCancel_actionPerformed(
                                                      evt);
                                              }
                                          });


        // Tab order runs username, password, OK, Cancel and then wraps back to username.
        m_jTextFieldUserName.setNextFocusableComponent(m_jPasswordField);
        m_jPasswordField.setNextFocusableComponent(m_jButtonOK);
        m_jButtonOK.setNextFocusableComponent(m_jButtonCancel);
        m_jButtonCancel.setNextFocusableComponent(m_jTextFieldUserName);

        this.setResizable(false);
    }

    public void jButtonOK_actionPerformed(ActionEvent ae)
    {
        // The dialog itself is passed as the third argument along with the entered name and
        // password.
        if (Main.getMainFrame().isValidUser(getUser(), getPassword(),this))
        {
            m_bReturn = true;
            dispose();
        }
        else
        {
            // On a failed check only the password is cleared; the username is kept and selected,
            // so typing replaces it.
            m_jPasswordField.setText("");
            m_jTextFieldUserName.requestFocus();
            m_jTextFieldUserName.selectAll();
        }

    }


    /**
     * Returns the entered password
     * @return String
     */
    public String getPassword()
    {
        // JPasswordField.getText returns the password as a String, not the char array that
        // getPassword gives.
        return m_jPasswordField.getText();
       
    }

    /**
     * Returns the entered user name
     * @return String
     */
    public String getUser()
    {
        return m_jTextFieldUserName.getText();
    }
}
