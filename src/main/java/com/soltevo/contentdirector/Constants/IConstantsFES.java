/*
 * Declares front-end constants: failure and health codes, default IDs, job-delete scopes, two
 * numbered error families, crawler settings for tags, URL delimiters, logging and protocols, and
 * delivery minimums. It extends IConstantsProperties, so any class implementing it also sees those
 * constants. Each error family counts up from a base value that itself means no error.
 */
package com.soltevo.contentdirector.Constants;

public interface IConstantsFES extends IConstantsProperties
{
    public static final int FAIL_ASSIGN_SRC_NOACCESS    			= 1;
    /**
     * Health values are distinct bits, so both matches together can be held as 1 | 2 = 3.
     */
    public static final int HEALTH_VERSION_MATCHES          		= 1;
    public static final int HEALTH_MASTERKEY_MATCHES          		= 2;

    public static final int DEFAULT_ACCTDOMAIN_ID 					= 17;
    public static final int DEFAULT_ACCTGROUP_ID 					= 18;
    public static final int DEFAULT_INT  							= 0;
    public static final boolean DEFAULT_BOOLEAN                  	= false;

    public static final int    DELETE_JOB_LOCAL = 1;
    public static final int    DELETE_JOB_REMOTE = 2;

	/**
	 * ERR_CCM_BASE and ERR_CCM_NONE are both 3000, so a code minus the base gives 0 for no error
	 * and the failure's index otherwise, e.g. 3011 - 3000 = 11.
	 */
	public static final int ERR_CCM_BASE				            = 3000;
	public static final int ERR_CCM_NONE				            = 3000;
	public static final int ERR_CCM_UNKNOWN				            = 3001;
	public static final int ERR_CCM_ASSGN_CREATE_FAILED	            = 3002;
	public static final int ERR_CCM_PREQUORUM_FAILED	            = 3003;
	public static final int ERR_CCM_QUORUM_FAILED		            = 3004;
	public static final int ERR_CCM_CHANNELS_FAILED		            = 3005;
	public static final int ERR_CCM_WORKSPACE_UPDATE_FAILED         = 3006;
	public static final int ERR_CCM_INIT_FAILED						= 3007;
	public static final int ERR_CCM_ASSGN_TIMEOUT					= 3008;
	public static final int ERR_CCM_USER_ABORT						= 3009;
	public static final int ERR_CCM_LOW_SPACE						= 3010;
	public static final int ERR_CCM_NODESTS							= 3011;	// node cannot be refreshed
	public static final int ERR_CCM_REPUSH_NOSNAP					= 3012;
	public static final int ERR_CCM_REPUSH_NOTARG					= 3013;
	public static final int ERR_CCM_RESTORE_MISSING_FILE			= 3014;
	public static final int ERR_CCM_CPOINT_CREATION_FAILED			= 3015;
	public static final int ERR_CCM_CPOINT_INVALIDNAME				= 3016;
	public static final int ERR_CCM_CPOINT_INVALIDLOCATION			= 3017;
	public static final int ERR_CCM_CPOINT_OVERWRITEFAILURE			= 3018;
	public static final int ERR_CCM_CPOINT_JOBNOTRUN				= 3019;
	public static final int ERR_CCM_TMPCHANCLEANUP				    = 3020;
	public static final int ERR_CCM_ROLLBACK_NOSNAP					= 3021;
	public static final int ERR_CCM_ROLLBACK_NOTENABLED				= 3022;
	public static final int ERR_CCM_ROLLBACK_NODATA					= 3023;
	public static final int ERR_CCM_FILENOTFOUND					= 3024;
    public static final int ERR_CCM_NOSHADOW						= 3025;
    public static final int ERR_CCM_DIR_NOEXIST						= 3026;
    public static final int ERR_CCM_DIR_NOTDIR						= 3027;
    public static final int ERR_CCM_DIR_NOTREAD						= 3028;
    public static final int ERR_CCM_DIR_NOTWRITE					= 3029;
    public static final int ERR_CCM_WORKSPACE_NOCREATE				= 3030;
    public static final int ERR_CCM_WORKSPACE_INSUFFICIENTPERMS		= 3031;
	public static final int ERR_CCM_NOFILERSNAP						= 3032;
	public static final int ERR_CCM_NOASSIGNDIR						= 3033;
	public static final int ERR_CCM_SERVICESHUTDOWN					= 3034;
	public static final int ERR_CCM_TRANSPORTEXCEPTION				= 3035;
	public static final int ERR_CCM_RSH_LOGINFAILED					= 3036;
	public static final int ERR_CCM_RSH_UNKNOWNHOST					= 3037;
	public static final int ERR_CCM_RSHMGR							= 3038;
	public static final int ERR_CCM_SRCNOTONFILER					= 3039;
	public static final int ERR_CCM_FILERVOLNOTFOUND				= 3040;
	public static final int ERR_CCM_NO_CHANGES						= 3041;
    public static final int ERR_CCM_RSH_NOLOCALPORT                 = 3042;
	public static final int ERR_CCM_NOT_FILE                        = 3043;	// if symlink is in float chan
	public static final int ERR_CCM_RSH_SOCKET                      = 3044;
	
	
	/**
	 * The crawler family repeats the pattern at 30000: base and success share the value and errors
	 * run 30001 to 30006.
	 */
	public static final int WC_ERROR_BASE                           = 30000;
	public static final int WC_SUCCESS                              = 30000;
	public static final int WC_ERROR_NO_HTTP_CONNECT                = 30001;
	public static final int WC_ERROR_INVALID_PROTOCOL               = 30002;
	public static final int WC_ERROR_FATAL_EXCEPTION                = 30003;
	public static final int WC_ERROR_INVALID_HTML_TYPE              = 30004;
	public static final int WC_ERROR_NOT_ROBOTSAFE                  = 30005;
	public static final int WC_ERROR_UNSUPPORTED_PROTO              = 30006;


