/*
 * Edits one publish job across five tabs: content, destinations, schedule, filters and policy. The
 * main frame fills the combos through the set*List methods, and setJobInfo copies a job into the
 * fields, either whole or only its settings when importing. getJobInfo builds a Job back from the
 * fields and encodes the schedule into frequency id, mask, interval and every values. checkJob
 * guards OK and Apply. The m_bShowState flag stays false while combos are refilled in code, so
 * their item listeners do not react to those programmatic changes.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Gui.WXDateField;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXIntField;
import com.soltevo.contentdirector.util.Gui.WXTimeField;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The job dialog: the job's source content, its destinations, its schedule, its file filters and
 * its policy. Used to create a new job (with Apply and the import box) and to modify one.
 */
public class JobDlgNew extends WXDialog implements ITwoListContainer
{
	/** Frequency ids of the schedule (FREQ_* in IConstantsExternal). */
	static final int FREQ_ONCE = 200;
	static final int FREQ_MINUTES = 201;
	static final int FREQ_HOURLY = 202;
	static final int FREQ_DAILY = 203;
	static final int FREQ_WEEKLY = 204;
	static final int FREQ_MONTHLY = 205;
	/** Monthly schedule on a day number, or on every given weekday. */
	static final int SCHEDULEDAYINTMASK = 4096;
	static final int SCHEDULEEVERYINTMASK = 8192;
	/**
	 * Base for the monthly "every weekday" value, which is this number plus the weekday's index in
	 * WEEKDAYS. For example, Wednesday at index 3 gives 503.
	 */
	static final int SCHEDULEVERYSUNDAY = 500;
	/** The dialog makes publish jobs, the jobs the job screen lists. */
	static final int JOBTYPE_PUBLISH = 100;
	/**
	 * The index in this array is the weekday number, used both as the bit position of the weekly
	 * mask and as the offset from SCHEDULEVERYSUNDAY.
	 */
	static final String WEEKDAYS[] = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

	private boolean m_bNewDlg = true;
	private boolean m_bApply = true;
	/**
	 * False while the hosted site and group combos are refilled in code. Their handlers return
	 * early then, so a refill does not reset sources or overwrite the selected destinations.
	 */
	private boolean m_bShowState = false;
	private MainFrame m_MainFrame = null;
	private String m_strHelpTopic = "";
	/**
	 * Copy of the job read in setJobInfo with bAll. getJobInfo starts from it when modifying, so
	 * job fields that the dialog does not show keep their values.
	 */
	private Job m_CurrentJob = null;
	/**
	 * Content names as Strings, shown in the content list. getJobInfo turns each one into a
	 * DestMap.
	 */
	private Vector m_vSources = new Vector();
	private boolean m_bOnFiler = false;
	/**
	 * All servers of the selected hosted site. They are the available side of the destinations
	 * panel, and setJobInfo reuses them.
	 */
	private Vector m_vSiteServers = new Vector();

	WXGriddedPanel m_mainPanel = new WXGriddedPanel();
	JTabbedPane m_mainTab = new JTabbedPane();
	WXGriddedPanel m_contentPanel = new WXGriddedPanel();
	WXGriddedPanel m_destPanel = new WXGriddedPanel();
	WXGriddedPanel m_schedulePanel = new WXGriddedPanel();
	WXGriddedPanel m_filtersPanel = new WXGriddedPanel();
	WXGriddedPanel m_detailsPanel = new WXGriddedPanel();

	// content
	JTextField m_jTextFieldName = new JTextField();
	JTextField m_jTextFieldDescription = new JTextField();
	JComboBox m_jComboBoxHostedSites = new JComboBox();
	JButton m_jButtonNewHostedSite = new JButton("New...");
	JList m_jListSources = new JList();
	JButton m_jButtonAdd = new JButton("Add...");
	JButton m_jButtonRemove = new JButton("Remove");
	JTextField m_jTextFieldWorkspace = new JTextField();
	JButton m_jButtonBrowseWorkspace = new JButton("Browse...");
	JButton m_jButtonFiler = new JButton("Filer...");
	JTextField m_jTextFieldFilerHost = new JTextField();
	JTextField m_jTextFieldFilerVolume = new JTextField();
	JTextField m_jTextFieldFilerUser = new JTextField();

	// destinations
	JComboBox m_jComboBoxGroupSelection = new JComboBox();
	ServerListPanel m_serverPanel = null;

	// schedule
	JComboBox m_jComboBoxTimeIntervals = new JComboBox();
	WXIntField m_jTextFieldInterval = new WXIntField();
	JCheckBox m_jCheckBoxWeekdays = new JCheckBox("Weekdays only");
	WXDateField m_jTextFieldStartDate = new WXDateField();
	WXTimeField m_jTextFieldStartTime = new WXTimeField();
	WXDateField m_jTextFieldEndDate = new WXDateField();
	WXTimeField m_jTextFieldEndTime = new WXTimeField();
	JRadioButton m_jRadioButtonMonthDay = new JRadioButton("Day of month:", true);
	JRadioButton m_jRadioButtonMonthEvery = new JRadioButton("Every:");
	JComboBox m_jComboBoxMonthDay = new JComboBox();
	JComboBox m_jComboBoxWeekday = new JComboBox(WEEKDAYS);

	// filters
	JRadioButton m_jRadioButtonInclude = new JRadioButton("Include only these files", true);
	JRadioButton m_jRadioButtonExclude = new JRadioButton("Exclude these files");
	JTextField m_jFiltersTextField = new JTextField();
	JButton m_jFiltersButtonExcFileType = new JButton("File Types...");
	JButton m_jFiltersButtonExcBrowse = new JButton("Browse...");
	JButton m_jFiltersButtonClear = new JButton("Clear");
	JCheckBox m_jCheckBoxRecursive = new JCheckBox("Search subfolders", true);
	JCheckBox m_jCheckBoxChangedOnly = new JCheckBox("Send only changed files");

