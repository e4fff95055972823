package com.soltevo.contentdirector.ContentInterpreter.Processor;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIErrorLog;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.ContentInterpreter.Utils.SortedArray;
import com.soltevo.contentdirector.ContentInterpreter.Utils.StringPair;
import com.soltevo.contentdirector.Objects.Exceptions.HashMismatchException;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;
import com.soltevo.contentdirector.util.FileIO.FileIO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CIBESPublishProcessor implements CIProcessorBase
{
    private boolean              m_bFailed = false;
    private boolean              m_isAborted = false;
    private int                  m_permissionType;
    private ContentAssignment    m_ca = null;

    private SortedArray          m_hDirMappings = new SortedArray();

    private ProcessAssignment    m_processAssignment;
    private CIErrorLog           m_errorLog = null;

    private String m_szOverlayDir;

    private void setOverlayDir(String szDir)
    {
        m_szOverlayDir = szDir;
    }
    private String getOverlayDir()
    {
        return m_szOverlayDir;
    }

    //
    // constructor
    //
    public CIBESPublishProcessor(ProcessAssignment processAssignment)
    {
        setOverlayDir(processAssignment.getOverlayDir());
        m_ca = processAssignment.getContentAssignment();
        m_processAssignment = processAssignment;
        m_permissionType = processAssignment.getPermissionType();
        m_errorLog = processAssignment.getErrorLog();
    }

    public void      processPublishCmd(CICmd cmd) throws java.io.IOException
    {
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
        else
            setAssignmentFailed(ICmErrors.ERROR_CA_UNKNOWN_COMMAND, cmd.getName(), "Publish Command UNKNOWN : " + cmd.getCommand());
    }

    public void      processConfigCmd(CICmd cmd) throws java.io.IOException
    {
        if (traceEnabled())
            trace("<<<<<<<<<<<<<<<<<<<<<<<<<<<< CONFIG >>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        if (cmd.getCommand().equals("cdMimeTypes"))
        {
            // ignored for Generic Web Server
            trace("Mimetype config ignored for Generic Web server");
        }
        else
            setAssignmentFailed(ICmErrors.ERROR_CA_UNKNOWN_COMMAND, cmd.getName(), "Config Command UNKNOWN : " + cmd.getCommand());
    }

    private void setDirMapping(CICmd cmd)
    {
        if (CIUtils.isFileScheme(m_ca.getHostSite()))
        {
            if (cmd.getSource() != null)
            {
                // Only file-scheme sites record mappings, keyed by source, with the destination
                // for the current OS.
                if (CIUtils.isWindows())
                    m_hDirMappings.add(new StringPair(cmd.getSource(), cmd.getNtdest()));
                else
                    m_hDirMappings.add(new StringPair(cmd.getSource(), cmd.getUxdest()));
            }
        }
    }

    private void      createDir(CICmd cmd) throws java.io.IOException
    {
        File  fullPathDirName;

        if (traceEnabled())
            trace("Enter CIFileProcessor.addCreateDir()");

        if (isAssignmentFailed())
            throw new java.io.IOException("Assignment Failed/Aborted");

        if (!isValidCommand(cmd))
            throw new java.io.IOException("Command NOT valid : " + cmd);

        //
        // Create the directory
        //
        String szDirName = getOverlayDir() + cmd.getName();
        fullPathDirName = new File(szDirName);
        // mkdirs() returns false when the directory already exists. That case is checked
        // separately so permissions are still applied.
        if (fullPathDirName.mkdirs())
        {
            setFilePerms(szDirName, cmd);
            if (traceEnabled())
                trace("Successfully created dir: fullPathDirName = " + szDirName);
        }
        else if (fullPathDirName.exists())
        {
            setFilePerms(szDirName, cmd);
            trace("Could not create dir (already exits): fullPathDirName = " + szDirName);
        }
        else
            setAssignmentFailed(ICmErrors.ERROR_CI_CREATE_DIR_FAILED, cmd.getName(),
                    "Can not create director (" + fullPathDirName + "), DISK IO error");
    }

    private void      removeDir(CICmd cmd) throws java.io.IOException
    {
        // Only validates the command. No directory is removed.
        if (!isValidCommand(cmd))
            throw new java.io.IOException("Command NOT valid : " + cmd);
    }

    private void addFile(CICmd cmd) throws java.io.IOException
    {
        if (isAssignmentFailed())
            throw new java.io.IOException("Assignment Failed/Aborted");

        if (!isValidCommand(cmd))
            throw new java.io.IOException("Command NOT valid : " + cmd);

        String      outfile = getOverlayDir() + cmd.getName();
        PayloadEntry payloadEntry = null;

        if (traceEnabled())
            trace("outputfile = " + outfile);

        InputStream   raw = null;
        ContentAssignment  ca = getContentAssignment();

        //
        // prepare payload entry for reading
        //
        try
        {
            // Any failure to open the payload, checked or not, is recorded as failed and rethrown
            // as an IOException, so the later steps never see a null stream.
            payloadEntry = new PayloadEntry(cmd.getPayloadEntry());
            raw = ca.getEntryInputStream(payloadEntry);
        }
        catch (Exception e)
        {
            setAssignmentFailed(12025, cmd.getName(), "Can not create payload entry, Exception : " + e);
            throw new java.io.IOException(e.toString());
        }

        //
        // create any parent directories
        //
        if (!FileIO.createParentDir(outfile))
            trace(0, "Can not create parentdir for " + outfile);

        //
        // Copy data from payload to cache
        //
        OutputStream fos = null;
        try
        {
            fos = new FileOutputStream(outfile);
            long copiedBytes = copyStream(raw, fos);
            // A short copy does not throw here. It only marks the assignment failed; the check
            // near the end of the method then raises the IOException after both streams are
            // closed.
            if (copiedBytes != payloadEntry.getRaw())
                    setAssignmentFailed(ICmErrors.ERROR_CI_STREAM_IO_ERROR, cmd.getName(),
                        "Failed sending data to cache : only " + copiedBytes + " bytes sent < Expecting : " + payloadEntry.getRaw());
        }
        catch (java.io.IOException e)
        {
            // Failures are recorded instead of rethrown, so the close steps below still run.
            setAssignmentFailed(ICmErrors.ERROR_CI_DISK_WRITE_ERROR, cmd.getName(), "Failed copying data Exception : ", e);
        }

        //
        // Close the output stream
        //
        try
        {
            if (fos != null)
                fos.close();
        }
        catch (java.io.IOException e)
        {
            setAssignmentFailed(ICmErrors.ERROR_CA_DISK_IO_ERROR, cmd.getName(), "Failed closing output stream Exception : ", e);
        }

        //
        // The following close will verify the hash of the payload entry,
        // if the hash values are not equal a HashMismatchException will
        // be thrown. An exception here should be treated fatal
        //
        try
        {
            // This must run after the output stream is closed and before permissions are set. A
            // hash mismatch reported here marks the assignment failed, so the written file keeps
            // default permissions and the command ends in an IOException.
            raw.close();
        }
        catch (HashMismatchException e)
        {
            setAssignmentFailed(ICmErrors.ERROR_CA_FAILED_VERIFICATION, cmd.getName(), "Security Alert !!! Hash MisMatch ", e);
        }
        catch (java.io.IOException e)
        {
            setAssignmentFailed(ICmErrors.ERROR_CA_DISK_IO_ERROR, cmd.getName(), "Failed closing input stream Exception : ", e);
        }

        if (isAssignmentFailed())
            throw new java.io.IOException("Assignment Failed/Aborted");

        setFilePerms(outfile, cmd);

        if (traceEnabled())
            trace("finished processing ..... " + outfile);
    }

    private void      removeFile(CICmd cmd) throws java.io.IOException
    {
        if (isAssignmentFailed())
            throw new java.io.IOException("Assignment Failed/Aborted");

        // Only validates the command. No file is removed.
        if (!isValidCommand(cmd))
            throw new java.io.IOException("Command NOT valid : " + cmd);
    }

    /**
     * Checks for an abort before reading the failed flag, so every check can also pick up an
     * external abort.
     */
    public synchronized boolean      isAssignmentFailed()
            {return (isAssignmentAborted() || m_bFailed);}
    public synchronized void    setAssignmentFailed(long errID)
    {
        // The assignment ID is used as the destination and the reason is null. The long error ID
        // is narrowed to an int.
        setAssignmentFailed((int)errID, m_processAssignment.getAssignmentID(), null);
    }

    public void     setAssignmentFailed(int errID, String destination, String reason, Exception e)
    {
        // The exception text is appended to the reason, and the exception itself is also logged
        // against the same destination.
        setAssignmentFailed(errID, destination, reason + e);
        m_errorLog.add(destination, e);
    }

    public void     setAssignmentFailed(int errID, String destination, String reason)
    {
        // The flag is only ever set, never cleared. Once it is set, every later add, create or
        // remove of a file is refused.
        m_bFailed = true;
        m_errorLog.addFailure(errID, destination, reason);
    }

    private void    setFilePerms(String fileName, CICmd cmd)
    {
        if (!needPermissions())
            return;

        Document  xmlDoc = cmd.getDocument();
        Element   xmlFile = (Element)cmd.getNode();

        com.soltevo.contentdirector.FileProperties.FileProperties fp =
                                new com.soltevo.contentdirector.FileProperties.FileProperties(fileName);
        if (fp.readXml(xmlDoc, xmlFile) != 0)
        {
            trace(0, "Failed applying permissions ..... " + fp.getNativeErrorText());
            if (isStrictPermissions())
                setAssignmentFailed(ICmErrors.ERROR_CA_FILEPERMISSIONS, cmd.getName(), "Failed applying permissions : " + fp.getNativeErrorText());
        }
    }

    private boolean      needPermissions()
    {
        boolean ret = true;

        // Permission type 0 means permission XML is skipped entirely.
        if( (m_permissionType == 0) )
            ret = false;

        return ret;
    }

    private boolean isStrictPermissions()
    {
       boolean ret = false;

       // Only type 2 makes a failure to apply permissions fail the assignment. Other nonzero types
       // just trace it.
       if( m_permissionType == 2 )
            ret = true;

       return ret;
    }

    public void     finalizeCIP()
    {
    }
    public void     initializeCIP()
    {
    }

    private ContentAssignment    getContentAssignment()
            {return m_ca;}

    //
    // copy data as efficeintly as possible in
    // binary format
    //
    private long copyStream(InputStream in, OutputStream out) throws java.io.IOException
    {
        long totalBytes = 0;
        int  bytesread = -1;
        // The copy buffer is 16 KiB. The loop writes only the bytes returned by each read, so
        // short reads are fine.
        byte buffer[] = new byte[0x4000];

        while((bytesread = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, bytesread);
            totalBytes += bytesread;
        }

        out.flush();

        return totalBytes;
    }

    private boolean isAssignmentAborted()
    {
        //
        // Return immediately if assignment already failed
        //
        if(m_isAborted) 
            return true;

        //
        // Check for an abort event and set failure if necessary
        //
        if(CIManager.isAbortEvent(String.valueOf(m_ca.getProductId())))
        {
            setAssignmentFailed(ICmErrors.ERROR_CA_ABORTED, m_processAssignment.getAssignmentID(), "Assignment Abort while processing");
            // The abort is latched, so the abort event is looked up and failure 12010 is logged
            // only once per processor.
            m_isAborted = true;
            return true;
        }

        //
        // Assignment has not been aborted
        //
        return false;
    }

    private boolean isValidCommand(CICmd cmd)
    {
        //
        // Reject names that step out of the overlay directory
        //
        if(hasParentReference(cmd.getName()))
        {
            setAssignmentFailed(ICmErrors.ERROR_CI_DEST_MAPPING_ERROR, cmd.getName(), "Will not be able to write to "
                    + cmd.getName() + ", path not accessible");
            return false;
        }

        // Targets that are not file scheme skip the destination and backup probes.
        if(!CIUtils.isFileScheme(m_ca.getHostSite()))
            return true;

        String dest = getFileDest(cmd);
        String backup = getFileBackup(cmd);

        if(traceEnabled())
            trace("Validating command : dest = " + dest + ", backup = " + backup);

        //
        // If either the backup or destination file is not
        // writeable then reject this command
        //
        if(!canWrite(dest, cmd)) 
            return false;
        // The backup location must also be writable, because it is probed in the same way as the
        // destination.
        if(!canWrite(backup, cmd)) 
            return false;

        //
        // Is writeable, this command is good
        //
        return true;
    }

    //
    // Check if a name contains a ".." path segment
    //
    private boolean hasParentReference(String name)
    {
        if(name == null)
            return false;

        // Splits on both '/' and '\' so that ".." is caught in either path style. Names such as
        // "a..b" are still accepted.
        String[] parts = name.split("[/\\\\]");
        for(int i = 0; i < parts.length; i++)
        {
            if(parts[i].equals(".."))
                return true;
        }
        return false;
    }

    //  Checks to see if a directory has been checked for writability recently        
    //  initial values are all null        
    File[] m_lastChecked = {null,null,null,null};
    int    m_nextChecked = 0;

    //
    // Check if file is one that has been checked recently
    // returns true if is one of the 4 most recent hits
    //
    private boolean hasChecked(File path)
    {
        // The lookup is linear over the four slots. Empty slots are null and never equal a path.
        if(path.equals(m_lastChecked[0])) return true;
        if(path.equals(m_lastChecked[1])) return true;
        if(path.equals(m_lastChecked[2])) return true;
        if(path.equals(m_lastChecked[3])) return true;

        // not in the recently accessed list
        return false;
    }

    //
    // Called to mark a new path as one that has been
    // accessed, replaces the oldest of the 4 queued
    // file names
    //
    private void newChecked(File path)
    {
        // don't bother to replace if already in list
        if(hasChecked(path)) 
            return;

        // replace the oldest queued file
        m_lastChecked[m_nextChecked++] = path;
        // Wraps the write index so that the array acts as a ring of the four most recently
        // verified directories.
        m_nextChecked %= 4;
    }

    //
    // Check if the path is writeable
    //
    private boolean canWrite(String path, CICmd cmd)
    {
        // A null path means no mapping was found for the command, and the command is treated as
        // not writable.
        if(path == null)
        {
            setAssignmentFailed(ICmErrors.ERROR_CI_DEST_MAPPING_ERROR, cmd.getName(), "Will not be able to write to "
                    + path + ", path not accessible");
            return false;
        }

        File f = new File(path);
        File parent = f;
        
        //
        // find nearest parent that is a directory (or is null)
        // parent will be a directory or null
        //
        while(!parent.isDirectory())
        {
            //
            // if parent has been accessed, then this direcory
            // will be created (if needs be) and will be writeable
            //
            if(hasChecked(parent))
                return true;

            // try the grand parent
            parent = parent.getParentFile();

            // break if no parent found
            if(parent == null)
            {
                // The root was reached without finding an existing directory.
                setAssignmentFailed(ICmErrors.ERROR_CA_DISK_IO_ERROR, cmd.getName(), "Will not be able to write to "
                        + path + ", path not accessible");
                return false;
            }
        }

        //
        // nearest parent is a directory, is it queued as
        // one that has been seen before ?
        if(hasChecked(parent))
            return true;

        //
        // Tests now for writing in "parent"
        // No file through this parent has been accessed before 
        //
        File probe = parent;

        //
        //Create temporary file name which does not exist
        //
        Random rand = new Random(System.currentTimeMillis());
        long tempFilePrefix = rand.nextLong();
        // Starts from the directory itself, which always exists, so at least one candidate name is
        // generated. The counter only moves up until a name that is not present is found.
        while(probe.exists())
        {
            StringBuffer ftname = new StringBuffer("CDTempFile");
            ftname.append(tempFilePrefix++);
            ftname.append(".deleteMe");
            probe = new File(parent, ftname.toString());
        }

        try
        {
            //
            // Attempt to create a file in "parent"
            //
            if( !probe.createNewFile() )
            {
                //
                // Fail create new file, throw up to next error catch
                //
                throw new java.io.IOException("File.createNewFile() return false");
            }

            if(!probe.delete())
            {
                trace(2, "Failed deleting temp file : " + probe.getAbsolutePath());
                // A temp file that cannot be deleted now is handed over for later deletion rather
                // than failing the check.
                CIManager.addDeleteFile(probe);
            }
        }
        catch(Exception e)
        {
            setAssignmentFailed(ICmErrors.ERROR_CI_DISK_WRITE_ERROR, cmd.getName(), "Will not be able to write (commit) to "
                    + path + ", Exception : ", e);

            //
            // try to remove temp file that was created 
            //
            if(!probe.delete())
            {
                if(probe.exists())
                    CIManager.addDeleteFile(probe);
            }
            
            return false;
        }

        //
        // Tested this path for writeablity, mark it as
        // a known point so that other requests under here
        // will be faster
        //
        if(!f.exists())
        {
            //
            // destination does not exist yet, make sure the
            // temp file is gone and remember its parent
            //
            if(!probe.delete())
            {
                if(probe.exists())
                    CIManager.addDeleteFile(probe);
            }

            // The destination will be created here, so its parent directory is cached; a later
            // command under the same parent skips the probe file.
            newChecked(f.getParentFile());
        }
        else if(f.isDirectory())
        {
            //
            // destination is a directory, remember it
            //
            newChecked(f);
        }
        else
        {
            //
            // destination is an existing file, remember its
            // parent directory
            //
            newChecked(f.getParentFile());
        }
        return true;
    }

    //
    // Determine where the file would be copied to
    //
    private String getFileDest(CICmd cmd)
    {
        String ret = null;
        if (CIUtils.isFileScheme(m_ca.getHostSite()))
        {
            String temp;
            if(CIUtils.isWindows())
                temp = cmd.getNtdest();
            else
                temp = cmd.getUxdest();
            // If no explicit destination is given for this OS, the name is resolved through the
            // cdMapDirective mappings.
            if (temp == null)
            {
                String key = cmd.getName();
                if (m_ca.getCCMType() == 2)
                {
                    StringBuffer buf = new StringBuffer(key);
                    buf.delete(0,1);
                    // After the first character is dropped, the character at index 1 becomes ':'.
                    // For example "/c/dir/f" becomes "c:dir/f". This needs a name of at least two
                    // characters, or setCharAt throws.
                    buf.setCharAt(1,':');
                    key = buf.toString();
                }
                ret = m_hDirMappings.getDestMapping(key);
            } else
                ret = temp;
        }
   
        return ret;
    }

    private String getFileBackup(CICmd cmd)
    {
        return m_processAssignment.getBackupDir() + cmd.getName();
    }

    private void trace(String msg)
            {CIUtils.trace(5, 5, msg);}
    private void trace(int level, String msg)
            {CIUtils.trace(level, 5, msg);}
    private boolean traceEnabled()
            {return CIUtils.traceEnabled(5, 12, 5);}
}
