package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufAbort;
import com.soltevo.contentdirector.CCManager.CcmUtils;
import com.soltevo.contentdirector.CCManager.CleanupManager;
import com.soltevo.contentdirector.CCManager.Workspace.IWorkspaceManager;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceManagerFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Interfaces.Common.IWorkerRunnable;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Exceptions.WorkspaceException;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 * Base class for content assignments. Provides methods/services for derived classes
 *
 */
public abstract class TaskContent extends Task 
{
	/**
	 * Construction only hands the assignment to Task; workspace setup waits until initialize().
	 */
	public TaskContent( Assignment asgn ) throws Exception
	{
		super( asgn );
	}
	
	/**
	 * Status 3007 is posted before any workspace work, so a failure here is reported against the
	 * initializing stage.
	 */
	protected void initialize() throws Exception
	{
		setStatus( IConstantsFES.ERR_CCM_INIT_FAILED );							// initializing workspace manager
		
		setFileAttrPropagationLevel();				
		
		// The factory receives this task, so the propagation level must already be set before the
		// workspace manager is built and initialized.
		wsmgr = WorkspaceManagerFactory.getInstance( this );
		try {
			wsmgr.initialize();
		}
		catch( WorkspaceException we ) {
			// The workspace error code and extended info are copied into the task status before
			// rethrowing, so the failure stays visible after initialize() aborts.
			setStatus(we.getErrorCode());
			setStatusString(we.getExtInfo());
			throw we;
		}
	}
	
	/**
	 * Accessor to the WorkspaceManager.
	 */
	public IWorkspaceManager getWorkspaceMgr()
	{	return wsmgr;
	}

	/**
	 * Determines whether certain files are maintained in the rollback
	 * directory of the workspace: they are when the job's policy enables rollback.
	 */
	public boolean maintainRollbackDirectory()
	{
		try { return getPolicy().getEnableRollback(); } catch( Exception ex ) { return false; }
	}
		
	/**
	 * Determines whether assignment should maintain what is called a 'full shadow'.
	 * A full shadow contains meta data in addition to payload data.
	 */
	public boolean maintainFullShadow() { return true; }
	
	/**
	 * @return the attribute propagation level.
	 */
	public int getFileAttrPropagationLevel()
	{
		return fileAttrLevel;
	}
	
	/**
	 * Indexed by fileAttrLevel for debug output only; the level must stay within 0..2 or the trace
	 * lookup throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] FILE_ATTR = { 
													"[NONE]", 							// [0]
													"[BEST EFFORT]",					// [1]
													"[STRICT]"							// [2]
												  };
	private IWorkspaceManager wsmgr;
	private int fileAttrLevel;
	
	private void setFileAttrPropagationLevel()
	{
		// only file destinations take the policy's propagation level; all others propagate none
		try {
			// A site name that does not start with "file:/" always gets level 0, whatever the
			// policy says.
			if( getHostedSite().startsWith( "file:/" ) == false ) { fileAttrLevel = 0; }
			else 												{ fileAttrLevel = getPolicy().getFileAttributesPropagationLevel(); }
		}
		catch( Exception e ) {
			if( traceError() ) {
				traceError( "Failed FileAttrPropagationLevel query [ " +  e.getMessage() + "] Setting default." );
			}
			// When the lookup fails, the default is the highest level, 2, not 0.
			fileAttrLevel = 2;
		}
		
		if( traceDebug() ) { traceDebug( "FileAttrPropagationLevel for assgn: " + FILE_ATTR[fileAttrLevel] ); }
	}
	
	/*
	 * Currently used for publish specific operations. These calls should 
	 * be rationalized to eliminate extraneous calls.
	 * 
	 */
	
	/**
	 * Boolean method which answers the question "Is the source coming directly from a Filer?"
	 */
	public boolean srcOnFiler()
	{
		// A "file:/" hosted site takes the filer flag from the job; every other site uses the
		// hosted site's own flag. The name must equal "file:/" exactly here, unlike the prefix
		// test in setFileAttrPropagationLevel.
		boolean onFiler = false;
		HostedSite hs = getJob().getHostedSite();

		// if this is a file channel, then our filer resides on same hosted site
		if( hs.getName().equals( "file:/" ) ) {
			onFiler = getJob().getOnFiler();
		}
		else {
			onFiler = hs.getOnFiler();
		}
		
		if( traceInfo() ) { traceInfo( "srcOnFiler() [" + onFiler + "]" ); }
		return onFiler;

	}
	
