package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/**
 * 	Manages the creation of a new Master Key file. 
 * 
 */
public class MasterKeyDlg extends WXDialog {

	// Controls
  
	private WXGriddedPanel m_mainPanel = new WXGriddedPanel();
	private JTextArea m_jTextArea = new JTextArea();
	private JButton m_jButtonCreate = new JButton();
	private JButton m_jButtonCancel = new JButton();
	private JButton m_jButtonHelp = new JButton();
	
	/**
	 * Constructor.
	 * @param frame Parent frame.
	 * @param title Dialog title.
	 * @param modal True for modal or false for modeless.
	 */
	public MasterKeyDlg(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			// Initialize the dialog contents.
			jbInit();
			pack();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor.
	 */
	public MasterKeyDlg() {
		this(null, "", false);
	}

	/**
	 * Create the dialog contents.
	 * @throws Exception
	 */
	void jbInit() throws Exception {
		// Size the dialog window.
		m_mainPanel.setMaximumSize(new Dimension(350, 170));
		// Minimum, preferred and maximum are all the same so the layout keeps the panel at exactly
		// 350 by 170.
		m_mainPanel.setMinimumSize(new Dimension(350, 170));
		m_mainPanel.setPreferredSize(new Dimension(350, 170));

		// Insert the main panel into the dialog.
		getContentPane().add("Center", m_mainPanel);

		// Set button labels.
		m_jButtonCreate.setText("Create");
		m_jButtonCancel.setText("Cancel");
		m_jButtonHelp.setText("Help");

		// Description text.
		m_mainPanel.setInset(new Insets(10,10,10,10));
		m_jTextArea.setEditable(false);
		m_jTextArea.setLineWrap(true);
		m_jTextArea.setWrapStyleWord(true);
		// The read-only text area borrows the button's font and background so it reads as a label
		// rather than an input box.
		m_jTextArea.setFont(m_jButtonCreate.getFont());
		m_jTextArea.setBackground(m_jButtonCreate.getBackground());
		m_jTextArea.setText(
			"This application can create a new Master Key file "+
			"but it cannot activate it or propagate it to your caches.  For "+
			"instructions on what you will need to do, click the Help "+
			"button.");
		// The description spans three columns so it sits above all three buttons in row 1.
		m_mainPanel.addFilledComponent(m_jTextArea, 0, 0, 3, 1, 1);

		// Buttons.
		m_mainPanel.addFixedButtonComponent(m_jButtonCreate, 1, 0, 1, 1, 0);
		m_mainPanel.addFixedButtonComponent(m_jButtonCancel, 1, 1, 1, 1, 0);
		m_mainPanel.addFixedButtonComponent(m_jButtonHelp, 1, 2, 1, 1, 0);

		// Add listeners.
		m_jButtonCreate.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_jButtonCreate_actionPerformed(e);
				}
			});

		m_jButtonCancel.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_jButtonCancel_actionPerformed(e);
				}
			});

		m_jButtonHelp.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_jButtonHelp_actionPerformed(e);
				}
			});
	}

	/**
	 * Handler for the "Cancel" button.
	 * @param e Event data.
	 */
	void m_jButtonCancel_actionPerformed(ActionEvent e) {
		// Cancel leaves the result false so the caller knows no key was requested.
		m_bReturn = false;
		dispose();
	}

	/**
	 * Handler for the "Help" button.
	 * @param e Event data.
	 */
	void m_jButtonHelp_actionPerformed(ActionEvent e) {
		// The help page is what explains activating and propagating the key, which this dialog
		// cannot do.
		Main.getMainFrame().showHelp(this, "distrcon12.html");
	}

	/**
	 * Handler for the "Create" button.
	 * @param e Event data.
	 */
	void m_jButtonCreate_actionPerformed(ActionEvent e) {
		MasterKey master = null;

		// Generate a new master key.
		try {
			// The key is generated and stored by the license component; a null result means
			// nothing was stored and gets an error box instead of the file path.
			master =
				Main.getApp().getDataBase().license().masterKeyGenerate();
			if (master == null) {
				// Generate failed.
				JOptionPane.showMessageDialog(
					this, "Master Key cannot be generated.",
					"Generate Master Key Error",
					JOptionPane.ERROR_MESSAGE);
			} else {
				// The path shown to the user joins location and file name with the platform
				// separator, while the log line below always uses "/".
				JOptionPane.showMessageDialog(
					this,
					new String(
						"The Master Key has been successfully " +
						"created and stored in file:\n ")
						.concat(master.getLocation()+File.separator+
							master.getFilename())
						.concat("\non the core application machine. See the help for how to activate it."),
 					"Master Key",
					JOptionPane.INFORMATION_MESSAGE);
				Main.logit("- master key in "+master.getLocation()+"/"+master.getFilename());
			}
		} catch(Exception ex) {
			// Any exception from generation is reported under the "license" tag and not shown in a
			// dialog; the dialog still closes.
			Main.printException(ex, "license");
		}
		// The Create path always reports success to the caller, even when generation returned null
		// or threw, so callers cannot tell a stored key from a failed attempt by this flag.
		m_bReturn = true;
		dispose();
	}
}
