/*
 * Drives the admin console end to end through its own frame menus and real dialogs, printing
 * result lines as it goes; run logs in first and stores the main frame in mf, then works through
 * users, sources, jobs, groups, the network tree, policies, file types, preferences and the
 * licence. Nearly every action follows one pattern: the menu handler or button is handed to later,
 * the dialog it opens is awaited with waitDialog, fields are set inside edt, OK is clicked through
 * later, then waitGone and an until poll check the frame's tables or the database. The steps share
 * static state: mf, plus site and server made in sourcesAndGroup and used by jobs,
 * groupAndDestination and networkTree, so run's order matters. Reflective helpers reach private
 * fields of dialogs and the frame, and small lookups find rows, tree nodes and objects by the name
 * they show.
 */
package com.soltevo.contentdirector.Gui;

import static com.soltevo.contentdirector.Gui.GuiDriver.*;

import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Gui.WXCalendarDlg;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.util.Vector;

/**
 * The admin console's jobs, worked through the frame's menus and the real dialogs.
 */
class GuiJobs
{
    /**
     * Main frame of the logged-in console, set once by login when the frame has a current user;
     * every later step reads tables and menu handlers from it, so it is null until login has run.
     */
    static MainFrame mf;

    static void run() throws Exception
    {
        // login must come first because it sets mf; sourcesAndGroup must come before jobs,
        // groupAndDestination and networkTree because it sets site and server and makes ggrp,
        // which jobs picks and groupAndDestination later modifies and deletes.
        login();
        usersGroupsDomains();
        sourcesAndGroup();
        jobs();
        groupAndDestination();
        networkTree();
        policies();
        policyCalendar();
        jobFileTypes();
        statusPreferencesLicense();
    }

    /** Makes an item with the panel's New button, then moves it to the panel's current list. */
    static void addNewItem(TwoListPanel panel, Runnable fill, Class<? extends java.awt.Window> dialog) throws Exception
    {
        // The New click goes through later and the dialog is awaited separately; fill runs inside
        // edt only after the dialog shows, which is why each fill lambda fetches the dialog itself
        // with waitingDialog instead of receiving d.
        later(((javax.swing.JButton) field(panel, "m_jButtonNewItem"))::doClick);
        java.awt.Window d = waitDialog(dialog);
        edt(fill);
        later(((javax.swing.JButton) field(d, "m_jButtonOK"))::doClick);
        waitGone(d);
        // The new item is taken as the first entry of the available list: index 0 is selected and
        // Add pressed in one edt call, so the selection is still in place when the click reads it.
        edt(() -> {
            ((javax.swing.JList) field(panel, "m_jListAvailable")).setSelectedIndex(0);
            ((javax.swing.JButton) field(panel, "m_jButtonAddItem")).doClick();
        });
    }

    static com.soltevo.contentdirector.Objects.FrontEnd.Policy policyNamed(String name)
    {
        // Goes through objectOf on the policies table's first column, so it returns null until the
        // table shows the row; callers poll it with until.
        return (com.soltevo.contentdirector.Objects.FrontEnd.Policy) objectOf(mf.getPoliciesTable(), name);
    }

    /** A policy with a contact and a file type: new, modify, delete. */
    static void policies() throws Exception
    {
        edt(() -> mf.showScreen(3));
        later(() -> mf.menuPoliciesNew_actionPerformed(null));
        PolicyDlgNew pd = waitDialog(PolicyDlgNew.class);
        edt(() -> {
            pd.m_jTextFieldName.setText("gpol");
            pd.jTextFieldSMTPHost.setText("localhost");
            pd.jTextFieldSentBy.setText("gpol@localhost");
        });
        // A contact and a file type are each made through one of the policy dialog's sub-panels
        // with addNewItem, so both are attached to the policy before its OK is pressed.
        addNewItem(pd.m_contactSubPanel, () -> {
            ContactDlgNew cd = (ContactDlgNew) waitingDialog(ContactDlgNew.class);
            cd.m_jTextFieldContactName.setText("gcontact");
            cd.m_jTextFieldEMailAddress.setText("gcontact@localhost");
        }, ContactDlgNew.class);
        addNewItem(pd.m_compressionSubPanel, () -> {
            FileTypeDlgNew fd = (FileTypeDlgNew) waitingDialog(FileTypeDlgNew.class);
            fd.jTextFieldName.setText("gtyp");
        }, FileTypeDlgNew.class);
        later(pd.jButtonOk::doClick);
        waitGone(pd);
        // The dialog closing is not enough: the poll waits until the policies table lists gpol,
        // and its id then keys the frame's contact and file-type lookups.
        until("new policy", () -> policyNamed("gpol") != null);
        int id = policyNamed("gpol").getId();
        Vector contacts = mf.getAllContactsForPolicy(id);
        Vector types = mf.getAllCompressionTypesForPolicy(id);
        // Prints none instead of failing when the policy came back with no contact or no file
        // type, so the line reports what was actually saved.
        System.out.println("SOURCES policy added: gpol, contact "
            + (contacts.size() > 0 ? ((com.soltevo.contentdirector.Objects.FrontEnd.Contact) contacts.get(0)).getName() : "none")
            + ", file type " + (types.size() > 0 ? ((com.soltevo.contentdirector.Objects.FrontEnd.CompressionType) types.get(0)).getFileExtension() : "none"));

        select(mf.getPoliciesTable(), "gpol");
        later(() -> mf.menuPoliciesModify_actionPerformed(null));
        PolicyDlgNew md = waitDialog(PolicyDlgNew.class);
        edt(() -> md.jTextFieldSentBy.setText("console@localhost"));
        later(md.jButtonOk::doClick);
        waitGone(md);
        // Each poll refreshes the policy screen before reading sent-by again through policyNamed,
        // so the check sees the row as reloaded after the change.
        until("modified policy", () -> { mf.refreshPolicyScreen(); return "console@localhost".equals(policyNamed("gpol").getSentBy()); });
        System.out.println("SOURCES policy modified: sent by " + policyNamed("gpol").getSentBy() + ", file types "
            + mf.getAllCompressionTypesForPolicy(id).size() + ", retry interval " + policyNamed("gpol").getRetryInterval() + " s");

        select(mf.getPoliciesTable(), "gpol");
        later(() -> mf.menuPoliciesDelete_actionPerformed(null));
        // Delete asks for confirmation; answer presses Yes on it, and the poll then waits for the
        // row to leave the table.
        answer("Yes");
        until("policy gone", () -> policyNamed("gpol") == null);
        System.out.println("SOURCES policy deleted: gpol");
    }

