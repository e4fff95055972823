/*
 * Supplies the GUI's display strings as key/value pairs through the standard ListResourceBundle
 * lookup, with the whole table held in one static array. getContents hands that array to the base
 * class, which builds its key map from it and answers getString calls. exportFile reads every key
 * that getKeys reports back out through getString and writes the pairs to a properties file.
 */
package com.soltevo.contentdirector.Gui;

import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Properties;

/**
 * GUIResourceBundle contains the resource keys used by the GUI and their values.
 */
public class GUIResourceBundle extends ListResourceBundle  implements GUIResourceKeys{
	/**
	 * The base class reads this array to build its lookup map, so adding a row here is enough to
	 * make a new key resolvable.
	 */
	public Object[][] getContents() { return contents; }

	/**
	 * Each row is a {key, value} pair. Several Message values end with an unclosed quote, so they
	 * are only the opening part of a message. The leading and trailing spaces in some ShortCutBar
	 * values are part of the displayed text.
	 */
	static final Object[][] contents = {
            // Login Dlg
      { "Login.Username",           "User name:" },
      { "Login.Password",           "Password:" },

            // Action - 1
      { "File.File",                "File" },
      { "File.Preferences...",      "Preferences..." },
      { "File.Exit",                "Exit" },

			// Action - 2
	  { "Options.Options",          "Options" },
      { "Options.Network",          "Network" },
      { "Options.Checkpoint",		  "Checkpoint" },
      { "Options.Cleatstatuswindow",     "Clear Status Window" },
      { "Options.Replicate...",     "Replicate..." },


			// Check point menu items
      { "Checkpoint.New...",			  "New..." },
      { "Checkpoint.Restore...",		  "Restore..." },
      { "Checkpoint.Delete...",		  "Delete..." },


      // Action - 3
      { "Users.Users",              "Users" },
      { "Users.New...",             "New..." },
      { "Users.Modify...",          "Modify..." },
      { "Users.Delete...",          "Delete..." },

      // Action - 4
      { "Jobs.Jobs",                "Jobs" },
      { "Jobs.New...",              "New..." },
      { "Jobs.Modify...",           "Modify..." },
      { "Jobs.Delete...",           "Delete..." },
      { "Jobs.Refresh",             "Refresh" },
      { "Jobs.Suspend...",          "Suspend..." },
      { "Jobs.Abort...",            "Abort..." },
      { "Jobs.Rollback...",         "Rollback..." },
      { "Jobs.History...",          "History..." },

      // Action - 5
      { "Groups.Groups",            "Groups" },
      { "Groups.New...",            "New..." },
      { "Groups.Modify...",         "Modify..." },
      { "Groups.Delete...",         "Delete..." },

      // Action - 6
      { "Policies.Policies",        "Policies" },
      { "Policies.New...",          "New..." },
      { "Policies.Modify...",       "Modify..." },
      { "Policies.Delete...",       "Delete..." },

      // Action - 7
      { "Help.Help",                "Help" },
      { "Help.Help...",             "Help Topics" },
      { "Help.AboutContentMover...",   "About ContentDirector..." },

			// General
      { "General.AppTitle",         "ContentDirector" },

      // Toolbar Buttons
      { "Toolbar.New",              "New" },
      { "Toolbar.Modify",           "Modify" },
      { "Toolbar.Delete",           "Delete" },
      { "Toolbar.Help",             "Help" },
      { "Toolbar.CreateUser",       "Create User" },
      { "Toolbar.ModifyUser",       "Modify User" },
      { "Toolbar.DeleteUser",       "Delete User" },

      // Shortcut Bar Elements
      { "ShortCutBar.Users",        "  Users " },
      { "ShortCutBar.Jobs",         "  Jobs " },
      { "ShortCutBar.Groups",       "  Groups " },
      { "ShortCutBar.Policies",     "Policies" },
      { "ShortCutBar.Network",      "Network" },
      { "ShortCutBar.UsersScreen",  "Users Screen" },
      { "ShortCutBar.JobsScreen",   "Jobs Screen" },
      { "ShortCutBar.GroupsScreen", "Groups Screen" },
      { "ShortCutBar.PoliciesScreen", "Policies Screen" },
      { "ShortCutBar.NetworkScreen", "Network Screen" },

	  // User Table Header Labels
      { "UserTable.Username",       "Username" },
      { "UserTable.FullName",       "FullName" },
      { "UserTable.Privileges",     "Privileges" },
      { "UserTable.EMail",          "EMail" },
      { "UserTable.Account",        "Account" },


		// Delete User message
      { "Message.Areyouyouwanttodeleteuser'", "Are you sure you want to delete user '" },
      { "Message.DeleteUser",       "Delete User" },
      { "Message.Deletinguser '",   "Deleting user '" },
      { "Message.DeleteUGMessage",  "Are you sure you want to delete user group '" },
      { "Message.DeleteUGTitle",    "Delete User Group" },
      { "Message.DeleteDomainMessage",  "Are you sure you want to delete domain '" },
      { "Message.DeleteDomainTitle",    "Delete Domain" }
 };
	/**
	 * Dumps the bundle as a properties file, for example so the strings can be edited outside the
	 * code.
	 */
	public void exportFile() {
		Properties properties = new Properties();
		// A relative name, so the file is created in the process's current working directory.
		String fileName = "GUIResourceBundle.properties";
		FileOutputStream outstream;
		try {
			// Opening the stream creates the file, or truncates it if it already exists, so
			// earlier content is lost.
			outstream = new FileOutputStream(fileName);
			Enumeration rbe = getKeys();
			while (rbe.hasMoreElements()) {
				// ListResourceBundle keys are Strings, so this cast holds for every element.
				String strKey = (String) rbe.nextElement();
				// Every value in the table is a String, so getString succeeds for each key.
				String strValue = getString(strKey);
				properties.put(strKey, strValue);
			}
			// Properties writes entries in hash order, not table order. The null header means only
			// the timestamp comment line precedes them.
			properties.save(outstream, null);
			outstream.close();
		} catch (Exception e) {
			// Any failure is only printed to standard output and the method returns normally, so
			// callers cannot tell whether the file was written.
			System.out.println(e);
		}
	}
}
