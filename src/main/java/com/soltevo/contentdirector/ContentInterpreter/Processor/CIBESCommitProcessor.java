/*
 * Commits one assignment's published content to its destinations and can roll that work back.
 * initializeCIP must run first: it empties the backup directory and creates the backtrack stack
 * that every commit step pushes to. Publish commands either place an item from the overlay
 * directory at its destination or remove one. Before doing so, they move aside, or copy the
 * permissions of, whatever was there into the backup tree, and push (from, to) pairs, where a null
 * "to" marks a newly created path. Add-file commands run on worker threads. finalizeCIP waits for
 * those workers and, if any step marked the assignment failed, pops the stack to undo the steps in
 * reverse order.
 */
package com.soltevo.contentdirector.ContentInterpreter.Processor;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIErrorLog;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.ContentInterpreter.Utils.PagedStack;
import com.soltevo.contentdirector.ContentInterpreter.Utils.SortedArray;
import com.soltevo.contentdirector.ContentInterpreter.Utils.StringPair;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Logger.ComponentLog;
import com.soltevo.contentdirector.Objects.Exceptions.FilePermissionException;
import com.soltevo.contentdirector.util.AliasList.AliasList;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.IOException;

public class CIBESCommitProcessor implements CIProcessorBase {
	/**
	 * Command names are appended to the overlay and backup paths by plain string concatenation,
	 * with no separator added.
	 */
	private String m_szOverlayDir, m_szCA_HostSite, m_backupDir;
	private ProcessAssignment m_processAssignment;
	private AliasList m_aliasList = null;
	/**
	 * Set only through the three-argument setAssignmentFailed, which every other overload reaches,
	 * and never cleared here; once true, processPublishCmd refuses commands and finalizeCIP rolls
	 * back.
	 */
	private boolean m_bFailed = false;
	/**
	 * Source-to-destination pairs from cdMapDirective commands, consulted by getFileDest when a
	 * command carries no platform destination of its own.
	 */
	private SortedArray m_hDirMappings = new SortedArray();
	/**
	 * Undo log of (from, to) pairs; it stays null until initializeCIP creates it, and every commit
	 * step pushes to it.
	 */
	private PagedStack m_backTrack = null;
	/**
	 * 0 means permissions are not carried over, any other value copies them, and 2 turns a failed
	 * copy into an IOException instead of a trace message.
	 */
	private int m_permissionType;

	private CIErrorLog m_errorLog = null;
	
	/**
	 * @param overlayDir The m_szOverlayDir to set.
	 * @uml.property  name="m_szOverlayDir"
	 */
	private void setOverlayDir(String overlayDir) {
		m_szOverlayDir = overlayDir;
	}

	/**
	 * @param hostSite The m_szCA_HostSite to set.
	 * @uml.property  name="m_szCA_HostSite"
	 */
	private void setHostSite(String hostSite) {
		m_szCA_HostSite = hostSite;
	}

	/**
	 * @param backupDir The m_backupDir to set.
	 * @uml.property  name="m_backupDir"
	 */
	private void setBackupDir(String backupDir) {
		m_backupDir = backupDir;
	}

	/**
	 * @return Returns the m_szOverlayDir.
	 * @uml.property  name="m_szOverlayDir"
	 */
	private String getOverlayDir() {
		return m_szOverlayDir;
	}

	/**
	 * @return Returns the m_szCA_HostSite.
	 * @uml.property  name="m_szCA_HostSite"
	 */
	private String getHostSite() {
		return m_szCA_HostSite;
	}

	/**
	 * @return Returns the m_backupDir.
	 * @uml.property  name="m_backupDir"
	 */
	private String getBackupDir() {
		return m_backupDir;
	}

	/**
	 * The permission type is read from the assignment once here, so every later permission
	 * decision uses this value.
	 */
	public CIBESCommitProcessor(String szOverlayDir, String backupDir, String szHostSite, ProcessAssignment pa) {
		if (traceEnabled())
			trace ("new CIBESCommitProcessor -- overlay = " + szOverlayDir +
						", hostSite = " + szHostSite + ", backup = " + backupDir);
		setBackupDir(backupDir);
		setOverlayDir(szOverlayDir);
		setHostSite(szHostSite);	
		m_processAssignment = pa;
		m_permissionType= m_processAssignment.getPermissionType();
		m_errorLog = m_processAssignment.getErrorLog();				
	}


