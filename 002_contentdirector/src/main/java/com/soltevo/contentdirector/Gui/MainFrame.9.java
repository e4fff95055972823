package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdContentGroup;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Base.ServerUtils;

import java.applet.AppletContext;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class MainFrame extends JPanel
		implements
			GUIResourceKeys
{
	int					m_nActiveScreen		= -1;

	JobDlgNew			m_jobNewDlg			= null;

	PolicyDlgNew		m_policyNewDlg		= null;

	PolicyDlgNew		m_policyModDlg		= null;

	LicenseDlg			m_licDlg			= null;

	AboutBox			m_abtDlg			= null;

	DebugJobsDlg		m_debugDlg			= null;

	MasterKeyDlg		m_mastKeyDlg		= null;

	JTextField			m_jNetSegmentTextField		= new JTextField(15);

	JCheckBoxMenuItem	menuOptionsShowBanner		= new JCheckBoxMenuItem("Show Banner",
															true);

	JCheckBoxMenuItem	menuOptionsShowStatus		= new JCheckBoxMenuItem("Show Status Window", true);

	ActionUsersModify	actionUsersModify			= new ActionUsersModify(this, Main.getGUIString("Users.Modify..."));

	ActionUserGroupsModify	actionUserGroupsModify	= new ActionUserGroupsModify(this,
			Main.getGUIString("Users.Modify..."));

	ActionDomainsModify	actionDomainsModify			= new ActionDomainsModify(this, Main.getGUIString("Users.Modify..."));

	ActionJobsModify	actionJobsModify			= new ActionJobsModify(this, Main.getGUIString("Users.Modify..."));

	ActionSourcesModify	actionSourcesModify			= new ActionSourcesModify(this, Main.getGUIString("Users.Modify..."));

	ActionPoliciesModify	actionPoliciesModify	= new ActionPoliciesModify(this, Main.getGUIString("Users.Modify..."));

	private File		m_guiPropertyFile	= null;

	private Properties	m_guiProperties		= null;

	private String		m_strBrowserPath	= null;

	private PoliciesTable	m_PoliciesTable	= null;

	JTree m_jNetworkSegmentTree	= null;

	private Vector		m_AllContentGroups			= null;

	private Vector		m_AllHostedSites			= null;

	private Account		m_UserAccount				= null;

	private Hashtable	m_hashTableHostedSites		= null;

	private boolean		m_bAllSitesAvailable		= false;


	/*
	 * Policies *********************************************************************************************
	 */

	public int policiesNew(Window _parent)
	{
		// Returns -1 when a New Policy dialog is already open, when the dialog is cancelled, or
		// when the create fails; otherwise it returns the result of addPolicy.
		int returnValue = -1;

		// A non-null m_policyNewDlg marks the dialog as open, so a second request is ignored. The
		// field is cleared before this method returns, so the guard only applies while the dialog
		// is showing.
		if (m_policyNewDlg != null)
		{
			return returnValue;
		}

		Main.waitCursor();

		// When the caller is itself a dialog, the new dialog is owned by it so the modal window
		// sits above it. Otherwise the application frame owns it.
		if (_parent instanceof Dialog)
		{
			m_policyNewDlg = new PolicyDlgNew((Dialog) _parent, "New Policy", true, true); // doCreate
			// POLICY
		}
		else
		{
			m_policyNewDlg = new PolicyDlgNew(Main.getAppFrame(), "New Policy", true, true); // doCreate POLICY
		}

		// Passing true refreshes the cached policy list, so the import box offers the current
		// policies.
		m_policyNewDlg.setImportPolicyList(getAllPolicies(true));

		m_policyNewDlg.setDefaults(Main.getMainFrame().getCurrentUser().getPreference());

		// doModal blocks until the dialog closes. A true result means the user confirmed, and only
		// then is the policy stored.
		if (m_policyNewDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
		{
			Main.waitCursor();
			returnValue = addPolicy(m_policyNewDlg.getPolicyInfo());
			Main.defaultCursor();
		}

		Main.defaultCursor();

		// If a New Job dialog is open underneath, its policy list is reloaded so it includes the
		// policy just created.
		if (m_jobNewDlg != null)
		{
			m_jobNewDlg.setPolicyList(getAllPolicies(true), -1);
		}

		m_policyNewDlg = null;

		Main.getAppFrame().repaint();

		return returnValue;
	}

	public int addPolicy(Policy _policy)
	{
		// Returns -1 for a null policy or a failed create; otherwise it returns whatever the
		// database create call returns.
		int returnValue = -1;

		if (_policy == null)
		{
			return returnValue;
		}

		// m_UserAccount must already be set, because the creator id is taken from it.
		_policy.setCreatedById(m_UserAccount.getId());

		try
		{
			Main.getApp();
			returnValue = Main.getDataBase().policy().create(_policy);

			Main.logit("- created new policy " + _policy.getName());
		}
		catch (Exception e)
		{
			Main.printException(e, "policy");
			// On failure the screen is not refreshed or switched.
			return returnValue;
		}

		// The policy screen is refreshed before it is shown, so the new row is visible.
		refreshPolicyScreen();

		showScreen(3);

		return returnValue;
	}

	public boolean modifyPolicy(Policy _policy)
	{
		if (_policy == null)
		{
			return false;
		}

		// m_UserAccount must already be set, because the modifier id is taken from it.
		_policy.setLastModifiedById(m_UserAccount.getId());

		try
		{
			Main.getApp();
			Main.getDataBase().policy().modify(_policy);

			Main.logit("- modified policy " + _policy.getName());
		}
		catch (Exception e)
		{
			Main.printException(e, "policy");
			return false;
		}

		refreshPolicyScreen();

		showScreen(3);

		return true;
	}

	public void menuPoliciesModify_actionPerformed(ActionEvent e)
	{
		Main.waitCursor();
		Policy policy = null;
		policy = m_PoliciesTable.getSelectedPolicyObj();
		// With no row selected, only the cursor and the frame are restored. Nothing else happens.
		if (policy == null)
		{
			Main.defaultCursor();
			Main.getAppFrame().repaint();
			return;
		}

		// A null parent makes the application frame the owner of the modify dialog.
		modifyPolicyEx(policy, null);
	}

	public boolean modifyPolicyEx(Policy _policy, Window _parent)
	{
		// A non-null m_policyModDlg marks the modify dialog as open. Both exit paths below clear
		// it, so the guard lasts only while it is showing.
		if (m_policyModDlg != null)
		{
			return false;
		}
		if (_parent instanceof Dialog)
		{
			m_policyModDlg = new PolicyDlgNew((Dialog) _parent, "Modify Policy", true,
					false);
		}
		else
		{
			m_policyModDlg = new PolicyDlgNew(Main.getAppFrame(), "Modify Policy", true, false);
		}

		// Import and Apply are hidden because this dialog edits an existing policy rather than
		// creating one.
		m_policyModDlg.hideImportBox();
		m_policyModDlg.hideApplyButton();

		m_policyModDlg.setPolicyInfo(_policy, true);

		if (m_policyModDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
		{
			Policy updatedPolicy = m_policyModDlg.getPolicyInfo();
			modifyPolicy(updatedPolicy);
			m_policyModDlg = null;
			return true;
		}
		m_policyModDlg = null;
		return false;
	}

	public void menuPoliciesDelete_actionPerformed(ActionEvent e)
	{
		Main.waitCursor();
		Policy[] selectedPolicies = null;
		selectedPolicies = m_PoliciesTable.getSelectedPolicyObjects();
		if (selectedPolicies != null)
		{
			Main.getAppFrame().repaint();
			if (JOptionPane.showConfirmDialog(this,
					new String("Are you sure you want to delete the selected policies?"), "Delete Policy",
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				// Policies are checked and deleted one at a time. At the first policy still used
				// by a job, the loop stops, so policies earlier in the selection are already
				// deleted and later ones are not touched.
				for (int i = 0; i < selectedPolicies.length; i++)
				{
					if (!isDeletable(selectedPolicies[i]))
					{
						JOptionPane.showMessageDialog(this,
								new String("Can't delete Policy " + selectedPolicies[i].getName()
										+ ". Policy is attached to job(s)"),
								"Delete Policy Error", JOptionPane.WARNING_MESSAGE);
						return;
					}
					else
					{
						deletePolicy(selectedPolicies[i].getName(), selectedPolicies[i].getId());
					}
				}
			}
		}

	}

	/**
	 * Returns false for null, for any type other than Policy, HostedSite or ContentGroup, and when
	 * the database lookup throws. Only a successful check can allow a delete.
	 */
	public boolean isDeletable(Object _checkObj)
	{
		boolean deletable = false;

		if (_checkObj == null)
		{
			return deletable;
		}

		// check if policy is deletable
		if (_checkObj instanceof Policy)
		{
			CdPolicy policy = (Policy) _checkObj;

			try
			{
				Main.getApp();
				deletable = !Main.getDataBase().job().isPolicyUsedInJobs(policy.getId());

			}
			catch (Exception e)
			{
				Main.printException(e, "job");
			}
		}

		// check if site is deletable
		else if (_checkObj instanceof HostedSite)
		{
			HostedSite hostedSite = (HostedSite) _checkObj;

			try
			{
				Main.getApp();
				// A hosted site can be deleted only if no job uses it and no content group
				// contains it.
				deletable = (!(Main.getDataBase().job().isHostedSiteUsedInJobs(hostedSite.getId())) && !(Main
						.getDataBase().hostedSite().isUsedInContentGroup(hostedSite.getId())));
			}
			catch (Exception e)
			{
				Main.printException(e, "job");
			}
		}

		// check if content group is deletable
		else if (_checkObj instanceof ContentGroup)
		{
			CdContentGroup contentGroup = (ContentGroup) _checkObj;

			try
			{
				Main.getApp();
				deletable = !Main.getDataBase().job().isContentGroupUsedInJobs(contentGroup.getId());

			}
			catch (Exception e)
			{
				Main.printException(e, "job");
			}
		}

		return deletable;
	}

	
	public void menuOptionsDebug_actionPerformed(ActionEvent e)
	{
		if (m_debugDlg != null)
		{
			return;
		}
		
		// Only a system administrator can open the debug dialog.
		if ( isSysAdmin() == false )
			return;

		Main.waitCursor();
		m_debugDlg = new DebugJobsDlg(Main.getAppFrame(), "Debug Jobs", true);

		m_debugDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

		Main.defaultCursor();

		m_debugDlg = null;

	}
	
	private void deleteServer(Server _server)
	{
		try
		{
			Main.getApp();
			Main.getDataBase().server().delete(_server.getId());

			Main.logit("- deleted (" + _server.getHostname() + ") id = " + _server.getId());
		}
		catch (Exception e)
		{
			Main.printException(e, "server");
		}
	}

	public void menuNetSegTreeDelete_actionPerformed(ActionEvent e)
	{
		int nResult = JOptionPane
				.showConfirmDialog(
						this,
						"Deleting a transport group or server will cause jobs using it to fail.\nIf you delete a transport group or server which is online, \nyou will need to restart the Content Director software on it \nin order to see it in the tree again and push content to it.\nDo you want to delete this item anyway ?",
						"Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

		if (nResult == JOptionPane.NO_OPTION)
		{
			return;
		}

		Main.waitCursor();

		// This assumes a node is selected in the tree and that its user object is a CMTreeData.
		CMDynamicTreeNode locationNode = (CMDynamicTreeNode) m_jNetworkSegmentTree.getLastSelectedPathComponent();

		CMTreeData treeData = (CMTreeData) locationNode.getUserObject();

		if (treeData.getDataObject() instanceof NetworkSegment)
		{
			NetworkSegment networkSegment = (NetworkSegment) treeData.getDataObject();

			try
			{
				Main.getApp();
				Main.getDataBase().networkSegment().delete(networkSegment.getId());

				Main.logit("- deleted (" + networkSegment.getName() + ") id = " + networkSegment.getId());
			}
			catch (Exception ex)
			{
				Main.printException(ex, "netseg");
			}

			DefaultTreeModel treeModel = (DefaultTreeModel) m_jNetworkSegmentTree.getModel();

			// The node is removed from the tree even if the database delete threw. Selecting row 0
			// afterwards keeps a node selected.
			treeModel.removeNodeFromParent(locationNode);
			m_jNetworkSegmentTree.setSelectionRow(0);
		}
		else if (treeData.getDataObject() instanceof Server)
		{
			// this is server
			deleteDestination(((Server) treeData.getDataObject()).getId());
		}

		Main.defaultCursor();
	}

	public void menuNetSegTreeRename_actionPerformed(ActionEvent e)
	{
		TreePath locationPath = m_jNetworkSegmentTree.getSelectionPath();
		m_jNetworkSegmentTree.requestFocus();

		m_jNetworkSegmentTree.startEditingAtPath(locationPath);
		m_jNetSegmentTextField.requestFocus();
	}

	public String setBrowserPath()
	{
		// Open browser selection dialog
		String strNewPath = "";
		// Returns the chosen absolute path. It returns an empty string if the chooser is cancelled
		// or the choice is not an ordinary file, and in that case the stored path is left
		// unchanged.
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle("Specify Browser Path");
		// Any existing path preselects that file in the chooser.
		if (m_strBrowserPath != null && m_strBrowserPath.length() > 0)
		{
			fileChooser.setSelectedFile(new File(m_strBrowserPath));
		}
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			// Set new browser path based on the dialog results
			File fp = fileChooser.getSelectedFile();
			if (fp.isFile())
			{
				strNewPath = fp.getAbsolutePath();
				m_strBrowserPath = strNewPath;

				// The choice is written to the user's properties file at once, so it persists
				// across sessions.
				m_guiProperties.setProperty("BROWSER_PATH", strNewPath);
				storeGuiProperties();

			}

		}

		return (strNewPath);
	}

	/**
	 * initGuiProperties Load the local gui properties file. If it exists, check for various parameters such as BROWSER_PATH
	 */
	private void initGuiProperties()
	{
		String homeDir = System.getProperty("user.home");

		// The file is cdgui.properties in the user's home directory, for example
		// /home/u/cdgui.properties.
		String guiPropertiesName = homeDir + System.getProperty("file.separator") + "cdgui.properties";

		m_guiPropertyFile = new File(guiPropertiesName);

		// Read the properties file to check for last browser path

		m_guiProperties = new Properties();

		try
		{
			if (m_guiPropertyFile.exists())
			{
				m_guiProperties.load(new FileInputStream(m_guiPropertyFile));

				// A key missing from an existing file reads as an empty string. An empty string
				// leaves the browser path empty and unchecks the matching menu item. If the file
				// does not exist, both menu items keep their default of checked.
				m_strBrowserPath = m_guiProperties.getProperty("BROWSER_PATH", "");
				
				String showBanner = m_guiProperties.getProperty("SHOW_BANNER", "");
				menuOptionsShowBanner.setSelected(showBanner.equalsIgnoreCase("true"));

				String showLogging = m_guiProperties.getProperty("SHOW_LOGGING", "");
				menuOptionsShowStatus.setSelected(showLogging.equalsIgnoreCase("true"));

				
			}
		}
		catch (Exception e)
		{
			System.out.println("exception accessing gui.properties");
		}

		// Fall back to the browser passed in on the command line
		if (m_strBrowserPath == null || m_strBrowserPath.length() == 0)
		{
			m_strBrowserPath = Main.getBrowserArgument();
		}
	}

	public String getBrowserPath()
	{
		return (m_strBrowserPath);
	}

	public void setBrowserPath(String strPath)
	{
		m_strBrowserPath = strPath;
	}

	public void menuNetSegTreeConfig_actionPerformed(ActionEvent e)
	{
		CMDynamicTreeNode locationNode = (CMDynamicTreeNode) m_jNetworkSegmentTree.getLastSelectedPathComponent();

		CMTreeData treeData = (CMTreeData) locationNode.getUserObject();

		// Only servers whose mode mask marks them as a cache have a configuration page. For any
		// other server this returns without doing anything.
		if(ServerUtils.isCache(((Server)treeData.m_DataObject).getModeMask()) == false)
			return;

		// This is server
		CdServer selectedServer = (Server) treeData.getDataObject();

		String strURL = "http://" + selectedServer.getIpAddress() + ":" + selectedServer.getCacheAdminPort();

		if (Main.isApplet())
		{
			// Use the app context to load the url in another browser window.
			AppletContext applet = Main.getApp().getAppletContext();
			try
			{
				// "_blank" asks the browser hosting the applet to open the page in a new window.
				applet.showDocument(new URL(strURL), "_blank");
			}
			catch (Exception ex)
			{
				System.out.println("Bad url");
			}
		}
		else
		{
			// If no browser path then show dialog to set browser
			if (m_strBrowserPath == null || m_strBrowserPath.length() == 0)
			{
				int nAnswer = JOptionPane
						.showConfirmDialog(
								this,
								"The configuration application is browser based.\n Click Ok to specify the browser you wish to use.",
								"Browser Selection", JOptionPane.OK_CANCEL_OPTION);

				if (nAnswer == JOptionPane.CANCEL_OPTION)
					return;

				// If the user cancels the chooser, setBrowserPath returns an empty string, so the
				// exec step below is skipped.
				m_strBrowserPath = setBrowserPath();
			}

			// Skip if no browser was chosen
			if (m_strBrowserPath != null && m_strBrowserPath.length() > 0)
			{
				Runtime rt = Runtime.getRuntime();

				// Add the url to the command line and call exec
				try
				{
					rt.exec(m_strBrowserPath + " " + strURL);
				}
				catch (IOException ex)
				{
					System.out.println("Failed to exec browser");

					// The stored path is cleared, both in memory and in the file, so the next
					// attempt prompts for a browser again.
					m_strBrowserPath = null;
					m_guiProperties.setProperty("BROWSER_PATH", "");

					storeGuiProperties();

					JOptionPane.showMessageDialog(this, "Failed to execute the browser");
				}
			}
		}
	}

	private void storeGuiProperties()
	{
		try
		{
			// The comment string is written as the header line of the properties file.
			m_guiProperties.store(new FileOutputStream(m_guiPropertyFile), "Content Director GUI Machine Specific Data");
		}
		catch (Exception e)
		{
			System.out.println("Failed to save gui.properties file");
		}
	}
	
	public void menuOptionsLicense_actionPerformed(ActionEvent e)
	{
		if (m_licDlg != null)
		{
			return;
		}

		Main.waitCursor();

		// m_licDlg is non-null only while the license dialog is showing, which prevents a second
		// copy from opening.
		m_licDlg = new LicenseDlg(Main.getAppFrame(), "License Information", true);

		m_licDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

		m_licDlg = null;
	}

	License getLicense()
	{
		com.soltevo.contentdirector.Objects.FrontEnd.License license = null;

		Main.waitCursor();

		try
		{
			Main.getApp();
			license = Main.getDataBase().license().get(9);

			Main.logit("- fetching license");

			Main.defaultCursor();

			// When no license is stored, a placeholder with the key "NO LICENSE" is returned
			// instead of null. Null is returned only when the lookup throws.
			if (license == null)
			{
				license = new com.soltevo.contentdirector.Objects.FrontEnd.License();
				license.setKey("NO LICENSE");
			}

			return license;

		}
		catch (Exception e)
		{
			Main.printException(e, "license");
		}

		Main.defaultCursor();

		return null;
	}

	License updateLicense()
	{
		com.soltevo.contentdirector.Objects.FrontEnd.License license = null;

		Main.waitCursor();

		try
		{
			Main.getApp();

			Status sc = Main.getDataBase().license().update();

			Main.logit("- updating license");

			Main.defaultCursor();

			// This assumes the object carried in the returned Status is a License. Any exception
			// gives null.
			license = ((License) sc.getObject());
			return license;
		}
		catch (Exception e)
		{
			Main.printException(e, "license");
		}

		Main.defaultCursor();

		return null;
	}

	public void menuOptionsMasterKey_actionPerformed(ActionEvent e)
	{
		m_mastKeyDlg = new MasterKeyDlg(Main.getAppFrame(), "Master Key Generator", true);

		m_mastKeyDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

		Main.getAppFrame().repaint();
	}

	/**
	 * fileExit_actionPerformed Ask for confirmation, then shut down the applet or exit the application
	 */
	public void fileExit_actionPerformed(ActionEvent e)
	{
		int nAnswer = JOptionPane.showConfirmDialog(this, "Are you sure you want to exit?",
				"Exit Confirmation", JOptionPane.YES_NO_OPTION);

		if (nAnswer != JOptionPane.YES_OPTION)
		{
			return;
		}

		// An applet is shut down through appletShutdown. A standalone application closes its
		// connections and exits.
		if (Main.isApplet() == true)
		{
			appletShutdown();
		}
		else
		{
			close();
		}
	}

	public void close()
	{
		// This does nothing when running as an applet.
		if (Main.isApplet() == false)
		{
			// Errors while closing server connections are ignored, so the process always exits.
			try
			{
				Main.getApp();
				Main.getDataBase().closeServerConnections();
			}
			catch (Exception e)
			{
			}

			System.exit(0);
		}
	}

	public void menuHelpHelp_actionPerformed(ActionEvent e)
	{
		showHelp(null, "ContentDirector.htm");
	}

	public void helpAbout_actionPerformed(ActionEvent e)
	{
		// m_abtDlg is non-null only while the About box is showing.
		if (m_abtDlg != null)
		{
			return;
		}

		String product = "About ContentDirector";

		m_abtDlg = new AboutBox(Main.getAppFrame(), product, true);

		m_abtDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

		Main.getAppFrame().repaint();

		m_abtDlg = null;
	}

	/**
	 * m_JTree_mouseDoubleClicked Perform modify
	 * 
	 * @param evt
	 *            MouseEvent
	 */
	void m_JTree_mouseDoubleClicked(MouseEvent evt)
	{
		// The double-click only acts on screen 7. The menu items are enabled first so the check
		// below reflects the current selection.
		if (m_nActiveScreen == 7)
		{
			enableSourceMenuItems();
			if (actionSourcesModify.isEnabled())
			{
				menuSourcesModify_actionPerformed(null);
			}
		}
	}

	/**
	 * m_UserTable_mouseDoubleClicked Perform modify
	 * 
	 * @param evt
	 *            MouseEvent
	 */
	void m_UserTable_mouseDoubleClicked(MouseEvent evt)
	{
		// The menu items are recomputed first so that a double-click modifies only what the menu
		// would allow. The same order is used in the handlers below.
		enableUserMenuItems();
		if (actionUsersModify.isEnabled())
		{
			menuUsersModify_actionPerformed(null);
		}
	}

	void m_UserGroupTable_mouseDoubleClicked(MouseEvent evt)
	{
		enableUserGroupMenuItems();
		if (actionUserGroupsModify.isEnabled())
		{
			menuUserGroupsModify_actionPerformed(null);
		}
	}

	void m_DomainTable_mouseDoubleClicked(MouseEvent evt)
	{
		enableDomainMenuItems();
		if (actionDomainsModify.isEnabled())
		{
			menuDomainsModify_actionPerformed(null);
		}
	}

	void m_PoliciesTable_mouseDoubleClicked(MouseEvent evt)
	{
		enablePolicyMenuItems();
		if (actionPoliciesModify.isEnabled())
		{
			menuPoliciesModify_actionPerformed(null);
		}
	}

	void m_JobsTable_mouseDoubleClicked(MouseEvent evt)
	{
		enableJobMenuItems();
		if (actionJobsModify.isEnabled())
		{
			menuJobsModify_actionPerformed(null);
		}
	}


	/**
	 * isUniqueContentGroup
	 * 
	 * @param _contentGroup
	 * @return false if a content group with the same name already exists
	 */
	public boolean isUniqueContentGroup(ContentGroup _contentGroup)
	{
		if (_contentGroup == null)
		{
			return false;
		}

		// Passing false reuses the cached content group list and loads it only if it has not been
		// loaded yet.
		getAllContentGroups(false);

		int nNumObjects = m_AllContentGroups.size();

		for (int i = 0; i < nNumObjects; i++)
		{
			// Names are compared exactly, so names that differ only in case count as unique. This
			// assumes the group passed in has a non-null name.
			if (((_contentGroup.getName().equals((((ContentGroup) m_AllContentGroups.elementAt(i)).getName())))))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * getAllHostedSites
	 * 
	 * @param refresh
	 * @return the hosted sites available to the user
	 */
	Vector getAllHostedSites(boolean refresh)
	{

		// The list is cached. It is reloaded only when it has never been loaded or when refresh is
		// true.
		if ((m_AllHostedSites == null) || refresh)
		{
			Main.waitCursor();

			try
			{
				Main.getApp();
				m_AllHostedSites = Main.getDataBase().hostedSite().getAll();

				// When the user does not have access to all sites, only sites named in
				// m_hashTableHostedSites are kept.
				if (!m_bAllSitesAvailable)
				{
					int nNumSiteObjects = m_AllHostedSites.size();

					int nCount = nNumSiteObjects - 1;
					// The loop runs from the end toward the start, so removing an element does not
					// shift the indices that are still to be visited.
					for (int i = nCount; i >= 0; i--)
					{
						// check if site is allowed for user
						String siteName = ((HostedSite) m_AllHostedSites.elementAt(i)).getName();
						if (!(m_hashTableHostedSites.containsKey(siteName)))
						{
							m_AllHostedSites.removeElementAt(i);
						}
					}
				}
			}
			catch (Exception e)
			{
				Main.printException(e, "hostedSite");
			}
		}

		// The default cursor is restored on every path, including cache hits and failed loads.
		Main.defaultCursor();

		return m_AllHostedSites;
	}

	void addHostedSite(HostedSite _hostedSite)
	{
		Main.defaultCursor();
		try
		{
			Main.waitCursor();
			Main.logit("- creating source " + _hostedSite.getName());
		}
		catch (Exception e)
		{
			System.out.println("Exception occured: " + e);
		}

		Main.defaultCursor();
	}
}
