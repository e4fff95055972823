/*
 * Runs a tabbed dialog that creates or edits a policy. Its tabs cover options, contacts, network
 * security and error correction, quorum with retry and repush, cache timing, file types left
 * uncompressed and, for domain admins, access rights. The constructors build every tab through
 * jbInit. Callers then fill the fields with setPolicyInfo or setDefaults, and may pass
 * setImportPolicyList so that picking a name in the import combo copies another policy's settings
 * but not its name. getPolicyInfo reads the widgets back into a Policy, using m_CurrentPolicy as
 * its base when one was loaded. OK and Apply both run haveRequiredInfo and then verifyPolicy; OK
 * closes the dialog with m_bReturn true, while Apply saves through the main frame, resets the
 * fields and reapplies the user's preferences.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.PolicyContact;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Gui.WXCalendar;
import com.soltevo.contentdirector.util.Gui.WXDayTimeInterval;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXFixLengthTextField;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXIntField;
import com.soltevo.contentdirector.util.Gui.WXTimeField;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Implements IApplyNotify so that a contact dialog opened from here, which is given this dialog as
 * its parent, can reach applyNotify; applyNotify adds the contact held by the last opened contact
 * dialog to the contact panel.
 */
public class PolicyDlgNew extends WXDialog implements IApplyNotify
{
   /**
    * Tab indexes compared with mainTab.getSelectedIndex() in jButtonHelp_actionPerformed;
    * OPTIONSTAB is also used to bring the first tab forward in jbInit and resetFields.
    */
   static final int OPTIONSTAB = 0;
   static final int CONTACTSTAB = 1;
   static final int NETWORKTAB = 2;
   static final int CACHETAB = 3;
   static final int ACCESSTAB = 4;
   static final int COMPRESSIONTAB = 5;

   /**
    * Policy objects offered in the import combo; set by setImportPolicyList and searched by name
    * when the import selection changes.
    */
   private Vector    m_vImportPolicies = new Vector();
   private Vector    m_vCompressionTypeFileObjs = new Vector();
   private Vector    m_vContactObjs = new Vector();
   /**
    * Policy loaded through setPolicyInfo with bLoadAsCurrent true; getPolicyInfo builds its result
    * from a Policy constructed from it, and uses a new empty Policy while this is still null.
    */
   private Policy    m_CurrentPolicy = null;
   /**
    * Name the loaded policy had, which verifyPolicy compares with the name field so that an edit
    * that keeps its name skips the uniqueness check; every setPolicyInfo call empties it and only
    * a load as current refills it.
    */
   private String    m_szPolicyNameBeforeModify = "";

   /**
    * Also decides in jbInit whether the access table starts empty, in verifyPolicy whether the
    * name must always be unique, and in Apply whether the main frame adds or modifies the policy.
    */
   boolean           m_bNewDlg = true;                // true if for new policy, false otherwise
   /**
    * Last contact dialog opened by the New or Modify contact handlers; applyNotify reads its
    * contact and does nothing while this is still null.
    */
   ContactDlgNew     m_contactDlg = null;

   // GUI elements
   WXGriddedPanel    m_mainPanel = new WXGriddedPanel();
   /**
    * Tabs are added in jbInit in this order: Options, Contacts, Network, Quorum, Cache,
    * Compression, then Access only for domain admins.
    */
   JTabbedPane       mainTab = new JTabbedPane();

   WXGriddedPanel    m_optionsPanel = new WXGriddedPanel();
   WXGriddedPanel    m_contactsPanel = new WXGriddedPanel();
   /**
    * Created in jbInit as a ContactListPanel; setPolicyInfo fills its available list with all
    * contacts and its visible list with the policy's contacts, and getPolicyInfo reads the visible
    * list back in order.
    */
   TwoListPanel      m_contactSubPanel = null;
   WXGriddedPanel    m_networkPanel = new WXGriddedPanel();
   WXGriddedPanel    m_networkFECPanel = new WXGriddedPanel();
   WXGriddedPanel    m_quorumPanel = new WXGriddedPanel();
   WXGriddedPanel    m_networkGrpPanel = new WXGriddedPanel();
   WXGriddedPanel    m_compressionPanel = new WXGriddedPanel();
   /**
    * Created in jbInit as a FileTypeListPanel; its visible list is the set of file types not
    * compressed, cloned into the policy by getPolicyInfo.
    */
   TwoListPanel      m_compressionSubPanel = null;

   WXGriddedPanel    m_compressionGrpPanel = new WXGriddedPanel();
   WXGriddedPanel    m_quorumRetryPanel = new WXGriddedPanel();
   WXGriddedPanel    m_quorumRepushPanel = new WXGriddedPanel();

   JTextArea         m_jDetailsTextAreaDescription = new JTextArea();
   JComboBox         m_jDetailsComboBoxPolicy = new JComboBox();
   JButton           m_jDetailsButtonAddPolicy = new JButton();
   JButton           m_jDetailsButtonModifyPolicy = new JButton();
   JButton           jButtonOk = new JButton();
   JButton           jButtonCancel = new JButton();
   JButton           jButtonApply = new JButton();
   JButton           jButtonHelp = new JButton();

   JTextField        m_jTextFieldName = new JTextField();
   JComboBox         m_jComboBoxImportPolicy = new JComboBox();
   JLabel            m_jLabelImportPolicy = new JLabel("Import policy:");
   JCheckBox         m_jCheckBoxFailNoAccess = new JCheckBox();
   JComboBox         m_jComboBoxCompressionType = new JComboBox();
   JList             m_jAvailableFileTypeNotCompressed = new JList();
   JButton           m_jButtonNewFileType = new JButton();
   JButton           m_jButtonDelFileType = new JButton();
   WXFixLengthTextField jTextFieldSMTPHost = new WXFixLengthTextField(64);
   WXFixLengthTextField jTextFieldSentBy = new WXFixLengthTextField(64);
   JList             m_jListCurrentContacts = new JList();

   /**
    * The counts are read only when the matching enable checkbox is ticked; otherwise getPolicyInfo
    * stores 0 whatever these fields hold.
    */
   WXIntField        m_jTextFieldNumberRetries = new WXIntField();
   WXIntField        m_jTextFieldNumberRepushes = new WXIntField();
   JComboBox         m_jComboBoxSecurity = new JComboBox();
   JRadioButton      m_jRadioButtonEnableFEC = new JRadioButton();
   JRadioButton      m_jRadioButtonEnableFECLite = new JRadioButton();
   JList             m_jListCurrentFileTypesNotCompressed = new JList();
   /**
    * jbInit fills each of these combos with the strings "100" down to "0", so index 0 is 100 and
    * an item's index equals 100 minus its value; items are selected by string and parsed back with
    * Integer.parseInt.
    */
   JComboBox         m_jComboBoxQuorumPercentage = new JComboBox();
   JComboBox         m_jComboBoxPreQuorumPercentage = new JComboBox();
   JCheckBox         m_jCheckBoxEnableRetry = new JCheckBox();
   JCheckBox         m_jCheckBoxEnableRepush = new JCheckBox();
   JLabel            m_jLabelRetryNum = new JLabel("Number:");
   JLabel            m_jLabelRetryInterval = new JLabel("Interval time:");
   JLabel            m_jLabelRepushNum = new JLabel("Number:");
   JLabel            m_jLabelRepushInterval = new JLabel("Interval time:");
   WXGriddedPanel    m_cachePanel = new WXGriddedPanel();
   WXGriddedPanel    m_cacheGrpPanel = new WXGriddedPanel();

   /**
    * Makes the four completion-criterion buttons exclusive; the one selected decides the byte
    * quorum id that getPolicyInfo writes.
    */
   ButtonGroup       m_BtnGroupfileComp = new ButtonGroup();
   JRadioButton      m_jRadioBtnfileCompAll = new JRadioButton();
   JRadioButton      m_jRadioBtnfileCompBestEffort = new JRadioButton();
   JRadioButton      m_jRadioBtnfileCompBytes = new JRadioButton();
   JRadioButton      m_jRadioBtnfileCompFiles = new JRadioButton();
   JComboBox         m_jComboBoxFilePercentage = new JComboBox();
   JComboBox         m_jComboBoxBytePercentage = new JComboBox();

   JCheckBox         m_jCheckBoxExpires = new JCheckBox();
   JCheckBox         m_jCheckBoxMaxAge = new JCheckBox();
   JCheckBox         m_jCheckBoxMinAge = new JCheckBox();
   JCheckBox         m_jCheckBoxRevalidate = new JCheckBox();
   /**
    * Both intervals are read back with getTotalSeconds; haveRequiredInfo reports a negative total
    * as an interval above 2147483647 seconds, and getPolicyInfo then keeps the -1 marker.
    */
   WXDayTimeInterval m_jTextFieldMaxAge = new WXDayTimeInterval();
   WXDayTimeInterval m_jTextFieldExpires = new WXDayTimeInterval();
   /**
    * The date and time are combined by DateUtils.buildDate into the min age moment, which is used
    * only when the min age checkbox is ticked.
    */
   WXCalendar        m_jTextFieldMinAgeDate = new WXCalendar();
   WXTimeField       m_jTextFieldMinAgeTime = new WXTimeField();
   /**
    * getPolicyInfo always writes the lock interval, unlike the other cache values, which depend on
    * their checkboxes.
    */
   WXDayTimeInterval m_jTextFieldLockFiles = new WXDayTimeInterval();
   /**
    * jbInit sets these to 5 minutes and resetFields to 30 minutes; haveRequiredInfo requires at
    * least 300 seconds whenever the matching count is positive.
    */
   WXDayTimeInterval m_jTextFieldRetryInterval = new WXDayTimeInterval();
   WXDayTimeInterval m_jTextFieldRepushInterval = new WXDayTimeInterval();

   WXGriddedPanel    m_filePermGrpPanel = new WXGriddedPanel();
   /**
    * The three buttons are added to the group and the panel only when file push is enabled, yet
    * setPolicyInfo and resetFields still select them; getPolicyInfo writes a level only when one
    * of them is selected, otherwise the base policy's level stays.
    */
   ButtonGroup       m_filePermGroup = new ButtonGroup();
   JRadioButton      m_jCheckBoxfilePermNone = new JRadioButton();
   JRadioButton      m_jCheckBoxfilePermStrict = new JRadioButton();
   JRadioButton      m_jCheckBoxfilePermBestEffort = new JRadioButton();

