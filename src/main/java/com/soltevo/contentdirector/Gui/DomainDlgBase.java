/*
 * Builds and drives a tabbed dialog for creating or modifying a domain or a user group. It has a
 * main tab with name, workspace and permission check boxes, two tabs that pick visible sources and
 * destinations through TwoListPanel pairs, and a folders tab that restricts each visible source to
 * chosen folder paths. The dialog type, m_domain and m_userGroupDomain steer which branches run,
 * while per-site folder choices collect in m_hashTableFolders until fixContainers writes them as
 * AcctContainer records to each site. OK and Apply validate through verifyDomain and
 * isFolderTabOk. updateUserGroupsForDomain runs a background thread that narrows a domain's user
 * groups to its permissions and, where the domain is restricted, to its destinations, sources and
 * folders.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.AcctContainer;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXFixLengthTextField;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * UpdateUserGroupsThread calls restrictContainers and sortSiteList on its own thread, so those two
 * methods run off the Swing event thread.
 */
public class DomainDlgBase extends WXDialog {

	/**
	 * Base dialog for creating and modifying domains and user groups.
	 *
	 */
	static final int REQUIRED_TAB = 0;		// tab for domain, group name and workspace
	static final String FILE =  "file";
	static final String HTTP =  "http";
	static final String MMS = "mms";
	static final String RTSP = "rtsp";

	// TAB numbers
	static final int HOSTED_SITES_TAB = 1;
	/**
	 * Tab indexes follow the order in which jbInit adds the tabs: Main 0, Sources 1, Folders 2,
	 * Destinations 3.
	 */
	static final int FOLDERS_TAB = 2;
	static final int SERVERS_TAB = 3;

	/**
	 * Prefixes completed with a site name; ALL_VISIBLE is shown for unrestricted sources,
	 * NONE_VISIBLE for restricted sources with no folders chosen yet.
	 */
	static final String ALL_VISIBLE = "All folders are visible on ";
	static final String NONE_VISIBLE = "No folders are visible on ";
	static final String VISIBLE_FOLDERS = "Visible Folders for ";

	// possible dialog types
	static final int NEWDOMAIN = 1;
	/**
	 * m_dialogType takes one of these values; its default 0 matches none, so enableButtons then
	 * checks only the name and every group-only branch is skipped.
	 */
	static final int MODIFYDOMAIN = 2;
    static final int NEWUSERGROUP = 3;
	static final int MODIFYUSERGROUP = 4;

    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    JTabbedPane m_mainTab = new JTabbedPane();
	WXGriddedPanel m_requiredPanel = new WXGriddedPanel();
	WXGriddedPanel m_requiredSubPanel = new WXGriddedPanel();
  	WXGriddedPanel m_foldersPanel = new WXGriddedPanel();
	WXGriddedPanel m_foldersSubPanel = new WXGriddedPanel();
    WXGriddedPanel m_hostedsitesPanel = new WXGriddedPanel();
	/**
	 * Created in jbInit as anonymous TwoListPanel subclasses, so they stay null until jbInit has
	 * run.
	 */
	TwoListPanel m_hostedsitesSubPanel = null;
    WXGriddedPanel m_serversPanel = new WXGriddedPanel();
	TwoListPanel m_serversSubPanel = null;
	WXFixLengthTextField m_jTextFieldGroupname = new WXFixLengthTextField(64);
    WXFixLengthTextField m_jTextFieldWorkspace = new WXFixLengthTextField(512);
    JButton m_jButtonBrowseWorkspace = new JButton();
	JButton m_jButtonOk = new JButton();
	JButton m_jButtonCancel = new JButton();
	JButton m_jButtonApply = new JButton();
	JButton m_jButtonHelp = new JButton();
	JLabel m_jPasswordLabel = new JLabel();
    JLabel m_jWorkspaceLabel = new JLabel();
	JCheckBox m_checkboxHideHostedSites = new JCheckBox();
	JCheckBox m_checkboxHideServers = new JCheckBox();
	JCheckBox m_checkboxJobs = new JCheckBox();
	JCheckBox m_checkboxPolicies = new JCheckBox();
	JCheckBox m_checkboxContentGroups = new JCheckBox();
	JCheckBox m_checkboxContacts = new JCheckBox();
	JCheckBox m_checkboxCacheServers = new JCheckBox();
	JCheckBox m_checkboxHostedSites = new JCheckBox();
	JLabel m_jGroupNameLabel = new JLabel("Group:");
	JLabel m_jDomainNameLabel = new JLabel("Domain:");
	JLabel m_jVisibleFoldersLabel = new JLabel(VISIBLE_FOLDERS);
	JComboBox m_jDomainComboBox    = new JComboBox();
	/**
	 * Placeholder single row so the table has its three columns before the folders tab is built;
	 * makeFoldersTableModel replaces this array with one row per visible site, and makeFoldersTab
	 * reads its first row.
	 */
	Object rowData[][] = {{ "", new Boolean(false), "" }};
	JList m_jListVisible = new JList();
	Object columnNames[] = { "Source", "Restrict", "Browse" };
	/**
	 * Null until the folders tab is first shown or fixContainers runs; isFolderTabOk treats null
	 * as nothing to validate, and resetFields sets it back to null.
	 */
	MyTableModel m_jModel = null;
	JTable m_jTable = new JTable(rowData, columnNames);
	/**
	 * Keyed by site name; each value is the String[] of folder paths chosen for that site. A
	 * missing or empty entry means the site counts as unrestricted on the folders tab.
	 */
	Hashtable m_hashTableFolders              = new Hashtable();      /* stores all folder change information */
	/**
	 * Filled only by setHostedSiteLists when m_userGroupDomain is set; browseSite uses it to fit a
	 * group's picks and makeFoldersTableModel to mark read-only rows.
	 */
	Hashtable m_hashTableDomainFolders         = new Hashtable();     /* stores the visible folders on the domain */
	/**
	 * Replaced, not refilled, by setHostedSiteLists and setServerLists with clones of the caller's
	 * vectors and then passed to the TwoListPanel, so the getters return the vectors the panels
	 * were last given.
	 */
	Vector   m_vHostedSitesAvailable = new Vector();
	Vector   m_vHostedSitesVisible   = new Vector();
	Vector   m_vServersAvailable     = new Vector();
	Vector   m_vServersVisible       = new Vector();

	Vector getHostedSitesAvailable(){ return m_vHostedSitesAvailable; }
	Vector getHostedSitesVisible(){ return m_vHostedSitesVisible; }
	Vector getServersAvailable(){ return m_vServersAvailable; }
	Vector getServersVisible(){ return m_vServersVisible; }

	/**
	 * When set, setHostedSiteLists seeds each site's folder choice from this domain's containers.
	 */
	AcctDomain m_userGroupDomain = null;  // this is the domain to which a user group belongs
	/**
	 * Read by setHostedSiteLists and setServerLists to preset the restrict boxes in domain
	 * dialogs, and by restrictContainers, which needs it non-null.
	 */
	AcctDomain m_domain = null;
	int m_dialogType = 0;

