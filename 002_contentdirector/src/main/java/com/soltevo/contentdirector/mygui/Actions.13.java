package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Interfaces.Common.IPerformance;
import com.soltevo.contentdirector.Objects.CdFramework.CdLogPoller;
import com.soltevo.contentdirector.Objects.Common.ComponentMgr;
import com.soltevo.contentdirector.Objects.Common.DbLogMessage;
import com.soltevo.contentdirector.Objects.Common.PerfEvent;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.CcmObject;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Snf;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.CmUtils;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.rmi.Naming;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * Swing test frame: each handler calls one remote API through m_mainprog, logs the return code
 * with userLogit and reports any exception through printException instead of letting it reach the
 * event thread.
 */
public class Actions extends JFrame
{
  /**
   * Static counter shared by every Actions instance; it numbers sample log messages and seeds
   * CcmUpdate's port and address suffix, and CheckDbVersion advances it as well.
   */
  static int m_nNextId = 0;
  /**
   * Static progress value sent by assignmentUpdateProgress; it stays within 0..95 in steps of 5.
   */
  static int m_nPercentDone = 0;

  private mygui m_mainprog;

  //Members used in testing
  private CcmObject m_ccmObject = null;

  /**
   * These hold the last objects other handlers created or loaded; until then they are null and
   * handlers that read them fall into the catch block with an exception.
   */
  private Account m_account = null;
  private Server m_computer = null;
  private Job m_job = null;
  private Assignment m_assignment = null;

  private Vector m_channels = new Vector();
  private Vector m_jobs = new Vector();
  private Vector m_computers = new Vector();
  private Vector m_caches = new Vector();
  private Vector m_contacts = new Vector();
  private Vector m_compressionTypes = new Vector();
  private Vector m_externalCaches = new Vector();
  private Vector m_loadBalancers = new Vector();
  private Vector m_contentGroups = new Vector();
  private Vector m_snapshots = new Vector();
  private Vector m_hostedSites = new Vector();

  /**
   * Modal dialog opened by GetId; the third argument makes it block until it is closed.
   */
  IdDlg m_IdDlg = new IdDlg(this, "GetAnId", true);

  JTextArea jTextArea1 = new JTextArea();

  //ASSIGNMENT API METHODS

