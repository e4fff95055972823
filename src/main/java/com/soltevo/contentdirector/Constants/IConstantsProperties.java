/*
 * Names the entries read from properties files as String constants, grouped loosely by the
 * Java-side prefixes (BES_, MCTP_, AL_, CI_, GCDP_, CDA_) and by blank-line blocks. The interface
 * declares no methods, and every field is implicitly public, static and final, so callers either
 * qualify a name or implement the interface to use the names unqualified. Each value is a
 * compile-time constant that javac copies into the classes that use it, so a changed string takes
 * effect only after those classes are recompiled. Several different constant names hold the same
 * string, for example three that hold "trace_level", and so address one and the same entry.
 */
package com.soltevo.contentdirector.Constants;

/**
 * These constants are the entries in properties files,
 *
 */
public interface IConstantsProperties {
	
	/**
	 * Only the string value is matched against an entry; the constant's Java name plays no part in
	 * the lookup, so an unprefixed name such as SERIAL_NUMBER is read the same way as the
	 * BES_-prefixed names below.
	 */
	public static final String SERIAL_NUMBER = "serial_number";
    /**
     * Worked example of name versus key: this constant looks up "channel_registration_timeout",
     * and none of the BES_, PROPKEY or TIMEOUT parts of its Java name appear in that string.
     */
    public static final String BES_PROPKEY_TIMEOUT_CHANNEL_REGISTRATION = "channel_registration_timeout";
	
    /**
     * "group_member" is also the value of BES_PROPVALUE_GM further down, so both constants name
     * the same string; a change to one has to be repeated in the other or the two stop matching.
     */
    public static final String PROPKEY_HOST_ATTR_GM = "group_member";
    public static final String PROPKEY_HOST_ATTR_UNKNOWN = "unknown";

    /**
     * "transport_protocol" and the "mctp_transport_type" key in the transport block further down
     * are two separate entries, not aliases for each other.
     */
    public static final String TRANSPORT_PROTOCOL = "transport_protocol";
    public static final String BES_PROPKEY_TOMCAT_HOME = "tomcat_home";
    public static final String BES_PROPKEY_ENABLE = "enable";

    /**
     * "mctp_port", "mctp_unicast_port" and the per-channel port keys for the global, election and
     * control channels are all distinct entries, each of which must be set on its own.
     */
    public static final String BES_PROPKEY_MCTP_PORT = "mctp_port";
    /**
     * Holds "mctp_control_channel_address", the same string as BES_PROPKEY_MCTP_CTRL_CHANNEL_IP
     * further down; both constants read one entry and must be kept equal.
     */
    public static final String BES_PROPKEY_MCTP_CTRL_CHANNEL = "mctp_control_channel_address";
    public static final String BES_PROPKEY_MCTP_UNICAST_PORT = "mctp_unicast_port";//2nd Level Group Leader Communication
    
    public static final String BES_PROPKEY_MONITORING_TIMEINTERVAL = "mctp_monitoring_time_interval";
    public static final String BES_PROPKEY_MULTICAST_CHANNEL_TTL = "multicast_channel_ttl";
    public static final String BES_PROPKEY_FREELEADER_DELAY = "mctp_free_leadership_delay";
    public static final String BES_PROPKEY_REMOVE_PRODUCT_DELAY = "mctp_remove_product_delay";
    /**
     * "mctp_external_address", "my_external_address_for_ccm" and "my_ip_address" are three
     * separate entries, and only the first of the three carries the mctp_ prefix.
     */
    public static final String BES_PROPKEY_MCTP_EXTERNAL_ADDRESS = "mctp_external_address";
    public static final String BES_PROPKEY_EXTERNAL_ADDRESS_FOR_CCM = "my_external_address_for_ccm";
    public static final String BES_PROPKEY_MY_ADDRESS = "my_ip_address";
    public static final String BES_PROPKEY_MCTP_GL_DISCOVERY = "mctp_group_leader_discovery";
	
