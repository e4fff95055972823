package com.soltevo.contentdirector.api.jdk.CdObjects;

import java.io.Serializable;
import java.util.Date;

/**
 * A CdAssignment object represents a particular task which needs to be performed.
 *
 */
public class CdAssignment implements Serializable {
   /**
    * Must stay the same as the value used by the server, otherwise objects sent between them fail
    * to deserialize.
    */
   static final long serialVersionUID = 1015L;

   /**
    * Constructs an instance of the CdAssignment object.
    */
   public CdAssignment() {}

   /**
    * Constructs an instance of the CdAssignment object by
    * copying an existing one.
    */
   public CdAssignment(CdAssignment o) {
      // Copying from itself or from null leaves the default values in place.
      if ((this != o) && (o != null)) {
         m_nId               = o.getId();               // Id of the Assignment
         m_nJobId            = o.getJobId();            // Id of the Job this belongs to
         m_szDescription     = o.getDescription();      // Description of the Assignment
         m_nAssignmentTypeId = o.getAssignmentTypeId(); // Global Id of the Assignment Type
         // Date objects are copied by reference, so both assignments share the same Date instances
         // and a change to one shows in the other.
         m_SchedStartTime    = o.getSchedStartTime();   // Date the Assignment is scheduled to start
         m_ActStartTime      = o.getActStartTime();     // Date the assignment actually started
         m_ActFinishTime     = o.getActFinishTime();    // Date the assignment actually finished
         m_nStatusId         = o.getStatusId();         // Status Id of the Assignment
         m_szErrorString     = o.getErrorString();      // Description of the error
      }
   }
   
   /** @return the id of the assignment */
   public int getId() {
      return m_nId;
   }

   /** @return the id of the Job that owns this assignment */
   public int getJobId() {
      return m_nJobId;
   }

   /** @return the assignment description*/
   public String getDescription() {
      return m_szDescription;
   }

   /** @return the assignment type id*/
   public int getAssignmentTypeId() {
      return m_nAssignmentTypeId;
   }

   /** @return the scheduled start time*/
   public Date getSchedStartTime() {
      return m_SchedStartTime;
   }

   /** @return the actual start time */
   public Date getActStartTime() {
      return m_ActStartTime;
   }

   /** @return the finish time or null if not yet finished */
   public Date getActFinishTime() {
      return m_ActFinishTime;
   }

   /** @return the assignment status */
   public int getStatusId() {
      return m_nStatusId;
   }

   /** @return any message that came back with the status */
   public String getErrorString() {
      return m_szErrorString;
   }

   /** @return detailed description of all assignment data members */
   public String toString() {
      // One "Name: value" line per field, each ending in a newline; a null date prints as "null".
      String szStr = "";
      szStr = szStr + "Id: " + m_nId + "\n";
      szStr = szStr + "JobId: " + m_nJobId + "\n";
      szStr = szStr + "Description: " + m_szDescription + "\n";
      szStr = szStr + "AssignmentTypeId: " + m_nAssignmentTypeId + "\n";
      szStr = szStr + "SchedStartTime: " + m_SchedStartTime + "\n";
      szStr = szStr + "ActStartTime: " + m_ActStartTime + "\n";
      szStr = szStr + "ActFinishTime: " + m_ActFinishTime + "\n";
      szStr = szStr + "StatusId: " + m_nStatusId + "\n";
      szStr = szStr + "ErrorString: " + m_szErrorString + "\n";

      return szStr;
   }

   // protected data members
   protected int  m_nId               = 0;   // Id of the Assignment
   protected int  m_nJobId            = 0;   // Id of the Job this belongs to
   protected String m_szDescription     = ""; // Description of the Assignment
   protected int  m_nAssignmentTypeId = 0;   // Global Id of the Assignment Type
   /**
    * Both start times default to the moment of construction, not to an unset value.
    */
   protected Date m_SchedStartTime    = new Date(); // Date the Assignment is scheduled to start
   protected Date m_ActStartTime      = new Date(); // Date the assignment actually started
   /**
    * Null means the assignment has not finished yet; callers must check for null before using it.
    */
   protected Date m_ActFinishTime     = null; // Date the assignment actually finished
   protected int  m_nStatusId         = 0;   // Status Id of the Assignment
   protected String m_szErrorString     = ""; // Description of the error
}
