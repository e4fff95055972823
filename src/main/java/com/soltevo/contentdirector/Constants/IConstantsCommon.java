/*
 * Holds the constants used across the program: default trace, log and perf masks, RPC port limits,
 * servlet paths, node and status bit masks, and numbered families for APIs, modules, services,
 * event types and serialization ids, plus the HTTP status codes and OS names. It has no methods
 * and no state. Every member is an implicitly public static final field, read by qualified name or
 * through a class that implements the interface. Some groups are bit masks, OR-ed into one int and
 * tested with AND. Others are plain codes compared by equality, and reading a value with the wrong
 * style misreads it.
 */
package com.soltevo.contentdirector.Constants;

/**
 * Extending IConstantsProperties means a class that implements this interface also sees that
 * interface's fields by simple name, and a field here with the same name would hide one there.
 * Each initializer is a compile-time constant, so classes that refer to a value take it in at
 * their own compile time and must be rebuilt after an edit.
 */
public interface IConstantsCommon extends IConstantsProperties
{
    /**
     * PERF_MODULES_DEFAULT below is initialized from this field. String constant expressions are
     * interned, so both names refer to one String object and == between them holds.
     */
    public static final String EMPTY_STRING         = "";

    /**
     * BEGIN LOG Messaging values
     */

    /**
     * Default Trace modules mask.
     */
    public static final String TRACE_MODULES_DEFAULT = "5:0-31;6:0-31;8:4,10,16,17,19-23;12:0-31";

    /**
     * Default Log modules mask.
     */
    public static final String LOG_MODULES_DEFAULT = "5:0-31;6:0-31;8:4,10,16,17,19-23;12:0-31";

    /**
     * Default Perf modules mask.
     */
    public static final String PERF_MODULES_DEFAULT = EMPTY_STRING;

    /**
     * Values for the Local Cache RPC.
     */

    public static final int DEFAULT_RPC_PORT            = 3229;
    public static final int DEFAULT_RPC_REQUEST_TIMEOUT = 60000;
    /**
     * MIN_DYNAMIC_PORT and MAX_DYNAMIC_PORT bound the dynamic/private port range, inclusive at
     * both ends: 65535 - 49152 + 1 gives 16384 ports. 65535 is also the highest value a 16-bit
     * port field can hold. DEFAULT_RPC_PORT at 3229 lies below this span, so a port drawn from it
     * never equals the default.
     */
    public static final int MIN_DYNAMIC_PORT            = 49152;
    public static final int MAX_DYNAMIC_PORT            = 65535;

    /**
     * Values for LbmConfig. etc.
     */

    public static final String DEFAULT_MASTER_KEY_STRING  = "0000000000000000";

    // Used as the category value in a LogMessage.
    public static final int    CB_TRACE                   = 0;
    public static final int    CB_LOG                     = 1;
    public static final int    CB_PERF                    = 2;
    /**
     * Equals the number of categories above, since CB_TRACE, CB_LOG and CB_PERF run 0 to 2 with no
     * gaps. An array indexed by category needs CB_MAX slots. A new category would take 3, and this
     * would have to become 4 by hand.
     */
    public static final int    CB_MAX                     = 3;

    /**
     * Values for Node table.
     */

    // Operating system types supported by Contentdirector.
    public static final int    OS_TYPE_UNKNOWN            = -1;
    /**
     * Valid types are 1 to 3 and OS_TYPE_UNKNOWN is -1, so 0 matches no constant. The byte set
     * from WINDOWS_NT to LINUX further down numbers platforms 0 to 3 in another order, so 2 means
     * OS_TYPE_WINDOWS here but SOLARIS there, and the two sets must not be mixed.
     */
    public static final int    OS_TYPE_UNIX               = 1;
    public static final int    OS_TYPE_WINDOWS            = 2;
    public static final int    OS_TYPE_NETAPP             = 3;

    /**
     * Values for Netseg table and BesConfig.
     */

    // Network Segment resolution stuff.
    public static final int    NETSEG_UNINITIALIZED       = 0;              // Contains no
    // requested ID.
    public static final int    NETSEG_FORCERECREATE       = -1;             // Means to
    // force
    // the
    // NetSeg
    // to
    // be
    // recreated
    // in
    // the
    // update
    // call.

    // For boards etc logging and perf profiling.
    public static final int    DEFAULT_LEVEL_LOG          = -1;
    public static final int    DEFAULT_LEVEL_TRACE        = -1;
    public static final int    DEFAULT_LEVEL_PERF         = -1;

    /**
     * Values for RmiProxy
     */

    public static final String DEFAULT_SERVLET_PREFIX        = "/ContentDirector/servlet/";
    /**
     * Both prefixes end in a separator so a servlet name can be appended directly.
     * DEFAULT_SERVLET_PREFIX ends in a slash and NETAPP_SERVLET_PREFIX in a dot, which is why none
     * of the derived names below adds one.
     */
    public static final String NETAPP_SERVLET_PREFIX         = "/servlets/netapp.servlets.anon.";

    public static final String RMI_SERVLET_NAME              = "rmiservlet";
    /**
     * Concatenates to "/ContentDirector/servlet/rmiservlet". The NETAPP form on the next line is
     * its own prefix followed by the same "rmiservlet", so editing RMI_SERVLET_NAME changes both
     * paths at once.
     */
    public static final String DEFAULT_RMI_SERVLET_NAME      = DEFAULT_SERVLET_PREFIX + RMI_SERVLET_NAME;
    public static final String NETAPP_RMI_SERVLET_NAME       = NETAPP_SERVLET_PREFIX + RMI_SERVLET_NAME;

    /**
     * An alias of DEFAULT_RMI_SERVLET_NAME, so code asking for the default servlet reaches the
     * rmiservlet path. Pointing the default elsewhere means changing only this initializer.
     */
    public static final String DEFAULT_SERVLET_NAME          = DEFAULT_RMI_SERVLET_NAME;

    public static final String MAINTENANCE_SERVLET_NAME         = "maintainCDA";
    /**
     * Evaluates to "/ContentDirector/servlet/maintainCDA", the default prefix plus
     * MAINTENANCE_SERVLET_NAME.
     */
    public static final String DEFAULT_MAINTENANCE_SERVLET_NAME = DEFAULT_SERVLET_PREFIX
                                                                        + MAINTENANCE_SERVLET_NAME;
    /**
     * Built from its own literal "MaintenanceServlet", not from MAINTENANCE_SERVLET_NAME. Renaming
     * MAINTENANCE_SERVLET_NAME therefore changes only DEFAULT_MAINTENANCE_SERVLET_NAME and leaves
     * this path as it is.
     */
    public static final String NETAPP_MAINTENANCE_SERVLET_NAME  = NETAPP_SERVLET_PREFIX
                                                                        + "MaintenanceServlet";

    public static final String DBREQUEST_SERVLET_NAME        = "dbrequest";
    /**
     * Evaluates to "/ContentDirector/servlet/dbrequest"; as with the other default paths, the
     * prefix already supplies the separating slash.
     */
    public static final String DEFAULT_DBREQUEST_SERVLET_NAME = DEFAULT_SERVLET_PREFIX
                                                                   + DBREQUEST_SERVLET_NAME;

    /**
     * Relative names with no leading separator, so they resolve against whatever base directory
     * they are joined to. The DEFAULT_NETAPP_PATH_ values further down are absolute instead.
     */
    public static final String DEFAULT_PATH_LOGS             = "logs";
    public static final String DEFAULT_PATH_CONFIG           = "config";
    public static final String DEFAULT_PATH_LIB              = "lib";
    public static final String DEFAULT_PATH_TEMP             = "temp";

    /**
     * Values for BesSession.
     */

    public static final int    BES_STATE_ONLINE              = 1;
    /**
     * Online is 1 and offline is 2, so 0 is neither state. A zero-initialized int field therefore
     * matches neither constant until it is set.
     */
    public static final int    BES_STATE_OFFLINE             = 2;

    /**
     * Values for clustering.
     */

