package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IDbLogger;
import com.soltevo.contentdirector.Interfaces.Common.ILogFactory;
import com.soltevo.contentdirector.Interfaces.Common.IUserLogger;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.RemoteClient.RemoteUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.TreeMap;

/**
* Factory for accessing Logger
*/

public class LogFactory implements ILogFactory {
    /**
    * Hashtable storing ILogger instances, keyed on componentId
    */
    private Hashtable m_ILoggerMap = null;
    /**
     * Singleton instance
     */
    private static LogFactory instance = null;
    /**
     * Default Db Logger
     */
    private static IDbLogger m_DefaultDbLogger = null;
    /**
     * Current Db Logger
     */
    private static IDbLogger m_DbLogger = null;
    /**
     * User Logger 
     */
    private IUserLogger m_UserLog = null;
    /**
     * Previous redirect stream; closeRedirectFile closes it unless it is still the original
     * stdout.
     */
    private static PrintStream m_oldLogStream = null;
    /**
     * Captured at class load, before any redirect, so cancelRedirectOutput can restore the console
     * streams.
     */
    private static PrintStream m_StandardOut = System.out;
    private static PrintStream m_StandardErr = System.err;
    private static RedirectFileCheckerThread m_RedirectFileCheckerThread = null;
    /** Filename and filename prefix (base) for redirecting stdout and stderr **/
    private static String m_szRedirectFilename = null;
    private static String m_szComponentName = null;
    private static String m_szComponentBaseFilename = null;
    public static String FILE_EXTENSION = ".txt";
    private static final String TMP_EXTENSION = ".tmp";
    
    /**
     * Constructs LogFactory and initializes loggers
     * 
     */
    private LogFactory(int timeout) {
        resetComponentLog(timeout);
    }

    /**
     * Chooses between the remote DbLogger and local logging. A timeout of 0 skips the probe and
     * forces local logging. The logger map is rebuilt, so loggers cached earlier are dropped and
     * rebuilt on next request.
     */
    public void resetComponentLog(int timeout) {
        boolean bAlive = false;
        // Port handed to the local probe only; RMI and HTTP probes use the configured remote
        // ports.
        int port = 9;
        String method = BaseUtils.getDefaultRemoteMethod();
        int remote_port = BaseUtils.getDefaultPort();
        int gui_port  = 0;
        String szServiceName = "DbLoggerApi";
        
        if ( timeout == 0 )
        {
            bAlive = false;
        }
        else
        if (method.equals( "LOCAL" ))
        {
            bAlive = isLocalLoggerAlive(szServiceName,port,timeout);
        }
        else
        if (method.equals( "RMI" ))
        {
            bAlive = isRmiLoggerAlive(szServiceName, getLocalHostname(),remote_port,timeout);
        }
        else
        {
            // Any method other than LOCAL or RMI is probed here, and that probe goes through the
            // default RMI port, not remote_port.
            bAlive = isHttpLoggerAlive(szServiceName, getLocalHostname(),remote_port,timeout,method);
        }
        
        if (bAlive) 
        {
            // The probe only shows the service answers; the logger actually used is the one set
            // earlier through setDbLogger, which may still be null.
            m_DbLogger = m_DefaultDbLogger;
        } else
        {
            m_DbLogger = null;
        }
        
        m_ILoggerMap = new Hashtable();
    }

    /*
     * reset logger to DBLogger
     */
    public void resetToDbLogger ()
    {
        try
        {
            // Closes any file logging stream before switching; a failure to close must not stop
            // the reset.
            FileLogger.closeFileLoggingStream();            
        }
        catch (Exception e)
        {
            // ignore exception;
        }
        
        // Uses the configured connect timeout, or none on the "NetApp" OS, rather than the value
        // the singleton was built with.
        int ticks = getTimeout();
        instance().resetComponentLog(ticks);    // reset with new tick value
    }
        
    
    private static String m_szLocalServerHostname = null;
    
    private String getLocalHostname()
    {
        try {
            // Resolved once and cached. If lookup fails the field stays null, null is returned,
            // and the next call retries.
            if ( m_szLocalServerHostname == null )
                m_szLocalServerHostname = InetAddress.getLocalHost().getHostAddress();

        } catch (Exception e) {
            System.err.println("Cannot get local hostname: " +
                BaseUtils.getStackTrace(e));
        }
        return m_szLocalServerHostname;
    }
    
