package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.CDVersion;
import com.soltevo.contentdirector.util.Gui.WXStatusBar;
import com.soltevo.contentdirector.util.Gui.WXStatusWindow;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Main panel of the ContentDirector GUI.
 */
public class MainFrame extends JPanel implements GUIResourceKeys
{
    private boolean m_bNetworkInit = false;
    private boolean m_bPolicyInit = false;
    int m_nActiveScreen = -1;

    PasswordDlg m_pwDlg = null;

    /** ShortCutBar */
    ShortCutBar m_ShortCutBar  = new ShortCutBar();

    /** WXStatusBar */
    WXStatusBar m_statusBar = new WXStatusBar();

    // menuFile_Login
    JMenuItem  menuFileLogin =
        new JMenuItem ("Log In...", 111);

    // The user screen content panel.

    private JPanel m_jUserPane = new JPanel();
    JTabbedPane m_jUserTabs = new JTabbedPane();

    /** For jobTable */
    private JScrollPane m_jScrollPaneJobs = new JScrollPane();

    /** For policyTable */
    private JScrollPane m_jScrollPanePolicies = new JScrollPane();

    /** Network, sources and destinations panels */
    private JPanel jPanelNetwork = new JPanel();
    private JPanel jPanelSources = new JPanel();
    private JPanel jPanelDestinations = new JPanel();
    JTabbedPane tabsetPanelNetwork = new JTabbedPane();
    JTabbedPane tabsetPanelSources = new JTabbedPane();
    JTabbedPane tabsetPanelDestinations = new JTabbedPane();


    /** Split window container */
    private JSplitPane m_MainWinSplit = null;


    /** This variable contains the User's value */

    private Account m_UserAccount = null;

    /** This variable contains the Main Windows Ht */

    private int m_nWindowHt = 720;


    //
    // Private MF Methods
    //

