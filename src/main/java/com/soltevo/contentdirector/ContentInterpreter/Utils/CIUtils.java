/*
 * Static helpers for the content interpreter: suffix-based protocol and MIME lookup, cache and
 * path settings read through the namespace and CmUtils, input-file cleanup, and three thread
 * registries held in static Hashtables. Threads that call waitFor park themselves by name in
 * m_sleepingThreads until they time out or notifySomeOne interrupts one of them. m_localThreads
 * lets a caller join whatever thread is registered under a store name. m_runningThreads is a
 * counted pool that waitForProcessingThreads blocks on until it shrinks below a limit or a dead
 * member turns up. Tracing goes through m_log, set in the static initialisation at the end.
 */
package com.soltevo.contentdirector.ContentInterpreter.Utils;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IUserLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.CmUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

public class CIUtils implements CIConstants {
    /**
     * Parked threads keyed by thread name. sleepFor adds entries, and notifySomeOne or the sleeper
     * itself on timeout removes them, one at a time. Threads that share a name share one entry.
     */
    private static Hashtable m_sleepingThreads = new Hashtable(20);

    public
    static
    String
    getProtocol(String suffix) {
        // The lookup is case-sensitive, unlike getContentType, so "AVI" falls back to the default.
        // Every returned value, the default included, starts with a space.
        String str;
        if ((str = (String)m_protocols.get(suffix)) == null)
            return " http://";      // default HTTP
        return str;
    }

    public
    static
    String
    getContentType(String suffix) {
        // The first call, and the first call after resetMimeTypes, runs loadMimeTypeFile before
        // the lookup. The suffix is lowercased, so "HTML" and "html" give the same result.
        if (m_mimeTypes == null)
            loadMimeTypeFile();

        return m_mimeTypes.get(suffix.toLowerCase());
    }

    public
    static
    void
    loadMimeTypeFile() {
    }

    public
    static
    void
    resetMimeTypes() {
        m_mimeTypes = null; //only reset the mime types
    }

    public
    static
    String
    getSuffix(String filename) {
        // Returns the text after the last dot, or "" when there is no dot or the last dot sits in
        // a directory part: "a/b.txt" gives "txt", "dir.v1/file" gives "" and "file." gives "".
        // Only '/' counts as a separator here, not '\'.
        if (filename == null)
            return "";
        int i = filename.lastIndexOf('.');
        if (i < 0)
            return "";
        else if (filename.lastIndexOf('/') > i)
            return "";
        return filename.substring(i + 1);
    }

    public
    static
    String
    getMimeType(String filename) {
        return getContentType(getSuffix(filename));
    }

    // Wake up one of the threads parked in sleepFor
    public
    static
    void
    notifySomeOne() {
        Thread notifyThread; //thread to be notified
        Enumeration enum1; //keep getting elements from the enumeration

        if (traceEnabled()) {
            trace("CsNA : " + Thread.currentThread().getName() + " Notifying someone");
        }

        if (m_sleepingThreads.isEmpty()) {
            if (traceEnabled()) {
                trace("CsNA : no one to notify\n");
            }
            return;
        }

        // Take the first parked thread
        enum1 = m_sleepingThreads.keys();
        if (enum1.hasMoreElements()) {
            // Hashtable keys come out in hash order, not arrival order, so the woken thread is an
            // arbitrary sleeper rather than the longest waiting. Removing the entry before the
            // interrupt means the sleeper's own remove after Thread.sleep is never reached for it.
            notifyThread = (Thread) m_sleepingThreads.remove(enum1.nextElement());
        } else {
            trace("CsNA : ERROR ....... no one to notify --- should not get here");
            return;
        }

        if (notifyThread == null) {
            trace("CsNA : .............  ERRROR ..... notifyThread == null");
            return;
        }
        if (traceEnabled()) {
            trace("CsNA : notifySomeOne : Notifying : " + notifyThread.getName() + "..........................\n");
        }
        // The interrupt makes Thread.sleep in sleepFor throw, so the woken thread leaves waitFor
        // with an InterruptedException instead of returning normally.
        notifyThread.interrupt();
    }

