/*
 * Builds the application's main administration panel and handles nearly every menu command. A menu
 * bar, shortcut bar, toolbar and status bar surround a vertical split: showScreen swaps the top
 * half between the user tabs, the jobs and policies tables and four network trees, and the status
 * window sits below. At login, setCurrentAccount copies the account, rebuilds the menus for its
 * privilege and computes a rights mask plus site and server tables, then loadAllViews fills the
 * views. The getAll methods cache Vectors filtered by those rights. Every create, modify or delete
 * calls Main.getDataBase() and then reloads the affected view.
 */
package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.CdFramework.CdLogPoller;
import com.soltevo.contentdirector.Objects.FrontEnd.AccessRights;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctContainer;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdContentGroup;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.CDVersion;
import com.soltevo.contentdirector.util.Gui.WXStatusBar;
import com.soltevo.contentdirector.util.Gui.WXLogTextArea;
import com.soltevo.contentdirector.util.Gui.WXStatusWindow;
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RepaintManager;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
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
         * Keeps the frame so this static class can call back into it. The label comes from the
         * caller. The same instance goes into the Users menu and into the user popups, so one
         * setEnabled call greys every place it appears.
         */
        ActionUsersNew(MainFrame mf, String s) { super(s); mainFrame=mf; }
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
        public void actionPerformed(ActionEvent e) {mainFrame.menuDomainsDelete_actionPerformed(e);
                                                    // repaintGui repaints the application frame and puts
                                                    // the default cursor back after the handler has
                                                    // finished.
                                                    mainFrame.repaintGui();
        }
    }
    public static class ActionJobsNew extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsNew(MainFrame mf, String s) { super(s); mainFrame=mf; }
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
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsRefresh_actionPerformed(e);}
    }
    public static class ActionJobsRun extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsRun(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsRun_actionPerformed(e);
                                                    // menuJobsRun_actionPerformed turns on the wait
                                                    // cursor and does not reset it, so this repaintGui
                                                    // call is what restores the default cursor after a
                                                    // run.
                                                    mainFrame.repaintGui();
        }
    }
    public static class ActionJobsSuspend extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsSuspend(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsSuspend_actionPerformed(e);
                                                    mainFrame.repaintGui();
        }
    }
    public static class ActionJobsResume extends AbstractAction
    {   final MainFrame mainFrame;
        ActionJobsResume(MainFrame mf, String s) { super(s); mainFrame=mf; }
        public void actionPerformed(ActionEvent e) {mainFrame.menuJobsResume_actionPerformed(e);
                                                    mainFrame.repaintGui();
        }
    }
    /** Enable auto-scroll of the status window so cursor goes to bottom when status text is updated. */
    public class ActionStatusWindowScrollOn extends AbstractAction {

        ActionStatusWindowScrollOn(String str) { super(str);}

        public void actionPerformed(ActionEvent e) {
            // Works on the shared log text area obtained from Main, not on a field of this frame.
            // enableStatusWindowMenuItems reads the same autoscroll flag so that only the opposite
            // action is enabled.
            Main.getLogTextArea().setAutoScroll(true);
         }
    }

    // screen indices
    static final int USERSCREEN = 0;
    /**
     * Screen ids are stored in m_nActiveScreen and passed to showScreen and to the shortcut bar.
     * Several enable methods compare against the bare numbers 1, 3, 5, 6, 7 and 9 instead of these
     * names, so renumbering a screen means updating those literals as well. No screen uses id 2.
     */
    static final int JOBSSCREEN = 1;
    static final int POLICYSCREEN = 3;

    static final int NETWORKSCREENSEGMENT = 4;
    static final int NETWORKSCREENBESERVERS = 5;
    static final int NETWORKSCREENGROUPS = 6;
    static final int NETWORKSCREENHOSTSITE = 7;

    static final int USERGROUPSCREEN = 8;
    static final int DOMAINSCREEN = 9;

    /**
     * Tab indices inside the network tab sets. The Destinations tab set holds servers at 0 and
     * groups at 1, which matches the indices showScreen selects. The segment and source tab sets
     * hold a single tab each.
     */
    static final int SEGMENTTAB = 0;
    static final int BESERVERTAB = 0;
    static final int GROUPSTAB = 1;
    static final int HOSTSITETAB= 0;

     // Status bar components
    static final int STATUSBARLOGIN = 0;      // status bar index for login
    /**
     * Each index is the position of one of the five fields that jbInit adds in order.
     * setCurrentAccount and setUserLoggedIn write the login text to field 0, and initGui fills
     * fields 1 to 3.
     */
    static final int STATUSBARTRANS = 1;      // status bar index for transfers
    static final int STATUSBARCCM   = 2;      // status bar index for cache manager
    static final int STATUSBARDB    = 3;      // status bar index for database
    static final int STATUSBARSCHED = 4;     // status bar index for scheduler

    /**
     * menuOptionsShowStatus_actionPerformed also uses this value to restore the divider after
     * hiding the status window had shrunk it to 0.
     */
    static final int SPLITTERWINDOWDIVIDERSIZE = 10;  // size (pixels) of divider for split window panes

    /**
     * menuFileLogin_actionPerformed compares the item's label with the literal "Log Out..." rather
     * than with LOGOUT, so the two strings must stay identical.
     */
    static final String LOGIN  ="Log In...";
    static final String LOGOUT ="Log Out...";

  /**
   * Set once initNetworkTree has built the network trees. refreshTreeViews and refreshGroupTree
   * return at once while it is false, and showScreen uses it to choose between building the trees
   * and refreshing them.
   */
  private boolean m_bNetworkInit = false;
  /**
   * Set by loadPoliciesTable; showScreen reads it to pick between the first-load path and the
   * refresh path for the policy screen.
   */
  private boolean m_bPolicyInit = false;
  private boolean m_bJobInit = false;
  /**
   * -1 means no screen has been shown yet. setCurrentAccount re-shows the prior screen only when
   * this is 0 or more, and refreshCurrentScreen has no case for -1, so it refreshes nothing.
   */
  int m_nActiveScreen = -1;

    /**
     * Each timer is created on the first call to setJobRefreshTimer or setNetSegRefreshTimer that
     * has a positive interval. After that it is only stopped and restarted, so at most one timer
     * of each kind exists. A zero interval leaves the field null, or leaves an existing timer
     * stopped.
     */
    private Timer m_JobTimer = null;
    private Timer m_NetSegTimer = null;
    /**
     * The listeners are built once and kept, so creating or restarting a timer never attaches a
     * second listener to the same refresh.
     */
    private ActionListener m_JobTimerAction = null;
    private ActionListener m_NetSegTimerAction = null;

  /**
   * Cleared by restartCoreApplication before its restart task starts; nothing in this class sets
   * it back to true.
   */
  boolean m_refreshOk = true;

  // Wx Dialogs
   UpgradeDlg m_upgradeDlg = null;
   /**
    * Each dialog field is non-null only while its dialog is open. Handlers return at once when it
    * is set, which stops a menu item and its popup twin from opening two copies. After doModal
    * returns, the handler sets the field back to null.
    */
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
    * Suspend and resume share the JobDlgSuspend class. The last constructor argument, true or
    * false, selects the mode when menuJobsSuspend_actionPerformed and
    * menuJobsResume_actionPerformed build them.
    */
   JobDlgSuspend      m_jobResDlg = null;
   GroupDlgNew   m_grpModDlg = null;
   GroupDlgNew      m_grpNewDlg = null;
   PolicyDlgNew          m_policyNewDlg = null;
   /**
    * Both policy fields hold PolicyDlgNew instances; policiesNew passes true as the fourth
    * constructor argument and modifyPolicyEx passes false.
    */
   PolicyDlgNew       m_policyModDlg = null;
   JobDlgNew          m_jobModDlg = null;
   RestoreCheckpoint   m_restCPDlg = null;
   LicenseDlg          m_licDlg = null;
   AboutBox  m_abtDlg = null;
   DebugJobsDlg m_debugDlg = null;
   MasterKeyDlg m_mastKeyDlg = null;

   /**
    * Single-line editor wrapped by NetSegTreeEditor. menuNetSegTreeRename_actionPerformed gives it
    * focus after starting the edit, so the user types straight into it.
    */
   JTextField   m_jNetSegmentTextField = new JTextField(15);

    /**
     * AWT popup that PopupListener shows at the mouse position whenever the platform's popup
     * trigger fires.
     */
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

    /**
     * Users submenu of View. setCurrentAccount places either this submenu or the single
     * menuViewUsers item at index 0 of View, depending on privilege.
     */
    JMenu menuUserView    = new JMenu();
    JMenu menuDestView  = new JMenu();

    /**
     * setCurrentAccount puts these inside menuUsers only for administrators: User Groups for both
     * kinds, Domains for system administrators. Both are removed again at the start of every
     * login.
     */
    JMenu menuUserGroups = new JMenu();
    JMenu menuDomains = new JMenu();


    JMenuItem menuFilePreferences = new JMenuItem(Main.getGUIString("File.Preferences..."), KeyEvent.VK_P);
    JMenuItem menuFileProperties = new JMenuItem("Configuration...", KeyEvent.VK_C);
    JMenuItem menuFileExit = new JMenuItem(Main.getGUIString("File.Exit"), 120);

    JMenuItem menuFileLogin = new JMenuItem(LOGIN, 111);

    JMenuItem menuOptionsContacts = new JMenuItem("Contacts...", KeyEvent.VK_C);
    JMenuItem menuSynchronize = new JMenuItem("Synchronize...", 121);
    JMenuItem menuOptionsCheckPoint= new JMenuItem("Checkpoint...",KeyEvent.VK_P);
    JMenuItem menuOptionsClear = new JMenuItem();
    JMenuItem menuOptionsSetBrowser = new JMenuItem("Set Browser...", KeyEvent.VK_B);
    /**
     * Both items start selected. initGuiProperties overwrites them from the saved SHOW_BANNER and
     * SHOW_LOGGING keys whenever the properties file exists.
     */
    JCheckBoxMenuItem menuOptionsShowBanner = new JCheckBoxMenuItem("Show Banner",true);
    JCheckBoxMenuItem menuOptionsShowStatus = new JCheckBoxMenuItem("Show Status Window",true);

    /**
     * These items are added to Tools only under conditions: master key for administrators at
     * login, restart for system administrators only, and upgrade only when the enable_upgrade
     * property is true.
     */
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
    /**
     * The New, Modify and Delete actions of every section reuse the Users.* GUI strings for their
     * labels, so all sections show the same wording.
     */
    ActionUsersModify actionUsersModify = new ActionUsersModify(this, Main.getGUIString("Users.Modify..."));
    ActionUsersDelete actionUsersDelete = new ActionUsersDelete(this, Main.getGUIString("Users.Delete..."));

    //Main Window UserGroups action listeners
    ActionUserGroupsNew actionUserGroupsNew = new ActionUserGroupsNew(this, Main.getGUIString("Users.New..."));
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
    ActionJobsRun actionJobsRun = new ActionJobsRun(this, "Run...");
    /**
     * ActionJobsAbort, ActionJobsHistory and the source, destination, group, policy and tree
     * action classes are declared near the end of the class. Each forwards to its handler, and
     * most then call repaintGui.
     */
    ActionJobsAbort actionJobsAbort = new ActionJobsAbort(this, Main.getGUIString("Jobs.Abort..."));
    ActionJobsSuspend actionJobsSuspend = new ActionJobsSuspend(this, Main.getGUIString("Jobs.Suspend..."));
    ActionJobsResume actionJobsResume = new ActionJobsResume(this, "Resume...");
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

    /**
     * Actions for the network segment tree. enableNetworkSegmentMenuItems enables them and they
     * appear only in the segment tree's popup. Unlike the other actions they do not call
     * repaintGui.
     */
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

    /**
     * Machine-specific GUI settings kept in cdgui.properties in the user's home directory: browser
     * path, banner visibility and status window visibility. initGuiProperties loads them once and
     * storeGuiProperties rewrites the whole file.
     */
    private File       m_guiPropertyFile = null;
    private Properties m_guiProperties = null;
    /**
     * Browser used to open a cache's configuration page. Null or empty means the user is asked to
     * choose one before the first launch.
     */
    private String     m_strBrowserPath = null;

    // WX status window components
    WXStatusWindow m_jTextAreaStatus = new WXStatusWindow();
    /**
     * Scroll pane holding the status window in the lower half of m_MainWinSplit. Hiding the status
     * window hides this pane.
     */
    private JScrollPane jScrollPaneStatus = new JScrollPane();

    // WX Table to display all Users
    private JPanel m_jUserPane = new JPanel();
    /**
     * initUserTable creates the three user tables and they are shown as tabs of m_jUserTabs;
     * initializeUserView decides how many of them a login sees.
     */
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
    /**
     * The four trees and their models stay null until initNetworkTree runs on the first visit to
     * any network screen. clearAllViews tests the segment tree for null before touching the
     * others.
     */
    JTree    m_jNetworkSegmentTree = null;
    private CMTreeModel     m_jNetworkSegmentModel = null;
    // WX panel to display information about tree nodes
    private JScrollPane     m_jScrollPaneNetworkSegInfo = new JScrollPane();
    /**
     * Read-only info panes, one beside each tree; showTreeInfo writes the selected node's details
     * into them.
     */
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


    /**
     * Vertical split. showScreen replaces the top component with the chosen view, and the bottom
     * holds the status window scroll pane.
     */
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
    /**
     * Cached query results. null means not yet loaded, and each getAll method reloads when its
     * cache is null or a refresh is requested. resetVectors nulls most of them at every login so
     * the new user's rights filter is applied on the next read.
     */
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
    /**
     * Initial state of the check box in deleteJobQuery that offers to remove previously
     * distributed job content from servers.
     */
    private boolean         m_bDeleteRemote = true;
    /**
     * Copy of the logged-in account made by setCurrentAccount. It is null until the first
     * successful login, and isSysAdmin and isDomainAdmin read it directly.
     */
    private Account     m_UserAccount = null;
    /**
     * Ids of the user's groups, or of every group in the domain for a domain administrator.
     * isResourceReadable matches access rights against this list.
     */
    private int[]       m_userGroupIds = null;
    /**
     * Maps a site name to the String[] of container names the user may see; an empty array stands
     * for all of the site's containers. It is filled only when the rights mask lacks the all-sites
     * bit 0x40.
     */
    private Hashtable m_hashTableHostedSites = null;
    /**
     * Server hostnames the user may reach. Only the keys matter; every value is an empty string.
     * It is filled only when the all-servers bit 0x80 is clear.
     */
    private Hashtable m_hashTableServers = null;

    /** Indicates if all sites available (true) or not (false) to current user. */
    private boolean     m_bAllSitesAvailable = false;
    /** Indicates if all devices available (true) or not (false) to current user. */
    private boolean     m_bAllServersAvailable = false;
    /** Workspace currently in use. */
    private String      m_strWorkspace = "";
    /**
     * The OR of the user's group rights masks, the domain's mask for a domain administrator, or -1
     * (every bit set) for a system administrator.
     */
    private int         m_nRightsMask = 0;

    public boolean allSitesAvailable() { return m_bAllSitesAvailable; }
    public boolean allServersAvailable() { return m_bAllServersAvailable; }
    public int[] getCurrentUserGroupIds() { return m_userGroupIds; }
    
    /**
     * Returns null when the site is not in the table, and always when all sites are available,
     * because the table is then left empty. An empty array means every folder of the site is
     * visible.
     */
    public String[] getVisibleFoldersForSite(String site)
    {
        if (m_hashTableHostedSites != null)
            return (String[])m_hashTableHostedSites.get(site);
        return null;
    }
    
    public String getDomainWorkspace()
    {
        return m_strWorkspace;
    }
    
    public int getRightsMask()
    {
        return m_nRightsMask;
    }

    /**
     * Shared empty list passed to the set*ForGroup and set*ForDomain calls when the all-sites or
     * all-servers flag is set.
     */
    final Vector emptyVec = new Vector();

    // size/location of screen and window (ie the main screen)
    private int m_nScreenHt = 0;
    /**
     * The screen size fields are only stored and returned in this class; nothing here reads them
     * to lay anything out.
     */
    private int m_nScreenWd = 0;
    private int m_nScreenLocX = 0;
    private int m_nScreenLocY = 0;

    /**
     * Default window size used while jbInit lays out the panel. The divider starts at 720 * 6 / 10
     * = 432 pixels and the shortcut bar is fixed at 80 by 504. jbInit runs inside the constructor,
     * so setWindowWd and setWindowHt only affect later uses such as the divider fallback in
     * showScreen.
     */
    private int m_nWindowWd = 800;
    private int m_nWindowHt = 720;

    /**
     * A single shared item handed out by getSeparatorJMenuItem.
     */
    private JMenuItem separator_JMenuItem = new JMenuItem("Adding_Separator");

    /**
     * Helper that builds a popup from a Vector of actions and attaches it to a component under a
     * name such as "job" or "user_table".
     */
    PopupMenus popupmenu = new PopupMenus();
    boolean m_enablePopupMenusForPanelsInDialogs = false;

    /**Construct the frame*/
    public MainFrame() 
    {
        // Any exception from jbInit is printed and swallowed, so construction always completes,
        // even when the panel is only partly built.
        try 
        {
            jbInit();
        }catch(Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * The size setters and getters below only store and return values; changing them later does
     * not lay the panel out again.
     */
    public void setScreenWd(int ww)
    {
        m_nScreenWd = ww;
    }

    public void setScreenHt(int hh)
    {
        m_nScreenHt = hh;
    }

    public void setWindowWd(int ww)
    {
        m_nWindowWd = ww;
    }

    public void setWindowHt(int hh)
    {
        m_nWindowHt = hh;
    }

    public int getScreenHt()
    {
        return m_nScreenHt;
    }
    public int getScreenWd()
    {
        return m_nScreenWd;
    }
    public int getWindowWd()
    {
        return m_nWindowWd;
    }
    public int getWindowHt()
    {
        return m_nWindowHt;
    }

    /**Component initialization*/
    private void jbInit() throws Exception  
    {
        // When Main.m_bDoubleBuffer is off, double buffering is switched off on the RepaintManager
        // for this component, which that manager shares with the other components it serves.
        if (!Main.m_bDoubleBuffer)
            RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
        
        // setLabel is the older name for setText. Labels come either from Main's GUI string table
        // or from literals.
        menuFile.setLabel(Main.getGUIString("File.File"));

        menuOptions.setLabel("Tools");
        menuView.setLabel(new String("View"));
        menuUsers.setLabel(Main.getGUIString("Users.Users"));
        menuUserGroups.setLabel("User Groups");
        menuDomains.setLabel("Domains");
        menuJobs.setLabel(Main.getGUIString("Jobs.Jobs"));
        menuSources.setLabel("Sources");
        menuDestinations.setLabel("Destinations");
        menuGroups.setLabel("Destination Groups");
        menuPolicies.setLabel(Main.getGUIString("Policies.Policies"));
        menuHelp.setLabel(Main.getGUIString("Help.Help"));
        
        // These listeners keep enablement current: each one recomputes its menu's actions when the
        // menu opens, rather than when the selection changes.
        menuUsers.addMenuListener(m_menuUsersListener);
        menuUserGroups.addMenuListener(m_menuUserGroupsListener);
        menuDomains.addMenuListener(m_menuDomainsListener);
        menuJobs.addMenuListener(m_menuJobsListener);
        menuSources.addMenuListener(m_menuSourcesListener);
        menuDestinations.addMenuListener(m_menuDestinationsListener);
        menuGroups.addMenuListener(m_menuGroupsListener);
        menuPolicies.addMenuListener(m_menuPoliciesListener);

        // The item starts as Log Out, and menuFileLogin_actionPerformed acts only while the label
        // reads exactly "Log Out...".
        menuFileLogin.setLabel("Log Out...");
        menuFileLogin.addActionListener(new MainFrame_menuFileLogin_actionAdapter(this));

        menuFilePreferences.addActionListener(new MainFrame_menuFilePreferences_actionAdapter(this));

        menuFileProperties.addActionListener(new MainFrame_menuFileProperties_actionAdapter(this));

        menuFileExit.addActionListener(new MainFrame_menuFileExit_actionAdapter(this));


        // Each adapter forwards to the matching handler in this frame. Those handlers check their
        // dialog field and return when their dialog is already open.
        menuOptionsUpgrade.addActionListener(new MainFrame_menuOptionsUpgrade_actionAdapter(this));


        menuOptionsContacts.addActionListener(new MainFrame_menuOptionsContacts_actionAdapter(this));

        menuOptionsSetBrowser.addActionListener(new MainFrame_menuOptionsSetBrowser_actionAdapter(this));

        menuOptionsMasterKey.addActionListener(new MainFrame_menuOptionsMasterKey_actionAdapter(this));

        menuOptionsRestart.addActionListener(new MainFrame_menuOptionsRestart_actionAdapter(this));

        //Menu View
        menuUserView.setLabel(new String("Users"));
        // menuUserView holds the Users, User Groups and Domains view items for administrators, and
        // menuDestView groups the two destination views.
        menuDestView.setLabel("Destinations");

        menuUserView.setMnemonic('u');
        menuDestView.setMnemonic('d');

        menuViewUsers.addActionListener(new MainFrame_menuViewUsers_actionAdapter(this));

        menuViewUserGroups.addActionListener(new MainFrame_menuViewUserGroups_actionAdapter(this));

        menuViewDomains.addActionListener(new MainFrame_menuViewDomains_actionAdapter(this));
        
        menuViewJobs.addActionListener(new MainFrame_menuViewJobs_actionAdapter(this));

        menuViewPolicies.addActionListener(new MainFrame_menuViewPolicies_actionAdapter(this));

        menuViewNetworkSegment.addActionListener(new MainFrame_menuViewNetworkSegment_actionAdapter(this));

        menuViewDestinations.addActionListener(new MainFrame_menuViewDestinations_actionAdapter(this));

        menuViewNetworkGroups.addActionListener(new MainFrame_menuViewNetworkGroups_actionAdapter(this));

        menuViewSources.addActionListener(new MainFrame_menuViewSources_actionAdapter(this));
        
        menuOptionsClear.setLabel(Main.getGUIString("Options.Cleatstatuswindow"));
        menuOptionsClear.addActionListener(new MainFrame_menuOptionsClear_actionAdapter(this));

        menuOptionsShowBanner.addActionListener(new MainFrame_menuOptionsShowBanner_actionAdapter(this));

        menuOptionsShowStatus.addActionListener(new MainFrame_menuOptionsShowStatus_actionAdapter(this));
        
        menuHelpHelp.addActionListener(new MainFrame_menuHelpHelp_actionAdapter(this));
                
        menuHelpAbout.addActionListener(new MainFrame_menuHelpAbout_actionAdapter(this));
        
        // Initial File menu. setCurrentAccount clears and rebuilds it at every login, and for
        // system administrators inserts Configuration at index 1.
        menuFile.add(menuFilePreferences);
        menuFile.addSeparator();
        menuFile.add(menuFileLogin);
        menuFile.add(menuFileExit);
        menuHelp.add(menuHelpHelp);
        menuHelp.addSeparator();
        menuHelp.add(menuHelpAbout);
        // menuUserView must stay at index 0 of View, because setCurrentAccount removes index 0 at
        // each login and inserts the users entry that matches the privilege in that place.
        menuView.add(menuUserView);
        menuView.add(menuViewJobs);

        menuView.add(menuViewSources);
        menuView.add(menuDestView);
        menuView.add(menuViewPolicies);
        menuView.add(menuViewNetworkSegment);
        
        menuDestView.add(menuViewDestinations);
        menuDestView.add(menuViewNetworkGroups);

        menuView.addSeparator();
        menuView.add(menuOptionsShowBanner);
        menuView.add(menuOptionsShowStatus);
        menuView.add(menuOptionsClear);

        // Top-level order of the menu bar. User groups, domains and destination groups are
        // submenus, not entries of the bar.
        menuBarMain.add(menuFile);
        menuBarMain.add(menuView);

        menuBarMain.add(menuUsers);        
        menuBarMain.add(menuJobs);
        menuBarMain.add(menuSources);
        menuBarMain.add(menuDestinations);
        menuBarMain.add(menuPolicies);
        menuBarMain.add(menuOptions);
        menuBarMain.add(menuHelp);
                
        
        m_jTextAreaStatus.setBorder(BorderFactory.createLoweredBevelBorder());

        // work_panel is only a placeholder in the top half until the first showScreen call
        // replaces it with a real view.
        JPanel work_panel = new JPanel();
        m_MainWinSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, work_panel, jScrollPaneStatus);
        m_MainWinSplit.setOneTouchExpandable(true);
        // The divider starts at 60 percent of the window height, which is 432 pixels for the
        // default 720.
        m_MainWinSplit.setDividerLocation(m_nWindowHt * 6 / 10);
        // The status pane keeps at least 100 by 50 pixels, so the divider cannot squeeze it away
        // while it is visible.
        jScrollPaneStatus.setMinimumSize(new Dimension(100, 50));
        m_MainWinSplit.setPreferredSize(new Dimension(200, 200));
        m_MainWinSplit.setDividerSize(SPLITTERWINDOWDIVIDERSIZE);

        jScrollPaneStatus.getViewport().add(m_jTextAreaStatus, null);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());


        m_ShortCutBar.init();

        // The popups reuse the same action objects as the menus, so when an enable method disables
        // an action, both the menu item and the popup entry grey out.
        Vector jobPopupMenus = enumeratePopupMenusFor_job();
        popupmenu.enablePopupMenu(this, jobPopupMenus, m_ShortCutBar.m_JobsButton, "job");

        Vector userPopupMenus = enumeratePopupMenusFor_user();
        popupmenu.enablePopupMenu(this, userPopupMenus, m_ShortCutBar.m_UsersButton, "user");

        Vector policyPopupMenus = enumeratePopupMenusFor_policy();
        popupmenu.enablePopupMenu(this, policyPopupMenus, m_ShortCutBar.m_PoliciesButton, "policy");

        Vector statusPopupMenus = enumeratePopupMenusFor_status_window();
        popupmenu.enablePopupMenu(this, statusPopupMenus, m_jTextAreaStatus, "statuswindow");

        // size the shortcut bar relative to the window
        Dimension shortcutSize = new Dimension((int) (m_nWindowWd * 0.1), (int) (m_nWindowHt * 0.7));
        // Preferred, minimum and maximum sizes are all the same, so the layout keeps the bar at 10
        // percent of the width and 70 percent of the height: 80 by 504 for the 800 by 720 default.
        m_ShortCutBar.setMaximumSize(shortcutSize);
        m_ShortCutBar.setPreferredSize(shortcutSize);
        m_ShortCutBar.setMinimumSize(shortcutSize);


        m_UserToolBar.init();

        // Must run before the two checks below, because it may change whether the banner and
        // status menu items are selected, based on the saved file.
        initGuiProperties();

        if(menuOptionsShowBanner.isSelected())
        {
            // The banner image is loaded from the images folder next to this class on the class
            // path.
            m_banner.setIcon(new ImageIcon(getClass().getResource("images/netapp.gif")));
        }else{
            m_banner.setIcon(null);
        }
        if(!menuOptionsShowStatus.isSelected())
        {
            // A divider location of 3000 pixels lies beyond any normal window height. Combined
            // with a zero divider size and a hidden pane, this makes the status window disappear;
            // menuOptionsShowStatus_actionPerformed uses the same approach.
            m_MainWinSplit.setDividerLocation(3000);
            m_MainWinSplit.setDividerSize(0);
            jScrollPaneStatus.setVisible(false);
        }

        mainPanel.add(menuBarMain, BorderLayout.NORTH);
        mainPanel.add(m_banner, BorderLayout.SOUTH);
        mainPanel.add(m_UserToolBar, BorderLayout.CENTER);
        this.setLayout(new BorderLayout());
        this.add(mainPanel, BorderLayout.NORTH);
        this.add(new JScrollPane(m_ShortCutBar), BorderLayout.WEST);
        
        this.add(m_MainWinSplit, BorderLayout.CENTER);

        // The bar is initialised at 640 by 20 and then gets five fields, one for each STATUSBAR
        // index from 0 to 4.
        m_statusBar.initialize(640, 20);
        m_statusBar.addTextField();
        m_statusBar.addTextField();
        m_statusBar.addTextField();
        m_statusBar.addTextField();
        m_statusBar.addTextField();

        this.add(m_statusBar, BorderLayout.SOUTH);


        // Creates the user, user group, domain, job and policy tables with their popups. The
        // network trees are built later, when a network screen is first shown.
        initUserTable();
        initJobTable();
        initPoliciesTable();

        
        menuOptions.add(menuOptionsContacts);
        // Set Browser is offered only when running as an application. As an applet, cache
        // configuration pages open through the applet context instead.
        if(!Main.isApplet())
        {
            menuOptions.addSeparator();
            menuOptions.add(menuOptionsSetBrowser);
        }
        menuOptions.addSeparator();
        menuOptions.add(menuOptionsMasterKey);
        
        boolean upgradeEnabled = false;
        Main.getApp();
        // Upgrade appears only when the enable_upgrade property reads true, ignoring case; when
        // the property is missing, the default "false" keeps the item out.
        String upgradeEnabledStr = Main.getDataBase().ccmUtil().getCmProperty("enable_upgrade", "false");
        if (upgradeEnabledStr != null &&  upgradeEnabledStr.equalsIgnoreCase("true")) 
        {
            upgradeEnabled = true;
        }

        if (upgradeEnabled)
        {
            menuOptions.add(menuOptionsUpgrade);
            menuOptions.addSeparator();
        }


        // JMenu.add(Action) returns the menu item it created, and the mnemonic is set on that
        // item.
        menuUsers.add(actionUsersNew).setMnemonic('n');
        menuUsers.add(actionUsersModify).setMnemonic('m');
        menuUsers.add(actionUsersDelete).setMnemonic('d');
        menuUserGroups.setMnemonic('g');
        menuUserGroups.add(actionUserGroupsNew).setMnemonic('n');
        menuUserGroups.add(actionUserGroupsModify).setMnemonic('m');
        menuUserGroups.add(actionUserGroupsDelete).setMnemonic('d');
        menuDomains.setMnemonic('o');
        menuDomains.add(actionDomainsNew).setMnemonic('n');
        menuDomains.add(actionDomainsModify).setMnemonic('m');
        menuDomains.add(actionDomainsDelete).setMnemonic('d');

        JMenuItem menuItemJobsNew = menuJobs.add(actionJobsNew); menuItemJobsNew.setMnemonic('n');
        menuJobs.add(actionJobsModify).setMnemonic('m');
        menuJobs.add(actionJobsDelete).setMnemonic('d');
        menuJobs.add(actionJobsRefresh).setMnemonic('f');
        menuJobs.add(actionJobsRun).setMnemonic('r');
        menuJobs.add(actionJobsAbort).setMnemonic('a');
        menuJobs.add(actionJobsSuspend).setMnemonic('s');
        menuJobs.add(actionJobsResume).setMnemonic('e');
        menuJobs.add(actionJobsHistory).setMnemonic('h');

        menuSources.add(actionSourcesNew).setMnemonic('n');
        menuSources.add(actionSourcesModify).setMnemonic('m');
        menuSources.add(actionSourcesDelete).setMnemonic('d');

        menuDestinations.add(actionDestinationsDelete).setMnemonic('d');
        
        JMenuItem menuItemGroupNew = menuGroups.add(actionGroupNew); menuItemGroupNew.setMnemonic('n');
        menuGroups.add(actionGroupModify).setMnemonic('m');
        menuGroups.add(actionGroupDelete).setMnemonic('d');
        menuDestinations.add(menuGroups);

        JMenuItem menuItemPoliciesNew = menuPolicies.add(actionPoliciesNew); menuItemPoliciesNew.setMnemonic('n');
        menuPolicies.add(actionPoliciesModify).setMnemonic('m');
        menuPolicies.add(actionPoliciesDelete).setMnemonic('d');

        // F5 is bound to the refresh-key adapter for the whole focused window, whichever component
        // inside it has focus.
        registerKeyboardAction( new MainFrame_refreshKey_actionAdapter(this), KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        

        // Ctrl+Shift+D goes to the debug-key adapter, also for the whole focused window.
        registerKeyboardAction( new MainFrame_debugKey_actionAdapter(this), 
            KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK),
            JComponent.WHEN_IN_FOCUSED_WINDOW);

        m_jTextAreaStatus.initialize();

        menuFile.setMnemonic('F');
        menuOptions.setMnemonic('O');
        menuView.setMnemonic('V');
        menuUsers.setMnemonic('U');
        menuJobs.setMnemonic('J');
        menuSources.setMnemonic('S');


        menuDestinations.setMnemonic('D');
        menuGroups.setMnemonic('G');
        menuPolicies.setMnemonic('P');
        menuHelp.setMnemonic('H');

        // Shift+F2 clears the status window and F1 opens help; the accelerators below add F3, F4
        // and Shift+F6.
        menuOptionsClear.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.SHIFT_MASK));

        menuHelpHelp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        // menuItemJobsNew, menuItemPoliciesNew and menuItemGroupNew keep the items returned by add so
        // that they can get accelerators here: F3 for a new job, F4 for a new policy and Shift+F6
        // for a new destination group.
        menuItemJobsNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
        menuItemPoliciesNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        menuItemGroupNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, KeyEvent.SHIFT_MASK));

        // The icon is set on Main's application frame, because this class is a panel and not the
        // window itself.
        ImageIcon frame_icon = new ImageIcon(getClass().getResource("images/main.gif"));
        Main.getAppFrame().setIconImage(frame_icon.getImage());
    }

    /**
     * The status bar fields are 1 for the remote method, 2 for the CCM host name and 3 for the
     * database host name.
     */
    void initGui(String remoteMethod, String ccmHostname, String dbHostname)
    {        
        // Field 0, the login field, is written separately by setCurrentAccount and
        // setUserLoggedIn.
        m_statusBar.setTextField(STATUSBARTRANS, "Trans: " + remoteMethod);
        m_statusBar.setTextField(STATUSBARCCM, "CCM: " + ccmHostname);
        m_statusBar.setTextField(STATUSBARDB, "DB: " + dbHostname);
    }
    
    void enableUserMenuItems()
    {
        // Delete is enabled only on the user screen, and only when every selected account is in
        // the deletable list, meaning it is neither a system account nor the caller's own. With
        // ids 5 and 7 selected and only 5 deletable, the second pass finds no match and leaves it
        // false. An empty selection also leaves it false.
        boolean deleteEnabled = false;
        Account[] selectedAccounts = m_UserTable.getSelectedAccounts();

        if (m_nActiveScreen == USERSCREEN)
        {
            Vector deletableAccounts = getAllDeletableAccounts();
            if (selectedAccounts.length > 0)
            {
                for (int ii = 0; ii < selectedAccounts.length; ii++)
                {
                    deleteEnabled = false;
                    for (int jj = 0; jj < deletableAccounts.size(); jj++)
                    {
                        if (((Account)deletableAccounts.elementAt(jj)).getId() ==
                            selectedAccounts[ii].getId())
                        {
                            deleteEnabled = true;
                            break;
                        }
                    }
                    if (!deleteEnabled)
                        break;
                }
            }
        }
        actionUsersDelete.setEnabled(deleteEnabled);

        // Only administrators may create users. Modify also needs the user screen and exactly one
        // selected account.
        if (isSysAdmin() || isDomainAdmin())
        {
            actionUsersNew.setEnabled(true);
            actionUsersModify.setEnabled(
                m_nActiveScreen == USERSCREEN &&
                selectedAccounts.length == 1);
        }
        else
        {
            actionUsersNew.setEnabled(false);
            actionUsersModify.setEnabled(false);
        }
    }
    
    void enableUserGroupMenuItems()
    {
        // Modify needs exactly one selected group, and Delete relies on the table's own deletable
        // check. Both stay off outside the user group screen.
        boolean modifyEnabled = false;
        boolean deleteEnabled = false;

        if (m_nActiveScreen == USERGROUPSCREEN)
        {
            modifyEnabled = (m_UserGroupTable.getSelectedUserGroups().length == 1);
            deleteEnabled = m_UserGroupTable.isSelectionDeletable();
        }
        actionUserGroupsModify.setEnabled(modifyEnabled);
        actionUserGroupsDelete.setEnabled(deleteEnabled);
        // New is enabled for a domain administrator, and for anyone else only when the domain
        // table holds at least one row.
        actionUserGroupsNew.setEnabled(isDomainAdmin() || m_DomainTable.getRowCount() > 0);
    }
    
    private boolean isDomainDeletable(AcctDomain domain)
    {
        // The counts come from the rows currently loaded in the group and user tables, not from
        // the database, so the answer reflects what those tables last loaded.
        int domainId = domain.getId();
        return (getNumGroupsInDomain(domainId) == 0) && (getNumAccountsInDomain(domainId) == 0);
    }

    /**
     * Static nested class with a lower-case name. It can call the frame's private copy handler
     * because nested classes share access with the class that encloses them.
     */
    public static class actionStatusWindowCopy extends AbstractAction {
        final MainFrame mainFrame;

        actionStatusWindowCopy(MainFrame mainframe, String name) {
            super(name);
            mainFrame = mainframe;
        }
        public void actionPerformed(ActionEvent event) {
            mainFrame.menuCopySelection_actionPerformed(event);
        }
    }


    /**
     * enableDomainMenuItems
     * <P/>
     * enable or disable the domain menu items based upon context
     */
    void enableDomainMenuItems() {
        // 9 is DOMAINSCREEN. Delete is enabled when every selected domain has neither groups nor
        // accounts: the loop stops at the first one that has either, and an empty selection leaves
        // Delete off. Modify needs exactly one selected domain on that screen.
        AcctDomain selectedDomains[] = m_DomainTable.getSelectedDomains();

        boolean bEnabled = false;
        if (9 == m_nActiveScreen)
        {
            //We must make sure that no domains to be deleted are the default domain
            for (int i=0 ; i<selectedDomains.length ; i++)
            {
                //Leave the loop right on the first domain that cannot be deleted
                bEnabled = isDomainDeletable(selectedDomains[i]);
                if (!bEnabled)
                {
                    break;
                }
            }
        }

        //set if delete can be used or not.
        actionDomainsDelete.setEnabled(bEnabled);

        //Modify only enabled when a single domain was selected.
        bEnabled = 9 == m_nActiveScreen &&
                selectedDomains.length == 1;
        actionDomainsModify.setEnabled(bEnabled);
    }
    // End enableDomainMenuItems() 



    /**
     * enableJobMenuItems
     * <P/>
     * enable or disable the job menu items based upon context
     */
    void enableJobMenuItems() {
        //Set if New can be used or not
        actionJobsNew.setEnabled( (m_nRightsMask & 8) != 0);

        // Rights bit 0x08 allows new jobs, the same bit enableMenuItems applies at login. The
        // selection is read from the job table even when another screen is active.
        Job selectedJobs[] = m_JobTable.getSelectedJobObjects();

        // 1 is JOBSSCREEN. With no selection, or on another screen, the else branch turns off
        // every job action except New.
        if (1 == m_nActiveScreen &&
                selectedJobs.length >= 1)
        {
            boolean bEnabled;
            // Each flag starts true and is cleared by the first inspected job that rules it out,
            // so an action ends up enabled only when every inspected job allows it.
            boolean bEnableModify  = true;
            boolean bEnableDelete  = true;
            boolean bEnableRun     = true;
            boolean bEnableAbort   = true;
            boolean bEnabledHistory = true;

            //Stop early once modify, run and abort are all ruled out
            for (int i=0; i<selectedJobs.length && (bEnableModify || bEnableRun || bEnableAbort); i++)
            {
                // Writability depends on the job's creator and the user's privilege. A job the
                // user cannot write turns off Modify, and through the next check Delete as well.
                bEnabled = isResourceWritable(selectedJobs[i].getCreatedById(), selectedJobs[i].getAccessRights()) ;
                int jobStatus = selectedJobs[i].getStatusId();

                if (!bEnabled) {
                    bEnableModify = false;
                }

                //Jobs with a status between 320 and 349 cannot be deleted
                bEnabled = bEnabled && ((jobStatus < IConstantsExternal.STAT_RUNNING || jobStatus > IConstantsExternal.STAT_RUNNING_BOUNDARY) ? true : false);
                // Delete also needs the status to lie outside STAT_RUNNING to
                // STAT_RUNNING_BOUNDARY, both ends included.
                if (!bEnabled)
                    bEnableDelete = false;

                // Run is allowed only when the status is one of the seven listed here, from
                // aborted to suspended; any other status turns Run off for the whole selection.
                bEnabled = (jobStatus == IConstantsExternal.STAT_ABORTED || jobStatus == IConstantsExternal.STAT_CANCELED || jobStatus == IConstantsExternal.STAT_COMPLETED || jobStatus == IConstantsExternal.STAT_FAILED
                        || jobStatus == IConstantsExternal.STAT_IDLE || jobStatus == IConstantsExternal.STAT_EXPIRED || jobStatus == IConstantsExternal.STAT_SUSPENDED) ? true : false;
                if (!bEnabled)
                    bEnableRun = false;

                // Abort is allowed only for the active statuses listed here, plus the bare value
                // 349.
                bEnabled = (jobStatus == IConstantsExternal.STAT_RUNNING || jobStatus == IConstantsExternal.STAT_CHANCREATE || jobStatus == IConstantsExternal.STAT_ASGNCREATE
                        || jobStatus == IConstantsExternal.STAT_CMDDELIVER || jobStatus == IConstantsExternal.STAT_DATADELIVER || jobStatus == IConstantsExternal.STAT_INITIATED || jobStatus == 349) ? true : false;
                if (!bEnabled)
                    bEnableAbort = false;

                m_PoliciesTable.getPolicy(selectedJobs[i].getPolicyId());
                // History stays enabled whenever at least one job is selected.
                bEnabledHistory = selectedJobs.length > 0;
            } // End for (each selected job)
            // Now adjust the menus
            //Set if modify can be used or not
            actionJobsModify.setEnabled(bEnableModify && selectedJobs.length == 1);

            //Set if delete can be used or not
            actionJobsDelete.setEnabled(bEnableDelete);

            // Enable Run job menu item only if all selected jobs can be run.
            actionJobsRun.setEnabled(bEnableRun);

            //Set if abort can be used or not
            actionJobsAbort.setEnabled(bEnableAbort);

            //Set if history can be used or not
            actionJobsHistory.setEnabled(bEnabledHistory);

            //ToolBar Buttons
            m_UserToolBar.enableRunJobButton(bEnableRun);
            // The toolbar's run, history and abort buttons mirror the state of the matching menu
            // actions.
            m_UserToolBar.enableHistoryJobButton(bEnabledHistory);
            m_UserToolBar.enableAbortJobButton(bEnableAbort);
        }
        else
        {
            // If no job is selected, (or we are not in jobs panel), disable menu items.
            //Set if modify can be used or not
            actionJobsModify.setEnabled(false);

            //Set if delete can be used or not
            actionJobsDelete.setEnabled(false);

            // Disable the Run job menu item.
            actionJobsRun.setEnabled(false);

            //Set if abort can be used or not
            actionJobsAbort.setEnabled(false);

            //Set if history can be used or not
            actionJobsHistory.setEnabled(false);

            //ToolBar Buttons
            m_UserToolBar.enableRunJobButton(false);
            m_UserToolBar.enableHistoryJobButton(false);
            m_UserToolBar.enableAbortJobButton(false);

        } // End if (a job is selected)
    }
    // End enableJobsMenuItems() 


    /**
     * enablePolicyMenuItems
     * <P/>
     * enable or disable the policy menu items based upon context
     */
    void enablePolicyMenuItems()
    {
        //Set if New can be used or not
        actionPoliciesNew.setEnabled( (m_nRightsMask & 0x10) != 0);

        // 3 is POLICYSCREEN. Off that screen Modify and Delete are off, and only New keeps a
        // state, which comes from rights bit 0x10.
        if (3 != m_nActiveScreen)
        {
            // Disable the Modify and Delete menu items.
            actionPoliciesModify.setEnabled(false);
            actionPoliciesDelete.setEnabled(false);
            return;
        }

        Policy selectedObjects[] = m_PoliciesTable.getSelectedPolicyObjects();

        boolean bEnabled = false;

        boolean isDefaultPolicySelected = false;

        // The loop stops at the first policy the user cannot write, leaving bEnabled false; an
        // empty selection also leaves it false.
        for (int nRow=0; nRow<selectedObjects.length; nRow++)
        {
            bEnabled = isResourceWritable(selectedObjects[nRow].getCreatedById(), selectedObjects[nRow].getAccessRights());
            if (!bEnabled) {
                break;
            }

            //Also check if this is the default policy.
            if (selectedObjects[nRow].getId() == 1)
                isDefaultPolicySelected = true;
        } // End for (every selected entry)


        // Set if modify can be used or not.
        actionPoliciesModify.setEnabled( bEnabled && selectedObjects.length == 1 );

        // Set if delete can be used or not.
        // Can not delete the default policy
        if (isDefaultPolicySelected) {
            // The policy with id 1 can be modified but never deleted. For example, selecting ids 1
            // and 4, both writable, turns off Modify because two rows are selected, and turns off
            // Delete because of id 1.
            actionPoliciesDelete.setEnabled(false);
        } else {
            actionPoliciesDelete.setEnabled(bEnabled);
        }

    }
    // End enablePolicyMenuItems() 

    /**
     * enableSourceMenuItems
     * <P/>
     * enable or disable the menu items based upon context
     */
    void enableSourceMenuItems()
    {
        // Only a system administrator may create, change or delete sources; for anyone else all
        // three actions are turned off.
        if (!isSysAdmin())
        {
            actionSourcesNew.setEnabled(false);
            actionSourcesDelete.setEnabled(false);
            actionSourcesModify.setEnabled(false);

            return;
        }

        //Obtain the selected element (only 1 selected allowed)
        boolean bEnabled = false;

        actionSourcesNew.setEnabled(true);

        // 7 is NETWORKSCREENHOSTSITE. Modify and Delete need a selected HostedSite node whose
        // trimmed name does not start with "file:/". The root and every other node type leave both
        // off.
        if (7 == m_nActiveScreen)
        {
            if (null != m_jHostSiteTree &&
                    0 < m_jHostSiteTree.getSelectionCount())
            {
                Object obj = m_jHostSiteTree.getLastSelectedPathComponent();
                CMDynamicTreeNode dnode = (CMDynamicTreeNode) obj;
                CMTreeData tdata = (CMTreeData) dnode.getUserObject();

                Object objHostSite = tdata.getDataObject();
                if (objHostSite instanceof HostedSite) {
                    //Do not allow deletion of Local Host site
                    if (! ((HostedSite)objHostSite).getName().trim().startsWith("file:/"))
                    {
                        bEnabled = true;
                    }
                }
            }
        }

        //Deletion and modification only allowed for a selected non-local hosted site
        actionSourcesDelete.setEnabled(bEnabled);
        actionSourcesModify.setEnabled(bEnabled);
    }
    // End enableSourceMenuItems() 


    /**
     * enableDestinationMenuItems
     * <P/>
     * enable or disable the menu items based upon context
     */
    void enableDestinationMenuItems()
    {
        // Only a system administrator on screen 5, NETWORKSCREENBESERVERS, may delete
        // destinations.
        if (!isSysAdmin() ||
                5 != m_nActiveScreen)
        {
            actionDestinationsDelete.setEnabled(false);
            return;
        }

        //Obtain the selected element (only 1 selected allowed)
        boolean bEnabled = false;

        // Any selected node enables Delete. menuDestinationsDelete_actionPerformed itself only
        // acts when the node holds a Server.
        if (null != m_jBEServersTree &&
                0 < m_jBEServersTree.getSelectionCount())
        {
            bEnabled = true;
        }

        actionDestinationsDelete.setEnabled(bEnabled);
    }
    // End enableDestinationsMenuItems() 


    /**
     * enableGroupMenuItems
     * <P/>
     * enable or disable the menu items based upon context
     */
    void enableGroupMenuItems()
    {
        //Set if New can be used or not
        actionGroupNew.setEnabled( (m_nRightsMask & 0x20) != 0);

        //Obtain the selected element (only 1 selected allowed)
        boolean bEnabled = false;

        // 6 is NETWORKSCREENGROUPS. Modify and Delete need a selected ContentGroup node that the
        // user may write; New was already set from rights bit 0x20.
        if (6 == m_nActiveScreen)
        {
            if (null != m_jGroupsTree &&
                    0 < m_jGroupsTree.getSelectionCount())
            {
                Object obj = m_jGroupsTree.getLastSelectedPathComponent();
                CMDynamicTreeNode dnode = (CMDynamicTreeNode) obj;
                CMTreeData tdata = (CMTreeData) dnode.getUserObject();

                if (tdata.getDataObject() instanceof ContentGroup) {
                    ContentGroup group = (ContentGroup)tdata.getDataObject();
                    bEnabled = isResourceWritable(group.getCreatedById(), group.getAccessRights());
                }
            }
        }

        //Deletion only allowed for a writable content group
        actionGroupDelete.setEnabled(bEnabled);

        //Modifying only allowed for a writable content group
        actionGroupModify.setEnabled(bEnabled);
    }
    // End enableGroupMenuItems() 



    /**
     * enableNetworkSegmentMenuItems
     * <P/>
     * enable or disable the menu items based upon context
     */
    void enableNetworkSegmentMenuItems()
    {
        // All three actions are turned off first, so every early return below leaves them
        // disabled.
        actionNetSegTreeConfig.setEnabled(false);
        actionNetSegTreeRename.setEnabled(false);
        actionNetSegTreeDelete.setEnabled(false);

        //Obtain the selected element (only 1 selected allowed)
        CMDynamicTreeNode dnode =
                (CMDynamicTreeNode) m_jNetworkSegmentTree.getLastSelectedPathComponent();

        if (!isSysAdmin() ||
                null == dnode)
        {
            return;  //no operation if not SysAdmin.
        }

        //Get the segments clicked on.
        CMTreeData tdata = (CMTreeData) dnode.getUserObject();

        //We can delete both a segment or a server
        boolean bSegment = tdata.m_DataObject instanceof NetworkSegment;
        // Rename applies only to segments, while Delete applies to segments and servers;
        // menuNetSegTreeDelete_actionPerformed handles the two types separately.
        boolean bServer  = tdata.m_DataObject instanceof Server;

        //Rename and delete should be enabled for System Administrators
        actionNetSegTreeRename.setEnabled(bSegment);
        actionNetSegTreeDelete.setEnabled(bSegment || bServer);

        //Configure is an option only for caches
        boolean bEnabled = false;
        if (bServer) {
            // Configure opens a cache's admin page, so it is enabled only for servers whose mode
            // mask marks them as caches.
            bEnabled = ServerUtils.isCache(((Server)tdata.m_DataObject).getModeMask());
        }
        actionNetSegTreeConfig.setEnabled(bEnabled);

    }
    // End enableNetworkSegmentMenuItems() 

    void enableStatusWindowMenuItems() {
        // Only the opposite of the current autoscroll state is offered, and Copy needs a non-empty
        // text selection.
        WXLogTextArea statusWindow = Main.getLogTextArea();
        boolean autoScroll = statusWindow.getAutoScroll();
        actionStatusWindowScrollOn.setEnabled(!autoScroll);
        actionStatusWindowScrollOff.setEnabled(autoScroll);

        boolean bHaveSelectedText = true;
        String selstring = statusWindow.getSelectedText();
        bHaveSelectedText = (selstring != null && selstring.length() > 0);
        actionStatusWindowCopy.setEnabled(bHaveSelectedText);
    }

    /**
     * getStatusWindow
     * <P/>
     * This is a helper method that extracts the status window used by
     * this process
     *
     * @return The JTextArea that represents The MainFrame's status window
     */
    public JTextArea getStatusWindow()
    {
        // Returns this frame's status window field. The status window actions work through
        // Main.getLogTextArea() instead.
        return m_jTextAreaStatus;
    }

    //Check whether the user is a system administrator
    boolean isSysAdmin()
    {
        // Compares the logged-in account's privilege id, so m_UserAccount must already be set.
        // Each account has a single privilege id, so a user is never both a system administrator
        // and a domain administrator.
        return m_UserAccount.getPrivilegeId() == IConstantsCommon.PRIV_ADMIN;
    }

    //Check whether the user is a domain administrator
    boolean isDomainAdmin()
    {
        return m_UserAccount.getPrivilegeId() == IConstantsCommon.PRIV_DOMAIN;
    }


    /**
     * getCurrentDate
     * <P/>
     * returns the current date from the services, or the local date if
     * it can not be obtained.
     */
    public Date getCurrentDate() {
        // Returns the server's date. When the call throws or returns null, the local clock is used
        // instead.
        Date serverDate = null;
        try {
            serverDate = Main.getDataBase().utility().getCurrentDate();
        } catch (Exception error){
            System.out.println("Can't get the current date from services.");
            error.printStackTrace();
        }
        if (serverDate == null) {serverDate = new Date();}
        return serverDate;
    }

    /**
     * getServerName
     * <P/>
     * Returns the host name of the server with the given id.
     *
     * @param id The id of the server.
     * @return The host name, or "unknown" if it can not be obtained.
     */
    public String getServerName(int id) {
        // Returns "unknown" when the database lookup throws; the failure is only logged.
        String serverName = "unknown";

        try {
            Server server = Main.getDataBase().server().get(id);
            serverName = server.getHostname();
        } catch (Exception e) {
            Main.logit("Error connection to DB to get name of server for assignment error logging");
        }

        return serverName;
    }

    /**
     * Returns null and starts nothing when seconds is 0 or less. Otherwise it converts to
     * milliseconds, so 30 seconds gives a 30000 ms delay, and starts a repeating Swing timer.
     */
    private Timer createTimer(int seconds, ActionListener action) {
        Timer timer = null;
        if (seconds > 0) {
            int milliSeconds = seconds * 1000;
            timer = new Timer(milliSeconds, action);
            timer.start();
        }
        return timer;
    }

    /**
     * Stops the timer first, so an interval of 0 or less leaves it stopped but still referenced.
     * The next positive interval restarts the same timer with the new delay.
     */
    private void resetTimer(Timer timer, int seconds) {
        timer.stop();
        if (seconds <= 0) {return;}
        int milliSeconds = seconds * 1000;
        timer.setDelay(milliSeconds);
        timer.start();
    }

    public void setJobRefreshTimer(int seconds) {
        Main.logit("- creating job refresh interval for '" + seconds + "' seconds");
        // If the first call had a zero interval, createTimer returned null, so a later positive
        // interval still creates the timer through this null check.
        if (m_JobTimerAction == null) {
            m_JobTimerAction = new MainFrame_jobTimer_actionAdapter(this);
        }
        if (m_JobTimer == null) {
            m_JobTimer = createTimer(seconds, m_JobTimerAction);
        } else {
            resetTimer(m_JobTimer, seconds);
        }
    }

    public void setNetSegRefreshTimer(int minutes) {
        Main.logit("- creating transport group refresh interval for '" + minutes + "' minute(s)");
        if (m_NetSegTimerAction == null) {
            m_NetSegTimerAction = new MainFrame_netSegTimer_actionAdapter(this);
        }
        if (m_NetSegTimer == null) {
            // The preference is given in minutes: 5 minutes becomes 300 seconds, and then a 300000
            // ms delay.
            m_NetSegTimer = createTimer(minutes * 60, m_NetSegTimerAction);
        } else {
            resetTimer(m_NetSegTimer, minutes * 60);
        }
    }


    int getNumGroupsInDomain(int id) {
        // Counts the groups with the given domain id among those loaded in the user group table.
        Vector groups = m_UserGroupTable.getAllUserGroups();
        int num = 0;
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            if (((AcctGroup) groups.elementAt(i)).getDomainId() == id) {num++;}
        }
        return num;
    }

    int getNumAccountsInDomain(int id) {
        // The same count, taken over the accounts loaded in the user table.
        Vector accounts = m_UserTable.getAllUsers();
        int num = 0;
        int size = accounts.size();
        for (int i = 0; i < size; i++) {
            if (((Account) accounts.elementAt(i)).getDomainId() == id) {num++;}
        }
        return num;
    }


    private void initUserTable() {
        m_UserTable = new UserTable();
        // Each table gets a popup, named after the table, before its init call.
        Vector userMenus = enumeratePopupMenusFor_user_table();
        popupmenu.enablePopupMenu(this, userMenus, m_UserTable, "user_table");
        m_UserTable.init();

        m_UserGroupTable = new UserGroupTable();
        Vector userGroupMenus = enumeratePopupMenusFor_usergroup_table();
        popupmenu.enablePopupMenu(this, userGroupMenus, m_UserGroupTable, "usergroup_table");
        m_UserGroupTable.init();

        m_DomainTable = new DomainTable();
        Vector domainMenus = enumeratePopupMenusFor_domain_table();
        popupmenu.enablePopupMenu(this, domainMenus, m_DomainTable, "domain_table");
        m_DomainTable.init();

        m_jUserPane.setLayout(new BorderLayout());
        m_jUserPane.add(m_jUserTabs, BorderLayout.CENTER);
        // Reloads the table behind the tab the user switches to. With a single tab nothing is
        // reloaded. Otherwise every tabs > n argument is true, so each switch refreshes from the
        // database; for example, choosing tab 2 with three tabs reloads domains.
        m_jUserTabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                int tabs = m_jUserTabs.getTabCount();
                if (tabs == 1) {return;}
                int tab = m_jUserTabs.getSelectedIndex();
                if (tab == 0) {
                    m_UserTable.refresh(getAllAccountsForUser(tabs > 1));
                } else if (tab == 1) {
                    m_UserGroupTable.refresh(getAllUserGroups(tabs > 1));
                } else if (tab == 2) {
                    m_DomainTable.refresh(getAllDomains(tabs > 2));
                }
            }
        });
        // A second listener, from a separate adapter class, also receives the tab changes, after
        // the one above.
        m_jUserTabs.addChangeListener(new MainFrame_m_jUserTabs_changeAdapter(this));
    }

    private void initJobTable() {
        m_JobTable = new JobsTable();

        ListSelectionModel lsm = m_JobTable.getSelectionModel();
        // Multiple interval selection lets Run, Abort and Delete act on several jobs at once, and
        // enableJobMenuItems checks those jobs one by one.
        lsm.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_JobTable.setSelectionModel(lsm);

        Vector jobMenus = enumeratePopupMenusFor_job_table();
        popupmenu.enablePopupMenu(this, jobMenus, m_JobTable, "job_table");

        m_JobTable.init();

        // Selection changes in the job table go to its selection adapter.
        ListSelectionListener lsl = new MainFrame_m_JobTable_listSelectionAdapter(this);
        m_JobTable.getSelectionModel().addListSelectionListener(lsl);
        m_jScrollPaneJobs.getViewport().add(m_JobTable, null);
    }

    private void initPoliciesTable() {
        m_PoliciesTable = new PoliciesTable();

        Vector policyMenus = enumeratePopupMenusFor_policy_table();
        popupmenu.enablePopupMenu(this, policyMenus, m_PoliciesTable, "policy_table");

        m_PoliciesTable.init();
        m_jScrollPanePolicies.getViewport().add(m_PoliciesTable, null);
    }


    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  METHOD      : loadAllViews
    //  PURPOSE     : Loads data into all the views, presumably when
    //              : the admin user logs in
    //  PARAMETERS  : none
    //  RETURNS     : void
    //----------------------------------------------------------------------------------

    void loadAllViews() {
        // Order matters here: reference data first, then the user tabs for this privilege, then
        // user, policy and job data. The tree refresh does nothing until a network screen has been
        // shown at least once.
        Main.waitCursor();
        Main.getApp().initRefData();
        initializeUserView();
        loadUserTable();

        loadPoliciesTable();

        loadJobTable();

        refreshTreeViews();
        Main.defaultCursor();
    }


    //Rebuilds the user tabs according to the privilege of the user
    private void initializeUserView() {
        // Tab 0 always shows users. Administrators also get User Groups as tab 1, and system
        // administrators Domains as tab 2; showScreen and the tab listener rely on these indices.
        m_jUserTabs.removeAll();
        JScrollPane userPane = new JScrollPane(m_UserTable);
        m_jUserTabs.addTab("Users", userPane);
        if (isSysAdmin() || isDomainAdmin()) {
            JScrollPane userGroupPane = new JScrollPane(m_UserGroupTable);
            m_jUserTabs.addTab("User Groups", userGroupPane);
            if (isSysAdmin()) {
                JScrollPane domainPane = new JScrollPane(m_DomainTable);
                m_jUserTabs.addTab("Domains", domainPane);
            }
        }
    }

    void loadUserTable() {
        refreshUserScreen();
    }

    void refreshUserScreen()
    {
        Main.waitCursor();

        // The user table shows what getAllAccountsForUser allows: everything, the domain's
        // accounts, or only the user's own account. A domain administrator has no Domains tab, but
        // the domain cache is reloaded anyway.
        m_UserTable.refresh(getAllAccountsForUser(true));
        if (isSysAdmin() || isDomainAdmin()) {
            m_UserGroupTable.refresh(getAllUserGroups(true));
            if (isSysAdmin()) {
                m_DomainTable.refresh(getAllDomains(true));
            } else {
                getAllDomains(true);
            }
        }


        Main.defaultCursor();
    }

    //----------------------------------------------------------------------------------
    //  METHOD      : clearAllViews
    //  PURPOSE     : clears data from all the views
    //  PARAMETERS  : none
    //  RETURNS     : void
    //----------------------------------------------------------------------------------
    void clearAllViews() {
        m_UserTable.deleteAll();
        m_UserGroupTable.deleteAll();
        m_DomainTable.deleteAll();

        //remove excess tabs
        int size = m_jUserTabs.getTabCount();
        // Removes tabs from the end until one is left: with three tabs, index 2 goes first and
        // then index 1.
        for (int i = size; i > 1; i--) {
            m_jUserTabs.removeTabAt(i-1);
        }

        // The group and domain tabs are gone now, so those screens fall back to the user screen.
        if (m_nActiveScreen == DOMAINSCREEN || m_nActiveScreen == USERGROUPSCREEN) {m_nActiveScreen = USERSCREEN;}

        m_JobTable.deleteAll();
        m_PoliciesTable.deleteAll();

        if (null != m_jNetworkSegmentTree)
        {
            // The models remain in their fields, and refreshTreeViews passes them back to setModel
            // later.
            m_jNetworkSegmentTree.setModel(null);
            m_jBEServersTree.setModel(null);
            m_jGroupsTree.setModel(null);
            m_jHostSiteTree.setModel(null);
        }

        m_TreeNetworkSegInfo.setText("");
        m_TreeBEServerInfo.setText("");
        m_TreeGroupInfo.setText("");
        m_TreeHostSiteInfo.setText("");
    }

