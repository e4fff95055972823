/*
 * Shows a small dialog where the user picks one job by name from a combo box and runs it. The
 * caller passes a Vector of Job objects to setImportJobList, which fills the combo box with their
 * names and clears the selection. The Run handler checks that a name is selected, asks for a
 * yes/no confirmation, and only on yes sets m_bReturn and closes. getJob then maps the selected
 * name back to its Job by scanning the same Vector, so the list must be set before the dialog is
 * shown or queried.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JobDlgRun extends WXDialog implements GUIResourceKeys {

    /**
     * Holds the caller's Job list; getJob and setImportJobList read it, so it stays null until
     * setImportJobList is called.
     */
    private Vector m_vImportJobs = null;
    
    WXGriddedPanel  m_mainPanel = new WXGriddedPanel();
    JComboBox       m_jComboBoxJobs = new JComboBox();
    JButton         jButtonRun = new JButton();
    JButton         jButtonCancel = new JButton();
    
    /**
     * Any exception while building the layout is printed and swallowed, so the constructor still
     * returns, possibly with a partly built dialog.
     */
    public JobDlgRun(Frame frame, String title, boolean modal ) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    public JobDlgRun() {
        this(null, "", false);
    }
    
    void jbInit() throws Exception {
        
        m_mainPanel.setMaximumSize( new Dimension(320, 92) );
        m_mainPanel.setMinimumSize( new Dimension(320, 92) );
        m_mainPanel.setPreferredSize( new Dimension(320, 92) );
        getContentPane().add( "Center", m_mainPanel );
        
        m_mainPanel.addFilledComponent( new JLabel("Job:"), 0, 0, 2 );
        m_jComboBoxJobs.setBorder(BorderFactory.createLoweredBevelBorder());
        m_mainPanel.addFilledComponent( m_jComboBoxJobs, 1, 0, 2 ); 
        
        jButtonRun.setText("Run");
        jButtonCancel.setText("Cancel");
        m_mainPanel.setInset( new Insets(2, 20, 2, 0) );
        m_mainPanel.addFixedButtonComponent( jButtonRun, 0, 2, 1, 1, 2 ); 
        m_mainPanel.addFixedButtonComponent( jButtonCancel, 1, 2, 1, 1, 2 ); 
        
        jButtonRun.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonRun_actionPerformed(e);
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
     * The missing-info check must come first, because displayWarn copies the selected item with
     * new String, which throws on a null selection. Answering no leaves the dialog open.
     */
    void jButtonRun_actionPerformed(ActionEvent e) {
        if (!checkMissingInfo()) {
            return;
        }
        if (displayWarn() == true) {
            m_bReturn = true;
            dispose();
        }
    }
    /**
     * This path keeps the dialog open and starts the job through the main frame itself, restoring
     * the default cursor on both the early return and the normal path.
     */
    void jButtonApply_actionPerformed(ActionEvent e) {
        Main.waitCursor(this);
        if (!checkMissingInfo()) {  
            Main.defaultCursor(this);
            return;
        }
        if (displayWarn() == true)
            Main.getMainFrame().runJob(getJob());
        Main.defaultCursor(this);
    }
    
    boolean displayWarn() {
        String strJobName = new String((String)m_jComboBoxJobs.getSelectedItem());
        
        int nRet = JOptionPane.showConfirmDialog( this, new String("Are you sure you want to run job: '" + strJobName + "'?"), "Run Job", JOptionPane.YES_NO_OPTION );
        if (nRet == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the first Job whose name equals the selection, so with duplicate names the earlier
     * entry wins; returns null when no name matches.
     */
    Job getJob() {
        String strJobName = (String)m_jComboBoxJobs.getSelectedItem();
        int nSize = m_vImportJobs.size();
        for (int i = 0; i < nSize; i++) {
            if (((Job)m_vImportJobs.elementAt(i)).getName().equals(strJobName)) {
                return (Job)m_vImportJobs.elementAt(i);
            }
        }
        return (Job)null;
    }
    
    void setImportJobList( Vector v ) {
        m_vImportJobs = v;
        int nSize = m_vImportJobs.size();
        for (int i = 0; i < nSize; i++) {
            m_jComboBoxJobs.addItem(((Job)m_vImportJobs.elementAt(i)).getName());  
        }
        // Index -1 leaves nothing selected, so the user must pick a job before Run gets past
        // haveRequiredInfo.
        m_jComboBoxJobs.setSelectedIndex(-1);
    }
    
    boolean checkMissingInfo() {
        if (! haveRequiredInfo()) {
            JOptionPane.showMessageDialog(this, "Required information is missing, please select a job to run.", "Missing Information", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    /**
     * Null means no selection; the length check also rejects a blank name.
     */
    boolean haveRequiredInfo() {
        String strJobName = (String)m_jComboBoxJobs.getSelectedItem();
        // A job must be selected
        if (strJobName == null || strJobName.length() <= 0) 
            return false;
        return true;
    }
}
