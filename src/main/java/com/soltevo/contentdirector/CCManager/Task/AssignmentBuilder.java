package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBufPublish;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Collects the content of a task's assignment: directories, files and deletions are written as
 * commands to the task's publishing command buffer, and each added file is streamed into the
 * payload (when there is one) under the entry the command names.
 */
public class AssignmentBuilder
{
	private static final int MAXIMUM_ZIP_LEVEL = 9;

	private TaskContent task;
	private CmdBufPublish cmdBuf;
	private Payload payload;

	public AssignmentBuilder( TaskContent task, CmdBufPublish cmdBuf, Payload payload )
	{
		this.task = task;
		this.cmdBuf = cmdBuf;
		this.payload = payload;
	}

	public void addDir( File src, String content ) throws Exception
	{
		cmdBuf.addDir( src.getAbsolutePath(), content );
	}

	public void addFile( File src, String content ) throws Exception
	{
		addFile( src, content, null );
	}

	/**
	 * Adds the file; with a tmp file the data read for the payload is also copied there.
	 */
	public void addFile( File src, String content, File tmp ) throws Exception
	{
		String entry = "";
		if( payload != null ) {
			entry = addToPayload( src, tmp );
		}
		else if( tmp != null ) {
			copy( src, tmp, null );
		}
		cmdBuf.addFile( src.getAbsolutePath(), content, entry, true );
	}

	public void delDir( String content ) throws Exception
	{
		cmdBuf.removeDir( content );
	}

	public void delFile( String content ) throws Exception
	{
		cmdBuf.removeFile( content );
	}

	private String addToPayload( File src, File tmp ) throws Exception
	{
		PayloadOutputStream pos = payload.getOutputStream( task.getPayloadSecLevel(),
				task.getSessionKey().getKey(), MAXIMUM_ZIP_LEVEL );
		PayloadEntry pe;
		try {
			copy( src, tmp, pos );
		}
		finally {
			pe = payload.closeOutputStream();
		}
		pe.setModtime( src.lastModified() );
		return pe.encode();
	}

	private static void copy( File src, File tmp, PayloadOutputStream pos ) throws IOException
	{
		FileInputStream in = new FileInputStream( src );
		FileOutputStream out = (tmp != null) ? new FileOutputStream( tmp ) : null;
		try {
			byte[] buf = new byte[8192];
			int n;
			while( (n = in.read( buf )) > 0 ) {
				if( pos != null ) pos.write( buf, 0, n );
				if( out != null ) out.write( buf, 0, n );
			}
		}
		finally {
			in.close();
			if( out != null ) out.close();
		}
	}
}
