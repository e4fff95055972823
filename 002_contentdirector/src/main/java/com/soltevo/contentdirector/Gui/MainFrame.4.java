package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXStatusWindow;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MainFrame extends JPanel implements GUIResourceKeys 
  {
  private boolean m_bNetworkInit = false;
  private boolean m_bPolicyInit = false;
  private boolean m_bJobInit = false;

  int m_nActiveScreen = -1;

  /* Cell Editor textfeld */
  JTextField m_jNetSegmentTextField = new JTextField(15); 

  /* Tables */
  private JobsTable m_JobTable = null;
  private PoliciesTable m_PoliciesTable = null;

  /* the panels that we will display
  */
  private JPanel jPanelNetwork = new JPanel();
  private JPanel jPanelSources = new JPanel();
  private JPanel jPanelDestinations = new JPanel();
  
  // Subpanels for panelNetwork
  JTabbedPane tabsetPanelNetwork = new JTabbedPane();
  JTabbedPane tabsetPanelSources = new JTabbedPane();
  JTabbedPane tabsetPanelDestinations = new JTabbedPane();


  /* the trees and their supporting document structures
   */
  JTree m_jNetworkSegmentTree = null;
  private CMTreeModel m_jNetworkSegmentModel = null;
  private JScrollPane m_jScrollPaneNetworkSegment = new JScrollPane();
  private JScrollPane m_jScrollPaneNetworkSegInfo = new JScrollPane();

  JTree m_jBEServersTree = null;
  private CMTreeModel m_jBEServersModel = null;
  private JScrollPane m_jScrollPaneBEServers = new JScrollPane();
  private JScrollPane m_jScrollPaneBEServerInfo = new JScrollPane();

  JTree m_jGroupsTree = null;
  private CMTreeModel m_jGroupModel = null;
  private JScrollPane m_jScrollPaneNetGroups = new JScrollPane();
  private JScrollPane m_jScrollPaneGroupInfo = new JScrollPane();

  JTree m_jHostSiteTree = null;
  private CMTreeModel m_jHostSiteModel = null;
  private JScrollPane m_jScrollPaneHostSites = new JScrollPane();
  private JScrollPane m_jScrollPaneHostSiteInfo = new JScrollPane();
  
  // This is used to display the node information
  WXStatusWindow m_TreeNetworkSegInfo = new WXStatusWindow();
  WXStatusWindow m_TreeBEServerInfo = new WXStatusWindow();
  WXStatusWindow m_TreeGroupInfo = new WXStatusWindow();
  WXStatusWindow m_TreeHostSiteInfo = new WXStatusWindow();
  
  // For managing the Transport Group/Destination trees
  private JSplitPane m_NetworkSplitSegment = null;
  private JSplitPane m_NetworkSplitBEServers = null;
  private JSplitPane m_NetworkSplitGroups = null;
  private JSplitPane m_NetworkSplitHostSites = null;

  PopupMenus popupmenu = new PopupMenus();

/************************************************/
  /** 
   * refreshCurrentScreen - refresh whichever screen is currently displayed.
   */
  public void refreshCurrentScreen(ActionEvent e) {
  	// Screens 0, 8 and 9 share the user refresh, and 4 to 7 all go through the background network
  	// refresh. Any other value, including the initial -1, does nothing.
  	switch (m_nActiveScreen) {
  	case 3: refreshPolicyScreen(); break;
  	case 1: refreshJobScreen(); break;
  	case 4:
  	case 5:
  	case 6:
  	case 7:
  	  refreshNetSegViaCCM(true);
  	  break;
  	case 0:
	case 8:
	case 9:
	  refreshUserScreen();
  	}
  }

  /** 
   * refreshNetSegViaCCM - refresh the network view in a background thread,
   * optionally showing a modal wait dialog while it runs.
   */
  final void refreshNetSegViaCCM(boolean bModal) {
	final MainFrame mf = this;// so Refresh thread can access it
  	Thread Refresh = new Thread(new Runnable() {
      public void run() {
      	mf.refreshNetworkScreen();
      }
    });
  	Refresh.start();
  	if (bModal) {// if user_requested
  	  // The dialog is handed the running thread so it can wait on it while the group leaders are
  	  // contacted.
  	  WaitForThreadDlg wft = new WaitForThreadDlg(Main.getAppFrame(), " Refresh Transport Group", true, Refresh, 3);
  	  wft.setMessage("Refreshing the network view involves contacting all Group Leaders for information and may take several minutes.");
  	  wft.setDialogSize(new Dimension(250,100));
  	  wft.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
  	}
  } //refreshNetSegViaCCM

  void refreshPolicyScreen() {
    Main.waitCursor();
    this.m_PoliciesTable.refresh( getAllPolicies(true) );
    Main.defaultCursor() ;
    return;
  }

  void refreshJobScreen() {
    Main.waitCursor(); 
    this.m_JobTable.refresh( getAllJobs(true) );
    setUserLoggedIn();
    enableJobMenuItems();
    Main.defaultCursor() ;
    return;
  }

  void refreshNetworkScreen() {
    Main.waitCursor();
	m_TreeNetworkSegInfo.clearAll();
	refreshTreeViews();
	Main.defaultCursor() ;
  	return;
  }

  void loadJobTable() {
	// The job flag is set only after the first refresh has returned.
	refreshJobScreen();
	m_bJobInit = true;
	return;
  }
    
  void loadPoliciesTable() {
	// The policy flag is set only after the first refresh has returned.
	refreshPolicyScreen();
	m_bPolicyInit = true;
	return;
  }

  /**
   * Builds the four trees, their info panes and the tabs. The root nodes cannot be selected and
   * carry object types 5 to 8, the same types the refresh methods give their new roots.
   */
  private void initNetworkTree() {
	CMTreeData data0 = new CMTreeData(Color.black,"All Transport Groups", CMTreeImageIcons.ENTIRENETWORK);
	data0.setIsSelectable(false);
	data0.setObjectType(5);
	m_jNetworkSegmentModel = new CMTreeModel(new CMDynamicTreeNode(data0));
  
    CMTreeData data1 = new CMTreeData(Color.black,"All Destinations", CMTreeImageIcons.NETSEGMENTICON);
	data1.setIsSelectable(false);
	data1.setObjectType(6);
	m_jBEServersModel = new CMTreeModel(new CMDynamicTreeNode(data1));
  
    CMTreeData data2 = new CMTreeData(Color.black,"All Destination Groups", CMTreeImageIcons.NETSEGMENTICON);
	data2.setIsSelectable(false);
	data2.setObjectType(7);
	m_jGroupModel = new CMTreeModel(new CMDynamicTreeNode(data2));

	CMTreeData data3 = new CMTreeData(Color.black,"All Sources", CMTreeImageIcons.NETSEGMENTICON);
	data3.setIsSelectable(false);
	data3.setObjectType(8);
	m_jHostSiteModel = new CMTreeModel(new CMDynamicTreeNode(data3));

	m_jNetworkSegmentTree = new JTree(m_jNetworkSegmentModel);
	m_jBEServersTree      = new JTree(m_jBEServersModel);
	m_jGroupsTree         = new JTree(m_jGroupModel);
	m_jHostSiteTree       = new JTree(m_jHostSiteModel);

    // Single selection keeps getSelectionPath meaningful when a tree is rebuilt, since only one
    // path is saved and restored.
    m_jNetworkSegmentTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_jBEServersTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_jGroupsTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_jHostSiteTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
			
	ToolTipManager.sharedInstance().registerComponent(m_jNetworkSegmentTree);
	ToolTipManager.sharedInstance().registerComponent(m_jBEServersTree);
	ToolTipManager.sharedInstance().registerComponent(m_jGroupsTree);
	ToolTipManager.sharedInstance().registerComponent(m_jHostSiteTree);
	
	m_jNetworkSegmentTree.setCellRenderer(new CMTreeCellRenderer());
	m_jBEServersTree.setCellRenderer(new CMTreeCellRenderer());
	m_jGroupsTree.setCellRenderer(new CMTreeCellRenderer());
	m_jHostSiteTree.setCellRenderer(new CMTreeCellRenderer());

	jPanelNetwork.setLayout(new BorderLayout());
	jPanelNetwork.add(tabsetPanelNetwork, BorderLayout.CENTER);
	jPanelSources.setLayout(new BorderLayout());
	jPanelSources.add(tabsetPanelSources, BorderLayout.CENTER);
	jPanelDestinations.setLayout(new BorderLayout());
	jPanelDestinations.add(tabsetPanelDestinations, BorderLayout.CENTER);

	m_jScrollPaneNetworkSegment.getViewport().add(m_jNetworkSegmentTree, null);
	m_jScrollPaneBEServers.getViewport().add(m_jBEServersTree, null);
	m_jScrollPaneNetGroups.getViewport().add(m_jGroupsTree, null);
	m_jScrollPaneHostSites.getViewport().add(m_jHostSiteTree, null);

	m_TreeNetworkSegInfo.setEditable(false);
	m_TreeBEServerInfo.setEditable(false);
	m_TreeGroupInfo.setEditable(false);
	m_TreeHostSiteInfo.setEditable(false);

	m_jScrollPaneNetworkSegInfo.getViewport().add(m_TreeNetworkSegInfo, null);
	m_jScrollPaneBEServerInfo.getViewport().add(m_TreeBEServerInfo, null);
	m_jScrollPaneGroupInfo.getViewport().add(m_TreeGroupInfo, null);
	m_jScrollPaneHostSiteInfo.getViewport().add(m_TreeHostSiteInfo, null);

	m_NetworkSplitSegment =  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
			    m_jScrollPaneNetworkSegment , 
			    m_jScrollPaneNetworkSegInfo);
    m_NetworkSplitSegment.setOneTouchExpandable(true);
	// Each side of every split keeps at least 200 by 100, so the divider cannot hide either the
	// tree or its info pane.
	m_jScrollPaneNetworkSegment.setMinimumSize(new Dimension(200, 100));
	m_jScrollPaneNetworkSegInfo.setMinimumSize(new Dimension(200, 100));
    m_NetworkSplitSegment.setPreferredSize(new Dimension(200, 200));
	m_NetworkSplitSegment.setDividerSize(10);	

	m_NetworkSplitBEServers =  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
			    m_jScrollPaneBEServers , 
			    m_jScrollPaneBEServerInfo);
    m_NetworkSplitBEServers.setOneTouchExpandable(true);
	m_jScrollPaneBEServers.setMinimumSize(new Dimension(200, 100));
	m_jScrollPaneBEServerInfo.setMinimumSize(new Dimension(200, 100));	
    m_NetworkSplitBEServers.setPreferredSize(new Dimension(200, 200));
	m_NetworkSplitBEServers.setDividerSize(10);

	m_NetworkSplitGroups =  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
			    m_jScrollPaneNetGroups , 
			    m_jScrollPaneGroupInfo);
    m_NetworkSplitGroups.setOneTouchExpandable(true);
	m_jScrollPaneNetGroups.setMinimumSize(new Dimension(200, 100));
	m_jScrollPaneGroupInfo.setMinimumSize(new Dimension(200, 100));	
    m_NetworkSplitGroups.setPreferredSize(new Dimension(200, 200));
	m_NetworkSplitGroups.setDividerSize(10);

	m_NetworkSplitHostSites =  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
			    m_jScrollPaneHostSites , 
			    m_jScrollPaneHostSiteInfo);
    m_NetworkSplitHostSites.setOneTouchExpandable(true);
	m_jScrollPaneHostSites.setMinimumSize(new Dimension(200, 100));
	m_jScrollPaneHostSiteInfo.setMinimumSize(new Dimension(200, 100));	
    m_NetworkSplitHostSites.setPreferredSize(new Dimension(200, 200));
	m_NetworkSplitHostSites.setDividerSize(10);
	
	tabsetPanelNetwork.addTab("Transport Group",m_NetworkSplitSegment);
	tabsetPanelDestinations.addTab("Destinations", m_NetworkSplitBEServers);
	tabsetPanelDestinations.addTab("Destination Groups", m_NetworkSplitGroups);
	tabsetPanelSources.addTab("Sources", m_NetworkSplitHostSites);
	
	tabsetPanelNetwork.setSelectedIndex(0);
	tabsetPanelDestinations.setSelectedIndex(0);
	tabsetPanelSources.setSelectedIndex(0);
	tabsetPanelDestinations.addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent e) {
             // Without the networking licence the popup menus keep whatever was set when the tree
             // was built.
             if (!Main.LICENSE_NEBSTORAGE_NETWORKING) return;

			 // Tab 0 is Destinations and tab 1 is Destination Groups, the order in which they are
			 // added above. The old popup is removed before a new one is attached so the tree
			 // never carries two.
			 int sel = tabsetPanelDestinations.getSelectedIndex();
             if (sel == 0) {
             	// Destinations
			    Vector popupmenu_destination_Vect = enumeratePopupMenusFor_destination();
			    popupmenu.destroyAndSetPopupMenuFor(m_jBEServersTree, true);
				popupmenu.makeAndSetPopupMenuFor(m_jBEServersTree, popupmenu_destination_Vect, new JPopupMenu());
			 }
			 else if (sel == 1) {
             	// Destination Groups
			    Vector popupmenu_destgroup_Vect = enumeratePopupMenusFor_network_group_tree();
			    popupmenu.destroyAndSetPopupMenuFor(m_jGroupsTree, true);
			    popupmenu.makeAndSetPopupMenuFor(m_jGroupsTree, popupmenu_destgroup_Vect, new JPopupMenu());
			 }
         }});
	// Set here, once the trees and models exist, so the refresh methods stop returning early.
	m_bNetworkInit = true;

	// A fixed-width font keeps the info panes' columns aligned.
	Font font = new Font("Monospaced", Font.PLAIN, 12);
	m_TreeNetworkSegInfo.setFont(font);
	m_TreeBEServerInfo.setFont(font);
	m_TreeGroupInfo.setFont(font);
	m_TreeHostSiteInfo.setFont(font);

	m_jNetworkSegmentTree.setEditable(true);
	m_jNetworkSegmentTree.getCellRenderer();
	// The editor is given the shared 15-column text field declared on this class.
	NetSegTreeEditor editor = new NetSegTreeEditor(this, m_jNetSegmentTextField);
	m_jNetworkSegmentTree.setCellEditor(editor);
	// Only a completed edit renames; a cancelled edit changes nothing.
	editor.addCellEditorListener(new CellEditorListener(){
		public void editingCanceled(ChangeEvent e){
		}

		public void editingStopped(ChangeEvent e){
		  rename(e);
		}});

	m_jNetworkSegmentTree.addTreeSelectionListener(new TreeSelectionListener() {
		    public void valueChanged(TreeSelectionEvent e) {
		    }
		});
		
	// Each tree gets its own popup menu, built from its own item list and identified by its own
	// name.
	Vector popupmenu_groupeop_Vect = enumeratePopupMenusFor_network_group_tree();
    popupmenu.enablePopupMenu(this, popupmenu_groupeop_Vect, m_jGroupsTree,"network_group_tree");
	
	Vector popupmenu_segeop_Vect = enumeratePopupMenusFor_network_segment_tree();
    popupmenu.enablePopupMenu(this, popupmenu_segeop_Vect, m_jNetworkSegmentTree,"network_segment_tree");

    m_jGroupsTree.addTreeSelectionListener(new TreeSelectionListener() {
		    public void valueChanged(TreeSelectionEvent e) {	
		    }

		});
		
    Vector popupmenu_destination_Vect = enumeratePopupMenusFor_destination();
    popupmenu.enablePopupMenu(this, popupmenu_destination_Vect, m_jBEServersTree,"backend_servers_tree");
     
    m_jBEServersTree.addTreeSelectionListener(new TreeSelectionListener() {
		    public void valueChanged(TreeSelectionEvent e) {
		    }
		});	
			
    Vector popupmenu_sourrces_Vect = enumeratePopupMenusFor_source();
    popupmenu.enablePopupMenu(this, popupmenu_sourrces_Vect, m_jHostSiteTree,"host_site_tree");
    
	m_jHostSiteTree.addTreeSelectionListener(new TreeSelectionListener() {
		    public void valueChanged(TreeSelectionEvent e) { 
		    }
		});	
  }

  void refreshGroupTree(){
          // Does nothing until initNetworkTree has built the trees and models.
          if( !m_bNetworkInit )
			  return;

		  // Expansion and selection must be read before setRoot, because replacing the root drops
		  // the current rows.
		  Vector V = getExpandedNodes( m_jGroupsTree );
		  TreePath selpath = m_jGroupsTree.getSelectionPath();

		  CMTreeData data = new CMTreeData(Color.black,"All Destination Groups", CMTreeImageIcons.NETSEGMENTICON);
		  data.setIsSelectable(false);
		  data.setObjectType(7);
		  CMDynamicTreeNode RNode = new CMDynamicTreeNode(data);
		  m_jGroupModel.setRoot(RNode);

		  restoreExpandedNodes( V, m_jGroupsTree );
		  setSelectionPath( m_jGroupsTree, selpath );
		  
		  m_jGroupsTree.setModel(m_jGroupModel);
  }

    // Returns the paths of all rows that are directly followed by one of their children.
	private Vector getExpandedNodes( JTree tree )
	{
		Vector V = new Vector();

		int nNodes = tree.getRowCount();

		if( nNodes > 0 )
		{
			TreePath left = tree.getPathForRow( 0 );

			// The loop starts at row 1, so every path checked has a parent and row 0 is only ever
			// a "left" candidate.
			for( int i = 1 ; i < nNodes ; i++ )
			{
				TreePath right = tree.getPathForRow( i );

				if( right.getParentPath().equals( left ) )
					V.addElement( left );

				left = right;
			}
		}

		return V;
	}

	/**
	 * Reapplies each recorded expansion by matching the path's string form against the current
	 * rows, since the rebuilt tree holds new node objects that never equal the old paths. The
	 * saved paths are in row order, so a parent is expanded before its children are searched for,
	 * and their rows exist by then. A path with no matching row is skipped.
	 */
	private void restoreExpandedNodes( Vector V, JTree tree )
	{
		Enumeration e = V.elements();
		while( e.hasMoreElements() )
		{
			TreePath from = (TreePath) e.nextElement();

			for( int i = 0 ; i < tree.getRowCount() ; i++ )
			{
				TreePath to = tree.getPathForRow( i );

				if( to.toString().equals( from.toString() ) )
				{
					tree.expandPath( to );
					break;
				}
			}
		}
	}


	/**
	 * Selects the row whose path reads the same as the given one. A null path, or one that no
	 * longer appears among the rows, leaves the selection unchanged.
	 */
	private void setSelectionPath( JTree tree, TreePath path )
	{
		if( path == null )
			return;
			
		for( int i = 0 ; i < tree.getRowCount() ; i++ )
		{
			TreePath to = tree.getPathForRow( i );

			if( to.toString().equals( path.toString() ) )
			{
				tree.setSelectionPath( to );
				break;
			}
		}
	}

  /**
   * Rebuilds only the tree for the active screen: 4 is transport groups, 5 and 6 are destinations,
   * 7 is sources. Any other screen leaves every tree as it is.
   */
  void refreshTreeViews() {
          if( !m_bNetworkInit )
			  return;

		  Vector V1 = null;
		  Vector V2 = null;
		  Vector V3 = null;

		  // Each branch keeps the order used in refreshGroupTree: save expansion and selection,
		  // replace the root, then restore both.
		  if( m_nActiveScreen == 4 )
		  {
			  V1 = getExpandedNodes( m_jNetworkSegmentTree );

			  TreePath selpath = m_jNetworkSegmentTree.getSelectionPath();

			  CMTreeData data = new CMTreeData(Color.black,"All Transport Groups", CMTreeImageIcons.ENTIRENETWORK);
			  data.setIsSelectable(false);
			  data.setObjectType(5);
			  CMDynamicTreeNode RNode = new CMDynamicTreeNode(data);
			  m_jNetworkSegmentModel.setRoot(RNode);

			  restoreExpandedNodes( V1, m_jNetworkSegmentTree );
			  setSelectionPath( m_jNetworkSegmentTree, selpath );

			  m_jNetworkSegmentTree.setModel(m_jNetworkSegmentModel);
		  }
		  if( m_nActiveScreen == 5 ||
			  m_nActiveScreen == 6 )
		  {
			  V2 = getExpandedNodes( m_jBEServersTree );

			  TreePath selpath = m_jBEServersTree.getSelectionPath();

			  CMTreeData data = new CMTreeData(Color.black,"All Destination Servers", CMTreeImageIcons.NETSEGMENTICON);
			  data.setIsSelectable(false);
			  data.setObjectType(6);
			  CMDynamicTreeNode RNode = new CMDynamicTreeNode(data);
			  m_jBEServersModel.setRoot(RNode);
			  
			  restoreExpandedNodes( V2, m_jBEServersTree );
			  setSelectionPath( m_jBEServersTree, selpath );

			  m_jBEServersTree.setModel(m_jBEServersModel);

			  // Screens 5 and 6 share the destinations tab set, so the destination groups tree is
			  // rebuilt along with the destinations tree.
			  refreshGroupTree();
		  }
		  if( m_nActiveScreen == 7 )
		  {
			  V3 = getExpandedNodes( m_jHostSiteTree );

			  TreePath selpath = m_jHostSiteTree.getSelectionPath();
			  CMTreeData data = new CMTreeData(Color.black,"All Sources", CMTreeImageIcons.NETSEGMENTICON);
			  data.setIsSelectable(false);
			  data.setObjectType(8);
			  CMDynamicTreeNode RNode = new CMDynamicTreeNode(data);
			  m_jHostSiteModel.setRoot(RNode);
			  
			  restoreExpandedNodes( V3, m_jHostSiteTree );
			  setSelectionPath( m_jHostSiteTree, selpath );

			  m_jHostSiteTree.setModel(m_jHostSiteModel);
		  }
  }
  }// class MainFrame