    // Disallow keyword in the robots.txt file
	public static final String DISALLOW = "Disallow:";

    public static final int DBGLVL1 = 1;
    public static final int DBGLVL2 = 2;
    public static final int DBGLVL3 = 3;
    public static final int DBGLVL4 = 4;
    public static final int DBGLVL5 = 5;

    /**
     * Same value as IConstantsExternal.DEFAULT_HTTP_PORT but declared separately, so a change to
     * one does not reach the other.
     */
    public static final int DEFAULT_HTTP_PORT = 80;
    public static final int URLHTTP = 1;

    /**
     * Modes are separate bits, so they combine with OR; spider plus smart mode is 1 | 4 = 5.
     */
    public static final int SPIDER_MODE = 1;
    public static final int HTTP_CCM_DOWNLOAD_MODE = 2;
    public static final int SMART_GL_MODE = 4;


    //-- Constants for the type of tag
    public static final int HREF = 1;  //-- HTML type of tag containing a named '<a href' tag
    public static final int SRC  = 2;  //--' SRC' tag

    //-- Used to convert a relative link to an absolute link.
    public static final char cDELIM_CH = '/';
    /**
     * Holds the same slash as cDELIM_CH, as a String for calls that take String rather than char.
     */
    public static final String sDELIM_CH = "/";
    public static final int URL_SEP_LEN = 3;

    /**
     * DEBUG and FETCH_EM are compile-time constants, so code branching on them is fixed when the
     * using class is compiled, and changing them needs a rebuild of those classes.
     */
    public static final boolean DEBUG = true;
    public static final boolean FETCH_EM = false;

    // dbg_opts constants
    public static final int LOG_NONE = 0;
    public static final int LOG_SOURCES = 1;
    public static final int LOG_HREFS = 2;
    public static final int LOG_EXT_HREFS = 4;
    /**
     * LOG_ALL is 1 | 2 | 4 = 7, with every log flag above set; LOG_NONE is 0 with no flag.
     */
    public static final int LOG_ALL = 7;


    public static final String WC_ERR_NOSUP_PROTO = "non_sup_proto";
    public static final String PROTOCOL_HTTP = "http";
    /**
     * This string is PROTOCOL_HTTP followed by a colon.
     */
    public static final String PROTOCOL_HTTP_COLON = "http:";
    public static final String DEFAULT_SEARCH_TYPE = "text/html";


    /**
     * The size minimum is 5120, which equals 5 × 1024.
     */
    public static final int DELIVERY_MIN_SNF_GLS = 5;
    public static final long DELIVERY_MIN_SNF_SIZE = 5120;

}
