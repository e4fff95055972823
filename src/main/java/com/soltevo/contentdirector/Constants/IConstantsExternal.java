/*
 * Declares shared codes: remote-method names, property keys with default values, and numbered
 * groups for compression, bandwidth, encryption, job status, schedule frequency, schedule bitmasks
 * and CCM events. The numbered groups use disjoint ranges, so one int is never a valid code in two
 * of them. The schedule masks are powers of two, so they can be ORed together. Every field is a
 * compile-time constant, so classes using them embed the value and must be recompiled after a
 * change here.
 */
package com.soltevo.contentdirector.Constants;

/**
 * This interface defines the commonly used external constants.
 */
public interface IConstantsExternal
{
	// Remote Method Table
	public static final String RM_RMI = "RMI";
	public static final String RM_HTTP = "HTTP";
	public static final String RM_HTTPS = "HTTPS";
	public static final String RM_LOCAL = "LOCAL";

	// default property values
	public static final String DEFAULT_REMOTE_METHOD 		= RM_HTTP;
	/**
	 * Both defaults are defined through RM_HTTP, so editing RM_HTTP changes them in source as
	 * well.
	 */
	public static final String DEFAULT_REMOTE_METHOD_GUI	= RM_HTTP;

	/**
	 * Key strings and default values come in adjacent pairs here; DEFAULT_HTTP_PORT (80) has no
	 * key string.
	 */
	public static final String PROP_DEFAULT_CONNECT_TIMEOUT	= "default_connect_timeout";
	public static final int DEFAULT_CONNECT_TIMEOUT 		= 60;

	public static final String PROP_DEFAULT_RMI_PORT 		= "default_rmi_port";
	public static final int DEFAULT_RMI_PORT 				= 1099;

	public static final String PROP_DEFAULT_RPC_LOCAL_PORT 	= "local_command_port";
	public static final int DEFAULT_RPC_LOCAL_PORT 			= 3229;

	public static final int DEFAULT_HTTP_PORT 				= 80;
	public static final String PROP_DEFAULT_SERVLET_PORT 	= "default_servlet_port";
	public static final int DEFAULT_SERVLET_PORT 			= 8080;

	// Compression Types
	public static final int CMP_NONE				= 140;
	/**
	 * Compression codes run consecutively from 140 (none) to 143 (high).
	 */
	public static final int CMP_LOW					= 141;
	public static final int CMP_MEDIUM		 		= 142;
	public static final int CMP_HIGH		 		= 143;

	// Bandwidth Qualifiers
	public static final int BQ_ALL					= 460;
	public static final int BQ_BEST_EFFORT			= 461;
	public static final int BQ_BYTE_PERCENT			= 462;
	public static final int BQ_FILE_PERCENT			= 463;

	// Encryption Types
	public static final int ENCRYPT_UNUSED			= 160;
	public static final int ENCRYPT_64BIT			= 161;
	public static final int ENCRYPT_128BIT			= 162;

	// WrapperApi

	public static final String API_WRAPPER = "WrapperApi";

	// RPC Job Status
	public static final int STAT_FAILED				= 290;
	/**
	 * Job status codes run from 290 to 307 with gaps; 293, 298, 299 and 301 to 306 are not
	 * assigned.
	 */
	public static final int STAT_COMPLETED			= 291;
	public static final int STAT_IDLE				= 292;
	public static final int STAT_UNSCHEDULED		= 294;
	public static final int STAT_SUSPENDED			= 295;
	public static final int STAT_ABORTED			= 296;
	public static final int STAT_CANCELED			= 297;
	public static final int STAT_EXPIRED			= 300;
	public static final int STAT_CONFLICT			= 307;

	// Crawl Job Status
	public static final int STAT_RUNNING			= 320;
	/**
	 * Crawl status codes run consecutively from 320 to 331, all below STAT_RUNNING_BOUNDARY (349),
	 * so they sit between the job codes and that value.
	 */
	public static final int STAT_INITIATED			= 321;
	public static final int STAT_PENDING_EXECUTION	= 322;
	public static final int STAT_CHANCREATE			= 323;
	public static final int STAT_ASGNCREATE			= 324;
	public static final int STAT_CMDDELIVER			= 325;
	public static final int STAT_DATADELIVER		= 326;
	public static final int STAT_PROCESSING		 	= 327;
	public static final int STAT_COMMITING		 	= 328;
	public static final int STAT_CRAWLING		 	= 329;
	public static final int STAT_ABORTING			= 330;
	public static final int STAT_AWAITINGCCM 		= 331;
	public static final int STAT_RUNNING_BOUNDARY	= 349;

	// Job Schedule Frequency
	public static final int FREQ_ONCE				= 200;
	/**
	 * Frequency codes 200 to 207 are consecutive, ending with the manual option.
	 */
	public static final int FREQ_MINUTES			= 201;
	public static final int FREQ_HOURLY			    = 202;
	public static final int FREQ_DAILY			    = 203;
	public static final int FREQ_WEEKLY			    = 204;
	public static final int FREQ_MONTHLY			= 205;
	public static final int FREQ_ANNUALLY			= 206;
	public static final int FREQ_MANUAL				= 207;

