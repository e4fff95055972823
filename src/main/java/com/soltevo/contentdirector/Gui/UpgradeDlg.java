/*
 * Builds a dialog where the user picks an upgrade kind, an upgrade mode, an upgrade file and a set
 * of cache servers, then upgrades the chosen servers. The constructor runs jbInit, which lays out
 * the panels and wires the listeners. As its last step it loads the cache servers into the
 * two-list panel through setServers. On OK, the file is verified remotely and the selection is
 * checked. The servers then go either to a node configuration job built by createUpgJob, or to the
 * utility interface's servlet upgrade, whose per-server results are shown sorted by host name. The
 * automatic mode checkbox decides whether the user or the servers' health and status masks choose
 * between the two paths.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IUtility;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.UpgradeData;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.FileSystemUtil;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXFixLengthTextField;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * <p>Upgrades selected NetCache servers either through an upgrade job
 * or through the upgrade servlet.</p>
 */
public class UpgradeDlg  extends   WXDialog
{
       private
       int                   m_cacheId   = 0;
       /**
        * Used by createUpgJob as the file part of the upgrade command string.
        */
       private
       String                m_fileName  = "";

       /**
        * Holds the cache servers filtered by setServers, in the order the main frame returned
        * them; setServerList reuses it to reset the available list.
        */
       private
       Vector                m_vCacheServers = new Vector();
       /**
        * Set to true by doModal just before the dialog is shown.
        */
       private
       boolean               m_bShowState = false;


       /**
        * Captures once, in the constructor, whether the current user is a domain administrator.
        */
       boolean               m_bAccessPane = false;

       /**
        * m_mainPanel holds m_optionsPanel and the OK and Cancel buttons, and m_optionsPanel holds
        * the three sub-panels and the server lists.
        */
       WXGriddedPanel        m_mainPanel          = new WXGriddedPanel();
       WXGriddedPanel        m_optionsPanel       = new WXGriddedPanel();
       WXGriddedPanel        m_upgradeGrpPanel    = new WXGriddedPanel();
       WXGriddedPanel        m_upgradeModePanel   = new WXGriddedPanel();
       WXGriddedPanel        m_browsePanel        = new WXGriddedPanel();

       /**
        * Stays null until jbInit creates it as an anonymous TwoListPanel, so setServers and
        * setServerList may only run after that point.
        */
       TwoListPanel               m_groupsSubPanel   = null;

       /**
        * Makes the three upgrade kinds mutually exclusive; on OK the chosen kind sets the job
        * target and action, or the servlet file name, arguments and reboot flag.
        */
       ButtonGroup                m_btnUpgradeGroup = new ButtonGroup();
       JRadioButton               m_jRadioBtnKernel = new JRadioButton();
       JRadioButton               m_jRadioBtnCdaReboot = new JRadioButton();
       JRadioButton               m_jRadioBtnCdaRestart = new JRadioButton();

       /**
        * When checked, the servers' masks choose the upgrade mode and the two mode radio buttons
        * below are disabled.
        */
       JCheckBox                  m_jCheckBoxAutoMode = new JCheckBox();

       ButtonGroup            m_btnUpgModeGroup    = new ButtonGroup();
       JRadioButton           m_jRadioBtnUpgJob    = new JRadioButton();
       JRadioButton           m_jRadioBtnUpgServlet = new JRadioButton();

       /**
        * Holds the upgrade file path, typed by the user or filled in by Browse; OK checks it again
        * before anything runs.
        */
       WXFixLengthTextField          m_jTextFieldFileName        = new WXFixLengthTextField(256);
       JButton                 m_jButtonAdd         = new JButton();
       JButton                 m_jButtonRemove      = new JButton();
       JButton                 m_jButtonAddAll      = new JButton();
       JButton                 m_jButtonRemoveAll   = new JButton();

