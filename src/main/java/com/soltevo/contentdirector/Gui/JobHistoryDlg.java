package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog that lists the assignment history of one job, picked from a combo box, and opens a
 * details dialog for the selected rows.
 */
public class JobHistoryDlg extends WXDialog {
  //
  private boolean m_bShowState = false;
  /**
   * Holds the jobs passed to setJobInfo; setHistory looks a name up here to find the job id.
   */
  private Vector m_vJobObjs = new Vector();

  // time conversion
  static private final int MINUTES = 60;
  /**
   * Unit sizes in seconds, used by getDuration to split a span into days, hours, minutes and
   * seconds.
   */
  static private final int HOURS = 60 * 60;
  static private final int DAYS = 24 * 60 * 60;

  // Gui elements
  WXGriddedPanel m_mainPanel = new WXGriddedPanel();
  JComboBox m_jComboBoxJobs = new JComboBox();
  JScrollPane jScrollPane1 = new JScrollPane();
  HistoryTable m_jTableHistory = new HistoryTable();
  JButton jButtonClose = new JButton();
  JButton m_jButtonShowHistory = new JButton();

  // to manage the details dialog
  AssignmentDetailsDlg m_detailsDlg = null;

  public JobHistoryDlg(Dialog parent, String title, boolean modal) {
    super(parent, title, modal);
    init();
  }

  public JobHistoryDlg(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    init();
  }

