/*
 * Starts the administration GUI either as a browser applet, where the host calls init and start,
 * or as a standalone program, where main builds a JFrame and calls init then start itself. init
 * assembles the argument list (from applet parameters and the code base URL, or from the command
 * line), creates the CdClient server connection, reads the -id, -pw, -mode, -helppath, -browser
 * and -rpcport flags, connects server components and checks that the account service answers.
 * start then builds the MainFrame, the log area and the log poller, waits for a valid license,
 * checks the database version, logs in or shows the password dialog, and initialises the GUI. The
 * running instance, frame, client and reference maps sit in static fields so other GUI classes
 * reach them through the static accessors, which only return non-null values once init and start
 * have reached the matching step.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.CdLicense.LicValidator;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdClient;
import com.soltevo.contentdirector.Objects.CdFramework.CdLogPoller;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.LogMessage;
import com.soltevo.contentdirector.Objects.FrontEnd.RefMap;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Gui.WXLogTextArea;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Performs initialization of GUI framework and graphical user interface.
 * Contains miscellaneous sundry useful functions for public access. 
 */
public class Main extends JApplet implements GUIResourceKeys 
{
    boolean packFrame = false;
    /**
     * Reset to false in init and set to true in start only after MainFrame.initGui has returned.
     */
    boolean m_bDoneInit = false;
    /**
     * Set by main before init in standalone mode, but only at the end of init in applet mode, so
     * getApp, getAppFrame and the cursor helpers see null in an applet until init finishes.
     */
    static Main m_MainApp = null;
    /**
     * Only main creates this frame, so it stays null in applet mode; the non-applet branches of
     * getAppFrame and the cursor helpers depend on it.
     */
    private static JFrame m_jAppFrame = null;
    /**
     * Created at the start of start, so it is null during init and is never created when start
     * returns early on a license error.
     */
    private static MainFrame m_MainFrame = null;

    static CdClient m_DataBase = null;
    /**
     * Loaded on first use by getGUIString.
     */
    static ResourceBundle m_GUISrings = null;
    /**
     * Starts as true and is cleared by main before init runs, which makes init skip the applet
     * parameter branch.
     */
    static boolean m_bApplet = true;
    private static int m_userLogLevel = 4;
    private static WXLogTextArea m_nLogTextArea = null;
    /**
     * Set only by the argument pair "-mode demo".
     */
    public static boolean m_bDemoMode = false;
    /**
     * Cleared by the value-less -nodoublebuffer flag.
     */
    static boolean m_bDoubleBuffer = true;
    /**
     * Filled from the value that follows -browser.
     */
    private static String m_strBrowserArgument = null;

    private String m_helppath = "";
    /**
     * Login id and password from -id and -pw; start tries an automatic login only when both are
     * non-empty.
     */
    static String m_id = new String ("");
    static String m_pw = new String ("");
    /**
     * Flag/value pairs: the command line in standalone mode, or the list init builds from applet
     * parameters and the code base URL.
     */
    static String [] m_argv = null;
    /**
     * Names looked up as applet parameters in init; -port is never read from the page but always
     * filled with the port of the code base.
     */
    static String m_argvParams [] = {"-pw",  "-id",  "-rm",  "-mode", "-helppath", "-port"};
    /**
     * Assumed applet size in pixels, used by getFrameShellLocation to centre a window on screen.
     */
    static final int APPLETHT = 400;
    static final int APPLETWD = 595;

    /** Server OS type, as reported by the CCM utility at startup. */
    public static int CCM_OSTYPE = -1;

    /**
     * Reference tables filled by initRefData; each stays null until that method loads it.
     */
    public static RefMap m_StatusesRefData = null;
    public static RefMap m_PrivilegesRefData = null;
    public static RefMap m_PrioritiesRefData = null;
    public static RefMap m_NotifyTypesRefData = null;
    public static RefMap m_LogLevelsRefData = null;
    public static RefMap m_JobTypesRefData = null;
    public static RefMap m_FrequenciesRefData = null;
    public static RefMap m_SecurityLevelsRefData = null;
    public static RefMap m_ContentGroupTypesRefData = null;
    public static RefMap m_ContactTypesRefData = null;
    public static RefMap m_ComputerTypesRefData = null;
    public static RefMap m_CompressionsRefData = null;
    public static RefMap m_DaysOfWeekRefData = null;
    public static RefMap m_SchemesRefData = null;

