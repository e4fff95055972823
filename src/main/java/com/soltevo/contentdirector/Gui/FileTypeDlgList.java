package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * FileTypeDlgList allows a user select file types.  This is for editting
 * policies where data file types can be excluded or included based on
 * file extension.  Since this is for inclusion OR exclusion there is a flag
 * in the constructor that indicates which one it is.
 */
public class FileTypeDlgList extends WXDialog {
	boolean m_bIncludeDlg = false;  // True if this is for inclusions vs. exclusions.
	private Vector m_vszAvailableFileTypes = new Vector();	  // String for JList
	private Vector m_vCompressionTypeFileObjs = new Vector(); // CompressionTypes

	WXGriddedPanel m_mainPanel = new WXGriddedPanel();
	WXGriddedPanel m_buttonPanel = new WXGriddedPanel();
	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jListFileTypes = new JList();
	JButton m_jButtonOK = new JButton();
	JButton m_jButtonCancel = new JButton();
	JButton m_jButtonNew = new JButton();


  /**
   * Constructor with dialog settings.
   *
   * @param parent Dialog that's parent to this dialog.  When parent is destroyed, so is this dialog.
   * @param title Title displayed on the dialog.
   * @param modal If true this dialog will block it's parent until it completes.
   * @param bIncludeDlg If true, set title of dialog to inclusions, otherwise exclusions.
   */
  public FileTypeDlgList(Dialog parent, String title, boolean modal, boolean bIncludeDlg) {
	super(parent, title, modal);
	try {
		m_bIncludeDlg = bIncludeDlg;
		jbInit();
		pack();
	}
	catch(Exception ex) {
		ex.printStackTrace();
	}
  }

  /** Default constructor */
  public FileTypeDlgList() { this(null, "", false, false); }

  /** Create all the visual elements of this dialog */
  void jbInit() throws Exception {
	m_mainPanel.setMaximumSize(new Dimension(200, 180));
	m_mainPanel.setMinimumSize(new Dimension(200, 180));
	m_mainPanel.setPreferredSize(new Dimension(200, 180));
		m_buttonPanel.setMaximumSize(new Dimension(90, 180));
		m_buttonPanel.setMinimumSize(new Dimension(90, 180));
		m_buttonPanel.setPreferredSize(new Dimension(90, 180));
	getContentPane().add("Center", m_mainPanel);
		getContentPane().add("East", m_buttonPanel);
	jLabel1.setText(m_bIncludeDlg
						? "Select file type(s) to include:"
						: "Select file type(s) to exclude:");
	// Row 0 holds the label across two columns; the list sits below it in row 1.
	m_mainPanel.addFilledComponent(jLabel1,                0, 0, 2);
	m_mainPanel.addFilledComponent(jScrollPane1,           1, 0, 1);
	  jScrollPane1.getViewport().add(jListFileTypes, null);
	jListFileTypes.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	m_jButtonOK.setText("OK");
	m_jButtonCancel.setText("Cancel");
	m_jButtonNew.setText("New...");
	m_buttonPanel.addFixedButtonComponent(m_jButtonOK,     0, 2, 1, 1, GridBagConstraints.HORIZONTAL);
	m_buttonPanel.addFixedButtonComponent(m_jButtonCancel, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL);
	m_buttonPanel.addFixedButtonComponent(m_jButtonNew,    2, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		// An empty filler panel in row 3 takes spare height so the three buttons stay packed at
		// the top of the column.
		m_buttonPanel.addComponent(new JPanel(), 3, 2, 10, 10, GridBagConstraints.NORTH, GridBagConstraints.BOTH, false);

	m_jButtonOK.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { jButtonOK_actionPerformed(e); };
	});
	m_jButtonNew.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { jButtonNew_actionPerformed(e); };
	});
	m_jButtonCancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { jButtonCancel_actionPerformed(e); };
	});

	setResizable(true);
  }

  /**
   * Open the dialog up
   *
   * @return True if user selected OK, otherwise false.
   */
  public boolean doModal(Dimension dialogSize, Point location) {
	// The list is filled only from this vector; each string's index matches the CompressionType at
	// the same index in m_vCompressionTypeFileObjs, so both vectors must be built in the same
	// order.
	m_vCompressionTypeFileObjs = Main.getMainFrame().getAllCompressionTypes(true);
		int len = m_vCompressionTypeFileObjs.size();
		// Strings are appended to whatever m_vszAvailableFileTypes already holds, so calling
		// doModal twice on one dialog lists every extension twice.
		for (int i=0; i<len; i++)
		m_vszAvailableFileTypes.addElement(((CompressionType)m_vCompressionTypeFileObjs.elementAt(i)).getFileExtension());
		jListFileTypes.setListData(m_vszAvailableFileTypes);

	return super.doModal(dialogSize, location);
  }

  /** Bring up the file type new dialog and add the new file type. */
  void jButtonNew_actionPerformed(ActionEvent arg) {
	// Every type the New dialog kept (each Apply, and OK) is added, whether it closed with OK or
	// Cancel; re-population below runs either way.
	FileTypeDlgNew ftdn = new FileTypeDlgNew((Dialog)this, "New File Type", true);
	ftdn.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
	Vector vNewTypes = ftdn.getNewTypes();
	for (int i=0; i<vNewTypes.size(); i++)
		Main.getMainFrame().addCompressionType((CompressionType)vNewTypes.elementAt(i));

	  // Re-populate with new compression vector with a sorted vector of compression file types.
	  m_vszAvailableFileTypes.removeAllElements();
	// This fetch passes false where doModal passes true, and the result is sorted here, so the
	// list after New may differ in content and order from the first one shown.
	m_vCompressionTypeFileObjs = Main.getMainFrame().getAllCompressionTypes(false);
	  // Sorting happens in place on the vector just fetched, before the strings are rebuilt, so
	  // the string list and the object list keep the same order.
	  sortCompressTypeVector(m_vCompressionTypeFileObjs);

		int len = m_vCompressionTypeFileObjs.size();
		for (int i=0; i<len; i++)
		m_vszAvailableFileTypes.addElement(((CompressionType)m_vCompressionTypeFileObjs.elementAt(i)).getFileExtension());
	// Selection is not kept: setListData replaces the model, so anything the user had picked
	// before pressing New must be picked again.
	jListFileTypes.setListData(m_vszAvailableFileTypes);
  }

  /** Return list of selected file types */
  Object[] getFileTypeInfo() { return jListFileTypes.getSelectedValues(); }

  /** Sort a CompressionTypeVector by file extension, ignoring case */
  private void sortCompressTypeVector(Vector vecCompType)
  {
	  Object[] objarrCompTypes = vecCompType.toArray();
	  // Extensions compare without regard to case, so ".GIF" and ".gif" sort as equal and keep
	  // their earlier relative order, since Arrays.sort on objects is stable.
	  Arrays.sort(objarrCompTypes, new Comparator() {
		  public int compare(Object o1, Object o2) {
			  CompressionType ct1 = (CompressionType)o1;
			  CompressionType ct2 = (CompressionType)o2;
			return ct1.getFileExtension().compareToIgnoreCase(ct2.getFileExtension());
		  }
	  });

		// The same vector object is emptied and refilled rather than replaced, so any other holder
		// of this reference sees the sorted order.
		vecCompType.removeAllElements();
		for (int i=0; i<objarrCompTypes.length; i++)
			vecCompType.addElement(objarrCompTypes[i]);
  }
}
