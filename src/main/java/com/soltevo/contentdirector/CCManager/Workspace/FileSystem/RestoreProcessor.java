/*
 * Recreates shadow files and directories from a snapshot's commands, taking file content from a
 * payload opened with the task's session key. Only file and directory adds act; removals and
 * cdMapDirective are skipped, and unknown commands are traced as warnings. Each restored item gets
 * the command's file properties when the task's propagation level is above 0, and each restored
 * file gets the modification time recorded in its payload entry.
 */
package com.soltevo.contentdirector.CCManager.Workspace.FileSystem;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class RestoreProcessor extends BaseProcessor
												implements CIProcessorBase
{
	/**
	 * Source of file bytes, located for each command through its payload entry.
	 */
	private Payload payload = null;

	RestoreProcessor(FileSystemWorkspaceManager fsmgr,TaskContent task,
							Payload payload) throws Exception
	{
		super(fsmgr,task);
		this.payload = payload;
	}

	protected void onProcessPublishCmd(CICmd c) throws IOException
	{
		if (c.getCommand().equals("cdAddFile"))
		{
			this.addFile(c);
		}
		else if (c.getCommand().equals("cdCreateDir"))
		{
			this.createDir(c);
		}
		else if (c.getCommand().equals("cdRemoveFile"))
		{
		}
		else if (c.getCommand().equals("cdRemoveDir"))
		{
		}
		else if (c.getCommand().equals("cdMapDirective"))
		{
		}
		else
		{
			if (WorkspaceUtils.traceWarning())
				WorkspaceUtils.
						traceWarning("processPublishCommand() unexpected command: " +
						c.getCommand());
		}
	}

	public void createDir(CICmd c) throws IOException
	{
		File f;
		Document doc;
		Element elem;

		f = wsmgr.getShadowFile(c.getName());
		if (WorkspaceUtils.traceDebug())
			WorkspaceUtils.
					traceDebug("RestoreProcessor adding dir: " + f.getAbsolutePath());
		doc = c.getDocument();
		elem = (Element) c.getNode();

		// An existing directory is kept, and its properties are still reapplied below.
		if (! f.exists())
		{
			if (! f.mkdirs())
				throw new IOException("failed to create dir: " + f.getAbsolutePath());
		}
		setFilePerms(f.getAbsolutePath(),c);
	}
	
	public void addFile(CICmd c) throws IOException
	{
		try
		{
			File shadow = wsmgr.getShadowFile(c.getName());
			// The mkdirs result isn't checked; if the parent is still missing, opening the output
			// stream fails, and the catch below converts that to IOException.
			if (! shadow.getParentFile().exists())
				shadow.getParentFile().mkdirs();
			if (WorkspaceUtils.traceDebug())
				WorkspaceUtils.
						traceDebug("RestoreProcessor adding new file: " +
													shadow.getAbsolutePath());
			// Parses the command's payload-entry string into the entry that locates the content
			// and carries its modification time.
			PayloadEntry pe = getEntry(c.getPayloadEntry());
			
			InputStream is = payload.getInputStream(pe,
									this.task.getSessionKey().getKey());
			// Overwrites any existing shadow file.
			FileOutputStream out = new FileOutputStream(shadow);
			IOUtils.copyStream(is,out);
			out.close();
			is.close();
			// Set only after the copy, because writing the file would change its modification
			// time.
			shadow.setLastModified(pe.getModtime());
			setFilePerms(shadow.getAbsolutePath(),c);
		}
		catch (Exception e)
		{
			if (WorkspaceUtils.traceException())
				WorkspaceUtils.traceException(e);
			throw new IOException(e.getMessage());
		}
	}
	
	private PayloadEntry getEntry(String uneParms) throws IOException
	{
		PayloadEntry pe = null;

		try
		{
			// A parse failure becomes an IOException carrying the original message.
			pe = new PayloadEntry(uneParms);
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage());
		}
		return pe;
	}
	
	/**
	 * Does nothing at propagation level 0. Otherwise the command's XML element describes the
	 * properties applied to fPath.
	 */
	private void setFilePerms(String fPath,CICmd c) throws IOException
	{
		FileProperties fProps;

		if (task.getFileAttrPropagationLevel() > 0)
		{
			Document doc;
			Element elem;

			doc = c.getDocument();
			elem = (Element) c.getNode();
	
			fProps = new FileProperties(fPath);
			readXml(fProps,doc,elem);
		}
	}
}
