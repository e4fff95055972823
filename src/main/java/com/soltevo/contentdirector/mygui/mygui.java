/*
 * Client entry point: it sets up the database logger, picks the system look and feel, then builds
 * the main Actions window and connects to server components. The constructor's order matters.
 * Arguments are parsed before the window is built, and the window must exist before
 * initializeServerConnections gives its status window to the log poller. Default objects are
 * initialized only after the connections are attempted. Failures while connecting or starting the
 * poller are traced and the constructor continues. With -stress, a stress test then runs on the
 * main frame.
 */
package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdClient;
import com.soltevo.contentdirector.Objects.CdFramework.CdLogPoller;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.Shims.DbLoggerShim;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Gui.WXLogTextArea;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.Naming;
import java.util.Vector;

import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Main program for graphical user interface for Content Director.
 */
public class mygui extends CdClient
{
    private boolean m_bRunStress = false;
    int m_nMaxLogLevel = 5;

    private Actions m_MainFrame = null;
    /**
     * Poll interval passed to CdLogPoller; it is 30 unless replaced by the value after -delay.
     */
    private int m_nPollDelay = 30;
    private boolean m_bColorCoded = false;
    private WXLogTextArea m_nLogTextArea = null;

    /**
     * ctor
     */
    public mygui(String[] as) {
        super("CdGui", 1, as, false);
        String localHost = BaseUtils.getLocalHostname();
        parseGuiArgs(as);
        initializeGui();
        testUtilityApi(localHost);
        initializeServerConnections();
        m_MainFrame.initializeDefaultObjects();
        traceDebug(getName() +
                   " successfully initialized and ready to run on " +
                   localHost);
        if (m_bRunStress) {
            System.out.println("Running stress test");
            m_MainFrame.runStressTest2();
        }
    }

    /**
     * Set the dbLogger to use the client configuration
     */
    public static void setDbLogger()
    {
        String type = BaseUtils.getDefaultRemoteMethod();
        String host = BaseUtils.getLocalHostname();
        int componentId = 9;

        int port = BaseUtils.getDefaultPort();
        int timeout = 60;
        RemoteClient rc = new RemoteClient(componentId, type, host, port, timeout);
        LogFactory.setDbLogger(new DbLoggerShim(rc));
    }

    private void testUtilityApi(String host)
    {
        try {
            int port = BaseUtils.getDefaultRmiPort();
            String className = "UtilityApi";
            String apiString = "rmi://" + host + ":" + port + "/" + className;
            System.out.print("Testing the utility api connection at " + apiString + "...");
            // Only checks that the name is bound; the returned stub is discarded, and a failure is
            // traced without stopping startup.
            Naming.lookup(apiString);
            System.out.println("got it");
        } catch (Exception exc) {
            traceError("exception trying to do lookup on utility api " +
                       BaseUtils.getStackTrace(exc));
        }
    }

    public void initializeServerConnections()
    {
        try {
            addServerComponent(9);
            addServerComponent(4);
            // If either add call throws, makeServerConnections is skipped, but the log poller
            // below is still set up.
            makeServerConnections();
        } catch (Exception e) {
            traceError(e.toString());
            e.printStackTrace();
        }

        try {
            // Wraps the main frame's status window, so initializeGui must already have built
            // m_MainFrame.
            m_nLogTextArea = new WXLogTextArea (m_MainFrame.getStatusWindow(),
                                                100000);

            setLogPoller(new CdLogPoller(this, m_nPollDelay, m_nLogTextArea,
                                         m_nMaxLogLevel));
            startLogPoller();
        } catch (Exception e) {
            traceError(e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Start a new timer to poll the dbLogger every sec seconds and
     * dynamically update the display.
     */
    public int startLogTimer(WXLogTextArea ta, int sec, int finalInfo) {
        // Copied into a final local so the anonymous timer listener can read it.
        final WXLogTextArea area = ta;
	// get a valid application key for this process
        initApplicationKey();

        registerWithDbLogger();

        // Each tick runs on the Swing event thread and fetches this process's messages up to
        // m_nMaxLogLevel. It joins them into one string with a newline after each and makes a
        // single display call, so messages A and B display as "A\nB\n" and an empty fetch displays
        // an empty string. Ticks do nothing while the key is -1, and polling errors are traced
        // while the timer keeps running.
        Timer tr = new Timer(sec * 1000, new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    try {
                        if (getAppKey() != -1) {
                            Vector v = dbLogger().getMessages(getAppKey(), m_nMaxLogLevel);
                            String this_round = ""; // transient string  for 'area'
                            for (int i=0; i<v.size(); i++) {
                                // append new user message to existing string
                                this_round = this_round + ((UserLogMessage)v.elementAt(i)).getMessage() + "\n";
                            }
                            area.display(this_round);
                        }
                    } catch (Exception e) {
                        traceError("You had a problem polling the dbLogger server");
                        traceError(e.toString());
                    }
                }
            });
        tr.start();
        // Returns the key as it stands after initApplicationKey, which can be -1.
        return getAppKey();
    }

    //Construct the application
    private void initializeGui()
    {
        boolean packFrame = false;
        m_MainFrame = new Actions(this);
        //Validate frames that have preset sizes
        //Pack frames that have useful preferred size info, e.g. from their layout
        if (packFrame) {
            m_MainFrame.pack();
        } else {
            m_MainFrame.validate();
        }
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = m_MainFrame.getSize();
        // Clamping keeps the centring offsets non-negative; e.g. a 1200-wide frame on a 1024-wide
        // screen is treated as 1024 wide and placed at x 0.
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        m_MainFrame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        m_MainFrame.setVisible(true);
    }

    /**
     * parse user defined arguments
     */
    private void parseGuiArgs(String[] as) {
        for(int index = 0; index < as.length; index++) {
            String s = as[index];
            if (s.equals("-delay")) {
                // Advancing index consumes the value after -delay. A missing value throws
                // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException,
                // and either one escapes the constructor. Unrecognized arguments are ignored here,
                // since the same array also goes to CdClient.
                m_nPollDelay = Integer.parseInt(as[++index]);
            } else if (s.equals("-stress")) {
                m_bRunStress = true;
            } else if (s.equals("-h")) {
                System.out.println("Correct usage: mygui [-delay pollDelay] [-stress]");
                System.exit(1);
            }
        }
    }

    /**
     * program entry point
     */
    public static void main(String[] as) {

        mygui.setDbLogger();
        LogFactory.instance(LogFactory.getTimeout());

        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception exception) {
            // If the look and feel cannot be set, the program exits with status 1 before any
            // window is built.
            System.exit(1);
        }
        // The instance is not kept; the main frame it makes visible keeps the program running
        // after main returns.
        mygui myGui = new mygui(as);
    }
}
