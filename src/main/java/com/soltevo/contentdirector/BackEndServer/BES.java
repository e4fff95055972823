/*
 * Starts the back-end agent. run() first waits for a MAC address, then redirects System.err to a
 * log file, publishes the version, loads the security library and makes sure an RMI registry
 * exists. It then starts the remote CLI and the content interpreter, and runs Mctp while a
 * keyboard thread reads console input. All state is static, so each constructor call overwrites
 * the arguments and service flag that run() later reads. Any exception during startup is logged
 * and ends in Mctp.shutdown followed by the OS-specific shutdown. The logging helpers all write to
 * component log 21 of LogFactory instance 0.
 */
package com.soltevo.contentdirector.BackEndServer;

import com.soltevo.contentdirector.Constants.IConstantsBES;
import com.soltevo.contentdirector.Constants.IMessages;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Transport.MCTP.Management.RemoteCLI;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Mac;
import com.soltevo.contentdirector.util.NetAppUtil;
import com.soltevo.contentdirector.util.SMVersion;
import com.soltevo.contentdirector.util.Security.Security;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.rmi.ConnectException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Back-end server of the CDA. It can be run standalone through main
 * or as a service started by CDAControl. The logging depends on the
 * environment it is run in.
 */
public class BES implements Runnable, IConstantsBES {

    /**
     * When true, progress messages along the startup path are also printed to standard output
     * through toSystemOut.
     */
    private static boolean debug = false;

    /**
     * Created at most once by startCli and handed to Mctp before Mctp.main runs; while it is still
     * null, shutdownCli does nothing.
     */
    private static RemoteCLI m_remoteCli = null;
    /**
     * Captures System.err at class load so resetSystemErr can restore it after redirectSystemErr
     * has replaced it.
     */
    private static PrintStream m_syserr = System.err;

   /**
    * ONTAP command that shutdown runs on NetApp to turn the agent off.
    */
   private static final String shutdownCommand = "set config.cd.enable off";
   /**
    * Set by redirectSystemErr just before System.err is swapped; getCDATimeStamp formats it, so
    * the banner needs the redirection to have happened first.
    */
   private static Date  m_cdaStartTime = null;
   /**
    * Pattern gives full weekday and month names, a 12-hour clock with AM/PM marker, and the time
    * zone.
    */
   public static String DATE_FORMAT = "EEEE MMMM d, yyyy h:mm:ss a z";

   /**
    * Static although set by the constructor, so the most recently constructed BES decides the
    * arguments passed to Mctp.main and whether messages go to trace or log.
    */
   private static String []    m_args;
   private static boolean      m_service;

   private static CIManager    m_ci;

    /**
    * Constructor of BES class (for CDAControl)
    */
   public BES(boolean isService)
   {
      // A service start passes no arguments on to Mctp.main.
      this(new String[0],isService);
   }

   /**
    * Constructor of BES class (for main)
    */
   public BES(String[] args, boolean isService)
   {
      m_args = args;
      m_service = isService; // otherwise running as a non-service
   }

   /**
    * This method stops the service.
    */
   static void shutdown() {
       // On Windows the service is stopped through "net stop" and on NetApp through the ONTAP
       // command; Unix needs no step, and any other OS only gets a level-5 log entry.
       userLog(IMessages.BES_MSG_SHUTDOWN_INITIALIZED_ID, 1, 7, null);
       if (BaseUtils.isWindowsOS()) {
           try{
               // The launched process is not waited on; only a failure to launch it is logged.
               Runtime.getRuntime().exec("net stop \"ContentDirector Agent\"");
           }catch(Exception e){
               log(0,"Error while stopping CDA service");
           }
       } else if (BaseUtils.isUnixOS()) {
           // nothing to do on Unix
       } else if (BaseUtils.isNetAppOS()) {
           NetAppUtil.execONTAPCommand(shutdownCommand);
       } else {
           if (ifEnabled(1, 1))
               log(5,"CDA doesn't support this operating system.");
       }
   }

