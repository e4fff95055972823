/*
 * Manages a job's on-disk workspace for one task: a Shadow directory, a Rollback directory, and a
 * per-assignment temporary working directory. Publishing walks each trimmed source location and
 * lets FileListProcessor compare it against the shadow. This object is passed in as the
 * IFileListProcessor, so additions and deletions come back through the callback methods, which
 * write into the AssignmentBuilder held in m_ab and stage directories and metadata in the working
 * area. Replicate, delete and checkpoint walk the shadow tree directly. Update, rollback, restore
 * and repush instead feed an XML file to a SAX parser with a processor that receives this manager.
 * initialize must run first so the roots exist and cache mode is known; directory times recorded
 * while publishing are reapplied when the next update starts.
 */
package com.soltevo.contentdirector.CCManager.Workspace.FileSystem;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufRestore;
import com.soltevo.contentdirector.CCManager.CleanupManager;
import com.soltevo.contentdirector.CCManager.Task.AssignmentBuilder;
import com.soltevo.contentdirector.CCManager.Task.CheckpointExt;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.Filer.FileListProcessor;
import com.soltevo.contentdirector.CCManager.Workspace.Filer.IFileListProcessor;
import com.soltevo.contentdirector.CCManager.Workspace.IWorkspaceManager;
import com.soltevo.contentdirector.CCManager.Workspace.PublishDetails;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Parser.CIXmlSaxParser;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Objects.Exceptions.CMErrorsException;
import com.soltevo.contentdirector.Objects.Exceptions.LowDiskSpaceException;
import com.soltevo.contentdirector.Objects.Exceptions.NoSuchShadowException;
import com.soltevo.contentdirector.Objects.Exceptions.OperationAbortedException;
import com.soltevo.contentdirector.Objects.Exceptions.SrcNotAccessibleException;
import com.soltevo.contentdirector.Objects.Exceptions.WorkspaceException;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.FileDeltas.CompareConstraints;
import com.soltevo.contentdirector.util.FileDeltas.FileUtils;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

public class FileSystemWorkspaceManager implements IWorkspaceManager, IFileListProcessor {

	/**
	 * Name of the working directory under the workspace: "Tmp_" followed by the assignment id, so
	 * assignment 42 uses Tmp_42.
	 */
	private String working;
	private TaskContent task;
	/**
	 * Builder that the IFileListProcessor callbacks write into; publishJob sets it before each
	 * comparison, so it is null until the first publish.
	 */
	private AssignmentBuilder m_ab;

	/**
	 * DirInfo entries (a working directory and its source modification time) pushed by addDir when
	 * staging; update pops them all and reapplies the times, so the staged directories carry their
	 * source timestamps.
	 */
	private Stack dirstack;

	// multiple publishes, use caution
	private PublishDetails pubDetails;
	/**
	 * Set in initialize from the hosted site name; when true, publishJob prefixes source locations
	 * with the first staging path, and content paths are mapped through getContent in cache mode.
	 */
	private boolean m_bIsCache;

	/**
	 * Set only by abort and read only by checkAbort, so work stops only where something calls
	 * checkForAbort.
	 */
	private boolean aborted;

	public FileSystemWorkspaceManager( TaskContent caller ) {
		task = caller;

		aborted = false;

		working = new String("Tmp_").concat(String.valueOf(task.getAssignmentId()));

		dirstack = new Stack();

		pubDetails = new PublishDetails();
	}

	public PublishDetails getPublishDetails() {
		return pubDetails;
	}

	public String getName() { return "FileSystemWSMgr"; }

	/**
	 * Content paths resolve beneath the roots, e.g. content "/a/b.txt" becomes
	 * <workspace>/Shadow/a/b.txt.
	 */
	public File getShadowFile( String content ) { return new File(getShadowRoot(), content); }
	public File getRollbackFile( String content ) { return new File(getRollbackRoot(), content); }
	public File getWorkingFile( String content ) { return new File(getWorkingRoot(), content); }

