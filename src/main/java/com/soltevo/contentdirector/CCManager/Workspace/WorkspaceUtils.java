package com.soltevo.contentdirector.CCManager.Workspace;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.CcmUtils;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Exceptions.SrcNotAccessibleException;
import com.soltevo.contentdirector.Objects.Exceptions.WorkspaceException;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.ErrorDefinitions;
import com.soltevo.contentdirector.util.FileIO.CMFile;
import com.soltevo.contentdirector.util.Filer.Filer;
import com.soltevo.contentdirector.util.Filer.NASnapshot;
import com.soltevo.contentdirector.util.Filer.Volume;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * WorkspaceUtils
 * 
 * Contains common functionality across multiple {@link IWorkspaceManager}s and the elements of which they are composed.
 */
@SuppressWarnings ("unchecked")
public class WorkspaceUtils
{
    // Trace levels used below: 1 error, 2 warning, 4 info, 5 debug; MOD_ID tags every line from
    // this class.
    private static IComponentLogger trace = LogFactory.instance().getComponentLog(3);
    private static final int MOD_ID = 6;
    private static final int m_nOS = BaseUtils.getOSType();
    
    /**
     * Simply ensures that the given file location is existing and readable.  
     * This information will help to prevent exceptions later when the file needs to be use for a staging operation.
     * 
     * @param file  File to check for access criteria.
     */
    public static void insureFileAccess(String file) throws SrcNotAccessibleException
    {
        try
        {
            File fileLocation = new File(file);
            // Directories that exist are skipped because opening one as a stream would fail; a
            // missing path is opened on purpose so FileNotFoundException reports it.
            if (!fileLocation.exists() || (fileLocation.isFile()) )
            {
                // Attempt to just open and close the file location provided
                FileInputStream fInStream = new FileInputStream(file);
                fInStream.close();
            }
        }
        catch(SecurityException se)
        {
            if(traceError()) traceError(se.getMessage());
            throw new SrcNotAccessibleException(file + " not found/readable"); 
        }
        catch (FileNotFoundException e)
        {
            if(traceError()) traceError(e.getMessage());
            throw new SrcNotAccessibleException(file + " not found/readable"); 
        }
        catch(IOException ioe) { /*Ignore other IOExceptions */ } 
    }

    /**
     * Ensures that the source locations contained within the {@link DestMap} objects are available to 
     * use by attempting to open and close them as {@link FileInputStream} objects.
     * 
     * @param maps List of source locations pulled from the {@link DestMap} objects.
     * @throws SrcNotAccessibleException Thrown when source cannot be opened. Content Director handles
     *                                      this exception by failing the file source in question.
     */
    public static void insureSrcAccess(Vector maps, String srcDir) throws SrcNotAccessibleException
    {
        // An empty srcDir means each source location is already a full path; otherwise backslashes
        // are turned into slashes and the location is appended to srcDir with no separator added,
        // so srcDir must supply its own trailing slash. A null srcDir throws NullPointerException.
        if( srcDir.equals("") )
        {
            for( int i=0; i<maps.size(); i++)
            {
                WorkspaceUtils.insureFileAccess(((DestMap)maps.get(i)).getSourceLoc());
            }
        }
        else
        {
            for( int i=0; i<maps.size(); i++)
            {
                String srcLoc = ((DestMap)maps.get(i)).getSourceLoc().replace('\\', '/');
                WorkspaceUtils.insureFileAccess(srcDir + srcLoc);
            }
        }
    }
    
    /**
     * Verifies that the required elements for a staging operation have been provided.  
     * Stops processing if no source or shadow location.
     * 
     * @param sources Vector of {@link DestMap} objects pulled from the assignment.
     * @param shadowDir Directory where the results of the shadowing operation are to be directed.
     * @throws Exception if a source or shadow location is not available. The exception 
     *         message indicates the specific issue.
     */
    public static void verifySrcAndShadow(Vector sources, String shadowDir) throws Exception
    {
        // A null or empty source list fails before the shadow check, so only the first problem is
        // reported.
        if(sources == null || sources.size() == 0) 
        {
            throw new Exception("Invalid source location");
        }
        
        if(shadowDir == null || shadowDir.length() == 0) 
        {
            throw new Exception("Invalid shadow location");
        }
    }
    
