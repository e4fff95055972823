/*
 * Holds the MCTP module's constants: literal timing, retry, state and channel-ID values, plus
 * fields read once through Config. Literal constants are compile-time values copied into the code
 * that uses them. The Config-backed fields are computed in declaration order the first time one of
 * them is used, and that first call to Config triggers Config's own static setup of its namespace
 * if it has not already run. Because these fields are final, a property changed through Config
 * afterwards does not change them.
 */
package com.soltevo.contentdirector.Transport.MCTP;

import com.soltevo.contentdirector.Constants.ICmGlobals;

/**
 * This interface contains all the constants used by MCTP module.
 */
public interface IMctpConstants extends ICmGlobals {

	// defaults for configurables
	static final String MCTP_GLOBAL_CHANNEL_IP_DEFAULT = "239.100.1.1";

	/**
	 * These *_DEFAULT literals are the fallbacks that the fields from
	 * GLOBAL_CHANNEL_REQUEST_RETRIES onward use when their keys are unset.
	 */
	static final int GLOBAL_CHANNEL_REQUEST_RETRIES_DEFAULT = 3;
	static final int GLOBAL_CHANNEL_REQUEST_INTERVAL_DEFAULT = 5000;

	static final int ANNOUNCEMENT_FREQUENCY_DEFAULT = 3;
	static final int ANNOUNCEMENT_TIME_GAP_DEFAULT = 3000;
	/**
	 * 10*60*1000 is 600000, the same value as REMOVE_PRODUCT_DELAY_DEFAULT and
	 * KEEP_ALIVE_TIME_INTERVAL.
	 */
	static final int ANNOUNCEMENT_BURST_TIME_GAP_DEFAULT = 10*60*1000;

	static final long TIMEOUT_CONFIG_REQUEST = 5000;
	static final long RETRIES_CONFIG_REQUEST = 3;

	static final int LEADER_ALIVE_TIMEINTERVAL = 15 * 1000; /* 15 Seconds */

	static final int FIND_GL_TIMEINTERVAL = 5 * 1000; /* 5 Seconds */
	static final int LEADER_CLAIM_MAX_DELAY = 15 * 1000; /* 15 seconds */
	/**
	 * 60*1000 is 60000; like REMOVE_PRODUCT_DELAY_DEFAULT, it serves as the fallback for a
	 * Config-backed field further down.
	 */
	static final long FREE_LEADERSHIP_DELAY_DEFAULT = 60 * 1000;
	static final long REMOVE_PRODUCT_DELAY_DEFAULT = 10 * 60 * 1000;

	/**
	 * 3*1*1000 evaluates to 3000, the same as TIMEOUT_CHANNEL_REGISTRATION's default below, though
	 * the two are separate fields.
	 */
	static final long TIMEOUT_REGISTRATION = 3 * 1 * 1000;
	static final long RETRIES_CHANNEL_REGISTRATION = 4;

	static final long TIMEINTERVAL_CHECK_NOISE = 90 * 1000;
	static final int TIMEINTERVAL_STATUS_REQUEST = 1000;
	static final int TIMEOUT_ABORT = 5000;
	static final int MIN_ANNOUNCE_DURATION = 2000;
	static final long TIMEOUT_NETSEGMENT_REPORT = 5000;
	/**
	 * 2*60*1000 is 120000, matching the two-minute note.
	 */
	static final long TIMEOUT_NEW_ELECTION = 2 * 60 * 1000; /* 2 Minutes */
	static final int COUNT_TIMEOUT_AGENT_STORAGE = 60;

	static final int BASE_BES_TRANSFER_RATE = 10;
	static final int INVALID_TRANSFER_RATE = -1;
	static final long KEEP_ALIVE_TIME_INTERVAL = 10 * 60 * 1000; /* Ten Minutes */
	/**
	 * 3*60*1000 is 180000; unlike KEEP_ALIVE_TIME_INTERVAL above, it is an int.
	 */
	static final int KEEP_ALIVE_TIME_INTERVAL_FW = 3 * 60 * 1000;

	static final int DEFAULT_ALLOCATION_CHUNK_SIZE = 100;

