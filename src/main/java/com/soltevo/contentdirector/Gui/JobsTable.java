/*
 * Shows jobs in a table, one row per Job, with each row keeping its Job object next to the
 * displayed cells. init must run first to set up the seven columns, their types and widths, and
 * the status renderer; addJob and refresh then fill the rows. The getters return copies of the
 * stored Job objects, except getJobObjectRef, which returns the stored reference. StatusRenderer
 * swaps the status code for its label and, for active statuses, adds a DiamondIcon colored by the
 * job's state.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class JobsTable extends WXTable {

  /**
   * One renderer instance is shared by every StatusRenderer, so each cell it paints must reset
   * whatever the previous cell set, including the icon.
   */
  public static final DefaultTableCellRenderer DEFAULT_RENDERER = new DefaultTableCellRenderer();
  private Vector m_vPopMenuItems = new Vector();


  public void init() {
    // setup column header in table
    Vector ranges = new Vector();
    Vector typeData = new Vector();

    ranges.addElement(new String("Job Name"));
    ranges.addElement(new String("Creator"));
    ranges.addElement(new String("Status"));
    ranges.addElement(new String("Schedule"));
    ranges.addElement(new String("Quorum"));
    ranges.addElement(new String("Last Started"));
    ranges.addElement(new String("Last Completed"));

    this.getTableModel().setColumnHeaders(ranges);

    typeData.addElement(new String("String")); // Job Name
    typeData.addElement(new String("String")); // Creator
    // Status is the only Integer column; StatusRenderer casts each Status cell value to Integer.
    typeData.addElement(new String("Integer")); // Status
    typeData.addElement(new String("String")); // Schedule
    typeData.addElement(new String("String")); // Quorum
    typeData.addElement(new String("String")); // Last Started
    typeData.addElement(new String("String")); // Last Completed

    this.getTableModel().setTypeData(typeData);

    this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    this.setTableModel(Main.getAppFrame());

    // Set the Status column (3rd column) to use a custom renderer.
    StatusRenderer statusRenderer = new StatusRenderer(this);
    (this.getColumnModel().getColumn(2)).setCellRenderer(statusRenderer);

    TableColumnModel tcm = this.getColumnModel();
    tcm.getColumn(0).setPreferredWidth(100);
    tcm.getColumn(1).setPreferredWidth(80);
    tcm.getColumn(2).setPreferredWidth(80);
    tcm.getColumn(3).setPreferredWidth(70);
    tcm.getColumn(4).setPreferredWidth(50);
    tcm.getColumn(5).setPreferredWidth(150);
    tcm.getColumn(6).setPreferredWidth(150);
  }

  public String getSelectedJob() {
    int row = this.getSelectedRow();
    if (row < 0) {
      return null;
    }
    // Returns the first selected row's column-0 value (the job name) as a new String, or null when
    // nothing is selected.
    return new String((String) m_SortTable.getValueAt(row, 0));
  }

  public Job[] getSelectedJobObjects() {
    int i;
    int[] selectedRows = this.getSelectedRows();
    Job[] jobs = new Job[selectedRows.length];

    // loop through each row selected and add each job object to list
    for (i = 0; i < jobs.length; i++) {
      // Each Job is copied through its copy constructor, so callers can change the result without
      // touching the table's rows; with no selection the array is empty.
      jobs[i] = new Job( (Job) m_SortTable.getObject(selectedRows[i]));
    }
    return jobs;
  }

  public Job getSelectedJobObject() {
    int row = this.getSelectedRow();
    if (row < 0) {
      return null;
    }
    return new Job((Job) m_SortTable.getObject(row));
  }

  public Job getJobObjectRef(int row) {
    if (row < 0) {
      return null;
    }
    // Unlike the other getters, this returns the object stored with the row, so changes to it
    // affect what the table holds.
    return (Job) m_SortTable.getObject(row);
  }

  public void deleteSelectedJob() {
    int row = this.getSelectedRow();

    if (row >= 0) {
      // Only the first selected row is deleted, even when several are selected.
      m_SortTable.deleteRow(row);
    }
  }

  public boolean deleteJob(String strJobname) {
    int row, rows, i;
    i = row = rows = m_SortTable.getRowCount();
    // Scans column 0 for an exact name match and deletes only the first match, so a duplicate name
    // leaves later rows in place.
    for (i = 0; i < rows; i++) {
      String str = (String) m_SortTable.getValueAt(i, 0);
      if (str.equals(strJobname)) {
        m_SortTable.deleteRow(i);
        return true;
      }
    }
    return false;
  }

  public void addJob(Job jobInfo) {
    if (jobInfo == null) {
      return;
    }
    Vector v = new Vector();
    // Cells must be added in the same order as the column headers set in init.
    v.addElement(jobInfo.getName());

    v.addElement(jobInfo.getAccount().getUsername());

    v.addElement(new Integer(jobInfo.getStatusId()).toString());

    String strFrequency = Main.getComboLevelString(Main.m_FrequenciesRefData, jobInfo.getFrequencyId());

    if (strFrequency.length() <= 0) {
      strFrequency = "";
    }
    v.addElement(strFrequency);

    // Add Quorum "%" sign
    v.addElement(String.valueOf(Integer.toString(jobInfo.getPolicy().getQuorum())).concat("%"));

    if (jobInfo.getLastAssignmentStarted() == null) {
      v.addElement(new String("not run"));
    } else {
      v.addElement(new String(DateUtils.getDateString(jobInfo.getLastAssignmentStarted())));
    }

    if (jobInfo.getLastAssignmentFinished() == null) {
      v.addElement(new String("not run"));
    } else {
      v.addElement(new String(DateUtils.getDateString(jobInfo.getLastAssignmentFinished())));
    }
    // The Job is stored with the row, which is what getObject later returns for that row.
    m_SortTable.addRow(v, jobInfo);
  }

  public Vector getAllJobnames() {
    Vector vjobs = m_SortTable.getAllObjects();
    Vector jobnames = new Vector();
    int nCount = vjobs.size();

    for (int i = 0; i < nCount; i++) {
      // Names come out in the order getAllObjects returns the stored Job objects.
      jobnames.addElement(new String( ( (Job) vjobs.elementAt(i)).getName()));
    }
    return jobnames;
  }

  public Vector getAllJobs() {
    return m_SortTable.getAllObjects();
  }

  /**
   * Replace all rows for given job list.
   */
  public void refresh(Vector assignmentHistory) {
    // Each element of the passed vector is cast to Job.
    int i, s;

    // first get a list of selected jobs
    Job[] selectedJobs = this.getSelectedJobObjects();

    // remove all rows
    deleteAll();
    // The selection is captured before deleteAll and restored by matching job ids. For example,
    // with ids 4 and 9 selected and a new list holding ids 3, 4, 9, indices 1 and 2 are
    // reselected; a selected job missing from the new list is dropped from the selection.
    int nAll = assignmentHistory.size();
    for (i = 0; i < nAll; i++) {
      addJob( (Job) assignmentHistory.elementAt(i));

      // and select correspoonding rows in table
      for (s = 0; s < selectedJobs.length; s++) {
        if (selectedJobs[s].getId() == ( (Job) assignmentHistory.elementAt(i)).getId()) {
          this.getSelectionModel().addSelectionInterval(i, i);
        }
      }
    }
  }

  /////////////////////////////////////////////////////
  // Class:  StatusRenderer
  /**
   * Renders the Status cell in this table with a custom renderer.
   * Puts custom text in cell and colored diamond in icon area.
   */
  public class StatusRenderer implements TableCellRenderer {
    JobsTable m_table = null;

    public StatusRenderer(JobsTable table) {
      m_table = table;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
      // The default renderer supplies the usual selection and focus colors; only the text and icon
      // are changed after it.
      Component c = DEFAULT_RENDERER.getTableCellRendererComponent(table, value,
          isSelected, hasFocus, row, column);
      int intStatusCd = ( (Integer) value).intValue();
      String statusDescr = Main.m_StatusesRefData.getLabel(intStatusCd);
      if (c instanceof JLabel) {
        JLabel label = (JLabel) c;
        label.setText(statusDescr);
        // The text sits to the left of the icon, so the diamond is drawn after the label.
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        // only these status codes get a state diamond
        if( intStatusCd == IConstantsExternal.STAT_RUNNING ||
            intStatusCd == IConstantsExternal.STAT_CHANCREATE ||
            intStatusCd == IConstantsExternal.STAT_ASGNCREATE ||
            intStatusCd == IConstantsExternal.STAT_CMDDELIVER ||
            intStatusCd == IConstantsExternal.STAT_DATADELIVER ||
            intStatusCd == IConstantsExternal.STAT_PROCESSING ||
            intStatusCd == IConstantsExternal.STAT_ABORTING) {
          //Get correct diamond color from the job state
          Job jobRef = this.m_table.getJobObjectRef(row);
          // States 0, 1 and 2 map to green, yellow and red; any other state gets no icon.
          if( jobRef.getState() == 0 ){
            label.setIcon(new DiamondIcon(Color.green));
          }else if(jobRef.getState() == 1 ){
            label.setIcon(new DiamondIcon(Color.yellow));
          }else if(jobRef.getState() == 2 ){
            label.setIcon(new DiamondIcon(Color.red));
          }else{
            label.setIcon(null);
          }
        } else {
          // The icon is cleared because the shared renderer keeps the icon from the last cell it
          // painted.
          label.setIcon(null);
        }
      }
      return c;
    }
  }

  // Internal class that draws a simple diamond icon
  public class DiamondIcon extends JLabel implements Icon {

    private Color m_color;
    private Polygon diamond;
    private int width;
    private int height;

    public DiamondIcon(Color color) {
      this.width = 16;
      this.height = 10;

      m_color = color;

      diamond = new Polygon();

      // With width 16 and height 10, the vertices are (0,5), (8,0), (16,5) and (8,10), the
      // midpoints of the icon's edges.
      diamond.addPoint(0, height / 2);
      diamond.addPoint(width / 2, 0);
      diamond.addPoint(width, height / 2);
      diamond.addPoint(width / 2, height);
    }

    public int getIconHeight() {
      return height;
    }

    public int getIconWidth() {
      return width;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      // Polygon.translate moves the stored points, so the shift to the paint position is undone
      // afterward; otherwise each paint would add to the previous offset.
      diamond.translate(x, y);
      g.setColor(m_color);
      g.fillPolygon(diamond);
      g.setColor(Color.black);
      g.drawPolygon(diamond);
      diamond.translate( -x, -y);
    }

  } // End Class --- DiamondIcon


}
