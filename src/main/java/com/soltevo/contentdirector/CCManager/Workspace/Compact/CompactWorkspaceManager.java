/*
 * Keeps a lightweight shadow in which an upload writes only the source pathname into the temp
 * file, and getOriginalSrcFile reads that pathname back to find the real file. repushJob parses a
 * snapshot's command XML through CompactRepushProcessor, which relies on that lookup. Rollback is
 * refused outright.
 */
package com.soltevo.contentdirector.CCManager.Workspace.Compact;

import com.soltevo.contentdirector.CCManager.Task.AssignmentBuilder;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.FileSystem.FileSystemWorkspaceManager;
import com.soltevo.contentdirector.CCManager.Workspace.FileSystem.RepushProcessor;
import com.soltevo.contentdirector.ContentInterpreter.Parser.CIXmlSaxParser;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * we do not copy the actual image file to the retained directory.
 * instead, we just create a small file whose content only contains the
 * original path to identify the actual src file.
 */
public class CompactWorkspaceManager
	extends FileSystemWorkspaceManager
{
	/**
	 * Size of the buffer read from a pointer file; any bytes beyond 4096 are never read.
	 */
	private static final int MAX_PATH = 4096;
	
	public CompactWorkspaceManager(TaskContent task)
	{
		super(task);
	}

	public String getName()
	{
		return "CompactWSMgr";
	}
	
	/**
	 * Always throws, so a snapshot can't be rolled back for this workspace type.
	 */
	public void rollback(Snapshot snap) throws Exception
	{
		throw new Exception("rollback is an unsupported option for " +
															"jobs using a lite shadow");
	}
	
	public boolean repushJob(AssignmentBuilder ab,Snapshot snap) throws Exception
	{
		RepushProcessor rp;
		
		rp = new CompactRepushProcessor(this,getTask(),ab);
		CIXmlSaxParser cip = new CIXmlSaxParser();
		cip.parse(snap.getPathname(),rp);
		// True only if at least one file or directory add or remove was seen; cdMapDirective and
		// unknown commands are not counted.
		return rp.getFileCmdsProcessed() > 0;
	}
	
	public File getOriginalSrcFile(File shadow) throws IOException
	{
		int bsize = -1;
		byte[] ba = new byte[MAX_PATH];
		FileInputStream in = null;
		File srcfile;
		
		try
		{
			in = new FileInputStream(shadow);
			// A single read is taken as the whole path. For an empty pointer file read returns -1,
			// and the String constructor then throws an unchecked exception, not IOException.
			bsize = in.read(ba);
			// Decoded with the platform default charset, the same one getBytes uses when
			// uploadFileToTemp writes the pointer.
			srcfile = new File(new String(ba,0,bsize));
			if (! srcfile.exists())
				throw new IOException("Original src not found: " +
														srcfile.getAbsolutePath());
		}
		finally
		{
			if (in != null)
				in.close();
		}
		return srcfile;
	}
	
	protected File uploadFileToTemp(String fname,String id)
													throws IOException
	{
		FileOutputStream out = null;
		
		try
		{
			// The superclass's temp file is used only as a location; opening the stream truncates
			// whatever it holds and replaces it with the name.
			File tmp = super.uploadFileToTemp(fname,id);
			out = new FileOutputStream(tmp);
			out.write(fname.getBytes());
			// Closing inside the try lets write errors be rewrapped as IOException; the second
			// close in finally does nothing on an already closed stream.
			out.close();
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage());
		}
		finally
		{
			if (out != null)
				out.close();
		}
		return null;
	}
}
