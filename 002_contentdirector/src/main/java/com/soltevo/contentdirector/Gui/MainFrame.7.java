package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctContainer;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Main panel of the user, group and domain administration screens. The menu handlers check
 * permissions, open one modal dialog per kind at a time, write the result through
 * Main.getDataBase() and then refresh the matching table or screen.
 */
public class MainFrame extends JPanel implements GUIResourceKeys {
    UserDlgNew m_userDlg=null;
    UserDlgModify m_modUDlg=null;
    UserGroupDlgNew m_usergNewDlg=null;
    UserGroupDlgModify m_usergModifyDlg=null;
    DomainDlgNew m_domainNewDlg=null;
    DomainDlgModify m_domainModifyDlg=null;
    JLabel m_banner = new JLabel();

    JCheckBoxMenuItem menuOptionsShowBanner = new JCheckBoxMenuItem(
        "Show Banner", true);
    JCheckBoxMenuItem menuOptionsShowStatus = new JCheckBoxMenuItem(
        "Show Status Window", true);
    private Properties m_guiProperties=null;
    private JScrollPane jScrollPaneStatus = new JScrollPane();
    private UserTable m_UserTable = null;
    private UserGroupTable m_UserGroupTable = null;
    private DomainTable m_DomainTable = null;
    private JSplitPane m_MainWinSplit = null;

    private Account m_UserAccount=null;

    final Vector emptyVec = new Vector<>();

    void menuOptionsShowBanner_actionPerformed(ActionEvent e) {
        ( ( AbstractButton) e.getSource()).getModel().
            isSelected();
        if (menuOptionsShowBanner.isSelected()) {
            ImageIcon imageIcon = new ImageIcon(getClass().getResource(
                "images/netapp.gif"));
            m_banner.setIcon(imageIcon);
            if (m_guiProperties!=null)
                m_guiProperties.setProperty("SHOW_BANNER", "true");
        }
        else {
            m_banner.setIcon(null);
            if (m_guiProperties!=null)
                m_guiProperties.setProperty("SHOW_BANNER", "false");
        }
        // The properties are stored even when m_guiProperties is null.
        storeGuiProperties();
    }

    void menuOptionsShowStatus_actionPerformed(ActionEvent e) {
        if (menuOptionsShowStatus.isSelected()) {
            if (m_guiProperties!=null)
                m_guiProperties.setProperty("SHOW_LOGGING", "true");
            // Restores a visible divider when the status window is shown again.
            m_MainWinSplit.setDividerSize(10);
            m_MainWinSplit.setDividerLocation(-1);
            jScrollPaneStatus.setVisible(true);
        }
        else {
            if (m_guiProperties!=null)
                m_guiProperties.setProperty("SHOW_LOGGING", "false");
            // push the divider out of view to hide the status window
            m_MainWinSplit.setDividerLocation(3000);
            // A divider size of 0 hides the drag handle, together with the far-off divider
            // location above.
            m_MainWinSplit.setDividerSize(0);
            jScrollPaneStatus.setVisible(false);
        }
        storeGuiProperties();
    }

    // USERS
    public void menuUsersNew_actionPerformed(ActionEvent e) {
        // Users who are neither system nor domain admin are turned away with no message.
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        // Returns if a New User dialog is already open.
        if (m_userDlg != null)
            return;
        Main.waitCursor();
        m_userDlg = new UserDlgNew(Main.getAppFrame(), "New User", true);
        Main.defaultCursor();
        if (m_userDlg.doModal(Main.getFrameShell().getSize(),
                              Main.getFrameShellLocation()) == true)
            addUser(m_userDlg.getAccountInfo());
        // Cleared only after addUser, because addUser reads m_userDlg.m_vGroupsMemberOf.
        m_userDlg = null;
    }