	// Group leader states
	static final int STATE_GROUPLEADER_IGNORE = 4;
	/**
	 * Each nonzero state is a different single bit (1, 2, 4, 8) and UNKNOWN is 0, so the values
	 * are listed out of numeric order but never collide.
	 */
	static final int STATE_GROUPLEADER_KNOWN = 8;
	static final int STATE_GROUPLEADER_WON = 2;
	static final int STATE_GROUPLEADER_FOUND = 1;
	static final int STATE_GROUPLEADER_UNKNOWN = 0;

	/**
	 * EXIT_AGGREGATION_WAITING_PERIOD describes how long the Agent receives Unregister
	 * Channel messages before processing them
	 */
	static final int EXIT_AGGREGATION_WAITING_PERIOD = 1000;

	static final int REGISTRATION_AGGREGATION_WAITING_PERIOD = 3000;

	static final int MONITORING_AGGREGATION_WAITING_PERIOD = 3000;

	// Heap size constants
	static final long DEFAULT_START_HEAP_SIZE = 15000000;  //15MB

	/**
	 * MONITORING_TIMEINTERVAL describes the time interval after which the NetSegment
	 * sends a Netsegment Report message in case of no state changes.
	 */
	static final long MONITORING_TIMEINTERVAL = Config.getInteger("mctp_monitoring_time_interval", 30000);

	/**
	 * MULTICAST_CHANNEL_TTL describes the Time To Live value for multicast
	 * datagrams, it also called the length of the hop.
	 */
	static final int MULTICAST_CHANNEL_TTL = Config.getInteger("multicast_channel_ttl", 16);

	/**
	 * TIMEOUT_CHANNEL_REGISTRATION describes the time to wait for response
	 * on Channel registration.
	 */
	static final int TIMEOUT_CHANNEL_REGISTRATION = Config.getInteger("channel_registration_timeout", 3000);

	// /IP address and Port for Global Channel
	static final String MCTP_GLOBAL_CHANNEL_ADDRESS = Config.getProperty("mctp_global_channel_address", MCTP_GLOBAL_CHANNEL_IP_DEFAULT);
	/**
	 * MCTP_UNICAST_PORT and MCTP_MULTICAST_PORT both take their value from this field, so it must
	 * stay declared above them, since Java rejects that forward reference in a static initializer.
	 * With neither key set, both are 1100.
	 */
	static final int MCTP_GLOBAL_CHANNEL_PORT = Config.getInteger("mctp_port", 1100);

	// defaults to the global channel port
	static final int MCTP_UNICAST_PORT = Config.getInteger("mctp_unicast_port", MCTP_GLOBAL_CHANNEL_PORT);

	/**
	 * With a null default, the field stays null when interface_ip_address is unset.
	 */
	static final String MCTP_INTERFACE_IPADDRESS = Config.getProperty("interface_ip_address", null);

	static final int NET_SEG_FRESHNESS_TIME_LIMIT = Config.getInteger("mctp_netseg_freshness_max", 5000);

	// Channel IDs
	static final int MCTP_GLOBAL_CHANNEL_ID = 1;
	/**
	 * Channel IDs 1 to 3 are fixed literals, not read from Config.
	 */
	static final int MCTP_ELECTION_CHANNEL_ID = 2;
	static final int MCTP_CONTROL_CHANNEL_ID = 3;

	/**
	 * Not a separate key: it always equals the global channel port, which is 1100 unless mctp_port
	 * is set.
	 */
	static final int MCTP_MULTICAST_PORT = MCTP_GLOBAL_CHANNEL_PORT;

	static final boolean MCTPSingleIPMode = Config.getBoolean("mctp_single_ip_mode", true);
	/**
	 * The default depends on the field above, which is why that field is declared first: with
	 * mctp_single_ip_mode unset it is true, giving 2, and false gives 8; mctp_number_of_ips
	 * overrides either.
	 */
	static final int MCTPNumberOfIPs = Config.getNumberOfIPs("mctp_number_of_ips", MCTPSingleIPMode ? 2 : 8);

