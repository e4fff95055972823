package com.soltevo.contentdirector.util.Gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;

public class WXDialog extends JDialog
{
	
	// Constructors
	public WXDialog(Frame frame, String title, boolean bModal)
	{
		super(frame, title, bModal);
		m_frame = frame;
        this.addWindowListener(winadapter);
	}

	public WXDialog(Dialog dialog, String title, boolean bModal)
	{
		super(dialog, title, bModal);
		m_dialog = dialog;
        this.addWindowListener(winadapter);
	}
	
	// Default constructor
	public WXDialog()
	{
	}
	
	// Add action listeners to the OK and Cancel buttons in a dialog.
	// If the user clicks the cancel button, we return false.
	// If the user clicks the OK button, or if the user hits enter we return true.
	protected void addActionListeners(Container container)
	{
		int nComponents = container.getComponentCount();
		
		// Check to see if container is cancel or ok button
		if (container instanceof JButton)
		{
			JButton button = (JButton)container;
			if (button.getActionCommand().equals("Cancel"))
			{
				m_bCancelButton = true;
				button.registerKeyboardAction(m_escapeActionListener, m_escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
			}
			else if (button.getActionCommand().equals("Close"))
			{
				m_bCloseButton = true;
				button.registerKeyboardAction(m_escapeActionListener, m_escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
			}
			else if (button.getActionCommand().equals("OK"))
			{
				m_bOkButton = true;
				button.registerKeyboardAction(m_enterActionListener, m_enterKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
			}
		}
		
		if (container instanceof JComponent)
		{
			m_jSaveComponent = (JComponent)container;
		}

		for (int i = 0; i < nComponents; i++)
			addActionListeners((Container)container.getComponent(i));
	}

	public boolean doModal(Dimension parentSize, Point offset)
	{
        // Position dialog of center of parent frame and modal
        // Get pref size of dialog after AWT has laid it out
        Dimension dlgSize = this.getPreferredSize();
        // Centres on the parent size, then shifts by offset, e.g. parent 800 wide, dialog 300
        // gives x 250 plus offset.x.
        this.setLocation((parentSize.width - dlgSize.width) / 2 + offset.x, (parentSize.height - dlgSize.height) / 2 + offset.y);
		return doModal();
	}

	public boolean doModal(Point location)
	{
        this.setLocation(location.x, location.y);
		return doModal();
	}

	/**
	 * Listeners are created before addActionListeners walks the tree, because registration
	 * captures the current listener objects; creating them later would register null.
	 */
	private boolean doModal()
	{
        // The inner enter listener needs this dialog to ask for the focus owner.
        final WXDialog dialog = this;
        Container container = getContentPane();
        
        
        // Setup action listeners for the escape and enter key
        m_escapeActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
            	// If there is a cancel or close button, just simulate cancel or close
				if (m_bCloseButton)
					jButtonClose_actionPerformed(null);
				else
					jButtonCancel_actionPerformed(null);
            }
        };
		m_enterActionListener = new ActionListener()
		{
		    public void actionPerformed(ActionEvent event)
		    {
            	// Enter only acts when an OK button was found while walking the components.
            	if (m_bOkButton)
            	{
            		Component focusComponent = dialog.getFocusOwner();
            		
            		// Don't handle enter key if the focused widget is a tree, a table, or a text area
            		// Also don't handle if under a combo box, otherwise we can get two entry transfers
            		boolean bRetvalue = (focusComponent instanceof JTree	||
            						 	 focusComponent instanceof JTable	||
            						 	 focusComponent instanceof JTextArea ||
            						 	 focusComponent instanceof JComboBox);
            	
            		if (!bRetvalue)
						jButtonOK_actionPerformed(null);
            	}
		    }
	    };
	    
	    // Registers all action listeners
		addActionListeners(container);
		
		// If there isn't a close or cancel button, associate the escape key to what ever the main component is
		if (!m_bCloseButton && !m_bCancelButton && m_jSaveComponent != null)
		{
			// Any JComponent can become the escape target, and the last one visited wins; escape
			// then behaves as cancel.
			m_bCancelButton = true;	
			m_jSaveComponent.registerKeyboardAction(m_escapeActionListener, m_escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}

        // Show model dialog
        show();

		// Hands focus back to whichever owner the dialog was built with.
		if (m_dialog != null)
			m_dialog.requestFocus();
		else if (m_frame != null)
			m_frame.requestFocus();
		
        // And return result
        return m_bReturn;
	}

	public void jButtonCancel_actionPerformed(ActionEvent e)
	{
		m_bReturn = false;
		dispose();
	}

    public void jButtonClose_actionPerformed(ActionEvent e)
    {
        m_bReturn = false;
        dispose();
    }
     
     public void jButtonOK_actionPerformed(ActionEvent e)
	{
		m_bReturn = true;
		dispose();
	}

	private boolean m_bCancelButton = false;
	boolean m_bCloseButton = false;
	boolean m_bOkButton = false;
	
	/**
	 * Starts true, so a dialog closed without any handler running reports OK.
	 */
	protected boolean m_bReturn = true;

	private JComponent m_jSaveComponent = null;
	/**
	 * Both keystrokes fire on key release, not press.
	 */
	private KeyStroke m_escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true);
	private KeyStroke m_enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true);	
	private ActionListener m_escapeActionListener = null;
    private ActionListener m_enterActionListener = null;

	private Frame m_frame = null;
	private Dialog m_dialog = null;

	private WindowAdapter winadapter = new WindowAdapter() 
	{
		// Closing the window counts as close or cancel, never as OK.
		public void windowClosing(WindowEvent e) 
		{
			if (m_bCloseButton)
				jButtonClose_actionPerformed(null);
			else
				jButtonCancel_actionPerformed(null);
		}
	};
}
