package com.soltevo.contentdirector.Transport.MCTP.Utils;

import com.soltevo.contentdirector.Transport.MCTP.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/******************************************************************************
 *
 * <p>Description: this class will handle all file log messages in CD. a new file
 * log is started when the daily check finds the max file size reached</p>
 */

public class FileLogger {

	private static final String LOG_DIR_NOT_FOUND =
		"property 'path_logs' Not Found in Properties File ";
	private static final String DIR_CREATE_ERR =
		"Cann't create file log directory ";
	private static final String LOG_FILE_NAME = "CDLog_";
	private static final long MILLISEC_IN_A_DAY = 24 * 60 * 60 * 1000;
	private static final int MAX_FILE_SIZE = 2000000;
	private static final int DELAY_FOR_THREAD_TO_DIE = 10;

	private static FileLogger m_fileLogger = null;
	private static PrintStream m_logFileStream = null;
	private static String m_logDir;
	private static String m_logFileName;
	public boolean m_bLogToFile = false;
	private static boolean m_canInstantiate = true;
	private static boolean m_stopFileCheckerThread = false;

	private Thread m_logFileCheckerthread;

	static Class fileLoggerClass;

	private FileLogger() throws Exception {
		// check if log to file system property is enabled or disabled
		m_bLogToFile = getFileLogging_SystemProperty();

		// if Log to file property is enabled then
		// Check if log directory exists else
		// create log directory
		if (m_bLogToFile) {
			String os = System.getProperty("os.name");
			String sep = System.getProperty("file.separator");
			String logDirPath = null;

			if (os.equals("NetApp")) {
				// in NetApp OS, load the log directory from
				// /etc/java/cd/log directory
				logDirPath = sep + "etc" + sep + "java" + sep + "cd" + sep + "log";
			} else {
				// otherwise use the log dir under the working directory
				String rootDir = System.getProperty("user.dir");
				logDirPath = rootDir + sep + "log";
			}

			// Log directory from config file
			m_logDir = Config.getProperty("path_logs", logDirPath);
			if (m_logDir == null || m_logDir.length() == 0) {
				throw new Exception(LOG_DIR_NOT_FOUND);
			}

			// load the log directory
			Trace.qTrace(4, 14,
						 "Creating File Log directory " + m_logDir);
			File file = new File(m_logDir);
			if (file.exists() == false) {
				// create log directory
				if (file.mkdirs() == false) {
					// and throw exception if failed
					throw new Exception(DIR_CREATE_ERR + m_logDir);
				}
			}

			// create a new file log
			m_logFileName = m_logDir + File.separator + LOG_FILE_NAME + getCurrentDateTimeString() + ".cm";

			try {
				m_logFileStream = new PrintStream( new FileOutputStream(
						m_logFileName, true));
			} catch (Exception ex) {
				throw new Exception("Cann't open stream for log file : " + m_logFileName);
			}

			// spawn a new thread to check the file size and roll new file logs
			m_logFileCheckerthread = new LogFileCheckerThread (this);
			if (null == m_logFileCheckerthread) {
				throw new Exception("Log File checker thread cann't be created");
			}
			m_logFileCheckerthread.start();
		}
	}

	public static FileLogger getInstance() {
		// FileLogger is a single instance object
		synchronized (fileLoggerClass == null ?
			(fileLoggerClass = classForName(
				"com.soltevo.contentdirector.Transport.MCTP.Utils.FileLogger")) :
					  fileLoggerClass) {

			// check if the FileLogger object is already instanciated
			if (m_fileLogger == null && m_canInstantiate) {
				try {
					// create a single instance of the FileLogger
					m_fileLogger = new FileLogger();
					m_canInstantiate = false;
				} catch (Exception ex) {
					Trace.qTrace(1, 14,
								 ex.getLocalizedMessage());
					m_canInstantiate = false;
					return null;
				}
			}
			return m_fileLogger;
		}
	}