    public static final int    NODEGRPLDRMASK                = 1;
    /**
     * Each node mask is its own power of two from 1 to 128, so a node's roles combine in one int
     * with OR and are tested with AND. A group member that is also a proxy holds 2 | 8 = 10, and
     * 10 & NODEPROXYMASK is non-zero.
     */
    public static final int    NODEGRPMEMBERMASK             = 2;
    public static final int    NODECCMMASK                   = 4;
    public static final int    NODEPROXYMASK                 = 8;
    public static final int    NODEPROXIEDDEVICEMASK         = 16;
    public static final int    NODECACHEMASK                 = 32;
    public static final int    NODEUNOMASK                   = 64;
    /**
     * NODEALLMASK below is the literal sum of every mask except 64: 1 + 2 + 4 + 8 + 16 + 32 + 128
     * = 191. So 191 & NODEUNOMASK is 0, and a test against NODEALLMASK never matches that bit. A
     * new mask has to be added to that literal by hand.
     */
    public static final int    NODEPOTENTIALGLMASK           = 128;
    public static final int    NODEONTAPMASK                 = 32;   // Same value
    // as
    // the
    // cache
    // mask.
    public static final int    NODEALLMASK                   = 191;  // All node masks
                                                                      // except
                                                                      // NODEUNOMASK

    public static final short  PARAM_HOST_ATTRIBUTES         = 283;
    /**
     * Host attributes are plain codes compared by equality, not bits. Here 3 equals 1 | 2, so
     * OR-ing HOST_ATTR_GL_NO_ELECTION with HOST_ATTR_GL_ASSIGNED would read as
     * HOST_ATTR_GL_CANDIDATE.
     */
    public static final int    HOST_ATTR_UNKNOWN             = 0;
    public static final int    HOST_ATTR_GL_NO_ELECTION      = 1;
    public static final int    HOST_ATTR_GL_ASSIGNED         = 2;
    public static final int    HOST_ATTR_GL_CANDIDATE        = 3;
    public static final int    HOST_ATTR_BES                 = 4;
    public static final int    HOST_ATTR_CCM                 = 5;
    /**
     * One past HOST_ATTR_CCM, since the codes run 0 to 5 with no gaps. It can bound a loop over
     * attributes or size a table indexed by them, and a new attribute would take 6 and move this
     * to 7.
     */
    public static final int    MAX_HOST_ATTRIB               = 6;

    /**
     * Values for CompressionPair.
     */

    public static final int    ASSGN_STATE_OK                = 0;
    /**
     * These are plain codes 0 to 2 compared by equality. ASSGN_STATE_OK is 0, so a freshly zeroed
     * int field already reads as OK.
     */
    public static final int    ASSGN_STATE_WARNING           = 1;
    public static final int    ASSGN_STATE_DANGER            = 2;

    /**
     * Values for CdServer, CachingDevice and WebServer tables.
     */

    public static final long   DEFAULT_EXPIRATION_DATE       = 1261440000000l;
    /**
     * HSM_ values (1, 2) and HS_ values (100, 200) never overlap, so a number taken from one set
     * cannot be mistaken for a member of the other.
     */
    public static final int    HSM_DISCOVERED                = 1;
    public static final int    HSM_MANUAL                    = 2;
    public static final int    HS_ONLINE                     = 100;
    public static final int    HS_OFFLINE                    = 200;

    /**
     * Values for Permissions.
     */

    public static final int    PERM_READ                     = 1;
    /**
     * Permissions are the bits 1, 2 and 4, so any mix fits in 0 to 7. Read plus execute is 1 | 4 =
     * 5, and 5 & PERM_WRITE is 0.
     */
    public static final int    PERM_WRITE                    = 2;
    public static final int    PERM_EXECUTE                  = 4;

    /**
     * Other values.
     */

    public static final String CRLF                          = "\r\n";

    public static final int    DEFAULT_SCHEDULER_DELAY       = 5;

    public static final String STARTUP_AUTOMATIC             = "automatic";
    public static final String STARTUP_MANUAL                = "manual";

    /**
     * Values for FileObject schemes.
     */

    public static final String FO_FILE_SCHEME                = "file:/";
    public static final String FO_HTTP_SCHEME                = "http://";
    public static final String FO_MMS_SCHEME                 = "mms://";
    public static final String FO_RTSP_SCHEME                = "rtsp://";

    /**
     * Values for Assignment attribute.
     */

    // Directory constants.
    public static final String SHADOW_DIR                    = "Shadow";
    /**
     * Bare capitalised names with no separators. TEMP_DIR's "Tmp" differs in case and spelling
     * from DEFAULT_PATH_TEMP's "temp", so the two name different directories on a case-sensitive
     * file system.
     */
    public static final String ROLLBACK_DIR                  = "Rollback";
    public static final String TEMP_DIR                      = "Tmp";
    public static final String JOURNAL_DIR                   = "JournalFiles";
    public static final String ASSIGN_DIR                    = "Assignments";

    public static final int    MASTER_KEY_LENGTH             = 8;
    /**
     * An MD5 digest is 128 bits, so 16 bytes hold exactly one hash, the length
     * MessageDigest.digest returns for that algorithm. MASTER_KEY_LENGTH above is half of it.
     */
    public static final int    MD5_LENGTH                    = 16;

    /**
     * License kinds are byte codes 0 to 3. LICENSE_MASTER and LICENSE_SERIAL_NUMBER further down
     * are ids in another table, and their values 9 and 16 fall outside this range.
     */
    public static final byte   LICENSE_EVAL                  = 0;
    public static final byte   LICENSE_BETA                  = 1;
    public static final byte   LICENSE_PRIMARY               = 2;
    public static final byte   LICENSE_SECONDARY             = 3;

    /**
     * Byte fields default to 0, so an unset byte reads as WINDOWS_NT. This set has no value for an
     * unknown platform, unlike OS_TYPE_UNKNOWN in the int set above.
     */
    public static final byte   WINDOWS_NT                    = 0;
    public static final byte   WINDOWS_2000                  = 1;
    public static final byte   SOLARIS                       = 2;
    public static final byte   LINUX                         = 3;

    /**
     * Major and minor are bytes and micro is a short, giving 3.0.2. Java bytes are signed, so
     * major or minor can rise only to 127 before wrapping to -128.
     */
    public static final byte   CI_VERSION_MAJOR              = 3;
    public static final byte   CI_VERSION_MINOR              = 0;
    public static final short  CI_VERSION_MICRO              = 2;
    /**
     * Together with _MINOR and _MICRO this gives 2.1.0, the same triple as the _LEC_SUPPORT
     * constants below. The current protocol level therefore already equals that threshold, and
     * changing either set alone breaks the match.
     */
    public static final byte   MCTP_PROTOCOL_VERSION         = 2;
    public static final byte   MCTP_PROTOCOL_VERSION_MINOR   = 1;
    public static final int    MCTP_PROTOCOL_VERSION_MICRO   = 0;

    //MCTP 2.1.0 version (supports for MCTP lec command)
    public static final byte   MCTP_PROTOCOL_VERSION_LEC_SUPPORT          = 2;
    public static final byte   MCTP_PROTOCOL_VERSION_MINOR_LEC_SUPPORT    = 1;
    public static final int    MCTP_PROTOCOL_VERSION_MICRO_LEC_SUPPORT    = 0;

    /**
     * Holds 4, the same number as GCDP_VERSION_2_0_1, while GCDP_VERSION_2_0 is 3. A comparison
     * against GCDP_VERSION or GCDP_VERSION_2_0_1 gives the same answer for version 4.
     */
    public static final int    GCDP_VERSION                  = 4;

    // Defines the GCDP assignment version supported for GCDP 2.0.
    public static final int    GCDP_VERSION_2_0              = 3;
    public static final int    GCDP_VERSION_2_0_1            = 4;
    /**
     * 100 and 200 fit in int and widen to long without a suffix. DEFAULT_EXPIRATION_DATE and
     * SVUID_CDADataGenerator exceed 2147483647, so they compile only with their l or L suffix.
     */
    public static final long   CONTENT_ASSIGNMENT_VERSION    = 100;
    public static final long   CONTENT_ASSIGNMENT_NEXT_MAJOR_VERSION = 200;

    // Values for Cache Control Headers and content providers.
    public static final int    CACHEMASK_LOCK_INTERVAL = 1;
    /**
     * Each cache-control mask is a single bit from 1 to 16, so several can be set in one int and
     * tested with AND. Lock interval plus expires, for example, is 1 | 16 = 17.
     */
    public static final int    CACHEMASK_MAX_AGE       = 2;
    public static final int    CACHEMASK_MIN_AGE       = 4;
    public static final int    CACHEMASK_REVAL_HDR     = 8;
    public static final int    CACHEMASK_EXPIRES       = 16;
    /**
     * A literal equal to 1 + 2 + 4 + 8 + 16 = 31, not an OR expression over the masks above. A
     * sixth mask at 32 would leave this at 31 until it is edited to 63.
     */
    public static final int    CACHEMASK_ALL           = 31;