	// TYPE OF SCHEDULE
	public static final int SCHEDULEEVERYDAYMASK  = 1;
	/**
	 * This value and SCHEDULEEVERYDAYMASK equal the Monday and Sunday masks, so an int alone
	 * cannot tell a schedule type from a day mask.
	 */
	public static final int SCHEDULEWEEKDAYSMASK  = 2;
	// DAY BITMASKS
	//These are bit masks
	public static final int SCHEDULESUNDAYMASK  		= 1;
	/**
	 * Each day is one bit, Sunday as bit 0 through Saturday as bit 6; Monday plus Friday is 2 | 32
	 * = 34, and all seven give 127.
	 */
	public static final int SCHEDULEMONDAYSMASK   	= 2;
	public static final int SCHEDULETUESDAYMASK  		= 4;
	public static final int SCHEDULEWEDNESDAYMASK  	= 8;
	public static final int SCHEDULETHURSDAYMASK  	= 16;
	public static final int SCHEDULEFRIDAYMASK  		= 32;
	public static final int SCHEDULESATURDAYMASK  	= 64;

	//These are bit masks
	public static final int SCHEDULEJANMASK  = 1;
	/**
	 * Months use bits 0 to 11, January 1 through December 2048; all twelve together give 4095.
	 */
	public static final int SCHEDULEFEBMASK  = 2;
	public static final int SCHEDULEMARMASK  = 4;
	public static final int SCHEDULEAPRMASK   = 8;
	public static final int SCHEDULEMAYMASK  = 16;
	public static final int SCHEDULEJUNEMASK  = 32;
	public static final int SCHEDULEJULYMASK  = 64;
	public static final int SCHEDULEAUGMASK  = 128;
	public static final int SCHEDULESEPMASK  = 256;
	public static final int SCHEDULEOCTMASK  = 512;
	public static final int SCHEDULENOVMASK  = 1024;
	public static final int SCHEDULEDECMASK  = 2048;

	// SCHEDULEEACH WORD
	public static final int SCHEDULEDAYINTMASK  = 4096;
	/**
	 * This flag and SCHEDULEDAYINTMASK are bits 13 and 12, just above the month bits, so they can
	 * be ORed with month masks without overlap, e.g. 4096 | 2 = 4098.
	 */
	public static final int SCHEDULEEVERYINTMASK  = 8192;


	/**
	 * These day codes follow the same Sunday-to-Saturday order as the day bits, so 1 << (code -
	 * 500) yields the matching mask: 503 gives 1 << 3 = 8, the Wednesday bit.
	 */
	public static final int SCHEDULEVERYSUNDAY  =  500;
	public static final int SCHEDULEVERYMONDAY  =  501;
	public static final int SCHEDULEVERYTUESDAY  =502;
	public static final int SCHEDULEVERYWEDNESDAY = 503;
	public static final int SCHEDULEVERYTHURSDAY =  504;
	public static final int SCHEDULEVERYFRIDAY   =  505;
	public static final int SCHEDULEVERYSATURDAY   =506;

	/**
	 * CCMEVENT_PAYLOAD (99) sits just below the consecutive event codes 100 to 126.
	 */
	public static final int CCMEVENT_PAYLOAD = 99;

	public static final int CCMEVENT_PUBLISH					= 100;
	public static final int CCMEVENT_REPLICATE					= 101;
	public static final int CCMEVENT_SYNCHRONIZE				= 102;
	public static final int CCMEVENT_ROLLBACK					= 103;
	public static final int CCMEVENT_RESTORE					= 104;
	public static final int CCMEVENT_ABORT_TRANSPORT			= 105;
	public static final int CCMEVENT_ABORT						= 106;
	public static final int CCMEVENT_PUBLISH_HOT				= 107;
	public static final int CCMEVENT_REMOVE						= 108;
	public static final int CCMEVENT_CREATE_CPOINT				= 109;
	public static final int CCMEVENT_SET_GROUP					= 110;
	public static final int CCMEVENT_MODIFY_GROUP				= 111;
	public static final int CCMEVENT_DELETE_GROUP				= 112;
	public static final int CCMEVENT_DELETE_CPOINT				= 113;
	public static final int CCMEVENT_COMMIT						= 114;
	public static final int CCMEVENT_SET_MCAST					= 115;
	public static final int CCMEVENT_NEWCCM						= 116;
	public static final int CCMEVENT_CONFIGPROXY				= 117;
	public static final int CCMEVENT_CACHE_ADD					= 118;
	public static final int CCMEVENT_CACHE_DELETE				= 119;
	public static final int CCMEVENT_CACHE_MODIFY 				= 120;
	public static final int CCMEVENT_RECONFIG_PROXY				= 121;
	public static final int CCMEVENT_CONFIGCACHE				= 122;
	public static final int CCMEVENT_NODECONFIG					= 123;
	public static final int CCMEVENT_REPUSH						= 124;
	public static final int CCMEVENT_PREFETCH					= 125;
	public static final int CCMEVENT_UPGRADE					= 126;
}
