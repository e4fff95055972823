/*
 * Shows a browse tree rooted at the local computer or at a hosted site, and lets the user pick
 * folders and files from it. The caller sets the path, hosted site, scheme, file visibility and
 * restricted folders first, then calls doModal or doModalHS, which build the tree in loadTree.
 * loadTree pre-selects the nodes matching the stored path by splitting it into a top node and a
 * remainder, and selectTree and expandSelectedPath then walk the remainder one segment at a time.
 * OK, or a double-click on a row, closes the dialog only when isValidSelection passes, after which
 * getSelectedPath, getSelectedPaths or getSelectedFileObjects read the chosen nodes.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.util.FileSystemUtil;
import com.soltevo.contentdirector.util.Gui.WXDialog;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class BrowseDlg extends WXDialog
{
	
	/**
	 * CANCEL and OK are the results doModalHS returns, mapped from the dialog's boolean result.
	 */
	static final int CANCEL						= 0;
	static final int OK							= 1;
	static final int NOHS						= 2;
	
  JPanel panel1                       = new JPanel();
  GridBagLayout m_gbLayout          = new GridBagLayout();
  GridBagConstraints m_gridConstr     = new GridBagConstraints();
  JLabel jLabel1                      = new JLabel();
  JScrollPane m_jScrollPaneFileTree  = new JScrollPane();
  JTree m_jFileTree                  = null;

  JButton m_jButtonOK                = new JButton();
  JButton m_jButtonCancel            = new JButton();
  CMTreeModel m_jBrowseModel         = null;
  MouseListener m_mlFileTree         = null;
  
  /**
   * Passed to the tree's selection model in loadTree and checked again by isValidSelection; a
   * value matching none of the three TreeSelectionModel modes, such as the 0 from the no-argument
   * constructor, makes isValidSelection accept anything.
   */
  int m_nSelectionMode 				 = 0;
  
  boolean	m_bShowFiles			 = true;
  
  /**
   * Handed to the root node in loadTree, so it must be set before the tree is built.
   */
  private 	String[] m_strRestrictedFolders	= null;

  private 	String m_szRoot				= "";
  /**
   * With "file:/" the root is labelled Computer; any other value becomes the root's label with the
   * virtual site icon, and setHostedSite overwrites it with the site name.
   */
  private 	String m_szScheme			= "file:/";
  /**
   * Path to pre-select, stored in filtered form by setPath; empty means loadTree selects nothing.
   */
  private 	String m_szPath				= "";
  /**
   * Handed to the root node in loadTree; setPath replaces it when the path is a UNC path.
   */
  private 	HostedSite	m_HostedSite	= null;

  //Construct the dialog
  public BrowseDlg(Dialog aParent, String aTitle, boolean aModal, int aSelectionMode)
  {
    super(aParent, aTitle, aModal);
    // An exception while building the components is only printed, so the dialog can be left partly
    // laid out.
    try
    {
    	m_nSelectionMode = aSelectionMode;
    	
    	jbInit();
    	pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  public BrowseDlg()
  {
    // No parent, empty title, non-modal, and selection mode 0.
    this((Dialog)null, "", false, 0);
  }

  void setRoot(String aRoot )
  {
  	m_szRoot = aRoot;
  }
  
  void setScheme(String aScheme)
  {
  	m_szScheme = aScheme ;
  }

  /**
   * Get the current path
   * @return String 
   */
  String getPath()
  {
  	return m_szPath;
  }

  public void setHostedSite(HostedSite aHs)
  {
	  // A null site is ignored, keeping the earlier site and scheme.
	  if (aHs == null)
		  return;
	  m_HostedSite = aHs;
  	  // loadTree labels the root with this name unless it equals "file:/".
  	  m_szScheme = m_HostedSite.getName();
  }
  
  /**
   * Set the current path in various formats 
   * @param aPath
   */
  public void setPath(String aPath)
  {
	  // The path is normalised for the configured OS type before storage, and setSelectedPath
	  // later parses this filtered form.
	  m_szPath = FileSystemUtil.filterPath(aPath, Main.CCM_OSTYPE);
	  
	  //try UNC
	  String szShare = FileSystemUtil.getUncSharePath(m_szPath, Main.CCM_OSTYPE);
	  
	  // For a UNC path, a new site named "file:/" whose only staging path is the share replaces
	  // any site set before; the scheme is left as it was, and a later setHostedSite call
	  // overrides this site.
	  if (szShare != null)
	  {
		  m_HostedSite = new HostedSite();
		  m_HostedSite.setName("file:/");		    
		  Vector<String> vSharePath = new Vector<String>();
		  vSharePath.add(new String(szShare));
		  m_HostedSite.setStagingPaths (vSharePath);
	  } 
  }
  
  //Component initialization
  void  jbInit() throws Exception
  {
	panel1.setLayout(m_gbLayout);
    panel1.setBorder(new EmptyBorder(new Insets(10, 20, 10, 20)));
    this.getContentPane().add("Center", panel1);
    jLabel1.setText("Select source folder(s) and/or file(s):");
    // Fixed 363 by 332 panel size.
    panel1.setMaximumSize(new Dimension(363,332));
    panel1.setMinimumSize(new Dimension(363,332));
    panel1.setPreferredSize(new Dimension(363,332));
    m_jButtonOK.setText("OK");
    m_jButtonOK.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonOK_actionPerformed(e);
      }
    });
    m_jButtonCancel.setText("Cancel");
    m_jButtonCancel.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent ae) 
      {
        jButtonCancel_actionPerformed(ae);
      }
    });

    // double-click on a row acts like OK
    m_mlFileTree = new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        int nRow = m_jFileTree.getRowForLocation(e.getX(), e.getY());
        m_jFileTree.getPathForLocation(e.getX(), e.getY());
        
        // The row is -1 when the click misses every row, so double-clicks on empty space are
        // ignored, and OK still validates the selection.
        if ((nRow != -1) && (e.getClickCount()==2))
        {
            jButtonOK_actionPerformed(null);
        }
      }
    };

    this.getContentPane().add(panel1);
    // The constraints object is reused for every add; GridBagLayout keeps its own copy per
    // component, so later changes do not affect the label.
    m_gridConstr.anchor = GridBagConstraints.WEST;
    m_gridConstr.insets = new Insets(2,2,2,2);
    panel1.add(jLabel1, m_gridConstr);    

    m_jScrollPaneFileTree.setPreferredSize(new Dimension(340,320));
    // The tree pane sits below the label, spans 8 columns and 6 rows, and takes all extra space in
    // both directions.
    m_gridConstr.gridy = 1;
    m_gridConstr.gridwidth = 8;
    m_gridConstr.gridheight = 6; 
    m_gridConstr.weightx = 1.0;
    m_gridConstr.weighty = 1.0;
    m_gridConstr.fill = GridBagConstraints.BOTH;

    panel1.add(m_jScrollPaneFileTree, m_gridConstr);

    // Buttons go in row 8 at columns 2 and 4, with no weight so they keep their size.
    m_gridConstr.insets = new Insets(10,2,2,2);
    m_gridConstr.weightx = 0; 
    m_gridConstr.weighty = 0; 
    m_gridConstr.gridx = 2;
    m_gridConstr.gridy = 8;
    m_gridConstr.gridwidth = 1;
    m_gridConstr.gridheight = 1; 
    m_gridConstr.anchor = GridBagConstraints.SOUTH;

    panel1.add(m_jButtonOK, m_gridConstr);
    m_gridConstr.gridx = 4;
    m_gridConstr.gridy = 8;
    m_gridConstr.gridwidth = 1;
    m_gridConstr.gridheight = 1; 

    panel1.add(m_jButtonCancel, m_gridConstr);
  }
  
  /**
   * Builds a fresh root node and model on each call, so the setters must run before it; the root
   * itself cannot be selected.
   */
  public void loadTree()
  {
  	CMTreeData rootNodeData = null;
  	if (m_szScheme.equals("file:/"))
  		rootNodeData = new CMTreeData(Color.black,"Computer", CMTreeImageIcons.MYCOMPUTERICON);
  	else
    		rootNodeData = new CMTreeData(Color.black,m_szScheme,CMTreeImageIcons.VIRTUALSITEICON);
  	rootNodeData.setObjectType(25);
    rootNodeData.setIsSelectable(false);
  	CMBrowseTreeNode jBrowseRoot =
  			new CMBrowseTreeNode(rootNodeData);
  	jBrowseRoot.setParent(this);
  	jBrowseRoot.showFiles(m_bShowFiles);
  	jBrowseRoot.setRestrictedFolders(m_strRestrictedFolders);
  	jBrowseRoot.setHostedSite(m_HostedSite);
    m_jBrowseModel = new CMTreeModel(jBrowseRoot);
    m_jFileTree = new JTree(m_jBrowseModel);
    
    m_jFileTree.getSelectionModel().setSelectionMode(m_nSelectionMode);

    m_jFileTree.setCellRenderer(new CMTreeCellRenderer());

    // Registration is needed for the renderer's tooltips to show.
    ToolTipManager.sharedInstance().registerComponent(m_jFileTree);

    m_jScrollPaneFileTree.getViewport().add(m_jFileTree, null);
    m_jFileTree.addMouseListener(m_mlFileTree);
    
    m_jScrollPaneFileTree.getViewport().add(m_jFileTree, null);
    // Pre-selection needs the tree and model built just above.
    setSelectedPath();
  }
    
  void showFiles(boolean aShow)
  {
  	m_bShowFiles = aShow;
  }
  
  void setRestrictedFolders(String[] aFolders)
  {
  	m_strRestrictedFolders = aFolders;
  }

  public  boolean  doModal (Dimension aParentSize 
                       ,Point aParentLoc)
  {
   	loadTree();
  	return super.doModal(aParentSize,aParentLoc);
  }
  
  int doModalHS()
  {
   	loadTree();
  	// The dialog is placed relative to the main shell's size and location; true maps to OK,
  	// anything else to CANCEL.
  	return (super.doModal(Main.getFrameShell().getSize(),Main.getFrameShellLocation()))?OK:CANCEL;
  }
  
  void setBrowseTreeTitle(String aTitle)
  {
    jLabel1.setText(aTitle); 
  }
  
  /**
   * Returns the relative path of each selected node whose data is selectable, or an empty vector
   * when nothing is selected; with aAddDrive, a drive node keeps only the first two characters of
   * its path.
   */
  Vector getSelectedPaths(boolean aAddDrive)
  {
  	Vector vTP = new Vector();
  	
  	TreePath[] pTPaths = m_jFileTree.getSelectionPaths();
  	if (pTPaths == null)
  		return vTP;
  	
  	for (TreePath t : pTPaths)
  	{
  		Object cmTree = ((CMBrowseTreeNode)t.getLastPathComponent()).getUserObject();
  		CMTreeData tData = (CMTreeData)cmTree;
  		if (tData.getIsSelectable())
  		{
  			CdFile cdI = (CdFile)tData.getDataObject(); 
  			String sDir = cdI.getRelativePath();
  			if (aAddDrive && cdI.isDrive())
  			{
  				sDir = sDir.substring(0, 2);
  			}
  			vTP.addElement(sDir);
  		}  			
  	}
  	
  	return vTP;
  }
  
  /**
   * Same filter as getSelectedPaths, but returns the CdFile objects themselves.
   */
  Vector getSelectedFileObjects()
  {
  	Vector<CdFile> vFiles = new Vector<CdFile>();
  	
  	TreePath[] pTPaths = m_jFileTree.getSelectionPaths();
  	if (pTPaths == null)
  		return vFiles;
  	
  	for (TreePath t : pTPaths)
  	{
  		Object cmTree = ((CMBrowseTreeNode)t.getLastPathComponent()).getUserObject();
  		CMTreeData tData = (CMTreeData)cmTree;
  		if (tData.getIsSelectable())
  		{
  			vFiles.addElement((CdFile)tData.getDataObject());
  		}  			
  	}
  	
  	return vFiles;
  }
  
  /**
   * Single mode needs a selectable lead node; both multi-selection modes need at least one
   * selectable node among those selected.
   */
  boolean isValidSelection()
  {
  	if (m_nSelectionMode == TreeSelectionModel.SINGLE_TREE_SELECTION)
  		return getSelectedPath().length()>0;
  	else
  	if (m_nSelectionMode == TreeSelectionModel.CONTIGUOUS_TREE_SELECTION || m_nSelectionMode == TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION)
  	  return getSelectedPaths(false).size()>0;
  	else	
  	  return true;	
  }
  
  /**
   * Scrolls so the top-left corner of the first selected row becomes the viewport's origin;
   * nothing happens when no row is selected.
   */
  private void scrollToSelection()
  {
  	if (m_jFileTree.getSelectionCount() < 1)
  		return;
  	int row = m_jFileTree.getRowForPath(m_jFileTree.getSelectionPath());
  	
    Rectangle r = m_jFileTree.getRowBounds(row);
    Point point = new Point(r.x, r.y);
    
    m_jScrollPaneFileTree.getViewport().setViewPosition(point);   
  }
  
  /**
   * Find the path for the lead (single) selection
   * @return
   */
  String getSelectedPath()
  {
  	// Returns "" when nothing is selected or the node is not selectable, such as the root, which
  	// makes single-mode validation fail.
  	Vector vTP = new Vector();
  	
  	TreePath p = m_jFileTree.getSelectionPath() ;
  	if (p == null)
  		return "";
  	
  	Object cmTree = ((CMBrowseTreeNode)p.getLastPathComponent()).getUserObject();
	CMTreeData tData = (CMTreeData)cmTree;
	if (!tData.getIsSelectable())
		return "";
	
		CdFile cdI = (CdFile)tData.getDataObject(); 
		String sDir = cdI.getRelativePath();

		return sDir;
  }
  /**
   * Select and expand the tree nodes matching the current path
   */
  private void setSelectedPath()
  {
	// Root is selected first only to obtain its TreePath as the parent for the search.
	if (m_szPath == null || m_szPath.length() < 1)
  		return; 
   	
   	 TreePath parent = null;
   	 // keep clean
   	 m_jFileTree.clearSelection();
   	 m_jFileTree.setSelectionRow(0);
   	 parent = m_jFileTree.getLeadSelectionPath();
   	 Enumeration children = ((CMBrowseTreeNode) m_jBrowseModel.getRoot()).children();
    
   	//split the path into the top node and the remainder
   	String szTop = null;
   	String szBottom = null;
   	String szSharePath = null;
   	//Windows
   	if (FileSystemUtil.isWindowsPath(m_szPath, Main.CCM_OSTYPE))
   	{
   		// Windows: for C:/Data/Sub the top is C:/ and the remainder is Data/Sub; a bare C:/ has no
   		// remainder.
   		szTop = m_szPath.substring(0, 3);
   		if (m_szPath.length() > 3)
   			szBottom = m_szPath.substring(3);
   	}
   	else
   	//UNC
   	if (FileSystemUtil.isUncPath(m_szPath, Main.CCM_OSTYPE))
  	{
   		szSharePath = FileSystemUtil.getUncSharePath(m_szPath, Main.CCM_OSTYPE);
   		if (szSharePath == null)
   			return;
		    // UNC: nIndex is the slash after the host; without a slash after the share, the top is
		    // the rest of the path, otherwise it runs to one character before the share path's end
		    // and the remainder is what follows the share path.
		    int nIndex = m_szPath.indexOf("/",2);
		    int nLastI = m_szPath.indexOf("/",nIndex+1);
		    if (nLastI < 0)
		    {
		    	szTop = m_szPath.substring(nIndex+1);
		    }
		    else
		    {
		    	szTop = m_szPath.substring(nIndex+1,szSharePath.length()-1);
		    	szBottom = m_szPath.substring(szSharePath.length());
		    }
  	}
   	else
   	if (FileSystemUtil.isUnixPath(m_szPath, Main.CCM_OSTYPE))
   	{
   		// Unix: /usr/local gives top "/" and remainder usr/local.
   		szTop = "/";
    	szBottom = m_szPath.substring(1);
   	}
   	else
   		return;
   	
   	// Other path forms return early, leaving only the root selected; scrolling happens only when
   	// every segment matched.
   	if (selectTree(children,parent,szTop,szBottom))
   						scrollToSelection();
  }
  
  /**
   * Selects and descends into the first child whose name exactly equals szCurrent; if none matches
   * it returns false and the last matched ancestor stays selected.
   */
  private boolean selectTree(Enumeration children,TreePath parent,String szCurrent,String szNext) 
  {
      while (children.hasMoreElements()) 
      {
         DefaultMutableTreeNode node = (CMBrowseTreeNode) children.nextElement();

         CMTreeData cmTree = (CMTreeData)node.getUserObject();
         CdFile cdI = (CdFile)cmTree.getDataObject(); 
         
         if (cdI.getName().equals(szCurrent))
         {
        	 TreePath tPath = parent.pathByAddingChild(node);
        	 m_jFileTree.setSelectionPath(tPath);
        	 return expandSelectedPath(tPath, szNext);
         }
      }
      return false;    
  }
  
  private boolean expandSelectedPath(TreePath aPath, String aNextValue)
  {
   	  String szNext = null;
   	  String szBottom = null;
   	  // An empty or null remainder means the target node is reached.
   	  if (aNextValue == null || aNextValue.length() == 0)
   		  return true;
  	  m_jFileTree.expandPath(aPath);
      DefaultMutableTreeNode node = ((CMBrowseTreeNode)aPath.getLastPathComponent());
      Enumeration children = node.children();
      CMTreeData cmTree = (CMTreeData)node.getUserObject();
      CdFile cdI = (CdFile)cmTree.getDataObject();
      //parse and select the next tree
      int nIndex = aNextValue.indexOf('/');
      if (nIndex == -1)
    	  szNext = aNextValue;
      else
      {
    	  szNext = aNextValue.substring(0,nIndex);
    	  szBottom = aNextValue.substring(nIndex+1);
      }
      
      return selectTree(children, aPath, szNext, szBottom);
  }
  
  //OK button
  public void jButtonOK_actionPerformed(ActionEvent e)
  {
  	// An invalid selection leaves the dialog open with no message.
  	if (isValidSelection())
    {
  		m_bReturn = true;
  		dispose();
    }
  }
    
}