  void assignmentMakeRollbackAvailable_actionPerformed(ActionEvent e)
  {
    int id;
    int status = 0;
    boolean isAvailable;

    try
    {
      // In manual mode the id is typed in; otherwise m_assignment must already be set.
      id = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      // In manual mode any value above 0 makes the assignment available; otherwise availability is
      // always set to true.
      isAvailable = shouldGetManually() ? ((manuallyGetInt("0 for unavail, 1 for avail") > 0) ? true : false) : true;

      status = m_mainprog.assignment().setRollbackAvailability(id, isAvailable);
      userLogit("Set rollback availability to " + isAvailable + " (rc=" + status + ") for assignment = " + id);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentReschedule_actionPerformed(ActionEvent e)
  {
    int status = 0;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      status = m_mainprog.assignment().reschedule(assignId);
      userLogit("Rescheduled assignment " + assignId + " (rc=" + status + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentCancel_actionPerformed(ActionEvent e)
  {
    int status = 0;

    // Only m_account is checked here; a null m_assignment still throws and is reported by
    // printException.
    if(m_account == null)
    {
      userLogit("You need to create an account first");
    }
    else
    {
      try
      {
        status = m_mainprog.assignment().cancel(m_assignment.getId(), m_account.getId());
        userLogit("Canceled (rc=" + status + ") assignment = " + m_assignment);
      }
      catch(Exception ex)
      {
        printException(ex, "assignment");
      }
    }
  }

  void assignmentSetStatus_actionPerformed(ActionEvent e)
  {
    int status = 0;
    // -1 means no id was entered, so the current assignment is used instead.
    int assignId = -1;
    // Status id used when none is entered manually.
    int nStatus = 291;

    try
    {
      // The manual-mode check runs twice, so the user is asked for the id and then for the status.
      if(shouldGetManually())
      {
        assignId = manuallyGetInt("assignment id");
      }
      
      if(shouldGetManually())
      {
        nStatus = manuallyGetInt("status id");
      }

      // A typed id of -1 counts as no entry and falls back to m_assignment.
      if(assignId == -1)
      {
        //If there is no assignment, then bail out
        if(m_assignment == null)
        {
          userLogit("You need to create/load a assignment first");
          return;
        }
        assignId = m_assignment.getId();
      }

      status = m_mainprog.assignment().statusSet(assignId, nStatus);
      userLogit("Set status (rc=" + status + ") assignment = " + assignId + " statusId = " + nStatus);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentMakeUnavailable_actionPerformed(ActionEvent e)
  {
    int status = 0;
    int assignmentId;
    try
    {
      assignmentId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      status = m_mainprog.assignment().makeUnavailable(assignmentId);
      userLogit("Set available (rc=" + status + ") assignment = " + assignmentId);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentSetErrorString_actionPerformed(ActionEvent e)
  {
    int status = 0;
    int assignmentId;
    try
    {
      assignmentId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      // m_account is read without a null check, so a missing account ends up in the catch block.
      status = m_mainprog.assignment().setErrorString(assignmentId, "A new error string for assignment " + assignmentId, m_account.getId()); 
      userLogit("Set errorString (rc=" + status + ") assignment = " + assignmentId);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentGetSynchInfo_actionPerformed(ActionEvent e)
  {
  }

  void assignmentUpdateProgress_actionPerformed(ActionEvent e)
  {
    int status = 0;
    try
    {
      // The current percentage is sent before it is advanced, so the first call reports 0.
      status = m_mainprog.assignment().progressUpdate(m_assignment.getId(), m_nPercentDone);
      userLogit("Set status (rc=" + status + ") assignment = " + m_assignment);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }

    //Cycles 0, 5, 10, ... 95, 0, 5, ...
    m_nPercentDone = (m_nPercentDone + 5) % 100;
  }

  void assignmentComplete_actionPerformed(ActionEvent e)
  {
    int status = 0;
    boolean needsRepush;

    try
    {
      // Without manual mode needsRepush is always false; in manual mode only a value above 0 sets
      // it.
      needsRepush = shouldGetManually() ? (manuallyGetInt(">0 for needsRepush") > 0 ? true : false) : false;

      // Apart from the assignment id, needsRepush and the error string, every argument is a fixed
      // sample value; the long argument goes beyond the int range, so it has to be a long literal.
      status = m_mainprog.assignment().complete(m_assignment.getId(), //assignmentId
                                                291,
                                                300,
                                                300,
                                                6,
                                                6000000000L,
                                                5,
                                                3,
                                                needsRepush, //needsRepush
                                                "File, helpme.txt, failed to push");  //error string

      userLogit("Completed (rc=" + status + ") assignment = " + m_assignment);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentGetAllForJob_actionPerformed(ActionEvent e)
  {
    Vector assignments = null;
    int j;
    String s;
    int jobId = -1;

    try
    {
      // -1, whether typed or the default, means the job comes from m_job.
      jobId = shouldGetManually() ? manuallyGetInt() : -1;

      if(jobId == -1)
      {
        if(m_job == null)
        {
          userLogit("You need to create/load a job first");
          return;
        }
        jobId = m_job.getId();
      }

      assignments = m_mainprog.assignment().getAllForJob(jobId);

      // The whole report is built first and logged with a single call, so a null result from
      // getAllForJob throws here before anything is logged.
      s = "Got " + assignments.size() + " assignments for job " + jobId + "\n";

      for(j=0; j < assignments.size(); j++)
      {
        s += "   " + ((com.soltevo.contentdirector.Objects.FrontEnd.Assignment)(assignments.elementAt(j))).getId() +
        " type = " + ((com.soltevo.contentdirector.Objects.FrontEnd.Assignment)(assignments.elementAt(j))).getAssignmentTypeId() +
        " job = " + ((com.soltevo.contentdirector.Objects.FrontEnd.Assignment)(assignments.elementAt(j))).getJobId() +
        " status = " + ((com.soltevo.contentdirector.Objects.FrontEnd.Assignment)(assignments.elementAt(j))).getStatusId() + "\n";
      }

      userLogit(s);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }


  /**
   * Runs the three delivery steps in order against the same assignment; each step catches its own
   * exceptions, so a failure in one does not stop the later steps.
   */
  void snfRunTest_actionPerformed(ActionEvent e)
  {
    //Call snfInitiateContentDelivery, snfGetGLListToSend, snfCompleteContentDelivery
    try
    {
      // Each step decides on manual entry separately, so in manual mode the id is asked for three
      // times.
      snfInitiateContentDelivery_actionPerformed(e);
      snfGetGLListToSend_actionPerformed(e);
      snfCompleteContentDelivery_actionPerformed(e);
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }

  void snfInitiateContentDelivery_actionPerformed(ActionEvent e)
  {
    int retData;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      retData = m_mainprog.server().initiateContentDelivery(assignId);

      userLogit("Called initiateContentDelivery (rc=" + retData + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }

  //Logs the return code and the GL list to send for the assignment
  void snfGetGLListToSend_actionPerformed(ActionEvent e)
  {
    Status retStatus;
    int j;
    String s;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      retStatus = m_mainprog.server().getGLListToSend(assignId);

      // j holds the return code only for the summary line and is then reused as the loop index.
      j = retStatus.getReturnCode();
      // The returned object is cast to a Vector of Snf entries; a null or other type throws and
      // lands in the catch block.
      Vector v = (Vector)retStatus.getObject();

      s = "Called GetGLListToSend, retStatus =  " + j + "\n";
      s += "Got " + v.size() + " gls for assignment " + assignId + "\n";

      for(j=0; j < v.size(); j++)
      {
        s += "  from " +((Snf)(v.elementAt(j))).getSenderIpAddress() +
        ":" + ((Snf)(v.elementAt(j))).getSenderPort() +
        " to " + ((Snf)(v.elementAt(j))).getSenderXferProtocol() +
        ":" + ((Snf)(v.elementAt(j))).getReceiverIpAddress() +
        ":" + ((Snf)(v.elementAt(j))).getReceiverPort() +
        ((Snf)(v.elementAt(j))).getReceiverProtocol() + "\n";
      }

      userLogit(s);
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }

  void snfCompleteContentDelivery_actionPerformed(ActionEvent e)
  {
    int retData;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      retData = m_mainprog.server().completeContentDelivery(assignId);

      userLogit("Called completeContentDelivery (rc=" + retData + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }


  void snfContentReceiveNotify_actionPerformed(ActionEvent e)
  {
    int retData;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      // The address and port are fixed sample values sent along with the assignment id.
      retData = m_mainprog.server().contentReceiveNotify(assignId, "203.0.113.12", 999);

      userLogit("Called contentReceiveNotify (rc=" + retData + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }

  void snfPropagateNodeStatus_actionPerformed(ActionEvent e)
  {
    int retData;
    int computerId;

    try
    {
      // Without manual mode the id comes from m_computer, which must already be loaded.
      computerId = shouldGetManually() ? manuallyGetInt() : m_computer.getId();
      retData = m_mainprog.server().propagateNodeStatus(computerId);

      userLogit("Called propagateNodeStatus (rc=" + retData + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }




  //Gets the user messages for the app key from the db logger and appends them to the text area
  void GetUserMessages_actionPerformed(ActionEvent e)
  {
    int j, nAppKey;
    UserLogMessage ulm;
    Vector vecRetd;

    try
    {
      // An app key of -1 means there is none, so nothing is fetched or shown.
      if((nAppKey = m_mainprog.getAppKey()) != -1)
      {
        vecRetd = m_mainprog.dbLogger().getMessages(nAppKey);

        for(j=0; j < vecRetd.size(); j++)
        {
          ulm = (UserLogMessage)vecRetd.elementAt(j);
          // Messages are added to the text area in the order the logger returns them.
          jTextArea1.append(ulm.getMessage() + "\n");
        }
      }
    }
    catch(Exception exc)
    {
      printException(exc, "userLogger");
    }
  }

  //Test buildDate, getDateString, getGMTDate, getDatePart and getTimePart
  void TestDateUtils_actionPerformed(ActionEvent e)
  {
    // Sample inputs; the last line rebuilds the date from its parts so it can be compared with the
    // first.
    String strDate = "03/17/00";
    String strTime = "01:15 AM";

    Date dt;
    dt = DateUtils.buildDate(strDate, strTime);
    userLogit("getDateString = " + DateUtils.getDateString(dt));
    userLogit("getGMTDate = " + DateUtils.getGMTDate(dt));
    userLogit("date = " + DateUtils.getDatePart(dt));
    userLogit("time = " + DateUtils.getTimePart(dt));
    userLogit("rebuilt = " + DateUtils.buildDate(DateUtils.getDatePart(dt), DateUtils.getTimePart(dt)));
  }

  //Logging to the database is obsolete; this only reports that
  void LogDbMessage_actionPerformed(ActionEvent e)
  {
    DbLogMessage dlm;
    
    dlm = new DbLogMessage();

    System.out.println("logDb is obsolete");
  }

  //This is the method that is called from the event handler to generate a user
  //message for testing
  void LogUserMessage_actionPerformed(ActionEvent e)
  {
    Random r = new Random();
    String msg = "This is user log message number ";
    // The result is always between 0 and 3, but it is never passed on; userLogit takes only the
    // message.
    int severity = Math.abs(r.nextInt() % 4);

    //Send the sample message to user logging
    userLogit(msg + m_nNextId);
    m_nNextId++;
  }

  /**
   * Replaces every cached Vector with a new empty one; ResetDatabase calls this so local lists
   * don't keep objects that are gone from the database.
   */
  void ClearAllVectors_actionPerformed(ActionEvent e)
  {
    ClearCaches_actionPerformed(e);
    ClearChannels_actionPerformed(e);
    ClearCompressionTypes_actionPerformed(e);
    ClearComputers_actionPerformed(e);
    ClearContacts_actionPerformed(e);
    ClearContentGroups_actionPerformed(e);
    ClearExternalCaches_actionPerformed(e);
    ClearHostedSites_actionPerformed(e);
    ClearJobs_actionPerformed(e);
    ClearLoadBalancers_actionPerformed(e);
    ClearSnapshots_actionPerformed(e);
  }

  void PerformancePut_actionPerformed(ActionEvent e)
  {
    try
    {
      // Looks up the performance API by name in the RMI registry on the local host at port 1099.
      IPerformance pfinst = (IPerformance)Naming.lookup("rmi://" + BaseUtils.getLocalHostname() + ":" + 1099 + "/" + "PerformanceApi");
      int nSubtype = 1;
      int nCompId = 0;

      // The event is put only when performance logging is enabled for this subtype and component
      // id; otherwise nothing is sent.
      if(ComponentMgr.instance().isPerfEnabled(-1, nSubtype, nCompId))
      {
        pfinst.put(PerfEvent.getInstance(nSubtype, nCompId, 99, 1, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, "message1", "message2"));
      }
    }
    catch(Exception ex)
    {
      printException(ex, "performance");
    }
  }

  void PerformancePutThruMgr_actionPerformed(ActionEvent e)
  {
    PerfMgr.add(1, 0, 99, 1);
  }

  void SetLogLevel_actionPerformed(ActionEvent e)
  {
    Random r = new Random();
    //Pick a random log level between 0 and 3
    int level = Math.abs(r.nextInt() % 4);

    userLogit("Setting log level to " + level);
    ((CdLogPoller)m_mainprog.getLogPoller()).setMaxLogLevel(level);
  }

  void GetId_actionPerformed(ActionEvent e)
  {
    m_IdDlg.doModal();
  }

  void ClearChannels_actionPerformed(ActionEvent e)
  {
    m_channels = new Vector();
  }

  void ClearComputers_actionPerformed(ActionEvent e)
  {
    m_computers = new Vector();
  }

  void ClearJobs_actionPerformed(ActionEvent e)
  {
    m_jobs = new Vector();
  }

  void ClearCaches_actionPerformed(ActionEvent e)
  {
    m_caches = new Vector();
  }

  void ClearContacts_actionPerformed(ActionEvent e)
  {
    m_contacts = new Vector();
  }

  void ClearCompressionTypes_actionPerformed(ActionEvent e)
  {
    m_compressionTypes = new Vector();
  }

  void ClearExternalCaches_actionPerformed(ActionEvent e)
  {
    m_externalCaches = new Vector();
  }

  void ClearLoadBalancers_actionPerformed(ActionEvent e)
  {
    m_loadBalancers = new Vector();
  }

  void ClearContentGroups_actionPerformed(ActionEvent e)
  {
    m_contentGroups = new Vector();
  }

  void ClearHostedSites_actionPerformed(ActionEvent e)
  {
    m_hostedSites = new Vector();
  }

  /**
   * Besides clearing the snapshots, this logs how Vector equality works: equals and hashCode
   * depend on element order, so one and three are equal, while two holds the same strings in
   * another order and is not.
   */
  void ClearSnapshots_actionPerformed(ActionEvent e)
  {
    m_snapshots = new Vector();

    Vector one = new Vector();
    one.add("jane");
    one.add("quinn");
    one.add("doe");

    Vector two = new Vector();
    two.add("doe");
    two.add("jane");
    two.add("quinn");

    Vector three = new Vector();
    three.add("jane");
    three.add("quinn");
    three.add("doe");

    userLogit("one = " + one.hashCode() + " two = " + two.hashCode() + " three = " + three.hashCode());

    if(one.equals(two))
    {
      userLogit("one and two are equal");
    }
    else
    {
      userLogit("one and two are not equal");
    }

    if(one.equals(three))
    {
      userLogit("one and three are equal");
    }
    else
    {
      userLogit("one and three are not equal");
    }
  }

  //UTILITY API METHODS
  void ResetDatabase_actionPerformed(ActionEvent e)
  {
    int status = -1;
    try
    {
      status = m_mainprog.utility().resetDatabase();
      userLogit("Reset the database, rc = " + status);
      // The local lists are cleared only after the reset call returns; if it throws they are kept.
      ClearAllVectors_actionPerformed(e);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }


  void ShutdownCdfes_actionPerformed(ActionEvent e)
  {
    int status;
    try
    {
      // An empty string is passed as the only argument.
      status = m_mainprog.utility().sjvm("");
      userLogit("Shutdown CDFES, rc = " + status);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  void DoNothing_actionPerformed(ActionEvent e)
  {
    try
    {
      m_mainprog.utility().doNothing();
      userLogit("did nothing");
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  //Test a void return
  void VoidReturn_actionPerformed(ActionEvent e)
  {
    try
    {
      m_mainprog.utility().voidReturn();
      userLogit("voidReturn done");
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  //Test a null int return
  void ReturnNullInt_actionPerformed(ActionEvent e)
  {
    try
    {
      userLogit("returnNullInt done rc = " + m_mainprog.utility().returnNullInt());
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  //Test a null Vector return
  void ReturnNullVector_actionPerformed(ActionEvent e)
  {
    try
    {
      userLogit("returnNullVector done rc = " + m_mainprog.utility().returnNullVector());
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  //Test a remote call through CmUtils.invokeRemoteMethod without the framework
  void ApiCallWithoutFramework_actionPerformed(ActionEvent e)
  {
    InetAddress iaGLaddr;
    int nGlPort;
    String strTransportProtocol;
    Vector vecParams;

    try
    {
      strTransportProtocol = "HTTP";
      // Host name resolution happens here; if it fails, an exception goes to the catch block
      // before any request is sent.
      iaGLaddr = InetAddress.getByName("gl-server.example");
      nGlPort =  8080;
      System.err.println("iaGLaddr = " + iaGLaddr);

      // Parameter order matters to invokeRemoteMethod: a leading integer, the API name, the method
      // name, then the method's arguments.
      vecParams = new Vector();
      vecParams.add(new Integer(20));
      vecParams.add("UtilityApi");
      vecParams.add("getNextId");
      vecParams.add(new Integer(1));

      // The result is cast to Integer; a null or other return type throws and is reported as a
      // utility error.
      userLogit("After CmUtils.invokeRemoteMethod, int = " + ((Integer)(CmUtils.invokeRemoteMethod(strTransportProtocol, iaGLaddr, nGlPort, false, vecParams))).intValue());

      vecParams.removeAllElements();
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  void GetSchema_actionPerformed(ActionEvent e)
  {
    String xmlStr = null;

    try
    {
      xmlStr = m_mainprog.utility().getSchema(true);
      userLogit("Got the schema:\n" + xmlStr);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }


  void CcmGet_actionPerformed(ActionEvent e)
  {
    try
    {
      m_ccmObject = m_mainprog.utility().ccmGetCurrent();
      userLogit("Got the CCM = " + m_ccmObject);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }


  void CcmGetAll_actionPerformed(ActionEvent e)
  {
    Vector ccms = null;
    int j;
    String s;

    try
    {
      ccms = m_mainprog.utility().ccmGetAll();

      s = "Got " + ccms.size() + " ccmObjects\n";

      for(j=0; j < ccms.size(); j++)
      {
        s += "   " + ((CcmObject)(ccms.elementAt(j))).getPort() +
        "  " + ((CcmObject)(ccms.elementAt(j))).getIpAddress() +
        "  " + ((CcmObject)(ccms.elementAt(j))).getProtocol() +
        "  " + ((CcmObject)(ccms.elementAt(j))).getCreated() + "\n";
      }

      userLogit(s);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }


  void CcmUpdate_actionPerformed(ActionEvent e)
  {
    m_ccmObject = new CcmObject();
    // The counter sets both the port and the last octet of the address; the octet is only valid in
    // 0..255, and the counter keeps increasing.
    m_ccmObject.setPort(m_nNextId);
    m_ccmObject.setIpAddress("203.0.113." + m_nNextId);
    m_ccmObject.setProtocol("RMI");

    try
    {
      m_mainprog.utility().ccmUpdate(m_ccmObject);
      userLogit("Updated CCM " + m_ccmObject);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }

    // The counter is advanced even when the update call fails.
    m_nNextId++;
  }

  void CheckDbVersion_actionPerformed(ActionEvent e)
  {
    String status;

    try
    {
      status = m_mainprog.utility().checkDbVersion();
      userLogit("Checked DB version, status:\n" + status);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }

    m_nNextId++;
  }
}