    /**
     * Registers the current thread before sleeping so notifySomeOne can find it. On a normal
     * timeout the thread unregisters itself. On interruption the exception escapes; when
     * notifySomeOne caused it, the entry was already removed there.
     */
    private static void sleepFor(long sTime) throws InterruptedException {
        if (traceEnabled()) {
            trace("CsNA : waitFor : sleeping for " + sTime + " ms-------------\n");
        }
        Thread sleeperThread = Thread.currentThread();
        m_sleepingThreads.put(sleeperThread.getName(), sleeperThread);
        Thread.sleep(sTime);
        //if we arrived here without having been interrupted, it must be a self-timeout
        if (traceEnabled()) {
            trace("CsNA : SleepFor : I've wokeup by myself '''''''''''''''''''''''''' " + sleeperThread.getName());
        }
        m_sleepingThreads.remove(sleeperThread.getName());
    }

    /**
     * Sleeps a random time below maxSleep milliseconds, so threads that back off together do not
     * all retry at once. For maxSleep 1000 and nextFloat 0.25 the sleep is 250 ms. An interrupt
     * during the 1 ms pause is swallowed, but one during the main sleep reaches the caller.
     */
    public static void waitFor(int maxSleep) throws InterruptedException {
        //before sleeping let's allow other threads to finish up their processing
        try {
            Thread.sleep(1); //short sleep instead of yield
        } catch (InterruptedException IE) {
            //an interruption here is ignored
        }

        // nextFloat lies in [0,1), so after truncation sTime runs from 0 to maxSleep - 1. A
        // negative maxSleep can give a negative time, which Thread.sleep rejects with
        // IllegalArgumentException.
        long sTime = (long) ((maxSleep) * (new Random().nextFloat()));

        if (traceEnabled()) {
            trace("CsNetworkAppliance: Can NOT connect to anyCaches : maxsleep = " + maxSleep);
        }
        if (traceEnabled()) {
            trace("\tProbably because too many sockets are opened : wait for " + sTime);
        }
        sleepFor(sTime);
    }

    public static String getSleepingThreads() {
        return m_sleepingThreads.toString();
    }

    /**
     * Threads registered under a store name; waitForAssignment joins whichever one is currently
     * registered.
     */
    private static Hashtable m_localThreads = new Hashtable();

    /**
     * Replaces any thread already under storeName and returns the previous one, or null if there
     * was none. A null name or thread makes Hashtable throw NullPointerException.
     */
    public static Thread addLocalThread(String storeName, Thread t) {
        if (traceEnabled()) {
            trace("\t%%%%%%%%%%%%%addLocalThread.Adding " + storeName + " ==> " + t);
        }
        return (Thread) m_localThreads.put(storeName, t);
    }

    public static Thread removeLocalThread(String storeName) {
        if (traceEnabled()) {
            trace("\t%%%%%%%%%%%%%removeLocalThread.Removing " + storeName + " ==> " + m_localThreads.get(storeName));
        }
        return (Thread) m_localThreads.remove(storeName);
    }

    public static Thread getLocalThread(String storeName) {
        return (Thread) m_localThreads.get(storeName);
    }

    /**
     * Blocks until no live thread is registered under storeName. After each join it rereads the
     * map, so if the name was handed to another thread meanwhile, the caller waits for that one
     * too. Interrupts during join are only traced, and the wait resumes. Returns what is
     * registered when the loop ends, which may be a finished thread or null. Returns null at once
     * if nothing was registered at the start.
     */
    public static Thread waitForAssignment(String storeName) {
        Thread local = (Thread) m_localThreads.get(storeName);
        if (local == null)
            return null;

        if (traceEnabled()) {
            trace("\t%%%%%%%%%%%%%waitingLocalThread.waiting " + storeName);
        }
        if (traceEnabled()) {
            trace(m_localThreads.toString());
        }

        while (local != null && local.isAlive()) {
            try {
                local.join();
            } catch (InterruptedException ie) {
                if (traceEnabled()) {
                    trace("I'm interrupted while joining : " + local.getName());
                }
            }
            local = (Thread) m_localThreads.get(storeName);
        }

        if (traceEnabled()) {
            trace("\t%%%%%%%%%%%%%waitLocalThread.waiting Done leaving " + storeName);
        }
        if (traceEnabled()) {
            trace(m_localThreads.toString());
        }

        return (Thread) m_localThreads.get(storeName);
    }