	/**
	 * An unknown command marks the assignment failed without throwing, so it is the next call that
	 * is refused with an IOException.
	 */
	public void processPublishCmd(CICmd cmd) throws IOException {		
		if (isAssignmentFailed()) throw new IOException("Assignment already Failed");				
				
		if (cmd.getCommand().equals("cdAddFile"))
			addFile(cmd);
		else if (cmd.getCommand().equals("cdRemoveFile"))
			removeFile(cmd);
		else if (cmd.getCommand().equals("cdCreateDir"))
			createDir(cmd);
		else if (cmd.getCommand().equals("cdRemoveDir"))
			removeDir(cmd);		
		else if (cmd.getCommand().equals("cdMapDirective"))
			setDirMapping(cmd);
		else {  
			setAssignmentFailed(ICmErrors.ERROR_CA_UNKNOWN_COMMAND, cmd.getName(), "Publish Command UNKNOWN : " + cmd.getCommand());					
		}
	}

	/**
	 * Commit handles no configuration commands: every one of them marks the assignment failed.
	 */
	public void processConfigCmd(CICmd cmd) throws IOException {
		if (traceEnabled()) trace ("Enter processConfigCmd for Commiting");
		if (traceEnabled()) trace ("UNKNOWN COMMAND FOR BES");
		setAssignmentFailed(ICmErrors.ERROR_CA_UNKNOWN_COMMAND, cmd.getName(), "Publish Command UNKNOWN : " + cmd.getCommand());				
	}


	/**
	 * Mappings are kept only for a file-scheme host site and a non-null source; the destination
	 * recorded is the Windows or the Unix one, chosen by the running OS.
	 */
	private void setDirMapping(CICmd cmd) {
		if (CIUtils.isFileScheme(getHostSite()) && cmd.getSource() != null) {
			if (CIUtils.isWindows()) {
				m_hDirMappings.add (new StringPair(cmd.getSource(), cmd.getNtdest()));
			}
			else {
				m_hDirMappings.add(new StringPair(cmd.getSource(), cmd.getUxdest()));
			}				
		}
	}
	

	/**
	 * An existing directory only has its permissions saved, while an existing file is moved into
	 * the backup tree so the directory can take its place. On rollback the pushed (dest, null)
	 * pair deletes the directory, which File.delete does only when it is empty; a pre-existing
	 * directory with content therefore stays, and the backup pair popped next copies its old
	 * permissions back.
	 */
	private void createDir (CICmd cmd) throws IOException {
		String szSource = getFileSource(cmd);
		String szDest = getFileDest(cmd);
		String szBackup = getFileBackup(cmd);
					
		if (traceEnabled())
			trace ("\r\nSource DIR = " + szSource +
						 "\r\nDEST = " + szDest + 
						 "\r\nBAckup = " + szBackup);
						 
		File destFile = new File (szDest);
		try {
			if (destFile.exists()) {
				if (destFile.isDirectory())
					backupPerms (szDest, szBackup);
				else					
					backupFile (szDest, szBackup);
			}
			

			// Existence is checked again because backupFile may just have moved a file away from
			// this path.
			if (!destFile.exists() && !destFile.mkdirs()) {									
				throw new IOException ("CD I/O Error Creating directory " + szDest);					
			}			
			transferPermissions (szSource, szDest);
			m_backTrack.push(new StringPair (szDest, null));
			
		} catch (IOException ioe) {
			setAssignmentFailed (ICmErrors.ERROR_CA_DISK_IO_ERROR,
									cmd.getName(), "Exception comitting create dir : ", ioe);			
			throw ioe;
		}
	}
	