    /**
     * The New Policy dialog's Min Age calendar: a day picked in it is taken with its Ok button,
     * pressed where it shows; the policy dialog then closes with Cancel.
     */
    static void policyCalendar() throws Exception
    {
        later(() -> mf.menuPoliciesNew_actionPerformed(null));
        PolicyDlgNew pd = waitDialog(PolicyDlgNew.class);
        // cal is the dialog's Min Age date field; its calendar is reached through the field's
        // private BtnShowCal button.
        com.soltevo.contentdirector.util.Gui.WXCalendar cal = pd.m_jTextFieldMinAgeDate;
        edt(() -> {
            // The tab holding the calendar field is selected and the Min Age option turned on
            // first, so the field is on the shown tab before its button is clicked.
            for (int i = 0; i < pd.mainTab.getTabCount(); i++)
                if (((java.awt.Container) pd.mainTab.getComponentAt(i)).isAncestorOf(cal))
                    pd.mainTab.setSelectedIndex(i);
            pd.m_jCheckBoxMinAge.setSelected(true);
        });
        later(((javax.swing.JButton) field(cal, "BtnShowCal"))::doClick);
        WXCalendarDlg cd = waitDialog(WXCalendarDlg.class);
        javax.swing.JButton ok = (javax.swing.JButton) field(cd, "ButtonOk");
        // One-element arrays carry values out of the edt lambdas, since a lambda can only capture
        // effectively final locals.
        final String[] day = new String[1];
        final boolean[] hit = new boolean[1];
        edt(() -> {
            // The picked day always differs from what the field shows: 28, unless the field
            // already shows 28, then 27; so a taken pick shows up as a change.
            day[0] = "28".equals(cal.TfDate.getText()) ? "27" : "28";
            // Every label in the calendar's private arr whose text equals the day gets a synthetic
            // single MOUSE_CLICKED at (5,5); the loop does not stop at the first match.
            for (javax.swing.JLabel l : (javax.swing.JLabel[]) field(cd, "arr"))
                if (day[0].equals(l.getText()))
                    l.dispatchEvent(new java.awt.event.MouseEvent(l, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
            // what a click in the middle of the Ok button reaches
            java.awt.Point p = javax.swing.SwingUtilities.convertPoint(ok, ok.getWidth() / 2, ok.getHeight() / 2, cd.getContentPane());
            // hit is true only when the deepest component at the button's centre is the button
            // itself; if something covers it or it has no size, another component or null is found
            // there.
            hit[0] = javax.swing.SwingUtilities.getDeepestComponentAt(cd.getContentPane(), p.x, p.y) == ok;
        });
        // Only a reachable Ok is pressed; otherwise the calendar is disposed without taking a day,
        // and the report gives the button's width and height.
        later(hit[0] ? ok::doClick : cd::dispose);
        waitGone(cd);
        // Three outcomes are reported: Ok not reachable, the field now equal to the picked day, or
        // the day the field holds instead.
        System.out.println("SOURCES policy calendar: " + (!hit[0] ? "Ok not shown (" + ok.getWidth() + "x" + ok.getHeight() + ")"
            : day[0].equals(cal.TfDate.getText()) ? "Ok took the picked day" : "Ok took day " + cal.TfDate.getText() + ", not " + day[0]));
        // The policy dialog is left with Cancel, so no policy is stored by this step.
        later(pd.jButtonCancel::doClick);
        waitGone(pd);
    }

    /** A file type made with Apply in the job dialog's New File Type dialog, which then closes with Cancel. */
    static void jobFileTypes() throws Exception
    {
        edt(() -> mf.showScreen(1));
        // New Job is opened through jobsMenu rather than its handler, so the menu's enabled state
        // is checked as a user would meet it.
        jobsMenu("New...");
        JobDlgNew jd = waitDialog(JobDlgNew.class);
        // The exclude file-type button opens the file-type list, whose New opens the file-type
        // dialog; three dialogs are stacked from here and closed in reverse order.
        later(jd.m_jFiltersButtonExcFileType::doClick);
        FileTypeDlgList ld = waitDialog(FileTypeDlgList.class);
        later(ld.m_jButtonNew::doClick);
        FileTypeDlgNew fd = waitDialog(FileTypeDlgNew.class);
        edt(() -> fd.jTextFieldName.setText("gapl"));
        later(fd.m_jButtonApply::doClick);
        // Apply is taken as done once the name field has been emptied; the dialog stays open, so
        // Cancel closes it afterwards.
        until("applied", () -> fd.jTextFieldName.getText().isEmpty());
        later(fd.m_jButtonCancel::doClick);
        waitGone(fd);
        boolean saved = false;
        // saved comes from every compression type in the database, while listed counts matches in
        // the still-open list's model, so a duplicate entry shows as more than one; both compare
        // with .gapl, the typed gapl with a leading dot.
        for (Object o : Main.getDataBase().compressionType().getAll())
            saved |= ".gapl".equals(((com.soltevo.contentdirector.Objects.FrontEnd.CompressionType) o).getFileExtension());
        final int[] listed = new int[1];
        edt(() -> {
            for (int i = 0; i < ld.jListFileTypes.getModel().getSize(); i++)
                if (".gapl".equals(ld.jListFileTypes.getModel().getElementAt(i)))
                    listed[0]++;
        });
        System.out.println("JOBS file type applied: .gapl " + (saved ? "saved" : "not saved") + ", listed " + listed[0]);
        later(ld.m_jButtonCancel::doClick);
        waitGone(ld);
        later(jd.m_jButtonCancel::doClick);
        waitGone(jd);
    }

    static java.awt.Window waitingDialog(Class c)
    {
        // Returns the first showing window of the class without any waiting and throws
        // IllegalStateException if none shows; it is used inside fill lambdas, which addNewItem
        // runs only after waitDialog has seen the dialog.
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w.isShowing() && c.isInstance(w))
                return w;
        throw new IllegalStateException("no " + c.getSimpleName());
    }

    /** The tree node whose text is name, or null. */
    static javax.swing.tree.TreePath nodePath(javax.swing.JTree tree, String name)
    {
        // Rows are expanded as they are visited and getRowCount is read again each pass, so
        // children opened by expandRow are walked too; the searched part of the tree is left
        // expanded.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
            javax.swing.tree.TreePath p = tree.getPathForRow(i);
            // Only nodes whose user object is a CMTreeData are compared, by its string(); the
            // first match in row order wins.
            Object o = ((CMDynamicTreeNode) p.getLastPathComponent()).getUserObject();
            if (o instanceof CMTreeData && name.equals(((CMTreeData) o).string()))
                return p;
        }
        return null;
    }

