package com.soltevo.contentdirector.ContentInterpreter;

import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.Interfaces.BackEnd.CI2DP;
import com.soltevo.contentdirector.Objects.BackEnd.DPInterface;
import com.soltevo.contentdirector.Objects.Common.Progress;

/**
 * AssignmentStatus:
 * 
 *     Reports the outcome of an assignment to the DP under which CI is running.
 */
public class AssignmentStatus {

/**
 * @return the object to use to communicate to the DP under which CI is running
 */
   public static CI2DP getDPStatus() {
	   return DPInterface.getCI2DP();
   }

   /**
    * sendStatus:
    * 
    *     sends an assignment status to the DP under which CI is running.
    *     A result code of 0 is reported as success, anything else as error.
    */
   public static void sendStatus(long caID, int resultCode, int errorCode, String reason, long xtime) {
      if (CIUtils.traceEnabled(4, 14)) {
         StringBuffer buf = new StringBuffer();
         buf.append("\n\n\n============================================================\n");
         buf.append("caID = ").append(caID).append("\n");
         buf.append("status = ").append(resultCode).append("\n");
         buf.append("error code = ").append(errorCode).append("\n");
         buf.append("reason = ").append(reason).append("\n");
         buf.append("execTime = ").append(xtime).append("\n");
         buf.append("============================================================\n");

         CIUtils.trace(4, 14, buf.toString());
      }

      // Only a resultCode of 0 maps to 8. Every other code, including -1 and the initial 1, maps
      // to -2.
      int sendable = -2;
      if (resultCode == 0) {
    	  sendable = 8;
      }
      // The DP interface is fetched anew on every call, not cached.
      getDPStatus().notifyDataProductCompleted(caID, new Progress(sendable, errorCode, xtime, reason));
   }
}
