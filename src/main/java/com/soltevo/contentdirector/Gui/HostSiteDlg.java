/*
 * Shows the manually created hosted sites in a one-column, single-selection table with New,
 * Modify, Delete and Close buttons. Each action button calls a static helper or the main frame to
 * change the stored sites. The list is then reloaded through setList and refresh, and Modify and
 * Delete are disabled until a new row is picked. Those two buttons become enabled only when a row
 * is selected and Main.isSysAdmin() is true. The static m_newHSDlg field is shared by every
 * instance: while a New dialog is open, both helpers return false at once.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// A dialog box that displays the names of the manually created
// hosted sites in the system.

public class HostSiteDlg extends WXDialog {

    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    HostSiteTable m_jTableServers = new HostSiteTable();
    JButton jButtonNew = new JButton();
    JButton jButtonModify = new JButton();
    JButton jButtonDelete = new JButton();
    JButton jButtonClose = new JButton();

    /**
     * Non-null only while newHostedSite is waiting on its New dialog. It is static, so the guard
     * spans all HostSiteDlg instances.
     */
    static HostSiteNew m_newHSDlg = null;

    public HostSiteDlg(Frame parent, String title, boolean modal)
    {
	// pack runs only when jbInit succeeds. If jbInit throws, the stack trace is printed and the
	// dialog is left unpacked rather than failing construction.
	super(parent, title, modal);	
        try
        {
            jbInit();
	    pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public HostSiteDlg()
    {
        // Builds an unowned, non-modal dialog with an empty title.
        this(null, "", false);
    }

    void jbInit() throws Exception
    {
	// Minimum, preferred and maximum are all set to 380x200, so the layout has one fixed size to
	// work with for the main panel.
	m_mainPanel.setMaximumSize(new Dimension(380,200));
	m_mainPanel.setMinimumSize(new Dimension(380,200));
	m_mainPanel.setPreferredSize(new Dimension(380,200));
	getContentPane().add("Center", m_mainPanel);

	m_mainPanel.addFilledComponent(jScrollPane1, 0, 0, 4, 5, 1);

	jButtonNew.setText("New...");
	jButtonModify.setText("Modify");
	jButtonDelete.setText("Delete");
	jButtonClose.setText("Close");

	m_mainPanel.setInset(new Insets(2, 20, 2, 0));
	m_mainPanel.addFixedButtonComponent(jButtonNew,    0, 4, 1, 1, 2);
	m_mainPanel.addFixedButtonComponent(jButtonModify, 1, 4, 1, 1, 2);
	m_mainPanel.addFixedButtonComponent(jButtonDelete, 2, 4, 1, 1, 2);
	m_mainPanel.addFixedButtonComponent(jButtonClose,  3, 4, 1, 1, 2);

	jButtonNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonNew_actionPerformed(e);
            }
        });

	jButtonModify.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonModify_actionPerformed(e);
            }
        });

	jButtonDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonDelete_actionPerformed(e);
            }
        });

	jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        m_jTableServers.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              m_jTableServers_mouseClicked(e);
            }
        });

	initTable();

        m_jTableServers.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                // Skips the burst of events fired while a selection is still being dragged, so the
                // buttons update once per final selection.
                if (e.getValueIsAdjusting()) { return; }

                ListSelectionModel lsm = (ListSelectionModel)e.getSource();

                if (lsm.isSelectionEmpty()) {
                    jButtonModify.setEnabled(false);
       		    jButtonDelete.setEnabled(false);
                }
                else {
                    // getMinSelectionIndex returns -1 when nothing is selected. The next check
                    // stops before any button is touched in that case.
                    int selectedRow = lsm.getMinSelectionIndex();
                    if (selectedRow < 0) { return; }
                    // For a non-admin, neither branch enables the buttons, so they keep the
                    // disabled state set at the end of jbInit.
                    if (Main.isSysAdmin()) {
                        jButtonModify.setEnabled(true);
            	        jButtonDelete.setEnabled(true);
        	    }
		}
            }
        });

	setResizable(true);
	jButtonModify.setEnabled(Main.isSysAdmin());
        jButtonDelete.setEnabled(Main.isSysAdmin());

	// Disable the Modify and Delete buttons initially. These buttons
	// are initially disabled no matter what the login status.
	jButtonModify.setEnabled(false);
        jButtonDelete.setEnabled(false);
    }

    private void initTable()
    {
        Vector Vtitles = new Vector();
        Vtitles.addElement(new String("Host Site"));
        // The header and type vectors each hold one entry, matching the single "Host Site" column
        // whose cells hold the site names added by addHostedSite.
        m_jTableServers.getTableModel().setColumnHeaders(Vtitles);
        Vector Vtypes = new Vector();
        Vtypes.addElement(new String("String"));
        m_jTableServers.getTableModel().setTypeData(Vtypes);
	new Vector();
        // With single selection, getSelectedRow identifies the one site that Modify and Delete act
        // on.
        m_jTableServers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        
        m_jTableServers.setTableModel(Main.getAppFrame());
        jScrollPane1.getViewport().add(m_jTableServers, null);

    }


    void setList(Vector x_allHostSites)
    {
        // A null vector leaves the table showing its current rows instead of clearing them.
        if (x_allHostSites == null) return;
        m_jTableServers.refresh(x_allHostSites);
    }

    void jButtonNew_actionPerformed(ActionEvent e)
    {
	// Pressing the "New..." button creates a dialog with the
	// title "New Host Site".
	newHostedSite(this);
	// Get all of the host sites defined in the system that
	// were created manually and display them in this dialog.
	// All of the automatic sites are removed.
	setList(Main.getMainFrame().getAllManuallyCreatedHostedSites(true));
	// Disable the Modify and Delete buttons until
	// a selection is made.
	jButtonModify.setEnabled(false);
   	jButtonDelete.setEnabled(false);
	// Reset the cursor.
	Main.defaultCursor(this);
    }

    void jButtonModify_actionPerformed(ActionEvent e)
    {
	HostedSite hs = m_jTableServers.getSelectedHostedSite();
	if (hs == null) { return; }
	Main.waitCursor(this);
	// The list is reloaded only when the edit was saved. Otherwise the table and its selection
	// stay as they were.
	if (modifyCacheServer(this,hs)) {
	    // Get all of the host sites defined in the system that
	    // were created manually and display them in this dialog.
	    // All of the automatic sites are removed.
	    setList(Main.getMainFrame().getAllManuallyCreatedHostedSites(true));
	    // Disable the Modify and Delete buttons until
	    // a selection is made.
	    jButtonModify.setEnabled(false);
	    jButtonDelete.setEnabled(false);
	}
	Main.defaultCursor(this);
    }

    void jButtonDelete_actionPerformed(ActionEvent e)
    {
	HostedSite hs = m_jTableServers.getSelectedHostedSite();
	if (hs == null) { return; }
	String mess=
	     new String("Are you sure you want to delete hosted site \'"+
	                hs.getName()+"\'.");
	String title="Delete Hosted Site";
	// Closing the confirm box returns CLOSED_OPTION, which fails the YES test below and counts as
	// No.
	int choice = JOptionPane.showConfirmDialog(this, mess, title,
	    JOptionPane.YES_NO_OPTION);

	if (choice != JOptionPane.YES_OPTION) {
	    return;
	}
	// Check to see if the host site is attached to any job.
	// If so, it cannot be deleted and a warning is displayed.
	if (!Main.getMainFrame().isDeletable(hs)) {
	    mess=
	        new String("Can't delete Hosted Site "+
		           hs.getName()+". Hosted Site is attached to job(s)");
	    title="Delete Hosted Site Error";
	    JOptionPane.showMessageDialog(this, mess, title,
	                                  JOptionPane.WARNING_MESSAGE);
	    return;
	}
	// Delete the host site.
	Main.getMainFrame().deleteHostSite(hs.getId());
	// Get all of the host sites defined in the system that
	// were created manually and display them in this dialog.
	// All of the automatic sites are removed.
	setList(Main.getMainFrame().getAllManuallyCreatedHostedSites(true));
	// Disable the Modify and Delete buttons until
	// a selection is made.
	jButtonModify.setEnabled(false);
   	jButtonDelete.setEnabled(false);
    }

    void m_jTableServers_mouseClicked(MouseEvent e)
    {
	// A double click by an admin acts like pressing Modify. The null event is fine because
	// jButtonModify_actionPerformed never reads its argument.
	if (e.getClickCount() >= 2 && Main.isSysAdmin()) {
	    jButtonModify_actionPerformed(null);
	}
	return;
    }

    static boolean newHostedSite(HostSiteDlg x_hostSitedlg)
    {
        // A second New request while one is pending returns false without opening anything.
        if (m_newHSDlg != null) {
            return false;
        }

        Main.waitCursor();
        MainFrame mainFrame = Main.getMainFrame();
        m_newHSDlg = new HostSiteNew(Main.getAppFrame(), "New Host Site", true, true);
        // The dialog is sized and placed from the main frame shell. A true result means the
        // entered site info is to be stored.
        boolean diff = m_newHSDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

        if (diff) {
            Main.waitCursor();
            mainFrame.createHostSite(m_newHSDlg.getHostSiteInfo());
            Main.defaultCursor();
            // The guard is cleared on both the saved and cancelled paths so that a later New
            // request can open a dialog.
            m_newHSDlg = null;
            return true;
        }

        m_newHSDlg = null;
        return false;
    }


    static boolean modifyCacheServer(Window x_hostSitedlg, HostedSite x_hostSite)
    {
        // The edit path checks the New-dialog guard but never sets it, so two Modify dialogs are
        // not blocked by this field.
        if (m_newHSDlg != null) {
            return false;
        }

        Main.waitCursor();

        MainFrame mainFrame = Main.getMainFrame();

        HostSiteNew modifyDlg = new HostSiteNew(Main.getAppFrame(), "Modify Host Site", true, false);
	// The cast requires x_hostSitedlg to be a HostSiteDlg at run time. Any other Window throws
	// ClassCastException here, before the dialog opens.
	modifyDlg.setHostSiteNew((HostSiteDlg) x_hostSitedlg);
	modifyDlg.hideApplyButton();
	modifyDlg.setHostSiteInfo(x_hostSite);

        boolean diff = modifyDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

        if (diff) {
            // The edited info goes to createHostSite, the same main-frame call the New path uses.
            mainFrame.createHostSite(modifyDlg.getHostSiteInfo());
            return true;
        }

        return false;
    }

    public class HostSiteTable extends WXTable {
        public HostSiteTable() { super(); }
        public HostedSite getSelectedHostedSite()
        {
            int rowSelected = getSelectedRow();
            HostedSite hs;

            if (rowSelected < 0) return null;

            // Returns a new HostedSite built from the row's stored object rather than the stored
            // object itself. The result is null when no row is selected.
            hs = new HostedSite((HostedSite) m_TableModel.getObject(rowSelected));

            return hs;
        }

        public void deleteSelectedCacheServer()
        {
            int rowSelected = getSelectedRow();
            if (rowSelected < 0) return;
            // Only the table row is removed. The main frame's stored sites are not touched here.
            m_TableModel.deleteRow(rowSelected);
        }

        public boolean deleteCacheServer(String x_hsName)
        {
            String temp;
            int rowCount = m_TableModel.getRowCount();
            for (int i = 0; i < rowCount; i++) {
		// Column 0 holds the name string put there by addHostedSite. Only the first row whose name
		// equals x_hsName is removed. For example, with rows "a" and "b" and input "b", the loop
		// deletes row 1 and returns true.
		temp = (String) m_TableModel.getValueAt(i, 0);
                if (temp.equals(x_hsName)) { 
                    m_TableModel.deleteRow(i);
                    return true;
                }
            }
            return false;
        }

        public void addHostedSite(HostedSite x_hostedSite)
        {
            Vector VData = new Vector();
            VData.addElement(new String(x_hostedSite.getName()));
            // The name is the visible cell, and the HostedSite is kept as the row's object. That
            // object is what getObject and getAllObjects return later.
            m_TableModel.addRow(VData, x_hostedSite);
        }

        public boolean isUniqueHostedSite(HostedSite x_newHostedSite)
        {
            // Matching is by exact, case-sensitive name, so "Site" and "site" count as different.
            // A null argument is reported as not unique.
            if (x_newHostedSite == null) return false;

            HostedSite tempHS;
            Vector allHS = m_TableModel.getAllObjects();
            int count = allHS.size();

            for (int i = 0; i < count; i++) {
                tempHS = (HostedSite)allHS.elementAt(i);
 		if (x_newHostedSite.getName().equals(tempHS.getName())) {
                    return false;
                }
            }
            return true;
        }

	public Vector getAllHostedSitenames()
	{
	    HostedSite tempHS;
	    Vector allHS = m_TableModel.getAllObjects ();
	    Vector names = new Vector();
	    int count = allHS.size();

	    for (int i = 0; i < count; i++) {
		tempHS = (HostedSite) allHS.elementAt(i);
		// Names come back in table row order.
		names.addElement(new String(tempHS.getName()));
	    }
	    return names;
	}

	public void refresh (Vector x_HostedSits)
	{
	    // The table is emptied first, so it ends up holding exactly the given sites in the
	    // vector's order, with no rows left over from before.
	    deleteAll();
	    int size = x_HostedSits.size();
	    for (int i = 0; i < size; i++) {
		addHostedSite ((HostedSite) x_HostedSits.elementAt (i));
	    }
	}

    }
}
