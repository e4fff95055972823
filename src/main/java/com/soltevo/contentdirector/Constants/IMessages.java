/*
 * Gives each system message a numeric id and a decimal String alias, with the ids kept in separate
 * per-component blocks that never overlap. Most blocks declare a base and derive their ids by
 * adding small offsets, while the CCM and CI blocks write literal values. Every int here is a
 * compile-time constant that callers copy into their own code, so changing a value means
 * recompiling every user. Each String alias instead comes from Integer.toString and is set only
 * when the interface is initialized. The thousands part of each block lines up with a COMP_ value
 * in LoggingDefinitions: 4000 with COMP_DATABASE = 4, 8000 with COMP_MCTP = 8, 21000 with COMP_BES
 * = 21.
 */
package com.soltevo.contentdirector.Constants;

/**
 * <p> This interface enumerates all system messages with aliases. </p>
 * <p/>
 * <p> The messages should follows the following pattern: each message will have to auxiliary string constants.
 * one let's as refer to message by it's name, the other holds the symbolic reference of this message in the system. </p>
 */
public interface IMessages {

    //  base id for messages
    public final int DB_BASE_ID = 4000;
    //  two constants per message
    public final int DB_INVALID_LICENSE_ID = DB_BASE_ID + 1;
    /**
     * Worked example: 4000 + 1 gives 4001, and Integer.toString turns it into "4001", with no
     * padding or prefix. Because this String is not a constant expression, it cannot serve as a
     * String switch case label, though the int id can.
     */
    public final String DB_INVALID_LICENSE = Integer.toString(DB_INVALID_LICENSE_ID);


    //  base id for messages
    public final int CDFES_BASE_ID = 28000;
    //  two constants per message
    public final int CDFES_CANNOT_START_ID = CDFES_BASE_ID + 1;
    /**
     * 28000 + 1 gives 28001, aliased "28001". The base 28000 itself has no String alias, so it is
     * never a message of its own.
     */
    public final String CDFES_CANNOT_START = Integer.toString(CDFES_CANNOT_START_ID);

    /**
     * Unlike the offset-based blocks, the first value, 3000, is itself a message here. The nearest
     * higher id in use is 4000, so this block can grow through 3999 without a collision.
     */
    public final int CCM_STARTED_ID = 3000;
    public final int CCM_STOPPED_ID = 3001;
    public final int CCM_JOB_STARTED_ID = 3002;
    public final int CCM_JOB_STOPPED_ID = 3003;

    /**
     * Each alias is built from the id of the same name, so "3000" through "3003" line up
     * one-to-one with the four ids above.
     */
    public final String CCM_STARTED = Integer.toString(CCM_STARTED_ID);
    public final String CCM_STOPPED = Integer.toString(CCM_STOPPED_ID);
    public final String CCM_JOB_STARTED = Integer.toString(CCM_JOB_STARTED_ID);
    public final String CCM_JOB_STOPPED = Integer.toString(CCM_JOB_STOPPED_ID);

    /**
     * These literal ids sit at 12600 to 12605, inside the 12000 thousand, rather than at the start
     * of it. A new one must avoid every value already listed here, because nothing checks for
     * duplicates.
     */
    public final int CI_MSG_GM_TYPE_UNKNOWN_ID = 12600;
    public final int CI_MSG_DIR_CREATE_ERROR_ID = 12601;
    public final int CI_MSG_ASSGN_SUCCESS_ID = 12602;
    public final int CI_MSG_ASSGN_FAILED_ID = 12603;
    public final int CI_MSG_ASSGN_ERROR_ID = 12604;
    public final int CI_MSG_ASSGN_STARTED_ID = 12605;

    /**
     * Same pairing rule: each String is built from the int of the same name, so a renamed or
     * renumbered id changes its alias with it.
     */
    public final String CI_MSG_GM_TYPE_UNKNOWN = Integer.toString(CI_MSG_GM_TYPE_UNKNOWN_ID);
    public final String CI_MSG_DIR_CREATE_ERROR = Integer.toString(CI_MSG_DIR_CREATE_ERROR_ID);
    public final String CI_MSG_ASSGN_SUCCESS = Integer.toString(CI_MSG_ASSGN_SUCCESS_ID);
    public final String CI_MSG_ASSGN_FAILED = Integer.toString(CI_MSG_ASSGN_FAILED_ID);
    public final String CI_MSG_ASSGN_ERROR = Integer.toString(CI_MSG_ASSGN_ERROR_ID);
    public final String CI_MSG_ASSGN_STARTED = Integer.toString(CI_MSG_ASSGN_STARTED_ID);


