/*
 * Maps display labels to Integer ids while keeping the labels in the order they were added. add
 * appends a label to a Vector and puts its id into a Hashtable. Index lookups go through the
 * Vector and label-to-id lookups through the Hashtable, while id-to-label lookups scan the table.
 * The optional name is returned by getName and printed as a header by toString.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This is the RefMap data structure
 */
public
class RefMap implements Serializable
{
    public
    RefMap()
    {
        super();
    }

    public
    RefMap(
        String _szName
    )
    {
        super();

        m_szName = _szName;
    }

    /**
     * Copies labels and map as shallow clones through the setters. The name is not copied and
     * stays empty.
     */
    public
    RefMap(
        RefMap _refMap
    )
    {
        super();

        setLabels(_refMap.getLabels());
        setLabelMap(_refMap.getLabelMap());
    }

    public boolean
    add(
        Object _szLabel,
        Object _nId
    )
    {
        int nReturn = 0;
        Object nIdObj = null;
        boolean bAdded = false;

        // The label is cast to String, so a non-String throws ClassCastException. A repeated label
        // is appended again while the put below replaces its earlier id, so the list can hold one
        // label twice with a single id.
        bAdded = m_vLabels.add((String) _szLabel);

        if ( bAdded == false )
            return bAdded;

        m_LabelMap.put(_szLabel, _nId);

        return bAdded;
    }

    public int
    size()
    {
        return m_vLabels.size();
    }

    public String
    getDisplayLabel(
        int _nIndex
    )
    {
        return (String) m_vLabels.elementAt(_nIndex);
    }

    public int
    getId(
        String _szLabel
    )
    {
        // A label with no entry gives null from the table, and unboxing it then throws
        // NullPointerException.
        return ((Integer) m_LabelMap.get(_szLabel)).intValue();
    }

    public String
    getLabel(
        String _szZeroExt4Id
    )
    {
        // Null gives an empty string. Otherwise the text is parsed as a decimal int, so "007"
        // matches id 7 and non-numeric text throws NumberFormatException.
        if ( _szZeroExt4Id == null )
             return new String("");

        // Hashtable iteration order is not insertion order, so when several labels share an id,
        // any one of them may be returned.
        for ( Iterator it = m_LabelMap.entrySet().iterator(); it.hasNext() ; )
        {
            Map.Entry entry = (Map.Entry) it.next();

            if ( ((Integer)entry.getValue()).intValue() == Integer.parseInt(_szZeroExt4Id) )
                return (String) entry.getKey();
        }

        return new String("");
    }

    public String
    getLabel(
        int _nId
    )
    {
        for ( Iterator it = m_LabelMap.entrySet().iterator(); it.hasNext() ; )
        {
            Map.Entry entry = (Map.Entry) it.next();

            if ( ((Integer)entry.getValue()).intValue() == _nId )
                return (String) entry.getKey();
        }

        return new String("");
    }

    public String
    toString()
    {
        String szMap = new String();
        Object ObjLabel = null;

        if ( m_szName != null )
            szMap = szMap.concat(
                new StringBuffer("HashMap: ")
                .append(m_szName)
                .append("\n")
                .toString()
            );

        for ( int nIndex = 0; nIndex < m_vLabels.size(); nIndex++ )
        {
            ObjLabel = m_vLabels.elementAt(nIndex);

            // Each line holds the index, label and id. For example, "0 Alpha 3" is printed for the
            // first label, added with id 3.
            szMap = szMap.concat(
                new StringBuffer(String.valueOf(nIndex))
                .append(" ")
                .append(ObjLabel)
                .append(" ")
                .append(m_LabelMap.get(ObjLabel))
                .append("\n")
                .toString()
            );
        }

        return szMap;
    }

    /**
     * Returns the live internal Vector, so changes made through it bypass add and can leave the
     * list and map out of step.
     */
    public Vector
    getLabels()
    {
        return m_vLabels;
    }

    public Hashtable
    getLabelMap()
    {
        return m_LabelMap;
    }

    public String
    getName()
    {
        return m_szName;
    }

    /**
     * Stores a shallow clone, so the caller's Vector and this one change independently. Null
     * resets the list to empty.
     */
    public void
    setLabels(
        Vector _vLabels
    )
    {
        if ( _vLabels != null )
             m_vLabels = (Vector) _vLabels.clone();
         else
             m_vLabels = new Vector();
    }

    public void
    setLabelMap(
        Hashtable _LabelMap
    )
    {
        if ( _LabelMap != null )
             m_LabelMap = (Hashtable) _LabelMap.clone();
         else
             m_LabelMap = new Hashtable();
    }

    private Vector m_vLabels = new Vector();
    private Hashtable m_LabelMap = new Hashtable();
    private String m_szName = "";

    static final long serialVersionUID = 1078L;
}
