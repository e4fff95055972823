/*
 * Appends one line of text per assignment life-cycle event to a log file in the debug log
 * directory, but only when the debug_log_perf_data property is true. A single instance resolves
 * the log and backup paths once, and the static block reads the size limit and the on/off flag.
 * Each write checks the log size, rotates the log to one backup file once it has grown past the
 * limit, then appends a timestamped line with JVM memory figures. Writes are serialized by the
 * synchronized log method, and failures are only printed to standard output.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;
import com.soltevo.contentdirector.util.FileIO.FileIO;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
  performance logging utility; logs events taking place within the 
  life cycle of an assignment.  Each event is recorded as one line
  of text.  File I/O-heavy, so it shouldn't be used in a production
  system.  Enabled via the "debug_log_perf_data" property.
 */

public class PerfLog {
   
   /**
    * Event ids; each value is the index of its name in EVENT_NAMES, and index 0 is UNKNOWN.
    */
   public static final int START_SRC_COPY       = 1;
   public static final int END_SRC_COPY         = 2;
   public static final int START_BLD_CMD_BUF    = 3;
   public static final int END_BLD_CMD_BUF      = 4;
   public static final int START_COMPRESS       = 5;
   public static final int END_COMPRESS         = 6;
   public static final int START_BUILD_CA       = 7;
   public static final int END_BUILD_CA         = 8;
   public static final int START_ENCRYPT        = 9;
   public static final int END_ENCRYPT          = 10;
   public static final int START_DIR_CMP        = 11;
   public static final int END_DIR_CMP          = 12;
   public static final int START_DELTA          = 13;
   public static final int END_DELTA            = 14;
   public static final int START_CHANN_CREATE   = 15;
   public static final int END_CHANN_CREATE     = 16;
   public static final int START_PUBLISH        = 17;
   public static final int END_PUBLISH          = 18;
   public static final int SEND_CA              = 19;
   public static final int SEND_CA_RESPONSE     = 20;
   public static final int GROUP_RECVD_CA       = 21;
   public static final int GROUP_PROCESSED_CA   = 22;
   public static final int START_CP_SHADOW      = 23;
   public static final int END_CP_SHADOW        = 24;
   public static final int START_CLEANUP        = 25;
   public static final int END_CLEANUP          = 26;
   

   /**
    * Created during class initialization, before the static block runs. FULLPATH and FULLBACK have
    * no initializers, so the paths the constructor sets are not overwritten later in
    * initialization.
    */
   private static PerfLog instance = new PerfLog();
   private static String FULLPATH;
   private static String FULLBACK;

   private static final String FILENAME = "cdPerfLog.txt";
   private static final String BACKUP   = "cdPerfLog.bak";
   private static final String CRLF = "\r\n";

   /**
    * Read once at class load, so changing the property afterwards does not turn logging on or off.
    */
   private static boolean logIt;
   private static int MAX_LOG_SIZE;
   /**
    * 4 * 1024 * 1024 = 4194304 bytes, used when perf_log_size is missing or is not an integer.
    */
   private static final int DEFAULT_LOG_SIZE = 1024*1024*4;

   /**
    * If the debug directory lookup throws, debugDir keeps its initial value and both paths are
    * built from it.
    */
   private PerfLog() 
   {
      String l_logName, l_backupName;
      String debugDir = "";
      try
      {
         debugDir = CcmUtils.getDebugLogDir();
      }
      catch(Exception e)
      {
         System.out.println( e.toString() + " defaulting to cwd" );
      }
      l_logName = FILENAME;
      l_backupName = BACKUP;
      FULLPATH = FileIO.createPathName(debugDir, l_logName);
      FULLBACK = FileIO.createPathName(debugDir, l_backupName);
   }

