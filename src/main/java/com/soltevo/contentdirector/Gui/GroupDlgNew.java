package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The GroupDlgNew class is used to get information from the user
 * to associate a collection of servers with a content group.
 */
public class GroupDlgNew extends WXDialog
{
    /**
     * Hosted sites whose name starts with this text count as file sources when the group selection
     * combo is filled.
     */
    static final String FILE = "file";

	private boolean m_bNewDlg = true;
	private boolean m_bShowState = false;
	private ContentGroup m_CurrentGroup = null;
	private Vector m_vDestinationServers = new Vector();
	private Vector m_vCacheServers = new Vector();
	private Vector m_vDestServerGroups = new Vector();
	private Vector m_vCacheGroups = new Vector();

	/**
	 * Main Panel used to layout components */
	WXGriddedPanel    m_mainPanel       = new WXGriddedPanel();

	/*
	*		Tabbed Panel
	*/
	JTabbedPane m_mainTab = new JTabbedPane();
	JTabbedPane m_serverTab = new JTabbedPane();
	/*
	*		Options ( first tab )
	*/
	WXGriddedPanel    m_optionsPanel       = new WXGriddedPanel();
	TwoListPanel	  m_groupsSubPanel = null;


	/** Access tab
	 *
	 */
	AccessPanel m_accessPanel = null;

	/*
	*		servers
	*/
	WXGriddedPanel m_besPanel = new WXGriddedPanel();
	WXGriddedPanel m_grpPanel = new WXGriddedPanel();
	WXGriddedPanel m_cachePanel = new WXGriddedPanel();
	public static final int BESERVERS = 0;
	public static final int GROUPS = 1;
	public static final int CACHESERVER = 2;

	/*
	*		Bottom Panel
	*/
	JTextField      m_jTextFieldGroupName    = new JTextField();
	JComboBox       m_jComboBoxHostSite    = new JComboBox();
	JComboBox		m_jComboBoxGroupSelection = new JComboBox();
	JButton         m_jButtonAdd             = new JButton();
	JButton         m_jButtonRemove          = new JButton();
	JButton         m_jButtonAddAll          = new JButton();
	JButton         m_jButtonRemoveAll       = new JButton();
	JButton         m_jButtonOk              = new JButton();
	JButton         m_jButtonCancel          = new JButton();
	JButton         m_jButtonApply           = new JButton();
	JButton         m_jButtonHelp            = new JButton();


	/** Should we show the access Tab
	 *
	 */
	boolean m_bAccessPane = false;
 	/** Default constructor
	 *
	 */
	public  GroupDlgNew()
	{
		// No parent frame, an empty title, not modal, and set up as a new group.
		this( null,"", false, true );
	}

