/*
 * Defines the MCTP wire layout and code tables: byte widths and derived offsets of the 16-byte
 * header, the protocol version, message types, data-channel and control-channel codes, internal
 * event ids, parameter codes and widths, port codes, error-correction modes, stream statuses and
 * transport types. Each offset is built from the one before it, so each field starts where the
 * previous one ends, and the parameter area begins right after the header.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

/**
 * Defines contstants used in MCTP messages
 */
public interface IMessageConstants {
    // General constants definitions
    // Maximum length of the buffer storing message
    static final long MAX_BUF_SIZE = (long)Integer.MAX_VALUE;
    
    // Length of the MCTP message field in bytes
    static final int PROTOCOL_VERSION_NUMBYTES = 1;
    /**
     * Width of the header-length field, not the size of the header; it feeds FLAGS_OFFSET (1 + 2 =
     * 3), while the full header size is MCTP_HEADER_SIZE.
     */
    static final int HEADER_LENGTH = 2;
    static final int FLAGS_NUMBYTES = 1;
    static final int OPTIONS_NUMBYTES = 1;
    static final int MESSAGE_TYPE_NUMBYTES = 1;
    static final int MESSAGE_LENGTH_NUMBYTES = 2;
    static final int ERROR_CORRECTION_NUMBYTES = 4;
    static final int CHECKSUM_NUMBYTES = 2;
    static final int CODE_NUMBYTES = 2;
    // Offset of the fields inside the MCTP message
    static final int PROTOCOL_VERSION_OFFSET = 0;
    /**
     * Each offset is the previous offset plus the previous width, giving 0, 1, 3, 4, 5, 6, 8, 12,
     * 14 and finally 16; changing any width shifts every later field.
     */
    static final int HEADER_LENGTH_OFFSET = PROTOCOL_VERSION_OFFSET + PROTOCOL_VERSION_NUMBYTES;
    static final int FLAGS_OFFSET = HEADER_LENGTH_OFFSET + HEADER_LENGTH;
    static final int OPTIONS_OFFSET = FLAGS_OFFSET + FLAGS_NUMBYTES;
    static final int MESSAGE_TYPE_OFFSET = OPTIONS_OFFSET + OPTIONS_NUMBYTES;
    static final int MESSAGE_LENGTH_OFFSET = MESSAGE_TYPE_OFFSET + MESSAGE_TYPE_NUMBYTES;
    static final int ERROR_CORRECTION_OFFSET = MESSAGE_LENGTH_OFFSET + MESSAGE_LENGTH_NUMBYTES;
    static final int CHECKSUM_OFFSET = ERROR_CORRECTION_OFFSET + ERROR_CORRECTION_NUMBYTES;
    static final int CODE_OFFSET = CHECKSUM_OFFSET + CHECKSUM_NUMBYTES;
    /**
     * Parameters start at byte 16, which MCTP_HEADER_SIZE reuses, so a buffer shorter than 16
     * bytes cannot hold a full header.
     */
    static final int MCTP_PARAM_OFFSET = CODE_OFFSET + CODE_NUMBYTES;
    // Size of the MCTP header
    static final int MCTP_HEADER_SIZE = MCTP_PARAM_OFFSET;
    // Protocol version number
    static final byte PROTOCOL_VERSION = 2;
    // Message Type
    static final int TYPE_MESSAGE = 1;
    /**
     * Message-type values 1 to 3, for message, transaction and stream traffic.
     */
    static final int TYPE_TRANSACTION = 2;
    static final int TYPE_STREAM = 3;
    // Message Code
    // Message type value in Dta Channel
    static final int FIRST_CODE = 1;
    /**
     * Data-channel codes lie in FIRST_CODE..LAST_CODE (1..16), of which 1..6 are assigned; the
     * control-channel codes below start at 17, just above that range.
     */
    static final int MESSAGE_MESSAGE = 1;
    static final int MESSAGE_TRANSACTION_REQUEST = 2;
    static final int MESSAGE_TRANSACTION_REPLY = 3;
    static final int MESSAGE_STREAM_DATA = 4;
    static final int MESSAGE_STATUS_REPORT = 5;
    static final int MESSAGE_STATUS_REQUEST = 6;
    static final int LAST_CODE = 16;
	    