    // These are the LB related query keys.
    public static final int    LB_WebManage                  = 10; // West Tel product
    // LeoPard.
    public static final int    LB_ArrowPoint                 = 11; // Cisco Arrow point LB
    // switches.
    public static final int    LB_HolonTech                  = 12; // The HolonTech box

    /**
     * CS_ device ids sit in the twenties and the LB_ ids above in the tens, so one int can hold an
     * id of either kind without the two sets colliding.
     */
    public static final int    CS_NetworkAppliance           = 20;
    public static final int    CS_CacheFlow                  = 21;
    public static final int    CS_Cisco                      = 22;

    // Identifiers for query based I/O.
    public static final int    CS_RetCodeIOFailure           = 500; // Used to indicate an I/O failure during
                                                                      // communication attempt.
    public static final int    CS_RetCodeInvalidRetCode      = 150; // Used to indicate the CacheServer
    // responded with an invalid return code.
    public static final int    CS_RetCodeSuccess             = 200; // This is a direct map to the HTTP SUCCESS return
    // code.
    public static final int    CS_RetCodeNotFound            = 404; // This is a direct map to the HTTP NFS return code.
    public static final int    CS_RetCodeError               = 500;
    public static final int    CS_RetCodeConFillErr          = 510;

    // Http status response codes

    public static final int    HTTP_CONTINUE                 = 100;
    /**
     * These follow the standard HTTP status codes, grouped by leading digit, so code / 100 gives
     * the class, e.g. 404 / 100 = 4 for a client error. HTTP_TEMPORARY_REDIRECT jumps from 305 to
     * 307 because 306 is not in use in the standard.
     */
    public static final int    HTTP_SWITCHING_PROTOCOLS      = 101;
    /**
     * HTTP_OK and HTTP_NOT_FOUND hold the same numbers as CS_RetCodeSuccess and CS_RetCodeNotFound
     * above. A raw status can be checked against either set with the same result for 200 and 404.
     */
    public static final int    HTTP_OK                       = 200;
    public static final int    HTTP_CREATED                  = 201;
    public static final int    HTTP_ACCEPTED                 = 202;
    public static final int    HTTP_NON_AUTH_INFO            = 203;
    public static final int    HTTP_NO_CONTENT               = 204;
    public static final int    HTTP_RESET_CONTENT            = 205;
    public static final int    HTTP_PARTIAL_CONTENT          = 206;
    public static final int    HTTP_MULTIPLE_CHOICES         = 300;
    public static final int    HTTP_MOVED_PERMANENTLY        = 301;
    public static final int    HTTP_FOUND                    = 302;
    public static final int    HTTP_SEE_OTHER                = 303;
    public static final int    HTTP_NOT_MODIFIED             = 304;
    public static final int    HTTP_USE_PROXY                = 305;
    public static final int    HTTP_TEMPORARY_REDIRECT       = 307;
    public static final int    HTTP_BAD_REQUEST              = 400;
    public static final int    HTTP_UNAUTHORIZED             = 401;
    public static final int    HTTP_PAYMENT_REQUIRED         = 402;
    public static final int    HTTP_FORBIDDEN                = 403;
    public static final int    HTTP_NOT_FOUND                = 404;
    public static final int    HTTP_METHOD_NOT_ALLOWED       = 405;
    public static final int    HTTP_NOT_ACCEPTABLE           = 406;
    public static final int    HTTP_PROXY_AUTH_REQUIRED      = 407;
    public static final int    HTTP_REQUEST_TIMEOUT          = 408;
    public static final int    HTTP_CONFLICT                 = 409;
    public static final int    HTTP_GONE                     = 410;
    public static final int    HTTP_LENGTH_REQUIRED          = 411;
    public static final int    HTTP_PRECONDITION_FAILED      = 412;
    public static final int    HTTP_REQUEST_ENTITY_TOO_LARGE = 413;
    public static final int    HTTP_REQUEST_URI_TOO_LONG     = 414;
    public static final int    HTTP_UNSUPPORTED_MEDIA_TYPE   = 415;
    public static final int    HTTP_REQ_RANGE_NOT_SATISFIABLE = 416;
    public static final int    HTTP_EXPECTATION_FAILED       = 417;

    public static final int    HTTP_INTERNAL_SERVER_ERROR    = 500;
    public static final int    HTTP_NOT_IMPLEMENTED          = 501;
    public static final int    HTTP_BAD_GATEWAY              = 502;
    public static final int    HTTP_SERVICE_UNAVAILABLE      = 503;
    public static final int    HTTP_GATEWAY_TIMEOUT          = 504;
    public static final int    HTTP_VERSION_NOT_SUPPORTED    = 505;

    // Values for MCTP Rule properties.
    public static final int    RC_FAILURE                    = 0;
    /**
     * RC_FAILURE is 0, so an int result left at its default reads as failure rather than success.
     * The RA_ actions start at 1, so 0 is no action.
     */
    public static final int    RC_SUCCESS                    = 1;
    public static final int    RA_REPLICATE                  = 1;
    public static final int    RA_REMOVE                     = 2;

    public static final String HACKER_PROOF                  = "wmt";

    public static final int    MAX_MESSAGE_CACHE_SIZE        = 500;

    // Message cache module id..
    public static final int    DEFAULT_MODULE_ID             = 1;

    // License value ID definitions (refers to the LicenseValue Table).
    public static final int    LICENSE_MASTER                = 9;
    public static final int    LICENSE_SERIAL_NUMBER         = 16;

    // Values for UnoServer table.
    public static final int    QUORUM_PHYSICAL               = 1;
    /**
     * QUORUM_PHYSICAL and QUORUM_ONLINE hold the same numbers as QUORUMPHYSICALMASK and
     * QUORUMONLINEMASK further down. QUORUM_FULL at 100 sets neither of those bits, since 100 & 3
     * = 0, and QUORUM_NONE is 0.
     */
    public static final int    QUORUM_ONLINE                 = 2;
    public static final int    QUORUM_NONE                   = 0;
    public static final int    QUORUM_FULL                   = 100;

    // Use this to mean the service property enviroment not set.
    public static final String SERV_PROP_ENV_NOT_SET         = "Service Property Enviroment, PROP_FILE, not set";

    /**
     * Four bytes fit only an IPv4 address, which is what Inet4Address.getAddress returns. An IPv6
     * address needs 16 bytes and does not fit a buffer of this size.
     */
    public static final int    IPADDR_LENGTH                 = 4; // IP Address length in bytes.

    public static final int    CONFIG_MIMETYPE               = 1;

    public static final int LOCAL_CACHE_TZ                   = -999;

    /**
     * Netapp configuration request/response attribures.
     */
    public static final int    CONFIG_UpgradeKernelFile      = 0x00000001;
    /**
     * Each CONFIG_ flag is its own bit from 0x1 to 0x2000, fourteen in all, so one int can request
     * several actions. Setting a property and restarting together is 0x20 | 0x2000 = 0x2020, and a
     * receiver tests each bit with AND.
     */
    public static final int    CONFIG_UpgradeKernelSoftware  = 0x00000002;
    public static final int    CONFIG_ActivateKernel         = 0x00000004;
    public static final int    CONFIG_AddNewSoftware         = 0x00000008;
    public static final int    CONFIG_ActivateNewSoftware    = 0x00000010;
    public static final int    CONFIG_SetProperty            = 0x00000020;
    public static final int    CONFIG_SetRegistry            = 0x00000040;
    public static final int    CONFIG_DeleteProperty         = 0x00000080;
    public static final int    CONFIG_DeleteRegistry         = 0x00000100;
    public static final int    CONFIG_AddNewLib              = 0x00000200;
    public static final int    CONFIG_ExecuteCommands        = 0x00000400;
    public static final int    CONFIG_CopyFiles              = 0x00000800;
    public static final int    CONFIG_Reboot                 = 0x00001000;
    /**
     * The highest bit, 0x2000 = 8192. All fourteen flags OR-ed together make 0x3FFF = 16383, so
     * any valid request lies in 0 to 16383.
     */
    public static final int    CONFIG_Restart                = 0x00002000;
    public static final String UPGRADE_SUB_CMD_FILE          = "file";
    public static final String UPGRADE_SUB_CMD_REBOOT        = "reboot";
    public static final String UPGRADE_SUB_CMD_RESTART       = "restart";
    public static final String UPGRADE_SUB_CMD_EXECUTE       = "execute";
    public static final String UPGRADE_SUB_CMD_PROPERTY      = "property";
    public static final String UPGRADE_SUB_CMD_INSTALL_NC_SOFTWARE               = "exec_install_cmd";
    public static final String UPGRADE_SUB_CMD_SUBMIT_NC_SOFTWARE                = "submit_sw";
    public static final String UPGRADE_SUB_CMD_SUBMIT_AND_INSTALL_NC_SOFTWARE    = "install_sw";
    // "Compression Levels" defined for REST api
    public static final int COMPLEV_NONE = 0;
    /**
     * Levels 0, 1, 5 and 9 lie in the 0 to 9 range that java.util.zip.Deflater accepts. At the
     * ends of that range, 0 stores data uncompressed and 9 gives the strongest compression; levels
     * between 1, 5 and 9 have no named constant here.
     */
    public static final int COMPLEV_LOW = 1;
    public static final int COMPLEV_MEDIUM = 5;
    public static final int COMPLEV_HIGH = 9;
    //Policy default value
    public static final int POLICY_DEFAULT=1;