    // Accessors for package sharing.
    public static boolean isFilePushEnabled() 
    { 
        // Set true by init when any hosted site is named exactly "file:/"; nothing in this class
        // clears it again.
        return m_bIsFilePushEnabled; 
    }

    private static boolean m_bIsFilePushEnabled = false;
    /**
     * Set when the account service does not answer during init; start then returns immediately and
     * main exits.
     */
    boolean m_license_error = false;
    /**
     * Used both as an applet parameter name and as a command-line flag; its numeric value becomes
     * the system property remote_command_port.
     */
    static final String RPC_PARAM_PORT = "-rpcport";

    //------------------------------------------------------------------
    // Accessors for package & Applet sharing.
    //------------------------------------------------------------------

    /** 
     * Returns a String containing the executable file to look for in addition to looking in the standard 
     * places for a web browser to start. 
     *
     * @return <code>String</code> - executable file (include full or relative path) of web browser to use. 
     */
    public static String getBrowserArgument() 
    { 
        return m_strBrowserArgument; 
    }

    /**
     * Returns a reference to the log window.
     */
    public static WXLogTextArea getLogTextArea() 
    { 
        return m_nLogTextArea; 
    }

    public String getHelpPath() 
    { 
        return m_helppath;
    }

    static boolean demoMode() 
    { 
        return m_bDemoMode; 
    }

    private static int getLogLevel() 
    { 
        return m_userLogLevel; 
    }

    public static boolean isApplet() 
    { 
        return m_bApplet; 
    }

    public static boolean isEmailFormatCorrect (String strEmail) 
    {
        try 
        {
            // Check for embedded spaces.
            StringTokenizer tokStr = new StringTokenizer (strEmail, " \t\r\n");
            // More than one token means a space, tab, CR or LF splits the text.
            if (tokStr.countTokens() > 1)
                return false;
            // Check for '@' syntax.
            tokStr = new StringTokenizer (strEmail, "@");
            String strMid = tokStr.nextToken();
            // The second nextToken throws when no text follows the '@', which the catch turns into
            // false.
            strMid = tokStr.nextToken();
            if (tokStr.hasMoreTokens()) 
                return false;
            // Check for "." at either end of domain.
            if (strMid.endsWith (".") || strMid.startsWith ("."))
                return false;
        } 
        catch (Exception ex)
            { return false; }
        return true;
    }

    //------------------------------------------------------------------
    // Accessors for package sharing.
    //------------------------------------------------------------------
    public static String getGUIString (String strKey) 
    {
        // On a missing bundle the exception is only printed, so the field stays null and the
        // getString call below throws; getString also throws MissingResourceException for an
        // unknown key. Because init sets the default locale to en_US, that locale drives the
        // bundle lookup.
        if (m_GUISrings == null) {
            try {
                m_GUISrings = ResourceBundle.getBundle ("com.soltevo.contentdirector.Gui.GUIResourceBundle");
            }
            catch (MissingResourceException ex) {
                ex.printStackTrace();
            }
        }
        return m_GUISrings.getString (strKey);
    }

    static boolean isSysAdmin() 
    { 
        // Delegates to the MainFrame, so it needs start to have created it.
        return getMainFrame().isSysAdmin(); 
    }

    static boolean isDomainAdmin() 
    { 
        return getMainFrame().isDomainAdmin(); 
    }

    public static Main getApp() 
    { 
        return m_MainApp; 
    }

    /** 
     * Returns reference to MainFrame. 
     */
    public static MainFrame getMainFrame()
    {
        return( m_MainFrame );
    }

    /** 
     * Returns reference to the application frame, or to the applet's top-level parent frame. 
     */
    public static Frame getAppFrame()
    {
        // In applet mode the top-level container is found by following getParent to the root, and
        // the cast requires that root to be a Frame.
        if( isApplet() )
        {
            // Walk up to the applet's top-level frame.
            Component compFrame= m_MainApp; 
            while( compFrame.getParent() != null ) 
                { compFrame= compFrame.getParent(); }
            return( (Frame)compFrame );
        }
        else
            { return( m_jAppFrame ); }
    }

    /** 
     * Returns reference to Frame or Applet if hosted inside a Browser. 
     */
    public static Component getFrameShell()
    {
        if( isApplet() )
            { return( (Component)getApp() ); }
        else
            { return( getAppFrame() ); }
    }

