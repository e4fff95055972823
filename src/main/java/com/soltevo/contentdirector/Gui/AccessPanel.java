/*
 * Shows every user group of the account in a table with its domain name and a read-access flag,
 * and turns the flags the user ticks into access-rights objects. setAccessTable fills the rows
 * from the main frame's group and domain lists and keeps the group list in m_tableVector.
 * getAccessRights later maps table row i back to element i of that same vector, so setAccessTable
 * must run first and the rows must stay in the order it added them. Both buttons go through
 * setOrClearAll, which rewrites the read flag on every row.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.AccessRights;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXTable;
import com.soltevo.contentdirector.util.Gui.WXTableModel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/***********************************************************
* This class defines the panel where a user can set Access
* rights for a security group.
**********************************************************/
public class AccessPanel extends WXGriddedPanel
{
   /**
    * Index of the read-flag column, used when filling rows, when reading them back and when sizing
    * the column.
    */
   private static int READCOL = 2;
   private static int WRITECOL = 3;

   JButton m_jClearAllButton = new JButton("Clear All Access");
   JButton m_jSetAllButton = new JButton("Set All Access");
   JScrollPane m_jScrollPane = new JScrollPane();
   WXTable m_jTable = new WXTable();
   /**
    * Taken once from the table; setOrClearAll and getAccessRights work through this reference,
    * while setAccessTable asks the table for its model again.
    */
   WXTableModel m_jModel = m_jTable.getTableModel();
   /**
    * Groups in table row order, so the row index picks the group; it stays null until
    * setAccessTable has run.
    */
   java.util.Vector m_tableVector = null;

/**************************************************************
* Constructor.
**************************************************************/
   public AccessPanel()
   {
      super();
      setInset(new Insets(10, 5, 5, 10));
      addFixedButtonComponent(m_jClearAllButton, 1, 0, 1, 1,
                                      GridBagConstraints.NONE);
      addFixedButtonComponent(m_jSetAllButton, 1, 1, 1, 1,
                                      GridBagConstraints.NONE);
      addFilledComponent(m_jScrollPane,       2, 0, 4, 3,
                                      GridBagConstraints.BOTH);
      initTable();
      JPanel jLeftFiller = new JPanel();
      JPanel jRightFiller = new JPanel();
      addFilledComponent(jLeftFiller, 0, 2, 2);
      addFilledComponent(jRightFiller, 3, 0, 3, 1,
                                      GridBagConstraints.VERTICAL);

      // The anonymous listeners only forward to protected methods, so a subclass can override what
      // each button does.
      m_jClearAllButton.addActionListener(new ActionListener()  {
         public void actionPerformed(ActionEvent e) {
            m_jClearAllButton_actionPerformed(e);
         }
      });
      m_jSetAllButton.addActionListener(new ActionListener()  {
         public void actionPerformed(ActionEvent e) {
            m_jSetAllButton_actionPerformed(e);
         }
      });
   }

   /**
    * Gives the model its column headers, per-column data types and initial cell data, then places
    * the table in the scroll pane added by the constructor.
    */
   private void initTable()
   {
      java.util.Vector columnHeaders = new java.util.Vector();
      columnHeaders.addElement("User Group");
      columnHeaders.addElement("Domain");
      columnHeaders.addElement("Read");

      m_jTable.getTableModel().setColumnHeaders(columnHeaders);
         // Set up the data type for each column.
      java.util.Vector columnDataType = new java.util.Vector();
      columnDataType.addElement("String");
      columnDataType.addElement("String");
      columnDataType.addElement("Boolean");
      m_jTable.getTableModel().setTypeData(columnDataType);

         // Places to put the table data.
      java.util.Vector rowData = new java.util.Vector();
      rowData.addElement(Boolean.FALSE);
      rowData.addElement(Boolean.FALSE);
      rowData.addElement(Boolean.TRUE);
      rowData.addElement(Boolean.TRUE);
      m_jTable.getTableModel().setCellData(rowData);
      m_jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_jTable.setTableModel(Main.getAppFrame());
      m_jTable.setCellSelectionEnabled(true);
      m_jScrollPane.getViewport().add(m_jTable, null);
   }

/**************************************************************
* Set or clear read access on every row of the table.
**************************************************************/
   protected void setOrClearAll(Boolean onOrOff)
   {
      // With no rows the loop does nothing and the update range below becomes 0 to -1.
      for (int r = 0;  r < m_jModel.getRowCount();  r++)
         m_jModel.setValueAt(onOrOff, r, READCOL);
      // One update notice covers every row after all values are written, rather than one per row.
      m_jModel.fireTableRowsUpdated(0, m_jModel.getRowCount() - 1);
   }

/**************************************************************
* Button events for Set/Clear All buttons.
**************************************************************/
   protected void m_jClearAllButton_actionPerformed(ActionEvent e)
   {
      // Clear All passes FALSE and Set All passes TRUE to the same routine.
      setOrClearAll(Boolean.FALSE);
   }