	/**
	 * The access check runs before any root is created, so a workspace that cannot take file
	 * properties fails without leaving directories behind. The working root is registered with
	 * CleanupManager so it stays tracked until cleanup deletes it.
	 */
	public void initialize() throws IOException {

		m_bIsCache = WorkspaceUtils.isCacheDestination( task.getJob().getHostedSite().getName() );

		File wsdir = WorkspaceUtils.setupUserDefinedWorkspace( task.getJob() );

		if( WorkspaceUtils.traceDebug() ) {
			WorkspaceUtils.traceDebug("Verifying workspace access level....");
		}

		verifyWorkspaceAccessibility(wsdir);

		WorkspaceUtils.makeDir( getShadowRoot() );
		WorkspaceUtils.makeDir( getRollbackRoot() );
		WorkspaceUtils.makeDir( getWorkingRoot() );
		CleanupManager.instance().add( getWorkingRoot().getAbsolutePath() );
	}

	/**
	 * Deletes the working root and keeps the CleanupManager registration in step: on success the
	 * path is unregistered, and on failure it is handed to unlink for later removal. Exceptions
	 * are caught and only produce a warning, so callers never see a failure here.
	 */
	public void cleanup() {
		boolean result = true;

		try {
			File tmpdir = getWorkingRoot();

			if( tmpdir != null ) {
				if( tmpdir.exists() ) {
					result = CMFile.delete( tmpdir.getAbsolutePath() );
				}

				// If the working root was never created, result stays true and the path is simply
				// unregistered.
				String pathname = tmpdir.getAbsolutePath();
				if( result ) {
					CleanupManager.instance().remove( pathname );
				} else {
					if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug("delete failed, requesting CleanupManager unlink: ".concat(String.valueOf(pathname)));
					CleanupManager.instance().unlink( pathname );
					result = false;
				}
			}
		} catch( Exception e ) {
			result = false;
		} finally {
			if( !result && WorkspaceUtils.traceWarning() ) {
				WorkspaceUtils.traceWarning("There was a failure deleting the temporary files associated with this assignment.  Attempts to delete these files will be made periodically and when the service restarts.");
			}
		}
	}

	/**
	 * Removes the whole workspace, including Shadow and Rollback. The boolean from CMFile.delete
	 * is not examined, so only an exception leads to the unlink fallback and the warning.
	 */
	public void destroy() {
		String pathname = task.getJob().getWorkspace();
		try {
			if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug("Destroying workspace: ".concat(String.valueOf(pathname)));
			CMFile.delete( pathname );
		} catch( Exception e ) {
			if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug("delete failed, requesting CleanupManager unlink: ".concat(String.valueOf(pathname)));
			CleanupManager.instance().unlink(pathname);
			if( WorkspaceUtils.traceWarning() ) WorkspaceUtils.traceWarning("The workspace could not be destroyed: ".concat(String.valueOf(e.getMessage())));
		}
	}

	// Update Methods
	public void update( CmdBuf buffer ) throws Exception {

		String path = buffer.getCmdFile().getAbsolutePath();
		PerfMgr.add( 3, 6, 97, 1, task.getJob().getId(), task.getAssignmentId(), 0, 0, 0, 0, 0, 0, path);
		if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug( "update parsing XML command buffer: ".concat(String.valueOf(path)) );
		// The stack is drained before parsing, so directory times from the previous publish are
		// applied once, before this buffer changes anything.
		while( !dirstack.empty() ) {
			DirInfo dinfo = (DirInfo) dirstack.pop();
			File directory = dinfo.dir;
			directory.setLastModified( dinfo.mod );
		}

		// The processor is given this manager and the task and acts on SAX events from the command
		// buffer file.
		ShadowProcessor pshadow = new ShadowProcessor( this, task );

		CIXmlSaxParser parser = new CIXmlSaxParser();
		parser.parse( path, pshadow );
		PerfMgr.add( 3, 6, 65, 1, task.getJob().getId(), task.getAssignmentId(), 0, 0, 0, 0, 0, 0, path);
	}

	public void rollback( Snapshot snapshot ) throws Exception {
		CIXmlSaxParser parser = new CIXmlSaxParser();
		// The snapshot file drives the rollback; this method adds no logic of its own.
		RollbackProcessor processor = new RollbackProcessor(this, task);
		parser.parse( snapshot.getPathname(), processor );
	}

