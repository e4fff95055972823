package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.tree.TreePath;

public class MainFrame
    extends javax.swing.JPanel
    implements GUIResourceKeys
{

    /**
     * The New/Modify/Delete labels of every entity type below reuse the "Users" resource keys, so
     * editing those strings changes the wording of all these menus.
     */
    ActionUsersNew actionUsersNew = new ActionUsersNew(this, Main.getGUIString("Users.New..."));
    ActionUsersModify actionUsersModify = new ActionUsersModify(this, Main.getGUIString("Users.Modify..."));
    ActionUsersDelete actionUsersDelete = new ActionUsersDelete(this, Main.getGUIString("Users.Delete..."));

    ActionUserGroupsNew actionUserGroupsNew = new ActionUserGroupsNew(this, Main.getGUIString("Users.New..."));
    ActionUserGroupsModify actionUserGroupsModify = new ActionUserGroupsModify(this, Main.getGUIString("Users.Modify..."));
    ActionUserGroupsDelete actionUserGroupsDelete = new ActionUserGroupsDelete(this, Main.getGUIString("Users.Delete..."));

    ActionDomainsNew actionDomainsNew = new ActionDomainsNew(this, Main.getGUIString("Users.New..."));
    ActionDomainsModify actionDomainsModify = new ActionDomainsModify(this, Main.getGUIString("Users.Modify..."));
    ActionDomainsDelete actionDomainsDelete = new ActionDomainsDelete(this, Main.getGUIString("Users.Delete..."));

    ActionJobsNew actionJobsNew = new ActionJobsNew(this, Main.getGUIString("Users.New..."));
    ActionJobsModify actionJobsModify = new ActionJobsModify(this, Main.getGUIString("Users.Modify..."));
    ActionJobsDelete actionJobsDelete = new ActionJobsDelete(this, Main.getGUIString("Users.Delete..."));
    /**
     * Refresh is the one Jobs action whose handler is not followed by repaintGui.
     */
    ActionJobsRefresh actionJobsRefresh = new ActionJobsRefresh(this, Main.getGUIString("Jobs.Refresh"));
    /**
     * Unlike its neighbours, this label is a literal and not a resource lookup, so it is not
     * translated.
     */
    ActionJobsRun actionJobsRun = new ActionJobsRun(this, "Run...");
    ActionJobsAbort actionJobsAbort = new ActionJobsAbort(this, Main.getGUIString("Jobs.Abort..."));
    ActionJobsHistory actionJobsHistory = new ActionJobsHistory(this, Main.getGUIString("Jobs.History..."));

    ActionSourcesNew actionSourcesNew = new ActionSourcesNew(this, Main.getGUIString("Users.New..."));
    ActionSourcesModify actionSourcesModify = new ActionSourcesModify(this, Main.getGUIString("Users.Modify..."));
    ActionSourcesDelete actionSourcesDelete = new ActionSourcesDelete(this, Main.getGUIString("Users.Delete..."));

    ActionDestinationsDelete actionDestinationsDelete = new ActionDestinationsDelete(this, Main.getGUIString("Users.Delete..."));

    ActionGroupNew actionGroupNew = new ActionGroupNew(this, Main.getGUIString("Users.New..."));
    ActionGroupModify actionGroupModify = new ActionGroupModify(this, Main.getGUIString("Users.Modify..."));
    ActionGroupDelete actionGroupDelete = new ActionGroupDelete(this, Main.getGUIString("Users.Delete..."));

    ActionPoliciesNew actionPoliciesNew = new ActionPoliciesNew(this, Main.getGUIString("Users.New..."));
    ActionPoliciesModify actionPoliciesModify = new ActionPoliciesModify(this, Main.getGUIString("Users.Modify..."));
    ActionPoliciesDelete actionPoliciesDelete = new ActionPoliciesDelete(this, Main.getGUIString("Users.Delete..."));

    /**
     * The three network segment tree actions do not call repaintGui after their handler, unlike
     * the table actions.
     */
    ActionNetSegTreeConfig actionNetSegTreeConfig = new ActionNetSegTreeConfig(this, "Configure...");
    ActionNetSegTreeRename actionNetSegTreeRename = new ActionNetSegTreeRename(this, "Rename");
    ActionNetSegTreeDelete actionNetSegTreeDelete = new ActionNetSegTreeDelete(this, Main.getGUIString("Users.Delete..."));

    /**
     * Autoscroll and copy act on the shared log text area from Main, not on anything owned by this
     * panel.
     */
    ActionStatusWindowScrollOn actionStatusWindowScrollOn = new ActionStatusWindowScrollOn("Autoscroll On");
    ActionStatusWindowScrollOff actionStatusWindowScrollOff = new ActionStatusWindowScrollOff("Autoscroll Off");
    actionStatusWindowCopy actionStatusWindowCopy = new actionStatusWindowCopy(this, "Copy Selection");


    private UserTable m_UserTable = null;
    private JobsTable m_JobTable = null;
    private PoliciesTable m_PoliciesTable = null;
    /**
     * This single item is handed out by getSeparatorJMenuItem, presumably as a marker in the
     * action vectors; callers compare against this one instance, so it must not be replaced.
     */
    private JMenuItem separator_JMenuItem = new JMenuItem("Adding_Separator");

    PopupMenus popupmenu = new PopupMenus();


    /**
     * Every action below follows one pattern. It holds the owning frame, forwards actionPerformed
     * to the matching menu handler on that frame, and then usually asks the frame to repaint.
     */
    static public class ActionDomainsDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionDomainsDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuDomainsDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }


    static public class ActionJobsNew extends AbstractAction
    {
        final MainFrame owner;

        ActionJobsNew(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsNew_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionJobsModify extends AbstractAction
    {
        final MainFrame owner;

        ActionJobsModify(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsModify_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionJobsDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionJobsDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionJobsRefresh extends AbstractAction
    {
        final MainFrame owner;

        ActionJobsRefresh(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsRefresh_actionPerformed(e);
        }
    }

    static public class ActionJobsRun extends AbstractAction
    {
        final MainFrame owner;

        ActionJobsRun(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsRun_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionJobsAbort extends AbstractAction
    {
        final MainFrame owner;

        ActionJobsAbort(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsAbort_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionJobsHistory extends AbstractAction
    {
        final MainFrame owner;

        ActionJobsHistory(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuJobsHistory_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionSourcesNew extends AbstractAction
    {
        final MainFrame owner;

        ActionSourcesNew(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuSourcesNew_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionSourcesDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionSourcesDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuSourcesDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionSourcesModify extends AbstractAction
    {
        final MainFrame owner;

        ActionSourcesModify(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuSourcesModify_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionDestinationsDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionDestinationsDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuDestinationsDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionGroupNew extends AbstractAction
    {
        final MainFrame owner;

        ActionGroupNew(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuGroupNew_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionGroupModify extends AbstractAction
    {
        final MainFrame owner;

        ActionGroupModify(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuGroupModify_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionGroupDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionGroupDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuGroupDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionPoliciesNew extends AbstractAction
    {
        final MainFrame owner;

        ActionPoliciesNew(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuPoliciesNew_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionPoliciesModify extends AbstractAction
    {
        final MainFrame owner;

        ActionPoliciesModify(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuPoliciesModify_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionPoliciesDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionPoliciesDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuPoliciesDelete_actionPerformed(e);
            owner.repaintGui();
        }
    }

    static public class ActionNetSegTreeDelete extends AbstractAction
    {
        final MainFrame owner;

        ActionNetSegTreeDelete(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuNetSegTreeDelete_actionPerformed(e);
        }
    }

    static public class ActionNetSegTreeRename extends AbstractAction
    {
        final MainFrame owner;

        ActionNetSegTreeRename(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuNetSegTreeRename_actionPerformed(e);
        }
    }

    static public class ActionNetSegTreeConfig extends AbstractAction
    {
        final MainFrame owner;

        ActionNetSegTreeConfig(final MainFrame Owner, String name)
        {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e)
        {
            owner.menuNetSegTreeConfig_actionPerformed(e);
        }
    }

    /**
     * This action and the next are inner classes, not static ones, because they take no owner.
     * They talk directly to Main.
     */
    public class ActionStatusWindowScrollOn extends AbstractAction
    {
        ActionStatusWindowScrollOn(String name) {
            super(name);
        }

        public void actionPerformed(final ActionEvent e) {
            Main.getLogTextArea().setAutoScroll(true);
        }
    }

    public class ActionStatusWindowScrollOff extends AbstractAction
    {
        ActionStatusWindowScrollOff(String name) {
            super(name);
        }

        public void actionPerformed(final ActionEvent e) {
            Main.getLogTextArea().setAutoScroll(false);
        }
    }

    static public class actionStatusWindowCopy extends AbstractAction
    {
        final MainFrame owner;
        actionStatusWindowCopy(final MainFrame Owner, String name) {
            super(name);
            owner = Owner;
        }

        public void actionPerformed(final ActionEvent e) {
            owner.menuCopySelection_actionPerformed(e);
        }
    }

    /**
     * Copies the text selected in the log area to the system clipboard as plain text.
     */
    private void menuCopySelection_actionPerformed(ActionEvent e) {
        // getSelectedText returns null when nothing is selected, and that null is passed straight
        // to the StringSelection.
        String data = Main.getLogTextArea().getSelectedText();
        StringSelection stringSelection = new StringSelection(data);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // A null owner means this panel gets no notice when another application later replaces the
        // clipboard contents.
        clipboard.setContents(stringSelection, null);

    }

    /**
     * Each enumeratePopupMenusFor_ method returns a new Vector, so a caller may append to it, for
     * example with addVectors, without changing the shared lists. The Action objects inside are
     * shared, though, so enabling or disabling one affects every menu that uses it.
     */
    public Vector enumeratePopupMenusFor_user()
    {
        // Create some vector and fill it up with Actions for user
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionUsersNew);
        vector.addElement(actionUsersModify);
        vector.addElement(actionUsersDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_usergroup_table()
    {
        // Create some vector and fill it up with Actions for group table
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionUserGroupsNew);
        vector.addElement(actionUserGroupsModify);
        vector.addElement(actionUserGroupsDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_domain_table()
    {
        // Create some vector and fill it up with Actions for Domain table
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionDomainsNew);
        vector.addElement(actionDomainsModify);
        vector.addElement(actionDomainsDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_job()
    {
        // Create some vector and fill it up with Actions for job
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionJobsNew);
        vector.addElement(actionJobsModify);
        vector.addElement(actionJobsDelete);
        vector.addElement(actionJobsRefresh);
        vector.addElement(actionJobsRun);
        vector.addElement(actionJobsAbort);
        vector.addElement(actionJobsHistory);
        return vector;
    }

    public Vector enumeratePopupMenusFor_policy()
    {
        // Create some vector and fill it up with Actions for policy
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionPoliciesNew);
        vector.addElement(actionPoliciesModify);
        vector.addElement(actionPoliciesDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_group()
    {
        // Create some vector and fill it up with Actions for group
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionGroupNew);
        vector.addElement(actionGroupModify);
        vector.addElement(actionGroupDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_source()
    {
        // Create some vector and fill it up with Actions for source
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionSourcesNew);
        vector.addElement(actionSourcesModify);
        vector.addElement(actionSourcesDelete);
        return vector;
    }

    public Vector enumeratePopupMenusFor_destination()
    {
        // Create some vector and fill it up with Actions for destination
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionDestinationsDelete);
        return vector;
    }

    /**
     * The network group tree shares the group actions, so enabling or disabling a group action
     * also affects that tree's popup.
     */
    public Vector enumeratePopupMenusFor_network_group_tree()
    {
        // The network group tree uses the same menu items as groups
        return enumeratePopupMenusFor_group();
    }

    public Vector enumeratePopupMenusFor_network_segment_tree()
    {
        // Create some vector and fill it up with Actions for network segment
        // menu items in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionNetSegTreeConfig);
        vector.addElement(actionNetSegTreeRename);
        vector.addElement(actionNetSegTreeDelete);
        return vector;
    }

    /**
     * The table variants return the same action list as their entity, so a table popup and its
     * entity popup always offer the same items.
     */
    public Vector enumeratePopupMenusFor_user_table()
    {
        return enumeratePopupMenusFor_user();
    }

    public Vector enumeratePopupMenusFor_job_table()
    {
        return enumeratePopupMenusFor_job();
    }

    public Vector enumeratePopupMenusFor_policy_table()
    {
        return enumeratePopupMenusFor_policy();
    }

    /**
     * Appends the elements of source_vector to dest_vector in their order; duplicates are kept.
     * Neither vector may be null.
     */
    public void addVectors(Vector dest_vector, Vector source_vector)
    {
        int number= source_vector.size();
        for(int i=0; i<number; i++){
            dest_vector.addElement(source_vector.elementAt(i));
        }
    }

    public JMenuItem getSeparatorJMenuItem()
    {
        return separator_JMenuItem;
    }

    public Vector enumeratePopupMenusFor_status_window()
    {
        // Create some vector and fill it up with Actions for menu items
        // in the order they must be added in Popup menu
        Vector vector = new Vector();
        vector.addElement(actionStatusWindowScrollOn);
        vector.addElement(actionStatusWindowScrollOff);
        vector.addElement(actionStatusWindowCopy);
        return vector;
    }

    /**
     * May return null, because the field is initialised to null and nothing shown assigns it.
     */
    public UserTable getUserTable(){
        return m_UserTable;

    }

    public JobsTable getJobsTable(){
        return m_JobTable;
    }

    public PoliciesTable getPoliciesTable(){
        return m_PoliciesTable;
    }

    public PopupMenus getPopupMenu()
    {
        return popupmenu;
    }

    /**
     * Each menu listener re-evaluates which items of its menu are enabled each time the menu is
     * opened, so they reflect the selection at that moment.
     */
    class MenuUsersListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableUserMenuItems();
        }
    }

    class MenuUserGroupsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableUserGroupMenuItems();
        }
    }

    class MenuDomainsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableDomainMenuItems();
        }
    }


    class MenuJobsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableJobMenuItems();
        }
    }

    class MenuPoliciesListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enablePolicyMenuItems();
        }
    }

    class MenuSourcesListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableSourceMenuItems();
        }
    }

    class MenuDestinationsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableDestinationMenuItems();
        }
    }

    class MenuGroupsListener extends MyMenuListener
    {
        public void menuSelected(final MenuEvent event)
        {
            enableGroupMenuItems();
        }
    }

    /**
     * No-op base adapter; subclasses override only menuSelected.
     */
    class MyMenuListener implements MenuListener
    {

        public void menuCanceled(final MenuEvent event)
        {
        }

        public void menuDeselected(final MenuEvent event)
        {
        }

        public void menuSelected(final MenuEvent event)
        {
        }
    }


    /**
     * Cell editor for the network segment tree. It enforces who may rename, which nodes may be
     * renamed, and that the new name is not blank.
     */
    static class NetSegTreeEditor extends DefaultCellEditor
    {
        final MainFrame owner;

        public NetSegTreeEditor(final MainFrame own, final JTextField textfield)
        {
            super(textfield);
            owner = own;
        }

        public boolean stopCellEditing()
        {
            final JTextField field = (javax.swing.JTextField) getComponent();

            //The new value (trimmed if necessary to avoid leading/tailing
            // whitespace) must be non-empty.
            final String txt = field.getText().trim();
            // A name made only of blanks trims to "" and is refused. Returning false keeps the
            // editor open so the user can correct the text.
            if (txt.length() == 0) {
                javax.swing.JOptionPane.showMessageDialog(Main.getMainFrame(),
                    "You must enter a name",
                    "Rename",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }

            //OK, the new name is good, so we can trim off any whitespace.
            field.setText(txt);

            //Now we call the super's method to clean things up.
            return super.stopCellEditing();
        }

        /**
         * Returns true if <code>anEvent</code> is null. Otherwise, it
         * returns true only for a single left click on the already selected
         * tree node when that node holds a network segment.
         */
        public boolean isCellEditable(final java.util.EventObject anEvent)
        {
         /* Logged in user must be a sysadmin to be able to modify anything */
            if (!owner.isSysAdmin()) {
                return false;
            }

            // A null event means the edit was started from code, for example by the Rename action,
            // not by a mouse event, so no click rules apply.
            if (anEvent == null) {
                return true;
            }

            boolean ok = false;

            final Object source = anEvent.getSource();
            if (source instanceof JTree && anEvent instanceof MouseEvent) {
                final JTree tree = (JTree) source;
                final MouseEvent mouseEvent = (MouseEvent) anEvent;
                final Point location = mouseEvent.getPoint();
                // Only a left-button press qualifies; right clicks are left for the popup menus so
                // they never start an inline rename.
                if ((mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) > 0) {
                    // A double click is excluded, so it keeps its normal tree meaning (expand or
                    // collapse) instead of opening the editor.
                    if (mouseEvent.getClickCount() == 1) {

                        final int x = (int) location.getX();
                        final int y = (int) location.getY();
                        // getPathForLocation returns null when the click lands outside every row,
                        // and the next line dereferences the result without a check.
                        final TreePath path = tree.getPathForLocation(x, y);

                        final Object obj =
                            path.getLastPathComponent();
                        final Object obj2 =
                            tree.getLastSelectedPathComponent();

                        // Editing starts only when the clicked node is already the selected one.
                        // The first click on a node selects it and a second single click renames
                        // it, so selecting a node never starts an edit by itself.
                        if (obj != null && obj.equals(obj2)) {
                            if (obj instanceof CMDynamicTreeNode) {
                                final CMDynamicTreeNode node = (CMDynamicTreeNode)obj;
                                // The user object of every CMDynamicTreeNode in this tree is
                                // assumed to be a CMTreeData; any other type throws
                                // ClassCastException here.
                                final CMTreeData treedata = (CMTreeData)node.getUserObject();
                                System.out.println("Tree node selected = " +
                                    treedata.toString());
                                // Only nodes whose data object is a NetworkSegment can be renamed.
                                // Other nodes in the same tree, such as groups, stay read-only
                                // even for a sysadmin.
                                ok = (treedata.m_DataObject instanceof NetworkSegment);
                            }
                        }
                    }
                }
            }
            return ok;
        }
    }
}
