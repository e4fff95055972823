/*
 * Lists MissingInfoData entries, each a missing item and its location, in a two-column table with
 * a Close button. Callers go through the static showMissingInfoDlg and closeMissingInfoDlg, which
 * keep at most one dialog in m_stThisDlg: show builds it under a Frame or JDialog owner, fills the
 * table and runs it with the main frame shell's size and location, and close disposes it and
 * clears the reference so the next show builds a fresh one. The inner InfoTable stores each
 * MissingInfoData beside its two displayed strings.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class MissingInfoDlg extends WXDialog {

    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    InfoTable m_jTableInfo = new InfoTable();
    /**
     * The one open dialog, or null; showMissingInfoDlg refuses to open another while this is set.
     */
    private static MissingInfoDlg m_stThisDlg = null;
    private static int m_nColumns = 0;
    JButton jButtonClose = new JButton();

    /**
     * Constructor.
     * @param owner Parent frame.
     * @param title Dialog title.
     * @param modal True for modal or false for modeless.
     */
    public MissingInfoDlg(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        init();
    }

    public MissingInfoDlg(JDialog owner, String title, boolean modal) {
        super(owner, title, modal);
        init();
    }

    public MissingInfoDlg() {
        init();
    }

    /**
     * Shared by all three constructors; a failure while building is printed and the dialog is left
     * partly built.
     */
    private void init()  {
        try {
            // Initialize the dialog contents.
            jbInit();
            pack();
            
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    static void showMissingInfoDlg(Window owner, Vector list) {
        // An open dialog wins: a second call while one is showing returns without applying the new
        // list.
        if (m_stThisDlg != null) {
            return;
        }

        // The owner's type picks the constructor; any other Window, or null, gets the no-argument
        // constructor.
        if (owner instanceof Frame) {
            m_stThisDlg = new MissingInfoDlg((Frame)owner, "Missing Information", false);
        }
        else if (owner instanceof JDialog) {
            m_stThisDlg = new MissingInfoDlg((JDialog)owner, "Missing Information", false);
        }
        else {
            m_stThisDlg = new MissingInfoDlg();
        }
       
        // A null list is ignored, leaving the table empty.
        m_stThisDlg.setMissingInfoList(list);
        
        m_stThisDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
    }
    
    static void closeMissingInfoDlg() {
        if (m_stThisDlg == null) {
            return;
        }

        m_stThisDlg.dispose();
        m_stThisDlg = null;
    }


    /**
     * Create the dialog contents.
     * @throws Exception
     */
    void jbInit() throws Exception {
        // Size the dialog window.
        m_mainPanel.setMaximumSize(new Dimension(450, 200));
        m_mainPanel.setMinimumSize(new Dimension(450, 200));
        m_mainPanel.setPreferredSize(new Dimension(450, 200));

        // Insert the main panel into the dialog.
        getContentPane().add("Center", m_mainPanel);
        
        // Add the table's scroll pane.
        m_mainPanel.addFilledComponent(jScrollPane1, 0, 0, 3, 1, 1);
        jButtonClose.setText("Close");
        m_mainPanel.setInset(new Insets(10, 100, 0, 100));
        m_mainPanel.addFilledComponent(jButtonClose, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL);
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonClose_actionPerformed(e);
            }
        });

        m_jTableInfo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                m_jTableInfo_mouseClicked(e);
            }
        });
        
        // Builds the table after the listeners, giving it its headers, cell types and single-row
        // selection.
        initTable();
        
        setResizable(true);
    }

    private void initTable() {
        // Set column headers.
        Vector vHeaders = new Vector();
        // Header order must match the column order addMissingInfoData writes: missing data first,
        // location second.
        vHeaders.addElement(new String("Missing Information"));
        vHeaders.addElement(new String("Location"));
        m_jTableInfo.getTableModel().setColumnHeaders(vHeaders);
        
        // Set column types.
        Vector vTypes = new Vector();
        vTypes.addElement(new String("String"));
        vTypes.addElement(new String("String"));
        m_jTableInfo.getTableModel().setTypeData(vTypes);

        // Table.
        m_jTableInfo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jTableInfo.setTableModel(Main.getAppFrame());
        jScrollPane1.getViewport().add(m_jTableInfo, null);
    }

    
    void setMissingInfoList(Vector list) {
        if (list == null) {
            return;
        }
        
        
        m_jTableInfo.refresh(list);
    }
    
    public void jButtonClose_actionPerformed(ActionEvent e) {

        // Closes through the static method so m_stThisDlg is cleared and the dialog can be shown
        // again.
        closeMissingInfoDlg();
    }

    void close() {
        m_bReturn = false;
        dispose();
    }
    
    /**
     * Listener for mouse clicks in the JTable.
     * @param e MouseListener event parameters.
     */
    void m_jTableInfo_mouseClicked(MouseEvent e) {
    }


    /**
     * A table whose model keeps each row's MissingInfoData object next to its two display strings,
     * so rows can be read back as objects.
     */
    public class InfoTable extends WXTable {

        /**
         * Get the MissingInfoData at the selected row. 
         * @return Selected MissingInfoData
         */
        public MissingInfoData getSelectedMissingInfoData() {
            int nRow = getSelectedRow();
            // No selection gives -1, returned as null.
            if (nRow < 0) {
                return null;
            }
            MissingInfoData mi = (MissingInfoData) m_TableModel.getObject(nRow);
            
            // Returns a copy, so changing the result does not alter the object held by the table.
            return new MissingInfoData(mi);
        }

        /**
         * Delete a MissingInfoData object at the selected row. 
         */
        public void deleteSelectedMissingInfoData() {
            int nRow = getSelectedRow();
            if (nRow >= 0) {
                m_TableModel.deleteRow(nRow);
            }
        }

        /**
         * Removes only the first row whose missing-info text equals data exactly, case included,
         * and reports whether one was found; e.g. rows "Host" and "Port" with data "Port" remove
         * row 1 and return true.
         */
        public boolean deleteMissingInfoData(String data) {
            int nRow = 0;
            int nRowCount = m_TableModel.getRowCount();
            
            for (nRow = 0; nRow < nRowCount; nRow++) {
                String szData = (String) m_TableModel.getValueAt(nRow, 0);
                if (szData.equals(data)) {
                    m_TableModel.deleteRow(nRow);
                    
                    return true;
                }
            }
            
            return false;
        }
        
        /**
         * Add a MissingInfoData.
         * @param md MissingInfoData.
         */
        public void addMissingInfoData(MissingInfoData md) {
            // Missing data in the first column, location in the second.
            Vector vTableRow = new Vector();
            vTableRow.addElement(new String(md.getMissingData()));
            vTableRow.addElement(new String(md.getLocation()));
            // Passing md with the row lets getObject and getAllObjects return it later.
            m_TableModel.addRow(vTableRow, md);
        }

        /**
         * Return all MissingInfoData objects.
         * @return Vector of all MissingInfoData objects.
         */
        public Vector getAllMissingInfoData() {
            return m_TableModel.getAllObjects();
        }

        /**
         * Fill the table with MissingInfoData objects. 
         * @param data Vector of MissingInfoData objects.
         */
        public void refresh(Vector data) {
            // Clears existing rows first, so the table ends up with exactly the entries in data;
            // every element must be a MissingInfoData or the cast fails.
            deleteAll();
            int nCount = data.size();
            for(int i = 0; i < nCount; i++) {
                addMissingInfoData((MissingInfoData)data.elementAt(i));
            }
        }
    }
}
