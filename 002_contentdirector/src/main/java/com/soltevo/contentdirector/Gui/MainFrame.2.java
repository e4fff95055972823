package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.util.Gui.WXStatusBar;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

public class MainFrame
    extends JPanel implements GUIResourceKeys
{
    UsersToolBar m_UserToolBar = new UsersToolBar();
    ShortCutBar m_ShortCutBar = new ShortCutBar();
    JLabel m_banner = new JLabel();

    WXStatusBar m_statusBar = new WXStatusBar();
    JMenuBar menuBarMain = new JMenuBar();
    JMenu menuFile = new JMenu();
    JMenu menuView = new JMenu();
    JMenu menuUsers = new JMenu();
    JMenu menuJobs = new JMenu();
    JMenu menuSources = new JMenu();
    JMenu menuDestinations = new JMenu();
    JMenu menuGroups = new JMenu();
    JMenu menuPolicies = new JMenu();
    JMenu menuOptions = new JMenu();
    JMenu menuHelp = new JMenu();

    
    JMenu menuUserView = new JMenu();
    JMenu menuDestView = new JMenu();
    JMenu  menuUserGroups = new JMenu();
    JMenu  menuDomains = new JMenu();

    JMenuItem menuFilePreferences = new JMenuItem(Main.getGUIString("File.Preferences..."),'P');
    JMenuItem menuFileProperties = new JMenuItem("Configuration...", 'C');
    JMenuItem menuFileExit = new JMenuItem(Main.getGUIString("File.Exit"), 'x');
    JMenuItem menuFileLogin = new JMenuItem("Log In...",'o');

    JMenuItem menuOptionsContacts = new JMenuItem("Contacts...", 'C');
    JMenuItem menuOptionsClear = new JMenuItem();
    JMenuItem menuOptionsSetBrowser = new JMenuItem("Set Browser...", 'B');
    JCheckBoxMenuItem menuOptionsShowBanner = new JCheckBoxMenuItem("Show Banner", true);
    JCheckBoxMenuItem menuOptionsShowStatus = new JCheckBoxMenuItem("Show Status Window", true);
    JMenuItem menuOptionsMasterKey = new JMenuItem("Generate Master Key...", 'G');
    JMenuItem menuOptionsRestart = new JMenuItem("Restart Core Application...");
    JMenuItem menuOptionsUpgrade = new JMenuItem("Upgrade NetCache");

    JMenuItem menuViewUsers = new JMenuItem("Users", KeyEvent.VK_U);
    JMenuItem menuViewUserGroups = new JMenuItem("User Groups", KeyEvent.VK_G);
    JMenuItem menuViewDomains = new JMenuItem("Domains", KeyEvent.VK_D);
    JMenuItem menuViewJobs = new JMenuItem("Jobs", KeyEvent.VK_J);
    JMenuItem menuViewPolicies = new JMenuItem("Policies", KeyEvent.VK_P);
    JMenuItem menuViewNetworkSegment = new JMenuItem("Network", KeyEvent.VK_N);
    JMenuItem menuViewDestinations = new JMenuItem("Destinations", KeyEvent.VK_D);
    JMenuItem menuViewNetworkGroups = new JMenuItem("Destination Groups", KeyEvent.VK_G);
    JMenuItem menuViewSources = new JMenuItem("Sources", KeyEvent.VK_S);


    ActionUsersNew actionUsersNew = new ActionUsersNew(this, Main.getGUIString("Users.New..."));
    ActionUsersModify actionUsersModify = new ActionUsersModify(this, Main.getGUIString("Users.Modify..."));
    ActionUsersDelete actionUsersDelete = new ActionUsersDelete(this, Main.getGUIString("Users.Delete..."));
    ActionUserGroupsNew actionUserGroupsNew = new ActionUserGroupsNew(this, Main.getGUIString("Users.New..."));
    ActionUserGroupsModify actionUserGroupsModify = new ActionUserGroupsModify(this, Main.getGUIString("Users.Modify..."));
    ActionUserGroupsDelete actionUserGroupsDelete = new ActionUserGroupsDelete(this, Main.getGUIString("Users.Delete..."));
    ActionDomainsNew actionDomainsNew = new ActionDomainsNew(this, Main.getGUIString("Users.New..."));
    ActionDomainsModify actionDomainsModify = new ActionDomainsModify(this, Main.getGUIString("Users.Modify..."));
    ActionDomainsDelete actionDomainsDelete = new ActionDomainsDelete(this, Main.getGUIString("Users.Delete..."));

    ActionJobsNew actionJobsNew = new ActionJobsNew(this, Main.getGUIString("Users.New..."));
    ActionJobsModify actionJobsModify = new ActionJobsModify(this, Main.getGUIString("Users.Modify..."));
    ActionJobsDelete actionJobsDelete = new ActionJobsDelete(this, Main.getGUIString("Users.Delete..."));
    ActionJobsRefresh actionJobsRefresh = new ActionJobsRefresh(this, Main.getGUIString("Jobs.Refresh"));
    ActionJobsRun actionJobsRun = new ActionJobsRun(this, "Run...");
    ActionJobsAbort actionJobsAbort = new ActionJobsAbort(this, Main.getGUIString("Jobs.Abort..."));
    ActionGroupNew actionGroupNew = new ActionGroupNew(this, Main.getGUIString("Users.New..."));

    private Hashtable m_hashTableHostedSites = null;
    private String m_strWorkspace = "";
    private int m_nRightsMask = 0;
    
    /**
     * Returns the visible folders stored for the site. The result is null when no hosted-site
     * table is set or when the site has no entry.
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

    final Vector emptyVec = new Vector();

    // size/location of screen and window (ie the main screen)
    private int m_nScreenHt = 0;
    private int m_nScreenWd = 0;
    private int m_nScreenLocX = 0;
    private int m_nScreenLocY = 0;

    private int m_nWindowWd = 800;
    private int m_nWindowHt = 720;

    private JMenuItem separator_JMenuItem = new JMenuItem("Adding_Separator");

    PopupMenus popupmenu = new PopupMenus();
    boolean m_enablePopupMenusForPanelsInDialogs = false;

    /**Construct the frame*/
    public MainFrame() 
    {
        // Failures during initialization are only printed. The panel is still built, possibly only
        // partly set up.
        try 
        {
            jbInit();
        }catch(Exception e) 
        {
            e.printStackTrace();
        }
    }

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
        // Double buffering is turned off for the whole repaint manager when the flag is off, not
        // just for this panel.
        if (!Main.m_bDoubleBuffer)
            RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
        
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
        
        menuUsers.addMenuListener(m_menuUsersListener);
        menuUserGroups.addMenuListener(m_menuUserGroupsListener);
        menuDomains.addMenuListener(m_menuDomainsListener);
        menuJobs.addMenuListener(m_menuJobsListener);
        menuSources.addMenuListener(m_menuSourcesListener);
        menuDestinations.addMenuListener(m_menuDestinationsListener);
        menuGroups.addMenuListener(m_menuGroupsListener);
        menuPolicies.addMenuListener(m_menuPoliciesListener);

        menuFileLogin.setLabel("Log Out...");
        menuFileLogin.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // Logging in or out is skipped while the syslog is preparsed.
                if (!Main.isSyslogPreparsed())
                {
                    // The connection state is read before logout. If the database was connected,
                    // this is a log out followed by a reconnect. Otherwise it is a fresh connect
                    // on the current port.
                    boolean logout = Main.getDataBase().isDBConnected();
                    Main.logout();
                    if (logout)
                        Main.reconnect();
                    else
                        Main.connect("db", Main.getWXConnect().getPort());
                }
            }
        });

        menuFilePreferences.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                Main.m_MainFrame_actionPerformed_Preferences_actionPerformed();
            }
        });

        menuFileProperties.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                configurationDlg.show(Main.getAppFrame());
            }
        });

        menuFileExit.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                Main.exit(0);
            }
        });


        menuOptionsUpgrade.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                if (Main.upgradeActionPerformed())
                    Main.reinitialize(null);
            }
        });


        menuOptionsContacts.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                ContactsDlg.showModal();
            }
        });

        menuOptionsSetBrowser.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                BrowserPathDlg.showDialog();
            }
        });

        menuOptionsMasterKey.addActionListener(new java.awt.event.ActionListener() 
        { 
            public void actionPerformed(ActionEvent e) 
            {
                GenKeyDlg.showDialog();
            }

        });

        menuOptionsRestart.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
                int choice = Main.showInformationDialog(Main.getGUIString("Warn.RestartApacheWarning2"),
                           menuOptionsRestart.getText(),
                           2,
                           3,
                           Main.getGUIString("Warn.RestartApache"));

                // Only choice 0 from the dialog restarts the core application. Any other answer
                // leaves it running.
                if (choice == 0)
                    Main.RestartCoreApplication();
            }
        });

        //Menu View
        menuUserView.setLabel(new String("Users"));
        menuDestView.setLabel("Destinations");

        menuUserView.setMnemonic('u');
        menuDestView.setMnemonic('d');

        menuViewUsers.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // The table state is saved before switching tabs, so that it can be restored when
                // the view is shown again.
                m_UserTable.saveUserTableState();
                MultiTabbedPane.m_MultiTabbedPanel.ShowUsers();
            }
        });

        menuViewUserGroups.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                m_UserGroupTable.saveUserGroupTableState();
                MultiTabbedPane.m_MultiTabbedPanel.ShowUserGroups();
            }
        });

        menuViewDomains.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                m_DomainTable.saveDomainTableState();
                MultiTabbedPane.m_MultiTabbedPanel.ShowDomains();
            }
        });
        
        menuViewJobs.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                MultiTabbedPane.m_MultiTabbedPanel.ShowJob();
            }
        });

        menuViewPolicies.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                MultiTabbedPane.m_MultiTabbedPanel.ShowPolicies();
            }
        });

        menuViewNetworkSegment.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                MultiTabbedPane.m_MultiTabbedPanel.ShowNetworkSegmentTab();
            }
        });

        menuViewDestinations.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                MultiTabbedPane.m_MultiTabbedPanel.ShowDestinations();
            }
        });

        menuViewNetworkGroups.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                MultiTabbedPane.m_MultiTabbedPanel.ShowNetworkGroups();
            }
        });

        menuViewSources.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                MultiTabbedPane.m_MultiTabbedPanel.ShowSourcesTab();
            }
        });
        
        menuOptionsClear.setLabel(Main.getGUIString("Options.Cleatstatuswindow"));
        menuOptionsClear.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                Main.ClearStatusWindow();
            }
        });

        menuOptionsShowBanner.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                if (menuOptionsShowBanner.isSelected())
                {
                    m_banner.setIcon(new ImageIcon(getClass().getResource("images/netapp.gif")));
                }else {
                    m_banner.setIcon(null);
                }
            }
        });

        menuOptionsShowStatus.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                if (menuOptionsShowStatus.isSelected())
                {
                    m_MainWinSplit.setDividerSize(10);
                    jScrollPaneStatus.setVisible(true);
                    // Re-shows the status pane by placing the divider 400 pixels in from the right
                    // edge, after the inset and the divider width are subtracted. For example, a
                    // split 1000 wide with a right inset of 0 and a divider of 10 puts the divider
                    // at 590.
                    m_MainWinSplit.setDividerLocation(m_MainWinSplit.getSize().width - m_MainWinSplit.getInsets().right - m_MainWinSplit.getDividerSize() - 400);
                }else {
                    // Hiding the status pane pushes the divider far past any likely window size
                    // and shrinks it to zero, so the work panel takes the whole split. The show
                    // branch above restores both the size and the location.
                    m_MainWinSplit.setDividerLocation(3000);
                    m_MainWinSplit.setDividerSize(0);
                    jScrollPaneStatus.setVisible(false);
                }
            }
        });
        
        menuHelpHelp.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
                HelpHelp();
            }
        });
                
        menuHelpAbout.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                aboutDialog dlg = new aboutDialog();
                dlg.show(Main.getAppFrame());
            }
        });
        
        menuFile.add(menuFilePreferences);
        menuFile.addSeparator();
        menuFile.add(menuFileLogin);
        menuFile.add(menuFileExit);
        menuHelp.add(menuHelpHelp);
        menuHelp.addSeparator();
        menuHelp.add(menuHelpAbout);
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

        JPanel work_panel = new JPanel();
        m_MainWinSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, work_panel, jScrollPaneStatus);
        m_MainWinSplit.setOneTouchExpandable(true);
        // The first divider sits at 60 percent of the window height. With the default 720 that is
        // 432.
        m_MainWinSplit.setDividerLocation(m_nWindowHt * 6 / 10);
        jScrollPaneStatus.setMinimumSize(new Dimension(100, 50));
        m_MainWinSplit.setPreferredSize(new Dimension(200, 200));
        m_MainWinSplit.setDividerSize(10);

        jScrollPaneStatus.getViewport().add(m_jTextAreaStatus, null);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());


        m_ShortCutBar.init();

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
        m_ShortCutBar.setMaximumSize(shortcutSize);
        m_ShortCutBar.setPreferredSize(shortcutSize);
        m_ShortCutBar.setMinimumSize(shortcutSize);


        m_UserToolBar.init();

        // This runs before the banner and status checks below, so that any state it restores on
        // those check boxes is read by them.
        initGuiProperties();

        // The banner icon follows the check box state as it stands after initGuiProperties. This
        // matches the handler on menuOptionsShowBanner.
        if(menuOptionsShowBanner.isSelected())
        {
            m_banner.setIcon(new ImageIcon(getClass().getResource("images/netapp.gif")));
        }else{
            m_banner.setIcon(null);
        }
        if(!menuOptionsShowStatus.isSelected())
        {
            // Applies the same hidden-status layout at start-up as the Show Status Window handler.
            // It runs after initGuiProperties so that a saved unchecked state is honoured.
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

        // Five text fields are added. initGui writes indexes 1 to 3, so at least four must exist
        // before it is called.
        m_statusBar.initialize(640, 20);
        m_statusBar.addTextField();
        m_statusBar.addTextField();
        m_statusBar.addTextField();
        m_statusBar.addTextField();
        m_statusBar.addTextField();

        this.add(m_statusBar, BorderLayout.SOUTH);


        initUserTable();
        initJobTable();
        initPoliciesTable();

        
        menuOptions.add(menuOptionsContacts);
        // The browser path option is left out when running as an applet.
        if(!Main.isApplet())
        {
            menuOptions.addSeparator();
            menuOptions.add(menuOptionsSetBrowser);
        }
        menuOptions.addSeparator();
        menuOptions.add(menuOptionsMasterKey);
        
        boolean upgradeEnabled = false;
        Main.getApp();
        // The upgrade item appears only when the enable_upgrade property equals "true", ignoring
        // case. A missing property falls back to "false".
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

        JMenuItem jjj = menuJobs.add(actionJobsNew); jjj.setMnemonic('n');
        menuJobs.add(actionJobsModify).setMnemonic('m');
        menuJobs.add(actionJobsDelete).setMnemonic('d');
        menuJobs.add(actionJobsRefresh).setMnemonic('f');
        menuJobs.add(actionJobsRun).setMnemonic('r');
        menuJobs.add(actionJobsAbort).setMnemonic('a');
        menuJobs.add(actionJobsHistory).setMnemonic('h');

        menuSources.add(actionSourcesNew).setMnemonic('n');
        menuSources.add(actionSourcesModify).setMnemonic('m');
        menuSources.add(actionSourcesDelete).setMnemonic('d');

        menuDestinations.add(actionDestinationsDelete).setMnemonic('d');
        
        JMenuItem ggg = menuGroups.add(actionGroupNew); ggg.setMnemonic('n');
        menuGroups.add(actionGroupModify).setMnemonic('m');
        menuGroups.add(actionGroupDelete).setMnemonic('d');
        menuDestinations.add(menuGroups);

        JMenuItem mmm = menuPolicies.add(actionPoliciesNew); mmm.setMnemonic('n');
        menuPolicies.add(actionPoliciesModify).setMnemonic('m');
        menuPolicies.add(actionPoliciesDelete).setMnemonic('d');

        // F5 refreshes the data while any part of the focused window has focus.
        registerKeyboardAction( new ActionListener() 
            {
                public void actionPerformed( ActionEvent ae ) 
                {
                    MainFrame.this.refreshData(false);
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        

        registerKeyboardAction( new ActionListener() 
            {
                public void actionPerformed( ActionEvent ae ) 
                {
                    // The thread and stack dumps run only while the jobs screen is active.
                    if (m_nActiveScreen == MainFrameActiveScreen.JOBS_SCREEN)
                    {
                        jobDetailsPanel.dumpThreads();
                        jobDetailsPanel.dumpContentDirectorStackTraces();
                    }
                }
            }, 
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

        menuOptionsClear.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.SHIFT_MASK));

        menuHelpHelp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        // jjj, mmm and ggg keep the items returned by add so that they can get accelerators here:
        // F3 for a new job, F4 for a new policy and Shift+F6 for a new destination group.
        jjj.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
        mmm.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        ggg.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, KeyEvent.SHIFT_MASK));

        ImageIcon frame_icon = new ImageIcon(getClass().getResource("images/main.gif"));
        // This sets the icon on the application frame, not on this panel. It expects
        // Main.getAppFrame() to already exist when the panel is built.
        Main.getAppFrame().setIconImage(frame_icon.getImage());
    }

    /**
     * The status bar fields are 1 for version, 2 for build date and 3 for the database
     * description.
     */
    void initGui(String version, String buildDate, String descrip)
    {        
        m_statusBar.setTextField(1, "Trans: " + version);
        m_statusBar.setTextField(2, "CCM: " + buildDate);
        m_statusBar.setTextField(3, "DB: " + descrip);
    }
    
    /**
     * Delete is enabled only on screen 0 and only when every selected account appears, by id,
     * among the deletable accounts. An empty selection leaves delete disabled.
     */
    void enableUserMenuItems()
    {
        boolean deleteEnabled = false;
        Account[] selectedAccounts = m_UserTable.getSelectedAccounts();

        if (m_nActiveScreen == 0)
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
                    // One selected account that is not deletable disables delete for the whole
                    // selection.
                    if (!deleteEnabled)
                        break;
                }
            }
        }
        actionUsersDelete.setEnabled(deleteEnabled);

        // Only system or domain admins may create users. Modify also needs screen 0 and exactly
        // one selected account.
        if (isSysAdmin() || isDomainAdmin())
        {
            actionUsersNew.setEnabled(true);
            actionUsersModify.setEnabled(
                m_nActiveScreen == 0 &&
                selectedAccounts.length == 1);
        }
        else
        {
            actionUsersNew.setEnabled(false);
            actionUsersModify.setEnabled(false);
        }
    }
    
    /**
     * Modify and delete apply only on screen 8. Modify needs exactly one selected group, while
     * delete depends on the table's verdict for the selection.
     */
    void enableUserGroupMenuItems()
    {
        boolean modifyEnabled = false;
        boolean deleteEnabled = false;

        if (m_nActiveScreen == 8)
        {
            modifyEnabled = (m_UserGroupTable.getSelectedUserGroups().length == 1);
            deleteEnabled = m_UserGroupTable.isSelectionDeletable();
        }
        actionUserGroupsModify.setEnabled(modifyEnabled);
        actionUserGroupsDelete.setEnabled(deleteEnabled);
        // New is enabled for domain admins, or whenever at least one domain row exists.
        actionUserGroupsNew.setEnabled(isDomainAdmin() || m_DomainTable.getRowCount() > 0);
    }
    
    /**
     * A domain can be deleted only when it holds no groups and no accounts.
     */
    private boolean isDomainDeletable(AcctDomain domain)
    {
        int domainId = domain.getId();
        return (getNumGroupsInDomain(domainId) == 0) && (getNumAccountsInDomain(domainId) == 0);
    }


}