   protected void m_jSetAllButton_actionPerformed(ActionEvent e)
   {
      setOrClearAll(Boolean.TRUE);
   }

/**************************************************************
* Get the name of the domain with the given id.
**************************************************************/
   private String getDomainNameForGroup(java.util.Vector domains,
                                                   int groupDomainId)
   {
      // Linear search by id in which the first matching domain wins; with no match the empty
      // string is returned. For example, with domains of ids 3 and 7 and a groupDomainId of 7, the
      // second domain's description is returned.
      AcctDomain domain;
      String domainName = "";
      for (int i = 0;  i < domains.size();  i++) {
         domain = (AcctDomain)(domains.elementAt(i));
         if (domain.getId() == groupDomainId) {
            domainName = domain.getDescription();
            break;
         }
      }
      return domainName;
   }

/**************************************************************
* Set up the Access table with the data from rightsVector.
**************************************************************/
   protected void setAccessTable(java.util.Vector rightsVector)
   {
// Get all groups for this account.
      m_tableVector = Main.getMainFrame().getAllUserGroups(false);
// For each group, get it's domain name so we can print it.
      java.util.Vector domains = Main.getMainFrame().getAllDomains(false);
      WXTableModel model = m_jTable.getTableModel();
      // Rows are deleted from last to first, so removing one never shifts the index of a row still
      // waiting to be deleted.
      for (int i = model.getRowCount() - 1;  i >= 0;  i--)
         model.deleteRow(i);
      AcctGroup group;
      AccessRights rights;
// Now add the data into the table.
      Object data[][] = new Object[m_tableVector.size()][4];
      for (int i = 0;  i < m_tableVector.size();  i++) {
         group = (AcctGroup)(m_tableVector.elementAt(i));
         data[i][0] = group.getDescription();
         String domainName =
                   getDomainNameForGroup(domains, group.getDomainId());
         data[i][1] = domainName;
         // Every group starts without read access; groups with no matching rights entry, or all
         // groups when rightsVector is null, keep this value.
         data[i][READCOL] = "false";
      }
// Create an array with the rights data to use later.
      if (rightsVector != null) {
         AccessRights rightsArray[] = new AccessRights[rightsVector.size()];
         for (int i = 0;  i < rightsVector.size();  i++)
            rightsArray[i] = (AccessRights)(rightsVector.elementAt(i));
// Now is the time to set the user's prior access table.
         for (int i = 0;  i < m_tableVector.size();  i++) {
            group = (AcctGroup)(m_tableVector.elementAt(i));
// Look for a rights[] that matches the current group.
            for (int j = 0;  j < rightsVector.size();  j++) {
               if (group.getId() == rightsArray[j].getGroupId()) {
                  data[i][READCOL] =
                              rightsArray[j].isReadable() ? "true" : "false";
                  break;
               }
            }
         }
      }
// Add the data to the table.
      for (int x = 0;  x < m_tableVector.size();  x++) {
         java.util.Vector rowData = new java.util.Vector();
         rowData.addElement(data[x][0]);
         rowData.addElement(data[x][1]);
         rowData.addElement(data[x][2]);
         model.addRow(rowData, null);
      }
      TableColumnModel tcm = m_jTable.getColumnModel();
      tcm.getColumnCount();
      // The read column is looked up by index and capped at 60 pixels, leaving the spare width to
      // the name columns.
      TableColumn tc = tcm.getColumn(READCOL);
         // Keep the Read column narrow.
      tc.setPreferredWidth(60);
      tc.setMaxWidth(60);
   }

/**************************************************************
* Get Access rights.  Return a vector of Access Rights
* objects that define the rights in the Access table.
**************************************************************/
   java.util.Vector getAccessRights()
   {
      // Builds one AccessRights object, marked readable and carrying the row's group id, for each
      // row whose read cell is true. Rows left false produce nothing, so the result lists only
      // groups with read access, and an empty table gives an empty vector.
      java.util.Vector rightsVector = new java.util.Vector();
      Boolean field;
      AccessRights rights;
      for (int i = 0;  i < m_jModel.getRowCount();  i++) {
         field = (Boolean)(m_jModel.getValueAt(i, READCOL));
         if (field) {
            rights = new AccessRights();
            if (field)           
               rights.setReadable(true);
            rights.setGroupId(
                 ((AcctGroup)(m_tableVector.elementAt(i))).getId());
            rightsVector.addElement(rights);
         }
      }
      return rightsVector;
   }
}