   /**
    * <p>This method makes sure an RMI registry is available on the
    * configured "RMI_PORT" and creates one if none is running.
    * @exception Exception if the registry cannot be reached or created
    *
    */
    public static void startRegistryOld() throws Exception{
        // Port comes from the RMI_PORT property, defaulting to 1099.
        int port = new Integer(NamespaceFactory.getNamespace().getProperty("RMI_PORT", "1099")).intValue();
        Registry registry = LocateRegistry.getRegistry(port);
        try{
            // list() serves as a probe: a ConnectException means nothing answers on the port, so a
            // registry is created in this JVM. Other RemoteExceptions propagate to the caller.
            registry.list();
        }catch(ConnectException ce){
           LocateRegistry.createRegistry(port);
        }
    }

   /**
    * Stores the build, two spaces and the version in parentheses; for example, build 123 and
    * version 4.1 give "123  (4.1)".
    */
   public static void setVersion() throws Exception{
        NamespaceFactory.getNamespace().setProperty(0, "version", String.valueOf(new StringBuffer(String.valueOf(SMVersion.getBuild())).append("  ").append("(").append(SMVersion.getVersion()).append(")")));
   }
    /**
    * Thread's run method. Starts the CDA components and waits for the
    * keyboard thread; on an unexpected error the CDA is shut down.
    */
    public void run() {

        userLog(IMessages.BES_MSG_SERVICE_STARTING_ID, 6, 7, null);
        // the RPC boot server is turned on unless running in the simulator
        boolean isSimulator =
            NamespaceFactory.getNamespace().getBoolean(0,
                                                       "CDASimulator",
                                                       false);
        // rpc_boot_server is the inverse of CDASimulator, which defaults to false, so the boot
        // server is on unless the simulator flag is set.
        NamespaceFactory.getNamespace()
            .setBoolean(0,
                        "rpc_boot_server",
                        !isSimulator);
        int retry = CDA_RETRY_COUNT;
        try {
            try {
                // Pre-decrement makes the body run at most CDA_RETRY_COUNT times: retry goes 9
                // down to 0, and after the tenth failure it is -1, which the check below treats as
                // giving up. A successful lookup breaks out with retry still at least 0.
                while ((--retry >= 0)) {
                    if (Mac.getMacAddress() != null) {
                        break;
                    }
                    // A non-service run also echoes the message to the component log's output
                    // stream via trace.
                    if (!m_service) {
                        if (ifEnabled(5, 1))
                            trace(5, STR_CDA_MAC_ERROR);
                    }
                    else if (ifEnabled(5, 1))
                        log(5, STR_CDA_MAC_ERROR);
                    try {
                        // The sleep follows every failed attempt, including the last one, so ten
                        // failures take about 150 seconds; an interrupt only shortens that wait
                        // and still uses up the attempt.
                        Thread.currentThread().sleep(CDA_DELAY_BTW_RETRY);
                    } catch (InterruptedException ite) {}
                }
            } catch(Exception e) {
                // An exception from the MAC lookup aborts at once without retrying. It is rethrown
                // as a RuntimeException, which the outer catch handles like any other startup
                // error, ending in shutdown.
                userLog(IMessages.BES_MSG_MAC_ADDRESS_ID, 1, 6, null);
                String msg = "Exception while getting MAC address.";
                if (debug) toSystemOut(msg);
                log(0,msg);
                printStackTrace(0, 1, e);
                throw new RuntimeException("Failed to get MAC address from an interface");
            }

            if (retry < 0) {
                userLog(IMessages.BES_MSG_MAC_ADDRESS_RETRY_ID, 1, 6,
                        new Object[] {new Integer(CDA_RETRY_COUNT)}
                );
                String msg = "Could not obtain MAC address after " +
                             CDA_RETRY_COUNT  + " attempts. Stopping.";
                if (!m_service)
                    trace(0,msg);
                else
                    log(0,msg);
                throw new RuntimeException(msg);
            }
            // Redirection happens only once a MAC address is found; earlier errors still go to the
            // original stderr only.
            redirectSystemErr();
            setVersion();

            // Load SecurityAPI
            if(BaseUtils.isNetAppOS()) {
                // On NetApp a missing native security library is tolerated. Elsewhere
                // UnsatisfiedLinkError is an Error, which the Exception handler below does not
                // catch, so it ends run() without the shutdown sequence.
                try {
                    //load in security library
                    Security.loadLibrary();
                } catch (UnsatisfiedLinkError e) {
                    int lvl = 1;
                    log(lvl,"unsatisfied link error for security library...ok on NetCache.");
                }

            } else {
                //load in security library
                Security.loadLibrary();
            }

            startRegistryOld();

            if(debug) toSystemOut("Initializing trace");
            // The CLI is started here so that Mctp.setRemoteCli below receives a non-null
            // instance.
            startCli();

            if(debug) toSystemOut("Initializing CI");
            m_ci = CIManager.getInstance();

            // reads CLI input from the console
            Thread t;
            // Console input is read on its own thread. A failure there is only traced at level 1,
            // and the join below makes run() return only after this thread ends.
            t = new Thread(new Runnable(){
                public void run(){
                    try{
                        Mctp.acceptInputfromKeyBoard();
                    }catch(Exception e){
                        IComponentLogger logger = LogFactory.instance(0).getComponentLog(21);
                        if (logger.ifEnabled(1,1))
                            logger.traceMessage(1,1, e.getLocalizedMessage());
                    }
                }
            },"Keyboard thread");
            t.start();

            Mctp.setRemoteCli(m_remoteCli);
            if(debug) toSystemOut("About to start Mctp.main");
            // Mctp.main runs on this thread, and the content interpreter is initialised only after
            // it returns.
            Mctp.main(m_args);
            if(debug) toSystemOut("Got out of Mctp.main");

            m_ci.initCI();
            if(debug) toSystemOut("CI initialized");
            t.join();
            if(debug) toSystemOut("BES is done");

        } catch (Exception e) {
            userLog(IMessages.BES_MSG_ERROR_SHUTDOWN_ID, 1, 7, new Object[] {e});
            trace(0,"Unexpected error " + e + ". Shutting down CDA...");
            printStackTrace(0, 1, e);
            // Locking on BES.class keeps the Mctp shutdown and the OS shutdown together against
            // other code synchronising on the class.
            synchronized(BES.class){
              Mctp.shutdown(false);
              shutdown();
            }
        }catch(java.lang.ThreadDeath td){
            // ThreadDeath, as raised by Thread.stop in CDAControl.stopThreads, is rethrown so the
            // thread dies without going through the error shutdown path.
            if(debug) toSystemOut("BES got thread death...");
            throw td;

        }
        if(debug) toSystemOut("BES is done - 1");
    }


