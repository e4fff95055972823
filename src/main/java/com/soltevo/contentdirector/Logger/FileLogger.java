/*
 * Process-wide singleton that writes a debug log file and, when the host_attributes property is
 * present, a numbered user log file, both in the directory from CmUtils.getPathLog. getInstance
 * builds it once; the constructor opens the streams and starts a daemon LogFileCheckerThread. That
 * thread wakes at a set interval, rolls either file over once it reaches MAX_FILE_SIZE bytes and
 * prunes old files. Writers and the checker share the stream fields, and the checker swaps them
 * under the old stream's monitor. stopFileCheckerThread sets a flag and interrupts the checker,
 * which then closes both streams.
 */
package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Interfaces.Common.References;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.SMVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Logger class, handles the writing of log messages to a server log file
 *
 */
public class FileLogger
{
    /**
     * Built only in the host_attributes branch of the static block, the same case in which a user
     * file is opened and its header written.
     */
    private static MessageFormat m_ulHeaderFormat;

    private static boolean m_isOnBES;
    private static final String USER_HEADER_FORMAT = "#Software: ContentDirector Agent Version {0}\n" + "#Version: 1.0\n" + "#Start-Date: {1,date,yyyy-MM-dd HH:mm:ss}\n" + "#Remark: ContentDirector\n" + "#Fields: x-localtime x-severity x-msgclass x-user x-note x-msg";
    static String LOG_FILE_NAME;
    private static String DATE_FORMAT;
    private static final String DIR_CREATE_ERR = "Cannot create file log directory ";
    private static final String LOG_FILE_EXT = "";
    private static final long MILLISEC_IN_TEN_MINUTES = 600000L;

    private static final long MILLISEC_IN_A_DAY = 24L * 60L * 60L * 1000L;
    private static final int MAX_FILE_SIZE = 2000000;
    private static final int DELAY_FOR_THREAD_TO_DIE = 10;
    /**
     * Read once from max_log_files (default 10). It caps how many debug files are kept and sets
     * when user files start being deleted during a shift.
     */
    private static int MAX_LOG_FILES;
    private static FileLogger m_fileLogger;
    /**
     * Prefix of user log files; a number follows it, and 0 is the file currently being written.
     */
    private static final String USER_FILE_NAME = "CDLog.";
    private static final String USER_FILE_EXT = "";
    private PrintStream m_userFileStream;
    private String m_userFileName;
    private PrintStream m_logFileStream;
    private String m_logDir;
    private String m_logFileName;
    static 
    {
        // The presence of host_attributes decides the mode, whatever its value. With it, debug
        // files start with "CDLogDbg." and a user log is kept; without it, debug files start with
        // "CDFESLogDbg." and no user file is opened.
        if(NamespaceFactory.getNamespace().getProperty("host_attributes") != null)
        {
            m_isOnBES = true;
            m_ulHeaderFormat = new MessageFormat("#Software: ContentDirector Agent Version {0}\n" + "#Version: 1.0\n" + "#Start-Date: {1,date,yyyy-MM-dd HH:mm:ss}\n" + "#Remark: ContentDirector\n" + "#Fields: x-localtime x-severity x-msgclass x-user x-note x-msg");
            LOG_FILE_NAME = "CDLogDbg.";
        } else
        {
            LOG_FILE_NAME = "CDFESLogDbg.";
        }
        DATE_FORMAT = "MM dd yyyy H mm";

        MAX_LOG_FILES = NamespaceFactory.getNamespace().
                                    getIntProperty("max_log_files", 10);
    }

    /**
     * Registers a JVM shutdown hook that calls stopFileCheckerThread on this instance.
     */
    private void addShutdownHandler()
    {
        Runtime.getRuntime().addShutdownHook(new Thread("Shutdown Handler for FileLogger")
        {

            public void run()
            {
                FileLogger.this.stopFileCheckerThread();
            }

        });
    }