	public String getFilerHostname()
	{
		return getJob().getHostedSite().getFilerHostname();
	}
	
	/**
	 * @return the list of sources to copy from
	 */
	public Vector getSources()
	{
		return getJob().getSources();
	}
	
	/**
	 * Accessor to attribute which determines if entire source specification is walked
	 * looking for source files.
	 */
	public boolean getDoRecursiveSearch()
	{	return getJob().getDoRecursiveSearch();
	}
	
	/**
	 * @return			include filename patterns
	 */
	public String getInclusions()
	{
		return getJob().getInclusions();
	}

	/**
	 * @return			exclude filename patterns
	 */
	public String getExclusions()
	{
		return getJob().getExclusions();
	}
	
	/**
	 * Get delta only rule for this job.
	 */
	public boolean getSendOnlyDeltas()
	{
		return getJob().getSendOnlyDeltas();
	}

	/**
	 * Get only changed files rule for this job.
	 */
	public boolean getSendOnlyChanged()
	{
		return getJob().getSendOnlyChanged();
	}

	/**
	 * @return			True/False rule to abort if a source isn't accessible by the CA's
	 */
	public boolean quitAssignmentIfSrcNotAccessible()
	{
		// Only bit 1 of the fail mask is tested; a mask of 3 gives true and a mask of 2 gives
		// false. If the policy lookup fails, the result stays true.
		int policy = 0;
		boolean val = true;
		
		try {
			policy = getPolicy().getFailAssignmentIfMask();
			val = ((policy & 1) > 0) ? true : false;
		}
		catch( Exception e ) {
			if( traceError() ) {
				traceError( "quitAssignmentIfSrcNotAccessible() failed (default TRUE): " + e.getMessage() );
			}
		}
		
		if( traceDebug() ) { traceDebug( "quitAssignmentIfSrcNotAccessible() (" + policy + ") " + val ); }
		return val;
	}
	
	// TODO have encryption translate this
	/**
	 * @return			data security level
	 */
	public int getPayloadSecLevel() throws Exception
	{
		// must use Policy for security srcs/batch as well
		int payloadSecurityMask = 0;	
		
		// Id 451 maps to bit 1, 452 to bit 4, and 453 to both (mask 5). Any other id yields 0. A
		// policy failure is thrown to the caller, not defaulted.
		int mask = getPolicy().getEncryptionLevelId();
		
		switch( mask ) {
			case 451:
				payloadSecurityMask |= 1;
				break;
			case 452:
				payloadSecurityMask |= 4;
				break;
			case 453:
				payloadSecurityMask |= (1|4);
				break;
			default:
				break;
		}
		
		if( traceDebug() ) { traceDebug( "getPayloadSecLevel() [" + payloadSecurityMask + "]" ); }
		return payloadSecurityMask;
	}

	/**
     * Saves the journal file in the JournalFiles directory of the job
     * workspace and records it as a snapshot.
     * 
     * @param job
     * @param cmdFilePath
     * @return the id of the created snapshot
     * @throws Exception
     */   
    protected int recordJournalFile( Job job, String cmdFilePath ) throws Exception {
        
        // Put the files location in the default path
        File dir = new File( job.getWorkspace(), "JournalFiles" );
        return recordJournalFile( job, dir, cmdFilePath );
    }