	/**
	 * The directory's permissions are saved into the backup tree before the delete. The pair
	 * (backup, dest) lets rollback move the backup directory back into place once the original is
	 * gone.
	 */
	private void removeDir (CICmd cmd) throws IOException {
		String sourceFile = getFileDest(cmd);
		String szBackup = getFileBackup(cmd);
					
		if (traceEnabled())
			trace ("\r\nDEST = " + sourceFile + "\r\nBAckup = " + szBackup);
						 
		File file = new File (sourceFile);
		// A missing directory is not an error; nothing is pushed, so rollback has nothing to undo
		// for it.
		if (!file.exists()) {
			trace (4, "Directory " + sourceFile+ " does NOT exist, RemoveDir ignored");			
			return;
		}		
		try {
			if (!file.isDirectory())									
				throw new IOException ("CD RemoveDir - Source to remove : " + sourceFile + " is not a Directory");			

			backupPerms(sourceFile, szBackup);													

			// A failed delete, as for a non-empty directory, is only traced and the assignment
			// goes on.
			if (!file.delete()) {
				trace (2, "RemoveDir Failed : " + sourceFile + 
						" possible cause, the directory is NOT empty.  RemoveDir ignored");
			}					
		} catch (IOException ioe) {
			setAssignmentFailed (ICmErrors.ERROR_CA_DISK_IO_ERROR,
				cmd.getName(), "Exception comitting remove dir : ", ioe);				
			throw ioe;
		}
	}

	
	/**
	 * Runs processAddFile on a named worker registered with CIUtils, then blocks in
	 * waitForProcessingThreads with the configured maximum, which bounds how many adds run at
	 * once. Errors inside the worker are recorded by the worker and never reach this caller as
	 * exceptions. A non-null name returned from the wait is reported as a thread that died.
	 */
	private void addFile (final CICmd c) throws IOException {
		final Thread thread = Thread.currentThread();
		
		Thread t = new Thread (new Runnable() {
			public void run() {		
				try {									
					processAddFile (c);
				} catch (IOException e) {
					// Failures thrown inside processAddFile's own try block are recorded there
					// already; this records the rest, such as a missing destination mapping.
					if (!isAssignmentFailed()) {
						setAssignmentFailed(ICmErrors.ERROR_CA_EXCEPTION_THROWN,
							c.getName(), "Failed comitting add file Exception : ", e);
					}
				}				
				String name = Thread.currentThread().getName();
				if (traceEnabled())
					trace ("PCmdBuff.processChangedFiles .... I've finished .... " + name);
				// Deregisters the worker, then interrupts the thread that called addFile, which
				// may be waiting in waitForProcessingThreads.
				CIUtils.removeProcessingThread(name);				
				thread.interrupt(); //wake up the main thread waiting on limit					
			}
		});
		t.setName ("CI-Commit:" + c.getName());
		CIUtils.addProcessingThread(t.getName(), t);
		t.start();
		Thread.yield();	
		String name = CIUtils.waitForProcessingThreads(CIUtils.getMaxRunningThreads());
		if (name != null) {
			setAssignmentFailed(ICmErrors.ERROR_CA_THREAD_DIED, name, "Thread died unexceptedly....No Further detail available");
		}
	}
		
	/**
	 * An existing directory at the destination is moved whole into the backup tree and an existing
	 * file is moved there as well; then the overlay item is moved into place. The pushed (dest,
	 * null) pair makes rollback remove the new item before the backup pair, popped after it,
	 * restores the old one.
	 */
	final void processAddFile (CICmd cmd) throws IOException {
		
		String szSource = getFileSource(cmd);
		String szDest = getFileDest(cmd);
		String szBackup = getFileBackup(cmd);
					
		if (traceEnabled())
			trace ("\r\nSource = " + szSource +
						 "\r\nDEST = " + szDest + 
						 "\r\nBAckup = " + szBackup);
						 
		if (szDest == null) throw new IOException ("No destination mapping for : " + cmd.getName());
		File destFile = new File (szDest);
		try {
			if (destFile.exists()) {
				if (destFile.isDirectory())
					backupDir (szDest, szBackup);
				else  {					
					backupFile (szDest, szBackup);
				}
			}
			renameFile (szSource, szDest);		
			m_backTrack.push(new StringPair (szDest, null));
			

		} catch (IOException ioe) {
			setAssignmentFailed (ICmErrors.ERROR_CA_DISK_IO_ERROR,
					cmd.getName(), "IO Error occured while processing add file : ", ioe);
			throw ioe;
		}		
	}




