/*
 * Implements a Swing preferences dialog that edits one Preference and its GlobalPref across tabs,
 * plus an administrator-only list of file extensions and their MIME types. The caller fills the
 * controls with setPreferenceInfo, shows the dialog with doModal, and then reads a new Preference
 * back with getPreferenceInfo, which starts from the stored object and overwrites its fields from
 * the controls. MIME type edits work on a separate copy. FileExtList shows the extensions,
 * MimeTypeTable maps each extension to its MimeType, and MimeTypeChanges logs each create, modify
 * or delete. That log is written straight to the database when OK is pressed.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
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
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// +----------------------------------------------------------------------------
// |
// |     PreferenceDlg.java
// |
// |   Description:
// |     Preferences dialog for the Content Director application.
// |
// +----------------------------------------------------------------------------

@SuppressWarnings({"all"})
public class PreferenceDlg extends WXDialog
{
    // Tab index constants, compared only with mainTab.getSelectedIndex() in the help handler; tab
    // positions depend on which tabs jbInit added for the current user.
    static final int STATUSWINDOWTAB = 0;
    static final int LOGGINGTAB = 1;
    static final int JOBTAB = 2;
    static final int POLICYTAB = 3;
    static final int CHECKPOINTTAB = 4;
    static final int CACHETAB = 5;

    // Preference last passed to setPreferenceInfo; getPreferenceInfo builds its result from it, or
    // from fresh empty objects while it is still null.
    private Preference m_PrefObj = null;
	JPanel jPanel1 = new JPanel();
    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    JTabbedPane mainTab = new JTabbedPane();
	WXGriddedPanel m_statusPanel = new WXGriddedPanel();
	WXGriddedPanel m_loggingPanel = new WXGriddedPanel();
	WXGriddedPanel m_loggingGrpPanel = new WXGriddedPanel();
	WXGriddedPanel m_jobPanel = new WXGriddedPanel();
	WXGriddedPanel m_networkPanel = new WXGriddedPanel();
	WXGriddedPanel m_policyPanel = new WXGriddedPanel();
	WXGriddedPanel m_checkPtPanel = new WXGriddedPanel();
	WXGriddedPanel m_checkPtGrpPanel = new WXGriddedPanel();

	WXGriddedPanel m_cachePanel = new WXGriddedPanel();
	WXGriddedPanel m_defaultCacheSubPanel = new WXGriddedPanel();
	WXGriddedPanel m_mimeTypeSubPanel = new WXGriddedPanel();
	JScrollPane jScrollPaneExtension = new JScrollPane();
	FileExtList m_FileExtList = new FileExtList();
	
	JButton m_jButtonNewMimeType = new JButton();
	JButton m_jButtonEditMimeType = new JButton();
	JButton m_jButtonDeleteMimeType = new JButton();
	JButton m_jButtonRestoreMimeType = new JButton();

	JLabel m_jLabelExtension = new JLabel();	
	JLabel m_jLabelMimeType = new JLabel();
	
	// Working set of MimeType objects keyed by extension; every key it holds is also an entry of
	// m_FileExtList, and edits change these objects in place.
	MimeTypeTable m_MimeTypeTable = new MimeTypeTable();
	// Ordered log of pending MIME type edits; it is replayed against the database only by
	// jButtonOK_actionPerformed.
	MimeTypeChanges m_MimeTypeChanges = new MimeTypeChanges();

    JButton jButtonOk = new JButton();
    JButton jButtonCancel = new JButton();
    JButton jButtonHelp = new JButton();

	JComboBox m_jComboBoxStatusLevel = new JComboBox();
    WXIntField m_jTextFieldStatusBufferSize = new WXIntField();

	JCheckBox m_jCheckBoxLoggingEnable = new JCheckBox();
	JComboBox m_jComboBoxLoggingLevel = new JComboBox();
    JTextField m_jTextFieldLogFileLocation = new JTextField();

    WXIntField m_jTextFieldNetSegRefRate = new WXIntField();

    WXIntField m_jTextFieldJobRefreshRate = new WXIntField();

	WXFixLengthTextField m_jTextFieldJobFilesToExclude = new WXFixLengthTextField(512);
	WXFixLengthTextField m_jTextFieldJobFilesToInclude = new WXFixLengthTextField(512);

    WXIntField m_jTextFieldJobDisplay = new WXIntField();
    WXIntField m_jTextFieldJobHistoryJobsToDisplay = new WXIntField();

	WXFixLengthTextField m_jTextFieldPolicyFilesCompressed = new WXFixLengthTextField(512);
	WXFixLengthTextField jTextFieldPolicySMTPHost = new WXFixLengthTextField(32);
	WXFixLengthTextField jTextFieldPolicySentBy = new WXFixLengthTextField(32);

    WXIntField jTextFieldNumberOfCheckpoints = new WXIntField();
	JCheckBox m_jCheckBoxOverwrite = new JCheckBox();

    WXIntField m_jTextFieldLogRefreshRate = new WXIntField();

    JButton m_jButtonLogLocBrowse = new JButton();

    JTextField m_jTextFieldCheckPointFileLocation = new JTextField();
    JButton m_jButtonCheckPointLocBrowse = new JButton();

    WXFixLengthTextField m_jTextFieldWorkspace = new WXFixLengthTextField(512);
	JButton m_jButtonBrowseWorkspace = new JButton();
	// Workspace value loaded by setPreferenceInfo; the text field itself changes only through the
	// Browse handler, since jbInit makes it read-only.
	String m_jWorkspaceCurrent = new String("");
	String m_jWorkspaceNew = new String("");

	WXIntField m_jIntFieldAdminPort = new WXIntField();
	WXIntField m_jIntFieldProxyPort = new WXIntField();

	JCheckBox m_jCheckBoxUseSSL = new JCheckBox();



    //Construct the dialog
    public PreferenceDlg(Frame frame, String sTitle, boolean bModal) {
        // If jbInit throws, the stack trace is printed and the dialog is still packed with
        // whatever components were added before the failure.
        super(frame, sTitle, bModal);

        try {
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    //Construct an untitled, non-modal dialog
    public PreferenceDlg() {
        // Delegates with a null owner frame, an empty title and non-modal behaviour.
        this(null, "", false);
    }
    //Component initialization
    void jbInit() throws Exception
    {

	m_jTextFieldNetSegRefRate.setDigits(3);
	m_jTextFieldLogRefreshRate.setDigits(6);
	m_jTextFieldJobRefreshRate.setDigits(6);

    // Minimum, maximum and preferred sizes are set to the same value, so the main panel keeps a
    // 420 by 460 size even though setResizable(true) is called at the end.
    m_mainPanel.setMaximumSize(new Dimension(420, 460));
    m_mainPanel.setMinimumSize(new Dimension(420, 460));
    m_mainPanel.setPreferredSize(new Dimension(420, 460));

    m_mainPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));

    getContentPane().add("Center", m_mainPanel);

    mainTab.addTab("Status Window", m_statusPanel);
	m_statusPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
	m_statusPanel.setInset(new Insets(0, 10, 10, 0));
    m_statusPanel.addFilledComponent(new JLabel("Capacity:"), 1, 0, 2);
    m_statusPanel.addFilledComponent(m_jTextFieldStatusBufferSize, 1, 1, 2);
    m_statusPanel.addFilledComponent(new JLabel("characters"), 1, 2, 2);

	m_statusPanel.setInset(new Insets(0, 10, 220, 0));


    m_statusPanel.addFilledComponent(new JLabel("Refresh rate:"), 2, 0, 2);

	m_statusPanel.addFilledComponent(m_jTextFieldLogRefreshRate, 2, 1, 2);
	m_jTextFieldLogRefreshRate.setBorder(BorderFactory.createLoweredBevelBorder());
    m_statusPanel.addFilledComponent(new JLabel("seconds"), 2, 2, 2);

    mainTab.addTab("Job", m_jobPanel);
	m_jobPanel.setBorder(new EmptyBorder(new Insets(10, 10, 0, 10)));
    m_jobPanel.setInset(new Insets(0, 10, 10, 0));
    m_jobPanel.addFilledComponent(new JLabel("Refresh rate (seconds):"), 0, 0, 2);

	m_jobPanel.setInset(new Insets(0, 10, 10, 200));
    m_jobPanel.addFilledComponent(m_jTextFieldJobRefreshRate, 1, 0, 2);

	m_jobPanel.setInset(new Insets(0, 10, 10, 0));
    m_jobPanel.addFilledComponent(new JLabel("File types to exclude:"), 2, 0, 2);
    m_jobPanel.addFilledComponent(m_jTextFieldJobFilesToExclude, 3, 0, 2);
    m_jobPanel.addFilledComponent(new JLabel("File types to include:"), 4, 0, 2);
    m_jobPanel.addFilledComponent(m_jTextFieldJobFilesToInclude, 5, 0, 2);

    m_jobPanel.addFilledComponent(new JLabel("Job assignments to display in history dialog:"), 6, 0, 2);

	m_jobPanel.setInset(new Insets(0, 10, 10, 200));
    m_jobPanel.addFilledComponent(m_jTextFieldJobHistoryJobsToDisplay, 7, 0, 2);

	m_jobPanel.setInset(new Insets(0, 10, 10, 0));

    m_jobPanel.addFilledComponent(new JLabel("Display jobs created in the last (days):"), 8, 0, 2);

	m_jobPanel.setInset(new Insets(0, 10, 10, 200));
    m_jobPanel.addFilledComponent(m_jTextFieldJobDisplay, 9, 0, 2);

	m_jobPanel.setInset(new Insets(0, 10, 10, 0));

    // The workspace row and its Browse button are placed only for system administrators; for other
    // users the field exists but is never shown.
    if (Main.isSysAdmin())
	{
		m_jobPanel.addFilledComponent(new JLabel("Workspace:"), 10, 0, 2);

		m_jobPanel.addFilledComponent(m_jTextFieldWorkspace, 11, 0, 2);
		m_jButtonBrowseWorkspace.setText("Browse...");
		m_jobPanel.addFilledComponent(m_jButtonBrowseWorkspace, 11, 1, 2);
	}

    // Network and Cache tabs are added only for administrators, so for other users the Policy tab
    // takes index 2 instead of 3.
    if (Main.isSysAdmin()) {
		mainTab.addTab("Network", m_networkPanel);
		m_networkPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));

		m_networkPanel.setInset(new Insets(30, 5, 10, 0));
	    m_networkPanel.addFilledComponent(new JLabel("Transport group refresh rate (minutes):"), 0, 0, 3, 1, 0);
	    m_networkPanel.addFilledComponent(m_jTextFieldNetSegRefRate, 0, 3, 1, 1, 2);
	    JPanel tempPanel = new JPanel();
		// Empty panel in row 2 below the refresh-rate row.
		m_networkPanel.addFilledComponent(tempPanel, 2, 0, 1);
    }
   
   mainTab.addTab("Policy", m_policyPanel);
	m_policyPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
    m_policyPanel.setInset(new Insets(0, 10, 10, 10));
    m_policyPanel.addFilledComponent(new JLabel("File types not compressed:"), 0, 0, 2);
    m_policyPanel.addFilledComponent(m_jTextFieldPolicyFilesCompressed, 1, 0, 2);
    m_policyPanel.addFilledComponent(new JLabel("SMTP Host:"), 2, 0, 2);
    m_policyPanel.addFilledComponent(jTextFieldPolicySMTPHost, 3, 0, 2);
    m_policyPanel.addFilledComponent(new JLabel("Sent by:"), 4, 0, 2);

	m_policyPanel.setInset(new Insets(0, 10, 150, 10));
    m_policyPanel.addFilledComponent(jTextFieldPolicySentBy, 5, 0, 2);
	
	if (Main.isSysAdmin()) {
		mainTab.addTab("Cache", m_cachePanel);	
		m_cachePanel.setInset(new Insets(5,10,5,10));
		
		//Build mime type sub panel
		m_mimeTypeSubPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Mime types:"));
		m_cachePanel.addFilledComponent(m_mimeTypeSubPanel, 1, 0);

		m_mimeTypeSubPanel.setInset(new Insets(5,40,0,10));
		m_mimeTypeSubPanel.addFilledComponent(jScrollPaneExtension, 1, 0, 2, 3, 1);
		// Multiple-interval selection lets Delete remove several extensions at once; the drag
		// listener below extends that selection by hand.
		jScrollPaneExtension.getViewport().setView(m_FileExtList);
		m_FileExtList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		m_mimeTypeSubPanel.setInset(new Insets(5,5,0,10));
		WXGriddedPanel mimeButtonSubPanel = new WXGriddedPanel();
		m_mimeTypeSubPanel.addFilledComponent(mimeButtonSubPanel, 1, 2, 1, 3, 1);
		m_jButtonNewMimeType.setText("New...");
		m_jButtonEditMimeType.setText("Edit...");
		m_jButtonDeleteMimeType.setText("Delete");
		m_jButtonRestoreMimeType.setText("Restore Default");		
		mimeButtonSubPanel.addFixedButtonComponent(m_jButtonNewMimeType, 0, 0, 1, 1, 2);
		mimeButtonSubPanel.addFixedButtonComponent(m_jButtonEditMimeType, 1, 0, 1, 1, 2);
		mimeButtonSubPanel.addFixedButtonComponent(m_jButtonDeleteMimeType, 2, 0, 1, 1, 2);
		mimeButtonSubPanel.addFixedButtonComponent(m_jButtonRestoreMimeType, 3, 0, 1, 1, 2);
		
		m_mimeTypeSubPanel.setInset(new Insets(5, 40, 5, 10));		
		m_mimeTypeSubPanel.addAnchoredComponent(new JLabel("Extension:"), 4, 0, 17);
		m_mimeTypeSubPanel.addAnchoredComponent(new JLabel("MimeType:"), 5, 0, 17);
		m_mimeTypeSubPanel.setInset(new Insets(5, 0, 5, 10));
		m_mimeTypeSubPanel.addFilledComponent(m_jLabelExtension, 4, 1, 2, 1, 1);
		m_mimeTypeSubPanel.addFilledComponent(m_jLabelMimeType, 5, 1, 2,1, 1);
    }

	jButtonOk.setText("OK");
    jButtonCancel.setText("Cancel");
    jButtonHelp.setText("Help");
    m_mainPanel.addFilledComponent(mainTab, 0, 0, 5, 1, 1);

	m_mainPanel.setInset(new Insets(10, 100, 10, 0));
    m_mainPanel.addFilledComponent(jButtonOk, 1, 1, 1, 1, 2);

	m_mainPanel.setInset(new Insets(10, 10, 10, 0));
    m_mainPanel.addFilledComponent(jButtonCancel, 1, 2, 1, 1, 2);

	m_mainPanel.setInset(new Insets(10, 10, 10, 2));
    m_mainPanel.addFilledComponent(jButtonHelp, 1, 4, 1, 1, 2);

		jButtonOk.addActionListener(new java.awt.event.ActionListener()
		{
		   public void actionPerformed(ActionEvent e)
		   {
			  jButtonOK_actionPerformed(e);
		   }
	});
    jButtonCancel.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			jButtonCancel_actionPerformed(e);
		}
	});
    jButtonHelp.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			jButtonHelp_actionPerformed(e);
		}
	});

	m_jButtonNewMimeType.addActionListener(new ActionListener(){
		public void actionPerformed( ActionEvent e ){
			m_jButtonNewMimeType_actionPerformed(e);
			 }
    });	
	
	m_jButtonEditMimeType.addActionListener(new java.awt.event.ActionListener(){
		public void actionPerformed(ActionEvent e){
			m_jButtonEditMimeType_actionPerformed(e);
		}
	});
	
	m_jButtonDeleteMimeType.addActionListener(new java.awt.event.ActionListener(){
		public void actionPerformed(ActionEvent e){
			m_jButtonDeleteMimeType_actionPerformed(e);
		}
	});
	
	m_jButtonRestoreMimeType.addActionListener(new java.awt.event.ActionListener(){
		public void actionPerformed(ActionEvent e){
			m_jButtonRestoreMimeType_actionPerformed(e);
		}
	});
	
    // Each key event jumps the selection to the first extension that begins with the typed
    // character; keyTyped, keyPressed and keyReleased all run the same search.
    m_FileExtList.addKeyListener(new java.awt.event.KeyListener(){
    	public void keyTyped(KeyEvent e){
    		m_FileExtList.searchExtension(e.getKeyChar());
    	}
    	public void keyPressed(KeyEvent e){
    		m_FileExtList.searchExtension(e.getKeyChar());
    	}
    	public void keyReleased(KeyEvent e){
    		m_FileExtList.searchExtension(e.getKeyChar());
    	}
    });
    
    // Keeps the Extension and MimeType labels in step with the selected list entry.
    m_FileExtList.addListSelectionListener(new ListSelectionListener() {
    	public void valueChanged(ListSelectionEvent e){
    		m_FileListExt_selectedExtension(e); 
    	}
    });
    
    m_FileExtList.addMouseMotionListener(new java.awt.event.MouseMotionListener() {
    	public void mouseDragged(MouseEvent e){
    		// Dragging selects every index from the anchor to the entry under the pointer and
    		// scrolls that entry into view.
    		int anchor = m_FileExtList.getAnchorSelectionIndex();
    		int address = m_FileExtList.locationToIndex(e.getPoint());
    		m_FileExtList.addSelectionInterval(anchor, address);
    		m_FileExtList.ensureIndexIsVisible(address);
    	}
    	public void mouseMoved(MouseEvent e){
    	}
    });
        
    // The Edit and Delete buttons are enabled or disabled on each mouse press, release and click,
    // according to whether anything is selected.
    m_FileExtList.addMouseListener(new java.awt.event.MouseListener() {
    	public void mouseExited(MouseEvent e) {
    	}
    	public void mouseEntered(MouseEvent e) {
    	}
    	public void mouseClicked(MouseEvent e) {
    		refreshMimeButtonsDisplays();
    	}
    	public void mouseReleased(MouseEvent e) {
    		refreshMimeButtonsDisplays();
    	}
    	public void mousePressed(MouseEvent e){
    		refreshMimeButtonsDisplays();
    	}   	
    });
  
    m_jButtonBrowseWorkspace.addActionListener(new java.awt.event.ActionListener()
	{
    public void actionPerformed(ActionEvent e)
        {
        m_jButtonBrowseWorkspace_actionPerformed(e);
        }
	});

// Both combos get the same labels in the same order from m_LogLevelsRefData, so index i in either
// combo names ref data entry i; getIntKeyFromCombo and getComboLevelString translate between
// labels and keys.
int intSize = Main.m_LogLevelsRefData.size();
    for (int i = 0; i < intSize; i++) {
        m_jComboBoxLoggingLevel.addItem(Main.m_LogLevelsRefData
            .getDisplayLabel(i));
        m_jComboBoxStatusLevel.addItem(Main.m_LogLevelsRefData
            .getDisplayLabel(i));
    }
	// The logging combo starts with no selection, so it stays blank until setPreferenceInfo finds
	// a matching label.
	m_jComboBoxLoggingLevel.setSelectedIndex(-1);
	m_jCheckBoxLoggingEnable.setSelected(false);

// Workspace text is read-only and grey; m_jButtonBrowseWorkspace_actionPerformed is the only path
// that changes it.
m_jTextFieldWorkspace.setEditable(false);
m_jTextFieldWorkspace.setBackground(Color.lightGray);
setResizable(true);

}

///////////////////////////////////////////////////////////////////////
	public boolean doModal(java.awt.Dimension dimension, Point point)
    {
		//Locked for users who are not system administrators
		if(!Main.isSysAdmin())
		{
    		// For non-administrators the logging, location, workspace, SSL and port controls are
    		// disabled before the dialog shows, even those that jbInit did not place on a tab.
    		m_jComboBoxLoggingLevel.setEnabled(false) ;
    	    m_jCheckBoxLoggingEnable.setEnabled(false);
			m_jTextFieldLogFileLocation.setEnabled(false);
			m_jButtonBrowseWorkspace.setEnabled(false);
			m_jTextFieldWorkspace.setEnabled(false);
 			m_jTextFieldCheckPointFileLocation.setEnabled(false);
			m_jButtonCheckPointLocBrowse.setEnabled(false);
		    m_jButtonLogLocBrowse.setEnabled(false);
			m_jCheckBoxUseSSL.setEnabled(false);
			m_jIntFieldAdminPort.setEnabled(false);
			m_jIntFieldProxyPort.setEnabled(false);
		}
		
		// Edit and Delete start disabled because the list opens with no selection;
		// refreshMimeButtonsDisplays turns them on once the user selects something.
		m_jButtonEditMimeType.setEnabled(false);
		m_jButtonDeleteMimeType.setEnabled(false);
	
        // The result comes from WXDialog.doModal; m_bReturn, set by the OK handler, is a field
        // inherited from WXDialog.
        return super.doModal(dimension, point);
    }

    public void jButtonOK_actionPerformed(ActionEvent actionevent)
    {
        // Pending MIME type changes are committed to the database here, at OK time, independently
        // of the Preference that the caller later reads with getPreferenceInfo.
        m_bReturn = true;
		m_MimeTypeChanges.commitMimeTypeChanges();
		dispose();
    }
	public void scheduleNodeConfigJob(){
	}

    void jButtonHelp_actionPerformed(ActionEvent actionevent)
    {
        // Every tab index, and the default case, opens the same help page.
        switch (mainTab.getSelectedIndex()){
            case CHECKPOINTTAB:
    	        Main.getMainFrame().showHelp(this,"prepdistr4.html");
                break;
            case CACHETAB:
    	        Main.getMainFrame().showHelp(this,"prepdistr4.html");
                break;
            case POLICYTAB:
    	        Main.getMainFrame().showHelp(this,"prepdistr4.html");
                break;
            case JOBTAB:
    	        Main.getMainFrame().showHelp(this,"prepdistr4.html");
                break;
            case STATUSWINDOWTAB:
    	        Main.getMainFrame().showHelp(this,"prepdistr4.html");
                break;
            default:
    	        Main.getMainFrame().showHelp(this,"prepdistr4.html");
                break;
            }
        }

        void m_FileListExt_selectedExtension(ListSelectionEvent e){
        	String strExtension = m_FileExtList.getSelectedExtension();
        	// Selection may become empty when entries are removed or the list is reloaded
        	if (strExtension == null){
        		return;
        	}
        	m_jLabelExtension.setText(strExtension);
        	// getMimeTypeStr needs the extension to be present in m_MimeTypeTable; entries are
        	// added to the list and the table together, so a selected extension always has an
        	// entry.
        	String strMimeType = m_MimeTypeTable.getMimeTypeStr(strExtension);
        	m_jLabelMimeType.setText(strMimeType);
        	
        }
        
        // Opens a modal MimeTypeDlg; when it returns true, the new extension is added to the
        // table, logged as a creation and inserted into the list in sorted position.
        void m_jButtonNewMimeType_actionPerformed( ActionEvent e ){
        	MimeTypeDlg dlgMimeType = new MimeTypeDlg( this, "New file type", true);
        
        	if (dlgMimeType.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation())){
        		String strExtension = dlgMimeType.getExtension();
        		String strMimeType = dlgMimeType.getMimeType();
  				
  				// Duplicate test is an exact, case-sensitive Hashtable key match, so "GIF" is
  				// accepted while "gif" exists.
  				if (!m_MimeTypeTable.containsKey( strExtension )){
  				
  					m_MimeTypeTable.newMimeTypeEntry(strExtension,strMimeType);
  					// The change log holds the same object that sits in the table, so later edits
  					// to this entry before OK are written by the create call itself.
  					m_MimeTypeChanges.addCreation(m_MimeTypeTable.get(strExtension));
  					// insertExtension also selects the new entry and scrolls to it.
  					m_FileExtList.insertExtension(strExtension);
  	
  				}else {
  					JOptionPane.showMessageDialog( this	,"Can't create type," 
  						+ " extension type already exist."
						, "Mime Type Creation Error"
						, JOptionPane.WARNING_MESSAGE );
				}
        	}
        }
        
        // Edits the single selected entry through MimeTypeDlg, in one of three ways: no change, a
        // MIME string change only, or a rename, which re-keys the table and moves the entry in the
        // list.
        void m_jButtonEditMimeType_actionPerformed(ActionEvent e){
        	String strOldExtension;
        	String strOldMimeType;
        	int index;
        	MimeTypeDlg dlgMimeType = new MimeTypeDlg( this, "Edit file type", true);
        	// Needs a selected entry: the old MIME string is looked up from the selected extension
        	// before the dialog opens, and Edit is enabled only while the selection is non-empty.
        	strOldExtension = m_FileExtList.getSelectedExtension();
        	strOldMimeType = m_MimeTypeTable.getMimeTypeStr(strOldExtension);
        	index = m_FileExtList.getSelectedIndex();
        	
        	dlgMimeType.setExtension(strOldExtension);
        	dlgMimeType.setMimeType(strOldMimeType);
        	
        	if (dlgMimeType.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation())){
        		String strNewExtension = dlgMimeType.getExtension();
        		String strNewMimeType = dlgMimeType.getMimeType();

				// If both the extension and the MIME string are unchanged, nothing is modified or
				// logged.
				if (strNewExtension.equals(strOldExtension) && strNewMimeType.equals(strOldMimeType)){
					return;	
				}else if (strNewExtension.equals(strOldExtension)){

					// Same extension: the MimeType in the table is updated in place, the
					// modification is logged, and the labels are refreshed directly.
					m_MimeTypeTable.get(strNewExtension).setMimeTypeStr(strNewMimeType);
					m_MimeTypeChanges.addModification(m_MimeTypeTable.get(strNewExtension));

					m_jLabelExtension.setText(strNewExtension);
					m_jLabelMimeType.setText(strNewMimeType);
					m_FileExtList.setSelectedIndex(m_FileExtList.getSelectedIndex());
	
				}else{
					// A rename onto an extension that already exists is refused before anything is
					// changed.
					if (m_MimeTypeTable.containsKey( strNewExtension )){
						JOptionPane.showMessageDialog( this	,"Can't rename type," 
							+ " extension type already exist."
							, "Mime Type Edit Error"
							, JOptionPane.WARNING_MESSAGE );
						return;
					}
					// The old list entry is removed by index; the sorted re-insert below then
					// places the new name, so the list stays ordered.
					m_FileExtList.removeExtension(index);
					// The same MimeType object is renamed and re-keyed rather than replaced, so it
					// keeps its id and its system-default flag, and modify or create at commit
					// acts on that id.
					MimeType floatingMime = m_MimeTypeTable.get( strOldExtension );
					floatingMime.setFileExtension(strNewExtension);
					floatingMime.setMimeTypeStr(strNewMimeType);
					
					m_MimeTypeTable.remove(strOldExtension);
					m_MimeTypeTable.put(strNewExtension, floatingMime);

					m_MimeTypeChanges.addModification(floatingMime);
					m_FileExtList.insertExtension(strNewExtension);

				}
        	}
        }
        
        void m_jButtonDeleteMimeType_actionPerformed(ActionEvent e){
        	int[] selectedIndices = m_FileExtList.getSelectedIndices();
			String strExtension;
        	// getSelectedIndices returns ascending indices and each removal shifts later entries
        	// up. With selections 2, 5, 6 the removals happen at 2, 4 and 4, which are the
        	// original entries 2, 5 and 6.
        	for (int i = 0; i < selectedIndices.length; i++){
        		// Each removal shifts the following entries up by one
        		strExtension = m_FileExtList.getExtension(selectedIndices[i] - i);
        		m_FileExtList.removeExtension(selectedIndices[i] - i);
        		
        		// The MimeType is fetched before its table entry is removed, so the deletion
        		// record still holds the object and its id.
        		MimeType delMime = m_MimeTypeTable.get( strExtension );
        		m_MimeTypeChanges.addDeletion(delMime);
    			m_MimeTypeTable.remove(strExtension);
        	}
        	// After the deletion nothing is selected, so both buttons and both labels are reset.
        	m_jButtonEditMimeType.setEnabled(false);
        	m_jButtonDeleteMimeType.setEnabled(false);

        	m_jLabelMimeType.setText("");
        	m_jLabelExtension.setText("");
        }
        
        // Unlike the other MIME type buttons, Restore Default acts on the database at once instead
        // of waiting for OK.
        void m_jButtonRestoreMimeType_actionPerformed(ActionEvent e) {
        	m_jButtonEditMimeType.setEnabled(false);
        	m_jButtonDeleteMimeType.setEnabled(false);
        	m_jLabelMimeType.setText("");
        	m_jLabelExtension.setText("");
        	
        	try{
        		Main.getApp();
				// A reset result of 0 is treated as success: the list is reloaded from the default
				// preference and the pending change log is cleared. Any other result, or an
				// exception, leaves both the list and the log as they were.
				if(Main.getDataBase().mimeType().reset() == 0){
					Main.getApp();
					displayMimeTypesList(Main.getDataBase().preference().getDefault().getGlobalPref().getMimeTypes());
					m_MimeTypeChanges.removeAllChange();
				}
			}catch(Exception exception){
			}
        	
        }

    // Builds the result from the Preference and GlobalPref constructors applied to m_PrefObj, so
    // any fields the dialog has no control for carry over, and then overwrites every field that
    // has a control.
    Preference getPreferenceInfo() {
	//
	// Update the Preference information
	//
	Preference preference = null;

	GlobalPref globalPref =  null;
	if (m_PrefObj != null)
	{
		preference = new Preference(m_PrefObj);
		globalPref = new GlobalPref(m_PrefObj.getGlobalPref());

	}
	else
	{
		preference = new Preference();
		globalPref = new GlobalPref();
	}
	// getIntKeyFromCombo maps the selected label back to its ref data key through
	// m_LogLevelsRefData.
	globalPref.setLogLevel(Main.getIntKeyFromCombo(m_jComboBoxLoggingLevel,Main.m_LogLevelsRefData));
	globalPref.setLogEnabled(m_jCheckBoxLoggingEnable.isSelected());

	String sz = m_jTextFieldLogFileLocation.getText();
	// A null log location becomes an empty string, while the job and policy text fields below fall
	// back to "0" instead.
	globalPref.setLogRootDir(new String(sz == null ? "" : sz));

	globalPref.setStorageRootDir(m_jTextFieldCheckPointFileLocation.getText());
	globalPref.setDefaultWorkspace(m_jTextFieldWorkspace.getText());
        // Mime types come from the working table in Hashtable key order, not in the sorted order
        // of the list.
        globalPref.setMimeTypes(m_MimeTypeTable.getMimeTypes());
	
	// getInt reads each numeric field; setPreferenceInfo shows a stored -1 as 0, so such a value
	// comes back as 0.
	globalPref.setNetSegRefreshRate(m_jTextFieldNetSegRefRate.getInt());

	preference.setGlobalPref(globalPref);

	preference.setStatusLevelId(Main.getIntKeyFromCombo(m_jComboBoxStatusLevel,Main.m_LogLevelsRefData));
	preference.setStatusBufferSize(m_jTextFieldStatusBufferSize.getInt());

	preference.setLogRefreshRate(m_jTextFieldLogRefreshRate.getInt());

	preference.setJobRefreshRate(m_jTextFieldJobRefreshRate.getInt());

	sz = m_jTextFieldJobFilesToExclude.getText();
        preference.setJobFileTypesExcluded(new String(sz == null ? "0" : sz));

	sz = m_jTextFieldJobFilesToInclude.getText();
        preference.setJobFileTypesIncluded(new String(sz == null ? "0" : sz));
	preference.setJobNumHistoryAssignments(m_jTextFieldJobHistoryJobsToDisplay.getInt());

	preference.setJobToDisplay(m_jTextFieldJobDisplay.getInt());

	sz = m_jTextFieldPolicyFilesCompressed.getText();
        preference.setPolicyUncompressedFileTypes(new String(sz == null ? "0" : sz));

	sz = jTextFieldPolicySMTPHost.getText();
        preference.setPolicySmtpHost(new String(sz == null ? "0" : sz));

	sz = jTextFieldPolicySentBy.getText();
        preference.setPolicySentBy(new String(sz == null ? "0" : sz));

	preference.setOverwriteExistingCheckpoints(m_jCheckBoxOverwrite.isSelected());

	preference.setNumberOfCheckpoints(jTextFieldNumberOfCheckpoints.getInt());

	return preference;

}

    // Fills every control from the given Preference and keeps it as m_PrefObj for
    // getPreferenceInfo. The GlobalPref section, including the MIME type list, is loaded only when
    // getGlobalPref() is non-null.
    void setPreferenceInfo(Preference preference)
 {
     GlobalPref globalPref;

	m_PrefObj = preference;
	if ((globalPref = preference.getGlobalPref()) != null)
     {
	 // If the log level has no matching label, the logging combo keeps its previous selection,
	 // whereas the status combo below is cleared to -1 in the same case.
	 String szDsp = Main.getComboLevelString(Main.m_LogLevelsRefData, Integer.toString(globalPref.getLogLevel()));
         if(szDsp != null)
         {
             m_jComboBoxLoggingLevel.setSelectedItem(szDsp);
         }

	 m_jCheckBoxLoggingEnable.setSelected(preference.getGlobalPref().getLogEnabled());

	 String szLoc = preference.getGlobalPref().getLogRootDir();
	 m_jTextFieldLogFileLocation.setText(new String(szLoc == null ? "" : szLoc));
    	// enable(false) and disable() are the older AWT forms of setEnabled(false), so the log
    	// location Browse button is always disabled here; the checkpoint one below is handled the
    	// same way.
    	m_jButtonLogLocBrowse.enable(false);
	 m_jButtonLogLocBrowse.disable();


	szLoc = preference.getGlobalPref().getStorageRootDir();
	 m_jTextFieldCheckPointFileLocation.setText(new String(szLoc == null ? "" : szLoc));
    	m_jButtonCheckPointLocBrowse.enable(false);
	 m_jButtonCheckPointLocBrowse.disable();


         m_jWorkspaceCurrent = preference.getGlobalPref().getDefaultWorkspace();
         m_jTextFieldWorkspace.setText(m_jWorkspaceCurrent);
         
         int networkRefreshRate = preference.getGlobalPref().getNetSegRefreshRate();
          
          //Mime Types
          displayMimeTypesList(preference.getGlobalPref().getMimeTypes());
          
          m_jTextFieldNetSegRefRate.setInt(networkRefreshRate);

     }
     String szDsp = Main.getComboLevelString(Main.m_LogLevelsRefData, Integer.toString(preference.getStatusLevelId()));
     if(szDsp == null)
         m_jComboBoxStatusLevel.setSelectedIndex(-1);
     else
         m_jComboBoxStatusLevel.setSelectedItem(szDsp);
     //a value of -1 is displayed as 0
     m_jTextFieldStatusBufferSize.setInt(preference.getStatusBufferSize() == -1 ? 0 : preference.getStatusBufferSize());

     m_jTextFieldLogRefreshRate.setInt(preference.getLogRefreshRate() == -1 ? 0 : preference.getLogRefreshRate());
     m_jTextFieldJobRefreshRate.setInt(preference.getJobRefreshRate() == -1 ? 0 : preference.getJobRefreshRate() );
     String szLoc = preference.getJobFileTypesExcluded();
     m_jTextFieldJobFilesToExclude.setText(new String(szLoc == null ? "" : szLoc));

     szLoc = preference.getJobFileTypesIncluded();
     m_jTextFieldJobFilesToInclude.setText(new String(szLoc == null ? "" : szLoc));

     m_jTextFieldJobHistoryJobsToDisplay.setInt(preference.getJobNumHistoryAssignments() == -1 ? 0 : preference.getJobNumHistoryAssignments() );
     m_jTextFieldJobDisplay.setInt(preference.getJobToDisplay() == -1 ? 0 : preference.getJobToDisplay() );

     szLoc = preference.getPolicyUncompressedFileTypes();
     m_jTextFieldPolicyFilesCompressed.setText(new String(szLoc == null ? "" : szLoc));

     szLoc = preference.getPolicySmtpHost();
     jTextFieldPolicySMTPHost.setText(new String(szLoc == null ? "" : szLoc));

     szLoc = preference.getPolicySentBy();
     jTextFieldPolicySentBy.setText(new String(szLoc == null ? "" : szLoc));

     m_jCheckBoxOverwrite.setSelected(preference.getOverwriteExistingCheckpoints());
     jTextFieldNumberOfCheckpoints.setInt(preference.getNumberOfCheckpoints() == -1 ? 0 : preference.getNumberOfCheckpoints() );
}  // end of setPreferenceInfo


    // Shows a wait cursor, then a modal BrowseDlg; the chosen folder is accepted only if
    // checkDirectoryAccess returns 3000, and any other result shows an error and leaves the field
    // unchanged.
    void m_jButtonBrowseWorkspace_actionPerformed(ActionEvent e) 
    {
		Main.waitCursor(this);

		BrowseDlg dlg = new BrowseDlg(this, "Browse for new workspace location:", true, 
			1);
		dlg.showFiles(false);
		if (dlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
		{
			//Check validity for permissions check.
			String strFolderPath =  dlg.getSelectedPath();

			int hr = -1; // Default to error for below
			
			// A null path skips the access check, so hr stays -1 and the error message is shown.
			if(strFolderPath != null)
			{
				try
				{
					hr = Main.getDataBase().ccmUtil().checkDirectoryAccess(strFolderPath);
				}
				catch (Exception exception)
				{
					Main.logit("Remote exception calling checkDirectoryAccess");
					exception.printStackTrace();
					// If the access check throws, the method logs the failure and returns at once,
					// with no error dialog and before the defaultCursor call below.
					return;
				}
			}
			// 3000 means the folder is readable and writable
			if(hr == 3000)
			{
				m_jTextFieldWorkspace.setText(strFolderPath);
			}
			else
			{

				JOptionPane.showMessageDialog( this,
					"This location cannot be used for the workspace.  " +
					"It must be readable and writable."
					, "Folder Selection Error"
					, JOptionPane.ERROR_MESSAGE );

			}
		}
        Main.defaultCursor(this);
	}
// Rebuilds the working table and the list from the given vector, wrapping each element with the
// MimeType copy constructor so that table entries are separate objects from the vector's.
private void displayMimeTypesList(Vector mimeTypeList){
	DefaultListModel listModel = new DefaultListModel();
	this.m_MimeTypeTable.clear();
	MimeType	curType = null;
	
	// If two elements share an extension, the table keeps the later one while the list shows that
	// extension twice.
	for(int i = 0; i < mimeTypeList.size(); i++){
		curType = new MimeType( (MimeType)mimeTypeList.get(i) );		
		this.m_MimeTypeTable.put(curType.getFileExtension(), curType);
		listModel.addElement( curType.getFileExtension() );
	}
	// FileExtList.setModel sorts the model before installing it, so entries show in
	// case-insensitive order regardless of input order.
	this.m_FileExtList.setModel( listModel );
}

    // Edit and Delete depend only on whether the list selection is empty; clearing the labels on
    // an empty selection covers clicks that deselect everything.
    final void refreshMimeButtonsDisplays(){
    	if (m_FileExtList.isSelectionEmpty()){
        	m_jButtonEditMimeType.setEnabled(false);
        	m_jButtonDeleteMimeType.setEnabled(false);

        	m_jLabelMimeType.setText("");
        	m_jLabelExtension.setText("");
    	}else{
        	m_jButtonEditMimeType.setEnabled(true);
        	m_jButtonDeleteMimeType.setEnabled(true);
    	}
    }
    
    
// JList of extension strings that assumes its model is a DefaultListModel; each method here casts
// the model to that type.
class FileExtList extends JList{
	/**
	 * Selects the first entry that starts with the typed character, with a case-sensitive test.
	 * For the list gif, htm, html, typing 'h' selects htm at index 1; if no entry matches, the
	 * selection is unchanged.
	 */
	public void searchExtension(char roo){
		DefaultListModel curModel = (DefaultListModel)super.getModel();
		String roa = new String("".concat(String.valueOf(roo)));;
		
		for (int i = 0; i < curModel.getSize(); i++){
			if (((String)(curModel.elementAt(i))).startsWith(roa)){
				super.setSelectedIndex(i);
				super.ensureIndexIsVisible(i);
				break;	
			}
		}
	}
	
	/**
	 * Sorts the given model in place, ignoring case, before installing it; a model that is not a
	 * DefaultListModel causes a ClassCastException.
	 */
	public void setModel(ListModel sting){
		sortList((DefaultListModel)sting );
		super.setModel(sting);
	}
	
	public String getSelectedExtension(){
		return (String)super.getSelectedValue();
	}
	
	public String getExtension(int roo){
		return (String)((DefaultListModel)super.getModel()).elementAt(roo);
	}
	
	/**
	 * Inserts at the sorted position found by insertListElement, then selects and scrolls to the
	 * new entry; the selection change fires the listener that updates the labels.
	 */
	public void insertExtension(String strExtension){
		int index = insertListElement(
			(DefaultListModel)super.getModel(), strExtension); 
		setSelectedIndex(index);
		ensureIndexIsVisible(index);
	}
	
	public void removeExtension(int index){
		((DefaultListModel)super.getModel()).removeElementAt(index);
	}
	
	/**
	 * Linear scan that inserts before the first element the new string is not greater than, using
	 * case-sensitive compareTo. Inserting gif into doc, pdf, txt stops at pdf and returns 1. A
	 * string greater than every element is appended, and the returned i then equals the old size.
	 */
	private int insertListElement(DefaultListModel listModel, String strExtension){
		String strFloatingExt = strExtension;
		int i;
		
		for (i = 0; i < listModel.getSize(); i++){
			if (strFloatingExt.compareTo( 
				(String)listModel.elementAt(i)) <= 0 ){
				listModel.insertElementAt( strFloatingExt, i );
				return i;
			}
		}
		listModel.addElement( strFloatingExt );
		return i;
	}
	
	/**
	 * Copies the elements to an array, sorts it with compareToIgnoreCase, and refills the same
	 * model so that existing references to it see the sorted order.
	 */
	private void sortList( DefaultListModel modelList ){
		Object[] objList = modelList.toArray();
		Arrays.sort( objList, new Comparator(){
			public int compare ( Object a, Object b ){
				return ((String)a).compareToIgnoreCase( (String)b );
			}
		});
		modelList.removeAllElements();
		for (int i = 0; i < objList.length; i++)
			modelList.addElement(objList[i]);
	}

}
	
