package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for DbAssignment
public interface IAssignment extends Remote
{
	// Create an assignment.
	int create(Assignment assignment)
		throws RemoteException;
	// create assignment with disparate arguments
	int createImmediate(
		int jobId,
		String description,
		int typeId,
		int createdById,
		int dataId,
		boolean isManual)
		throws RemoteException;
	
	/**
	 * Several methods below are overloaded on argument count, so with all-int parameters a wrong
	 * argument order still compiles. Check each call against the chosen signature.
	 */
	int modify(Assignment assignment)
		throws RemoteException;

	// Start an assignment
	int start(int assignmentId)
		throws RemoteException;

	/**
	 * Also passes the id of the modifier.
	 */
	int start(int assignmentId, int modifierId)
		throws RemoteException;
	
	// Complete an assignment
	int complete(
		int id, 
		int statusId, 
		int statusCode, 
		int statusSubcode,
		long size,
		int timeCm2Gls,
		int timeGls2Bes,
		boolean isAvailable)
		throws RemoteException;
		
 	
 	/**
 	 * Same as the overload above plus a modifier id, placed after statusSubcode.
 	 */
 	int complete(
		int id, 
		int statusId, 
		int statusCode, 
		int statusSubcode, 
		int modifierId,
		long size,
		int timeCm2Gls,
		int timeGls2Bes,
		boolean isAvailable)
		throws RemoteException;
	
	/**
	 * Adds a trailing error string to the overload above.
	 */
	int complete(
		int id, 
		int statusId, 
		int statusCode, 
		int statusSubcode, 
		int modifierId,
		long size,
		int timeCm2Gls,
		int timeGls2Bes,
		boolean isAvailable,
		String errStr)
		throws RemoteException;

	// Cancel an assignment
	int cancel(
		int assignmentId,
		int modifierId)
		throws RemoteException;

	/**
	 * The 4-argument overload adds a status code and subcode; the 5-argument one also a
	 * modifier id.
	 */
	int statusSet(int assignmentId, int statusId)
		throws RemoteException;
		
	int statusSet(
		int id, 
		int status, 
		int statusCode, 
		int statusSubcode)
		throws RemoteException;
		
	int statusSet(
		int id, 
		int status, 
		int statusCode, 
		int statusSubcode,
		int modifierId)
		throws RemoteException;

	// Set the availability of an assignment: true = available, false = removed
	int setAvailable(int assignmentId, boolean isAvailable)
		throws RemoteException;
	
	// Set assignment unavailable
	int makeUnavailable(int assignmentId)
		throws RemoteException;

	// Set assignment error message
	int setErrorString(int assignment_id, String error_string, int modifierId)
		throws RemoteException;
	
	// Get an assignment
	Assignment get( int assign_id )
		throws RemoteException;

 	// Get all assignments of a certain type.
 	Vector getAllOfType( int typeId )
		throws RemoteException;
	
	Vector getAll()
		throws RemoteException;
		
	// Get all assignments for a specific job
	Vector getAllForJob(int jobId)
		throws RemoteException;

	Vector getAllNotCompleted()
		throws RemoteException;

	Vector getAllOfStatus(int statusId)
		throws RemoteException;
	
	Vector getAllReady()
		throws RemoteException;

	/**
	 * The two-argument overload takes no modifier id.
	 */
	int progressUpdate(
		int assignmentId, 
		int percentDone, 
		int modifierId )
		throws RemoteException;
	
	int progressUpdate(
		int assignmentId, 
		int percentDone )
		throws RemoteException;
	
	/**
	 * Takes a state where progressUpdate takes a percentage; both end with the modifier id.
	 */
	int stateUpdate(int assignmentId, 
		int state, 
		int modifierId )
		throws RemoteException;


	/**
	 * Takes a Vector of assignments and applies to all of them in one call.
	 */
	int setPendingExecution( 
		Vector assignments )
		throws RemoteException;
	
	int setRollbackAvailability(
		int assignmentId, 
		boolean isAvailable )
		throws RemoteException;
	
	Vector getRuntimeConflicts( Assignment assignment )
		throws RemoteException;
	
	int updateDetails( DbAssignmentDetails dbUpdate )
		throws RemoteException;
	
	/**
	 * Looks details up by assignment, assignment type and permutation; the single-int
	 * overload takes a detail id.
	 */
	Vector getDetails(
		int assignmentId, 
		int assignmentType, 
		int permutationId)
		throws RemoteException;
	
	DbAssignmentDetails getDetails( int detailId )
		throws RemoteException;
	
	boolean doesRequireCrawl(int permutationId)
		throws RemoteException;

	int reschedule( int assignment_id )
		throws RemoteException;
}