    public static final int CON_EMAIL                        = 150;
    public static final int CON_BEEPER                       = 151;
    public static final int CON_GUI                          = 152;

    // Values for encryption/verification levels
    public static final int SEC_NONE                         = 450;
    /**
     * Security levels are whole codes, not OR-able bits. 451 | 452 gives 455, not SEC_BOTH's 453,
     * so a level must be compared by equality and SEC_BOTH handled as its own case.
     */
    public static final int SEC_ENCRYPTION                   = 451;
    public static final int SEC_VERIFICATION                 = 452;
    public static final int SEC_BOTH                         = 453;

    public static final int PRIV_USER                        = 280;
    public static final int PRIV_ADMIN                       = 281;
    public static final int PRIV_DOMAIN                      = 282;

    // User rights definitions...
    public static final int USER_RIGHTS_SYSTEM_LEVEL         = 600; // Contentdirector
    // system-level.
    public static final int USER_RIGHTS_DOMAIN_LEVEL         = 601; // Account Domain
    public static final int USER_RIGHTS_GROUP_LEVEL          = 602; // Account Group
    public static final int USER_RIGHTS_ACCOUNT_LEVEL        = 603; // Account User
    /**
     * The rights levels run 600 to 607 with no gaps. Subtracting USER_RIGHTS_SYSTEM_LEVEL gives an
     * index 0 to 7; for example, USER_RIGHTS_HOSTEDSITE_LEVEL gives 605 - 600 = 5.
     */
    public static final int USER_RIGHTS_RESOURCE_LEVEL       = 604;
    public static final int USER_RIGHTS_HOSTEDSITE_LEVEL     = 605;
    public static final int USER_RIGHTS_FOLDER_LEVEL         = 606;
    public static final int USER_RIGHTS_SERVER_LEVEL         = 607;

    /**
     * Rights area ids are single bits from 1 to 128, so a set of areas fits in one int and all
     * eight together make 255. Contacts plus jobs, for example, is 1 | 8 = 9.
     */
    public static final int USER_RIGHTS_CONTACTS_ID          = 1;
    public static final int USER_RIGHTS_CACHESERVERS_ID      = 2;
    public static final int USER_RIGHTS_CHECKPOINTS_ID       = 4;
    public static final int USER_RIGHTS_JOBS_ID              = 8;
    public static final int USER_RIGHTS_POLICIES_ID          = 16;
    public static final int USER_RIGHTS_CONTENTGROUPS_ID     = 32;
    public static final int USER_RIGHTS_ALLSITES_ID          = 64;
    public static final int USER_RIGHTS_ALLSERVERS_ID        = 128;

    public static final int USER_RIGHTS_ACCESS_NONE          = 0;
    public static final int USER_RIGHTS_ACCESS_READ          = 1;
    public static final int USER_RIGHTS_ACCESS_WRITE         = 2;
    /**
     * Equals READ | WRITE, 1 | 2 = 3. The test (access & USER_RIGHTS_ACCESS_WRITE) != 0 is true
     * for both WRITE and READWRITE, while an equality test against WRITE misses 3.
     */
    public static final int USER_RIGHTS_ACCESS_READWRITE     = 3;

    /**
     * Propagation modes are plain codes 0 to 2, with NONE at 0, so an int field left unset means
     * no propagation.
     */
    public static final int    FILE_ATTRIBUTES_PROPAGATION_NONE        = 0;
    public static final int    FILE_ATTRIBUTES_PROPAGATION_BEST_EFFORT = 1;
    public static final int    FILE_ATTRIBUTES_PROPAGATION_STRICT      = 2;
    // Values for File Property Checking.
    public static final int    FILE_PROPERTY_CHECK_NONE                = 0;
    /**
     * Property-check modes reuse the numbers 0 to 2 from the propagation modes above, so a bare
     * value does not show which setting it belongs to.
     */
    public static final int    FILE_PROPERTY_CHECK_MIN                 = 1;
    public static final int    FILE_PROPERTY_CHECK_MAX                 = 2;

    // Priorities
    public static final int    PRIO_NORMAL                   = 270; // try first at regular
                                                                    // interval and retry
                                                                    // delay
    public static final int    PRIO_URGENT                   = 271; // try ASAP regardless
                                                                    // of the retry delay

    public static final int    DEFAULT_POLL_DELAY            = 30;

    // Masks used for the GCDPMBoxJob and PolicySender flags...
    // Also serves as jobPing flags.
    public static final int    CONTACTBEFOREMASK             = 1;
    public static final int    CONTACTAFTERFAILMASK          = 2;
    public static final int    CONTACTAFTERSUCCEEDMASK       = 4;
    /**
     * ORs the three contact masks to 1 | 2 | 4 = 7. Because it is an expression over them,
     * changing any one mask changes this value too, unlike the literal NODEALLMASK and
     * CACHEMASK_ALL.
     */
    public static final int    CONTACTALLMASK                = (CONTACTBEFOREMASK | CONTACTAFTERFAILMASK | CONTACTAFTERSUCCEEDMASK);

    // Used in the quorum table.
    public static final int    QUORUMPHYSICALMASK            = 1;
    public static final int    QUORUMONLINEMASK              = 2;

    // Used in job include flagging and content group strategy
    public static final int    CONTENTGRPAUTOMASK            = 1;
    public static final int    CONTENTGRPDEFAULTMASK         = 2;
    public static final int    CONTENTGRPHOTMASK             = 4;
    public static final int    CONTENTGRPUSERMASK            = 8;
    /**
     * Evaluates to 1 | 2 | 4 | 8 = 15. Flags equal to 15 select every content-group kind, while
     * flags & CONTENTGRPHOTMASK picks out just one.
     */
    public static final int    CONTENTGRPALLMASK             = (CONTENTGRPAUTOMASK | CONTENTGRPDEFAULTMASK | CONTENTGRPHOTMASK | CONTENTGRPUSERMASK);

    // Masks used for the new job include flags.
    public static final int    JOBINCLDFILECHGMASK           = 1;
    /**
     * These take bits 1 and 2, the same bits as CONTENTGRPAUTOMASK and CONTENTGRPDEFAULTMASK. A
     * flags value has to be read with the mask set of the field it came from.
     */
    public static final int    JOBINCLDSUBDIRMASK            = 2;

