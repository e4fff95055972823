package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.CdFramework.CdLogPoller;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctContainer;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Gui.WXStatusBar;
import com.soltevo.contentdirector.util.Gui.WXStatusWindow;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MainFrame extends JPanel implements GUIResourceKeys
{
int m_nActiveScreen = -1;

boolean        m_refreshOk   = true;
UpgradeDlg     m_upgradeDlg  = null;
ContactsDlg    m_conDlg      = null;
PreferenceDlg  m_prefDlg     = null;
PropertiesDlg  m_propDlg     = null;

UsersToolBar   m_UserToolBar = new UsersToolBar();
WXStatusBar    m_statusBar   = new WXStatusBar();

// menu components under the main menubar
JMenu menuFile       = new JMenu();   
JMenu menuView       = new JMenu();    
JMenu menuUsers      = new JMenu();
JMenu menuSources    = new JMenu();
JMenu menuOptions    = new JMenu();

// menu components under the view menu
JMenu menuUserView   = new JMenu();

// menu components under the User menu
JMenu menuUserGroups = new JMenu();
JMenu menuDomains    = new JMenu();

// menu items under the File menu
JMenuItem menuFilePreferences = new JMenuItem(Main.getGUIString("File.Preferences..."),KeyEvent.VK_P);
JMenuItem menuFileProperties  = new JMenuItem("Configuration...", KeyEvent.VK_C);
JMenuItem menuFileExit        = new JMenuItem(Main.getGUIString("File.Exit"),120);
JMenuItem menuFileLogin       = new JMenuItem("Log In...",111);

// menu items under the Options main menu item
JMenuItem menuOptionsContacts = new JMenuItem("Contacts...",KeyEvent.VK_C);
JMenuItem menuOptionsClear    = new JMenuItem();
JMenuItem menuOptionsSetBrowser = new JMenuItem("Set Browser...",KeyEvent.VK_B);
JMenuItem menuOptionsMasterKey  = new JMenuItem("Generate Master Key...",KeyEvent.VK_G);
JMenuItem menuOptionsRestart  = new JMenuItem("Restart Core Application...");

// menu items under the User -> View menu
JMenuItem menuViewUsers        = new JMenuItem("Users",KeyEvent.VK_U);
JMenuItem menuViewUserGroups   = new JMenuItem("User Groups",KeyEvent.VK_G);
JMenuItem menuViewDomains      = new JMenuItem("Domains",KeyEvent.VK_D);

/**||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||**/
//		New		Submenu
/**||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||**/
	ActionJobsNew actionJobsNew      = new ActionJobsNew(this, Main.getGUIString("Users.New..."));
	ActionGroupNew actionGroupNew    = new ActionGroupNew(this, Main.getGUIString("Users.New..."));
	ActionPoliciesNew actionPoliciesNew    = new ActionPoliciesNew(this, Main.getGUIString("Users.New..."));

private String m_strBrowserPath = null; 

WXStatusWindow m_jTextAreaStatus = new WXStatusWindow();

// vectors of important objects within the application
private Vector m_AllAccounts          = null;
private Vector m_AllUserGroups        = null;
private Vector m_AllDomains           = null;
private Vector m_AllContacts          = null;
private Vector m_AllContentGroups     = null;
private Vector m_AllHostedSites       = null;
private Vector m_AllNetworkSegments   = null;
private Vector m_AllCacheProxies      = null;
private Vector m_AllCacheServerNames  = null;
private Vector m_AllPolicies          = null;
private Vector m_AllJobs              = null;
private Vector m_AllCheckpoint        = null;
private Vector m_AllServers           = null;

private Account m_UserAccount = null;
private int[] m_userGroupIds;

private Hashtable m_hashTableHostedSites = null;    // back door rights check
private Hashtable m_hashTableServers     = null;    // get this table for the map

// these members exist so that users with rights to
// all resources can get to resources that are not
// in the hash table, they are set according to the
// rights mask to optimize.  ie if the rights mask says
// the users in the group are allowed to see all servers
// there is no reason to build the hash table.
private boolean m_bAllSitesAvailable = false;
private boolean m_bAllServersAvailable = false;

private String m_strWorkspace = "";
private int    m_nRightsMask  = 0;

/**
 * Returns an empty vector when the database call fails, so callers never receive null from the
 * failure path.
 */
Vector getAllJobsForContentGroup(int nContentGroupID)
{
  Vector xx = new Vector();

	try
	{
    Main.getApp();
    xx = Main.getDataBase().job().getAllForContentGroup(nContentGroupID);
  }
	catch ( Exception e )
	{
    Main.printException(e, "Failed to get jobs for content group "+nContentGroupID);
	}

  return(xx);
}


// given the account name (user name) return the
// account from the vector of all accounts.
Account getAccount(String strUserName)
{
Vector vAllAccounts = getAllAccounts(false);
int nAccountCount   = vAllAccounts.size();

	for (int i = 0; i < nAccountCount; i++)
		{
        // get an account item
			Account account = (Account)vAllAccounts.elementAt(i);
			if (((Account)account).getUsername().equalsIgnoreCase(strUserName)) { 
				return(account);
			}
		}
  return(null);
}


/**
 * Builds the hosted-site rights table for one group or domain id. Each key is a site name, and
 * each value is the array of container names that id may reach. Called once per id, the results
 * combine into one table.
 */
private void updateHostedSitesHashTable(Vector vHostedSites, int nGroupID)
{
int nSiteCount = vHostedSites.size();

	for (int j = 0; j < nSiteCount; j++)
		{
			HostedSite hostedSite = (HostedSite)vHostedSites.elementAt(j);

			String[] strChildren = new String[0];

// a hosted site already in the table with an empty list of children
// has all its children available, so there is no need to find and
// combine the lists.  so just continue which processes the next 
// hosted site.
			if (m_hashTableHostedSites.containsKey(hostedSite.getName()))
			{
				// An entry holding a zero-length array means every child of the site is available,
				// so later groups cannot narrow or widen it and the site is skipped.
				strChildren = (String[])m_hashTableHostedSites.get(hostedSite.getName());
				if (strChildren.length == 0) continue;
			}

// next get this object of the group's children
			Vector vContainers = hostedSite.getContainers(); // children of the hostedSite

      // we have to go through each child reported by the frontend to see if
      // it is accessible by the current group. Which in turn is accessed via
      // the container's group id.  If it contains the group id then we add
      // it to the Hosted Site's hashtable entity otherwise don't.
			for (int i = (vContainers.size() -1); i >=0; i--)
			{
				if (((AcctContainer)vContainers.elementAt(i)).getGroupId() != nGroupID)
				{
					vContainers.removeElementAt(i);
				}
			}

      // if after removing the containers that do not have this group ID it is
      // left empty, the site is stored with the children found so far.
			if (vContainers.isEmpty())
			{
				// If no container matches this group, the site is stored with the children
				// collected so far. For a site not yet in the table that is the zero-length array,
				// which is the "all children available" marker that line 167 checks.
				m_hashTableHostedSites.put(hostedSite.getName(), strChildren);
				continue;
			}

// now resize the array and add the new childen that the group can access.
			if (m_hashTableHostedSites.containsKey(hostedSite.getName()))
			{
				strChildren = (String[])m_hashTableHostedSites.get(hostedSite.getName());
			}

			// The merged array keeps the children already stored for this site first, then appends
			// the names of the containers left for this group. For example, 2 stored children plus
			// 3 matching containers give a 5-element array whose last 3 slots come from the
			// containers in order.
			String[] newChildren = new String[strChildren.length + vContainers.size()];

			for (int i = 0; i < strChildren.length; i++)
			{
				newChildren[i] = strChildren[i];
			}
			for (int i = strChildren.length; i < newChildren.length; i++)
			{
				newChildren[i] = ((AcctContainer)vContainers.elementAt(i -strChildren.length)).getName();
			}
			m_hashTableHostedSites.put(hostedSite.getName(), newChildren);
		}
}


private void initRightsData()
{
		m_hashTableHostedSites = new Hashtable();		// back door rights check
		m_hashTableServers     = new Hashtable();     // get this table for the map

		m_bAllServersAvailable = m_bAllSitesAvailable = false;
}


private void enableMenuItems(int nRightsMask)
{
    // new menu item
    actionJobsNew.setEnabled(  (0 != (nRightsMask & 0x08))     ? true : false);
    actionPoliciesNew.setEnabled( (0 != (nRightsMask & 0x10))     ? true : false);
    actionGroupNew.setEnabled( (0 != (nRightsMask & 0x20)) ? true : false);

    // other menu items
    menuOptionsContacts.setEnabled((0 != (nRightsMask & 0x01) ? true : false));
    m_UserToolBar.enableButtons(nRightsMask);
}

// get the users rights from the groups he is a member of and build
// the tables of the hosted sites and servers he may access.
private void setCurrentUserRights(Vector allGroups)
{
	initRightsData();

	m_nRightsMask = 0;
	// One slot per group, in the same order as allGroups. The rights mask is the bitwise OR of
	// every group's mask, so one group granting a bit is enough.
	m_userGroupIds = new int[allGroups.size()];

	for (int i = 0; i < allGroups.size(); i++ )
		{
		AcctGroup group = (AcctGroup)allGroups.elementAt(i);
		m_userGroupIds[i] = ((AcctGroup)group).getId();
		m_nRightsMask |= ((AcctGroup)group).getRightsMask();
		}

// enable the menu items this user has rights to.
	enableMenuItems(m_nRightsMask);

	// Bit 0x80 grants every server and bit 0x40 grants every hosted site. When a bit is set, the
	// matching hash table is left empty, because callers are expected to test the flag first.
	m_bAllServersAvailable = (0 != (m_nRightsMask & 0x80) ? true : false);
	m_bAllSitesAvailable   = (0 != (m_nRightsMask & 0x40)   ? true : false);

// if we do not have rights to get all the hosted sites
	if (!m_bAllSitesAvailable)
	{
// go through the groups in which the user is a member
		for (int i = 0; i < allGroups.size(); i++ )
		{
		AcctGroup group = (AcctGroup)allGroups.elementAt(i);
// remember that a portion of the hashtable directly relates to each group
		updateHostedSitesHashTable(getHostedSitesForGroup(
			((AcctGroup)group).getId()), ((AcctGroup)group).getId());
		}
	}

// now take care of if he does not have rights to all servers, get all 
// the servers and build the table based on hostnames.  The same groups
// as above are used, we however we do not need the distinction between
// hosted sites.
	if (!m_bAllServersAvailable)
	{
		for (int i = 0; i < allGroups.size(); i++ )
		{
		Vector vecServers = getServersForGroup(((AcctGroup)allGroups.elementAt(i)).getId());
			for (int j = 0; j < vecServers.size(); j++ )
			{
			// Each element is cast to Server and held as CdServer, so the vector must contain only
			// Server objects or a ClassCastException follows.
			CdServer server = (Server)vecServers.elementAt(j);
			// Only the key matters here. The hostname is stored with an empty value, and a host
			// reached through several groups ends up as a single entry.
			m_hashTableServers.put(server.getHostname(), "");
			}
		}
	}
}


private void setDomainAdminRights(AcctDomain currentDomain, Vector vecGroups)
{
	initRightsData();

	m_nRightsMask = 0; 
	m_userGroupIds = new int[vecGroups.size()];

	for (int i = 0; i < vecGroups.size(); i++ )
		{
		AcctGroup group = (AcctGroup)vecGroups.elementAt(i);
		m_userGroupIds[i] = ((AcctGroup)group).getId();
		}

// the rights come from the domain, not from the groups in it.
	m_nRightsMask = ((AcctDomain)currentDomain).getRightsMask();

// enable menu items based on their rights..
	enableMenuItems(m_nRightsMask);

// when this rights bit is set, further testing is not
// necessary, but the hash tables of each hosted site is 
// necessary in the case this bit is not set.
	m_bAllServersAvailable = (0 != (m_nRightsMask & 0x80) ? true : false);
	m_bAllSitesAvailable   = (0 != (m_nRightsMask & 0x40)   ? true : false);

// this is per hosted site, hosted site, group allowed pair, only
// a server name is in all servers.
	if (!m_bAllSitesAvailable)
	{
		// The domain id is passed where updateHostedSitesHashTable compares container group ids,
		// so only containers whose group id equals the domain id are kept.
		updateHostedSitesHashTable(getHostedSitesForDomain(
			((AcctDomain)currentDomain).getId()), ((AcctDomain)currentDomain).getId());
	}

// otherwise we need to build the hash table of all servers available.
	if (!m_bAllServersAvailable)
	{
		Vector vecServers = getServersForDomain(((AcctDomain)currentDomain).getId());  
		for (int i = 0; i < vecServers.size(); i++ )
		{
		CdServer server = (Server)vecServers.elementAt(i);
		m_hashTableServers.put(server.getHostname(), "");
		}
	}
}

private void resetVectors()
{
	m_AllUserGroups        = null;
	m_AllDomains           = null;
	m_AllJobs              = null;
	m_AllNetworkSegments   = null;
	m_AllPolicies          = null;
	m_AllAccounts          = null;
	m_AllCacheProxies      = null;
	m_AllContacts          = null;
	m_AllContentGroups     = null;
	m_AllCacheServerNames  = null;
	m_AllServers     = null;
	m_AllHostedSites = null;
	m_AllCheckpoint  = null;
}


//
// returns true if accountName is found else false
//
boolean setCurrentAccount(String accountName, boolean bInitClient)
{
boolean bReturn = false;

// reset the vectors to remove the old stuff and insure that we
// refresh if needed.
	resetVectors();

// get new account object from front end
Account account = getAccount(accountName);

	if (account != null)
	{
// keep a copy of the account
		m_UserAccount = new Account(account);

// update flag tells caller to update active view
		bReturn = true;

// in either of the next two cases of an admin or a user, we need to
// clear these menu options since they will be relabeld with the 
// appropriate action.
		menuUsers.remove(menuUserGroups);
		menuUsers.remove(menuDomains);

// this menu item is for system admins only
		menuOptions.remove(menuOptionsRestart);

// clear the view menu items and the user-menu items
		menuView.remove(0);
		menuUserView.removeAll();
		menuFile.removeAll();

// add the default menu items
		menuFile.add(menuFilePreferences);
		menuFile.addSeparator();
		menuFile.add(menuFileLogin);
		menuFile.add(menuFileExit);

// if not an admin at any level the current user is simply a user, operator, viewer etc.
			if ( !isSysAdmin() && !isDomainAdmin() )
			{
// disable the user menu sources menu and view menu
// due to lack of rights as well as reset the views
			menuUsers.setEnabled(false);
			menuSources.setEnabled(false);
			menuView.insert(menuViewUsers, 0);
			menuOptions.remove(menuOptionsMasterKey);

// get all the groups this user is a member of and change rights for all the menu items accordingly
				try
				{
                Main.getApp();
				Vector vGroups = Main.getDataBase().account().getGroups(m_UserAccount.getId());
				setCurrentUserRights(vGroups);
// get the workspace of the user's domain
				Main.getApp();
				AcctDomain currentDomain = Main.getDataBase().acctDomain().get(m_UserAccount.getDomainId());
				if (currentDomain != null)
					{
					m_strWorkspace = ((AcctDomain)currentDomain).getWorkspace();
					}
				} catch( Exception ex )
				{
                    Main.printException(ex, "Failed to get groups for account "+m_UserAccount.getId());
				}
			}  else
			{
// enable the user menu for the two different types of admin: isSysAdmin or not
				menuView.insert(menuUserView, 0);
				menuUserView.add(menuViewUsers);
				menuUserView.add(menuViewUserGroups);
				menuUsers.setEnabled(true);
				menuOptions.add(menuOptionsMasterKey);

				menuUsers.add(menuUserGroups);

				if (isSysAdmin())
				{
				// Index 1 places Configuration directly after Preferences, which was added first
				// at line 389.
				menuFile.insert(menuFileProperties, 1);
				menuUserView.add(menuViewDomains);
				menuUsers.add(menuDomains);
// add this menu item for sytem admins only
				menuOptions.insert(menuOptionsRestart, 1);

// make the these rights in the group rights accordingly
				m_bAllServersAvailable = 
				m_bAllSitesAvailable = true;

// all rights for the system admin
				m_nRightsMask = -1;
				enableMenuItems(m_nRightsMask);

				menuSources.setEnabled(true);
				} else
				{
// current user is domain admin, his rights come from the domain.
					try
					{
                    Main.getApp();
					AcctDomain currentDomain = Main.getDataBase().acctDomain().get(m_UserAccount.getDomainId());

					if (currentDomain != null)
					{
						setDomainAdminRights(currentDomain, getGroupsForDomain(currentDomain.getId()));
						m_strWorkspace = currentDomain.getWorkspace();
					}

					} catch( Exception ex ) {
                        Main.printException(ex, "Failed to get domain for id "+m_UserAccount.getDomainId());
					}

				}
			}

// this is just a blurb at the lower left in the status bar.
    m_statusBar.setTextField(0, "User: " + accountName);

// after getting the just logged in user, set the job refresh rate only if app initialized
// and the params tells us to do so.(doing it at application init would set two)
	if ( Main.getApp().m_bDoneInit && bInitClient ) 
		{
		setJobTimer();
		setNetSegTimer();
		}

// save the active screen, it will not be saved if the loadup of all views
// knocks this screen out from being the active screen.
	int nActivePrior = m_nActiveScreen;

// note that this call does the initializing of all info within client
// thus if the current account is not initialized the initialzin is done
	loadAllViews();

// set the refresh rate
			int nLogRate = m_UserAccount.getPreference().getLogRefreshRate();
            Main.logit("- setting log refresh rate to every "+nLogRate+" seconds");
      ((CdLogPoller)Main.getDataBase().getLogPoller()).setMaxLogLevel(m_UserAccount.getPreference().getStatusLevelId());
          Main.getDataBase().getLogPoller().setPollDelay(nLogRate);

// set the active screen to the prior active screen store above
			if (nActivePrior >= 0)
				showScreen(nActivePrior);
		}

// set the buffer size of the status window for this user.
	if (m_UserAccount != null)
		Main.getLogTextArea().setBufferSize(m_UserAccount.getPreference().getStatusBufferSize());

return(bReturn);
}


void setUserLoggedIn()
{
	m_statusBar.setTextField(0, "User: " + m_UserAccount.getUsername());
}


void setJobTimer()
{
	setJobRefreshTimer(m_UserAccount.getPreference().getJobRefreshRate());
}


public void setNetSegTimer()
{
	setNetSegRefreshTimer(m_UserAccount.getPreference().getGlobalPref().getNetSegRefreshRate());
}


/*****************************************************************************/
//              O P T I O N   R E L A T E D   C L I E N T   R O U T I N E S 
/*****************************************************************************/
 

void menuOptionsUpgrade_actionPerformed(ActionEvent e)
{
	// This field is non-null only while the modal dialog is open. It blocks a second open request,
	// and it is cleared after doModal returns.
	if ( m_upgradeDlg != null )
 	{
 	return;
 	}
 	Main.waitCursor();
 	m_upgradeDlg = new UpgradeDlg(Main.getAppFrame(), "Upgrade", true);
 	m_upgradeDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
 	m_upgradeDlg = null;
}


void menuOptionsContacts_actionPerformed(ActionEvent e)
{
	if ( m_conDlg != null )
 	{
 	return;
 	}
 	Main.waitCursor();
 	m_conDlg = new ContactsDlg(Main.getAppFrame(), "Contacts", true);
 	m_conDlg.setList(getAllContacts(true));
 	m_conDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
 	m_conDlg = null;
}


void modifyContact(Contact modContact)
{
	if (modContact == null)
		return;

	Main.waitCursor();

	try
	{
	// submit change
    Main.getApp();
	int nNbr = Main.getDataBase().contact().modify(modContact);
	// log it
	Main.logit("- modified ("+nNbr+") contact = " + modContact);
	} catch (Exception e)
	{
		Main.printException(e, "contact");
	}
	// reload in case there are changes to the server side
	getAllContacts(true);
	Main.defaultCursor();
}


void deleteContact(int nID)
{
	Main.waitCursor();

	try
	{
    Main.getApp();
	// submit change
	int nNbr = Main.getDataBase().contact().delete(nID);
	// log it
	Main.logit("- deleted ("+nNbr+") contact = " + nID);

	} catch (Exception e)
	{
		Main.printException(e, "contact");
	}
	// reload in case there are changes to the server side
	getAllContacts(true);
	Main.defaultCursor();

}


public boolean isUniqueContact(Contact contactCheck)
{
	if (contactCheck == null)
		return(false);

	// reload in case there are changes to the server side
	getAllContacts(true);

// iterate looking for duplicate contacts names
	int nLimit = m_AllContacts.size();
	for (int i = 0; i < nLimit; i++)
		{
		Contact contactCurr = (Contact)m_AllContacts.elementAt(i);
		if (contactCheck.getName().equals(contactCurr.getName()))
			return(false);
		}

return(true);
}


/*****************************************************************************/
//              L O A D    B A L A N C E R   C L I E N T   R O U T I N E S 
/*****************************************************************************/
void menuLoadBalView_actionPerformed(ActionEvent e)
{
}


void menuLoadBalMap_actionPerformed(ActionEvent e)
{
}


/*****************************************************************************/
//              P R O P E R T I E S    C L I E N T   R O U T I N E S 
/*****************************************************************************/
void menuFileProperties_actionPerformed(ActionEvent e)
{
	if (m_propDlg != null)
		{
		return;
		}

	Main.waitCursor();
	m_propDlg = new PropertiesDlg(Main.getAppFrame(), "Configuration", true);
	Main.defaultCursor();

// remote method in use, "RMI" unless the database reports another
String strProxy = "RMI";

	try
	{
    Main.getApp();
    strProxy = Main.getDataBase().getRemoteMethod();
	} catch (Exception ex)
	{
    		Main.printException(ex, "getRemoteMethod() failed");
	}

	if (m_propDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation(), strProxy))
	{
    Main.waitCursor();
    Main.getAppFrame().repaint();

    String strPortChangeArgs = m_propDlg.getChangePortArgs();
    // A port change that needs a GUI shutdown runs portChanger on this thread and then closes the
    // GUI or applet. Otherwise the same call runs through the restart path with its progress
    // dialog.
    if (m_propDlg.needGuiShutdown()) {
      try {
        Main.getApp();
        Main.getDataBase().ccmUtil().portChanger(strPortChangeArgs);
      } catch (Exception ex) {
          Main.printException(ex, "portChanger() failed");
      }
      if (Main.isApplet()) appletShutdown();        
      else close();
    } else {
      restartCoreApplication(strPortChangeArgs);
    }
	}

	m_propDlg = null;
}

