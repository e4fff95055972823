package com.soltevo.contentdirector.Constants;

/**
 * Interface containing keys (used as property name) used by middleware
 * components.
 * 
 * Use: implement this interface to access the global constants
 *<p>
public class Foo implements ICmGlobals
    {
    ...
    
    if( buf.length > ICmGlobals.MAX_SENDCA_BUFSIZE )
    	{
    	...
    	}
    
    }
 * 
 */
 
public interface ICmGlobals extends ICmErrors , IConstantsProperties
{
// General properties/ attributes
	public static final boolean DEBUG                   = true;	// Compile time debug switch

	
	////////////////////////////////////////////////////////////////////
	// PUBLIC Constants  
	
	/**
	 * Max buffer size for sending CA
	 */
	public static final int		MAX_SENDCA_BUFSIZE			= 8192;

	/**
	 * A valid last octet runs from 1 to 254, so 0 and 255 are excluded.
	 */
	public static final int     MCTP_MIN_OCTET_IN_CHANNEL_ADDRESS = 1;
	public static final int     MCTP_MAX_OCTET_IN_CHANNEL_ADDRESS = 254;

    /**
     * Eight addresses in normal mode against two in single-IP mode. Anything sized from these must
     * use the mode in force.
     */
    public static final int     MCTP_NUMBER_OF_IPS_IN_NONSINGLE_IP_MODE = 8;  
    public static final int     MCTP_NUMBER_OF_IPS_IN_SINGLE_IP_MODE = 2;

	// request reply
	/**
	 * How many times to try the request reply exchange
	 */
	public static final int MCTP_DEFAULT_RES_REQ_RETRIES = 10;

	/**
	 * How often to try the request reply exchange. (in millisecs.)
	 * 300 seconds
	 */
	public static final int MCTP_DEFAULT_RES_REQ_INTERVAL = 5 * 60 * 1000; 

	/**
	 * Identifiers for the Rmi servlet types
	 */
	public static final int RMISERVLET_GCDPSENDER			= 1;
	/**
	 * Servlet type ids must stay distinct from RMISERVLET_GCDPSENDER (1).
	 */
	public static final int RMISERVLET_GCDPRECEIVER		= 2;
	


	////////////////////////////////////////////////////////////////////
	// MCTP defaults  
	// 
	
	public static final int MCTP_PORT = 1100;
	public static final int DEFAULT_MCTP_DTU_SIZE = 8050;
	/**
	 * 1,000,000 bytes, against 1,048,576 in a binary megabyte.
	 */
	public static final int DEFAULT_MCTP_BURST_SIZE = 1000000; // slightly under 1MB
	/**
	 * 10,000,000 bytes, which is ten default bursts.
	 */
	public static final int DEFAULT_MCTP_WINDOW_SIZE = 10000000; // slightly under 10MB
	/**
	 * 10,000 ms, or 10 seconds.
	 */
	public static final int DEFAULT_MCTP_STATUS_TMO = 5000 * 2;
	/**
	 * 15,000 ms, or 15 seconds.
	 */
	public static final int DEFAULT_MCTP_FLUSH_TMO = 1000 * 15;
	public static final int DEFAULT_MCTP_START_RATE = 5000;		        	
	public static final int DEFAULT_MCTP_MAX_INTEGRATION_TIME = 100;	   	
	public static final int DEFAULT_MCTP_MIN_RATE = 50;	  
	/**
	 * Floor for any configured minimum rate. It lies below the default of 50.
	 */
	public static final int MCTP_MIN_RATE_LOW_LIMIT = 10;  
	/**
	 * Effectively unbounded. Adding anything to it in int arithmetic overflows to a negative
	 * value.
	 */
	public static final int DEFAULT_MCTP_MAX_RATE = Integer.MAX_VALUE; 	   	
	/**
	 * The loss thresholds must keep min (5) at or below max (10).
	 */
	public static final int DEFAULT_MCTP_MIN_ADJ_LOSS = 5;		
	public static final int DEFAULT_MCTP_MAX_ADJ_LOSS = 10;	
	/**
	 * 3,000,000 * 5 is computed in int before widening to long. 15,000,000 fits, but larger
	 * factors would overflow unless one is written as a long literal.
	 */
	public static final long DEFAULT_MCTP_TOTAL_DTU_MEMORY_LIMIT = 3000000 * 5; 
	public static final boolean DEFAULT_MCTP_FEC_ON = true;
	/**
	 * Fractions: 0.10 means 10 percent, and the maximum of 1 means 100 percent.
	 */
	public static final double DEFAULT_MCTP_MIN_FEC_RATE = .10;
	public static final double DEFAULT_MCTP_MAX_FEC_RATE =  1;	
	public static final int DEFAULT_MCTP_MAX_RETRANSMISSIONS = 10;
	public static final int DEFAULT_MCTP_MAX_TIMEOUTS = 5;
	/**
	 * 600,000 ms, or 10 minutes.
	 */
	public static final long DEFAULT_MCTP_WINDOW_STALE_RATE = 10 * 60 * 1000;
	public static final String DEFAULT_ERROR_CORRECTION_TABLES = "ErrorCorrectionTables";
	public static final boolean DEFAULT_UNICAST_DIVIDE = false;