	/**
	 * An exception from jbInit is only printed, leaving a partly built dialog; pack is then
	 * skipped because it sits after jbInit in the same try.
	 */
	public DomainDlgBase(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds an ownerless, untitled, modeless dialog.
	 */
	public DomainDlgBase() {
		this(null, "", false);
	}

	/**
	 * Builds all four tabs and the button row once; later calls only change their contents. It
	 * reads the user's default workspace through initTextFieldWorkspace, so the main frame and its
	 * current user must exist before any instance is made.
	 */
	void jbInit() throws Exception {  
	  	m_mainPanel.setMaximumSize(new Dimension(480, 400));
		m_mainPanel.setMinimumSize(new Dimension(480, 400));
		m_mainPanel.setPreferredSize(new Dimension(480, 400));
		m_mainPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
        this.getContentPane().add("Center", m_mainPanel);

		m_mainTab.addTab("Main", m_requiredPanel);
		m_requiredPanel.setMaximumSize(new Dimension(400, 300));
		m_requiredPanel.setMinimumSize(new Dimension(400, 300));
		m_requiredPanel.setPreferredSize(new Dimension(400, 300));
		m_requiredPanel.setBorder(new EmptyBorder(new Insets(10, 10, 0, 10)));

        m_requiredPanel.setInset(new Insets(10, 10, 10, 30));
        m_requiredPanel.addFilledComponent(m_jDomainNameLabel, 0, 0, 0);
		m_requiredPanel.addFilledComponent(m_jDomainComboBox, 0, 1, 1, 1, 2);

		m_requiredPanel.addFilledComponent(m_jGroupNameLabel, 1, 0, 0);
		m_requiredPanel.addFilledComponent(m_jTextFieldGroupname, 1, 1, 1, 1, 2);
		// One listener serves both fields, so a change in either reruns enableButtons; the
		// workspace field changes only through setText, which still fires it.
		MyDocumentListener listener = new MyDocumentListener();
		m_jTextFieldGroupname.getDocument().addDocumentListener(listener);
		m_jTextFieldWorkspace.getDocument().addDocumentListener(listener);

        m_jWorkspaceLabel.setText("Workspace:");
        m_requiredPanel.addFilledComponent(m_jWorkspaceLabel, 2, 0, 0);
        m_requiredPanel.addFilledComponent(m_jTextFieldWorkspace, 2, 1, 2);
        // Called after the listener is attached, so the preset workspace text already runs
        // enableButtons.
        initTextFieldWorkspace();
        m_jButtonBrowseWorkspace.setText("Browse...");
        m_requiredPanel.addFilledComponent(m_jButtonBrowseWorkspace, 2, 2, 0);


        m_requiredPanel.setInset(new Insets(20, 50, 30, 50));
		m_requiredSubPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Creation Allowed For:"));
		m_requiredPanel.addFilledComponent(m_requiredSubPanel, 3, 0, 3, 5, 1);

		m_requiredSubPanel.setInset(new Insets(10, 10, 2, 10));
		m_checkboxJobs.setLabel("Jobs");
        m_requiredSubPanel.addFilledComponent(m_checkboxJobs, 0, 0, 1, 1, 0);
        m_checkboxPolicies.setLabel("Policies");
		m_requiredSubPanel.addFilledComponent(m_checkboxPolicies, 1, 0, 1, 1, 0);
		m_checkboxContentGroups.setLabel("Destination Groups");
		m_requiredSubPanel.addFilledComponent(m_checkboxContentGroups, 0, 1, 1, 1, 0);
		m_checkboxContacts.setLabel("Contacts");
		m_requiredSubPanel.addFilledComponent(m_checkboxContacts, 1, 1, 1, 1, 0);

        m_jButtonBrowseWorkspace.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e){ m_jButtonBrowseWorkspace_actionPerformed(e); }});

		m_mainTab.addTab("Sources", m_hostedsitesPanel);
		m_hostedsitesPanel.setMaximumSize(new Dimension(480, 380));
		m_hostedsitesPanel.setMinimumSize(new Dimension(480, 380));
		m_hostedsitesPanel.setPreferredSize(new Dimension(480, 380));
		m_hostedsitesPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        m_hostedsitesPanel.setInset(new Insets(10, 10, 10, 10));
		m_checkboxHideHostedSites.setLabel("Restrict Sources.");
		m_hostedsitesPanel.addFilledComponent(m_checkboxHideHostedSites, 0, 0, 3, 1, 2);
		TitledBorder tb = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Sources");
        // Sources are shown by name and ordered by name ignoring case; every item counts as
        // writable, and list changes reach notifyChanged, which toggles the folders tab.
        m_hostedsitesSubPanel = new TwoListPanel(tb, new Dimension(460, 300), 2) {
												  	public String[] vectorToStringArray(Vector v) {
														return getStringArray(v);
												  	}

											        public void notifyListsChanged(TwoListPanel panel) {
                                                        DomainDlgBase.this.notifyChanged(panel);
											        }
													public int compareTo(Object obj1, Object obj2) {
														HostedSite hs1 = (HostedSite)obj1;
														HostedSite hs2 = (HostedSite)obj2;
														return hs1.getName().compareToIgnoreCase(hs2.getName());
													}
													public boolean hasWriteAccess(Object obj) {
														return true;
													}
        };
        m_hostedsitesSubPanel.setAvailableLabel("Available:");
        m_hostedsitesSubPanel.setVisibleLabel("Visible to Group:");
		m_hostedsitesPanel.addFilledComponent(m_hostedsitesSubPanel, 1, 0, 1, 1, 1);

		m_checkboxHideHostedSites.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e){ jcheckboxHideHostedSites_actionPerformed(e); }});

		m_mainTab.addTab("Folders", m_foldersPanel);
		m_foldersPanel.setMaximumSize(new Dimension(400, 300));
		m_foldersPanel.setMinimumSize(new Dimension(400, 300));
		m_foldersPanel.setPreferredSize(new Dimension(400, 300));
        m_foldersPanel.setInset(new Insets(10, 0, 10, 0));
        m_foldersPanel.addFilledComponent(m_foldersSubPanel, 0, 0, 1);
		m_foldersSubPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Restrict Folders on Selected Sources:"));

		m_jTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_jTable.setCellSelectionEnabled(true);
		// The renderer is registered for cells of class JButton; the class object is loaded once
		// through loadClass and cached in the static jButtonClass.
		m_jTable.setDefaultRenderer(jButtonClass != null ? jButtonClass : (jButtonClass = loadClass("javax.swing.JButton")), new MyButtonTableCellRenderer());
        m_foldersSubPanel.setInset(new Insets(10, 10, 10, 10));
        m_foldersSubPanel.addFilledComponent(new JScrollPane(m_jTable), 1, 0, 1, 5, 1);
        m_foldersSubPanel.setInset(new Insets(10, 10, 0, 10));
        m_foldersSubPanel.addFilledComponent(m_jVisibleFoldersLabel, 6, 0, 1, 1, 0);
        m_foldersSubPanel.setInset(new Insets(0, 10, 10, 10));
        m_foldersSubPanel.addFilledComponent(new JScrollPane(m_jListVisible), 7, 0, 1, 3, 1);

		// Every tab change goes through jTabbedPane_stateChanged, which either rebuilds the
		// folders table or validates it.
		m_mainTab.addChangeListener(new ChangeListener() {
 			public void stateChanged(ChangeEvent e) {
				jTabbedPane_stateChanged(e);
			}
		});

        // Mouse, selection and key listeners each refresh the visible-folders list for the
        // affected row.
        m_jTable.addMouseListener(new MouseAdapter() {
         	public void mouseClicked(MouseEvent e) { m_jTable_mouseClicked(e); }
        });
        m_jTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
            	m_jTable_selectionChanged(e);
            }
        });
        m_jTable.addKeyListener(new KeyAdapter() {
        	public void keyPressed(KeyEvent e) {
				m_jTable_keyPressed(e);
        	}
        });

		m_mainTab.addTab("Destinations", m_serversPanel);
		m_serversPanel.setMaximumSize(new Dimension(480, 380));
		m_serversPanel.setMinimumSize(new Dimension(480, 380));
		m_serversPanel.setPreferredSize(new Dimension(480, 380));
		m_serversPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        m_serversPanel.setInset(new Insets(10, 10, 10, 10));
		m_checkboxHideServers.setLabel("Restrict Destinations");
		m_serversPanel.addFilledComponent(m_checkboxHideServers, 0, 0, 3, 1, 2);
		tb = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Destinations");
        // Destinations are shown and ordered by hostname ignoring case, with the same change
        // notification as sources.
        m_serversSubPanel = new TwoListPanel(tb, new Dimension(460, 300), 2) {
												  	public String[] vectorToStringArray(Vector v) {
														return getStringArray(v);
												  	}
											        public void notifyListsChanged(TwoListPanel panel) {
                                                        DomainDlgBase.this.notifyChanged(panel);
											        }
													public int compareTo(Object obj1, Object obj2) {
														Server s1 = (Server)obj1;
														Server s2 = (Server)obj2;
														return s1.getHostname().compareToIgnoreCase(s2.getHostname());
													}
													public boolean hasWriteAccess(Object obj) { return true; }
        };
        m_serversSubPanel.setAvailableLabel("Available:");
        m_serversSubPanel.setVisibleLabel("Visible to Group:");
		m_serversPanel.addFilledComponent(m_serversSubPanel, 1, 0, 1, 1, 1);

		m_checkboxHideServers.addActionListener(new ActionListener(){
	       	public void actionPerformed(ActionEvent e){ jcheckboxHideServers_actionPerformed(e); }});

		m_jButtonOk.setText("OK");
		m_jButtonCancel.setText("Cancel");
		m_jButtonApply.setText("Apply");
		m_jButtonHelp.setText("Help");
		m_mainPanel.addFilledComponent(m_mainTab, 0, 0, 5, 1, 1);
        m_mainPanel.setInset(new Insets(10, 100, 10, 0));
        m_mainPanel.addFilledComponent(m_jButtonOk, 1, 1, 1, 1, 2);
        m_mainPanel.setInset(new Insets(10, 10, 10, 0));
        m_mainPanel.addFilledComponent(m_jButtonCancel, 1, 2, 1, 1, 2);
        m_mainPanel.addFilledComponent(m_jButtonApply, 1, 3, 1, 1, 2);
        m_mainPanel.addFilledComponent(m_jButtonHelp, 1, 4, 1, 1, 2);
                                                            
		// Starts on Main; the folders tab stays enabled until enableHostedSites, notifyChanged or
		// resetFields disable it.
		m_mainTab.setSelectedIndex(REQUIRED_TAB);

		m_jButtonOk.addActionListener(new ActionListener(){
	       	public void actionPerformed(ActionEvent e){ jButtonOK_actionPerformed(e); }});
		m_jButtonCancel.addActionListener(new ActionListener(){
	       	public void actionPerformed(ActionEvent e){ jButtonCancel_actionPerformed(e); }});
		m_jButtonApply.addActionListener(new ActionListener(){
	       	public void actionPerformed(ActionEvent e){ m_jButtonApply_actionPerformed(e); }});
		m_jButtonHelp.addActionListener(new ActionListener(){
	       	public void actionPerformed(ActionEvent e){ m_jButtonHelp_actionPerformed(e); }});

		// dont allow editing of textbox since its populated with browse
		m_jTextFieldWorkspace.setEditable(false);
		// fix focus traversal
		m_jTextFieldGroupname.setNextFocusableComponent(m_jButtonBrowseWorkspace);
        m_jButtonBrowseWorkspace.setNextFocusableComponent(m_checkboxJobs);
		// Focus leaves each list pair for the OK button.
		m_hostedsitesSubPanel.fixFocusTraversal(m_jButtonOk);
		m_serversSubPanel.fixFocusTraversal(m_jButtonOk);

		setResizable(true);
	}

    /**
     * Called from jbInit and resetFields, so each new entry starts from the default workspace;
     * getDefaultWorkspace must not return null, since equals is called on it.
     */
    private void initTextFieldWorkspace() {
        // init workspace text to default for site
        String workspace = Main.getMainFrame().getCurrentUser().getPreference().getGlobalPref().getDefaultWorkspace();
        // this may be set to " " to mean empty - fix that
        if (workspace.equals(" ")) {
            workspace = "";
        }
        m_jTextFieldWorkspace.setText(workspace);
    }

	/**
	 * Example: for a new user group named "ops" with no domain selected, bEnable starts true and
	 * is ANDed with false from index -1, so OK and Apply stay disabled. MODIFYUSERGROUP skips the
	 * domain check, and both domain types also require a workspace.
	 */
	void enableButtons() {
		// set OK and Apply buttons to enabled/disabled based on groupname and workspace
		boolean bEnable = (m_jTextFieldGroupname.getDocument().getLength() > 0 ? true : false);
        if ( m_dialogType == NEWUSERGROUP ) {
			bEnable &= m_jDomainComboBox.getSelectedIndex() >= 0;
		}
        // workspace is required for domains
        if ( (m_dialogType == NEWDOMAIN) || (m_dialogType == MODIFYDOMAIN) ) {
            bEnable &= (m_jTextFieldWorkspace.getDocument().getLength() > 0 ? true : false);
        }
		m_jButtonOk.setEnabled(bEnable);
		m_jButtonApply.setEnabled(bEnable);
	}


	/**
	 * Disabling also disables the folders tab; enabling leaves that tab alone, so it comes back
	 * only through notifyChanged or a direct call.
	 */
	protected void enableHostedSites(boolean enabled){
		m_hostedsitesSubPanel.enableLists(enabled);

		if ( !enabled ){
			// the folder panel must be disabled
			m_mainTab.setEnabledAt(FOLDERS_TAB, false);
		}
	}

	// converts a vector of sites, containers or servers to a string array
	final String[] getStringArray(Vector v) {
		// Entries of any type other than HostedSite, AcctContainer or Server stay null; an empty
		// vector gives an empty array, never null.
		int size = v.size();
		String[] s = new String[size];
		for (int i = 0; i < size; i++) {
			if (v.elementAt(i) instanceof HostedSite) {
				s[i] = ((HostedSite) v.elementAt(i)).getName();
			} else if (v.elementAt(i) instanceof AcctContainer) {
				s[i] = ((AcctContainer) v.elementAt(i)).getName();
			} else if (v.elementAt(i) instanceof Server) {
				s[i] = ((Server) v.elementAt(i)).getHostname();
			}
		}
		return s;
	}

 	/**
	 * This is link back to the owners application notifying that the lists have changed
	 * 
	 * @param panel the panel that has changed
	 */

	public void notifyChanged(TwoListPanel panel) {
		// Only the sources panel matters: the folders tab is enabled exactly when
		// m_vHostedSitesVisible, the vector handed to that panel by setVectors, holds at least one
		// site.
		if (panel == m_hostedsitesSubPanel) {
			if ( m_vHostedSitesVisible.isEmpty() ) {
				// there are no visible sites then the folder panel is disabled
				m_mainTab.setEnabledAt(FOLDERS_TAB, false);
			} else {
				// folder panel is now enabled
				m_mainTab.setEnabledAt(FOLDERS_TAB, true);
			}
		}
    }

	/**
	 * Copies the form into dom and returns the same object. The group name field is stored as the
	 * description, and each restrict box is inverted, so a checked Restrict Sources gives allSites
	 * false.
	 */
	AcctDomain getDomainInfo(AcctDomain dom) {
			dom.setDescription(m_jTextFieldGroupname.getText());
            dom.setWorkspace(m_jTextFieldWorkspace.getText());
            dom.setJobs(m_checkboxJobs.isSelected());
            dom.setPolicies(m_checkboxPolicies.isSelected());
            dom.setContentGroup(m_checkboxContentGroups.isSelected());
            dom.setContact(m_checkboxContacts.isSelected());
            dom.setAllSites(!m_checkboxHideHostedSites.isSelected());
			dom.setAllServers(!m_checkboxHideServers.isSelected());

			return dom;
	}

	/**
	 * A fresh AcctDomain holding only the form's values, as used by verifyDomain and Apply.
	 */
	AcctDomain getDomainInfo() {
			return getDomainInfo(new AcctDomain());
	}

	/**
	 * Checking Restrict Destinations enables the lists; unchecking disables them without clearing
	 * the visible list.
	 */
	protected void jcheckboxHideServers_actionPerformed(ActionEvent e){
		m_serversSubPanel.enableLists(m_checkboxHideServers.isSelected());
	}

	/**
	 * Goes through enableHostedSites so that unchecking also disables the folders tab.
	 */
	protected void jcheckboxHideHostedSites_actionPerformed(ActionEvent e){
		enableHostedSites(m_checkboxHideHostedSites.isSelected());
	}

	/**
	 * Shows one line, prefix plus site name: ALL_VISIBLE with site "web1" gives "All folders are
	 * visible on web1".
	 */
	private void specialFolderList(String str, String siteName){
		String lst[] = new String[1];
		lst[0] = str + siteName;

		m_jListVisible.setListData(lst);
		m_jVisibleFoldersLabel.setText(VISIBLE_FOLDERS + siteName);
	}

	/**
	 * Shows the given paths as they stand, and the label always names the site.
	 */
	private void normalFolderList(String lst[], String siteName){

		m_jListVisible.setListData(lst);
		m_jVisibleFoldersLabel.setText(VISIBLE_FOLDERS + siteName);
	}


	protected void jTabbedPane_stateChanged(ChangeEvent e){
 		JTabbedPane tab = (JTabbedPane)(e.getSource());
		// Selecting Folders rebuilds the table; any other selection calls isFolderTabOk(true),
		// which validates even though Folders is no longer selected. If that fails, it selects
		// Folders again, which fires this listener once more and rebuilds the table.
		if ( tab.getSelectedIndex() == FOLDERS_TAB ){
			makeFoldersTab();
		} else {
			isFolderTabOk(true);
		}
	}

	/**
	 * Builds one row per visible site, in the visible vector's order. Each row holds a ListElement
	 * naming and holding the site, a Restrict flag that is true when m_hashTableFolders has a
	 * non-empty entry for the site name, and an empty Browse cell. For group dialogs a parallel
	 * readOnly flag is true where the parent domain has folders on that site. The result also
	 * overwrites the rowData field.
	 */
	MyTableModel makeFoldersTableModel() {
		rowData = new Object[m_vHostedSitesVisible.size()][3];
		Boolean readOnly[] = new Boolean[m_vHostedSitesVisible.size()];

		for (int i = 0; i < m_vHostedSitesVisible.size(); i++){
			HostedSite hs = (HostedSite)m_vHostedSitesVisible.elementAt(i);
			ListElement obj = new ListElement();
			obj.setName(hs.getName());
			obj.setObject(hs);
			rowData[i][0] = obj;

			String strings[] = (String[])m_hashTableFolders.get(hs.getName());
			rowData[i][1] = new Boolean(strings == null || strings.length == 0 ? false : true);
			if ( m_dialogType == NEWUSERGROUP || m_dialogType == MODIFYUSERGROUP ){
				strings = (String[])m_hashTableDomainFolders.get(hs.getName());
				readOnly[i] = new Boolean(strings == null || strings.length == 0 ? false : true);
			}

			rowData[i][2] = "";
		}

		MyTableModel jModel = new MyTableModel(rowData, columnNames);
		if ( m_dialogType == NEWUSERGROUP || m_dialogType == MODIFYUSERGROUP ){
			jModel.setReadOnlys(readOnly);
		}

		return jModel;
	}

	/**
	 * Reads rowData right after makeFoldersTableModel refilled it, so at least one visible site is
	 * required before this runs.
	 */
	void makeFoldersTab() {
		m_jModel = makeFoldersTableModel();

		ListElement le = (ListElement)(rowData[0][0]);
		String strings[] = (String[])m_hashTableFolders.get(le.toString());
		if ( strings == null || strings.length == 0 ){
			specialFolderList(ALL_VISIBLE, ((ListElement)m_jModel.getValueAt(0,0)).toString());
		}else{
			normalFolderList(strings, ((ListElement)m_jModel.getValueAt(0,0)).toString());
		}


		m_jTable.setModel(m_jModel);
		// Selecting row 0 right after setting the model fires m_jTable_selectionChanged for the
		// first site.
		m_jTable.getSelectionModel().setSelectionInterval(0,0); 

		m_jTable.getTableHeader().setReorderingAllowed(false);
		// The Restrict and Browse columns are pinned to 70 pixels, Source takes the rest, and
		// columns cannot be dragged.
		TableColumnModel tcm = m_jTable.getColumnModel();
		TableColumn col = tcm.getColumn(1);
		String id = (String)columnNames[1];
		col.setPreferredWidth(70);
		col.setMinWidth(70);
		col.setMaxWidth(70);

		col = tcm.getColumn(2);
		col.setPreferredWidth(70);
		col.setMinWidth(70);
		col.setMaxWidth(70);
	}

	/**
	 * First drops the m_hashTableFolders entries of every unchecked row, so unchecking Restrict
	 * discards that site's folders. Full validation runs when nuke is true or Folders is selected:
	 * each checked row with no folders is unchecked, the user is sent back to Folders and shown an
	 * error, and false is returned. Returns true at once when the table was never built.
	 */
	boolean isFolderTabOk(boolean nuke) {
      boolean bResult = true;
		if (m_jModel == null) {
        	return bResult;
      }

		for (int i = 0; i < m_jModel.getRowCount(); i++ ){
			if (((Boolean)m_jModel.getValueAt(i,1)).booleanValue() == false) {
				m_hashTableFolders.remove(((ListElement)m_jModel.getValueAt(i,0)).toString());
			}
		}

		// OK and Apply pass false; a folders tab that was switched away from was already validated
		// by the tab listener's call with true.
		if (nuke == false && m_mainTab.getSelectedIndex() != FOLDERS_TAB) {
			return bResult;
		}

		for (int i = 0; i < m_jModel.getRowCount(); i++ ){
			HostedSite hs = (HostedSite)((ListElement)m_jModel.getValueAt(i,0)).getObject();
			Vector v = hs.getContainers();

			if (((Boolean)m_jModel.getValueAt(i,1)).booleanValue() == true){
				String strSite = ((ListElement)m_jModel.getValueAt(i,0)).toString();
				String strings[] = (String[])m_hashTableFolders.get(strSite);
				if ( strings == null || strings.length == 0 ){
					// A checked site "web1" with no folders is set back to unrestricted here; if
					// it is the selected row, the list switches to the all-visible line.
					m_jModel.setValueAt(new Boolean(false), i,1);
					bResult = false;

					if (m_jTable.getSelectedRow() == i) {
						specialFolderList(ALL_VISIBLE, strSite);
					}

				}
			}
		}
		// Did any validation checks fail?
		if ( bResult == false )
		{
			m_mainTab.setSelectedIndex(FOLDERS_TAB);
			JOptionPane.showMessageDialog(
				this,
				new String("You have restricted one or more sources without specifying any visible folders."
					+ "\nThese sources will be set back to unrestricted.  You must specify at least one visible"
					+ "\nfolder for each restricted source.  To do this, click the browse button and select"
					+ "\none or more folders  from the displayed tree."),
				"Invalid selections",
				JOptionPane.ERROR_MESSAGE);
			m_jTable.repaint();
			m_jListVisible.repaint();
		}
		return bResult;
	}

	/**
	 * Writes the folder choices of the group or domain with id groupID into the sites. For each
	 * visible site, every container owned by groupID is removed, then one AcctContainer per chosen
	 * path is added if that row's Restrict is checked, and the site is saved. Rows and
	 * m_vHostedSitesVisible share index order because the model is rebuilt from that vector first.
	 * A failed save is printed and the next site still runs.
	 */
	void fixContainers(Vector vec, int groupID) {
		m_jModel = makeFoldersTableModel();

		for (int i = 0; i < m_jModel.getRowCount(); i++ ){
			HostedSite hs = (HostedSite)m_vHostedSitesVisible.elementAt(i);
			Vector v = hs.getContainers();

			// Walks backwards so removing an element does not skip the one after it.
			for ( int j = v.size()-1; j >= 0; j-- ){
				AcctContainer cont = (AcctContainer)v.elementAt(j);
				if ( cont.getGroupId() == groupID ){
					v.removeElementAt(j);
				}
			}

			if (((Boolean)m_jModel.getValueAt(i, 1)).booleanValue() == true){
				String strSite = ((ListElement)m_jModel.getValueAt(i,0)).toString();
				String strings[] = (String[])m_hashTableFolders.get(strSite);
				if ( strings != null ){
					for (int j = 0; j < strings.length; ++j ){
						AcctContainer accContainer = new AcctContainer();
						accContainer.setGroupId(groupID);
						accContainer.setName(strings[j]);

						v.add(accContainer);
					}
				}
			}
			try{
				Main.getApp();
				Main.getDataBase().hostedSite().modify(hs);
			} catch (Exception re){
				Main.printException(re, "hostedSite");
			}
		}
	}

	/**
	 * Takes clones, so the caller's vectors are untouched, then removes from Available each server
	 * whose id is in Visible. A non-empty visible list checks Restrict Destinations. With none,
	 * group dialogs keep the current box, and domain dialogs check it only when m_domain exists
	 * and does not allow all servers. The lists are enabled only when restriction is on.
	 */
	void setServerLists(Vector vAll, Vector vVisible) {
		m_vServersVisible = (Vector)vVisible.clone();
		m_vServersAvailable   = (Vector)vAll.clone();
		boolean allServers = false;

      if ( m_vServersVisible.isEmpty() != true ){

			// Example: available ids [1,2,3] and visible [2]: i=2 keeps 3, i=1 removes 2 and
			// breaks, i=0 keeps 1, leaving [1,3]. Running i from the end keeps each removal from
			// shifting entries not yet read.
			for (int i = m_vServersAvailable.size() - 1; i >= 0; i--){
         	for (int j = m_vServersVisible.size() - 1; j >= 0; j--){
					if (((Server)m_vServersVisible.elementAt(j)).getId() == ((Server)m_vServersAvailable.elementAt(i)).getId()) {
               	m_vServersAvailable.removeElementAt(i);
               	// take the next one.
               	break;
           		}
         	}
	      }
			allServers = true;
			m_checkboxHideServers.setSelected(true);
		} else if ( m_dialogType  == NEWUSERGROUP || m_dialogType == MODIFYUSERGROUP){
		   allServers = m_checkboxHideServers.isSelected();
		} else {
			allServers = (m_domain != null && !m_domain.isAllServersSet());
			m_checkboxHideServers.setSelected(allServers);
		}
		
		m_serversSubPanel.setVectors(m_vServersAvailable, m_vServersVisible);
		m_serversSubPanel.enableLists(allServers);
	}

	/**
	 * Clears the form for another entry after Apply: back to Main, empty name, default workspace,
	 * both restrict boxes off, lists emptied and disabled, folders tab disabled, no table model
	 * and no folder choices.
	 */
	private void resetFields(){
		m_mainTab.setSelectedIndex(REQUIRED_TAB);
		m_jTextFieldGroupname.setText("");
        initTextFieldWorkspace();
		m_checkboxHideHostedSites.setSelected(false);
		m_checkboxHideServers.setSelected(false);
		m_serversSubPanel.removeAllItems();
		m_hostedsitesSubPanel.removeAllItems();
		m_serversSubPanel.enableLists(false);
		enableHostedSites(false);
		m_mainTab.setEnabledAt(FOLDERS_TAB, false);

		m_jModel = null;
		m_hashTableFolders = new Hashtable();
	}

	/**
	 * Fills the source lists the way setServerLists fills destinations, but first, when groupID is
	 * positive, loads existing folder choices into m_hashTableFolders by site name. With
	 * m_userGroupDomain set, each site's domain folders are stored in both tables as the starting
	 * choice and are replaced only when the group owns folders on that site. Without it, the
	 * group's own folders, even none, become the entry.
	 */
	@SuppressWarnings("unchecked")
	void setHostedSiteLists(Vector vAll, Vector vVisible, int groupID) {
		m_vHostedSitesVisible = (Vector)vVisible.clone();
		m_vHostedSitesAvailable   = (Vector)vAll.clone();
		boolean hostedSites = false;
		Hashtable usedHosted = null;

		// collect the folders already assigned to the group for each site
		if ( groupID > 0 ){
			for (int i = 0; i < m_vHostedSitesAvailable.size(); ++i ){
				HostedSite site = (HostedSite)m_vHostedSitesAvailable.elementAt(i);
				// The containers are cloned so the filtering below leaves the site's own vector
				// intact.
				Vector v = (Vector)site.getContainers().clone();

				if ( m_userGroupDomain != null ){
					Vector clone = (Vector)v.clone();
					for (int j = clone.size()-1; j >= 0; --j ){
						AcctContainer group = (AcctContainer)clone.elementAt(j);
						if ( group.getGroupId() != m_userGroupDomain.getId() ){
							clone.removeElementAt(j);
						}
					}
					String strings[] = getStringArray(clone);
					m_hashTableDomainFolders.put(site.getName(), strings);
					m_hashTableFolders.put(site.getName(), strings);
				}

				// Example: on a site with containers owned by groups 5 and 7, groupID 7 keeps only
				// the group 7 names.
				for (int j = v.size()-1; j >= 0; --j ){
					AcctContainer group = (AcctContainer)v.elementAt(j);
					if ( group.getGroupId() != groupID ){
						v.removeElementAt(j);
					}
				}

				String strings[] = getStringArray(v);
				// getStringArray never returns null, so this branch means the group owns no
				// folders on the site.
				if (strings == null || strings.length == 0){
					if ( m_userGroupDomain == null ){
                    	m_hashTableFolders.put(site.getName(), strings);
					}
				}else{
					m_hashTableFolders.put(site.getName(), strings);
				}
			}
		}

      if ( m_vHostedSitesVisible.isEmpty() != true ){

			for (int i = m_vHostedSitesAvailable.size() - 1; i >= 0; i--){
         	for (int j = m_vHostedSitesVisible.size() - 1; j >= 0; j--){
					if (((HostedSite)m_vHostedSitesVisible.elementAt(j)).getId() == ((HostedSite)m_vHostedSitesAvailable.elementAt(i)).getId()) {
               	m_vHostedSitesAvailable.removeElementAt(i);
               	// take the next one.
               	break;
           		}
         	}
	      }
			hostedSites = true;
			m_checkboxHideHostedSites.setSelected(hostedSites);
		} else if ( m_dialogType == NEWUSERGROUP || m_dialogType == MODIFYUSERGROUP ){
		   hostedSites = m_checkboxHideHostedSites.isSelected();
		} else {
			// For domain dialogs, Restrict Sources is checked when m_domain exists and does not
			// allow all sites.
			hostedSites = (m_domain != null && !m_domain.isAllSitesSet());
			m_checkboxHideHostedSites.setSelected(hostedSites);
		}
		m_hostedsitesSubPanel.setVectors(m_vHostedSitesAvailable, m_vHostedSitesVisible);
		// Disabling turns the folders tab off; enabling leaves it as it was.
		enableHostedSites(hostedSites);
	}

	/**
	 * This function checks to see if the domain is unique
	 */

	protected boolean verifyDomain() {
		// Checks a fresh AcctDomain built from the current form, so it tests whatever name is
		// typed now.
		if (!Main.getMainFrame().isUniqueDomain(getDomainInfo())){
        	JOptionPane.showMessageDialog(this, "This domain already exists. Please choose a different domain name.", "Domain Already Exists", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * The uniqueness check runs before the folder check; only when both pass is m_bReturn set to
	 * true and the dialog disposed.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e) {
		if (!verifyDomain()) {
			return;
		}

		if (!isFolderTabOk(false)) {
			return;
		}

		m_bReturn = true;
		this.dispose();
	}


	/**
	 * Saves through the main frame's addDomain and resets the form for another entry; the dialog
	 * stays open.
	 */
	void m_jButtonApply_actionPerformed(ActionEvent e) {
		if (!verifyDomain()) {
			return;
		}

		if (!isFolderTabOk(false)) {
			return;
		}

		Main.getMainFrame().addDomain(getDomainInfo());
		resetFields();
	}


    /**
     * This is the method called from the button to retrieve the workspace location
     */

    void m_jButtonBrowseWorkspace_actionPerformed(ActionEvent e) {
        // Opens a folder browser, checks the chosen path through the database's
        // checkDirectoryAccess, and accepts it only when the result is 3000. Any other result,
        // including the -1 kept when no path came back, shows an error, and closing the browser
        // without a choice changes nothing.
        Main.waitCursor(this);
        BrowseDlg d = new BrowseDlg(this , "Browse for new workspace location:", true, 1);
        d.showFiles(false);
        if (d.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation())) {
            String strPath = d.getSelectedPath();
            int errCode= -1;
            if (strPath != null) {
                try {
                    errCode = Main.getDataBase().ccmUtil().checkDirectoryAccess(strPath);
                } catch(Exception rex) {
					Main.logit("Remote exception calling checkDirectoryAccess");
					rex.printStackTrace();
					return;
                }
            }
            if (errCode == 3000) {
                m_jTextFieldWorkspace.setText(strPath);
            } else {
                JOptionPane.showMessageDialog(
                    this,
                    "This location cannot be used for the workspace.  It must be readable and writable.",
                    "Folder Selection Error",
                    JOptionPane.ERROR_MESSAGE);
            }
        }
        Main.defaultCursor(this);
    }


	/**
	 * A click on the Browse column opens the folder browser for the selected row's site, passing
	 * the parent domain's folders for that site. The list is then refreshed for the clicked row:
	 * an unrestricted row shows the all-visible line, a restricted row with no folders the
	 * none-visible line, and otherwise the chosen paths.
	 */
	protected void m_jTable_mouseClicked(MouseEvent e) {

        Point pt = e.getPoint();
        int row = m_jTable.rowAtPoint(pt);
        int col = m_jTable.columnAtPoint(pt);

		if ( row >= 0 && col == 2 ){
			HostedSite site = (HostedSite)((ListElement)m_jTable.getModel().getValueAt(m_jTable.getSelectedRow(),0)).getObject();
			browseSite(site, (String[])m_hashTableDomainFolders.get(site.getName()));
		}

		if ( ((Boolean)m_jModel.getValueAt(row,1)).booleanValue() != true ){
			specialFolderList(ALL_VISIBLE, ((ListElement)m_jModel.getValueAt(row,0)).toString());
		} else {
			String strSite = ((ListElement)m_jTable.getValueAt(row,0)).toString();
			String strings[] = (String[])m_hashTableFolders.get(strSite);
			if ( strings == null || strings.length == 0 ){
				specialFolderList(NONE_VISIBLE, strSite);
			}else{
				normalFolderList(strings, strSite);
			}
		}
	}

	/**
	 * Ignores intermediate selection events and an empty selection, then shows the same three
	 * cases as a mouse click, for the selected row.
	 */
	protected void m_jTable_selectionChanged(ListSelectionEvent e) {
		if ( e.getValueIsAdjusting() ){
			return;
		}

		ListSelectionModel lsm = m_jTable.getSelectionModel();
		int row = m_jTable.getSelectedRow();
		if ( row < 0 ){
			return;
		}

		if ( ((Boolean)m_jModel.getValueAt(row,1)).booleanValue() != true ){
			specialFolderList(ALL_VISIBLE, ((ListElement)m_jModel.getValueAt(row,0)).toString());
		} else {
			String strSite = ((ListElement)m_jModel.getValueAt(row,0)).toString();
			String strings[] = (String[])m_hashTableFolders.get(strSite);
			if ( strings == null || strings.length == 0 ){
				specialFolderList(NONE_VISIBLE, strSite);
			}else{
				normalFolderList(strings, strSite);
			}
		}
	}

	/**
	 * Only Space is handled. On Browse it opens the folder browser; on Restrict the stored flag is
	 * inverted before the list is chosen, and on other columns it is used as stored.
	 */
	protected void m_jTable_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_SPACE){
			ListSelectionModel lsm = m_jTable.getSelectionModel();
			int row = m_jTable.getSelectedRow();
			int col = m_jTable.getSelectedColumn();

			if ( col == 2 ){
				HostedSite site = (HostedSite)((ListElement)m_jTable.getModel().getValueAt(row,0)).getObject();
				browseSite(site, (String[])m_hashTableDomainFolders.get(site.getName()));
			}

			Boolean value = (Boolean)m_jModel.getValueAt(row,1);
			if (col == 1) {
				value = new Boolean(!value.booleanValue());
			}

			if ( value == false ){
				specialFolderList(ALL_VISIBLE, ((ListElement)m_jModel.getValueAt(row,0)).toString());
			} else {
				String strSite = ((ListElement)m_jModel.getValueAt(row,0)).toString();
				String strings[] = (String[])m_hashTableFolders.get(strSite);
				if ( strings == null || strings.length == 0 ){
					specialFolderList(NONE_VISIBLE, strSite);
				}else{
					normalFolderList(strings, strSite);
				}
			}
		}
	}
    
	/**
	 * Lets the user pick folders on the site, normalizes the picks, shows them and stores them in
	 * m_hashTableFolders under the site name. Cancelling or picking nothing leaves the stored
	 * choice unchanged.
	 */
	private void browseSite(HostedSite site, String restrictedFolders[]  )  {
		Main.waitCursor(this);

		BrowseDlg d = new BrowseDlg(this, "Browse for Visible Folders:", true, 4);
		d.showFiles(false);
		d.setHostedSite(site);

 	 	if ( m_dialogType == NEWUSERGROUP || m_dialogType == MODIFYUSERGROUP ){
			d.setRestrictedFolders(restrictedFolders);
			d.setBrowseTreeTitle(new String("Select folders visible to group:"));
		} else {
			d.setBrowseTreeTitle(new String("Select folders visible to domain:"));
		}

		String[] paths = null;
		boolean bValidSelection = false;
		// Repeats only when "/" alone was chosen; a cancel leaves bValidSelection true and ends
		// the loop.
		while (bValidSelection == false) {
			// assume...
			bValidSelection = true;
			if (d.doModalHS() == 1) {
				Vector files = null;
				files = d.getSelectedFileObjects();
				int cnt = files.size();
				if (cnt > 0) {
					paths = new String[cnt];
				}
				for (int i = 0; i < cnt; i++) {
					paths[i] = ((CdFile)files.elementAt(i)).getRelativePath();
				}
				if (cnt == 1 && paths[0].equals("/")) {
					JOptionPane.showMessageDialog(this,
						"You cannot select '/' as a restricted folder",
						"Folder Restriction",
						JOptionPane.INFORMATION_MESSAGE);
					bValidSelection = false;
					paths = null;
				}
			}
		}

		// A "/" among several picks takes the next pick's value, wrapping to the first, and so
		// becomes a duplicate that the merge below removes: ["/", "/a"] becomes ["/a", "/a"], then
		// ["/a"].
		if (paths != null) {
			for (int i = 0; i < paths.length; i++) {
				if (paths[i].equals("/")) {
					paths[i] = paths[(i + 1) % paths.length];
				}
			}
			// For groups, each pick is fitted to the parent domain's folders. A pick equal to or
			// under a domain folder stays, a pick that is an ancestor of a domain folder becomes
			// the first such folder, and an unrelated pick stays as is. Example: domain folder
			// "/docs/a" turns a pick of "/docs" into "/docs/a". restrictedFolders must be non-null
			// here.
			if ( m_dialogType == NEWUSERGROUP || m_dialogType == MODIFYUSERGROUP ){
				for (int i = 0; i < paths.length; i++ ){
					for (int j = 0; j < restrictedFolders.length; j++ ){
						if ( paths[i].equals(restrictedFolders[j]) ){
							break;
						}
						if ( paths[i].length() > restrictedFolders[j].length() ){
							// The '/' check after the prefix stops "/ab" from counting as under
							// "/a".
							if ( paths[i].startsWith(restrictedFolders[j]) && paths[i].charAt(restrictedFolders[j].length()) == '/' ){
								break;
							}
							continue;
						} else if ( !restrictedFolders[j].startsWith(paths[i]) || restrictedFolders[j].charAt(paths[i].length()) != '/' ){
							continue;
						}

						paths[i] = restrictedFolders[j];
						break;
					}
				}
            }

			// check for selections that are children or parent of other selections
			// for children, just remove the selections - for parents, substitute the parent for the child
			if (paths.length > 1) {
				for ( int i = 0; i < paths.length-1; i++ ){
					for ( int j = i+1; j < paths.length; j++ ){
						if ( paths[i].equals(paths[j]) ){
							paths[i] = "";
							break;
						}
						if ( paths[i].length() > paths[j].length() ){
							if ( paths[i].startsWith(paths[j]) && paths[i].charAt(paths[j].length()) == '/' ){
								paths[i] = "";
								break;
							}
							continue;
						} else if ( !paths[j].startsWith(paths[i]) || paths[j].charAt(paths[i].length()) != '/' ){
							continue;
						}

						paths[j] = paths[i];
						paths[i] = "";
						break;
					}
				}

				// clean up empty paths
				int cnt = 0;
				// Copies the non-blank paths, in order, into an array of exactly their count.
				for (int i = 0; i < paths.length; i++) {
					if (paths[i].length() > 0) {
						cnt++;
					}
				}
				String[] temppaths = paths;
				paths = new String[cnt];
				int j = 0;
				for (int i = 0; i < temppaths.length; i++) {
					if (temppaths[i].length() > 0) {
						paths[j++] = temppaths[i];
					}
				}
			}

			normalFolderList( paths, site.getName() );
			// This entry is what makeFoldersTableModel, isFolderTabOk and fixContainers read
			// later.
			m_hashTableFolders.put(site.getName(), paths);
		}
		Main.defaultCursor(this);
	}

	/**
	 * Returns a new vector holding the same sites in ascending id order, leaving the input's order
	 * as it was; UpdateUserGroupsThread relies on that order for its early-break scans.
	 */
	private Vector sortSiteList(Vector siteList) {
		Object sites[] = siteList.toArray();
		Arrays.sort(sites, new SiteCmp());

		Vector vec = new Vector();
		for (int i = 0; i < siteList.size(); i++) {
			vec.addElement(sites[i]);
		}
		return vec;
	}

	/**
	 * Orders HostedSite objects by numeric id, ascending, returning -1, 0 or 1.
	 */
	class SiteCmp implements Comparator {
		public int compare (Object obj1, Object obj2) {
			HostedSite hs1 = (HostedSite) obj1;
			HostedSite hs2 = (HostedSite) obj2;

			if (hs1.getId() < hs2.getId()) {
				return -1;
			} else if (hs1.getId() > hs2.getId()) {
				return 1;
			} else {
				return 0;
			}
		}

		public boolean equals(Object obj) {
			return super.equals(obj);
		}
	}

	/**
	 * Narrows one group's folders on each given site to the parent domain's, taking m_domain as
	 * the domain, so m_domain must be set. A site where the domain owns no folders is kept and
	 * left unsaved. If the group owns none there, it gets copies of all the domain's folder names.
	 * Otherwise each group folder not equal to or under some domain folder is removed. Each
	 * changed site is saved; failures are printed and the loop goes on.
	 */
	private void restrictContainers(Vector hostedSitesList, AcctGroup group) {
		Hashtable siteTable = new Hashtable();

		for (int i = 0; i < hostedSitesList.size(); ++i) {
			HostedSite site = (HostedSite)hostedSitesList.elementAt(i);
			Vector vContainers = site.getContainers();
			boolean match = false;
			Vector vTempCont = new Vector();

			for (int j = 0; j < vContainers.size(); ++j) {
				AcctContainer cont = (AcctContainer)vContainers.elementAt(j);
				if (cont.getGroupId() == m_domain.getId()) {
					vTempCont.addElement(cont);
				} else if (cont.getGroupId() == group.getId()) {
					match = true;
				}
			}

			if (vTempCont.isEmpty()) {
				// no permissions for this site
				siteTable.put(new Integer(site.getId()), new String(" "));
				continue;
			} else if (match == false) {
				for (int j = 0; j < vTempCont.size(); ++j) {
					AcctContainer domainCont = (AcctContainer)vTempCont.elementAt(j);
					AcctContainer cont = new AcctContainer();
					cont.setGroupId(group.getId());
					cont.setName(domainCont.getName());
					vContainers.addElement(cont);
				}

				siteTable.put(new Integer(site.getId()), new String(" "));
			} else {
				for (int j = vContainers.size()-1; j >= 0; --j) {
					AcctContainer cont2 = (AcctContainer)vContainers.elementAt(j);
					if (cont2.getGroupId() == group.getId() ) {
						boolean match2 = true;
						String contName = cont2.getName();

						// Example: with domain folder "/a", group folder "/a/b" stays and marks
						// the site kept, while "/ab" is removed; if every group folder is removed,
						// the site is never marked.
						for (int k = vTempCont.size()-1; k >= 0 ; --k) {
							AcctContainer cont1 = (AcctContainer)vTempCont.elementAt(k);

							if (cont1.getGroupId() == m_domain.getId() ) {
								// A domain folder covers itself and its subfolders only.
								if (contName.equals(cont1.getName()) || contName.startsWith(cont1.getName() + "/")) {
									match2 = false;
									break;
								}
							}
						}

						if (match2) {
							vContainers.removeElementAt(j);
						} else {
							siteTable.put(new Integer(site.getId()), new String(" "));
						}
					}
				}
			}

       		try{
        		Main.getApp();
        		Main.getDataBase().hostedSite().modify(site);
       		} catch (Exception re){
        		Main.printException(re, "hostedSite");
       		}
		}

		// Drops from the group's site list every site not marked kept above, including sites
		// absent from hostedSitesList, and saves the list only when something was dropped.
		Vector vSites = Main.getMainFrame().getHostedSitesForGroup(group.getId());
        int cnt = vSites.size();
        for (int i = cnt-1; i >= 0; --i ) {
			HostedSite site = (HostedSite)vSites.elementAt(i);
			if ( !siteTable.containsKey(new Integer(site.getId())) ) {
				vSites.removeElementAt(i);
			}
		}

		if ( vSites.size() < cnt ){
			Main.getMainFrame().setHostedSitesForGroup(group.getId(), vSites);
		}
	}

    /**
     * Runs UpdateUserGroupsThread and waits up to 5000 ms on the calling thread. If it is still
     * running, a modal progress dialog is shown, which the thread disposes when it ends; a fast
     * update never shows it.
     */
    void updateUserGroupsForDomain(AcctDomain domain) {
		UpdateUserGroupsThreadDlg dlg = new UpdateUserGroupsThreadDlg(this, "Updating User Groups for Domain", "Updating");
		UpdateUserGroupsThread thread = new UpdateUserGroupsThread(this, dlg, domain);
		thread.start();
		Main.waitCursor();
		try{
			thread.join(5000);
		}catch (Exception e){
			Main.logit(e.toString());
		}
		// after 5 secs, show the progress dialog
 		if ( thread != null && thread.isAlive() ){
			dlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
		}
	}

	/**
	 * Filled by jbInit on first use and shared by all instances.
	 */
	static Class jButtonClass;

	void m_jButtonHelp_actionPerformed(ActionEvent event) {
	}


	/**
	 * changedUpdate reports attribute changes, which do not alter the text length, so only inserts
	 * and removals rerun enableButtons.
	 */
	class MyDocumentListener implements DocumentListener {
		public void changedUpdate(DocumentEvent e) {
		}
		public void insertUpdate(DocumentEvent e) {
			enableButtons();
		}
		public void removeUpdate(DocumentEvent e) {
			enableButtons();
		}
	}

   	/**
   	 * A static nested class, so it reaches the dialog only through domainDlg; run applies the
   	 * limits of m_domain to each of that domain's groups through the main frame and database.
   	 */
   	static class UpdateUserGroupsThread extends Thread {
		private UpdateUserGroupsThreadDlg m_updateUserGroupsThreadDlg;
		private AcctDomain m_domain;
		UpdateUserGroupsThreadDlg m_dlg;
		final DomainDlgBase domainDlg;

	    UpdateUserGroupsThread(DomainDlgBase dlg, UpdateUserGroupsThreadDlg dlg1, AcctDomain dom) {
			domainDlg = dlg;
			m_updateUserGroupsThreadDlg = null;
			m_domain = dom;
			m_dlg = dlg1;
	    }

	    public void run() {
			// With no groups it returns at once, without touching m_dlg.
			Vector vGroups = Main.getMainFrame().getGroupsForDomain(m_domain.getId());

			if ( vGroups.size() == 0 ){

			return;
			}

			for (int i=0; i < vGroups.size(); ++i ){
				AcctGroup group = (AcctGroup)vGroups.elementAt(i);
				boolean modified = false;

				// Each permission the domain lacks is cleared on every group. Only contacts checks
				// the group's value first, so a missing job, policy or content group permission
				// marks every group modified and saved.
				if ( !m_domain.isContactSet() && group.isContactSet() ){
					modified = true;
					group.setContact(false);
				}

				if ( !m_domain.isContentGroupSet() ){
					modified = true;
					group.setContentGroup(false);
				}

				if ( !m_domain.isJobsSet() ){
					modified = true;
					group.setJobs(false);
				}
				if ( !m_domain.isPoliciesSet() ){
					modified = true;
					group.setPolicies(false);
				}

				if ( modified == true ){
       				try{
       					Main.getApp();
       					Main.getDataBase().acctGroup().modify(group);
       				} catch (Exception re){
       					Main.printException(re, "user group");
       				}
				}
			}

			// When the domain restricts destinations, a group with all servers becomes restricted
			// to exactly the domain's servers; otherwise its own list is cut to servers that are
			// also in the domain.
			if ( !m_domain.isAllServersSet() ){
				try{
					Vector vServers = Main.getMainFrame().getServersForDomain(m_domain.getId());
					vServers = Main.getMainFrame().sortServerList(vServers);

					for (int i = 0; i < vGroups.size(); ++i ){
						AcctGroup group = (AcctGroup)vGroups.elementAt(i); 
						group = Main.getMainFrame().getGroupForId(group.getId());

						if ( group.isAllServersSet() ){
							group.setAllServers(false);
							Main.getApp();
							Main.getDataBase().acctGroup().modify(group);
							Main.getMainFrame().setServersForGroup(group.getId(),vServers);
						} else { // if not all servers
							Vector vTmp = Main.getMainFrame().getServersForGroup(group.getId());
							vTmp = Main.getMainFrame().sortServerList(vTmp);
							Vector vTmp2 = new Vector();

							// Both lists are scanned from their ends, and the break on a larger
							// group id relies on sortServerList giving ascending ids. Example:
							// domain [1,3,5], group [2,3,5]: 5 and 3 match, and 2 breaks on 1,
							// leaving [5,3], which is shorter and so is saved.
							Vector vScan = (Vector)vServers.clone();
							for (int j = vTmp.size() - 1; j >= 0; --j ){
								CdServer server1 = (Server)vTmp.elementAt(j);

								for (int k = vScan.size() - 1; k >= 0; --k ){
									CdServer server2 = (Server)vScan.elementAt(k);
									if ( server1.getId() == server2.getId() ){
										vTmp2.addElement(server1);
										break;
									}

									if ( server1.getId() > server2.getId() ){
									break;
									}
									// Domain servers with ids larger than the current group server
									// are dropped from vScan so later, smaller ids start their
									// scan closer to the end. vScan is a per-group copy, so
									// vServers stays whole for later groups.
									vScan.removeElementAt(k);
								}
							}

							// Saved only when a server was dropped; vTmp2 holds the kept servers
							// in descending id order.
							if ( vTmp2.size() < vTmp.size() ){
								Main.getMainFrame().setServersForGroup(group.getId(), vTmp2);
							}
						}
					}
				} catch (Exception re){
					Main.printException(re, "user group");
				}
			}

			// Sources get the same treatment with the same reverse scan, without the shrinking
			// copy; sortSiteList supplies the ascending ids the early break needs.
			if ( !m_domain.isAllSitesSet() ){
				try{
					Vector vSites = Main.getMainFrame().getHostedSitesForDomain(m_domain.getId());
					vSites = domainDlg.sortSiteList(vSites);

					for (int i=0; i < vGroups.size(); ++i ){
						AcctGroup group = (AcctGroup)vGroups.elementAt(i);
						group = Main.getMainFrame().getGroupForId(group.getId());

						if ( group.isAllSitesSet() ){
							group.setAllSites(false);
							Main.getApp();
							Main.getDataBase().acctGroup().modify(group);
							Main.getMainFrame().setHostedSitesForGroup(group.getId(),vSites);
						} else { // if not all hosted sites 
							Vector vTmp = Main.getMainFrame().getHostedSitesForGroup(group.getId());
							vTmp = domainDlg.sortSiteList(vTmp);
							Vector vTmp2 = new Vector();

							for (int j = vTmp.size()-1; j>= 0; --j){
								HostedSite site1 = (HostedSite)vTmp.elementAt(j);

								for (int i1 = vSites.size()-1; i1 >= 0 ; --i1)	{
									HostedSite site2 = (HostedSite)vSites.elementAt(i1);
									if (site1.getId() == site2.getId() ){
										vTmp2.addElement(site1);
										break;
									}

									if (site1.getId() > site2.getId()){
										break;
									}
								}
							}

							if (vTmp2.size() < vTmp.size()){
								Main.getMainFrame().setHostedSitesForGroup(group.getId(), vTmp2);
							}

						}
					// Runs for every group after its site list is settled, so folders are narrowed
					// even for a group that just received the domain's full site list.
					domainDlg.restrictContainers(vSites, group);
					}
				} catch (Exception re){
					Main.printException(re, "user group");
				}
			}

			// Disposal is posted to the event thread, where Swing components are changed; a dialog
			// that never became visible is left alone.
			if ( m_dlg.isVisible() ){
				EventQueue.invokeLater (new Runnable(){ 
					public void run(){
						m_dlg.dispose();
					}
				});
			}
		}
    }

	/**
	 * An inner class owned by this dialog; it shows one label with the given text and a Cancel
	 * button.
	 */
	class UpdateUserGroupsThreadDlg extends WXDialog {
		private String m_strText;     
		public UpdateUserGroupsThreadDlg(Dialog frame, String s, String s1) {
		       super(frame, s, true);
		       m_strText = s1;
		       try {
		               jbInit();
		               pack();
		       } catch (Exception ex) {
		               ex.printStackTrace();
		       }      
		}
		public boolean doModal(Dimension d, Point p) {
		       return super.doModal(d, p);
		}
		void jbInit() throws Exception {
		       m_mainPanel.setMaximumSize(new Dimension(300, 100));
		       m_mainPanel.setMinimumSize(new Dimension(300, 100));
		       m_mainPanel.setPreferredSize(new Dimension(300, 100));
		       getContentPane().add("Center", m_mainPanel);
		       m_mainPanel.setInset(new Insets(5, 40, 5, 40));
		       m_mainPanel.addFilledComponent(new JLabel(m_strText), 0, 0, 3, 1, 2);
		       m_jButtonCancel.setText("Cancel");
		       m_jButtonCancel.addActionListener(new ActionListener() {
		               public void actionPerformed(ActionEvent e) {
		                       jButtonCancel_actionPerformed(e);
		               }
		       });
		       m_mainPanel.setInset(new Insets(5, 90, 5, 90));
		       m_mainPanel.addFilledComponent(m_jButtonCancel, 1, 1, 1, 1, 10);
		       setResizable(false);
		}

		private JButton m_jButtonCancel;
		private WXGriddedPanel m_mainPanel;

		{
		       // This initializer runs after the WXDialog constructor and before jbInit, so the
		       // button and panel exist when jbInit uses them.
		       m_jButtonCancel = new JButton();
		       m_mainPanel = new WXGriddedPanel();
		}
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error that the constructor's catch of
	 * Exception does not absorb.
	 */
	static Class loadClass(String s)
	{
		Class obj;
		try {
			obj = Class.forName(s);
		}
		catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
		return obj;
	}
}