/************************************************/
  /** 
   * refreshCurrentScreen - refresh whichever screen is currently displayed.
   */
  public void refreshCurrentScreen(ActionEvent e) {
  	// Screens without a case, such as -1 before any screen has been shown, refresh nothing.
  	switch (m_nActiveScreen) {
  	case POLICYSCREEN: refreshPolicyScreen(); break;
  	case JOBSSCREEN: refreshJobScreen(); break;
  	case NETWORKSCREENSEGMENT:
  	case NETWORKSCREENBESERVERS:
  	case NETWORKSCREENGROUPS:
  	case NETWORKSCREENHOSTSITE:
  	  // All network screens refresh through the background task, with a modal wait dialog.
  	  refreshNetSegViaCCM(true);
  	  break;
  	case USERSCREEN:
	case USERGROUPSCREEN:
	case DOMAINSCREEN:
	  refreshUserScreen();
  	}
  }

  /** 
   * refreshNetSegViaCCM - refresh the network view in a background thread,
   * optionally showing a modal wait dialog while it runs.
   */
  final void refreshNetSegViaCCM(boolean bModal) {
  	// The refresh runs on its own thread. With bModal, a modal WaitForThreadDlg is shown while the
  	// thread runs; without it, this method returns at once.
  	Thread Refresh = new Thread(new MainFrame_netSegRefresh_task(this));
  	Refresh.start();
  	if (bModal) {// if user_requested
  	  WaitForThreadDlg wft = new WaitForThreadDlg(Main.getAppFrame(), " Refresh Transport Group", true, Refresh, 3);
  	  wft.setMessage("Refreshing the network view involves contacting all Group Leaders for information and may take several minutes.");
  	  wft.setDialogSize(new Dimension(250,100));
  	  wft.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
  	}
  } //refreshNetSegViaCCM

  void refreshPolicyScreen() {
    Main.waitCursor();
    this.m_PoliciesTable.refresh( getAllPolicies(true) );
    Main.defaultCursor() ;
    return;
  }

  void refreshJobScreen() {
    Main.waitCursor(); 
    this.m_JobTable.refresh( getAllJobs(true) );
    // Also rewrites the login status text and recomputes the job actions, because the selected
    // rows may now carry new statuses.
    setUserLoggedIn();
    enableJobMenuItems();
    Main.defaultCursor() ;
    return;
  }

  void refreshNetworkScreen() {
    Main.waitCursor();
	// Only the segment info pane is cleared; refreshTreeViews then rebuilds the tree that belongs
	// to the active screen.
	m_TreeNetworkSegInfo.clearAll();
	refreshTreeViews();
	Main.defaultCursor() ;
  	return;
  }

  void loadJobTable() {
	refreshJobScreen();
	// Records that the job table has been loaded at least once.
	m_bJobInit = true;
	return;
  }
    
  void loadPoliciesTable() {
	refreshPolicyScreen();
	// Recorded so showScreen can tell the first load of the policy table from a later refresh.
	m_bPolicyInit = true;
	return;
  }

  private void initNetworkTree() {
	// Each model starts with an unselectable root of object type 5, 6, 7 or 8, and showTreeInfo
	// prints nothing for those types.
	CMTreeData data0 = new CMTreeData(Color.black,"All Transport Groups", CMTreeImageIcons.ENTIRENETWORK);
	data0.setIsSelectable(false);
	data0.setObjectType(5);
	m_jNetworkSegmentModel = new CMTreeModel(new CMDynamicTreeNode(data0));
  
    CMTreeData data1 = new CMTreeData(Color.black,"All Destinations", CMTreeImageIcons.NETSEGMENTICON);
	data1.setIsSelectable(false);
	data1.setObjectType(6);
	m_jBEServersModel = new CMTreeModel(new CMDynamicTreeNode(data1));
  
    CMTreeData data2 = new CMTreeData(Color.black,"All Destination Groups", CMTreeImageIcons.NETSEGMENTICON);
	data2.setIsSelectable(false);
	data2.setObjectType(7);
	m_jGroupModel = new CMTreeModel(new CMDynamicTreeNode(data2));

	CMTreeData data3 = new CMTreeData(Color.black,"All Sources", CMTreeImageIcons.NETSEGMENTICON);
	data3.setIsSelectable(false);
	data3.setObjectType(8);
	m_jHostSiteModel = new CMTreeModel(new CMDynamicTreeNode(data3));

	m_jNetworkSegmentTree = new JTree(m_jNetworkSegmentModel);
	m_jBEServersTree      = new JTree(m_jBEServersModel);
	m_jGroupsTree         = new JTree(m_jGroupModel);
	m_jHostSiteTree       = new JTree(m_jHostSiteModel);

    // Single selection means getLastSelectedPathComponent is the whole selection, and every
    // handler for these trees relies on that.
    m_jNetworkSegmentTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_jBEServersTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_jGroupsTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_jHostSiteTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
			
	// A JTree shows renderer tooltips only after it has been registered with the shared
	// ToolTipManager.
	ToolTipManager.sharedInstance().registerComponent(m_jNetworkSegmentTree);
	ToolTipManager.sharedInstance().registerComponent(m_jBEServersTree);
	ToolTipManager.sharedInstance().registerComponent(m_jGroupsTree);
	ToolTipManager.sharedInstance().registerComponent(m_jHostSiteTree);
	
	m_jNetworkSegmentTree.setCellRenderer(new CMTreeCellRenderer());
	m_jBEServersTree.setCellRenderer(new CMTreeCellRenderer());
	m_jGroupsTree.setCellRenderer(new CMTreeCellRenderer());
	m_jHostSiteTree.setCellRenderer(new CMTreeCellRenderer());

	jPanelNetwork.setLayout(new BorderLayout());
	jPanelNetwork.add(tabsetPanelNetwork, BorderLayout.CENTER);
	jPanelSources.setLayout(new BorderLayout());
	jPanelSources.add(tabsetPanelSources, BorderLayout.CENTER);
	jPanelDestinations.setLayout(new BorderLayout());
	jPanelDestinations.add(tabsetPanelDestinations, BorderLayout.CENTER);

	m_jScrollPaneNetworkSegment.getViewport().add(m_jNetworkSegmentTree, null);
	m_jScrollPaneBEServers.getViewport().add(m_jBEServersTree, null);
	m_jScrollPaneNetGroups.getViewport().add(m_jGroupsTree, null);
	m_jScrollPaneHostSites.getViewport().add(m_jHostSiteTree, null);

	m_TreeNetworkSegInfo.setEditable(false);
	m_TreeBEServerInfo.setEditable(false);
	m_TreeGroupInfo.setEditable(false);
	m_TreeHostSiteInfo.setEditable(false);

	m_jScrollPaneNetworkSegInfo.getViewport().add(m_TreeNetworkSegInfo, null);
	m_jScrollPaneBEServerInfo.getViewport().add(m_TreeBEServerInfo, null);
	m_jScrollPaneGroupInfo.getViewport().add(m_TreeGroupInfo, null);
	m_jScrollPaneHostSiteInfo.getViewport().add(m_TreeHostSiteInfo, null);

	// Each tree sits in a horizontal split next to its info pane, and both sides keep at least 200
	// by 100 pixels.
	m_NetworkSplitSegment =  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
			    m_jScrollPaneNetworkSegment , 
			    m_jScrollPaneNetworkSegInfo);
    m_NetworkSplitSegment.setOneTouchExpandable(true);
	m_jScrollPaneNetworkSegment.setMinimumSize(new Dimension(200, 100));
	m_jScrollPaneNetworkSegInfo.setMinimumSize(new Dimension(200, 100));
    m_NetworkSplitSegment.setPreferredSize(new Dimension(200, 200));
	m_NetworkSplitSegment.setDividerSize(SPLITTERWINDOWDIVIDERSIZE);	

	m_NetworkSplitBEServers =  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
			    m_jScrollPaneBEServers , 
			    m_jScrollPaneBEServerInfo);
    m_NetworkSplitBEServers.setOneTouchExpandable(true);
	m_jScrollPaneBEServers.setMinimumSize(new Dimension(200, 100));
	m_jScrollPaneBEServerInfo.setMinimumSize(new Dimension(200, 100));	
    m_NetworkSplitBEServers.setPreferredSize(new Dimension(200, 200));
	m_NetworkSplitBEServers.setDividerSize(SPLITTERWINDOWDIVIDERSIZE);

	m_NetworkSplitGroups =  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
			    m_jScrollPaneNetGroups , 
			    m_jScrollPaneGroupInfo);
    m_NetworkSplitGroups.setOneTouchExpandable(true);
	m_jScrollPaneNetGroups.setMinimumSize(new Dimension(200, 100));
	m_jScrollPaneGroupInfo.setMinimumSize(new Dimension(200, 100));	
    m_NetworkSplitGroups.setPreferredSize(new Dimension(200, 200));
	m_NetworkSplitGroups.setDividerSize(SPLITTERWINDOWDIVIDERSIZE);

	m_NetworkSplitHostSites =  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
			    m_jScrollPaneHostSites , 
			    m_jScrollPaneHostSiteInfo);
    m_NetworkSplitHostSites.setOneTouchExpandable(true);
	m_jScrollPaneHostSites.setMinimumSize(new Dimension(200, 100));
	m_jScrollPaneHostSiteInfo.setMinimumSize(new Dimension(200, 100));	
    m_NetworkSplitHostSites.setPreferredSize(new Dimension(200, 200));
	m_NetworkSplitHostSites.setDividerSize(SPLITTERWINDOWDIVIDERSIZE);
	
	// Destinations gets two tabs, servers and then groups, matching the indices showScreen
	// selects; the other tab sets hold one tab each.
	tabsetPanelNetwork.addTab("Transport Group",m_NetworkSplitSegment);
	tabsetPanelDestinations.addTab("Destinations", m_NetworkSplitBEServers);
	tabsetPanelDestinations.addTab("Destination Groups", m_NetworkSplitGroups);
	tabsetPanelSources.addTab("Sources", m_NetworkSplitHostSites);
	
	tabsetPanelNetwork.setSelectedIndex(0);
	tabsetPanelDestinations.setSelectedIndex(0);
	tabsetPanelSources.setSelectedIndex(0);
	// Only the Destinations tab set reports tab changes to this frame.
	tabsetPanelDestinations.addChangeListener(new MainFrame_tabsetPanelDestinations_changeAdapter(this));
	// The flag is set once the trees exist, and from then on refreshTreeViews and refreshGroupTree
	// rebuild trees instead of returning.
	m_bNetworkInit = true;

	// A monospaced font keeps the space-padded labels that showTreeInfo writes lined up in
	// columns.
	Font font = new Font("Monospaced", Font.PLAIN, 12);
	m_TreeNetworkSegInfo.setFont(font);
	m_TreeBEServerInfo.setFont(font);
	m_TreeGroupInfo.setFont(font);
	m_TreeHostSiteInfo.setFont(font);

	// Only the segment tree is editable, and NetSegTreeEditor limits renaming to system
	// administrators and to segment nodes.
	m_jNetworkSegmentTree.setEditable(true);
	m_jNetworkSegmentTree.getCellRenderer();
	NetSegTreeEditor editor = new NetSegTreeEditor(this, m_jNetSegmentTextField);
	m_jNetworkSegmentTree.setCellEditor(editor);
	editor.addCellEditorListener(new MainFrame_netSegTreeEditor_cellEditorAdapter(this));

	m_jNetworkSegmentTree.addTreeSelectionListener(new MainFrame_m_jNetworkSegmentTree_treeSelectionAdapter(this));
		
	// Popups: the group tree gets the group actions, the segment tree configure, rename and
	// delete, the server tree only delete, and the source tree the source actions.
	Vector popupmenu_groupeop_Vect = enumeratePopupMenusFor_network_group_tree();
    popupmenu.enablePopupMenu(this, popupmenu_groupeop_Vect, m_jGroupsTree,"network_group_tree");
	
	Vector popupmenu_segeop_Vect = enumeratePopupMenusFor_network_segment_tree();
    popupmenu.enablePopupMenu(this, popupmenu_segeop_Vect, m_jNetworkSegmentTree,"network_segment_tree");

    m_jGroupsTree.addTreeSelectionListener(new MainFrame_m_jGroupsTree_treeSelectionAdapter(this));
		
    Vector popupmenu_destination_Vect = enumeratePopupMenusFor_destination();
    popupmenu.enablePopupMenu(this, popupmenu_destination_Vect, m_jBEServersTree,"backend_servers_tree");
     
    m_jBEServersTree.addTreeSelectionListener(new MainFrame_m_jBEServersTree_treeSelectionAdapter(this));	
			
    Vector popupmenu_sourrces_Vect = enumeratePopupMenusFor_source();
    popupmenu.enablePopupMenu(this, popupmenu_sourrces_Vect, m_jHostSiteTree,"host_site_tree");
    
	m_jHostSiteTree.addTreeSelectionListener(new MainFrame_m_jHostSiteTree_treeSelectionAdapter(this));	
  }

  void refreshGroupTree(){
          if( !m_bNetworkInit )
			  return;

		  // Saves the expanded rows and the selection, replaces the root with a fresh node, then
		  // expands and selects again by matching path strings, because the new nodes are
		  // different objects.
		  Vector V = getExpandedNodes( m_jGroupsTree );
		  TreePath selpath = m_jGroupsTree.getSelectionPath();

		  CMTreeData data = new CMTreeData(Color.black,"All Destination Groups", CMTreeImageIcons.NETSEGMENTICON);
		  data.setIsSelectable(false);
		  data.setObjectType(7);
		  CMDynamicTreeNode RNode = new CMDynamicTreeNode(data);
		  m_jGroupModel.setRoot(RNode);

		  restoreExpandedNodes( V, m_jGroupsTree );
		  setSelectionPath( m_jGroupsTree, selpath );
		  
		  m_jGroupsTree.setModel(m_jGroupModel);
  }

    // Returns the paths of all rows that are directly followed by one of their children.
	private Vector getExpandedNodes( JTree tree )
	{
		// For the visible rows root, A, A/x and B, this returns root and A: A's parent is the row
		// above it, and so is A/x's, while B's parent is root rather than A/x.
		Vector V = new Vector();

		int nNodes = tree.getRowCount();

		if( nNodes > 0 )
		{
			TreePath left = tree.getPathForRow( 0 );

			for( int i = 1 ; i < nNodes ; i++ )
			{
				TreePath right = tree.getPathForRow( i );

				if( right.getParentPath().equals( left ) )
					V.addElement( left );

				left = right;
			}
		}

		return V;
	}

	private void restoreExpandedNodes( Vector V, JTree tree )
	{
		// Paths are matched by their toString text because the rebuilt tree holds new node
		// objects. getRowCount is read again on each pass, since every expansion adds rows.
		// Parents come before their children in the saved list, so a child is already visible by
		// the time it is searched for.
		Enumeration e = V.elements();
		while( e.hasMoreElements() )
		{
			TreePath from = (TreePath) e.nextElement();

			for( int i = 0 ; i < tree.getRowCount() ; i++ )
			{
				TreePath to = tree.getPathForRow( i );

				if( to.toString().equals( from.toString() ) )
				{
					tree.expandPath( to );
					break;
				}
			}
		}
	}


	private void setSelectionPath( JTree tree, TreePath path )
	{
		// A null path means nothing was selected before the rebuild. If the old path no longer
		// exists, no row ends up selected.
		if( path == null )
			return;
			
		for( int i = 0 ; i < tree.getRowCount() ; i++ )
		{
			TreePath to = tree.getPathForRow( i );

			if( to.toString().equals( path.toString() ) )
			{
				tree.setSelectionPath( to );
				break;
			}
		}
	}

  void refreshTreeViews() {
          // Only the tree that belongs to the active screen is rebuilt. On the destination and
          // destination group screens, the server tree is rebuilt and, through refreshGroupTree,
          // the group tree too.
          if( !m_bNetworkInit )
			  return;

		  Vector V1 = null;
		  Vector V2 = null;
		  Vector V3 = null;

		  if( m_nActiveScreen == NETWORKSCREENSEGMENT )
		  {
			  V1 = getExpandedNodes( m_jNetworkSegmentTree );

			  TreePath selpath = m_jNetworkSegmentTree.getSelectionPath();

			  CMTreeData data = new CMTreeData(Color.black,"All Transport Groups", CMTreeImageIcons.ENTIRENETWORK);
			  data.setIsSelectable(false);
			  data.setObjectType(5);
			  CMDynamicTreeNode RNode = new CMDynamicTreeNode(data);
			  m_jNetworkSegmentModel.setRoot(RNode);

			  restoreExpandedNodes( V1, m_jNetworkSegmentTree );
			  setSelectionPath( m_jNetworkSegmentTree, selpath );

			  m_jNetworkSegmentTree.setModel(m_jNetworkSegmentModel);
		  }
		  if( m_nActiveScreen == NETWORKSCREENBESERVERS ||
			  m_nActiveScreen == NETWORKSCREENGROUPS )
		  {
			  V2 = getExpandedNodes( m_jBEServersTree );

			  TreePath selpath = m_jBEServersTree.getSelectionPath();

			  CMTreeData data = new CMTreeData(Color.black,"All Destination Servers", CMTreeImageIcons.NETSEGMENTICON);
			  data.setIsSelectable(false);
			  data.setObjectType(6);
			  CMDynamicTreeNode RNode = new CMDynamicTreeNode(data);
			  m_jBEServersModel.setRoot(RNode);
			  
			  restoreExpandedNodes( V2, m_jBEServersTree );
			  setSelectionPath( m_jBEServersTree, selpath );

			  m_jBEServersTree.setModel(m_jBEServersModel);

			  refreshGroupTree();
		  }
		  if( m_nActiveScreen == NETWORKSCREENHOSTSITE )
		  {
			  V3 = getExpandedNodes( m_jHostSiteTree );

			  TreePath selpath = m_jHostSiteTree.getSelectionPath();
			  CMTreeData data = new CMTreeData(Color.black,"All Sources", CMTreeImageIcons.NETSEGMENTICON);
			  data.setIsSelectable(false);
			  data.setObjectType(8);
			  CMDynamicTreeNode RNode = new CMDynamicTreeNode(data);
			  m_jHostSiteModel.setRoot(RNode);
			  
			  restoreExpandedNodes( V3, m_jHostSiteTree );
			  setSelectionPath( m_jHostSiteTree, selpath );

			  m_jHostSiteTree.setModel(m_jHostSiteModel);
		  }
  }


    //
    // Private MF Methods
    //

    void showTreeInfo ( CMTreeData nodeData, WXStatusWindow infoWindow )
    {
        // Clears the pane for an unselectable node, then prints fields according to the object
        // type. The cast in each case must match the node's data: type 0 must carry a
        // NetworkSegment, 1, 10 and 11 a Server, 3 a ContentGroup, 2 and 9 a HostedSite, and 12 a
        // NetsegBalancer.
        if ( ! nodeData.getIsSelectable() )
        {
            infoWindow.clearAll();
        }

        switch ( nodeData.getObjectType() )
        {
            case 0: // transport group
            {
                NetworkSegment txGroup = (NetworkSegment) nodeData.getDataObject();
                infoWindow.clearAll();
                infoWindow.add ( " Type:          Transport Group" );
                infoWindow.add ( " " );
                infoWindow.add ( " Id:            " + txGroup.getName() );
                infoWindow.add ( " Display Name:  " + txGroup.getDisplayName() );
                infoWindow.add ( " Created:       " + txGroup.getCreated() );
                infoWindow.add ( " Last modified: " + txGroup.getLastModified() );
                break;
            }
            case 1:  // server nodes
            case 10:
            case 11:
            {
                Server txLeader = (Server) nodeData.getDataObject();
                infoWindow.clearAll();

                String contentStr = "";

                // The type text is built from the mode mask. A leader that is also a member gives
                // "Transport Group Leader+Transport Group Member". Leader and potential-leader
                // labels are appended without a separator, and an empty result becomes "Unknown".
                int nServerType = txLeader.getModeMask();

                if ( ServerUtils.isGroupLeader(nServerType)) contentStr += "Transport Group Leader";
                if ( ServerUtils.isPotentialGL(nServerType)) contentStr += "Potential Transport Group Leader";

                if ( ServerUtils.isGroupMember( nServerType ) )
                {
                    if ( contentStr.length() > 0 ) contentStr += "+";
                    contentStr += "Transport Group Member";
                }

                // Mode bit 8 marks a proxy
                if ( ( nServerType & 8 ) == 8 ) contentStr += " ( Proxy )";

                if ( ServerUtils.isCache( nServerType ) ) contentStr += " ( Cache )";

                // Mode bit 0x10 marks a proxied device
                if ( ( nServerType & 0x10 ) == 16 )
                {
                    contentStr += "Proxied Device";
                }

                if ( contentStr.length() == 0 ) contentStr += "Unknown";

                infoWindow.add ( " Type:             " + contentStr );
                infoWindow.add ( " " );
                infoWindow.add ( " Hostname:         " + txLeader.getHostname() );
                infoWindow.add ( " Created:          " + txLeader.getCreated() );
                infoWindow.add ( " Last modified:    " + txLeader.getLastModified() );
                infoWindow.add ( " IP address:       " + txLeader.getIpAddress() );
                // The build number must parse as an int before CDVersion can format it; a null or
                // non-numeric value leaves the build line empty.
                String verStr = txLeader.getBuildNum();
                try
                {
                    verStr = CDVersion.getCDVersionString( Integer.parseInt( verStr ) );
                }
                catch ( Exception e )
                {
                    verStr = "";
                }
                infoWindow.add ( " CDA build:        "  + verStr );
                infoWindow.add ( " Client id:        "  + txLeader.getClientId() );

                Server server = (Server)nodeData.getDataObject( );
                int healthMask = server.getHealthMask();

                String strVerHealth = new String();
                String strKeyHealth = new String();

                // Health bit 1 means the version matches, and bit 2 means the master key matches.
                if ( ( healthMask & 1 ) != 0 )
                {
                    strVerHealth = "matches";
                }
                else
                {
                    strVerHealth = "mismatch (FATAL ERROR)";
                }

                boolean    leader = ServerUtils.isGroupLeader ( server );
                boolean    member = ServerUtils.isGroupMember( server );
                boolean  isCache = ServerUtils.isCache ( server );

                // A group leader that is not also a member is reported as matching even when bit 2
                // is clear.
                if ( ( healthMask & 2 ) != 0 )
                {
                    strKeyHealth = "matches";
                }
                else if ( leader && !member )
                {
                    strKeyHealth = "matches";
                }
                else
                {
                    strKeyHealth = "mismatch (FATAL ERROR)";
                }

                infoWindow.add ( " Masterkey check:  " + strKeyHealth );
                infoWindow.add ( " Version check:    " + strVerHealth );

                // Disk totals appear only for servers that are both caches and group members.
                if ( isCache && member )
                {
                    infoWindow.add ( " Cache Total Space:  " + ((Server)nodeData.getDataObject()).getDiskTotal() );
                    infoWindow.add ( " Cache Locked Space: " + ((Server)nodeData.getDataObject()).getDiskLocked() );
                }

                // Display the server's status (online/offline I/R).
                infoWindow.add ( " " );

                if ( ( ((Server)nodeData.getDataObject()).getStatusMask() & 1 ) == 0 )
                {
                }

                // Status bit 1 chooses between online and offline, and bit 2 between responding
                // and not responding.
                infoWindow.add ( " Status:        " + ( ( ( ((Server)nodeData.getDataObject()).getStatusMask() & 1 ) == 0 ) ? "offline" : "online" ) );
                infoWindow.add ( "                " + ( ( ( ((Server)nodeData.getDataObject()).getStatusMask() & 2 ) == 0 ) ? "not responding" : "responding" ) );

                // Proxied devices also show their proxy settings
                if ( ( ( (Server)nodeData.getDataObject() ).getModeMask() & 0x10 ) ==
                    16 )
                {
                    // get the proxy ip
                    infoWindow.add ( " " );
                    // The proxy's ip is looked up among the cached proxies; an unknown proxy id
                    // prints an empty value.
                    infoWindow.add ( " Proxy:         " + getProxyIp( ((Server)nodeData.getDataObject()).getCacheProxyId() ) );
                    infoWindow.add ( " Admin port:    " + ((Server)nodeData.getDataObject()).getCacheAdminPort() );
                    infoWindow.add ( " Proxy port:    " + ((Server)nodeData.getDataObject()).getCacheProxyPort() );
                    infoWindow.add ( " Vendor name:   " + ((Server)nodeData.getDataObject()).getCacheVendorName() );
                    infoWindow.add ( " Use HTTPS:     " + ( ((Server)nodeData.getDataObject()).getCacheUseHttps() ? "yes" : "no" ) );
                }
                break;
            }

            case 3: // destination group
            {
                ContentGroup contentGroup = (ContentGroup) nodeData.getDataObject();
                infoWindow.clearAll();
                infoWindow.add ( " Type:          Destination Group" );
                infoWindow.add ( " " );
                infoWindow.add ( " Name:          " + contentGroup.getName() );
                infoWindow.add ( " Created:       " + contentGroup.getCreated() );
                infoWindow.add ( " Last modified: " + contentGroup.getLastModified() );

                // The jobs are fetched from the database every time the group's info is shown.
                Vector vJobDests = getAllJobsForContentGroup( contentGroup.getId() );
                if ( vJobDests.size() > 0 )
                {
                    infoWindow.add ( " Jobs using this destination group:" );
                }
                for ( int i = 0; i < vJobDests.size(); i++ )
                {
                    Job job = (Job)vJobDests.elementAt(i);
                    infoWindow.add ( "                " + job.getName() );
                }
                break;
            }

            case 5:
            case 6:
            case 7:
            case 8:
            {
                // Nothing to show for these node types
                break;
            }

            case 2: // source
            case 9:
            {
                HostedSite hostedSite = ( HostedSite ) nodeData.getDataObject();
                String sStagingLocation = "";
                infoWindow.clearAll();
                infoWindow.add ( " Type:             Source" );
                infoWindow.add ( " " );
                infoWindow.add ( " Name:             " + hostedSite.getName() );
                infoWindow.add ( " Created:          " + hostedSite.getCreated() );
                if ( hostedSite.getStagingPaths() != null &&
                        hostedSite.getStagingPaths().size() > 0 )
                {
                    // Only the first staging path is shown, and only when the site has one.
                    sStagingLocation = ( String ) hostedSite.getStagingPaths().elementAt( 0 );
                    infoWindow.add ( " Source Location:  " + sStagingLocation );
                }
                break;
            }

            case 12: // load balancer
            {
                NetsegBalancer netsegBalancer = (NetsegBalancer) nodeData.getDataObject();
                infoWindow.clearAll();
                infoWindow.add ( " Type:          Load Balancer" );
                infoWindow.add ( " " );
                infoWindow.add ( " Vendor name:   " + netsegBalancer.getVendorName() );
                infoWindow.add ( " Host name:     " + netsegBalancer.getHostname() );
                infoWindow.add ( " Map name:      " + netsegBalancer.getName() );
                infoWindow.add ( " Created:       " + netsegBalancer.getCreated() );
                break;
            }

            default:
            {
                infoWindow.clearAll();
                break;
            }
        }
    }

    /**
     * Show the specified screen.
     * Do not force refresh for all panes.
     * @param nNewScreen
     */
    void showScreen( int nNewScreen )
    {
        // The shortcut bar is updated first, so it reflects the requested screen even for ids that
        // have no case below.
        Main.waitCursor();

        m_ShortCutBar.updateShortCutBar( nNewScreen );

        // Screen 1 is the jobs screen
        boolean bViewChanged = ( m_nActiveScreen == JOBSSCREEN ) ||
                               ( nNewScreen == 1 );

        // Keeps the user's divider position from one screen to the next. A value of 0 or less
        // falls back to 60 percent of the window height.
        int nSplitPos = m_MainWinSplit.getDividerLocation();
        if ( nSplitPos <= 0 )
        {
            nSplitPos = m_nWindowHt * 6 / 10;
        }

        switch ( nNewScreen )
        {
            case JOBSSCREEN :
            {
                // loadJobTable runs before m_nActiveScreen changes, so its enableJobMenuItems call
                // still sees the previous screen. The bViewChanged block at the end recomputes
                // once the jobs screen is active.
                loadJobTable();
                m_nActiveScreen = JOBSSCREEN;
                m_MainWinSplit.setLeftComponent( m_jScrollPaneJobs );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                setTitle("Jobs - ContentDirector");

                break;
            }
            case USERSCREEN :
            {
                refreshUserScreen();
                m_nActiveScreen = USERSCREEN;
                m_MainWinSplit.setLeftComponent(m_jUserPane);
                m_MainWinSplit.setDividerLocation(nSplitPos);
                setTitle("Users - ContentDirector");
                // Tab 0 is the users tab for every privilege.
                m_jUserTabs.setSelectedIndex(0);

                break;
            }
            case DOMAINSCREEN:
            {
                refreshUserScreen();
                m_nActiveScreen = DOMAINSCREEN;
                m_MainWinSplit.setLeftComponent(m_jUserPane);
                m_MainWinSplit.setDividerLocation(nSplitPos);
                setTitle("Domains - ContentDirector");
                // Tab 2 exists only when initializeUserView added Domains, that is, for a system
                // administrator.
                m_jUserTabs.setSelectedIndex(2);

                break;
            }

            case NETWORKSCREENHOSTSITE:
            {
                // The active screen is set before initNetworkTree or refreshNetworkScreen, because
                // refreshTreeViews decides from it which tree to rebuild.
                m_nActiveScreen = NETWORKSCREENHOSTSITE;
                if ( ! m_bNetworkInit )
                {
                    initNetworkTree();
                }
                else
                {
                    refreshNetworkScreen();
                }

                m_MainWinSplit.setLeftComponent( jPanelSources );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                tabsetPanelSources.setSelectedIndex( 0 );
                setTitle("Sources - ContentDirector");
                break;
            }
            case NETWORKSCREENBESERVERS:
            {
                m_nActiveScreen = NETWORKSCREENBESERVERS;
                if ( ! m_bNetworkInit )
                {
                    initNetworkTree();
                }
                else
                {
                    refreshNetworkScreen();
                }

                m_MainWinSplit.setLeftComponent( jPanelDestinations );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                tabsetPanelDestinations.setSelectedIndex( 0 );
                setTitle("Destinations - ContentDirector");
                break;
            }

            case NETWORKSCREENGROUPS:
            {
                m_nActiveScreen = NETWORKSCREENGROUPS;
                if ( ! m_bNetworkInit )
                {
                    initNetworkTree();
                }
                else
                {
                    refreshNetworkScreen();
                }

                m_MainWinSplit.setLeftComponent( jPanelDestinations );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                tabsetPanelDestinations.setSelectedIndex( 1 );
                setTitle("Destination Groups - ContentDirector");
                break;
            }

            case NETWORKSCREENSEGMENT:
            {
                m_nActiveScreen = NETWORKSCREENSEGMENT;
                if ( ! m_bNetworkInit )
                {
                    initNetworkTree();
                }
                else
                {
                    refreshNetworkScreen();
                }
                m_MainWinSplit.setLeftComponent( jPanelNetwork );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                tabsetPanelNetwork.setSelectedIndex( 0 );
                setTitle("Network - ContentDirector");
                break;
            }
            case POLICYSCREEN:
            {
                // Both branches end in refreshPolicyScreen; the first one also records that the
                // table has now been loaded.
                if ( ! m_bPolicyInit )
                {
                    loadPoliciesTable();
                }
                else
                {
                    refreshPolicyScreen();
                }
                m_nActiveScreen = POLICYSCREEN;
                m_MainWinSplit.setLeftComponent( m_jScrollPanePolicies );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                setTitle("Policies - ContentDirector");

                break;
            }

            case USERGROUPSCREEN:
            {
                refreshUserScreen();
                m_nActiveScreen = USERGROUPSCREEN;
                m_MainWinSplit.setLeftComponent( m_jUserPane );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                setTitle("User Groups - ContentDirector");
                // Tab 1 exists only for administrators.
                m_jUserTabs.setSelectedIndex( 1 );

                break;
            }

            default:
            {
                // An unknown id only changes the title; the active screen and the top view stay as
                // they were.
                setTitle("User - ContentDirector");
                break;
            }
        }

        // Update the menu items

        if ( bViewChanged == true )
        {
            enableJobMenuItems( );
        }

        // validate lays out the new top component after the swap.
        validate();
        Main.defaultCursor();
    }

    void setTitle(String str)
    {
        Main.getAppFrame().setTitle( str );
    }


    void menuFileLogin_actionPerformed(ActionEvent e)
    {
        // logout
        if( (menuFileLogin.getLabel()).equals("Log Out...") )
        {
            // After a confirmed logout, every view is cleared and the login dialog opens, and it
            // loops until there is a valid login or the program exits.
            int ret = JOptionPane.showConfirmDialog(this,
                "Are you sure you want to log out?",
                "Log Out Confirmation",
                JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.YES_OPTION)
            {
                m_statusBar.setTextField( STATUSBARLOGIN, "User logged out: " + m_UserAccount.getUsername() );

                clearAllViews();
                displayPWDialog();
            }
        }
    }

    /**
     * Routine to close a CM applet
     */
    public void appletShutdown()
    {
        // We are running as an applet
        // Attempt to stop the CM applet proper
        Main.m_MainApp.stop();
        // The applet is stopped, hidden and destroyed, then its parent is hidden, and finally the
        // close page is loaded.
        Main.m_MainApp.hide();

        // Destroy the CM applet
        Main.m_MainApp.destroy();

        // Hide the top-level CM applet frame
        Main.m_MainApp.getParent().hide();

        // Load the close cm html page to close the window
        try
        {
            String str = Main.m_MainApp.getDocumentBase().toString();
            // Keeps the document base up to and including its last '/', so ".../app/index.html"
            // becomes ".../app/cm_close.html", which then loads into the same window.
            String base = str.substring( 0, str.lastIndexOf("/") + 1 );
            str = base + "cm_close.html";
            Main.m_MainApp.getAppletContext().showDocument(new URL( str ), "_self");
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public void displayPWDialog( )
    {
        // Returns when a login dialog is already open, so a second logout cannot stack another
        // one.
        if ( m_pwDlg != null )
        {
            return;
        }

        boolean bLoggedIn = false;
        m_pwDlg = new PasswordDlg( Main.getAppFrame(), "ContentDirector Login", true ); // modal dialog

        // Loops until setCurrentAccount finds the entered account. After a cancel the user is
        // asked whether to try again: Yes, or closing the question, shows the login dialog again.
        // No exits the application or, in an applet, ends the loop and shuts the applet down.
        while( ! bLoggedIn )
        {
            // access the login/argument module
            if( m_pwDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) )
            {
                Main.waitCursor();
                // setCurrentAccount returns false for an unknown user name, which keeps the loop
                // going.
                bLoggedIn = setCurrentAccount( m_pwDlg.getUser(), true );
                Main.defaultCursor();
            }
            else
            {
                // confirm with user
                int nAnswer = JOptionPane.showConfirmDialog( this,
                    "A valid password is required to run this application, " +
                    "do you want to enter a password?",
                    "Password Required",
                    JOptionPane.YES_NO_OPTION);

                if( nAnswer == JOptionPane.NO_OPTION )
                {
                    // Check if we are running as Applet of Application
                    if ( !Main.isApplet() )
                    {
                        // We are running as an application
                        // exit
                        close();
                        break;
                    }
                    else
                    {
                        // We are running as an applet
                        bLoggedIn = true;

                        appletShutdown();
                    }
                }
            }
        }

        // Cleanup
        m_pwDlg = null;
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////  User objects access method ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////

    /**
     * Access the Current UserAccount object.
     *
     * @return
     */

    Account getCurrentUser()
    {
        return m_UserAccount;
    }

    Vector getAccountsForGroup( int nvGroupId )
    {
        // Each of the group and domain helpers below starts from an empty Vector. When the
        // database call throws, it logs the error and returns that empty Vector, so callers can
        // iterate without checking for null.
        Vector vIds = new Vector();

        try
        {
            Main.getApp();
            vIds = Main.getDataBase().acctGroup().accountGetAll( nvGroupId );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to get accounts for group " + nvGroupId );
        }

        return vIds;
    }

    Vector getHostedSitesForGroup( int nvGroupId )
    {
        Vector vIds = new Vector();

        try
        {
            Main.getApp();
            vIds = Main.getDataBase().acctGroup().hostedSiteGetAll( nvGroupId );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to get sources for group " + nvGroupId );
        }

        return vIds;
    }

    Vector getServersForGroup( int nvGroupId )
    {
        Vector vIds = new Vector();

        try
        {
            Main.getApp();
            vIds = Main.getDataBase().acctGroup().serverGetAll( nvGroupId );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to get servers for group " + nvGroupId );
        }

        return vIds;
    }

    void setAccountsForGroup( int nvGroupId, Vector vAccounts )
    {
        try
        {
            Main.getApp();
            Main.getDataBase().acctGroup().accountSetAll( nvGroupId, vAccounts );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to set accounts for group " + nvGroupId );
        }
    }

    void setHostedSitesForGroup( int nvGroupId, Vector vHostedSites )
    {
        try
        {
            Main.getApp();
            Main.getDataBase().acctGroup().hostedSiteSetAll( nvGroupId, vHostedSites );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to set sources for group " + nvGroupId );
        }
    }

    void setServersForGroup( int nvGroupId, Vector vServers )
    {
        try
        {
            Main.getApp();
            Main.getDataBase().acctGroup().serverSetAll( nvGroupId, vServers );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to set servers for group " + nvGroupId );
        }
    }

    /**
     * Returns null when the lookup throws.
     */
    AcctGroup getGroupForId( int nvGroupId )
    {
        AcctGroup group = null;
        try
        {
            Main.getApp();
            group = Main.getDataBase().acctGroup().get( nvGroupId );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to get group by id " + nvGroupId );
        }

        return group;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////

    Vector getGroupsForDomain( int nvDomainId )
    {
        Vector vIds = new Vector();

        try
        {
            Main.getApp();
            vIds = Main.getDataBase().acctDomain().groupGetAll( nvDomainId );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to get groups for domain " + nvDomainId );
        }

        return vIds;
    }

    Vector getHostedSitesForDomain( int nvDomainId )
    {
        Vector vIds = new Vector();

        try
        {
            Main.getApp();
            vIds = Main.getDataBase().acctDomain().hostedSiteGetAll( nvDomainId );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to get sources for domian " + nvDomainId );
        }

        return vIds;
    }

    Vector getServersForDomain( int nvDomainId )
    {
        Vector vIds = new Vector();

        try
        {
            Main.getApp();
            vIds = Main.getDataBase().acctDomain().serverGetAll( nvDomainId );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to get servers for domain " + nvDomainId );
        }

        return vIds;
    }

    void setGroupsForDomain( int nvDomainId, Vector vGroups )
    {

        try
        {
            Main.getApp();
            Main.getDataBase().acctDomain().groupSetAll( nvDomainId, vGroups );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to set groups for domain " + nvDomainId );
        }
    }

    void setHostedSitesForDomain( int nvDomainId, Vector vHostedSites )
    {
        try
        {
            Main.getApp();
            Main.getDataBase().acctDomain().hostedSiteSetAll( nvDomainId, vHostedSites );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to set sources for domain " + nvDomainId );
        }
    }

    void setServersForDomain( int nvDomainId, Vector vServers )
    {
        try
        {
            Main.getApp();
            Main.getDataBase().acctDomain().serverSetAll( nvDomainId, vServers );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to set servers for domain " + nvDomainId );
        }
    }

    Vector getCachesForProxy( int nIdOfProxy )
    {
        Vector vCaches = new Vector();
        try
        {
            Main.getApp();
            vCaches = Main.getDataBase().server().getCachesForProxy( nIdOfProxy );
        }
        catch ( Exception e )
        {
            Main.printException( e, "Failed to get caches for proxy " + nIdOfProxy );
        }
        return vCaches;
    }

    Vector getServersForContentGroup( int nvContentGroupId )
    {
        Vector vIds = new Vector();

        try
        {
            Main.getApp();
            vIds = Main.getDataBase().contentGroup().serverGetAll( nvContentGroupId );
        }
        catch ( Exception ex )
        {
            Main.printException( ex, "Failed to get servers for content group " + nvContentGroupId );
        }

        return vIds;
    }

Vector getAllJobsForContentGroup(int nContentGroupID)
{
  // Empty on failure, like the helpers above.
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
// Searches the cached accounts without reloading. setCurrentAccount calls resetVectors first, so
// at login this still reads a fresh list. Names match ignoring case, the first match wins, and the
// result is null when nothing matches.
Vector vAllAccounts = getAllAccounts(false);
int nAccountCount   = vAllAccounts.size();

	for (int i = 0; i < nAccountCount; i++)
		{
        // get an account item
			Account account = (Account)vAllAccounts.elementAt(i);
			if (account.getUsername().equalsIgnoreCase(strUserName)) { 
				return(account);
			}
		}
  return(null);
}


private void updateHostedSitesHashTable(Vector vHostedSites, int nGroupID)
{
// Merges one group's visible containers into the per-site table. For example, site S with
// containers a (group 3) and b (group 4) is stored as ["a"] when processed for group 3, and
// becomes ["a", "b"] when processed again for group 4.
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
				// Keeps only containers whose group id matches. setDomainAdminRights passes the
				// domain id here, so in that case containers are matched against the domain id.
				if (((AcctContainer)vContainers.elementAt(i)).getGroupId() != nGroupID)
				{
					vContainers.removeElementAt(i);
				}
			}

      // if after removing the containers that do not have this group ID it is
      // left empty, the site is stored with the children found so far.
			if (vContainers.isEmpty())
			{
				// A site first seen with no matching container is stored with an empty array,
				// which the check above then treats as all children visible.
				m_hashTableHostedSites.put(hostedSite.getName(), strChildren);
				continue;
			}

// now resize the array and add the new childen that the group can access.
			if (m_hashTableHostedSites.containsKey(hostedSite.getName()))
			{
				strChildren = (String[])m_hashTableHostedSites.get(hostedSite.getName());
			}

			// The new array holds the stored names followed by the newly allowed ones; one stored
			// name plus two new containers gives length 3.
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
		// Fresh tables and cleared flags for every rights calculation, so nothing carries over
		// from a previous login.
		m_hashTableHostedSites = new Hashtable();		// back door rights check
		m_hashTableServers     = new Hashtable();     // get this table for the map

		m_bAllServersAvailable = m_bAllSitesAvailable = false;
}


/**
 * Rights bits: 0x08 enables new jobs, 0x10 new policies, 0x20 new groups, and 0x01 the Contacts
 * item. The toolbar reads the same mask to set its own buttons.
 */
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
	// The user's rights are the OR of all their group masks. Groups with masks 0x09 and 0x50 give
	// 0x59: new jobs, contacts, new policies and all sites, but not all servers.
	initRightsData();

	m_nRightsMask = 0;
	m_userGroupIds = new int[allGroups.size()];

	for (int i = 0; i < allGroups.size(); i++ )
		{
		AcctGroup group = (AcctGroup)allGroups.elementAt(i);
		m_userGroupIds[i] = group.getId();
		m_nRightsMask |= group.getRightsMask();
		}

// enable the menu items this user has rights to.
	enableMenuItems(m_nRightsMask);

	// 0x80 grants every server and 0x40 every site. When a bit is set, the matching table stays
	// empty and the filters skip the check.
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
			group.getId()), group.getId());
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
		// Server visibility is the union of the hostnames of the servers in every one of the
		// user's groups.
		Vector vecServers = getServersForGroup(((AcctGroup)allGroups.elementAt(i)).getId());
			for (int j = 0; j < vecServers.size(); j++ )
			{
			CdServer server = (Server)vecServers.elementAt(j);
			m_hashTableServers.put(server.getHostname(), "");
			}
		}
	}
}


