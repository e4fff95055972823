package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.PopupMenu;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTree;

/**
 * Main panel of the client GUI. It keeps lazily loaded caches of accounts, user groups, domains
 * and jobs, and wraps database calls with wait-cursor and exception logging. Cached Vectors are
 * returned as they are, so callers share them with the cache.
 */
public class MainFrame extends JPanel implements GUIResourceKeys {



  PopupMenu popup = null;

  JTree m_jNetworkSegmentTree = null;


  /**
   * Each cache stays null until first requested. A refresh or a null cache reloads it; a failed
   * load leaves an empty Vector, so the getters never return null.
   */
  private Vector m_AllAccounts = null;
  private Vector m_AllUserGroups = null;
  private Vector m_AllDomains = null;
  
  private Vector m_AllJobs = null;
  private Vector m_AllPreferences = null;
  

  private Account m_UserAccount = null;

  /********************************************************************************************************************************
   * ACCOUNTS
   *******************************************************************************************************************************/

  public boolean isUniqueDomain(AcctDomain domain) {
      if ( domain == null) {
          return false;
        }

        // Forces a reload so the check runs against current database contents rather than the
        // cached list. The loop reads m_AllDomains directly, which relies on this call having
        // reassigned it.
        getAllDomains(true);

        int count = m_AllDomains.size();
        for (int i = 0; i <count; i++ ) {
          AcctDomain dom = (AcctDomain)m_AllDomains.elementAt(i);

          // The comparison ignores case, so "Sales" and "sales" count as the same domain. A domain
          // with a null description throws here.
          if ( domain.getDescription().equalsIgnoreCase(dom.getDescription())) {
            return false;
          }
        }

        return true;
  }

  public Vector getAllAccountsForUser(boolean refresh) {


      Vector vect = getAllAccounts(refresh);

      // A system admin sees every account. A domain admin sees only accounts in their own domain.
      // Anyone else sees at most their own account.
      if (isSysAdmin()) {
        return vect;
      }

      Vector newVect = new Vector();
      int count = vect.size();

      if ( !isDomainAdmin()) {
        int id = getCurrentUser().getId();

        for (int i = 0; i <count; i++ ) {
              if (id ==  ((Account)vect.elementAt(i)).getId()) {
                  newVect.addElement((Account)vect.elementAt(i) );
                  // Account ids are treated as unique, so the search stops at the first match.
                  break;
              }
        }
        return newVect;
      }


      int domId = getCurrentUser().getDomainId();

      for (int i = 0; i <count; i++ ) {
            if (domId == ((Account)vect.elementAt(i)).getDomainId()  ) {
                newVect.addElement((Account)vect.elementAt(i));
            }
      }

      return newVect;

  }
  /**
   * Starts from the accounts the current user may see, then drops system accounts and the caller's
   * own account, so nobody can delete themselves.
   */
  Vector getAllDeletableAccounts() {
        Vector v = this.getAllAccountsForUser(false);
        Vector newVector =new Vector();


        int myId = this.getCurrentUser().getId();
        int cnt = v.size();

        for (int i = 0; i <cnt; i++ ) {
            Account acct = (Account)v.elementAt(i);


            // Compares against the current user of the application-wide frame, which may be a
            // different instance from this one.
            boolean myAccount = Main.getMainFrame().getCurrentUser().getId() == acct.getId();

            if (acct.getIsSystem() || myAccount) {
              continue;
            }

            newVector.addElement(acct);
        }
        return newVector;

  }

  public Vector getAllAccounts(boolean bRefresh) {
    if (m_AllAccounts == null || bRefresh) {
      m_AllAccounts = new Vector();

      try {
        // Main.getApp() is called on its own before every database access here. It is kept
        // immediately ahead of Main.getDataBase() throughout this class.
        Main.getApp();
        // If the call throws, m_AllAccounts stays as the empty Vector from the line above. If it
        // succeeds, it is replaced by the result.
        m_AllAccounts = Main.getDataBase().account().getAll();
      }catch(Exception ex) {
        Main.printException(ex, "account");
      }
    }

    return m_AllAccounts;

  }

