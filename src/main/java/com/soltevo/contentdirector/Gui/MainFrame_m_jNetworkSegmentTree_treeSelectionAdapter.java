/*
 * When the selection in the frame's m_jNetworkSegmentTree changes, takes the CMTreeData of the
 * last selected node and has the frame display it in m_TreeNetworkSegInfo.
 */
package com.soltevo.contentdirector.Gui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class MainFrame_m_jNetworkSegmentTree_treeSelectionAdapter
 implements TreeSelectionListener {
    final MainFrame mainFrame;

    public void valueChanged(TreeSelectionEvent treeselectionevent) {
        // Each node must be a CMDynamicTreeNode holding CMTreeData as its user object, or these
        // casts throw; a null result means the selection was cleared, and then nothing is shown.
        CMDynamicTreeNode treeNode = (CMDynamicTreeNode)mainFrame.m_jNetworkSegmentTree.getLastSelectedPathComponent();
        if(treeNode != null)
        {
            CMTreeData cmtreedata = (CMTreeData)treeNode.getUserObject();
            mainFrame.showTreeInfo(cmtreedata, mainFrame.m_TreeNetworkSegInfo);
        }
    }

    MainFrame_m_jNetworkSegmentTree_treeSelectionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
