/*
 * Undoes a publish by moving files back from a backup directory onto their live destinations, one
 * command at a time. processPublishCmd dispatches each command. For added files and created
 * directories, the backup is restored, or the destination is deleted if no backup exists. Removed
 * files and directories are moved back when a backup exists. Destinations come from per-command OS
 * paths, from directory mappings recorded by earlier map directives, or from alias resolution for
 * non-file host sites. Added files are restored on worker threads registered with CIUtils, and
 * finalizeCIP waits on those workers. Any failure sets a shared flag that makes later commands
 * throw.
 */
package com.soltevo.contentdirector.ContentInterpreter.Processor;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIErrorLog;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.ContentInterpreter.Utils.SortedArray;
import com.soltevo.contentdirector.ContentInterpreter.Utils.StringPair;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Logger.ComponentLog;
import com.soltevo.contentdirector.Objects.Exceptions.FilePermissionException;
import com.soltevo.contentdirector.util.AliasList.AliasList;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class CIBESRollbackProcessor implements CIProcessorBase {
    /**
     * Prefix joined directly to each command name to locate its backup copy; see getFileSource.
     */
    private String m_szBackupDir;
    private String m_szCA_HostSite;
    private ProcessAssignment m_processAssignment;

    private AliasList m_aliasList = null;
    /**
     * Set by the setAssignmentFailed overloads and never cleared; once true, processPublishCmd
     * rejects every further command with an IOException.
     */
    private boolean m_bFailed = false;

    /**
     * Source-to-destination pairs added by cdMapDirective commands, consulted by getFileDest when
     * a file-scheme command carries no OS-specific destination.
     */
    private SortedArray m_hDirMappings = new SortedArray(); /* directory mappings */

    /**
     * Read once from the assignment: 0 skips permission handling, 2 makes permission failures
     * fatal, and any other value copies permissions but only traces failures.
     */
    private int m_permissionType;

    private CIErrorLog m_errorLog = null;

    private void setBackupDir(String CA_Temp_dir) {
        m_szBackupDir = CA_Temp_dir;
    }

    private void setHostSite(String CA_HostSite) {
        m_szCA_HostSite = CA_HostSite;
    }

    private String getBackupDir() {
        return m_szBackupDir;
    }

    private String getHostSite() {
        return m_szCA_HostSite;
    }

    public CIBESRollbackProcessor(String CA_Temp_dir, String CA_Host_site , ProcessAssignment processAssignment) {
        if(CIUtils.traceEnabled())  trace("new CIBESCommitProcessor -- backup = "+CA_Temp_dir+", hostSite = "+CA_Host_site);
        setBackupDir(CA_Temp_dir);
        setHostSite(CA_Host_site);
        m_processAssignment = processAssignment;
        m_permissionType = m_processAssignment.getPermissionType();
        m_errorLog = processAssignment.getErrorLog();
    }

    public void processPublishCmd(com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws IOException {
        // Checked before dispatch so nothing more is rolled back once an earlier command has
        // failed, including one that failed on a worker thread.
        if(isAssignmentFailed()) throw new IOException("Assignment already Failed");
        if (cmd.getCommand().equals("cdAddFile")) {
            addFile(cmd);
        } else if (cmd.getCommand().equals("cdRemoveFile")) {
            removeFile(cmd);
        } else if (cmd.getCommand().equals("cdCreateDir")) {
            // Directories are restored synchronously through the same path as files, without a
            // worker thread.
            createDir(cmd);
        } else if (cmd.getCommand().equals("cdRemoveDir")) {
            removeDir(cmd);
        } else if (cmd.getCommand().equals("cdMapDirective")) {
        	setDirMapping(cmd);
        } else {
        	// Unknown commands mark the assignment failed but do not throw here; the next call
        	// then throws.
        	setAssignmentFailed(ICmErrors.ERROR_CA_UNKNOWN_COMMAND, cmd.getName(), "Publish Command UNKNOWN : "+cmd.getCommand()); 
        }
    }

    public void processConfigCmd(com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws IOException {
        if(CIUtils.traceEnabled())  trace("Enter processConfigCmd");
    	if(CIUtils.traceEnabled())  trace("UNKNOWN COMMAND FOR BES");
    	// Every configuration command marks the assignment failed; none is applied.
    	setAssignmentFailed(ICmErrors.ERROR_CA_UNKNOWN_COMMAND, cmd.getName(), "Publish Command UNKNOWN : "+cmd.getCommand());
    }

    private void setDirMapping (CICmd cmd) {
    	// Mappings are recorded only for file-scheme host sites with a non-null source; the
    	// destination is the Windows or Unix path for the running OS and may itself be null.
    	if (!CIUtils.isFileScheme(getHostSite())) return;
        if (cmd.getSource()==null) return;
        if (CIUtils.isWindows())
        	m_hDirMappings.add(new StringPair (cmd.getSource(), cmd.getNtdest()));
        else
        	m_hDirMappings.add(new StringPair (cmd.getSource(), cmd.getUxdest()));
    }

    private void createDir(com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws IOException {
        processAddFile (cmd);
    }

    private void removeDir(com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws IOException {
        removeFile (cmd);
    }

    private void addFile(final com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws IOException {
        if(CIUtils.traceEnabled()) trace("cibespublishprocess.addFile entering .....");
        // Captured so the worker can interrupt the thread that called addFile when it finishes.
        final Thread thread = Thread.currentThread();
        Thread rb = new Thread (new Runnable() {
            public void run() {
                try {
                    processAddFile(cmd);
                } catch (IOException ex) {
                    // processAddFile already records disk I/O errors before rethrowing, so this
                    // check adds an entry only for errors it did not record, such as a missing
                    // destination mapping.
                    if(!isAssignmentFailed()) setAssignmentFailed(ICmErrors.ERROR_CA_EXCEPTION_THROWN, cmd.getName(),
                            "Failed rolling back add file Exception : ",ex);
                }
                String szThreadName = Thread.currentThread().getName();
                if(CIUtils.traceEnabled()) trace("PCmdBuff.processChangedFiles .... I've finished .... "+szThreadName);
                // The worker deregisters itself under the name it was registered with, then
                // interrupts the submitting thread.
                CIUtils.removeProcessingThread(szThreadName);
                thread.interrupt();
            }
        });
        // The thread name is the key used both to register and later remove this worker.
        rb.setName("CI-Rollback:"+cmd.getName());
        CIUtils.addProcessingThread(rb.getName(),rb);
        rb.start();
        Thread.yield();

        //  Wait for the running threads to fall to the max value....
        String desc = CIUtils.waitForProcessingThreads(CIUtils.getMaxRunningThreads());
        // A non-null description identifies a worker that died; it is logged as a thread failure
        // in place of a file name.
        if(desc!=null) setAssignmentFailed(ICmErrors.ERROR_CA_THREAD_DIED, desc, "Thread died unexceptedly....No Further detail available");
    }

    final void processAddFile(final com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws java.io.IOException {
        // Destination is resolved outside the try block, so a missing mapping throws without being
        // recorded here.
        String dest = getFileDest(cmd);
        if (dest == null) throw new IOException("No destination mapping for : "+cmd.getName());
        String source = getFileSource(cmd);
        if(CIUtils.traceEnabled()) trace("\r\nSource = "+source+"\r\nDEST = "+dest);
        try {
            // A missing backup copy is treated as the file having been newly added, so the
            // destination is deleted instead of restored.
            if (!new File(source).exists()) {
                if(CIUtils.traceEnabled()) trace("Source File does NOT exist ..... removing destfile");
                removeFiles(dest);
                return;
            }
            if(CIUtils.traceEnabled()) trace("Source file exists .... copy source to dest");
            copyFiles(source, dest);
        } catch (IOException io) {
           setAssignmentFailed(ICmErrors.ERROR_CA_DISK_IO_ERROR, cmd.getName(),
            "I/O Error occured while processing add file for rollback : ",io);
           throw io;
        }
    }
    
    /**
     * Restores a removed file or directory only when a backup exists; otherwise nothing is done
     * and the destination is left as it is.
     */
    private void removeFile(com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws java.io.IOException {
        String dest = getFileDest(cmd);
        String source = getFileSource(cmd);
        if(CIUtils.traceEnabled()) trace("\r\n\nSource = "+source+"DEST = "+dest+"\r\n\n");
        try {
            if (!new File(source).exists()) return;
            if(CIUtils.traceEnabled()) trace("Source file exists ...... copying from source to dest");
            copyFiles(source, dest);
        } catch (IOException io) {
           setAssignmentFailed(ICmErrors.ERROR_CA_DISK_IO_ERROR, cmd.getName(),
            "I/O Error occured while removing file for rollback : ",io);
           throw io;
        }
    }

    /**
     * Uses the assignment ID as the file name and a null message; the long code is narrowed to
     * int.
     */
    public synchronized void setAssignmentFailed (long errorCode) {
    	setAssignmentFailed ((int)errorCode, m_processAssignment.getAssignmentID(), null);  
    }

    public void setAssignmentFailed (int errorCode, String fileName, String msg, Exception ex) {
    	// The message is msg followed by the exception's string form, and the exception itself is
    	// then logged separately.
    	setAssignmentFailed (errorCode, fileName, msg+ex);
    	m_errorLog.add(fileName, ex);
    }

    public void setAssignmentFailed (int errorCode, String fileName, String msg) {
    	m_bFailed=true;
    	m_errorLog.addFailure(errorCode, fileName, msg);
    }

    public synchronized boolean isAssignmentFailed () {
        return m_bFailed;
    }

    public void finalizeCIP() {
        if(CIUtils.traceEnabled()) trace("entering finalize....... ");
        // Wait for the processing threads to complete.
        String desc = CIUtils.waitForProcessingThreads(1);
        if(desc!=null) setAssignmentFailed(ICmErrors.ERROR_CA_THREAD_DIED, desc, "Thread died unexceptedly....No Further detail available");
        if(CIUtils.traceEnabled()) trace("Leaving finalize ......... ");
    }

	public void initializeCIP() {
    	
	}
	
    /**
     * Moves rather than copies: the backup is renamed onto the destination and so is consumed.
     * When both paths are directories, only permissions are transferred and directory contents are
     * left untouched. Otherwise any existing destination is deleted first so the rename can land.
     */
    private void copyFiles(String szSource, String szDest) throws java.io.IOException {
        if(CIUtils.traceEnabled()) trace("Entering copyFiles .... source = "+szSource+" dest = "+szDest);
        File source = new File(szSource);
        File dest = new File(szDest);
        if (!source.exists()) throw new IOException("Source file does NOT exist : "+szSource);
        if (source.isDirectory() && dest.isDirectory()) {
            transferPermissions (szSource, szDest);
            return;
        }
        if (dest.exists()) removeFiles (dest.getAbsolutePath());
        renameFile (szSource, szDest);
        if(CIUtils.traceEnabled()) trace("Leaving copyFiles ..... ");
    }

    /**
     * Returns quietly when the path is absent, so deleting an already missing destination is not
     * an error.
     */
    private void removeFiles(String szDest) throws java.io.IOException {
        CMFile dest = new CMFile (szDest);
        if (!dest.exists()) {
            if(CIUtils.traceEnabled()) trace("file : "+szDest+" does NOT exist .. nothing to delete");
            return;
        }
        if (!dest.delete()) throw new IOException("Can NOT delete dir : "+szDest+", I/O ERROR");
    }

    private void transferPermissions(String szSource, String szDest) throws IOException {
        if (CIUtils.traceEnabled()) trace ("Transferring Permissions -- "+szSource+" to "+szDest);
    	if (!needPermissions()) return;
    	FileProperties fProperties = new FileProperties(szDest);
        // A non-zero return from copyFileProperties is a failure; only strict mode turns it into
        // an IOException, while other modes just trace the native error text.
        if (fProperties.copyFileProperties(szSource)!=0) {
            if (isStrictPermissions()) {
                throw new IOException ("transferPermissions Failed for "+szSource+" to "+szDest+" with : \r\n"+
                        fProperties.getNativeErrorText());
            }
            if(CIUtils.traceEnabled()) trace("transferPermissions Failed for "+szSource+" to "+szDest+" with : \r\n"+
                    fProperties.getNativeErrorText());
        }
    }

    private String getFileSource (com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) {
        // Plain concatenation with no separator added: backup dir /bak and name /site/a.html give
        // /bak/site/a.html.
        return getBackupDir() + cmd.getName ();
     }

    private String getFileDest (com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) {
        String url = null;
        String endPoint = null;
        String szDirDest = null;
        String szFileDest = null;
        // For file-scheme host sites the OS-specific destination on the command wins. Without one,
        // the command name is looked up in the directory mappings, and the result may be null.
        // Other host sites resolve the name against the host URL through the alias list.
        boolean bLocalFile = CIUtils.isFileScheme(getHostSite());
        if (bLocalFile) {
            boolean bWindows = CIUtils.isWindows();
            if (bWindows) {
            	szDirDest=cmd.getNtdest();
            } else {
            	szDirDest=cmd.getUxdest();
            }
            if (szDirDest!=null) {
            	szFileDest=szDirDest;
            } else {
                endPoint = cmd.getName();
                if (bWindows) {
                    // "/d/..." becomes "d:/..."
                    StringBuffer sbEndPoint = new StringBuffer(endPoint);
                    // Drops the leading character and puts a colon at the new index 1, so the name
                    // needs at least three characters or setCharAt throws.
                    sbEndPoint.delete(0, 1);
                    sbEndPoint.setCharAt(1, ':');
                    endPoint = sbEndPoint.toString ();
                }
            	szFileDest = m_hDirMappings.getDestMapping(endPoint);
            }
            return szFileDest;
        }
    	url = getHostSite();
        endPoint = cmd.getName();
        return translate(url, endPoint);
    }

    private AliasList getAliasList() {
        // Created on first use and reused for every later translation.
        if(m_aliasList == null) {
            m_aliasList = new AliasList(12, new ComponentLog(12));
        }
    	return m_aliasList;
    }
    
	private String translate(String url,String endPoint) {
        AliasList aliasList = getAliasList();
        return aliasList.resolveURIToPath(url,endPoint);
	}

    private boolean needPermissions () {
    	return (m_permissionType!=0);
    }
    
    private boolean isStrictPermissions()  {
    	return (m_permissionType==2);
    }
    
    private void renameDir (File dirSrc, File dirTo) throws IOException {
        //  Make sure we don't have to rename each and every file....
        if (dirSrc.renameTo(dirTo)) {
            if(CIUtils.traceEnabled()) trace("renaming dir : "+dirSrc+" to "+dirTo+" successful, no need to rename each file individually");
            return;
        }
        // mkdirs returns false when the target already exists, so a pre-existing destination
        // directory stops the fallback with an IOException.
        if (!dirTo.mkdirs()) throw new IOException ("Can NOT create directory "+dirTo.getAbsolutePath());
        CMFile dirDest;
        File [] fileList = dirSrc.listFiles();
        // Subdirectories recurse through renameDir and files go through renameFile, so permission
        // handling applies to every file moved this way.
        for (int i=0; i<fileList.length; i++) {
            dirDest = new CMFile(dirTo, fileList [i].getName());
            if (fileList [i].isDirectory()) {
                renameDir (fileList [i], dirDest);
            } else {
                renameFile (fileList[i].getAbsolutePath(), dirDest.getAbsolutePath());
            }
        }
        // Removes the source directory after all its entries have been moved out.
        dirSrc.delete();
    }

    private void renameFile (String szSrc, String szDest) throws java.io.IOException {
        renameFile (new CMFile (szSrc), new CMFile (szDest));
    }

    private void renameFile (CMFile fileSrc, CMFile fileDest) throws java.io.IOException {
        // A missing source is not an error; nothing is moved.
        if (!fileSrc.exists()) return;
        if (fileSrc.isDirectory()) {
            renameDir (fileSrc, fileDest);
            if (!fileSrc.delete()) {
            }
            return;
        }
        // Without permission handling a plain rename is used and a failed rename throws. With it,
        // renameWithPerms carries permissions across and a FilePermissionException is swallowed
        // unless strict mode is on.
        if (!needPermissions()) {
            fileDest.createPathDir();
            if (!fileSrc.renameTo(fileDest.getAbsolutePath())) throw new IOException ("Can NOT backup original file : "+fileSrc+
                    " while renaming from "+fileDest);
            return;
        }
        try {
            fileDest.createPathDir();
            fileSrc.renameWithPerms(fileDest.getAbsolutePath(), isStrictPermissions());
        } catch (FilePermissionException ex) {
            if (isStrictPermissions())  throw ex;  //  Can not have strict permissions, if permissions did not come across...
        }

    }

    final void trace(String szMessage) {
        CIUtils.trace(5, 15, szMessage);
    }

    private void trace(int iTraceLevel, String szMessage) {
    	CIUtils.trace( iTraceLevel, 15, szMessage);
	}

    /**
     * Standalone entry point that prints the return code of copyFileProperties between two
     * hard-coded Windows paths; transferPermissions treats any non-zero value as failure.
     */
    public static void main (String [] argv) {
        String szSource = "d:\\zzz";
        String szDest = "d:\\zzy";
        String szGood = null;

        DocumentBuilderFactory dbf;
        DocumentBuilder db = null;
        Document doc = null;

        dbf = DocumentBuilderFactory.newInstance();
        try {
            db = dbf.newDocumentBuilder();
            doc = db.newDocument();
        } catch (ParserConfigurationException pce) {
            CIUtils.stack (5, 15, pce);
        }
        System.out.println((new FileProperties(szDest)).copyFileProperties (szSource));
    }



}
