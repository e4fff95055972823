/*
 * Shows jobs from the application database, filtered by event type, in a one-selection table, and
 * opens a history dialog for the selected job. Picking a combo entry fetches either every job
 * (index 0) or the jobs whose type is the id at the same index in m_iEventTypes. The fetched jobs
 * go into m_vJobObjs, and setAllJobTable rebuilds the table from them. Because of that, a table
 * row index also indexes the job vector. Loading is gated by m_bShowState, which only doModal
 * sets, so selection events fired while the dialog is being built never reach the database.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// *FIXME* -- Debugging only!
public class DebugJobsDlg extends WXDialog
{
	/**
	 * Delegates with no owner frame, an empty title and non-modal.
	 */
	public DebugJobsDlg ()	{this( null, "", false); }
	public DebugJobsDlg(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		// pack() sizes the window from the preferred sizes set in jbInit; an exception is printed
		// so construction still completes.
		try { jbInit(); pack(); } catch(Exception ex) { ex.printStackTrace(); }
	}

	/**
	 * Stays false until doModal, so combo SELECTED events before then are ignored.
	 */
	private boolean m_bShowState = false;
	/**
	 * Jobs in table-row order; the History handler reads it by the selected row index.
	 */
	private Vector m_vJobObjs = new Vector();

	void jbInit() throws Exception
	{
		// Minimum, maximum and preferred are all set to 500x270, so pack() settles on exactly that
		// size.
		m_mainPanel.setMaximumSize(new Dimension(500, 270));
		m_mainPanel.setMinimumSize(new Dimension(500, 270));
		m_mainPanel.setPreferredSize(new Dimension(500, 270));
		getContentPane().add("Center", m_mainPanel);

		// Insets are top, left, bottom, right; the 100-pixel left inset plus EAST anchoring puts
		// the label against the combo box.
		m_mainPanel.setInset(new Insets(5, 100, 20, 5));
		m_mainPanel.addAnchoredComponent(m_jJobTypeLabel, 0, 1, GridBagConstraints.EAST);

		m_mainPanel.setInset(new Insets(5, 5, 20, 100));
		m_jComboBoxJobs.setBorder(BorderFactory.createLoweredBevelBorder());
		m_mainPanel.addFilledComponent(m_jComboBoxJobs, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		// Zero insets let the scroll pane fill its cell edge to edge.
		m_mainPanel.setInset(new Insets(0, 0, 0, 0));
		m_mainPanel.addFilledComponent(m_jScrollPane1Jobs, 1, 0, 5, 1, GridBagConstraints.BOTH);
		
		m_mainPanel.setInset(new Insets(10, 70, 5, 0));
		m_mainPanel.addFilledComponent(m_jButtonHistory, 3, 3, 2, 1, GridBagConstraints.NONE);
		// Starts disabled; the selection listener or setAllJobTable enables it once a row can be
		// selected.
		m_jButtonHistory.setEnabled(false);

		m_mainPanel.setInset(new Insets(10, 70, 5, 0));
		m_mainPanel.addFilledComponent(m_jButtonClose, 3, 1, 2, 1, GridBagConstraints.NONE);
		m_jButtonClose.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { jButtonClose_actionPerformed(e); } });

		m_jButtonHistory.setMnemonic('H');
		m_jButtonHistory.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { jButtonHistory_actionPerformed(e); } });

		// Registered before initComboBox, so adding the first item fires SELECTED through the
		// default combo model; m_bShowState makes that event a no-op.
		m_jComboBoxJobs.addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) { m_jComboBoxJobs_itemStateChanged(e); } });

		initTable();
		initComboBox();

		setResizable(true);
	}	// DebugJobsDlg.jbInit

	private void initComboBox()
	{
		for(int i = 0; i < m_iEventTypes.length; i++)
			m_jComboBoxJobs.addItem(m_strEventTypes[i]);
		// Index -1 leaves no type chosen, so the user's first pick, "All Types" included, still
		// fires a SELECTED event that loads jobs.
		m_jComboBoxJobs.setSelectedIndex(-1);
	}	// DebugJobsDlg.initComboBox

	private void initTable()
	{
		Vector v = new Vector();
		v.addElement(new String("Job Name"));
		v.addElement(new String("Status"));
		v.addElement(new String("Schedule"));
		v.addElement(new String("Type"));
		// Header order must match the order addJob fills each row vector.
		m_jAllJobTable.getTableModel().setColumnHeaders(v);

		Vector vType = new Vector();
		vType.addElement(new String("String"));
		vType.addElement(new String("String"));
		vType.addElement(new String("String"));
		vType.addElement(new String("String"));
		m_jAllJobTable.getTableModel().setTypeData(vType);
		m_jAllJobTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_jAllJobTable.setTableModel(Main.getAppFrame());
		m_jScrollPane1Jobs.getViewport().add(m_jAllJobTable, null);

		// Make history button clickable only when a selection is made
		m_jAllJobTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					//Ignore extra messages.
					if(e.getValueIsAdjusting()) return;

					ListSelectionModel lsm = (ListSelectionModel)e.getSource();
					// The button is enabled exactly when some row is selected.
					m_jButtonHistory.setEnabled(!lsm.isSelectionEmpty());
				}
			});

		// Allow double-click to bring up history dialog
		m_jAllJobTable.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					// Two or more clicks open history; the handler never reads its event, so null
					// is passed.
					if(e.getClickCount() >= 2)
						jButtonHistory_actionPerformed(null);
				}
			});
	}	// DebugJobsDlg.initTable

	public boolean doModal(Dimension d, Point pt)
	{
		// Opens the load gate before the modal dialog starts handling combo events.
		m_bShowState = true;
		return super.doModal(d, pt);
	}	// DebugJobsDlg.doModal

	WXGriddedPanel m_mainPanel = new WXGriddedPanel();

	JComboBox m_jComboBoxJobs = new JComboBox();
	JScrollPane m_jScrollPane1Jobs = new JScrollPane();
	AllJobTable m_jAllJobTable = new AllJobTable();
	JobHistoryDlg m_jHistoryDlg = null;
	JButton m_jButtonClose = new JButton("Close");
	JButton m_jButtonHistory = new JButton("History");
	JLabel m_jJobTypeLabel = new JLabel("Job Type:");

	/**
	 * Combo labels; entry i pairs with m_iEventTypes[i], and both arrays hold 23 entries. Entry 0,
	 * "All Types", pairs with 0 and is handled as "fetch all".
	 */
	final static String [] m_strEventTypes = {
		"All Types", "CCMEVENT_PUBLISH", "CCMEVENT_REPLICATE",
		"CCMEVENT_SYNCHRONIZE", "CCMEVENT_ROLLBACK", "CCMEVENT_RESTORE",
		"CCMEVENT_ABORT", "CCMEVENT_ABORT_TRANSPORT",
		"CCMEVENT_PUBLISH_HOT", "CCMEVENT_REMOVE", "CCMEVENT_CREATE_CPOINT",
		"CCMEVENT_SET_GROUP", "CCMEVENT_MODIFY_GROUP",
		"CCMEVENT_DELETE_GROUP", "CCMEVENT_COMMIT", "CCMEVENT_DELETE_CPOINT",
		"CCMEVENT_SET_MCAST", "CCMEVENT_NEWCCM", "CCMEVENT_CONFIGPROXY",
		"CCMEVENT_CACHE_ADD", "CCMEVENT_CACHE_DELETE", "CCMEVENT_CACHE_MODIFY",
		"CCMEVENT_RECONFIG_PROXY"
		};
	// Event type ids, parallel to m_strEventTypes
	final static int [] m_iEventTypes = {
		0, IConstantsExternal.CCMEVENT_PUBLISH, IConstantsExternal.CCMEVENT_REPLICATE,
		IConstantsExternal.CCMEVENT_SYNCHRONIZE, IConstantsExternal.CCMEVENT_ROLLBACK, IConstantsExternal.CCMEVENT_RESTORE,
		IConstantsExternal.CCMEVENT_ABORT, IConstantsExternal.CCMEVENT_ABORT_TRANSPORT,
		IConstantsExternal.CCMEVENT_PUBLISH_HOT, IConstantsExternal.CCMEVENT_REMOVE, IConstantsExternal.CCMEVENT_CREATE_CPOINT,
		IConstantsExternal.CCMEVENT_SET_GROUP, IConstantsExternal.CCMEVENT_MODIFY_GROUP,
		IConstantsExternal.CCMEVENT_DELETE_GROUP, IConstantsExternal.CCMEVENT_COMMIT, IConstantsExternal.CCMEVENT_DELETE_CPOINT,
		IConstantsExternal.CCMEVENT_SET_MCAST, IConstantsExternal.CCMEVENT_NEWCCM, IConstantsExternal.CCMEVENT_CONFIGPROXY,
		IConstantsExternal.CCMEVENT_CACHE_ADD, IConstantsExternal.CCMEVENT_CACHE_DELETE, IConstantsExternal.CCMEVENT_CACHE_MODIFY,
		IConstantsExternal.CCMEVENT_RECONFIG_PROXY
		};

