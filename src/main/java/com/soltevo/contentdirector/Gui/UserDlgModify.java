package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Modify user dialog.
 * 
 */
public class UserDlgModify extends UserDlgBase
{
    /**
     * Username loaded by setAccountInfo; the OK handler compares the edited name against it to
     * decide whether the account must be re-verified.
     */
    private String m_szOrigUsername = "";
    /**
     * Stored password restored by getAccountInfo when the new-password field is left empty, so an
     * untouched field keeps the old password.
     */
    private String m_szPassword = "";
    private int m_nAccountId = -1;   

    /********************************************************************************
     * Constructor
     *******************************************************************************/
    public UserDlgModify(Frame frame, String title, boolean modal) 
    {
        super(frame, title, modal);
        // In this dialog the password field means "new password"; leaving it empty keeps the
        // current one (see verifyPassword and getAccountInfo).
        m_jPasswordLabel.setText("New Password:");
        m_jButtonApply.setVisible(false);
        m_bModifying = true;
    }
    /********************************************************************************
     * Constructor
     *******************************************************************************/
    public UserDlgModify() 
    {
        this(null, "", false);
    }
    
    /********************************************************************************
     * This is called when the dialog is brought up to modify an existing user
     *******************************************************************************/        
    void setAccountInfo(Account acct)
    {
        m_szOrigUsername = acct.getUsername();
        m_jTextFieldUsername.setText(acct.getUsername());
        m_jTextFieldFirstname.setText(acct.getFirstname());
        m_jTextFieldLastname.setText(acct.getLastname());
        m_jTextFieldEmail.setText(acct.getEmail());
        m_szPassword = acct.getPassword();
        m_nAccountId = acct.getId();
        // Label of the account's own privilege; it becomes the only entry in the privileges combo,
        // so it is selected at index 0.
        String privStr = Main.m_PrivilegesRefData.getLabel(acct.getPrivilegeId());
    
        int nSize = Main.m_PrivilegesRefData.size();
        for (int i = 0; i < nSize; i++)
        {
            // The label is added only if it matches a display label, so for an unmatched privilege
            // the combo stays empty and haveRequiredInfo then reports the Type field as missing.
            if (privStr.equals(Main.m_PrivilegesRefData.getDisplayLabel(i)))
            {
                m_jComboBoxPrivileges.addItem(privStr);
                m_jComboBoxPrivileges.setSelectedIndex(0);
                break;
            }
        }
        //preferences
        m_jTextFieldStreet.setText(acct.getStreet());
        m_jTextFieldCity.setText(acct.getCity());
        m_jTextFieldState.setText(acct.getState());
        m_jTextFieldPostal.setText(acct.getPostalCode());
        m_jTextFieldCountry.setText(acct.getCountry());
        m_jTextFieldDescription.setText(acct.getDescription());
        m_checkboxMustChgPW.setSelected(acct.getNeedsPasswordChange());
        m_checkboxAccountDisabled.setSelected(!acct.getIsActive());
        
        // If the user is the Administrator (id=5)
        //	then we do not allow the account to be disabled
        if (acct.getId() == 5)
        {
            m_checkboxAccountDisabled.setEnabled(false);
        }
        
        // Don't allow user to change privileges.
        m_jComboBoxPrivileges.setEnabled(false);
        
        // If the account is a System Administrator, then disable the Domain and user group tab.
        if (acct.getPrivilegeId() == IConstantsCommon.PRIV_ADMIN)
        {
            m_mainTab.setEnabledAt(GROUPS_TAB, false);
            return;
        }

        // Get the domain for this account.
        AcctDomain dom = null;
        // On a failed lookup the domain and group fields stay unset and the dialog still opens.
        try
        {
            dom = Main.getApp().getDataBase().acctDomain().get(acct.getDomainId());
        } catch (Exception e)
        {
            Main.printException(e, "Failed to get domain for account");
            return;
        }
        
        // Original domain and groups are kept so later code can compare them with the edited
        // selection.
        m_nOriginalDomainId = dom.getId();
        m_vOriginalGroups = Main.getMainFrame().getAllUserGroupsForAccount(acct);
        // Select the account's domain and fill in its groups
        for (int i = 0; i < m_jDomainComboBox.getModel().getSize(); i++)
        {
            // Domains are matched by description text, not id, so two domains sharing a
            // description would pick the first one.
            if (((ListElement)m_jDomainComboBox.getItemAt(i)).toString().equals(dom.getDescription()))
            {
                m_jDomainComboBox.setSelectedIndex(i);
                fillDomainGroups(i);
                break;
            }
        }
    
    }
    
    
    /********************************************************************************
     * Retrieves info from account modify panel
     *******************************************************************************/
    Account getAccountInfo(Account acct)
    {
        super.getAccountInfo(acct);
        
        // An empty field means "keep the password"; this overwrites whatever the base class copied
        // from the field.
        if (m_jPasswordField.getText().length() <= 0)
        {
            // Put back the original password, unchanged.
            acct.setPassword(m_szPassword);
        }
        return acct;
    }
    
    
    /********************************************************************************
     * Verifies password information
     * Returns true if the password field is empty or holds a valid new password, else false.
     *******************************************************************************/
    protected boolean verifyPassword()
    {
        if (m_jPasswordField.getText().length() <= 0)
        {
            // npw info is empty, thus NO change so return true.
            return true;
        }
        
        // Only a non-empty value is length-checked: 1 to 4 characters are rejected, 0 characters
        // means unchanged.
        if (m_jPasswordField.getText().length() < 5)
        {
            JOptionPane.showMessageDialog(this, "New password information is too short. \n" +
                    "Please clear the field to remain unchanged or enter a minimum of 5 characters.",
                    "Password Error",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The base class then applies its own checks to the new password.
        return super.verifyPassword();
    }
    
    
    
    /********************************************************************************
     * Check to see if any required account data is missing
     * Called by jButtonOK_actionPerformed()
     *******************************************************************************/
    boolean checkMissingInfo()
    {
        if ( !haveRequiredInfo() ) return false;
        return true;
    }
    
    /********************************************************************************
     * Returns true if required account data is present, else false.
     *******************************************************************************/
    boolean haveRequiredInfo()
    {
        Vector missingFieldInfoList = new Vector();
    
        if (m_jTextFieldUsername.getText().length() <= 0)
            missingFieldInfoList.addElement(new MissingInfoData("Username", "Account tab"));
    
        // An index below 0 means nothing is selected, which happens when setAccountInfo found no
        // matching privilege label.
        if (m_jComboBoxPrivileges.getSelectedIndex() < 0)
            missingFieldInfoList.addElement(new MissingInfoData("Type", "Account tab"));
            
        if (missingFieldInfoList.size() > 0)
        {
            MissingInfoDlg.showMissingInfoDlg(this, missingFieldInfoList);
            return false;
        }
        return true;
    }

    /********************************************************************************
     * Event handler for OK button
     *******************************************************************************/
    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        // Checks run in order and stop at the first failure, so at most one error dialog appears
        // per click.
        if (!checkMissingInfo() || !verifyPassword() || !checkEmailAddress()) return;

        // All mandatory fields contain info & valid password confirmation, 
        // so clear MissingInfoDlg, if being displayed.
        MissingInfoDlg.closeMissingInfoDlg();
    
        // If the user is not changing their username, skip verifying the account.
        if (!m_szOrigUsername.trim().equals(m_jTextFieldUsername.getText()))
            if (!verifyAccount()) return;
    
        // m_bReturn tells the caller that OK was accepted; closing any other way leaves it false.
        m_bReturn = true;
        dispose();
    
    }

}
