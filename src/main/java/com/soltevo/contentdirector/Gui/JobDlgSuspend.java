/*
 * Shows a dialog for choosing one job by name and then suspending or resuming it, depending on the
 * flag passed to the constructor. setImportJobList loads the names from a Vector of Job objects
 * and clears the selection. The button handler only requires that a name is selected, with no
 * confirmation, before setting m_bReturn and closing. getJobId then maps the chosen name back to
 * that Job's id by scanning the same Vector. The button label is set in doModal, not at
 * construction, so the flag only shows once the dialog is opened that way.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JobDlgSuspend extends WXDialog implements GUIResourceKeys {

    /**
     * True for a suspend dialog; when false, doModal relabels the action button Resume, while the
     * same handler and getJobId logic still run.
     */
    private boolean m_bSuspendDlg = true;
    private Vector m_vImportJobs = null;
    
    WXGriddedPanel  m_mainPanel = new WXGriddedPanel();
    JComboBox       m_jComboBoxJobs = new JComboBox();
    JButton         jButtonSuspend = new JButton();
    JButton         jButtonCancel = new JButton();
    
    public JobDlgSuspend(Frame frame, String title, boolean modal, boolean bSuspendDlg ) {
        super(frame, title, modal);
        // Any exception while building the layout is printed and swallowed, so the constructor
        // still returns.
        try {
            m_bSuspendDlg = bSuspendDlg;
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    /**
     * Passes false for bSuspendDlg, so a dialog made this way shows Resume once opened with
     * doModal.
     */
    public JobDlgSuspend() {
        this(null, "", false, false);
    }
    
    void jbInit() throws Exception {
        
        m_mainPanel.setMaximumSize( new Dimension(320, 92) );
        m_mainPanel.setMinimumSize( new Dimension(320, 92) );
        m_mainPanel.setPreferredSize( new Dimension(320, 92) );
        getContentPane().add( "Center", m_mainPanel );
        
        m_mainPanel.addFilledComponent( new JLabel("Job:"), 0, 0, 2 );
        m_jComboBoxJobs.setBorder(BorderFactory.createLoweredBevelBorder());
        m_mainPanel.addFilledComponent( m_jComboBoxJobs, 1, 0, 2 ); 
        
        jButtonSuspend.setText("Suspend");
        jButtonCancel.setText("Cancel");
        m_mainPanel.setInset( new Insets(2, 20, 2, 0) );
        m_mainPanel.addFixedButtonComponent( jButtonSuspend, 0, 2, 1, 1, 2 ); 
        m_mainPanel.addFixedButtonComponent( jButtonCancel, 1, 2, 1, 1, 2 ); 
        
        jButtonSuspend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonSuspend_actionPerformed(e);
            }
        });
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonCancel_actionPerformed(e);
            }
        });
        
        setResizable( true );
        
    }
    
    /**
     * There is no confirmation step: a valid selection sets m_bReturn and disposes at once, and a
     * missing one shows the warning and leaves the dialog open.
     */
    void jButtonSuspend_actionPerformed(ActionEvent e) {
        if (! checkMissingInfo()) {
            return;
        }
        m_bReturn = true;
        dispose();
    }
    /**
     * This path keeps the dialog open and asks the main frame to suspend by id, resetting the
     * cursor on both exits.
     */
    void jButtonApply_actionPerformed(ActionEvent e) {
        Main.waitCursor(this);
        if (! checkMissingInfo()) {
            Main.defaultCursor( this);
            return;
        }
        Main.getMainFrame().suspendJob(getJobId());
        Main.defaultCursor( this);
    }
    
    /**
     * Linear scan by name, so the first match wins when names repeat. It returns -1 when no name
     * matches, which includes the case where nothing is selected.
     */
    int getJobId() {
        String strJobName = (String)m_jComboBoxJobs.getSelectedItem();
        int nSize = m_vImportJobs.size();
        for (int i = 0; i < nSize; i++) {
            if (((Job)m_vImportJobs.elementAt(i)).getName().equals(strJobName)) {
                return ((Job)m_vImportJobs.elementAt(i)).getId();
            }
        }
        return -1;
    }
    
    void setImportJobList( Vector v ) {
        m_vImportJobs = v;
        int nSize = m_vImportJobs.size();
        for (int i = 0; i < nSize; i++) {
            m_jComboBoxJobs.addItem(((Job)m_vImportJobs.elementAt(i)).getName());  
        }
        // Index -1 deselects, so haveRequiredInfo fails until the user picks an entry.
        m_jComboBoxJobs.setSelectedIndex(-1);
    }
    
    boolean checkMissingInfo() {
        if (! haveRequiredInfo()) {
            JOptionPane.showMessageDialog(this, "Required information is missing, please select a job to suspend.", "Missing Information", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    boolean haveRequiredInfo() {
        String strJobName = (String)m_jComboBoxJobs.getSelectedItem();
        // A job must be selected
        if (strJobName == null || strJobName.length() <= 0) 
            return false;
        return true;
    }
    
    /**
     * The label changes before delegating, so it is in place when the dialog appears; with
     * bSuspendDlg true, the text set in jbInit stays.
     */
    public boolean doModal( Dimension size, Point pt ){
        if( !m_bSuspendDlg ) {
            jButtonSuspend.setText("Resume");
        }
        return super.doModal( size, pt );
    }
    
    
    
}
