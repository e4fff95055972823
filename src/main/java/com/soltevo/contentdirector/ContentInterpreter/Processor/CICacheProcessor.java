package com.soltevo.contentdirector.ContentInterpreter.Processor;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIConstants;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIErrorLog;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CacheReturnStatus;
import com.soltevo.contentdirector.Interfaces.BackEnd.IProgressReport;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Exceptions.HashMismatchException;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class CICacheProcessor
    implements CIProcessorBase, CIConstants,  IProgressReport
{

	private static final int SUCCESS_SENDING_DATA = 0;
	private static final int FAILED_SENDING_DATA = -1;
	private static final int FAILED_READING_STATUS = -2;
	private int m_maxStatusReaders = 20;

    public static final String HOSTIP = CIUtils.getCacheIP();

    private int PORT = CIUtils.getCachePort();
    private String AUTH = CIUtils.getCacheAuth();

    private long m_totalBytes = 0;
    private int m_totalFiles = 0;

    private String m_szCA_HostSite = null;
    private String m_szAssignmentID = null;
    private ProcessAssignment m_pa = null;
    private boolean m_bFailed = false, m_isAborted = false;
    private ContentAssignment m_ca = null;
    private CIErrorLog m_errorLog = null;
    private String m_sPushId = null;
    private Socket m_connection = null;
    Thread m_mainProcessorThread = null;
    boolean m_useKeepAliveConnection = false;
    Hashtable m_remainingThreads = null;
    private ThreadGroup m_tGroup = null;
    private long m_progress = 0;


    private void setAssignmentID(String szID)
    {
        m_szAssignmentID = szID;
    }

    private void setHostSite(String szHostSite)
    {
        m_szCA_HostSite = szHostSite;
    }

    final String getAssignmentID()
    {
        return m_szAssignmentID;
    }

    private String getHostSite()
    {
        return m_szCA_HostSite;
    }

    private ContentAssignment getContentAssignment()
    {
        return m_ca;
    }

    private String getServer()
    {
        return HOSTIP;
    }

    public CICacheProcessor(ProcessAssignment pa)
    {
        m_pa       = pa;
        m_errorLog = pa.getErrorLog();

        setAssignmentID(pa.getAssignmentID());

        setHostSite(m_pa.getContentAssignment().getHostSite());

        m_ca = pa.getContentAssignment();

        m_sPushId = String.valueOf(m_ca.getProductId());
    }

    /**
     * Dispatches a publish command to the matching handler.
     *
     * @param cmd CICmd the command to process.
     */
    public void processPublishCmd(CICmd cmd)
        throws IOException
    {
        if (isAssignmentFailed())
        {
            throw new IOException("Assignment already failed");
        }

        // increment progress
		m_progress++;

        if (cmd.getCommand().equals("cdAddFile"))
        {
            m_totalFiles++;
            addFile(cmd);
        }
        else if (cmd.getCommand().equals("cdRemoveFile"))
        {
            removeFile(cmd);
        }
        else if (cmd.getCommand().equals("cdCreateDir"))
        {
            if (traceEnabled())
                trace("processPublishCmd ... command not supported/ignored = " + cmd.getCommand());
        }
        else if (cmd.getCommand().equals("cdRemoveDir"))
        {
            if (traceEnabled())
                trace("processPublishCmd ... command not supported/ignored = " + cmd.getCommand());
        }
        else if (cmd.getCommand().equals("cdPrefetchFile"))
        {
            prefetchFile(cmd);
        }
        else
        {
            setAssignmentFailed(cmd, ICmErrors.ERROR_CA_UNKNOWN_COMMAND, "Publish command unknown : " + cmd.getCommand());
        }
    }


    /**
     * Config commands are not supported by the cache processor; every one is reported as unknown.
     *
     * @param cmd CICmd the config command.
     */
    public void processConfigCmd(CICmd cmd)
        throws IOException
    {
        if (traceEnabled())
            trace("<<<<<<<<<<<<<<<<<<<<<<<<<<<< CACHE CONFIG >>>>>>>>>>>>>>>>>>>>>>>>>>>>");

        // increment progress
		m_progress++;

        setAssignmentFailed(cmd, ICmErrors.ERROR_CA_UNKNOWN_COMMAND, "Config command unknown : " + cmd.getCommand());
    }

    /**
     * Builds the push headers for the file and starts a thread that pushes it to the cache.
     *
     * @param cmd CICmd the command to be parsed for file to add.
     */
    private void addFile(CICmd cmd)
        throws IOException
    {
        PayloadEntry entry = null;

        try
        {
            entry = new PayloadEntry(cmd.getPayloadEntry());
        }
        catch (Exception e)
        {
			setAssignmentFailed(ICmErrors.ERROR_CA_COMMANDBUFFER_INVALID, cmd.getName(),
                                "Command buffer invalid/corrupted, exception : ", e);
            return;
        }

 		final PayloadEntry payload = entry;

        // size may or may not be set before
        cmd.setSize(payload.getRaw());
        m_totalBytes += cmd.getSize();

        // combine host site with file node name and also normalize if needed
        String szURL = normalizeURL(getHostSite(), cmd.getName());

        // get custom header if any
        String szCF = cmd.getValue();

        // create header with rest of computed info
        String szHeader = getPushHeader(szURL, payload, szCF);
        final String[] allHeaders = getAllPushHeaders(szHeader, getRoots(szURL), payload, szCF);

        if (traceEnabled())
        {
            for (int i=0; i < allHeaders.length; i++)
                trace("header "+i+"/"+allHeaders.length+" created\n"+hideAuth(allHeaders[i]));
        }


        final CICmd cmd1 = cmd;

        Thread t = new Thread(m_tGroup, new Runnable()
                {
                    public void run()
                    {
                        int n = processAddFile(cmd1,allHeaders,payload);

                        if (traceEnabled())
                        {
                            trace(cmd1.getName()+"done processing...removing by self table and notifying parent");
                        }

                        // clean up here
                        if (!m_useKeepAliveConnection && n != FAILED_SENDING_DATA)
                        {
                            m_remainingThreads.remove(cmd1);
                        }
                        else
                        {
                            CIUtils.removeLocalThread(getAssignmentID());
                        }
                        // The main thread is woken each time a worker finishes so any wait it is
                        // in can recheck its condition.
                        m_mainProcessorThread.interrupt();
                    }
                });

        // when not using a keep alive connection,
		// wait here until fewer than the maximum number of status readers are pending
		waitForStatusReaders();

        // get thread ready to begin
        Thread tReady = CIUtils.waitForAssignment(getAssignmentID());
        // check if thread died
        if (tReady != null)
        {
            setAssignmentFailed(ICmErrors.ERROR_CA_THREAD_DIED,
                                tReady.getName(),
                                "Thread died unexceptedly...No further detail available");
        }

        // cmd may have been abort during the waitForAssignment
        if (isAssignmentFailed())
            throw new IOException("Assignment already failed");

        t.setName("CI-Push:" + cmd.getName());
        CIUtils.addLocalThread(getAssignmentID(), t);
        t.start();
    }



	final int processAddFile(CICmd cmd, String[] allHeaders, PayloadEntry entry)
	{
		InputStream is = null;

 		try
        {
            // open stream to data
        	is = getContentAssignment().getEntryInputStream(entry);
        }
        catch (Exception e)
        {
            try
            {
                if (is != null)
                    is.close();

                setAssignmentFailed(cmd, ICmErrors.ERROR_CI_STREAM_IO_ERROR, "Failed getting stream for input : " + e);
                m_errorLog.add(cmd.getName(), e);
            }
            catch (Exception ce)
            {
                setAssignmentFailed(ICmErrors.ERROR_CI_STREAM_IO_ERROR, cmd.getName(),
                                    "Failed closing stream after failed getting the stream : FATAL ERROR ", ce);
            }

            return FAILED_SENDING_DATA;
        }

		// create the socket
        Socket s = connect(HOSTIP,PORT);

        if (s == null)
        {
            setAssignmentFailed(ICmErrors.ERROR_CI_FAILED_CONNECTING_CACHE, cmd.getName(),
                                "Failed to connect to cache => " + HOSTIP + " : " + PORT);

            try {  is.close(); } catch (Exception e) { }

            return FAILED_SENDING_DATA;
        }

        long msgSent = -1;
        CacheReturnStatus[] status = null;
		Socket[] allSockets = new Socket[] { s };

		try
        {
            // create all the sockets needed
            allSockets = connectMultiple(s, allHeaders.length);

            // send data header and all data
			msgSent = sendData(allSockets, allHeaders, is);

            // stop if the assignment was aborted meanwhile
			if (isAssignmentAborted())
            {
                try {   is.close(); }  catch (Exception e) {}

                try
                {
                    // with a keep alive connection the first socket is the persistent one, leave it open
                    for (int j = (m_useKeepAliveConnection) ? 1 : 0; j < allSockets.length; j++)
                        allSockets[j].close();
                }
                catch (IOException ioe) {}

                return FAILED_SENDING_DATA;
            }

            // close the data stream
            is.close();
        }
        catch (HashMismatchException e)
        {
            // content hash did not match during transfer
            setAssignmentFailed(ICmErrors.ERROR_CA_FAILED_VERIFICATION, cmd.getName(), "Security Alert !!! Hash MisMatch");

            try
            {
                // with a keep alive connection the first socket is the persistent one, leave it open
                for (int j = (m_useKeepAliveConnection) ? 1 : 0; j < allSockets.length; j++)
                    allSockets[j].close();
            }
            catch (IOException ioe) { }

            return FAILED_SENDING_DATA;
        }
        catch (Exception e)
        {
            try
            {
                // close the data stream
                is.close();
            }
            catch (Exception ce) { }

            setAssignmentFailed(cmd, ICmErrors.ERROR_CA_CACHE_IO_ERROR,
                                "Failed sending data to cache, exception : " + e);

            m_errorLog.add(cmd.getName(), e);

            try
            {
                // with a keep alive connection the first socket is the persistent one, leave it open
                for (int j = (m_useKeepAliveConnection) ? 1 : 0; j < allSockets.length; j++)
                    allSockets[j].close();
            }
            catch (IOException ioe) { }

            return FAILED_SENDING_DATA;
        }

        // A short read of the input stream shows up here as a byte count below the payload size,
        // and the file is treated as failed.
        if (msgSent != entry.getRaw())
        {
            setAssignmentFailed(ICmErrors.ERROR_CI_STREAM_IO_ERROR, cmd.getName(),
                                "Failed sending data to cache : only " + msgSent
                                + " bytes sent < Expecting : " + entry.getRaw());

            status = new CacheReturnStatus[0];

            try
            {
                // with a keep alive connection the first socket is the persistent one, leave it open
                for (int j = (m_useKeepAliveConnection) ? 1 : 0; j < allSockets.length; j++)
                    allSockets[j].close();
            }
            catch (IOException ioe) { }

            return FAILED_SENDING_DATA;
        }

		try
        {
            // setup for async read of socket's msg
            if (!m_useKeepAliveConnection)
            {
                // this thread will remove itself only upon main threads request
                Thread tMyself = CIUtils.getLocalThread(getAssignmentID());
                m_remainingThreads.put(cmd, tMyself);
                CIUtils.removeLocalThread(getAssignmentID());
                // The main thread may be waiting in waitForAssignment; the interrupt lets it go on
                // at once.
                m_mainProcessorThread.interrupt();		// to keep processor busy
            }

            // read back status from cache server
			if (traceEnabled())
            {
                trace(cmd.getName() + " Finished sending data to cache, now reading cache status");
            }

			status = getReturnCodes(allSockets);

            // with a keep alive connection the first socket is the persistent one, just close out the rest
            for (int i = (m_useKeepAliveConnection) ? 1 : 0; i < allSockets.length; i++)
                allSockets[i].close();

            // now process returned status & errors etc....
            for (int i = 0; i < status.length; i++)
            {
                if (status[i] != null)
                {
                    status[i].setCommand(allHeaders[i]);
                    processReturnCode(status[i], cmd);
                }
            }
        }
        catch (Exception e)
        {
            setAssignmentFailed(cmd, ICmErrors.ERROR_CA_CACHE_IO_ERROR,
                                "Failed getting status from cache, exception : " + e);
            m_errorLog.add(cmd.getName(), e);
			return FAILED_READING_STATUS;
        }

		return SUCCESS_SENDING_DATA;
	}

    /**
     * Ejects one file, and any root urls derived from it, from the cache.
     *
     * @param cmd CICmd the command to be parsed for file to remove.
     */
    private void removeFile(CICmd cmd)
        throws IOException
    {
        String[] allHeaders = null;

		Thread tReady = CIUtils.waitForAssignment(getAssignmentID());   // get thread ready to begin
        if (tReady != null )
        {
            setAssignmentFailed(ICmErrors.ERROR_CA_THREAD_DIED,
                                tReady.getName(),
                                "Thread died unexceptedly....No further detail available");
        }

        // An eject waits for every pending status read, so it cannot overtake an earlier push of
        // the same file.
        waitForReaders();   // wait for read from cache to finish before sending next file

        if (isAssignmentFailed())
            throw new IOException("Assignment already failed");

        // attempt to connect to cache to send remove msg
		Socket s = null;

        if ((s = connect(HOSTIP,PORT)) == null)
        {
            setAssignmentFailed(cmd, ICmErrors.ERROR_CI_FAILED_CONNECTING_CACHE,
                                "Failed to connect to cache at " + HOSTIP + ":" + PORT);
            return;
        }

        try
        {
            String szURL = normalizeURL(getHostSite(), cmd.getName());

            allHeaders = getAllEjectHeaders(getEjectHeader(szURL), getRoots(szURL));

            // create all the sockets needed
			Socket[] allSockets = connectMultiple(s, allHeaders.length);

            // send all eject headers
	        sendHeader(allSockets, allHeaders);

            CacheReturnStatus[] status = getReturnCodes(allSockets);

            try
            {
                // with a keep alive connection the first socket is the persistent one, just close out the rest
                for (int i = (m_useKeepAliveConnection) ? 1 : 0; i < allSockets.length; i++)
                    allSockets[i].close();
            }
            catch (IOException sce)  { }

            // now process returned status & errors etc....
            for (int i = 0; i < status.length; i++)
            {
                if (status[i] != null)
                {
                    status[i].setCommand(allHeaders[i]);
                    processReturnCode(status[i], cmd);
                }
            }
        }
        catch (IOException me)
        {
            if (allHeaders.length > 0 && allHeaders[0] != null)
                m_errorLog.add(cmd.getName() + ":HEADER", hideAuth(allHeaders[0]));
            else
                m_errorLog.add(cmd.getName() + ":HEADER", "header is null, error creating header");

            setAssignmentFailed(cmd, ICmErrors.ERROR_CA_CACHE_IO_ERROR,
                                "Failed ejecting, socket exception : " + me);

            m_errorLog.add(cmd.getName(), me);

            return;
        }
    }

    /**
     * Function: prefetchFile
	 * 
     * @param cmd CICmd the command to be parsed for file to prefetch.
     *
     */
    private void prefetchFile(CICmd cmd)
        throws IOException
    {
        // attempt to connect to cache to send prefetch msg (use HTTP port!!)
		Socket s = null;

        if ((s = connect(HOSTIP,CIUtils.getCacheHTTPPort())) != null)
        {
	        String szURL = normalizeURL(getHostSite(), cmd.getName());

            String szHeader = getPrefetchHeader(HOSTIP, szURL);

			sendHeader(s, szHeader);

            CacheReturnStatus status = getReturnCode(s);

            try
            {
                s.close();
            }
            catch (IOException me) {  }

            // getReturnCode never returns null, so setCommand here is always on a real status
            // object.
            status.setCommand(szHeader);

            processReturnCode(status, cmd);
        }
        else
        {
            setAssignmentFailed(cmd,
                                ICmErrors.ERROR_CI_FAILED_CONNECTING_CACHE,
                                "Failed to connect to cache at " + HOSTIP + ":"
                                + CIUtils.getCacheHTTPPort());
        }
    }

    /**
     * Sends the commit command to the cache. Failures mark the assignment as failed.
     *
     * @param szHostSite String the host/site of host.
     * @param mark long the timestamp or mark of assignment.
     */
    public void commit(String szHostSite, long mark)
    {
        if (traceEnabled())
            trace("committing " + szHostSite + " for id = " + mark);

		String szHeader = "";
        String szURL    = normalizeURL(szHostSite,"");
		Socket s        = null;

		if ((s = connect(HOSTIP,PORT)) != null)
        {
            try
            {
                szHeader = getCommitHeader(szURL, AUTH, mark);

				sendHeader(s,szHeader);

                CacheReturnStatus status = getReturnCode(s);

                status.setCommand(szHeader);

                // The commit has no command, so a failure here always fails the whole assignment
                // instead of being counted against the quorum.
                processReturnCode(status, null);    // this is a special, there is no cmd for this

                disconnect(); // make sure to disconnect
            }
            catch (IOException me)
            {
				// this is a fatal failure for this assignment
                m_errorLog.add(getAssignmentID() + ":Commit Header", hideAuth(szHeader));

                setAssignmentFailed(ICmErrors.ERROR_CA_CACHE_IO_ERROR,
                                    getAssignmentID(),
                                    "IOException thrown while committing : ",
                                    me);
            }
        }
        else
        {
            // this is a fatal failure for this assignment
            setAssignmentFailed(ICmErrors.ERROR_CI_FAILED_CONNECTING_CACHE,
                                getAssignmentID(),
                                "Failed to connect to cache at " + HOSTIP + ":" + PORT);
        }
    }


    /**
     * Sends the abort command to the cache. Failures are only written to the error log.
     *
     * @param szHostSite String the host/site of host.
     * @param mark long the timestamp or mark of assignment.
     */
    public void abort(String szHostSite, long mark)
    {
		String szHeader = null;
        String szURL    = normalizeURL(szHostSite, "");
		Socket s        = null;

        if ((s = connect(HOSTIP, PORT)) != null)
        {
            try
            {
                szHeader = getAbortHeader(szURL, AUTH, mark);

				sendHeader(s, szHeader);

                CacheReturnStatus status = getReturnCode(s);

                status.setCommand(szHeader);

                disconnect();   // make sure to disconnect

                if (traceEnabled())
                {
                    // return code is only reported for debugging purposes
                    trace("ABORT Sendmsg : Cache Push \n" + "\tSent: \n" + hideAuth(status.getCommand())
                          + "\n\tReturn Code: " + status.getReturnCode()
                          + "\n\tMessage: " + status.getErrMessage());
                }
            }
            catch (IOException me)
            {
                m_errorLog.add(getAssignmentID(),
                               "IOException thrown while aborting : " + CIUtils.getStackTrace(me));
            }
        }
        else
        {
            m_errorLog.add(getAssignmentID(),
                           "failed to connect to cache at " + HOSTIP + ":" + PORT);
        }
    }


    String getCommitHeader(String szHostSite, String szAuth, long mark)
    {
        String szHeader = "PUSH "                  + szHostSite     + " HTTP/1.1"        + "\r\n"
                        + "Authorization: Local "  + szAuth         + "\r\n"
                        + "Host: "                 + HOSTIP         + "\r\n";

        // The partial commit directive is left out only for quorum type 460, where any failure
        // already fails the whole assignment.
        if (m_pa.getQuorumType() != IConstantsExternal.BQ_ALL)
        {
            szHeader    += "Cache-Control: " + "nc-wmt-commit-partial=" + mark + "\r\n";
        }

        szHeader    += "Cache-Control: "     + "nc-wmt-commit="      + mark + "\r\n"
                    +  "Cache-Control: "     + "nc-wmt-site="        + '"' + szHostSite + '"' + "\r\n" + "\r\n";

        return szHeader;
    }

    String getAbortHeader(String szHostSite, String szAuth, long mark)
    {
        return      "PUSH "                  + szHostSite + " HTTP/1.1"            + "\r\n"
                 +  "Authorization: Local "  + szAuth + "\r\n"
                 +  "Host: "                 + getHostSite() + "\r\n"
                 +  "Cache-Control: "        + "nc-wmt-abort=" + mark + "\r\n"
                 +  "Cache-Control: "        + "nc-wmt-site="  + '"' + szHostSite + '"' + "\r\n" + "\r\n";
    }
	
    public synchronized boolean isAssignmentFailed()
    {
        return isAssignmentAborted() || m_bFailed;
    }

    private boolean isAssignmentAborted()
    {
		// check and see if we've already registered a failure or this was implicitly aborted
		if (m_isAborted)
			return true;

        // An abort seen once is remembered in m_isAborted, so the failure is logged only once.
        if (CIManager.isAbortEvent(m_sPushId))
		{
			setAssignmentFailed(ICmErrors.ERROR_CA_ABORTED, getAssignmentID(), "Assignment aborted while processing");

			// set for next time around
			m_isAborted = true;

			return true;
		}

		return false;
    }

    public synchronized void setAssignmentFailed(long errcode)
    {
        setAssignmentFailed(((int)errcode), getAssignmentID(), null);
    }

    public void setAssignmentFailed(int errcode,
                                    String id,
                                    String msg,
                                    Exception e)
    {
        setAssignmentFailed(errcode, id, msg + e);

        m_errorLog.add(id, e);
    }

    public void setAssignmentFailed(int errcode, String id, String msg)
    {
        m_bFailed = true;

        m_errorLog.addFailure(errcode, id, msg);
    }

    private void setAssignmentFailed(CICmd cmd, int errcode, String msg)
    {
        // make sure to close socket
        try
        {
            // The persistent connection is closed on every file failure, so the next connect opens
            // a new one instead of reusing a socket in an unknown state.
            disconnect();
        }
        catch (IOException e)
        {
            trace(2, "Can not close Socket : " + m_connection
                  + " Exceptioned with : " + CIUtils.getStackTrace(e));
        }

        if (msg == null)
            msg = "error code = " + String.valueOf(errcode);

        if (cmd == null)
        {
            setAssignmentFailed(errcode, getAssignmentID(), msg);
            return;
        }

        // With quorum type 460 any file error fails the whole assignment; other types log the file
        // and its size and continue, and finalizeCIP decides afterwards from the totals.
        if (m_pa.getQuorumType() == IConstantsExternal.BQ_ALL)
        {
            // this is a fatal AssignmentFailure
            setAssignmentFailed(errcode, cmd.getName(), msg);
        }
        else
        {
            // otherwise, assume quorum stuff and just add this file & keep going
            m_errorLog.add(cmd.getName(), cmd.getSize(), msg);

            // add to user log as well
            m_errorLog.addUserLog(errcode, cmd.getName(), msg);
        }
    }

    // wait-for any finished async readers
    private void waitForReaders()
    {
        // only need for multi-connection implementation
        if (m_useKeepAliveConnection)
            return;

        if (traceEnabled())
            trace("Waiting for all " + m_remainingThreads.size() + " threads to finish reading status");

        while (m_remainingThreads.size() > 0)
        {
            Enumeration enum_CICmds = m_remainingThreads.keys();

            while (enum_CICmds.hasMoreElements())
            {
                CICmd cmd = (CICmd) enum_CICmds.nextElement();
                Thread t = (Thread) m_remainingThreads.get(cmd);

                if (t == null)  // shouldn't happen
                    continue;

                if (traceEnabled())
                    trace("Still waiting for : " + t.getName());

                while (t.isAlive())
                {
                    try
                    {
                        // InterruptedException is expected here because the workers interrupt the
                        // main thread when they finish; the loop then joins again until the thread
                        // is really dead.
                        t.join();   // this blocks!!!
                    }
                    catch (InterruptedException ie)
                    {
                        // ignore; worker threads interrupt the main thread
                    } // end try
                } // end while

                // thread is done; if its entry is still there it did not remove itself, so it died
                if (m_remainingThreads.remove(cmd) != null)
                {
                    setAssignmentFailed(cmd, ICmErrors.ERROR_CA_THREAD_DIED,
                                        "Thread died while reading status back from cache");
                }
            }
        }
    }

    public void finalizeCIP()
    {
        // wait-for for thread to die before going forward
        Thread tDoneDead = CIUtils.waitForAssignment(getAssignmentID());

        // check if thread died
        if (tDoneDead != null)
        {
            setAssignmentFailed(ICmErrors.ERROR_CA_THREAD_DIED,
                                tDoneDead.getName(),
                                "Thread died unexceptedly...No further detail available");
        }

        waitForReaders();   // wait for reads from cache to finish

        // disconnect
        try
        {
            disconnect();
        }
        catch (IOException e)
        {
        }


        // do quorum check, only if assignment hasn't failed - otherwise we know there's a problem
        if (m_pa.getQuorumType() == IConstantsExternal.BQ_BYTE_PERCENT)
        {
            if (!isAssignmentFailed())
            {
                // check quorum here by byte size
                if (traceEnabled())
                    trace("Calculating BYTE Quorum............");

                long failedBytes = m_errorLog.getBytesFailed();

                if (traceEnabled())
                    trace("bytes failed, " + failedBytes + ", of total, " + m_totalBytes);

                // The byte quorum compares the share of bytes that got through with the quorum
                // fraction; with 1000 bytes total and 100 failed, 0.9 must be at least the quorum.
                double failedPercentage = ((double) failedBytes) / ((double) m_totalBytes);

                if (traceEnabled())
                {
                    trace("percentage failed : " + failedPercentage + " quorum : "
                          + m_pa.getQuorumPercentage());
                }

                if (1 - failedPercentage < m_pa.getQuorumPercentage())
                {
                    setAssignmentFailed(ICmErrors.ERROR_CA_CI_QUORUM_NOT_MET,
                                        getAssignmentID(),
                                        "quorum : " + m_pa.getQuorumPercentage()
                                        + " > succeed : " + (1 - failedPercentage));
                }
            }
        }
        else if (m_pa.getQuorumType() == IConstantsExternal.BQ_FILE_PERCENT && !isAssignmentFailed())
        {
            // check quorum here by file count
            if (traceEnabled())
                trace("Calculating FILE Quorum............");

            int failedFiles = m_errorLog.getFilesFailed();

            if (traceEnabled())
                trace("files failed, " + failedFiles + ", of total, " + m_totalFiles);

            // The file quorum works the same way on counts: 10 files with 2 failed give 0.8 that
            // got through.
            double failedPercentage = ((double) failedFiles) / ((double) m_totalFiles);

            if (traceEnabled())
            {
                trace("percentage failed : " + failedPercentage + " quorum : "
                      + m_pa.getQuorumPercentage());
            }

            if (1 - failedPercentage < m_pa.getQuorumPercentage())
            {
                setAssignmentFailed(ICmErrors.ERROR_CA_CI_QUORUM_NOT_MET,
                                    getAssignmentID(),
                                    "quorum : " + m_pa.getQuorumPercentage()
                                    + " > succeed : " + (1 - failedPercentage));
            }
        }
    }

	/**
	 * Explicit initialization, before addFile is first invoked.
	 */
	public void initializeCIP()
	{
        // use this as progress reporter
		m_pa.getAssignmentBuilder().setProcessorProgReporter(this);

		// remember the main processor thread and its group
		m_mainProcessorThread = Thread.currentThread();
		m_tGroup = m_mainProcessorThread.getThreadGroup();

		// The default is a new connection per request; the properties read below can switch on
		// keep alive, and ci_keep_alive is read last so it wins over ci_http_keep_alive.
		m_useKeepAliveConnection = false;
		m_remainingThreads = new Hashtable();

		// check props
		if (getHostSite().toLowerCase().startsWith("http")
		    && NamespaceFactory.getNamespace().getProperty("ci_http_keep_alive", "false").equalsIgnoreCase("true"))
		{
			if (traceEnabled())
				trace("PROP set for use keep alive connection FOR HTTP ---- over riding default");

			m_useKeepAliveConnection = true;
			// With keep alive no status reader threads are used, so the table is dropped and every
			// check on it is skipped behind m_useKeepAliveConnection.
			m_remainingThreads = null;
		}

		String props = NamespaceFactory.getNamespace().getProperty("ci_keep_alive", "notset");

		if (props.equalsIgnoreCase("true"))
		{
			if (traceEnabled())
				trace("PROP set for use keep alive connection ---- over riding default");

			m_useKeepAliveConnection = true;
			m_remainingThreads = null;
		}
		else if (props.equalsIgnoreCase("false"))
		{
			if (traceEnabled())
				trace("PROP set for NOT use keep alive connection ---- over riding default");

			m_useKeepAliveConnection = false;

            if (m_remainingThreads == null)
                m_remainingThreads = new Hashtable();
		}

		// max status readers property
		props = NamespaceFactory.getNamespace().getProperty("max_status_readers", null);

        if (props != null)
        {
		    // A value that is not a number is ignored and the default of 20 is kept.
		    try { m_maxStatusReaders = Integer.parseInt(props); }
		    catch (Exception e) {}

	    	if (traceEnabled())
		    	trace("Overide default, MAX status readers = " + m_maxStatusReaders);
        }

		// set up header info
		setupHeaderInfo(HOSTIP, AUTH);
	}


    // copies data from the input stream to all output streams
    private long copyStream(InputStream is, OutputStream[] outs)
        throws IOException
    {
        long tot = 0;
        int r = -1;
        byte[] buf = new byte[0x4000]; // 16k buffer size

        // Each chunk read is written to every output before the next read, so all connections
        // receive the same bytes and tot counts the bytes read once, not once per socket.
        while ((r = is.read(buf)) != -1)
        {
        	for (int i=0; i < outs.length; i++)
	            outs[i].write(buf, 0, r);

            tot += r;
        }

        for (int i=0; i < outs.length; i++)
            outs[i].flush();

        return tot;
    }

    private void processReturnCode(CacheReturnStatus status, CICmd cmd)
    {
        if (status == null)
        {
            if (!isAssignmentFailed())
            {
               setAssignmentFailed(cmd, ICmErrors.ERROR_CA_GENERIC_CI_ERROR,
                                   "return status == null");
            }
            return;
        }

        int rcode    = status.getReturnCode();
        String sent  = status.getCommand();
        String msg   = status.getErrMessage();
        int errcode  = -1;

        if (traceEnabled())
            trace("Sendmsg : Cache Push ");
        if (traceEnabled())
            trace("\tSent: \n" + hideAuth(sent));
        if (traceEnabled())
            trace("\tReturn Code: " + rcode);
        if (traceEnabled())
            trace("\tMessage: " + msg);

        if (rcode != 200 && rcode != 201)
        {
            // The cache status is mapped into the error code space by adding 12000, so a 404 is
            // logged as 12404.
            errcode = ICmErrors.CI_EBASE + rcode;

            // Only the first failure is recorded with its header, so later errors on the same
            // assignment do not flood the log.
            if (isAssignmentFailed() == false)
            {
                setAssignmentFailed(cmd, errcode, status.getErrStr());

                if (cmd == null)
                {
                    m_errorLog.add(getAssignmentID() + ":HEADER:",
                                   ((sent == null) ? "no header available" : hideAuth(sent))
                                  );
                }
                else
                {
                    m_errorLog.add(cmd.getName() + ":HEADER:",
                                   ((sent == null) ? "no header available" : hideAuth(sent))
                                  );
                }
            }
        }
    }

    // masks the cache credentials before a header is written to a log
    private static String hideAuth(String header)
    {
        if (header == null)
            return null;

        // The credential value is replaced up to the end of its line, so logged headers keep their
        // layout without the secret.
        return header.replaceAll("Authorization: Local [^\r\n]*", "Authorization: Local ****");
    }

    private String getPrefetchHeader(String hostip, String url)
    {
        StringBuffer header = new StringBuffer();

        header.append("GET ");
        header.append(url);
        header.append(" HTTP/1.1\r\n");
        header.append("Host: ").append(hostip);
        header.append("\r\n");
		header.append("Cache-Control: ").append(" prefetch");
		header.append("\r\n");
        header.append("Cache-Control: ").append("max-age=").append(0);
        header.append("\r\n").append("\r\n");

        return header.toString();
    }


    /**
     * Precomputes the fixed parts of the push and eject headers:
     * [0] push header after the date, [1] push header ending in the content length name,
     * [2] eject header after the date.
     */

	String[] m_headerInfo = null;

	private void setupHeaderInfo(String hostip, String auth)
	{
		try
		{
	        m_headerInfo = new String[3];

			long lckInt = m_pa.getLockInterval();
			String site = "\"" + getHostSite() + "\"";

			String hdr = "\r\n"        +
						 "Proxy-Connection: " + "Keep-Alive" + "\r\n" +
						 "Host: "          + hostip     + "\r\n" +
					     "Cache-Control: " + "nc-wmt-assignment=" + m_sPushId   + "\r\n" +
					     "Cache-Control: " + "nc-wmt-site="       + site		    + "\r\n";

			// lock timeout is only sent when positive
			if (lckInt > 0)
			{
				hdr += "Cache-Control: " + "nc-lock-timeout=" + lckInt     + "\r\n";
			}

			hdr += "Authorization: Local "        + auth   + "\r\n";

	        m_headerInfo[0] = hdr;


		    hdr = "";	// reset

			long minage = m_pa.getMaxAge();

			// A max age of zero is still sent; only a negative value leaves it out.
			if (minage >= 0)
				hdr += "Cache-Control: "  + "max-age=" + minage + "\r\n";

			if (m_ca.getRevalidateHdr())
				hdr += "Cache-Control: "  + "public, must-revalidate, s-maxage=0" +  "\r\n";

	        // the content length value is appended per file
	        hdr += "Content-Length: ";

	        m_headerInfo[1] = hdr;

			hdr = "\r\n"        +
						 "Proxy-Connection: " + "Keep-Alive" + "\r\n" +
						 "Host: "          + hostip     + "\r\n" +
					     "Cache-Control: " + "nc-wmt-assignment=" + m_sPushId   + "\r\n" +
					     "Cache-Control: " + "nc-lock-timeout="   + lckInt      + "\r\n" +
					     "Cache-Control: " + "nc-wmt-site="       + site         + "\r\n" +
						 "Cache-Control: " + " eject"             + "\r\n" 		+
			        	 "Authorization: Local " + auth +  "\r\n" + "\r\n";

	        m_headerInfo[2] = hdr;
		}
		catch (Exception e)
		{
			// this is probably a fatal thing
			trace(0, "Failed setting up header info with : " + CIUtils.getStackTrace(e));

			// On failure the header info is cleared, and any later push or eject header built from
			// it will fail on the null array.
			m_headerInfo = null;
		}
    }


    /**
     * Builds the push header for one url.
     *
     * @param szURL String the url to be pushed
     * @param szCF String the custom header to be applied
     * @return String
     */
    private String getPushHeader(String szURL,
                                 PayloadEntry entry,
                                 String szCF)
    {
        long now = System.currentTimeMillis();

        String contentLength = String.valueOf(entry.getRaw());
        String date          = DateUtils.getGMTDate(now);
        String lastModified  = DateUtils.getGMTDate(entry.getModtime());

		// expiry time is given in seconds from now
		long backdate        = m_pa.getTimeToExpire();
		// getMinAge is treated as an absolute time in milliseconds; the difference from now is
		// turned into seconds, so a value 30000 ms in the future gives min-age=30, and a past or
		// zero value gives nothing.
		long minage          = ((m_pa.getMinAge() - now)/1000);
		String expires       = null;

		if (backdate > 0)
		{
			// The expiry is counted in seconds from now, so a value of 3600 gives an Expires date
			// one hour after the Date header.
			expires = DateUtils.getGMTDate((now + (backdate * 1000)));
		}

        String header = "PUSH "                   + szURL   + " HTTP/1.1\r\nDate: "
                        + date
                        + m_headerInfo[0];

        // add min age
		if (minage > 0)
			header += "Cache-Control: min-age=" + minage + "\r\n";

        // http sites get the content length and a server status line in front of the entity headers
        if (ishttpScheme(getHostSite()))
        {
            // For http sites the content length and a status line are written in front of the
            // entity headers, so the cache gets the pushed object with its own response line
            // before Date and Last-Modified.
            header +=   "Content-Length: "  + contentLength    + "\r\n\r\nHTTP/1.0 200 OK\r\n";
        }

        // add standard headers
        header +=   "Date: "               + date
                  + "\r\nLast-Modified: "  + lastModified
                  + "\r\n";

        if (expires != null)
            header += "Expires: " + expires + "\r\n";

        // add header info
        header += m_headerInfo[1] + contentLength;

        if (szCF == null)
            header += "\r\n\r\n";
        else
            header += "\r\nContent-Type: " + szCF + "\r\n\r\n";

        return header;
    }

    /**
     * Builds the eject header for one url.
     *
     * @param szURL String the url to be ejected
     * @return String
     */
     String getEjectHeader(String szURL)
     {
        // make up eject header
        String date = DateUtils.getGMTDate(System.currentTimeMillis());

        String header = "PUSH "            + szURL   + " HTTP/1.1\r\nDate: "
                        + date
                        + m_headerInfo[2];

        return header;
     }

     private void disconnect() throws IOException
     {
         if (m_connection != null)
         {
             m_connection.close();
             m_connection = null;
         }
     }

    private Socket connect(String host, int port)
    {
        // if need be, return previous connection
        if (m_useKeepAliveConnection && m_connection != null && port == PORT)
            return m_connection;

        try
        {
            // always return the new connection
            if (!m_useKeepAliveConnection || port != PORT)
                return new Socket(host, port);

            // create & save persistent connection
            m_connection = new Socket(host, port);
        }
        catch (IOException ioe)
        {
            trace(0, "Failed to connect to " + host + ":" + port + " with " + CIUtils.getStackTrace(ioe));
            return null;
        }

        return m_connection;
    }


    private Socket[] connectMultiple(Socket s, int len)
        throws IOException
    {
        Socket[] allSockets = new Socket[len];

        // The given socket becomes slot 0, so with a keep alive connection the persistent socket
        // is always first and the callers skip index 0 when closing.
        allSockets[0] = s;

        // Every extra header gets its own fresh socket, even with keep alive, since each one
        // carries a separate request.
        for (int i = 1; i < allSockets.length; i++)
            allSockets[i] = new Socket(HOSTIP, PORT);

        return allSockets;
    }

    private void sendHeader(Socket s, String text)
        throws IOException
	{
    	OutputStream outstream = s.getOutputStream();
        outstream.write(text.getBytes());
        outstream.flush();
	}


    private void sendHeader(Socket[] s, String[] text)
        throws IOException
	{
		// send header to cache server
        for (int i = 0; i < s.length; i++)
            sendHeader(s[i], text[i]);
    }

    /*  Function: sendData
        Description: sends each header to its socket, then the data to all sockets.

        Parameters: Sockets to send header/data to, Strings to send as headers, InputStream to get data.

        Returned values: long number of bytes sent.
    */
	private long sendData(Socket[] s, String[] text, InputStream instream)
        throws IOException
	{
    	OutputStream[] outstream = new OutputStream[s.length];

		// send header to cache server
        for (int i=0; i < outstream.length; i++)
        {
            outstream[i] = s[i].getOutputStream();
            // All headers go out before any data, so every cache connection gets the same body
            // from copyStream after its own header.
            outstream[i].write(text[i].getBytes());
            outstream[i].flush();
        }

		if (traceEnabled())
	        trace("header sent, now starting to send data");

        // send data message to cache server
        return copyStream(instream, outstream);
	}

    private CacheReturnStatus[] getReturnCodes(Socket[] s)
        throws IOException
    {
        CacheReturnStatus[] array = new CacheReturnStatus[s.length];

        // read status from each socket
        for (int i=0; i < array.length; i++)
            array[i] = getReturnCode(s[i]);

        return array;
    }

    /**
     * Reads the status returned by the cache server on the given socket.
     *
     * @return CacheReturnStatus return code and error text from the cache.
     */
    private CacheReturnStatus getReturnCode(Socket s)
        throws IOException
    {
        CacheReturnStatus status = new CacheReturnStatus();

        BufferedReader br        = new BufferedReader(new InputStreamReader(s.getInputStream()));
        int rcode                = -1;
		String temp              = br.readLine();
        String rcode_msg         = null;

        if (temp == null)
        {
            // 150 marks a missing or unreadable status line, and processReturnCode turns it into
            // error code 12150.
            status.setReturnCode(150);
            status.setErrMessage("Can not get status code from cache, no status returned");

            return status;
        }

        rcode_msg                = temp + "\n";
        StringTokenizer tol      = new StringTokenizer(temp);
        tol.nextToken();         // skip the protocol version

        try
        {
        	rcode = Integer.parseInt(tol.nextToken().trim());

            status.setReturnCode(rcode);
        }
        catch (Exception e)
        {
            status.setReturnCode(150);
            status.setErrMessage("Return code not found");

            return status;
        }

        if (rcode == 200 || rcode == 201)
            ; // do nothing just return
        else
        {
            boolean got_error_hdr = false;

            temp = null;

            // Only the lines already buffered are read, so the error text may be cut short if the
            // cache sends it slowly.
            while (br.ready())
            {
            	temp = br.readLine();

                // The first X-NetCache-Error line becomes the error string; if none arrives the
                // whole reply is used instead.
                if (got_error_hdr == false && temp.startsWith("X-NetCache-Error:"))
                {
                    status.setErrStr(temp);
                    got_error_hdr = true;
                }

                if (temp != null)
                    rcode_msg += temp + "\n";
                else
                    break;
            }

            if (got_error_hdr == false)
            {
                // something wrong, did not get error message back in html page from cache
                trace(1, "Push failed but no error msg set in http header, using whole html page for error msg");

                status.setErrStr(rcode_msg);
            }

			status.setErrMessage(rcode_msg);
        }

        return status;
    }


    // root urls already pushed during this assignment
    private HashMap m_rootsPushed = new HashMap();

    private static final String[] rootIndicators =
    {
        "index.html",
        "index.htm",
        "default.html",
        "default.htm"
    };

    private String[] getRoots(String szURL)
    {
        ArrayList indexes = new ArrayList();

        for (int i = 0; i < rootIndicators.length; i++)
        {
            if (szURL.endsWith(rootIndicators[i]))
            {
                String tmp = szURL.substring(0, (szURL.length() - rootIndicators[i].length()));

                // Each root is pushed only once per assignment; m_rootsPushed remembers it, so a
                // later index file in the same directory adds no extra header.
                if (!m_rootsPushed.containsKey(tmp))
                {
                    indexes.add(tmp);
                    m_rootsPushed.put(tmp, null);
                }
                // Only the first matching indicator is used, so a url yields at most one root.
                break;
            }
        }

        return (String[]) indexes.toArray(new String[indexes.size()]);
    }


    private String[] getAllPushHeaders(String szNormalHeader,
                                       String[] roots,
                                       PayloadEntry entry,
                                       String szCF)
    {
        // Slot 0 always holds the header for the file itself and slots 1..n the headers for its
        // roots; connectMultiple and the status loops rely on this same order and length.
        String[] allHeaders = new String[roots.length + 1];

        allHeaders[0] = szNormalHeader;

        for (int i = 0; i < roots.length; i++)
        {
            allHeaders[i + 1] = getPushHeader(roots[i], entry, szCF);
        }

        return allHeaders;
    }


    private String[] getAllEjectHeaders(String szNormalHeader, String[] roots)
    {
        String[] allHeaders = new String[roots.length + 1];

        allHeaders[0] = szNormalHeader;

        for (int i = 0; i < roots.length; i++)
        {
            allHeaders[i + 1] = getEjectHeader(roots[i]);
        }

        return allHeaders;
    }


    private String normalizeURL(String szHostSite, String szFileName)
    {
        String szURL = null;

        if (szFileName == null)
        {
            // just host site, return as is
            szURL = szHostSite;
        }
        else
        {
            // have both, join them but make sure no unneccesary slashes
            if (szHostSite.endsWith("/"))
                szURL = szHostSite.substring(0, szHostSite.length() - 1) + szFileName;
            else
                szURL = szHostSite + szFileName;
        }

        // backslashes
        return szURL.replace('\\', '/');
    }


    private boolean ishttpScheme(String szURL)
    {
        // The check is case sensitive, so only a site starting with lowercase "http" gets the
        // http-style header.
        return szURL.regionMatches(false, 0, "http" , 0, 4);
    }

    public long getProgress()
    {
        return m_progress;
    }

	private void waitForStatusReaders()
	{
        // no status reader threads are used with a keep alive connection
        if (m_useKeepAliveConnection)
            return;

		// With no keep alive, at most m_maxStatusReaders threads may be reading status at once;
		// the sleep is cut short by the interrupt a worker sends when it is done.
		while (m_remainingThreads.size() >= m_maxStatusReaders)
        {
            try { Thread.sleep(10L * 1000L); } catch (InterruptedException ie) {}
        }
	}

    final void trace(String szTrace)
    {
        CIUtils.trace(5, 5, szTrace);
    }

    private void trace(int level, String szTrace)
    {
        CIUtils.trace(level, 5, szTrace);
    }

    final boolean traceEnabled()
    {
        return CIUtils.traceEnabled(5,
                                    12,
                                    5);
    }
}