       JButton                 m_jButtonBrowse      = new JButton();
       JButton                 m_jButtonOk          = new JButton();
       JButton                 m_jButtonCancel      = new JButton();

/**
 * Public constructor for the dialog.
 *
 * <p>Calls the dialog's jbInit method to populate and initialize
 * the components in the dialog.</p>
 *
 * @param      parentFrame         Frame for which this dialog is being opened from
 * @param      frameTitle          Title of the dialog that appears in the title bar
 *
 */
public UpgradeDlg(Frame parentFrame, String frameTitle, boolean isModal)
{
    // isModal is passed straight to WXDialog.
    super(parentFrame, frameTitle, isModal);
        m_bAccessPane = Main.isDomainAdmin();

    // Exceptions from jbInit or pack are printed and not rethrown, so the constructor returns
    // normally in either case.
    try
    {
        jbInit();
        pack();
    }
    catch (Exception ex)
    {
        ex.printStackTrace();
    }
}

/**
 * Initializes the user interface components.
 */
private void jbInit() throws Exception
{
    // Setting the minimum, maximum and preferred sizes all to 580 by 480 gives pack one fixed size
    // to build the dialog around.
    m_mainPanel.setMaximumSize(new Dimension(580,480));
    m_mainPanel.setMinimumSize(new Dimension(580,480));
    m_mainPanel.setPreferredSize(new Dimension(580,480));
    m_mainPanel.setBorder(new EmptyBorder(new Insets(0,5,0,5)));
    getContentPane().add("Center", m_mainPanel);

        // Create the JRadioButton
    m_jRadioBtnKernel.setText("Upgrade kernel and reboot cache");
    m_jRadioBtnCdaReboot.setText("Upgrade CDA and reboot cache");
    m_jRadioBtnCdaRestart.setText("Upgrade CDA and restart CDA");
    // Nothing in this class enables this button again, so it starts disabled and stays so unless
    // another caller changes it.
    m_jRadioBtnCdaRestart.setEnabled(false);


        // When a ButtonGroup object is instantiated
        //  it creates exclusive selection of all objects
        //  that are added to the group (a radio button)
    m_btnUpgradeGroup.add(m_jRadioBtnKernel);
    m_btnUpgradeGroup.add(m_jRadioBtnCdaReboot);
    m_btnUpgradeGroup.add(m_jRadioBtnCdaRestart);

        // Initially the radio button is deselected, so
        //  we select it here
    m_jRadioBtnKernel.setSelected(true);

    m_upgradeGrpPanel.setBorder(BorderFactory.createTitledBorder(
                        BorderFactory.createEtchedBorder(),"Upgrade NetCache:"));
    m_upgradeGrpPanel.setInset(new Insets(0,30,0,30));

    m_upgradeGrpPanel.addFilledComponent(m_jRadioBtnKernel, 0, 0, 0);
    m_upgradeGrpPanel.addFilledComponent(m_jRadioBtnCdaReboot, 1, 0, 0);
    m_upgradeGrpPanel.addFilledComponent(m_jRadioBtnCdaRestart, 2, 0, 0);

    m_optionsPanel.setInset(new Insets(5,5,5,5));
    m_optionsPanel.addFilledComponent(m_upgradeGrpPanel, 0, 0, 0);


         // Create the JCheckBox
    m_jCheckBoxAutoMode.setText("Automatic Mode");
        // Auto mode starts on, which matches the mode radio buttons starting disabled below; after
        // that, the item listener keeps the two in step.
        m_jCheckBoxAutoMode.setSelected(true);

         // Create the JRadioButton
    m_jRadioBtnUpgJob.setText("Upgrade CDA using upgrade job");
    m_jRadioBtnUpgServlet.setText("Upgrade CDA using servlet");

    // The upgrade job is the preselected manual choice that applies once auto mode is turned off.
    m_jRadioBtnUpgJob.setSelected(true);

    m_jRadioBtnUpgJob.setEnabled(false);
    m_jRadioBtnUpgServlet.setEnabled(false);

        m_btnUpgModeGroup.add(m_jRadioBtnUpgJob);
        m_btnUpgModeGroup.add(m_jRadioBtnUpgServlet);

    m_upgradeModePanel.setBorder(BorderFactory.createTitledBorder(
                        BorderFactory.createEtchedBorder(),"Upgrade Mode:"));
    m_upgradeModePanel.setInset(new Insets(0,30,0,30));

    m_upgradeModePanel.addFilledComponent(m_jCheckBoxAutoMode, 0, 0, 0);
    m_upgradeModePanel.addFilledComponent(m_jRadioBtnUpgJob, 1, 0, 0);
    m_upgradeModePanel.addFilledComponent(m_jRadioBtnUpgServlet, 2, 0, 0);

    m_optionsPanel.setInset(new Insets(5, 5, 5, 5));
    m_optionsPanel.addFilledComponent(m_upgradeModePanel, 0, 1, 0);

        // Each change of the checkbox flips the enabled state of the two mode radio buttons.
        m_jCheckBoxAutoMode.addItemListener(new ItemListener()
        {
                public void itemStateChanged(ItemEvent event)
                {
                    m_jCheckBoxAutoMode_itemStateChanged(event);
                }
        });


    m_browsePanel.setInset(new Insets(5,5,5,5));
    m_browsePanel.addFilledComponent(
                        new JLabel("File:"),0,0,0);
    m_browsePanel.addFilledComponent(
                        m_jTextFieldFileName,1,0,2,2,1);
    m_browsePanel.addFixedButtonComponent(
                        m_jButtonBrowse,1,6,1,1,2);

    m_optionsPanel.addFilledComponent(m_browsePanel, 1, 0, 0, 1,2);

    // The overrides make the lists show host names and order servers by host name, ignoring case.
    // They also report every item as writable and ignore change notifications.
    m_groupsSubPanel = new TwoListPanel(BorderFactory.createEmptyBorder()
                                       ,new Dimension(460,300)
                                       ,2)
      {
          // Each list row is the host name that getStringArray produces.
          public String[] vectorToStringArray(Vector vec)
                                              {
                                  return getStringArray(vec);
                              }

                          public void notifyListsChanged(TwoListPanel listPane)
                             {
                                                UpgradeDlg.this.notifyChanged(listPane);
                                  }

                          // Uses the same rule as ServerComparator: case-insensitive host name
                          // order.
                          public int compareTo(Object e1, Object e2)
                              {
                            Server s1 = (Server) e1;
                            Server s2 = (Server) e2;

                                  return (((s1.getHostname().
                                             compareToIgnoreCase(s2.getHostname())))
                                    );
                              }

                    // Reports every item as writable, whatever object it is.
                    public boolean hasWriteAccess(Object o)
                    {
                        return true;
                    }
      };

    m_groupsSubPanel.setAvailableLabel("Available NetCaches:");
    m_groupsSubPanel.setVisibleLabel(  "Selected NetCache:");
    m_optionsPanel.addFilledComponent(m_groupsSubPanel, 3, 0, 3,3,1);


    m_jButtonBrowse.addActionListener(new java.awt.event.ActionListener()
    {
            public void actionPerformed(ActionEvent event)
        {
            jButtonBrowse_actionPerformed(event);
        }
    });


    // OK runs validation, mode selection and the upgrade itself, and disposes the dialog only on
    // success.
    m_jButtonOk.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent event)
        {
            jButtonOK_actionPerformed(event);
        }
    });

    m_jButtonCancel.addActionListener(new java.awt.event.ActionListener()
    {
            public void actionPerformed(ActionEvent event)
        {
            jButtonCancel_actionPerformed(event);
        }
    });

    m_jButtonOk.setText("OK");
    m_jButtonCancel.setText("Cancel");
    m_jButtonBrowse.setText("Browse");

    // The options panel spans the top row of the main panel, and the OK and Cancel buttons sit
    // side by side below it.
    m_mainPanel.addFilledComponent(m_optionsPanel, 0, 0, 5, 1, 1);
    m_mainPanel.setInset(new Insets(10,20,10,20));
    m_mainPanel.addFilledComponent(m_jButtonOk, 1, 1, 1,1,2);
    m_mainPanel.addFilledComponent(m_jButtonCancel, 1, 2, 1,1,2);

        setResizable(true);

            // This has to run last: setServers calls m_groupsSubPanel, which is created only a few
            // steps above, so an earlier call would hit a null panel.
            setServers();
}

