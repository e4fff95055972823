/*
 * Shared protocol constants for the MCTP management layer: numeric parameter type codes, the fixed
 * byte lengths of their values, acknowledgement retry settings and group-update timing. The
 * interface has no methods. Classes implement it to use these names unqualified, along with the
 * names from the three interfaces it extends. Most type codes are 16-bit shorts written in hex,
 * while a few, such as the window-size and transport entries, are ints.
 */
package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMessageConstants;

public interface IConstants extends IMessageConstants, ICmGlobals,
        LoggingDefinitions {
    // Transaction Data Message Code
    int TRANSACTION_DATA_MESSAGE_CODE = 300;

    int PARAM_WINDOW_SIZE_LENGTH = 8;

    // Transaction Data Message Length fields
    int TRX_DATA_MSG_CODE_SIZE = 2;

    /**
     * Decimal codes that follow TRANSACTION_DATA_MESSAGE_CODE (300), unlike the hex codes below.
     */
    int PARAM_WINDOW_SIZE = 301;
    int PARAM_ERROR_MESSAGE = 302;
    int PARAM_ERROR_CODE = 303;

    short PARAM_HOST_LIST_SIMPLE = 0x0105;
    // simple list describing leader and members
    short PARAM_MEMBER_LIST_SIMPLE = 0x0107;
    // the multicast allocated for a transport channel
    short PARAM_CTRL_CHANNEL_NAME = 0x0108;

    short PARAM_CLIENT_ADDRESS = 0x010A;
    short PARAM_CLIENT_PORT = 0x010B;
    short PARAM_LEADER_ADDRESS = 0x010C;
    short PARAM_LEADER_PORT = 0x010D;
    short PARAM_CONTROL_CHANNEL_ADDRESS = 0x010E;
    short PARAM_CONTROL_CHANNEL_PORT = 0x010F;
    short PARAM_ELECTION_CHANNEL_ADDRESS = 0x0110;
    short PARAM_ELECTION_CHANNEL_PORT = 0x0111;
    short PARAM_HOST_PRIORITY = 0x0112;
    short PARAM_GROUP_LEADER_START_TIME = 0x0113;
    short PARAM_NETSEGMENT_ID = 0x0114;
    short PARAM_CCM_ADDRESS = 0x0115;
    short PARAM_CCM_PORT = 0x0116;
    short PARAM_CCM_PROTOCOL = 0x0117;
    short PARAM_CONTROL_CHANNEL_ID = 0x0118;
    short PARAM_ELECTION_CHANNEL_ID = 0x0119;

    short PARAM_CHANNEL_ADDRESS = 0x0154;
    /**
     * A size, not a type code, though it sits among the codes: an error code value takes 4 bytes.
     */
    short PARAM_ERROR_CODE_SIZE = 4;
    /**
     * 0x153 is 0x0153, which falls between PARAM_CA_STATUS (0x0151) and PARAM_CHANNEL_ADDRESS
     * (0x0154).
     */
    short PARAM_RESOURCE_ATTRIBUTES = 0x153;

    short PARAM_GROUP_SIZE = 0x011C;
    short PARAM_GROUP_OPTIONS = 0x011D;
    short PARAM_ANNOUNCE_OPTIONS = 0x0121;
    short PARAM_CANCEL_REASON = 0x0122;
    short PARAM_PRODUCT_DATA = 0x0123;
    short PARAM_USER_DATA = 0x0123;
    short PARAM_STATUS_TYPE = 0x0125;
    short PARAM_ERROR_THRESHOLD = 0x0126;
    short PARAM_ANNOUNCE_DURATION = 0x0127;

    short PARAM_PRODUCT_NAME = 0x0142;
    short PARAM_PRODUCT_ID = 0x0143;
    short PARAM_PRODUCT_SIZE = 0x0144;
    short PARAM_LAST_PRODUCT_ID = 0x0145;
    long INVALID_PRODUCT_ID = -1L;
    short PARAM_CA_STATUS = 0x0151;

    short PARAM_CONFIG_REPLY_FORMAT = 0x0210;
    /**
     * Interface fields are already static and final, so the explicit final changes nothing; these
     * one-character codes are grouped with PARAM_CONFIG_REPLY_FORMAT.
     */
    final char CONFIG_NO_INFO = '!';
    final char CONFIG_ALL = 'A';
    final char CONFIG_CHANGED = 'C';
    final char CONFIG_VOLATILE = 'V';
    final char CONFIG_NODEINFO = 'N';


    short PARAM_CONFIG_INFO = 0x0211;

    /*-----------------------------------------------------------------------------
    // Parameter Component special sizes 
    -----------------------------------------------------------------------------*/
    // The channel address is a 4-byte IP address followed by a 2-byte port number.
    short PARAM_CHANNEL_ADDRESS_LENGTH = 6;
    /**
     * 6 bytes, which equals PARAM_SERVER_ADDRESS_LENGTH (4) plus PARAM_SERVER_PORT_LENGTH (2).
     */
    short PARAM_TCP_SERVER_ADDRESS_LENGTH = 6;
    short PARAM_SERVER_ADDRESS_LENGTH = 4;
    short PARAM_SERVER_PORT_LENGTH = 2;
    short PARAM_CLIENT_ADDRESS_LENGTH = 4;
    short PARAM_CLIENT_PORT_LENGTH = 2;
    short PARAM_HOST_ATTRIBUTES_LENGTH = 4;
    short PARAM_ANNOUNCE_OPTIONS_LENGTH = 4;
    short PARAM_STATUS_TYPE_LENGTH = 4;
    short PARAM_PRODUCT_ID_LENGTH = 8;
    short PARAM_GROUP_SIZE_LENGTH = 4;
    short PARAM_CONFIG_REPLY_FORMAT_LENGTH = 4;
    short PARAM_PRODUCT_SIZE_LENGTH = 4;
    short PARAM_CANCEL_REASON_LENGTH = 4;
    short PARAM_ANNOUNCE_DURATION_LENGTH = 4;
    short PARAM_RESOURCE_ATTRIBUTES_LENGTH = 4;
    short PARAM_CA_STATUS_LENGTH = 4;
    int PARAM_CONFIG_REPLY_SIZE_LENGTH = 4;
    short PARAM_CTRL_CHANNEL_NAME_LENGTH = 8;
    short PARAM_NETSEGMENT_ID_LENGTH = 4;
    short PARAM_GROUP_LEADER_START_TIME_LENGTH = 8;

    // Acknowledgement request retries and timeout
    int RETRIES_ACK_REQUEST = 5;
    int TIMEOUT_ACK_REQUEST = 1000;

    // Transport channel parameters
    int PARAM_TRANSPORT_TYPE = 0x0212;
    int PARAM_TRANSPORT_LENGTH = 0x0213;
    int PARAM_CD_VERSION = 0x0214;
    int PARAM_EXT_CONFIG_INFO = 0x0215;

    /**
     * 8 * 1024 evaluates to 8192.
     */
    int MAX_HOST_INFO_LENGTH = 8 * 1024;
    /**
     * A long capped at Integer.MAX_VALUE (2147483647), so the limit still fits in an int.
     */
    long MAX_GROUP_REPORT_SIZE = Integer.MAX_VALUE;

    // Time allowed for clients to leave the group before their
    // report status is recorded after a content update.
    int CLIENT_UPDATE_TIMEOUT = 5 * 1000;
    /**
     * Paired with CLIENT_UPDATE_TIMEOUT, which evaluates to 5000.
     */
    int CLIENT_UPDATE_RETRIES = 10;
    int IGNORED_PRODUCT_CLEANUP_TIME = 20 * 1000; // 20 seconds
}