    // API names.
    public static final String API_ACCOUNT          = "AccountApi";
    /**
     * Each API_ string pairs with the APID_ id of the same suffix further down, in the same order.
     * APID_WRAPPER is the only id without a matching string, and the pairs are kept in step by
     * hand.
     */
    public static final String API_ASSIGNMENT       = "AssignmentApi";
    public static final String API_CCMEVENT         = "CcmEventApi";
    public static final String API_CCMUTIL          = "CcmUtilApi";
    public static final String API_CHECKPOINT       = "CheckpointApi";
    public static final String API_SERVER           = "ServerApi";
    public static final String API_CONTACT          = "ContactApi";
    public static final String API_CONTENTGROUP     = "ContentGroupApi";
    public static final String API_HOSTEDSITE       = "HostedSiteApi";
    public static final String API_EXTERNALCACHE    = "ExternalCacheApi";
    public static final String API_LOADBALANCER     = "LoadBalancerApi";
    public static final String API_JOB              = "JobApi";
    public static final String API_LICENSE          = "LicenseApi";
    public static final String API_DBLOGGER         = "DbLoggerApi";
    public static final String API_NETWORKSEGMENT   = "NetworkSegmentApi";
    public static final String API_POLICY           = "PolicyApi";
    public static final String API_COMPRESSIONTYPE  = "CompressionTypeApi";
    public static final String API_PREFERENCE       = "PreferenceApi";
    public static final String API_REFERENCE        = "ReferenceApi";
    public static final String API_SCHEDULER        = "SchedulerApi";
    public static final String API_UTILITY          = "UtilityApi";
    public static final String API_GCDP_SENDER      = "GCDPSenderApi";
    public static final String API_GCDP_RECEIVER    = "GCDPReceiverApi";
    public static final String API_LBMSTANDARD      = "LbmStandardApi";
    public static final String API_DAEMON           = "DaemonApi";
    public static final String API_ACCTDOMAIN       = "AcctDomainApi";
    public static final String API_ACCTGROUP        = "AcctGroupApi";
    public static final String API_MIMETYPE         = "MimeTypeApi";
    public static final String API_PERFORMANCE      = "PerformanceApi";

    // API identifiers.
    public static final int    APID_ACCOUNT         = 0;
    /**
     * APID_ ids start at 0 and follow the API_ string list above, with APID_WRAPPER placed at 25
     * between APID_DAEMON and APID_ACCTDOMAIN.
     */
    public static final int    APID_ASSIGNMENT      = 1;
    public static final int    APID_CCMEVENT        = 2;
    public static final int    APID_CCMUTIL         = 3;
    public static final int    APID_CHECKPOINT      = 4;
    public static final int    APID_SERVER          = 5;
    public static final int    APID_CONTACT         = 6;
    public static final int    APID_CONTENTGROUP    = 7;
    public static final int    APID_HOSTEDSITE      = 8;
    public static final int    APID_EXTERNALCACHE   = 9;
    public static final int    APID_LOADBALANCER    = 10;
    public static final int    APID_JOB             = 11;
    public static final int    APID_LICENSE         = 12;
    public static final int    APID_DBLOGGER        = 13;
    public static final int    APID_NETWORKSEGMENT  = 14;
    public static final int    APID_POLICY          = 15;
    public static final int    APID_COMPRESSIONTYPE = 16;
    public static final int    APID_PREFERENCE      = 17;
    public static final int    APID_REFERENCE       = 18;
    public static final int    APID_SCHEDULER       = 19;
    public static final int    APID_UTILITY         = 20;
    public static final int    APID_GCDP_SENDER     = 21;
    public static final int    APID_GCDP_RECEIVER   = 22;
    public static final int    APID_LBMSTANDARD     = 23;
    public static final int    APID_DAEMON          = 24;
    public static final int    APID_WRAPPER         = 25;
    public static final int    APID_ACCTDOMAIN      = 26;
    public static final int    APID_ACCTGROUP       = 27;
    public static final int    APID_MIMETYPE        = 28;
    public static final int    APID_PERFORMANCE     = 29;
    /**
     * The ids run 0 to 29 with no gaps, so this equals their count and can size an array indexed
     * by id. It is an int despite its API_ prefix, and a new API would take 30 and move this to
     * 31.
     */
    public static final int    API_MAX              = 30;

    public static final int    MIT_MAIN             = 1;
    public static final int    MIT_APP              = 2;
    public static final int    MIT_TEST             = 99;

    // Operation codes.
    public static final int    ERROR                = -1;
    /**
     * ERROR is -1 and the real operations start at 1, so an int left at its default of 0 is
     * neither ADD nor ERROR.
     */
    public static final int    ADD                  = 1;
    public static final int    DELETE               = 2;
    public static final int    UPDATE               = 3;

    public static final int    JDT_CONTENT_GROUP    = 1;
    public static final int    JDT_WEB_SERVER       = 2;
    public static final int    JDT_SERVER           = 3;

    // Component status masks.
    public static final int    COMPSTAT_ONLINE_MASK        = 1;
    /**
     * Status masks are five bits from 1 to 16. A component that is online, responding and licensed
     * holds 1 | 2 | 16 = 19, and 19 & COMPSTAT_MAINTENANCE_MASK is 0.
     */
    public static final int    COMPSTAT_RESPONDING_MASK    = 2;
    public static final int    COMPSTAT_INITIALIZED_MASK   = 4;
    public static final int    COMPSTAT_MAINTENANCE_MASK   = 8;
    public static final int    COMPSTAT_LICENSED_MASK      = 16;

    // Module identifiers for logging.
    public static final int    MODULE_ACCOUNT              = 2;
    /**
     * MODULE_ACCOUNT through MODULE_JDBC run 2 to 21 in steps of one.
     */
    public static final int    MODULE_ASSIGNMENT           = 3;
    public static final int    MODULE_CHECKPOINT           = 4;
    public static final int    MODULE_COMPRESSIONTYPE      = 5;
    public static final int    MODULE_SERVER               = 6;
    public static final int    MODULE_CONTACT              = 7;
    public static final int    MODULE_CONTENTGROUP         = 8;
    public static final int    MODULE_EXTERNALCACHE        = 9;
    public static final int    MODULE_HOSTEDSITE           = 10;
    public static final int    MODULE_JOB                  = 11;
    public static final int    MODULE_LICENSE              = 12;
    public static final int    MODULE_LOADBALANCER         = 13;
    public static final int    MODULE_NETWORKSEGMENT       = 14;
    public static final int    MODULE_POLICY               = 15;
    public static final int    MODULE_PREFERENCE           = 16;
    public static final int    MODULE_REFERENCE            = 17;
    public static final int    MODULE_UTILITY              = 18;
    public static final int    MODULE_WRAPPER              = 19;
    public static final int    MODULE_MIMETYPE             = 20;
    public static final int    MODULE_JDBC                 = 21;
    /**
     * From here on, ids repeat values already used above. MODULE_PERFORMANCE, MODULE_DBLOGGER,
     * MODULE_CIMAIN, MODULE_SCHEDULER, MODULE_LBM_STANDARD and MODULE_DAEMON all equal
     * MODULE_ACCOUNT's 2, so a number alone cannot tell these modules apart.
     */
    public static final int    MODULE_PERFORMANCE          = 2;
    public static final int    MODULE_DBLOGGER             = 2;
    /**
     * The CCM family runs 0 to 15 and then jumps to 31 for MODULE_CCM_FLIST. Every MODULE_ value
     * in this list lies within 0 to 31, the same span written as "0-31" in the default trace and
     * log masks.
     */
    public static final int    MODULE_CCM_CORE             = 0;
    public static final int    MODULE_CCM_TASK             = 1;
    public static final int    MODULE_CCM_DISTRIB          = 2;
    public static final int    MODULE_CCM_CHANNEL          = 3;
    public static final int    MODULE_CCM_ASSIGN           = 4;
    public static final int    MODULE_CCM_WORKER           = 5;
    public static final int    MODULE_CCM_WRKSPACE         = 6;
    public static final int    MODULE_CCM_GCDP             = 7;
    public static final int    MODULE_CCM_EVENT            = 8;
    public static final int    MODULE_CCM_UTILAPI          = 9;
    public static final int    MODULE_CCM_NETSEG           = 10;
    public static final int    MODULE_CCM_DBWRAP           = 11;
    public static final int    MODULE_CCM_CLEANER          = 12;
    public static final int    MODULE_CCM_UTILS            = 13;
    public static final int    MODULE_CCM_MISC             = 14;
    public static final int    MODULE_CCM_CONSOLE          = 15;
    public static final int    MODULE_CCM_FLIST            = 31;
    /**
     * The CI family runs 2 to 7 with no gaps, starting at the same 2 as several other families.
     */
    public static final int    MODULE_CIMAIN               = 2;
    public static final int    MODULE_CIEVENT              = 3;
    public static final int    MODULE_CIPARSER             = 4;
    public static final int    MODULE_CIFILE               = 5;
    public static final int    MODULE_CIBASETHREAD         = 6;
    public static final int    MODULE_CIFILELIST           = 7;
    public static final int    MODULE_SCHEDULER            = 2;
    public static final int    MODULE_LBM_STANDARD         = 2;
    public static final int    MODULE_DAEMON               = 2;
    /**
     * This family runs 1 to 11 and then jumps to 31 for MODULE_FILELIST, as the CCM family does
     * for MODULE_CCM_FLIST.
     */
    public static final int    MODULE_DES_INSTREAM         = 1;
    public static final int    MODULE_DES_OUTSTREAM        = 2;
    public static final int    MODULE_PAYLOAD_INSTREAM     = 3;
    public static final int    MODULE_PAYLOAD_OUTSTREAM    = 4;
    public static final int    MODULE_BITBUCKET_INSTREAM   = 5;
    public static final int    MODULE_BITBUCKET_OUTSTREAM  = 6;
    public static final int    MODULE_CONTENTASSIGNMENT    = 7;
    public static final int    MODULE_BASEASSGN            = 8;
    public static final int    MODULE_MAC_ADDRESS          = 9;
    public static final int    MODULE_CMFILE               = 10;
    public static final int    MODULE_JAF                  = 11;
    public static final int    MODULE_FILELIST             = 31;