private void setDomainAdminRights(AcctDomain currentDomain, Vector vecGroups)
{
	// For a domain administrator, the group id list covers every group in the domain, but the
	// rights mask comes only from the domain itself.
	initRightsData();

	m_nRightsMask = 0; 
	m_userGroupIds = new int[vecGroups.size()];

	for (int i = 0; i < vecGroups.size(); i++ )
		{
		AcctGroup group = (AcctGroup)vecGroups.elementAt(i);
		m_userGroupIds[i] = group.getId();
		}

// the rights come from the domain, not from the groups in it.
	m_nRightsMask = currentDomain.getRightsMask();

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
		// Sites are read for the domain, and the domain id stands in for the group id when
		// containers are filtered.
		updateHostedSitesHashTable(getHostedSitesForDomain(
			currentDomain.getId()), currentDomain.getId());
	}

// otherwise we need to build the hash table of all servers available.
	if (!m_bAllServersAvailable)
	{
		Vector vecServers = getServersForDomain(currentDomain.getId());  
		for (int i = 0; i < vecServers.size(); i++ )
		{
		CdServer server = (Server)vecServers.elementAt(i);
		m_hashTableServers.put(server.getHostname(), "");
		}
	}
}

private void resetVectors()
{
	// Clearing the caches forces every getAll method to reload under the new user's filters the
	// next time it is called.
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
// Returns true when the account exists. On false, the previous account, menus and rights stay as
// they were, although the caches have already been cleared.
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
		// Items that a previous login may have added are removed first; removing an item that is
		// not in the menu has no effect.
		menuUsers.remove(menuDomains);

// this menu item is for system admins only
		menuOptions.remove(menuOptionsRestart);

// clear the view menu items and the user-menu items
		menuView.remove(0);
		// Index 0 of View holds the users entry from jbInit or from the previous login. Below, it
		// is replaced with the entry that matches this privilege.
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
			// Plain users get no Users or Sources actions and no master key item, and the View
			// menu offers only their own user view.
			menuSources.setEnabled(false);
			menuView.insert(menuViewUsers, 0);
			menuOptions.remove(menuOptionsMasterKey);

// get all the groups this user is a member of and change rights for all the menu items accordingly
				try
				{
                Main.getApp();
				// Rights come from the user's groups and the workspace from their domain; the
				// workspace stays unchanged when the domain is not found.
				Vector vGroups = Main.getDataBase().account().getGroups(m_UserAccount.getId());
				setCurrentUserRights(vGroups);
// get the workspace of the user's domain
				Main.getApp();
				AcctDomain currentDomain = Main.getDataBase().acctDomain().get(m_UserAccount.getDomainId());
				if (currentDomain != null)
					{
					m_strWorkspace = currentDomain.getWorkspace();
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
				// Administrators get the user views, the Users menu with User Groups underneath,
				// and the master key item.
				menuUsers.setEnabled(true);
				menuOptions.add(menuOptionsMasterKey);

				menuUsers.add(menuUserGroups);

				if (isSysAdmin())
				{
				// System administrators also get Configuration at index 1 of File, after
				// Preferences, plus Domains and Restart at index 1 of Tools.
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
				// -1 sets every rights bit, so every New action and the Contacts item are enabled.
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
						// A domain administrator's rights, visible sites and visible servers all
						// come from the domain.
						setDomainAdminRights(currentDomain, getGroupsForDomain(currentDomain.getId()));
						m_strWorkspace = currentDomain.getWorkspace();
					}

					} catch( Exception ex ) {
                        Main.printException(ex, "Failed to get domain for id "+m_UserAccount.getDomainId());
					}

				}
			}