	/**
	 * Removal is a move into the backup tree, and the pair pushed by backupFile lets rollback move
	 * the file back; a missing file is only traced.
	 */
	private void removeFile (CICmd cmd) throws IOException {
		String sourceFile = getFileDest(cmd);
		String szBackup = getFileBackup(cmd);
					
		if (traceEnabled())
			trace ("\r\nDEST = " + sourceFile + "\r\nBAckup = " + szBackup);
						 
		File file = new File (sourceFile);
		if (!file.exists()) {
			trace (4, "File " + sourceFile+ " does NOT exist, RemoveFile ignored");			
			return;
		}		
		try {
			if (!file.isFile())									
				throw new IOException ("CD RemoveFile - Source to remove : " + sourceFile + " is not a File");			

			backupFile (sourceFile, szBackup);													
		} catch (IOException ioe) {
			setAssignmentFailed (ICmErrors.ERROR_CA_DISK_IO_ERROR,
					cmd.getName(), "Exception comitting remove dir : ", ioe);
			throw ioe;
		}
	}
					


	/**
	 * The code is cast to int, the assignment ID stands as the source, and no message is given.
	 */
	public synchronized void setAssignmentFailed(long err) {			
		setAssignmentFailed((int)err, m_processAssignment.getAssignmentID(),  null);
	}
	
	/**
	 * The exception's text is appended to the message, and the exception itself is also logged
	 * under the same source.
	 */
	public void setAssignmentFailed(int err, String szSource, String szMsg, Exception e) {
		setAssignmentFailed(err, szSource, szMsg + e);		
		m_errorLog.add (szSource, e);
	}  
	
	
	public void setAssignmentFailed(int err, String szSource, String szMsg) {					
		m_bFailed = true;
		m_errorLog.addFailure(err, szSource, szMsg);
	}
	

	public synchronized boolean isAssignmentFailed() {
		return m_bFailed;
	}
	
	
	/**
	 * Must follow initializeCIP, since it reads and clears the backtrack stack.
	 */
	public void finalizeCIP() {		
		// The limit passed is 1, not the running maximum that addFile uses, and the wait happens
		// before the failure flag is read.
		String threadID = CIUtils.waitForProcessingThreads(1);
		if (threadID != null) {
			setAssignmentFailed(ICmErrors.ERROR_CA_THREAD_DIED, threadID, "Thread died unexceptedly....No Further detail available");		
		}
		if (isAssignmentFailed()) {						
			try {
				backTrack();
			} catch (IOException e) {
				setAssignmentFailed (ICmErrors.ERROR_CA_DISK_IO_ERROR, "backtrak", 
						"can not go back to original configuration : ", e);		
			}
		}
		
		// The stack is cleared whether or not a rollback ran.
		m_backTrack.clear();
		int nCount = 0;
		// a commit's backup stays for a rollback of it (initializeCIP clears it at the next commit)
		while (isAssignmentFailed() && !CMFile.delete (getBackupDir())) {
			try {
				Thread.sleep(1000);
			}  catch (InterruptedException e) {}
			// nCount is tested before it is incremented, so the loop breaks on the 62nd failed
			// delete, after about a minute of one-second sleeps.
			if (nCount++ > 60)
				break;
		}
	}
	
	/**
	 * Must run before the first command, because it creates the backtrack stack, paged under the
	 * CD temp path with a name built from the assignment ID. An old backup that cannot be deleted
	 * fails the assignment, but setup still continues.
	 */
	public void initializeCIP() {
		String szBackup = getBackupDir();
		CMFile file = new CMFile(szBackup);
		if (file.exists()) {
			if (!file.delete()) {
				setAssignmentFailed (ICmErrors.ERROR_CA_DISK_IO_ERROR, 
						m_processAssignment.getAssignmentID(), "Can not delete old backup dir " + szBackup);
			}
		}
		file.mkdirs();
		m_backTrack = new PagedStack (CIUtils.getCDPathTemp(), "backtrack_"+m_processAssignment.getAssignmentID());			
	}			
	
	
		
	/**
	 * Only the directory itself is created in the backup tree and given the original's
	 * permissions; its contents are not copied. The pushed (backup, original) pair makes rollback
	 * copy the permissions back while both are directories.
	 */
	private void backupPerms (String originalDir, String backupDir) throws IOException {
		File backup = new File (backupDir);
		if (!backup.exists() && !backup.mkdirs())
			throw new IOException ("Can not create backup directory : " + originalDir);		
		transferPermissions (originalDir, backupDir);
		m_backTrack.push(new StringPair (backupDir, originalDir));
	}
	
	
	