    public static final String BES_PROPKEY_TEST_SCRIPT_FILENAME = "test_script_filename";
    public static final String BES_PROPKEY_MCTP_CONFIG_TIMETOLIVE = "host_info_time_to_live";
    public static final String BES_PROPKEY_TIMEOUT_AGENT_STORAGE = "agent_storage_timeout";
    public static final String BES_PROPKEY_MCTP_INTERFACE_IPADDRESS = "interface_ip_address";
    /**
     * "mctp_number_of_ips" is also the value of BES_NUMBER_OF_MULTICAST_IPS in the transport
     * block, so both names resolve to one entry.
     */
    public static final String BES_PROPKEY_MAX_MULTICAST_ADDRESS = "mctp_number_of_ips";
    public static final String BES_PROPKEY_HOST_ATTRIBUTES = "host_attributes";
    public static final String BES_PROPKEY_MCTP_DNS_ENTRY_ADDRESS = "mctp_dns_specified_group_leader";
    /**
     * The _DEFAULT constant holds "group_leader", the same string as BES_PROPVALUE_GL further
     * down, so the two are interchangeable wherever only the string is compared.
     */
    public static final String BES_PROPKEY_MCTP_DNS_ENTRY_ADDRESS_DEFAULT = "group_leader";
    /**
     * The global channel has an address key and a port key, while the election and control
     * channels below each have an address, a port and an id key, giving eight channel entries in
     * this block.
     */
    public static final String BES_PROPKEY_MCTP_GLOBAL_CHANNEL_IP = "mctp_global_channel_address";
    public static final String BES_PROPKEY_MCTP_GLOBAL_CHANNEL_PORT = "mctp_global_channel_port";
    public static final String BES_PROPKEY_MCTP_ELECTION_CHANNEL_IP = "mctp_election_channel_address";
    public static final String BES_PROPKEY_MCTP_ELECTION_CHANNEL_PORT = "mctp_election_channel_port";
    public static final String BES_PROPKEY_MCTP_ELECTION_CHANNEL_ID = "mctp_election_channel_id";
    public static final String BES_PROPKEY_MCTP_CTRL_CHANNEL_IP = "mctp_control_channel_address";
    public static final String BES_PROPKEY_MCTP_CTRL_CHANNEL_PORT = "mctp_control_channel_port";
    public static final String BES_PROPKEY_MCTP_CTRL_CHANNEL_ID = "mctp_control_channel_id";
    public static final String BES_PROPKEY_MCTP_RESREQ_GL_ADDRESSES = "mctp_group_leader_address";
    /**
     * Although its name ends in GROUP_LEADER_IP, this constant looks up
     * "mctp_last_group_leader_address", a different entry from "mctp_group_leader_address" held by
     * BES_PROPKEY_MCTP_RESREQ_GL_ADDRESSES just above.
     */
    public static final String BES_PROPKEY_MCTP_GROUP_LEADER_IP = "mctp_last_group_leader_address";
    public static final String BES_PROPKEY_MCTP_GROUP_LEADER_PORT = "mctp_group_leader_port";
    public static final String BES_PROPKEY_GLOBAL_CHANNEL_REQUEST_RETRIES = "mctp_global_request_retries";
    public static final String BES_PROPKEY_GLOBAL_CHANNEL_REQUEST_INTERVAL = "mctp_global_request_interval";
    public static final String BES_PROPKEY_ANNOUNCEMENT_FREQUENCY = "mctp_global_announcement_frequency";
    /**
     * The TIME_GAP and BURST_TIME_GAP names map to strings ending in "_interval" and
     * "_burst_interval", so the words in a file entry follow the string, not the constant name.
     */
    public static final String BES_PROPKEY_ANNOUNCEMENT_TIME_GAP = "mctp_global_announcement_interval";
    public static final String BES_PROPKEY_ANNOUNCEMENT_BURST_TIME_GAP = "mctp_global_announcement_burst_interval";  
    public static final String BES_PROPKEY_NET_SEGMENT_ID = "net_segment_id"; 
    /**
     * Both of these names begin BES_PROPKEY_GLOBAL_CHANNEL_, like the pair on 52 and 53, yet their
     * strings start "mctp_resource_request" rather than "mctp_global_request", so the two retry
     * and interval pairs are four separate entries.
     */
    public static final String BES_PROPKEY_GLOBAL_CHANNEL_RES_REQ_RETRIES = "mctp_resource_request_retries";
    public static final String BES_PROPKEY_GLOBAL_CHANNEL_RES_REQ_INTERVAL = "mctp_resource_request_interval";
    public static final String BES_PROPKEY_MCTP_CLIENT_ID = "mctp_client_id"; 
    /**
     * The string "allow_multicast_discovery" has no mctp_ prefix even though the constant name
     * contains MCTP.
     */
    public static final String BES_PROPKEY_MCTP_ENABLE_MULTICAST_DISCOVERY = "allow_multicast_discovery";
    public static final String BES_PROPKEY_SIMULATE_CI = "simulate_ci";  
    public static final String BES_PROPKEY_DELETE_FILE = "delete_file_after_processing";
    