// this is just a blurb at the lower left in the status bar.
    m_statusBar.setTextField(STATUSBARLOGIN, "User: " + accountName);

// after getting the just logged in user, set the job refresh rate only if app initialized
// and the params tells us to do so.(doing it at application init would set two)
	if ( Main.getApp().m_bDoneInit && bInitClient ) 
		{
		// Timers are started here only once application init is done and the caller asks for them,
		// so startup does not create them twice.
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
            // The log poller's delay comes from the user's log refresh rate, and its maximum level
            // from the status level id.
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

// false means the account was not found, so neither the views nor the timers were touched.
return(bReturn);
}


/**
 * Restores the login field of the status bar; refreshJobScreen calls this on every job refresh.
 */
void setUserLoggedIn()
{
	m_statusBar.setTextField(STATUSBARLOGIN, "User: " + m_UserAccount.getUsername());
}


void setJobTimer()
{
	// The job refresh interval comes from the user's own preference and is given in seconds.
	setJobRefreshTimer(m_UserAccount.getPreference().getJobRefreshRate());
}


public void setNetSegTimer()
{
	// The network refresh interval comes from the global preference and is given in minutes.
	setNetSegRefreshTimer(m_UserAccount.getPreference().getGlobalPref().getNetSegRefreshRate());
}


/*****************************************************************************/
//              O P T I O N   R E L A T E D   C L I E N T   R O U T I N E S 
/*****************************************************************************/
 

void menuOptionsUpgrade_actionPerformed(ActionEvent e)
{
	// Same guard as every dialog handler: return while the dialog is open, and clear the field
	// once the modal dialog closes.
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
 	// The contact list is reloaded from the database before the dialog opens.
 	m_conDlg.setList(getAllContacts(true));
 	m_conDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
 	m_conDlg = null;
}


void modifyContact(Contact modContact)
{
	// null is ignored. The cache is reloaded even after a failure, so it matches the server side.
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
	// Deletes by id, then reloads the contact cache whether or not the call succeeded.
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
	// Reloads contacts, then compares names exactly, case included, against the contacts the user
	// can see. null counts as not unique.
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
	// Guard against a second Configuration dialog.
	if (m_propDlg != null)
		{
		return;
		}

	Main.waitCursor();
	m_propDlg = new PropertiesDlg(Main.getAppFrame(), "Configuration", true);
	Main.defaultCursor();

// remote method in use, "RMI" unless the database reports another
String strProxy = "RMI";

	// The remote method stays "RMI" when the database cannot report one.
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

    // After OK, when the dialog needs the GUI to shut down, the port changer is called with the
    // dialog's arguments and the GUI closes. Otherwise the core application restarts with those
    // arguments. Cancel changes nothing.
    String strPortChangeArgs = m_propDlg.getChangePortArgs();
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

	// A restart from the Tools menu passes no port change arguments.
	if (nReplyYesOrNo == JOptionPane.YES_OPTION)
        restartCoreApplication("");
}

final void Pause(int nMillisecs)
{
 	// Sleeps for the given milliseconds and ignores any interruption.
 	try { 
    Thread.sleep(nMillisecs);
  } catch (Exception e){}
}

private void restartCoreApplication(String strPortChangeArgs)
{
  m_refreshOk = false;
  ProgressDlg dlgProgress = new ProgressDlg(Main.getAppFrame(), " Restarting Core Application", true); 

  // The dialog has no Cancel button. The task thread starts before doModal because doModal blocks,
  // and the task receives the dialog.
  dlgProgress.hideCancelButton();
  dlgProgress.setMessage("Restarting the core application may require a few minutes.\n\nPlease wait...");
  // the restart runs in its own thread while the progress dialog is shown
  new Thread(new MainFrame_coreRestart_task(this, strPortChangeArgs, dlgProgress)).start();
  dlgProgress.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
}


/*****************************************************************************/
//              P R E F E R E N C E   C L I E N T   R O U T I N E S 
/*****************************************************************************/
void menuFilePreferences_actionPerformed(ActionEvent e)
{
  // The old job refresh rate, network refresh rate, log root and status level are kept so they can
  // be compared with the saved preference after the dialog closes.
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
		// Only a return of 0 from modifyPreference stores the new preference on the account and
		// schedules the node config job. The -1 from an exception does not, so the comparisons
		// below then find no change.
		m_prefDlg.scheduleNodeConfigJob();
  }

	// Each setting is pushed out only when it differs from its value before the dialog.
	if (nJobRefresh != m_UserAccount.getPreference().getJobRefreshRate())
		setJobRefreshTimer(m_UserAccount.getPreference().getJobRefreshRate());