    /**
     * Use rmi to test if "DbLoggerApi" is available 
     * @param szServiceName String - name registered with "Naming" service
     * @param szContentDirectorServer String
     * @param iRemoteRegistryPort int
     * @param iTimeout int
     * @return boolean
     */
    private boolean isRmiLoggerAlive( String szServiceName, String szContentDirectorServer,
        int iRemoteRegistryPort,int iTimeout  )
    {
        boolean bFound = false;
        bFound = RemoteUtils.getRemoteServer(
            szContentDirectorServer,iRemoteRegistryPort,
            szServiceName, iTimeout) != null;
        return bFound;
    }
    /**
     * Use local method to see if "DbLoggerApi" is available
     * @param szServiceName String
     * @param port int
     * @param iTimeout int
     * @return boolean
     */
    private boolean isLocalLoggerAlive( String szServiceName, int port,int iTimeout  )
    {
        boolean bFound = false;
        bFound = RemoteUtils.getLocalServer(port,szServiceName,iTimeout) != null;
        return bFound;
    }
    /**
     * Use http method to see if "DbLoggerApi" is available
     * @param szServiceName String
     * @param szContentDirectorServer String
     * @param iRemoteRegistryPort int
     * @param iTimeout int
     * @param type String
     * @return boolean
     */
    private boolean isHttpLoggerAlive( String szServiceName, String szContentDirectorServer,
        int iRemoteRegistryPort,int iTimeout , String type)
    {
        // checked through the default RMI port
        return isRmiLoggerAlive( szServiceName, szContentDirectorServer,
            BaseUtils.getDefaultRmiPort(),iTimeout );
    }
    
    /**
     * Lazy initialized singleton method of this class
     * @return LogFactory singleton instance.
     */
    public static LogFactory instance() { return instance(60); }

    /**
     * Only the first call's timeout matters; later calls return the existing instance whatever
     * timeout they pass.
     */
    public static synchronized LogFactory instance(int timeout) {
        if (instance == null) {
            instance = new LogFactory(timeout);
        }
        return instance;
    }
    
    private static boolean m_bIsFES = false;
    public static void setIsFES(boolean bFlag) 
    {
        m_bIsFES = bFlag;
    }
    private static boolean m_bIsBES = false;
    public static void setIsBES(boolean bFlag) 
    {
        m_bIsBES = bFlag;
    }
    
    /**
     * Passing 0 means that, if this call creates the singleton, no DbLogger probe is made and
     * loggers log locally. The id is ignored; one shared UserLog is returned.
     */
    public static synchronized IUserLogger getUserLog(int id) 
    {
        return instance(0).getUserLogPrivate(id);
    }

    private IUserLogger getUserLogPrivate(int id) 
    {
        if ( m_UserLog == null )
        {
            // Built on component 0's logger, which is cached in the map as a side effect.
            m_UserLog = new UserLog(this.getComponentLog(0));
        }
        return m_UserLog;
    }
    private static boolean m_bIsGui = false;
    public static void setIsGui(boolean bFlag) 
    {
        m_bIsGui  = bFlag;
    }

    /**
     * Returns the cached instance of ILogger, else creates one.
     * @param componentId int
     * @return IComponentLogger
     */
    public synchronized IComponentLogger getComponentLog(int componentId) 
    {
        // Loggers are cached per componentId until the next resetComponentLog replaces the map.
        IComponentLogger logger = (IComponentLogger) m_ILoggerMap.get(new Integer(componentId));

        if (logger == null) {
            // GUI mode takes precedence over an available DbLogger and always gets the shared
            // default logger.
            if(m_bIsGui)
            {
                // gui
                logger = getDefaultComponentLog();
            }
            else
            if (m_DbLogger != null) {
                logger = new FEComponentLog(m_DbLogger, componentId);
            } else {
                // no DbLogger available, log locally
                logger = new ComponentLog(componentId);
            }
            setLogger(componentId, logger); // place reference in the map
        }

        return logger;
    }
    
    /**
     * Sets the ILogger in the hashtable.
     * @param componentId int
     * @param logger IComponentLogger
     */
    private void setLogger(final int componentId, final IComponentLogger logger) {
        m_ILoggerMap.put(new Integer(componentId), logger);
    }


    /**
     * Also called when rotating, with bStopChecker false, so the checker thread keeps running
     * across rotations.
     */
    public static void closeRedirectFile(boolean bStopChecker) {
        
        if (m_oldLogStream != null && m_oldLogStream != m_StandardOut) {
            m_oldLogStream.flush();
            m_oldLogStream.close();
        }   
        
        if (bStopChecker && m_RedirectFileCheckerThread != null) {
            m_RedirectFileCheckerThread.setStopFileCheckerThread(true);
        }
    }
    