  /********************************************************************************************************************************
   * USERGROUPS
   *******************************************************************************************************************************/


  public boolean isUniqueUserGroup( String name, int domainId) {

    // For a user who is neither system admin nor domain admin, this list is empty, so every name
    // counts as unique.
    Vector vect = this.getAllUserGroups(true);

    int count = vect.size();

    for (int i = 0; i <count; i++ ) {
        AcctGroup grp = (AcctGroup)vect.elementAt(i);

        if ((grp.getDomainId() == domainId) && (name.equalsIgnoreCase(grp.getDescription())) ) {
            return false;
        }
    }

    return true;
  }

  public Vector getAllUserGroups(boolean bRefresh) {
    Vector vect = null;


    // The cache holds only groups the current user may see. A system admin gets the full list, a
    // domain admin gets their own domain's groups, and any other user gets an empty list.
    if (m_AllUserGroups == null || bRefresh) {
      m_AllUserGroups = new Vector();

      try {
              Main.getApp();
              vect = Main.getDataBase().acctGroup().getAll();

              if (isSysAdmin()) {
                m_AllUserGroups =  vect;
              } else {

                int count = vect.size();
                int adminDomainId = 0;

                if (isDomainAdmin()) {

                    adminDomainId = getCurrentUser().getDomainId();
                    for (int i = 0; i <count; i++ ) {
                        AcctGroup grp = (AcctGroup)vect.elementAt(i);
                        if ( grp.getDomainId() == adminDomainId) {
                          m_AllUserGroups.addElement(grp);
                        }
                    }
                }
              }

      } catch ( Exception ex) {
          Main.printException(ex, "user groups");
      }
    }

    return m_AllUserGroups;
  }

  /**
   * Returns the groups of the given account only when the caller's role allows it. Otherwise it
   * returns an empty Vector without touching the database.
   */
  public Vector getAllUserGroupsForAccount(Account acct) {
    Vector resp = new Vector();

    // If I am a Sys Admin, then I'm good
    if (this.isSysAdmin()) {
    } else if ( this.isDomainAdmin()) {

      // A domain admin may only read groups of accounts in their own domain. m_UserAccount must be
      // set, or this line throws.
      if ( acct.getDomainId() != m_UserAccount.getDomainId()) {
        return resp;
      }

    } else {
       // I'm a happy user, I don't get to see anyone's groups
       return resp;
    }

    try {
       Main.getApp();
       resp = Main.getDataBase().account().getGroups(acct.getId());
    }catch( Exception ex) {
      Main.printException(ex, "user groups");
    }

    return resp;
  }
/********************************************************************************************************************************
* DOMAINS
*******************************************************************************************************************************/

 String getDomainName(int id) {
  // Uses the cached domain list. An unknown id gives an empty string rather than null.
  Vector v = getAllDomains(false);

  int count = v.size();

  for (int i = 0; i <count; i++ ) {
      AcctDomain domObj = (AcctDomain)v.elementAt(i);

      if (domObj.getId() == id) {
          return domObj.getDescription();
      }
  }

  return "";
}

public Vector getAllDeletableDomains() {
  Vector allDoms = getAllDomains(false);
  Vector newVector =new Vector();

  // Iterates m_AllDomains directly, relying on getAllDomains having just filled it. allDoms refers
  // to the same Vector.
  int cnt = m_AllDomains.size();

  for (int i = 0; i <cnt; i++ ) {
      if (isDomainDeletable((AcctDomain)m_AllDomains.elementAt(i)) ) {
        newVector.addElement(m_AllDomains.elementAt(i));
      }
  }
  return newVector;
}


public Vector getAllDomains(boolean bRefresh) {

  if (m_AllDomains == null || bRefresh) {
    m_AllDomains = new Vector();

    try {
      Main.getApp();
      // On failure the cache is left as the empty Vector, so later calls without refresh will not
      // retry the load.
      m_AllDomains = Main.getDataBase().acctDomain().getAll();

    }catch(Exception ex) {
              Main.printException(ex, "domain");
    }
  }

  return m_AllDomains;
}




/********************************************************************************************************************************
* AssignmentS
*******************************************************************************************************************************/