    /**
     * Saves the journal file in a user-provided location and records it
     * as a snapshot.
     * 
     * @param job
     * @param dir
     * @param cmdFilePath
     * @return the id of the created snapshot
     * @throws Exception
     */   
    protected int recordJournalFile( Job job, File dir, String cmdFilePath ) throws Exception {
        // Construct an appropriate default filename
        File journalFile = new File( dir, "Journal" + getAssignment().getId() + ".xml" );
        // The directory is created before the journal is written, so a fresh workspace still gets
        // a JournalFiles folder. The file name only depends on the assignment id, so a second call
        // for the same assignment targets the same file.
        dir.mkdirs();
        JournalFile file = new JournalFile( journalFile.getAbsolutePath(), cmdFilePath );
        file.create( "JournalFile for assignment: " + getAssignment().getId() + 
                " generated on: " + (new Date()).toString() );
        
        // The snapshot records only the journal's name, tied to this assignment, job and hosted
        // site.
        Snapshot s = new Snapshot();
        s.setAssignmentId( getAssignmentId() );
        s.setJobId( job.getId() );
        s.setHostedSiteId( job.getHostedSiteId() );
        s.setPathname( file.getName() );
        
        // add the snapshot
        int id = getCcm().job().snapshotCreate( s );
        
        if( traceDebug( ) ) { traceDebug( "recordJournalFile() " + file.getName() + " (id: " + id + ")" );}
        return id;
    }
    
    /*
     * A few microtask helper routines 
     */
    
    /**
     * Worker which issues an abort to a single CA.
     */
	class AbortThread implements IWorkerRunnable
	{
		/**
		 * Each worker carries its own host and ids, so several aborts can run at once from the
		 * thread pool.
		 */
		private HostDescriptor hd;
		private String name;
		private long pid1, pid2;
		
		AbortThread( HostDescriptor hostd, String channelName, long id1, long id2 ) {
			hd = hostd;
			name = channelName;
			pid1 = id1;
			pid2 = id2;
		}
		
		public void run()
		{
			try {
				Thread.currentThread().setName( "abortCAThread-" + hd.getHostIPaddrString() );
				if( traceDebug() ) { traceDebug( "abortCA() [" + hd + "] invoked" ); }
				int error = getCcm().FES2GCDP().abortCA( hd, name, pid1, pid2 );
				if( traceDebug() ) { traceDebug( "abortCA() [" + hd + "] returns: " + error ); }
			}
			catch( Exception e ) {
				if( traceError() ) {
					traceError( "abortCA() Exception: " + e.getMessage() );
					traceException( e );
				}
			}		
		}
			
	}
    
    /**
     * Issue a CA abort to all CA's in the given channels.
     * 
     * @param v
     */
    protected void abortAssignment( Vector v, long pid1, long pid2 ) throws Exception
    {
		// Create an abort command
		CmdBuf buf = new CmdBufAbort( this, pid1 );
		// The command buffer is completed before any delivery, so it is ready once the per-CA
		// threads have been queued.
		buf.complete();
        
		// Update the status to the CCM
		updateAssgnStatus( IConstantsExternal.STAT_ABORTING );

		// issue an abort to all our CA's even if multicast doesn't get received. This is done
		// in parallel so that if some CA's are not responding, we won't have to wait long
		// for all abort threads to complete.
		for( Object hobj : v ) {
			try {
				Channel hc = (Channel)hobj;
				HostDescriptor h = CcmUtils.getHostDescriptor( hc.getGroupLeader() );
				// The worker gets pid2 as its first id and 0 as its second; pid1 is used only by
				// the multicast abort command.
				TaskContent.AbortThread t = new AbortThread( h, hc.getName(), pid2, 0L );
				getCcm().getThreadPool().queue( t );
			}
			catch( Exception e ) {
				if( traceError() ) { traceError( "abortCA() Exception: " + e.getMessage() ); }
			}
		}
    
			
        // Deliver the abort command
        if( deliver( v, buf, 0, 0 ) == false ) {
            // A failed multicast is only traced, because the per-CA aborts have already been
            // queued.
            if( traceError() ) { traceError( "failed Abort delivery" ); }
        }
    }

    
    /**
     * Creates a new payload object and adds the file to the cleanup manager.
     * @param id - the owning assignment id
     * @throws IOException
     */
    protected Payload createPayload( int id, short permCode ) throws IOException
    {
        Payload p = new Payload( id, permCode );
        // The payload file is registered for cleanup right away, so it is tracked even if the
        // caller later fails.
        CleanupManager.instance().add( p.getAbsoluteName() );
        return p;
    }
}
