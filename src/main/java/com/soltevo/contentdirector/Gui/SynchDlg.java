/*
 * Shows a dialog where the user picks a backend server from a combo box, sees that server's hosted
 * sites in a list, and confirms which of them to synchronize. The caller fills the combo with
 * setList and then opens the dialog through doModal, which turns on the flag that lets combo
 * selections load site lists. Choosing a server stores it and its HostedSite objects. Synch or
 * Synch All builds the chosen set in m_CurSelSite, asks for confirmation, and on OK sets the
 * return flag and disposes the dialog. Afterwards getHostedSitesNames and then getSynchServerInfo
 * read that set; the latter turns each site into a SynchJob and empties the set, so the names must
 * be read first.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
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
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class SynchDlg extends WXDialog
{
  WXGriddedPanel m_mainPanel = new WXGriddedPanel();
  /**
   * Stays false until doModal runs, so selection events fired while setList fills the combo do not
   * trigger a server lookup.
   */
  boolean m_bShowState = false;
  JComboBox m_jComboBoxServers = new JComboBox();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList m_jHostedSites = new JList();
  JButton jButtonSynch = new JButton();
  JButton jButtonSynchAll = new JButton();
  JButton jButtonClose = new JButton();

  private Vector m_vszServerObjs = new Vector();     // All Server Objects
  private Vector m_vszHostedSiteObjs = new Vector(); // Hosted sites of the selected server

  private Server m_CurrentServer = null;             // Selected Server
  /**
   * Replaced on each Synch or Synch All press and read by getHostedSitesNames and
   * getSynchServerInfo.
   */
  private Vector m_CurSelSite = new Vector();        // Current Selected Sites

  /**
   * Builds the components with jbInit and packs them; an exception during layout is only printed,
   * and the dialog is still constructed.
   */
  public SynchDlg(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);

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

  /** Default constructor */
  public SynchDlg()
  {
    this(null, "", false);
  }

  /** Initate the GUI */
  void jbInit() throws Exception
  {
    // Setting minimum, preferred and maximum to the same 350x250 gives pack() one fixed size for
    // the panel.
    m_mainPanel.setMaximumSize(new Dimension(350, 250));
    m_mainPanel.setMinimumSize(new Dimension(350, 250));
    m_mainPanel.setPreferredSize(new Dimension(350, 250));
    this.getContentPane().add("Center", m_mainPanel);

    m_mainPanel.setInset(new Insets(0, 0, 0, 5));
    m_mainPanel.addFilledComponent(new JLabel("Servers:"), 0, 0, 2);
    m_mainPanel.addFilledComponent(m_jComboBoxServers, 1, 0, 2);
    m_jComboBoxServers.setBorder(BorderFactory.createLoweredBevelBorder());

    m_mainPanel.setInset(new Insets(10, 0, 0, 10));
    m_mainPanel.addFilledComponent(new JLabel("Hosted Site(s):"), 2, 0, 2);
    m_mainPanel.setInset(new Insets(0, 0, 10, 5));
    m_mainPanel.addFilledComponent(jScrollPane1, 3, 0, 4, 5, 1);
    jScrollPane1.getViewport().add(m_jHostedSites, null);

    jButtonSynch.setText("Synch");
    jButtonSynchAll.setText("Synch All");
    jButtonClose.setText("Close");

    m_mainPanel.setInset(new Insets(2, 20, 2, 0));
    m_mainPanel.addFixedButtonComponent(jButtonSynch, 1, 4, 1, 1, 2);
    m_mainPanel.addFixedButtonComponent(jButtonSynchAll, 2, 4, 1, 1, 2);
    m_mainPanel.addFixedButtonComponent(jButtonClose, 3, 4, 1, 1, 2);

    jButtonSynch.addActionListener( new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButtonSynch_actionPerformed(e);
        }
      }
    );
    jButtonSynchAll.addActionListener( new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButtonSynchAll_actionPerformed(e);
        }
      }
    );
    m_jComboBoxServers.addItemListener( new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          m_jComboBoxServers_itemStateChanged(e);
        }
      }
    );
    jButtonClose.addActionListener( new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButtonClose_actionPerformed(e);
        }
      }
    );

    this.setResizable(true);
  }
  //============================================================================
  // M_JCOMBOBOXSERVERS_ITEMSTATECHANGED
  // Get the server for all the hosted site
  //============================================================================
  void m_jComboBoxServers_itemStateChanged(ItemEvent e)
  {
    // The listener also fires DESELECTED for the item being left; only the newly selected item is
    // handled.
    if (e.getStateChange() != ItemEvent.SELECTED)
      return;

    // Skips selections made before doModal, such as the automatic selection of the first item that
    // addItem makes on an empty combo during setList.
    if( !m_bShowState )
      return;

    // The item is a hostname string, because setList adds only hostnames to the combo.
    String szItem = (String)e.getItem();
    if( szItem == null )
      return;

    // disable things until retrieve all info
    Main.waitCursor(this);

    // Search for the specified server
    int iSize = m_vszServerObjs.size();
    Server pServer;

    // Linear search by hostname; the first server whose hostname matches is used, and the loop
    // returns right after handling it.
    for( int i=0; i<iSize; i++)
    {
      pServer = (Server)m_vszServerObjs.elementAt(i);
      // When bit 0x10 of the mode mask is set, hosted sites are fetched with the argument true;
      // otherwise they are fetched by this server's id.
      if( pServer.getHostname().equals( szItem ))
      {
        // Get all hosted objects
        // Check to see if the server is a father related server
        if( (pServer.getModeMask() & 0x10) != 0 )
          m_vszHostedSiteObjs = Main.getMainFrame().getAllHostedSites(true);
        else
          m_vszHostedSiteObjs = Main.getMainFrame().getAllHostedSites( pServer.getId() );

        // Kept for getSynchServerInfo, which takes the server id and IP address from it.
        m_CurrentServer = pServer;

        //--------------------------------------
        // Now get all the name objects
        //--------------------------------------
        Vector vszHostedSites = new Vector();
        // Names are listed in the same order as m_vszHostedSiteObjs; SynchServers later maps
        // selected names back to objects by string comparison.
        int iSiteCount = m_vszHostedSiteObjs.size();
        for( int j=0; j<iSiteCount; j++)
          vszHostedSites.addElement( ((HostedSite)m_vszHostedSiteObjs.elementAt(j)).getName());

        m_jHostedSites.removeAll();
        m_jHostedSites.setListData( vszHostedSites );

        // Enable things back on
        Main.defaultCursor(this);
        return;
      }
    }

  } // m_jComboBoxServers_itemStateChanged

  //============================================================================
  // SETLIST
  //============================================================================
  void setList( Vector vszServerObjs )
  {
    // A null argument leaves both the combo and the stored server list unchanged.
    if( vszServerObjs == null )
      return;

    // The caller's vector itself is stored, so the lookup in itemStateChanged walks the same
    // Server objects.
    m_vszServerObjs = vszServerObjs;
    int iSize = vszServerObjs.size();

    for( int i=0; i<iSize; i++)
    {
      m_jComboBoxServers.addItem( ((Server)vszServerObjs.elementAt(i)).getHostname() );
    }

    // No active visible items
    m_jComboBoxServers.setSelectedIndex(-1);

  } // setList

  /**
   * DOMODAL
   * @param  size the size of the Dialog
   * @param  location the location of the Dialog
   */
  public boolean doModal( Dimension size, Point location )
  {
    // The flag must be set before the dialog is shown so that selections made by the user load
    // hosted sites.
    m_bShowState = true;
    return super.doModal( size, location );
  }
  //============================================================================
  // JBUTTONSYNCHALL_ACTIONPERFORMED
  //============================================================================
  void jButtonSynchAll_actionPerformed(ActionEvent e)
  {
    // Closes only when the user confirmed; an empty selection or a cancel leaves the dialog open.
    if( SynchServers( true ) )
    {
       m_bReturn = true;
       this.dispose();
    }

  } // jButtonSynchAll_actionPerformed

  //============================================================================
  // JBUTTONSYNCH_ACTIONPERFORMED
  //============================================================================
  void jButtonSynch_actionPerformed(ActionEvent e)
  {
    if( SynchServers( false ) )
    {
       m_bReturn = true;
       this.dispose();
    }

  } // jButtonSynch_actionPerformed

  /** Show the Warning Message Box */
  boolean SynchServers(boolean bSynchAll)
  {
    int i=0, iSize=0;

    // Synch All uses the current server's whole site vector, the same object and not a copy.
    if( bSynchAll )
      m_CurSelSite = m_vszHostedSiteObjs;
    else
    {
      // See which sites needs to be synchorized
      m_CurSelSite = new Vector();    // Re-Init the value
      // The selected values are the displayed names; each is matched to the first HostedSite with
      // an equal name.
      Object []values = m_jHostedSites.getSelectedValues();
      for( i=0; i<values.length; i++ )
      {
        // Find the specific object
        String szItem = (String)values[i];
        iSize = m_vszHostedSiteObjs.size();

        for( int j=0; j<iSize; j++)
        {
          if( ((HostedSite)m_vszHostedSiteObjs.elementAt(j)).getName().equals( szItem ))
          {
            // Found it..now add it to the list
            m_CurSelSite.addElement( (HostedSite)m_vszHostedSiteObjs.elementAt( j ) );
            break;
          }
        }
      }
    }

    // Nothing is selected, or no server has been chosen yet, so no confirmation is shown.
    if( m_CurSelSite.size() <= 0 )    // Nothing to synch
      return false;

    // Now make sure to send a message box
    String szMsg = new String("The following hosted site(s) for backend server '");
    // The selected combo item is the hostname of the server whose sites are listed.
    szMsg += (String)m_jComboBoxServers.getSelectedItem();
    szMsg += "' will be synchronized:\n";

    // Get names of hosted sites
    iSize = m_CurSelSite.size();
    // For example, sites named a and b add the lines "   a" and "   b", each ending in a newline.
    for( i=0; i<iSize; i++)
    {
      szMsg += "   ";
      szMsg += ((HostedSite)m_CurSelSite.elementAt(i)).getName();
      szMsg += "\n";
    }

    int option = JOptionPane.showConfirmDialog(this, szMsg, "Synchronize Hosted Site(s) for Server", JOptionPane.OK_CANCEL_OPTION);

    // 0 is JOptionPane.OK_OPTION; Cancel or closing the box returns a different value.
    if( option == 0 )        // User pressed 'OK'
      return true;

    // On cancel the selection is dropped instead of being kept for the getters.
    m_CurSelSite = null;

    return false;

  } // SynchServers

  /** Get the actual objects to be synched */
  Vector getSynchServerInfo()
  {
    // BESIpAddress
    // Destination BES Server
    // HostedSite
    // CreatedBy
    Vector vszServerSynchObjs = new Vector();

    // Make sure a backend server has been selected
    if( m_CurrentServer == null )
      return vszServerSynchObjs;

    // Create the synch objects
    int iSize = m_CurSelSite.size();
    // One job per selected site, all aimed at the current server and tagged with the logged-in
    // user's id; two sites give two jobs in selection order.
    for( int i=0; i<iSize; i++)
    {
      SynchJob pJob = new SynchJob();

      pJob.setBesServerId( m_CurrentServer.getId() );
      pJob.setDestBesIpAddress( m_CurrentServer.getIpAddress() );
      pJob.setHostedSiteId( ((HostedSite)m_CurSelSite.elementAt(i)).getId() );
      pJob.setCreatedById( Main.getMainFrame().getCurrentUser().getId() );

      vszServerSynchObjs.addElement( pJob );
    }

    // Free the old object list
    m_CurSelSite.removeAllElements();

    // Empty when no server was chosen; otherwise one SynchJob per site that was in the set.
    return vszServerSynchObjs;
  }


  /** Get Hosted Objects that needs to be synched */
  String[] getHostedSitesNames()
  {
    // Must run before getSynchServerInfo, which empties the set; for example, two selected sites
    // give a two-element array in selection order.
    int iSize = m_CurSelSite.size();
    String av[] = new String[iSize];

    for( int i=0; i<iSize; i++ )
      av[i] = ((HostedSite)m_CurSelSite.elementAt(i)).getName();

    return av;
  }

} // SynchDlg class
