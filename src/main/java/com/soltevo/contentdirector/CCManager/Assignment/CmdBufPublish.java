package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Publishing command buffer.
 */
public class CmdBufPublish extends CmdBuf
{
	//======================================================================
	// Attributes.
	//======================================================================
	private static final String TYPE_NAME = "pub";
	private static final int TYPE = IConstantsExternal.CCMEVENT_PUBLISH;
	
	private long targetId;
	private HashMap mappings;

	//======================================================================
	// Public methods.
	//======================================================================

	/**
	 * Creates a publishing command object for the given task.
	 * @param T The task for which this is a command object.
	 */
	public CmdBufPublish(TaskContent T) throws Exception
	{
		super(T);
		construct(T);
	}

	/**
	 * Creates a publishing command object mapped to the given file.
	 * This is unlikely to be called for this type of command; the situation
	 * is more likely for the payload-pusher. Included for completeness.
	 * @param T The task for which this is a command object.
	 * @param F The file to which this object is mapped.
	 */
	public CmdBufPublish(TaskContent T, File F) throws Exception
	{
		super(T, F);
		construct(T);
	}

	/**
	 * Returns the classification group identifying type of operation
	 * represented by implementing object.
	 * @return The type ID as defined by constants in Assignment class.
	 */
	public int getType()
	{
		return TYPE;
	}

	/**
	 * Returns the ID of the target for the assignment.
	 * @return The target ID.
	 */
	public long getTargetId()
	{
		return targetId;
	}


	//======================================================================
	// Protected methods.
	//======================================================================

	/** {@inheritDoc} */
	protected String getTypeName()
	{
		return TYPE_NAME;
	}

	/**
	 * Sets the target ID of the assignment.
	 * @param id The ID of the assignment's target host.
	 */
	public void setTargetId(long id)
	{
		targetId = id;
	}


	/**
	 * Writes a create directory command for the given directory to the
	 * command buffer file. Non-file source origin directives (rsync, http)
	 * should not call this method.
	 * @param srcName The fully qualified directory name on the publishing
	 *  machine.
	 * @param baseName The base name of the directory (without path).
	 */
	public void addDir(String srcName, String baseName) throws Exception
	{
		Element B = doc.createElement("cdPublishCmd");
		B.setAttribute("cdCmdType", "cdCreateDir");
		B.setAttribute("cdName", baseName);
		addMapping(srcName, B);
		doFileAttrs(srcName, B);
		write(B.toString());
		B = null;
	}

	/**
	 * Writes a remove directory command to the command buffer file.
	 * Non-file source origin methods should not call this method.
	 * @param srcName The fully qualified name of the source directory.
	 */
	public void removeDir(String srcName) throws Exception
	{
		remove(srcName, "cdRemoveDir");

	}

	/**
	 * Returns the extension after the last '.' of the last path element,
	 * or null if there is none.
	 */
    private String getSuffix(String s)
	{
		if (s == null)
			return null;
		// Only a dot in the last path element counts: "a.b/c" has its last '/' after the last '.',
		// so it yields null rather than "b/c".
		int i = s.lastIndexOf('.');
		if (i < 0)
			return null;
		int j = s.lastIndexOf('/');
		// A trailing dot, as in "name.", yields an empty string, not null; addFile checks for
		// both.
		if (j > i)
			return null;
		return s.substring(i + 1);
	}

	/**
	 * Writes an add file command to the command buffer.
	 * Non-file source origin methods should not call this method.
	 * @param srcName The fully qualified name of the file on the
	 *   publishing host.
	 * @param baseName The base name of the destination file.
	 * @param payloadEntry The name (token) to use for the file in
	 *  the payload zip file. Only used if the origin is not 'file'.
	 */
	public void addFile(
		String srcName,
		String baseName,
		String payloadEntry,
		boolean fileNames)
	throws Exception
	{
		Element B = doc.createElement("cdPublishCmd");
		B.setAttribute("cdCmdType", "cdAddFile");
		B.setAttribute("cdName", baseName);
		B.setAttribute("cdPayloadEntry", payloadEntry);

		String sSuffix = getSuffix(baseName);
		if (sSuffix != null && sSuffix.length() != 0)
		{
			// The suffix is lowercased before lookup, so "PAGE.HTML" and "page.html" get the same
			// MIME type.
			sSuffix = sSuffix.toLowerCase();
			String sMimeType = CCManager.instance().mimetype().lookup(sSuffix);
			// With no known type, cdMimeType is simply left off the element.
			if (sMimeType != null && sMimeType.length() != 0)
				B.setAttribute("cdMimeType", sMimeType);
		}

		// Unlike addDir and remove, the mapping is looked up by the destination base name, not by
		// srcName.
		addMapping(baseName, B);
		// File attributes are read from srcName on this host, after the mapping attributes are
		// set.
		doFileAttrs(srcName, B);
		
		write(B.toString());
		B = null;
	}

	/**
	 * Writes a remove file command to the command buffer.
	 * Non-file source origin methods should not call this method.
	 * @param srcName The fully qualified name of the file on the
	 *  publishing host.
	 */
	public void removeFile(String srcName) throws Exception
	{
		remove(srcName, "cdRemoveFile");
	}

	/**
	 * Actually writes the remove command. Called by removeDir() and
	 * removeFile() above.
	 * @param srcName The fully qualified source name of the file or directory.
	 * @param commandType The type of deletion (file or directory).
	 */
	private void remove(String srcName, String commandType)
	throws Exception
	{
		Element B = doc.createElement("cdPublishCmd");
		B.setAttribute("cdCmdType", commandType);
		B.setAttribute("cdName", srcName);
		addMapping(srcName, B);
		write(B.toString());
		B = null;
	}

//======= publishing mappings stuff ========