	// Restore Methods
	public void restore( CmdBufRestore buffer ) throws Exception {

		// Needs an existing, readable shadow directory and then queues a removeFile for every file
		// beneath it, recursively; directories get no command of their own.
		File src = getShadowRoot();
		if ( src.exists() == false || src.isDirectory() != true || src.canRead() == false ) {
			throw new Exception( "restore() failed opening src dir: " + src.toString() );
		}

		// Passing the shadow's absolute path lets each file's content path be its absolute path
		// with that prefix cut off, e.g. <ws>/Shadow/a/b.txt becomes /a/b.txt.
		addRestoreDeletions( src, buffer, src.getAbsolutePath() );
	}

	// Restore Methods
	public void restore( CheckpointExt checkpoint ) throws Exception {

		// Empties the shadow and then rebuilds it from the checkpoint: the meta file is parsed
		// while the Payload streams the checkpoint data file, and the processor uses both.
		File src = getShadowRoot();
		File[] c = src.listFiles();

		// do it once
		for( int pass = 0; pass < c.length; pass++ ) {
			File target = new File(c[pass].getAbsolutePath()); 
			CMFile.delete( target.getAbsolutePath() );
		}

		// do it again, just to verify that everything is cleared
		c = src.listFiles();
		if( c.length>0 ) {
			for( int pass = 0; pass < c.length; pass++ ) {
				if (WorkspaceUtils.traceError()) WorkspaceUtils.traceError("Found files in supposedly deleted shadow: "+c[pass].getAbsolutePath() );
			}
		}

		CIXmlSaxParser parser = new CIXmlSaxParser();
		Payload load = new Payload(new FileInputStream(checkpoint.getFilename()));
		RestoreProcessor processor = new RestoreProcessor(this, task, load);
		parser.parse( checkpoint.getMetaFilePath(), processor );
	}

	// Publish Methods
	public boolean publishJob( AssignmentBuilder buffer ) throws Exception {

		// Counters are reset, so getPublishDetails reports only the latest publish, summed over
		// all of its sources.
		pubDetails.clear();

		Vector srclocs = task.getSources();

		String dstPathRoot = getShadowRoot().getAbsolutePath();

		DestMap destmap;
		String srcLoc, fullSrc, shortSrc, destPath;
		Vector vSlocs;
		HostedSite hs = task.getJob().getHostedSite();

		// Outside cache mode the prefix stays empty, so the full source path is the source
		// location itself.
		String srcPathRoot = "";

		// Cache mode reads sources from the first staging path, normalised to forward slashes with
		// any trailing slash removed, e.g. C:\stage\ becomes C:/stage before it is prefixed to
		// each location. A site without staging paths fails with an IOException.
		if (m_bIsCache) {
			String msg = new String("StagingPaths not set for HostedSite ").concat(String.valueOf(hs.getName()));
			if ( hs.getStagingPaths().size() < 1 ) {
				throw new IOException(msg);
			}

			srcPathRoot = (String) hs.getStagingPaths().get(0);
			srcPathRoot = srcPathRoot.replace( '\\', '/');
			if( srcPathRoot.endsWith("/") ) {
				srcPathRoot = srcPathRoot.substring( 0, srcPathRoot.length() - 1 );
			}

		}

		// Sources and shadow are verified before trimming. Source accessibility is enforced up
		// front only when the task is set to quit on an inaccessible source; otherwise unreadable
		// files are skipped one by one later.
		WorkspaceUtils.verifySrcAndShadow( srclocs, dstPathRoot );
		vSlocs = WorkspaceUtils.trimSources( task, srclocs );

		if (task.quitAssignmentIfSrcNotAccessible()) {
			WorkspaceUtils.insureSrcAccess( vSlocs, srcPathRoot );
		}

		for (int i = 0; i < vSlocs.size(); i++) {
			destmap = (DestMap) vSlocs.get(i);

			srcLoc = destmap.getSourceLoc();
			srcLoc = srcLoc.replace('\\', '/');

			// full path to src file
			fullSrc = srcPathRoot.concat(srcLoc);

			// calculate paths: content = host site relative path, shadow = assignment/shadow path
			shortSrc = WorkspaceUtils.getContent(m_bIsCache, srcLoc);
			// Absolute shadow path of this source's content, which the comparer uses as the
			// destination to compare against.
			destPath = getShadowFile( shortSrc ).getAbsolutePath();

			if( WorkspaceUtils.traceDebug() )
				WorkspaceUtils.traceDebug(new StringBuffer("publishJob() [").append(hs.getName()).append("] [").append(destmap.getSourceLoc()).append("] [").append(dstPathRoot).append("]").toString()); 

			// the file comparer, needs src, dst, content and a "cwd" path of content source path
			FileListProcessor fl = new FileListProcessor(fullSrc, destPath, srcLoc);

			PerfMgr.add( 3, 6, 119, 1, task.getJob().getId(), task.getAssignmentId(), 0, 0, 0, 0, 0, 0, null);

			// Fresh constraints for each source; they name the hosted site as content, use the
			// shadow root as destination, and carry the task's inclusion, exclusion and recursion
			// settings.
			CompareConstraints cc = new CompareConstraints();
			cc.setContent( hs.getName() );
			cc.setDstPath( dstPathRoot );
			cc.setInclusions( task.getInclusions() );
			cc.setExclusions( task.getExclusions() );
			cc.setRecursiveSearch( task.getDoRecursiveSearch() );

			// only the last source is marked ready for delete
			cc.setReadyForDelete( i == vSlocs.size() - 1 );
			cc.setSouceLocationOverride( null );

			// The property check is turned on only when the job sends changed files only;
			// otherwise the CompareConstraints default stays.
			if ( task.getJob().getSendOnlyChanged() == true ) {
				cc.setFilePropCheck( 1 );
			}

			// add assignment builder for this pass
			m_ab = buffer;

			// Callbacks fired during this comparison write into m_ab, which was just set to the
			// caller's builder.
			fl.compareContents( cc, this );

			// Each source's counts are added to the running totals rather than replacing them.
			pubDetails.fAdd += fl.getNewFile();
			pubDetails.fDel += fl.getDelFile();
			pubDetails.dAdd += fl.getNewDir();
			pubDetails.dDel += fl.getDelDir();
			pubDetails.fUpd += fl.getUpdated();
		}

		PerfMgr.add( 3, 6, 120, 1, task.getJob().getId(), task.getAssignmentId(), 0, 0, 0, 0, 0, 0, null);

		if( WorkspaceUtils.traceInfo() ) WorkspaceUtils.traceInfo(new StringBuffer("[").append( getName() ).append("] ").append( pubDetails.toString() ).toString());

		// Returns true when the accumulated details report at least one change.
		return( pubDetails.getTotalChanges() > 0 );
	}

