/*
 * Presents a three-tab Swing dialog (logging, ports, assignment folder) for editing the core
 * application's configuration properties, which it reads from and writes to through
 * Main.getApp().getDataBase().ccmUtil(). The constructor builds the widgets via jbInit. doModal
 * then loads each property into its widget and into an "original" field before showing the dialog,
 * so doModal must run before OK is pressed. The OK handler compares the edited values with those
 * originals, validates the ports, asks the user to confirm a restart, and writes back only the
 * properties that differ. After the dialog closes, the caller can use getChangePortArgs and
 * needGuiShutdown to learn what changed.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXFixLengthTextField;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXIntField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Dialog whose shared state is the set of values loaded in doModal; every comparison, write-back
 * and port-argument string is computed against those fields.
 */
public class PropertiesDlg extends WXDialog {

    /**
     * These indices must match the order of the addTab calls in jbInit (Logging, Ports,
     * Assignment), because the Help handler maps the selected tab index to a help page through
     * them.
     */
    static final int LOGGINGTAB = 0;
    static final int PORTSTAB = 1;
    static final int ASSIGNMENTTAB = 2;

    private JPanel jPanel1 = new JPanel();
    private WXGriddedPanel             m_mainPanel    = new WXGriddedPanel();
    private JTabbedPane     mainTab = new JTabbedPane();

    private WXGriddedPanel m_portsPanel = new WXGriddedPanel();
    private WXGriddedPanel m_portRPCPanel = new WXGriddedPanel();
    private WXGriddedPanel m_portTomcatPanel = new WXGriddedPanel();
    private WXGriddedPanel m_loggingPanel = new WXGriddedPanel();
    private WXGriddedPanel m_loggingGrpPanel = new WXGriddedPanel();

    private WXGriddedPanel m_assignmentPanel = new WXGriddedPanel();
    private WXGriddedPanel m_assignmentGrpPanel = new WXGriddedPanel();

    private JButton jButtonOk     = new JButton();
    private JButton jButtonCancel = new JButton();
    private JButton jButtonHelp   = new JButton();

    private JComboBox m_jComboBoxLoggingLevel = new JComboBox();
    private JCheckBox m_jCheckBoxDebugLogging = new JCheckBox();
    private WXFixLengthTextField m_jTextFieldLogLocation = new WXFixLengthTextField(512);
    private JButton m_jButtonBrowseLogLocation = new JButton();
    private WXIntField m_jTextFieldMaxLogFiles = new WXIntField();
    private WXIntField m_jTextFieldMaxLogSize = new WXIntField();
    /**
     * Values loaded by doModal and used by the OK handler and getChangePortArgs to detect edits;
     * when a stored property fails to parse, the field keeps its previous value (0, or 1 for the
     * log level).
     */
    private int m_iMaxLogSizeOriginal = 0;
    private int m_iMaxLogFilesOriginal = 0;
    private int m_iLogLevelOriginal = 1;

    private WXFixLengthTextField m_jTextFieldAssignmentLocation = new WXFixLengthTextField(512);
    private JButton m_jButtonBrowseAssignmentLocation = new JButton();

    private JButton m_jButtonRPCGetUnused = new JButton();
    private JButton m_jButtonRPCUseDefault = new JButton();
    private JLabel  m_jLabelRPC = new JLabel();
    WXIntField m_jTextFieldRPCPort = new WXIntField();
    private int m_iRPCOriginal = 0;


    private JButton m_jButtonTomcatGetUnused = new JButton();
    private JButton m_jButtonTomcatUseDefault = new JButton();
    private JLabel  m_jLabelTomcat = new JLabel();
    WXIntField m_jTextFieldTomcatPort = new WXIntField();
    private int m_iTomcatOriginal = 0;
    /**
     * Cursor for the free-port search. 49152 is the start of the dynamic/private port range, and
     * it is pre-incremented before each query, so the first candidate requested is 49153.
     */
    private int m_iAuto = 49152;
    /**
     * Stay null until doModal loads them; the OK handler calls equals on them, which relies on
     * that order of calls.
     */
    private String m_strLogPathOriginal = null;
    private String m_strAssignmentPathOriginal = null;
    private JTextArea  m_jTextAreaTomcatPort = new JTextArea();
    private JTextArea  m_jTextAreaRPCPort = new JTextArea();