    /**
     * Builds a content string based on given directory.  This is useful when content needs to be used for cmdRun operations.
     * 
     * @param fullSource Indicates whether the directory should be returned unchanged.
     * @param filerSrcDir Location for content string.
     * @return &lt;filerSrcDir&gt; if fullSource is set; otherwise the directory with a leading slash
     *         and, on OS type 2, the ':' replaced by '$'.
     */
    public static String getContent(boolean fullSource, String filerSrcDir)
    {
        if(fullSource) return filerSrcDir;
        
        // Example: "vol/dir" becomes "/vol/dir".
        String content = filerSrcDir.startsWith("/") ? filerSrcDir: "/".concat(filerSrcDir);
        // On OS type 2 the first ':' becomes '$', e.g. "/C:/data" becomes "/C$/data". If there is
        // no ':', indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        if(m_nOS == 2)
        {
            // Change ':' to '$'
            int nInd = content.indexOf(':');
            StringBuffer sb = new StringBuffer(content.substring(0, nInd));
            sb.append("$");
            sb.append(content.substring(nInd + 1, content.length()));
            content = sb.toString();
        }
        return content;
    }
    
    /**
     * Utility method that helps determine if the Destination is stored on the cache box.
     * 
     * @param szDest Destination that will be investigated.
     * @return True if not a user defined shadow (file:/ type).
     */
    public static boolean isCacheDestination(String szDest)
    {
        // Assume that if destination is not a local file system mount point, it is a cache box
        boolean bResult = true;  
        // Only the "file:/" prefix counts as a local destination; the test is case-sensitive and a
        // null destination throws.
        if(szDest.startsWith("file:/"))
            bResult = false;
        
        return bResult;
    }
    
    /**
     * Removes redundant source specifications within given task content.
     * For example, assume the following sources are given:
     * 
     *      {/dir1/dir2/, /dir1/dir2/dir3/, /dir4/dir5/, /dir1/dir2/dir4}
     * 
     * This method's purpose should reduce resource usage by eliminating redundant sources:
     * 
     *      {/dir4/dir5/, /dir1/dir2/}
     * 
     * Note: recursive search must be enabled in TaskContent object.
     * 
     * @param task {@link TaskContent} object used for a given task.
     * @param vSources initial source specifications provided in task above.
     * @return easy to use vector containing redundant specifications removed.
     */
    public static Vector trimSources(TaskContent task, Vector vSources)
    {
        // With fewer than two sources or no recursive search the input vector itself is returned,
        // not a copy.
        if( (vSources.size() < 2) || (!task.getDoRecursiveSearch()) ) return vSources;
        
        ArrayList alRemoveMe = new ArrayList();
        
        // Sort sources by length (assumed recursive processing)
        TreeSet src = new TreeSet(new SrcComparator());
        // The TreeSet orders by length via SrcComparator, and entries it compares as 0 (identical
        // strings) collapse, so exact duplicates are dropped here.
        src.addAll(vSources);
        Iterator itr = src.iterator();
        while(itr.hasNext())
        {
            DestMap dm = (DestMap) itr.next();
            String szSrc = dm.getSourceLoc();
            
            // Prepare for endsWith check below
            if(!szSrc.endsWith("/")) szSrc = szSrc.concat("/");
            
            // Since we are sorted by length, we can know how deep each matching w/s goes
            SortedSet ss = src.tailSet(dm);
            Iterator t = ss.iterator();
            if(t.hasNext()) 
            {
                t.next(); // move to next element for first match
                
                while(t.hasNext())
                {
                    DestMap temp = (DestMap) t.next();
                    String szTemp = temp.getSourceLoc();  
                    if(szTemp.startsWith(szSrc))
                    {
                        if(traceInfo()) traceInfo("Redundant src spec removed: " + szTemp + " (" + szSrc + ")");
                        // Removal is deferred until the loop ends because changing src while
                        // iterating it would throw ConcurrentModificationException.
                        alRemoveMe.add(temp);                        
                    }
                }
            }
        }
        src.removeAll(alRemoveMe);
        
        // Get a more easily managed list
        return new Vector(src);
    }
    
    /**
     * SrcComparator
     * 
     * Provides custom means to order source specifications in a collection.
     */
    static class SrcComparator implements Comparator
    {
        // Simply base decision on String lengths (doesn't handle case like: '/dir/, /dior/' but not interested enough to change)
        public int compare(Object o1, Object o2)
        {
            // Equal-length but different strings are ordered by their content, so the ordering is
            // consistent; the TreeSet still keeps both because neither compares as 0.
            int nSign = 1;
            String strLeft = ((DestMap)o1).getSourceLoc();
            String strRight = ((DestMap)o2).getSourceLoc();
            
            if(strLeft.length() < strRight.length())
                nSign = -1;
            else if(strLeft.length() > strRight.length())
                nSign = 1;
            else  // equal lengths ordered by content; 0 for exact matches (for daisy chained assets or duplicates)
                nSign = strLeft.compareTo(strRight);
            
            return nSign;
        }
    }
    
