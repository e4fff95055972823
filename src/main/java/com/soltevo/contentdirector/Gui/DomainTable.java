package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.util.Vector;

import javax.swing.ListSelectionModel;

/**
 * Table holding summary data for user domains
 */
public class DomainTable extends WXTable
{
	public DomainTable() {}

	public void init()
	{
		Vector vColNames = new Vector();
		vColNames.addElement("Name");
		vColNames.addElement("# UserGroups");
		vColNames.addElement("# Users");
		getTableModel().setColumnHeaders(vColNames);

		Vector vType = new Vector();
		vType.addElement("String");
		vType.addElement("String");
		vType.addElement("String");
		getTableModel().setTypeData(vType);
		// Several domains can be selected at once; see getSelectedDomains.
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setTableModel(Main.getAppFrame());
	}	// DomainTable.init

	//------------------------------------------------------------
	//-- SETUP
	//------------------------------------------------------------

	private Vector m_vPopMenuItems = new Vector();


	//------------------------------------------------------------
	//-- DATA ACCESS
	//------------------------------------------------------------

	/**
	 * Return current domain selection from data table
	 */
	public AcctDomain getSelectedDomain()
	{
		// Get selected domain
		int indx = getSelectedRow();
		// Returns null when no row is selected; otherwise a copy, so edits do not change the table
		// row.
		if(indx < 0)
			return null;

		// Valid domain, build object
		return new AcctDomain( (AcctDomain)m_SortTable.getObject(indx) );
	}	// DomainTable.getSelectedDomain

	/**
	 * Return current domain selections from data table
	 */
	public AcctDomain[] getSelectedDomains()
	{
		// Fetch selected rows and create domain array
		int [] slist = getSelectedRows();
		// An empty selection gives an empty array, never null.
		AcctDomain domainlist[] = new AcctDomain[slist.length];
		for(int i=0; i < domainlist.length; i++)
			domainlist[i] = new AcctDomain( (AcctDomain)m_SortTable.getObject(slist[i]) );
		return domainlist;
	}	// DomainTable.getSelectedDomains

	/**
	 * Delete current domain selection
	 */
	public void deleteSelectedDomain()
	{
		int indx = getSelectedRow();
		if(indx >= 0)
			m_SortTable.deleteRow(indx);
	}	// DomainTable.deleteSelectedDomain

	/**
	 * Delete specified domain
	 */
	public boolean deleteDomain(String szName)
	{
		String szTemp;
		int nItem, nItems = m_SortTable.getRowCount();

		for(nItem = 0; nItem < nItems; nItem++)
		{
			szTemp = (String)m_SortTable.getValueAt(nItem, 0);
			// Matches column 0, the description, exactly and case-sensitively; only the first
			// match is deleted.
			if(szTemp.equals(szName))
			{
				m_SortTable.deleteRow(nItem);
				return true;
			}				
		}	// for(nItem)
		return false;
	}	// DomainTable.deleteDomain

	/**
	 * Add domain object to data table
	 */
	public void addDomain(AcctDomain domain)
	{
		Vector v = new Vector();
		v.addElement(domain.getDescription());
		// The leading space makes counts String cells, matching the "String" column type.
		v.addElement(" " + (new Integer(Main.getMainFrame().getNumGroupsInDomain(domain.getId()))).toString());
		v.addElement(" " + (new Integer(Main.getMainFrame().getNumAccountsInDomain(domain.getId()))).toString());
		m_SortTable.addRow(v, domain);
	}	// DomainTable.addDomain

	/**
	 * Get list of all domain names from data table
	 */
	public Vector getAllDomainNames()
	{
		// Names come from the stored objects, not the cells, so they are the full descriptions.
		Vector domains = m_SortTable.getAllObjects();
		Vector strings = new Vector();

		int size = domains.size();
		for(int i=0; i < size; i++)
			strings.addElement(new String(((AcctDomain)domains.elementAt(i)).getDescription()));
	
		return strings;
	}	// DomainTable.getAllDomainNames

	/**
	 * Get list of all domain objects from data table
	 */
	public Vector getAllDomains()
	{
		// Just return a pointer to data table data
		return m_SortTable.getAllObjects();
	}	// DomainTable.getAllDomains

	/**
	 * Replace domain objs in data table with passed list
	 */
	public void refresh(Vector vDomains)
	{
		// Clears first, so a null vector throws after the table is already empty.
		deleteAll();	// delete all existing domains

		int nItems = vDomains.size();
		for(int nItem = 0; nItem < nItems; nItem++)
			addDomain((AcctDomain)vDomains.elementAt(nItem));
	}	// DomainTable.refresh

}	// DomainTable