    /**
     * Synchronized lazy creation. If the constructor throws, the trace is printed, null is
     * returned and m_fileLogger stays null, so the next call tries to build it again.
     */
    public static synchronized FileLogger getInstance()
    {
        if(m_fileLogger != null)
        {
            return m_fileLogger;
        }
        try
        {
            m_fileLogger = new FileLogger();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return m_fileLogger;
    }

    private static boolean getFileLogging_SystemProperty()
    {
        // Only the value "true", in any case, makes this return false, and "true" is the default
        // passed for an unset property. An empty value or any other value returns true.
        String fileLog = NamespaceFactory.getNamespace().getProperty("file_log_disable", "true");

        if(fileLog != null && fileLog.length() != 0 && fileLog.equalsIgnoreCase("true"))
        {
            return false;
        } else
        {
            return true;
        }
    }

    private FileLogger()
        throws Exception
    {
        m_logDir = CmUtils.getPathLog();
        // A missing directory is fatal: getInstance then returns null, and ComponentLog skips file
        // output.
        if(m_logDir == null || m_logDir.length() == 0)
        {
            throw new Exception("Cannot set log directory, property path_logs not found");
        }
        File logDir = new File(m_logDir);
        // mkdirs also creates missing parent directories; if the directory neither exists nor can
        // be made, construction fails.
        if(!logDir.exists() && !logDir.mkdirs())
        {
            throw new Exception((new StringBuilder()).append("Cannot create file log directory ").append(m_logDir).toString());
        }
        // The debug file name is the directory, the separator, the mode prefix and the
        // minute-resolution stamp from getCurrentDateTimeString. The stream opens without append,
        // so an existing file of that name is truncated.
        m_logFileName = (new StringBuilder()).append(m_logDir).append(File.separator).append(LOG_FILE_NAME).append(getCurrentDateTimeString()).append("").toString();
        try
        {
            m_logFileStream = new PrintStream(new FileOutputStream(m_logFileName));
        }
        catch(Exception e)
        {
            throw new Exception((new StringBuilder()).append("Cannot open stream for log file : ").append(m_logFileName).toString());
        }
        if(isOnBES())
        {
            m_userFileName = (new StringBuilder()).append(m_logDir).append(File.separator).append("CDLog.").append("0").append("").toString();
            try
            {
                // An existing CDLog.0 is appended to and gets no new header; a new one is created
                // and gets the header as its first lines.
                boolean useHeader = (new File(m_userFileName)).exists();
                m_userFileStream = new PrintStream(new FileOutputStream(m_userFileName, useHeader));
                if (!useHeader)
                    formatAndWriteUserHeader();                
            }catch (Exception e){
                throw new Exception((new StringBuilder()).append("Cannot open stream for userlog file : ").append(m_userFileName).toString());
            }
        }        
        // Started last, once the streams and names are set, because run uses m_logDir right away
        // and reads the file names after each sleep.
        m_logFileCheckerthread = new LogFileCheckerThread( this );
        if(m_logFileCheckerthread != null)
        {
            m_logFileCheckerthread.start();
        } else
        {
            throw new Exception("Log File checker thread cannot be created");
        }
    }

    public void logMessage(String msg)
        throws Exception
    {
        if(m_logFileStream == null)
        {
            throw new Exception("File Logger Stream doesn't exist");
        } else
        {
            // Flushing after each line keeps the on-disk length current, and that length is what
            // the checker thread measures for rollover.
            m_logFileStream.println(msg);
            m_logFileStream.flush();
            return;
        }
    }

    public void logUserMessage(String msg)
        throws Exception
    {
        // Throws when no user stream was opened, which is the case whenever isOnBES is false.
        if(m_userFileStream == null)
        {
            throw new Exception("User Logger Stream doesn't exist");
        } else
        {
            m_userFileStream.println(msg);
            m_userFileStream.flush();
            return;
        }
    }

    private void formatAndWriteUserHeader()
        throws Exception
    {
        // Slot 0 fills the {0} version field and slot 1 fills the {1,date,...} start date of the
        // header pattern.
        Object formatObject[] = new Object[2];
        int i = 0;
        formatObject[i++] = SMVersion.getInternalVersion();
        formatObject[i++] = new Date(Calendar.getInstance().getTime().getTime());
        logUserMessage(m_ulHeaderFormat.format(formatObject));
    }

    public static synchronized void closeFileLoggingStream()
        throws Exception
    {
        // Static and synchronized on the class like getInstance; does nothing before the singleton
        // exists.
        if(m_fileLogger != null && m_fileLogger.m_logFileStream != null)
        {
            m_fileLogger.m_logFileStream.close();
        }
    }

    public static synchronized void closeUserLoggingStream()
        throws Exception
    {
        if(m_fileLogger != null && m_fileLogger.m_userFileStream != null)
        {
            m_fileLogger.m_userFileStream.close();
        }
    }

    public synchronized void stopFileCheckerThread()
    {
        // The flag is set first so the checker stops at its next check even if it is not
        // interrupted below.
        m_stopFileCheckerThread = true;
        // The interrupt is sent only when file logging is reported enabled or isOnBES holds;
        // otherwise the checker sees the flag after its current sleep.
        if(getFileLogging_SystemProperty() || isOnBES())
        {
            // Called while holding this instance's monitor; once the singleton exists, getInstance
            // just returns it and builds nothing.
            FileLogger logger = getInstance();
            if(logger != null && logger.m_logFileCheckerthread != null)
            {
                try
                {
                    // Thread.interrupted() also clears the calling thread's interrupt status. If
                    // the caller was already interrupted, the checker is not interrupted here and
                    // stops only through the flag.
                    if(!Thread.interrupted())
                    {
                        logger.m_logFileCheckerthread.interrupt();
                        // Gives the checker DELAY_FOR_THREAD_TO_DIE milliseconds (10) to leave its
                        // sleep and close the streams.
                        Thread.sleep(DELAY_FOR_THREAD_TO_DIE);                        
                    }                    
                }
                catch(Exception e) { }
            }
        }
    }

    private String getCurrentDateTimeString()
    {
        // DATE_FORMAT yields five space-separated groups: two-digit month, two-digit day,
        // four-digit year, unpadded hour and two-digit minute.
        String date = (new SimpleDateFormat(DATE_FORMAT)).format(new Date(System.currentTimeMillis()));
        StringBuffer strBuf = new StringBuffer();
        StringTokenizer tokenizer = new StringTokenizer(date, ":, ");
        // i counts down from 5, so at most five tokens are taken. They are joined with nothing
        // between them, since the i <= 2 branch appends an empty string, so hour 9 and minute 05
        // end the stamp as "905".
        for(int i = 5; tokenizer.hasMoreTokens() && i-- > 0;)
        {
            if(i <= 2)
            {
                strBuf.append("");
            }
            strBuf.append(tokenizer.nextToken());
        }

        return strBuf.toString();
    }

    public static boolean isOnBES()
    {
        return m_isOnBES;
    }

    private boolean m_stopFileCheckerThread;
    private Thread m_logFileCheckerthread;
    /**
     * Checker wake-up interval in milliseconds; the checker's constructor overwrites it from
     * logger_sleep_time_interval.
     */
    private long m_loggerSleepTime = MILLISEC_IN_TEN_MINUTES;
    /*
     * Periodically rolls over the debug and user log files once they grow too large.
     */
    static class LogFileCheckerThread extends Thread
    {

        /**
         * The logger whose fields this thread reads and replaces directly, with no accessors.
         */
        final FileLogger fileLogger;

        public LogFileCheckerThread(FileLogger logger)
        {
            // Joins the References.m_group thread group; as a daemon it does not keep the JVM
            // alive.
            super(References.m_group,"LogFileCheckerThread");
            fileLogger = logger;
            setDaemon(true);
            fileLogger.m_loggerSleepTime = NamespaceFactory.getNamespace().getLong("logger_sleep_time_interval", MILLISEC_IN_TEN_MINUTES);
            // A zero or negative interval from the property falls back to 600000 ms.
            if(fileLogger.m_loggerSleepTime <= 0)
            {
                fileLogger.m_loggerSleepTime = MILLISEC_IN_TEN_MINUTES;
            }

        }

        public void run()
        {
            // Prunes debug files left by earlier runs once, before the first sleep.
            deleteOldLogFiles(fileLogger.m_logDir);
            do
            {
                // The stop flag is tested before and after each sleep, so a stop requested during
                // the sleep ends the loop without a rollover.
                if(fileLogger.m_stopFileCheckerThread)
                {
                    break;
                }
                try
                {
                    sleep(fileLogger.m_loggerSleepTime);
                    if(fileLogger.m_stopFileCheckerThread)
                    {
                        break;
                    }
                    File logFile = new File(fileLogger.m_logFileName);
                    // Rollover happens only once the debug file reaches MAX_FILE_SIZE (2000000
                    // bytes); a missing file has length 0 and never triggers it.
                    if(logFile.length() >= MAX_FILE_SIZE && fileLogger.m_logFileStream != null)
                    {
                        fileLogger.m_logFileName = (new StringBuilder()).append(fileLogger.m_logDir).append(File.separator).append(LOG_FILE_NAME).append(fileLogger.getCurrentDateTimeString()).append("").toString();
                        try
                        {
                            // The close and reopen run while holding the old stream's monitor;
                            // afterwards the field points at the new stream, so later lockers use
                            // a different object.
                            synchronized(fileLogger.m_logFileStream)
                            {
                                fileLogger.m_logFileStream.flush();
                                fileLogger.m_logFileStream.close();
                                fileLogger.m_logFileStream = new PrintStream(new FileOutputStream(fileLogger.m_logFileName));
                            }
                        }
                        catch(Exception e)
                        {
                            // An open failure becomes an exception that the outer catch turns into
                            // a stop.
                            throw new Exception((new StringBuilder()).append("Cannot open stream for log file : ").append(fileLogger.m_logFileName).toString());
                        }
                        // Pruning follows each rollover so the new file is counted against
                        // MAX_LOG_FILES.
                        deleteOldLogFiles(fileLogger.m_logDir);
                    }
                    if(FileLogger.isOnBES())
                    {
                        logFile = new File(fileLogger.m_userFileName);
                        if(logFile.length() >= MAX_FILE_SIZE && fileLogger.m_userFileStream != null)
                        {
                            // The user file name never changes; after the shift below, writing
                            // restarts in a new CDLog.0.
                            fileLogger.m_userFileName = (new StringBuilder()).append(fileLogger.m_logDir).append(File.separator).append("CDLog.").append("0").append("").toString();
                            try
                            {
                                synchronized(fileLogger.m_userFileStream)
                                {
                                    fileLogger.m_userFileStream.flush();
                                    fileLogger.m_userFileStream.close();
                                    // The stream is closed before the shift so CDLog.0 can be
                                    // renamed to CDLog.1; then a fresh CDLog.0 is created and
                                    // given its header.
                                    deleteOldUserFiles(logFile);
                                    fileLogger.m_userFileStream = new PrintStream(new FileOutputStream(fileLogger.m_userFileName));
                                    fileLogger.formatAndWriteUserHeader();
                                }
                            }
                            catch(Exception e)
                            {
                                throw new Exception((new StringBuilder()).append("Cannot open stream for userlog file : ").append(fileLogger.m_userFileName).toString());
                            }
                        }
                    }

                }
                catch(Exception exception)
                {
                    // Any failure, including the InterruptedException raised by an interrupt
                    // during sleep, sets the stop flag, and the loop ends at its next check.
                    fileLogger.m_stopFileCheckerThread = true;
                }
            } while(true);
            try
            {
                // Both streams are closed once the loop ends. Errors are ignored, so the second
                // close still runs.
                closeFileLoggingStream();
            }
            catch(Exception e) { }
            try
            {
                closeUserLoggingStream();
            }
            catch(Exception e) { }
        }

        private void deleteOldLogFiles(String logDir)
        {
            if(logDir != null)
            {
                deleteOldLogFiles(new File(logDir));
            }
        }

        private void deleteOldLogFiles(File path)
        {
            if(path != null)
            {
                File logFiles[] = path.listFiles(new FilenameFilter()
                {

                    public boolean accept(File dir, String name)
                    {
                        // Files are selected by the debug prefix of the current mode only; files
                        // with the other mode's prefix are left alone.
                        return name != null && name.startsWith(FileLogger.LOG_FILE_NAME) && name.endsWith("");
                    }

                });
                // Nothing is deleted until the count exceeds MAX_LOG_FILES.
                if(logFiles != null && logFiles.length > MAX_LOG_FILES)
                {
                    TreeMap treeMap = new TreeMap();
                    for(int i = 0; i < logFiles.length; i++)
                    {
                        // Keyed by modification time, so the values iterate oldest first.
                        treeMap.put(new Long(logFiles[i].lastModified()), logFiles[i]);
                    }
                    // For example, 13 files with a limit of 10 give i = 3, and the three oldest
                    // are deleted.
                    int i = logFiles.length - MAX_LOG_FILES;
                    Iterator iterator = treeMap.values().iterator();
                    do
                    {
                        if(!iterator.hasNext() || i-- <= 0)
                        {
                            break;
                        }
                        try
                        {
                            ((File)iterator.next()).delete();
                        }
                        catch(Exception e) { }
                    } while(true);
                }
            }
        }

        //Shifts the user log files up by one number (CDLog.0 becomes CDLog.1,
        //CDLog.1 becomes CDLog.2, and so on). When MAX_LOG_FILES or more exist,
        //the highest numbered ones are deleted first.
        //Afterwards CDLog.0 is started anew.
        private void deleteOldUserFiles(File cdLogFile) 
        {
            if(cdLogFile == null) return;
            File logFileFolder = cdLogFile.getParentFile();
            if(logFileFolder != null)
            {
                File logFiles[] = logFileFolder.listFiles(new FilenameFilter()
                {

                    public boolean accept(File dir, String name)
                    {
                        return name != null && name.startsWith("CDLog.") && name.endsWith("");
                    }
                });
                // Files are sorted by their numeric suffix, so CDLog.2 comes before CDLog.10.
                TreeMap treeMap = new TreeMap();
                for(int i = 0; i < logFiles.length; i++)
                {
                    String name = logFiles[i].getName();
                    // The text after the last dot must be a whole number. Otherwise
                    // Integer.valueOf throws, the exception leaves this method, and run stops the
                    // thread.
                    treeMap.put(Integer.valueOf(name.substring(name.lastIndexOf('.')+1)), logFiles[i]);
                }

                Object userFiles[] = treeMap.values().toArray();
                int startIdx = userFiles.length-1;
                // For example, 10 files with a limit of 10 give toBeDeleted = 0. The loop runs
                // while that is at least 0, so one file, the highest numbered, is deleted, and
                // CDLog.8 down to CDLog.0 become CDLog.9 down to CDLog.1.
                if(logFiles != null && logFiles.length >= MAX_LOG_FILES)
                {
                    int toBeDeleted = logFiles.length - MAX_LOG_FILES;

                    for(;startIdx>=0 && toBeDeleted >=0;toBeDeleted--, startIdx--)
                    {
                        try{
                            ((File)userFiles[startIdx]).delete();
                        }
                        catch(Exception e) { }
                    }                    
                }

                // Renaming runs from the highest number down so each target name is already free;
                // going upward, CDLog.0 would be renamed onto a CDLog.1 that still exists.
                for(; startIdx>=0; startIdx--)
                {
                    File file = (File)userFiles[startIdx];
                    String fileName = file.getAbsolutePath();
                    // LOG_FILE_EXT is empty, so nothing is cut off; the number after the last dot
                    // is then parsed and raised by one.
                    fileName = fileName.substring(0,fileName.length()-LOG_FILE_EXT.length());
                    int fileNumber = Integer.parseInt(fileName.substring(fileName.lastIndexOf('.')+1,fileName.length()));
                    fileName = new StringBuffer("CDLog.").append(++fileNumber).append(LOG_FILE_EXT).toString();
                    file.renameTo(new File(file.getParentFile(),fileName));
                }
             }
        }

    };

}