// net seg reset and log root and debug level...
  if (nNetSegRefresh != m_UserAccount.getPreference().getGlobalPref().getNetSegRefreshRate()) {
    setNetSegRefreshTimer(m_UserAccount.getPreference().getGlobalPref().getNetSegRefreshRate());
  }
  if (!strLogRoot.equals(m_UserAccount.getPreference().getGlobalPref().getLogRootDir())) {
    try { 
      Main.getApp();
      Main.getDataBase().dbLogger().setLogRootDir(m_UserAccount.getPreference().getGlobalPref().getLogRootDir()); 
    } catch (Exception ex) {
        Main.printException(ex, "dbLogger.setLogRootDir() failed");
    }
  }
  if (nLogLevel != m_UserAccount.getPreference().getStatusLevelId()) {
    try { 
      // map the status level id to the log poller's maximum log level
      int nMaxLogLevel = 0;
      // Status level ids map to poller levels: 240 gives 4, 241 gives 2, 242 gives 0, 243 gives 5,
      // and any other id keeps 0.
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
  // setBrowserPath returns an empty string when the chooser is cancelled or no regular file is
  // picked, and that value replaces the path held in memory. The properties file is written only
  // when a file is chosen.
  m_strBrowserPath = setBrowserPath();  
}

    void menuOptionsShowBanner_actionPerformed(ActionEvent e) {
        ( ( AbstractButton) e.getSource()).getModel().
            isSelected();
        // The choice is saved as SHOW_BANNER and the file is rewritten straight away.
        if (menuOptionsShowBanner.isSelected()) {
            ImageIcon imageIcon = new ImageIcon(getClass().getResource(
                "images/netapp.gif"));
            m_banner.setIcon(imageIcon);
            if (m_guiProperties!=null)
                m_guiProperties.setProperty("SHOW_BANNER", "true");
        }
        else {
            m_banner.setIcon(null);
            if (m_guiProperties!=null)
                m_guiProperties.setProperty("SHOW_BANNER", "false");
        }
        storeGuiProperties();
    }

    void menuOptionsShowStatus_actionPerformed(ActionEvent e) {
        if (menuOptionsShowStatus.isSelected()) {
            if (m_guiProperties!=null)
                m_guiProperties.setProperty("SHOW_LOGGING", "true");
            m_MainWinSplit.setDividerSize(SPLITTERWINDOWDIVIDERSIZE);
            // A location of -1 makes the split pane recompute the divider from the components'
            // preferred sizes, and the divider gets its normal size back.
            m_MainWinSplit.setDividerLocation(-1);
            jScrollPaneStatus.setVisible(true);
        }
        else {
            if (m_guiProperties!=null)
                m_guiProperties.setProperty("SHOW_LOGGING", "false");
            // push the divider out of view to hide the status window
            m_MainWinSplit.setDividerLocation(3000);
            m_MainWinSplit.setDividerSize(0);
            jScrollPaneStatus.setVisible(false);
        }
        storeGuiProperties();
    }

    // USERS
    public void menuUsersNew_actionPerformed(ActionEvent e) {
        // Only administrators may create users, and an open dialog blocks a second one.
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        if (m_userDlg != null)
            return;
        Main.waitCursor();
        m_userDlg = new UserDlgNew(Main.getAppFrame(), "New User", true);
        Main.defaultCursor();
        if (m_userDlg.doModal(Main.getFrameShell().getSize(),
                              Main.getFrameShellLocation()) == true)
            addUser(m_userDlg.getAccountInfo());
        // m_userDlg is cleared only after addUser returns, because addUser reads the group list
        // from this dialog field.
        m_userDlg = null;
    }

    void addUser(Account ad) {
        int i,j;
        AcctGroup group;

        Main.waitCursor();
        try {
            // The new account gets a copy of the default preference and the current user as last
            // modifier, and the database returns its new id.
            ad.setPreference(new Preference(getDefaultPreference()));
            ad.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            ad.setId(Main.getDataBase().account().create(ad).getAccountId());
            Vector vGroLoc = m_userDlg.m_vGroupsMemberOf;
            // For each group chosen in the dialog, the current member list is read, the new
            // account appended, and the list written back.
            for(i=-9, j=0;j<vGroLoc.size();j++) {
                group = (AcctGroup) vGroLoc.elementAt(j);
                Vector vAcc = getAccountsForGroup(group.getId());
                vAcc.addElement(new Account(ad));
                setAccountsForGroup(group.getId(), vAcc);
            }
            Main.logit("- created new user " + ad);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        // Shows the user screen, which reloads the table so it includes the new account.
        showScreen(USERSCREEN);
        Main.defaultCursor();
    }

    public void menuUsersModify_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        if
            (m_modUDlg !=
             null) return;
        Main.waitCursor();
        // Nothing happens when no single account is selected.
        Account account = m_UserTable.getSelectedAccount();
        if
            (account ==
             null) {
            Main.defaultCursor();
            return;
        }
        m_modUDlg = new UserDlgModify(Main.getAppFrame(),
                                    "Modify User", true);
        m_modUDlg.setAccountInfo(account);
        // The group list is cloned before the dialog runs, because the dialog edits
        // m_vGroupsMemberOf and modifyUser needs the old list to work out which groups were joined
        // and which were left.
        Vector vPrevGroupsMemberOf = (Vector) m_modUDlg.m_vGroupsMemberOf.clone();
        Main.defaultCursor();
        if (m_modUDlg.doModal(Main.getFrameShell().getSize(),
                              Main.getFrameShellLocation())) {
            Main.waitCursor();
            m_modUDlg.getAccountInfo(account);
            modifyUser(account, vPrevGroupsMemberOf);
            m_UserTable.refresh(getAllAccountsForUser(
                true));
            // When users edit their own account, setCurrentAccount runs again so that menus and
            // rights follow the change.
            if (m_UserAccount.getUsername().equals(account.getUsername()))
                setCurrentAccount(m_UserAccount.getUsername(), true);
            showScreen(USERSCREEN);
        }
        m_modUDlg = null;
    }

    void removeCommonItems(Vector removeFromHere, Vector subtractFromHere) {
        // Removes matching pairs from both lists, each match only once: [A, B, C] and [B, D]
        // become [A, C] and [D]. Matching relies on the elements' equals.
        for(int i=(removeFromHere.size() - 1);i>=0;i--) {
            for(int j=(subtractFromHere.size() - 1);j>=0;j--) {
                if (removeFromHere.elementAt(i).equals(subtractFromHere.
                    elementAt(j))) {
                    removeFromHere.removeElementAt(i);
                    subtractFromHere.removeElementAt(j);
                    break;
                }
            }
        }
    }

    private int modifyPreference(Preference pref) {
        // Returns the database's count, or -1 when the call throws.
        int count = -1;
        try {
            Main.getApp();
            count = Main.getDataBase().preference().modify(pref);
        } catch (Exception ex) {
            Main.printException(ex, "preference");
        }
        return count;
    }

    void modifyUser(Account acc, Vector vOldGroups) {
        int i, j;
        AcctGroup group;

        try {
            acc.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            int count = Main.getDataBase().
                account().modify(acc);
            // With vOldGroups null, as when isValidUser saves a password change, only the account
            // row is written and group membership is left alone.
            if (vOldGroups!=null) {
                Vector vGroNew = m_modUDlg.m_vGroupsMemberOf;
                Vector vGro = vOldGroups;

                // what is left afterwards: groups left (vGro) and groups joined (vGroNew)
                removeCommonItems(vGroNew, vGro);
                // After removeCommonItems, vGro holds the groups the account left and vGroNew the
                // groups it joined. Each group's list is rebuilt from its current members in the
                // database.
                for(i=0;i<vGro.size();i++) {
                    group = (AcctGroup) vGro.elementAt(i);
                    Vector vAcc = getAccountsForGroup(group.getId());
                    Account member;
                    for(j=0;j<vAcc.size();j++){
                        member = (Account) vAcc.elementAt(j);
                        if (acc.getId() == member.getId()) {
                            vAcc.removeElementAt(j);
                            break;
                        }
                    }
                    vAcc.removeElement(new Account(acc));
                    setAccountsForGroup(group.getId(), vAcc);
                }
                for(i=0;i<vGroNew.size();i++) {
                    group = (AcctGroup) vGroNew.elementAt(i);
                    Vector vAcc = getAccountsForGroup(group.getId());
                    vAcc.addElement(new Account(acc));
                    setAccountsForGroup(group.getId(), vAcc);
                }
                Main.logit("- modified (" + count + ") account = " + acc);
            }
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
    }

    void menuUsersDelete_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        Account[] accounts = m_UserTable.getSelectedAccounts();
        // All selected accounts are deleted after one confirmation, and each deletion reloads the
        // user screen.
        if (accounts.length > 0) {
            int chose = JOptionPane.showConfirmDialog(
                this,
                new String("Are you sure you want to delete the selected user(s)?"),
                "Delete User",
                JOptionPane.YES_NO_OPTION);
            if (chose == JOptionPane.YES_OPTION) {
                for (int i = 0; i < accounts.length; i++) {
                    deleteUser(accounts[i].getUsername(), accounts[i].getId());
                }
            }
        }
    }

    void deleteUser(String userName, int id) {
        // A null name skips the delete.
        if
            (userName ==
             null) return;

        try {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().account().delete(id);
            Main.logit("- deleted (" + userName + ") account = " + id);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        refreshUserScreen();
        Main.defaultCursor();
    }

    // USER GROUPS

    public void menuUserGroupsNew_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;

        if (m_usergNewDlg != null)
            return;
        Main.waitCursor();
        m_usergNewDlg = new UserGroupDlgNew(Main.getAppFrame(),
                                            "New User Group", true);
        Main.defaultCursor();
        if (m_usergNewDlg.doModal(Main.getFrameShell().getSize(),
                                  Main.getFrameShellLocation()) == true)
            addUserGroup(m_usergNewDlg.getUserGroupInfo());
        m_usergNewDlg = null;
    }

    void addUserGroup(AcctGroup acG) {
        Main.waitCursor();
        try {
            acG.setCreatedById(m_UserAccount.getId());
            acG.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            // Creator and modifier are set before create, and the returned id is stored for the
            // site, server and domain calls that follow.
            acG.setId(Main.getDataBase().acctGroup().create(acG).getId());
            // hosted sites for this group
             if (acG.isAllSitesSet())
                 setHostedSitesForGroup(acG.getId(), emptyVec);
             else setHostedSitesForGroup(acG.getId(), (Vector) m_usergNewDlg.getHostedSitesVisible().clone());

            // servers for this group

             if (acG.isAllServersSet())
                 setServersForGroup(acG.getId(), emptyVec);
             else setServersForGroup(acG.getId(), (Vector) m_usergNewDlg.getServersVisible().clone());

            m_usergNewDlg.fixContainers(getHostedSitesForGroup(acG.getId()), acG.getId());
            // The new group is appended to its domain's group list, and the list is written back.
            AcctDomain dom = m_usergNewDlg.getSelectedDomain();
            Vector vUGr = getGroupsForDomain(dom.getId());
            vUGr.add(acG);
            setGroupsForDomain(dom.getId(), vUGr);
            Main.logit("- created new user group" + acG);
        } catch (Exception ex) {
            Main.printException(ex, "user group");
        }
        showScreen(USERGROUPSCREEN);
        Main.defaultCursor();
    }

    void menuUserGroupsModify_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        if
            (m_usergModifyDlg !=
             null) return;
        // Nothing happens when no single group is selected.
        AcctGroup group = m_UserGroupTable.getSelectedUserGroup();
        if (group == null) return;
        Main.waitCursor();
        try {
            m_usergModifyDlg = new UserGroupDlgModify(Main.getAppFrame(),
                "Modify User Group", true);
            m_usergModifyDlg.setUserGroupInfo(group);
            int id = group.getDomainId();
            Main.getApp();
            // The group's domain is fetched so the dialog can show it.
            AcctDomain dom = Main.getDataBase().acctDomain().get(id);
            m_usergModifyDlg.setDomain(dom);
        } catch (Exception ex) {
            Main.printException(ex, "ugroup");
            return;
        }
        Main.defaultCursor();
        if (m_usergModifyDlg.doModal(Main.getFrameShell().getSize(),
                                     Main.getFrameShellLocation())) {

            Main.waitCursor();
            // The dialog writes its fields back into the same group object before it is saved.
            m_usergModifyDlg.getUserGroupInfo(group);
            modifyUserGroup(group);
            m_UserGroupTable.refresh(getAllUserGroups(true));
            Main.defaultCursor();
        }
        m_usergModifyDlg = null;
    }

    void modifyUserGroup(AcctGroup acG) {
        try {
            acG.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            // Sites and servers are replaced with an empty list when the matching all flag is set,
            // and otherwise with a clone of the dialog's visible list. m_usergModifyDlg must still
            // be set when this runs.
            Main.getDataBase().acctGroup().modify(acG);

            // hosted sites for this group
             if (acG.isAllSitesSet())
                 setHostedSitesForGroup(acG.getId(), emptyVec);
             else setHostedSitesForGroup(acG.getId(), (Vector) m_usergModifyDlg.getHostedSitesVisible().clone());

            // servers for this group

             if (acG.isAllServersSet())
                 setServersForGroup(acG.getId(), emptyVec);
             else setServersForGroup(acG.getId(), (Vector)m_usergModifyDlg.getServersVisible().clone());

            m_usergModifyDlg.fixContainers(getHostedSitesForGroup(acG.getId()), acG.getId());
            Main.logit("- modified ugroup = " + acG);
        } catch (Exception ex) {
            Main.printException(ex, "ugroup");
        }
    }

    void menuUserGroupsDelete_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        Main.waitCursor();
        // Each group's description is passed as the name to deleteUserGroup.
        AcctGroup[] groups = m_UserGroupTable.getSelectedUserGroups();
        if (groups.length > 0) {
            int chose = JOptionPane.showConfirmDialog(
                this,
                new String(
                "Are you sure you want to delete the selected user group(s)?"),
                "Delete User Group",
                JOptionPane.YES_NO_OPTION);
            if (chose == JOptionPane.YES_OPTION) {
                for (int i = 0; i < groups.length; i++) {
                    deleteUserGroup(groups[i].getDescription(), groups[i].
                                    getId());
                }
            }
        }
        Main.defaultCursor();
    }

    void deleteUserGroup(String name, int id) {
        if
            (name ==
             null) return;

        // remove containers for this group
        removeContainers(id);

        // The group row is deleted after its containers have been removed, and the user screen
        // reloads afterwards.
        try {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().acctGroup().delete(id);
            Main.logit("- deleted (" + name + ") account = " + id);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        refreshUserScreen();
        Main.defaultCursor();
    }

    void removeContainers(int groupId) {
        // Every visible site, freshly reloaded, has the containers with this id dropped and is
        // written back, even when nothing matched. deleteDomain passes a domain id here, in line
        // with setDomainAdminRights using domain ids for containers.
        Vector allSites = getAllHostedSites(true);
        Enumeration en1 = allSites.elements();
        while (en1.hasMoreElements()) {
            HostedSite site = (HostedSite) en1.nextElement();
            Vector cont  = site.getContainers();
            for(int j=cont.size()-1; j>=0; j--) {
                  if((( AcctContainer) cont.elementAt(j)).getGroupId() == groupId)
                  cont.removeElementAt(j);
              }
            try {
                Main.getApp();
                Main.getDataBase().hostedSite().modify(site);
            } catch (Exception ex) {
                Main.printException(ex, "hostedSite");
            }

            site.getContainers();
            System.out.println("  " );

        }
    }

    //  --  DOMAINS ---

    public void menuDomainsNew_actionPerformed(ActionEvent e) {
        // Only a system administrator may create domains.
        if (!isSysAdmin())
            return;
        if (m_domainNewDlg != null)
            return;

        Main.waitCursor();
        m_domainNewDlg = new DomainDlgNew(Main.getAppFrame(),
                                    "New Domain", true);
        // The dialog gets all cached sites with none selected and domain 0, and the servers with
        // mode mask 51, again with none selected.
        m_domainNewDlg.setHostedSiteLists(getAllHostedSites(
            false), new Vector<>(), 0);
        m_domainNewDlg.setServerLists(getAllServers(
            51), new Vector<>());
        Main.defaultCursor();
        if (m_domainNewDlg.doModal(Main.getFrameShell().getSize(),
                                 Main.getFrameShellLocation())) {

            addDomain(m_domainNewDlg.getDomainInfo());

        }
        // Cleared only after addDomain, which reads the visible lists from this dialog.
        m_domainNewDlg = null;
    }

    void addDomain(AcctDomain domain) {
        Main.waitCursor();
        try {
            // Sets the modifier and creator, creates the domain, then stores its sites and servers
            // the same way as for groups.
            domain.setLastModifiedById(m_UserAccount.getId());
            domain.setLastModifiedById(m_UserAccount.getId());
            domain.setCreatedById(m_UserAccount.getId());
            Main.getApp();
            domain.setId(Main.getDataBase().acctDomain().create(domain).
                         getId());

            // hosted sites for this domain

             if (domain.isAllSitesSet())
                setHostedSitesForDomain(domain.getId(), emptyVec);
             else setHostedSitesForDomain(domain.getId(), (Vector) m_domainNewDlg.getHostedSitesVisible().clone());
             if (domain.isAllServersSet())
                 setServersForDomain(domain.getId(), emptyVec);
             else setServersForDomain(domain.getId(), (Vector) m_domainNewDlg.getServersVisible().clone());

            m_domainNewDlg.fixContainers(getHostedSitesForDomain(
                domain.getId()), domain.getId());

            Main.logit("- created new domain " + domain);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        showScreen(DOMAINSCREEN);
        Main.defaultCursor();
    }

    void menuDomainsModify_actionPerformed(ActionEvent e) {
        if (!isSysAdmin())
            return;
        if (m_domainModifyDlg !=
            null) return;
        // Nothing happens without a single selected domain.
        AcctDomain domain = m_DomainTable.getSelectedDomain();
        if (domain == null) return;
        Main.waitCursor();
        m_domainModifyDlg = new DomainDlgModify(Main.getAppFrame(),
            "Modify Domain", true);
        m_domainModifyDlg.setDomainInfo(domain);
        Vector domHosted = getHostedSitesForDomain(domain.
            getId());
        Vector allHosted = getAllHostedSites(false);
        m_domainModifyDlg.setHostedSiteLists(allHosted,
                                             domHosted,
                                             domain.getId());
        // init servers

       m_domainModifyDlg.setServerLists(getAllServers(
            51), getServersForDomain(domain.getId()));


        Main.defaultCursor();
        if (m_domainModifyDlg.doModal(Main.getFrameShell().getSize(),
                                    Main.getFrameShellLocation())) {
            Main.waitCursor();
            m_domainModifyDlg.getDomainInfo(domain);
            modifyDomain(domain);
            // Domains, groups and the site cache are all reloaded because modifyDomain also
            // updates the domain's user groups and containers.
            m_DomainTable.refresh(getAllDomains(true));
            m_UserGroupTable.refresh(getAllUserGroups(true));
            getAllHostedSites(true);
            Main.defaultCursor();
        }
        m_domainModifyDlg = null;
    }

    void modifyDomain(AcctDomain dom) {
        try {
            dom.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            Main.getDataBase().acctDomain().modify(dom);

            if (dom.isAllSitesSet())
                setHostedSitesForDomain(dom.getId(), emptyVec);
            else setHostedSitesForDomain(dom.getId(),  (Vector) m_domainModifyDlg.getHostedSitesVisible().clone());
            if (dom.isAllServersSet())
                setServersForDomain(dom.getId(), emptyVec);
            else setServersForDomain(dom.getId(),  (Vector) m_domainModifyDlg.getServersVisible().clone());

            m_domainModifyDlg.fixContainers(getHostedSitesForDomain(
                dom.getId()), dom.getId());
                // USER GROUPS
            m_domainModifyDlg.updateUserGroupsForDomain(dom);

            Main.logit("- modified domain = " + dom);
        } catch (Exception ex) {
            Main.printException(ex, "domain");
        }
        Main.getAppFrame().repaint();
    }

    void menuDomainsDelete_actionPerformed(ActionEvent e) {
        if (!isSysAdmin())
            return;
        Main.waitCursor();
        // Domain descriptions serve as names, and each deleteDomain call first drops the
        // containers stored under the domain id.
        AcctDomain[] domains = m_DomainTable.getSelectedDomains();
        if (domains.length > 0) {
            int chose = JOptionPane.showConfirmDialog(
                this,
                new String("Are you sure you want to delete the selected domain(s)?"),
                "Delete Domain",
                JOptionPane.YES_NO_OPTION);
            if (chose == JOptionPane.YES_OPTION) {
                for (int i = 0; i < domains.length; i++) {
                    deleteDomain(domains[i].getDescription(), domains[i].getId());
                }
            }
        }
        Main.defaultCursor();
    }

    void deleteDomain(String name, int id) {
        if
            (name ==
             null) return;

        removeContainers(id);

        try {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().acctDomain().delete(id);
            Main.logit("- deleted (" + name + ") domain = " + id);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        refreshUserScreen();
        Main.defaultCursor();
    }

    void deletePolicy(String name, int id) {
        if
            (name ==
             null) return;
        // A failure is only printed to standard output; the policy screen reloads either way.
        try {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().policy().delete(id);
            Main.logit("- deleted (" + name + ") policy = " + id);
        } catch (Exception ex) {
            System.out.println("Exception occured: " +ex);
        }
        refreshPolicyScreen();
        Main.defaultCursor();
    }
     
  //////////////////////////////////////////////////////////////////////////////
  //CONTENT DIRECTOR MENU METHODS 
  //////////////////////////////////////////////////////////////////////////////
  
      //////////////////////////////////////////////////////////////////////////////
      //JOB MENU METHODS
      //////////////////////////////////////////////////////////////////////////////
	  
      /**
       * Create a new Job
       */
      public void menuJobsNew_actionPerformed(ActionEvent e)
      {
          if( m_jobNewDlg != null ) return;
          Main.waitCursor();
          // true as the fourth argument marks create mode. The policy list is reloaded, the import
          // list holds the jobs the user can write, and the defaults come from the current user's
          // preference.
          m_jobNewDlg  = new JobDlgNew(Main.getAppFrame(), "New Job", true, true, true, this, "job_dialog");
          m_jobNewDlg.setPolicyList( this.getAllPolicies(true), 1 );
          m_jobNewDlg.setImportJobList( getAllJobsForUser(false) );
          m_jobNewDlg.setHostedSiteList( getAllHostedSites(true) );
          // get user preference
          m_jobNewDlg.setDefaults( Main.getMainFrame().getCurrentUser().getPreference() );
          
          Main.defaultCursor();
          
          if( m_jobNewDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              Main.waitCursor();
              addJob(m_jobNewDlg.getJobInfo());
          }
          m_jobNewDlg = null;
      }
  
      /**
       * Modify an existing Job
       */
      public void menuJobsModify_actionPerformed(ActionEvent e)
      {
        if( m_jobModDlg != null )        return;
        
        // Needs one selected job. The dialog opens in modify mode, without the import box.
        Job selectedJob = m_JobTable.getSelectedJobObject();
        if (selectedJob == null)
            return;

        Main.waitCursor();
        m_jobModDlg = new JobDlgNew(Main.getAppFrame(), "Modify Job", true, false, true, this, "job_dialog");
        m_jobModDlg.setPolicyList( this.getAllPolicies(false), -1 );
        m_jobModDlg.hideImportBox();
        m_jobModDlg.setHostedSiteList( this.getAllHostedSites(false) );
        m_jobModDlg.setJobInfo(selectedJob, true);
      
        Main.defaultCursor();
        
        if( m_jobModDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
        {
            Main.waitCursor();
            Job job = m_jobModDlg.getJobInfo();
            modifyJob( job );
            
            // copy file from temp directory to distributed content directory.
            if(job.getNewWorkspace().length() > 0)
            {
            	// The move runs off the event thread so the window stays responsive.
            	new MainFrame_moveJobWorkspace_thread(job.getId()).start();
            }	
            Main.defaultCursor();
        }
        m_jobModDlg = null;
      
      }

      /**
       * Confirm Dialog for Job Delete
       * @return - one of yes or no
       */
      public int deleteJobQuery(JCheckBox chkBox) 
      {
          // Builds the confirmation with a check box for removing previously distributed content,
          // preset from m_bDeleteRemote.
          JOptionPane cRun = new JOptionPane();
          if(chkBox!=null) 
          {
              chkBox.setText("Delete Previously Distributed Job Content from Servers");
              chkBox.setSelected(m_bDeleteRemote);
          }//end if null
          String msg = new String("Are you sure you want to delete the selected job(s)");
          cRun.setMessage(new Object[] {msg, chkBox  });
          cRun.setMessageType(JOptionPane.QUESTION_MESSAGE);
          cRun.setOptionType(JOptionPane.YES_NO_OPTION);
          Dialog diag = cRun.createDialog(Main.getMainFrame(), "Delete Confirmation" );
          diag.setModal(true);
          // The dialog is modal, so show blocks until the user answers.
          diag.show();
          
          // getValue holds the chosen option as an Integer.
          Object value = cRun.getValue();
          
          int answer = 0;
          if(value instanceof Integer)
              answer = ((Integer) value).intValue();
          else if(value==null)
              // closed without choice, act as if No requested
              answer=JOptionPane.NO_OPTION;
         
          return answer; 
      }//end deleteJobQuery
      
	  /**
       * Delete the selected job(s).
       */
      public void menuJobsDelete_actionPerformed(ActionEvent e)
      {
        Main.waitCursor();
        Job[] selectedJobs = m_JobTable.getSelectedJobObjects();
        if(selectedJobs.length>0) 
        {
            JCheckBox chkBox = new JCheckBox();
          if(deleteJobQuery(chkBox)==JOptionPane.YES_OPTION)
          {
              // delete mode 3 also removes previously distributed job content
              // from the servers, delete mode 1 does not
              int deleteMode = (chkBox.isSelected() ? 3:1);
              // Each job is deleted separately, and each deleteJob call reloads the job screen.
              for(int i=0; i<selectedJobs.length; i++) 
                  deleteJob(selectedJobs[i].getId(),deleteMode);
          }//end if Delete all jobs
         }//end if any job selected
        
      }
  
      /**
       * Run the selected job(s). Show a confirm dialog, then disposes.
       */
      public void menuJobsRun_actionPerformed(ActionEvent e)
      {
          if( m_jobRunDlg != null ) return;
          Main.waitCursor();
          String msg;
          Job[] selectedJobs = m_JobTable.getSelectedJobObjects();
          if(selectedJobs.length>0) 
          {   
              // 0 is JOptionPane.YES_OPTION. Each job starts separately, and a failure for one job
              // is logged without stopping the others.
              msg = new String("Are you sure you want to run the selected job(s)?");
              if( JOptionPane.showConfirmDialog(this, msg, "Run Job", JOptionPane.YES_NO_OPTION) == 0 )
                  for(int i=0; i<selectedJobs.length; i++)
                      runJob( selectedJobs[i] );
          }
          m_jobRunDlg = null;
      }
  
      /**
       * Run the job immediately.
       */
      public void runJob(Job job)
      {
          try
          {
        	  Main.getApp();
              // Starts the job now, passing its type and the current user's id.
              Main.getDataBase().job().runNow( job.getId(), job.getJobTypeId(), m_UserAccount.getId() );
              Main.logit("- running job, id = " + job.getId());
          } catch( Exception e )
          {
              Main.printException(e,"job");
          }
      }
  
      /**
       * Abort the selected job(s). Show a confirm dialog, then disposes.
       */
      public void menuJobsAbort_actionPerformed(ActionEvent e)
      {
          if( m_jobAbrtDlg != null ) return;
          Main.waitCursor();
          String msg;
          Job[] selectedJobs = m_JobTable.getSelectedJobObjects();
          if(selectedJobs.length>0) 
          {
              msg = new String("Are you sure you want to abort the selected job(s)?");
              if( JOptionPane.showConfirmDialog(this, msg, "Abort Job", JOptionPane.YES_NO_OPTION) == 0 )
                  for(int i=0; i<selectedJobs.length; i++)
                      abortJob( selectedJobs[i].getId() );
          }
          m_jobAbrtDlg = null;
      }
  
      /**
       * Abort the job with the given id.
       */
      void abortJob(int job_id)
      {
        try
        {
          Main.getApp();
          Main.getDataBase().job().abort( job_id, m_UserAccount.getId() );
          Main.logit("- aborting job, id = " + job_id);
        } catch( Exception e )
        {
          Main.printException(e,"job");
        }
      }
  
      /**
       * Suspend the selected job. Show the JobDlgSuspend dialog, then disposes.
       */
      public void menuJobsSuspend_actionPerformed(ActionEvent e)
      {
          if( m_jobSusDlg != null ) return;
          Main.waitCursor();
          m_jobSusDlg = new JobDlgSuspend(Main.getAppFrame(), "Suspend Job", true, true);
          // The suspend dialog lists all jobs, while the resume dialog below lists only the
          // suspended ones (status 295).
          m_jobSusDlg.setImportJobList( this.getAllJobs(false) );
      
          if( m_jobSusDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              Main.waitCursor();
              suspendJob( m_jobSusDlg.getJobId() );
          }
          m_jobSusDlg = null;
      }
  
      /**
       * Suspend the job with the given id.
       */
      void suspendJob(int job_id)
      {
        try
        {
        	Main.getApp();
            Main.getDataBase().job().suspend( job_id, m_UserAccount.getId() );
            Main.logit("- suspending job, id = " + job_id);
          } catch( Exception e )
          {
              Main.printException(e,"job");
          }
      }
  
      /**
       * Resume the selected job. Show the JobDlgSuspend dialog, then disposes.
       */
      public void menuJobsResume_actionPerformed(ActionEvent e)
      {
          if( m_jobResDlg != null ) return;
          Main.waitCursor();
          m_jobResDlg = new JobDlgSuspend(Main.getAppFrame(), "Resume Job", true, false);
          // Only suspended jobs are offered for resuming.
          m_jobResDlg.setImportJobList( getAllJobsOfStatus( IConstantsExternal.STAT_SUSPENDED ) );
		  
          if( m_jobResDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              Main.waitCursor();
              resumeJob( m_jobResDlg.getJobId() );
          }
          m_jobResDlg = null;
      }
  
      /**
       * Resume the job with the given id.
       */
      void resumeJob(int job_id)
      {
        try
        {
          Main.getApp();
          Main.getDataBase().job().resume( job_id, m_UserAccount.getId() );
          Main.logit("- resuming job, id = " + job_id);
        } catch( Exception e )
        {
          Main.printException(e,"job");
        }
      }
  
      /**
       * Show the JobHistoryDlg. 
       */
      public void menuJobsHistory_actionPerformed(ActionEvent e)
      {
          if( m_jobHDlg != null ) return;
          Main.waitCursor();
          JobHistoryDlg job_hDlg  = new JobHistoryDlg(Main.getAppFrame(), "Job History", true);
          // The history dialog gets all readable jobs and the selected job's name, or an empty
          // name when no job is selected.
          CdJob selectedJob = m_JobTable.getSelectedJobObject();
          job_hDlg.setJobInfo( this.getAllJobs(false),
                               (selectedJob != null) ? selectedJob.getName() : "" );
          Main.defaultCursor();
          
          job_hDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation());
          job_hDlg = null;
      }
      
      /**
       * Method to refresh the current jobs screen
       */
      public void menuJobsRefresh_actionPerformed(ActionEvent e)
      {
          // refresh
          showScreen(JOBSSCREEN);
          // showScreen reloads the jobs table through loadJobTable.
          Main.logit("- refreshing jobs screen...");
      }
      
      
		//////////////////////////////////////////////////////////////////////////////
		// GROUPS MENU METHODS 
		//////////////////////////////////////////////////////////////////////////////
		
      /**
       * Create a new Group. Show the GroupDlgNew dialog, then disposes.
       */
      public void menuGroupNew_actionPerformed(ActionEvent e)
      {
          if( m_grpNewDlg != null ) return;
          Main.waitCursor();
          m_grpNewDlg = new GroupDlgNew(Main.getAppFrame(), "New Destination Group", true, true);
          // The new-group dialog gets the cached list of sites.
          m_grpNewDlg.setHostedSiteList( getAllHostedSites(false) );
          if( m_grpNewDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              addContentGroup( m_grpNewDlg.getContentGroupInfo() );
          }
          m_grpNewDlg = null;
      }
      
	  /**
       * Add a new ContentGroup
   	   *
       * @return id of new ContentGroup, -1 on failure
       */
      int addContentGroup(ContentGroup cgroup)
      {
          // Returns the new id, or -1 when create throws. The group cache and the tree reload
          // either way.
          int newContentGroupId = -1;
          try
          {
              Main.waitCursor();
              cgroup.setCreatedById( m_UserAccount.getId() );
              Main.getApp();
              newContentGroupId = Main.getDataBase().contentGroup().create( cgroup );
	          
              cgroup.setId(newContentGroupId);
	          
              Main.logit("- created new destination group "+cgroup.getName());
	          
          } catch( Exception e )
          {
              System.out.println("Exception occured: " + e);
          }
          getAllContentGroups( true );
          refreshGroupTree();
          Main.defaultCursor();

          return newContentGroupId;
      }

      /**
       * Modify an existing Group.
       */
      public void menuGroupModify_actionPerformed(ActionEvent e)
      {
          CMTreeData nodeData = null;
          CMDynamicTreeNode contentNode = null;
          ContentGroup cgroup = null;
          
          // Acts only on a selected ContentGroup node that the user may write, repeating the check
          // that enabled the menu.
          if(m_jGroupsTree != null && m_jGroupsTree.getSelectionCount()>0) 
          {
              contentNode = (CMDynamicTreeNode)m_jGroupsTree.getLastSelectedPathComponent();
              nodeData = (CMTreeData)contentNode.getUserObject();
              if(nodeData.getDataObject() instanceof ContentGroup) 
              {
                  cgroup = (ContentGroup)nodeData.getDataObject();
                  // check for writable
                  if(isResourceWritable(cgroup.getCreatedById(),cgroup.getAccessRights()))
                      groupModify(cgroup, false);
              }//end if selected element is a group
          }
      }

      /**
       * Modify Group. Show the GroupDlgNew dialog, then disposes.
       */
      public void groupModify(ContentGroup cgroup, boolean switchTrees)
      {
          if( m_grpModDlg != null ) return;
          Main.waitCursor();
         
          m_grpModDlg = new GroupDlgNew(Main.getAppFrame(), "Modify Destination Group", true, false);
          m_grpModDlg.hideApplyButton();
          m_grpModDlg.setHostedSiteList(  getAllHostedSites(false) );
          if(cgroup!=null)
              m_grpModDlg.setContentGroupInfo(cgroup); 

          if( m_grpModDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
         	  // get the modified group
              ContentGroup newContentGroup = m_grpModDlg.getContentGroupInfo();
              newContentGroup.setId(cgroup.getId());
              // Old servers are read from the database before modifyContentGroup writes the new
              // list, so the two lists can be compared for replication.
              Vector oldServers = getServersForContentGroup(cgroup.getId());
              Vector newServers = newContentGroup.getServers();
              modifyContentGroup(newContentGroup);
              handleReplication(
                  oldServers, newServers, null, cgroup.getId(),cgroup.getHostedSiteId());
          }
          Main.defaultCursor();
          m_grpModDlg = null;
      }

		/**
		 * Modify an existing ContentGroup
		 *
		 * @param cgroup content group object to modify.
		 */
		void modifyContentGroup(ContentGroup cgroup)
		{
			try
			{

				// A failure is only printed; the cache and the tree reload either way.
				cgroup.setLastModifiedById( m_UserAccount.getId() );
				Main.getApp();
				Main.getDataBase().contentGroup().modify( cgroup );
				Main.logit("- modifing destination group " + cgroup.getName());
			} catch( Exception e )
			{
				Main.defaultCursor();
				System.out.println("Exception occured: " + e);
			}   
			getAllContentGroups( true );
			refreshGroupTree();
		}
      
  /**
   * prompt the user if (s)he wants to replicate this modification 
   * @param oldServers the old server list
   * @param newServers the new server list
   * @param job the job to check, or null to check all jobs of the content group
   * @param cgID CG ID
   * @param hsID hosted site ID
   */
  void handleReplication(Vector oldServers, 
                         Vector newServers, 
                         Job job, 
                         int cgID, 
                         int hsID)
  {
    // Offers replication only when a job of the group, or the given job, has status STAT_COMPLETED
    // or STAT_EXPIRED, and the change adds at least one server.
    CdJob[] jobArray = null;
    
    // if the list of jobs wasn't provided, determine if any jobs are in progress
    boolean jobsOK = true;
    
    Vector jobList = null;
    // With job null, all of the group's jobs are checked and all of them go into the request;
    // otherwise only the given job.
    if(job==null)
    {
    	jobList = getAllJobsForContentGroup(cgID);
	      for(int i=0;i<jobList.size();i++)
	      {
            Job JIP = (Job)jobList.elementAt(i);

            int jobStatus = JIP.getStatusId();
            if (jobStatus == IConstantsExternal.STAT_COMPLETED ||
                jobStatus == IConstantsExternal.STAT_EXPIRED )
            {
        		jobsOK = false;
            }
	      }
    }
    else // check the job provided
    {
    	jobList = new Vector();
    	jobList.addElement(job);
        
            int jobStatus = job.getStatusId();
            if (jobStatus == IConstantsExternal.STAT_COMPLETED ||
                jobStatus == IConstantsExternal.STAT_EXPIRED )
            {
        	jobsOK = false;
            }
    }
    
    // only continue when one of the jobs has status 291 or 300
    if(jobsOK) 
    {
          return;
    }	

    // strip any old servers from the lists and
    // ensure we still have new servers
    Vector sOldServers = sortServerList(oldServers);
    Vector sNewServers = sortServerList(newServers);
    // Both lists are sorted by id and walked from the end. Equal ids are dropped from both, and
    // the inner loop stops once the old id is larger, since the remaining new ids are smaller. Old
    // [2, 5, 7] and new [5, 8] leave removed servers [2, 7] and added servers [8].
    for (int i=sOldServers.size()-1;i>=0;i--)
    {
    	for (int j=sNewServers.size()-1;j>=0;j--)
    	{
    		CdServer oldS = (Server)sOldServers.elementAt(i);
    		CdServer newS = (Server)sNewServers.elementAt(j);
    		if (oldS.getId() == newS.getId())
    		{
    			sOldServers.removeElementAt(i);
    			sNewServers.removeElementAt(j);
    			break;
    		}
    		else if (oldS.getId() > newS.getId())
    			break;
    	}
    }
    
    // No added server means there is nothing to replicate, so no prompt appears.
    if (sNewServers.isEmpty())
    {
    	return;
    }
    
  	boolean replicate = true;
  	boolean onReplicateFailure = true;
  	ReplicateQueryDlg replicateCheck = new ReplicateQueryDlg(
          Main.getAppFrame(), "Replicate options", true, job != null);
      replicateCheck.doModal( 
      		Main.getFrameShell().getSize(), Main.getFrameShellLocation() );
      // The dialog gives two answers: whether to replicate, and whether to remove on replication
      // failure. The second is sent inverted, as the always-add flag.
      replicate = replicateCheck.replicateContent();
      onReplicateFailure = replicateCheck.removeOnReplicateFailure();
      replicateCheck = null;
  	
      if(replicate) 
      {
      	// send replication info
	      Replicate r = new Replicate();
          r.setContentGroupId(cgID);
          
	      r.setHostedSiteId(hsID);
	      
	      r.setCreatedById(m_UserAccount.getId());

          r.setJobs(jobList);
	  
	      r.setNewServers(sNewServers);
          
          r.setOldServers(sOldServers);

          r.setAlwaysAddToCG(!onReplicateFailure);

        try
        {
            Main.getApp();
            Main.getDataBase().job().replicate( r );
            Main.logit("- replicating source, id = " + r.getHostedSiteId());
        } catch( Exception e )
        {
            Main.printException(e,"account");
        }
      }
      	
  }
  
  /**
   * sort servers up in id num order and return a sorted Vector. 
  */ 
  public Vector sortServerList(Vector list)
  {
      // toArray copies the elements, so the caller's Vector keeps its order; the result is a new
      // Vector in ascending id order.
      Object sarray[] = list.toArray();
      Arrays.sort(sarray, new ServerCmp());
      Vector servers = new Vector();
      for(int i=0; i<list.size(); i++)
          servers.addElement(sarray[i]);
      return servers;
  }
  
  
  /**
   * Comparator class to sort Servers 
  */
  class ServerCmp implements Comparator
  {
      public int compare(Object a, Object b)
      {
	  	  CdServer s1 = (Server)a;
	  	  CdServer s2 = (Server)b;
	  	  
          // Compares ids with < and > rather than subtracting them, so large ids cannot overflow
          // the result.
          if(s1.getId()<s2.getId())
             return -1;
          if(s1.getId()>s2.getId())
              return 1;
          return 0;
      }

      public boolean equals( Object obj)
      {
         return super.equals(obj);
      }
  }
    
      
  //////////////////////////////////////////////////////////////////////////////
  //SOURCE MENU METHODS 
  ////////////////////////////////////////////////////////////////////////////// 
  
     /**
       * Create a new Source
       */
      public void menuSourcesNew_actionPerformed(ActionEvent e)
      {
          // A new source goes through createHostSite, which also reloads the network screen.
          Main.waitCursor();
          HostSiteNew hsn = new HostSiteNew(Main.getAppFrame(), "New Source", true, true);
      
          if( hsn.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              // add host site
              Main.waitCursor();
              createHostSite( hsn.getHostSiteInfo() );
              Main.defaultCursor();
          }
      }

      /**
       * Delete a Source from the Source tree.
       */
      public void menuSourcesDelete_actionPerformed(ActionEvent e)
      {
          CMTreeData nodeData = null;
          CMDynamicTreeNode contentNode = null;

          if(m_jHostSiteTree != null && m_jHostSiteTree.getSelectionCount()>0) 
          {
            // The lead selection row minus one is kept so the row above can be selected after the
            // delete. A lead row of 4 selects row 3 again; a lead row of 1 gives 0, which selects
            // nothing.
            contentNode = (CMDynamicTreeNode)m_jHostSiteTree.getLastSelectedPathComponent();
            nodeData = (CMTreeData)contentNode.getUserObject();
          
            // first ensure this is what the user really wants to do
	    	String msg = new String("Are you sure you want to delete the selected Source?");
            if( JOptionPane.showConfirmDialog(this, msg, "Delete Source", JOptionPane.YES_NO_OPTION) ==0)
            {
	      	// Get old lead selection row - 1 so that we can set lead selection to this after
	      	// the deletion is complete.
	      	int oldRow = m_jHostSiteTree.getLeadSelectionRow()-1;
	      	// next delete the selected node
	      	if(nodeData.getDataObject() instanceof HostedSite) 
	      	{
		  		HostedSite hsite = (HostedSite)nodeData.getDataObject();
                // check if deleteable
		  		if(!Main.getMainFrame().isDeletable(hsite))
		  		{
		  	  		// Sources used by jobs or destination groups are refused, after the
		  	  		// confirmation has already been given.
		  	  		JOptionPane.showMessageDialog(
	                   this, new String("Can't delete Source " +hsite.getName()+
	                                    ". Source is attached to either a job(s) or destination group(s)."),
	                   "Delete Source Error", JOptionPane.WARNING_MESSAGE);
		    		return;
		  		}        	  
                deleteHostSite(hsite.getId());
			    // set lead selection to original selection - 1
			    if(oldRow>0)
			  	    m_jHostSiteTree.setSelectionInterval(oldRow, oldRow);
	      	}
            }//end if user says yes to deletion
          }

      }

      /**
       * Modify a Source.
       */
      public void menuSourcesModify_actionPerformed(ActionEvent e)
      {
          CMTreeData nodeData = null;
          CMDynamicTreeNode contentNode = null;

          if(m_jHostSiteTree != null && m_jHostSiteTree.getSelectionCount()>0) 
          {
              // first get the selected node
              contentNode = (CMDynamicTreeNode)m_jHostSiteTree.getLastSelectedPathComponent();
              nodeData = (CMTreeData)contentNode.getUserObject();

              // next modify this element
              if(nodeData.getDataObject() instanceof HostedSite) 
              {
                  HostedSite hostSite = (HostedSite)nodeData.getDataObject();
                  // Only sources that the user may write can be modified.
                  if(!isResourceWritable(hostSite.getCreatedById(), hostSite.getAccessRights()))
                     return;

                  HostSiteNew hsn = new HostSiteNew(Main.getAppFrame(), "Modify Source", true, false);
                  hsn.hideApplyButton();
                  hsn.setHostSiteInfo( hostSite );

                  if( hsn.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
                  {
                      // modifySource sends the changed site through createHostSite.
                      modifySource( hsn.getHostSiteInfo() );
                  }
              }
          }

      }

  //////////////////////////////////////////////////////////////////////////////
  //DESTINATIONS MENU METHODS 
  //////////////////////////////////////////////////////////////////////////////

      public void menuDestinationsDelete_actionPerformed(ActionEvent e)
	  {
        // Anything other than an explicit Yes, including closing the dialog, stops the delete here.
        if( JOptionPane.showConfirmDialog(this, 
        			"If you delete a destination which is online, \n" +
        			"you will need to restart the Content Director software on it \n" +
        			"in order to see it in the tree again and push content to it.\n" +
        			"Do you want to delete this item anyway ?",
                    "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION )
            return;
      
	    // Only a Server node is deleted, and deleteDestination reloads the network screen.
	    Main.waitCursor();
	    // delete destination
	    
	  	CMTreeData nodeData = null;
	  	CMDynamicTreeNode contentNode = null;
	  
	  	if(m_jBEServersTree != null && m_jBEServersTree.getSelectionCount()>0) 
	  	{
			// get the selected node
			contentNode = (CMDynamicTreeNode)m_jBEServersTree.getLastSelectedPathComponent();
			nodeData = (CMTreeData)contentNode.getUserObject();
			
			Object nodeObject;
			if(nodeData.getDataObject() instanceof Server) 
			{
				nodeObject = (Server)nodeData.getDataObject();
				
		    	deleteDestination(((Server)nodeObject).getId());        	  
			} 
	  	}
	  	
	}

	//////////////////////////////////////////////////////////////////////////////
	//MORE GROUPS MENU METHODS 
	//////////////////////////////////////////////////////////////////////////////

	public void menuGroupDelete_actionPerformed(ActionEvent e)
	{
	  // Checks run in order: the node must be a ContentGroup, writable, not used by any job, and
	  // the deletion confirmed.
	  Main.waitCursor();
	  String msg;
	  int oldRow = 0;
	  CMTreeData nodeData = null;
	  CMDynamicTreeNode contentNode = null;

	  // read selected TreeNode
	  if(m_jGroupsTree != null && m_jGroupsTree.getSelectionCount()>0) 
	  {
	    contentNode = (CMDynamicTreeNode)m_jGroupsTree.getLastSelectedPathComponent();
	    nodeData = (CMTreeData)contentNode.getUserObject();

	    Object nodeObject;
	    if(nodeData.getDataObject() instanceof ContentGroup) 
	    {
	      nodeObject = (ContentGroup)nodeData.getDataObject();
	      if(!isResourceWritable(((ContentGroup)nodeObject).getCreatedById(),
	                                   ((ContentGroup)nodeObject).getAccessRights()))
	          return;
	            
	      // check if deleteable, get string 
	      msg = ((ContentGroup)nodeObject).getName();
	      if(!isDeletable(nodeObject)) 
	      {
	        JOptionPane.showMessageDialog(this, 
	                   new String("Can't delete Destination Group " +msg+
	                              ". Destination Group is attached to job(s)"),
	                   "Delete Destination Group Error", 
	                   JOptionPane.WARNING_MESSAGE);
	        return;
	      }
	            
	      // ask user to confirm
	      msg = new String("Are you sure you want to delete group '" +msg+ "'?");
	      if( JOptionPane.showConfirmDialog(this, msg, "Delete Destination Group", JOptionPane.YES_NO_OPTION) !=0)
	          return;
                
				deleteContentGroup((ContentGroup)nodeObject);
			}//end if selected element is a group
	  }//end if non-null group tree selection   
	}//end menuGroupDelete_actionPerformed
	
	/**
	 * Delete ContentGroup
	 */
	void deleteContentGroup(ContentGroup cgroup)
	{
	  if(cgroup==null)
	      return;
		Main.waitCursor();
		
		try
		{
		    Main.getApp();
			// The returned delete count is logged, and the cache and tree reload either way.
			int ret = Main.getDataBase().contentGroup().delete(cgroup.getId());
            Main.logit("- deleted ("+ret+") contentGroup = "+cgroup);
		} catch( Exception e )
		{
            Main.printException(e,"contentGroup");
		}
		getAllContentGroups(true);
        refreshGroupTree();
	}

	//////////////////////////////////////////////////////////////////////////////
	//POLICIES MENU METHODS 
	////////////////////////////////////////////////////////////////////////////// 
	
	/**
     * Start the PolicyDlgNew dialog.
     */
    public void menuPoliciesNew_actionPerformed(ActionEvent e)
    {
        // A null parent makes the application frame the owner of the dialog.
        policiesNew(null);
    }


	/*
	 * Policies *********************************************************************************************
	 */

	public int policiesNew(Window _parent)
	{
		// Returns the new policy id, or -1 when a dialog is already open, the dialog is cancelled,
		// or create fails.
		int returnValue = -1;

		if (m_policyNewDlg != null)
		{
			return returnValue;
		}

		Main.waitCursor();

		// A Dialog parent, such as an open job dialog, owns the policy dialog so that it stays
		// above it.
		if (_parent instanceof Dialog)
		{
			m_policyNewDlg = new PolicyDlgNew((Dialog) _parent, "New Policy", true, true); // doCreate
			// POLICY
		}
		else
		{
			m_policyNewDlg = new PolicyDlgNew(Main.getAppFrame(), "New Policy", true, true); // doCreate POLICY
		}

		m_policyNewDlg.setImportPolicyList(getAllPolicies(true));

		m_policyNewDlg.setDefaults(Main.getMainFrame().getCurrentUser().getPreference());

		if (m_policyNewDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
		{
			Main.waitCursor();
			returnValue = addPolicy(m_policyNewDlg.getPolicyInfo());
			Main.defaultCursor();
		}

		Main.defaultCursor();

		// If a new-job dialog is open, its policy list is refreshed so it includes the policy just
		// created.
		if (m_jobNewDlg != null)
		{
			m_jobNewDlg.setPolicyList(getAllPolicies(true), -1);
		}

		m_policyNewDlg = null;

		Main.getAppFrame().repaint();

		return returnValue;
	}

	/**
	 * Returns the created id, or -1. Only success reloads the policy table and switches to the
	 * policy screen.
	 */
	public int addPolicy(Policy _policy)
	{
		int returnValue = -1;

		if (_policy == null)
		{
			return returnValue;
		}

		_policy.setCreatedById(m_UserAccount.getId());

		try
		{
			Main.getApp();
			returnValue = Main.getDataBase().policy().create(_policy);

			Main.logit("- created new policy " + _policy.getName());
		}
		catch (Exception e)
		{
			Main.printException(e, "policy");
			return returnValue;
		}

		refreshPolicyScreen();

		showScreen(POLICYSCREEN);

		return returnValue;
	}

	/**
	 * Returns false for null or a failed modify. Success reloads and shows the policy screen.
	 */
	public boolean modifyPolicy(Policy _policy)
	{
		if (_policy == null)
		{
			return false;
		}

		_policy.setLastModifiedById(m_UserAccount.getId());

		try
		{
			Main.getApp();
			Main.getDataBase().policy().modify(_policy);

			Main.logit("- modified policy " + _policy.getName());
		}
		catch (Exception e)
		{
			Main.printException(e, "policy");
			return false;
		}

		refreshPolicyScreen();

		showScreen(POLICYSCREEN);

		return true;
	}

	public void menuPoliciesModify_actionPerformed(ActionEvent e)
	{
		Main.waitCursor();
		Policy policy = null;
		// Nothing happens without one selected policy.
		policy = m_PoliciesTable.getSelectedPolicyObj();
		if (policy == null)
		{
			Main.defaultCursor();
			Main.getAppFrame().repaint();
			return;
		}

		modifyPolicyEx(policy, null);
	}

	public boolean modifyPolicyEx(Policy _policy, Window _parent)
	{
		// Returns true whenever the dialog is confirmed; whether the modify itself succeeded is
		// not passed back.
		if (m_policyModDlg != null)
		{
			return false;
		}
		if (_parent instanceof Dialog)
		{
			m_policyModDlg = new PolicyDlgNew((Dialog) _parent, "Modify Policy", true,
					false);
		}
		else
		{
			m_policyModDlg = new PolicyDlgNew(Main.getAppFrame(), "Modify Policy", true, false);
		}

		m_policyModDlg.hideImportBox();
		m_policyModDlg.hideApplyButton();

		m_policyModDlg.setPolicyInfo(_policy, true);

		if (m_policyModDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
		{
			Policy updatedPolicy = m_policyModDlg.getPolicyInfo();
			modifyPolicy(updatedPolicy);
			m_policyModDlg = null;
			return true;
		}
		m_policyModDlg = null;
		return false;
	}

	public void menuPoliciesDelete_actionPerformed(ActionEvent e)
	{
		Main.waitCursor();
		Policy[] selectedPolicies = null;
		selectedPolicies = m_PoliciesTable.getSelectedPolicyObjects();
		if (selectedPolicies != null)
		{
			Main.getAppFrame().repaint();
			if (JOptionPane.showConfirmDialog(this,
					new String("Are you sure you want to delete the selected policies?"), "Delete Policy",
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				// Policies are deleted in selection order. The loop ends with a warning at the
				// first one still used by a job, by which point the ones before it are already
				// deleted.
				for (int i = 0; i < selectedPolicies.length; i++)
				{
					if (!isDeletable(selectedPolicies[i]))
					{
						JOptionPane.showMessageDialog(this,
								new String("Can't delete Policy " + selectedPolicies[i].getName()
										+ ". Policy is attached to job(s)"),
								"Delete Policy Error", JOptionPane.WARNING_MESSAGE);
						return;
					}
					else
					{
						deletePolicy(selectedPolicies[i].getName(), selectedPolicies[i].getId());
					}
				}
			}
		}

	}

	public boolean isDeletable(Object _checkObj)
	{
		// Returns false for null, for any other type, and whenever the database check throws.
		boolean deletable = false;

		if (_checkObj == null)
		{
			return deletable;
		}

		// check if policy is deletable
		if (_checkObj instanceof Policy)
		{
			CdPolicy policy = (Policy) _checkObj;

			try
			{
				Main.getApp();
				deletable = !Main.getDataBase().job().isPolicyUsedInJobs(policy.getId());

			}
			catch (Exception e)
			{
				Main.printException(e, "job");
			}
		}

		// check if site is deletable
		else if (_checkObj instanceof HostedSite)
		{
			HostedSite hostedSite = (HostedSite) _checkObj;

			try
			{
				Main.getApp();
				// A site is deletable only when no job and no content group uses it.
				deletable = (!(Main.getDataBase().job().isHostedSiteUsedInJobs(hostedSite.getId())) && !(Main
						.getDataBase().hostedSite().isUsedInContentGroup(hostedSite.getId())));
			}
			catch (Exception e)
			{
				Main.printException(e, "job");
			}
		}

		// check if content group is deletable
		else if (_checkObj instanceof ContentGroup)
		{
			CdContentGroup contentGroup = (ContentGroup) _checkObj;

			try
			{
				Main.getApp();
				deletable = !Main.getDataBase().job().isContentGroupUsedInJobs(contentGroup.getId());

			}
			catch (Exception e)
			{
				Main.printException(e, "job");
			}
		}

		return deletable;
	}

	
	public void menuOptionsDebug_actionPerformed(ActionEvent e)
	{
		if (m_debugDlg != null)
		{
			return;
		}
		
		// The debug dialog opens only for system administrators.
		if ( isSysAdmin() == false )
			return;

		Main.waitCursor();
		m_debugDlg = new DebugJobsDlg(Main.getAppFrame(), "Debug Jobs", true);

		m_debugDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

		Main.defaultCursor();

		m_debugDlg = null;

	}
	
	private void deleteServer(Server _server)
	{
		try
		{
			Main.getApp();
			Main.getDataBase().server().delete(_server.getId());

			Main.logit("- deleted (" + _server.getHostname() + ") id = " + _server.getId());
		}
		catch (Exception e)
		{
			Main.printException(e, "server");
		}
	}

	public void menuNetSegTreeDelete_actionPerformed(ActionEvent e)
	{
		int nResult = JOptionPane
				.showConfirmDialog(
						this,
						"Deleting a transport group or server will cause jobs using it to fail.\nIf you delete a transport group or server which is online, \nyou will need to restart the Content Director software on it \nin order to see it in the tree again and push content to it.\nDo you want to delete this item anyway ?",
						"Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

		if (nResult != JOptionPane.YES_OPTION)
		{
			return;
		}

		Main.waitCursor();

		// A deleted segment is removed from the model directly, without reloading the tree, and
		// row 0 is selected. A server goes through deleteDestination, which reloads the network
		// screen.
		CMDynamicTreeNode locationNode = (CMDynamicTreeNode) m_jNetworkSegmentTree.getLastSelectedPathComponent();

		CMTreeData treeData = (CMTreeData) locationNode.getUserObject();

		if (treeData.getDataObject() instanceof NetworkSegment)
		{
			NetworkSegment networkSegment = (NetworkSegment) treeData.getDataObject();

			try
			{
				Main.getApp();
				Main.getDataBase().networkSegment().delete(networkSegment.getId());

				Main.logit("- deleted (" + networkSegment.getName() + ") id = " + networkSegment.getId());
			}
			catch (Exception ex)
			{
				Main.printException(ex, "netseg");
			}

			DefaultTreeModel treeModel = (DefaultTreeModel) m_jNetworkSegmentTree.getModel();

			treeModel.removeNodeFromParent(locationNode);
			m_jNetworkSegmentTree.setSelectionRow(0);
		}
		else if (treeData.getDataObject() instanceof Server)
		{
			// this is server
			deleteDestination(((Server) treeData.getDataObject()).getId());
		}

		Main.defaultCursor();
	}

	public void menuNetSegTreeRename_actionPerformed(ActionEvent e)
	{
		// startEditingAtPath asks the editor with a null event, which NetSegTreeEditor accepts;
		// the text field then gets focus.
		TreePath locationPath = m_jNetworkSegmentTree.getSelectionPath();
		m_jNetworkSegmentTree.requestFocus();

		m_jNetworkSegmentTree.startEditingAtPath(locationPath);
		m_jNetSegmentTextField.requestFocus();
	}

	public String setBrowserPath()
	{
		// Open browser selection dialog
		String strNewPath = "";
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle("Specify Browser Path");
		// The chooser starts at the stored path when there is one.
		if (m_strBrowserPath != null && m_strBrowserPath.length() > 0)
		{
			fileChooser.setSelectedFile(new File(m_strBrowserPath));
		}
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			// Set new browser path based on the dialog results
			File fp = fileChooser.getSelectedFile();
			// Only a regular file is accepted; choosing a directory leaves the result empty.
			if (fp.isFile())
			{
				strNewPath = fp.getAbsolutePath();
				m_strBrowserPath = strNewPath;

				m_guiProperties.setProperty("BROWSER_PATH", strNewPath);
				storeGuiProperties();

			}

		}

		return (strNewPath);
	}

	/**
	 * initGuiProperties Load the local gui properties file. If it exists, check for various parameters such as BROWSER_PATH
	 */
	private void initGuiProperties()
	{
		// Reads cdgui.properties from the user's home directory. A missing file keeps the menu
		// defaults. An existing file without SHOW_BANNER or SHOW_LOGGING turns those items off,
		// because the empty default is not "true".
		String homeDir = System.getProperty("user.home");

		String guiPropertiesName = homeDir + System.getProperty("file.separator") + "cdgui.properties";

		m_guiPropertyFile = new File(guiPropertiesName);

		// Read the properties file to check for last browser path

		m_guiProperties = new Properties();

		try
		{
			if (m_guiPropertyFile.exists())
			{
				m_guiProperties.load(new FileInputStream(m_guiPropertyFile));

				m_strBrowserPath = m_guiProperties.getProperty("BROWSER_PATH", "");
				
				String showBanner = m_guiProperties.getProperty("SHOW_BANNER", "");
				menuOptionsShowBanner.setSelected(showBanner.equalsIgnoreCase("true"));

				String showLogging = m_guiProperties.getProperty("SHOW_LOGGING", "");
				menuOptionsShowStatus.setSelected(showLogging.equalsIgnoreCase("true"));

				
			}
		}
		catch (Exception e)
		{
			System.out.println("exception accessing gui.properties");
		}

		// Fall back to the browser passed in on the command line
		if (m_strBrowserPath == null || m_strBrowserPath.length() == 0)
		{
			// When no saved path exists, the browser argument given at start-up is used.
			m_strBrowserPath = Main.getBrowserArgument();
		}
	}

	public String getBrowserPath()
	{
		return (m_strBrowserPath);
	}

	public void setBrowserPath(String strPath)
	{
		m_strBrowserPath = strPath;
	}

	public void menuNetSegTreeConfig_actionPerformed(ActionEvent e)
	{
		// Only cache servers have a configuration page. Its http URL is made from the server's ip
		// address and its cache admin port.
		CMDynamicTreeNode locationNode = (CMDynamicTreeNode) m_jNetworkSegmentTree.getLastSelectedPathComponent();

		CMTreeData treeData = (CMTreeData) locationNode.getUserObject();

		if(ServerUtils.isCache(((Server)treeData.m_DataObject).getModeMask()) == false)
			return;

		// This is server
		CdServer selectedServer = (Server) treeData.getDataObject();

		String strURL = "http://" + selectedServer.getIpAddress() + ":" + selectedServer.getCacheAdminPort();

		// As an applet, the page opens in a new browser window through the applet context;
		// otherwise an external browser process is started.
		if (Main.isApplet())
		{
			// Use the app context to load the url in another browser window.
			AppletContext applet = Main.getApp().getAppletContext();
			try
			{
				applet.showDocument(new URL(strURL), "_blank");
			}
			catch (Exception ex)
			{
				System.out.println("Bad url");
			}
		}
		else
		{
			// If no browser path then show dialog to set browser
			if (m_strBrowserPath == null || m_strBrowserPath.length() == 0)
			{
				int nAnswer = JOptionPane
						.showConfirmDialog(
								this,
								"The configuration application is browser based.\n Click Ok to specify the browser you wish to use.",
								"Browser Selection", JOptionPane.OK_CANCEL_OPTION);

				// Cancel stops here. OK, or closing the question, opens the browser chooser.
				if (nAnswer == JOptionPane.CANCEL_OPTION)
					return;

				m_strBrowserPath = setBrowserPath();
			}

			// Skip if no browser was chosen
			if (m_strBrowserPath != null && m_strBrowserPath.length() > 0)
			{
				Runtime rt = Runtime.getRuntime();

				// Add the url to the command line and call exec
				try
				{
					// The browser path and the URL are passed as separate arguments. If starting
					// the browser fails, the saved path is cleared and stored, so the next attempt
					// asks again.
					rt.exec(new String[] { m_strBrowserPath, strURL });
				}
				catch (IOException ex)
				{
					System.out.println("Failed to exec browser");

					m_strBrowserPath = null;
					m_guiProperties.setProperty("BROWSER_PATH", "");

					storeGuiProperties();

					JOptionPane.showMessageDialog(this, "Failed to execute the browser");
				}
			}
		}
	}

	private void storeGuiProperties()
	{
		try
		{
			// Writes every property back to the file, replacing everything it held before.
			m_guiProperties.store(new FileOutputStream(m_guiPropertyFile), "Content Director GUI Machine Specific Data");
		}
		catch (Exception e)
		{
			System.out.println("Failed to save gui.properties file");
		}
	}
	
	public void menuOptionsLicense_actionPerformed(ActionEvent e)
	{
		if (m_licDlg != null)
		{
			return;
		}

		Main.waitCursor();

		m_licDlg = new LicenseDlg(Main.getAppFrame(), "License Information", true);

		m_licDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

		m_licDlg = null;
	}

	License getLicense()
	{
		com.soltevo.contentdirector.Objects.FrontEnd.License license = null;

		Main.waitCursor();

		try
		{
			Main.getApp();
			// Returns the stored license, a placeholder keyed "NO LICENSE" when none exists, or
			// null when the call throws.
			license = Main.getDataBase().license().get(9);

			Main.logit("- fetching license");

			Main.defaultCursor();

			if (license == null)
			{
				license = new com.soltevo.contentdirector.Objects.FrontEnd.License();
				license.setKey("NO LICENSE");
			}

			return license;

		}
		catch (Exception e)
		{
			Main.printException(e, "license");
		}

		Main.defaultCursor();

		return null;
	}

	License updateLicense()
	{
		com.soltevo.contentdirector.Objects.FrontEnd.License license = null;

		Main.waitCursor();

		try
		{
			Main.getApp();

			// The license comes back wrapped in a Status object; the result is null when the call
			// throws.
			Status sc = Main.getDataBase().license().update();

			Main.logit("- updating license");

			Main.defaultCursor();

			license = ((License) sc.getObject());
			return license;
		}
		catch (Exception e)
		{
			Main.printException(e, "license");
		}

		Main.defaultCursor();

		return null;
	}

	public void menuOptionsMasterKey_actionPerformed(ActionEvent e)
	{
		// Unlike the other dialog handlers, this one has no open-dialog guard, so each call builds
		// a new dialog.
		m_mastKeyDlg = new MasterKeyDlg(Main.getAppFrame(), "Master Key Generator", true);

		m_mastKeyDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

		Main.getAppFrame().repaint();
	}

	/**
	 * fileExit_actionPerformed Ask for confirmation, then shut down the applet or exit the application
	 */
	public void fileExit_actionPerformed(ActionEvent e)
	{
		// A confirmed exit shuts the applet down or closes the application.
		int nAnswer = JOptionPane.showConfirmDialog(this, "Are you sure you want to exit?",
				"Exit Confirmation", JOptionPane.YES_NO_OPTION);

		if (nAnswer != JOptionPane.YES_OPTION)
		{
			return;
		}

		if (Main.isApplet() == true)
		{
			appletShutdown();
		}
		else
		{
			close();
		}
	}

	public void close()
	{
		// As an applet this does nothing. Otherwise server connections are closed, ignoring any
		// error, and the JVM exits with status 0.
		if (Main.isApplet() == false)
		{
			try
			{
				Main.getApp();
				Main.getDataBase().closeServerConnections();
			}
			catch (Exception e)
			{
			}

			System.exit(0);
		}
	}

	public void menuHelpHelp_actionPerformed(ActionEvent e)
	{
		// Opens the main help page, with the wait cursor on the main window while it loads.
		showHelp(null, "ContentDirector.htm");
	}

	public void helpAbout_actionPerformed(ActionEvent e)
	{
		if (m_abtDlg != null)
		{
			return;
		}

		String product = "About ContentDirector";

		m_abtDlg = new AboutBox(Main.getAppFrame(), product, true);

		m_abtDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

		Main.getAppFrame().repaint();

		m_abtDlg = null;
	}

	/**
	 * m_JTree_mouseDoubleClicked Perform modify
	 * 
	 * @param evt
	 *            MouseEvent
	 */
	void m_JTree_mouseDoubleClicked(MouseEvent evt)
	{
		// A double-click runs the same enable check as the menu and opens modify only when that
		// check allows it.
		if (m_nActiveScreen == NETWORKSCREENHOSTSITE)
		{
			enableSourceMenuItems();
			if (actionSourcesModify.isEnabled())
			{
				menuSourcesModify_actionPerformed(null);
			}
		}
	}

	/**
	 * m_UserTable_mouseDoubleClicked Perform modify
	 * 
	 * @param evt
	 *            MouseEvent
	 */
	void m_UserTable_mouseDoubleClicked(MouseEvent evt)
	{
		// Same rule as the Users menu: the modify dialog opens only when that action would be
		// enabled.
		enableUserMenuItems();
		if (actionUsersModify.isEnabled())
		{
			menuUsersModify_actionPerformed(null);
		}
	}

	void m_UserGroupTable_mouseDoubleClicked(MouseEvent evt)
	{
		enableUserGroupMenuItems();
		if (actionUserGroupsModify.isEnabled())
		{
			menuUserGroupsModify_actionPerformed(null);
		}
	}

	void m_DomainTable_mouseDoubleClicked(MouseEvent evt)
	{
		enableDomainMenuItems();
		if (actionDomainsModify.isEnabled())
		{
			menuDomainsModify_actionPerformed(null);
		}
	}

	void m_PoliciesTable_mouseDoubleClicked(MouseEvent evt)
	{
		enablePolicyMenuItems();
		if (actionPoliciesModify.isEnabled())
		{
			menuPoliciesModify_actionPerformed(null);
		}
	}

	void m_JobsTable_mouseDoubleClicked(MouseEvent evt)
	{
		enableJobMenuItems();
		if (actionJobsModify.isEnabled())
		{
			menuJobsModify_actionPerformed(null);
		}
	}


	/**
	 * isUniqueContentGroup
	 * 
	 * @param _contentGroup
	 * @return false if a content group with the same name already exists
	 */
	public boolean isUniqueContentGroup(ContentGroup _contentGroup)
	{
		// null counts as not unique. The check uses the cached groups without reloading, so for
		// non-administrators only groups they can read are compared, and names must match exactly.
		if (_contentGroup == null)
		{
			return false;
		}

		getAllContentGroups(false);

		int nNumObjects = m_AllContentGroups.size();

		for (int i = 0; i < nNumObjects; i++)
		{
			if (((_contentGroup.getName().equals((((ContentGroup) m_AllContentGroups.elementAt(i)).getName())))))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * getAllHostedSites
	 * 
	 * @param refresh
	 * @return the hosted sites available to the user
	 */
	Vector getAllHostedSites(boolean refresh)
	{

		// Reloads when the cache is empty or a refresh is requested. Without the all-sites right,
		// sites whose name is not in the site table are removed, walking backwards.
		if ((m_AllHostedSites == null) || refresh)
		{
			Main.waitCursor();

			try
			{
				Main.getApp();
				m_AllHostedSites = Main.getDataBase().hostedSite().getAll();

				if (!m_bAllSitesAvailable)
				{
					int nNumSiteObjects = m_AllHostedSites.size();

					int nCount = nNumSiteObjects - 1;
					for (int i = nCount; i >= 0; i--)
					{
						// check if site is allowed for user
						String siteName = ((HostedSite) m_AllHostedSites.elementAt(i)).getName();
						if (!(m_hashTableHostedSites.containsKey(siteName)))
						{
							m_AllHostedSites.removeElementAt(i);
						}
					}
				}
			}
			catch (Exception e)
			{
				Main.printException(e, "hostedSite");
			}
		}

		Main.defaultCursor();

		return m_AllHostedSites;
	}

	void addHostedSite(HostedSite _hostedSite)
	{
		Main.defaultCursor();
		try
		{
			Main.waitCursor();
			Main.logit("- creating source " + _hostedSite.getName());
		}
		catch (Exception e)
		{
			System.out.println("Exception occured: " + e);
		}

		Main.defaultCursor();
	}

    void modifySource(HostedSite site)
    {
        // Modify goes through the same createHostSite call as create.
        createHostSite(site);
    }

//--------------------------------------------------------------
    void modifyHostedSite(HostedSite site)
    {
        Main.logit("- modifying source " + site.getName());
        addHostedSite(site);
    }

//--------------------------------------------------------------
    void deleteHostedSite(int siteId)
    {
        Main.defaultCursor();
        try
        {
            Main.waitCursor();

            Main.logit("- deleting hostedsite " + siteId);
        }
        catch(Exception ki)
        {
            System.out.println("Exception occured: " + ki);
        }
        Main.defaultCursor();
    }

//--------------------------------------------------------------
    void deleteDestination(int destId)
    {
        // A failure is printed and logged, and the network screen reloads either way.
        Main.waitCursor();
        try
        {
            Main.getApp();
            Main.getDataBase().server().delete(destId);
        }
        catch(Exception ki)
        {
            System.out.println("Check you RMI connectivity, there is a problem reaching deleteHostSite.");
            Main.logit(ki.toString());
            System.out.println(ki.toString());
        }
        Main.defaultCursor();
        refreshNetworkScreen();
    }

//--------------------------------------------------------------
    Vector getAllManuallyCreatedHostedSites(boolean refresh)
    {
        Main.waitCursor();
        Vector allSites = new Vector();
        Vector results = new Vector();
        // Keep only the hosted sites whose mode mask has the manual-creation bit (2) set
        allSites = getAllHostedSites(refresh);
        for (int i=0; i<allSites.size(); i++)
        {
            HostedSite site = (HostedSite)allSites.elementAt(i);
            if ((site.getModeMask() & 2) != 0)
            {
                results.addElement(site);
            }
        }
        Main.defaultCursor();
        return results;
    }

    /**
     * Asks the database for sites by mode mask and applies the same name filter; returns null when
     * the call throws.
     */
    Vector getAllHostedSites(int modemask)
    {
        Main.waitCursor();
        Vector v = null;
        try
        {
            Main.getApp();
            v = Main.getDataBase().server().hostedSiteGetAll(modemask);
            if (!m_bAllSitesAvailable)
            {
                for (int i=v.size()-1; i>=0; --i)
                {
                    HostedSite hs = (HostedSite)(v.elementAt(i));
                    if (!m_hashTableHostedSites.containsKey(hs.getName()))
                    {
                        v.removeElementAt(i);
                        continue;
                    }
                }
            }
        }
        catch(Exception Ex)
        {
            Main.printException(Ex, "sourceSite");
            return null;
        }
        Main.defaultCursor();
        return v;
    }

//--------------------------------------------------------------
    Vector getAllComputersForNetwork(int networkId, int modemask)
    {
        Vector al = new Vector();
        Vector resultsModemask = new Vector();
        Main.waitCursor();
        Server tmpSite=null;
        try
        {
            Main.getApp();
            al = Main.getDataBase().networkSegment().serverGetAll( networkId, modemask);
            int size = al.size();
            for (int i=0; i<size; i++)
            {
                tmpSite = (Server)al.elementAt(i);
                // Only servers that share at least one bit with the mask are kept. Without the
                // all-servers right, only those whose hostname is in the server table remain.
                if ((tmpSite.getModeMask() & modemask) != 0)
                {
                    if (m_bAllServersAvailable)
                    {
                        resultsModemask.addElement(tmpSite);
                    }
                    else
                    {
                        if (m_hashTableServers.containsKey(tmpSite.getHostname()))
                        {
                            resultsModemask.addElement(tmpSite);
                        }
                    }
                }
            }
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "networkSegment" );
        }
        Main.defaultCursor();
        return resultsModemask;
    }

//--------------------------------------------------------------
    Vector getAllBalancersForNetwork(int networkSegmentId)
    {
        Main.waitCursor();
        Vector results = new Vector();
        try
        {
            Main.getApp();
            results = Main.getDataBase().networkSegment().netsegBalancerGetAll(networkSegmentId);
        }
        catch( Exception Ex )
        {
            Main.defaultCursor();
            Main.printException( Ex, "NetsegCache" );
        }
        Main.defaultCursor();
        return results;
    }

//--------------------------------------------------------------
    Vector getAllComputersForGroup(int groupId)
    {
        // Returns the group's servers without any rights filter, or an empty list on failure.
        Vector results = new Vector();
        Main.waitCursor();
        try
        {
            Main.getApp();
            results= Main.getDataBase().contentGroup().serverGetAll(groupId);
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "contentGroup" );
        }
        Main.defaultCursor();
        return results;
    }

//--------------------------------------------------------------
    Vector getAllComputersForHostedSite(int hID)
    {
        // Filtered by hostname in the same way as getAllServers; returns null when the call
        // throws.
        Vector results = null;
        Main.waitCursor();
        try
        {
            Main.getApp();
            results= Main.getDataBase().hostedSite().serverGetAll(hID);
            if (!m_bAllServersAvailable)
            {
                for (int i=results.size()-1; i>=0; --i)
                {
                    Server se = (Server)(results.elementAt(i));
                    if (!m_hashTableServers.containsKey(se.getHostname()))
                    {
                        results.removeElementAt(i);
                        continue;
                    }
                }
            }
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "hostedSite" );
        }
        Main.defaultCursor();
        return results;
    }

//--------------------------------------------------------------
    Vector getAllCacheServerNames()
    {
        // A fixed list of three vendor names, built once and then cached.
        if (m_AllCacheServerNames == null)
        {
            Main.waitCursor();
            m_AllCacheServerNames = new Vector();
            m_AllCacheServerNames.addElement(new String("Network Appliance"));
            m_AllCacheServerNames.addElement(new String("CacheFlow"));
            m_AllCacheServerNames.addElement(new String("Other"));
        }
        Main.defaultCursor();
        return m_AllCacheServerNames;
    }

//--------------------------------------------------------------
    void deleteCompressionType(String ftype)
    {
        // Finds the type by an exact extension match; an unknown extension deletes nothing. After
        // a delete the cache reloads.
        CompressionType cType = null;
        Vector allC = getAllCompressionTypes(false);
        int size = allC.size();
        for (int i=0; i<size; i++)
        {
            CompressionType thisC = (CompressionType)allC.elementAt(i);
            if (thisC.getFileExtension().equals(ftype))
            {
                cType = thisC;
                break;
            }
        }
        if (cType == null)
        {
            return;
        }
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().compressionType().delete(cType.getId());
            Main.logit("- delete compressiontype " + cType);
        }
        catch(Exception e)
        {
            Main.defaultCursor();
            Main.printException(e, "compressiontype");
        }
        Main.defaultCursor();
        getAllCompressionTypes(true);
    }

//--------------------------------------------------------------
    Vector getAllCompressionTypes(boolean refresh)
    {
        if (m_AllCompressionTypes == null || refresh)
        {
            Main.waitCursor();
            // The cache is cleared before the query, so a failed query leaves it null.
            m_AllCompressionTypes = null;
            try
            {
                Main.getApp();
                m_AllCompressionTypes = Main.getDataBase().compressionType().getAll();
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "compressionType" );
            }
        }
        Main.defaultCursor();
        return m_AllCompressionTypes;
    }

//--------------------------------------------------------------
    void addCompressionType(CompressionType cType)
    {
        // null is ignored. The new id is written into the object and the cache reloads.
        if (cType == null)
        {
            return;
        }
        try
        {
            Main.waitCursor();
            Main.getApp();
            int cID = Main.getDataBase().compressionType().create(cType);
            cType.setId(cID);
            Main.logit("- created new compressiontype " + cType);
        }
        catch(Exception e)
        {
            Main.defaultCursor();
            Main.printException(e, "compressiontype");
        }
        Main.defaultCursor();
        getAllCompressionTypes(true);
    }

//--------------------------------------------------------------
    public boolean isUniqueCompressionType(CompressionType aCandidate)
    {
        if (aCandidate == null)
        {
            return false;
        }
        // Reloads the types and compares extensions exactly.
        getAllCompressionTypes(true);
        int size = m_AllCompressionTypes.size();
        for (int i=0; i<size; i++)
        {
            CompressionType cType = (CompressionType)m_AllCompressionTypes.elementAt(i);
            if (aCandidate.getFileExtension().equals(cType.getFileExtension()))
            {
                return false;
            }
        }
        return true;
    }

//--------------------------------------------------------------
    boolean isUniqueCacheName(Server server, boolean refresh)
    {
        // A server with the same id is skipped, so a server being edited does not clash with
        // itself. Without refresh, the check reads whatever list the last getAllServers call left,
        // which may be filtered by mask; refresh reloads every server with -1.
        if (server == null)
        {
            return false;
        }
        if (refresh)
        {
            getAllServers(-1);
        }
        int size = m_AllServers.size();
        for (int i=0; i<size; i++)
        {
            if (server.getId() != ((Server)m_AllServers.elementAt(i)).getId() &&
                server.getHostname().equals(((Server)m_AllServers.elementAt(i)).getHostname()))
            {
                return false;
            }
        }
        return true;
    }

//--------------------------------------------------------------
    boolean isUniqueCacheIP(Server server, boolean refresh)
    {
        if (server == null)
        {
            return false;
        }
        if (refresh)
        {
            getAllServers(-1);
        }
        int size = m_AllServers.size();
        for (int i=0; i<size; i++)
        {
            if (server.getId() != ((Server)m_AllServers.elementAt(i)).getId() &&
                server.getIpAddress().equals(((Server)m_AllServers.elementAt(i)).getIpAddress()))
            {
                return false;
            }
        }
        return true;
    }

//--------------------------------------------------------------
    boolean isUniqueHostSite(HostedSite hostedSite)
    {
        if (hostedSite == null)
            return false;
        Vector allSites = getAllHostedSites( true );
        int size = allSites.size();
        for( int i = 0;i < size ;i++ )
        {
            if( hostedSite.getId() != ((HostedSite)allSites.elementAt( i )).getId() &&
                hostedSite.getName().equals( ((HostedSite)allSites.elementAt( i )).getName() ) )
                return false;
        }
        return true;
    }

//--------------------------------------------------------------
    Vector getAllServers(int modemask)
    {
        // Replaces m_AllServers on every call. -1 keeps every server, and any other mask keeps
        // servers sharing at least one bit, so 8 returns proxies and 16 proxied devices. Without
        // the all-servers right, servers whose hostname is not in the server table are dropped.
        Main.waitCursor();
        m_AllServers = null;
        m_AllServers = new Vector();
        Vector results = new Vector();
        try
        {
            Main.getApp();
            results = Main.getDataBase().server().getAll();
            int size = results.size();
            Server anEntry = null;
            if (modemask == -1)
            {
                m_AllServers = results;
            }
            else
            {
                for (int i=0; i<size; i++)
                {
                    anEntry = (Server)results.elementAt(i);
                    if ((anEntry.getModeMask() & modemask) != 0)
                    {
                        m_AllServers.addElement(anEntry);
                    }
                }
            }
            if (!m_bAllServersAvailable)
            {
                for (int i=m_AllServers.size()-1; i>=0; --i)
                {
                    Server aServer = (Server)(m_AllServers.elementAt(i));
                    if (!m_hashTableServers.containsKey(aServer.getHostname()))
                    {
                        m_AllServers.removeElementAt(i);
                        continue;
                    }
                }
            }

        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "all servers of type" );
        }
        Main.defaultCursor();
        return m_AllServers;
    }

//--------------------------------------------------------------
    Vector getAllProxiedDevices(boolean refresh)
    {
        if (m_AllProxiedDevices == null || refresh)
        {
            // getAllServers also overwrites m_AllServers, which the uniqueness checks read.
            m_AllProxiedDevices = getAllServers(16);
        }
        return m_AllProxiedDevices;
    }

//--------------------------------------------------------------
    Vector getAllServersToBeSynched()
    {
        Vector results = null;
        Main.waitCursor();
        try
        {
            results = new Vector();
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "all servers to be synched" );
        }
        Main.defaultCursor();
        return results;
    }

//--------------------------------------------------------------
    Vector getAllProxies(boolean refresh)
    {
        if (m_AllCacheProxies == null || refresh)
        {
            Main.waitCursor();
            try
            {
                m_AllCacheProxies = getAllServers(8);
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "proxy servers" );
            }
            Main.defaultCursor();
        }
        return m_AllCacheProxies;
    }

//--------------------------------------------------------------
    String getProxyIp(int proxyId)
    {
        // Looks the proxy up among the cached proxies and returns an empty string when it is not
        // found.
        Vector allProxies = getAllProxies(false);
        int size = allProxies.size();
        for (int i=0; i<size; i++)
        {
            if (((Server)allProxies.elementAt(i)).getId() == proxyId)
            {
                return ((Server)allProxies.elementAt(i)).getIpAddress();
            }
        }
        return "";
    }

//--------------------------------------------------------------
    void addCacheServer(Server server, int proxyID)
    {
        // The cache is created behind the given proxy. Proxied devices and the network screen
        // reload even after a failure.
        Main.defaultCursor();
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().server().createCache(server, proxyID);
            Main.logit("- creating cacher server " + server.getCacheVendorName());
        }
        catch(Exception ki)
        {
            System.out.println("Exception occured: " + ki);
        }
        getAllProxiedDevices(true);
        refreshNetworkScreen();
        Main.defaultCursor();
    }

//--------------------------------------------------------------
    void modifyCacheServer(Server server)
    {
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().server().modifyCache(server);
            Main.logit("- modifing cacher server " + server.getCacheVendorName());
        }
        catch(Exception ki)
        {
            System.out.println("Exception occured: " + ki);
        }
        getAllProxiedDevices(true);
        refreshNetworkScreen();
        Main.defaultCursor();
    }

//--------------------------------------------------------------
    void deleteCacheServer(int serverId)
    {
        Main.defaultCursor();
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().server().deleteCache(serverId);
            Main.logit("- deleting cacher server " + serverId);
        }
        catch(Exception ki)
        {
            System.out.println("Exception occured: " + ki);
        }
        getAllProxiedDevices(true);
        refreshNetworkScreen();
        Main.defaultCursor();
    }


