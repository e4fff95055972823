/*
 * Lets the user choose between the new and old value of a conflicting property. Each value sits in
 * an editable text field beside its button. refreshPanel loads FileMerger.m_newValue and
 * m_oldValue into the fields. A button press stores the chosen field's text, edits included, in
 * FileMerger.m_resValue, then wakes any thread waiting on the parent FileMerger object.
 */
package com.soltevo.contentdirector.Install;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class fmValuesPanel extends JPanel implements ActionListener
    {
        FileMerger m_parent=null;
        GridBagConstraints gbc=new GridBagConstraints();
        JTextField oldValField= new JTextField("                                          ");
    	JTextField newValField= new JTextField("                                          ");
    	JLabel labPc= new JLabel("Property conflict!");
    	JLabel labPnam= new JLabel(" xxxxxxxxxxxxxxxxxxxxxx ");
    	JButton newbutton=new JButton("New");
    	JButton oldbutton=new JButton("Old");

	    private void Add(Component child, GridBagConstraints gbc,
			     int x, int y, int w, int h)
	    {gbc.gridx=x;
	     gbc.gridy=y;
	     gbc.gridwidth=w;
	     gbc.gridheight=h;
	     add (child,gbc);
	    }

        public fmValuesPanel(FileMerger parent)  // constructor
            {
                m_parent=parent;
                setLayout (new GridBagLayout());
                // Rows 2 and 3 take the fields in column 0 and the buttons in column 1. ipadx
                // stays 8 while ipady is reset to 2.
                gbc.insets=new Insets(8,4,8,4);
                gbc.ipadx=gbc.ipady=8;
		        gbc.ipady=2;
                gbc.weightx = gbc.weighty = 0;
                gbc.fill = gbc.HORIZONTAL;
                gbc.anchor = gbc.CENTER;
                Add(newValField,gbc,0,2, 1,1);
                Add(newbutton,gbc,1,2, 1,1);
                Add(oldValField,gbc,0,3, 1,1);
                Add(oldbutton,gbc,1,3, 1,1);
                newbutton.addActionListener(this);
                oldbutton.addActionListener(this);
            }
        public void refreshPanel()
            {String nvalue;
                nvalue=null;
                // Double quotes are shown as backquotes, and this text is what a button press
                // returns. So a"b comes back as a`b unless the user edits it. A null value shows
                // as blanks.
                nvalue=(FileMerger.m_newValue!=null)
                        ? FileMerger.m_newValue.replace('"','`')
                        : "                                       ";
                newValField.setText(nvalue);
                nvalue=(FileMerger.m_oldValue!=null)
                        ? FileMerger.m_oldValue.replace('"','`')
                        : "                                        ";
                oldValField.setText(nvalue);
            }
	public void actionPerformed(ActionEvent ev)
	    {Object source=null;

                source = ev.getSource();
		if(source==newbutton){
                    FileMerger.m_resValue = newValField.getText();
		    // Only the New choice is echoed to standard output.
		    System.out.println(FileMerger.m_resValue);
		    }
		else if(source==oldbutton){
                    FileMerger.m_resValue = oldValField.getText();
		};
                // m_resValue is set before the monitor is taken, so a thread woken from wait on
                // m_parent sees the new value once it reacquires the monitor. The notify runs
                // after either button.
                synchronized(m_parent){
                    m_parent.notifyAll();
                };
	    }
    }
