/*
 * Renders each JTree node as a label whose text and tooltip are the tree's text for the node, and
 * whose icon comes from the CMTreeData held as the node's user object: its expanded icon while the
 * node is open, its collapsed icon otherwise.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CMTreeCellRenderer extends DefaultTreeCellRenderer {
    protected static final Color SelectedBackgroundColor = Color.lightGray;
    protected boolean selected;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
       
		JLabel comp = (JLabel) super.getTreeCellRendererComponent(tree, value,
				selected, expanded, leaf, row, hasFocus);
     
        String strVal = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
        comp.setText(strVal);
        
        CMTreeData temp = null;
        
        comp.setToolTipText(strVal);
        
        // Every node passed to this renderer must be a DefaultMutableTreeNode holding a
        // CMTreeData, or these casts throw ClassCastException.
        temp = (CMTreeData)(((DefaultMutableTreeNode)value).getUserObject());

        // * and the icons
        if (expanded) {

                comp.setIcon(temp.getExpandedIcon());
        } else if (!leaf) {
                comp.setIcon(temp.getCollapsedIcon());
        } else {
                comp.setIcon(temp.getCollapsedIcon());
        }
		
		return comp;
	}

}
