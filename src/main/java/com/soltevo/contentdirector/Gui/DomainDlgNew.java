/*
 * Creates a domain by reusing the modify dialog's screens. It re-enables name entry, shows Apply,
 * marks the dialog as type 1 and starts with OK and Apply disabled. Its OK always runs
 * verifyDomain.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * Dialog for creating a new domain
 */
public class DomainDlgNew extends DomainDlgModify
{
	public DomainDlgNew(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);

		m_jButtonOk.setEnabled(false);
		m_jButtonApply.setEnabled(false);
		m_jTextFieldGroupname.setEnabled(true);
		m_jButtonApply.setVisible(true);
		// Replaces the 2 set by the DomainDlgModify constructor.
		m_dialogType = 1;
	}

	public DomainDlgNew() { this(null, "", false); }

	//------------------------------------------------------------
	//-- BUTTONS
	//------------------------------------------------------------

	public void jButtonOK_actionPerformed(ActionEvent e)
	{
		if(!verifyDomain())
			return;

		if(!isFolderTabOk(false))
			return;

		m_bReturn = true;
		dispose();
	}
    }	// class DomainDlgNew