    //for Transport Protocol
    public static final String BES_PROPKEY_MCTP_TRANSPORT_TYPE = "mctp_transport_type";
    /**
     * Unlike most strings in this block, these three carry no mctp_ prefix; together with the
     * "mctp_transport_type" constant above them they form the group under the transport-protocol
     * comment.
     */
    public static final String BES_PROPKEY_MCTP_TRANSPORT_TYPE_AUTO_DETECT = "auto_detect";
    public static final String BES_PROPKEY_MCTP_TRANSPORT_TYPE_MULTICAST = "multicast";
    public static final String BES_PROPKEY_MCTP_TRANSPORT_TYPE_UNICAST_UDP = "unicast_udp";
    public static final String BES_PROPKEY_MCTP_SINGLE_IP_MODE = "mctp_single_ip_mode";
    public static final String BES_NUMBER_OF_MULTICAST_IPS = "mctp_number_of_ips";
    /**
     * "current_host_attributes" is a separate entry from "host_attributes", held by
     * BES_PROPKEY_HOST_ATTRIBUTES further up.
     */
    public static final String BES_PROPKEY_CURRENT_HOST_ATTRIBUTES = "current_host_attributes";
    public static final String BES_PROPVALUE_GL = "group_leader";
    public static final String BES_PROPVALUE_GM = "group_member";
    public static final String BES_PROP_KEY_MAX_UNANSWERED_COINFIG_REQUEST = "maximum_unanswered_config_request";
    public static final String BES_PROPKEY_TIMEOUT_PROBE_REQUEST = "probe_request_timeout";
    public static final String BES_PROPKEY_RETRIES_PROBE_REQUEST = "probe_request_retries";
    public static final String BES_PROPKEY_MAX_SATELLITE_ZONES = "max_satellite_zones";
    public static final String BES_PROPKEY_STANDALONE = "standalone_cda";
    /**
     * The string "check_src_client_id" has no mctp_ prefix although the constant name starts with
     * MCTP_.
     */
    public static final String MCTP_PROPKEY_CHECK_SRC_CLIENT_ID = "check_src_client_id";

    /**
     * The only value in this interface that ends in a dot, using dotted segments instead of
     * underscores; used as a whole key it needs that trailing dot in the entry, and code that
     * appends a name to it gets a key ending in ".cd." plus that name.
     */
    public static final String BES_OPTIONS_NETCACHE_CD = "options.netcache.cd.";
    public static final String BES_PROPKEY_CCM_IP_ADDRESS = "ccm_ip";
    
    public static final String MCTP_PROPKEY_SATELLITE_MODE = "mctp_satellite_mode";
    /**
     * The name has no PROPKEY part, but the value is still an mctp_-prefixed key,
     * "mctp_netseg_freshness_max".
     */
    public static final String MCTP_NET_SEG_FRESHNESS_TIME_LIMIT = "mctp_netseg_freshness_max";
    public static final String MCTP_PROPKEY_DTU_SIZE = "mctp_dtu_size";
    public static final String MCTP_PROPKEY_BURST_SIZE = "mctp_burst_size";
    public static final String MCTP_PROPKEY_WINDOW_SIZE = "mctp_window_size";
    public static final String BES_PROPKEY_CACHE_ALLOCATION_CHUNK = "mctp_cache_allocation_chunk";
    /**
     * "start_heap_size" is the one string in this block without the mctp_ prefix.
     */
    public static final String BES_PROPKEY_START_HEAP_SIZE = "start_heap_size";
    public static final String BES_PROPKEY_CACHE_ALLOCATION_ALLOWED = "mctp_cache_allocation_allowed";