/**
 * Maps each element to its host name. An element that is not a Server leaves null at its index,
 * and an empty vector gives an empty array. For example, servers named a and b give {"a", "b"}.
 */
final     String[] getStringArray(Vector vec)
    {
     int sz = vec.size();
     String tmp[] = new String[sz];
     for (int i=0;i<sz ;i++ )
         if (vec.elementAt(i) instanceof Server)
         {
             tmp[i] = ((Server) vec.elementAt(i)).getHostname();
         }
     return tmp;
    }

/**
 * The list panel calls this when its lists change; it does nothing, so list edits only matter when
 * OK reads the selected list.
 */
final     void notifyChanged(TwoListPanel listPane)
    {
         return;
    }


/**
 * Resets the panel so that all cache servers from the last setServers call are available and none
 * are selected.
 */
void setServerList()
{
     m_groupsSubPanel.setVectors(m_vCacheServers, new Vector());
}


/**
 * Marks the dialog as shown, then lets WXDialog display it; the boolean result is whatever
 * WXDialog returns.
 */
public boolean doModal(Dimension dim, Point loc)
{
    m_bShowState = true;
    return super.doModal(dim,loc);
}

private void setServers()
{
    // Asks the main frame for its servers with the argument 191, then keeps only those that
    // ServerUtils.isCache accepts.
    Vector vAllCacheServers = Main.getMainFrame().getAllServers(191);
    // A fresh vector is used, so calling this again replaces the earlier list instead of adding
    // duplicates to it.
    m_vCacheServers = new Vector ();

    for (int i=0; i<vAllCacheServers.size();i++)
    {
        Server serverObj = (Server) vAllCacheServers.get(i);
        if(ServerUtils.isCache(serverObj) == true)
        {
            m_vCacheServers.addElement(serverObj);
        }
    }

        // Starts with every cache server in the available list and an empty selected list.
        m_groupsSubPanel.setVectors(m_vCacheServers, new Vector());
        m_groupsSubPanel.enableLists(true);
}



