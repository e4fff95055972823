/*
 * Exposes CCManager utility operations as a remote API object that binds itself under the given
 * URL when it is constructed. It then serves calls for file browsing, CM namespace properties,
 * port lookups, Tomcat assignment-folder setup, hosted-site and job maintenance, workspace moves,
 * filer checks and upgrade-command parsing. Many methods delegate to the CCManager held in m_ccm,
 * or to static helpers, and turn unexpected exceptions into a RemoteException or a status code.
 * The workspace move is the main multi-step path: it suspends the job, picks a case from the job's
 * publish history and the old directory's contents, moves data with DirectoryMover and retargets
 * snapshot paths. It then attempts to resume the job on every path and, on error, clears the
 * pending location; directories it cannot remove go to CleanupManager.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Naming.PropFileNamespace;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.Exceptions.RshException;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.FileDeltas.FileBrowse;
import com.soltevo.contentdirector.util.FileDeltas.FileUtils;
import com.soltevo.contentdirector.util.FileIO.CMFile;
import com.soltevo.contentdirector.util.FileIO.DirectoryMover;
import com.soltevo.contentdirector.util.Filer.Filer;
import com.soltevo.contentdirector.util.Filer.Volume;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * CcmUtilApi.java
 * 
 * CCManager Utility API
 * 
 **/
public class CcmUtilApi extends CdBaseApi implements ICcmUtil 
{
    /**
     * CCManager instance that supplies the hosted-site, job, account, assignment and snapshot
     * stores used by the methods below; it is set once in the constructor.
     */
    private CCManager   m_ccm;
    private IComponentLogger  trace;

    /**
     * Module id passed with the component id to the base API constructor.
     */
    private static final int MOD_ID = 9;
    
    /**
     * Constructor
     * 
     * @param strUrl
     * @param ccm instance of CCManager
     */
    public CcmUtilApi(String strUrl,  CCManager ccm) throws RemoteException { 

	// The base class receives CCManager's component id, this module's id and the URL before this
	// object is registered.
	super(ccm.getComponentId(), MOD_ID, strUrl);

	m_ccm       = ccm;
	// trace holds component log 3 from LogFactory, while the traceError/traceDebug helpers called
	// throughout come from the base class.
	trace = LogFactory.instance().getComponentLog(3);
	
        try {
            // Registers this object under strUrl so remote callers can reach it. A RemoteException
            // from binding is rethrown as is, and any other exception is wrapped in a new
            // RemoteException carrying only its message.
            BaseUtils.bindApi(strUrl,this);
        } catch (Exception  rmiExe) {
           if (rmiExe instanceof RemoteException) {
              throw (RemoteException)rmiExe;
           } else {
              throw new RemoteException(rmiExe.getMessage());
           }
        }

    }

    /**
     * Returns the OS type code from BaseUtils; portChanger compares the same code against 1 to
     * choose where cm.properties lives.
     */
    public int getOSType() throws RemoteException {
        return BaseUtils.getOSType();
    }
    /**
     * Wrapper for FileBrowse.browse invocation.
     * 
     * @param cdFile
     * @param hostedSite
     * @return Array of local files, or null on error
     */
    public Object[] getLocalFileList
    (CdFile cdFile, HostedSite hostedSite) throws RemoteException {
        // Stays null unless browse returns normally, so every caught error path below ends by
        // returning null.
        Object[] all = null;
        try {
            all = FileBrowse.getInstance().browse(cdFile, hostedSite);
        }
        catch (RemoteException e) {
            // A remote failure is rethrown as a new RemoteException whose message is the
            // original's toString().
            throw new RemoteException(e.toString());
        }
        catch (StackOverflowError e) {
            // StackOverflowError is an Error, not an Exception, so it needs its own catch; without
            // it a runaway recursive listing would propagate to the caller instead of being
            // logged.
            if (traceError()
                    ) {
                traceError("StackOverflowError CcmUtilApi.getLocalFileList()" +
                	" FileList in a recursive infinite loop. Returning an" +
                	" empty file list.");
        
            }
        }
        catch (Exception e) {
            if (traceError()) {
                traceError("Caught exception while in CcmUtilApi.getLocalFileList. " +
                	"Exception occurred while listing files.");
            }
        }
        return all;
    }
    
    /**
     * Sets a property in the CM namespace.
     */
    public void setCmProperty(String strPropertyName, 
                              String strValue) 
        throws RemoteException {
    	
        // Writes slot 0 of the namespace; getCmProperty reads the same slot, as do the path_root
        // and cm_webserver_dir accesses elsewhere in this class.
        PropFileNamespace  ns = (PropFileNamespace)NamespaceFactory.getNamespace();
        ns.setProperty(0, strPropertyName, strValue);
    }

    /**
     * @return the value of the property in the CM namespace, or the
     * given default.
     */
    public String getCmProperty(String strPropertyName,
                                String strDefault) 
        throws RemoteException {
    	
        PropFileNamespace  ns = (PropFileNamespace)NamespaceFactory.getNamespace();
        // Delegates to the namespace lookup with strDefault as its fallback value.
        String   sn  = ns.getProperty(0, strPropertyName, strDefault);
        return sn;
    }