    // Service names.
    public static final String SRV_NONE             = "null";
    /**
     * SRV_NONE above is the four-letter text "null", not a null reference. A null check does not
     * detect it; only equals("null") does.
     */
    public static final String SRV_GUI              = "CdGui";
    public static final String SRV_LOGGER           = "CdLogger";
    public static final String SRV_CCM              = "CdCCManager";
    public static final String SRV_DATABASE         = "CdDatabase";
    public static final String SRV_GCDP_SENDER      = "CdGCDPSender";
    public static final String SRV_GCDP_RECEIVER    = "CdGCDPReceiver";
    public static final String SRV_SCHEDULER        = "CdScheduler";
    public static final String SRV_MCTP             = "CdMCTP";
    public static final String SRV_DBLOGGER         = "CdDbLogger";
    public static final String SRV_LBM              = "CdLbManager";
    public static final String SRV_CI               = "CdCi";
    public static final String SRV_CMDAEMON         = "CdDaemon";
    public static final String SRV_AGENTLISTENER    = "CdAgentListener";
    public static final String SRV_DBENGINE         = "CdDbEngine";
    public static final String SRV_RMI_SERVLET      = "CdRmiServlet";
    public static final String SRV_API_CLIENT       = "CdApiClient";
    public static final String SRV_DEVAPI_CLIENT    = "CdDevApiClient";
    public static final String SRV_NETAPP           = "CdNetApp";
    public static final String SRV_COMMON_UTIL      = "CdCommonUtil";
    public static final String SRV_REMOTE_CLIENT    = "RemoteClient";
    public static final String SRV_NAMESPACE        = "Namespace";
    public static final String SRV_FRAMEWORK        = "CdFramework";
    public static final String SRV_DBCONNMGR        = "DbConnMgr";
    public static final String SRV_WATCHDOG         = "Watchdog";
    public static final String SRV_COMPRESSION      = "Compression";
    public static final String SRV_CDFES            = "CDFES";
    public static final String SRV_SECURITY         = "Security";
    public static final String SRV_WCRAWLER_UTIL    = "WebCrawlerUtil";
    public static final String SRV_PERFSERVER       = "CdPerfServer";
    /**
     * "Rpc_MGR" differs in text from RPC_MGR_SRV_NAME's "RpcMgr" at the end of this interface, so
     * the two are not interchangeable in a string comparison.
     */
    public static final String SRV_RPCMGR           = "Rpc_MGR";

    public static final int    ACT_SUPER            = 5;
    public static final int    ACT_CCM              = 6;
    public static final int    ACT_SCHEDULER        = 19;

    // MCTP Cache Compression Types.
    public static final String CACHE_TYPE_NA = "NetworkAppliance";

    /**
     * END LOG Messaging values
     */

    // The tomcat home key that is specifed at runtime.
    public static final String TOMCAT_HOME_KEY = "tomcat.home";
    public static final String TOMCAT_HOME_DEFAULT = "/etc/java/cd/jakarta-tomcat";

    // The default master key (used for encrypting account passwords)
    // Can be overridden through a text file.
    public static final String DEFAULT_MASTERKEY = "master_key";
    /**
     * Holds the same text as DEFAULT_NETAPP_PATH_CONFIG below but as a separate literal, so
     * editing one leaves the other as it was.
     */
    public static final String DEFAULT_MASTERKEY_PATH = "/etc/java/cd/config";
    public static final String DEFAULT_MASTERKEY_REG_ENTRY = "config.cd.master_key";

    // The default log level for database logger
    public static final int DEFAULT_LOGLEVEL = 10;
    public static final int LOGGER_TIMEOUT = 60;

    // Default NetApp paths.
    public static final String DEFAULT_NETAPP_PATH_ROOT = "/etc/java/cd";
    /**
     * LIB, CONFIG and TEMP each repeat the text of DEFAULT_NETAPP_PATH_ROOT instead of being built
     * from it, so moving the root means editing all three. DEFAULT_NETAPP_PATH_LOGS does not start
     * with the root at all.
     */
    public static final String DEFAULT_NETAPP_PATH_LIB = "/etc/java/cd/lib";
    public static final String DEFAULT_NETAPP_PATH_CONFIG = "/etc/java/cd/config";
    public static final String DEFAULT_NETAPP_PATH_TEMP = "/etc/java/cd/tmp";
    public static final String DEFAULT_NETAPP_PATH_LOGS = "/logs";

    // Operating System constants.
    public static final String NETAPP_OS = "NetApp";
    /**
     * For LINUX_OS and SOLARIS_OS these match the exact text the os.name system property reports.
     * On Windows that property adds a release after the word, so only a prefix or contains test
     * matches WINDOWS_OS.
     */
    public static final String WINDOWS_OS = "Windows";
    public static final String SOLARIS_OS = "SunOS";
    public static final String LINUX_OS = "Linux";
    public static final String UNKNOWN_OS = "Unknown";

    // System Property keys for the Operating System.
    public static final String SYSTEM_OS_NAME_PROP = "os.name";
    /**
     * Standard keys for System.getProperty, defined on every Java runtime; the values they return
     * are what the OS name constants above are compared with.
     */
    public static final String SYSTEM_OS_VERSION_PROP = "os.version";

    // Define MAC library & shared object library name constants.
    public static final String MAC_LIB = "mac";
    /**
     * MAC_LIB + MAC_LIB_EXT gives "mac.dll", and MAC_SO_PREFIX + MAC_SO + MAC_SO_EXT gives
     * "libmac.so". These are the file names System.mapLibraryName("mac") yields on Windows and on
     * Unix-like systems, while System.loadLibrary takes only the bare "mac".
     */
    public static final String MAC_LIB_EXT = ".dll";
    public static final String MAC_SO = "mac";
    public static final String MAC_SO_EXT = ".so";
    public static final String MAC_SO_PREFIX = "lib";

    // File seperator delimeter.
    public static final char DELIM_CH = '/';    
    /**
     * DELIM_CH and DELIM_ST hold the same forward slash as a char and as a String. It is fixed,
     * unlike File.separatorChar, which is a backslash on Windows.
     */
    public static final String DELIM_ST = "/";

    //Module identifiers used for ContentInsertion Transport Manager.
    public static final int MOD_PROC_ASSIGNMENT   = 1;
    /**
     * These module ids run 1 to 15 with no gaps. An array indexed directly by id needs 16 slots,
     * with index 0 unused.
     */
    public static final int MOD_FACTORY           = 2;
    public static final int MOD_MANAGER           = 3;
    public static final int MOD_PA                = 4;
    public static final int MOD_CIFP              = 5;
    public static final int MOD_RESTORE_CONTENT   = 6;
    public static final int MOD_ABORT_CONTENT     = 7;
    public static final int MOD_PARSER            = 8;
    public static final int MOD_EVENT_HANDLER     = 9;
    public static final int MOD_ASSIGNMENT_BUILDER = 10;
    public static final int MOD_CIUTILS            = 11;
    public static final int MOD_TRACE_ENABLE       = 12;
    public static final int MOD_ERRORLOG           = 13;
    public static final int MOD_CI_REPORTER        = 14;
    public static final int MOD_CICOMMIT           = 15;