  public Vector getHistoryForJob(int jobId) {


      // The number of history entries returned comes from the logged-in user's preference.
      // m_UserAccount and its preference must not be null.
      return getAssignments(jobId, this.m_UserAccount.getPreference().getJobNumHistoryAssignments());
  }


/********************************************************************************************************************************
* JOBS
*******************************************************************************************************************************/

public boolean isUniqueJob(Job inJob) {

  if ( inJob == null) {
    return false;
  }

  // Job names are compared exactly and case-sensitively, unlike domain and group names. The check
  // uses a fresh list, but only jobs visible to the current user are in it.
  getAllJobs(true);

  int count = m_AllJobs.size();
  for (int i = 0; i <count; i++ ) {
    Job jb = (Job) m_AllJobs.elementAt(i);

    if ( inJob.getName().equals(jb.getName())) {
      return false;
    }
  }

  return true;

}


public Vector getAllJobsOfType(int jobTypeId) {
    Vector resp = new Vector();

 try {
      Main.getApp();
      resp = Main.getDataBase().job().getAllOfType(jobTypeId);
  } catch( Exception ex) {
      Main.printException(ex, "jobs");
  }

  return resp;
}




/**
 * Non-admins get only the jobs they may write, as a subset of the readable jobs in the cache.
 */
public Vector getAllJobsForUser(boolean bRefresh) {

  Vector vect  = getAllJobs(bRefresh);


  if (isSysAdmin()) {
          return vect;
  }

  Vector newVect = new Vector();
  int count = vect.size();
  Job job = null;

  for (int i = 0; i <count; i++ ) {
    job =  (Job) vect.elementAt(i);

    if (isResourceWritable(job.getCreatedById(), job.getAccessRights() )) {
          newVect.addElement((Job)vect.elementAt(i));
    }
  }
  return newVect;
}

public Vector getAssignments(int jobId, int numToReturn) {
Vector vect = new Vector();

 try {
      Main.getApp();
      vect = Main.getDataBase().job().historyGet(jobId, numToReturn);

  }catch(Exception ex) {
    Main.printException(ex, "Assignments");
  }

  return vect;
}

/**
 * Filters the cached jobs by hosted site with no further permission check beyond the one already
 * applied when the cache was filled.
 */
public Vector getAllJobsForUserWithHostedSiteId(boolean bRefresh, int siteId) {
  Vector vect = null;
  Vector newVect = null;


  vect = getAllJobs(bRefresh);


  newVect = new Vector();
  int count = vect.size();
  Job job = null;

  for (int i = 0; i <count; i++ ) {
    job =  (Job) vect.elementAt(i);

    if (job.getHostedSiteId() == siteId) {
        newVect.addElement((Job)vect.elementAt(i));
    }
  }
  return newVect;
}


/*
* Returns the jobs of type 100 for a HostedSite that the current user may read
*/
public Vector getAllJobsForHostedSiteId(int siteId) {
  Vector v = null;
  Job job = null;


  Vector vect = new Vector();

  try {
    Main.getApp();
    v = Main.getDataBase().job().getAllForHostedSite(siteId);
    int count = v.size();


    for (int i = 0; i <count; i++ ) {
        job =  (Job) v.get(i);


        // Only jobs of type 100 are kept. Other job types never appear in this list or in the job
        // cache.
        if (job.getJobTypeId() != 100) {
          continue;
        }

        if (isSysAdmin()) {
                vect.addElement((Job)job);
                continue;
        }

        if (isResourceReadable(job.getCreatedById(), job.getAccessRights() )) {
          vect.addElement((Job)job);
        }



    }
  }catch(Exception ex) {
    Main.printException(ex, "job");
  }

  return vect;
}

public Vector getAllJobs(boolean bRefresh) {

  if (m_AllJobs == null || bRefresh) {
    m_AllJobs = new Vector();
    Vector v = null;
    Job job = null;

    try {
      Main.getApp();
      // The cache holds only type-100 jobs the current user may read. Because visibility is
      // decided at load time, it needs a refresh after a change of user.
      v = Main.getDataBase().job().getAllForGui(0);
      int count = v.size();


      for (int i = 0; i <count; i++ ) {
          job =  (Job) v.get(i);


          if (job.getJobTypeId() != 100) {
            continue;
          }

          if (isSysAdmin()) {
                  m_AllJobs.addElement((Job)job);
                  continue;
          }

          if (isResourceReadable(job.getCreatedById(), job.getAccessRights() )) {
            m_AllJobs.addElement((Job)job);
          }



      }
    }catch(Exception ex) {
            // On failure, jobs added before the exception stay in the cache.
            Main.printException(ex, "account");
    }
  }

  return m_AllJobs;
}

/**
 * Returns the names of conflicting jobs. It returns null when there are no conflicts or the lookup
 * failed, and an empty Vector when none of the conflicting jobs are in the visible cache.
 */
public Vector getAllJobConflicts(Job job){

  Vector v = new Vector();
  Vector vstrs = null;

  try {
    Main.getApp();
    v = Main.getDataBase().job().getConflicts(job, true);
  } catch ( Exception ex) {
    Main.printException(ex, "job");
  }


  if ( (v != null) && (v.size()  > 0)) {
      int vCount = v.size();


      Vector localJobs = getAllJobs(false);
      int localCount = localJobs.size();

      vstrs = new Vector();

      int test = 0;

         for (int i= 0; i <vCount; i++) {
              // The conflict list holds Integer job ids. These are resolved to names through the
              // cached jobs, and ids not in the cache are skipped.
              test = ((Integer)v.elementAt(i)).intValue();
              for (int z= 0; z <localCount; z++) {
                  if (test == ((Job)localJobs.elementAt(z)).getId()) {
                      vstrs.addElement(((Job)localJobs.elementAt(z)).getName() );
                      break;
                 }

              }

          } // try next Conflicting Job


  }

return vstrs;

}

void addJob(Job job) {
  Main.waitCursor();
  try {
    // Creator and last modifier are both set to the logged-in user before the job is stored.
    job.setLastModifiedById(this.m_UserAccount.getId());
    job.setCreatedById(this.m_UserAccount.getId());

    Main.getApp();
    Main.getDataBase().job().create(job);

    
    
  }catch(Exception ex) {
    Main.printException(ex, "job");
  }

  //Refresh the screen and set the cursor back to normal.
  showScreen(1);
  Main.defaultCursor();

}

void modifyJob(Job job) {
  Main.waitCursor();
  try {
    job.setLastModifiedById(this.m_UserAccount.getId());

    Main.getApp();
    final Job localJob = job;
    Main.getDataBase().job().modify(localJob);

    
    
  }catch(Exception ex) {
    Main.printException(ex, "account");
  }

  //Refresh the screen and set the cursor back to normal.
  showScreen(1);
  Main.defaultCursor();

}


/**
 * Deletes the job record first. The effect on servers depends on assignMode: reset deletes it from
 * the servers, dereference de-assigns it, and any other value leaves the servers untouched.
 */
void deleteJob(int id, int assignMode) {
  Main.waitCursor();
  try {
    Main.getApp();
    Main.getDataBase().job().delete(id);

    // Copied into final locals so the anonymous thread can capture them.
    final int myId  = id;
    final int myflags = assignMode;
    System.out.println("myflags = " + myflags);


    // Server cleanup runs on a separate thread so the GUI is not blocked. The screen refresh below
    // can therefore happen before that cleanup finishes.
    Thread thread = new Thread() {
      public void run() {

        try {
              connectionsLookup(myId);
              if (myflags ==  DELETE_RESET_FLAG) {
                serversDelete(myId);
              } else if (myflags ==  DELETE_DEREFERENCE_FLAG) {
                serversDeAssignJob(myId, false);
              } else {
                return ; // Don't touch the servers
              }
              Main.trace(File.separator);
        } catch (Exception ex) {
          Main.printException(ex, "job");
        }

      }
    };

    thread.start();


    
  }catch(Exception ex) {
    Main.printException(ex, "job");
  }

//Refresh the screen and set the cursor back to normal.
refreshJobScreen();
Main.defaultCursor();

}


/********************************************************************************************************************************
* Actions
*******************************************************************************************************************************/
  public static class ActionUsersNew extends AbstractAction {
    final MainFrame mainFrame;