	/**
	 * The whole directory is moved with renameDir, and the pushed pair lets rollback move it back.
	 */
	private void backupDir (String origDir, String backupDir) throws IOException {
		// first try move, if that fails, then do a renameTo on each file in the original dir
		File origFile = new File (origDir);
		if (!origFile.exists()) {
			if (traceEnabled())
				trace("source file not exist .. nothing to backup : " + origDir);
				return;
		}		
		if (!origFile.isDirectory()) {
			throw new IOException ("Can NOT backup Dir, source : " + origDir + " is not a directory");
		}		 
		File backup = new File (backupDir);
		renameDir (origFile, backup);
		m_backTrack.push(new StringPair (backupDir, origDir));
	}
	
	
	/**
	 * Moving rather than copying is what clears the original path. A missing original is only
	 * traced and nothing is pushed.
	 */
	private void backupFile (String orig, String backup) throws IOException {
		File origFile = new File (orig);
		if (!origFile.exists()) {
			if (traceEnabled())
				trace("source file not exist .. nothing to backup : " + orig );
				return;
		}				
		renameFile (orig, backup);
		m_backTrack.push(new StringPair (backup, orig));
	}	
	
	
	/**
	 * Pops pairs last-in first-out. A null source is skipped, a null destination means the source
	 * is deleted, and a missing source is skipped. When both paths are directories, only the
	 * permissions are copied back; otherwise an existing destination is deleted and the source is
	 * moved onto it. Example: cdAddFile over an existing file pushed (backup, dest) and then
	 * (dest, null), so the new file is deleted first and the backup then moves back to dest.
	 */
	private void backTrack() throws IOException {

		if (traceEnabled())			
			trace("!!!!!!!!!!Entering backTrack!!!!!!!!\r\nbackTrack size = " + m_backTrack.size());
		
		while (!m_backTrack.empty()) {
			StringPair pair = (StringPair)m_backTrack.pop();
			
			if (traceEnabled())
				trace ("backtracing source = " + pair.source + " dest = " + pair.dest);
			if (pair.source == null) {
				if (traceEnabled())
					trace ("source to backtrack is null .......... ignoring");
				continue;
			}
			
			File source = new File (pair.source);
			
			if (pair.dest == null) {
				// The delete result is only traced; a non-empty directory stays.
				boolean bRet = source.delete();
				if (traceEnabled())
					trace ("dst is null, delete source " + pair.source + " : " + bRet);
				continue;
			}
		
			File dest = new File (pair.dest);
			if (!source.exists()) {
				if (traceEnabled())
					trace("source " + pair.source + " does NOT exist, so ignoring command");												
				continue;
			}								
		
			if (dest.exists()) {				
				if (dest.isDirectory() && source.isDirectory()) {
					transferPermissions (pair.source, pair.dest);
					continue;
				}

				boolean bRet = dest.delete();
				if (traceEnabled())
					trace ("dest " + pair.dest + " exists, delete : " + bRet);
			}					
			if (traceEnabled())
				trace ("renaming file " + pair.source + " to " + pair.dest);
			renameFile (pair.source, pair.dest);
		}
	}
	
	
	
	
	private void transferPermissions(String sourceFile, String destFile) throws IOException {
		if (traceEnabled())
			trace ("Transferring Permissions -- " + sourceFile + " to " + destFile);
			
		// With permission type 0, nothing is copied and nothing can fail here.
		if (!needPermissions()) return;
			
		FileProperties fileProps= new FileProperties (destFile);			
		// A non-zero return from copyFileProperties is a failure: in strict mode it throws with
		// the native error text, otherwise it is only traced.
		if (fileProps.copyFileProperties(sourceFile) != 0) {				
			if (isStrictPermissions())
				throw new IOException ("transferPermissions Failed for "+sourceFile+" to "+destFile+" with : \r\n"+fileProps.getNativeErrorText());					
			else if (traceEnabled()) 					
				trace ("transferPermissions Failed for "+sourceFile+" to "+destFile+" with : \r\n"+fileProps.getNativeErrorText());		
		}
	}	

			
	
	private String getFileSource (CICmd cmd) {
		return getOverlayDir() + cmd.getName();
	}
	
