package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/********************************************************************************
 * New User Group Dialog.
 *******************************************************************************/
public class UserGroupDlgNew extends UserGroupDlgModify
{
	public UserGroupDlgNew(Frame frame, String title, boolean modal) 
	{
		super(frame, title, modal);

		// Apply lets the user create several groups without closing; resetFields prepares the form
		// for the next one.
		m_jButtonApply.setVisible(true);

		m_jTextFieldGroupname.setEnabled(true);

		// Domain-dependent tabs start disabled; handleDomainSelected enables tabs 1 and 3 again.
		m_mainTab.setEnabledAt(1, false);
		m_mainTab.setEnabledAt(2, false);
		m_mainTab.setEnabledAt(3, false);
		
		// Default all the checkboxes to selected
		m_checkboxJobs.setSelected(true);
		m_checkboxPolicies.setSelected(true);

		m_checkboxContentGroups.setSelected(true);
		m_checkboxContacts.setSelected(true);
		// The type is set before handleDomainSelected runs, so restrictions take the new-group
		// path while m_ugroup is still null.
		m_dialogType = 3;
		
		// Get all domains
		Vector vAllDomains = Main.getMainFrame().getAllDomains(false);
		
		// If the current user is a Domain Administrator
		if( Main.getMainFrame().isDomainAdmin())
		{
		    // Get the user's domain ID
		    int nDomainId = Main.getMainFrame().getCurrentUser().getDomainId();		    
		    
		    // Remove all domains except the user's
		    for (int i = (vAllDomains.size() - 1); i >= 0; i--)
		    {
		        AcctDomain acctDomain = (AcctDomain)vAllDomains.elementAt(i);
		        if (acctDomain.getId() != nDomainId)
		        {
		            vAllDomains.removeElementAt(i);
		        }
		    }
		}
		
		// Add the domains to the list.
		for (int i = 0; i < vAllDomains.size(); i++)
		{
			// Add the domain to the list
			AcctDomain acctDomain = (AcctDomain)vAllDomains.elementAt(i);
			ListElement element = new ListElement();
			element.setObject(acctDomain);
			element.setName(acctDomain.getDescription());
			m_jDomainComboBox.addItem(element);
		}
		// The listener is added before the default selection is made, so that selection may fire
		// it and handleDomainSelected can run twice.
		m_jDomainComboBox.addItemListener( new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				m_jDomainComboBox_itemEvent(e);
			}
		});
		
		// If there is more than one domain
		if (vAllDomains.size() != 1)
		{
			// Try to find the None domain
			boolean bFoundNoneDomain = false;
			for (int i=0; i<m_jDomainComboBox.getItemCount(); i++)
			{
				// If this is the None domain, select it
				if ( ((AcctDomain)((ListElement)m_jDomainComboBox.getItemAt(i)).getObject()).getId() == 17 )
				{
					m_jDomainComboBox.setSelectedIndex( i );
					bFoundNoneDomain = true;
					break;
				}
			}
			// If None wasn't found, just select the first one
			if (!bFoundNoneDomain)
				m_jDomainComboBox.setSelectedIndex( 0 );
		}
		else
			m_jDomainComboBox.setSelectedIndex( 0 );

		// Handle the selection
		handleDomainSelected();
		
		// OK and Apply start disabled; enabling them is left to enableButtons in the base class.
		m_jButtonOk.setEnabled(false);
		m_jButtonApply.setEnabled(false);
	}


	protected void m_jDomainComboBox_itemEvent(ItemEvent e)
	{
		// If the domain is selected
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			handleDomainSelected();
		}
		else
		{
			// Disable the tabs that depend on the selected domain
			m_mainTab.setEnabledAt(1, false);
			m_mainTab.setEnabledAt(3, false);
		}
	}
	
	
	/********************************************************************************
	 * Handles a domain selection from the domain combo box.
	 *******************************************************************************/
	private void handleDomainSelected()
	{
		int nSelectIndex = m_jDomainComboBox.getSelectedIndex();
		
		// Enable the same tabs as in the Users page 
		m_mainTab.setEnabledAt(1, true);
		m_mainTab.setEnabledAt(3, true);
		
		// Get the selected domain
		m_userGroupDomain = 
			(AcctDomain)((ListElement)m_jDomainComboBox.getItemAt(nSelectIndex)).getObject();
		
		// Set the domain restrictions based on the selected domain
		setDomainRestrictions();
		
		// Clearing the model forces the folder list to be rebuilt for the new domain.
		m_jModel = null;	// to clear the list	
	}
	
	
	/********************************************************************************
	 * Constructor
	 *******************************************************************************/
	public UserGroupDlgNew() 
	{
		this(null, "", false);
	}


	private void resetFields()
	{
		m_mainTab.setSelectedIndex(0);
		m_jTextFieldGroupname.setText("");
		m_checkboxHideHostedSites.setSelected(false);
		m_checkboxHideServers.setSelected(false);
			
		// Clear the server and hosted site panels
		m_serversSubPanel.removeAllItems();
		m_hostedsitesSubPanel.removeAllItems();
		m_serversSubPanel.enableLists(false);
		enableHostedSites(false);
		
			
		m_mainTab.setEnabledAt(2, false);

		// Reset the domain selection and the folder list, too
		handleDomainSelected();
		m_jModel = null;
	}

	/********************************************************************************
	 * Creates new user group
	 *******************************************************************************/
	public void jButtonOK_actionPerformed(ActionEvent e)
	{
		if (!verifyUserGroup())
			return;
			
		if (!isFolderTabOk(false))
			return;
			
		m_bReturn = true;
		this.dispose();
	} // end jButtonOK_actionPerformed(ActionEvent e)


	/********************************************************************************
	 * Event handler for Apply button
	 *******************************************************************************/
	void m_jButtonApply_actionPerformed(ActionEvent e)
	{
		if (!verifyUserGroup())
			return;
		
		if (!isFolderTabOk(false))
			return;
		
		// super.getUserGroupInfo builds a new AcctGroup from the form; the dialog stays open after
		// it is added.
		Main.getMainFrame().addUserGroup( super.getUserGroupInfo() );

		resetFields();
	}
	
} // end UserGroupDlgNew