    /**
     * Shuts down the remote CLI if it was started.
     */
    public static void shutdownCli(){
        if (m_remoteCli != null){
            m_remoteCli.shutdown();
        }
    }

    /**
     * Starts the remote CLI, passing it the "mctp_system_out" property.
     * NOTE: if the m_remoteCli is initialized, then the method does not have any effect.
     */
    public static void startCli(){
        if (m_remoteCli == null){
            new NamespaceFactory();
            // The mctp_system_out property, default false, is passed to the CLI instance.
            m_remoteCli = RemoteCLI.getInstance(NamespaceFactory.getNamespace().getBoolean("mctp_system_out", false));
            m_remoteCli.start();
        }
    }

    static void trace(int level, String message) {
        // Logs at the given level with definition 1, then always prints the message to the
        // component log's output stream whether or not that level is enabled.
        log(level, message);
        LogFactory.instance(0).getComponentLog(21).getOutputStream().println(message);
    }

    static void log(int logLevel, String message) {
        // Two-argument form fixes the log definition at 1.
        LogFactory.instance(0).getComponentLog(21).logMessage(logLevel,1,message);
    }
    static void log(int logLevel, int logDef, String message) {
        LogFactory.instance(0).getComponentLog(21).logMessage(logLevel,logDef,message);
    }
    static boolean ifEnabled(int logLevel,int logDef) {
        return LogFactory.instance(0).getComponentLog(21).ifEnabled(logLevel,logDef);
    }
    static void printStackTrace(int level, int cat, Throwable e) {
        LogFactory.instance(0).getComponentLog(21).outputStackTrace(level, cat, e);
    }
    static void userLog(int event, int severity, int classs, Object opt[]) {
        // The fourth and fifth arguments to the user log are always null and -1.
        LogFactory.getUserLog(0).log(event, severity, classs, null, -1, opt);
    }