	/**
	 * Sends the whole shadow tree as directory and file additions without staging anything; fails
	 * with NoSuchShadowException if there is no shadow.
	 */
	public boolean replicateJob( AssignmentBuilder buffer ) throws Exception {
		File shadow = getAndVerifyShadowRoot();
		int totalObjects = pushDir( buffer, shadow.getAbsolutePath(), shadow );
		return( totalObjects > 0 );
	}

	/**
	 * Issues delFile for every file in the shadow; directories are walked and counted but get no
	 * delete command.
	 */
	public boolean deleteJob( AssignmentBuilder buffer ) throws Exception {
		File shadow = getAndVerifyShadowRoot();
		int totalObjects = pushRemove( buffer, shadow.getAbsolutePath(), shadow );
		return( totalObjects > 0 );
	}


	// Save
	public boolean checkpointJob( AssignmentBuilder buffer ) throws Exception {
		File cpRoot = getAndVerifyShadowRoot();
		int totalObjects = pushDir( buffer, cpRoot.getAbsolutePath(), cpRoot );
		return( totalObjects > 0 );
	}

	/**
	 * Replays a snapshot through RepushProcessor and reports whether it handled at least one file
	 * command.
	 */
	public boolean repushJob( AssignmentBuilder buffer, Snapshot chk ) throws Exception {
		RepushProcessor processor = new RepushProcessor(this, task, buffer );
		CIXmlSaxParser parser = new CIXmlSaxParser();
		parser.parse( chk.getPathname(), processor );
		return( processor.getFileCmdsProcessed() > 0 );
	}