// key - name of the contact to look up
    Contact getContact(String key, boolean refresh)
    {
        Vector allContacts = getAllContacts(refresh);
        int size = allContacts.size();
        Contact aContact = null;
        for (int i=0; i<size; i++)
        {
            aContact = (Contact)allContacts.elementAt(i);
            if (key.equals(aContact.getName()))
            {
                break;
            }
        }
        return aContact;
    }

//--------------------------------------------------------------
    Vector getAllContacts(boolean refresh)
    {
        // System administrators see every contact; others see only the ones they can read. A
        // failure leaves the cache empty.
        if (m_AllContacts == null || refresh)
        {
            m_AllContacts = new Vector();
            try
            {
                Main.getApp();
                Vector allContacts = Main.getDataBase().contact().getAll();
                if (isSysAdmin())
                {
                    m_AllContacts = allContacts;
                }
                else
                {
                    int size = allContacts.size();
                    for (int i=0; i<size; i++)
                    {
                        Contact aContact = (Contact)allContacts.elementAt(i);
                        if (isResourceReadable(aContact.getCreatedById(), aContact.getAccessRights()))
                        {
                            m_AllContacts.addElement(allContacts.elementAt(i));
                        }
                    }
                }
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "contact" );
            }
        }
        Main.defaultCursor();
        return m_AllContacts;
    }

