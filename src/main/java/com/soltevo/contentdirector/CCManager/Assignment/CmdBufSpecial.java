package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.File;
import java.util.Vector;

/**
 * Special cmd buffer tied to publishing.
 * <p>
 * This hack is for Perl on NT. We get file names with drive lettters,
 * but the CMs want forward slashes instead of backslashes.
 * Additionally, we get a directory for point 1 which doesn't map to CM
 * perspective.
 */
public class CmdBufSpecial extends CmdBufPublish
{
        //======================================================================
        // Attributes.
        //======================================================================


	// Special handling for Perl on NT HostedSites.
	private boolean specialCase;




        //======================================================================
        // Public methods.
        //======================================================================

        /**
         * Creates a publishing command object for the given task.
         * @param T The task for which this is a command object.
         */
        public CmdBufSpecial(TaskContent T) throws Exception
        {
                super(T);
		initSpecial();
        }

        /**
         * Creates a publishing command object mapped to the given file.
         * This is unlikely to be called for this type of command; the situation
         * is more likely for the payload-pusher. Included for completeness.
         * @param T The task for which this is a command object.
         * @param F The file to which this object is mapped.
         */
        public CmdBufSpecial(TaskContent T, File F) throws Exception
        {
                super(T, F);
		initSpecial();
        }

        /**
         * Writes a create directory command for the given directory to the
         * command buffer file.
         * @param srcName The fully qualified directory name on the publishing
         *  machine.
         * @param baseName The base name of the directory (without path).
         */
        public void addDir(String srcName, String baseName)
	throws Exception
        {
                // Only true for "file:" sites on OS type 2, as set in initSpecial.
                if (specialCase)
                {
			if (traceDebug())
				traceDebug("specialcase: ".concat(srcName + " " + baseName));

			// First elem should match a source directory.
			// if it doesn't, we don't want it.
			if (baseName.length() <= 3)
				return;

			// Convert backslashes to forward.
			baseName = baseName.replace('\\', '/');
			StringBuffer B = new StringBuffer(baseName);
			// Without a '$' at index 2, this is not a drive path and the directory is not written.
			if (B.charAt(2) != '$')
				return;

			// Convert for mapping comparison.
			B.replace(2,3, ":");
			// For example "/c$/web/a" becomes "c:/web/a" for the prefix test against the source
			// locations.
			B.deleteCharAt(0);
			String drivePath = B.toString();

			boolean sourceMapped = false;
			Vector V = getTask().getSources();
			for (int i = 0; i < V.size(); i++)
			{
				DestMap dm = (DestMap)V.get(i);
				// A prefix match is enough, so any directory under a mapped source is kept.
				if (drivePath.startsWith(dm.getSourceLoc()))
				{
					sourceMapped = true;
					break;
				}
			}

			if (sourceMapped == false)
				return;
                }

                // The parent gets baseName with forward slashes but srcName as it was.
                super.addDir(srcName, baseName);
        }


        /**
         * Writes an add file command to the command buffer.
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
                // convert backslashes to forward.
                if (specialCase)
			baseName = baseName.replace('\\', '/');

                super.addFile(srcName, baseName, payloadEntry, fileNames);
        }

        /**
         * Writes a remove file command to the command buffer.
         * @param srcName The fully qualified name of the file on the
         *  publishing host.
         */
        public void removeFile(String srcName) throws Exception
        {
                // convert backslashes to forward.
                if (specialCase)
			srcName = srcName.replace('\\', '/');

                super.removeFile(srcName);
        }


//======= private methods ========

        /**
         * Does common initialization for constructors.
         */
        private void initSpecial() throws Exception
        {
                // Evaluated once after the parent constructor, so addDir calls made during that
                // construction run without special handling.
                specialCase = (
                        getTask().getHostedSite().startsWith("file:") &&
                        BaseUtils.getOSType() == 2);
        }




}