    // Threads currently processing, keyed by thread id
    private static Hashtable m_runningThreads = new Hashtable(20);

    /**
     * An entry stays until removeProcessingThread is called with the same id, or until
     * waitForProcessingThreads finds its thread dead and removes it.
     */
    public
    static
    void
    addProcessingThread(String threadID, Thread currentThread) {
        m_runningThreads.put(threadID, currentThread);
    }


    public
    static
    void
    removeProcessingThread(String threadID) {
        m_runningThreads.remove(threadID);
    }

    // Return the id of a thread that died without being removed, or null
    public
    static
    String
    waitForProcessingThreads(int maxThreads) {
        // Blocks while the pool holds maxThreads or more entries. Each pass looks for a registered
        // thread that is no longer alive. The first one this call manages to remove ends the wait,
        // and its id is returned, freeing that slot. Otherwise null is returned once the count
        // drops below the limit, or at once when maxThreads is zero or negative.
        if (traceEnabled()) {
            trace("CIUtils.waitForProcessing .... Waiting for ...............");
        }
        if (traceEnabled()) {
            trace("\tm_runningThreads.size = " + m_runningThreads.size());
        }
        if (traceEnabled()) {
            trace("\tmaxThreads = " + maxThreads);
        }
        // Only if there are max in use threads, we wait on any one of the
        // threads to claim it's done;

        if (maxThreads <= 0) {
            //0 or -1 implies no limit
            return null;
        }

        //wake up periodically to look for threads that died without removing
        //themselves; the delay doubles after each sleep
        long sleepDelay = INIT_TIME_TO_SLEEP; //starting value
        String timedOutThreadId = null; //id of the thread that died without communicating it

        // Every continue waitLoop restarts the outer loop, which rechecks the count and rescans
        // without sleeping. A race with another remover therefore leads to an immediate rescan.
        waitLoop:
        while (m_runningThreads.size() >= maxThreads) {
            Enumeration keys = m_runningThreads.keys();
            while (keys.hasMoreElements()) {
                String threadID = (String) keys.nextElement();
                if (threadID == null) {
                    continue waitLoop;
                }
                Thread thread = (Thread) m_runningThreads.get(threadID);
                if (thread == null) {
                    continue waitLoop; //someone dequeued it as we were looping
                }
                if (!thread.isAlive()) {
                    //the thread died before it could remove itself from m_runningThreads
                    if (m_runningThreads.remove(threadID) == null) {
                        continue waitLoop; //removed by someone else before we could
                    } else {
                        trace(1, "thread : " + threadID + " DIED unexpectedly\n" + "Thread is : "
                                + thread.toString());
                        trace(1, "m_runningThreads : \n" + m_runningThreads);
                        timedOutThreadId = threadID;
                        return timedOutThreadId;
                    }
                }
            }

            if (traceEnabled()) {
                trace("CIUtils.waitForProcessing : waiting for threads to finish up ... " + "sleeping for "
                        + sleepDelay + "ms");
            }
            try {
                // With a starting delay d, the sleeps run d, 2d, 4d and so on; each doubling is
                // capped at MAX_TIME_TO_SLEEP.
                Thread.sleep(sleepDelay);
            } catch (InterruptedException iex) {
                // An interrupt resets the backoff, but the doubling below still runs. The next
                // sleep after an interrupt is therefore twice INIT_TIME_TO_SLEEP, or the cap if
                // that is smaller.
                sleepDelay = INIT_TIME_TO_SLEEP;
                if (traceEnabled()) {
                    trace("CIUtils.waitingForProcessing : Interupted from sleep by another thread ..... ");
                }
            }
            if (sleepDelay * 2 > MAX_TIME_TO_SLEEP) {
                //do not sleep longer than 10 minutes
                sleepDelay = MAX_TIME_TO_SLEEP;
            } else {
                sleepDelay *= 2;
            }
        }

        if (traceEnabled()) {
            trace("CIUtils.waitForProcessing .... Leaving .. ...............");
        }
        return timedOutThreadId;
    }