//--------------------------------------------------------------
    void addContact(Contact aContact)
    {
        try
        {
            Main.waitCursor();
            aContact.setCreatedById(m_UserAccount.getId());
            Main.getApp();
            int cID = Main.getDataBase().contact().create(aContact);
            aContact.setId(cID);
            Main.logit("- created new contact " + aContact);
        }
        catch( Exception Ex )
        {
            Main.defaultCursor();
            Main.printException( Ex, "contact" );
        }
        Main.defaultCursor();
        getAllContacts(true);
    }

//--------------------------------------------------------------
    Vector getExistingContentGroups( Vector compIds, int modemask )
    {
        // For non-administrators, groups they cannot read are removed, walking backwards so a
        // removal does not skip the next entry.
        Main.waitCursor();
        Vector ret= new Vector();
        try
        {
            Main.getApp();
            ret = Main.getDataBase().contentGroup().getAllForServers( compIds, modemask );
            if (!isSysAdmin())
            {
                for (int i=ret.size()-1; i>=0; --i)
                {
                    ContentGroup cg = (ContentGroup)ret.elementAt(i);
                    if (!isResourceReadable(cg.getCreatedById(), cg.getAccessRights()))
                    {
                        ret.removeElementAt(i);
                    }
                }
            }
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "contentGroup - getExistingContentGroups()" );
        }
        Main.defaultCursor();
        return  ret;
    }

