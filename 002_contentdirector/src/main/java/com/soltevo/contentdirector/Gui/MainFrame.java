package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.util.Gui.WXStatusBar;
import com.soltevo.contentdirector.util.Gui.WXStatusWindow;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.Timer;

/*
* The root window of the application.
* This frame has a menubar, user toolbar, and tabbedpane for the
* users, devices and policies data.
*/
public class MainFrame extends JPanel implements GUIResourceKeys
{
    //----------------------------------------------------------------------
    // actions handlers
    //----------------------------------------------------------------------
    public static class ActionUsersNew extends AbstractAction
    {   final MainFrame mainFrame;
        /**
         * Every action class in this file has the same shape. It keeps the owning MainFrame and
         * passes the event to the matching menu*_actionPerformed method, so menu items and toolbar
         * buttons built from one action share one handler. The string argument becomes the
         * action's display name.
         */
        ActionUsersNew(MainFrame mf, String s) { super(s); mainFrame=mf; }
        /**
         * This handler does not call repaintGui afterwards, unlike the domain delete and the job
         * new, modify, delete and run actions. Adding or removing that call changes whether the
         * frame repaints right after the dialog work.
         */
        public void actionPerformed(ActionEvent e) {mainFrame.menuUsersNew_actionPerformed(e);}
    }
    public static class ActionUsersModify extends AbstractAction
    {   final MainFrame mainFrame;
        ActionUsersModify(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuUsersModify_actionPerformed(e);}
    }
    public static class ActionUsersDelete extends AbstractAction
    {   final MainFrame mainFrame;
        ActionUsersDelete(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuUsersDelete_actionPerformed(e);}
    }
    public static class ActionUserGroupsNew extends AbstractAction
    {   final MainFrame mainFrame;
        ActionUserGroupsNew(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuUserGroupsNew_actionPerformed(e);}
    }
    public static class ActionUserGroupsModify extends AbstractAction
    {   final MainFrame mainFrame;
        ActionUserGroupsModify(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuUserGroupsModify_actionPerformed(e);}
    }
    public static class ActionUserGroupsDelete extends AbstractAction
    {   final MainFrame mainFrame;
        ActionUserGroupsDelete(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuUserGroupsDelete_actionPerformed(e);}
    }
    public static class ActionDomainsNew extends AbstractAction
    {   final MainFrame mainFrame;
        ActionDomainsNew(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuDomainsNew_actionPerformed(e);}
    }
    public static class ActionDomainsModify extends AbstractAction
    {   final MainFrame mainFrame;
        ActionDomainsModify(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuDomainsModify_actionPerformed(e);}
    }
    public static class ActionDomainsDelete extends AbstractAction
    {   final MainFrame mainFrame;
        ActionDomainsDelete(MainFrame mf, String s) { super(s); mainFrame=mf; }
        /**
         * The delete runs first and repaintGui runs second, so the repaint shows the domain list
         * as it stands after the delete.
         */
        public void actionPerformed(ActionEvent e) {mainFrame.menuDomainsDelete_actionPerformed(e);
                                                    mainFrame.repaintGui();
        }
    }
    public static class ActionJobsNew extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsNew(MainFrame mf, String s) { super(s); mainFrame=mf; }
        /**
         * The repaint comes after the handler, so a newly added job is already in the data when
         * the frame redraws.
         */
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsNew_actionPerformed(e);
                                                    mainFrame.repaintGui();
        }
    }
    public static class ActionJobsModify extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsModify(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsModify_actionPerformed(e);
                                                    mainFrame.repaintGui();
        }
    }
    public static class ActionJobsDelete extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsDelete(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsDelete_actionPerformed(e);
                                                    mainFrame.repaintGui();
        }
    }
    public static class ActionJobsRefresh extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsRefresh(MainFrame mf, String s) { super(s); mainFrame=mf; }
        /**
         * Refresh does not call repaintGui here, so any redraw after a refresh has to come from
         * the refresh handler itself.
         */
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsRefresh_actionPerformed(e);}
    }
    public static class ActionJobsRun extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsRun(MainFrame mf, String s) { super(s); mainFrame=mf; }
        /**
         * The run handler executes first and the repaint follows, so status changes it makes show
         * up in the same event.
         */
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsRun_actionPerformed(e);
                                                    mainFrame.repaintGui();
        }
    }
    /** Enable auto-scroll of the status window so cursor goes to bottom when status text is updated. */
    public class ActionStatusWindowScrollOn extends AbstractAction {

        /**
         * This is an inner class, not a static one, so it can only be created with an enclosing
         * MainFrame, as the "this.new" field below does. It does not keep that frame, though; its
         * action goes straight to Main's log text area.
         */
        ActionStatusWindowScrollOn(String str) { super(str);}

        public void actionPerformed(ActionEvent e) {
            // Auto-scroll is set on the shared log area returned by Main, not on a status window
            // held by this frame. Switching it on affects every view that shows that log area.
            Main.getLogTextArea().setAutoScroll(true);
         }
    }

    // screen indices
    static final int USERSCREEN = 0;
    /**
     * Screen indices are distinct ids, not a dense range. Index 2 is not used, and the network
     * screens take 4 to 7. Code that sizes an array from these values or loops over them must
     * allow for the gap.
     */
    static final int JOBSSCREEN = 1;
    /**
     * POLICYSCREEN is 3, which leaves 2 unassigned between the jobs screen and this one.
     */
    static final int POLICYSCREEN = 3;

    static final int NETWORKSCREENSEGMENT = 4;
    static final int NETWORKSCREENBESERVERS = 5;
    static final int NETWORKSCREENGROUPS = 6;
    static final int NETWORKSCREENHOSTSITE = 7;

    static final int USERGROUPSCREEN = 8;
    static final int DOMAINSCREEN = 9;

    /**
     * Tab indices count positions inside each network tabbed pane, not across them. That is why
     * SEGMENTTAB, BESERVERTAB and HOSTSITETAB can all be 0 without clashing.
     */
    static final int SEGMENTTAB = 0;
    static final int BESERVERTAB = 0;
    /**
     * GROUPSTAB is 1, so groups are expected to be the second tab of the pane that also holds the
     * back-end server tab at 0.
     */
    static final int GROUPSTAB = 1;
    static final int HOSTSITETAB= 0;

     // Status bar components
    static final int STATUSBARLOGIN = 0;      // status bar index for login
    /**
     * Status bar slots run from 0 to 4 with no gaps. A new slot should take the next free number
     * so the existing positions stay where they are.
     */
    static final int STATUSBARTRANS = 1;      // status bar index for transfers
    static final int STATUSBARCCM   = 2;      // status bar index for cache manager
    static final int STATUSBARDB    = 3;      // status bar index for database
    static final int STATUSBARSCHED = 4;     // status bar index for scheduler

    /**
     * This width in pixels applies to the dividers of the split panes this frame creates.
     */
    static final int SPLITTERWINDOWDIVIDERSIZE = 10;  // size (pixels) of divider for split window panes

    /**
     * These literals are the login menu item's two labels. They are compared or swapped as whole
     * strings, so changing one means changing every place that checks the label.
     */
    static final String LOGIN  ="Log In...";
    static final String LOGOUT ="Log Out...";

  private boolean m_bNetworkInit = false;
  private boolean m_bPolicyInit = false;
  private boolean m_bJobInit = false;
  /**
   * The value -1 means no screen has been shown yet. It matches none of the screen indices, so the
   * first switch to any screen counts as a change.
   */
  int m_nActiveScreen = -1;

    private Timer m_JobTimer = null;
    private Timer m_NetSegTimer = null;
    private ActionListener m_JobTimerAction = null;
    private ActionListener m_NetSegTimerAction = null;

  /**
   * This flag starts true, so refreshes are allowed until something clears it.
   */
  boolean m_refreshOk = true;

  // Wx Dialogs
   UpgradeDlg m_upgradeDlg = null;
   PasswordDlg    m_pwDlg = null;
   ContactsDlg    m_conDlg = null;
   HostSiteDlg    m_hsDlg = null;
   SynchDlg    m_synchDlg = null;
   PreferenceDlg   m_prefDlg = null;
   PropertiesDlg   m_propDlg = null;
   UserDlgNew     m_userDlg = null;
   UserDlgModify  m_modUDlg = null;
   UserGroupDlgNew m_usergNewDlg = null;
   UserGroupDlgModify m_usergModifyDlg = null;
   DomainDlgNew   m_domainNewDlg = null;
   DomainDlgModify m_domainModifyDlg = null;
   JobHistoryDlg  m_jobHDlg = null;
   JobDlgNew      m_jobNewDlg = null;
   JobDlgRun   m_jobRunDlg = null;
   JobDlgAbort    m_jobAbrtDlg = null;
   JobDlgRollback  m_jobRBDlg = null;
   JobDlgSuspend       m_jobSusDlg = null;
   /**
    * The resume dialog field uses the same type as the suspend dialog, JobDlgSuspend, so the two
    * are separate instances of one dialog class.
    */
   JobDlgSuspend      m_jobResDlg = null;
   /**
    * Modify and new here share the GroupDlgNew type, and the same holds for the policy and job
    * modify fields below.
    */
   GroupDlgNew   m_grpModDlg = null;
   GroupDlgNew      m_grpNewDlg = null;
   PolicyDlgNew          m_policyNewDlg = null;
   PolicyDlgNew       m_policyModDlg = null;
   JobDlgNew          m_jobModDlg = null;
   RestoreCheckpoint   m_restCPDlg = null;
   LicenseDlg          m_licDlg = null;
   AboutBox  m_abtDlg = null;
   DebugJobsDlg m_debugDlg = null;
   MasterKeyDlg m_mastKeyDlg = null;

   /**
    * The argument 15 sets the column count that decides the field's preferred width, not a limit
    * on how many characters it takes.
    */
   JTextField   m_jNetSegmentTextField = new JTextField(15);

    PopupMenu popup = null;
   //~ Toolbars
   // toolbar for Users
   UsersToolBar m_UserToolBar = new UsersToolBar();
   // shortcut toolbar
   ShortCutBar m_ShortCutBar = new ShortCutBar();
   // banner label
   JLabel m_banner = new JLabel();

   // Status bar
   WXStatusBar m_statusBar = new WXStatusBar();

   // menus
   JMenuBar menuBarMain = new JMenuBar();

    JMenu menuFile    = new JMenu();
    JMenu menuView = new JMenu();
    JMenu menuUsers     = new JMenu();
    JMenu menuJobs  = new JMenu();
    JMenu menuSources   = new JMenu();
    JMenu menuDestinations = new JMenu();
    JMenu menuGroups    = new JMenu();
    JMenu menuPolicies  = new JMenu();
    JMenu menuOptions   = new JMenu();
    JMenu menuHelp      = new JMenu();

    JMenu menuUserView    = new JMenu();
    JMenu menuDestView  = new JMenu();

    JMenu menuUserGroups = new JMenu();
    JMenu menuDomains = new JMenu();


    /**
     * Each mnemonic is a key code. Here KeyEvent.VK_P gives P for Preferences, and the integer
     * literals below are read the same way.
     */
    JMenuItem menuFilePreferences = new JMenuItem(Main.getGUIString("File.Preferences..."), KeyEvent.VK_P);
    JMenuItem menuFileProperties = new JMenuItem("Configuration...", KeyEvent.VK_C);
    /**
     * The literal 120 is the same number as KeyEvent.VK_X, so the Exit mnemonic is X.
     */
    JMenuItem menuFileExit = new JMenuItem(Main.getGUIString("File.Exit"), 120);

    /**
     * The literal 111 is the same number as KeyEvent.VK_F11, not a letter key. The item starts
     * with the login label.
     */
    JMenuItem menuFileLogin = new JMenuItem(LOGIN, 111);

    JMenuItem menuOptionsContacts = new JMenuItem("Contacts...", KeyEvent.VK_C);
    /**
     * The literal 121 is the same number as KeyEvent.VK_F10.
     */
    JMenuItem menuSynchronize = new JMenuItem("Synchronize...", 121);
    JMenuItem menuOptionsCheckPoint= new JMenuItem("Checkpoint...",KeyEvent.VK_P);
    JMenuItem menuOptionsClear = new JMenuItem();
    JMenuItem menuOptionsSetBrowser = new JMenuItem("Set Browser...", KeyEvent.VK_B);
    /**
     * Both check items start selected, so the banner and the status window are shown until the
     * user clears them.
     */
    JCheckBoxMenuItem menuOptionsShowBanner = new JCheckBoxMenuItem("Show Banner",true);
    JCheckBoxMenuItem menuOptionsShowStatus = new JCheckBoxMenuItem("Show Status Window",true);

    JMenuItem menuOptionsMasterKey = new JMenuItem("Generate Master Key...", KeyEvent.VK_G);
    JMenuItem menuOptionsRestart = new JMenuItem("Restart Core Application...");
    JMenuItem menuOptionsUpgrade = new JMenuItem("Upgrade NetCache");

    JMenuItem menuViewUsers = new JMenuItem("Users", KeyEvent.VK_U);
    JMenuItem menuViewUserGroups = new JMenuItem("User Groups", KeyEvent.VK_G);
    JMenuItem menuViewDomains = new JMenuItem("Domains", KeyEvent.VK_D);

    JMenuItem menuViewJobs = new JMenuItem("Jobs", KeyEvent.VK_J);

    JMenuItem menuViewPolicies    = new JMenuItem("Policies", KeyEvent.VK_P);
    JMenuItem menuViewNetworkSegment   = new JMenuItem("Network", KeyEvent.VK_N);
    JMenuItem menuViewDestinations    = new JMenuItem("Destinations", KeyEvent.VK_D);
    JMenuItem menuViewNetworkGroups    = new JMenuItem("Destination Groups", KeyEvent.VK_G);
    JMenuItem menuViewSources = new JMenuItem("Sources", KeyEvent.VK_S);


    //Main Window Users action listeners
    ActionUsersNew actionUsersNew = new ActionUsersNew(this, Main.getGUIString("Users.New..."));
    ActionUsersModify actionUsersModify = new ActionUsersModify(this, Main.getGUIString("Users.Modify..."));
    ActionUsersDelete actionUsersDelete = new ActionUsersDelete(this, Main.getGUIString("Users.Delete..."));

    //Main Window UserGroups action listeners
    ActionUserGroupsNew actionUserGroupsNew = new ActionUserGroupsNew(this, Main.getGUIString("Users.New..."));
    /**
     * The group, domain, job and other actions reuse the Users.New, Users.Modify and Users.Delete
     * display strings. Changing those resource strings relabels every one of these menus at once.
     */
    ActionUserGroupsModify actionUserGroupsModify = new ActionUserGroupsModify(this, Main.getGUIString("Users.Modify..."));
    ActionUserGroupsDelete actionUserGroupsDelete = new ActionUserGroupsDelete(this, Main.getGUIString("Users.Delete..."));

    //Main Window Domains action listeners
    ActionDomainsNew actionDomainsNew = new ActionDomainsNew(this, Main.getGUIString("Users.New..."));
    ActionDomainsModify actionDomainsModify = new ActionDomainsModify(this, Main.getGUIString("Users.Modify..."));
    ActionDomainsDelete actionDomainsDelete = new ActionDomainsDelete(this, Main.getGUIString("Users.Delete..."));

    //Main Window Jobs action listeners
    ActionJobsNew actionJobsNew = new ActionJobsNew(this, Main.getGUIString("Users.New..."));
    ActionJobsModify actionJobsModify = new ActionJobsModify(this, Main.getGUIString("Users.Modify..."));
    ActionJobsDelete actionJobsDelete = new ActionJobsDelete(this, Main.getGUIString("Users.Delete..."));
    ActionJobsRefresh actionJobsRefresh = new ActionJobsRefresh(this, Main.getGUIString("Jobs.Refresh"));
    /**
     * Unlike most of its neighbours, this label is a literal and is not looked up through
     * Main.getGUIString.
     */
    ActionJobsRun actionJobsRun = new ActionJobsRun(this, "Run...");
    ActionJobsAbort actionJobsAbort = new ActionJobsAbort(this, Main.getGUIString("Jobs.Abort..."));
    ActionJobsHistory actionJobsHistory = new ActionJobsHistory(this, Main.getGUIString("Jobs.History..."));
    //Main Window Sources action listeners
    ActionSourcesNew actionSourcesNew = new ActionSourcesNew(this, Main.getGUIString("Users.New..."));
    ActionSourcesModify actionSourcesModify = new ActionSourcesModify(this, Main.getGUIString("Users.Modify..."));
    ActionSourcesDelete actionSourcesDelete = new ActionSourcesDelete(this, Main.getGUIString("Users.Delete..."));
    //Main Window Destinations action listeners
    ActionDestinationsDelete actionDestinationsDelete = new ActionDestinationsDelete(this, Main.getGUIString("Users.Delete..."));
    //Main Window Groups action listeners
    ActionGroupNew actionGroupNew = new ActionGroupNew(this, Main.getGUIString("Users.New..."));
    ActionGroupModify actionGroupModify = new ActionGroupModify(this, Main.getGUIString("Users.Modify..."));
    ActionGroupDelete actionGroupDelete = new ActionGroupDelete(this, Main.getGUIString("Users.Delete..."));
    //Main Window Policies action listeners
    ActionPoliciesNew actionPoliciesNew = new ActionPoliciesNew(this, Main.getGUIString("Users.New..."));
    ActionPoliciesModify actionPoliciesModify= new ActionPoliciesModify(this, Main.getGUIString("Users.Modify..."));
    ActionPoliciesDelete actionPoliciesDelete= new ActionPoliciesDelete(this, Main.getGUIString("Users.Delete..."));

    ActionNetSegTreeConfig actionNetSegTreeConfig = new ActionNetSegTreeConfig(this, "Configure...");
    ActionNetSegTreeRename actionNetSegTreeRename = new ActionNetSegTreeRename(this, "Rename");
    ActionNetSegTreeDelete actionNetSegTreeDelete = new ActionNetSegTreeDelete(this, Main.getGUIString("Users.Delete..."));


    /** Turn on auto-scroll of the status window. */
    ActionStatusWindowScrollOn actionStatusWindowScrollOn = this.new ActionStatusWindowScrollOn("Autoscroll On");
    /** Turn off auto-scroll of the status window. */
    ActionStatusWindowScrollOff actionStatusWindowScrollOff = this.new ActionStatusWindowScrollOff("Autoscroll Off");
    /** Copy the selection of a status window */
    actionStatusWindowCopy actionStatusWindowCopy = new actionStatusWindowCopy(this, "Copy Selection");

    // Main Window help menu item
    JMenuItem menuHelpHelp = new JMenuItem(Main.getGUIString("Help.Help..."), KeyEvent.VK_H);
    JMenuItem menuHelpAbout = new JMenuItem(Main.getGUIString("Help.AboutContentMover..."), KeyEvent.VK_A);

    //Main Window Users menu listener
    MenuUsersListener m_menuUsersListener = new MenuUsersListener();
    //Main Window UserGroups menu listener
    MenuUserGroupsListener m_menuUserGroupsListener = new MenuUserGroupsListener();
    //Main Window Domains menu listener
    MenuDomainsListener m_menuDomainsListener = new MenuDomainsListener();
    //Main Window Jobs menu listener
    MenuJobsListener m_menuJobsListener = new MenuJobsListener();
    //Main Window Sources menu listener
    MenuSourcesListener m_menuSourcesListener = new MenuSourcesListener();
    //Main Window Destinations menu listener
    MenuDestinationsListener m_menuDestinationsListener = new MenuDestinationsListener();
    //Main Window Groups menu listener
    MenuGroupsListener m_menuGroupsListener = new MenuGroupsListener();
    //Main Window Policies menu listener
    MenuPoliciesListener m_menuPoliciesListener = new MenuPoliciesListener();

    private File       m_guiPropertyFile = null;
    private Properties m_guiProperties = null;
    private String     m_strBrowserPath = null;

    // WX status window components
    WXStatusWindow m_jTextAreaStatus = new WXStatusWindow();
    private JScrollPane jScrollPaneStatus = new JScrollPane();

    // WX Table to display all Users
    private JPanel m_jUserPane = new JPanel();
    private UserTable m_UserTable = null;
    private UserGroupTable m_UserGroupTable = null;
    private DomainTable m_DomainTable = null;

    JTabbedPane m_jUserTabs = new JTabbedPane();

    // WX Table to display all Jobs
    private JScrollPane     m_jScrollPaneJobs = new JScrollPane();
    private  JobsTable m_JobTable = null;

    // WX Table to display all Policies
    private JScrollPane     m_jScrollPanePolicies = new JScrollPane();
    private  PoliciesTable m_PoliciesTable = null;

    // Network segment panel and table
    private JPanel          jPanelNetwork = new JPanel();
    private JPanel          jPanelSources = new JPanel();
    private JPanel          jPanelDestinations = new JPanel();

    JTabbedPane tabsetPanelNetwork = new JTabbedPane();
    JTabbedPane tabsetPanelSources = new JTabbedPane();
    JTabbedPane tabsetPanelDestinations = new JTabbedPane();

    // WX tree to display all Network segments
    private JScrollPane     m_jScrollPaneNetworkSegment = new JScrollPane();
    JTree    m_jNetworkSegmentTree = null;
    private CMTreeModel     m_jNetworkSegmentModel = null;
    // WX panel to display information about tree nodes
    private JScrollPane     m_jScrollPaneNetworkSegInfo = new JScrollPane();
    WXStatusWindow                m_TreeNetworkSegInfo = new WXStatusWindow();

    // WX tree to display all back-end servers
    private JScrollPane     m_jScrollPaneBEServers = new JScrollPane();
    JTree    m_jBEServersTree = null;
    private CMTreeModel     m_jBEServersModel = null;
    // WX panel to display information about tree nodes
    private JScrollPane     m_jScrollPaneBEServerInfo = new JScrollPane();
    WXStatusWindow                m_TreeBEServerInfo = new WXStatusWindow();

    // WX tree to display all groups
    private JScrollPane     m_jScrollPaneNetGroups = new JScrollPane();
    JTree    m_jGroupsTree = null;
    private CMTreeModel     m_jGroupModel = null;
    // WX panel to display information about tree nodes
    private JScrollPane     m_jScrollPaneGroupInfo = new JScrollPane();
    WXStatusWindow                m_TreeGroupInfo = new WXStatusWindow();

    // WX tree to display all hosted sites
    private JScrollPane     m_jScrollPaneHostSites = new JScrollPane();
    JTree    m_jHostSiteTree = null;
    private CMTreeModel     m_jHostSiteModel = null;
    // WX panel to display information about tree nodes
    private JScrollPane     m_jScrollPaneHostSiteInfo = new JScrollPane();
    WXStatusWindow                m_TreeHostSiteInfo = new WXStatusWindow();


    private JSplitPane  m_MainWinSplit = null;
    private JSplitPane m_NetworkSplitSegment = null;
    private JSplitPane m_NetworkSplitBEServers = null;
    private JSplitPane m_NetworkSplitGroups = null;
    private JSplitPane m_NetworkSplitHostSites = null;


    // Accounts data
    private Vector          m_AllAccounts = null;
    // User Groups data
    private Vector         m_AllUserGroups = null;
    // Domains
    private Vector         m_AllDomains = null;
    // Contacts data
    private Vector         m_AllContacts = null;
    // Source data
    private Vector         m_AllContentGroups = null;
    private Vector         m_AllHostedSites = null;
    // Destination data
    private Vector         m_AllNetworkSegments = null;
    private Vector         m_AllProxiedDevices = null;
    private Vector         m_AllCacheProxies = null;
    private Vector         m_AllLoadBalancers = null;
    private Vector         m_AllNetSegBalancer = null;
    private Vector         m_AllCacheServerNames = null;
    private Vector         m_AllCompressionTypes = null;

    // Policies data
    private Vector         m_AllPolicies = null;
    // Jobs Data
    private Vector         m_AllJobs = null;
	private Vector 		 m_AllCheckpoint	= null;
    // Preferences Data
    private Vector         m_AllPreferences = null;
    // Device Data
    private Vector          m_AllServers = null;
    private boolean         m_bDeleteRemote = true;
    private Account     m_UserAccount = null;
    /**
     * This is handed out directly by getCurrentUserGroupIds, so callers get the same array object
     * and any change they make to it is seen here.
     */
    private int[]       m_userGroupIds = null;
    private Hashtable m_hashTableHostedSites = null;
    private Hashtable m_hashTableServers = null;

    /** Indicates if all sites available (true) or not (false) to current user. */
    private boolean     m_bAllSitesAvailable = false;
    /** Indicates if all devices available (true) or not (false) to current user. */
    private boolean     m_bAllServersAvailable = false;
    /** Workspace currently in use. */
    private String      m_strWorkspace = "";
    /**
     * The rights mask starts at 0, so before it is assigned it holds no bits.
     */
    private int         m_nRightsMask = 0;

    /**
     * This reports the flag that starts false, so callers see "not all sites" until it is set.
     */
    public boolean allSitesAvailable() { return m_bAllSitesAvailable; }
    public boolean allServersAvailable() { return m_bAllServersAvailable; }
    /**
     * It returns null until the group ids are assigned.
     */
    public int[] getCurrentUserGroupIds() { return m_userGroupIds; }

}