    public static final String MCTP_PROPKEY_STATUS_TMO = "mctp_status_report_timeout";
    public static final String MCTP_PROPKEY_FLUSH_TMO = "mctp_flush_timeout";
    /**
     * The RATE constants from here to the LOW_RATE line map to strings built on
     * "mctp_throughput_", for example START_RATE to "mctp_throughput_start" and MIN_RATE to
     * "mctp_throughput_min".
     */
    public static final String MCTP_PROPKEY_START_RATE = "mctp_throughput_start";
    public static final String MCTP_PROPKEY_MIN_ADJ_LOSS = "mctp_min_adj_loss";
    public static final String MCTP_PROPKEY_MAX_ADJ_LOSS = "mctp_max_adj_loss";
    /**
     * MAX_INTEGRATION_TIME looks up "mctp_throughput_max_delay_time"; no part of the word
     * "integration" appears in the key string.
     */
    public static final String MCTP_PROPKEY_MAX_INTEGRATION_TIME = "mctp_throughput_max_delay_time";
    public static final String MCTP_PROPKEY_MIN_RATE = "mctp_throughput_min";
    public static final String MCTP_PROPKEY_MAX_RATE = "mctp_throughput_max";
    public static final String MCTP_PROPKEY_LOW_RATE = "mctp_throughput_low";
    public static final String MCTP_PROPKEY_TOTAL_DTU_MEMORY_LIMIT = "mctp_dtu_memory_limit";
    public static final String MCTP_PROPKEY_FEC_ON = "mctp_fec_on";
    /**
     * The minimum and maximum FEC rates are two independent entries; this interface holds only
     * their names, so any ordering between the two values is left to the code that reads them.
     */
    public static final String MCTP_PROPKEY_MIN_FEC_RATE = "mctp_fec_rate_min";
    public static final String MCTP_PROPKEY_MAX_FEC_RATE = "mctp_fec_rate_max";
    public static final String MCTP_PROPKEY_MAX_RETRANSMISSIONS = "mctp_retransmissions_max";
    public static final String MCTP_PROPKEY_MAX_TIMEOUTS = "mctp_status_timeout_max";
    public static final String MCTP_PROPKEY_WINDOW_STALE_RATE = "mctp_window_stale_rate";
    public static final String MCTP_PROPKEY_ERROR_CORRECTION_TABLES = "mctp_error_correction_tables";
    public static final String MCTP_PROPKEY_UNICAST_DIVIDE = "mctp_unicast_divide_bandwidth";

    public static final String PROPKEY_HOST_ATTR_GL_NO_ELECTION = "group_leader_no_election";
    public static final String PROPKEY_HOST_ATTR_CCM = "ccm";

    /**
     * The three host-attribute strings in this election block all begin "group_leader", as does
     * "group_leader_no_election" above, while the timeout and retry keys that follow begin
     * "leader_".
     */
    public static final String PROPKEY_HOST_ATTR_GL_ASSIGNED = "group_leader_assigned";
    public static final String PROPKEY_HOST_ATTR_GL_CANDIDATE = "group_leader_candidate";
    /**
     * The minimum and maximum claim timeouts are separate entries, and nothing in this interface
     * ties their values to each other.
     */
    public static final String PROPKEY_HOST_ELECT_LC_TIMEOUT_MIN = "leader_claim_tmo_min";
    public static final String PROPKEY_HOST_ELECT_LC_TIMEOUT_MAX = "leader_claim_tmo_max";
    public static final String PROPKEY_HOST_ELECT_LA_SMALL_TMO = "leader_alive_small_tmo";
    public static final String PROPKEY_HOST_ELECT_LA_BIG_TMO = "leader_alive_big_tmo";
    public static final String PROPKEY_HOST_ELECT_LA_SEND_KEEP_TMO = "leader_alive_send_keep_tmo";
    public static final String PROPKEY_HOST_ELECT_LA_BIG_KEEP_TMO = "leader_alive_big_keep_tmo";
    public static final String PROPKEY_HOST_ELECT_LC_RETRIES = "leader_claim_retries";


    public static final String CI_PROPKEY_OVERLAY_PROPS_FILE = "fn_bes_overlay";
    /**
     * These two keys use dotted segments while the overlay properties-file key above uses
     * underscores, so file entries for this group are spelled in two styles.
     */
    public static final String CI_PROPKEY_OVERLAY_DIR = "contentdirector.ci.overlay";
    public static final String CI_PROPKEY_OVERLAY_BACKUP_DIR = "contentdirector.ci.backup";

    public static final String GCDP_TRANSPORTKEY = "gcdp_transport";

    // DAS property keys