    /** 
     * Returns location of top-left corner of shell of mainframe. 
     */
    public static Point getFrameShellLocation()
    {
        if( isApplet() )
        { 
            // Center the rendered window	
            int ixPosX = m_MainFrame.getScreenWd() / 2 - APPLETWD / 2;
            int ixPosY = m_MainFrame.getScreenHt() / 2 - APPLETHT / 2;
            Point lpPoint = new Point(ixPosX, ixPosY);
            return ( lpPoint );
        }
        else
            { return( getFrameShell().getLocation() ); }		
    }

    /**
     * Will return a handle to the connection to the application server.
     */
    public static CdClient getDataBase() 
    { 
        return m_DataBase; 
    }

    //------------------------------------------------------------------
    // Miscellaneous utilities.
    //------------------------------------------------------------------

    public static void printException (Exception ex, String msg)
    {
        // msg names the server in the printed sentence, e.g. "logger" or "reference".
        System.err.println ("You had a problem with the " + msg + " server.");
        System.err.println(ex);
        ex.printStackTrace();
    }

    /**
     * Shows a fixed user log message marked as needing intervention; the log area must already
     * exist, which start arranges.
     */
    public void logitTest (String msgText)
    {
        UserLogMessage logMsg = new UserLogMessage ();
        logMsg.setMessage ("User Log Message");
        logMsg.setNeedsIntervention(true);
        m_nLogTextArea.display(logMsg);
    }

    public static void logit (String msgText)
    {
        // check to see if log is enabled:
        MainFrame f = Main.getMainFrame();
        // Logging is skipped while nobody is logged in or when the current user's global
        // preference disables it; writeStatus repeats this check so it can be called directly.
        if (f.getCurrentUser() == null || !f.getCurrentUser().getPreference().getGlobalPref().getLogEnabled())
        {
            return;
        }

        LogMessage logMsg = new LogMessage (1);
        logMsg.setMessage (msgText);
        try 
        {
            writeStatus (msgText);
        } 
        catch (Exception ex)
            { printException (ex, "logger"); }
    }

    /**
     * Appends the message to the MainFrame status area prefixed with the result of
     * BaseUtils.getComponentName(1) and a colon; needs the MainFrame from start.
     */
    public static void writeStatus (String msgText)
    {
        // check to see if log is enabled:
        MainFrame f = Main.getMainFrame();
        if (f.getCurrentUser() == null || !f.getCurrentUser().getPreference().getGlobalPref().getLogEnabled())
            { return; }

        // Prefix the message with the component name.
        msgText = BaseUtils.getComponentName (1) + ":" + msgText;

        // Now log to main token area.
        m_MainFrame.m_jTextAreaStatus.add (msgText);
    }


    //------------------------------------------------------------------
    // Initialization and start-up methods.
    //------------------------------------------------------------------