    /**
     * Deletes the working and shadow snapshots of the given job and removes its workspace.
     * 
     * @param job The job in question.
     */
    public static void destroySnapshots(Job job)
    {
        Filer filer = null;
        Volume vol = null;
        
        int nJobId = job.getId();
        // Only filer-staged jobs have snapshots; other jobs are logged and skipped.
        if( !job.getOnFiler() )
        {
            String szError = "Job \"" + nJobId + "\" is not staged on a Filer!";
            if(traceInfo()) traceInfo(szError);
            return;
        }
        
        // Get all relevent objects for this operation
        try
        {
            // Every failure from here on is logged and swallowed, so callers never see an
            // exception from this method.
            filer = new Filer(job.getFilerHostname(), job.getFilerUsername());
        }
        catch(Exception ex)
        {
            String szError = "Unable to find Filer: " + job.getFilerHostname();
            if(traceInfo()) traceInfo(szError);
            return;
        }
        
        try
        {
            vol = Volume.find(filer, job.getFilerVolumeName());
        }
        catch(Exception ex)
        {
            String szError = "Unable to find Volume: " + job.getFilerVolumeName();
            if(traceInfo()) traceInfo(szError);
            return;
        }

        String szWorkingSnap = WorkspaceUtils.getWorkingSnapshotName(nJobId);
        String szShadowSnap = WorkspaceUtils.getShadowSnapshotName(nJobId);
        String szLogMsg = "Performing destroy. ";
        
        // Attempt to find working & shadow snapshots, delete as needed
        try { NASnapshot.find(vol, szWorkingSnap).delete(); }
        catch(Exception ex) 
        { 
            if(traceInfo()) traceInfo(szLogMsg + "Tmp snapshot " + szWorkingSnap + " not found");
        }
        
        try { NASnapshot.find(vol, szShadowSnap).delete(); }
        catch(Exception ex) 
        { 
            if(traceInfo()) traceInfo(szLogMsg + "Shadow snapshot " + szShadowSnap + " not found");
        }

        // The workspace path is reread from the job store rather than taken from the job argument.
        // Each of the three deletions is attempted independently of the others.
        try { CMFile.delete(CCManager.instance().job().get(nJobId).getWorkspace()); }
        catch(Exception ex) 
        { 
            if(traceWarning()) traceWarning("Failed deleting user-defined source: " + ex.getMessage());
        }      
    }
    
    /**
     * Returns a snapshot name for use in preparing content for shadowing.
     * 
     * @param nJobId JobId associated with the staging request.
     * @return converted snapshot name for use in copying content during processing.
     */
    public static String getWorkingSnapshotName(int nJobId)
    {
        // Snapshot names are derived only from the job id, e.g. job 42 gives "Tmp.42", so the same
        // name is rebuilt in destroySnapshots.
        return "Tmp." + nJobId;
    }
    
    /**
     * Returns a snapshot name for use in Filer operations needed to shadow content between 
     * shadow direcotry to the cache box(es).
     * 
     * @param nJobId JobId associated with the staging request.
     * @return converted snapshot name for use in copying content during processing.
     */
    public static String getShadowSnapshotName(int nJobId)
    {
        return "Shadow." + nJobId;
    }
    
    /**
     * Returns a snapshot name for use in Filer operations needed to rollback content on 
     * cache boxes to a previous state.
     * 
     * @param nJobId JobId associated with the staging request.
     * @return converted snapshot name for use in copying content during processing.
     */
    public static String getRollbackSnapshotName(int nJobId)
    {
        return "Rollback." + nJobId;
    }
    
    /**
     * Used by ContentDirector when configured to copy the results of a file transfer to a user 
     * defined location.  This method creates the directory structure for the {@link Job} provided 
     * using root workspace defined in the assignment.
     * 
     * @param theJob Job which had a workspace associated with it.
     * @return {@link File} location; still a root location, but now with jobId appended to the root.
     * @throws Exception IOException if directory can't be created; caller logs error and fails staging.
     *         RemoteException when unable to update workspace attribute in data store.
     */
    public static File setupUserDefinedWorkspace(Job theJob) throws RemoteException, IOException, WorkspaceException
    {
        File f = null;
        String szWorkspace = theJob.getWorkspace();
        String szJobId = Integer.toString(theJob.getId());

        // Get default if none is given...
        if(szWorkspace == null || szWorkspace.trim().length() == 0)
        {
            // default_workspace overrides path_root when set; the job id becomes a subdirectory,
            // e.g. root/42.
            String szRootDir = BaseUtils.getCmPropertyValue("path_root");
            szRootDir = BaseUtils.getCMProperty("default_workspace", szRootDir);
            f = new File(szRootDir, szJobId);
            
            if(traceDebug()) traceDebug("Job [" +theJob.getId()+ "] set workspace -> " + f.getAbsolutePath());
            // An existing directory is reused as is, with its earlier contents.
            if(f.exists() && traceInfo()) traceInfo("set workspace exists.  Contents of this will be utilized.");
            
            // Update workspace for other components not associated with this thread
            updateWorkspace(theJob, f);
        }
        else
        {
            f = new File(szWorkspace);
            String szFolderName = f.getAbsolutePath();
            // Suffix test on the absolute path: a workspace already ending in the id is kept, but
            // so is one like "/ws/142" for job 42.
            if(!szFolderName.endsWith(szJobId))
            {
                f = new File(szWorkspace, szJobId);
                if(traceDebug()) traceDebug("Append jobId to workspace -> " + f.getAbsolutePath());
                // The store is updated before the directory exists, so a later mkdirs failure
                // leaves the new path recorded.
                updateWorkspace(theJob, f);
            }
        }

        // Make sure directory exists, create it if not
        if(!f.exists())
        {
            // mkdirs returns false on failure without throwing; 3030 is the error code raised for
            // that case.
            if(!f.mkdirs())
            {
                int nRetVal = 3030;
                throw new WorkspaceException(nRetVal, ErrorDefinitions.getDefinition(nRetVal), f.getAbsolutePath());
            }
        }
        
        // Trace value of folder location
        if(traceDebug()) traceDebug("workspace root for job [" + theJob.getId() + "] >>> " + f.getAbsolutePath());

        // Check if we can write to the folder
        if(traceDebug()) traceDebug("Verifying workspace existence/readability/writablilty...");
        // Existence alone is not enough; access is checked so that an unusable directory fails
        // staging here.
        verifyWorkspaceReadWrite(f);
        
        return f;
    }
    