	/**
	 * Checks only that the rollback directory exists and has entries; what those entries contain
	 * is not checked. list() returning null (not a directory, or an I/O error) counts as empty.
	 */
	public boolean canRollback() {

		File rb = getRollbackRoot();

		// rollback dir must exist
		if( rb.exists() == false ) {
			if( WorkspaceUtils.traceInfo() ) WorkspaceUtils.traceInfo(new StringBuffer("rollback directory [").append(rb.getAbsolutePath()).append("] does not exist").toString());
			return false;
		}

		// rollback dir must not be empty
		String[] list = rb.list();
		if( list == null || list.length == 0 ) {
			if( WorkspaceUtils.traceInfo() ) WorkspaceUtils.traceInfo( new StringBuffer("rollback directory [").append(rb.getAbsolutePath()).append("] is empty").toString());
			return false;
		}

		// all good? we think this is valid...
		return true;
	}

	public void abort() {
		aborted = true;
	}

	public boolean synchJob(AssignmentBuilder ab, Snapshot[] snapList) throws Exception {
		// The synchronizer gets the working root as its staging area and does all the work.
		SynchronizeProcessor synch = new SynchronizeProcessor( this, task, getWorkingRoot() );
		return synch.synch(snapList, ab);
	}

	/**
	 * Adds a file command without staging a working copy, and uses content exactly as given rather
	 * than mapping it through getContent.
	 */
	public void addFile(AssignmentBuilder ab, File src, String content) throws Exception {
		addFile(ab, src.getAbsolutePath(), content, false);
	}

	/**
	 * Maps content through getContent, adds the directory to m_ab, creates it in the working area
	 * and records its timestamp for the next update.
	 */
	public void addNewDirectory( String srcDir, String content ) throws Exception {
		addDir( m_ab, srcDir, WorkspaceUtils.getContent(m_bIsCache, content), true );
		if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug(new StringBuffer("addDir ").append(srcDir).append(" ").append(content).toString());
	}

	/**
	 * New and updated files take the same path into the assignment.
	 */
	public void addNewFile( String srcFile, String content ) throws Exception {
		addFileToAssignment( srcFile, content );
	}

	public void addUpdateFile( String srcFile, String content ) throws Exception {
		addFileToAssignment( srcFile, content );
	}

	/**
	 * Only a delete command is queued; nothing is removed from the working area or shadow here.
	 */
	public void deleteDirectory( String content ) throws Exception {
		m_ab.delDir( WorkspaceUtils.getContent(m_bIsCache, content) );
		if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug("deleteDir ".concat(String.valueOf(content)));
	}

	public void deleteFile( String content ) throws Exception {
		m_ab.delFile( WorkspaceUtils.getContent(m_bIsCache, content) );
		if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug("deleteFile ".concat(String.valueOf(content)));
	}

	/**
	 * An inaccessible source either ends the assignment (logged as an error and rethrown) or is
	 * skipped with a warning, depending on the task setting. addFile repeats the same check.
	 */
	private void addFileToAssignment( String srcFile, String content ) throws Exception, SrcNotAccessibleException {

		if( WorkspaceUtils.traceDebug() )
			WorkspaceUtils.traceDebug(new StringBuffer("addFileToAssignment() [").append(srcFile).append("] [").append(content).append("]").toString());

		try {
			WorkspaceUtils.insureFileAccess( srcFile );
		} catch( SrcNotAccessibleException sne ) {
			if( task.quitAssignmentIfSrcNotAccessible() ) {
				if( WorkspaceUtils.traceError() ) WorkspaceUtils.traceError(sne.getMessage());
				throw sne;
			}

			if( WorkspaceUtils.traceWarning() ) WorkspaceUtils.traceWarning(sne.getMessage());
			return;
		}

		// Staging is requested, so the builder is given a working-area target and the source
		// metadata is applied to it.
		addFile( m_ab, srcFile, WorkspaceUtils.getContent(m_bIsCache, content), true );
	}

	// not part of IWorkspace, but useful for derivatives
	protected File getAndVerifyShadowRoot() throws NoSuchShadowException {
		File src = getShadowRoot();
		if( src.exists() == false ) {
			throw new NoSuchShadowException(src.getAbsolutePath());
		}
		return src;
	}

	protected File getShadowRoot() {
		return( new File(task.getJob().getWorkspace(),"Shadow") );
	}

	/**
	 * Creates the missing parent directories of the given path; the file itself is not created.
	 */
	protected void createParents( File file ) throws IOException {
		if( (file.getParentFile().exists() == false) || (file.getParentFile().isDirectory() == false) ) {
			file.getParentFile().mkdirs();
		}
	}