    /**
     * Base only, with no String alias. The messages are 21001 through 21010, reached by adding
     * offsets 1 to 10.
     */
    public final int BES_MSG_START_ID = 21000;
    public final int BES_MSG_SHUTDOWN_INITIALIZED_ID = BES_MSG_START_ID + 1;
    public final int BES_MSG_MAC_ADDRESS_ID = BES_MSG_START_ID + 2;
    public final int BES_MSG_MAC_ADDRESS_RETRY_ID = BES_MSG_START_ID + 3;
    public final int BES_MSG_ERROR_SHUTDOWN_ID = BES_MSG_START_ID + 4;
    public final int BES_MSG_NORMAL_SHUTDOWN_ID = BES_MSG_START_ID + 5;
    public final int BES_MSG_SERVICE_START_EXCEPTION_ID = BES_MSG_START_ID + 6;
    /**
     * Although its prefix differs, this id is counted from the same base, at offset 7, so it is
     * 21007 and shares the block's number space. Reusing an offset would silently give two names
     * the same id and the same alias.
     */
    public final int STR_CDA_ALREADY_RUNNING_ID = BES_MSG_START_ID + 7;
    public final int BES_MSG_SERVICE_STOPPING_ID = BES_MSG_START_ID + 8;
    public final int BES_MSG_NOT_RUNNING_ID = BES_MSG_START_ID + 9;
    public final int BES_MSG_SERVICE_STARTING_ID = BES_MSG_START_ID + 10;

    /**
     * Aliases follow the ids one-to-one, for example BES_MSG_SERVICE_STARTING becomes "21010".
     */
    public final String BES_MSG_SHUTDOWN_INITIALIZED = Integer.toString(BES_MSG_SHUTDOWN_INITIALIZED_ID);
    public final String BES_MSG_MAC_ADDRESS = Integer.toString(BES_MSG_MAC_ADDRESS_ID);
    public final String BES_MSG_MAC_ADDRESS_RETRY = Integer.toString(BES_MSG_MAC_ADDRESS_RETRY_ID);
    public final String BES_MSG_ERROR_SHUTDOWN = Integer.toString(BES_MSG_ERROR_SHUTDOWN_ID);
    public final String BES_MSG_NORMAL_SHUTDOWN = Integer.toString(BES_MSG_NORMAL_SHUTDOWN_ID);
    public final String BES_MSG_SERVICE_START_EXCEPTION = Integer.toString(BES_MSG_SERVICE_START_EXCEPTION_ID);
    public final String STR_CDA_ALREADY_RUNNING = Integer.toString(STR_CDA_ALREADY_RUNNING_ID);
    public final String BES_MSG_SERVICE_STOPPING = Integer.toString(BES_MSG_SERVICE_STOPPING_ID);
    public final String BES_MSG_NOT_RUNNING = Integer.toString(BES_MSG_NOT_RUNNING_ID);
    public final String BES_MSG_SERVICE_STARTING = Integer.toString(BES_MSG_SERVICE_STARTING_ID);