    public static final String PROPKEY_SERVLET_NAME = "http_servlet_name";
    /**
     * "cache_servlet_name" and "cache_servlet_port" are distinct from the "http_servlet_name" and
     * "http_servlet_port" entries used by the GCDP servlet constants below.
     */
    public static final String GCDP_PROPKEY_CACHE_SERVLET_NAME = "cache_servlet_name";
    public static final String GCDP_PROPKEY_CACHE_SERVLET_PORT = "cache_servlet_port";

    //CDA property keys

    public static final String CDA_PROPKEY_REQREPLY_PORT = "cda_reqreply_port";
    /**
     * The CDA transfer keys "cda_xfer_protocol" and "cda_xfer_port" are different entries from the
     * GCDP pair "data_product_xfer_protocol" and "data_port" below.
     */
    public static final String CDA_PROPKEY_DP_XFER_PROTOCOL = "cda_xfer_protocol";
    public static final String CDA_PROPKEY_DP_XFER_PORT = "cda_xfer_port";
    

    //GCDP property keys

    public static final String GCDP_PROPKEY_REQREPLY_PORT = "gcdp_req_reply_port";
    /**
     * Holds "http_servlet_name", the same string as PROPKEY_SERVLET_NAME in the DAS block, so both
     * read one entry.
     */
    public static final String GCDP_PROPKEY_SERVLET_NAME =  "http_servlet_name";
    public static final String GCDP_PROPKEY_SERVLET_PORT = "http_servlet_port";
    public static final String GCDP_PROPKEY_DP_XFER_PROTOCOL =  "data_product_xfer_protocol";
    public static final String GCDP_PROPKEY_DP_XFER_PORT = "data_port";

    public static final String AL_VSITEPROPFILEKEY = "fn_bes_vsite";
    /**
     * Differs from the key above by "fes_manual" in place of "bes", so the two are separate
     * entries despite the shared fn_ prefix.
     */
    public static final String AL_MANUALVSITEPROPFILEKEY = "fn_fes_manual_vsite";
    public static final String AL_PROPKEYIPSUBNETMASK = "ip_subnet_mask";
    public static final String AL_PROPKEYVSITECOUNT = "vsite_count";
    public static final String AL_PROPKEYVSITENAMELIST = "vsite_name_list";
    public static final String AL_PROPKEYFILETYPE = "file_type";
    public static final String AL_PROPKEYTYPEVSITE = "vsite";
    public static final String AL_PROPKEYTYPEPROXY = "proxy";
    /**
     * Holds "vsite", the same string as AL_PROPKEYTYPEVSITE two lines up, so a comparison against
     * either constant gives the same result.
     */
    public static final String AL_PROPKEYTYPEDEFAULT = "vsite";
    public static final String AL_PROPKEYPROXYTYPE = "proxytype";
    /**
     * Written in capitals, unlike the lower-case keys around it, so an entry must use exactly this
     * case wherever the lookup is case-sensitive.
     */
    public static final String AL_PROPKEY_AGENT_UCAST_ADDR = "AGENT_UCASTADDR";
    public static final String AL_PROPKEY_AGENT_PORT = "agent_port";
    public static final String AL_PROPKEY_SOCKOPT_TIMEOUT = "al_so_timeout";



    public static final String FN_MASTERKEY = "fn_master_key";


    public static final String FN_DEFAULT_LICENSE = "fn_default_license";


    /**
     * "fn_build_version" is a separate entry from "version", held by PROPKEY_VERSION further down.
     */
    public static final String FN_BUILD_VERSION = "fn_build_version";




    /**
     * path under File Manager to contain Workspaces
     */
    public static final String DEFAULT_WORKSPACE = "default_workspace";

    /**
     * The list of comma separated modules to be traced
     *
     */
    public static final String PROP_MODULES_TRACE = "trace_modules";


    /**
     * The list of comma separated modules to be logged
     *
     */
    public static final String PROP_MODULES_LOG = "log_modules";

    /**
     * Performance Measurements modules list
     * defines if a particular module generates performance info records
     */
    public static final String PROP_MODULES_PERF = "perf_modules";


    /**
     * The list of comma separated levels to be traced
     * Abbreviated encoding:
     *    E - 1
     *    W - 2
     *    I - 4
     *    M - 8
     *    D - 16
     * Abbreviations are arythmetically summed up to form final levels value
     * for example,
     *        I+W      =      6
     *       all      =      31
     */
    public static final String PROP_LEVEL_TRACE = "trace_level";