    void addUser(Account ad) {
        int i,j;
        AcctGroup group;

        Main.waitCursor();
        try {
            // The default preference is set before the account is created.
            ad.setPreference(new Preference(getDefaultPreference()));
            ad.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            // The account takes the id returned by create, and the group member lists below rely
            // on that id.
            ad.setId(Main.getDataBase().account().create(ad).getAccountId());
            Vector vGroLoc = m_userDlg.m_vGroupsMemberOf;
            // Adds a copy of the new account to the stored member list of each group picked in the
            // dialog. Each group is read, extended and written back on its own.
            for(i=-9, j=0;j<vGroLoc.size();j++) {
                group = (AcctGroup) vGroLoc.elementAt(j);
                Vector vAcc = getAccountsForGroup(group.getId());
                vAcc.addElement(new Account(ad));
                setAccountsForGroup(group.getId(), vAcc);
            }
            Main.logit("- created new user " + ad);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        showScreen(0);
        Main.defaultCursor();
    }

    public void menuUsersModify_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        if
            (m_modUDlg !=
             null) return;
        Main.waitCursor();
        Account account = m_UserTable.getSelectedAccount();
        if
            (account ==
             null) {
            Main.defaultCursor();
            return;
        }
        m_modUDlg = new UserDlgModify(Main.getAppFrame(),
                                    "Modify User", true);
        m_modUDlg.setAccountInfo(account);
        // The group list is cloned before the dialog opens, so edits made in the dialog do not
        // change this snapshot. modifyUser compares the snapshot with the edited list to find
        // groups left and joined.
        Vector vPrevGroupsMemberOf = (Vector) m_modUDlg.m_vGroupsMemberOf.clone();
        Main.defaultCursor();
        if (m_modUDlg.doModal(Main.getFrameShell().getSize(),
                              Main.getFrameShellLocation())) {
            Main.waitCursor();
            m_modUDlg.getAccountInfo(account);
            // modifyUser reads the edited group list from m_modUDlg, so the field must not be
            // cleared until this call returns.
            modifyUser(account, vPrevGroupsMemberOf);
            m_UserTable.refresh(getAllAccountsForUser(
                true));
            // If the edited account is the logged-in user, it is reloaded so the session sees the
            // new data.
            if (m_UserAccount.getUsername().equals(account.getUsername()))
                setCurrentAccount(m_UserAccount.getUsername(), true);
            showScreen(0);
        }
        // Clearing the field lets the menu open the dialog again; the guard above returns early
        // while it is set.
        m_modUDlg = null;
    }

    /**
     * Removes the items the two vectors have in common from both of them, so both arguments are
     * changed in place. Each match removes one element from each side, so duplicates pair off one
     * to one. For example, removeFromHere [A,B,C] and subtractFromHere [B,D] end up as [A,C] and
     * [D].
     */
    void removeCommonItems(Vector removeFromHere, Vector subtractFromHere) {
        // Both loops run from the end so that removing an element does not shift an index that has
        // not been visited yet.
        for(int i=(removeFromHere.size() - 1);i>=0;i--) {
            for(int j=(subtractFromHere.size() - 1);j>=0;j--) {
                if (removeFromHere.elementAt(i).equals(subtractFromHere.
                    elementAt(j))) {
                    removeFromHere.removeElementAt(i);
                    subtractFromHere.removeElementAt(j);
                    // Stops after the first match, so one element of removeFromHere cancels at
                    // most one element of subtractFromHere.
                    break;
                }
            }
        }
    }

    /**
     * Returns the count from modify, or -1 if it threw.
     */
    private int modifyPreference(Preference pref) {
        int count = -1;
        try {
            Main.getApp();
            count = Main.getDataBase().preference().modify(pref);
        } catch (Exception ex) {
            Main.printException(ex, "preference");
        }
        return count;
    }