    /**
     * Base for the largest block. It has no alias of its own, and its offsets 1 to 35 yield ids
     * 8001 to 8035.
     */
    public final int MCTP_MSG_START_ID = 8000;
    public final int MCTP_MSG_BAD_INTERFACE_ID = MCTP_MSG_START_ID + 1;
    public final int MCTP_MSG_BAD_LOCAL_INTERFACE_ID = MCTP_MSG_START_ID + 2;
    public final int MCTP_MSG_USE_LOCAL_INTERFACE_ID = MCTP_MSG_START_ID + 3;
    public final int MCTP_MSG_SOCKET_EXCEPTION_ID = MCTP_MSG_START_ID + 4;
    public final int MCTP_MSG_AGENT_VERSION_ID = MCTP_MSG_START_ID + 5;
    public final int MCTP_MSG_HOST_ATTRIBUTES_ID = MCTP_MSG_START_ID + 6;
    public final int MCTP_MSG_GLOBAL_CHANNEL_FAILED_ID = MCTP_MSG_START_ID + 7;
    public final int MCTP_MSG_CONTROL_CHANNEL_FAILED_ID = MCTP_MSG_START_ID + 8;
    public final int MCTP_MSG_CNTRL_CLIENT_EXIT_ID = MCTP_MSG_START_ID + 9;
    public final int MCTP_MSG_CNTRL_CLIENT_FAILED_CONFIG_REPLY_ID = MCTP_MSG_START_ID + 10;
    public final int MCTP_MSG_CNTRL_CLIENT_REGISTER_ID = MCTP_MSG_START_ID + 11;
    public final int MCTP_MSG_CNTRL_CLIENT_CONFIG_RESPOND_ID = MCTP_MSG_START_ID + 12;
    public final int MCTP_MSG_DCH_ADD_CLIENT_ID = MCTP_MSG_START_ID + 13;
    public final int MCTP_MSG_DCH_CREATE_FAILED_ID = MCTP_MSG_START_ID + 14;
    public final int MCTP_MSG_GM_DCH_CREATE_FAILED_ID = MCTP_MSG_START_ID + 15;
    public final int MCTP_MSG_GM_DCH_CREATE_EXIST_ID = MCTP_MSG_START_ID + 16;
    public final int MCTP_MSG_DCH_GM_DISABLED_ID = MCTP_MSG_START_ID + 17;
    public final int MCTP_MSG_GM_DCH_GM_FAILED_JOIN_ID = MCTP_MSG_START_ID + 18;
    public final int MCTP_MSG_DISCOVERY_DISABLED_ID = MCTP_MSG_START_ID + 19;
    public final int MCTP_MSG_GC_REPLY_CREATE_FAILED_ID = MCTP_MSG_START_ID + 20;
    public final int MCTP_MSG_GC_NULL_ANNOUNCEMENT_ID = MCTP_MSG_START_ID + 21;
    public final int MCTP_MSG_GC_BAD_ANNOUNCEMENT_ID = MCTP_MSG_START_ID + 22;
    public final int MCTP_MSG_GC_CANT_SEND_RRQ_ID = MCTP_MSG_START_ID + 23;
    public final int MCTP_MSG_FAILED_CREATE_GL_CLIENT_ID = MCTP_MSG_START_ID + 24;
    public final int MCTP_MSG_NO_START_CHANNEL_ADDRESS_ID = MCTP_MSG_START_ID + 25;
    public final int MCTP_MSG_ELECTION_FAILED_ID = MCTP_MSG_START_ID + 26;
    public final int MCTP_MSG_ELECTION_NO_CCM_ID = MCTP_MSG_START_ID + 27;
    public final int MCTP_MSG_CONTROL_CHANNEL_MISCONFIGURED_ID = MCTP_MSG_START_ID + 28;
    public final int MCTP_MSG_FAILED_TO_SEND_REGISTRTION_ID = MCTP_MSG_START_ID + 29;
    public final int MCTP_MSG_CC_FAILED_NETSEGREPORT_ID = MCTP_MSG_START_ID + 30;
    public final int MCTP_MSG_NETSEGREPORT_FAILED_ID = MCTP_MSG_START_ID + 31;
    public final int MCTP_MSG_GL_NO_CLIENT_ID = MCTP_MSG_START_ID + 32;
    public final int MCTP_MCT_GL_DESTROIED_ID = MCTP_MSG_START_ID + 33;
    public final int MCTP_MCT_GL_STARTED_ID = MCTP_MSG_START_ID + 34;
    /**
     * This is the highest offset, so the id is 8000 + 35 = 8035. A new entry in this block would
     * take offset 36. The next block in use starts at 12600, so the values up to 12599 stay free.
     */
    public final int MCTP_MSG_CCM_ADD_CLIENT_ID = MCTP_MSG_START_ID + 35;

