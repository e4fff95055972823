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
		String checksum,
		int sequence,
		int preDelay,
		int postDelay,
		boolean isRollback)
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
	 * Identifies the assignment by content master and job rather than by assignment id.
	 */
	int start(int contentMasterId, int jobId)
		throws RemoteException;
	
	// Complete an assignment
	int complete(
		int statusId, 
		int contentMasterId, 
		int contentManagerId, 
		int assignmentId,
		long duration,
		int finishing_up_delay_time,
		int deployment_results_count,
		boolean verify_not_fail)
		throws RemoteException;
		
 	
 	/**
 	 * Same as the overload above plus a content agent id, placed before assignmentId.
 	 */
 	int complete(
		int statusId, 
		int contentMasterId, 
		int contentManagerId, 
		int contentAgentId, 
		int assignmentId,
		long duration,
		int finishing_up_delay_time,
		int deployment_results_count,
		boolean verify_not_fail)
		throws RemoteException;
	
	/**
	 * Adds a trailing message string to the agent-level completion.
	 */
	int complete(
		int statusId, 
		int contentMasterId, 
		int contentManagerId, 
		int contentAgentId, 
		int assignmentId,
		long duration,
		int finishing_up_delay_time,
		int deployment_results_count,
		boolean verify_not_fail,
		String small_deployment_messages)
		throws RemoteException;

	// Cancel an assignment
	int cancel(
		int contentMasterId,
		int assignmentId)
		throws RemoteException;

	/**
	 * The three statusSet overloads order their ids differently. In the 4-argument one
	 * assignmentId comes second; in the 5-argument one it comes fourth.
	 */
	int statusSet(int assignmentId, int statusId)
		throws RemoteException;
		
	int statusSet(
		int contentMasterId, 
		int assignmentId, 
		int contentAgentId, 
		int statusId)
		throws RemoteException;
		
	int statusSet(
		int contentMasterId, 
		int contentManagerId, 
		int contentAgentId, 
		int assignmentId,
		int statusId)
		throws RemoteException;

	// Set the availability of an assignment: true = available, false = removed
	int setAvailable(int assignmentId, boolean isAvailable)
		throws RemoteException;
	
	// Set assignment unavailable
	int makeUnavailable(int assignmentId)
		throws RemoteException;

	// Set assignment error message
	int setErrorString(int assignment_id, String error_string, int detail_id)
		throws RemoteException;
	
	// Get an assignment
	Assignment get( int assign_id )
		throws RemoteException;

 	// Get all assignments of a certain type.
 	Vector getAllOfType( int retrieve_what )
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
	 * The two-argument overload takes no description id.
	 */
	int progressUpdate(
		int assignmentId, 
		int progressStatusId, 
		int progressDescriptionId )
		throws RemoteException;
	
	int progressUpdate(
		int assignmentId, 
		int progressStatusId )
		throws RemoteException;
	
	/**
	 * Takes description before status, the reverse of progressUpdate, even though both are ints.
	 */
	int stateUpdate(int assignmentId, 
		int progressDescriptionId, 
		int progressStatusId )
		throws RemoteException;


	/**
	 * Takes a Vector of assignments and applies to all of them in one call.
	 */
	int setPendingExecution( 
		Vector assignments )
		throws RemoteException;
	
	int setRollbackAvailability(
		int assignmentId, 
		boolean includes_rollback )
		throws RemoteException;
	
	Vector getRuntimeConflicts( Assignment assignment )
		throws RemoteException;
	
	int updateDetails( DbAssignmentDetails dbUpdate )
		throws RemoteException;
	
	/**
	 * Looks details up by assignment, content master and startup serial number; the single-int
	 * overload takes a detail id.
	 */
	Vector getDetails(
		int assignmentId, 
		int contentMasterId, 
		int startupSerialNumber)
		throws RemoteException;
	
	DbAssignmentDetails getDetails( int detailId )
		throws RemoteException;
	
	boolean doesRequireCrawl(int assignmentId)
		throws RemoteException;

	int reschedule( int assignment_id )
		throws RemoteException;
}
