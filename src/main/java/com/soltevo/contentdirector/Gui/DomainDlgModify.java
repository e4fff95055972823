/*
 * Edits an existing domain using the screens from DomainDlgBase. The constructor hides Apply,
 * marks the dialog as type 2 and sets up the domain screens. setDomainInfo loads a domain into the
 * fields and checkboxes and remembers its original name. OK runs the name check only if the name
 * was changed, then checks the folder tabs, records acceptance and disposes. Throughout, selecting
 * Jobs forces Content Groups on.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog for modifying a domain
 */
public class DomainDlgModify extends DomainDlgBase
{
	/**
	 * Set by setDomainInfo; lets OK skip verifyDomain when the name is unchanged.
	 */
	private String m_szOrigDomainName = "";

	public DomainDlgModify() { this(null, "", false); }
	public DomainDlgModify(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);

		m_jButtonApply.setVisible(false);
		// DomainDlgNew overwrites this with 1 after this constructor runs.
		m_dialogType = 2;

		initDomainScreens();
	}

	//------------------------------------------------------------
	//-- ROUTINES
	//------------------------------------------------------------

	protected void initDomainScreens()
	{
		m_jGroupNameLabel.setText("Domain Name:");

		m_hostedsitesSubPanel.setVisibleLabel("Visible to Domain:");
		m_serversSubPanel.setVisibleLabel("Visible to Domain:");

		m_jDomainNameLabel.setVisible(false);
		m_jDomainComboBox.setVisible(false);

		// Select assets in jobs and contact tab
		m_checkboxJobs.setSelected(true);
		m_checkboxPolicies.setSelected(true);
		m_checkboxContentGroups.setSelected(true);
		m_checkboxContacts.setSelected(true);
		// Applies the jobs-forces-content-groups rule once to the initial all-selected state,
		// before the listener exists; this leaves Content Groups disabled.
		jcheckboxJobs_actionPerformed(null);

		m_checkboxJobs.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { jcheckboxJobs_actionPerformed(e); } });
	}	// DomainDlgModify.initDomainScreens

	protected void jcheckboxJobs_actionPerformed(ActionEvent e)
	{
		// if this domain owns jobs,
		// force it to own content groups too
		m_checkboxContentGroups.setEnabled(!m_checkboxJobs.isSelected());
		// When Jobs is unchecked, Content Groups becomes enabled again and keeps its current
		// checked value.
		if(m_checkboxJobs.isSelected())
			m_checkboxContentGroups.setSelected(true);
	}	// DomainDlgModify.jcheckboxJobs_actionPerformed

	//------------------------------------------------------------
	//-- SET/GET DATA
	//------------------------------------------------------------

	void setDomainInfo(AcctDomain m_domain)
	{
		this.m_domain = m_domain;
		// The description serves as the domain name both here and in the OK comparison.
		m_szOrigDomainName = m_domain.getDescription();
		m_jTextFieldGroupname.setText(m_domain.getDescription());

		String szWorkspace = m_domain.getWorkspace();
		// A null workspace leaves the field's existing text in place.
		if(null != szWorkspace)
			m_jTextFieldWorkspace.setText(szWorkspace);

		m_checkboxJobs.setSelected(m_domain.isJobsSet());
		m_checkboxPolicies.setSelected(m_domain.isPoliciesSet());
		m_checkboxContentGroups.setSelected(m_domain.isContentGroupSet());
		m_checkboxContacts.setSelected(m_domain.isContactSet());
	}	// DomainDlgModify.setDomainInfo

	//------------------------------------------------------------
	//-- BUTTONS
	//------------------------------------------------------------

	public void jButtonOK_actionPerformed(ActionEvent e)
	{
		// If "Sales" is loaded and left unchanged, verifyDomain is skipped; after a rename,
		// verifyDomain must pass.
		if(!m_szOrigDomainName.equals(m_jTextFieldGroupname.getText()) && !verifyDomain())
			return;

		if(!isFolderTabOk(false))
			return;

		// Acceptance is recorded before dispose closes the dialog.
		m_bReturn = true;
		dispose();
	}

	//------------------------------------------------------------
	//-- ON USER ENTRY
	//------------------------------------------------------------

	boolean checkMissingInfo() { return true; }	// don't enforce missing info on a changed item

	void m_jButtonHelp_actionPerformed(ActionEvent e)
	{
		Main.getMainFrame().showHelp(this, "users13.html");
	}	// DomainDlgModify.m_jButtonHelp_actionPerformed

}	// class DomainDlgModify
