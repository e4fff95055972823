package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * FileTypeDlgNew allows user to create a new file type.
 */
public class FileTypeDlgNew extends WXDialog {
	WXGriddedPanel m_mainPanel = new WXGriddedPanel();
	JTextField jTextFieldName = new JTextField();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea jTextAreaDescription = new JTextArea();
	JButton m_jButtonCancel = new JButton();
	JButton m_jButtonOK = new JButton();
	JButton m_jButtonHelp = new JButton();
	JButton m_jButtonApply = new JButton();
	Vector m_newTypes = new Vector();
	boolean m_bVerification = true;		// True if verification for new file types is to be done.

  /**
   * Constructor with dialog settings.
   *
   * @param parent Dialog that's parent to this dialog.  When parent is destroyed, so is this dialog.
   * @param title Title displayed on the dialog.
   * @param modal If true this dialog will block it's parent until it completes.
   */
  public FileTypeDlgNew(Dialog parent, String title, boolean modal)
  {
	super(parent, title, modal);
	try {
		jbInit();
		pack();
	}
	catch(Exception ex) {
		ex.printStackTrace();
	}
  }

  /** Default constructor */
  public FileTypeDlgNew() { this(null, "", false); }

  /** Initialize the dialog visual objects */
  void jbInit() throws Exception {
	// Setup basic dialog properties.
	m_mainPanel.setMaximumSize(new Dimension(320, 173));
	m_mainPanel.setMinimumSize(new Dimension(320, 173));
	m_mainPanel.setPreferredSize(new Dimension(320, 173));
	getContentPane().add("Center",  m_mainPanel);
	m_mainPanel.addFilledComponent(new JLabel("Name:"), 0, 0, 5, 1, GridBagConstraints.HORIZONTAL);
	m_mainPanel.addFilledComponent(jTextFieldName,      1, 0, 2);
	m_mainPanel.addFilledComponent(new JLabel("Description:"), 2, 0, 5, 1, GridBagConstraints.HORIZONTAL);
	jTextAreaDescription.setLineWrap(true);
	jTextAreaDescription.setBorder(BorderFactory.createLoweredBevelBorder());
	jTextAreaDescription.setMinimumSize(new Dimension(175, 21));
	m_mainPanel.addFilledComponent(jScrollPane1,        3, 0, 5, 1, 1);
	  jScrollPane1.getViewport().add(jTextAreaDescription, null);

	// Add dialog buttons.
	m_jButtonOK.setText("OK");
	m_jButtonCancel.setText("Cancel");
	m_jButtonApply.setText("Apply");
	m_mainPanel.setInset(new Insets(2, 20, 2, 0));
	m_mainPanel.addFixedButtonComponent(m_jButtonOK,     0, 5, 1, 1, GridBagConstraints.HORIZONTAL);
	m_mainPanel.addFixedButtonComponent(m_jButtonCancel, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL);
	m_mainPanel.addFixedButtonComponent(m_jButtonApply,  2, 5, 1, 1, GridBagConstraints.HORIZONTAL);

	// Assign listeners.
	m_jButtonCancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { jButtonCancel_actionPerformed(e); };
	});
	m_jButtonOK.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { jButtonOK_actionPerformed(e); };
	});
	m_jButtonHelp.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { m_jButtonHelp_actionPerformed(e); };
	});
	m_jButtonApply.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { m_jButtonApply_actionPerformed(e); };
	});

	setResizable(true);
  }

  /**
   * Event handler for user pressing the OK button.
   *
   * @param arg Optional arguments.  Not used for this method.
   */
  public void jButtonOK_actionPerformed(ActionEvent arg) {
	if (!checkMissingInfo())
		return;

	if (!verifyExtension())
	    return;

	if (!verifyPolicy())
	    return;

	// getFileTypeInfo is called again here rather than reusing the object checked in verifyPolicy,
	// so each accepted entry is a fresh CompressionType.
	CompressionType ft = new CompressionType(getFileTypeInfo());
	m_newTypes.add(ft);

	// m_bReturn is set only on this path, so Apply followed by Cancel still reports false even
	// though getNewTypes holds the applied types.
	m_bReturn = true;
	dispose();
  }

  /** Help button handler, does nothing */
  void m_jButtonHelp_actionPerformed(ActionEvent arg) { return; }

  /** Create a new file type and save it, user is free to continue creating new file types */
  void m_jButtonApply_actionPerformed(ActionEvent arg) {
	if (!checkMissingInfo())
	    return;

	if (!verifyExtension())
	    return;

		if (!verifyPolicy())
		    return;

	// Apply and OK both append to m_newTypes; a caller reading getNewTypes after OK gets every
	// applied entry plus the final one.
	CompressionType ft = new CompressionType(getFileTypeInfo());
	m_newTypes.add(ft);

      // Toss out the data they just entered.
	jTextAreaDescription.setText("");
	jTextFieldName.setText("");
  }

  /**
   * Return the information about the file type that was just entered.
   *
   * @return File type just entered, Description and File Extension.
   */
  CompressionType getFileTypeInfo() {
	CompressionType ft = new CompressionType();

	String szVal = jTextAreaDescription.getText();
	ft.setDescription(szVal);

	szVal = jTextFieldName.getText();
	// Any extensions without a "." at the beginning get one.
	if (!szVal.startsWith("."))
		szVal = ".".concat(szVal);
	ft.setFileExtension(szVal);

	return ft;
  }

  /** Static routine to create a file object. */
  static CompressionType createFileTypeObj(String szFileExt) {
	CompressionType ft = new CompressionType();

	ft.setDescription("");
	// Unlike getFileTypeInfo, no leading dot is added here, so the caller must pass the extension
	// in its stored form.
	ft.setFileExtension(szFileExt);

	return ft;
  }

  /**
   * Method that checks for missing information that the user needs to provide before
   * the file type information can be saved.
   *
   * @return True if all information is available, otherwise false.
   */
  boolean checkMissingInfo() {
	if (!haveRequiredInfo()) {
		JOptionPane.showMessageDialog(this,
									  "Required information is missing, please enter all required information for this file type.",
									  "Missing Information", JOptionPane.WARNING_MESSAGE);
		return false;
	}

	return true;
  }

  /**
   * Verify required data has been entered.
   *
   * @return true if all required data was entered, otherwise false.
   */
  boolean haveRequiredInfo() {
	// Only the name is required; an empty description is accepted. A name of spaces has length
	// above zero and passes.
	if (jTextFieldName.getText().length() <= 0)
		return false;

	return true;
  }

	/**
	 * Verify that the file extension is valid.
	 *
	 * @return True if is valid, otherwise false.
	 */
	private boolean verifyExtension() {
		String szFileExt = jTextFieldName.getText();

		// Any dot at all is refused, including a leading one, because getFileTypeInfo adds the dot
		// itself.
		if ((szFileExt.indexOf('.') != -1) || (szFileExt.indexOf('?') != -1) ||
			(szFileExt.indexOf('*') != -1)) {
			JOptionPane.showMessageDialog(this, "File extension can't have any wildcards (?, ., *) .",
										  "File Extension Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Check that the file type doesn't already exist.
	 *
	 * @return True if the file type is unique, otherwise false.
	 */
	private boolean verifyPolicy() {
		// Verification is turned off by hideApplyButton.
		if (!m_bVerification)
			return true;

		// The check uses the dotted form produced by getFileTypeInfo, so "txt" is compared as
		// ".txt".
		CompressionType newFileType = getFileTypeInfo();
		if (!Main.getMainFrame().isUniqueCompressionType(newFileType)) {
			JOptionPane.showMessageDialog(this, "This file type already exists, choose a different file type name.",
										  "File Type Already Exists", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}


  //////// Public Set/Get methods ////////

  /** Set file extension field value */
  public void setFileExtField(String extension) {
	jTextFieldName.setText(extension);
  }

  /** Set description field value */
  public void setFileDescriptionField(String desc) {
	jTextAreaDescription.setText(desc);
  }

  /** Return vector of CompressionType objects for all types entered */
  public Vector getNewTypes() { return m_newTypes; }

	/**
	 * hideApplyButton hides the Apply button and turns off the
	 * file type uniqueness verification.
	 */
	public void hideApplyButton() {
		m_jButtonApply.setVisible(false);
		// Hiding Apply and turning off the duplicate check always go together; only OK can then
		// close the dialog.
		m_bVerification = false;
	}

}
