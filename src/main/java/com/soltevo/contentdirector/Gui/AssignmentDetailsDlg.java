/*
 * Shows the assignments given to showDetailsFor as a tree in a dialog whose children are loaded on
 * demand. The root holds one node per assignment. Expanding an assignment loads its phases from
 * the database, a phase expands into group-leader entries, and a group leader expands into BES
 * entries. Each node's CDTreeData carries a type code and a payload, and AssnDetailsNode.explore
 * uses them to build its children the first time getChildCount is called. showDetailsFor must come
 * before doModal, because doModal runs jbInit, which builds the tree from m_assignments. A
 * right-click popup and Ctrl+C both copy the nodes built so far to the clipboard as indented text.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.util.ErrorDefinitions;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;

/**Presents details of a selected assignment.
 */

public class AssignmentDetailsDlg extends WXDialog
{
  /**
   * One shared default renderer supplies the styled label that CDTreeCellRenderer then gives its
   * own icon, text and tooltip.
   */
  public static final DefaultTreeCellRenderer DEFAULT_RENDERER =
                                  new DefaultTreeCellRenderer();
  /**
   * Type codes stored in CDTreeData that tell explore which kind of children to build; NOTHING
   * means the node has none to load.
   */
  public static final int NOTHING = -1;
  public static final int ASSIGNMENT = 0;
  public static final int ASSIGNMENT_PHASE = 1;
  public static final int GROUPLEADER = 2;
  /**
   * Current indent level during a copy; it is reset to 0 before each copy and raised around each
   * child's recursion.
   */
  private int m_depth = 0;
  /**
   * Ctrl+C, fired on key press rather than release.
   */
  private KeyStroke m_ctrlCKey =
                     KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false);
  private ActionListener m_ctrlCActionListener = null;

  private DefaultMutableTreeNode m_root = null;

  private JPopupMenu m_jPopupMenu = new JPopupMenu();

  /**
   * No parent, an empty title and not modal.
   */
  public AssignmentDetailsDlg() {
      this(null, "", false);
  }

  public AssignmentDetailsDlg (Dialog parent, String title,
                              boolean modal) {
    super(parent, title, modal);
  }

  /**
   * Builds and packs the components, then hands over to WXDialog.doModal. An exception from jbInit
   * is only printed, and the dialog is still shown.
   */
  public boolean doModal(Dimension size, Point loc) {
      try {
          jbInit();
          pack();
      } catch (Exception e) {
          e.printStackTrace();
      }
    return super.doModal(size, loc);
  }