    /**
     * The list of comma separated levels to be logged
     * Abbreviated encoding:
     *    E - 1
     *    W - 2
     *    I - 4
     *    M - 8
     *    D - 16
     * Abbreviations are arythmetically summed up to form final levels value
     * for example,
     *        I+W      =      6
     *       all      =      31
     */
    public static final String PROP_LEVEL_LOG = "log_level";


    /**
     * Performance Measurements Level
     * A level that defines the level of detail of performance data generated
     */
    public static final String PROP_LEVEL_PERF = "perf_level";

    /**
     * Stores a list of components that are traced independently
     */
    public static final String TRACE_COMPONENTS = "trace_components";

    /**
     * Stores individual Component Trace levels
     */
    public static final String TRACE_LOGLEVEL = "trace_level";

    /**
     * Stores individual module name list
     */
    public static final String TRACE_MODULES = "trace_modules";

    /**
     * Basic Internal Trace Facility property for trace level
     */
    public static final String PROP_LOGLEVEL_TRACE = "trace_level";

    /**
     * Basic Internal Trace Facility Log property for log level
     */
    public static final String PROP_LOGLEVEL_LOG = "log_level";


    /**
     * Default remote method
     */
    public static final String DEFAULT_REMOTE_METHOD = "default_remote_method";


    /**
     * Database properties
     */
    public static final String PROP_DB_LOCATION = "db_location";
    /**
     * Together with PROP_DB_LOCATION above, these nine constants all hold strings beginning "db_";
     * only the key name is kept here, not the value stored under it.
     */
    public static final String PROP_DB_COMMAND = "db_command";
    public static final String PROP_DB_URL_PREFIX = "db_url_prefix";
    public static final String PROP_DB_NAME = "db_name";
    public static final String PROP_DB_PASSWORD = "db_password";
    public static final String PROP_DB_USER = "db_user";
    public static final String PROP_DB_DRIVER = "db_driver";
    public static final String PROP_DB_OPTIONS = "db_options";
    public static final String PROP_DB_PORT = "db_port";

    /**
     * Default connect timeout
     */
    public static final String DEFAULT_CONNECT_TIMEOUT = "default_connect_timeout";


    /**
     * Default RMI port
     */
    public static final String DEFAULT_RMI_PORT = "default_rmi_port";


    /**
     * Default Servlet port
     */
    public static final String DEFAULT_SERVLET_PORT = "default_servlet_port";


    /**
     * Default RPC port
     */
    public static final String DEFAULT_RPC_PORT = "default_rpc_port";


    /**
     * Default scheduler delay
     */
    public static final String PROP_KEY_SCHEDULER_DELAY = "default_scheduler_delay";


    /**
     *        The key for disabling the file logger
     */
    public static final String CD_DISABLE_FILE_LOG = "file_log_disable";


    /**
     *        The key for amount of time to allow the logger to retry connection
     */
    public static final String LOG_CONNECT_TMO = "log_connect_timeout";


    /**
     * the key for a version number.
     */
    public static final String PROPKEY_VERSION = "version";

    /**
     * Five path keys, each beginning "path_"; the CM root and webserver directory keys below are
     * separate entries that do not share this prefix.
     */
    public static final String   PROP_PATH_CONFIG                        =   "path_config";
    public static final String   PROP_PATH_LIB                           =   "path_lib";
    public static final String   PROP_PATH_ROOT                          =   "path_root";
    public static final String   PROP_PATH_LOGS                          =   "path_logs";
    public static final String   PROP_PATH_TEMP                          =   "path_temp";

    // CM- WebServer configuration property
    public static final String   PROP_KEY_CMWEBSERVDIR                   =   "cm_webserver_dir";

    // CM- WebServer config property - this is the filesystem path to the CM webserver
    public static final String   PROP_KEY_CMWEBSERV                      =   "cm_webserver";

    // this is used to direct the services to skip the free space check.
    public static final String   PROP_KEY_SKIPSPACECHECK                 =   "bypass_free_space_check";

    // this is the filesystem path to the CM root dir.
    public static final String   PROP_KEY_CMROOTDIR                      =   "cm_root_dir";

    // the default workspace in CM to be used.
    public static final String   PROP_KEY_DEFWORKSPACE                   =   "default_workspace";


