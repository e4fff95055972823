/*
 * Stacks two fixed instruction lines over three labels in a one-column grid. refreshPanel fills
 * the first label with the current property name and clears the other two.
 */
package com.soltevo.contentdirector.Install;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

class fmInstructionsPanel extends JPanel implements ActionListener
    {
        FileMerger m_parent=null;
        /**
         * These labels fill rows 2 to 4 and stay empty until refreshPanel runs.
         */
        JLabel lb1=null, lb2=null, lb3=null;

	private void Add(Component child, GridBagConstraints gbc,
			 int x, int y, int w, int h)
	    {gbc.gridx=x;
	     gbc.gridy=y;
	     gbc.gridwidth=w;
	     gbc.gridheight=h;
	     add (child,gbc);
	    }

	public fmInstructionsPanel(FileMerger parent)  // constructor
	    {
		m_parent=parent;
	      	setLayout (new GridBagLayout());
		// Local constraints, passed to each Add call and changed in place for each row.
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.fill = gbc.NONE;
		gbc.weightx = gbc.weighty = 0;
		gbc.anchor = gbc.CENTER;

		lb1= new JLabel();
		lb2= new JLabel();
		lb3= new JLabel();

		JLabel title = new JLabel("Please, choose the appropriate value by pressing 'New' or 'Old' button.");
		JLabel title1= new JLabel("(You can also change it manually before you press any button.)");
		Add(title, gbc, 0, 0, 1, 1);
		Add(title1,gbc, 0, 1, 1, 1);
		Add(lb1,     gbc, 0, 2, 1, 1);
		Add(lb2,	 gbc, 0, 3, 1, 1);
		Add(lb3,     gbc, 0, 4, 1, 1);
	    }
        public void actionPerformed(ActionEvent ev)
            {Object source=null;

                source = ev.getSource();
            }
        public void refreshPanel()
            {

                // For a current name of port, lb1 reads "Property 'port' defines:". lb2 and lb3
                // are blanked on every refresh.
                lb1.setText(new StringBuffer("Property '")
			     .append(FileMerger.m_curName)
			     .append("' defines:")
			     .toString());
		lb2.setText("");
		lb3.setText("");
            }
    }
