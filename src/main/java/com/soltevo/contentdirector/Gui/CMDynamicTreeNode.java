/*
 * Builds the management tree of network segments, computers, hosted sites and content groups,
 * loading each node's children lazily. Each node holds a CMTreeData whose type code tells
 * loadChildren which list from Main.getMainFrame() to turn into children the first time the tree
 * asks for the child count. Category nodes create segment and group nodes, which expand again into
 * their computers; hosted sites and most computer nodes are leaves. Every computer node gets its
 * icon name from getComputerImage, which reduces the server's unknown state, role, health mask and
 * status mask to one icon constant.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.ServerUtils;

import java.awt.Color;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class CMDynamicTreeNode
        extends DefaultMutableTreeNode
{

    /**
     * Set true only at the end of loadChildren; a node without a user object never sets it, so it
     * tries to load again on each count.
     */
    protected boolean m_bHasLoaded;
    protected boolean m_bLeaf = false;

    public CMDynamicTreeNode(Object obj)
    {
        super(obj);
    }

    public void setIsLeaf(boolean bLeaf)
    {
        m_bLeaf = bLeaf;
    }

    /* check if table is leaf */
    public boolean isLeaf()
    {
        return m_bLeaf;
    }
    /* override call to return child count */
    public int getChildCount()
    {
        // The flag is set only after loadChildren has inserted the children, so later calls just
        // return the count.
        if (!m_bHasLoaded)
        {
            // only load children if necessary
            loadChildren();
        }

        return super.getChildCount();
    }

    /* read children  nodes */
    protected void loadChildren()
    {
        Main.waitCursor();
        CMTreeData data = (CMTreeData)getUserObject();
        if(data == null)
            return;

        // Codes 5 to 8 fill category nodes with all segments, computers, content groups or hosted
        // sites. Codes 0 and 3 expand one segment or group from the data object, and any other
        // code adds nothing.
        switch(data.getObjectType())
        {
            case 6:
                 setAllComputers();
                 break;

            case 7:
                 setAllContentGroups();
                 break;
            case 5:
                 setAllNetworkSegments();
                 break;

            case 8:
                 setAllHostedSites();
                 break;

            case 0:
                 setNetworkSegmentChildren((NetworkSegment) data.getDataObject());
                 break;

            case 3:
                 setContentGroupChildren((ContentGroup) data.getDataObject());
                 break;
            default:
                 break;
        }
        m_bHasLoaded = true;
        Main.defaultCursor();
    }

    /* set up the all network segments child list */
    void setAllNetworkSegments()
    {
        Vector vAllNW = Main.getMainFrame().getAllNetworkSegments(true);
        int nNetworkCount = vAllNW.size();
        NetworkSegment networksegment=null;

        int nCount = 0;
        int insertLn = 0;
        
        for(nCount = 0;nCount < nNetworkCount;nCount++)
        {
            networksegment=new NetworkSegment((NetworkSegment) vAllNW.elementAt(nCount));
            
            /*-
             * Non-admin users only see the segments that hold computers
             * accessible to them.
             */
            Vector vAllComps = new Vector();  // declare an empty vector
            // Administrators see every segment; other users skip a segment when the computer query
            // with argument 227 returns an empty vector.
            if (! Main.isSysAdmin()) {
            	vAllComps = Main.getMainFrame().getAllComputersForNetwork(networksegment.getId(), 227);
            	if (vAllComps.size() == 0)
            		continue;
            }
          
              
            // A blank or whitespace-only display name falls back to the name; a non-blank one is
            // used untrimmed.
            String dispName = networksegment.getDisplayName().trim();
            if (dispName.length() > 0)
            	dispName = networksegment.getDisplayName();
            else
            	dispName = networksegment.getName();

            CMTreeData data = new CMTreeData(Color.blue,
                dispName, CMTreeImageIcons.NETSEGMENTICON);
            data.setObjectType(0);
            data.setDataObject(networksegment);

            // Segment nodes have type 0 and are not leaves, so expanding one runs
            // setNetworkSegmentChildren.
            CMDynamicTreeNode dnode = new CMDynamicTreeNode((Object)data);
            // insertLn counts only inserted nodes; inserting at nCount would pass an index past
            // the end of the child list once a segment is skipped.
            insert(dnode, insertLn++);
        }
    }

    void setAllComputers()
    {
        // Every server from getAllServers(2) becomes a type 1 leaf labelled with its host name;
        // none is skipped, so nCount is a valid insert index.
        Vector vAllComputers = Main.getMainFrame().getAllServers(2);

        int nCount = 0;
        int nNumServers=vAllComputers.size();
        Server server=null;

        for(nCount=0; nCount<nNumServers; nCount++)
        {
            server = new Server((Server)vAllComputers.elementAt(nCount));
            CMTreeData data = new CMTreeData(Color.blue,
                server.getHostname(), getComputerImage(server));
            data.setObjectType(1);
            data.setDataObject(server);
            CMDynamicTreeNode node = new CMDynamicTreeNode((Object)data);
            node.setIsLeaf(true);
            insert(node,nCount);
        }
    }

    /* Hosted Sites */

    void setAllHostedSites()
    {
        Vector vAllHostedSites = Main.getMainFrame().getAllHostedSites(true);

        int nCount = 0;
        int nNumSites = vAllHostedSites.size();

        HostedSite site = null;

        for(nCount=0;nCount<nNumSites;nCount++)
        {
            // Each hosted site becomes a type 2 leaf with the site icon, in the order the main
            // frame returns them.
            site = new HostedSite((HostedSite)vAllHostedSites.elementAt(nCount));
             CMTreeData data = new CMTreeData(Color.blue,
                site.getName(), CMTreeImageIcons.VIRTUALSITEICON);

            data.setObjectType(2);
            data.setDataObject(site);
            CMDynamicTreeNode node = new CMDynamicTreeNode((Object)data);
            node.setIsLeaf(true);
            insert(node,nCount);
        }
    }

    /* set up the all content group child list */
    void setAllContentGroups()
    {
        Vector vAllGroups = Main.getMainFrame().getAllContentGroups(true);

        int nCount = 0;
        int nNumGroups=vAllGroups.size();
        ContentGroup  contentgroup=null;

        for(nCount=0;nCount<nNumGroups;nCount++)
        {
            contentgroup=new ContentGroup((ContentGroup)vAllGroups.elementAt(nCount));
            CMTreeData data = new CMTreeData(Color.blue,
                contentgroup.getName(), CMTreeImageIcons.GROUPICON);
            // Type 3 and not a leaf, so expanding a group runs setContentGroupChildren.
            data.setObjectType(3);
            data.setDataObject(contentgroup);
            CMDynamicTreeNode dnode = new CMDynamicTreeNode((Object)data);
            insert(dnode,nCount);
        }
    }

    /* Now create the basic tree by organizing the client devices into
        business end of the tree */

    void setNetworkSegmentChildren(NetworkSegment networksegment)
    {
        Vector pCcms=new Vector();
        Vector pBess=new Vector();
        Vector pL3Ds=new Vector();
        Vector pCaches=new Vector();
        Vector pProxys=new Vector();
        Server server=null;
        Vector vAllNetComputers = null;
        vAllNetComputers = Main.getMainFrame().getAllComputersForNetwork(networksegment.getId(), 255);

        int nTotalComputers = vAllNetComputers.size();

        for(int ncount=0;ncount < nTotalComputers ;ncount++)
        {
            Server cur_server=(Server)vAllNetComputers.elementAt(ncount);

            // Each computer goes into the first bucket whose mode-mask test matches, checked in
            // the order 0x20, 8, either low bit (3), 0x80, 0x40, and a computer matching none is
            // not shown. Example: mask 0x28 goes only to the first bucket, and mask 0x81 to the
            // third.
            int xmMask =  cur_server.getModeMask();
            if((xmMask & 0x20) != 0)
                pBess.addElement(cur_server);

            else if((xmMask & 8) != 0)
                pCcms.addElement(cur_server);

            else if((xmMask & 3) != 0)
                pL3Ds.addElement(cur_server);

            else if((xmMask & 0x80) != 0)
                pCaches.addElement(cur_server);

            else if((xmMask & 0x40) != 0)
                pProxys.addElement(cur_server);
        }

        // j counts the nodes inserted so far across all five buckets, so insert(node, j) always
        // appends at the end.
        int ncount=0,j=0;
        CMTreeData data;

            for(ncount=0;ncount<pBess.size();ncount++)
            {
                server = new Server((Server)pBess.elementAt(ncount));

                data = new CMTreeData(Color.blue,
                    server.getHostname(), getComputerImage(server));
                // First-bucket computers get type 11 and are leaves; nodes from the other buckets
                // get type 1 and keep the non-leaf default, though type 1 loads no children.
                data.setObjectType(11);
                data.setDataObject(server);
                CMDynamicTreeNode bnode = new CMDynamicTreeNode((Object)data);
                bnode.setIsLeaf(true);

            /* typically, there will only be a single potential Leader, but we allow for many */
            int mask = server.getModeMask() & 1;
            	// A node with mode bit 1 set goes to the front and others are appended; j grows in
            	// both cases, so it stays equal to the child count. Example: A with the bit clear,
            	// then B with it set, gives B, A.
            	if (mask != 0)
            	{
                	insert(bnode,0);
	            }
	            else
	            	insert(bnode,j);
	            j++;
            }

            for(ncount=0;ncount<pCcms.size();ncount++)
            {
                server = new Server((Server)pCcms.elementAt(ncount));

                data = new CMTreeData(Color.blue,
                    server.getHostname(), getComputerImage(server));
                data.setObjectType(1);
                data.setDataObject(server);
                CMDynamicTreeNode dnode = new CMDynamicTreeNode((Object)data);

	            insert(dnode,j++);
            }

            for(ncount=0;ncount<pL3Ds.size();ncount++)
            {
                server = new Server((Server)pL3Ds.elementAt(ncount));

                data = new CMTreeData(Color.blue,
                    server.getHostname(), getComputerImage(server));
                data.setObjectType(1);
                data.setDataObject(server);
                CMDynamicTreeNode dnode = new CMDynamicTreeNode((Object)data);

            /* typically, there will only be a single potential Leader, but we allow for many */
            int mask = server.getModeMask() & 1;
            	// The same front insertion applies here, so a third-bucket node with bit 1 set
            	// lands ahead of the first bucket's nodes.
            	if (mask != 0)
            	{
                	insert(dnode,0);
	            }
	            else
	            	insert(dnode,j);
	            j++;
            }

            for(ncount=0;ncount<pCaches.size();ncount++)
            {
                server = new Server((Server)pCaches.elementAt(ncount));

                data = new CMTreeData(Color.blue,
                    server.getHostname(), getComputerImage(server));
                data.setObjectType(1);
                data.setDataObject(server);
                CMDynamicTreeNode dnode = new CMDynamicTreeNode((Object)data);

	            insert(dnode,j++);
            }

            for(ncount=0;ncount<pProxys.size();ncount++)
            {
                server = new Server((Server)pProxys.elementAt(ncount));

                data = new CMTreeData(Color.blue,
                    server.getHostname(), getComputerImage(server));
                data.setObjectType(1);
                data.setDataObject(server);
                CMDynamicTreeNode dnode = new CMDynamicTreeNode((Object)data);

	            insert(dnode,j++);
            }

    }

    /* content group hirearchy */
    void setContentGroupChildren(ContentGroup contentgroup)
    {
        int numCom = 0;
        Server server;

        // Uses the servers the group already holds, and queries the main frame by group id only
        // when that list is empty.
        Vector  vAllComputers = contentgroup.getServers();
        numCom = vAllComputers.size(); 
        if(numCom <= 0)
        {
            vAllComputers = Main.getMainFrame().getAllComputersForGroup(contentgroup.getId());
            numCom = vAllComputers.size();
        }   
        int nCount = 0;
        for(nCount = 0; nCount < numCom; nCount++)
        {
            server = new Server((Server)vAllComputers.elementAt(nCount));
            CMTreeData data = new CMTreeData(Color.blue,
                server.getHostname(), getComputerImage(server));

            data.setObjectType(1);
            data.setDataObject(server);
            CMDynamicTreeNode node = new CMDynamicTreeNode((Object)data);
            node.setIsLeaf(true);
            insert(node, nCount);
        }
    }

    /* final recution of all the state information into a set of icons */
    String getComputerImage(Server server)
    {
        // Returns an empty string for null, or for a server that matches no branch below.
        if(server == null)
            return new String("");
        boolean bLDR = ServerUtils.isGroupLeader(server);
        boolean bBES = ServerUtils.isGroupMember(server);
        boolean bCache = ServerUtils.isCache(server);
        boolean bPotential = ServerUtils.isPotentialGL(server);

        int nHealthWeb = server.getHealthMask() & 1;
        int nHealthCCM = server.getHealthMask() & 2;

        // An unknown server gets UNOICON whatever its other masks say. The role flags computed
        // above are then tried in priority order: cache, leader or potential leader, member, mode
        // bit 0x10, mode bit 4.
        if(ServerUtils.isUnknown(server))
        {
            return CMTreeImageIcons.UNOICON;
        }

        if(bCache)
        {
            // Within a role, the first matching test wins, in this order: health bit 1 or 2
            // cleared, status bit 1 cleared, status bit 2 cleared, status bit 8 set, status bit
            // 0x10 cleared. Example: a non-leader cache with health mask 3 and status 0x13 passes
            // every test and gets CACHEICON, while status 0x1B stops at the bit 8 test and gets
            // MAINTBESICON.
            if((nHealthWeb == 0) || (nHealthCCM == 0))    
            {
                if(bLDR || bPotential)
                    return CMTreeImageIcons.ERRCACHELDRICON;
                else
                    return CMTreeImageIcons.ERRCACHEICON;
            }
            else if((server.getStatusMask() & 1)==0)
                return CMTreeImageIcons.OFFCACHEICON;
            else if(( server.getStatusMask() & 2)==0)
                return CMTreeImageIcons.NOTCACHEICON;
            else if((server.getStatusMask() & 8)==8)
                return CMTreeImageIcons.MAINTBESICON;
            else if((server.getStatusMask() & 0x10) == 0)
                return CMTreeImageIcons.LICBESICON;
            else if(bLDR || bPotential)
                return CMTreeImageIcons.CACHELDRICON;
            return CMTreeImageIcons.CACHEICON;
        }

        // Leaders and potential leaders run the same tests, then status bit 4 set selects
        // INILDRICON before the plain leader icon.
        if(bLDR || bPotential)
        {
            if((nHealthWeb == 0) || (nHealthCCM == 0))
                return CMTreeImageIcons.ERRLDRICON;
            else if((server.getStatusMask() & 1) == 0)
                return CMTreeImageIcons.OFFLDRICON;
            else if((server.getStatusMask() & 2)==0)
                return CMTreeImageIcons.NOTLDRICON;
            else if((server.getStatusMask() & 8) == 8)
                return CMTreeImageIcons.MAINTBESICON;
            else if((server.getStatusMask() & 0x10) == 0)
                return CMTreeImageIcons.LICBESICON;
            else if((server.getStatusMask() & 4) == 4)
                return CMTreeImageIcons.INILDRICON;
            else
                return CMTreeImageIcons.LDRICON;
        }
		else if (bBES)
		{
			// Members follow the same order as leaders, with their own icon set.
			if ((nHealthWeb == 0) || (nHealthCCM == 0))
			{
				return CMTreeImageIcons.ERRBESICON;
			}
			else if((server.getStatusMask() & 1) == 0)
				return CMTreeImageIcons.OFFBESICON;
			else if((server.getStatusMask() & 2)==0)
				return CMTreeImageIcons.NOTBESICON;
			else if((server.getStatusMask() & 8) == 8)
				return CMTreeImageIcons.MAINTBESICON;
			else if((server.getStatusMask() & 0x10) == 0)
				return CMTreeImageIcons.LICBESICON;
			else if((server.getStatusMask() & 4) == 4)
				return CMTreeImageIcons.INIBESICON;
			else
				return CMTreeImageIcons.BESICON;
		}
		/* no group leader or member, but a proxy device */
		else if ((server.getModeMask() & 0x10) != 0)
		{
			// A proxy-mode computer with no leader or member role gets this icon without any
			// health or status test.
			return CMTreeImageIcons.PROXYDEVICON;
		}
        /* if no group leader, but a CCM, mark it up */
        else if((server.getModeMask() & 4) != 0)
        {
            // Mode bit 4 computers skip the health tests and start at status bit 1; status bit 4
            // set selects INICCMICON, otherwise CCMICON.
            if((server.getStatusMask() & 1) == 0 )
                return CMTreeImageIcons.OFFCCMICON;
            else if ((server.getStatusMask() & 2)==0)
                return CMTreeImageIcons.NOTCCMICON;
            else if((server.getStatusMask() & 8) == 8)
                return CMTreeImageIcons.MAINTBESICON;
            else if((server.getStatusMask() & 0x10) == 0)
                return CMTreeImageIcons.LICBESICON;
            else if((server.getStatusMask() & 4) == 4)
                return CMTreeImageIcons.INICCMICON;
            return CMTreeImageIcons.CCMICON;
        }
        return new String("");
    }

}
