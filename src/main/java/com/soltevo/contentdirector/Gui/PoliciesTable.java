/*
 * Shows policies in a seven-column table, one row per Policy, and keeps a map from policy id to
 * Policy for lookup by id. init must run first to set headers, column types, multi-row selection,
 * the model and column widths. addPolicy and refresh fill both the rows and the map, and both
 * delete methods remove from both. The getters that return Policy objects build a new Policy from
 * the stored one rather than returning it directly.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.util.Gui.WXTable;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class PoliciesTable extends WXTable
{
    private Vector m_vPopMenuItems = new Vector();
    /**
     * Maps a policy id, boxed as an Integer, to the Policy passed to addPolicy; the add, delete
     * and refresh methods keep it in step with the rows.
     */
    private HashMap m_HashTable = new HashMap();

    public void init()
    {
        Vector vector = new Vector();

        vector.addElement("Policy Name");
        vector.addElement("Encryption");
        vector.addElement("Verification");
        vector.addElement("Quorum");
        vector.addElement("Retries");
        vector.addElement("Repushes");
        vector.addElement("Compression");
        getTableModel().setColumnHeaders(vector);

        Vector vector1 = new Vector();

        // The types line up one-to-one with the headers: Encryption and Verification are Boolean,
        // and the other five are String.
        vector1.addElement("String");
        vector1.addElement("Boolean");
        vector1.addElement("Boolean");
        vector1.addElement("String");
        vector1.addElement("String");
        vector1.addElement("String");
        vector1.addElement("String");
        getTableModel().setTypeData(vector1);

        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.setTableModel(Main.getAppFrame());

        TableColumnModel tcm = this.getColumnModel();

        // The name column is 100 wide and the other six are 70 each.
        tcm.getColumn(0).setPreferredWidth(100);
        tcm.getColumn(1).setPreferredWidth(70);
        tcm.getColumn(2).setPreferredWidth(70);
        tcm.getColumn(3).setPreferredWidth(70);
        tcm.getColumn(4).setPreferredWidth(70);
        tcm.getColumn(5).setPreferredWidth(70);
        tcm.getColumn(6).setPreferredWidth(70);
    }


    public String getSelectedPolicy()
    {
        int row = getSelectedRow();

        // With no selection getSelectedRow gives -1, so null is returned.
        if (row < 0)
            return null;

        // Column 0 holds the policy name that addPolicy wrote.
        String str = new String((String) m_SortTable.getValueAt(row, 0));
        return str;

    }

    public Policy getSelectedPolicyObj()
    {
        int row = getSelectedRow();

        if (row < 0)
            return null;

        // Reads the Policy stored with the row and wraps it in a new Policy object.
        Policy policy = new Policy((Policy) m_SortTable.getObject(row));
        return policy;
    }

    public Policy[] getSelectedPolicyObjects()
    {
        // With nothing selected, rows is empty and so is the returned array.
        int[] rows = getSelectedRows();
        Policy[] pol = new Policy[rows.length];

        for (int i = 0; i < pol.length; i++)
            pol[i] = new Policy((Policy) m_SortTable.getObject(rows[i]));

        return pol;
    }

    public void deleteSelectedPolicy()
    {
        // Row and policy are both read from the selection before anything is removed; the map
        // entry goes first, since deleting the row would change the selection.
        int row = getSelectedRow();
        CdPolicy policyTBD = getSelectedPolicyObj();

        if (policyTBD != null)
            m_HashTable.remove(new Integer(policyTBD.getId()));

        if (row >= 0)
            m_SortTable.deleteRow(row);

    }

    public Policy getPolicy(int n)
    {
        // n is a policy id, not a row index; an id missing from the map passes null to the Policy
        // constructor.
        return new Policy((Policy) m_HashTable.get(new Integer(n)));
    }

    public boolean deletePolicy(String str)
    {
        int nNumRows = m_SortTable.getRowCount();
        String strN;

        // The linear scan over column 0 removes only the first row whose name equals str exactly,
        // with its map entry, and returns true; it returns false if none match.
        for (int i = 0; i < nNumRows; i++)
        {
            strN = (String) m_SortTable.getValueAt(i, 0);

            if (strN.equals(str))
            {
                Policy poli = (Policy) m_SortTable.getObject(i);

                m_HashTable.remove(new Integer(poli.getId()));
                m_SortTable.deleteRow(i);
                return true;
            }
        }

        return false;
    }

    public void addPolicy(Policy policy)
    {
        Vector vector = new Vector();

        // A second policy with the same id replaces the map entry but still adds another row.
        m_HashTable.put(new Integer(policy.getId()),policy);

        vector.addElement(new String(policy.getName()));
        vector.addElement(new String((policy.getIsEncrypted()) ?
                                     "true" :
                                     "false"));
        vector.addElement(new String((policy.getIsVerified()) ?
                                     "true" :
                                     "false"));
        // The quorum is shown with a percent sign: a quorum of 75 becomes "75%".
        vector.addElement(new String(String.valueOf(Integer.toString(policy.
                getQuorum())).concat("%")));
        vector.addElement(new String(Integer.toString(policy.getNumRetries())));
        vector.addElement(new String(Integer.toString(policy.getNumRepushes())));
        // The compression column shows the label that the compression reference data gives for the
        // policy's compression id.
        vector.addElement(new String(Main.m_CompressionsRefData
                                  .getLabel(policy.getCompressionId())));

        // The Policy is stored as the row's object, which the getters and getAllPolicies read
        // back.
        m_SortTable.addRow(vector, policy);
    }

    public Vector getAllPolicyNames()
    {
        // Names are taken from the stored row objects, in their stored order, not from the column
        // 0 text.
        Vector vectorPolicy = m_SortTable.getAllObjects();
        Vector StringVector = new Vector();

        for (int i = 0, nSize = vectorPolicy.size(); i < nSize; i++)
        {
            StringVector.addElement(new String( ( (Policy) vectorPolicy.elementAt(i)).getName()));

        }
        return StringVector;
    }

    public Vector getAllPolicies()
    {
        return m_SortTable.getAllObjects();
    }

    public void refresh(Vector vectorPolicySummaries)
    {
        // Clears rows and map first, then adds each element in vector order; every element must be
        // a Policy or the cast throws.
        deleteAll();
        m_HashTable.clear();
        int nCount = vectorPolicySummaries.size();

        for (int i = 0; i < nCount; i++)
        {
            addPolicy((Policy) vectorPolicySummaries.elementAt(i));
        }
    }
}
