/*
 * Shows user accounts in a sortable five-column table and keeps the full Account object behind
 * each row. init sets the headings, column types, multi-row selection and renderer. It must run
 * before the table paints, because the renderer reads m_MySortTable. Rows are added through
 * addUser, usually via refresh, which clears the table first. The selection, delete and lookup
 * methods then read rows back through the inherited sorter m_SortTable, either by the username in
 * column 0 or by the stored Account.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.util.Gui.WXTable;
import com.soltevo.contentdirector.util.Gui.WXTableSorter;

import javax.swing.ListSelectionModel;

public class UserTable extends WXTable implements GUIResourceKeys
    {
    /**
     * Separate renderer for inactive rows: DefaultTableCellRenderer.setForeground also stores the
     * color used for later unselected cells, so graying this shared instance leaves the
     * GrayDisabledItems instance drawing active rows in the normal color.
     */
    private static final javax.swing.table.DefaultTableCellRenderer DEFAULT_RENDERER 
                    = new javax.swing.table.DefaultTableCellRenderer () ;
    private java.util.Vector m_vPopMenuItems = new java.util.Vector () ;

    public void init () {
        java.util.Vector headings = new java.util.Vector() ;
        headings.addElement (new String (Main.getGUIString ("UserTable.Username"))) ;
        headings.addElement (new String (Main.getGUIString ("UserTable.FullName"))) ;
        headings.addElement (new String (Main.getGUIString ("UserTable.Privileges"))) ;
        headings.addElement (new String (Main.getGUIString ("UserTable.EMail"))) ;
        headings.addElement ("Domain") ;
        getTableModel().setColumnHeaders (headings) ;
        
        // One type per heading; both vectors must keep the same length and order as the values
        // addUser puts into each row.
        java.util.Vector types = new java.util.Vector() ;
        types.addElement ("String") ;
        types.addElement ("String") ;
        types.addElement ("String") ;
        types.addElement ("String") ;
        types.addElement ("String") ;
        getTableModel().setTypeData (types) ;
        
        setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) ;
        
        // Hand the application frame to the table model.
        //
        setTableModel (Main.getAppFrame()) ;
        
        // Set the table to use the new renderer
        //
        GrayDisabledItems renderer = new GrayDisabledItems (this) ;
        
        setDefaultRenderer(Object.class, renderer) ;
        // Copies the inherited sorter into the field the renderer reads; until this runs that
        // field is null and painting any row would throw.
        m_MySortTable = m_SortTable ;
        }
    protected WXTableSorter m_MySortTable = null;
    
    /*
     * Renders the rows of inactive accounts in the inactive text color.
     */
    public static class GrayDisabledItems extends javax.swing.table.DefaultTableCellRenderer {
        final private UserTable userTable ;
        
        public GrayDisabledItems (UserTable table) {
            super() ;
            userTable = table ;
            }
            
        public java.awt.Component getTableCellRendererComponent (javax.swing.JTable table, Object value, 
                                boolean isSelected, boolean hasFocus, int row, int column) {
            java.awt.Component c = null ;
            
            // The row index goes straight to the sorter, so this is the Account that addUser
            // stored with that row.
            Account account = (Account) userTable.m_MySortTable.getObject (row) ;
            if (account.getIsActive() == false) {
                c = DEFAULT_RENDERER.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column) ;
                // Applied after the base call, so the gray text holds even for selected inactive
                // rows.
                c.setForeground (java.awt.SystemColor.textInactiveText) ;
                }
            else c = super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column) ;
            
            return c ;
            }
        }
        
    public UserTable () {
        super() ;
        }
    
    public String getSelectedUser () {
        // JTable gives the lowest selected index, so with several rows selected only the first
        // counts; with none it is -1 and the result stays null.
        int rowNum = getSelectedRow () ;
        String result = null ;
        
        if (rowNum >= 0) {
            result = new String ((String) m_SortTable.getValueAt (rowNum, 0)) ;
            }
            
        return result ;
        }
        
    /*
     * Return the currently selected account
     */
    public Account getSelectedAccount () {
        int rowNum = getSelectedRow () ;
        Account result = null ;
        
        if (rowNum >= 0) {
            // Returns a new Account constructed from the stored row object, not the stored
            // instance itself.
            result = new Account ((Account) m_SortTable.getObject (rowNum)) ;
            }
            
        return result ;
        }
        
    public Account[] getSelectedAccounts () {
        int[] rows = getSelectedRows() ;
        // With no selection the array has length zero rather than being null.
        Account[] result = new Account[rows.length] ;
        
        for (int i = 0 ; i < result.length ; i++) {
            result[i] = new Account ((Account) m_SortTable.getObject (rows[i])) ;
            }
            
        return result ;
        }
        
    public void deleteSelectedUser () {
        // Only the first selected row is removed, even when several are selected.
        int rowNum = getSelectedRow () ;
        
        if (rowNum >= 0) {
            m_SortTable.deleteRow (rowNum) ;
            }
        }
        
    public boolean deleteUser (String username) {
        boolean result = false ;
        int max = m_SortTable.getRowCount() ;
        
        // Testing result in the loop condition stops after the first match, so at most one row
        // with that username goes; false means no row matched.
        for (int row = 0 ; row < max && result == false ; row++) {
            String s = (String) m_SortTable.getValueAt (row, 0) ;
            
            if (s.equals (username)) {
                m_SortTable.deleteRow (row) ;
                result = true ;
                }
            }
            
        return result ;
        }
        
    public void addUser (Account account) {
        java.util.Vector v = new java.util.Vector () ;
        
        // add the user to the table
        //
        v.addElement (new String (account.getUsername())) ;
        // String.valueOf and append both turn a null name into the text null, e.g. a null first
        // name and Smith give "null Smith".
        StringBuffer sb = new StringBuffer (String.valueOf (account.getFirstname())) ;
        sb.append (" ") ;
        sb.append (account.getLastname()) ;
        v.addElement (new String (String.valueOf (sb))) ;
        String privs = Main.m_PrivilegesRefData.getLabel (account.getPrivilegeId()) ;
        // A privilege id with no label shows as Error instead of leaving the cell empty.
        v.addElement (new String (privs == null ? "Error" : privs)) ;
        v.addElement (new String (account.getEmail ())) ;
        // The domain value is stored exactly as returned, without conversion to a String.
        Object domObj = Main.getMainFrame().getDomainName (account.getDomainId()) ;
        v.addElement (domObj) ;
        // The Account is kept as the row's object; the renderer, the selection getters and the id
        // lookup all read it back from here.
        m_SortTable.addRow (v, account) ;
        }
        
    public java.util.Vector getAllUsernames () {
        java.util.Vector v = m_SortTable.getAllObjects() ;
        java.util.Vector v2 = new java.util.Vector() ;
        int num = v.size() ;
        
        for (int i=0; i<num; i++) {
            Account account = (Account) v.elementAt (i) ;
            v2.addElement (new String (account.getUsername())) ;
            }
        return v2 ;
        }
        
    public boolean isUserInTable (int userId) {
        boolean retCode = false ;
        java.util.Vector v = m_SortTable.getAllObjects () ;
        
        // Scans every row without stopping early; true if any row's account has this id.
        for (int i = 0 ; i < v.size() ; i++) {
            Account oneAccount = (Account) v.elementAt (i) ;
            if (oneAccount.getId() == userId) {
                retCode = true ;
                }
            }
            
        return retCode ;
        }
        
    public java.util.Vector getAllUsers () {
        return m_SortTable.getAllObjects() ;
        }
        
    /*
     * Fill the table with the given users, skipping system accounts
     * other than the current user.
     */
    public void refresh (final java.util.Vector users) {
        // Cleared first so repeated refreshes don't pile up duplicate rows.
        deleteAll () ;
        
        final int len = users.size() ;
        
        for (int i=0; i<len; i++) {
            final Account account = (Account) users.elementAt(i) ;
            final int id = account.getId() ;
            boolean isMe = Main.getMainFrame().getCurrentUser().getId() == id ;
            
            // System accounts are hidden except the signed-in user's own, e.g. a system account
            // whose id equals the current user's id is still listed.
            if (account.getIsSystem() == false || isMe) {
                addUser (account) ;
                }
            }
        }
    }
