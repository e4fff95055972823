/*
 * Builds the main toolbar, with creation buttons on the left and job-action, Refresh and Help
 * buttons on the right, and routes each click to a handler on the main frame. init must run once
 * before use. It lays out the buttons with their icons and tooltips and then registers the
 * listeners. Callers outside switch buttons on and off afterwards. enableButtons sets the creation
 * buttons from bit flags and the admin role, while the Run, History and Abort buttons each have
 * their own setter.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXToolBar;

import java.awt.Dimension;

import javax.swing.JButton;

public class UsersToolBar extends WXToolBar implements GUIResourceKeys {
    private JButton m_NewUserButton = new JButton() ;
    private JButton m_HelpButton = new JButton();
    private JButton m_NewJobButton = new JButton () ;
    private JButton m_RefreshJobButton = new JButton () ;
    private JButton m_AbortJobButton = new JButton () ;
    private JButton m_HistoryJobButton = new JButton () ;
    private JButton m_RunJobButton = new JButton () ;
    private JButton m_NewPolicyButton = new JButton () ;
    private JButton m_NewGroupButton = new JButton () ;

    public void init() {
    
        // Fixed in place and painted in the system menu color.
        this.setDockable(false);
        setBackground(java.awt.SystemColor.menu);
        this.setAlignmentX(2.0f);
        this.setAlignmentY(2.0f);
        
        // A failure while adding is only printed; buttons added before it stay, later ones are
        // skipped, and every listener below is still attached.
        try {
            // Only this button takes its tooltip from the GUI strings; the job, policy and group
            // buttons use fixed English text.
            addButton(m_NewUserButton, "User", getClass().getResource("images/user16.gif"), 
							    Main.getGUIString("Toolbar.CreateUser")) ;
            addSeparator() ;
            addButton (m_NewJobButton, "Job", getClass().getResource ("images/jobNew.gif"), "Create a new job") ;
            addSeparator() ;
            addButton (m_NewPolicyButton, "Policy", getClass().getResource ("images/policyNew.gif"), "Create a new policy") ;
            addSeparator() ;
            addButton (m_NewGroupButton, "Group", getClass().getResource ("images/groupNew.gif"), "Create a new destination group") ;
            
            // The wider 40 by 26 gap separates the four creation buttons from Refresh, the job
            // actions and Help.
            addSeparator (new Dimension (40, 26)) ;
            
            addButton (m_RefreshJobButton, new String ("Refresh"), getClass().getResource ("images/jobRefresh.gif"), "Refresh the current screen") ;
            addSeparator() ;
            addButton (m_AbortJobButton, new String ("Abort"), getClass().getResource ("images/jobAbort.gif"), "Abort current job") ;
            addSeparator() ;
            addButton (m_HistoryJobButton, new String ("History"), getClass().getResource ("images/jobHistory.gif"), "Show history of current job") ;
            addSeparator() ;
            addButton (m_RunJobButton, new String ("Run"), getClass().getResource ("images/jobRun.gif"), "Run current job") ;
            addSeparator() ;
            addButton(m_HelpButton,
                Main.getGUIString("Toolbar.Help"),
                getClass().getResource("images/help.gif"),
                Main.getGUIString("Toolbar.Help"));
            }
        catch (Exception e) {
            e.printStackTrace() ;
            }
            
        // Each listener only forwards the event to the matching main-frame handler, so the real
        // behaviour lives there.
        m_NewUserButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    Main.getMainFrame().menuUsersNew_actionPerformed (e) ;
                    }
                }
                ) ;
        m_NewJobButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    Main.getMainFrame().menuJobsNew_actionPerformed (e) ;
                    }
                }
                ) ;
        m_NewPolicyButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    Main.getMainFrame().menuPoliciesNew_actionPerformed (e) ;
                    }
                }
                ) ;
        m_NewGroupButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    Main.getMainFrame().menuGroupNew_actionPerformed (e) ;
                    }
                }
                ) ;
        m_RefreshJobButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    Main.getMainFrame().refreshCurrentScreen (e) ;
                    }
                }
                ) ;
        m_AbortJobButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    Main.getMainFrame().menuJobsAbort_actionPerformed (e) ;
                    }
                }
                ) ;
        m_HistoryJobButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    Main.getMainFrame().menuJobsHistory_actionPerformed (e) ;
                    }
                }
                ) ;
        m_RunJobButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    Main.getMainFrame().menuJobsRun_actionPerformed (e) ;
                    }
                }
                ) ;
        m_HelpButton.addActionListener (
            new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent e) {
                    // Help opens the ContentDirector.htm page, passing null as the first argument.
                    Main.getMainFrame().showHelp (null, "ContentDirector.htm") ;
                    }
                }
                ) ;
        }
        
    void enableButtons (int flags) {
        // New User ignores flags and depends only on the caller being a system or domain admin;
        // Refresh and Help are never touched here.
        m_NewUserButton.setEnabled (Main.getMainFrame().isSysAdmin() || Main.getMainFrame().isDomainAdmin()) ;
        // Each other creation button tests one bit: 8 for Job, 0x10 for Policy, 0x20 for Group;
        // e.g. flags 0x18 enables Job and Policy and disables Group, and all other bits are
        // ignored.
        m_NewJobButton.setEnabled ((flags & 8) != 0) ;
        m_NewPolicyButton.setEnabled ((flags & 0x10) != 0) ;
        m_NewGroupButton.setEnabled ((flags & 0x20) != 0) ;
        }
    /**
     * Enable (or disable) the "Run" job toolbar button.
     */
    public void enableRunJobButton (boolean flag) {
        // Kept apart from enableButtons, so the job-action buttons keep their state when the
        // creation flags change.
        m_RunJobButton.setEnabled (flag) ;
        }
    /**
     * Enable (or disable) the "History" job toolbar button.
     */
    public void enableHistoryJobButton (boolean flag) {
        m_HistoryJobButton.setEnabled (flag) ;
        }
    /**
     * Enable (or disable) the "Abort" job toolbar button.
     */
    public void enableAbortJobButton (boolean flag) {
        m_AbortJobButton.setEnabled (flag) ;
        }
}