    public void init()
    {
        // Set before the CdClient is created further down, so any code reading this property
        // during connection sees "false"; the next line echoes it to standard output.
        System.setProperty("rpc_boot_server", "false"); 
        System.out.println("boot server property set as "+System.getProperty("rpc_boot_server"));

        try 
        {
            Locale l =  new Locale ("en", "US");
            // Fixing the default locale makes locale-sensitive formatting and the resource bundle
            // lookup in getGUIString resolve to US English whatever the host machine uses.
            Locale.setDefault (l);
        } 
        catch (Exception ex)
            { ex.printStackTrace(); }

        LogFactory.instance(0);
        LogFactory.setIsGui(true);

        // Add look & feel to ContentDirector code
        try 
        {
           // If the system look and feel cannot be set, the exception is ignored and Swing keeps
           // its default.
           UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception ex)
           { }

        // Remains -1 in standalone mode and is passed that way to CdClient.
        int nFetchPort = -1;

        if (m_bApplet)
        {    
            URL URLPort = null;
            try
            {
                URLPort = getCodeBase();
                nFetchPort = URLPort.getPort(); 
                if (nFetchPort == -1)
                    { nFetchPort = 8080; }
            }
            catch (Exception ex)
                { System.out.println ("\nError, parsing URL : " + URLPort ); }
            int nNumParams = m_argvParams.length;

            Vector vecParmList = new Vector();
            // Walks the known names in order; with only id=admin supplied in the page, the list
            // becomes "-id", "admin", "-port", "8080" because -port is added unconditionally.
            for (int nAt = 0; nAt < nNumParams; nAt++)
            {
                String strStrParamValue = null;
                strStrParamValue = getParameter (m_argvParams [nAt]);

                if (m_argvParams [nAt].equals ("-port"))
                {
                    vecParmList.addElement( m_argvParams [nAt] );
                    vecParmList.addElement( "" + nFetchPort);	
                }
                else if (strStrParamValue != null)
                {
                    System.err.println ("getting arg data from html parm=" + m_argvParams [nAt] + "  value =" + strStrParamValue);

                    vecParmList.addElement( m_argvParams [nAt] );
                    vecParmList.addElement( strStrParamValue);	
                }
            }

            // RPC command port.
            String strRpcPort = getParameter (RPC_PARAM_PORT);
            // The RPC port pair is added only when the page supplies that parameter.
            if( strRpcPort != null )
            {
                vecParmList.addElement( RPC_PARAM_PORT );
                vecParmList.addElement( strRpcPort );	
            }

            // Get server name.
            String strServiceHostName = URLPort.getHost();

            vecParmList.addElement( "-server" );
            vecParmList.addElement( strServiceHostName );
                System.err.println( "setting -server " + strServiceHostName  );

            nNumParams = vecParmList.size();
            // Copies the collected pairs into m_argv so both modes hand the same array shape to
            // CdClient and the parser below.
            m_argv = new String [nNumParams];
            for ( int nAt = 0; nAt < nNumParams; nAt++) 
                { m_argv [nAt] = (String) vecParmList.elementAt (nAt); }
        }

        // Get the database server (needed for user password dialog).
        try 
        {
            // If construction throws, the exception is only printed and m_DataBase keeps its
            // previous value.
            m_DataBase = new CdClient ("HTTP", "CdGui", 1, m_argv, false, nFetchPort);
            if (m_DataBase == null)
            { 
               throw  new RuntimeException ("Null reference to database i/f: CmClientImpl failed");
            }
        } 
        catch (Exception ex)
        { 
           System.out.println ("Exception in instantiation of database connection: " + ex);
           ex.printStackTrace();
        }

        m_bDoneInit = false;

        // Get arguments
        if ((m_argv != null) && (m_argv.length > 0)) 
        { 
            // A small state machine: a flag sets type, and the next element is consumed as its
            // value whatever it contains. For "-id admin -pw secret -mode demo" this sets m_id,
            // m_pw and demo mode. Flags match case-insensitively; unknown elements are ignored, a
            // flag in last position has no effect, and "-id -pw" makes the id the text "-pw".
            int type = 0; // type 1=id, 2=pw, 3=mode, 4=helppath, 5=browser, 6=rpc port

            for (int i = 0; i < m_argv.length; i++) 
            {
                if (type == 1) 
                {
                    m_id = m_argv[i];
                    type = 0;
                } 
                else if (type == 2) 
                {
                    m_pw = m_argv[i];
                    type = 0;
                } 
                else if (type == 3) 
                {
                    // Only the exact, case-sensitive value "demo" turns demo mode on; any other
                    // mode value leaves it off.
                    if (m_argv[i].equals("demo")) 
                        m_bDemoMode = true;
                    type = 0;
                } 
                else if (type == 4) 
                {
                    // Rebuilt from scratch so a repeated -helppath keeps only the last value.
                    // Leading, trailing and doubled slashes are dropped: "/docs//help/" gives the
                    // tokens "docs" and "help" and becomes "docs/help".
                    m_helppath = "";   
                    String helppath = m_argv[i];
                    // Strip slashes and build path name
                    StringTokenizer tok = new StringTokenizer(helppath, "/");
                    while (tok.hasMoreTokens()) 
                    {
                        String aToken = tok.nextToken();
                        if (aToken.length() > 0) 
                        {
                            // there is an actual token
                            m_helppath += aToken;
                            if (tok.hasMoreTokens())
                                { m_helppath += "/"; }
                        }
                    }
                    type = 0;
                } 
                else if (type == 5) 
                {
                    m_strBrowserArgument = m_argv [i];
                    type = 0;
                }
                else if( type == 6 ) 
                {
                    // Set the remote command port.
                    try {
                        // parseInt only validates the value; the property is set only when it
                        // parses, otherwise the error is printed and the property stays unset.
                        Integer.parseInt( m_argv[ i ]  );
                        System.setProperty( "remote_command_port", m_argv[ i ] );
                    }
                    catch( Exception ex )
                        { printException (ex, "rpc"); }
                    type = 0;
                }
                else if (m_argv[i].equalsIgnoreCase("-id")) 
                {
                    type = 1;
                } 
                else if (m_argv[i].equalsIgnoreCase("-pw")) 
                { 
                    type = 2;
                } 
                else if (m_argv[i].equalsIgnoreCase("-mode")) 
                {
                    type = 3;
                } 
                else if (m_argv[i].equalsIgnoreCase("-helppath")) 
                {
                    type = 4;
                }  
                else if (m_argv[i].equalsIgnoreCase("-browser")) 
                {
                    type = 5;	
                }  
                else if (m_argv[i].equalsIgnoreCase("-nodoublebuffer")) 
                {
                    // This flag takes no value, so type stays 0 and the next element is read as a
                    // flag.
                    m_bDoubleBuffer = false;
                }
                else if( m_argv[ i ].equalsIgnoreCase( RPC_PARAM_PORT ) )
                    { type= 6; }
            }
        }

        // Outside demo mode the components 9, 4 and 3 are registered before makeServerConnections;
        // 3 and 4 are used again for the hostnames handed to initGui. Any failure here ends the
        // process with exit status 0.
        if (!m_bDemoMode) 
        { 
            try 
            {
                m_DataBase.addServerComponent(9);
                m_DataBase.addServerComponent(4);
                m_DataBase.addServerComponent(3);
                m_DataBase.makeServerConnections(); 
            } catch (Exception ex){
                ex.printStackTrace();
                System.err.println("Cannot make connection to front-end server, exiting now.");
                System.exit(0);
            }
        } 

        // The splash is shown once the connection step has finished or has been skipped in demo
        // mode.
        AboutBox box = new AboutBox ();
        box.showSplash ();

        // This check runs in demo mode too. On failure only the error dialog is shown; start then
        // does nothing and main exits after start returns.
        if (!m_DataBase.isAlive (4, "AccountApi")) 
        {
            m_license_error = true;
            String errMsg = "The ContentDirector GUI cannot connect to servers. " +
                "Please check that the ContentDirector service is running and that " +
                "your license has not expired.\n" +
                "Please contact your Network Administrator or a Network Appliance " +
                "Customer Support Rep with further questions.";

            JOptionPane.showMessageDialog 
                (
                 null, 
                 errMsg,
                 "ContentDirector Initialization Error",
                 JOptionPane.ERROR_MESSAGE
                );

        } 
        else 
        {
            try
            {
                getApp();
                Vector vecSites = getDataBase().hostedSite ().getAll ();
                // Every hosted site is checked, and a single match named "file:/" is enough to
                // enable file push.
                for (int i = vecSites.size() - 1; i >= 0; i--)
                {
                    // A hosted site named "file:/" enables file push.
                    if (((HostedSite) vecSites.elementAt (i)).getName().equals("file:/"))
                    {
                        m_bIsFilePushEnabled= true;
                    }
                }
            }
            catch (Exception ex)
                { printException( ex, "hostedSite" ); }
        }

        // Set last, including after the error dialog, so in applet mode the static accessors that
        // use getApp work only after init.
        m_MainApp = this;
    }