	/**
	 * With their keys unset, these fall back to the literals at the top, e.g. 3 retries and an
	 * interval of 5000.
	 */
	static final int GLOBAL_CHANNEL_REQUEST_RETRIES = Config.getInteger("mctp_global_request_retries",
																		GLOBAL_CHANNEL_REQUEST_RETRIES_DEFAULT);
	static final int GLOBAL_CHANNEL_REQUEST_INTERVAL = Config.getInteger("mctp_global_request_interval",
																		 GLOBAL_CHANNEL_REQUEST_INTERVAL_DEFAULT);
	static final int ANNOUNCEMENT_FREQUENCY = Config.getInteger("mctp_global_announcement_frequency", ANNOUNCEMENT_FREQUENCY_DEFAULT);
	static final int ANNOUNCEMENT_TIME_GAP = Config.getInteger("mctp_global_announcement_interval", ANNOUNCEMENT_TIME_GAP_DEFAULT);
	static final int ANNOUNCEMENT_BURST_TIME_GAP = Config.getInteger("mctp_global_announcement_burst_interval",
																	 ANNOUNCEMENT_BURST_TIME_GAP_DEFAULT);
	static final int ALLOCATION_CHUNK_SIZE = Config.getInteger("mctp_cache_allocation_chunk", DEFAULT_ALLOCATION_CHUNK_SIZE);
	static final boolean MCTP_CACHE_ALLOCATION_ALLOWED = Config.getBoolean("mctp_cache_allocation_allowed",
																		   true);

	/**
	 * Falls back to DEFAULT_START_HEAP_SIZE, 15000000.
	 */
	static final long START_HEAP_SIZE = Config.getLong("start_heap_size", DEFAULT_START_HEAP_SIZE);

	/**
	 * The defaults for this group sit in Config's getters, such as 8050 for the DTU size and
	 * 10000000 for the window size, so changing a default means editing Config rather than these
	 * lines.
	 */
	static final long MCTP_WINDOW_SIZE = Config.getMctpWindowSize();
	static final int MCTP_DTU_SIZE = Config.getMctpDtuSize();
	static final long MCTP_BURST_SIZE = Config.getMctpBurstSize();
	static final int MCTP_STREAM_STATUS_TIMEOUT = Config.getMctpStreamStatusTimeout();
	static final int MCTP_STREAM_FLUSH_TMO = Config.getMctpStreamFlushTmo();
	static final long MCTP_TOTAL_DTU_MEMORY_LIMIT = Config.getMctpTotalDtuMemoryLimit();
	static final int MCTP_MAX_RETRANSMISSIONS = Config.getMctpMaxRetransmissions();
	static final int MCTP_MAX_TIMEOUTS = Config.getMctpMaxTimeouts();
	static final long MCTP_STREAM_WINDOW_STALE_RATE = Config.getMctpStreamWindowStaleRate();
	static final int MCTP_MIN_RATE = Config.getMctpMinRate();
	/**
	 * Config gives Integer.MAX_VALUE when mctp_throughput_max is unset.
	 */
	static final int MCTP_MAX_RATE = Config.getMctpMaxRate();
	static final int MCTP_START_RATE = Config.getMctpStartRate();
	static final int MCTP_MAX_INTEGRATION_TIME = Config.getMctpMaxIntegrationTime();
	static final boolean MCTP_FEC_ON = Config.getMctpFecOn();
	static final double MCTP_MIN_FEC_RATE = Config.getMctpMinFecRate();
	static final double MCTP_MAX_FEC_RATE = Config.getMctpMaxFecRate();

	/**
	 * These fall back to 60000 and 600000 from the literals above.
	 */
	static final long FREE_LEADERSHIP_DELAY = Config.getLong("mctp_free_leadership_delay", FREE_LEADERSHIP_DELAY_DEFAULT);
	static final long REMOVE_PRODUCT_DELAY = Config.getLong("mctp_remove_product_delay", REMOVE_PRODUCT_DELAY_DEFAULT);

	/**
	 * describes how many config request messages without reply in channel are
	 * delivered to local site, before requesting new config from global channel
	 */
	static final short MAX_UNANSWERED_COINFIG_REQUEST = (short)Config.getInteger("maximum_unanswered_config_request", 3);

}
