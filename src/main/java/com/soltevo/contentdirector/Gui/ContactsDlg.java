package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ContactsDlg extends WXDialog implements IApplyNotify {
  WXGriddedPanel m_mainPanel = new WXGriddedPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  ContactTable    m_jTableContacts = new ContactTable();
  JButton jButtonNew = new JButton();
  JButton jButtonModify = new JButton();
  JButton jButtonDelete = new JButton();
  JButton jButtonClose = new JButton();
  private ContactDlgNew  m_contactDlg= null;

  /**
   * Constructor
   * @param parent The parent frame.
   * @param title The dialog title.
   * @param modal Modal or not.
   */
  public ContactsDlg(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Empty (default) constructor.
   */
  public ContactsDlg()
  {
    this(null, "", false);
  }

  void jbInit() throws Exception {
    // Minimum, maximum and preferred are all 455 by 200, so pack() always sizes the panel to
    // exactly that.
    m_mainPanel.setMaximumSize(new Dimension(455, 200));
    m_mainPanel.setMinimumSize(new Dimension(455, 200));
    m_mainPanel.setPreferredSize(new Dimension(455, 200));
    getContentPane().add(BorderLayout.CENTER, m_mainPanel);

    jButtonNew.setText("New...");
    jButtonModify.setText("Modify...");
    jButtonDelete.setText("Delete");
    jButtonClose.setText("Close");

    m_mainPanel.addFilledComponent(jScrollPane1, 0, 0, 4, 5, GridBagConstraints.BOTH);
    m_mainPanel.setInset(new Insets(2, 20, 2, 0));
    m_mainPanel.addFixedButtonComponent(jButtonNew, 0, 4, 1, 1, GridBagConstraints.HORIZONTAL);
    m_mainPanel.addFixedButtonComponent(jButtonModify, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL);
    m_mainPanel.addFixedButtonComponent(jButtonDelete, 2, 4, 1, 1, GridBagConstraints.HORIZONTAL);
    m_mainPanel.addFixedButtonComponent(jButtonClose, 3, 4, 1, 1, GridBagConstraints.HORIZONTAL);

    initTable();

    // button and table listeners
    jButtonNew.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonNew_actionPerformed(e);
      }
    });
    jButtonModify.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonModify_actionPerformed(e);
      }
    });
    jButtonDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonDelete_actionPerformed(e);
      }
    });
    jButtonClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonClose_actionPerformed(e);
      }
    });
    m_jTableContacts.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        m_jTableContacts_mouseClicked(e);
      }
    });
    // enable modify and delete buttons based on the selection
    m_jTableContacts.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent event)
      {
        // Skip intermediate selection events so the buttons are updated once, for the final
        // selection.
        if (event.getValueIsAdjusting()) return;
        Contact contact= m_jTableContacts.getSelectedContact();
        boolean enabled= false;
        if (contact != null) {
          // A system administrator may change any contact; other users need write access to the
          // contact, judged from its creator and access rights.
          if (Main.isSysAdmin())
            enabled= true;
          else
            enabled= Main.getMainFrame().isResourceWritable(contact.getCreatedById(), contact.getAccessRights());
        }
        jButtonModify.setEnabled(enabled);
        jButtonDelete.setEnabled(enabled);
      }
    });

    setResizable(true);
    // initialize buttons; "New" needs the create bit of the rights mask
    jButtonNew.setEnabled((Main.getMainFrame().getRightsMask() & 1) != 0);
    jButtonModify.setEnabled(false);
    jButtonDelete.setEnabled(false);
  }

  private void initTable()
  {
    // column headers
    Vector colnames= new Vector();
    colnames.addElement(new String("User"));
    colnames.addElement(new String("Email"));
    m_jTableContacts.getTableModel().setColumnHeaders(colnames);

    // column types
    Vector typenames= new Vector();
    typenames.addElement(new String("String"));  // "User"
    typenames.addElement(new String("String"));  // "Email"
    m_jTableContacts.getTableModel().setTypeData(typenames);

    // column renderers
    Vector renderer= new Vector();

    // make the table visible
    m_jTableContacts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_jTableContacts.setTableModel(Main.getAppFrame());
    jScrollPane1.getViewport().add(m_jTableContacts, null);
  }

  void m_jTableContacts_mouseClicked(MouseEvent e) {
    // Double-click acts only while Modify is enabled, so it is held to the same rights check as
    // the button.
    if (e.getClickCount() >= 2 && jButtonModify.isEnabled())
      jButtonModify_actionPerformed(null);
  }

  /**
   * Set the contact list into the table
   * @param contacts A vector of Contact objects.
   */
  void setList(Vector contacts)
  {
    // A null vector leaves the current rows alone, while an empty vector clears the table.
    if (contacts == null) return;
    m_jTableContacts.deleteAll();
    // add each contact into the table
    for (int i= 0, cCount= contacts.size(); i < cCount; i++)
      m_jTableContacts.addContact((Contact)contacts.elementAt(i));
  }

  /**
   * Implements the IApplyNotify interface method so that data can
   * be refreshed.
   */
  public void applyNotify()
  {
    // Called to refresh the table, so it is rebuilt from the main frame's current contact list.
    setList(Main.getMainFrame().getAllContacts(false));
  }

  /**
   * Show the create contact dialog
   * @param e The action event.
   */
  void jButtonNew_actionPerformed(ActionEvent e) {
    if (newContact(this)) {
      setList(Main.getMainFrame().getAllContacts(false));
      // The table has just been refilled, so Modify and Delete stay off until the user picks a row
      // again.
      jButtonModify.setEnabled(false);
      jButtonDelete.setEnabled(false);
    }
  }

  /**
   * Show the modify contact dialog
   * @param e The action event.
   */
  void jButtonModify_actionPerformed(ActionEvent e) {
    Contact contact= m_jTableContacts.getSelectedContact();
    if (contact == null) return;
    Main.waitCursor(this);
    if (modifyContact(contact)) {
      // Modify and Delete reload with getAllContacts(true); New and applyNotify pass false.
      setList(Main.getMainFrame().getAllContacts(true));
      jButtonModify.setEnabled(false);
      jButtonDelete.setEnabled(false);
    }
    // The cursor is restored whether or not the contact changed.
    Main.defaultCursor(this);
  }

  /**
   * Prompt for confirmation to delete the contact
   * @param e The action event.
   */
  void jButtonDelete_actionPerformed(ActionEvent e) {
    Contact contact= m_jTableContacts.getSelectedContact();
    if (contact == null) return;
    if (deleteContact(contact)) {
      setList(Main.getMainFrame().getAllContacts(true));
      jButtonModify.setEnabled(false);
      jButtonDelete.setEnabled(false);
    }
  }

  /**
   * Show the create contact dialog for the contact object.
   * @return True the contact was created; false otherwise.
   */
  private boolean newContact(ContactsDlg contactsDlg) {
    // only one create contact dialog at a time...
    if (m_contactDlg != null) return false;

    boolean created= false;
    // The field is set before the modal dialog opens and cleared after it returns, so a second
    // request while it is showing is refused with false.
    m_contactDlg= new ContactDlgNew(contactsDlg, "New Contact", true, false); 
    m_contactDlg.setParentDlg(contactsDlg);
    created= m_contactDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
    // Clear the field even when nothing was created, so the next request can open a dialog.
    m_contactDlg= null;
    return created;
  }

  /**
   * Show the modify dialog for the contact object.
   * @return True the contact was changed; false otherwise.
   */
  private boolean modifyContact(Contact contact)
  {
    // only one modify contact dialog at a time...
    if (m_contactDlg != null) return false;

    boolean changed= false;
    Main.getMainFrame();
    // The last argument is true here and false in newContact, which sets up the same dialog class
    // for modifying rather than creating.
    m_contactDlg= new ContactDlgNew(this, "Modify Contact", true, true);
    m_contactDlg.hideApplyButton();

    // The dialog gets a copy of the selected contact, so edits there do not touch the object
    // stored in the table.
    m_contactDlg.setContactInfo(contact);
    changed= m_contactDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
    m_contactDlg= null;
    return changed;
  }

  /**
   * Delete the contact object referred to by the contact.
   * @param contact The contact object to match.
   * @return True if the contact was deleted; false otherwise.
   */
  static boolean deleteContact(Contact contact)
  {
    if (contact == null) return false;
    String msg= new String("Are you sure you want to delete contact '" + contact.getName() + "'?");
    MainFrame frame= Main.getMainFrame();
    // prompt for delete confirmation
    int val = JOptionPane.showConfirmDialog(frame, msg, "Delete Contact", JOptionPane.YES_NO_OPTION);
    // Only an explicit Yes deletes. No, or closing the prompt, returns false and leaves the table
    // as it is.
    if (val == JOptionPane.YES_OPTION) {
      frame.deleteContact(contact.getId());
      // Returns true once the delete has been requested, so the caller reloads the list.
      Main.writeStatus(new String("Deleting contact '" + contact.getName() + "'."));
      return true;
    }
    return false;
  }

  /**
   * The contact table subclass. Allows easy access to the selected contact row.
   */
  public class ContactTable extends WXTable {
    public ContactTable()
    {
    }

    private void jbInit() throws Exception
    {
    }

    /**
     * Get the selected contact object.
     * @return A copy of the selected contact or null if there is no selection.
     */
    public Contact getSelectedContact()
    {
      int row= getSelectedRow();
      if (row < 0) return null;
      // Return a copy, so callers can change the result without altering the row object held by
      // the model.
      return new Contact((Contact)m_TableModel.getObject(row));
    }

    /**
     * Delete the selected contact. Removes the contact object from the table.
     */ 
    public void deleteSelectedContact()
    {
      int row= getSelectedRow();
      // With no selection the row is -1 and nothing is removed.
      if (row >= 0)
        m_TableModel.deleteRow(row);
    }

    /**
     * Delete the contact object with the given contact name.
     * @param contactname The contact name to delete.
     * @return true if the object was deleted; false otherwise.
     */
    public boolean deleteContact(String contactname)
    {
      for (int i= 0, cnt= m_TableModel.getRowCount(); i < cnt; i++) {
        // Column 0 holds the contact name, as added by addContact, and the match is exact and
        // case-sensitive. Only the first match is removed.
        if (((String)m_TableModel.getValueAt(i, 0)).equals(contactname)) {
          m_TableModel.deleteRow(i);
          return true;
        }
      }
      return false;
    }

    /**
     * Add a contact object to the contact table.
     * @param contact The contact object to add.
     */
    public void addContact(Contact contact)
    {
      Vector row= new Vector();
      // Column order must match the headers set in initTable: name, then address.
      row.addElement(new String(contact.getName()));  // contactname
      row.addElement(new String(contact.getAddress()));    // address
      // The Contact itself is kept with the row, so getSelectedContact and getAllObjects can
      // return it.
      m_TableModel.addRow(row, (Object)contact);
    }

    /**
     * Search for a contact name within the table. The contact name is unique when
     * it is not already in the table.
     * @param contact The contact whose name is searched for in the table.
     * @return true if the contact name is unique;  false otherwise.
     */
    public boolean isUniqueContact(Contact contact)
    {
      // A null contact is reported as not unique.
      if (contact == null) return false;
      Vector contacts= m_TableModel.getAllObjects();
      for (int i= 0, cnt= contacts.size(); i < cnt; i++) {
        // Names are compared exactly and case-sensitively against every stored contact.
        if (contact.getName().equals(((Contact)contacts.elementAt(i)).getName()))
          return false;
      }
      return true;
    }

    /**
     * Get a vector of all contact names. The names are of type String.
     * @return A vector of all contact names. The names are of type String.
     */
    public Vector getAllContactnames()
    {
      Vector contacts= m_TableModel.getAllObjects();
      Vector contactnames= new Vector();
      for (int i= 0, cnt= contacts.size(); i < cnt; i++)
        contactnames.addElement(new String(((Contact)contacts.elementAt(i)).getName()));
      return contactnames;
    }
    
    /**
     * Get a vector of all contact objects.
     * @return A vector of all contacts. The contacts are of type Contact.
     */
    public Vector getAllContacts()
    {
      return m_TableModel.getAllObjects();
    }
  }
}