	private static boolean getFileLogging_SystemProperty() {
		// look up the 'file_log_disable' property

		String sysProperty = Config.getProperty ("file_log_disable", "true");

		// if property not found file logging is enabled
		if (sysProperty == null || sysProperty.length() == 0) {
			return true;
		}

		// if string is true or false then check if file logging is enabled or
		// disabled from the system
		if (sysProperty.equalsIgnoreCase("true")) {
			return false;
		} else {
			return true;
		}
	}

	public void logMessage(String msg) throws Exception {
		if (null == m_logFileStream) {
			throw new Exception("File Logger Stream doesn't exists");
		}

		// accessing the stream is a critical issue
		synchronized (this) {
			m_logFileStream.println(msg);
			m_logFileStream.flush();
		}
	}

	public static synchronized void closeFileLoggingStream() throws Exception {
		// close the file stream if not null
		if (null != m_logFileStream) {
			m_logFileStream.close();
		}
	}

	public static synchronized void stopFileCheckerThread() {
		m_stopFileCheckerThread = true;
		if (FileLogger.getFileLogging_SystemProperty()) {
			FileLogger fileLogger = FileLogger.getInstance();
			// inoke thread only if file loggng is enabled
			if (null != fileLogger &&
				null != fileLogger.m_logFileCheckerthread) {
				try {
					// interrupt applies only when the thread is awake or sleeping
					if (!Thread.interrupted()) {
						fileLogger.m_logFileCheckerthread.interrupt();

						// delay a few millisec for the thread to process the interrupt
						Thread.sleep(DELAY_FOR_THREAD_TO_DIE);
					}
				} catch(SecurityException se) {
					Trace.qTrace(1, 14,
								 "File Checker thread cann't be interrupted");
				} catch(InterruptedException ie) {

				}
			}
		}
	}

	private String getCurrentDateTimeString() {
		String dt = DateFormat.getDateTimeInstance().format(
		new Date(System.currentTimeMillis()));
		StringBuffer sb = new StringBuffer();
		StringTokenizer st1 = new StringTokenizer(dt, ":, ");

		int i = 4;
		while (st1.hasMoreTokens() && i-- > 0) {
			if (i == 0 || i == 1) {
				sb.append("_");
			}
			sb.append(st1.nextToken());
		}
		return sb.toString();
	}

	// thread that rolls a new file log once the current one is too large
	static class LogFileCheckerThread extends Thread {
		final FileLogger fileLogger;
		LogFileCheckerThread(FileLogger fileLogger) {
			this.fileLogger = fileLogger;
		}

		public void run() {
			// keep looping until the stopThreadFlag is set
			while (!m_stopFileCheckerThread) {
				try {
					// sleep the day
					Thread.sleep(MILLISEC_IN_A_DAY);

					// check again the stopThreadFlag before attempting to roll a
					// new file log
					if (m_stopFileCheckerThread) {
						break;
					}

					// check if file size exceeds the max size
					if ((new File(m_logFileName)).length() >= MAX_FILE_SIZE) {
						// set the new file name
						m_logFileName = m_logDir + File.separator + LOG_FILE_NAME + fileLogger.getCurrentDateTimeString() + ".cm";

						try {
							// first close the old stream
							if (null != m_logFileStream) {
								m_logFileStream.close();
							}

							m_logFileStream = new PrintStream(new FileOutputStream(
								m_logFileName));
						} catch (Exception ex) {
							throw new Exception("Cann't open stream for log file : " + m_logFileName);
						}
					}
				} catch(InterruptedException ie) {
					m_stopFileCheckerThread = true;
				} catch(Exception e) {
					m_stopFileCheckerThread = true;
					Trace.qTrace(1, 14,
								 e.getLocalizedMessage());
				}
			}

			try {
				// catch our own excption from closeFileLoggingStream() and trace it
				FileLogger.closeFileLoggingStream();
			} catch (Exception e) {
				Trace.qTrace(1, 14,
							 "Log File Stream '" + m_logFileName + "'" +
							 " cann't be closed");
			}
		}
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
