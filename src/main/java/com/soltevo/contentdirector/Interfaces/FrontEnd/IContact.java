package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.Contact;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for likenamed table
  public interface IContact extends Remote
  {

	/**
	 * Remote interface; every call may throw RemoteException.
	 */
	Vector getAll()
		throws RemoteException;

	Contact get
		(
		int contactId
		)
		throws RemoteException;

	// Create a bean.  Return the id for the created bean
	int create
		(
		Contact contact
		)
		throws RemoteException;

	/**
	 * May insert as well as update, so it works with or without an existing row.
	 */
	int modify		// If row not found insert it.
		(
		Contact contact
		)
		throws RemoteException;

	int delete      // Set isactive = 0
		(
		int contactId
		)
		throws RemoteException;

	int deletePerm  // Actually delete the row
		(
		int contactId
		)
		throws RemoteException;
  }
