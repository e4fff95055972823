package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMessageConstants;

/**
 * IDPConstants defines the base constants for data products: status values,
 * log levels, byte sizes, transaction timing and parameter types.
 * 
 * @see GMDataProduct
 * @see GLDataProduct
 * 
 * @see IMctpConstants
 */
public interface IDPConstants extends IMctpConstants, IMessageConstants {
    // Data Product Status's
    /**
     * The product status could not be ascertained.
     */
    public static final int UNKNOWN = -4;

    /**
     * The operation (product transmission) was aborted.
     */
    public static final int ABORTED = -3;

    /**
     * The product failed in processing.
     */
    public static final int FAILED_PROCESSING = -2;

    /**
     * The product failed.
     */
    public static final int FAILED = -1;

    /**
     * The product is being initialized.
     */
    public static final int INIT = 0;

    /**
     * The product has been announced.
     */
    public static final int ANNOUNCE = 1;

    /**
     * The product is being received.
     */
    public static final int RECEIVING = 2;

    /**
     * The product is being delivered.
     */
    public static final int DELIVERING = 2;

    /**
     * The product has been received.
     */
    public static final int RECEIVED = 4;

    /**
     * Every failure or unknown status is negative, and the non-negative values rise from INIT to
     * PROCESSED.
     */
    public static final int PROCESSING = 6;
    public static final int PROCESSED = 8;

    // Log Levels
    public static final int LL_FAILURE = 0;
    public static final int LL_ERROR = 1;
    public static final int LL_WARNING = 2;

    /*
     * LL_SPECIAL and LL_PERFMON are currently mapped to the same value.
     */

    public static final int LL_SPECIAL = 3;
    /**
     * Because this equals LL_SPECIAL, a switch cannot use both as case labels, and a level of 3
     * cannot tell the two apart.
     */
    public static final int LL_PERFMON = 3;
    public static final int LL_INFO = 4;
    public static final int LL_DEBUG = 5;

    /**
     * Byte values
     */
    public static final byte BYTE_NUMBYTES = 1;
    /**
     * These equal the fixed Java widths, the same as Short.BYTES, Integer.BYTES and Long.BYTES.
     */
    public static final byte SHORT_NUMBYTES = 2;
    public static final byte INT_NUMBYTES = 4;
    public static final byte LONG_NUMBYTES = 8;
    /**
     * A parameter type takes two bytes because the TYPE_ constants below are all declared as
     * short.
     */
    public static final short PARAMETER_TYPE_NUMBYTES = 2; // short
    /**
     * Intervals are in milliseconds and declared as short, so none can exceed 32767 (about 32.7
     * seconds) without widening the type.
     */
    public static final short DATAPRODUCT_TRANSACTION_RETRY_INTERVAL = 3000;
    public static final short DATAPRODUCT_TRANSACTION_RETRY_NUM_TIMES = 4;
    public static final short DATAPRODUCT_PROGRESSREQUEST_TRANSACTION_INTERVAL = 3000; // 3 seconds
    public static final short DATAPRODUCT_PROGRESSREQUEST_TRANSACTION_RETRIES = 5;

    public static final short DATAPRODUCT_ABORTREQUEST_TRANSACTION_INTERVAL = 3000; // 3 seconds
    public static final short DATAPRODUCT_ABORTREQUEST_TRANSACTION_RETRIES = 5;

    public static final short DATAPRODUCT_NOTIFYCOMPLETE_TRANSACTION_INTERVAL = 2000; // 2 seconds
    public static final short DATAPRODUCT_NOTIFYCOMPLETE_TRANSACTION_RETRIES = 3;

    /**
     * At 5000 ms per attempt, 10 retries add up to 50000 ms.
     */
    public static final short DATAPRODUCT_PROGRESSREQUEST_INTERVAL = 5000; // 5 seconds
    public static final short DATAPRODUCT_PROGRESSREQUEST_RETRIES = 10;

    /*
     * Parameter Types
     */

    /**
     * Parameter Types of the progress report values
     */
    public static final short TYPE_DATAPRODUCT_PROGRESS_STATE = 117;
    public static final short TYPE_DATAPRODUCT_PROGRESS_REASON = 118;
    public static final short TYPE_DATAPRODUCT_PROGRESS_TIMETOPROCESS = 119;
    public static final short TYPE_DATAPRODUCT_PROGRESS_REASONSTRING = 120;

    /**
     * Parameter Type value OpenParam
     */
    public static final short TYPE_DATAPRODUCT_OPEN = 1025;
    /**
     * Parameter Type value Product Creation
     */
    public static final short TYPE_DATAPRODUCT_NAME = 322;
    public static final short TYPE_DATAPRODUCT_SIZE = 324;
    public static final short TYPE_DATAPRODUCT_ID = 323;

    /**
     * Parameter Type value WriteParam
     */
    public static final short TYPE_DATAPRODUCT_WRITE = 1026;

    /**
     * Parameter Type value CloseParam
     */
    public static final short TYPE_DATAPRODUCT_CLOSE = 1027;
    public static final short TYPE_DATAPRODUCT_CLOSE_CODE = 341;

    /**
     * Parameter Type value ProgressRequest
     */
    public static final short TYPE_DATAPRODUCT_PROGRESS_REQUEST = 1028;

    /**
     * Parameter Type value ProgressReport
     */
    public static final short TYPE_DATAPRODUCT_PROGRESS_REPORT = 1029;

    /**
     * Each TYPE_ value identifies one parameter kind, so a new value should not reuse one already
     * listed here; these abort types sit apart from the 1025 to 1030 block.
     */
    public static final short TYPE_DATAPRODUCT_ABORT_REQUEST = 1347;
    public static final short TYPE_DATAPRODUCT_ABORT_REPORT = 1348;

    public static final short TYPE_DATAPRODUCT_QUIT = 1030;
    public static final short TYPE_DATAPRODUCT_QUIT_REASON = 290;

    /**
     * Parameter Type value NotifyComplete
     */
    public static final short TYPE_DATAPRODUCT_NOTIFY_COMPLETE = 1125;

    /**
     * Parameter Type value Ack Progress Report
     */
    public static final short TYPE_DATAPRODUCT_ACK_PROGRESS_REPORT = 1043;
}