/**
 * True only when the file field has at least one character and at least one server is in the
 * selected list; the length is measured without trimming.
 */
private boolean haveRequiredInfo()
{
    String fileName = m_jTextFieldFileName.getText();
    if( (fileName == null) || (fileName.length() <= 0) )
        return false;
    else
    {
        Vector serverVector = m_groupsSubPanel.getVisibleVector();
        if(serverVector.size() < 1)
                return false;
        else
                return true;

    }
}

/**
 * Shows a warning dialog and returns false when haveRequiredInfo fails; otherwise returns true
 * silently.
 */
private boolean checkMissingInfo()
{
    if (haveRequiredInfo())
    {
        return true;
    }
    JOptionPane.showMessageDialog(this,
                                  "Required information is missing, please enter all required information",
                                  "Missing Information",
                                  JOptionPane.WARNING_MESSAGE);
    return false;
}


// validate the specified file, if readable return true else return false.
private boolean verifyBrowsePath(Dialog dlg, String filePath)
{
    // code starts at -1, so a null path or a failed remote call falls through to the final "not
    // readable" message. Only a returned 3000 makes this method return true.
    int code = -1;
    if (filePath != null)
    {
        try
        {
            // check readable file on server node.
            code = Main.getDataBase().ccmUtil().checkFileReadable(filePath);
        }
        catch (Exception e)
        {
            Main.logit("Remote exception calling checkDirectoryAccess");
            e.printStackTrace();
        }
    }

    if (code == 3000)
    {
        return true;
    }

    // 3043 and 3024 each get their own error message; every other code, including the initial -1,
    // gets the permission message.
    if (code == 3043)
    {
        JOptionPane.showMessageDialog(dlg,
                                      "The path specified is not a file.",
                                      "Not a file", JOptionPane.ERROR_MESSAGE);
    }
    else if (code == 3024)
    {
        JOptionPane.showMessageDialog(dlg,
                                      "The specified file not found.",
                                      "File not found", JOptionPane.ERROR_MESSAGE);
    }
    else
        JOptionPane.showMessageDialog(dlg,
                                      "The path specified is not readable.",
                                      "Permission denied",
                                      JOptionPane.ERROR_MESSAGE);
    return false;
}


