/*
 * Drives a content job whose staging area sits on a filer volume, using volume snapshots as the
 * working copy and the shadow copy. init() reads the job and hosted site and works out the
 * snapshot names and paths, plus the Filer and Volume that every snapshot call goes through.
 * initialize() creates a fresh working snapshot for publish events. update() renames that working
 * snapshot to be the shadow and replays the journal into it. publishJob, replicateJob and
 * deleteJob run pushDiffs, which compares the two trees for each source; FileListProcessor then
 * calls back into the IFileListProcessor methods here, and those calls add entries to the shared
 * AssignmentBuilder. A sources.list file records which sources already have a shadow to compare
 * against.
 */
package com.soltevo.contentdirector.CCManager.Workspace.Filer;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufRestore;
import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.Task.AssignmentBuilder;
import com.soltevo.contentdirector.CCManager.Task.CheckpointExt;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.IWorkspaceManager;
import com.soltevo.contentdirector.CCManager.Workspace.PublishDetails;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.ContentInterpreter.Parser.CIXmlSaxParser;
import com.soltevo.contentdirector.Objects.Exceptions.OperationAbortedException;
import com.soltevo.contentdirector.Objects.Exceptions.RshException;
import com.soltevo.contentdirector.Objects.Exceptions.SrcNotAccessibleException;
import com.soltevo.contentdirector.Objects.Exceptions.WorkspaceException;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.FileDeltas.CompareConstraints;
import com.soltevo.contentdirector.util.FileIO.CMFile;
import com.soltevo.contentdirector.util.Filer.Filer;
import com.soltevo.contentdirector.util.Filer.NASnapshot;
import com.soltevo.contentdirector.util.Filer.SnapshotNotFoundException;
import com.soltevo.contentdirector.util.Filer.Volume;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class FilerWorkspaceManager implements IWorkspaceManager, IFileListProcessor
{
	/**
	 * Kinds of job passed to pushDiffs; they choose how source and destination paths are built and
	 * which comparison options are set.
	 */
	private static final int DELETE_JOB = 0;
	private static final int PUBLISH_JOB = 1;
	private static final int REPUSH_JOB = 2;
	private static final int REPLICATE_JOB = 3;

	//
	// Very important member variables
	//
	
	private PublishDetails pubDetails;
	
	/**
	 * Per-job root from WorkspaceUtils.setupUserDefinedWorkspace; it holds sources.list, and
	 * destroy() deletes the whole directory.
	 */
	private File           USERDEFINEDSHADOWROOT;			 		// src directories from here
	/**
	 * Set by init() to <job workspace>/Shadow, or null if the job lookup fails; replicateJob reads
	 * from it and deleteJob compares against it and then removes it.
	 */
	private String         m_szSnapshotWorkSpace    = "";			// <job workspace>/Shadow

	
	//
	// Objects
	//
	
	private Filer m_Filer = null;
	/**
	 * Volume that every NASnapshot find, create, delete and rename acts on; cleanup() and update()
	 * use it without calling init(), so an earlier init() must already have set it.
	 */
	private Volume m_Volume = null;
	
	
	//
	// Configuration
	//
	
	
	private int         m_nOS                   = 0;			// Operating System
	/**
	 * True when WorkspaceUtils.isCacheDestination accepts the hosted site name; it switches path
	 * building to plain concatenation and sets whether the staging path is read.
	 */
	private boolean     m_bIsCache              = false;		// are we dealing with a Cache box
	
	//
	// Names: these change for Cache boxes
	//	

	private String      m_szStagingPath          = "";
	
	/**
	 * Snapshot names made by WorkspaceUtils from the job id; init() rebuilds them on each call, so
	 * they always follow the current job.
	 */
	private String	    m_szShadowSnapshot;
	private String	    m_szRollbackSnapshot;
	private String	    m_szWorkingSnapshot;
	private String	    m_szShadowPath;   						// StagingPath + /.snapshot/ + shadow snapshot
	private String 		m_szRollbackPath;						// StagingPath + /.snapshot/ + rollback snapshot
	private String 		m_szWorkingPath;						// StagingPath + /.snapshot/ + working snapshot
	
	/**
	 * Job id as text, used only in trace and exception messages.
	 */
	private String      m_szJobId;
	
	
	/**
	 * Separator between the staging path and a snapshot name; WINDOWSNAPSHOT is the tilde form
	 * that removeSnapshotPath also accepts.
	 */
	private static final String SNAPSHOT = "/.snapshot/";
	private static final String WINDOWSNAPSHOT = "/~snapshot/";
	/**
	 * Name of the file, under USERDEFINEDSHADOWROOT, that holds one source location per line.
	 */
	private static final String     JOB_SRC                 = "sources.list";
	
	//
	// Operational
	//
	
	
	private boolean     m_bAborted               = false;

	/**
	 * Keys are the lines read from sources.list by loadJobSrc; the stored Character is only a
	 * marker, and the key set alone decides whether a publish has a shadow to compare a source
	 * against.
	 */
	private HashMap    m_hmJobSources       = new HashMap();
	/**
	 * Set at the start of each pushDiffs call and read by the file callbacks that run during that
	 * call.
	 */
	private boolean    m_bIsDeleteJob   = false;
	private boolean    m_bIsReplicateJob = false;

	/**
	 * Task that supplies the job, its sources, filters and policy flags; its fields stay
	 * untouched.
	 */
	private TaskContent m_Task;
	/**
	 * Builder that receives the add and delete commands; pushDiffs stores it before comparing,
	 * because the callbacks it triggers write to this field.
	 */
	private AssignmentBuilder m_ab;


	/**
	 ***********************************************************************************************
	 Constructor
	 ***********************************************************************************************
	 */
		public FilerWorkspaceManager(TaskContent task)
		{
		    // The abort flag is reset only here, so once abort() has been called this instance
		    // stops any later push as well.
		    m_Task = task;
			m_bAborted = false;
			// Shared across calls; publishJob clears it, but replicateJob and deleteJob add their
			// counts to whatever it already holds.
			pubDetails = new PublishDetails();
		}
		

/**
 ***********************************************************************************************
 Get publish details
 ***********************************************************************************************
 */
 	public PublishDetails getPublishDetails()
	{
		// Returns the live object, so counts added by later pushes show up in a reference obtained
		// earlier.
		return pubDetails;
	}
	
	// IWorkspaceManager methods
	
	public String getShadowPath()						{return m_szShadowPath;}
	public String getRollbackPath()						{return m_szRollbackPath;}
	public String getWorkingPath()	  					{return m_szWorkingPath;}
	
    /**
     * Each root getter wraps the current path in a File; the path is valid only after init() has
     * run.
     */
    public File getShadowRoot()
    {
        if (WorkspaceUtils.traceDebug())
        {
            WorkspaceUtils.traceDebug("ShadowRoot is \"" + m_szShadowPath + "\"");
        }
    	return new File(m_szShadowPath);
    }

    public File getRollbackRoot()
    {
        if (WorkspaceUtils.traceDebug())
        {
            WorkspaceUtils.traceDebug("RollbackRoot is \"" + m_szRollbackPath + "\"");
        }
    	return new File(m_szRollbackPath);
    }
    
    public File getWorkingRoot()
    {
        if (WorkspaceUtils.traceDebug())
        {
            WorkspaceUtils.traceDebug("WorkingRoot is \"" + m_szWorkingPath + "\"");
        }
       	return new File(m_szWorkingPath);
    }

    /**
     * Resolve a relative name against the shadow, rollback or working snapshot path, or against
     * the snapshot workspace directory.
     */
    public File getShadowFile(String szFileName)		{return new File(m_szShadowPath, szFileName);} 
    public File getRollbackFile(String szFileName)		{return new File(m_szRollbackPath, szFileName);}
    public File getWorkingFile(String szFileName)		{return new File(m_szWorkingPath, szFileName);}
    public File getWorkSpaceFile(String szFileName)		{return new File(m_szSnapshotWorkSpace, szFileName);}

    public String getName()
    {
    	// Constant label; pushDiffs puts it in front of its summary trace line.
    	return "FilerWorkSpaceManager";
    }
   
	/**
     ***********************************************************************************************
     Initialize this workspace manager 
     ***********************************************************************************************
     */ 
    public void initialize() throws IOException
    {
    	// Paths and the volume must be resolved first; for assignment types other than the two
    	// publish events nothing else happens here.
    	init();
    	if (m_Task.getAssignment().getAssignmentTypeId() == IConstantsExternal.CCMEVENT_PUBLISH ||
    	    m_Task.getAssignment().getAssignmentTypeId() == IConstantsExternal.CCMEVENT_PUBLISH_HOT )
    	{
    		// creating the snapshot workspace directory
			File file = new File(m_szSnapshotWorkSpace);
			// mkdir creates only the last level, so the job workspace directory must already exist
			// or this throws IOException.
			if (!file.exists())
			{
			    if (!file.mkdir())
			    {
			        throw new IOException("Can't create snapshot workspace directory");
			    }
			}

			// Checking for & deleting working snapshot
    		try
    		{
                // Removes any working snapshot left by an earlier run, so the create below starts
                // clean; a missing snapshot or any other failure is ignored.
                NASnapshot.find(m_Volume, m_szWorkingSnapshot).delete();
    		}
    		catch(Exception e)
    		{}
    		
			// creating fresh temporary snapshot

			try
			{
			    // The new working snapshot freezes the staging tree, and publishJob later compares
			    // it with the shadow snapshot.
			    NASnapshot.create(m_Volume, m_szWorkingSnapshot);
			}
            catch (RshException e)
            {
    	        // An rsh failure keeps its own error code and extra info; any other failure
    	        // becomes code 3032 with the snapshot name as the extra info.
    	        throw new WorkspaceException(e.getErrorCode(),
    	                                     "Snapshot creation failed, " + m_szWorkingSnapshot + ". " + e.getMessage(),
    	                                     e.getExtInfo());
            }
    		catch (Exception e)
    		{
    	        throw new WorkspaceException(3032,
    	                                     "Snapshot creation failed.",
    	                                     m_szWorkingSnapshot);
    		}

    		if (WorkspaceUtils.traceDebug())
    		{
    			WorkspaceUtils.traceDebug(new StringBuffer("FilerWorkspaceManager.initialize(): Snapshot \"" + m_szWorkingSnapshot + "\"").append(" created").toString());
    		}
    	}
    	return;
    }
    
    /**
     ***********************************************************************************************
     Cleanup after a workspace 
     ***********************************************************************************************
     */    
    public void cleanup()
    {
    	// Deletes only the working snapshot and skips init(), so it relies on the volume and name
    	// from an earlier init(); a failure is traced and then ignored.
    	try
    	{
    		NASnapshot.find(m_Volume, m_szWorkingSnapshot).delete();
    	}
    	catch(Exception e)
    	{
    		//error, lets proceed anyway.
    		if (WorkspaceUtils.traceDebug())
       	 	{
       	 		WorkspaceUtils.traceDebug("Performing cleanup. Snapshot not found");
       	 	}
    	}
    }
    /**
     ***********************************************************************************************
     Destroy this workspace 
     ***********************************************************************************************
     */	
    public void destroy()
    {
    	String szMessage = "Performing destroy. ";
		// If the job, site or volume cannot be resolved, it returns at once and deletes neither
		// snapshot nor directory.
		try
		{
            init();
		}
		catch(Exception e)
		{
	     	if (WorkspaceUtils.traceDebug())
        	{
        	    WorkspaceUtils.traceDebug("Can't perform destroy. Error getting snapshot information");
        	}
			return;
		}
   		
		// The working and shadow snapshots are deleted in separate try blocks, so a missing
		// working snapshot does not stop the shadow from being removed.
		try
		{
			NASnapshot.find(m_Volume, m_szWorkingSnapshot).delete();
 		}
		catch(Exception e)
		{
			if (WorkspaceUtils.traceDebug())
       	 	{
				WorkspaceUtils.traceDebug(szMessage + "Tmp snapshot " + m_szWorkingSnapshot + " not found");
       	 	}
		}

		try
		{
			NASnapshot.find(m_Volume, m_szShadowSnapshot).delete();
		}
		catch(Exception e)
		{
			if (WorkspaceUtils.traceDebug())
       	 	{
				WorkspaceUtils.traceDebug(szMessage + "Shadow snapshot " + m_szShadowSnapshot + " not found");
       	 	}       	 	
		}
		
		//
	    // Nuke the user defined shadow directory only
	    //
	                                                                    
		m_Task.getJob();
	    // Deletes the whole user-defined root, sources.list included, so the next publish finds no
	    // recorded sources and compares each source against nothing.
	    CMFile.delete(USERDEFINEDSHADOWROOT.getAbsolutePath());
	}

   	

    /**
     ***********************************************************************************************
     Update an ongoing job 
     ***********************************************************************************************
     */
    public void update(CmdBuf cb)
    throws Exception
    {
        // Deleting the old shadow snapshot
        try
        {
            // Only SnapshotNotFoundException is swallowed here; any other failure while deleting
            // the old shadow leaves update() before the rename.
            NASnapshot.find(m_Volume, m_szShadowSnapshot).delete();
        }

        catch(SnapshotNotFoundException e)
        {
            // ignore snapshot not found
            String msg = "Shadow snapshot doesn't exist [" + m_szShadowSnapshot + "]";
            if (WorkspaceUtils.traceDebug()) WorkspaceUtils.traceDebug(msg);
        }

        String failureMessage = "Workspace update failed. Unable to find working snapshot [" + m_szWorkingSnapshot + "] ";

        // rename the working snapshot to be the shadow snapshot
        try
        {
            // The rename must follow the delete, because the shadow name has to be free;
            // afterwards no working snapshot exists until initialize() makes one again.
            NASnapshot.find(m_Volume, m_szWorkingSnapshot).renameTo(m_szShadowSnapshot);
        }
        catch (RshException rshException)
        {
            // Each rename failure becomes WorkspaceException 3006, with the extra info telling an
            // rsh failure, a missing snapshot or another error apart.
            throw new WorkspaceException(3006,
                                         failureMessage + rshException.getMessage(),
                                         "Check logs for rsh failure");
        }
        catch (SnapshotNotFoundException snfe)
        {
            throw new WorkspaceException(3006,
                                         failureMessage,
                                         "Snapshot " + m_szWorkingSnapshot + " not found");
        }
        catch (Exception e)
        {
            throw new WorkspaceException(3006,
                                         failureMessage + e.getMessage(),
                                         "Check logs for failure");
        }

        //
        // Update the shadow workspace
        //
        try
        {
            // Replays the journal in the command buffer against the new shadow, through
            // ShadowProcessor.
            updateWorkspace(cb);
        }
        catch(Exception e)
        { 
            throw new WorkspaceException(3006,
                                         e.getMessage(),
                                         "Processing journal failure");
        }

        //
        // Write out the temp sources
        //
        try
        {
            // Written last, so sources.list names the sources only after their shadow is in place;
            // the next publishJob reads it back through loadJobSrc.
            writeJobSrc();
        }
        catch(Exception e)
        { 
            throw new WorkspaceException(3006,
                                         e.getMessage(),
                                         "Writing temp sources failure");
        }
    }
    

	/**
	 ***********************************************************************************************
	 Rollback an ongoing job.
	 ***********************************************************************************************
	 */ 
	public void rollback(Snapshot cpSnap)
	throws Exception
    {
    }
	

	/**
	 ***********************************************************************************************
	 Restore the workspace of a job.
	 ***********************************************************************************************
	 */
    public void restore(CheckpointExt checkpoint)
    throws Exception
    {
    }


	/**
     ***********************************************************************************************
     Restore the workspace of a job according to a rollback snapshot.
     ***********************************************************************************************
     */
    public void restore(CmdBufRestore restoreCmdBuf)
    throws Exception
    {
    }

    
	/**
	 ***********************************************************************************************
	 Push a job. (both full push and partial push)
	 ***********************************************************************************************
	 */
	public boolean publishJob(AssignmentBuilder ab)
	throws Exception
	{
	    // Resolves paths again in case the task's job changed; the result of getHostedSite below
	    // is not kept.
	    init();
	    Vector vSrcs = m_Task.getSources();
		String szShadowPath = new String(m_szShadowPath);
		String szWorkingPath = new String(m_szWorkingPath);
		m_Task.getHostedSite();

		// Must run before pushDiffs, which checks each source against the loaded map.
		loadJobSrc();

		WorkspaceUtils.verifySrcAndShadow(vSrcs, szShadowPath);

		// The working path is the comparison source; with an empty value there would be nothing to
		// read.
		if((szWorkingPath == null) || (szWorkingPath.length() == 0))
			throw new Exception ("invalid shadow specification");

	    // Sources are trimmed only after verifySrcAndShadow has checked the full list.
	    vSrcs = WorkspaceUtils.trimSources(m_Task, vSrcs);
	    
	    pubDetails.clear();
		// Working snapshot as source and shadow snapshot as destination; true means at least one
		// file or directory change was counted.
		return pushDiffs(szWorkingPath,
		                 szShadowPath,
		                 ab,
		                 vSrcs,
		                 PUBLISH_JOB) > 0;
	}
	

    /**
     * Uses the snapshot workspace directory as source with no destination, so every entry is
     * reported as new; the callbacks then swap in paths under the shadow snapshot.
     */
    public boolean replicateJob(AssignmentBuilder ab)
    throws Exception
    {
        init();
        Vector vSrcs = m_Task.getSources();
		WorkspaceUtils.verifySrcAndShadow(vSrcs, new String(m_szShadowPath));
		
        vSrcs = WorkspaceUtils.trimSources(m_Task, vSrcs);
		
    	return pushDiffs(m_szSnapshotWorkSpace,
    	                 null,
                         ab,
                         vSrcs,
                         REPLICATE_JOB) > 0;
	}


	/**
	 ***********************************************************************************************
	 Delete the "shadow of the job" from its destination(s)
	 ***********************************************************************************************
	 */
	public boolean deleteJob(AssignmentBuilder ab)
	throws Exception
	{
	    init();
	    Vector vSrcs = m_Task.getSources();
		WorkspaceUtils.verifySrcAndShadow(vSrcs, new String(m_szShadowPath));

	    vSrcs = WorkspaceUtils.trimSources(m_Task, vSrcs);
		
	    // No source and the workspace as destination, so every entry counts as a deletion; the
	    // third compareContents argument is set only for this kind of job.
	    boolean rv = pushDiffs(null,
	                           m_szSnapshotWorkSpace,
	                           ab,
	                           vSrcs,
	                           DELETE_JOB) > 0;

        // Remove shadow
	    File f =  new File(m_szSnapshotWorkSpace);
	    // The workspace is removed after the delete commands are built; a failure is only traced
	    // and the result of the push is still returned.
	    if (f.exists())
	    {
            try
            {
                CMFile.delete(m_szSnapshotWorkSpace);
            }
            catch(Exception ex)
            {
                if (WorkspaceUtils.traceDebug())
                    WorkspaceUtils.traceDebug("Can't delete workspace:" + m_szSnapshotWorkSpace);
            }
	    }
	    
	    return rv;
	}


	/**
	 ***********************************************************************************************
	 Provide a published job a new check-point
	 ***********************************************************************************************
	 */
     public boolean checkpointJob(AssignmentBuilder ab)
    throws Exception
    {
        return false;
    }

	
	/**
	 ***********************************************************************************************
	 Repush from an check-point
	 ***********************************************************************************************
	 */
	public boolean repushJob(AssignmentBuilder ab, Snapshot cpSnap)
	throws Exception
	{
	    init();
		// Replays the checkpoint's XML through RepushProcessor instead of comparing trees; true
		// means at least one file command was processed.
		RepushProcessor repusher = new RepushProcessor(this, m_Task, ab);
		CIXmlSaxParser parser = new CIXmlSaxParser();
		parser.parse(cpSnap.getPathname(), repusher);
		return repusher.getFileCmdsProcessed() > 0;
	}


    /**
     ***********************************************************************************************
     Synchronize a published job depending upon what destinations are stomped by others
     ***********************************************************************************************
     */
    public boolean synchJob(AssignmentBuilder ab, Snapshot[] failedDestSP)
    throws Exception
    {
        return false;
    }


    /**
     * Fixed answer; this class reports rollback as always allowed.
     */
    public boolean canRollback()
    {
        return true;
    }

    
    /**
     * Called again at the start of initialize, destroy and each push method, so every field below
     * is rebuilt from the task's current job; cleanup and update rely on an earlier call.
     */
    private void init()
    throws IOException
    {
    	Job job = m_Task.getJob();
    	HostedSite    hs = job.getHostedSite();
        	
    	// Cache detection uses only the hosted site name.
    	m_bIsCache = WorkspaceUtils.isCacheDestination(hs.getName());

    	m_nOS        = BaseUtils.getOSType();
    
    	// The user-defined root is created on each call, even before the filer is reached.
    	USERDEFINEDSHADOWROOT = WorkspaceUtils.setupUserDefinedWorkspace(job);
    	WorkspaceUtils.makeDir(USERDEFINEDSHADOWROOT);
    	m_szSnapshotWorkSpace    = getUserDefinedShadow(job.getId());
    	if(m_bIsCache)
    	{
    		String message = "StagingPaths not set for HostedSite " + hs.getName();
    		// A cache site must list at least one staging path; only the first one is used.
    		if (hs.getStagingPaths().size() < 1)
    		{
    			if (WorkspaceUtils.traceError())
    			{
    				WorkspaceUtils.traceError(message);
    			}
    			throw new IOException(message);
    		}
    		m_szStagingPath = (String) hs.getStagingPaths().get(0);
    		// Backslashes become slashes and one trailing slash is dropped, so "/vol/stage/" gives
    		// "/vol/stage" and the joins below do not produce a double slash.
    		m_szStagingPath = m_szStagingPath.replace('\\', '/');	
    		if (m_szStagingPath.endsWith("/"))
    			m_szStagingPath = m_szStagingPath.substring(0, m_szStagingPath.length() -1);
    	}
    
    	// For a non-cache site the staging path keeps its previous value, which starts as empty,
    	// so the snapshot paths then begin with "/.snapshot/".
    	m_szJobId                = Integer.toString(job.getId());
    	
    	
    	m_szShadowSnapshot      = WorkspaceUtils.getShadowSnapshotName(job.getId());
    	m_szRollbackSnapshot    = WorkspaceUtils.getRollbackSnapshotName(job.getId());
    	m_szWorkingSnapshot     = WorkspaceUtils.getWorkingSnapshotName(job.getId());
    	
    	// For staging "/vol/stage" and a snapshot named S, the path is "/vol/stage/.snapshot/S".
    	m_szShadowPath           = m_szStagingPath +  SNAPSHOT + m_szShadowSnapshot;
    	m_szRollbackPath         = m_szStagingPath + SNAPSHOT + m_szRollbackSnapshot;
    	m_szWorkingPath          = m_szStagingPath + SNAPSHOT + m_szWorkingSnapshot;    
		// A job with its own filer settings takes them first; otherwise the hosted site's filer
		// settings are used.
		if (job.getOnFiler())
    	{
			initializeFromJob(job);
    	}
    	else
    	{
			initializeFromSite(hs);
    	}
    }
    
    private void initializeFromJob(Job job) throws IOException
    {
		// initialize the filer manager from the job's parameters
		if (!job.getOnFiler())
    	{
    		String msg = "Job \"" + m_szJobId + "\" is not staged on a Filer!";
    		if (WorkspaceUtils.traceDebug())
    		{
    			WorkspaceUtils.traceDebug(msg);
    		}
    		throw new IOException(msg);
    	}
    	
    	try
    	{
    		// Opens the filer with the job's host and user; an rsh failure keeps its error code
    		// and extra info.
    		m_Filer = new Filer(job.getFilerHostname(), job.getFilerUsername());
    	}
    	catch(RshException rshException)
    	{
    		String message = rshException.getMessage();  	
    		if (WorkspaceUtils.traceDebug())
    		{
    			WorkspaceUtils.traceDebug(message);
    		}
    		throw new WorkspaceException(rshException.getErrorCode(),
    		                             message,
    		                             rshException.getExtInfo());
    	}

    	try
    	{
    		// Any failure other than rsh becomes WorkspaceException 3040, with the filer host name
    		// as the extra info.
    		m_Volume = Volume.find(m_Filer, job.getFilerVolumeName());
    	} 
    	catch(RshException rshException)
    	{
    		String message = rshException.getMessage();
    		if (WorkspaceUtils.traceDebug())
    		{
    			WorkspaceUtils.traceDebug(message);
    		}

    		throw new WorkspaceException(rshException.getErrorCode(),
    		                             message,
    		                             rshException.getExtInfo());
    	}
    	catch(Exception e)
    	{
    		String msg = "Processing JobId: " + m_szJobId + " " + e.getMessage(); 
    		if (WorkspaceUtils.traceDebug())
    		{
    			WorkspaceUtils.traceDebug(msg);
    		}
    		throw new WorkspaceException(3040,
    		                             msg,
    		                             job.getFilerHostname());
    	}
    	
    	if (WorkspaceUtils.traceDebug())
    	{
    		WorkspaceUtils.traceDebug(new StringBuffer("Job: Volume \"")
    		                          .append(m_Volume)
    		                          .append("\" found on Filer \"")
    		                          .append(m_Filer)
    		                          .append("\" while creating FilerWorkspaceManager for JobId: ")
    		                          .append(m_szJobId)
    		                          .toString());
    	}
    }

    
    /**
     * Same steps as initializeFromJob but driven by the hosted site, and an IOException is thrown
     * if the site is not on a filer.
     */
    private void initializeFromSite(HostedSite destHS) throws IOException
    {
    	// initialize the filer manager from the hostedsite parameters

    	if (!destHS.getOnFiler())
    	{
    		String msg = "HostedSite \"" + destHS + "\" is not staged on a Filer!";
    		if (WorkspaceUtils.traceDebug()) WorkspaceUtils.traceDebug(msg);
    		throw new IOException(msg);
    	}

    	try
    	{
    		m_Filer = new Filer(destHS.getFilerHostname(), destHS.getFilerUsername());
    	}
    	catch(RshException rshException)
    	{
    		String msg = "Site: Processing JobId: " + m_szJobId + " " + rshException.getMessage();
    		if (WorkspaceUtils.traceDebug()) WorkspaceUtils.traceDebug(msg);
    		throw new WorkspaceException(rshException.getErrorCode(),
    		                             msg,
    		                             rshException.getExtInfo());
    	}

    	try
    	{
    		m_Volume = Volume.find(m_Filer, destHS.getFilerVolumeName());
    	}
    	catch(RshException rshException)
    	{
    		String msg = "Site: Processing JobId: " + m_szJobId + " " + rshException.getMessage();
    		if (WorkspaceUtils.traceDebug()) WorkspaceUtils.traceDebug(msg);
    		throw new WorkspaceException(rshException.getErrorCode(),
    	                                 msg,
    	                                 rshException.getExtInfo());
    	}
    	catch(Exception e)
    	{
    		String msg = "Site: Processing JobId: " + m_szJobId + " " + e.getMessage();
    		if (WorkspaceUtils.traceDebug()) WorkspaceUtils.traceDebug(msg);
    		throw new WorkspaceException(3040,
    		                             msg,
    		                             destHS.getFilerHostname());
    	}
    	if (WorkspaceUtils.traceDebug())
    	{
    		WorkspaceUtils.traceDebug(new StringBuffer("Site: Volume \"")
    		                          .append(m_Volume)
    		                          .append("\" found on Filer \"")
    		                          .append(m_Filer)
    		                          .append("\" while creating FilerWorkspaceManager for JobId: ")
    		                          .append(m_szJobId)
    		                          .toString());
    	}
    }
    
    /**
     * Only sets the flag; the push stops at the next checkAbort, which runs before each source and
     * whenever a callback calls checkForAbort.
     */
    public void abort()
    {
        m_bAborted = true;
    }

    /**
     ***********************************************************************************************
     * Determine differences at source and destination and push 
     ***********************************************************************************************
     */
    private long pushDiffs(String szSrcPath, // For full-publish, szSrcPath is the workspace
                           String szDestPath,		// Destination path
                           AssignmentBuilder ab,					// Receives the resulting commands
                           Vector  vSources,						// Sources
                           int     operation)						// Kind of job
    throws Exception
    {
        // Returns the count of changes found, taken from pubDetails after every source has been
        // compared.
        String szSiteName               = m_Task.getHostedSite();
        boolean          bPublishing           = operation == PUBLISH_JOB;
        FileListProcessor fileListProcessor ;

        // These flags stay set after the call ends, and the file callbacks read them while
        // compareContents runs.
        m_bIsDeleteJob  = operation == DELETE_JOB;
        m_bIsReplicateJob  = operation == REPLICATE_JOB;

	    // Source access is checked up front only for a publish whose task asks to quit when a
	    // source is unreachable.
	    if(bPublishing && m_Task.quitAssignmentIfSrcNotAccessible())
	    {
	    	WorkspaceUtils.insureSrcAccess(vSources, m_szStagingPath);
	    }
	    
	    int srcIndex = 0;
        String srcLoc = "";
        for(int i=0; i < vSources.size(); i++)
	 	{
            // Checked once per source, so an abort ends the loop before the next comparison.
            checkAbort();

            srcLoc  = ((DestMap)vSources.get(i)).getSourceLoc();
	 	   	
            String srcPath = "";
            String dstPath = "";
            
    	    if(m_bIsDeleteJob ||
    	       m_bIsReplicateJob)
    	    {
    	        // For delete and replicate a null side stays "", and the content part from
    	        // getContent is added to the other side.
    	        if (szSrcPath != null)
    	        {
        	        srcPath = szSrcPath + WorkspaceUtils.getContent(m_bIsCache, srcLoc);
        	        srcPath = srcPath.replace('\\', '/');
    	        }
    	        if (szDestPath != null)
    	        {
        	        dstPath = szDestPath + WorkspaceUtils.getContent(m_bIsCache, srcLoc);
        	        dstPath = dstPath.replace('\\', '/');
    	        }
    	    }
    	    else
    	    {
                // For a publish both sides go through massagePath, so the working and shadow paths
                // line up with each source location.
                srcPath = massagePath(szSrcPath, srcLoc);
                dstPath = massagePath(szDestPath, srcLoc);

                // A missing working path means the snapshot is not visible through the staging
                // path, and the job fails with 3032.
                if (!(new File(srcPath)).exists())
        		{
                    throw new WorkspaceException(3032,
                                                 "Snapshot created but not seen",
                                                 "(Filer configured to permit Snapshots?)");
                }
    	    }

    	    // A source that sources.list does not list has no shadow yet, so an empty destination
    	    // makes every entry count as new.
    	    if (bPublishing && !m_hmJobSources.containsKey(srcLoc))
    	    {
        	    // Source not in the last written job sources: no shadow to compare against
    	        dstPath = "";
    	    }
    	    
    	    String srcRoot = srcLoc;

            //
            // --- DIR/FILE processing ---
            //
    	    if(WorkspaceUtils.traceDebug())
            {
                WorkspaceUtils.traceDebug("pushDiffs() site: " + szSiteName + 
                                          " src: " + srcLoc +
                                          " working " + srcPath +
                                          " shadow: " + dstPath);
            }

            // PerfMgr records one entry before each source and another once after the loop, both
            // tagged with the job and assignment ids.
            PerfMgr.add(3,
                6,
                    119,
                        1,
                        m_Task.getJob().getId(),
                        m_Task.getAssignmentId(),
                        0, 0, 0, 0, 0, 0, null);

    	    // Filters, content name and destination are set only for a publish; delete and
    	    // replicate just force a recursive search.
    	    CompareConstraints ccc = new CompareConstraints();
    	    if (bPublishing)
    	    {
                ccc.setContent(szSiteName);
                ccc.setSrcURIPaths(null);
                ccc.setSrcIndex(srcIndex);
                ccc.setDstPath(dstPath);
    	        
                ccc.setInclusions(m_Task.getInclusions());
                ccc.setExclusions(m_Task.getExclusions());
                ccc.setRecursiveSearch(m_Task.getDoRecursiveSearch());
                // Ready-for-delete is true only for the last source in the list, so with three
                // sources it is set only when i is 2.
                ccc.setReadyForDelete(i == vSources.size() - 1);
                
                if (m_Task.getJob().getSendOnlyChanged())
                {
                    // When the job sends only changed files, file property check level 2 is
                    // requested.
                    ccc.setFilePropCheck(2);
                }
    	    }
    	    else
    	    {
    	        // These are not used in the case of replication or delting job.
    	        ccc.setRecursiveSearch(true);
    	    }
    	    
    	    // Must be set before compareContents, because the callbacks during the comparison
    	    // write to this builder.
    	    m_ab = ab;
    	    fileListProcessor = 
    	        new FileListProcessor(srcPath, dstPath, srcRoot);
    	    if (m_bIsDeleteJob)
    	    {
    	        fileListProcessor.compareContents(ccc, this, true);
    	    }
    	    else
    	    {
    	        fileListProcessor.compareContents(ccc, this);
    	    }

    	    // Totals add up over all sources and also over earlier calls that did not clear
    	    // pubDetails.
    	    pubDetails.fAdd +=  fileListProcessor.getNewFile();
    	    pubDetails.fDel += fileListProcessor.getDelFile();
    	    pubDetails.dAdd += fileListProcessor.getNewDir();
    	    pubDetails.dDel += fileListProcessor.getDelDir();
    	    pubDetails.fUpd += fileListProcessor.getUpdated();
        }

        PerfMgr.add(3,
                    6,
                    120,
                    1,
                    m_Task.getJob().getId(),
                    m_Task.getAssignmentId(),
                    0, 0, 0, 0, 0, 0, null);
	    
	    if ( WorkspaceUtils.traceInfo() ) 
	    	WorkspaceUtils.traceInfo("[" + getName() + "] " + pubDetails.toString());
	    
        // publishJob, replicateJob and deleteJob each return true when this count is above zero.
        return pubDetails.getTotalChanges();		// Return count
	}
	
	
    /**
     ***********************************************************************************************
     * Check job abort status
     ***********************************************************************************************
     */
    private void checkAbort()
    throws OperationAbortedException
    {
        // The flag is never cleared after it is set, so every later check throws as well.
        if(m_bAborted)
        {
            throw new OperationAbortedException();
        }

        return;
    }

    

    /**
     ***********************************************************************************************
     * Given a node path and base path -- append node path to base path 
     ***********************************************************************************************
     */         
    public String massagePath(String szBasePath, String szNodePath)
    {
        // ignore a node path which we can't translate
        if(szBasePath == null)
        {
            // A null base gives "", which is how pushDiffs represents a side that has nothing to
            // compare.
            return new String();
        }
        
        if(m_bIsCache)
        {
            // A cache site joins base and node as they are, then changes backslashes to slashes.
            return new String(szBasePath + szNodePath).replace('\\', '/');
        }
        else
        {
            // On OS type 2 the first token of the node path is the map
            // prefix, which goes in front of the base path.
            String szMapPath = "";
            // On OS type 2 the first token of the node path is moved in front of the base; other
            // types keep the node path whole.
            if (m_nOS == 2)
            {
                // needing MapPath
                StringTokenizer st =
                    new StringTokenizer(szNodePath, "\\/");			// Skipping to Path,
                szMapPath = st.nextToken();                        	// Y:  for example
            }

            // Do not parse node path further for other systems,
            // User has to take responsibility.
            String pathRemainder = szNodePath.substring(szMapPath.length(), szNodePath.length());
            // For base "/snap/S" and node "Y:\web\a.html" on OS type 2, the map is "Y:", the rest
            // is "\web\a.html", and the result is "Y:/snap/S/web/a.html".
            return new String(szMapPath + szBasePath + pathRemainder).replace('\\', '/');
        }
    }
    
    
    /**
     * Strips the first occurrence of the snapshot path from a path, giving the matching path on
     * the staging node; if no form matches, the input comes back unchanged.
     */
    public String removeSnapshotPath(String szSnapshotPath, String szPath)
    throws Exception
    {
        // removing the snapshot prefix to give a path off a staging node
        String szSnapshotPathTmp = szSnapshotPath.replace('\\','/');
        String szPathTmp = szPath.replace('\\','/');
        // Both strings are compared with slashes only, and a match returns the slash form of the
        // path.
        int n = szPathTmp.indexOf(szSnapshotPathTmp);
        if(n == -1)
        {
        	// Try windows style snapshots ( ~snapshot )
        	// before failing
        	n = szPathTmp.indexOf(WINDOWSNAPSHOT);
           	if(n == -1)
        	{
        		return szPath;
        	}
           	else
           	{
           		// A tilde form is rewritten to the dot form: "/stage/~snapshot/S/a" becomes
           		// "/stage/.snapshot/S/a" before searching again.
           		szPathTmp = szPathTmp.substring(0,n) + "/." +
           			     szPathTmp.substring(n+2,szPathTmp.length());
           		n = szPathTmp.indexOf(szSnapshotPathTmp);
           		if (n == -1)
           			return szPath;
           	}
        }

        // For path "/stage/.snapshot/S/a.html" and snapshot path "/.snapshot/S", n is 6 and the
        // result is "/stage/a.html".
        return szPathTmp.substring(0, n) + 
               szPathTmp.substring(n + szSnapshotPath.length(), szPathTmp.length());
    }
    
    /**
     * Turns path info into a path under a base; a cache site concatenates, and other sites go
     * through massagePath.
     */
    public String getAbsolutePath(String szBasePath, String szInfo)
    {
        String szPath;
        
        if(m_bIsCache)
        {
            szPath = szBasePath + szInfo;
        }
        else
        {
            if(m_nOS == 2)
            {
                String         szMapPath;

                int index;

                // On OS type 2 the info carries its drive before a '$': "/Y$/web/a.html" becomes
                // "Y:/web/a.html", which massagePath then places as "Y:" + base + "/web/a.html".
                if (szInfo.startsWith("/"))
                {
                    szInfo = szInfo.substring(1, szInfo.length());
                }

                // needing MapPath
                index = szInfo.indexOf('$');
                szMapPath = szInfo.substring(0, index);
                szInfo = szInfo.substring(index+1, szInfo.length());
                szInfo = szMapPath+":"+szInfo;

            }

            szPath = massagePath(szBasePath, szInfo);
        }
        
        return szPath;
    }

    private void updateWorkspace(CmdBuf cb)
    throws Exception
    {
       	// The command buffer's file is parsed as XML, and ShadowProcessor applies each journal
       	// command to the shadow.
       	String file = cb.getCmdFile().getAbsolutePath();
       	if(WorkspaceUtils.traceDebug())
       	{
       	        WorkspaceUtils.traceDebug("update parsing XML command buffer: " + file);
       	}
        	
	    // Parse the buffer and process the commands from the journal.
    	CIXmlSaxParser parser = new CIXmlSaxParser();
    	parser.parse(file, new ShadowProcessor(this, m_Task));
    }
    
    
    /**
     * Overwrites sources.list with each source location of the job, one per line; it reads the
     * job's source list, not the task's list, which may have been trimmed.
     */
    private void writeJobSrc()
    throws Exception
    {
        Job            job        = m_Task.getJob();
        File           srcFile    = new File(USERDEFINEDSHADOWROOT, 
                                             JOB_SRC);
        PrintWriter    pw         = null;
        
        try
        {
            pw = new PrintWriter(new FileOutputStream(srcFile));
            
            Vector srcs = job.getSources();
            
            for(int i=0;i<srcs.size();i++)
            {
	     	    DestMap np = (DestMap) srcs.get(i);
	     	    String src = np.getSourceLoc();
                pw.println(src);
            }
        }
        catch(Exception e)
        {
            if(WorkspaceUtils.traceError())
            {
                WorkspaceUtils.traceDebug("Error writing job srcs [" +
                                          srcFile.getAbsolutePath() +
                                          "] " +
                                          e.getMessage());
            }
            // The error is rethrown after tracing, and the writer is closed in the finally block
            // on both paths.
            throw e;
        }
        finally
        {
            if(pw != null)
            {
                pw.close();
            }
        }
    }

    private void loadJobSrc()
    throws Exception
    {
	    BufferedReader br = null;
        String line;
        
        {
            // The map is cleared first, so a missing or unreadable file leaves no source marked as
            // having a shadow.
            m_hmJobSources.clear();
        }
        
        m_Task.getJob();
        
        File           srcFile    = new File(USERDEFINEDSHADOWROOT, 
                                             JOB_SRC);
        // With no file, every source of the next publish is compared against an empty destination.
        if (!srcFile.exists() || !srcFile.isFile())
            return;
        
        try
        {
            br = new BufferedReader(new FileReader(srcFile));

            while((line = br.readLine()) != null)
            {
                {
                    // Each line, blank lines included, becomes a key; a repeated line is stored
                    // only once.
                    m_hmJobSources.put(line, new Character('c'));
                }
            }
        }
        catch(Exception e)
        {
            if(WorkspaceUtils.traceError())
            {
                WorkspaceUtils.traceDebug("Error reading job srcs [" +
                                          srcFile.getAbsolutePath() +
                                          "] " +
                                          e.getMessage());
            }
            throw e;
        }
        finally
        {
            if(br != null)
            {
                br.close();
            }
        }
    }

    /**
     * Callback for a directory present only on the source side; the builder gets the path to copy
     * and the content-relative name from getContent.
     */
    public void addNewDirectory(String srcPath, String sourceLoc)
    throws Exception
    {
        String path = srcPath;
        
        // In replicate mode the source is the workspace, so the path to copy is rebuilt under the
        // shadow snapshot from the source location.
        if (m_bIsReplicateJob)
        {
            // Only absolute path here. No need to concatenate the source information.
            path = massagePath(m_szShadowPath, sourceLoc);
        }
        if (WorkspaceUtils.traceDebug())
        {
            WorkspaceUtils.traceDebug("addDir " + path + " " + sourceLoc);
        }
        
        m_ab.addDir(new File(path), WorkspaceUtils.getContent(m_bIsCache, sourceLoc));
    }
    

    /**
     * Same path rule as addNewDirectory, and then the same access check as any other file added.
     */
    public void addNewFile(String srcPath, String sourceLoc)
    throws Exception
    {
        String path = srcPath;
        
        if (m_bIsReplicateJob)
        {
            // Only absolute path here. No need to concatenate the source information.
            path = massagePath(m_szShadowPath, sourceLoc);
        }

        addFileToAssignment(path, sourceLoc);
    }

    
    /**
     * Callback for a directory present only on the destination side; only the content-relative
     * name is passed to the builder.
     */
    public void deleteDirectory(String sourceLoc)
    throws Exception
    {
        if (WorkspaceUtils.traceDebug())
        {
            WorkspaceUtils.traceDebug("deleteDir " + sourceLoc);
        }

        m_ab.delDir(WorkspaceUtils.getContent(m_bIsCache, sourceLoc));
    }

    
    public void deleteFile(String sourceLoc)
    throws Exception
    {
        if (WorkspaceUtils.traceDebug())
        {
            WorkspaceUtils.traceDebug("deleteFile " + sourceLoc);
        }
        
        m_ab.delFile(WorkspaceUtils.getContent(m_bIsCache, sourceLoc));
    }

    
    /**
     * Changed files go through the same access check as new ones and are added as a whole file.
     */
    public void addUpdateFile(String srcPath, String sourceLoc)
    throws Exception
    {
        addFileToAssignment(srcPath, sourceLoc);
    }

    
    /**
     * Lets FileListProcessor honour abort() during a long comparison.
     */
    public void checkForAbort()
    throws Exception
    {
        checkAbort();
    }

    
    /**
     * Checks that the file can be read before adding it; the task's policy decides whether an
     * unreadable file stops the assignment or is skipped with a warning.
     */
    private void addFileToAssignment(String path, String sourceLoc)
    throws Exception, SrcNotAccessibleException
    {
        if(WorkspaceUtils.traceDebug())
        {
            WorkspaceUtils.traceDebug("addFileToAssignment() [" +
                                      path +
                                       "] [" +
                                       sourceLoc +
                                       "]");
        }
        
        try
        {
            WorkspaceUtils.insureFileAccess(path);
        }
        catch(SrcNotAccessibleException snae)
        {
            if (m_Task.quitAssignmentIfSrcNotAccessible())
            {
                if (WorkspaceUtils.traceError())
                {
                    WorkspaceUtils.traceError(snae.getMessage());
                }
                throw snae;
            }
            else
            {
                if (WorkspaceUtils.traceWarning())
                {
                    WorkspaceUtils.traceWarning(snae.getMessage());
                }
                return;
            }
        }
        // Reached only when the access check passed; the file keeps its absolute path, and its key
        // is the content name for the source location.
        m_ab.addFile(new File(path), WorkspaceUtils.getContent(m_bIsCache, sourceLoc));
    }
    
    /**
     * Looks the job up again through the CCManager singleton and returns its workspace plus
     * "Shadow", or null with an error trace if the lookup fails.
     */
    private String getUserDefinedShadow(int JobId)
    {
    	String retVal = null;
    	try
    	{
    		Job job = CCManager.instance().job().get(JobId);
    		retVal = new File(job.getWorkspace(),"Shadow").getAbsolutePath();
    	}
    	catch(Exception e)
    	{
            if (WorkspaceUtils.traceError())
            {
                WorkspaceUtils.traceError("Failed getUserDefinedShadow(): " + e.getMessage());
            }
    	}
    	return retVal;
    }

}