    /**
     * Utility function to aide in the recursive creation of workspace location.
     * 
     * @param f Incoming File class that will be used to check for file or directory existence.
     */
    public static void makeDir(File f) throws IOException
    {
        // The result of mkdirs is ignored, so this never reports a failure to create the
        // directory.
        if(!f.exists())
            f.mkdirs();
    }
    

    /**
     * Loads a new workspace location for the given {@link Job}
     * 
     * @param theJob {@link Job} to update with new workspace location.
     * @param f Directory to use as workspace root.
     * @throws RemoteException thrown if unable to communicate with the data store.
     */
    private static void updateWorkspace(Job theJob, File f) throws RemoteException 
    {
        // Set and move go to the shared job store first so other components see the new location;
        // the in-memory Job is updated last.
        CCManager.instance().job().workspaceSet(theJob.getId(), f.getAbsolutePath());
        CCManager.instance().job().workspaceMove(theJob.getId());
        theJob.setWorkspace(f.getAbsolutePath());
    }
    
    /**
     * Convenience method that will verify that a given directory can be read from/written to.
     * @param f Directory that needs to be validated.
     */
    private static void verifyWorkspaceReadWrite(File f) throws IOException 
    {
        String szWorkspace = f.getAbsolutePath();
        int nVerify = CcmUtils.checkDirectoryAccess(szWorkspace);
        // 3000 is the only code treated as success; any other code is rethrown as a
        // WorkspaceException carrying that code.
        if(nVerify != 3000)
        {
            if(traceError()) traceError("verifyWorkspaceReadWrite() [" + szWorkspace + "] failed: " + nVerify);
            throw new WorkspaceException(nVerify, ErrorDefinitions.getDefinition(nVerify), szWorkspace);
        }
    }

//---------------------------------------------------------------------------------
// Methods below here utilized for logging operations...
//---------------------------------------------------------------------------------
    /**
     * Convenience method to check trace processing level.
     */
    public static boolean traceError() { return isTraceEnabled(1); }
    public static boolean traceWarning() { return isTraceEnabled(2); }
    public static boolean traceInfo() { return isTraceEnabled(4); }
    public static boolean traceDebug() { return isTraceEnabled(5); }
    public static boolean traceException() { return isTraceEnabled(1); }
    private static boolean isTraceEnabled(int nLevel) { return trace.isTraceEnabled(nLevel, MOD_ID); }
    
    /**
     * Assist in logging text messages.
     */
    public static void traceError(String szMsg) { trace(1, szMsg); }
    public static void traceWarning(String szMsg) { trace(2, szMsg); }
    public static void traceInfo(String szMsg) { trace(4, szMsg); }
    public static void traceDebug(String szMsg) { trace(5, szMsg); }
    // The message goes to the error level and the stack trace to the debug level, and neither call
    // checks the trace level first.
    public static void traceException(Throwable e) 
    {
        // Write exception message as error, stack trace as debug
        traceError(e.getMessage());
        traceDebug(BaseUtils.getStackTrace(e));
    }
    

    /**
     * Prepares message to be only logged if the processing mode is right.
     * 
     * @param nMode Indicates whether message is debug, info, warning, or error.
     * @param szMsg Message to append to common logline.
     */
    private static void trace(int nMode, String szMsg) 
    {
        trace.traceMessage(nMode, MOD_ID,  szMsg);
    }
}