    ActionUsersNew(MainFrame dlg, String name) {
                super(name);
                mainFrame = dlg;
               }

              public void actionPerformed(ActionEvent ae) {

                mainFrame.menuUsersNew_actionPerformed(ae);

              }

  }

  public static class ActionUsersModify extends AbstractAction {
    final MainFrame mainFrame;

    ActionUsersModify(MainFrame dlg, String name) {
                super(name);
                mainFrame = dlg;
               }

              public void actionPerformed(ActionEvent ae) {

                mainFrame.menuUsersModify_actionPerformed(ae);

              }

  }
  public static class ActionUsersDelete extends AbstractAction {
    final MainFrame mainFrame;

    ActionUsersDelete(MainFrame dlg, String name) {
                super(name);
                mainFrame = dlg;
               }

              public void actionPerformed(ActionEvent ae) {

                mainFrame.menuUsersDelete_actionPerformed(ae);

              }

  }
  public static class ActionUserGroupsNew extends AbstractAction {
    final MainFrame mainFrame;

    ActionUserGroupsNew(MainFrame dlg, String name) {
                super(name);
                mainFrame = dlg;
               }

              public void actionPerformed(ActionEvent ae) {

                mainFrame.menuUserGroupsNew_actionPerformed(ae);

              }

  }
  public static class ActionUserGroupsModify extends AbstractAction {
    final MainFrame mainFrame;