    /**
     * Shows the given width and height in a warning dialog over the MainFrame; the applet is not
     * resized.
     */
    public void setAppletSize( String strWidth, String strHeight )
    {
    	String strMsg= 
			"Size from Morgan: width '"+ strWidth+
			"' height '"+ strHeight+ "'";
    	JOptionPane.showMessageDialog( 
			m_MainFrame, 
			strMsg, "For Morgan", JOptionPane.WARNING_MESSAGE ); 
    }


    public void start() 
    {
        // After a license error no MainFrame or log area is created, so getMainFrame keeps
        // returning null.
        if (m_license_error)
            { return; }

        WXLogTextArea wXLogTextArea = null;
        // Created before the log area, which is built on the MainFrame's status window.
        m_MainFrame = new MainFrame();

        try 
        {
            wXLogTextArea = new WXLogTextArea (m_MainFrame.getStatusWindow(), 100000);
            // In applet mode getAppFrame walks up from m_MainApp, which init has set by now.
            wXLogTextArea.setParent( getAppFrame() );
            m_nLogTextArea = wXLogTextArea;
      
            if (!m_bDemoMode) 
            {
                getApp();
                int nLogRefreshRate = getDataBase().preference ().getDefault ().getLogRefreshRate ();
                // A non-positive default, e.g. 0, is replaced by 30 before the poller is created.
                if (nLogRefreshRate <= 0) 
                    { nLogRefreshRate = 30; }
                // Written only if a current user with logging enabled already exists, per the
                // check in writeStatus.
                logit ("- initializing log refresh rate to " + nLogRefreshRate);
                CdLogPoller  pThread = new CdLogPoller (m_DataBase, nLogRefreshRate, m_nLogTextArea, 5);
                // The poller is registered with the client before startLogPoller is called on it;
                // in demo mode no poller is created.
                getDataBase().setLogPoller (pThread);
                getDataBase().startLogPoller ();

                // Lookup what type of OS we are dealing with in the CCM component
                CCM_OSTYPE = getDataBase().ccmUtil().getOSType();
            }
        } catch (Exception ex){
            System.err.println(ex);
            ex.printStackTrace();
        }

        // The screen size stored here is read by getFrameShellLocation and by the centring below.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        m_MainFrame.setScreenHt (screenSize.height);
        m_MainFrame.setScreenWd (screenSize.width);
        System.err.println ("screenSize.height = " + screenSize.height);
        System.err.println ("screenSize.width = " + screenSize.width);

        Container containerMain = null;

        if (!m_bApplet) 
        {
            m_jAppFrame.getContentPane().add ("Center", m_MainFrame);
            // The window is clamped to the screen and then centred: on a 1280x1024 screen a
            // 1400x900 window becomes 1280 wide, giving x = 0 and y = (1024 - 900) / 2 = 62.
            if (screenSize.height <= m_MainFrame.getWindowHt())
                { m_MainFrame.setWindowHt (screenSize.height); }
            if (screenSize.width <= m_MainFrame.getWindowWd())
                { m_MainFrame.setWindowWd (screenSize.width); }	

            int XLoc = (m_MainFrame.getScreenWd() - m_MainFrame.getWindowWd()) / 2;
            int YLoc= (m_MainFrame.getScreenHt() - m_MainFrame.getWindowHt()) / 2;
            m_jAppFrame.setLocation (XLoc, YLoc);
            m_jAppFrame.setSize (new Dimension (m_MainFrame.getWindowWd(), m_MainFrame.getWindowHt()));

            containerMain = m_jAppFrame;
        } 
        else
        {
            // In an applet the MainFrame fills the applet's own content pane instead of a separate
            // frame.
            getContentPane().setLayout (new BorderLayout());
            getContentPane().add("Center", m_MainFrame);
            containerMain = this;
        }

        License license   = getMainFrame().getLicense ();
        // Some systems need more time: check for a valid license up to 36 times, 5 seconds apart.
        for(int i = 0; i < 36; i++)
        {
            // The loop blocks the thread that called start for up to 36 x 5 seconds; if no valid
            // license appears, the last one fetched is still used below.
            license = getMainFrame().getLicense();
            if(license.getIsValid()) break;
            try{ Thread.sleep(5000); }catch(Exception e){ }
        }

        Date d = getMainFrame().getCurrentDate();
        // Only license type ids 0 and 1 get the warning; e.g. an expiration date 12 days after the
        // current date gives 12 < 30 and opens the modal box.
        if ((license.getTypeId()==1|| license.getTypeId()==0) &&
            (LicValidator.getNumDaysBetween(d, license.getExpirationDate()) < 30))
        {
            AboutBox box = new AboutBox (Main.getAppFrame(), "License Warning", true);
            box.doModal (getFrameShell().getSize(), getFrameShell().getLocation());
        }

        try
        {
            // Demo mode skips the database version check and the disabled-window phase.
            if (demoMode())
            {
                initRefData ();
                m_MainFrame.loadUserTable();
            }
            else
            {
                // The window is shown but disabled so the user cannot act during the version check
                // and login; it is re-enabled after login or in the catch below.
                containerMain.setEnabled (false);
                containerMain.setVisible (true);
                containerMain.validate();

                Status entityStatus = null;
                try
                {
                    // A null status is turned into an exception that is only printed; entityStatus
                    // then stays null and the version dialog is skipped.
                    entityStatus= m_MainFrame.isValidDB();
                    if (entityStatus == null ) 
                        { throw  new RuntimeException("Null reference to Status Object returned from Main.m_MainFrane.isValidDB"); }
                } 
                catch (Exception ex)
                {    
                    System.out.println ("Exception querying database status: " + ex);
                    ex.printStackTrace();
                }

                // A return code of 0 triggers the invalid-version dialog. "Quit" is index 0;
                // choosing "Continue" or closing the dialog (which returns -1) carries on.
                if( (entityStatus != null) && (entityStatus.getReturnCode() == 0) )
                {
                    Object[] options = {"Quit", "Continue"};
                    int quit = JOptionPane.showOptionDialog (
                        m_MainFrame, "Invalid Database Version Detected:\n" + entityStatus.getMessage(), 
                        "Content Director", JOptionPane.DEFAULT_OPTION, 
                        JOptionPane.ERROR_MESSAGE, null, options, options[0]);

                    if (quit == 0) 
                    {
                        // Quitting closes the MainFrame and returns with the container still
                        // disabled.
                        m_MainFrame.close ();
                        return;
                    }
                }
            }

            int retVal = 1;
            // Automatic login needs both id and password; if either is empty or isValidUser
            // refuses them, retVal stays 1 and the password dialog is shown.
            if (m_id.length() > 0 && m_pw.length() > 0) 
            {
                boolean isValid = m_MainFrame.isValidUser (m_id, m_pw, getAppFrame());

                if (isValid) 
                {
                    retVal = 0;
                    m_MainFrame.setCurrentAccount (m_id, false);
                }
            }

            if  (retVal != 0)
            {
                m_MainFrame.displayPWDialog ();
            }
            containerMain.setEnabled (true);

            // The wait cursor covers initGui, which receives the remote method and the hostnames
            // of components 3 and 4 registered in init.
            waitCursor();
            m_MainFrame.initGui(m_DataBase.getRemoteMethod(),
                                m_DataBase.getServerHostname(3),
                                m_DataBase.getServerHostname(4));
            m_bDoneInit = true;
            m_MainFrame.m_ShortCutBar.setInitialView();

            defaultCursor ();

            // The help set name and the job and network segment timers are set up only after the
            // GUI has been initialised.
            Help.setHelpSetFileName ("ContentDirector.hs");
            m_MainFrame.setJobTimer ();
            m_MainFrame.setNetSegTimer ();
        }
        catch (Exception e)
        {
            // Re-enables the window so a failure during the steps above does not leave it
            // permanently disabled.
            containerMain.setEnabled (true);
            e.printStackTrace ();
        }
    }