	/**
	 * Host Election module timeouts.
	 */
	public static final int DEFAULT_HOST_ELECT_LC_TIMEOUT_MIN = 1000;
	/**
	 * Election timeouts range from 1,000 to 3,000 ms, and the minimum must stay below the maximum.
	 */
	public static final int DEFAULT_HOST_ELECT_LC_TIMEOUT_MAX = 3000;


	public static final int DEFAULT_HOST_ELECT_LA_SMALL_TMO = 500;
	public static final int DEFAULT_HOST_ELECT_LA_BIG_TMO   = 15000;

	public static final int DEFAULT_HOST_ELECT_LA_SEND_KEEP_TMO = 5000; 
	/**
	 * 120,000 ms, or 2 minutes.
	 */
	public static final int DEFAULT_HOST_ELECT_LA_BIG_KEEP_TMO = 2*60*1000;

	public static final int DEFAULT_HOST_ELECT_LC_RETRIES = 15;

	// CA State codes
	public static final int CA_STATE_UNKNOWN = -4;
	/**
	 * The states below zero are the failure, abort and unknown ones. Values 3, 5 and 7 are unused.
	 */
	public static final int CA_STATE_ABORTED = -3;
	public static final int CA_STATE_FAILED_PROCESSING = -2;
	public static final int CA_STATE_FAILED = -1;
	public static final int CA_STATE_INIT = 0;
	public static final int CA_STATE_ANNOUNCE = 1;
	public static final int CA_STATE_RECEIVING = 2;
	/**
	 * This shares the value 2 with RECEIVING, so the two cannot both be case labels in one switch.
	 * A state of 2 cannot tell them apart.
	 */
	public static final int CA_STATE_DELIVERING = 2;  // same value as CA_STATE_RECEIVING
	public static final int CA_STATE_RECEIVED = 4;
	public static final int CA_STATE_PROCESSING = 6;
	public static final int CA_STATE_PROCESSED = 8;

	/**
	 * Three-way result: negative for failure, zero for success, positive for pending.
	 */
	public static final int CA_COMPLETE_STATUS_FAILURE = -1;
	public static final int CA_COMPLETE_STATUS_SUCCESS = 0;
	public static final int CA_COMPLETE_STATUS_PENDING = +1;

	public static final boolean SCA_ANOTHER_GL = true;
	public static final boolean SCA_NO_OTHER_GL = false;

	/**
	 * Values 1 to 5 fit in a byte, so the casts do not change them.
	 */
	public static final byte SGC_ADD = (byte)0x01;
	public static final byte SGC_REMOVE = (byte)0x02;
	public static final byte SGC_SET = (byte)0x03;
	public static final byte SGC_GET = (byte)0x04;
	public static final byte SGC_DEL = (byte)0x05;

	// Transport protocols for Content Delivery Trx
	// CA receiver and CA hostagent/launcher will have URIs decoding to the 
	// following "protocols" or "scheme"

	public static final String GCDP_XPORT_RMI			= "RMI";   //rmi
	/**
	 * Upper case, while URI schemes are lower case in the comments. URI schemes are
	 * case-insensitive, so compare with equalsIgnoreCase.
	 */
	public static final String GCDP_XPORT_HTTP		= "HTTP";   //http  cleartext HTTP 
	public static final String GCDP_XPORT_HTTPS		= "HTTPS";   //https HTTP secured with SSL/TLS

	/**
	 * The path starts with a slash so it can be appended straight after host:port.
	 */
	public static final String GCDP_DEFAULT_CACHE_SERVLET_NAME = "/servlets/netapp.servlets.anon.ContentDirectorServlet";

	public static final int GCDP_CACHE_DEFAULT_SERLVET_PORT = 3132;		
	public static final int GCDP_CACHE_DEFAULT_SSL_PORT = 443;

		
	// CM RMI servlet GCDP defaults
	public static final String GCDP_DEFAULT_REQREPLY_PORT_RMI = "1099";
	/**
	 * Ports are Strings here and need Integer.parseInt before numeric use. 8080 and 8443 repeat
	 * across several constants, so changing one does not change the others.
	 */
	public static final String GCDP_DEFAULT_REQREPLY_PORT_HTTP = "8080";
	public static final String GCDP_DEFAULT_REQREPLY_PORT_HTTPS = "8443";
	public static final String GCDP_DEFAULT_SERVLET_NAME =  "/ContentDirector/servlet/rmiservlet";
	public static final String GCDP_DEFAULT_SERVLET_PORT_HTTP =  "8080";
	public static final String GCDP_DEFAULT_SERVLET_PORT_HTTPS =  "8443";
	/**
	 * Lower case, unlike the GCDP_XPORT_* values.
	 */
	public static final String GCDP_DEFAULT_DP_XFER_PROTOCOL  = "http";	
	public static final String GCDP_DEFAULT_DP_XFER_PROTOCOL_HTTPS  = "https";		
	public static final String GCDP_DEFAULT_DP_XFER_PORT_HTTP =  "8080";
	public static final String GCDP_DEFAULT_DP_XFER_PORT_HTTPS =  "8443";