    // Serial version UIDs.
    public static final long SVUID_AccessRights           = 1000;
    /**
     * Where a class uses one of these as its serialVersionUID, Java serialization compares it with
     * the UID in the stream and throws InvalidClassException on a mismatch. Editing a value
     * therefore stops objects written earlier from being read back. Numbers mostly climb by one
     * from 1000, and 1012, 1055, 1068 and 1080 are not assigned.
     */
    public static final long SVUID_Account                = 1001;
    public static final long SVUID_AcctContainer          = 1002;
    public static final long SVUID_AcctDomain             = 1003;
    public static final long SVUID_AcctGroup              = 1004;
    public static final long SVUID_AppService             = 1005;
    public static final long SVUID_ArrayQueue             = 1006;
    public static final long SVUID_Assignment             = 1007;
    public static final long SVUID_BES2GCDP               = 1008;
    public static final long SVUID_BesAssignment          = 1009;
    public static final long SVUID_BesDetails             = 1010;
    public static final long SVUID_CAFooter               = 1011;
    public static final long SVUID_CcmObject              = 1013;
    public static final long SVUID_CdAccount              = 1014;
    public static final long SVUID_CdAssignment           = 1015;
    /**
     * Breaks the 1000-series pattern with a full 64-bit value that needs its L suffix. Like the
     * others, changing it alters the UID and stops older serialized streams from being read.
     */
    public static final long SVUID_CDADataGenerator       = 2100555038160663205L;
    public static final long SVUID_CdConfig               = 1016;
    public static final long SVUID_CdContact              = 1017;
    public static final long SVUID_CdContentGroup         = 1018;
    public static final long SVUID_CdFile                 = 1019;
    public static final long SVUID_CdHandle               = 1020;
    public static final long SVUID_CdJob                  = 1021;
    public static final long SVUID_CdPolicy               = 1021;
    public static final long SVUID_CdServer               = 1022;
    public static final long SVUID_Channel                = 1023;
    public static final long SVUID_Checkpoint             = 1024;
    public static final long SVUID_CmSslClientSocketFactory = 1025;
    public static final long SVUID_CmSslServerSocketFactory = 1026;
    public static final long SVUID_CmUtils                = 1027;
    public static final long SVUID_CompressionType        = 1028;
    public static final long SVUID_Contact                = 1029;
    public static final long SVUID_ContentAssignment      = 1030;
    public static final long SVUID_ContentGroup           = 1031;
    public static final long SVUID_DataProductDesc        = 1032;
    public static final long SVUID_DbAssignmentDetails    = 1033;
    public static final long SVUID_DbLogMessage           = 1034;
    public static final long SVUID_DestMap                = 1035;
    public static final long SVUID_ExtendedAgentStorage   = 1036;
    public static final long SVUID_ExternalCache          = 1037;
    public static final long SVUID_FES2GCDP               = 1038;
    public static final long SVUID_Field                  = 1039;
    public static final long SVUID_FileDelta              = 1040;
    public static final long SVUID_FileIO                 = 1041;
    public static final long SVUID_FileList               = 1042;
    public static final long SVUID_FileObject             = 1043;
    public static final long SVUID_GCDPNextGroup          = 1044;
    public static final long SVUID_GlobalPref             = 1045;
    public static final long SVUID_HostAddress            = 1046;
    public static final long SVUID_HostCAReport           = 1047;
    public static final long SVUID_HostDescriptor         = 1048;
    public static final long SVUID_HostInfo               = 1049;
    public static final long SVUID_HostedSite             = 1050;
    public static final long SVUID_Job                    = 1051;
    public static final long SVUID_LastAccessTime         = 1052;
    public static final long SVUID_License                = 1053;
    public static final long SVUID_LicenseKey             = 1054;
    public static final long SVUID_LicenseUtils           = 1056;
    public static final long SVUID_LoadBalancer           = 1057;
    public static final long SVUID_LogFile                = 1058;
    public static final long SVUID_LogMessage             = 1059;
    public static final long SVUID_MasterKey              = 1060;
    public static final long SVUID_MasterKeyInterface     = 1061;
    public static final long SVUID_MimeType               = 1062;
    public static final long SVUID_NetSegmentConfig       = 1063;
    public static final long SVUID_NetsegBalancer         = 1064;
    public static final long SVUID_NetsegCache            = 1065;
    public static final long SVUID_NetworkSegment         = 1066;
    public static final long SVUID_NodeConfigJob          = 1067;
    public static final long SVUID_PDO                    = 1069;
    public static final long SVUID_Parameter              = 1070;
    public static final long SVUID_Parser                 = 1071;
    public static final long SVUID_PayloadEntry           = 1072;
    public static final long SVUID_Policy                 = 1073;
    public static final long SVUID_PolicyCompression      = 1074;
    public static final long SVUID_PolicyContact          = 1075;
    public static final long SVUID_Preference             = 1076;
    public static final long SVUID_RecreateChannel        = 1077;
    public static final long SVUID_RefMap                 = 1078;
    public static final long SVUID_Reference              = 1079;
    public static final long SVUID_RemoteClient           = 1081;
    public static final long SVUID_Replicate              = 1082;
    public static final long SVUID_SMBuffer               = 1083;
    public static final long SVUID_SMComboBoxModel        = 1084;
    public static final long SVUID_SerializableOutputStream = 1085;
    public static final long SVUID_Server                 = 1086;
    public static final long SVUID_ServletInvoker         = 1087;
    public static final long SVUID_Shadow                 = 1088;
    public static final long SVUID_Snapshot               = 1089;
    public static final long SVUID_Snf                    = 1090;
    public static final long SVUID_Status                 = 1091;
    public static final long SVUID_SynchJob               = 1092;
    public static final long SVUID_Synchronize            = 1093;
    public static final long SVUID_URIname                = 1094;
    public static final long SVUID_UserLogMessage         = 1095;
    public static final long SVUID_Wcrawler               = 1096;
    public static final long SVUID_WebServer              = 1097;
    public static final long SVUID_p2cURI                 = 1098;
    public static final long SVUID_primDataObject         = 1099;
    /**
     * SVUID_servletInvoker and SVUID_ServletInvoker differ only in letter case and hold different
     * numbers, 1100 and 1087. Java names are case-sensitive, so each is a separate constant.
     */
    public static final long SVUID_servletInvoker         = 1100;
    public static final long SVUID_RCClientException      = 1101;
    public static final long SVUID_RCServerException      = 1102;
    public static final long SVUID_RCServerError          = 1103;
    public static final long SVUID_PerfEvent              = 1104;
    public static final long SVUID_RemoteDiskMount        = 1105;
    public static final long SVUID_CAInfo                 = 1106;
    
