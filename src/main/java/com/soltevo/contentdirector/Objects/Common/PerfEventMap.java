package com.soltevo.contentdirector.Objects.Common;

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
     * Each row pairs an Integer event ID with its name, and the table is handed whole to
     * IntStringMap below. IDs run from 0 to 115 with no gaps, in listing order, so a new event
     * belongs at the end with the next number, 116. Renumbering an existing row changes the name
     * reported for any ID already stored or sent elsewhere. Names are matched exactly as spelled,
     * so a misspelled name here is also the only spelling a reverse lookup will accept.
     */
    private static final Object[][] EVENT_TYPES_TBL =
    {
        // This is a global list of event types for the perf package.

        { new Integer(0),            "ASSGN_CONFLICT" },
        { new Integer(1),               "ASSGN_FOUND" },
        { new Integer(2),               "ASSGN_READY" },
        { new Integer(3),             "ASSGN_REFUSED" },
        { new Integer(4),               "ASSGN_START" },
        { new Integer(5),           "BURST_COMPLETED" },
        { new Integer(6),           "BURST_CONFIRMED" },
        { new Integer(7),             "BURST_CREATED" },
        { new Integer(8),          "BURST_READ_START" },
        { new Integer(9),            "BURST_RELEASED" },
        { new Integer(10),                "BURST_SEND" },
        { new Integer(11),             "BURST_TIMEOUT" },
        
        { new Integer(12),       "CA_REPORT_REQUESTED" },
        { new Integer(13),   "CHANNEL_CREATE_COMPLETE" },
        { new Integer(14),    "CHANNEL_CREATE_REQUEST" },
        {new Integer(15) ,         "CHANNEL_DESTROYED" },
        { new Integer(16),   "CHANNEL_UPDATE_COMPLETE" },
        { new Integer(17),     "CHANNEL_UPDATE_NOTIFY" },
        {new Integer(18) ,   "CHANNEL_UPDATE_RECEIVED" },
        { new Integer(19),    "CHANNEL_UPDATE_REQUEST" },

        { new Integer(20), "CI_ABORT_REQUEST_RECEIVED" },
        { new Integer(21), "CI_BACKUP_RENAME_BACK_COMPLETE" },
        { new Integer(22), "CI_BACKUP_RENAME_BACK_REQUEST" },
        { new Integer(23),     "CI_CACHE_SOCKET_CLOSE" },
        { new Integer(24), "CI_CACHE_SOCKET_CREATE_COMPLETE" },
        { new Integer(25), "CI_CACHE_SOCKET_CREATE_REQUEST" },

        { new Integer(26), "CI_COMMIT_BACKUP_RENAME_COMPLETE" },
        { new Integer(27), "CI_COMMIT_BACKUP_RENAME_REQUEST" },
        { new Integer(28), "CI_DELETE_OLD_BACKUP_COMPLETE" },
        { new Integer(29), "CI_DELETE_OLD_BACKUP_REQUEST" },

        { new Integer(30), "CI_DIRECTORY_CREATE_COMPLETE" },
        { new Integer(31), "CI_DIRECTORY_CREATE_REQUEST" },
        {new Integer(32) , "CI_FILE_ATTRIBUTES_APPLIED" },
        { new Integer(33),   "CI_FILE_BACKUP_COMPLETE" },
        { new Integer(34),    "CI_FILE_BACKUP_REQUEST" },
        { new Integer(35),         "CI_FILE_COMPLETED" },
        { new Integer(36),           "CI_FILE_CREATED" },
        { new Integer(37),           "CI_FILE_DELETED" },
        { new Integer(38),    "CI_FILE_DELETE_REQUEST" },
        { new Integer(39),    "CI_FILE_DEST_RENAME_COMPLETE" },

        { new Integer(40),"CI_FILE_DEST_RENAME_REQUST" },
        { new Integer(41),        "CI_HEADER_ACCEPTED" },
        { new Integer(42),        "CI_HEADER_RECEIVED" },
        { new Integer(43),         "CI_HEADER_REFUSED" },
        { new Integer(44),           "CI_HEADER_SAVED" },
        {new Integer(45) ,"CI_OVERLAY_DIR_DELETE_COMPLETE" },
        {new Integer(46) , "CI_OVERLAY_DIR_DELETE_REQUEST" },
        { new Integer(47),      "CI_PAYLOAD_PUB_FOUND" },
        { new Integer(48), "CI_PAYLOAD_RECEIVED_STARTED" },
        { new Integer(49),      "CI_PRODUCT_PROCESSED" },

        { new Integer(50 ),            "CI_PUB_PARSED" },
        {  new Integer(51),   "CI_PUSH_THREAD_CREATED" },
        { new Integer(52 ),    "CI_PUSH_THREAD_FINISH" },
        { new Integer(53),     "CI_PUSH_THREAD_STOPED" },
        { new Integer(54), "CI_PUSH_THREAD_STOP_REQUEST" },
        { new Integer(55), "CI_SOCKET_COMMAND_REQUEST" },
        { new Integer(56),        "CI_STATUS_RECEIVED" },
        { new Integer(57),         "CI_STATUS_REQUEST" },
        { new Integer(58),                 "CMD_ADDED" },
        { new Integer(59),  "COMPLETE_TRANSPORT_ABORT" },

        { new Integer(60),              "END_BUILD_CA" },
        { new Integer(61),          "END_CHANN_CREATE" },
        { new Integer(62),               "END_CLEANUP" },
        { new Integer(63),          "END_FILE_CLEANUP" },
        { new Integer(64),           "END_FILE_UPDATE" },
        { new Integer(65),         "END_SHADOW_UPDATE" },
        { new Integer(66),                "FILE_ADDED" },
        { new Integer(67),             "GET_NEXT_FILE" },

        {  new Integer(68 ),   "GROUP_CONFIG_COMPLETE" },
        { new Integer(69),     "GROUP_CONFIG_RECEIVED" },
        { new Integer(70),      "GROUP_CONFIG_REQUEST" },
        { new Integer(71),       "GROUP_REPORT_NOTIFY" },
        {new Integer(72),   "GROUP_REPORT_NOTIFY_RECEIVED" },
        {new Integer(73) ,     "GROUP_REPORT_RECEIVED" },
        { new Integer(74),      "GROUP_REPORT_REQUEST" },
        { new Integer(75),       "HTTP_FETCH_COMPLETE" },

        { new Integer(76 ),       "HTTP_FETCH_STARTED" },
        { new Integer(77),       "HTTP_FETCH_STARTING" },
        { new Integer(78),         "HTTP_HEADER_FETCH" },
        { new Integer(79),       "HTTP_HEADER_FETCHED" },
        {new Integer(80 ),     "NETSEG_ALIVE_RECEIVED" },
        { new Integer(81),                   "NEXT_GL" },
        { new Integer(82),        "NOTIFY_CA_RECEIVED" },
        { new Integer(83),          "NOTIFY_CA_REPORT" },
        { new Integer(84),       "NOTIFY_NETSEG_ALIVE" },
        { new Integer(85),      "PRODUCT_CLIENT_ABORT" },
        { new Integer(86),          "PRODUCT_COMPLETE" },
        { new Integer(87 ),          "PRODUCT_CREATED" },
        { new Integer(88),         "PRODUCT_NOTUFY_CI" },
        { new Integer(89),    "PRODUCT_STREAM_CREATED" },
        { new Integer(90),      "PRODUCT_STREAM_FOUND" },

        {new Integer(91) ,         "REQUEST_NEXT_FILE" },
        {new Integer(92),                    "SEND_CA" },
        {new Integer(93),             "START_BUILD_CA" },
        { new Integer(94) ,            "START_CLEANUP" },
        { new Integer(95),        "START_FILE_CLEANUP" },
        { new Integer(96) ,        "START_FILE_UPDATE" },
        { new Integer(97),       "START_SHADOW_UPDATE" },
        { new Integer(98),     "START_TRANSPORT_ABORT" },
        { new Integer(99),            "STREAM_ABORTED" },
        { new Integer(100),           "STREAM_ACCEPTED" },
        { new Integer(101),             "STREAM_CLOSED" },
        { new Integer(102),           "STREAM_COMPLETE" },
        { new Integer(103),            "STREAM_CREATED" },
        { new Integer(104),            "STREAM_EMPTIED" },
        { new Integer(105),             "STREAM_NOTIFY" },
        { new Integer(106),       "STREAM_READ_STARTED" },
        { new Integer(107),      "STREAM_STATUS_REPORT" },
        {new Integer(108) ,     "STREAM_STATUS_REQUEST" },

        { new Integer(109),    "STREAM_BURST_ALLOCATED" },
        { new Integer(110),       "STREAM_BURST_FILLED" },
        { new Integer(111),      "STREAM_BURST_STARTED" },
        { new Integer(112),  "STREAM_BURST_TRANSMITTED" },
        { new Integer(113),    "STREAM_BURST_CONFIRMED" },
        { new Integer(114),    "STREAM_BURST_DELIVERED" },
        { new Integer(115),     "STREAM_BURST_RELEASED" },
    };

    /**
     * Built once when the class loads, from the table above. After that the table is read only
     * through this map, so an edit to the table needs a restart to take effect.
     */
    private static final IntStringMap EVENT_TYPES = new IntStringMap(EVENT_TYPES_TBL);

    // Use this method to find a perf event name given its ID
    public static String get(int eventId)
    {
        // Looks up the name for an event ID. What comes back for an ID outside 0 to 115 depends
        // entirely on IntStringMap, so callers should not assume a particular value.
        return EVENT_TYPES.intToString(eventId);
    }

    // Use this method to find a perf event ID given its name
    public static int get(String event)
    {
        // Reverse lookup from a name to its ID. The name must match a table entry character for
        // character. The result for an unknown name is whatever IntStringMap returns, which may
        // collide with a real ID if it is 0.
        return EVENT_TYPES.stringToInt(event);
    }

}