    public
    static
    int
    getMaxRunningThreads() {
        // Web-server interpreters get MAX_RUNNING_CI_THREADS and cache-server ones
        // MAX_RUNNING_CACHE_THREADS. Any other type keeps 1000. getCIType is read again for the
        // second test.
        int maxSimultan = 1000;

        if (CIManager.getInstance().getCIType() == WEB_SERVER_CI_TYPE) {
            maxSimultan = MAX_RUNNING_CI_THREADS;
        } else if (CIManager.getInstance().getCIType() == CACHE_SERVER_CI_TYPE) {
            maxSimultan = MAX_RUNNING_CACHE_THREADS;
        }

        return maxSimultan;
    }


    /**
     * Obtain the IP address of the host this code is running on.
     */
    public
    static
    String
    getCacheIP() {
        // Returns the textual address InetAddress resolves for the local host, or null on any
        // failure, so callers must handle null.
        try {
            InetAddress ipAddress = InetAddress.getLocalHost();
            return ipAddress.getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public
    static
    int
    getCacheHTTPPort() {
        // Only the first whitespace-separated token is used, so "8080 8081" yields 8080. A value
        // that is not an integer is traced with its stack and gives -1.
        String cPorts = NamespaceFactory.getNamespace().getProperty(
                19,
                "options.netcache.http.ports", //property key
                null);

        // A missing property gives null here; the tokenizer then sees an empty string and the -1
        // fallback is returned.
        StringTokenizer st = new StringTokenizer(cPorts == null ? "" : cPorts); //use whitespace delimiters
        if (st.hasMoreTokens()) {
            cPorts = st.nextToken();
        }

        int cPort = -1;
        try {
            cPort = Integer.parseInt(cPorts);
        } catch (Exception e) {
            stack(1, IConstantsCommon.MOD_CIUTILS, e);
            trace(1, IConstantsCommon.MOD_CIUTILS, "ERROR GETTING cache http port = " + cPorts);
        }

        return cPort;
    }

    public
    static
    int
    getCachePort() {
        // Same parsing as getCacheHTTPPort but over the admin port list. -1 means the property was
        // absent, blank or not a number; "   " has no tokens, stays as is and fails to parse.
        String cPorts = NamespaceFactory.getNamespace().getProperty(
                19,
                "options.netcache.admin.ports", //property key
                null);

        StringTokenizer st = new StringTokenizer(cPorts == null ? "" : cPorts); //use whitespace delimiters
        if (st.hasMoreTokens()) {
            cPorts = st.nextToken();
        }

        int cPort = -1;
        try {
            cPort = Integer.parseInt(cPorts);
        } catch (Exception e) {
            stack(1, IConstantsCommon.MOD_CIUTILS, e);
            trace(1, IConstantsCommon.MOD_CIUTILS, "ERROR GETTING cache admin port = " + cPorts);
        }

        return cPort;
    }

    public
    static
    String
    getCacheAuth() {
        return NamespaceFactory.getNamespace().getProperty(
                19,
                "options.netcache.auth.local_auth", //property key
                null);
    }

    public
    static
    String
    getCDPathConfig() {
        return CmUtils.getPathConfig();
    }

    public
    static
    String
    getCDPathLib() {
        return CmUtils.getPathLib();
    }

    public
    static
    String
    getCDPathRoot() {
        return CmUtils.getPathRoot();
    }

    public
    static
    String
    getCDPathTemp() {
        return CmUtils.getPathTemp();
    }

    public
    static
    String
    getCDPathLog() {
        return CmUtils.getPathLog();
    }

    /**
     * Returns true when the file is gone or deletion is switched off. Only the exact value "false"
     * switches deletion off, so "FALSE" still deletes.
     */
    public
    static
    boolean
    removeCIFile(File xmlFile) {
        //leave the file untouched if the namespace property says so
        String delete = NamespaceFactory.getNamespace().getProperty("delete_file_after_processing", "true");
        if (delete != null && delete.equals("false")) {
            return true;
        }

        // When the delete fails, the file is queued with CIManager.addDeleteFile and false tells
        // the caller it has not been removed yet.
        if (xmlFile.delete()) {
            //successful file deletion
            return true;
        } else {
            //error deleting temporary/input file: schedule it for later deletion
            CIManager.addDeleteFile(xmlFile);
            return false;
        }
    }


    public
    static
    String
    getHostDir(String url) {
        return url.replace(':', '$').replace('/', '_').replace('\\', '_');
    }

    public
    static
    String
    getStackTrace(Throwable th) {
        // Closing the writer flushes it into the byte buffer before toString reads it; without the
        // close, buffered trace text could be missing. The bytes are decoded with the platform
        // default charset.
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(bao);

        th.printStackTrace(pw);
        pw.close();
        return bao.toString();
    }

    public
    static
    String
    getCmdBufLoc(long unique) {
        // Builds <temp dir>/CBF<unique>.xml, so unique 42 gives CBF42.xml in the temp path. Equal
        // unique values give the same path.
        String cmdBufLoc = getCDPathTemp() + "/" + "CBF" + unique + "."
                + "xml";
        return cmdBufLoc;
    }

    public
    static
    boolean
    isFileScheme(String url) {
        return url.regionMatches
                (false, 0, "file", 0, 4);
    }

    public
    static
    boolean
    isWindows() {
        // Matching is a case-sensitive prefix test on os.name.
        String osName = System.getProperty("os.name");
        if (osName.startsWith("Windows"))
            return true;
        else
            return false;
    }


    public static void log(int level, int component, String s) {
        m_log.logMessage(level, component, s);
    }

    /**
     * Uses level 5, the same level trace(String) writes at, so guards and output agree.
     */
    public static boolean traceEnabled() {
        return traceEnabled(5, 12, 12);
    }

    public static boolean traceEnabled(int level, int component) {
        return traceEnabled(level, 12, component);
    }

    /**
     * Output counts as wanted when either tracing or logging is enabled for that level, so this is
     * true more often than isTraceEnabled alone.
     */
    public static boolean traceEnabled(int level, int prodid, int component) {
        if (m_log.isTraceEnabled(level, prodid, component)) {
            return true;
        }
        return m_log.isLogEnabled(level, prodid, component);
    }

    public static void trace(int level, int prodid, String str) {
        m_log.output(level, prodid, str);
    }

    public static void logUserMsgs(int messageId, int severity, int msgClass, int code, Object[] args) {
        m_userLog.log(messageId, severity, msgClass, null, code, args);
    }

    /**
     * Printing is gated by the default traceEnabled() check, not by the level and prodid passed
     * in. A level-1 stack is therefore dropped whenever that default check is false.
     */
    public static void stack(int level, int prodid, Throwable th) {
        if (traceEnabled()) {
            m_log.outputStackTrace(level, prodid, th);
        }
    }

    /**
     * Both private overloads tag output with MOD_CIUTILS; the one-argument form below uses level
     * 5.
     */
    private static void trace(int level, String str) {
        trace(level, IConstantsCommon.MOD_CIUTILS, str);
    }

    private static void trace(String str) {
        trace(5, IConstantsCommon.MOD_CIUTILS, str);
    }

    /**
     * Suffix-to-protocol table filled once by the static block below; all its keys are lowercase.
     */
    private static HashMap m_protocols = new HashMap(20);

    private static XMLProperties m_mimeTypes = null;

    static {
        m_protocols.put("asf", " mms://");
        m_protocols.put("smi", " rtsp://");
        m_protocols.put("rm", " rtsp://");
        m_protocols.put("ram", " rtsp://");
        m_protocols.put("rpm", " rtsp://");
        m_protocols.put("ra", " rtsp://");
        m_protocols.put("html", " http://");
        m_protocols.put("mpeg", " rtsp://");
        m_protocols.put("mpg", " rtsp://");
        m_protocols.put("mpe", " rtsp://");
        m_protocols.put("qt", " rtsp://");
        m_protocols.put("mov", " rtsp://");
        m_protocols.put("avi", " rtsp://");
    }


    /**
     * Static fields initialise in text order. No code above logs during class initialisation, so
     * m_log is set before the first trace call.
     */
    private static IComponentLogger m_log = LogFactory.instance(0).getComponentLog(12);
    private static IUserLogger m_userLog = LogFactory.instance(0).getUserLog(12);

    public static void main(String[] args) {
    }
}