	private String getFileDest (CICmd cmd) {
		String dest = null;

		// A file-scheme host site takes the command's platform destination, or else a
		// cdMapDirective mapping; any other host site is resolved through the alias list.
		if (CIUtils.isFileScheme(getHostSite())) {
			String spath = null;
			if (CIUtils.isWindows()) {
				spath = cmd.getNtdest();
			} else {
				spath = cmd.getUxdest();
			}				
			if (spath == null) {				
				String sname = cmd.getName();
				
				// Example: the name "/c/dir/a.txt" loses its first character, giving
				// "c/dir/a.txt", and its second character becomes a colon, giving "c:dir/a.txt",
				// which is the key looked up in the mappings.
				if (m_processAssignment.getContentAssignment().getCCMType() == 2) {
					StringBuffer sb = new StringBuffer (sname);
					//the name is given in the format of "/x/..."
					//so convert first position to "x:"
					//for locname and mapping
					sb.delete(0, 1);
					sb.setCharAt(1, ':');
					sname = sb.toString();	
				}
				// A null result here makes processAddFile fail the command with "No destination
				// mapping".
				dest = m_hDirMappings.getDestMapping(sname);				
			} else
				dest = spath;					
		}		
		else				
			dest = translate (getHostSite(), cmd.getName());		
			
		return dest;		
	}
	
	private String getFileBackup (CICmd cmd) {		
		return getBackupDir() + cmd.getName();
	}


	
	/**
	 * Created on first use and then reused for every translate call.
	 */
	private AliasList getAliasList () {
		if (m_aliasList == null) {
			m_aliasList = new AliasList (12, new ComponentLog(12));
		}
		return m_aliasList;
	}
	private String translate (String hostSite, String szResource) {
		return getAliasList().resolveURIToPath(hostSite, szResource);			
	}

	private boolean needPermissions() {
		return (m_permissionType != 0);
	}

	private boolean isStrictPermissions() {
		return (m_permissionType == 2);
	}
	
		
	/**
	 * A whole-directory rename is tried first. The fallback needs mkdirs to succeed, which it does
	 * not when the destination already exists. Each child is then moved recursively, and the
	 * emptied original is deleted with the result ignored.
	 */
	private void renameDir (File origDir, File destDir) throws IOException {
		if (origDir.renameTo(destDir)) {
			if (traceEnabled())
				trace("renaming dir : " + origDir + " to " + destDir + " successful, no need to rename each file individually");
			return;
		}
			
		// rename of the whole dir failed, need to do a file by file
		if (!destDir.mkdirs())
			throw new IOException ("Can NOT create directory " + destDir.getAbsolutePath());
		transferPermissions (origDir.getAbsolutePath(), destDir.getAbsolutePath());
				
		File[] children = origDir.listFiles();		
		for (int i=0; i < children.length; i++) {
			File dest = new CMFile (destDir, children[i].getName());
			if (children[i].isDirectory()) {
				renameDir (children[i], dest);
			}
			else {
				renameFile (children[i].getAbsolutePath(), dest.getAbsolutePath());
			}
		}
		origDir.delete();
	}
	
	
	private void renameFile (String src, String dest) throws IOException {
		renameFile (new CMFile (src), new CMFile (dest));
	}

	
	/**
	 * A missing source returns silently, and a directory goes through renameDir. Without
	 * permission handling the rename must succeed or the method throws. With permission handling,
	 * a FilePermissionException is rethrown only in strict mode.
	 */
	private void renameFile (CMFile fileSrc, CMFile fileDest) throws IOException {
		if (!fileSrc.exists()) return;	
		if (fileSrc.isDirectory()) {			
			renameDir (fileSrc, fileDest);
			if (!fileSrc.delete()) {
			}
			return;
		}		
		if (!needPermissions()) {
			fileDest.createPathDir();
			if (fileSrc.renameTo(fileDest.getAbsolutePath()))
				return;
			throw new IOException ("Can NOT backup original file : "+fileSrc+" while renaming from "+fileDest);
		}
		try {
			fileDest.createPathDir();
			fileSrc.renameWithPerms(fileDest.getAbsolutePath(), isStrictPermissions());							
		} catch (FilePermissionException fpe) {
			if (isStrictPermissions()) throw fpe;
		}
	}	
	
	/**
	 * Messages sent through this overload always go out at level 5.
	 */
	final void trace (String message) {
		CIUtils.trace (5, IConstantsCommon.MOD_CICOMMIT, message);
	}
	
	private void trace (int level, String message) {
		CIUtils.trace (level, IConstantsCommon.MOD_CICOMMIT, message);
	}
	
	final boolean traceEnabled() {
		return CIUtils.traceEnabled(5, 12, 5);
	}

	public static void main(String[] args) {
	}
}
