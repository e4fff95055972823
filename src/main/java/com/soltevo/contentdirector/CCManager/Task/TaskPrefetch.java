package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBufPrefetch;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.PerfServer.PerfMgr;

/**
 * The TaskPrefetch class takes a list of urls as its source files and
 * sends a prefetch command to each of the designated CA's of its jobs.
 * 
 */
public class TaskPrefetch extends TaskContent
{
	public TaskPrefetch( Assignment asgn ) throws Exception
	{
		super( asgn );
	}
	
	protected String getModuleName() { return new String( "TaskPrefetch" ); }
	
	protected int onRun() throws Exception
	{
		// Flags stay 0, so delivery runs with no options.
		int flags = 0;			/**** TODO put this in its own class */
		int rc = IConstantsExternal.STAT_FAILED;
		
		initializeChannelManager( getJob() );

		// make sure destinations are accessible at this time
		if( verifyDestinations() == false ) { 
			setStatus( IConstantsFES.ERR_CCM_NODESTS ); 
			return IConstantsExternal.STAT_FAILED; 
		}
		
		// write the status to the ccm
		updateAssgnStatus( IConstantsExternal.STAT_ASGNCREATE );

		// walk the site now...
		setStatus( IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED );
		// Status 3002 is set before the crawl and command build, so a failure there is reported at
		// that stage.
		initiateSiteCrawl();

		// grab the assignment (commands) payload now
		CmdBufPrefetch prefetchCmdBuf = buildCmdBuf();
				
		// was this assignment aborted while the payload was generating?
		if( isAborted() ) {
			if( traceInfo() ) { traceInfo( "Aborted [stage 1]" ); }
			deleteDeliverable( prefetchCmdBuf );
			setStatus( IConstantsFES.ERR_CCM_USER_ABORT );
			return IConstantsExternal.STAT_ABORTED;
		}
		
		// create the initial receiving channel list
		updateAssgnStatus( IConstantsExternal.STAT_CHANCREATE );
		
		if( createChannels() == false ) {
			deleteDeliverable( prefetchCmdBuf );
			return IConstantsExternal.STAT_FAILED; 
		}

		// after channels are created, check again for an abort.
		if( isAborted() ) {
			if( traceInfo() ) { traceInfo( "Aborted [stage 2]" ); }
			deleteDeliverable( prefetchCmdBuf );
			setStatus( IConstantsFES.ERR_CCM_USER_ABORT );
			return IConstantsExternal.STAT_ABORTED;
		}


		updateAssgnStatus( IConstantsExternal.STAT_CMDDELIVER );
		
		// now we deliver the payload
		if( traceInfo() ) { traceInfo( "start Prefetch CmdBuf delivery" ); }
		// A failed delivery returns 290 without deleting the command buffer.
		if( deliver( getChannels(), prefetchCmdBuf, flags, 0 ) == false ) {
			if( traceError() ) { traceError( "failed Prefetch CmdBuf delivery" ); }
			return rc;
		}
		rc = IConstantsExternal.STAT_COMPLETED;
		
		// delete the payload, since it shouldn't be around for rollback purposes
		deleteDeliverable( prefetchCmdBuf );
		
		return rc;
	}
	
	protected boolean cleanup()
	{
        // The workspace cleanup is bracketed by two performance samples, ids 94 before and 62
        // after, keyed by job and assignment.
        PerfMgr.add( 3, 
                1,
                94, 
                1,
                getJob().getId(), 
                getAssignmentId(), 0, null );
        
		// cleanup the global workspace files.
		getWorkspaceMgr().cleanup();

        PerfMgr.add( 3, 
                1,
                62, 
                1,
                getJob().getId(), 
                getAssignmentId(), 0, null );
        
        return true;
	}
	
	/*
	 * This creates a list of files and sends it down to the CA 
	 */
	private CmdBufPrefetch buildCmdBuf() throws Exception
	{
		// The command buffer is created before any file is added and completed afterwards; the
		// file list is fixed.
		CmdBufPrefetch cb = new CmdBufPrefetch( this );
		cb.create();

		// add file source info
		cb.addFile( "/index.html", "0", "http://www.vendor.example/index.html" );
		cb.addFile( "/images/home/home_roll_company.gif", "0", "http://www.vendor.example/images/home/home_roll_company.gif" );
		cb.addFile( "/images/home/home_nav_company.gif", "0", "http://www.vendor.example/images/home/home_nav_company.gif" );
		cb.addFile( "/images/home/home_roll_products.gif", "0", "http://www.vendor.example/images/home/home_roll_products.gif" );
		cb.addFile( "/images/home/home_nav_products.gif", "0", "http://www.vendor.example/images/home/home_nav_products.gif" );
		
		cb.complete();
		return cb;
	}
	

	private void initiateSiteCrawl() throws Exception
	{
		if( traceInfo() ) { traceInfo( "initiating site crawl" ); }
		if( traceInfo() ) { traceInfo( "site crawl completed" ); }
	}
	
}
