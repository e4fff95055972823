/*
 * Builds a three-tab dialog (account, personal details, groups) for entering a user account, then
 * checks the input before accepting it. The constructor runs jbInit, which lays out the tabs,
 * fills the domain combo from the main frame and wires every listener. Choosing a domain refills
 * the group lists through fillDomainGroups, and choosing a privilege type turns the groups tab or
 * its lists on or off. OK and Apply run the same short-circuiting chain: checkMissingInfo,
 * verifyPassword, verifyAccount, then checkEmailAddress. OK sets m_bReturn and closes the dialog,
 * while Apply adds the user through the main frame and clears the form for the next entry.
 * m_bModifying, m_nOriginalDomainId and m_vOriginalGroups are read by fillDomainGroups to restore
 * an edited user's groups.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXFixLengthTextField;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class UserDlgBase extends WXDialog {

   /**
    * These indices match the order in which jbInit adds the tabs (Account, Personal, Groups), so
    * reordering the addTab calls makes setEnabledAt(GROUPS_TAB) act on the wrong tab.
    */
   static final int REQUIREDTAB  = 0;
   static final int OPTIONALTAB  = 1;
   static final int GROUPS_TAB  = 2;

   //GUI components
   WXGriddedPanel m_mainPanel = new WXGriddedPanel();
   JTabbedPane m_mainTab = new JTabbedPane();
   
   WXGriddedPanel m_requiredPanel = new WXGriddedPanel();
   WXGriddedPanel m_optionalPanel = new WXGriddedPanel();
   WXGriddedPanel m_groupsPanel = new WXGriddedPanel();
      /**
       * Stays null until jbInit builds it, after the domain combo has been filled.
       */
      TwoListPanel m_groupsSubPanel = null;
   
   WXFixLengthTextField m_jTextFieldUsername = new WXFixLengthTextField(64);
   WXFixLengthTextField m_jTextFieldFirstname = new WXFixLengthTextField(64);
   WXFixLengthTextField m_jTextFieldLastname = new WXFixLengthTextField(64);
   WXFixLengthTextField m_jTextFieldEmail = new WXFixLengthTextField(64);
   JPasswordField m_jPasswordField = new JPasswordField();
   JPasswordField m_jPasswordFieldConfirm = new JPasswordField();
   JComboBox m_jComboBoxPrivileges = new JComboBox();
   JComboBox m_jDomainComboBox = new JComboBox();
   WXFixLengthTextField m_jTextFieldStreet = new WXFixLengthTextField(64);
   WXFixLengthTextField m_jTextFieldCity = new WXFixLengthTextField(64);
   WXFixLengthTextField m_jTextFieldState = new WXFixLengthTextField(16);
   WXFixLengthTextField m_jTextFieldPostal = new WXFixLengthTextField(16);
   WXFixLengthTextField m_jTextFieldCountry = new WXFixLengthTextField(32);
   WXFixLengthTextField m_jTextFieldDescription = new WXFixLengthTextField(64);
   JCheckBox m_checkboxMustChgPW = new JCheckBox();
   JCheckBox m_checkboxAccountDisabled = new JCheckBox();

   JButton m_jButtonOk = new JButton();
   JButton m_jButtonCancel = new JButton();
   JButton m_jButtonApply = new JButton();
   JButton m_jButtonHelp = new JButton();
   //to allow password field label to be grayed out.
   JLabel  m_jPasswordLabel = new JLabel();

   /**
    * Holds the groups shown as the user's memberships; fillDomainGroups either replaces it with a
    * copy of m_vOriginalGroups or empties it.
    */
   Vector m_vGroupsMemberOf = new Vector();
   Vector m_vGroupsAvailable = new Vector();

   /**
    * When m_bModifying is true and the chosen domain's id equals m_nOriginalDomainId,
    * fillDomainGroups clones m_vOriginalGroups, so that vector must then be non-null.
    */
   boolean m_bModifying = false;
   int m_nOriginalDomainId = 0;
   Vector m_vOriginalGroups = null;

   /**
    * An exception from jbInit is only printed, so the dialog can come up partly built; pack sizes
    * the window after the layout is complete.
    */
   public UserDlgBase(Frame Parent, String nTitle, boolean nModal) {
      super(Parent, nTitle, nModal);
      try
        {
           jbInit();

           pack();
        }
      catch(Exception ex)
        {
           ex.printStackTrace();
        }
   }

   /**
    * Creates a dialog with no parent, an empty title and no modality.
    */
   public UserDlgBase() {
      this(null, "", false);
   }

   void jbInit() throws Exception {
     //REQUIREDPANEL
      m_mainPanel.setMaximumSize(new Dimension(480, 380));
      m_mainPanel.setMinimumSize(new Dimension(480, 380));
      m_mainPanel.setPreferredSize(new Dimension(480, 380));
      m_mainPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
      getContentPane().add("Center", m_mainPanel);

      m_mainTab.addTab("Account", m_requiredPanel);

      m_requiredPanel.setMaximumSize(new Dimension(400,300) );
      m_requiredPanel.setMinimumSize(new Dimension(400,300) );
      m_requiredPanel.setPreferredSize(new Dimension(400,300) );
      m_requiredPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
      // setInset is called before the addFilledComponent calls it is meant to affect, so moving
      // these calls changes the spacing around later rows.
      m_requiredPanel.setInset(new Insets(0,10,10,0));

      int nRow = 0;
      m_requiredPanel.addFilledComponent(new JLabel( "Username:"),  nRow, 0, 0);
      m_requiredPanel.addFilledComponent(m_jTextFieldUsername, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_jPasswordLabel.setText( "Password:");
      m_requiredPanel.addFilledComponent( m_jPasswordLabel,  nRow, 0, 0);
      m_requiredPanel.addFilledComponent(m_jPasswordField, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL);
      nRow++;

      m_requiredPanel.addFilledComponent(new JLabel( "Confirm password:"),  nRow, 0, 0);
      m_requiredPanel.addFilledComponent(m_jPasswordFieldConfirm, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_requiredPanel.setInset(new Insets(0,10,30,0));
      m_requiredPanel.addFilledComponent(new JLabel( "Type:"),  nRow, 0, 0);
      m_jComboBoxPrivileges.setBorder( BorderFactory.createLoweredBevelBorder() );
      m_requiredPanel.addFilledComponent(m_jComboBoxPrivileges, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_requiredPanel.setInset(new Insets(0,10,0,0));

      m_checkboxMustChgPW.setLabel("User must change password at next logon.");
      m_requiredPanel.addFilledComponent(m_checkboxMustChgPW, nRow, 0, 3, 1, GridBagConstraints.HORIZONTAL);
      nRow++;

      m_requiredPanel.setInset(new Insets(0,10,0,0));

      m_checkboxAccountDisabled.setLabel("Account disabled.");
      m_requiredPanel.addFilledComponent(m_checkboxAccountDisabled, nRow, 0, 3, 1, GridBagConstraints.HORIZONTAL );

      
      // ============================ Personal Tab ===================================
      
      m_mainTab.addTab("Personal", m_optionalPanel);
      m_optionalPanel.setMaximumSize(new Dimension(400,300) );
      m_optionalPanel.setMinimumSize(new Dimension(400,300) );
      m_optionalPanel.setPreferredSize(new Dimension(400,300) );
      m_optionalPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
      m_optionalPanel.setInset(new Insets(0,10,10,0));


      nRow = 0;
      m_optionalPanel.addFilledComponent(new JLabel( "First name:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldFirstname, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_optionalPanel.addFilledComponent(new JLabel( "Last name:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldLastname, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_optionalPanel.addFilledComponent(new JLabel( "Email:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldEmail, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL);

      nRow++;
      m_optionalPanel.addFilledComponent(new JLabel( "Street:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldStreet, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_optionalPanel.addFilledComponent(new JLabel( "City:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldCity, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_optionalPanel.addFilledComponent(new JLabel( "State/Providence:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldState, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_optionalPanel.addFilledComponent(new JLabel( "Postal code:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldPostal, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_optionalPanel.addFilledComponent(new JLabel( "Country:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldCountry, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );
      nRow++;

      m_optionalPanel.addFilledComponent(new JLabel( "Description:"),  nRow, 0, 0);
      m_optionalPanel.addFilledComponent(m_jTextFieldDescription, nRow, 1, 2, 1, GridBagConstraints.HORIZONTAL );

//=============================  Groups tab ============================
      m_mainTab.addTab("Groups", m_groupsPanel);
      m_groupsPanel.setMaximumSize( new Dimension(420,300) );
      m_groupsPanel.setMinimumSize( new Dimension(420,300) );
      m_groupsPanel.setPreferredSize( new Dimension(420,300) );
      m_groupsPanel.setInset( new Insets(10,5,10,5) );


      //Domain combo box
      nRow = 0;
      m_groupsPanel.addFilledComponent( new JLabel( "Domain:"), nRow, 0, 0 );
      m_groupsPanel.addFilledComponent(m_jDomainComboBox, nRow, 1, 1, 1, GridBagConstraints.HORIZONTAL );

      nRow++;

      // A user who is not a domain admin sees every domain, while a domain admin sees only their
      // own. For example, a domain admin in domain 3, with domains 1, 2 and 3 defined, gets a
      // combo holding only domain 3.
      Vector vDomains = Main.getMainFrame().getAllDomains( false );
      Account User = Main.getMainFrame().getCurrentUser();
      for( int i = 0; i < vDomains.size(); i++ ){
       AcctDomain dom = ( AcctDomain )vDomains.elementAt( i );
       //The Domain Administrator can only create the user in own domain
        if ( !(Main.getMainFrame().isDomainAdmin() )||( dom.getId() == User.getDomainId() ) ) {
          ListElement listItem = new ListElement();
          listItem.setObject( dom );
          listItem.setName( dom.getDescription() );
          m_jDomainComboBox.addItem( listItem );
        }
      }

      // The listener is added after the combo is filled, so the automatic selection of the first
      // item added does not call fillDomainGroups while m_groupsSubPanel is still null. Groups
      // therefore first appear on a later selection change or in resetFields.
      m_jDomainComboBox.addItemListener( new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
          jDomainComboBox_itemStateChanged( ie );
        }
      });

      TitledBorder TBorder = BorderFactory.createTitledBorder(
                  BorderFactory.createEtchedBorder(), "User Groups:");

      // The panel shows groups by their description, sorts them by description ignoring case, and
      // treats every item as writable. Its list changes are passed on to notifyChanged, and
      // compareTo needs both objects to be AcctGroup.
      m_groupsSubPanel = new TwoListPanel( TBorder, new Dimension(460,300), 2 ){

        public String[] vectorToStringArray( Vector buffer ) {
          return UserDlgBase.this.getStringArray( buffer );
        }

        public void notifyListsChanged( TwoListPanel panel ){
          UserDlgBase.this.notifyChanged( panel );
        }

        public int compareTo(Object obj1, Object obj2) {
          return ((AcctGroup)obj1).getDescription().compareToIgnoreCase(((AcctGroup)obj2).getDescription());
        }

        public boolean hasWriteAccess(Object obj) {
          return true;
        }
      };

      m_groupsSubPanel.setAvailableLabel( "Available:" );
      m_groupsSubPanel.setVisibleLabel( "For User:");

      //Puts the Groups Panel Group Tab
      m_groupsPanel.addFilledComponent(m_groupsSubPanel, nRow, 0, 2, 2, GridBagConstraints.BOTH);

      m_jButtonOk.setText( "OK" );
      m_jButtonCancel.setText( "Cancel" );
      m_jButtonApply.setText( "Apply" );
      m_jButtonHelp.setText( "Help" );

      //Tab pane on the first row, dialog buttons below it
      m_mainPanel.addFilledComponent(m_mainTab, 0, 0, 5, 1, GridBagConstraints.BOTH);
      m_mainPanel.setInset(new Insets( 10, 100, 10, 0));
      m_mainPanel.addFilledComponent(m_jButtonOk, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL);
      m_mainPanel.setInset(new Insets(10,10,10,0));
      m_mainPanel.addFilledComponent(m_jButtonCancel, 1, 2, 1 , 1, GridBagConstraints.HORIZONTAL);

      m_mainPanel.addFilledComponent(m_jButtonApply, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL);

      m_mainPanel.addFilledComponent(m_jButtonHelp, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL );

      m_mainTab.setSelectedIndex( REQUIREDTAB );
      m_jButtonOk.addActionListener( new ActionListener(){
        public void actionPerformed( ActionEvent ae ) {
          jButtonOK_actionPerformed( ae );
        }
      });

      m_jButtonCancel.addActionListener( new ActionListener(){
        public void actionPerformed( ActionEvent ae ) {
          jButtonCancel_actionPerformed( ae );
        }
      });

      m_jButtonApply.addActionListener( new ActionListener() {
        public void actionPerformed( ActionEvent ae ) {
          m_jButtonApply_actionPerformed( ae );
        }
      });

      m_jButtonHelp.addActionListener( new ActionListener() {
        public void actionPerformed( ActionEvent ae ) {
          m_jButtonHelp_actionPerformed( ae );
        }
      });

      // The privilege id is looked up from the displayed type name. PRIV_ADMIN disables the groups
      // tab but leaves the list panel's visibility as it was. PRIV_DOMAIN keeps the tab but hides
      // the lists, and any other type shows both. Only SELECTED events act, so the DESELECTED
      // event for the old item is ignored.
      m_jComboBoxPrivileges.addItemListener(
        new ItemListener() {
          public void itemStateChanged( ItemEvent ie ) {
            if ( ie.getStateChange() == ItemEvent.SELECTED ) {
              int nTypeIndex = m_jComboBoxPrivileges.getSelectedIndex();
              String sType = ( String )m_jComboBoxPrivileges.getSelectedItem();
              int AcctId = Main.m_PrivilegesRefData.getId( sType );

              // privilege 281 disables the groups tab, 282 hides the group lists
              if ( AcctId == IConstantsCommon.PRIV_ADMIN ) {
                m_mainTab.setEnabledAt( GROUPS_TAB, false );
              }
              else if ( AcctId == IConstantsCommon.PRIV_DOMAIN ) {
                m_groupsSubPanel.setVisible( false );
                m_mainTab.setEnabledAt( GROUPS_TAB, true );
              }
              else {
                 m_groupsSubPanel.setVisible( true );
                 m_mainTab.setEnabledAt(GROUPS_TAB, true);
              }
            }
          }
        }
      );

      m_groupsSubPanel.fixFocusTraversal( m_jButtonOk );
      setResizable(true);
  }

  /**
   * The array always has the vector's length, and any element that is not an AcctGroup leaves a
   * null at its index. For example, a group described as "Editors" followed by a String yields
   * {"Editors", null}.
   */
  public String[] getStringArray( Vector vInput ) {

    String[] sGroups = new String[ vInput.size() ];

    for ( int i = 0; i < vInput.size(); i++ ) {
      if ( vInput.elementAt( i ) instanceof AcctGroup ) {
        sGroups[ i ] = (( AcctGroup )vInput.elementAt( i )).getDescription();
      }
    }
   return sGroups;
  }

  /**
   * Has an empty body, so a subclass overrides it to react when the user moves groups between the
   * two lists.
   */
  public void notifyChanged( TwoListPanel panel ) {
  }

  /** pass the domain selected by the combo box and fill the
   *  allowed groups
  */
  protected void fillDomainGroups( int nIndex ) {
      // nIndex must be a valid combo index, and every item must be a ListElement wrapping an
      // AcctDomain.
      ListElement Item = ( ListElement )m_jDomainComboBox.getItemAt( nIndex );

      AcctDomain acctDomain = ( AcctDomain )Item.getObject();

      // The old vector is emptied before being replaced, because the group panel may still hold
      // it. Cloning gives the panel its own list, so moving groups does not change the main
      // frame's list (Vector.clone copies the list, not the groups).
      m_vGroupsAvailable.removeAllElements();
      m_vGroupsAvailable = ( Vector )Main.getMainFrame().getGroupsForDomain( acctDomain.getId() ).clone();

      // Editing a user in domain 4, switching to domain 5 and back to 4 brings the original
      // memberships back, while any other domain starts with none.
      if ( m_bModifying && m_nOriginalDomainId == acctDomain.getId() )
         m_vGroupsMemberOf = ( Vector )m_vOriginalGroups.clone();
      else
         m_vGroupsMemberOf.removeAllElements();

      m_groupsSubPanel.setVectors( m_vGroupsAvailable, m_vGroupsMemberOf );
      m_groupsSubPanel.enableLists( true );
  }

  /**
   * The -1 guard skips the case where the combo has no selected item.
   */
  protected void jDomainComboBox_itemStateChanged(ItemEvent ie) {
    if( ie.getStateChange() == ItemEvent.SELECTED ) {
      int nIndex = m_jDomainComboBox.getSelectedIndex();

      if ( nIndex >= 0 )
        fillDomainGroups( nIndex );
    }
  }

  protected boolean verifyAccount() {
      // A fresh Account is built from the fields only so that the main frame can judge whether it
      // is unique; the result is not kept.
      Account acctInfo = getAccountInfo();
      boolean Unique = Main.getMainFrame().isUniqueAccount( acctInfo );
      if( !Unique ) {
         JOptionPane.showMessageDialog(this, "This user already exists. Please choose a different user name.", "User Already Exists", JOptionPane.ERROR_MESSAGE);
         return false;
      }
    return true;
  }

  protected boolean verifyPassword() {
      String password = new String(m_jPasswordField.getText());
      String confirm = new String(m_jPasswordFieldConfirm.getText());

      // Compares exact text, so a trailing space in only one of the two fields counts as a
      // mismatch.
      if( !password.equals(confirm) ){
         JOptionPane.showMessageDialog(this, "The password and the confirm password do not match. Please retype confirm password.", "Password Mismatch", JOptionPane.ERROR_MESSAGE);
         return false;
      }
    return true;
  }

  /**
   * Fills the given account from every field and returns the same object. The password is stored
   * only in its EncodeUtils-encoded form, and the privilege id is found from the selected type's
   * display name. The active flag is the inverse of the disabled checkbox.
   */
  Account getAccountInfo( Account User ){
      User.setUsername( m_jTextFieldUsername.getText() );
      User.setFirstname( m_jTextFieldFirstname.getText() );
      User.setLastname( m_jTextFieldLastname.getText() );
      User.setEmail( m_jTextFieldEmail.getText() );


      String password = EncodeUtils.encode( m_jPasswordField.getText() );
      User.setPassword( password );
      String sType = ( String )m_jComboBoxPrivileges.getSelectedItem();
      User.setPrivilegeId( Main.m_PrivilegesRefData.getId( sType ) );
      User.setStreet( m_jTextFieldStreet.getText() );
      User.setCity( m_jTextFieldCity.getText() );
      User.setState( m_jTextFieldState.getText() );
      User.setPostalCode( m_jTextFieldPostal.getText() );
      User.setCountry( m_jTextFieldCountry.getText() );
      User.setDescription( m_jTextFieldDescription.getText() );
      User.setNeedsPasswordChange( m_checkboxMustChgPW.isSelected() );
      //disabled causes is_active to be cleared.
      boolean active = !(m_checkboxAccountDisabled.isSelected());
      User.setIsActive( active  );

      // privilege 281 gets no domain
      if ( Main.m_PrivilegesRefData.getId( sType ) != IConstantsCommon.PRIV_ADMIN ) {
         int nDomainIndex = m_jDomainComboBox.getSelectedIndex();

         if ( nDomainIndex >= 0 ) {
            ListElement Item = ( ListElement )m_jDomainComboBox.getItemAt( nDomainIndex );
            AcctDomain acctDomain = ( AcctDomain )Item.getObject();
            User.setDomainId( acctDomain.getId() );
         }
      }

      return User;
    }

  Account getAccountInfo(){
      Account User  = new Account();
      return getAccountInfo( User );
   }

  /** Give the user an opportunity to supply missing information
   *  */
  boolean haveRequiredInfo(){
     Vector vList = new Vector();
     String sPassword;

     if( m_jTextFieldUsername.getText().length() <= 0 )
         vList.addElement( new MissingInfoData("Username", "Account tab") );

      sPassword = m_jPasswordField.getText();
      if ( sPassword.length() <= 0 ) {
         vList.addElement( new MissingInfoData("Password", "Account tab") );
      }

      sPassword = m_jPasswordFieldConfirm.getText();
      if ( sPassword.length() <= 0 ) {
         vList.addElement( new MissingInfoData("Confirm Password", "Account tab") );
      }

      int nIndex = m_jComboBoxPrivileges.getSelectedIndex();
      if (nIndex < 0)
         vList.addElement( new MissingInfoData("Type", "Account tab") );

      nIndex = m_jDomainComboBox.getSelectedIndex();
      if (nIndex < 0)
         vList.addElement( new MissingInfoData("Domain", "Groups tab") );

      // call upon missing info dlg
      if (vList.size() > 0) {
        MissingInfoDlg.showMissingInfoDlg(this, vList);
        return false;
      }
      return true;
    }

  /** Closes the dialog once all checks pass.
   * */
  public void jButtonOK_actionPerformed(ActionEvent e) {
   //This dialog does not allow required fields to be missing
   if ( !(checkMissingInfo()) ||
        !(verifyPassword()) ||
        !(verifyAccount())||
        !(checkEmailAddress())){
      // The checks stop at the first failure, so only one error dialog appears and the dialog
      // stays open.
      return;
   }
   // The missing-info dialog may still be open from an earlier failed attempt. m_bReturn set to
   // true tells the caller that OK succeeded.
   MissingInfoDlg.closeMissingInfoDlg();

   m_bReturn = true;
   dispose();
  }

  public void jButtonCancel_actionPerformed(ActionEvent e) {
   MissingInfoDlg.closeMissingInfoDlg();
   // Nothing is saved, and m_bReturn false marks the dialog as cancelled.
   m_bReturn = false;
   dispose();
  }

  /** Keep dialog up but clear fields
   * */
  void m_jButtonApply_actionPerformed(ActionEvent e) {

    // Runs the same checks in the same order as OK.
    if ( !(checkMissingInfo()) ||
        !(verifyPassword()) ||
        !(verifyAccount()) ||
        !(checkEmailAddress())){
    return;}

    MissingInfoDlg.closeMissingInfoDlg();

    // Each successful Apply adds a separate user, then clears the form while the dialog stays
    // open.
    Main.waitCursor( this );
    Main.getMainFrame().addUser( getAccountInfo() );
    resetFields();
    Main.defaultCursor( this );


  }

  /**
   * Only runs the password length test once all required fields are present. A 4-character
   * password such as "abcd" is rejected and a 5-character one passes, and the confirm field is
   * left to verifyPassword.
   */
  boolean checkMissingInfo(){
    //If required info is missing then we canNOT proceed
    if ( !(haveRequiredInfo()) )
      return false;

    if ( m_jPasswordField.getText().length() < 5) {
      JOptionPane.showMessageDialog(this, "Password information is missing or does not exceed 5 characters. \nPlease enter a minimum of 5 characters." ,"Password Error", JOptionPane.ERROR_MESSAGE );
      return false;
    }
    return true;
  }

  //-------------------------------------------------------------------------------
  // method: checkEmailAddress
  // purpose: displays a warning box if the user enters an incorrect email Address
  //-------------------------------------------------------------------------------
  protected boolean checkEmailAddress() {

     // Although shown with a warning icon, a failure returns false, which blocks both OK and
     // Apply.
     if(isEmailFormatCorrect()) {
         return true;
     }

     JOptionPane.showMessageDialog(this, "Email Address format is incorrect. \nPlease enter a valid email address.", "Email Address Warning", JOptionPane.WARNING_MESSAGE);
     return  false;
  }


  private boolean isEmailFormatCorrect() {

      try{
        String email = m_jTextFieldEmail.getText();

        // An empty or all-blank address passes, since email is optional.
        if (email.trim().length()==0) {
          return true;
        }

        StringTokenizer emailAddr=new StringTokenizer(email,"@");

        String user = emailAddr.nextToken();
        String domain = emailAddr.nextToken();

        if (emailAddr.hasMoreTokens()) {
          //Verifies that email address has only one @ sign
          return false;
        }

        if ( domain.endsWith(".") || domain.startsWith(".") ) {
          return false;
        }

        return true;

    }catch(Exception e){
        // An address with no '@', such as "abc" or "@b.com", yields one token, so the second
        // nextToken throws and the address is rejected here.
        return false;
    }

  }
  void m_jButtonHelp_actionPerformed(ActionEvent e) {
      // Opens the help page for this dialog through the main frame.
      Main.getMainFrame().showHelp(this, "users16.html" );
  }
    /**
     * Clears all text fields and both checkboxes and returns to the first tab. The privilege and
     * domain selections are kept, and the group lists are rebuilt for the domain still selected.
     */
    private void resetFields(){

       m_mainTab.setSelectedIndex( 0 );

       m_jTextFieldUsername.setText("");
       m_jTextFieldFirstname.setText("");
       m_jTextFieldLastname.setText("");
       m_jTextFieldEmail.setText("");

       m_jPasswordField.setText("");
       m_jPasswordFieldConfirm.setText("");

      //Personal
       m_jTextFieldStreet.setText("");
       m_jTextFieldCity.setText("");
       m_jTextFieldState.setText("");
       m_jTextFieldPostal.setText("");
       m_jTextFieldCountry.setText("");
       m_jTextFieldDescription.setText("");

      m_checkboxMustChgPW.setSelected( false );
      m_checkboxAccountDisabled.setSelected( false );

      // The panel is emptied first so that a missing domain selection still leaves no stale groups
      // shown.
      m_groupsSubPanel.removeAllItems();
      int nDomainIndex = m_jDomainComboBox.getSelectedIndex();
      if ( nDomainIndex >= 0 )
        fillDomainGroups( nDomainIndex );
     }
}
