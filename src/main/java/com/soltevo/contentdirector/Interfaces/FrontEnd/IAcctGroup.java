/*
 * Declares remote operations on account groups over Java RMI, with the same shape as IAcctDomain
 * plus account membership. It covers fetching and changing a group, setting its active state,
 * reading the domains of a group, and reading or writing its accounts, hosted sites and servers.
 * Every method throws RemoteException.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for DbAccountGroup
public interface IAcctGroup extends Remote
{
	Vector getAll()
		throws RemoteException;

	AcctGroup get(int acctGroupId)
		throws RemoteException;

	Status create(AcctGroup acctGroup)
		throws RemoteException;

	int modify(AcctGroup acctGroup)
		throws RemoteException;

	int delete(int acctGroupId)
		throws RemoteException;

	int deletePerm(int acctGroupId)
		throws RemoteException;

	int setActive(
		int acctGroupId,
		boolean isActive)
		throws RemoteException;
		
	int activate(int acctGroupId)
		throws RemoteException;
			
	int deactivate(int acctGroupId)
		throws RemoteException;
	
	/**
	 * This read is one-way here: no method in this interface writes the link from a group to its
	 * domains, unlike accounts, hosted sites and servers.
	 */
	Vector getDomains(int acctGroupId)
		throws RemoteException;
		
	Vector accountGetAll(int acctGroupId)
		throws RemoteException;
		
	Vector hostedSiteGetAll(int acctGroupId)
		throws RemoteException;
		
	Vector serverGetAll(int acctGroupId)
		throws RemoteException;
	
	/**
	 * accountIds is a raw Vector, so nothing checks its element type at compile time.
	 */
	int accountSetAll(
		int acctGroupId,
		Vector accountIds)
		throws RemoteException;

	int hostedSiteSetAll(
		int acctGroupId,
		Vector hostedSiteIds)
		throws RemoteException;
		
	int serverSetAll(
		int acctGroupId,
		Vector serverIds)
		throws RemoteException;
}