//--------------------------------------------------------------
    Vector getAllContentGroups(boolean refresh)
    {
        // Only user-defined groups are loaded, and for non-administrators they are then filtered
        // by readability.
        if (m_AllContentGroups == null || refresh)
        {
            Main.waitCursor();
            m_AllContentGroups = new Vector();
            try
            {
                Main.getApp();
                Vector allcg = Main.getDataBase().contentGroup().getAllUserDefined();
                if (isSysAdmin())
                {
                    m_AllContentGroups = allcg;
                }
                else
                {
                    int size = allcg.size();
                    for (int i=0; i<size; i++)
                    {
                        ContentGroup cg = (ContentGroup)allcg.elementAt(i);
                        if (isResourceReadable(cg.getCreatedById(), cg.getAccessRights()))
                        {
                            m_AllContentGroups.addElement(allcg.elementAt(i));
                        }
                    }
                }
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "contentGroup" );
            }
        }
        Main.defaultCursor();
        return m_AllContentGroups;
    }

//--------------------------------------------------------------
    ContentGroup getContentGroup( int cgId )
    {
        ContentGroup ret=null;
        Main.waitCursor();
        try
        {
            Main.getApp();
            ret = Main.getDataBase().contentGroup().get(cgId);
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "contentGroup" );
        }
        Main.defaultCursor();
        return  ret;
    }

//--------------------------------------------------------------
    NetworkSegment getNetworkSegmentForServer(int serverId)
    {
        NetworkSegment aNetsegment = null;
        Main.waitCursor();
        try
        {
            Main.getApp();
            aNetsegment = Main.getDataBase().server().getNetworkSegment(serverId);
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "fetching networksegment" );
        }
        Main.defaultCursor();

        return aNetsegment;
    }

//--------------------------------------------------------------
    Vector getAllNetworkSegments(boolean reFresh)
    {
        if ( m_AllNetworkSegments == null || reFresh )
        {
            m_AllNetworkSegments = new Vector();
            try
            {
                Main.getApp();
                m_AllNetworkSegments = Main.getDataBase().networkSegment().getAll();
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "networkSegment" );
            }
        }
        return m_AllNetworkSegments;
    }

//--------------------------------------------------------------
    public boolean isUniquePolicy(Policy policy)
    {
        // Reloads policies and compares names exactly against those the user can see.
        if (policy == null)
            return false;
        Vector allPolicies = getAllPolicies( true );
        int size = allPolicies.size();
        for( int i = 0;i < size ;i++ )
        {
            if( policy.getName().equals( (((Policy)allPolicies.elementAt( i )).getName()) ))
                return false;
        }
        return true;
    }

//--------------------------------------------------------------
    public boolean isResourceReadable(int createdById, Vector accessRights)
    {
        // Check that the user actually created this resource
        if (getCurrentUser().getId() == createdById)
        {
            return true;
        }
        // A resource is readable when the user created it, when a domain administrator's user
        // table holds the creator, or when any access right names one of the user's groups and
        // allows reading. With groups [3, 7] and a readable right for group 7, the answer is true.
        // Callers handle system administrators themselves.
        if (isDomainAdmin() && m_UserTable.isUserInTable(createdById))
        {
            return true;
        }
        // Check that the acces rights are not empty.
        if (accessRights == null)
        {
            return false;
        }
        // The only option now is that the groups which have access rights must have the proper group
        // memebership and read privileges.
        AccessRights loop;
        for (int i=0; i<accessRights.size(); i++)
        {
            loop = (AccessRights)accessRights.elementAt(i);
            for (int j=0; j<m_userGroupIds.length; j++)
            {
                if (loop.getGroupId() == m_userGroupIds[j])
                {
                    if (loop.isReadable())
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

//--------------------------------------------------------------
    public boolean isResourceWritable(int createdById, Vector accessRights)
    {
        // Writability depends only on privilege and creator: system administrators, the creator,
        // or a domain administrator whose user table holds the creator. Group access rights play
        // no part.
        if (isSysAdmin())
        {
            return true;
        }
        if (getCurrentUser().getId() == createdById)
        {
            return true;
        }
        if (isDomainAdmin() && m_UserTable.isUserInTable(createdById))
        {
            return true;
        }
        return false;
    }

//--------------------------------------------------------------
    public Vector getAllPoliciesForUser(boolean reFresh)
    {
        // This function is similar to get all policies but it filters based on associated user object information.
        Vector allPolicies = getAllPolicies(reFresh);
        // For non-administrators, only the policies the user can write are kept.
        if (isSysAdmin())
        {
            return allPolicies;
        }
        Vector policiesForUser = new Vector();
        int size = allPolicies.size();
        for (int i=0; i<size; i++)
        {
            Policy aPolicy = (Policy)allPolicies.elementAt(i);
            if (isResourceWritable(aPolicy.getCreatedById(), aPolicy.getAccessRights()))
            {
                // Only deal with the policies that the user can write.
                policiesForUser.addElement((Policy)allPolicies.elementAt(i));
            }
        }
        return policiesForUser;
    }

//--------------------------------------------------------------
    public Vector getAllPolicies(boolean reFresh)
    {
        // Non-administrators see the policies they can read, plus the one with id 1, which is
        // always listed.
        if ( m_AllPolicies == null || reFresh )
        {
            m_AllPolicies = new Vector();
            try
            {
                Main.getApp();
                Vector allPolicies = Main.getDataBase().policy().getAll();
                if (isSysAdmin())
                {
                    m_AllPolicies = allPolicies;
                }
                else
                {
                    int size = allPolicies.size();
                    for (int i=0; i<size; i++)
                    {
                        Policy aPolicy = (Policy)allPolicies.elementAt(i);
                        if (isResourceReadable(aPolicy.getCreatedById(), aPolicy.getAccessRights()) ||
                            aPolicy.getId() == 1)
                        {
                            m_AllPolicies.addElement((Policy)allPolicies.elementAt(i));
                        }
                    }
                }
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "policy" );
            }
        }
        return m_AllPolicies;
    }

//--------------------------------------------------------------
    public boolean isUniqueAccount(Account aCandidate)
    {
        // Compares names ignoring case against every account, freshly reloaded.
        if (aCandidate == null)
            return false;
        Vector allAccounts = getAllAccounts ( true );
        int size = allAccounts.size();
        for (int i = 0;i < size ;i++)
        {
            if (aCandidate.getUsername().equalsIgnoreCase(((Account)allAccounts.elementAt(i)).getUsername()))
            {
                return false;
            }
        }
        return true;
    }

  /********************************************************************************************************************************
   * ACCOUNTS
   *******************************************************************************************************************************/

  public boolean isUniqueDomain(AcctDomain domain) {
      // Domain descriptions are compared ignoring case against a freshly loaded list.
      if ( domain == null) {
          return false;
        }

        getAllDomains(true);

        int count = m_AllDomains.size();
        for (int i = 0; i <count; i++ ) {
          AcctDomain dom = (AcctDomain)m_AllDomains.elementAt(i);

          if ( domain.getDescription().equalsIgnoreCase(dom.getDescription())) {
            return false;
          }
        }

        return true;
  }

  /**
   * System administrators get every account, a plain user only their own account (or nothing if it
   * is absent), and a domain administrator every account in their domain.
   */
  public Vector getAllAccountsForUser(boolean refresh) {


      Vector vect = getAllAccounts(refresh);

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
   * Uses the cached accounts that are visible to the user and drops system accounts and the user's
   * own account.
   */
  Vector getAllDeletableAccounts() {
        Vector v = this.getAllAccountsForUser(false);
        Vector newVector =new Vector();


        int myId = this.getCurrentUser().getId();
        int cnt = v.size();

        for (int i = 0; i <cnt; i++ ) {
            Account acct = (Account)v.elementAt(i);


            boolean myAccount = Main.getMainFrame().getCurrentUser().getId() == acct.getId();

            if (acct.getIsSystem() || myAccount) {
              continue;
            }

            newVector.addElement(acct);
        }
        return newVector;

  }

  public Vector getAllAccounts(boolean bRefresh) {
    // A failure leaves an empty list in the cache.
    if (m_AllAccounts == null || bRefresh) {
      m_AllAccounts = new Vector();

      try {
        Main.getApp();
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

    // A name is unique unless a group in the same domain has the same description, ignoring case.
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

  /**
   * System administrators get every group, domain administrators the groups of their own domain,
   * and everyone else an empty list.
   */
  public Vector getAllUserGroups(boolean bRefresh) {
    Vector vect = null;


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
   * Returns the account's groups only when the caller is a system administrator, or a domain
   * administrator of the same domain; otherwise the result is an empty list.
   */
  public Vector getAllUserGroupsForAccount(Account acct) {
    Vector resp = new Vector();

    // If I am a Sys Admin, then I'm good
    if (this.isSysAdmin()) {
    } else if ( this.isDomainAdmin()) {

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
  // Returns an empty string for an unknown id.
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

/**
 * A domain is listed when neither the user group table nor the user table has entries in it.
 */
public Vector getAllDeletableDomains() {
  Vector allDoms = getAllDomains(false);
  Vector newVector =new Vector();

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


      // The number of history entries comes from the user's preference.
      return getAssignments(jobId, this.m_UserAccount.getPreference().getJobNumHistoryAssignments());
  }


/********************************************************************************************************************************
* JOBS
*******************************************************************************************************************************/

public boolean isUniqueJob(Job inJob) {

  // Reloads jobs and compares names exactly against the jobs the user can read.
  if ( inJob == null) {
    return false;
  }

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


/**
 * A direct database query; the results are not filtered by rights or by job type.
 */
public Vector getAllJobsOfStatus(int jobStatusId) {
    Vector resp = new Vector();

 try {
      Main.getApp();
      resp = Main.getDataBase().job().getAllOfStatus(jobStatusId);
  } catch( Exception ex) {
      Main.printException(ex, "jobs");
  }

  return resp;
}




/**
 * Non-administrators keep only the jobs they can write.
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
 * Filters the cached readable publish jobs by site id and applies no other check.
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
  // Queries the database directly instead of using the cache, then applies the same type and read
  // filter as getAllJobs.
  Vector v = null;
  Job job = null;


  Vector vect = new Vector();

  try {
    Main.getApp();
    v = Main.getDataBase().job().getAllForHostedSite(siteId);
    int count = v.size();


    for (int i = 0; i <count; i++ ) {
        job =  (Job) v.get(i);


        if (job.getJobTypeId() != IConstantsExternal.CCMEVENT_PUBLISH) {
          continue;
        }

        if (isSysAdmin()) {
                vect.addElement(job);
                continue;
        }

        if (isResourceReadable(job.getCreatedById(), job.getAccessRights() )) {
          vect.addElement(job);
        }



    }
  }catch(Exception ex) {
    Main.printException(ex, "job");
  }

  return vect;
}

/**
 * Only jobs of type CCMEVENT_PUBLISH are kept. System administrators see all of them, others only
 * the readable ones. A failure leaves the cache empty.
 */
public Vector getAllJobs(boolean bRefresh) {

  if (m_AllJobs == null || bRefresh) {
    m_AllJobs = new Vector();
    Vector v = null;
    Job job = null;

    try {
      Main.getApp();
      v = Main.getDataBase().job().getAllForGui(0);
      int count = v.size();


      for (int i = 0; i <count; i++ ) {
          job =  (Job) v.get(i);


          if (job.getJobTypeId() != IConstantsExternal.CCMEVENT_PUBLISH) {
            continue;
          }

          if (isSysAdmin()) {
                  m_AllJobs.addElement(job);
                  continue;
          }

          if (isResourceReadable(job.getCreatedById(), job.getAccessRights() )) {
            m_AllJobs.addElement(job);
          }



      }
    }catch(Exception ex) {
            Main.printException(ex, "account");
    }
  }

  return m_AllJobs;
}

public Vector getAllJobConflicts(Job job){

  // The database returns ids of conflicting jobs. Each id becomes the name of the cached job with
  // that id, and ids not in the cache are dropped, so ids [12, 40] with only 12 cached give one
  // name. Returns null when there is no conflict or the call failed.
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

/**
 * The current user becomes creator and modifier, and showScreen then reloads the jobs table.
 */
void addJob(Job job) {
  Main.waitCursor();
  try {
    job.setLastModifiedById(this.m_UserAccount.getId());
    job.setCreatedById(this.m_UserAccount.getId());

    Main.getApp();
    Main.getDataBase().job().create(job);

    
    
  }catch(Exception ex) {
    Main.printException(ex, "job");
  }

  //Refresh the screen and set the cursor back to normal.
  showScreen(JOBSSCREEN);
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
  showScreen(JOBSSCREEN);
  Main.defaultCursor();

}


/**
 * A background thread starts only after the database delete succeeds, with the assign mode chosen
 * in menuJobsDelete. If the delete throws, no thread starts. The job screen reloads either way.
 */
void deleteJob(int id, int assignMode) {
  Main.waitCursor();
  try {
    Main.getApp();
    Main.getDataBase().job().delete(id);

    new MainFrame_deleteJob_thread(id, assignMode).start();


    
  }catch(Exception ex) {
    Main.printException(ex, "job");
  }

//Refresh the screen and set the cursor back to normal.
refreshJobScreen();
Main.defaultCursor();

}


/********************************************************************************************************************************
 * P R E F E R E N C E S
 *******************************************************************************************************************************/



Preference getUserPreferences(int userId) {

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
      isvalid = Main.getDataBase().account().isValid(userName, EncodeUtils.encode(passwd));

      Main.logit("- account '" + userName + "' is " + ( (isvalid) ? "valid" : "invalid"));

      if (isvalid) {
          Account act = getAccount(userName);

          if (!act.getIsActive()) {
            javax.swing.JOptionPane.showConfirmDialog(dlg, "This account has been deactivated.", "Deactivated Account", javax.swing.JOptionPane.DEFAULT_OPTION);
            isvalid = false;
          } else if (act.getNeedsPasswordChange()) {
              ChgPasswordDlg cpwd = null;
              String prompt = "Password Change Required for User: " + userName;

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


              modifyUser(act, null);
              // Reload Account Cache
              getAllAccounts(true);
            }
      } else {
      javax.swing.JOptionPane.showMessageDialog(dlg, "Illegal user name or password, try again", "Error",
                                                  javax.swing.JOptionPane.ERROR_MESSAGE);
      } // isValid false





    } catch (Exception ex) {
     Main.printException(ex, "account");
     return false;
   } // try

  Main.defaultCursor();
 return isvalid;

}


  /**
   * Searches only the visible rows of the segment tree for type 1 nodes whose lower-cased label
   * equals the name, so the name must already be lower case. Selecting the row fires the tree's
   * selection listener.
   */
  boolean findComputer(String name) {

    int count = m_jNetworkSegmentTree.getRowCount();
    CMDynamicTreeNode node;
    CMTreeData data;

    for (int i = 0; i < count; i++) {
        //Search each node exactly once.
        node = (CMDynamicTreeNode)m_jNetworkSegmentTree.getPathForRow(i).getLastPathComponent();

        if (node != null) {
            data = (CMTreeData)node.getUserObject();
            if (data.getObjectType() == 1)  {
                if (data.string().toLowerCase().equals(name)) {
                    m_jNetworkSegmentTree.setSelectionRow(i); // causes event - selects treenode
                    return(true);
                }
            }
        }
    }

  return false;
}





  /**
   * Returns null when the database call throws, so callers get no default preference in that case.
   */
  private Preference getDefaultPreference() {

    Preference v = null;

    try {
      Main.waitCursor();

      Main.getApp();
      v = Main.getDataBase().preference().getDefault();

      Main.defaultCursor();
    }catch(Exception ex) {
      Main.printException(ex, "preference");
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

    /**
     * Both press and release are checked because the popup trigger arrives on different mouse
     * events on different platforms.
     */
    public void mousePressed(MouseEvent e) {
      maybeShowPopup(e);
    }
    public void mouseReleased(MouseEvent e) {
      maybeShowPopup(e);
    }
    private void maybeShowPopup(MouseEvent e) {
      if (e.isPopupTrigger()) {
               mainFrame.popup.show(e.getComponent(), e.getX(), e.getY());
      }
    }

  }


  /**
   * The action classes call this after their handler to repaint the frame and bring the default
   * cursor back.
   */
  private void repaintGui() {
    Main.getAppFrame().repaint();
    Main.defaultCursor();
  }

  /**
   * Creates or updates the site through ccmUtil. A failure is printed and logged, and the network
   * screen reloads either way.
   */
  void createHostSite(HostedSite site) {
    Main.waitCursor();
    try {
        Main.getApp();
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

  /**
   * This and the policy and database lookups below return null when their call throws, unlike the
   * group helpers, which return an empty Vector.
   */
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

  /**
   * The wait cursor goes on the given window, or on the main window when none is given, while help
   * loads.
   */
  public void showHelp(final java.awt.Window window, String helpSet) {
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

    static public class ActionJobsAbort extends AbstractAction
    {
        /**
         * The remaining static actions follow the same pattern: keep the owner frame, forward to
         * its handler, then, except for the tree actions, call repaintGui.
         */
        final MainFrame owner;

        ActionJobsAbort(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsAbort_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionJobsHistory extends AbstractAction
    {
        final MainFrame owner;

        ActionJobsHistory(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsHistory_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionSourcesNew extends AbstractAction
    {
        final MainFrame owner;

        ActionSourcesNew(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuSourcesNew_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionSourcesDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionSourcesDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuSourcesDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionSourcesModify extends AbstractAction
    {
        final MainFrame owner;

        ActionSourcesModify(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuSourcesModify_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionDestinationsDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionDestinationsDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuDestinationsDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionGroupNew extends AbstractAction
    {
        final MainFrame owner;

        ActionGroupNew(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuGroupNew_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionGroupModify extends AbstractAction
    {
        final MainFrame owner;

        ActionGroupModify(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuGroupModify_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionGroupDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionGroupDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuGroupDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionPoliciesNew extends AbstractAction
    {
        final MainFrame owner;

        ActionPoliciesNew(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuPoliciesNew_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionPoliciesModify extends AbstractAction
    {
        final MainFrame owner;

        ActionPoliciesModify(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuPoliciesModify_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionPoliciesDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionPoliciesDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuPoliciesDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionNetSegTreeDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionNetSegTreeDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            // The tree actions do not call repaintGui; their handlers set the cursor back
            // themselves.
            owner.menuNetSegTreeDelete_actionPerformed(e);
        }
    }

    static public class ActionNetSegTreeRename extends AbstractAction
    {
        final MainFrame owner;

        ActionNetSegTreeRename(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuNetSegTreeRename_actionPerformed(e);
        }
    }

    static public class ActionNetSegTreeConfig extends AbstractAction
    {
        final MainFrame owner;

        ActionNetSegTreeConfig(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuNetSegTreeConfig_actionPerformed(e);
        }
    }

    public class ActionStatusWindowScrollOff extends AbstractAction
    {
        ActionStatusWindowScrollOff(String name) {
            super(name);
        }

        public void actionPerformed(final ActionEvent e) {
            // Turns autoscroll off on the shared log text area.
            Main.getLogTextArea().setAutoScroll(false);
        }
    }

    private void menuCopySelection_actionPerformed(ActionEvent e) {
        // Copies the log area's selection to the system clipboard; enableStatusWindowMenuItems
        // enables this only while the selection is non-empty.
        String data = Main.getLogTextArea().getSelectedText();
        StringSelection stringSelection = new StringSelection(data);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, null);

    }

    /**
     * A popup lists these actions in vector order. They are the same objects as the menu actions,
     * so they share enabled state.
     */
    public Vector enumeratePopupMenusFor_user()
    {
        // Create some vector and fill it up with Actions for user
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionUsersNew);
        vector.addElement(actionUsersModify);
        vector.addElement(actionUsersDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_usergroup_table()
    {
        // Create some vector and fill it up with Actions for group table
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionUserGroupsNew);
        vector.addElement(actionUserGroupsModify);
        vector.addElement(actionUserGroupsDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_domain_table()
    {
        // Create some vector and fill it up with Actions for Domain table
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionDomainsNew);
        vector.addElement(actionDomainsModify);
        vector.addElement(actionDomainsDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_job()
    {
        // Create some vector and fill it up with Actions for job
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionJobsNew);
        vector.addElement(actionJobsModify);
        vector.addElement(actionJobsDelete);
        vector.addElement(actionJobsRefresh);
        vector.addElement(actionJobsRun);
        vector.addElement(actionJobsAbort);
        vector.addElement(actionJobsHistory);
        return vector;
    }

    public Vector enumeratePopupMenusFor_policy()
    {
        // Create some vector and fill it up with Actions for policy
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionPoliciesNew);
        vector.addElement(actionPoliciesModify);
        vector.addElement(actionPoliciesDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_group()
    {
        // Create some vector and fill it up with Actions for group
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionGroupNew);
        vector.addElement(actionGroupModify);
        vector.addElement(actionGroupDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_source()
    {
        // Create some vector and fill it up with Actions for source
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionSourcesNew);
        vector.addElement(actionSourcesModify);
        vector.addElement(actionSourcesDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_destination()
    {
        // Create some vector and fill it up with Actions for destination
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionDestinationsDelete);
        return vector;
    }

    /**
     * Reuses the group actions, so the tree popup and the Destination Groups menu share enabled
     * state.
     */
    public Vector enumeratePopupMenusFor_network_group_tree()
    {
        // The network group tree uses the same menu items as groups
        return enumeratePopupMenusFor_group();
    }

    public Vector enumeratePopupMenusFor_network_segment_tree()
    {
        // Create some vector and fill it up with Actions for network segment
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionNetSegTreeConfig);
        vector.addElement(actionNetSegTreeRename);
        vector.addElement(actionNetSegTreeDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_user_table()
    {
        return enumeratePopupMenusFor_user();
    }

    public Vector enumeratePopupMenusFor_job_table()
    {
        return enumeratePopupMenusFor_job();
    }

    public Vector enumeratePopupMenusFor_policy_table()
    {
        return enumeratePopupMenusFor_policy();
    }

    /**
     * Appends every element of the source, in order; the source is left unchanged.
     */
    public void addVectors(Vector dest_vector, Vector source_vector)
    {
        int number= source_vector.size();
        for(int i=0; i<number; i++){
            dest_vector.addElement(source_vector.elementAt(i));
        }
    }

    public JMenuItem getSeparatorJMenuItem()
    {
        return separator_JMenuItem;
    }

    public Vector enumeratePopupMenusFor_status_window()
    {
        // Create some vector and fill it up with Actions for menu items
        // in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionStatusWindowScrollOn);
        vector.addElement(actionStatusWindowScrollOff);
        vector.addElement(actionStatusWindowCopy);
        return vector;
    }

    public UserTable getUserTable(){
        return m_UserTable;

    }

    public JobsTable getJobsTable(){
        return m_JobTable;
    }

    public PoliciesTable getPoliciesTable(){
        return m_PoliciesTable;
    }

    public PopupMenus getPopupMenu()
    {
        return popupmenu;
    }

    /**
     * Enablement is computed when the menu is selected, just before it shows.
     */
    class MenuUsersListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableUserMenuItems();
        }
    }

    class MenuUserGroupsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableUserGroupMenuItems();
        }
    }

    class MenuDomainsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableDomainMenuItems();
        }
    }


    class MenuJobsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableJobMenuItems();
        }
    }

    class MenuPoliciesListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enablePolicyMenuItems();
        }
    }

    class MenuSourcesListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableSourceMenuItems();
        }
    }

    class MenuDestinationsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableDestinationMenuItems();
        }
    }

    class MenuGroupsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableGroupMenuItems();
        }
    }

    /**
     * An empty base, so each subclass only needs to override menuSelected.
     */
    class MyMenuListener implements MenuListener
    {

        public void menuCanceled(final MenuEvent event)
        {
        }

        public void menuDeselected(final MenuEvent event)
        {
        }

        public void menuSelected(final MenuEvent event)
        {
        }
    }


    static class NetSegTreeEditor extends DefaultCellEditor
    {
        final MainFrame owner;

        public NetSegTreeEditor(final MainFrame own, final JTextField textfield)
        {
            super(textfield);
            owner = own;
        }

        /**
         * A blank name shows an error and returns false, which keeps the editor open. Otherwise
         * the trimmed text is written back before the superclass stops editing, so "  Lab  " is
         * stored as "Lab".
         */
        public boolean stopCellEditing()
        {
            final JTextField field = (javax.swing.JTextField) getComponent();

            //The new value (trimmed if necessary to avoid leading/tailing
            // whitespace) must be non-empty.
            final String txt = field.getText().trim();
            if (txt.length() == 0) {
                javax.swing.JOptionPane.showMessageDialog(Main.getMainFrame(),
                    "You must enter a name",
                    "Rename",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }

            //OK, the new name is good, so we can trim off any whitespace.
            field.setText(txt);

            //Now we call the super's method to clean things up.
            return super.stopCellEditing();
        }

        /**
         * Returns true if <code>anEvent</code> is null. Otherwise, it
         * returns true only for a single left click on the already selected
         * tree node when that node holds a network segment.
         */
        public boolean isCellEditable(final java.util.EventObject anEvent)
        {
         /* Logged in user must be a sysadmin to be able to modify anything */
            if (!owner.isSysAdmin()) {
                return false;
            }

            // startEditingAtPath calls this with a null event, which is how the Rename action
            // starts editing.
            if (anEvent == null) {
                return true;
            }

            boolean ok = false;

            final Object source = anEvent.getSource();
            if (source instanceof JTree && anEvent instanceof MouseEvent) {
                final JTree tree = (JTree) source;
                final MouseEvent mouseEvent = (MouseEvent) anEvent;
                final Point location = mouseEvent.getPoint();
                // A single left click starts editing only when it lands on the node that is
                // already selected and that node holds a NetworkSegment; the first click on a node
                // only selects it.
                if ((mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) > 0) {
                    if (mouseEvent.getClickCount() == 1) {

                        final int x = (int) location.getX();
                        final int y = (int) location.getY();
                        final TreePath path = tree.getPathForLocation(x, y);

                        final Object obj =
                            path.getLastPathComponent();
                        final Object obj2 =
                            tree.getLastSelectedPathComponent();

                        if (obj != null && obj.equals(obj2)) {
                            if (obj instanceof CMDynamicTreeNode) {
                                final CMDynamicTreeNode node = (CMDynamicTreeNode)obj;
                                final CMTreeData treedata = (CMTreeData)node.getUserObject();
                                System.out.println("Tree node selected = " +
                                    treedata.toString());
                                ok = (treedata.m_DataObject instanceof NetworkSegment);
                            }
                        }
                    }
                }
            }
            return ok;
        }
    }
}
