/*
 * Integer command and return codes for maintenance operations plus two shared constants; as
 * compile-time constants they are inlined into callers, which must be recompiled if a value
 * changes.
 */
package com.soltevo.contentdirector.maintenance;

public class MaintenanceUtils {      //holds the MCOM_* command and MRET_* return code constants

    public static final int MCOM_EOC = 999;
    public static final int MCOM_GET_AND_STORE_FILE = 1000;
    public static final int MCOM_EXECUTE_COMMANDS = 1001;
    public static final int MCOM_REBOOT = 1002;
    /**
     * Return codes sit in 4998–5004, apart from the command codes 999–1002.
     */
    public static final int MRET_UNKNOWN = 4998;
    public static final int MRET_FAILURE = 4999;
    public static final int MRET_SUCCESS = 5000;
    public static final int MRET_COMMAND_NOT_FOUND = 5001;
    public static final int MRET_CANNOT_OPEN_URL = 5002;
    public static final int MRET_HTTP_GET_FAILED = 5003;
    public static final int MRET_TERMINATED_FILE = 5004;
    public static final int NUM_STATIC_ARGS = 1;
    public static final String HTTP = "http";
}
