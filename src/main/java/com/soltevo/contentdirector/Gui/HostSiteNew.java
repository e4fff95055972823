package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.Common.URIname;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.FileSystemUtil;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * This class provides the GUI for making a new hosted site.
 */
public class HostSiteNew extends WXDialog 
{
/******************************************************************************/
	      private HostSiteDlg m_Parent = null;
	      private boolean m_bShowState = false;
/******************************************************************************/
    //------------------------------------------------------
    //  member data
private boolean m_bNewDlg           = true;
private HostedSite m_modifiedHS = null;

private int m_NetSegId  		= -1;
private int m_nHostId           = -1;   
private boolean m_bOnFiler = false;
private String m_szFilerHostName = "";
private String m_szFilerVolumeName = "";	
private String m_szFilerUsername = "";

private JTabbedPane m_mainTab = new JTabbedPane();
private WXGriddedPanel m_mainPanel = new WXGriddedPanel();
private WXGriddedPanel m_hsGrpPanel = new WXGriddedPanel();
private WXGriddedPanel m_optionsPanel = new WXGriddedPanel();
private JTextField m_jTextFieldHostsite = new JTextField();
private JTextField m_jTextFieldSource = new JTextField();
private JButton m_jButtonOk = new JButton();
private JButton m_jButtonCancel = new JButton();
private JButton m_jButtonApply = new JButton();
private JButton m_jButtonBrowse = new JButton();
private JButton m_jButtonAdvanced = new JButton();
private JComboBox m_jComboBoxScheme = new JComboBox();

/**
 * HostSiteNew class constructor
 *
 * @param aFrame
 * @param title
 * @param modal
 * @param bNewDlg
 */
    public HostSiteNew( Frame aFrame, String title, boolean modal, boolean bNewDlg ) 
    {
        super(aFrame, title, modal);
        m_bNewDlg=bNewDlg;
        init();
    }
    /**
     * HostSiteNew class constructor
     *
     * @param aDialog
     * @param title
     * @param modal
     * @param bNewDlg
     */
    public HostSiteNew( Dialog aDialog, String title, boolean modal, boolean bNewDlg ) 
    {
        super( aDialog, title, modal );
        m_bNewDlg=bNewDlg;
        init();
    }
    private void init()
    {
        try 
        {
            jbInit();
            // Layout errors are printed and the dialog is still created, possibly empty or without
            // a packed size.
            pack();
        } catch ( Exception ex ) 
        {
            ex.printStackTrace();
        }
    }
    //Default Constructor
    public HostSiteNew() 
    {
        // Has no owner, is not modal and starts as a new-site dialog.
        this((Dialog)null,"",false,true);
    }