	/**
	 * Returns the working-area path for the content after creating its parents; the builder
	 * receives this path as the upload target.
	 */
	protected File uploadFileToTemp( String srcFile, String content ) throws IOException {
		File dst = getWorkingFile( content );
		createParents( dst );
		return dst;
	}

	/**
	 * The root "/" is ignored. Otherwise the directory is added to the builder, and when staging
	 * it is created in the working area, given the source metadata, and pushed onto dirstack with
	 * the source modification time.
	 */
	protected void addDir( AssignmentBuilder buffer, String srcDir, String content, boolean add_to_upload ) throws Exception {

		if( WorkspaceUtils.traceDebug() )
			WorkspaceUtils.traceDebug(new StringBuffer("addDir() [").append(srcDir).append("] [").append(content).append("] ").append(add_to_upload).toString());

		if( content.equals("/") == false ) {

			File src = new File(srcDir);

			buffer.addDir( src, content );

			if( add_to_upload ) {
				// mkdir also returns false when the directory already exists, so staging the same
				// content directory twice raises this IOException.
				if( uploadDirToTemp( content ) == false ) {
					File dst = getWorkingFile(content);
					throw new IOException("failed to create directory: "+dst.getAbsolutePath());
				}

				// The boolean result is ignored, so a level-1 property failure is only logged.
				applyMetaToTemp( srcDir, content );

				DirInfo dp = new DirInfo();
				dp.dir = getWorkingFile( content );
				dp.mod = src.lastModified();
				dirstack.push( dp );
			}
		} else {
			if( WorkspaceUtils.traceDebug() )
				WorkspaceUtils.traceDebug("addDir() requested for / folder.  ignored.");
		}
	}

	/**
	 * Checks source access (skip or rethrow, as in addFileToAssignment), then free disk space,
	 * then adds the file. With staging on, it also supplies the working target and applies the
	 * source metadata to it.
	 */
	protected void addFile( AssignmentBuilder buffer, String srcFile, String content, boolean add_to_upload ) throws Exception {

		if( WorkspaceUtils.traceDebug() )
			WorkspaceUtils.traceDebug(new StringBuffer("addFile() [").append(srcFile).append("] [").append(content).append("] ").append(add_to_upload).toString());

		try {
			WorkspaceUtils.insureFileAccess( srcFile );
		} catch( SrcNotAccessibleException sne ) {
			if( task.quitAssignmentIfSrcNotAccessible() ) {
				throw sne;
			}

			if( WorkspaceUtils.traceWarning() ) WorkspaceUtils.traceWarning("addFile() srcfile was not accessible: "+sne.getMessage());
			return;
		}

		// check free space
		insureDiskSpace( srcFile );

		File src = new File(srcFile);

		if( add_to_upload ) {
			buffer.addFile( src, content, uploadFileToTemp( srcFile, content ) );
			applyMetaToTemp( srcFile, content );
		} else {
			buffer.addFile( src, content );
		}
	}

	/**
	 * Walks the shadow depth-first and adds each directory before its contents, so parents reach
	 * the builder before their children. The total counts every entry at every level, e.g. a
	 * top-level file plus directory a holding 2 files gives 2 from the recursion plus 2 here,
	 * totalling 4.
	 */
	protected int pushDir( AssignmentBuilder buffer, String shadowRoot, File dir ) throws Exception {
		int total = 0;
		File files[] = dir.listFiles();
		if( (files == null) || (files.length==0) ) {
			return total;
		}

		for( int pass = 0; pass < files.length; pass++ ) {
			File object = files[pass];
			// Content path is the absolute path with the shadow root prefix removed, e.g.
			// <ws>/Shadow/a/f.txt becomes /a/f.txt.
			String dst = object.getAbsolutePath().substring( shadowRoot.length() );

			if( object.isDirectory() ) {
				addDir( buffer, object.getAbsolutePath(), dst, false );
				total += pushDir( buffer, shadowRoot, object );
			} else {
				// derivatives may map the shadow file back to its original source
				addFile( buffer,  getOriginalSrcFile( object ).getAbsolutePath(), dst, false );
			}
		}

		total += files.length;
		return total;
	}

	protected TaskContent getTask() {
		return task;
	}