    /** The network tree shows the servers by segment; rename and delete a segment. */
    static void networkTree() throws Exception
    {
        // segments come from the group leaders; here one is made through the segment API
        com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment ns = new com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment();
        ns.setName("gseg");
        ns.setDisplayName("gseg");
        ns.setIpAddress("127.0.0.1");
        // The segment is created, and the destination added to it, in the database directly;
        // showing, renaming and deleting it go through the console.
        int id = Main.getDataBase().networkSegment().create(ns);
        Main.getDataBase().networkSegment().serverAdd(id, server.getId());

        edt(() -> mf.showScreen(4));
        javax.swing.JTree tree = (javax.swing.JTree) field(mf, "m_jNetworkSegmentTree");
        // Each poll refreshes the network screen, since the segment was created outside the
        // console.
        until("segment in tree", () -> { mf.refreshNetworkScreen(); return nodePath(tree, "gseg") != null; });
        final String[] child = new String[1];
        edt(() -> {
            javax.swing.tree.TreePath p = nodePath(tree, "gseg");
            CMDynamicTreeNode n = (CMDynamicTreeNode) p.getLastPathComponent();
            // The first child's text is kept, or an empty string when the segment has no children.
            child[0] = n.getChildCount() > 0 ? ((CMTreeData) ((CMDynamicTreeNode) n.getChildAt(0)).getUserObject()).string() : "";
        });
        System.out.println("TREE tree: gseg > " + child[0]);

        edt(() -> tree.setSelectionPath(nodePath(tree, "gseg")));
        // Rename is called directly on the event thread; the new name is then typed into the
        // frame's private editor field and stopEditing ends the edit, in that order.
        edt(() -> mf.menuNetSegTreeRename_actionPerformed(null));
        edt(() -> {
            ((javax.swing.JTextField) field(mf, "m_jNetSegmentTextField")).setText("gseg2");
            tree.stopEditing();
        });
        // The rename is checked against the segment's display name in the database, read by id
        // through segmentName.
        until("renamed", () -> "gseg2".equals(segmentName(id)));
        System.out.println("TREE segment renamed: " + segmentName(id));

        // The segment is found again by its new name; selectNode refreshes until the tree shows
        // it.
        selectNode(tree, "gseg2");
        later(() -> mf.menuNetSegTreeDelete_actionPerformed(null));
        answer("Yes");
        until("segment gone", () -> { mf.refreshNetworkScreen(); return nodePath(tree, "gseg2") == null; });
        // segmentName returning null means no segment with that id is left in the database.
        System.out.println("TREE segment deleted: " + (segmentName(id) == null ? "gone from the server" : "still " + segmentName(id)));
    }

