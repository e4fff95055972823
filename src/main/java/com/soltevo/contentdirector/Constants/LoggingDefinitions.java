package com.soltevo.contentdirector.Constants;

import com.soltevo.contentdirector.util.Base.IntStringMap;

/**
 * <p> This interface enumerates a basic logging level definitions. </p>
 * <p/>
 * <p> When component writes a record to the log the record has to have assigned level. The level essentially determines the severity
 * of the record. </p>
 * <p> The levels are defined hierarchically so higher level logging implies previous level:
 * when the upper level coded, lower will always be written.</p>
 * <p> Every component is a member of one component category. </p>
 * <p/>
 * <p> Having both level and component on the output makes the filtration and analysis of the log easier. The logger from defaults, records
 * one letter for level.</p>
 * <p/>
 * <p> The logger leaves to every component option of more fine level of logging differentiating certain components possible morden hint on the
 * nature of the component. </p>
 * <p/>
 *
 */
public interface LoggingDefinitions {

    /**
     * This is a compile-time constant. Code guarded by it is kept or dropped at build time, so
     * changing it takes a rebuild of its users.
     */
    public final static boolean DEBUG = true;

    /**
     * A lower number means a more severe record. A threshold test of level <= configured must
     * therefore let every more severe level through.
     */
    public final static int LL_FAILURE = 0;
    public final static int LL_ERROR = 1;
    public final static int LL_WARNING = 2;
    public final static int LL_SPECIAL = 3;
    /**
     * Perfmon shares the value 3 with special, so the two cannot be told apart at run time. Both
     * print as "p".
     */
    public final static int LL_PERFMON = LL_SPECIAL;
    public final static int LL_INFO = 4;
    public final static int LL_DEBUG = 5;
    /**
     * This must stay equal to the highest defined level. Raise it whenever a level is added past
     * debug.
     */
    public final static int LL_MAX = LL_DEBUG;

    /**
     * Maps each level to the single letter written in the log, 0 -> "f" through 5 -> "d". A new
     * level needs an entry here too.
     */
    public final static IntStringMap levelStrMap = new IntStringMap(new Object[][]
            {
                    {new Integer(LoggingDefinitions.LL_FAILURE), "f"},
                    {new Integer(LoggingDefinitions.LL_ERROR), "e"},
                    {new Integer(LoggingDefinitions.LL_WARNING), "w"},
                    {new Integer(LoggingDefinitions.LL_SPECIAL), "p"},
                    {new Integer(LoggingDefinitions.LL_INFO), "i"},
                    {new Integer(LoggingDefinitions.LL_DEBUG), "d"}
            });

    /**
     * Separates a module from its trace level in a setting such as "8#5", which means module 8 at
     * level 5.
     */
    public final static char MOUDULE_TRACE_LEVEL_SEP = '#';

    /**
     * Component ids start at 1, with no entry for 0. They are unique, and the DB, CDFES, BES and
     * MCTP values match the thousands digits of their message bases, 4000, 28000, 21000 and 8000.
     */
    public final static int COMP_GUI = 1;
    public final static int COMP_LOGGER = 2;
    public final static int COMP_CCM = 3;
    public final static int COMP_DATABASE = 4;
    public final static int COMP_GCDP_SENDER = 5;
    public final static int COMP_GCDP_RECEIVER = 6;
    public final static int COMP_SCHEDULER = 7;
    public final static int COMP_MCTP = 8;
    public final static int COMP_DBLOGGER = 9;
    public final static int COMP_LBM = 10;
    public final static int COMP_LICENSE = 11;
    public final static int COMP_CI = 12;
    public final static int COMP_CMDAEMON = 13;
    public final static int COMP_DBENGINE = 14;
    public final static int COMP_AGENTLISTENER = 15;
    public final static int COMP_RMI_SERVLET = 16;
    public final static int COMP_API_CLIENT = 17;
    public final static int COMP_DEVAPI_CLIENT = 18;
    public final static int COMP_NETAPP = 19;
    public final static int COMP_COMMON_UTIL = 20;
    public final static int COMP_BES = 21;
    public final static int COMP_REMOTE_CLIENT = 22;
    public final static int COMP_NAMESPACE = 23;
    public final static int COMP_FRAMEWORK = 24;
    public final static int COMP_DBCONNMGR = 25;
    public final static int COMP_WATCHDOG = 26;
    public final static int COMP_COMPRESSION = 27;
    public final static int COMP_CDFES = 28;
    public final static int COMP_SECURITY = 29;
    public final static int COMP_WCRAWLER_UTIL = 30;
    public final static int COMP_PERFSERVER = 31;
    public final static int COMP_RPCMGR = 32;
    /**
     * This is one past the highest id, 32, so it can size an array indexed directly by component
     * id.
     */
    public final static int COMP_MAX = 33;


//  module constants recognized for trace

