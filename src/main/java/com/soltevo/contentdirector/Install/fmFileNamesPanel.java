/*
 * Shows a two-row grid with the new file's name above the old file's, each beside its caption. The
 * name labels take FileMerger.newName and oldName when the panel is built. refreshPanel leaves
 * them as they are, so later changes to those fields are not shown.
 */
package com.soltevo.contentdirector.Install;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

class fmFileNamesPanel extends JPanel implements ActionListener
{
	FileMerger m_parent=null;
	GridBagConstraints gbc = new GridBagConstraints();
	JLabel labOld= new JLabel("Old file: ");
	JLabel labNew= new JLabel("New File: ");
	JLabel labOldName = new JLabel(FileMerger.oldName);
	JLabel labNewName = new JLabel(FileMerger.newName);

	/**
	 * Writes cell and span into the shared gbc before add, so each call replaces the previous
	 * placement. The fill and anchor set in the constructor carry over.
	 */
	private void Add(Component child, GridBagConstraints gbc,
			 int x, int y, int w, int h)
	    {gbc.gridx=x;
	     gbc.gridy=y;
	     gbc.gridwidth=w;
	     gbc.gridheight=h;
	     add (child,gbc);
	    }

	public fmFileNamesPanel(FileMerger parent)  // constructor
	    {
		m_parent=parent;
		setLayout (new GridBagLayout());
		gbc.fill = gbc.NONE;
		gbc.weightx = gbc.weighty = 0;
		gbc.anchor = gbc.CENTER;
		Add(labNew, gbc, 0, 0, 1, 1);
		Add(labNewName,gbc, 1, 0, 1, 1);
		Add(labOld, gbc, 0, 1, 1, 1);
		Add(labOldName,gbc, 1, 1, 1, 1);
        
	}
	public void actionPerformed(ActionEvent ev)
	    {Object source=null;

		source = ev.getSource();
	}
	public void refreshPanel()
	    {
	}
}