	/**
	 * Returns the shadow file unchanged; subclasses can override it so pushDir adds a different
	 * source file.
	 */
	protected File getOriginalSrcFile( File shadow ) throws IOException {
		return shadow;
	}

	/**
	 * Public entry point for callers and processors; throws OperationAbortedException once abort
	 * has been called.
	 */
	public void checkForAbort() throws Exception {
		checkAbort();
	}


	private File getWorkingRoot( ) { 
		return( new File(task.getJob().getWorkspace(), working) );
	}

	private File getRollbackRoot() {
		return( new File(task.getJob().getWorkspace(),"Rollback") );
	}

	private void checkAbort() throws OperationAbortedException {
		if( aborted ) {
			throw( new OperationAbortedException() );
		}
	}

	/**
	 * Skipped when the attribute propagation level is 0. Otherwise it creates a temporary file in
	 * the workspace and makes its properties settable; any IOException, SecurityException or
	 * CMErrorsException becomes WorkspaceException 3031. The temporary file is deleted in every
	 * case.
	 */
	private void verifyWorkspaceAccessibility( File wsdir ) throws IOException {
		File tmp = null;

		// an attribute propagation setting of false means workspace accessibility
		// does not matter.
		if ( task.getFileAttrPropagationLevel() == 0 ) {
			return;
		}
		try {
			// non-null only if write access exists
			tmp = File.createTempFile("tmp", null, wsdir);
			// will throw error if copied file props are not able to be applied.
			FileProperties fp = new FileProperties(tmp.getAbsolutePath());
			fp.makeSettable();
		} catch( IOException e ) {
			throwWorkspaceUnaccessibleException(e);
		} catch( SecurityException e ) {
			throwWorkspaceUnaccessibleException(e);
		} catch( CMErrorsException e ) {
			throwWorkspaceUnaccessibleException(e);
		} finally {
			if( tmp != null && tmp.exists() ) {
				tmp.delete();
			}
		}
	}

	/**
	 * The check is skipped when bypass_free_space_check is set. Otherwise the requirement is the
	 * file size in whole KB plus 5120 KB, e.g. a 2,097,152-byte file needs 2048 + 5120 = 7168 KB,
	 * checked in both the assignment directory and the working directory.
	 */
	private void insureDiskSpace( String file ) throws IOException {

		if ( BaseUtils.getCMProperty("bypass_free_space_check", false) ) {
			return;
		}

		// magic +5 meg
		long file_kbs = (new File(file)).length() / 1024 + 5*1024;
		insureAssgnCreateSpace( file_kbs );
		insureTempSpace( file_kbs );
	}

	/**
	 * Throws LowDiskSpaceException when the free KB on the assignment directory is below the
	 * requirement; equal is enough.
	 */
	private void insureAssgnCreateSpace( long req_kbs ) throws IOException {
		String assgn_dir = BaseUtils.getAssignmentDirFull().getAbsolutePath();
		long avail = FileUtils.getFreeBytesKB( assgn_dir );
		if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug(new StringBuffer("free space for assgn: ").append(avail).append("[").append( assgn_dir ).append("]").toString());
		if( avail < req_kbs ) {
			if (WorkspaceUtils.traceError()) WorkspaceUtils.traceError(new StringBuffer("Low disk space condition detected [Assgn Dir]. Needed ").append(req_kbs).append(" found: ").append(avail).toString() );
			throw new LowDiskSpaceException( new StringBuffer("[Assgn Dir] Needed ").append( req_kbs ).append(" found: ").append( avail ).toString() );
		}
	}

	/**
	 * Works like the assignment check, but a missing working root is only logged as an error and
	 * the check is skipped rather than failed.
	 */
	private void insureTempSpace( long req_kbs ) throws IOException {
		// get available space in working (tmp) directory
		File tmp = getWorkingRoot();
		if( tmp.exists() ) {
			String tmpdir = tmp.getAbsolutePath();
			long avail = FileUtils.getFreeBytesKB( tmpdir );
			if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug(new StringBuffer("free space for tmp: ").append(avail).append("[").append( tmpdir ).append("]").toString());
			if( avail < req_kbs ) {
				if (WorkspaceUtils.traceError()) WorkspaceUtils.traceError(new StringBuffer("Low disk space condition detected [Tmp]. Needed ").append(req_kbs).append(" found: ").append(avail).toString() );
				throw new LowDiskSpaceException( new StringBuffer("[Tmp] Needed ").append( req_kbs ).append(" found: ").append( avail ).toString() );
			}
		} else {
			if (WorkspaceUtils.traceError()) WorkspaceUtils.traceError(tmp.getAbsolutePath().concat(" does not exist.  Skip space check"));
		}
	}