// Hashtable from extension string to MimeType; keys are case-sensitive.
class MimeTypeTable extends Hashtable{
	public MimeTypeTable(){
		super();
	}
	/**
	 * Returns the table's MimeType objects themselves, not copies, in Hashtable enumeration order.
	 */
	public Vector getMimeTypes(){
		Vector MimeTypeList = new Vector();		
		Enumeration mimeTypeEnum = super.keys();
		String strKey;
		
		while (mimeTypeEnum.hasMoreElements()){
			strKey = (String)mimeTypeEnum.nextElement();
			MimeTypeList.add( (MimeType)super.get(strKey) );
		}
		
		return MimeTypeList;
	}
	
	/**
	 * Overwrites any existing entry for the extension; the New handler checks containsKey before
	 * calling this.
	 */
	public void newMimeTypeEntry(String extension, String strMimeType ){
		MimeType newMimeType = new MimeType();
			  newMimeType.setFileExtension(extension);
			  newMimeType.setMimeTypeStr(strMimeType);
		super.put(extension,newMimeType);
	}
	
	/**
	 * A missing or null extension throws NullPointerException, because either Hashtable.get or the
	 * call on its null result fails, so callers must pass a key that is present.
	 */
	public String getMimeTypeStr( String strExtension ){
	
		return ( (MimeType)super.get(strExtension) ).
			getMimeTypeStr();
	}
	/**
	 * For String arguments this overload is chosen over Hashtable.get(Object) and returns the
	 * value already cast to MimeType.
	 */
	public MimeType get(String key){
		return (MimeType)super.get(key);
	}
	
}