    ActionUserGroupsModify(MainFrame dlg, String name) {
                super(name);
                mainFrame = dlg;
               }

              public void actionPerformed(ActionEvent ae) {

                mainFrame.menuUserGroupsModify_actionPerformed(ae);

              }

  }
  public static class ActionUserGroupsDelete extends AbstractAction {
    final MainFrame mainFrame;

    ActionUserGroupsDelete(MainFrame dlg, String name) {
                super(name);
                mainFrame = dlg;
               }

              public void actionPerformed(ActionEvent ae) {

                mainFrame.menuUserGroupsDelete_actionPerformed(ae);

              }

  }

  public static class ActionDomainsNew extends AbstractAction {
    final MainFrame mainFrame;

    ActionDomainsNew(MainFrame dlg, String name) {
                super(name);
                mainFrame = dlg;
               }

              public void actionPerformed(ActionEvent ae) {

                mainFrame.menuDomainsNew_actionPerformed(ae);

              }

  }
  public static class ActionDomainsModify extends AbstractAction {
    final MainFrame mainFrame;

    ActionDomainsModify(MainFrame dlg, String name) {
                super(name);
                mainFrame = dlg;
               }

              public void actionPerformed(ActionEvent ae) {

                mainFrame.menuDomainsModify_actionPerformed(ae);

              }

  }


/********************************************************************************************************************************
 * P R E F E R E N C E S
 *******************************************************************************************************************************/



Preference getUserPreferences(int userId) {

  // Always returns a new default Preference. The userId argument and the preference cache are not
  // consulted beyond creating the cache.
  if (m_AllPreferences == null) {
      m_AllPreferences = new  Vector();
  }


  return new Preference();
}


  /********************************************************************************************************************************
   * User Related
   *******************************************************************************************************************************/