    public final static int MODULE_MAX = COMP_RPCMGR;


    //  standard OS levels

    public final static int ULM_SEV_UNAVAIL = 0;
    /**
     * These severities count upward as severity falls, the reverse of the LL_ levels, where 0 is
     * the most severe.
     */
    public final static int ULM_SEV_PANIC = 1;
    public final static int ULM_SEV_EXIT = 2;
    public final static int ULM_SEV_ERROR = 3;
    public final static int ULM_SEV_WARN = 4;
    public final static int ULM_SEV_CONN = 5;
    public final static int ULM_SEV_INFO = 6;
    public final static int ULM_SEV_JOB = 7;

    /**
     * This lookup labels each severity for output. 0 stands for an unavailable severity and prints
     * as "-".
     */
    public final static IntStringMap sevType = new IntStringMap(new Object[][]
            {
                    {new Integer(LoggingDefinitions.ULM_SEV_UNAVAIL), "-"},
                    {new Integer(LoggingDefinitions.ULM_SEV_PANIC), "PANIC"},
                    {new Integer(LoggingDefinitions.ULM_SEV_EXIT), "EXIT"},
                    {new Integer(LoggingDefinitions.ULM_SEV_ERROR), "ERROR"},
                    {new Integer(LoggingDefinitions.ULM_SEV_WARN), "Warn."},
                    {new Integer(LoggingDefinitions.ULM_SEV_CONN), "Conn."},
                    {new Integer(LoggingDefinitions.ULM_SEV_INFO), "Info."},
                    {new Integer(LoggingDefinitions.ULM_SEV_JOB), "Job"}
            });


    //  standard OS classes
    public final static int ULM_CLS_UNAVAIL = 0;
    /**
     * Each message class must have a matching label in msgClass below.
     */
    public final static int ULM_CLS_SYS = 1;
    public final static int ULM_CLS_SEC = 2;
    public final static int ULM_CLS_NET = 3;
    public final static int ULM_CLS_DEL = 4;
    public final static int ULM_CLS_LIC = 5;
    public final static int ULM_CLS_CONF = 6;
    public final static int ULM_CLS_BACK = 7;


    /**
     * The delete class, 4, is labelled "job", not "del."
     */
    public final static IntStringMap msgClass = new IntStringMap(new Object[][]
            {
                    {new Integer(LoggingDefinitions.ULM_CLS_UNAVAIL), "-"},
                    {new Integer(LoggingDefinitions.ULM_CLS_SYS), "sys."},
                    {new Integer(LoggingDefinitions.ULM_CLS_SEC), "sec."},
                    {new Integer(LoggingDefinitions.ULM_CLS_NET), "net."},
                    {new Integer(LoggingDefinitions.ULM_CLS_DEL), "job"},
                    {new Integer(LoggingDefinitions.ULM_CLS_LIC), "lic."},
                    {new Integer(LoggingDefinitions.ULM_CLS_CONF), "conf."},
                    {new Integer(LoggingDefinitions.ULM_CLS_BACK), "back."}
            });

    /**
     * Builds a MessageFormat pattern. Argument 0 is a date formatted inside the brackets, and
     * arguments 1 to 5 follow, for example "{0,date,[dd/MMM/yyyy:HH:mm:ss} {1}] {2} {3} {4} {5} ".
     */
    public final static String sULM_MasterFormat = "{" + "0" + ",date,[dd/MMM/yyyy:HH:mm:ss} " + "{" + "1" + "}] " +
            "{" + "2" + "} {" + "3" + "} {" + "4" + "} {" + "5" + "} ";

    /**
     * The master format uses arguments 0 to 5, so a caller must supply at least six.
     */
    public final static int iULM_MinFormatArgs = 6;

}
//  interface LoggingDefinitions