    /**
     * Connection method passed to doModal; OK compares it with "HTTP" to decide whether this GUI
     * has to shut down.
     */
    private String m_strMethod = null;
    /**
     * Set by the OK handler only; true when the method is "HTTP" and the data/applet port was
     * changed.
     */
    private boolean m_bNeedGuiShutdown = false;

    /**
     * Read after the dialog closes; the value reflects the last OK press, including one that the
     * user then cancelled at the confirmation prompt.
     */
    public boolean needGuiShutdown() {
        return (m_bNeedGuiShutdown);
    }

    /**
     * If jbInit throws, the stack trace is printed and the partly built dialog is still returned.
     */
    public PropertiesDlg( java.awt.Frame frame, String title, boolean modal ) {
        super( frame, title, modal );
        try {
            jbInit();
            pack();
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a dialog with no owner frame, an empty title, and non-modal behavior.
     */
    public PropertiesDlg() {
        this( null, "", false );
    }

    /**
     * Lays out the three tabs and the OK/Cancel/Help row, wires every button to its handler, and
     * makes the two path fields read-only, so only the Browse dialogs can change them.
     */
    void jbInit() throws Exception {
        // Giving the main panel the same maximum, minimum and preferred size fixes it at 460x480
        // regardless of the dialog's resizable flag.
        m_mainPanel.setMaximumSize(new Dimension(460, 480));
        m_mainPanel.setMinimumSize(new Dimension(460, 480));
        m_mainPanel.setPreferredSize(new Dimension(460, 480));
        m_mainPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
        this.getContentPane().add( "Center", m_mainPanel );

        Dimension tabbedSize = new Dimension(300, 110);
        Dimension portSize   = new Dimension(300, 150);


        // Logging
        mainTab.addTab( "Logging", m_loggingPanel );
        m_loggingPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
        m_loggingPanel.setInset(new Insets(0,40,10,0));

        m_jCheckBoxDebugLogging.setText("Debug Logging");
        m_loggingPanel.addFilledComponent(m_jCheckBoxDebugLogging,       0, 0, 2);

        m_loggingPanel.addFilledComponent(new JLabel("Max Log Files:"),     1, 0, 2);
        m_loggingPanel.addFilledComponent(new JLabel("Max Log File Size:"), 2, 0, 2);

        m_loggingPanel.setInset(new Insets(0,0,10,40));
        m_loggingPanel.addFilledComponent(m_jTextFieldMaxLogFiles,             1, 1, 2);
        m_loggingPanel.addFilledComponent(m_jTextFieldMaxLogSize,              2, 1, 2);

        m_loggingPanel.setInset(new Insets(10,10,130,0));
        m_loggingGrpPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), "Log file location:"));
        m_loggingGrpPanel.setMaximumSize(tabbedSize);
        m_loggingGrpPanel.setMinimumSize(tabbedSize);
        m_loggingGrpPanel.setPreferredSize(tabbedSize);
        m_loggingPanel.addFilledComponent( m_loggingGrpPanel,     3, 0, 2, 1, 2);
        m_loggingGrpPanel.setInset(new Insets(0,10,10,10));

        m_loggingGrpPanel.addFilledComponent( m_jTextFieldLogLocation,            0, 0, 2);
        m_jButtonBrowseLogLocation.setText("Browse...");
        m_loggingGrpPanel.setInset(new Insets(0,10,0,10));
        m_loggingGrpPanel.addComponent( m_jButtonBrowseLogLocation, 0, 1, 1, 1, 10, 0, false);


        // Ports
        mainTab.addTab( "Ports", m_portsPanel );
        m_portsPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        m_portsPanel.setInset(new Insets(10,10,10,10));