    public static final String   PROP_KEY_PERF_LOG_SIZE                  =   "perf_log_size";
    public static final String   PROP_KEY_NETSEG_POLL_RATE               =   "netseg_poll_rate";
    public static final String   PROP_KEY_ADDRCACHE_SIZE                 =   "addr_cache_size";
    public static final String   PROP_KEY_MAX_SENDCA_BUF                 =   "max_send_ca_buf_size";
    /**
     * Every string from here to the SNF store timeout begins "delivery_", and the four keys after
     * it begin "ccm_".
     */
    public static final String   PROP_KEY_DELIVERY_REFRESH_RATE          =   "delivery_refresh_rate";
    public static final String   PROP_KEY_DELIVERY_NOPROG_LIMIT          =   "delivery_no_prog_limit";
    public static final String   PROP_KEY_DELIVERY_MIN_PROGRESS          =   "delivery_min_progress";
    public static final String   PROP_KEY_DELIVERY_INIT_TIMEOUT          =   "delivery_init_timeout";
    public static final String   PROP_KEY_DELIVERY_FRESHEN_WAIT          =   "delivery_freshen_wait";
    public static final String   PROP_KEY_DELIVERY_MIN_SNF_SIZE          =   "delivery_min_snf_size";
    public static final String   PROP_KEY_DELIVERY_MIN_SNF_GLS           =   "delivery_min_snf_gls";
    public static final String   PROP_KEY_DELIVERY_SNF_STORE_TIMEOUT     =   "delivery_snf_store_timeout";
    public static final String   PROP_KEY_CCM_THREADPOOL_SIZE            =   "ccm_thread_pool_size";
    public static final String   PROP_KEY_CCM_WORKERCHANNEL_MAX_WAIT     =   "ccm_workerchannel_max_wait";
    public static final String   PROP_KEY_CCM_CHANNEL_SETUP_WAIT         =   "ccm_channel_setup_wait";
    public static final String   PROP_KEY_CCM_REFRESH_NETSEG_WAIT        =   "ccm_refresh_netseg_wait";

    /**
     * Every constant from here to the assume-cache key holds a string beginning "debug_", ten
     * entries in all.
     */
    public static final String   PROP_KEY_SAVECBUF                       =   "debug_save_cmd_buf";
    public static final String   PROP_KEY_SAVEASSGNREP                   =   "debug_save_assign_report";
    public static final String   PROP_KEY_SAVEASSGNFILE                  =   "debug_save_assign_file";
    public static final String   PROP_KEY_DEBUGSMTP                      =   "debug_smtp_delivery";
    public static final String   PROP_KEY_DEBUGPERFDATA                  =   "debug_log_perf_data";
    public static final String   PROP_KEY_DEBUGNOXPORT                   =   "debug_no_xport";
    public static final String   PROP_KEY_DEBUGNOSNF                     =   "debug_never_snf";
    public static final String   PROP_KEY_DEBUGREMOTECON                 =   "debug_remote_console";
    public static final String   PROP_KEY_DEBUGREMOTECONPORT             =   "debug_remote_console_port";
    public static final String   PROP_KEY_DEBUGASSUMECACHE               =   "debug_assume_cache";

    /**
     * The value is the constant's own name in capitals, "PROP_FILE", unlike the lower-case keys
     * around it.
     */
    public static final String PROP_FILE = "PROP_FILE";

    public static final String   PROP_KEY_DISK_IO_BUF_SIZE               =   "disk_io_buf_size";
    public static final String   PROP_KEY_DUMP_FILE_OBJECTS              =   "dump_file_objects";
    
    public static final String 	 PROP_KEY_DES_BUF_SIZE					=   "des_buf_size";
    
    public static final String   BES_PROPKEY_CONTENT_TEMP_DIR         	 =   "content_temp_dir";
    /**
     * The keep-alive interval and the repair keep-alive interval are separate entries, and each
     * can be set without the other.
     */
    public static final String   BES_PROPKEY_KEEP_ALIVE_TIME_INTERVAL        =   "keep_alive_time_interval";
    public static final String   BES_PROPKEY_REPAIR_KEEP_ALIVE_TIME_INTERVAL =   "repair_keep_alive_time_interval";