/**
 * Opens a modal BrowseDlg that shows files, preset to the current field path after filtering it
 * for Main.CCM_OSTYPE. The field is updated only when a path is chosen and verifyBrowsePath
 * accepts it.
 */
protected  void jButtonBrowse_actionPerformed(ActionEvent event)
{
    try
    {
        Main.logit("ENTERED UpgradeDlg.jButtonBrowse_actionPerformed()");

        // The finally block restores the default cursor whether or not browsing throws; any
        // exception is dropped without a message.
        Main.waitCursor(this);

        BrowseDlg browseDlg = new BrowseDlg(this, "Browse", true, 1);
        browseDlg.setBrowseTreeTitle(new String("Select File:"));
        browseDlg.showFiles(true);
        String tmp = m_jTextFieldFileName.getText();
        if(tmp != null && tmp.trim().length() > 0)
        {
            tmp = FileSystemUtil.filterPath(tmp, Main.CCM_OSTYPE);
            browseDlg.setPath(tmp);
        }
        // The selected path is read only when doModal returns true.
        if (browseDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
        {
            tmp = browseDlg.getSelectedPath();

            if (verifyBrowsePath(this, tmp))
                m_jTextFieldFileName.setText(tmp);

        }
    }
    catch (Exception e) {}
    finally
    {
        Main.defaultCursor(this);
    }
}


// This method check that the selected servers will be compatible with upgrade job.
// Both health mask bits 1 and 2 and both status mask bits 1 and 2 must be set.
public boolean isServersCompatible(Vector serverVector)
{
    Server server = null;

    // Returns false at the first server missing any of the four bits, and returns true for an
    // empty vector. For example, healthMask 3 with statusMask 7 passes, while healthMask 2 fails
    // at the bit-1 check.
    for (int i=0; i< serverVector.size(); i++)
    {
       server = (Server)serverVector.get(i);
       int healthMask = server.getHealthMask();

       if((healthMask & 1) == 0)
           return false;
       if((healthMask & 2) == 0)
           return false;

       int  statusMask = server.getStatusMask();
       if((statusMask & 1) == 0)
            return false;
       if((statusMask & 2) == 0)
            return false;

    }

    return true;

}

private void createUpgJob(String target, String action, Vector serverVector)
{
     String  upgradeType  = "upgrade ";
     String  upgradeFile  = " " + m_fileName;
     String upgradeOption = " -1 ";
     String upgradeCmd    = upgradeType + target + upgradeFile +  upgradeOption + action;

     try
     {
        Main.getApp();
        NodeConfigJob upgJob = (NodeConfigJob) Main.getDataBase().ccmUtil().getUpgradeJob(upgradeCmd);
        // A null job is turned into an exception, so it reaches the same log line as a remote
        // failure.
        if (upgJob == null)
            throw new Exception("Exception while creating upgrade job");

        // The servers are attached before nodeConfigCreate, so the job is created with them.
        upgJob.setServers(serverVector);
         Main.getApp();
         Main.getDataBase().job().nodeConfigCreate(upgJob);
        Main.logit("upgrade command : " + upgradeCmd);
    }
    catch (Exception e)
    {
        Main.logit("Exception while creating upgrade job");
    }
}
/**
 * Event handler for when the OK button is clicked.
 *
 * <p>Validates the input and upgrades the selected servers either with
 * an upgrade job or with the upgrade servlet.</p>
 *
 * @param    event    Event that was fired
 *
 */
public void jButtonOK_actionPerformed(ActionEvent event)
{
    Main.logit("ENTERED UpgradeDlg.jButtonOK_actionPerformed()");
    String tmp = m_jTextFieldFileName.getText();

    // The path is filtered and verified only when it is not blank, leaving a blank field for
    // checkMissingInfo to reject. The filtered value is used only for this check, and the servlet
    // branch later reads the field again.
    if((tmp != null) && (tmp.trim().length() > 0))
    {
            tmp = FileSystemUtil.filterPath(tmp, Main.CCM_OSTYPE);
            if (!verifyBrowsePath(this, tmp))  return;
    }
    if (!checkMissingInfo()) return;

    String  target = "";
    String  action = "";
    int upgradeMode = 0; // UNKNOWN mode.
    int upgradeTimeout = 60 * 500; // upgrade servlet call timeout time.


    // Maps the upgrade kind to a job target and action: kernel gives install_sw/reboot, CDA reboot
    // gives file/reboot, and CDA restart gives file/restart.
    if (m_jRadioBtnKernel.isSelected())
    {
            target = "install_sw";
        action = "reboot";
    }
    else if (m_jRadioBtnCdaReboot.isSelected())
    {
        target = "file";
            action = "reboot";
    }
    else if (m_jRadioBtnCdaRestart.isSelected())
    {
        target = "file";
            action = "restart";
    }


    Vector serverVector = m_groupsSubPanel.getVisibleVector();

    // Mode 1 means the upgrade job and mode 2 the servlet, as the branch below shows. In auto
    // mode, compatible servers get 1 and others get 2. A manual job choice with incompatible
    // servers warns and returns, and a manual servlet choice gets 2.
    if (m_jCheckBoxAutoMode.isSelected())
    { // automatic mode: use the upgrade servlet when the servers are not
      // compatible with an upgrade job.
      if (!isServersCompatible(serverVector))
      {
          upgradeMode = 2;
      }
      else
      {
          upgradeMode = 1;
      }
    }
    else if (m_jRadioBtnUpgJob.isSelected())
    {
         // check compatibility of the selected servers for upgrade job
         if (!isServersCompatible(serverVector))
         {
                 JOptionPane.showMessageDialog(UpgradeDlg.this,
                        "Version incompatibility: Can't upgrade selected CDA's using upgrade job mode.\nOnly possible way to upgrade these is using upgrade servlet mode.",
                                              "Incorrect Mode",
                                              JOptionPane.WARNING_MESSAGE);
                 return;
         }
       upgradeMode = 1;
    }
    else
    {
        upgradeMode = 2;
    }


    if (upgradeMode == 0)
    {
        JOptionPane.showMessageDialog(UpgradeDlg.this,
                                      "Please, select upgrade mode.",
                                      "Unknown upgrade mode",
                                      JOptionPane.PLAIN_MESSAGE);
        return;
    }

    Main.logit("It will take few Mins to upgrade all seleted caches");
    String infoString = "It will take few mins to upgrade all seleted caches.\n" +
            "Upgrade dialog will dispose after starting upgrade operation.";

    // This notice is modal, so the upgrade starts only after the user dismisses it.
    JOptionPane.showMessageDialog(UpgradeDlg.this, infoString,
                                      "Upgrade Information",
                                      JOptionPane.PLAIN_MESSAGE);
    Main.logit("Upgrade Mode " + upgradeMode);
    try
    {
        if (upgradeMode == 1)
        {
            createUpgJob(target, action, serverVector); // create upgrade job.
        }
        else
        {// upgrade using upgrade servlet ....
            tmp = m_jTextFieldFileName.getText();

           // make data for upgrade call.
            String swName = null;
            String swArgs[] = new String[0];
            boolean swReboot = false;

            // The kernel kind sends the zip image with one install argument and no reboot. CDA
            // reboot sends the jar with reboot set and no arguments. CDA restart sends the same
            // jar without reboot.
            if (m_jRadioBtnKernel.isSelected())
            {
                // software install without reboot
                swName = "/software/zip_image_pc.zip";
                swReboot = false;
                swArgs = new String[1];
                swArgs[0] = "install -cr zip_image_pc.zip";
            }
            else if (m_jRadioBtnCdaReboot.isSelected())
            {
                swName = "/etc/java/cd.jar";
                swReboot = true;
            }
            else if (m_jRadioBtnCdaRestart.isSelected())
            {
                swName = "/etc/java/cd.jar";
                swReboot = false;
            }

           // do upgrade of selected servers using upgrade Servlet call.
            UpgradeData jobData = new UpgradeData(tmp, swName, swArgs,
                                                  swReboot);
            Main.getApp();

            // The results come back keyed by server in case-insensitive host name order, so the
            // message has one line per server, in alphabetical order.
            TreeMap sortResult = upgradeUsingServlet(Main.getDataBase().utility(),
                                                     serverVector, jobData);
            Object[] msgs = sortResult.values().toArray();
            String outStr = "";
            for (int i = 0; i < msgs.length; i++)
                outStr += String.valueOf(msgs[i]) + "\n";
            Main.logit("Upgrade Results\n" + outStr);
            JOptionPane.showMessageDialog(UpgradeDlg.this, outStr,
                                          "Upgrade Results",
                                          JOptionPane.INFORMATION_MESSAGE);
        }
    }
    catch (Exception e)
    {
        Main.logit("Failed upgrade. " + e.getLocalizedMessage());
        JOptionPane.showMessageDialog(UpgradeDlg.this,
                                      "Exception occured while upgrade operation.\n" +
                                      "Couldn't complete upgrade operation, try it again.",
                                      "Upgrade Error", JOptionPane.ERROR_MESSAGE);

        return;
    }
    // m_bReturn is an inherited field; it is set to true only on the path that gets this far, just
    // before dispose.
    m_bReturn = true;

    dispose();

}

 /**
  * Calls the servlet upgrade once for all servers, then turns each table entry into "host: text".
  * The text is an exception's localized message, a String as it stands, or a fixed phrase for any
  * other value. For example, host b1 mapped to "done" gives "b1: done". The catch only rethrows,
  * so failures reach the OK handler's error dialog.
  */
 private  TreeMap upgradeUsingServlet(IUtility utility, Vector servers,  UpgradeData upgData) throws Exception
    {

        // Keys compare by host name ignoring case, so two servers whose names differ only in case
        // share one entry, and the later one replaces the earlier.
        TreeMap returnVector = new TreeMap( new ServerComparator());
        try
        { // now call upgrade api to do upgrade.
            Hashtable table =  utility.upgradeUsingServlet(servers, upgData);
            Enumeration enu = table.keys();
            while (enu.hasMoreElements())
            {
                // Every key must be a Server; a key of any other type throws ClassCastException,
                // which then propagates out of this method.
                CdServer server = (Server) enu.nextElement();
                Object rc = table.get(server);
                String msg = server.getHostname();
                if (rc instanceof Exception)
                {
                    msg += ": " + ((Exception)rc).getLocalizedMessage();
                    returnVector.put(server, msg);
                }
                else if (rc instanceof String)
                {
                    msg += ": " + rc;
                    returnVector.put(server, msg);
                }
                else
                {
                    msg += ": " + "cannot understand return code";
                    returnVector.put(server, msg);
                }
            }
        }
        catch (Exception e)
        {
            throw e;
        }
        return returnVector ;
    }

    /**
     * Orders the upgrade results; two servers whose host names match ignoring case compare as 0.
     */
    class ServerComparator implements Comparator
        {

        /**
         * compare 2 servers by host name, ignoring case
         */
        public int compare(Object obj1, Object obj2)
        {
            Server s1 = (Server) obj1;
            Server s2 = (Server) obj2;

            return (((s1.getHostname().compareToIgnoreCase(s2.getHostname())))  );
        }

        public boolean equals(Object obj)
         {
            return true;
        }

    }




/**
 * Checking auto mode disables both manual mode buttons, and unchecking enables them. The radio
 * selection itself is kept, so turning auto off brings back the last manual choice.
 */
void m_jCheckBoxAutoMode_itemStateChanged(ItemEvent event)
{
        boolean stateSelected = (event.getStateChange() == ItemEvent.SELECTED);
        m_jRadioBtnUpgJob.setEnabled(!stateSelected);
        m_jRadioBtnUpgServlet.setEnabled(!stateSelected);
}

}