    void modifyUser(Account acc, Vector vOldGroups) {
        int i, j;
        AcctGroup group;

        try {
            acc.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            int count = Main.getDataBase().
                account().modify(acc);
            // Group membership is synced only when an old group list is given. Otherwise only the
            // account row is written.
            if (vOldGroups!=null) {
                Vector vGroNew = m_modUDlg.m_vGroupsMemberOf;
                Vector vGro = vOldGroups;

                // what is left afterwards: groups left (vGro) and groups joined (vGroNew)
                removeCommonItems(vGroNew, vGro);
                // After removeCommonItems, vGro holds only the groups the user left and vGroNew
                // only the groups joined.
                for(i=0;i<vGro.size();i++) {
                    group = (AcctGroup) vGro.elementAt(i);
                    Vector vAcc = getAccountsForGroup(group.getId());
                    Account member;
                    // Member entries are matched by id. Only the first entry with that id is
                    // removed.
                    for(j=0;j<vAcc.size();j++){
                        member = (Account) vAcc.elementAt(j);
                        if (acc.getId() == member.getId()) {
                            vAcc.removeElementAt(j);
                            break;
                        }
                    }
                    vAcc.removeElement(new Account(acc));
                    setAccountsForGroup(group.getId(), vAcc);
                }
                // Each joined group gets a copy of the account appended, then its list is written
                // back.
                for(i=0;i<vGroNew.size();i++) {
                    group = (AcctGroup) vGroNew.elementAt(i);
                    Vector vAcc = getAccountsForGroup(group.getId());
                    vAcc.addElement(new Account(acc));
                    setAccountsForGroup(group.getId(), vAcc);
                }
                Main.logit("- modified (" + count + ") account = " + acc);
            }
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
    }

    void menuUsersDelete_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        Account[] accounts = m_UserTable.getSelectedAccounts();
        // With nothing selected, no confirmation dialog is shown.
        if (accounts.length > 0) {
            int chose = JOptionPane.showConfirmDialog(
                this,
                new String("Are you sure you want to delete the selected user(s)?"),
                "Delete User",
                JOptionPane.YES_NO_OPTION);
            if (chose == JOptionPane.YES_OPTION) {
                // Each account is deleted separately, and every delete refreshes the user screen.
                for (int i = 0; i < accounts.length; i++) {
                    deleteUser(accounts[i].getUsername(), accounts[i].getId());
                }
            }
        }
    }

    void deleteUser(String userName, int id) {
        if
            (userName ==
             null) return;

        try {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().account().delete(id);
            Main.logit("- deleted (" + userName + ") account = " + id);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        refreshUserScreen();
        Main.defaultCursor();
    }

    // USER GROUPS

    public void menuUserGroupsNew_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;

        if (m_usergNewDlg != null)
            return;
        Main.waitCursor();
        m_usergNewDlg = new UserGroupDlgNew(Main.getAppFrame(),
                                            "New User Group", true);
        Main.defaultCursor();
        if (m_usergNewDlg.doModal(Main.getFrameShell().getSize(),
                                  Main.getFrameShellLocation()) == true)
            addUserGroup(m_usergNewDlg.getUserGroupInfo());
        m_usergNewDlg = null;
    }

    void addUserGroup(AcctGroup acG) {
        Main.waitCursor();
        try {
            acG.setCreatedById(m_UserAccount.getId());
            acG.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            acG.setId(Main.getDataBase().acctGroup().create(acG).getId());
            // hosted sites for this group
             if (acG.isAllSitesSet())
                 setHostedSitesForGroup(acG.getId(), (Vector)emptyVec);
             else setHostedSitesForGroup(acG.getId(), (Vector) ((Vector)m_usergNewDlg.getHostedSitesVisible()).clone());

            // servers for this group

             if (acG.isAllServersSet())
                 setServersForGroup(acG.getId(), (Vector)emptyVec);
             else setServersForGroup(acG.getId(), (Vector) ((Vector)m_usergNewDlg.getServersVisible()).clone());

            // Runs after the site and server lists are stored, and reads the site list back from
            // storage for the new group id.
            m_usergNewDlg.fixContainers(getHostedSitesForGroup(acG.getId()), acG.getId());
            AcctDomain dom = m_usergNewDlg.getSelectedDomain();
            // The new group is added to the stored group list of the domain chosen in the dialog.
            Vector vUGr = getGroupsForDomain(dom.getId());
            vUGr.add(acG);
            setGroupsForDomain(dom.getId(), vUGr);
            Main.logit("- created new user group" + acG);
        } catch (Exception ex) {
            Main.printException(ex, "user group");
        }
        // The screen is shown even when creation failed, because the catch block does not return.
        showScreen(8);
        Main.defaultCursor();
    }

