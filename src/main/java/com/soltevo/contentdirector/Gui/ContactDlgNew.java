/*
 * Edits one notification contact, either creating a new one or modifying one passed in through
 * setContactInfo. The contact has a name, an email address, comments, three job-event checkboxes
 * and, for domain administrators, access rights. OK and Apply follow the same path. getContactInfo
 * turns the fields into m_Contact, which then has to pass the required-field check, the
 * email-format check and, when adding only, a uniqueness check against MainFrame. After that
 * MainFrame.modifyContact or addContact stores it. OK then closes the dialog, while Apply notifies
 * the parent, clears the fields and stays open.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXFixLengthTextField;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class ContactDlgNew extends WXDialog
{

    /**
     * True in modify mode, which locks the name field in doModal, skips the uniqueness check and
     * saves through modifyContact instead of addContact.
     */
    private boolean m_bShowModDlg = false;
    /**
     * Notified only after a successful Apply, never after OK.
     */
    private IApplyNotify m_Parent = null;
    /**
     * The contact being edited; getContactInfo builds from it instead of from an empty Contact so
     * that properties not on the form carry over.
     */
    private Contact m_ConToBeMod = null;

    JTabbedPane m_mainTab = new JTabbedPane();
    WXGriddedPanel m_optionsPanel = new WXGriddedPanel();
    /**
     * Created only for domain administrators; every use is guarded by a null check.
     */
    AccessPanel m_accessPanel = null;
    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    WXGriddedPanel m_optionsSubPanel = new WXGriddedPanel();
    WXFixLengthTextField m_jTextFieldEMailAddress = new WXFixLengthTextField( 64 );
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea m_jTextAreaComents = new JTextArea();
    JCheckBox m_jCheckBoxContactJobStarts = new JCheckBox();
    JCheckBox m_jCheckBoxContactJobFails = new JCheckBox();
    JCheckBox m_jCheckBoxContactJobSucceeds = new JCheckBox();
    JButton m_jButtonOK = new JButton();
    JButton m_jButtonCancel = new JButton();
    JButton m_jButtonApply = new JButton();
    JButton m_jButtonHelp = new JButton();
    WXFixLengthTextField m_jTextFieldContactName = new WXFixLengthTextField( 41 );
    /**
     * Read once in init, before jbInit, because jbInit uses it to choose between the tabbed and
     * the plain layout.
     */
    boolean m_bAccessPane = false;
    /**
     * The contact most recently built by OK or Apply, and null before either runs.
     * haveRequiredInfo, verifyContact and checkEmailAddress all read it, so they must run after
     * getContactInfo.
     */
    private Contact m_Contact = null;

    /**
    * Getter for property m_Contact.
    * @return Value of property m_Contact.
    */
    public com.soltevo.contentdirector.Objects.FrontEnd.Contact getContact() {
        return this.m_Contact;
    }

                               
    public ContactDlgNew( Frame a_owner, String a_title, boolean a_modal, boolean a_ShowModDlg )
    {
        super( a_owner, a_title, a_modal );
        m_bShowModDlg = a_ShowModDlg;
        init();
    }

    public ContactDlgNew( Dialog a_owner, String a_title, boolean a_modal, boolean a_ShowModDlg )
    {
        super( a_owner, a_title, a_modal );
        m_bShowModDlg = a_ShowModDlg;
        init();

    }

    private void init()
    {
        // Must be set before jbInit, which builds the layout from it.
        m_bAccessPane = Main.isDomainAdmin();
        try
        {
            jbInit();
            pack();
        }
        catch(Exception l_xcp)
        {
            l_xcp.printStackTrace();
        }
    }

    /**
     * The null cast selects the Dialog overload; this default opens in modify mode.
     */
    public ContactDlgNew()
    {
        this((Dialog)null, "", false, true);
    }

    /**
     * The Options tab is added first, so it gets index 0, which the later setSelectedIndex(0)
     * selects.
     */
    void jbInit() throws Exception
    {

        m_mainPanel.setMaximumSize(new Dimension(440, 400));
        m_mainPanel.setMinimumSize(new Dimension(440, 400));
        m_mainPanel.setPreferredSize(new Dimension(440, 400));
        this.getContentPane().add("Center", m_mainPanel);

        if( m_bAccessPane )
            m_mainTab.addTab( "Options", m_optionsPanel );


        // The options column stacks labels in rows 0, 2 and 4, their inputs in rows 1, 3 and 5,
        // and the checkbox group in row 6.
        m_optionsPanel.addFilledComponent( new JLabel( "Name:" ), 0, 0, GridBagConstraints.HORIZONTAL );
        m_optionsPanel.addFilledComponent( m_jTextFieldContactName, 1, 0, GridBagConstraints.HORIZONTAL );

        m_optionsPanel.addFilledComponent( new JLabel( "EMail address:" ), 2, 0, GridBagConstraints.HORIZONTAL );
        m_optionsPanel.addFilledComponent( m_jTextFieldEMailAddress, 3, 0, GridBagConstraints.HORIZONTAL );

        m_optionsPanel.addFilledComponent( new JLabel( "Comments:" ), 4, 0, GridBagConstraints.HORIZONTAL );
        m_jTextAreaComents.setLineWrap( true );
        m_jTextAreaComents.setBorder( BorderFactory.createLoweredBevelBorder() );
        jScrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        m_optionsPanel.addFilledComponent( jScrollPane1, 5, 0, GridBagConstraints.BOTH );
        // Line wrap is on and horizontal scrolling is off, so long comments wrap inside the
        // viewport rather than widening it.
        jScrollPane1.getViewport().add( m_jTextAreaComents, null );

        m_optionsSubPanel.setInset( new Insets( 0, 10, 0, 10 ) );
        m_optionsSubPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
                                                                       "Options:"
                                                                     )
                                   );
        m_optionsSubPanel.setMaximumSize(new Dimension(320, 120));
        m_optionsSubPanel.setMinimumSize(new Dimension(320, 120));
        m_optionsSubPanel.setPreferredSize(new Dimension(320, 120));
        m_optionsPanel.addFilledComponent( m_optionsSubPanel, 6, 0, GridBagConstraints.HORIZONTAL );

        m_jCheckBoxContactJobStarts.setText("Contact when job starts.");
        m_jCheckBoxContactJobFails.setText("Contact if job fails.");
        m_jCheckBoxContactJobSucceeds.setText("Contact if job succeeds.");

        m_optionsSubPanel.setInset( new Insets( 5, 10, 0, 10 ) );
        m_optionsSubPanel.addFilledComponent( m_jCheckBoxContactJobStarts, 0, 0, 8, 1, GridBagConstraints.HORIZONTAL );
        m_optionsSubPanel.setInset( new Insets( 5, 10, 0, 10 ) );
        m_optionsSubPanel.addFilledComponent( m_jCheckBoxContactJobFails, 1, 0, 8, 1, GridBagConstraints.HORIZONTAL );
        m_optionsSubPanel.setInset( new Insets( 5, 10, 10, 10 ) );
        m_optionsSubPanel.addFilledComponent( m_jCheckBoxContactJobSucceeds, 2, 0, 8, 1, GridBagConstraints.HORIZONTAL );


        m_jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonCancel_actionPerformed(e);
            }
        });
        m_jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonOK_actionPerformed(e);
            }
        });
        m_jButtonHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_jButtonHelp_actionPerformed(e);
            }
        });
        m_jButtonApply.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_jButtonApply_actionPerformed(e);
            }
        });



        m_jTextFieldContactName.setNextFocusableComponent( m_jTextFieldEMailAddress );
        m_jTextFieldEMailAddress.setNextFocusableComponent( m_jTextAreaComents );
        m_jTextAreaComents.setNextFocusableComponent( m_jCheckBoxContactJobStarts );
        m_jCheckBoxContactJobStarts.setNextFocusableComponent( m_jCheckBoxContactJobFails );
        m_jCheckBoxContactJobFails.setNextFocusableComponent( m_jCheckBoxContactJobSucceeds );
        m_jCheckBoxContactJobSucceeds.setNextFocusableComponent( m_jButtonOK );
        m_jButtonOK.setNextFocusableComponent( m_jButtonCancel );
        m_jButtonCancel.setNextFocusableComponent( m_jButtonApply );
        m_jButtonApply.setNextFocusableComponent( m_jButtonHelp );
        m_jButtonHelp.setNextFocusableComponent( m_jTextFieldContactName );

        // All three start cleared; setContactInfo overwrites them from the edited contact's mask.
        m_jCheckBoxContactJobStarts.setSelected( false );
        m_jCheckBoxContactJobFails.setSelected( false );
        m_jCheckBoxContactJobSucceeds.setSelected( false );


        if( m_bAccessPane )
        {
            this.m_accessPanel = new AccessPanel();
            m_mainTab.addTab( "Access", this.m_accessPanel );
            m_accessPanel.setAccessTable( null );
        }


        m_jButtonOK.setText("OK");
        m_jButtonCancel.setText("Cancel");
        m_jButtonApply.setText( "Apply" );
        m_jButtonHelp.setText( "Help" );


        // Administrators get the tab pane and others get the bare options panel, both spanning the
        // top row. The buttons sit in row 1, and the 100-pixel left inset on OK pushes the button
        // group to the right.
        if( m_bAccessPane )
            m_mainPanel.addFilledComponent( m_mainTab, 0, 0, 5, 1, GridBagConstraints.BOTH );
        else
            m_mainPanel.addFilledComponent( m_optionsPanel, 0, 0, 5, 1, GridBagConstraints.BOTH );
        m_mainPanel.setInset( new Insets( 10, 100, 10, 0 ) );
        m_mainPanel.addFilledComponent( m_jButtonOK, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL );
        m_mainPanel.setInset( new Insets( 10, 10, 10, 0 ) );
        m_mainPanel.addFilledComponent( m_jButtonCancel, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL );
        m_mainPanel.addFilledComponent( m_jButtonApply, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL );

        if( m_bAccessPane )
            m_mainTab.setSelectedIndex( 0 );
        this.setResizable(true);

    }

    /**
    * Sets the parent that is notified when a contact is applied.
    * @param a_IapplyNotify the parent to notify.
    */
    void setParentDlg( IApplyNotify a_IapplyNotify )
    {
        m_Parent = a_IapplyNotify;
    }

    /**
     * Packs the three checkboxes into a bit mask, so checking "starts" and "succeeds" gives 1 | 4
     * = 5. The address is trimmed but the name and comments are stored as typed.
     */
    Contact getContactInfo()
    {
        Contact l_Contact = null;

        if( m_ConToBeMod != null )
            l_Contact = new Contact( m_ConToBeMod );
        else
            l_Contact = new Contact();

        l_Contact.setAddress( m_jTextFieldEMailAddress.getText().trim() );
        l_Contact.setName( m_jTextFieldContactName.getText() );
        l_Contact.setComments( m_jTextAreaComents.getText() );

        // bit 1: job starts, bit 2: job fails, bit 4: job succeeds
        int l_DefaultNotifyMask = 0;
        if( m_jCheckBoxContactJobStarts.isSelected() )
            l_DefaultNotifyMask |= 1;
        if( m_jCheckBoxContactJobFails.isSelected() )
            l_DefaultNotifyMask |= 2;
        if( m_jCheckBoxContactJobSucceeds.isSelected() )
            l_DefaultNotifyMask |= 4;

        l_Contact.setDefaultNotifyMask(l_DefaultNotifyMask);
        if( m_accessPanel != null )
            l_Contact.setAccessRights( m_accessPanel.getAccessRights() );
        return l_Contact;
    }

    /**
     * Fills the fields from the contact to be modified.
     * @param m_ConToBeMod the contact to be modified; ignored if null.
     */
    void setContactInfo( Contact m_ConToBeMod ) {

        // A null contact is ignored, so the dialog stays in its blank state. The mask is decoded
        // bit by bit, so a mask of 6 checks "fails" and "succeeds" but not "starts".
        if( m_ConToBeMod == null )
            return;
        this.m_ConToBeMod = m_ConToBeMod;
        m_jTextFieldEMailAddress.setText( m_ConToBeMod.getAddress() );
        m_jTextFieldContactName.setText( m_ConToBeMod.getName() );
        m_jTextAreaComents.setText( m_ConToBeMod.getComments() );
        int l_NotifyMask = m_ConToBeMod.getDefaultNotifyMask();
        m_jCheckBoxContactJobStarts.setSelected( (l_NotifyMask & 1) == 1 );
        m_jCheckBoxContactJobFails.setSelected( (l_NotifyMask & 2) == 2 );
        m_jCheckBoxContactJobSucceeds.setSelected( (l_NotifyMask & 4) == 4 );
        if( m_accessPanel != null )
            m_accessPanel.setAccessTable( m_ConToBeMod.getAccessRights() );

    }

    /**
     * Leaves m_ConToBeMod and the access panel untouched, so in modify mode a later Apply still
     * builds on the same edited contact.
     */
    private void resetFields()
    {
        m_jTextFieldEMailAddress.setText( "" );
        m_jTextFieldContactName.setText( "" );
        m_jTextAreaComents.setText( "" );
        m_jCheckBoxContactJobStarts.setSelected( false );
        m_jCheckBoxContactJobFails.setSelected( false );
        m_jCheckBoxContactJobSucceeds.setSelected( false );
    }



    boolean checkMissingInfo()
    {
        if( !haveRequiredInfo() )
        {
            JOptionPane.showMessageDialog( this, "Required information is missing, please enter all required information for this contact.", "Missing Information", JOptionPane.WARNING_MESSAGE );
            return false;
        }
        return true;
    }

    public void hideApplyButton()
    {
        m_jButtonApply.setVisible( false );
    }

    /**
     * Checks the built contact rather than the fields. Because only the address was trimmed, an
     * address of spaces fails here while a name of spaces passes.
     */
    boolean haveRequiredInfo()
    {
        if( m_Contact.getName().length() <= 0 )
            return false;
        if( m_Contact.getAddress().length() <= 0 )
            return false;

        return true;
    }

    /**
     * Asks MainFrame whether the contact is unique; the callers run this only when adding.
     */
    private boolean verifyContact()
    {
        MainFrame l_mainFrame = Main.getMainFrame();
        if( !l_mainFrame.isUniqueContact( m_Contact ) )
        {
            JOptionPane.showMessageDialog( this, "This contact already exists, choose a different contact name.", "Contact Already Exists", JOptionPane.ERROR_MESSAGE );
            return false;
        }
        return true;
    }

    public boolean doModal( Dimension a_Size, Point a_Point)
    {
        // In modify mode the name cannot be changed, which is why the uniqueness check can be
        // skipped for modifications.
        m_jTextFieldContactName.enable( !(m_bShowModDlg) );
        return super.doModal( a_Size, a_Point );
    }

    /**
     * The order is: build the contact, check required fields, check the email format, check
     * uniqueness when adding, save, then close with m_bReturn set.
     */
    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        m_Contact = getContactInfo();
        if( !checkMissingInfo() || !checkEmailAddress())
            return;

        if( !m_bShowModDlg && !verifyContact() )
            return;

        MainFrame l_MainFrame =  Main.getMainFrame();
        if( m_bShowModDlg )
            l_MainFrame.modifyContact( m_Contact );
        else
            l_MainFrame.addContact( m_Contact );

        m_bReturn = true;
        dispose();
    }

    void m_jButtonHelp_actionPerformed(ActionEvent e)
    {
        // Opens help with an empty topic string.
        Main.getMainFrame().showHelp( this, "" );
    }

    /**
     * Runs the same validation and save as OK, but keeps the dialog open and does not set
     * m_bReturn.
     */
    void m_jButtonApply_actionPerformed( ActionEvent a_Action )
    {
        m_Contact = getContactInfo();

        if( !checkMissingInfo() || !checkEmailAddress())
            return;
        if( !m_bShowModDlg && !verifyContact() )
            return;
        // Apply calls modifyContact in modify mode and addContact otherwise. It then notifies the
        // parent and clears the form so another contact can be entered while the dialog stays open.
        if( m_bShowModDlg )
            Main.getMainFrame().modifyContact( m_Contact );
        else
            Main.getMainFrame().addContact( m_Contact );
        if( m_Parent != null )
        {
            m_Parent.applyNotify();
        }
        resetFields();
    }
    /*
    * Checks the email address format.
    */
    private boolean checkEmailAddress(){
    	
    	// Runs after checkMissingInfo, so an empty address is reported as missing rather than as
    	// badly formatted; the address checked is the trimmed one.
    	if (Main.isEmailFormatCorrect(m_Contact.getAddress())){
    		return true;
			}else
				{
				JOptionPane.showMessageDialog( this, "Email Address format is incorrect. \nPlease enter a valid email address.",  "Email Address Warning", JOptionPane.WARNING_MESSAGE );
				
				return false;
				}
    	}
}