    /**
     * One alias for each of the 35 ids above, in the same order. An id added without an alias here
     * has no String form at all.
     */
    public final String MCTP_MSG_BAD_INTERFACE = Integer.toString(MCTP_MSG_BAD_INTERFACE_ID);
    public final String MCTP_MSG_BAD_LOCAL_INTERFACE = Integer.toString(MCTP_MSG_BAD_LOCAL_INTERFACE_ID);
    public final String MCTP_MSG_USE_LOCAL_INTERFACE = Integer.toString(MCTP_MSG_USE_LOCAL_INTERFACE_ID);
    public final String MCTP_MSG_SOCKET_EXCEPTION = Integer.toString(MCTP_MSG_SOCKET_EXCEPTION_ID);
    public final String MCTP_MSG_AGENT_VERSION = Integer.toString(MCTP_MSG_AGENT_VERSION_ID);
    public final String MCTP_MSG_HOST_ATTRIBUTES = Integer.toString(MCTP_MSG_HOST_ATTRIBUTES_ID);
    public final String MCTP_MSG_GLOBAL_CHANNEL_FAILED = Integer.toString(MCTP_MSG_GLOBAL_CHANNEL_FAILED_ID);
    public final String MCTP_MSG_CONTROL_CHANNEL_FAILED = Integer.toString(MCTP_MSG_CONTROL_CHANNEL_FAILED_ID);
    public final String MCTP_MSG_CNTRL_CLIENT_EXIT = Integer.toString(MCTP_MSG_CNTRL_CLIENT_EXIT_ID);
    public final String MCTP_MSG_CNTRL_CLIENT_FAILED_CONFIG_REPLY = Integer.toString(MCTP_MSG_CNTRL_CLIENT_FAILED_CONFIG_REPLY_ID);
    public final String MCTP_MSG_CNTRL_CLIENT_REGISTER = Integer.toString(MCTP_MSG_CNTRL_CLIENT_REGISTER_ID);
    public final String MCTP_MSG_CNTRL_CLIENT_CONFIG_RESPOND = Integer.toString(MCTP_MSG_CNTRL_CLIENT_CONFIG_RESPOND_ID);
    public final String MCTP_MSG_DCH_ADD_CLIENT = Integer.toString(MCTP_MSG_DCH_ADD_CLIENT_ID);
    public final String MCTP_MSG_DCH_CREATE_FAILED = Integer.toString(MCTP_MSG_DCH_CREATE_FAILED_ID);
    public final String MCTP_MSG_GM_DCH_CREATE_FAILED = Integer.toString(MCTP_MSG_GM_DCH_CREATE_FAILED_ID);
    public final String MCTP_MSG_GM_DCH_CREATE_EXIST = Integer.toString(MCTP_MSG_GM_DCH_CREATE_EXIST_ID);
    public final String MCTP_MSG_DCH_GM_DISABLED = Integer.toString(MCTP_MSG_DCH_GM_DISABLED_ID);
    public final String MCTP_MSG_GM_DCH_GM_FAILED_JOIN = Integer.toString(MCTP_MSG_GM_DCH_GM_FAILED_JOIN_ID);
    public final String MCTP_MSG_DISCOVERY_DISABLED = Integer.toString(MCTP_MSG_DISCOVERY_DISABLED_ID);
    public final String MCTP_MSG_GC_REPLY_CREATE_FAILED = Integer.toString(MCTP_MSG_GC_REPLY_CREATE_FAILED_ID);
    public final String MCTP_MSG_GC_NULL_ANNOUNCEMENT = Integer.toString(MCTP_MSG_GC_NULL_ANNOUNCEMENT_ID);
    public final String MCTP_MSG_GC_BAD_ANNOUNCEMENT = Integer.toString(MCTP_MSG_GC_BAD_ANNOUNCEMENT_ID);
    public final String MCTP_MSG_GC_CANT_SEND_RRQ = Integer.toString(MCTP_MSG_GC_CANT_SEND_RRQ_ID);
    public final String MCTP_MSG_FAILED_CREATE_GL_CLIENT = Integer.toString(MCTP_MSG_FAILED_CREATE_GL_CLIENT_ID);
    public final String MCTP_MSG_NO_START_CHANNEL_ADDRESS = Integer.toString(MCTP_MSG_NO_START_CHANNEL_ADDRESS_ID);
    public final String MCTP_MSG_ELECTION_FAILED = Integer.toString(MCTP_MSG_ELECTION_FAILED_ID);
    public final String MCTP_MSG_ELECTION_NO_CCM = Integer.toString(MCTP_MSG_ELECTION_NO_CCM_ID);
    public final String MCTP_MSG_CONTROL_CHANNEL_MISCONFIGURED = Integer.toString(MCTP_MSG_CONTROL_CHANNEL_MISCONFIGURED_ID);
    public final String MCTP_MSG_FAILED_TO_SEND_REGISTRTION = Integer.toString(MCTP_MSG_FAILED_TO_SEND_REGISTRTION_ID);
    public final String MCTP_MSG_CC_FAILED_NETSEGREPORT = Integer.toString(MCTP_MSG_CC_FAILED_NETSEGREPORT_ID);
    public final String MCTP_MSG_NETSEGREPORT_FAILED = Integer.toString(MCTP_MSG_NETSEGREPORT_FAILED_ID);
    public final String MCTP_MSG_GL_NO_CLIENT = Integer.toString(MCTP_MSG_GL_NO_CLIENT_ID);
    public final String MCTP_MCT_GL_DESTROIED = Integer.toString(MCTP_MCT_GL_DESTROIED_ID);
    public final String MCTP_MCT_GL_STARTED = Integer.toString(MCTP_MCT_GL_STARTED_ID);
    public final String MCTP_MSG_CCM_ADD_CLIENT = Integer.toString(MCTP_MSG_CCM_ADD_CLIENT_ID);

    /* Utility  messages */
    public final int UTIL_STARTED_ID = 20000;
    /**
     * 20000 + 1 = 20001 and 20000 + 2 = 20002. The next used block begins at 21000, so this one
     * must stay below it.
     */
    public final int UTIL_BAD_INTERFACE_ADDRESS_ID = UTIL_STARTED_ID + 1;
    public final int UTIL_BAD_LOCAL_HOST_INTERFACE_ADDRESS_ID = UTIL_STARTED_ID + 2;

    /**
     * "20001" and "20002". The base 20000, like the other offset bases, has no alias.
     */
    public final String UTIL_BAD_INTERFACE_ADDRESS = Integer.toString(UTIL_BAD_INTERFACE_ADDRESS_ID);
    public final String UTIL_BAD_LOCAL_HOST_INTERFACE_ADDRESS = Integer.toString(UTIL_BAD_LOCAL_HOST_INTERFACE_ADDRESS_ID);

}
//  interface IMessages
