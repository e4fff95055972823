/*
 * Maps each performance event ID constant to a fixed display name, and maps each name back to its
 * ID. A static table pairs each ID constant with its name string. At class initialisation that
 * table is handed once to a single shared IntStringMap. The two static get overloads then send
 * every lookup to that map, so the class holds no per-call state and needs no setup by callers.
 * Which overload runs is fixed at compile time by the argument type: an int argument looks up a
 * name, and a String argument looks up an ID.
 */
package com.soltevo.contentdirector.Objects.Common;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.util.Base.IntStringMap;

/** PerfEventsT
* 
* This class is just a place to store the mapping of PerfEventT
* integer values and their equivalent names. There is also a mapping
* for those who only have the names and wish to find the IDs.
*/
public class PerfEventMap
{
    /**
     * Each row holds exactly two cells: the boxed ID constant first, then its name string. The
     * name is a plain literal, not derived from the constant, so renaming or adding a constant in
     * IConstantsCommon does not update this table. A new event type is only known here once a row
     * for it is written by hand. The blank lines and ordering only group related names for
     * reading. What happens when two rows share an ID or a name, or when a lookup value is absent,
     * is decided by IntStringMap, not by this class.
     */
    private static final Object[][] EVENT_TYPES_TBL =
    {
        // This is a global list of event types for the perf package.

        { new Integer(IConstantsCommon.ET_ASSGN_CONFLICT),            "ASSGN_CONFLICT" },
        { new Integer(IConstantsCommon.ET_ASSGN_FOUND),               "ASSGN_FOUND" },
        { new Integer(IConstantsCommon.ET_ASSGN_READY),               "ASSGN_READY" },
        { new Integer(IConstantsCommon.ET_ASSGN_REFUSED),             "ASSGN_REFUSED" },
        { new Integer(IConstantsCommon.ET_ASSGN_START),               "ASSGN_START" },
        { new Integer(IConstantsCommon.ET_BURST_COMPLETED),           "BURST_COMPLETED" },
        { new Integer(IConstantsCommon.ET_BURST_CONFIRMED),           "BURST_CONFIRMED" },
        { new Integer(IConstantsCommon.ET_BURST_CREATED),             "BURST_CREATED" },
        { new Integer(IConstantsCommon.ET_BURST_READ_START),          "BURST_READ_START" },
        { new Integer(IConstantsCommon.ET_BURST_RELEASED),            "BURST_RELEASED" },
        { new Integer(IConstantsCommon.ET_BURST_SEND),                "BURST_SEND" },
        { new Integer(IConstantsCommon.ET_BURST_TIMEOUT),             "BURST_TIMEOUT" },
        
        { new Integer(IConstantsCommon.ET_CA_REPORT_REQUESTED),       "CA_REPORT_REQUESTED" },
        { new Integer(IConstantsCommon.ET_CHANNEL_CREATE_COMPLETE),   "CHANNEL_CREATE_COMPLETE" },
        { new Integer(IConstantsCommon.ET_CHANNEL_CREATE_REQUEST),    "CHANNEL_CREATE_REQUEST" },
        {new Integer(IConstantsCommon.ET_CHANNEL_DESTROYED) ,         "CHANNEL_DESTROYED" },
        { new Integer(IConstantsCommon.ET_CHANNEL_UPDATE_COMPLETE),   "CHANNEL_UPDATE_COMPLETE" },
        { new Integer(IConstantsCommon.ET_CHANNEL_UPDATE_NOTIFY),     "CHANNEL_UPDATE_NOTIFY" },
        {new Integer(IConstantsCommon.ET_CHANNEL_UPDATE_RECEIVED) ,   "CHANNEL_UPDATE_RECEIVED" },
        { new Integer(IConstantsCommon.ET_CHANNEL_UPDATE_REQUEST),    "CHANNEL_UPDATE_REQUEST" },

        { new Integer(IConstantsCommon.ET_CI_ABORT_REQUEST_RECEIVED), "CI_ABORT_REQUEST_RECEIVED" },
        { new Integer(IConstantsCommon.ET_CI_BACKUP_RENAME_BACK_COMPLETE), "CI_BACKUP_RENAME_BACK_COMPLETE" },
        { new Integer(IConstantsCommon.ET_CI_BACKUP_RENAME_BACK_REQUEST), "CI_BACKUP_RENAME_BACK_REQUEST" },
        { new Integer(IConstantsCommon.ET_CI_CACHE_SOCKET_CLOSE),     "CI_CACHE_SOCKET_CLOSE" },
        { new Integer(IConstantsCommon.ET_CI_CACHE_SOCKET_CREATE_COMPLETE), "CI_CACHE_SOCKET_CREATE_COMPLETE" },
        { new Integer(IConstantsCommon.ET_CI_CACHE_SOCKET_CREATE_REQUEST), "CI_CACHE_SOCKET_CREATE_REQUEST" },

        { new Integer(IConstantsCommon.ET_CI_COMMIT_BACKUP_RENAME_COMPLETE), "CI_COMMIT_BACKUP_RENAME_COMPLETE" },
        { new Integer(IConstantsCommon.ET_CI_COMMIT_BACKUP_RENAME_REQUEST), "CI_COMMIT_BACKUP_RENAME_REQUEST" },
        { new Integer(IConstantsCommon.ET_CI_DELETE_OLD_BACKUP_COMPLETE), "CI_DELETE_OLD_BACKUP_COMPLETE" },
        { new Integer(IConstantsCommon.ET_CI_DELETE_OLD_BACKUP_REQUEST), "CI_DELETE_OLD_BACKUP_REQUEST" },

        { new Integer(IConstantsCommon.ET_CI_DIRECTORY_CREATE_COMPLETE), "CI_DIRECTORY_CREATE_COMPLETE" },
        { new Integer(IConstantsCommon.ET_CI_DIRECTORY_CREATE_REQUEST), "CI_DIRECTORY_CREATE_REQUEST" },
        {new Integer(IConstantsCommon.ET_CI_FILE_ATTRIBUTES_APPLIED) , "CI_FILE_ATTRIBUTES_APPLIED" },
        { new Integer(IConstantsCommon.ET_CI_FILE_BACKUP_COMPLETE),   "CI_FILE_BACKUP_COMPLETE" },
        { new Integer(IConstantsCommon.ET_CI_FILE_BACKUP_REQUEST),    "CI_FILE_BACKUP_REQUEST" },
        { new Integer(IConstantsCommon.ET_CI_FILE_COMPLETED),         "CI_FILE_COMPLETED" },
        { new Integer(IConstantsCommon.ET_CI_FILE_CREATED),           "CI_FILE_CREATED" },
        { new Integer(IConstantsCommon.ET_CI_FILE_DELETED),           "CI_FILE_DELETED" },
        { new Integer(IConstantsCommon.ET_CI_FILE_DELETE_REQUEST),    "CI_FILE_DELETE_REQUEST" },
        { new Integer(IConstantsCommon.ET_CI_FILE_DEST_RENAME_COMPLETE),    "CI_FILE_DEST_RENAME_COMPLETE" },

        { new Integer(IConstantsCommon.ET_CI_FILE_DEST_RENAME_REQUST),"CI_FILE_DEST_RENAME_REQUST" },
        { new Integer(IConstantsCommon.ET_CI_HEADER_ACCEPTED),        "CI_HEADER_ACCEPTED" },
        { new Integer(IConstantsCommon.ET_CI_HEADER_RECEIVED),        "CI_HEADER_RECEIVED" },
        { new Integer(IConstantsCommon.ET_CI_HEADER_REFUSED),         "CI_HEADER_REFUSED" },
        { new Integer(IConstantsCommon.ET_CI_HEADER_SAVED),           "CI_HEADER_SAVED" },
        {new Integer(IConstantsCommon.ET_CI_OVERLAY_DIR_DELETE_COMPLETE) ,"CI_OVERLAY_DIR_DELETE_COMPLETE" },
        {new Integer(IConstantsCommon.ET_CI_OVERLAY_DIR_DELETE_REQUEST) , "CI_OVERLAY_DIR_DELETE_REQUEST" },
        { new Integer(IConstantsCommon.ET_CI_PAYLOAD_PUB_FOUND),      "CI_PAYLOAD_PUB_FOUND" },
        { new Integer(IConstantsCommon.ET_CI_PAYLOAD_RECEIVED_STARTED), "CI_PAYLOAD_RECEIVED_STARTED" },
        { new Integer(IConstantsCommon.ET_CI_PRODUCT_PROCESSED),      "CI_PRODUCT_PROCESSED" },

        { new Integer(IConstantsCommon.ET_CI_PUB_PARSED ),            "CI_PUB_PARSED" },
        {  new Integer(IConstantsCommon.ET_CI_PUSH_THREAD_CREATED),   "CI_PUSH_THREAD_CREATED" },
        { new Integer(IConstantsCommon.ET_CI_PUSH_THREAD_FINISH ),    "CI_PUSH_THREAD_FINISH" },
        { new Integer(IConstantsCommon.ET_CI_PUSH_THREAD_STOPED),     "CI_PUSH_THREAD_STOPED" },
        { new Integer(IConstantsCommon.ET_CI_PUSH_THREAD_STOP_REQUEST), "CI_PUSH_THREAD_STOP_REQUEST" },
        { new Integer(IConstantsCommon.ET_CI_SOCKET_COMMAND_REQUEST), "CI_SOCKET_COMMAND_REQUEST" },
        { new Integer(IConstantsCommon.ET_CI_STATUS_RECEIVED),        "CI_STATUS_RECEIVED" },
        { new Integer(IConstantsCommon.ET_CI_STATUS_REQUEST),         "CI_STATUS_REQUEST" },
        { new Integer(IConstantsCommon.ET_CMD_ADDED),                 "CMD_ADDED" },
        { new Integer(IConstantsCommon.ET_COMPLETE_TRANSPORT_ABORT),  "COMPLETE_TRANSPORT_ABORT" },

        { new Integer(IConstantsCommon.ET_END_BUILD_CA),              "END_BUILD_CA" },
        { new Integer(IConstantsCommon.ET_END_CHANN_CREATE),          "END_CHANN_CREATE" },
        { new Integer(IConstantsCommon.ET_END_CLEANUP),               "END_CLEANUP" },
        { new Integer(IConstantsCommon.ET_END_FILE_CLEANUP),          "END_FILE_CLEANUP" },
        { new Integer(IConstantsCommon.ET_END_FILE_UPDATE),           "END_FILE_UPDATE" },
        { new Integer(IConstantsCommon.ET_END_SHADOW_UPDATE),         "END_SHADOW_UPDATE" },
        { new Integer(IConstantsCommon.ET_FILE_ADDED),                "FILE_ADDED" },
        { new Integer(IConstantsCommon.ET_GET_NEXT_FILE),             "GET_NEXT_FILE" },

        {  new Integer(IConstantsCommon.ET_GROUP_CONFIG_COMPLETE ),   "GROUP_CONFIG_COMPLETE" },
        { new Integer(IConstantsCommon.ET_GROUP_CONFIG_RECEIVED),     "GROUP_CONFIG_RECEIVED" },
        { new Integer(IConstantsCommon.ET_GROUP_CONFIG_REQUEST),      "GROUP_CONFIG_REQUEST" },
        { new Integer(IConstantsCommon.ET_GROUP_REPORT_NOTIFY),       "GROUP_REPORT_NOTIFY" },
        {new Integer(IConstantsCommon.ET_GROUP_REPORT_NOTIFY_RECEIVED),   "GROUP_REPORT_NOTIFY_RECEIVED" },
        {new Integer(IConstantsCommon.ET_GROUP_REPORT_RECEIVED) ,     "GROUP_REPORT_RECEIVED" },
        { new Integer(IConstantsCommon.ET_GROUP_REPORT_REQUEST),      "GROUP_REPORT_REQUEST" },
        { new Integer(IConstantsCommon.ET_HTTP_FETCH_COMPLETE),       "HTTP_FETCH_COMPLETE" },

        { new Integer(IConstantsCommon.ET_HTTP_FETCH_STARTED ),       "HTTP_FETCH_STARTED" },
        { new Integer(IConstantsCommon.ET_HTTP_FETCH_STARTING),       "HTTP_FETCH_STARTING" },
        { new Integer(IConstantsCommon.ET_HTTP_HEADER_FETCH),         "HTTP_HEADER_FETCH" },
        { new Integer(IConstantsCommon.ET_HTTP_HEADER_FETCHED),       "HTTP_HEADER_FETCHED" },
        {new Integer(IConstantsCommon.ET_NETSEG_ALIVE_RECEIVED ),     "NETSEG_ALIVE_RECEIVED" },
        { new Integer(IConstantsCommon.ET_NEXT_GL),                   "NEXT_GL" },
        { new Integer(IConstantsCommon.ET_NOTIFY_CA_RECEIVED),        "NOTIFY_CA_RECEIVED" },
        { new Integer(IConstantsCommon.ET_NOTIFY_CA_REPORT),          "NOTIFY_CA_REPORT" },
        { new Integer(IConstantsCommon.ET_NOTIFY_NETSEG_ALIVE),       "NOTIFY_NETSEG_ALIVE" },
        { new Integer(IConstantsCommon.ET_PRODUCT_CLIENT_ABORT),      "PRODUCT_CLIENT_ABORT" },
        { new Integer(IConstantsCommon.ET_PRODUCT_COMPLETE),          "PRODUCT_COMPLETE" },
        { new Integer(IConstantsCommon.ET_PRODUCT_CREATED ),          "PRODUCT_CREATED" },
        { new Integer(IConstantsCommon.ET_PRODUCT_NOTUFY_CI),         "PRODUCT_NOTUFY_CI" },
        { new Integer(IConstantsCommon.ET_PRODUCT_STREAM_CREATED),    "PRODUCT_STREAM_CREATED" },
        { new Integer(IConstantsCommon.ET_PRODUCT_STREAM_FOUND),      "PRODUCT_STREAM_FOUND" },

        {new Integer(IConstantsCommon.ET_REQUEST_NEXT_FILE) ,         "REQUEST_NEXT_FILE" },
        {new Integer(IConstantsCommon.ET_SEND_CA),                    "SEND_CA" },
        {new Integer(IConstantsCommon.ET_START_BUILD_CA),             "START_BUILD_CA" },
        { new Integer(IConstantsCommon.ET_START_CLEANUP) ,            "START_CLEANUP" },
        { new Integer(IConstantsCommon.ET_START_FILE_CLEANUP),        "START_FILE_CLEANUP" },
        { new Integer(IConstantsCommon.ET_START_FILE_UPDATE) ,        "START_FILE_UPDATE" },
        { new Integer(IConstantsCommon.ET_START_SHADOW_UPDATE),       "START_SHADOW_UPDATE" },
        { new Integer(IConstantsCommon.ET_START_TRANSPORT_ABORT),     "START_TRANSPORT_ABORT" },
        { new Integer(IConstantsCommon.ET_STREAM_ABORTED),            "STREAM_ABORTED" },
        { new Integer(IConstantsCommon.ET_STREAM_ACCEPTED),           "STREAM_ACCEPTED" },
        { new Integer(IConstantsCommon.ET_STREAM_CLOSED),             "STREAM_CLOSED" },
        { new Integer(IConstantsCommon.ET_STREAM_COMPLETE),           "STREAM_COMPLETE" },
        { new Integer(IConstantsCommon.ET_STREAM_CREATED),            "STREAM_CREATED" },
        { new Integer(IConstantsCommon.ET_STREAM_EMPTIED),            "STREAM_EMPTIED" },
        { new Integer(IConstantsCommon.ET_STREAM_NOTIFY),             "STREAM_NOTIFY" },
        { new Integer(IConstantsCommon.ET_STREAM_READ_STARTED),       "STREAM_READ_STARTED" },
        { new Integer(IConstantsCommon.ET_STREAM_STATUS_REPORT),      "STREAM_STATUS_REPORT" },
        {new Integer(IConstantsCommon.ET_STREAM_STATUS_REQUEST) ,     "STREAM_STATUS_REQUEST" },

        { new Integer(IConstantsCommon.ET_STREAM_BURST_ALLOCATED),    "STREAM_BURST_ALLOCATED" },
        { new Integer(IConstantsCommon.ET_STREAM_BURST_FILLED),       "STREAM_BURST_FILLED" },
        { new Integer(IConstantsCommon.ET_STREAM_BURST_STARTED),      "STREAM_BURST_STARTED" },
        { new Integer(IConstantsCommon.ET_STREAM_BURST_TRANSMITTED),  "STREAM_BURST_TRANSMITTED" },
        { new Integer(IConstantsCommon.ET_STREAM_BURST_CONFIRMED),    "STREAM_BURST_CONFIRMED" },
        { new Integer(IConstantsCommon.ET_STREAM_BURST_DELIVERED),    "STREAM_BURST_DELIVERED" },
        { new Integer(IConstantsCommon.ET_STREAM_BURST_RELEASED),     "STREAM_BURST_RELEASED" },
    };

    /**
     * Static initialisers run in textual order, so this field must stay below EVENT_TYPES_TBL. If
     * it were moved above the table, the constructor would receive the table while it is still
     * null. The map is built once per class load and then shared by both lookups. This class never
     * modifies it after construction.
     */
    private static final IntStringMap EVENT_TYPES = new IntStringMap(EVENT_TYPES_TBL);

    // Use this method to find a perf event name given its ID
    public static String get(int eventId)
    {
        // Translates an ID to a name by delegating to the shared map. For example, a caller
        // holding IConstantsCommon.ET_STREAM_CLOSED passes that value and gets back the entry the
        // map built for that ID, which comes from the row naming STREAM_CLOSED. The method adds no
        // checking of its own, so the result for an ID with no row is whatever intToString yields.
        return EVENT_TYPES.intToString(eventId);
    }

    // Use this method to find a perf event ID given its name
    public static int get(String event)
    {
        // Reverse lookup through the same map, so a name and its ID always come from one table
        // row. The argument must match one of the literal strings above as it is stored in the
        // map. For example, passing "STREAM_CLOSED" yields the entry for the ET_STREAM_CLOSED
        // constant. Results for unknown or null names come straight from stringToInt.
        return EVENT_TYPES.stringToInt(event);
    }

}