  boolean isValidUser(String userName, String passwd, Window dlg) {

    Main.waitCursor();
    boolean isvalid;
    try {

      Main.getApp();
      // The password is encoded before it is checked and before it is stored, so the database
      // never receives the plain text from this client.
      isvalid = Main.getDataBase().account().isValid(userName, EncodeUtils.encode(passwd));

      Main.logit("- account '" + userName + "' is " + ( (isvalid) ? "valid" : "invalid"));

      if (isvalid) {
          Account act = getAccount(userName);

          // A deactivated account is refused even when its credentials are correct.
          if (!act.getIsActive()) {
            javax.swing.JOptionPane.showConfirmDialog(dlg, "This account has been deactivated.", "Deactivated Account", javax.swing.JOptionPane.DEFAULT_OPTION);
            isvalid = false;
          } else if (act.getNeedsPasswordChange()) {
              ChgPasswordDlg cpwd = null;
              String prompt = "Password Change Required for User: " + userName;

              // The password dialog needs a Dialog or Frame owner. Any other kind of Window makes
              // the login fail, and in that case the wait cursor is not reset.
              if (dlg instanceof java.awt.Dialog) {
                cpwd = new ChgPasswordDlg((Dialog) dlg, prompt, true);
              } else if (dlg instanceof java.awt.Frame) {
               cpwd = new ChgPasswordDlg((Frame) dlg, prompt, true);
              } else {
                return false;
              }

              cpwd.setUserName(userName);
              cpwd.setOldPassword(passwd);
              cpwd.doModal(Main.getFrameShell().getSize(),Main.getFrameShellLocation());
              act.setPassword(EncodeUtils.encode(cpwd.getPassword())  );
              act.setNeedsPasswordChange(false);


              // The new password is stored and the change flag cleared, then the account cache is
              // reloaded so it reflects the change.
              modifyUser(act, null);
              // Reload Account Cache
              getAllAccounts(true);
            }
      } else {
      javax.swing.JOptionPane.showMessageDialog(dlg, "Illegal user name or password, try again", "Error",
                                                  javax.swing.JOptionPane.ERROR_MESSAGE);
      } // isValid false





    } catch (Exception ex) {
     // On an exception the method returns false without restoring the default cursor.
     Main.printException(ex, "account");
     return false;
   } // try

  Main.defaultCursor();
 return isvalid;

}


  boolean findComputer(String name) {

    // getRowCount covers only visible rows, so nodes under collapsed branches are not searched.
    int count = m_jNetworkSegmentTree.getRowCount();
    CMDynamicTreeNode node;
    CMTreeData data;

    for (int i = 0; i < count; i++) {
        //Search each node exactly once.
        node = (CMDynamicTreeNode)m_jNetworkSegmentTree.getPathForRow(i).getLastPathComponent();

        if (node != null) {
            data = (CMTreeData)node.getUserObject();
            if (data.getObjectType() == 1)  {
                // Only the node text is lowercased, so the name passed in must already be
                // lowercase to match. Only nodes of object type 1 are compared.
                if (data.string().toLowerCase().equals(name)) {
                    m_jNetworkSegmentTree.setSelectionRow(i); // causes event - selects treenode
                    return(true);
                }
            }
        }
    }

  return false;
}





  private Preference getDefaultPreference() {

    Preference v = null;

    try {
      Main.waitCursor();

      Main.getApp();
      v = Main.getDataBase().preference().getDefault();

      Main.defaultCursor();
    }catch(Exception ex) {
      Main.printException(ex, "preference");
      // The cursor is reset in both paths because there is no finally block.
      Main.defaultCursor();
    }

    return v;
  }



  /********************************************************************************************************************************
   *                                                      P O P U P
   ********************************************************************************************************************************/

  static class PopupListener extends MouseAdapter {
    final MainFrame mainFrame;

    PopupListener(MainFrame dlg) {
                mainFrame = dlg;
               }

