/*
 * Shows a small fixed-size dialog in which a user picks a new password, with the user name
 * displayed but not editable. The caller is expected to fill the name with setUserName and the
 * current password with setOldPassword before showing it. Pressing OK runs two checks in turn.
 * checkMissingInfo rejects an empty name or a password under 5 characters, then verifyPassword
 * rejects reuse of the old password or a confirmation that differs. Only when both pass does it
 * set m_bReturn and dispose, after which getUser and getPassword read the accepted values back
 * from the fields.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ChgPasswordDlg extends WXDialog
{
    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    JTextField m_jTextFieldUserName = new JTextField();
    JButton m_jButtonOK = new JButton();
    JButton m_jButtonCancel = new JButton();
    JPasswordField m_jPasswordField = new JPasswordField();
    JPasswordField m_jConfirmPasswordField = new JPasswordField();
    /**
     * Holds the current password supplied through setOldPassword; verifyPassword refuses a new
     * password equal to it.
     */
    String m_szOldPW = "";

    public ChgPasswordDlg( Frame a_owner, String a_title, boolean a_modal )
    {
        super( a_owner, a_title, a_modal );
        init();
    }

    public ChgPasswordDlg( Dialog a_owner, String a_title, boolean a_modal )
    {
        super( a_owner, a_title, a_modal );
        init();
    }

    /**
     * Shared by both constructors: builds the layout, then packs to it; an exception is only
     * printed, leaving the dialog as far as it got built.
     */
    private void init()
    {
        try
        {
            jbInit();
            pack();
        }
        catch(Exception l_xcp)
        {
            l_xcp.printStackTrace();
        }
    }

    /**
     * The cast picks the Dialog overload, since a bare null would match both the Frame and Dialog
     * constructors.
     */
    public ChgPasswordDlg()
    {
        this( (Dialog)null, "", false );
    }

    /**
     * Lays out three label/field rows in columns 0 and 1, with OK and Cancel stacked in column 2.
     * Labels get no left inset and fields a 10-pixel left inset, so each setInset comes right
     * before the add it is meant for.
     */
    void jbInit() throws Exception
    {
        m_mainPanel.setMaximumSize( new Dimension( 360, 110 ) );
        m_mainPanel.setMinimumSize( new Dimension( 360, 110 ) );
        m_mainPanel.setPreferredSize( new Dimension( 360, 110 ) );
        this.getContentPane().add( "Center", m_mainPanel );

        m_mainPanel.setInset( new Insets( 2, 0, 2, 0 ) );
        m_mainPanel.addAnchoredComponent( new JLabel( "Username:" ), 0, 0, GridBagConstraints.WEST );
        m_mainPanel.setInset( new Insets( 2, 10, 2, 0 ) );
        m_mainPanel.addFilledComponent( m_jTextFieldUserName, 0, 1, GridBagConstraints.HORIZONTAL );

        m_mainPanel.setInset( new Insets( 2, 0, 2, 0 ) );
        m_mainPanel.addAnchoredComponent( new JLabel( "New Password:" ), 1, 0, GridBagConstraints.WEST );
        m_mainPanel.setInset( new Insets( 2, 10, 2, 0 ) );
        m_mainPanel.addFilledComponent( m_jPasswordField, 1, 1, GridBagConstraints.HORIZONTAL );

        m_mainPanel.setInset( new Insets( 2, 0, 2, 0 ) );
        m_mainPanel.addAnchoredComponent( new JLabel( "Confirm Password:" ), 2, 0, GridBagConstraints.WEST );
        m_mainPanel.setInset( new Insets( 2, 10, 2, 0 ) );
        m_mainPanel.addFilledComponent( m_jConfirmPasswordField, 2, 1, GridBagConstraints.HORIZONTAL );

        m_jButtonOK.setText( "OK" );
        m_jButtonCancel.setText( "Cancel" );
        m_mainPanel.setInset( new Insets( 2, 20, 2, 0 ) );
        m_mainPanel.addFixedButtonComponent( m_jButtonOK, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL );
        m_mainPanel.addFixedButtonComponent( m_jButtonCancel, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL );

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

        // The name is display-only; its text comes solely from setUserName.
        m_jTextFieldUserName.setEnabled( false );

        // Tab order cycles name, new password, confirm, OK, Cancel and back to name.
        m_jTextFieldUserName.setNextFocusableComponent( m_jPasswordField );
        m_jPasswordField.setNextFocusableComponent( m_jConfirmPasswordField );
        m_jConfirmPasswordField.setNextFocusableComponent( m_jButtonOK );
        m_jButtonOK.setNextFocusableComponent( m_jButtonCancel );
        m_jButtonCancel.setNextFocusableComponent( m_jTextFieldUserName );

        this.setResizable( false );
    }

    void setUserName( String a_UserName )
    {
        m_jTextFieldUserName.setText( a_UserName );
    }

    void setOldPassword( String a_Password )
    {
        m_szOldPW = a_Password;
    }

    /**
     * Passes only when a name is present and the new password has at least 5 characters; for
     * example "abcd" fails and "abcde" passes.
     */
    boolean haveRequiredInfo()
    {
        if( m_jTextFieldUserName.getText().length() <= 0 )
            return false;
        if( m_jPasswordField.getText().length() < 5 )
            return false;
        return true;
    }

    /**
     * The || short-circuits, so the reuse and mismatch messages appear only once the length check
     * has passed. m_bReturn is set before dispose so the caller can tell OK from Cancel.
     */
    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        if( !checkMissingInfo() || !verifyPassword() )
            return;
        m_bReturn = true;
        dispose();
    }

    private boolean verifyPassword()
    {
        String l_szPW = new String( m_jPasswordField.getText() );
        String l_szCPW = new String( m_jConfirmPasswordField.getText() );

        // Reuse is tested before the confirmation, so reusing the old password is reported even
        // when the confirm field also differs.
        if( l_szPW.equals(m_szOldPW)) {
        JOptionPane.showMessageDialog( this, "You cannot use your previous password.  Enter a different password.", "Password Error", JOptionPane.ERROR_MESSAGE );
        return false;
        }

        if( !l_szPW.equals( l_szCPW ) )
        {
            JOptionPane.showMessageDialog( this, "The password and the confirm password do not match, retype confirm password.", "Password Mismatch", JOptionPane.ERROR_MESSAGE );
            return false;
        }
        return true;
    }

    /**
     * When the check fails and the password is long enough, the only remaining cause is an empty
     * user name, which gets the general missing-information warning.
     */
    boolean checkMissingInfo()
    {
        if( !haveRequiredInfo() )
        {
            if (m_jPasswordField.getText().length() < 5)
                JOptionPane.showMessageDialog( this, "Password information is missing or does not exceed 5 characters, please enter a minimum of 5 characters.", "Password Error", JOptionPane.ERROR_MESSAGE );
            else
                JOptionPane.showMessageDialog( this, "Required information is missing, please enter all required information for this user.", "Missing Information", JOptionPane.WARNING_MESSAGE );
            return false;
        }
        return true;
    }

    /**
     * Returns whatever the field holds, so it is meaningful only after OK has succeeded.
     */
    public String getPassword()
    {
        return m_jPasswordField.getText();
    }

    public String getUser()
    {
        return m_jTextFieldUserName.getText();
    }
}