   /**
    * Loss-rate bounds for error correction; getPolicyInfo stores both whichever radio is chosen,
    * and jbInit lays them out only when the config_fec property is true.
    */
   JSlider           m_jSliderHighFecPercentage = new JSlider();
   JSlider           m_jSliderLowFecPercentage = new JSlider();
   JLabel            m_jLabelHighFecPercentage = new JLabel("High Rate (%):");
   JLabel            m_jLabelLowFecPercentage = new JLabel("Low Rate (%):");
   JLabel            m_LblMinAgeDate = new JLabel("Date: ");
   JLabel            m_LblMinAgeTime = new JLabel("Time: ");

   /**
    * Created only for domain admins and null otherwise; every use below checks for null first.
    */
   AccessPanel       m_accessPanel = null;


   /** Constructors  */
   public PolicyDlgNew(Frame frame, String title, boolean modal, boolean bNew)
   {
      super(frame, title, modal);
      // Stored before init() because jbInit reads m_bNewDlg to decide whether the access table
      // starts empty.
      m_bNewDlg = bNew;
      init();
   }

   public PolicyDlgNew(Dialog dialog, String title, boolean modal, boolean bNew)
   {
      super(dialog, title, modal);
      // Same order as the Frame constructor: the flag is set before the components are built.
      m_bNewDlg = bNew;
      init();
   }

   /**
    * Builds the components and packs the dialog; an exception from jbInit is printed and not
    * rethrown, so construction still returns.
    */
   private void init()
   {
      try
      {
         jbInit();
         this.pack();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   /**
    * Delegates with a null owner dialog, an empty title, not modal and in new-policy mode; the
    * cast selects the Dialog overload.
    */
   public PolicyDlgNew()
   {
      this((Dialog) null, "", false, true);
   }


   //component initialization
   void jbInit() throws Exception
   {
      // Equal minimum, maximum and preferred sizes hold the main panel at 550 by 450.
      m_mainPanel.setMaximumSize(new Dimension(550, 450));
      m_mainPanel.setMinimumSize(new Dimension(550, 450));
      m_mainPanel.setPreferredSize(new Dimension(550, 450));
      m_mainPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));

      getContentPane().add("Center", m_mainPanel);

      m_optionsPanel.setMaximumSize(new Dimension(390, 420));
      m_optionsPanel.setMinimumSize(new Dimension(390, 420));
      m_optionsPanel.setPreferredSize(new Dimension(390, 420));
      m_optionsPanel.setBorder(new EmptyBorder(new Insets(0, 80, 0, 80)));
      // These delays are set on the shared ToolTipManager, so they hold for tooltips across the
      // whole application and not just this dialog.
      ToolTipManager.sharedInstance().setInitialDelay(50);
      ToolTipManager.sharedInstance().setReshowDelay(200);
      mainTab.addTab("Options", m_optionsPanel);

      // Throughout this method setInset is called before the adds it applies to and is changed
      // again between adds, so moving an add past a setInset call can change its spacing.
      m_optionsPanel.setInset(new Insets(8,0,8,0));

      m_optionsPanel.addFilledComponent(new JLabel("Name:"), 0, 0, 2);
      m_optionsPanel.addFilledComponent(m_jLabelImportPolicy , 1, 0, 2);
      m_jCheckBoxFailNoAccess.setText("Fail assignment if any source file is unavailable");
      m_jCheckBoxFailNoAccess.setSelected(true);
      m_optionsPanel.addFilledComponent(m_jCheckBoxFailNoAccess, 2, 0, 2, 1, 2);
      m_optionsPanel.addFilledComponent(m_jTextFieldName, 0, 1, 2);

      m_optionsPanel.setInset(new Insets(8, 0, 8, 0));
      m_optionsPanel.addFilledComponent(m_jComboBoxImportPolicy, 1, 1, 0);

      m_jComboBoxImportPolicy.setBorder(BorderFactory.createLoweredBevelBorder());

      // file attribute propagation is only offered when file push is enabled
      if (Main.isFilePushEnabled())
      {
         m_filePermGrpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "File Attributes Propagation:"));
         m_filePermGrpPanel.setMaximumSize(new Dimension(195, 140));
         m_filePermGrpPanel.setMinimumSize(new Dimension(195, 140));
         m_filePermGrpPanel.setPreferredSize(new Dimension(195, 140));
         m_filePermGrpPanel.setInset(new Insets(4, 0, 4, 0));

         m_jCheckBoxfilePermNone.setText("None");
         m_filePermGrpPanel.addFilledComponent(m_jCheckBoxfilePermNone, 0, 0, 0);
         m_jCheckBoxfilePermBestEffort.setText("Best Effort");
         m_filePermGrpPanel.addFilledComponent(m_jCheckBoxfilePermBestEffort, 1, 0, 0);
         m_jCheckBoxfilePermStrict.setText("Strict");
         m_filePermGrpPanel.addFilledComponent(m_jCheckBoxfilePermStrict, 2, 0, 0);
         m_optionsPanel.addAnchoredComponent(m_filePermGrpPanel, 3, 0, 2, 1, 10);

