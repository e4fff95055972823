package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * A checkpoint with its files: the data file (the payload, named by location and name), the meta
 * file (the command buffer beside it, ".xml") and the key file (the session key, ".key").
 */
public class CheckpointExt extends Checkpoint
{
	private static final String META_SUFFIX = ".xml";
	private static final String KEY_SUFFIX = ".key";
	private static final int MOD_ID = 1;

	private IComponentLogger trace;

	public CheckpointExt( Checkpoint cp, IComponentLogger log )
	{
		super( cp );
		trace = log;
	}

	public File getFile()
	{
		return new File( getLocation(), getName() );
	}

	public File getMetaFile()
	{
		return new File( getMetaFilePath() );
	}

	public String getMetaFilePath()
	{
		// For location /cp and name a1, the data file is /cp/a1, this returns /cp/a1.xml, and the
		// key file is /cp/a1.key.
		return getFile().getAbsolutePath() + META_SUFFIX;
	}

	public File getKeyFile()
	{
		return new File( getKeyFilePath() );
	}

	public String getKeyFilePath()
	{
		return getFile().getAbsolutePath() + KEY_SUFFIX;
	}

	/**
	 * Throws naming the first of the three files that is missing or unreadable.
	 */
	public void verifyAllFiles() throws IOException
	{
		// Files are checked in this order, so the data file is named before the meta or key file.
		File files[] = { getFile(), getMetaFile(), getKeyFile() };
		for( int i = 0; i < files.length; i++ ) {
			if( !files[i].isFile() || !files[i].canRead() ) {
				throw new IOException( "checkpoint file not accessible: " + files[i].getAbsolutePath() );
			}
		}
	}

	/**
	 * Deletes the job's snapshots (journal files and their records): a checkpoint holds the whole
	 * content, so the journals before it are no longer needed.
	 */
	public void deleteSnapShots( int userId, int jobId ) throws Exception
	{
		Vector all = CCManager.instance().job().snapshotGetAllForJob( userId, jobId );
		for( int i = 0; i < all.size(); i++ ) {
			Snapshot s = (Snapshot) all.get( i );
			// The DB record is removed before the file. A file that then cannot be deleted is only
			// traced, and its record is already gone.
			CCManager.instance().job().snapshotDelete( s.getAssignmentId() );
			File f = new File( s.getPathname() );
			// A file that no longer exists is not reported.
			if( f.exists() && !f.delete() && trace.isTraceEnabled( 2, MOD_ID ) ) {
				trace.traceMessage( 2, MOD_ID, "failed to delete snapshot file: " + f.getAbsolutePath() );
			}
		}
	}
}
