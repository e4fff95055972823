/*
 * Commits a rename typed into the network segment tree's cell editor. When editing stops, the new
 * name is set on the NetworkSegment behind the selected node and then stored in the database under
 * that segment's id. After that, the segment's info panel is redrawn. Cancelling an edit does
 * nothing.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class MainFrame_netSegTreeEditor_cellEditorAdapter
 implements CellEditorListener {
    final MainFrame mainFrame;

    public void editingCanceled(ChangeEvent changeevent) {
    }

    public void editingStopped(ChangeEvent changeevent) {
        NetworkSegment networksegment = null;
        // The event source must be a MainFrame.NetSegTreeEditor whose value is a String, or these
        // casts throw ClassCastException.
        String newName = (String)((MainFrame.NetSegTreeEditor)changeevent.getSource()).getCellEditorValue();
        // The edited node is taken to be the tree's last selected node, and its CMTreeData carries
        // the segment.
        CMDynamicTreeNode cmdynamictreenode = (CMDynamicTreeNode)mainFrame.m_jNetworkSegmentTree.getLastSelectedPathComponent();
        CMTreeData cmtreedata = (CMTreeData)cmdynamictreenode.getUserObject();
        networksegment = (NetworkSegment)cmtreedata.getDataObject();
        // The in-memory name changes before the database call, and a failed call is only passed to
        // printException. The cursor and the info panel are restored in either case.
        networksegment.setDisplayName(newName);
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().networkSegment().displayNameSet(networksegment.getId(), newName);
            Main.logit("- renamed (" + newName + ") account = " + networksegment.getId());
        }
        catch(Exception exception)
        {
            Main.printException(exception, "netseg");
        }
        Main.defaultCursor();
        mainFrame.showTreeInfo(cmtreedata, mainFrame.m_TreeNetworkSegInfo);
    }

    MainFrame_netSegTreeEditor_cellEditorAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