    void menuUserGroupsModify_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        if
            (m_usergModifyDlg !=
             null) return;
        AcctGroup group = m_UserGroupTable.getSelectedUserGroup();
        if (group == null) return;
        Main.waitCursor();
        try {
            m_usergModifyDlg = new UserGroupDlgModify(Main.getAppFrame(),
                "Modify User Group", true);
            m_usergModifyDlg.setUserGroupInfo(group);
            // The group's domain is loaded from the database so the dialog can show it.
            int id = group.getDomainId();
            Main.getApp();
            AcctDomain dom = Main.getDataBase().acctDomain().get(id);
            m_usergModifyDlg.setDomain(dom);
        } catch (Exception ex) {
            Main.printException(ex, "ugroup");
            return;
        }
        Main.defaultCursor();
        if (m_usergModifyDlg.doModal(Main.getFrameShell().getSize(),
                                     Main.getFrameShellLocation())) {

            Main.waitCursor();
            m_usergModifyDlg.getUserGroupInfo(group);
            modifyUserGroup(group);
            // The table is reloaded from storage, not patched in place.
            m_UserGroupTable.refresh(getAllUserGroups(true));
            Main.defaultCursor();
        }
        m_usergModifyDlg = null;
    }

    void modifyUserGroup(AcctGroup acG) {
        try {
            acG.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            Main.getDataBase().acctGroup().modify(acG);

            // hosted sites for this group
             if (acG.isAllSitesSet())
                 setHostedSitesForGroup(acG.getId(), (Vector)emptyVec);
             else setHostedSitesForGroup(acG.getId(), (Vector) ((Vector)m_usergModifyDlg.getHostedSitesVisible()).clone());

            // servers for this group

             if (acG.isAllServersSet())
                 setServersForGroup(acG.getId(), (Vector)emptyVec);
             else setServersForGroup(acG.getId(), (Vector)((Vector)m_usergModifyDlg.getServersVisible()).clone());

            // Reads the sites stored for this group just above, so it must stay after the two
            // setters.
            m_usergModifyDlg.fixContainers(getHostedSitesForGroup(acG.getId()), acG.getId());
            Main.logit("- modified ugroup = " + acG);
        } catch (Exception ex) {
            Main.printException(ex, "ugroup");
        }
    }

    void menuUserGroupsDelete_actionPerformed(ActionEvent e) {
        if ( ( !isSysAdmin()) && (!isDomainAdmin()))
            return;
        Main.waitCursor();
        AcctGroup[] groups = m_UserGroupTable.getSelectedUserGroups();
        if (groups.length > 0) {
            int chose = JOptionPane.showConfirmDialog(
                this,
                new String(
                "Are you sure you want to delete the selected user group(s)?"),
                "Delete User Group",
                JOptionPane.YES_NO_OPTION);
            if (chose == JOptionPane.YES_OPTION) {
                for (int i = 0; i < groups.length; i++) {
                    deleteUserGroup(groups[i].getDescription(), groups[i].
                                    getId());
                }
            }
        }
        Main.defaultCursor();
    }

    void deleteUserGroup(String name, int id) {
        if
            (name ==
             null) return;

        // remove containers for this group
        removeContainers(id);

        try {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().acctGroup().delete(id);
            Main.logit("- deleted (" + name + ") account = " + id);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        refreshUserScreen();
        Main.defaultCursor();
    }

    void removeContainers(int groupId) {
        // Walks every hosted site. For each one, it removes the containers whose group id matches
        // and writes the site back.
        Vector allSites = getAllHostedSites(true);
        Enumeration en1 = allSites.elements();
        while (en1.hasMoreElements()) {
            HostedSite site = (HostedSite) en1.nextElement();
            Vector cont  = site.getContainers();
            // Runs from the end so that removing an element does not shift an unvisited index.
            for(int j=cont.size()-1; j>=0; j--) {
                  if((( AcctContainer) cont.elementAt(j)).getGroupId() == groupId)
                  cont.removeElementAt(j);
              }
            try {
                Main.getApp();
                // Every site is written back, even one with no matching container. A failure is
                // logged and the loop goes on with the next site.
                Main.getDataBase().hostedSite().modify(site);
            } catch (Exception ex) {
                Main.printException(ex, "hostedSite");
            }

            site.getContainers();
            System.out.println("  " );

        }
    }

    //  --  DOMAINS ---

    public void menuDomainsNew_actionPerformed(ActionEvent e) {
        // Domains can be created and changed only by system admins. Domain admins are turned away
        // here too.
        if (!isSysAdmin())
            return;
        if (m_domainNewDlg != null)
            return;

        Main.waitCursor();
        m_domainNewDlg = new DomainDlgNew(Main.getAppFrame(),
                                    "New Domain", true);
        // A new domain starts with empty selected lists, and 0 is passed as its domain id because
        // it has none yet.
        m_domainNewDlg.setHostedSiteLists(getAllHostedSites(
            false), new Vector<>(), 0);
        m_domainNewDlg.setServerLists(getAllServers(
            51), new Vector<>());
        Main.defaultCursor();
        if (m_domainNewDlg.doModal(Main.getFrameShell().getSize(),
                                 Main.getFrameShellLocation())) {

            addDomain(m_domainNewDlg.getDomainInfo());

        }
        m_domainNewDlg = null;
    }

    void addDomain(AcctDomain domain) {
        Main.waitCursor();
        try {
            domain.setLastModifiedById(m_UserAccount.getId());
            // Assigned twice with the same value.
            domain.setLastModifiedById(m_UserAccount.getId());
            domain.setCreatedById(m_UserAccount.getId());
            Main.getApp();
            domain.setId(Main.getDataBase().acctDomain().create(domain).
                         getId());

            // hosted sites for this domain

             if (domain.isAllSitesSet())
                setHostedSitesForDomain(domain.getId(), (Vector)emptyVec);
             else setHostedSitesForDomain(domain.getId(), (Vector) ((Vector)m_domainNewDlg.getHostedSitesVisible()).clone());
             // When the domain covers all servers, an empty list is stored. Otherwise a clone of
             // the dialog's visible list is stored.
             if (domain.isAllServersSet())
                 setServersForDomain(domain.getId(), (Vector)emptyVec);
             else setServersForDomain(domain.getId(), (Vector) ((Vector)m_domainNewDlg.getServersVisible()).clone());

            // Reads back the site list stored just above for the new domain id.
            m_domainNewDlg.fixContainers(getHostedSitesForDomain(
                domain.getId()), domain.getId());

            Main.logit("- created new domain " + domain);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        showScreen(9);
        Main.defaultCursor();
    }

    void menuDomainsModify_actionPerformed(ActionEvent e) {
        if (!isSysAdmin())
            return;
        if (m_domainModifyDlg !=
            null) return;
        AcctDomain domain = m_DomainTable.getSelectedDomain();
        if (domain == null) return;
        Main.waitCursor();
        m_domainModifyDlg = new DomainDlgModify(Main.getAppFrame(),
            "Modify Domain", true);
        m_domainModifyDlg.setDomainInfo(domain);
        Vector domHosted = getHostedSitesForDomain(domain.
            getId());
        Vector allHosted = getAllHostedSites(false);
        // The dialog gets all sites plus the sites already stored for this domain, so it can show
        // which ones are chosen.
        m_domainModifyDlg.setHostedSiteLists(allHosted,
                                             domHosted,
                                             domain.getId());
        // init servers

       m_domainModifyDlg.setServerLists(getAllServers(
            51), getServersForDomain(domain.getId()));


        Main.defaultCursor();
        if (m_domainModifyDlg.doModal(Main.getFrameShell().getSize(),
                                    Main.getFrameShellLocation())) {
            Main.waitCursor();
            m_domainModifyDlg.getDomainInfo(domain);
            modifyDomain(domain);
            // A domain change can alter its user groups, so both tables and the hosted site list
            // are reloaded afterwards.
            m_DomainTable.refresh(getAllDomains(true));
            m_UserGroupTable.refresh(getAllUserGroups(true));
            getAllHostedSites(true);
            Main.defaultCursor();
        }
        m_domainModifyDlg = null;
    }

    void modifyDomain(AcctDomain dom) {
        try {
            dom.setLastModifiedById(m_UserAccount.getId());
            Main.getApp();
            Main.getDataBase().acctDomain().modify(dom);

            if (dom.isAllSitesSet())
                setHostedSitesForDomain(dom.getId(), (Vector)emptyVec);
            else setHostedSitesForDomain(dom.getId(),  (Vector) ((Vector)m_domainModifyDlg.getHostedSitesVisible()).clone());
            if (dom.isAllServersSet())
                setServersForDomain(dom.getId(), (Vector)emptyVec);
            else setServersForDomain(dom.getId(),  (Vector) ((Vector)m_domainModifyDlg.getServersVisible()).clone());

            // Runs after the site lists are stored. The user groups of the domain are updated
            // after that.
            m_domainModifyDlg.fixContainers(getHostedSitesForDomain(
                dom.getId()), dom.getId());
                // USER GROUPS
            m_domainModifyDlg.updateUserGroupsForDomain(dom);

            Main.logit("- modified domain = " + dom);
        } catch (Exception ex) {
            Main.printException(ex, "domain");
        }
        // Repaints the whole frame whether or not the writes succeeded.
        Main.getAppFrame().repaint();
    }

    void menuDomainsDelete_actionPerformed(ActionEvent e) {
        if (!isSysAdmin())
            return;
        Main.waitCursor();
        // The wait cursor is set before the confirmation dialog and reset after the loop, whatever
        // the answer.
        AcctDomain[] domains = m_DomainTable.getSelectedDomains();
        if (domains.length > 0) {
            int chose = JOptionPane.showConfirmDialog(
                this,
                new String("Are you sure you want to delete the selected domain(s)?"),
                "Delete Domain",
                JOptionPane.YES_NO_OPTION);
            if (chose == JOptionPane.YES_OPTION) {
                for (int i = 0; i < domains.length; i++) {
                    deleteDomain(domains[i].getDescription(), domains[i].getId());
                }
            }
        }
        Main.defaultCursor();
    }

    void deleteDomain(String name, int id) {
        if
            (name ==
             null) return;

        removeContainers(id);

        try {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().acctDomain().delete(id);
            Main.logit("- deleted (" + name + ") domain = " + id);
        } catch (Exception ex) {
            Main.printException(ex, "account");
        }
        refreshUserScreen();
        Main.defaultCursor();
    }

    void deletePolicy(String name, int id) {
        if
            (name ==
             null) return;
        try {
            Main.waitCursor();
            Main.getApp();
            // Unlike the other deletes, a failure here is only printed to standard output.
            Main.getDataBase().policy().delete(id);
            Main.logit("- deleted (" + name + ") policy = " + id);
        } catch (Exception ex) {
            System.out.println("Exception occured: " +ex);
        }
        refreshPolicyScreen();
        Main.defaultCursor();
    }
}