    public static final String PROP_KEY_TRACE_USE_THREAD_NAME            =   "trace_use_thread_name";
    public static final String PROP_KEY_SIMULATED_CI_TEMP_DIR            =   "simulated_ci_temp_dir";
    public static final String PROP_KEY_REMOTE_CLI_PORT                  =   "remote_cli_port";
    public static final String PROP_KEY_ALLOW_REMOTE_CLI                 =   "allow_remote_cli";
    /**
     * "test_file_name" and "test_file_ext" are separate from "test_script_filename", held by
     * BES_PROPKEY_TEST_SCRIPT_FILENAME further up.
     */
    public static final String  PROP_KEY_TEST_FILENAME                    =   "test_file_name";
    public static final String  PROP_KEY_TEST_FILE_EXT                    =   "test_file_ext";
    public static final String PROP_KEY_SUPPORT_GCDP                     =   "support_gcdp";
    public static final String PROP_KEY_MCTP_ACCEPT_KEYBOARD_INPUT       =   "mctp_accept_keyboard_input";
    public static final String PROP_KEY_MCTP_SYSTEM_OUT                  =   "mctp_system_out";
    public static final String PROP_SID2NAME_CACHE_SIZE                  =   "sid_to_name_cache_size";

    /**
     * Service properties
     */
    public static final String PROP_KEY_SERVICE_CCM         = "service_ccm";
    /**
     * With PROP_KEY_SERVICE_CCM above, these five constants all hold strings beginning "service_".
     */
    public static final String PROP_KEY_SERVICE_DBLOGGER    = "service_dblogger";
    public static final String PROP_KEY_SERVICE_SCHEDULER   = "service_scheduler";
    public static final String PROP_KEY_SERVICE_DATABASE   = "service_database";
    public static final String PROP_KEY_SERVICE_LOGGER      = "service_logger";


    public static final String PROP_LICENSE_KEY                  =   "license_key";
    /**
     * The log size and the number of log files are two independent entries under the "max_log_"
     * prefix.
     */
    public static final String PROP_MAX_LOG_SIZE                 =   "max_log_size";
    public static final String PROP_MAX_LOG_FILES                =   "max_log_files";

    public static final String PROP_FILE_LOGGER_SLEEP_TIME_INTERVAL   =  "logger_sleep_time_interval";

    // Determines whether we should enable 'SSL' mode on the AdminServlet
    public static final String PROP_KEY_SECURE_ADMIN              =  "options.netcache.admin.ssl.enable";

    public static final String WORKER_THREAD_NUMBER =  "worker_thread_number";
    
    //status reader threads.
    public static final String CI_MAX_STATUS_READERS =  "max_status_readers";
    
    /**
     * RPC properties
     */
    public static final String CD_RPC_SCHEME      =   "rpc_scheme";
    /**
     * These two strings sit next to the "rpc_scheme" key above but carry no rpc_ prefix
     * themselves.
     */
    public static final String SHEME_REMOTE_CLIENT  =   "remote_client";
    public static final String SHEME_RPC_MANAGER    =   "rpc_manager";
    /**
     * "remote_command_port" and "local_command_port" are distinct from both "remote_cli_port" and
     * "default_rpc_port" defined further up.
     */
    public static final String RPC_REMOTE_SERVER_PORT   =   "remote_command_port";
    public static final String RPC_LOCAL_SERVER_PORT   =   "local_command_port";
    
    public static final String RPC_BOOT_SERVER   =   "rpc_boot_server";
    
    /**
     * Spelled "time_out" with an underscore, unlike the "_timeout" keys elsewhere, so an entry
     * must use exactly this spelling to be found.
     */
    public static final String RPC_REQUEST_TIMEOUT   =   "rpc_request_time_out";
    
    /* FEC configuration .*/
    public static final String PROP_CONFIG_FEC       = "config_fec";
    
    //property to enable upgrade
    public static final String PROP_ENABLE_UPGRADE       = "enable_upgrade";
    /**
     * A dotted key beginning "status.", in the same style as the dotted admin and overlay keys
     * rather than the underscore style used by most entries.
     */
    public static final String ONTAP_SYSTEM_CD_VERSION_KEY       = "status.system.cd.version";
    
    
    //interface binding to CI
    public static final String INTERFACE_IP_ADDRESS_TO_CORE_APP= "interface_to_coreapp";
    
  //CDA-Simulator property
    public static final String PROP_KEY_CDA_SIMULATOR = "CDASimulator";
    
}
