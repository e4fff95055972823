/*
 * Builds a file-browser tree that loads lazily: a node fetches its folder listing only when the
 * tree first asks for its child count, and loadChildren picks the folder from the CdFile stored in
 * the node's CMTreeData. The listing comes from a worker thread that calls
 * Main.getDataBase().ccmUtil().getLocalFileList. getFileList waits up to 20 seconds, then shows a
 * modal dialog that the worker disposes when it finishes or that the user can cancel. readFileList
 * filters the sorted entries into child nodes and passes down the hosted site and restricted
 * folders, so each expansion repeats the same path one level deeper. The parent window and the
 * show-files flag are static and shared by every node.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class CMBrowseTreeNode extends DefaultMutableTreeNode
{
    /**
     * Set before loading starts and never reset, so a folder is listed at most once and later
     * expansions show the first result.
     */
    protected boolean m_bHasLoaded;
    protected boolean m_bLeaf = false;
    /**
     * Static: whichever node last received a window supplies the wait-cursor target for every
     * node.
     */
    protected static Window m_stParent = null;
    /**
     * Static, so the showFiles call that readFileList makes on each child rewrites the single
     * value that all nodes share.
     */
    static boolean m_bShowFiles = true;
	private static String m_szRoot = "";
	@SuppressWarnings("unused")
	private static String m_szScheme = "";
	private boolean m_bHaveHSData = true;
	private static String m_szPath = "";
	/**
	 * Null or empty means no restriction; skipThisFolder reads it, and readFileList hands the same
	 * array to every child.
	 */
	private String [] m_strRestrictedFolders = null;
	private HostedSite m_HostedSite = null;

    //constructor
    public CMBrowseTreeNode(Object obj)
    {
        super(obj);
    }

    public void setParent(Window parent)
    {
        m_stParent = parent;
    }

    public void showFiles(boolean bShowFiles)
    {
        m_bShowFiles = bShowFiles;
    }

    public void setIsLeaf(boolean bLeaf)
    {
        m_bLeaf = bLeaf;
    }

   public void setPathDir(String szPathDir){
	   m_szPath = szPathDir;
   }

   public void setRestrictedFolders(String [] f){
	   m_strRestrictedFolders = f;
   }

   public void setHostedSite(HostedSite hs){
	   m_HostedSite = hs;
   }

    /* check if table is leaf */
    public boolean isLeaf()
    {
        return m_bLeaf;
    }
    /* override call to return child count */
    public int getChildCount()
    {
        // The flag is set before loading because getFileList may run a modal dialog that keeps
        // events flowing; a tree call back into this method meanwhile sees the flag and returns
        // the current count instead of starting a second load.
        if (!m_bHasLoaded){
            // only load children if necessary
            m_bHasLoaded = true;
            loadChildren();
        }

        return super.getChildCount();
    }

    /* read children  nodes */
    protected void loadChildren()
    {
        // The wait cursor goes on the static parent window and is restored at the end of the
        // method.
        Main.waitCursor(m_stParent);
        CMTreeData data = (CMTreeData)getUserObject();
        if (data == null)
            return;

        CdFile fileObj = null;
        // Codes 20, 21, 23 and 26 list the CdFile held by this node; readFileList gives children
        // codes 20, 21 and 23, so expanding a child comes back here for its own folder.
        switch (data.getObjectType())
        {
            case 20:
                fileObj = (CdFile)data.getDataObject();
                readFileList(fileObj, false);
                break;
            case 21:
                fileObj = (CdFile)data.getDataObject();
                readFileList(fileObj, false);
                break;
            case 23:
                fileObj = (CdFile)data.getDataObject();
                readFileList(fileObj, false);
                break;
            // Builds a starting CdFile with an empty relative path and lists it with firstOne set,
            // which records whether that first listing came back empty.
            case 25:
                fileObj = new CdFile("m_szRoot");
               	fileObj.setRelativePath("");
               
                readFileList(fileObj, true);
                break;
            case 26:
                fileObj = (CdFile)data.getDataObject();
                readFileList(fileObj, false);
                break;
            default:
                break;
        }
        m_bHasLoaded = true;
        Main.defaultCursor(m_stParent);
        return;
    }

    private boolean skipThisFolder(CdFile fileObj){
    	// Returns true, hiding the entry, when it is not equal to, above or below any restricted
    	// folder. Example with restricted "/a/b": "/a" is kept because the next character is '/',
    	// "/a/b/c" is kept as a descendant, "/ab" is hidden, and "/a/bc" is hidden because the
    	// character after "/a/b" is 'c', not '/'.
    	if (m_strRestrictedFolders == null || m_strRestrictedFolders.length == 0)
    		return false;

    	String path = fileObj.getRelativePath();
    	if (path.equals("/")){
    		return false;
    	}
    	// A drive is matched on the first two characters of its relative path only.
    	if (fileObj.isDrive())
    		path = path.substring(0, 2);
		int k;
		boolean yes = false;
    	for (k = 0; k < m_strRestrictedFolders.length; k++){
    		String pathX = m_strRestrictedFolders[k];
    		if (pathX.equals( path)){
    			yes = true;
    		} else if (pathX.length() > path.length()){
    			if (pathX.startsWith(path) && pathX.charAt(path.length()) == '/')
    				yes = true;
    		} else {
    			// Equal lengths cannot reach this branch with a prefix match, because that would
    			// be equality, so charAt stays in range.
    			if (path.startsWith(pathX) && path.charAt(pathX.length()) == '/')
    				yes = true;
    		}
    		if (yes)
    			break;
    	}
    	if (!yes){
    		// not related to any restricted folder: omit it from the browser
    		return true;
    	}
    	return false;
    }


    /* set up the node's child list using a list of files and/or folders */
    public void readFileList(CdFile fileObj, boolean firstOne)
    {
    	// Null means the user cancelled or the fetch failed; the node then keeps no children.
    	Object[] fileObjList = getFileList(fileObj);
        if (fileObjList == null){
        	System.err.println("Either user canceled browse or there's a problem with RMI connectivity.");
        	return;
        }

        // Only the first listing records an empty result, in m_bHaveHSData.
        if (firstOne){
        	if (fileObjList.length <= 0)
        		m_bHaveHSData = false;
        }

        CMTreeData data = null;

        Object objData = null;
        CdFile file = null;
        int nCount = 0;
        int nInsert = 0;
        for (nCount=0;nCount<fileObjList.length;nCount++)
        {
            // nInsert counts only the nodes actually inserted, so skipped entries leave no gap in
            // the indices passed to insert.
            objData = (CdFile)fileObjList[nCount];
            file = (CdFile)objData;
            if (skipThisFolder(file))
            	continue;
            // The order of tests matters. A drive is labelled with its full path, an alias with
            // its relative path, and a directory or file with its name. Files appear only while
            // the shared show-files flag is set, and any other entry is skipped.
            if (file.isDrive())
            {
                data = new CMTreeData(Color.blue, file.getPath(), CMTreeImageIcons.DRIVEICON);
                data.setObjectType(20);
            }
            else if (file.isAlias())
            {
                data = new CMTreeData(Color.blue, file.getRelativePath(), CMTreeImageIcons.FOLDERALIASICON);
                data.setObjectType(21);
            }
            else if (file.isDirectory()){
                data = new CMTreeData(Color.blue, file.getName(), CMTreeImageIcons.FOLDERCLOSEDICON);
                data.setObjectType(21);
            }else if (file.isFile() && m_bShowFiles){
                data = new CMTreeData(Color.blue, file.getName(), CMTreeImageIcons.FILEICON);
                data.setObjectType(23);
            } else
                continue;
            // attach the file object to the tree data
            data.setDataObject(file);
            // Each child inherits this node's hosted site and restricted folders, so the same
            // filter applies at every depth.
            CMBrowseTreeNode node = new CMBrowseTreeNode((Object)data);
            node.setHostedSite(m_HostedSite);
            node.showFiles(m_bShowFiles);	// it's okay to pass this to the child
            node.setRestrictedFolders(m_strRestrictedFolders);
            // Files become leaves and directories can be expanded; entries that are neither keep
            // the default false, so they can be expanded too.
            if(file.isFile())
            {
                node.setIsLeaf(true);
            }
            else if (file.isDirectory())
            {
                node.setIsLeaf(false);
            }

            insert(node,nInsert++);
        }
    }

    // Sort the files and folders
    private Object [] sortFileList(Object[] objs)
    {
        // Sorts the given array in place and returns that same array.
        Object[] sortedList = objs;
        Comparator comp = new FileObjectCmp();
        Arrays.sort(sortedList, comp);
        return sortedList;
    }

    /* the sort class: folders first, then by name ignoring case */
    class FileObjectCmp implements java.util.Comparator
    {
        public int compare(Object f1, Object f2)
        {
            CdFile cdf1 = (CdFile)f1;
            CdFile cdf2 = (CdFile)f2;
            // Directories sort before non-directories; otherwise names compare ignoring case.
            // Example: folder "zeta" comes before file "Alpha", and files "b.txt" and "A.txt" end
            // up as "A.txt", "b.txt".
            if (cdf1.isDirectory() && !cdf2.isDirectory())
                return -1;
            else if (!cdf1.isDirectory() && cdf2.isDirectory())
                return 1;
            else
                return cdf1.getName().compareToIgnoreCase(cdf2.getName());
        }        
        
        public boolean equals(Object o)
        {
        	return super.equals(o);
        }
        
    }

    
    class GetFileListThreadDlg extends WXDialog
    {

        public GetFileListThreadDlg(Frame frame, String title, String msg)
        {
            // Modal: doModal blocks getFileList until the dialog closes, and getFileList treats a
            // false result as a cancel.
            super(frame, title, true);
            m_strText = msg;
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

        public boolean doModal(Dimension d, Point p)
        {
        	return super.doModal(d, p);
        }

        void jbInit()
            throws Exception
        {
            //layout compoenet
            m_mainPanel.setMaximumSize(new Dimension(300, 100));
            m_mainPanel.setMinimumSize(new Dimension(300, 100));
            m_mainPanel.setPreferredSize(new Dimension(300, 100));

            getContentPane().add("Center", m_mainPanel);

            //add message text
            m_mainPanel.setInset(new Insets(5, 40, 5, 40));
            // The inset is changed before each add, giving the label 40-pixel and the Cancel
            // button 90-pixel side margins.
            m_mainPanel.addFilledComponent(new JLabel(m_strText), 0, 0, 3, 1, 2);

            //add cancel button
            m_jButtonCancel.setText("Cancel");
            m_jButtonCancel.addActionListener(new ActionListener()
			{
                public void actionPerformed(ActionEvent ae)
                {
                    jButtonCancel_actionPerformed(ae);
                }
			}
			);
            m_mainPanel.setInset(new Insets(5, 90, 5, 90));
            m_mainPanel.addFilledComponent(m_jButtonCancel, 1, 1, 1, 1, 10);
            setResizable(false);
        }

        private JButton m_jButtonCancel = new JButton();
        private WXGriddedPanel m_mainPanel = new WXGriddedPanel();
        private String m_strText;
    }

	
    /* Getting the list of files is done in another thread.  
	This allows the user to cancel
	out of the operation.  */
    
    static class GetFileListThread extends Thread
    {
    	/**
    	 * Shared with getFileList: run disposes this dialog on the event thread once the fetch
    	 * ends, which releases a waiting doModal.
    	 */
    	GetFileListThreadDlg m_fileListThreadDlg = null;
        private Object [] m_Flist = null;
        private CdFile m_fileObj = null;
        final CMBrowseTreeNode owner;

        public GetFileListThread(CMBrowseTreeNode o, GetFileListThreadDlg dlg, CdFile fileObj, HostedSite hs)
        {
        	owner = o;
        	m_fileListThreadDlg = dlg;
        	m_fileObj = fileObj;
        	// Writes the hosted site into the owning node; getFileList passes that node's own
        	// site, so run reads the same value.
        	o.m_HostedSite = hs;
        }
    	
        Object [] getFileList()
        {
        	return m_Flist;
        }

        public void run()
        {
            try
            {
                Main.getApp();
                m_Flist = Main.getDataBase().ccmUtil().getLocalFileList(m_fileObj, owner.m_HostedSite);
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            	System.out.println("Check your RMI connectivity, there is a problem reaching getFileList.");
                Main.logit(e.toString());
                m_Flist = null;
                JOptionPane.showMessageDialog(Main.getMainFrame(), 
                		"RMI connectivity problems. This operation cannot proceed",
                		"Get File List Error", JOptionPane.WARNING_MESSAGE);
            }
            catch (OutOfMemoryError oom){
                Main.logit(oom.toString());
                m_Flist = null;
                JOptionPane.showMessageDialog(Main.getMainFrame(), 
                		"You have run out of memory. This operation cannot proceed.",
                		"Get File List Error", JOptionPane.WARNING_MESSAGE);
            }
        	// Only a dialog that was shown needs closing; if the fetch ended within the 20-second
        	// join, the dialog never became visible.
        	if (m_fileListThreadDlg.isVisible())
                EventQueue.invokeLater(new Runnable() {
            		@Override
					public void run() {
        				m_fileListThreadDlg.dispose();
        		}
        	});
        }
    }

    
    /* Spawn the GetFileList thread 
    Allow the user to CANCEL out if it takes longer than the initial wait.*/
    Object[] getFileList(CdFile fileObj)
    {
        // create dialog
    	GetFileListThreadDlg dlg = new GetFileListThreadDlg(Main.getAppFrame(), "Retrieving folder contents", "Retrieve folder contents");
        GetFileListThread thread = new GetFileListThread(this, dlg, fileObj, m_HostedSite);
        thread.start();

        Main.waitCursor();

        try{
            // Waits up to 20000 ms, so a quick fetch never shows the dialog.
            thread.join(20000);
        } catch (Exception e){
        	Main.logit(e.toString());
        }

        Object [] list = null;

        if (thread != null && thread.isAlive()){
        	// Blocks here until the worker disposes the dialog or the user cancels. On cancel the
        	// worker keeps running, and its result is never read.
        	if (!dlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
        		// user cancelled
        		return null;
        } 
        list = thread.getFileList();
        if (list == null)
        	return list;
        	
        // A non-null list is returned sorted, directories first.
        return sortFileList(list);
    }


}
