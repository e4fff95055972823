package com.soltevo.contentdirector.ContentInterpreter.Utils;

/**
 * This interface Maps global constants that are used by the Content Interpreter.
 */
public interface CIConstants
{
    //http header constants

    /** Defines a string used in encoding GET command */
    String  BEGIN_GET         = "GET";
    /** Defines a string used in encoding PUSH command */
    String  BEGIN_PUSH        = "PUSH";
    /** Defines a transport type string used in encoding URIs for HTTP */
    String  HTTP              = " http://";
    /** Defines a transport type string used in encoding URIs for MMS */
    String  MMS               = " mms://";
    /** Defines a transport type string used in encoding URIs for RTSP */
    String  RTSP              = " rtsp://";
    /**
     * Request line ending; BEGIN_GET or BEGIN_PUSH, a transport prefix, the URI and this together
     * make one HTTP/1.1 request line.
     */
    String  END_VER           = " HTTP/1.1\r\n";
    String  DEVICE            = "Cache-Control: ";
    String  EJECT             = " eject";
    String  PREFETCH          = " prefetch";
    /**
     * A blank line after the last header; the header block must end with this before any body is
     * sent.
     */
    String  END               = "\r\n\r\n";
    String  CR_NL             = "\r\n";
    String  CON_TYPE          = "Content-Type: ";
    String  CON_LEN           = "Content-Length: ";
    String  PRXY_CONN         = "Proxy-Connection: ";
    String  HOST              = "Host: ";
    String  PRXY_AUTH         = "Authorization: ";
    String  LOCAL_AUTH        = "Authorization: Local ";
    String  KEEPALIVE         = "Keep-Alive";
    String  BASIC             = "Basic ";
    String  WMT_ASSIGN        = "nc-wmt-assignment=";
    String  WMT_COMMIT        = "nc-wmt-commit=";
    String  WMT_COMMIT_PARTIAL = "nc-wmt-commit-partial=";
    String  WMT_ABORT         = "nc-wmt-abort=";
    String  WMT_SITE          = "nc-wmt-site=";
    String  MIN_AGE           = "min-age=";
    String  MAX_AGE           = "max-age=";
    String  WMT_LOCK          = "nc-lock-timeout=";
    String  SUCCESS           = "HTTP/1.0 200 OK\r\n";
    String  DATE              = "Date: ";
    String  LASTMOD           = "Last-Modified: ";
    String  EXP               = "Expires: ";
    String  MUST_REVALIDATE   = "public, must-revalidate, s-maxage=0";
    //Default values
    int     MAXWAITTIME       = 5;
    int     SUFFIXLEN         = 4;
    /**
     * The SEND_ values are distinct codes 0 to 4; each must stay unique for them to be told apart.
     */
    int     SEND_PUSH         = 0;                            // Send Push
    int     SEND_EJECT        = 1;                            // Send Eject
    int     SEND_PREFETCH     = 2;                            // Send Prefetch
    int     SEND_COMMIT       = 3;                            // Send Commit
    int     SEND_ABORT        = 4;                            // Send Abort

    /**
     * 60 x 60 x 730 = 2,628,000 seconds, roughly one month of lock time.
     */
    int     LOCKTIMEOUT_DEF   = 2628000;                      // 60(secs) x 60(mins) x 730(hrs) ~= 1 month
    int     INIT_TIME_TO_SLEEP = 10000;                       // Set the time to sleep initially
    /**
     * 10 x 60 x 1000 = 600,000 ms, so sleeping is capped at ten minutes, while INIT_TIME_TO_SLEEP
     * starts it at ten seconds.
     */
    int     MAX_TIME_TO_SLEEP = 10 * 60 * 1000;               // Set the max time for sleep

    //Config values
    int     OFFLINE           = 0;
    int     ONLINE            = 1;

    //Components
    String  m_szIIS           = "IIS";
    String  m_szNetscape      = "Netscape";
    String  m_szApache        = "Apache";
    String  m_szStart         = "#start#";
    String  m_szInUse         = "#inuse#";
    String  m_szStop          = "#stop#";
    String     STR_ERR_DIRFAILED  = "Can not create folder:";

    //maximum number of running threads
    int     MAX_RUNNING_CI_THREADS  = 10;                     // 10 CI threads
    int     MAX_RUNNING_CACHE_THREADS = 100;                  // 100 cache threads 
    int     MAX_RUNNING_CCI_THREADS =  1000;                  // 1000 CCI threads
    /**
     * As a fraction of a thread limit, 0.75 of MAX_RUNNING_CI_THREADS would be 7.5 threads.
     */
    float MAX_RUNNING_CI_RATIO = (float) 0.75;        // 75% threads