   private static final String[] EVENT_NAMES = 
   {
      "UNKNOWN",
      "START_SRC_COPY",     // 1
      "END_SRC_COPY",       // 2
      "START_BLD_CMD_BUF",  // 3
      "END_BLD_CMD_BUF",    // 4
      "START_COMPRESS",     // 5
      "END_COMPRESS",       // 6
      "START_BUILD_CA",     // 7
      "END_BUILD_CA",       // 8
      "START_ENCRYPT",      // 9
      "END_ENCRYPT",        // 10
      "START_DIR_CMP",      // 11
      "END_DIR_CMP",        // 12
      "START_DELTA",        // 13
      "END_DELTA",          // 14
      "START_CHANN_CREATE", // 15
      "END_CHANN_CREATE",   // 16
      "START_PUBLISH",      // 17
      "END_PUBLISH",        // 18
      "SEND_CA",            // 19
      "SEND_CA_RESPONSE",   // 20
      "GROUP_RECVD_CA",     // 21
      "GROUP_PROCESSED_CA", // 22
      "START_CP_SHADOW",    // 23
      "END_CP_SHADOW",      // 24
      "START_CLEANUP",      // 25
      "END_CLEANUP"         // 26
   };
      

   /**
    * A size value such as "abc" makes parseInt throw, so the limit falls back to the default.
    */
   static
   {

      String maxLogSizeStr = BaseUtils.getCMProperty("perf_log_size", Integer.toString(DEFAULT_LOG_SIZE));
      try
      {
         MAX_LOG_SIZE = Integer.parseInt(maxLogSizeStr);
      }
      catch(Exception e)
      {
         MAX_LOG_SIZE = DEFAULT_LOG_SIZE;
      }

      logIt = BaseUtils.getCMProperty("debug_log_perf_data", false);
   }
   
   public static PerfLog instance()
   {
      return PerfLog.instance;
   }

   /**
    * Both overloads return at once when logging is off, so callers pay only for the flag check.
    */
   public void logEvent(int event_id, ProductId assgnId, int targetId, int numParms, String[] parms)
   {
      if(logIt)
      {
         log(event_id, assgnId.getAssgnCode(), targetId, numParms, parms);
      }
   }

   public void logEvent(int event_id, int assgn, int targetId, int numParms, String[] parms)
   {
      if(logIt)
      {
         log(event_id, assgn, targetId, numParms, parms);
      }
   }

   /**
    * When the current file is longer than MAX_LOG_SIZE, any old backup is deleted and the log is
    * renamed to take its place, so at most one backup exists and the new line starts a fresh file.
    * A log that does not exist yet has length 0 and is not rotated.
    */
   private synchronized void log(int event_id, int assgnId, int targetID, int numParms, String[] parms)
   {
      FileOutputStream fos = null;

      try
      {
         File file = new File(FULLPATH);
         if(file.length() > MAX_LOG_SIZE)
         {
            File ofile = new File(FULLBACK);
            if(ofile.exists())
            {
               ofile.delete();
            }
            file.renameTo(ofile);
         }

         fos = new FileOutputStream(FULLPATH, true);

         long timeInMillis = System.currentTimeMillis() ;

         Date eventTime = new Date(timeInMillis);

         // event_id must lie between 0 and 26. Any other value throws here, the catch below prints
         // the error and no line is written.
         String eventName = EVENT_NAMES[event_id];

         // Fields are separated by spaces: assignment id, GMT date, epoch millis, target id, total
         // and free JVM memory, event name, numParms as passed, then each entry of parms. For
         // example, event 5 with numParms 2 and parms {"a","b"} ends in "START_COMPRESS 2 a b".
         String outputLine = new String( assgnId + " " +
                                         eventTime.toGMTString() + " " +
                                         timeInMillis + " " +
                                         targetID + " " +
                                         getTotalMemory() + " " +
                                         getFreeMemory() + " " +
                                         eventName + " " + 
                                         numParms );

         if(parms != null)
         {
            for(int i=0; i < parms.length; i++)
            {
               String parm = parms[i];
               outputLine += (" " + parm);
            }
         }
         // getBytes() uses the platform default charset, and every line ends in CRLF whatever the
         // platform.
         fos.write(outputLine.getBytes());
         fos.write(CRLF.getBytes());
         fos.flush();
      }
      catch(Exception e)
      {
         System.out.println("EXCEPTION WRITING TO PERFLOG: " + e.toString());
      }
      finally
      {
         if(fos != null)
         {
            try
            {
               fos.close();
            }
            catch(Exception e)
            {
               // do nothing
            }
         }
      }
   }
   private long getFreeMemory()
   {
      long result = Runtime.getRuntime().freeMemory();
      return result;
   }

   private long getTotalMemory()
   {
      long result = Runtime.getRuntime().totalMemory();
      return result;
   }
}