  private void init() {
    // standard init
    try {
        jbInit();
        pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Default constructor */
  public JobHistoryDlg() {
    this((Dialog) null, "", false);
  }

  /** Set up the GUI elements */
  void jbInit() throws Exception {
    // set main panel size
    m_mainPanel.setMaximumSize(new Dimension(600, 270));
    m_mainPanel.setMinimumSize(new Dimension(600, 270));
    m_mainPanel.setPreferredSize(new Dimension(600, 270));

    // add main panel to content pane
    getContentPane().add("Center", m_mainPanel);

    // padding
    m_mainPanel.setInset(new Insets(5, 100, 20, 5));

    // add "Job" label
    m_mainPanel.addAnchoredComponent(new JLabel("Job:"), 0, 1, GridBagConstraints.EAST);

    // add combo box
    m_mainPanel.setInset(new Insets(5, 5, 20, 100));
    m_jComboBoxJobs.setBorder(BorderFactory.createLoweredBevelBorder());
    m_mainPanel.addFilledComponent(m_jComboBoxJobs, 0, 2, 3, 1, GridBagConstraints.HORIZONTAL);

    // add table in scroll pane
    m_mainPanel.setInset(new Insets(0, 0, 0, 0));
    m_mainPanel.addFilledComponent(jScrollPane1, 1, 0, 5, 1, GridBagConstraints.BOTH);

    // set up buttons
    jButtonClose.setText("Close");
    m_jButtonShowHistory.setText("Show Details...");

    // add buttons to panel
    m_mainPanel.setInset(new Insets(10, 20, 5, 0));
    m_mainPanel.addFilledComponent(jButtonClose, 2, 2, 1, 1, GridBagConstraints.HORIZONTAL);
    m_mainPanel.setInset(new Insets(10, 5, 5, 140));
    m_mainPanel.addFilledComponent(m_jButtonShowHistory, 2, 3, 1, 1, GridBagConstraints.HORIZONTAL);

    // set up button listeners
    jButtonClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonClose_actionPerformed(e);
      }
    });
    m_jButtonShowHistory.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_jButtonShowHistory_actionPerformed(e);
      }
    });
    m_jComboBoxJobs.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        m_jComboBoxJobs_itemStateChanged(e);
      }
    });


    // initialize table
    initTable();
    setResizable(true);

    // select no item in combo box
    m_jComboBoxJobs.setSelectedIndex(-1);

    // set default state of Show History button
    m_jButtonShowHistory.setEnabled(false);

    // monitor selection changes in table to enable/disable 'Show History' button
    ListSelectionModel rowSelMod = m_jTableHistory.getSelectionModel();
    ListSelectionListener rowSelListener = new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting())
          return;
        // The button is enabled whenever at least one row is selected, since the minimum index is
        // -1 only on an empty selection.
        int lead = ((DefaultListSelectionModel) e.getSource()).getMinSelectionIndex();
        // Adjusting events are skipped above, so the button updates once per completed selection
        // change and not on every drag step.
        m_jButtonShowHistory.setEnabled(lead != -1);
      }
    };

    // add mouse listener to table to show details on doubleclick
    m_jTableHistory.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // A count of two or more also catches triple clicks, which reach showSelectionDetails
        // again; the open-dialog guard there stops a second dialog.
        if (e.getClickCount() >= 2) {
          showSelectionDetails();
        }
      }
    });

    // attach selection model to table
    rowSelMod.addListSelectionListener(rowSelListener);
  }

  /** Initialize the table columns and contents */
  private void initTable() {
    Vector v = new Vector();

    // column labels
    v.addElement(new String("Id"));
    v.addElement(new String("Start"));
    v.addElement(new String("Finish"));
    v.addElement(new String("Status"));
    v.addElement(new String("Type"));
    v.addElement(new String("Duration"));

    // Six headers here must match the six cells addAssignment puts in every row.
    m_jTableHistory.getTableModel().setColumnHeaders(v);

    // type data required to ensure consistent rendering
    Vector td = new Vector();
    td.addElement(new String("String"));
    td.addElement(new String("String"));
    td.addElement(new String("String"));
    td.addElement(new String("String"));
    td.addElement(new String("String"));
    td.addElement(new String("String"));
    m_jTableHistory.getTableModel().setTypeData(td);

    // allow several assignments to be selected
    m_jTableHistory.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // The table model is bound only after headers and type data are set.
    m_jTableHistory.setTableModel(Main.getAppFrame());

    // add to scroll pane
    jScrollPane1.getViewport().add(m_jTableHistory, null);
  }

  /** Used with key stroke */
  private static class HandleEnterKey extends AbstractAction {
    final JobHistoryDlg dialog;
    HandleEnterKey(JobHistoryDlg dialog, String s) {
      super(s);
      this.dialog = dialog;
    }
    public void actionPerformed (ActionEvent e) {
      // show details dialog
      dialog.showSelectionDetails();
    }
  }

  /**
    Override to ensure consistent results.
    @param size dialog size
    @param location dialog position
    @return boolean direction of dialog close operation (true means attempted completion, false means cancel)
  */
  public boolean doModal(Dimension size, Point location) {
    m_bShowState = true;

    // if there is at least one checkpoint, ensure it has keyboard focus once dialog is mapped
    if (m_jTableHistory.getRowCount() > 0) {
      addComponentListener(new ComponentAdapter() {
        public void componentShown(ComponentEvent e) {
          m_jTableHistory.requestFocus();
        }
      });
    }

    // screw with keystrokes to enable enter key for selection
    // ties to WXTable also
    String key = "details";
    ActionMap actionMap = m_jComboBoxJobs.getActionMap();
    InputMap inputMap = m_jComboBoxJobs.getInputMap();
    // Enter in the combo box opens details just as Enter in the table does; both bindings share
    // the key "details".
    actionMap.put(key, new JobHistoryDlg.HandleEnterKey(this, key));
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), key);

    // do standard modal
    return super.doModal(size, location);
  }

  /** Show details for current selection */
  final void m_jButtonShowHistory_actionPerformed(ActionEvent e) {
    showSelectionDetails();
  }

  /**
   * Opens a modal details dialog for every selected row; m_detailsDlg stays non-null while it is
   * shown, so reentry through Enter, double click or the button returns at once.
   */
  final void showSelectionDetails() {
    // make sure we don't have details shown already
    if (m_detailsDlg != null) {
      return;
    }

    // get selected checkpoint(s)
    Assignment[] chkPoints = m_jTableHistory.getSelectedCheckpoints();

    // shouldn't happen, but if there are no selections, return
    if (chkPoints.length < 1) {
      return;
    }

    // start wait cursor
    Main.waitCursor();

    // create details dialog
    m_detailsDlg = new AssignmentDetailsDlg(this, "Assignment Details", true);

    // make sure we get details for each checkpoint in list and then show dialog
    m_detailsDlg.showDetailsFor(chkPoints);
    // This call blocks because the dialog is modal, so the cursor reset and the field clear below
    // run only after it closes.
    m_detailsDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation());

    // restore cursor
    Main.defaultCursor();

    // nuke details dialog
    m_detailsDlg = null;
  }

  /** Set up info based on jobs */
  void setJobInfo(Vector vJobs, String strJobName) {
    int i;

    // default selected row - default to nothing selected
    int nSelRow = -1;

    // save job objects until we popup the dialog and fill in the job names here
    m_vJobObjs = vJobs;

    // Every call appends names, so calling this twice lists each job twice. With duplicate names
    // the last match sets nSelRow.
    for (i = 0; i < vJobs.size(); i++) {
      CdJob job = (Job) vJobs.elementAt(i);

      // add to combo box
      String str = new String(job.getName());
      m_jComboBoxJobs.addItem(str);

      // A null strJobName throws here once the list has at least one job, and at the length check
      // below in any case.
      if (str.equals(strJobName))
        nSelRow = i;
    }

    // based on selected row, set history
    if (strJobName.length() > 0)
      setHistory(strJobName);

    // select the passed in job if there is one
    m_bShowState = true;
    // m_bShowState is set first so the SELECTED event raised by this call is not ignored by the
    // item listener. Index -1 clears the selection without raising SELECTED.
    m_jComboBoxJobs.setSelectedIndex(nSelRow);
  }

  /** Show history for selection */
  void m_jComboBoxJobs_itemStateChanged (ItemEvent e) {
    // DESELECTED events from the previous item, and any events before setJobInfo or doModal has
    // run, are ignored.
    if (e.getStateChange() == ItemEvent.SELECTED && m_bShowState) {
      Main.waitCursor( this );
      setHistory((String) e.getItem());

      // if there are rows, select first row and make show history button default
      if (m_jTableHistory.getRowCount() > 0) {
        // With rows present, the first row is selected and the details button becomes the default
        // button, so Enter in the dialog opens details.
        m_jTableHistory.getSelectionModel().setSelectionInterval(0, 0);
        getRootPane().setDefaultButton(m_jButtonShowHistory);
      }
      // restore cursor
       Main.defaultCursor( this );
    }
    // restore cursor
    Main.defaultCursor( this );
  }

  /** Set the history for a job */
  void setHistory(String strJob) {
    int i;

    // Only the first job whose name matches is used; if no job matches, the table keeps its old
    // rows.
    if (strJob == null) // extra safeguard
      return;
    for (i = 0; i < m_vJobObjs.size(); i++) {
      CdJob job = (Job) m_vJobObjs.elementAt(i);

      if (job.getName().equals(strJob)) {
        // get all checkpoints for this job and fill in table
        setHistoryForJob(job.getId());
        return;
      }
    }
  }

  /** Set the job checkpoint history given a job number */
  void setHistoryForJob(int nJob) {
    m_jTableHistory.refresh(Main.getMainFrame().getHistoryForJob(nJob));
  }

  /////////////////////////////////////////////////
  // CLASS: HistoryTable
  /**
   * Handles displaying history for a single job.
   */
  public class HistoryTable extends WXTable {
    public HistoryTable() {
      // screw with keystrokes to enable enter key for selection
      String key = "details";
      ActionMap actionMap = getActionMap();
      InputMap inputMap = getInputMap();
      // HistoryTable is an inner class, so the qualified JobHistoryDlg.this reaches the enclosing
      // dialog for the Enter action.
      actionMap.put(key, new JobHistoryDlg.HandleEnterKey(JobHistoryDlg.this, key));
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), key);
    }

    private void jbInit() throws Exception {
    }

    // get checkpoint - not a reference
    public Assignment getSelectedCheckpoint()  {
      int nRow = getSelectedRow();

      if (nRow < 0)
        return null;
      // The row is read from the sort table, so the index follows the sorted view, and a copy is
      // returned.
      return new Assignment((Assignment) m_SortTable.getObject(nRow));
    }

    // get ALL selected checkpoints
    public Assignment[] getSelectedCheckpoints() {
      int i;
      int[] selectedRows = getSelectedRows();
      Assignment[] chkPoints = new Assignment[selectedRows.length];

      // loop through each row selected and add each checkpoint object to list
      for (i = 0; i < chkPoints.length; i++) {
        // Selected row indices are taken in view order and each Assignment is copied, so the
        // details dialog never holds table objects.
        chkPoints[i] = new Assignment((Assignment) m_SortTable.getObject(selectedRows[i]));
      }
      return chkPoints;
    }

    public void deleteSelectedCheckpoint() {
      int nRow = getSelectedRow();

      if (nRow >= 0)
        m_TableModel.deleteRow(nRow);
    }

    public boolean deleteCheckpoint(String strAssignmentId) {
      int i, nRows;

      // Removes only the first row whose column 0 text equals the argument; column 0 holds the
      // assignment id as text.
      i = nRows = m_TableModel.getRowCount();

      for (i = 0; i < nRows; i++) {
        String str = (String) m_TableModel.getValueAt(i, 0);
        if (str.equals(strAssignmentId)) {
          m_TableModel.deleteRow(i);
          return true;
        }
      }
      return false;
    }

    public void addAssignment(Assignment assignmentInfo) {
      if (assignmentInfo == null)
        return;
      // Assignment Id
      Vector v = new Vector();
      // The start shown is the actual start when present and the scheduled start otherwise.
      v.addElement(new String(String.valueOf(assignmentInfo.getId()).concat("")));

      // start date
      Date dtmTime = assignmentInfo.getActStartTime() == null ? assignmentInfo.getSchedStartTime() : assignmentInfo.getActStartTime();
      v.addElement(new String(DateUtils.getTimePart(dtmTime) + " " + DateUtils.getDatePart(dtmTime)));

      // finish date
      if (assignmentInfo.getActFinishTime() == null)
        v.addElement(new String("not run"));
      else
        v.addElement(new String(DateUtils.getTimePart(assignmentInfo.getActFinishTime()) + " " + DateUtils.getDatePart(assignmentInfo.getActFinishTime())));

      //status
      v.addElement(Main.m_StatusesRefData.getLabel(assignmentInfo.getStatusId()));

      //Type  (ID)
      v.addElement(Main.m_JobTypesRefData.getLabel(assignmentInfo.getAssignmentTypeId()));

      // duration as days, hours, minutes and seconds
      if (assignmentInfo.getActFinishTime() == null || assignmentInfo.getActStartTime() == null)
        v.addElement(new String("0 seconds"));
      else
        v.addElement(new String(getDuration(assignmentInfo.getActStartTime(), assignmentInfo.getActFinishTime())));

      // add row
      m_TableModel.addRow(v, assignmentInfo);
    }

    /**
      Get the duration from the start and finish times passed in
    */
    public String getDuration(Date startTime, Date finishTime) {
      String strDuration = "";

      // convert to seconds
      int nDuration = (int) ((finishTime.getTime() - startTime.getTime()) / 1000);

      // Get days, hours, minutes, seconds
      int nDays = nDuration / DAYS;
      // Example: 90061 s gives 1 day, 3661 left, then 1 hour, 61 left, then 1 minute and 1 second.
      nDuration = nDuration % DAYS;
      int nHours = nDuration / HOURS;
      nDuration = nDuration % HOURS;
      int nMinutes = nDuration / MINUTES;
      int nSeconds = nDuration % MINUTES;

      // build string
      if (nDays > 0)
        strDuration += String.valueOf(nDays).concat(" day(s) ");
      if (nHours > 0)
        strDuration += String.valueOf(nHours).concat(" hour(s) ");
      if (nMinutes > 0)
        strDuration += String.valueOf(nMinutes).concat(" minutes(s) ");
      if (nSeconds > 0)
        strDuration += String.valueOf(nSeconds).concat(" second(s) ");

      // Zero parts are left out, so a span under one second, or a finish before the start, gives
      // an empty string. The result keeps a trailing space.
      return strDuration;
    }

    /** Get all assignments in table */
    public Vector getAllAssignment() {
      return m_TableModel.getAllObjects();
    }

    /** Replace all rows for given assignment list */
    public void refresh(Vector assignmentHistory) {
      int i;
      // All rows are replaced in list order; null entries are skipped by addAssignment.
      deleteAll();
      int nAll = assignmentHistory.size();
      for (i = 0; i < nAll; i++) {
        addAssignment((Assignment) assignmentHistory.elementAt(i));
      }
    }
  } // End Class --- HistoryTable
}