//Component initialization
  void jbInit() throws Exception   {
      // The same 550 by 250 size is set as minimum, maximum and preferred, so pack keeps the panel
      // at that size.
      int width = 550, height = 250;
      m_mainPanel.setMaximumSize(new Dimension(width, height));
      m_mainPanel.setMinimumSize(new Dimension(width, height));
      m_mainPanel.setPreferredSize(new Dimension(width, height));
      this.getContentPane().add("Center", m_mainPanel);

      // Make the details tree.
      m_jTreeDetails = buildMessageTree(m_assignments);
      m_jScrollDetails = new JScrollPane(m_jTreeDetails);
      m_mainPanel.setInset(new Insets(0, 0, 0, 0));
      m_mainPanel.addFilledComponent(m_jScrollDetails, 1, 0, 7, 1,
                                                    GridBagConstraints.BOTH);
      // A left inset of width/2 - 40, which is 235 pixels here, moves the Close button toward the
      // middle.
      m_mainPanel.setInset(new Insets(10, width/2 - 40, 10, 0));
      m_jButtonClose.setText("Close");
      m_mainPanel.addFilledComponent(m_jButtonClose, 2, 3, 1, 1,
                                                    GridBagConstraints.NONE);
      m_jButtonClose.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButtonClose_actionPerformed(e);
          }
      });

      // The root is kept so the copy action can walk the tree from the top.
      m_root = (DefaultMutableTreeNode) m_jTreeDetails.getModel().getRoot();

      m_jTreeDetails.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent mouseEvent) {
          showPopup(mouseEvent);
        }
      } );

      // A single CopyAction serves both the popup menu item and the Ctrl+C binding, which is
      // active only while the tree has focus.
      m_ctrlCActionListener = new CopyAction(this);
      m_jPopupMenu.add((AbstractAction) m_ctrlCActionListener);
      m_jTreeDetails.registerKeyboardAction(m_ctrlCActionListener, m_ctrlCKey, JComponent.WHEN_FOCUSED);
  }

  final void showPopup(MouseEvent mouseEvent) {
    // The popup opens on the platform's popup trigger or on any right-button press.
    if (mouseEvent.isPopupTrigger() || SwingUtilities.isRightMouseButton(mouseEvent)) {
      m_jPopupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }
  }

  private static class CopyAction extends AbstractAction implements ActionListener {
    final AssignmentDetailsDlg dlg;
    public CopyAction(AssignmentDetailsDlg dlg) {
      super("Copy Tree");
      this.dlg = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Resets the depth, renders the tree into the buffer and puts the text on the system
      // clipboard with no owner to notify.
      StringBuffer buff = new StringBuffer();
      dlg.m_depth = 0;
      addDescendants(dlg.m_root, buff);
      StringSelection ss = new StringSelection(buff.toString());
      java.awt.datatransfer.Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      systemClipboard.setContents(ss, null);
    }

    /**
     * Writes the node's text indented by four spaces per level, then recurses into its children
     * one level deeper. children() lists only nodes already built, so unexplored branches
     * contribute just their own line. For example, a root with one expanded assignment that has
     * two phases gives the root at column 0, the assignment at 4 spaces and each phase at 8
     * spaces.
     */
    private void addDescendants(DefaultMutableTreeNode node, StringBuffer buff) {
      Object userObj = node.getUserObject();
      CDTreeData cdtd = (CDTreeData) userObj;
      for (int i = 0; i < dlg.m_depth; i++) {
        buff.append("    ");
      }
      String nodeText = cdtd.getText();
      buff.append(nodeText);
      buff.append("\n");
      Enumeration children = node.children();
      if (children != null) {
        while (children.hasMoreElements()) {
          dlg.m_depth++;
          addDescendants((DefaultMutableTreeNode) children.nextElement(), buff);
          dlg.m_depth--;
        }
      }
    }
  }

  /**
   * Each assignment line joins its id, its size formatted with the locale's digit grouping (for
   * example 1234567 becomes 1,234,567 with comma grouping) and its status text. When the size does
   * not parse, the raw string is kept and the failure is logged. Nodes are inserted at index i, so
   * tree order matches the array.
   */
  private JTree buildMessageTree(Assignment[] assignments) {
      AssnDetailsNode root =
        new AssnDetailsNode(this, new CDTreeData("Assignments", "images/foldclose.gif"));
      JTree tree = new JTree();
      DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
      treeModel.setRoot(root);
      for (int i=0; i < assignments.length; i++) {
        Assignment a = assignments[i];
        String errorText = ErrorDefinitions.getDefinition(a.getStatusCode());
        String errorDetail = a.getErrorString();
        if (errorDetail.length() > 0) {
          errorText += " -- " + errorDetail;
        }
        String byteCnt = a.getSize();
        try {
          long byteNbr = Long.parseLong(byteCnt);
          byteCnt = NumberFormat.getInstance().format(byteNbr);
        } catch (Exception ex) {
          Main.logit("Error parsing assignment size " + byteCnt);
        }
        String detailLine = "Id: " + a.getId() +
                            "  Bytes transferred " + byteCnt + "   " + errorText;
        treeModel.insertNodeInto(new AssnDetailsNode(this,
          new CDTreeData(detailLine, a, ASSIGNMENT, "images/assignment.gif")),
            root, i);
      }
      tree.setCellRenderer(new CDTreeCellRenderer());
      return tree;
  }

  // Set the assignments whose details are shown.
  public void showDetailsFor(Assignment[] assignments) {
    this.m_assignments = assignments;
  }

  /**
   * User object of every node: the display text, an icon resource path, and for expandable nodes a
   * payload with its type code. The payload is an Assignment for ASSIGNMENT, a phase's
   * group-leader vector for ASSIGNMENT_PHASE, and a BES detail vector for GROUPLEADER.
   */
  class CDTreeData {
    public CDTreeData() {
    }
    public CDTreeData(String text, String icon) {
      m_szText = text;
      m_szIcon = icon;
    }
    public CDTreeData(String text, Object obj, int type, String icon) {
      m_szText = text;
      m_szIcon = icon;
      m_object = obj;
      m_nType = type;
    }
    public void setIcon(String icon) {
      m_szIcon = icon;
    }
    public ImageIcon getIcon() {
        // The icon is loaded again from the class's resources each time a cell is rendered.
        return new ImageIcon(getClass().getResource(m_szIcon));
    }
    public String getText() {
        return m_szText;
    }
    public Object getObject() {
      return m_object;
    }
    public int getObjectType() {
      return m_nType;
    }
    public void setText(String text) {
      m_szText = text;
    }
    private String m_szText = "";
    private String m_szIcon = "";
    private Object m_object = null;
    private int m_nType = NOTHING;
  }

  /**
   * The label comes from DEFAULT_RENDERER, so selection and focus styling stay standard, and only
   * the icon, text and tooltip are replaced from the node's CDTreeData.
   */
  class CDTreeCellRenderer extends JLabel implements TreeCellRenderer {
    public CDTreeCellRenderer() {
    }
    public Component getTreeCellRendererComponent(JTree tree,
                 Object value, boolean sel, boolean expanded, boolean leaf,
                                int row, boolean hasFocus) {
      AssnDetailsNode node = (AssnDetailsNode)value;
        // Get the CDTreeData object for this tree node.
      CDTreeData nodeData = (CDTreeData) node.getUserObject();
      JLabel ret = (JLabel)DEFAULT_RENDERER.getTreeCellRendererComponent(
                        tree, value, sel, expanded, leaf, row, hasFocus);
          // Set the icon in the node.
      ret.setIcon(nodeData.getIcon());
          // Set the text in the node.
      String str = tree.convertValueToText(nodeData.getText(),
                              sel, expanded, leaf, row, hasFocus);
      ret.setText(str);
          // Set a tool tip for the node.
      ret.setToolTipText(str);
      return ret;
    }
  }

  // m_explored so we don't build the tree node more than once.
  static class AssnDetailsNode extends DefaultMutableTreeNode {
    boolean m_explored;
      final AssignmentDetailsDlg dlg;

    public AssnDetailsNode(AssignmentDetailsDlg dlg) {
        this.dlg = dlg;
        m_explored = false;
    }
    public AssnDetailsNode(AssignmentDetailsDlg dlg, Object userData) {
        super(userData);
        this.dlg = dlg;
        m_explored = false;
    }
    /**
     * The first call triggers loading. The cursor goes back to the default on every call, which
     * also ends the wait cursor set in explore.
     */
    public int getChildCount() {
        explore();
        dlg.m_mainPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return super.getChildCount();
    }

    public void explore() {
        if (m_explored) {
            return;
        }
        // The flag is set before loading, so a node whose load fails or returns nothing stays
        // empty and is not asked again.
        m_explored = true;
        dlg.m_mainPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // Get the CDTreeData object associated with this tree node.
        CDTreeData nodeData = (CDTreeData)this.getUserObject();
        Object innerData = nodeData.getObject();
        int objectType = nodeData.getObjectType();
        // The root and BES nodes carry no payload, so they stop here with no children.
        if (innerData == null || objectType == NOTHING) {
            return;   // No inner data, return.
        }
        if (objectType == ASSIGNMENT) {   // Explode phases.
            CdAssignment a = (Assignment)innerData;
            Vector phases = null;
            try {
                phases = Main.getDataBase().assignment().getDetails(a.getId(),0,0);
            } catch (Exception e) {
                Main.logit("Error getting details for assignment id " + a.getId());
                return; 
            }
            if (phases == null) {
                return;
            }
            for (int i=0; i < phases.size(); i++) {
                DbAssignmentDetails phase = (DbAssignmentDetails)phases.get(i);
                // A phase is labelled by looking up its type id in ErrorDefinitions.
                String szText = ErrorDefinitions.getDefinition(phase.getTypeId());
                insert(new AssnDetailsNode(dlg,
                      dlg.new CDTreeData(szText, phase.getGroupLeaders(), ASSIGNMENT_PHASE,
                      "images/file.gif")), i);
            }
        } else if (objectType == ASSIGNMENT_PHASE) {   // Explode group leaders.
            Vector details = (Vector)innerData;
            BesDetails d;
            for (int i=0; i < details.size(); i++) {
                d = (BesDetails)details.elementAt(i);
                String msg = dlg.getMessage(d);
                insert(new AssnDetailsNode(dlg,
                      dlg.new CDTreeData(msg, d.getBesDetails(), GROUPLEADER,
                      "images/gl.gif")), i);
            }
        } else if (objectType == GROUPLEADER) {   // Explode BES details.
            Vector details = (Vector)innerData;
            BesDetails d;
            for (int i=0; i < details.size(); i++) {
                d = (BesDetails)details.elementAt(i);
                String msg = dlg.getMessage(d);
                // BES nodes are built without a payload or type, so expanding them adds nothing.
                insert(new AssnDetailsNode(dlg, dlg.new CDTreeData(msg, "images/bes.gif")), i);
            }
        }
    }

    public boolean isLeaf() {
        return false;
    }
  }

  /**
   * Text for a group-leader or BES entry. When the status text is not "processed" (in any letter
   * case), the trimmed error string is used, falling back to the error code's definition and then
   * to an "unknown" message. The result is prefixed with the code in angle brackets, and the
   * server name and ": " always go in front. For example, code 12 with an empty error string and
   * an empty definition gives "name: <12>Error code 12 unknown.".
   */
  private String getMessage(BesDetails d) {
    int statusId = d.getStatusId();
    String statusText = ErrorDefinitions.getDefinition(statusId);
    String msg = statusText;
    if (!statusText.equalsIgnoreCase("processed")) {
      msg = d.getErrorString().trim();
      if (msg == null || msg.length() < 1) {
        msg = ErrorDefinitions.getDefinition(d.getErrorCode());
      }
      if (msg.trim().length() < 1) {
        msg = "Error code " + d.getErrorCode() + " unknown.";
      }
      msg = "<" + d.getErrorCode() + ">" + msg;
    }
    msg = Main.getMainFrame().getServerName(d.getServerId()) + ": " + msg;
    return msg;
  }

///////////////////////////// Data members /////////////////////////////
  WXGriddedPanel m_mainPanel = new WXGriddedPanel();
  JTree m_jTreeDetails = null; 
  JScrollPane m_jScrollDetails = new JScrollPane();
  JButton m_jButtonClose = new JButton();
  /**
   * Set by showDetailsFor and read once when jbInit builds the tree.
   */
  Assignment[] m_assignments = null;
}