         m_filePermGroup.add(m_jCheckBoxfilePermNone);
         m_filePermGroup.add(m_jCheckBoxfilePermStrict);
         m_filePermGroup.add(m_jCheckBoxfilePermBestEffort);
         // None is the starting choice for a new policy, the same one resetFields restores.
         m_jCheckBoxfilePermNone.setSelected(true);
      }

      //Contacts panel
      mainTab.addTab("Contacts", m_contactsPanel);
      m_contactsPanel.setInset(new Insets(5, 5, 5, 5));
      m_contactsPanel.addFilledComponent(new JLabel("SMTP Host:"), 0, 0, 2, 1, 0);
      m_contactsPanel.setInset(new Insets(5, 5, 5, 100));
      m_contactsPanel.addFilledComponent(jTextFieldSMTPHost, 0, 2, 2, 1, 2);
      m_contactsPanel.setInset(new Insets(5, 5, 5, 5));
      m_contactsPanel.addFilledComponent(new JLabel("Sent by (EMail address):"), 1, 0, 2, 1, 0);
      m_contactsPanel.setInset(new Insets(5, 5, 5, 100));
      m_contactsPanel.addFilledComponent(jTextFieldSentBy, 1, 2, 2, 1, 2);
      m_contactsPanel.setInset(new Insets(5, 5, 5, 5));

      TitledBorder boxContacts = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), "");
      m_contactSubPanel = new ContactListPanel(this, boxContacts, new Dimension(300, 200), 1);

      m_contactSubPanel.setAvailableLabel("Available Contacts:");
      m_contactSubPanel.setVisibleLabel("Current Contacts:");
      m_contactSubPanel.enableButtons();
      m_contactsPanel.addFilledComponent(m_contactSubPanel, 2, 0, 4, 6, 1);

      // no new contacts without rights bit 1
      if ((Main.getMainFrame().getRightsMask() & 1) == 0)
         m_contactSubPanel.disableNewButton();

      m_networkPanel.setBorder(new EmptyBorder(new Insets(0, 20, 0, 20)));
      mainTab.addTab("Network", m_networkPanel);

      // The FEC loss-rate group is shown only when the config_fec property equals "true", ignoring
      // case, with "false" as the default; any exception while reading the property keeps the
      // group hidden.
      boolean fFECVisible = false;
      try
      {
         Main.getApp();
         if (Main.getDataBase().ccmUtil().getCmProperty("config_fec", "false").compareToIgnoreCase("true") == 0)
         {
            fFECVisible = true;
         }
      }
      catch (Exception ex)
      {}

      m_networkPanel.setInset(new Insets(10, 15, 15, 10));
      m_networkPanel.addFilledComponent(new JLabel("Security:"), 0, 0, 0);
      m_networkPanel.addFilledComponent(m_jComboBoxSecurity, 0, 1, 0);

      m_jComboBoxSecurity.setBorder(BorderFactory.createLoweredBevelBorder());
      // The panel holding the two error-correction radios is always shown; only the loss-rate
      // group inside it depends on fFECVisible.
      m_networkPanel.addAnchoredComponent(m_networkFECPanel, 2, 0, 2, 2, 10);
      m_networkFECPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Multicast Error Correction"));
      m_networkFECPanel.setInset(new Insets(10, 10, 10, 10));
      m_jRadioButtonEnableFECLite.setText("Light Error Correction");
      m_jRadioButtonEnableFECLite.setSelected(true);
      m_networkFECPanel.addFilledComponent(m_jRadioButtonEnableFECLite, 0, 0, 2);
      m_jRadioButtonEnableFEC.setText("Forward Error Correction (FEC)");
      m_jRadioButtonEnableFEC.setSelected(false);
      m_networkFECPanel.addFilledComponent(m_jRadioButtonEnableFEC, 0, 1, 2);

      ButtonGroup buttonGroup = new ButtonGroup();
      buttonGroup.add(m_jRadioButtonEnableFECLite);
      buttonGroup.add(m_jRadioButtonEnableFEC);

      // Only here are the sliders placed on screen; they exist and are read by getPolicyInfo
      // either way, so with the property off the policy gets whatever values the sliders hold (0
      // unless setPolicyInfo loaded others).
      if (fFECVisible)
      {
         m_networkFECPanel.addAnchoredComponent(m_networkGrpPanel, 1, 0, 2, 2, 10);
         m_networkGrpPanel.setInset(new Insets(10, 10, 10, 10));
         m_networkGrpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Data Packet Loss Rate(FEC):"));
         m_jSliderHighFecPercentage.setPaintTicks(true);
         m_jSliderHighFecPercentage.setPaintLabels(true);
         m_jSliderHighFecPercentage.setPaintTrack(true);
         m_jSliderHighFecPercentage.setMajorTickSpacing(20);
         m_jSliderHighFecPercentage.setMinorTickSpacing(5);
         m_jSliderLowFecPercentage.setSnapToTicks(true);
         m_jSliderHighFecPercentage.setSnapToTicks(true);

         Dimension sliderSize = new Dimension(300, 42);
         m_jSliderLowFecPercentage.setMinimumSize(sliderSize);
         m_jSliderHighFecPercentage.setMinimumSize(sliderSize);

         m_networkGrpPanel.addFilledComponent(m_jLabelLowFecPercentage, 1, 0, 2, 1, 0);
         m_networkGrpPanel.addFilledComponent(m_jSliderHighFecPercentage, 0, 4, 4, 1, 0);

         m_networkGrpPanel.addFilledComponent(m_jLabelHighFecPercentage, 0, 0, 2, 1, 0);
         m_networkGrpPanel.addFilledComponent(m_jSliderLowFecPercentage, 1, 4, 4, 1, 0);
         m_jSliderLowFecPercentage.setPaintTicks(true);
         m_jSliderLowFecPercentage.setPaintLabels(true);
         m_jSliderLowFecPercentage.setPaintTrack(true);
         m_jSliderLowFecPercentage.setMajorTickSpacing(20);
         m_jSliderLowFecPercentage.setMinorTickSpacing(5);

         // Starts with the sliders disabled to match the Light Error Correction default, because
         // the radio listeners that would do this are registered later in jbInit.
         enableFEC(false);
      }

      mainTab.addTab("Quorum", m_quorumPanel);
      m_quorumPanel.setInset(new Insets(6, 8, 6, 8));
      m_quorumPanel.addFilledComponent(new JLabel("Commit Quorum (%):"), 0, 0, 2);
      m_quorumPanel.addFilledComponent(m_jComboBoxQuorumPercentage, 0, 1, 2);
      m_quorumPanel.addFilledComponent(new JLabel("Availability Quorum (%):"), 0, 2, 2);
      m_quorumPanel.addFilledComponent(m_jComboBoxPreQuorumPercentage, 0, 3, 2);
      m_quorumPanel.addFilledComponent(m_quorumRetryPanel, 4, 0, 4, 1, 2);
      m_quorumPanel.addFilledComponent(m_quorumRepushPanel, 6, 0, 4, 1, 2);
      m_quorumRepushPanel.setInset(new Insets(4, 4, 2, 8));

      m_quorumRetryPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Retry information"));
      m_quorumRepushPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Repush information"));
      m_quorumRetryPanel.setInset(new Insets(4, 4, 2, 8));
      m_jCheckBoxEnableRetry.setText("Enable retry of failed jobs.");
      m_jCheckBoxEnableRetry.setSelected(false);
      m_quorumRetryPanel.addFilledComponent(m_jCheckBoxEnableRetry, 0, 0, 6, 1, 2);
      m_quorumRetryPanel.setInset(new Insets(0, 10, 0, 0));
      m_quorumRetryPanel.addFilledComponent(m_jLabelRetryNum, 1, 0, 1, 1, 0);
      m_quorumRetryPanel.setInset(new Insets(0, 30, 0, 0));
      m_quorumRetryPanel.addFilledComponent(m_jLabelRetryInterval, 1, 3, 1, 1, 0);
      m_quorumRetryPanel.setInset(new Insets(0, 5, 0, 0));
      m_quorumRetryPanel.addFilledComponent(m_jTextFieldNumberRetries, 1, 1, 1, 1, 2);

      m_quorumRetryPanel.addFilledComponent(m_jTextFieldRetryInterval, 1, 4, 1, 1, 0);
      // A 5-minute default is exactly the 300-second minimum that haveRequiredInfo enforces for
      // the retry interval.
      m_jTextFieldRetryInterval.setMinutes(5);
      m_jCheckBoxEnableRepush.setText("Enable repush to failed servers.");
      m_jCheckBoxEnableRepush.setSelected(false);
      m_quorumRepushPanel.addFilledComponent(m_jCheckBoxEnableRepush, 0, 0, 6, 1, 2);
      m_quorumRepushPanel.setInset(new Insets(0, 10, 0, 0));
      m_quorumRepushPanel.addFilledComponent(m_jLabelRepushNum, 1, 0, 1, 1, 0);
      m_quorumRepushPanel.setInset(new Insets(0, 30, 0, 0));
      m_quorumRepushPanel.addFilledComponent(m_jLabelRepushInterval, 1, 3, 1, 1, 0);
      m_quorumRepushPanel.setInset(new Insets(0, 5, 0, 0));
      m_quorumRepushPanel.addFilledComponent(m_jTextFieldNumberRepushes, 1, 1, 1, 1, 2);
      m_quorumRepushPanel.addFilledComponent(m_jTextFieldRepushInterval, 1, 4, 1, 1, 0);
      m_jTextFieldRepushInterval.setMinutes(5);
      // The retry and repush controls start disabled to match their unticked checkboxes; the item
      // listeners are not registered yet, so this must be done by hand.
      enableRetry(false);
      enableRepush(false);
      m_cachePanel.setBorder(new EmptyBorder(new Insets(2, 2, 2, 2)));

      mainTab.addTab("Cache", m_cachePanel);
      m_cachePanel.setInset(new Insets(0, 5, 0, 0));
      m_jCheckBoxExpires.setText("Expires:");
      m_cachePanel.addFilledComponent(m_jCheckBoxExpires, 0, 0, 1, 1, 2);
      m_cachePanel.addFilledComponent(m_jTextFieldExpires, 0, 1, 1, 1, 2);

      m_jCheckBoxMaxAge.setText("Max Age - revalidate files in cache");
      m_cachePanel.addFilledComponent(m_jCheckBoxMaxAge, 1, 0, 1, 1, 2);
      m_cachePanel.addFilledComponent(m_jTextFieldMaxAge, 1, 1, 1, 1, 2);
      // Max age starts at 30 minutes here, whereas resetFields later calls setDays(30) on the same
      // field.
      m_jTextFieldMaxAge.setMinutes(30);

      m_jCheckBoxMinAge.setText("Min Age - don't make files active until:");
      m_cachePanel.addFilledComponent(m_jCheckBoxMinAge, 2, 0, 1, 1, 2);

      WXGriddedPanel dateTimePanel = new WXGriddedPanel();
      dateTimePanel.setInset(new Insets(2, 2, 2, 5));
      dateTimePanel.addFilledComponent(m_LblMinAgeDate, 0, 0, 0);
      dateTimePanel.setInset(new Insets(2, 5, 2, 0));
      dateTimePanel.addFilledComponent(m_jTextFieldMinAgeDate, 0, 1, 0);
      dateTimePanel.addFilledComponent(m_LblMinAgeTime, 0, 2, 0);
      dateTimePanel.addFilledComponent(m_jTextFieldMinAgeTime, 0, 3, 0);
      m_jTextFieldMinAgeTime.setMaximumSize(new Dimension(90, 21));
      m_jTextFieldMinAgeTime.setMinimumSize(new Dimension(90, 21));
      m_jTextFieldMinAgeTime.setPreferredSize(new Dimension(90, 21));
      m_cachePanel.addFilledComponent(dateTimePanel, 3, 0, 2, 1, 2);

      // The min age date and time start at the main frame's current date; haveRequiredInfo rejects
      // a min age at or before the current time, so this value must be moved forward before the
      // box is ticked and saved.
      java.util.Date today = Main.getMainFrame().getCurrentDate();
      m_jTextFieldMinAgeDate.setDate(today);
      m_jTextFieldMinAgeTime.setTime(today);
      m_jTextFieldMinAgeDate.setDialog(this);
      m_jTextFieldMinAgeDate.setBorder(BorderFactory.createLoweredBevelBorder());
      m_jCheckBoxRevalidate.setText("Must revalidate header.");
      m_cachePanel.addFilledComponent(m_jCheckBoxRevalidate, 4, 0, 2, 1, 0);
      m_cachePanel.addFilledComponent(new JLabel("Lock files in cache for:"), 5, 0, 1, 1, 2);
      m_cachePanel.addFilledComponent(m_jTextFieldLockFiles, 5, 1, 1, 1, 2);
      // The lock interval starts at 30 days and 10 hours, which is 30 × 86400 + 10 × 3600 =
      // 2,628,000 seconds; resetFields restores the same pair.
      m_jTextFieldLockFiles.setDays(30);
      m_jTextFieldLockFiles.setHours(10);
      m_cachePanel.setInset(new Insets(10, 5, 10, 0));
      m_cacheGrpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Completion Criterion:"));
      m_cacheGrpPanel.setInset(new Insets(0, 30, 0, 30));
      m_jRadioBtnfileCompAll.setText("All");
      m_cacheGrpPanel.addFilledComponent(m_jRadioBtnfileCompAll, 0, 0, 0);
      m_jRadioBtnfileCompBestEffort.setText("Best Effort");
      m_cacheGrpPanel.addFilledComponent(m_jRadioBtnfileCompBestEffort, 1, 0, 0);
      m_jRadioBtnfileCompBytes.setText("% Bytes");
      m_cacheGrpPanel.addFilledComponent(m_jRadioBtnfileCompBytes, 2, 0, 0);
      m_cacheGrpPanel.addFilledComponent(m_jComboBoxBytePercentage, 2, 1, 0);
      m_jRadioBtnfileCompFiles.setText("% Files");
      m_cacheGrpPanel.addFilledComponent(m_jRadioBtnfileCompFiles, 3, 0, 0);
      m_cacheGrpPanel.addFilledComponent(m_jComboBoxFilePercentage, 3, 1, 0);
      m_cachePanel.addAnchoredComponent(m_cacheGrpPanel, 6, 0, 4, 1, 17);
      // Grouping makes the completion-criterion buttons exclusive; All is selected near the end of
      // jbInit.
      m_BtnGroupfileComp.add(m_jRadioBtnfileCompAll);
      m_BtnGroupfileComp.add(m_jRadioBtnfileCompBestEffort);
      m_BtnGroupfileComp.add(m_jRadioBtnfileCompBytes);
      m_BtnGroupfileComp.add(m_jRadioBtnfileCompFiles);

      m_compressionPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
      mainTab.addTab("Compression", m_compressionPanel);
      m_compressionPanel.addFilledComponent(new JLabel("Compression type:"), 0, 0, 2);
      m_compressionPanel.setInset(new Insets(5, 0, 5, 40));
      m_compressionPanel.addFilledComponent(m_jComboBoxCompressionType, 0, 1, 2);

      m_jComboBoxCompressionType.setBorder(BorderFactory.createLoweredBevelBorder());

      TitledBorder boxTypes = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "File types not compressed");
      m_compressionSubPanel = new FileTypeListPanel(this, boxTypes, new Dimension(300, 200), 1);

      m_compressionSubPanel.setAvailableLabel("Available:");
      m_compressionSubPanel.setVisibleLabel("Current:");
      m_compressionPanel.addFilledComponent(m_compressionSubPanel, 1, 0, 4, 1, 1);

      if (Main.isDomainAdmin())
      {
         // add access tab
         m_accessPanel = new AccessPanel();
         mainTab.addTab("Access", m_accessPanel);

         // disable it if adding new one, when modify enable and set based on policy loaded
         if (m_bNewDlg)
            m_accessPanel.setAccessTable(null);
      }

      jButtonOk.setText("OK");
      jButtonCancel.setText("Cancel");
      jButtonApply.setText("Apply");
      jButtonHelp.setText("Help");

      m_mainPanel.addFilledComponent(mainTab, 0, 0, 5, 1, 1);
      m_mainPanel.setInset(new Insets(10, 100, 10, 0));
      m_mainPanel.addFilledComponent(jButtonOk, 1, 1, 1, 1, 2);
      m_mainPanel.setInset(new Insets(10, 10, 10, 0));
      m_mainPanel.addFilledComponent(jButtonCancel, 1, 2, 1, 1, 2);
      m_mainPanel.addFilledComponent(jButtonApply, 1, 3, 1, 1, 2);
      m_mainPanel.addFilledComponent(jButtonHelp, 1, 4, 1, 1, 2);

      // make sure options tab is selected
      mainTab.setSelectedIndex(OPTIONSTAB);

      // From this point on, listeners are attached, so setSelected calls after this block fire the
      // handlers, while the ones made earlier in jbInit did not.
      m_jComboBoxImportPolicy.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               m_jComboBoxImportPolicy_itemStateChanged(e);
            }
         }
      );
      jButtonOk.addActionListener(
         new java.awt.event.ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               jButtonOK_actionPerformed(e);
            }
         }
      );
      jButtonCancel.addActionListener(
         new java.awt.event.ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               jButtonCancel_actionPerformed(e);
            }
         }
      );
      jButtonApply.addActionListener(
         new java.awt.event.ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               jButtonApply_actionPerformed(e);
            }
         }
      );
      jButtonHelp.addActionListener(
         new java.awt.event.ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               jButtonHelp_actionPerformed(e);
            }
         }
      );
      m_jCheckBoxExpires.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               m_jCheckBoxExpires_itemStateChanged(e);
            }
         }
      );
      m_jCheckBoxMinAge.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               m_jCheckBoxMinAge_itemStateChanged(e);
            }
         }
      );
      m_jCheckBoxMaxAge.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               m_jCheckBoxMaxAge_itemStateChanged(e);
            }
         }
      );
      m_jCheckBoxEnableRetry.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               m_jCheckBoxEnableRetry_itemStateChanged(e);
            }
         }
      );
      m_jCheckBoxEnableRepush.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               m_jCheckBoxEnableRepush_itemStateChanged(e);
            }
         }
      );
      m_jRadioButtonEnableFEC.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               m_jRadioButtonEnableFEC_itemStateChanged(e);
            }
         }
      );
      m_jRadioButtonEnableFECLite.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               m_jRadioButtonEnableFECLite_itemStateChanged(e);
            }
         }
      );
      // The four completion-criterion radios and the two sliders get listeners with empty bodies;
      // getPolicyInfo reads their state directly.
      m_jRadioBtnfileCompAll.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
            }
         }
      );
      m_jRadioBtnfileCompBestEffort.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
            }
         }
      );
      m_jRadioBtnfileCompBytes.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
            }
         }
      );
      m_jRadioBtnfileCompFiles.addItemListener(
         new java.awt.event.ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
            }
         }
      );

      m_jSliderHighFecPercentage.addChangeListener(
         new javax.swing.event.ChangeListener()
         {
            public void stateChanged(ChangeEvent e)
            {
            }
         }
      );

      m_jSliderLowFecPercentage.addChangeListener(
         new javax.swing.event.ChangeListener()
         {
            public void stateChanged(ChangeEvent e)
            {
            }
         }
      );

      //populate combo box with compression types from store refData
      int size = Main.m_CompressionsRefData.size();
      // The combo items are the reference data display labels in index order; getPolicyInfo and
      // setPolicyInfo convert between these labels and the compression id through Main helpers
      // given the same reference data.
      for (int i = 0; i < size; i++)
         m_jComboBoxCompressionType.addItem(Main.m_CompressionsRefData.getDisplayLabel(i));

      //populate combo box with security mask from store refdata
      size = Main.m_SecurityLevelsRefData.size();
      // getPolicyInfo and setPolicyInfo compare the selected label with the literals "Encryption",
      // "Verification", "Both" and "None", so the security flags map only if the reference data
      // labels match those strings.
      for (int i = 0; i < size; i++)
         m_jComboBoxSecurity.addItem(Main.m_SecurityLevelsRefData.getDisplayLabel(i));

      // Counts down so that index 0 is "100" and index 100 is "0"; resetFields relies on index 0
      // meaning 100.
      for (int i = 100; i >= 0; i--)
      {
         m_jComboBoxQuorumPercentage.addItem(new String(Integer.toString(i)));
         m_jComboBoxPreQuorumPercentage.addItem(new String(Integer.toString(i)));
         m_jComboBoxFilePercentage.addItem(new String(Integer.toString(i)));
         m_jComboBoxBytePercentage.addItem(new String(Integer.toString(i)));
      }


      // A new String equal to an item still selects it, because JComboBox looks the item up with
      // equals.
      m_jComboBoxQuorumPercentage.setSelectedItem(new String(Integer.toString(100)));
      m_jComboBoxPreQuorumPercentage.setSelectedItem(new String(Integer.toString(100)));
      m_jComboBoxBytePercentage.setSelectedItem(new String(Integer.toString(100)));
      m_jComboBoxFilePercentage.setSelectedItem(new String(Integer.toString(100)));
      m_jSliderLowFecPercentage.setValue(0);
      m_jSliderHighFecPercentage.setValue(0);
      m_jRadioBtnfileCompAll.setSelected(true);
      m_jTextFieldNumberRetries.setInt(0);
      // These calls run after the listeners were added; ticking Expires and Max Age from their
      // unticked state fires their handlers, which enable the interval fields, while Min Age is
      // already unticked, so no event fires and its handler does not run.
      m_jCheckBoxMinAge.setSelected(false);
      m_jCheckBoxExpires.setSelected(true);
      m_jCheckBoxMaxAge.setSelected(true);
      m_jTextFieldNumberRetries.setInt(0);
      m_jTextFieldNumberRepushes.setInt(0);

      this.setResizable(true);
   }

   // Convert a vector of CompressionType or Contact objects to a string array
   final String[] getStringArray(Vector vFileTypeObjs)
   {
      // The array has one slot per element; an element that is neither a CompressionType nor a
      // Contact leaves its slot null.
      String []strArray = new String[vFileTypeObjs.size()];
      for (int i = 0; i < vFileTypeObjs.size(); i++)
      {
         if (vFileTypeObjs.elementAt(i) instanceof CompressionType)
         {
            strArray[i] = ((CompressionType)vFileTypeObjs.elementAt(i)).getFileExtension();
         }
         else if (vFileTypeObjs.elementAt(i) instanceof Contact)
         {
            strArray[i] = ((Contact)vFileTypeObjs.elementAt(i)).getName();
         }
      }
      return strArray;
   }

   /**
    * Keeps the given vector itself and appends each policy's name to the import combo, so a second
    * call adds the names again; changing the selection fires the import handler, which copies the
    * matching policy's settings into the fields without its name.
    */
   void setImportPolicyList(Vector vPolicies)
   {
      m_vImportPolicies = vPolicies;

      // load import policy combo box, preselecting the policy with id 1
      int size = m_vImportPolicies.size();
      for (int i = 0; i < size; i++)
      {
         CdPolicy p = (Policy)m_vImportPolicies.elementAt(i);
         m_jComboBoxImportPolicy.addItem(p.getName());

         if (p.getId() == 1)
            m_jComboBoxImportPolicy.setSelectedIndex(i);
      }
   }

   //Build policy object from GUI data
   Policy getPolicyInfo()
   {
      String szTemp = null;
      Policy policy = null;

      // start from a copy of the current policy if there is one
      if (m_CurrentPolicy != null)
         policy = new Policy(m_CurrentPolicy);
      else
         policy = new Policy();

      //Set Name
      policy.setName(new String(m_jTextFieldName.getText()));

      // set fail assignment mask
      int mask = policy.getFailAssignmentIfMask();
      // Only bit 0 of the fail mask belongs to this checkbox, and the other bits of the base
      // policy are kept; for example, a base mask of 6 with the box ticked gives 6 | 1 = 7, and a
      // base of 7 with it unticked gives 7 & ~1 = 6.
      if (m_jCheckBoxFailNoAccess.isSelected())
         mask |= 1;
      else
         mask &= ~1;
      policy.setFailAssignmentIfMask(mask);

      // set the file attributes propagation level
      int m_policyAccessFlags = -2;
      // The levels are 0 for None, 2 for Strict and 1 for Best Effort, the same numbers
      // setPolicyInfo maps back; with no button selected, the base policy's level stays.
      if (m_jCheckBoxfilePermNone.isSelected() == true)
      {
         policy.setFileAttributesPropagationLevel(0);
      }
      else if (m_jCheckBoxfilePermStrict.isSelected() == true)
      {
         policy.setFileAttributesPropagationLevel(2);
      }
      else if (m_jCheckBoxfilePermBestEffort.isSelected() == true)
      {
         policy.setFileAttributesPropagationLevel(1);
      }

      // get the SMTP Host info.
      policy.setSmtpHost(jTextFieldSMTPHost.getText().trim());

      // get the SentBy(EMail address) info
      policy.setSentBy(jTextFieldSentBy.getText().trim());

      // build the policy contacts from the current contacts list
      Vector vCurrentContacts = m_contactSubPanel.getVisibleVector();
      // Each contact is wrapped with the loop index i as its position (0 for the first listed
      // contact) and its own default notify mask, so the order of the Current Contacts list is
      // carried into the policy.
      Vector vPolicyContacts = new Vector();
      for (int i = 0; i < vCurrentContacts.size(); i++)
      {
         Contact contact = (Contact)vCurrentContacts.get(i);
         vPolicyContacts.add(new PolicyContact(contact, i,
                             contact.getDefaultNotifyMask()));
      }

      policy.setContacts(vPolicyContacts);

      // get the selected Security
      policy.setIsEncrypted(false);
      policy.setIsVerified(false);
      // Security starts as none, with both flags false; a selected label that matches none of the
      // three strings below leaves it that way.
      policy.setEncryptionLevelId(IConstantsCommon.SEC_NONE);
      szTemp = (String)m_jComboBoxSecurity.getSelectedItem();
      if (szTemp.equals("Encryption"))
      {
         policy.setIsEncrypted(true);
         policy.setEncryptionLevelId(IConstantsCommon.SEC_ENCRYPTION);
      }
      else if (szTemp.equals("Verification"))
      {
         policy.setIsVerified(true);
         policy.setEncryptionLevelId(IConstantsCommon.SEC_VERIFICATION);
      }
      else if (szTemp.equals("Both"))
      {
         policy.setIsVerified(true);
         policy.setIsEncrypted(true);
         policy.setEncryptionLevelId(IConstantsCommon.SEC_BOTH);
      }

      // get the FEC data
      policy.setUsingFec(m_jRadioButtonEnableFEC.isSelected());
      // The loss-rate bounds are stored whichever radio is chosen; only the using-FEC flag follows
      // the radio.
      policy.setFecLowerBound(m_jSliderLowFecPercentage.getValue());
      policy.setFecUpperBound(m_jSliderHighFecPercentage.getValue());

      // The quorum values are parsed back from the "100" to "0" strings that jbInit put in these
      // combos.
      policy.setQuorum(Integer.parseInt((String)m_jComboBoxQuorumPercentage.getSelectedItem()));
      policy.setPrequorum(Integer.parseInt((String)m_jComboBoxPreQuorumPercentage.getSelectedItem()));
      // An unticked retry box stores 0 retries whatever the field holds, and setPolicyInfo turns a
      // count of 0 back into an unticked box.
      if (m_jCheckBoxEnableRetry.isSelected())
         policy.setNumRetries(m_jTextFieldNumberRetries.getInt());
      else
         policy.setNumRetries(0);

      if (m_jCheckBoxEnableRepush.isSelected())
         policy.setNumRepushes(m_jTextFieldNumberRepushes.getInt());
      else
         policy.setNumRepushes(0);

      // Both intervals are saved even when retry or repush is off.
      policy.setRetryInterval(m_jTextFieldRetryInterval.getTotalSeconds());
      policy.setRepushInterval(m_jTextFieldRepushInterval.getTotalSeconds());

      // The first call sets a default that every branch below overwrites; when no button is
      // selected BQ_ALL is stored, and the percent is written only for the two percent choices, so
      // any other choice keeps the base policy's percent.
      policy.setByteQuorumId(IConstantsExternal.BQ_BEST_EFFORT);
      if (m_jRadioBtnfileCompBestEffort.isSelected())
         policy.setByteQuorumId(IConstantsExternal.BQ_BEST_EFFORT);
      else if (m_jRadioBtnfileCompFiles.isSelected())
      {
         policy.setByteQuorumId(IConstantsExternal.BQ_FILE_PERCENT);
         policy.setByteQuorumPercent(Integer.parseInt(
                                        (String)m_jComboBoxFilePercentage.getSelectedItem()));
      }
      else if (m_jRadioBtnfileCompBytes.isSelected())
      {
         policy.setByteQuorumId(IConstantsExternal.BQ_BYTE_PERCENT);
         policy.setByteQuorumPercent(Integer.parseInt(
                                        (String)m_jComboBoxBytePercentage.getSelectedItem()));
      }
      else
         policy.setByteQuorumId(IConstantsExternal.BQ_ALL);

      // The cache mask is rebuilt from zero: 0x10 for expires, 2 for max age, 4 for min age and 8
      // for must revalidate, and bit value 1 is never set here; for example, Expires and
      // Revalidate ticked give 0x10 | 8 = 24.
      int cacheMask = 0;
      // -1 marks no expiry; it stays when the box is off or when getTotalSeconds returns a
      // negative total.
      policy.setTimeUntilExpires(-1);
      if (m_jCheckBoxExpires.isSelected())
      {
         cacheMask |= 0x10;
         int total = m_jTextFieldExpires.getTotalSeconds();
         // a negative total means the interval overflowed
         if (total >= 0)
            policy.setTimeUntilExpires(total);
      }

      policy.setMaxAge(-1);
      if (m_jCheckBoxMaxAge.isSelected())
      {
         cacheMask |= 2;
         int total = m_jTextFieldMaxAge.getTotalSeconds();
         // a negative total means the interval overflowed
         if (total >= 0)
            policy.setMaxAge(total);
      }

      // The min age date is written only when the box is ticked and buildDate returns a date;
      // otherwise the base policy's min age stays, while its mask bit follows the checkbox.
      if (m_jCheckBoxMinAge.isSelected())
      {
         cacheMask |= 4;
         java.util.Date d = DateUtils.buildDate(m_jTextFieldMinAgeDate.getDate(), m_jTextFieldMinAgeTime.getTime());
         // verify date and time was entered
         if (d != null)
            policy.setMinAge(d);
      }

      if (m_jCheckBoxRevalidate.isSelected())
      {
         cacheMask |= 8;
      }

      policy.setCacheMask(cacheMask);
      // Stored as total seconds with no checkbox and no sign check; haveRequiredInfo has already
      // rejected a negative total before OK or Apply get here.
      policy.setLockInterval(m_jTextFieldLockFiles.getTotalSeconds());

      // get the compression id for the type selected.
      policy.setCompressionId(Main.getIntKeyFromCombo(m_jComboBoxCompressionType, Main.m_CompressionsRefData));

      // get the uncompressed file types in the right pane
      policy.setCompressionTypes((Vector)m_compressionSubPanel.getVisibleVector().clone());

      // get access if available
      if (m_accessPanel != null)
         policy.setAccessRights(m_accessPanel.getAccessRights());

      return policy;
   }

   // update gui with new policy info (this is also used to load import policy data)
   void setPolicyInfo(Policy policy, boolean bLoadAsCurrent)
   {
      // A null policy leaves every field and m_CurrentPolicy unchanged.
      if (policy == null)
         return;

      // Only a policy loaded as current becomes the base for getPolicyInfo; an import fills the
      // fields but leaves m_CurrentPolicy as it was.
      if (bLoadAsCurrent)
         m_CurrentPolicy = policy;

      //get all contacts, compression types and ignore types for this policy
      policy.setContacts(Main.getMainFrame().getAllContactsForPolicy(policy.getId()));
      // With the contacts call above, these calls replace the passed policy's contacts,
      // compression types and cache ignore types in place with lists the main frame looks up by
      // the policy's id, so the caller's object is changed.
      policy.setCompressionTypes(Main.getMainFrame().getAllCompressionTypesForPolicy(policy.getId()));
      policy.setCacheIgnoreTypes(Main.getMainFrame().getAllCacheIgnoreTypesForPolicy(policy.getId()));

      // only set name if loading to be added to current list
      m_szPolicyNameBeforeModify = "";
      // An import resets the stored original name to empty and leaves whatever the name field
      // already holds.
      if (bLoadAsCurrent)
      {
         m_szPolicyNameBeforeModify = policy.getName();
         m_jTextFieldName.setText(policy.getName());
      }

      // set fail assignment mask
      int mask = policy.getFailAssignmentIfMask();
      // Only bit 0 of the fail mask drives the checkbox; getPolicyInfo keeps the other bits.
      m_jCheckBoxFailNoAccess.setSelected((mask & 1) != 0);

      // set file attributes propagation level
      switch (policy.getFileAttributesPropagationLevel())
      {
         // A level outside 0 to 2 selects no button, so the previous selection stays.
         case 0:
            m_jCheckBoxfilePermNone.setSelected(true);
            break;
         case 1:
            m_jCheckBoxfilePermBestEffort.setSelected(true);
            break;
         case 2:
            m_jCheckBoxfilePermStrict.setSelected(true);
            break;
         default:
            break;
      }

      // SMTP Host
      jTextFieldSMTPHost.setText(policy.getSmtpHost());

      // SentBy(EMail address)
      jTextFieldSentBy.setText(policy.getSentBy());

      // setup contacts
      Vector vContacts = Main.getMainFrame().getAllContacts(true);        // get vector of ALL contacts
      Vector vecVisible = policy.getContacts();            // get vector of policies visible contacts
      // The panel gets every contact as available and the policy's own contacts as current;
      // getPolicyInfo later reads the current list back in order.
      m_contactSubPanel.setVectors(vContacts, vecVisible);
      // enable lists
      m_contactSubPanel.enableLists(true);

      //Set Security
     if (policy.getIsEncrypted() && policy.getIsVerified())
         m_jComboBoxSecurity.setSelectedItem(new String("Both"));
      else if (policy.getIsEncrypted())
         m_jComboBoxSecurity.setSelectedItem(new String("Encryption"));
      else if (policy.getIsVerified())
         m_jComboBoxSecurity.setSelectedItem(new String("Verification"));
     else
         m_jComboBoxSecurity.setSelectedItem(new String("None"));

      // The bounds are set before the radio, whose listener only enables or disables the sliders
      // and labels.
      m_jSliderHighFecPercentage.setValue(policy.getFecUpperBound());
      m_jSliderLowFecPercentage.setValue(policy.getFecLowerBound());
      // Selecting a radio that was not selected fires its listener, which calls enableFEC to match
      // the choice.
      if (policy.getUsingFec())
         m_jRadioButtonEnableFEC.setSelected(true);
      else
         m_jRadioButtonEnableFECLite.setSelected(true);
      // Only values from 0 to 100 exist as items; for a string not in the list, a non-editable
      // JComboBox keeps its current selection.
      m_jComboBoxQuorumPercentage.setSelectedItem(Integer.toString(policy.getQuorum()));
      m_jComboBoxPreQuorumPercentage.setSelectedItem(Integer.toString(policy.getPrequorum()));
      m_jTextFieldNumberRetries.setInt(policy.getNumRetries());
      m_jTextFieldNumberRepushes.setInt(policy.getNumRepushes());
      // The counts are set above before the boxes, so when ticking fires enableRetry(true) or
      // enableRepush(true), the fallback to 1 sees the loaded count and leaves it; a count of 0
      // unticks the box.
      m_jCheckBoxEnableRetry.setSelected(policy.getNumRetries() > 0);
      m_jCheckBoxEnableRepush.setSelected(policy.getNumRepushes() > 0);

      // The retry and repush intervals are loaded whatever their counts are.
      int totalSeconds = policy.getRetryInterval();
      m_jTextFieldRetryInterval.setTime(totalSeconds);
      totalSeconds = policy.getRepushInterval();
      m_jTextFieldRepushInterval.setTime(totalSeconds);

      // The bits match getPolicyInfo: 0x10 expires, 2 max age, 4 min age and 8 revalidate; for
      // example, a mask of 6 ticks Max Age and Min Age and leaves Expires and Revalidate off.
      int cacheMask = policy.getCacheMask();
      m_jCheckBoxExpires.setSelected((cacheMask & 0x10) != 0);
      // Only a positive stored value replaces the field; 0 or the -1 marker leaves the interval
      // shown before.
      if (policy.getTimeUntilExpires() > 0)
         m_jTextFieldExpires.setTime(policy.getTimeUntilExpires());

      m_jCheckBoxMaxAge.setSelected((cacheMask & 2) != 0);
      if (policy.getMaxAge() > 0)
         m_jTextFieldMaxAge.setTime(policy.getMaxAge());

      // The min age checkbox and the revalidate checkbox follow their mask bits; the min age date
      // and time are loaded only when the min age bit is set.
      m_jCheckBoxMinAge.setSelected((cacheMask & 4) != 0);
      if ((cacheMask & 4) != 0)
      {
         java.util.Date dtMinAge = policy.getMinAge();
         m_jTextFieldMinAgeDate.setDate(dtMinAge);
         m_jTextFieldMinAgeTime.setTime(dtMinAge);
      }
      m_jCheckBoxRevalidate.setSelected((cacheMask & 8) != 0);
      totalSeconds = policy.getLockInterval();
      m_jTextFieldLockFiles.setTime(totalSeconds);

      // The cases follow getPolicyInfo; BQ_ALL and any unknown id select All, and a percent combo
      // is set only for the two percent choices.
      switch (policy.getByteQuorumId())
      {
         case IConstantsExternal.BQ_BEST_EFFORT:
            m_jRadioBtnfileCompBestEffort.setSelected(true);
            break;
         case IConstantsExternal.BQ_BYTE_PERCENT:
            m_jRadioBtnfileCompBytes.setSelected(true);
            m_jComboBoxBytePercentage.setSelectedItem(Integer.toString(
               policy.getByteQuorumPercent()));
            break;
         case IConstantsExternal.BQ_FILE_PERCENT:
            m_jRadioBtnfileCompFiles.setSelected(true);
            m_jComboBoxFilePercentage.setSelectedItem(Integer.toString(
               policy.getByteQuorumPercent()));
            break;
         default:
            m_jRadioBtnfileCompAll.setSelected(true);
            break;
      }

      // get the combo box name for the compression id and set it
      m_jComboBoxCompressionType.setSelectedItem(Main.getComboLevelString(
         Main.m_CompressionsRefData, policy.getCompressionId()));

      // setup file types not compressed for this policy
      Vector vTypes = Main.getMainFrame().getAllCompressionTypes(true);        // get vector of ALL filetypes
      // Every compression type is offered as available, and the policy's own types become the
      // current list.
      Vector vecCompVis = policy.getCompressionTypes();       // get vector of policies visible file types
      m_compressionSubPanel.setVectors(vTypes, vecCompVis);
      m_compressionSubPanel.enableLists(true);

      if (m_accessPanel != null)
         m_accessPanel.setAccessTable(policy.getAccessRights());
   }

   // set defaults based on passed prefs
   void setDefaults(Preference pref)
   {
      // A null preference leaves every field as it is.
      if (pref == null)
         return;

      // setup policy type details
      Vector vTypes = new Vector();
      Vector vDeletionTypes = new Vector();
      boolean bFound = false;
      int size = 0;

      // get a vector of strings based on uncompressed file types string
      Vector v = Main.getAllTokens(pref.getPolicyUncompressedFileTypes(), new String(" ,;"));
      // The preference string is split with the delimiters space, comma and semicolon; with no
      // tokens, the compression panel keeps its lists.
      if (v.size() > 0) // any uncompressed file types in the preferences?
      {
         // match the preference file types against the existing file types
         vTypes = Main.getMainFrame().getAllCompressionTypes(false);
         size = vTypes.size();
         // idx is the number of extensions named in the preference.
         int idx = v.size();

         // collect the types named in the preferences' not compressed string
         for (int i = 0; i < idx; i++)
         {
            // Matching uses equals, so it is exact and case-sensitive; a token "ZIP" does not
            // match an existing "zip" and leads to a new type being created below.
            bFound = false;
            for (int j = 0; j < size; j++)
            {
               // existing file type, use it as a not compressed type
               if (((CompressionType)vTypes.get(j)).getFileExtension().equals((String)v.get(i)))
               {
                  bFound = true;
                  vDeletionTypes.add(vTypes.get(j));
                  break;
               }
            }
            // unknown file type: create it and use it as a not compressed type
            if (!bFound)
            {
               // An unknown extension is created and added to the main frame's store, so applying
               // preferences can add new file types.
               CompressionType t = FileTypeDlgNew.createFileTypeObj((String)v.get(i));
               Main.getMainFrame().addCompressionType(t);
               vDeletionTypes.add(t);
            }
         }
         // reload all types and show the collected ones as current
         vTypes = Main.getMainFrame().getAllCompressionTypes(true);
         // The list is reloaded after the additions so the new types are offered; the collected
         // types become the current list, replacing whatever the panel showed.
         m_compressionSubPanel.setVectors(vTypes, vDeletionTypes);
         m_compressionSubPanel.enableLists(true);
      }

      // smtp info
      String str = pref.getPolicySmtpHost();
      // An empty preference value keeps the field's existing text; the getter's result is used
      // without a null check.
      if (str.length() > 0)
         jTextFieldSMTPHost.setText(str);

      str = pref.getPolicySentBy();
      if (str.length() > 0)
         jTextFieldSentBy.setText(str);
   }

   //
   // check for required policy data
   //
   boolean checkMissingInfo()
   {
      // Returns exactly what haveRequiredInfo returns; the OK and Apply handlers call this first.
      if (!haveRequiredInfo() )
         return false;
      return true;
   }

   //
   // check that the required fields contain valid data
   //
   boolean haveRequiredInfo()
   {
      // Every problem is gathered before any is shown, so one dialog lists all missing items
      // instead of stopping at the first.
      Vector vErrors = new Vector();

      // The name is only checked for being empty, so a name made only of spaces passes here.
      if (m_jTextFieldName.getText().length() <= 0)
         vErrors.addElement(new MissingInfoData("Policy name",
            "Options tab"));

      // An SMTP host is required only when the current contacts list is not empty, and a host of
      // spaces alone counts as empty.
      if (!m_contactSubPanel.getVisibleVector().isEmpty() && (jTextFieldSMTPHost.getText().trim().length()<=0))
         vErrors.addElement(new MissingInfoData("SMTP Host",	"Contacts tab, SMTP Host required"));

      if (m_jCheckBoxEnableRetry.isSelected())   // retry is enabled?
      {
         int n = m_jTextFieldNumberRetries.getInt();
         // With retry on, a count of 0 is an error, and a positive count needs an interval of at
         // least 300 seconds; for example, 3 retries every 4 minutes (240 seconds) fail, while
         // every 5 minutes passes.
         if ((n > 0) && (m_jTextFieldRetryInterval.getTotalSeconds() < 300))
            vErrors.addElement(new MissingInfoData("Retry Interval",
               "Quorum tab, Min value = 5 minutes"));
         if (n == 0)
            vErrors.addElement(new MissingInfoData("Number of Retries",
                  "Qurorum tab, Min value = 1"));
      }

      if (m_jCheckBoxEnableRepush.isSelected())  // re push is enabled?
      {
          int n = m_jTextFieldNumberRepushes.getInt();
         // Same rules as for retry: a count of 0 fails, and a positive count needs at least 300
         // seconds.
         if (n > 0 && (m_jTextFieldRepushInterval.getTotalSeconds() < 300))
         {
            vErrors.addElement(new MissingInfoData("Repush Interval",
               "Quorum tab, Min value = 5 minutes"));
         }
         if (n == 0)
            vErrors.addElement(new MissingInfoData("Number of Repushes",
                  "Qurorum tab, Min value = 1"));
      }

      // cache info if enabled
      if (m_jCheckBoxMinAge.isSelected() && m_jTextFieldMinAgeDate.getDateString().length() <= 0)
      {
         vErrors.addElement(new MissingInfoData("Min Age",
            "Cache tab, time entry required"));
      }
      // Empty date and empty time are each reported, so with both empty the list shows two Min Age
      // entries.
      if (m_jCheckBoxMinAge.isSelected() && m_jTextFieldMinAgeTime.getText().length() <= 0)
      {
         vErrors.addElement(new MissingInfoData("Min Age",
            "Cache tab, time entry required"));
      }
      // A negative total is reported as an interval above 2147483647 seconds, which is
      // Integer.MAX_VALUE.
      if (m_jCheckBoxExpires.isSelected() && (m_jTextFieldExpires.getTotalSeconds() < 0))
      {
         vErrors.addElement(new MissingInfoData("Expires",
            "Cache tab, The total of the interval cannot be greater than 2147483647 seconds"));
      }
      if (m_jCheckBoxMaxAge.isSelected() && (m_jTextFieldMaxAge.getTotalSeconds() < 0))
      {
         vErrors.addElement(new MissingInfoData("Max Age",
            "Cache tab, The total of the interval cannot be greater than 2147483647 seconds"));
      }

      // make sure the date is valid
      if (m_jCheckBoxMinAge.isSelected())
      {
         // The min age must fall after the main frame's current date; a date that fails
         // verifyDate, a null result from buildDate, and a moment not later than now are checked
         // in that order and add at most one entry.
         java.util.Date currentDate = Main.getMainFrame().getCurrentDate();
         java.util.Date dateToCheck = DateUtils.buildDate(m_jTextFieldMinAgeDate.getDate(), m_jTextFieldMinAgeTime.getTime());
         if (!m_jTextFieldMinAgeDate.verifyDate())
            vErrors.addElement(new MissingInfoData("Min Age",
               "Cache tab, no such date"));
         else if (dateToCheck == null)
            vErrors.addElement(new MissingInfoData("Min Age",
               "Cache tab, date format error"));
         else if (dateToCheck.compareTo(currentDate) <= 0)
            vErrors.addElement(new MissingInfoData("Min Age",
               "Cache tab, it cannot be less than current date and time"));
      }
      // The lock interval is checked whatever the checkboxes are, matching getPolicyInfo, which
      // always writes it.
      if (m_jTextFieldLockFiles.getTotalSeconds() < 0)
      {
         vErrors.addElement(new MissingInfoData("Lock File",
            "Cache tab, The total of the interval cannot be greater that 2147483647 seconds"));
      }

      // show dialog with list of missing info
      if (vErrors.size() > 0)
      {
         // Shows the gathered list and returns false; the OK, Apply and Cancel handlers close that
         // list dialog.
         MissingInfoDlg.showMissingInfoDlg(this, vErrors);
         return false;
      }
      return true;
   }

   /**
    * Runs two checks on the built policy and stops at the first failure, bringing its tab forward,
    * showing a message and focusing the field. A new policy's name is always checked for
    * uniqueness; an edited one only when the name field differs from the loaded name, so saving
    * "Daily" under "Daily" skips the check while renaming it to "Weekly" runs it.
    */
   private boolean verifyPolicy(Policy policy)
   {
      // first check for duplicate policy
      boolean bUniqueName = m_bNewDlg;

      // if editing old policy, the name only needs checking when it was changed
      if (!bUniqueName && m_szPolicyNameBeforeModify.equals(m_jTextFieldName.getText()))
         bUniqueName = false;
      else
         bUniqueName = true;

      // passed in pointer must have unique name if passed tests above
      if (bUniqueName && !Main.getMainFrame().isUniquePolicy(policy))
      {
         // show the options tab now (this causes a name error so change focus there)
         mainTab.setSelectedComponent(m_optionsPanel);
         JOptionPane.showMessageDialog(this,
            "This policy already exists, choose a different policy name.",
            "Policy Already Exists", JOptionPane.ERROR_MESSAGE);
         m_jTextFieldName.requestFocus();
         return false;
      }

      // validate the sent by email address, on error focus it on the contacts tab
      if ((policy.getSentBy().length()>0) && !Main.isEmailFormatCorrect(policy.getSentBy()))
      {
         // An empty sent-by address passes; a non-empty one must satisfy
         // Main.isEmailFormatCorrect.
         mainTab.setSelectedComponent(m_contactsPanel);
         JOptionPane.showMessageDialog(this,"Sent By Email Address format is incorrect. \nPlease enter a valid email address.",
            "Email Address Warning",JOptionPane.WARNING_MESSAGE);
         jTextFieldSentBy.requestFocus();
         return false;
      }
      return true;
   }

   // hide import box, done from file menu
   public void hideImportBox()
   {
      m_jLabelImportPolicy.setVisible(false);
      m_jComboBoxImportPolicy.setVisible(false);
   }

   // hide apply button, only show when from File menu new option
   public void hideApplyButton()
   {
      jButtonApply.setVisible(false);
   }

   /////////////////////// DIALOG/GUI EVENT METHODS ///////////////////////

   public boolean doModal(java.awt.Dimension parentSize, Point parentLocation)
   {
      // disable delete button if not a sys admin
      if (!Main.isSysAdmin())
         m_jButtonDelFileType.setEnabled(false);

      return super.doModal(parentSize, parentLocation);
   }


   //
   // handle the OKbutton action
   //
   public void jButtonOK_actionPerformed(ActionEvent e)
   {
      // The wait cursor set here is reset on every return path below.
      Main.waitCursor(this);

      if (!checkMissingInfo() )
      {
         Main.defaultCursor(this);
         return;
      }

      MissingInfoDlg.closeMissingInfoDlg();

      // The field checks run first, then the name and address checks on a freshly built policy; OK
      // only closes with m_bReturn true and does not itself add or modify the policy, unlike
      // Apply.
      if (!verifyPolicy(getPolicyInfo()))
      {
         Main.defaultCursor(this);
         return;
      }

      m_bReturn = true;
      this.dispose();

      Main.defaultCursor(this);
      return;
   }

   /**
    * Puts the fields back to new-policy values after Apply. Some differ from jbInit: the retry and
    * repush intervals become 30 minutes instead of 5, and max age gets setDays(30) where jbInit
    * used setMinutes(30). The contact and compression lists, m_CurrentPolicy, the stored original
    * name and the access panel are left untouched.
    */
   private void resetFields()
   {
      mainTab.setSelectedIndex(OPTIONSTAB);        // set options tab on top and current

      // set everything to defaults
      m_jTextFieldName.setText("");
      // Index -1 clears the import selection; the deselect event this fires is ignored by the
      // import handler, so no policy is loaded.
      m_jComboBoxImportPolicy.setSelectedIndex(-1);

      //Options filePermissions
      m_jCheckBoxfilePermNone.setSelected(true);

      // Contacts
      jTextFieldSentBy.setText("");
      jTextFieldSMTPHost.setText("");

      // Network
      m_jComboBoxSecurity.setSelectedIndex(0);
      m_jRadioButtonEnableFECLite.setSelected(true);
      m_jSliderLowFecPercentage.setValue(0);
      m_jSliderHighFecPercentage.setValue(0);

      // Quorum (index 0 is 100%)
      m_jComboBoxPreQuorumPercentage.setSelectedIndex(0);
      m_jComboBoxQuorumPercentage.setSelectedIndex(0);
      // Unticking fires enableRetry(false) only if the box was ticked; the count is then set to 0
      // directly.
      m_jCheckBoxEnableRetry.setSelected(false);
      m_jTextFieldRetryInterval.setMinutes(30);
      m_jTextFieldNumberRetries.setInt(0);
      m_jCheckBoxEnableRepush.setSelected(false);
      m_jTextFieldRepushInterval.setMinutes(30);
      m_jTextFieldNumberRepushes.setInt(0);

      // Cache
      m_jCheckBoxExpires.setSelected(true);
      // The fields are enabled by hand because setSelected(true) fires no event when the box was
      // already ticked, so the handler alone would not restore them.
      m_jTextFieldExpires.setEnabled(true);
      m_jTextFieldExpires.setDays(30);
      m_jCheckBoxMaxAge.setSelected(true);
      m_jTextFieldMaxAge.setEnabled(true);
      m_jTextFieldMaxAge.setDays(30);
      m_jCheckBoxMinAge.setSelected(false);
      // The min age fields are disabled by hand for the same reason; the min age labels are not
      // changed here.
      m_jTextFieldMinAgeTime.setEnabled(false);
      m_jTextFieldMinAgeDate.setEnabled(false);
      java.util.Date currentDate = Main.getMainFrame().getCurrentDate();
      m_jTextFieldMinAgeTime.setTime(currentDate);
      m_jTextFieldMinAgeDate.setDate(currentDate);
      m_jCheckBoxRevalidate.setSelected(false);
      m_jTextFieldLockFiles.setDays(30);
      m_jTextFieldLockFiles.setHours(10);
      m_jRadioBtnfileCompAll.setSelected(true);

      // Compression
      m_jComboBoxCompressionType.setSelectedIndex(0);
   }

   //
   // handle the apply button action
   //
   void jButtonApply_actionPerformed(ActionEvent e)
   {
      Main.waitCursor(this);

      if (!checkMissingInfo())
      {
         Main.defaultCursor(this);
         return;
      }

      MissingInfoDlg.closeMissingInfoDlg();

      // Built once and used both for verifyPolicy and for the main frame's add or modify call.
      Policy policy = getPolicyInfo();
      if (!verifyPolicy(policy))
      {
         Main.defaultCursor(this);
         return;
      }

      // add/modify list with current policy
      if (m_bNewDlg == false)
         Main.getMainFrame().modifyPolicy(policy);
      else
         Main.getMainFrame().addPolicy(policy);

      // reset some types to defaults
      resetFields();

      // update defaults based on current users pref
      setDefaults(Main.getMainFrame().getCurrentUser().getPreference());

      Main.defaultCursor(this);
   }

   //
   // handle the cancel button action
   //
   public void jButtonCancel_actionPerformed(ActionEvent e)
   {
      // Closes any open missing-info list and leaves m_bReturn false before the dialog is
      // disposed.
      MissingInfoDlg.closeMissingInfoDlg();
      m_bReturn = false;
      this.dispose();
   }

   //
   // handle the help button action
   //
   void jButtonHelp_actionPerformed(ActionEvent e)
   {
      // Each tab index, including the default case, opens the same help page.
      int mainTabIndex = mainTab.getSelectedIndex();
      switch (mainTabIndex)
      {
         case OPTIONSTAB:
            Main.getMainFrame().showHelp(this, "prepdistr8.html"); break;
         case CONTACTSTAB:
            Main.getMainFrame().showHelp(this, "prepdistr8.html"); break;
         case NETWORKTAB:
            Main.getMainFrame().showHelp(this, "prepdistr8.html"); break;
         case CACHETAB:
            Main.getMainFrame().showHelp(this, "prepdistr8.html"); break;
         default:
            Main.getMainFrame().showHelp(this, "prepdistr8.html"); break;
      }
   }

   //
   // handle the new button action
   //
   void m_jButtonNewContact_actionPerformed(ActionEvent e)
   {
      // Opened with the last argument false, unlike true in the modify handler, and registered
      // with this dialog as its parent, which is an IApplyNotify.
      m_contactDlg = new ContactDlgNew(this, "New Contact", true, false);
      m_contactDlg.setParentDlg(this);
      // When the contact dialog returns true, its contact is added to the panel; contacts applied
      // earlier through applyNotify have already been added.
      if (m_contactDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
         m_contactSubPanel.addItem(m_contactDlg.getContact());
   }

   // called to update the receiving dlg with new information
   public void applyNotify()
   {
      // only if a contact dialog has been opened
      if (m_contactDlg != null)
         m_contactSubPanel.addItem(m_contactDlg.getContact());
   }

   //
   // handle the modify button action
   //
   void m_jButtonModifyContact_actionPerformed(ActionEvent e)
   {
      // Works on the selected item of the available list; with no selection nothing happens.
      Contact contact = (Contact) m_contactSubPanel.getSelectedAvailableItem();
      if (contact == null)
         return;

      m_contactDlg = new ContactDlgNew(this, "Modify Contact", true, true);
      m_contactDlg.setContactInfo(contact);
      m_contactDlg.hideApplyButton();
      if (m_contactDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
      {
         // update list, delete item then add it back in!
         m_contactSubPanel.deleteSelectedAvailableItem();
         m_contactSubPanel.addItem(m_contactDlg.getContact());
      }
   }

   //
   // handle the delete button action
   //
   void m_jButtonDeleteContact_actionPerformed(ActionEvent e)
   {
      // Works on the selected items of the available list; after a yes (0 is
      // JOptionPane.YES_OPTION), each contact is deleted from the main frame's store by id, and
      // then all of them are removed from the panel.
      Vector vContacts = m_contactSubPanel.getSelectedAvailableItems();
      if (vContacts.isEmpty())
         return;

      if (JOptionPane.showConfirmDialog(
         this, new String("Are you sure you want to delete these contacts(s)?"),
         "Delete Contact", JOptionPane.YES_NO_OPTION) == 0)
      {
         for (int i = 0; i < vContacts.size(); i++)
         {
            Contact contactObj = (Contact)vContacts.get(i);
            Main.getMainFrame().deleteContact(contactObj.getId());
         }
         m_contactSubPanel.deleteSelectedAvailableItems();
      }
   }

   //
   // handle the import policy combo box changes
   //
   void m_jComboBoxImportPolicy_itemStateChanged(ItemEvent e)
   {
      // Deselect events are ignored, so only the newly chosen name triggers a load.
      if (e.getStateChange() != ItemEvent.SELECTED)
         return;

      String tTmpNm;

      tTmpNm = (String)e.getItem();
      if (tTmpNm == null)
         return;

      Policy tTmpRule;
      int size = m_vImportPolicies.size();

      // get the import policy objects that matches the name selected and load into panel
      for (int i = 0; i < size; i++)
      {
         tTmpRule = (Policy)m_vImportPolicies.elementAt(i);

         if (tTmpRule.getName().equals(tTmpNm))
         {
            // Loads with bLoadAsCurrent false, so the name field and m_CurrentPolicy stay; the
            // first policy with a matching name wins, and setPolicyInfo replaces its contact and
            // type lists in place.
            setPolicyInfo((Policy)m_vImportPolicies.elementAt(i), false);
            break;
         }
      }
   }

   //
   // handle the expires checkbox changes
   //
   void m_jCheckBoxExpires_itemStateChanged(ItemEvent e)
   {
      m_jTextFieldExpires.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
   }

   //
   // handle the max age checkbox changes
   //
   void m_jCheckBoxMaxAge_itemStateChanged(ItemEvent e)
   {
      m_jTextFieldMaxAge.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
   }

   //
   // handle the min age checkbox changes
   //
   void m_jCheckBoxMinAge_itemStateChanged(ItemEvent e)
   {
      m_jTextFieldMinAgeDate.setEnabled(e.getStateChange() == ItemEvent.SELECTED);

      m_jTextFieldMinAgeTime.setEnabled(e.getStateChange() == ItemEvent.SELECTED);

      m_LblMinAgeDate.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
      m_LblMinAgeTime.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
   }

   //
   // handle the fec check box items changed
   //
   void m_jRadioButtonEnableFEC_itemStateChanged(ItemEvent e)
   {
      // Each radio's handler acts only when its own button is the selected one, so the deselect
      // event of the other radio changes nothing.
      if (m_jRadioButtonEnableFEC.isSelected())
         enableFEC(true);
   }

   void m_jRadioButtonEnableFECLite_itemStateChanged(ItemEvent e)
   {
      if (m_jRadioButtonEnableFECLite.isSelected())
         enableFEC(false);
   }

   void enableFEC(boolean bEnable)
   {
      m_jLabelLowFecPercentage.setEnabled(bEnable);
      m_jLabelHighFecPercentage.setEnabled(bEnable);
      m_jSliderLowFecPercentage.setEnabled(bEnable);
      m_jSliderHighFecPercentage.setEnabled(bEnable);
   }

   //
   // handle the retry check box items changed
   //
   void m_jCheckBoxEnableRetry_itemStateChanged(ItemEvent e)
   {
      enableRetry(e.getStateChange() == ItemEvent.SELECTED);
   }

   /**
    * Enables or disables the retry labels and fields; enabling with a count of 0 raises it to 1,
    * so ticking the box never leaves a count that haveRequiredInfo rejects, while disabling keeps
    * the count.
    */
   void enableRetry(boolean bEnable)
   {
      m_jLabelRetryNum.setEnabled(bEnable);
      m_jLabelRetryInterval.setEnabled(bEnable);
      m_jTextFieldNumberRetries.setEnabled(bEnable);
      m_jTextFieldRetryInterval.setEnabled(bEnable);

      // make sure number of retries is at least 1
      if (bEnable && m_jTextFieldNumberRetries.getInt()==0)
         m_jTextFieldNumberRetries.setInt(1);
   }

   //
   // handle the repush check box items changed
   //
   void m_jCheckBoxEnableRepush_itemStateChanged(ItemEvent e)
   {
      enableRepush(e.getStateChange() == ItemEvent.SELECTED);
   }

   /**
    * Same pattern as enableRetry for the repush labels and fields, including raising a count of 0
    * to 1 when enabled.
    */
   void enableRepush(boolean bEnable)
   {
      m_jLabelRepushNum.setEnabled(bEnable);
      m_jLabelRepushInterval.setEnabled(bEnable);
      m_jTextFieldNumberRepushes.setEnabled(bEnable);
      m_jTextFieldRepushInterval.setEnabled(bEnable);

      // make sure number of repushes is at least 1
      if (bEnable && m_jTextFieldNumberRepushes.getInt()==0)
         m_jTextFieldNumberRepushes.setInt(1);
   }

   //
   // handle the new button action
   //
   void m_jButtonNewFileType_actionPerformed(ActionEvent e)
   {
      // The dialog's return value is not checked; every type it reports as new is added to the
      // main frame's store and then to the panel.
      FileTypeDlgNew typeNewDlg = new FileTypeDlgNew(this, "New File Type", true);
      typeNewDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

      // populate gui and main store with new objects.
      Vector vNewTypeObjs = typeNewDlg.getNewTypes();
      for (int i = 0; i < vNewTypeObjs.size(); i++)
      {
         Main.getMainFrame().addCompressionType((CompressionType)vNewTypeObjs.get(i));
         m_compressionSubPanel.addItem((CompressionType)vNewTypeObjs.get(i));
      }
   }

   //
   // handle the modify button action
   //
   void m_jButtonModifyFileType_actionPeformed(ActionEvent e)
   {
      FileTypeDlgNew typeDlg = new FileTypeDlgNew(this, "Modify File Type", true);
      // only one should be selected!
      typeDlg.hideApplyButton();

      // Takes the selected available type and prefills the dialog's extension and description
      // fields from it.
      CompressionType typeObj = (CompressionType) m_compressionSubPanel.getSelectedAvailableItem();
      // select item is in gui and then delete it and add it back
      // set the field
      typeDlg.setFileExtField(typeObj.getFileExtension());
      typeDlg.setFileDescriptionField(typeObj.getDescription());
      if (typeDlg.doModal(Main.getFrameShell().getSize(),Main.getFrameShellLocation()))
      {}

      Vector vNewTypeObjs = typeDlg.getNewTypes();

      // leave unchanged if they just press cancel
      if (vNewTypeObjs.size() == 0)
         return;

      // Only the first returned type is used, and it takes the old type's id so that the store
      // update targets the same record.
      CompressionType newType = (CompressionType)vNewTypeObjs.get(0);
      newType.setId(typeObj.getId());

      //delete one from gui and from store and add one (Replace one)
      m_compressionSubPanel.deleteSelectedAvailableItem();

      // modify in datastore
      try
      {
         Main.getApp();
         Main.getDataBase().compressionType().modify(newType);
      }
      catch (Exception ex)
      {}

      // The new type is added to the panel whether or not the store update above threw, since that
      // exception is discarded.
      m_compressionSubPanel.addItem(newType);
   }

   //
   // handle the delete button action
   //
   void m_jButtonDelFileType_actionPerformed(ActionEvent e)
   {
      Vector vDelete = m_compressionSubPanel.getSelectedAvailableItems();

      if (vDelete.isEmpty())
         return;

      // After a yes (0 is JOptionPane.YES_OPTION), each type is deleted from the store by id, with
      // an exception discarded per type so the loop goes on, and then all selected items are
      // removed from the panel.
      if (JOptionPane.showConfirmDialog(this,
         new String("Are you sure you want to delete these file type(s)?'\nDeleting this type will affect all "+
         "previously created policies that use it."), "Delete Type", JOptionPane.YES_NO_OPTION) == 0)
      {
         for (int i = 0; i < vDelete.size(); i++)
         {
            // delete selected from current vectors and from store
            CompressionType type = (CompressionType)vDelete.get(i);

            // delete compression type from data store
            try
            {
               Main.getApp();
               Main.getDataBase().compressionType().delete(type.getId());
            }
            catch (Exception ex)
            {}
         }
         m_compressionSubPanel.deleteSelectedAvailableItems();
      }
   }

} // End of Policy Dlg. Class
