/*
 * Collects the integer status and error codes shared by components, grouped into numeric ranges
 * per subsystem. General results are 0 and negatives, GCDP errors run from 13 to 18, and the
 * Content Channel Manager uses the 3000s. GCDP sender and receiver use the 5000s and 6000s, MCTP
 * the 8000s, CA the 12000s and AgentListen the 15000s. Each range has an _EBASE constant and some
 * have an ERRCODEMAX upper bound, but every code is written with the literal base number, so
 * changing a base constant does not move its codes. Apart from ERROR_CA_NO_DISK_SPACE, which
 * shares 13 with ERROR_NO_DISK_SPACE, every error code is a distinct value, so a returned int maps
 * back to one constant.
 */
package com.soltevo.contentdirector.Constants;

public interface ICmErrors
	{
	// = 0 thru -99 
	public static final int	NO_ERROR		= 0;
	/**
	 * This is a negative value that is not a failure. A check that treats every value below
	 * NO_ERROR as an error would count a pending call as failed.
	 */
	public static final int	RET_PENDING		= -1;	// Return if it is NOT finished, yet
	
	// GCDP Errors: 13 - 18
	// Error Code for Disk Space problem
    public static final int ERROR_NO_DISK_SPACE                = 13;
    /**
     * The GCDP codes continue without gaps from 13 up to ERROR_DNS_ERROR at 18, outside the 0 to
     * -99 block above.
     */
    public static final int ERROR_TIMEOUT_EXPIRED              = 14;
    public static final int ERROR_INVALID_PARAM				   = 15;
    public static final int ERROR_SYSTEM_IO_ERROR              = 16;
    public static final int ERROR_NO_MEMORY                    = 17;
    public static final int ERROR_DNS_ERROR                    = 18;

    // MCTP network error codes:   8000 to  8999
    public static final int MCTP_EBASE							= 8000;
    /**
     * MCTP codes start at base + 2, and offsets 1, 9 and 11 to 14 are unassigned, so this range
     * has holes rather than a dense run.
     */
    public static final int ERROR_CHANNEL_NOT_FOUND				= 8000 + 2; // 8002
    public static final int ERROR_CA_NOT_FOUND					= 8000 + 3; // 8003
    public static final int ERROR_NO_CONTENT_GROUP_INFO			= 8000 + 4; // 8004
    public static final int ERROR_NO_REPORT						= 8000 + 5; // 8005
    public static final int ERROR_CA_LATE_JOIN					= 8000 + 6; // 8006
    public static final int ERROR_BES_DOWN						= 8000 + 7; // 8007
	public static final int ERROR_CACHE_REMOVED					= 8000 + 8; // 8008
	public static final int ERROR_TRANSPORT_CA_ABORTED			= 8000 + 10; // 8010
	public static final int ERROR_CA_TIMEOUT_EXPIRED			= 8000 + 15; // 8015
	public static final int ERROR_CA_FILE_NOT_FOUND				= 8000 + 16; // 8016
	public static final int ERROR_CA_NO_QUORUM					= 8000 + 17; // 8017
    public static final int ERROR_CA_EXCEEDED_MAX_ATTEMPTS 		= 8000 + 18; // 8018
    public static final int ERR_STREAM_CLIENT_TIMED_OUT        	= 8000 + 19; // 8019
    public static final int ERR_STREAM_RETRANSMISSION_COUNT_EXCEEDED 
																= 8000 + 20; // 8020
    public static final int ERR_STREAM_CLIENT_WINDOW_STALE		= 8000 + 21; // 8021
    public static final int ERR_STREAM_CLIENT_STREAM_CLOSED	= 8000 + 22; // 8022
    public static final int ERR_GL_OUTPUTSTREAM_IO    			= 8000 + 23; // 8023
	public static final int ERROR_JOINEGROUP_FAILED				= 8000 + 24; // 8024	
	public static final int NODE_NOT_ACTIVE_GL					= 8000 + 25; // 8025



	// CA  errors: 12000 to 12999
    public static final int CI_EBASE 							= 12000;
    public static final int ERROR_CA_UNKNOWN_FORMAT 			= 12000 + 1;     // 12001
	// ERROR_CA_NO_DISK_SPACE
	public static final int ERROR_CA_NO_DISK_SPACE				= ERROR_NO_DISK_SPACE;     
	public static final int ERROR_CA_FAILED_VERIFICATION		= 12000 + 3;	 // 12003
	public static final int ERROR_CA_SECURITY_ALERT				= 12000 + 4;	 // 12004
	public static final int ERROR_CA_HOSTSITE_NOT_FOUND			= 12000 + 5;	 // 12005
	public static final int ERROR_CA_PROPFILENOTFOUND			= 12000 + 6;     // 12006
	public static final int ERROR_CA_CACHE_IO_ERROR				= 12000 + 7;     // 12007
	public static final int ERROR_CA_OVERLAY_SETUP				= 12000 + 8;    // 12008
	public static final int ERROR_CA_NOT_FOUND_CI				= 12000 + 9;	// 12009
	// ERROR_CA_ABORTED
	public static final int ERROR_CA_ABORTED					= 12000 + 10; // 12010 
	public static final int ERROR_CA_DISK_IO_ERROR				= 12000 + 11; // 12011
	/**
	 * Offset 401 breaks the sequence. 12012 is left unassigned between ERROR_CA_DISK_IO_ERROR at
	 * 12011 and ERROR_CA_THREAD_DIED at 12013.
	 */
	public static final int ERROR_CA_CACHE_AUTH_FAILED			= 12000 + 401; //12401
	public static final int ERROR_CA_THREAD_DIED				= 12000 + 13; //12013
	public static final int ERROR_CA_ASSIGNMENT_ERROR			= 12000 + 14; //12014
	public static final int ERROR_CA_NOT_SUPPORTED				= 12000 + 15; //12015
	public static final int ERROR_CA_INVALID_ASSIGNMENT			= 12000 + 16; //12016
	public static final int ERROR_CA_COMMANDBUFFER_NOT_FOUND	= 12000 + 17; //12017
	public static final int ERROR_CA_GENERIC_CI_ERROR			= 12000 + 18; //12018
	public static final int ERROR_CA_EXCEPTION_THROWN			= 12000 + 19; //12019
    public static final int ERROR_CA_FILEPERMISSIONS			= 12000 + 20; //12020
    public static final int ERROR_CA_UNKNOWN_COMMAND			= 12000 + 21; //12021
    public static final int ERROR_CA_DP_REGISTRATION_FAILED		= 12000 + 22; //12022
    public static final int ERROR_CA_CI_QUORUM_NOT_MET			= 12000 + 23; //12023
	public static final int ERROR_CI_TYPE_UNKNOWN				= 12000 + 24;	// 12024
    public static final int ERROR_CA_COMMANDBUFFER_INVALID		= 12000 + 25;	// 12025
	public static final int ERROR_CI_FAILED_CONNECTING_CACHE	= 12000 + 26;	// 12026
	public static final int ERROR_CI_SYSTEM_ERROR				= 12000 + 27; 	// 12027
	public static final int ERROR_CI_STREAM_IO_ERROR			= 12000 + 28;	// 12028
    /**
     * Like 12400, 12401, 12500 and 12502, this uses a three-digit offset. That leaves 12029
     * unassigned in the sequential run, which resumes at 12030.
     */
    public static final int ERROR_CI_CONTENT_FILL_ERROR			= 12000 + 510;	// 12510
    public static final int ERROR_CI_ASSGN_EADER_NOT_FOUND		= 12000 + 30;   // 12030
    public static final int ERROR_CI_UNKNOWN_EVENT				= 12000 + 31;	// 12031
    public static final int ERROR_CI_DEST_MAPPING_ERROR			= 12000 + 32;	// 12032
    public static final int ERROR_CI_DISK_WRITE_ERROR			= 12000 + 33;	// 12033
    public static final int ERROR_CI_CREATE_DIR_FAILED			= 12000 + 34;	// 12034
    public static final int ERROR_CI_FAILED_CACHING_OBJECT		= 12000 + 500; 	// 12500
    public static final int ERROR_CI_CACHE_BAD_REQUEST			= 12000 + 400;	// 12400
	public static final int ERROR_CI_CACHE_BAD_GATEWAY			= 12000 + 502; 	// 12502
	public static final int ERROR_CI_UNKNOWN_PRODUCT			= 12000 + 35;	// 12035
	public static final int ERROR_CI_THREAD_BLOCKED_FOREVER		= 12000 + 36;	// 12036
	public static final int ERROR_CI_CA_VERSION_INCOMPATABLE	= 12000 + 37;	// 12037
 

	// GCDP Sender errors: 5000 to 5999 ----
    public static final int GCDP_SND_EBASE						= 5000;

	/**
	 * This is the only sender code, and EGS_ERRCODEMAX closes the range at 5999. It shares offset
	 * 8 with EGR_REMOTE_SVC_UNREACHABLE at 6008, so the two differ only by range.
	 */
	public static final int EGS_REMOTE_SVC_UNREACHABLE			= 5000+8;	// 5008
	public static final int EGS_ERRCODEMAX						= 5999; 

    // GCDP Receiver errors: 6000 to 6999 ----
    public static final int GCDP_RCV_EBASE						= 6000;
	/**
	 * Receiver codes are plain literals from 6001 to 6008, not GCDP_RCV_EBASE plus an offset.
	 */
	public static final int EGR_SENDCA_URLOPENFAILED			= 6001;
	public static final int EGR_SENDCA_URLCONNFAILED			= 6002;
	public static final int EGR_SENDCA_FILESIZEZERO				= 6003;
	public static final int EGR_SENDCA_CONTENTWRITTENSHORT		= 6004;
	public static final int EGR_SENDCA_UNKNOWNEXCEPTION			= 6005;
	public static final int EGR_SENDCA_HTTPGETFAILED			= 6006;
	public static final int EGR_SENDCA_NOOUTSTREAMNOFETCH		= 6007;
	public static final int EGR_REMOTE_SVC_UNREACHABLE			= 6008;
	public static final int EGR_ERRCODEMAX						= 6999;

	// AgentListen errors: 15000 to 15999 ----
	public static final int AGENTLISTEN_EBASE					= 15000;
	/**
	 * AgentListen codes run without gaps from 15001 to 15010, well below EAL_ERRCODEMAX.
	 */
	public static final int EAL_PROPFILENOTFOUND				= 15001; //15001
	public static final int EAL_NODATATOPARSE					= 15002; //15002
	public static final int EAL_NOCPUDATA						= 15003; //15003
	public static final int EAL_NOVSITEDATA						= 15004; // 15004
	public static final int EAL_NODISKDATA						= 15005; // 15005
	public static final int EAL_NONICDATA						= 15006; // 15006
	public static final int EAL_UNKNOWNEXCEPTION				= 15007; // 15007
	public static final int EAL_NUMFORMATEXCEPTION				= 15008; // 15008
	public static final int EAL_PROPFILEDATABOGUS				= 15009; // 15009
	public static final int EAL_GIGOEXCEPTION					= 15010; // 15010	
	public static final int EAL_ERRCODEMAX						= 15999;

	// Content Channel Manager errors: 3000 to 3999 ----
    public static final int CCM_EBASE							= 3000;
    /**
     * This is the only Content Channel Manager code, so 3002 up to ERROR_CCM_ERRCODEMAX is
     * unassigned.
     */
    public static final int ERROR_CCM_GENERIC					= 3001;
    public static final int ERROR_CCM_ERRCODEMAX				= 3999;
	}
