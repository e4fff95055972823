package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.util.Vector;

import javax.swing.ListSelectionModel;

/*****************************************************************************************
 * Table for the user group summary list (shows all user groups)
 *****************************************************************************************/
public class UserGroupTable extends WXTable
{
	private Vector m_vPopMenuItems = new Vector();


	/********************************************************************************
	 * Constructor
	 *******************************************************************************/
	public UserGroupTable()
	{
	}


	/********************************************************************************
	 * Initialization
	 *******************************************************************************/
	public void init()
	{
		// Make the column header
		Vector columnHeader = new Vector();
		columnHeader.addElement("UserGroup Name");
		columnHeader.addElement("Domain");
		columnHeader.addElement("# Users");
		getTableModel().setColumnHeaders(columnHeader);

		// Make the column types
		Vector columnType = new Vector();
		columnType.addElement("String");
		columnType.addElement("String");
		columnType.addElement("String");
		getTableModel().setTypeData(columnType);

		// Set the selected mode after the model has been set up
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Called last so that the headers and types set above are in place when the model is
		// attached.
		setTableModel(Main.getAppFrame());
	}


	/********************************************************************************
	 * Get the selected user group
	 *******************************************************************************/
	public AcctGroup getSelectedUserGroup()
	{
		int rowSelected = getSelectedRow();
		if (rowSelected < 0) return null;

		// Make a copy
		return (new AcctGroup( (AcctGroup)m_SortTable.getObject(rowSelected)) );

	}


	/********************************************************************************
	 * Get the selected user groups
	 *******************************************************************************/
	public AcctGroup[] getSelectedUserGroups()
	{
		int[] selections = getSelectedRows();

		AcctGroup[] aAcctGroups = new AcctGroup[selections.length];

		for (int i = 0; i < aAcctGroups.length; i++)
			aAcctGroups[i] = new AcctGroup( (AcctGroup)m_SortTable.getObject(selections[i]));

		return aAcctGroups;
	}


	/********************************************************************************
	 * Deletes the selected user group.
	 *******************************************************************************/
	public void deleteSelectedUserGroup()
	{
		int selectedIndex = getSelectedRow();
		if (selectedIndex >= 0)
			m_SortTable.deleteRow( selectedIndex );
	}

	/********************************************************************************
	 * Deletes the given user group.
	 *******************************************************************************/
	public boolean deleteUserGroup( String userGroupName )
	{
		int rowCount = m_SortTable.getRowCount();

		for (int row=0; row<rowCount; row++)
		{
			// Deletes only the first row whose name in column 0 matches.
			if ( ((String)(m_SortTable.getValueAt(row,0))).equals(userGroupName) )
			{
				m_SortTable.deleteRow( row );
				return true;
			}
		}
		return false;
	}


	/********************************************************************************
	 * Returns true if the current selection is deletable, else false.
	 * A selection is deletable if all selected rows have a user count of zero
	 * and none of them is the None user group
	 *******************************************************************************/
	public boolean isSelectionDeletable()
	{
		boolean returnValue = true;
		int[] selections = getSelectedRows();

		for (int i = 0; i < selections.length; i++)
		{
			// Counts are stored with a leading space by addUserGroup, so zero appears as " 0".
			String nUsers = (String) (m_SortTable.getValueAt(selections[i], 2));
      
			// trim() returns a new string that is discarded, so the comparison below runs on the
			// untrimmed value.
			nUsers.trim();

			 if (!nUsers.equals(" 0"))
			 {
				 returnValue = false;
				 break;
			 }
			
			// Don't allow the user to delete the None user group
			if ( ((AcctGroup)(m_SortTable.getObject(selections[i]))).getId() == 18 )
			{
				returnValue = false;
				break;
			}
		}
		// An empty selection returns true.
		return returnValue;
	}
	
	
	/********************************************************************************
	 * Add the given user group to the table
	 *******************************************************************************/
	public void addUserGroup( AcctGroup ugrp )
		
	{
		Vector vRow = new Vector();
		
		// Add the ugroup name to the table
		vRow.addElement(ugrp.getDescription());
		vRow.addElement(Main.getMainFrame().getDomainName(ugrp.getDomainId()));
		// The leading space is the form isSelectionDeletable compares against; changing it breaks
		// that check.
		vRow.addElement(" " + Main.getMainFrame().getAccountsForGroup(ugrp.getId()).size() );

		// Add the row to the table
		m_SortTable.addRow( vRow, ugrp );		
	}


	/********************************************************************************
	 * Get all UserGroups.
	 * Returns: A vector of the UserGroup objects that are currently on the table
	 *******************************************************************************/
	public Vector getAllUserGroups()
	{
		return m_SortTable.getAllObjects();
	}


	/********************************************************************************
	 * Refreshes the user group table with a new group
	 *******************************************************************************/
	public void refresh( Vector v )
	{
		// Rows are replaced, not merged, so the table ends up holding exactly v.
		deleteAll();
		int nCount = v.size();
		for (int i = 0; i < nCount; i++)
			addUserGroup( (AcctGroup)v.elementAt(i) );
	}

} // end UserGroupTable