    public void stop()
    {
    }

    public void destroy()
    {
        // stop does nothing, so the RPC manager is shut down only here; main never calls destroy.
        RemoteClient.shutDownRpcMgr();
    }

    // UTILITIES
    static int getIntKeyFromCombo (JComboBox combo, RefMap refMap)
    {
        if(combo== null) 
            { return -1; }
        // The selected item must be a String; a null combo gives -1 without touching the map.
        String strVal= (String)combo.getSelectedItem ();
        return refMap.getId (strVal );
    }

    static int getIntKeyFromCombo (JComboBox combo, HashMap refMap)
    {
        if(combo== null) return -1;
        String strVal= (String)combo.getSelectedItem ();
        // The map values must be Integers; a label missing from the map makes get return null and
        // intValue throw.
        return( ( (Integer)refMap.get (strVal) ).intValue() );
    }
    
    static String getComboLevelString (RefMap refMap, String strlabel)
    {
        // A null label returns null without consulting the map.
        if(strlabel== null) 
            { return null; }
        return refMap.getLabel (strlabel);
    }
    static String getComboLevelString (RefMap refMap, int strlabel)
    {
        // Integer.toString always returns a string, so this overload always delegates to
        // refMap.getLabel with the int id.
        if(Integer.toString (strlabel)== null) 
            { return null; }
        return refMap.getLabel (strlabel);
    }