	// details
	JComboBox m_jComboBoxPolicy = new JComboBox();
	JButton m_jDetailsButtonNewPolicy = new JButton("New...");
	JButton m_jDetailsButtonModifyPolicy = new JButton("Modify...");
	JLabel m_jLabelImportJob = new JLabel("Import settings from job:");
	JComboBox m_jDetailComboBoxImportJob = new JComboBox();

	JButton m_jButtonOk = new JButton("OK");
	JButton m_jButtonCancel = new JButton("Cancel");
	JButton m_jButtonApply = new JButton("Apply");
	JButton m_jButtonHelp = new JButton("Help");

	/**
	 * @param frame parent frame
	 * @param title dialog title
	 * @param modal true if modal
	 * @param bNew true to create a job, false to modify one
	 * @param bApply true to show the Apply button
	 * @param mainFrame the main frame whose data the dialog uses
	 * @param helpTopic name under which the dialog's help is shown
	 */
	public JobDlgNew(Frame frame, String title, boolean modal, boolean bNew, boolean bApply, MainFrame mainFrame, String helpTopic)
	{
		super(frame, title, modal);
		m_bNewDlg = bNew;
		// The Apply button only appears when a new job is being created, whatever bApply says.
		m_bApply = bApply && bNew;
		m_MainFrame = mainFrame;
		m_strHelpTopic = helpTopic;
		try
		{
			// A layout failure is only printed, so the dialog is still built, possibly incomplete.
			jbInit();
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Puts the label in column 0 and the component in column 1, spanning width columns. The inset
	 * is reset on each call because other code changes it on the same panel.
	 */
	private void row(WXGriddedPanel panel, int row, String label, java.awt.Component c, int width)
	{
		panel.setInset(new Insets(4, 5, 4, 5));
		panel.addAnchoredComponent(new JLabel(label), row, 0, GridBagConstraints.WEST);
		panel.addFilledComponent(c, row, 1, width, 1, GridBagConstraints.HORIZONTAL);
	}

	void jbInit() throws Exception
	{
		m_mainPanel.setPreferredSize(new Dimension(640, 460));
		getContentPane().add("Center", m_mainPanel);

		// content tab
		row(m_contentPanel, 0, "Job name:", m_jTextFieldName, 2);
		row(m_contentPanel, 1, "Description:", m_jTextFieldDescription, 2);
		row(m_contentPanel, 2, "Source:", m_jComboBoxHostedSites, 1);
		m_contentPanel.addFixedButtonComponent(m_jButtonNewHostedSite, 2, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		m_contentPanel.addAnchoredComponent(new JLabel("Content:"), 3, 0, GridBagConstraints.NORTHWEST);
		m_contentPanel.addFilledComponent(new JScrollPane(m_jListSources), 3, 1, 1, 2, GridBagConstraints.BOTH);
		m_contentPanel.addFixedButtonComponent(m_jButtonAdd, 3, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		m_contentPanel.addComponent(m_jButtonRemove, 4, 2, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, true);
		row(m_contentPanel, 5, "New workspace:", m_jTextFieldWorkspace, 1);
		m_contentPanel.addFixedButtonComponent(m_jButtonBrowseWorkspace, 5, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		row(m_contentPanel, 6, "Filer host:", m_jTextFieldFilerHost, 1);
		m_contentPanel.addFixedButtonComponent(m_jButtonFiler, 6, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		row(m_contentPanel, 7, "Filer volume:", m_jTextFieldFilerVolume, 1);
		row(m_contentPanel, 8, "Filer user:", m_jTextFieldFilerUser, 1);
		// m_bOnFiler starts false, so the filer fields begin disabled and the button reads
		// "Filer...".
		setFilerFields();

		// destinations tab
		row(m_destPanel, 0, "Destination group:", m_jComboBoxGroupSelection, 1);
		// The dialog itself is the panel's ITwoListContainer, which answers the naming, access and
		// sorting callbacks below.
		m_serverPanel = new ServerListPanel(this, BorderFactory.createEmptyBorder(), new Dimension(500, 280), TwoListPanel.ADD_REMOVE);
		m_serverPanel.setAvailableLabel("Available Destinations:");
		m_serverPanel.setVisibleLabel("Job Destinations:");
		m_destPanel.addFilledComponent(m_serverPanel, 1, 0, 2, 1, GridBagConstraints.BOTH);

		// schedule tab
		for (int i = 1; i <= 31; i++)
			m_jComboBoxMonthDay.addItem(Integer.toString(i));
		// Labels come from the frequency reference data, and getFrequencyId maps the selected
		// label back to its id, so the combo holds labels rather than ids.
		Vector labels = Main.m_FrequenciesRefData.getLabels();
		for (int i = 0; i < labels.size(); i++)
			m_jComboBoxTimeIntervals.addItem(labels.elementAt(i));
		row(m_schedulePanel, 0, "Run:", m_jComboBoxTimeIntervals, 2);
		row(m_schedulePanel, 1, "Interval:", m_jTextFieldInterval, 1);
		m_schedulePanel.addAnchoredComponent(m_jCheckBoxWeekdays, 1, 2, GridBagConstraints.WEST);
		row(m_schedulePanel, 2, "Start:", m_jTextFieldStartDate, 1);
		m_schedulePanel.addFilledComponent(m_jTextFieldStartTime, 2, 2, GridBagConstraints.HORIZONTAL);
		row(m_schedulePanel, 3, "End:", m_jTextFieldEndDate, 1);
		m_schedulePanel.addFilledComponent(m_jTextFieldEndTime, 3, 2, GridBagConstraints.HORIZONTAL);
		ButtonGroup monthGroup = new ButtonGroup();
		monthGroup.add(m_jRadioButtonMonthDay);
		monthGroup.add(m_jRadioButtonMonthEvery);
		m_schedulePanel.addAnchoredComponent(m_jRadioButtonMonthDay, 4, 0, GridBagConstraints.WEST);
		m_schedulePanel.addFilledComponent(m_jComboBoxMonthDay, 4, 1, GridBagConstraints.HORIZONTAL);
		m_schedulePanel.addAnchoredComponent(m_jRadioButtonMonthEvery, 5, 0, GridBagConstraints.WEST);
		m_schedulePanel.addFilledComponent(m_jComboBoxWeekday, 5, 1, GridBagConstraints.HORIZONTAL);
		m_schedulePanel.addComponent(new JLabel(), 6, 0, 3, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, false);

		// filters tab
		ButtonGroup filterGroup = new ButtonGroup();
		filterGroup.add(m_jRadioButtonInclude);
		filterGroup.add(m_jRadioButtonExclude);
		m_filtersPanel.setInset(new Insets(4, 5, 4, 5));
		m_filtersPanel.addAnchoredComponent(m_jRadioButtonInclude, 0, 0, GridBagConstraints.WEST);
		m_filtersPanel.addAnchoredComponent(m_jRadioButtonExclude, 1, 0, GridBagConstraints.WEST);
		row(m_filtersPanel, 2, "Files:", m_jFiltersTextField, 3);
		m_filtersPanel.addFixedButtonComponent(m_jFiltersButtonExcFileType, 3, 1, 1, 1, GridBagConstraints.HORIZONTAL);
		m_filtersPanel.addFixedButtonComponent(m_jFiltersButtonExcBrowse, 3, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		m_filtersPanel.addFixedButtonComponent(m_jFiltersButtonClear, 3, 3, 1, 1, GridBagConstraints.HORIZONTAL);
		m_filtersPanel.addAnchoredComponent(m_jCheckBoxRecursive, 4, 0, GridBagConstraints.WEST);
		m_filtersPanel.addAnchoredComponent(m_jCheckBoxChangedOnly, 5, 0, GridBagConstraints.WEST);
		m_filtersPanel.addComponent(new JLabel(), 6, 0, 4, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, false);

		// details tab
		row(m_detailsPanel, 0, "Policy:", m_jComboBoxPolicy, 1);
		m_detailsPanel.addFixedButtonComponent(m_jDetailsButtonNewPolicy, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		m_detailsPanel.addFixedButtonComponent(m_jDetailsButtonModifyPolicy, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL);
		m_detailsPanel.setInset(new Insets(4, 5, 4, 5));
		m_detailsPanel.addAnchoredComponent(m_jLabelImportJob, 1, 0, GridBagConstraints.WEST);
		m_detailsPanel.addFilledComponent(m_jDetailComboBoxImportJob, 1, 1, GridBagConstraints.HORIZONTAL);
		m_detailsPanel.addComponent(new JLabel(), 2, 0, 4, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, false);

		m_mainTab.addTab("Content", m_contentPanel);
		m_mainTab.addTab("Destinations", m_destPanel);
		m_mainTab.addTab("Schedule", m_schedulePanel);
		m_mainTab.addTab("Filters", m_filtersPanel);
		m_mainTab.addTab("Details", m_detailsPanel);

		m_mainPanel.setInset(new Insets(5, 5, 5, 5));
		m_mainPanel.addFilledComponent(m_mainTab, 0, 0, 5, 1, GridBagConstraints.BOTH);
		m_mainPanel.addFixedButtonComponent(m_jButtonOk, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL);
		m_mainPanel.addFixedButtonComponent(m_jButtonCancel, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		m_mainPanel.addFixedButtonComponent(m_jButtonApply, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL);
		m_mainPanel.addFixedButtonComponent(m_jButtonHelp, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL);
		m_jButtonApply.setVisible(m_bApply);

		m_jButtonOk.addActionListener(new OkButtonListener(this));
		m_jButtonCancel.addActionListener(new CancelButtonListener(this));
		m_jButtonApply.addActionListener(new ApplyButtonListener(this));
		m_jButtonHelp.addActionListener(new HelpButtonListener(this));
		m_jButtonAdd.addActionListener(new AddButtonListener(this));
		m_jButtonRemove.addActionListener(new RemoveButtonListener(this));
		m_jButtonBrowseWorkspace.addActionListener(new BrowseWorkspaceListener(this));
		m_jButtonFiler.addActionListener(new FilerButtonListener(this));
		m_jButtonNewHostedSite.addActionListener(new NewHostedSiteListener(this));
		m_jComboBoxHostedSites.addItemListener(new HostedSitesItemListener(this));
		m_jComboBoxGroupSelection.addActionListener(new GroupSelectionListener(this));
		m_jComboBoxTimeIntervals.addItemListener(new TimeIntervalsItemListener(this));
		m_jComboBoxMonthDay.addItemListener(new MonthDayItemListener(this));
		m_jRadioButtonMonthDay.addActionListener(new MonthDayRadioListener(this));
		m_jRadioButtonMonthEvery.addActionListener(new MonthEveryRadioListener(this));
		m_jRadioButtonInclude.addActionListener(new IncludeRadioListener(this));
		m_jRadioButtonExclude.addActionListener(new ExcludeRadioListener(this));
		m_jFiltersButtonExcFileType.addActionListener(new ExcFileTypeButtonListener(this));
		m_jFiltersButtonExcBrowse.addActionListener(new ExcBrowseButtonListener(this));
		m_jFiltersButtonClear.addActionListener(new FiltersClearButtonListener(this));
		m_jComboBoxPolicy.addItemListener(new PolicySelectionListener(this));
		m_jDetailsButtonNewPolicy.addActionListener(new NewPolicyButtonListener(this));
		m_jDetailsButtonModifyPolicy.addActionListener(new ModifyPolicyButtonListener(this));
		m_jDetailComboBoxImportJob.addItemListener(new ImportJobItemListener(this));

		setResizable(true);
		// Runs after the frequency combo is filled, so the enabled schedule fields match the first
		// frequency shown.
		setScheduleFields();
	}

	//
	// ITwoListContainer, answered through ServerListPanel
	//
	public String[] vectorToStringArray(Vector v)	{ return getStringArray(v); }

	/**
	 * Every server may be moved between the two lists.
	 */
	public boolean hasWriteAccess(Object obj)	{ return true; }

	public void notifyListsChanged(TwoListPanel panel)	{ notifyChanged(panel); }

	public int compareTo(Object o1, Object o2)
	{
		// Sorts servers by host name, ignoring case. Both arguments must be Server objects or the
		// cast fails.
		return ((Server)o1).getHostname().compareToIgnoreCase(((Server)o2).getHostname());
	}

	/** Host names of the servers in the vector. */
	final String[] getStringArray(Vector v)
	{
		String sArray[] = new String[v.size()];
		for (int i = 0; i < sArray.length; i++)
		{
			// Elements that are not Server objects leave a null entry in the array.
			if (v.elementAt(i) instanceof Server)
				sArray[i] = ((Server)v.elementAt(i)).getHostname();
		}
		return sArray;
	}

	final void notifyChanged(TwoListPanel panel)
	{
	}

	//
	// Lists set by the main frame
	//

	/**
	 * Fills the policy combo; the policy with id nSelectId (if any) is selected.
	 */
	void setPolicyList(Vector policies, int nSelectId)
	{
		// When nSelectId matches no policy, the combo's default model keeps the first item it was
		// given as the selection.
		m_jComboBoxPolicy.removeAllItems();
		for (int i = 0; i < policies.size(); i++)
		{
			Policy p = (Policy)policies.elementAt(i);
			ListElement le = new ListElement();
			le.setName(p.getName());
			le.setObject(p);
			m_jComboBoxPolicy.addItem(le);
			if (p.getId() == nSelectId)
				m_jComboBoxPolicy.setSelectedItem(le);
		}
	}

	void setImportJobList(Vector jobs)
	{
		m_jDetailComboBoxImportJob.removeAllItems();
		// The blank first entry is a String, not a ListElement, so it is what shows at first and
		// the import handler ignores it.
		m_jDetailComboBoxImportJob.addItem("");
		for (int i = 0; i < jobs.size(); i++)
		{
			Job job = (Job)jobs.elementAt(i);
			ListElement le = new ListElement();
			le.setName(job.getName());
			le.setObject(job);
			m_jDetailComboBoxImportJob.addItem(le);
		}
	}

	void hideImportBox()
	{
		m_jLabelImportJob.setVisible(false);
		m_jDetailComboBoxImportJob.setVisible(false);
	}

	/**
	 * Fills the source combo; the first site is selected and its groups and servers are shown.
	 */
	void setHostedSiteList(Vector sites)
	{
		// Adding to the emptied combo fires item events; the flag stops each one from reloading
		// the site's data.
		m_bShowState = false;
		m_jComboBoxHostedSites.removeAllItems();
		for (int i = 0; i < sites.size(); i++)
		{
			HostedSite hs = (HostedSite)sites.elementAt(i);
			ListElement le = new ListElement();
			le.setName(hs.getName());
			le.setObject(hs);
			m_jComboBoxHostedSites.addItem(le);
		}
		m_bShowState = true;
		// The combo has already selected the first added site, so its groups and servers are
		// loaded once here.
		if (sites.size() > 0)
			handleHostedSiteSelected();
	}

	/** The user's job preferences: the file types filtered by default. */
	void setDefaults(Preference pref)
	{
		if (pref == null)
			return;
		String excluded = pref.getJobFileTypesExcluded();
		String included = pref.getJobFileTypesIncluded();
		// An include list wins over an exclude list when both preferences are set. With neither
		// set, the radios and text stay as they are.
		if (included != null && included.length() > 0)
		{
			m_jRadioButtonInclude.setSelected(true);
			m_jFiltersTextField.setText(included);
		}
		else if (excluded != null && excluded.length() > 0)
		{
			m_jRadioButtonExclude.setSelected(true);
			m_jFiltersTextField.setText(excluded);
		}
	}

	private HostedSite getSelectedHostedSite()
	{
		ListElement le = (ListElement)m_jComboBoxHostedSites.getSelectedItem();
		return le == null ? null : (HostedSite)le.getObject();
	}

	/**
	 * The selected policy, or null when none is selected. Modify is only possible with one.
	 */
	Policy getSelectedPolicy()
	{
		ListElement le = (ListElement)m_jComboBoxPolicy.getSelectedItem();
		Policy p = (le == null) ? null : (Policy)le.getObject();
		// Keeps the Modify button enabled only while a policy is selected. Each call to this
		// getter updates it.
		m_jDetailsButtonModifyPolicy.setEnabled(p != null);
		return p;
	}

	private void handleHostedSiteSelected()
	{
		HostedSite hs = getSelectedHostedSite();
		if (hs == null)
			return;
		// Choosing a source starts the content list empty, because content names belong to one
		// source.
		m_vSources = new Vector();
		m_jListSources.setListData(m_vSources);

		// destination groups of this source
		m_bShowState = false;
		m_jComboBoxGroupSelection.removeAllItems();
		// A blank entry first lets the job have no destination group, and getSelectedGroup reports
		// it as null.
		m_jComboBoxGroupSelection.addItem("");
		Vector groups = m_MainFrame.getAllContentGroups(false);
		for (int i = 0; i < groups.size(); i++)
		{
			ContentGroup cg = (ContentGroup)groups.elementAt(i);
			// Only groups whose hosted site id matches the selected site are offered.
			if (cg.getHostedSiteId() != hs.getId())
				continue;
			ListElement le = new ListElement();
			le.setName(cg.getName());
			le.setObject(cg);
			m_jComboBoxGroupSelection.addItem(le);
		}
		m_bShowState = true;

		Vector servers = m_MainFrame.getAllComputersForHostedSite(hs.getId());
		m_vSiteServers = (servers == null) ? new Vector() : servers;
		// All of the site's servers start as available, with no destinations chosen.
		m_serverPanel.setVectors(m_vSiteServers, new Vector());
		m_serverPanel.enableLists(true);
	}

	private ContentGroup getSelectedGroup()
	{
		Object o = m_jComboBoxGroupSelection.getSelectedItem();
		return (o instanceof ListElement) ? (ContentGroup)((ListElement)o).getObject() : null;
	}

	private int getFrequencyId()
	{
		Object label = m_jComboBoxTimeIntervals.getSelectedItem();
		// With no selection, FREQ_ONCE is used.
		return label == null ? FREQ_ONCE : Main.m_FrequenciesRefData.getId(label.toString());
	}

	/** Enables the schedule fields the selected frequency uses. */
	private void setScheduleFields()
	{
		int freq = getFrequencyId();
		// True for minutes through monthly. For example, weekly (204) enables the start and end
		// fields and the weekday combo, but not the interval field, the weekdays box or the month
		// radios.
		boolean bRepeats = freq != FREQ_ONCE && freq >= FREQ_ONCE && freq <= FREQ_MONTHLY;
		m_jTextFieldInterval.setEnabled(freq == FREQ_MINUTES || freq == FREQ_HOURLY);
		m_jCheckBoxWeekdays.setEnabled(freq == FREQ_MINUTES || freq == FREQ_HOURLY || freq == FREQ_DAILY);
		// Frequency ids outside 200 to 205 leave every date and time field disabled.
		m_jTextFieldStartDate.setEnabled(freq >= FREQ_ONCE && freq <= FREQ_MONTHLY);
		m_jTextFieldStartTime.setEnabled(freq >= FREQ_ONCE && freq <= FREQ_MONTHLY);
		m_jTextFieldEndDate.setEnabled(bRepeats);
		m_jTextFieldEndTime.setEnabled(bRepeats);
		m_jRadioButtonMonthDay.setEnabled(freq == FREQ_MONTHLY);
		m_jRadioButtonMonthEvery.setEnabled(freq == FREQ_MONTHLY);
		m_jComboBoxMonthDay.setEnabled(freq == FREQ_MONTHLY && m_jRadioButtonMonthDay.isSelected());
		// The weekday combo serves both the weekly day and the monthly "Every" day. Monthly with
		// "Day of month" disables it and enables the day-number combo instead.
		m_jComboBoxWeekday.setEnabled(freq == FREQ_WEEKLY || (freq == FREQ_MONTHLY && m_jRadioButtonMonthEvery.isSelected()));
	}

	private void setFilerFields()
	{
		m_jTextFieldFilerHost.setEnabled(m_bOnFiler);
		m_jTextFieldFilerVolume.setEnabled(m_bOnFiler);
		m_jTextFieldFilerUser.setEnabled(m_bOnFiler);
		// The same button switches filer mode on and off, so its text names the action it will do
		// next.
		m_jButtonFiler.setText(m_bOnFiler ? "No Filer" : "Filer...");
	}

	/**
	 * Shows a job in the dialog. With bAll false (import) only the settings are taken, not the
	 * name, the source content or the destinations.
	 */
	void setJobInfo(Job job, boolean bAll)
	{
		if (job == null)
			return;
		if (bAll)
		{
			// the job list rows carry no sources or destinations: the job is read whole
			try
			{
				Main.getApp();
				// A failed read is printed, and the job that was passed in is shown as it is.
				job = Main.getDataBase().job().get(job.getId());
			}
			catch (Exception ex)
			{
				Main.printException(ex, "job");
			}
			m_CurrentJob = new Job(job);
			m_jTextFieldName.setText(job.getName());
			m_jTextFieldDescription.setText(job.getDescription());
			// Selecting the site calls handleHostedSiteSelected, which empties the sources. That
			// is why the sources are filled only after this loop.
			for (int i = 0; i < m_jComboBoxHostedSites.getItemCount(); i++)
			{
				HostedSite hs = (HostedSite)((ListElement)m_jComboBoxHostedSites.getItemAt(i)).getObject();
				if (hs.getId() == job.getHostedSiteId())
				{
					m_jComboBoxHostedSites.setSelectedIndex(i);
					handleHostedSiteSelected();
					break;
				}
			}
			m_vSources = new Vector();
			Vector sources = job.getSources();
			for (int i = 0; sources != null && i < sources.size(); i++)
				m_vSources.addElement(((DestMap)sources.elementAt(i)).getSourceLoc());
			m_jListSources.setListData(m_vSources);
			Vector groups = job.getDestContentGroups();
			// Only the job's first destination group is matched against the combo.
			for (int i = 0; i < m_jComboBoxGroupSelection.getItemCount(); i++)
			{
				Object o = m_jComboBoxGroupSelection.getItemAt(i);
				if (o instanceof ListElement && groups != null && groups.size() > 0
					&& ((ContentGroup)((ListElement)o).getObject()).getId() == ((ContentGroup)groups.elementAt(0)).getId())
				{
					// Guarding the selection stops the group handler from replacing the job's own
					// destination servers with the group's servers.
					m_bShowState = false;
					m_jComboBoxGroupSelection.setSelectedIndex(i);
					m_bShowState = true;
				}
			}
			// The site's servers stay available, and the job's servers become the chosen
			// destinations.
			m_serverPanel.setVectors(m_vSiteServers, new Vector(job.getDestServers()));
			m_serverPanel.enableLists(true);
			m_jTextFieldWorkspace.setText("");
		}
		// Filer, schedule, filter and policy settings are taken in both modes, so an import copies
		// them too.
		m_bOnFiler = job.getOnFiler();
		m_jTextFieldFilerHost.setText(job.getFilerHostname());
		m_jTextFieldFilerVolume.setText(job.getFilerVolumeName());
		m_jTextFieldFilerUser.setText(job.getFilerUsername());
		setFilerFields();

		int freq = job.getFrequencyId();
		String label = Main.m_FrequenciesRefData.getLabel(freq);
		// An unknown frequency id has no label, and the combo keeps its previous choice.
		if (label != null)
			m_jComboBoxTimeIntervals.setSelectedItem(label);
		m_jTextFieldInterval.setInt(job.getFrequencyInterval());
		// The weekdays box is only checked for the minutes, hourly and daily frequencies that use
		// it.
		m_jCheckBoxWeekdays.setSelected((job.getFrequencyMask() & IConstantsExternal.SCHEDULEWEEKDAYSMASK) != 0 && freq != FREQ_WEEKLY && freq != FREQ_MONTHLY);
		if (freq == FREQ_MONTHLY)
		{
			// The month-day combo holds 1 to 31, so day 15 maps to index 14. A weekday value of
			// 503 maps to index 3, Wednesday.
			boolean bEvery = (job.getFrequencyMask() & SCHEDULEEVERYINTMASK) != 0;
			m_jRadioButtonMonthEvery.setSelected(bEvery);
			m_jRadioButtonMonthDay.setSelected(!bEvery);
			if (bEvery)
				m_jComboBoxWeekday.setSelectedIndex(job.getFrequencyIntervalEvery() - SCHEDULEVERYSUNDAY);
			else if (job.getFrequencyInterval() >= 1)
				m_jComboBoxMonthDay.setSelectedIndex(job.getFrequencyInterval() - 1);
		}
		else if (freq == FREQ_WEEKLY)
		{
			// Each set bit d of the mask selects weekday d, so the highest set bit wins. For
			// example, bits 1 and 5 leave Friday selected.
			for (int d = 0; d < 7; d++)
				if ((job.getFrequencyMask() & (1 << d)) != 0)
					m_jComboBoxWeekday.setSelectedIndex(d);
		}
		m_jTextFieldStartDate.setDate(job.getStartDate());
		m_jTextFieldStartTime.setTime(job.getStartDate());
		m_jTextFieldEndDate.setDate(job.getEndDate());
		m_jTextFieldEndTime.setTime(job.getEndDate());
		// Called after the radios are set in code, because setSelected fires no action event to do
		// it.
		setScheduleFields();

		// A non-empty inclusion list selects Include, and otherwise the exclusions are shown under
		// Exclude. setSelected fires no action event, so the radio handlers do not clear this
		// text.
		boolean bInclude = job.getInclusions() != null && job.getInclusions().length() > 0;
		m_jRadioButtonInclude.setSelected(bInclude);
		m_jRadioButtonExclude.setSelected(!bInclude);
		m_jFiltersTextField.setText(bInclude ? job.getInclusions() : job.getExclusions());
		m_jCheckBoxRecursive.setSelected(job.getDoRecursiveSearch());
		m_jCheckBoxChangedOnly.setSelected(job.getSendOnlyChanged());

		// When no policy id matches, the combo keeps its current selection.
		for (int i = 0; i < m_jComboBoxPolicy.getItemCount(); i++)
			if (((Policy)((ListElement)m_jComboBoxPolicy.getItemAt(i)).getObject()).getId() == job.getPolicyId())
				m_jComboBoxPolicy.setSelectedIndex(i);
	}

	/** The job as entered in the dialog. */
	Job getJobInfo()
	{
		// A new dialog, or one without a loaded job, starts from an empty Job. Modifying starts
		// from a copy of the loaded job.
		Job job = (m_CurrentJob != null && !m_bNewDlg) ? new Job(m_CurrentJob) : new Job();
		if (m_CurrentJob == null || m_bNewDlg)
		{
			job.setJobTypeId(JOBTYPE_PUBLISH);
			// A new job starts waiting.
			job.setStatusId(IConstantsExternal.STAT_IDLE);	// a new job starts waiting
		}
		job.setName(m_jTextFieldName.getText().trim());
		job.setDescription(m_jTextFieldDescription.getText());
		HostedSite hs = getSelectedHostedSite();
		if (hs != null)
		{
			job.setHostedSiteId(hs.getId());
			job.setHostedSite(hs);
		}
		Vector sources = new Vector();
		for (int i = 0; i < m_vSources.size(); i++)
			sources.addElement(new DestMap((String)m_vSources.elementAt(i)));
		job.setSources(sources);
		job.setNewWorkspace(m_jTextFieldWorkspace.getText().trim());

		job.setOnFiler(m_bOnFiler);
		job.setFilerHostname(m_jTextFieldFilerHost.getText().trim());
		job.setFilerVolumeName(m_jTextFieldFilerVolume.getText().trim());
		job.setFilerUsername(m_jTextFieldFilerUser.getText().trim());

		Vector groups = new Vector();
		ContentGroup cg = getSelectedGroup();
		if (cg != null)
			groups.addElement(cg);
		job.setDestContentGroups(groups);
		job.setDestServers(m_serverPanel.getVisibleVector());

		int freq = getFrequencyId();
		job.setFrequencyId(freq);
		int mask = 0, interval = 0, every = 0;
		if (freq == FREQ_MINUTES || freq == FREQ_HOURLY || freq == FREQ_DAILY)
		{
			// For example, hourly with the box checked gives the weekdays mask and the typed
			// interval. A negative interval is raised to 0.
			mask = m_jCheckBoxWeekdays.isSelected() ? IConstantsExternal.SCHEDULEWEEKDAYSMASK : IConstantsExternal.SCHEDULEEVERYDAYMASK;
			interval = Math.max(m_jTextFieldInterval.getInt(), 0);
		}
		else if (freq == FREQ_WEEKLY)
		{
			// Weekly stores the chosen day as one bit: Tuesday at index 2 gives mask 4.
			mask = 1 << m_jComboBoxWeekday.getSelectedIndex();
		}
		else if (freq == FREQ_MONTHLY)
		{
			if (m_jRadioButtonMonthEvery.isSelected())
			{
				mask = SCHEDULEEVERYINTMASK;
				// For example, Saturday at index 6 gives every = 506 with mask 8192, and the
				// interval stays 0.
				every = SCHEDULEVERYSUNDAY + m_jComboBoxWeekday.getSelectedIndex();
			}
			else
			{
				mask = SCHEDULEDAYINTMASK;
				// For example, day 15 at index 14 gives interval 15 with mask 4096, and every
				// stays 0.
				interval = m_jComboBoxMonthDay.getSelectedIndex() + 1;
			}
		}
		job.setFrequencyMask(mask);
		job.setFrequencyInterval(interval);
		job.setFrequencyIntervalEvery(every);
		job.setStartDate(DateUtils.buildDate(m_jTextFieldStartDate.getDate(), m_jTextFieldStartTime.getTime()));
		// A one-time job ends at its start, so the end fields are ignored. FREQ_ONCE also keeps
		// mask, interval and every at 0.
		job.setEndDate(freq == FREQ_ONCE ? job.getStartDate() : DateUtils.buildDate(m_jTextFieldEndDate.getDate(), m_jTextFieldEndTime.getTime()));
		// A new job first falls due at its start. A modified job keeps the next start copied from
		// the loaded job.
		if (m_CurrentJob == null || m_bNewDlg)
			job.setNextStart(job.getStartDate());	// a new job first falls due at its start

		String filter = m_jFiltersTextField.getText().trim();
		// Only the list matching the selected radio gets the filter text, and the other is set
		// empty.
		job.setInclusions(m_jRadioButtonInclude.isSelected() ? filter : "");
		job.setExclusions(m_jRadioButtonExclude.isSelected() ? filter : "");
		job.setDoRecursiveSearch(m_jCheckBoxRecursive.isSelected());
		job.setSendOnlyChanged(m_jCheckBoxChangedOnly.isSelected());

		Policy p = getSelectedPolicy();
		if (p != null)
		{
			job.setPolicyId(p.getId());
			job.setPolicy(p);
		}
		return job;
	}

	/**
	 * Missing name, source, destination or policy: tells the user and returns false. A new
	 * job's name must not be in use.
	 */
	private boolean checkJob()
	{
		String msg = null;
		String name = m_jTextFieldName.getText().trim();
		// Checks run in order: name, source, destination, policy, then the name's uniqueness. Only
		// the first failing check's message is shown.
		if (name.length() == 0)
			msg = "Please enter a name for the job.";
		else if (getSelectedHostedSite() == null)
			msg = "Please select a source for the job.";
		else if (getSelectedGroup() == null && m_serverPanel.getVisibleVector().size() == 0)
			msg = "Please select a destination group or destinations for the job.";
		else if (getSelectedPolicy() == null)
			msg = "Please select a policy for the job.";
		else if (m_bNewDlg)
		{
			Vector jobs = m_MainFrame.getAllJobs(false);
			// Names are compared ignoring case, and only when creating, so a modified job may keep
			// its own name.
			for (int i = 0; jobs != null && i < jobs.size(); i++)
				if (((Job)jobs.elementAt(i)).getName().equalsIgnoreCase(name))
					msg = "A job named " + name + " already exists.";
		}
		if (msg == null)
			return true;
		JOptionPane.showMessageDialog(this, msg, "Job", JOptionPane.WARNING_MESSAGE);
		return false;
	}

	//
	// Handlers
	//

	public void jButtonOK_actionPerformed(ActionEvent e)
	{
		if (!checkJob())
			return;
		// Marks the dialog as accepted before closing. The job itself is read separately through
		// getJobInfo.
		m_bReturn = true;
		dispose();
	}

	void m_jButtonApply_actionPerformed(ActionEvent e)
	{
		if (!checkJob())
			return;
		// Apply saves the job at once through the main frame and leaves the dialog open for the
		// next job.
		m_MainFrame.addJob(getJobInfo());
		m_jTextFieldName.setText("");
		m_jTextFieldDescription.setText("");
		// Clears the content and destinations for the next job. The schedule, filters and policy
		// stay as they are.
		handleHostedSiteSelected();
	}

	void m_jButtonHelp_actionPerformed(ActionEvent e)
	{
		Help.DisplayHelp(this, Help.jobdlgnew_main);
	}

	/** Adds a content name of the source to the job's content. */
	void m_jButtonAdd_actionPerformed(ActionEvent e)
	{
		ContentName dlg = new ContentName(this, "Add Content", true);
		if (dlg.doModal(getSize(), getLocation()))
		{
			String name = dlg.getContentName();
			// Empty names and names already in the list are ignored, so each name appears once.
			if (name.length() > 0 && !m_vSources.contains(name))
			{
				m_vSources.addElement(name);
				m_jListSources.setListData(m_vSources);
			}
		}
	}

	void m_jButtonRemove_actionPerformed(ActionEvent e)
	{
		Object selected[] = m_jListSources.getSelectedValues();
		for (int i = 0; i < selected.length; i++)
			m_vSources.removeElement(selected[i]);
		m_jListSources.setListData(m_vSources);
	}

	void m_jButtonBrowseWorkspace_actionPerformed(ActionEvent e)
	{
		BrowseDlg d = new BrowseDlg(this, "Browse for new workspace location:", true, 1);
		d.showFiles(false);
		if (d.doModal(getSize(), getLocation()))
			m_jTextFieldWorkspace.setText(d.getSelectedPath());
	}

	void m_jButtonFiler_actionPerformed(ActionEvent e)
	{
		// Filer mode is only toggled here. The typed filer values are kept and sent with the job
		// either way.
		m_bOnFiler = !m_bOnFiler;
		setFilerFields();
	}

	void m_jButtonNewHostedSite_actionPerformed(ActionEvent e)
	{
		HostSiteNew hsn = new HostSiteNew(Main.getAppFrame(), "New Source", true, true);
		if (hsn.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
		{
			m_MainFrame.createHostSite(hsn.getHostSiteInfo());
			// Refilling the list selects its first site and resets content and destinations,
			// whichever site was just created.
			setHostedSiteList(m_MainFrame.getAllHostedSites(true));
		}
	}

	void m_jComboBoxHostedSites_itemStateChanged(ItemEvent e)
	{
		// Only the newly selected item counts, not the item that was deselected.
		if (m_bShowState && e.getStateChange() == ItemEvent.SELECTED)
			handleHostedSiteSelected();
	}

	/** Shows the servers of the selected destination group as the job's destinations. */
	void m_jComboBoxGroupSelection_itemStateChanged(ActionEvent e)
	{
		if (!m_bShowState)
			return;
		ContentGroup cg = getSelectedGroup();
		// The group's servers become the chosen destinations. The blank entry gives null and
		// changes nothing.
		if (cg != null)
			m_serverPanel.setSelectedItems(m_MainFrame.getAllComputersForGroup(cg.getId()));
	}

	void m_jComboBoxTimeIntervals_itemStateChanged(ItemEvent e)
	{
		setScheduleFields();
	}

	void m_jComboBoxMonthDay_itemStateChanged(ItemEvent e)
	{
		// Picking a day switches the month mode to "Day of month". The fields are then updated
		// here, because setSelected fires no action event.
		m_jRadioButtonMonthDay.setSelected(true);
		setScheduleFields();
	}

	void m_jRadioButtonMonthDay_actionPerformed(ActionEvent e)
	{
		setScheduleFields();
	}

	void m_jRadioButtonMonthEvery_actionPerformed(ActionEvent e)
	{
		setScheduleFields();
	}

	void m_jRadioButtonInclude_actionPerformed(ActionEvent e)
	{
		// The list's meaning flips between include and exclude, so the old text is dropped.
		m_jFiltersTextField.setText("");
	}

	void m_jRadioButtonExclude_actionPerformed(ActionEvent e)
	{
		m_jFiltersTextField.setText("");
	}

	private void addFilters(Object items[])
	{
		// Appends to the current text with ";" between entries. For example, "*.htm" plus "*.gif"
		// and "*.jpg" gives "*.htm;*.gif;*.jpg".
		StringBuffer sb = new StringBuffer(m_jFiltersTextField.getText().trim());
		for (int i = 0; i < items.length; i++)
		{
			if (sb.length() > 0)
				sb.append(";");
			sb.append(items[i]);
		}
		m_jFiltersTextField.setText(sb.toString());
	}

	void m_jFiltersButtonExcFileType_actionPerformed(ActionEvent e)
	{
		FileTypeDlgList dlg = new FileTypeDlgList(this, "File Types", true, m_jRadioButtonInclude.isSelected());
		if (dlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation()))
		{
			Object types[] = dlg.getFileTypeInfo();
			// File types become wildcard patterns: "gif" becomes "*.gif".
			for (int i = 0; i < types.length; i++)
				types[i] = "*." + types[i];
			addFilters(types);
		}
	}

	void m_jFiltersButtonExcBrowse_actionPerformed(ActionEvent e)
	{
		BrowseDlg d = new BrowseDlg(this, "Browse for files:", true, 4);
		// The browse starts at the selected source, so the picked paths belong to it.
		d.setHostedSite(getSelectedHostedSite());
		if (d.doModalHS() == BrowseDlg.OK)
			addFilters(d.getSelectedPaths(false).toArray());
	}

	void m_jFiltersButtonClear_actionPerformed(ActionEvent e)
	{
		m_jFiltersTextField.setText("");
	}

	void m_jDetailsButtonNewPolicy_actionPerformed(ActionEvent e)
	{
		int id = m_MainFrame.policiesNew(this);
		// An id above 0 means a policy was created. The list is reloaded and that policy is
		// selected.
		if (id > 0)
			setPolicyList(m_MainFrame.getAllPolicies(true), id);
	}

	void m_jDetailsButtonModifyPolicy_actionPerformed(ActionEvent e)
	{
		Policy p = getSelectedPolicy();
		// The list is reloaded only when the modify dialog reports a change, and the same policy
		// stays selected.
		if (p != null && m_MainFrame.modifyPolicyEx(p, this))
			setPolicyList(m_MainFrame.getAllPolicies(true), p.getId());
	}

	/** Takes the settings (schedule, filters, policy) of the job picked in the import box. */
	void m_jDetailComboBoxImportJob_itemStateChanged(ItemEvent e)
	{
		Object o = m_jDetailComboBoxImportJob.getSelectedItem();
		// Only a selected ListElement is imported, so the blank entry does nothing. Passing false
		// leaves name, content and destinations untouched.
		if (e.getStateChange() == ItemEvent.SELECTED && o instanceof ListElement)
			setJobInfo((Job)((ListElement)o).getObject(), false);
	}

	/**
	 * Asks for the name of a piece of content (a path under the job's source).
	 */
	class ContentName extends WXDialog
	{
		JTextField m_jTextFieldContent = new JTextField();
		JButton m_jButtonOK = new JButton("OK");
		JButton m_jButtonCancel = new JButton("Cancel");
		WXGriddedPanel m_panel = new WXGriddedPanel();

		ContentName(Dialog parent, String title, boolean modal)
		{
			super(parent, title, modal);
			m_panel.setInset(new Insets(5, 5, 5, 5));
			m_panel.addAnchoredComponent(new JLabel("Content name:"), 0, 0, GridBagConstraints.WEST);
			// Sets the width the dialog gets from pack.
			m_jTextFieldContent.setPreferredSize(new Dimension(260, 21));
			m_panel.addFilledComponent(m_jTextFieldContent, 0, 1, 2, 1, GridBagConstraints.HORIZONTAL);
			m_panel.addFixedButtonComponent(m_jButtonOK, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL);
			m_panel.addFixedButtonComponent(m_jButtonCancel, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL);
			m_jButtonOK.addActionListener(new ContentNameOkListener(this));
			m_jButtonCancel.addActionListener(new ContentNameCancelListener(this));
			getContentPane().add("Center", m_panel);
			pack();
		}

		String getContentName()
		{
			// Surrounding spaces are removed, so a blank entry comes back empty and the Add
			// handler ignores it.
			return m_jTextFieldContent.getText().trim();
		}
	}
}