    /**
     * Any exception from the port search is swallowed, so the caller gets 0 instead of an error.
     */
    public int getUnusedPort(int startPort) throws RemoteException {
        int r = 0;
    	
        try {
            r = BaseUtils.getUnusedPort(startPort);
        } catch(Exception e) {
        }
        return r;
    }
    /**
     * portChanger.
     * Runs the PortChanger tool in a separate JVM with the given arguments.
     * The root path is read from the CM namespace.
     *
     */
    public void portChanger(String strArgs)  throws RemoteException {
    	
        try{
            // The RPC manager is shut down before the tool is launched; a failure here is only
            // logged and the launch still goes ahead.
            RemoteClient.shutDownRpcMgr();
        }
        catch (Exception e){
            if (traceError()) traceError("Unable to shutdown RpcMgr. " + e.getLocalizedMessage());

        }
        
        PropFileNamespace  ns = (PropFileNamespace)NamespaceFactory.getNamespace();
        String   strRoot      = ns.getProperty(0, "path_root",""); 
        String   strFS        = File.separator;
	
        // Example: with path_root /opt/cd and strArgs "8080 9090", the array built below is
        // /opt/cd/JRE/bin/java, -Dtomcat.home=/opt/cd/jakarta-tomcat, -cp,
        // /opt/cd/lib/ContentDirector.jar, -DPROP_FILE=/opt/cd/lib/cm.properties or
        // /opt/cd/config/cm.properties, the PortChanger class name, 8080 and 9090.
        String   strCommand	  =	strRoot + strFS + "JRE" + strFS + "bin" + strFS + "java";
        String   strTomcat    = "-Dtomcat.home=" + strRoot + strFS + "jakarta-tomcat";
        String   strCP        = "-cp";
        String   strCDRPath   = strRoot + strFS + "lib" + strFS + "ContentDirector.jar";
        Vector   vEnv         = new Vector();


        vEnv.add(strCommand);
        vEnv.add(strTomcat);
        vEnv.add(strCP);
        vEnv.add(strCDRPath);
        // OS type 1 places cm.properties under lib; every other type uses config.
        if (BaseUtils.getOSType() == 1) {
            vEnv.add("-DPROP_FILE=" + strRoot + strFS + "lib" + strFS + 
                     "cm.properties");
        } else {
            vEnv.add("-DPROP_FILE=" + strRoot + strFS + "config" + strFS + 
                     "cm.properties");
        }
        vEnv.add("com.soltevo.contentdirector.Install.PortChanger");
        // The argument string is split on whitespace only, so quotes are not honoured and each
        // word becomes its own argument after the class name.
        StringTokenizer st = new StringTokenizer(strArgs);
        while(st.hasMoreElements()){
            vEnv.add(st.nextToken());
        }
        // The vector always holds at least six entries, so toArray allocates a new array of the
        // exact size and the one-element seed is not used.
        String   argArray[] = (String[])vEnv.toArray(new String[1]);
        for(int i=0; i<argArray.length; i++){
            System.err.println("argArray[" + i +"] = <" + argArray[i] + ">");
        }
        try{

            // exec returns once the child JVM starts; its exit status and output are not read, and
            // a launch failure is only printed to stderr.
            Runtime.getRuntime().exec(argArray);
	   
        } catch (Exception ex) {
            System.err.println("RMI error");
            ex.printStackTrace();
        }
    }


