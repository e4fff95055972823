package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.Common.IUserLogger;
import com.soltevo.contentdirector.Logger.LogFactory;

/**
 * This class writes entries to the user log file.
 */
public class DbUserLog {

    private DbUserLog() {
    }

    /********************************
     * Static objects to be used by all instances of this interface.
     ********************************/
    private static IUserLogger log = LogFactory.getUserLog(4);

    /**
     * Logs that the license is invalid.
     */
    public static void licenseInvalid()
    {
        // Writes a fixed entry code to this component's user log; the other arguments are passed
        // to the logger as they stand.
        log.log(4001, 2, 5, 0);
    }
}