    /**
     * Order matters: the redirect file is closed before the console streams are restored. The
     * thread reference is cleared so a later redirectOutput starts a new checker.
     */
    public static void cancelRedirectOutput() {
        
        closeRedirectFile(true);
        
        // restore output streams
        System.setOut(m_StandardOut);
        System.setErr(m_StandardErr);
        m_RedirectFileCheckerThread = null;
    }
    
    /**
    * Redirects System.out and System.err to the specified filename.
    **/
    public static void redirectOutput(String szComponentName) {
        FileOutputStream fos = null;
        m_szComponentName = szComponentName;
        m_szComponentBaseFilename = m_szComponentName + "DbgLog";
        m_szRedirectFilename = getRedirectFilename(m_szComponentBaseFilename);
        
        if (m_szRedirectFilename != null) {
            try {
                String szRotateTempFile = m_szRedirectFilename + TMP_EXTENSION;
                File fileLog = null;
                
                fileLog = new File(m_szRedirectFilename);
                // File.length() is 0 for a missing file, so a new file is appended to rather than
                // rotated.
                if (fileLog.length() >= RedirectFileCheckerThread.MAX_FILE_SIZE) {
                    
                    // rotate files when file size is exceeded
                    m_oldLogStream = System.out;
                    closeRedirectFile(false);
                    
                    // rename the log file with a TMP extension
                    fileLog.renameTo(new File(szRotateTempFile));
                    
                    // delete log file, rename previous logs, rename file + TMP
                    deleteOldDebugFiles(szRotateTempFile);
                    
                    // create new DbgLog.0
                    fos = new FileOutputStream(m_szRedirectFilename);
                } else {
                    // append to end of current DbgLog.0
                    fos = new FileOutputStream(m_szRedirectFilename, true);
                }
                
                // Autoflush so output reaches the file promptly and the checker sees the size
                // grow.
                PrintStream stream = new PrintStream(fos, true);
                // Redirect the System.out
                System.setOut(stream);
                // Redirect the System.err
                System.setErr(stream);

                // Create Redirect File thread
                if (m_RedirectFileCheckerThread == null) {
                    m_RedirectFileCheckerThread = new RedirectFileCheckerThread(
                        m_szComponentName, m_szRedirectFilename);
                    if (m_RedirectFileCheckerThread != null) {
                        m_RedirectFileCheckerThread.start();
                    } else {
                        System.err.println("RedirectFileCheckerThread cannot be created.");
                    }
                }
                // Updates an existing checker so it watches the current file after rotation or
                // after a new component name.
                m_RedirectFileCheckerThread.setComponentName(m_szComponentName);
                m_RedirectFileCheckerThread.setRedirectFilename(m_szRedirectFilename);
                
            } catch (Exception e) {
                System.err.println("Could not redirect output to " + m_szRedirectFilename + "\n" + BaseUtils.getStackTrace(e));
            }
        }
    }
  