//------------------------------------------------------------
//-- INTERNALS
//------------------------------------------------------------

private class AllJobTable extends WXTable
{
	public AllJobTable() {}
	private void jbInit() throws Exception { }

	/**
	 * A null job adds no row. Otherwise the row holds name, status label, frequency label and
	 * job-type label, and the Job is attached as the row object.
	 */
	public void addJob(Job job)
	{
		if(job == null)
			return;

		Vector v = new Vector();
		v.addElement(job.getName());
		v.addElement(Main.m_StatusesRefData.getLabel(job.getStatusId()));
		String strFreq = Main.getComboLevelString(Main.m_FrequenciesRefData, job.getFrequencyId());
		if(strFreq.length() <= 0)
			strFreq = "";
		v.addElement(strFreq);
		v.addElement(Main.m_JobTypesRefData.getLabel(job.getJobTypeId()));
		m_SortTable.addRow(v, job);
	}	// AllJobTable.addJob
}	// class AllJobTable

//------------------------------------------------------------
//-- BUTTONS
//------------------------------------------------------------

protected void jButtonHistory_actionPerformed(ActionEvent e)
{
	// Re-entry guard: while a history dialog is being built or shown the field is non-null, so a
	// second trigger returns at once.
	if(m_jHistoryDlg != null)
		return;	// button is still pushed

	// The wait cursor is restored in the finally block even if opening the dialog throws.
	Main.waitCursor();

	try
	{
		m_jHistoryDlg = new JobHistoryDlg(this, "History dialog", true);
		// With no selection (-1) the dialog is created but never shown. For row 2, the third
		// element of m_vJobObjs is used.
		int indx = m_jAllJobTable.getSelectedRow();
		if((indx >= 0) && (m_jHistoryDlg != null))
		{
			CdJob job = (Job)m_vJobObjs.elementAt(indx);
			if(job != null)
			{
				Vector vJobs = new Vector();
				vJobs.addElement(job);
				m_jHistoryDlg.setJobInfo(vJobs, job.getName());
				// The history dialog is given the main frame shell's size and location.
				m_jHistoryDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());
			}
		}
	}
	finally
	{
		// Cleared after the modal call returns, so the next click can open a fresh dialog.
		m_jHistoryDlg = null;
		Main.defaultCursor();
	}
}	// DebugJobsDlg.jButtonHistory_actionPerformed