    void showTreeInfo ( CMTreeData nodeData, WXStatusWindow infoWindow )
    {
        // A non-selectable node clears the window first; the switch below still runs on its object
        // type, and every case that writes output clears again before adding lines.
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

                int nServerType = txLeader.getModeMask();

                // The leader and potential-leader labels are appended without a separator, so a
                // mask that sets both gives both words run together.
                if ( ServerUtils.isGroupLeader(nServerType)) contentStr += "Transport Group Leader";
                if ( ServerUtils.isPotentialGL(nServerType)) contentStr += "Potential Transport Group Leader";

                if ( ServerUtils.isGroupMember( nServerType ) )
                {
                    // A "+" is added only when a leader label is already present, e.g. "Transport
                    // Group Leader+Transport Group Member".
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

                // Any mode mask that matches none of the tests above is shown as "Unknown" instead
                // of an empty type.
                if ( contentStr.length() == 0 ) contentStr += "Unknown";

                infoWindow.add ( " Type:             " + contentStr );
                infoWindow.add ( " " );
                infoWindow.add ( " Hostname:         " + txLeader.getHostname() );
                infoWindow.add ( " Created:          " + txLeader.getCreated() );
                infoWindow.add ( " Last modified:    " + txLeader.getLastModified() );
                infoWindow.add ( " IP address:       " + txLeader.getIpAddress() );
                String verStr = txLeader.getBuildNum();
                try
                {
                    // The build string is expected to be an integer build number; if it is null or
                    // not numeric, the exception clears the version field instead of aborting the
                    // whole display.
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

                // Health bit 1 means the version check passed; any mask without it is reported as
                // a fatal mismatch.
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

                // Health bit 2 means the master key check passed.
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

                // Disk figures are shown only for a cache that is also a group member.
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

                // Status bit 1 means online and bit 2 means responding; the two bits are shown on
                // separate lines and are independent of each other.
                infoWindow.add ( " Status:        " + ( ( ( ((Server)nodeData.getDataObject()).getStatusMask() & 1 ) == 0 ) ? "offline" : "online" ) );
                infoWindow.add ( "                " + ( ( ( ((Server)nodeData.getDataObject()).getStatusMask() & 2 ) == 0 ) ? "not responding" : "responding" ) );

                // Proxied devices also show their proxy settings
                if ( ( ( (Server)nodeData.getDataObject() ).getModeMask() & 0x10 ) ==
                    16 )
                {
                    // get the proxy ip
                    infoWindow.add ( " " );
                    // The proxy is stored as an id and resolved to an address for display; the
                    // port, vendor and HTTPS fields apply only to proxied devices, which have mode
                    // bit 0x10 set.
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

                // The group id lists every job that targets this destination group; the heading is
                // printed only when there is at least one.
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

            // These node types leave the window as it was; it is cleared only if the node was not
            // selectable.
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
                // Only the first staging path is shown. A null or empty list leaves the location
                // line out.
                if ( hostedSite.getStagingPaths() != null &&
                        hostedSite.getStagingPaths().size() > 0 )
                {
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

            // Unrecognised node types leave the window empty.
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
        Main.waitCursor();

        m_ShortCutBar.updateShortCutBar( nNewScreen );

        // Screen 1 is the jobs screen
        boolean bViewChanged = ( m_nActiveScreen == 1 ) ||
                               ( nNewScreen == 1 );

        // A divider position of zero or less means the split pane has not been laid out yet; fall
        // back to 60% of the window height, e.g. 720 * 6 / 10 = 432.
        int nSplitPos = m_MainWinSplit.getDividerLocation();
        if ( nSplitPos <= 0 )
        {
            nSplitPos = m_nWindowHt * 6 / 10;
        }

        switch ( nNewScreen )
        {
            case 1 :
            {
                loadJobTable();
                m_nActiveScreen = 1;
                // The lower pane stays in place; only the left component and the divider change
                // between screens.
                m_MainWinSplit.setLeftComponent( m_jScrollPaneJobs );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                setTitle("Jobs - ContentDirector");

                break;
            }
            case 0 :
            {
                refreshUserScreen();
                m_nActiveScreen = 0;
                m_MainWinSplit.setLeftComponent(m_jUserPane);
                m_MainWinSplit.setDividerLocation(nSplitPos);
                setTitle("Users - ContentDirector");
                // Users, user groups and domains share one tabbed pane; tabs 0, 1 and 2 select
                // among them.
                m_jUserTabs.setSelectedIndex(0);

                break;
            }
            case 9:
            {
                refreshUserScreen();
                m_nActiveScreen = 9;
                m_MainWinSplit.setLeftComponent(m_jUserPane);
                m_MainWinSplit.setDividerLocation(nSplitPos);
                setTitle("Domains - ContentDirector");
                m_jUserTabs.setSelectedIndex(2);

                break;
            }

            case 7:
            {
                m_nActiveScreen = 7;
                // The network tree is built on the first visit to any network, source or
                // destination screen and only refreshed after that. The flag is not set in this
                // method.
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
            case 5:
            {
                m_nActiveScreen = 5;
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

            case 6:
            {
                m_nActiveScreen = 6;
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

            case 4:
            {
                m_nActiveScreen = 4;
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
            case 3:
            {
                // The policy table is loaded on the first visit and only refreshed on later
                // visits. The flag is not set in this method.
                if ( ! m_bPolicyInit )
                {
                    loadPoliciesTable();
                }
                else
                {
                    refreshPolicyScreen();
                }
                m_nActiveScreen = 3;
                m_MainWinSplit.setLeftComponent( m_jScrollPanePolicies );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                setTitle("Policies - ContentDirector");

                break;
            }

            case 8:
            {
                refreshUserScreen();
                m_nActiveScreen = 8;
                m_MainWinSplit.setLeftComponent( m_jUserPane );
                m_MainWinSplit.setDividerLocation( nSplitPos );
                setTitle("User Groups - ContentDirector");
                m_jUserTabs.setSelectedIndex( 1 );

                break;
            }

            // Unknown screen numbers change only the title. The active screen and the split pane
            // stay as they were.
            default:
            {
                setTitle("User - ContentDirector");
                break;
            }
        }

        // Update the menu items

        if ( bViewChanged == true )
        {
            enableJobMenuItems( );
        }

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
            int ret = JOptionPane.showConfirmDialog(this,
                "Are you sure you want to log out?",
                "Log Out Confirmation",
                JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.YES_OPTION)
            {
                // Reads the username before clearAllViews and displayPWDialog, which may replace
                // the current account.
                m_statusBar.setTextField( 0, "User logged out: " + m_UserAccount.getUsername() );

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
        Main.m_MainApp.hide();

        // Destroy the CM applet
        Main.m_MainApp.destroy();

        // Hide the top-level CM applet frame
        Main.m_MainApp.getParent().hide();

        // Load the close cm html page to close the window
        try
        {
            String str = Main.m_MainApp.getDocumentBase().toString();
            // Keeps everything up to and including the last slash of the document base, so the
            // close page is loaded from the same directory, e.g. ".../cm/main.html" becomes
            // ".../cm/cm_close.html".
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
        // Re-entry guard: if a login dialog is already running, a second call returns at once
        // instead of stacking another modal loop. The field is cleared only after the loop ends.
        if ( m_pwDlg != null )
        {
            return;
        }

        boolean bLoggedIn = false;
        m_pwDlg = new PasswordDlg( Main.getAppFrame(), "ContentDirector Login", true ); // modal dialog

        while( ! bLoggedIn )
        {
            // access the login/argument module
            if( m_pwDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) )
            {
                Main.waitCursor();
                // Stays in the loop until setCurrentAccount accepts the user; a rejected login
                // shows the dialog again.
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

                // Only an explicit No ends the prompting; closing the confirmation dialog or
                // answering Yes shows the password dialog again.
                if( nAnswer == JOptionPane.NO_OPTION )
                {
                    // Check if we are running as Applet of Application
                    if ( !Main.isApplet() )
                    {
                        // We are running as an application
                        // exit
                        close();
                        // close() is expected to end the application; the break also leaves the
                        // loop so no further prompt appears.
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

    /**
     * Setter failures are only logged, so callers get no signal that the group membership was not
     * saved.
     */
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

    /**
     * Replaces the domain's whole group list with vGroups; errors are logged, not thrown.
     */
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

    /**
     * Returns an empty Vector if the lookup fails, the same as a proxy that has no caches.
     */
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

}