// Ordered log of pending MIME type changes. Each record points to a live MimeType from the table,
// so commit writes the values those objects hold at OK time.
class MimeTypeChanges{
	private Vector m_vMimeTypeChanges = new Vector();

	public MimeTypeChanges(){
	}
	public void removeAllChange(){
		m_vMimeTypeChanges.removeAllElements();
	}
	public void addDeletion(MimeType mimeType){
		MimeTypeChange mTypeChange = new MimeTypeChange();
		mTypeChange.setChange(MimeTypeChange.DELETED);
		mTypeChange.setMimeType(mimeType);
		m_vMimeTypeChanges.add(mTypeChange);
	}
	public void addCreation(MimeType mimeType){
		MimeTypeChange mTypeChange = new MimeTypeChange();
		mTypeChange.setChange(MimeTypeChange.CREATED);
		mTypeChange.setMimeType(mimeType);
		m_vMimeTypeChanges.add(mTypeChange);
	}
	public void addModification(MimeType mimeType){
		// The change list holds the edited object itself, so one recorded change already
		// carries the latest values at commit.
		for (int i = 0; i < m_vMimeTypeChanges.size(); i++){
			// Match by object identity: an entry created and then edited already has a CREATED
			// record, so no MODIFIED record is added, and create writes the edited values.
			if (((MimeTypeChange)m_vMimeTypeChanges.get(i)).getMimeType() == mimeType){
				return;
			}
		}
		MimeTypeChange mTypeChange = new MimeTypeChange();
		mTypeChange.setChange(MimeTypeChange.MODIFIED);
		mTypeChange.setMimeType(mimeType);
		m_vMimeTypeChanges.add(mTypeChange);
	}
	/**
	 * Replays the records in the order they were added. Exceptions from the database are caught
	 * per record, and the loop goes on with the next one.
	 */
	public void commitMimeTypeChanges(){
		for(int i = 0; i < this.m_vMimeTypeChanges.size(); i++){
			MimeTypeChange curMimeTypeChange = (MimeTypeChange)this.m_vMimeTypeChanges.get(i);
			MimeType curMimeType = curMimeTypeChange.getMimeType();

			switch(curMimeTypeChange.getChange()){
			case MimeTypeChange.CREATED:
				// If create throws, the id set on the MimeType is -1.
				int mimeTypeId = -1;
				try{
					Main.getApp();
					mimeTypeId = Main.getDataBase().mimeType().create(curMimeType);
				}catch(Exception e){
				}
				// Setting the id here lets a later DELETED record for the same object in this
				// batch use the id that the create returned.
				curMimeType.setId(mimeTypeId);
				break;
			case MimeTypeChange.DELETED:
				try{
					// Records for system-default entries are skipped, so deletePerm runs only for
					// non-default entries.
					if (!curMimeType.getIsSystemDefault()){
						Main.getApp();
						Main.getDataBase().mimeType().
							deletePerm(curMimeType.getId());
					}
				}catch(Exception e){
				}
				break;
			case MimeTypeChange.MODIFIED:
				try{
					if (!curMimeType.getIsSystemDefault()){
						Main.getApp();
						Main.getDataBase().mimeType().modify(curMimeType);
					}else{
						// System defaults are stored as a new entry instead of being modified
						Main.getApp();
						// A modified system default is written through create, so the default row
						// stays unchanged and a new row carries the edited values. The new id
						// replaces the old one on this object, which is no longer a system default,
						// so a later delete in this batch removes the new row. This case reuses
						// mimeTypeId from the CREATED case, which it can do only because the whole
						// switch is one scope.
						mimeTypeId = Main.getDataBase().mimeType().create(curMimeType);
						curMimeType.setId(mimeTypeId);
						curMimeType.setIsSystemDefault(false);
					}
				}catch(Exception e){
				}
				break;
			}
		}
	}
	