    //Component initialization.
    void jbInit() throws Exception 
    {
    	m_mainPanel.setMaximumSize(new Dimension(500, 270));
    	m_mainPanel.setMinimumSize(new Dimension(500, 270));
    	m_mainPanel.setPreferredSize(new Dimension(500, 270));
    	getContentPane().add("Center", m_mainPanel);

        m_hsGrpPanel.setMaximumSize(new Dimension(300, 90));
        m_hsGrpPanel.setMinimumSize(new Dimension(300, 90));
        m_hsGrpPanel.setPreferredSize(new Dimension(300, 90));
        m_hsGrpPanel.setInset(new Insets(2, 5, 2, 5));
        m_hsGrpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
					"Source:"));
        
        m_hsGrpPanel.addFilledComponent(new JLabel("Scheme:"),0,0,1,1,GridBagConstraints.NONE);
        m_jComboBoxScheme.setBorder(BorderFactory.createLoweredBevelBorder());
        m_hsGrpPanel.addFilledComponent(m_jComboBoxScheme,0,1,2,1,GridBagConstraints.NONE);
        m_hsGrpPanel.addFilledComponent(new JLabel("Host name:"),1,0,1,1,GridBagConstraints.NONE);
        m_hsGrpPanel.addFilledComponent(m_jTextFieldHostsite,1,1,2,1,GridBagConstraints.HORIZONTAL);
        
        m_optionsPanel.addFilledComponent(m_hsGrpPanel, 0, 0, 3, 2, GridBagConstraints.HORIZONTAL);

        WXGriddedPanel buttonPanel	= new WXGriddedPanel();
		m_jButtonOk.setText("OK");
		m_jButtonCancel.setText("Cancel");
	    m_jButtonApply.setText("Apply");
	    buttonPanel.setInset(new Insets(0, 5, 5, 5));	    
	    buttonPanel.addFilledComponent(m_jButtonOk, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL);
	    buttonPanel.addFilledComponent(m_jButtonCancel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL);
	    buttonPanel.addFilledComponent(m_jButtonApply, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL);
	    buttonPanel.setBorder(BorderFactory.createEmptyBorder());

	    m_optionsPanel.addFilledComponent(buttonPanel, 0, 3, 1, 3, GridBagConstraints.HORIZONTAL);
	    m_optionsPanel.setInset(new Insets(5, 5, 5, 5));	    
	    m_optionsPanel.addFilledComponent(new JLabel("Source location (root):"), 3, 0, 1, 1, GridBagConstraints.HORIZONTAL);
	    m_optionsPanel.addFilledComponent(m_jTextFieldSource, 4, 0, 2, 1, GridBagConstraints.HORIZONTAL);
	    m_optionsPanel.setInset(new Insets(0, 5, 5, 5));
	    m_jButtonBrowse.setText("Browse...");
	    m_optionsPanel.addFixedButtonComponent(m_jButtonBrowse, 4, 3, 1, 1, GridBagConstraints.HORIZONTAL );
	    m_jButtonAdvanced.setText("Filer...");
	    m_optionsPanel.addFixedButtonComponent(m_jButtonAdvanced, 5, 3, 1, 1, GridBagConstraints.HORIZONTAL );
	    m_mainPanel.addFilledComponent(m_optionsPanel, 0, 0, 5, 1, GridBagConstraints.BOTH );

        //-----------------------------------------
        m_jComboBoxScheme.addItemListener(new java.awt.event.ItemListener() 
        {
        	public void itemStateChanged( ItemEvent e ) 
        	{
        		m_jComboBoxScheme_itemStateChanged(e);
        	}
        });

        m_jButtonOk.addActionListener(new java.awt.event.ActionListener() 
        {
        	public void actionPerformed( ActionEvent e )
        	{
        		jButtonOK_actionPerformed(e);
        	}
        });

        m_jButtonBrowse.addActionListener(new java.awt.event.ActionListener() 
        {
        	public void actionPerformed( ActionEvent e ) 
        	{
        		m_jButtonBrowse_actionPerformed(e);
        	}
        });

        m_jButtonCancel.addActionListener(new java.awt.event.ActionListener() 
        {
        	public void actionPerformed( ActionEvent e )
        	{
        		jButtonCancel_actionPerformed( e );
        	}
        });

        m_jButtonApply.addActionListener(new java.awt.event.ActionListener() 
        {
        	public void actionPerformed( ActionEvent e ) 
        	{
        		m_jButtonApply_actionPerformed( e );
        	}
        });

        m_jButtonAdvanced.addActionListener(new java.awt.event.ActionListener() 
        {
        	public void actionPerformed( ActionEvent e ) 
        	{
        		m_jButtonAdvanced_actionPerformed( e );
        	}
        });

        setResizable( true );
        // Only a new dialog fills the combo here. Edit mode fills it in setHostSiteInfo with the
        // saved name.
        if( m_bNewDlg ) {
	        // select the first scheme for a new source
	        initComboBox( 0, "" );
        }
    }
    /**
	 * Displays the dialog modally. Upon pressing OK button,
	 * returns true else returns false;
	 *
	 * @return boolean - true for OK button or return clicked else false
	 */
	public boolean doModal( Dimension dim, Point topLeft )
	{
		// Scheme changes by the user refill the host field only after this point; see the item
		// listener.
		m_bShowState = true;
		return super.doModal( dim, topLeft );
	}
    /**
     *
     * @return
     */
    boolean checkMissingInfo() 
    {    	
        if ( ! haveRequiredInfo() )
        {
           JOptionPane.showMessageDialog(this, "Required information is missing, please enter all information to create this source.", "Missing Information", JOptionPane.WARNING_MESSAGE);
           return false;
        }       
        return true;        
    }
    /**
     *
     * @param e
     */
    void m_jButtonBrowse_actionPerformed(ActionEvent e) 
    {
    	Main.waitCursor( this );
        BrowseDlg bdlg = new BrowseDlg(this, "Browse", true, 1 );
				
		bdlg.setBrowseTreeTitle(new String("Select root location:"));
        bdlg.showFiles(false);
		String sPath = m_jTextFieldSource.getText();
		// A blank field opens the browser at its default location; a non-empty one must first pass
		// the readability check, or the browser is not opened at all.
		if(sPath.trim().length() >0 )
		{
       		// Turns the typed path into the form used by the server OS before it is checked and
       		// handed to the browser.
       		sPath = FileSystemUtil.filterPath(sPath,Main.CCM_OSTYPE);		// here the source is either UNIX or NT, we need to filter
			if( !verifyBrowsePath(this,sPath))
			{
	   			Main.defaultCursor( this );
				return;
			}
			bdlg.setPath(sPath);
		}
			
        if (bdlg.doModal(Main.getFrameShell().getSize(),Main.getFrameShellLocation())) 
        {
			String path = bdlg.getSelectedPath();
			// The chosen path is checked again; an unreadable one leaves the field as it was.
			if(verifyBrowsePath(this,path))
	            m_jTextFieldSource.setText( path );
        }
   		// The cursor is restored on every path out, including the early return above.
   		Main.defaultCursor( this );
    }
    /**
     *
     * @return
     */
    boolean haveRequiredInfo() 
    {
        // Host name and source path must both be non-empty; whitespace-only text counts as
        // present.
        if( m_jTextFieldHostsite.getText().length()<=0 )
            return false;
        else if( m_jTextFieldSource.getText().length()<=0 )
            return false;
        else if( m_jTextFieldSource.getText().length()<=0 )
            return false;
        return true;
    }
    /**
     * This function verifies that the host name starts with one of the schemes
     * in the combo box, and that it is valid.
     *
     */
    private boolean validateHostedSite()
    {
	    boolean bValid = false;
	    boolean bHasScheme = false;
	    String sName = m_jTextFieldHostsite.getText();
	    	    
	    for( int i = 0; i < m_jComboBoxScheme.getItemCount(); i++ )
	    {
	    	// Only a prefix match against the combo labels is needed; which entry is selected does
	    	// not matter.
	    	if( sName.startsWith(m_jComboBoxScheme.getItemAt(i).toString()) )
	    		bHasScheme = true;
	    }
	    
        if( bHasScheme )
			bValid = URIname.isValidSourceSite(m_jTextFieldHostsite.getText());

		if ( !bValid ) 
		{
			JOptionPane.showMessageDialog(this, "You have entered an invalid host name.", "Host Name Invalid", JOptionPane.ERROR_MESSAGE);
		    m_jTextFieldSource.setSelectionStart(0);
		    // The selection is made in the source field using the host field's length minus one,
		    // so the last character is left out.
		    m_jTextFieldSource.setSelectionEnd(m_jTextFieldHostsite.getText().length()-1);
			return false;
		}
	    return true;
    }
    /**
     *
     * @return
     */
    private boolean verifyHostedSite()
    {
    	// The candidate built from the current fields, including the trailing slash on the name,
    	// is what is compared against existing sites.
    	if(!Main.getMainFrame().isUniqueHostSite(getHostSiteInfo()) )
    	{
			JOptionPane.showMessageDialog(this, "This source already exists, use a different host name.", "Source Already Exists", JOptionPane.ERROR_MESSAGE);
			return false;
    	}
    	//------------make sure that the user doesn't change the
		//-----------staging path if the site lives in jobs--------
		if(!m_bNewDlg)
		{
			String sSiteStagingPath = "";
			// A site with no staging paths compares as "", so any non-empty entry counts as a
			// change.
			if( m_modifiedHS.getStagingPaths() != null && m_modifiedHS.getStagingPaths().size() > 0 )
				sSiteStagingPath = (String)m_modifiedHS.getStagingPaths().elementAt(0);
			if( !sSiteStagingPath.equals(m_jTextFieldSource.getText()) )
			{
				boolean bInUse = false;
				try
				{
                    Main.getApp();
					// If the lookup throws, bInUse stays false and the change goes ahead without a
					// prompt.
					bInUse = Main.getDataBase().job().isHostedSiteUsedInJobs(m_modifiedHS.getId());
				}
				catch(Exception ex)
				{
					Main.printException( ex, "job" );
				}
				if(bInUse)
				{
					int iRetval = JOptionPane.showConfirmDialog(this, "This source is in use by at least one job.  Changing the source location may cause the\njobs to fail since the source files in those jobs are relative to the old source location.\nDo you really want to change the root path ?","Confirm Root Change", JOptionPane.YES_NO_OPTION);
					// Only an explicit No cancels; closing the confirm box goes ahead.
					if(iRetval == JOptionPane.NO_OPTION)
						return false;
				}
			}
		}
		return true;
   	}
    /**
	 * This method checks that the path passed in is valid and a directory
	 *
	 *  @param aDlg where to post the Dialog - the browse dialog,
	 *  @param sPath to verify
	 *  @return boolean value that indicates if path is available.
	 *
	 */
	private boolean verifyBrowsePath(Dialog aDlg,String sPath)
	{
		int iRetval = -1;
		try
		{	
			if(sPath != null)
				iRetval = Main.getDataBase().ccmUtil().checkDirectoryReadable(sPath);
		}
		catch( Exception ex  )
        {   
        	Main.logit("Remote exception calling checkDirectoryAccess");
            ex.printStackTrace();   
        }
		// 3000 is the success status of the directory check
		if( iRetval != 3000 )
		{
			JOptionPane.showMessageDialog(aDlg, "The path specified is not readable or accessible.", "Source Path Permission Denied ", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
    /**
     * 
     * @return
     */
    private boolean verifyFilerSettings() 
    {
    	// Uses m_nHostId, which is set only by setHostSiteInfo, so this check applies only in edit
    	// mode.
    	Vector vJobsForSite = Main.getMainFrame().getAllJobsForHostedSiteId(m_nHostId);
    	boolean bJobPublished = false;
    	
    	//	Loop through the jobs and stop at the first one that has published
    	for( int i = 0; i < vJobsForSite.size(); ++i )
    	{
    		// An exception counts as not published for that job, and the loop moves on to the
    		// next.
    		try
    		{
    			bJobPublished = Main.getDataBase().ccmUtil().jobHasPublishedSuccessfully( ((Job)vJobsForSite.get(i)) );
    		}
    		catch(Exception ex)
    		{
                Main.printException( ex, "ccmUtil" );
    		}
    		if(bJobPublished)
    			break;
    	}
    	//	If no job has published, the change can be made right away
    	if( !bJobPublished )
            return true;
    	//	Otherwise confirm, then update the jobs and destroy their snapshots
        if (JOptionPane.showConfirmDialog( this,
    					    				"Filer optimization settings have been modified. \n" + 
    					    				"Any job already using this source will be run as a new job.\n" + 
    					    				"Are you sure you want to perform this modification anyway?",
    					    				"Filer Optimization Confirmation",
    					    				JOptionPane.YES_NO_OPTION,
    							    		JOptionPane.WARNING_MESSAGE) == JOptionPane.NO_OPTION) 
        {
            return false;
        }
        // The jobs get the filer values still held in the fields, which are the values from before
        // this edit, since the caller assigns the new ones only after this returns true.
        for( int i = 0; i < vJobsForSite.size(); ++i )
    	{
        	Job tempJob = (Job)vJobsForSite.get(i);
        	tempJob.setOnFiler(m_bOnFiler);
		    tempJob.setFilerHostname(m_szFilerHostName);
		    tempJob.setFilerVolumeName(m_szFilerVolumeName);
		    tempJob.setFilerUsername(m_szFilerUsername);
    		//		destroy those things
    		try
    		{
    			// Snapshots are destroyed only for jobs that have published; a failure is logged
    			// and the other jobs are still updated.
    			if( Main.getDataBase().ccmUtil().jobHasPublishedSuccessfully(tempJob) )
					Main.getDataBase().ccmUtil().destroySnapshots(tempJob);
    		}
    		catch(Exception ex)
    		{
    			Main.printException( ex, "ccmUtil" );
    		}
    	}
        return true;
    }
    /**
     * This method hides the Apply button when in the Properties 
     * display mode
     */
    public void hideApplyButton()
    {
    	m_jButtonApply.setVisible(false);
    }
    /**
     * Calback method for when the OK button is activated. It
     * checks for all of the required information in order to create
     * a HostedSite, and if it is valid, it closes the dialog.
     * @param e
     */
    public void jButtonOK_actionPerformed(ActionEvent e) 
    {
        // The checks run cheapest first: empty fields, then remote path access, uniqueness and
        // in-use root change, then scheme and name syntax. The first failure stops with its own
        // message.
        if ( ! checkMissingInfo() )
        	return;
    	String pth = FileSystemUtil.filterPath(m_jTextFieldSource.getText(),Main.CCM_OSTYPE);		// here we need the actual platform type
    	if(!verifyBrowsePath(this,pth))
    		return;
    	if( !verifyHostedSite() )
            return;
        if( !validateHostedSite() )
            return;
        // doModal's result comes from this flag, so only a full pass through the checks returns
        // true.
        m_bReturn = true;
        dispose();
    }
    /**
     * This is the callback routine for when the Apply button is 
     * clicked. It makes sure all of the information needed to 
     * create a HostedSite is present and then it creates it. It 
     * does not close the dialog.
     *
     * @param e
     */
    void m_jButtonApply_actionPerformed(ActionEvent e) 
    {
    	if ( ! checkMissingInfo() )
        	return;
    	String pth = FileSystemUtil.filterPath(m_jTextFieldSource.getText(),Main.CCM_OSTYPE);		// here we need the actual platform type
    	if(!verifyBrowsePath(this,pth))
    		return;
    	// Edits are not re-checked or created here; Apply only verifies the path and clears the
    	// form.
    	if( m_bNewDlg && !verifyHostedSite() )
            return;
    	if( m_bNewDlg && !validateHostedSite() )
            return;
       	// Saves immediately so the dialog stays open for the next entry, then resetFields clears
       	// the name, path and filer settings.
       	if(m_bNewDlg)
       		Main.getMainFrame().createHostSite(getHostSiteInfo());    	
        resetFields();
    }

    /**
     * callback for when the Advanced button is clicked
     *
     * @param e
     */
    void m_jButtonAdvanced_actionPerformed(ActionEvent e) 
    {
        HostSiteAdvancedDlg adlg = new HostSiteAdvancedDlg(this,"Filer Settings",true);

        adlg.setOptimized( m_bOnFiler );
        adlg.setHostName( m_szFilerHostName );
        adlg.setVolumeName( m_szFilerVolumeName );
        adlg.setRemoteUsername( m_szFilerUsername );

        if (adlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) )
		{
        	if( !m_bNewDlg )
        	{
        		boolean verify = true;
        		// In edit mode the confirmation runs only when checkFilerSettings reports a change
        		// against the current values; declining leaves all four filer fields untouched.
        		if( HostSiteAdvancedDlg.checkFilerSettings(m_bOnFiler, m_szFilerHostName, m_szFilerVolumeName, adlg) )
        			verify = verifyFilerSettings( );
                if( !verify )
                    return;
        	}
			// A new site takes the dialog values without any job check.
			m_bOnFiler = adlg.isOptimized();
			m_szFilerHostName = adlg.getHostName();
			m_szFilerVolumeName = adlg.getVolumeName();
			m_szFilerUsername = adlg.getRemoteUserName();
		} 
    }

    /**
     * Whenever the new dialog is used to add another HostedSite,
     * reset the fields so the info is new but everything else stays
     * the same.
     *
     */
    private void resetFields()
    {
        m_jTextFieldHostsite.setText( "" );
        m_jTextFieldSource.setText( "" );
        
        m_bOnFiler = false;
        m_szFilerHostName = "";
        m_szFilerVolumeName = "";	
        m_szFilerUsername = "";
        // Keeps the current scheme but rebuilds the list with an empty name, so each element falls
        // back to its bare label. If nothing is selected the index is -1 and no selection is made.
        initComboBox( m_jComboBoxScheme.getSelectedIndex(), "" );
    }
    /*************************************************************************************************************
     *	The combo box must store which type of HOSTED SITE this is, since we cannot
     *  look at the scheme of the name alone.
     * 	<P>
     *  1) Each list element holds the scheme, or the whole name if the name starts with that scheme
     *  2) in the setHostSiteInfo we use this to find the scheme and pre-insert the
     *  name for display setting in the combo box
     */
    /**
	 * iSchemeSelected is an index that indicates which list element you 
	 * want to select after listElements is set
	 * 
	 */
    private void initComboBox(int iSchemeSelected, String szScheme) 
    {
		int connCnt = Main.m_SchemesRefData.size();

		m_jComboBoxScheme.removeAllItems();

		for (int i = 0; i < connCnt; i++) 
		{
			ListElement listElement = new  ListElement();
			listElement.setName(Main.m_SchemesRefData.getDisplayLabel(i));

			listElement.setObject(Main.m_SchemesRefData.getDisplayLabel(i)); // set it to be just the same, for now
			// When several labels are prefixes of szScheme the last matching index wins, and each
			// matching element stores the whole name. With an empty szScheme every label matches,
			// since every string starts with "".
			if (szScheme.startsWith(listElement.toString())) 
			{
				listElement.setObject(szScheme); // store the whole shebang
				iSchemeSelected = i;
			}
			m_jComboBoxScheme.addItem(listElement);
		}
			
		// A negative index leaves the combo with no selection and the host field unchanged.
		if (iSchemeSelected >= 0) 
		{
			m_jComboBoxScheme.setSelectedIndex(iSchemeSelected);
			// Called directly because the item listener skips changes while m_bShowState is false.
			handleSchemeSelection((ListElement) m_jComboBoxScheme.getItemAt(iSchemeSelected));
		}
    }
    void setHostSiteNew( HostSiteDlg parent)
    {
		m_Parent=parent;
    }
    HostedSite getHostSiteInfo() 
    {
        HostedSite hs = null;
		// When editing, the copy starts from the site being modified so fields this dialog does
		// not show are carried over; m_modifiedHS must have been set through setHostSiteInfo
		// first.
		if(!m_bNewDlg)
			hs = new HostedSite(m_modifiedHS);
		else
			hs = new HostedSite();
        
        String szHost = m_jTextFieldHostsite.getText();
        if(!szHost.endsWith("/"))
        	szHost = szHost+"/";
        hs.setName(szHost);
        
       	hs.setFilerHostname(m_szFilerHostName);
    	hs.setFilerVolumeName(m_szFilerVolumeName);
    	hs.setFilerUsername(m_szFilerUsername);
    	hs.setOnFiler(m_bOnFiler);
        
        // Only one staging root is kept; any further paths on the edited site are replaced by the
        // single value in the text field.
        Vector stagingRoots = new Vector();
        stagingRoots.addElement( m_jTextFieldSource.getText() );
        hs.setStagingPaths( stagingRoots );
        return hs;
    }

    void setHostSiteInfo( HostedSite hs ) 
    {
        if( hs == null )
            return;
        // Passing -1 selects nothing unless a scheme label is a prefix of the site name, in which
        // case that entry stores the full name and is selected, putting the saved name back in the
        // host field.
        initComboBox(-1,hs.getName() );
        
		// The flag is raised and lowered around the assignment and left false, so the combo
		// selection made by initComboBox above does not fire a second refill through the listener.
		m_bShowState = true;
		m_modifiedHS = hs;
		m_bShowState = false;
		m_szFilerHostName = hs.getFilerHostname();
		m_szFilerVolumeName = hs.getFilerVolumeName();
		m_szFilerUsername = hs.getFilerUsername();
		m_bOnFiler = hs.getOnFiler();
		m_nHostId = hs.getId();
        if( hs.getStagingPaths() != null && hs.getStagingPaths().size() > 0 )
            m_jTextFieldSource.setText( (String)hs.getStagingPaths().elementAt(0) );
    }

    /**
     * This method is called after the user changes the scheme
     * in the combo box.  It refills the HostedSite field with
     * the scheme while leaving any host that was originally there
     * there.
     *
     * @param itemEvent
     */
    void m_jComboBoxScheme_itemStateChanged(ItemEvent itemEvent) 
    {
        // Ignores deselect events and any selection made while m_bShowState is false, so combo
        // changes made by code during setup do not overwrite the host name; only after doModal
        // sets the flag do user picks refill the field.
        if ( (itemEvent.getStateChange() != ItemEvent.SELECTED) || !m_bShowState )
            return;
        handleSchemeSelection( (ListElement) m_jComboBoxScheme.getSelectedItem() );
    }
    /**
     * Fills the HostedSite field from the selected list element: the
     * stored name if it starts with the element's scheme, otherwise
     * just the scheme.
     *
     * @param listElem
     */
    private void handleSchemeSelection( ListElement listElem ) 
    {
        String sFullName = (String)listElem.getObject();
        String sScheme = listElem.toString();
        // An element whose stored object is only the label yields just the scheme; one holding a
        // full site name yields that name.
        if( !sFullName.startsWith(sScheme) )
            sFullName = sScheme;

        m_jTextFieldHostsite.setText( sFullName );
    }
    /**
	 * Do not confuse with the combo box index string, this is the  url scheme
	 * @param originalStr
	 * @return returns the scheme part of the string including seperators
	 */
	String getSchemeString(String originalStr) {
		String subStr = "";

		if (originalStr != null) {
			if (originalStr.length() > 0) {
				if (originalStr.startsWith("file:/")) {
					subStr = "file:/";
				} else if (originalStr.startsWith("http://")) {
					subStr = "http://";
				} else if (originalStr.startsWith("mms://")) {
					subStr = "mms://";
				} else if (originalStr.startsWith("rtsp://")) {
					subStr = "rtsp://";
				}
			}
		}
		return subStr;
	}
}