        // Data/Applet port:
        m_portTomcatPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), "Data/Applet Port:"));
        m_portsPanel.addFilledComponent( m_portTomcatPanel,     0, 0, 3, 1, 2);
        m_portTomcatPanel.setInset(new Insets(4,10,4,10));

        m_portTomcatPanel.addFilledComponent( new JLabel("Value:"),     0, 0, 0);
        m_portTomcatPanel.addFilledComponent( m_jTextFieldTomcatPort,   0, 1, 2);

        m_portTomcatPanel.setMaximumSize(portSize);
        m_portTomcatPanel.setMinimumSize(portSize);
        m_portTomcatPanel.setPreferredSize(portSize);


        m_jButtonTomcatGetUnused.setText("Find Free Port");
        m_portTomcatPanel.addFilledComponent( m_jButtonTomcatGetUnused, 0, 2, 0);
        m_jButtonTomcatUseDefault.setText("Use Default");
        m_portTomcatPanel.addFilledComponent( m_jButtonTomcatUseDefault, 0, 3, 0);

        m_jTextAreaTomcatPort.setEditable(false);
        m_jTextAreaTomcatPort.setLineWrap(true);
        m_jTextAreaTomcatPort.setWrapStyleWord(true);
        // The explanatory text areas copy a label's font and background, and are non-editable and
        // word-wrapped, so they read as multi-line labels.
        m_jTextAreaTomcatPort.setFont(m_jLabelTomcat.getFont());
        m_jTextAreaTomcatPort.setBackground(m_jLabelTomcat.getBackground());
        m_jTextAreaTomcatPort.setText("Used by the applet to connect to the core application and by the " +
                                      " group leaders to retrieve data from the core application.");
        m_portTomcatPanel.addFilledComponent(m_jTextAreaTomcatPort, 1, 0, 4, 1, 2);

        // Restricts the data/applet port field to the valid TCP port range 1–65535.
        m_jTextFieldTomcatPort.setIntBound(1, 65535);


        // Command port:
        m_portRPCPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), "Command Port:"));
        m_portsPanel.addFilledComponent( m_portRPCPanel,     1, 0, 3, 1, 2);
        m_portRPCPanel.setInset(new Insets(4,10,4,10));

        m_portRPCPanel.addFilledComponent( new JLabel("Value:"),   0, 0, 0);
        m_portRPCPanel.addFilledComponent( m_jTextFieldRPCPort,    0, 1, 2);

        m_portRPCPanel.setMaximumSize(portSize);
        m_portRPCPanel.setMinimumSize(portSize);
        m_portRPCPanel.setPreferredSize(portSize);

        m_jButtonRPCGetUnused.setText("Find Free Port");
        m_portRPCPanel.addFilledComponent( m_jButtonRPCGetUnused, 0, 2, 0);

        m_jButtonRPCUseDefault.setText("Use Default");
        m_portRPCPanel.addFilledComponent( m_jButtonRPCUseDefault, 0, 3, 0);

        m_jTextAreaRPCPort.setEditable(false);
        m_jTextAreaRPCPort.setLineWrap(true);
        m_jTextAreaRPCPort.setWrapStyleWord(true);
        m_jTextAreaRPCPort.setFont(m_jLabelTomcat.getFont());
        m_jTextAreaRPCPort.setBackground(m_jLabelTomcat.getBackground());
        m_jTextAreaRPCPort.setText("Used for communication between the core application and the group leaders." +
                                   "  NOTE: You will need to reconfigure all group leaders if you change this.");
        m_portRPCPanel.addFilledComponent(m_jTextAreaRPCPort, 1, 0, 4, 1, 2);

        m_jTextFieldRPCPort.setIntBound(1, 65535);


        // Assignment
        mainTab.addTab( "Assignment", m_assignmentPanel );
        m_assignmentPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
        m_assignmentPanel.setInset(new Insets(10,10,130,0));

        m_assignmentGrpPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), "Assignment file location:"));
        m_assignmentGrpPanel.setMaximumSize(tabbedSize);
        m_assignmentGrpPanel.setMinimumSize(tabbedSize);
        m_assignmentGrpPanel.setPreferredSize(tabbedSize);
        m_assignmentPanel.addFilledComponent( m_assignmentGrpPanel,  2, 0, 3, 1, 2);
        m_assignmentGrpPanel.setInset(new Insets(0,10,10,10));

        m_assignmentGrpPanel.addFilledComponent( m_jTextFieldAssignmentLocation,  0, 0, 2);
        m_jButtonBrowseAssignmentLocation.setText("Browse...");
        m_assignmentGrpPanel.setInset(new Insets(0,10,0,10));
        m_assignmentGrpPanel.addComponent( m_jButtonBrowseAssignmentLocation, 0, 1, 1, 1, 10, 0, false);


        jButtonOk.setText("OK");
        jButtonCancel.setText("Cancel");
        jButtonHelp.setText("Help");


        m_mainPanel.addFilledComponent( mainTab,      0, 0, 5, 1, 1);
        m_mainPanel.setInset(new Insets(10,100,10,0));
        m_mainPanel.addFilledComponent( jButtonOk,     1, 1, 1, 1, 2);
        m_mainPanel.setInset(new Insets(10,10,10,0));
        m_mainPanel.addFilledComponent( jButtonCancel, 1, 2, 1, 1, 2);
        m_mainPanel.setInset(new Insets(10,10,10,2));
        m_mainPanel.addFilledComponent( jButtonHelp,   1, 4, 1, 1, 2);


        // Each listener only forwards the event to a named handler method, so the behavior can be
        // changed in those methods without touching the layout code.
        jButtonOk.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { jButtonOK_actionPerformed( e ); }
        });

        jButtonCancel.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { jButtonCancel_actionPerformed( e ); }
        });

        jButtonHelp.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { jButtonHelp_actionPerformed( e ); }
        });

        m_jButtonBrowseLogLocation.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { m_jButtonBrowseLogLocation_actionPerformed( e ); }
        });


        m_jButtonBrowseAssignmentLocation.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { m_jButtonBrowseAssignmentLocation_actionPerformed( e ); }
        });

        m_jButtonRPCGetUnused.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { m_jButtonRPCGetUnused_actionPerformed( e ); }
        });

        m_jButtonTomcatGetUnused.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { m_jButtonTomcatGetUnused_actionPerformed( e ); }
        });

        // These defaults, 3229 for the command port and 8080 for the data/applet port, are the
        // same fallbacks doModal uses when the property is missing.
        m_jButtonRPCUseDefault.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { m_jTextFieldRPCPort.setInt(3229); }
        });

        m_jButtonTomcatUseDefault.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) { m_jTextFieldTomcatPort.setInt(8080); }
        });


        // The grey background marks the path fields as not typeable; doModal also disables them
        // after filling them in.
        m_jTextFieldLogLocation.setEditable(false);
        m_jTextFieldLogLocation.setBackground(Color.lightGray);
        m_jTextFieldAssignmentLocation.setEditable(false);
        m_jTextFieldAssignmentLocation.setBackground(Color.lightGray);
        this.setResizable(true);
    }

    /**
     * Loads every property, and if all reads succeed, shows the dialog and returns the result of
     * WXDialog.doModal. Any exception thrown while reading shows an "Access Error" box and returns
     * false without displaying the dialog.
     */
    public boolean doModal( Dimension parentSize, Point parentLocation, String m_strMethod ) {
        // The parameter shadows the field of the same name, so the explicit this. is required to
        // store it.
        this.m_strMethod = m_strMethod;

        try {
            // get log level
            String strCmProperty = Main.getApp().getDataBase().ccmUtil().getCmProperty("log_level", "0");
            // The stored default is "0". If parsing fails, the original stays at 1, so the
            // checkbox starts cleared either way.
            try {
                m_iLogLevelOriginal = Integer.parseInt(strCmProperty);
            }
            catch (NumberFormatException NFE) {
            }

            // level 5 is debug logging
            m_jCheckBoxDebugLogging.setSelected( m_iLogLevelOriginal == 5 );

            // get log path
            m_strLogPathOriginal = Main.getApp().getDataBase().ccmUtil().getCmProperty("path_logs","");
            // The debug checkbox is checked only when the stored level is exactly 5. For example,
            // a stored level of 3 shows unchecked, and OK then computes a new level of 1, which
            // differs from 3 and is written back.
            m_jTextFieldLogLocation.setEnabled(false);
            m_jTextFieldLogLocation.setText(m_strLogPathOriginal);

            // get MaxLog Size
            strCmProperty = Main.getApp().getDataBase().ccmUtil().getCmProperty("max_log_size", "20000");
            // Missing properties fall back to 20000 for the size and 5 for the file count. A value
            // that does not parse leaves the original at 0, which is then shown in the field.
            try {
                m_iMaxLogSizeOriginal = Integer.parseInt(strCmProperty);
            }
            catch (NumberFormatException NFE) {
            }
            m_jTextFieldMaxLogSize.setInt(m_iMaxLogSizeOriginal);

            //get Max log Files
            strCmProperty = Main.getApp().getDataBase().ccmUtil().getCmProperty("max_log_files", "5");
            try {
                m_iMaxLogFilesOriginal = Integer.parseInt(strCmProperty);
            }
            catch (NumberFormatException NFE) {
            }
            m_jTextFieldMaxLogFiles.setInt(m_iMaxLogFilesOriginal);


            // get local_command_port
            strCmProperty = Main.getApp().getDataBase().ccmUtil().getCmProperty("local_command_port", Integer.toString(3229));
            // Port defaults are passed as strings built from the same numbers the Use Default
            // buttons set.
            try {
                m_iRPCOriginal = Integer.parseInt(strCmProperty);
            }
            catch (NumberFormatException NFE) {
            }
            m_jTextFieldRPCPort.setInt(m_iRPCOriginal);

            // get default_servlet_port
            strCmProperty = Main.getApp().getDataBase().ccmUtil().getCmProperty("default_servlet_port", Integer.toString(8080));
            try {
                m_iTomcatOriginal = Integer.parseInt(strCmProperty);
            }
            catch (NumberFormatException NFE) {
            }
            m_jTextFieldTomcatPort.setInt(m_iTomcatOriginal);

            // get AssignmentPath
            m_strAssignmentPathOriginal = Main.getApp().getDataBase().ccmUtil().getCmProperty("cm_webserver_dir","");
            m_jTextFieldAssignmentLocation.setText( m_strAssignmentPathOriginal );
            m_jTextFieldAssignmentLocation.setEnabled(false);
        }
        catch( Exception remoteexception ) {
            JOptionPane.showMessageDialog(this, "Unable to access properties file", "Access Error", JOptionPane.ERROR_MESSAGE);
            System.out.println("Exception"+remoteexception);
            return false;
        }

        // Shows the dialog only after all originals are loaded, so the OK handler always compares
        // against values read in this call.
        return super.doModal( parentSize, parentLocation );
    }



    // BUTTON OK
    public void jButtonOK_actionPerformed( ActionEvent event ) {

        // The first message is used when this GUI itself must shut down, that is, for the HTTP
        // method with a changed data/applet port. The second is used when the GUI is only
        // suspended.
        final String strNeedRestart = "To make the specified configuration changes, the core application must \n"+
                          "be restarted.  This will abort any jobs in progress, shut down this \n"+
                          "Gui and suspend any other Guis attached to the core application.\n"+
                          "If you choose to proceed, you should wait a few minutes for the core\n"+
                          "application to restart.  You can then run this Gui again.\n"+
                          "Do you wish to proceed ?";

        final String strNeedRestartPorts = "To make the specified configuration changes, the core application must \n"+
                          "be restarted.  Restarting the core application will abort any jobs in progress and \n"+
                          "suspend this Gui and any others connected to the core application\n"+
                          "while the core application restarts.\n"+
                          "Do you wish to proceed ?";

        final String strTitle = "Reconfiguration Error";

        // Reads every edited value once so the checks below and the no-change test use the same
        // snapshot. The log level is reduced to 5 when the box is checked and 1 otherwise.
        int iNewTomcatPort = m_jTextFieldTomcatPort.getInt();
        int iNewRPCPort = m_jTextFieldRPCPort.getInt();

        int iNewLoggingLevel = m_jCheckBoxDebugLogging.isSelected() ? 5 : 1 ;
        int iNewMaxLogFiles = m_jTextFieldMaxLogFiles.getInt();
        int iNewMaxLogSize = m_jTextFieldMaxLogSize.getInt();
        String strNewLogPath = m_jTextFieldLogLocation.getText();
        String strNewAssignmentPath = m_jTextFieldAssignmentLocation.getText();

        // Runs before any validation, so an unchanged form never reaches the port-in-use checks or
        // the restart prompt.
        if( (iNewTomcatPort == m_iTomcatOriginal) && (iNewRPCPort == m_iRPCOriginal) &&
            (iNewMaxLogFiles == m_iMaxLogFilesOriginal) && (iNewMaxLogSize == m_iMaxLogSizeOriginal) &&
            (iNewLoggingLevel == m_iLogLevelOriginal) && m_strLogPathOriginal.equals(strNewLogPath) &&
            m_strAssignmentPathOriginal.equals(strNewAssignmentPath) ) {
                JOptionPane.showMessageDialog(this, "Nothing has been modified so no action will be taken", "Information", JOptionPane.INFORMATION_MESSAGE);
                return;
        }

        // Checks run in this order: data port invalid, data port busy, command port invalid,
        // command port busy, then the two ports being equal. The first failing check shows its
        // message and stops without writing anything.
        if( iNewTomcatPort < 0 ) {
            JOptionPane.showMessageDialog(this, "Data/Applet port is invalid", strTitle, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A port is probed for being in use only if it differs from the loaded value, because the
        // currently configured port is expected to be bound by the running core application.
        if( iNewTomcatPort != m_iTomcatOriginal ) {
            if( BaseUtils.isPortInUse(m_jTextFieldTomcatPort.getInt()) ) {
                JOptionPane.showMessageDialog(this, "Data/Applet port is in use", strTitle, JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // check Command port values
        if( iNewRPCPort < 0 ) {
            JOptionPane.showMessageDialog(this, "Command port is invalid", strTitle, JOptionPane.ERROR_MESSAGE);
            return;
        }
        if( iNewRPCPort != m_iRPCOriginal ) {
            if( BaseUtils.isPortInUse(m_jTextFieldRPCPort.getInt()) ) {
                JOptionPane.showMessageDialog(this, "Command port is in use", strTitle, JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // The equality test is made even if neither port changed, but an unchanged pair would
        // already have been caught earlier only when the other fields are also unchanged.
        if( (iNewRPCPort == iNewTomcatPort) ) {
            JOptionPane.showMessageDialog(this, "The ports must have unique values", strTitle, JOptionPane.ERROR_MESSAGE);
            return;
        }

            // 0 == yes
        m_bNeedGuiShutdown = (m_strMethod.equals("HTTP")) && (iNewTomcatPort != m_iTomcatOriginal);
        // m_bNeedGuiShutdown is set before the prompt and is not reset if the user declines, so
        // needGuiShutdown reports the last computed value either way.
        int n = JOptionPane.showConfirmDialog(
            this,
            (m_bNeedGuiShutdown ? strNeedRestart : strNeedRestartPorts),
            "Restart warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Only an explicit Yes proceeds. No, or closing the dialog (CLOSED_OPTION), aborts.
        if(n != javax.swing.JOptionPane.YES_OPTION) {
            return;
        }

        // Each property write has its own try block, so a failure on one is printed and the
        // remaining writes still run; the dialog closes with a positive result even if some writes
        // failed.
        try {
            if( !m_strLogPathOriginal.equals(strNewLogPath) )
                Main.getApp().getDataBase().ccmUtil().setCmProperty("path_logs", strNewLogPath);
        }
        catch( Exception remoteexception ) {
            System.out.println("RMI Exception");
        }

        try {
            if( m_iLogLevelOriginal != iNewLoggingLevel  )
                Main.getApp().getDataBase().ccmUtil().setCmProperty("log_level", Integer.toString(iNewLoggingLevel));
        }
        catch( Exception remoteexception ) {
            System.out.println("RMI Exception");
        }

        try {
            // The two size fields are written from their raw text rather than the parsed int, so
            // the stored string is exactly what the user typed.
            if( m_iMaxLogFilesOriginal != iNewMaxLogFiles  )
                Main.getApp().getDataBase().ccmUtil().setCmProperty("max_log_files", m_jTextFieldMaxLogFiles.getText());
        }
        catch( Exception remoteexception ) {
            System.out.println("RMI Exception");
        }

        try {
            if( m_iMaxLogSizeOriginal != iNewMaxLogSize  )
                Main.getApp().getDataBase().ccmUtil().setCmProperty("max_log_size", m_jTextFieldMaxLogSize.getText());
        }
        catch( Exception remoteexception ) {
            System.out.println("RMI Exception");
        }


        try {
            // The property is written first and the folder is then applied through
            // setAssignmentFolder; if the property write throws, the folder call is skipped.
            if( !m_strAssignmentPathOriginal.equals(strNewAssignmentPath) ) {
                Main.getApp().getDataBase().ccmUtil().setCmProperty("cm_webserver_dir", strNewAssignmentPath);
                Main.getApp().getDataBase().ccmUtil().setAssignmentFolder(strNewAssignmentPath);
            }
        }
        catch( Exception remoteexception ) {
            System.out.println("RMI Exception");
        }


        // Sets the inherited result flag before dispose, marking this close as an accepted change;
        // Cancel does not reach this line.
        m_bReturn = true;
        dispose();
    }

    /**
     * Chooses the help page from the selected tab. The default branch covers any index outside the
     * three constants, such as -1 when JTabbedPane has no selection.
     */
    void jButtonHelp_actionPerformed( ActionEvent event ) {
        switch(mainTab.getSelectedIndex())
        {
            case LOGGINGTAB:
                 Main.getMainFrame().showHelp(this, "errorapp3.html");
                 break;
            case PORTSTAB:
                 Main.getMainFrame().showHelp(this, "ports2.html");
                 break;
            case ASSIGNMENTTAB:
                 Main.getMainFrame().showHelp(this, "prepdistr5.html");
                 break;
            default:
                 Main.getMainFrame().showHelp(this, "prepdistr4.html");
                 break;
        }
    }
    /**
     * The search avoids both fields' current values, so the command port never receives the number
     * already in the data/applet field.
     */
    void m_jButtonRPCGetUnused_actionPerformed( ActionEvent actionevent ) {
        int unusedPort = getUnusedPort();
        m_jTextFieldRPCPort.setInt(unusedPort);
    }

    void m_jButtonTomcatGetUnused_actionPerformed( ActionEvent actionevent ) {
        int unusedPort = getUnusedPort();
        m_jTextFieldTomcatPort.setInt(unusedPort);
    }
    /**
     * Asks the core application for an unused port at or after the next candidate, and loops until
     * the answer differs from both port fields. On a remote failure it returns 49152, but m_iAuto
     * has already been incremented by then.
     */
    private int getUnusedPort() {
        boolean bGotOne = false;

        while( ! bGotOne ) {
            try {
                // The pre-increment makes each query start one past the last result, so repeated
                // Find Free Port presses return successive ports rather than the same one.
                m_iAuto = Main.getApp().getDataBase().ccmUtil().getUnusedPort(++m_iAuto);
            }
            catch( Exception remoteexception ) {
                System.out.println("RMI Exception");
                return 49152;
            }

            // The wrap check runs after acceptance, so a result of exactly 65535 is still
            // returned, and the next search restarts from 49153.
            if( (m_iAuto != m_jTextFieldTomcatPort.getInt()) &&
                (m_iAuto != m_jTextFieldRPCPort.getInt()) )
                    bGotOne = true;

            // wrap around
            if( m_iAuto == 65535 )
                m_iAuto = 49152;
        }
        return m_iAuto;
    }

    /**
     * Builds command-line arguments for the ports that changed since doModal loaded them, each
     * prefixed with a space. For example, a command port changed from 3229 to 4000 with the data
     * port unchanged yields " -nrpc 4000"; with no changes the result is the empty string.
     */
    public String getChangePortArgs() {
        int		port1 = m_jTextFieldTomcatPort.getInt();
        int		port2 = m_jTextFieldRPCPort.getInt();

        String		portArgs = new String();

        // Uses the fields' text rather than the int values, so the arguments carry the port
        // exactly as shown in the dialog.
        if( m_iRPCOriginal != port2  )
            portArgs += " -nrpc " + m_jTextFieldRPCPort.getText();

        if( m_iTomcatOriginal != port1 )
            portArgs += " -ngcdp " + m_jTextFieldTomcatPort.getText();

        return(portArgs);
    }

    /**
     * Lets the user pick a folder and accepts it only if checkDirectoryAccess on the core
     * application returns 3000; any other code, including the initial -1, shows an error and keeps
     * the old path.
     */
    void m_jButtonBrowseAssignmentLocation_actionPerformed(ActionEvent event) {
        int iReturnCodeForPathAction = -1;
        Main.waitCursor(this);
        // The browser is modal and set to show folders only, so getSelectedPath returns a
        // directory or null.
        BrowseDlg dlg = new BrowseDlg(this, "Browse for new assignment location:", true, 1);
        dlg.showFiles(false);

        if( dlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation())) {
            String strSelectedPath = dlg.getSelectedPath();
            // Only the try block is guarded by the null test; the 3000 check below always runs, so
            // a null selection leaves the code at -1 and produces the error message.
            if( strSelectedPath != null )
                try {
                    iReturnCodeForPathAction =  Main.getDataBase().ccmUtil().checkDirectoryAccess(strSelectedPath);
                }
                catch( Exception ex ) {
                    Main.logit("Remote exception calling checkDirectoryAccess");
                    ex.printStackTrace();
                    return;
                }

            // 3000 means the folder is readable and writable
            if( iReturnCodeForPathAction == 3000  ) {
                m_jTextFieldAssignmentLocation.setText(strSelectedPath);
            }
            else {
                JOptionPane.showMessageDialog(this, "This location cannot be used for the assignment.  It must be readable and writable.", "Folder Selection Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        // Restores the normal cursor on the paths that reach the end of the method; the
        // remote-exception branch returns before this line.
        Main.defaultCursor(this);
    }


    /**
     * Same flow as the assignment Browse handler, but the accepted folder goes into the
     * log-location field, which OK later compares with path_logs.
     */
    void m_jButtonBrowseLogLocation_actionPerformed(ActionEvent event) {
        int iReturnCodeForPathAction = -1;

        Main.waitCursor(this);
        BrowseDlg dlg = new BrowseDlg(this, "Browse for new log file location:", true, 1);
        dlg.showFiles(false);

        if( dlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation())) {
            String strLogName = dlg.getSelectedPath();
            // The null test guards only the access check, so cancelling or choosing nothing leaves
            // the code at -1 and shows the log-folder error.
            if( strLogName != null )
                try {
                    iReturnCodeForPathAction =  Main.getDataBase().ccmUtil().checkDirectoryAccess(strLogName);
                }
                catch( Exception ex ) {
                    Main.logit("Remote exception calling checkDirectoryAccess");
                    ex.printStackTrace();
                    return;
                }
            // 3000 means the folder is readable and writable
            if( iReturnCodeForPathAction == 3000  ) {
                m_jTextFieldLogLocation.setText(strLogName);
            }
            else {
                JOptionPane.showMessageDialog(this, "This location cannot be used for the log files.  It must be readable and writable.", "Folder Selection Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        Main.defaultCursor(this);
    }

}