    int     COMP_CI = 12;//id for logging

    //logging levels
    int     LL_FAILURE  = 0;
    int     LL_ERROR    = 1;
    int     LL_WARNING  = 2;
    int     LL_SPECIAL  = 3;
    int     LL_INFO     = 4;
    int     LL_DEBUG    = 5;

    int     CMD_REMOVEFILE  = 108;
    int     CMD_ABORT   = 106;
    int     CMD_COMMIT  = 114;

    //Quorum types
    int     CI_QUORUM_BYTE        = 0;
    int     CI_QUORUM_FILE        = 1;
    int     CI_QUORUM_BEST_EFFORT = 2;
    int     CI_QUORUM_STRICT      = 3;
    
    //Constants required for caching configuration
    /**Cache server IP address */
    String CI_CACHE_IP = "ci_cache_ip";
    /**Cache server port*/
    String CI_CACHE_PORT = "ci_cache_port";
    /** Cache login authentication*/
    String CI_CACHE_AUTH = "ci_cache_auth";
    String CI_CACHE_ADMIN_PORT  = "options.netcache.admin.ports";
    String CI_CACHE_HTTP_PORT   = "options.netcache.http.ports";
    String CI_CACHE_ADMIN_AUTH  = "options.netcache.auth.local_auth";
    String CI_CACHE_DEFAULT_PATH_CONFIG = "/etc/java/cd/config";
    String CI_CACHE_DEFAULT_PATH_LIB = "/etc/java/cd/lib";
    String CI_CACHE_DEFAULT_PATH_ROOT = "/etc/java/cd";
    String CI_CACHE_DEFAULT_PATH_TEMP = "/etc/java/cd/temp";
    String CI_CACHE_DEFAULT_PATH_LOG = "/logs";
    
    String NETCACHE_SOFTWARE_LOC = "/software";
    String NETCACHE_INSTALL_SW_CMD = "install -c";

    String CI_CACHE_DEFAULT_MASTERKEY = "master_key";

    String CI_DEFAULT_OVERLAY_PROPERTY = "overlay.properties";
    String CI_COMMAND_BUFFER_PREFIX = "CBF";
    String CI_COMMAND_BUFFER_SUFFIX = "xml";
    String CI_HEADER_PREFIX = "HD";
    String CI_HEADER_SUFFIX = "cdh";
    String CI_REG_ON = "on";
    String CI_REG_OFF = "off";
    
    String CI_CMD_CDA_SERVICE = "set config.cd.enable ";
    
    /**
     * After 1000 blocks have been sent, status is checked once.
     */
    int CI_BLOCKS_SENT_BEFORE_STATUS_CHECK = 1000;
    
    String CI_INACTIVE_INTERVAL_KEY = "ci_inactive_interval";

    String CI_REMOVE_CMDBUF = "ci_remove_command_buffer";
    String CI_CLEANUP_OVERLAY = "ci_cleanup_overlay";

    String CI_CACHE_ALWAYS_READ_ALL_STATUS = "ci_always_read_all_status";

    String CI_PERF_TEST = "ci_perf_test";

    String CI_PERF_TEST_SAVEFILE = "ci_perf_test_save_file";

    String CI_KEEP_ALIVE = "ci_keep_alive";

    String CI_HTTP_KEEP_ALIVE = "ci_http_keep_alive";

    String CI_MIMETYPE_FILE = "mimeTypes.xml";
    String CI_MIMETYPE_TEMP_FILE = "mimeTypesTemp.xml";
    
    String CI_PUSH_STATUS_ERROR_STR = "X-NetCache-Error:";
    
    String PROP_CI_DBG_NOT_KILL_THREADS = "dbg_not_kill_threads";
    
    int WEB_SERVER_CI_TYPE = 100;
    int CACHE_SERVER_CI_TYPE = 101;
    int PROXY_SERVER_CI_TYPE = 102;

    //maximum number of logging entries allowed
    int MAX_LOGGING_SIZE = 20;
    
    /**
     * 120 x 1000 = 120,000 ms, two minutes.
     */
    int UPGRADE_REBOOT_WAIT_TIME = 120*1000; // 2 minutes
    int UPGRADE_RESTART_WAIT_TIME = 120*1000; // 2 minutes
    
}
