package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/********************************************************************************
 * The dialog for modify a User Group.
 *******************************************************************************/
public class UserGroupDlgModify extends DomainDlgBase 
{
	
	/**
	 * Null when creating a new group; code that reads rights or the group id from it must first
	 * check m_dialogType.
	 */
	AcctGroup m_ugroup = null;
	private String m_szOrigUserGroupName = "";

	public UserGroupDlgModify(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		m_jButtonApply.setVisible(false);
		m_jButtonBrowseWorkspace.setVisible(false);
		m_jTextFieldWorkspace.setVisible(false);
		m_jWorkspaceLabel.setVisible(false);
		
		// Dialog type 4 means modify and 3 means create; setDomainRestrictions and
		// setCreationRights branch on this value.
		m_dialogType = 4;	// need to tell the base class who we are
	}

	public UserGroupDlgModify()
	{
		this(null, "", false);
	}


	/********************************************************************************
	 * This is called when the dialog is brought up to modify an existing user group
	 *******************************************************************************/
	void setUserGroupInfo(AcctGroup ugrp)
	{
		m_jTextFieldGroupname.setText(ugrp.getDescription());
		m_szOrigUserGroupName = ugrp.getDescription();

		m_checkboxJobs.setSelected( ugrp.isJobsSet() );
		
		m_checkboxPolicies.setSelected( ugrp.isPoliciesSet() );
		
		m_checkboxContentGroups.setSelected( ugrp.isContentGroupSet() );
		
		m_checkboxContacts.setSelected( ugrp.isContactSet() );
		
		m_ugroup = ugrp;
	}

	
	/********************************************************************************
	 * Sets the domain of the user group being modified
	 *******************************************************************************/
	void setDomain(AcctDomain dom)
	{
		// The domain is added to the combo as the only entry, so getSelectedDomain returns it.
		ListElement element = new ListElement();
		element.setObject(dom);
		element.setName(dom.getDescription());
		m_jDomainComboBox.addItem(element);
		
		m_userGroupDomain = dom;
		m_jDomainComboBox.setEnabled(false);		
		
		// Folder caches from any earlier domain are cleared before restrictions are recomputed for
		// this one.
		m_hashTableDomainFolders.clear();
		m_hashTableFolders.clear();
		setDomainRestrictions();
	}
	
	
	/********************************************************************************
	 * Sets restrictions based on the domain that the user group belongs to
	 *******************************************************************************/
	void setDomainRestrictions()
	{
		Vector vAllHostedSites = Main.getMainFrame().getHostedSitesForDomain(m_userGroupDomain.getId());
		Vector vHostedSites = null;
		int nGroupId = 0;

		// If creating a new user group, start with no sites assigned
		if ( m_dialogType == 3 )
		{
			vHostedSites = new Vector();
			nGroupId     = m_userGroupDomain.getId();
		}
		// If modifying a user group, get the sites associated with the group
		else
		{
			vHostedSites = Main.getMainFrame().getHostedSitesForGroup(m_ugroup.getId());
			nGroupId     = m_ugroup.getId();
		}
		
		// If the domain can't access all sites
		if ( !m_userGroupDomain.isAllSitesSet() )
		{
			// Allow the domain to control hosted site restrictions
			m_checkboxHideHostedSites.setSelected(true);
			m_checkboxHideHostedSites.setEnabled(false);
		}
		else
		{
			// Get a list of all hosted sites
			vAllHostedSites = Main.getMainFrame().getAllHostedSites(true);	
			
			// Check if editing a user group
			if (m_ugroup != null)
				m_checkboxHideHostedSites.setSelected(!m_ugroup.isAllSitesSet());
			else
				m_checkboxHideHostedSites.setSelected(false);
			m_checkboxHideHostedSites.setEnabled(true);
		}				
		setHostedSiteLists(vAllHostedSites, vHostedSites, nGroupId);

		// Get all server farms for domain
		Vector vAllServers = Main.getMainFrame().getServersForDomain(m_userGroupDomain.getId());
		Vector vServers = null;
		
		// If creating a new user group, start with no server farms assigned
		if (m_dialogType == 3 )
		{
			vServers = new Vector();
		}
		// If modifying a user group, get the server farms associated with the group
		else
		{
			vServers = Main.getMainFrame().getServersForGroup(m_ugroup.getId());
		}
		
		if (!m_userGroupDomain.isAllServersSet())
		{
			// Allow the domain to control server farm restrictions
			m_checkboxHideServers.setSelected(true);
			m_checkboxHideServers.setEnabled(false);
		}
		else
		{
			// Get a list of all server farms
			vAllServers = Main.getMainFrame().getAllServers(51);
			if (m_ugroup != null)
				m_checkboxHideServers.setSelected(!m_ugroup.isAllServersSet());
			else
				m_checkboxHideServers.setSelected(false);
			m_checkboxHideServers.setEnabled(true);
		}
		setServerLists(vAllServers, vServers);
		
		// Only allow creation rights on certain objects
		int nRights = m_userGroupDomain.getRightsMask();
		setCreationRights(m_checkboxJobs,          nRights, 8);
		setCreationRights(m_checkboxPolicies,      nRights, 16);
		setCreationRights(m_checkboxContentGroups, nRights, 32);
		setCreationRights(m_checkboxContacts,      nRights, 1);
	
		enableButtons();
	}
	
	
	/********************************************************************************
	 * Sets rights for modifying user group objects.
	 *******************************************************************************/
	private void setCreationRights(JCheckBox checkbox, int nRights, int nCreationRight)
	{
		// Example: nRights 24 with bit 16 gives true; with bit 32 it gives false.
		boolean bAllowCreation = ((nRights & nCreationRight) != 0);
		
		// Determine whether check box should be checked.
		boolean bSelect = bAllowCreation;
		
		// If not creating a new user group
		if (m_dialogType != 3)
		{
			// Use the user group's own rights.
			bSelect = ((m_ugroup.getRightsMask() & nCreationRight) != 0);
		}
		
		// Set the enable and selection states for the check box
		checkbox.setEnabled(bAllowCreation);
		// A right the domain lacks is always shown unchecked and disabled, even if the group's
		// mask has it.
		checkbox.setSelected(bAllowCreation && bSelect);
	}
	
	
	/********************************************************************************
	 * Retrieves info from user group modify panel
	 *******************************************************************************/
	AcctGroup getUserGroupInfo(AcctGroup ugrp)
	{
		ugrp.setDescription(m_jTextFieldGroupname.getText());
		ugrp.setJobs( m_checkboxJobs.isSelected() );		
		ugrp.setPolicies( m_checkboxPolicies.isSelected() );		
		ugrp.setContentGroup( m_checkboxContentGroups.isSelected() );		
		ugrp.setContact( m_checkboxContacts.isSelected() );		
		// The hide checkboxes hold the inverse of the all-sites and all-servers flags.
		ugrp.setAllSites( !m_checkboxHideHostedSites.isSelected() );
		ugrp.setAllServers( !m_checkboxHideServers.isSelected() );
		
		// Add the domain ID
		ugrp.setDomainId(m_userGroupDomain.getId());
		
		return ugrp;
	}
	
	
	/********************************************************************************
	 * Retrieves info from user group modify panel
	 *******************************************************************************/
	AcctGroup getUserGroupInfo()
	{
		return getUserGroupInfo( new AcctGroup() );
	}
	
	
	/********************************************************************************
	 * Gets the selected domain
	 *******************************************************************************/
	AcctDomain getSelectedDomain()
	{
		int selectIndex = m_jDomainComboBox.getSelectedIndex();
		// Throws if nothing is selected, because getItemAt(-1) returns null.
		AcctDomain dom = (AcctDomain)((ListElement)m_jDomainComboBox.getItemAt( selectIndex ) ).getObject();
	    return dom;
	}
	
	
	/********************************************************************************
	 * Event handler for OK button
	 *******************************************************************************/
	public void jButtonOK_actionPerformed(ActionEvent e)
	{
		// Only verify the user group if the name is being changed
		if (!m_szOrigUserGroupName.equals(m_jTextFieldGroupname.getText()))
		{
			if (!verifyUserGroup())
				return;
		}
		
		if (!isFolderTabOk(false))
			return;
			
		m_bReturn = true;
		this.dispose();
	} // end jButtonOK_actionPerformed(ActionEvent e)

	
	/********************************************************************************
	 * Verifies user group
	 *******************************************************************************/
	protected boolean verifyUserGroup()
	{
		// Uniqueness is checked within the selected domain, so the same name may exist in another
		// domain.
		if (!Main.getMainFrame().isUniqueUserGroup(m_jTextFieldGroupname.getText(), getSelectedDomain().getId()))
		{
			JOptionPane.showMessageDialog(this, "This user group already exists. Please choose a " +
					"different user group name.",
					"User Group Already Exists",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/********************************************************************************
	 * Handle the user clicked the Help button.
	 *******************************************************************************/
	void m_jButtonHelp_actionPerformed(ActionEvent e)
	{
		Main.getMainFrame().showHelp(this, "users14.html");
	}
}