 	/** Construct this object

	 *  @param aFrame parent Frame
	 *  @param title Title of dialog
	 * @param modal true if dialog is modal
	 * @param newDlg is this an already existing group that has been updated or is it new
	 */
	public GroupDlgNew( Frame aFrame, String title, boolean modal, boolean newDlg )
	{
		super( aFrame, title, modal );
		// This must be set before jbInit, which uses it to decide between a tabbed layout with an
		// Access tab and the bare options panel.
		m_bAccessPane=Main.isDomainAdmin( );

		try
		{
			m_bNewDlg = newDlg;

			// Any exception during layout is printed and swallowed, so the dialog can still be
			// returned half built.
			jbInit();
			pack();

		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

	}

	void jbInit()
		throws Exception
	{
		/* Show the fields */
		m_mainPanel.setMaximumSize          ( new Dimension     ( 520, 390 ) );
		m_mainPanel.setMinimumSize          ( new Dimension     ( 520, 390 ) );
		m_mainPanel.setPreferredSize        ( new Dimension     ( 520, 390 ) );

		// set a border for the panel
		m_mainPanel.setBorder               ( new EmptyBorder   ( new Insets( 0, 10, 0, 10 ) ) );
		getContentPane().add( "Center", m_mainPanel);
		if ( m_bAccessPane) {
			m_mainTab.addTab("Options", m_optionsPanel );
		}

		/* Group name label*/  
		m_optionsPanel.setInset( new Insets( 5,5,5,5 ) );
		m_optionsPanel.addFilledComponent(       new JLabel( "Group name:" )
										,0      /*x*/
										,0      /*y*/
										,0      );      /*flex width*/

		m_optionsPanel.setInset( new Insets( 5,5,5,100 ) );
		m_optionsPanel.addFilledComponent(       m_jTextFieldGroupName
												,0      /* x*/ 
												,1      /* y*/
												,2      );      /* fillwidth*/


		/* Source label*/ 
		m_optionsPanel.setInset( new Insets( 5,5,5,5 ) );
		m_optionsPanel.addFilledComponent(        new JLabel( "Source:" )
										,1
										,0
										,0      );

		m_jComboBoxHostSite.setBorder( BorderFactory.createLoweredBevelBorder() );
		m_optionsPanel.setInset( new Insets( 5,5,5,100 ) );
		m_optionsPanel.addFilledComponent( m_jComboBoxHostSite           
											,1
											,1
											,2 );

        /* Highlight label */
		m_optionsPanel.setInset( new Insets( 5,5,5,5 ) );
		m_optionsPanel.addFilledComponent(	      new JLabel( "Highlight Destinations in Group" )			
												,2      /* x */
												,0      /* y */
												,0 );      /* flex width */

		m_jComboBoxGroupSelection.setBorder	( BorderFactory.createLoweredBevelBorder() );
		m_optionsPanel.setInset( new Insets( 5,5,5,100 ) );
		m_optionsPanel.addFilledComponent          (   m_jComboBoxGroupSelection	
														,2
														,1
														,2     /* fill width */ );


		/* List fields */
		m_optionsPanel.setInset( new Insets( 5,5,5,5 ) );

		// The list panel shows servers by hostname, sorts them by hostname ignoring case, and lets
		// every entry be written.
		m_groupsSubPanel  = new TwoListPanel( BorderFactory.createEmptyBorder(),new Dimension( 460, 300 ),2 )
			{
				public String[] vectorToStringArray( Vector v )
				{
					return getStringArray( v );
				}

				public void notifyListsChanged( TwoListPanel panel )
				{
					notifyChanged( panel );
				}

				public int compareTo( Object o1, Object o2 )
				{
					return ((Server)o1).getHostname().compareToIgnoreCase( ((Server)o2).getHostname() );
				}

                @Override
                public boolean hasWriteAccess(Object o)
                {
                    return true;
                }
			};

			m_groupsSubPanel.setAvailableLabel  ( "Available Destinations:" );
			m_groupsSubPanel.setVisibleLabel    ( "Current Destinations:" );
			m_optionsPanel.addFilledComponent 	( m_groupsSubPanel
														,3
														,0
														,3     /*flex width*/
														,3     /*flex height*/
														,GridBagConstraints.BOTH );
			/* Action handlers */
			m_jComboBoxHostSite.addItemListener		( new ItemListener ()
			{
				public void itemStateChanged	( ItemEvent e )
				{
					m_jComboBoxHostSite_itemStateChanged( e );
				}
			});


		// An action listener is used here, so selecting a group fires even when the same item is
		// picked again.
		m_jComboBoxGroupSelection.addActionListener ( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					m_jComboBoxGroupSelection_itemStateChanged( e );
				}
			});

		m_jButtonOk.addActionListener                ( new ActionListener() 
			{
				public void actionPerformed( ActionEvent e )
				{
					jButtonOK_actionPerformed( e );
				}
			});