    static void waitCursor (Window win)
    {
        win.setCursor (new Cursor (Cursor.WAIT_CURSOR));
    }    

    static void waitCursor ()
    {
        // Chooses the applet or the standalone frame; the matching static field must already be
        // set by init or main.
        if (isApplet ())
            (getApp ()).setCursor (new Cursor (Cursor.WAIT_CURSOR));
        else
            (m_jAppFrame).setCursor (new Cursor (Cursor.WAIT_CURSOR));
    }

    static void defaultCursor(Window win)
    {
        win.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
    }    

    static void defaultCursor ()
    {
        if (isApplet ())
            (getApp ()).setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
        else
            (m_jAppFrame).setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
    }

    /**
     * Return a vector of all token in the a string given a set of delimiters
     */
    static Vector getAllTokens (String strTokenString, String strDelimiters)
    {
        // Empty runs between delimiters are skipped by StringTokenizer, and each token is trimmed:
        // "a, b,,c" with "," gives "a", "b", "c", while "a, ,b" gives "a", "", "b".
        Vector vectTokens = new Vector();
        StringTokenizer strTknr = new StringTokenizer (strTokenString, strDelimiters);
        while (strTknr.hasMoreTokens()) 
        { 
            String strToken = strTknr.nextToken();
                  strToken = strToken.trim();
            vectTokens.addElement(strToken);
        }
        return vectTokens;
    }