	/**
	 * This method gets the appropriate publishing mappings for the specified
	 * source file or directory.
	 * @return The 3-element String[] or null if there is no mapping.
	 * @param srcName The file or directory name.
	 */
	protected String[] getMappings(String srcName)
	{
		// Keys are the exact source locations from the task's DestMaps; a path below a mapped
		// directory finds no entry here.
		String mapping[] = (String[])mappings.get(srcName);
		if (traceDebug())
		{
			StringBuffer M = new StringBuffer();
			M.append("getMappings() ").append(srcName).append(" -> ");
			if (mapping == null)
				M.append("<none>");
			else
			{
				// append(12) writes the digits "12", not a separator character, so trace lines
				// show the three fields joined by "12".
				M.append(mapping[0]).append(12);
				M.append(mapping[1]).append(12);
				M.append(mapping[2]);
			}

			traceDebug(M.toString());
		}

		return mapping;
	}

//======= private methods ========

	/**
	 * Does common initialization for constructors.
	 * @param T The task for which this is a command buffer.
	 */
	private void construct(TaskContent T) throws Exception
	{
		// create() must run before any directive is written, since initializeMappings writes to
		// the buffer through doc.
		create();
		targetId = 0L;

		initializeMappings(T);
	}

	/**
	 * Initialize the Hash table of publishing directives. Called
	 * during construction.
	 */
	private void initializeMappings(TaskContent T) throws Exception
	{
		// The map is always created, even for non-file sites, so getMappings never meets a null
		// map.
		mappings = new HashMap();
		// For sites not starting with "file:" the map stays empty and no directives are written.
		if (! T.getHostedSite().startsWith("file:"))
			return;

		Vector V = T.getSources();
		for (int i = 0; i < V.size(); i++)
		{
			DestMap M = (DestMap)V.get(i);
			String D[] = new String[3];
			D[0] = M.getSourceLoc();
			D[1] = M.getNtDestLoc();
			D[2] = M.getUnixDestLoc();
			if (traceDebug())
				traceDebug("Creating mappings hash: ".concat(String.valueOf(D[0])));
			// A later DestMap with the same source location replaces the earlier entry, but both
			// still write a directive.
			mappings.put(D[0], D);

			// If this is a directory, create a remote environment for it,
			// or if it's an NFS or AFS mount point that vanished (i.e. it doesn't
			// exist on this machine) we also have to inform the target so he
			// can check for it.
			File F = new File(M.getSourceLoc());
			// Plain files that exist are skipped; directories, and sources missing on this host,
			// both get a directive.
			if (F.isDirectory() == false && F.exists() == true)
				continue;

			if (traceDebug())
				traceDebug("adding mapping directive for: ".concat(String.valueOf(M.getSourceLoc())));
			addMappingDirective(M);
		}
	}

	/**
	 * Adds the special mapping directive to the command buffer.
	 * Called during construction to initialize the push table.
	 */
	private void addMappingDirective(DestMap M) throws Exception
	{
		Element B = doc.createElement("cdPublishCmd");
		B.setAttribute("cdCmdType", "cdMapDirective");
  		B.setAttribute("cdSource", M.getSourceLoc());
		B.setAttribute("cdNtdest", M.getNtDestLoc());
		B.setAttribute("cdUxdest", M.getUnixDestLoc());

		write(B.toString());
		B = null;
	}

	/**
	 * Adds a mapping for the given source string. This is only done when
	 * the task's origin method is 'file'. The source string is the fully
	 * qualified name of the file or directory. A 3-element array is
	 * maintained in the 'mappings' hash variable for each source directory.
	 * This method parses mapping information from that variable and
	 * adds three attributes to the given element.
	 * <br>TBD: Do we want to set any of these attributes to 'null'??
	 * @param srcName The fully qualified source name.
	 * @param B The flat text element for the file or directory.
	 */
	private void addMapping(String srcName, Element B) throws Exception
	{
		// There is no mapping if the hosted site is not on a file server.
		if (! getTask().getHostedSite().startsWith("file:"))
			return;


		// On NT the drive has a dollar suffix. Translate to colon.
		if (BaseUtils.getOSType() == 2 && srcName.length() > 3)
		{
			StringBuffer B2 = new StringBuffer(srcName);
			// On OS type 2, a name like "\c$\dir" becomes "c:\dir": the '$' at index 2 turns into
			// ':' and the first character is dropped, to match the keys in the map.
			if (B2.charAt(2) == '$')
			{
				B2.replace(2, 3, ":");
				B2.deleteCharAt(0);
				srcName = B2.toString();
			}
		}

		String mapping[] = getMappings(srcName);
		// With no mapping, the element is written without cdSource, cdNtdest or cdUxdest.
		if (mapping != null)
		{
			B.setAttribute("cdSource", mapping[0]);
			B.setAttribute("cdNtdest", mapping[1]);
			B.setAttribute("cdUxdest", mapping[2]);
		}
			
	}


	/**
	 * Set file attribute attrs in the XML doc if necessary/allowed.
	 */
	private void doFileAttrs(String sSrcname, Element B) throws Exception
	{
		// A level of zero or less turns off attribute propagation altogether.
		if (getTask().getFileAttrPropagationLevel() <= 0)
			return;

		FileProperties F = new FileProperties(sSrcname);
		// Any nonzero result aborts the whole command with an exception, so the element is never
		// written.
		if (F.createXml(doc, B) != 0)
		{
			StringBuffer M = new StringBuffer();
			M.append("Failed to obtain file properties [");
			M.append(sSrcname).append("] Native error: ");
			M.append(F.getNativeErrorText());

			if (traceError())
				traceError(M.toString());

			throw new Exception(M.toString());
		}
	}


}