    public void mousePressed(MouseEvent e) {
      maybeShowPopup(e);
    }
    public void mouseReleased(MouseEvent e) {
      maybeShowPopup(e);
    }
    private void maybeShowPopup(MouseEvent e) {
      // Both press and release are checked because the popup trigger fires on different events
      // depending on the platform.
      if (e.isPopupTrigger()) {
               mainFrame.popup.show(e.getComponent(), e.getX(), e.getY());
      }
    }

  }


  private void repaintGui() {
    Main.getAppFrame().repaint();
    Main.defaultCursor();
  }

  void createHostSite(HostedSite site) {
    Main.waitCursor();
    try {
        Main.getApp();
        // Failures here are logged but not reported to the user. The network screen is refreshed
        // either way.
        Main.getDataBase().ccmUtil().createHostSite(site);
    } catch (Exception ex) {
      System.out.println("Check you RMI connectivity, there is a problem reaching createHostSite.");
      Main.logit(ex.toString());
      System.out.println(ex.toString());
    }
    Main.defaultCursor();

    refreshNetworkScreen();
  }

  void deleteHostSite(int id) {
    Main.waitCursor();
    try {
        Main.getApp();
        Main.getDataBase().ccmUtil().deleteHostSite(id);
    } catch (Exception ex) {
      System.out.println("Check you RMI connectivity, there is a problem reaching deleteHostSite.");
      Main.logit(ex.toString());
      System.out.println(ex.toString());
    }
    Main.defaultCursor();

    refreshNetworkScreen();
  }

  Vector getStagingPath(int siteId) {
    Vector v = null;

    Main.waitCursor();
    try {
      Main.getApp();
      v = Main.getDataBase().hostedSite().stagingPathGetAll(siteId);
    } catch (Exception ex) {
       Main.printException(ex,"stagingPaths");
     }
    Main.defaultCursor();

    return v;
  }

  Job getJob(int jobId) {

    Job job = null;
    Main.waitCursor();
    try {
      Main.getApp();
      job = Main.getDataBase().job().get(jobId);
    } catch (Exception ex) {
       Main.printException(ex,"get job");
     }
    Main.defaultCursor();

    return job;
  }

  Vector getAllContactsForPolicy(int polId) {
    Vector v = null;

    Main.waitCursor();
    try {
      Main.getApp();
      v = Main.getDataBase().policy().contactGetAll( polId );
    } catch (Exception ex) {
       Main.printException(ex,"get contacts");
     }
    Main.defaultCursor();

    return v;
  }


  Vector getAllCompressionTypesForPolicy(int polId) {
    Vector v = null;

    Main.waitCursor();
    try {
      Main.getApp();
      v = Main.getDataBase().policy().compressionGetAll( polId );
    } catch (Exception ex) {
       Main.printException(ex,"get compressions");
     }
    Main.defaultCursor();

    return v;
  }

  Status isValidDB() {
    Status v = null;

    Main.waitCursor();
    try {
      Main.getApp();
      v = Main.getDataBase().utility().checkDbVersion();
    } catch (Exception ex) {
       Main.printException(ex,"checkDbVersion");
     }
    Main.defaultCursor();

    return v;
  }



  Vector getAllCacheIgnoreTypesForPolicy(int polId) {
    Vector v = null;

    Main.waitCursor();
    try {
      Main.getApp();
      v = Main.getDataBase().policy().cacheIgnoreGetAll( polId );
    } catch (Exception ex) {
       Main.printException(ex,"get cache ignore types");
     }
    Main.defaultCursor();

    return v;
  }

  public void showHelp(final java.awt.Window window, String helpSet) {
    // A null window uses the application-wide cursor. Otherwise the cursor change applies only to
    // that window, and it is reset the same way after the help is shown.
    if (window == null) {
      Main.waitCursor();
    } else {
      Main.waitCursor(window);
    }
    Help.DisplayHelp(window, helpSet);
    if (window == null) {
      Main.defaultCursor();
    } else {
      Main.defaultCursor(window);
    }


  }



}