    static String segmentName(int id)
    {
        // Scans every segment for the id and returns its display name, not its name; a
        // RemoteException is rethrown unchecked so the method can be called from the condition
        // lambdas.
        try {
            for (Object o : Main.getDataBase().networkSegment().getAll())
                if (((com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment) o).getId() == id)
                    return ((com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment) o).getDisplayName();
        } catch (java.rmi.RemoteException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /**
     * The status window shows the server's log; the preferences show the server's values
     * and save a change; the licence dialog shows the server's licence.
     */
    static void statusPreferencesLicense() throws Exception
    {
        later(() -> mf.menuFilePreferences_actionPerformed(null));
        PreferenceDlg pd = waitDialog(PreferenceDlg.class);
        // rate is read and raised by 15 in one edt call, so the expected value is known before OK;
        // a rate of 60, for example, is saved as 75.
        final int[] rate = new int[1];
        edt(() -> {
            rate[0] = pd.m_jTextFieldJobRefreshRate.getInt();
            pd.m_jTextFieldJobRefreshRate.setInt(rate[0] + 15);
        });
        // OK is found by its text with findButton, not through a field.
        later(findButton(pd, "OK")::doClick);
        waitGone(pd);
        // The wait uses the frame's current user; the printed value is read again from the
        // database account, so the line shows the stored preference.
        until("preference saved", () -> mf.getCurrentUser().getPreference().getJobRefreshRate() == rate[0] + 15);
        System.out.println("STATUS preferences: job refresh " + rate[0] + " -> "
            + Main.getDataBase().account().get(mf.getCurrentUser().getId()).getPreference().getJobRefreshRate());

        // the licence the server holds, in the About box; its Upgrade button opens the licence dialog
        later(() -> mf.helpAbout_actionPerformed(null));
        AboutBox ab = waitDialog(AboutBox.class);
        final String[] key = new String[1];
        // The key shown in the About box is printed beside the key from mf.getLicense so the two
        // can be compared.
        edt(() -> key[0] = ab.m_jTextFieldLicenseKey.getText());
        System.out.println("STATUS license key: " + key[0] + " (server: " + mf.getLicense().getKey() + ")");
        // Upgrade opens the licence dialog; it is closed with its private Cancel button, then the
        // About box with its OK, each awaited with waitGone.
        later(ab.m_jButtonUpgrade::doClick);
        LicenseDlg ld = waitDialog(LicenseDlg.class);
        System.out.println("STATUS license dialog: " + ld.getTitle());
        later(((javax.swing.JButton) field(ld, "jButtonCancel"))::doClick);
        waitGone(ld);
        later(ab.m_jButtonOK::doClick);
        waitGone(ab);

        // a user-log message sent to the DbLogger, as the server's components send them, reaches
        // the status window through the console's log poller
        Main.getDataBase().dbLogger().logUser(new com.soltevo.contentdirector.Objects.Common.UserLogMessage(3, 4, "gtest: message from the CCM"));
        // The status window's text is polled until it contains the message.
        until("server log", () -> mf.getStatusWindow().getText().contains("gtest: message from the CCM"));
        System.out.println("STATUS status window shows: gtest: message from the CCM");
    }


    /** A field of an object, also a private one of a superclass. */
    static Object field(Object o, String name)
    {
        // Walks from the runtime class up through each superclass, so a private field declared in
        // a parent is found; the first declaration of the name wins, so a subclass field hides one
        // of the same name above it.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // A class without the field moves the search to its superclass; any other
                // reflective failure stops it with IllegalStateException.
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when the loop has run past Object without any class declaring the name.
        throw new IllegalStateException("no field " + name);
    }

    /**
     * The file:/ source made in sourcesAndGroup; destination attaches it to every server it makes,
     * and jobs and the new group select it by name.
     */
    static HostedSite site;
    /**
     * The gdest destination made in sourcesAndGroup; networkTree and jobs add it to their segments
     * by id.
     */
    static Server server;

    /** Makes a source with the New Source dialog: a scheme from its list, the name and root typed in. */
    static String newSource(String scheme, String name, String root) throws Exception
    {
        later(() -> mf.menuSourcesNew_actionPerformed(null));
        HostSiteNew d = waitDialog(HostSiteNew.class);
        StringBuilder schemes = new StringBuilder();
        edt(() -> {
            javax.swing.JComboBox c = (javax.swing.JComboBox) field(d, "m_jComboBoxScheme");
            for (int i = 0; i < c.getItemCount(); i++) {
                schemes.append(i == 0 ? "" : " ").append(c.getItemAt(i));
                if (c.getItemAt(i).toString().equals(scheme))
                    c.setSelectedIndex(i);
            }
            ((javax.swing.JTextField) field(d, "m_jTextFieldHostsite")).setText(name);
            ((javax.swing.JTextField) field(d, "m_jTextFieldSource")).setText(root);
        });
        // Returns once the dialog has closed; callers wait for the source to appear themselves.
        later(((javax.swing.JButton) field(d, "m_jButtonOk"))::doClick);
        waitGone(d);
        return schemes.toString();
    }

    static String dir(String name)
    {
        // Makes the directory under the user's home with any missing parents; the path is returned
        // whether mkdirs created it or it already existed.
        java.io.File f = new java.io.File(System.getProperty("user.home"), name);
        f.mkdirs();
        return f.getPath();
    }

    /** A destination serving the site (destinations come from the agents: made through the server API they use). */
    static Server destination(String name) throws Exception
    {
        Server s = new Server();
        s.setHostname(name);
        s.setIpAddress("127.0.0.1");
        s.setXferIpAddress("127.0.0.1");
        s.setProtocol("HTTP");
        s.setXferProtocol("HTTP");
        s.setModeMask(2);
        s.setStatusMask(1);
        Vector sites = new Vector();
        // site must already be set by sourcesAndGroup, or the list holds null.
        sites.add(site);
        s.setHostedSites(sites);
        // The id create returns is set on the Server before hostedSiteAdd, which needs it, and
        // callers compare it with the database's servers.
        s.setId(Main.getDataBase().server().create(s));
        Main.getDataBase().server().hostedSiteAdd(s.getId(), sites, 1);
        return s;
    }

    /** Selects the node of the name in one of the frame's trees, once the refreshed tree shows it. */
    static void selectNode(javax.swing.JTree tree, String name) throws Exception
    {
        // Each poll calls refreshNetworkScreen before searching the tree; the path is then looked
        // up again on the event thread to select it.
        until(name + " in tree", () -> { mf.refreshNetworkScreen(); return nodePath(tree, name) != null; });
        edt(() -> tree.setSelectionPath(nodePath(tree, name)));
    }

    /** Sources through the New and Modify Source dialogs, and a destination group of a destination. */
    static void sourcesAndGroup() throws Exception
    {
        edt(() -> mf.showScreen(7));
        // The first source uses file:/ as both scheme and name with a root under the home
        // directory; its printed root is its first staging path.
        String schemes = newSource("file:/", "file:/", dir("gjobsrc"));
        until("new source", () -> siteNamed("file:/") != null);
        site = siteNamed("file:/");
        System.out.println("SOURCES source dialog schemes: " + schemes);
        System.out.println("SOURCES source added: " + site.getName() + " root " + site.getStagingPaths().get(0));

        newSource("http://", "http://gsrc", dir("gsrc"));
        until("second source", () -> siteNamed("http://gsrc/") != null);
        javax.swing.JTree sources = (javax.swing.JTree) field(mf, "m_jHostSiteTree");
        selectNode(sources, "http://gsrc/");
        later(() -> mf.menuSourcesModify_actionPerformed(null));
        HostSiteNew md = waitDialog(HostSiteNew.class);
        edt(() -> ((javax.swing.JTextField) field(md, "m_jTextFieldSource")).setText(dir("gsrc2")));
        later(((javax.swing.JButton) field(md, "m_jButtonOk"))::doClick);
        waitGone(md);
        // Modify changes only the root; the wait ends when the first staging path ends with gsrc2.
        until("modified source", () -> siteNamed("http://gsrc/").getStagingPaths().get(0).toString().endsWith("gsrc2"));
        System.out.println("SOURCES source modified: http://gsrc/ root " + siteNamed("http://gsrc/").getStagingPaths().get(0));
        selectNode(sources, "http://gsrc/");
        later(() -> mf.menuSourcesDelete_actionPerformed(null));
        answer("Yes");
        until("source gone", () -> siteNamed("http://gsrc/") == null);
        System.out.println("SOURCES source deleted: http://gsrc/");

        // The destination is made only after the source because destination links it to site.
        server = destination("gdest");

        // a destination group of that destination, through the New Destination Group dialog
        later(() -> mf.menuGroupNew_actionPerformed(null));
        GroupDlgNew gd = waitDialog(GroupDlgNew.class);
        edt(() -> {
            gd.m_jTextFieldGroupName.setText("ggrp");
            // site is chosen in the group dialog's combo by its name, and the first available
            // destination is moved into the group before OK.
            for (int i = 0; i < gd.m_jComboBoxHostSite.getItemCount(); i++)
                if (gd.m_jComboBoxHostSite.getItemAt(i).toString().equals(site.getName()))
                    gd.m_jComboBoxHostSite.setSelectedIndex(i);
            ((javax.swing.JList) field(gd.m_groupsSubPanel, "m_jListAvailable")).setSelectedIndex(0);
            ((javax.swing.JButton) field(gd.m_groupsSubPanel, "m_jButtonAddItem")).doClick();
        });
        later(gd.m_jButtonOk::doClick);
        waitGone(gd);
        until("new group", () -> groupNamed("ggrp") != null);
        System.out.println("SOURCES destination group added: ggrp with "
            + mf.getAllComputersForGroup(groupNamed("ggrp").getId()).size() + " destination(s)");
    }

    /** The deleted job's group takes a second destination in the Modify dialog; the group, then the destination, deleted. */
    static void groupAndDestination() throws Exception
    {
        // A second destination gives the group's Modify dialog one more to add.
        Server second = destination("gdest2");
        edt(() -> mf.showScreen(6));
        javax.swing.JTree groups = (javax.swing.JTree) field(mf, "m_jGroupsTree");
        selectNode(groups, "ggrp");
        later(() -> mf.menuGroupModify_actionPerformed(null));
        GroupDlgNew gd = waitDialog(GroupDlgNew.class);
        edt(() -> {
            ((javax.swing.JList) field(gd.m_groupsSubPanel, "m_jListAvailable")).setSelectedIndex(0);
            ((javax.swing.JButton) field(gd.m_groupsSubPanel, "m_jButtonAddItem")).doClick();
        });
        later(gd.m_jButtonOk::doClick);
        waitGone(gd);
        // The wait holds until the group lists exactly two destinations, the one from
        // sourcesAndGroup plus the one just added.
        until("modified group", () -> mf.getAllComputersForGroup(groupNamed("ggrp").getId()).size() == 2);
        System.out.println("SOURCES destination group modified: ggrp with "
            + mf.getAllComputersForGroup(groupNamed("ggrp").getId()).size() + " destination(s)");

        selectNode(groups, "ggrp");
        later(() -> mf.menuGroupDelete_actionPerformed(null));
        answer("Yes");
        until("group gone", () -> groupNamed("ggrp") == null);
        System.out.println("SOURCES destination group deleted: ggrp");

        edt(() -> mf.showScreen(5));
        javax.swing.JTree dests = (javax.swing.JTree) field(mf, "m_jBEServersTree");
        // closing the confirmation is no Yes: the destination stays
        selectNode(dests, "gdest2");
        later(() -> mf.menuDestinationsDelete_actionPerformed(null));
        // The confirmation is found as any window holding an option pane and closed with
        // WINDOW_CLOSING instead of a button.
        java.awt.Window confirm = waitWindow("option pane", x -> optionPane(x) != null);
        later(() -> confirm.dispatchEvent(new java.awt.event.WindowEvent(confirm, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        waitGone(confirm);
        // An empty edt call is made before the database is read, so handling queued by the close
        // comes first.
        edt(() -> {});
        boolean kept = false;
        for (Object o : Main.getDataBase().server().getAll())
            kept |= ((Server) o).getId() == second.getId();
        System.out.println("SOURCES destination delete confirmation closed: gdest2 " + (kept ? "kept" : "deleted"));
        // Delete is asked again and answered Yes only when the closed confirmation kept the
        // destination, so the step ends with it removed in both cases.
        if (kept) {
            selectNode(dests, "gdest2");
            later(() -> mf.menuDestinationsDelete_actionPerformed(null));
            answer("Yes");
        }
        // Removal from the tree is awaited with refreshes; the database is then checked separately
        // and a destination still stored is reported.
        until("destination gone", () -> { mf.refreshNetworkScreen(); return nodePath(dests, "gdest2") == null; });
        boolean onServer = false;
        for (Object o : Main.getDataBase().server().getAll())
            onServer |= ((Server) o).getId() == second.getId();
        System.out.println("SOURCES destination deleted: gdest2" + (onServer ? " (still on the server)" : ""));
    }

    static com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup groupNamed(String name)
    {
        // Searches the frame's content groups by exact name; null when none match.
        for (Object o : mf.getAllContentGroups(true))
            if (((com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup) o).getName().equals(name))
                return (com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup) o;
        return null;
    }

    static HostedSite siteNamed(String name)
    {
        // Searches the frame's hosted sites by exact name, so a trailing slash counts; null when
        // none match.
        for (Object o : mf.getAllHostedSites(true))
            if (((HostedSite) o).getName().equals(name))
                return (HostedSite) o;
        return null;
    }

    static Job jobNamed(String name)
    {
        return (Job) objectOf(mf.getJobsTable(), name);
    }

    /** Opens the frame's Jobs menu as a click on it does (which sets what it enables) and clicks its enabled item. */
    static void jobsMenu(String item) throws Exception
    {
        final javax.swing.JMenuItem[] found = new javax.swing.JMenuItem[1];
        edt(() -> {
            // On the event thread: finds the frame's menu bar and clicks each menu titled Jobs, so
            // its own listeners run before its items are read and their enabled state is taken.
            javax.swing.JMenuBar bar = find(mf, javax.swing.JMenuBar.class);
            for (int i = 0; i < bar.getMenuCount(); i++)
                if ("Jobs".equals(bar.getMenu(i).getText())) {
                    bar.getMenu(i).doClick();
                    for (java.awt.Component c : bar.getMenu(i).getMenuComponents())
                        if (c instanceof javax.swing.JMenuItem && item.equals(((javax.swing.JMenuItem) c).getText()))
                            found[0] = (javax.swing.JMenuItem) c;
                }
        });
        // Checked after edt has returned; a missing item and a disabled one fail with different
        // messages.
        if (found[0] == null || !found[0].isEnabled())
            throw new IllegalStateException("Jobs > " + item + (found[0] == null ? " is not in the menu" : " is greyed out"));
        // The open menu's selection is cleared so its popup is gone, then the item is clicked
        // through later, and callers await whatever dialog it opens.
        later(() -> {
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
            found[0].doClick();
        });
    }

    /** The status of the job's finished run made by hand (or by its schedule), 0 while there is none. */
    static int runStatus(int job, boolean manual)
    {
        // Goes through the job's history in the frame's order and returns the status of the first
        // assignment with the matching manual flag whose status is 290 or 291; any other status
        // counts as no finished run, giving 0.
        for (Object o : mf.getHistoryForJob(job)) {
            com.soltevo.contentdirector.Objects.FrontEnd.Assignment a = (com.soltevo.contentdirector.Objects.FrontEnd.Assignment) o;
            if (a.getIsManual() == manual && (a.getStatusId() == 290 || a.getStatusId() == 291))
                return a.getStatusId();
        }
        return 0;
    }

    /** New and modify through JobDlgNew, run, history, delete. */
    static void jobs() throws Exception
    {
        // runs are delivered through the destination's network segment, led by it, as its agent reports them
        com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment ns = new com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment();
        ns.setName("gjobseg");
        ns.setIpAddress("127.0.0.1");
        Main.getDataBase().networkSegment().serverAdd(Main.getDataBase().networkSegment().create(ns), server.getId());
        Main.getDataBase().server().modeSet(server.getId(), 1);

        edt(() -> mf.showScreen(1));
        jobsMenu("New...");
        // The job dialog is filled in stages: name and source on the event thread, Add opens the
        // content-name dialog for index.html, then ggrp is picked once that dialog has closed.
        JobDlgNew jd = waitDialog(JobDlgNew.class);
        edt(() -> {
            jd.m_jTextFieldName.setText("gjob");
            for (int i = 0; i < jd.m_jComboBoxHostedSites.getItemCount(); i++)
                if (jd.m_jComboBoxHostedSites.getItemAt(i).toString().equals(site.getName()))
                    jd.m_jComboBoxHostedSites.setSelectedIndex(i);
        });
        later(jd.m_jButtonAdd::doClick);
        JobDlgNew.ContentName cn = waitDialog(JobDlgNew.ContentName.class);
        edt(() -> cn.m_jTextFieldContent.setText("index.html"));
        later(cn.m_jButtonOK::doClick);
        waitGone(cn);
        edt(() -> {
            for (int i = 0; i < jd.m_jComboBoxGroupSelection.getItemCount(); i++)
                if (jd.m_jComboBoxGroupSelection.getItemAt(i).toString().equals("ggrp"))
                    jd.m_jComboBoxGroupSelection.setSelectedIndex(i);
        });
        later(jd.m_jButtonOk::doClick);
        waitGone(jd);
        until("new job in table", () -> jobNamed("gjob") != null);
        Job job = jobNamed("gjob");
        // Source and group are read from the database's copy of the job, not the table row, so the
        // line shows what was stored.
        System.out.println("JOBS job added: " + job.getName() + " source " + ((com.soltevo.contentdirector.Objects.FrontEnd.DestMap) Main.getDataBase().job().get(job.getId()).getSources().get(0)).getSourceLoc()
            + " destination group " + ((com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup) Main.getDataBase().job().get(job.getId()).getDestContentGroups().get(0)).getName());
        // a new job falls due at its start, the dialog's (now), and the Scheduler runs it
        until("scheduled run", () -> runStatus(job.getId(), false) != 0);
        System.out.println("JOBS job scheduled run: status " + runStatus(job.getId(), false));

        select(mf.getJobsTable(), "gjob");
        later(() -> mf.menuJobsModify_actionPerformed(null));
        JobDlgNew md = waitDialog(JobDlgNew.class);
        edt(() -> md.m_jTextFieldDescription.setText("changed by the console"));
        later(md.m_jButtonOk::doClick);
        waitGone(md);
        until("modified job", () -> "changed by the console".equals(jobNamed("gjob").getDescription()));
        System.out.println("JOBS job modified: " + Main.getDataBase().job().get(job.getId()).getDescription());

        select(mf.getJobsTable(), "gjob");
        // Run goes through jobsMenu so it fails at once if the menu greys the item out for the
        // selected job.
        jobsMenu("Run...");
        answer("Yes");
        // Manual and scheduled runs are told apart by the assignment's manual flag, so the earlier
        // scheduled result cannot end this wait.
        until("job ran", () -> runStatus(job.getId(), true) != 0);
        System.out.println("JOBS job run from the Jobs menu: status " + runStatus(job.getId(), true));

        // history, with the details of its assignment
        select(mf.getJobsTable(), "gjob");
        later(() -> mf.menuJobsHistory_actionPerformed(null));
        JobHistoryDlg hd = waitDialog(JobHistoryDlg.class);
        // The first history row is selected only once the table has one.
        until("history rows", () -> hd.m_jTableHistory.getRowCount() > 0);
        edt(() -> hd.m_jTableHistory.setRowSelectionInterval(0, 0));
        later(hd.m_jButtonShowHistory::doClick);
        AssignmentDetailsDlg ad = waitDialog(AssignmentDetailsDlg.class);
        final int[] details = new int[1];
        // The details dialog's private root node is read for its child count; zero children is
        // reported as empty.
        edt(() -> details[0] = ((javax.swing.tree.DefaultMutableTreeNode) field(ad, "m_root")).getChildCount());
        System.out.println("JOBS job history: " + hd.m_jTableHistory.getRowCount() + " assignment(s), details "
            + (details[0] > 0 ? "shown" : "empty"));
        later(ad.m_jButtonClose::doClick);
        waitGone(ad);
        later(hd.jButtonClose::doClick);
        waitGone(hd);

        // suspend and resume
        select(mf.getJobsTable(), "gjob");
        jobsMenu("Suspend...");
        JobDlgSuspend sd = waitDialog(JobDlgSuspend.class);
        // The job is picked by name in the dialog's combo; Resume opens the same JobDlgSuspend
        // class and its jButtonSuspend submits either action.
        edt(() -> sd.m_jComboBoxJobs.setSelectedItem("gjob"));
        later(sd.jButtonSuspend::doClick);
        waitGone(sd);
        // Each poll refreshes the job screen, then checks for status 295; resume waits for any
        // status other than 295.
        until("suspended", () -> { mf.refreshJobScreen(); return jobNamed("gjob").getStatusId() == 295; });
        System.out.println("JOBS job suspended: status " + jobNamed("gjob").getStatusId());
        select(mf.getJobsTable(), "gjob");
        jobsMenu("Resume...");
        JobDlgSuspend rd = waitDialog(JobDlgSuspend.class);
        edt(() -> rd.m_jComboBoxJobs.setSelectedItem("gjob"));
        later(rd.jButtonSuspend::doClick);
        waitGone(rd);
        until("resumed", () -> { mf.refreshJobScreen(); return jobNamed("gjob").getStatusId() != 295; });
        System.out.println("JOBS job resumed: status " + jobNamed("gjob").getStatusId());

        // abort
        select(mf.getJobsTable(), "gjob");
        later(() -> mf.menuJobsAbort_actionPerformed(null));
        // Abort's confirmation answer is printed as is, with no wait for a change in the job.
        System.out.println("JOBS job abort: " + answer("Yes"));

        select(mf.getJobsTable(), "gjob");
        later(() -> mf.menuJobsDelete_actionPerformed(null));
        answer("Yes");
        until("job gone", () -> jobNamed("gjob") == null);
        System.out.println("JOBS job deleted: gjob");
    }

    /** One of the frame's own tables that it keeps to itself. */
    static WXTable table(String field)
    {
        try {
            // Reads a private WXTable field declared on MainFrame itself, unlike field, which also
            // searches superclasses; reflective errors become IllegalStateException.
            java.lang.reflect.Field f = MainFrame.class.getDeclaredField(field);
            f.setAccessible(true);
            return (WXTable) f.get(mf);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int rowOf(WXTable t, String name) throws Exception
    {
        // Scans on the event thread and keeps the last row whose first column equals name, or -1;
        // rows admin and guser searched for guser give 1.
        final int[] r = { -1 };
        edt(() -> {
            for (int i = 0; i < t.getRowCount(); i++)
                if (name.equals(t.getValueAt(i, 0)))
                    r[0] = i;
        });
        return r[0];
    }

    static void select(WXTable t, String name) throws Exception
    {
        int row = rowOf(t, name);
        // A missing row fails at once instead of selecting nothing.
        if (row < 0)
            throw new IllegalStateException(name + " is not in the table");
        edt(() -> t.setRowSelectionInterval(row, row));
    }

    static void logIn(String user, String password) throws Exception
    {
        // Waits for the password dialog, fills both fields and clicks OK through later without
        // waiting for the result; the caller then answers the error box or polls for the login.
        PasswordDlg dlg = waitDialog(PasswordDlg.class);
        edt(() -> {
            dlg.m_jTextFieldUserName.setText(user);
            dlg.m_jPasswordField.setText(password);
        });
        later(dlg.m_jButtonOK::doClick);
    }

    /** A wrong password is refused, the right one logs in; change password; log out. */
    static void login() throws Exception
    {
        logIn("admin", "wrong");
        // The wrong password brings up a box that answer dismisses with OK; its returned text is
        // printed.
        System.out.println("LOGIN wrong password: " + answer("OK"));
        logIn("admin", "cdadmin");
        // Both the frame and its current user must exist before mf is taken.
        until("logged in", () -> Main.getMainFrame() != null && Main.getMainFrame().getCurrentUser() != null);
        mf = Main.getMainFrame();
        // rowOf0 checks the row with no edt call of its own.
        until("user table", () -> rowOf0(mf.getUserTable(), "admin"));
        System.out.println("LOGIN logged in as " + mf.getCurrentUser().getUsername());

        // change the password in the user's own Modify User dialog
        edt(() -> mf.showScreen(0));
        select(mf.getUserTable(), "admin");
        later(() -> mf.menuUsersModify_actionPerformed(null));
        UserDlgModify mod = waitDialog(UserDlgModify.class);
        edt(() -> {
            mod.m_jPasswordField.setText("newadmin");
            mod.m_jPasswordFieldConfirm.setText("newadmin");
        });
        later(mod.m_jButtonOk::doClick);
        waitGone(mod);

        // log out, then in with the new password
        later(mf.menuFileLogin::doClick);
        System.out.println("LOGIN log out: " + answer("Yes"));
        logIn("admin", "cdadmin");
        // The old password is expected to bring up an error box, answered with OK.
        System.out.println("LOGIN old password: " + answer("OK"));
        logIn("admin", "newadmin");
        // The wait also needs no password dialog showing, so it cannot end while the login dialog
        // is still open.
        until("logged in again", () -> mf.getCurrentUser() != null && waitingPw() == false);
        System.out.println("LOGIN logged in with the new password as " + mf.getCurrentUser().getUsername());
    }

    static boolean rowOf0(WXTable t, String name)
    {
        // Same match as rowOf, but returns a boolean at the first match and reads the table on the
        // calling thread.
        for (int i = 0; i < t.getRowCount(); i++)
            if (name.equals(t.getValueAt(i, 0)))
                return true;
        return false;
    }

    static boolean waitingPw()
    {
        // True while any PasswordDlg is showing.
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof PasswordDlg && w.isShowing())
                return true;
        return false;
    }

    /** Users, user groups and domains: new, modify, delete, each seen in its table. */
    static void usersGroupsDomains() throws Exception
    {
        // user
        edt(() -> mf.showScreen(0));
        later(() -> mf.menuUsersNew_actionPerformed(null));
        UserDlgNew nu = waitDialog(UserDlgNew.class);
        edt(() -> {
            nu.m_jTextFieldUsername.setText("guser");
            nu.m_jTextFieldFirstname.setText("Gina");
            nu.m_jTextFieldLastname.setText("User");
            nu.m_jPasswordField.setText("gpw123");
            nu.m_jPasswordFieldConfirm.setText("gpw123");
        });
        later(nu.m_jButtonOk::doClick);
        waitGone(nu);
        // Users are matched by the username shown in the table's first column.
        until("new user in table", () -> rowOf0(mf.getUserTable(), "guser"));
        System.out.println("USERS user added: guser");

        select(mf.getUserTable(), "guser");
        later(() -> mf.menuUsersModify_actionPerformed(null));
        UserDlgModify mu = waitDialog(UserDlgModify.class);
        edt(() -> mu.m_jTextFieldFirstname.setText("Georgina"));
        later(mu.m_jButtonOk::doClick);
        waitGone(mu);
        until("modified user", () -> firstName("guser").equals("Georgina"));
        System.out.println("USERS user modified: first name " + firstName("guser"));

        select(mf.getUserTable(), "guser");
        later(() -> mf.menuUsersDelete_actionPerformed(null));
        answer("Yes");
        until("user gone", () -> !rowOf0(mf.getUserTable(), "guser"));
        System.out.println("USERS user deleted: guser");

        // user group
        edt(() -> mf.showScreen(8));
        later(() -> mf.menuUserGroupsNew_actionPerformed(null));
        UserGroupDlgNew ng = waitDialog(UserGroupDlgNew.class);
        edt(() -> ng.m_jTextFieldGroupname.setText("ggroup"));
        later(ng.m_jButtonOk::doClick);
        waitGone(ng);
        // User groups and domains live in MainFrame's private tables, reached through table.
        until("new group in table", () -> rowOf0(table("m_UserGroupTable"), "ggroup"));
        // before holds the group's rights mask as created; the modify step must change it.
        int before = groupMask("ggroup");
        System.out.println("USERS group added: ggroup");

        select(table("m_UserGroupTable"), "ggroup");
        later(() -> mf.menuUserGroupsModify_actionPerformed(null));
        UserGroupDlgModify mg = waitDialog(UserGroupDlgModify.class);
        // The box is flipped rather than set, so the mask changes whatever its starting state, and
        // the wait ends on any change.
        edt(() -> mg.m_checkboxPolicies.setSelected(!mg.m_checkboxPolicies.isSelected()));
        later(mg.m_jButtonOk::doClick);
        waitGone(mg);
        until("modified group", () -> groupMask("ggroup") != before);
        System.out.println("USERS group modified: rights " + before + " -> " + groupMask("ggroup"));

        select(table("m_UserGroupTable"), "ggroup");
        later(() -> mf.menuUserGroupsDelete_actionPerformed(null));
        answer("Yes");
        until("group gone", () -> !rowOf0(table("m_UserGroupTable"), "ggroup"));
        System.out.println("USERS group deleted: ggroup");

        // domain
        edt(() -> mf.showScreen(9));
        later(() -> mf.menuDomainsNew_actionPerformed(null));
        DomainDlgNew nd = waitDialog(DomainDlgNew.class);
        edt(() -> {
            nd.m_jTextFieldGroupname.setText("gdomain");
            nd.m_jTextFieldWorkspace.setText("/tmp/gdomain");
        });
        later(nd.m_jButtonOk::doClick);
        waitGone(nd);
        until("new domain in table", () -> rowOf0(table("m_DomainTable"), "gdomain"));
        System.out.println("USERS domain added: gdomain");

        select(table("m_DomainTable"), "gdomain");
        later(() -> mf.menuDomainsModify_actionPerformed(null));
        DomainDlgModify md = waitDialog(DomainDlgModify.class);
        edt(() -> md.m_jTextFieldWorkspace.setText("/tmp/gdomain2"));
        later(md.m_jButtonOk::doClick);
        waitGone(md);
        // The workspace is read back from the domain row's object, which is null until the row is
        // there.
        until("modified domain", () -> "/tmp/gdomain2".equals(domainWorkspace("gdomain")));
        System.out.println("USERS domain modified: workspace " + domainWorkspace("gdomain"));

        select(table("m_DomainTable"), "gdomain");
        later(() -> mf.menuDomainsDelete_actionPerformed(null));
        answer("Yes");
        until("domain gone", () -> !rowOf0(table("m_DomainTable"), "gdomain"));
        System.out.println("USERS domain deleted: gdomain");
    }

    /** The object of the table row whose first column shows name, or null. */
    static Object objectOf(WXTable t, String name)
    {
        // Returns the sorter's object at the first row whose first column equals name, or null.
        for (int i = 0; i < t.getRowCount(); i++)
            if (name.equals(t.getValueAt(i, 0)))
                return t.getTableSorter().getObject(i);
        return null;
    }

    static String firstName(String user)
    {
        Account a = (Account) objectOf(mf.getUserTable(), user);
        // An empty string for a missing user keeps the until comparison from throwing.
        return a == null ? "" : a.getFirstname();
    }

    static int groupMask(String group)
    {
        AcctGroup g = (AcctGroup) objectOf(table("m_UserGroupTable"), group);
        // -1 is returned for a missing group, so the change check still compares two ints.
        return g == null ? -1 : g.getRightsMask();
    }

    static String domainWorkspace(String domain)
    {
        AcctDomain d = (AcctDomain) objectOf(table("m_DomainTable"), domain);
        // null for a missing domain; the caller compares with the expected path on the literal's
        // side, so null is safe there.
        return d == null ? null : d.getWorkspace();
    }
}