    // Message codes for messages in control channels
    static final byte MSG_LEADER_CLAIM = 17;
    static final byte MSG_LEADER_ALIVE = 18;
    static final byte MSG_REGISTRATION = 19;
    static final byte MSG_GROUP_REPORT = 20;
	static final byte MSG_CONFIG_REQUEST = 22;
	static final byte MSG_CONFIG_REPLY = 23;
	static final byte MSG_JOIN_CHANNEL = 24;
	static final byte MSG_LEAVE_CHANNEL = 25;
    static final byte MSG_EXIT = 30;
    static final byte MSG_CHANNEL_REGISTRATION = 35;
    static final byte MSG_CHANNEL_REPORT = 36;
    static final byte MSG_STATUS_REQUEST = 38;
    static final byte MSG_STATUS_REPORT = 39;
    static final byte MSG_ABORT = 54;
    static final byte MSG_QUIT_PRODUCT = 56;
    static final byte MSG_RESOURCE_REQUEST = 67;
	static final byte MSG_RESOURCE_REPLY = 68;
	static final byte MSG_LEADER_ANNOUNCEMENT = 69;
	static final byte DATAPRODUCT_NOTIFY_COMPLETED = 70;
	static final byte MSG_ACK_REQUEST = 71;
	static final byte MSG_ACK_REPLY = 72;
	static final byte MSG_CLIENT_UPDATE = 73;
	static final byte MSG_CLIENT_UPDATE_COMPLETE = 80;
	static final byte MSG_ERROR = 89;
	/**
	 * Upper bound for control codes; the largest control code listed is 89.
	 */
	static final byte MSG_MAX_NUMBER = 96;
      
    // Events for NetSAL
    static final byte EVENT_NETSEGMENT_REPORT = 0x61;
    /**
     * 0x62 is 98; with 0x61 (97) and 0x63 (99), these events sit above MSG_MAX_NUMBER (96) and
     * below the int events that start at 100, so none shares a value with a listed message code.
     */
    static final byte EVENT_SEND_GROUP_REPORT = 0x62;
    static final byte EVENT_CHECK_NOISE = 0x63;

	// Events for MCTP implementation
	static final int EVENT_CACOMPLETE = 100;
	static final int EVENT_DATA_TRANSFER_TIMEOUT = 101;
	static final int EVENT_LAST_DATA_TRANSFER = 102;
	static final int EVENT_ABORT_PRODUCT = 103;

    // General constants
    static final int MAX_DGRAM_SIZE = 8 * 1024;

