package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This class is in charge of handling the menu events.
 */
public class Actions extends JFrame
{
/**
 * Static, so the count is shared by every Actions instance rather than kept per window.
 */
static int m_nNextId = 0;

private mygui m_mainprog;

// These are the objects that the user will set via the menu commands.  Then the user will perform
// other menu commands to act on these objects.
private Replicate m_replicate = null;
private Wcrawler  m_wcrawler = null;
private Account m_account = null;
private Server m_computer = null;
private ContentGroup m_contentGroup = null;
private HostedSite m_hostedSite = null;
private Job m_job = null;
/**
 * m_jobs and m_computers are working sets that many actions read. m_computers feeds contentGroup
 * modify, replace, add, remove and replicate.
 */
private Vector m_jobs = new Vector();
private Vector m_computers = new Vector();

void contentGroupModify_actionPerformed(ActionEvent e)
{
  if (m_contentGroup == null) {
    userLogit("You need to create a contentGroup first");
    return;
  }

  // The group is sent with the current server working set, so whatever servers were last loaded
  // replace the group's own list before modify.
  m_contentGroup.setServers(m_computers);

  try {
    int r;
    r = m_mainprog.contentGroup().modify(m_contentGroup);
    userLogit("Modified contentGroup (rc="+r+") = "+m_contentGroup);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
  // This counter advances on every modify attempt, including ones that failed or threw, since the
  // increment sits outside the try.
  m_nNextId++;
}

void contentGroupReplace_actionPerformed(ActionEvent e)
{
  try {
    int r;
    // Replacing the servers sends the whole current working set, not a difference against the
    // group's list.
    r = m_mainprog.contentGroup().serverReplace(m_contentGroup.getId(), m_computers);
    userLogit("Replaced servers (rc="+r+") for contentGroup = "+m_contentGroup);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

/**
 * The server removed is always the first one in the working set, and the set itself is not changed
 * here.
 */
void contentGroupRemoveSingle_actionPerformed(ActionEvent e)
{
  // Pick a server to remove..
  CdServer serv = (Server)m_computers.elementAt(0);
  try {
    int r;
    r = m_mainprog.contentGroup().serverRemove(m_contentGroup.getId(),
	serv.getId());
    userLogit("Removed server "+serv.getHostname()+" (rc="+r+") for contentGroup = "+m_contentGroup);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGet_actionPerformed(ActionEvent e)
{
  try {
    int id;
    // Each get-style action either prompts for an id or uses the id of the currently selected
    // object.
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_contentGroup.getId();
    }
    // The selected contentGroup is replaced by whatever get returns. A null result leaves the
    // selection null, and later actions that need it report or fail.
    m_contentGroup = m_mainprog.contentGroup().get(id);
    if (m_contentGroup == null) {
      return;
    }
    userLogit(m_contentGroup);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAll_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    v = m_mainprog.contentGroup().getAll();
    String str = "Got "+v.size()+" contentGroups\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllForUser_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    int acctId;
    if (shouldGetManually()) {
	acctId = manuallyGetInt();
    } else {
      // Without manual entry the account is taken from the currently selected account.
      acctId = m_account.getId();
    }
    v = m_mainprog.contentGroup().getAllForUser(acctId);
    String str = "Got "+v.size()+" contentGroups for account "+acctId+"\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllAvailable_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    v = m_mainprog.contentGroup().getAllAvailable();
    String str = "Got "+v.size()+" contentGroups\n";
    for (int i=0; i < v.size() ; i++) {
      // The available listings also print each group's availability flag, which the plain listings
      // leave out.
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getIsAvailable()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllForServer_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    int serverId = -1;
    if (shouldGetManually()) {
      serverId = manuallyGetInt();
    }

    // -1 means no id was chosen: it is the starting value when not asking manually, and a manually
    // entered -1 also falls back to the currently selected server.
    if (serverId == -1) {
        // use the currently selected server
        if (m_computer == null) {
          userLogit("You need to create/load a server first");
          return;
        }
        serverId = m_computer.getId();
    }
    v = m_mainprog.contentGroup().getAllForServer(serverId);
    String str = "Got "+v.size()+" contentGroups for server "+serverId+"\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getIsAvailable()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllForServers_actionPerformed(ActionEvent e)
{
  Vector v = null;

  // The server set is checked before any prompt, so the user is never asked for an id that could
  // not be used.
  if (m_computers.size() <= 0) {
    userLogit("You need to create/load some servers first");
    return;
  }

  try {
    int hostedSiteId = -1;
    if (shouldGetManually()) {
      hostedSiteId = manuallyGetInt();
    }

    // As with servers, -1 means "use the selected hostedSite", whether it is the default or was
    // typed in.
    if (hostedSiteId == -1) {
        // use the currently selected hostedSite
        if (m_hostedSite == null) {
          userLogit("You need to create/load a hostedSite first");
          return;
        }
        hostedSiteId = m_hostedSite.getId();
    }

    v = m_mainprog.contentGroup().getAllForServers(m_computers, hostedSiteId);
    String str = "Got "+v.size()+" contentGroups\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getIsAvailable()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllUserDefined_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    v = m_mainprog.contentGroup().getAllUserDefined();
    String str = "Got "+v.size()+" contentGroups\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getIsAvailable()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupDelete_actionPerformed(ActionEvent e)
{
  try {
    int r;
    r = m_mainprog.contentGroup().delete(m_contentGroup.getId());
    userLogit("Deleted (rc="+r+") contentGroup = "+m_contentGroup.getId());
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupDeletePerm_actionPerformed(ActionEvent e)
{
  try {
    int r;
    r = m_mainprog.contentGroup().deletePerm(m_contentGroup.getId());
    userLogit("Deleted (rc="+r+") contentGroup = "+m_contentGroup.getId());
      // The selection is cleared only after deletePerm returns without throwing. Plain delete
      // keeps it so the same id can still be used.
      m_contentGroup = null;
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupAddServers_actionPerformed(ActionEvent e)
{
  try {
    int r;
    // All servers in the working set are added in one call, and the logged count is the size of
    // the working set.
    r = m_mainprog.contentGroup().serverAdd(m_contentGroup.getId(),
	m_computers);
    userLogit("Added "+m_computers.size()+" servers (rc="+r+") to contentGroup = "+m_contentGroup.getName());
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetServers_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    v = m_mainprog.contentGroup().serverGetAll(m_contentGroup.getId());
    String str = "In contentGroup "+ m_contentGroup.getId()+ " "+
	m_contentGroup.getName()+
	" got "+v.size()+" servers\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((Server)(v.elementAt(i))).getId()+
	" "+((Server)(v.elementAt(i))).getHostname()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllNetsegs_actionPerformed(ActionEvent e)
{
  if (m_contentGroup == null) {
    userLogit("You need to create a contentGroup first");
    return;
  }

  Vector v = null;
  try {
    v = m_mainprog.contentGroup().networkSegmentGetAll(m_contentGroup.getId());
    String str = "For contentGroup "+m_contentGroup.getId()+" "+
	m_contentGroup.getName()+
	" got "+v.size()+" networkSegments\n";
    for (int i=0; i < v.size() ; i++) {
	// Each segment is printed with its own toString, with no newline added between entries.
	str += "   "+(NetworkSegment)v.elementAt(i);
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAssignmentIds_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_contentGroup.getId();
    }
    v = m_mainprog.contentGroup().getAssignmentIds(id);
    String str = "For contentGroup "+id+" "+
	" got "+v.size()+" assignments\n";
    for (int i=0; i < v.size() ; i++) {
      // The ids arrive as Integer objects in the Vector and are unboxed for display.
      str += "   "+((Integer)v.elementAt(i)).intValue()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetJobIds_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_contentGroup.getId();
    }
    v = m_mainprog.contentGroup().getJobIds(id);
    String str = "For contentGroup "+id+" "+
	" got "+v.size()+" jobs\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((Integer)(v.elementAt(i))).intValue()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetLastAssignmentId_actionPerformed(ActionEvent e)
{
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_contentGroup.getId();
    }
    int a;
    a = m_mainprog.contentGroup().getLastAssignmentId(id);
    userLogit("For contentGroup "+id+" "+
	" got the last assignment id "+a+"\n");
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void jobWorkspaceMove_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    r = m_mainprog.job().workspaceMove(m_job.getId());
    userLogit("Moving workspace to master  for job "+
	m_job.getName()+ 
	" (rc="+r+")");
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobWorkspaceSet_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    // With the separator on Windows this gives "c:\newworkspace"; the drive prefix stays fixed on
    // other systems.
    String newWorkspace = "c:"+File.separator+"newworkspace";
    r = m_mainprog.job().workspaceSet(m_job.getId(), newWorkspace);
    userLogit("Set current workspace for job "+
	m_job.getName()+ 
	" (rc="+r+")");
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobRollback_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    r = m_mainprog.job().rollback(m_job.getId(), m_account.getId());
    userLogit("Rollback job (rc="+r+") job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobMakeRollbacksUnavailable_actionPerformed(ActionEvent e)
{
  try {
    int r;
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
	// Without manual entry the id comes from the currently selected job.
	id = m_job.getId();
    }
    r = m_mainprog.job().makeAllRollbacksUnavailable(id);
    userLogit("Made rollbacks unavailable (rc="+r+") job = "+id);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobCreateHiddenGroup_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    // The hidden group is created for the job's own hostedSite, not the selected one.
    r = m_mainprog.job().createHiddenContentGroup(m_job.getId(), m_job.getHostedSiteId());
    userLogit("CreateHiddenGroup job (rc="+r+") job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobAbort_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    r = m_mainprog.job().abort(m_job.getId(), m_account.getId());
    userLogit("Aborted job (rc="+r+") job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobRunNow_actionPerformed(ActionEvent e)
{
  // runNow also passes the account id, so both selections must exist before the call.
  if (m_job == null || m_account == null) {
    userLogit("You need to create a job and an account first");
    return;
  }
  try {
    int r;
    r = m_mainprog.job().runNow(m_job.getId(), m_job.getJobTypeId(), m_account.getId());
    userLogit("RunNow job (rc="+r+") job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobReplicate_actionPerformed(ActionEvent e)
{
  // Replicate needs every one of these selections, because each one feeds a field of the request
  // below.
  if (m_jobs.size() == 0 || m_computers.size() == 0 || m_contentGroup == null ||
      m_hostedSite == null || m_account == null)
  {
    userLogit("You need to create some servers, a hostedSite, a contentGroup and an account first");
    return;
  }

  m_replicate = new Replicate();
  m_replicate.setContentGroupId(m_contentGroup.getId());
  m_replicate.setHostedSiteId(m_hostedSite.getId());
  m_replicate.setCreatedById(m_account.getId());
  m_replicate.setNewServers(m_computers);
  // The same Vector is passed as both the new and the old server list, so both refer to one set of
  // servers.
  m_replicate.setOldServers(m_computers);
  // The replicate is flagged to always add to the content group.
  m_replicate.setAlwaysAddToCG(true);
  m_replicate.setJobs(m_jobs);

  try {
    int r;
    r = m_mainprog.job().replicate(m_replicate);
    userLogit("Scheduled Replicate (rc="+r+") replicate = "+m_replicate);
    // The returned rc is stored as the replicate's id after it is logged, so the log line shows
    // the object before its id is set. jobReplicateGet relies on this id when not asking manually.
    m_replicate.setId(r);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobReplicateGet_actionPerformed(ActionEvent e)
{
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_replicate.getId();
    }
    // The stored replicate is overwritten by the fetched one. On null it stays null and nothing is
    // logged.
    m_replicate = m_mainprog.job().replicateGet(id);
    if (m_replicate == null) {
      return;
    }
    userLogit(m_replicate);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobWcrawler_actionPerformed(ActionEvent e)
{
  try {
   m_wcrawler = new Wcrawler();
   m_wcrawler.setPublishJobId(m_job.getId());
   m_wcrawler.setDownloadDir("c:\\downloaddir");
   m_wcrawler.setHostedSiteIP("10.10.10.3");
   m_wcrawler.setHostedSiteURL("http://hosted.site.example");
   m_wcrawler.setLogDir("c:\\logdir");
   m_wcrawler.setPassword("password");
   m_wcrawler.setSearchTextType("All");
   m_wcrawler.setUsername("username");
   m_wcrawler.setDeltas(false);
   m_wcrawler.setLoginRequired(true);
   m_wcrawler.setOpMode(11);
   m_wcrawler.setCrawlDepth(22);
   m_wcrawler.setLogMask(33);
   m_wcrawler.setDebugLevel(44);

    int r;
    r = m_mainprog.job().wcrawlerCreateJob(m_wcrawler);
    userLogit("Created Wcrawler (rc="+r+") wcrawler = "+m_wcrawler);
    // As with replicate, rc becomes the crawler's id, which jobWcrawlerGet uses by default.
    m_wcrawler.setId(r);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobWcrawlerGet_actionPerformed(ActionEvent e)
{
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_wcrawler.getId();
    }
    // The stored crawler is overwritten by the fetched one. On null it stays null and nothing is
    // logged.
    m_wcrawler = m_mainprog.job().wcrawlerGet(id);
    if (m_wcrawler == null) {
      return;
    }
    userLogit(m_wcrawler);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobGetRuntimeConflicts_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }
  Vector v = null;
    // Conflicts are requested with the trigger flag off.
    boolean useTrigger = false;
  try {
    v = m_mainprog.job().getConflicts(m_job, useTrigger);
    // The whole returned Vector is printed via its toString in place of an rc.
    userLogit("Got conflicts (rc="+v+") for job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

}