	/**
	 * Agent Listener props keys
	 */
	public	static final 	String		AL_PROPKEY_VSITE_ACCESS_RETRIES_MAX	= "VsiteAccessRetriesMax";
	/**
	 * Agent Listener props keys
	 */	
	public	static final	String		AL_PROPKEY_VSITE_ACCESS_RETRY_INTERVAL = "VsiteAccessRetryInterval";
	/**
	 * Agent Listener defaults
	 */
	public	static final	int		AL_DEFAULT_VSITE_ACCESS_RETRIES_MAX	= 		3;
	/**
	 * 2,000 ms between tries. Three tries wait up to 3 × 2,000 = 6,000 ms.
	 */
	public	static final	int		AL_DEFAULT_VSITE_ACCESS_RETRY_INTERVAL = 	2000;
	

	/**
	 * Suffix to identify disk data attributes
	 */	
	public	static 	final	String		AL_KEYSUFFIX_DISK			=      "Disk" ;
	/**
	 * Suffix to identify disk dir data attributes (*nix)
	 */	
	public	static 	final	String		AL_KEYSUFFIX_DIR				=  "Dir" ;
	/**
	 * Suffix to identify disk status attributes
	 */	
	public	static 	final	String		AL_KEYSUFFIX_STATUS			=  "Status" ;
	/**
	 * Generic single string to denote strings that can contain multiple items
	 * like 1,2,3,4,5 for eg.
	 */	
	public	static 	final	String		COMMA							=	",";

	/**
	 * Delimiter for agent data records
	 */	
	public	static 	final	String		AL_AGENT_DATA_RECORD_DELIMITER = COMMA;
	/**
	 * VSite Prop Data File Defaults
	 */
	public	static 	final	String		AL_VSITEPROPFILEDEFAULT_WIN		= "vSites.Properties";
	/**
	 * Unix file systems are case-sensitive, so the exact case of these names matters there.
	 */
	public	static 	final	String		AL_VSITEPROPFILEDEFAULT_UNIX		= "vsites.prop";
	public	static 	final	String		AL_MANUALVSITEPROPFILEDEFAULT_WIN	= "vSitesManual.Properties";
	public	static 	final	String		AL_MANUALVSITEPROPFILEDEFAULT_UNIX		= "vsitesmanual.prop";
	/**
	 * Default agent port, in the 0 to 65535 TCP range.
	 */
	public static final    int               AL_DEFAULT_AGENT_PORT            =    7529;
	/**
	 * Setsockopt socket timeout default, in milliseconds
	 */	
	public 		static final	int				AL_DEFAULT_SOCKOPT_TIMEOUT = 20000;
	/**
	 * CacheSync configuration format codes
	 */
	public static  final char      HI_CONFIGFORMAT_ALL = 'A';
	/**
	 * Single-character format codes. Each must stay distinct so a code maps to one format.
	 */
	public static  final char      HI_CONFIGFORMAT_CHANGED = 'C';
	public static  final char      HI_CONFIGFORMAT_VOLATILE = 'V';
	public static  final char      HI_CONFIGFORMAT_NODEINFO = 'N';
	public static  final char      HI_CONFIGFORMAT_CACHE = '$';
	public static  final char      HI_CONFIGFORMAT_NO_INFO = '!';



	// Cache lock timeout
	
	public static final int CACHE_LOCKTIMEOUT = 2628000;


	//add service properties variables here:
	public static final String RMI_PORT = "RMI_PORT"; //Rmi Servlet Port
	
    /**
     * Each key's value equals its constant name, so a property file uses the same text.
     */
    public static final String SERVICE_CCM = "SERVICE_CCM"; //CCM
	public static final String SERVICE_DATABASE = "SERVICE_DATABASE";
	
	public static final String SERVICE_DBENGINE = "SERVICE_DBENGINE";
	public static final String SERVICE_DBLOGGER = "SERVICE_DBLOGGER";
	public static final String SERVICE_LOGGER = "SERVICE_LOGGER";
	public static final String SERVICE_SCHEDULER = "SERVICE_SCHEDULER";	
	
	/** 
	 * ID to name Mapping cache size
	 */	
	public static final int DEFAULT_SID2NAME_CACHE_SIZE = 500;

	/**
	 * Service enabled String
	 */
	public static final String SERVICE_ENABLE = "on";
	/**
	 * Service disabled String
	 */
	public static final String SERVICE_DISABLE = "off";





}