void m_jComboBoxJobs_itemStateChanged(ItemEvent e)
{
	// DESELECTED events and any events before doModal skip loading.
	if((e.getStateChange() == ItemEvent.SELECTED) && m_bShowState)
	{
		Main.waitCursor(this);

		int indx = m_jComboBoxJobs.getSelectedIndex();
		// Reset before the fetch, so if the fetch fails the table ends up empty.
		m_vJobObjs = new Vector();

		try
		{
			// Index 0 loads all jobs. Index 1, for example, loads jobs of type CCMEVENT_PUBLISH
			// via m_iEventTypes[1].
			if(indx == 0)
				m_vJobObjs = Main.getApp().getDataBase().job().getAll();
			else
				m_vJobObjs = Main.getApp().getDataBase().job().getAllOfType(m_iEventTypes[indx]);
		}
		catch(Exception ex)
		{
			// The failure is logged and the handler goes on with the empty vector.
			Main.printException(ex, "Failed to get jobs");
		}

		setAllJobTable();

		Main.defaultCursor(this);
	}

	// Runs for every event, ignored ones included, so the cursor always ends in the default state.
	Main.defaultCursor(this);
}	// DebugJobsDlg.m_jComboBoxJobs_itemStateChanged

void setAllJobTable()
{
	// sets the values for m_jAllJobTable
	m_jAllJobTable.deleteAll();
	int size = m_vJobObjs.size();

	// add jobs to table
	for(int i = 0; i < size; i++)
	{
		Job temp = (Job)m_vJobObjs.elementAt(i);
		m_jAllJobTable.addJob(temp);
	}

	ListSelectionModel lsm = m_jAllJobTable.getSelectionModel();
	// With rows present, row 0 is selected and History enabled; with none, the selection is
	// cleared and History disabled.
	if(size > 0)
	{
		m_jButtonHistory.setEnabled(true);
		lsm.setSelectionInterval(0, 0);
	}
	else
	{
		m_jButtonHistory.setEnabled(false);
		lsm.clearSelection();
	}
}	// DebugJobsDlg.setAllJobTable

}	// class DebugJobsDlg
