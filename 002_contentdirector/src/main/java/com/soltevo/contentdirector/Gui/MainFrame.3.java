package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.Gui.WXStatusWindow;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MainFrame extends JPanel implements GUIResourceKeys {

////////////////////////////////////////////////////////////////////
//  CLASS       : MainFrame
//
//  SUPERCLASS : JPanel
//
//  PURPOSE    : The MainFrame contains almost all the GUI components
//             : and logic for the APPLICATION
//
//////////////////////////////////////////////////////////////////

    int m_nActiveScreen = -1;
    private Timer m_JobTimer = null;
    private Timer m_NetSegTimer = null;
    private ActionListener m_JobTimerAction = null;
    private ActionListener m_NetSegTimerAction = null;

    UsersToolBar m_UserToolBar = new UsersToolBar();

    /**
     * actionDomainsModify
     * <P/>
     * Actions for the "Modify" of a Domain.
     */
    ActionDomainsModify actionDomainsModify = new ActionDomainsModify(this, Main.getGUIString("Users.Modify..."));

    /**
     * actionDomainsDelete
     * <P/>
     * Actions for the "Delete" of a Domain.
     */
    ActionDomainsDelete actionDomainsDelete = new ActionDomainsDelete(this, Main.getGUIString("Users.Delete..."));

    /**
     * ActionJobsNew
     * <P/>
     * "New" job menu action
     */
    ActionJobsNew actionJobsNew = new ActionJobsNew(this, Main.getGUIString("Users.New..."));

    /**
     * ActionJobsModify
     * <P/>
     * Job modify action.
     */
    ActionJobsModify actionJobsModify = new ActionJobsModify(this, Main.getGUIString("Users.Modify..."));

    /**
     * ActionJobsDelete
     * <P/>
     * Delete job action.
     */
    ActionJobsDelete actionJobsDelete = new ActionJobsDelete(this, Main.getGUIString("Users.Delete..."));

    /**
     * ActionJobsRun
     * <P/>
     * Run job action.
     */
    ActionJobsRun actionJobsRun = new ActionJobsRun(this, "Run...");

    /**
     * ActionJobsAbort
     * <P/>
     * Abort job action.
     */
    ActionJobsAbort actionJobsAbort = new ActionJobsAbort(this, Main.getGUIString("Jobs.Abort..."));

    /**
     * actionJobsHistory
     * <P/>
     * Job history action.
     */
    ActionJobsHistory actionJobsHistory = new ActionJobsHistory(this, Main.getGUIString("Jobs.History..."));

    /**
     * ActionSourcesNew
     * <P/>
     * "New" source menu action
     */
    ActionSourcesNew actionSourcesNew = new ActionSourcesNew(this, Main.getGUIString("Users.New..."));

    /**
     * ActionSourcesModify
     * <P/>
     * Source modify action.
     */
    ActionSourcesModify actionSourcesModify = new ActionSourcesModify(this, Main.getGUIString("Users.Modify..."));

    /**
     * ActionSourcesDelete
     * <P/>
     * Delete source action.
     */
    ActionSourcesDelete actionSourcesDelete = new ActionSourcesDelete(this, Main.getGUIString("Users.Delete..."));

    /**
     * ActionDestinationsDelete
     * <P/>
     * Delete destination action.
     */
    ActionDestinationsDelete actionDestinationsDelete = new ActionDestinationsDelete(this,
            Main.getGUIString("Users.Delete..."));


    /**
     * ActionGroupNew
     * <P/>
     * "New" group menu action
     */
    ActionGroupNew actionGroupNew = new ActionGroupNew(this, Main.getGUIString("Users.New..."));

    /**
     * ActionGroupModify
     * <P/>
     * Group modify action.
     */
    ActionGroupModify actionGroupModify = new ActionGroupModify(this, Main.getGUIString("Users.Modify..."));

    /**
     * ActionGroupDelete
     * <P/>
     * Delete group action.
     */
    ActionGroupDelete actionGroupDelete = new ActionGroupDelete(this, Main.getGUIString("Users.Delete..."));

    /**
     * ActionPoliciesNew
     * <P/>
     * "New" policy menu action
     */
    ActionPoliciesNew actionPoliciesNew = new ActionPoliciesNew(this, Main.getGUIString("Users.New..."));

    /**
     * ActionPoliciesModify
     * <P/>
     * Policy modify action.
     */
    ActionPoliciesModify actionPoliciesModify = new ActionPoliciesModify(this, Main.getGUIString("Users.Modify..."));

    /**
     * ActionPoliciesDelete
     * <P/>
     * Delete policy action.
     */
    ActionPoliciesDelete actionPoliciesDelete = new ActionPoliciesDelete(this, Main.getGUIString("Users.Delete..."));

    /**
     * actionNetSegTreeConfig
     * <P/>
     * Configure cache action.
     */
    ActionNetSegTreeConfig actionNetSegTreeConfig = new ActionNetSegTreeConfig(this, "Configure...");

    /**
     * actionNetSegTreeRename
     * <P/>
     * Rename transport group action.
     */
    ActionNetSegTreeRename actionNetSegTreeRename = new ActionNetSegTreeRename(this, "Rename");

    /**
     * actionNetSegTreeDelete
     * <P/>
     * Delete transport group action.
     */
    ActionNetSegTreeDelete actionNetSegTreeDelete = new ActionNetSegTreeDelete(this,
            Main.getGUIString("Users.Delete..."));

    /**
     * actionStatusWindowScrollOn
     * <P/>
     * Turn autoscroll on for the status window.
     */
    ActionStatusWindowScrollOn actionStatusWindowScrollOn = new ActionStatusWindowScrollOn("Autoscroll On");

    /**
     * actionStatusWindowScrollOff
     * <P/>
     * Turn autoscroll off for the status window.
     */
    ActionStatusWindowScrollOff actionStatusWindowScrollOff = new ActionStatusWindowScrollOff("Autoscroll Off");

    /**
     * actionStatusWindowCopy
     * <P/>
     * Copy selected text from the status window.
     */
    actionStatusWindowCopy actionStatusWindowCopy = new actionStatusWindowCopy(this, "Copy Selection");

    //Status window properties
    WXStatusWindow m_jTextAreaStatus = new WXStatusWindow();


    //User Screen Arrangement
    private JPanel m_jUserPane = new JPanel();
    private UserTable m_UserTable = null;
    private UserGroupTable m_UserGroupTable = null;
    private DomainTable m_DomainTable = null;
    JTabbedPane m_jUserTabs = new JTabbedPane();


    // Job Screen Arrangement
    private JScrollPane m_jScrollPaneJobs = new JScrollPane();
    private JobsTable m_JobTable = null;


    //Policies Screen Arrangement
    private JScrollPane m_jScrollPanePolicies = new JScrollPane();
    private PoliciesTable m_PoliciesTable = null;


    //Network Segments Screen Arrangement (TREE)
    JTree m_jNetworkSegmentTree = null;

    //status window for network segments.
    WXStatusWindow m_TreeNetworkSegInfo = new WXStatusWindow();

    JTree m_jBEServersTree = null;

    //status window for BE Servers
    WXStatusWindow m_TreeBEServerInfo = new WXStatusWindow();

    JTree m_jGroupsTree = null;

    //status window for groups
    WXStatusWindow m_TreeGroupInfo = new WXStatusWindow();

    JTree m_jHostSiteTree = null;

    //status window for host sites
    WXStatusWindow m_TreeHostSiteInfo = new WXStatusWindow();

    private Account m_UserAccount = null;

    private int    m_nRightsMask  = 0;

    PopupMenus popupmenu = new PopupMenus();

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

        Job selectedJobs[] = m_JobTable.getSelectedJobObjects();

        if (1 == m_nActiveScreen &&
                selectedJobs.length >= 1)
        {
            boolean bEnabled;
            // Each flag starts true and can only be cleared, so the result is the AND over all
            // selected jobs.
            boolean bEnableModify  = true;
            boolean bEnableDelete  = true;
            boolean bEnableRun     = true;
            boolean bEnableAbort   = true;
            boolean bEnabledHistory = true;

            //Stop early once modify, run and abort are all ruled out
            for (int i=0; i<selectedJobs.length && (bEnableModify || bEnableRun || bEnableAbort); i++)
            {
                // Write access decides Modify, and it also feeds the Delete check below, so a
                // read-only job can never be deleted.
                bEnabled = isResourceWritable(selectedJobs[i].getCreatedById(), selectedJobs[i].getAccessRights()) ;
                int jobStatus = selectedJobs[i].getStatusId();

                if (!bEnabled) {
                    bEnableModify = false;
                }

                //Jobs with a status between 320 and 349 cannot be deleted
                bEnabled = bEnabled && ((jobStatus < 320 || jobStatus > 349) ? true : false);
                if (!bEnabled)
                    bEnableDelete = false;

                // Run stays enabled only if every selected job is in one of these statuses; one
                // job outside the list disables Run for the whole selection.
                bEnabled = (jobStatus == 296 || jobStatus == 297 || jobStatus == 291 || jobStatus == 290
                        || jobStatus == 292 || jobStatus == 300 || jobStatus == 295) ? true : false;
                if (!bEnabled)
                    bEnableRun = false;

                // Abort needs every selected job to be in one of these statuses, all of which fall
                // inside the 320 to 349 range that blocks deletion, so abortable jobs are never
                // deletable.
                bEnabled = (jobStatus == 320 || jobStatus == 323 || jobStatus == 324
                        || jobStatus == 325 || jobStatus == 326 || jobStatus == 321 || jobStatus == 349) ? true : false;
                if (!bEnabled)
                    bEnableAbort = false;

                // The returned policy is discarded; this call also throws if m_PoliciesTable has
                // not been built yet.
                m_PoliciesTable.getPolicy(selectedJobs[i].getPolicyId());
                // Always true inside this branch, because the outer check already requires at
                // least one selected job.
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

        // The loop stops at the first read-only policy, so a default policy after it is never
        // checked; that is harmless because Delete is then disabled through bEnabled anyway.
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

        if (7 == m_nActiveScreen)
        {
            if (null != m_jHostSiteTree &&
                    0 < m_jHostSiteTree.getSelectionCount())
            {
                Object obj = m_jHostSiteTree.getLastSelectedPathComponent();
                // The casts assume every node in the hosted-site tree is a CMDynamicTreeNode
                // holding CMTreeData; any other node type throws ClassCastException.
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
        if (!isSysAdmin() ||
                5 != m_nActiveScreen)
        {
            actionDestinationsDelete.setEnabled(false);
            return;
        }

        //Obtain the selected element (only 1 selected allowed)
        boolean bEnabled = false;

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

        if (6 == m_nActiveScreen)
        {
            if (null != m_jGroupsTree &&
                    0 < m_jGroupsTree.getSelectionCount())
            {
                Object obj = m_jGroupsTree.getLastSelectedPathComponent();
                CMDynamicTreeNode dnode = (CMDynamicTreeNode) obj;
                CMTreeData tdata = (CMTreeData) dnode.getUserObject();

                // Only content-group nodes can be modified or deleted; any other node in the
                // groups tree leaves both actions disabled.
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
        actionNetSegTreeConfig.setEnabled(false);
        actionNetSegTreeRename.setEnabled(false);
        actionNetSegTreeDelete.setEnabled(false);

        //Obtain the selected element (only 1 selected allowed)
        CMDynamicTreeNode dnode =
                (CMDynamicTreeNode) m_jNetworkSegmentTree.getLastSelectedPathComponent();

        // All three actions were disabled above, so returning early leaves them off for non-admins
        // and for an empty selection.
        if (!isSysAdmin() ||
                null == dnode)
        {
            return;  //no operation if not SysAdmin.
        }

        //Get the segments clicked on.
        CMTreeData tdata = (CMTreeData) dnode.getUserObject();

        //We can delete both a segment or a server
        boolean bSegment = tdata.m_DataObject instanceof NetworkSegment;
        boolean bServer  = tdata.m_DataObject instanceof Server;

        //Rename and delete should be enabled for System Administrators
        actionNetSegTreeRename.setEnabled(bSegment);
        actionNetSegTreeDelete.setEnabled(bSegment || bServer);

        //Configure is an option only for caches
        boolean bEnabled = false;
        if (bServer) {
            // Configure is enabled only for servers whose mode mask marks them as a cache;
            // segments never get it.
            bEnabled = ServerUtils.isCache(((Server)tdata.m_DataObject).getModeMask());
        }
        actionNetSegTreeConfig.setEnabled(bEnabled);

    }
    // End enableNetworkSegmentMenuItems() 

    void enableStatusWindowMenuItems() {
        WXStatusWindow statusWindow = Main.getLogTextArea();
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
        return m_jTextAreaStatus;
    }

    //Check whether the user is a system administrator
    boolean isSysAdmin()
    {
        // Privilege id 281 means system administrator and 282 means domain administrator; both
        // checks need m_UserAccount to be set first.
        return m_UserAccount.getPrivilegeId() == 281;
    }

    //Check whether the user is a domain administrator
    boolean isDomainAdmin()
    {
        return m_UserAccount.getPrivilegeId() == 282;
    }


    /**
     * getCurrentDate
     * <P/>
     * returns the current date from the services, or the local date if
     * it can not be obtained.
     */
    public Date getCurrentDate() {
        Date serverDate = null;
        try {
            serverDate = Main.getDataBase().utility().getCurrentDate();
        } catch (Exception error){
            System.out.println("Can't get the current date from services.");
            error.printStackTrace();
        }
        // If the service call throws or returns null, the local clock is used, so this method
        // never returns null.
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
        // Any failure, including a null server from the lookup, is logged and leaves the "unknown"
        // default in place.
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
     * A non-positive interval creates no timer and returns null, so callers must allow m_JobTimer
     * or m_NetSegTimer to stay null.
     */
    private Timer createTimer(int seconds, ActionListener action) {
        Timer timer = null;
        if (seconds > 0) {
            // For example, a 30 second interval becomes a 30000 ms delay; large values can
            // overflow int.
            int milliSeconds = seconds * 1000;
            timer = new Timer(milliSeconds, action);
            timer.start();
        }
        return timer;
    }

    /**
     * The timer is stopped first, so zero or a negative interval turns the refresh off without
     * discarding the timer.
     */
    private void resetTimer(Timer timer, int seconds) {
        timer.stop();
        if (seconds <= 0) {return;}
        int milliSeconds = seconds * 1000;
        timer.setDelay(milliSeconds);
        timer.start();
    }

    /**
     * The listener is created once and reused, so repeated calls never attach a second refresh
     * action.
     */
    public void setJobRefreshTimer(int seconds) {
        Main.logit("- creating job refresh interval for '" + seconds + "' seconds");
        if (m_JobTimerAction == null) {
            m_JobTimerAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    loadJobTable();
                }
            };
        }
        // If the first call passed zero, the timer is still null, so a later positive call creates
        // it here.
        if (m_JobTimer == null) {
            m_JobTimer = createTimer(seconds, m_JobTimerAction);
        } else {
            resetTimer(m_JobTimer, seconds);
        }
    }

    public void setNetSegRefreshTimer(int minutes) {
        Main.logit("- creating transport group refresh interval for '" + minutes + "' minute(s)");
        if (m_NetSegTimerAction == null) {
            m_NetSegTimerAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    refreshTreeViews();
                }
            };
        }
        if (m_NetSegTimer == null) {
            // Minutes are converted to seconds here, so 5 minutes becomes 300 seconds and then
            // 300000 ms in createTimer.
            m_NetSegTimer = createTimer(minutes * 60, m_NetSegTimerAction);
        } else {
            resetTimer(m_NetSegTimer, minutes * 60);
        }
    }


    int getNumGroupsInDomain(int id) {
        Vector groups = m_UserGroupTable.getAllUserGroups();
        int num = 0;
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            if (((AcctGroup) groups.elementAt(i)).getDomainId() == id) {num++;}
        }
        return num;
    }

    int getNumAccountsInDomain(int id) {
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
        Vector userMenus = enumeratePopupMenusFor_user_table();
        // Popup menus are attached before init, and each table gets its own menu set and key.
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
        m_jUserTabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                int tabs = m_jUserTabs.getTabCount();
                // A single Users tab needs no refresh on tab change; the flags passed below are
                // true whenever the matching tab exists.
                if (tabs == 1) {return;}
                int tab = m_jUserTabs.getSelectedIndex();
                if (tab == 0) {
                    m_UserTable.refresh(getAllAccountsForUser(tabs > 1));
                } else if (tab == 1) {
                    m_UserGroupTable.refresh(getAllUserGroups(tabs > 1));
                } else if (tab == 2) {
                    // The Domains tab is index 2 and exists only when there are three or more
                    // tabs, so tabs > 2 is always true here.
                    m_DomainTable.refresh(getAllDomains(tabs > 2));
                }
            }
        });
    }

    private void initJobTable() {
        m_JobTable = new JobsTable();

        ListSelectionModel lsm = m_JobTable.getSelectionModel();
        // Multiple selection lets job actions apply to several jobs at once, which is why
        // enableJobMenuItems checks every selected job.
        lsm.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_JobTable.setSelectionModel(lsm);

        Vector jobMenus = enumeratePopupMenusFor_job_table();
        popupmenu.enablePopupMenu(this, jobMenus, m_JobTable, "job_table");

        m_JobTable.init();

        ListSelectionListener lsl = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent lse) {
                Object[] idArray = m_JobTable.getSelectedObjects(3);
                if (idArray.length == 0) {return;}
            }
        };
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
        // Reference data is loaded before the tables, and the user tabs are rebuilt for the
        // current privilege before the user table is filled.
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
        // Tabs are rebuilt from scratch, so switching to a user with fewer rights removes the User
        // Groups and Domains tabs.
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

        m_UserTable.refresh(getAllAccountsForUser(true));
        if (isSysAdmin() || isDomainAdmin()) {
            m_UserGroupTable.refresh(getAllUserGroups(true));
            if (isSysAdmin()) {
                m_DomainTable.refresh(getAllDomains(true));
            } else {
                // A domain administrator has no Domains tab, but the domain list is still fetched;
                // its result is discarded here.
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
        // The loop removes tabs from the end down to index 1, so only the Users tab at index 0 is
        // kept.
        for (int i = size; i > 1; i--) {
            m_jUserTabs.removeTabAt(i-1);
        }

        // If a user screen (8 or 9) was active, the screen is reset to 0, because those tabs may
        // not exist for the next user.
        if (m_nActiveScreen == 9 || m_nActiveScreen == 8) {m_nActiveScreen = 0;}

        m_JobTable.deleteAll();
        m_PoliciesTable.deleteAll();

        // The four trees are created together, so a non-null network segment tree is taken to mean
        // all four exist.
        if (null != m_jNetworkSegmentTree)
        {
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

}
