/*
 * Opens HTML help pages for the GUI: the string constants map each dialog or tab to a page file
 * name, and DisplayHelp turns such a name into a URL and shows it. As an applet it asks the applet
 * context to show the page from a help folder next to the document base. As an application it
 * builds a file URL under the configured help path and launches an external browser process,
 * asking the user for the browser path when none is stored.
 */
package com.soltevo.contentdirector.Gui;

import java.applet.AppletContext;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Wrapper for the help system.
 *      
 */
public class
Help {

  static void
  setHelpSetFileName(String hsFileName)
  {
  }

/* Help topic file names */

  public static final String main_help                   = "ContentDirector.htm";

  /**
   * Tab-level constants often point to the same page as their dialog's main constant, so every
   * preference tab opens prepdistr4.html; changing one tab's page means editing only that
   * constant.
   */
  public static final String preferencedlg_main = "prepdistr4.html";
  public static final String preferencedlg_statuswindow_tab = "prepdistr4.html";
  public static final String preferencedlg_network_tab = "prepdistr4.html";
  public static final String preferencedlg_job_tab = "prepdistr4.html";
  public static final String preferencedlg_policy_tab = "prepdistr4.html";
  public static final String preferencedlg_checkpoint_tab = "prepdistr4.html";
  public static final String preferencedlg_cache_tab = "prepdistr4.html";

  public static final String configdlg_logging_tab = "errorapp3.html";
  public static final String configdlg_ports_tab = "ports2.html";
  public static final String configdlg_assignment_tab = "prepdistr5.html";

  public static final String contactdlgnew_main = "";

  public static final String checkpointdlg_main = "";

  public static final String userdlgnew_main = "users16.html";
  public static final String userdlgnew_personal_tab = "users16.html";
  public static final String userdlgnew_groups_tab = "users16.html";

  public static final String ugroupdlgnew_main = "users14.html";
  public static final String ugroupdlgnew_sources_tab = "users14.html";
  public static final String ugroupdlgnew_folders_tab = "users14.html";
  public static final String ugroupdlgnew_destinations_tab = "users14.html";

  public static final String domaindlgnew_main = "users13.html";
  public static final String domaindlgnew_sources_tab = "users13.html";
  public static final String domaindlgnew_folders_tab = "users13.html";
  public static final String domaindlgnew_destinations_tab = "users13.html";

  public static final String jobdlgnew_main = "prepdistr9.html";
  public static final String jobdlgnew_details_tab = "prepdistr9.html";
  public static final String jobdlgnew__content_tab = "prepdistr9.html";
  public static final String jobdlgnew_filters_tab = "prepdistr9.html";
  public static final String jobdlgnew_schedule_tab = "prepdistr9.html";

  public static final String policydlgnew_main = "prepdistr8.html";
  public static final String policydlgnew_options_tab = "prepdistr8.html";
  public static final String policydlgnew_contacts_tab = "prepdistr8.html";
  public static final String policydlgnew_quorum_tab = "prepdistr8.html";
  public static final String policydlgnew_network_tab = "prepdistr8.html";
  public static final String policydlgnew_cache_tab = "prepdistr8.html";
  public static final String policydlgnew_compression_tab = "prepdistr8.html";

  public static final String groupdlgnew_main = "prepdistr7.html";

  public static final String masterkeydlg_create = "distrcon12.html";

  /**
   * Displays help for the specified widget.
   *
   * @param   fromWindow  Parent window over which the popup window will
   *			be displayed.
   */
  public static void
  DisplayHelp (Window fromWindow, String topic)
    {
    // topic is used verbatim as the page file name, so callers pass one of the constants above.
    String url;
    String path;
    String filename = topic;
    String browser = "";

    browser = Main.getMainFrame ().getBrowserPath ();
    if (Main.isApplet())
      {
      // show the help page relative to the applet's document base
      AppletContext context = Main.getApp().getAppletContext();
      String docBase = Main.m_MainApp.getDocumentBase().toString();
      // The document base is cut after its last slash, so a base ending in app/index.html with
      // topic ports2.html gives app/help/ports2.html; "_blank" asks the context for a new browser
      // window.
      url = docBase.substring(0, docBase.lastIndexOf("/") + 1) + "help/" + filename;
      try {
        context.showDocument(new URL(url), "_blank");
        }
      catch (Exception e) {
        // Any failure building or showing the URL is only printed, and the method still returns
        // without opening anything.
        System.out.println("Bad url");
        }
      return;
      }
    path = Main.m_MainApp.getHelpPath();
    // An unset or empty help path falls back to the working directory, and a trailing slash is
    // added so the file name lands inside it: path docs becomes docs/ and the URL ends in
    // docs/ContentDirector.htm for main_help.
    if (path == null || path.equals(""))
      path = System.getProperty ("user.dir");
    if (path != null && !path.endsWith("/"))
      path = path + "/";
    url = "file:///" + path + filename;

    if (browser == null || browser.length() == 0)
      {
      // Only an explicit Cancel aborts; OK or closing the prompt both go on to ask for the browser
      // through setBrowserPath.
      if (JOptionPane.showConfirmDialog (null,
        "The help application is browser based.\n Click Ok to specify the browser you wish to use.",
        "Browser Selection", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.CANCEL_OPTION)
        return;
      browser = Main.getMainFrame ().setBrowserPath ();
      }
    // If no browser was chosen there is nothing to launch, so help is skipped without a message.
    if (browser == null || browser.length() <= 0)
      return;
    Runtime rt = Runtime.getRuntime();
    try {
      // Browser path and URL are passed as separate arguments, so spaces in either are kept
      // intact.
      rt.exec(new String[] { browser, url });
      }
    catch (IOException e) {
      System.out.println("Failed to exec browser");
      // A failed launch is printed and null is passed to setBrowserPath; no help is shown for this
      // call.
      Main.getMainFrame ().setBrowserPath (null);
      }
    }
}