    // Parameter codes
    static final int PARAM_CHANNEL_ID = 17;
    static final int PARAM_CLIENT_LIST = 18;
    static final int PARAM_CLIENT_ID = 19;
    static final int PARAM_STREAM_ID = 20;
    static final int PARAM_BURST_NUMBER = 21;
    static final int PARAM_BURST_OFFSET = 22;
    static final int PARAM_BURST_SIZE = 23;
    static final int PARAM_DTU_NUMBER = 24;
    static final int PARAM_STREAM_PORT = 25;
    /**
     * Parameter codes come in groups starting at 17, 32, 48 and 64 (0x11, 0x20, 0x30 and 0x40 in
     * hex).
     */
    static final int PARAM_DTU_SIZE = 32;
    static final int PARAM_ERROR_CORRECTION = 33;
    static final int PARAM_REPLY_DTU_NUMBER = 34;
    static final int PARAM_DTU_DATA = 35;
    static final int PARAM_ROUND_NUMBER = 36;
	static final int PARAM_LEC_MASK = 37;
    static final int PARAM_BURST_BIT_MASK = 48;
    static final int PARAM_TOTAL_RECEIVED = 49;
    static final int PARAM_EXPECTED_LAST = 50;
    static final int PARAM_RECEIVED_LAST = 51;
    static final int PARAM_LAST_KNOWN_BURST = 52;
    static final int PARAM_STREAM_STATUS = 53;
    static final int PARAM_TRANSACTION_ID = 64;
    static final int PARAM_TRANSACTION_PORT = 65;
    static final int PARAM_TRANSACTION_DATA = 66;
    static final int PARAM_MESSAGE_PORT = 67;
    static final int PARAM_MESSAGE_DATA = 68;
    // Parameter size
    static final int PARAM_STREAM_ID_SIZE = 4;
    /**
     * Widths in bytes of fixed-size parameter values; burst offset and burst size take 8 bytes, so
     * they hold long values.
     */
    static final int PARAM_BURST_NUMBER_SIZE = 4;
    static final int PARAM_BURST_OFFSET_SIZE = 8;
    static final int PARAM_BURST_SIZE_SIZE = 8;
    static final int PARAM_DTU_NUMBER_SIZE = 2;
    static final int PARAM_STREAM_PORT_SIZE = 2;
    static final int PARAM_TRANSACTION_ID_SIZE = 4;
    static final int PARAM_TRANSACTION_PORT_SIZE = 2;
    static final int PARAM_MESSAGE_PORT_SIZE = 2;
    
    static final int IP_LENGTH = 4;
    static final int PORT_LENGTH = 2;
    /**
     * One client entry is 4 + 2 + 2 = 8 bytes: an address and two ports.
     */
    static final int PARAM_CLIENT_SIZE = IP_LENGTH + PORT_LENGTH + PORT_LENGTH;
    
    // Transaction port codes
    static final int NORMAL_STREAM_PORT = 1;
	static final int TRANSACTION_CTRL_CHANNEL_PORT = 2;
	static final int TRANSACTION_DATA_CHANNEL_PORT = 3;
	static final int TRANSACTION_ELECTION_CHANNEL_PORT = 4;
	static final int TRANSACTION_GLOBAL_CHANNEL_PORT = 5;
	static final int TRANSACTION_DATA_PRODUCT_PORT = 10;
	/**
	 * Has the same value, 10, as TRANSACTION_DATA_PRODUCT_PORT, so the two cannot be told apart by
	 * value or used as separate case labels in one switch.
	 */
	static final int TRANSACTION_GM_DATA_PRODUCT_PORT = 10;
	static final int TRANSACTION_GL_DATA_PRODUCT_PORT = 12;
	static final int TRANSACTION_CTRL_CHANNEL_DATA_PORT = 11;
    // Message port codes
	static final int MESSAGE_CTRL_CHANNEL_PORT = 6;
    // Transmission Error Correction protocol
    static final int ERROR_CORRECTION_NONE = 0;
    /**
     * InputDataBurst reads this value: PRIME20002 makes it build an ErrorCorrection and size its
     * DTU array by the block count, while NONE or any unknown value keeps one slot per data DTU.
     */
    static final int ERROR_CORRECTION_PRIME20002 = 1;

    // Stream status Consts
    static final int STREAM_STATUS_OK = 0;
    static final int STREAM_STATUS_CLOSED = 1;
    static final int STREAM_STATUS_READ_TIMEOUT = 2;
    static final int STREAM_STATUS_STREAM_TIMEOUT = 3;
    static final int STREAM_STATUS_LRU_REMOVED = 4;
    static final int STREAM_STATUS_UNKNOWN_STREAM = 5;

    // Transport Types
    static final short TRANSPORT_TYPE_UNICAST_UDP = 1;
    /**
     * The value 3 equals 1 | 2, the two transport types above combined.
     */
    static final short TRANSPORT_TYPE_MULTICAST = 2;
    static final short TRANSPORT_TYPE_MULTICAST_AND_UNICAST_UDP = 3;
}