    /**
     * Points the web server at strFolder. It records strFolder as cm_webserver_dir, rewrites
     * Tomcat's conf/server.xml through ServerXmlEditor so it refers to strFolder/ContentDirector,
     * and copies the webapps/ContentDirector tree there. The property is written before any file
     * work, so it stays set even when a later step fails.
     */
    public void setAssignmentFolder(String strFolder) throws RemoteException {
        
        String   strXmlFile, strAssignmentFolder;
        String   strSaveName; 
        String   strContentDirector, strTomcat;
        String   strHere, strFS;
        		
        System.out.println("In setAssignmentFolder, strFolder = " + strFolder);
        PropFileNamespace ns = (PropFileNamespace)NamespaceFactory.getNamespace(); 
        ns.setProperty(0, "cm_webserver_dir", strFolder);

        try {
           strFS      = File.separator;
           strHere = ns.getProperty(0, "path_root", "");

           strTomcat  = strHere + strFS + "jakarta-tomcat";
           strXmlFile = strTomcat + strFS + "conf" + strFS + "server.xml";

           strContentDirector = strTomcat + strFS + "webapps" + strFS + 
               "ContentDirector";
           File xmlfile = new File(strXmlFile);
           // The current server.xml is kept as server.xml.orig; the editor reads that copy and
           // writes a fresh server.xml, so the previous file survives for restoring.
           strSaveName = strXmlFile + ".orig";
           strAssignmentFolder = strFolder + "/ContentDirector";
            
           System.out.println("strHere = " + strHere);
           System.out.println("strTomcat = " + strTomcat);
           System.out.println("strXmlFile = " + strXmlFile);
           System.out.println("strContentDirector = " + strContentDirector);
           System.out.println("strSaveName = " + strSaveName);
           System.out.println("strAssignmentFolder = " + strAssignmentFolder);
           
           File savefile = new File(strSaveName);
           // A leftover .orig from an earlier run is deleted before the rename. If either the
           // delete or the rename fails, the method prints an error and returns normally, leaving
           // server.xml in place and giving the caller no exception.
           if (savefile.exists()){
              if (! savefile.delete() ){
                 System.err.println("ERROR: cannot delete " + strSaveName);
                 return;
              }
           }
                
           if ( ! xmlfile.renameTo(savefile) ){
              System.err.println("ERROR: cannot rename " + strXmlFile + " to " + strSaveName);
              return;            
           }

           try {
              ServerXmlEditor sxe = new ServerXmlEditor(strSaveName);
              sxe.edit(strAssignmentFolder);
              sxe.save(strXmlFile);
              CMFile cmfrom = new CMFile(strContentDirector);
              copyRecursively(cmfrom, strAssignmentFolder);
           } catch (Exception ex) {
              // Undo step: the partly written server.xml is removed and the saved copy renamed
              // back, then the exception is rethrown so the outer catch reports it as a
              // RemoteException. Failures from copyRecursively arrive here as RuntimeException and
              // take the same path.
              xmlfile.delete();
              if (! savefile.renameTo(xmlfile) ){
                 System.err.println("ERROR: cannot rename " + strSaveName + " to " + strXmlFile);
              }
              throw ex;
           }
                

        } catch(Exception e) {
           e.printStackTrace();
           throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Copies the tree under from into strTo depth first, creating strTo and each subdirectory with
     * mkdirs and printing each entry name to stdout. Any failure is rethrown as a RuntimeException
     * with the original message, which aborts the whole copy; files copied before the failure are
     * left in place.
     */
    private void copyRecursively(CMFile from, String strTo){
        String   strFS;
        String   strFolder, strName;

        strFS = File.separator;

        try{
           File toDir = new File(strTo);
           toDir.mkdirs();

           String[] files = from.list();
           for (int j=0; j < files.length; j++) {
              CMFile file = new CMFile(from,files[j]);
              strName = file.getName();
              if( file.isDirectory() ){
                 // A directory child maps to strTo/name and is filled by the recursive call, which
                 // creates it.
                 strFolder = strTo + strFS + strName;
                 copyRecursively(file, strFolder);
              }
              else {
                 file.copy(strTo + strFS + strName);
              }
              System.out.println(strName);
           }
        }
        catch(Exception e) {
           e.printStackTrace();
           throw new RuntimeException(e.getMessage());
        }

        return;
    }

    /**
     * Creates a hosted site, or modifies the existing hosted site with the
     * same id.
     * @param hs hosted site settings
     * @return id of the created or modified hosted site
     * @throws RemoteException 
     */
    public int createHostSite(HostedSite hs) throws RemoteException {
        // An id above 0 means an update: the stored site with that id is fetched and renamed. If
        // the id is 0 or below, or no stored site has it, the site comes from DbWrapper by name
        // instead. Either way the filer settings, staging paths and mode mask are copied onto it,
        // saved with modify, and its id is returned.
        try {
            HostedSite hsite = null;
            if (hs.getId() > 0) {
                hsite = CCManager.instance().hostedSite().get(hs.getId());
                if (hsite != null) {
                    hsite.setName(hs.getName());
                    if (traceDebug()) {
                        traceDebug("modifying hostsite: " + hsite.getName());
                    }
                }
            }
            if (hsite == null) {
                hsite = DbWrapper.getHostedSite(hs.getName(), 2);
                if (traceDebug()) {
                    traceDebug("creating hostsite: " + hsite.getName());
                }
            }
            hsite.setFilerHostname(hs.getFilerHostname());
            hsite.setFilerUsername(hs.getFilerUsername());
            hsite.setFilerVolumeName(hs.getFilerVolumeName());
            hsite.setOnFiler(hs.getOnFiler());
            hsite.setStagingPaths(hs.getStagingPaths());
            hsite.setModeMask(2);
            m_ccm.hostedSite().modify(hsite);
            return hsite.getId();
        } catch(Exception e) {
            // A RemoteException passes through unchanged; any other exception becomes a
            // RemoteException with only its message.
            if (e instanceof RemoteException) {
                throw (RemoteException)e;
            } else {
                throw new RemoteException(e.getMessage());
            }
        }
    }
    
    /**
     * Deletes a hosted site from CCM.
     * @param hsid
     * @return result of the permanent deletion
     * @throws RemoteException 
     */
    public int deleteHostSite(int hsid) throws RemoteException {
        // Any failure surfaces as a RemoteException, so a normal return always carries the value
        // from deletePerm.
        int r = -1;

        try {
            // Check if hostedsite id exists.
            HostedSite hsite = m_ccm.hostedSite().get(hsid);
            // Delete the host site
            r =  m_ccm.hostedSite().deletePerm(hsid);
        } catch(Exception e) {
            if (e instanceof RemoteException) {
                throw (RemoteException)e;
            } else {
                throw new RemoteException(e.getMessage());
            }
        }
        return r;
    }

    /**
     * Destroys the workspace snapshots of the specified job.
     */
    public void destroySnapshots(Job job) throws RemoteException {
        WorkspaceUtils.destroySnapshots(job);
    }
    /**
     * Create a new job to delete a job.  If no deletion job is required, 
     * there is no action required (return 0)
     * 
     * @param jobId
     * @return new job id for delete job
     * @throws java.rmi.RemoteException
     */
    public int deleteJob(int jobId) throws RemoteException {
        return deleteJob(jobId, 3);
    }

    /**
     * Create a new job to delete a job.  If no deletion job is required, 
     * there is no action required (return 0)
     * 
     * @param jobId
     * @param priorityId
     * @return new job id for delete job
     * @throws java.rmi.RemoteException
     */
    public int deleteJob(int jobId, int priorityId) throws RemoteException {
        // Result: the new delete job's id, 0 when no delete job is needed, or -1 when anything
        // inside the try fails. Failures are logged and returned as -1, not thrown.
        int r = -1;
        if (traceDebug()) {
            traceDebug("recv'd user request to delete jobId: " + jobId);
        }
        try {
            Date now = new Date();
            Job jobToDelete = m_ccm.job().get(jobId);
            // The delete job starts from a Job built from the one being deleted and then has its
            // identity and schedule fields overwritten. dataId records the target jobId, start,
            // end and next start all get the same now, and the policy is carried over from the
            // target.
            Job delJob = new Job(jobToDelete);
            delJob.setAccount(m_ccm.account().get(6));
            delJob.setIsDeleted(false);
            delJob.setDataId(jobId);
            delJob.setName("Delete Job");
            delJob.setDescription("delete job to delete jobId: " + jobId);
            delJob.setJobTypeId(IConstantsExternal.CCMEVENT_REMOVE);
            delJob.setFrequencyId(IConstantsExternal.FREQ_MANUAL);
            delJob.setStatusId(IConstantsExternal.STAT_IDLE);
            delJob.setNextStart(now);
            delJob.setEstimatedAssignmentLength(0);
            delJob.setStartDate(now);
            delJob.setEndDate  (now);
            delJob.setCreatedById(6);
            delJob.setPolicyId((jobToDelete).getPolicyId());
            delJob.setPriorityId(priorityId);

            // A job that was never run has a workspace path that does not
            // end with its id; unless the site is on a filer, no delete job
            // is needed then.

            String workspacePath = jobToDelete.getWorkspace();

            // For local hosted sites ("file:/") the job's own onFiler value applies
            HostedSite hostedSite = null;
            hostedSite = m_ccm.hostedSite().get(jobToDelete.getHostedSiteId());
            boolean onFiler = false;
            // If no hosted site is found for the job's site id, the dereference here lands in the
            // catch below and the method returns -1.
            if(hostedSite.getName().equals("file:/")) {
                onFiler = jobToDelete.getOnFiler();
            } else {
                onFiler = hostedSite.getOnFiler();
            }

            // Example: jobId 42 with workspace /ws/42 qualifies; if create returns 57, the delete
            // job's workspace becomes /ws/57 and it runs at once. A workspace such as /ws/pending
            // on a site that is not on a filer returns 0 without creating anything.
            if (onFiler || workspacePath.endsWith(Integer.toString(jobId))) {

                // The job must be created first because its new id names the workspace directory
                // set next; workspaceSet and runNow both take that id.
                r = m_ccm.job().create(delJob);

                // The delete job's workspace is placed next to the existing
                // workspace, named by the new job id.
                File origWsDir = new File(workspacePath);
                File newWsDir = new File(origWsDir.getParentFile(),
                                         Integer.toString(r));
                if (traceDebug())
                    traceDebug("deleteJob() setting workspace to: " +
                               newWsDir.getAbsolutePath());

                m_ccm.job().workspaceSet(r, newWsDir.getAbsolutePath());
                m_ccm.job().runNow(r, delJob.getJobTypeId(), 6);
            }
            else {
                if (traceInfo()) {
                    traceInfo("Job workspace location does not end " +
                              " with job id (" + jobId + ").  It looks like " +
                              " this job has never been run " +
                              "and no further " +
                              " action is necessary");
                }
                r = 0;
            }

        } catch(Exception e) {
            if (traceException()) {
                traceException(e);
            }
            r = -1;
        }

        // Both outcomes are only logged; r is returned unchanged.
        if (r < 0) {
            if (traceError()) {
                traceError("creation of delete job failed (" + r + ")");
            }
        } else {
            if (traceInfo()) {
                traceInfo("deleteJob() created (" +r+")");
            }
        }
        return r;
    }


    /**
     * Moves the workspace of job jobId to <pending location>/<jobId>, where the pending location
     * is the job's newWorkspace value. It returns 0 on success and -1 on any failure, after which
     * the pending location is cleared. The job is suspended first, and resume is attempted in the
     * finally block even when the move throws.
     */
    public int moveJobWorkspace(int jobId) throws RemoteException {

        Job job = null;
        File oldWorkspace = null;
        File newWorkspace = null;
        // status stays 0 unless error is set; error drives the rollback after the finally block.
        int status = 0;
        boolean error = false;
        
        try {
            if (traceDebug()) {
                traceDebug("moveJobWorkspace() [" +jobId+"]");
            }
            
            // Suspend job until exit of this method
            m_ccm.job().suspend(jobId, 6);

            job = m_ccm.job().get(jobId);

            // File attributes are preserved only for file: sites whose policy asks for attribute
            // propagation.
            boolean preserveFileAttrs = getPreserveFileAttrs(job);

            // A null or blank pending location throws here, which the catch turns into error =
            // true and a rollback.
            verifyNewWorkspaceLocationIsValid(job.getNewWorkspace());
            
            oldWorkspace = new File(job.getWorkspace());
            // Example: pending location /data/new and jobId 12 give the target /data/new/12; if
            // the current workspace is already /data/new/12, only the CM record is updated.
            File workspaceParent = 
                    new File(job.getNewWorkspace());

            // Include the jobId as part of the new path.
            
            newWorkspace = new File(workspaceParent, 
                                    Integer.toString(jobId));

            if (traceInfo()) {
                traceInfo("Moving workspace " 
                            + oldWorkspace.getAbsolutePath() 
                            + " -> " 
                            + newWorkspace.getAbsolutePath()
                            + " [perms: " +preserveFileAttrs+ "]");
            }
            

            /*
             * The workspace data is only moved when the path changes, the
             * job has published successfully and the old workspace has
             * content.  In all other cases only the CM data is updated.
             */
            if (newWorkspace.getAbsolutePath()
                    .equals(oldWorkspace.getAbsolutePath())) {

                    moveJobWorkspace(job, newWorkspace.getAbsolutePath());
            
            } else if (!jobHasPublishedSuccessfully(job)) {

                // For a job without a completed publish, the old directory is deleted instead of
                // moved. The record is switched first, so a failed delete leaves only a stray
                // directory, which is passed to CleanupManager.
                moveJobWorkspace(job, newWorkspace.getAbsolutePath());

                // storage might not be available to remove old directory...
                // just punt this to the cleanup manager
                if (oldWorkspace.exists() && 
                        !CMFile.delete
                            (oldWorkspace.getAbsolutePath())) {
                    submitOldWorkspaceForDeletion(oldWorkspace.getAbsolutePath());
                }

            } else if (!verifyOldWorkspaceLocationIsAccessible(oldWorkspace)) {

                // An old workspace that is missing, not a directory, unreadable or empty has
                // nothing to move, so only the record changes.
                moveJobWorkspace(job, newWorkspace.getAbsolutePath());

            } else {
                // Job has already been published and the old workspace
                // has content: move the directory tree

                int parentAccessStatus = 
                    CcmUtils.checkDirectoryAccess(workspaceParent
                                                      .getAbsolutePath());

                // 3000 is the status this check treats as full access; any other value aborts
                // before any data is touched.
                if (parentAccessStatus != 3000) {
                    if (traceError()) {
                        traceError("new workspace parent ["
                                + workspaceParent.getAbsolutePath()
                                    + "] not fully accessible ["
                                    + parentAccessStatus + "]");
                    }
                    error = true;
                    
                } else {
                    
                    // error is preset so that it remains true unless every step of the successful
                    // branch below completes and reaches the reset to false.
                    error = true;

                    DirectoryMover dirMover = 
                        new DirectoryMover(oldWorkspace, 
                                           newWorkspace, 
                                           preserveFileAttrs);
                    // The record is updated only after move() reports success, and snapshot paths
                    // are retargeted afterwards. Retargeting passes no exception back, so a
                    // snapshot that cannot be updated does not mark the move as failed.
                    if (dirMover.move()) {

                        moveJobWorkspace(job, newWorkspace.getAbsolutePath());

                        retargetAdditionalJobFiles(job.getId(),
                                                   oldWorkspace,
                                                   newWorkspace);
                        
                        // The source may still exist after the move; removeSrc tries to delete it,
                        // and if that fails the path goes to CleanupManager.
                        if (oldWorkspace.exists()) {
                            // if we could not remove the src dir, notify
                            // cleanup manager
                            if (!dirMover.removeSrc()) {
                                submitOldWorkspaceForDeletion
                                    (oldWorkspace.getAbsolutePath());
                            }
                        }

                        error = false;
                    } else {
                        error = true;
                        if (traceError()) {
                            traceError("move failed");
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (traceError()) {
                traceError("there was an error moving the job workspace "
                        + "from "
                        + (oldWorkspace == null ? "null" : oldWorkspace.getAbsolutePath())
                        + " to " + (newWorkspace == null ? "null" : newWorkspace.getAbsolutePath())
                        + ". Recommend manual move of this "
                        + "directory. (" + e.getMessage() + ")");
                traceException(e);
            }
            error = true;
        } finally {

            // Resume job processing
            try {
                // Resume runs in finally, so it is attempted on every path including exceptions; a
                // resume failure is only logged and does not change the result.
                m_ccm.job().resume(jobId, 6);
            } catch (Exception re) {
                if (traceError()) {
                    traceError("Could not resume job: " + jobId);
                }
            }
        }

        if (error) {
            // Rollback clears the pending location on the job, then an existing target directory
            // is deleted or, failing that, handed to CleanupManager. When the job fetch itself
            // failed, job is null and the rollback is skipped.
            rollbackWorkspace(job);

            if (newWorkspace != null && newWorkspace.exists()
                    // newWorkspace should be empty here
                    && !CMFile.delete(newWorkspace.getAbsolutePath())) {
                submitOldWorkspaceForDeletion
                    (newWorkspace.getAbsolutePath());
            }

            // error
            status = -1;
        }
        
        if (traceInfo()) {
            traceInfo("moveWorkspace() returns: " + status);
        }
        
        return status;
    }

    /**
     * verify the filer/volume settings in the HostedSite.
     * 
     * @param hs hosted site to verify
     * @return DiErrorStatus
     */
    public int verifyFilerSettings(HostedSite hs) throws RemoteException {

        // Status codes: 3039 when the site is not on a filer, and 3000 when creating the filer for
        // the host and username and finding the named volume both succeed. When that lookup fails
        // it is the RshException's own code, or 3040 for any other exception. The volume found is
        // discarded; only whether the lookup throws matters.
        int statusError = 3039;
        
        if (hs.getOnFiler()) {
            
            statusError = 3000;

            String fp = hs.getFilerHostname();
            String vn = hs.getFilerVolumeName();
            String un = hs.getFilerUsername();

            try {
                Filer f = new Filer(fp, un);
            	    Volume.find(f, vn);
                
            } catch (RshException rsh) {
                statusError = rsh.getErrorCode();
            } catch (Exception e) {
                statusError = 3040;
            }
        }
        
        return statusError;
    }
    /**
     * Logs the path and hands it to CleanupManager.unlink; it is used both for old workspaces and
     * for a leftover target directory after a failed move.
     */
    private void submitOldWorkspaceForDeletion(String name) {

        if (traceWarning()) {
            traceWarning("Failed removing workspace ["
                         + name
                         + "] Submitting to CleanupManager");
        }
        CleanupManager.instance().unlink(name);
        
    }
    
    /**
     * Clears the pending location and saves the job with modify; the current workspace path is
     * left unchanged.
     */
    private void rollbackWorkspace(Job job) throws RemoteException {
        if (job != null) {
            if (traceInfo()) {
                traceInfo(job.getId() + " rollback workspace");
            }
            job.setNewWorkspace("");
            m_ccm.job().modify(job);
        }
    }
    
    private void moveJobWorkspace(Job job, String newWorkspace)
            throws RemoteException {

        // workspaceMove is called for the job id first; the job is then given the new path and an
        // empty pending location and saved with modify. The setters act on the caller's Job
        // object, so the caller sees the updated fields too.
        m_ccm.job().workspaceMove(job.getId());

        job.setNewWorkspace("");
        job.setWorkspace(newWorkspace);
            
        m_ccm.job().modify(job);

    }

    /**
     * jobHasPublishedSuccessfully
     * 
     * @param job
     * @return true if we find an successful publish assignment for this job
     * @throws RemoteException
     */
    public boolean jobHasPublishedSuccessfully(Job job) 
        throws RemoteException {
        // Returns true at the first assignment that is both a publish and completed; an empty
        // list, or one holding only other types or statuses, gives false.
        Vector all = m_ccm.assignment().getAllForJob(job.getId());
        for (int i = 0; i < all.size(); i++) {
            Assignment a = (Assignment)all.get(i);
            if (a.getAssignmentTypeId() == 
                    IConstantsExternal.CCMEVENT_PUBLISH &&
                    a.getStatusId() == 
                    IConstantsExternal.STAT_COMPLETED) {
                
                if (traceDebug()) {
                    traceDebug(job.getId() + " found success Publish: " +
                                a.getId());
                }
                return true;
            }
            
        }
        if (traceWarning()) {
            traceWarning(job.getId() + " has never Published successfully");
        }
        return false;
    }
    
    /**
     * Decides whether the old workspace has anything to move; each false case logs a warning that
     * names the reason.
     */
    private boolean verifyOldWorkspaceLocationIsAccessible(File oldWs) {
        if (!oldWs.exists()) {
            if (traceWarning()) {
                traceWarning(oldWs.getAbsolutePath() + " noexist");
            }
            return false;
        } else if (!oldWs.isDirectory()) {
            if (traceWarning()) {
                traceWarning(oldWs.getAbsolutePath() + " notdir");
            }
            return false;
        } else {
            // list() returns null when the directory cannot be read, so null and an empty array
            // are both treated as nothing to move.
            String contents[] = oldWs.list();
            if (contents == null || contents.length == 0) {
                if (traceWarning()) {
                    traceWarning(oldWs.getAbsolutePath() + " empty/noread");
                }
                return false;
            }
        }
        return true;
    }
    
    private void verifyNewWorkspaceLocationIsValid(String newLoc)
    
        throws RemoteException {
        // Whitespace-only strings count as empty through trim(); both cases throw, so
        // moveJobWorkspace handles them as a failed move.
        if (newLoc == null) {
            throw new RemoteException("new workspace location was <null>");
        } else if (newLoc.trim().length() < 1) {
            throw new RemoteException("new workspace location was <empty>");
        }
    }
    
    /**
     * Both conditions are needed: the hosted site name must begin with "file:" and the policy's
     * attribute propagation level must be nonzero. Example: a "file:/" site with level 0 gives
     * false.
     */
    private boolean getPreserveFileAttrs(Job job) {
        boolean pfa = false;
        if (job.getHostedSite().getName().startsWith("file:") && 
                (job.getPolicy().getFileAttributesPropagationLevel()
                        != 0)) {
            pfa = true;
        }
        return pfa;
    }

    public int refreshNetworkSegments() throws RemoteException {
       return CCManager.instance().refreshNetworkSegments();
    }

    public ArrayList getRemoteDiskMounts(ArrayList remotesList) 
        throws RemoteException {
        // The mounts are added to the list passed in and that same list is returned; over RMI the
        // argument is a copy, so a remote caller sees the result only through the return value.
        FileUtils.getRemoteDiskMounts(remotesList);
        return remotesList;
    }

    /**
     * checkDirectoryAccess
     * 
     * Verify that we have read write and execute (visit) ability in the 
     * given directory.
     * 
     * @param pathName to test...
     * @return access status code
     */
    public int checkDirectoryAccess(String pathName) throws RemoteException {
        // This is the same check moveJobWorkspace applies to the new parent directory, where it
        // requires 3000.
        return CcmUtils.checkDirectoryAccess(pathName);
    }

    public int checkDirectoryReadable(String pathName) throws RemoteException {
        return CcmUtils.checkDirectoryReadable(pathName);
    }

    public int checkFileReadable(String pathName) throws RemoteException {
        return CcmUtils.checkFileReadable(pathName);
    }
    
    private void retargetAdditionalJobFiles(int jobId, 
                                            File oldWorkspace, 
                                            File newWorkspace) {
        // Each snapshot is retargeted on its own: a failure is logged and the loop moves on to the
        // next one. A failure to fetch the list is logged too, so no exception is passed back to
        // moveJobWorkspace.
        try {
            Vector all = m_ccm.job().snapshotGetAllForJob
                                (0, jobId);
            for (int i = 0; i < all.size(); i++) {
                Snapshot av = null;
                String newPath = null;
                try {
                    av = (Snapshot)all.get(i);
                    newPath = getNewPath
                            (oldWorkspace, newWorkspace, av.getPathname());
                    m_ccm.job().snapshotUpdatePathname
                        (av.getId(),
                         0,
                         newPath);

                } catch (Exception e) {
                    if (traceError()) {
                        traceError("Could not retarget Snapshot [" 
                         + ((av == null) ? "null" : Integer.toString(av.getId()))
                         + "] to: " + newPath);
                    }
                }
                
            }
        } catch (Exception pem) {
            if (traceError()) {
                traceError("Failed fetching Job files to retarget: "
                        + pem.getMessage());
            }
        }
    }
    
    /**
     * Rebases a path from the old workspace onto the new one by cutting as many leading characters
     * as the old workspace's absolute path has and resolving the rest under the new workspace.
     * Example: old /ws/old/12, snapshot /ws/old/12/snap/a and new /data/12 leave /snap/a, giving
     * /data/12/snap/a. The snapshot path is assumed to lie under the old workspace.
     */
    private String getNewPath(File oldWs, File newWs, String oldPath) {
        
        String op = new File(oldPath).getAbsolutePath();
        String oo = oldWs.getAbsolutePath();
        
        StringBuffer np = new StringBuffer(op);
        np.replace(0, oo.length(), "");

        String np2 = new File(newWs, np.toString()).getAbsolutePath();
        
        if (traceDebug()) {
            traceDebug("getNewPath() " +oldPath+ " -> " +np2);
        }
        
        return np2;
    }

    /**
     * Builds a node configuration job from an upgrade command.
     *
     * This method takes a string of the following forms:
     *
     * upgrade install_sw filename [CacheId] [Command]
     * upgrade submit_sw filename [CacheId] [Command]
     * upgrade exec_install_cmd filename [CacheId] [Command]
     * upgrade file filename [CacheId] [Command]
     * upgrade reboot [CacheId]
     * upgrade restart [CacheId]
     * upgrade execute "command" [CacheId]
     * upgrade property key value [CacheId]
     *
     * @return the NodeConfigJob, or null if the command is invalid
     */
    public Object getUpgradeJob (String text) {

        // The first word is consumed without being compared, and the second word selects the
        // command case-insensitively. The branches are separate ifs, but their command words
        // differ, so at most one builds newNcj; a missing or unknown command returns null.
        StringTokenizer st = new StringTokenizer( text );

        // Slots 0 to 4 are filled as words are read: the leading word, the command, then filename
        // or cache id, then cache id, then trailing command.
        String tokens[] = new String[8];
        if( st.hasMoreTokens() ) {
            tokens[0] = st.nextToken();
        } else {
            tokens[0] = null;
        }

        if( st.hasMoreTokens() ) {
            tokens[1] = st.nextToken();
        } else {
            tokens[1] = null;
        }

        String upgradeCommand = tokens[1];
        if( upgradeCommand == null ) {
            return null;
        }
        NodeConfigJob newNcj = null;
        if( upgradeCommand.equalsIgnoreCase( "install_sw" ) ) {
            if( st.hasMoreTokens() ) {
                tokens[2] = st.nextToken();
            } else {
                tokens[2] = null;
            }
            String usage = "usage: upgrade install_sw filename " +
                "CacheId [Command]";
            if( tokens[2] == null ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
            try {
                newNcj = new NodeConfigJob();
                int cacheId = 0;
                // In practice the cache id is optional, and without it the server id is 0. A
                // non-numeric word in that position, as in "upgrade install_sw f.img reboot",
                // makes parseInt throw, so the usage is logged and null returned.
                if( st.hasMoreTokens() ) {
                    tokens[3] = st.nextToken();
                    cacheId = Integer.parseInt( tokens[3] );
                }
                newNcj.setServerId( cacheId );
                newNcj.setCreatedById( 6 ); 
                // install_sw sets both 2 and 4, that is 6. A trailing reboot adds 0x1000 for 4102,
                // restart adds 0x2000 for 8198, and any other trailing word leaves the mask
                // unchanged.
                int nodeConfigTasks = 
                     2 |
                     4;
                if( st.hasMoreTokens() ) {
                    tokens[4] = st.nextToken();
                    if( tokens[4] != null &&
                        tokens[4].trim().equalsIgnoreCase( "reboot" ) ) {
                        nodeConfigTasks = nodeConfigTasks |
                            0x1000;
                    }
                    if( tokens[4] != null &&
                        tokens[4].trim().equalsIgnoreCase( "restart" ) ) {
                        nodeConfigTasks = nodeConfigTasks |
                            0x2000;
                    }
                }
                newNcj.setConfigTasks( nodeConfigTasks );
                newNcj.setJobTypeId( IConstantsExternal.CCMEVENT_UPGRADE );
                // The filename is stored as the kernel filename; the file branch below stores it
                // as the jar filename instead.
                newNcj.setKernelFilename( tokens[2] );
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
        }

        if( upgradeCommand.equalsIgnoreCase( "submit_sw" ) ) {
            if( st.hasMoreTokens() ) {
                tokens[2] = st.nextToken();
            } else {
                tokens[2] = null;
            }
            String usage = "usage: upgrade submit_sw filename " +
                "CacheId [Command]";
            if( tokens[2] == null ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
            try {
                newNcj = new NodeConfigJob();
                int cacheId = 0;
                if( st.hasMoreTokens() ) {
                    tokens[3] = st.nextToken();
                    cacheId = Integer.parseInt( tokens[3] );
                }
                newNcj.setServerId( cacheId );
                newNcj.setCreatedById( 6 );
                // submit_sw uses 2 alone, so the mask is 2, 4098 with reboot or 8194 with restart;
                // the other parsing rules match install_sw.
                int nodeConfigTasks =
                    2;
                if( st.hasMoreTokens() ) {
                    tokens[4] = st.nextToken();
                    if( tokens[4] != null &&
                        tokens[4].trim().equalsIgnoreCase( "reboot" ) ) {
                        nodeConfigTasks = nodeConfigTasks |
                            0x1000;
                    }
                    if( tokens[4] != null &&
                        tokens[4].trim().equalsIgnoreCase( "restart" ) ) {
                        nodeConfigTasks = nodeConfigTasks |
                            0x2000;
                    }

                }
                newNcj.setConfigTasks( nodeConfigTasks );
                newNcj.setJobTypeId( IConstantsExternal.CCMEVENT_UPGRADE );
                newNcj.setKernelFilename( tokens[2] );
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
        }

        if( upgradeCommand.equalsIgnoreCase( "exec_install_cmd" ) ) {
            if( st.hasMoreTokens() ) {
                tokens[2] = st.nextToken();
            } else {
                tokens[2] = null;
            }
            String usage = "usage: upgrade exec_install_cmd filename " +
                "CacheId [Command]";
            if( tokens[2] == null ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
            try {
                newNcj = new NodeConfigJob();
                int cacheId = 0;
                if( st.hasMoreTokens() ) {
                    tokens[3] = st.nextToken();
                    cacheId = Integer.parseInt( tokens[3] );
                }
                newNcj.setServerId( cacheId );
                newNcj.setCreatedById( 6 );
                // exec_install_cmd uses 4 alone, giving 4, 4100 with reboot or 8196 with restart.
                int nodeConfigTasks =
                    4;
                if( st.hasMoreTokens() ) {
                    tokens[4] = st.nextToken();
                    if( tokens[4] != null &&
                        tokens[4].trim().equalsIgnoreCase( "reboot" ) ) {
                        nodeConfigTasks = nodeConfigTasks |
                            0x1000;
                    }
                    if( tokens[4] != null &&
                        tokens[4].trim().equalsIgnoreCase( "restart" ) ) {
                        nodeConfigTasks = nodeConfigTasks |
                            0x2000;
                    }
                }
                newNcj.setConfigTasks( nodeConfigTasks );
                newNcj.setJobTypeId( IConstantsExternal.CCMEVENT_UPGRADE );
                newNcj.setKernelFilename( tokens[2] );
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
        }

        if( upgradeCommand.equalsIgnoreCase( "file" ) ) {
            if( st.hasMoreTokens() ) {
                tokens[2] = st.nextToken();
            } else {
                tokens[2] = null;
            }
            String usage = "usage: upgrade file filename " +
                "CacheId [Command]";
            if( tokens[2] == null ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
            try {
                newNcj = new NodeConfigJob();
                int cacheId = 0;
                if( st.hasMoreTokens() ) {
                    tokens[3] = st.nextToken();
                    cacheId = Integer.parseInt( tokens[3] );
                }
                newNcj.setServerId( cacheId );
                newNcj.setCreatedById( 6 ); 
                // The file command uses 16, giving 16, 4112 with reboot or 8208 with restart.
                int nodeConfigTasks =
                    16;
                if( st.hasMoreTokens() ) {
                    tokens[4] = st.nextToken();
                    if( tokens[4] != null &&
                        tokens[4].trim().equalsIgnoreCase( "reboot" ) ) {
                        nodeConfigTasks = nodeConfigTasks |
                            0x1000;
                    }
                    if( tokens[4] != null &&
                        tokens[4].trim().equalsIgnoreCase( "restart" ) ) {
                        nodeConfigTasks = nodeConfigTasks |
                            0x2000;
                    }
                }
                newNcj.setConfigTasks( nodeConfigTasks );
                newNcj.setJobTypeId( IConstantsExternal.CCMEVENT_UPGRADE );
                newNcj.setJarFilename( tokens[2] );
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
        }

        if( upgradeCommand.equalsIgnoreCase( "reboot" ) ) {
            try {
                newNcj = new NodeConfigJob();
                int cacheId = 0;
                if( st.hasMoreTokens() ) {
                    tokens[2] = st.nextToken();
                    cacheId = Integer.parseInt( tokens[2] );
                }
                newNcj.setServerId( cacheId );
                newNcj.setCreatedById( 6 );
                // 4096 equals the 0x1000 bit that a trailing reboot adds in the branches above;
                // here the optional third word is the cache id.
                newNcj.setConfigTasks( 4096 );
                newNcj.setJobTypeId( IConstantsExternal.CCMEVENT_UPGRADE );
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( "usage: upgrade reboot CacheId" );
                }
                return null;
            }
        }

        if( upgradeCommand.equalsIgnoreCase( "restart" ) ) {
            try {
                newNcj = new NodeConfigJob();
                int cacheId = 0;
                if( st.hasMoreTokens() ) {
                    tokens[2] = st.nextToken();
                    cacheId = Integer.parseInt( tokens[2] );
                }
                newNcj.setServerId( cacheId );
                newNcj.setCreatedById( 6 );
                // 8192 equals the 0x2000 bit that a trailing restart adds in the branches above.
                newNcj.setConfigTasks( 8192 );
                newNcj.setJobTypeId( IConstantsExternal.CCMEVENT_UPGRADE );
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( "usage: upgrade restart CacheId" );
                }
                return null;
            }
        }

        // Special treatment of this command to allow for any command
        // string with optional double quotes.
        if( upgradeCommand.equalsIgnoreCase( "execute" ) ) {
            String execCommand = null;
            try {
                // The search for "execute" runs on a lowercased copy, and its index cuts the
                // original text from that word on, so the command keeps its own case. Example:
                // upgrade Execute "ls -l /tmp" 5 gives copyText Execute "ls -l /tmp" 5.
                String copyText = text.substring( text.toLowerCase()
                    .indexOf( "execute" ) );
                int startPos = copyText.indexOf( '"' );
                int endPos = copyText.lastIndexOf( '"' );
                // The text between the first and last double quote is the command, and the
                // tokenizer is rebuilt on what follows the last quote, so in the example st yields
                // 5 as the cache id. A single quote makes both positions equal and gives an empty
                // command, which fails the check below. Without quotes only the next word is the
                // command: upgrade execute reboot 7 gives reboot for cache 7.
                if( startPos != -1 && endPos != -1 ) {
                    if( startPos == endPos ) {
                        execCommand = "";
                    } else {
                        // Remove quotes
                        execCommand = copyText.substring( startPos + 1,
                            endPos );
                    }
                    copyText = copyText.substring( endPos + 1 );
                    st = new StringTokenizer( copyText.trim() );
                } else {
                    if( st.hasMoreTokens() ) {
                        tokens[2] = st.nextToken();
                    } else {
                        tokens[2] = null;
                    }
                    execCommand = tokens[2];
                }
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( "Error in parsing the command" );
                }
            }
            String usage = "usage: upgrade execute \"command\" CacheId";
            // A parse error above that happens before execCommand is set leaves it null, so it
            // also ends here with the usage message.
            if( execCommand == null ||
                execCommand.trim().length() == 0 ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
            try {
                newNcj = new NodeConfigJob();
                int cacheId = 0;
                if( st.hasMoreTokens() ) {
                    tokens[3] = st.nextToken();
                    cacheId = Integer.parseInt( tokens[3] );
                }
                newNcj.setServerId( cacheId );
                newNcj.setCreatedById( 6 );
                // Mask 1024 is set, and the single command is wrapped in a one-element vector.
                newNcj.setConfigTasks( 1024 );
                newNcj.setJobTypeId( IConstantsExternal.CCMEVENT_UPGRADE );
                Vector cmd = new Vector();
                cmd.addElement( execCommand );
                newNcj.setCommands( cmd );
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
        }

        if( upgradeCommand.equalsIgnoreCase( "property" ) ) {
            String key = null;
            String value = null;
            // The cache id defaults to "0" when only key and value are given, and a non-numeric
            // cache id makes parseInt throw and return null. The value is one word, so it is cut
            // at the first space. Example: upgrade property log.level debug 3 gives key log.level,
            // value debug and server id 3.
            String cacheIdStr = "0";
            if( st.hasMoreTokens() ) {
                key = st.nextToken();
            }
            if( st.hasMoreTokens() ) {
                value = st.nextToken();
            }
            if( st.hasMoreTokens() ) {
                cacheIdStr = st.nextToken();
            }
            String usage = "usage: upgrade property key value cacheId";
            if( key == null || value == null ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
            try {
                newNcj = new NodeConfigJob();
                int cacheId = Integer.parseInt( cacheIdStr );
                newNcj.setServerId( cacheId );
                newNcj.setCreatedById( 6 );
                // Mask 32 is set; no filename or command is set for this branch.
                newNcj.setConfigTasks( 32 );
                newNcj.setJobTypeId( IConstantsExternal.CCMEVENT_UPGRADE );
                // key and value need to be in a hashtable
                Hashtable propValue = new Hashtable();
                propValue.put( key, value );
                newNcj.setProperties( propValue );
            } catch( Exception e ) {
                if( traceError() ) {
                    traceError( usage );
                }
                return null;
            }
        }
        // null when the command word matched no branch.
        return newNcj;
    }

    /**
     * Error text for a Windows pathname that does not start with a drive letter and a colon.
     */
    private static String ERR_BAD_WIN_PATH =
        "Windows OS pathname did not start as <X>:";

    private static String keySuffix [] =
    {
        "",
        "Status",
        "Disk",
        "Dir"
    };

}