    /**
     * A null vector gives "". Empty tokens are left out, but the delimiter follows every non-empty
     * token except the one at the last index: "a", "", "b" gives "a,b", while "a", "b", "" gives
     * "a,b,".
     */
    static String appendTokenStrings (Vector vectTokens, String strDelimiters)
    {
        if(vectTokens==null) return "";

        String strMsgText = "";
        int numTokens = vectTokens.size();
        for (int i = 0; i < numTokens; i++) 
        { 
            String strToken = (String)vectTokens.elementAt (i);
            strToken.trim();
            if (strToken.length() > 0) 
            { // add all tokens with length>0
                if ((i + 1) != numTokens) 
                    { strMsgText += strToken + strDelimiters; }
                else 
                    { strMsgText += strToken; }
            }
        }
        return strMsgText;
    }

    // Moves tokeString into 'to' and out of 'from', refreshing both lists.
    static void addToList (Vector to, JList   toList, Vector from,    JList   fromList, Object tokeString)
    {
        // The element is added to 'to' before being removed from 'from'; removeElement drops only
        // the first equal element, and both lists are refreshed from their vectors.
        to.addElement (tokeString);
        toList.setListData (to);
        from.removeElement (tokeString);
        fromList.setListData (from);
    }

    // Moves every element of tokeVector into 'to' and out of 'from', refreshing both lists.
    static void addVectorToList (Vector to, JList   toList, Vector from,    JList   fromList, Vector tokeVector)
    {
        // Each element is moved one by one, and both lists are refreshed once after the loop
        // rather than per element.
        int nSize = tokeVector.size();
        for (int  i = 0; i < nSize; i++) 
        {
            to.addElement (tokeVector.elementAt (i));
            from.removeElement (tokeVector.elementAt (i));
        }
        toList.setListData (to);
        fromList.setListData (from);
    }

    /**
     * Reference tables load only outside demo mode. Each is fetched in turn, so an exception stops
     * the remaining loads: tables already fetched keep their new values and later ones keep their
     * old values.
     */
    void initRefData()
    {
        if (!m_bDemoMode) 
        {
            try
            {
                logit ("- initializing reference tables");

                getApp();
                m_StatusesRefData = getDataBase().reference ().getJobStatuses ();
    
                getApp();
                m_PrivilegesRefData = getDataBase().reference ().getPrivileges ();

                getApp();
                m_PrioritiesRefData = getDataBase().reference ().getPriorities ();

                getApp();
                m_NotifyTypesRefData = getDataBase().reference ().getNotifyTypes ();

                getApp();
                m_LogLevelsRefData = getDataBase().reference ().getLogLevels ();

                getApp();
                m_JobTypesRefData = getDataBase().reference ().getJobTypes ();

                getApp();
                m_FrequenciesRefData = getDataBase().reference ().getFrequencies ();

                getApp();
                m_SecurityLevelsRefData = getDataBase().reference ().getSecurityLevels ();

                getApp();
                m_ContentGroupTypesRefData = getDataBase().reference ().getContentGroupTypes ();

                getApp();
                m_ContactTypesRefData = getDataBase().reference ().getContactTypes ();

                getApp();
                m_ComputerTypesRefData = getDataBase().reference ().getServerTypes ();

                getApp();
                m_CompressionsRefData = getDataBase().reference ().getCompressions ();

                getApp();
                m_DaysOfWeekRefData = getDataBase().reference ().getWeekdays ();

                getApp();
                m_SchemesRefData = getDataBase().reference ().getSchemes ();
            }
            catch (Exception ex)
                { printException (ex, "reference"); }
        }
    }

    public static void main(String[] args)
    {
        // Cleared before init so init takes the command line as m_argv rather than reading applet
        // parameters.
        m_bApplet = false;
        m_argv = args;
        int i = 0;
        m_MainApp = new Main();
        m_jAppFrame = new JFrame();
        m_jAppFrame.setTitle( "ContentDirector V2.1" );

        BorderLayout bor = new BorderLayout();
        m_jAppFrame.getContentPane().setLayout (bor);
    
        m_jAppFrame.addWindowListener (new WindowAdapter()
        {
               public void windowClosing (WindowEvent e)
               {
                    // Closing the window delegates shutdown to the MainFrame.
                    m_MainFrame.close();
               }
         });

         // Runs the applet lifecycle by hand in the same order a browser would, init then start.
         m_MainApp.init();
         m_MainApp.start();
         // A license error from init ends the program once start has returned.
         if (m_MainApp.m_license_error)
             System.exit(0);
    }

}
