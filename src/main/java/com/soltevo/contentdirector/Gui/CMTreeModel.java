/*
 * Tree model that saves edited node text into each node's CMTreeData.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.Color;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class CMTreeModel extends DefaultTreeModel
{
	
	public CMTreeModel(TreeNode root)
	{
		super(root);
	}
	
	/**
	 * Both casts throw unless the node holds CMTreeData and value is a String. The text colour is
	 * reset to black before nodeChanged notifies listeners.
	 */
	public void valueForPathChanged(TreePath path, Object value)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		CMTreeData info = (CMTreeData)node.getUserObject();
		
		info.setString((String)value);
		info.setColor(Color.black);
		
		nodeChanged(node);
	}
	
}