    static void  toSystemOut(String str){
        System.out.println(str);
    }


    public static String getCDATimeStamp() {
        // Banner is a newline, the label, the formatted start time and a closing newline.
        return new String (
            String.valueOf(
                new StringBuffer(
                    "\n*** CDA logging started at : "
                ).append(
                    new SimpleDateFormat(DATE_FORMAT).format(m_cdaStartTime)
                ).append("\n")));
    }

    /**
     * Tee stream: every write goes to the file through super and to whatever System.err was when
     * the object was built. Being a non-static inner class, it needs a BES instance, which
     * redirectSystemErr supplies.
     */
    class SystemErrOut extends PrintStream{
        PrintStream m_originalErr = null;
        boolean m_logdate = true;

        public SystemErrOut(FileOutputStream fos, boolean ondemand){
            super(fos,ondemand);
            // redirectSystemErr builds this before calling System.setErr, so this captures the
            // previous stderr, normally the console.
            m_originalErr = System.err;
            m_logdate = true;
        }

        public void flush(){
            super.flush();
            m_originalErr.flush();
        }
        /**
         * Closing also closes the captured original stream.
         */
        public void close(){
            super.close();
            m_originalErr.close();
        }
        public boolean checkError(){
            return super.checkError() || m_originalErr.checkError();
        }

        /**
         * Single-byte writes skip the timestamp banner.
         */
        public void write(int b){
            super.write(b);
            m_originalErr.write(b);
        }
        public void write(byte[] buf, int off, int len){
            // The banner goes to the file only, once, before the first array write. The flag is
            // cleared before writing, so a banner that fails to write is not retried.
            if (m_logdate ){
                m_logdate = false;
                byte[] logDateByte = getCDATimeStamp().getBytes();
                try{
                    super.write(logDateByte);
                }catch(Exception e){
                    //do nothing
                }
            }
            super.write(buf,off,len);
            m_originalErr.write(buf,off,len);
        }
    }


    public void redirectSystemErr(){
      // Any failure before System.setErr leaves System.err unchanged and is silently ignored.
      try{

          FileOutputStream cdaLogFileStream = null;

              // On NetApp a fixed file is used. Otherwise path_logs is used, defaulting to
              // path_root + "/logs"; for example, path_root "/opt/cda" with no path_logs gives
              // "/opt/cda/logs/CDLog.SystemErr.txt". Both files are opened in append mode.
              if (System.getProperty("os.name").equalsIgnoreCase("NetApp")){
                  cdaLogFileStream = new FileOutputStream("/logs/CDLogErr.0", true);
              } else{
                  String base = NamespaceFactory.getNamespace().getProperty("path_root") + "/logs";
                  String t = NamespaceFactory.getNamespace().getProperty("path_logs", base);
                  cdaLogFileStream = new FileOutputStream(t + "/CDLog.SystemErr.txt", true);
              }
             // The second argument turns on auto-flush for the file stream.
             SystemErrOut sysErrOut = new SystemErrOut(cdaLogFileStream, true);

              // The start time is set before swapping streams so the first array write can format
              // it in the banner.
              m_cdaStartTime = new Date();
              System.setErr(sysErrOut);
       } catch(Exception e) {
          //do nothing
       }
    }

    public static void resetSystemErr(){
        // Undoes redirectSystemErr by putting back the stream captured at class load.
        System.setErr(m_syserr);
    }
    /**
    * Main method to launch BES as a standalone application
    * <p> Use this when the CDA service is run as a non-service
    ***/
    public static void main(String[] args) throws Exception {
        (new Thread(new BES(args, false), "BES")).start();
    }

   static final int MOD_BES        = 1;
   static final int MOD_CDAControl = 2;


    /**
     * The MAC lookup is tried at most this many times.
     */
    private static final int CDA_RETRY_COUNT = 10;
    /**
     * Milliseconds to sleep after each failed MAC lookup.
     */
    private static final int CDA_DELAY_BTW_RETRY = 15000; // 15 seconds

    public static final String STR_CDA_MAC_ERROR =
        "CDA/BES can't get MAC Address.";
}