void menuOptionsRestart_actionPerformed(ActionEvent e)
{
// warn before restarting the core CCM application.
	int nReplyYesOrNo = JOptionPane.showConfirmDialog(this, 
		"Restarting the core application will abort any jobs in progress and \n" +
		"suspend this Gui and any others connected to the core application\n" +
		"while the core application restarts.\n" +
		"Do you wish to proceed ?", "Restart warning",
        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

	if (nReplyYesOrNo == JOptionPane.YES_OPTION)
        restartCoreApplication("");
}

/**
 * Sleeps for the given milliseconds. An interrupt is swallowed, so the pause can end early without
 * any notice.
 */
final void Pause(int nMillisecs)
{
 	try { 
    Thread.sleep(nMillisecs);
  } catch (Exception e){}
}

private void restartCoreApplication(String strPortChangeArgs)
{
  // Refreshing is suspended while the core application restarts. The worker thread turns it back
  // on when portChanger returns or fails.
  m_refreshOk = false;
  ProgressDlg dlgProgress = new ProgressDlg(Main.getAppFrame(), " Restarting Core Application", true); 
  String rpcinfoargs = strPortChangeArgs;

  // Without a cancel button, the dialog can only be closed by the worker thread's dispose call.
  dlgProgress.hideCancelButton();
  dlgProgress.setMessage("Restarting the core application may require a few minutes.\n\nPlease wait...");
  // the restart runs in its own thread while the progress dialog is shown
  new Thread(new Runnable() {
    public void run() {
      try {
        Main.getApp();
        Main.getDataBase().ccmUtil().portChanger(rpcinfoargs);
      } catch (Exception ex) {
          Main.printException(ex, "restart of core application failed");
      }
      m_refreshOk = true;
      dlgProgress.dispose();
    }
  }).start();
  dlgProgress.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
}


/*****************************************************************************/
//              P R E F E R E N C E   C L I E N T   R O U T I N E S 
/*****************************************************************************/
void menuFilePreferences_actionPerformed(ActionEvent e)
{
  int nJobRefresh;
  int nNetSegRefresh;
  String strLogRoot;
  int nLogLevel;

// just a quick sanity check
	if (m_prefDlg != null)
		{
		return;
		}

// a couple of setup values, kept so that the timers can be reset below
// after we get the return from m_prefdlg
	nJobRefresh  = m_UserAccount.getPreference().getJobRefreshRate();

// check for change of other timers as well
  nNetSegRefresh = m_UserAccount.getPreference().getGlobalPref().getNetSegRefreshRate();
  strLogRoot = m_UserAccount.getPreference().getGlobalPref().getLogRootDir();
  nLogLevel  = m_UserAccount.getPreference().getStatusLevelId();

	Main.waitCursor();
	m_prefDlg = new PreferenceDlg(Main.getAppFrame(), "Preferences", true);
    m_prefDlg.setPreferenceInfo(m_UserAccount.getPreference());
	Main.defaultCursor();

	if (m_prefDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
	{
		Main.waitCursor();
		Main.getAppFrame().repaint();

// update the user preference in the database
	if ( 0 == modifyPreference(m_prefDlg.getPreferenceInfo()) )
	{
// if we was OK in registering this pref updated the general preference
		m_UserAccount.setPreference(m_prefDlg.getPreferenceInfo());
		m_prefDlg.scheduleNodeConfigJob();
  }

	if (nJobRefresh != m_UserAccount.getPreference().getJobRefreshRate())
		setJobRefreshTimer(m_UserAccount.getPreference().getJobRefreshRate());

// net seg reset and log root and debug level...
  if (nNetSegRefresh != (int)m_UserAccount.getPreference().getGlobalPref().getNetSegRefreshRate()) {
    setNetSegRefreshTimer((int)m_UserAccount.getPreference().getGlobalPref().getNetSegRefreshRate());
  }
  if (!strLogRoot.equals((String)m_UserAccount.getPreference().getGlobalPref().getLogRootDir())) {
    try { 
      Main.getApp();
      Main.getDataBase().dbLogger().setLogRootDir((String)m_UserAccount.getPreference().getGlobalPref().getLogRootDir()); 
    } catch (Exception ex) {
        Main.printException(ex, "dbLogger.setLogRootDir() failed");
    }
  }
  if (nLogLevel != m_UserAccount.getPreference().getStatusLevelId()) {
    try { 
      // map the status level id to the log poller's maximum log level
      int nMaxLogLevel = 0;
      switch (m_UserAccount.getPreference().getStatusLevelId()) {
        case 240: { nMaxLogLevel = 4; }
          break;
        case 241: { nMaxLogLevel = 2; }
          break;
        case 242: { nMaxLogLevel = 0; }
          break;
        case 243: { nMaxLogLevel = 5; }
          break;
        default:
          break;
      }
      Main.getApp();
      ((CdLogPoller)Main.getDataBase().getLogPoller()).setMaxLogLevel(nMaxLogLevel);
    } catch (Exception ex) {
        Main.printException(ex, "dbLogger.setLogRootDir() failed");
    }
  }
  }

	m_prefDlg = null;
}

/*****************************************************************************/
//              N E W   C L I E N T   R O U T I N E S 
/*****************************************************************************/
void new_Users(ActionEvent e)
{

}

void menuOptionsClear(ActionEvent e) {
  m_jTextAreaStatus.clearAll();  
}

void menuOptionsSetBrowser(ActionEvent e) {
  m_strBrowserPath = setBrowserPath();  
}
}