	/**
	 * Never returns normally: it logs and then throws, keeping the cause's message.
	 */
	private void throwWorkspaceUnaccessibleException( Exception e ) throws IOException {
		if( WorkspaceUtils.traceError() ) WorkspaceUtils.traceError(new StringBuffer("ContentDirector does not have administrative access to workspace [")
				.append(getWorkingRoot().getAbsolutePath())
				.append("]. Use of this workspace would result in data loss (file attributes). ")
				.append("Change workspace location or grant administrative access for workspace location.")
				.toString() );
		throw new WorkspaceException(3031, e.getMessage());
	}

	/**
	 * Mirrors pushDir: it recurses into directories without deleting them, issues delFile for each
	 * file and counts every entry at every level.
	 */
	private int pushRemove( AssignmentBuilder buffer, String shadowRoot, File dir ) throws Exception {
		int total = 0;
		File files[] = dir.listFiles();
		if( (files == null) || (files.length == 0) ) {
			return total;
		}

		for( int pass = 0; pass < files.length; pass++ ) {
			File object = files[pass];
			String dst = object.getAbsolutePath().substring( shadowRoot.length() );

			if( object.isDirectory() ) {
				total += pushRemove( buffer, shadowRoot, object );
			} else {
				buffer.delFile( dst );
			}
		}
		total += files.length;

		return( total );
	}

	/**
	 * Uses the same content-path derivation as pushDir, queueing removeFile for files only.
	 */
	private void addRestoreDeletions( File srcroot, CmdBufRestore buffer, String shadowRoot ) throws Exception {

		File files[] = srcroot.listFiles();

		for( int pass = 0; pass < files.length; pass++ ) {
			File object = files[pass];
			String dst = object.getAbsolutePath().substring( shadowRoot.length() );

			if( object.isDirectory() ) {
				addRestoreDeletions( object, buffer, shadowRoot );
			} else {
				if( WorkspaceUtils.traceDebug() ) WorkspaceUtils.traceDebug("removing file: ".concat(String.valueOf(dst)));
				buffer.removeFile( dst );
			}
		}
	}

	/**
	 * Returns false when mkdir fails, including when the directory is already there.
	 */
	private boolean uploadDirToTemp( String content ) throws IOException {
		File dst = getWorkingFile(content);
		createParents(dst);
		return dst.mkdir();
	}

	/**
	 * Always copies the modification time first. Properties are copied only when the propagation
	 * level is above 0. On a nonzero status, level 1 logs at debug and returns false, level 2
	 * throws IOException, and any other level ignores the failure; otherwise it returns true.
	 */
	private boolean applyMetaToTemp( String srcFile, String content ) throws IOException {

		boolean statusOKWithAddingEntryToPublishList = true;

		File src = new File(srcFile);
		File dst = getWorkingFile(content);

		dst.setLastModified( src.lastModified() );

		int propagate = task.getFileAttrPropagationLevel();
		if ( propagate > 0 ) {

			FileProperties filePropUtil = new FileProperties(dst.getAbsolutePath());
			int status = filePropUtil.copyFileProperties( srcFile );

			if (status != 0) {
				// Could not copy file properties
				String msg = new StringBuffer("Failed to apply file properties [")
				.append(dst.getAbsolutePath())
				.append("] -> [")
				.append(srcFile)
				.append("] native error: ")
				.append(filePropUtil.getNativeErrorText())
				.toString();
				// level 1: log and report failure, level 2: abort
				switch ( propagate ) {
				case 1:
					if (WorkspaceUtils.traceDebug()) WorkspaceUtils.traceDebug(msg);
					statusOKWithAddingEntryToPublishList = false;
					break;
				case 2:
					if (WorkspaceUtils.traceError()) WorkspaceUtils.traceError(msg);
					throw new IOException(msg);
				default:
					break;
				}
			}
		}
		return statusOKWithAddingEntryToPublishList;
	}
}
