/*
 * Sets up the new-user dialog's privilege and domain choices by the current user's role, using the
 * privileges reference data and the domain combo box as it stands after the base constructor. With
 * no domains, a system administrator is offered only the administrator privilege and the groups
 * tab is disabled. Other users get no privilege entries. Otherwise a system administrator sees
 * every privilege with the user privilege preselected, while a domain administrator sees only the
 * user privilege and the first domain.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;

import java.awt.Frame;

/**
 * Add new user dialog.
 * 
 */
public class UserDlgNew extends UserDlgBase
{
    
    public UserDlgNew(Frame frame, String title, boolean modal) 
    {
        super(frame, title, modal);
    
        // No domains available: only a system administrator account can be created.
        if (m_jDomainComboBox.getModel().getSize() == 0)
        {
            int nCnt = Main.m_PrivilegesRefData.size();
            if ( Main.isSysAdmin() )
            {
                m_mainTab.setEnabledAt(GROUPS_TAB, false);
                // The loop stops at the first label whose id is the administrator privilege, so
                // the combo holds at most one entry and index 0 selects it.
                for (int i = 0; i<nCnt; i++)
                    if (Main.m_PrivilegesRefData.getId(Main.m_PrivilegesRefData.getDisplayLabel(i))
                            == IConstantsCommon.PRIV_ADMIN)
                    {
                        m_jComboBoxPrivileges.addItem(Main.m_PrivilegesRefData.getDisplayLabel(i));
                        m_jComboBoxPrivileges.setSelectedIndex(0);
                        break;
                    }
            }
            // Returning here skips the code below, which for a domain administrator would select
            // index 0 of an empty domain list.
            return;
        }
        int nCount = Main.m_PrivilegesRefData.size();
        if ( Main.isSysAdmin() )
        {
            // By default, select the None domain and get its group list.
            for (int i=0; i<m_jDomainComboBox.getItemCount(); i++)
            {
                if ( ((AcctDomain)((ListElement)m_jDomainComboBox.getItemAt(i)).getObject()).getId() == 17 )
                {
                    m_jDomainComboBox.setSelectedIndex( i );
                    fillDomainGroups(i);
                    break;
                }
            }
            // List all account types and select the default Type for a new account
            for (int i = 0; i < nCount; i ++)
            {
                String portString = Main.m_PrivilegesRefData.getDisplayLabel(i);
                m_jComboBoxPrivileges.addItem(portString);
                // Labels are added in reference order, so index i matches the combo position only
                // if the combo started empty; if the user privilege is the third label, index 2 is
                // selected.
                if ( Main.m_PrivilegesRefData.getId(portString)
                        == IConstantsCommon.PRIV_USER )
                    m_jComboBoxPrivileges.setSelectedIndex(i);
            }	
        }
        else if ( Main.isDomainAdmin() )
        {
            for (int i = 0; i<nCount; i++)
                if (Main.m_PrivilegesRefData.getId(Main.m_PrivilegesRefData.getDisplayLabel(i))
                        == IConstantsCommon.PRIV_USER)
                {
                    m_jComboBoxPrivileges.addItem(Main.m_PrivilegesRefData.getDisplayLabel(i));
                    m_jComboBoxPrivileges.setSelectedIndex(0);
                    break;
                }
            // The early return above ensures the list has at least one domain here.
            m_jDomainComboBox.setSelectedIndex(0);
            fillDomainGroups(0);
        }
    }
    public UserDlgNew() 
    {
        this(null, "", false);
    }
    
}
