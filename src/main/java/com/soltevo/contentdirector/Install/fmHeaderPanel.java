/*
 * Shows "Property conflict!" above a label for the name of the property in question. refreshPanel
 * copies FileMerger.m_curName into that label.
 */
package com.soltevo.contentdirector.Install;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

class fmHeaderPanel extends JPanel implements ActionListener
{
	FileMerger m_parent=null;
	GridBagConstraints gbc = new GridBagConstraints();
	JLabel labPc= new JLabel("Property conflict!");
	/**
	 * Placeholder text until the first refreshPanel call.
	 */
	JLabel labPnam= new JLabel(" xxxxxxxxxxxxxxxxxxxxxx ");

	private void Add(Component child, GridBagConstraints gbc,
			 int x, int y, int w, int h)
	    {gbc.gridx=x;
	     gbc.gridy=y;
	     gbc.gridwidth=w;
	     gbc.gridheight=h;
	     add (child,gbc);
	    }

	public fmHeaderPanel(FileMerger parent)  // constructor
	    {
		m_parent=parent;
		setLayout (new GridBagLayout());
		gbc.fill = gbc.NONE;
		gbc.weightx = gbc.weighty = 0;
		gbc.anchor = gbc.CENTER;
		Add(labPc, gbc, 0, 0, 1, 1);
		Add(labPnam,gbc, 0, 1, 1, 1);
        
	}
	public void actionPerformed(ActionEvent ev)
	    {Object source=null;

		source = ev.getSource();
	}
	public void refreshPanel()
	    {

		// Wraps the name in single quotes, so port becomes 'port'. A null name shows as 'null'
		// through StringBuffer.append.
		labPnam.setText(new StringBuffer("'")
			     .append(FileMerger.m_curName)
			     .append("'")
			     .toString());
	}
}
