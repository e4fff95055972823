/*
 * Turns a content group assignment into a channel action, pushes it to every channel built from
 * the assignment's data id, and records the outcome in the content group store. The constructor
 * fixes the action code from the assignment type. onRun builds the channel vector and calls
 * distribute, which hands the vector and action to a ChannelHandler thread and waits a bounded
 * time. Success means every channel responded before the handler was aborted.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.ChannelHandler.ChannelData;
import com.soltevo.contentdirector.ChannelHandler.ChannelHandler;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;

import java.util.Vector;

/**
 * The TaskCreateCG class manages consolidation archive creation and distribution.
 *
 */
public class TaskCreateCG extends Task
{
	public TaskCreateCG( Assignment asgn ) throws Exception
	{
		super( asgn );
		
		int type = asgn.getAssignmentTypeId();
		
		// Set and modify share action 3, delete uses 5; any other type throws, so an instance
		// always holds one of these two codes.
		switch( type ) {
			case IConstantsExternal.CCMEVENT_SET_GROUP:
			case IConstantsExternal.CCMEVENT_MODIFY_GROUP:
				m_actionType = 3;
				break;
			case IConstantsExternal.CCMEVENT_DELETE_GROUP:
				m_actionType = 5;
				break;
			default:
				throw new Exception( "unknown assignment type for cg: " + type );
		}
	}
												
	/**
	 * Nothing to clean up, and a timeout of 0 is reported to the base class.
	 */
	protected boolean cleanup() { return true; }
	protected int getTimeout() { return 0; }
	protected String getModuleName() { return new String( "TaskCreateCG" ); }
	
	protected int onRun() throws Exception
	{
		int rc = IConstantsExternal.STAT_FAILED;
		
		int dataId = getAssignment().getDataId();		
		Vector v = getCcm().contentGroup().buildChannels( dataId );
	
		// A null or empty channel list fails the task before any handler thread starts.
		if( v == null || v.size() == 0 ) { throw new Exception( "requested channel vector was null/empty" );	}

		boolean bSuccess = distribute( v );	
		
		// rc stays STAT_FAILED unless distribute returned true.
		if( bSuccess == true ) { rc = IConstantsExternal.STAT_COMPLETED; }
		
		// a failed db update is only traced, the assignment result stays as it is
		try {
			getCcm().contentGroup().setAvailable( getAssignmentId(), bSuccess, dataId );
		}
		catch( Exception e ) {
			if( traceError() ) { traceError( "failure to update db with channel info: " + e.getMessage() ); }
		}
	
		return rc;		
	}
	
	private boolean distribute( Vector v )
	{
		boolean status = true;

		debugDumpChannelInfo( v );
		
		ChannelHandler ch = null;
		try {			
			// The singleton CCManager supplies the response path and manager that the handler uses
			// while the task thread waits.
			ChannelData data = new ChannelData( v, m_actionType, CCManager.instance().GCDP2FES(), CCManager.instance() );
			ch = new ChannelHandler( data );
			ch.start();
			
			// TODO read timeout from registry or deliverable table
			ch.join( 60000 );
		}
		catch( InterruptedException inte ) {
			// An interrupted wait only warns and leaves status true, so the result still depends
			// on allResponded below.
			if( traceWarning() ) { traceWarning( inte.getMessage() ); }
		}
		catch( Exception e ) {
			if( traceException() ) { traceException( e ); }
			status = false;
		}
		finally	{
			// Always aborts the handler, whether it finished, timed out or failed, so no handler
			// thread outlives this call.
			if( ch != null ) { ch.abort();	}
		}
		
		if( status ) { status = ch.allResponded(); }
		return status;
	}
	
	
	private void debugDumpChannelInfo( Vector v )
	{
		if( traceDebug() ) {
			try {
				traceDebug( "debugDumpChannelInfo() the following channels will be set:" );
				for( int i = 0; i < v.size(); i++ ) {
					Channel hc = (Channel)v.get( i );
					traceDebug( hc.toString() );
				}
			}
			catch( Exception e ) {
				traceException( e );
			}			
		}				
	}
	
	/**
	 * Set once in the constructor: 3 for set or modify group, 5 for delete group.
	 */
	private byte m_actionType;						// the action to invoke upon the CA
}