    // Definitions for the Syslog messaging module in the NFile.
    // Event Type constants used by Assignment Service in CDFES
    public static final int ET_ASSGN_CONFLICT                       = 0;
    /**
     * Event types run 0 to 121 with no gaps, 122 codes in all, so a table indexed by event type
     * needs 122 entries. A new type appended as 122 leaves every existing number unchanged.
     */
    public static final int ET_ASSGN_FOUND                          = 1;
    public static final int ET_ASSGN_READY                          = 2;
    public static final int ET_ASSGN_REFUSED                        = 3;
    public static final int ET_ASSGN_START                          = 4;
    public static final int ET_BURST_COMPLETED                      = 5;
    public static final int ET_BURST_CONFIRMED                      = 6;
    public static final int ET_BURST_CREATED                        = 7;
    public static final int ET_BURST_READ_START                     = 8;
    public static final int ET_BURST_RELEASED                       = 9;
    public static final int ET_BURST_SEND                           = 10;
    public static final int ET_BURST_TIMEOUT                        = 11;
    public static final int ET_CA_REPORT_REQUESTED                  = 12;    
    public static final int ET_CHANNEL_CREATE_COMPLETE              = 13;    
    public static final int ET_CHANNEL_CREATE_REQUEST               = 14;    
    public static final int ET_CHANNEL_DESTROYED                    = 15;    
    public static final int ET_CHANNEL_UPDATE_COMPLETE              = 16;    
    public static final int ET_CHANNEL_UPDATE_NOTIFY                = 17;    
    public static final int ET_CHANNEL_UPDATE_RECEIVED              = 18;
    public static final int ET_CHANNEL_UPDATE_REQUEST               = 19;
    public static final int ET_CI_ABORT_REQUEST_RECEIVED            = 20;    
    public static final int ET_CI_BACKUP_RENAME_BACK_COMPLETE       = 21;
    public static final int ET_CI_BACKUP_RENAME_BACK_REQUEST        = 22;    
    public static final int ET_CI_CACHE_SOCKET_CLOSE                = 23;
    public static final int ET_CI_CACHE_SOCKET_CREATE_COMPLETE      = 24;
    public static final int ET_CI_CACHE_SOCKET_CREATE_REQUEST       = 25;    
    public static final int ET_CI_COMMIT_BACKUP_RENAME_COMPLETE     = 26;    
    public static final int ET_CI_COMMIT_BACKUP_RENAME_REQUEST      = 27;    
    public static final int ET_CI_DELETE_OLD_BACKUP_COMPLETE        = 28;
    public static final int ET_CI_DELETE_OLD_BACKUP_REQUEST         = 29;    
    public static final int ET_CI_DIRECTORY_CREATE_COMPLETE         = 30;
    public static final int ET_CI_DIRECTORY_CREATE_REQUEST          = 31;    
    public static final int ET_CI_FILE_ATTRIBUTES_APPLIED           = 32;
    public static final int ET_CI_FILE_BACKUP_COMPLETE              = 33;    
    public static final int ET_CI_FILE_BACKUP_REQUEST               = 34;    
    public static final int ET_CI_FILE_COMPLETED                    = 35;
    public static final int ET_CI_FILE_CREATED                      = 36;
    public static final int ET_CI_FILE_DELETED                      = 37;
    public static final int ET_CI_FILE_DELETE_REQUEST               = 38;
    public static final int ET_CI_FILE_DEST_RENAME_COMPLETE         = 39;
    public static final int ET_CI_FILE_DEST_RENAME_REQUST           = 40;    
    public static final int ET_CI_HEADER_ACCEPTED                   = 41;
    public static final int ET_CI_HEADER_RECEIVED                   = 42;
    public static final int ET_CI_HEADER_REFUSED                    = 43;
    public static final int ET_CI_HEADER_SAVED                      = 44;
    public static final int ET_CI_OVERLAY_DIR_DELETE_COMPLETE       = 45;
    public static final int ET_CI_OVERLAY_DIR_DELETE_REQUEST        = 46;    
    public static final int ET_CI_PAYLOAD_PUB_FOUND                 = 47;
    public static final int ET_CI_PAYLOAD_RECEIVED_STARTED          = 48;
    public static final int ET_CI_PRODUCT_PROCESSED                 = 49;
    public static final int ET_CI_PUB_PARSED                        = 50;
    public static final int ET_CI_PUSH_THREAD_CREATED               = 51;
    public static final int ET_CI_PUSH_THREAD_FINISH                = 52;
    public static final int ET_CI_PUSH_THREAD_STOPED                = 53;
    public static final int ET_CI_PUSH_THREAD_STOP_REQUEST          = 54;
    public static final int ET_CI_SOCKET_COMMAND_REQUEST            = 55;
    public static final int ET_CI_STATUS_RECEIVED                   = 56;
    public static final int ET_CI_STATUS_REQUEST                    = 57;
    public static final int ET_CMD_ADDED                            = 58;
    public static final int ET_COMPLETE_TRANSPORT_ABORT             = 59;
    public static final int ET_END_BUILD_CA                         = 60;
    public static final int ET_END_CHANN_CREATE                     = 61;
    public static final int ET_END_CLEANUP                          = 62;    
    public static final int ET_END_FILE_CLEANUP                     = 63;    
    public static final int ET_END_FILE_UPDATE                      = 64;    
    public static final int ET_END_SHADOW_UPDATE                    = 65;    
    public static final int ET_FILE_ADDED                           = 66;    
    public static final int ET_GET_NEXT_FILE                        = 67;    
    public static final int ET_GROUP_CONFIG_COMPLETE                = 68;    
    public static final int ET_GROUP_CONFIG_RECEIVED                = 69;    
    public static final int ET_GROUP_CONFIG_REQUEST                 = 70;    
    public static final int ET_GROUP_REPORT_NOTIFY                  = 71;    
    public static final int ET_GROUP_REPORT_NOTIFY_RECEIVED         = 72;
    public static final int ET_GROUP_REPORT_RECEIVED                = 73;    
    public static final int ET_GROUP_REPORT_REQUEST                 = 74;
    public static final int ET_HTTP_FETCH_COMPLETE                  = 75;    
    public static final int ET_HTTP_FETCH_STARTED                   = 76;
    public static final int ET_HTTP_FETCH_STARTING                  = 77;    
    public static final int ET_HTTP_HEADER_FETCH                    = 78;    
    public static final int ET_HTTP_HEADER_FETCHED                  = 79;
    public static final int ET_NETSEG_ALIVE_RECEIVED                = 80;
    public static final int ET_NEXT_GL                              = 81;
    public static final int ET_NOTIFY_CA_RECEIVED                   = 82;
    public static final int ET_NOTIFY_CA_REPORT                     = 83;
    public static final int ET_NOTIFY_NETSEG_ALIVE                  = 84;
    public static final int ET_PRODUCT_CLIENT_ABORT                 = 85;
    public static final int ET_PRODUCT_COMPLETE                     = 86;
    public static final int ET_PRODUCT_CREATED                      = 87;    
    public static final int ET_PRODUCT_NOTUFY_CI                    = 88;    
    public static final int ET_PRODUCT_STREAM_CREATED               = 89;    
    public static final int ET_PRODUCT_STREAM_FOUND                 = 90;
    public static final int ET_REQUEST_NEXT_FILE                    = 91;
    public static final int ET_SEND_CA                              = 92;    
    public static final int ET_START_BUILD_CA                       = 93;
    public static final int ET_START_CLEANUP                        = 94;
    public static final int ET_START_FILE_CLEANUP                   = 95;    
    public static final int ET_START_FILE_UPDATE                    = 96;
    public static final int ET_START_SHADOW_UPDATE                  = 97;    
    public static final int ET_START_TRANSPORT_ABORT                = 98;    
    public static final int ET_STREAM_ABORTED                       = 99;
    public static final int ET_STREAM_ACCEPTED                      = 100;    
    public static final int ET_STREAM_CLOSED                        = 101;
    public static final int ET_STREAM_COMPLETE                      = 102;
    public static final int ET_STREAM_CREATED                       = 103;    
    public static final int ET_STREAM_EMPTIED                       = 104;    
    public static final int ET_STREAM_NOTIFY                        = 105;    
    public static final int ET_STREAM_READ_STARTED                  = 106;    
    public static final int ET_STREAM_STATUS_REPORT                 = 107;    
    public static final int ET_STREAM_STATUS_REQUEST                = 108;    
    public static final int ET_STREAM_BURST_ALLOCATED               = 109;
    public static final int ET_STREAM_BURST_FILLED                  = 110;    
    public static final int ET_STREAM_BURST_STARTED                 = 111;    
    public static final int ET_STREAM_BURST_TRANSMITTED             = 112;    
    public static final int ET_STREAM_BURST_CONFIRMED               = 113;    
    public static final int ET_STREAM_BURST_DELIVERED               = 114;    
    public static final int ET_STREAM_BURST_RELEASED                = 115;
    /**
     * The publish and compare events come in start/end pairs with start numbered first: 116 then
     * 117, and 119 then 120. ET_ASSGN_EXCEPTION at 118 sits between the pairs.
     */
    public static final int ET_START_PUBLISH                        = 116;  
    public static final int ET_END_PUBLISH                          = 117;
    public static final int ET_ASSGN_EXCEPTION                      = 118;
    public static final int ET_START_COMPARE                        = 119;
    public static final int ET_END_COMPARE                          = 120;
    public static final int ET_END_DIR_COMPARE                      = 121;
    
    // Event Trace Logger Levels for Timestamps
    public static final int ETL_LEVEL_1                             = 1;
    /**
     * Levels run 1 to 5 with no level 0, so an int left at its default matches none of them.
     */
    public static final int ETL_LEVEL_2                             = 2;
    public static final int ETL_LEVEL_3                             = 3;
    public static final int ETL_LEVEL_4                             = 4;
    public static final int ETL_LEVEL_5                             = 5;
    
    // Rpc/Rmi Application Server Id and Name.
    public static final int    RPC_MGR_SRV_ID       = Integer.MAX_VALUE;
    /**
     * RPC_MGR_SRV_ID above takes Integer.MAX_VALUE, 2147483647, so it compares greater than any
     * other int id. Adding one to it wraps to -2147483648.
     */
    public static final String RPC_MGR_SRV_NAME     = "RpcMgr";

}
