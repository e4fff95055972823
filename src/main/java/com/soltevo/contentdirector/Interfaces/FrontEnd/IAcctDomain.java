/*
 * Declares remote operations on account domains over Java RMI: fetching and changing a domain,
 * setting its active state, and reading or writing the groups, hosted sites and servers tied to a
 * domain id. Every method throws RemoteException.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for DbAccountDomain
public interface IAcctDomain extends Remote
{
	Vector getAll()
		throws RemoteException;

	AcctDomain get(int acctDomainId)
		throws RemoteException;

	Status create(AcctDomain acctDomain)
		throws RemoteException;

	int modify(AcctDomain acctDomain)
		throws RemoteException;

	int delete(int acctDomainId)
		throws RemoteException;

	int deletePerm(int acctDomainId)
		throws RemoteException;

	/**
	 * Takes the target state as a flag, while activate and deactivate take only the id.
	 */
	int setActive(
		int acctDomainId,
		boolean isActive)
		throws RemoteException;
		
	int activate(int acctDomainId)
		throws RemoteException;
			
	int deactivate(int acctDomainId)
		throws RemoteException;
	
	Vector groupGetAll(int acctDomainId)
		throws RemoteException;
	
	Vector hostedSiteGetAll(int acctDomainId)
		throws RemoteException;
		
	Vector serverGetAll(int acctDomainId)
		throws RemoteException;
	
	/**
	 * groupIds is a raw Vector, so nothing checks its element type at compile time; the same holds
	 * for the hosted site and server variants.
	 */
	int groupSetAll(
		int acctDomainId,
		Vector groupIds)
		throws RemoteException;
		
	int hostedSiteSetAll(
		int acctDomainId,
		Vector hostedSiteIds)
		throws RemoteException;
		
	int serverSetAll(
		int acctDomainId,
		Vector serverIds)
		throws RemoteException;			
}
