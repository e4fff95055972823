/*
 * Declares account operations that a front end calls on a remote server over Java RMI: lookup,
 * name and password checks, creation, change, deletion, active state and group membership. Every
 * method throws RemoteException, so any call can fail in transport. Account objects travel by
 * serialization, so a returned Account is a copy and editing it changes nothing on the server by
 * itself.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for DbAccount
public interface IAccount extends Remote
{

	Vector getAll()
		throws RemoteException;
													
	Account get
		(
		int accountId
		)
		throws RemoteException;
														
	boolean isValid(
		String name, 
		String password)
		throws RemoteException;
	    
	/**
	 * Takes the same name and password as isValid but returns an int rather than a boolean.
	 */
	int isValidGetId(
		String name,
		String password)
		throws RemoteException;
	
	int getType(
		int accountId)
		throws RemoteException;
		
	Status create
		(
		Account account
		)
		throws RemoteException;
														
	int modify
		(
		Account account
		)
		throws RemoteException;
														
	int delete
	(
		int accountId
	)
	throws RemoteException;	
	
	int deletePerm
	(
		int accountId
	)
	throws RemoteException;	
	
	int setPasswordFlag
	(
		int accountId,
		boolean flag
	)
	throws RemoteException;	

	int setActive
	(
		int accountId,
		boolean isActive
	)
	throws RemoteException;	
	
	int activate
	(
		int accountId
	)
	throws RemoteException;	
	
	int deactivate
	(
		int accountId
	)
	throws RemoteException;	
	
	Vector getGroups
	(
		int accountId
	)
	throws RemoteException;	
}