	/**
	 * Does nothing when no change has been recorded; otherwise it submits one node configuration
	 * job created by the current user, and any failure from nodeConfigCreate is ignored.
	 */
	public void scheduleNodeConfigJob(){
		if (this.m_vMimeTypeChanges.size() > 0){

			NodeConfigJob newJob = new NodeConfigJob();
			newJob.setJobTypeId(122);
			newJob.setServerId(0);
			newJob.setConfigTasks(1);
			newJob.setCreatedById(
				Main.getMainFrame().getCurrentUser().getId());
			
			try{
				Main.getApp();
				Main.getDataBase().job().nodeConfigCreate(newJob);
			}catch (Exception e){
			}
		}
	}
}

// One log record: a change kind, CREATED, DELETED or MODIFIED, plus the MimeType it applies to.
class MimeTypeChange{
	static final int CREATED = 0;
	static final int DELETED = 1;
	static final int MODIFIED = 2;
	
	private Vector m_vMimeTypeChanges;
	private MimeType m_mimeType;
	private int m_change;
	
	public MimeTypeChange(){
		
	}
	/**
	 * Copies the kind and the MimeType reference, so both records point at the same MimeType
	 * object.
	 */
	public MimeTypeChange (MimeTypeChange sting){
		m_change = sting.getChange();
		m_mimeType = sting.getMimeType();
	}
	public void setChange(int change){
		m_change = change;
	}
	public void setMimeType(MimeType mimeType){
		m_mimeType = mimeType;
	}
	public MimeType getMimeType(){
		return m_mimeType;
	}
	
	public int getChange(){
		return m_change;
	}
}
	

}  // end of PreferenceDlg
