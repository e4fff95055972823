package com.soltevo.contentdirector.Gui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class MainFrame$36
 implements TreeSelectionListener {
    final MainFrame mainFrame;

    public void valueChanged(TreeSelectionEvent treeselectionevent) {
        // Null is skipped because the servers tree can report a selection change that leaves
        // nothing selected.
        CMDynamicTreeNode treeNode = (CMDynamicTreeNode)mainFrame.m_jBEServersTree.getLastSelectedPathComponent();
        if(treeNode != null)
        {
            CMTreeData cmtreedata = (CMTreeData)treeNode.getUserObject();
            mainFrame.showTreeInfo(cmtreedata, mainFrame.m_TreeBEServerInfo);
        }
    }

    MainFrame$36(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
