/*
 * Remote callback over Java RMI that announces new assignments, either one Assignment at a time or
 * as a Vector in a single call.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface ICcmEvent extends Remote
{

	int notifyWithNewAssignment(Assignment assignment)
		throws RemoteException;
	
	int notifyWithNewAssignments(Vector assignments)
		throws RemoteException;
}