	    m_jButtonCancel.addActionListener           ( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					jButtonCancel_actionPerformed( e );
				}
			});

	   m_jButtonApply.addActionListener              ( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					m_jButtonApply_actionPerformed( e );
				}
			} );

		 m_jButtonHelp.addActionListener               ( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					m_jButtonHelp_actionPerformed( e );
				}
			});

		if (m_bAccessPane) {
			m_accessPanel = new AccessPanel( );

			m_mainTab.addTab("Access",m_accessPanel );

			// A new group starts with an empty access table, while an existing one gets its table
			// from setContentGroupInfo.
			if ( m_bNewDlg )
				m_accessPanel.setAccessTable( null );
		}


	 	// set up buttons
	    m_jButtonOk.setText            ("OK");
	    m_jButtonCancel.setText        ("Cancel");
		m_jButtonApply.setText         ("Apply");
	   m_jButtonHelp.setText          ("Help");

	   if ( m_bAccessPane ){
			m_mainPanel.addFilledComponent     ( m_mainTab
												,0
												,0
												,5
												,1
												,GridBagConstraints.BOTH  );
	   }else {
			m_mainPanel.addFilledComponent     ( m_optionsPanel   
												,0
												,0
												,5
												,1
												,GridBagConstraints.BOTH  );
	   }


		m_mainPanel.setInset               ( new Insets ( 10,100,10,0 ) );
		m_mainPanel.addFilledComponent     ( m_jButtonOk
												,1      /*x*/
												,1      /*y*/
												,1      /*flex width*/
												,1      /*flex height*/
												,GridBagConstraints.HORIZONTAL );

		m_mainPanel.setInset               ( new Insets( 10,10,10,0 ) );
		m_mainPanel.addFilledComponent     ( m_jButtonCancel
												,1      /* x*/
												,2      /* y*/
												,1      /* flex width*/
												,1      /* flex height*/
												,GridBagConstraints.HORIZONTAL );

		m_mainPanel.addFilledComponent		( m_jButtonApply
											 ,1      /* x*/
	                                         ,3      /* y*/
	                                         ,1      /* flex width*/
	                                         ,1      /* flex height*/
	                                         ,GridBagConstraints.HORIZONTAL );

		m_mainPanel.addFilledComponent     ( m_jButtonHelp
												,1     /* x*/
												,4     /* y*/
												,1     /* flex width*/
												,1     /* flex height*/
												,GridBagConstraints.HORIZONTAL );

		if (m_bAccessPane )
			m_mainTab.setSelectedIndex(0);

		setResizable( true );
		// This fills the destination and cache server vectors. The lists stay unset until a host
		// site is chosen.
		setServers();

	}
	
	// hostnames of the servers in the vector
	final String[] getStringArray( Vector v )
	{
		// An element that is not a Server leaves a null in its slot, so the array always has the
		// same length as the vector.
		String sArray[] = new String[v.size()];

		for ( int i=0; i < sArray.length; i++ )
		{
			if ( v.elementAt(i) instanceof com.soltevo.contentdirector.Objects.FrontEnd.Server )
			{
				sArray[i] = ((com.soltevo.contentdirector.Objects.FrontEnd.Server)v.elementAt(i)).getHostname();
			}
		}
		return sArray;
	}
	final void notifyChanged( TwoListPanel subPanel )
	{
	}

	/**
	 * Each host site is wrapped so the combo shows its name. The first one is selected and handled
	 * right away, because m_bShowState is still false and the item listener would skip it.
	 */
	void setHostedSiteList( Vector v )
	{
		ListElement le;
		HostedSite  hs;

		int iSize = v.size();
		for ( int i = 0; i < iSize; i++ )
		{
			le = new ListElement();
			le.setObject( v.elementAt( i ) );

			hs = (HostedSite)v.elementAt( i );
			le.setName( hs.getName() );

			m_jComboBoxHostSite.addItem( le );
			if ( i == 0 )
			{
				m_jComboBoxHostSite.setSelectedIndex( i );

				// This does the same thing that a "selection" of
				// a new host site does.
				handleHostSiteSelected( le );
			}
		}

	}

	/** Get the content group info from the dialog

	 *  @return content group from dialog
	 */
	ContentGroup getContentGroupInfo()
	{
		// An existing group is copied so fields the dialog does not edit are kept. A new group
		// starts empty.
		ContentGroup cg = null;

		// the current group is only copied when an existing group is modified
		if ( m_CurrentGroup != null && !m_bNewDlg )
			cg = new ContentGroup( m_CurrentGroup );
		else
			cg = new ContentGroup();

		cg.setName              ( new String( m_jTextFieldGroupName.getText() ) );
		// The type mask is always 8 for groups built in this dialog.
		cg.setTypeMask          ( 8 );
		// This throws if no host site is selected, because getSelectedItem returns null.
		cg.setHostedSiteId( ((HostedSite)((ListElement)m_jComboBoxHostSite.getSelectedItem()).getObject()).getId() );

		cg.setServers( m_groupsSubPanel.getVisibleVector());

		if ( m_accessPanel!=null ) {
			cg.setAccessRights( m_accessPanel.getAccessRights() );
		}

		return cg;
	}

	/** Object to display in the dialog

	 *  @param cg content group object
	 */
	void setContentGroupInfo( ContentGroup cg )
	{
		int i = -1;
		HostedSite hs = new HostedSite();
		Vector allServers;

		if ( cg == null ) return;

		// m_bShowState stays false while the name is filled in, so the change listeners stay
		// quiet. It is switched on before the host site combo is set, so that selection fills the
		// group combo.
		m_bShowState = false;
		m_jTextFieldGroupName.setText( cg.getName() );
		m_bShowState = true;

		for ( int n = 0; n < m_jComboBoxHostSite.getModel().getSize(); n++ ) {
			hs = (HostedSite ) ((ListElement) (m_jComboBoxHostSite.getItemAt(n))).getObject();
			if ( hs.getId() == cg.getHostedSiteId() )
			{
				i = hs.getId();
				m_jComboBoxHostSite.setSelectedIndex( n );
				break;
			}
		}
		// If the group's host site is not in the combo, the server lists and access table are left
		// as they were.
		if ( i == -1 ) return;

		// the servers of this group are shown as the current ones
		allServers = Main.getMainFrame().getAllComputersForGroup(cg.getId());
		if (hs.getName().startsWith( FILE ))
		{
			m_groupsSubPanel.setVectors( m_vDestinationServers, allServers );
		}
		else
		{
			m_groupsSubPanel.setVectors( m_vCacheServers, allServers );
		}

		m_groupsSubPanel.enableLists( true );

		if ( m_accessPanel != null )
			m_accessPanel.setAccessTable( cg.getAccessRights());
	}

	private void resetFields()
	{
		m_jTextFieldGroupName.setText( "" );
		// Index -1 clears the group highlight selection.
		m_jComboBoxGroupSelection.setSelectedIndex( -1);
		handleHostSiteSelected( (ListElement)m_jComboBoxHostSite.getSelectedItem() );
	}

	void setServerList( HostedSite hs )
	{
		if ( hs.getName().startsWith( FILE ) )
		{
			m_groupsSubPanel.setVectors( m_vDestinationServers, new Vector() );
		}
		else // a cache server
		{
			m_groupsSubPanel.setVectors( m_vCacheServers, new Vector() );
		}
	}

	public boolean doModal( Dimension d, Point p )
	{
		if ( !m_bNewDlg )
		{
			// The name field stays visible in both modes. For an existing group it is read-only,
			// because the name identifies the group.
			m_jTextFieldGroupName.show( true );
			m_jTextFieldGroupName.enable( false );
		}
		else
		{
			m_jTextFieldGroupName.show( true );
			m_jTextFieldGroupName.enable( true );
		}

		m_bShowState = true;

		boolean rc = super.doModal( d, p );

		return rc;
	}

	private void setServers()
	{
		Server s;


		// Only servers for which ServerUtils.isGroupMember is true are kept. They are split into
		// cache servers and destination servers.
		Vector allServers = Main.getMainFrame().getAllServers(191);
		m_vDestinationServers = new Vector();  //servers
		m_vCacheServers = new Vector();	//cacheServers

		int iSize = allServers.size();

		for ( int i=0; i < iSize; i++ )
		{
			s = (Server) allServers.get(i);

			if (!ServerUtils.isGroupMember(s)) continue;

			if (ServerUtils.isCache(s))
			{
				m_vCacheServers.addElement(s);
			}
			else
			{
				m_vDestinationServers.addElement(s);
			}
		}
	}

	public void jButtonOK_actionPerformed( ActionEvent e )
	{
		Main.logit("ENTERED GroupDlgNew.jButtonOK_actionPerformed()");
		if ( !checkMissingInfo() ) return;

		// The uniqueness check runs only for new groups, since an edited group keeps its own name.
		if ( m_bNewDlg )
			if ( !verifyGroup() ) return;
	   m_bReturn = true;
	   dispose();
	}

	public void hideApplyButton() { m_jButtonApply.setVisible(false); }

	void m_jButtonApply_actionPerformed( ActionEvent e )
	{
		// Every early return has to restore the default cursor.
		Main.waitCursor( this );
		if ( !checkMissingInfo() )
		{
			Main.defaultCursor( this );
			return;
		}

		if ( m_bNewDlg  )
		{
			if ( !verifyGroup() )
			{
				Main.defaultCursor( this );
				return;
			}
		}

		ContentGroup cg = getContentGroupInfo();

		// Apply adds the group and clears the form, leaving the dialog open for another group.
		Main.getMainFrame().addContentGroup(cg);
		resetFields();
		Main.defaultCursor( this );
	}

	/**
	*   Called when the Help button is pressed.
	*
	*   Show the help page for this dialog
	*   @param e Action event which caused this call
	*/
	void m_jButtonHelp_actionPerformed( ActionEvent e )
	{
		Main.waitCursor( this );
		Help.DisplayHelp( this, "prepdistr7.html" );
		Main.defaultCursor( this );
	}

	boolean checkMissingInfo()
	{
		if ( !haveRequiredInfo() )
		{
			JOptionPane.showMessageDialog( this,
								"Required information is missing," +
								" please enter all required information for this group.",
								"Missing Information",
								JOptionPane.WARNING_MESSAGE );

			return false;
		}
		else return true;

	}

	boolean haveRequiredInfo()
	{
		/* Make sure the name is filled in */
		if ( m_jTextFieldGroupName.getText().length() <= 0 )
			return false;

		/* Make sure at least one server is in the right box */
		if ( m_groupsSubPanel.getVisibleVector().size() < 1 )
			return false;

		return true;
	}

	private boolean verifyGroup()
	{
		// This builds a whole group just to test it for uniqueness.
		if ( !Main.getMainFrame().isUniqueContentGroup( getContentGroupInfo() ) )
		{

			JOptionPane.showMessageDialog(
                this,
                "This group already exists, " +
                "choose a different group name.",
				"Group Already Exists",
				JOptionPane.ERROR_MESSAGE );

			return false;
		}
		else return true;
	}

	void m_jComboBoxHostSite_itemStateChanged   ( ItemEvent e )
	{
		/* If the state change isnt something
     		* to be concerned about then skip it.
     		*/
		if ( e.getStateChange() != ItemEvent.SELECTED ) return;

		/* If there we need to show the status
		 * like when the object is first created then
		 * skip out ( eg.. GroupDlgNew )
		 */
		if( !m_bShowState ) return;

		ListElement le = (ListElement)e.getItem();

		/* Just incase the object is null */
		if ( le == null ) return;

		handleHostSiteSelected( le );
	}
	

	void handleHostSiteSelected( ListElement le )
	{
		HostedSite hs = (HostedSite)le.getObject();
		// The group combo lists only groups whose source has the same file or non-file kind as the
		// chosen site.
		boolean fileHost = hs.getName().startsWith( FILE );

		/* Remove all the elements in the combo box */
		m_jComboBoxGroupSelection.removeAllItems();

		ListElement le2;
		ContentGroup cg;
		HostedSite hs2 = null;
		Vector allCGs = Main.getMainFrame().getAllContentGroups( true );

		for ( int i = 0; i < allCGs.size(); i++ )
		{
			cg = (ContentGroup)allCGs.get( i );

			// If one lookup fails, the loop stops early, so the combo keeps only the groups added
			// so far and the server lists are not reset.
			try { hs2 = Main.getDataBase().hostedSite().get( cg.getHostedSiteId() ); }
			catch ( Exception exc) {
				Main.logit("Can't connect to database to get source");
				return;
				}

			// skip things that aren't the right type

			if ( hs2 == null ||
				 (fileHost != hs2.getName().startsWith( FILE ) ))
			{
				continue;
			}

			le2 = new ListElement();
			le2.setName( cg.getName() );
			le2.setObject( cg );
			m_jComboBoxGroupSelection.addItem( le2 );
		}

		// This replaces both lists: the available list gets the servers of the site's kind and the
		// current list starts empty.
		setServerList( hs );
		m_groupsSubPanel.enableLists( true );

	}

	final void m_jComboBoxGroupSelection_itemStateChanged      ( ActionEvent e )
	{

		/* If there we need to show the status
		 * like when the object is first created then
		 * skip out ( eg.. GroupDialog )
		 */
		if( !m_bShowState ) return;

		ListElement le = (ListElement)m_jComboBoxGroupSelection.getSelectedItem();

		/* Just incase the object is null */
		if ( le == null ) return;

		ContentGroup cg = (ContentGroup)le.getObject();

		Vector allServers = Main.getMainFrame().getAllComputersForGroup(cg.getId());
		// This highlights the chosen group's servers in the panel but does not move them between
		// lists.
		m_groupsSubPanel.setSelectedItems( allServers );


	}
}
