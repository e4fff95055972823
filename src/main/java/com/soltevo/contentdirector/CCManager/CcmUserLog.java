/*
 * Static helpers that each write one fixed event to a user log, which is obtained from LogFactory
 * once at class load. The start and stop events pass only fixed numbers. The job events also pass
 * an argument array and an int that is 0 for a job start and the caller's status for a job stop.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.Common.IUserLogger;
import com.soltevo.contentdirector.Logger.LogFactory;

/****************************************************************************
 * File description: Logging routines for CCM user log events
 ****************************************************************************/

public class CcmUserLog {
  // Prevent instantiation of class
  private CcmUserLog() {}

  /**
   * Shared by all helpers and created when the class is first initialized.
   */
  private static IUserLogger log = LogFactory.getUserLog(3);

  /****************************************************************************
  Function description: Server startup event.
  ****************************************************************************/
  public static void ccmStarted() {
    log.log(3000, 6,
            1, 0);
  }

  /****************************************************************************
  Function description: Shutdown event.
  ****************************************************************************/
  public static void ccmStopped() {
    log.log(3001, 6,
            1, 0);
  }

  /****************************************************************************
  Function description: Job started event.
  ****************************************************************************/
  public static void jobStarted(String pJob, int pAssignmentID) {
      // pJob must not be null, since new String on null throws NullPointerException before
      // anything is logged.
      Object[] argTypes = { new String(pJob),
                            new Integer(pAssignmentID)
                          };
      log.log(3002, 7,
              1, null, 0, argTypes);
  }

  /****************************************************************************
  Function description: Job ended event.
  ****************************************************************************/
  public static void jobStopped(String pJob, int pAssignmentID, int pStatus,
                                String pMedia, String pMsg) {
      // Arguments go in the order job, assignment ID, media, message; pStatus stays out of the
      // array and is passed beside it. pJob, pMedia and pMsg must all be non-null, for the same
      // reason as in jobStarted.
      Object[] argTypes = { new String(pJob),
                            new Integer(pAssignmentID),
                            new String(pMedia),
                            new String(pMsg)
                          };
      log.log(3003, 7,
              1, null, pStatus, argTypes);
  }
}