    /**
    * Rename Log files sequentially. DbgLog.# where # increases with older logs.
    * Logs are sorted by their counter.
    */
    private static void deleteOldDebugFiles(String szDebugFilename) {
        
        File currentFile = null;
        
        if (szDebugFilename == null) {
            return;
        }
 
        currentFile = new File(szDebugFilename);
        
        File parentDirectory = currentFile.getParentFile();
        if (parentDirectory != null) {
            
            FilenameFilter filter = new FilenameFilter() {
                public boolean accept(File dir, String s)
                {
                    // Matches every file whose name starts with the base name, including .0, but
                    // not the .tmp being rotated.
                    return(s != null && s.startsWith(m_szComponentBaseFilename)
                           && !s.endsWith(TMP_EXTENSION));
                }
            };
            File[] listOfFiles = parentDirectory.listFiles(filter);
            
            // Sort logs by counter
            Object arrayFilenames[] = null;

            // Sorting is by the numeric counter, so ".2" sorts before ".10"; renaming from the end
            // keeps ".n" from overwriting ".n+1".
            TreeMap sorted = new TreeMap();
            for (int i=0; i < listOfFiles.length; i++) {
                String szName = listOfFiles[i].getName();
                sorted.put(Integer.valueOf(szName.substring(szName.lastIndexOf('.') + 1)), listOfFiles[i]);
            }
            
            // Rename older Logs first
            arrayFilenames = sorted.values().toArray();
            int iIndex = arrayFilenames.length - 1;
            
            // Delete if max number of files reached
            if ( listOfFiles != null &&
                 (listOfFiles.length >= (RedirectFileCheckerThread.MAX_LOG_FILES - 1))) {

                File fileToDelete = null;
                String szFileToDelete = null;
                int iNumFilesLeft = listOfFiles.length - (RedirectFileCheckerThread.MAX_LOG_FILES - 2);
                
                // walk the array from the end to beginning, the entries are
                // sorted by counter
                while ( iIndex >= 0 && iNumFilesLeft > 0) {
                    
                    fileToDelete = (File)arrayFilenames[iIndex];
                    
                    // Delete old Log file
                    try {
                        fileToDelete.delete();
                    } catch (Exception e) {
                        // Ignore delete failure
                    }
                    
                    iIndex--;
                    iNumFilesLeft--;
                }                
            }
            
            // Rename remaining logs
            while ( iIndex >= 0 ) {
                
                File fileToRename = (File)arrayFilenames[iIndex];
                String szFullPathLog = parentDirectory.getAbsolutePath();
                String szNewFilename = null;

                String szOldFilename = fileToRename.getAbsolutePath();
                // Expects the text after the last dot to be an integer; any other matching file
                // makes parseInt throw, which the caller catches and reports.
                String szLastCounter = szOldFilename.substring(szOldFilename.lastIndexOf('.') + 1);
                
                int iFileCounter = Integer.parseInt(szLastCounter);
                iFileCounter++;
                
                szNewFilename = szFullPathLog + File.separator + 
                    m_szComponentBaseFilename + "." + iFileCounter;
        
                fileToRename.renameTo(new File(szNewFilename));
                
                iIndex--;                
            }

            
            // Rename newest log to DbgLog.1
            String szFullPathLog = parentDirectory.getAbsolutePath();
            String szNewFilename =
                szFullPathLog + File.separator + m_szComponentBaseFilename + ".1";
            currentFile.renameTo(new File(szNewFilename));
        } // end if (parentDirectory != NULL ) {
    }
    
    /**
     * Falls back to the working directory when the log directory cannot be created.
     */
    private static String getRedirectFilename(String szFilename) {
        
        String szRedirectFilename = null;
        String szPath = CmUtils.getPathLog();

        try {
            BaseUtils.createDirIfNecessary(szPath);
        } catch (Exception e) {
            szPath = ".";
        }
        szRedirectFilename = szPath + File.separator + szFilename + ".0";
        
        return szRedirectFilename;
    }
    
    /**
     * Returns whether an ILogger has been initialized with the given componentId.
     * @param componentId int
     * @return boolean
     */
    public boolean exists(final int componentId) {
        IComponentLogger logger = (IComponentLogger) m_ILoggerMap.get(new Integer(componentId));

        if (logger == null) {
            return false;
        }
        return true;
    }

    public static int getTimeout() 
    {
        int ticks = 0;
        try 
        {
            String szMacro = System.getProperty("os.name");
            // no connect timeout when running on "NetApp"
            if ( szMacro == null || !szMacro.equals("NetApp") )
            {
                ticks = NamespaceFactory.getNamespace().getInteger("log_connect_timeout",60);
            }
        } catch (Exception e) 
        {
            // If the namespace cannot be read, the 60-tick default is used.
            ticks = 60;
        }
        
        return ticks;
    }
    
    /**
     * Returns optional DbLogger.
     * @return IDbLogger
     */
    public static IDbLogger getDefaultDbLogger() {
        return m_DefaultDbLogger;
    }
    public static IDbLogger getDbLogger() {
        return m_DbLogger;
    }

    /**
     * Sets optional DbLogger.
     * @param defaultDbLogger IDbLogger
     */
    public static void setDbLogger(IDbLogger defaultDbLogger) {
        LogFactory.m_DefaultDbLogger = defaultDbLogger;
    }

    /**
     * Saves a DefaultComponent Logger
     */
    private static IComponentLogger m_DefaultComponentLog = new DefaultComponentLogger();
    public static IComponentLogger getDefaultComponentLog() {
        return m_DefaultComponentLog;
    }
    
    /**
     * Returns string representation of this instance.
     * @return String
     */
    public String toString() {
        return (m_ILoggerMap == null) ? "" : m_ILoggerMap.toString();
    }
}
