/*
 * Builds the merger's main window as a one-column GridBagLayout. From top to bottom it holds the
 * header, values, file-names and instructions panels, each given the FileMerger. refreshFrame
 * pushes the current FileMerger state into the panels that display it. removeCfPanel and
 * addCfPanel take the instructions panel out of the bottom row and put it back. Closing the window
 * ends the whole JVM.
 */
package com.soltevo.contentdirector.Install;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class fmFrame extends JFrame
    {
        FileMerger m_parent=null;
        fmValuesPanel valuesPanel= null;
	    fmInstructionsPanel instructionsPanel=null;
	    fmHeaderPanel headerPanel=null;
	    fmFileNamesPanel fileNamesPanel=null;
	    Container cp = null;
	    /**
	     * Kept as fields so addCfPanel can re-add into the same container with the same
	     * constraints.
	     */
	    GridBagConstraints gbc=null;
        private void Add(Container parent, Component child, GridBagConstraints gbc,
			     int x, int y, int w, int h)
	    {gbc.gridx=x;
	     gbc.gridy=y;
	     gbc.gridwidth=w;
	     gbc.gridheight=h;
	     parent.add (child,gbc);
	    }

        public fmFrame(FileMerger parent)
            {
                m_parent=parent;
                String tstr="                                                           Property files merger.";

                setTitle(tstr);
                // Width scales with the padded title at 7 pixels per character, so the leading
                // spaces widen the window. Height is fixed at 300.
                setSize((tstr.length()*7), 300);
                addWindowListener(new WindowAdapter() {
                  public void windowClosing(WindowEvent e)
                    {
                        System.exit(0);
                    }
                });
                cp=getContentPane();
		        GridBagLayout layout = new GridBagLayout();
		        cp.setLayout(layout);
		        gbc = new GridBagConstraints();
		        gbc.fill = gbc.CENTER;
		        gbc.weightx = 0;
		        gbc.weighty = 0;
		        gbc.insets = new Insets(2,1,2,1);
		        gbc.anchor=gbc.CENTER;
		        // This replaces the fill set above, so the panels stretch vertically in their
		        // cells.
		        gbc.fill = gbc.VERTICAL;
		        headerPanel=new fmHeaderPanel(parent);
		        Add(cp, headerPanel, gbc, 0, 0, 1, 1);
		        valuesPanel=new fmValuesPanel(parent);
		        Add(cp, valuesPanel, gbc, 0, 1, 1, 1);
		        fileNamesPanel=new fmFileNamesPanel(parent);
		        Add(cp, fileNamesPanel, gbc, 0, 2, 1, 1);
		        instructionsPanel=new fmInstructionsPanel(parent);
		        Add(cp, instructionsPanel, gbc, 0, 3, 1, 1);
            }
        public void addCfPanel ()
            {
                // Puts instructionsPanel back in row 3, the same cell it had at start.
                Add(cp, instructionsPanel, gbc, 0, 3, 1, 1);
            }
        public void removeCfPanel()
            {
                cp.remove(instructionsPanel);
            }
        /**
         * fileNamesPanel is not refreshed here, because its names are fixed when it is built.
         */
        public void refreshFrame()
            {
                headerPanel.refreshPanel();
		        valuesPanel.refreshPanel();
	            instructionsPanel.refreshPanel();
            }
    }
